/*
 * Draws a section's details as landscape PDF table pages through a PDFlib handle. The constructor
 * builds the ordered column names and a lettered legend from the section type. print() walks the
 * details and starts a new page every 24 table rows, each with a page counter, the legend, a title
 * and a lettered header row. Each detail is drawn by aggiungiRiga, followed by a note row from
 * aggiungiRigaNote while the frontespizio is neither approved nor sent. Column widths come from
 * getLarghezza, and aggiungiRiga records the table's right edge, which the note row reuses; the
 * inner table model serves the same columns by row and column, interleaving note rows the same
 * way.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller.pdflib;

import com.pdflib.pdflib;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TabellaDettagli;

import java.awt.print.PrinterException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

/**
 * Elenco pdf.
 * 
 */
public class ElencoPdf {

	/**
	 * These values are matched in getLarghezza against the String.hashCode() of a column name. A
	 * column gets its listed width only when its name's hash equals one of them; any other name
	 * falls to the default width.
	 */
	public static final int AMMONTARE = 881522;

	public static final int IVA = 165782876;

	public static final int TRANSAZIONE = 665718241;

	public static final int NOMENCLATURA = 1692960923;

	public static final int IN_VALUTA = -127700292;

	public static final int VALORE_STATISTICO = 1064505950;

	public static final int MASSA_NETTA = -443026761;

	public static final int UNITA_SUPPLEMENTARE = 1203942885;

	public static final int CONDIZIONI_CONSEGNA = 274265938;

	public static final int MODO_TRASPORTO = -1151190965;

	public static final int PAESE_PROVENIENZA = 1613643661;

	public static final int PAESE_ORIGINE = 569615781;

	public static final int PROVINCIA_DESTINAZIONE = 1419259088;

	public static final int PAESE_DESTINAZIONE = 179752137;

	public static final int PROVINCIA_PROVENIENZA = 1388130004;

	public static final int SEGNO = 79763638;

	public static final int ANNOPRESENTAZIONE = -1195713601;

	public static final int TIPO_PERIODICITA_INTERNA = -667726513;

	public static final int VALORE_PERIODICITA_INTERNA = 620822204;

	public static final int CODICE_MERCE = 952876591;

	public static final int PROGRESSIVO = -1495551115;

	public static final int STATO = 0;

	public static final int NOTE = 2434066;

	private static final int MODALITA_EROGAZIONE = 384147026;

	private static final int MODALITA_INCASSO = 1818357909;

	private static final int PAESE_PAGAMENTO = 1083987570;

