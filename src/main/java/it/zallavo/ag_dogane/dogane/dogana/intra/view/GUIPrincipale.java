/*
 * Builds the main window: a toolbar and menu bar filled by BarraMenu, and a horizontal split pane
 * whose left side takes a tree and whose right side takes the current presentation panel. The
 * three controllers are handed to BarraMenu, and the main one also handles window closing and F1
 * help. addPresentazione clears menuAttivo and pulisci sets it again; F1 help is offered only
 * while it is set. visualizza attaches the main panel and shows the frame, centring it only on
 * first display. setMenuVisibility and setFirmaVisibility enable menu entries by their position.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreGestoreUtenti;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JWindow;
import javax.swing.KeyStroke;

public class GUIPrincipale extends JFrame implements IContainerAlbero {

	/**
	 * Frame size in pixels, also used as the split pane's preferred size and for centring the
	 * frame.
	 */
	private final static int WIDTH = 800;
	private final static int HEIGHT = 600;
	private JSplitPane splitPane;
	private JPanel pannelloAlbero;
	private JPanel pannelloDx;
	private JPanel pannelloPrincipale;
	private JPanel container;
	private IControllorePrincipale myController;
	private IControlloreAnagrafica myControllerObbligato;
	private IControlloreGestoreUtenti myControllerGestoreUtenti;
	private JMenuBar menuBar;
	/**
	 * True while no presentation panel fills the right side; both F1 paths check it before opening
	 * help.
	 */
	private boolean menuAttivo = true;

	
	public GUIPrincipale(IControllorePrincipale myController, IControlloreAnagrafica myControllerObbligato, IControlloreGestoreUtenti myControllerGestoreUtenti) {
		super("Intr@Web");
		this.myController = myController;
		this.myControllerObbligato = myControllerObbligato;
		this.myControllerGestoreUtenti = myControllerGestoreUtenti;
		// init must follow the field assignments above, because it passes these controllers to
		// BarraMenu and the close listener uses myController.
		init();	
		addKeyListener(new F1HelpListener());
		// Key presses reach the focused component, not the frame: the root pane binding hears F1
		// while any component of the frame has the focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "Help");
		getRootPane().getActionMap().put("Help", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (menuAttivo)
					GUIPrincipale.this.myController.viewHelp("Introduzione.index");
			}
		});
	}
	
	/**
	 * Sets only the icon: init does not run, so splitPane, menuBar and pannelloPrincipale stay
	 * null.
	 */
	public GUIPrincipale(Image image)
	{
		setIconImage(image);
	}
	
	private void init() {
		setIconImage(Resources.Icons.browserZallavo.getImage());
		
		setSize(new Dimension(WIDTH, HEIGHT));
		// Closing is routed to the controller's esci(0) rather than letting the frame dispose
		// itself.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				myController.esci(0);
			}
		});
		menuBar = new JMenuBar();
		JToolBar toolbar = new JToolBar();
		// BarraMenu fills toolbar and menuBar while it is constructed; the instance itself is not
		// kept.
		new BarraMenu(toolbar, menuBar, myController, myControllerObbligato, myControllerGestoreUtenti);
		this.setJMenuBar(menuBar);
		pannelloPrincipale = new JPanel(new BorderLayout());
		pannelloPrincipale.add(toolbar, BorderLayout.NORTH);
		pannelloAlbero = new JPanel(new BorderLayout());
		pannelloDx = new JPanel(new BorderLayout());
		// The tree panel holds the left side only until addAlbero puts the real tree there.
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,pannelloAlbero,pannelloDx);
		setSplitPane();
		pannelloPrincipale.add(splitPane);
	}

	public void pulisci() {
		// Replaces the right side with an empty panel and turns F1 help back on.
		container = new JPanel();
		splitPane.setRightComponent(container);
		this.menuAttivo = true;
	}
	
	public void visualizzaElenco() {
	}

	public void addPresentazione(JPanel pannelloEsterno) {
		// Turns F1 help off while the panel is shown; the scroll pane lets contents larger than
		// the right side scroll.
		this.menuAttivo = false;
		JScrollPane scroll = new JScrollPane(pannelloEsterno);
		scroll.setVisible(true);
		splitPane.setRightComponent(scroll);
		visualizza();
		// Focus is requested after visualizza has made the frame visible.
		pannelloEsterno.requestFocus();
	}
	
	/**
	 * Unlike pulisci, this leaves menuAttivo unchanged.
	 */
	public void nascondiPresentazione() {
		pannelloDx = new JPanel();
		splitPane.setRightComponent(pannelloDx);
	}
	
	private void setSplitPane() {
		splitPane.setPreferredSize(new Dimension(WIDTH,HEIGHT));
		// Keeps the divider from squeezing the right side below 700 px, for as long as pannelloDx
		// is still the right component.
		pannelloDx.setMinimumSize(new Dimension((700),HEIGHT)); 
		splitPane.setOneTouchExpandable(true);
	}

	public void addAlbero(Component pAlbero) {
		splitPane.setLeftComponent(pAlbero);
		visualizza();
	}

	/**
	 * Safe to call repeatedly: re-adding pannelloPrincipale to the same content pane moves it
	 * instead of duplicating it, and every call resets the divider to 20% of the width.
	 */
	public void visualizza() {
		getContentPane().add(pannelloPrincipale);
		splitPane.setDividerLocation(0.2);
		// Centring happens only before the frame is first shown, so later calls keep the position
		// the user moved it to.
		if (!isVisible())
			this.setLocation(GUIPrincipale.getOrigine(WIDTH,HEIGHT));
		this.setVisible(true);
	}

	/**
	 * Centres a pWidth by pHeight box on the screen of a new JWindow's graphics configuration; a
	 * 1280x1024 screen with 800x600 gives (240, 212). If the screen is smaller in either
	 * dimension, the origin is (0,0).
	 */
	public static Point getOrigine(int pWidth, int pHeight) {
		JWindow win = new JWindow();
		Rectangle screenDimensions = win.getGraphicsConfiguration().getBounds();
		double screenWidth = screenDimensions.getWidth();
		double screenHeight = screenDimensions.getHeight();
		if (screenWidth < pWidth || screenHeight < pHeight)
			return new Point(0,0);
		else 
			return new Point((int)((screenWidth - pWidth)/2.0), (int)((screenHeight-pHeight)/2.0));
	}
	
	/**
	 * Row i drives menu i of the bar, so there must be no more rows than menus. Entry 0 enables
	 * the menu itself, then the running index j walks the remaining entries in item order. Plain
	 * items and most submenus take one entry each; the submenus at (menu 5, item 4), (5, 2) and
	 * (1, 3) take one entry for themselves and then one for each non-null child item. The array
	 * layout must therefore match the menu structure exactly.
	 */
	public void setMenuVisibility(boolean[][] menuVisibility) {
		for (int i = 0; i < menuVisibility.length; i++) {
			JMenu menu = menuBar.getMenu(i);
			menu.setEnabled(menuVisibility[i][0]);
			int j = 1;
			int numItems = menu.getItemCount();
			for (int k = 0; k < numItems; k++) {
				// getItem returns null for separators, which then match neither branch and consume
				// no entry.
				if (menu.getItem(k) instanceof JMenu) {
					// only these submenus have their own items enabled one by one
					if (!(((i==5)&&(k==4 || k==2)) || ((i==1)&&(k==3))))  {
						((JMenu)menu.getItem(k)).setEnabled(menuVisibility[i][j]);
						j++;
					} else {
						((JMenu)menu.getItem(k)).setEnabled(menuVisibility[i][j]);
						j++;
						JMenu submenu = (JMenu)menu.getItem(k);
						int f = submenu.getItemCount();
						for (int g=0; g < f; g++) {
							JMenuItem curr = submenu.getItem(g);
							// Null children are skipped without advancing j.
							if (curr != null) {
								curr.setEnabled(menuVisibility[i][j]);
								j++;
							}
						}
					}
				} else if (menu.getItem(k) instanceof JMenuItem) {
					menu.getItem(k).setEnabled(menuVisibility[i][j]);
					j++;
				}
			}
		}
	}

	 /**
	  * Targets item 2 of menu 6 by position, so it follows whatever BarraMenu places there.
	  */
	 public void setFirmaVisibility(boolean visibile) {
		 JMenu menu = menuBar.getMenu(6);
		 JMenuItem item = menu.getItem(2);
		 item.setEnabled(visibile);
	 }
		
	private class F1HelpListener extends KeyAdapter {

		public void keyPressed(KeyEvent e) {
			// F1 help works only while no presentation panel is showing.
			if (GUIPrincipale.this.menuAttivo && e.getKeyCode() == KeyEvent.VK_F1)
				myController.viewHelp("Introduzione.index");
		}
		
	}
	 
}
