/*
 * Draws one summary page for an intra-community listing onto a pdflib object supplied by the
 * caller. The constructor stores the frontespizio, the reference number and a copy of the
 * delegates, and print() draws the page from top to bottom, then returns the same object. All
 * positions come from one cursor, y1, which starts at 800 and drops by 20 or 40 points after each
 * row or block, so adding or removing a block shifts everything below it. The blocks always come
 * in this order: an optional draft warning, the title, the periodicity, the obligated party, the
 * matched delegate, the section totals, the signature line and the office box.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller.pdflib;

import com.pdflib.pdflib;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Classe per la creazione di un Pdf relativo al Riepilogo Delegato
 */

public class RiepilogoPdf
{
	private Frontespizio frontespizio;
	private String numRiferimento;
	/**
	 * Filled once in the constructor and only read afterwards, when print() looks for the
	 * delegate.
	 */
	private Vector listaDelegati = new Vector(); 
	private pdflib pdflibObj;
	private int riga;

	
	/**
	 * Drains the delegati enumeration, so the caller cannot iterate it again afterwards.
	 */
	public RiepilogoPdf(pdflib pdf, String numRif, Frontespizio front ,Enumeration delegati){
		
		frontespizio=front;
		numRiferimento=numRif;
		pdflibObj=pdf;
		
		//Setto l'enumeration dei delegati in un vettore. Lo faccio
		//per agevolare la ricerca del delegato con P.Iva=frontespizio.getPIvaDelegato()
		while(delegati.hasMoreElements())
			listaDelegati.add(delegati.nextElement());
		
	}
	
