/*
 * Reads and writes an import format in one of three table families, chosen by the section type its
 * detail carries: Sezione1 and Sezione2 use FORMATO, Sezione3 and Sezione4 use FORMATOSERVIZI, and
 * Sezione5 uses FORMATOCOS. Each format also owns ordered rows in the campi table, one per
 * property name, keyed by the format name. Insert, update and remove group their statements
 * between setMultiTransaction and multiCommit. A SQLException goes to rollbackWork, and the
 * boolean result comes from the inherited isError state. isPresent only reads, and closes its
 * query with endSelect.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.FormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione5;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Classe di implementazione dei metodi di lettura/scrittura dei formati su Db
 */
public class DBFormatoImport extends DB {
	/**
	 * La classe <code>FormatoImport</code> in esame
	 */
	FormatoImport formatoImport=null;
	/**
	 * Costruttore di classe
	 * @param fi Formato oggetto della logica
	 */
	public DBFormatoImport(FormatoImport fi) {
		// Every method dereferences this object, so it must not be null and must carry a detail
		// type with a section.
		formatoImport=fi;
	}
	/**
	 * Verifica presenza su DB di una definizione omonima da confrontare in caso
	 * di operazione di insert.
	 * 
	 * @return true se già presente, false altrimenti
	 */
	public boolean isPresent() {
		ResultSet rs = null;
		boolean result = false;
		// The section picks the table; a section of none of the three families prepares no new
		// statement here.
		Sezione s = formatoImport.getTipoDettaglio().getSezione();
		try {
			// The name test is case-insensitive because both sides are upper-cased, so a stored
			// "Formato" matches a requested "FORMATO".
			if (s instanceof Sezione1 || s instanceof Sezione2)
				setPreparedStatement("select * from FORMATO where UPPER(NOME) = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			else if (s instanceof Sezione3 || s instanceof Sezione4)
				setPreparedStatement("select * from FORMATOSERVIZI where UPPER(NOME) = ?", Costanti.CONNESSIONE_DATABASE_DATI);

			else if (s instanceof Sezione5)
				setPreparedStatement("select * from FORMATOCOS where UPPER(NOME) = ?", Costanti.CONNESSIONE_DATABASE_DATI);

			prepStmt.setString(1, formatoImport.getNome().toUpperCase());
			rs = execute();
			// A single row is enough to report a duplicate; the row's contents are never read.
			if (rs != null) {
				if (rs.next())
					result = true;
			}
			endSelect();
		} catch (SQLException sqle) {
			// A failed query reports the name as absent rather than present.
			endSelect(sqle);
			result = false;
		}
		rs = null;
		return result;
	}
	/**
	 * Operazione di integrazione del formato attivata da richiesta di update
	 * @return true se correttamente eseguita, false altrimenti
	 */
	public boolean update() {
		
		try {
			// The header update and the field rewrite belong to one transaction, so a failure in
			// either rolls both back.
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			Sezione s = formatoImport.getTipoDettaglio().getSezione();
			// Unlike isPresent, the WHERE clause matches the name exactly, with no upper-casing.
			if (s instanceof Sezione1 || s instanceof Sezione2) {
				setPreparedStatement(
						"UPDATE FORMATO SET delimitatore = ?, tipoOperazione = ?, periodicita=?, sezione1=? WHERE nome = ?",
						Costanti.CONNESSIONE_DATABASE_DATI);
				// The boolean column tells the paired sections apart within one table: Sezione2
				// stores false in sezione1, and Sezione4 stores false in sezione3.
				boolean sezione1 = (s instanceof Sezione1) ? true : false;
				prepStmt.setString(1, String.valueOf(formatoImport.getDelimitatore()));
				prepStmt.setString(2, formatoImport.getTipoDettaglio().getTipoOperazione().getTipo());
				prepStmt.setString(3, formatoImport.getTipoDettaglio().getPeriodicita().getTipo());
				prepStmt.setBoolean(4, sezione1);
				prepStmt.setString(5, formatoImport.getNome());
				executeUpdate();
			} else if (s instanceof Sezione3 || s instanceof Sezione4) {
				setPreparedStatement(
						"UPDATE FORMATOSERVIZI SET delimitatore = ?, tipoOperazione = ?, periodicita=?, sezione3=? WHERE nome = ?",
						Costanti.CONNESSIONE_DATABASE_DATI);
				boolean sezione3 = (s instanceof Sezione3) ? true : false;
				prepStmt.setString(1, String.valueOf(formatoImport.getDelimitatore()));
				prepStmt.setString(2, formatoImport.getTipoDettaglio().getTipoOperazione().getTipo());
				prepStmt.setString(3, formatoImport.getTipoDettaglio().getPeriodicita().getTipo());
				prepStmt.setBoolean(4, sezione3);
				prepStmt.setString(5, formatoImport.getNome());
				executeUpdate();
			} else if (s instanceof Sezione5) {
				setPreparedStatement(
						"UPDATE FORMATOCOS SET delimitatore = ?, tipoOperazione = ?, periodicita=?, sezione5=? WHERE nome = ?",
						Costanti.CONNESSIONE_DATABASE_DATI);
				// This branch is reached only for Sezione5, so sezione5 is always stored as true.
				boolean sezione5 = (s instanceof Sezione5) ? true : false;
				prepStmt.setString(1, String.valueOf(formatoImport.getDelimitatore()));
				prepStmt.setString(2, formatoImport.getTipoDettaglio().getTipoOperazione().getTipo());
				prepStmt.setString(3, formatoImport.getTipoDettaglio().getPeriodicita().getTipo());
				prepStmt.setBoolean(4, sezione5);
				prepStmt.setString(5, formatoImport.getNome());
				executeUpdate();
			}
			// The old field rows are deleted first and then rewritten, so the stored list exactly
			// mirrors the current property array, including a shorter one.
			setPreparedStatement("DELETE FROM campi WHERE formato = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, formatoImport.getNome());
			execute();
			// Each property is stored with its array index as position, so {"A","B","C"} becomes
			// (nome,"A",0), (nome,"B",1) and (nome,"C",2); an empty array leaves the format with
			// no field rows.
			for (int i = 0; i < formatoImport.getProprietaFormato().length; i++) {
				setPreparedStatement("insert into campi values(?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
				prepStmt.setString(1, formatoImport.getNome());
				prepStmt.setString(2, formatoImport.getProprietaFormato()[i]);
				prepStmt.setInt(3, i);
				execute();
			}
			multiCommit();
		} catch (SQLException sqle) {
			// The failure is reported immediately; success still depends on isError after the
			// commit.
			rollbackWork(sqle);
			return false;

		}
		return !isError();

	}
	/**
	 * Salvataggio del formato su db dopo invocazione di operazione di insert
	 * @return true se correttamente eseguita, false altrimenti
	 */
	public boolean insert() {
		try {
			// The header row and its field rows are written in one transaction.
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			Sezione s = formatoImport.getTipoDettaglio().getSezione();
			if (s instanceof Sezione1 || s instanceof Sezione2) {
				// Same flag rule as in update: true only for Sezione1, and false for Sezione2.
				boolean sez1 = (s instanceof Sezione1) ? true : false;
				setPreparedStatement("insert into FORMATO values(?,?,?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
				prepStmt.setString(1, formatoImport.getNome());
				prepStmt.setString(2, String.valueOf(formatoImport.getDelimitatore()));
				prepStmt.setString(3, formatoImport.getTipoDettaglio().getTipoOperazione().getTipo());
				prepStmt.setString(4, formatoImport.getTipoDettaglio().getPeriodicita().getTipo());
				prepStmt.setBoolean(5, sez1);
				execute();
			} else if (s instanceof Sezione3 || s instanceof Sezione4) {
				boolean sez3 = (s instanceof Sezione3) ? true : false;
				setPreparedStatement("insert into FORMATOSERVIZI values(?,?,?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
				prepStmt.setString(1, formatoImport.getNome());
				prepStmt.setString(2, String.valueOf(formatoImport.getDelimitatore()));
				prepStmt.setString(3, formatoImport.getTipoDettaglio().getTipoOperazione().getTipo());
				prepStmt.setString(4, formatoImport.getTipoDettaglio().getPeriodicita().getTipo());
				prepStmt.setBoolean(5, sez3);
				execute();
			} else if (s instanceof Sezione5) {
				boolean sez5 = (s instanceof Sezione5) ? true : false;
				setPreparedStatement("insert into FORMATOCOS values(?,?,?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
				prepStmt.setString(1, formatoImport.getNome());
				prepStmt.setString(2, String.valueOf(formatoImport.getDelimitatore()));
				prepStmt.setString(3, formatoImport.getTipoDettaglio().getTipoOperazione().getTipo());
				prepStmt.setString(4, formatoImport.getTipoDettaglio().getPeriodicita().getTipo());
				prepStmt.setBoolean(5, sez5);
				execute();
			}
			// The positions start at 0 in array order, as in update; no delete comes first, so
			// duplicates are avoided only if isPresent was checked beforehand.
			for (int i = 0; i < formatoImport.getProprietaFormato().length; i++) {
				setPreparedStatement("insert into campi values(?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
				prepStmt.setString(1, formatoImport.getNome());
				prepStmt.setString(2, formatoImport.getProprietaFormato()[i]);
				prepStmt.setInt(3, i);
				execute();
			}
			multiCommit();
		} catch (SQLException sqle) {
			// Unlike update there is no early return here; the result comes only from isError
			// below.
			rollbackWork(sqle);
		}
		return !isError();

	}
	/**
	 * Operazione di rimozione formato da Db attivata da invocazione di rimozione
	 * @return true se correttamente eseguita, false altrimenti
	 */
	public boolean remove() {
		try {
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			// Child field rows are removed before the header row, inside the same transaction.
			setPreparedStatement("delete from campi where formato = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, formatoImport.getNome());
			execute();
			Sezione s = formatoImport.getTipoDettaglio().getSezione();
			// The delete matches the name exactly and picks the table by section, mirroring
			// insert.
			if (s instanceof Sezione1 || s instanceof Sezione2)
				setPreparedStatement("delete from formato where nome = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			else if (s instanceof Sezione3 || s instanceof Sezione4)
				setPreparedStatement("delete from formatoservizi where nome = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			else if (s instanceof Sezione5)
				setPreparedStatement("delete from formatocos where nome = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, formatoImport.getNome());
			execute();
			multiCommit();
		} catch (SQLException sqle) {
			rollbackWork(sqle);
			return false;
		}
		if (isError())
			return false;
		return true;
	}

}
