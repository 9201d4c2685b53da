/*
 * Gives access to combined-nomenclature data: table models and the year and code checks forward
 * named calls through DomainFacadeProxy. updateNomenclature imports a text file into
 * NomenclaturaCombinataBean records and sends them in one updateNomenclature call. The inner
 * MyTableModel shows rows, which must be Nomenclatura holders, as a code column and a Si/No
 * supplementary-unit column. One eagerly created instance is returned by getIstance().
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.agenziadogane.intraweb.beans.NomenclaturaCombinataBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class BrokerNomenclature {
  
  
  private static final BrokerNomenclature broker = new BrokerNomenclature();
  /**
   * A code equal to this constant is accepted by isCodValid whatever the facade answers.
   */
  private static final String NOMENCLATURA_UNIVERSALE = "99500000";   
  
  private BrokerNomenclature()
  {   
  }

  public static BrokerNomenclature getIstance()
  {
      return broker;
  }
 
  public TableModelItem getTableModel(String anno)
  {
      // The year string is parsed before any call, so a non-numeric year throws
      // NumberFormatException. The returned Vector must hold Nomenclatura objects, since
      // MyTableModel.getValueAt casts each row.
      Object[]  args       = new Object[]{new Integer(Integer.parseInt(anno))};
      Class[]   parameters = new Class[]{Integer.class};
      
      Vector nomenclature = (Vector)DomainFacadeProxy.executeMethod
      (
          "BrokerNomenclature.getTableModel",
          "getNomenclature",
          parameters,
          args
      );
      
      
      return new MyTableModel(nomenclature);

  }

  public TableModelItem getTableModel()
  {
      // Gives an empty model with the same two column headers and no rows.
      return new MyTableModel();
  }
  
  
  public boolean isYearPresent(int anno)
  {
      Boolean result;

      Object[]  args       = new Object[]{new Integer(anno)};
      Class[]   parameters = new Class[]{Integer.class};
      
      result = (Boolean)DomainFacadeProxy.executeMethod
      (
          "BrokerNomenclature.isYearPresent",
          "isYearPresent",
          parameters,
          args
      );
     
      // A null reply from the facade throws NullPointerException here.
      return result.booleanValue();
  }

  
  
  public boolean isCodValid(int anno, String codice)
  {
      System.out.println("metodo isCodValid in BrokerNomenclature");  
      Boolean result;

      Object[]  args       = new Object[]{new Integer(anno), codice};
      Class[]   parameters = new Class[]{Integer.class, String.class};   
      
      result = (Boolean)DomainFacadeProxy.executeMethod
      (
          "BrokerNomenclature.isCodValid",
          "isCodValidDBNomenclature",
          parameters,
          args
      );
      
      boolean flag;
    
      // The facade has already been queried even for the universal code, and its result is read
      // only when codice differs. A null codice throws NullPointerException at this equals call.
      if(codice.equals(NOMENCLATURA_UNIVERSALE))
      {
          flag = true;
      }
      else
      {
          flag = result.booleanValue();
      }
      
      return flag;
  }
  
  
  public boolean hasUnitaSupplementare(int anno, String codice)
  {
      Boolean result;

      Object[]  args       = new Object[]{new Integer(anno), codice};
      Class[]   parameters = new Class[]{Integer.class, String.class};
      
      result = (Boolean)DomainFacadeProxy.executeMethod
      (
          "BrokerNomenclature.hasUnitaSupplementare",
          "hasUnitaSupplementareDBNomenclature",
          parameters,
          args
      );
     
      // Follows the same pattern as isYearPresent, so a null reply also throws
      // NullPointerException.
      return result.booleanValue();
  }
  
    /**
     * Reads the whole file into memory before sending anything. A file with no digit-led line, or
     * with no record lines after the year line, is rejected with the empty-file Throwable.
     */
    public boolean updateNomenclature(File nomenclatureZip) throws Throwable
    {
        int             i       = 0;
        boolean         flag    = false;
        boolean         retVal  = false;
        FileReader      fr      = null;
        BufferedReader  br      = null;
        ParserBufferedReader pr = null;

        ArrayList nomenclatureList = new ArrayList();
         
        try
        {

        	fr  = new FileReader(nomenclatureZip);
        	br  = new BufferedReader(fr);
            pr  = new ParserBufferedReader(br);
            
            {
            
                char chTemp;

                boolean flagTemp = true;

                // skip lines until the first one starting with a digit
                while (flagTemp && pr.hasNextLine())
                {
                    chTemp  = pr.readChar();
                    if (chTemp >= '0' && chTemp <= '9')
                    {
                        flagTemp = false;
                    }
                }
                // The first digit-led line gives the year from its first four characters, and that
                // year is used for every record. A non-numeric year there throws
                // NumberFormatException, which is logged and rethrown below.
                if (!flagTemp)
                {
                
                int anno = Integer.parseInt(pr.read(1, 4));               
                 
                while (pr.hasNextLine())
                {
                    chTemp  = pr.readChar(); 
                    // Later lines become records only when they also start with a digit; other
                    // lines are skipped without error.
                    if (chTemp >= '0' && chTemp <= '9')
                    {
                        NomenclaturaCombinataBean nomenclatura  = new NomenclaturaCombinataBean();                    
                        nomenclatura.setAnno(anno);
                        nomenclatura.setCodice((pr.read(1, 8)).trim());                      
                        
                        // The character at position 11 sets the flag: '0' gives false, and
                        // anything else, even a blank, gives true.
                        if(pr.readChar(11)=='0')
                            nomenclatura.setFlagUnitaSupplementare(false);
                        else
                            nomenclatura.setFlagUnitaSupplementare(true);
                                                
                        nomenclatureList.add(nomenclatura);
                        flag = true;
 					}
  				}
 			}
        }
        // flag is set only once a record is added, so the facade only ever receives a non-empty
        // list, and its Boolean reply is returned.
        if (flag == false) {
             throw new Throwable("Il file " + nomenclatureZip.getAbsolutePath() + "\n" + "e' vuoto");
         } else {
             retVal  = ((Boolean)DomainFacadeProxy.executeMethod
            	      ( "BrokerNomenclature.updateNomenclature()", 
            	        "updateNomenclature", new Class[] { ArrayList.class }, 
            	        new Object[] { nomenclatureList } )).booleanValue();
          }

		 }

		catch(Throwable t)
          {
            // Every failure, including parse errors and the empty-file Throwable, is logged under
            // this method's name and rethrown unchanged.
            new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("BrokerNomenclature.updateNomenclature()",t);
             throw t;
          }
          finally
          {
              // Each reader is closed only if it was created.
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

    /**
     * Uses the dataVector and columnIdentifiers fields inherited from TableModelItem; both
     * constructors add the same two headers.
     */
    protected class MyTableModel extends TableModelItem
    {
        public MyTableModel()
        {
            dataVector         = new Vector();
            columnIdentifiers.add("Codice");
            columnIdentifiers.add("Unita Supplementare");
        }
        
        public MyTableModel(Vector nom)
        {
            // Stores the given Vector as the rows without copying it.
            dataVector = nom;
            columnIdentifiers.add("Codice");
            columnIdentifiers.add("Unita Supplementare");
        }
        
        public Object getValueAt (int rowIndex, int columnIndex)
        {
            // A row that is not a Nomenclatura throws ClassCastException here.
            Nomenclatura nomenclatura = (Nomenclatura)dataVector.elementAt(rowIndex);
            
            // Column 0 gives the code, column 1 turns the boolean into "Si" or "No", and any other
            // column index falls through to an empty string.
            switch (columnIndex)
            {
                case 0:
                    return nomenclatura.getCodice();
                case 1:
                    if(nomenclatura.getUnitaSupplementare())
                        return "Si";
                    else
                        return "No";

            }
            return "";
        }
    }
    
  /*Classe di Appoggio per i dati relativi alle Nomenclature  */
  public static class Nomenclatura implements Serializable
  {
      /**
       * These fields are set only by the constructor. anno is kept but not shown by MyTableModel,
       * and toString returns only the code.
       */
      private int       anno;
      private String    codice;
      private boolean   unitaSupplementare;

      public Nomenclatura(int anno, String codice, boolean unitaSupplementare)
      {
          this.anno = anno;
          this.codice = codice;
          this.unitaSupplementare = unitaSupplementare;
      }
      
      public String toString()
      {
          return codice;
      }
      
      public int getAnno()
      {
          return anno;
      }

      public String getCodice()
      {
          return codice;
      }

      public boolean getUnitaSupplementare()
      {
          return unitaSupplementare;
      }
      
  }
}
