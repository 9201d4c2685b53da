package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Cambio;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Applica il design pattern "Broker" in modo da disaccoppiare la logica di
 * accesso alla banca dati, dalla logica applicativa del cambio.
 */
public class CambioLoader extends DB {

    /**
     * Restituisce una lista di {@link Cambio}.
     * 
     * @return v Vector
     */
    public Vector getListaCambio()
    {
        Vector v = new Vector();
        ResultSet rs = null;
        try {
            // There is no WHERE or ORDER BY, so every exchange rate is returned in whatever order
            // the database gives.
            setPreparedStatement("select ID, CODICECAMBIO, DENOMINAZIONE, VALORE from CAMBIO", Costanti.CONNESSIONE_DATABASE_DATI);
            rs = execute();
            if (rs != null)
            {
                while (rs.next())
                {
                    Cambio recTabCambio = new Cambio();
                    recTabCambio.setId(rs.getInt("ID"));
                    recTabCambio.setCodice(rs.getString("CODICECAMBIO"));
                    recTabCambio.setDenominazione(rs.getString("DENOMINAZIONE"));
                    // The rate is read as BigDecimal so the stored decimal value is not rounded
                    // through double.
                    recTabCambio.setValore(rs.getBigDecimal("VALORE"));
                    v.add(recTabCambio);
                }                       
            }
            // This is the only loader here that calls endSelect() on success; the others call it
            // only in the catch.
            endSelect();
        } catch (SQLException se) {
            // On failure, the rates read so far are still returned.
            endSelect(se);
        }
        rs = null;
        return v;
    }
}
