/*
 * Builds an obbligato with one list holding one section-1 detail, turns it into the backup beans,
 * and serialises them with Java object streams. It then deletes the obbligato, restores it, and
 * checks that the detail is back. The total backup is zipped under backup_totale with a data entry
 * and an infoversion.properties entry, and BDBackUp reports its versione value. The last test
 * rewrites the data into an older shape: a bare detail row plus name/value properties linked by
 * presentation and detail ids. Each test uses its own partita IVA, so the records stored through
 * the facade stay separate.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ProxyPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.agenziadogane.intraweb.utility.ZipUtility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Vector;

import org.junit.Test;

/**
 * Utilita' > Archivi - Manutenzione > BackUp / Restore (Totale and Soggetto Obbligato): the data
 * ThreadBackupRestore reads and writes through BlgDatiObbligato and the facade, the zip layout
 * BDBackUp recognises, and the restore after the obbligato has been deleted.
 */
public class ArchiviBackupRestoreTest extends ProgramTestBase {

	/**
	 * Stores the obbligato, then adds one detail to a new list through ProxyPresentazione; the
	 * assertion fixes the baseline count of one that the restore checks compare against.
	 */
	private static AnagraficaObbligato obbligatoConElencoEDettaglio(String piva, String denominazione) throws Exception {
		AnagraficaObbligato obbligato = new AnagraficaObbligato();
		obbligato.setPIva(piva);
		obbligato.setDenominazione(denominazione);
		obbligato.setNumRiferimento(1);
		obbligato.setPeriodicitaCessioniBeni(Periodicita.create(Periodicita.MENSILE_MAGG_100000));
		assertTrue((Boolean) call("addAnagraficaObbligato", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato }));
		ProxyPresentazione elenco = new ProxyPresentazione(new Frontespizio(obbligato, 1, "", 2026,
				TipoOperazione.getInstance(TipoOperazione.CESSIONI_BENI), new Mensile(1), "0", "0"));
		Dettaglio dettaglio = (Dettaglio) elenco.getElenco().getSezione1().creaDettaglio();
		dettaglio.setIva("DE136695976");
		dettaglio.setAmmontare("1500");
		dettaglio.setTransazione("1");
		dettaglio.setNomenclatura("84713000");
		dettaglio.setMassaNetta("12");
		dettaglio.setUnitaSupplementare("5");
		dettaglio.setPaeseDestinazione("DE");
		dettaglio.setProvinciaProvenienza("RM");
		dettaglio.setPaeseOrigine("IT");
		elenco.addDettaglio(dettaglio);
		assertEquals(1, dettagliSezione1(piva));
		return obbligato;
	}

	/**
	 * Reads the obbligato again by partita IVA and requires exactly one list, so the count
	 * returned always refers to that single list.
	 */
	private static int dettagliSezione1(String piva) {
		AnagraficaObbligato obbligato = (AnagraficaObbligato) call("getObbligato", new Class[] { String.class }, new Object[] { piva });
		Vector elenchi = (Vector) call("getListaPresentazioni", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato });
		assertEquals(1, elenchi.size());
		return ((AbstractPresentazione) elenchi.get(0)).getElenco().getSezione1().getNumDettagli();
	}

	/**
	 * Deletion must succeed and the lookup must then return null, so each restore starts with the
	 * obbligato absent.
	 */
	private static void cancella(String piva) {
		assertTrue((Boolean) call("cancellaObbligato", new Class[] { String.class }, new Object[] { piva }));
		assertNull(call("getObbligato", new Class[] { String.class }, new Object[] { piva }));
	}

	private static byte[] serializza(Object dati) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bytes);
		oos.writeObject(dati);
		// Closing flushes the object stream's buffer; without it toByteArray could return
		// incomplete data.
		oos.close();
		return bytes.toByteArray();
	}

	private static Object leggi(byte[] dat) throws Exception {
		// Deserialising gives a separate copy, so the restore does not work on the objects still
		// held in memory.
		return new ObjectInputStream(new ByteArrayInputStream(dat)).readObject();
	}

	/**
	 * Entries and contents are paired by index, and the folder is created relative to the working
	 * directory.
	 */
	private static File zip(String nome, String[] voci, byte[][] contenuti) throws Exception {
		new File("backup_totale").mkdirs();
		File file = new File("backup_totale", nome);
		ZipUtility zip = new ZipUtility(file.getAbsolutePath());
		for (int i = 0; i < voci.length; i++)
			zip.addFile(voci[i], contenuti[i]);
		zip.close();
		return file;
	}

	@Test
	public void backUpTotaleRiconosciutoEIlRestoreRiportaLObbligatoCancellato() throws Throwable {
		obbligatoConElencoEDettaglio("11223340024", "H11 Totale Srl");

		// ThreadBackupRestore.backupTotale: every obbligato in the 23 layout plus the general tables
		Vector obbligati = (Vector) call("getListaAnagraficaObbligati", new Class[] { Integer.class }, new Object[] { new Integer(1) });
		ArrayList datiObbligati = new ArrayList();
		for (int i = 0; i < obbligati.size(); i++)
			datiObbligati.add(new BlgDatiObbligato(new BnDatiObbligato19((AnagraficaObbligato) obbligati.get(i)), 1).loadDatiObbl23());
		BeanBackUPTotale backup = (BeanBackUPTotale) call("loadListaTabelleGenerali", new Class[] { Integer.class }, new Object[] { new Integer(1) });
		// The general-tables bean carries the obbligati list, so one serialised object holds the
		// whole backup.
		backup.setListaDatiObbligati(datiObbligati);
		byte[] dat = serializza(backup);
		File file = zip("H11TOT.ZIP", new String[] { "H11TOT.DAT", "infoversion.properties" },
				new byte[][] { dat, "versione=24.0.0.2\ntipopacchetto=STAND-ALONE\n".getBytes() });
		// The versione line of the properties entry is what identifies the zip as a backup and
		// gives its version.
		assertEquals("24.0.0.2", new BDBackUp().getVersioneBackUP(file));

		cancella("11223340024");
		assertTrue((Boolean) call("restoreTotale", new Class[] { BeanBackUPTotale.class, Integer.class, String.class },
				new Object[] { leggi(dat), new Integer(1), "24.0.0.2" }));
		// A count of one shows that the list and its detail came back, not only the master record.
		assertEquals(1, dettagliSezione1("11223340024"));
	}

	@Test
	public void unoZipDiAltraFormaNonEUnBackUp() throws Throwable {
		File file = zip("H11ALTRO.ZIP", new String[] { "leggimi.txt" }, new byte[][] { "altro".getBytes() });
		// A zip without the properties entry yields an empty string rather than an exception.
		assertEquals("", new BDBackUp().getVersioneBackUP(file));
	}

	@Test
	public void backUpSoggettoObbligatoERestoreDopoLaCancellazione() throws Throwable {
		AnagraficaObbligato obbligato = obbligatoConElencoEDettaglio("11223340032", "H11 Soggetto Srl");

		// ThreadBackupRestore.backupParziale writes this bean; restoreParziale reads it back
		byte[] dat = serializza(new BlgDatiObbligato(new BnDatiObbligato19(obbligato), 1).loadDatiObbl23());
		cancella("11223340032");

		BnDatiObbligato19 dati = (BnDatiObbligato19) leggi(dat);
		// The first list of the bean read back must already be in the BnPresentazioneNew23 form.
		assertTrue(dati.getDatiPresentazione().get(0) instanceof BnPresentazioneNew23);
		dati.setRecTabObbligato();
		// Restore is given the current version string and must report success before the detail
		// count is checked.
		assertTrue(new BlgDatiObbligato(dati, 1).restoreDatiObbligato(dati, "24.0.0.2"));
		assertEquals(1, dettagliSezione1("11223340032"));
	}

	@Test
	public void restoreDiUnFileVecchioScriveLeProprietaSulleRigheRipristinate() throws Throwable {
		AnagraficaObbligato obbligato = obbligatoConElencoEDettaglio("11223340040", "H11 Vecchio Srl");
		// The round trip gives independent beans, which are then reshaped before the restore.
		BnDatiObbligato19 dati = (BnDatiObbligato19) leggi(serializza(new BlgDatiObbligato(new BnDatiObbligato19(obbligato), 1).loadDatiObbl23()));
		cancella("11223340040");

		// a file of version 4.0.4: the detail row, then its values as properties of its ids
		BnPresentazioneNew23 elenco = (BnPresentazioneNew23) dati.getDatiPresentazione().get(0);
		// The first stored detail supplies the id and periodicity for the older-style row; its
		// values are moved into properties.
		RecTabDettaglioProp23 letto = (RecTabDettaglioProp23) elenco.getListaDettagli().get(0);
		RecTabDettaglio riga = new RecTabDettaglio();
		riga.setId(letto.getId());
		riga.setSezione1(true);
		riga.setPeriodicita(letto.getPeriodicita());
		riga.setValorePeriodicita(letto.getValorePeriodicita());
		// Each name is paired with the value set in obbligatoConElencoEDettaglio, so the final
		// assertions can compare against those values.
		String[][] valori = { { "Iva partner", "DE136695976" }, { "Ammontare dell'operazione in Euro", "1500" },
				{ "Natura transazione", "1" }, { "Nomenclatura combinata", "84713000" }, { "Massa netta", "12" },
				{ "Unita' supplementare", "5" }, { "Paese destinazione", "DE" }, { "Provincia provenienza", "RM" },
				{ "Paese origine", "IT" } };
		Vector proprieta = new Vector();
		for (int i = 0; i < valori.length; i++) {
			RecTabProprieta p = new RecTabProprieta();
			// Each property is tied to the list id and the detail id, which links it to the single
			// row.
			p.setPresentazione(elenco.getId());
			p.setDettaglio(letto.getId());
			p.setNome(valori[i][0]);
			p.setValore(valori[i][1]);
			proprieta.add(p);
		}
		Vector righe = new Vector();
		righe.add(riga);
		elenco.setListaDettagli(righe);
		elenco.setListaProprieta(proprieta);
		// The remaining lists are set empty, so only the one row and its nine properties are
		// present.
		elenco.setListaDettagliAggreg(new Vector());
		elenco.setListaProprietaAggreg(new Vector());
		elenco.setListaDettagliServ(new Vector());
		elenco.setListaDettagliCos(new Vector());
		elenco.setListaAggregati(new Vector());

		dati.setRecTabObbligato();
		assertTrue(new BlgDatiObbligato(dati, 1).restoreDatiObbligato(dati, "4.0.4"));
		Vector elenchi = (Vector) call("getListaPresentazioni", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato });
		// The first detail in view of section 1 must carry the property values, which shows that
		// the properties were written onto the restored row.
		Dettaglio ripristinato = (Dettaglio) ((AbstractPresentazione) elenchi.get(0)).getElenco().getSezione1().getDettaglioInVisualizzazione(0);
		assertEquals("12", ripristinato.getMassaNetta());
		assertEquals("84713000", ripristinato.getNomenclatura());
	}
}
