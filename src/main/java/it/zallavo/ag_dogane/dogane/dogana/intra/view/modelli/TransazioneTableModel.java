/*
 * Supplies a two-column table of transaction codes and descriptions in HTML font markup, and swaps
 * which static list it shows. The constructor and setDescrizioneTransazioni use the annTrim flag
 * to choose between nine numbered acquisition rows and nine lettered triangular-operation rows.
 * refreshDataVector uses the cessioni flag to choose between the acquisition rows and an 18-row
 * cessions list. No flag is stored, so whichever of these methods is called last decides which
 * array, with the shared column names, reaches the inherited setDataVector.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

public class TransazioneTableModel extends ArrayTableModel {
	
	/**
	 * Static and shared by every instance; it is concatenated into the face attribute of each
	 * description below, and the constructor assigns it on each construction.
	 */
	private static String defaultFontName;
	
	/**
	 * Codes 1 to 9, one row each. It is loaded both by a false annTrim flag and by a false
	 * cessioni flag, so it is the fallback of all three selecting members.
	 */
	private static final String[][] DESCRIZIONE_TRANSAZIONI_ACQUISTI = {{"1", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni che comportano un effettivo trasferimento della propriet\u00e0 dietro corrispettivo finanziario"}, 
		                                                                {"2", "<html><font face=\"" + defaultFontName +	"\" size=-1>Restituzione e sostituzione di merci a titolo gratuito dopo la registrazione della transazione originaria"},
		                                                                {"3", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni che prevedono un trasferimento di propriet\u00e0 o che comportano un trasferimento di propriet\u00e0 senza corrispettivo finanziario"},
		                                                                {"4", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni finalizzate alla lavorazione per conto terzi (che non comportano un trasferimento della propriet\u00e0)"},
		                                                                {"5", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni successive a una lavorazione per conto terzi (che non comportano un trasferimento della propriet\u00e0)"},
		                                                                {"6", "<html><font face=\"" + defaultFontName +	"\" size=-1>Particolari transazioni registrate a fini nazionali"},
		                                                                {"7", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni finalizzate allo sdoganamento o successive allo sdoganamento (non comportanti un trasferimento della propriet\u00e0, relative a merci in quasi importazione o quasi esportazione)"},
		                                                                {"8", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni che implicano la fornitura di materiali da costruzione e di attrezzature tecniche nell\u2019ambito di un contratto generale di costruzione o di genio civile per il quale non \u00e8 richiesta alcuna fatturazione separata delle merci e per il quale \u00e8 emessa una fattura per l\u2019intero contratto"},
		                                                                {"9", "<html><font face=\"" + defaultFontName +	"\" size=-1>Altre transazioni che non possono essere classificate sotto altri codici"},
	};
	
	/**
	 * 18 rows: first the nine ACQUISTI rows word for word, then codes A to I, which reuse those
	 * nine descriptions in the same order with a triangular-operation suffix; for example, A
	 * repeats code 1's text. These lettered rows are worded differently from
	 * DESCRIZIONE_TRANSAZIONI_ANN_TRIM, so the same letter picked here and picked from the annTrim
	 * list carries a different description.
	 */
	private static final String[][] DESCRIZIONE_TRANSAZIONI_CESSIONI = {{"1", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni che comportano un effettivo trasferimento della propriet\u00e0 dietro corrispettivo finanziario"}, 
                                                                        {"2", "<html><font face=\"" + defaultFontName +	"\" size=-1>Restituzione e sostituzione di merci a titolo gratuito dopo la registrazione della transazione originaria"},
                                                                        {"3", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni che prevedono un trasferimento di propriet\u00e0 o che comportano un trasferimento di propriet\u00e0 senza corrispettivo finanziario"},
                                                                        {"4", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni finalizzate alla lavorazione per conto terzi (che non comportano un trasferimento della propriet\u00e0)"},
                                                                        {"5", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni successive a una lavorazione per conto terzi (che non comportano un trasferimento della propriet\u00e0)"},
                                                                        {"6", "<html><font face=\"" + defaultFontName +	"\" size=-1>Particolari transazioni registrate a fini nazionali"},
                                                                        {"7", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni finalizzate allo sdoganamento o successive allo sdoganamento (non comportanti un trasferimento della propriet\u00e0, relative a merci in quasi importazione o quasi esportazione)"},
                                                                        {"8", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni che implicano la fornitura di materiali da costruzione e di attrezzature tecniche nell\u2019ambito di un contratto generale di costruzione o di genio civile per il quale non \u00e8 richiesta alcuna fatturazione separata delle merci e per il quale \u00e8 emessa una fattura per l\u2019intero contratto"},
                                                                        {"9", "<html><font face=\"" + defaultFontName +	"\" size=-1>Altre transazioni che non possono essere classificate sotto altri codici"},
                                                                        {"A", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni che comportano un effettivo trasferimento della propriet\u00e0 dietro corrispettivo finanziario; valido per Operazioni Triangolari"}, 
                                                                        {"B", "<html><font face=\"" + defaultFontName +	"\" size=-1>Restituzione e sostituzione di merci a titolo gratuito dopo la registrazione della transazione originaria; valido per Operazioni Triangolari"},
                                                                        {"C", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni che prevedono un trasferimento di propriet\u00e0 o che comportano un trasferimento di propriet\u00e0 senza corrispettivo finanziario; valido per<br>Operazioni Triangolari"},
                                                                        {"D", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni finalizzate alla lavorazione per conto terzi (che non comportano un trasferimento della propriet\u00e0);<br>valido per Operazioni Triangolari"},
                                                                        {"E", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni successive a una lavorazione per conto terzi (che non comportano un trasferimento della propriet\u00e0);<br>valido per Operazioni Triangolari"},
                                                                        {"F", "<html><font face=\"" + defaultFontName +	"\" size=-1>Particolari transazioni registrate a fini nazionali; valido per Operazioni Triangolari"},
                                                                        {"G", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni finalizzate allo sdoganamento o successive allo sdoganamento (non comportanti un trasferimento della propriet\u00e0, relative a merci in quasi importazione o quasi esportazione); valido per Operazioni Triangolari"},
                                                                        {"H", "<html><font face=\"" + defaultFontName +	"\" size=-1>Transazioni che implicano la fornitura di materiali da costruzione e di attrezzature tecniche nell\u2019ambito di un contratto generale di costruzione o di genio civile per il quale non \u00e8 richiesta alcuna fatturazione separata delle merci e per il quale \u00e8 emessa una fattura per l\u2019intero contratto; valido per Operazioni Triangolari"},
                                                                        {"I", "<html><font face=\"" + defaultFontName +	"\" size=-1>Altre transazioni che non possono essere classificate sotto altri codici; valido per Operazioni Triangolari"},                    		
	};
	
	private static final String[][] DESCRIZIONE_TRANSAZIONI_ANN_TRIM = {{"A", "<html><font face=\"" + defaultFontName +	"\" size=-1>Acquisto o vendita (compreso il baratto); valido per Operazioni Triangolari"}, 
                                                                        {"B", "<html><font face=\"" + defaultFontName + "\" size=-1>Restituzione o sostituzione di merci; valido per Operazioni Triangolari"},
                                                                        {"C", "<html><font face=\"" + defaultFontName + "\" size=-1>Aiuti governativi, privati o finanziati dalla Comunita' Europea; valido per<br>Operazioni Triangolari"},
                                                                        {"D", "<html><font face=\"" + defaultFontName + "\" size=-1>Operazione in vista di una lavorazione per conto terzi o di una riparazione;<br>valido per Operazioni Triangolari"},
                                                                        {"E", "<html><font face=\"" + defaultFontName + "\" size=-1>Operazione successiva ad una lavorazione per conto terzi o ad una riparazione;<br>valido per Operazioni Triangolari"},
                                                                        {"F", "<html><font face=\"" + defaultFontName + "\" size=-1>Movimento di merci senza trasferimento di proprieta' (per noleggio, leasing<br>operativo,ecc.); valido per Operazioni Triangolari"},
                                                                        {"G", "<html><font face=\"" + defaultFontName + "\" size=-1>Operazione a titolo di un programma comune di difesa o di un altro programma<br>intergovernativo di fabbricazione coordinata; valido per Operazioni Triangolari"},
                                                                        {"H", "<html><font face=\"" + defaultFontName + "\" size=-1>Fornitura di materiali e macchinari nel quadro di un contratto generale<br>di costruzione o di genio civile; valido per Operazioni Triangolari"},
                                                                        {"I", "<html><font face=\"" + defaultFontName + "\" size=-1>Altre transazioni; valido per Operazioni Triangolari"},                                                        
	};
	
	
	/**
	 * Shared headers; every row in every list has two entries, so the code is column 0 and the
	 * description is column 1.
	 */
	private static final String[] NOMI_COLONNE = {"Codice", "Descrizione"};

    /**
     * Like the same method in TransazioneBTableModel, this one honours the flag. true shows the
     * lettered list and false shows the acquisitions list.
     */
    public void setDescrizioneTransazioni(boolean annTrim) {
    	// Never loads CESSIONI, so after refreshDataVector(true) a call here with false returns to
    	// the nine acquisition rows, not to the 18-row list.
    	if (annTrim) {
    		setDataVector(DESCRIZIONE_TRANSAZIONI_ANN_TRIM, NOMI_COLONNE);
    		}
    	else {
    		setDataVector(DESCRIZIONE_TRANSAZIONI_ACQUISTI, NOMI_COLONNE);
    	}
	}
    
	
	/**
	 * Costruttore. Crea un TransazioneTableModel<br>
	 * 
	 * Input: annTrim<br>
	 * 
	 * Output: TransazioneTableModel<br>
	 */
	public TransazioneTableModel(boolean annTrim) {
		super();
		// Runs on every construction and changes the static field for all instances.
		defaultFontName = "Dialog";
		// The cessions list cannot be chosen at construction; it is reachable only afterwards
		// through refreshDataVector(true).
		if (!(annTrim)) {
		    setDataVector(DESCRIZIONE_TRANSAZIONI_ACQUISTI, NOMI_COLONNE);
		}
		else {
			setDataVector(DESCRIZIONE_TRANSAZIONI_ANN_TRIM, NOMI_COLONNE);
		}
	}
	
	
	/**
	 * Takes no account of how the instance was built. Example: new TransazioneTableModel(true)
	 * shows A to I; refreshDataVector(true) then shows 18 rows, 1 to 9 followed by A to I;
	 * refreshDataVector(false) then shows nine rows, 1 to 9, and the lettered annTrim rows are
	 * gone until setDescrizioneTransazioni(true) is called.
	 */
	public void refreshDataVector(boolean cessioni) {
		if (cessioni) {
			setDataVector(DESCRIZIONE_TRANSAZIONI_CESSIONI, NOMI_COLONNE);
			}
		else {
			setDataVector(DESCRIZIONE_TRANSAZIONI_ACQUISTI, NOMI_COLONNE);
			}
	}
}
