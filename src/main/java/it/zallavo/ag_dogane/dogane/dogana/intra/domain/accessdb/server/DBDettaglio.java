/*
 * Reads and writes the detail rows of a declaration, picking the table from the section of the
 * detail's type: Sezione1 and Sezione2 go to dettaglio, Sezione3 and Sezione4 to dettaglioserv,
 * and Sezione5 to dettagliocos. It also handles the aggregated copies in dettaglioaggregato,
 * counts and amount lists, and the schema upgrades that add newer columns and tables. Each write
 * follows the same sequence on the base class DB: open a transaction, prepare the SQL into
 * prepStmt, bind the parameters by index, execute, then commit, or roll back on SQLException. The
 * insert methods append CALL IDENTITY() to read back the generated id and store it in the bean.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione5;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Classe di interfaccia con il db per gli oggetti della classe bean Dettaglio.
 * Espone i metodi per operare sul database.
 */
public class DBDettaglio extends DB {
    
    /** Bean d'accesso al db di tipo <code>Dettaglio</code>. */
    Dettaglio dettaglio = null;

    /**
     * Costruttore con il dettaglio da gestire.
     * @param dettagl
     */
    public DBDettaglio(Dettaglio dettagl) {
        // The bean given here is the one that update, insert, insertWithKey, remove, getDBID and
        // insertProprieta read from, and the insert methods write the generated id back into it.
        super();
        dettaglio = dettagl;
    }
    /**
     * Leaves dettaglio null. An instance built this way can only run the methods that take their
     * data as parameters: insertAggregati, removeAllAggregati, the counting, flag and amount
     * methods, and the schema methods.
     */
    public DBDettaglio() {
    }

