/*
 * A panel that wraps a TabellaTestiAutoEsplicativi, built on the given code model, inside a scroll
 * pane. It exposes the table, its model, sizing and listener hooks. moveToSelected asks the model
 * for the row holding a code and, when one is found, scrolls to that row and selects it.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view.modelli.ModelloTabellaCodici;

import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;

/**
 * Classe che wrappa la tabella contente
 * un modello specializzato per i codici
 */

public class PaneScrollTabellaCodici extends JPanel{
	
	private TabellaTestiAutoEsplicativi tabella;
	private JScrollPane scroll;
	private ModelloTabellaCodici modello;
	
	public PaneScrollTabellaCodici( ModelloTabellaCodici modello ){

		super();
		this.modello = modello;
		costruisciElementi();
	}

	private void costruisciElementi() {
		
		tabella = new TabellaTestiAutoEsplicativi( modello );
		
		scroll = new JScrollPane( tabella );
		
		add( scroll );
	}
	public void addSelectionListener( ListSelectionListener listener ){
		
		tabella.getSelectionModel().addListSelectionListener( listener );
	}
	
	public TabellaTestiAutoEsplicativi getTable(){
		
		return tabella;
		
	}

	//si cala su una certa riga

	private void goToTypedCodeRow(int riga) {

		// -1 means the model did not find the code; scroll position and selection then stay
		// unchanged.
		if( riga != -1 ){

			// Moves the viewport origin to the row's first cell, so the row shows at the top when
			// enough rows follow it.
			scroll.getViewport().setViewPosition( tabella.getCellRect( riga, 0, true).getLocation() );
			tabella.setSelectedRow(riga );
		}
	}
	
	public ModelloTabellaCodici getModel(){
		
		// The cast holds because the table is always built on a ModelloTabellaCodici.
		return (ModelloTabellaCodici)tabella.getModel();
	}
	
	public void setDimensionetabella( Dimension d ){
	
		tabella.setPreferredScrollableViewportSize( d );	
			
	}
	
	public void moveToSelected( String codice ){
		
		ModelloTabellaCodici modello = (ModelloTabellaCodici)tabella.getModel();
		
		goToTypedCodeRow( modello.ricercaCodice( codice ) );
	}
	
	/**
	 * JPanel's constructor calls updateUI before tabella is assigned, hence the null check.
	 */
	public void updateUI(){
		
		if( tabella != null )
		
		tabella.updateUI();
	}

    /**
     * Overridden so mouse listeners go to the table rather than to this panel.
     */
    public void addMouseListener( MouseListener listener ){

        tabella.addMouseListener( listener );
    }
}
