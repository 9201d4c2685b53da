/*
 * Shared builders for the elenco tests. obbligato stores an obbligato with every field filled and
 * monthly periodicities, and nuovoElenco opens a 2026 elenco for it. rigaMerci and rigaServizi
 * make rows that pass the checks. dallAlbero rereads an obbligato's elenchi so a test can compare
 * stored state with its in-memory proxy, and errori turns a row's error list into text for
 * assertion messages. The obbligato must exist before its elenco, and the elenco before its rows,
 * since each step takes the previous result.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Acquisto;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Cessione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Obbligato and elenchi made the way the screens make them (PaneObbligato, PaneFrontespizio,
 * ControllorePrincipale.creaPresentazione), for the Elenco and Dettagli tests.
 */
public abstract class ElencoFixture extends ProgramTestBase {

	/** Anagrafica > Obbligato > Nuovo with monthly periodicities, as PaneObbligato.getElementi. */
	protected static AnagraficaObbligato obbligato(String pIva, String nome) {
		AnagraficaObbligato o = new AnagraficaObbligato();
		o.setPIva(pIva);
		o.setDenominazione(nome);
		o.setIndirizzo("Via Prova 1");
		o.setCAP("20100");
		o.setCitta("Milano");
		o.setPersonaRiferimento("");
		o.setNumRiferimento(1);
		o.setTelefono("");
		o.setFax("");
		o.setCodiceUA("");
		o.setSezDoganale("");
		o.setProgSede("");
		o.setDelegato(null);
		o.setPeriodicitaAcquistiBeni(Periodicita.create(Periodicita.MENSILE_MAGG_350000));
		o.setPeriodicitaServiziRicevuti(Periodicita.create(Periodicita.MENSILE_MAGG_100000));
		o.setPeriodicitaCessioniBeni(Periodicita.create(Periodicita.MENSILE_MAGG_100000));
		o.setPeriodicitaServiziResi(Periodicita.create(Periodicita.MENSILE_MAGG_50000));
		o.setCheckAcquistiBeni(false);
		o.setCheckCessioniBeni(false);
		// The add result is not checked; the method returns whatever getObbligato finds for the
		// VAT number, not the object built here.
		call("addAnagraficaObbligato", new Class[] { AnagraficaObbligato.class }, new Object[] { o });
		return (AnagraficaObbligato) call("getObbligato", new Class[] { String.class }, new Object[] { pIva });
	}

	/** Elenco > Nuovo: frontespizio of PaneFrontespizio, then ControllorePrincipale.creaPresentazione. */
	protected static ProxyPresentazione nuovoElenco(AnagraficaObbligato o, boolean acquisti, int mese) throws Exception {
		// The reference number comes from the obbligato's counter. updateNumRifAnagrafiche below
		// advances it after the elenco exists, so two elenchi made in a row differ by one.
		int numRif = ((Integer) call("nextNumRiferimento", new Class[] { Anagrafica.class }, new Object[] { o })).intValue();
		TipoOperazione tipo = acquisti ? (TipoOperazione) new Acquisto() : new Cessione();
		Frontespizio f = new Frontespizio(o, numRif, "", 2026, tipo, new Mensile(mese), "0", "0");
		ProxyPresentazione p = new ProxyPresentazione(f);
		call("updateNumRifAnagrafiche", new Class[] { Frontespizio.class }, new Object[] { f });
		return p;
	}

	/** The elenchi of the tree (ControllorePrincipale.caricamentoDatiDaDB / apriObbligato). */
	protected static AbstractPresentazione dallAlbero(AnagraficaObbligato o, int dbid) {
		// Searches by DBID and returns null when the elenco is gone, as after
		// cancellaPresentazione.
		Vector v = (Vector) call("getListaPresentazioni", new Class[] { AnagraficaObbligato.class }, new Object[] { o });
		for (Enumeration e = v.elements(); e.hasMoreElements();) {
			AbstractPresentazione p = (AbstractPresentazione) e.nextElement();
			if (p.getFrontespizio().getDBID() == dbid)
				return p;
		}
		return null;
	}

	/** A goods row of a monthly acquisti elenco (Sezione 1) as PaneDettaglioS1AcqM fills it. */
	protected static Dettaglio rigaMerci(Sezione1 sezione, String ammontare, String nomenclatura) {
		Dettaglio d = (Dettaglio) sezione.creaDettaglio();
		// Amounts are text with a decimal comma, as in 1000,00; the other fields are fixed values
		// that pass the checks.
		d.setAmmontare(ammontare);
		d.setTransazione("1");
		d.setNomenclatura(nomenclatura);
		d.setMassaNetta("500");
		d.setPaeseProvenienza("DE");
		d.setPaeseOrigine("DE");
		d.setProvinciaDestinazione("AN");
		return d;
	}

	/** A services row (Sezione 3) as the detail pane fills it. */
	protected static Dettaglio rigaServizi(Sezione3 sezione, String partner, String ammontare, String codiceServizio) {
		Dettaglio d = (Dettaglio) sezione.creaDettaglio();
		d.setIva(partner);
		d.setAmmontare(ammontare);
		d.setNumeroFattura("F1");
		d.setDataFattura("2026-03-05");
		d.setCodiceServizio(codiceServizio);
		d.setModalitaErogazione("I");
		d.setModalitaIncasso("B");
		d.setPaesePagamento("DE");
		return d;
	}

	/** The ErrLogico messages of a detail, as the detail pane lists them. */
	protected static String errori(Dettaglio d) {
		// Each message is followed by a newline; a row with no errors gives an empty string.
		StringBuffer s = new StringBuffer();
		for (Enumeration e = d.getStatoErrore().elements(); e.hasMoreElements();)
			s.append(((it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.Errore) e.nextElement()).getMsg()).append('\n');
		return s.toString();
	}
}
