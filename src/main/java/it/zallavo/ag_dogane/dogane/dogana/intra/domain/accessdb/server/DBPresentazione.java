/*
 * Database access for one presentazione. Inserting its frontespizio is delegated to
 * DBFrontespizio, and its stato is looked up in PRESENTAZIONE by numero di riferimento together
 * with the obbligato or the delegato.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Presentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ResultInsertFrontespizio;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DBPresentazione extends DB
{
	/**
	 * Only the one-argument constructor sets this field, and insert() reads it, so insert() needs
	 * an object built with a Presentazione.
	 */
	Presentazione presentazione = null;

	public DBPresentazione (Presentazione presentazione) {
		this.presentazione = presentazione;
	}

	public DBPresentazione () {
	}

	// =======================================================
	// Insert del frontespizio
	// =====================================================
	public ResultInsertFrontespizio insert()
	{
		return new DBFrontespizio (presentazione.getFrontespizio()).insert();
	}

	/**
	 * Restituisce lo stato della presentazione, cercata per obbligato
	 * oppure, se l'obbligato e' nullo, per delegato.
	 * 
	 * @param Obbligato obbligato della presentazione
	 * @param Delegato delegato della presentazione
	 * @param NumRif numero di riferimento della presentazione
	 * */
	public int getStatoPresentazione( String Obbligato, String Delegato, int NumRif){
		// The obbligato takes priority. The delegato is used only when Obbligato is null, and the
		// second parameter is bound to whichever code was chosen.
		String cfdelego=Obbligato;
		ResultSet rs=null;
		int res=0;
		try {
			if(Obbligato==null){
				setPreparedStatement ("select STATO from PRESENTAZIONE" +
				" where NUMRIF = ? and DELEGATO = ?", Costanti.CONNESSIONE_DATABASE_DATI);
				cfdelego=Delegato;
			}else{
				setPreparedStatement ("select STATO from PRESENTAZIONE" +
				" where NUMRIF = ? and OBBLIGATO = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			}			
			prepStmt.setInt (1, NumRif);
			prepStmt.setString (2, cfdelego);
			rs=execute ();
			// Only the first matching row is read. 0 is returned when no row matches or the query
			// fails.
			if (rs != null && rs.next ()) { 
				res =rs.getInt("STATO");
			}
		}catch(SQLException se){
			endSelect (se);
			return res;
		}finally{
			try {
				// The result set is closed on every path, and any failure while closing is
				// ignored.
				if (rs != null) { rs.close (); rs = null; }
			}catch(SQLException se ) { }
		}
		return res;
	}

}
