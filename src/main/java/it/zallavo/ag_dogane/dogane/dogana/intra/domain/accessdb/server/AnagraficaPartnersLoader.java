/*
 * Loads the trading partners of one obligated party from the PARTNER table and validates each
 * partner's VAT number with FactoryControlloPIVA. getListaAnagraficaPartners returns every partner
 * with its correctness set from that check, while verificaListaAnagraficaPartners only reports
 * whether all numbers pass. Both treat a null obligated party as having nothing to load, answering
 * with an empty list or with true.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaPartner;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.FactoryControlloPIVA;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Loader per l'anagrafica dei partners degli obbligati.
 */
public class AnagraficaPartnersLoader extends DB
{
    /**
     * Carica l'anagrafica dei partners dell'obbligato specificato
     * 
     * @param obbligato
     *            AnagraficaObbligato
     * 
     * @return Vector
     */
    public Vector getListaAnagraficaPartners( AnagraficaObbligato obbligato )
    {
        PreparedStatement ps = null;
        ResultSet rs = null;
        Vector listaPartner = new Vector();

        if ( obbligato == null )
        {
            return listaPartner;
        }

        try
        {
            setPreparedStatement( "select PIVA, DENOMINAZIONE, CORRETTO from PARTNER where obbligato=?", Costanti.CONNESSIONE_DATABASE_DATI );
            prepStmt.setString( 1, obbligato.getPIva() );

            rs = execute();
            if ( rs != null )
            {
                // The checker is created once per query and reused for every row.
                FactoryControlloPIVA cp = new FactoryControlloPIVA( false );
                while ( rs.next() )
                {
                    AnagraficaPartner p = new AnagraficaPartner();
                    p.setPIva( rs.getString( "PIVA" ) );
                    p.setDenominazione( rs.getString( "DENOMINAZIONE" ) );
                    int esito = cp.check( p.getPIva(), ' ', 0, null, 0 );
                    // A check result of 0 marks the partner correct; any other value marks it
                    // incorrect.
                    p.setCorretto( ( esito == 0 ) );
                    p.setObbligatoRiferimento( obbligato );
                    listaPartner.add( p );
                }
            }

            endSelect();
        } catch ( SQLException sqle )
        {
            endSelect( sqle );
        }
        ps = null;
        rs = null;

        return listaPartner;
    }

    /**
     * Verifica se i partner sono tutti corretti
     * 
     * @param obbligato
     *            AnagraficaObbligato
     * 
     * @return esito
     */
    public boolean verificaListaAnagraficaPartners( AnagraficaObbligato obbligato )
    {
        ResultSet rs = null;
        // Starts true, so an obligated party with no partners, a null result set, or a query that
        // fails before any row is read all report success.
        boolean result = true;
        String err = "";

        if ( obbligato == null )
        {
            return true;
        }

        try
        {
            setPreparedStatement( "select PIVA, DENOMINAZIONE, CORRETTO from PARTNER where obbligato=?", Costanti.CONNESSIONE_DATABASE_DATI );

            prepStmt.setString( 1, obbligato.getPIva() );

            rs = execute();

            if ( rs != null )
            {
                FactoryControlloPIVA cp = new FactoryControlloPIVA( false );
                while ( rs.next() )
                {
                    String piva = rs.getString( "PIVA" );
                    // Once one VAT number fails, later rows are still read but no longer checked:
                    // with partners A valid, B invalid and then C, the check runs for A and B only
                    // and the result stays false.
                    if ( result )
                    {
                        int esito = cp.check( piva, ' ', 0, null, 0 );
                        result = ( esito == 0 );
                    }
                }
            }

            endSelect();
        } catch ( SQLException sqle )
        {
            // The exception goes to endSelect, and the method returns the result reached up to the
            // failing row.
            endSelect( sqle );
        }
        rs = null;

        return result;
    }
}
