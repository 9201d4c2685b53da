/*
 * Inserts one row into the obbligato table holding a VAT number, an optional delegate VAT number,
 * two periodicity pairs and two check flags, committing on success and rolling back and logging on
 * a SQL error.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.agenziadogane.intraweb.beans.ObbligatoIDEPBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.SQLException;

public class DBInserimentoTabellaObbligatoIdep extends DB { 
	 
	public DBInserimentoTabellaObbligatoIdep () {}
	 
	public boolean insertObbligati(ObbligatoIDEPBean dati){
		
		String nonincludere = "";
		try { 
			
			 setPreparedStatement(
				"INSERT INTO obbligato (piva,pivadelegato,periodicitaacq,periodicitaacqval,periodicitaces,periodicitacesval,checkarrivi,checkspedizioni) VALUES (?,?,?,?,?,?,?,?)"  , Costanti.CONNESSIONE_DATABASE_DATI);
		   
			prepStmt.setString(1,dati.getIva());
			
			// An empty delegate VAT number is stored as SQL NULL instead of an empty string;
			// getIvaDelegati() must not return null or the equals call throws.
			if(dati.getIvaDelegati().equals(nonincludere)){
				prepStmt.setString(2,null);
			}
			else{
				prepStmt.setString(2,dati.getIvaDelegati());
			}
			// The periodicity values and check flags are bound untrimmed, in the column order
			// written in the insert.
			prepStmt.setString(3,dati.getPeriodiciTaacq());
			prepStmt.setString(4,dati.getPeriodiciTaacqval());
			prepStmt.setString(5,dati.getPeriodiciTaces());
			prepStmt.setString(6,dati.getPeriodiciTacesval());
			prepStmt.setString(7,dati.getCheckArrivi());
			prepStmt.setString(8,dati.getCheckSpedizioni());

			executeUpdate();
			commitWork();
		} 
		catch (SQLException sqlEx) {
		  rollbackWork(sqlEx);
			//Logga errore su file
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("DBInserimentoTabellaObbligatoIdep.insertObbligati()", sqlEx);
		}
			
		
	 // Returns true unless the inherited error state is set after the insert.
	 return !isError();
	    
	       
	}
	
	private String getDescrizioneCampo(int c){
		String s = "";
		switch(c){
			case 1:	s="Annuale    ";
					break;
			case 2:	s="Trimestrale";
					break;
			case 3:	s="Mensile    ";
					break;
			
		}
		
		return s;
	}


}
