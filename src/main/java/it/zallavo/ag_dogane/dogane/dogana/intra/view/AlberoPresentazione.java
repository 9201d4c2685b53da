/*
 * Holds a vector of presentations and builds a Swing tree from it through whichever VistaAlbero
 * strategy was last set; with no strategy set, generaVista returns null.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class AlberoPresentazione {
	
	private VistaAlbero theStrategy = null;
	private Vector proxyCollection;
	
	public AlberoPresentazione (Vector proxyCollection) {
		this.proxyCollection = proxyCollection;
	}
	
	public void changeStrategy (VistaAlbero theStrategy) {
		this.theStrategy = theStrategy;
	}
	
	public DefaultMutableTreeNode generaVista () {
		if (theStrategy == null) {
			return null;
		} else {
			return theStrategy.generaVista(proxyCollection);
		}
	}

}
