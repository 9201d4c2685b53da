/*
 * Supplies a two-column table of transaction codes and descriptions, with each description wrapped
 * in HTML font markup, and changes which static list it shows on request. The constructor and
 * setDescrizioneTransazioni use the same boolean to choose between the long numbered list and the
 * lettered triangular-operation list. refreshDataVector instead picks a short sub-list keyed by a
 * one-character code, and falls back to a one-row placeholder when no code matches. Every
 * selection passes one of the static arrays, together with the shared column-name array, to the
 * inherited setDataVector, so the rows shown are decided by whichever of these calls ran last.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

/**
 * Instances declare no fields of their own: all row data sits in static arrays that every instance
 * shares, and the model's state lives in the inherited class.
 */
public class TransazioneBTableModel extends ArrayTableModel {
	
	/**
	 * Static and shared by every instance; it is concatenated into the face attribute of each
	 * description string below, and the constructor assigns it on every construction.
	 */
	private static String defaultFontName;
	
	/**
	 * Full numbered list of 19 rows in six groups; the codes restart at "1" in each group, so "1"
	 * appears six times, "2" six times and "3" five times. A code alone therefore does not
	 * identify a row here, only its position does, and some descriptions repeat across groups. The
	 * numbers in parentheses are part of the description text.
	 */
	private static final String[][] DESCRIZIONE_TRANSAZIONI = {{"1", "<html><font face=\"" + defaultFontName +	"\" size=-1>Acquisto/vendita definitivo/a (2)"}, 
		                                                       {"2", "<html><font face=\"" + defaultFontName + "\" size=-1>Spedizione in visione o in prova, spedizione con diritto di restituzione in di conto deposito"},
		                                                       {"3", "<html><font face=\"" + defaultFontName + "\" size=-1>Operazioni di compensazione (baratto)"},
		                                                       {"4", "<html><font face=\"" + defaultFontName + "\" size=-1>Acquisti personali di viaggiatori"},
		                                                       {"5", "<html><font face=\"" + defaultFontName + "\" size=-1>Leasing Finanziario (3)"},
		                                                       {"1", "<html><font face=\"" + defaultFontName + "\" size=-1>Rispedizione di merci"},
		                                                       {"2", "<html><font face=\"" + defaultFontName + "\" size=-1>Sostituzione di merci rispedite, sostituzione di merci a titolo gratuito (4)"},
		                                                       {"3", "<html><font face=\"" + defaultFontName + "\" size=-1>Sostituzione (per esempio: in garanzia) di merci non rispedite"},
		                                                       {"1", "<html><font face=\"" + defaultFontName + "\" size=-1>Merci fornite nel quadro di programmi totalmente o parzialmente finanziati dalla " +
                                                                     "Comunit\u00e0 europea"},
		                                                       {"2", "<html><font face=\"" + defaultFontName + "\" size=-1>Altri aiuti pubblici"},
		                                                       {"3", "<html><font face=\"" + defaultFontName + "\" size=-1>Altri aiuti (privati, organizzazioni non governative)"},
		                                                       {"1", "<html><font face=\"" + defaultFontName + "\" size=-1>Altri"},
		                                                       {"2", "<html><font face=\"" + defaultFontName + "\" size=-1>Lavorazione per conto terzi"},
		                                                       {"3", "<html><font face=\"" + defaultFontName + "\" size=-1>Riparazione e manutenzione"},
		                                                       {"1", "<html><font face=\"" + defaultFontName + "\" size=-1>Riparazione e manutenzione a titolo gratuito"},
		                                                       {"2", "<html><font face=\"" + defaultFontName + "\" size=-1>Lavorazione per conto terzi"},
		                                                       {"3", "<html><font face=\"" + defaultFontName + "\" size=-1>Riparazione e manutenzione a titolo oneroso"},
		                                                       {"1", "<html><font face=\"" + defaultFontName + "\" size=-1>Riparazione e manutenzione a titolo gratuito"},
		                                                       {"2", "<html><font face=\"" + defaultFontName + "\" size=-1>Locazione, prestito, leasing operativo"}                                                       		                                                       
	};
	
