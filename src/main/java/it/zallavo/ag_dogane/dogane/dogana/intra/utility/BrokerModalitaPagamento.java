/*
 * Forwards payment-mode lookups and code checks to DomainFacadeProxy as named calls, and imports a
 * fixed-column text file of payment modes. The import reads lines through ParserBufferedReader,
 * checks each line's year and date fields and builds one ModalitaPagamentoBean per line. It sends
 * the whole list in one updateModalitaPagamento call only if every line passes. A single eagerly
 * created instance is returned by instance().
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.agenziadogane.intraweb.beans.ModalitaPagamentoBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Vector;

public class BrokerModalitaPagamento extends BrokerCampoRicerca {

	private static BrokerModalitaPagamento broker = new BrokerModalitaPagamento();
	
	private BrokerModalitaPagamento() {}

	public final static BrokerModalitaPagamento instance() {
		 return broker;
	}

	/**
	 * Casts the facade's reply to a Vector and wraps it in MyTableModel, so any other reply type
	 * throws ClassCastException.
	 */
	public TableModelItem getCampoRicercaTableModel(String campoRicerca, String data) {
		final Vector addCampoRicercaTableModel =
		    (Vector)DomainFacadeProxy.executeMethod
		    ( "BrokerModalitaPagamento.getCampoRicercaTableModel()", 
		      "getListaModalitaPagamento", new Class[] { String.class, String.class }, 
		      new Object[] { campoRicerca, data } );
		return new MyTableModel(addCampoRicercaTableModel);
	}
	
	/**
	 * A null Boolean reply throws NullPointerException when it is unboxed.
	 */
	public boolean isCodiceValido(String codice, String dataInizio, String dataFine) {
		return ((Boolean)DomainFacadeProxy.executeMethod
              ( "BrokerModalitaPagamento.isCodiceValido()", 
                "isModalitaPagamentoValida", new Class[] { String.class,
                String.class, String.class }, new Object[] { codice,
                dataInizio, dataFine } )).booleanValue();
	}
    
    public boolean updateModalitaPagamento(File modalitaZip) throws Throwable {
           
		int i = 0, day = 0, month = 0;
        
		boolean flag = false;
		boolean retVal = false;
		 
        
        FileReader fr = null;
        BufferedReader br = null;
        ParserBufferedReader pr = null;
        ArrayList modalitaPagamentoList = new ArrayList();
 
        try {
        
        	fr = new FileReader(modalitaZip);
        	br = new BufferedReader(fr);
        	pr = new ParserBufferedReader(br);
            while (pr.hasNextLine()) {	 
 				ModalitaPagamentoBean modalitaPagamento = new ModalitaPagamentoBean();
 				// Year and start date share the first read argument, 2, so the year check applies
 				// to the leading part of the start-date field.
 				String tempYear = pr.read(2, 4);
 				String tempStartDate = pr.read(2, 8);
 				String tempEndDate = pr.read(10, 8);
 				// An eight-digit value always fits in an int, so parseInt fails only on non-digit
 				// content, and that stops the whole import.
 				try {
 					Integer.parseInt(tempStartDate);
 				} catch (NumberFormatException nfe) {
 					throw new Throwable
                      ("Il file " + modalitaZip.getAbsolutePath() + "\n" + 
                       "contiene caratteri non numerici per la Data Inizio Validità");
 				}
 				try {
 					Integer.parseInt(tempEndDate);
 				} catch (NumberFormatException nfe) {
 					throw new Throwable
                      ("Il file " + modalitaZip.getAbsolutePath() + "\n" + 
                       "contiene caratteri non numerici per la Data Fine Validità");
 				}
 				try {
 					i = Integer.parseInt(tempYear);
 					// A year of 2009 is refused and 2010 passes; this Throwable is not a
 					// NumberFormatException, so the inner catch lets it through.
 					if (i < 2010) throw new Throwable
                       ("Il file " + modalitaZip.getAbsolutePath() + "\n" + 
                        "contiene record riferiti ad un anno non valido (" + i + ")."); 	 						 				
 					// For a start date 20120315, substring(4, 6) is "03", which gives 3, inside
 					// the 1 to 12 range that both dates must meet; a date shorter than six
 					// characters throws StringIndexOutOfBoundsException instead.
 					month = Integer.parseInt(tempStartDate.substring(4, 6));
 					day = Integer.parseInt(tempEndDate.substring(4, 6));
 					if (month < 1 || month > 12) {
 						throw new Throwable
                           ("Il file " + modalitaZip.getAbsolutePath() + "\n" + 
                            "contiene record con data inizio validità non valida (" + tempStartDate + ").");
 					}
 					if (day < 1 || day > 12) {
 						throw new Throwable
                           ("Il file " + modalitaZip.getAbsolutePath() + "\n" + 
                            "contiene record con data fine validità non valida (" + tempEndDate + ").");
 					}
 				} catch (NumberFormatException nfe) {
 					// The dates were already shown to be numeric, so this message blames the year
 					// field.
 					throw new Throwable
                        ("Il file " + modalitaZip.getAbsolutePath() + "\n" + 
                         "contiene un'indicazione errata per il campo Anno");
 				}
				modalitaPagamento.setCodice(pr.read(1, 1).trim());			
 				modalitaPagamento.setDataInizio(tempStartDate);
 				modalitaPagamento.setDataFine(tempEndDate);
 				// The description takes lineLength() - 17 characters from position 18, so on a
 				// 40-character line that is 23 characters.
 				modalitaPagamento.setDescrizione(pr.read(18, pr.lineLength() - 17).trim());
 				modalitaPagamentoList.add(modalitaPagamento);
 				flag = true;
	}

	 // flag stays false only when the file had no lines, so an empty file is refused before the
	 // facade is ever called.
	 if (flag == false) {
		 throw new Throwable("Il file " + modalitaZip.getAbsolutePath() + "\n" + "e' vuoto");
	 }
	 else {
		 retVal = ((Boolean)DomainFacadeProxy.executeMethod
	              ( "BrokerModalitaPagamento.updateModalitaPagamento()", 
	                "updateModalitaPagamento", new Class[] { ArrayList.class }, 
	                new Object[] { modalitaPagamentoList } )).booleanValue();
	}
}

catch(StringIndexOutOfBoundsException sioobe)
        {
         // The exception is logged under this method's name and rethrown unchanged, and so is
         // every other Throwable below, including the validation ones.
         new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("BrokerModalitaPagamento.updateModalitaPagamento()",sioobe);
          throw sioobe;
          }
          catch(Throwable t)
          {
            new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("BrokerModalitaPagamento.updateModalitaPagamento()",t);
             throw t;
          }
          finally
          {
              
              // Each reader is closed only if it was created, so a failure while opening the file
              // skips the later ones.
              if (fr != null)
              {
                  fr.close();
                  fr = null;
              }
              if (br != null)
              {
                  br.close();
                  br = null;
              }
              if (pr != null)
              {
                  pr.close();
                  pr = null;
              }                            
          }
      return retVal;
      }
 }
