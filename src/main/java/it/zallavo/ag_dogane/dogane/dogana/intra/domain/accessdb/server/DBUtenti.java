/*
 * Reads and writes the users table for login, user management and tracking who is connected. Each
 * method follows one pattern on the data connection: prepare a statement through the DB base
 * class, bind its parameters, execute, then finish with endSelect for reads or commitWork for
 * writes, and pass any SQLException to endSelect or rollbackWork. On SQLException the read methods
 * return their starting value: false, null, an empty Vector or a default bean. Login rebuilds a
 * ConfigAvvio from the serialized PREFERENZE column, and updatePreferenzeUtente writes it back in
 * the same form.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.agenziadogane.intraweb.beans.AnagraficaUtenteBean;
import it.zallavo.agenziadogane.intraweb.beans.UserInWorkingBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Accesso alla tabella UTENTI:
 * UTENTE (id utente), PASSWORD, DESCRIZIONE (nome utente), TIPOUTENTE (1 administrator,
 * 2 compilatore, 3 visualizzatore), OBBLIGATOIMPOSTATO (P.IVA dell'obbligato aperto all'avvio,
 * aggiornata con l'ultimo obbligato selezionato), PREFERENZE (ConfigAvvio serializzata, per i
 * path delle operazioni), INWORK (utente collegato), POSTAZIONE (postazione da cui e' collegato).
 * L'id utente e' confrontato senza distinzione tra maiuscole e minuscole, come fa la gestione
 * utenti; la password e' confrontata cosi' come e' memorizzata.
 */
public class DBUtenti extends DB {

	public DBUtenti() {
		super();
	}

	/**
	 * true se nella tabella non e' registrato alcun utente.
	 */
	public boolean isEmpty() {
		// Starts false, so a failed count reports the table as not empty.
		boolean vuota = false;
		ResultSet rs = null;
		try {
			setPreparedStatement("select count(*) from UTENTI", Costanti.CONNESSIONE_DATABASE_DATI);
			rs = execute();
			if (rs != null && rs.next()) {
				// count(*) gives 0 only when the table has no rows at all.
				vuota = (rs.getInt(1) == 0);
			}
			endSelect();
		} catch (SQLException e) {
			endSelect(e);
		}
		// Clearing the local reference does not itself close the result set.
		rs = null;
		return vuota;
	}

	/**
	 * Restituisce la configurazione di avvio dell'utente se utente e password sono corretti,
	 * altrimenti null.
	 */
	public ConfigAvvio effettuaLogin(String utente, String password) {
		// Stays null when no row matches both the user and the password, or when the query fails.
		ConfigAvvio configAvvio = null;
		ResultSet rs = null;
		try {
			setPreparedStatement("select UTENTE, PASSWORD, DESCRIZIONE, TIPOUTENTE, OBBLIGATOIMPOSTATO, PREFERENZE " +
					"from UTENTI where UPPER(UTENTE) = UPPER(?) and PASSWORD = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, utente);
			prepStmt.setString(2, password);
			rs = execute();
			// Only the first matching row is used. Any further rows whose id folds to the same
			// case are ignored.
			if (rs != null && rs.next()) {
				configAvvio = caricaConfigAvvio(rs);
			}
			endSelect();
		} catch (SQLException e) {
			endSelect(e);
		}
		rs = null;
		return configAvvio;
	}

	/**
	 * Accesso con la password di amministrazione (gia' verificata dal client): restituisce la
	 * configurazione di avvio dell'utente indicato senza controllarne la password, null se
	 * l'utente non esiste.
	 */
	public ConfigAvvio effettuaLoginAmministrazione(String utente) {
		ConfigAvvio configAvvio = null;
		ResultSet rs = null;
		try {
			// Selects the same columns as effettuaLogin, so caricaConfigAvvio can read either
			// result set.
			setPreparedStatement("select UTENTE, PASSWORD, DESCRIZIONE, TIPOUTENTE, OBBLIGATOIMPOSTATO, PREFERENZE " +
					"from UTENTI where UPPER(UTENTE) = UPPER(?)", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, utente);
			rs = execute();
			if (rs != null && rs.next()) {
				configAvvio = caricaConfigAvvio(rs);
			}
			endSelect();
		} catch (SQLException e) {
			endSelect(e);
		}
		rs = null;
		return configAvvio;
	}

	/**
	 * Parte dalle preferenze salvate (i path delle operazioni) e vi riporta i dati della riga.
	 * Preferenze assenti o non piu' leggibili danno una configurazione senza path.
	 */
	private ConfigAvvio caricaConfigAvvio(ResultSet rs) throws SQLException {
		ConfigAvvio configAvvio = null;
		byte[] preferenze = rs.getBytes("PREFERENZE");
		if (preferenze != null) {
			try {
				// Deserializing needs a ConfigAvvio class compatible with the stored bytes. An
				// incompatible class raises an IOException, which is caught below.
				ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(preferenze));
				configAvvio = (ConfigAvvio) ois.readObject();
				ois.close();
			} catch (IOException e) {
				new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("DBUtenti.caricaConfigAvvio()", e);
			} catch (ClassNotFoundException e) {
				new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("DBUtenti.caricaConfigAvvio()", e);
			}
		}
		// Covers three cases: a null column, unreadable bytes, and a stored object that
		// deserialized to null.
		if (configAvvio == null) {
			configAvvio = new ConfigAvvio();
		}
		// Row values always overwrite what the serialized object held, so a renamed user or a
		// changed type takes effect even with old preferences.
		configAvvio.setUtente(rs.getString("UTENTE"));
		configAvvio.setPassword(rs.getString("PASSWORD"));
		configAvvio.setNomeUtente(rs.getString("DESCRIZIONE"));
		configAvvio.setTipoUtente(rs.getInt("TIPOUTENTE"));
		String obbligato = rs.getString("OBBLIGATOIMPOSTATO");
		// Blank values become null, and others are trimmed. For example, "   " gives null and "
		// ABC " gives "ABC".
		configAvvio.setUltimoObbligatoSelezionato(
				(obbligato != null && !obbligato.trim().equals("")) ? obbligato.trim() : null);
		return configAvvio;
	}

