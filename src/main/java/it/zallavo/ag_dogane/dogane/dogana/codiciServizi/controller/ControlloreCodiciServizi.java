/*
 * Runs the service-code window through one shared controller instance. visualizzaCodiciServizi
 * opens or re-shows the static GUICodiciServizi for a year and sets its selection and combo flags.
 * letturaCodiciServizi stores a chosen code and broadcasts it to observers. The print method turns
 * the window's selected codes into a PDF table and opens it. goToSelected, esci and printing all
 * use the window without a null check, so they need a visualizzaCodiciServizi call with no esci
 * since.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.controller;

import com.lowagie.text.DocumentException;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.TestoServiziUfficiale;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.utility.VisualizzatoreCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view.GUICodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.pdf.itext.PrintPdfIText;

import java.awt.Frame;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class ControlloreCodiciServizi extends ControlloreHelp {

	/**
	 * Null until the first visualizzaCodiciServizi and again after esci, which makes the next call
	 * build a new window.
	 */
	private static GUICodiciServizi gui;

	private int anno;
	
	private static ControlloreCodiciServizi controller = new ControlloreCodiciServizi();
	
	private String codiceSelezionato = "";
	
	private ControlloreCodiciServizi(){
		
	}
	
	public static ControlloreCodiciServizi getInstance(){
		return controller;
	}
	
	public void visualizzaCodiciServizi(int anno, boolean selezione, boolean combo){
		boolean attivaCombo = false;
		// ricerca dell'anno corrente
		if (anno == 1900) {
			// A year of 1900 means no year was chosen: the current calendar year is used and the
			// year combo is enabled, as it also is when combo is true.
			Calendar now = Calendar.getInstance();
			anno = now.get(Calendar.YEAR);
			attivaCombo = true;
			
		}
		if ( combo ) 
			attivaCombo = true;
		this.anno = anno;
		// The first call builds the window for the year. Later calls show it again, restore it if
		// minimized and reload its panel for the new year.
		if (gui == null){
			gui = new GUICodiciServizi(anno);
		}else{
			gui.setVisible(true);
			gui.setState(Frame.NORMAL);
			gui.refreshPannello(anno);
		}
		// Runs after the window surely exists, so both flags always reach it here.
		setSelezioneCodiceServizioAttivo(selezione, attivaCombo);
	}
	
	public void changeAnno(int anno) {
		this.anno = anno;
	}

	public void letturaCodiciServizi(String codiceSelezionato) {
		this.codiceSelezionato = codiceSelezionato;
		// Marks the state changed before notifying, so notifyObservers hands codiceSelezionato to
		// the registered observers.
		setChanged();
		notifyObservers(codiceSelezionato);
		
	}
	
	public void attivaSelezioneCodiceServizio(int anno){
		this.anno = anno;
		new VisualizzatoreCodiciServizi(anno).visualizzaCodiciServizi();
	}
	
	public void setSelezioneCodiceServizioAttivo(boolean attiva){
		if (gui != null)
			gui.setSelezioneAttiva(attiva);
	}
	
	public void setSelezioneCodiceServizioAttivo(boolean attiva, boolean comboAttiva){
		if (gui != null){
			gui.setSelezioneAttiva(attiva);
			gui.setComboAttiva(comboAttiva);
		}	
	}
	
	public void goToSelected(String s){
		gui.goToSelected(s);
	}
	
	public void esci(){
	
		gui.dispose();
		gui = null;
	}
	
	public void printCodiciServiziSelezionatiIText(){
		try {
			// larghezza colonne
			int[] larghezze = {15,85};
			PrintPdfIText pdf = new PrintPdfIText();
			String fileName = pdf.generateFileName();
			pdf.openDocument(fileName, false, null, null);	
			
			String valore = null; 
			
			// creazione della lista degli oggetti
			Iterator itr = this.gui.getCodiciServiziSelezionati().iterator();
			ArrayList list = new ArrayList();
			
			// add nomi colonne
			String colonne[] = {"CODICE","DESCRIZIONE"};
			list.add(colonne);
			
			// memorizzazione 
			while (itr.hasNext()){
				TestoServiziUfficiale codSer = (TestoServiziUfficiale)itr.next();
				String strTmp[] = {codSer.getCodice(),codSer.getDescrizione()};
				list.add(strTmp);
			}
			
			// Two columns with widths 15 and 85, header row first. For example, two selected codes
			// give three rows. Document and IO failures are only printed, not passed on.
			pdf.addObj(pdf.writePdfPTableMultiRows(list,2,larghezze,PrintPdfIText.HELVETICA_12_BOLD,false));
			pdf.closeDocument();
			PrintPdfIText.openPdfFile(fileName);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	
	
	}
}
