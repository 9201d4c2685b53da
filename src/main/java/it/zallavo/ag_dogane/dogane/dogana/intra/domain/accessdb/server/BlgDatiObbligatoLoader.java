/*
 * Reads an obbligato's data (partners, goods, presentations with their detail, service, COS and
 * aggregated detail rows, aggregato links and used reference numbers) from the database into
 * record objects, deletes that data, and writes it back from a restore payload. Each read method
 * binds a piva or presentation id to a prepared query and maps each row to a record.
 * restoreDatiObbl opens one multi-statement transaction, calls cancellaObbligato to remove what is
 * stored, calls ripristinaDatiObbligato to insert the payload, and then commits. While
 * presentations and details are inserted, the new generated ids are kept in idRipristinati, so
 * property updates and aggregato links written later for the same presentation point at the new
 * rows. The version string of the payload decides which presentation and detail insert path runs.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnDatiObbligato19;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnPresentazioneNew;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnPresentazioneNew23;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabAggregato;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabDettaglioCosProp;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabDettaglioProp;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabDettaglioProp23;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabDettaglioServProp;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabNumRifUtilizzato;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabObbligato19;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabPartner;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabProprieta;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Legge, cancella e ripristina su DB i dati dell'obbligato
 */
public class BlgDatiObbligatoLoader extends DB
{
	/**
	 * Connection type given to setPreparedStatement and setMultiTransaction throughout the class.
	 * The COS insert branches pass the literal 1 instead of this value.
	 */
	private int tipoConnessione = 0;

	/**
	 * Ids given to the restored presentations and details, keyed by table name and the id in the
	 * file, so that properties and aggregato links follow the rows they belong to.
	 */
	private Hashtable idRipristinati = new Hashtable();

	/**
	 * The connection type is fixed for the life of the loader. Every query below reads it through
	 * getTipoConnessione or the field.
	 */
	public BlgDatiObbligatoLoader(int tipoConnessione)
	{
		this.tipoConnessione = tipoConnessione;
	}

	public int getTipoConnessione()
	{
		return tipoConnessione;
	}

	/**
	 * Looks up the key made of the lower-cased table name followed by the id, for example
	 * "dettaglio" and 7 give "dettaglio7". The restore methods store these keys: "presentazione"
	 * plus the old presentation id, and the lower-cased detail table plus the old detail id. If a
	 * detail saved as 7 was inserted and got 153, this returns 153. If nothing was stored for an
	 * id, it returns that id unchanged, so idRipristinato("dettaglio", 8) gives 8.
	 */
	private int idRipristinato(String tabella, int id)
	{
		Object nuovo = idRipristinati.get(tabella.toLowerCase() + id);
		return (nuovo == null) ? id : Integer.parseInt(nuovo.toString());
	}

	/**
	 * Returns one RecTabPartner for each partner row whose obbligato column equals piva. The
	 * result is never null. If no result set comes back it is empty. If an SQLException occurs,
	 * endSelect gets it and the rows read up to that point are returned.
	 */
	public Vector getListaPartners(String piva)
	{
		Vector listaPartners = new Vector();
		ResultSet rs = null;
		try {
			String sql = "select piva, denominazione, corretto, obbligato "+
						 "from partner " +
						 "WHERE obbligato = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setString(1, piva);
			rs = execute();
			if (rs != null) {
				while (rs.next()){
					RecTabPartner record = new RecTabPartner();
					record.setPIva(rs.getString("piva"));
					record.setDenominazione(rs.getString("denominazione"));
					record.setCorretto(rs.getBoolean("corretto"));
					record.setObbligato(rs.getString("obbligato"));

					listaPartners.add(record);
				}
			}
		} catch (SQLException ex) {
			endSelect(ex);
		}
		rs = null;
		return listaPartners;
	}

	/**
	 * Builds the full presentation tree that cancellaObbligato needs before it deletes anything.
	 * For each presentation, the plain, service and COS detail rows go into one list, the
	 * aggregated detail rows go into a second list, and the aggregato link of each detail goes
	 * into listaAggregati. listaAggregati is created once, outside the presentation loop, and the
	 * same instance is set on every presentation that has at least one detail.
	 */
	private Vector getListaPresentazioniCompletaObbligato(String piva)
		throws SQLException, Throwable
	{
		Vector listaAggregati = new Vector();
		Vector listaPresentazioni = getListaPresentazioni(piva);
		if (listaPresentazioni != null) {
			for (Iterator i = listaPresentazioni.iterator(); i.hasNext();) {
				BnPresentazioneNew presentazione = (BnPresentazioneNew)i.next();
				// "dettaglio" contains no "aggregato", so this reads the DETTAGLIO table and
				// includes the errato flag. The rows come back as RecTabDettaglioProp.
				Vector listaDettagli = getListaDettagli(presentazione.getId(), "dettaglio");
				// For the service rows the table argument only decides whether errato is read. The
				// query always targets DETTAGLIOSERV.
				Vector listaDettagliServ = getListaDettagliServ(presentazione.getId(), "dettaglio");
				Vector listaDettagliCos = getListaDettagliCos(presentazione.getId(), "dettagliocos");
				// Empty defaults, so the addAll calls below always get a list.
				if(listaDettagliServ==null)  listaDettagliServ=new Vector();
				if(listaDettagliCos==null)  listaDettagliCos=new Vector();
				// The detail list now holds three record types in this order: plain, service, COS.
				// Every later loop over it tells them apart with instanceof.
				listaDettagli.addAll(listaDettagliServ);
				listaDettagli.addAll(listaDettagliCos);

				presentazione.setListaDettagli(listaDettagli);
				// Aggregated detail rows are read from DETTAGLIOAGGREGATO without the errato
				// column. They are kept apart from the plain details so that each deletion path
				// can handle them on its own.
				presentazione.setListaDettagliAggreg(
						getListaDettagli(presentazione.getId(), "dettaglioaggregato"));
				if (listaDettagli != null) {
					RecTabAggregato aggreg = null;
					for (Iterator i2 = listaDettagli.iterator(); i2.hasNext();) {
						Object dettaglio = i2.next();
						// Each record type has its own id getter, so the cast picks the right one.
						// getAggregato returns the aggregato link found for that detail id, or
						// null.
						if(dettaglio instanceof RecTabDettaglioProp)
							aggreg = getAggregato(((RecTabDettaglioProp)dettaglio).getId());
						else if(dettaglio instanceof RecTabDettaglioServProp)
							aggreg = getAggregato(((RecTabDettaglioServProp)dettaglio).getId());
						else if(dettaglio instanceof RecTabDettaglioCosProp)
							aggreg = getAggregato(((RecTabDettaglioCosProp)dettaglio).getId());
						if (aggreg != null) {
							listaAggregati.add(aggreg);
						}
						// This runs inside the detail loop, so a presentation with no details
						// never has the list set on it.
						presentazione.setListaAggregati(listaAggregati);
					}
				}
			}// END-FOR (PRESENTAZIONI)
		}
		return listaPresentazioni;
	}
	
	/**
	 * Same walk as getListaPresentazioniCompletaObbligato, but for version-23 beans. Plain details
	 * are read with getListaDettagli23, so they arrive as RecTabDettaglioProp23 with NaturaTransB.
	 * Aggregated details still come from getListaDettagli as RecTabDettaglioProp.
	 * cancellaObbligato23 uses this tree.
	 */
	private Vector getListaPresentazioniCompletaObbligato23(String piva)
	throws SQLException, Throwable
	{
		Vector listaAggregati = new Vector();
		Vector listaPresentazioni23 = getListaPresentazioni23(piva);
		if (listaPresentazioni23 != null) {
			for (Iterator i = listaPresentazioni23.iterator(); i.hasNext();) {
				BnPresentazioneNew23 presentazione = (BnPresentazioneNew23)i.next();
				Vector listaDettagli23 = getListaDettagli23(presentazione.getId(), "dettaglio");
				Vector listaDettagliServ = getListaDettagliServ(presentazione.getId(), "dettaglio");
				Vector listaDettagliCos = getListaDettagliCos(presentazione.getId(), "dettagliocos");
				if(listaDettagliServ==null)  listaDettagliServ=new Vector();
				if(listaDettagliCos==null)  listaDettagliCos=new Vector();
				listaDettagli23.addAll(listaDettagliServ);
				listaDettagli23.addAll(listaDettagliCos);
				
				presentazione.setListaDettagli(listaDettagli23);
				presentazione.setListaDettagliAggreg(
						getListaDettagli(presentazione.getId(), "dettaglioaggregato"));
				if (listaDettagli23 != null) {
					RecTabAggregato aggreg = null;
					for (Iterator i2 = listaDettagli23.iterator(); i2.hasNext();) {
						Object dettaglio = i2.next();
						// RecTabDettaglioProp23 is tested first because plain details in this tree
						// have that type. Service and COS rows keep their own types.
						if(dettaglio instanceof RecTabDettaglioProp23)
							aggreg = getAggregato(((RecTabDettaglioProp23)dettaglio).getId());
						else if(dettaglio instanceof RecTabDettaglioServProp)
							aggreg = getAggregato(((RecTabDettaglioServProp)dettaglio).getId());
						else if(dettaglio instanceof RecTabDettaglioCosProp)
							aggreg = getAggregato(((RecTabDettaglioCosProp)dettaglio).getId());
						if (aggreg != null) {
							listaAggregati.add(aggreg);
						}
						presentazione.setListaAggregati(listaAggregati);
					}
				}
			}// END-FOR (PRESENTAZIONI)
		}
		return listaPresentazioni23;
	}

	/**
	 * Maps each presentation row of the obbligato to a BnPresentazioneNew. totdettaglisez5 is in
	 * the select list, but only getListaPresentazioni23 copies it into its bean. The result is
	 * never null. An SQLException goes to endSelect, and the rows read so far are returned.
	 */
	public Vector getListaPresentazioni(String piva)
	{
		Vector listaPresentazioni = new Vector();
		ResultSet rs = null;
		try {
			String sql = "select id, numrif, obbligato, delegato, anno, tipoperiodicita, " +
						 "valoreperiodicita, tipooperazione, totdettaglisez1, ammontaresez1, " +
						 "totdettaglisez2, ammontaresez2, totdettaglisez3, ammontaresez3, totdettaglisez4, " +
						 "ammontaresez4, flagperiodicita, flagpiva, stato, fnf, totdettaglisez5 " +
						 "from presentazione " +
						 "WHERE obbligato = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setString(1, piva);
			rs = execute();
			if (rs != null) {
				while (rs.next()) {
					BnPresentazioneNew presentaz = new BnPresentazioneNew();
					presentaz.setId(rs.getInt("id"));
					presentaz.setNumrif(rs.getInt("numrif"));
					presentaz.setObbligato(rs.getString("obbligato"));
					presentaz.setDelegato(rs.getString("delegato"));
					presentaz.setAnno(rs.getInt("anno"));
					presentaz.setTipoperiodicita(rs.getString("tipoperiodicita"));
					presentaz.setValoreperiodicita(rs.getInt("valoreperiodicita"));
					presentaz.setTipooperazione(rs.getString("tipooperazione"));

					presentaz.setTotdettaglisez1(rs.getInt("totdettaglisez1"));
					presentaz.setAmmontaresez1(rs.getBigDecimal("ammontaresez1"));
					presentaz.setTotdettaglisez2(rs.getInt("totdettaglisez2"));
					presentaz.setAmmontaresez2(rs.getBigDecimal("ammontaresez2"));
					presentaz.setTotDettagliSez3(rs.getInt("totdettaglisez3"));
					presentaz.setAmmontareSez3(rs.getBigDecimal("ammontaresez3"));
					presentaz.setTotDettagliSez4(rs.getInt("totdettaglisez4"));
					presentaz.setAmmontareSez4(rs.getBigDecimal("ammontaresez4"));
					presentaz.setFlagPeriodicita(rs.getString("flagperiodicita"));
					presentaz.setFlagPIVA(rs.getString("flagpiva"));
					presentaz.setStato(rs.getInt("stato"));
					// fnf is kept as text. On restore it is parsed back with Integer.parseInt, and
					// a null value becomes -1.
					presentaz.setFnf(rs.getString("fnf"));
					
					listaPresentazioni.add(presentaz);
				}// END-WHILE (PRESENTAZIONI)
			}// END-IF
		} catch (SQLException ex) {
			endSelect(ex);
		}
		rs = null;
		return listaPresentazioni;
	}
	
