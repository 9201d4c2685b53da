/*
 * Builds PDF printouts of an intra-community summary list with the com.lowagie iText API: a cover
 * page with the filer's data and per-section totals (printFrontespizio), and landscape detail
 * tables for one section (printSezioni). One instance owns one Document bound to a
 * FileOutputStream through a PdfWriter. openDocument must run before anything is added, and
 * closeDocument finishes the file. printSezioni first picks column widths with getLarghezza, then
 * lets generaLegenda fill the shared nomiProprieta list and the letter legend, and then builds
 * each row with generateTableRowDettaglio, which reads that list. The remaining static and
 * instance helpers build tables, cells, paragraphs and header/footers, split text, and hand the
 * finished file to the operating system's viewer.
 */
package it.zallavo.ag_dogane.dogane.dogana.pdf.itext;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione5;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Trimestrale;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Classe che genera un file .pdf contenente un elenco  identificato da un
 * dato frontespizio ed una sezione.
 * 
 */
public class PrintPdfIText {

	/**
	 * Target of every add call; null until openDocument runs. printSezioni opens it only when it
	 * is null or closed.
	 */
	private Document doc;
	
	private Table pdfTable;
	
	/**
	 * Output stream created by openDocument. It is bound to the writer, so the file is finished by
	 * closing the document rather than by closing this stream directly.
	 */
	private FileOutputStream outS;
	
	/**
	 * Writer returned by PdfWriter.getInstance, which binds doc to outS so that content added to
	 * doc is written as PDF into the file.
	 */
	private PdfWriter pdfWriter;
	
