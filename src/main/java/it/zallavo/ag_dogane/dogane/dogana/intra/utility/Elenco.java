/*
 * Lays out a section's detail rows as a printable list. The constructor builds the column set and
 * a lettered legend, fills an off-screen Swing table through the inner model, then works out the
 * scale and the rows per page from the page format. print later draws each page: title, header, a
 * slice of table rows, legend and page counter, all using the sizes fixed at construction. The
 * constructor order matters: nomiProprieta must exist before the table and its renderer are built,
 * and the table must be laid out before its widths and heights are measured. Page numbers are
 * relative to previousPrinted, so this list can follow other pages in one print job.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TabellaDettagli;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.RendererTabellaElenco;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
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
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.table.AbstractTableModel;

public class Elenco implements Printable {	
	/**
	 * Column letters used in the header and the legend; there are 23, so the column list must not
	 * grow past that or the legend loop indexes beyond the array.
	 */
	private static final String[] NOMI_COLONNE = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","Z"};
	
	private StringBuffer legenda;
	/**
	 * Raw property names of the detail type, from which the visible columns are picked.
	 */
	private String [] proprietaDettaglio;
	/**
	 * Visible column names in display order; the model, the renderer and the legend all index into
	 * it by column number.
	 */
	private Vector nomiProprieta;
	private int totalNumPages;
	/**
	 * Pages already printed before this list in the same job; print subtracts it from the job's
	 * page index.
	 */
	private int previousPrinted;
	private final Sezione sezione;
	private Frontespizio frontespizio;
	private TabellaDettagli tableView;
	private boolean arrivi;
	private boolean spedizioni;
	private String titolo;
	private Graphics2D g2;
	private PageFormat elencoPageFormat;
		
	/**
	 * Line height reserved for the title and footer; pageHeight loses two of these.
	 */
	private int fontHeight = 17;
	private int fontDescent;
	private int numRowsOnAPage;
	private double pageHeight;
	private double pageWidth;
	private double tableWidth;
	private double scale;
	private double headerHeightOnPage;
	private double tableWidthOnPage;
	private double oneRowHeight;
	private double pageHeightForTable;
	
	public Elenco(final Sezione sezione, Frontespizio frontespizio, int previousPrinted, PageFormat elencoPageFormat, boolean arrivi, boolean spedizioni) {
		this.sezione = sezione;
		this.frontespizio = frontespizio;
		this.previousPrinted = previousPrinted;
		this.elencoPageFormat = elencoPageFormat;
		this.arrivi = arrivi;
		this.spedizioni = spedizioni;
		// Note rows are not printed once the declaration is approved or sent. The interleaved note
		// entries are therefore removed from the print list, and getRowCount returns the undoubled
		// count.
		if(frontespizio.isApprovato() || frontespizio.isInviato()){
			removeCampoNote();
		}
		generaLegenda();
		generaTabella(arrivi, spedizioni);
        dimensionaG2D();
	}

	/**
	 * Deletes every second entry starting at index 1; each removal shifts the tail left, so index
	 * i+1 hits the next note. Example: [d0,n0,d1,n1] with size 2: i=0 removes n0 giving
	 * [d0,d1,n1], then i=1 removes index 2, n1, leaving [d0,d1].
	 */
	private void removeCampoNote(){
		int size = sezione.listaDettagliAggregatiToPrint.size()/2;
		for(int i=0;i<size;i++){
			sezione.listaDettagliAggregatiToPrint.removeElementAt(i+1);
		}
	}
	
	/**
	 * Builds nomiProprieta, the column list, and the legend text pairing each column letter with
	 * its property name.
	 */
	private void generaLegenda() {		
		this.legenda = new StringBuffer();
		nomiProprieta = new Vector();
		nomiProprieta.add("Progressivo");
		// Sezione2 rows start with year, periodicity type and periodicity value, followed by the
		// detail properties without the first and the last; the monthly type is built only to read
		// that property list.
		if (sezione instanceof Sezione2){
			nomiProprieta.add("Anno presentazione");
			nomiProprieta.add("Tipo periodicita");
			nomiProprieta.add("Valore periodicita");
			proprietaDettaglio=new TipoDettaglio(new Mensile(), sezione.getTipoOperazione(), sezione).getProprieta();
			int length = proprietaDettaglio.length;
			for (int i = 1; i < length - 1; i++) {
				nomiProprieta.add(proprietaDettaglio[i]);
			}
		}else{
			// Other sections take all but the last property of the first printed detail, so at
			// least one printable detail must exist.
			proprietaDettaglio=sezione.getDettaglioInPrint(0).getTipo().getProprieta();
			int length = proprietaDettaglio.length;
			for (int i = 0; i < length - 1; i++) {
				nomiProprieta.add(proprietaDettaglio[i]);
			}
			System.out.println("Elenco::generaLegenda()::proprietaDettaglio["+(length -1)+"]::"+proprietaDettaglio[length - 1]);
			// Codice Magazzino is inserted just before Nomenclatura combinata when missing; the
			// check below decides whether it stays.
			int posCod = nomiProprieta.indexOf("Nomenclatura combinata");
			if (posCod > -1 && nomiProprieta.indexOf("Codice Magazzino") == -1)
				nomiProprieta.insertElementAt("Codice Magazzino", posCod);
	
			Vector listaMerce = null;
			
			posCod = nomiProprieta.indexOf("Codice Magazzino");
			if ( posCod > -1 ){
				listaMerce = (Vector) DomainFacadeProxy.executeMethod("Elenco.generaLegenda", "getListaMerce", 
						new Class[] {AnagraficaObbligato.class}, new Object[] {frontespizio.getAnagraficaObbligato()});
				
				boolean rimuovere;
				// The column is dropped when aggregated details exist, or when the facade returns
				// no goods list for the obliged party; it stays only with no aggregates and a
				// non-empty goods list.
				if (  this.sezione.getListaDettagliAggregati()!=null && this.sezione.getListaDettagliAggregati().size()>0)
					rimuovere = true;
				else if ( listaMerce!=null && listaMerce.size()>0)
					rimuovere = false;
				else
					rimuovere = true;
	
				if ( rimuovere == true )
					nomiProprieta.remove(posCod);
			}	
		}
		// These two properties are never shown, whichever branch built the list.
		nomiProprieta.remove("Codice Tasso di cambio");		
		nomiProprieta.remove("Codice Formula Valore Statistico");
		int size = nomiProprieta.size();
		for (int i = 0; i < size; i++) {
			// Each entry looks like "A=Progressivo;  " for the first column.
			this.legenda.append(NOMI_COLONNE[i] + "=" +nomiProprieta.elementAt(i) + ";  ");
		}			
	}

	/**
	 * The table lives in a packed JFrame that is never shown; pack gives the header and columns
	 * real sizes, which dimensionaG2D then reads. Double buffering is turned off so painting goes
	 * straight to the printer graphics.
	 */
	private void generaTabella(boolean arrivi, boolean spedizioni) { 
		final JFrame frame = new JFrame();
		TableModelElencoS1 model = new TableModelElencoS1();
		tableView = new TabellaDettagli(model);
		tableView.setDefaultRenderer(Object.class, new RendererTabellaElenco(nomiProprieta));
		tableView.setBackground(Color.white);
		tableView.setGridColor(Color.black); 
		tableView.getTableHeader().setForeground(Color.black);
		tableView.resizeColumnWidths();
		JScrollPane scrollPane = new JScrollPane(tableView);
	    scrollPane.setPreferredSize(new Dimension(800, 80));
	    frame.getContentPane().setLayout(new BorderLayout());
	    frame.getContentPane().add("Center", scrollPane);
	    frame.pack();
	    RepaintManager.currentManager(frame).setDoubleBufferingEnabled(false);
	}	

	private void dimensionaG2D() {
		// Example: imageable height 700, header 20, row 16, table narrower than the page.
		// pageHeight is 666, (666-20)/16 = 40.375 truncates to 40, and minus 4 gives 36 rows and a
		// 576-point slice. 100 rows then need ceil(100/36) = 3 pages.
		pageHeight = elencoPageFormat.getImageableHeight()-(2 * fontHeight);
		pageWidth = elencoPageFormat.getImageableWidth();
		tableWidth = tableView.getColumnModel().getTotalColumnWidth();
		
    	scale = 1;
    	// Wide tables are shrunk uniformly to the imageable width; narrow ones are never enlarged.
    	if (tableWidth >= pageWidth) {
    	    scale =  pageWidth / tableWidth;
    	}
    	headerHeightOnPage = tableView.getTableHeader().getHeight() * scale;
		tableWidthOnPage = tableWidth * scale;
		oneRowHeight = (tableView.getRowHeight() * scale);
		numRowsOnAPage = (int) ((pageHeight - headerHeightOnPage) / oneRowHeight)-4;
		pageHeightForTable = oneRowHeight * numRowsOnAPage;
		totalNumPages = (int) Math.ceil( (double)tableView.getRowCount()/numRowsOnAPage );
	}

	/**
	 * Builds the heading from the operation, periodicity, section, reference number, and the
	 * presenter's and obliged party's VAT numbers.
	 */
	private String componiTitolo() {
		StringBuffer titolo = new StringBuffer("Elenco ");
		if (this.tipoOperazione().isAcquisto())
			titolo.append("Acquisti ");
		else 
			titolo.append("Cessioni ");
		// Periodicity types are compared with their trailing padding; any type other than the two
		// padded strings is titled quarterly.
		if (this.frontespizio.getPeriodicita().getTipo().equals("Annuale    "))
			titolo.append("Annuali ");
		else if(this.frontespizio.getPeriodicita().getTipo().equals("Mensile    ")) 
			titolo.append("Mensili ");
		else 
			titolo.append("Trimestrali ");
		if (this.sezione instanceof Sezione1)
			titolo.append("di Sezione 1;  ");
		else
			titolo.append("di Sezione 2;  ");
		titolo.append("N. Riferimento: ");
		titolo.append(Integer.toString(this.frontespizio.getNumRif()));
		titolo.append("  Presentatore: ");
		// The presenter is the delegate's VAT number when set, otherwise the obliged party's own,
		// so both fields can show the same number.
		if (!this.frontespizio.getPIvaDelegato().equals(""))
			titolo.append(this.frontespizio.getPIvaDelegato());
		else
			titolo.append(this.frontespizio.getPIva());
		titolo.append("  Obbligato: ");
		titolo.append(this.frontespizio.getPIva());
		return titolo.toString();
	}
	
	/**
	 * Wraps str into lines no wider than breakWidth and draws each on g2 with its baseline one
	 * ascent below the running y. It returns the y just under the last line so callers can stack
	 * text. g2 must already be set by print, and str must be non-empty, since AttributedString
	 * rejects an attribute on empty text.
	 */
	private double posizionaStringa(String str, double xIni, double yIni, float breakWidth, Font f) {
		double maxY = 0;
		Point2D.Double p = new Point2D.Double(xIni, yIni);
		
		AttributedString astr = new AttributedString(str);
		astr.addAttribute(TextAttribute.FONT, f);
		AttributedCharacterIterator paragraph = astr.getIterator();
		LineBreakMeasurer measurer = new LineBreakMeasurer(paragraph, new FontRenderContext(null,true,true));
		TextLayout layout = measurer.nextLayout(breakWidth);
		while (layout != null) {
			p.y += layout.getAscent();
			layout.draw(g2, (float) p.x, (float) p.y);
			p.y += (layout.getDescent() + layout.getLeading());
			if (p.y > maxY)
				maxY = p.y;
			layout = measurer.nextLayout(breakWidth);
		}
		return maxY;
	}
	
	/**
	 * Draws one page of this list, or returns NO_SUCH_PAGE once this list's pages are used up.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		g2 = (Graphics2D)g;
		g2.setColor(Color.black);
		// Example: previousPrinted 3 and job page 5 give pageNum 2, printed as "pagina 3/N".
		int pageNum = (pageIndex - previousPrinted);		
	    if (pageNum >= totalNumPages)
	         return Printable.NO_SUCH_PAGE;
	    g2.translate(pf.getImageableX(), pf.getImageableY());
	    double yLegenda;
	    // The table slice starts below the title band and the header.
	    double yTop = headerHeightOnPage + 2 * (fontHeight - fontDescent);	
		// The legend is placed below the space reserved for the table slice on a page.
		yLegenda = posizionaStringa(this.legenda.toString(), 0, yTop + pageHeightForTable, (float) this.tableWidthOnPage, new Font("Serif", Font.PLAIN, 10));
		// The footer is centred on the table width just below the legend.
		String piedino = "- pagina " + (pageNum+1) + "/" + totalNumPages;
		FontMetrics fm = g2.getFontMetrics(new Font("Serif", Font.BOLD, 12));
		double xPiedino = (tableWidthOnPage - fm.stringWidth(piedino)) / 2;					 			
		posizionaStringa(piedino, xPiedino, yLegenda, (float) this.tableWidthOnPage, new Font("Serif", Font.BOLD, 12));
		titolo = componiTitolo();
		posizionaStringa(titolo, 0, fontHeight - fontDescent, (float) this.tableWidthOnPage, new Font("Serif", Font.BOLD, 12)); 			
		// Moves the origin to the slice top, then up by pageNum slices so this page's rows land
		// there; the clip, in those shifted coordinates, selects just those rows.
		g2.translate(0, yTop);
		g2.translate(0, -pageNum * pageHeightForTable);  
		if (pageNum + 1 == totalNumPages) {
	    	// The last page clips to the rows left over, e.g. 100 rows at 36 per page leaves
	    	// 100-72 = 28 rows.
	    	int lastRowCount = tableView.getRowCount() - numRowsOnAPage * pageNum;
	    	g2.setClip(0, (int) (pageHeightForTable * pageNum), (int) Math.ceil(tableWidthOnPage), (int) Math.ceil(oneRowHeight * lastRowCount));
	    }
	    else {
	    	g2.setClip(0, (int) (pageHeightForTable * pageNum), (int) Math.ceil(tableWidthOnPage), (int) Math.ceil(pageHeightForTable));
	    }
	    // The table is painted at the reduced scale, and the scale is undone before the
	    // translations that follow.
	    g2.scale(scale, scale); 
	    tableView.paint(g2); 
	    g2.scale(1 / scale, 1 / scale);
	    // Undoes the page shift and moves up by the header height, so the header paints in the
	    // band just above the slice.
	    g2.translate(0, pageNum * pageHeightForTable);
	    g2.translate(0, -headerHeightOnPage);
	    g2.setClip(0, 0, (int) Math.ceil(tableWidthOnPage), (int) Math.ceil(headerHeightOnPage));
	    g2.scale(scale, scale);
	    tableView.getTableHeader().paint(g2); 
	    return Printable.PAGE_EXISTS;	
	}	

	/**
	 * The operation type is read from the first printed detail, like the non-Sezione2 legend.
	 */
	private TipoOperazione tipoOperazione() {
		return this.sezione.getDettaglioInPrint(0).getTipo().getTipoOperazione();
	}	
	
	/**
	 * Counts the pages of this list alone, not including previousPrinted; valid once the
	 * constructor has run.
	 */
	public int getPageNumber() {
		return totalNumPages;
	}
	
	/**
	 * Serves cells from the section's details by column name; while notes are shown, rows
	 * alternate between a detail and its note.
	 */
	protected class TableModelElencoS1 extends AbstractTableModel{
		
		public Object getValueAt(int row, int col) {
			Object valore = null;
			String proprieta = (String) nomiProprieta.elementAt(col);				
			Dettaglio dettaglioInPrint = sezione.getDettaglioInPrint(row);
			
			// le righe dispari riportano le note, se la dichiarazione non e' approvata ne' inviata
			if( (row%2)==1 && !frontespizio.isApprovato() && !frontespizio.isInviato()){
					if(col == 0){
						valore = new String("Note:");
					}
					else if (col == 1){
						if (dettaglioInPrint.getNote() != null){
							valore = dettaglioInPrint.getNote().toString();
						}
					}else if (col == 2) {
						valore = new String("");
					}else if (col == 3) {
						valore = new String("");
					}else {
						valore = new String("");
					}
				}else{
				// Progressive number: with interleaved notes, detail rows 0, 2 and 4 give
				// (row+1)/2+1 = 1, 2 and 3; otherwise it is row+1.
				if (col == 0){
					if(frontespizio.isApprovato() || frontespizio.isInviato()){
						valore = new Integer(row + 1);
					}else{
						valore = new Integer((row + 1)/2 + 1);
					}
				}else if (sezione instanceof Sezione1) {
			// For purchases without arrivals (and, below, sales without shipments) on monthly
			// periodicity, delivery terms print blank and transport mode prints "0". When Iva
			// partner is filled, statistical value also prints "0". Every other case prints the
			// stored property.
			if	(	dettaglioInPrint.getTipo().getSezione().getFrontespizio().getTipoOperazione().toString().trim().equalsIgnoreCase("Acquisto")){
			
				if (arrivi == false && dettaglioInPrint.getTipo().getPeriodicita().getTipo().trim().equalsIgnoreCase("Mensile"))	{	
					
					String ivaPartner = dettaglioInPrint.getProprieta("Iva partner");
					if (ivaPartner!=null && ! ivaPartner.toString().trim().equals("")){	
						if(proprieta.trim().equalsIgnoreCase("Valore statistico"))	{
							valore = new String("0");
						}
						else if (proprieta.trim().equalsIgnoreCase("Condizioni consegna")){
							valore = new String(" ");
						}else if (proprieta.trim().equalsIgnoreCase("Modo trasporto")){
							valore = new String("0");
						}else {
							valore = dettaglioInPrint.getProprieta(proprieta);
								
						}
							
							
					}else {
						if (proprieta.trim().equalsIgnoreCase("Condizioni consegna")){
							valore = new String(" ");
							}else if (proprieta.trim().equalsIgnoreCase("Modo trasporto")){
								valore = new String("0");
							}else {
								valore = dettaglioInPrint.getProprieta(proprieta);
								
						}
					}
				}else{
					valore = dettaglioInPrint.getProprieta(proprieta);
				}
			} else {
				if (spedizioni == false && dettaglioInPrint.getTipo().getPeriodicita().getTipo().trim().equalsIgnoreCase("Mensile"))	{
					
					String ivaPartner = dettaglioInPrint.getProprieta("Iva partner");
					if (ivaPartner!=null && !ivaPartner.toString().trim().equals("")){	
						if(proprieta.trim().equalsIgnoreCase("Valore statistico"))	{
							valore = new String("0");
						}
						else if (proprieta.trim().equalsIgnoreCase("Condizioni consegna")){
							valore = new String(" ");
						}else if (proprieta.trim().equalsIgnoreCase("Modo trasporto")){
							valore = new String("0");
						}else {
							valore = dettaglioInPrint.getProprieta(proprieta);		
						}		
					}else {
						if (proprieta.trim().equalsIgnoreCase("Condizioni consegna")){
							valore = new String(" ");
						}else if (proprieta.trim().equalsIgnoreCase("Modo trasporto")){
							valore = new String("0");
						}else {
							valore = dettaglioInPrint.getProprieta(proprieta);	
						}
					}
				} else{	
					valore = dettaglioInPrint.getProprieta(proprieta);					
				}	
			}

				}else {
				// Sezione2 columns 1 to 3 come from the detail's year and periodicity; annual
				// periodicity has no value and shows "---".
				if (col == 1)
					valore = dettaglioInPrint.getAnnoPresentazione();
				else if (col == 2) {
					valore = dettaglioInPrint.getTipo().getPeriodicita().getTipo();
					System.out.println("PERIODICITA "+valore);
				}
				else if (col == 3){
					if ( dettaglioInPrint.getTipo().getPeriodicita().getTipo().equals("Annuale    ") )
						valore = new String("---");
					else
						valore = new Integer(dettaglioInPrint.getTipo().getPeriodicita().getValore()).toString();
				}
				else 
					valore = dettaglioInPrint.getProprieta((String) nomiProprieta.elementAt(col));
				}
			}
			
			return valore;
		}
		
		/**
		 * Twice the detail count while notes are interleaved, one row per detail otherwise; this
		 * must match the list pruned by removeCampoNote.
		 */
		public int getRowCount() {
			if (frontespizio.isApprovato() || frontespizio.isInviato()){
				return sezione.getNumDettagli();
			}
			return sezione.getNumDettagli()*2;
		}

		public int getColumnCount() {
			return Elenco.this.nomiProprieta.size();
		}

		public String getColumnName(int col) {
			return NOMI_COLONNE[col];
		}
	}
}
