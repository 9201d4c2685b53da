/*
 * Imports statistical value formulas (ValStat) from a ReaderDettagli, one per line, with three
 * semicolon-separated fields: code, name and formula. Lines are padded by format, split by
 * acquisisciValStat and checked by analisiToken. For the formula, analisiToken runs CtrlFormula's
 * formal check and then evaluates it once. The first failing line makes getValStat return null for
 * the whole file.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ValStat;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.CtrlFormula;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;

import java.math.BigDecimal;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

public class ParserImporterValStat {

  private ReaderDettagli parser = null;

  private final char DELIMITATORE = ';';
  
  /**
   * Only its length is used, as the required number of fields per line.
   */
  private String [] proprieta = 
      new String [3];

  public ParserImporterValStat(ReaderDettagli parser) {
    this.parser = parser;
  }

  public Vector getValStat() {
    long tempo0 = System.currentTimeMillis();
		Vector lista = new Vector();
		ValStat valStat = null;
    
    try {
      String riga = null;
			while (parser.hasNextLine()) {
				riga = format(parser.getLine());
				valStat = acquisisciValStat(riga);
				// One bad or blank line discards all records read before it, and no partial list
				// is returned.
				if (valStat == null) {
					return null;
				}
				lista.add(valStat);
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
    // With ';' as delimiter, "A;;X" becomes "A; ;X", so an empty name still occupies the second
    // position.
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

  private ValStat acquisisciValStat(String riga) throws Exception {
		ValStat valStat = new ValStat();
    StringTokenizer st = new StringTokenizer(riga,String.valueOf(DELIMITATORE));
    String elemento = "";
    int i = 0;
    boolean errore = false;
    // Fields after the third are ignored; the loop ends at the first rejected field.
    while (st.hasMoreTokens() && i < proprieta.length && !errore) {
      elemento = st.nextToken().trim();
      errore = analisiToken(elemento,i,valStat);
      if (!errore) {
        i++;
      }
    }
    
    if (errore) {
      return null;
    }
    // A line with only two fields leaves i at 2 and is rejected here.
    if (i != proprieta.length) {
      MsgView.error("Formato del file di import errato.\n" + 
      		"Sono richieste " + proprieta.length + " proprieta.");
      return null;
    }

		return valStat;
  }

	/**
	 * Checks the field at position i and stores it in valStat, returning true after an error
	 * message: code required, up to 3 characters, no spaces; name up to 25 characters; formula
	 * required, up to 25 characters and computable.
	 */
	private boolean analisiToken(String elemento, int i, ValStat valStat) {
    if (i == 0) {
      if (elemento.equals("")) {
				MsgView.error("Formato del file di import errato.\n" + 
						"Codice formula valore statistico obbligatorio.");
				return true;
      }
			if (elemento.length() > 3) {
				MsgView
						.error("Formato del file di import errato.\n" + 
								"Per codice formula valore statistico " +
								"sono richiesti max caratteri 3.");
				return true;
			}
			if (elemento.indexOf(" ") != -1) {
				MsgView
						.error("Formato del file di import errato.\n" + 
								"Codice formula valore statistico non puo' contenere spazi.");
				return true;
			}
			valStat.setCodice(elemento.toUpperCase());
		} else if (i == 1) {
			if (elemento.length() > 25) {
				MsgView
						.error("Formato del file di import errato.\n" +
								"Per denominazione formula valore statistico " +
								"sono richiesti max caratteri 25.");
				return true;
			}
			valStat.setDenominazione(elemento.toUpperCase());
		} else if (i == 2) {
			if (elemento.equals("")) {
				MsgView.error("Formato del file di import errato.\n" +
						"Formula valore statistico obbligatorio.");
				return true;
			}
			if (elemento.length() > 25) {
				MsgView.error("Formato del file di import errato.\n" + 
						"Per la formula del valore statistico " +
						"sono richiesti max caratteri 25.");
				return true;
			}
			// Every operand given to CtrlFormula is 1, so evaluating only tests that the formula
			// can be computed, and its result is not kept.
			CtrlFormula ctrlFormula = new CtrlFormula(new BigDecimal("1"), new BigDecimal("1"), 
																								new BigDecimal("1"), 
																								new BigDecimal("1"), 
																								new BigDecimal("1"));
			// contrFormale returns an error text or null, and any text is shown exactly as
			// returned.
			String errore = ctrlFormula.contrFormale(elemento);
			if (errore != null) {
				MsgView.error(errore);
				return true;
			}
			// The Stack from trasfInNP is evaluated by valutaExp; any exception it throws is
			// reported by its message and rejects the field.
			Stack stkNotPol = ctrlFormula.trasfInNP(elemento);
				try {
					ctrlFormula.valutaExp(stkNotPol);
				} catch(Exception e) {
					MsgView.error(e.getMessage());
					return true;
				}
				// Stored with every '.' replaced by ',', so "1.5" is saved as "1,5".
				valStat.setValore(elemento.replace('.', ','));
		}
		return false;
	}
	
}
