/*
 * Supplies the FileExporter base with a four-column header record and, for each object it is
 * given, a matching four-field record. The fields are code, description, combined nomenclature and
 * a SI/NO flag taken from an AnagraficaMerce.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;

/**
 * Gestore della esportazione delle merci su file.
 * Implementazione concreta del meccanismo di esportazione derivato dalla classe astratta FileExporter
 * Estrae le informazioni dalla classe AnagraficaMerce
 */
public class MerciExporter extends FileExporter {

	public MerciExporter(IControlloreHelp helpController, String percorsoPadre, ConfigAvvio configAvvio, String nomeFoglio, String nomeCampo) {
		super(helpController, percorsoPadre, configAvvio, nomeFoglio, nomeCampo);
	}
  
	/**
	 * The order of these titles must match the order in which getDettaglio adds its fields.
	 */
	protected RecordFileExporter getTitolo(){
    RecordFileExporter r = new RecordFileExporter();
	  String[] colonne = {
      "CODICE MAGAZZINO",
      "DESCRIZIONE",
      "NOMENCLATURA COMBINATA",
      "CORRETTO"
    };
		for (int i = 0; i < colonne.length; i++) {
			r.addCampo(colonne[i]);  
	  }  
	  return r;
	}
	
  /**
   * Casts without a check, so any object other than AnagraficaMerce throws ClassCastException. The
   * boolean from getCorretto becomes text, e.g. true gives SI and false gives NO.
   */
  protected RecordFileExporter getDettaglio(Object oggetto){
    RecordFileExporter rf = new RecordFileExporter();
    AnagraficaMerce mci = (AnagraficaMerce) oggetto;
    String[] colonne = new String[4];
    colonne[0]=mci.getCodice();
    colonne[1]=mci.getDescrizione();
    colonne[2]=mci.getNomenclComb();
    if(mci.getCorretto()){
        colonne[3]="SI";
    }else{
      colonne[3]="NO";
    }
    for (int i = 0; i < colonne.length; i++) {
      rf.addCampo(colonne[i]);
    }  
    return rf;
  }
}
