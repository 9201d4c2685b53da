/*
 * Loads the goods registry of one obligated party from the MERCE table into a Vector of
 * AnagraficaMerce, each linked back to the same obligated object passed in. A null obligated party
 * returns an empty Vector without touching the database, and a failed query is passed to endSelect
 * and yields the items read so far.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Loader per l'anagrafica della merce.
 */
public class AnagraficaMerceLoader extends DB
{

    /**
     * Restituisce l'anagrafica merci relativa all'obbligato specificato
     * 
     * @param obbligato
     *            AnagraficaObbligato che indica l'obbligato per cui si vuole
     *            recuperare l'anagrafica merci
     * 
     * @return Vector
     */
    public Vector getListaAnagraficaMerci( AnagraficaObbligato obbligato )
    {
        Vector listaMerci = new Vector();
        if ( obbligato == null )
        {
            return listaMerci;
        }

        ResultSet rs = null;

        try
        {
            setPreparedStatement(
                    "select ID, CODICE, DESCRIZIONE, NOMENCLATURACOMB, OBBLIGATO, CORRETTO from MERCE where obbligato=?",
                    Costanti.CONNESSIONE_DATABASE_DATI );

            // The filter uses the party's VAT number, so the object passed in must already carry
            // it.
            prepStmt.setString( 1, obbligato.getPIva() );
            rs = execute();
            if ( rs != null )
            {
                while ( rs.next() )
                {
                    AnagraficaMerce a = new AnagraficaMerce();
                    a.setId( rs.getInt( "ID" ) );
                    a.setCodice( rs.getString( "CODICE" ) );
                    a.setDescrizione( rs.getString( "DESCRIZIONE" ) );
                    a.setNomenclComb( rs.getString( "NOMENCLATURACOMB" ) );
                    // Unlike partners, the correctness flag here is taken straight from the stored
                    // CORRETTO column instead of being recomputed.
                    a.setCorretto( rs.getBoolean( "CORRETTO" ) );
                    a.setObbligatoRiferimento( obbligato );
                    listaMerci.add( a );
                }
            }

            endSelect();
        } catch ( SQLException sqle )
        {
            endSelect( sqle );
        }
        rs = null;

        return listaMerci;
    }
}
