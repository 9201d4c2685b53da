/*
 * Reads, checks and replaces rows of the modalitaerogazione table on the service database
 * connection. Reads return BeanCampoRicerca objects or a count-based answer, while the update
 * swaps the whole table inside one multi-statement transaction.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanCampoRicerca;
import it.zallavo.agenziadogane.intraweb.beans.ModalitaErogazioneBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

public class DBModalitaErogazione extends DB {

	/**
	 * Returns rows whose range overlaps the requested one: a row qualifies when it starts no later
	 * than dataFine and ends no earlier than dataIni. Null bounds get fixed defaults. On an
	 * SQLException the result is null, not an empty Vector.
	 */
	public Vector getListaModalitaErogazione(String dataFine, String dataIni){
		Vector v = new Vector();
		ResultSet rs = null;

		try{
			if (dataFine == null){
				dataFine="99991231";
			}
			if (dataIni == null){
				dataIni="0";
			}
			setPreparedStatement("select CODICE, DESCRIZIONE, DATAINIZIO, DATAFINE from modalitaerogazione "+
					"where DATAINIZIO <= ? and datafine >= ?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			prepStmt.setString(1, dataFine);
			prepStmt.setString(2, dataIni);
			rs = execute();
			BeanCampoRicerca descr;
			while (rs != null && rs.next()){
				descr = new BeanCampoRicerca(rs.getString("codice"),rs.getString("descrizione"),
						rs.getString("datainizio"), rs.getString("datafine"));
				v.add(descr);
			}
			endSelect();
		}catch (SQLException e){
			endSelect(e);
			v = null;
		}
		rs = null;
		return v;
	}

	/**
	 * True only if a row with this code covers the whole requested range, starting no later than
	 * strDataIni and ending no earlier than strDataFine. An SQL error gives false.
	 */
	public boolean isModalitaErogazioneValida(String strCodice, String strDataIni, String strDataFine){
		boolean valida = false;
		int cont = 0;
		ResultSet rs = null;
		try{
			setPreparedStatement("select count(*) from modalitaerogazione " +
					"where codice = ? and datainizio <= ? and datafine >= ?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			prepStmt.setString(1, strCodice);
			prepStmt.setString(2, strDataIni);
			prepStmt.setString(3, strDataFine);
			rs = execute();
			if (rs != null && rs.next()) {
				cont = rs.getInt(1);
			}
			if(cont > 0){
				valida = true;
			}
			endSelect();
		}catch (SQLException e){
			endSelect(e);
		}
		return valida;
	}

	/**
	 * Deletes every row and then inserts the given beans after setMultiTransaction, finishing with
	 * multiCommit, or rollbackWork on an SQLException. An empty list leaves the table empty.
	 */
	public boolean updateModalitaErogazione(ArrayList listaErogazioni){
		ModalitaErogazioneBean modalitaErogazType;
		try {
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			String insErogaz = null;
			String delErogaz = "DELETE FROM modalitaerogazione";
            setPreparedStatement(delErogaz, Costanti.CONNESSIONE_DATABASE_SERVIZIO);
            execute();
            int dim = listaErogazioni.size();
            for (int i = 0; i < dim; i++){
            	modalitaErogazType = (ModalitaErogazioneBean) listaErogazioni.get(i);
            	insErogaz = "INSERT INTO modalitaerogazione VALUES (?,?,?,?)";
            	setPreparedStatement(insErogaz, Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			    // Values bind by position as code, start, end, description, which must match the
			    // table's column order.
			    prepStmt.setString(1, modalitaErogazType.getCodice());
			    prepStmt.setString(2, modalitaErogazType.getDataInizio());
			    prepStmt.setString(3, modalitaErogazType.getDataFine());
			    prepStmt.setString(4, modalitaErogazType.getDescrizione());
			    execute();
			}
			multiCommit();
		}catch (SQLException e) {
			rollbackWork(e);
  		}
		return !isError();
	}
}
