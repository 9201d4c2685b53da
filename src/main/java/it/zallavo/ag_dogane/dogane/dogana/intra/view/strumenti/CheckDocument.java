package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Filtro sui documenti che pu&ograve assumere una JTextField
 */
public class CheckDocument extends PlainDocument {
	private int maxLength=9999;
	private int maxIntegerDigitLength = 9999;
	private int maxFractionDigitLength = 9999;

	private boolean alphaOnly;
	private boolean numericOnly;
	private boolean naturaTransazione;
	private boolean naturaTransazioneB;
	
	private boolean naturaTransazione_ANN_TRIM = false;

	private boolean senzaSpazi;
	private boolean modoTrasporto;
	private boolean telefono;
	private boolean decimal;
	private boolean typeSeparator;

	protected CheckDocument(int maxLength) {
		this.maxLength=maxLength;				
	}

	protected CheckDocument(int maxIntegerDigitLength,int maxFractionDigitLength) {
		this.maxIntegerDigitLength=maxIntegerDigitLength;
		this.maxFractionDigitLength=maxFractionDigitLength;
		// Total length allows the integer digits, the fraction digits and one separator: with 5
		// and 2 the limit is 8.
		this.maxLength=maxIntegerDigitLength+maxFractionDigitLength+1;
	}
	
	/**
	 * Filtro numerico di lunghezza massima specificata 
	 * @param maxlength
	 * @return Filtro numerico di lunghezza massima specificata
	 */
	public static CheckDocument fixedNumericDocument(int maxlength) {
		CheckDocument md = new CheckDocument(maxlength);
		md.alphaOnly=false;
		md.numericOnly=true;
		md.naturaTransazione=false;
		md.senzaSpazi=false;
		md.modoTrasporto=false;
		md.telefono=false;
		md.decimal=false;
		md.typeSeparator=false;
		return md;
	}
	
	
	public static CheckDocument fixedNaturaTransazioneDocument(int maxlength) {
		CheckDocument md = new CheckDocument(maxlength);
		md.alphaOnly=false;
		md.numericOnly=false;
		md.naturaTransazione=true;	
		md.senzaSpazi=false;
		md.modoTrasporto=false;
		md.telefono=false;
		md.decimal=false;
		md.typeSeparator=false;

		return md;
	}
	
	/**
	 * Also sets numericOnly, so the whole inserted text must parse as a long; the
	 * naturaTransazioneB flag itself is not read in insertString.
	 */
	public static CheckDocument fixedNaturaTransazioneBDocument(int maxlength) {
		CheckDocument md = new CheckDocument(maxlength);
		md.alphaOnly=false;
		md.numericOnly=true;
		md.naturaTransazioneB=true;	
		md.senzaSpazi=false;
		md.modoTrasporto=false;
		md.telefono=false;
		md.decimal=false;
		md.typeSeparator=false;

		return md;
	}
	
	
	/**
	 * Accepts only A to I, in either case, as the first inserted character; unlike
	 * fixedNaturaTransazioneDocument, digits are refused.
	 */
	public static CheckDocument fixedNaturaTransazioneDocument_ANN_TRIM(int maxlength) {
		CheckDocument md = new CheckDocument(maxlength);
		md.alphaOnly=false;
		md.numericOnly=false;
		md.naturaTransazione=false;	
		md.senzaSpazi=false;
		md.modoTrasporto=false;
		md.telefono=false;
		md.decimal=false;
		md.typeSeparator=false;
		md.naturaTransazione_ANN_TRIM = true; 
		
		return md;
	}
	

	/**
	 * Filtro alfanumerico di lunghezza massima specificata 
	 * @param maxlength
	 * @return Filtro alfanumerico di lunghezza massima specificata
	 */
	public static CheckDocument fixedAlphaDocument(int maxlength) {
		CheckDocument md = new CheckDocument(maxlength);
		md.alphaOnly=true;
		md.numericOnly=false;
		md.naturaTransazione=false;
		md.senzaSpazi=false;
		md.modoTrasporto=false;
		md.telefono=false;
		md.senzaSpazi=false;
		md.decimal=false;
		md.typeSeparator=false;
		return md;
	}