	public boolean checkCorrettezzaPassword(String utente, String password) {
		// True when at least one row has this id, compared without regard to case, and exactly
		// this password. It is false on no match or on error.
		boolean corretta = false;
		ResultSet rs = null;
		try {
			setPreparedStatement("select count(*) from UTENTI where UPPER(UTENTE) = UPPER(?) and PASSWORD = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, utente);
			prepStmt.setString(2, password);
			rs = execute();
			if (rs != null && rs.next()) {
				corretta = (rs.getInt(1) > 0);
			}
			endSelect();
		} catch (SQLException e) {
			endSelect(e);
		}
		rs = null;
		return corretta;
	}

	/**
	 * Memorizza l'ultimo obbligato selezionato (e' l'obbligato aperto al prossimo avvio) e la
	 * configurazione con i path delle operazioni.
	 */
	public void updatePreferenzeUtente(ConfigAvvio configAvvio) {
		try {
			// Serialization happens before the statement is prepared, so an IOException skips the
			// database entirely.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(configAvvio);
			oos.close();

			setPreparedStatement("UPDATE UTENTI SET OBBLIGATOIMPOSTATO = ?, PREFERENZE = ? WHERE UPPER(UTENTE) = UPPER(?)", Costanti.CONNESSIONE_DATABASE_DATI);
			// A null last obbligato is stored as "", which caricaConfigAvvio turns back into null.
			prepStmt.setString(1, configAvvio.getUltimoObbligatoSelezionato() != null
					? configAvvio.getUltimoObbligatoSelezionato() : "");
			prepStmt.setBytes(2, bos.toByteArray());
			// The row is located by the user id inside the configuration, so that id must be set,
			// as caricaConfigAvvio sets it at login.
			prepStmt.setString(3, configAvvio.getUtente());
			execute();
			commitWork();
		} catch (IOException e) {
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("DBUtenti.updatePreferenzeUtente()", e);
		} catch (SQLException e) {
			rollbackWork(e);
		}
	}

	public boolean inserisciUtente(AnagraficaUtenteBean bean) {
		try {
			// A new user always starts as not connected. PREFERENZE is left out of the insert.
			setPreparedStatement("INSERT INTO UTENTI (UTENTE, PASSWORD, DESCRIZIONE, TIPOUTENTE, OBBLIGATOIMPOSTATO, INWORK) " +
					"VALUES (?,?,?,?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, bean.getUtente());
			prepStmt.setString(2, bean.getPassword());
			prepStmt.setString(3, bean.getDescrizione());
			// getCodiceTipo must hold a number such as "2". Any other text throws
			// NumberFormatException, which this catch does not handle.
			prepStmt.setInt(4, Integer.parseInt(bean.getCodiceTipo()));
			prepStmt.setString(5, bean.getObbligatoImpostato());
			prepStmt.setBoolean(6, false);
			execute();
			commitWork();
		} catch (SQLException e) {
			rollbackWork(e);
		}
		return !isError();
	}

	/**
	 * Aggiorna l'utente registrato con il nome vecchioUtente (il nome puo' essere cambiato).
	 */
	public boolean aggiornaUtente(AnagraficaUtenteBean bean, String vecchioUtente) {
		try {
			// UTENTE is set too, so the id can change. For example, vecchioUtente "anna" matches a
			// row stored as "ANNA", and that row is renamed to the bean's id.
			setPreparedStatement("UPDATE UTENTI SET UTENTE = ?, PASSWORD = ?, DESCRIZIONE = ?, TIPOUTENTE = ?, " +
					"OBBLIGATOIMPOSTATO = ? WHERE UPPER(UTENTE) = UPPER(?)", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, bean.getUtente());
			prepStmt.setString(2, bean.getPassword());
			prepStmt.setString(3, bean.getDescrizione());
			prepStmt.setInt(4, Integer.parseInt(bean.getCodiceTipo()));
			prepStmt.setString(5, bean.getObbligatoImpostato());
			prepStmt.setString(6, vecchioUtente);
			execute();
			commitWork();
		} catch (SQLException e) {
			rollbackWork(e);
		}
		return !isError();
	}

	/**
	 * Vector di AnagraficaUtenteBean, ordinato per id utente.
	 */
	public Vector leggiInfoUtentiRegistrati() {
		Vector v = new Vector();
		ResultSet rs = null;
		try {
			setPreparedStatement("select UTENTE, PASSWORD, DESCRIZIONE, TIPOUTENTE, OBBLIGATOIMPOSTATO " +
					"from UTENTI order by UTENTE", Costanti.CONNESSIONE_DATABASE_DATI);
			rs = execute();
			if (rs != null) {
				while (rs.next()) {
					AnagraficaUtenteBean bean = new AnagraficaUtenteBean();
					bean.setUtente(rs.getString("UTENTE"));
					// Null PASSWORD and OBBLIGATOIMPOSTATO become "", while a null DESCRIZIONE is
					// passed on as null.
					bean.setPassword(rs.getString("PASSWORD") != null ? rs.getString("PASSWORD") : "");
					bean.setDescrizione(rs.getString("DESCRIZIONE"));
					// The numeric type is returned as text, the form that inserisciUtente and
					// aggiornaUtente parse back with Integer.parseInt.
					bean.setCodiceTipo(String.valueOf(rs.getInt("TIPOUTENTE")));
					bean.setObbligatoImpostato(rs.getString("OBBLIGATOIMPOSTATO") != null
							? rs.getString("OBBLIGATOIMPOSTATO") : "");
					v.add(bean);
				}
			}
			endSelect();
		} catch (SQLException e) {
			endSelect(e);
		}
		rs = null;
		return v;
	}

	/**
	 * Sostituisce la password solo se quella vecchia e' corretta.
	 */
	public boolean aggiornaPasswordUtente(String utente, String vecchiaPassword, String nuovaPassword) {
		int aggiornati = 0;
		try {
			setPreparedStatement("UPDATE UTENTI SET PASSWORD = ? WHERE UPPER(UTENTE) = UPPER(?) AND PASSWORD = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, nuovaPassword);
			prepStmt.setString(2, utente);
			prepStmt.setString(3, vecchiaPassword);
			// executeUpdate is used instead of execute to get the number of rows changed.
			aggiornati = executeUpdate();
			commitWork();
		} catch (SQLException e) {
			rollbackWork(e);
		}
		// The result needs both no error and an updated row. A wrong old password updates zero
		// rows and returns false even though no error occurred.
		return !isError() && aggiornati > 0;
	}

	public boolean rimuoviUtente(AnagraficaUtenteBean bean) {
		try {
			// If no row matches, nothing is deleted and the method still returns true.
			setPreparedStatement("DELETE FROM UTENTI WHERE UPPER(UTENTE) = UPPER(?)", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, bean.getUtente());
			execute();
			commitWork();
		} catch (SQLException e) {
			rollbackWork(e);
		}
		return !isError();
	}

	public boolean getUserExist(String utente) {
		boolean esiste = false;
		ResultSet rs = null;
		try {
			// The count ignores case, so asking for "admin" finds a stored "ADMIN".
			setPreparedStatement("select count(*) from UTENTI where UPPER(UTENTE) = UPPER(?)", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, utente);
			rs = execute();
			if (rs != null && rs.next()) {
				esiste = (rs.getInt(1) > 0);
			}
			endSelect();
		} catch (SQLException e) {
			endSelect(e);
		}
		rs = null;
		return esiste;
	}

	/**
	 * Segna l'utente come collegato (o scollegato) dalla postazione indicata.
	 */
	public boolean setUserInWork(Boolean inWork, String utente, String postazione) {
		try {
			setPreparedStatement("UPDATE UTENTI SET INWORK = ?, POSTAZIONE = ? WHERE UPPER(UTENTE) = UPPER(?)", Costanti.CONNESSIONE_DATABASE_DATI);
			// inWork must not be null: booleanValue on null throws NullPointerException, which is
			// not caught here.
			prepStmt.setBoolean(1, inWork.booleanValue());
			prepStmt.setString(2, postazione);
			prepStmt.setString(3, utente);
			execute();
			commitWork();
		} catch (SQLException e) {
			rollbackWork(e);
		}
		return !isError();
	}

	public boolean setAllUserNotInWork() {
		try {
			// No WHERE clause: a single statement marks every user as not connected and clears
			// every workstation.
			setPreparedStatement("UPDATE UTENTI SET INWORK = ?, POSTAZIONE = NULL", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setBoolean(1, false);
			execute();
			commitWork();
		} catch (SQLException e) {
			rollbackWork(e);
		}
		return !isError();
	}

	/**
	 * Vector di UserInWorkingBean, uno per ogni utente collegato.
	 */
	public Vector getUsersInWork() {
		Vector v = new Vector();
		ResultSet rs = null;
		try {
			setPreparedStatement("select UTENTE, DESCRIZIONE, OBBLIGATOIMPOSTATO, INWORK, POSTAZIONE " +
					"from UTENTI where INWORK = ? order by UTENTE", Costanti.CONNESSIONE_DATABASE_DATI);
			// Only rows with INWORK true are returned, ordered by user id.
			prepStmt.setBoolean(1, true);
			rs = execute();
			if (rs != null) {
				while (rs.next()) {
					UserInWorkingBean bean = new UserInWorkingBean();
					caricaUserInWorking(bean, rs);
					v.add(bean);
				}
			}
			endSelect();
		} catch (SQLException e) {
			endSelect(e);
		}
		rs = null;
		return v;
	}

	/**
	 * Mai null: per un utente non registrato (o in caso di errore) il bean riporta solo l'id utente
	 * e risulta non collegato.
	 */
	public UserInWorkingBean getUserInWork(String utente) {
		// These defaults are what the caller gets when no row matches or the query fails.
		UserInWorkingBean bean = new UserInWorkingBean();
		bean.setUtente(utente);
		bean.setNomeCompleto("");
		bean.setNomePostazione("");
		bean.setObbligatoImpostato("");
		bean.setUtenteGiaLoggato(false);
		ResultSet rs = null;
		try {
			setPreparedStatement("select UTENTE, DESCRIZIONE, OBBLIGATOIMPOSTATO, INWORK, POSTAZIONE " +
					"from UTENTI where UPPER(UTENTE) = UPPER(?)", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, utente);
			rs = execute();
			if (rs != null && rs.next()) {
				caricaUserInWorking(bean, rs);
			}
			endSelect();
		} catch (SQLException e) {
			endSelect(e);
		}
		rs = null;
		return bean;
	}

	/**
	 * Shared by getUsersInWork and getUserInWork. Null text columns become "" so callers can skip
	 * null checks, while UTENTE is copied as stored.
	 */
	private void caricaUserInWorking(UserInWorkingBean bean, ResultSet rs) throws SQLException {
		bean.setUtente(rs.getString("UTENTE"));
		bean.setNomeCompleto(rs.getString("DESCRIZIONE") != null ? rs.getString("DESCRIZIONE") : "");
		bean.setObbligatoImpostato(rs.getString("OBBLIGATOIMPOSTATO") != null
				? rs.getString("OBBLIGATOIMPOSTATO") : "");
		// A SQL NULL in INWORK reads as false through getBoolean.
		bean.setUtenteGiaLoggato(rs.getBoolean("INWORK"));
		bean.setNomePostazione(rs.getString("POSTAZIONE") != null ? rs.getString("POSTAZIONE") : "");
	}
}