    /**
     * Aggiorna il db.
     */
    public boolean update(int DBIDPres){
        // Updates the row whose id equals the bean's DBID, in the table chosen by the section.
        // Everything runs in one transaction, and false is returned only when an SQLException is
        // caught and rolled back.
        try {
            setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
            Sezione sezione = dettaglio.getTipo().getSezione();
			// Goods sections 1 and 2 share the dettaglio table, and the boolean sezione1 column
			// tells them apart.
			if ((sezione instanceof Sezione1) || (sezione instanceof Sezione2)) {
				String sql = "";
				sql += "UPDATE dettaglio SET ";
				sql += "sezione1 = ?, ";
				sql += "periodicita = ?, ";
				sql += "valoreperiodicita=?, ";
				sql += "errato=?,";
				sql += "Annopres=?, ";
				sql += "Ivapartner=?, ";
				sql += "Segno=?, ";
				sql += "AmmEuro=?, ";
				sql += "AmmValuta=?, ";
				sql += "NaturaTrans=?, ";
				sql += "codiceMag=?, ";
				sql += "Nomenclatura=?, ";
				sql += "Massa=?, ";
				sql += "UnitaSuppl=?, ";
				sql += "Valstat=?, ";
				sql += "Condconsegna=?, ";
				sql += "ModoTrasporto=?, ";
				sql += "PaeseOrig=?,";
				sql += "PaeseDest=?, ";
				sql += "PaeseProv=?,";
				sql += "ProvinciaProv=?,";
				sql += "ProvinciaDest=?, ";
				sql += "NaturaTransB=?, ";
				sql += "Note=? ";
				sql += "WHERE id = ? ";

				setPreparedStatement(sql, Costanti.CONNESSIONE_DATABASE_DATI);

				// For example, a Sezione2 detail binds false here, which is what lets
				// contaDettagliSemplici count it separately from Sezione1 rows.
				boolean b = (dettaglio.getTipo().getSezione() instanceof Sezione1);
				prepStmt.setBoolean(1, b);
				// Placeholder indexes follow the SET list order exactly. NaturaTransB is 23 and
				// Note is 24 because they come last in the SQL, and the WHERE id is 25. Adding a
				// column means renumbering every later index.
				prepStmt.setString(2, dettaglio.getTipo().getPeriodicita().getTipo());
				prepStmt.setInt(3, dettaglio.getTipo().getPeriodicita().getValore());
				prepStmt.setBoolean(4, dettaglio.isErrato());
				prepStmt.setString(5, dettaglio.getAnnoPresentazione());
				prepStmt.setString(6, dettaglio.getIva());
				prepStmt.setString(7, dettaglio.getSegno());
				prepStmt.setString(8, dettaglio.getAmmontare());
				prepStmt.setString(9, dettaglio.getInValuta());
				prepStmt.setString(10, dettaglio.getTransazione());
				prepStmt.setString(11, dettaglio.getCodiceMerce());
				prepStmt.setString(12, dettaglio.getNomenclatura());
				prepStmt.setString(13, dettaglio.getMassaNetta());
				prepStmt.setString(14, dettaglio.getUnitaSupplementare());
				prepStmt.setString(15, dettaglio.getValoreStatistico());
				prepStmt.setString(16, dettaglio.getCondizioniConsegna());
				prepStmt.setString(17, dettaglio.getModoTrasporto());
				prepStmt.setString(18, dettaglio.getPaeseOrigine());
				prepStmt.setString(19, dettaglio.getPaeseDestinazione());
				prepStmt.setString(20, dettaglio.getPaeseProvenienza());
                prepStmt.setString(21, dettaglio.getProvinciaProvenienza());
                prepStmt.setString(22, dettaglio.getProvinciaDestinazione());
				prepStmt.setString(23, dettaglio.getTransazioneB());
				prepStmt.setString(24, dettaglio.getNote());
				prepStmt.setInt(25, dettaglio.getDBID());
				System.out.println("DBDettaglio::update::dbid: "+dettaglio.getDBID());
				executeUpdate();
			} else if ((sezione instanceof Sezione3) || (sezione instanceof Sezione4)) {
				String sql = "";
				sql += "UPDATE dettaglioserv SET ";
				sql += "sezione = ?, ";
				sql += "sezdogpresentazione=?, ";
				sql += "annopresentazione=?, ";
				sql += "progpresentazione=?, ";
				sql += "numdettpresentazione=?, ";
				sql += "errato=?, ";
				sql += "ivapartner=?, ";
				sql += "ammeuro=?, ";
				sql += "ammvaluta=?, ";
				sql += "idfattura=?, ";
				sql += "datafattura=?, ";
				sql += "codicecpa=?, ";
				sql += "moderogazione=?, ";
				sql += "modincasso=?, ";
				sql += "paesepagamento=?, ";
				sql += "note=? ";
				sql += "WHERE id = ? ";

				setPreparedStatement(sql, Costanti.CONNESSIONE_DATABASE_DATI);
                
				if (sezione instanceof Sezione3) {
					prepStmt.setBoolean(1, true);
				} else {
					prepStmt.setBoolean(1, false);
				}
				
				prepStmt.setString(2, dettaglio.getSezDoganalePresentazione());
				
				// For Sezione4, a non-null management year replaces the bean's presentation year
				// before index 3 is bound. The change stays in the bean after the update.
				if(sezione instanceof Sezione4) {
					if(dettaglio.getAnnoGestioneSez4() != null) {
						String annoGestSez4 = dettaglio.getAnnoGestioneSez4();
						dettaglio.setAnnoPresentazione(annoGestSez4);
					}
				}
				
				prepStmt.setString(3, dettaglio.getAnnoPresentazione());
				prepStmt.setString(4, dettaglio.getProgPresentazione());
				prepStmt.setString(5, dettaglio.getNumeroDettaglioPresentazione());
				prepStmt.setBoolean(6, dettaglio.isErrato());
				prepStmt.setString(7, dettaglio.getIva());
				prepStmt.setString(8, dettaglio.getAmmontare());
				prepStmt.setString(9, dettaglio.getInValuta());
				prepStmt.setString(10, dettaglio.getNumeroFattura());
	            // A null or blank invoice date is stored as SQL NULL. Otherwise the text must be
	            // in the yyyy-mm-dd form that Date.valueOf parses, such as 2021-03-15.
	            if (dettaglio.getDataFattura() != null && !"".equals(dettaglio.getDataFattura().trim())) {
	            	prepStmt.setDate(11, Date.valueOf(dettaglio.getDataFattura()));
	            } else {
	            	prepStmt.setNull(11, Types.DATE);
	            }
				prepStmt.setString(12, dettaglio.getCodiceServizio());
				prepStmt.setString(13, dettaglio.getModalitaErogazione());
				prepStmt.setString(14, dettaglio.getModalitaIncasso());
				prepStmt.setString(15, dettaglio.getPaesePagamento());
				prepStmt.setString(16, dettaglio.getNote());
				prepStmt.setInt(17, dettaglio.getDBID());
				System.out.println("DBDettaglio::update::dbid: "+dettaglio.getDBID());
				executeUpdate();
			} else if (sezione instanceof Sezione5 || sezione instanceof Sezione5){
				String sql = "";
				sql += "UPDATE dettagliocos SET ";
				sql += "presentazione=?, ";
				sql += "ivapartner=?, ";
				sql += "tipooperazione=?, ";
				sql += "ivasostituto=?, ";
				sql += "sezione=?, ";
				sql += "note=? ";
				sql += "WHERE id = ? ";
				setPreparedStatement(sql, Costanti.CONNESSIONE_DATABASE_DATI);
				boolean b = (sezione instanceof Sezione5);
				prepStmt.setInt(1, DBIDPres);
				prepStmt.setString(2, dettaglio.getIva());
				prepStmt.setString(3, dettaglio.getFlagCallOffStock());
				prepStmt.setString(4, dettaglio.getIvaSostituto());
				prepStmt.setBoolean(5, b);
				prepStmt.setString(6, dettaglio.getNote());
				prepStmt.setInt(7, dettaglio.getDBID());
				System.out.println("DBDettaglio::update::dbid: "+dettaglio.getDBID());
				executeUpdate();
			}
            // Also reached when the section matched no branch. In that case nothing was executed,
            // and the method still commits and returns true.
            multiCommit();
        } catch (SQLException e) {
            rollbackWork(e);
            return false;
        }
        return true;
    }

