/*
 * Reads obligated parties, their delegates and the reference numbers already used by a presenter
 * from the database, using the statement helpers inherited from DB. getAnagrafiche first builds a
 * map of delegates keyed by VAT number with getListaAnagraficaDelegati, then joins each obligated
 * row to its delegate through that map. The two reference-number checks query the used-numbers
 * table for one presenter, and each answers a single yes/no question. Every method reuses the
 * inherited prepStmt, so the selects within a method run one after the other, and each one is
 * closed with endSelect before the method returns its value.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

/**
 * Loader delle anagrafiche degli obbligati.
 */
public class AnagraficaLoader extends DB
{

    /**
     * Restituisce vettore di AnagraficaObbligato
     * 
     * @param pool_id
     *            numero di riferimento al pool di connessione
     * 
     * @return vettore di AnagraficaObbligato
     * 
     */
    public Vector getAnagrafiche( int pool_id )
    {
        System.out.println( "AnagraficaLoader::getAnagrafiche" );
        ResultSet rs = null;
        Vector anagrafiche = new Vector();
        // The delegate query runs and is closed with its own endSelect before setStatement here
        // prepares the main query, so the two selects never use the inherited statement at the
        // same time.
        HashMap delegati = getListaAnagraficaDelegati( pool_id );
        setStatement( pool_id );

        try
        {
            setPreparedStatement(
                    "select PIVA, PIVADELEGATO, NUMRIF, PERIODICITAACQ, PERIODICITACES, DENOMINAZIONE, INDIRIZZO, "
                            + "CAP, CITTA, PERSONARIFERIMENTO, TELEFONO, FAX,"
                            + "CODICEUA,SEZDOGANALE,PROGRESSIVOSEDE, CHECKARRIVI, CHECKSPEDIZIONI, "
                            + "PERIODICITAACQBENI, PERIODICITACESBENI, PERIODICITAACQSERV, PERIODICITACESSERV,"
                            + " CHECKACQBENI, CHECKCESBENI from OBBLIGATO,ANAGRAFICA where OBBLIGATO.PIVA = ANAGRAFICA.PIVA",
                    pool_id );

            rs = execute();
            // A null result set counts as no rows, so an empty Vector is returned.
            if ( rs != null )
            {
                while ( rs.next() )
                {
                    // One AnagraficaObbligato is built for each joined OBBLIGATO/ANAGRAFICA row;
                    // because the join is on PIVA, an obligated party with no ANAGRAFICA row is
                    // not returned.
                    AnagraficaObbligato obbligato = new AnagraficaObbligato();
                    obbligato.setPIva( rs.getString( "PIVA" ) );
                    obbligato.setDenominazione( rs.getString( "DENOMINAZIONE" ) );
                    obbligato.setIndirizzo( rs.getString( "INDIRIZZO" ) );
                    obbligato.setCAP( rs.getString( "CAP" ) );
                    obbligato.setCitta( rs.getString( "CITTA" ) );
                    obbligato.setPersonaRiferimento( rs.getString( "PERSONARIFERIMENTO" ) );
                    obbligato.setTelefono( rs.getString( "TELEFONO" ) );
                    obbligato.setFax( rs.getString( "FAX" ) );
                    // The delegate map is loaded once before the query. A PIVADELEGATO with no
                    // matching delegate, or a null one, leaves the delegate set to null.
                    obbligato.setDelegato( ( AnagraficaDelegato ) delegati.get(
                            rs.getString( "PIVADELEGATO" ) ) );
                    obbligato.setNumRiferimento( rs.getInt( "NUMRIF" ) );
                    // The same factory turns each of the six periodicity columns into a
                    // Periodicita from its raw string: the two general purchase/sale columns and
                    // the four goods/services columns.
                    obbligato.setPeriodicitaAcquisti( Periodicita.create( rs.getString( "PERIODICITAACQ" ) ) );
                    obbligato.setPeriodicitaCessioni( Periodicita.create( rs.getString( "PERIODICITACES" ) ) );
                    obbligato.setCodiceUA( rs.getString( "CODICEUA" ) );
                    obbligato.setSezDoganale( rs.getString( "SEZDOGANALE" ) );
                    obbligato.setProgSede( rs.getString( "PROGRESSIVOSEDE" ) );
                    // The check flags are read with getInt, so a SQL NULL arrives as 0.
                    obbligato.setCheckArrivi( rs.getInt( "CHECKARRIVI" ) );
                    obbligato.setCheckSpedizioni( rs.getInt( "CHECKSPEDIZIONI" ) );
                    obbligato.setPeriodicitaAcquistiBeni( Periodicita.create( rs.getString( "PERIODICITAACQBENI" ) ) );
                    obbligato.setPeriodicitaCessioniBeni( Periodicita.create( rs.getString( "PERIODICITACESBENI" ) ) );
                    obbligato.setPeriodicitaServiziRicevuti( Periodicita.create( rs.getString( "PERIODICITAACQSERV" ) ) );
                    obbligato.setPeriodicitaServiziResi( Periodicita.create( rs.getString( "PERIODICITACESSERV" ) ) );
                    obbligato.setCheckAcquistiBeni( rs.getInt( "CHECKACQBENI" ) );
                    obbligato.setCheckCessioniBeni( rs.getInt( "CHECKCESBENI" ) );
                    anagrafiche.add( obbligato );
                }
            }

            endSelect();

        } catch ( SQLException sqle )
        {
            // The error is handed to endSelect and not rethrown here, so callers get the rows
            // collected before the failure, possibly an empty Vector.
            endSelect( sqle );
        }

        rs = null;
        return anagrafiche;
    }

