package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Cambio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ValStat;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TabellaDettagli;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PersonalRendererTabellaElenco;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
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
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.AttributedString;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Prints one of three fixed lists as a landscape table; pages are slices of one off-screen table
 * shifted under a clip. avviaStampa must run first, because it builds legenda, titolo and
 * tableView, which print reads.
 */
public class StampeOperazioniServizio implements Printable {

	// tipi di operazioni possibili
	public static final int STAMPA_TASSI_CAMBIO = 1;
	public static final int STAMPA_VALORI_STATISTICI = 2;
	public static final int STAMPA_CODICI_MERCE = 3;

	private int tipoOperazione = 0;
	
	// contiene la lista degli elementi che dovranno costituire il contenuto della
	// stampa
	private Vector datiServizio = null;

	private StringBuffer legenda = null;

	/**
	 * Column names are single letters; creaLegenda pairs each letter with its full description in
	 * the legend printed under the table.
	 */
	private String[] nomiColonne = { "A", "B", "C" };

	private String titolo = null;

	/**
	 * Fixed line height in points for title and page number. dimensionaG2D reserves 2 * fontHeight
	 * = 34 points of the page for them.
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
	// sarà il numero di righe x oneRowHeight
	private double pageHeightForTable;
	// totalNumPages sarà il rapporto del numero di righe totali e il numero di
	// righe di una pagina
	private int totalNumPages = 0;

	private Graphics2D graphics2 = null;

	private PageFormat formatoPagina = null;

	// contiene la tabella elenco
	private TabellaDettagli tableView = null;

	// contiene la gestione del processo di stampa
	private PrinterJob printJob = null;

	// contiene il processo di stampa per più pagine
	private Book book = null;

	/**
	 * The landscape orientation applies to the same PageFormat object stored by setFormatoPagina,
	 * so the stored format is landscape too.
	 */
	private void inizializzaStampa() { // start method

		// istanzio il printer job
		printJob = PrinterJob.getPrinterJob();

		// recupero la pagina di default
		PageFormat pf = printJob.defaultPage();

		// setto il formato di pagina
		setFormatoPagina(pf);

		// imposto l'orientamento del foglio su orizzontale
		pf.setOrientation(PageFormat.LANDSCAPE);

		// istanzio il book
		book = new Book();

	} // fine metodo

	/**
	 * Setter del contenuto del corpo della stampa
	 * 
	 * @param v
	 */
	private void setDatiServizio(Vector v) {
		this.datiServizio = v;
	}

