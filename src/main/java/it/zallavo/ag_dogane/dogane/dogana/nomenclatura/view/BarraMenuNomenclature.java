/*
 * Fills a given menu bar with File, Ricerca, Consulta and Help menus, in that order, and adds
 * matching buttons to a given toolbar. Every menu item is built from an anonymous AbstractAction
 * that calls one method on the controller passed to the constructor. The toolbar buttons are
 * created from those same Action objects. The instance keeps only the controller, which the
 * actions reach through the enclosing object.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view;

import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class BarraMenuNomenclature {

	/**
	 * Controller che esegue le azioni del menu
	 */
	private ControlloreNomenclatura controller;

	/**
	 * Separatore
	 */
	private static final Dimension SEPARATOR_DIM = new Dimension(20, 5);

	/**
	 * Both the menu bar and the toolbar are filled in place, so the caller must place them in a
	 * window itself.
	 */
	public BarraMenuNomenclature(ControlloreNomenclatura controller, JMenuBar menuBar, JToolBar bar) {
		this.controller = controller;
		createMenu(bar, menuBar);
	}

	private void createMenu(JToolBar bar, JMenuBar menu) {

		/*
		 * Menu File
		 */
		menu.add(menuFile(bar));

		/*
		 * Menu Ricerca
		 */
		menu.add(menuRicerca(bar));

		/*
		 * Menu Consulta
		 */
		menu.add(menuConsulta(bar));

		/*
		 * Menu Help
		 */
		menu.add(menuHelp(bar));

		// Fixes the toolbar so it cannot be dragged out of its container.
		bar.setFloatable(false);
	}

	/*
	 * Costruzione del menu File (stampa, esportazione e uscita)
	 */
	private JMenu menuFile(JToolBar bar) {
		/* menu */
		JMenu menu = new JMenu("File");
		menu.setMnemonic(KeyEvent.VK_F);

		JMenuItem jmenuitem = null;
		JButton button = null;
		/* stampa */
		jmenuitem = menu.add(new AbstractAction("Stampa testi selezionati", Resources.Icons.Stampa) {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Prints the texts currently selected, through the controller.
				controller.printNomenclatureSelezionateIText();
			}
		});
		jmenuitem.setMnemonic(KeyEvent.VK_S);
		// JToolBar.add(Action) creates a button bound to the same Action, so text, icon and
		// enabled state stay in step between the menu item and the button.
		button = bar.add(jmenuitem.getAction());
		// Puts the label to the left of the icon, centred vertically.
		button.setVerticalTextPosition(SwingConstants.CENTER);
		button.setHorizontalTextPosition(SwingConstants.LEFT);
		button.setToolTipText("Stampa");

		/* Esporta */
		jmenuitem = menu.add(new AbstractAction("Esporta testi selezionati", Resources.Icons.esporta) {
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.export();
			}
		});
		jmenuitem.setMnemonic(KeyEvent.VK_E);
		button = bar.add(jmenuitem.getAction());
		button.setVerticalTextPosition(SwingConstants.CENTER);
		button.setHorizontalTextPosition(SwingConstants.LEFT);
		button.setToolTipText("Esporta Testi");

		// Separates the File buttons from the search button added next by menuRicerca.
		bar.addSeparator(SEPARATOR_DIM);

		/* esci */
		jmenuitem = menu.add(new AbstractAction("Esci") {
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.esci();
			}
		});
		jmenuitem.setMnemonic(KeyEvent.VK_E);

		return menu;
	}

	/*
	 * Costruzione del menu Consulta (Testi introduzione e note)
	 */
	private JMenuItem menuConsulta(JToolBar bar) {
		/* menu */
		JMenu menu = new JMenu("Consulta");
		menu.setMnemonic(KeyEvent.VK_C);

		JMenuItem jmenuitem = null;
		JButton button = null;

		/* testi introduzione */
		jmenuitem = menu.add(new AbstractAction("Testi di Introduzione", Resources.Icons.testiIntroduzione) {
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.apriPannelloTestiIntroduzione();
			}
		});
		jmenuitem.setMnemonic(KeyEvent.VK_T);

		button = bar.add(jmenuitem.getAction());
		// These two buttons keep the toolbar's default text position, unlike the File and Ricerca
		// buttons.
		button.setToolTipText("Visualizza Testi Introduzione");

		/* note capitoli */
		jmenuitem = menu.add(new AbstractAction("Note - Testi Sezioni e Capitoli", Resources.Icons.visualizzaNoteCapitoli) {
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.apriPannelloNoteCapitoli();
			}
		});
		jmenuitem.setMnemonic(KeyEvent.VK_N);

		button = bar.add(jmenuitem.getAction());
		button.setToolTipText("Note - Testi Sezioni e Capitoli");

		bar.addSeparator(SEPARATOR_DIM);

		return menu;
	}

	/*
	 * Costruzione del menu Ricerca (testo libero)
	 */
	private JMenuItem menuRicerca(JToolBar bar) {
		/* menu */
		JMenu menu = new JMenu("Ricerca");
		menu.setMnemonic(KeyEvent.VK_R);

		JMenuItem jmenuitem = null;
		JButton button = null;

		/* ricerca libera */
		jmenuitem = menu.add(new AbstractAction("Testo libero", Resources.Icons.ricercaLibera) {
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.apriPannelloRicercaLibera();
			}
		});
		jmenuitem.setMnemonic(KeyEvent.VK_T);

		button = bar.add(jmenuitem.getAction());
		button.setVerticalTextPosition(SwingConstants.CENTER);
		button.setHorizontalTextPosition(SwingConstants.LEFT);
		button.setToolTipText("Ricerca per testo libero");

		/* - - - - - - - - - - - separatore - - - - - - - - - */
		bar.addSeparator(SEPARATOR_DIM);
		return menu;
	}

	private JMenuItem menuHelp(JToolBar bar) {
		JMenu menu = new JMenu("Help");
		menu.setMnemonic(KeyEvent.VK_H);

		/* aiuto */
		AbstractAction aa = new AbstractAction("Aiuto") {
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.viewHelp("VisualizzaNomenclatura.index");
			}
		};
		JMenuItem item = menu.add(aa);
		item.setMnemonic(KeyEvent.VK_A);
		return menu;
	}

}