    /**
     * Inserisce il dettaglio nel db e ne imposta l'id generato.
     */
    public boolean insert(int DBIDPres) {
        // Each branch appends CALL IDENTITY() after its INSERT so that the execution returns the
        // generated id. The code then reads that id from the first column of the result set.
        ResultSet rs = null;
        int id = 0;
        try {
            setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			Sezione sezione = dettaglio.getTipo().getSezione();
			if ((sezione instanceof Sezione1) || (sezione instanceof Sezione2)) {
				String sql = "";
				sql += "INSERT INTO dettaglio ";
				sql += "(presentazione,id,sezione1, periodicita, valoreperiodicita, errato,Annopres, Ivapartner, Segno, AmmEuro, AmmValuta, NaturaTrans, NaturaTransB, ";
				sql += "codiceMag, Nomenclatura, Massa, UnitaSuppl, Valstat, Condconsegna, ModoTrasporto, PaeseOrig,PaeseDest, PaeseProv,ProvinciaProv, ProvinciaDest, Note) ";
				// The id column gets null so that the database assigns it. Parameter 1 is the
				// owning presentation id, and 24 more follow the column list, with NaturaTransB at
				// 12 here rather than last as in update.
				sql += "VALUES (?,null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); ";
				sql += "CALL IDENTITY();";

				setPreparedStatement(sql, Costanti.CONNESSIONE_DATABASE_DATI);
                
				boolean b = (sezione instanceof Sezione1);
				prepStmt.setInt(1, DBIDPres);
				prepStmt.setBoolean(2, b);
				prepStmt.setString(3, dettaglio.getTipo().getPeriodicita().getTipo());
				prepStmt.setInt(4, dettaglio.getTipo().getPeriodicita().getValore());
				prepStmt.setBoolean(5, dettaglio.isErrato());
				prepStmt.setString(6, dettaglio.getAnnoPresentazione());
				prepStmt.setString(7, dettaglio.getIva());
				prepStmt.setString(8, dettaglio.getSegno());
				prepStmt.setString(9, dettaglio.getAmmontare());
				prepStmt.setString(10, dettaglio.getInValuta());
				prepStmt.setString(11, dettaglio.getTransazione());
				prepStmt.setString(12, dettaglio.getTransazioneB());
				prepStmt.setString(13, dettaglio.getCodiceMerce());
				prepStmt.setString(14, dettaglio.getNomenclatura());
				prepStmt.setString(15, dettaglio.getMassaNetta());
				prepStmt.setString(16, dettaglio.getUnitaSupplementare());
				prepStmt.setString(17, dettaglio.getValoreStatistico());
				prepStmt.setString(18, dettaglio.getCondizioniConsegna());
				prepStmt.setString(19, dettaglio.getModoTrasporto());
				prepStmt.setString(20, dettaglio.getPaeseOrigine());
				prepStmt.setString(21, dettaglio.getPaeseDestinazione());
				prepStmt.setString(22, dettaglio.getPaeseProvenienza());
                prepStmt.setString(23, dettaglio.getProvinciaProvenienza());
                prepStmt.setString(24, dettaglio.getProvinciaDestinazione());
				prepStmt.setString(25, dettaglio.getNote());
				rs = execute();
			} else if ((sezione instanceof Sezione3) || (sezione instanceof Sezione4)) {
				String sql = "";
				sql += "INSERT INTO dettaglioserv ";
				sql += "(presentazione,id,sezione, sezdogpresentazione, annopresentazione, progpresentazione, numdettpresentazione, ";
				sql += "errato, ivapartner, ammeuro, ammvaluta, idfattura, datafattura, codicecpa, moderogazione, modincasso, ";
				sql += "paesepagamento, Note) ";
				sql += "VALUES (?,null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); ";
				sql += "CALL IDENTITY();";

				setPreparedStatement(sql, Costanti.CONNESSIONE_DATABASE_DATI);
				
				boolean b = (sezione instanceof Sezione3);
				prepStmt.setInt(1, DBIDPres);
				prepStmt.setBoolean(2, b);
				prepStmt.setString(3, dettaglio.getSezDoganalePresentazione());
				
				// As in update, a Sezione4 detail takes its management year as the presentation
				// year, and the bean keeps the new value.
				if(sezione instanceof Sezione4) {
					if(dettaglio.getAnnoGestioneSez4() != null) {
						String annoGestSez4 = dettaglio.getAnnoGestioneSez4();
						dettaglio.setAnnoPresentazione(annoGestSez4);
					}
				}
				
				prepStmt.setString(4, dettaglio.getAnnoPresentazione());
				prepStmt.setString(5, dettaglio.getProgPresentazione());
				prepStmt.setString(6, dettaglio.getNumeroDettaglioPresentazione());				
				prepStmt.setBoolean(7, dettaglio.isErrato());
				prepStmt.setString(8, dettaglio.getIva());
				prepStmt.setString(9, dettaglio.getAmmontare());
				prepStmt.setString(10, dettaglio.getInValuta());
				prepStmt.setString(11, dettaglio.getNumeroFattura());
	            if (dettaglio.getDataFattura() != null && !"".equals(dettaglio.getDataFattura().trim())) {
	            	prepStmt.setDate(12, Date.valueOf(dettaglio.getDataFattura()));
	            } else {
	            	prepStmt.setNull(12, Types.DATE);
	            }
				prepStmt.setString(13, dettaglio.getCodiceServizio());
				prepStmt.setString(14, dettaglio.getModalitaErogazione());
				prepStmt.setString(15, dettaglio.getModalitaIncasso());
				prepStmt.setString(16, dettaglio.getPaesePagamento());
				prepStmt.setString(17, dettaglio.getNote());
				rs = execute();
			} else if (sezione instanceof Sezione5) {
				String sql = "";
				sql += "INSERT INTO dettagliocos ";
				sql += "(presentazione,id,ivapartner, tipooperazione, ivasostituto, sezione, note) ";
				sql += "VALUES (?,null,?,?,?,?,?); ";
				sql += "CALL IDENTITY();";
				setPreparedStatement(sql, Costanti.CONNESSIONE_DATABASE_DATI);
				boolean b = (sezione instanceof Sezione5);
				prepStmt.setInt(1, DBIDPres);
				prepStmt.setString(2, dettaglio.getIva());
				prepStmt.setString(3, dettaglio.getFlagCallOffStock());
				prepStmt.setString(4, dettaglio.getIvaSostituto());
				prepStmt.setBoolean(5, b);
				prepStmt.setString(6, dettaglio.getNote());
				rs = execute();
			}

            // If no id row comes back, the method returns false at once without reaching
            // multiCommit. On success the id is stored in the bean, so later update and remove
            // calls target the new row.
            if (rs != null && rs.next()) {
                id = rs.getInt(1);
                System.out.println("DBDettaglio::insert::bdid "+id);
                dettaglio.setDBID(id);
            } else {
                return false;
            }
            multiCommit();
        } catch (SQLException e) {
            // After a rollback, the return value comes from the base class error state reported by
            // isError, not from a local flag.
            rollbackWork(e);
        }
        rs = null;
        return (!isError());

    }

