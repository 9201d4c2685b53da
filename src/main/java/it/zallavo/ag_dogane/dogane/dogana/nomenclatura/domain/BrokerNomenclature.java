/*
 * Forwards nomenclature queries to DomainFacadeProxy.executeMethod through one shared instance:
 * each call passes a label, the target method name and parallel arrays of parameter types and
 * argument values, then casts the result. The years with nomenclatures are fetched once and
 * cached, while years older than the one before ApplicationLocker.getAnno() go to the
 * BrokerNomenclature in intra.utility instead. export writes entries to a text file without the
 * proxy.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ApplicationLocker;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Classe di tipo Domain di MVC.<p>
 *
 * Offre i servizi di gestione delle Nomenclature
 */

// singleton
public class BrokerNomenclature implements Serializable{

    /**
     * Created eagerly when the class loads and handed out by getInstance, so the years cache is
     * shared by all callers.
     */
    private static BrokerNomenclature broker = new BrokerNomenclature();

    /**
     * Accepted by isCodValid for any year, whatever the lookup returns.
     */
    private static final String NOMENCLATURA_UNIVERSALE = "99500000";

    /** cache degli anni presenti in db */
    private Vector anniNomenclature = null;

    private String[] codiciDiRicerca;

    /**
     * Private constructor
     *
     */
    private BrokerNomenclature() {
    }
    /**
     * Unique Entry Point of this object
     *
     * @pre
     * @post one representative instance has been created (or accessed)
     */
    public static BrokerNomenclature getInstance() {
        return BrokerNomenclature.broker;
    }

    /*per la ricerca libera*/
    public Vector getListaParoleChiave(int annoValidita) {
    	// The year travels as an Integer to match the Integer.class entry in tipi; tipi and arg
    	// must keep the same length and order.
    	Object[] arg = new Object[]{Integer.getInteger ("", annoValidita)};
    	Class[] tipi = new Class[]{Integer.class};
    	return (Vector) DomainFacadeProxy.executeMethod ("BrokerNomenclature.getListaParoleChiave()", "getListaParoleChiave", tipi, arg);
    }

    /*restituisce i codici della nomenclatura trovati per le parole chiave*/
    public Vector ricercaParolechiave(Vector paroleChiave, int annoValidita) {
	Class[] tipi = new Class[]{Vector.class, Integer.class};
    	Object[] arg = new Object[]{paroleChiave, Integer.getInteger("", annoValidita)};
		return (Vector) DomainFacadeProxy.executeMethod("BrokerNomenclature.ricercaParolechiave()", "ricercaParolechiave", tipi, arg);
    }

    /*questo metodo viene utilizzato quando provo ad inserire la parola chiave.
     * restituisce il primo valore della parola chiave presente*/
    public String cercaPrimaParolaChiave(String parolaChiave){
    	// This overload sends only the keyword with a one-element types array; the overload below
    	// adds the year as a second Integer under the same method name.
    	Class[] tipi = new Class[]{String.class};
    	Object[] arg = new Object[]{parolaChiave};
		return (String) DomainFacadeProxy.executeMethod("BrokerNomenclature.cercaPrimaParolaChiave()", "cercaPrimaParolaChiave", tipi, arg);
    }

    /**
     * questo metodo viene utilizzato quando provo ad inserire la parola chiave.
     * Restituisce il primo valore della parola chiave presente
     *
     */
    public String cercaPrimaParolaChiave(String parolaChiave, int annoValidita){
    	Class[] tipi = new Class[]{String.class, Integer.class};
    	Object[] arg = new Object[]{parolaChiave, new Integer(annoValidita)};
		return (String) DomainFacadeProxy.executeMethod("BrokerNomenclature.cercaPrimaParolaChiave()", "cercaPrimaParolaChiave", tipi, arg);
    }

    /**
     * VectorDiRicerca reads each element of the result as a chapter string and looks it up in its
     * chapter map.
     */
    public Vector ricercaTestoLiberoAutoEsplicativi(Vector stringhe) {
    	Class[] tipi = new Class[]{Vector.class};
    	Object[] arg = new Object[]{stringhe};
		return (Vector) DomainFacadeProxy.executeMethod ("BrokerNomenclature.ricercaTestoLiberoAutoEsplicativi()", "ricercaTestoLiberoAutoEsplicativi", tipi, arg);
    }

	/**
	 * Runs the fetch before returning the cache; the proxy is queried again only while the cache
	 * is still null, including after a null result.
	 */
	public Vector getAnniNomenclature() {
		cercaAnniPresenti();
		return anniNomenclature;
	}

	private void cercaAnniPresenti() {
		long timeRiga = 0, timeDB = 0;
		if (anniNomenclature == null) {
			anniNomenclature = (Vector) DomainFacadeProxy.executeMethod ("BrokerNomenclature.cercaAnniPresenti()", "getAnniNomenclature", null, null);
		}
	}


