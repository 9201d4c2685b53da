/*
 * Prints a list of TestoCodiciServizi rows as a two-column code and description table through the
 * AWT Printable interface. The constructor counts the pages once, measuring each row with the same
 * wrapping that drawing uses. On every call, print draws the column titles and the page label,
 * then draws all rows. Before drawing the rows it shifts the origin up by the page index times a
 * fixed band height and clips to that band, so only that page's slice of rows shows. Both drawing
 * helpers wrap text with LineBreakMeasurer and draw onto the g2d field, which print must set
 * before calling them.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.utility;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.TestoCodiciServizi;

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
import java.text.AttributedString;
import java.util.StringTokenizer;
import java.util.Vector;

public class PrinterCodiciServizi implements Printable {
	private static final Font DEFAULT_FONT = new Font("Serif", Font.PLAIN, 11);
	private static final Font TITLE_FONT = new Font("Serif", Font.BOLD, 11);
	/**
	 * Column x offsets, indexed together with LARGHEZZA_COLONNE by position in the string array,
	 * so the drawing and measuring helpers accept at most two strings per row.
	 */
	private static final int[] ASCISSE_COLONNE = { 0, 50 };
	private static final double[] LARGHEZZA_COLONNE = { 50, 500 };
	/**
	 * Height of the row band shown on each page; the page count, the per-page shift and the clip
	 * all use it, so they stay consistent when it changes.
	 */
	private static final int PAGE_HEIGHT_FOR_DESCRIPTIONS = 370;

	private Vector vectCodiciServizi;
	private int codiceServizioAttuale = 0;
	/**
	 * Assigned at the start of each print call; both posizionaStringa overloads draw onto it.
	 */
	private Graphics2D g2d;
	private int totNumPag;
	private double pageHeight;
	private double pageWidth;
	

	public PrinterCodiciServizi( Vector vectCodiciServizi ) {
		this.vectCodiciServizi = vectCodiciServizi;
		// The count is taken once here, and print compares each zero-based page index against it.
		totNumPag = getNumPagineTotali();

		System.out.println("numero di pagine: " + totNumPag);
	}

	public int print( Graphics g, PageFormat pf, int pi )
			throws PrinterException {
		pageHeight = pf.getImageableHeight();
		pageWidth = pf.getImageableWidth();
		double y = 0;
		g2d = (Graphics2D)g;
		g2d.setPaint( Color.black );
		g2d.translate( pf.getImageableX(), pf.getImageableY() );
		// Drawn before the band shift, so the titles appear at the same place on every page.
		posizionaStringa( new String[] { "CODICE", "DESCRIZIONE" }, 30, TITLE_FONT );
		// pi is zero-based, so the first page is labelled "Pagina 1"; the label wraps within 200
		// units starting at x 270, y 450.
		posizionaStringa( "Pagina " + Integer.toString( pi + 1 ),270, 450, 200, DEFAULT_FONT);
		FontMetrics fm = g2d.getFontMetrics( DEFAULT_FONT );
		fm.getAscent();
		fm.getDescent();
		// Integer leading added as extra space between consecutive rows.
		int leading = fm.getLeading();
		// Example for pi = 2: the origin moves down 50 and then up 740, so rows whose y lies
		// between 740 and 1110 land in the visible area from 50 to 420.
		g2d.translate( 0,50 );
		g2d.translate( 0, -pi * PAGE_HEIGHT_FOR_DESCRIPTIONS );
		// The clip is expressed in the shifted coordinates, so it keeps exactly this page's band
		// of row y values.
		g2d.setClip( 0, pi * PAGE_HEIGHT_FOR_DESCRIPTIONS,
				(int)Math.ceil( pageWidth ),
				(int)Math.ceil( PAGE_HEIGHT_FOR_DESCRIPTIONS ) );
		int size = vectCodiciServizi.size();
		TestoCodiciServizi testoCodiceServizi = null;
		// Every row is drawn on every page and the clip hides those outside the band; each row
		// starts below the tallest column of the previous row plus the leading.
		for( int i=0; i<size; i++ ) {
			testoCodiceServizi = (TestoCodiciServizi)vectCodiciServizi.elementAt( i );
			y = posizionaStringa( 
					new String[] { testoCodiceServizi.getCodice(), testoCodiceServizi.getDescrizione() }, 
					y, 
					DEFAULT_FONT ) + leading;
		}
		// Checked only after drawing; pages are accepted while pi is below the counted total.
		if( pi >= totNumPag )
			return Printable.NO_SUCH_PAGE;
		g2d.setClip( 0, (int)( pageHeight * pi ),
				(int)Math.ceil( pageWidth ),
				(int)Math.ceil( pageHeight ) );
		return Printable.PAGE_EXISTS;
	}

	
	/**
	 * Wraps one string to width with its top at (x, y) and returns the lowest point reached; maxY
	 * starts at 0, so text that yields no layout returns 0.
	 */
	private double posizionaStringa ( String testo, double x, double y, float width, Font font ) {
		double maxY = 0;
		
		Point2D.Double point = new Point2D.Double( x, y );
		AttributedString as = new AttributedString( testo );
		as.addAttribute( TextAttribute.FONT, font );
		LineBreakMeasurer lbm = new LineBreakMeasurer( as.getIterator(),
				new FontRenderContext( null, true, true ) );
		TextLayout tl = lbm.nextLayout( width );
		while( tl != null ) {
			// TextLayout draws at the baseline, so the pen moves down by the ascent first, then by
			// descent plus leading to reach the next line's top.
			point.y += tl.getAscent();
			tl.draw( g2d, (float)point.x, (float)point.y );
			point.y += tl.getDescent() + tl.getLeading();
			if( point.y > maxY )
				maxY = point.y;
			tl = lbm.nextLayout( width );
		}
		return maxY;
	}
	
	/**
	 * Draws each string in its own column starting from the same top y and returns the bottom of
	 * the tallest wrapped column.
	 */
	private double posizionaStringa( String[] strings, double y, Font font ) {
		double maxY = 0;
		for( int i=0; i<strings.length; i++ ) {
			// AttributedString rejects attributes on empty text, so null or empty cells become a
			// single space; this writes into the caller's array and keeps the row at least one
			// line tall.
			if( strings[i] == null || strings[i].length() == 0 )
				strings[i] = " ";
			Point2D.Double point = new Point2D.Double( ASCISSE_COLONNE[i], y );
			AttributedString as = new AttributedString( strings[i] );
			
			as.addAttribute( TextAttribute.FONT, font );
			LineBreakMeasurer lbm = new LineBreakMeasurer( as.getIterator(),
					new FontRenderContext( null, true, true ) );
			TextLayout tl = lbm.nextLayout( (float)LARGHEZZA_COLONNE[i] );
			while( tl != null ) {
				point.y += tl.getAscent();
				tl.draw( g2d, (float)point.x, (float)point.y );
				point.y += tl.getDescent() + tl.getLeading();
				if( point.y > maxY )
					maxY = point.y;
				tl = lbm.nextLayout( (float)LARGHEZZA_COLONNE[i] );
			}
		}
		return maxY;
	}

	/**
	 * Measures the rows with the same wrapping used by print and counts the description bands
	 * they occupy, at least one.
	 */
	public int getNumPagineTotali() {
		FontRenderContext frc = new FontRenderContext( null, true, true );
		// Rounded up to a whole unit so it matches the integer leading that print adds between
		// rows.
		double leading = Math.ceil( DEFAULT_FONT.getLineMetrics( " ", frc ).getLeading() );
		double y = 0;
		for( int i=0; i<vectCodiciServizi.size(); i++ ) {
			TestoCodiciServizi testo = (TestoCodiciServizi)vectCodiciServizi.elementAt( i );
			String[] valori = { testo.getCodice(), testo.getDescrizione() };
			y += misuraRiga( valori, frc ) + leading;
		}
		// Example: rows totalling 800 units need ceil(800 / 370) = 3 pages; an empty list gives 0,
		// which is raised to 1.
		return Math.max( 1, (int)Math.ceil( y / PAGE_HEIGHT_FOR_DESCRIPTIONS ) );
	}

	/**
	 * Returns the height of the tallest wrapped column of one row, without drawing it.
	 */
	private double misuraRiga( String[] strings, FontRenderContext frc ) {
		double maxH = 0;
		for( int i=0; i<strings.length; i++ ) {
			String s = ( strings[i] == null || strings[i].length() == 0 ) ? " " : strings[i];
			AttributedString as = new AttributedString( s );
			as.addAttribute( TextAttribute.FONT, DEFAULT_FONT );
			LineBreakMeasurer lbm = new LineBreakMeasurer( as.getIterator(), frc );
			double h = 0;
			// Sums the full height of every wrapped line, the same per-line step the drawing
			// helpers use, without drawing.
			for( TextLayout tl = lbm.nextLayout( (float)LARGHEZZA_COLONNE[i] ); tl != null; tl = lbm.nextLayout( (float)LARGHEZZA_COLONNE[i] ) )
				h += tl.getAscent() + tl.getDescent() + tl.getLeading();
			maxH = Math.max( maxH, h );
		}
		return maxH;
	}
	
	/**
	 * Ricava il numero totale di righe dell'export del codiceServizio,
	 * compresi i titoli delle colonne.
	 * 
	 * @return Il numero totale di righe dell'export del codiceServizio.
	 */
	private int getNumRighe() 
	{
		int num=1;	//parto da una riga in quanto emetto il titolo delle col
		int l_line=0;	//lunghezza di ui riga
		int l_token;	//lungehzza di ogni token
		TestoCodiciServizi testoCodiceServizio;
		StringTokenizer st;
		String sToken;
		int size = vectCodiciServizi.size();
		
		// Estimates lines by characters rather than by measured width; the tokenizer returns the
		// spaces as tokens too, so they count toward the length.
		for( int i=0; i<size; i++ ) 
		{
			testoCodiceServizio = (TestoCodiciServizi)vectCodiciServizi.elementAt( i );
			
			//aggiungengo una riga se la lunghezza della linea Ë maggiore di 121 caratteri
			st=new StringTokenizer(testoCodiceServizio.getDescrizione()," ",true);
			
			while(st.hasMoreTokens())
			{
				sToken=st.nextToken();
				l_token=sToken.length();
				l_line+=l_token;
				
				// Example: after 118 characters, a 5-character token makes 123, so one line is
				// counted and the new line starts with those 5 characters.
				if(l_line > 121)
				{
					//aggiungo una riga perchÈ (l_line - l_token) <= 121
					num++;
					l_line=l_token;
				}
			}
			
			// Each row adds at least one line, even when its description is empty.
			num++;	//aggiungo l'ultima riga (quella con l_line <=121)
			l_line=0;
		}
		
		return num;
	}
}
