/*
 * Backs up and restores archive tables on the connection type given at construction. The
 * leggiLista methods read delegates, exchange rates, statistical values and the reference numbers
 * used by delegates into lists of record beans. restoreBackUPTotale takes a BeanBackUPTotale
 * holding such lists plus obligated-party data. It deletes the current obligated parties,
 * delegates, exchange rates and statistical values, reinserts the backed-up rows and commits. Each
 * query follows the inherited setPreparedStatement, then prepStmt binding, then execute sequence,
 * so parameters must be bound after each setPreparedStatement call.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BeanBackUPTotale;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnDatiObbligato19;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnDatiObbligatoNew;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabCambio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabNumRifUtilizzato;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabValoreStatistico;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class DBManutenzioneArchivi extends DB {

        /**
         * Connection type passed to every setPreparedStatement call here and to the
         * obligated-party loader, anagrafica lookups and DBAnagrafica reloads.
         */
        private int tipoConnessione;

	public DBManutenzioneArchivi(int tipoConnessione) {
		this.tipoConnessione = tipoConnessione;
	}

	/**
	 * Replaces the current archive contents with those in backUpTotale. strVersioneBackUp must
	 * contain a '.', and its integer part before the dot selects how obligated parties are deleted
	 * and how their backed-up beans are read. An SQLException is logged and rolled back, and the
	 * result then comes from isError(). Any other failure is logged, rolled back only if the
	 * transaction was already open, and returns false.
	 */
	public boolean restoreBackUPTotale(BeanBackUPTotale backUpTotale, String strVersioneBackUp) {
		System.out.println("DBManutenzione::restoreBackUPTotale");
		AnagraficaDelegato delegato = null;
		BlgDatiDelegatoLoader blgDatiDelegatoLoader = null;
		BlgDatiObbligatoLoader blgDatiObbligatoLoader = null;
		boolean transazioneAperta = false;
                try {
                    blgDatiObbligatoLoader = new BlgDatiObbligatoLoader(tipoConnessione);
                    blgDatiDelegatoLoader = new BlgDatiDelegatoLoader();

                    AnagraficaLoader loader = new AnagraficaLoader();
                    // The current lists are read before the transaction opens and supply the VAT
                    // numbers deleted below, so the parties removed are those present now, not
                    // those in the backup.
                    Vector listaAnagraficheObbligati = loader.getAnagrafiche(tipoConnessione);
                    Vector listaAnagraficheDelegati = new Vector(loader.getListaAnagraficaDelegati(tipoConnessione).values());

                    setMultiTransaction(tipoConnessione);
                    // Set only after setMultiTransaction returns, so a failure while building the
                    // loaders or reading the lists skips the rollback.
                    transazioneAperta = true;

                    Iterator iterator = listaAnagraficheObbligati.iterator();

                    // Integer part of the version: "23.4" gives "23" and then 23, and "18.2" gives
                    // 18. A string without a dot makes indexOf return -1, so substring throws
                    // StringIndexOutOfBoundsException and the Throwable handler rolls back and
                    // returns false.
                    String substringVersioneBackUp = strVersioneBackUp.substring(0, strVersioneBackUp.indexOf("."));
                    int versioneBackUp = Integer.parseInt(substringVersioneBackUp);

                    // Versions below 23 delete with cancellaObbligato, and 23 upwards with
                    // cancellaObbligato23; version 22 takes the first branch and 23 the second.
                    if (versioneBackUp < 23) {
                        while (iterator.hasNext()) {
                            blgDatiObbligatoLoader.cancellaObbligato(((AnagraficaObbligato) iterator.next()).getPIva());
                        }
                    } else {
                        while (iterator.hasNext()) {
                            AnagraficaObbligato anagrafica = (AnagraficaObbligato) iterator.next();
                            blgDatiObbligatoLoader.cancellaObbligato23(anagrafica.getPIva());
                        }
                    }
                    iterator = listaAnagraficheDelegati.iterator();

                    while (iterator.hasNext()) {
                        delegato = (AnagraficaDelegato) iterator.next();
                        blgDatiDelegatoLoader.deleteDelegato(delegato.getPIva());
                    }

                    // These two tables are emptied wholesale; restoreDatiCambio and
                    // restoreDatiValoreStatistico later insert the backed-up rows with their
                    // stored ids.
                    new DBCambio().deleteAll();
                    new DBValStat().deleteAll();

                    // recupero elenco dei delegati dal file di backup
                    restoreDatiDelegati(backUpTotale);
                    BnDatiObbligato19 bnDatiObbligato19 = null;
                    BnDatiObbligatoNew bnDatiObbligato = null;
                    // recupero elenco degli obbligati dal file di backup
                    ArrayList listaDatiObbligati = backUpTotale.getListaDatiObbligati();
                    int size = listaDatiObbligati.size();
                    // Restores obligated parties in list order. Below version 19 the list holds
                    // BnDatiObbligatoNew beans, which are wrapped in a BnDatiObbligato19. From 19
                    // on it holds BnDatiObbligato19 beans, and setRecTabObbligato is called before
                    // use. A bean of the other type raises ClassCastException, which is handled by
                    // the Throwable branch.
                    for (int i = 0; i < size; i++) {
                        if (strVersioneBackUp != null) {
                            if (versioneBackUp < 19) {
                                bnDatiObbligato = (BnDatiObbligatoNew) listaDatiObbligati.get(i);
                                bnDatiObbligato19 = new BnDatiObbligato19(bnDatiObbligato);
                            } else {
                                bnDatiObbligato19 = (BnDatiObbligato19) listaDatiObbligati.get(i);
                                bnDatiObbligato19.setRecTabObbligato();

                            }
                            blgDatiObbligatoLoader.ripristinaDatiObbligato(bnDatiObbligato19, strVersioneBackUp);
                        }
                    }

                    // recupero elenco dei cambi dal file di backup
                    restoreDatiCambio(backUpTotale);
                    // recupero elenco dei valori statistici dal file di backup
                    restoreDatiValoreStatistico(backUpTotale);

                    // Commits the transaction opened by setMultiTransaction once every delete and
                    // insert above has run.
                    multiCommit();

                } catch (SQLException e) {
                    (new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER)).scriviErroreSuLogErr("DBManutenzioneArchivi.restoreBackUPTotale()", e);
                    // After the rollback, execution reaches the final return, whose value depends
                    // on isError().
                    rollbackWork(e);
                } catch (Throwable t) {
                    (new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER)).scriviErroreSuLogErr("DBManutenzioneArchivi.restoreBackUPTotale()", t);
                    // Non-SQL failures roll back an open transaction and return false.
                    if (transazioneAperta) {
                        // rollbackWork takes an SQLException, so the non-SQL failure is wrapped
                        // using its text.
                        rollbackWork(new SQLException(String.valueOf(t)));
                    }
                    return false;
                }
		return !isError();
	}

        /*
         * restituisce il tipo di connessione
         */
        private int getTipoConnessione() {
            return tipoConnessione;
        }

	/*
	 * memorizza elenco dei delegati
	 */
	private void restoreDatiDelegati(BeanBackUPTotale backUpTotale) throws SQLException {
		// Each delegate becomes two rows: a twelve-column anagrafica row, then a delegato row with
		// the same VAT number. The used reference numbers follow. Values bind by position, so
		// their order must match the table columns. The catch only rethrows, so an SQLException
		// reaches restoreBackUPTotale, which rolls back the restore.
		try {
			ArrayList listaDatiDelegati = backUpTotale.getListaDatiDelegati();
			int size = listaDatiDelegati.size();
			AnagraficaDelegato recAnagraficaDelegato = null;
			for (int i = 0; i < size; i++) {
				recAnagraficaDelegato = (AnagraficaDelegato) listaDatiDelegati.get(i);
				//anagrafica
				String insAnagDele = "INSERT INTO anagrafica VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
				setPreparedStatement(insAnagDele, getTipoConnessione());
		        prepStmt.setString(1, recAnagraficaDelegato.getPIva());
		        prepStmt.setString(2, recAnagraficaDelegato.getDenominazione());
		        prepStmt.setInt(3, recAnagraficaDelegato.getNumRifDesiserato());
		        prepStmt.setString(4, recAnagraficaDelegato.getIndirizzo());
		        prepStmt.setString(5, recAnagraficaDelegato.getCAP());
		        prepStmt.setString(6, recAnagraficaDelegato.getCitta());
		        prepStmt.setString(7, recAnagraficaDelegato.getPersonaRiferimento());
		        prepStmt.setString(8, recAnagraficaDelegato.getTelefono());
		        prepStmt.setString(9, recAnagraficaDelegato.getFax());
		        prepStmt.setString(10, recAnagraficaDelegato.getCodiceUA());
		        prepStmt.setString(11, recAnagraficaDelegato.getSezDoganale());
		        prepStmt.setString(12, recAnagraficaDelegato.getProgSede());
		        execute();
		        String insDeleg = "INSERT INTO delegato VALUES (?)";
		        setPreparedStatement(insDeleg, getTipoConnessione());
		        prepStmt.setString(1, recAnagraficaDelegato.getPIva());
		        execute();
			}
                    // numeri di riferimento utilizzati
                    ArrayList listaNumRifDelegatiUtilizzati = backUpTotale.getListaNumRifDelegatiUtilizzati();
                    int nSize = listaNumRifDelegatiUtilizzati.size();
                    RecTabNumRifUtilizzato recTabNumRifUtilizzato = null;
                    for (int i = 0; i < nSize; i++) {
                        recTabNumRifUtilizzato = (RecTabNumRifUtilizzato) listaNumRifDelegatiUtilizzati.get(i);

                        // Each record restores one presentatore and numRif pair, the same shape
                        // leggiListaNumRifDelegati reads.
                        String insNumDele = "INSERT INTO numrifutilizzato VALUES (?,?)";
                        setPreparedStatement(insNumDele, getTipoConnessione());
                        prepStmt.setString(1, recTabNumRifUtilizzato.getPresentatore());
                        prepStmt.setInt(2, recTabNumRifUtilizzato.getNumRif());
                        execute();
                    }
		} catch (SQLException e) {
			throw e;
		}
	}

	/*
	 * memorizza elenco dei cambi
	 */
	private void restoreDatiCambio(BeanBackUPTotale backUpTotale) throws SQLException {
		System.out.println("DBManutenzioneArchivi::restoreDatiCambio: inserimento tabella DELEGATO");
		// Inserts each backed-up exchange rate as id, code, name and BigDecimal value, printing
		// the record first; an SQLException stops the loop and is rethrown.
		try {
			ArrayList listaDatiDelegati = backUpTotale.getListaDatiCambio();
			int size = listaDatiDelegati.size();
			RecTabCambio recTabCambio = null;
			for (int i = 0; i < size; i++) {
				recTabCambio = (RecTabCambio) listaDatiDelegati.get(i);
				System.out.println("recTabCambio Id: " + recTabCambio.getId());
				System.out.println("recTabCambio.getCodice(): " + recTabCambio.getCodice());
				System.out.println("recTabCambio.getDenominazione(): " + recTabCambio.getDenominazione());
				System.out.println("recTabCambio.getValore(): " + recTabCambio.getValore());

				String insCambio = "INSERT INTO cambio VALUES (?,?,?,?)";
				setPreparedStatement(insCambio, getTipoConnessione());
		        prepStmt.setInt(1, recTabCambio.getId());
		        prepStmt.setString(2, recTabCambio.getCodice());
		        prepStmt.setString(3, recTabCambio.getDenominazione());
		        prepStmt.setBigDecimal(4, recTabCambio.getValore());
		        execute();
			}
		} catch (SQLException e) {
			throw e;
		}
    }

	/*
	 * memorizza elenco dei valori statistici
	 */
	private void restoreDatiValoreStatistico(BeanBackUPTotale backUpTotale) throws SQLException {
		// Inserts each backed-up statistical value as id, code, formula name and formula, in list
		// order; an SQLException stops the loop and is rethrown.
		try {
			ArrayList listaDatiDelegati = backUpTotale.getListaDatiValoriStatistici();
			int size = listaDatiDelegati.size();
			RecTabValoreStatistico recTabValStat = null;

			for (int i = 0; i < size; i++) {
				recTabValStat = (RecTabValoreStatistico) listaDatiDelegati.get(i);

				String insCambio = "INSERT INTO valorestatistico VALUES (?,?,?,?)";
				setPreparedStatement(insCambio, getTipoConnessione());
		        prepStmt.setInt(1, recTabValStat.getId());
		        prepStmt.setString(2, recTabValStat.getCodice());
		        prepStmt.setString(3, recTabValStat.getNomeFormula());
		        prepStmt.setString(4, recTabValStat.getFormula());
		        execute();
			}
		} catch (SQLException e) {
			throw e;
		}
	}

	/*
	 * restituisce elenco dei delegati
	 */
	public ArrayList leggiListaDelegati() {
		// Reads every VAT number in delegato and builds one AnagraficaDelegato per row with the
		// trimmed number, completed from anagrafica through DBAnagrafica.reload. On an
		// SQLException, endSelect receives it and the delegates read so far are returned.
		System.out.println("DBManutenzioneArchivi::leggiListaDelegati");
                ResultSet resultset = null;
		ArrayList listaDelegati = new ArrayList();
		try {
                    String strQuery = "select piva from delegato";
                    setPreparedStatement(strQuery, getTipoConnessione());
                    resultset = execute();
			if (resultset != null) {
				String piva = null;
				AnagraficaDelegato recAnagraficaDelegato = null;
				while (resultset.next()) {
					piva = resultset.getString("piva");
					System.out.println("piva: " + resultset.getString("piva"));
					if (piva != null) {
						recAnagraficaDelegato = new AnagraficaDelegato();
						recAnagraficaDelegato.setPIva(piva.trim());
						// reperisco i dati dell'anagrafica
						new DBAnagrafica(recAnagraficaDelegato, getTipoConnessione()).reload();
					}
					listaDelegati.add(recAnagraficaDelegato);
				}
			}
		} catch (SQLException e) {
			endSelect(e);
		}
		resultset = null;
		return listaDelegati;
	}

	/*
	 * restituisce elenco dei cambi
	 */
	public ArrayList leggiListaCambio() {
		// Reads every exchange rate into a RecTabCambio, mapping column codicecambio to codice and
		// printing each row; an empty table gives an empty list.
		System.out.println("DBManutenzioneArchivi::leggiListaCambio");
                ResultSet resultset = null;
		ArrayList listaCambio = new ArrayList();
		RecTabCambio recTabCambio = null;
		try {
                    String strQuery = "select id, codicecambio, denominazione, valore from cambio";
                    setPreparedStatement(strQuery, getTipoConnessione());
                    resultset = execute();
                    if (resultset != null) {
				while (resultset.next()) {
					recTabCambio = new RecTabCambio();
					recTabCambio.setId(resultset.getInt("id"));
					recTabCambio.setCodice(resultset.getString("codicecambio"));
					recTabCambio.setDenominazione(resultset.getString("denominazione"));
					recTabCambio.setValore(resultset.getBigDecimal("valore"));
					listaCambio.add(recTabCambio);
					System.out.println("id: " + resultset.getInt("id") +
							", codicecambio: " + resultset.getString("codicecambio") +
							", denominazione: " + resultset.getString("denominazione") +
							", valore: " + resultset.getBigDecimal("valore"));
				}
			}
		} catch (SQLException e) {
			endSelect(e);
		}
		resultset = null;
		return listaCambio;
	}

	/*
	 * restituisce elenco dei valori statistici
	 */
	public ArrayList leggiListaValoriStatistici() {
            // Reads every statistical value, mapping codiceformula to codice, so the records carry
            // the fields restoreDatiValoreStatistico inserts; on an SQLException the rows read so
            // far are returned.
            ResultSet resultset = null;
		ArrayList listaValoreStatistico = new ArrayList();
		RecTabValoreStatistico recTabValoreStatistico = null;
		try {
                    String strQuery = "select id, codiceformula, nomeformula, formula from valorestatistico";
                    setPreparedStatement(strQuery, getTipoConnessione());
                    resultset = execute();
                    if (resultset != null) {
				while (resultset.next()) {
					recTabValoreStatistico = new RecTabValoreStatistico();
					recTabValoreStatistico.setId(resultset.getInt("id"));
					recTabValoreStatistico.setCodice(resultset.getString("codiceformula"));
					recTabValoreStatistico.setNomeFormula(resultset.getString("nomeformula"));
					recTabValoreStatistico.setFormula(resultset.getString("formula"));
					listaValoreStatistico.add(recTabValoreStatistico);
				}
			}
		} catch (SQLException e) {
			endSelect(e);
		}
		resultset = null;
		return listaValoreStatistico;
	}

	/*
	 * restituisce elenco dei numeri di riferimento dei delegati utilizzati
	 */
	public ArrayList leggiListaNumRifDelegati() {
            // Collects used reference numbers only for presentatori listed in delegato: a second
            // query reads numrifutilizzato rows for each delegate VAT number. With delegates A and
            // B, only rows whose presentatore is A or B are returned, grouped per delegate in the
            // outer query's order.
            ResultSet resultset = null;
            ResultSet resultsetSup = null;
		ArrayList listaNumRifDelegato = new ArrayList();

		try {
                    String strQuery = "select piva from delegato";
                    setPreparedStatement(strQuery, getTipoConnessione());
                    resultset = execute();
                    RecTabNumRifUtilizzato recTabNumRifUtilizzato = null;
                    while (resultset != null && resultset.next()) {
					String piva = resultset.getString("piva");
					strQuery = "select presentatore, numrif from numrifutilizzato WHERE presentatore = ?";
					setPreparedStatement(strQuery,getTipoConnessione());
					prepStmt.setString(1, piva);
					resultsetSup = execute();
					while (resultsetSup != null && resultsetSup.next()) {
						recTabNumRifUtilizzato = new RecTabNumRifUtilizzato();
						recTabNumRifUtilizzato.setPresentatore(resultsetSup.getString("presentatore"));
						recTabNumRifUtilizzato.setNumRif(resultsetSup.getInt("numrif"));
						listaNumRifDelegato.add(recTabNumRifUtilizzato);
					}
				}
			resultset = null;
			resultsetSup = null;
		} catch (SQLException e) {
			endSelect(e);
		}
		return listaNumRifDelegato;
	}
}