	/**
	 * Same query as getListaPresentazioni, but it fills BnPresentazioneNew23 beans and also copies
	 * totdettaglisez5, the count that restoreListaPresentazioneNew23 writes back.
	 */
	public Vector getListaPresentazioni23(String piva)
	{
		Vector listaPresentazioni = new Vector();
		ResultSet rs = null;
		try {
			String sql = "select id, numrif, obbligato, delegato, anno, tipoperiodicita, " +
			"valoreperiodicita, tipooperazione, totdettaglisez1, ammontaresez1, " +
			"totdettaglisez2, ammontaresez2, totdettaglisez3, ammontaresez3, totdettaglisez4, " +
			"ammontaresez4, flagperiodicita, flagpiva, stato, fnf, totdettaglisez5 " +
			"from presentazione " +
			"WHERE obbligato = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setString(1, piva);
			rs = execute();
			if (rs != null) {
				while (rs.next()) {
					BnPresentazioneNew23 presentaz = new BnPresentazioneNew23();
					presentaz.setId(rs.getInt("id"));
					presentaz.setNumrif(rs.getInt("numrif"));
					presentaz.setObbligato(rs.getString("obbligato"));
					presentaz.setDelegato(rs.getString("delegato"));
					presentaz.setAnno(rs.getInt("anno"));
					presentaz.setTipoperiodicita(rs.getString("tipoperiodicita"));
					presentaz.setValoreperiodicita(rs.getInt("valoreperiodicita"));
					presentaz.setTipooperazione(rs.getString("tipooperazione"));
					
					presentaz.setTotdettaglisez1(rs.getInt("totdettaglisez1"));
					presentaz.setAmmontaresez1(rs.getBigDecimal("ammontaresez1"));
					presentaz.setTotdettaglisez2(rs.getInt("totdettaglisez2"));
					presentaz.setAmmontaresez2(rs.getBigDecimal("ammontaresez2"));
					presentaz.setTotDettagliSez3(rs.getInt("totdettaglisez3"));
					presentaz.setAmmontareSez3(rs.getBigDecimal("ammontaresez3"));
					presentaz.setTotDettagliSez4(rs.getInt("totdettaglisez4"));
					presentaz.setAmmontareSez4(rs.getBigDecimal("ammontaresez4"));
					presentaz.setFlagPeriodicita(rs.getString("flagperiodicita"));
					presentaz.setFlagPIVA(rs.getString("flagpiva"));
					presentaz.setStato(rs.getInt("stato"));
					presentaz.setFnf(rs.getString("fnf"));
					presentaz.setTotDettagliSez5(rs.getInt("totdettaglisez5"));
					
					listaPresentazioni.add(presentaz);
				}// END-WHILE (PRESENTAZIONI)
			}// END-IF
		} catch (SQLException ex) {
			endSelect(ex);
		}
		rs = null;
		return listaPresentazioni;
	}


	/**
	 * The row id is kept, so deleteBeforeRestore can delete goods by id. restoreListaMerci does
	 * not reuse it and inserts null, so the database assigns a new id.
	 */
	public Vector getListaMerci(String piva)
	{
		Vector listaMerci = new Vector();
		ResultSet rs = null;
		try {
			String sql = "select id, codice, descrizione, nomenclaturacomb, obbligato, corretto from merce " +
						 "WHERE obbligato = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setString(1, piva);
			rs = execute();
			if (rs != null)
				while (rs.next()) {
					RecTabMerce merce = new RecTabMerce();
					merce.setId(rs.getInt("id"));
					merce.setCodice(rs.getString("codice"));
					merce.setDescrizione(rs.getString("descrizione"));
					merce.setNomenclaturacomb(rs.getString("nomenclaturacomb"));
					merce.setObbligato(rs.getString("obbligato"));
					merce.setCorretto(rs.getBoolean("corretto"));
					listaMerci.add(merce);
				}
		} catch (SQLException ex) {
			endSelect(ex);
		}
		rs = null;
		return listaMerci;
	}

	/**
	 * The table is chosen by whether tabella contains "aggregato". "dettaglioaggregato" selects
	 * DETTAGLIOAGGREGATO, and "dettaglio" selects DETTAGLIO. Each row becomes a
	 * RecTabDettaglioProp carrying both the presentation id and the detail id, which the delete
	 * and restore paths use as keys. The returned list is never null.
	 */
	public Vector getListaDettagli(int idPresentazione, String tabella)
	{
		Vector listaDettagli = new Vector();
		ResultSet rs = null;
		try {
			String sql = null;
			if(tabella.indexOf("aggregato") == -1)
				sql = "select * from DETTAGLIO WHERE presentazione = ?";
			else	
				sql = "select * from DETTAGLIOAGGREGATO  WHERE presentazione = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setInt(1, idPresentazione);
			rs = execute();
			if (rs != null) 
				while (rs.next()) {
					RecTabDettaglioProp dettaglio = new RecTabDettaglioProp();
					dettaglio.setPresentazione(rs.getInt("presentazione"));
					dettaglio.setId(rs.getInt("id"));
					dettaglio.setSezione1(rs.getBoolean("sezione1"));
					dettaglio.setPeriodicita(rs.getString("periodicita"));
					dettaglio.setValorePeriodicita(rs.getInt("valoreperiodicita"));
					// errato is read only for the plain table. For aggregated rows the record
					// keeps its default value.
					if(tabella.indexOf("aggregato") == -1)
						dettaglio.setErrato(rs.getBoolean("errato"));
					dettaglio.setPresentazione(rs.getInt("presentazione"));
					dettaglio.setId(rs.getInt("id"));
					// JDBC matches column labels without regard to case, so mixed-case labels such
					// as "Annopres" find the columns.
					dettaglio.setAnnopres(rs.getString("Annopres"));
					dettaglio.setIvapartner(rs.getString("Ivapartner"));
					dettaglio.setSegno(rs.getString("Segno"));
					dettaglio.setAmmEuro(rs.getString("AmmEuro"));
					dettaglio.setAmmValuta(rs.getString("AmmValuta"));
					dettaglio.setNaturaTrans(rs.getString("NaturaTrans"));
					dettaglio.setCodMag(rs.getString("CodiceMag"));
					dettaglio.setNomenclatura(rs.getString("Nomenclatura"));
					dettaglio.setMassa(rs.getString("Massa"));
					dettaglio.setUnita(rs.getString("UnitaSuppl"));
					dettaglio.setValoreStatistico(rs.getString("ValStat"));
					dettaglio.setCondizioni(rs.getString("CondConsegna"));
					dettaglio.setModoTrasp(rs.getString("ModoTrasporto"));
					dettaglio.setPaeseOri(rs.getString("PaeseOrig"));
					dettaglio.setPaeseDest(rs.getString("PaeseDest"));
					dettaglio.setPaeseProv(rs.getString("PaeseProv"));
					dettaglio.setProvProv(rs.getString("ProvinciaProv"));
					dettaglio.setProvDest(rs.getString("ProvinciaDest"));
					dettaglio.setNote(rs.getString("Note"));
					
					listaDettagli.add(dettaglio);
					dettaglio=null;
				}
		} catch (SQLException ex) {
			endSelect(ex);
		}
		rs = null;
		return listaDettagli;
	}
	
	/**
	 * Same as getListaDettagli, but it builds RecTabDettaglioProp23 records that also carry
	 * NaturaTransB. restoreListaDettagli40523 writes that value back as its last bound value.
	 */
	public Vector getListaDettagli23(int idPresentazione, String tabella)
	{
		Vector listaDettagli23 = new Vector();
		ResultSet rs = null;
		try {
			String sql = null;
			if(tabella.indexOf("aggregato") == -1)
				sql = "select * from DETTAGLIO WHERE presentazione = ?";
			else	
				sql = "select * from DETTAGLIOAGGREGATO  WHERE presentazione = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setInt(1, idPresentazione);
			rs = execute();
			if (rs != null) 
				while (rs.next()) {
					RecTabDettaglioProp23 dettaglio = new RecTabDettaglioProp23();
					dettaglio.setPresentazione(rs.getInt("presentazione"));
					dettaglio.setId(rs.getInt("id"));
					dettaglio.setSezione1(rs.getBoolean("sezione1"));
					dettaglio.setPeriodicita(rs.getString("periodicita"));
					dettaglio.setValorePeriodicita(rs.getInt("valoreperiodicita"));
					if(tabella.indexOf("aggregato") == -1)
						dettaglio.setErrato(rs.getBoolean("errato"));
					dettaglio.setPresentazione(rs.getInt("presentazione"));
					dettaglio.setId(rs.getInt("id"));
					dettaglio.setAnnopres(rs.getString("Annopres"));
					dettaglio.setIvapartner(rs.getString("Ivapartner"));
					dettaglio.setSegno(rs.getString("Segno"));
					dettaglio.setAmmEuro(rs.getString("AmmEuro"));
					dettaglio.setAmmValuta(rs.getString("AmmValuta"));
					dettaglio.setNaturaTrans(rs.getString("NaturaTrans"));
					// The only column this method reads that getListaDettagli does not.
					dettaglio.setNaturaTransB(rs.getString("NaturaTransB"));
					dettaglio.setCodMag(rs.getString("CodiceMag"));
					dettaglio.setNomenclatura(rs.getString("Nomenclatura"));
					dettaglio.setMassa(rs.getString("Massa"));
					dettaglio.setUnita(rs.getString("UnitaSuppl"));
					dettaglio.setValoreStatistico(rs.getString("ValStat"));
					dettaglio.setCondizioni(rs.getString("CondConsegna"));
					dettaglio.setModoTrasp(rs.getString("ModoTrasporto"));
					dettaglio.setPaeseOri(rs.getString("PaeseOrig"));
					dettaglio.setPaeseDest(rs.getString("PaeseDest"));
					dettaglio.setPaeseProv(rs.getString("PaeseProv"));
					dettaglio.setProvProv(rs.getString("ProvinciaProv"));
					dettaglio.setProvDest(rs.getString("ProvinciaDest"));
					dettaglio.setNote(rs.getString("Note"));
					
					listaDettagli23.add(dettaglio);
					dettaglio=null;
				}
		} catch (SQLException ex) {
			endSelect(ex);
		}
		rs = null;
		return listaDettagli23;
	}
	
	


	/**
	 * Returns the used reference numbers recorded for one presentatore as RecTabNumRifUtilizzato
	 * records. restoreNumRifUtilizzato writes them back by deleting and then inserting each pair.
	 */
	public Vector getListaNumRifUtilizzato(String presentatore)
	{
		Vector listaNumRifUtilizzato = new Vector();
		ResultSet rs = null;
		try {
			String sql = "select presentatore, numrif from numrifutilizzato " +
						 "WHERE presentatore = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setString(1, presentatore);
			rs = execute();
			if (rs != null) {
				while (rs.next()) {
					RecTabNumRifUtilizzato record = new RecTabNumRifUtilizzato();
					record.setPresentatore(rs.getString("presentatore"));
					record.setNumRif(rs.getInt("numrif"));

					listaNumRifUtilizzato.add(record);
				}
			}
		} catch (SQLException ex) {
			endSelect(ex);
		}
		rs = null;
		return listaNumRifUtilizzato;
	}



