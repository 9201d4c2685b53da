/*
 * Inserts aggregate detail rows and their named properties for a presentation.
 * inserisciDettaglioAggregato adds one dettaglioAggregato row and returns its generated id as a
 * string. inserisciProprietaAggregato stores one name/value pair linked to the presentation id and
 * detail id held in the bean, after normalising values for five known property names.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.agenziadogane.intraweb.beans.PresentazioneIdepBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DBInserimentoDettaglioAggregatoIdep extends DB {

	public String inserisciDettaglioAggregato(PresentazioneIdepBean dati) {

		String idDetAggregato = "";
		ResultSet resultSet = null;
		try {

			// The identity call runs after the insert in the same statement string, so the first
			// column of the returned row is the id just generated for this detail.
			setPreparedStatement("INSERT INTO dettaglioAggregato "
					+ "(presentazione,sezione1,periodicita,valoreperiodicita) VALUES "
					+ "(?,?,?,?); CALL IDENTITY();", Costanti.CONNESSIONE_DATABASE_DATI);

			prepStmt.setString(1, dati.getIdp());
			prepStmt.setString(2, dati.getSezione1());
			prepStmt.setString(3, dati.getTipoperiodicita());
			prepStmt.setString(4, dati.getValoreperiodicita());

			resultSet = execute();

			if (resultSet != null) {
				if (resultSet.next()) {
					idDetAggregato = resultSet.getString(1);
				}
			}

			commitWork();
		}

		catch (Throwable ez) {

			// Any failure, including a runtime error, is only logged here with no rollback, and
			// the method returns the empty string, so callers must treat "" as not inserted.
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr(
					"DBInserimentoDettaglioAggregatoIdep.inserisciDettaglioAggregato()", ez);
		}

		finally {

			try {
				if (resultSet != null) {
					resultSet.close();
					resultSet = null;
				}

			} catch (SQLException sqlEx) {
				rollbackWork(sqlEx);
				//Logga errore su file
				new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr(
						"DBInserimentoDettaglioAggregatoIdep.inserisciDettaglioAggregato()", sqlEx);
			}
		}


		return idDetAggregato;

	}

	public int inserisciProprietaAggregato(PresentazioneIdepBean dati) {

		String importo = dati.getNome();
		String val = dati.getValore();

		// For the euro amount, a non-empty value gets ",00" appended before the sign is dropped,
		// so "-150" becomes "-150,00" and then "150,00"; an empty or null value becomes "0,00".
		if (importo.trim().equalsIgnoreCase("Ammontare dell'operazione in Euro")) {
			if (val != null && !val.equals("")) {
				val += ",00";
				if (val.startsWith("-")) {
					val = val.substring(val.indexOf("-") + 1);
				}

			} else {
				val = "0,00";
			}
		}
		// The other four names drop a leading minus and turn a null or empty value into the empty
		// string; any other name is stored unchanged, even null.
		if (importo.trim().equalsIgnoreCase("Ammontare in valuta")) {
			if (val != null && !val.equals("")) {

				if (val.startsWith("-")) {
					val = val.substring(val.indexOf("-") + 1);
				}

			} else {
				val = "";
			}
		}
		if (importo.trim().equalsIgnoreCase("Massa netta")) {
			if (val != null && !val.equals("")) {
				if (val.startsWith("-")) {
					val = val.substring(val.indexOf("-") + 1);
				}

			} else {
				val = "";
			}
		}
		if (importo.trim().equalsIgnoreCase("Unita' supplementare")) {
			if (val != null && !val.equals("")) {
				if (val.startsWith("-")) {
					val = val.substring(val.indexOf("-") + 1);
				}

			} else {
				val = "";
			}
		}
		if (importo.trim().equalsIgnoreCase("Valore statistico")) {
			if (val != null && !val.equals("")) {
				if (val.startsWith("-")) {
					val = val.substring(val.indexOf("-") + 1);
				}

			} else {
				val = "";
			}
		}

		try {

			setPreparedStatement(
					"INSERT INTO proprietaAggregato " + "(presentazione,dettaglio,nome,valore) VALUES "
							+ "(?,?,?,?)",
					Costanti.CONNESSIONE_DATABASE_DATI);

			// A non-numeric id throws NumberFormatException, which the SQLException handler does
			// not catch.
			prepStmt.setInt(1, Integer.parseInt(dati.getIdp()));
			prepStmt.setInt(2, Integer.parseInt(dati.getIdD()));
			prepStmt.setString(3, dati.getNome());
			prepStmt.setString(4, val);

			executeUpdate();
			commitWork();
		} catch (SQLException sqlEx) {

			rollbackWork(sqlEx);
			//Logga errore su file
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr(
					"DBInserimentoDettaglioAggregatoIdep.inserisciProprietaAggregato()", sqlEx);
		}

		// -99 is returned whether the insert succeeds or fails.
		return -99;

	}

}