    /**
     * Delegates to the bean, so the instance must have been built with the bean-taking
     * constructor.
     */
    public int getDBID() {
        return dettaglio.getDBID();
    }

    /**
     * Inserisce il dettaglio nel db e restituisce l'id generato (0 se non disponibile).
     */
    public int insertWithKey(int DBIDPres) {
        // Runs the same three inserts as insert but returns the generated id. The result is 0 when
        // no id row comes back, or when an SQLException is thrown before the id is read.
        ResultSet rs = null;
        int id = 0;
        try {
            setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			Sezione sezione = dettaglio.getTipo().getSezione();
			if ((sezione instanceof Sezione1) || (sezione instanceof Sezione2)) {
				String sql = "";
				sql += "INSERT INTO dettaglio ";
				// This column list puts NaturaTransB after ProvinciaDest, so its value is bound at
				// index 24 instead of 12 as in insert. Each variant is consistent only with its
				// own list.
				sql += "(presentazione,id,sezione1, periodicita, valoreperiodicita, errato,Annopres, Ivapartner, Segno, AmmEuro, AmmValuta, ";
				sql += "NaturaTrans, codiceMag, Nomenclatura, Massa, UnitaSuppl, Valstat, Condconsegna, ModoTrasporto, PaeseOrig,PaeseDest, ";
				sql += "PaeseProv,ProvinciaProv, ProvinciaDest, NaturaTransB, Note) ";
				sql += "VALUES (?,null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); ";
				sql += "CALL IDENTITY();";

				setPreparedStatement(sql, Costanti.CONNESSIONE_DATABASE_DATI);

				boolean b = (sezione instanceof Sezione1);

				prepStmt.setInt(1, DBIDPres);
				prepStmt.setBoolean(2, b);
				prepStmt.setString(3, dettaglio.getTipo().getPeriodicita().getTipo());
				prepStmt.setInt(4, dettaglio.getTipo().getPeriodicita().getValore());
				prepStmt.setBoolean(5, dettaglio.isErrato());
				prepStmt.setString(6, dettaglio.getAnnoPresentazione());
				prepStmt.setString(7, dettaglio.getIva());
				prepStmt.setString(8, dettaglio.getSegno());
				prepStmt.setString(9, dettaglio.getAmmontare());
				prepStmt.setString(10, dettaglio.getInValuta());
				prepStmt.setString(11, dettaglio.getTransazione());
				prepStmt.setString(12, dettaglio.getCodiceMerce());
				prepStmt.setString(13, dettaglio.getNomenclatura());
				prepStmt.setString(14, dettaglio.getMassaNetta());
				prepStmt.setString(15, dettaglio.getUnitaSupplementare());
				prepStmt.setString(16, dettaglio.getValoreStatistico());
				prepStmt.setString(17, dettaglio.getCondizioniConsegna());
				prepStmt.setString(18, dettaglio.getModoTrasporto());
				prepStmt.setString(19, dettaglio.getPaeseOrigine());
				prepStmt.setString(20, dettaglio.getPaeseDestinazione());
				prepStmt.setString(21, dettaglio.getPaeseProvenienza());
                prepStmt.setString(22, dettaglio.getProvinciaProvenienza());
                prepStmt.setString(23, dettaglio.getProvinciaDestinazione());
				prepStmt.setString(24, dettaglio.getTransazioneB());
				prepStmt.setString(25, dettaglio.getNote());
				rs = execute();
			} else if ((sezione instanceof Sezione3) || (sezione instanceof Sezione4)) {
				String sql = "";
				sql += "INSERT INTO dettaglioserv ";
				sql += "(presentazione,id,sezione, sezdogpresentazione, annopresentazione, progpresentazione, numdettpresentazione, ";
				sql += "errato, ivapartner, ammeuro, ammvaluta, idfattura, datafattura, codicecpa, moderogazione, modincasso, ";
				sql += "paesepagamento, Note) ";
				sql += "VALUES (?,null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); ";
				sql += "CALL IDENTITY();";

				setPreparedStatement(sql, Costanti.CONNESSIONE_DATABASE_DATI);
				
				if (sezione instanceof Sezione3) {
					prepStmt.setBoolean(2, true);
				} else {
					prepStmt.setBoolean(2, false);
				}
				prepStmt.setString(3, dettaglio.getSezDoganalePresentazione());

				if(sezione instanceof Sezione4) {
					if(dettaglio.getAnnoGestioneSez4() != null) {
						String annoGestSez4 = dettaglio.getAnnoGestioneSez4();
						dettaglio.setAnnoPresentazione(annoGestSez4);
					}
				}
				
				// Binding parameter 1 after the others makes no difference, because JDBC addresses
				// parameters by index, not by call order. All 17 must still be set before execute.
				prepStmt.setInt(1, DBIDPres);
				prepStmt.setString(4, dettaglio.getAnnoPresentazione());
				prepStmt.setString(5, dettaglio.getProgPresentazione());
				prepStmt.setString(6, dettaglio.getNumeroDettaglioPresentazione());				
				prepStmt.setBoolean(7, dettaglio.isErrato());
				prepStmt.setString(8, dettaglio.getIva());
				prepStmt.setString(9, dettaglio.getAmmontare());
				prepStmt.setString(10, dettaglio.getInValuta());
				prepStmt.setString(11, dettaglio.getNumeroFattura());
	            if (dettaglio.getDataFattura() != null && !"".equals(dettaglio.getDataFattura().trim())) {
	            	prepStmt.setDate(12, Date.valueOf(dettaglio.getDataFattura()));
	            } else {
	            	prepStmt.setNull(12, Types.DATE);
	            }
				prepStmt.setString(13, dettaglio.getCodiceServizio());
				prepStmt.setString(14, dettaglio.getModalitaErogazione());
				prepStmt.setString(15, dettaglio.getModalitaIncasso());
				prepStmt.setString(16, dettaglio.getPaesePagamento());
				prepStmt.setString(17, dettaglio.getNote());
				rs = execute();
			} else if (sezione instanceof Sezione5) {
				String sql = "";
				sql += "INSERT INTO dettagliocos ";
				sql += "(presentazione,id,ivapartner, tipooperazione, ivasostituto, sezione, note) ";
				sql += "VALUES (?,null,?,?,?,?,?); ";
				sql += "CALL IDENTITY();";
				setPreparedStatement(sql, Costanti.CONNESSIONE_DATABASE_DATI);
				boolean b = (sezione instanceof Sezione5);
				prepStmt.setInt(1, DBIDPres);
				prepStmt.setString(2, dettaglio.getIva());
				prepStmt.setString(3, dettaglio.getFlagCallOffStock());
				prepStmt.setString(4, dettaglio.getIvaSostituto());
				prepStmt.setBoolean(5, b);
				prepStmt.setString(6, dettaglio.getNote());
				rs = execute();
			}
            if (rs != null && rs.next()) {
                id = rs.getInt(1);
                System.out.println("DBDettaglio::insertWihtKey::bdid "+id);
                dettaglio.setDBID(id);
            } else {
                // Returns 0 without reaching multiCommit when the result set has no id row.
                return id;
            }
            multiCommit();
        } catch (SQLException e) {
            rollbackWork(e);
        }
        rs = null;
        return id;
    }