	/* 
	 * Disegna la pagina di riepilogo
	 */
    public pdflib print()
    {
    	// x1 is the left margin and x2 the indent added to it, so labels start at 40 and sub-rows
    	// at 60; xMax is the right edge of the framed headers.
    	float x1=20;
    	float x2=20;
    	float xMax=550;
    	float y1=800;
    	float height=20;

    	AnagraficaObbligato anagObbligato=frontespizio.getAnagraficaObbligato();
    	
        try {
        		// Opens an A4 page (595 x 842 points), which must be closed by the end_page call
        		// at the end of the try block; if an exception is thrown first, that call is not
        		// reached and the object is still returned.
        		pdflibObj.begin_page(595,842);
            	
        		int font;
            	
            	AnagraficaDelegato delegatoSelezionato=null;
            
        		pdflibObj.set_parameter("serial", "PDFLIB-LICENSE-KEY");
            
            	font = pdflibObj.findfont("Helvetica-Bold", "host", 0);
            
        		pdflibObj.setfont(font, 10);
            	
            	// A frontespizio that can still be edited gets a warning line at the top, which
            	// pushes the whole layout 40 points lower, so the title is drawn at 760 instead of
            	// 800.
            	if(frontespizio.isModificabile()){
            		//Il riepilogo viene stampato solo come bozza
	            	pdflibObj.set_text_pos(x1,y1);
	            	String strInvalido="Prospetto di stampa non valido ai fini della presentazione in dogana";
	            	pdflibObj.show(strInvalido);

	            	y1 = y1-height-height;
            	}
        		
            	String denominazioneProsp = "  ELENCO RIEPILOGATIVO ";
            	
            	// If the operation is neither a purchase nor a sale, the title stays as the bare "
            	// ELENCO RIEPILOGATIVO ".
            	if (frontespizio.getTipoOperazione().isAcquisto()){
            		denominazioneProsp+="DEGLI ACQUISTI INTRACOMUNITARI DI BENI E DEI SERVIZI RICEVUTI";
            	}
            	else if (frontespizio.getTipoOperazione().isCessione()){
            		denominazioneProsp+="DELLE CESSIONI INTRACOMUNITARIE DI BENI E DEI SERVIZI RESI";
            	}
			
            	pdflibObj.set_text_pos(x1,y1);
			
            	pdflibObj.show(denominazioneProsp);

            	pdflibObj.setfont(pdflibObj.findfont("Helvetica", "host", 0),12);
            
            	y1 = y1-height-height;

            	// Each framed header draws its text in a 20-point box at y1, then strokes a
            	// rectangle from (x1, y1) to (xMax, y1+20) around it.
            	pdflibObj.show_boxed(" TIPO DI RIEPILOGO:"+frontespizio.getPeriodicita().getTipo(),x1,y1,500,20,"left","");
            	pdflibObj.moveto(x1,y1);
            	pdflibObj.lineto(xMax,y1);
            	pdflibObj.lineto(xMax,y1+20);
            	pdflibObj.lineto(x1,y1+20);
            	pdflibObj.lineto(x1,y1);
            	pdflibObj.stroke();
            
            	y1=y1-height-height;
            
            	String anno=Integer.toString(frontespizio.getAnnoPresentazione());

            	String periodo="";
            
            	pdflibObj.show_boxed("Periodo di Riferimento:    Anno "+anno,x1+x2,y1,300,20,"left","");
            
            	// The padded literals are eleven characters each, like "Trimestrale", so the tipo
            	// only matches when it carries the same trailing spaces; when no branch matches,
            	// only the year is printed on this row.
            	if(frontespizio.getPeriodicita().getTipo().equalsIgnoreCase("Annuale    ")){
            		pdflibObj.show_boxed("Numero Riferimento "+numRiferimento,x1+x2+280, y1,500,20,"left","");
            	}
            	else if (frontespizio.getPeriodicita().getTipo().equalsIgnoreCase("Mensile    ")){
            		String mese=Integer.toString(frontespizio.getPeriodicita().getValore());
            		pdflibObj.show_boxed("Mese "+mese+"                  Numero Riferimento "+numRiferimento,x1+x2+280, y1,500,20,"left","");
            	}
            	else if (frontespizio.getPeriodicita().getTipo().equalsIgnoreCase("Trimestrale")){
            		String trimestre=Integer.toString(frontespizio.getPeriodicita().getValore());
            		// The quarterly row starts at x 300, while the annual and monthly rows start
            		// at x1+x2+280, which is 320.
            		pdflibObj.show_boxed("Trimestre "+trimestre+"             Numero Riferimento "+numRiferimento,300, y1,500,20,"left","");
            	}

            	y1=y1-height-height;
            
            	pdflibObj.show_boxed(" DATI DI RIEPILOGO DEL SOGGETTO OBBLIGATO",x1,y1,500,20,"left","");
            	pdflibObj.moveto(x1,y1);
            	pdflibObj.lineto(xMax,y1);
            	pdflibObj.lineto(xMax,y1+20);
            	pdflibObj.lineto(x1,y1+20);
            	pdflibObj.lineto(x1,y1);
            	pdflibObj.stroke();
            	
            	y1=y1-height-height;

            	pdflibObj.show_boxed("Partita Iva   ",x1+x2,y1,150,20,"left","");
            	pdflibObj.show_boxed(": "+anagObbligato.getPIva(),150,y1,500,20,"left","");
            	
            	y1=y1-height;

            	pdflibObj.show_boxed("Denominazione ",x1+x2,y1,150,20,"left","");
            	pdflibObj.show_boxed(": "+anagObbligato.getDenominazione(),150,y1,500,20,"left","");
            	y1=y1-height;

              	String tmpIndirizzo = " ";
    			// Unlike the fields below, which call equals on the getter's result, this test is
    			// written as "".equals(...), so a null address does not throw here.
    			if(!"".equals(anagObbligato.getIndirizzo()))tmpIndirizzo = anagObbligato.getIndirizzo();
            	pdflibObj.show_boxed("Indirizzo",x1+x2,y1,100,20,"left","");
            	pdflibObj.show_boxed(": "+tmpIndirizzo,100,y1,500,20,"left","");
            	y1=y1-height;
            	String tmpCitta = " ";
    			// An empty value is replaced by a single space, so the row still shows ": "
    			// followed by a blank.
    			if(!anagObbligato.getCitta().equals(""))tmpCitta = anagObbligato.getCitta();

    			String tmpTel = " ";
    			if(!anagObbligato.getTelefono().equals(""))tmpTel = anagObbligato.getTelefono();

            	pdflibObj.show_boxed("Citta'",x1+x2,y1,100,20,"left","");
            	pdflibObj.show_boxed(": "+tmpCitta,100,y1,450,20,"left","");
            	y1=y1-height;
            
            	String tmpCap = " ";
    			if(!anagObbligato.getCAP().equals(""))tmpCap = anagObbligato.getCAP();
            	pdflibObj.show_boxed("C.A.P.",x1+x2,y1,100,20,"left","");
            	pdflibObj.show_boxed(": "+tmpCap,100,y1,500,20,"left","");
            	y1=y1-height;

            	String tmpFax = " ";
    			if(!anagObbligato.getFax().equals(""))tmpFax = anagObbligato.getFax();
    			
            	pdflibObj.show_boxed("Telefono",x1+x2,y1,100,20,"left","");
            	pdflibObj.show_boxed(": "+tmpTel,100,y1,200,20,"left","");
            
            	pdflibObj.show_boxed("Fax",250,y1,350,20,"left","");
            	pdflibObj.show_boxed(": "+tmpFax,350,y1,500,20,"left","");
				// The phone and fax rows share one line: fax is placed at x 250 and its value at x
				// 350.
				y1=y1-height-height;
            	
				String tipoFrontespizio = "";
				String tipoVarPiva = "";
				String primoModello = " ";
				String isModificabile = " ";
				
				if(frontespizio.getPrimoModello()) primoModello = "Si";
				else primoModello = "No";
				
				// isModificabile holds the Si/No answer from getVarCess() and is printed as the
				// business-closure / VAT-change flag, not as the result of isModificabile().
				if(frontespizio.getVarCess()) isModificabile = "Si";
				else isModificabile = "No";				



				pdflibObj.show_boxed("Primo Modello Presentato : "+primoModello,x1+x2,y1,250,20,"left","");
            	pdflibObj.show_boxed("Cessazione Attivita'/Variazione P.Iva : "+isModificabile,250,y1,500,20,"left","");
            	y1=y1-height-height;
            	
				// Unlike the periodicity row above, this test is case-sensitive and uses the
				// unpadded name.
				if ("Trimestrale".equals(frontespizio.getPeriodicita().getTipo())){
					String contenutoElenco = "";
					// Flag "8" means only the first month, "9" means the first two months, and any
					// other value, including null, means the whole quarter.
					if ("8".equals(frontespizio.getFlagPeriodicita()))
						contenutoElenco = "Primo mese del trimestre";
					else if ("9".equals(frontespizio.getFlagPeriodicita()))
						contenutoElenco = "Primo e secondo mese del trimestre";
					else
						contenutoElenco = "Intero trimestre";
					
					pdflibObj.show_boxed("Contenuto dell'elenco : "+contenutoElenco,x1+x2,y1,350,20,"left","");
					y1=y1-height-height;
				}

            	pdflibObj.show_boxed(" DATI DI RIEPILOGO DEL SOGGETTO DELEGATO",x1,y1,500,20,"left","");
            	pdflibObj.moveto(x1,y1);
            	pdflibObj.lineto(xMax,y1);
            	pdflibObj.lineto(xMax,y1+20);
            	pdflibObj.lineto(x1,y1+20);
            	pdflibObj.lineto(x1,y1);
            	pdflibObj.stroke();
            	
            	y1=y1-height-height;
            	
            	// Scans the whole list, so if more than one delegate has the matching VAT number,
            	// the last one wins; when getPIvaDelegato() is null, nothing matches and the
            	// delegate rows are skipped.
            	for(int i=0; i<listaDelegati.size();i++){
            		if(((AnagraficaDelegato) listaDelegati.get(i)).getPIva().equals(frontespizio.getPIvaDelegato())) delegatoSelezionato = (AnagraficaDelegato) listaDelegati.get(i);
            	}
            	
            	// With no match, only the delegate header is drawn, and the totals block moves up
            	// by the five rows that were not printed.
            	if(delegatoSelezionato != null){
	            	pdflibObj.show_boxed("Partita Iva   ",x1+x2,y1,150,20,"left","");
	            	pdflibObj.show_boxed(": "+delegatoSelezionato.getPIva(),150,y1,500,20,"left","");
	
	            	y1=y1-height;
	
	            	pdflibObj.show_boxed("Denominazione ",x1+x2,y1,150,20,"left","");
	            	pdflibObj.show_boxed(": "+delegatoSelezionato.getDenominazione(),150,y1,500,20,"left","");
	            	y1=y1-height;
	            	
	            	String tmpIndirizzoDel = " ";
	    			if(!delegatoSelezionato.getIndirizzo().equals("")) tmpIndirizzoDel = delegatoSelezionato.getIndirizzo();
	    			
	            	pdflibObj.show_boxed("Indirizzo",x1+x2,y1,100,20,"left","");
	            	pdflibObj.show_boxed(": "+tmpIndirizzoDel,100,y1,500,20,"left","");
	            	y1=y1-height;
	    			
	            	String tmpCittaDel = " ";
	    			if(!delegatoSelezionato.getCitta().equals("")) tmpCittaDel = delegatoSelezionato.getCitta();
	            	pdflibObj.show_boxed("Citta'",x1+x2,y1,100,20,"left","");
	            	pdflibObj.show_boxed(": "+tmpCittaDel,100,y1,450,20,"left","");
	            	y1=y1-height;
	            	
	            	String tmpCapDel = " ";
	    			if(!delegatoSelezionato.getCAP().equals("")) tmpCapDel = delegatoSelezionato.getCAP();
	            	pdflibObj.show_boxed("C.A.P.",x1+x2,y1,100,20,"left","");
	            	pdflibObj.show_boxed(": "+tmpCapDel,100,y1,500,20,"left","");
	            	y1=y1-height;
	            	
	            	String tmpTelDel = " ";
	    			if(!delegatoSelezionato.getTelefono().equals("")) tmpTelDel = delegatoSelezionato.getTelefono();
	            	pdflibObj.show_boxed("Telefono",x1+x2,y1,100,20,"left","");
	            	pdflibObj.show_boxed(": "+tmpTelDel,100,y1,200,20,"left","");
	            	y1=y1-height;
            	}
            	
            	//Adesso devo riportare i totali relativi al Frontespizio
            	y1=y1-height;
            	pdflibObj.show_boxed(" DATI RIASSUNTIVI DELL'ELENCO",x1,y1,500,20,"left","");
            	pdflibObj.moveto(x1,y1);
            	pdflibObj.lineto(xMax,y1);
            	pdflibObj.lineto(xMax,y1+20);
            	pdflibObj.lineto(x1,y1+20);
            	pdflibObj.lineto(x1,y1);
            	pdflibObj.stroke();
            	
            	y1=y1-height-height;
            	
            	pdflibObj.show_boxed("SEZIONE 1:",x1+x2,y1,500,20,"left","");
            	y1=y1-height;
            	// Sections 1 to 4 each show a row count and an amount; the amount's decimal point
            	// is swapped for a comma, so 1234.5 is printed as "1234,5".
            	pdflibObj.show_boxed("Totale Righe Dettaglio:  "+Long.toString(frontespizio.getTotDettagliS1()),x1+x2+x2,y1,250,20,"left","");
            	pdflibObj.show_boxed("Ammontare complessivo in euro:  "+ frontespizio.getAmmontareS1().toString().replace('.',','),250,y1,500,20,"left","");
            	y1=y1-height;

            	pdflibObj.show_boxed("SEZIONE 2:",x1+x2,y1,500,20,"left","");
            	y1=y1-height;
            	pdflibObj.show_boxed("Totale Righe Dettaglio:  "+Long.toString(frontespizio.getTotDettagliS2()),x1+x2+x2,y1,250,20,"left","");
            	pdflibObj.show_boxed("Ammontare complessivo in euro:  "+ frontespizio.getAmmontareS2().toString().replace('.',','),250,y1,500,20,"left","");
            	y1=y1-height;

            	pdflibObj.show_boxed("SEZIONE 3:",x1+x2,y1,500,20,"left","");
            	y1=y1-height;
            	pdflibObj.show_boxed("Totale Righe Dettaglio:  "+Long.toString(frontespizio.getTotDettagliS3()),x1+x2+x2,y1,250,20,"left","");
            	pdflibObj.show_boxed("Ammontare complessivo in euro:  "+ frontespizio.getAmmontareS3().toString().replace('.',','),250,y1,500,20,"left","");
            	y1=y1-height;

            	pdflibObj.show_boxed("SEZIONE 4:",x1+x2,y1,500,20,"left","");
            	y1=y1-height;
            	pdflibObj.show_boxed("Totale Righe Dettaglio:  "+Long.toString(frontespizio.getTotDettagliS4()),x1+x2+x2,y1,250,20,"left","");
            	pdflibObj.show_boxed("Ammontare complessivo in euro:  "+ frontespizio.getAmmontareS4().toString().replace('.',','),250,y1,500,20,"left","");
            
            
            	// The fifth section appears only for sales, and its count is read from
            	// getTotDettagliS5().
            	if(frontespizio.getTipoOperazione().isCessione()){
	            	y1=y1-height;
	            	pdflibObj.show_boxed("SEZIONE 5:",x1+x2,y1,500,20,"left","");
	            	y1=y1-height;
	            	pdflibObj.show_boxed("Totale Righe Dettaglio:  "+Long.toString(frontespizio.getTotDettagliS5()),x1+x2+x2,y1,250,20,"left","");
				}
            
				// Leaves a gap of three line heights (60 points) above the date and signature
				// line.
				y1=y1-3*height;
            
            	pdflibObj.show_boxed("DATA :  _____________",x1+x2+x2,y1,250,20,"left","");
            
            	pdflibObj.show_boxed("FIRMA :______________________",250,y1,500,20,"left","");
            	y1=y1-height;
            
            	// Draws a full-width rule that separates the signature area from the box reserved
            	// for the office.
            	pdflibObj.moveto(x1,y1);
            	pdflibObj.lineto(xMax,y1);
            	pdflibObj.stroke();
            
            	y1=y1-height;
            
            	pdflibObj.show_boxed("SPAZIO RISERVATO ALL'UFFICIO",x1+x2+x2,y1,500,20,"center","");
            	y1=y1-height;
            	pdflibObj.show_boxed("Data di Presentazione",x1+x2+x2,y1,250,20,"left","");
            
            	pdflibObj.show_boxed("Protocollo",350,y1,500,20,"left","");

      
            	pdflibObj.end_page();
        }
        catch (java.lang.OutOfMemoryError e){
        e.printStackTrace();
        }
        catch (java.lang.IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (java.lang.IndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (java.lang.ClassCastException e)
        {
            e.printStackTrace();
        }
        catch (java.lang.ArithmeticException e)
        {
        	e.printStackTrace();
        }
        catch (java.lang.InternalError e)
        {
        	e.printStackTrace();
        }
        catch (java.lang.UnknownError e)
        {
        	e.printStackTrace();
        }
        catch (java.io.IOException e)
        {
        	e.printStackTrace();
        }
        catch (java.lang.RuntimeException e)
        {
        	e.printStackTrace();
        }
        
        return pdflibObj;

    }
}
