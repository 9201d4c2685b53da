/*
 * Holds a serializable startup configuration: login fields, the tax number of the last selected
 * obbligato, and a map from operation keys to file paths. The map is seeded with a fixed key set,
 * each key mapped to null, and setPath writes only to keys already present, so that seeded set
 * decides which operations can carry a path. getPath and getParentPath read the map and normalise
 * blank entries. getAnagraficaUltimoObbligatoSelezionato matches the stored tax number against a
 * caller-supplied list.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public class ConfigAvvio implements Serializable{
	/**
	 * The map is keyed by each constant's string value, so changing a value makes a path stored
	 * under the old string unreachable.
	 */
	public static final String IMPORT_PAESI_CEE = "importPaesiCee";
	public static final String IMPORT_PAESI_EXTRA_CEE = "importPaesiExtraCee";
	public static final String IMPORT_PROVINCE = "importProvince";
	public static final String IMPORT_PARTNERS = "importPartners"; 
	public static final String IMPORT_NOMENCLATURE = "importNomenclature";
	public static final String IMPORT_SEZIONI_DOGANALI = "importSezioniDoganali";
	public static final String IMPORT_DETTAGLI = "importDettagli";
	public static final String SCAMBI_CEE = "scambiCee";
	public static final String IMPORT_SCAMBI_CEE = "importScambiCee";
	public static final String RECORD_TESTA = "recordTesta";
	public static final String VERIFICA_SCAMBI_CEE = "verificaScambiCee";
	public static final String SALVA_VERIFICA_SCAMBI = "salvaVerificaScambi";
	public static final String AGGIORNA_SOFTWARE = "aggiornaSoftware";
	public static final String EXPORT_NOMENCLATURE = "exportnomenclature";
	public static final String IMPORT_TASSI = "importTassi";
	public static final String EXPORT_TASSI = "exportTassi";
	public static final String IMPORT_VAL_STAT = "importValStat";
	public static final String EXPORT_VAL_STAT = "exportValStat";
	public static final String IMPORT_MERCI = "importMerci";
	public static final String EXPORT_MERCI = "exportMerci"; 
	public static final String BACKUP_TOTALE = "backUpTotale";
	public static final String RESTORE_TOTALE = "restoreTotale";
	public static final String BACKUP_PARZIALE = "backUpParziale";
	public static final String RESTORE_PARZIALE = "restoreUpParziale";
	/**
	 * STORICIZZA, RIPRISTINA and EXPORT_NOMENCLATURE are never seeded into paths, so setPath
	 * ignores them and getPath returns null for them.
	 */
	public static final String STORICIZZA = "storicizza";
	public static final String RIPRISTINA = "ripristina";
	
	private String utente = null;
	private String password = null;
	private String nomeUtente =  null;
	private String ultimoObbligatoSelezionato = null;
	private int tipoUtente = 0;
	
	public static final String IMPORT_MODALITA_PAGAMENTO = "importModalitaPagamento";
	public static final String IMPORT_MODALITA_EROGAZIONE = "importModalitaErogazione";
	public static final String IMPORT_CODICE_CPA= "importCodiceCPA";
	
	/**
	 * Seeded by the instance initializer of an anonymous HashMap subclass; the explicit
	 * serialVersionUID keeps that subclass's stream identity fixed instead of letting the runtime
	 * compute one.
	 */
	private HashMap paths = new HashMap(){
		private static final long serialVersionUID = -4808553973125258231L;

	{
		put(IMPORT_PAESI_CEE, null);
		put(IMPORT_PAESI_EXTRA_CEE, null);
		put(IMPORT_PROVINCE, null);
		put(IMPORT_PARTNERS, null);
		put(IMPORT_NOMENCLATURE, null);
		put(IMPORT_SEZIONI_DOGANALI, null);
		put(IMPORT_DETTAGLI, null);
		put(IMPORT_SCAMBI_CEE, null);
		put(SCAMBI_CEE, null);
		put(RECORD_TESTA, null);
		put(VERIFICA_SCAMBI_CEE, null);
		put(SALVA_VERIFICA_SCAMBI, null);
		put(AGGIORNA_SOFTWARE, null);
		put(IMPORT_TASSI, null);
		put(EXPORT_TASSI, null);
		put(IMPORT_VAL_STAT, null);
		put(EXPORT_VAL_STAT, null);
		put(IMPORT_MERCI, null);
		put(EXPORT_MERCI, null);
		put(BACKUP_TOTALE, null);
		put(RESTORE_TOTALE, null);
		put(BACKUP_PARZIALE, null);
		put(RESTORE_PARZIALE, null);
		put(IMPORT_MODALITA_PAGAMENTO, null);
		put(IMPORT_MODALITA_EROGAZIONE, null);
		put(IMPORT_CODICE_CPA, null);
	}
	};
	
	
	/**
	 * @return Returns the nomeUtente.
	 */
	public String getNomeUtente() {
		return nomeUtente;
	}
	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @return Returns the tipoUtente.
	 */
	public int getTipoUtente() {
		return tipoUtente;
	}
	/**
	 * @return Returns the ultimoObbligatoSelezionato.
	 */
	public String getUltimoObbligatoSelezionato() {
		return ultimoObbligatoSelezionato;
	}
	/**
	 * @return Returns the utente.
	 */
	public String getUtente() {
		return utente;
	}
	/**
	 * @param nomeUtente The nomeUtente to set.
	 */
	public void setNomeUtente(String nomeUtente) {
		this.nomeUtente = nomeUtente;
	}
	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * @param tipoUtente The tipoUtente to set.
	 */
	public void setTipoUtente(int tipoUtente) {
		this.tipoUtente = tipoUtente;
	}
	/**
	 * @param ultimoObbligatoSelezionato The ultimoObbligatoSelezionato to set.
	 */
	public void setUltimoObbligatoSelezionato(String ultimoObbligatoSelezionato) {
		this.ultimoObbligatoSelezionato = ultimoObbligatoSelezionato;
	}
	/**
	 * @param utente The utente to set.
	 */
	public void setUtente(String utente) {
		this.utente = utente;
	}
	
	
	
	/**
	 * @param anagraficaObbligatoList
	 * @return
	 */
	public AnagraficaObbligato getAnagraficaUltimoObbligatoSelezionato(Vector anagraficaObbligatoList){
		AnagraficaObbligato result = null;
		
		// Returns null when nothing was selected or the list is null or empty. The loop never
		// breaks, so if several elements share the tax number, the last one wins. Every element is
		// cast, so a non-AnagraficaObbligato entry throws ClassCastException.
		if(ultimoObbligatoSelezionato != null && anagraficaObbligatoList != null && !anagraficaObbligatoList.isEmpty()){
			int size = anagraficaObbligatoList.size();
			for(int i=0;i<size;i++){
				AnagraficaObbligato obbligato = (AnagraficaObbligato) anagraficaObbligatoList.elementAt(i);
				if(obbligato.getPIva().equals(ultimoObbligatoSelezionato))
					result = obbligato;
			}
		}
		return result;
	}
	
	/**
	 * @param operazione
	 * @return
	 */
	public String getPath(String operazione){
		String result = null;
		// An unseeded operation yields null, the same as a seeded one with no path set.
		if(paths.containsKey(operazione)){
			result = (String) paths.get(operazione);
		}
		// A blank value counts as unset: "  " becomes null, while " dati/in.txt " comes back as
		// "dati/in.txt".
		if(result!=null && result.trim().equals(""))
			result = null;
		else
			if(result!=null)
				result = result.trim();
		return result;
	}
	
	/**
	 * set del path
	 * @param operazione
	 * @param path
	 */
	public void setPath(String operazione, String path){
		// Unknown operations are dropped silently, so a new operation needs its key seeded above.
		// A null path, or one starting with the case-sensitive "A:", keeps the previous value, so
		// a path cannot be reset to null here; storing "" makes getPath report null.
		if(paths.containsKey(operazione)){
			if(path!=null && !path.startsWith("A:"))
				
				paths.put(operazione, path);
		}
	}
	
	/**
	 * @param operazione
	 * @return
	 */
	public String getParentPath(String operazione) {
		// An operation not in the map gives "", and a known one without a usable path gives null.
		// Otherwise the result is File.getParent of the trimmed path: "dati/in.txt" gives "dati",
		// and a bare "in.txt" also gives null.
		String result = "";
		if(paths.containsKey(operazione)){
			String path = getPath(operazione);
			result = path != null ? new File(path).getParent() : null;
		}
		return result;
	}
}
