/*
 * Serves lists of countries from the PAESECEE and PAESEEXTRACEE tables of the service database and
 * checks country codes against them. Each list is loaded on first use into a Vector field and kept
 * for the life of the object. A failed load leaves the field null, so validation answers false and
 * the next call tries to load again. vectPaesi and vectPaesiSenzaItalia are built from the two
 * base lists, which is why loads and updates also clear them. The update methods replace a whole
 * table inside one multi-statement transaction, then clear the affected caches so the next getter
 * reloads from the database.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Paese;
import it.zallavo.agenziadogane.intraweb.beans.PaeseBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class DBPaesiBrokerPaesi extends DB {
  /**
   * Each cache field is null until first built and again after a failed load or an update. Every
   * list begins with a blank placeholder entry.
   */
  private Vector vectPaesi;
  private Vector vectPaesiCEE;
  private Vector vectPaesiExtraCEE;
  /**
   * Holds the PAESECEE rows except the one whose CODICE is "IT".
   */
  private Vector vectPaesiCEESenzaItalia;
  private Vector vectPaesiSenzaItalia;

 
  public DBPaesiBrokerPaesi ()
  {
    super ();
    vectPaesi=null;
    vectPaesiCEE = null;
    vectPaesiExtraCEE = null;
    vectPaesiCEESenzaItalia = null;
    vectPaesiSenzaItalia = null;
  }
  // =======================================================
  // Gestione dei paesi della U.E.
  // =======================================================
  
  /**
  * Verifica la presenza di un codice di un paese CEE in archivio.
  *
  * @param cod codice del paese da ricercare (due caratteri)
  *
  */
  public boolean isValidPaeseCEE (String cod)
  {
    if (cod == null)
      return false;
    // Loads the list on first use. If loading fails the field is null again and the code is
    // reported as not valid.
    if (vectPaesiCEE == null)
      refreshPaesiCEE ();
    if (vectPaesiCEE == null)
      return false;
    // A linear scan that ignores case, so "fr" matches a stored "FR". The leading placeholder has
    // a two-space code, so it matches only a cod of two spaces.
    Enumeration e = vectPaesiCEE.elements ();
    while (e.hasMoreElements ()) {
      Paese paese = (Paese) e.nextElement ();
      if (paese.getCod ().compareToIgnoreCase(cod) == 0)
        return true;
    }
    return false;
  }
  
  /** Restituisce un Vector contenete i paesi della Comunita' Europea. 
   */
  public Vector getPaesiCEE ()
  {
    // Returns the cached Vector itself, headed by the blank placeholder, or null if loading
    // failed.
    if (vectPaesiCEE == null)
      refreshPaesiCEE ();
    return vectPaesiCEE;
  }
  
  /** Restituisce un Vector contenete i paesi della Comunita' Europea esclusa l'Italia. 
   */
  public Vector getPaesiCEESenzaItalia ()
  {
    if (vectPaesiCEESenzaItalia == null) 
      refreshVectPaesiCEESenzaItalia ();
    return vectPaesiCEESenzaItalia;
  }
    
   /**
    * Loads PAESECEE ordered by CODICE into a new list headed by a blank entry, skipping the row
    * whose code is "IT". On SQLException it closes the select with the error and sets both this
    * list and vectPaesi to null, so later calls reload. A null CODICE would throw
    * NullPointerException at equals, which is not caught here.
    */
   private void refreshVectPaesiCEESenzaItalia () 
    {
        vectPaesiCEESenzaItalia = new Vector();
        // This blank entry stays at index 0, ahead of the database rows.
        Paese paese = new Paese ("  ", "", "", "", "");
        vectPaesiCEESenzaItalia.add (paese);
        try {
            setPreparedStatement ("select CODICE, DENOMINAZIONE, DATAINIZIO, DATAFINE, DATAINGRESSO " +
                "from PAESECEE order by CODICE", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
            ResultSet rs = execute ();
            if (rs != null) {
                while (rs.next()) {
                    
                    String codice=rs.getString ("CODICE");
                    //elimino il codice dell'Italia dalla lista dei paesi CEE
                    if(!codice.equals("IT")){
                        paese = new Paese (codice, rs.getString ("DENOMINAZIONE") ,
                                                                          rs.getString ("DATAINIZIO"), rs.getString ("DATAFINE") , 
                                                                          rs.getString ("DATAINGRESSO"));
                        vectPaesiCEESenzaItalia.add (paese);   
                    }
                }
            }
            endSelect ();
        } catch (SQLException e) {
             endSelect (e);
            vectPaesiCEESenzaItalia = null;
            vectPaesi = null;
        }
    }  
   
    /**
     * Same load as the method above but with no filtering, stored in vectPaesiCEE. On failure it
     * sets vectPaesiCEE and vectPaesi to null.
     */
    private void refreshPaesiCEE () 
    {
        vectPaesiCEE = new Vector();
        Paese paese = new Paese ("  ", "", "", "", "");
        vectPaesiCEE.add (paese);
        try {
            setPreparedStatement ("select CODICE, DENOMINAZIONE, DATAINIZIO, DATAFINE, DATAINGRESSO " +
                "from PAESECEE order by CODICE", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
            ResultSet rs = execute ();
            if (rs != null) {
                while (rs.next()) {
                    paese = new Paese (rs.getString ("CODICE"), rs.getString ("DENOMINAZIONE") ,
                                                                      rs.getString ("DATAINIZIO"), rs.getString ("DATAFINE") , 
                                                                      rs.getString ("DATAINGRESSO"));
                    vectPaesiCEE.add (paese);
                }
            }
            endSelect ();
        } catch (SQLException e) {
             endSelect (e);
            vectPaesiCEE = null;
            vectPaesi = null;
        }
    } 
        
    /**
     * Replaces PAESECEE with the given PaeseBean list inside the transaction opened by
     * setMultiTransaction. It deletes all rows, inserts each bean in list order, then calls
     * multiCommit. An SQLException or StringIndexOutOfBoundsException rolls the transaction back.
     * The four cached lists that contain these rows are cleared in every case. The result is the
     * negation of the inherited error flag.
     */
    public boolean updatePaesiCEE (ArrayList vectPaesiUpdated) throws IOException {
        PaeseBean paese;
        try {
           
            setMultiTransaction(Costanti.CONNESSIONE_DATABASE_SERVIZIO);
            setPreparedStatement ("DELETE FROM paesecee", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
            execute ();
            for (int i = 0, n = vectPaesiUpdated.size (); i < n; i++) {
                paese = (PaeseBean) vectPaesiUpdated.get (i);
                // The INSERT names no columns, so the five bound values must follow the table's
                // column order.
                setPreparedStatement ("INSERT INTO paesecee VALUES (?,?,?,?,?)", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
                prepStmt.setString (1, paese.getCodicePaeseIntra());
                prepStmt.setString (2, paese.getDenominazione());
                prepStmt.setString (3, paese.getDataInizioValidita());
                prepStmt.setString (4, paese.getDataFineValidita());
                prepStmt.setString (5, paese.getEntrataCee());
                execute();
            }
            multiCommit();
        } catch (SQLException sq) {
            rollbackWork (sq);
        } catch (StringIndexOutOfBoundsException e) {
            // The index exception is wrapped in an SQLException only so that rollbackWork can
            // receive it.
            rollbackWork (new SQLException());
        }
        // Forza il ricaricamento dei paesi alla successiva request
        vectPaesiCEE = null;
        vectPaesiCEESenzaItalia = null;
        vectPaesi = null;
        vectPaesiSenzaItalia = null;
        return !isError();
    }
   
  // =======================================================
  // Gestione dei paesi extra U.E.
  // =======================================================

  /**
  * Verifica la presenza di un codice di un paese extra CEE in archivio.
  *
  * @param cod codice del paese da ricercare (due caratteri)
  *
  */
  public boolean isValidPaeseExtraCEE (String cod)
  {
    if (cod == null)
      return false;
    if (vectPaesiExtraCEE == null)
      refreshPaesiExtraCEE ();
    if (vectPaesiExtraCEE == null)
      return false;
    Enumeration e = vectPaesiExtraCEE.elements ();
    while (e.hasMoreElements ()) {
      Paese paese = (Paese) e.nextElement ();
      if (paese.getCod ().compareToIgnoreCase(cod) == 0)
        return true;
    }
    return false;
  }
  
  /** Restituisce un Vector contenete i paesi esterni alla Comunita' Europea. 
   */
  public Vector getPaesiExtraCEE ()
  {
    if (vectPaesiExtraCEE == null)
      refreshPaesiExtraCEE ();
    return vectPaesiExtraCEE;
  }
 
  /**
   * Loads PAESEEXTRACEE ordered by CODICE into a new list headed by a blank four-field entry. On
   * failure it sets both this list and vectPaesi to null.
   */
  private void refreshPaesiExtraCEE () 
  {
    vectPaesiExtraCEE = new Vector();
    Paese paese = new Paese ("  ", "", "", "");
    vectPaesiExtraCEE.add (paese);
    try {
      setPreparedStatement ("select CODICE, DENOMINAZIONE, DATAINIZIO, DATAFINE " + 
                            "from PAESEEXTRACEE order by CODICE", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
      ResultSet rs = execute ();
      if (rs != null) {
        while (rs.next()) {
          paese = new Paese (rs.getString ("CODICE"), rs.getString ("DENOMINAZIONE"), 
                                          rs.getString ("DATAINIZIO"), rs.getString ("DATAFINE"));
          vectPaesiExtraCEE.add (paese);  
        }
      }
      endSelect ();
    } catch (SQLException e) {
      endSelect (e);
      vectPaesiExtraCEE = null;
      vectPaesi = null;
    }
  }
     
  /**
   * Same replace-all as updatePaesiCEE, for the four-column non-EU table. It clears
   * vectPaesiExtraCEE and both combined lists but leaves the CEE-only caches untouched, since
   * those hold none of these rows.
   */
  public boolean updatePaesiExtraCEE (ArrayList vectPaesiUpdated) throws IOException {
    PaeseBean paese;
    try {
      
      setMultiTransaction(Costanti.CONNESSIONE_DATABASE_SERVIZIO);
      setPreparedStatement ("DELETE FROM paeseextracee", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
      execute ();
      for (int i = 0, n = vectPaesiUpdated.size (); i < n; i++) {
        paese = (PaeseBean) vectPaesiUpdated.get (i);
        setPreparedStatement ("INSERT INTO paeseextracee VALUES (?,?,?,?)", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
        prepStmt.setString (1, paese.getCodicePaeseIntra());
        prepStmt.setString (2, paese.getDenominazione());
        prepStmt.setString (3, paese.getDataInizioValidita());
        prepStmt.setString (4, paese.getDataFineValidita());
        execute();
      }
      multiCommit();
    } catch (SQLException sq) {
      rollbackWork (sq);
    } catch (StringIndexOutOfBoundsException e) {
      rollbackWork (new SQLException(e.getMessage()));
    }
    // Forza il ricaricamento dei paesi alla successiva request
    vectPaesiExtraCEE = null;
    vectPaesi = null;
    vectPaesiSenzaItalia = null;
    return !isError();
  }
  
  // =======================================================
  // Gestione dei paesi (UE + extra UE)
  // =======================================================
  
  /**
   * Verifica la presenza di un codice di un paese in archivio.
   * Discrimina anche i paesi che non sono piu' validi nell'anno indicato.
   * In caso di anno nullo la verifica è limitata al codice del paese.
   *
   * @param cod  codice del paese da ricercare (due caratteri)
   * @param anno anno di analisi
   */
  public boolean isValidPaese (String cod, int anno)
  {
    boolean trovato = false;
    boolean da_cercare = true;
    if (cod == null)
      return false;
    if (vectPaesi == null)
      refreshPaesi ();
    if (vectPaesi == null)
      return false;
    // Every entry with a matching code is checked. A match outside its inclusive year range resets
    // trovato and the scan continues, so a later entry with the same code and a covering range
    // still yields true. An anno of 0 accepts the first code match.
    Enumeration e = vectPaesi.elements ();
    while (e.hasMoreElements() && da_cercare ) {
      Paese paese = (Paese) e.nextElement ();
      if (paese.getCod ().compareToIgnoreCase(cod) == 0) {
        trovato = true;
        if (anno == 0  || ( anno <= paese.getAnnoFine() && anno >= paese.getAnnoInizio()) )
        {
          da_cercare = false;
        } else {
          trovato = false;
        }
      }
    }
    return trovato;
  }
   
  /**
  * isValidPaese: restituisce true se il paese è valido al mese + anno presentazione
  *
  * @param cod codice del paese da ricercare
  * @param anno_pres anno di presentazione
  * @param mese_pres mese di presentazione
  */
  public boolean isValidPaese (String cod, int anno_pres, int mese_pres)
  {
    boolean trovato = false;
    boolean da_cercare = true;
    if (cod == null)
    return false;
    if (vectPaesi == null)
      refreshPaesi ();
    if (vectPaesi == null)
      return false;
    Enumeration e = vectPaesi.elements ();
    while (e.hasMoreElements() && da_cercare ) {
      Paese paese = (Paese) e.nextElement ();
      if (paese.getCod ().compareToIgnoreCase(cod) == 0)
      {
        // Builds an integer of the year followed by a two-digit month: mese_pres 3 becomes "03"
        // and is appended to anno_pres. The padding keeps months in numeric order when the
        // integers are compared.
        String mese="" +mese_pres;
        if(mese.length()==1)
          mese = "0" + mese;
        int AnnoMese_pres = Integer.parseInt ( anno_pres + mese);
        //discriminazione su base mensile
        int DataInizio = Integer.parseInt (paese.getInizioNF().substring(0,6));
        int DataFine = Integer.parseInt (paese.getFineNF().substring(0,6));
        // The month range is inclusive. A code match outside it lets the scan continue to the next
        // entry with that code.
        if (AnnoMese_pres <= DataFine && AnnoMese_pres >= DataInizio) {
          trovato = true;
          da_cercare = false;
        }
        System.out.println("DBPaesiBrokerPaesi::isValidPaese");
      }
    }
    return trovato;
  }
  
  /**
   * Builds vectPaesi from the CEE list followed by the non-EU list, loading either one if needed.
   * If either load fails it returns without building. Only the first entry whose toString() is
   * blank is removed, and then the loop stops.
   */
  private void refreshPaesi () 
  {
    if (vectPaesi == null) {
      if (vectPaesiCEE == null)
        refreshPaesiCEE ();
      if (vectPaesiExtraCEE == null)
        refreshPaesiExtraCEE ();
      if (vectPaesiCEE == null || vectPaesiExtraCEE == null)
        return;
      vectPaesi=new Vector();
    }
    vectPaesi.addAll (vectPaesiCEE);
    vectPaesi.addAll (vectPaesiExtraCEE);
    for(int i=0;i<vectPaesi.size();i++){
      Paese p=(Paese)vectPaesi.elementAt(i);
      if(p.toString().trim().equals("")){
        vectPaesi.remove(i);
        break;
      }
    }
  }
 
  /**
   * Returns the shared cached Vector, or null when a base list cannot be loaded.
   */
  public Vector getPaesi() 
  {
    if (vectPaesi == null) {
      refreshPaesi ();
    }
    return vectPaesi;
  }
  
  /**
   * Joins the CEE list without "IT" and the non-EU list, each with its leading placeholder, and
   * caches the result. If either part is null it returns null without caching anything.
   */
  public Vector getPaesiSenzaItalia ()
  {
    if (vectPaesiSenzaItalia == null) {
      Vector cee = getPaesiCEESenzaItalia ();
      Vector extra = getPaesiExtraCEE ();
      if (cee == null || extra == null)
        return null;
      vectPaesiSenzaItalia=new Vector();
      vectPaesiSenzaItalia.addAll (cee);
      vectPaesiSenzaItalia.addAll (extra);
    }
    return vectPaesiSenzaItalia;
  }

}