	/**
	 * Deletes the rows described by the given lists, children before parents: goods by id, then
	 * for each presentation its aggregato links, aggregated details, plain details and the
	 * presentation row, then partners, obbligato and anagrafica. The major version is the text
	 * before the first '.', for example "4.0.3" gives 4. versione must contain a '.' and start
	 * with digits. Otherwise substring or parseInt throws an unchecked exception before anything
	 * is deleted for presentations.
	 */
	public void deleteBeforeRestore(String piva, Vector listaMerci,
									Vector listaPresentaz, Vector listaPartners,String versione) throws SQLException
	{
		//cancellazione tab. "merce"...
		String sql = "";
		for (int mer = 0; mer < listaMerci.size(); mer++) {
			RecTabMerce merce = (RecTabMerce)listaMerci.get(mer);
			sql = "delete from merce " +
				  "WHERE id = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setInt(1, merce.getId());
			execute();
		}

		// Cancello la presentazione e le tabelle collegate
		RecTabDettaglio dettagliocos=null;
		RecTabDettaglioProp record=null;
		for (int pres = 0; pres < listaPresentaz.size(); pres++) {
			BnPresentazione pres6=null;
			// Majors below 5 hold old BnPresentazione elements. "4.0.4" is excluded by name
			// because its major 4 would otherwise select that type. Its elements are
			// BnPresentazioneNew and are unwrapped with getBnPresentazione, as are the elements of
			// any major 5 or above.
			if(Integer.parseInt(versione.substring(0,versione.indexOf(".")))<5 && !versione.equals("4.0.4"))
				pres6 = (BnPresentazione)listaPresentaz.get(pres);
			else 
				pres6 = ((BnPresentazioneNew)listaPresentaz.get(pres)).getBnPresentazione();
			// START-FOR: ...cancellazione tab.aggregato...
			if (pres6.getListaAggregati() != null) {
				Vector listaAggregati = pres6.getListaAggregati();
				for (int aggreg = 0; aggreg < listaAggregati.size(); aggreg++) {
					RecTabAggregato agreg = (RecTabAggregato)listaAggregati.get(aggreg);
					sql = "delete from aggregato " +
						  "WHERE aggregato = ? and dettaglio = ?";
					setPreparedStatement(sql, getTipoConnessione());
					// The link is deleted by both ids. Only that exact aggregato/dettaglio pair is
					// removed.
					prepStmt.setInt(1, agreg.getAggregato());
					prepStmt.setInt(2, agreg.getDettaglio());
					execute();
				}
			}
			if (pres6.getListaDettagliAggreg() != null) {
				Vector listaDettagliAggreg = pres6.getListaDettagliAggreg();
				// The element cast follows the major: 5 and above read RecTabDettaglioProp, and
				// lower majors (including "4.0.4") read RecTabDettaglio. Only getPresentazione is
				// used from the element.
				if(Integer.parseInt(versione.substring(0,versione.indexOf(".")))>=5){
					for (int detagreg = 0; detagreg < listaDettagliAggreg.size(); detagreg++) {
						RecTabDettaglioProp dettaglioAggreg = (RecTabDettaglioProp)listaDettagliAggreg.get(detagreg);
						sql = "delete from dettaglioaggregato " +
							  "WHERE presentazione = ?";
						setPreparedStatement(sql, getTipoConnessione());
						// The delete matches every aggregated row of the presentation. The first
						// pass removes them all, and later passes with the same id match nothing.
						prepStmt.setInt(1, dettaglioAggreg.getPresentazione());
						execute();
					}
				}
				else {
					for (int detagreg = 0; detagreg < listaDettagliAggreg.size(); detagreg++) {
						RecTabDettaglio dettaglioAggreg = (RecTabDettaglio)listaDettagliAggreg.get(detagreg);
						sql = "delete from dettaglioaggregato " +
							  "WHERE presentazione = ?";
						setPreparedStatement(sql, getTipoConnessione());
						prepStmt.setInt(1, dettaglioAggreg.getPresentazione());
						execute();
					}
				}
				listaDettagliAggreg = null;
			}
			// START-FOR: ...cancellazione tab.dettaglio...
			if (pres6.getListaDettagli() != null) {
				Vector listaDettagli = pres6.getListaDettagli();
				// Here a major below 5 (including "4.0.4") casts to RecTabDettaglioProp, and 5 and
				// above cast to RecTabDettaglio. This is the reverse of the split used for
				// aggregated details.
				if(versione !=null && Integer.parseInt(versione.substring(0,versione.indexOf(".")))<5){
					for (int det = 0; det < listaDettagli.size(); det++) {
						record = (RecTabDettaglioProp)listaDettagli.get(det);
						sql = "delete from dettaglio " +
							  "WHERE presentazione = ?";
						setPreparedStatement(sql, getTipoConnessione());
						prepStmt.setInt(1, record.getPresentazione());
						execute();
					}
				}
				else {
					for (int det = 0; det < listaDettagli.size(); det++) {
						dettagliocos = (RecTabDettaglio)listaDettagli.get(det);
						sql = "delete from dettaglio " +
							  "WHERE presentazione = ?";
						setPreparedStatement(sql, getTipoConnessione());
						prepStmt.setInt(1, dettagliocos.getPresentazione());
						execute();
					}
				}
				record = null;
				listaDettagli = null;
			}
			
			sql = "delete from presentazione WHERE id = ?";
			setPreparedStatement(sql, getTipoConnessione());
			// The presentation row goes last, after its links and detail rows, so nothing deleted
			// here still points at it.
			prepStmt.setInt(1, pres6.getId());
			execute();
		}

		//cancellazione tab. partner
		for (int partner = 0; partner < listaPartners.size(); partner++) {
			RecTabPartner part = (RecTabPartner)listaPartners.get(partner);
			sql = "delete from partner " +
				  "WHERE UPPER(piva) = ?";
			setPreparedStatement(sql, getTipoConnessione());
			// Both sides are upper-cased and the parameter is trimmed. " it123 " becomes "IT123"
			// and matches a stored "it123" or "IT123". restoreListaPartners writes the same
			// normalized form.
			prepStmt.setString(1, part.getpIva().trim().toUpperCase());
			execute();
		}

		//cancellazione tab. obbligato
		sql = "delete from obbligato WHERE piva = ?";
		// The obbligato and anagrafica rows are removed last, by the piva exactly as passed, with
		// no trimming.
		setPreparedStatement(sql, getTipoConnessione());
		prepStmt.setString(1, piva);
		execute();

		//cancellazione tab. anagrafica
		sql = "delete from anagrafica WHERE piva = ?";
		setPreparedStatement(sql, getTipoConnessione());
		prepStmt.setString(1, piva);
		execute();
	}



	/**
	 * Inserts each record of listaDettagli under the new presentation id and picks the statement
	 * from the table name. Names without "aggregato" (other than the service and COS tables) get
	 * the six-column insert with errato. DETTAGLIOSERV and DETTAGLIOCOS get their own inserts.
	 * Names containing "aggregato" get the five-column insert. listaDettagli must not be null,
	 * because size() is called on it directly.
	 */
	public void restoreListaDettagli(Vector listaDettagli, String tabella, String idNuovaPresentazione)
				throws SQLException
	{
		String sql = "";
		RecTabDettaglioServProp dettservprop = null;
		RecTabDettaglioCosProp dettcosprop = null;
		for (int det = 0; det < listaDettagli.size(); det++) {
			// Service and COS rows are not RecTabDettaglio; their branches cast to their own types.
			RecTabDettaglio dettaglio = (listaDettagli.get(det) instanceof RecTabDettaglio) ? (RecTabDettaglio)listaDettagli.get(det) : null;
			if(tabella.indexOf("aggregato") == -1 && !tabella.equalsIgnoreCase("DETTAGLIOSERV")
					&& !tabella.equalsIgnoreCase("DETTAGLIOCOS")){
				// Any other table name without "aggregato" gets the six-column insert including errato.
				// The service and COS tables have their own inserts below.
				sql = "insert into " + tabella +
					  " (presentazione,id,sezione1,periodicita,valoreperiodicita,errato) " +
					  "values(?, null, ?, ?, ?, ?); CALL IDENTITY();";
				setPreparedStatement(sql, getTipoConnessione());
				// idNuovaPresentazione is the text read back after the presentation insert, or "0"
				// if no id came back. It is parsed again for each row.
				prepStmt.setInt(1, new Integer(idNuovaPresentazione).intValue());
				prepStmt.setBoolean(2, dettaglio.getSezione1());
				prepStmt.setString(3, dettaglio.getPeriodicita());
				prepStmt.setInt(4, dettaglio.getValorePeriodicita());
				prepStmt.setBoolean(5, dettaglio.getErrato());
			}
			else if (tabella.equalsIgnoreCase("DETTAGLIOSERV")) {
				// Inserisco in dettaglio serv
				dettservprop = (RecTabDettaglioServProp)listaDettagli.get(det);
				sql = "INSERT INTO dettaglioserv (presentazione,id,sezione, sezdogpresentazione, annopresentazione, progpresentazione, numdettpresentazione, errato, ivapartner, ammeuro, ammvaluta, idfattura, datafattura, codicecpa, moderogazione, modincasso, paesepagamento, Note) " +
					  "VALUES (?,null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); CALL IDENTITY();";
				setPreparedStatement(sql, getTipoConnessione());
				prepStmt.setInt(1, new Integer(idNuovaPresentazione).intValue());
				// The service record's sezione3 flag fills the sezione column, the same column
				// getListaDettagliServ reads into setSezione3.
				prepStmt.setBoolean(2, dettservprop.getSezione3());
				prepStmt.setString(3, dettservprop.getSezDogPres());
				prepStmt.setString(4, dettservprop.getAnnoPres());
				prepStmt.setString(5, dettservprop.getProgPres());
				prepStmt.setString(6, dettservprop.getNumDettPres());
				prepStmt.setBoolean(7, dettservprop.getErrato());
				prepStmt.setString(8, dettservprop.getIvaPartner());
				prepStmt.setString(9, dettservprop.getAmmEuro());
				prepStmt.setString(10, dettservprop.getAmmValuta());
				prepStmt.setString(11, dettservprop.getIdFattura());
				// se != null imposto la data
				if (dettservprop.getDataFattura() != null && !"".equals(dettservprop.getDataFattura().trim())) {
					// Date.valueOf needs yyyy-[m]m-[d]d text, for example "2020-03-05". Other text
					// throws IllegalArgumentException, which is unchecked and is handled by
					// restoreDatiObbl's Throwable catch. Null or blank text becomes SQL NULL.
					prepStmt.setDate(12, java.sql.Date.valueOf(dettservprop.getDataFattura()));
				} else {
					prepStmt.setNull(12, Types.DATE);
				}
				prepStmt.setString(13, dettservprop.getCodiceCPA());
				prepStmt.setString(14, dettservprop.getModErogazione());
				prepStmt.setString(15, dettservprop.getModIncasso());
				prepStmt.setString(16, dettservprop.getPaesePagamento());
				prepStmt.setString(17, dettservprop.getNote());
			} 
			else if (tabella.equalsIgnoreCase("DETTAGLIOCOS")) {
				dettcosprop = (RecTabDettaglioCosProp)listaDettagli.get(det);
				sql = "INSERT INTO dettagliocos (presentazione,id,ivapartner, tipooperazione, ivasostituto, sezione) VALUES (?,null,?,?,?,?); CALL IDENTITY();";
				int typeSQL = 1;
				// This branch prepares with connection type 1, not getTipoConnessione().
				setPreparedStatement(sql, typeSQL);
				prepStmt.setInt(1, new Integer(idNuovaPresentazione).intValue());
				prepStmt.setString(2, dettcosprop.getIvaPartner());
				// This mirrors getListaDettagliCos, which reads TIPOOPERAZIONE into
				// flagCallOffStock and the sezione column into sezione5. Values round-trip through
				// the same fields.
				prepStmt.setString(3, dettcosprop.getFlagCallOffStock());
				prepStmt.setString(4, dettcosprop.getIvaSostituto());
				prepStmt.setBoolean(5, dettcosprop.getSezione5());
			} 
			else {
				// Only table names containing "aggregato" reach this branch. They get no errato
				// column, matching getListaDettagli, which does not read errato for aggregated
				// rows.
				sql = "insert into " + tabella +
					  " (presentazione,id,sezione1,periodicita,valoreperiodicita) " +
					  "values(?, null, ?, ?, ?); CALL IDENTITY();";
				setPreparedStatement(sql, getTipoConnessione());
				prepStmt.setInt(1, new Integer(idNuovaPresentazione).intValue());
				prepStmt.setBoolean(2, dettaglio.getSezione1());
				prepStmt.setString(3, dettaglio.getPeriodicita());
				prepStmt.setInt(4, dettaglio.getValorePeriodicita());
			}
			// The first column of the first returned row is the id given to the inserted row.
			ResultSet rs = execute();
			// A mapping is stored only for RecTabDettaglio elements, so service and COS rows get
			// no entry. For example, an aggregated detail saved as 3 that got 40 is stored as
			// "dettaglioaggregato3" mapped to 40, which restoreListaAggregato later reads.
			if (dettaglio != null && rs != null && rs.next())
				idRipristinati.put(tabella.toLowerCase() + dettaglio.getId(), rs.getString(1));
		}
	}// END-FUNCTION
	