	/**
	 * Filtro Telefono di lunghezza massima specificata 
	 * @param maxlength
	 * @return Filtro Telefono di lunghezza massima specificata
	 */
	public static CheckDocument fixedDocumentTelefono(int maxlength) {
		CheckDocument md = new CheckDocument(maxlength);
		md.alphaOnly=false;
		md.numericOnly=false;
		md.naturaTransazione=false;
		md.senzaSpazi=false;
		md.modoTrasporto=false;
		md.telefono=true;
		md.decimal=false;
		md.typeSeparator=false;
		return md;
	}
	
	/**
	 * Filtro generico di lunghezza massima specificata 
	 * @param maxlength
	 * @return Filtro generico di lunghezza massima specificata
	 */
	public static CheckDocument fixedDocument(int maxlength) {
		CheckDocument md = new CheckDocument(maxlength);
		md.alphaOnly=false;
		md.numericOnly=false;
		md.naturaTransazione=false;
		md.senzaSpazi=false;
		md.modoTrasporto=false;
		md.telefono=false;
		md.senzaSpazi=false;
		md.decimal=false;
		md.typeSeparator=false;
		return md;
	}
	
	/**
	 * Filtro generico di lunghezza massima specificata
	 * Non consente di inserire spazi 
	 * @param maxlength
	 * @return Filtro generico di lunghezza massima specificata <br>Non consente di inserire spazi
	 */
	public static CheckDocument fixedDocumentSenzaSpazi(int maxlength) {
		CheckDocument md = new CheckDocument(maxlength);
		md.alphaOnly=false;
		md.numericOnly=false;
		md.naturaTransazione=false;
		md.senzaSpazi=true;
		md.modoTrasporto=false;
		md.telefono=false;
		md.decimal=false;
		md.typeSeparator=false;
		return md;
	}
	
	/**
	 * Filtro numerico per il modo di trasporto di lunghezza massima specificata
	 * Non consente 0 o 6 come primo carattere
	 * @param maxlength
	 * @return Filtro numerico di lunghezza massima specificata <br>Non consente 0 o 6 come primo carattere
	 */
	public static CheckDocument fixedDocumentModoTrasporto(int maxlength) {
		CheckDocument md = new CheckDocument(maxlength);
		md.alphaOnly=false;
		md.numericOnly=true;
		md.naturaTransazione=false;
		md.senzaSpazi=false;
		md.modoTrasporto=true;
		md.telefono=false;
		md.senzaSpazi=false;
		md.decimal=false;
		md.typeSeparator=false;
		return md;
	}
	
