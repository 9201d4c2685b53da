/*
 * Prints a list of TestoNomenclatura rows as a three-column report (code, wrapped description,
 * supplementary unit) through the java.awt.print Printable callback. The constructor measures
 * every row once with misuraRiga to fix the page count. Each print call then draws the column
 * header and the page label, shifts the origin up by one 370-unit band per page, clips to that
 * band and draws all rows, so only the rows falling inside the current band show. Cells are drawn
 * by posizionaStringa, which wraps text with LineBreakMeasurer and reports how far down the
 * tallest cell reached.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.utility;

import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.TestoNomenclatura;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.StringTokenizer;
import java.util.Vector;

public class PrinterNomenclature implements Printable {

	/**
	 * The graphics context and the imageable height and width are overwritten at the start of
	 * every print call, so the helpers always draw on the page being printed.
	 */
	private Graphics2D g2d;

	private double pageHeight;

	private double pageWidth;

	// fonts for body and title
	private static final Font DEFAULT_FONT = new Font("Serif", Font.PLAIN, 11);

	private static final Font TITLE_FONT = new Font("Serif", Font.BOLD, 11);

	/**
	 * Fixed in the constructor from the vector's contents at that moment; print compares the
	 * requested page index against it.
	 */
	private int totNumPag;

	// x positions and widths of the report columns
	private static final int[] ASCISSE_COLONNE = { 0, 60, 570 };

	/**
	 * Wrapping width of each column, paired by index with ASCISSE_COLONNE: column 0 spans 0 to 50,
	 * column 1 spans 60 to 560 and column 2 spans 570 to 600, so cells leave a gap between
	 * columns.
	 */
	private static final double[] LARGHEZZA_COLONNE = { 50, 500, 30 };

	/**
	 * Vertical space given to the rows of one page; it drives both the per-page shift and clip in
	 * print and the division in getNumPagineTotali.
	 */
	private static final int PAGE_HEIGHT_FOR_DESCRIPTIONS = 370;

	/**
	 * Raw Vector whose elements are cast to TestoNomenclatura wherever rows are read.
	 */
	private Vector vectNomenclature;

	private int nomenclaturaAttuale = 0;

	public PrinterNomenclature(Vector vectNomenclature) {
		this.vectNomenclature = vectNomenclature;
		this.totNumPag = this.getNumPagineTotali();
		System.out.println("numero di pagine: " + this.totNumPag);
	}

	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageNumber) throws PrinterException {
		double y = 0.0;
		this.pageHeight = pageFormat.getImageableHeight();
		this.pageWidth = pageFormat.getImageableWidth();
		this.g2d = (Graphics2D) graphics;
		this.g2d.setPaint(Color.black);
		// Moves the origin to the corner of the printable area, so every later coordinate is
		// relative to it.
		this.g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		String[] colonne = { "CODICE", "DESCRIZIONE", "U/S" };
		// Column titles start at y 30 in the bold font, above the 50-unit drop that precedes the
		// rows.
		this.posizionaStringa(colonne, 30, PrinterNomenclature.TITLE_FONT);
		// Printable page indexes are zero-based, so 1 is added; the label starts at x 270, y 450
		// and wraps within 200 units.
		this.posizionaStringa("Pagina " + Integer.toString(pageNumber + 1), 270, 450, 200, PrinterNomenclature.DEFAULT_FONT);
		FontMetrics metrics = this.g2d.getFontMetrics(PrinterNomenclature.DEFAULT_FONT);
		metrics.getAscent();
		metrics.getDescent();
		// Integer gap added below each row when accumulating y.
		int leading = metrics.getLeading();

		this.g2d.translate(0, 50);
		// Example: for page index 2 the origin drops 50 and then rises 740, so a row drawn at y
		// 800 lands 110 units below the printable top, 60 into the band.
		this.g2d.translate(0, -pageNumber * PrinterNomenclature.PAGE_HEIGHT_FOR_DESCRIPTIONS);
		// The clip is in translated coordinates, so it keeps only what is drawn between y =
		// pageNumber × 370 and 370 units further; the rest of the loop's output is discarded.
		this.g2d.setClip(0, pageNumber * PrinterNomenclature.PAGE_HEIGHT_FOR_DESCRIPTIONS, (int) Math.ceil(this.pageWidth),
				(int) Math.ceil(PrinterNomenclature.PAGE_HEIGHT_FOR_DESCRIPTIONS));
		TestoNomenclatura testo;

		// metto la prima parte del report
		int size = this.vectNomenclature.size();
		// Every row is drawn on every page; y starts at 0 and each row begins where the previous
		// row's tallest cell ended plus leading.
		for (int i = 0; i < size; i++) {
			testo = (TestoNomenclatura) this.vectNomenclature.elementAt(i);
			String[] valori = { testo.getCodice(), testo.getDescrizione(), testo.getTipoUnitaSupplementare() };
			y = this.posizionaStringa(valori, y, PrinterNomenclature.DEFAULT_FONT) + leading;
		}
		// Returning NO_SUCH_PAGE ends the print job, so no page index at or beyond the
		// constructor's count is emitted.
		if (pageNumber >= this.totNumPag) {
			return NO_SUCH_PAGE;
		}
		this.g2d.setClip(0, (int) (this.pageHeight * pageNumber), (int) Math.ceil(this.pageWidth), (int) Math.ceil(this.pageHeight));

		return PAGE_EXISTS;
	}

	/**
	 * Draws one string wrapped to xsize from (x, y): each line advances pen.y by its ascent before
	 * drawing and by descent plus leading after, and the lowest pen.y reached is returned.
	 */
	private double posizionaStringa(String string, double x, double y, float xsize, Font font) {
		double maxY = 0.0;
		double startX = x;
		Point2D.Double pen = new Point2D.Double(startX, y);
		AttributedString vedi = new AttributedString(string);
		vedi.addAttribute(TextAttribute.FONT, font);
		AttributedCharacterIterator paragraph = vedi.getIterator();
		LineBreakMeasurer measurer = new LineBreakMeasurer(paragraph, new FontRenderContext(null, true, true));
		// nextLayout returns null once the text is used up, which ends the loop.
		TextLayout layout = measurer.nextLayout(xsize);
		while (layout != null) {
			pen.y += layout.getAscent();
			layout.draw(this.g2d, (float) pen.x, (float) pen.y);
			pen.y += layout.getDescent() + layout.getLeading();
			layout = measurer.nextLayout(xsize);
			if (pen.y > maxY) {
				maxY = pen.y;
			}
		}
		return maxY;
	}

	/**
	 * Draws one row: strings[i] goes to column i using ASCISSE_COLONNE and LARGHEZZA_COLONNE, so
	 * the array may hold at most three entries. All cells start at the same y, and the return
	 * value is the lowest point any cell reached, the row's bottom edge in absolute coordinates.
	 */
	private double posizionaStringa(String[] strings, double y, Font font) {
		double maxY = 0.0;
		for (int i = 0; i < strings.length; i++) {
			// AttributedString.addAttribute rejects empty text, so null or empty cells become a
			// single space; this writes into the caller's array.
			if (strings[i] == null || strings[i].length() == 0) {
				strings[i] = " ";
			}
			Point2D.Double pen = new Point2D.Double(PrinterNomenclature.ASCISSE_COLONNE[i], y);
			AttributedString vedi = new AttributedString(strings[i]);
			vedi.addAttribute(TextAttribute.FONT, font);
			AttributedCharacterIterator paragraph = vedi.getIterator();
			LineBreakMeasurer measurer = new LineBreakMeasurer(paragraph, new FontRenderContext(null, true, true));
			TextLayout layout = measurer.nextLayout((float) PrinterNomenclature.LARGHEZZA_COLONNE[i]);
			while (layout != null) {
				pen.y += layout.getAscent();
				layout.draw(this.g2d, (float) pen.x, (float) pen.y);
				pen.y += layout.getDescent() + layout.getLeading();
				layout = measurer.nextLayout((float) PrinterNomenclature.LARGHEZZA_COLONNE[i]);
				if (pen.y > maxY) {
					maxY = pen.y;
				}
			}
		}
		return maxY;
	}

	/**
	 * Measures the rows with the same wrapping used by print and counts the description bands
	 * they occupy, at least one.
	 */
	public int getNumPagineTotali() {
		FontRenderContext frc = new FontRenderContext(null, true, true);
		// Rounded up to a whole unit, since print adds an integer leading after each row.
		double leading = Math.ceil(PrinterNomenclature.DEFAULT_FONT.getLineMetrics(" ", frc).getLeading());
		double y = 0.0;
		int size = this.vectNomenclature.size();
		for (int i = 0; i < size; i++) {
			TestoNomenclatura testo = (TestoNomenclatura) this.vectNomenclature.elementAt(i);
			String[] valori = { testo.getCodice(), testo.getDescrizione(), testo.getTipoUnitaSupplementare() };
			y += this.misuraRiga(valori, frc) + leading;
		}
		// Total row height divided by the band height, rounded up, with a floor of one page.
		// Example: 800 units of rows gives ceil(800 / 370) = 3 pages; an empty vector gives 0,
		// raised to 1.
		return Math.max(1, (int) Math.ceil(y / PrinterNomenclature.PAGE_HEIGHT_FOR_DESCRIPTIONS));
	}

	/**
	 * Returns the height of the tallest wrapped column of one row, without drawing it.
	 */
	private double misuraRiga(String[] strings, FontRenderContext frc) {
		double maxH = 0.0;
		for (int i = 0; i < strings.length; i++) {
			// Same blank substitution as posizionaStringa, but kept in a local so the row array is
			// not changed.
			String s = (strings[i] == null || strings[i].length() == 0) ? " " : strings[i];
			AttributedString vedi = new AttributedString(s);
			vedi.addAttribute(TextAttribute.FONT, PrinterNomenclature.DEFAULT_FONT);
			LineBreakMeasurer measurer = new LineBreakMeasurer(vedi.getIterator(), frc);
			float larghezza = (float) PrinterNomenclature.LARGHEZZA_COLONNE[i];
			double h = 0.0;
			// Each wrapped line adds ascent + descent + leading, the same step posizionaStringa
			// advances pen.y by per line.
			for (TextLayout layout = measurer.nextLayout(larghezza); layout != null; layout = measurer.nextLayout(larghezza)) {
				h += layout.getAscent() + layout.getDescent() + layout.getLeading();
			}
			// A row is as tall as its tallest column.
			maxH = Math.max(maxH, h);
		}
		return maxH;
	}

	/**
	 * Estimates a line count from character counts rather than font metrics. Tokens include the
	 * spaces (returnDelims is true). Once a description's running count passes 121, a new line
	 * starts, counted from the token that overflowed. Each entry then adds one more line and
	 * resets the count, and the total starts at 1. Example: tokens summing to 118 followed by a
	 * 6-character word give 124, so riga goes up and caratteri becomes 6.
	 */
	private int getNumRighe() {
		int riga = 1;
		int caratteri = 0;
		String tok;
		TestoNomenclatura testo;

		int size = this.vectNomenclature.size();
		for (int i = 0; i < size; i++) {
			testo = (TestoNomenclatura) this.vectNomenclature.elementAt(i);
			StringTokenizer tokenizer = new StringTokenizer(testo.getDescrizione(), " ", true);
			while (tokenizer.hasMoreTokens()) {
				tok = tokenizer.nextToken();
				caratteri += tok.length();
				if (caratteri > 121) {
					caratteri = tok.length();
					riga++;
				}
			}
			riga++;
			caratteri = 0;
		}
		return riga;
	}
}
