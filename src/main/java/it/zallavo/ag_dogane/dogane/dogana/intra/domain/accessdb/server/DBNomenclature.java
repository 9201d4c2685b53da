/*
 * Looks up and replaces combined-nomenclature codes per year on the service database connection.
 * getNomenclature keeps the last loaded list in vect with its year in annoOld and returns that
 * same Vector on a repeated call for that year. updateNomenclature rewrites a year's rows and
 * clears the cache so the next call reloads.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerNomenclature;
import it.zallavo.agenziadogane.intraweb.beans.NomenclaturaCombinataBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

public class DBNomenclature extends DB
{
	/**
	 * Cached list for annoOld; null means no usable cache: before the first load, after a failed
	 * load or after an update.
	 */
	private Vector vect = null;
	private int annoOld = 0;

	/**
	 * True if at least one row exists for the year; no rows or an SQL error give false.
	 */
	public boolean isYearPresent(int anno){
		ResultSet rs = null;
		boolean trovato = false;
		try {
			setPreparedStatement("select anno from NOMENCLATURACOMBINATA where ANNO = ?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			prepStmt.setInt(1, anno);
			rs = execute();
			if(rs!=null && rs.next()){
				trovato = true;
			}
			endSelect();
		} catch (SQLException e) {
			endSelect(e);
		}
		rs = null;
		return trovato;
	}

	/**
	 * True when a row matches both the code and the year.
	 */
	public boolean isCodValid(int anno, String codice){
		System.out.println("DBNomenclature. anno: " + anno + ", codice: " + codice);
		ResultSet rs = null;
		boolean trovato = false;
		try {
			setPreparedStatement("select codice from NOMENCLATURACOMBINATA where CODICE =? AND ANNO = ?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			prepStmt.setString(1, codice);
			prepStmt.setInt(2, anno);
			rs = execute();
			if(rs!=null && rs.next()){
				trovato = true;
				System.out.println("codice esistente");
			}
			endSelect();

		} catch (SQLException e) {
			endSelect(e);
		}
		rs = null;
		return trovato;
	}

	/**
	 * Returns the unitasupplementare flag of the first row for this code and year; a missing row
	 * or an SQL error gives false.
	 */
	public boolean hasUnitaSupplementareDBNomenclature(Integer iAnno, String numCodTariff){
		int anno = iAnno.intValue();
		ResultSet rs = null;
		boolean hasUnitaSupplem = false;

		try {
			setPreparedStatement("select unitasupplementare from NOMENCLATURACOMBINATA where CODICE = ? AND ANNO = ?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			prepStmt.setString(1, numCodTariff);
			prepStmt.setInt(2, anno);
			rs = execute();
			endSelect();

			if(rs!=null){
				if(rs.next()){
					hasUnitaSupplem = rs.getBoolean("unitasupplementare");
				}
			}
		}catch(SQLException e){
			endSelect(e);
		}
		return hasUnitaSupplem;
	}

	/**
	 * A cache hit needs a non-null vect and the same year: calls for year 2 then 2 query once,
	 * while 2 then 3 reload and replace the cache. Since vect starts null, the initial annoOld of
	 * 0 never gives a false hit.
	 */
	public Vector getNomenclature(int anno){
		// restituisce l'elenco in cache se l'anno richiesto non è cambiato
		if(vect!=null && anno == annoOld){
			return vect;
		}else
			annoOld = anno;

		ResultSet rs = null;

		vect = new Vector();
		try {
			setPreparedStatement("select CODICE, UNITASUPPLEMENTARE from NOMENCLATURACOMBINATA where ANNO=?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			prepStmt.setInt(1, anno);

			rs = execute();
			if(rs!=null){
				while(rs.next()){
					BrokerNomenclature.Nomenclatura bean = new BrokerNomenclature.Nomenclatura(anno, rs.getString("CODICE"),rs.getBoolean("UNITASUPPLEMENTARE"));
					vect.add(bean);
				}
			}
			endSelect();
		} catch (SQLException e) {
			endSelect(e);
			// A failed load returns null and leaves vect null, so the next call queries again.
			vect = null;
		}
		rs = null;
		return vect;
	}

	/**
	 * Only rows of the first bean's year are deleted; beans of other years are inserted without
	 * removing their old rows. An empty list deletes and inserts nothing and still commits. A
	 * StringIndexOutOfBoundsException becomes a rollback with the message "File vuoto".
	 */
	public boolean updateNomenclature(ArrayList rowList)throws IOException{
		NomenclaturaCombinataBean nomComForType;
		try {
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			int dim = rowList.size();
			if(dim>0){
				nomComForType = (NomenclaturaCombinataBean) rowList.get(0);
				String delNomCom = "DELETE FROM nomenclaturacombinata WHERE anno=?";
				setPreparedStatement(delNomCom, Costanti.CONNESSIONE_DATABASE_SERVIZIO);
				prepStmt.setInt(1, nomComForType.getAnno());
				execute();
			}
			for (int i = 0; i < dim; i++) {
				nomComForType = (NomenclaturaCombinataBean) rowList.get(i);
				String insNomCom = "INSERT INTO nomenclaturacombinata VALUES (?,?,?)";
				setPreparedStatement(insNomCom, Costanti.CONNESSIONE_DATABASE_SERVIZIO);
				prepStmt.setInt(1, nomComForType.getAnno());
				prepStmt.setString(2, nomComForType.getCodice());
				prepStmt.setBoolean(3, nomComForType.getFlagUnitaSupplementare());
				execute();
			}
			multiCommit();
		} catch (SQLException e) {
			rollbackWork(e);
		}catch (StringIndexOutOfBoundsException s){
			rollbackWork(new SQLException("File vuoto"));
		}
		// The cache is cleared even after a failed update, so the next getNomenclature reads the
		// table again.
		this.vect = null;
		return !isError();
    }
}
