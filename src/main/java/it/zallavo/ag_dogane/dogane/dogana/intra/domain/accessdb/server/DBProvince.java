/*
 * Keeps the PROVINCIA table of the service database in a Vector loaded on first use. It checks
 * province codes against that list, with an optional year, and replaces the whole table from a
 * list of beans. A failed load leaves the cache null so the next call tries again. An update
 * clears it so the next read reloads.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Provincia;
import it.zallavo.agenziadogane.intraweb.beans.ProvinciaBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class DBProvince extends DB
{
    private Vector vectProvince;

    public DBProvince ()
    {
	super ();
	vectProvince=null;
    }

    /** Verifica la presenza di un codice di una provincia in archivio.
        Discrimina anche le provincie che non sono valide nell'anno indicato.
        In caso di anno nullo la verifica è limitata al codice delle provincie
        @param cod codice della provincia da ricercare (due caratteri)
        @param anno anno di analisi oppure zero
    */
    public boolean isValidProvincia (String cod, int anno)
    {
	boolean trovato = false;
	boolean da_cercare = true;
	if (cod != null) {
	    if (vectProvince == null)
		refreshVectProvince ();
	    if (vectProvince == null)
		return false;
	    Enumeration e = vectProvince.elements ();
            // The scan stops at the first entry whose code matches, ignoring case, and that entry
            // alone decides the answer. It returns true if anno is 0 or falls inside the entry's
            // inclusive year range, false otherwise. A null cod or a failed load also gives false.
            while (e.hasMoreElements() && da_cercare ) {
		Provincia prov = (Provincia) e.nextElement ();
		if (prov.getCod ().compareToIgnoreCase(cod) == 0) {
		    da_cercare = false;
		    if (anno == 0  || ( anno <= prov.getAnnoFine() && anno >= prov.getAnnoInizio()) )
                        trovato = true;
                }
            }
        }
	return trovato;
    }

    public Vector getProvince ()
    {
	if (vectProvince == null) 
	    refreshVectProvince ();
	return vectProvince;
    }
    
    private void refreshVectProvince () 
    {
	// Builds a new list headed by a blank entry with a two-space code. The rows follow in whatever
	// order the database returns them, since the query has no ORDER BY.
	vectProvince = new Vector();
	Provincia prov = new  Provincia ("  ", "", "", "");
	vectProvince.add (prov);
	try {
	    setPreparedStatement ("select CODICE, DENOMINAZIONE, DATAINIZIO, DATAFINE from PROVINCIA",Costanti.CONNESSIONE_DATABASE_SERVIZIO);
	    ResultSet rs = execute ();
	    if (rs != null) {
		while (rs.next ()) {
		    prov = new Provincia (rs.getString ("CODICE"), rs.getString ("DENOMINAZIONE"), rs.getString ("DATAINIZIO"), rs.getString ("DATAFINE")) ;
		    vectProvince.add (prov);
		}
	    }
	    endSelect ();
	} catch (SQLException se) {
	    endSelect (se);
	    vectProvince = null;
	}
    }
     
    /**
     * Deletes every PROVINCIA row and inserts each ProvinciaBean in list order within one
     * multi-statement transaction, committed by multiCommit. An SQLException or
     * StringIndexOutOfBoundsException rolls it back. The cache is cleared in either case, and the
     * result is the negation of the inherited error flag.
     */
    public boolean updateProvince (ArrayList vectProvinceUpdated) throws IOException {
	ProvinciaBean si;
	try {
	 
	    setMultiTransaction(Costanti.CONNESSIONE_DATABASE_SERVIZIO);	    
	    setPreparedStatement ("DELETE FROM provincia", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
	    execute ();
	    for (int i = 0, n = vectProvinceUpdated.size (); i < n; i++) {
		si = (ProvinciaBean) vectProvinceUpdated.get (i);
		setPreparedStatement ("INSERT INTO provincia VALUES (?,?,?,?)", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
		prepStmt.setString (1, si.getCodice());
		prepStmt.setString (2, si.getDenominazione());
		prepStmt.setString (3, si.getDataInizio());
                prepStmt.setString (4, si.getDataFine());
		execute();
	    }
	    multiCommit();
	} catch (SQLException sq) {
	    rollbackWork (sq);
        } catch (StringIndexOutOfBoundsException e) {
            rollbackWork (new SQLException(e.getMessage()));
        }
	vectProvince = null;
	return !isError();
    }
  
}
