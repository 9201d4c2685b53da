/*
 * Shows presentations as a single-selection JTree, built from the node tree that the controller's
 * vistaPerIva returns, with a legend label beneath it, and registers itself with the given
 * container. A mouse press selects the node under the pointer. On a presentation leaf it stores
 * the leaf in nodeInfo, opens its front page through the controller and, on a right click, shows a
 * popup chosen by the presentation's state and the user type. On a folder or the root it clears
 * nodeInfo and the right side. setPath finds the leaf whose presentation has the same toString,
 * swaps the given object in and selects it.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControlloreAlbero;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAlbero;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.RendererAlbero;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class PaneAlbero extends JPanel {

  private ImageIcon elencoStoricizzato = Resources.Icons.elencoStoricizzato;
  /**
   * Passed to the JScrollPane constructor as the vertical and horizontal scroll-bar policies.
   */
  private static final int verticalPosition = 20;
  private static final int horizontalPosition = 30;

  private JTree tree;
  private DefaultTreeModel treeModel;
  
  /**
   * Node under the last press or pointer entry; both mouse listeners write it.
   */
  private DefaultMutableTreeNode nodo;
  private IControlloreAlbero controlloreAlbero;
  private JScrollPane scrollAlbero;
  /**
   * Presentation of the selected leaf, or null after a folder or the root was chosen.
   */
  private AbstractPresentazione nodeInfo;
  private TreePath lastpath = null;
  /**
   * Root of the displayed tree, where setPath starts its search.
   */
  private DefaultMutableTreeNode root;

  public PaneAlbero(IControlloreAlbero pController, IContainerAlbero pContainerAlbero) {
    super();
    this.setLayout(new BorderLayout());

    controlloreAlbero = pController;
    DefaultMutableTreeNode top = null;
    nodeInfo = null;
    
    // The tree is built before registering, so the container receives a fully assembled panel.
    setPaneAlbero(controlloreAlbero.vistaPerIva());

    pContainerAlbero.addAlbero(this);

  }

  /**
   * May return null when no presentation leaf is selected.
   */
  public AbstractPresentazione getLeafSelected() {
    if (nodeInfo != null)
      return nodeInfo;
    else 
      return null;
  }
  
  public JTree getTree() {
    return tree;
  } 
  
  
  /**
   * nodeInfo becomes the given object even when no leaf matched.
   */
  public void setPath(AbstractPresentazione attuale) {
    setPathIntern(root, attuale);
    nodeInfo = attuale; 
  }
  
  /**
   * Depth-first walk: branches and String-labelled nodes are descended into, and every other leaf
   * is treated as a presentation and compared by toString. Each match gets the new object and is
   * selected; with single selection, the last match visited stays selected.
   */
  public void setPathIntern(DefaultMutableTreeNode currNode, AbstractPresentazione attuale) {
    Enumeration en = currNode.children();
    while (en.hasMoreElements()) {
      DefaultMutableTreeNode curr = (DefaultMutableTreeNode)en.nextElement();
      if (!(curr.isLeaf()) || (curr.getUserObject() instanceof String)) {
        setPathIntern(curr, attuale);
      } else {
        AbstractPresentazione elemento = (AbstractPresentazione) curr.getUserObject();
        if (attuale.toString().equals(elemento.toString())) {
        	// The stored object is replaced, so later clicks on this leaf pass the new instance to
        	// the controller.
        	curr.setUserObject(attuale);
        	tree.setSelectionPath(new TreePath(curr.getPath()));
        }
      }
    }
  }
  
  protected void setPaneAlbero(DefaultMutableTreeNode top) {
    // root is set before the tree is built, so setPath always searches the model on screen.
    root = top;
    tree = creaAlbero(top);
    tree.setCellRenderer(new RendererAlbero());

    scrollAlbero = new JScrollPane(tree, verticalPosition, horizontalPosition);
    scrollAlbero.setVisible(true);
    scrollAlbero.setMinimumSize(new Dimension(150, 100));
    this.add(scrollAlbero, BorderLayout.CENTER);
    JLabel label = new JLabel(" -d : presentato da delegato");
    label.setFont(new Font("serif",Font.PLAIN,13));
    JPanel pane = new JPanel();
    pane.setLayout(new FlowLayout(FlowLayout.LEFT));
    pane.setMaximumSize(label.getSize());
    pane.add(label);
    pane.setBackground(Resources.COLORE_MENU);
    this.add(pane, BorderLayout.SOUTH);
    
  }
  /**
   * Both mouse listeners are attached here, so the tree reacts to presses and to the pointer
   * entering it.
   */
  protected JTree creaAlbero(DefaultMutableTreeNode top) {

    this.treeModel = new DefaultTreeModel(top);
    tree = new JTree(treeModel);
    
    // Single selection keeps just one node in nodo and nodeInfo at a time.
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

    tree.putClientProperty("JTree.lineStyle", "Angled");
    
    tree.setShowsRootHandles(true);

    PopupListener popupListener = new PopupListener();
    tree.addMouseListener(popupListener);
    
    
    GestioneMouseEntered mouseEnt = new GestioneMouseEntered();
    tree.addMouseListener(mouseEnt);

    return tree;
  }
  
	/**
	 * Selects the node under the pointer first; a press on empty space clears the selection, nodo
	 * becomes null and nothing else happens.
	 */
	public void gestioneMousePressed(MouseEvent e) {
    TreePath selPath = tree.getPathForLocation(e.getX(), e.getY());
    tree.setSelectionPath(selPath);
    nodo = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
    // Any single click on a presentation leaf, with either button, opens its front page; a right
    // click then also shows a popup.
    if (nodo != null && nodo.isLeaf() && !(nodo.getUserObject() instanceof String) && !nodo.isRoot()) {
      nodeInfo = (AbstractPresentazione) nodo.getUserObject();
      lastpath = selPath;
      if (e.getClickCount() == 1) {
        controlloreAlbero.apriFrontespizio(nodeInfo);
      }
      if (SwingUtilities.isRightMouseButton(e) && e.getClickCount() == 1) {
    	// The cast requires the controller to be a ControlloreAlbero.
    	int tipoUtente = ((ControlloreAlbero)this.controlloreAlbero).getControllorePrincipale().getConfigAvvio().getTipoUtente();
        // States are tested in the order approved, correct, wrong, sent; the first true one picks
        // the popup, and a presentation in none of them gets none.
        if (nodeInfo.isApprovato())
          BarraMenu.getPopApprovato(tipoUtente).show(e.getComponent(), e.getX(), e.getY());
        else if (nodeInfo.isCorretto())
          BarraMenu.getPopCorretto(tipoUtente).show(e.getComponent(), e.getX(), e.getY());
        else if (nodeInfo.isErrato())
          BarraMenu.getPopErrato(tipoUtente).show(e.getComponent(), e.getX(), e.getY());
        else if (nodeInfo.isInviato())
          BarraMenu.getPopInviato(tipoUtente).show(e.getComponent(), e.getX(), e.getY());
      }
    } else if (nodo != null && (!nodo.isLeaf() || nodo.isRoot())) {
      nodeInfo = null;
      controlloreAlbero.pulisci();
      // On the root, the Anagrafica controller's aggiornaVista runs, then row 0, which is the root
      // while it is shown, is reselected and focused.
      if (nodo.isRoot()) {
    	((ControlloreAlbero)this.controlloreAlbero).getControllorePrincipale().getControlloreAnagrafica().aggiornaVista();
        tree.setSelectionPath(tree.getPathForRow(0));
        tree.requestFocus();
      }
    }
  }
	
	/**
	 * Despite the name, it handles every mouse press, not just popup triggers.
	 */
	class PopupListener extends MouseAdapter {
		
	    public void mousePressed(MouseEvent e) {
	    	gestioneMousePressed(e);
	    }
	}
  
  /**
   * Entering the tree also selects the node under the pointer, so entering over empty space clears
   * the selection while nodeInfo keeps its value; over the root, the main window's cursor is reset
   * to the default.
   */
  class GestioneMouseEntered extends MouseAdapter {
	  	public void mouseEntered(MouseEvent e) {
	  		TreePath selpath = tree.getPathForLocation(e.getX(), e.getY());
	  		tree.setSelectionPath(selpath);
	  		nodo = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
  		if (nodo != null && nodo.isRoot()) {
  			((ControlloreAlbero)controlloreAlbero).getControllorePrincipale().getGuiPrincipale().setCursor(Cursor.getDefaultCursor());
  		}
	  	}
  }
}