	/**
	 * Column letters used both as detail-table headers and as legend keys: property i gets
	 * NOMI_COLONNE[i]. There are 23 entries and W, X and Y are left out, so a section with more
	 * than 23 properties runs past the end of the array in generaLegenda and
	 * generateTableRowDettaglio.
	 */
	private static final String[] NOMI_COLONNE = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "Z"};
	
	/**
	 * Ordered property names of the section being printed, rebuilt by every generaLegenda call and
	 * read by generateTableRowDettaglio. Its size sets the number of cells per row, and index 0
	 * always holds "Progressivo".
	 */
	Vector nomiProprieta;
	
	//font stampa

	public static Font HELVETICA_12 = new Font(Font.HELVETICA, 12, Font.NORMAL);

	public static Font HELVETICA_12_BOLD = new Font(Font.HELVETICA, 12, Font.BOLD);

	/**
	 * Used for the page header and footer written by printSezioni.
	 */
	public static Font HELVETICA_10_BOLD = new Font(Font.HELVETICA, 10, Font.BOLD);

	/**
	 * Used for every cell of the section detail tables.
	 */
	public static Font HELVETICA_8 = new Font(Font.HELVETICA, 8, Font.NORMAL);

	/**
	 * Mirrors the Rectangle alignment constants so that callers can pass them to
	 * writeTableSingleRow, writePdfPTableSingleRow and generateHeaderFooter.
	 */
	public static int ALIGN_CENTER = Rectangle.ALIGN_CENTER;

	public static int ALIGN_LEFT = Rectangle.ALIGN_LEFT;

	public static int ALIGN_RIGHT = Rectangle.ALIGN_RIGHT;

	/**
	 * Small demo: writes a borderless two-column table of four identical rows into a portrait file
	 * and closes it. A DocumentException is printed, while a FileNotFoundException propagates out
	 * of main.
	 */
	public static void main(String[] args) throws FileNotFoundException {

		PrintPdfIText pdf = new PrintPdfIText();

		try {
			// Portrait A4 with no header and no footer.
			pdf.openDocument("C:/pippo.pdf", false, null, null);

			int[] widths = { 50, 50 };

			String[] testo = { "sissi", "scussa eh" };
			ArrayList testObj = new ArrayList();
			testObj.add(testo);
			testObj.add(testo);
			testObj.add(testo);
			testObj.add(testo);
			// Each String[] in the list becomes one row; its length of 2 equals the column count,
			// so no cell spans the full width.
			pdf.addObj(pdf.writePdfPTableMultiRows(testObj, 2, widths,
					PrintPdfIText.HELVETICA_10_BOLD, false));
			pdf.closeDocument();

		} catch (DocumentException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns a path of the form PATH_APPLICATION + "stampe" + separator + timestamp + ".pdf",
	 * using the pattern yyyy-MMM-d-hh_mm_ss (the month abbreviation depends on the default
	 * locale). As a side effect it prunes the folder and only creates the path string, not the
	 * file.
	 */
	public String generateFileName() {

		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MMM-d-hh_mm_ss");
		SimpleDateFormat dateFormatDelete = new SimpleDateFormat(
				"yyyy-MMM-d");
		Date date = new Date();

		String newFileName = (Costanti.PATH_APPLICATION + "stampe"
				+ Costanti.FILE_SEPARATOR + dateFormat.format(date) + ".pdf");

		File pathStampe = new File(Costanti.PATH_APPLICATION + "stampe"
				+ Costanti.FILE_SEPARATOR);
		// list() returns null when the folder does not exist or is not a directory; in that case
		// nothing is deleted and mkdir creates only the last folder level, so the parent directory
		// must already exist.
		String arrayNomiFile[] = pathStampe.list();
		if (arrayNomiFile != null)
			for (int i = 0; i < arrayNomiFile.length; i++) {
				// Any file whose name does not contain today's yyyy-MMM-d text is deleted, so only
				// printouts generated today survive a call. Subfolders are passed to delete as
				// well, which removes them only if they are empty.
				if (arrayNomiFile[i].indexOf(dateFormatDelete.format(date)) == -1) {
					File fileToDelete = new File(Costanti.PATH_APPLICATION
							+ "stampe" + Costanti.FILE_SEPARATOR
							+ arrayNomiFile[i]);
					fileToDelete.delete();
				}

			}

		else
			pathStampe.mkdir();

		return newFileName;
	}

	/**
	 * Forwards to doc, so openDocument must have been called first or doc is null.
	 */
	public void addObj(Element obj) throws DocumentException {

		doc.add(obj);
	}

	/**
	 * Creates or truncates the file, chooses portrait A4 or A4 rotated to landscape, and registers
	 * the writer, the metadata and the optional header/footer before doc.open(), so that they
	 * apply from the first page. Null header or footer arguments leave the document without one.
	 */
	public void openDocument(String fileName, boolean landscape,
			HeaderFooter header, HeaderFooter footer)
			throws FileNotFoundException, DocumentException {
		outS = new FileOutputStream(fileName);
		if (landscape)
			doc = new Document(PageSize.A4.rotate());
		else
			doc = new Document(PageSize.A4);

		// The writer has to be attached before open(); content added to a document without a
		// listening writer produces no PDF output.
		pdfWriter = PdfWriter.getInstance(doc, outS);
		doc.addCreator("Agenzia delle Dogane");
		doc.addAuthor("Agenzia delle Dogane");
		doc.addSubject("Stampa prodotta da Intr@Web");

		if (header != null)
			doc.setHeader(header);
		if (footer != null)
			doc.setFooter(footer);

		doc.open();
		doc.setPageCount(3);
	}

	/**
	 * Only an open document is closed, so calling this before openDocument or twice does nothing.
	 * Closing the document completes the PDF through the writer registered in openDocument.
	 */
	public void closeDocument() {
		if (doc != null && doc.isOpen())
			doc.close();
	}

	/**
	 * Crea una nuova tabella con numCelle celle.
	 * 
	 * @param numCelle
	 *            numero di celle della nuova tabella
	 * @throws BadElementException
	 */
	public void createTable(int numCelle) throws BadElementException {
		// Old-style Table with numCelle columns and every border removed; the result is kept in
		// pdfTable and is not added to the document here.
		pdfTable = new Table(numCelle);
		pdfTable.setWidth(1000f);
		pdfTable.setAlignment(Table.ALIGN_LEFT);
		pdfTable.setBorder(0);
		pdfTable.setBorderWidth(0);
	}

	/**
	 * Builds an old-style Table from a grid: tbl needs at least rows rows of at least columns
	 * entries, or indexing throws ArrayIndexOutOfBoundsException. widths are relative, so {45, 55}
	 * splits the 100 percent width 45/55. With border false, both the table and every cell lose
	 * their borders; with true, each cell gets a 1-point box.
	 */
	public Table writeTableMultiRows(String[][] tbl, int rows, int columns,
			int[] widths, boolean border) throws DocumentException {
		Cell cell = null;
		Table table = new Table(columns);
		table.setAlignment(Table.ALIGN_LEFT);
		table.setWidth(100);
		table.setWidths(widths);
		// Asks the layout to move the whole table to the next page rather than split it when it
		// does not fit in the remaining space.
		table.setTableFitsPage(true);
		table.setPadding(1);

		if (border == false) {

			table.setBorder(0);
			table.setBorderWidth(0.0f);
		}

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				cell = new Cell(tbl[i][j]);
				if (border == true) {
					cell.setBorder(Cell.TOP | Cell.BOTTOM | Cell.LEFT
							| Cell.RIGHT);
					cell.setBorderWidth(1);
				} else {
					cell.setBorder(0);
					cell.setBorderWidth(0.0f);
				}
				table.addCell(cell);
			}
		}

		return table;
	}

	/**
	 * Builds an old-style Table from a list whose elements must be Cell or String: a Cell is used
	 * as given, keeping its own border settings, and a String is wrapped in a new Cell. The border
	 * flag only affects the table frame. With columns 1 and one cell, as printFrontespizio uses
	 * it, the result is a single full-width title bar.
	 */
	public Table writeTableSingleRow(ArrayList tbl, int columns, boolean border,
			int align) throws DocumentException {
		Cell cell = null;
		Table table = new Table(columns);
		table.setAlignment(align);
		table.setWidth(100);
		table.setTableFitsPage(true);
		table.setPadding(2);
		table.setSpacing(0);

		if (border == false) {

			table.setBorder(0);
			table.setBorderWidth(0.0f);
		}

		for (int i = 0; i < tbl.size(); i++) {

			if (tbl.get(i) instanceof Cell) {
				cell = (Cell) tbl.get(i);
			} else if (tbl.get(i) instanceof String) {
				cell = new Cell((String) tbl.get(i));
			}
			// Alignment is applied to passed-in Cell objects too, so it overrides whatever the
			// caller set on them.
			cell.setVerticalAlignment(Cell.ALIGN_TOP);
			cell.setHorizontalAlignment(align);
			table.addCell(cell);
		}

		return table;
	}

	/**
	 * Builds a PdfPTable where each list element is one String[] row rendered in the given font.
	 * The widths length must equal columns, since PdfPTable.setWidths throws DocumentException
	 * otherwise.
	 */
	public PdfPTable writePdfPTableMultiRows(ArrayList tbl, int columns,
			int[] widths, Font font, boolean border) throws DocumentException {
		PdfPCell cell = null;
		PdfPTable table = new PdfPTable(columns);
		table.setHorizontalAlignment(Element.ALIGN_LEFT);
		table.setWidthPercentage(100);
		table.setWidths(widths);
		table.setSpacingAfter(0f);
		table.setSpacingBefore(0f);

		for (int i = 0; i < tbl.size(); i++) {
			String[] Columnsstr = (String[]) tbl.get(i);
			for (int j = 0; j < Columnsstr.length; j++) {
				cell = new PdfPCell();
				cell.setPhrase(new Phrase(Columnsstr[j], font));

				cell.setPaddingBottom(5f);
				cell.setPaddingLeft(5f);

				// A one-element row spans every column. printSezioni uses this for its note lines:
				// with 13 columns, the single "Note: ..." cell gets colspan 13 and fills a whole
				// row.
				if (Columnsstr.length == 1)
					cell.setColspan(columns);

				if (border == true) {
					cell.setBorder(Rectangle.TOP | Rectangle.LEFT
							| Rectangle.BOTTOM | Rectangle.RIGHT);
					cell.setBorderWidth(1);
				} else {
					cell.setBorder(0);
					cell.setBorderWidth(0.0f);

				}

				table.addCell(cell);

			}

		}

		return table;
	}

	/**
	 * Landscape-agnostic variant for a list of PdfPCell or String elements: a String becomes a new
	 * cell with the default font. Padding, alignment and border are then forced on every cell,
	 * including cells passed in by the caller.
	 */
	public PdfPTable writePdfPTableSingleRow(ArrayList tbl, int columns,
			boolean border, int align) throws DocumentException {
		PdfPCell cell = null;
		PdfPTable table = new PdfPTable(columns);
		table.setHorizontalAlignment(align);
		table.setWidthPercentage(100);

		for (int i = 0; i < tbl.size(); i++) {

			if (tbl.get(i) instanceof PdfPCell) {
				cell = (PdfPCell) tbl.get(i);
			} else if (tbl.get(i) instanceof String) {
				cell = new PdfPCell(new Phrase((String) tbl.get(i)));
			}
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setHorizontalAlignment(align);
			cell.setPaddingBottom(2f);
			cell.setPaddingLeft(2f);

			if (border == false) {

				cell.setBorder(0);
				cell.setBorderWidth(0.0f);
			} else {
				cell.setBorder(Rectangle.TOP | Rectangle.LEFT
						| Rectangle.BOTTOM | Rectangle.RIGHT);
				cell.setBorderWidth(1.0f);
			}

			table.addCell(cell);
		}

		return table;
	}

	/**
	 * Crea un oggetto di tipo com.lowagie.text.Cell
	 * 
	 * @param valoreCella
	 *            contenuto della cella
	 * @return cella pdf
	 * @throws BadElementException
	 */
	public Cell generateCell(String valoreCella, int fontSize, boolean bold,
			boolean border) throws BadElementException {
		Font helvetica = null;
		helvetica = new Font(Font.HELVETICA, fontSize, bold ? Font.BOLD
				: Font.NORMAL);
		Cell columnHeaderCell = new Cell(new Phrase(valoreCella, helvetica));

		if (!border) {
			columnHeaderCell.setBorder(0);
			columnHeaderCell.setBorderWidth(0.0f);
			columnHeaderCell.setBorderColor(Color.BLACK);
		}

		return columnHeaderCell;
	}

	/**
	 * printFrontespizio calls this with an empty string purely as a vertical spacer, relying on
	 * the fixed 15-point spacing before the paragraph.
	 */
	public Paragraph generateParagraph(String valoreCella, int fontSize,
			boolean bold, float leading) throws BadElementException {
		Font helvetica = null;
		helvetica = new Font(Font.HELVETICA, fontSize, bold ? Font.BOLD
				: Font.NORMAL);
		Paragraph p = new Paragraph(valoreCella, helvetica);
		p.setSpacingBefore(15f);
		p.setSpacingAfter(0f);
		p.setLeading(2f);
		p.setExtraParagraphSpace(2);
		return p;
	}

	/**
	 * With num true, HeaderFooter appends the current page number after the phrase; printSezioni
	 * passes false and writes its own "pagina x/y" text instead.
	 */
	public static HeaderFooter generateHeaderFooter(String stringa, boolean num,
			Font font, int align) {

		HeaderFooter hf = new HeaderFooter(new Phrase(stringa, font), num);
		hf.setAlignment(align);
		return hf;
	}

	/**
	 * Cuts text into chunks no longer than pdfLine, preferring to cut just before the last tag
	 * inside each window; the tag then starts the next chunk. Example: "aaa bbb ccc" with pdfLine
	 * 8 and tag " " takes the window "aaa bbb ", finds the space at 7, emits "aaa bbb" and
	 * continues with " ccc", which is short enough and is emitted as the final element. pdfLine
	 * must be positive, otherwise the remaining text never gets shorter.
	 */
	public static Vector splitText(String testo, int pdfLine, String tag) {
		Vector v = new Vector();
		while (testo.length() > pdfLine) {
			String tmp = testo.substring(0, pdfLine);
			int index = tmp.lastIndexOf(tag);
			if (index > 0)
				v.addElement(tmp.substring(0, index));
			else {
				v.addElement(tmp);
				index = pdfLine;
			}
			// If no tag is found, or it is only at position 0, the text is cut at pdfLine.
			testo = testo.substring(index, testo.length());
		}
		v.addElement(testo);
		return v;
	}

	/**
	 * Splits only on CRLF pairs, so a lone "\n" stays inside a chunk. "a\r\nb" gives ["a", "b"],
	 * and a trailing CRLF yields a final empty string because the remainder is always appended
	 * after the loop.
	 */
	public static Vector splitTextInLine(String testo) {
		String tag = "\r\n";
		Vector v = new Vector();
		while (testo.indexOf(tag) != -1) {
			String tmp = "";
			if (testo.indexOf(tag) != -1)
				tmp = testo.substring(0, testo.indexOf(tag));
			else
				tmp = testo.substring(0);
			testo = testo.substring(testo.indexOf(tag) + tag.length());
			v.addElement(tmp);
		}
		v.addElement(testo);
		return v;

	}

	/**
	 * Hands the file to the platform viewer without waiting for it: on Windows through rundll32's
	 * FileProtocolHandler, and on Mac through open with the name as a separate argument. Any other
	 * operating system name, or a missing os.name, does nothing.
	 */
	public static void openPdfFile(String fileName) throws IOException {
		String osName = System.getProperty("os.name");
		System.out.println("OS: "+osName);

		if (osName!=null && osName.startsWith("Windows")) {
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + fileName);
		} else if (osName!=null && osName.startsWith("Mac")) {
			String shellCommand = "open \"" + fileName + "\"";			
			// il nome del file viene passato come argomento, senza shell
			String[] cmd = new String[] { "open", fileName };
			System.out.println("shellCommand: "+shellCommand);
			System.out.println("cmd: "+(cmd));
			Runtime.getRuntime().exec(cmd);
		}
	}

	/**
	 * Writes the cover page into the already open doc in a fixed order: an optional draft warning,
	 * the title, the period, the filer (obbligato) block, the first-model and cessation flags, the
	 * optional quarter-content line, the optional delegate block, per-section totals, signature
	 * lines and the office-reserved area.
	 */
	public void printFrontespizio(Frontespizio f, AnagraficaDelegato delegato)
			throws DocumentException {
		AnagraficaObbligato subject = f.getAnagraficaObbligato();

		// The draft warning is printed only while the front page is still modifiable.
		if (f.isModificabile())
			doc.add(generateParagraph("Prospetto di stampa non valido ai fini "
					+ "della presentazione in dogana", 10, true, 6));
		String titolo = "   ELENCO RIEPILOGATIVO ";

		if (f.getTipoOperazione().isAcquisto())
			titolo += "DEGLI ACQUISTI INTRACOMUNITARI DI BENI E DEI SERVIZI RICEVUTI";
		else if (f.getTipoOperazione().isCessione())
			titolo += "DELLE CESSIONI INTRACOMUNITARIE DI BENI E DEI SERVIZI RESI";

		doc.add(generateParagraph(titolo, 10, true, 5));
		doc.add(generateParagraph("", 8, false, 4));

		ArrayList riguardo = new ArrayList();
		riguardo.add(generateCell(" TIPO DI RIEPILOGO: "
				+ f.getPeriodicita().getTipo(), 12, false, false));
		doc.add(writeTableSingleRow(riguardo, 1, true, Rectangle.ALIGN_LEFT));

		String infoPeriodo = "   Periodo di Riferimento:   "
				+ "Anno "
				+ f.getAnnoPresentazione();

		// Periodicity types are compared with their 11-character padded spellings such as "Mensile
		// "; a type matching none of the three leaves only the year on this line.
		if (f.getPeriodicita().getTipo().equalsIgnoreCase("Annuale    "))
			infoPeriodo += "    Numero Riferimento " + f.getNumRif();
		else if (f.getPeriodicita().getTipo().equalsIgnoreCase("Mensile    "))
			infoPeriodo += "    Mese " + f.getPeriodicita().getValore()
					+ "     Numero Riferimento " + f.getNumRif();
		else if (f.getPeriodicita().getTipo()
				.equalsIgnoreCase("Trimestrale"))
			infoPeriodo += "    Trimestre " + f.getPeriodicita().getValore()
					+ "     Numero Riferimento " + f.getNumRif();

		doc.add(generateParagraph(infoPeriodo, 12, false, 5));

		// DATI RIEPILOGATIVI SOGGETTO OBBLIGATO
		
		doc.add(generateParagraph("", 8, false, 4));
		ArrayList riguardodatiobb = new ArrayList();
		riguardodatiobb.add(generateCell(" DATI DI RIEPILOGO DEL "
				+ "SOGGETTO OBBLIGATO", 12, false, false));
		doc.add(writeTableSingleRow(riguardodatiobb, 1, true,
				Rectangle.ALIGN_LEFT));

		int[] widths = { 45, 55 };
		String[][] testo = new String[6][2];
		testo[0][0] = "Partita Iva   : ";
		// String concatenation turns a null getter result into the text "null" instead of
		// throwing.
		testo[0][1] = "" + subject.getPIva();
		testo[1][0] = "Denominazione : ";
		testo[1][1] = "" + subject.getDenominazione();
		testo[2][0] = "Indirizzo : ";
		testo[2][1] = "" + subject.getIndirizzo();
		testo[3][0] = "Citta' : ";
		testo[3][1] = "" + subject.getCitta();
		testo[4][0] = "C.A.P. : ";
		testo[4][1] = "" + subject.getCAP();
		testo[5][0] = "Telefono : " + subject.getTelefono();
		testo[5][1] = "Fax :" + subject.getFax();

		doc.add(writeTableMultiRows(testo, 6, 2, widths, false));

		doc.add(generateParagraph("", 8, false, 4));
		String modelloPresentato = (f.getPrimoModello()) ? "Si" : "No";
		String cessione = f.getVarCess() ? "Si" : "No";
		
		String[][] dettagli = new String[1][2];
		dettagli[0][0] = "Primo Modello Presentato : "
				+ modelloPresentato;
		dettagli[0][1] = "Cessazione Attivita'/Variazione P.Iva : "
				+ cessione;

		doc.add(writeTableMultiRows(dettagli, 1, 2, widths, false));

		// Unlike the checks above, this is a case-sensitive equals, so the content line appears
		// only for exactly "Trimestrale". Flag "8" means the first month, "9" the first two
		// months, and any other value the whole quarter.
		if ("Trimestrale".equals(f.getPeriodicita().getTipo())) {
			String contenuto = "Contenuto dell'elenco : ";
			if ("8".equals(f.getFlagPeriodicita()))
				contenuto += "Primo mese del trimestre";
			else if ("9".equals(f.getFlagPeriodicita()))
				contenuto += "Primo e secondo mese del trimestre";
			else
				contenuto += "Intero trimestre";

			doc.add(generateParagraph(contenuto, 12, false, 4));
		}

		// DATI SOGGETTO DELEGATO ----------------------------------------------------
		doc.add(generateParagraph("", 8, false, 4));
		if (delegato != null) {
			ArrayList riguardodatidel = new ArrayList();
			riguardodatidel.add(generateCell(" DATI DI RIEPILOGO DEL SOGGETTO "
					+ "DELEGATO", 12, false, false));
			doc.add(writeTableSingleRow(riguardodatidel, 1, true,
					Rectangle.ALIGN_LEFT));

			String[][] datidel = new String[6][2];
			datidel[0][0] = "Partita Iva   : ";
			datidel[0][1] = "" + delegato.getPIva();
			datidel[1][0] = "Denominazione : ";
			datidel[1][1] = "" + delegato.getDenominazione();
			datidel[2][0] = "Indirizzo : ";
			datidel[2][1] = "" + delegato.getIndirizzo();
			datidel[3][0] = "Citta' : ";
			datidel[3][1] = "" + delegato.getCitta();
			datidel[4][0] = "C.A.P. : ";
			datidel[4][1] = "" + delegato.getCAP();
			datidel[5][0] = "Telefono : " + delegato.getTelefono();
			datidel[5][1] = "Fax :" + delegato.getFax();

			doc.add(writeTableMultiRows(datidel, 6, 2, widths, false));
			doc.add(generateParagraph("", 8, false, 4));
		}

		// DATI RIASSUNTIVI -----------------------------------------------------------
		int[] widthsEl = { 40, 60 };

		ArrayList riguardoRiassunto = new ArrayList();
		riguardoRiassunto.add(generateCell(" DATI RIASSUNTIVI DELL'ELENCO",
				12, false, false));
		doc.add(writeTableSingleRow(riguardoRiassunto, 1, true,
				Rectangle.ALIGN_LEFT));

		doc.add(generateParagraph("SEZIONE 1:", 12, false, 4));
		String[][] datiSez1 = new String[1][2];
		datiSez1[0][0] = "   Totale Righe Dettaglio:  "
				+ Long.toString(f.getTotDettagliS1());
		// Amounts use a comma as the decimal mark by replacing the dot in toString(), so a value
		// printing as 1234.5 is shown as 1234,5.
		datiSez1[0][1] = "Ammontare complessivo in euro:  "
				+ (f.getAmmontareS1().toString().replace('.', ','));

		doc.add(writeTableMultiRows(datiSez1, 1, 2, widthsEl, false));

		doc.add(generateParagraph("SEZIONE 2:", 12, false, 4));
		String[][] datiSez2 = new String[1][2];
		datiSez2[0][0] = "   Totale Righe Dettaglio:  "
				+ Long.toString(f.getTotDettagliS2());
		datiSez2[0][1] = "Ammontare complessivo in euro:  "
				+ (f.getAmmontareS2().toString().replace('.', ','));

		doc.add(writeTableMultiRows(datiSez2, 1, 2, widthsEl, false));

		doc.add(generateParagraph("SEZIONE 3:", 12, false, 4));
		String[][] datiSez3 = new String[1][2];
		datiSez3[0][0] = "   Totale Righe Dettaglio:  "
				+ Long.toString(f.getTotDettagliS3());
		datiSez3[0][1] = "Ammontare complessivo in euro:  "
				+ (f.getAmmontareS3().toString().replace('.', ','));

		doc.add(writeTableMultiRows(datiSez3, 1, 2, widthsEl, false));

		doc.add(generateParagraph("SEZIONE 4:", 12, false, 4));
		String[][] datiSez4 = new String[1][2];
		datiSez4[0][0] = "   Totale Righe Dettaglio:  "
				+ Long.toString(f.getTotDettagliS4());
		datiSez4[0][1] = "Ammontare complessivo in euro:  "
				+ (f.getAmmontareS4().toString().replace('.', ','));

		doc.add(writeTableMultiRows(datiSez4, 1, 2, widthsEl, false));

		// Section 5 totals are printed only for sales (cessioni) and carry a row count without an
		// amount.
		if (f.getTipoOperazione().isCessione()) {
			doc.add(generateParagraph("SEZIONE 5:", 12, false, 4));
			String[][] datiSez5 = new String[1][2];
			datiSez5[0][0] = "   Totale Righe Dettaglio:  "
					+ Long.toString(f.getTotDettagliS5());

			doc.add(writeTableMultiRows(datiSez5, 1, 2, widthsEl, false));
		}

		// The newlines push the date and signature row further down the page.
		doc.add(generateParagraph("\n\n\n", 8, false, 4));
		String[][] datiSez1FirmaData = new String[1][2];
		datiSez1FirmaData[0][0] = "DATA :  _____________";
		datiSez1FirmaData[0][1] = "FIRMA :______________________";

		doc.add(writeTableMultiRows(datiSez1FirmaData, 1, 2, widthsEl, false));

		doc.add(generateParagraph(
			"_______________________________________________________________________________________________________________",
			8, false, 4));

		ArrayList riguardoSpazioUff = new ArrayList();
		riguardoSpazioUff.add(generateCell("SPAZIO RISERVATO ALL'UFFICIO",
				12, false, false));
		doc.add(writeTableSingleRow(riguardoSpazioUff, 1, false,
				Rectangle.ALIGN_CENTER));

		String[][] datiSezUff = new String[1][2];
		datiSezUff[0][0] = "Data di Presentazione";
		datiSezUff[0][1] = "Protocollo";

		doc.add(writeTableMultiRows(datiSezUff, 1, 2, widthsEl, false));

	}

	/**
	 * @param s
	 *            una sezione del quadro.
	 */
	public void printSezioni(Sezione s, Frontespizio front, String pathFinale)
			throws DocumentException, FileNotFoundException {
		int linea = 0;
		int currentPage = 1;
		int IdSezione = 0;
		if (s instanceof Sezione1)
			IdSezione = 1;
		else if (s instanceof Sezione2)
			IdSezione = 2;
		else if (s instanceof Sezione3)
			IdSezione = 3;
		else if (s instanceof Sezione4)
			IdSezione = 4;
		else if (s instanceof Sezione5)
			IdSezione = 5;
		int[] widths = getLarghezza(IdSezione, front);

		// Calcolo numero totale di pagine
		int totalPages = s.getNumDettagli() / 26;
		if (s.getNumDettagli() % 26 > 0)
			totalPages++;

		// se il file non e' approvato ne' inviato lo spazio occupato viene raddoppiato
		if (!front.isApprovato() && !front.isInviato()) {
			totalPages = (s.getNumDettagli() * 2) / 26;
			if ((s.getNumDettagli() * 2) % 26 > 0)
				totalPages++;
		}

		linea = 0;
		int progressivoDett = 0;
		ArrayList table = new ArrayList();

		HeaderFooter header = new HeaderFooter(new Phrase(
				generateTitle(front, s), PrintPdfIText.HELVETICA_10_BOLD),
				false);

		HeaderFooter footer = null;
		header.setAlignment(Rectangle.ALIGN_CENTER);
		header.setBorder(Rectangle.NO_BORDER);
		boolean agr=false;
		// generaLegenda must run before any row is generated, since it rebuilds nomiProprieta,
		// which sizes every row.
		List retorno=generaLegenda(front, s);
		StringBuffer legenda=(StringBuffer)retorno.get(0);
		agr=((Boolean)retorno.get(1)).booleanValue();
		
		// When the warehouse-code column was kept, an extra width of 3 is appended so that the
		// width count still matches the one-cell-per-property rows.
		if(agr)widths=addElemArray(widths,3);

		for (int i = 0; i < s.getNumDettagli(); i++) {

			String notanon = "Note: ";

			// linea counts the header row plus detail and note lines on the current page. Without
			// notes, it reaches 27 after 26 details; with notes, it steps by 2 and reaches 27
			// after 13 details, which matches the doubled totalPages.
			if (linea >= 27 || linea == 0) { // prima pagina o pagina piena

				if (linea == 0) {
				
					String ct=	legenda+"\n\n- pagina "+ currentPage +"/"+totalPages+" -";
					 footer = new HeaderFooter(new Phrase(ct,
							PrintPdfIText.HELVETICA_10_BOLD), false);
					footer.setAlignment(Rectangle.ALIGN_CENTER);
					footer.setBorder(Rectangle.NO_BORDER);

					// The first time through, the document is opened lazily in landscape with this
					// header and the page 1 footer.
					if (doc == null || !doc.isOpen())
						openDocument(pathFinale, true, header, footer);
				} else if (linea != 0) {
					// A full page: its header row and detail rows are written before moving on.
					doc.add(writePdfPTableMultiRows(table, widths.length,
							widths, PrintPdfIText.HELVETICA_8, true));
				}

				linea = 0;
				String ct2 = legenda+"\n\n- pagina "+ currentPage +"/"+totalPages+" -";
				footer = new HeaderFooter(new Phrase(ct2,
						PrintPdfIText.HELVETICA_10_BOLD), false);
				footer.setAlignment(Rectangle.ALIGN_CENTER);
				footer.setBorder(Rectangle.NO_BORDER);

				// Header, footer and page size are set before newPage so that they take effect on
				// the page being started.
				doc.setFooter(footer);
				doc.setHeader(header);
				doc.setPageSize(PageSize.A4.rotate());
				doc.newPage();
				linea++;
				
				// stampa le intestazioni delle colonne del dettaglio
				table = new ArrayList();
				// Each page's table starts with a header row of column letters that map to the
				// legend in the footer.
				table.add(generateTableRowDettaglio(null, front, s, 0, true));
				currentPage++;
			}

			progressivoDett++;
			Dettaglio d = (Dettaglio) s.getDettaglioInVisualizzazione(i);

			table.add(generateTableRowDettaglio(d, front, s, progressivoDett,
					false));

			// Draft lists get a note line per detail as a one-element row, which
			// writePdfPTableMultiRows spans across all columns. It counts as a second line on the
			// page.
			if (!front.isApprovato() && !front.isInviato()) {
				notanon = notanon + d.get("Note");
				table.add(new String[] { notanon });
				linea++;
			}
			linea++;
		}
		// This also writes the table when the section has no details. Nothing is written if the
		// document was never opened, because openDocument is only called inside the loop.
		if (doc != null && doc.isOpen())
			doc.add(writePdfPTableMultiRows(table, widths.length, widths,
					PrintPdfIText.HELVETICA_8, true));

	}

	/**
	 * @param f
	 *            il frontespizio dell'elenco sotto forma di proprietà.
	 * @param nomeSezione
	 *            la sezione.
	 * @return una lista con la legenda del dettaglio e il flag del codice
	 *         magazzino.
	 */
	private List generaLegenda(Frontespizio f, Sezione nomeSezione) {
		StringBuffer legenda = new StringBuffer();
		Boolean flagCodiceMagazzino=Boolean.FALSE;
		nomiProprieta = new Vector();
		String[] proprietaDettaglio = null;
		nomiProprieta.add("Progressivo");
		// Section 2 adds year, periodicity type and periodicity value columns, then the monthly
		// property names from index 1 up to the second-to-last, skipping the first and the last.
		if (nomeSezione instanceof Sezione2) {
			nomiProprieta.add("Anno presentazione");
			nomiProprieta.add("Tipo periodicita");
			nomiProprieta.add("Valore periodicita");
			TipoDettaglio tipoDettaglioMen = new TipoDettaglio(new Mensile(),
					nomeSezione.getTipoOperazione(), nomeSezione);
			proprietaDettaglio = tipoDettaglioMen.getProprieta();
			int lunghezza = proprietaDettaglio.length;
			for (int i = 1; i < lunghezza - 1; i++) {
				nomiProprieta.add(proprietaDettaglio[i]);
			}
		} else if (nomeSezione instanceof Sezione5) {

			// Section 5 picks monthly or quarterly properties from the cover page periodicity; any
			// other type leaves proprietaDettaglio null, and the length read below throws.
			if (f.getPeriodicita().getTipo().equalsIgnoreCase("Mensile    "))
				proprietaDettaglio = new TipoDettaglio(new Mensile(),
						nomeSezione.getTipoOperazione(), nomeSezione)
						.getProprieta();
			else if (f.getPeriodicita().getTipo().equalsIgnoreCase(
					"Trimestrale"))
				proprietaDettaglio = new TipoDettaglio(new Trimestrale(),
						nomeSezione.getTipoOperazione(), nomeSezione)
						.getProprieta();

			int lunghezza = proprietaDettaglio.length;
			for (int i = 0; i < lunghezza - 1; i++) {
				nomiProprieta.add(proprietaDettaglio[i]);
			}

		} else if (nomeSezione instanceof Sezione1) {
			AnagraficaObbligato ao = f.getAnagraficaObbligato();
			// Section 1 takes its property list from the first printable detail, so the section
			// needs at least one.
			Dettaglio d = nomeSezione.getDettaglioInPrint(0);
			proprietaDettaglio = d.getTipo().getProprieta();
			int lunghezza = proprietaDettaglio.length;
			for (int i = 0; i < lunghezza - 1; i++) {
				nomiProprieta.add(proprietaDettaglio[i]);
			}

			System.out.println("Pdf::generaLegenda()::proprietaDettaglio["+(lunghezza - 1)+"]::"+proprietaDettaglio[lunghezza - 1]);

			int inidiceMagazzino=nomiProprieta.indexOf("Nomenclatura combinata");
			if (inidiceMagazzino > -1&& nomiProprieta.indexOf("Codice Magazzino") == -1) {
				// The warehouse code is inserted just before "Nomenclatura combinata", shifting it
				// and every later property one position to the right.
				nomiProprieta.insertElementAt("Codice Magazzino", inidiceMagazzino);

			} 
			
			
			int inidiceMagazzino2=nomiProprieta.indexOf("Codice Magazzino");
			if(  inidiceMagazzino2 > -1 ){
				
				Vector listaMerci=null;
				boolean skip=true;
				
				// Fetches the filer's goods list through DomainFacadeProxy. The warehouse column
				// survives only when the section has no aggregated details and this list is
				// non-empty; otherwise it is removed again.
				listaMerci=(Vector)DomainFacadeProxy.executeMethod("Elenco.generaLegenda", "getListaMerce",new Class[] {AnagraficaObbligato.class},new Object[] {f.getAnagraficaObbligato()}) ;
				
				if(nomeSezione.getListaDettagliAggregati() != null && 
						nomeSezione.getListaDettagliAggregati().size() > 0){
					skip = true;
				}
				else{
					if( (listaMerci != null) && (listaMerci.size() > 0 )){
						skip=false;
					}
					else{
						skip = true;
					}	
				}
					
				if(skip){
					nomiProprieta.remove(inidiceMagazzino2);
				}else{
					flagCodiceMagazzino=Boolean.TRUE;
				}
					
				
				
			} 
			
			// senza abilitazione per l'anno si escludono condizioni di consegna e modo di trasporto
			if(!(ao.isCheckedAcquisti(f.getAnnoPresentazione()))&&
					(f.getTipoOperazione().isAcquisto())|| !(ao.isCheckedCessioni(f.getAnnoPresentazione()))&&
					(f.getTipoOperazione().isCessione())){
				// Because && binds tighter than ||, this runs for purchases not enabled for the
				// year or for sales not enabled for the year.
				nomiProprieta.remove("Condizioni consegna");
				nomiProprieta.remove("Modo trasporto");
			}
			
			
		} else {
			TipoDettaglio tipoDettaglio = new TipoDettaglio(new Mensile(),
					nomeSezione.getTipoOperazione(), nomeSezione);
			proprietaDettaglio = tipoDettaglio.getProprieta();
			int lunghezza = proprietaDettaglio.length;
			for (int i = 0; i < lunghezza - 1; i++) {
				nomiProprieta.add(proprietaDettaglio[i]);
			}
		}
		// These two properties are removed before the legend is built, so the letters stay
		// contiguous over the properties that remain.
		nomiProprieta.remove("Codice Tasso di cambio");
		nomiProprieta.remove("Codice Formula Valore Statistico");
		
		// Produces entries like "A=Progressivo;  B=...;  " in list order, the same letters that
		// generateTableRowDettaglio writes as column headers.
		for (int i = 0; i < nomiProprieta.size(); i++) {
			legenda.append(NOMI_COLONNE[i] + "=" + nomiProprieta.elementAt(i)
					+ ";  ");
		}
		List oR=new ArrayList(2);
		oR.add(legenda);
		oR.add(flagCodiceMagazzino);
		
		return oR;

	}

	/**
	 * ritorna il titolo dell'elenco di cui la pagina del file pdf fa parte.
	 * 
	 * @param f
	 *            il frontespizio dell'elenco.
	 * @param s
	 *            la sezione.
	 * @return il titolo.
	 */
	private String generateTitle(Frontespizio f, Sezione s) {
		StringBuffer buffer = new StringBuffer("Elenco ");
		buffer.append(f.getTipoOperazione().getTipo() + " ");
		if (f.getPeriodicita().getTipo().equals("Mensile    "))
			buffer.append("Mensili ");
		else
			buffer.append("Trimestrali ");

		if (s instanceof Sezione1)
			buffer.append("di Sezione 1;  ");
		else if (s instanceof Sezione2)
			buffer.append("di Sezione 2;  ");
		else if (s instanceof Sezione3)
			buffer.append("di Sezione 3;  ");
		else if (s instanceof Sezione4)
			buffer.append("di Sezione 4;  ");
		else if (s instanceof Sezione5)
			buffer.append("di Sezione 5;  ");

		buffer.append("N. Riferimento: ");
		buffer.append(Integer.toString(f.getNumRif()));
		buffer.append("  Presentatore: ");
		if (!f.getPIvaDelegato().equals(""))
			buffer.append(f.getPIvaDelegato());
		else
			buffer.append(f.getPIva());
		buffer.append("  Obbligato: ");
		buffer.append(f.getPIva());

		return buffer.toString();
	}

	/**
	 * Genera i valori di una riga della tabella del dettaglio.
	 * 
	 * @param d
	 *            il dettaglio a partire dal quale va generata la riga.
	 * @param front
	 *            il frontespizio dell'elenco di cui il dettaglio fa parte.
	 * @param dettaglio
	 *            il numero progressivo ascritto al dettaglio.
	 * @param header
	 *            se true viene preparata la riga delle intestazioni delle
	 *            colonne.
	 * 
	 * @return i valori delle celle della riga.
	 */
	private String[] generateTableRowDettaglio(Dettaglio d, Frontespizio front,
			Sezione sezione, int dettaglio, boolean header) {
		String[] row = new String[nomiProprieta.size()];
		if (header)
			row[0] = NOMI_COLONNE[0];
		else
			row[0] = "" + dettaglio;

		AnagraficaObbligato ao = front.getAnagraficaObbligato();
		String value = "";
		for (int index = 1; index < nomiProprieta.size(); index++) {
			value = "";
			if (header)
				row[index] = NOMI_COLONNE[index];
			else if (sezione instanceof Sezione2) {
				String elemento = "";
				// In section 2, cells 2 and 3 come from the detail's periodicity: cell 2 holds the
				// type, and cell 3 holds the value or "--" for annual entries. Other cells read
				// the property by name, with null shown as empty.
				if (index == 2)
					elemento = d.getTipo().getPeriodicita().getTipo();
				else if (index == 3)
					elemento = d.getTipo().getPeriodicita().getTipo()
							.equalsIgnoreCase("Annuale    ") ? "--" : Integer
							.toString(d.getTipo().getPeriodicita().getValore());
				else
					elemento = d.get(nomiProprieta.elementAt(index) + "") != null ? d
							.get(nomiProprieta.elementAt(index) + "")
							: "";
				row[index] = elemento;
			}

			else if (sezione instanceof Sezione5)
				row[index] = (d.get(nomiProprieta.elementAt(index) + "") != null ? d
						.get(nomiProprieta.elementAt(index) + "")
						: "");
			else {
				if (nomiProprieta.elementAt(index).toString()
						.equalsIgnoreCase("Valore statistico")) {
					// The statistical value is hidden as "--" when the filer is not enabled for
					// that operation type in the year.
					if (!(ao.isCheckedAcquisti(front.getAnnoPresentazione())) && 
							(front.getTipoOperazione().isAcquisto())
							|| !(ao.isCheckedCessioni(front.getAnnoPresentazione())) && (front
									.getTipoOperazione().isCessione())) {
						value = "--";
					} else
						value = d.get(nomiProprieta.elementAt(index) + "");
					// The real value is restored when the transaction-nature string hashes below
					// 65 and the partner VAT number is empty. A one-character string hashes to its
					// char code, so "1" (49) qualifies while "A" (65) does not.
					if ((d.get("Natura transazione").hashCode() < 65) &&
							(d.get("Iva partner").equalsIgnoreCase("")))
						value = d.get(nomiProprieta.elementAt(index) + "");
				}
				// data fattura in formato gg/mm/aaaa
				else if("Data Fattura".equals(nomiProprieta.elementAt(index).toString())){
					String valoreDataFat=d.get(nomiProprieta.elementAt(index)+"");
					if(valoreDataFat!=null && !valoreDataFat.equals("")){
						Calendar fattura=Calendar.getInstance();
						// The stored invoice date must have the year in characters 0-3, the month
						// in 5-6 and the day in 8-9. It is reprinted as dd/MM/yyyy, and a null or
						// empty value leaves the cell empty.
						fattura.set(Calendar.YEAR,Integer.parseInt(valoreDataFat.substring(0,4)));
						fattura.set(Calendar.MONTH,Integer.parseInt(valoreDataFat.substring(5,7))-1);
						fattura.set(Calendar.DATE,Integer.parseInt(valoreDataFat.substring(8,10)));
						
						value=(new SimpleDateFormat("dd/MM/yyyy")).format(fattura.getTime());
						
					}
					
				}
				else
					value = d.get(nomiProprieta.elementAt(index) + "");
				row[index] = value;
			}
		}
		return row;
	}

	/**
	 * Ricava la larghezza delle colonne di un oggetto di tipo table in base
	 * alla sezione che il dettaglio identifica.
	 * 
	 * @param indiceSezione
	 *            la sezione di cui bisogna conoscere la larghezza delle colonne.
	 * @param front1
	 *            il frontespizio di cui dettaglio parte.
	 * @return un array contenente i valori relativi alle larghezze delle
	 *         colonne.
	 */
	private int[] getLarghezza(int indiceSezione, Frontespizio front1) {
		int[] widths = null;

		boolean acquisti = front1.getTipoOperazione().isAcquisto();
		boolean mensile = front1.getPeriodicita().getTipo().equals(
		"Mensile    ");
		boolean agr=false;
		
		switch (indiceSezione) {

		case 1:
			if (acquisti) {
				// agr repeats the same per-year enablement check that generaLegenda uses to keep
				// or drop the delivery-terms and transport-mode properties.
				agr= front1.getAnagraficaObbligato().isCheckedAcquisti(front1.getAnnoPresentazione());
				// From 2022, monthly section 1 has more columns: purchases go from 12 to 13 widths
				// and sales from 10 to 12.
				if(mensile)
					if(front1.getAnnoPresentazione()>=2022)
						widths = new int[] {5, 15, 14, 14, 3, 9,10, 10, 11, 3, 3,3,3};
					else
						widths = new int[] {5, 15, 14, 14, 3, 9,10, 10, 11, 3, 3,3};
				else
					widths = new int[] {10, 21, 21, 20, 10, 18};
			} else {
				agr=front1.getAnagraficaObbligato().isCheckedCessioni(front1.getAnnoPresentazione());
				if(mensile)
					if(front1.getAnnoPresentazione()>=2022)
						widths = new int[] {6, 16, 15, 4, 10,14, 13,14, 4, 4,3,3};
					else
						widths = new int[] {6, 16, 15, 4, 10,14, 13,14, 4, 4};
				else
					widths = new int[] {10, 21, 21, 10};
			}
			// Enabled filers get two more width-3 columns, so monthly purchases before 2022 go
			// from 12 to 14 widths.
			if(agr)
				widths = addElemArray(addElemArray(widths,3),3);
				break;
		case 2:
			if (acquisti)
				widths = new int[] { 6, 5, 8, 6, 15, 4, 15, 15, 4, 10,
						12
					  };
			else
				widths = new int[] { 7, 6, 8, 8, 16, 7, 16, 16, 6,10};
				break;
		case 3:
			if (acquisti)
				widths = new int[] { 6, 15, 15, 15,16,10,10, 4, 4, 5};
			else
				widths = new int[] { 7, 18, 18, 19, 11,11,5, 5,6};
				break;
		case 4:
			if (acquisti)
				widths = new int[] { 4, 5, 4, 5, 4,13, 13,13,15,7,8,3,3,3};
			else
				widths = new int[] { 5, 6, 4, 6, 5,14, 14, 16,8,10,4,4,4};
				break;
		case 5:
			widths = new int[] {5, 14, 3,14};
				break;
		}

		return widths;
	}
	/**
	 * Returns a new array one element longer with el appended, leaving the input unchanged: {10,
	 * 21} with 3 gives {10, 21, 3}.
	 */
	private int [] addElemArray(int[] array,int el){
		int[] temp=new int[array.length+1];
		System.arraycopy(array, 0, temp, 0, array.length);
		temp[temp.length-1]=el;
		return temp;
		
		
	}
}