	/**
	 * From here on, each numbered array is the sub-list that refreshDataVector loads for the code
	 * matching its suffix, e.g. "1" loads these two rows and "3" loads DESCRIZIONE_TRANSAZIONI_3;
	 * no array exists for code "8".
	 */
	private static final String[][] DESCRIZIONE_TRANSAZIONI_1 = {{"1", "<html><font face=\"" + defaultFontName + "\" size=-1>Vendita/acquisto a titolo definitivo, fatta eccezione per gli scambi diretti con consumatori privati o da parte di questi"},                                                                                                               
                                                                 {"2", "<html><font face=\"" + defaultFontName + "\" size=-1>Scambi diretti con consumatori privati o da parte di questi (compresa la vendita a distanza)"},
	};
	
	private static final String[][] DESCRIZIONE_TRANSAZIONI_2 = {{"1", "<html><font face=\"" + defaultFontName + "\" size=-1>Rispedizione di merci"},                                                                                                               
	                                                             {"2", "<html><font face=\"" + defaultFontName + "\" size=-1>Sostituzione  di  merci  restituite"},
	                                                             {"3", "<html><font face=\"" + defaultFontName + "\" size=-1>Sostituzione (ad esempio in garanzia) di merci non restituite"},	                                                             
	};
	
	/**
	 * Largest sub-list, four rows coded 1 to 4; the descriptions are split into concatenated
	 * literals, which join into a single cell string.
	 */
	private static final String[][] DESCRIZIONE_TRANSAZIONI_3 = {{"1", "<html><font face=\"" + defaultFontName + "\" size=-1>Movimenti  da/verso  un  deposito  (esclusi  i  regimi call-off stock e consignment stock)"},                                                                                                               
	                                                             {"2", "<html><font face=\"" + defaultFontName + "\" size=-1>Spedizione  in  visione  o  in  prova  a  fini  di  vendita" +
	                                                             	" (inclusi i regimi call-off stock e consignment stock)"},
	                                                             {"3", "<html><font face=\"" + defaultFontName + "\" size=-1>Leasing  finanziario"},
	                                                             {"4", "<html><font face=\"" + defaultFontName + "\" size=-1>Transazioni  che  comportano un" +
	                                                                "  trasferimento della  propriet\u00e0  senza  corrispettivo  finanziario"},	                                                             	                                                             
	};
	
	private static final String[][] DESCRIZIONE_TRANSAZIONI_4 = {{"1", "<html><font face=\"" + defaultFontName + "\" size=-1>Merci  che  devono" +
                " ritornare nello  Stato  membro iniziale o nel paese esportatore"},                                                                                                               
                                                                 {"2", "<html><font face=\"" + defaultFontName + "\" size=-1>Merci  che  non  devono " +
                "ritornare  nello  Stato  membro  iniziale  o  nel  paese  esportatore"},                                                            
		  
	};
	
	private static final String[][] DESCRIZIONE_TRANSAZIONI_5 = {{"1", "<html><font face=\"" + defaultFontName + "\" size=-1>Merci  che  ritornano" +
			                    "  nello  Stato  membro  iniziale  o nel paese esportatore"},                                                                                                               
			                                                     {"2", "<html><font face=\"" + defaultFontName + "\" size=-1>Merci  che  non " +
			                " ritornano  nello  Stato  membro  iniziale  o  nel  paese  esportatore"},                                              	                                                             
	};
	
	/**
	 * Holds the same single "0"/"---" row as DESCRIZIONE_TRANSAZIONI_VUOTO, so code "6" displays
	 * exactly what an unknown code displays.
	 */
	private static final String[][] DESCRIZIONE_TRANSAZIONI_6 = {{"0", "<html><font face=\"" + defaultFontName + "\" size=-1>---"},
	};
	
	private static final String[][] DESCRIZIONE_TRANSAZIONI_7 = {{"1", "<html><font face=\"" + defaultFontName + 
										"\" size=-1>Immissione  in  libera  pratica  di  merci  in  uno  Stato membro  con" +
										"  successiva  esportazione" +
										"  verso  un  altro  Stato  membro"},                                                                                                               
			                                                         {"2", "<html><font face=\"" + defaultFontName + "\" size=-1>Trasporto " +
							" di  merci  da  uno  Stato  membro  a  un altro   Stato   membro   per   sottoporre   le   merci   al regime" +
							"  di  esportazione"},
	};
	
