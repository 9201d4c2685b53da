/*
 * Serves CPA codes through a single broker instance. It can turn the codes for a year into a
 * search table model, ask the domain whether a code is valid for a section and year, or load codes
 * from a fixed-width file. Every operation goes through DomainFacadeProxy.executeMethod, passing a
 * domain method name with matching arrays of parameter types and arguments.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.agenziadogane.intraweb.beans.CodiceCPABean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Vector;

public class BrokerCodiceCPA extends BrokerCampoRicerca {

    /**
     * The instance is created eagerly and the constructor is private, so instance() always returns
     * this same object.
     */
    private static final BrokerCodiceCPA broker = new BrokerCodiceCPA();

    /**
     * costruttore privato
     */
    private BrokerCodiceCPA() {
    }

    public static BrokerCodiceCPA instance() {
        return broker;
    }

    public TableModelItem getCampoRicercaTableModel(int anno) {

        // The Vector returned for the given year becomes the model's rows, so its elements must be
        // BeanCampoRicerca objects for getValueAt to work.
        Vector codici = (Vector) DomainFacadeProxy.executeMethod(
                "BrokerCodiceCPA.getTableModel()", "getListaCodiciCPA",
                new Class[] { Integer.class }, new Object[] { new Integer(anno) });

        return new MyTableModel(codici);

    }

    public boolean isCodiceValido(Sezione sezione, String codice, int anno) {
        // If ApplicationLocker.getAnno() returns N, then years N-1 and later give statoObsoleto
        // false, and years N-2 and earlier give true.
        int annoPrecedente = ApplicationLocker.getAnno() - 1;
        boolean statoObsoleto = false;
        if (anno < annoPrecedente) {
            statoObsoleto = true;
        }
        // The domain result is unboxed to a primitive, so a null result would throw
        // NullPointerException.
        return ((Boolean) DomainFacadeProxy.executeMethod("BrokerCodiceCPA.isCodiceValido()", "isCodiceCPAValido",
                new Class[] { Sezione.class, String.class, Integer.class, Boolean.class }, new Object[] { sezione,
                        codice, new Integer(anno), new Boolean(statoObsoleto) })).booleanValue();
    }

    /**
     * prende in ingresso un file di tipo CPA e invia al dominio i codici letti
     * 
     */
    public boolean updateCodiceCPA(File fileCodiceCPA) throws Throwable {
        boolean ret = false;

        FileReader frd = null;
        BufferedReader brd = null;
        ParserBufferedReader pbr = null;
        String codiceCPA = null;
        String annoRiferimento = null;
        ArrayList listaCodiciCPA = new ArrayList();

        try {

            frd = new FileReader(fileCodiceCPA);

            brd = new BufferedReader(frd);

            pbr = new ParserBufferedReader(brd);

            // recupero l'anno di riferimento (prime 4 cifre)
            annoRiferimento = pbr.read(1, 4);

            // il record in questione deve essere numerico 
            try {
                // The year must be numeric and at least 2010. For example, "2009" raises the
                // out-of-range Throwable, which escapes this inner catch, while "20a1" is turned
                // into the wrong-Anno message.
                int i = Integer.parseInt(annoRiferimento);
                if (i < 2010)
                    throw new Throwable("Il file " + fileCodiceCPA.getAbsolutePath() + "\n" + "contiene record riferiti ad un anno non valido ("
                            + i + ").");
            } catch (NumberFormatException e) {
                throw new Throwable("Il file " + fileCodiceCPA.getAbsolutePath() + "\n" + "contiene un'indicazione errata per il campo Anno");
            }
        
            // recupero i record nel file di caricamento
            boolean recordPresente = false;
            // Each line read becomes one bean that carries the already validated year and the
            // trimmed code, so the parseInt in the loop cannot fail.
            while (pbr.hasNextLine()) {
                CodiceCPABean codCPA = new CodiceCPABean();
                codCPA.setAnno(Integer.parseInt(annoRiferimento));
                // recupero il codice
                codiceCPA = pbr.read(1, 6);
                codCPA.setCodice(codiceCPA.trim());
                listaCodiciCPA.add(codCPA);
                recordPresente = true;
            }

            //verifica della presenza di record effettuata al termine del parsing
            if (!recordPresente) 
                    throw new Throwable("Il file " + fileCodiceCPA.getAbsolutePath() + "\n" + "e' vuoto");
            

            // The list is sent in one call, and only after the whole file has parsed, so a failure
            // midway sends nothing.
            ret = (((Boolean) DomainFacadeProxy.executeMethod("BrokerCodiceCPA.updateCodiceCPA()", "updateCodiceCPA",
                    new Class[] { ArrayList.class }, new Object[] { listaCodiciCPA })).booleanValue());

        } catch (StringIndexOutOfBoundsException e) {
        	(new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT)).scriviErroreSuLogErr("BrokerCodiceCPA.updateCodiceCPA()", e);
            // Both catch branches log the error and then rethrow the same exception, so the caller
            // still receives the original error.
            throw e;
        } catch (Throwable e) {
        	(new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT)).scriviErroreSuLogErr("BrokerCodiceCPA.updateCodiceCPA()", e);
            throw e;
        } finally {
            // The null checks cover construction failing partway. For example, a missing file
            // makes FileReader throw while all three readers are still null.
            if (frd != null) {
                frd.close();
                frd = null;
            }
            if (brd != null) {
                brd.close();
                brd = null;
            }
            if (pbr != null) {
                pbr.close();
                pbr = null;
            }
        }
        // The value is false unless the domain update call returned true.
        return ret;

    }

}
