/*
 * Builds the main window's menu bar and toolbar, plus twelve static right-click popup menus: four
 * variants (corretto, errato, approvato, inviato) for each of three user kinds. Each entry is
 * wired to a call on one of the three controllers. The constructor stores the controllers and then
 * calls createMenu, which must create the popups before the menu builders run, because menuFile
 * and menuElenco add actions into them. Most entries share one Action between a menu item, a
 * toolbar button and the popups, and change listeners keep each toolbar button's enabled state in
 * step with its menu item. Static boolean tables, one per user kind and elenco state, are filled
 * when the class loads, and their Utilita row depends on the installation type. The private update
 * helpers ask for a language, check for a newer package and, if the user confirms, start an
 * external updater process and end the JVM.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreGestoreUtenti;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.StrategyLauncher;
import it.zallavo.agenziadogane.intraweb.utility.AutoUpgrade;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.PaneProxy;
import it.zallavo.agenziadogane.intraweb.utility.Resources;
import it.zallavo.agenziadogane.intraweb.utility.VersioneDB;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BarraMenu
{ 
	/**
	 * Each table has eight rows, the same number of top-level menus createMenu adds. Row 5 comes
	 * from a getMenuUtilita… method, which matches the UTILITA constant and the position of
	 * menuUtilita in the bar. Row 7 is a new four-entry array from getMenuHelp. These initializers
	 * run when the class loads, so DomainFacadeProxy.getBeanConfigurazioneClient() must already
	 * answer at that point. The installation type read then is fixed for every later use of the
	 * tables.
	 */
	public static final boolean menuObbligatoNonSelezionatoAdministrator[][]							={{true,false,true,true,true},{true,true,true,true,false,false,false,false},{false,false,false,false,false,false,false,false},{true,false,true,true},{true,true,true},getMenuUtilitaObbligatoNonSelezionatoAdministrator()             ,{true,true,true,true,true,true,true},getMenuHelp()};
	public static final boolean menuObbligatoNonSelezionatoCompilatore[][]								={{true,false,false,true,true},{true,true,true,true,false,false,false,false},{false,false,false,false,false,false,false,false},{true,false,true,true},{true,true,true},getMenuUtilitaObbligatoNonSelezionatoCompilatore()             ,{false,false,false,false,false,false,false},getMenuHelp()};
	public static final boolean menuObbligatoNonSelezionatoVisualizzatore[][]							={{true,false,false,true,true},{true,true,false,false,false,false,false,false},{false,false,false,false,false,false,false,false},{false,false,false,false},{true,true,false},getMenuUtilitaObbligatoNonSelezionatoVisualizzatore()             ,{false,false,false,false,false,false,false},getMenuHelp()};

	public static final boolean menuPresentazioneChiusaAdministrator[][]								={{true,false,true,true,true},{true,true,true,true,true,true,true,true},{true,true,false,false,false,false,false,true},{true,false,true,true},{true,true,true},getMenuUtilitaPresentazioneChiusaAdministrator()           ,{true,true,true,true,true,true,true},getMenuHelp()};
	public static final boolean menuPresentazioneChiusaCompilatore[][]									={{true,false,false,true,true},{true,true,true,true,true,true,true,true},{true,true,false,false,true,false,false,true},{true,false,true,true},{true,true,true},getMenuUtilitaPresentazioneChiusaCompilatore()         ,{false,false,false,false,false,false,false},getMenuHelp()};
	public static final boolean menuPresentazioneChiusaVisualizzatore[][]								={{true,false,false,true,true},{true,true,false,false,true,true,false,true},{false,false,false,false,false,false,false,false},{false,false,false,false},{true,true,false},getMenuUtilitaPresentazioneChiusaVisualizzatore()         ,{false,false,false,false,false,false,false},getMenuHelp()};

	public static final boolean menuPresentazioneApertaCorrettaAdministrator[][]						={{true,true,true,true,true},{true,true,true,true,true,true,true,true},{true,true,true,true,true,false,true,true},{true,true,true,true},{true,true,true},getMenuUtilitaPresentazioneApertaCorrettaAdministrator()     ,{true,true,true,true,true,true,true},getMenuHelp()};
	public static final boolean menuPresentazioneApertaCorrettaCompilatore[][]							={{true,true,false,false,true},{true,true,true,true,true,true,true,true},{true,true,true,true,false,false,true,true},{true,true,true,true},{true,true,true},getMenuUtilitaPresentazioneApertaCorrettaCompilatore()   ,{false,false,false,false,false,false,false},getMenuHelp()};
	public static final boolean menuPresentazioneApertaCorrettaVisualizzatore[][]						={{true,false,false,false,true},{true,true,false,false,true,true,false,true},{true,false,false,false,false,false,true,false},{false,false,false,false},{true,true,false},getMenuUtilitaPresentazioneApertaCorrettaVisualizzatore()   ,{false,false,false,false,false,false,false},getMenuHelp()};
                                                                                                                                                                                                                                                                                                                                                                                                         
	public static final boolean menuPresentazioneApertaErrataAdministrator[][]							={{true,true,true,true,true},{true,true,true,true,true,true,true,true},{true,true,true,true,false,false,true,true},{true,true,true,true},{true,true,true},getMenuUtilitaPresentazioneApertaErrataAdministrator()     ,{true,true,true,true,true,true,true},getMenuHelp()};
	public static final boolean menuPresentazioneApertaErrataCompilatore[][]							={{true,true,false,false,true},{true,true,true,true,true,true,true,true},{true,true,true,true,false,false,true,true},{true,true,true,true},{true,true,true},getMenuUtilitaPresentazioneApertaErrataCompilatore()   ,{false,false,false,false,false,false,false},getMenuHelp()};
	public static final boolean menuPresentazioneApertaErrataVisualizzatore[][]							={{true,true,false,false,true},{true,true,false,false,true,true,false,true},{true,false,false,false,false,false,true,false},{false,false,false,false},{true,true,false},getMenuUtilitaPresentazioneApertaErrataVisualizzatore()   ,{false,false,false,false,false,false,false},getMenuHelp()};
	
	public static final boolean menuPresentazioneApertaApprovataAdministrator[][]						={{true,true,true,true,true},{true,true,true,true,true,true,true,true},{true,true,false,false,true,false,true,true},{true,true,true,true},{true,true,true},getMenuPresentazioneApertaApprovataAdministrator()    ,{true,true,true,true,true,true,true},getMenuHelp()};
	public static final boolean menuPresentazioneApertaApprovataCompilatore[][]							={{true,true,false,false,true},{true,true,true,true,true,true,true,true},{true,true,false,false,false,false,true,true},{true,true,true,true},{true,true,true},getMenuUtilitaPresentazioneApertaApprovataCompilatore()   ,{false,false,false,false,false,false,false},getMenuHelp()};
	public static final boolean menuPresentazioneApertaApprovataVisualizzatore[][]						={{true,true,false,false,true},{true,true,false,false,true,true,false,true},{true,false,false,false,false,false,true,false},{false,false,false,false},{true,true,false},getMenuUtilitaPresentazioneApertaApprovataVisualizzatore()   ,{false,false,false,false,false,false,false},getMenuHelp()};

	public static final boolean menuPresentazioneApertaInviataAdministrator[][]							={{true,true,true,true,true},{true,true,true,true,true,true,true,true},{true,true,false,false,false,true,true,true},{true,true,true,true},{true,true,true},getMenuUtilitaPresentazioneApertaInviataAdministrator()     ,{true,true,true,true,true,true,true},getMenuHelp()};
	public static final boolean menuPresentazioneApertaInviataCompilatore[][]							={{true,true,false,false,true},{true,true,true,true,true,true,true,true},{true,true,false,false,false,false,true,true},{true,true,true,true},{true,true,true},getMenuUtilitaPresentazioneApertaInviataCompilatore()   ,{false,false,false,false,false,false,false},getMenuHelp()};
	public static final boolean menuPresentazioneApertaInviataVisualizzatore[][]						={{true,true,false,false,true},{true,true,false,false,true,true,false,true},{true,false,false,false,false,false,true,false},{false,false,false,false},{true,true,false},getMenuUtilitaPresentazioneApertaInviataVisualizzatore()   ,{false,false,false,false,false,false,false},getMenuHelp()};
	/**
	 * Dialog created at the end of createMenu. setProxy shows it, and the two update helpers read
	 * the proxy host, port, user, password and on/off flag from its getObjectProxy().
	 */
	private PaneProxy nuova=null;

	/**
	 * These values equal component positions in the menus built below. Anagrafica is the second
	 * menu in the bar (index 1), Utilita the sixth (5) and Web the seventh (6). Inside Anagrafica,
	 * Partners is child 3. Inside Utilita, Codici Magazzino is child 2 and Sicurezza child 4,
	 * because the separator at child 3 counts as a component. FIRMA shares the value 2 with the
	 * compiler user type tested in the getPop… methods.
	 */
	public static final int ANAGRAFICA          = 1,
					 		ANAGRAFICA_PARTNER  = 3,
					 		UTILITA             = 5, 
					 		UTILITA_CODICI_MAGAZZINO=2,
					 		UTILITA_SICUREZZA   = 4,
					 		WEB                 = 6,
						    FIRMA=2;

	/**
	 * Static, so every BarraMenu instance shares them. Each createMenu call replaces them with
	 * new, empty popups, and the getPop… accessors return null until a BarraMenu has been
	 * constructed.
	 */
	private static JPopupMenu popCorretto,popErrato,popApprovato,popInviato;
	private static JPopupMenu popCorrettoViever,popErratoViever,popApprovatoViever,popInviatoViever;
	private static JPopupMenu popCorrettoCompiler,popErratoCompiler,popApprovatoCompiler,popInviatoCompiler;
	
	private IControllorePrincipale controllorePrincipale;
	private IControlloreAnagrafica controlloreAnagrafica;
	private IControlloreGestoreUtenti controlloreGestoreUtenti;
	
	/**
	 * Kept as fields so the ChangeListeners can read them when events arrive. itemAggiornaVista
	 * and bottoneAggiornaVista stay null on a STAND-ALONE installation, because menuAnagrafica
	 * only builds them in the other case.
	 */
	private JMenuItem   itemStampa,itemFirma,itemElenco,itemAggiornaVista,itemCambiaObbligato,itemChiudiElenco,itemGeneraScambi;
	private JButton     bottoneStampa,bottoneFirma,bottoneElenco,bottoneAggiornaVista,bottoneCambiaObbligato,bottoneChiudiElenco,bottoneGeneraScambi;
	
	/**
	 * Stores the controllers before calling createMenu, because the anonymous actions built there
	 * read these fields. They read them when clicked, not when built, so a null controller only
	 * fails at the first click.
	 */
	public BarraMenu(JToolBar toolbar,JMenuBar menu,IControllorePrincipale controllorePrincipale
					, IControlloreAnagrafica controlloreAnagrafica
					, IControlloreGestoreUtenti controlloreGestoreUtenti)
	{
		this.controllorePrincipale 		= controllorePrincipale;
		this.controlloreAnagrafica 		= controlloreAnagrafica;
		this.controlloreGestoreUtenti 	= controlloreGestoreUtenti;
		
		createMenu(toolbar,menu);
	}

	/**
	 * The twelve popups are created first because menuFile adds the Stampa action to all of them
	 * and menuElenco adds more entries. The menus are then appended in a fixed order, which sets
	 * both their left-to-right position in the bar and the order of the toolbar buttons. That
	 * toolbar order is: Stampa, Cambia Obbligato, Aggiorna vista (not on STAND-ALONE), Nuovo,
	 * Chiudi elenco, a gap, Prepara Invio, Firma Digitale, Sito IntraWeb, and then a strut
	 * followed by the help button.
	 */
	private void createMenu(JToolBar toolbar,JMenuBar menu)
	{
		popApprovato   =new JPopupMenu();
		popErrato      =new JPopupMenu();
		popCorretto    =new JPopupMenu();
		popInviato     =new JPopupMenu();

		popApprovatoCompiler   =new JPopupMenu();
		popErratoCompiler      =new JPopupMenu();
		popCorrettoCompiler 	=new JPopupMenu();
		popInviatoCompiler     =new JPopupMenu();

		popApprovatoViever   =new JPopupMenu();
		popErratoViever      =new JPopupMenu();
		popCorrettoViever 	=new JPopupMenu();
		popInviatoViever     =new JPopupMenu();


		menu.add(menuFile(toolbar));
		menu.add(menuAnagrafica(toolbar));
		menu.add(menuElenco(toolbar));
		menu.add(menuImport(toolbar));
        menu.add(menuNomenclature(toolbar));
		menu.add(menuUtilita(toolbar));
		menu.add(menuWeb(toolbar));
		menu.add(menuHelp(toolbar));

		toolbar.setFloatable(false);
		// Built after the menus, so the nuova field is non-null once the constructor returns. Only
		// the private proxy and update helpers use it.
		nuova=new PaneProxy("connessione");
	}

	// tipo utente: 2 = compilatore, 3 = visualizzatore
	public static  JPopupMenu getPopCorretto(int tipo)
	{
		// The viewer test comes first. Example: tipo 3 returns popCorrettoViever, tipo 2 (equal to
		// FIRMA) returns popCorrettoCompiler, and any other value, such as 1, returns popCorretto.
		if(tipo==3) return popCorrettoViever;
		if(tipo==BarraMenu.FIRMA) return popCorrettoCompiler;	else return popCorretto;
	}

	public static  JPopupMenu getPopErrato(int tipo)
	{
		// Only two outcomes here: tipo 3 gets the viewer popup, and every other value, including
		// 2, gets the full popErrato.
		if(tipo==3) return popErratoViever;	else return popErrato;
	}

	public static  JPopupMenu getPopApprovato(int tipo)
	{
		// Same three-way choice as getPopCorretto: tipo 3 returns the viewer popup, tipo 2 the
		// compiler popup, and anything else popApprovato.
		if(tipo==3) return popApprovatoViever;
		if(tipo==BarraMenu.FIRMA) return popApprovatoCompiler;	else return popApprovato;
	}

	public static  JPopupMenu getPopInviato(int tipo)
	{
		// Both tipo 3 and tipo 2 receive the viewer variant, which holds only Stampa. Other values
		// get popInviato, which also offers Sblocca Inviato.
		if(tipo==3 || tipo==BarraMenu.FIRMA) return popInviatoViever;
		else return popInviato;
	}
	
	/**
	 * The Stampa action is created once and shared by the File item, all twelve popups and a
	 * toolbar button, so disabling the action greys out every copy. The other two File entries
	 * exist only in this menu.
	 */
	protected JMenu menuFile(JToolBar toolbar)
	{
		final JMenu menu = new JMenu("File");
		menu.setMnemonic(KeyEvent.VK_F);
        Action azione=null;
        azione = new AbstractAction("Stampa",Resources.Icons.Stampa)
		{
			public void actionPerformed(ActionEvent e)
            {
                controllorePrincipale.print();
			}
		};
        itemStampa=menu.add(azione);
        // The menu item drops the action's icon, while the toolbar button made from the same
        // action keeps it. The same pattern is repeated for the other shared actions below.
        itemStampa.setIcon(null);
        itemStampa.setMnemonic(KeyEvent.VK_S);

		// Adding the same Action to several popups creates a separate JMenuItem in each, but all
		// of them follow the action's enabled state and text.
		popApprovato.add(azione);
		popCorretto .add(azione);
		popErrato   .add(azione);
		popInviato  .add(azione);
		
		popApprovatoViever.add(azione);
		popCorrettoViever .add(azione);
		popErratoViever   .add(azione);
		popInviatoViever  .add(azione);

		popApprovatoCompiler.add(azione);
		popCorrettoCompiler .add(azione);
		popErratoCompiler   .add(azione);
		popInviatoCompiler  .add(azione);

        bottoneStampa=new JButton();
        // JToolBar.add(Action) builds and returns its own button. The button is kept in the field
        // so the listener below can enable or disable it.
        bottoneStampa=toolbar.add(azione);
		bottoneStampa.setForeground(new Color(100,100,100));
		bottoneStampa.setVerticalTextPosition(JButton.CENTER);
		bottoneStampa.setHorizontalTextPosition(JButton.LEFT);
		bottoneStampa.setToolTipText("Stampa");
		// Runs whenever the menu item's model changes, including setEnabled called directly on the
		// item rather than on the action. The toolbar button then copies the item's state, so
		// callers only need to manage the menu item.
		itemStampa.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				bottoneStampa.setEnabled(itemStampa.isEnabled());
			}
		});
		
		azione = new AbstractAction("Aggiorna Software")
		{
			public void actionPerformed(ActionEvent e)
			{
				controllorePrincipale.aggiornaSoftware();
			}
		};
        JMenuItem item=menu.add(azione);
        item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_G);

		azione = new AbstractAction("Esci")
		{
			public void actionPerformed(ActionEvent e)
			{
				// Passes 0 to the main controller's esci. What that status means is decided there.
				controllorePrincipale.esci(0);
			}
		};
        item=menu.add(azione);
        item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_S);

		return menu;
	}

	protected JMenu menuAnagrafica(JToolBar toolbar)
	{
		final JMenu menu = new JMenu("Anagrafica");
		menu.setMnemonic(KeyEvent.VK_A);
        JMenuItem    item=null;

		@SuppressWarnings("serial")
		Action azione=null;

		// The onLaunching flag drops a second trigger of this action while the first controller
		// call is still running. This matters, for example, when that call opens a modal dialog
		// that keeps dispatching events on the same thread. If the call throws, the flag is never
		// reset and the action does nothing from then on. The same guard pattern wraps most
		// actions in this class.
		azione = new AbstractAction("Cambia Obbligato",Resources.Icons.Apri)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					// These two prints bracket the controller call on standard output, so the
					// console shows when the request started and when control came back.
					System.out.println("Apri Cambia Obbligato");
					controlloreAnagrafica.richiestaApriObbligato();
					System.out.println("Chiudi Cambia Obbligato");
					onLaunching=false;
				}
			}
		};
        itemCambiaObbligato=menu.add(azione);
        itemCambiaObbligato.setIcon(null);
		itemCambiaObbligato.setMnemonic(KeyEvent.VK_C);

        bottoneCambiaObbligato=new JButton();
        bottoneCambiaObbligato=toolbar.add(azione);
		bottoneCambiaObbligato.setForeground(new Color(100,100,100));
		bottoneCambiaObbligato.setVerticalTextPosition(JButton.CENTER);
		bottoneCambiaObbligato.setHorizontalTextPosition(JButton.LEFT);
		bottoneCambiaObbligato.setToolTipText("Cambia obbligato");
		itemCambiaObbligato.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				bottoneCambiaObbligato.setEnabled(itemCambiaObbligato.isEnabled());
			}
		});

		// Submenu holding create, modify and delete for the obbligato. The three actions differ
		// only in which anagrafica controller method they call.
		final JMenu menuObbligato = new JMenu("Obbligato");
		menu.add(menuObbligato).setMnemonic(KeyEvent.VK_O);

		azione= new AbstractAction("Nuovo Obbligato",Resources.Icons.Nuova)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controlloreAnagrafica.richiestaNuovoObbligato();
					onLaunching=false;

				}
			}
		};
		item=menuObbligato.add(azione);
		item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_N);

		azione= new AbstractAction("Modifica Obbligato")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controlloreAnagrafica.apriModificaObbligato();
					onLaunching=false;
				}
			}
		};
		item=menuObbligato.add(azione);
		item.setMnemonic(KeyEvent.VK_M);
		item.setIcon(null);

		azione= new AbstractAction("Cancella Obbligato")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controlloreAnagrafica.richiestaCancellazioneObbligato();

					onLaunching=false;
				}
			}
		};
		item=menuObbligato.add(azione);
		item.setMnemonic(KeyEvent.VK_C);
		item.setIcon(null);

		final JMenu menuDelegato = new JMenu("Delegato");
		menu.add(menuDelegato).setMnemonic(KeyEvent.VK_L);

		azione= new AbstractAction("Nuovo Delegato")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controlloreAnagrafica.richiestaNuovoDelegato();
					onLaunching=false;
				}
			}
		};
		item=menuDelegato.add(azione);
		item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_N);

		azione = new AbstractAction("Modifica Delegato")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;

					controlloreAnagrafica.richiestaApriDelegato();

					onLaunching=false;
				}
			}
		};
		item = menuDelegato.add(azione);
		item.setMnemonic(KeyEvent.VK_M);
		item.setIcon(null);

		azione = new AbstractAction("Cancella Delegato")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controlloreAnagrafica.richiestaCancellazioneDelegato();
					onLaunching=false;
				}
			}
		};
		item = menuDelegato.add(azione);
		item.setMnemonic(KeyEvent.VK_C);
		item.setIcon(null);

		// Partners becomes child 3 of this menu, after Cambia Obbligato, Obbligato and Delegato.
		// That is the position the ANAGRAFICA_PARTNER constant holds.
		final JMenu menuPartners = new JMenu("Partners");
		menu.add(menuPartners).setMnemonic(KeyEvent.VK_P);

        azione = new AbstractAction("Crea/Modifica")
        {
            private boolean onLaunching=false;
            public void actionPerformed(ActionEvent e)
            {
                if(!onLaunching)
                {
                    onLaunching=true;
                    controlloreAnagrafica.richiestaApriPartners();
                    onLaunching=false;

                }
            }
        };
        item = menuPartners.add(azione);
        item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_C);

        azione = new AbstractAction("Leggi Da File")
        {
            private boolean onLaunching=false;
            public void actionPerformed(ActionEvent e)
            {
                if(!onLaunching)
                {
                    onLaunching=true;
                    controlloreAnagrafica.importPartners();
                    onLaunching=false;
                }

            }
        };
        item = menuPartners.add(azione);
        item.setMnemonic(KeyEvent.VK_L);
		
		// Compared without regard to case. Any value other than STAND-ALONE adds the separator and
		// the Aggiorna vista entry. A null installation type would throw NullPointerException
		// here, and this same test recurs in menuUtilita and in the static table builders.
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))
		{
			menu.add( new JSeparator());		

			azione= new AbstractAction("Aggiorna vista",Resources.Icons.aggiornaVista)
			{
				private boolean onLaunching=false;
				public void actionPerformed(ActionEvent e)
				{
					if(!onLaunching)
					{
						onLaunching=true;
						controlloreAnagrafica.aggiornaVista();
						onLaunching=false;
					}
				}
			};
			itemAggiornaVista=menu.add(azione);
			itemAggiornaVista.setIcon(null);
	        // F5 reaches the action through the menu item's accelerator, so the refresh also works
	        // from the keyboard while the menu is closed.
	        itemAggiornaVista.setMnemonic(KeyEvent.VK_V); itemAggiornaVista.setAccelerator(KeyStroke.getKeyStroke("F5"));
	        bottoneAggiornaVista=new JButton();
	        bottoneAggiornaVista=toolbar.add(azione);
		    bottoneAggiornaVista.setForeground(new Color(100,100,100));
		    bottoneAggiornaVista.setVerticalTextPosition(JButton.CENTER);
		    bottoneAggiornaVista.setHorizontalTextPosition(JButton.LEFT);
		    bottoneAggiornaVista.setToolTipText("Aggiorna vista dati obbligato attivo");
			itemAggiornaVista.addChangeListener(new ChangeListener() 
			{
				public void stateChanged(ChangeEvent e) 
				{
					bottoneAggiornaVista.setEnabled(itemAggiornaVista.isEnabled());
				}
			});
		}
		return menu;
	}

	protected JMenu menuElenco(JToolBar toolbar)
	{
		final JMenu menu = new JMenu("Elenco");
		menu.setMnemonic(KeyEvent.VK_E);
        JMenuItem    item=null;
		
		@SuppressWarnings("serial")
		Action azione = null,azionePop=null;

		// The toolbar button is created before the menu item here, unlike the other builders. The
		// result is the same, because both share the action and the item listener copies its state
		// to the button.
		azione= new AbstractAction("Nuovo",Resources.Icons.Nuova)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.nuovoElenco();
					onLaunching=false;
				}
			}
		};
		bottoneElenco=toolbar.add(azione);
		bottoneElenco.setForeground(new Color(100,100,100));
		bottoneElenco.setVerticalTextPosition(JButton.CENTER);
		bottoneElenco.setHorizontalTextPosition(JButton.LEFT);
		bottoneElenco.setToolTipText("Nuovo elenco");
		itemElenco=menu.add(azione);
		itemElenco.setIcon(null);
        itemElenco.setMnemonic(KeyEvent.VK_N);
		itemElenco.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				bottoneElenco.setEnabled(itemElenco.isEnabled());
			}
		});

		azione = new AbstractAction("Modifica Frontespizio")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.modificaFrontespizio();
					onLaunching=false;
				}
			}
		};
		item=menu.add(azione);
		item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_M);
		// Only the corretto and errato full popups offer Modifica Frontespizio. Approvato and
		// inviato do not.
		popCorretto.add(azione);
		popErrato.add(azione);
		
		// Placeholder for viewers: the entry has the same label and a no-op body and is disabled,
		// so viewers see the command greyed out instead of missing. One instance serves both
		// viewer popups.
		azionePop = new AbstractAction("Modifica Frontespizio")
		{
			public void actionPerformed(ActionEvent e){return;}
		};azionePop.setEnabled(false);
		popCorrettoViever.add(azionePop);
		popErratoViever.add(azionePop);
		
		// Separate action for the compiler popups with the same controller call. Its enabled state
		// is independent of the main menu item, so code that disables the main action does not
		// affect these popup entries.
		azionePop = new AbstractAction("Modifica Frontespizio")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.modificaFrontespizio();
					onLaunching=false;
				}
			}
		};azionePop.setEnabled(true);
		popCorrettoCompiler.add(azionePop);
		popErratoCompiler.add(azionePop);

		azione = new AbstractAction("Cancella Elenco")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					// pulisci runs before cancellaPresentazione, so the open elenco is cleared in
					// the controller before the delete is requested. The compiler popup variant
					// below calls only cancellaPresentazione.
					controllorePrincipale.pulisci();
					controllorePrincipale.cancellaPresentazione();
					onLaunching=false;
				}
			}
		};
		item=menu.add(azione);
		item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_C);
		popCorretto.add(azione);
		popErrato.add(azione);

		azionePop = new AbstractAction("Cancella Elenco")
		{
			public void actionPerformed(ActionEvent e){return;}
		};azionePop.setEnabled(false);
		popCorrettoViever.add(azionePop);
		popErratoViever.add(azionePop);

		azionePop = new AbstractAction("Cancella Elenco")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.cancellaPresentazione();
					onLaunching=false;
				}
			}
		};azionePop.setEnabled(true);
		popCorrettoCompiler.add(azionePop);
		popErratoCompiler.add(azionePop);

		azione= new AbstractAction("Approva/Sblocca Approva")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					// Same order as Cancella Elenco: pulisci first, then approvaSblocca. The main
					// action goes into popCorretto and popApprovato but not popErrato.
					controllorePrincipale.pulisci();
					controllorePrincipale.approvaSblocca();
					onLaunching=false;
				}
			}
		};
		item=menu.add(azione);
		item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_P);
		popCorretto.add(azione);popApprovato.add(azione);

		azionePop = new AbstractAction("Approva/Sblocca Approva")
		{
			public void actionPerformed(ActionEvent e){return;}
		};azionePop.setEnabled(false);
		popCorrettoViever.add(azionePop);
		popErratoViever.add(azionePop);
		
		// Unlike the other compiler variants, this one is created disabled. Compiler users
		// therefore see Approva greyed out in both popups unless other code enables this action
		// instance.
		azionePop = new AbstractAction("Approva/Sblocca Approva")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.approvaSblocca();
					onLaunching=false;
				}
			}
		};azionePop.setEnabled(false);
		popCorrettoCompiler.add(azionePop);
		popErratoCompiler.add(azionePop);

		// Added only to popInviato, the full popup. Viewers and compilers get popInviatoViever,
		// which lacks this entry.
		azione= new AbstractAction("Sblocca Inviato")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.sbloccaInviato();
					onLaunching=false;
				}
			}
		};
		item=menu.add(azione);
		item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_S);
		popInviato.add(azione);
		
		azione= new AbstractAction("Chiudi elenco",Resources.Icons.chiudiElenco)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					// Closing the elenco only calls pulisci. It is the same step that Cancella and
					// Approva run before their own controller call.
					controllorePrincipale.pulisci();
					onLaunching=false;
				}
			}
		};
		itemChiudiElenco=menu.add(azione);
		itemChiudiElenco.setIcon(null);
        itemChiudiElenco.setMnemonic(KeyEvent.VK_H);
		bottoneChiudiElenco=toolbar.add(azione);
		bottoneChiudiElenco.setForeground(new Color(100,100,100));
		bottoneChiudiElenco.setVerticalTextPosition(JButton.CENTER);
		bottoneChiudiElenco.setHorizontalTextPosition(JButton.LEFT);
		bottoneChiudiElenco.setToolTipText("Chiudi elenco");
		itemChiudiElenco.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				bottoneChiudiElenco.setEnabled(itemChiudiElenco.isEnabled());
			}
		});
		menu.add( new JSeparator());
		
		final JMenu menuImporta = new JMenu("Importa");
        menuImporta.setMnemonic(KeyEvent.VK_R);
		// Nested Importa > Scambi.cee > File singolo path. It has a single guarded action that
		// calls importaScambiCee.
		final JMenu submenu = new JMenu("Scambi.cee");
		menuImporta.add(submenu).setMnemonic(KeyEvent.VK_I);
	    submenu.add(new AbstractAction("File singolo")
		{
	    	private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.importaScambiCee();
					onLaunching=false;
				}
			}
		}).setMnemonic(KeyEvent.VK_F);
	    
        // The submenu was already added above. Swing removes a component from its current parent
        // before adding it again, so it still appears only once.
        menuImporta.add(submenu);
		menu.add(menuImporta);
		// A fixed 10-pixel gap in the toolbar that separates the elenco buttons from the ones
		// menuWeb adds later.
		toolbar.addSeparator(new Dimension(10,0));

		return menu;
	}
	
	
	/**
	 * Labelled "Dettagli" in the bar. It has three guarded actions for reading detail records from
	 * a file and for creating or editing the file format. It adds nothing to the toolbar or the
	 * popups.
	 */
	protected JMenu menuImport(JToolBar toolbar)
	{
		final JMenu menu = new JMenu("Dettagli");
		menu.setMnemonic(KeyEvent.VK_D);
        JMenuItem    item=null;
		
		item=menu.add(new AbstractAction("Leggi da File",Resources.Icons.Nuova)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.importDettagli();
					onLaunching=false;
				}
			}
		});
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_L);
		
	    
		item=menu.add(new AbstractAction("Nuovo Formato File",Resources.Icons.Nuova)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.nuovoFormatoImport();
					onLaunching=false;
				}
			}
		});
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_N);

		
		item=menu.add(new AbstractAction("Modifica Formato File",Resources.Icons.Nuova)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;					
					controllorePrincipale.modificaFormatoImport();
					onLaunching=false;
				}
			}
		});
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_M);

		return menu;
	}

	/**
	 * Aiuto uses a plain ActionListener without the onLaunching guard, shared by the menu item and
	 * a toolbar button. Both open the help at the "Introduzione.index" entry.
	 */
	protected JMenu menuHelp(JToolBar toolbar)
	{
		final JMenu menu = new JMenu("Help");
		menu.setMnemonic(KeyEvent.VK_H);
		JMenuItem item = new JMenuItem("Aiuto");
		menu.add(item);
        item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_A);
		
		final ActionListener azionehelp= new ActionListener()
		{			public void actionPerformed(ActionEvent e)
			{
				controllorePrincipale.viewHelp("Introduzione.index");
			}
		};
		item.addActionListener(azionehelp);

		// Help button placed after a 10-pixel strut. Since menuHelp runs last in createMenu, it
		// ends up at the far end of the toolbar.
		final JButton help = new JButton(Resources.Icons.helpIcon);
        help.setToolTipText("Guida");
		help.addActionListener(azionehelp);
		toolbar.add(Box.createHorizontalStrut(10));
		toolbar.add(help);

		Action azione = new AbstractAction("Impostazioni")
		{

			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.viewProprietaSistema();
					onLaunching=false;
				}
			}
		};
        item= menu.add(azione);
        item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_S);
		
		azione = new AbstractAction("Informazioni su ...",Resources.Icons.Nuova)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.informazioni();
					onLaunching=false;
				}
			}
		};
        item= menu.add(azione);
        item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_I);
		return menu;
	}

	/**
	 * Builds Tabelle with two submenus that list the same eight tables. Visualizza calls a
	 * visualizza… method on the main controller to show a table, and Aggiorna calls the matching
	 * import… method to reload it.
	 */
	protected JMenu menuNomenclature(JToolBar toolbar)
	{
		final JMenu menu = new JMenu("Tabelle");
		menu.setMnemonic(KeyEvent.VK_T);
		final JMenu menuVisualizza= new JMenu("Visualizza");
		final JMenu menuAggiorna= new JMenu("Aggiorna");
		menuVisualizza.setMnemonic(KeyEvent.VK_V);
		menuAggiorna.setMnemonic(KeyEvent.VK_G);
        JMenuItem    item=null;

		@SuppressWarnings("serial")
		Action azione = null;
		
		azione= new AbstractAction("Paesi UE",Resources.Icons.Apri)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.visualizzaPaesiCEE();
					onLaunching=false;
				}
			}
		};
		item=menuVisualizza.add(azione);
		item.setMnemonic(KeyEvent.VK_C);
		item.setIcon(null);

		azione= new AbstractAction("Paesi Extra UE",Resources.Icons.Apri)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.visualizzaPaesiExtraCEE();
					onLaunching=false;
				}
			}
		};
		item=menuVisualizza.add(azione);
		item.setMnemonic(KeyEvent.VK_E);
		item.setIcon(null);
		
		azione= new AbstractAction("Province",Resources.Icons.Apri)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.visualizzaProvince();
					onLaunching=false;
				}
			}
		};
		item=menuVisualizza.add(azione);
        item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_P);
		
		azione= new AbstractAction("Nomenclature Combinate",Resources.Icons.Apri)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.visualizzaNomenclature();
					onLaunching=false;
				}
			}
		};
		item=menuVisualizza.add(azione);
        item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_N);
		
		// An explicit null icon, so this entry has no icon to drop. setIcon(null) below does
		// nothing here but keeps the pattern uniform.
		azione= new AbstractAction("Sezioni Doganali",null)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.visualizzaSezDoganali();
					onLaunching=false;
				}
			}
		};
		item=menuVisualizza.add(azione);
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_S);

		azione= new AbstractAction("Modalità di Pagamento",null)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.visualizzaModalitaPagamento();
					onLaunching=false;
				}
			}
		};
		item=menuVisualizza.add(azione);
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_M);

		azione= new AbstractAction("Modalità di Erogazione",null)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.visualizzaModalitaErogazione();
					onLaunching=false;
				}
			}
		};
		item=menuVisualizza.add(azione);
        item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_E);

		azione= new AbstractAction("Codici Servizi",null)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.visualizzaCodiciServizi();
					onLaunching=false;
				}
			}
		};
		item=menuVisualizza.add(azione);
        item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_C);

	    menu.add(menuVisualizza);

		// The Aggiorna entries reuse the Visualizza labels and mnemonics but call the import
		// methods. Codici Servizi in this list calls importCodiceCPA.
		azione= new AbstractAction("Paesi UE",Resources.Icons.Apri)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.importPaesiCEE();
					onLaunching=false;
				}
			}
		};
		item=menuAggiorna.add(azione);
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_C);

		azione= new AbstractAction("Paesi Extra UE",Resources.Icons.Apri)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.importPaesiExtraCEE();
					onLaunching=false;
				}
			}
		};
		item=menuAggiorna.add(azione);
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_E);

		azione= new AbstractAction("Province",Resources.Icons.Apri)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.importProvince();
					onLaunching=false;
				}
			}
		};
		item=menuAggiorna.add(azione);
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_P);
		
		azione= new AbstractAction("Nomenclature Combinate",Resources.Icons.Apri)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.importNomenclatureCombinate();
					onLaunching=false;
				}
			}
		};
		item=menuAggiorna.add(azione);
        item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_N);
		
		azione= new AbstractAction("Sezioni Doganali",Resources.Icons.Apri)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.importSezioniDoganali();
					onLaunching=false;
				}
			}
		};
		item=menuAggiorna.add(azione);
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_S);

		azione= new AbstractAction("Modalità Pagamento",Resources.Icons.Apri)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.importModalitaPagamento();
					onLaunching=false;
				}
			}
		};
		item=menuAggiorna.add(azione);
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_M);

		azione= new AbstractAction("Modalità Erogazione",Resources.Icons.Apri)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.importModalitaErogazione();
					onLaunching=false;
				}
			}
		};
		item=menuAggiorna.add(azione);
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_E);

		azione= new AbstractAction("Codici Servizi",Resources.Icons.Apri)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.importCodiceCPA();
					onLaunching=false;
				}
			}
		};
		item=menuAggiorna.add(azione);
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_C);

        menu.add(menuAggiorna);
		return menu;
	}

	/**
	 * Web holds two verification actions, a Dogane submenu, an Entrate submenu and a link action.
	 * The Dogane Prepara Invio and Firma Digitale actions, plus Sito IntraWeb, also get toolbar
	 * buttons.
	 */
	protected JMenu menuWeb(JToolBar toolbar)
	{
		final JMenu menu = new JMenu("Web");
		menu.setMnemonic(KeyEvent.VK_W);
		JMenu submenu=null;
        JMenuItem    item=null;
		@SuppressWarnings("serial")
		Action azione = null;

		azione = new AbstractAction("Verifica scambi.cee")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.verifica();
					onLaunching=false;
				}
			}
		};
        item= menu.add(azione);
        item.setMnemonic(KeyEvent.VK_F);

		azione = new AbstractAction("Verifica file di invio")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.verificaInterchange();
					onLaunching=false;
				}
			}
		};
        item= menu.add(azione);
		item.setMnemonic(KeyEvent.VK_P);

		submenu = new JMenu("Invio per Dogane");
        menu.add(submenu).setMnemonic(KeyEvent.VK_W);

		azione = new AbstractAction("Prepara Invio",Resources.Icons.generaInvio)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.inviaDogane();
					onLaunching=false;
				}
			}
		};
		// At this point the field refers to the Dogane Prepara Invio item. The listener below
		// reads the field each time an event arrives, not this particular item.
		itemGeneraScambi=submenu.add(azione);
        itemGeneraScambi.setIcon(null);
		itemGeneraScambi.setMnemonic(KeyEvent.VK_P);
        bottoneGeneraScambi=toolbar.add(azione);
		bottoneGeneraScambi.setForeground(new Color(100,100,100));
		bottoneGeneraScambi.setVerticalTextPosition(JButton.CENTER);
		bottoneGeneraScambi.setHorizontalTextPosition(JButton.LEFT);
		bottoneGeneraScambi.setToolTipText("Prepara Invio Doganale");
        itemGeneraScambi.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				bottoneGeneraScambi.setEnabled(itemGeneraScambi.isEnabled());
			}
		});
		azione= new AbstractAction("Firma Digitale",Resources.Icons.firma)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.firmaDigitale();
					onLaunching=false;
				}
			}
		};
		itemFirma=submenu.add(azione);
		itemFirma.setIcon(null);
		itemFirma.setMnemonic(KeyEvent.VK_I);
		bottoneFirma=toolbar.add(azione);
		bottoneFirma.setForeground(new Color(100,100,100));
		bottoneFirma.setVerticalTextPosition(JButton.CENTER);
		bottoneFirma.setHorizontalTextPosition(JButton.LEFT);
		bottoneFirma.setToolTipText("Firma Digitale");
		itemFirma.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				bottoneFirma.setEnabled(itemFirma.isEnabled());
			}
		});
		
		// Passes a fixed address to StrategyLauncher inside a try. Any exception is only printed,
		// so the menu stays usable. There is no onLaunching guard, so repeated clicks each create
		// a new launcher.
		item=submenu.add(new AbstractAction("Invio Telematico",Resources.Icons.browserZallavo)
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					new StrategyLauncher("http://www.agenziadoganemonopoli.gov.it/wps/wcm/connect/Internet/ed/Dogane/Operatore/Servizi+online/Servizio+Telematico+Doganale+-+E.D.I./Accesso+al+sito+reale+e+al+sito+di+prova");
				} catch(Exception ex) {ex.printStackTrace();}
			}
		});
		item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_I);

		item=submenu.add(new AbstractAction("Invio Telematico Test",Resources.Icons.browserZallavo)
		{
			public void actionPerformed(ActionEvent e)
			{
				try { new StrategyLauncher("https://telematicoprova.agenziadogane.it"); } 
				catch(Exception ex) {ex.printStackTrace();}
			}
		});
		item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_T);

		submenu = new JMenu("Invio per Entrate");
        menu.add(submenu).setMnemonic(KeyEvent.VK_X);
		azione = new AbstractAction("Prepara Invio",Resources.Icons.generaInvio)
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.inviaEntrate();
					onLaunching=false;
				}
			}
		};
		// Reassigns the field to the Entrate Prepara Invio item. From now on, the listener
		// attached to the Dogane item copies the Entrate item's enabled state onto
		// bottoneGeneraScambi.
		itemGeneraScambi=submenu.add(azione);
        itemGeneraScambi.setIcon(null);
		itemGeneraScambi.setMnemonic(KeyEvent.VK_P);
		azione= new AbstractAction("Sito IntraWeb",Resources.Icons.browserZallavo)
		{
			public void actionPerformed(ActionEvent e)
			{
				try { new StrategyLauncher("http://www.agenziadoganemonopoli.gov.it/wps/wcm/connect/internet/ed/dogane/operatore/servizi+online/intrastat");
				} catch(Exception ex) {ex.printStackTrace();}
			}
		};
		item=menu.add(azione);
		item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_S);
        // The Sito IntraWeb action gets a toolbar button with only a tooltip set. This button is
        // not stored and has no listener, so it follows only the action's own enabled state.
        toolbar.add(azione).setToolTipText("Sito IntraWeb");
		return menu;
	}

	/**
	 * Utilita children in order: Tassi di Cambio, Formule Valori Statistici, Codici Magazzino, a
	 * separator, Sicurezza, a separator, and Archivi. Positions 2 and 4 are the values of
	 * UTILITA_CODICI_MAGAZZINO and UTILITA_SICUREZZA. The Sicurezza submenu gains a separator and
	 * two unlock entries on non-STAND-ALONE installations.
	 */
	protected JMenu menuUtilita(JToolBar toolbar)
	{
		final JMenu menu = new JMenu("Utilita\'");
		menu.setMnemonic(KeyEvent.VK_U);
        JMenuItem    item=null;

		@SuppressWarnings("serial")
		Action azione = null;

		azione= new AbstractAction("Tassi di Cambio")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.richiestaApriTassiDiCambio();
					onLaunching=false;
				}
			}
		};
		item=menu.add(azione);
	    item.setMnemonic(KeyEvent.VK_T);

		azione= new AbstractAction("Formule Valori Statistici")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.richiestaApriValStat();
					onLaunching=false;
				}
			}
		};
		item=menu.add(azione);
        item.setMnemonic(KeyEvent.VK_V);

		// Codici Magazzino entries call the anagrafica controller, not the main one, even though
		// they sit under Utilita.
		final JMenu menuCodiceMerce = new JMenu("Codici Magazzino");
		menu.add(menuCodiceMerce).setMnemonic(KeyEvent.VK_C);

		azione= new AbstractAction("Crea/Modifica")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controlloreAnagrafica.richiestaApriMerci();
					onLaunching=false;

				}
			}
		};
		item = menuCodiceMerce.add(azione);
        item.setIcon(null);
		item.setMnemonic(KeyEvent.VK_C);
		
		azione= new AbstractAction("Leggi Da File")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controlloreAnagrafica.importMerci();
					onLaunching=false;
				}

			}
		};
		item = menuCodiceMerce.add(azione);
        item.setMnemonic(KeyEvent.VK_L);

		menu.add(new JSeparator());

		
		final JMenu menuSecurity = new JMenu("Sicurezza");
		menuSecurity.setMnemonic(KeyEvent.VK_Z);

		azione= new AbstractAction("Gestione utenti")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controlloreGestoreUtenti.visualizzaPaneGestioneUtenti();
					onLaunching=false;
				}
			}
		};
		// Held in a final local. Only the mnemonic and icon are set here; nothing else in this
		// method touches it afterwards.
		final JMenuItem mi = menuSecurity.add(azione);
        mi.setIcon(null);
		mi.setMnemonic(KeyEvent.VK_G);

		azione= new AbstractAction("Cambio password")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controlloreGestoreUtenti.cambiaPassword();
					onLaunching=false;
				}
			}
		};
		item = menuSecurity.add(azione);
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_P);

		azione= new AbstractAction("Cambio utente")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controlloreGestoreUtenti.cambiaUtente();
					onLaunching=false;
				}
			}
		};
		item = menuSecurity.add( azione);
		item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_C);

        // Sblocca Client and Sblocca Utente exist only outside STAND-ALONE mode. Sicurezza
        // therefore has three entries in STAND-ALONE mode and six otherwise.
        if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))
        {
    		menuSecurity.add(new JSeparator());

    		azione= new AbstractAction("Sblocca Client")
    		{
    			private boolean onLaunching=false;
    			public void actionPerformed(ActionEvent e)
    			{
    				if(!onLaunching)
    				{
    					onLaunching=true;
    					controllorePrincipale.sbloccaLock();
    					onLaunching=false;
    				}
    			}
    		};
    		item= menuSecurity.add(azione);
            item.setIcon(null);
            item.setMnemonic(KeyEvent.VK_B);

    		azione= new AbstractAction("Sblocca Utente")
    		{
    			private boolean onLaunching=false;
    			public void actionPerformed(ActionEvent e)
    			{
    				if(!onLaunching)
    				{
    					onLaunching=true;
    					controllorePrincipale.sbloccaUtente();
    					onLaunching=false;
    				}
    			}
    		};
    		item= menuSecurity.add(azione);
            item.setIcon(null);
            item.setMnemonic(KeyEvent.VK_U);
        } 
		
		menu.add(menuSecurity);

		menu.add(new JSeparator());
		
		// Archivi groups BackUp and Restore submenus, each with Totale and Soggetto Obbligato,
		// plus one entry that calls richiestaImportaIntraDb.
		final JMenu menuArchivi = new JMenu("Archivi - Manutenzione");
		menuArchivi.setMnemonic(KeyEvent.VK_R);
		
		final JMenu menuBackUp = new JMenu("BackUp");
		menuArchivi.add(menuBackUp).setMnemonic(KeyEvent.VK_B);

		azione =  new AbstractAction("Totale")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.richiestaBackUpTotale();
					onLaunching=false;
				}
			}
		};
		item=menuBackUp.add(azione);
        item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_T);

		azione =  new AbstractAction("Soggetto Obbligato")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.richiestaBackUpSoggObbl();
					onLaunching=false;
				}
			}
		};
		menuBackUp.add(azione).setMnemonic(KeyEvent.VK_S);

		final JMenu menuRestore = new JMenu("Restore");
		menuArchivi.add(menuRestore).setMnemonic(KeyEvent.VK_R);

		azione =  new AbstractAction("Totale"){
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.richiestaRestoreTotale();
					onLaunching=false;
				}
			}
		};
		item=menuRestore.add(azione);
        item.setIcon(null);
        item.setMnemonic(KeyEvent.VK_T);

		azione= new AbstractAction("Soggetto Obbligato")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.richiestaRestoreSoggObbl();
					onLaunching=false;
				}
			}
		};
		menuRestore.add(azione).setMnemonic(KeyEvent.VK_S);

		azione= new AbstractAction("Importa da Installazione precedente")
		{
			private boolean onLaunching=false;
			public void actionPerformed(ActionEvent e)
			{
				if(!onLaunching)
				{
					onLaunching=true;
					controllorePrincipale.richiestaImportaIntraDb();
					onLaunching=false;
				}
			}
		};
		menuArchivi.add(azione).setMnemonic(KeyEvent.VK_I);

		menu.add(menuArchivi);
		return menu;
	}

	/**
	 * A new array on every call, so each table built in the static initializers gets its own help
	 * row, all four entries true.
	 */
	private static boolean[] getMenuHelp()
	{
		return (new boolean[]{true,true,true,true});
	}
	
	
	/**
	 * Both candidate rows are built on every call, and the installation type picks one. The
	 * non-STAND-ALONE row has 23 entries and the STAND-ALONE row 21. The nineteen methods below
	 * follow the same shape with different contents.
	 */
	private static boolean[] getMenuUtilitaObbligatoNonSelezionatoAdministrator()
	{
		boolean[] valoriNonStandAlone={true, true, true, false, false, false, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true ,true};
		boolean[] valoriStandAlone   ={true, true, true, false, false, false, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
		boolean[] scelto=null;
		
		// The same case-insensitive STAND-ALONE test as the menu builders use. It runs during
		// static initialization, so a failure here, such as a null type, surfaces as an error
		// while the class is being initialized.
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaObbligatoNonSelezionatoCompilatore()
	{
		// For compilers, the non-STAND-ALONE row has 22 entries and the STAND-ALONE row 20.
		boolean[] valoriNonStandAlone={true, true, true, false, false, false, true, false, true, true, false, false, true, true, false, false, false, false, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, false, false, false, true, false, true, true, true, true, false, false, false, false, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaObbligatoNonSelezionatoVisualizzatore()
	{
		boolean[] valoriNonStandAlone={true, true, true, false, false, false, true, false, true, true, false, false, false, false, false, false, false, false, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, false, false, false, true, false, true, true, false, false, false, false, false, false, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	/**
	 * For the administrator in this state, the rows contain only true values, so the installation
	 * type changes only the row length.
	 */
	private static boolean[] getMenuUtilitaPresentazioneChiusaAdministrator()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaPresentazioneChiusaCompilatore()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, true, true, false, true, true, false, false, true, true, false, false, false, false, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, true, true, false, true, true, true, true, false, false, false, false, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaPresentazioneChiusaVisualizzatore()
	{
		// Identical contents to the viewer rows of the other open-presentation states below. Only
		// the no-obbligato viewer row differs, starting with three false values at positions 3 to
		// 5.
		boolean[] valoriNonStandAlone={true, true, true, true, true, false, true, false, true, true, false, false, false, false, false, false, false, false, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, false, true, false, true, true, false, false, false, false, false, false, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaPresentazioneApertaCorrettaAdministrator()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaPresentazioneApertaCorrettaCompilatore()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, true, true, false, true, true, false, false, true, true, false, false, false, false, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, true, true, false, true, true, true, true, false, false, false, false, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaPresentazioneApertaCorrettaVisualizzatore()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, false, true, false, true, true, false, false, false, false, false, false, false, false, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, false, true, false, true, true, false, false, false, false, false, false, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaPresentazioneApertaErrataAdministrator()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaPresentazioneApertaErrataCompilatore()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, true, true, false, true, true, false, false, true, true, false, false, false, false, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, true, true, false, true, true, true, true, false, false, false, false, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaPresentazioneApertaErrataVisualizzatore()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, false, true, false, true, true, false, false, false, false, false, false, false, false, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, false, true, false, true, true, false, false, false, false, false, false, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	/**
	 * Used for row 5 of menuPresentazioneApertaApprovataAdministrator. It follows the same
	 * selection as the getMenuUtilita… methods.
	 */
	private static boolean[] getMenuPresentazioneApertaApprovataAdministrator()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaPresentazioneApertaApprovataCompilatore()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, true, true, false, true, true, false, false, true, true, false, false, false, false, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, true, true, false, true, true, true, true, false, false, false, false, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaPresentazioneApertaApprovataVisualizzatore()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, false, true, false, true, true, false, false, false, false, false, false, false, false, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, false, true, false, true, true, false, false, false, false, false, false, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaPresentazioneApertaInviataAdministrator()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}
	
	private static boolean[] getMenuUtilitaPresentazioneApertaInviataCompilatore()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, true, true, false, true, true, false, false, true, true, false, false, false, false, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, true, true, false, true, true, true, true, false, false, false, false, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}

	private static boolean[] getMenuUtilitaPresentazioneApertaInviataVisualizzatore()
	{
		boolean[] valoriNonStandAlone={true, true, true, true, true, false, true, false, true, true, false, false, false, false, false, false, false, false, true, true, true, true};
		boolean[] valoriStandAlone   ={true, true, true, true, true, false, true, false, true, true, false, false, false, false, false, false, true, true, true, true};
		boolean[] scelto=null;
		
		if(!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))	scelto=valoriNonStandAlone; else scelto=valoriStandAlone;

		return(scelto);
	}

	/**
	 * Delegates by name through DomainFacadeProxy.executeMethod, passing a caller label and no
	 * arguments. The result is cast to Boolean and unboxed, so a null or non-Boolean result
	 * throws.
	 */
	public boolean isDbVuoto()
	{
		return(((Boolean)DomainFacadeProxy.executeMethod("BarraMenu.isDbVuoto()","isDbVuoto",null,null)).booleanValue());
	}

	/**
	 * Shows the proxy dialog created in createMenu, where the user enters the settings the update
	 * helpers read.
	 */
	private void setProxy()
	{
		nuova.setVisible(true);
	}
	
	/**
	 * Client update. It chooses a package suffix, checks for a newer version through AutoUpgrade
	 * and, if the user confirms, launches the bundled updater and exits. Any exception from the
	 * check or the launch is printed, and the application keeps running.
	 */
	private void aggiornaonline()
	{
		// The flag is turned into the text "true" or "false" for the AutoUpgrade constructor. The
		// command line below appends the boolean directly, which prints the same words.
		final String ProxyOn=(nuova.getObjectProxy().getProxy())?"true":"false";
		String percorsoFtp="ftp://ftp.zallavo.it//pub//dogane//ed//swintrastat_2013//client_standalone//";
		String nomePacchetto="intra_cl_sa";
		String prodotto="240002";
		Object[] options;
		int over;
		int result;
		// Takes the first six characters of the installation type, so a value shorter than six
		// characters throws StringIndexOutOfBoundsException. Example: "CLIENT-SERVER" gives
		// "CLIENT" and the "_it" suffix with no dialog, while "STAND-ALONE" gives "STAND-" and the
		// language dialog.
		String versione=DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().substring(0, 6);
		if(versione.equalsIgnoreCase("CLIENT"))
		{
            nomePacchetto=nomePacchetto+"_it";
		}
		else
		{
			options=new Object[]{"ITALIANO","TEDESCO"};
		    // showOptionDialog returns the index of the chosen button, or -1 if the dialog is
		    // closed. Only 0 (ITALIANO) selects "_it"; both TEDESCO and a closed dialog fall into
		    // the else branch and get "_de".
		    over=JOptionPane.showOptionDialog (new JFrame(),"ATTENZIONE in che lingua si vuole aggiornare l\'applicazione ?","Warning",JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,options,options[0]);
		    if(over==0)
			{ 
		    	System.out.println("ITALIANO");
				nomePacchetto=nomePacchetto+"_it";
			} else  { 
				System.out.println("TEDESCO");
				nomePacchetto=nomePacchetto+"_de";
			}
		}

		// The version check uses the fixed "intra" name and the product code, while the updater
		// command below passes the language-specific package name in the same position.
		final AutoUpgrade aut=new AutoUpgrade("intra","23",percorsoFtp,prodotto,ProxyOn,nuova.getObjectProxy().getServerProxy(),nuova.getObjectProxy().getPortaProxy(),nuova.getObjectProxy().getUserProxy(),nuova.getObjectProxy().getPassProxy());
		try
		{
			if(aut.check())
			{
				// Asks for confirmation and shows the version found by check(). Cancel or closing
				// the dialog leaves the application running unchanged.
				result=JOptionPane.showConfirmDialog (new JFrame(),"ATTENZIONE l\'applicazione verr\u00E0 chiusa per poter essere aggiornata alla versione "+aut.getVer()+"\nContinuare ?","Warning",JOptionPane.OK_CANCEL_OPTION);
				if(result==JOptionPane.OK_OPTION)
                {
					// lancia il programma di aggiornamento esterno e chiude l'applicazione
					String istruzione=new String("\""+System.getProperty("user.dir")+Costanti.FILE_SEPARATOR+"jre\\bin\\java\" -cp \""+Costanti.PATH_APPLICATION+"intrawebupdate.jar\" it.zallavo.agenziadogane.intraweb.utility.AutoUpgrade "+nomePacchetto+" "+"23"+" "+percorsoFtp+" "+prodotto+" "+nuova.getObjectProxy().getProxy()+" "+nuova.getObjectProxy().getServerProxy()+" "+nuova.getObjectProxy().getPortaProxy()+" "+nuova.getObjectProxy().getUserProxy()+" "+nuova.getObjectProxy().getPassProxy());
					// Builds a quoted path to java under the jre folder of the working directory
					// and runs the updater class from intrawebupdate.jar. It passes the package,
					// path, product and all proxy settings as separate arguments. System.exit(4)
					// then ends this JVM, leaving the started process to run on its own.
					Runtime.getRuntime().exec(istruzione);
					System.exit(4);
				}
			} else {
				JOptionPane.showMessageDialog (new JFrame(),"Nel sito non è presente una nuova versione ");
			}
		} catch(Exception ex) {ex.printStackTrace();}
	}

	/**
	 * Update of the database tables. It follows the same flow as aggiornaonline, but the table
	 * version from VersioneDB takes the place of the product code, and the language dialog is
	 * always shown.
	 */
	private void aggiornaDBonline()
	{
		try
		{
			final String vers=VersioneDB.getVerByte();
			// The value "nd" makes the method return without any dialog or message. An IOException
			// from reading the version is caught by the outer handler and printed.
			if(!"nd".equals(vers))
			{
				final String ProxyOn=(nuova.getObjectProxy().getProxy())?"true":"false";
				final String percorsoFtp="ftp://ftp.zallavo.it//pub//dogane//ed//swintrastat_2013//db//";
				final AutoUpgrade aut=new AutoUpgrade("intra","23",percorsoFtp,vers,ProxyOn,nuova.getObjectProxy().getServerProxy(),nuova.getObjectProxy().getPortaProxy(),nuova.getObjectProxy().getUserProxy(),nuova.getObjectProxy().getPassProxy());
				String nomePacchetto="intra_db";
				Object[] options;
				int over;
				int result;
			    options=new Object[]{"ITALIANO","TEDESCO"};
			    over=JOptionPane.showOptionDialog (new JFrame(),"ATTENZIONE in che lingua si vogliono aggiornare le tabelle ?","Warning",JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,options,options[0]);
			    // As in aggiornaonline, closing the dialog counts as TEDESCO, because only index 0
			    // selects the "_it" suffix.
			    if(over==0)
				{ 
			    	System.out.println("ITALIANO");
					nomePacchetto=nomePacchetto+"_it";
			    }else  {
			    	System.out.println("TEDESCO");
			    	nomePacchetto=nomePacchetto+"_de";
			    }
					try
					{
						// The inner try catches failures from the check and from launching the
						// updater. The outer catch handles only the IOException from reading the
						// version.
						if(aut.check())
						{
							result=JOptionPane.showConfirmDialog (new JFrame(),"ATTENZIONE l\'applicazione verr\u00E0 chiusa per poter aggiornare\nle tabelle dell\'applicazione alla versione "+aut.getVer()+"\nContinuare ?","Warning",JOptionPane.OK_CANCEL_OPTION);
							if(result==JOptionPane.OK_OPTION)
							{
								// Same command layout as the client update, with "intra_db_it" or
								// "intra_db_de" as the package and the table version in place of
								// the product code. Exit status 4 follows a successful launch.
								String istruzione=new String("\""+System.getProperty("user.dir")+Costanti.FILE_SEPARATOR+"jre\\bin\\java\" -cp \""+Costanti.PATH_APPLICATION+"intrawebupdate.jar\" it.zallavo.agenziadogane.intraweb.utility.AutoUpgrade "+nomePacchetto+" "+"23"+" "+percorsoFtp+" "+vers+" "+nuova.getObjectProxy().getProxy()+" "+nuova.getObjectProxy().getServerProxy()+" "+nuova.getObjectProxy().getPortaProxy()+" "+nuova.getObjectProxy().getUserProxy()+" "+nuova.getObjectProxy().getPassProxy());
								Runtime.getRuntime().exec(istruzione);
								System.exit(4);
							}
						} else JOptionPane.showMessageDialog (new JFrame(),"Nel sito non è presente una nuova versione ");
					} catch(Exception ex) {ex.printStackTrace();}
            }
        } catch(IOException ex) {ex.printStackTrace();}
	}
}
