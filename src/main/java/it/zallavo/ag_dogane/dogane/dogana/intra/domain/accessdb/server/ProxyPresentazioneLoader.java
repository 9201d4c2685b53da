/*
 * Builds header-level views of presentazioni from the presentazione table: each row becomes a
 * Frontespizio wrapped by ProxyPresentazione.create, and other methods return lists of submitting
 * parties and years. All queries run on the data connection through the inherited prepStmt, one
 * after another, each ending in endSelect with or without the SQLException. The approved-list
 * reader runs two queries in sequence on the same statement field. For delegated rows it resolves
 * the obbligato by loading the party list through AnagraficaLoader. The private helpers compute
 * section counts and amounts straight from the dettaglio rows rather than from the stored totals
 * columns.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ProxyPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

public class ProxyPresentazioneLoader extends DB {


    /**
     * Interroga il database, crea i vari oggetti e li inserisce in una lista esplicita
     *
     * @param obbligato
     * @return le presentazioni dell'obbligato, ordinate per anno
     */
    public Vector getListaProxyPresentazioni(AnagraficaObbligato obbligato) {
        Vector listaProxyPresent = new Vector();
        try {
            // Every Frontespizio receives the same obbligato instance that was passed in, not one
            // built from the obbligato column. Rows come ordered by anno, with no order set among
            // rows of the same year.
            setPreparedStatement(
                "SELECT id,numrif,obbligato,delegato,anno,tipoperiodicita,valoreperiodicita,tipooperazione,totdettaglisez1,ammontaresez1,totdettaglisez2,ammontaresez2,totdettaglisez3,ammontaresez3,totdettaglisez4,ammontaresez4,totdettaglisez5,flagperiodicita,flagpiva,stato, fnf FROM presentazione "
                + "where OBBLIGATO = ? ORDER BY anno", Costanti.CONNESSIONE_DATABASE_DATI);
            // The filter value is obbligato.getPIva(), so a null obbligato throws
            // NullPointerException here before execute. The catch below takes only SQLException,
            // so that exception reaches the caller.
            this.prepStmt.setString(1,obbligato.getPIva());
            ResultSet rs = super.execute();
            // With a null ResultSet the loop is skipped and an empty Vector is returned; on
            // SQLException the entries added so far are kept.
            if(rs != null){
                while(rs.next()){
                    listaProxyPresent.add(
                        ProxyPresentazione.create(
                            new Frontespizio(
                                obbligato,
                                rs.getString("delegato"), /*delegato*/
                                rs.getInt("numrif"), /*numrif*/
                                rs.getInt("anno"), /*annopres*/
                                TipoOperazione.getInstance(rs.getString("tipooperazione")), /*tipoOperazione*/
                                Periodicita.create(rs.getString("tipoperiodicita"),rs.getInt("valoreperiodicita")), /* tipoperiodicità, valorePeriodicità*/
                                rs.getInt("totdettaglisez1"), /* totDettagliSez1 */
                                rs.getBigDecimal("ammontaresez1"), /* totImportoSez1 */
                                rs.getInt("totdettaglisez2"), /* totDettagliSez2 */
                                rs.getBigDecimal("ammontaresez2"), /* totImportoSez2 */
                                rs.getInt("totdettaglisez3"), /* totDettagliSez3 */
                                rs.getBigDecimal("ammontaresez3"), /* totImportoSez3 */
                                rs.getInt("totdettaglisez4"), /* totDettagliSez4 */
                                rs.getBigDecimal("ammontaresez4"), /* totImportoSez4 */
                                rs.getInt("totdettaglisez5"), /* totDettagliSez5 */
                                rs.getString("flagpiva"), /* operatore economico */
                                rs.getString("flagperiodicita"), /* flag obbligo presentaz CEE */
                                rs.getInt("stato"),
                                rs.getInt("fnf"),
                                rs.getInt("id")
                            )
                        )
                    );
                }
            }
            super.endSelect();
            rs = null;

        } catch (SQLException se) {
            super.endSelect(se);

        }
        return listaProxyPresent;

    }

    private BigDecimal getAmmontareS1(int idPresentazione){

        BigDecimal val = new BigDecimal(0);
        ResultSet rs = null;
        try {
            // The sum is computed in SQL. AmmEuro is stored as text, so each comma is replaced
            // with a dot before conversion to decimal ("1250,75" is converted as "1250.75"), and
            // only section-1 rows with a non-empty amount take part.
            this.setPreparedStatement("select SUM(CONVERT((REPLACE(AmmEuro,',','.')),decimal)) \"totale\" from DETTAGLIO where presentazione = ? and sezione1='true' and AmmEuro is not null and AmmEuro !=''",Costanti.CONNESSIONE_DATABASE_DATI);
            this.prepStmt.setInt(1,idPresentazione);
            rs = super.execute();
            if(rs !=null){
                // An aggregate query yields exactly one row, so next() is called once without
                // testing it; with no matching rows SUM is NULL and val stays at zero.
                rs.next();
                if (rs.getBigDecimal("totale") != null)
                    val = rs.getBigDecimal("totale");
                System.out.println("ProxyPresentazioneLoader::getAmmontareS1:: presentazione: " + idPresentazione + ", ammontare: " + val);
            }
        } catch (SQLException ex) {
            super.endSelect(ex);
        }
        rs = null;
        return val;
    }

    private BigDecimal getAmmontareS2(int idPresentazione){
        System.out.println("ProxyPresentazioneLoader::getAmmontareS2::id: " + idPresentazione);
        BigDecimal val = new BigDecimal(0);
        BigDecimal curr = new BigDecimal(0);
        BigDecimal negative = new BigDecimal(-1);
        BigDecimal positive = new BigDecimal(1);
        String number="";
        ResultSet rs = null;
        try {
            // Section-2 amounts are summed in Java rather than in SQL, so that the segno column
            // can flip the sign of each amount.
            this.setPreparedStatement("select segno, AmmEuro from DETTAGLIO where presentazione = ? and sezione1='false' and AmmEuro is not null and AmmEuro !=''",Costanti.CONNESSIONE_DATABASE_DATI);
            this.prepStmt.setInt(1,idPresentazione);
            rs = super.execute();
            System.out.println("ProxyPresentazioneLoader::getAmmontareS2");
            while(rs.next()){
                number = rs.getString("segno");
                // AmmEuro is read through getBigDecimal, leaving the conversion of the stored
                // value to the driver, without the comma replacement used for section 1.
                curr = rs.getBigDecimal("AmmEuro");
                System.out.println("ProxyPresentazioneLoader::getAmmontareS2::segno: " + number +", ammontare: " + curr);
                // Only a segno equal to "-" after trimming negates the amount; any other value, a
                // blank one included, adds it as positive. For example, rows (+, 100) and (-, 30)
                // give 70.
                if(number.trim().equalsIgnoreCase("-"))
                    curr = negative.multiply(curr);
                val = val.add(curr);

            }
            System.out.println("ProxyPresentazioneLoader::getAmmontareS2:: presentazione: " + idPresentazione + ", ammontare totale: " + val);
        } catch (SQLException ex) {
            // On SQLException the partial sum built so far is returned.
            super.endSelect(ex);
        }
        rs = null;
        return val;
    }

    private int getTotaleDettagliS1(int idPresentazione){

     int val = 0;
        ResultSet rs = null;
        try {
            // count(*) returns one row, so the single next() is enough; val is the number of rows
            // whose sezione1 equals 'true', or zero when none match.
            this.setPreparedStatement("SELECT count(*) \"totale\" FROM dettaglio where presentazione = ? and sezione1 = 'true'",Costanti.CONNESSIONE_DATABASE_DATI);
            this.prepStmt.setInt(1,idPresentazione);
            rs = super.execute();
            if(rs!=null){
                rs.next();
                val = rs.getInt("totale");
            }
        } catch (SQLException ex) {
            super.endSelect(ex);
        }
        rs = null;
        return val;
    }

    private int getTotaleDettagliS2(int idPresentazione){

        int val = 0;
        ResultSet rs = null;
        try {
            // Same count with 'false', so rows whose sezione1 is neither string, or is NULL, are
            // counted by neither method.
            this.setPreparedStatement("SELECT count(*) \"totale\" FROM dettaglio where presentazione = ? and sezione1 = 'false'",Costanti.CONNESSIONE_DATABASE_DATI);
            this.prepStmt.setInt(1,idPresentazione);
            rs = super.execute();
            if(rs!=null){
                rs.next();
                val = rs.getInt("totale");
            }
        } catch (SQLException ex) {
            super.endSelect(ex);
        }
        rs = null;
        return val;
    }


    /**
     * Ritorna al ProxyPresentazioneManager una lista esplicita dei presentatori
     * da inserire in una combo box
     * @return Vector
     */
    public Vector getListaPresentatori(){
        ResultSet rs = null;
        Vector nomi = new Vector();
        String ppp = null;
        try {
            // The union takes the obbligato of rows filed directly (empty DELEGATO) and the
            // delegato of delegated rows, so each name is the party that submitted. UNION drops
            // duplicates, so a party with several presentazioni appears once.
            this.setPreparedStatement("select obbligato from presentazione where STATO = ? and DELEGATO = '' union select delegato from presentazione where  STATO = ? and DELEGATO <> ''",Costanti.CONNESSIONE_DATABASE_DATI);
            // Both halves of the union filter on the same stato value, 2. Rows with DELEGATO NULL
            // satisfy neither = '' nor <> '', so they appear in neither half.
            this.prepStmt.setInt(1,2);
            this.prepStmt.setInt(2,2);

            rs = super.execute();
            if (rs != null){
                while(rs.next()){
                    nomi.add(rs.getString(1));
                }
            }
            super.endSelect();
            rs = null;
        } catch (SQLException e) {
            super.endSelect(e);
        }
        ppp = null;
        return nomi;
    }


    /**
     * Ritorna gli anni delle presentazioni dell'obbligato,
     * preceduti da un elemento vuoto.
     * @param anag
     * @return Vector
     */
    public Vector getListaProxyAnniStoricizzazioni(AnagraficaObbligato anag){
        ResultSet rs = null;
        Vector anni = new Vector();
        // The leading blank element gives the list an empty first entry. The years follow as
        // strings in whatever order the database returns them, since the query has no ORDER BY.
        anni.add(" ");

        try {

            // distinct keeps one entry per year even when the obbligato has several presentazioni
            // in that year.
            this.setPreparedStatement("select distinct anno from presentazione where OBBLIGATO = ?",Costanti.CONNESSIONE_DATABASE_DATI);
            this.prepStmt.setString(1,anag.getPIva());

            rs = super.execute();
            if (rs != null){
                while(rs.next()){
                    anni.add(rs.getString(1));
                }
            }
            super.endSelect();
            rs = null;
        } catch (SQLException e) {
            super.endSelect(e);
        }
        return anni ;
    }

    /**
     * Ritorna al ProxyPresentazioneManager una lista esplicita dei presentatori
     * inviati da inserire in una combo box
     * @return Vector
     */
    public Vector getListaPresentatoriInviate(){
        System.out.println("ProxyPresentazioneLoader::getListaPresentatoriInviate");
        ResultSet rs = null;
        Vector nomi = new Vector();
        String ppp = null;
        System.out.println("Stato: 3, delegato: 3");
        try {
            // Same union as in getListaPresentatori, with stato 3 in place of 2.
            this.setPreparedStatement("select obbligato from presentazione where STATO = ? and DELEGATO = '' union select delegato from presentazione where  STATO = ? and DELEGATO <> ''",Costanti.CONNESSIONE_DATABASE_DATI);
            this.prepStmt.setInt(1,3);
            this.prepStmt.setInt(2,3);
            rs = super.execute();
            if (rs != null){
                while(rs.next()){
                    nomi.add(rs.getString(1));
                }
            }
            super.endSelect();
            rs = null;
        } catch (SQLException e) {
            super.endSelect(e);
        }
        ppp = null;
        return nomi;
    }

    /**
     * Interroga il database, crea i vari oggetti e li inserisce in una lista esplicita
     *
     * @param obbligato
     * @return le presentazioni approvate, null se obbligato e' null
     */
    public Vector getListaPresentazioniApprovate(Anagrafica obbligato) {
        // Null is returned only for a null obbligato; otherwise a Vector is returned even when no
        // row matches.
        Vector listaProxyPresent = null;
        if(obbligato !=null){
            try {
                listaProxyPresent = new Vector();
                // The first query takes presentazioni with stato 2 that the party filed directly.
                // Each row is built with the passed party cast to AnagraficaObbligato, so any
                // matching row requires that subtype or the cast throws ClassCastException.
                setPreparedStatement(
                    "select id,numrif,delegato,anno,tipoperiodicita,valoreperiodicita,tipooperazione,totdettaglisez1,ammontaresez1,totdettaglisez2,ammontaresez2,totdettaglisez3,ammontaresez3,totdettaglisez4,ammontaresez4,totdettaglisez5,flagperiodicita,flagpiva,stato, fnf " +
                    " from presentazione WHERE OBBLIGATO = ? and STATO = 2 and DELEGATO = ''",Costanti.CONNESSIONE_DATABASE_DATI);
                this.prepStmt.setString(1,obbligato.getPIva());
                ResultSet rs = super.execute();
                if(rs != null){
                    while(rs.next()){
                        listaProxyPresent.add(
                            ProxyPresentazione.create(
                                new Frontespizio(
                                    (AnagraficaObbligato) obbligato,
                                    rs.getString("delegato"), /*delegato*/
                                    rs.getInt("numrif"), /*numrif*/
                                    rs.getInt("anno"), /*annopres*/
                                    TipoOperazione.getInstance(rs.getString("tipooperazione")), /*tipoOperazione*/
                                    Periodicita.create(rs.getString("tipoperiodicita"),rs.getInt("valoreperiodicita")), /* tipoperiodicità, valorePeriodicità*/
                                    rs.getInt("totdettaglisez1"), /* totDettagliSez1 */
                                    rs.getBigDecimal("ammontaresez1"), /* totImportoSez1 */
                                    rs.getInt("totdettaglisez2"), /* totDettagliSez2 */
                                    rs.getBigDecimal("ammontaresez2"), /* totImportoSez2 */
                                    rs.getInt("totdettaglisez3"), /* totDettagliSez3 */
                                    rs.getBigDecimal("ammontaresez3"), /* totImportoSez3 */
                                    rs.getInt("totdettaglisez4"), /* totDettagliSez4 */
                                    rs.getBigDecimal("ammontaresez4"), /* totImportoSez4 */
                                    rs.getInt("totdettaglisez5"), /* totDettagliSez5 */
                                    rs.getString("flagpiva"), /* operatore economico */
                                    rs.getString("flagperiodicita"), /* flag obbligo presentaz CEE */
                                    rs.getInt("stato"),
                                    rs.getInt("fnf"),
                                    rs.getInt("id")
                                )
                            )
                        );
                    }
                }

                // The second query takes presentazioni with stato 2 where the party acted as
                // delegato, and the SQL fixes totdettaglisez5 to 0. For each row the obbligato
                // comes from the obbligato column through getObbligato, and the delegato is the
                // passed party's getPIva value. Both queries add to the same Vector, so directly
                // filed entries come before delegated ones.
                setPreparedStatement(
                     "select id,numrif,obbligato,anno,tipoperiodicita,valoreperiodicita,tipooperazione,totdettaglisez1,ammontaresez1,totdettaglisez2,ammontaresez2,totdettaglisez3,ammontaresez3,totdettaglisez4,ammontaresez4,0 as totdettaglisez5,flagperiodicita,flagpiva,stato,fnf " +
                     " from presentazione where DELEGATO = ? and STATO = 2",Costanti.CONNESSIONE_DATABASE_DATI);
                this.prepStmt.setString(1,obbligato.getPIva());
                rs = super.execute();
                if(rs != null){
                    while(rs.next()){
                        listaProxyPresent.add(
                            ProxyPresentazione.create(
                                new Frontespizio(
                                    getObbligato(rs.getString("obbligato")),
                                    obbligato.getPIva(), /*delegato*/
                                    rs.getInt("numrif"), /*numrif*/
                                    rs.getInt("anno"), /*annopres*/
                                    TipoOperazione.getInstance(rs.getString("tipooperazione")), /*tipoOperazione*/
                                    Periodicita.create(rs.getString("tipoperiodicita"),rs.getInt("valoreperiodicita")), /* tipoperiodicità, valorePeriodicità*/
                                    rs.getInt("totdettaglisez1"), /* totDettagliSez1 */
                                    rs.getBigDecimal("ammontaresez1"), /* totImportoSez1 */
                                    rs.getInt("totdettaglisez2"), /* totDettagliSez2 */
                                    rs.getBigDecimal("ammontaresez2"), /* totImportoSez2 */
                                    rs.getInt("totdettaglisez3"), /* totDettagliSez3 */
                                    rs.getBigDecimal("ammontaresez3"), /* totImportoSez3 */
                                    rs.getInt("totdettaglisez4"), /* totDettagliSez4 */
                                    rs.getBigDecimal("ammontaresez4"), /* totImportoSez4*/
                                    rs.getInt("totdettaglisez5"), /* totDettagliSez5 */
                                    rs.getString("flagpiva"), /* operatore economico */
                                    rs.getString("flagperiodicita"), /* flag obbligo presentaz CEE */
                                    rs.getInt("stato"),
                                    rs.getInt("fnf"),
                                    rs.getInt("id")
                                )
                            )
                        );
                    }
                }
                super.endSelect();
                rs = null;
            } catch (SQLException se) {
                // On SQLException, whatever was added before the failure is returned, which may be
                // the first query's rows only.
                super.endSelect(se);

            }
        }
        return listaProxyPresent;

    }

    /**
     * Finds the party whose getPIva equals the given value by loading the list from
     * AnagraficaLoader.getAnagrafiche(1) and scanning it in order, returning the first match. Each
     * call creates a new loader and loads the list again, so the second query above reloads it
     * once per delegated row. With no match it returns null, and the Frontespizio then receives a
     * null obbligato.
     */
    private AnagraficaObbligato getObbligato(String piva){
        AnagraficaLoader anagLoader  = new AnagraficaLoader();
        Vector obbligati = anagLoader.getAnagrafiche(1);
        AnagraficaObbligato obbligato = null;
        for(Iterator it = obbligati.iterator(); it.hasNext();){
            obbligato = (AnagraficaObbligato)it.next();
          if(obbligato.getPIva().equals(piva)){
            return obbligato;
          }
        }
        return null;
    }


}