	private void cercaAnniPresenti_OLD() {
		long timeRiga = 0, timeDB = 0;
		Object anni = DomainFacadeProxy.executeMethod ("BrokerNomenclature.cercaAnniPresenti()", "getAnniNomenclature", null, null);
		if (anniNomenclature == null) {
			anniNomenclature = (Vector) anni;
			System.out.println("::::::::::::::::::::::::::BrokerNomenclature::cercaAnniPresenti()::anniNomenclature == null");
		}
	}

	public boolean isYearPresent(int anno) {
	    boolean esiste = false;
	    long timeRiga = 0, timeDB = 0;

	    // With getAnno() returning N, year N-2 and earlier are checked by the intra.utility
	    // broker, while N-1 and N are looked up in the cached years.
	    if (anno < ApplicationLocker.getAnno() -1) {
			esiste = it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerNomenclature.getIstance().isYearPresent(anno);
		} else {
			cercaAnniPresenti();
			Integer a = new Integer(anno);
			if (anniNomenclature.contains(a))
			    esiste = true;
		}
	    return esiste;
	}



	public boolean isCodValid(int anno, String codice) {
		System.out.println("BrokerNomenclature.isCodValid()");
	    boolean esiste = false;
	    long timeRiga = 0, timeDB = 0;
	    // Only eight-character codes are looked up; any other length leaves esiste false, and the
	    // same year split as isYearPresent picks between the intra.utility broker and
	    // isCodValidDBTesti.
	    if (codice.length()==8) {
	    	System.out.println("Il codice della nomenclatura è di otto cifre");
		    int anno_prec = ApplicationLocker.getAnno() - 1;
			if (anno < ApplicationLocker.getAnno() -1) {
				System.out.println("anno: " + anno + " < " + anno_prec);
			    esiste = it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerNomenclature.getIstance().isCodValid(anno, codice);
			} else {
				System.out.println("anno: " + anno + " >= " + anno_prec);
				Integer a = new Integer(anno);
                Object[] arg = new Object[]{a, codice};
                Class[] tipi = new Class[]{Integer.class, String.class};
			  	esiste = ((Boolean) DomainFacadeProxy.executeMethod( "BrokerNomenclature.isCodValid()", "isCodValidDBTesti", tipi, arg)).booleanValue();
			}
	    }
	    System.out.println("BrokerNomenclature.isCodValid()::esito: " + esiste);
	    // The universal code is accepted even when the lookup above found nothing; the lookup
	    // still runs for it first.
	    return codice.equals(NOMENCLATURA_UNIVERSALE) || esiste;
	}

	public boolean hasUnitaSupplementare(int anno, String codice) {
	    boolean esiste = false;
	    Integer a = new Integer(anno);
        Object[] arg = new Object[]{a, codice};
        Class[] tipi = new Class[]{Integer.class, String.class};
        // No year split or length check here: every request goes to hasUnitaSupplementareDBTesti,
        // and the Boolean result is unboxed, so it must not be null.
        esiste = ((Boolean) DomainFacadeProxy.executeMethod("BrokerNomenclature.hasUnitaSupplementare()", "hasUnitaSupplementareDBTesti", tipi, arg)).booleanValue();
	    return esiste;
	}

	/**
	 * VectorDiRicerca calls this when no code is given, passing the chapter whose text is wanted.
	 */
	public String getTestoCapitolo(String testoCapitolo) {
		Class[] tipi = new Class[]{String.class};
    	Object[] arg = new Object[]{testoCapitolo};
		return (String) DomainFacadeProxy.executeMethod("BrokerNomenclature.getTestoCapitolo()", "getTestoCapitolo", tipi, arg);
	}

	/**
	 * VectorDiRicerca calls this only for codes whose entry has a non-empty note.
	 */
	public String getNote(String codice) {
		Class[] tipi = new Class[]{String.class};
    	Object[] arg = new Object[]{codice};
		return (String) DomainFacadeProxy.executeMethod("BrokerNomenclature.getNote()", "getNote", tipi, arg);
	}

    /**
     * Scrive le nomenclature indicate su un file di testo.
     */
    public boolean export(Vector tutteNomenclature, File salva) {
	// Starts true and turns false only in the catch, so an empty vector yields a file with just
	// the header and true.
	boolean esitoExport = true;
	try {
	    // FileWriter creates or truncates the file; PrintWriter does not throw IOException on
	    // writes, so only a failure to open the file reaches the catch and changes the result.
	    PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(salva)));
	    out.println("CODICE    DESCRIZIONE    UNITA' SUPPLEMENTARE");

	    TestoNomenclatura currNomenclatura = null;
	    for (Enumeration e = tutteNomenclature.elements(); e.hasMoreElements(); ) {
		// Each element is cast to TestoNomenclatura, so subclasses such as TestoUfficiale pass
		// while any other type raises ClassCastException, which is not caught here.
		currNomenclatura = (TestoNomenclatura) e.nextElement();
		out.println(currNomenclatura.getCodice() + "  " + currNomenclatura.getDescrizione() + "  " + currNomenclatura.getTipoUnitaSupplementare());
	    }
	    out.close();
	    out = null;
	} catch (IOException E) {
	    System.err.println(E);
	    esitoExport = false;
	}
	return esitoExport;
    }
}