    /**
     * Restituisce la lista delle anagrafiche dei delegati
     * 
     * @param pool_id
     *            numero di riferimento al pool di connessione
     * 
     * @return lista delle anagrafiche dei delegati
     */
    public HashMap getListaAnagraficaDelegati( int pool_id )
    {
        ResultSet rs = null;
        HashMap delegati = new HashMap();
        setStatement( pool_id );

        try
        {

            // Only parties present in both DELEGATO and ANAGRAFICA are loaded, so the map holds
            // registry data only for delegates.
            setPreparedStatement(
                    "select PIVA, NUMRIF, DENOMINAZIONE, INDIRIZZO, CAP, CITTA, PERSONARIFERIMENTO, TELEFONO, "
                            + "FAX, CODICEUA, SEZDOGANALE, PROGRESSIVOSEDE" + " from ANAGRAFICA ,DELEGATO "
                            + "where DELEGATO.PIVA = ANAGRAFICA.PIVA", pool_id );
            rs = execute();

            if ( rs != null )
            {
                while ( rs.next() )
                {
                    AnagraficaDelegato d = new AnagraficaDelegato();
                    d.setPIva( rs.getString( "PIVA" ) );
                    d.setNumRiferimento( rs.getInt( "NUMRIF" ) );
                    d.setDenominazione( rs.getString( "DENOMINAZIONE" ) );
                    d.setIndirizzo( rs.getString( "INDIRIZZO" ) );
                    d.setCAP( rs.getString( "CAP" ) );
                    d.setCitta( rs.getString( "CITTA" ) );
                    d.setPersonaRiferimento( rs.getString( "PERSONARIFERIMENTO" ) );
                    d.setTelefono( rs.getString( "TELEFONO" ) );
                    d.setFax( rs.getString( "FAX" ) );
                    d.setCodiceUA( rs.getString( "CODICEUA" ) );
                    d.setSezDoganale( rs.getString( "SEZDOGANALE" ) );
                    d.setProgSede( rs.getString( "PROGRESSIVOSEDE" ) );
                    // Keyed by VAT number; if two rows share a PIVA, the later one replaces the
                    // earlier in the map.
                    delegati.put( d.getPIva(), d );
                }
            }

            endSelect();
        } catch ( SQLException sqle )
        {
            // On failure the map holds the delegates read so far, and getAnagrafiche then uses it
            // as is for its lookups.
            endSelect( sqle );
        }

        rs = null;

        return delegati;
    }

    /**
     * Verifica se il numero di riferimento fornito è stato già utilizzato.
     * 
     * @param presentatore
     *            stringa che specifica il presentatore con il quale è
     *            associato il numerp di riferimento
     * @param numRif
     *            numero di riferimento da verificare
     * 
     * @return true se il numero di riferimento è già stato utilizzato
     * 
     */
    public boolean numRifUsato( String presentatore, int numRif )
    {
        ResultSet rs = null;
        boolean esito = false;

        try
        {
            setPreparedStatement( "SELECT * FROM numrifutilizzato where presentatore = ? and numrif=?", Costanti.CONNESSIONE_DATABASE_DATI );
            prepStmt.setString( 1, presentatore );
            prepStmt.setInt( 2, numRif );
            rs = execute();
            // Only the first row is inspected: any stored row for this presenter and number makes
            // the answer true, while a null result set or no rows leaves it false.
            if ( ( rs != null ) && ( rs.next() ) )
            {
                esito = true;
            }
            endSelect();
        } catch ( SQLException sqle )
        {
            // A failed query leaves esito false, so an error reads as "number not used".
            endSelect( sqle );
        }
        rs = null;
        return esito;
    }

    /**
     * Verifica se il numero di riferimento fornito è minore dell'ultimo
     * numero di riferimento utilizzato
     * 
     * @param presentatore
     *            stringa rappresentante il presentatore
     * @param numRif
     *            numero di riferimento da verificare
     * 
     * @return true se minore dell'ultimo utilizzato
     * 
     */
    public boolean numRifMinore( String presentatore, int numRif )
    {
        Vector vect = new Vector();
        boolean result = false;
        ResultSet rs = null;
        try
        {
            // The ascending ORDER BY puts the highest used number last, which the lastElement call
            // below relies on.
            setPreparedStatement( "SELECT numrif FROM numrifutilizzato where presentatore = ? ORDER BY numrif", Costanti.CONNESSIONE_DATABASE_DATI );
            prepStmt.setString( 1, presentatore );
            rs = execute();
            if ( rs != null )
            {
                while ( rs.next() )
                {
                    vect.add( new Integer( rs.getInt( "numrif" ) ) );
                }
            }
            endSelect();
        } catch ( SQLException sqle )
        {
            // The read stops on an error, but the comparison below still runs on the numbers read
            // so far.
            endSelect( sqle );
        }

        // With no stored numbers the maximum defaults to 0, so only a negative numRif counts as
        // lower.
        Integer max = new Integer( 0 );
        if ( vect.size() > 0 )
        {
            max = ( Integer ) vect.lastElement();
        }

        // The comparison is strict: with used numbers 3, 7 and 12 the maximum is 12, so numRif 10
        // gives true while 12 or 13 give false.
        if ( numRif < max.intValue() )
        {
            result = true;
        }

        return result;
    }
}
