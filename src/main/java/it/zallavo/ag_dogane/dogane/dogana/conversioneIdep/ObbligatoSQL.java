/*
 * Collects the Declarant codes of the Declarants rows where TPDdetails is 0, through a Connessione
 * built from the three constructor strings. Results are trimmed and kept in query order.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class ObbligatoSQL
{    
  private String ndb = "";
  private String udb = "";
  private String pdb = "";  
    
  private Connessione myConn    = null;
  private Connection conn       = null;
  private Statement stmt        = null;
  private ResultSet rs          = null;
  
  private Vector obbligato = null;  
  
  public ObbligatoSQL(String ndb,String udb,String pdb)
  {
    this.ndb = ndb;
    this.udb = udb;
    this.pdb = pdb; 
  }  
  
  /**
   * Always returns a new Vector, never null. After an SQLException it holds only the rows read so
   * far, which may be none.
   */
  public Vector getVettoreObbligato()
  {
    obbligato = new Vector(0);
    
    try
    {
      String sq2 = "";
      myConn = new Connessione(ndb,udb,pdb);
      conn    = myConn.getConnessione();
      stmt    = conn.createStatement();
      
      // I controlli si basano sul valore 0 di TPDdetails
      sq2 = "SELECT Declarant FROM Declarants "+
            "WHERE  TPDdetails=0 "+
            "AND Declarant<>''";
      
      rs = stmt.executeQuery(sq2);

      while (rs.next())
      {
        String valore = rs.getString("Declarant").trim();
        
        obbligato.addElement(valore);
      };

      stmt.close();
      conn.close();       
      
    }
    catch (SQLException e)
    {
      System.out.println("Errore SQL getVettoreObbligato()="+e.getMessage());
    }
    
    return obbligato;
  }
  
}
