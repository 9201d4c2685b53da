/*
 * Implemented by windows that accept a tree component to display.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view;

import java.awt.Component;

public interface IContainerAlbero {

	public void addAlbero(Component pAlbero);
	
}