	/**
	 * Salvo la Lista dei dettagli nel DB
	 * @param listaDettagli
	 * @param tabella
	 * @param idNuovaPresentazione
	 * @throws SQLException 
	 */
	public void restoreListaDettagli405(Vector listaDettagli, String tabella, String idNuovaPresentazione)
	throws SQLException
	{
		// Inserts by position, with no column list, so the bound values must follow the table's
		// column order. The id position is given as null. No generated id is read back and no
		// mapping is stored. Accordingly, restoreListaPresentazioneNew skips property and
		// aggregato restore on this path.
		String sql = "";
		RecTabDettaglioProp record4 = null; 
		RecTabDettaglioServProp dettservprop4 = null;
		RecTabDettaglioCosProp dettcosprop4 = null;
		// A null list makes the loop run zero times instead of failing on size().
		for(int det = 0; (listaDettagli!=null)&&(det < listaDettagli.size()); det++)
		{
				try {
					// If the element is not a RecTabDettaglioProp, the cast throws
					// ClassCastException, and the catch takes the element as a service or COS
					// record according to tabella. record4 keeps the value from the previous
					// element.
					record4 = (RecTabDettaglioProp)listaDettagli.get(det);
				} catch (Exception e) {
					if(tabella=="DETTAGLIOSERV") {
						dettservprop4 = (RecTabDettaglioServProp)listaDettagli.get(det);
						tabella = "DETTAGLIOSERV";
					} else if(tabella=="DETTAGLIOCOS") {
						dettcosprop4 = (RecTabDettaglioCosProp)listaDettagli.get(det);
						tabella = "DETTAGLIOCOS";
					}
				}
				// The callers pass "dettaglio", which matches here without regard to case.
				// "dettaglioaggregato" matches none of the three names and falls to the last
				// branch.
				if(tabella.equalsIgnoreCase("DETTAGLIO")){
				sql = "insert into " + tabella;
				// The plain table takes 25 bound values: presentation, sezione1, periodicita,
				// valoreperiodicita, errato, fourteen detail fields, note, and a final column
				// written as NULL.
				sql += " values(?,null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); CALL IDENTITY();";
				setPreparedStatement(sql, getTipoConnessione());
				prepStmt.setInt(1, new Integer(idNuovaPresentazione).intValue());
				prepStmt.setBoolean(2, record4.getSezione1());
				prepStmt.setString(3, record4.getPeriodicita());
				prepStmt.setInt(4, record4.getValorePeriodicita());
				prepStmt.setBoolean(5, record4.getErrato());
				prepStmt.setString(6, record4.getAnnopres());
				prepStmt.setString(7, record4.getIvapartner());
				prepStmt.setString(8, record4.getSegno());
				prepStmt.setString(9, record4.getAmmEuro());
				prepStmt.setString(10, record4.getAmmValuta());
				prepStmt.setString(11, record4.getNaturaTrans());
				prepStmt.setString(12, record4.getCodMag());
				prepStmt.setString(13, record4.getNomenclatura());
				prepStmt.setString(14, record4.getMassa());
				prepStmt.setString(15, record4.getUnita());
				prepStmt.setString(16, record4.getValoreStatistico());
				prepStmt.setString(17, record4.getCondizioni());
				prepStmt.setString(18, record4.getModoTrasp());
				prepStmt.setString(19, record4.getPaeseOri());
				prepStmt.setString(20, record4.getPaeseDest());
				prepStmt.setString(21, record4.getPaeseProv());
				prepStmt.setString(22, record4.getProvProv());
				prepStmt.setString(23, record4.getProvDest());
				prepStmt.setString(24, record4.getNote());
				prepStmt.setString(25, null);
			} else if(tabella.equalsIgnoreCase("DETTAGLIOSERV")) {
				// Inserisco in dettaglio serv
				sql = "INSERT INTO dettaglioserv (presentazione,id,sezione, sezdogpresentazione, annopresentazione, progpresentazione, numdettpresentazione, errato, ivapartner, ammeuro, ammvaluta, idfattura, datafattura, codicecpa, moderogazione, modincasso, paesepagamento, Note) " +
				"VALUES (?,null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); CALL IDENTITY();";
				setPreparedStatement(sql, getTipoConnessione());
				prepStmt.setInt(1, new Integer(idNuovaPresentazione).intValue());
				// Same service mapping as in restoreListaDettagli: sezione3 fills sezione, and a
				// blank invoice date becomes NULL.
				prepStmt.setBoolean(2, dettservprop4.getSezione3());
				prepStmt.setString(3, dettservprop4.getSezDogPres());
				prepStmt.setString(4, dettservprop4.getAnnoPres());
				prepStmt.setString(5, dettservprop4.getProgPres());
				prepStmt.setString(6, dettservprop4.getNumDettPres());
				prepStmt.setBoolean(7, dettservprop4.getErrato());
				prepStmt.setString(8, dettservprop4.getIvaPartner());
				prepStmt.setString(9, dettservprop4.getAmmEuro());
				prepStmt.setString(10, dettservprop4.getAmmValuta());
				prepStmt.setString(11, dettservprop4.getIdFattura());
				// se != null imposto la data

				if (dettservprop4.getDataFattura() != null && !"".equals(dettservprop4.getDataFattura().trim())) {
					prepStmt.setDate(12, java.sql.Date.valueOf(dettservprop4.getDataFattura()));
				} else {
					prepStmt.setNull(12, Types.DATE);
				}
				prepStmt.setString(13, dettservprop4.getCodiceCPA());
				prepStmt.setString(14, dettservprop4.getModErogazione());
				prepStmt.setString(15, dettservprop4.getModIncasso());
				prepStmt.setString(16, dettservprop4.getPaesePagamento());
				prepStmt.setString(17, dettservprop4.getNote());
			} else if(tabella.equalsIgnoreCase("DETTAGLIOCOS")) {
				dettcosprop4 = (RecTabDettaglioCosProp)listaDettagli.get(det);
				sql = "INSERT INTO dettagliocos (presentazione,id,ivapartner, tipooperazione, ivasostituto, sezione) VALUES (?,null,?,?,?,?); CALL IDENTITY();";
				int typeSQL = 1;
				// Prepared with connection type 1, as in the other COS branches.
				setPreparedStatement(sql, typeSQL);
				prepStmt.setInt(1, new Integer(idNuovaPresentazione).intValue());
				prepStmt.setString(2, dettcosprop4.getIvaPartner());
				prepStmt.setString(3, dettcosprop4.getFlagCallOffStock());
				prepStmt.setString(4, dettcosprop4.getIvaSostituto());
				prepStmt.setBoolean(5, dettcosprop4.getSezione5());
			} else {
				// The aggregated table takes one value fewer than the plain one (24), because
				// errato is not written. The last column is again NULL.
				sql = "insert into " + tabella;
				sql += " values(?,null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); CALL IDENTITY();";
				setPreparedStatement(sql, getTipoConnessione());
				prepStmt.setInt(1, new Integer(idNuovaPresentazione).intValue());
				prepStmt.setBoolean(2, record4.getSezione1());
				prepStmt.setString(3, record4.getPeriodicita());
				prepStmt.setInt(4, record4.getValorePeriodicita());
				prepStmt.setString(5, record4.getAnnopres());
				prepStmt.setString(6, record4.getIvapartner());
				prepStmt.setString(7, record4.getSegno());
				prepStmt.setString(8, record4.getAmmEuro());
				prepStmt.setString(9, record4.getAmmValuta());
				prepStmt.setString(10, record4.getNaturaTrans());
				prepStmt.setString(11, record4.getCodMag());
				prepStmt.setString(12, record4.getNomenclatura());
				prepStmt.setString(13, record4.getMassa());
				prepStmt.setString(14, record4.getUnita());
				prepStmt.setString(15, record4.getValoreStatistico());
				prepStmt.setString(16, record4.getCondizioni());
				prepStmt.setString(17, record4.getModoTrasp());
				prepStmt.setString(18, record4.getPaeseOri());
				prepStmt.setString(19, record4.getPaeseDest());
				prepStmt.setString(20, record4.getPaeseProv());
				prepStmt.setString(21, record4.getProvProv());
				prepStmt.setString(22, record4.getProvDest());
				prepStmt.setString(23, record4.getNote());
				prepStmt.setString(24, null);
			}
			execute();
		}
		record4 = null;
	}// END-FUNCTION
	
	/**
	 * Salvo la Lista dei dettagli COS nel DB
	 * @param listaDettagli
	 * @param tabella
	 * @param idNuovaPresentazione
	 * @throws SQLException 
	 */
	public void restoreListaDettagli405Cos(Vector listaDettagli, String tabella, String idNuovaPresentazione)
	throws SQLException
	{
		// Writes the COS records of a list into dettagliocos under the new presentation id.
		// Elements that fail the RecTabDettaglioProp23 cast are taken as RecTabDettaglioCosProp,
		// and tabella is set to DETTAGLIOCOS. The statement is prepared with connection type 1,
		// and no generated id is read back. A null list runs zero times.
		String sql = "";
		RecTabDettaglioProp23 record4 = null;
		RecTabDettaglioCosProp dettcosprop4 = null;
		for(int det = 0; (listaDettagli!=null)&&(det < listaDettagli.size()); det++)
		{
			try {
				record4 = (RecTabDettaglioProp23)listaDettagli.get(det);
			} catch (Exception e) {
				dettcosprop4 = (RecTabDettaglioCosProp)listaDettagli.get(det);
				tabella = "DETTAGLIOCOS";
			}
			// The insert is prepared only when a COS record has been seen and the table name is
			// DETTAGLIOCOS.
			if(dettcosprop4!=null && tabella.equalsIgnoreCase("DETTAGLIOCOS")) {
				dettcosprop4 = (RecTabDettaglioCosProp)listaDettagli.get(det);
				sql = "INSERT INTO dettagliocos (presentazione,id,ivapartner, tipooperazione, ivasostituto, sezione) VALUES (?,null,?,?,?,?); CALL IDENTITY();";
				int typeSQL = 1;
				setPreparedStatement(sql, typeSQL);
				prepStmt.setInt(1, new Integer(idNuovaPresentazione).intValue());
				prepStmt.setString(2, dettcosprop4.getIvaPartner());
				prepStmt.setString(3, dettcosprop4.getFlagCallOffStock());
				prepStmt.setString(4, dettcosprop4.getIvaSostituto());
				prepStmt.setBoolean(5, dettcosprop4.getSezione5());
			}
			execute();
		}
		record4 = null;
	}// END-FUNCTION
	
	
	/**
	 * Salvo la Lista dei dettagli nel DB
	 * @param listaDettagli
	 * @param tabella
	 * @param idNuovaPresentazione
	 * @throws SQLException 
	 */
	public void restoreListaDettagli40523(Vector listaDettagli, String tabella, String idNuovaPresentazione)
	throws SQLException
	{
		// Version-23 counterpart of restoreListaDettagli405. The table is chosen from each
		// element's type: RecTabDettaglioProp23 goes to DETTAGLIO, a service record to
		// DETTAGLIOSERV, and anything else is cast to a COS record. Unlike the 405 method, the
		// plain and aggregated inserts write NaturaTransB as their last value instead of NULL. A
		// null list runs zero times.
		String sql = "";
		RecTabDettaglioProp23 record4 = null;
		RecTabDettaglioServProp dettservprop4 = null;
		RecTabDettaglioCosProp dettcosprop4 = null;
		for(int det = 0; (listaDettagli!=null)&&(det < listaDettagli.size()); det++)
		{
			try {
				record4 = (RecTabDettaglioProp23)listaDettagli.get(det);
				// The aggregated call passes "dettaglioaggregato", which this test leaves
				// unchanged, so those rows reach the last branch. Any other name is reset to
				// DETTAGLIO for a version-23 detail.
				if(tabella != "dettaglioaggregato")
					tabella = "DETTAGLIO";
			} catch (Exception e) {
				// A second cast attempt: if the element is not a service record, it is cast to a
				// COS record. Any other type makes that last cast throw.
				try {
					dettservprop4 = (RecTabDettaglioServProp)listaDettagli.get(det);
					tabella = "DETTAGLIOSERV";
				}catch(Exception e1){
					dettcosprop4 = (RecTabDettaglioCosProp)listaDettagli.get(det);
					tabella = "DETTAGLIOCOS";
				}
			}
			if(tabella.equalsIgnoreCase("DETTAGLIO")){
				sql = "insert into " + tabella;
				sql += " values(?,null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); CALL IDENTITY();";
				setPreparedStatement(sql, getTipoConnessione());
				prepStmt.setInt(1, new Integer(idNuovaPresentazione).intValue());
				prepStmt.setBoolean(2, record4.getSezione1());
				prepStmt.setString(3, record4.getPeriodicita());
				prepStmt.setInt(4, record4.getValorePeriodicita());
				prepStmt.setBoolean(5, record4.getErrato());
				prepStmt.setString(6, record4.getAnnopres());
				prepStmt.setString(7, record4.getIvapartner());
				prepStmt.setString(8, record4.getSegno());
				prepStmt.setString(9, record4.getAmmEuro());
				prepStmt.setString(10, record4.getAmmValuta());
				prepStmt.setString(11, record4.getNaturaTrans());
				prepStmt.setString(12, record4.getCodMag());
				prepStmt.setString(13, record4.getNomenclatura());
				prepStmt.setString(14, record4.getMassa());
				prepStmt.setString(15, record4.getUnita());
				prepStmt.setString(16, record4.getValoreStatistico());
				prepStmt.setString(17, record4.getCondizioni());
				prepStmt.setString(18, record4.getModoTrasp());
				prepStmt.setString(19, record4.getPaeseOri());
				prepStmt.setString(20, record4.getPaeseDest());
				prepStmt.setString(21, record4.getPaeseProv());
				prepStmt.setString(22, record4.getProvProv());
				prepStmt.setString(23, record4.getProvDest());
				prepStmt.setString(24, record4.getNote());
				// The plain insert takes 25 values, ending with NaturaTransB.
				prepStmt.setString(25, record4.getNaturaTransB());
			} else if(tabella.equalsIgnoreCase("DETTAGLIOSERV")) {
				// Inserisco in dettaglio serv
				sql = "INSERT INTO dettaglioserv (presentazione,id,sezione, sezdogpresentazione, annopresentazione, progpresentazione, numdettpresentazione, errato, ivapartner, ammeuro, ammvaluta, idfattura, datafattura, codicecpa, moderogazione, modincasso, paesepagamento, Note) " +
				"VALUES (?,null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); CALL IDENTITY();";
				setPreparedStatement(sql, getTipoConnessione());
				prepStmt.setInt(1, new Integer(idNuovaPresentazione).intValue());
				prepStmt.setBoolean(2, dettservprop4.getSezione3());
				prepStmt.setString(3, dettservprop4.getSezDogPres());
				prepStmt.setString(4, dettservprop4.getAnnoPres());
				prepStmt.setString(5, dettservprop4.getProgPres());
				prepStmt.setString(6, dettservprop4.getNumDettPres());
				prepStmt.setBoolean(7, dettservprop4.getErrato());
				prepStmt.setString(8, dettservprop4.getIvaPartner());
				prepStmt.setString(9, dettservprop4.getAmmEuro());
				prepStmt.setString(10, dettservprop4.getAmmValuta());
				prepStmt.setString(11, dettservprop4.getIdFattura());
				// se != null imposto la data
				
				if (dettservprop4.getDataFattura() != null && !"".equals(dettservprop4.getDataFattura().trim())) {
					prepStmt.setDate(12, java.sql.Date.valueOf(dettservprop4.getDataFattura()));
				} else {
					prepStmt.setNull(12, Types.DATE);
				}
				prepStmt.setString(13, dettservprop4.getCodiceCPA());
				prepStmt.setString(14, dettservprop4.getModErogazione());
				prepStmt.setString(15, dettservprop4.getModIncasso());
				prepStmt.setString(16, dettservprop4.getPaesePagamento());
				prepStmt.setString(17, dettservprop4.getNote());
			} else if(tabella.equalsIgnoreCase("DETTAGLIOCOS")) {
				sql = "INSERT INTO dettagliocos (presentazione,id,ivapartner, tipooperazione, ivasostituto, sezione) VALUES (?,null,?,?,?,?); CALL IDENTITY();";
				int typeSQL = 1;
				// Like every COS insert in this class, it is prepared with connection type 1.
				setPreparedStatement(sql, typeSQL);
				prepStmt.setInt(1, new Integer(idNuovaPresentazione).intValue());
				prepStmt.setString(2, dettcosprop4.getIvaPartner());
				prepStmt.setString(3, dettcosprop4.getFlagCallOffStock());
				prepStmt.setString(4, dettcosprop4.getIvaSostituto());
				prepStmt.setBoolean(5, dettcosprop4.getSezione5());
			} else {
				// The aggregated insert takes 24 values (no errato) and also ends with
				// NaturaTransB.
				sql = "insert into " + tabella;
				sql += " values(?,null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); CALL IDENTITY();";
				setPreparedStatement(sql, getTipoConnessione());
				prepStmt.setInt(1, new Integer(idNuovaPresentazione).intValue());
				prepStmt.setBoolean(2, record4.getSezione1());
				prepStmt.setString(3, record4.getPeriodicita());
				prepStmt.setInt(4, record4.getValorePeriodicita());
				prepStmt.setString(5, record4.getAnnopres());
				prepStmt.setString(6, record4.getIvapartner());
				prepStmt.setString(7, record4.getSegno());
				prepStmt.setString(8, record4.getAmmEuro());
				prepStmt.setString(9, record4.getAmmValuta());
				prepStmt.setString(10, record4.getNaturaTrans());
				prepStmt.setString(11, record4.getCodMag());
				prepStmt.setString(12, record4.getNomenclatura());
				prepStmt.setString(13, record4.getMassa());
				prepStmt.setString(14, record4.getUnita());
				prepStmt.setString(15, record4.getValoreStatistico());
				prepStmt.setString(16, record4.getCondizioni());
				prepStmt.setString(17, record4.getModoTrasp());
				prepStmt.setString(18, record4.getPaeseOri());
				prepStmt.setString(19, record4.getPaeseDest());
				prepStmt.setString(20, record4.getPaeseProv());
				prepStmt.setString(21, record4.getProvProv());
				prepStmt.setString(22, record4.getProvDest());
				prepStmt.setString(23, record4.getNote());
				prepStmt.setString(24, record4.getNaturaTransB());
			}
			execute();
		}
		record4 = null;
	}// END-FUNCTION


