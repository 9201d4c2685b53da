/*
 * Tells whether the declarant of an IDEP obligated-party bean already has an anagrafica row, by
 * counting rows whose PIVA equals the trimmed declarant. It returns true for a count above zero,
 * and false for zero, no result or an SQL error.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.agenziadogane.intraweb.beans.AnagraficaObbligatoIDEPBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DBAnagraficaIdep extends DB {

	private AnagraficaObbligatoIDEPBean anagraficaObbIdep = null;	
	private int tipoConnessione;

	public DBAnagraficaIdep(AnagraficaObbligatoIDEPBean anagraficaObb) {
		this.anagraficaObbIdep = anagraficaObb;
	}
	private int getTipoConnessione()
	{
		return tipoConnessione;
	}

	/**
	 * Throws NullPointerException when the declarant is null.
	 */
	public boolean existPIVA(){
		boolean trovato = false;												
		ResultSet rs = null;				
		String declarant = anagraficaObbIdep.getDeclarant();
		try {	  			
			setPreparedStatement("SELECT count(*) FROM anagrafica WHERE piva=?", Costanti.CONNESSIONE_DATABASE_DATI);
			// Trimming lets a declarant such as " X " match PIVA X.
			prepStmt.setString( 1, declarant.trim() );
			rs = execute();
			if (rs !=null && rs.next()){
				if(rs.getInt(1)<=0){
					trovato = false;
				} else {
					trovato = true;
				}
			} 
			endSelect();
		} catch (SQLException e) {			
			endSelect(e);
		}		
		return trovato;
	}
}
