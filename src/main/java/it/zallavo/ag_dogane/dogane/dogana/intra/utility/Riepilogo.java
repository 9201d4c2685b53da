/*
 * Draws a one-page summary sheet for an intra-community list on the Graphics that the printing
 * system passes to print. The constructor copies the delegate records out of an Enumeration. print
 * stores the Graphics2D in a field that both posizionaStringa overloads draw with, so those
 * helpers can only run inside print. A single vertical cursor, yMax, runs through every call: each
 * helper draws wrapped text from a given y and returns the lowest y it reached, and the next block
 * starts there plus a gap. Each section heading gets a 450-wide box, sized from the heading's
 * measured height after it is drawn.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.AttributedString;
import java.util.Enumeration;
import java.util.Vector;

// ============================================================
//
// Classe che serve a stampare il prospetto riepilogativo
//
// ============================================================
public class Riepilogo implements Printable
{
    private String numRiferimento;
    private Frontespizio frontespizio;
    /**
     * Delegate records copied from the constructor's Enumeration; print searches them for the one
     * whose PIva matches the frontespizio's delegate PIva.
     */
    private Vector listaDelegati = new Vector();
    
    private static final Font DEFAULT_FONT = new Font("Serif",Font.PLAIN, 11);
    private static final Font TITLE_FONT = new Font("Serif",Font.BOLD, 11);
   
    /**
     * Drawing target assigned at the start of each print call and read by both posizionaStringa
     * overloads; it stays null until print runs.
     */
    private Graphics2D g2d;

    /**
     * X positions of a six-cell row: label, colon and value for a left pair, then the same for a
     * right pair. With the widths below, the left value spans 90 to 210 and the right value 320 to
     * 440, inside the 450-wide section boxes.
     */
    private static final double[] COLONNE_OBBLIGATO = {20.0,80.0,90.0,220.0,310.0,320.0};
    /**
     * Wrap widths matched index by index to COLONNE_OBBLIGATO; both arrays need six entries
     * because every row that uses them passes six strings.
     */
    private static final float[] LARGHEZZE_OBBLIGATO = {65.0f,10.0f,120.0f,95.0f,10.0f,120.0f};


    /**
     * Drains the Enumeration into listaDelegati, so the caller's Enumeration is exhausted
     * afterwards; duplicate entries are kept.
     */
    public Riepilogo(String numRiferimento, Frontespizio frontespizio, Enumeration delegati)
    {
	this.frontespizio = frontespizio;
	this.numRiferimento = numRiferimento;
	while(delegati.hasMoreElements())
	listaDelegati.add(delegati.nextElement());
    }

    
    
    /**
     * Draws one string wrapped to width at x = xPos, with the top of the first line at yPos, and
     * returns the y just below the last line. For each line the pen moves down by the ascent to
     * reach the baseline, draws, then moves down by descent plus leading. With ascent 9, descent 3
     * and leading 1, a single line starting at y 40 is drawn on baseline 49, and 53 is returned.
     */
    private double posizionaStringa(String testoStringa, double xPos, double yPos, float width, Font font)
    {
	double yOut = 0.0d;
        String linea = testoStringa;
        System.out.println("stringa: "+testoStringa+"***");
        
        // Null or empty text becomes a space, because AttributedString.addAttribute rejects an
        // empty string with IllegalArgumentException; the space also makes the returned y advance
        // by one line height.
        if ((linea == null) || (linea.length() == 0))
        {
            linea = " ";
        }
        
        Point2D.Double pen = new Point2D.Double(xPos,yPos);
        AttributedString attrStr = new AttributedString(linea);
        attrStr.addAttribute(TextAttribute.FONT, font);
        
        // The FontRenderContext has no transform and turns on antialiasing and fractional metrics,
        // so line breaks are measured independently of the printer Graphics settings.
        LineBreakMeasurer measurer = new LineBreakMeasurer(attrStr.getIterator(),new FontRenderContext(null, true, true));
        TextLayout layout = measurer.nextLayout(width);
        
        while(layout != null)
        {
            pen.y += layout.getAscent();
            layout.draw(g2d, (float)pen.x, (float)pen.y);
            pen.y += layout.getDescent() + layout.getLeading();
            if(pen.y > yOut) yOut = pen.y;
            layout = measurer.nextLayout(width);
        }
        return yOut;
    }
    
    /**
     * Draws one row of cells: cell i is wrapped to width[i] at x = xPos[i], and every cell starts
     * at the same yPos. It returns the bottom of the tallest cell, so the next row clears any
     * value that wrapped onto two lines. xPos and width must have at least as many entries as
     * there are strings.
     */
    private double posizionaStringa(String testoStringa[], double[] xPos, double yPos, float[] width)
    {
	double yOut = 0.0d;
	String linea[] = testoStringa;
        
        // A null string array, or a null xPos or width array, is replaced by a one-element default
        // so the loop still finds matching entries.
        if (linea == null)
        {
	    linea = new String[1];
            linea[0] = "nulla";
        }
	
        if(xPos == null)
	{
	    xPos = new double[1];
	    xPos[0] = 0.0d;
	}
        if(width == null)
	{
	    width = new float[1];
	    width[0] = 0.0f;
	}

        
	for(int conta = 0; conta < linea.length; conta++)
	{
	    // Null or empty cells are drawn as three dashes. Because linea is the caller's own array,
	    // the replacement is written back into it.
	    if ((linea[conta] == null) || (linea[conta].length() == 0)) linea[conta] ="---";
	    Point2D.Double pen = new Point2D.Double(xPos[conta],yPos);
	    AttributedString attrStr = new AttributedString(linea[conta]);
	    attrStr.addAttribute(TextAttribute.FONT, DEFAULT_FONT);
	    
	    LineBreakMeasurer measurer = new LineBreakMeasurer(attrStr.getIterator(),new FontRenderContext(null, true, true));
	    TextLayout layout = measurer.nextLayout(width[conta]);
	    
	    while(layout != null)
	    {
		pen.y += layout.getAscent();
            
		layout.draw(g2d, (float)pen.x, (float)pen.y);
		pen.y += layout.getDescent() + layout.getLeading();
		if(pen.y > yOut) yOut = pen.y;
		layout = measurer.nextLayout(width[conta]);
	    }
	}
        return yOut;
    }

    
    /**
     * Lays out the sheet top to bottom in a fixed order. Each block's y comes from the bottom
     * returned by the block before it, so moving a block shifts everything below it.
     */
    public int print(Graphics g, PageFormat pf, int pageIndex)
    {
	// This has to happen before any posizionaStringa call, since both helpers draw on this field.
	this.g2d = (Graphics2D)g;
	
	double yMax = 0.0d;
	AnagraficaObbligato obb = frontespizio.getAnagraficaObbligato();
	// Moves the origin to the printable area, so every x and y below is an offset inside the page
	// margins.
	g2d.translate(pf.getImageableX(), pf.getImageableY());
	g2d.setPaint(Color.black);
	
	// Editable summaries get a leading warning line, which pushes every later block down by that
	// line's height plus 20.
	if(frontespizio.isModificabile())
	yMax = posizionaStringa("Prospetto di stampa non valido ai fini della presentazione in dogana", 0.0d, yMax, 400.0f,DEFAULT_FONT) + 20.0d;
	
	
	// The title uses the purchase wording when the operation is a purchase, and the sales wording
	// only when getTipo equals the sales label exactly. Otherwise neither is added; the title
	// always ends with the goods suffix.
	String riga0 = "  ELENCO RIEPILOGATIVO ";
	if(frontespizio.getTipoOperazione().isAcquisto())
	riga0 = riga0 + "DEGLI ACQUISTI INTRACOMUNITARI ";
	else if(frontespizio.getTipoOperazione().getTipo().equals("Cessioni/Servizi resi"))
	riga0 = riga0 + "DELLE CESSIONI INTRACOMUNITARIE ";
   	yMax = posizionaStringa(riga0 + "DI BENI", 0d, yMax, 460.0f, TITLE_FONT) + 40.0d;

        // The box top is saved before drawing so the rectangle can be sized to the bottom the row
        // returns.
        double yTipoRiepilogo = yMax;
	String[] ss = {" TIPO DI RIEPILOGO :",frontespizio.getPeriodicita().getTipo()};
	double[] ds = {0.0d,125.0d};
	float[] fs = {200.0f, 200.0f};
	yMax = posizionaStringa(ss, ds, yMax, fs);
        g2d.draw(new Rectangle2D.Double(0.0d, yTipoRiepilogo, 450.0d, yMax - yTipoRiepilogo));
	yMax = yMax + 10.0d;

        String anno = Integer.toString(frontespizio.getAnnoPresentazione());
	String[] ss2 = null;
	double[] ds2 = null;
	float[] fs2 = null;
	// These comparisons ignore case but not length, so getTipo must return the space-padded forms
	// for the annual and monthly branches to match. When no branch matches, the three arrays stay
	// null and the multi-cell helper falls back to its one-cell defaults.
	if(frontespizio.getPeriodicita().getTipo().equalsIgnoreCase("Annuale    "))
	{
	    ss2 = new String[3];
	    ss2[0] = "Periodo di Riferimento:";
	    ss2[1] = "Anno " + anno;
	    ss2[2] = "Numero Riferimento " + numRiferimento;
	    ds2 = new double[3];
	    ds2[0] = 20.0d;
	    ds2[1] = 150.0d;
	    ds2[2] = 280.0d;
	    fs2 = new float[3];
	    fs2[0] = 120.0f;
	    fs2[1] = 50.0f;
	    fs2[2] = 150.0f;
	}
	else if(frontespizio.getPeriodicita().getTipo().equalsIgnoreCase("Mensile    "))
	{
	    // Monthly and quarterly rows add the period number from getValore as an extra cell between
	    // the year and the reference number.
	    String mese = Integer.toString(frontespizio.getPeriodicita().getValore());
	    ss2 = new String[4];
	    ss2[0] = "Periodo di Riferimento:";
	    ss2[1] = "Anno " + anno;
	    ss2[2] = "Mese " + mese;
	    ss2[3] = "Numero Riferimento " + numRiferimento;
	    ds2 = new double[4];
	    ds2[0] = 20.0d;
	    ds2[1] = 150.0d;
	    ds2[2] = 210.0d;
	    ds2[3] = 270.0d;
	    fs2 = new float[4];
	    fs2[0] = 120.0f;
	    fs2[1] = 50.0f;
	    fs2[2] = 50.0f;
	    fs2[3] = 150.0f;
	}
	else if(frontespizio.getPeriodicita().getTipo().equalsIgnoreCase("Trimestrale"))
	{
	    String trimestre = Integer.toString(frontespizio.getPeriodicita().getValore());
	    ss2 = new String[4];
	    ss2[0] = "Periodo di Riferimento:";
	    ss2[1] = "Anno " + anno;
	    ss2[2] = "Trimestre " + trimestre;
	    ss2[3] = "Numero Riferimento " + numRiferimento;
	    ds2 = new double[4];
	    ds2[0] = 20.0d;
	    ds2[1] = 150.0d;
	    ds2[2] = 210.0d;
	    ds2[3] = 280.0d;
	    fs2 = new float[4];
	    fs2[0] = 120.0f;
	    fs2[1] = 50.0f;
	    fs2[2] = 70.0f;
	    fs2[3] = 150.0f;
	}
	yMax = posizionaStringa(ss2, ds2, yMax, fs2) + 20.0d;

        double yTop = yMax;
	yMax = posizionaStringa(" DATI DI RIEPILOGO DEL SOGGETTO OBBLIGATO", 0.0d, yMax, 400.0f, DEFAULT_FONT);
	g2d.draw(new Rectangle2D.Double(0.0d, yTop, 450.0d, yMax - yTop));

        ss = new String[6];
	ss[0] = "Partita Iva";
	ss[1] = " : ";
	ss[2] = obb.getPIva();
	ss[3] = "Denominazione";
	ss[4] = " : ";
	ss[5] = obb.getDenominazione();

	// Obligated-party rows reuse the shared six-column layout; the first row starts 5 below the
	// heading box.
	yMax = posizionaStringa(ss, COLONNE_OBBLIGATO, yMax + 5.0d, LARGHEZZE_OBBLIGATO);

        // An empty contact field is replaced by a single space, so its cell is left blank instead
        // of showing the helper's dashes.
        String indirizzo = " ";
        if (!"".equals(obb.getIndirizzo()))
	    indirizzo = obb.getIndirizzo();
	String cap = " ";
        if (!obb.getCAP().equals(""))
	    cap = obb.getCAP();
	ss[0] = "Indirizzo";
	ss[1] = " : ";
	ss[2] = indirizzo;
	ss[3] = "C.A.P.";
	ss[4] = " : ";
	ss[5] = cap;

	yMax = posizionaStringa(ss, COLONNE_OBBLIGATO, yMax, LARGHEZZE_OBBLIGATO);

        String citta = " ";
        if (!obb.getCitta().equals(""))
	    citta = obb.getCitta();
	String telefono = " ";
        if (!obb.getTelefono().equals(""))
	    telefono = obb.getTelefono();
	ss[0] = "Citta'";
	ss[1] = " : ";
	ss[2] = citta;
	ss[3] = "Telefono";
	ss[4] = " : ";
	ss[5] = telefono;

	yMax = posizionaStringa(ss, COLONNE_OBBLIGATO, yMax, LARGHEZZE_OBBLIGATO);

        String fax = " ";
        if (!obb.getFax().equals(""))
	    fax = obb.getFax();
	// The fax row has only the left label, colon and value, so it takes the first three positions
	// and widths of the shared layout.
	String[] ss1 = new String[3];
	ss1[0] = "Fax";
	ss1[1] = " : ";
	ss1[2] = fax;
	double[] ds1 = new double[3];
	ds1[0] = 20.0d;
	ds1[1] = 80.0d;
	ds1[2] = 90.0d;
	float[] fs1 = new float[3];
	fs1[0] = 65.0f;
	fs1[1] = 10.0f;
	fs1[2] = 120.0f;
	yMax = posizionaStringa(ss1, ds1, yMax, fs1) + 15.0d;

	String primoMod = "";
	String varCess = "";
	if (frontespizio.getPrimoModello())
	    primoMod = "Si";
        else primoMod = "No";
	if (frontespizio.getVarCess())
	    varCess = "Si";
        else varCess = "No";

        String ss2x[] = new String[2];
	double ds2x[] = new double[2];
	float fs2x[] = new float[2];

	ss2x[0] = "Primo Modello Presentato : " + primoMod;
	ss2x[1] = "Cessazione Attivita'/Variazione P.Iva : " + varCess;
	ds2x[0] = 20.0d;
	ds2x[1] = 220.0d;
	fs2x[0] = 170.0f;
	fs2x[1] = 300.0f;

	yMax = posizionaStringa(ss2x, ds2x, yMax, fs2x) + 20.0d;

        yTop = yMax;
	yMax = posizionaStringa(" DATI DI RIEPILOGO DEL SOGGETTO DELEGATO", 0.0d, yMax, 400.0f, DEFAULT_FONT);

	g2d.draw(new Rectangle2D.Double(0.0d, yTop, 450.0d, yMax - yTop));
	yMax = yMax + 5.0d;

	// Scans every delegate and keeps the last one whose PIva equals the frontespizio's delegate
	// PIva.
	AnagraficaDelegato del = null;
	for(int conta = 0; conta < listaDelegati.size(); conta++)
	{
	    AnagraficaDelegato temp = (AnagraficaDelegato)listaDelegati.elementAt(conta);
	    if(temp.getPIva().equals(frontespizio.getPIvaDelegato()))
	    del = temp;
	}
	// When no delegate matches, only the heading is printed, followed by the same 20 gap that a
	// filled section adds.
	if(del != null)
	{
	    ss = new String[6];
	    ss[0] = "Partita Iva";
	    ss[1] = " : ";
	    ss[2] = del.getPIva();
	    ss[3] = "Denominazione";
	    ss[4] = " : ";
	    ss[5] = del.getDenominazione();
	    
	    yMax = posizionaStringa(ss, COLONNE_OBBLIGATO, yMax, LARGHEZZE_OBBLIGATO);


	    indirizzo = " ";
	    if (!del.getIndirizzo().equals(""))
		indirizzo = del.getIndirizzo();
	    cap = " ";
	    if (!del.getCAP().equals(""))
		cap = del.getCAP();
	    ss[0] = "Indirizzo";
	    ss[1] = " : ";
	    ss[2] = indirizzo;
	    ss[3] = "C.A.P.";
	    ss[4] = " : ";
	    ss[5] = cap;
	    
	    yMax = posizionaStringa(ss, COLONNE_OBBLIGATO, yMax, LARGHEZZE_OBBLIGATO);

	    citta = " ";
	    if (!del.getCitta().equals(""))
		citta = del.getCitta();
	    telefono = " ";
	    if (!del.getTelefono().equals(""))
		telefono = del.getTelefono();
	    ss[0] = "Citta: ";
	    ss[1] = " : ";
	    ss[2] = citta;
	    ss[3] = "Telefono";
	    ss[4] = " : ";
	    ss[5] = telefono;
	    
	    yMax = posizionaStringa(ss, COLONNE_OBBLIGATO, yMax, LARGHEZZE_OBBLIGATO);

	    fax = " ";
	    if (!del.getFax().equals(""))
		fax = del.getFax();
	    // The fax arrays built for the obligated party are reused here; only the strings are
	    // overwritten.
	    ss1[0] = "Fax";
	    ss1[1] = " : ";
	    ss1[2] = fax;
	    yMax = posizionaStringa(ss1, ds1, yMax, fs1) + 20.0d;
	}
	else
        yMax = yMax + 20.0d;


        yTop = yMax;
	yMax = posizionaStringa(" DATI RIASSUNTIVI DELL'ELENCO", 0.0d, yMax, 300.0f, DEFAULT_FONT);
	g2d.draw(new Rectangle2D.Double(0.0d, yTop, 450.0d, yMax - yTop));
	yMax = yMax + 5.0d;

	// For editable summaries the right column of the section rows moves left from 220 to 200.
	int column = 220;
	if(frontespizio.isModificabile())
	    column = 200;

	yMax = posizionaStringa("SEZIONE 1:", 20.0d, yMax, 100.0f, DEFAULT_FONT);

	String[] ss2new = new String[2];
	ss2new[0] = "Totale Righe Dettaglio:  " + Long.toString(frontespizio.getTotDettagliS1());
	// The decimal point in the amount's string form becomes a comma, so 1234.56 prints as 1234,56.
	ss2new[1] = "Ammontare complessivo in euro:  " + frontespizio.getAmmontareS1().toString().replace('.',',');

	double[] ds3 = new double[2];
	ds3[0] = 40.0d;
	ds3[1] = column;

	float[] fs3 = new float[2];
	fs3[0] = 150.0f;
	fs3[1] = 250.0f;

	// yTop3 is the bottom of the section 1 row plus 10, and the section 2 heading starts there.
	double yTop3 = posizionaStringa(ss2new, ds3, yMax, fs3) + 10.0d;

	yMax = posizionaStringa("SEZIONE 2:", 20.0d, yTop3, 100.0f, DEFAULT_FONT);

	ss2new = new String[2];
	ss2new[0] = "Totale Righe Dettaglio:  " + Long.toString(frontespizio.getTotDettagliS2());
	ss2new[1] = "Ammontare complessivo in euro:  " + frontespizio.getAmmontareS2().toString().replace('.',',');

	yMax = posizionaStringa(ss2new, ds3, yMax, fs3) + 50.0d;

	ss2new = new String[4];
	ss2new[0] = "DATA :";
	ss2new[1] = "_____________";
	ss2new[2] = "FIRMA :";
	ss2new[3] = "______________________";

	ds3 = new double[4];
	ds3[0] = 30.0d;
	ds3[1] = 80.0d;
	ds3[2] = 230.0d;
	ds3[3] = 285.0d;

	fs3 = new float[4];
	fs3[0] = 40.0f;
	fs3[1] = 80.0f;
	fs3[2] = 50.0f;
	fs3[3] = 250.0f;

	yMax = posizionaStringa(ss2new, ds3, yMax, fs3) + 30.0d;

	// The rule sits 30 below the signature row and separates off the area reserved for the office.
	g2d.draw(new Line2D.Double(0.0d, yMax, 450.0d, yMax));


	yMax = posizionaStringa("SPAZIO RISERVATO ALL'UFFICIO", 125.0d, yMax + 15.0d, 250.0f, DEFAULT_FONT) + 15.0d;
	// drawString positions text by its baseline, not its top, so these two labels have their
	// baseline 15 below the heading above; the y is truncated to an int.
	g2d.drawString("Data di Presentazione", 20, new Double(yMax).intValue());
	g2d.drawString("Protocollo", 310, new Double(yMax).intValue());

	return Printable.PAGE_EXISTS;
    }
};
