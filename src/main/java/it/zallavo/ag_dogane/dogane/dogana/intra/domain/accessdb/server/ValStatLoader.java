package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ValStat;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 
 * ValStatLoader
 * Carica la lista delle formule del valore statistico
 */
public class ValStatLoader extends DB {
	
	public ValStatLoader() {
		super();
	}
	
	/**
	 * Metodo che ritorna il vettore di tutte le formule presenti nella tabella
	 * @return Vector
	 */
	public Vector getListaValStat() {
		Vector v = new Vector();
		ResultSet r = null; 
		try {
			//Creo il prepared statement e lo eseguo
			
			//ID CODICEFORMULA NOMEFORMULA FORMULA 
			String sql="select ID, CODICEFORMULA, NOMEFORMULA, FORMULA from VALORESTATISTICO";
			// The 1 is passed through to DB as given.
			setPreparedStatement(sql, Costanti.CONNESSIONE_DATABASE_DATI);		
			r = execute();
			// A null result from execute is treated as no rows, so the caller gets an empty
			// vector.
			if (r!=null) {
				//Creo la formula e la metto nel vettore
				while(r.next()){
					ValStat s = new ValStat();
					s.setId(r.getInt("ID"));
					s.setCodice(r.getString("CODICEFORMULA"));
					s.setDenominazione(r.getString("NOMEFORMULA"));
					s.setValore(r.getString("FORMULA"));
					v.add(s);
				}
			}
//			To release the resultset
			endSelect();
		} catch (SQLException e) {
			endSelect(e);
		}
		r=null;
		return v;
	}
}