	/**
	 * Getter del numero delle pagine
	 * 
	 * @return
	 */
	public int getPageNumber() {
		return totalNumPages;
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * Costruttore
	 * 
	 * @param v
	 *            lista di oggetti da stampare
	 * @param tipoOp
	 *            tipo di stampa richiesta
	 */
	public StampeOperazioniServizio(Vector v, int tipoOp) { // start method

		// setto la lista dei valori da stampare
		setDatiServizio(v);

		// setto il tipo di operazione
		setTipoOperazione(tipoOp);

		// eseguo le inizializzazioni dell'oggetto
		inizializzaStampa();

	} // fine metodo

	/**
	 * Metodo che si occupa di generare la stampa del documento
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException { // start method

		// inizialializzo la variabile graphics
		graphics2 = (Graphics2D) g;

		// setto a nero il colore della penna
		graphics2.setColor(Color.black);

		// recupero il numero di pagina
		int pn = pageIndex;

		// controllo se il numero di pagina corrente supera quello delle pagine totali
		if (pn >= totalNumPages)

			return Printable.NO_SUCH_PAGE;

		// -------------------- gestisco l'inizio dell'operazione di stampa
		// traslo il formato di stampa da 0,0
		graphics2.translate(pf.getImageableX(), pf.getImageableY());

		// spazio occupato dall'intestazione della tabella e dal titolo
		double y = headerHeightOnPage + 2 * (fontHeight - fontDescent);

		// posiziono la legenda sotto la tabella
		double posY = posizionaStringa(legenda.toString(), 0, y + pageHeightForTable, (float) tableWidthOnPage,
				new Font("serif", Font.PLAIN, 10));

		// creo la stringa che contiene il numero della pagina corrente
		String numPag = "- pagina " + (pn + 1) + "/" + totalNumPages;

		// recupero le metriche del font per misurare la stringa appena creata
		FontMetrics metrics = graphics2.getFontMetrics(new Font("serif", Font.BOLD, 12));

		// traccio la stringa sotto la legenda
		posizionaStringa(numPag, (tableWidthOnPage - metrics.stringWidth(numPag)) / 2, posY, (float) tableWidthOnPage,
				new Font("serif", Font.BOLD, 12));

		// traccio una stringa in alto della pagina
		posizionaStringa(titolo, 0, fontHeight - fontDescent, (float) tableWidthOnPage,
				new Font("serif", Font.BOLD, 12));

		// --------------------------
		graphics2.translate(0, y);

		// Shifts the whole table up so that page pn's rows start at the origin. For example, with
		// pageHeightForTable 300 and pn 2, rows from y 600 onward land at the top.
		graphics2.translate(0, -pn * pageHeightForTable);

		// The last page is clipped to the rows it actually has. Otherwise the empty area below
		// them would be painted over the space above the legend.
		if (pn + 1 == totalNumPages) {

			// Example: 95 rows with 40 per page gives 95 - 80 = 15 rows on page 3.
			int lastRowCount = tableView.getRowCount() - (numRowsOnAPage * pn);

			// The clip is in the translated, unscaled space, so it starts at pn *
			// pageHeightForTable to match the shift above.
			graphics2.setClip(0, (int) (pageHeightForTable * pn), (int) Math.ceil(tableWidthOnPage),
					(int) Math.ceil(oneRowHeight * lastRowCount));

		} else {

			graphics2.setClip(0, (int) (pageHeightForTable * pn), (int) Math.ceil(tableWidthOnPage),
					(int) Math.ceil(pageHeightForTable));

		}

		// Scale is applied after the clip so that clip sizes stay in page units while the table
		// paints in its own pixel units.
		graphics2.scale(scale, scale);

		tableView.paint(graphics2);

		// Undoes the scale before translating, otherwise the next translations would be multiplied
		// by scale.
		graphics2.scale(1 / scale, 1 / scale);

		// Returns to the top of the table area, then moves up one header height, so the header is
		// drawn just above the rows on every page.
		graphics2.translate(0, pageHeightForTable * pn);
		graphics2.translate(0, -headerHeightOnPage);

		// The header clip starts at 0, which is the point one header height above the rows after
		// the translation above.
		graphics2.setClip(0, 0, (int) Math.ceil(tableWidthOnPage), (int) Math.ceil(headerHeightOnPage));
		graphics2.scale(scale, scale);

		tableView.getTableHeader().paint(graphics2);

		return Printable.PAGE_EXISTS;

	} // fine metodo

	/**
	 * Getter della lista di oggetti rappresentanti il corpo della stampa
	 * 
	 * @return
	 */
	private Vector getDatiServizio() {
		return datiServizio;
	}

	/**
	 * Getter del formato pagina in utilizzo
	 * 
	 * @return
	 */
	private PageFormat getFormatoPagina() {
		return formatoPagina;
	}

	/**
	 * Setter del formato pagina
	 * 
	 * @param pf
	 */
	private void setFormatoPagina(PageFormat pf) {
		this.formatoPagina = pf;
	}

	/**
	 * Permette di generare la legenda associata alla stampa del documento
	 * 
	 * @param valori
	 *            valori codificati x legenda
	 * @return
	 */
	private StringBuffer creaLegenda(final String[] valori) { // start method

		StringBuffer sb = new StringBuffer();

		int dim = Math.min(valori.length, nomiColonne.length);

		for (int i = 0; i < dim; i++) {

			// mi costruisco la stringa contenente la legenda
			sb.append(nomiColonne[i] + "=" + valori[i] + ";  ");

		} // fine ciclo for

		return sb;

	} // fine metodo

	/**
	 * Permette di generare la tabella
	 */
	private void generaTabella() { // start method

		// table model della tabella da stampare
		AbstractTableModel tableModel = null;

		// controllo che tipo di operazine è stata richiesta
		if (this.getTipoOperazione() == StampeOperazioniServizio.STAMPA_TASSI_CAMBIO) {

			// creo il modello di dati x la tabella
			tableModel = new StampeOperazioniServizio.TableModelTassiCambio();
			((StampeOperazioniServizio.TableModelTassiCambio) tableModel).refresh(datiServizio);

		} else {

			// Any other operation type leaves tableModel null.
			if (this.getTipoOperazione() == StampeOperazioniServizio.STAMPA_VALORI_STATISTICI) {

				// creo il modello di dati x la tabella
				tableModel = new StampeOperazioniServizio.TableModelValoriStatistici();
				((StampeOperazioniServizio.TableModelValoriStatistici) tableModel).refresh(datiServizio);

			} else if (this.getTipoOperazione() == StampeOperazioniServizio.STAMPA_CODICI_MERCE) {

				// creo il modello di dati x la tabella
				tableModel = new StampeOperazioniServizio.TableModelCodiciMerce();
				((StampeOperazioniServizio.TableModelCodiciMerce) tableModel).refresh(datiServizio);

			} // fine else

		} // fine else

		// creo un componente tabella elenco
		tableView = new TabellaDettagli(tableModel);

		// imposto il renderer di default delle celle
		tableView.setDefaultRenderer(Object.class, new PersonalRendererTabellaElenco());

		// allineo la tabella al centro
		tableView.setAlignmentX(Component.CENTER_ALIGNMENT);

		// setto il colore di backgroud della tabella
		tableView.setBackground(Color.white);

		// ridimensiono le colonne della tabella
		tableView.resizeColumnWidths();

		// The table is packed inside a frame that is never shown. This gives the table and header
		// real sizes, which dimensionaG2D reads with getHeight and getTotalColumnWidth.
		JScrollPane scrollpane = new JScrollPane(tableView);
		scrollpane.setPreferredSize(new Dimension(800, 80));

		// frame non visualizzato, serve a far dimensionare la tabella
		JFrame fake = new JFrame();

		// aggiungo il componente tabella elenco
		fake.getContentPane().setLayout(new BorderLayout());
		fake.getContentPane().add(BorderLayout.CENTER, scrollpane);
		fake.pack();

		// disabilito il double buffering per il disegno in stampa
		RepaintManager.currentManager(fake).setDoubleBufferingEnabled(false);

	} // fine metodo

	/**
	 * Permette di settare le dimensioni del JG2D sotto stampa
	 */
	private void dimensionaG2D() { // start method

		// calcolo le dimensioni x la pagina
		pageHeight = formatoPagina.getImageableHeight() - 2 * fontHeight;
		// Scaling only shrinks the table to fit the page width and never enlarges it.
		pageWidth = formatoPagina.getImageableWidth();

		// recupero lo spazio della tabella
		TableColumnModel colModel = tableView.getColumnModel();
		tableWidth = colModel.getTotalColumnWidth();

		// dimensione della scala
		scale = 1.0;

		// se la dimensione della tabella è maggiore di quella della pagina
		if (tableWidth >= pageWidth) {

			// Example: a table 1000 wide on a page 720 wide gives scale 0.72.
			scale = pageWidth / tableWidth;

		} // fine if

		headerHeightOnPage = tableView.getTableHeader().getHeight() * scale;
		tableWidthOnPage = tableWidth * scale;

		// recupero l'altezza delle righe della tabella
		oneRowHeight = tableView.getRowHeight() * scale;

		// imposto il numero massimo di righe sotto stampa in una pagina
		numRowsOnAPage = (int) ((pageHeight - headerHeightOnPage) / oneRowHeight) - 4;

		// dimensionamento verticale
		pageHeightForTable = oneRowHeight * numRowsOnAPage;

		// recupero il numero di pagine totali
		totalNumPages = (int) Math.ceil(((double) tableView.getRowCount()) / numRowsOnAPage);

	} // fine metodo

	/**
	 * Permette di disegnare una stringa, andando a capo entro la larghezza data
	 * 
	 * @param str
	 *            stringa da posizionare
	 * @param x
	 *            posizione sull' asse x
	 * @param y
	 *            posizione sull' asse y
	 * @param larghezza
	 *            larghezza massima di una riga
	 * @param font
	 *            font del testo
	 * @return double posizione y più bassa raggiunta
	 */
	private double posizionaStringa(final String str, double x, double y, float larghezza, Font font) { // start method

		// posizione y più bassa raggiunta
		double altezzaPag = 0;

		// sistemo la posizione x e y di partenza per la stringa
		Point2D.Double pen = new Point2D.Double(x, y);

		// inserisco in un oggeto AttributedString i dati della stringa
		AttributedString sbStrFormato = new AttributedString(str);

		// imposto il font per il testo della stringa
		sbStrFormato.addAttribute(TextAttribute.FONT, font);

		// Uses an identity transform with antialiasing and fractional metrics, so line breaks do
		// not depend on the printer's transform.
		FontRenderContext fRenderContext = new FontRenderContext(null, true, true);

		// spezza la stringa in righe della larghezza data
		LineBreakMeasurer measurer = new LineBreakMeasurer(sbStrFormato.getIterator(), fRenderContext);
		TextLayout layout = measurer.nextLayout(larghezza);

		while (layout != null) {
			// y marks the top of each line; the ascent moves it down to the baseline before
			// drawing.
			pen.y += layout.getAscent();

			layout.draw(graphics2, (float) pen.x, (float) pen.y);

			pen.y += layout.getDescent() + layout.getLeading();

			/* prendo il valore della y successiva */
			if (pen.y > altezzaPag) {
				/* salvo il valore della posizione y */
				altezzaPag = pen.y;

			} // fine if

			// riga successiva
			layout = measurer.nextLayout(larghezza);

		} // end while

		// Returns 0 if str is empty, because the loop then draws no line.
		return altezzaPag;

	} // fine metodo

	/**
	 * Metodo che permette di avviare il processo di stampa
	 */
	public void avviaStampa() { // start method

		// controllo che tipo di operazione è stata richiesta
		switch (this.getTipoOperazione()) {

		case STAMPA_TASSI_CAMBIO: {

			// disegno la legenda della stampa
			legenda = creaLegenda(new String[] { "Codice", "Denominazione", "Valore" });

			// setto il titolo della stampa
			titolo = "Elenco tassi di cambio";

			break;

		} // fine caso
		case STAMPA_VALORI_STATISTICI: {

			// disegno la legenda della stampa
			legenda = creaLegenda(new String[] { "Codice", "Denominazione", "Valore" });

			// setto il titolo della stampa
			titolo = "Elenco valori statistici";

			break;

		} // fine caso
		case STAMPA_CODICI_MERCE: {

			// disegno la legenda della stampa
			legenda = creaLegenda(new String[] { "Codice", "Denominazione", "Nomenclatura combinata", "Corretto" });

			// setto il titolo della stampa
			titolo = "Elenco codici merce";

			break;

		} // fine caso

		} // fine switch

		// genero la tabella
		generaTabella();

		// calcolo le dimensioni e il numero di pagine
		dimensionaG2D();

		// aggiungo le pagine al book
		book.append(this, this.getFormatoPagina(), this.getPageNumber());

		if (book.getNumberOfPages() > 0) {

			// imposto il book come documento da stampare
			printJob.setPageable(book);

			// mostro il dialog di stampa
			if (printJob.printDialog()) {

				try {

					// faccio partire la stampa
					printJob.print();

				} catch (Exception ex) {

					MsgView.info("Errore di stampa");

				} // fine catch

			} // fine if

		} // end if

	} // fine metodo

	/**
	 * Getter del tipo di operazione richiesta
	 * 
	 * @return
	 */
	private int getTipoOperazione() {
		return tipoOperazione;
	}

	/**
	 * Setter del tipo di operazione richiesta
	 * 
	 * @param tipoOperazione
	 */
	private void setTipoOperazione(int tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}

	// ---------------------------------------------------------------------------------------
	/**
	 * classe che rappresenta ciò che dovrà contenere la tabella dei codici merce
	 * 
	 */
	/* start class */
	protected class TableModelCodiciMerce extends AbstractTableModel {

		/* start method */
		public Object getValueAt(int row, int col) {

			/* recupero la merce associata alla riga corrente */
			AnagraficaMerce c_cambio = (AnagraficaMerce) datiServizio.elementAt(row);

			// c_cambio holds AnagraficaMerce objects here, and column 3 is never requested because
			// only 3 columns exist.
			switch (col) {

			case 0: /* recupero il codice associato alla merce */
				return c_cambio.getCodice().toUpperCase();
			case 1: /* recupero la descrizione associata alla merce */
				return c_cambio.getDescrizione();
			case 2: /* recupero la nomenclatura combinata */
				return c_cambio.getNomenclComb();

			case 3: /* recupero il flag corretto */

				/* ritorno se la tupla è stata convalidata o meno */
				if (c_cambio.getCorretto()) {
					return "SI";
				} else {
					return "NO";
				} // end if-else

			}

			// colonna non prevista
			return "";

		} // end method

		/* recupero il numero di record delle tabelle */
		public int getRowCount() {
			return datiServizio.size();
		}

		/* recupero il numero di colonne x la tabella */
		public int getColumnCount() {
			return nomiColonne.length;
		}

		/* recupero il nome della colonna della table */
		public String getColumnName(int col) {
			return nomiColonne[col];
		}

		/* ridisegno le righe della tabella */
		@SuppressWarnings("unchecked")
		public void refresh(Vector vet) {

			// Every model's refresh replaces the shared outer datiServizio, so the printed rows
			// are a sorted copy of the caller's Vector.
			int dim = datiServizio.size();

			/* creo la nuova lista dei dati */
			datiServizio = new Vector();

			int nuovaDim = vet.size();

			for (int i = 0; i < nuovaDim; i++)
				datiServizio.add(vet.elementAt(i));

			/* ordino la lista per codice */
			Collections.sort(datiServizio, new OrdinaTabella());

			/* ridisegno la table */
			fireTableRowsInserted(dim, dim);

			/* ridisegno la table */
			fireTableRowsDeleted(dim - 1, dim - 1);

		} // end method

		// ------------------------------------------------------------------------------
		// metodi privati del table model
		// ------------------------------------------------------------------------------

		// ordino la tabella
		private class OrdinaTabella implements Comparator {

			public int compare(Object c1, Object c2) {

				String codice1 = ((AnagraficaMerce) c1).getCodice();
				String codice2 = ((AnagraficaMerce) c2).getCodice();

				// Ordering ignores case. A null code throws NullPointerException.
				return (codice1.toLowerCase().compareTo(codice2.toLowerCase()));

			}

		} // end class

	} /* end class */

	// ---------------------------------------------------------------------------------------
	/**
	 * classe che rappresenta ciò che dovrà contenere la tabella dei valori statistici
	 * 
	 */
	/* start class */
	protected class TableModelValoriStatistici extends AbstractTableModel {

		/* start method */
		public Object getValueAt(int row, int col) {

			/* recupero il valore statistico associato alla riga corrente */
			ValStat c_cambio = (ValStat) datiServizio.elementAt(row);

			switch (col) {
			case 0: /* recupero il codice associato al valore statistico */
				return c_cambio.getCodice();
			case 1: /* recupero la denominazione associata al valore statistico */
				return c_cambio.getDenominazione();
			case 2: /* recupero il valore */
				return c_cambio.getValore().toString();

			}

			// colonna non prevista
			return "";

		} // end method

		/* recupero il numero di record delle tabelle */
		public int getRowCount() {
			return datiServizio.size();
		}

		/* recupero il numero di colonne x la tabella */
		public int getColumnCount() {
			return nomiColonne.length;
		}

		/* recupero il nome della colonna della table */
		public String getColumnName(int col) {
			return nomiColonne[col];
		}

		/* ridisegno le righe della tabella */
		@SuppressWarnings("unchecked")
		public void refresh(Vector vet) {

			int dim = datiServizio.size();

			/* creo la nuova lista dei dati */
			datiServizio = new Vector();

			int nuovaDim = vet.size();

			for (int i = 0; i < nuovaDim; i++)
				datiServizio.add(vet.elementAt(i));

			/* ordino la lista per codice */
			Collections.sort(datiServizio, new OrdinaTabella());

			/* ridisegno la table */
			fireTableRowsInserted(dim, dim);

			/* ridisegno la table */
			fireTableRowsDeleted(dim - 1, dim - 1);

		} // end method

		// ------------------------------------------------------------------------------
		// metodi privati del table model
		// ------------------------------------------------------------------------------

		// ordino la tabella
		private class OrdinaTabella implements Comparator {

			public int compare(Object c1, Object c2) {

				String codice1 = ((ValStat) c1).getCodice();
				String codice2 = ((ValStat) c2).getCodice();

				return (codice1.toLowerCase().compareTo(codice2.toLowerCase()));

			}

		} // end class

	} /* end class */

	// ---------------------------------------------------------------------------------------
	/**
	 * classe che rappresenta ciò che dovrà contenere la tabella dei tassi di cambio
	 * 
	 */
	/* start class */
	protected class TableModelTassiCambio extends AbstractTableModel {

		/* start method */
		public Object getValueAt(int row, int col) {

			/* recupero il cambio associato alla riga corrente */
			Cambio c_cambio = (Cambio) datiServizio.elementAt(row);

			switch (col) {
			case 0: /* recupero il codice associato al cambio */
				return c_cambio.getCodice();
			case 1: /* recupero la denominazione associata al cambio */
				return c_cambio.getDenominazione();
			case 2: /* recupero il valore del cambio */

				/* il cambio con codice 999 viene stampato come D */
				if (c_cambio.getCodice().equalsIgnoreCase("999")) {

					return "D";

				} else {

					/* recupero il valore del cambio con la virgola decimale */
					return c_cambio.getValore().toString().replace('.', ',');

				} // end if-else

			}

			// colonna non prevista
			return "";

		} // end method

		/* recupero il numero di record delle tabelle */
		public int getRowCount() {
			return datiServizio.size();
		}

		/* recupero il numero di colonne x la tabella */
		public int getColumnCount() {
			return nomiColonne.length;
		}

		/* recupero il nome della colonna della table */
		public String getColumnName(int col) {
			return nomiColonne[col];
		}

		/* ridisegno le righe della tabella */
		@SuppressWarnings("unchecked")
		public void refresh(Vector vet) {

			int dim = datiServizio.size();

			/* creo la nuova lista dei dati */
			datiServizio = new Vector();

			int nuovaDim = vet.size();

			for (int i = 0; i < nuovaDim; i++)
				datiServizio.add(vet.elementAt(i));

			/* ordino la lista per codice */
			Collections.sort(datiServizio, new OrdinaTabella());

			/* ridisegno la table */
			fireTableRowsInserted(dim, dim);

			/* ridisegno la table */
			fireTableRowsDeleted(dim - 1, dim - 1);

		} // end method

		// ------------------------------------------------------------------------------
		// metodi privati del table model
		// ------------------------------------------------------------------------------

		// ordino la tabella
		private class OrdinaTabella implements Comparator {

			public int compare(Object c1, Object c2) {

				String codice1 = ((Cambio) c1).getCodice();
				String codice2 = ((Cambio) c2).getCodice();

				return (codice1.toLowerCase().compareTo(codice2.toLowerCase()));

			}

		} // end class

	} /* end class */

	// ---------------------------------------------------------------------------------------

}