    /**
     * Inserisce i dettagli aggregati della presentazione, uno per transazione.
     */
    public boolean insertAggregati(Collection vectDettagli, int DBIDPres) {
        // Each Dettaglio in the collection gets its own transaction and its own INSERT into
        // dettaglioaggregato, and its generated id is stored in that bean. Elements must be
        // Dettaglio, or the cast before the try throws.
        ResultSet rs;
        Iterator iter = vectDettagli.iterator();
        Dettaglio dett;
        rs = null;
        while (iter.hasNext()) {
            dett = (Dettaglio)iter.next();
            
            try {
                setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
                
                // True for Sezione1; any other section binds false.
                boolean b = (dett.getTipo().getSezione() instanceof Sezione1);

                String sql = "";
				// The aggregated table has no errato column, so Annopres moves to index 5. The
				// indexes therefore do not line up with those in insert.
				sql += "INSERT INTO dettaglioaggregato ";
				sql += "(presentazione,id,sezione1, periodicita, valoreperiodicita,Annopres, Ivapartner, Segno, AmmEuro, AmmValuta, ";
				sql += "NaturaTrans, codiceMag, Nomenclatura, Massa, UnitaSuppl, Valstat, Condconsegna, ModoTrasporto, PaeseOrig, ";
				sql += "PaeseDest, PaeseProv,ProvinciaProv, ProvinciaDest, NaturaTransB, Note) ";
				sql += "VALUES (?,null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?); ";
				sql += "CALL IDENTITY();";

				setPreparedStatement(sql, Costanti.CONNESSIONE_DATABASE_DATI);
                prepStmt.setInt(1, DBIDPres);
                prepStmt.setBoolean(2, b);
                prepStmt.setString(3, dett.getTipo().getPeriodicita().getTipo());
                prepStmt.setInt(4, dett.getTipo().getPeriodicita().getValore());
                prepStmt.setString(5, dett.getAnnoPresentazione());
                prepStmt.setString(6, dett.getIva());
                prepStmt.setString(7, dett.getSegno());
                prepStmt.setString(8, dett.getAmmontare());
                prepStmt.setString(9, dett.getInValuta());
                prepStmt.setString(10, dett.getTransazione());
                prepStmt.setString(11, dett.getCodiceMerce());
                prepStmt.setString(12, dett.getNomenclatura());
                prepStmt.setString(13, dett.getMassaNetta());
                prepStmt.setString(14, dett.getUnitaSupplementare());
                prepStmt.setString(15, dett.getValoreStatistico());
                prepStmt.setString(16, dett.getCondizioniConsegna());
                prepStmt.setString(17, dett.getModoTrasporto());
                prepStmt.setString(18, dett.getPaeseOrigine());
                prepStmt.setString(19, dett.getPaeseDestinazione());
                prepStmt.setString(20, dett.getPaeseProvenienza());
                prepStmt.setString(21, dett.getProvinciaProvenienza());
                prepStmt.setString(22, dett.getProvinciaDestinazione());
                prepStmt.setString(23, dett.getTransazioneB());
                prepStmt.setString(24, dett.getNote());
                rs = execute();
                // The commit happens before the id is read. A detail with no id row is still
                // stored, and the return false that follows stops the loop, so later details are
                // not inserted.
                commitWork();
                
                if (rs != null && rs.next()) {
                    dett.setDBID(rs.getInt(1));
                } else {
                    return false;
                }
            } catch (SQLException e) {
                // An SQLException rolls back only the current detail's transaction, and the loop
                // continues with the next one. Any other Throwable is only shown through MsgView,
                // and the loop also continues.
                rollbackWork(e);
            } catch (Throwable e) {
                MsgView.info("ERRORE - Update proprieta dettaglio: "+e.getMessage());
            }
        }

        rs = null;
        dett = null;
        // The result reflects the base class error state as reported by isError after the loop
        // ends.
        return (!isError());
    }


