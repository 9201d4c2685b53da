/*
 * Integer codes, one per kind of operation. An interface field is implicitly public, static and
 * final, so any class that implements the interface, or names it, reads these as compile-time
 * constants. The values run from 1 to 45 with no gaps and no duplicates, so each code maps to
 * exactly one operation.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock;

public interface CodiciOperazioniLock
{
	/**
	 * Numbering starts at 1, so the int default of 0 used by other classes in this package matches
	 * no operation.
	 */
	final public int MODIFICA_ANAGRAFICA_OBBLIGATO = 1;
	final public int CANCELLA_ANAGRAFICA_OBBLIGATO = 2;
	final public int MODIFICA_ANAGRAFICA_DELEGATO = 3;
	final public int CANCELLA_ANAGRAFICA_DELEGATO = 4;
	final public int CREAZIONE_ELENCO = 5;
	final public int MODIFICA_ELENCO = 6;
	final public int CANCELLAZIONE_ELENCO = 7;
	final public int MODIFICA_FRONTESPIZIO = 8;
	final public int BACKUP_TOTALE = 9;
	final public int BACKUP_PARZIALE = 10;
	final public int RESTORE_TOTALE = 11;
	final public int RESTORE_PARZIALE = 12;
	final public int IMPORT_SCAMBI_CEE = 13;
	final public int AGGIORNA_SOFTWARE = 14;
	final public int AGGIORNA_PARTNER = 15;
	final public int IMPORT_PARTNER = 16;
	final public int AGGIORNA_TASSI_CAMBIO = 17;
	final public int AGGIORNA_FORMULE_VALSTAT = 18;
	final public int AGGIORNA_CODICI_MAGAZZINO = 19;
	final public int IMPORT_CODICI_MAGAZZINO = 20;
	final public int APPROVA_ELENCO = 21;
	final public int SBLOCCA_ELENCO = 22;
	final public int AGGIORNA_PAESI_CEE = 23;
	final public int AGGIORNA_PAESI_EXTRA_CEE = 24;
	final public int AGGIORNA_PROVINCE = 25;
	final public int AGGIORNA_NOMENCLATURE_COMBINATE = 26;
	final public int AGGIORNA_SEZIONI_DOGANALI = 27;
	final public int STAMPA= 28;
	final public int LEGGI_DETTAGLI_DA_FILE = 29;
	final public int NUOVO_FORMATO_FILE = 30;
	final public int MODIFICA_FORMATO_FILE = 31;
	final public int MODIFICA_UTENTE = 32;
	final public int CANCELLA_UTENTE = 33;
	final public int AGGIUNGI_UTENTE = 34;
	final public int CAMBIO_PASSWORD_UTENTE = 35;
	final public int CAMBIO_UTENTE = 36;
	final public int STORICIZZA_ELENCHI = 37;
	final public int RIPRISTINA_ELENCHI = 38;
	final public int IMPORT_IDEP = 39;
	final public int NUOVO_ANAGRAFICA_OBBLIGATO = 40;
	final public int NUOVO_ANAGRAFICA_DELEGATO = 41;
	final public int AGGIORNA_MARCO = 42;
  
	/**
	 * A new code must not reuse one of the values 1 to 45, or it could not be told apart from the
	 * operation that already holds that value.
	 */
	final public int AGGIORNA_MODALITA_PAGAMENTO = 43;
	final public int AGGIORNA_MODALITA_EROGAZIONE = 44;
	final public int AGGIORNA_CODICE_CPA = 45;
}