	/**
	 * Applies saved detail properties as single-column updates. The property name is matched
	 * without regard to case and turned into a column, then the value is written to the row found
	 * by presentation and detail id. For example, "Massa netta" with value 120, old presentation 4
	 * restored as 31, and old detail 7 restored as 153 give "update dettaglio set Massa = ? where
	 * presentazione= ? and id = ?" with "120", 31 and 153.
	 */
	public void restoreListaProprieta(Vector listaProprieta, String tabella)
					throws SQLException
	{
		String sql = "";

		for (int prop = 0; prop < listaProprieta.size(); prop++) {
			RecTabProprieta proprieta = (RecTabProprieta)listaProprieta.get(prop);
			String campo = "";
			if (proprieta.getNome().equalsIgnoreCase("Ammontare dell'operazione in Euro"))
				campo = "AmmEuro";
			else if (proprieta.getNome().equalsIgnoreCase("Anno presentazione"))
				campo = "AnnoPres";
			else if (proprieta.getNome().equalsIgnoreCase("Tipo periodicita"))
				campo = "Periodicita";
			else if (proprieta.getNome().equalsIgnoreCase("Valore periodicita"))
				campo = "ValorePeriodicita";
			else if (proprieta.getNome().equalsIgnoreCase("Codice Magazzino"))
				campo = "CodiceMag";
			else if (proprieta.getNome().equalsIgnoreCase("Condizioni consegna"))
				campo = "CondConsegna";
			else if (proprieta.getNome().equalsIgnoreCase("Ammontare in valuta"))
				campo = "AmmValuta";
			else if (proprieta.getNome().equalsIgnoreCase("Iva partner"))
				campo = "IvaPartner";
			else if (proprieta.getNome().equalsIgnoreCase("Massa netta"))
				campo = "Massa";
			else if (proprieta.getNome().equalsIgnoreCase("Modo trasporto"))
				campo = "ModoTrasporto";
			else if (proprieta.getNome().equalsIgnoreCase("Natura transazione"))
				campo = "NaturaTrans";
			else if (proprieta.getNome().equalsIgnoreCase("Natura transazione B"))
				campo = "NaturaTransB";
			else if (proprieta.getNome().equalsIgnoreCase("Nomenclatura combinata"))
				campo = "Nomenclatura";
			else if (proprieta.getNome().equalsIgnoreCase("Note"))
				campo = "Note";
			else if (proprieta.getNome().equalsIgnoreCase("Paese destinazione"))
				campo = "PaeseDest";
			else if (proprieta.getNome().equalsIgnoreCase("Paese origine"))
				campo = "PaeseOrig";
			else if (proprieta.getNome().equalsIgnoreCase("Paese provenienza"))
				campo = "PaeseProv";
			else if (proprieta.getNome().equalsIgnoreCase("Provincia destinazione"))
				campo = "ProvinciaDest";
			else if (proprieta.getNome().equalsIgnoreCase("Provincia provenienza"))
				campo = "ProvinciaProv";
			else if (proprieta.getNome().equalsIgnoreCase("Segno"))
				campo = "Segno";
			else if (proprieta.getNome().equalsIgnoreCase("Unita' supplementare"))
				campo = "UnitaSuppl";
			else if (proprieta.getNome().equalsIgnoreCase("Valore statistico"))
				campo = "ValStat";
			else if (proprieta.getNome().equalsIgnoreCase("Partita IVA Nuovo Destinatario"))
				campo = "IvaSostituto";
			sql = "update " + tabella +
				  " set " + campo +
				  " = ? where presentazione= ? and id = ?;";
			setPreparedStatement(sql, getTipoConnessione());
			// The value is always bound as text, whatever the column's type.
			prepStmt.setString(1, String.valueOf(proprieta.getValore()));
			// The ids in the property record are those of the file; the rows now have new ones.
			prepStmt.setInt(2, idRipristinato("presentazione", proprieta.getPresentazione()));
			// The detail id is translated under the same table name that restoreListaDettagli used
			// when storing it, so "dettaglio" and "dettaglioaggregato" must be passed identically
			// in both places.
			prepStmt.setInt(3, idRipristinato(tabella, proprieta.getDettaglio()));
			execute();
		}
	}// END-FUNCTION


	/**
	 * Inserts each aggregato/dettaglio pair by position. The first id is translated through the
	 * "dettaglioaggregato" mappings and the second through the "dettaglio" mappings. For example,
	 * aggregato 3 restored as 40 and dettaglio 7 restored as 153 give the row (40, 153). An id
	 * with no mapping passes through unchanged.
	 */
	public void restoreListaAggregato(Vector listaAggregati)
		throws SQLException
	{
		String sql = "";
		for (int agg = 0; agg < listaAggregati.size(); agg++) {
			RecTabAggregato aggregato = (RecTabAggregato)listaAggregati.get(agg);
			sql = "insert into aggregato " +
						   "values(?, ?);";

			setPreparedStatement(sql, getTipoConnessione());

			prepStmt.setInt(1, idRipristinato("dettaglioaggregato", aggregato.getAggregato()));
			prepStmt.setInt(2, idRipristinato("dettaglio", aggregato.getDettaglio()));
			execute();
		}
	}// END-FUNCTION



	/**
	 * Inserts each partner by position as piva, denominazione, corretto, obbligato. piva is
	 * trimmed and upper-cased, the form the delete paths compare against. denominazione and
	 * obbligato are trimmed, so none of the three may be null.
	 */
	public void restoreListaPartners(Vector listaPartners)
					throws SQLException
	{
		String sql = "";
		for (int part = 0; part < listaPartners.size(); part++) {
			RecTabPartner partner = (RecTabPartner)listaPartners.get(part);
			sql = "insert into partner " +
				  "values(?, ?, ?, ?);";

			setPreparedStatement(sql, getTipoConnessione());

			prepStmt.setString(1, partner.getpIva().trim().toUpperCase());
			prepStmt.setString(2, partner.getDenominazione().trim());
			prepStmt.setBoolean(3, partner.getCorretto());
			prepStmt.setString(4, partner.getObbligato().trim());

			execute();
		}
	}// END-FUNCTION



	/**
	 * The values follow the order of the columns selected in getListaMerci: id, codice,
	 * descrizione, nomenclaturacomb, obbligato, corretto. The id is written as null, so each good
	 * gets a new id instead of its saved one.
	 */
	public void restoreListaMerci(Vector listaMerci)
					throws SQLException
	{
		String sql = "";
		for (int mer = 0; mer < listaMerci.size(); mer++) {
			RecTabMerce merce = (RecTabMerce)listaMerci.get(mer);
			sql = "insert into merce " +
				  "values(null, ?, ?, ?, ?, ?);";

			setPreparedStatement(sql, getTipoConnessione());

			prepStmt.setString(1, merce.getCodice());
			prepStmt.setString(2, merce.getDescrizione());
			prepStmt.setString(3, merce.getNomenclaturacomb());
			prepStmt.setString(4, merce.getObbligato());
			prepStmt.setBoolean(5, merce.getCorretto());

			execute();
		}
	}// END-FUNCTION


	/**
	 * Inserts the twelve anagrafica fields by position. ripristinaDatiObbligato calls this only
	 * when no anagrafica row with that piva exists yet, so an existing row is kept, not
	 * duplicated.
	 */
	public void restoreAnagrafica(RecTabAnagrafica ana)
					throws SQLException
	{
		String sql = "";
		sql = "insert into anagrafica " +
			  "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

		setPreparedStatement(sql, getTipoConnessione());

		prepStmt.setString(1, ana.getpIva());
		prepStmt.setString(2, ana.getDenominazione());
		prepStmt.setInt(3, ana.getNumrif());
		prepStmt.setString(4, ana.getIndirizzo());
		prepStmt.setString(5, ana.getCap());
		prepStmt.setString(6, ana.getCitta());
		prepStmt.setString(7, ana.getPersonariferimento());
		prepStmt.setString(8, ana.getTelefono());
		prepStmt.setString(9, ana.getFax());
		prepStmt.setString(10, ana.getCodiceUA());
		prepStmt.setString(11, ana.getSezdoganale());
		prepStmt.setString(12, ana.getProgressivosede());
		execute();
	}


	/**
	 * Inserts the obbligato row with its fourteen listed columns, using a running index i. The two
	 * check flags are stored as 1 or 0. Each of the four periodicity objects writes its getTipo,
	 * or NULL when the object is absent.
	 */
	public void restoreObbligato(RecTabObbligato19 obbl19)
		throws SQLException
	{
		String sql = "INSERT INTO obbligato (piva,pivadelegato,periodicitaacq,periodicitaacqval,periodicitaces,periodicitacesval,checkarrivi,checkspedizioni,periodicitaacqbeni,periodicitacesbeni,periodicitaacqserv,periodicitacesserv,checkacqbeni,checkcesbeni) " +
					 "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

		setPreparedStatement(sql, getTipoConnessione());

		int i = 1;

		prepStmt.setString(i++, obbl19.getpIva());
		prepStmt.setString(i++, obbl19.getpIvadelegato());
		prepStmt.setString(i++, obbl19.getPeriodicitaacq());
		prepStmt.setInt(i++, obbl19.getPeriodicitaacqval());
		prepStmt.setString(i++, obbl19.getPeriodicitaces());
		prepStmt.setInt(i++, obbl19.getPeriodicitacesval());
		prepStmt.setInt(i++, obbl19.getCheckArrivi() ? 1 : 0);
		prepStmt.setInt(i++, obbl19.getCheckSpedizioni() ? 1 : 0);
		prepStmt.setString(i++,
				obbl19.getPeriodicitaAcquistiBeni() != null ? obbl19.getPeriodicitaAcquistiBeni().getTipo() : null);
		prepStmt.setString(i++,
				obbl19.getPeriodicitaCessioniBeni() != null ? obbl19.getPeriodicitaCessioniBeni().getTipo() : null);
		prepStmt.setString(i++,
				obbl19.getPeriodicitaServiziRicevuti() != null ? obbl19.getPeriodicitaServiziRicevuti().getTipo() : null);
		prepStmt.setString(i++,
				obbl19.getPeriodicitaServiziResi() != null ? obbl19.getPeriodicitaServiziResi().getTipo() : null);
		
		// Se la versione del file restore è minore di 1.9 inserisco null le due col
		if(obbl19.isVersioneMinore19()){
				prepStmt.setNull(i++, Types.INTEGER);
				prepStmt.setNull(i, Types.INTEGER);			
		}else{
			prepStmt.setInt(i++, obbl19.isCheckAcquistiBeni() ? 1 : 0);
			prepStmt.setInt(i, obbl19.isCheckCessioniBeni() ? 1 : 0);
		}

		execute();
	}// END-FUNCTION


	
	/**
	 * Restores the old BnPresentazione beans, used for payload majors below 5. For each one it
	 * inserts the presentation with a generated id, reads that id back and records it, inserts the
	 * plain, aggregated and service details under it, and then applies properties and aggregato
	 * links. Properties and links come after the details because they look up the new detail ids
	 * stored during those inserts.
	 */
	public void restoreListaPresentazione(Vector listaPresentaz)
		throws SQLException
	{
		for(int pres = 0; pres < listaPresentaz.size(); pres++)
		{
			BnPresentazione presentaz1 = (BnPresentazione)listaPresentaz.get(pres);
			String sql = "INSERT INTO presentazione ";
			sql += "(numrif,obbligato,delegato,anno,tipoperiodicita,valoreperiodicita,tipooperazione,totdettaglisez1,ammontaresez1,totdettaglisez2";
			sql += ",ammontaresez2,totdettaglisez3,ammontaresez3,totdettaglisez4,ammontaresez4,flagperiodicita,flagpiva,stato,fnf,totdettaglisez5) ";
			sql += "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); CALL IDENTITY();";
			setPreparedStatement(sql, getTipoConnessione());

			prepStmt.setInt(1, presentaz1.getNumrif());
			prepStmt.setString(2, presentaz1.getObbligato());
			prepStmt.setString(3, presentaz1.getDelegato());
			prepStmt.setInt(4, presentaz1.getAnno());
			prepStmt.setString(5, presentaz1.getTipoperiodicita());
			prepStmt.setInt(6, presentaz1.getValoreperiodicita());
			prepStmt.setString(7, presentaz1.getTipooperazione());

			prepStmt.setLong(8, presentaz1.getTotdettaglisez1());
			prepStmt.setBigDecimal(9, presentaz1.getAmmontaresez1());
			prepStmt.setLong(10, presentaz1.getTotdettaglisez2());
			prepStmt.setBigDecimal(11, presentaz1.getAmmontaresez2());
			prepStmt.setLong(12, presentaz1.getTotaleDettagliS3());
			prepStmt.setBigDecimal(13, presentaz1.getAmmontareS3());
			prepStmt.setLong(14, presentaz1.getTotaleDettagliS4());
			prepStmt.setBigDecimal(15, presentaz1.getAmmontareS4());
			prepStmt.setString(16, presentaz1.getFlagPeriodicita());
			prepStmt.setString(17, presentaz1.getFlagPIVA());

			prepStmt.setInt(18, presentaz1.getStato());
			// fnf impostato a -1
			prepStmt.setInt(19, -1);
			// The old bean has no fifth-section count, so totdettaglisez5 is written as 0.
			prepStmt.setInt(20, 0);

			// This stays "0" if execute returns no row, and the details below are then written
			// with presentazione 0.
			String idNuovaPresentazione = "0";
			ResultSet rs = execute();
			if(rs != null)
				if(rs.next())
					idNuovaPresentazione = rs.getString(1);
			// For example, a presentation saved as 4 that got 31 is stored as "presentazione4"
			// mapped to "31". restoreListaProprieta reads this entry.
			idRipristinati.put("presentazione" + presentaz1.getId(), idNuovaPresentazione);

			// "dettaglio" takes the six-column insert with errato, "dettaglioaggregato" the
			// five-column one, and "DETTAGLIOSERV" the service insert.
			restoreListaDettagli(presentaz1.getListaDettagli(), "dettaglio", idNuovaPresentazione);
			restoreListaDettagli(presentaz1.getListaDettagliAggreg(), "dettaglioaggregato", idNuovaPresentazione);
			restoreListaDettagli(presentaz1.getListaDettagliServ(), "DETTAGLIOSERV", idNuovaPresentazione);
			restoreListaProprieta(presentaz1.getListaProprieta(), "dettaglio");
			restoreListaProprieta(presentaz1.getListaProprietaAggreg(), "dettaglioaggregato");
			// The aggregato links are restored last, once their rows have their new ids.
			restoreListaAggregato(presentaz1.getListaAggregati());
		}// END-FOR (PRESENTAZIONI RIFERIME ALL'OBBLIGATO)
	}// END-FUNCTION



