/*
 * Writes the bold 12-point title of the frontespizio at (20, 800) on a page the caller has already
 * begun on pdf, then switches to plain Helvetica and picks, from the presentazione, the VAT number
 * and role that identify who submits the listing.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller.pdflib;

import com.pdflib.pdflib;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;

import java.util.HashMap;

/**
 * Classe per la creazione di un Pdf relativo al Frontespizio
 */

public class FrontespizioPdf
{

/**
 * Disegna l'intestazione del frontespizio
 */
    public void createFrontespizio(pdflib pdf,AbstractPresentazione presentazione)
    {
    	float x1=20;
    	float xMax=550;
    	float y0=800;
    	float height=20;
    	
        try {
            int font;

            // Maps each periodicity name to the label for its period unit, for example
            // "Trimestrale" to "Trimestre".
            HashMap periodi=new HashMap();
            periodi.put("Mensile","Mese");
            periodi.put("Trimestrale","Trimestre");
            periodi.put("Annuale","Anno");
            
            font = pdf.findfont("Helvetica-Bold", "host", 0);


            pdf.setfont(font, 12);

            pdf.set_text_pos( x1, y0);
			pdf.show("ELENCO RIEPILOGATIVO DELLE CESSIONI INTRACOMUNITARIE DI BENI E DEI SERVIZI RESI E RICEVUTI");

            pdf.setfont(pdf.findfont("Helvetica", "host", 0),12);

            // Moves the cursor down two line heights, from 800 to 760.
            y0 = y0-height-height;
    
            String pIva="";
            
			pIva = presentazione.getFrontespizio().getPIva();
			
		    String pIvaStampa = presentazione.getFrontespizio().getPIvaDelegato();
		        
		    String numRiferimento= presentazione.getNumRiferimento();
		        
		    String obbligatoDelegatoStampa = null;
		        
		    // A delegate VAT number that is non-null and not blank takes priority and is tagged
		    // "delegato"; otherwise the obligated party's number is used and tagged "obbligato",
		    // and both are trimmed.
		    if (presentazione.getFrontespizio().getPIvaDelegato() != null && !presentazione.getFrontespizio().getPIvaDelegato().trim().equals("")){
		            pIvaStampa = presentazione.getFrontespizio().getPIvaDelegato().trim();
		            obbligatoDelegatoStampa = "delegato";
		    }
		    else{
		        pIvaStampa = presentazione.getFrontespizio().getPIva().trim();
		        obbligatoDelegatoStampa = "obbligato";
		    }
		        
		    // Joins number, role and reference with no separator, so "12345678901", "obbligato"
		    // and "R1" give "12345678901obbligatoR1".
		    String idRichiesta =pIvaStampa+obbligatoDelegatoStampa + numRiferimento;
		    
      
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
       
    }
}
