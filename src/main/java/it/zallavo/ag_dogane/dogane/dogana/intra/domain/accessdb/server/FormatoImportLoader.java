/*
 * Builds FormatoImport descriptions of importable file layouts from three tables, FORMATO,
 * FORMATOSERVIZI and FORMATOCOS. Each row gives a layout name, a delimiter and the section,
 * periodicity and operation type it applies to. The first getFormatoImport loads every layout of
 * all three tables; the second chooses one table and filter from the section of a given
 * TipoDettaglio. Both then query CAMPI once per layout to attach its ordered field names, and
 * finish with endSelect. On SQLException both pass the exception to endSelect(e) and return the
 * layouts gathered so far, some possibly still without field names.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.FormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione5;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Acquisto;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Cessione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Annuale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Trimestrale;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Queries run one after another through the inherited prepStmt: each setPreparedStatement comes
 * before its bindings and execute, and rs is reassigned to each new result.
 */
public class FormatoImportLoader extends DB {

	FormatoImport formatoImport = null;

	public FormatoImportLoader(){
		super();
	}

	public FormatoImportLoader(FormatoImport formatoImport){
		super();
		this.formatoImport = formatoImport;
	}

	/**
	 * Loads all layouts with no filter, rebuilding each TipoDettaglio from the row's own columns,
	 * so the result mixes sections, periodicities and operation types. Layouts appear in table
	 * order: FORMATO first, then FORMATOSERVIZI, then FORMATOCOS.
	 */
	public Vector getFormatoImport() {
		
		ResultSet rs = null;
		Vector vettoreFormati = new Vector();
		
		try{
			setPreparedStatement("select NOME, DELIMITATORE, TIPOOPERAZIONE, PERIODICITA, SEZIONE1 from FORMATO",Costanti.CONNESSIONE_DATABASE_DATI);
			
			rs = execute();
			
			if(rs != null){
				while(rs.next() == true){
					Sezione conSezione = null;
					// In FORMATO a true SEZIONE1 gives Sezione1 and false gives Sezione2. A SQL
					// NULL reads as false through getBoolean, so it also gives Sezione2.
					if(rs.getBoolean("SEZIONE1"))
						conSezione = new Sezione1();
					else
						conSezione = new Sezione2();
					String stringaPeriodicita = rs.getString("PERIODICITA");
					Periodicita conPeriodicita = null;
					// The comparisons are exact and expect the padded column text: Annuale
					// followed by four spaces matches, while an unpadded Annuale or any other
					// value falls through to Mensile. A null PERIODICITA throws
					// NullPointerException, which the SQLException handler does not catch.
					if(stringaPeriodicita.equals("Annuale    "))
						conPeriodicita = new Annuale();
					else{
						if(stringaPeriodicita.equals("Trimestrale"))
							conPeriodicita = new Trimestrale();
						else
							conPeriodicita = new Mensile();
					}
					TipoOperazione conTipoOperazione = null;
					// Only the exact text Acquisti/Servizi ricevuti gives Acquisto; every other
					// value, including Cessioni/Servizi resi, gives Cessione.
					if(rs.getString("TIPOOPERAZIONE").equals("Acquisti/Servizi ricevuti"))
						conTipoOperazione = new Acquisto();
					else
						conTipoOperazione = new Cessione();
					// charAt(0) keeps only the first character of DELIMITATORE, and an empty
					// string throws StringIndexOutOfBoundsException.
					vettoreFormati.add(
							new FormatoImport(rs.getString("NOME"),
											  rs.getString("DELIMITATORE").charAt(0),
											  new TipoDettaglio(conPeriodicita, conTipoOperazione, conSezione)));
				}		
			}
		
			setPreparedStatement("select NOME, DELIMITATORE, TIPOOPERAZIONE, PERIODICITA, SEZIONE3 from FORMATOSERVIZI",Costanti.CONNESSIONE_DATABASE_DATI);
			
			rs = execute();
						
			if(rs != null){
				while(rs.next() == true){
					Sezione conSezione = null;
					// Here a true SEZIONE3 gives Sezione3, and false or NULL gives Sezione4;
					// periodicity and operation type are decoded as for FORMATO.
					if(rs.getBoolean("SEZIONE3"))
						conSezione = new Sezione3();
					else
						conSezione = new Sezione4();
					String stringaPeriodicita = rs.getString("PERIODICITA");
					Periodicita conPeriodicita = null;
					if(stringaPeriodicita.equals("Annuale    "))
						conPeriodicita = new Annuale();
					else{
						if(stringaPeriodicita.equals("Trimestrale"))
							conPeriodicita = new Trimestrale();
						else
							conPeriodicita = new Mensile();
					}
					TipoOperazione conTipoOperazione = null;
					if(rs.getString("TIPOOPERAZIONE").equals("Acquisti/Servizi ricevuti"))
						conTipoOperazione = new Acquisto();
					else
						conTipoOperazione = new Cessione();
					vettoreFormati.add(
							new FormatoImport(rs.getString("NOME"),
											  rs.getString("DELIMITATORE").charAt(0),
											  new TipoDettaglio(conPeriodicita, conTipoOperazione, conSezione)));
				}		
			}

			setPreparedStatement("select NOME, DELIMITATORE, TIPOOPERAZIONE, PERIODICITA, SEZIONE5 from FORMATOCOS",Costanti.CONNESSIONE_DATABASE_DATI);
			
			rs = execute();
						
			if(rs != null){
				while(rs.next() == true){
					// Every FORMATOCOS row maps to Sezione5; the selected SEZIONE5 column is not
					// read.
					Sezione conSezione = new Sezione5();
					String stringaPeriodicita = rs.getString("PERIODICITA");
					Periodicita conPeriodicita = null;
					if(stringaPeriodicita.equals("Annuale    "))
						conPeriodicita = new Annuale();
					else{
						if(stringaPeriodicita.equals("Trimestrale"))
							conPeriodicita = new Trimestrale();
						else
							conPeriodicita = new Mensile();
					}
					TipoOperazione conTipoOperazione = null;
					if(rs.getString("TIPOOPERAZIONE").equals("Acquisti/Servizi ricevuti"))
						conTipoOperazione = new Acquisto();
					else
						conTipoOperazione = new Cessione();
					vettoreFormati.add(
							new FormatoImport(rs.getString("NOME"),
											  rs.getString("DELIMITATORE").charAt(0),
											  new TipoDettaglio(conPeriodicita, conTipoOperazione, conSezione)));
				}		
			}
								
			// Field names come from CAMPI in POSIZIONE order and are matched on the layout name
			// alone, so layouts with the same NOME in different tables get the same field list.
			int numeroFormati = vettoreFormati.size();
			
			for(int c=0; c<numeroFormati; c++){
				FormatoImport conFormato = (FormatoImport)vettoreFormati.get(c);
				Vector vettoreCampi = new Vector();
				setPreparedStatement("select NOME from CAMPI where FORMATO = ? order by POSIZIONE",Costanti.CONNESSIONE_DATABASE_DATI);
				prepStmt.setString(1, conFormato.getNome());
				rs = execute();
				
				if(rs != null){
					while(rs.next() == true)
						vettoreCampi.add(rs.getString("NOME"));
				}
				
				// A layout with no CAMPI rows gets an empty array.
				conFormato.setProprietaFormato((String[])vettoreCampi.toArray(new String[0]));
			}
			
			endSelect();
		}
		catch(SQLException e){endSelect(e);}
		rs = null;
		return  vettoreFormati; //i formati importabili
	}
	