	/**
	 * The codes here are "1" and "9", not consecutive, so a row chosen from this sub-list can
	 * carry either value.
	 */
	private static final String[][] DESCRIZIONE_TRANSAZIONI_9 = {{"1", "<html><font face=\"" + defaultFontName + "\" size=-1>Locazione,  prestito  e  leasing  operativo" +
					"  per  un  periodo  superiore  a  24  mesi"},                                                                                                               
			                                                     {"9", "<html><font face=\"" + defaultFontName + "\" size=-1>Altra"},
	};
	
	
	/**
	 * Placeholder that refreshDataVector loads for null, empty or unmatched codes, so that those
	 * inputs leave one "---" row rather than none.
	 */
	private static final String[][] DESCRIZIONE_TRANSAZIONI_VUOTO = {{"0", "<html><font face=\"" + defaultFontName +	"\" size=-1>---"}};
	
	/**
	 * Lettered list with nine rows, A to I, used when annTrim is true; unlike the numbered list
	 * above, each letter appears once. The <br> tags break the longer descriptions over two lines
	 * when the cell is drawn as HTML.
	 */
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
	 * Headers for every array this model loads; each row has exactly two entries, so the code is
	 * column 0 and the description is column 1 in every list.
	 */
	private static final String[] NOMI_COLONNE = {"Codice", "Descrizione"};

    /**
     * Loads the full list when annTrim is false, the lettered list when annTrim is true.
     */
    public void setDescrizioneTransazioni(boolean annTrim) {
    	// Repeats the constructor's branching so that an existing instance can switch between the
    	// 19-row list and the lettered list. It also replaces any sub-list that refreshDataVector
    	// loaded earlier.
    	if (!(annTrim)) {
    		setDataVector(DESCRIZIONE_TRANSAZIONI, NOMI_COLONNE);
    	}
    	else {
    		setDataVector(DESCRIZIONE_TRANSAZIONI_ANN_TRIM, NOMI_COLONNE);
    	}
	}
    
	
	/**
	 * Costruttore. Crea un TransazioneBTableModel<br>
	 * 
	 * Input: annTrim<br>
	 * 
	 * Output: TransazioneBTableModel<br>
	 */
	public TransazioneBTableModel(boolean annTrim) {
		super();
		// Runs on every construction and changes the static field seen by all instances, not just
		// this one.
		defaultFontName = "Dialog";
		// Initial rows follow the same flag as setDescrizioneTransazioni: false gives the 19
		// numbered rows and true gives the nine lettered rows.
		if (!(annTrim)) {
			setDataVector(DESCRIZIONE_TRANSAZIONI, NOMI_COLONNE);
		}
		else {
			setDataVector(DESCRIZIONE_TRANSAZIONI_ANN_TRIM, NOMI_COLONNE);
		}
	}
	
	
	/**
	 * Chooses the sub-list whose code matches codice exactly. Because each comparison calls equals
	 * on the literal, a null codice raises no exception and reaches the placeholder branch.
	 * Example: "3" loads four rows coded 1 to 4, and "9" loads rows 1 and 9; "8", "0", "03", " 3"
	 * or null each load the single "---" row. The annTrim lists are not reachable from here.
	 */
	public  void refreshDataVector(String codice) {
		
		if ("1".equals(codice)) {
			setDataVector(DESCRIZIONE_TRANSAZIONI_1, NOMI_COLONNE);
		}
		else if ("2".equals(codice)) {
			setDataVector(DESCRIZIONE_TRANSAZIONI_2, NOMI_COLONNE);
		}
		else if ("3".equals(codice)) {
			setDataVector(DESCRIZIONE_TRANSAZIONI_3, NOMI_COLONNE);
		}
		else if ("4".equals(codice)) {
			setDataVector(DESCRIZIONE_TRANSAZIONI_4, NOMI_COLONNE);
		}
		else if ("5".equals(codice)) {
			setDataVector(DESCRIZIONE_TRANSAZIONI_5, NOMI_COLONNE);
		}
		else if ("6".equals(codice)) {
			setDataVector(DESCRIZIONE_TRANSAZIONI_6, NOMI_COLONNE);
		}
		else if ("7".equals(codice)) {
			setDataVector(DESCRIZIONE_TRANSAZIONI_7, NOMI_COLONNE);
		}
		else if ("9".equals(codice)) {
			setDataVector(DESCRIZIONE_TRANSAZIONI_9, NOMI_COLONNE);
		}
		else {
			// The catch-all also covers "8", the only digit from 1 to 9 that has no sub-list.
			setDataVector(DESCRIZIONE_TRANSAZIONI_VUOTO, NOMI_COLONNE);
		}
		
	}	
}
