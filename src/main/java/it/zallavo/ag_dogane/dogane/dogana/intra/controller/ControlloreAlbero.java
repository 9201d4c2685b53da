/*
 * Connects the presentation tree view to the main controller. The constructor builds the tree
 * model from a vector of presentations, and init creates the pane bound to this controller and its
 * container. Selection and path calls go to the pane, while opening and clearing go to the main
 * controller. init must run first, or pane-based calls fail on a null pane.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.AlberoPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.IContainerAlbero;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.PaneAlbero;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.VistaAlberoPerPIVA;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class ControlloreAlbero extends ControlloreHelp implements IControlloreAlbero {
	private PaneAlbero paneAlbero;
	private IControllorePrincipale controllorePrincipale;
	private AlberoPresentazione albero;
	private IContainerAlbero container;
	
	public ControlloreAlbero(IControllorePrincipale controllorePrincipale, Vector presentazioni) {
		albero = new AlberoPresentazione(presentazioni);
		this.controllorePrincipale = controllorePrincipale;
	}

	public void init(IContainerAlbero container) {
		this.container = container;
		paneAlbero = new PaneAlbero(this, container);
	}
	
	@Override
	public void apriFrontespizio(AbstractPresentazione presentazione) {
		controllorePrincipale.apriFrontespizio(presentazione);
	}

	@Override
	public void pulisci() {
		controllorePrincipale.pulisci();
	}

	@Override
	public AbstractPresentazione getPresentazioneSelezionata() {
		return paneAlbero.getLeafSelected();
	}

	@Override
	public void setPath(AbstractPresentazione presentazione) {
		paneAlbero.setPath(presentazione);
	}

	/**
	 * Installs the VistaAlberoPerPIVA strategy on the current model before generating, so it stays
	 * in effect until the model is rebuilt.
	 */
	@Override
	public DefaultMutableTreeNode vistaPerIva() {
		albero.changeStrategy(new VistaAlberoPerPIVA());
		return albero.generaVista();
	}
	
	/**
	 * Rebuilds model and pane using the container saved by init, so any earlier strategy is
	 * dropped.
	 */
	@Override
	public void repaintAlbero(Vector listaPresentazioni) {
		albero = new AlberoPresentazione(listaPresentazioni);
		paneAlbero = new PaneAlbero(this, container);
	}
	
	public void update() {
		paneAlbero.updateUI();
	}
	
	/**
	 * The cast throws ClassCastException unless the constructor received a ControllorePrincipale.
	 */
	public ControllorePrincipale getControllorePrincipale() {
		return (ControllorePrincipale)controllorePrincipale;
	}

}
