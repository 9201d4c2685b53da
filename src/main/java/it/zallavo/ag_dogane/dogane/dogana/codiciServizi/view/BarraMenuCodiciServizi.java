/*
 * Fills a menu bar and a tool bar with actions that call the service-code controller; the
 * constructor builds everything at once. The print action is one Action object shared by the File
 * menu item and a toolbar button, so both trigger the same controller call.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.controller.ControlloreCodiciServizi;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

public class BarraMenuCodiciServizi
{
	private ControlloreCodiciServizi controller;
	private final static Dimension SEPARATOR_DIM = new Dimension( 20, 5 );

	public BarraMenuCodiciServizi( ControlloreCodiciServizi controller, JMenuBar menuBar, JToolBar toolBar ) {
		this.controller = controller;
	    createMenu( toolBar, menuBar );
	  }
	
	private void createMenu( JToolBar toolBar, JMenuBar menuBar ) {
		menuBar.add( menuFile( toolBar ) );
		menuBar.add( menuHelp( toolBar ) );
		// The toolbar cannot be dragged out of the window.
		toolBar.setFloatable( false );
	}

	private JMenu menuFile( JToolBar toolBar ) {
		JMenu file = new JMenu( "File" );
		file.setMnemonic( KeyEvent.VK_F );
		JButton b;

		// Because the menu item and the toolbar button share this Action, its text, icon and
		// enabled state apply to both.
		Action stampaAction = new AbstractAction( "Stampa testi selezionati", Resources.Icons.Stampa ) {
			public void actionPerformed( ActionEvent e ) {
				controller.printCodiciServiziSelezionatiIText();
			}
		};
		file.add( stampaAction ).setMnemonic( KeyEvent.VK_S );
		b = toolBar.add( stampaAction );
		// The button shows its text vertically centred and to the left of the icon.
		b.setVerticalTextPosition( AbstractButton.CENTER );
		b.setHorizontalTextPosition( AbstractButton.LEFT );
		b.setToolTipText( "Stampa" );
		toolBar.addSeparator( SEPARATOR_DIM );

		// Exit is added only to the File menu, not to the toolbar.
		Action esciAction = new AbstractAction( "Esci" ) {
			public void actionPerformed( ActionEvent e ) {
				controller.esci();
			}
		};
		file.add( esciAction).setMnemonic( KeyEvent.VK_E );
		return file;
	}

	/**
	 * JMenu extends JMenuItem, so the Help menu can be returned under this type and added to the
	 * menu bar.
	 */
	private JMenuItem menuHelp( JToolBar toolBar ) {
		JMenu help = new JMenu( "Help" );

		help.setMnemonic( KeyEvent.VK_H );
		Action aboutAction = new AbstractAction( "Aiuto" ) {
			public void actionPerformed( ActionEvent e ) {
			}
		};
		help.add( aboutAction ).setMnemonic( KeyEvent.VK_A );
		return help;
	}
}
