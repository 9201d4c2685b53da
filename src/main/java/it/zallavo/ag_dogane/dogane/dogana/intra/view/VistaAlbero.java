/*
 * Strategy base: subclasses turn a vector of presentations into a tree root.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class VistaAlbero {
  
  public abstract DefaultMutableTreeNode generaVista (Vector presentazioni);

}