	/**
	 * Returns the layouts for one section; anno matters only for the quarterly Sezione1 filter at
	 * the end. For Sezione1, Sezione3 and Sezione5, periodicity and operation type must both
	 * match, and each result reuses conDettaglio. For Sezione2 and Sezione4 any periodicity is
	 * accepted, and each result gets a TipoDettaglio built from the row's PERIODICITA through
	 * Periodicita.create. A section of any other type runs no query and yields an empty Vector.
	 */
	public Vector getFormatoImport(TipoDettaglio conDettaglio, int anno){
		
		ResultSet rs = null;
		Vector vettoreFormati = new Vector();
		
		String stringaTipoOper = null;
		// These strings must equal the stored TIPOOPERAZIONE values, the same texts the first
		// getFormatoImport compares against.
		if(conDettaglio.getTipoOperazione().isAcquisto())
			stringaTipoOper = "Acquisti/Servizi ricevuti";
		else
			stringaTipoOper = "Cessioni/Servizi resi";
		
		try{

			if(conDettaglio.getSezione() instanceof Sezione1 ||
			   conDettaglio.getSezione() instanceof Sezione2){
				if(conDettaglio.getSezione() instanceof Sezione1){
					setPreparedStatement("select NOME, DELIMITATORE from FORMATO where TIPOOPERAZIONE = ? and PERIODICITA = ? and SEZIONE1 = ?",Costanti.CONNESSIONE_DATABASE_DATI);
					this.prepStmt.setString(1,stringaTipoOper);
					this.prepStmt.setString(2,conDettaglio.getPeriodicita().getTipo());
					// Binding true selects the Sezione1 rows; the Sezione2 branch binds false on
					// the same column.
					this.prepStmt.setBoolean(3,true);
					rs = execute();
					
					while(rs != null && rs.next()==true)
						vettoreFormati.add(
								new FormatoImport(rs.getString("NOME"),
												  rs.getString("DELIMITATORE").charAt(0),
												  conDettaglio));
				}
				else{
					setPreparedStatement("select NOME, DELIMITATORE, PERIODICITA from FORMATO where TIPOOPERAZIONE = ? and SEZIONE1 = ?",Costanti.CONNESSIONE_DATABASE_DATI);
					this.prepStmt.setString(1,stringaTipoOper);
					this.prepStmt.setBoolean(2,false);
					rs = execute();
					
					while(rs != null && rs.next()==true)
						vettoreFormati.add(
								new FormatoImport(rs.getString("NOME"),
												  rs.getString("DELIMITATORE").charAt(0),
												  new TipoDettaglio(Periodicita.create(rs.getString("PERIODICITA")), conDettaglio.getTipoOperazione(), conDettaglio.getSezione())));
				}
			}
			else{
				if(conDettaglio.getSezione() instanceof Sezione3 ||
				   conDettaglio.getSezione() instanceof Sezione4){
					// The services table is split the same way: SEZIONE3 true selects Sezione3
					// with a matching periodicity, and false selects Sezione4 with any
					// periodicity.
					if(conDettaglio.getSezione() instanceof Sezione3){
						setPreparedStatement("select NOME, DELIMITATORE from FORMATOSERVIZI where TIPOOPERAZIONE = ? and PERIODICITA = ? and SEZIONE3 = ?",Costanti.CONNESSIONE_DATABASE_DATI);
						this.prepStmt.setString(1,stringaTipoOper);
						this.prepStmt.setString(2,conDettaglio.getPeriodicita().getTipo());
						this.prepStmt.setBoolean(3,true);
						rs = execute();
						
						while(rs != null && rs.next()==true)
							vettoreFormati.add(
									new FormatoImport(rs.getString("NOME"),
													  rs.getString("DELIMITATORE").charAt(0),
													  conDettaglio));
					}
					else{
						setPreparedStatement("select NOME, DELIMITATORE, PERIODICITA from FORMATOSERVIZI where TIPOOPERAZIONE = ? and SEZIONE3 = ?",Costanti.CONNESSIONE_DATABASE_DATI);
						this.prepStmt.setString(1,stringaTipoOper);
						this.prepStmt.setBoolean(2,false);
						rs = execute();
						
						while(rs != null && rs.next()==true)
							vettoreFormati.add(
									new FormatoImport(rs.getString("NOME"),
													  rs.getString("DELIMITATORE").charAt(0),
													  new TipoDettaglio(Periodicita.create(rs.getString("PERIODICITA")), conDettaglio.getTipoOperazione(), conDettaglio.getSezione())));
					}
				}
				else{
				
					if(conDettaglio.getSezione() instanceof Sezione5){
						if(conDettaglio.getSezione() instanceof Sezione5){
							setPreparedStatement("select NOME, DELIMITATORE from FORMATOCOS where TIPOOPERAZIONE = ? and PERIODICITA = ? and SEZIONE5 = ?",Costanti.CONNESSIONE_DATABASE_DATI);
							this.prepStmt.setString(1,stringaTipoOper);
							this.prepStmt.setString(2,conDettaglio.getPeriodicita().getTipo());
							this.prepStmt.setBoolean(3,true);
							rs = execute();
							
							while(rs != null && rs.next()==true)
								vettoreFormati.add(
										new FormatoImport(rs.getString("NOME"),
														  rs.getString("DELIMITATORE").charAt(0),
														  conDettaglio));
						}
						else{
							setPreparedStatement("select NOME, DELIMITATORE, PERIODICITA from FORMATOCOS where TIPOOPERAZIONE = ? and SEZIONE5 = ?",Costanti.CONNESSIONE_DATABASE_DATI);
							this.prepStmt.setString(1,stringaTipoOper);
							this.prepStmt.setBoolean(2,false);
							rs = execute();
							
							while(rs != null && rs.next()==true)
								vettoreFormati.add(
										new FormatoImport(rs.getString("NOME"),
														  rs.getString("DELIMITATORE").charAt(0),
														  new TipoDettaglio(Periodicita.create(rs.getString("PERIODICITA")), conDettaglio.getTipoOperazione(), conDettaglio.getSezione())));
						}
					}
				}
			}
							
			// Runs the same per-layout CAMPI lookup as the other method; the field names must be
			// loaded before the filter below can inspect them.
			int numeroFormati = vettoreFormati.size();
			
			for(int c=0; c<numeroFormati; c++){
				FormatoImport conFormato =
					(FormatoImport)vettoreFormati.get(c);
				Vector vettoreCampi = new Vector();
				setPreparedStatement("select NOME from CAMPI where FORMATO = ? order by POSIZIONE",Costanti.CONNESSIONE_DATABASE_DATI);
				prepStmt.setString(1, conFormato.getNome());
				rs = execute();
				
				if(rs != null){
					while(rs.next() == true)
						vettoreCampi.add(rs.getString("NOME"));
				}
				
				conFormato.setProprietaFormato((String[])vettoreCampi.toArray(new String[0]));
			}
			
			endSelect();

			// sezione 1 trimestrale dal 2003: esclude i formati che contengono il campo Codice Magazzino
			if(vettoreFormati != null
			   && vettoreFormati.size() != 0
			   && conDettaglio.getSezione() instanceof Sezione1
			   && conDettaglio.getPeriodicita().getTipo().equals("Trimestrale")
			   && anno >= 2003){
				// Iterating from the end keeps the indices of unvisited elements valid after a
				// removal. For example, with three layouts where the ones at 2 and 0 contain
				// Codice Magazzino, c=2 removes one, c=1 keeps one and c=0 removes one, leaving a
				// single layout.
				for(int c=vettoreFormati.size()-1; c>=0; c--){
					FormatoImport conFormato = (FormatoImport)vettoreFormati.elementAt(c);
					String[] proprieta = conFormato.getProprietaFormato();
					for(int i=0; i<proprieta.length; i++){
						// The break stops scanning fields once the layout has been removed, so it
						// is removed only once.
						if(proprieta[i].equals("Codice Magazzino")){
							vettoreFormati.remove(conFormato);
							break;
						}
					}
				}
			}
		}
		catch(SQLException e){endSelect(e);}
		rs = null;
		return  vettoreFormati; //i formati importabili
	}

}
