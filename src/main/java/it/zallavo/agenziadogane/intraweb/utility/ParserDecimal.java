/*
 * Parses a decimal string with the Italian number format, where the comma is the decimal
 * separator, after turning every dot into a comma. The constructor does all the parsing, and the
 * other methods only read its results. The digit counts come from the trimmed original text, which
 * stays empty for blank input, while the parsed text becomes "0".
 */
package it.zallavo.agenziadogane.intraweb.utility;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

public class ParserDecimal{
	  private NumberFormat nf = NumberFormat.getInstance(Locale.ITALY);
	  private String sValore = "";
	  private String sOriginalValore = "";
	  private ParsePosition pp = new ParsePosition(0);
	  private Number nValore ;
	  private String sDecimalSeparator = "";

	  protected ParserDecimal(){
	      sDecimalSeparator = String.valueOf(((DecimalFormat)nf).getDecimalFormatSymbols().getDecimalSeparator());
	  }

	  public ParserDecimal(String sValore){
	     
	      sDecimalSeparator = String.valueOf(((DecimalFormat)nf).getDecimalFormatSymbols().getDecimalSeparator());

	      if (sValore != null && !sValore.trim().equals("")){
		      	this.sValore = sValore.trim().replace('.',',');
		      	this.sOriginalValore = sValore.trim().replace('.',',');
	        	
	        }else{
	        	this.sValore = "0";
	        	this.sOriginalValore = "";
	        }
	
	      // A trailing separator gets a zero appended, so "3," is parsed as "3,0" and counts as
	      // fully consumed.
	      if (this.sValore.lastIndexOf(sDecimalSeparator) == this.sValore.length()-1){
             this.sValore = this.sValore + "0";
	      }

	      // With grouping off and dots already changed to commas, "1.234,5" becomes "1,234,5".
	      // Parsing then stops at the second comma, so isDecimal is false.
	      nf.setGroupingUsed(false);
	      nValore = nf.parse(this.sValore, pp);
	  }

	  public boolean isDecimal(){
	      // True only when no error was recorded and the parse reached the end of the text.
	      if ((pp.getErrorIndex() == -1) && (pp.getIndex() == sValore.length())){
		      return true;
	      }
	      return false;
	  }

	  public Number toNumber(){
	      return nValore;
	  }

	  public String getDecimalSeparator(){
	      return sDecimalSeparator;
	  }

	  public int getNumberIntegerDigits(){
	      int p = sOriginalValore.indexOf(sDecimalSeparator);
	      if (p == -1)return sOriginalValore.length();
	      return p;
	  }

	  public int getNumberFractionDigits(){
	  
	 	  // Counts the characters after the first separator: "12,5" gives 4-2-1 = 1, "12," gives
	 	  // 0, and "12" gives 0.
	 	  if( getNumberIntegerDigits() == sOriginalValore.length()){
	  			
	  			return 0;
	  	
	  	  }else{
	  	
	  		return sOriginalValore.length()- getNumberIntegerDigits()-1;
	  	}
	  	
	  }
	  
 	  public double doubleValue(){
	      return nValore.doubleValue();
	  }
	  

	  /**
	   * 
	   * @param maxFractionDigits Numero di cifre decimali da prendere nel campo
	   * @return il valore come BigDecimal, con al piu' maxFractionDigits cifre decimali
	   */
	  public BigDecimal toBigDecimal(int maxFractionDigits){ 
			
		  	// "12,50" parses to the Double 12.5, so the result has scale 1 and is not padded up to
		  	// maxFractionDigits.
		  	BigDecimal valore = new BigDecimal(nValore.toString().replace(',','.')); 
			
			if (valore.scale() > maxFractionDigits){
		
		        // The digits being dropped are rounded half up to maxFractionDigits decimals.
		        valore = valore.setScale(maxFractionDigits, RoundingMode.HALF_UP);
		        
			}

			return valore;
				
		}

	}