    public boolean removeAllAggregati(Vector vectDettagli, int DBIDPres) {
        try {
            setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
            // Removes every aggregated row of presentation DBIDPres in a single statement inside
            // one transaction.
            setPreparedStatement("delete from dettaglioaggregato where presentazione=?", Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setInt(1, DBIDPres);
            execute();
            multiCommit();
        } catch (SQLException e) {
            rollbackWork(e);
        }
        if (isError()){
        	return false;
        }
        return true;
    }

    /**
     * tipoDett is compared against the sezione1 column, so true counts the presentation's Sezione1
     * rows and false counts its Sezione2 rows. Any error gives 0.
     */
    public long contaDettagliSemplici (int id, boolean tipoDett) {
        long tot=0;
        try {
            setPreparedStatement("SELECT count(*)  FROM dettaglio where presentazione = ? and sezione1 = ?", Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setInt(1, id);
            prepStmt.setBoolean(2, tipoDett);
            ResultSet rs = execute();
            if (rs != null && rs.next()) {
                tot = rs.getInt(1);
            }
        } catch (SQLException e) {
            rollbackWork(e);
        }
        if (isError()) {
            tot=0;
        }
        return tot;
    }

    /**
     * Conta i dettagli errati di beni e servizi della presentazione.
     */
    public long contaDettagliErrati (int id) {
        // Adds up the erroneous rows of the goods and services tables. For example, 2 in dettaglio
        // plus 3 in dettaglioserv gives 5. The dettagliocos table is not queried.
        long tot=0;
        try {
            setPreparedStatement("select count(*) from dettaglio where presentazione =? and errato=true", Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setInt(1, id);
            ResultSet rs = execute();
            if (rs != null && rs.next()) {
                tot = rs.getInt(1);
            }
            setPreparedStatement("select count(*) from dettaglioserv where presentazione =? and errato=true", Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setInt(1, id);
            ResultSet rs2 = execute();
            if (rs2 != null && rs2.next()) {
                tot += rs2.getInt(1);
            }
            endSelect();
        } catch (SQLException sQLEx) {
	        // If only the second query fails, the count from the first query is still returned.
	        endSelect(sQLEx);
        }
        return tot;
    }


    /**
     * @param tipoDett true per i dettagli dei servizi, false per quelli dei beni
     */
    public void updateFlagDettaglioErrato(int DBIDPres, int idDett, boolean tipoDett, boolean flag) {
        // Both the presentation id and the detail id must match. A detail id belonging to another
        // presentation leaves every row unchanged.
        try {
            setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
            if (tipoDett) {
                setPreparedStatement("update dettaglioserv set errato = ? where presentazione = ? and id = ?", Costanti.CONNESSIONE_DATABASE_DATI);
            } else {
                setPreparedStatement("update dettaglio set errato = ? where presentazione = ? and id = ?", Costanti.CONNESSIONE_DATABASE_DATI);
            }
            prepStmt.setBoolean(1, flag);
            prepStmt.setInt(2, DBIDPres);
            prepStmt.setInt(3, idDett);
            executeUpdate();
            multiCommit();
        } catch (SQLException e) {
            rollbackWork(e);
        }
    }



    /**
     * Con tipoDett a true restituisce il totale degli ammontari, altrimenti
     * l'elenco degli ammontari preceduti dal segno.
     */
    public String[] elencoAmmontare(int DBIDPres, boolean tipoDett) {
        ResultSet rs;
        int i =0;
        rs = null;
        String[] out = null;
        try {
            if (tipoDett) {
                // Amounts are stored as text with a decimal comma. REPLACE turns 12,50 into 12.50
                // before CONVERT makes it a decimal, and null or empty amounts are excluded
                // beforehand. Because tipoDett is also bound to sezione1, only Sezione1 rows are
                // summed.
                setPreparedStatement("select SUM(CONVERT((REPLACE(AmmEuro,',','.')),decimal)) \"totale\" from DETTAGLIO where "+
                "presentazione = ? and sezione1=? and AmmEuro is not null and AmmEuro !=''",Costanti.CONNESSIONE_DATABASE_DATI);
                prepStmt.setInt(1,DBIDPres);
                prepStmt.setBoolean(2, tipoDett);
                rs = execute();
                if (rs != null) {
                    // An aggregate query returns one row even when nothing matches. In that case
                    // SUM gives SQL NULL, and out[0] is null.
                    rs.next();
                    out = new String[1];
                    out[0] = rs.getString("totale");
                    rs = null;
                }
            } else {
                String s = "";
                String sConv = "";
                // Returns null when the presentation has no Sezione2 rows, because out is only
                // allocated inside the loop.
                setPreparedStatement("select id,AmmEuro, Segno from dettaglio where presentazione = ? and sezione1 = ?",Costanti.CONNESSIONE_DATABASE_DATI);
                prepStmt.setInt(1,DBIDPres);
                prepStmt.setBoolean(2, tipoDett);
                rs = execute();
                if (rs != null) {
                    while (rs.next()) {
                        s = (rs.getString("AmmEuro") == null) ? "" : rs.getString("AmmEuro");
                        String segno = rs.getString("Segno");
                        // The array grows by one slot per row by copying, so 3 rows give a
                        // 3-element array in result-set order.
                        if (out == null) {
                            out = new String[1];
                        } else {
                            String[] x = out;
                            out = new String[x.length + 1];
                            System.arraycopy(x, 0, out, 0, x.length);
                        }
                        // A row with AmmEuro 100,5 and Segno - becomes -100,5. A null or empty
                        // amount becomes an empty string without the sign, which keeps the
                        // positions aligned with the rows.
                        out[out.length-1] = (s.equals("")) ? "" : segno+s;
                        s = "";
                        sConv = "";
                    }
                    rs = null;
                }
            }
        } catch (SQLException sQLEx) {
        	// On failure the method still returns whatever out held so far, possibly null.
        	endSelect(sQLEx);
        }

        return out;
    }

    /**
     * @param DBIDPres
     * @param id
     * @throws SQLException
     */
    private void insertProprieta(int DBIDPres, int id) throws SQLException{
        // Builds an UPDATE on dettaglio from the type's property names. Only properties whose
        // value in the bean is non-null are kept, and each value is bound as a string in the same
        // order as the SET list.
        Iterator iter = Arrays.asList(dettaglio.getTipo().getProprieta()).iterator();
        String[] propStr = null;
        String valueNames = "";
        Vector values = new Vector();
        try {
            while (iter.hasNext()) {
                String campoDett = (String)iter.next();
                String valueDett = dettaglio.get(campoDett);
                if (valueDett != null) {
                    propStr = new String[2];
                    // Recupero la struttura della tabella del dettaglio in base al campo in esame
                    propStr[0] = getStruttura(campoDett);
                    propStr[1] = valueDett;
                    // For the properties Segno and Note this builds Segno= ?,Note= ?, and the
                    // trailing comma is cut off afterwards.
                    valueNames += propStr[0] + "= ?,";
                    values.add(propStr[1]);
                    propStr = null;
                }
            }
            // If no property has a value, valueNames is empty and substring(0, -1) throws
            // StringIndexOutOfBoundsException. The Throwable catch reports it through MsgView, and
            // no update runs.
            valueNames = valueNames.substring(0, valueNames.length()-1);
            setPreparedStatement("update dettaglio set "+valueNames+" where presentazione=? AND ID=?", Costanti.CONNESSIONE_DATABASE_DATI);
            for (int k = 0; k < values.size(); k++) {
                prepStmt.setString(k + 1, (String) values.get(k));
            }
            prepStmt.setInt(values.size() + 1, id);
            prepStmt.setInt(values.size() + 2, DBIDPres);
            execute();
        } catch (Throwable e) {
            // Every failure, including an SQLException from the statement, ends here and is only
            // shown through MsgView. The declared SQLException therefore never reaches the caller.
            MsgView.info("ERRORE - Update proprieta dettaglio: "+e.getMessage());
        }
    }

    /**
     * Restituisce il nome della colonna del db corrispondente alla proprieta' del dettaglio.
     */
    private String getStruttura(String campoDett) throws Throwable {
        // Matching ignores case, so segno and SEGNO both map to Segno. Comparisons are
        // whole-string, so Natura transazione B does not match the earlier Natura transazione
        // test. A name with no match yields the text Errore instead of an exception.
        String out = "";
        try {
            if (campoDett.equalsIgnoreCase("Anno presentazione")) {
                out = "Annopres";
            } else if (campoDett.equalsIgnoreCase("Tipo periodicita")) {
                out = "Periodicita";
            } else if (campoDett.equalsIgnoreCase("Valore periodicita")) {
                out = "ValorePeriodicita";
            } else if (campoDett.equalsIgnoreCase("Iva partner")) {
                out = "Ivapartner";
            } else if (campoDett.equalsIgnoreCase("Segno")) {
                out = "Segno";
            } else if (campoDett.equalsIgnoreCase("Ammontare dell'operazione in Euro")) {
                out = "AmmEuro";
            } else if (campoDett.equalsIgnoreCase("Ammontare in valuta")) {
                out = "AmmValuta";
            } else if (campoDett.equalsIgnoreCase("Natura transazione")) {
                out = "NaturaTrans";
            } else if (campoDett.equalsIgnoreCase("Natura transazione B")) {
				out = "NaturaTransB";
			} else if (campoDett.equalsIgnoreCase("Codice Magazzino")) {
                out = "CodiceMag";
            } else if (campoDett.equalsIgnoreCase("Nomenclatura combinata")) {
                out = "Nomenclatura";
            } else if (campoDett.equalsIgnoreCase("Massa netta")) {
                out = "Massa";
            } else if (campoDett.equalsIgnoreCase("Unita' supplementare")) {
                out = "UnitaSuppl";
            } else if (campoDett.equalsIgnoreCase("Valore statistico")) {
                out = "Valstat";
            } else if (campoDett.equalsIgnoreCase("Condizioni consegna")) {
                out = "Condconsegna";
            } else if (campoDett.equalsIgnoreCase("Modo trasporto")) {
                out = "ModoTrasporto";
            } else if (campoDett.equalsIgnoreCase("Paese origine")) {
                out = "PaeseOrig";
            } else if (campoDett.equalsIgnoreCase("Paese destinazione")) {
                out = "PaeseDest";
            } else if (campoDett.equalsIgnoreCase("Paese provenienza")) {
                out = "PaeseProv";
            }  else if (campoDett.equalsIgnoreCase("Provincia provenienza")) {
                out = "ProvinciaProv";
            }  else if (campoDett.equalsIgnoreCase("Provincia destinazione")) {
                out = "ProvinciaDest";
            } else if (campoDett.equalsIgnoreCase("Note")) {
                out = "Note";
            } else if (campoDett.equalsIgnoreCase("Partita IVA Nuovo Destinatario")) {
            	out = "Ivasostituto";
            } else {
                out = "Errore";
            }
            return out;
        } catch (Throwable e) {
            // Only a null campoDett makes the comparisons throw. That error is shown through
            // MsgView and rethrown to the caller.
            MsgView.info("Errore: "+e.getMessage());
            throw e;
        }
    }


    /**
     * Cancella il dettaglio dal db.
     */
    public boolean remove() {
        // Deletes by the bean's DBID from the table of its section. The id must be the one
        // assigned on insert for that same table; sections 1 and 2, for example, both delete from
        // dettaglio.
        try {
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			Sezione sezione = dettaglio.getTipo().getSezione();
			if ((sezione instanceof Sezione1) || (sezione instanceof Sezione2)) {
				setPreparedStatement("delete from dettaglio where id = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			} else if ((sezione instanceof Sezione3) || (sezione instanceof Sezione4)) {
				setPreparedStatement("delete from dettaglioserv where id = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			} else if (sezione instanceof Sezione5) {
				setPreparedStatement("delete from dettagliocos where id = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			}
			prepStmt.setInt(1, dettaglio.getDBID());
			execute();
			multiCommit();
		} catch (SQLException e) {
			rollbackWork(e);
		}
		return (!isError());
	}

	public boolean verificaPresenzaNuoviCampi() {
		// Reads the column metadata of a SELECT on dettaglio and reports whether a naturatransb
		// column exists, ignoring case. aggiungiNuoviCampi is the method that adds this column.
		boolean esito = false;
		ResultSet rs = null;
		String sql = "SELECT * FROM dettaglio";
		try {
			setPreparedStatement(sql, Costanti.CONNESSIONE_DATABASE_DATI);
			rs = execute();
			if (rs != null) {
				ResultSetMetaData rsmeta = rs.getMetaData();
				for (int i = 1; i <= rsmeta.getColumnCount(); i++) {
					if (rsmeta.getColumnName(i).equalsIgnoreCase("naturatransb")) {
						esito = true;
						break;
					}
				}
			}
			endSelect();
		} catch (SQLException sqlEx) {
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException sQlEx2) {
			    endSelect(sQlEx2);
			}
		}
		return esito;

	}
	
    /**
     * Runs the same metadata check for a note column in DETTAGLIOCOS, the column that
     * aggiungiColonnaNote adds.
     */
    public boolean verificaPresenzaNoteCos() {
        boolean esito = false;
        ResultSet rs = null;
        String sql = "SELECT * FROM DETTAGLIOCOS";
        try {
            setPreparedStatement(sql, Costanti.CONNESSIONE_DATABASE_DATI);
            rs = execute();
            if (rs != null) {
                 ResultSetMetaData rsmeta = rs.getMetaData();
                 for(int i=1;i<=rsmeta.getColumnCount();i++) {
                     if(rsmeta.getColumnName(i).equalsIgnoreCase("note")) {
                         esito = true;
                         break;
                     }
                 }
            }
            endSelect();
        } catch (SQLException sqlEx) {
            try {
                if (rs != null)
                rs.close();
            } catch (SQLException sQlEx2) {
                endSelect(sQlEx2);
            }
        }
        return esito;

	}

    public boolean aggiungiNuoviCampi() {
        boolean esito = false;

        // All five DDL statements go into one string separated by semicolons and are sent as a
        // single prepared statement. DETTAGLIOCOS is created here without a NOTE column.
        StringBuffer queryString = new StringBuffer();
        queryString.append("ALTER TABLE dettaglio ADD COLUMN naturatransb VARCHAR;");
        queryString.append("ALTER TABLE dettaglioaggregato ADD COLUMN naturatransb VARCHAR;");
        queryString.append("ALTER TABLE presentazione ADD COLUMN totdettaglisez5 INTEGER;");
        queryString.append("CREATE TABLE DETTAGLIOCOS(PRESENTAZIONE INTEGER,ID INTEGER NOT NULL IDENTITY PRIMARY KEY,IVAPARTNER VARCHAR,TIPOOPERAZIONE VARCHAR,IVASOSTITUTO VARCHAR,SEZIONE BIT);");
        queryString.append("CREATE TABLE FORMATOCOS(NOME VARCHAR NOT NULL PRIMARY KEY,DELIMITATORE CHAR(1),TIPOOPERAZIONE VARCHAR,PERIODICITA VARCHAR,SEZIONE5 BIT);");
        try {
            setPreparedStatement(queryString.toString(), Costanti.CONNESSIONE_DATABASE_DATI);
            execute();
            // esito becomes true as soon as execute returns without an SQLException, before
            // commitWork runs. Any SQLException leads to a rollback and false.
            esito = true;
            commitWork();
        } catch (SQLException sqlEx) {
            rollbackWork(sqlEx);
        }
        return esito;

    }
    
    /**
     * Alters DETTAGLIOCOS, so the table must already exist, as created by aggiungiNuoviCampi. On
     * SQLException the work is rolled back and false is returned.
     */
    public boolean aggiungiColonnaNote() {
        boolean esito = false;
        
        StringBuffer queryString = new StringBuffer();
        queryString.append("ALTER TABLE DETTAGLIOCOS ADD COLUMN NOTE VARCHAR;");
        try {
            setPreparedStatement(queryString.toString(), Costanti.CONNESSIONE_DATABASE_DATI);
            execute();
            esito = true;
            commitWork();
        } catch (SQLException sqlEx) {
            rollbackWork(sqlEx);
        }
        return esito;

    }
}
