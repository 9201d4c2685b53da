/*
 * Runs a Swing window that starts and hosts the application's RMI server and reports each start-up
 * step in a status text area. The constructor stops if another instance holds the lock file,
 * removes a leftover update folder, builds and shows the window, and then calls avviaServer.
 * avviaServer reads the XML server configuration into a shared static bean and reconciles the
 * stored IP address with the machine's. It then starts two database connection threads, creates
 * the RMI registry on the configured port, installs a security manager and binds the remote
 * facade. The public static text helpers let other classes append to, or overwrite the end of, the
 * same status area.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.bean.server.BeanConfigurazioneServer;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.server.DomainFacadeFactoryImpl;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.ThreadConnectionDBDati;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.ThreadConnectionDBServizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ImportaIntraDb;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.agenziadogane.intraweb.utility.AutoUpgrade;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;
import it.zallavo.agenziadogane.intraweb.utility.IPAdressUtility;
import it.zallavo.agenziadogane.intraweb.utility.LockApplicazione;
import it.zallavo.agenziadogane.intraweb.utility.ManagerFileXML;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.PaneProxy;
import it.zallavo.agenziadogane.intraweb.utility.Resources;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;
import it.zallavo.agenziadogane.intraweb.utility.VersioneDB;
import it.zallavo.agenziadogane.intraweb.utility.ZipUtility;
import it.zallavo.agenziadogane.intraweb.utility.view.IntraUIManager;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.rmi.ConnectException;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.registry.LocateRegistry;
import java.util.Date;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The status area and the configuration bean are static fields, so a second instance of this frame
 * would replace the first one's references.
 */
