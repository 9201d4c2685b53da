/*
 * Imports exchange rates (Cambio) from a ReaderDettagli whose lines hold three semicolon-separated
 * fields: code, name and value. Each line is padded by format, then tokenized by acquisisciTasso,
 * which lets analisiToken check and store each field. The first invalid line makes getTassi return
 * null for the whole file, after its error message has been shown.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Cambio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;

import java.util.StringTokenizer;
import java.util.Vector;

public class ParserImporterTassi {

  /**
   * Read to its end by getTassi, one rate per line.
   */
  private ReaderDettagli parser = null;

  private final char DELIMITATORE = ';';
  
  /**
   * Only its length is used, as the required number of fields per line.
   */
  private String [] proprieta = 
      new String [3];

  public ParserImporterTassi(ReaderDettagli parser) {
    this.parser = parser;
  }

  public Vector getTassi() {
    long tempo0 = System.currentTimeMillis();
		Vector lista = new Vector();
		Cambio tasso = null;
    
    try {
      String riga = null;
			// A blank line yields no tokens, fails the three-field check and so also aborts the
			// import.
			while (parser.hasNextLine()) {
				riga = format(parser.getLine());
				tasso = acquisisciTasso(riga);
				// No partial list is returned: one bad line discards every rate read before it.
				if (tasso == null) {
					return null;
				}
				lista.add(tasso);
			}
    } catch (Exception e) {
      e.printStackTrace();
      MsgView.error("Formato del file di import errato.");
      return null;
    }
    
    long tempo = System.currentTimeMillis() - tempo0;
    
    System.out.println("Tempo impiegato per l'import : " + tempo);
    
    return lista;
  }
  
  // Inserisce uno spazio tra delimitatori consecutivi e agli estremi della riga,
  // cosi' che il tokenizer non salti i campi vuoti
  private String format(String buffer) {
    Character car = new Character(DELIMITATORE);
    if (buffer.startsWith(car.toString())) {
      buffer = " " + buffer;
    }
    String stringaValidita = car.toString() + car.toString();
    // With ';' as delimiter, "USD;;2" becomes "USD; ;2", so the empty name is still the second
    // token and the value the third.
    for (int i = buffer.indexOf(stringaValidita); i != -1; i = buffer
        .indexOf(stringaValidita)) {
      buffer = buffer.substring(0, i + 1) + " "
          + buffer.substring(i + stringaValidita.length() - 1);
    }
    if (buffer.endsWith(car.toString())) {
      buffer = buffer + " ";
    }
    return buffer;
  }

  private Cambio acquisisciTasso(String riga) throws Exception {
		Cambio tasso = new Cambio();
    StringTokenizer st = new StringTokenizer(riga,String.valueOf(DELIMITATORE));
    String elemento = "";
    int i = 0;
    boolean errore = false;
    // Fields after the third are not read; the loop ends at the first rejected field.
    while (st.hasMoreTokens() && i < proprieta.length && !errore) {
      elemento = st.nextToken().trim();
      errore = analisiToken(elemento,i,tasso);
      if (!errore) {
        i++;
      }
    }
    
    if (errore) {
      return null;
    }
    // i counts accepted fields, so a line like "USD;DOLLAR" stops at 2 and is rejected here.
    if (i != proprieta.length) {
      MsgView.error("Formato del file di import errato.\n" + 
      		"Sono richieste " + proprieta.length + " proprieta.");
      return null;
    }

		return tasso;
  }

	/**
	 * Checks the field at position i and stores it in tasso, returning true after an error message
	 * when it fails: the code is required, up to 3 characters, not 999 and without spaces; the
	 * name may be empty, up to 25 characters; the value is a required decimal.
	 */
	private boolean analisiToken(String elemento, int i, Cambio tasso) {
    if (i == 0) {
      if (elemento.equals("")) {
				MsgView.error("Formato del file di import errato.\n" + 
						"Codice tasso di cambio obbligatorio.");
				return true;
      }
			if (elemento.length() > 3) {
				MsgView
						.error("Formato del file di import errato.\n" + 
								"Per codice tasso di cambio sono " +
								"richiesti max caratteri 3.");
				return true;
			}
      // Code 999 is refused because, as the message states, it is reserved for the variable
      // exchange rate.
      if (elemento.equalsIgnoreCase("999")) {
				MsgView
						.error("Formato del file di import errato.\nCodice tasso" +
								" di cambio 999 riservato al tasso di cambio variabile.");
				return true;
			}
			if (elemento.indexOf(" ") != -1) {
				MsgView
						.error("Formato del file di import errato.\n" + 
								"Codice tasso di cambio non puo' contenere spazi.");
				return true;
			}
			// Stored uppercase, so "usd" and "USD" give the same code.
			tasso.setCodice(elemento.toUpperCase());
		} else if (i == 1) {
			if (elemento.length() > 25) {
				MsgView
						.error("Formato del file di import errato.\n" +
								"Per denominazione tasso di cambio sono " +
								"richiesti max caratteri 25.");
				return true;
			}
			tasso.setDenominazione(elemento.toUpperCase());
		} else if (i == 2) {
			if (elemento.equals("")) {
				MsgView.error("Formato del file di import errato.\n" +
						"Valore tasso di cambio obbligatorio.");
				return true;
			}
			// Length is checked on the raw text before any parsing, so an overlong value is
			// refused here before the digit limits apply.
			if (elemento.length() > 15) {
				MsgView.error("Formato del file di import errato.\n" + 
						"Per il valore tasso di cambio sono richiesti " +
						"max caratteri 15.");
				return true;
			}
			ParserDecimal parser = new ParserDecimal(elemento);
			// Text made only of the decimal separator is refused even when ParserDecimal reports
			// it as decimal.
			if (!parser.isDecimal() || elemento.equals(parser.getDecimalSeparator())) {
				MsgView.error("Formato del file di import errato.\n" + 
						"Il valore tasso di cambio deve essere un numero decimale " +
						"(carattere separatore " + parser.getDecimalSeparator() + ").");
				return true;
			}
			// A rate equal to zero after parsing, such as "0", is refused.
			if (parser.doubleValue() == 0) {
        MsgView.error("Formato del file di import errato.\n" + 
            "Il valore tasso di cambio deve essere un numero decimale diverso da zero.");
				return true;
			}
			// A value with nine integer digits fails, as does one with seven fractional digits.
			if (parser.getNumberIntegerDigits() > 8 ||
					parser.getNumberFractionDigits() > 6) {
				MsgView.error("Formato del file di import errato.\n" + 
						"Il valore tasso di cambio deve essere un numero decimale con " +
						"max 8 caratteri interi e max 6 caratteri decimali.");
				return true;
			}
			// The conversion is given 6, the same bound as the fractional-digit limit checked
			// above.
			tasso.setValore(parser.toBigDecimal(6));
		}
		return false;
	}
	
}
