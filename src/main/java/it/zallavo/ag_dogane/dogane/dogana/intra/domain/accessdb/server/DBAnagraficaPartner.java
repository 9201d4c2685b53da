/*
 * Keeps partner rows, which are identified by the partner's VAT number together with the VAT
 * number of the obbligato that owns them. Each method fills a statement from the held
 * AnagraficaPartner and commits it alone, except modifica, which deletes and reinserts inside one
 * multi-transaction. Each method reports success as the negation of isError(), after rollbackWork
 * on any SQLException.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaPartner;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.SQLException;

public class DBAnagraficaPartner extends DB
{
	AnagraficaPartner anagraficaPartner=null;
	
	public DBAnagraficaPartner (AnagraficaPartner anagraficaPartner)
	{
		this.anagraficaPartner = anagraficaPartner;
	}
	
	public boolean update()
	{
	try
		{
			setPreparedStatement("UPDATE Partner SET  DENOMINAZIONE = ?, CORRETTO = ? WHERE PIVA = ? AND obbligato=?", Costanti.CONNESSIONE_DATABASE_DATI);
			// The name is trimmed and uppercased here, while insert and modifica store it only
			// trimmed.
			prepStmt.setString(1, anagraficaPartner.getDenominazione().trim().toUpperCase());
			prepStmt.setBoolean(2, anagraficaPartner.getCorretto());
			prepStmt.setString(3, anagraficaPartner.getPIva().trim());
			prepStmt.setString(4,anagraficaPartner.getObbligatoRiferimento().getPIva().trim()); 
			execute();
			commitWork();
		}
		catch(SQLException t)
		{
			rollbackWork(t);
		}
		return !isError();
	}
	
	public boolean insert()
	{
	try
		{ 
			// The positional VALUES list depends on the table's column order: piva, denominazione,
			// corretto and then the owning obbligato's piva.
			setPreparedStatement("INSERT INTO partner VALUES (?,?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, anagraficaPartner.getPIva().trim().toUpperCase());
			prepStmt.setString(2, anagraficaPartner.getDenominazione().trim());
			prepStmt.setBoolean(3, anagraficaPartner.getCorretto());
			prepStmt.setString(4, anagraficaPartner.getObbligatoRiferimento().getPIva().trim());
			execute();
			commitWork();
		}
		catch(SQLException t)
		{
			rollbackWork(t);
		}
		return !isError();
	}
	
	public boolean remove()
	{
	 try
		{
			setPreparedStatement("delete from partner where piva = ? and obbligato=?",Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, anagraficaPartner.getPIva().trim());
			prepStmt.setString(2,anagraficaPartner.getObbligatoRiferimento().getPIva().trim());
			execute();	
			commitWork();
		}
		catch(SQLException t)
		{
			rollbackWork(t);
		}
		return !isError();
	}
	
	/**
	 * Changing a partner's VAT number changes its key, so the old row is deleted and a new one
	 * inserted in the same transaction; a failure in either step undoes both.
	 */
	public boolean modifica(String piva,String denominazione)
	{
		try
		{	
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			
			setPreparedStatement("delete from partner where piva = ?  and obbligato=?",Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, anagraficaPartner.getPIva().trim());
			prepStmt.setString(2,anagraficaPartner.getObbligatoRiferimento().getPIva().trim());
			execute();
			
			setPreparedStatement("insert into partner values(?,?,?,?)",Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, piva.trim().toUpperCase());
			prepStmt.setString(2, denominazione.trim());
			// A partner written through modifica is always stored with corretto set to true,
			// whatever the held object says.
			prepStmt.setBoolean(3, true);
			prepStmt.setString(4, anagraficaPartner.getObbligatoRiferimento().getPIva().trim());
			execute();
			
			multiCommit();
		}
		catch(SQLException t)
		{
			rollbackWork(t);
		}
		return !isError();
	}
	
	
}
