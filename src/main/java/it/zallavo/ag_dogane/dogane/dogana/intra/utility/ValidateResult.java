/*
 * Formats a validation report, held as one string, for printing through java.awt.print. The
 * constructor splits the text into righe once, using contaRighe and the index cursor of
 * stringBreaker. print then lays out 38 lines per page under a header. posizionaStringa draws each
 * line with word wrap on the Graphics2D that print stores in g2d, so it can only draw after print
 * has run.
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

public class ValidateResult implements Printable{
  private String result;
  private Graphics2D g2d;
  /**
   * Read cursor into result for stringBreaker; it only moves forward and is never reset, so righe
   * is filled in a single pass from the constructor.
   */
  private int index=0;
  private String[] righe;

  /**
   * Splits the text on '\n' into righe. A last line with no trailing '\n' is counted and stored too.
   */
  public ValidateResult(String intrastatFileStr) {
    result=intrastatFileStr;
    int n=contaRighe();
    righe = new String[n];
    for(int i = 0; i<n;i++)
      righe[i]=stringBreaker();
  }

  /**
   * Gives the left offset as 5 units per leading space, e.g. "   abc" gives 15.0; an all-space
   * line gets 5 times its length.
   */
  private double indenta(String str) {
    int i = 0;
    while (i < str.length()) {
      if (str.charAt(i) == ' ')
        i++;
      else
        break;
    }
    return new Integer(i * 5).doubleValue();
  }

  /**
   * Draws str starting at startpos, shifted right by its indent and trimmed, and wraps it at
   * pageWidth minus that indent. It returns the lowest y reached, which print feeds back as
   * startpos for the next line. An empty or null line is drawn as one space, so it still takes up
   * a line of height.
   */
  protected double posizionaStringa(String str, double startpos, float pageWidth) {
    double retval = 0;
    String result1 = str;
    if (result1 == null || result1.equals(""))  result1 = " ";
    double indenta = indenta(result1);
    Point2D.Double pos = new Point2D.Double(indenta, startpos);
    AttributedString text = new AttributedString(" ");
    if (!result1.trim().equals(""))   text = new AttributedString(result1.trim());
    text.addAttribute(TextAttribute.FONT, new Font("serif", Font.PLAIN, 11));
    LineBreakMeasurer m = new LineBreakMeasurer(text.getIterator(),
                                                new FontRenderContext(null,
        true, true));
    float ww = pageWidth - new Float(indenta).floatValue();
    TextLayout layout = m.nextLayout(ww);
    while (layout != null) {
      pos.y += layout.getAscent();
        layout.draw(g2d, (float) pos.x, (float) pos.y);
      pos.y += layout.getDescent() + layout.getLeading();
      if (pos.y > retval)  retval = pos.y;
      layout = m.nextLayout(ww);
    }
    return retval;
  }

  /**
   * Reads from index up to the next '\n' or the end of the text and moves index past it. It is
   * called as many times as contaRighe counts.
   */
  private String stringBreaker(){
    StringBuffer buffer = new StringBuffer();
    // Stops at '\n' or at the end of the text, so the last line needs no terminator.
    while(index<result.length() && result.charAt(index)!='\n'){
      try{
        buffer.append(result.charAt(index));
      }catch(Exception ep){ep.printStackTrace();}
      index++;
    }
    // Skips the '\n' itself; after the last line this moves index past the end, and no further
    // call is made.
    index++;
    return buffer.toString();
  }

  private int contaRighe(){
    int count=0;
    // Stops one short of the end, so a '\n' as the last character is not counted: "a\nb" gives 2
    // and "a\n" gives 1, while an empty text gives 0.
    int number=result.length()-1;
    for(int i=0;i<number;i++){
      if(result.charAt(i)=='\n')
        count++;
    }
    return result.length()>0 ? count+1 : 0;
  }


  public int print(Graphics g, PageFormat pf,
                   int page) throws PrinterException {
    String Path="Risultati della Verifica ";
    g2d=(Graphics2D)g;
    g2d.translate(pf.getImageableX(), pf.getImageableY());
    g2d.setPaint(Color.black);
    double startPosition=0;
    int stringheTotali;
    int stringhePerPagina = 38;
    stringheTotali=contaRighe();
    // Example with 80 lines: pagine is 3 and ultimaPagina is 4, so pages 0 and 1 print righe 0..37
    // and 38..75, and page 2 prints 76..79.
    int pagine=(stringheTotali/stringhePerPagina)+1;
    int ultimaPagina=stringheTotali%stringhePerPagina;

    // Full pages get a 40-unit gap under the header, the last page a 30-unit gap.
    if(page<(pagine-1)){
      startPosition=posizionaStringa(Path+"              Pagina "
                                      +Integer.toString(page+1)+"/"+pagine,
                                      startPosition, 500);
      startPosition+=40;
      for(int i=0;i<stringhePerPagina;i++)
        startPosition=posizionaStringa(righe[i+page*stringhePerPagina],
                                       startPosition, 460);
      return PAGE_EXISTS;
    }else
    if(page==(pagine-1)){
      startPosition=posizionaStringa(Path+"              Pagina "
                                      +Integer.toString(page+1)+"/"+pagine,
                                      startPosition, 500);
      startPosition+=30;
      for(int j=0;j<ultimaPagina;j++)
        startPosition=posizionaStringa(righe[j+page*stringhePerPagina],
                                       startPosition, 460);
      return PAGE_EXISTS;
    }
    // Any page index at or past pagine ends the print job.
    return NO_SUCH_PAGE;
  }
}
