/*
 * Writes declaration data to the data database and checks whether that database holds any rows,
 * using the statement, commit and rollback helpers inherited from DB. Each write method prepares a
 * statement with setPreparedStatement, binds its parameters from a PresentazioneIdepBean, executes
 * it and commits. On SQLException it rolls back and logs through GestoreEccezioni.
 * inserisciPresentazione returns the generated id of a new presentazione row. inserisciProprieta
 * reads a presentazione id and a dettaglio id from the bean and updates one DETTAGLIO row field by
 * field, translating each field label to a column name with getNomeProprieta. Failures come back
 * as return values rather than exceptions.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.beans.PresentazioneIdepBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Uses the protected prepStmt field shared with DB, so every method must call setPreparedStatement
 * before binding any parameter.
 */
public class DBNumRifUtilizzatoIdep extends DB
{
    /**
     * Records the pair obbligo and numero di riferimento in numrifutilizzato. Returns 1 when the
     * insert commits. Returns -1 when an SQLException occurs, after the work is rolled back and
     * the error is logged.
     */
    public int inserisciNum(PresentazioneIdepBean id) 
    {
        int res = 1;
        
        try  {
            // The statement runs on the data database connection, and the parameter order matches
            // the column list: presentatore, then numrif.
            setPreparedStatement ("INSERT INTO numrifutilizzato (presentatore,numrif) VALUES (?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setString (1, id.getObbligo ());
            prepStmt.setString (2, id.getNumriferimento ());
            executeUpdate ();
            // The commit comes after executeUpdate, so the row is kept only if the insert
            // succeeds. On an exception the commit is skipped and rollbackWork runs instead.
            commitWork ();
        }
        catch (SQLException se) {
            rollbackWork (se);
            res = -1;
            new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr ("DBNumRifUtilizzatoIdep.inserisciNum()", se);
        }
        return res;
    }
    
    //ritorna l'id della presentazione appena inserita
    public String inserisciPresentazione(PresentazioneIdepBean id) 
    {
        // "0" is returned when no id row comes back or the insert fails, so it also serves as the
        // failure value.
        String idp = "0" ;
        
        try  {
            // The SQL text holds the INSERT followed by CALL IDENTITY(), so one execute both
            // inserts the row and returns a result set whose first column is read as the new id.
            // The fourteen placeholders map in order to the column list, and every value, counts
            // and amounts included, is bound as a string.
            setPreparedStatement ("INSERT INTO presentazione (numrif,obbligato,delegato,anno,tipoperiodicita,valoreperiodicita,tipooperazione,totdettaglisez1,ammontaresez1,totdettaglisez2,ammontaresez2,varcess,primomodello,stato) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?); CALL IDENTITY();",Costanti.CONNESSIONE_DATABASE_DATI);
            prepStmt.setString (1, id.getNumriferimento ());
            prepStmt.setString (2, id.getObbligo());
            prepStmt.setString (3, id.getDelego());
            prepStmt.setString (4, id.getAnno());
            prepStmt.setString (5, id.getTipoperiodicita());
            prepStmt.setString (6, id.getValoreperiodicita());
            prepStmt.setString (7, id.getTipooperazione());
            prepStmt.setString (8, id.getTotdettaglisez1());
            prepStmt.setString (9, id.getAmmontaresez1());
            prepStmt.setString (10, id.getTotdettaglisez2());
            prepStmt.setString (11, id.getAmmontaresez2());
            prepStmt.setString (12, id.getVarcess());
            prepStmt.setString (13, id.getPrimomodello());
            prepStmt.setString (14, id.getStato());
            
            // execute() is used rather than executeUpdate() because the trailing call produces a
            // result set to read.
            ResultSet rs = execute ();
            
            // Only the first row is read. A null or empty result leaves idp at "0", while the
            // insert is still committed.
            if(rs!=null && rs.next()){
                idp=rs.getString(1);
            }
            commitWork ();
        }
        catch (SQLException se) {
            rollbackWork (se);
            new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr ("DBNumRifUtilizzatoIdep.inserisciPresentazione()", se);
        }
        return idp;
    }
    
    /**
     * Walks the parallel lists getNomi() and getValori() by index. For each non-blank value it
     * runs one UPDATE on the DETTAGLIO row identified by getIdp() and getIdD(), committing each
     * column separately. The result is that of the last update attempted: true if it committed,
     * false if it raised SQLException. It stays false when the lists are empty or every value is
     * blank.
     */
    public boolean inserisciProprieta(PresentazioneIdepBean id) 
    {
        boolean res=false;
        String nome="";
        String valore="";
        
        // getNomi() must have at least as many entries as getValori(), because getNomi().get(i) is
        // read for every index of the values list that holds a non-blank value.
        int numDettagli=id.getValori().size();
        String sql="";
        
        for(int i=0;i<numDettagli;i++){
            valore=(String)id.getValori().get(i);
            // Null, empty and whitespace-only values are skipped, so this method never clears a
            // column.
            if(valore!=null && !valore.trim().equals("")){
                // Both ids are parsed on every pass. A non-numeric id throws
                // NumberFormatException, which is not caught here and ends the method.
                int val=Integer.parseInt(id.getIdp());
                int dp=Integer.parseInt(id.getIdD());
                nome=(String)id.getNomi().get(i);
                // Amount fields get a comma decimal suffix: a value of "150" is stored as
                // "150,00". The label comparison ignores case.
                if(nome.equalsIgnoreCase("Ammontare dell'operazione in Euro") || nome.equalsIgnoreCase("Ammontare in valuta")){
                    valore=(String)id.getValori().get(i);
                    valore=valore+",00";
                }else{
                    valore=(String)id.getValori().get(i);
                }
                try{
                    try {
                        // The column name is concatenated into the SQL rather than bound, because
                        // JDBC placeholders can stand only for values. Labels that
                        // getNomeProprieta does not map are used unchanged.
                        sql = "UPDATE DETTAGLIO SET "+ getNomeProprieta(nome) +"=? WHERE presentazione=? AND dettaglio=?";
                    } catch (Throwable ex) {
                        System.out.println("ERRORE - getNomeProprieta: "+ex.getMessage());
                    }
                    setPreparedStatement (sql, Costanti.CONNESSIONE_DATABASE_DATI);
                    prepStmt.setString (1, valore);
                    // presentazione and dettaglio are bound as integers, while the column value
                    // stays a string.
                    prepStmt.setInt (2, val);
                    prepStmt.setInt (3, dp);
                    executeUpdate ();
                    commitWork ();
                    res=true;
                } catch (SQLException se) {
                // After a failure the loop moves on to the next field, and a later successful
                // update sets res back to true.
                res=false;
                rollbackWork (se);
                new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr ("DBNumRifUtilizzatoIdep.inserisciPresentazione()", se);
            }
            }
            
        }
        
        return res;
    }
    
    /**
     * Reports whether the data database is empty by counting the rows of nine tables in turn.
     * Returns false at the first table with a positive count. Returns true when every count is
     * zero or no result set comes back. Any Throwable is logged and shown to the user through
     * MsgView.error with the log file path, and the method then returns true.
     */
    public boolean isDbVuoto () 
    {
        try  {
            ResultSet rs = null;
            ArrayList<String> ar=new ArrayList<String>();
            ar.add("select count(*) from anagrafica");
            ar.add("select count(*) from delegato");
            ar.add("select count(*) from obbligato");
            ar.add("select count(*) from partner");
            ar.add("select count(*) from presentazione");
            ar.add("select count(*) from numrifutilizzato");
            ar.add("select count(*) from dettaglio");
            ar.add("select count(*) from valorestatistico");
            ar.add("select count(*) from merce");
            
            int dim=ar.size();
            for(int i=0;i<dim;i++){
                setPreparedStatement(ar.get(i), Costanti.CONNESSIONE_DATABASE_DATI);
                
                rs = execute ();
                if (rs != null) {
                    // count(*) yields a single row, so the loop body runs once per table.
                    while (rs.next()) {
                        int c=rs.getInt(1);
                        if(c>0){
                            return false;
                        }
                    }// fine while
                } //end if
            }//fine for
            
            return true;
        }catch(Throwable t){
            new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr ("ControllorePrincipale.isDbVuoto()", t);
            
            MsgView.error("ATTENZIONE: errore durante la verifica IDEP"+
                    "\nPer i dettagli consultare il file di log: \n"+Costanti.PATH_ASSOLUTO_FILE_LOG_ER_CLIENT);
            return true;
        }
    }

    /**
     * Mappatura del nome proprietà.
     */
    private String getNomeProprieta(String nome) throws Throwable {
        // Translates a field label into the matching DETTAGLIO column name through a chain of
        // comparisons. "Anno presentazione" and "Condizioni consegna" must match exactly, while
        // every other label ignores case: "massa NETTA" becomes "Massa". A null label throws
        // NullPointerException at the first equals, and that exception is printed and rethrown to
        // the caller.
        String nomeProprieta = null;
        try {

            if (nome.equals("Anno presentazione")) {
                nomeProprieta = "Annopres";
            } else {
                if (nome.equalsIgnoreCase("Tipo periodicita")) {
                    nomeProprieta = "Periodicita";
                } else {
                    if (nome.equalsIgnoreCase("Valore periodicita")) {
                        nomeProprieta = "ValorePeriodicita";
                    } else {
                        if (nome.equalsIgnoreCase("Iva partner")) {
                            nomeProprieta = "Ivapartner";
                        } else {
                            if (nome.equalsIgnoreCase("Segno")) {
                                nomeProprieta = "Segno";
                            } else {
                                if (nome.equalsIgnoreCase("Ammontare dell'operazione in Euro")) {
                                    nomeProprieta = "AmmEuro";
                                } else {
                                    if (nome.equalsIgnoreCase("Ammontare in valuta")) {
                                        nomeProprieta = "AmmValuta";
                                    } else {
                                        if (nome.equalsIgnoreCase("Natura transazione")) {
                                            nomeProprieta = "NaturaTrans";
                                        } else {
                                            if (nome.equalsIgnoreCase("Natura transazione B")) {
                                                nomeProprieta = "NaturaTransB";
                                            } else {
                                                if (nome.equalsIgnoreCase("Codice Magazzino")) {
                                                    nomeProprieta = "codiceMag";
                                                } else {
                                                    if (nome.equalsIgnoreCase("Nomenclatura combinata")) {
                                                        nomeProprieta = "Nomenclatura";
                                                    } else {
                                                        if (nome.equalsIgnoreCase("Massa netta")) {
                                                            nomeProprieta = "Massa";
                                                        } else {
                                                            if (nome.equalsIgnoreCase("Unita' supplementare")) {
                                                                nomeProprieta = "UnitaSuppl";
                                                            } else {
                                                                if (nome.equalsIgnoreCase("Valore statistico")) {
                                                                    nomeProprieta = "Valstat";
                                                                } else {
                                                                    if (nome.equals("Condizioni consegna")) {
                                                                        nomeProprieta = "Condconsegna";
                                                                    } else {
                                                                        if (nome.equalsIgnoreCase("Modo trasporto")) {
                                                                            nomeProprieta = "ModoTrasporto";
                                                                        } else {
                                                                            if (nome.equalsIgnoreCase("Paese origine")) {
                                                                                nomeProprieta = "PaeseOrig";
                                                                            } else {
                                                                                if (nome.equalsIgnoreCase("Paese destinazione")) {
                                                                                    nomeProprieta = "PaeseDest";
                                                                                } else {
                                                                                    if (nome.equalsIgnoreCase("Paese provenienza")) {
                                                                                        nomeProprieta = "PaeseProv";
                                                                                    } else {
                                                                                        if (nome.equalsIgnoreCase("Provincia provenienza")) {
                                                                                            nomeProprieta = "ProvinciaProv";
                                                                                        } else {
                                                                                            if (nome.equalsIgnoreCase("Provincia destinazione")) {
                                                                                                nomeProprieta = "ProvinciaDest";
                                                                                            } else {
                                                                                                if (nome.equalsIgnoreCase("Note")) {
                                                                                                    nomeProprieta = "Note";
                                                                                                } else {
                                                                                                    // A label not in the chain is used as the column
                                                                                                    // name as it stands, so "Codice" stays "Codice".
                                                                                                    nomeProprieta = nome;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Throwable t) {
            System.out.println("Errore: " + t.getMessage());
            throw t;
        }
        return nomeProprieta;
    }


}
