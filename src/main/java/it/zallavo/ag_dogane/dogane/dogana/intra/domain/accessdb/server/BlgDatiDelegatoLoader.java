/*
 * Reads and deletes the Intrastat data held for a delegato, and for an obbligato, through the
 * prepared-statement and connection helpers inherited from DB. Each getLista method runs one
 * parameterised select on the data connection, maps each row onto a new record bean and returns
 * the beans in a Vector. deleteDelegato opens a multi-statement transaction and calls
 * cancellaDelegato. cancellaDelegato first builds the full tree of presentations, details and
 * aggregates with the loaders above, then deletes it from the leaves upward before removing the
 * delegate's own rows. Every query uses the inherited prepStmt field, so setPreparedStatement must
 * come before each bind and execute.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnPresentazioneNew;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnPresentazioneNew23;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabAggregato;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabNumRifUtilizzato;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabPartner;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabProprietaDett;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Applica il design pattern "Broker" in modo da disaccoppiare la logica di
 * accesso alla banca dati, dalla logica applicativa della lista delle
 * presentazioni fatte ad Intrastat da parte del delegato.
 */
public class BlgDatiDelegatoLoader extends DB {

    
    /**
     * Restituisce una lista di partner.
     * 
     * @return Lista di {@link RecTabPartner}.
     */
    public Vector getListaPartners(String obbligato) {
        // Stays empty, never null, when execute returns null, when no row matches or when an
        // SQLException is caught, so callers can iterate without a null check.
        Vector v = new Vector();
        ResultSet rs = null;
        try {
            String sqlSelect = "select piva, denominazione, corretto, obbligato from partner WHERE obbligato = ?";
            // prepStmt is the field that setPreparedStatement fills, so the bind on the next line
            // must follow this call; the obbligato value goes in as a parameter, not as SQL text.
            setPreparedStatement(sqlSelect, Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setString(1, obbligato);
            rs = execute();
            if (rs != null) {
                while (rs.next()) {
                    RecTabPartner partner = new RecTabPartner();
                    partner.setPIva(rs.getString("piva"));
                    partner.setDenominazione(rs.getString("denominazione"));
                    // Per JDBC, a SQL NULL in corretto reads as false.
                    partner.setCorretto(rs.getBoolean("corretto"));
                    partner.setObbligato(rs.getString("obbligato"));
                    v.add(partner);
                }
            }
        } catch (SQLException se) {
            // If the failure comes partway through the rows, the beans mapped before it are still
            // returned.
            endSelect(se);
        }
        rs = null;
        return v;
    }
    
    /**
     * Restituisce la lista delle presentazioni del delegato.
     * 
     * @return Lista di {@link BnPresentazioneNew}.
     */
    public Vector getListaPresentazioniDelegato(String delegato) {
        Vector v = new Vector();
        ResultSet rs = null;
        try {

        String sqlSelect = "select id, numrif, obbligato, delegato, anno, tipoperiodicita, valoreperiodicita, tipooperazione, " +
        		"totdettaglisez1, ammontaresez1, totdettaglisez2, ammontaresez2, totdettaglisez3, ammontaresez3, totdettaglisez4, "+
                "ammontaresez4, flagperiodicita, flagpiva, stato, fnf, totdettaglisez5 from presentazione WHERE delegato = ?";
            setPreparedStatement(sqlSelect, Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setString(1, delegato);
            rs = execute();
            if (rs != null) {
                while (rs.next()) {
                    // getInt turns a NULL id, count or anno into 0. The amounts are read as
                    // BigDecimal so their exact decimal scale is kept, and a NULL amount becomes
                    // null.
                    BnPresentazioneNew presentazione = new BnPresentazioneNew();
                    presentazione.setId(rs.getInt("id"));
                    presentazione.setNumrif(rs.getInt("numrif"));
                    presentazione.setObbligato(rs.getString("obbligato"));
                    presentazione.setDelegato(rs.getString("delegato"));
                    presentazione.setAnno(rs.getInt("anno"));
                    presentazione.setTipoperiodicita(rs.getString("tipoperiodicita"));
                    presentazione.setValoreperiodicita(rs.getInt("valoreperiodicita"));
                    presentazione.setTipooperazione(rs.getString("tipooperazione"));
                    presentazione.setTotdettaglisez1(rs.getInt("totdettaglisez1"));
                    presentazione.setAmmontaresez1(rs.getBigDecimal("ammontaresez1"));
                    presentazione.setTotdettaglisez2(rs.getInt("totdettaglisez2"));
                    presentazione.setAmmontaresez2(rs.getBigDecimal("ammontaresez2"));
                    presentazione.setTotDettagliSez3(rs.getInt("totdettaglisez3"));
                    presentazione.setAmmontareSez3(rs.getBigDecimal("ammontaresez3"));
                    presentazione.setTotDettagliSez4(rs.getInt("totdettaglisez4"));
                    presentazione.setAmmontareSez4(rs.getBigDecimal("ammontaresez4"));
                    // The label's case differs from the flagperiodicita column in the select; JDBC
                    // matches column labels without regard to case, so it still resolves.
                    presentazione.setFlagPeriodicita(rs.getString("flagPeriodicita"));
                    presentazione.setFlagPIVA(rs.getString("flagpiva"));
                    presentazione.setStato(rs.getInt("stato"));
                    presentazione.setFnf(rs.getString("fnf"));
                    v.add(presentazione);
                }
            }
        } catch (SQLException se) {
            endSelect(se);
        }
        rs = null;
        return v;
    }
    
    /**
     * Restituisce la lista delle presentazioni del delegato, con la sezione 5.
     * 
     * @return Lista di {@link BnPresentazioneNew23}.
     */
    public Vector getListaPresentazioniDelegato23(String delegato) {
        // Same query and row mapping as getListaPresentazioniDelegato, but it fills
        // BnPresentazioneNew23 beans and also copies totdettaglisez5.
        Vector v = new Vector();
        ResultSet rs = null;
        try {

        String sqlSelect = "select id, numrif, obbligato, delegato, anno, tipoperiodicita, valoreperiodicita, tipooperazione, " +
        		"totdettaglisez1, ammontaresez1, totdettaglisez2, ammontaresez2, totdettaglisez3, ammontaresez3, totdettaglisez4, "+
                "ammontaresez4, flagperiodicita, flagpiva, stato, fnf, totdettaglisez5 from presentazione WHERE delegato = ?";
            setPreparedStatement(sqlSelect, Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setString(1, delegato);
            rs = execute();
            if (rs != null) {
                while (rs.next()) {
                    BnPresentazioneNew23 presentazione = new BnPresentazioneNew23();
                    presentazione.setId(rs.getInt("id"));
                    presentazione.setNumrif(rs.getInt("numrif"));
                    presentazione.setObbligato(rs.getString("obbligato"));
                    presentazione.setDelegato(rs.getString("delegato"));
                    presentazione.setAnno(rs.getInt("anno"));
                    presentazione.setTipoperiodicita(rs.getString("tipoperiodicita"));
                    presentazione.setValoreperiodicita(rs.getInt("valoreperiodicita"));
                    presentazione.setTipooperazione(rs.getString("tipooperazione"));
                    presentazione.setTotdettaglisez1(rs.getInt("totdettaglisez1"));
                    presentazione.setAmmontaresez1(rs.getBigDecimal("ammontaresez1"));
                    presentazione.setTotdettaglisez2(rs.getInt("totdettaglisez2"));
                    presentazione.setAmmontaresez2(rs.getBigDecimal("ammontaresez2"));
                    presentazione.setTotDettagliSez3(rs.getInt("totdettaglisez3"));
                    presentazione.setAmmontareSez3(rs.getBigDecimal("ammontaresez3"));
                    presentazione.setTotDettagliSez4(rs.getInt("totdettaglisez4"));
                    presentazione.setAmmontareSez4(rs.getBigDecimal("ammontaresez4"));
                    presentazione.setFlagPeriodicita(rs.getString("flagPeriodicita"));
                    presentazione.setFlagPIVA(rs.getString("flagpiva"));
                    presentazione.setStato(rs.getInt("stato"));
                    presentazione.setFnf(rs.getString("fnf"));
                    presentazione.setTotDettagliSez5(rs.getInt("totdettaglisez5"));
                    v.add(presentazione);
                }
            }
        } catch (SQLException se) {
            endSelect(se);
        }
        rs = null;
        return v;
    }
	
	    /**
     * Restituisce una lista di merci.
     * 
     * @return Lista di {@link RecTabMerce}.
     */
    public Vector getListaMerci(String obbligato) {
        Vector v = new Vector();
        ResultSet rs = null;
        try {
        	// Prints the obbligato to standard output on every call, before the query runs.
        	System.out.println("BlgDatiDelegatoLoadcer Merce:"+obbligato);
            String sqlSelect = "select id, codice, descrizione, nomenclaturacomb, obbligato, corretto from merce WHERE obbligato = ?";
            setPreparedStatement(sqlSelect, Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setString(1, obbligato);
            rs = execute();
            if (rs != null) {
                while (rs.next()) {
                    RecTabMerce merce = new RecTabMerce();
                    merce.setId(rs.getInt("id"));
                    merce.setCodice(rs.getString("codice"));
                    merce.setDescrizione(rs.getString("descrizione"));
                    merce.setNomenclaturacomb(rs.getString("nomenclaturacomb"));
                    merce.setObbligato(rs.getString("obbligato"));
                    merce.setCorretto(rs.getBoolean("corretto"));
                    v.add(merce);
                }
            }
        } catch (SQLException se) {
            endSelect(se);
        }
        rs = null;
        return v;
    }
	
	    /**
     * Restituisce la lista dei dettagli di una presentazione dalla tabella indicata.
     * 
     * @return Lista di {@link RecTabDettaglio}.
     */
    public Vector getListaDettagli(int presentazione, String tableName) {
        Vector v = new Vector();
        ResultSet rs = null;
        try {
        	// Picks the column list by table name. A name containing aggregato, such as
        	// dettaglioaggregato, is read without the errato column, while dettaglio gets it. The
        	// name is concatenated into the SQL, so only the presentation id is a bound parameter.
        	if(tableName.indexOf("aggregato")==-1)
        		setPreparedStatement("select presentazione, id, sezione1, periodicita, valoreperiodicita, errato from "+tableName+" WHERE presentazione = ?", Costanti.CONNESSIONE_DATABASE_DATI);
        	else
        		setPreparedStatement("select presentazione, id, sezione1, periodicita, valoreperiodicita from "+tableName+" WHERE presentazione = ?", Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setInt(1, presentazione);
            rs = execute();
            if (rs != null) {
                while (rs.next()) {
                    RecTabDettaglio dettaglio = new RecTabDettaglio();
                    dettaglio.setPresentazione(rs.getInt("presentazione"));
                    dettaglio.setId(rs.getInt("id"));
                    dettaglio.setSezione1(rs.getBoolean("sezione1"));
                    dettaglio.setPeriodicita(rs.getString("periodicita"));
                    dettaglio.setValorePeriodicita(rs.getInt("valoreperiodicita"));
                    // Repeats the same name test so that errato is read only when it was selected.
                    // Asking for an absent label throws an SQLException, which would end the list
                    // early.
                    if(tableName.indexOf("aggregato")==-1)
                    	dettaglio.setErrato(rs.getBoolean("errato"));
                    v.add(dettaglio);
                }
            }
        } catch (SQLException se) {
            endSelect(se);
        }
        rs = null;
        return v;
    }
    
    
        
	    /**
     * Restituisce la lista delle proprieta' dei dettagli di una presentazione dalla tabella indicata.
     * 
     * @return Lista di {@link RecTabProprietaDett}.
     */
    public Vector getListaProprieta(int presentazione, String tableName) {
        Vector v = new Vector();
        ResultSet rs = null;
        try {
        	// select * returns whatever columns tableName has. Every label mapped below must exist
        	// in it, or the first row throws and the caller gets an empty list. All measures,
        	// including amounts and mass, are read as strings, so no numeric conversion happens
        	// here.
        	setPreparedStatement("select * from "+tableName+" WHERE presentazione = ?", Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setInt(1, presentazione);
            rs = execute();
            if (rs != null) {
                while (rs.next()) {
                    RecTabProprietaDett proprietaDett = new RecTabProprietaDett();
                    proprietaDett.setPresentazione(rs.getInt("presentazione"));
                    proprietaDett.setDettaglio(rs.getInt("dettaglio"));
                    proprietaDett.setAnnopres(rs.getString("Annopres"));
                    proprietaDett.setIvapartner(rs.getString("Ivapartner"));
                    proprietaDett.setSegno(rs.getString("Segno"));
                    proprietaDett.setAmmEuro(rs.getString("AmmEuro"));
                    proprietaDett.setAmmValuta(rs.getString("AmmValuta"));
                    proprietaDett.setNaturaTrans(rs.getString("NaturaTrans"));
                    proprietaDett.setCodMag(rs.getString("CodMag"));
                    proprietaDett.setNomenclatura(rs.getString("Nomenclatura"));
                    proprietaDett.setMassa(rs.getString("Massa"));
                    proprietaDett.setUnita(rs.getString("Unita"));
                    proprietaDett.setValoreStatistico(rs.getString("ValoreStatistico"));
                    proprietaDett.setCondizioni(rs.getString("Condizioni"));
                    proprietaDett.setModoTrasp(rs.getString("ModoTrasp"));
                    proprietaDett.setPaeseOri(rs.getString("PaeseOri"));
                    proprietaDett.setPaeseDest(rs.getString("PaeseDest"));
                    proprietaDett.setPaeseProv(rs.getString("PaeseProv"));
                    proprietaDett.setProvProv(rs.getString("ProvProv"));
                    proprietaDett.setProvDest(rs.getString("ProvDest"));
                    proprietaDett.setNote(rs.getString("Note"));
                    v.add(proprietaDett);
                }
            }
        } catch (SQLException se) {
            endSelect(se);
        }
        rs = null;
        return v;
    }
	
	
	

	    /**
     * Restituisce la lista dei numeri di riferimento utilizzati dal presentatore.
     * 
     * @return Lista di {@link RecTabNumRifUtilizzato}.
     */
    public Vector getListaNumRifUtilizzato(String presentatore) {
        Vector v = new Vector();
        ResultSet rs = null;
        try {
            // cancellaDelegato later deletes these same rows, keyed by presentatore.
            String sqlSelect = "select presentatore, numrif from numrifutilizzato WHERE presentatore = ?";
            setPreparedStatement(sqlSelect, Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setString(1, presentatore);
            rs = execute();
            if (rs != null) {
                while (rs.next()) {
                    RecTabNumRifUtilizzato numrifUtilizzato = new RecTabNumRifUtilizzato();
                    numrifUtilizzato.setPresentatore(rs.getString("presentatore"));
                    numrifUtilizzato.setNumRif(rs.getInt("numrif"));
                    v.add(numrifUtilizzato);
                }
            }
        } catch (SQLException se) {
            endSelect(se);
        }
        rs = null;
        return v;
    }

    /**
     * Returns null when no aggregato row refers to the detail id. If several rows do, each pass
     * replaces the bean, so the last row read wins. dettaglio is filled from the argument, not
     * from the row.
     */
    public RecTabAggregato getAggregato(int dettaglio) {
        RecTabAggregato aggregato = null;
        ResultSet rs = null;
        try {
            setPreparedStatement("select aggregato from aggregato WHERE dettaglio = ?", Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setInt(1, dettaglio);
            rs = execute();
            if (rs != null) {
                while (rs.next()) {
                    aggregato = new RecTabAggregato();
                    aggregato.setAggregato(rs.getInt("aggregato"));
                    aggregato.setDettaglio(dettaglio);
                }
            }
        } catch (SQLException se) {
            endSelect(se);
        }
        rs = null;
        return aggregato;
    }
	    /**
	     * The whole cascade runs in one multi-statement transaction and is committed only after
	     * every statement has executed; an SQLException anywhere leads to rollbackWork for all of
	     * them.
	     */
	    public boolean deleteDelegato(String delegato) {
		try {
		    setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
		    cancellaDelegato(delegato);
		    multiCommit();
		} catch (SQLException sqle) {
		    new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("BlgDatiDelegatoLoader.deleteDelegato()", sqle);
		    // The rollback receives the exception, and the return below reads the resulting state
		    // through isError().
		    rollbackWork(sqle);
		} catch (Throwable t) {
		    // Any non-SQL throwable is only logged, and the method returns false directly.
		    new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("BlgDatiDelegatoLoader.deleteDelegato()", t);
		    return false;
		}
		return ! isError();
	    }
    
        /**
         * Order: for each presentation, its aggregato rows, then its dettaglioaggregato and
         * dettaglio rows, then the presentazione row. After the loop come the obbligato link and
         * the delegato, anagrafica and numrifutilizzato rows, all keyed by the delegate's VAT
         * number. Every statement throws up to deleteDelegato, which owns commit and rollback.
         */
        protected void cancellaDelegato(String pivaDelegato) throws SQLException, Throwable {
			Vector lista = getListaPresentazioniCompletaDelegato(pivaDelegato);
			Iterator iter = null;
			Iterator aggr = null;
			for (iter = lista.iterator(); iter.hasNext();) 
			{
				// The cast holds because getListaPresentazioniDelegato fills the list with
				// BnPresentazioneNew beans.
				BnPresentazioneNew pres = (BnPresentazioneNew)iter.next();
				if (pres.getListaAggregati()!=null) 
				{
					aggr = pres.getListaAggregati().iterator();					

					for (; aggr.hasNext();) 
					{
						RecTabAggregato rta = (RecTabAggregato)aggr.next();
						// Matches on both the aggregate and the detail id. The aggregate list is
						// one vector shared by the delegate's presentations, so a pair already
						// deleted on an earlier pass simply matches no row later.
						setPreparedStatement("delete from aggregato WHERE aggregato = ? and dettaglio = ?", Costanti.CONNESSIONE_DATABASE_DATI);
						prepStmt.setInt(1, rta.getAggregato());
						prepStmt.setInt(2, rta.getDettaglio());
						execute();
					}
				}

				Iterator it = null;			
				if (pres.getListaDettagliAggreg()!=null) 
				{
					it = pres.getListaDettagliAggreg().iterator();
					RecTabDettaglio det = null;
					for (; it.hasNext();) 
					{
						det = (RecTabDettaglio)it.next();
						// Keyed on presentazione alone, so the first element removes every
						// dettaglioaggregato row of that presentation and the later elements match
						// none.
						setPreparedStatement("delete from dettaglioaggregato WHERE presentazione = ?", Costanti.CONNESSIONE_DATABASE_DATI);
						prepStmt.setInt(1, det.getPresentazione());
						execute();
					}
				}

				Iterator itDett = null;
				//Dettagli
				if (pres.getListaDettagli()!=null) 
				{
					itDett = pres.getListaDettagli().iterator();
					RecTabDettaglio det = null;
					for (; itDett.hasNext();) 
					{
						// The detail list was loaded before any delete ran, so iterating it is not
						// affected by rows already removed. As above, the first element deletes
						// all detail rows of the presentation.
						det = (RecTabDettaglio)itDett.next();
						setPreparedStatement("delete from dettaglio WHERE presentazione = ?", Costanti.CONNESSIONE_DATABASE_DATI);
						prepStmt.setInt(1, det.getPresentazione());
						execute();
					}

				}

				//Presentazione --> Ciclo presentazioni
				setPreparedStatement("delete from presentazione WHERE id = ?", Costanti.CONNESSIONE_DATABASE_DATI);
				// The presentation row goes only after its aggregate and detail rows, using the id
				// its bean carried from the initial load.
				prepStmt.setInt(1, pres.getId());
				execute();
			}

			//Delegato
			//Se cancello il delegato, bisogna anche aggiornare la tabella obbligato
			setPreparedStatement("update obbligato set pivadelegato = ? WHERE pivadelegato = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			// Detaches every obbligato that points at this delegate by overwriting pivadelegato,
			// before the delegato row itself is deleted.
			prepStmt.setString(1,"");
			prepStmt.setString(2, pivaDelegato);
			execute();

			setPreparedStatement("delete from delegato WHERE piva = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, pivaDelegato);
			execute();


			//anagrafe

			setPreparedStatement("delete from anagrafica WHERE piva = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, pivaDelegato);
			execute();

			// Matches the presentatore column that getListaNumRifUtilizzato reads, removing the
			// reference numbers recorded for this VAT number.
			setPreparedStatement("delete from numrifutilizzato WHERE presentatore = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, pivaDelegato);
			execute();

			
		}
	/**
	 * Builds the tree that cancellaDelegato deletes. Each presentation gets its detail and
	 * aggregated-detail lists, and each detail id is looked up in aggregato. It only reads.
	 */
	private Vector getListaPresentazioniCompletaDelegato(String pivaDelegato) throws Throwable {
		Iterator iter = null;
		Iterator itDett = null;
		//aggregato: un unico vettore condiviso da tutte le presentazioni del delegato
		Vector aggregato = new Vector();
		//Presentazioni
		Vector presentaz = getListaPresentazioniDelegato(pivaDelegato);
		// With no presentations the loop is skipped and an empty list comes back, so
		// cancellaDelegato goes straight to the delegate-level deletes.
		if (presentaz != null) 
		{
			for (iter = presentaz.iterator(); iter.hasNext();) 
			{
				BnPresentazioneNew pres = (BnPresentazioneNew)iter.next();

				//Dettagli
				Vector lista = getListaDettagli(pres.getId(), "dettaglio");
				pres.setListaDettagli(lista);
				// The same presentation id is read from dettaglioaggregato, which getListaDettagli
				// reads without the errato column.
				Vector listaAgg = getListaDettagli(pres.getId(), "dettaglioaggregato");
				pres.setListaDettagliAggreg(listaAgg);
				if (lista!=null) 
				{
					RecTabAggregato rta = null;
					for (itDett=lista.iterator(); itDett.hasNext();) 
					{
						RecTabDettaglio rt = (RecTabDettaglio)itDett.next();
						// One lookup per detail. Example: with details 7 and 9 where only 7 has an
						// aggregato row, one bean is added, and the null returned for 9 is
						// skipped.
						rta = getAggregato(rt.getId());
						if (rta!=null) 
						{
							aggregato.add(rta);
						}
						// Every call passes the same shared vector, so each presentation with at
						// least one detail refers to one list. By the end of the loop that list
						// holds the aggregates of all presentations; a presentation with no
						// details never has it set here.
						pres.setListaAggregati(aggregato);
					}
				}
			}
		}

		return presentaz;
	}
    
}
