package it.zallavo.agenziadogane.intraweb.utility;

import java.awt.Toolkit;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Raccoglie una serie di metodi statici di utilita' che potrebbero servire in 
 * svariate parti dell'applicazione.
 */
public class MetodiUtili {
	
	/**
	 * Normalizza una stringa contenente un numero decimale usando la virgola come separatore:
	 * sostituisce il punto con la virgola, inserisce lo "zeroIniziale" davanti alla virgola se e'
	 * omesso e porta a due cifre la parte decimale se ne ha meno di due.
	 *
	 * @param   valore  stringa da normalizzare
	 *
	 * @return  la stringa normalizzata, oppure una stringa vuota se il valore e' nullo o vuoto
	 */
	public static String normalizzazioneImportiDecimali(String valore){
		
		// Two-digit fraction padding: "5" becomes "5,00", ".5" becomes "0,50", "3," becomes
		// "3,00". Values with more than two decimals are left untouched.
		String valoreCorretto = new String();
		
		if(valore == null || valore.trim().equals("")){
			
			return "";
		}
		
		// Dots become commas before parsing, so "1.5" is read as the decimal "1,5", never as a
		// thousands separator.
		valoreCorretto = valore.replace('.',',');
		
		boolean virgolaPresente = valoreCorretto.indexOf(",") > -1; 
		
		// The digit counts come from the comma-converted string, so they match the separator that
		// ParserDecimal looks for.
		ParserDecimal parser = new ParserDecimal(valoreCorretto);
		
		int numberIntegerDigits = parser.getNumberIntegerDigits();
		int numberFractionDigits = parser.getNumberFractionDigits();
		
		// Inserting the leading zero only prefixes the string, so the fraction digit count read
		// earlier is still valid.
		if(numberIntegerDigits == 0){
			
			if(virgolaPresente){
				valoreCorretto = "0" + valoreCorretto;
			}else{
				valoreCorretto = "0," + valoreCorretto;
				virgolaPresente=true;
			}
		}

		if(numberFractionDigits == 0){
			if(virgolaPresente){
				valoreCorretto = valoreCorretto + "00";
			}else{
				valoreCorretto = valoreCorretto + ",00";
			}
		}if(numberFractionDigits == 1){
			valoreCorretto = valoreCorretto + "0";
		}
				
		return valoreCorretto;
		
	}
	
	/**
	 * Centra la finestra specificata nello schermo di lavoro.
	 *
	 * @param   w  finestra da posizionare
	 */
	public static void centerWindow(Window w){
		
		int widthScreen 	= Toolkit.getDefaultToolkit().getScreenSize().width;
		
		//tolgo 20 pixel per lasciare spazio alla barra delle applicazioni di windows
		int heightScreen 	= Toolkit.getDefaultToolkit().getScreenSize().height - 20;
		
		int widthW 			= w.getBounds().width;
		int heightW 		= w.getBounds().height;

		// If the window is larger than the screen, the computed origin is negative.
		w.setBounds(((widthScreen - widthW)/2), ((heightScreen - heightW)/2), widthW, heightW);		
	}
	
	/**
	 * Controlla se il file ricevuto e' vuoto o meno (e' considerato vuoto anche quello 
	 * a righe nulle o a righe con soli spazi).
	 *
	 * @param   file  file da controllare
	 *
	 * @return  true se e' vuoto, false viceversa
	 *
	 * @throws  Throwable  in caso di errore nella lettura o nella chiusura del file
	 */
	public static final boolean isFileVuoto(File file)throws Throwable{

		boolean isFileVuoto = true;
		
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		
		String record = new String();
		boolean finElenco = false;
		
		try{
			
			fileReader = new FileReader(file);
			bufferedReader = new BufferedReader(fileReader);

			// Stops at the first line with non-blank content; when there is none, the whole file
			// is read up to end of stream.
			while(!finElenco){
	
					record = bufferedReader.readLine();

					if(record != null){

						if(!record.trim().equals("")){
							
							isFileVuoto = false;
							finElenco = true;
						}
						
					}else{
						
						finElenco = true;
					}
			}
						
		}catch(Throwable t){
			
			throw t;
			
		}finally{
			
			// The buffered reader is closed first; the file reader is closed afterwards as well,
			// whether or not closing it again has any effect.
			if(bufferedReader != null){
				
				bufferedReader.close();
				bufferedReader = null;
			}
			
			if(fileReader != null){
				
				fileReader.close();
				fileReader = null;
			}

			
		}

		return isFileVuoto;

	}
	
	/**
	  * Ritorna il valore true se la stringa ricevuta e' composta solo da numeri.
	  */	
	   public static boolean isNumeric(String argString) {

	      // Only the ASCII digits 0-9 are accepted; signs, separators and spaces make it false. A
	      // null argument throws NullPointerException.
	      int lunghezza = argString.length();
	      if (lunghezza == 0)
	         return false;
           char s[] = argString.toCharArray();
	      for (int k = 0; k < lunghezza; k++) {
	         switch (s[k]) {
	            case '1' :
	            case '2' :
	            case '3' :
	            case '4' :
	            case '5' :
	            case '6' :
	            case '7' :
	            case '8' :
	            case '9' :
	            case '0' :
	               continue;
	            default :
	               return false;
	         }
	      }
	      return true;
	   }	
	   
		
	
	
}
