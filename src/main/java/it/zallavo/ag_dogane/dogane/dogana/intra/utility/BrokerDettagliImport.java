/*
 * Picks a reader that matches the import format and passes it to ImporterDettagli to extract the
 * details at the given index. Input errors are shown through MsgView, and the result is then null.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.FormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import jxl.read.biff.BiffException;

public class BrokerDettagliImport implements Serializable {

	private ReaderDettagli reader;
	
	private File file;//file elenchi
	
	public BrokerDettagliImport(File file){
		this.file=file;
	}
	
	

	public Vector getDettagli(FormatoImport formato, int indice) {
		Vector dettagli = null;
		try { 
			// A delimiter equal to (char) 0xFFFF selects ExcelReader; any other delimiter reads
			// the file as text through ParserBufferedReader.
			if(formato.getDelimitatore() == (char) 0xFFFF)
				reader = new ExcelReader(file);
			else 
				reader = new ParserBufferedReader(file);
			
			ImporterDettagli importer = new ImporterDettagli(reader);
			dettagli = importer.getDettagli(formato, indice);
		} catch (IOException e) {
			MsgView.error("Errore nel file di input");
		} catch (BiffException e) {
			e.printStackTrace();
			MsgView.error("Errore nel file di input");
		} catch (Exception e) {
			e.printStackTrace();;
		}
		return dettagli;
	}
	
}
