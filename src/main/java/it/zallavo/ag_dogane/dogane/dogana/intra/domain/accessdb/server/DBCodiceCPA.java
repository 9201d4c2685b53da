package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.TestoServiziAutoEsplicativo;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.TestoServiziUfficiale;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.VectorCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanCampoRicerca;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ApplicationLocker;
import it.zallavo.agenziadogane.intraweb.beans.CodiceCPABean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 
 * Descrizione: 
 * 	In questa classe occorre gestire il caricamento della tabella codicecpa del database.
 */
public class DBCodiceCPA extends DB{
	
	private static VectorCodiciServizi vectorCodiciServiziUfficiali = null;
	private static VectorCodiciServizi vectorCodiciServiziAuto = null;
	
	
	/**
	 * Metodo di ricerca della lista dei codice cpa
	 * @param anno anno di riferimento
	 * @return Vector di BeanCampoRicerca, null in caso di errore
	 */
	public Vector getListaCodiciCPA(int anno)
	{
		Vector retValue = new Vector();
		PreparedStatement ps = null;
		try
		{
			
			// Years older than the previous one, relative to ApplicationLocker.getAnno(), read the
			// legacy codicecpa table, which stores one code per year and has no description or
			// validity columns. Those columns are filled with empty strings so both branches
			// expose the same result columns to the loop below.
			if(anno < (ApplicationLocker.getAnno()-1))
			{
				//old format
				setPreparedStatement("select CODICE, '' as description, '' as validfrom, '' as validto from codicecpa where anno = ?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
				prepStmt.setInt(1, anno);
			} else {
				//new format
				setPreparedStatement("select CODICE, DESCRIPTION, validfrom, validto from officialtextcpa where validfrom <= ? and validto >= ?",Costanti.CONNESSIONE_DATABASE_SERVIZIO);
				prepStmt.setInt(1, anno);
				prepStmt.setInt(2,anno);
			}
			ResultSet risultati = execute();
			while(risultati != null && risultati.next()){
			
				// The columns are read by name, so both queries must alias their columns to
				// codice, description, validfrom and validto.
				retValue.add(new BeanCampoRicerca(risultati.getString("codice"), risultati.getString("description"), risultati.getString("validfrom"), risultati.getString("validto")));
			}
			endSelect();
		}
		catch(SQLException e)
		{
			endSelect(e);
			// Callers tell a failed query (null) from a year with no codes (empty Vector).
			retValue = null;
		}
		ps = null;
		return retValue;
	}
	
	
	/**
	 * Returns true only if at least one row matches. Section 3 always checks the validity ranges
	 * in officialtextcpa; other sections use the per-year codicecpa table only when is13Presentato
	 * is true. Any SQLException yields false, so a database error reads as an invalid code.
	 */
	public boolean isCodiceCPAValido(Sezione sezione, String codice, int anno, boolean is13Presentato)
	{
		boolean esito = false;
		PreparedStatement ps = null;
		try
		{
			if(sezione instanceof Sezione3)
			{
				//new format
				setPreparedStatement("select count(*) from officialtextcpa where codice = ? and (validfrom <= ? and validto >= ?)",Costanti.CONNESSIONE_DATABASE_SERVIZIO);
				prepStmt.setString(1, codice);
				prepStmt.setInt(2, anno);
				prepStmt.setInt(3, anno);
			} else
			if(is13Presentato)
			{
				//old format
				setPreparedStatement("select count(*) from codicecpa where anno = ? and codice = ?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
				prepStmt.setInt(1, anno);
				prepStmt.setString(2, codice);
			}
			else
			{
				//new format
				setPreparedStatement("select count(*) from officialtextcpa where codice = ? and (validfrom <= ? and validto >= ?)",Costanti.CONNESSIONE_DATABASE_SERVIZIO);
				prepStmt.setString(1, codice);
				prepStmt.setInt(2, anno);
				prepStmt.setInt(3, anno);
			}
			ResultSet risultati = execute();
			
			// count(*) always yields one row; the next() check only keeps an empty result from
			// throwing.
			esito = (risultati != null && risultati.next() && risultati.getInt(1) > 0);
			endSelect();
		}
		catch(SQLException e)
		{
			endSelect(e);
		}
		ps = null;
		return esito;
	}

	/**
	 * Replaces the whole codicecpa table with the given list inside one transaction. Every element
	 * must be a CodiceCPABean, or the cast throws. An empty list leaves the table empty after
	 * commit.
	 */
	public boolean updateCodiceCPA(ArrayList codicipLista)
	{
		PreparedStatement ps = null;
		try
		{
			// The delete and the inserts must commit together; otherwise a failure halfway would
			// leave the table partly emptied.
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			setPreparedStatement("DELETE FROM codicecpa", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			execute();
			for(int i = 0, n = codicipLista.size(); i < n; i++)
			{
				CodiceCPABean ref =	(CodiceCPABean)codicipLista.get(i);
				// The INSERT gives no column names, so the values must follow the table's column
				// order: year first, then code.
				setPreparedStatement("INSERT INTO codicecpa VALUES (?,?)", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
				prepStmt.setInt(1, ref.getAnno());
				prepStmt.setString(2, ref.getCodice());
				execute();
			}
			multiCommit();
		}catch(SQLException se)
		{
			rollbackWork(se);
		}
		return !isError();
		
	}
	
	
	
	/**
	 * Metodo per ricavare l'insieme dei codici servizi autoesplicativi
	 * valevoli per l'anno <anno>
	 * @param anno anno relativo alla scheda 13
	 * @return VectorCodiciServizi l'insieme dei codici servizi autoesplicativi per <anno>
	 */
	public VectorCodiciServizi getCodiciServiziAutoesplicativi(int anno) {
		
		// Only one year is cached at a time. Asking for another year reloads both static vectors,
		// so the ufficiali vector also switches to the new year. After a load failure both are
		// null and this returns null.
		if (vectorCodiciServiziAuto!=null && 
			anno==vectorCodiciServiziAuto.getAnnoValidita())
			return vectorCodiciServiziAuto;
		else {
			caricaVettori(anno);
			return vectorCodiciServiziAuto;
		}
		
	}
	
	/**
	 * Metodo per ricavare l'insieme dei codici servizi ufficiali
	 * valevoli per l'anno <anno>.
	 * Per "ufficiali" si intendono i codici cui è associato anche
	 * il testo utilizzato per l'eventuale stampa ufficiale
	 * @param anno anno relativo alla scheda 13
	 * @return VectorCodiciServizi l'insieme dei codici servizi ufficiali per <anno>
	 */
	public VectorCodiciServizi getCodiciServiziUfficiali(int anno) {
		
		// Shares the single-year cache with getCodiciServiziAutoesplicativi; see caricaVettori.
		if (vectorCodiciServiziUfficiali!=null && 
				anno==vectorCodiciServiziUfficiali.getAnnoValidita())
				return vectorCodiciServiziUfficiali;
			else {
				caricaVettori(anno);
				return vectorCodiciServiziUfficiali;
			}
		
	}

	
	/**
	 * Metodo per caricare l'insieme dei codici servizi ufficiali
	 * valevoli per l'anno <anno>.
	 * 
	 * @param anno anno relativo alla scheda 13 o se vale 1000, i codici non sono filtrati
	 */
	private void caricaVettori(int anno) {
		
		PreparedStatement ps = null;
		
		//inizializzo gli oggetti relativi alla classe
		VectorCodiciServizi nuoviUfficiali = new VectorCodiciServizi(anno);
		// Both vectors are filled here and replace the cache only after the query is read. On
		// SQLException the cache is set to null, so the next call retries.
		VectorCodiciServizi nuoviAuto = new VectorCodiciServizi(anno);
		
		try {
		
			// PREPARO LO STATEMENT
			if (anno==1000)
				setPreparedStatement("select codice, description, validfrom, " +
						"validto from officialtextcpa ORDER BY codice",Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			else
			setPreparedStatement("select codice, description, validfrom, " +
					"validto from officialtextcpa where ((validfrom <= ?) and " +
					"(validto >= ?)) ORDER BY codice" 
					 ,Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			
			// When anno is 1000 the query has no placeholders, yet both parameters are still set
			// here.
			prepStmt.setInt(1,anno);
			prepStmt.setInt(2,anno);
			
			//invio la query
			ResultSet risultati = execute();
			
			if (risultati!=null) {
				
				// esplicito la variabile per leggibilità
				TestoServiziUfficiale testoServiziUfficiale = null;
				// These locals are reused across rows; each row overwrites them before use.
				String codice = "";
				String descr = "";
				String descRidotta = null;
				
				// scorro tutti i risultati trovati
				while(risultati.next()){
					
					//fai il trim del codice
					codice = StringUtility.filtraSpazi(risultati.getString("codice"));
					//costruisci il bean
					testoServiziUfficiale = new TestoServiziUfficiale(
							codice,
							descr = risultati.getString("description"),
							risultati.getString("validfrom"),
							risultati.getString("validto"),
							null);
					//aggiungilo al vettore	
					nuoviUfficiali.add(testoServiziUfficiale);
					//in aggiunta costruisci il corrispondente codice autoesplicativo
					//se la descrizione non è vuota
					descRidotta = risultati.getString("description");
					// A code goes into the autoesplicativo vector only if its description is not
					// null, not empty and not a single space. Every row goes into the ufficiali
					// vector.
					if(descRidotta!=null && !descRidotta.equals("") && !descRidotta.equals(" "))
					{
						TestoServiziAutoEsplicativo tmp =
							new TestoServiziAutoEsplicativo(
							codice,
							descRidotta,
							risultati.getString("validfrom"),
							risultati.getString("validto"));
					nuoviAuto.add(tmp);
					}
				}
			}
			// 	chiudo la select
			endSelect();
			vectorCodiciServiziUfficiali = nuoviUfficiali;
			vectorCodiciServiziAuto = nuoviAuto;
		}catch(SQLException e)
		{
			endSelect(e);
			vectorCodiciServiziUfficiali = null;
			vectorCodiciServiziAuto = null;
		} 
		
		ps = null;
		
	}
}
