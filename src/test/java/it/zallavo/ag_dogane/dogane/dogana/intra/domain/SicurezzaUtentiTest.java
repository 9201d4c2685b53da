/*
 * Exercises user management through the facade. Users are inserted with utente, logged in with
 * effettuaLogin and looked up by id in leggiInfoUtentiRegistrati. Every user id starts with h11,
 * and each test uses its own ids. Login is the check used throughout: it returns a ConfigAvvio
 * carrying the user type and preferences, or null when the id or password is refused.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.agenziadogane.intraweb.beans.AnagraficaUtenteBean;

import java.util.Vector;

import org.junit.Test;

/**
 * Utilita' > Sicurezza > Gestione utenti / Cambio password / Cambio utente, through the facade
 * methods that PaneGestioneUtenti, PaneAnagraficaUtente, PaneCambioPassword and PaneCambioUtente call.
 */
public class SicurezzaUtentiTest extends ProgramTestBase {

	private static AnagraficaUtenteBean utente(String id, String password, String nome, int tipo) {
		AnagraficaUtenteBean bean = new AnagraficaUtenteBean();
		bean.setUtente(id);
		bean.setPassword(password);
		bean.setDescrizione(nome);
		// The type number is stored as text and comes back as a number from getTipoUtente, 2 or 3
		// here.
		bean.setCodiceTipo(String.valueOf(tipo));
		bean.setObbligatoImpostato("");
		assertTrue((Boolean) call("inserisciUtente", new Class[] { AnagraficaUtenteBean.class }, new Object[] { bean }));
		return bean;
	}

	private static ConfigAvvio login(String id, String password) {
		return (ConfigAvvio) call("effettuaLogin", new Class[] { String.class, String.class }, new Object[] { id, password });
	}

	/**
	 * Searches by exact id and returns null if no registered user has it.
	 */
	private static AnagraficaUtenteBean registrato(String id) {
		Vector utenti = (Vector) call("leggiInfoUtentiRegistrati", null, null);
		for (int i = 0; i < utenti.size(); i++)
			if (((AnagraficaUtenteBean) utenti.get(i)).getUtente().equals(id))
				return (AnagraficaUtenteBean) utenti.get(i);
		return null;
	}

	@Test
	public void compilatoreEVisualizzatoreAggiuntiModificatiERimossi() {
		utente("h11comp", "pwcomp", "H11 Compilatore", 2);
		AnagraficaUtenteBean visu = utente("h11visu", "pwvisu", "H11 Visualizzatore", 3);
		assertEquals(2, login("h11comp", "pwcomp").getTipoUtente());
		assertEquals(3, login("h11visu", "pwvisu").getTipoUtente());

		// Modifica: the row is found by the old id, so the id itself can change
		visu.setUtente("h11visu2");
		visu.setDescrizione("H11 Visualizzatore Due");
		assertTrue((Boolean) call("aggiornaUtente", new Class[] { AnagraficaUtenteBean.class, String.class },
				new Object[] { visu, "h11visu" }));
		assertNull(registrato("h11visu"));
		assertEquals("H11 Visualizzatore Due", registrato("h11visu2").getDescrizione());
		// The renamed user keeps the old password, so login with the new id and pwvisu still
		// works.
		assertEquals(3, login("h11visu2", "pwvisu").getTipoUtente());

		assertTrue((Boolean) call("rimuoviUtente", new Class[] { AnagraficaUtenteBean.class }, new Object[] { visu }));
		assertFalse((Boolean) call("getUserExist", new Class[] { String.class }, new Object[] { "h11visu2" }));
		// After removal the id is unknown, and login with it returns null.
		assertNull(login("h11visu2", "pwvisu"));
	}

	@Test
	public void passwordVecchiaErrataRifiutataELaNuovaValeAlLogin() {
		utente("h11pw", "vecchia", "H11 Password", 2);
		assertFalse((Boolean) call("checkCorrettezzaPassword", new Class[] { String.class, String.class },
				new Object[] { "h11pw", "sbagliata" }));
		Class[] tipi = new Class[] { String.class, String.class, String.class };
		// With the wrong old password the change is refused, and the old password keeps working.
		assertFalse((Boolean) call("aggiornaPasswordUtente", tipi, new Object[] { "h11pw", "sbagliata", "nuova" }));
		assertNotNull(login("h11pw", "vecchia"));

		assertTrue((Boolean) call("checkCorrettezzaPassword", new Class[] { String.class, String.class },
				new Object[] { "h11pw", "vecchia" }));
		assertTrue((Boolean) call("aggiornaPasswordUtente", tipi, new Object[] { "h11pw", "vecchia", "nuova" }));
		// After the change only the new password is accepted.
		assertNull(login("h11pw", "vecchia"));
		assertNotNull(login("h11pw", "nuova"));
	}

	@Test
	public void cambioUtenteSalvaLObbligatoDiChiEsceEApplicaIlNuovoUtente() {
		utente("h11esce", "pwesce", "H11 Esce", 2);
		utente("h11entra", "pwentra", "H11 Entra", 3);

		// the leaving user's last obbligato is saved, as PaneCambioUtente does before switching
		ConfigAvvio esce = login("h11esce", "pwesce");
		esce.setUltimoObbligatoSelezionato("11223340024");
		call("updatePreferenzeUtente", new Class[] { ConfigAvvio.class }, new Object[] { esce });

		assertNull(login("h11entra", "sbagliata"));
		ConfigAvvio entra = login("h11entra", "pwentra");
		assertEquals("H11 Entra", entra.getNomeUtente());
		assertEquals(3, entra.getTipoUtente());
		// The entering user never saved a preference, so the value is null rather than the other
		// user's.
		assertNull(entra.getUltimoObbligatoSelezionato());

		// A fresh login of the leaving user reads back the obbligato saved by
		// updatePreferenzeUtente.
		assertEquals("11223340024", login("h11esce", "pwesce").getUltimoObbligatoSelezionato());
	}
}
