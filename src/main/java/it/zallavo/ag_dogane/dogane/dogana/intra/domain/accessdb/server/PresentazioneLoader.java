/*
 * Reads the line items of one presentazione and turns each row into a BeanProxyDettaglio, and
 * answers whether a presentazione already exists for a given reference number. Every query follows
 * the same sequence on the inherited DB state: setPreparedStatement fills this.prepStmt for the
 * data connection, the parameters are bound, execute returns the ResultSet, and endSelect is
 * called with no argument on success or with the SQLException on failure. The two public detail
 * readers add the service rows and the stock rows from the two private readers after their own
 * rows. A single list can therefore mix goods, services and call-off stock entries, told apart by
 * which section flag each bean carries.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanProxyDettaglio;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PresentazioneLoader extends DB
{

    /**
     * La metodo carica la lista dei dettagli relativi
     * alla presentazione.
     *
     * @param idPresentazione identificativo della presentazione
     *
     * @return La lista dei dettagli.
     *
     */
    public ArrayList leggiDettagli(int idPresentazione) {
        BeanProxyDettaglio dettaglioProxy = null;
        ArrayList dettagli = new ArrayList();
        ResultSet rs = null;
        try
        {
            // Rows come back ordered by id, so the goods entries keep that order at the head of
            // the returned list.
            setPreparedStatement("select * from dettaglio where presentazione = ? order by id", Costanti.CONNESSIONE_DATABASE_DATI);
            this.prepStmt.setInt(1, idPresentazione);
            rs = super.execute();
            while (rs != null && rs.next())
            {
                dettaglioProxy = new BeanProxyDettaglio();
                dettaglioProxy.setId(rs.getInt("id"));
                // The section flag is boxed as a Boolean; getBoolean reads a SQL NULL as false, so
                // such a row counts as not in section 1.
                dettaglioProxy.setIsSezione1(new Boolean(rs.getBoolean("sezione1")));

                dettaglioProxy.setErrato(rs.getBoolean("errato"));
                dettaglioProxy.setPeriodicita(rs.getString("periodicita"));
                dettaglioProxy.setValorePeriodicita(rs.getInt("valoreperiodicita"));
                dettaglioProxy.setAnnopres(rs.getString("annopres"));
                dettaglioProxy.setIvapartner(rs.getString("ivapartner"));
                dettaglioProxy.setAmmEuro(rs.getString("AmmEuro"));
                dettaglioProxy.setAmmValuta(rs.getString("AmmValuta"));
                dettaglioProxy.setCodMag(rs.getString("CodiceMag"));
                dettaglioProxy.setCondizioni(rs.getString("CondConsegna"));
                dettaglioProxy.setMassa(rs.getString("Massa"));
                dettaglioProxy.setModoTrasp(rs.getString("ModoTrasporto"));
                dettaglioProxy.setNaturaTrans(rs.getString("NaturaTrans"));
                dettaglioProxy.setNaturaTransB(rs.getString("NaturaTransB"));
                dettaglioProxy.setNomenclatura(rs.getString("Nomenclatura"));
                dettaglioProxy.setNote(rs.getString("Note"));
                dettaglioProxy.setPaeseDest(rs.getString("PaeseDest"));
                dettaglioProxy.setPaeseOri(rs.getString("Paeseorig"));
                dettaglioProxy.setPaeseProv(rs.getString("PaeseProv"));
                dettaglioProxy.setProvDest(rs.getString("ProvinciaDest"));
                dettaglioProxy.setProvProv(rs.getString("ProvinciaProv"));
                dettaglioProxy.setSegno(rs.getString("Segno"));
                dettaglioProxy.setUnita(rs.getString("UnitaSuppl"));
                dettaglioProxy.setValoreStatistico(rs.getString("ValStat"));
                dettagli.add(dettaglioProxy);
            }
            // The service and stock readers rebind the same inherited prepStmt, and they are
            // called after the loop above has consumed rs. Their rows follow the goods rows: 3
            // goods, 2 service and 1 stock row give a list of 6 in that order.
            dettagli.addAll(leggiDettagliServizi(idPresentazione));
            dettagli.addAll(leggiDettagliCos(idPresentazione));

            // This endSelect runs after the nested readers, each of which has already called its
            // own endSelect. A failing nested reader handles its own exception and returns what it
            // read so far, so this method still reaches this line.
            super.endSelect();
            rs = null;
        }
        catch (SQLException e)
        {
            // On failure the list is still returned, never null, holding whatever rows were added
            // before the exception.
            super.endSelect(e);
        }
        return dettagli;
    }


    /**
     * La metodo carica la lista di aggregati relativi
     * alla presentazione.
     *
     * @param idPresentazione identificativo della presentazione
     *
     * @return La lista di aggregati.
     *
     */
    public ArrayList leggiDettagliAggregati(int idPresentazione)
    {
        ArrayList dettagli = new ArrayList();
        BeanProxyDettaglio dettaglioProxy = null;
        ResultSet rs = null;
        try
        {
            // No id column is read from this table, so no id is set on these entries.
            setPreparedStatement("select * from dettaglioaggregato where presentazione = ? order by id", Costanti.CONNESSIONE_DATABASE_DATI);
            this.prepStmt.setInt(1, idPresentazione);
            rs = super.execute();
            while (rs != null && rs.next())
            {
                dettaglioProxy = new BeanProxyDettaglio();
                dettaglioProxy.setIsSezione1(new Boolean(rs.getBoolean("sezione1")));

                dettaglioProxy.setPeriodicita(rs.getString("periodicita"));
                dettaglioProxy.setValorePeriodicita(rs.getInt("valoreperiodicita"));
                dettaglioProxy.setAnnopres(rs.getString("annopres"));
                dettaglioProxy.setIvapartner(rs.getString("ivapartner"));
                dettaglioProxy.setAmmEuro(rs.getString("AmmEuro"));
                dettaglioProxy.setAmmValuta(rs.getString("AmmValuta"));
                dettaglioProxy.setCodMag(rs.getString("CodiceMag"));
                dettaglioProxy.setCondizioni(rs.getString("CondConsegna"));
                dettaglioProxy.setMassa(rs.getString("Massa"));
                dettaglioProxy.setModoTrasp(rs.getString("ModoTrasporto"));
                dettaglioProxy.setNaturaTrans(rs.getString("NaturaTrans"));
                dettaglioProxy.setNaturaTransB(rs.getString("NaturaTransB"));
                dettaglioProxy.setNomenclatura(rs.getString("Nomenclatura"));
                dettaglioProxy.setNote(rs.getString("Note"));
                dettaglioProxy.setPaeseDest(rs.getString("PaeseDest"));
                dettaglioProxy.setPaeseOri(rs.getString("Paeseorig"));
                dettaglioProxy.setPaeseProv(rs.getString("PaeseProv"));
                dettaglioProxy.setProvDest(rs.getString("ProvinciaDest"));
                dettaglioProxy.setProvProv(rs.getString("ProvinciaProv"));
                dettaglioProxy.setSegno(rs.getString("Segno"));
                dettaglioProxy.setUnita(rs.getString("UnitaSuppl"));
                dettaglioProxy.setValoreStatistico(rs.getString("ValStat"));

                dettagli.add(dettaglioProxy);
            }

            super.endSelect();
            rs = null;
        }
        catch (SQLException e)
        {
            super.endSelect(e);
        }
        // The service and stock rows are appended outside the try, so they are added even when the
        // aggregate query fails.
        dettagli.addAll(leggiDettagliServizi(idPresentazione));
        dettagli.addAll(leggiDettagliCos(idPresentazione));
        return dettagli;
    }


    /**
     * Verifica se esiste una presentazione con il
     * numero riferimento indicato per l'obbligato
     *
     * @param obbligato
     * @param numRif
     *
     * @return true se esiste almeno una presentazione.
     *
     */
    public boolean esistePresentazionePerObbligatoNumRif(
        String obbligato, Integer numRif) {
        boolean val = false;
        ResultSet rs = null;
        try
        {
            // Only rows with a non-null DELEGATO count here, so a row with DELEGATO NULL is
            // ignored, while an empty-string DELEGATO still counts.
            setPreparedStatement("select ID from PRESENTAZIONE where OBBLIGATO = ? and NUMRIF = ? and DELEGATO IS NOT NULL",
                                 Costanti.CONNESSIONE_DATABASE_DATI);
            this.prepStmt.setString(1, obbligato);
            // numRif is bound as text through String.valueOf, so a null Integer is sent as the
            // string "null" rather than as SQL NULL.
            this.prepStmt.setString(2, String.valueOf(numRif));
            rs = super.execute();

            // Any row found is enough to return true. endSelect is called on success as well as
            // on an SQLException.
            if (rs != null) {
                while (rs.next()) {
                    val = true;

                }

            }
            super.endSelect();
            rs = null;
        }
        catch (SQLException e)
        {
            super.endSelect(e);
        }
        return val;
    }


    /**
     * Verifica se esiste una presentazione con il
     * numero riferimento indicato per il delegato
     *
     * @param delegato
     * @param numRif
     *
     * @return true se esiste almeno una presentazione.
     *
     */
    public boolean esistePresentazionePerDelegatoNumRif(String delegato, Integer numRif) {
        boolean val = false;
        ResultSet rs = null;
        try
        {
            // No condition is put on any other column, so any row with this delegato and number
            // gives true.
            setPreparedStatement("select ID from PRESENTAZIONE where DELEGATO = ? and NUMRIF = ? ",
                                 Costanti.CONNESSIONE_DATABASE_DATI);
            this.prepStmt.setString(1, delegato);
            this.prepStmt.setString(2, String.valueOf(numRif));

            // The loop sets val on every row, but only the first one matters; with no rows val
            // stays false.
            rs = super.execute();
            if (rs != null) {
                while (rs.next()) {
                    val = true;

                }

            }
            super.endSelect();
            rs = null;
        }
        catch (SQLException e)
        {
            super.endSelect(e);
        }
        return val;
    }


    /**
     * Reads the service rows of the presentazione from dettaglioserv. The generic column "sezione"
     * becomes the section-3 flag, and these beans get invoice and payment fields in place of the
     * goods fields.
     */
    private ArrayList leggiDettagliServizi(int idPresentazione) {
        ArrayList list = new ArrayList();
        BeanProxyDettaglio dettaglioServizi = null;
        ResultSet rs = null;
        try
        {
            setPreparedStatement("select * from dettaglioserv where presentazione = ? order by id", Costanti.CONNESSIONE_DATABASE_DATI);
            this.prepStmt.setInt(1, idPresentazione);
            rs = super.execute();
            while (rs.next()) {
                dettaglioServizi = new BeanProxyDettaglio();
                dettaglioServizi.setId(rs.getInt("id"));
                dettaglioServizi.setSezione3(new Boolean(rs.getBoolean("sezione")));
                dettaglioServizi.setSezDogPresentazione(rs.getString("sezDogpresentazione"));
                dettaglioServizi.setAnnopres(rs.getString("annopresentazione"));
                dettaglioServizi.setProgPresentazione(rs.getString("progpresentazione"));
                dettaglioServizi.setNumeroDettaglioPresentazione(rs.getString("numDettpresentazione"));

                dettaglioServizi.setErrato(rs.getBoolean("errato"));
                dettaglioServizi.setIvapartner(rs.getString("ivapartner"));
                dettaglioServizi.setAmmEuro(rs.getString("ammeuro"));
                dettaglioServizi.setAmmValuta(rs.getString("ammvaluta"));
                dettaglioServizi.setNumeroFattura(rs.getString("idfattura"));
                // The invoice date becomes text through java.sql.Date.toString, which gives the
                // yyyy-mm-dd form; a NULL date becomes the empty string rather than null.
                java.sql.Date sqlDate = rs.getDate("datafattura");
                dettaglioServizi.setDataFattura(sqlDate == null ? "" : sqlDate.toString());
                dettaglioServizi.setCodiceServizio(rs.getString("codicecpa"));
                dettaglioServizi.setModalitaErogazione(rs.getString("moderogazione"));
                dettaglioServizi.setModalitaIncasso(rs.getString("modincasso"));
                dettaglioServizi.setPaesePagamento(rs.getString("paesepagamento"));
                dettaglioServizi.setNote(rs.getString("note"));
                list.add(dettaglioServizi);
            }

            // endSelect is called here before control returns to leggiDettagli, which then rebinds
            // prepStmt for the stock reader.
            super.endSelect();
            rs = null;
        } catch (SQLException ex) {
            super.endSelect(ex);
        }
        return list;
    }


    /**
     * La metodo carica la lista di acquisti e cessioni in contropartita stock relativi
     * alla presentazione.
     *
     * @param idPresentazione identificativo della presentazione
     *
     * @return La lista dei dettagli.
     *
     */
    private ArrayList leggiDettagliCos(int idPresentazione)
    {
        ArrayList dettagli = new ArrayList();
        BeanProxyDettaglio dettaglioCos = null;
        ResultSet rs = null;
        try
        {
            setPreparedStatement("select * from dettagliocos where presentazione = ? order by id", Costanti.CONNESSIONE_DATABASE_DATI);
            this.prepStmt.setInt(1, idPresentazione);
            rs = super.execute();
            while (rs.next())
            {
                dettaglioCos = new BeanProxyDettaglio();
                dettaglioCos.setId(rs.getInt("id"));
                dettaglioCos.setIvapartner(rs.getString("ivapartner"));
                // tipooperazione is stored as the call-off stock flag and "sezione" as the
                // section-5 flag; no amounts are read for these rows.
                dettaglioCos.setFlagCallOffStock(rs.getString("tipooperazione"));
                dettaglioCos.setIvaSostituto(rs.getString("ivasostituto"));
                dettaglioCos.setIsSezione5(new Boolean(rs.getBoolean("sezione")));
                dettagli.add(dettaglioCos);
            }

            super.endSelect();
            rs = null;
        }
        catch (SQLException e)
        {
            super.endSelect(e);
        }
        return dettagli;
    }
}
