/*
 * Reads and restores the rows of the presentazione, dettaglio (or a named detail table), partner
 * and aggregato tables, using the prepared-statement helpers inherited from DB and the connection
 * type fixed at construction. Each read method runs one parameterised select and turns every
 * result row into a bean, collected in a Vector or returned singly. The restore methods run inside
 * one setMultiTransaction/multiCommit span: they first delete the presentazione and dettaglio
 * rows, then reinsert presentazione rows, then insert detail rows, and finally update single
 * detail columns from property beans. Every statement is prepared immediately before its
 * parameters are bound, because prepStmt is a single inherited field that each
 * setPreparedStatement call replaces.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnPresentazioneNew;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnPresentazioneNew23;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabAggregato;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabDettaglioProp;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabPartner;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabProprieta;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class BlgArcObbligatoLoader extends DB
{
	/**
	 * Connection type handed to every setPreparedStatement and setMultiTransaction call; it is set
	 * only by the constructor, so one loader always works against one connection type.
	 */
	private int tipoConnessione;

	public BlgArcObbligatoLoader(int tipoConnessione)
	{
		this.tipoConnessione = tipoConnessione;
	}
	
	public int getTipoConnessione()
	{
		return this.tipoConnessione;
	}

	/**
	 * Loads every column of DETTAGLIO for one presentazione id into RecTabDettaglioProp beans, one
	 * per row. No match gives an empty Vector; on SQLException the exception goes to endSelect and
	 * the rows collected before the failure are still returned.
	 */
	public Vector getListaDettagli(int presentazione) {
		ResultSet rs 							=	null;
		Vector ptr 								= 	new Vector();
									
		try 
		{
			String query;	
			query = "select * from DETTAGLIO WHERE presentazione = ?";
			setPreparedStatement(query, this.getTipoConnessione());
			// The id is bound after setPreparedStatement, since that call replaces prepStmt and
			// would discard any earlier binding.
			prepStmt.setInt(1, presentazione);

			rs = execute();
			// The loop runs only when execute() returned a result set; otherwise the empty Vector
			// is returned.
			if (rs != null) 
			{
				while (rs.next()) 
				{
					RecTabDettaglioProp recDet = new RecTabDettaglioProp();
					recDet.setPresentazione(rs.getInt("presentazione"));
					recDet.setId(rs.getInt("id"));
					recDet.setSezione1(rs.getBoolean("sezione1"));
					recDet.setPeriodicita(rs.getString("periodicita"));
					recDet.setValorePeriodicita(rs.getInt("valoreperiodicita"));
					recDet.setErrato(rs.getBoolean("errato"));
					recDet.setAnnopres(rs.getString("annopres"));
					recDet.setIvapartner(rs.getString("ivapartner"));
					// Amounts, mass, statistical value and codes are read as strings and stored in
					// the bean unchanged, so no numeric parsing happens here.
					recDet.setAmmEuro(rs.getString("AmmEuro"));
					recDet.setAmmValuta(rs.getString("AmmValuta"));
					recDet.setCodMag(rs.getString("CodiceMag"));
					recDet.setCondizioni(rs.getString("CondConsegna"));
					recDet.setMassa(rs.getString("Massa"));
					recDet.setModoTrasp(rs.getString("ModoTrasporto"));
					recDet.setNaturaTrans(rs.getString("NaturaTrans"));
					recDet.setNomenclatura(rs.getString("Nomenclatura"));
					recDet.setNote(rs.getString("Note"));
					recDet.setPaeseDest(rs.getString("PaeseDest"));
					recDet.setPaeseOri(rs.getString("Paeseorig"));
					recDet.setPaeseProv(rs.getString("PaeseProv"));
					recDet.setProvDest(rs.getString("ProvinciaDest"));
					recDet.setProvProv(rs.getString("ProvinciaProv"));
					recDet.setSegno(rs.getString("Segno"));
					recDet.setUnita(rs.getString("UnitaSuppl"));
					recDet.setValoreStatistico(rs.getString("ValStat"));
																
					ptr.add(recDet);
				}
			} 
		} catch (SQLException ex) 
		{
			endSelect(ex);
		}
		
		rs = null;
		return ptr;
	}
	
	/**
	 * Loads the partner rows whose obbligato column equals the argument, keeping only piva,
	 * denominazione, corretto and obbligato. It returns an empty Vector when nothing matches and a
	 * partial one if endSelect receives an exception mid-loop.
	 */
	public Vector getListaPartners(String obbligato)
	{
		ResultSet rs 							= 	null;
		Vector ptr 								= 	new Vector();
			
		try 
		{
			String query;															
			query = "select piva, denominazione, corretto, obbligato from partner WHERE obbligato = ?" ;
				
			setPreparedStatement(query, this.getTipoConnessione());
			prepStmt.setString(1, obbligato);

			rs = execute();
			if (rs != null)
			{
				while (rs.next())
				{
					RecTabPartner recDet = new RecTabPartner();
					recDet.setPIva(rs.getString("piva"));
					recDet.setDenominazione(rs.getString("denominazione"));
					recDet.setCorretto(rs.getBoolean("corretto"));
					recDet.setObbligato(rs.getString("obbligato"));
					ptr.add(recDet);
				}
			}
		} catch (SQLException ex) 
		{
			endSelect(ex);
		}
		rs = null;
		return ptr;
	}

	/**
	 * Loads all presentazione rows of one obbligato into BnPresentazioneNew beans. The select
	 * lists totdettaglisez5, but only getListaPresentazioni23 copies that column into its beans.
	 */
	public Vector getListaPresentazioni(String obbligato)
	{
		ResultSet rs 							= 	null;
		Vector ptr								= 	new Vector();
				
		try 
		{
			String query; 
			query = "select id, numrif, obbligato, delegato, anno, tipoperiodicita, valoreperiodicita, tipooperazione, totdettaglisez1, ammontaresez1, totdettaglisez2, ammontaresez2, totdettaglisez3, ammontaresez3, totdettaglisez4, ammontaresez4, flagperiodicita, flagpiva, stato, fnf, totdettaglisez5 from presentazione WHERE obbligato = ?";
			
			setPreparedStatement(query, this.getTipoConnessione());
			prepStmt.setString(1, obbligato);
			
			rs = execute();
			if (rs != null)
			{
				while (rs.next())
				{
					BnPresentazioneNew recTabPres = new BnPresentazioneNew();
					recTabPres.setId(rs.getInt("id"));
					recTabPres.setNumrif(rs.getInt("numrif"));
					recTabPres.setObbligato(rs.getString("obbligato"));
					recTabPres.setDelegato(rs.getString("delegato"));
					recTabPres.setAnno(rs.getInt("anno"));
					recTabPres.setTipoperiodicita(rs.getString("tipoperiodicita"));
					recTabPres.setValoreperiodicita(rs.getInt("valoreperiodicita"));
					recTabPres.setTipooperazione(rs.getString("tipooperazione"));
					recTabPres.setTotdettaglisez1(rs.getInt("totdettaglisez1"));
					// Section amounts are read with getBigDecimal, so their scale comes from the
					// database and a NULL column gives a null amount.
					recTabPres.setAmmontaresez1(rs.getBigDecimal("ammontaresez1"));
					recTabPres.setTotdettaglisez2(rs.getInt("totdettaglisez2"));
					recTabPres.setAmmontaresez2(rs.getBigDecimal("ammontaresez2"));
					recTabPres.setTotDettagliSez3(rs.getInt("totdettaglisez3"));
					recTabPres.setAmmontareSez3(rs.getBigDecimal("ammontaresez3"));
					recTabPres.setTotDettagliSez4(rs.getInt("totdettaglisez4"));
					recTabPres.setAmmontareSez4(rs.getBigDecimal("ammontaresez4"));
					recTabPres.setFlagPeriodicita(rs.getString("flagperiodicita"));
					recTabPres.setFlagPIVA(rs.getString("flagpiva"));
					recTabPres.setStato(rs.getInt("stato"));
					// fnf is copied as read, so it can be null here, unlike the anno overload,
					// which replaces null with "-1".
					recTabPres.setFnf(rs.getString("fnf"));
					
					ptr.add(recTabPres);
				}
			}
		} catch (SQLException ex) 
		{
			endSelect(ex);
		}
		rs = null;
		return ptr;
	}
	
	/**
	 * Same query as getListaPresentazioni(String), but it builds BnPresentazioneNew23 beans and
	 * also fills the fifth-section detail total.
	 */
	public Vector getListaPresentazioni23(String obbligato)
	{
		ResultSet rs 							= 	null;
		Vector ptr								= 	new Vector();
			
		try
		{
			String query; 
			query = "select id, numrif, obbligato, delegato, anno, tipoperiodicita, valoreperiodicita, tipooperazione, totdettaglisez1, ammontaresez1, totdettaglisez2, ammontaresez2, totdettaglisez3, ammontaresez3, totdettaglisez4, ammontaresez4, flagperiodicita, flagpiva, stato, fnf, totdettaglisez5 from presentazione WHERE obbligato = ?";
			
			setPreparedStatement(query, this.getTipoConnessione());
			prepStmt.setString(1, obbligato);

			rs = execute();
			if (rs != null)
			{
				while (rs.next())
				{
					BnPresentazioneNew23 recTabPres = new BnPresentazioneNew23();
					recTabPres.setId(rs.getInt("id"));
					recTabPres.setNumrif(rs.getInt("numrif"));
					recTabPres.setObbligato(rs.getString("obbligato"));
					recTabPres.setDelegato(rs.getString("delegato"));
					recTabPres.setAnno(rs.getInt("anno"));
					recTabPres.setTipoperiodicita(rs.getString("tipoperiodicita"));
					recTabPres.setValoreperiodicita(rs.getInt("valoreperiodicita"));
					recTabPres.setTipooperazione(rs.getString("tipooperazione"));
					recTabPres.setTotdettaglisez1(rs.getInt("totdettaglisez1"));
					recTabPres.setAmmontaresez1(rs.getBigDecimal("ammontaresez1"));
					recTabPres.setTotdettaglisez2(rs.getInt("totdettaglisez2"));
					recTabPres.setAmmontaresez2(rs.getBigDecimal("ammontaresez2"));
					recTabPres.setTotDettagliSez3(rs.getInt("totdettaglisez3"));
					recTabPres.setAmmontareSez3(rs.getBigDecimal("ammontaresez3"));
					recTabPres.setTotDettagliSez4(rs.getInt("totdettaglisez4"));
					recTabPres.setAmmontareSez4(rs.getBigDecimal("ammontaresez4"));
					recTabPres.setFlagPeriodicita(rs.getString("flagperiodicita"));
					recTabPres.setFlagPIVA(rs.getString("flagpiva"));
					recTabPres.setStato(rs.getInt("stato"));
					recTabPres.setFnf(rs.getString("fnf"));
					recTabPres.setTotDettagliSez5(rs.getInt("totdettaglisez5"));
					ptr.add(recTabPres);
				}
			}
		} 
		catch (SQLException ex) 
		{
			endSelect(ex);
		}
		rs = null;
		return ptr;
	}
	
	/**
	 * Restricts the presentazione rows to one obbligato and one anno. The year is bound as a
	 * string, while the column is read back with getInt.
	 */
	public Vector getListaPresentazioni(String anno, String obbligato)
	{
		ResultSet rs 							= 	null;
		Vector ptr								= 	new Vector();
		
		try 
		{
			String query; 
			query = "select id, numrif, obbligato, delegato, anno, tipoperiodicita, valoreperiodicita, tipooperazione, totdettaglisez1, ammontaresez1, totdettaglisez2, ammontaresez2, totdettaglisez3, ammontaresez3, totdettaglisez4, ammontaresez4, flagperiodicita, flagpiva, stato, fnf, totdettaglisez5 from presentazione WHERE obbligato = ? AND anno = ?";
			
			setPreparedStatement(query, this.getTipoConnessione());
			prepStmt.setString(1, obbligato);
			prepStmt.setString(2, anno);

			rs = execute();
			if (rs != null)
			{
				while (rs.next())
				{
					BnPresentazioneNew recTabPres = new BnPresentazioneNew();
					recTabPres.setId(rs.getInt("id"));
					recTabPres.setNumrif(rs.getInt("numrif"));
					recTabPres.setObbligato(rs.getString("obbligato"));
					recTabPres.setDelegato(rs.getString("delegato"));
					recTabPres.setAnno(rs.getInt("anno"));
					recTabPres.setTipoperiodicita(rs.getString("tipoperiodicita"));
					recTabPres.setValoreperiodicita(rs.getInt("valoreperiodicita"));
					recTabPres.setTipooperazione(rs.getString("tipooperazione"));
					recTabPres.setTotdettaglisez1(rs.getInt("totdettaglisez1"));
					recTabPres.setAmmontaresez1(rs.getBigDecimal("ammontaresez1"));
					recTabPres.setTotdettaglisez2(rs.getInt("totdettaglisez2"));
					recTabPres.setAmmontaresez2(rs.getBigDecimal("ammontaresez2"));
					recTabPres.setTotDettagliSez3(rs.getInt("totdettaglisez3"));
					recTabPres.setAmmontareSez3(rs.getBigDecimal("ammontaresez3"));
					recTabPres.setTotDettagliSez4(rs.getInt("totdettaglisez4"));
					recTabPres.setAmmontareSez4(rs.getBigDecimal("ammontaresez4"));
					recTabPres.setFlagPeriodicita(rs.getString("flagperiodicita"));
					recTabPres.setFlagPIVA(rs.getString("flagpiva"));
					recTabPres.setStato(rs.getInt("stato"));
					// A NULL fnf becomes the text "-1". The restore methods write -1 in the same
					// case, so a row that is read and then restored keeps the same fnf.
					if (rs.getString("fnf") != null)
						recTabPres.setFnf(rs.getString("fnf"));
					else
						recTabPres.setFnf("-1");
					ptr.add(recTabPres);
				}
			}
		} catch (SQLException ex) 
		{
			endSelect(ex);
		}
		rs = null;
		return ptr;
	}

	/**
	 * Same mapping as getListaDettagli(int), but the table name is concatenated into the query, so
	 * the caller picks between dettaglio and aggregate detail tables. The name also decides
	 * whether the errato column is read.
	 */
	public Vector getListaDettagli(int presentazione, String tabella)
	{
		ResultSet rs 							= 	null;
		Vector ptr		 						= 	new Vector();
			
		try
		{
			String query;	
			query = "select * from " + tabella + " WHERE presentazione = ?" ;
			
			setPreparedStatement(query, this.getTipoConnessione());
			prepStmt.setInt(1, presentazione);
			rs = execute();
			if (rs != null)
			{
				while (rs.next())
				{
					RecTabDettaglioProp recDet = new RecTabDettaglioProp();
					recDet.setPresentazione(rs.getInt("presentazione"));
					recDet.setId(rs.getInt("id"));
					recDet.setSezione1(rs.getBoolean("sezione1"));
					recDet.setPeriodicita(rs.getString("periodicita"));
					recDet.setValorePeriodicita(rs.getInt("valoreperiodicita"));
					// le tabelle degli aggregati non hanno la colonna "errato"
					if (tabella.indexOf("aggregato") == -1)
						recDet.setErrato(rs.getBoolean("errato"));
					recDet.setAnnopres(rs.getString("annopres"));
					recDet.setIvapartner(rs.getString("ivapartner"));
					recDet.setAmmEuro(rs.getString("AmmEuro"));
					recDet.setAmmValuta(rs.getString("AmmValuta"));
					recDet.setCodMag(rs.getString("CodiceMag"));
					recDet.setCondizioni(rs.getString("CondConsegna"));
					recDet.setMassa(rs.getString("Massa"));
					recDet.setModoTrasp(rs.getString("ModoTrasporto"));
					recDet.setNaturaTrans(rs.getString("NaturaTrans"));
					recDet.setNomenclatura(rs.getString("Nomenclatura"));
					recDet.setNote(rs.getString("Note"));
					recDet.setPaeseDest(rs.getString("PaeseDest"));
					recDet.setPaeseOri(rs.getString("Paeseorig"));
					recDet.setPaeseProv(rs.getString("PaeseProv"));
					recDet.setProvDest(rs.getString("ProvinciaDest"));
					recDet.setProvProv(rs.getString("ProvinciaProv"));
					recDet.setSegno(rs.getString("Segno"));
					recDet.setUnita(rs.getString("UnitaSuppl"));
					recDet.setValoreStatistico(rs.getString("ValStat"));
					
					ptr.add(recDet);
				}
			}
		} catch (SQLException ex)
		{
			endSelect(ex);
		}
		rs = null;
		return ptr;
	}
	
	/**
	 * Inserts every RecTabDettaglioProp of the Vector into the named table, one prepared INSERT
	 * per bean. Parameter positions follow the column list written in the SQL, not the order of
	 * the bean's getters. An SQLException is reported, logged and passed to rollbackWork instead
	 * of being rethrown, so the calling restore method keeps going.
	 */
	public void ripristinoListaDettagli(Vector dettagli, String tabella) throws SQLException
	{
		String sql = "";
	    try 
		{
			for (int i = 0; i < dettagli.size(); i++) 
			{
				RecTabDettaglioProp dett = (RecTabDettaglioProp) dettagli.get(i);
				
				// Tables whose name contains "aggregato" have no errato column, so their INSERT
				// lists 24 columns and the other tables get 25. Every later index is shifted down
				// by one after position 5.
				if (tabella.indexOf("aggregato") == -1)
				{
					sql = "INSERT INTO " + tabella + " (presentazione,id,sezione1, periodicita, valoreperiodicita, errato,Annopres, Ivapartner, Segno, AmmEuro, AmmValuta, " +
									"NaturaTrans, codiceMag, Nomenclatura, Massa, UnitaSuppl, Valstat, Condconsegna, ModoTrasporto, PaeseOrig,PaeseDest, PaeseProv,ProvinciaProv, " +
									"ProvinciaDest, Note) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
					// The statement is prepared again for each bean because the table branch is
					// chosen per row, and the previous prepStmt is replaced each time.
					setPreparedStatement(sql, this.tipoConnessione);
					prepStmt.setInt(1, dett.getPresentazione());
					prepStmt.setInt(2, dett.getId());
					prepStmt.setBoolean(3, dett.getSezione1()); 
					prepStmt.setString(4, dett.getPeriodicita());
					prepStmt.setInt(5, dett.getValorePeriodicita());
					prepStmt.setBoolean(6, dett.getErrato());					
					prepStmt.setString(7, dett.getAnnopres());
					prepStmt.setString(8, dett.getIvapartner());
					prepStmt.setString(9, dett.getSegno());
					prepStmt.setString(10, dett.getAmmEuro());
					prepStmt.setString(11, dett.getAmmValuta());
					prepStmt.setString(12, dett.getNaturaTrans());
					prepStmt.setString(13, dett.getCodMag());
					prepStmt.setString(14, dett.getNomenclatura());
					prepStmt.setString(15, dett.getMassa());
					prepStmt.setString(16, dett.getUnita());
					prepStmt.setString(17, dett.getValoreStatistico());
					prepStmt.setString(18, dett.getCondizioni());
					prepStmt.setString(19, dett.getModoTrasp());
					prepStmt.setString(20, dett.getPaeseOri());
					prepStmt.setString(21, dett.getPaeseDest());
					prepStmt.setString(22, dett.getPaeseProv());
					prepStmt.setString(23, dett.getProvProv());
					prepStmt.setString(24, dett.getProvDest());
					prepStmt.setString(25, dett.getNote());
				}
				else
				{
					sql = "INSERT INTO " + tabella + " (presentazione,id,sezione1, periodicita, valoreperiodicita,Annopres, Ivapartner, Segno, AmmEuro, AmmValuta, " +
					"NaturaTrans, codiceMag, Nomenclatura, Massa, UnitaSuppl, Valstat, Condconsegna, ModoTrasporto, PaeseOrig,PaeseDest, PaeseProv,ProvinciaProv, " +
					"ProvinciaDest, Note) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

					setPreparedStatement(sql, this.tipoConnessione);
					prepStmt.setInt(1, dett.getPresentazione());
					prepStmt.setInt(2, dett.getId());
					prepStmt.setBoolean(3, dett.getSezione1()); 
					prepStmt.setString(4, dett.getPeriodicita());
					prepStmt.setInt(5, dett.getValorePeriodicita());
					prepStmt.setString(6, dett.getAnnopres());
					prepStmt.setString(7, dett.getIvapartner());
					prepStmt.setString(8, dett.getSegno());
					prepStmt.setString(9, dett.getAmmEuro());
					prepStmt.setString(10, dett.getAmmValuta());
					prepStmt.setString(11, dett.getNaturaTrans());
					prepStmt.setString(12, dett.getCodMag());
					prepStmt.setString(13, dett.getNomenclatura());
					prepStmt.setString(14, dett.getMassa());
					prepStmt.setString(15, dett.getUnita());
					prepStmt.setString(16, dett.getValoreStatistico());
					prepStmt.setString(17, dett.getCondizioni());
					prepStmt.setString(18, dett.getModoTrasp());
					prepStmt.setString(19, dett.getPaeseOri());
					prepStmt.setString(20, dett.getPaeseDest());
					prepStmt.setString(21, dett.getPaeseProv());
					prepStmt.setString(22, dett.getProvProv());
					prepStmt.setString(23, dett.getProvDest());
					prepStmt.setString(24, dett.getNote());
				}
				
				// Each row is executed on its own, so when a row fails, the rows already inserted
				// remain until rollbackWork acts.
				execute();
			}
	
	    } catch (SQLException ex) {
	    	MsgView.info("Errore Dett");
	        new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("BlgArcObbligatiLoader.ripristinaPresentazione()",ex);
	        rollbackWork(ex);
	    }
	    
		return;
	}
	
	/**
	 * Writes each non-blank property value into one detail column. getStruttura maps the label to
	 * a column name, and the row is chosen by presentazione and ID. Example: nome "Massa netta",
	 * valore "120", presentazione 7, dettaglio 3 gives "update dettaglio set Massa= ? where
	 * presentazione=7 AND ID=3" with ? bound to "120".
	 */
	public void ripristinoListaProprieta(Vector proprieta, String tabella) throws SQLException
	{
		int i = 0;
		String sql = "";
		// This first instance is replaced by the first element inside the loop; it is used only if
		// the Vector is empty, and then nothing reads it.
		RecTabProprieta prop = new RecTabProprieta();
	    
	    try {
	    	
	    	for (i = 0; i < proprieta.size(); i++) {
	    		prop = (RecTabProprieta) proprieta.get(i);
	    		// Values that are blank after trimming are skipped, so a property can never set a
	    		// column to an empty string. A null valore throws here and ends in the Throwable
	    		// branch.
	    		if (!prop.getValore().trim().equals("")) {
		    		// An unrecognised label gives an empty column name, which makes the statement
		    		// fail with an SQLException and sends it to the rollback branch.
		    		sql = "update " + tabella + " set " + getStruttura(prop.getNome()) + "= ? where presentazione=" + prop.getPresentazione() + " AND ID=" + prop.getDettaglio();
		    		setPreparedStatement(sql, this.getTipoConnessione());
		    		prepStmt.setString(1, prop.getValore());
		    		execute();
	    		}
	    	}
	
	    } catch (SQLException ex) {
	    	MsgView.info("Errore Ripristino Proprietà dettaglio");
	        new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("BlgArcObbligatiLoader.ripristinaPresentazione()",ex);
	        rollbackWork(ex);
	    } catch (Throwable t) {
	    	MsgView.info("ERRORE - ripristinoListaProprieta: " + t.getMessage());
	    }
	    
		return;
	}
	
	/**
	 * Deletes the detail rows of one presentazione id, then every presentazione row of the
	 * obbligato for that anno, not only the one with this id. It opens no transaction of its own
	 * and lets SQLException propagate, so callers must open the transaction and handle the
	 * exception.
	 */
	public void deleteArchiviStoricizzazione(int presentazione, int anno, String obbligato) throws SQLException
	{
		String query 							= 	null;
		
		query = "delete from dettaglio WHERE presentazione = ?";
		setPreparedStatement(query, tipoConnessione);
		prepStmt.setInt(1, presentazione);	
		execute();
		
		query = "delete from presentazione WHERE obbligato = ? and anno = ?";
		setPreparedStatement(query, tipoConnessione);
		prepStmt.setString(1, obbligato);
		prepStmt.setInt(2, anno);
		execute();
	}
	
	/**
	 * Deletes each presentazione of the Vector and its details inside one multi-statement
	 * transaction. anno and obbligato come from the arguments, not from the beans; only each
	 * bean's id is used. Returns true when the inherited error state is not set after commit or
	 * rollback.
	 */
	public boolean cancellaPresentazioni(Vector presentazioni, int anno, String obbligato)
	{
		try 
		{
			setMultiTransaction(this.tipoConnessione);
		   
		   BnPresentazioneNew p = null;
		   int s = presentazioni.size();
		   for (int indice = 0; indice < s; indice++)
		    {
		    	// Each element must be a BnPresentazioneNew; any other type throws
		    	// ClassCastException, which this method does not catch.
		    	p = (BnPresentazioneNew) presentazioni.get(indice);
		    	deleteArchiviStoricizzazione(p.getId(), anno, obbligato);
	    	}

		    multiCommit();
		} catch (SQLException ex) {
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("BlgArcObbligatiLoader.cancellaPresentazioni()",ex);
			rollbackWork(ex);
		}

		return !isError();
	}
	
	/**
	 * Replaces the stored presentazione rows with the given beans, then optionally reinserts their
	 * details and reapplies property values, all in one transaction. All deletions run before any
	 * insert, so a later delete for the same obbligato and anno cannot remove a row this method
	 * has just inserted.
	 */
	public boolean ripristinaPresentazione(Vector presentazioni, Vector dettagli, Vector proprieta)
	{
		BnPresentazioneNew presentazione = new BnPresentazioneNew();
		
		try 
		{
			setMultiTransaction(this.tipoConnessione);
			
			//cancello pres e dettagli
			int indice = 0;
		    for (indice = 0; indice < presentazioni.size(); indice++)
		    {
		    	presentazione = (BnPresentazioneNew) presentazioni.get(indice);
		    	this.deleteArchiviStoricizzazione(presentazione.getId(), presentazione.getAnno(), presentazione.getObbligato());
		    }
		    
		    //ripristino pres
		    for (indice = 0; indice < presentazioni.size(); indice++)
		    {
		    	BnPresentazioneNew p = (BnPresentazioneNew) presentazioni.get(indice);
				// The INSERT has no column list, so the 21 positional values must match the
				// table's column order exactly. Totals are bound as long even though the readers
				// fetch them with getInt.
				setPreparedStatement("insert into presentazione values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?);", this.tipoConnessione);
				prepStmt.setInt(1, p.getId());
				prepStmt.setInt(2, p.getNumrif());	
				prepStmt.setString(3, p.getObbligato());
				prepStmt.setString(4, p.getDelegato());
				prepStmt.setInt(5, p.getAnno());
				prepStmt.setString(6, p.getTipoperiodicita());
				prepStmt.setInt(7, p.getValoreperiodicita());
				prepStmt.setString(8, p.getTipooperazione());
				prepStmt.setLong(9, p.getTotdettaglisez1());
				prepStmt.setBigDecimal(10, p.getAmmontaresez1());
				prepStmt.setLong(11, p.getTotdettaglisez2());
				prepStmt.setBigDecimal(12, p.getAmmontaresez2());
				prepStmt.setLong(13, p.getTotDettagliSez3());
				prepStmt.setBigDecimal(14, p.getAmmontareSez3());
				prepStmt.setLong(15, p.getTotDettagliSez4());
				prepStmt.setBigDecimal(16, p.getAmmontareSez4());
				prepStmt.setString(17, p.getFlagPeriodicita());
				prepStmt.setString(18, p.getFlagPIVA());
				prepStmt.setInt(19, p.getStato());
				
				// fnf is null, the literal text "null", or a number. The first two are stored as
				// -1; any other non-numeric text throws NumberFormatException, which is not caught
				// here and skips both commit and rollback.
				if (p.getFnf() != null && !p.getFnf().equals("null"))
					prepStmt.setInt(20, Integer.parseInt(p.getFnf()));
				else
					prepStmt.setInt(20, -1);
				
				// This variant always stores 0 in the fifth-section total.
				// ripristinaPresentazione23 stores the bean's getTotDettagliSez5() instead.
				prepStmt.setInt(21, 0);
		
				execute();
		    }
		    
		    // Details are restored only when given, and properties only together with details and
		    // after them, because each property UPDATE targets a detail row by presentazione and
		    // ID that the inserts have just recreated. Both always go to the dettaglio table.
		    if (dettagli != null)
		    {
		    	this.ripristinoListaDettagli(dettagli, "dettaglio");
		    	if (proprieta != null)
		    		this.ripristinoListaProprieta(proprieta, "dettaglio");
		    }
		    
		    // Reached even after a failure inside ripristinoListaDettagli or
		    // ripristinoListaProprieta, because those methods handle their own SQLException. The
		    // return value then depends on what rollbackWork left in the error state.
		    multiCommit();
		} catch (SQLException ex) 
		{
			MsgView.info("Errore nel Ripristino dell'Elenco");
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("BlgArcObbligatiLoader.ripristinaPresentazione()",ex);
			rollbackWork(ex);
		}
		
		return !isError();
	}
	
	/**
	 * Same delete-then-insert sequence as ripristinaPresentazione, but for BnPresentazioneNew23
	 * beans, whose fifth-section total is written into the 21st column.
	 */
	public boolean ripristinaPresentazione23(Vector presentazioni, Vector dettagli, Vector proprieta)
	{
		BnPresentazioneNew23 presentazione = new BnPresentazioneNew23();
		
		try 
		{
			setMultiTransaction(this.tipoConnessione);
			
			//cancello pres e dettagli
			int indice = 0;
		    for (indice = 0; indice < presentazioni.size(); indice++)
		    {
		    	presentazione = (BnPresentazioneNew23) presentazioni.get(indice);
		    	this.deleteArchiviStoricizzazione(presentazione.getId(), presentazione.getAnno(), presentazione.getObbligato());
		    }
		    
		    //ripristino pres
		    for (indice = 0; indice < presentazioni.size(); indice++)
		    {
		    	BnPresentazioneNew23 p = (BnPresentazioneNew23) presentazioni.get(indice);
				setPreparedStatement("insert into presentazione values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?);", this.tipoConnessione);
				prepStmt.setInt(1, p.getId());
				prepStmt.setInt(2, p.getNumrif());	
				prepStmt.setString(3, p.getObbligato());
				prepStmt.setString(4, p.getDelegato());
				prepStmt.setInt(5, p.getAnno());
				prepStmt.setString(6, p.getTipoperiodicita());
				prepStmt.setInt(7, p.getValoreperiodicita());
				prepStmt.setString(8, p.getTipooperazione());
				prepStmt.setLong(9, p.getTotdettaglisez1());
				prepStmt.setBigDecimal(10, p.getAmmontaresez1());
				prepStmt.setLong(11, p.getTotdettaglisez2());
				prepStmt.setBigDecimal(12, p.getAmmontaresez2());
				prepStmt.setLong(13, p.getTotDettagliSez3());
				prepStmt.setBigDecimal(14, p.getAmmontareSez3());
				prepStmt.setLong(15, p.getTotDettagliSez4());
				prepStmt.setBigDecimal(16, p.getAmmontareSez4());
				prepStmt.setString(17, p.getFlagPeriodicita());
				prepStmt.setString(18, p.getFlagPIVA());
				prepStmt.setInt(19, p.getStato());
				
				// Same fnf rule as the other restore method: null or "null" gives -1, numeric text
				// is parsed, and other text throws NumberFormatException out of the method.
				if (p.getFnf() != null && !p.getFnf().equals("null"))
					prepStmt.setInt(20, Integer.parseInt(p.getFnf()));
				else
					prepStmt.setInt(20, -1);
				
				prepStmt.setInt(21, p.getTotDettagliSez5());
		
				execute();
		    }
		    
		    if (dettagli != null)
		    {
		    	this.ripristinoListaDettagli(dettagli, "dettaglio");
		    	if (proprieta != null)
		    		this.ripristinoListaProprieta(proprieta, "dettaglio");
		    }
		    
		    multiCommit();
		} catch (SQLException ex) 
		{
			MsgView.info("Errore nel Ripristino dell'Elenco");
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("BlgArcObbligatiLoader.ripristinaPresentazione()",ex);
			rollbackWork(ex);
		}
		
		return !isError();
	}
	
	/**
	 * Returns the aggregato linked to one detail id, or null when no row matches or the select
	 * fails. When several rows match, each iteration creates a new bean, so the last row read is
	 * returned.
	 */
	public RecTabAggregato getAggregato(int dettaglio)
	{
		RecTabAggregato aggregato				= 	null;
		ResultSet rs 							= 	null;
			
		try 
		{
			String query; 
			query = "select aggregato from aggregato WHERE dettaglio = ?";				
			setPreparedStatement(query, this.getTipoConnessione());
			prepStmt.setInt(1, dettaglio);

			rs = execute();
			if (rs != null)
			{
				while (rs.next())
				{
					aggregato = new RecTabAggregato();
					aggregato.setAggregato(rs.getInt("aggregato"));
					aggregato.setDettaglio(dettaglio);
				}
			}
		} catch (SQLException ex)
		{
			endSelect(ex);
		}
		rs = null;
		return aggregato;
	}
	
	// converte l'etichetta di una proprieta' nel nome della colonna corrispondente
	private String getStruttura(String prop) throws Throwable{
		String str = "";
		
		try {
			
			if (prop.equals("Anno presentazione") )
				str = "Annopres";
			else if (prop.equals("Tipo periodicita") )
				str = "Periodicita";
			else if (prop.equals("Valore periodicita") )
				str = "ValorePeriodicita";
			else if (prop.equals("Iva partner") )
				str = "Ivapartner";
		    else if (prop.equals("Segno") )
		    	str = "Segno";
		    else if (prop.equals("Ammontare dell'operazione in Euro") )
		    	str = "AmmEuro";
		    else if (prop.equals("Ammontare in valuta") )
			  	str = "AmmValuta";
		    else if (prop.equals("Natura transazione") )
			  	str = "NaturaTrans";
		    else if (prop.equals("Natura transazione B") )
			  	str = "NaturaTransB"; 
		    else if (prop.equals("Codice Magazzino") )
			  	str = "codiceMag";
		    else if (prop.equals("Nomenclatura combinata") )
			  	str = "Nomenclatura";
		    else if (prop.equals("Massa netta") )
			  	str = "Massa";
		    else if (prop.equals("Unita' supplementare") )
			  	str = "UnitaSuppl";
		    else if (prop.equals("Valore statistico") )
			  	str = "Valstat";
		    else if (prop.equals("Condizioni consegna") )
			  	str = "Condconsegna";
		    else if (prop.equals("Modo trasporto") )
			  	str = "ModoTrasporto";
		    else if (prop.equals("Paese origine") )
			  	str = "PaeseOrig";
		    else if (prop.equals("Paese destinazione") )
			  	str = "PaeseDest";
		    else if (prop.equals("Paese provenienza") )
			  	str = "PaeseProv";
		    else if (prop.equals("Provincia provenienza") )
			  	str = "ProvinciaProv";	
		    else if (prop.equals("Provincia destinazione") )
			  	str = "ProvinciaDest";
		    else if (prop.equals("Note") )
			  	str = "Note";
		    else if (prop.equals("Partita IVA Nuovo Destinatario") )
			  	str = "Ivasostituto";
					
			return str;
		}catch(Throwable t) {
			MsgView.info("Errore: " + t.getMessage());
			throw t;
		}
	}
}
