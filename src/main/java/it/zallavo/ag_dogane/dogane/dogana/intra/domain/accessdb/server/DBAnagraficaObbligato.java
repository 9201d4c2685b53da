/*
 * Reads and writes the obbligato table for one AnagraficaObbligato and keeps it in step with the
 * linked general registry row handled by a DBAnagrafica built in the constructor. The update,
 * insert and reload methods open a multi-transaction and hand the same transaction to that
 * DBAnagrafica, so both tables commit together through multiCommit or are undone through
 * rollbackWork. The remaining public methods work on the whole table: they look up a delegate,
 * detect, add and count the newer periodicity and check columns, and migrate old values into them.
 * These table-wide methods need no obbligato and can run on an instance made with the no-argument
 * constructor.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * DBAnagraficaObbligato - Sottoclasse di DB che gestisce la tabella obbligato
 */
public class DBAnagraficaObbligato extends DB 
{
	/**
	 * Created only by the one-argument constructor, so update, insert, insertConDelegato and
	 * reload need an instance built with an obbligato.
	 */
	private DBAnagrafica dbAnagrafica = null;
	private AnagraficaObbligato obbligato=null;
	
	public DBAnagraficaObbligato (AnagraficaObbligato obbligato)
	{
		dbAnagrafica = new DBAnagrafica(obbligato,1);
		this.obbligato=obbligato;
	}
	
	/**
	 * Leaves both fields null; only the table-wide methods that never touch obbligato or
	 * dbAnagrafica can be called on such an instance.
	 */
	public DBAnagraficaObbligato ()
	{
	}
	