	/**
	 * Single letters used as column headers and legend keys, indexed by the column's position in
	 * nomiProprieta. There are 23 letters, so a layout with more columns would index past the end
	 * while the legend is built.
	 */
	private static final String NOMI_COLONNE[] = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "Z" };

	private StringBuffer legenda;

	/**
	 * Property names returned by the detail type, before the first and last entries are trimmed
	 * into nomiProprieta.
	 */
	private String proprietaDettaglio[];

	/**
	 * Ordered column names shared by the legend, the PDF rows and the table model. Index 0 is
	 * always "Progressivo", and its cell shows a running number instead of a property.
	 */
	private Vector nomiProprieta;

	private int totalNumPages;

	private int previousPrinted;

	private final Sezione sezione;

	private Frontespizio frontespizio;

	private TabellaDettagli tableView;

	private boolean arrivi;

	private boolean spedizioni;

	private String titolo;

	private TableModelElencoS1 dataModel;

	private pdflib pdflibObj;

	/**
	 * Right edge of the last row drawn by aggiungiRiga, so a note row drawn after it spans exactly
	 * the table's width.
	 */
	private int ultima_colonna_tot;

	/**
	 * Costruttore elenco pdf.
	 * 
	 * @param pdflibObj
	 * @param sezione
	 * @param frontespizio
	 * @param previousPrinted
	 * @param arrivi
	 * @param spedizioni
	 **/
	public ElencoPdf(pdflib pdflibObj, Sezione sezione, Frontespizio frontespizio, int previousPrinted, boolean arrivi,
			boolean spedizioni) {
		// The fields must be assigned before generaLegenda runs, because it reads sezione and
		// frontespizio to pick the columns.
		this.pdflibObj = pdflibObj;
		this.sezione = sezione;
		this.frontespizio = frontespizio;
		this.previousPrinted = previousPrinted;
		this.arrivi = arrivi;
		this.spedizioni = spedizioni;
		generaLegenda();
	}

	/**
	 * Rimuove campo note.
	 * 
	 */
	private void removeCampoNote() {
		// Removes every second element, keeping the even indexes. Each removal shifts later items
		// left, so index i+1 always points at the next odd original: [a,b,c,d,e] gives numDett 2,
		// removes b and then d, and leaves [a,c,e].
		int numDett = sezione.listaDettagliAggregatiToPrint.size() / 2;
		for (int i = 0; i < numDett; i++) {
			sezione.listaDettagliAggregatiToPrint.removeElementAt(i + 1);
		}
	}

	/**
	 * Genera legenda.
	 * 
	 */
	private void generaLegenda() {

		legenda = new StringBuffer();
		nomiProprieta = new Vector();

		nomiProprieta.add("Progressivo");

		// Sezione2 rows get three fixed columns (year, periodicity type, periodicity value) ahead
		// of the detail properties; aggiungiRiga relies on positions 2 and 3 for the periodicity
		// cells.
		if (sezione instanceof Sezione2) {
			nomiProprieta.add("Anno presentazione");
			nomiProprieta.add("Tipo periodicita");
			nomiProprieta.add("Valore periodicita");

			// salta la prima e l'ultima proprieta'
			proprietaDettaglio = (new TipoDettaglio(new Mensile(), sezione.getTipoOperazione(), sezione))
					.getProprieta();
			// For Sezione2 both the first and the last property are skipped; the other branches
			// skip only the last.
			int l = proprietaDettaglio.length;
			for (int i = 1; i < l - 1; i++) {
				nomiProprieta.add(proprietaDettaglio[i]);
			}
		} else if (sezione instanceof Sezione1) {

			AnagraficaObbligato anagraf = frontespizio.getAnagraficaObbligato();

			// The columns come from the first printed detail's type, so a Sezione1 needs at least
			// one detail when this object is constructed.
			proprietaDettaglio = sezione.getDettaglioInPrint(0).getTipo().getProprieta();
			int l = proprietaDettaglio.length;
			for (int i = 0; i < l - 1; i++) {
				nomiProprieta.add(proprietaDettaglio[i]);
			}
			System.out.println("Elenco::generaLegenda()::proprietaDettaglio[" + (l - 1) + "]::"
					+ proprietaDettaglio[l - 1]);
			// Spostamento CodiceMagazzino
			int idx1 = nomiProprieta.indexOf("Nomenclatura combinata");
			// "Codice Magazzino" is placed just before "Nomenclatura combinata" when that column
			// exists and the warehouse code is not already listed.
			if (idx1 > -1 && nomiProprieta.indexOf("Codice Magazzino") == -1) {
				nomiProprieta.insertElementAt("Codice Magazzino", idx1);
			}

			// CONFERMA O MENO CODICE MAGAZZINO

			boolean rimuovi = false;
			int idx = nomiProprieta.indexOf("Codice Magazzino");

			if (idx > -1) {
				// The warehouse code column is kept only when the section has no aggregated
				// details and the registrant's merchandise list is non-empty; in every other case
				// it is removed again.
				Vector lmerc = (Vector) DomainFacadeProxy.executeMethod("Elenco.generaLegenda", "getListaMerce",
						new Class[] { AnagraficaObbligato.class },
						new Object[] { frontespizio.getAnagraficaObbligato() });

				if (sezione.getListaDettagliAggregati() != null && sezione.getListaDettagliAggregati().size() > 0) {// aggregato
					rimuovi = true;
				} else if (lmerc != null && lmerc.size() > 0) {
					rimuovi = false;
				} else {
					rimuovi = true;
				}
				if (rimuovi) {
					nomiProprieta.remove(idx);
				}

			}

			// Delivery terms and transport mode are dropped when the registrant is not checked for
			// the matching operation side in the presentation year: purchases for an acquisto,
			// sales for a cessione.
			if ((!anagraf.isCheckedAcquisti(frontespizio.getAnnoPresentazione()) && tipoOperazione().isAcquisto())
					|| (!anagraf.isCheckedCessioni(frontespizio.getAnnoPresentazione())
							&& tipoOperazione().isCessione())) {
				nomiProprieta.remove("Condizioni consegna");
				nomiProprieta.remove("Modo trasporto");
			}

		} else {

			proprietaDettaglio = (new TipoDettaglio(new Mensile(), sezione.getTipoOperazione(), sezione))
					.getProprieta();
			int l = proprietaDettaglio.length;
			for (int i = 0; i < l - 1; i++) {
				nomiProprieta.add(proprietaDettaglio[i]);
			}

		}

		// NON LI VISUALIZZA NE NELLA TABELLA NE NEL PDF
		nomiProprieta.remove("Codice Tasso di cambio");
		// These two columns are removed for every section type, after the type-specific choices.
		nomiProprieta.remove("Codice Formula Valore Statistico");

		// popola la legenda
		int l = nomiProprieta.size();
		// Produces text such as "A=Progressivo;  B=Anno presentazione;  ", pairing each column's
		// letter with its full name.
		for (int i = 0; i < l; i++) {
			legenda.append(NOMI_COLONNE[i] + "=" + nomiProprieta.elementAt(i) + ";  ");
		}
	}

	/**
	 * Componi titolo.
	 * 
	 * @return titolo
	 */
	private String componiTitolo() {
		// Builds one line such as "Elenco <tipo> Mensili di Sezione 1;  N. Riferimento: 7
		// Presentatore: <P.IVA>  Obbligato: <P.IVA>".
		StringBuffer titolo = new StringBuffer("Elenco ");
		titolo.append(tipoOperazione().getTipo() + " ");
		// The padded text "Mensile    " must match exactly; any other periodicity, including an
		// unpadded one, is titled "Trimestrali".
		if (frontespizio.getPeriodicita().getTipo().equals("Mensile    ")) {
			titolo.append("Mensili ");
		} else {
			titolo.append("Trimestrali ");
		}
		if (sezione instanceof Sezione1) {
			titolo.append("di Sezione 1;  ");
		} else if (sezione instanceof Sezione2) {
			titolo.append("di Sezione 2;  ");
		} else if (sezione instanceof Sezione3) {
			titolo.append("di Sezione 3;  ");
		} else if (sezione instanceof Sezione4) {
			titolo.append("di Sezione 4;  ");
		}
		titolo.append("N. Riferimento: ");
		titolo.append(Integer.toString(frontespizio.getNumRif()));
		titolo.append("  Presentatore: ");
		// The delegate's VAT number is shown as presenter when it is non-empty; otherwise the
		// registrant presents for itself.
		if (!frontespizio.getPIvaDelegato().equals("")) {
			titolo.append(frontespizio.getPIvaDelegato());
		} else {
			titolo.append(frontespizio.getPIva());
		}
		titolo.append("  Obbligato: ");
		titolo.append(frontespizio.getPIva());
		return titolo.toString();
	}

	/**
	 * Aggiungi riga note.
	 * 
	 * @param dett
	 * @param pdf
	 * @param y
	 * @param esimo
	 * @param header
	 * @throws OutOfMemoryError
	 * @throws IllegalArgumentException
	 * @throws IndexOutOfBoundsException
	 * @throws ClassCastException
	 * @throws ArithmeticException
	 * @throws InternalError
	 * @throws UnknownError
	 * @throws IOException
	 * @throws RuntimeException
	 */
	private void aggiungiRigaNote(Dettaglio dett, pdflib pdf, int y, int esimo, boolean header)
			throws OutOfMemoryError, IllegalArgumentException, IndexOutOfBoundsException, ClassCastException,
			ArithmeticException, InternalError, UnknownError, IOException, RuntimeException {

		// Draws one full-width box 18 units high, from x=2 to the right edge left by the previous
		// aggiungiRiga call, with the detail's note text inside.
		int x = 2;
		// disegna il rettangolo
		pdf.moveto(x, y);
		pdf.lineto(ultima_colonna_tot, y);
		pdf.lineto(ultima_colonna_tot, y + 18);
		pdf.lineto(x, y + 18);
		pdf.lineto(x, y);
		pdf.stroke();
		pdf.show_boxed(" Note:  " + dett.get("Note"), x, y + 5, ultima_colonna_tot - x - 2, 10, "left", "");
	}

	/**
	 * Aggiungi riga.
	 * 
	 * @param dett
	 * @param pdf
	 * @param y
	 * @param esimo
	 * @param header
	 * @throws OutOfMemoryError
	 * @throws IllegalArgumentException
	 * @throws IndexOutOfBoundsException
	 * @throws ClassCastException
	 * @throws ArithmeticException
	 * @throws InternalError
	 * @throws UnknownError
	 * @throws IOException
	 * @throws RuntimeException
	 */
	private void aggiungiRiga(Dettaglio dett, pdflib pdf, int y, int esimo, boolean header)
			throws OutOfMemoryError, IllegalArgumentException, IndexOutOfBoundsException, ClassCastException,
			ArithmeticException, InternalError, UnknownError, IOException, RuntimeException {

		// The first column is fixed at x=2..28. Each following column is as wide as getLarghezza
		// gives for its name, so the right edge is 28 plus the sum of those widths.
		int x = 2;
		int xOld = 28;

		// disegna il rettangolo
		pdf.moveto(x, y);
		pdf.lineto(xOld, y);
		pdf.lineto(xOld, y + 18);
		pdf.lineto(x, y + 18);
		pdf.lineto(x, y);
		pdf.stroke();
		if (header) {
			// Header rows show column letters; data rows put the running detail number in the
			// first cell.
			pdf.show_boxed(NOMI_COLONNE[0] + "", x, y + 5, 25, 10, "center", "");
		} else {
			pdf.show_boxed(esimo + "", x, y + 5, xOld - x - 2, 10, "right", "");
		}
		int l = nomiProprieta.size();
		for (int i = 1; i < l; i++) {
			x = xOld;
			xOld += getLarghezza(nomiProprieta.elementAt(i));
			// Each cell strokes only its bottom, right and top sides; its left side is the right
			// side already drawn for the previous cell.
			pdf.moveto(x, y);
			pdf.lineto(xOld, y);
			pdf.lineto(xOld, y + 18);
			pdf.lineto(x, y + 18);
			pdf.stroke();

			String value = "";

			// Header rows never read dett, which is why print can pass a null detail on the first
			// page.
			if (sezione instanceof Sezione2) {
				if (!header) {
					// Index 2 shows the periodicity type and index 3 its value; an annual
					// periodicity (padded name, case-insensitive) shows "--" because it has no
					// value.
					if (i == 2) {
						value = dett.getTipo().getPeriodicita().getTipo();
					} else if (i == 3) {
						// periodicita annuale: nessun valore
						if (dett.getTipo().getPeriodicita().getTipo().equalsIgnoreCase("Annuale    "))
							value = "--";
						else
							value = Integer.toString(dett.getTipo().getPeriodicita().getValore());
					} else {
						value = dett.get(nomiProprieta.elementAt(i) + "");
					}

				}
			} else if (!header) {
				AnagraficaObbligato anagraf = frontespizio.getAnagraficaObbligato();

				// The statistical value shows "--" when the registrant is not checked for the
				// operation's side in the presentation year, matching the columns generaLegenda
				// removes in that case.
				if (nomiProprieta.elementAt(i).toString().equalsIgnoreCase("Valore statistico")) {

					if ((!anagraf.isCheckedAcquisti(frontespizio.getAnnoPresentazione()) && tipoOperazione()
							.isAcquisto())
							|| (!anagraf.isCheckedCessioni(frontespizio.getAnnoPresentazione())
									&& tipoOperazione().isCessione()))
						value = "--";
					else
						value = dett.get(nomiProprieta.elementAt(i) + "");

					// When the transaction nature's hashCode is below 65 and the partner VAT is
					// empty, the stored value is shown anyway, overriding any "--".
					if (dett.get("Natura transazione").hashCode() < 65 && dett.get("Iva partner").equalsIgnoreCase("")) {
						value = dett.get(nomiProprieta.elementAt(i) + "");
					}

				} else if ("Data Fattura".equals(nomiProprieta.elementAt(i).toString())) {
					String dataText = dett.get(nomiProprieta.elementAt(i) + "");
					if (dataText != null && !dataText.equals("")) {
						Calendar data = Calendar.getInstance();
						// Data Fattura is expected as yyyy?MM?dd, with the year at 0-3, month at
						// 5-6 and day at 8-9; a shorter or non-numeric text throws, and print()
						// rethrows it as a PrinterException. The month is zero-based in
						// Calendar, hence the minus one.
						data.set(Calendar.YEAR, Integer.parseInt(dataText.substring(0, 4)));
						data.set(Calendar.MONTH, Integer.parseInt(dataText.substring(5, 7)) - 1);
						data.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dataText.substring(8, 10)));

						// The parsed date is printed day first, with slashes and a four-digit
						// year.
						value = new SimpleDateFormat("dd/MM/yyyy").format(data.getTime());
					}
				} else {
					value = dett.get(nomiProprieta.elementAt(i) + "");
				}
			}
			if (header) {
				pdf.show_boxed(NOMI_COLONNE[i], x, y + 5, xOld - x - 2, 10, "center", "");
			} else {
				pdf.show_boxed(value, x, y + 5, xOld - x - 2, 10, "right", "");
			}
		}
		// Stored for aggiungiRigaNote, which must be called after at least one aggiungiRiga so
		// that the note box has a right edge.
		ultima_colonna_tot = xOld;
	}

	/**
	 * Recupera larghezza.
	 * 
	 * @param prop
	 * @return larghezza
	 */
	private int getLarghezza(Object prop) {
		// Matches the name's hashCode against the class constants. For example, a column whose
		// name hashes to AMMONTARE is 75 wide, and an unmatched name gets 70.
		switch (prop.toString().hashCode()) {
		case ANNOPRESENTAZIONE:
			return 25;
		case SEGNO:
			return 15;
		case TIPO_PERIODICITA_INTERNA:
			return 50;
		case VALORE_PERIODICITA_INTERNA:
			return 30;
		case CODICE_MERCE:
			return 140;
		case PROGRESSIVO:
			return 24;
		case PROVINCIA_PROVENIENZA:
		case PAESE_PROVENIENZA:
		case PROVINCIA_DESTINAZIONE:
		case PAESE_ORIGINE:
		case PAESE_DESTINAZIONE:
			return 17;
		case AMMONTARE:
		case VALORE_STATISTICO:
		case IN_VALUTA:
		case IVA:
			return 75;
		case MODALITA_INCASSO:
		case MODALITA_EROGAZIONE:
		case PAESE_PAGAMENTO:
			return 30;
		case MASSA_NETTA:
		case UNITA_SUPPLEMENTARE:
			return 50;
		case NOMENCLATURA:
			return 40;
		case MODO_TRASPORTO:
		case CONDIZIONI_CONSEGNA:
			return 15;
		case NOTE:
			return 250;
		case TRANSAZIONE:
			return 15;
		default:
			return 70;
		}
	}

	/**
	 * Stampa.
	 * 
	 * @return pdf
	 * @throws PrinterException
	 */
	public pdflib print() throws PrinterException {
		// PDFlib's origin is the bottom-left corner, so rows move down the page by subtracting
		// height (18) from y.
		int x = 20, y = 20, width = 840, height = 18, dimFontPagina = 0, pageNumber = 0;
		try {
			// nRows is the page count shown as "pagina n/total": ceil(details/24). Example: 30
			// details give 1 plus 1 for the remainder, so 2 pages; with note rows 60/24 gives 2
			// plus 1, so 3.
			int nRows = sezione.getNumDettagli() / 24;
			if (sezione.getNumDettagli() % 24 > 0) {
				nRows++;
			}

			// ogni dettaglio occupa anche una riga di note
			if (!frontespizio.isApprovato() && !frontespizio.isInviato()) {
				nRows = (sezione.getNumDettagli() * 2) / 24;
				if ((sezione.getNumDettagli() * 2) % 24 > 0) {
					nRows++;
				}
			}

			// righe occupate nella pagina corrente (la prima e' sempre per le colonne)
			// e numero progressivo del dettaglio
			int esimo = 0, progressivo = 0;

			// On an 842x595 page the title sits at y=560, the header at 540, and 24 rows later the
			// last row is at 108, above the legend (y 40..80) and page counter (y 20..40).
			int yiniziale = 560, xiniziale = x;

			Dettaglio d = null;

			for (int riga = 0; riga < sezione.getNumDettagli(); riga++) {

				// esimo counts rows used on the page, starting at 1 for the header. A page breaks
				// at 25, meaning 24 detail rows, or 12 details when each also has a note row.
				if (esimo >= 25 || esimo == 0) {

					if (esimo >= 25) {
						pdflibObj.end_page();
					}
					// Each page is begun here; the previous one is ended first when full, and the
					// last one after the loop. print only opens and closes pages on the handle it
					// returns, never the document itself.
					pdflibObj.begin_page((float) 842.0, (float) 595.0);
					yiniziale = 560;

					// imposta il numero seriale della licenza
					pdflibObj.set_parameter("serial", "YOUR-PDFLIB-LICENSE-KEY");
					pdflibObj.setfont(pdflibObj.findfont("Helvetica-Bold", "host", 0), 10);
					pageNumber++;
					pdflibObj.show_boxed("- pagina " + pageNumber + "/" + nRows + " - ", 20, 20, 800, 20, "center", "");

					pdflibObj.show_boxed(legenda.toString(), 20, 40, 800, 40, "center", "");
					pdflibObj.show_boxed(componiTitolo(), xiniziale, yiniziale, 840, 20, "center", "");

					yiniziale = 540;
					pdflibObj.setfont(pdflibObj.findfont("Helvetica-Bold", "host", 0), 8);
					esimo = 1;// la riga di intestazione
					// On the first page d is still null; it is only legal because header rows skip
					// every detail read.
					aggiungiRiga(d, pdflibObj, yiniziale, progressivo, true);

					yiniziale -= height;
				}

				// progressivo keeps counting across pages, so row numbers run through the whole
				// list.
				d = (Dettaglio) sezione.getDettaglioInVisualizzazione(riga);

				progressivo++;
				aggiungiRiga(d, pdflibObj, yiniziale, progressivo, false);
				yiniziale -= height;
				if (!frontespizio.isApprovato() && !frontespizio.isInviato()) {
					// The note row goes directly under its detail and counts as a second used row,
					// hence the extra esimo increment.
					aggiungiRigaNote(d, pdflibObj, yiniziale, progressivo, false);
					yiniziale -= height;
					esimo++;
				}
				esimo++;
			}
			pdflibObj.end_page();
		} catch (OutOfMemoryError e) {
			// Every listed failure is wrapped in a PrinterException carrying the original as its
			// cause and its text as the message, so callers handle a single checked type.
			throw (PrinterException) new PrinterException(e.toString()).initCause(e);
		} catch (IllegalArgumentException e) {
			throw (PrinterException) new PrinterException(e.toString()).initCause(e);
		} catch (IndexOutOfBoundsException e) {
			throw (PrinterException) new PrinterException(e.toString()).initCause(e);
		} catch (ClassCastException e) {
			throw (PrinterException) new PrinterException(e.toString()).initCause(e);
		} catch (ArithmeticException e) {
			throw (PrinterException) new PrinterException(e.toString()).initCause(e);
		} catch (InternalError e) {
			throw (PrinterException) new PrinterException(e.toString()).initCause(e);
		} catch (UnknownError e) {
			throw (PrinterException) new PrinterException(e.toString()).initCause(e);
		} catch (IOException e) {
			throw (PrinterException) new PrinterException(e.toString()).initCause(e);
		} catch (RuntimeException e) {
			throw (PrinterException) new PrinterException(e.toString()).initCause(e);
		}
		return pdflibObj;
	}

	/**
	 * Exposes the same columns by row and column. While the frontespizio is neither approved nor
	 * sent, it serves twice as many rows, with each odd row being a note row.
	 */
	protected class TableModelElencoS1 {

		public Object getValueAt(int row, int column) {
			Object obj;
			obj = null;
			String s1 = (String) nomiProprieta.elementAt(column);
			Dettaglio dAggregato = sezione.getDettaglioInPrint(row);
			// In a note row, column 0 is the label, column 1 is the detail's note (null when it
			// has none), and every other column is empty.
			if (row % 2 == 1 && !frontespizio.isApprovato() && !frontespizio.isInviato()) {
				if (column == 0) {
					obj = new String("Note:");
				} else if (column == 1) {
					if (dAggregato.getNote() != null) {
						obj = dAggregato.getNote().toString();
					}
				} else if (column == 2) {
					obj = new String("");
				} else if (column == 3) {
					obj = new String("");
				} else {
					obj = new String("");
				}
			} else if (column == 0) {
				if (frontespizio.isApprovato() || frontespizio.isInviato()) {
					obj = new Integer(row + 1);
				} else {
					// With interleaved notes, row 0 gives 1, row 2 gives (3/2)+1=2, and row 4
					// gives 3, so each detail row shows its detail number.
					obj = new Integer(((row + 1) / 2) + 1);
				}
			} else if (sezione instanceof Sezione1) {

				// For purchases listed monthly without arrivi, and likewise for sales without
				// spedizioni, some columns are forced. With a partner VAT, the statistical value
				// is "0", delivery terms " " and transport mode "0". Without one, only the last
				// two are forced.
				if (dAggregato.getTipo().getSezione().getFrontespizio().getTipoOperazione().isAcquisto()) {
					if (!arrivi && dAggregato.getTipo().getPeriodicita().getTipo().trim().equalsIgnoreCase("Mensile")) {
						String val = dAggregato.getProprieta("Iva partner");
						if (val != null && !val.toString().trim().equals("")) {// ha Iva
							if (s1.trim().equalsIgnoreCase("Valore statistico")) {
								obj = new String("0");// valorizza ZERO
							} else if (s1.trim().equalsIgnoreCase("Condizioni consegna")) {
								obj = new String(" ");
							} else if (s1.trim().equalsIgnoreCase("Modo trasporto")) {
								obj = new String("0");// valorizza ZERO
							} else {
								obj = dAggregato.getProprieta(s1);
							}
						} else {// Se non ha IVA
							if (s1.trim().equalsIgnoreCase("Condizioni consegna")) {
								obj = new String(" ");// sostituisce lo SPACE
							} else if (s1.trim().equalsIgnoreCase("Modo trasporto")) {
								obj = new String("0");// sostituisce lo ZERO
							} else {
								obj = dAggregato.getProprieta(s1);
							}
						}
					} else {
						// Condizioni Usuali
						obj = dAggregato.getProprieta(s1);
					}
				} else {
					// Vendite Mensili
					if (!spedizioni && dAggregato.getTipo().getPeriodicita().getTipo().trim().equalsIgnoreCase("Mensile")) {
						// Same substitution rules as the purchase branch above, applied to sales
						// when spedizioni is false.
						String val = dAggregato.getProprieta("Iva partner");
						if (val != null && !val.toString().trim().equals("")) {// ha Iva
							if (s1.trim().equalsIgnoreCase("Valore statistico")) {
								obj = new String("0");
							} else if (s1.trim().equalsIgnoreCase("Condizioni consegna")) {
								obj = new String(" ");
							} else if (s1.trim().equalsIgnoreCase("Modo trasporto")) {
								obj = new String("0");
							} else {
								obj = dAggregato.getProprieta(s1);
							}
						} else {// se non ha IVA
							if (s1.trim().equalsIgnoreCase("Condizioni consegna")) {
								obj = new String(" ");
							} else if (s1.trim().equalsIgnoreCase("Modo trasporto")) {
								obj = new String("0");
							} else {
								obj = dAggregato.getProprieta(s1);
							}
						}
					} else {
						// Condizioni Usuali
						obj = dAggregato.getProprieta(s1);
					}
				}
			} else if (column == 1) {
				// Outside Sezione1, columns 1-3 follow the fixed Sezione2 layout built in
				// generaLegenda: year, periodicity type, periodicity value.
				obj = dAggregato.getAnnoPresentazione();
			} else if (column == 2) {
				obj = dAggregato.getTipo().getPeriodicita().getTipo();
				System.out.println("PERIODICITA " + obj);
			} else if (column == 3) {
				// An annual periodicity is compared in its padded form and shown as "---"; any
				// other type shows its numeric value.
				if (dAggregato.getTipo().getPeriodicita().getTipo().equals("Annuale    ")) {
					obj = new String("---");
				} else {
					obj = new Integer(dAggregato.getTipo().getPeriodicita().getValore()).toString();
				}
			} else {
				// Remaining columns are looked up on the detail by the column's full name.
				obj = dAggregato.getProprieta((String) nomiProprieta.elementAt(column));
			}
			return obj;
		}

		public int getRowCount() {
			// E' un riepilogo
			if (frontespizio.isApprovato() || frontespizio.isInviato()) {
				// Approved or sent lists have no note rows, so there is exactly one row per
				// detail; otherwise each detail takes two.
				return sezione.getNumDettagli();
			} else {
				return sezione.getNumDettagli() * 2;
			}
		}

		public int getColumnCount() {
			return nomiProprieta.size();
		}

		/**
		 * Returns the header letter, so it holds for indexes 0..22 only.
		 */
		public String getColumnName(int columnIndex) {
			return NOMI_COLONNE[columnIndex];
		}
	}

	/**
	 * Recupera il tipo di operazione della sezione.
	 * 
	 * @return tipo operazione
	 */
	private TipoOperazione tipoOperazione() {
		// The operation type is read from the first printed detail, so at least one detail must
		// exist before the legend, the title or the rows are built.
		return sezione.getDettaglioInPrint(0).getTipo().getTipoOperazione();
	}

	/**
	 * Restituisce il numero di pagine.
	 * 
	 * @return numero pagine
	 */
	public int getPageNumber() {
		return totalNumPages;
	}

}