	/**
	 * Restores BnPresentazioneNew beans in the same steps as restoreListaPresentazione. fnf is
	 * taken from the bean, and totdettaglisez5 is written as 0. versione405 switches the detail
	 * inserts to the positional full-row method. Because that method records no new detail ids,
	 * properties and aggregato links are restored only when versione405 is false. From
	 * ripristinaDatiObbligato this method is reached only for majors 5 to 22, so the flag is true
	 * there.
	 */
	public void restoreListaPresentazioneNew(Vector listaPresentaz, boolean versione405)
		throws SQLException
	{
		for(int pres = 0; pres < listaPresentaz.size(); pres++)
		{
			BnPresentazioneNew presentaz2 = (BnPresentazioneNew)listaPresentaz.get(pres);
			String sql = "INSERT INTO presentazione ";
			sql += "(numrif,obbligato,delegato,anno,tipoperiodicita,valoreperiodicita,tipooperazione,totdettaglisez1,ammontaresez1,totdettaglisez2";
			sql += ",ammontaresez2,totdettaglisez3,ammontaresez3,totdettaglisez4,ammontaresez4,flagperiodicita,flagpiva,stato,fnf,totdettaglisez5) ";
			sql += "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); CALL IDENTITY();";
			setPreparedStatement(sql, getTipoConnessione());

			prepStmt.setInt(1, presentaz2.getNumrif());
			prepStmt.setString(2, presentaz2.getObbligato());
			prepStmt.setString(3, presentaz2.getDelegato());
			prepStmt.setInt(4, presentaz2.getAnno());
			prepStmt.setString(5, presentaz2.getTipoperiodicita());
			prepStmt.setInt(6, presentaz2.getValoreperiodicita());
			prepStmt.setString(7, presentaz2.getTipooperazione());

			prepStmt.setLong(8, presentaz2.getTotdettaglisez1());
			prepStmt.setBigDecimal(9, presentaz2.getAmmontaresez1());
			prepStmt.setLong(10, presentaz2.getTotdettaglisez2());
			prepStmt.setBigDecimal(11, presentaz2.getAmmontaresez2());
			prepStmt.setLong(12, presentaz2.getTotDettagliSez3());
			prepStmt.setBigDecimal(13, presentaz2.getAmmontareSez3());
			prepStmt.setLong(14, presentaz2.getTotDettagliSez4());
			prepStmt.setBigDecimal(15, presentaz2.getAmmontareSez4());
			prepStmt.setString(16, presentaz2.getFlagPeriodicita());
			prepStmt.setString(17, presentaz2.getFlagPIVA());

			prepStmt.setInt(18, presentaz2.getStato());
			// fnf a -1 se assente
			int fnf = Integer.parseInt((presentaz2.getFnf()==null) ? "-1" : presentaz2.getFnf());
			prepStmt.setInt(19, fnf);
			// totdettaglisez5 is fixed at 0 for these beans. Only the version-23 restore writes a
			// real count.
			prepStmt.setLong(20, 0);

			String idNuovaPresentazione = "0";
			ResultSet rs = execute();
			if(rs != null)
				if(rs.next())
					idNuovaPresentazione = rs.getString(1);
			idRipristinati.put("presentazione" + presentaz2.getId(), idNuovaPresentazione);

			// false uses restoreListaDettagli (a few columns plus id mapping), and true uses
			// restoreListaDettagli405 (all columns, no mapping).
			if(!versione405){
				restoreListaDettagli(presentaz2.getListaDettagli(), "dettaglio", idNuovaPresentazione);
				restoreListaDettagli(presentaz2.getListaDettagliAggreg(), "dettaglioaggregato", idNuovaPresentazione);
			}
			else{
				restoreListaDettagli405(presentaz2.getListaDettagli(), "dettaglio", idNuovaPresentazione);
				restoreListaDettagli405(presentaz2.getListaDettagliAggreg(), "dettaglioaggregato", idNuovaPresentazione);
			}
			if(!versione405){
				restoreListaDettagli(presentaz2.getListaDettagliServ(), "DETTAGLIOSERV", idNuovaPresentazione);
			}else{
				restoreListaDettagli405(presentaz2.getListaDettagliServ(), "DETTAGLIOSERV", idNuovaPresentazione);
			}
			if(!versione405){
				restoreListaProprieta(presentaz2.getListaProprieta(), "dettaglio");
				restoreListaProprieta(presentaz2.getListaProprietaAggreg(), "dettaglioaggregato");
				restoreListaAggregato(presentaz2.getListaAggregati());
			}
		}// END-FOR (PRESENTAZIONI RIFERIME ALL'OBBLIGATO)
	}// END-FUNCTION
	
	/**
	 * Restores BnPresentazioneNew23 beans. It adds the fifth-section count and a COS detail list
	 * to what restoreListaPresentazioneNew does. From ripristinaDatiObbligato, "4.0.4" arrives
	 * with versione405 false, so restoreListaDettagli is used with id mapping, properties and
	 * links. Majors 23 and above arrive with true, so the version-23 positional inserts are used
	 * and properties and links are skipped.
	 */
	public void restoreListaPresentazioneNew23(Vector listaPresentaz, boolean versione405)
	throws SQLException
	{
		for(int pres = 0; pres < listaPresentaz.size(); pres++)
		{
			BnPresentazioneNew23 presentaz3 = (BnPresentazioneNew23)listaPresentaz.get(pres);
			String sql = "INSERT INTO presentazione ";
			sql += "(numrif,obbligato,delegato,anno,tipoperiodicita,valoreperiodicita,tipooperazione,totdettaglisez1,ammontaresez1,totdettaglisez2";
			sql += ",ammontaresez2,totdettaglisez3,ammontaresez3,totdettaglisez4,ammontaresez4,flagperiodicita,flagpiva,stato,fnf,totdettaglisez5) ";
			sql += "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); CALL IDENTITY();";
			setPreparedStatement(sql, getTipoConnessione());
			
			prepStmt.setInt(1, presentaz3.getNumrif());
			prepStmt.setString(2, presentaz3.getObbligato());
			prepStmt.setString(3, presentaz3.getDelegato());
			prepStmt.setInt(4, presentaz3.getAnno());
			prepStmt.setString(5, presentaz3.getTipoperiodicita());
			prepStmt.setInt(6, presentaz3.getValoreperiodicita());
			prepStmt.setString(7, presentaz3.getTipooperazione());
			
			prepStmt.setLong(8, presentaz3.getTotdettaglisez1());
			prepStmt.setBigDecimal(9, presentaz3.getAmmontaresez1());
			prepStmt.setLong(10, presentaz3.getTotdettaglisez2());
			prepStmt.setBigDecimal(11, presentaz3.getAmmontaresez2());
			prepStmt.setLong(12, presentaz3.getTotDettagliSez3());
			prepStmt.setBigDecimal(13, presentaz3.getAmmontareSez3());
			prepStmt.setLong(14, presentaz3.getTotDettagliSez4());
			prepStmt.setBigDecimal(15, presentaz3.getAmmontareSez4());
			prepStmt.setString(16, presentaz3.getFlagPeriodicita());
			prepStmt.setString(17, presentaz3.getFlagPIVA());
			
			prepStmt.setInt(18, presentaz3.getStato());
			// fnf a -1 se assente
			int fnf = Integer.parseInt((presentaz3.getFnf()==null) ? "-1" : presentaz3.getFnf());
			prepStmt.setInt(19, fnf);
			// Unlike the other two presentation restores, this writes the bean's own
			// totdettaglisez5 count.
			prepStmt.setLong(20, presentaz3.getTotDettagliSez5());
			
			String idNuovaPresentazione = "0";
			ResultSet rs = execute();
			if(rs != null)
				if(rs.next())
					idNuovaPresentazione = rs.getString(1);
			idRipristinati.put("presentazione" + presentaz3.getId(), idNuovaPresentazione);
			
			if(!versione405){
				restoreListaDettagli(presentaz3.getListaDettagli(), "dettaglio", idNuovaPresentazione);
				restoreListaDettagli(presentaz3.getListaDettagliAggreg(), "dettaglioaggregato", idNuovaPresentazione);
			}
			else{
				restoreListaDettagli40523(presentaz3.getListaDettagli(), "dettaglio", idNuovaPresentazione);
				restoreListaDettagli40523(presentaz3.getListaDettagliAggreg(), "dettaglioaggregato", idNuovaPresentazione);
			}
			if(!versione405){
				restoreListaDettagli(presentaz3.getListaDettagliServ(), "DETTAGLIOSERV", idNuovaPresentazione);
			}else{
				restoreListaDettagli40523(presentaz3.getListaDettagliServ(), "DETTAGLIOSERV", idNuovaPresentazione);
			}
			if(!versione405){
				// Passing "DETTAGLIOCOS" selects the COS branch of restoreListaDettagli. Those
				// rows store no id mapping, because they are not RecTabDettaglio.
				restoreListaDettagli(presentaz3.getListaDettagliCos(), "DETTAGLIOCOS", idNuovaPresentazione);
			}else{
				restoreListaDettagli405Cos(presentaz3.getListaDettagliCos(), "DETTAGLIOCOS", idNuovaPresentazione);
			}
			
			if(!versione405){
				restoreListaProprieta(presentaz3.getListaProprieta(), "dettaglio");
				restoreListaProprieta(presentaz3.getListaProprietaAggreg(), "dettaglioaggregato");
				restoreListaAggregato(presentaz3.getListaAggregati());
			}
		}// END-FOR (PRESENTAZIONI RIFERIME ALL'OBBLIGATO)
	}// END-FUNCTION
	

	/**
	 * For each pair, the matching row is deleted before the insert, so an existing row is replaced
	 * and not duplicated. A pair listed twice is deleted and inserted again on its second pass,
	 * which still leaves one row.
	 */
	public void restoreNumRifUtilizzato(Vector listaNumRifUtilizzato)
					throws SQLException
	{
		String sql = "";
		for (int mer = 0; mer < listaNumRifUtilizzato.size(); mer++) {
			RecTabNumRifUtilizzato numRif = (RecTabNumRifUtilizzato)listaNumRifUtilizzato.get(mer);
			sql = "delete from numrifutilizzato " +
				  "WHERE presentatore = ? AND numrif = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setString(1, numRif.getPresentatore());
			prepStmt.setInt(2, numRif.getNumRif());
			execute();

			sql = "insert into numrifutilizzato " +
				  "values(?, ?);";

			setPreparedStatement(sql, getTipoConnessione());

			prepStmt.setString(1, numRif.getPresentatore());
			prepStmt.setInt(2, numRif.getNumRif());

			execute();
		}
	}// END-FUNCTION