	public boolean update()
	{
		try
		{
			// effettua update
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			// Passing this object's transaction to dbAnagrafica makes its later update part of the
			// same commit or rollback as the obbligato UPDATE.
			dbAnagrafica.setTransaction(getTransaction());	
			setPreparedStatement("UPDATE obbligato SET pivadelegato = ?" +
										", periodicitaacq = ?" +
										", periodicitaces = ?" +
										", checkarrivi = ?" +
										", checkspedizioni = ?" +
										", periodicitaacqbeni = ?" +
										", periodicitacesbeni = ?" +
										", periodicitaacqserv = ?" +
										", periodicitacesserv = ?" +
										", checkacqbeni = ?" +
										", checkcesbeni = ? WHERE piva = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			// Placeholders are filled in the order they appear in the SQL, and i ends at 12 for
			// the WHERE piva key; adding a column means adding a setter at the matching position.
			int i = 1;
			// A missing delegate or periodicity is written as SQL NULL, and the booleans below are
			// stored as 1 or 0.
			prepStmt.setString(i++, obbligato.getDelegato()!=null?obbligato.getDelegato().getPIva():null);
			prepStmt.setString(i++, obbligato.getPeriodicitaAcquisti()!=null?obbligato.getPeriodicitaAcquisti().getTipo():null);
			prepStmt.setString(i++, obbligato.getPeriodicitaCessioni()!=null?obbligato.getPeriodicitaCessioni().getTipo():null);
			prepStmt.setInt(i++, obbligato.getCheckArrivi()?1:0);
			prepStmt.setInt(i++, obbligato.getCheckSpedizioni()?1:0);
			prepStmt.setString(i++, obbligato.getPeriodicitaAcquistiBeni()!=null?obbligato.getPeriodicitaAcquistiBeni().getTipo():null);
			prepStmt.setString(i++, obbligato.getPeriodicitaCessioniBeni()!=null?obbligato.getPeriodicitaCessioniBeni().getTipo():null);
			prepStmt.setString(i++, obbligato.getPeriodicitaServiziRicevuti()!=null?obbligato.getPeriodicitaServiziRicevuti().getTipo():null);
			prepStmt.setString(i++, obbligato.getPeriodicitaServiziResi()!=null?obbligato.getPeriodicitaServiziResi().getTipo():null);
			prepStmt.setInt(i++, obbligato.isCheckAcquistiBeni()?1:0);
			prepStmt.setInt(i++, obbligato.isCheckCessioniBeni()?1:0);
			prepStmt.setString(i, obbligato.getPIva());

			execute();

			// Aggiorna anagrafica obbligato
			dbAnagrafica.update();

			multiCommit();
		}
		catch(SQLException t)
		{
			// Any SQLException from either table undoes both updates and reports false; without an
			// exception the result comes from isError().
			rollbackWork(t);
			return false;
		}
			
		return !isError();
	}	
	
	public boolean insert()
	{
		try
		{
			// effettua insert
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			dbAnagrafica.setTransaction(getTransaction());	

			// The registry row is inserted before the obbligato row, and both commit only at
			// multiCommit.
			dbAnagrafica.insert();

			insertObbligato();

			multiCommit();
		}
		catch(SQLException t)
		{
			rollbackWork(t);
			return false;
		}
			
		return !isError();
	}	

	public boolean insertConDelegato()
	{
		try
		{
			// effettua insert
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			// Unlike insert, the registry row is updated rather than inserted, so it must already
			// exist, for example when the same subject is already recorded as a delegate; only the
			// obbligato row is new.
			dbAnagrafica.setTransaction(transazione);	

			//Aggiorno anagraficaObbligato
			dbAnagrafica.update();
			
			//inserisco obbligato
			insertObbligato();

			multiCommit();
		}
		catch(SQLException t)
		{
			rollbackWork(t);
			return false;
		}
			
		return !isError();
	}
	
	public boolean reload()
	{
		ResultSet rs=null;

		try
		{
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI); 
			// Only the two original periodicity columns are read back; delegate, checks and the
			// newer beni and servizi periodicities on the object keep their current values.
			setPreparedStatement("select PERIODICITAACQ, PERIODICITACES from obbligato where piva=?", Costanti.CONNESSIONE_DATABASE_DATI); 
			prepStmt.setString(1,obbligato.getPIva()); 
			rs=execute();
			// The transaction is shared after the SELECT so that dbAnagrafica.reload runs inside
			// it.
			dbAnagrafica.setTransaction(transazione);
			if(rs != null )
			{
				// When no row matches the piva nothing on the object changes, and the method still
				// returns true unless isError() reports a failure.
				if(rs.next())
				{
					obbligato.setPeriodicitaAcquisti(Periodicita.create(rs.getString("PERIODICITAACQ")));
					obbligato.setPeriodicitaCessioni(Periodicita.create(rs.getString("PERIODICITACES")));
					dbAnagrafica.reload();
				}
			}
			multiCommit();
		}
		catch(SQLException t)
		{
			rollbackWork(t);
		}
			
		rs=null;
	
		return !isError();		
	}
	
