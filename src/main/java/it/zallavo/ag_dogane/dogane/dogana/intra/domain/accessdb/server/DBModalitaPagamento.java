/*
 * Reads, checks and replaces rows of the modalitapagamento table on the service database
 * connection. Lookups return BeanCampoRicerca objects or a yes/no built from a count, and
 * updateModalitaPagamento rewrites the whole table within one multi-statement transaction.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanCampoRicerca;
import it.zallavo.agenziadogane.intraweb.beans.ModalitaPagamentoBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

public class DBModalitaPagamento extends DB {

	/**
	 * A row is returned when its range overlaps the request: DATAINIZIO no later than dataFine and
	 * datafine no earlier than dataIni. A null bound is replaced by a fixed default, and an
	 * SQLException makes the result null rather than empty.
	 */
	public Vector getListaModalitaPagamento(String dataFine, String dataIni){
		Vector v = new Vector();
		ResultSet rs = null;
		try{
			if (dataFine == null){
				dataFine="99991231";
			}
			if (dataIni == null){
				dataIni="0";
			}
			setPreparedStatement("select CODICE, DESCRIZIONE, DATAINIZIO, DATAFINE from modalitapagamento "+
					"where DATAINIZIO <= ? and datafine >= ?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			prepStmt.setString(1, dataFine);
			prepStmt.setString(2, dataIni);
			rs = execute();
			BeanCampoRicerca descr;
			while (rs != null && rs.next()){
				descr = new BeanCampoRicerca(rs.getString("codice"),rs.getString("descrizione"),rs.getString("DATAINIZIO"),rs.getString("DATAFINE"));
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
	 * Counts rows with this code whose range contains the requested one, starting at or before
	 * strDataIni and ending at or after strDataFine. Any count above zero means true; an error
	 * means false.
	 */
	public boolean isModalitaPagamentoValida(String strCodice, String strDataIni, String strDataFine){
		boolean valida = false;
		int cont = 0;
		ResultSet rs = null;
		try{
			setPreparedStatement("select count(*) from modalitapagamento " +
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
	 * Empties the table, then inserts each bean, between setMultiTransaction and multiCommit; on
	 * an SQLException rollbackWork runs. Returns !isError().
	 */
	public boolean updateModalitaPagamento(ArrayList listaPagamenti){
		ModalitaPagamentoBean modalitaPagamentoBean;
		try {
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			String insPagam = null;
			String delPagam = "DELETE FROM modalitapagamento";
            setPreparedStatement(delPagam, Costanti.CONNESSIONE_DATABASE_SERVIZIO);
            execute();
            int dim = listaPagamenti.size();
            for (int i = 0; i < dim; i++){
            	modalitaPagamentoBean = (ModalitaPagamentoBean) listaPagamenti.get(i);
            	insPagam = "INSERT INTO modalitapagamento VALUES (?,?,?,?)";
            	setPreparedStatement(insPagam, Costanti.CONNESSIONE_DATABASE_SERVIZIO);
			    // Positional binding in bean order: code, start date, end date, description.
			    prepStmt.setString(1, modalitaPagamentoBean.getCodice());
			    prepStmt.setString(2, modalitaPagamentoBean.getDataInizio());
			    prepStmt.setString(3, modalitaPagamentoBean.getDataFine());
			    prepStmt.setString(4, modalitaPagamentoBean.getDescrizione());
			    execute();
			}
			multiCommit();
		}catch (SQLException e) {
			rollbackWork(e);
  		}
		return !isError();
	}
}