	/**
	 * Returns the aggregato link of a detail id, or null when there is none. If several rows
	 * match, each one overwrites the record, so the last row read wins. An SQLException goes to
	 * endSelect and null or the last record built is returned.
	 */
	public RecTabAggregato getAggregato(int idDettaglio)
	{
		RecTabAggregato aggreg = null;
		ResultSet rs = null;
		try {
			String sql = "select aggregato from aggregato " +
						 "WHERE dettaglio = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setInt(1, idDettaglio);
			rs = execute();
			if (rs != null)
				while (rs.next()) {
					aggreg = new RecTabAggregato();
					aggreg.setAggregato(rs.getInt("aggregato"));
					aggreg.setDettaglio(idDettaglio);
				}
		} catch (SQLException ex) {
			endSelect(ex);
		}
		rs = null;
		return aggreg;
	}



	/**
	 * True when at least one anagrafica row has this piva. Every row sets the flag, so the count
	 * does not matter. An SQLException goes to endSelect and the current value is returned.
	 */
	public boolean searchDelegato(String pIvaDelegato)
	{
		boolean exist = false;
		ResultSet rs = null;
		try {
			String sql = "select denominazione from anagrafica " +
						 "WHERE piva = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setString(1, pIvaDelegato);
			rs = execute();
			if (rs != null)
				while (rs.next())
					exist = true;
		} catch (SQLException ex) {
			endSelect(ex);
		}
		rs = null;
		return exist;
	}