	/**
	 * Inserisce i dati dell'obbligato nella propria tabella.
	 * @return
	 * Ritorna true in caso di successo, false altrimenti
	 */
	private boolean insertObbligato() throws SQLException
	{	
		// Unlike update, the insert also writes the numeric periodicitaacqval and
		// periodicitacesval columns, for 14 placeholders in all.
		setPreparedStatement("INSERT INTO obbligato (" +
										"piva,pivadelegato,periodicitaacq," +
										"periodicitaacqval," +
										"periodicitaces," + 
										"periodicitacesval," +
										"checkarrivi," +
										"checkspedizioni," +
										"periodicitaacqbeni," +
										"periodicitacesbeni," +
										"periodicitaacqserv," +
										"periodicitacesserv," +
										"checkacqbeni," +
										"checkcesbeni" +
									") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
	
		int i=1;
		prepStmt.setString(i++,obbligato.getPIva());
		if(obbligato.getDelegato() != null)
		{
			prepStmt.setString(i++,obbligato.getDelegato().getPIva());
		}
		else
		{
			prepStmt.setString(i++,null);
		}
		// Each original periodicity fills two consecutive placeholders, tipo and valore; when it
		// is null both get SQL NULL so the index still advances by two.
		if(obbligato.getPeriodicitaAcquisti() != null)
		{
			prepStmt.setString(i++,obbligato.getPeriodicitaAcquisti().getTipo());
			prepStmt.setInt(i++,obbligato.getPeriodicitaAcquisti().getValore());
		}
		else
		{
			prepStmt.setString(i++,null);
			prepStmt.setString(i++,null);
		}
		if(obbligato.getPeriodicitaCessioni() != null)
		{
			prepStmt.setString(i++,obbligato.getPeriodicitaCessioni().getTipo());
			prepStmt.setInt(i++,obbligato.getPeriodicitaCessioni().getValore());
		}
		else
		{
			prepStmt.setString(i++,null);
			prepStmt.setString(i++,null);
		}
		prepStmt.setInt(i++,obbligato.getCheckArrivi()?1:0);
	    prepStmt.setInt(i++,obbligato.getCheckSpedizioni()?1:0);
	    //nuovi campi
		prepStmt.setString(i++,obbligato.getPeriodicitaAcquistiBeni()!=null?obbligato.getPeriodicitaAcquistiBeni().getTipo():null);
		prepStmt.setString(i++,obbligato.getPeriodicitaCessioniBeni()!=null?obbligato.getPeriodicitaCessioniBeni().getTipo():null);
		prepStmt.setString(i++,obbligato.getPeriodicitaServiziRicevuti()!=null?obbligato.getPeriodicitaServiziRicevuti().getTipo():null);
		prepStmt.setString(i++,obbligato.getPeriodicitaServiziResi()!=null?obbligato.getPeriodicitaServiziResi().getTipo():null);
		prepStmt.setInt(i++,obbligato.isCheckAcquistiBeni()?1:0);
		prepStmt.setInt(i,obbligato.isCheckCessioniBeni()?1:0);
		execute();
		// The return value is not read by insert or insertConDelegato; a failure reaches them as
		// the thrown SQLException.
		commitWork();
		return !isError();
	}

	public String leggiDelegatoAssociato(String piva){
		String dele = null;
		ResultSet rs = null;
		try {
			setPreparedStatement("select PIVADELEGATO from OBBLIGATO where PIVA = ?", Costanti.CONNESSIONE_DATABASE_DATI); 
			prepStmt.setString(1,piva);
			rs = execute();
			if(rs != null){
				// If several rows share the piva, the last one read wins; the result is null when
				// there is no row or the query fails.
				while(rs.next()){
					dele = rs.getString(1);
				}
			}
			endSelect();
		}
		catch (SQLException e)
		{
			endSelect(e);
		}
		rs = null;
		return dele;
		
	}
		
	/**
	 * Verifica la presenza delle nuove colonne nella tabella obbligato
	 * @return true se la colonna periodicitaacqbeni e' presente
	 */
	public boolean verificaPresenzaNuoviCampi(){	
		boolean presenti = false;
		
		ResultSet rs = null;

		try {
			// The query is used only for its result set metadata; no row data is read.
			setPreparedStatement("SELECT * FROM obbligato", Costanti.CONNESSIONE_DATABASE_DATI);

			rs = execute();
			if(rs != null)
			{
				ResultSetMetaData rsmd = rs.getMetaData();			
				int numbcols = rsmd.getColumnCount();			
				for(int i=1;i<=numbcols;i++)
				{
					// Column names are compared without regard to case, and periodicitaacqbeni
					// alone is taken to mean that all six newer columns exist.
					if(rsmd.getColumnName(i).equalsIgnoreCase("periodicitaacqbeni")){
						presenti = true;
						break;
					}
				}		
			}
			endSelect();
		}
		catch (SQLException e)
		{	
			// On failure the result stays false, so callers treat an unreadable table the same as
			// one without the newer columns.
			try {
				if(rs != null){
					rs.close();
				}
			} catch (SQLException e1) {
				endSelect(e1);
			}
		}

		return presenti;
	}

	/**
	 * Verifica il numero di obbligati da aggiornare
	 * @return numero di obbligati con checkacqbeni e checkcesbeni non valorizzati
	 */
	public int getCountObbligatiDaAggiornare(){
		ResultSet rs = null;
		int count = 0;
		try {
			setPreparedStatement("SELECT Count(*) FROM obbligato WHERE checkacqbeni IS NULL AND checkcesbeni IS NULL", Costanti.CONNESSIONE_DATABASE_DATI);
			rs = execute();
			// COUNT(*) always returns exactly one row; a null from a failed execute counts as 0.
			if (rs != null && rs.next())
				count= rs.getInt(1);
			
			endSelect();
		}
		catch (SQLException e1) {
			try {
				if(rs != null){
					rs.close();
				}
			} catch (SQLException e) {
				endSelect(e);
			}
		}

		return count;
	}
	
	/**
	 * Aggiunge i nuovi campi alla tabella obbligato
	 * @return true se le colonne sono state aggiunte
	 */
	public boolean aggiungiNuoviCampi(){
		boolean aggiunte = false;
		StringBuffer sb = new StringBuffer();
		// All six ALTER statements are sent as one semicolon-separated statement; aggiunte becomes
		// true only if execute returns without throwing.
		sb.append("ALTER TABLE obbligato ADD COLUMN periodicitaacqbeni VARCHAR;");
		sb.append("ALTER TABLE obbligato ADD COLUMN periodicitacesbeni VARCHAR;");
		sb.append("ALTER TABLE obbligato ADD COLUMN periodicitaacqserv VARCHAR;");
		sb.append("ALTER TABLE obbligato ADD COLUMN periodicitacesserv VARCHAR;");
		sb.append("ALTER TABLE obbligato ADD COLUMN checkacqbeni INTEGER;");
		sb.append("ALTER TABLE obbligato ADD COLUMN checkcesbeni INTEGER");		
		try {
			setPreparedStatement(sb.toString(), Costanti.CONNESSIONE_DATABASE_DATI);
			execute();
			aggiunte = true;	
			commitWork();
		} catch (SQLException e) {
			rollbackWork(e);
		}	
		return aggiunte;
	}
	
	/**
	 * Migrazione dei valori per ogni nuovo campo partendo dal campo originale
	 */
	public void migrazioneNuoviCampi(){
		// This statement must run after the four migrazioneCampo calls: each of them only touches
		// rows whose two new check columns are still NULL, and this UPDATE fills those columns
		// from checkarrivi and checkspedizioni.
		StringBuffer sb= new StringBuffer("UPDATE obbligato SET ");
		sb.append("checkacqbeni = checkarrivi, ");
		sb.append("checkcesbeni = checkspedizioni ");
		sb.append("WHERE checkacqbeni IS NULL AND checkcesbeni IS NULL");
		try {
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			//ACQUISTI
			//M->M							
			migrazioneCampo("periodicitaacqbeni","Mensile (valore trimestrale >= 200.000)","periodicitaacqserv","Mensile (valore trimestrale >= 100.000)",
								"periodicitaacq","Mensile    ");
			//T->T
			migrazioneCampo("periodicitaacqbeni","Trimestrale (valore trimestrale < 200.000)","periodicitaacqserv","Trimestrale (valore trimestrale < 100.000)",
								"periodicitaacq","Trimestrale");
			//SPEDIZIONI
			//M->M
			migrazioneCampo("periodicitacesbeni","Mensile (valore trimestrale >= 100.000)","periodicitacesserv","Mensile (valore trimestrale >= 50.000)",
					"periodicitaces","Mensile    ");
			//T->T
			migrazioneCampo("periodicitacesbeni","Trimestrale (valore trimestrale < 50.000)","periodicitacesserv","Trimestrale (valore trimestrale < 50.000)",
					"periodicitaces","Trimestrale");			
			
			//alla fine posso migrare i checknew con il old
			setPreparedStatement(sb.toString(), Costanti.CONNESSIONE_DATABASE_DATI);
			executeUpdate();
			
			multiCommit();
		} 
		catch (SQLException e) {
			rollbackWork(e);
		}		
	}
	
	/**
	 * Migrazione dei valori per ogni nuovo campo partendo dal campo originale
	 */
	public void migrazioneNuoviCampiMaggiore23(){
		StringBuffer sb= new StringBuffer("UPDATE obbligato SET ");
		sb.append("checkacqbeni = checkarrivi, ");
		sb.append("checkcesbeni = checkspedizioni ");
		sb.append("WHERE checkacqbeni IS NULL AND checkcesbeni IS NULL");
		try {
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			//ACQUISTI
			//M->M
			migrazioneCampo("periodicitaacqbeni","Mensile (valore trimestrale >= 350.000)","periodicitaacqserv","Mensile (valore trimestrale >= 100.000)",
								"periodicitaacq","Mensile    ");
			//T->valori vuoti
			migrazioneCampo("periodicitaacqbeni","","periodicitaacqserv","",
								"periodicitaacq","Trimestrale");
			//SPEDIZIONI
			//M->M
			migrazioneCampo("periodicitacesbeni","Mensile (valore trimestrale >= 100.000)","periodicitacesserv","Mensile (valore trimestrale >= 50.000)",
					"periodicitaces","Mensile    ");
			//T->T
			migrazioneCampo("periodicitacesbeni","Trimestrale (valore trimestrale < 50.000)","periodicitacesserv","Trimestrale (valore trimestrale < 50.000)",
					"periodicitaces","Trimestrale");			
			
			//alla fine posso migrare i checknew con il old
			setPreparedStatement(sb.toString(), Costanti.CONNESSIONE_DATABASE_DATI);
			executeUpdate();
			
			multiCommit();
		} 
		catch (SQLException e) {
			rollbackWork(e);
		}		
	}
	
	/**
	 * In base all'input migra i dati
	 * @param colbeni colonna della periodicita' beni
	 * @param newBeni nuovo valore per la colonna beni
	 * @param colserv colonna della periodicita' servizi
	 * @param newServ nuovo valore per la colonna servizi
	 * @param col colonna originale
	 * @param old valore originale da migrare
	 * @throws SQLException 
	 */
	private void migrazioneCampo(String colbeni,String newBeni,String colserv, String newServ, String col,String old) throws SQLException{
		// For example, with colbeni periodicitaacqbeni, colserv periodicitaacqserv and col
		// periodicitaacq, the statement sets both new columns on every not-yet-migrated row whose
		// old periodicitaacq equals old.
		StringBuffer sb= new StringBuffer("UPDATE obbligato SET ");
		sb.append(colbeni).append(" = ? ");
		sb.append(", ").append(colserv).append(" = ? ");
		sb.append("WHERE ").append(col).append(" = ? ");
		// Restricting to rows whose new check columns are still NULL limits the change to rows not
		// yet migrated, so a later call cannot overwrite them.
		sb.append(" AND checkacqbeni IS NULL AND checkcesbeni IS NULL");
		setPreparedStatement(sb.toString(), Costanti.CONNESSIONE_DATABASE_DATI);
		prepStmt.setString(1, newBeni);
		prepStmt.setString(2, newServ);
		prepStmt.setString(3, old);
		executeUpdate();
	}

	/**
	 * Riporta i valori di tipo annuo al tipo trimestrale
	 */
	public void migrazioneNuoviCampiValoreAnnuoTrimestrale(){
		// Every row is updated with no WHERE clause, and every occurrence of 'annuo' in the four
		// new periodicity columns becomes 'trimestrale'.
		StringBuffer sb= new StringBuffer("UPDATE obbligato SET periodicitaacqbeni = replace(periodicitaacqbeni,'annuo','trimestrale'), ");
		sb.append(" periodicitaacqserv = replace(periodicitaacqserv,'annuo','trimestrale'), ");
		sb.append(" periodicitacesbeni = replace(periodicitacesbeni,'annuo','trimestrale'), ");
		sb.append(" periodicitacesserv = replace(periodicitacesserv,'annuo','trimestrale') ");
		setPreparedStatement(sb.toString(), Costanti.CONNESSIONE_DATABASE_DATI);
		executeUpdate();			
	}
}
