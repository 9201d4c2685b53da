/*
 * Groups presentations into a tree: root, then one node per presentation year, each holding a
 * purchases folder and a sales folder, with presentation leaves under the folder that matches
 * their operation type. The root's label is the piva and denominazione of the last presentation
 * processed. Folders left empty are pruned at the end, while year nodes stay even when both of
 * their folders are removed.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class VistaAlberoPerPIVA extends VistaAlbero {

  public DefaultMutableTreeNode generaVista(Vector presentazioni) {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    // Placeholder label, returned as is for a null or empty vector.
    root.setUserObject("");
    HashMap anni = new HashMap();
    Vector nodiOperazioni = new Vector();
    if (presentazioni == null || presentazioni.isEmpty())
    	return root;
    if (!presentazioni.isEmpty()) {
      Enumeration elementi = presentazioni.elements();
      while (elementi.hasMoreElements()) {
        AbstractPresentazione elemento = (AbstractPresentazione) elementi.nextElement();
        
        String piva = elemento.getFrontespizio().getPIva();
        String denominazione = elemento.getFrontespizio().getAnagraficaObbligato().getDenominazione();
        // Overwritten for every element, so the last one sets the label; piva 123 with
        // denominazione X gives "123-X".
        root.setUserObject(piva+"-"+denominazione);
        int annoAttuale = elemento.getFrontespizio().getAnnoPresentazione();
        String anno = Integer.toString(annoAttuale);
        
        DefaultMutableTreeNode curr;
            
        // The key is the year as a string. A new year gets the purchases folder first and the
        // sales folder second, which the getFirstChild and getLastChild lookups below rely on.
        if (!anni.containsKey(anno)) {
          curr = new DefaultMutableTreeNode(anno);
          DefaultMutableTreeNode acquisti = new DefaultMutableTreeNode("Acquisti/Servizi ricevuti");
          DefaultMutableTreeNode vendite = new DefaultMutableTreeNode("Cessioni/Servizi resi");
          curr.add(acquisti);
          curr.add(vendite);
          // Every folder is recorded so the empty ones can be pruned after the loop.
          nodiOperazioni.add(acquisti);
          nodiOperazioni.add(vendite);
          root.add(curr);
          anni.put(anno,curr); 
        } else {
          curr = (DefaultMutableTreeNode)anni.get(anno);
        }
        // A presentation with no operation type, or one that is neither a purchase nor a sale,
        // gets no leaf, although its year node has already been created.
        if (elemento.getFrontespizio().getTipoOperazione() != null) {
          TipoOperazione operazioneAssociata = elemento.getFrontespizio().getTipoOperazione();
          DefaultMutableTreeNode oper = null;
          // Purchase is tested first, so a type reporting both goes under purchases.
          if (operazioneAssociata.isAcquisto()) {
            oper = (DefaultMutableTreeNode) curr.getFirstChild();
          } else if (operazioneAssociata.isCessione()) {
            oper = (DefaultMutableTreeNode) curr.getLastChild();
          }
          if (oper != null) {
            DefaultMutableTreeNode nodo = new DefaultMutableTreeNode(elemento);
            oper.add(nodo);
          }
        }
      }
      // drop operation folders that received no presentations
      Enumeration tmp = nodiOperazioni.elements();
      while (tmp.hasMoreElements()) {
        DefaultMutableTreeNode curr = (DefaultMutableTreeNode) tmp.nextElement();
        // A folder with no children is a leaf; removing it leaves its year node in place.
        if (curr.isLeaf()) {
          DefaultMutableTreeNode padre = (DefaultMutableTreeNode) curr.getParent();
          padre.remove(curr);
        }
      }
    } 
    return root;    
  }
}
