/*
 * Persists submission cover pages (frontespizi) in the presentazione table and keeps the
 * numrifutilizzato register of (presenter VAT, reference number) pairs. The presenter is the
 * delegate's VAT when one is given, otherwise the obligated party's VAT. insert and update write
 * the cover page and then add the register pair if it is missing, all in one multi-statement
 * transaction. deleteNumRif and stessoPeriodo work alone: one drops a register pair, and the other
 * checks for an earlier cover page in the same period.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ResultInsertFrontespizio;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Classe di implementazioni metodi db per lo scarico di frontespizi
 */
public class DBFrontespizio extends DB {
	/**
	 * L'oggetto di logica applicativa frontespizio
	 */
	Frontespizio frontespizio=null;
	/**
	 * Costruttore della classe per colegamento con logica
	 * @param frop Oggetto frontespizio in oggetto
	 */
	public DBFrontespizio(Frontespizio frop) {
		frontespizio=frop;
	}
	/**
	 * Costruttore vuoto
	 */
	public DBFrontespizio(){}
	/**
	 * Inserimento frontespizio su db
	 * @return esito dell'inserimento con l'identificativo assegnato al frontespizio
	 */
	public ResultInsertFrontespizio insert() {
		ResultSet rs = null;
		ResultInsertFrontespizio resultInsert = new ResultInsertFrontespizio();
		try {
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			// The id column gets null, and the appended CALL IDENTITY() makes the execution return
			// a result set whose first column is the id just generated.
			setPreparedStatement(
					"INSERT INTO presentazione values (null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); CALL IDENTITY();",
					Costanti.CONNESSIONE_DATABASE_DATI);
			// The twenty parameters follow the table's column order after the id; the order must
			// match the UPDATE below.
			prepStmt.setInt(1, frontespizio.getNumRif());
			prepStmt.setString(2, frontespizio.getAnagraficaObbligato().getPIva());
			prepStmt.setString(3, frontespizio.getPIvaDelegato());
			prepStmt.setInt(4, frontespizio.getAnnoPresentazione());
			prepStmt.setString(5, frontespizio.getPeriodicita().getTipo());
			prepStmt.setInt(6, frontespizio.getPeriodicita().getValore());
			prepStmt.setString(7, frontespizio.getTipoOperazione().getTipo());
			prepStmt.setInt(8, (int)frontespizio.getTotDettagliS1());
			prepStmt.setBigDecimal(9,frontespizio.getAmmontareS1());
			prepStmt.setInt(10, (int)frontespizio.getTotDettagliS2());
			prepStmt.setBigDecimal(11, frontespizio.getAmmontareS2());
			prepStmt.setInt(12, (int) frontespizio.getTotDettagliS3());
			prepStmt.setBigDecimal(13, frontespizio.getAmmontareS3());
			prepStmt.setInt(14, (int)frontespizio.getTotDettagliS4());
			prepStmt.setBigDecimal(15, frontespizio.getAmmontareS4());
			prepStmt.setString(16, frontespizio.getFlagPeriodicita());
			prepStmt.setString(17, frontespizio.getFlagPIVA());
			prepStmt.setInt(18, frontespizio.getStato());
			prepStmt.setInt(19, frontespizio.getFNF());
			prepStmt.setInt(20, (int) frontespizio.getTotDettagliS5());
			rs = execute();
			// Without an identity row, nothing else is written and multiCommit is not reached.
			if (rs != null && rs.next()) {
				int dbid=rs.getInt(1);
				frontespizio.setDBID(dbid);
				resultInsert.setIdFrontespizio(dbid);
				// With an empty delegate VAT the obligated party's VAT is the presenter; otherwise
				// it is the delegate's. A null delegate VAT would throw at equals.
				String papiva="";
				if(frontespizio.getPIvaDelegato().equals(""))
					papiva=frontespizio.getAnagraficaObbligato().getPIva();
				else
					papiva=frontespizio.getPIvaDelegato();
				boolean ret = false;
				// The register is checked first so the same presenter and number pair is stored
				// only once.
				setPreparedStatement("select * from numrifutilizzato where PRESENTATORE =? and NUMRIF = ? ", Costanti.CONNESSIONE_DATABASE_DATI);
				prepStmt.setString(1, papiva);
				prepStmt.setInt(2, frontespizio.getNumRif());
				rs = execute();
				if (rs != null && rs.next())
					ret = true;
				endSelect();
				if (!ret) {
					setPreparedStatement("INSERT INTO numrifutilizzato values (?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
					prepStmt.setString(1, papiva);
					prepStmt.setInt(2, frontespizio.getNumRif());
					execute();
				}
				// The commit covers the cover-page insert and the register insert together.
				multiCommit();
			}

		} catch (SQLException e) {
			rollbackWork(e);
		}
		rs = null;
		resultInsert.setIsErrore(!isError());
		return resultInsert;
	}

	/**
	 * Operazione di aggiornamento del frontespizio su db.
	 * @return true se correttamente eseguita, false altrimenti
	 */
	public boolean update() {
		ResultSet rs = null;
		try {
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			// The same twenty columns as insert, with the stored DBID as the twenty-first
			// parameter, selecting the row to overwrite.
			setPreparedStatement(
					"UPDATE presentazione SET "
					+ "\tnumrif = ? , "
					+ "obbligato = ? , "
					+ "delegato = ?, "
					+ "anno = ?, "
					+ "tipoperiodicita = ?, "
					+ "valoreperiodicita = ?, "
					+ "tipooperazione = ?, "
					+ "totdettaglisez1 = ?, "
					+ "ammontaresez1 = ? , "
					+ "totdettaglisez2 = ? , "
					+ "ammontaresez2 = ? , "
					+ "totdettaglisez3 = ? , "
					+ "ammontaresez3 = ? , "
					+ "totdettaglisez4 = ? , "
					+ "ammontaresez4 = ? , "
					+ "flagPeriodicita = ? , "
					+ "flagpiva = ?, "
					+ "stato = ?, "
					+ "fnf=?, "
					+ "totdettaglisez5 = ? "
					+ "WHERE id = ? ", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setInt(1, frontespizio.getNumRif());
			prepStmt.setString(2, frontespizio.getAnagraficaObbligato().getPIva());
			prepStmt.setString(3, frontespizio.getPIvaDelegato());
			prepStmt.setInt(4, frontespizio.getAnnoPresentazione());
			prepStmt.setString(5, frontespizio.getPeriodicita().getTipo());
			prepStmt.setInt(6, frontespizio.getPeriodicita().getValore());
			prepStmt.setString(7, frontespizio.getTipoOperazione().getTipo());
			prepStmt.setInt(8, (int) frontespizio.getTotDettagliS1());
			prepStmt.setBigDecimal(9, frontespizio.getAmmontareS1());
			prepStmt.setInt(10, (int) frontespizio.getTotDettagliS2());
			prepStmt.setBigDecimal(11, frontespizio.getAmmontareS2());
			prepStmt.setInt(12, (int) frontespizio.getTotDettagliS3());
			prepStmt.setBigDecimal(13, frontespizio.getAmmontareS3());
			prepStmt.setInt(14, (int) frontespizio.getTotDettagliS4());
			prepStmt.setBigDecimal(15, frontespizio.getAmmontareS4());
			prepStmt.setString(16, frontespizio.getFlagPeriodicita());
			prepStmt.setString(17, frontespizio.getFlagPIVA());
			prepStmt.setInt(18, frontespizio.getStato());
			prepStmt.setInt(19, frontespizio.getFNF());
			prepStmt.setInt(20, (int) frontespizio.getTotDettagliS5());
			prepStmt.setInt(21, frontespizio.getDBID());
			// When no row has this DBID, the method returns false before the register step and
			// before multiCommit.
			if (executeUpdate() == 0)
				return false;
			String papiva="";
			if(frontespizio.getPIvaDelegato().equals(""))
				papiva = frontespizio.getAnagraficaObbligato().getPIva();
			else
				papiva = frontespizio.getPIvaDelegato();
			// The presenter is derived exactly as in insert, so an update that changes the
			// reference number or the delegate adds a new register pair.
			setPreparedStatement(
					"SELECT presentatore, numrif  FROM numrifutilizzato where presentatore=? and numrif =?;",
					Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, papiva);
			prepStmt.setInt(2, frontespizio.getNumRif());
			rs = execute();
			// The insert runs only when the query returned a result set with no rows.
			if (rs != null && !rs.next()) {

				setPreparedStatement("INSERT INTO numrifutilizzato values (?,?);", Costanti.CONNESSIONE_DATABASE_DATI);
				prepStmt.setString(1, papiva);
				prepStmt.setInt(2, frontespizio.getNumRif());
				execute();
			}
			multiCommit();
		} catch (SQLException e) {
			rollbackWork(e);
		}
		rs = null;
		return !isError();
	}
	/**
	 * Eliminazione su db del numero di riferimento utilizzato dal presentatore.
	 * @return true se correttamente eseguita, false altrimenti
	 */
	public boolean deleteNumRif(String partIVA, int numRif){
		try
		{
			
			// Runs outside the multi-statement transaction and is committed with commitWork on its
			// own.
			setPreparedStatement("DELETE FROM numrifutilizzato where presentatore=? and numrif =?;", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, partIVA);
			prepStmt.setInt(2, numRif);
			execute();
			// A pair that is absent deletes nothing and still counts as success unless isError is
			// set.
			commitWork();
		}
		catch (SQLException e) {
			rollbackWork(e);
			return false;
		}
		
		return !isError();
	}
	/**
	 * Verifica su db se esiste già un frontespizio dell'obbligato per il medesimo periodo e tipo operazione.
	 * @return true se già presente nel medesimo periodo, false altrimenti
	 */
	public boolean stessoPeriodo() {
		ResultSet rs = null;
		boolean ret = false;
		try {
			// A match needs the same obligated VAT, year, periodicity type and value, and
			// operation type; the delegate is not considered.
			setPreparedStatement(
					"select anno,tipoperiodicita,valoreperiodicita,tipooperazione  from "
					+ "presentazione where OBBLIGATO =? and anno =? and tipoperiodicita=? and "
					+ "valoreperiodicita=? and tipooperazione =?",
					Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, frontespizio.getAnagraficaObbligato().getPIva());
			prepStmt.setInt(2, frontespizio.getAnnoPresentazione());
			prepStmt.setString(3, frontespizio.getPeriodicita().getTipo());
			prepStmt.setInt(4, frontespizio.getPeriodicita().getValore());
			prepStmt.setString(5, frontespizio.getTipoOperazione().getTipo());
			rs = execute();
			if (rs != null && rs.next())
				ret = true;
			endSelect();

		} catch (SQLException e) {
			// A query failure is reported as no earlier cover page found.
			endSelect(e);
			ret = false;
		}
		rs = null;
		return ret;
	}

}
