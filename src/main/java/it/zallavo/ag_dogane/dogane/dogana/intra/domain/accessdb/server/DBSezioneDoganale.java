/*
 * Reads and rewrites the SEZIONEDOGANALE table of customs sections over the service connection,
 * through the prepared-statement helpers inherited from DB. The lookups check whether a code
 * exists, optionally over a date range. The list builders return Vectors of SezioneDoganale with a
 * blank entry first. The full list is cached in vectSezioni, and updateSezioniDoganali clears that
 * cache after it replaces the table contents, so the next getSezioni reloads it. Each query is
 * closed through endSelect, which gets the exception when one occurs.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.utility.SezioneDoganale;
import it.zallavo.agenziadogane.intraweb.beans.SezioneDoganaleBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

public class DBSezioneDoganale extends DB {

  /**
   * Cache for getSezioni. Null means the list has not been loaded yet or the last load failed.
   */
  private Vector vectSezioni = null;


  public boolean isPresent(String sezione) {
	boolean present = false;
	ResultSet rs = null;
	try {
	  setPreparedStatement("select * from SEZIONEDOGANALE where CODICE = ?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
	  prepStmt.setString(1, sezione);
	  rs = execute();
	  if (rs != null) {
		// True as soon as one matching row exists; the row contents are not read.
		present = rs.next();
	  }
	  endSelect();
	} catch (SQLException sqlex) {
	  endSelect(sqlex);
	}
	rs = null;
	return present;
  }


  public boolean isPresentInPeriod(String sezione, String inizio, String fine) {
    ResultSet rs = null;
    boolean present = false;
    try {
      // A section matches only if its validity covers the whole period. For example, a section
      // valid from 20200101 to 20201231 matches inizio 20200301 and fine 20200630.
      setPreparedStatement("select * from SEZIONEDOGANALE where CODICE = ? and dataInizio <= ? and dataFine >= ?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
      prepStmt.setString(1, sezione);
      prepStmt.setString(2, inizio);
      prepStmt.setString(3, fine);
      rs = execute();
      if (rs != null) {
	present = rs.next();
      }
      endSelect();
    } catch (SQLException sqlex) {
      endSelect(sqlex);
    }
    rs = null;
    return present;
  }


  public Vector getSezioni() {
    if (vectSezioni == null) {
      vectSezioni = new Vector();
      // Placeholder at index 0 with a two-space code and an empty name, so table rows start at
      // index 1.
      SezioneDoganale sd = new SezioneDoganale("  ", "");
      vectSezioni.add(sd);
      try {
        setPreparedStatement("select CODICE, DENOMINAZIONE from SEZIONEDOGANALE order by CODICE", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
        ResultSet rs = execute();
        if (rs != null) {
          while (rs.next()) {
            sd = new SezioneDoganale(rs.getString("CODICE"), rs.getString("DENOMINAZIONE"));
            vectSezioni.add(sd);
          }
        }
        endSelect();
      } catch (SQLException sqlex) {
        endSelect(sqlex);
        // On failure the cache goes back to null, so this call returns null and the next call
        // tries the query again.
        vectSezioni = null;
      }
    }

    return vectSezioni;
  }


  public Vector getSezioniPerPeriodo(String dataInizioIntervallo, String dataFineIntervallo) {
    ResultSet rs = null;
    Vector vectSezioniPerPeriod = new Vector();
    SezioneDoganale sd = new SezioneDoganale("  ", "");
    vectSezioniPerPeriod.add(sd);
    try {
      // When a bound is null it is replaced by its loosest value: start "99991231" and end "0".
      // The date check then limits only on the side that was given.
      if (dataInizioIntervallo == null) {
        dataInizioIntervallo = "99991231";
      }
      if (dataFineIntervallo == null) {
        dataFineIntervallo = "0";
      }
      setPreparedStatement("select CODICE, DENOMINAZIONE from SEZIONEDOGANALE where DATAINIZIO <= ? AND DATAFINE >= ? order by CODICE", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
      prepStmt.setString(1, dataInizioIntervallo);
      prepStmt.setString(2, dataFineIntervallo);
      rs = execute();
      if (rs != null) {
        while (rs.next()) {
          sd = new SezioneDoganale(rs.getString("CODICE"), rs.getString("DENOMINAZIONE"));
          vectSezioniPerPeriod.add(sd);
        }
      }
      endSelect();
    } catch (SQLException sqlex) {
      // On failure the caller still gets the placeholder plus any rows read before the error.
      endSelect(sqlex);
    }
    rs = null;

    return vectSezioniPerPeriod;
  }


  /*
   * Metodo che, data la lista delle sezioni doganali,
   * aggiorna tutti i dati all'interno della tabella sezioni doganali relativamente a codice, data inizio, data fine e denominazione
   *
   */
  public boolean updateSezioniDoganali(ArrayList lista) throws IOException {
    ResultSet rs = null;
    try {
      // Delete and inserts share one transaction. multiCommit saves them together and rollbackWork
      // discards them. An empty list deletes every row and commits an empty table.
      setMultiTransaction(Costanti.CONNESSIONE_DATABASE_SERVIZIO);
      setPreparedStatement("DELETE FROM sezionedoganale", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
      execute();
      int size = lista.size();
      for (int i = 0; i < size; i++) {
        SezioneDoganaleBean sd = (SezioneDoganaleBean) lista.get(i);
        // Values are positional: code, start date, end date, name. They must match the table's
        // column order.
        setPreparedStatement("INSERT INTO sezionedoganale VALUES (?,?,?,?)", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
        prepStmt.setString(1, sd.getCodice());
        prepStmt.setString(2, sd.getDataInizio());
        prepStmt.setString(3, sd.getDataFine());
        prepStmt.setString(4, sd.getDenominazione());
        execute();
      }
      multiCommit();
    } catch (SQLException ex) {
      rollbackWork(ex);
    }
    catch (StringIndexOutOfBoundsException ex) {
      // This exception is wrapped as an SQLException so it rolls back the same way as a database
      // error.
      rollbackWork(new SQLException(ex.getMessage()));
    }
    // The cache is cleared whether or not the update succeeded, so getSezioni reads the table
    // again.
    vectSezioni = null;
    // The result comes from the inherited error flag, so true means DB recorded no error during
    // the transaction.
    return !isError();
  }
}
