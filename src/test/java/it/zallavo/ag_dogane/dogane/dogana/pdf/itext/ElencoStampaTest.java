/*
 * Tests the print path end to end. It builds an elenco for one obbligato with one goods row in
 * section 1 and one service row in section 3, then reloads it as the tree would. It writes the
 * frontespizio and both sections to a PDF under stampe/. The calls run open, frontespizio,
 * sections, then close. Only after closing is the file read back with iText to check the page
 * count and what each page shows.
 */
package it.zallavo.ag_dogane.dogane.dogana.pdf.itext;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ElencoFixture;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.IElenco;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ProxyPresentazione;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.io.File;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * File > Stampa: the frontespizio and the sections of an elenco written by PrintPdfIText into
 * stampe/, as ControllorePresentazione.printIText does.
 */
public class ElencoStampaTest extends ElencoFixture {

	@Test
	public void stampaFrontespizioESezioniConLeRigheInserite() throws Exception {
		AnagraficaObbligato obbligato = obbligato("09909030018", "H9 Stampa Srl");
		ProxyPresentazione p = nuovoElenco(obbligato, true, 3);
		IElenco elenco = p.getElenco();
		Dettaglio merci = rigaMerci(elenco.getSezione1(), "1500,00", "08081080");
		Dettaglio servizi = rigaServizi(elenco.getSezione3(), "DE909090113", "500,00", "62011");
		merci.completo();
		p.addDettaglio(merci);
		servizi.completo();
		p.addDettaglio(servizi);

		// File > Stampa prints the elenco selected in the tree, which the tree reloads after each row
		AbstractPresentazione selezionato = dallAlbero(obbligato, p.getFrontespizio().getDBID());
		elenco = selezionato.getElenco();
		// mkdirs creates stampe/ when it is absent, and its result is ignored, so an existing
		// folder is fine.
		new File(Costanti.PATH_APPLICATION + "stampe").mkdirs();
		String pdf = Costanti.PATH_APPLICATION + "stampe" + Costanti.FILE_SEPARATOR + "h9-elenco.pdf";
		PrintPdfIText stampa = new PrintPdfIText();
		stampa.openDocument(pdf, false, null, null);
		stampa.printFrontespizio(selezionato.getFrontespizio(), null);
		stampa.printSezioni(elenco.getSezione1(), selezionato.getFrontespizio(), pdf);
		stampa.printSezioni(elenco.getSezione3(), selezionato.getFrontespizio(), pdf);
		stampa.closeDocument();

		PdfReader reader = new PdfReader(pdf);
		// Three pages: the frontespizio first, then one page per printed section, in print order.
		assertEquals(3, reader.getNumberOfPages());
		PdfTextExtractor testo = new PdfTextExtractor(reader);
		String frontespizio = testo.getTextFromPage(1);
		assertTrue(frontespizio, frontespizio.contains("H9 Stampa Srl"));
		// The frontespizio must show the goods amount added to section 1, not just the obbligato's
		// name.
		assertTrue(frontespizio, frontespizio.contains("1500,00"));
		String sezione1 = testo.getTextFromPage(2);
		assertTrue(sezione1, sezione1.contains("08081080"));
		String sezione3 = testo.getTextFromPage(3);
		assertTrue(sezione3, sezione3.contains("DE909090113"));
		assertTrue(sezione3, sezione3.contains("62011"));
	}
}