public class PaneAvviaServer extends JFrame
 {

 private JScrollPane scrollPaneViewStatus = null;
 
 /**
  * Static so that addText, addTextLine and addTextSamePosition can write to it without a frame
  * reference; it stays null until creaElementi runs, and those helpers throw a
  * NullPointerException before then.
  */
 private static JTextArea textAreaViewStatus = null;
 
 private PaneText txtIndirizzoIP = null;
 
 private JPanel pnlTextView = null;
 
 private JPanel pnlViewStatus = null;
 
 private JPanel pnlLogo = null;
 
 private JButton btnAvviaArresta = null;
 
 private PaneDueBottoni bottoni = null;
 
 private JPanel container = null;
 
 /**
  * Set to this in visualizza and used as the parent of the confirmation dialogs in
  * chiudiApplicazione and aggiornaOnline.
  */
 private JFrame thisPane = null;
 
 /**
  * Replaced by letturaImpostazioniServer and then changed in place by
  * registraIndirizzoIPLocalHost; it is null until the first settings read, and
  * getBeanImpostazioniServer returns null before that.
  */
 private static BeanConfigurazioneServer beanConfigurazioneServer = null;
 
 /**
  * Proxy settings window, created hidden in creaElementi and shown from the Connessione menu item;
  * both online update methods read the proxy flag, host, port and credentials from it.
  */
 private PaneProxy nuova = null;

  /**
   * Construction does all the work, including starting the server, so main only creates the frame.
   */
  public static void main(String[] args)
   { new PaneAvviaServer(); }


  public PaneAvviaServer()
   {
    super();
     
    // UI defaults are set before any component or dialog exists, so even the duplicate-instance
    // warning uses them.
    IntraUIManager.initUIManager();
    
    // Exits with status 0 before any window is built when checkAltraIstanza reports another
    // running instance.
    if (checkAltraIstanza() == true)
     { System.exit(0); }
    
    // The folder named by Costanti.PATH_APPLICATION_UPDATE is removed recursively at every start,
    // if present.
    File dir = new File(Costanti.PATH_APPLICATION_UPDATE);
    
    if (dir.exists())
     { deleteDir(dir); }
    
    setIconImage(new ImageIcon(Costanti.PATH_ASSOLUTO_FILE_ICONA_DOGANE_SERVER).getImage());
    
    setTitle("Intr@Web Server 24.0.0.2");
    
    setResizable(false);
    
    // The close button does nothing by itself; the Terminator listener added below turns it into a
    // confirmed exit.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    
    creaElementi();
    
    costruisciPane();
    
    visualizza();
    
    addWindowListener(new Terminator());
   
   // The start button is disabled before the automatic start, so it cannot launch a second start
   // while this one runs.
   bottoni.getBottone(0).setEnabled(false);
    
    // The server start runs inside the constructor after the window is visible, so each status
    // line can be seen as it is written.
    avviaServer();
   }
  
  
  
  /**
   * Builds every component and lays them out in one GridBagLayout column: logo in row 0, status
   * area in row 1, IP field in row 2 anchored left, buttons in row 3. A single GridBagConstraints
   * object is reused for all rows, which works because setConstraints stores a copy of it.
   */
  private void creaElementi()
   {
    JLabel logo = new JLabel(new ImageIcon(Costanti.PATH_ASSOLUTO_FILE_LOGO_DOGANE_SERVER));
   
    pnlLogo = new JPanel();
    pnlLogo.add(logo);
     
    // 14 rows by 30 columns; it is read-only to the user and is written only through the static
    // helpers.
    textAreaViewStatus = new JTextArea(14,30);
    textAreaViewStatus.setEditable(false);
    
    scrollPaneViewStatus = new JScrollPane();
    scrollPaneViewStatus.setViewportView(textAreaViewStatus);
     
    pnlTextView = new JPanel();
    pnlTextView.add(scrollPaneViewStatus);
     
    txtIndirizzoIP = new PaneText("    Indirizzo IP Server",15,122);
    txtIndirizzoIP.setDocument(CheckDocument.fixedDocumentSenzaSpazi(20));
    // The IP field is display only; avviaServer fills it from the configuration bean after the
    // binding step.
    txtIndirizzoIP.setEditable(false);
    
    // Button 0 (Avvia server) runs actionOk and button 1 (Chiudi) runs actionChiudi; these indices
    // are also used in the constructor and in actionOk.
    bottoni = new PaneDueBottoni("Avvia server","Chiudi",actionOk(),actionChiudi());
    bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE,250));
    bottoni.getBottone(0).setToolTipText("Avvia Intr@Web Server");
    bottoni.getBottone(1).setToolTipText("Chiude Intr@Web Server");
     
    pnlViewStatus = new JPanel();
    GridBagLayout gbLayout = new GridBagLayout();
    GridBagConstraints gbConstraints = new GridBagConstraints();
     
    pnlViewStatus.setLayout(gbLayout);
     
    //posizione del logo
    gbConstraints.gridx = 0;
    gbConstraints.gridy = 0;
    gbConstraints.anchor = GridBagConstraints.CENTER;
    gbLayout.setConstraints(pnlLogo,gbConstraints);
    pnlViewStatus.add(pnlLogo);
     
    //posizione della textarea
    gbConstraints.gridx = 0;
    gbConstraints.gridy = 1;
    gbConstraints.anchor = GridBagConstraints.CENTER;
    gbLayout.setConstraints(pnlTextView,gbConstraints);
    pnlViewStatus.add(pnlTextView);
     
    //posizione text indirizzo IP Server
    gbConstraints.gridx = 0;
    gbConstraints.gridy = 2;
    gbConstraints.anchor = GridBagConstraints.WEST;
    gbLayout.setConstraints(txtIndirizzoIP,gbConstraints);
    pnlViewStatus.add(txtIndirizzoIP);
     
    //posizione avvia/arresta server
    gbConstraints.gridx = 0;
    gbConstraints.gridy = 3;
    gbConstraints.anchor = GridBagConstraints.CENTER;
    gbLayout.setConstraints(bottoni,gbConstraints);
    pnlViewStatus.add(bottoni);
    
    createMenuBar();
      
    // The proxy window has to exist before any update menu action runs, because those actions read
    // its settings.
    nuova = new PaneProxy("connessione");
   }
  
  
   /**
    * Wraps the status panel in a bordered vertical box inside a plain container panel; visualizza
    * then adds the container to the content pane.
    */
   private void costruisciPane()
    {
     JPanel pnlLinea = new JPanel();
     pnlLinea.setLayout(new BoxLayout(pnlLinea,BoxLayout.Y_AXIS));
     pnlLinea.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
     pnlLinea.add(pnlViewStatus);   
    
     container = new JPanel();
     container.add(pnlLinea);
    }
  
   
   
  private void visualizza()
   {
    //visualizzo la finestra
    this.getContentPane().add(container);
    
    this.setSize(390,489);
    
    MetodiUtili.centerWindow(this);
    
    thisPane = this;
    
    this.setVisible(true);
   }  
   
  
  
  /**
   * Deletes a file or a whole directory tree depth-first, printing each child name to standard
   * output. It stops and returns false at the first child that cannot be deleted, leaving the rest
   * in place. Otherwise the result is that of deleting dir itself, so it is also false when dir
   * does not exist.
   */
  public static boolean deleteDir(File dir) 
   {
    if (dir.isDirectory()) 
     {
      String[] children = dir.list();
      
      for (int i=0; i<children.length; i++) 
       {
        System.out.print("Elimino: "+children[i]+"... ");
        boolean success = deleteDir(new File(dir, children[i]));
        
        if (!success) 
         { return false; }
        
        System.out.println("OK");
       }
     }
    
    return dir.delete();
  }
   
  

  
   /**
    * Appends text as a new line. The existing text is trimmed first, which drops the previous
    * trailing newline, and one newline then separates old and new; the result always ends in a
    * newline. For example, "AVVIO...\n" plus "Lettura" becomes "AVVIO...\nLettura\n". A blank area
    * gets no leading newline.
    */
   public static void addTextLine(String text)
    {
     StringBuffer buf = new StringBuffer("");
     
     if (!(textAreaViewStatus.getText().trim().equals("")))
      {
       buf.append(textAreaViewStatus.getText().trim());     
       buf.append("\n");
      } 
     
     buf.append(text);
     buf.append("\n");
     textAreaViewStatus.setText(buf.toString());
     
    }
   
   
   /**
    * Continues the last line. The existing text is trimmed, which removes the trailing spaces and
    * newline left by addTextLine, and text is joined directly. So "Lettura impostazioni server in
    * corso... \n" plus " OK" gives "Lettura impostazioni server in corso... OK", which is why
    * callers pass " OK" with its own leading space.
    */
   public static void addText(String text)
    {
     StringBuffer buf = new StringBuffer("");
     buf.append(textAreaViewStatus.getText().trim() + text);
     textAreaViewStatus.setText(buf.toString());
    }
   
   
   
   //sostituisce gli ultimi due caratteri del testo con il valore passato
   public static void addTextSamePosition(String text)
    {
     // Always removes exactly two characters, whatever the width of the value written, so only
     // values that StringUtility.fillZeri returns two characters long are fully overwritten by the
     // next call. An area holding fewer than two characters makes substring throw
     // StringIndexOutOfBoundsException.
     StringBuffer buf = new StringBuffer("");
     String strAux = textAreaViewStatus.getText();
     String text2 = strAux.substring(0,strAux.length()-2);
     StringBuffer rif = new StringBuffer(text2);
     rif.append(StringUtility.fillZeri(2,text));
     textAreaViewStatus.setText(rif.toString());
    }
   
   
   
   
   /**
    * Runs the whole start-up sequence on the calling thread, writing one status line per step and
    * completing each with " OK". The settings must be read before anything else, because the
    * registry port and the IP field come from the bean. Any failure jumps to a catch block, which
    * logs it and prints an error line; steps already completed stay in place.
    */
   private void avviaServer()
    {
     try
      {
       // The cursor is reset to the default on the success path and in both catch blocks.
       setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));  
      
       addText(new Date().toString());
       
       addTextLine("AVVIO SERVER Intr@Web 24.0.0.2 IN CORSO...");
       
       
       addTextLine("Lettura impostazioni server in corso... ");
       update(getGraphics());  //anche qui per permettere il refresh della textarea
       // Replaces the static bean with a fresh one read from the XML file, so each start reads the
       // configuration again.
       letturaImpostazioniServer();
       
       //se necessario registra sul files di config l'IP della macchina attuale
       registraIndirizzoIPLocalHost();
       
      
       update(getGraphics());  //vado ad aggiornare il video per vedere scritto OK
       addText(" OK");
      
      
       // Both database connection threads are started and not joined; the only wait after them is
       // the fixed countdown in cicloAttesa.
       new ThreadConnectionDBDati().start();
       new ThreadConnectionDBServizio().start();
            
       addTextLine("Creazione dell'RMI Registry in corso... ");
       update(getGraphics());  //anche qui per permettere il refresh della textarea
       
       // Creates a registry inside this JVM on the RMI port parsed from the configuration; the
       // call throws if that port cannot be used.
       LocateRegistry.createRegistry(getBeanImpostazioniServer().getPortaRMI());   
       
       update(getGraphics());  //vado ad aggiornare il video per vedere scritto OK
       addText(" OK");
     
      
     
       addTextLine("Impostazioni livello sicurezza in corso... ");
       // The policy name is relative, so it is looked up from the current working directory; the
       // property is set before the security manager is installed.
       System.setProperty("java.security.policy","intraweb.policy");
       System.setSecurityManager(new RMISecurityManager());
       addText(" OK");
    
    
       addTextLine("Binding nel RMI Registry in corso... ");
       DomainFacadeFactoryImpl servizioStub = new DomainFacadeFactoryImpl();
       
       // rebind replaces any object already bound under this name, so an existing binding does not
       // make the step fail.
       String key = "KEY_INTRAWEB";
       try
        { Naming.rebind(key,servizioStub); } 
       catch (Throwable e) //se si verifica un qualsiasi errore aspetta il tempo imposto...
        { 
         Thread.sleep(3000L);  //...e riprova a fare il rebind
         // A second failure is not caught here and ends the start-up in the outer catch blocks.
         Naming.rebind(key,servizioStub);
        } 
       addText(" OK");    
     
      
     
       // Shows the address only after registraIndirizzoIPLocalHost has had the chance to replace
       // it.
       txtIndirizzoIP.set(beanConfigurazioneServer.getIndirizzoIP());    
        
     
       addTextLine("Creazione dei server dei database in corso...  ");
      
       // Shows a countdown of about 61 seconds at the end of the line just written; see
       // cicloAttesa.
       cicloAttesa();
    
       // Overwrites the last two characters of the countdown with " OK" as returned by fillZeri.
       addTextSamePosition(" OK");
     
       setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));  
    
       addTextLine("SERVER Intr@Web 24.0.0.2 PRONTO");
   
      }
     catch (ConnectException ce)
      {
       // A ConnectException gets the same cursor reset and logging as other failures, but its
       // status line omits the exception message.
       setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));  
       GestoreEccezioni errori = new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER);
       // Both catch blocks log under the same fixed method label, so the log does not show which
       // step failed.
       errori.scriviErroreSuLogErr("it.zallavo.ag_dogane.dogane.dogana.intra.controller.server.IntraWebServer.main()",ce);
       addTextLine("ERRORE DURANTE LA FASE DI START-UP DEL SERVER ! AAA");
       addTextLine("Per i dettagli consultare il file di log:" + Costanti.PATH_ASSOLUTO_FILE_LOG_ER_SERVER);
      }
     catch (Throwable e)
      {
       setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));     
       GestoreEccezioni errori = new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER);
       errori.scriviErroreSuLogErr("it.zallavo.ag_dogane.dogane.dogana.intra.controller.server.IntraWebServer.main()",e);
       addTextLine("ERRORE DURANTE LA FASE DI START-UP DEL SERVER ! BBB::" + e.getMessage());
       addTextLine("Per i dettagli consultare il file di log:" + Costanti.PATH_ASSOLUTO_FILE_LOG_ER_SERVER);
      }
    }
   
   
   
   /**
    * Reconciles the configured IP with the one detected on this machine and saves any change to
    * the XML file through scriviIP. A detected address replaces a non-empty configured one that
    * differs from it, ignoring case and surrounding spaces, and it also fills an empty one. When
    * nothing is detected the configured value is kept; only if it is empty as well is the user
    * asked to type one, and cancelling ends the application. Detection errors are ignored and
    * count as nothing detected; all other errors propagate to avviaServer.
    */
   private void registraIndirizzoIPLocalHost() throws Throwable
    {
     String indirizzo = "";
     
     //tramite la classe IPAdressUtility cerco di recuperare l'indirizzo IP locale
     try
      {
       // Detection is called twice, once for the null test and once for the value; a null result
       // leaves the address empty.
       if (IPAdressUtility.getIPAdress() != null)
        { indirizzo = IPAdressUtility.getIPAdress(); } 
      }
     catch (Throwable e){}
      
     try
      {
       //se è riuscito a trovare un indirizzo
       if (!(indirizzo.trim().equals("")))
        { 
         //controlla se è lo stesso IP scritto sul file... altrimenti lo aggiorna 
         if (!(beanConfigurazioneServer.getIndirizzoIP().trim().equals("")))
          { 
           if (!(indirizzo.trim().equalsIgnoreCase(beanConfigurazioneServer.getIndirizzoIP().trim())))
            { 
             //aggiorno sia il file xml che il bean
             beanConfigurazioneServer.setIndirizzoIP(indirizzo.trim());
             scriviIP(beanConfigurazioneServer.getIndirizzoIP());
            }  
          }
         else //se il file xml non conteneva un indirizzo ip scrivo questo (letto dal sistema)
          { 
          
           beanConfigurazioneServer.setIndirizzoIP(indirizzo.trim());
           scriviIP(beanConfigurazioneServer.getIndirizzoIP());
          }  
        }
       else //se non è riuscito a trovare nulla di valido nel sistema, 
       	    //guarda se almeno ce ne stava uno nel files di config
        { 	 
         if (beanConfigurazioneServer.getIndirizzoIP().trim().equals(""))          
          //se questo non c'era allora chiede all'utente di digitarlo e lo valorizza sul file di config  
	  { 
	   PaneCreateIPAdress nuova = new PaneCreateIPAdress();
	   if (nuova.isPressioneTastoAnnulla() == true)
	    { 
	     MsgView.warning("ATTENZIONE: scegliendo annulla si e' deciso di\n"+
                             "non registrare l'indirizzo IP !\n" +
                             "L'applicazione verra' terminata.");
	     System.exit(0);
	    }
	   // The typed address is stored as returned, without the trimming applied to a detected one.
	   String indirizzoIP = nuova.getIPAdressDigitato();
	    
           beanConfigurazioneServer.setIndirizzoIP(indirizzoIP);
	   scriviIP(beanConfigurazioneServer.getIndirizzoIP());
	  }     
        }
      }
     catch (Throwable e){ throw e; }
    } 
   
   
   
   /**
    * Rewrites the config file with a new value for the indirizzoipserver node. The whole file is
    * read, the node is changed in the DOM, and the serialized document then replaces the file.
    * When impostaValoreNodo returns false, a Throwable is thrown and nothing is written.
    */
   private void scriviIP(String indirizzo) throws Throwable
    {
     try
      {
       ManagerFileXML xml = new ManagerFileXML(Costanti.PATH_ASSOLUTO_FILE_CONFIG_SERVER);
       //recupero il documento xml
       Document doc = xml.leggiFileXML();
       //individuo il nodo e lo valorizzo con il nuovo valore
       if (!(xml.impostaValoreNodo(doc,"indirizzoipserver",indirizzo)))
        { throw new Throwable("Errore nella registrazione dell'indirizzo IP"); } 
       //salvo le variazioni sul filesystem 
       xml.scaricaBufferSuFile(xml.serializza(doc));
      }
     catch (Throwable e)
      { throw e; }
    }
   
   
   
   /**
    * Reads the server config file into a new bean and stores it in the static field. Because the
    * assignment happens only after parsing succeeds, a failure leaves the previous bean in place.
    */
   private void letturaImpostazioniServer() throws Throwable
    {
     try
      {
       //crea il manager per la gestione del file XML, 
       //inizializzandolo con il path del file di config
       ManagerFileXML xml = new ManagerFileXML(Costanti.PATH_ASSOLUTO_FILE_CONFIG_SERVER);
     
       //lettura del file XML che restituisce il Document
       Document doc = xml.leggiFileXML();
      
       //recupero le informazioni, 
       //e le memorizzo nel bean impostazioni server (beanConfigurazioneServer)
       beanConfigurazioneServer = parserizzaConfigAvvio(doc);
      }
     catch (Throwable e)
      { throw e; }
    } 
   
   
   
   /**
    * The onLaunching flag ignores any further activation that arrives while avviaServer is still
    * running inside this handler.
    */
   private Action actionOk()
    { 
     return new AbstractAction()
      {
       private boolean onLaunching = false;
       public void actionPerformed(ActionEvent e)
        {
         if (!(onLaunching))
          {
           onLaunching = true;  
           
           bottoni.getBottone(0).setEnabled(false);  
           
           avviaServer();
       
           onLaunching = false;
          }
        } 
      };
    }
   
   
   
   /**
    * Uses the same re-entry guard as actionOk around the confirmation; when the user cancels, the
    * flag is cleared and the button works again.
    */
   private Action actionChiudi()
    {
     return new AbstractAction()
      {
       private boolean onLaunching = false;
       public void actionPerformed(ActionEvent e)
        {
         if (!(onLaunching))
          {
           onLaunching = true;  
           
           chiudiApplicazione();
       
           onLaunching = false;
          }
        } 
      };
    }
   
  
   
   /**
    * Ends the JVM with status 0 only when the user confirms with OK; Cancel or closing the dialog
    * does nothing. The RMI server and the database threads end together with the JVM.
    */
   private void chiudiApplicazione()
    {
     if (JOptionPane.showConfirmDialog(thisPane,
				       "ATTENZIONE: premendo il tasto CHIUDI l'applicazione\n" +
	                               "sara' terminata e tutti i client saranno scollegati.\n" +
                                       "Si conferma l'operazione ?",
	                               "Warning",JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)  
      { System.exit(0); } 
    }
   
   
    
    /**
     * Shows a countdown at the end of the status text by repeatedly rewriting its last two
     * characters. The line "Creazione ... in corso...  \n" from addTextLine loses its last space
     * and the newline, and 60 is written, giving "... in corso... 60". Each of the 60 passes then
     * sleeps one second and writes the next value down to 0; after one more second it writes 1.
     * The calling thread is held for 61 seconds in total.
     */
    private void cicloAttesa() throws Throwable
     {
      int contatore = 60;
      addTextSamePosition(String.valueOf(contatore));
      
      for (int s=0;s<60;s++)
       {
        contatore = contatore - 1;
        Thread.sleep(1000L);
        update(getGraphics());  //per permettere che venga visualizzato il ciclo dei numeri
        addTextSamePosition(String.valueOf(contatore));
       }
      Thread.sleep(1000L);
      addTextSamePosition(String.valueOf(1));
     }
    
    
    
  /**
   * Uses the lock file named in Costanti to detect another running instance. A file left behind is
   * deleted first; only if it still exists afterwards is the user warned and true returned, which
   * makes the constructor exit. Otherwise a LockApplicazione object is created before returning
   * false.
   */
  private static boolean checkAltraIstanza()
   {
    //controlla se l'applicazione è già in esecuzione nel sistema
    File fileContatore = new File(Costanti.PATH_ASSOLUTO_FILE_CONTROLLO_ISTANZA);
     
    if (fileContatore.exists())
     {
      //se il file dovesse ancora esistere provo ad eliminarlo
      fileContatore.delete();
      //controllo se continua a sussistere il problema
      if (fileContatore.exists())
       { 
        JOptionPane j = new JOptionPane();
        MsgView.warning("Intr@Web 24.0.0.2 gia' in esecuzione !");
        return true;
       }
     }
    LockApplicazione controlloIstanza = new LockApplicazione();
    return false;
   }
    
    
      
    
  /**
   * Static access to the configuration for other classes; it returns null before the first
   * successful settings read.
   */
  public static BeanConfigurazioneServer getBeanImpostazioniServer()
   { return beanConfigurazioneServer; }
  
  
  
  /**
   * Scans the root element's direct children for elements named connection, matched
   * case-insensitively after trimming, and copies four values from each into the bean, so with
   * several such elements the last one wins. With none, the new bean comes back without these
   * values set. The RMI port is converted with Integer.parseInt, which throws
   * NumberFormatException for a non-numeric value; both database ports are kept as strings.
   */
  private BeanConfigurazioneServer parserizzaConfigAvvio(Document docConfAvvio) throws Throwable
   {
    BeanConfigurazioneServer bean = new BeanConfigurazioneServer();
    
    ManagerFileXML xml = new ManagerFileXML();
    
    try
     {
      NodeList children = docConfAvvio.getDocumentElement().getChildNodes();
      
      if (children == null)
       { new Throwable("Errore nella lettura del file: " + Costanti.PATH_ASSOLUTO_FILE_CONFIG_SERVER); }

      int len = children.getLength();
      
      for (int i=0;i<len;i++)
       { 
        Node child = children.item(i);
        if ((child.getNodeType() == Node.ELEMENT_NODE) && (child.getNodeName().trim().equalsIgnoreCase("connection"))) 
         {
          String indirizzoIP =  xml.recuperaValoreNodo(child.getChildNodes(),"indirizzoipserver");
          String portaRMI =  xml.recuperaValoreNodo(child.getChildNodes(),"portrmi");
          String portaDB_Dati = xml.recuperaValoreNodo(child.getChildNodes(),"portdbdati");
          String portaDB_Servizio = xml.recuperaValoreNodo(child.getChildNodes(),"portdbservizio");
         
          if ((indirizzoIP.trim().equals("")) 
              || (portaRMI.trim().equals("")) 
              || (portaDB_Dati.trim().equals("")) 
              || (portaDB_Servizio.trim().equals(""))
              || (!(MetodiUtili.isNumeric(portaRMI)))  
              || (!(MetodiUtili.isNumeric(portaDB_Dati)))
              || (!(MetodiUtili.isNumeric(portaDB_Servizio))))
           { new Throwable("Errore nella lettura del file: " + Costanti.PATH_ASSOLUTO_FILE_CONFIG_SERVER); }
          
          bean.setIndirizzoIP(indirizzoIP);
          bean.setPortaRMI(Integer.parseInt(portaRMI));
          bean.setPortaDBDati(portaDB_Dati);
          bean.setPortaDBServizio(portaDB_Servizio);
         }
       }
      
      return bean;
     }
    catch (Throwable e)
     { throw e; }
   } 
   

  /**
   * Checks online for a newer server build and, when one exists and the user confirms, starts the
   * external updater in a new JVM and exits with status 4. Proxy settings come from the
   * Connessione window. In the language dialog the first option maps to the _it updater and any
   * other result, including closing the dialog, to _de; choosing ITALIANO, for example, passes
   * intra_serv_it. Exceptions from the check or the launch are printed and the application keeps
   * running.
   */
  private void aggiornaOnline() {

		String proxy;
		// AutoUpgrade receives the proxy flag as the text true or false.
		if (nuova.getObjectProxy().getProxy())
			proxy = "true";
		else
			proxy = "false";

		AutoUpgrade update = new AutoUpgrade(
				"intra",
				"23",
				"ftp://ftp.aggiornamenti.example//pub//swintrastat_2013//server//",
				"240002", proxy, nuova.getObjectProxy()
						.getServerProxy(), nuova.getObjectProxy().getPortaProxy(), nuova.getObjectProxy().getUserProxy(), nuova
						.getObjectProxy().getPassProxy());
		String platformToUse = "intra_serv";
		String jarToExecute;
		Object[] possibilities = { "ITALIANO", "TEDESCO" };
		int valore = JOptionPane
				.showOptionDialog(
						new JFrame(),
						"ATTENZIONE in che lingua si vuole aggiornare l'applicazione ?",
						"Warning", JOptionPane.DEFAULT_OPTION,
						JOptionPane.WARNING_MESSAGE, null, possibilities,
						possibilities[0]);

		if (valore == 0) {
			System.out.println("ITALIANO");
			jarToExecute = platformToUse + "_it";
		} else {
			System.out.println("TEDESCO");
			jarToExecute = platformToUse + "_de";
		}
		try {
			if (update.check()) {

				if (JOptionPane.showConfirmDialog(
						thisPane,
						"ATTENZIONE l'applicazione verrà chiusa per poter essere aggiornata alla versione "
								+ update.getVer() + "\n" + "Continuare ?",
						"Warning", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
					// The command runs the java executable of the jre folder under the working
					// directory, using a Windows-style path. The updater class receives the
					// updater name, the same fixed version fields and every proxy setting as
					// separate arguments joined by single spaces.
					String cmd = new String(
							"\""
									+ System.getProperty("user.dir")
									+ Costanti.FILE_SEPARATOR
									+ "jre\\bin\\java\" -cp \""
									+ Costanti.PATH_APPLICATION
									+ "intrawebupdate.jar\" it.zallavo.agenziadogane.intraweb.utility.AutoUpgrade "
									+ jarToExecute
									+ " "
									+ "23"
									+ " "
									+ "ftp://ftp.aggiornamenti.example//pub//swintrastat_2013//server//"
									+ " " + "240002" + " "
									+ nuova.getObjectProxy().getProxy() + " "
									+ nuova.getObjectProxy().getServerProxy()
									+ " "
									+ nuova.getObjectProxy().getPortaProxy()
                                                                        + " "
                                                                        + nuova.getObjectProxy().getUserProxy()
                                                                        + " "
									+ nuova.getObjectProxy().getPassProxy());

					Runtime.getRuntime().exec(cmd);
					// The updater is not waited for; the application exits with status 4 right
					// after launching it.
					System.exit(4);
				}
			} else {
				JOptionPane.showMessageDialog(thisPane,
						"Nel sito non è presente una nuova versione,versione attuale ");
			}
		} catch (Exception ep) {
			ep.printStackTrace();
		}

	}

	/**
	 * Follows the same flow as aggiornaOnline, but for the database tables. The version from
	 * VersioneDB takes the place of the fixed build number, the intra_db updater name gets the
	 * language suffix, and the dialogs use new frames as parents. An IOException from reading the
	 * version is printed and nothing else happens.
	 */
	private void aggiornaDBonline() {
		try {

			String dbVersion = VersioneDB.getVerByte();

			if (dbVersion != "nd") {

				String proxy;
				if (nuova.getObjectProxy().getProxy())
					proxy = "true";
				else
					proxy = "false";

				AutoUpgrade update = new AutoUpgrade(
						"intra",
						"23",
						"ftp://ftp.aggiornamenti.example//pub//swintrastat_2013//db//",
						dbVersion, proxy, nuova.getObjectProxy()
								.getServerProxy(), nuova.getObjectProxy().getPortaProxy(), nuova.getObjectProxy().getUserProxy(), nuova
								.getObjectProxy().getPassProxy());
				String platformToUse = "intra_db";
				String jarToExecute;

				Object[] possibilities = { "ITALIANO", "TEDESCO" };
				int valore = JOptionPane.showOptionDialog(new JFrame(),
						"ATTENZIONE in che lingua si vogliono aggiornare le tabelle ?",
						"Warning", JOptionPane.DEFAULT_OPTION,
						JOptionPane.WARNING_MESSAGE, null, possibilities,
						possibilities[0]);

				if (valore == 0) {
					System.out.println("ITALIANO");
					jarToExecute = platformToUse + "_it";
				} else {
					System.out.println("TEDESCO");
					jarToExecute = platformToUse + "_de";
				}
				try {
					if (update.check()) {
						if (JOptionPane
								.showConfirmDialog(
										new JFrame(),
										"ATTENZIONE l'applicazione verrà chiusa per poter aggiornare\nle tabelle dell'applicazione alla versione "
												+ update.getVer()
												+ "\n"
												+ "Continuare ?", "Warning",
										JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {

							String cmd = new String(
									"\""
											+ System.getProperty("user.dir")
											+ Costanti.FILE_SEPARATOR
											+ "jre\\bin\\java\" -cp \""
											+ Costanti.PATH_APPLICATION
											+ "intrawebupdate.jar\" it.zallavo.agenziadogane.intraweb.utility.AutoUpgrade "
											+ jarToExecute
											+ " "
											+ "23"
											+ " "
											+ "ftp://ftp.aggiornamenti.example//pub//swintrastat_2013//db//"
											+ " "
											+ dbVersion
											+ " "
											+ nuova.getObjectProxy().getProxy()
											+ " "
											+ nuova.getObjectProxy()
													.getServerProxy()
											+ " "
											+ nuova.getObjectProxy()
													.getPortaProxy()
											+ " "
											+ nuova.getObjectProxy().getUserProxy()
                                                                                        + " "
                                                                                        + nuova.getObjectProxy().getPassProxy());

							Runtime.getRuntime().exec(cmd);
							System.exit(4);

						}

					} else {
						JOptionPane
								.showMessageDialog(new JFrame(),
										"Nel sito non è presente una nuova versione ");

					}
				} catch (Exception ep) {
					ep.printStackTrace();
				}

			}
		} catch (IOException ei) {
			ei.printStackTrace();
		}

	}

  /**
   * Shows the proxy window created in creaElementi; the next online update call reads its current
   * values.
   */
  private void setProxy()
   { nuova.setVisible(true); }

    
  /**
   * Builds the single File menu: offline and online software updates, online table updates, proxy
   * settings, import from an older installation, and Esci after a separator. Esci and the window
   * close button both go through chiudiApplicazione, so both ask for confirmation.
   */
  private void createMenuBar()
   {
    JMenuBar menuBar = new JMenuBar();

    JMenu fileMenu = new JMenu("File");
    fileMenu.setMnemonic('F');
    
    JMenuItem item = fileMenu.add(new AbstractAction("Aggiorna Software")
                         { public void actionPerformed(ActionEvent e) { aggiornaSoftware(); } });
    item.setIcon(null);
    item.setMnemonic('G');
    
     JMenuItem item1 = fileMenu.add(new AbstractAction("Aggiorna Software Online")
                         { public void actionPerformed(ActionEvent e) { aggiornaOnline(); } });
    item1.setIcon(null);
    item1.setMnemonic('O');
    
    JMenuItem item2 = fileMenu.add(new AbstractAction("Aggiorna Tabelle Online..")
                         { public void actionPerformed(ActionEvent e) { aggiornaDBonline(); } });
    item2.setIcon(null);
    item2.setMnemonic('T');
    
    JMenuItem item3 = fileMenu.add(new AbstractAction("Connessione..")
                         { public void actionPerformed(ActionEvent e) { setProxy(); } });
    item3.setIcon(null);
    item3.setMnemonic('C');
    
    
    // Guarded against re-entry like actionOk, so a second activation during an import in progress
    // is ignored.
    JMenuItem fileMenuItem1 = fileMenu.add(new AbstractAction("Importa da Installazione precedente")
    {
    	private boolean onLaunching = false;
     	public void actionPerformed(ActionEvent e)
     	{
     	 if (!(onLaunching))
     	  {
     	   onLaunching = true;  
           
     	   richiestaImportaIntraDb();
       
     	   onLaunching = false;
     	  }
     } 
    });
    fileMenuItem1.setMnemonic('I');
    JSeparator separator = new JSeparator();

    AbstractAction actionExit = new AbstractAction("Esci")
                                 {
                                  public void actionPerformed(ActionEvent e)
                                   { chiudiApplicazione();}
                                 };
    

    fileMenu.add(separator);
    JMenuItem fileMenuItem = fileMenu.add(actionExit);
    fileMenuItem.setIcon(null);
    fileMenuItem.setMnemonic('S');
    menuBar.add(fileMenu);

    setJMenuBar(menuBar);
   
     }
    
  
  /**
   * Unpacks a chosen zip into ./update, then starts the updater jar from there with a 512 MB heap,
   * using the JVM named by lax.nl.current.vm in Intraweb.lax. It then waits five seconds and exits
   * with status 0. Cancel in the chooser does nothing, a failed unpack shows an error, and any
   * exception after unpacking is printed while the application stays open.
   */
  public void aggiornaSoftware()
  {
  	  	
  	JFileChooser fd = new JFileChooser();
  	if(fd.showOpenDialog(this)==JFileChooser.APPROVE_OPTION)
  	{
  		
  		File selFile = fd.getSelectedFile();
  		if(selFile!=null)
  		{
  			if(ZipUtility.decompress(selFile.getPath(),"."+File.separator+"update"+File.separator))
  			{
  				try
  				{
  					FileInputStream fisvm=new FileInputStream("./Intraweb.lax");
  					Properties p=new Properties();
  					p.load(fisvm);
  					if(fisvm!=null)
  						fisvm.close();
  					String vmName=p.getProperty("lax.nl.current.vm");
  					// A JVM path containing a space is wrapped in double quotes unless it already
  					// starts with one; for example C:\Program Files\java.exe becomes "C:\Program
  					// Files\java.exe".
  					if((vmName!=null)&&(vmName.indexOf(" ")>=0)&&(!vmName.startsWith("\"")))
  						vmName="\""+vmName+"\"";
  					String os=System.getProperty("os.name");
  					// On Windows 95 and 98 the command is prefixed with start and uses a backslash
  					// path; every other system runs the JVM directly with a forward-slash path.
  					if(
  						os.equalsIgnoreCase("Windows 98")||
  						os.equalsIgnoreCase("Windows 95")
   					  )
  						Runtime.getRuntime().exec("start "+vmName+" -Xmx512M -jar .\\update\\intrawebupdate.jar");
  					else
  						Runtime.getRuntime().exec(vmName+" -Xmx512M -jar ./update/intrawebupdate.jar");
                                        Thread.sleep(5000L);
  					System.exit(0);
  					
  				} catch(Exception ex) { ex.printStackTrace(); }
  			}
  			else
  				MsgView.error("Errore di decompressione");
  		}
  			
  	}    	
  }
    
    
  /**
   * Opens the server-side selection pane of ImportaIntraDb, passing this frame as the second
   * constructor argument.
   */
  private void richiestaImportaIntraDb()
   { new ImportaIntraDb(null,this).showSelectionPaneServer(); }
  
  
    
  /**
   * Sends the window close button to chiudiApplicazione, because the frame does nothing on close
   * by itself; the same re-entry flag as the button actions ignores repeated close requests while
   * the confirmation is open.
   */
  class Terminator extends WindowAdapter 
   { 
    private boolean onLaunching = false;
    public void windowClosing(WindowEvent e)
     { 
      if (!(onLaunching))
       {
        onLaunching = true;  
           
        chiudiApplicazione();
       
        onLaunching = false;
       }
     }
   }
  
  
 }
