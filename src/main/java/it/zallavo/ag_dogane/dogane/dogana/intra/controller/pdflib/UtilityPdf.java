/*
 * Creates a new PDF file named by timestamp in the application's "stampe" folder, after deleting
 * the files there whose names do not contain today's date. It then begins a first 600 x 840 page,
 * so callers can draw on getObject() right away and use getNomeFile() to locate the output.
 * spezzaTesto is a separate static helper that wraps text into lines.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller.pdflib;

import com.pdflib.pdflib;

import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.FileProperty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class UtilityPdf {

		/**
		 * Created and opened by the constructor; callers receive this same instance through
		 * getObject().
		 */
		pdflib pdf;
		String nomeFile;
		
	public UtilityPdf(){
		try{
			pdf=new pdflib();
			// Both patterns use the default locale's month abbreviation and a 12-hour hour; every
			// generated name begins with the formatData2 day stamp, and the cleanup below relies
			// on that.
			SimpleDateFormat formatData=new SimpleDateFormat("yyyy-MMM-d-hh_mm_ss");
			SimpleDateFormat formatData2=new SimpleDateFormat("yyyy-MMM-d");
			FileProperty previousProperties = new FileProperty();
			Date oggi=new Date();
			String pathPdf="",path2="";
			
			pathPdf=Costanti.PATH_APPLICATION; 
			nomeFile=pathPdf+"stampe"+Costanti.FILE_SEPARATOR+formatData.format(oggi)+ ".pdf";
			File d = new File(pathPdf+"stampe"+Costanti.FILE_SEPARATOR);
			String[] filelist = d.list();
			if (filelist != null) {
				// elimina le stampe non generate nella data odierna
				for(int i=0;i<filelist.length;i++){
					// A file is kept when today's stamp appears anywhere in its name; every other
					// entry in the folder is deleted, whatever its type.
					if(filelist[i].indexOf(formatData2.format(oggi))==-1){
						File fi=new File(pathPdf+"stampe"+Costanti.FILE_SEPARATOR+filelist[i]);
						fi.delete();
					}
				}
			}else{
				// list() returns null when the folder does not exist; mkdir creates only this last
				// folder level, not missing parents.
				d.mkdir();
			}	
			
			File f=new File(nomeFile);
			// A failed open is logged and stops the setup before any page is begun.
			if(pdf.open_file(nomeFile)== -1){
				System.err.println("Couldn't open PDF file: " + nomeFile);
				throw new IllegalStateException("Couldn't open PDF file: " + nomeFile);
			}
			// The first page is already open when the constructor returns, so a caller must end it
			// before beginning another.
			pdf.begin_page(600, 840);
			pdf.set_parameter("serial", "PDFLIB-LICENSE-KEY");
		}
        catch (java.lang.OutOfMemoryError e){
        	e.printStackTrace();
        	throw e;
        }
        catch (java.lang.IllegalArgumentException e)
        {
            e.printStackTrace();
            throw e;
        }
        catch (java.lang.IndexOutOfBoundsException e)
        {
            e.printStackTrace();
            throw e;
        }
        catch (java.lang.ClassCastException e)
        {
            e.printStackTrace();
            throw e;
        }
        catch (java.lang.ArithmeticException e)
        {
            e.printStackTrace();
            throw e;
        }
        catch (java.lang.InternalError e)
        {
            e.printStackTrace();
            throw e;
        }
        catch (java.lang.UnknownError e)
        {
            e.printStackTrace();
            throw e;
        }
        catch (java.io.IOException e)
        {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        catch (java.lang.RuntimeException e)
        {
            e.printStackTrace();
            throw e;
        }
	}
	
	public pdflib getObject(){
		return pdf;
	}
	
	public String getNomeFile(){
		return nomeFile;
	}
	/**
	 * Splits cadena into lines of at most long_max characters, breaking at the last delim in each
	 * chunk; with "alpha beta gamma", 10 and " ", the first chunk "alpha beta" is cut at index 5,
	 * giving "alpha", and the rest, "beta gamma", is no longer than 10, so the result is ["alpha",
	 * "beta gamma"].
	 */
	public static Vector spezzaTesto(String cadena, int long_max, String delim)
    {
		Vector arrRighe=new Vector();
        int index=0;
        // index stays 0, so each pass takes the first long_max characters of what remains; the
        // loop only shortens cadena when long_max is positive.
        while (cadena.length()>long_max)
        {
            // With no delimiter in the chunk, the line is cut hard at long_max characters, and the
            // next pass starts right after it.
            String stralt = cadena.substring(index,long_max);
            int stop = stralt.lastIndexOf(delim);
            String strRiga;
            if (stop!=-1)
                strRiga = stralt.substring(0,stop);
            else 
                strRiga = stralt;
            
            arrRighe.addElement(strRiga);
            // riprende dopo il delimitatore, o dopo la riga tagliata se non ce n'e'
            if (stop!=-1)
                cadena =cadena.substring(stop+delim.length(),cadena.length()) ;
            else
                cadena =cadena.substring(long_max,cadena.length()) ;

        }
        // The remainder is always added, so input no longer than long_max, including an empty
        // string, returns a single line.
        arrRighe.addElement(cadena);
        return arrRighe;
    }
}
