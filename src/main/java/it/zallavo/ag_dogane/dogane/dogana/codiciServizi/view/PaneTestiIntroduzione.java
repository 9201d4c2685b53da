/*
 * A dialog that shows an introduction text read from a fixed relative path, with buttons to print
 * it as a PDF or to close. The constructor reads the whole file into a read-only text area, then
 * packs and shows the dialog. Printing reads the file again line by line and opens a PDF through
 * PrintPdfIText with a header and footer. It writes a title paragraph, then one paragraph per
 * line, closes the document and opens the file. Read errors are printed, and the text read so far
 * is kept.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view;

import com.lowagie.text.DocumentException;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;
import it.zallavo.ag_dogane.dogane.dogana.pdf.itext.PrintPdfIText;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PaneTestiIntroduzione extends HelpDialog{
	
	private JScrollPane scroll;
	/**
	 * Relative path, resolved against the process's working directory.
	 */
	private static final String pathFileIntroduzione = "./resources/testi_introduzione.txt"; 
	/**
	 * Costruttore
	 * 
	 * @param frame - il frame chiamante
	 * 
	 */
	public PaneTestiIntroduzione( JFrame frame ){
		
		super( ControlloreNomenclatura.getInstance(),
               "TestiIntroduzione.index",
               "Testi di introduzione",
               frame, true );
		
		costruisciPane();
		
		visualizza();
	}
	
	public void costruisciPane(){
		
		JTextArea textArea = new JTextArea( 20 , 40 );
		
		// If the file is missing the area is empty; a read error part way through leaves the lines
		// read before it.
		textArea.setText( leggiFile() );
		textArea.setEditable( false );
		textArea.setBackground( Color.white );
		// setText leaves the caret at the end, so it is moved to 0 to make the scroll pane start
		// at the top.
		textArea.setCaretPosition(0);
		
		scroll = new JScrollPane( textArea );
		
		PaneDueBottoni panelBottoni = new PaneDueBottoni( "Stampa" , "Esci", new StampaListener(), new EsciListener() );
		
		JPanel container = new JPanel();
		
		container.setLayout( new BoxLayout( container, BoxLayout.Y_AXIS ));
		
		container.add( scroll );
		container.add(panelBottoni);
		
		getContentPane().add( container );
	}
	/**
	 * Metodo per caricare in memoria i testi di introduzione
	 */
	
	private String leggiFile(){
		
		StringBuffer sb = new StringBuffer();
		
		String linea = "";
		
		BufferedReader br;
		try {
			br = new BufferedReader( new FileReader( pathFileIntroduzione ));
			
			// readLine drops line terminators and a "\n" is added after each line, so the text
			// always ends with "\n" when it has at least one line.
			while( (linea=br.readLine()) != null ){
				sb.append( linea ); 
				sb.append( "\n" );
			}
			
			br.close();
			
		} catch (FileNotFoundException e) {
			
			// With a missing file nothing is appended, and the method returns an empty string.
			e.printStackTrace();
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		return sb.toString();
	}
	
	/**
	 * Same read as leggiFile, but keeps one element per line without terminators; blank lines
	 * become empty strings.
	 */
	private Vector leggiFileVect(){
		
		Vector v = new Vector();
		
		String linea = "";
		
		BufferedReader br;
		try {
			br = new BufferedReader( new FileReader( pathFileIntroduzione ));
			
			while( (linea=br.readLine()) != null ){

				v.addElement(linea) ;
			}
			
			br.close();
			
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		return v;
	}
	
	private void visualizza(){
		
		pack();
		
		this.show();
	}
	
	private void stampaIText(){
		
		PrintPdfIText printPdf = new PrintPdfIText();
		String file = printPdf.generateFileName();
		
		try {
			// The header and footer are built with the label "Pagina ", right-aligned, in the
			// 10-point bold Helvetica constant.
			printPdf.openDocument(file,false, null, PrintPdfIText.generateHeaderFooter("Pagina ", true,
					 PrintPdfIText.HELVETICA_10_BOLD, 
					 PrintPdfIText.ALIGN_RIGHT));
			
			// The title uses 12 and true where each text line below uses 10 and false.
			printPdf.addObj( printPdf.generateParagraph("Testi di introduzione", 12, true, 10f ));

			Vector v = leggiFileVect();
			
			Iterator i = v.iterator();
			
			while( i.hasNext() ){
				
				// One paragraph per stored line, so a blank line in the file becomes an empty
				// paragraph.
				printPdf.addObj( printPdf.generateParagraph( (String) i.next(), 10, false, 8f ));				
			}

			// Must come before openPdfFile so the file is complete when it is opened. Any
			// exception skips both steps and is only printed.
			printPdf.closeDocument();
			
			PrintPdfIText.openPdfFile( file );
			
		} catch (FileNotFoundException e) {

			e.printStackTrace();
			
		} catch (DocumentException e) {
			
			e.printStackTrace();		
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}
	
	private class EsciListener implements ActionListener{
		
		public void actionPerformed(ActionEvent e) {

			// Closes the dialog without printing.
			dispose();
			
		}
		
	}

	private class StampaListener implements ActionListener{
		
		public void actionPerformed(ActionEvent e) {

			stampaIText();
		
		}
	}
}