	/**
	 * Runs cancellaObbligato inside a multi-statement transaction and commits at the end. An
	 * SQLException is logged and passed to rollbackWork, and the result then comes from the
	 * inherited isError flag. Any other Throwable is logged and returns false directly.
	 */
	public boolean deleteObbligato(String piva)
	{
		try {
			setMultiTransaction(tipoConnessione);
			cancellaObbligato(piva);
			multiCommit();
		}catch (SQLException sqle) {
			(new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER)).scriviErroreSuLogErr(
					"BlgDatiObbligatoLoader.deleteObbligato()", sqle);			
			rollbackWork(sqle);
		} catch (Throwable e) {
			(new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER)).scriviErroreSuLogErr(
					"BlgDatiObbligatoLoader.deleteObbligato()", e);			
			return false;
		} 
		
		return !isError();
	}
	
	/**
	 * Cancella l'Obbligato e i dati collegati.
	 * @param piva
	 * @throws SQLException
	 * @throws Throwable
	 */
	
	protected void cancellaObbligato(String piva) throws SQLException, Throwable {

		// The whole tree is read before any delete, because the deletes need the aggregato pairs
		// and presentation ids taken from it. Within each presentation, rows are removed children
		// first: links, aggregated details, details, then the presentation row. Goods, partners,
		// the obbligato, possibly the anagrafica, and the used reference numbers follow.
		Vector listaPresentaz = getListaPresentazioniCompletaObbligato(piva);
		String sql = "";
		// Cancello la presentazione e le tabelle collegate
		String sqlDettaglio;
		String sqlDettaglioServ;
		String sqlDettaglioCos;
		
		// One delete per detail table. The record type of each element picks which one runs.
		sqlDettaglio= "delete from dettaglio WHERE presentazione = ?";
		sqlDettaglioServ= "delete from dettaglioserv WHERE presentazione = ?";
		sqlDettaglioCos= "delete from dettagliocos WHERE presentazione = ?";

		//cancellazione della presentazione selezionata
		for (Iterator itePres = listaPresentaz.iterator(); itePres.hasNext(); ) {
			BnPresentazioneNew presDaCanc = (BnPresentazioneNew)itePres.next();
			// START-FOR: ...cancellazione tab.aggregato...
			if (presDaCanc.getListaAggregati() != null) {
				Vector listaAggregati = presDaCanc.getListaAggregati();
				for (Iterator iteAgg = listaAggregati.iterator(); iteAgg.hasNext(); ) {
					RecTabAggregato agreg = (RecTabAggregato)iteAgg.next();
					sql = "delete from aggregato " +
						  "WHERE aggregato = ? and dettaglio = ?";
					setPreparedStatement(sql, getTipoConnessione());
					prepStmt.setInt(1, agreg.getAggregato());
					prepStmt.setInt(2, agreg.getDettaglio());
					execute();
				}
			}
			// END- FOR: ...cancellazione tab.aggregato...

			// START-FOR: ...cancellazione tab.dettaglioAggregato...
			if (presDaCanc.getListaDettagliAggreg() != null) {
				Vector listaDettagliAgg = presDaCanc.getListaDettagliAggreg();
				for (Iterator itePres2 = listaDettagliAgg.iterator(); itePres2.hasNext(); ) {
					// The delete matches every aggregated row of the presentation. The first
					// element removes them all, and later ones match nothing.
					sql = "delete from dettaglioaggregato " +
						  "WHERE presentazione = ?";
					setPreparedStatement(sql, getTipoConnessione());
					Object o = itePres2.next();
					// Aggregated details in this tree come from getListaDettagli, so they are
					// RecTabDettaglioProp. The other two branches accept service or COS records if
					// they appear.
					if(o instanceof RecTabDettaglioProp)
					{
						RecTabDettaglioProp dettaglioAg=(RecTabDettaglioProp) o;
						prepStmt.setInt(1, dettaglioAg.getPresentazione());
					}
					else if(o instanceof RecTabDettaglioServProp)
					{
						RecTabDettaglioServProp dettaglioAg=(RecTabDettaglioServProp) o;
						prepStmt.setInt(1, dettaglioAg.getPresentazione());
					}
					else if(o instanceof RecTabDettaglioCosProp)
					{
						RecTabDettaglioCosProp dettaglioAg=(RecTabDettaglioCosProp) o;
						prepStmt.setInt(1, dettaglioAg.getPresentazione());
					}
					execute();
				}
			}
			// END- FOR: ...cancellazione tab.dettaglioAggregato...

			// START-FOR: ...cancellazione tab.dettaglio...
			if (presDaCanc.getListaDettagli() != null) {
				Vector listaDettagli = presDaCanc.getListaDettagli();
				for (Iterator itePres2 = listaDettagli.iterator(); itePres2.hasNext(); ) {
					Object o = itePres2.next();
					// The detail list holds plain, service and COS records together. Each type
					// deletes from its own table by presentation id, so the first record of each
					// type clears that table's rows for the presentation.
					if(o instanceof RecTabDettaglioProp)
					{
						sql=sqlDettaglio;
						RecTabDettaglioProp dettaglio=(RecTabDettaglioProp) o;
						setPreparedStatement(sql, getTipoConnessione());
						prepStmt.setInt(1, dettaglio.getPresentazione());
					}
					else if(o instanceof RecTabDettaglioServProp)
					{
						sql=sqlDettaglioServ;
						RecTabDettaglioServProp dettaglio=(RecTabDettaglioServProp) o;
						setPreparedStatement(sql, getTipoConnessione());
						prepStmt.setInt(1, dettaglio.getPresentazione());
					}
					else if(o instanceof RecTabDettaglioCosProp)
					{
						sql=sqlDettaglioCos;
						RecTabDettaglioCosProp dettaglio=(RecTabDettaglioCosProp) o;
						setPreparedStatement(sql, getTipoConnessione());
						prepStmt.setInt(1, dettaglio.getPresentazione());
					}

					execute();
				}
			}
			// END- FOR: ...cancellazione tab.dettaglio...

			sql = "delete from presentazione WHERE id = ?";
			// Deleted after all rows that carry its id in their presentazione column.
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setInt(1, presDaCanc.getId());
			execute();
		}

		//cancellazione tab. merce
		sql = "delete from merce WHERE obbligato=?";
		// Goods and partners are deleted here by their obbligato column with the trimmed piva, not
		// one by one as in deleteBeforeRestore.
		setPreparedStatement(sql, getTipoConnessione());
		prepStmt.setString(1, piva.trim());
		execute();

		//cancellazione tab. partner
		sql = "delete from partner WHERE obbligato=?";
		setPreparedStatement(sql, getTipoConnessione());
		prepStmt.setString(1, piva.trim());
		execute();

		//cancellazione tab. obbligato
		sql = "delete from obbligato WHERE piva=?";
		setPreparedStatement(sql, getTipoConnessione());
		prepStmt.setString(1, piva.trim());
		execute();

		//controllo se la piva e' presente anche come delegato
		boolean delegatoEcsistente = false;
		// A piva that is also in the delegato table keeps its anagrafica row, because that row is
		// still needed for the delegato. The loop stops at the first match.
		sql = "SELECT piva FROM delegato WHERE piva=?";
		setPreparedStatement(sql, getTipoConnessione());
		prepStmt.setString(1, piva.trim());
		ResultSet rs = execute();
		if (rs != null)
			while (rs.next() && delegatoEcsistente == false)
				delegatoEcsistente = true;
		//end-if
		rs = null;
		//cancello l'anagrafica solo se la piva non e' presente come delegato
		if (!delegatoEcsistente) {
			sql = "delete from anagrafica WHERE piva = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setString(1, piva);
			execute();
		}// end-if

		//in ogni caso si rimuovono i numeri di riferimento utilizzati
		//cancellazione tab. num rif utilizzato
		sql = "delete from numrifutilizzato " +
			  "WHERE presentatore = ?";
		// The used reference numbers are removed whether or not the anagrafica row was kept.
		setPreparedStatement(sql, getTipoConnessione());
		prepStmt.setString(1, piva);
		execute();
		
	}
	
	
	
	

	
	/**
	 * Cancella l'Obbligato e i dati collegati (presentazioni 23).
	 * @param piva
	 * @throws SQLException
	 * @throws Throwable
	 */
	
	protected void cancellaObbligato23(String piva) throws SQLException, Throwable {

		// Same deletion sequence as cancellaObbligato, run over the version-23 tree, where plain
		// details are RecTabDettaglioProp23 and aggregated details are RecTabDettaglioProp.
		Vector listaPresentaz = getListaPresentazioniCompletaObbligato23(piva);
		String sql = "";
		// Cancello la presentazione e le tabelle collegate
		String sqlDettaglio;
		String sqlDettaglioServ;
		String sqlDettaglioCos;
		
		sqlDettaglio= "delete from dettaglio WHERE presentazione = ?";
		sqlDettaglioServ= "delete from dettaglioserv WHERE presentazione = ?";
		sqlDettaglioCos= "delete from dettagliocos WHERE presentazione = ?";

		//cancellazione della presentazione selezionata
		for (Iterator itePres = listaPresentaz.iterator(); itePres.hasNext(); ) {
			BnPresentazioneNew23 presDaCanc = (BnPresentazioneNew23)itePres.next();
			// START-FOR: ...cancellazione tab.aggregato...
			if (presDaCanc.getListaAggregati() != null) {
				Vector listaAggregati = presDaCanc.getListaAggregati();
				for (Iterator iteAgg = listaAggregati.iterator(); iteAgg.hasNext(); ) {
					RecTabAggregato agreg = (RecTabAggregato)iteAgg.next();
					sql = "delete from aggregato " +
						  "WHERE aggregato = ? and dettaglio = ?";
					setPreparedStatement(sql, getTipoConnessione());
					prepStmt.setInt(1, agreg.getAggregato());
					prepStmt.setInt(2, agreg.getDettaglio());
					execute();
				}
			}
			// END- FOR: ...cancellazione tab.aggregato...

			// START-FOR: ...cancellazione tab.dettaglioAggregato...
			if (presDaCanc.getListaDettagliAggreg() != null) {
				Vector listaDettagliAgg = presDaCanc.getListaDettagliAggreg();
				for (Iterator itePres2 = listaDettagliAgg.iterator(); itePres2.hasNext(); ) {
					// As in cancellaObbligato, the first element clears every aggregated row of
					// the presentation, and later runs match nothing.
					sql = "delete from dettaglioaggregato " +
						  "WHERE presentazione = ?";
					setPreparedStatement(sql, getTipoConnessione());
					Object o = itePres2.next();
					// Version-23 plain details are matched by the RecTabDettaglioProp23 type.
					// Aggregated details, read as RecTabDettaglioProp, have their own branch.
					if(o instanceof RecTabDettaglioProp23)
					{
						RecTabDettaglioProp23 dettaglioAg=(RecTabDettaglioProp23) o;
						prepStmt.setInt(1, dettaglioAg.getPresentazione());
					}
					else if(o instanceof RecTabDettaglioProp)
					{
						RecTabDettaglioProp dettaglioAg=(RecTabDettaglioProp) o;
						prepStmt.setInt(1, dettaglioAg.getPresentazione());
					}
					else if(o instanceof RecTabDettaglioServProp)
					{
						RecTabDettaglioServProp dettaglioAg=(RecTabDettaglioServProp) o;
						prepStmt.setInt(1, dettaglioAg.getPresentazione());
					}
					else if(o instanceof RecTabDettaglioCosProp)
					{
						RecTabDettaglioCosProp dettaglioAg=(RecTabDettaglioCosProp) o;
						prepStmt.setInt(1, dettaglioAg.getPresentazione());
					}
					execute();
				}
			}
			// END- FOR: ...cancellazione tab.dettaglioAggregato...

			// START-FOR: ...cancellazione tab.dettaglio...
			if (presDaCanc.getListaDettagli() != null) {
				Vector listaDettagli = presDaCanc.getListaDettagli();
				for (Iterator itePres2 = listaDettagli.iterator(); itePres2.hasNext(); ) {
					Object o = itePres2.next();
					// Version-23 plain details take the dettaglio delete. Service and COS records
					// take their own tables, each removing all rows of the presentation on the
					// first match.
					if(o instanceof RecTabDettaglioProp23)
					{
						sql=sqlDettaglio;
						RecTabDettaglioProp23 dettaglio=(RecTabDettaglioProp23) o;
						setPreparedStatement(sql, getTipoConnessione());
						prepStmt.setInt(1, dettaglio.getPresentazione());
					}
					else if(o instanceof RecTabDettaglioServProp)
					{
						sql=sqlDettaglioServ;
						RecTabDettaglioServProp dettaglio=(RecTabDettaglioServProp) o;
						setPreparedStatement(sql, getTipoConnessione());
						prepStmt.setInt(1, dettaglio.getPresentazione());
					}
					else if(o instanceof RecTabDettaglioCosProp)
					{
						sql=sqlDettaglioCos;
						RecTabDettaglioCosProp dettaglio=(RecTabDettaglioCosProp) o;
						setPreparedStatement(sql, getTipoConnessione());
						prepStmt.setInt(1, dettaglio.getPresentazione());
					}

					execute();
				}
			}
			// END- FOR: ...cancellazione tab.dettaglio...

			sql = "delete from presentazione WHERE id = ?";
			// The presentation row goes after every row that refers to it.
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setInt(1, presDaCanc.getId());
			execute();
		}

		//cancellazione tab. merce
		sql = "delete from merce WHERE obbligato=?";
		// Goods, partners and the obbligato are matched on the trimmed piva.
		setPreparedStatement(sql, getTipoConnessione());
		prepStmt.setString(1, piva.trim());
		execute();

		//cancellazione tab. partner
		sql = "delete from partner WHERE obbligato=?";
		setPreparedStatement(sql, getTipoConnessione());
		prepStmt.setString(1, piva.trim());
		execute();

		//cancellazione tab. obbligato
		sql = "delete from obbligato WHERE piva=?";
		setPreparedStatement(sql, getTipoConnessione());
		prepStmt.setString(1, piva.trim());
		execute();

		//controllo se la piva e' presente anche come delegato
		boolean delegatoEcsistente = false;
		// The same delegato check as in cancellaObbligato: a piva listed as delegato keeps its
		// anagrafica row.
		sql = "SELECT piva FROM delegato WHERE piva=?";
		setPreparedStatement(sql, getTipoConnessione());
		prepStmt.setString(1, piva.trim());
		ResultSet rs = execute();
		if (rs != null)
			while (rs.next() && delegatoEcsistente == false)
				delegatoEcsistente = true;
		//end-if
		rs = null;
		//cancello l'anagrafica solo se la piva non e' presente come delegato
		if (!delegatoEcsistente) {
			sql = "delete from anagrafica WHERE piva = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setString(1, piva);
			execute();
		}// end-if

		//in ogni caso si rimuovono i numeri di riferimento utilizzati
		//cancellazione tab. num rif utilizzato
		sql = "delete from numrifutilizzato " +
			  "WHERE presentatore = ?";
		// Removed in every case, by the piva as passed.
		setPreparedStatement(sql, getTipoConnessione());
		prepStmt.setString(1, piva);
		execute();
		
	}

	
	
	/**
	 * Replaces everything stored for the payload's obbligato in one transaction: delete, then
	 * insert, then commit. A failure of any kind is logged and rolled back. Non-SQL throwables,
	 * such as a bad version string or date, are wrapped in an SQLException for rollbackWork. The
	 * boolean result comes from the inherited isError flag.
	 */
	public boolean restoreDatiObbl(BnDatiObbligato19 datiObblig, String versioneBnDatiObbligatoRest)
	{
		try{
			// Everything from here to multiCommit runs on this transaction, including the deletes
			// done by cancellaObbligato.
			setMultiTransaction(getTipoConnessione());

			
			/*
			 * Prima di inserire i dati del file di restore
			 * cancello gli eventuali dati gia' presenti dell'obbligato
			 */
			cancellaObbligato(datiObblig.getObbligato().getpIva());

			//** restore Obbligato **
			ripristinaDatiObbligato(datiObblig, versioneBnDatiObbligatoRest);
			
			// The inserts are committed together here. An exception before this point rolls
			// back the delete step and everything written after it.
			multiCommit();

		} catch (SQLException ex) {
			(new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER)).scriviErroreSuLogErr(
					"BlgDatiObbligatiLoader.restoreDatiObbl()", ex);
			rollbackWork(ex);
		} catch (Throwable e) {
			(new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER)).scriviErroreSuLogErr(
					"BlgDatiObbligatiLoader.restoreDatiObbl()", e);
			rollbackWork(new SQLException(e.toString()));
		}
		
		return !isError();
	}
	
	/**
	 * Inserts the payload in dependency order: anagrafica if missing, obbligato, goods, partners,
	 * presentations with their details, then used reference numbers. The presentation path follows
	 * the major number (the text before the first '.'). "3.2" goes to restoreListaPresentazione,
	 * "7.1" to restoreListaPresentazioneNew with true, "4.0.4" to restoreListaPresentazioneNew23
	 * with false, and "23.0" to restoreListaPresentazioneNew23 with true. A version without a '.'
	 * makes substring throw.
	 */
	protected void ripristinaDatiObbligato(BnDatiObbligato19 datiObblig, String versioneBnDatiObbligatoRest) throws SQLException{

		//prima di inserire devo sempre controllare se l'anagrafica e' gia'
		//stata inserita
		String sql = "SELECT piva FROM anagrafica " +
					 "WHERE piva = ?";
		// The anagrafica row may already exist, for example because cancellaObbligato kept it for
		// a delegato. This check avoids inserting it a second time.
		setPreparedStatement(sql, getTipoConnessione());
		prepStmt.setString(1, datiObblig.getAnagrafica().getpIva());
		ResultSet rs = execute();
		boolean anagSalvataNelDB = false;
		int  posizione = 0, dimensione = 0;
		if (rs != null)
			while (rs.next() && anagSalvataNelDB == false)
				anagSalvataNelDB = true;
		//end-if
		rs = null;
		if (!anagSalvataNelDB)
			restoreAnagrafica(datiObblig.getAnagrafica());
		//end-if


		// **restore OBBLIGATO**
		restoreObbligato(datiObblig.getRecTabObbligato());
		
		/*
		 * se la versione è minore della 1.9
		 * allora vado ad applicare i nuovi campi
		 */
		if(datiObblig.getRecTabObbligato().isVersioneMinore19()){
			// Runs only for payloads flagged as older than 1.9, after the obbligato row is in
			// place.
			new DBAnagraficaObbligato().migrazioneNuoviCampi();
		}
		
		boolean versione23 =false;
		versione23 = (Integer.parseInt(versioneBnDatiObbligatoRest.substring(0,versioneBnDatiObbligatoRest.indexOf(".")))<23 && 
				Integer.parseInt(versioneBnDatiObbligatoRest.substring(0,versioneBnDatiObbligatoRest.indexOf(".")))>19 );
		
		// For majors 23 and above, the version-23 migration runs before goods, partners and
		// presentations are inserted.
		if((Integer.parseInt(versioneBnDatiObbligatoRest.substring(0,versioneBnDatiObbligatoRest.indexOf(".")))>=23))
		{
			//versione 23 e successive: applico i nuovi campi
			new DBAnagraficaObbligato().migrazioneNuoviCampiMaggiore23();
		}
		
		
		// Goods and partners are inserted before the presentations, and their order relative to
		// each other does not affect the id mappings.
		restoreListaMerci(datiObblig.getDatiMerce());
		
		restoreListaPartners(datiObblig.getDatiPartners());

		// START FOR PRESENTAZIONE
		if(Integer.parseInt(versioneBnDatiObbligatoRest.substring(0,versioneBnDatiObbligatoRest.indexOf(".")))<23 && !versioneBnDatiObbligatoRest.equals("4.0.4") )
		{	if(Integer.parseInt(versioneBnDatiObbligatoRest.substring(0,versioneBnDatiObbligatoRest.indexOf(".")))<5 && !versioneBnDatiObbligatoRest.equals("4.0.4"))
				restoreListaPresentazione(datiObblig.getDatiPresentazione());
			else
				restoreListaPresentazioneNew(datiObblig.getDatiPresentazione(),Integer.parseInt(versioneBnDatiObbligatoRest.substring(0,versioneBnDatiObbligatoRest.indexOf(".")))>=5);
		}
		else
		{
			// Reached for majors 23 and above and for exactly "4.0.4". For "4.0.4" the flag
			// evaluates to false (4 is below 5), so the column-list inserts with id mapping are
			// used.
			restoreListaPresentazioneNew23(datiObblig.getDatiPresentazione(),Integer.parseInt(versioneBnDatiObbligatoRest.substring(0,versioneBnDatiObbligatoRest.indexOf(".")))>=5);
		}			

		// Reference numbers are restored last, replacing any matching rows.
		restoreNumRifUtilizzato(datiObblig.getDatiNumRifUtilizzato());
	}
	
	/**
	 * Maps each service detail row of a presentation to a RecTabDettaglioServProp. The query
	 * always reads DETTAGLIOSERV. The table argument only decides whether errato is read, and the
	 * callers here pass "dettaglio", so it is read. The sezione column feeds sezione3 and the
	 * invoice date is kept as text, which restore parses with Date.valueOf.
	 */
	public Vector getListaDettagliServ(int idPresentazione, String tabella)
	{
		Vector listaDettagli = new Vector();
		ResultSet rs = null;
		try {
			String sql = "select * from DETTAGLIOSERV WHERE presentazione = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setInt(1, idPresentazione);
			rs = execute();
			if (rs != null)
				while (rs.next()) {
					RecTabDettaglioServProp dettaglio = new RecTabDettaglioServProp();
					dettaglio.setPresentazione(rs.getInt("presentazione"));
					dettaglio.setId(rs.getInt("id"));
					dettaglio.setSezione3(rs.getBoolean("sezione"));
					if(tabella.indexOf("aggregato") == -1)
						dettaglio.setErrato(rs.getBoolean("errato"));
					dettaglio.setSezDogPres(rs.getString("SEZDOGPRESENTAZIONE"));
					dettaglio.setAnnoPres(rs.getString("ANNOPRESENTAZIONE"));
					dettaglio.setProgPres(rs.getString("PROGPRESENTAZIONE"));
					dettaglio.setNumDettPres(rs.getString("NUMDETTPRESENTAZIONE"));
					dettaglio.setIvaPartner(rs.getString("IVAPARTNER"));
					dettaglio.setAmmEuro(rs.getString("AMMEURO"));
					dettaglio.setAmmValuta(rs.getString("AMMVALUTA"));
					dettaglio.setIdFattura(rs.getString("IDFATTURA"));
					dettaglio.setDataFattura(rs.getString("DATAFATTURA"));
					dettaglio.setCodiceCPA(rs.getString("CODICECPA"));
					dettaglio.setModErogazione(rs.getString("MODEROGAZIONE"));
					dettaglio.setModIncasso(rs.getString("MODINCASSO"));
					dettaglio.setPaesePagamento(rs.getString("PAESEPAGAMENTO"));
					dettaglio.setNote(rs.getString("NOTE"));
					listaDettagli.add(dettaglio);
					dettaglio=null;
				}
		} catch (SQLException ex) {
			endSelect(ex);
		}
		rs = null;
		return listaDettagli;
	}
	
	/**
	 * Maps each COS detail row of a presentation to a RecTabDettaglioCosProp. The table argument
	 * is not used. TIPOOPERAZIONE goes to flagCallOffStock and sezione to sezione5, the same
	 * fields the COS inserts write back. The list is never null, and an SQLException goes to
	 * endSelect.
	 */
	public Vector getListaDettagliCos(int idPresentazione, String tabella)
	{
		Vector listaDettagli = new Vector();
		ResultSet rs = null;
		try {
			String sql = "select * from DETTAGLIOCOS WHERE presentazione = ?";
			setPreparedStatement(sql, getTipoConnessione());
			prepStmt.setInt(1, idPresentazione);
			rs = execute();
			if (rs != null)
				while (rs.next()) {
					RecTabDettaglioCosProp dettaglio = new RecTabDettaglioCosProp();
					dettaglio.setPresentazione(rs.getInt("presentazione"));
					dettaglio.setId(rs.getInt("id"));
					dettaglio.setIvaPartner(rs.getString("IVAPARTNER"));
					dettaglio.setFlagCallOffStock(rs.getString("TIPOOPERAZIONE"));
					dettaglio.setIvaSostituto(rs.getString("IVASOSTITUTO"));
					dettaglio.setSezione5(rs.getBoolean("sezione"));
					listaDettagli.add(dettaglio);
					dettaglio=null;
				}
		} catch (SQLException ex) {
			endSelect(ex);
		}
		rs = null;
		return listaDettagli;
	}

}// END-CLASS