	public static CheckDocument fixedDecimalDocument(int maxIntegerDigitLength, int maxFractionDigitLength) {
		CheckDocument md = new CheckDocument(maxIntegerDigitLength,maxFractionDigitLength);
		md.alphaOnly=false;
		md.numericOnly=false;
		md.naturaTransazione=false;
		md.senzaSpazi=false;
		md.modoTrasporto=false;
		md.telefono=false;
		md.senzaSpazi=false;
		md.decimal=true;
		md.typeSeparator=false;
		return md;
	}
	

	
	public static CheckDocument fixedSeparatorDocument(int maxlength) {
		CheckDocument md = new CheckDocument(maxlength);
		md.alphaOnly=false;
		md.numericOnly=false;
		md.naturaTransazione=false;
		md.senzaSpazi=false;
		md.modoTrasporto=false;
		md.telefono=false;
		md.senzaSpazi=false;
		md.decimal=false;
		md.typeSeparator=true;
		return md;
	}
	
	
	/**
	 * Inserisce la stringa solo se il documento non diventa troppo lungo
	 * e la stringa rispetta tutti i filtri attivi
	 */
	public void insertString(int offset,
			String str,
			AttributeSet attr) throws BadLocationException {
		if (str == null) return ; 
		//	verifica che lunghezza dell'input sia non sia troppo lungo 
		if (getLength() + str.length() > maxLength) return;

		int n = str.length();
		try {
			if (alphaOnly) {
				for (int i=0; i<n; i++) {
					char c= str.charAt(i);
					if ((c < 'A') ||  (c > 'Z'))
						if ((c < 'a') ||  (c > 'z'))
							return;
				}
			}
			// Long.parseLong also accepts a leading sign such as "-5", and it rejects empty text
			// through the NumberFormatException caught below.
			if (numericOnly) {	//genera un Exception se viene inserito un doc non numerico
				Long.parseLong(str);
			}
			
			if(decimal){
				// Characters are checked first, then the document as it would look after the
				// insert is parsed, so a second separator or an overlong part is refused as a
				// whole.
				if(!isDecimal(str))return;
				String insertedString = getText(0, getLength());
				String subStr1 = insertedString.substring(0, offset);
				String subStr2 = insertedString.substring(offset);
				String newStr = subStr1 + str + subStr2;
				ParserDecimal pd = new ParserDecimal(newStr);
				if(!pd.isDecimal())return;
				if(pd.doubleValue()<0)return;				
				if(pd.getNumberIntegerDigits()>maxIntegerDigitLength)return;
				if(pd.getNumberFractionDigits()>maxFractionDigitLength)return;
			}

			// Only the first inserted character is checked; when several characters arrive
			// together, as in a paste, the rest pass unchecked.
			if (naturaTransazione){
				if(str.length()==0) return;
				char c= str.charAt(0);
				if(((c < '1') ||  (c > '9')) && ((c < 'A') ||  (c > 'I')) && ((c < 'a') ||  (c > 'i'))) return;
			}
			
			if (naturaTransazione_ANN_TRIM){
				if(str.length()==0) return;
				char c= str.charAt(0);
				if(((c < 'A') ||  (c > 'I')) && ((c < 'a') ||  (c > 'i'))) return;
			}
			
			
			if (telefono) {
				for (int i=0; i<n; i++) {
					char c= str.charAt(i);
					if((!(((c>='0')&&(c<='9')) ||  (c=='-') ) ) &&  (!((c == '/')  || (c == '\\')))) return;
				}
			}
			if (senzaSpazi) {
				for (int i=0; i<n; i++) {
					char c= str.charAt(i);
					if (  (c==' ') ) return;
				}
			}
			if (modoTrasporto) {
				// Empty text never gets this far, since numericOnly is also set and parseLong has
				// already thrown for it.
				char c= str.charAt(0);
				if(c=='0' || c=='6') return;
			}
			// A separator field refuses only a first character that is a letter, a digit or a dot;
			// any other symbol is let in.
			if(typeSeparator && str.length()!=0){
				char c= str.charAt(0);
				if( ((c >= 'A') && (c <= 'Z'))
						|| ((c >= 'a') && (c <= 'z')) 
						|| ((c >= '0') && (c <= '9'))
						|| (c== '.')) return ;
			}
			super.insertString(offset, str,  attr);
		} catch (NumberFormatException e) {
			//	Il parsing è fallito			
		}
	}

	
	/**
	 * True only for non-empty text made of digits, '.' and ','; the order and number of separators
	 * are left to ParserDecimal.
	 */
	private boolean isDecimal(String s){
		int size = s.length();
		if(size==0)return false;
		char[] out = new char[size] ;
		s.getChars(0, size, out, 0);
		int c = 0;
		while(c<size){
			char cc = out[c];
			switch(cc){
				case '0': case '1':	case '2': 	case '3': case '4': case '5': case '6':	case '7': case '8': case '9':	case '.': case ',':
					break;
				default : 
					return false;
			}
			c++;
		}
		return true;
	}
}
