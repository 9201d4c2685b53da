/*
 * Inserts one row into numrifutilizzato that pairs a presenter code with a reference number, using
 * a Connection supplied by the caller. The connection is neither opened nor closed here, so the
 * caller owns it.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class NumRifUtilizzatoSQL
{
  private Connection connJdbc = null;  

  private String obbdel = "";
  private String numrif = "";

  public NumRifUtilizzatoSQL(Connection connJdbc,String obbdel,String numrif)
  {
    this.connJdbc = connJdbc;
    this.obbdel   = obbdel;
    this.numrif   = numrif;
  } 
  
  /**
   * Returns -99 in every case; an SQLException is printed rather than thrown.
   */
  public int inserisci()
  {
    int esito = -99;
    
    try
    {
      
      PreparedStatement stmt = connJdbc.prepareStatement("INSERT INTO numrifutilizzato (presentatore,numrif) VALUES  (?,?)"); 

      // Only the presenter code is trimmed; numrif is stored as given.
      stmt.setString(1,obbdel.trim());       
      stmt.setString(2,numrif); 
      
      stmt.execute();
      
      stmt.close();
    } 
    catch (SQLException e) 
    {
      System.out.println("Errore inserisci NumRifUtilizzato ="+e.toString());
    }  
    
    return esito;
  }   
}
