/*
 * Splits a newline-terminated text into lines once, at construction, and then prints them page by
 * page through the AWT Printable callback. Each page starts with a header showing the title and
 * the page number out of the total. print stores the Graphics2D it receives in a field, and
 * posizionaStringa draws on that field, so posizionaStringa only works during a print call.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.awt.Color;
import java.awt.Font;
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

/**
 * Classe print della comunicazione
 * 
 *
 */
public class PrintableFormattedString implements Printable
{
	
	private static final int NUMERO_RIGHE_PER_PAGINA = 38;
	private String titolo;
	private String formattedString;
	private Graphics2D g2d;
	/**
	 * Read cursor into formattedString that stringBreaker advances and keeps between calls.
	 */
	private int index = 0;
	private String [] righe;
	private int totalePagine;
	
  /**
   * Costruttore classe
   * 
   * @param titolo
   * @param formattedString
   */	
	public PrintableFormattedString(String titolo, String formattedString) 
	{
		this.titolo = titolo;
		this.formattedString = formattedString;

		// The line count equals the number of '\n' characters, so any text after the last newline
		// is never stored.
		int numeroRighe = contaRighe();
		righe = new String[numeroRighe];
		
		
    for (int i=0;i<numeroRighe; i++)
    {
      righe[i] = stringBreaker();

    }
    totalePagine = (numeroRighe / NUMERO_RIGHE_PER_PAGINA)+1;
	}
	
	/**
	 * Gives 5 points of left offset per leading space; for example, "   x" yields 15.0.
	 */
	private double indenta(String s)
	{
		int i = 0;
		while (i < s.length() && s.charAt(i) == ' ')
			i++;
		Integer i2 = new Integer(5*i);

		return  i2.doubleValue();
	}
	
	/**
	 * Draws the trimmed text in 11-point Serif, wrapped to the line width minus the indent. It
	 * returns the y just below the last drawn line so the caller can chain the calls. A null or
	 * empty string becomes one space, so a blank line still moves y down.
	 */
	protected double posizionaStringa(String s, double y, float larghezzaLinea)
	{
		double y2 = 0;
		if(s == null || s.equals(""))
			s = " ";
		double nSpaziIndent = indenta(s);
		Point2D.Double pen = new Point2D.Double(nSpaziIndent,y);
						
		AttributedString attrstr = new AttributedString(" ");
			
		if( !s.trim().equals("") )
			attrstr = new AttributedString(s.trim());



		attrstr.addAttribute(TextAttribute.FONT, new Font ("Serif", Font.PLAIN, 11));
		LineBreakMeasurer lbm = new LineBreakMeasurer(attrstr.getIterator(), new FontRenderContext(null, true, true));
		
		TextLayout layout = lbm.nextLayout(larghezzaLinea-(new Float(nSpaziIndent)).floatValue());
		while (layout != null)
		{
			pen.y += layout.getAscent();
			layout.draw(g2d, (float)pen.x, (float)pen.y);
			pen.y += layout.getDescent() + layout.getLeading();
			
			if (pen.y > y2) y2 = pen.y;

			layout = lbm.nextLayout(larghezzaLinea-(new Float(nSpaziIndent)).floatValue());
		}
		return y2 ;
	}
	
	/**
	 * Returns the characters from index up to the next '\n' and then steps past that newline. This
	 * is safe only because the constructor calls it once per newline.
	 */
	private String stringBreaker()
	{
		StringBuffer tmp = new StringBuffer();
		while(formattedString.charAt(index) != '\n')
		{
			try{
				tmp.append(formattedString.charAt(index));
			}
			catch(Exception e){
				e.printStackTrace();
			}
			index++;
		}
		index++;
		return tmp.toString();
		
	}
	
	
	private int contaRighe()
	{
 		// Every character is scanned, so a newline in the final position also counts as a line.
 		int lunghezza = formattedString.length();
 		int righe = 0;
 		for(int i = 0; i < lunghezza; i++)
 			if(formattedString.charAt(i) == '\n')
 				righe++;		
		return righe ;
	}	
	
	public int getTotalePagine()
	{
		return totalePagine;
	}
	
	/**
   * Scrive il messaggio su stampante
	 * 
	 * @param g
	 * @param pf
	 * @param pageIndex
	 * 
	 * @return PAGE_EXISTS se la pagina esiste, altrimenti NO_SUCH_PAGE
	 */	
	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
   g2d = (Graphics2D) g;
   g2d.translate(pf.getImageableX(), pf.getImageableY());
   g2d.setPaint(Color.black);

   double y2 = 0.0;
 	// With 80 lines there are 80/38+1 = 3 pages: pages 0 and 1 print 38 lines each, and page 2
 	// prints 80%38 = 4.
 	int righeUltimaPagina = contaRighe() % NUMERO_RIGHE_PER_PAGINA;  
 	if ( pageIndex < totalePagine-1)
 	{
 		//stampo primoHeader
 		y2 = posizionaStringa(titolo+"              Pagina "+Integer.toString(pageIndex+1)+"/"+totalePagine,y2,500);
 		y2 += 40;
 		for(int i = 0; i < NUMERO_RIGHE_PER_PAGINA; i++)
			y2 = posizionaStringa(righe[i + NUMERO_RIGHE_PER_PAGINA * pageIndex], y2, 460);
 		return Printable.PAGE_EXISTS;
 	}
 	else
 		if(pageIndex == totalePagine-1)
 		{
	 		//stampo secondoHeader
	 		y2 = posizionaStringa(titolo+"              Pagina "+Integer.toString(pageIndex+1)+"/"+totalePagine,y2,500);
	 		y2 += 30;
	 		for(int i = 0; i < righeUltimaPagina; i++)
				y2 = posizionaStringa(righe[i + NUMERO_RIGHE_PER_PAGINA * pageIndex], y2, 460);
			return Printable.PAGE_EXISTS;
 		}
			
		// Any index past the last page ends the print job.
		return Printable.NO_SUCH_PAGE;
	}
}
