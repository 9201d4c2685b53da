/*
 * Gives one shared entry point to service-code data, where nearly every method forwards to
 * DomainFacadeProxy.executeMethod with a call label, a remote method name, parameter types and
 * arguments, then casts the result. The list of available years is fetched once and cached in the
 * instance. isYearPresent and isCodValid split by year, sending years before
 * ApplicationLocker.getAnno()-1 to BrokerNomenclature and later ones to the cached list or the
 * remote text check. getTableModel wraps the remote code list in a one-column table model.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanCampoRicerca;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ApplicationLocker;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;

import java.io.Serializable;
import java.util.Vector;

/**
 * singleton che accede ai dati dei codici servizi tramite DomainFacadeProxy.
 */
public class BrokerCodiciServizi implements Serializable {
	
	/**
	 * Code accepted by isCodValid whatever the year or the lookup result.
	 */
	private static final String NOMENCLATURA_UNIVERSALE = "99500000";

	private static BrokerCodiciServizi broker = new BrokerCodiciServizi();
	
	/**
	 * Cache filled by cercaAnniPresenti. It is fetched again on the next call only while it is
	 * still null, for instance if the remote call returned null.
	 */
	private Vector anniNomenclature = null;

	private String[] codiciDiRicerca;
	
	/*
	 * costruttore
	 */
	private BrokerCodiciServizi() {
		super();
	}

	public static BrokerCodiciServizi getInstance(){
		return broker;
	}

	public Vector getListaParoleChiave(int anno) {
		// The year travels as an Integer to match the declared Integer parameter type of the
		// remote method.
		return (Vector)DomainFacadeProxy.executeMethod(
				"BrokerCodiciServizi.getListaParoleChiave()", 
				"getListaParoleChiave", 
				new Class[]{Integer.class}, 
				new Object[]{Integer.getInteger("", anno)});
	}

	public Vector ricercaParolechiave(Vector vic, int anno) {
		return (Vector)DomainFacadeProxy.executeMethod(
				"BrokerCodiciServizi.ricercaParolechiave()", 
				"ricercaParolechiave",
				new Class[]{Vector.class, Integer.class}, 
				new Object[]{vic, Integer.getInteger("", anno)});
	}

	public String cercaPrimaParolaChiave(String parola) {
		return (String)DomainFacadeProxy.executeMethod(
				"BrokerCodiciServizi.cercaPrimaParolaChiave()", 
				"cercaPrimaParolaChiave",
				new Class[]{String.class}, 
				new Object[]{parola});
	}
	
	public String cercaPrimaParolaChiave(String parola, int anno) {
		return (String)DomainFacadeProxy.executeMethod(
				"BrokerCodiciServizi.cercaPrimaParolaChiave()", 
				"cercaPrimaParolaChiave",
				new Class[]{String.class, Integer.class}, 
				new Object[]{parola, new Integer(anno)});
	}
	
	public Vector ricercaTestoLiberoAutoEsplicativi(Vector vic) {
		return (Vector)DomainFacadeProxy.executeMethod(
				"BrokerCodiciServizi.ricercaTestoLiberoAutoEsplicativi()", 
				"ricercaTestoLiberoAutoEsplicativi",
				new Class[]{Vector.class}, 
				new Object[]{vic});
	}


	public Vector getAnniNomenclature() {
		cercaAnniPresenti();
		return anniNomenclature;
	}
	
	private void cercaAnniPresenti() {
		long before = 0;
		long after = 0;
		// Only the first successful fetch reaches the remote side. Later calls reuse the cached
		// Vector.
		if (anniNomenclature == null){
			anniNomenclature = (Vector) DomainFacadeProxy.executeMethod(
					"BrokerCodiciServizi.cercaAnniPresenti()", 
					"getAnniNomenclature",
					null, 
					null);
		}
	}
	
	
	private void cercaAnniPresenti_OLD() {
		long before = 0;
		long after = 0;
		
		Object obj = DomainFacadeProxy.executeMethod(
				"BrokerCodiciServizi.cercaAnniPresenti()", 
				"getAnniNomenclature",
				null, 
				null);
		
		if (anniNomenclature == null){
			System.out.println("::::::::::::::::::::::::::BrokerCodiciServizi::cercaAnniPresenti()::anniNomenclature == null");
			anniNomenclature = (Vector) obj;
		}
	}

	
	public boolean isYearPresent(int anno){
		boolean presente = false;
		
		long before = 0;
		long after = 0;
		
		// For example, if getAnno() returns N, year N-2 is asked of BrokerNomenclature, while N-1
		// and later are looked up as Integer in the cached year list.
		if (anno < ApplicationLocker.getAnno() -1){
			presente = BrokerNomenclature.getIstance().isYearPresent(anno);
		}else{
			cercaAnniPresenti();
			Integer myAnno = new Integer(anno);
			if (anniNomenclature.contains(myAnno))
				presente = true;
		}
		
		return presente;
	}
	
	
	/**
	 * cod must not be null, since its length is read first.
	 */
	public boolean isCodValid(int anno, String cod) {
		boolean esito = false;
		System.out.println("BrokerCodiciServizi.isCodValid()");
		
		long before = 0, after = 0;
		
		// Only 8-character codes are looked up. Any other length leaves esito false.
		if ( cod.length() == 8) {
			
			System.out.println("Il codice della nomenclatura è di otto cifre");
			int appoAnno = ApplicationLocker.getAnno() -1;
			
			// Same year split as isYearPresent: older years go to BrokerNomenclature, the rest to
			// the remote isCodValidDBTesti check, whose Boolean is unwrapped.
			if (anno < ApplicationLocker.getAnno() -1) {				
				System.out.println("anno: "+anno+" < "+appoAnno);
				esito = BrokerNomenclature.getIstance().isCodValid(anno, cod);
			} else {				
				System.out.println("anno: "+anno+" >= "+appoAnno);
				Integer myAnno = new Integer(anno);
				esito = ((Boolean)DomainFacadeProxy.executeMethod(
						"BrokerCodiciServizi.isCodValid()", 
						"isCodValidDBTesti",
						new Class[]{Integer.class, String.class}, 
						new Object[]{myAnno, cod})).booleanValue();
						
			}
		}
		
		System.out.println("BrokerCodiciServizi.isCodValid()::esito: "+esito);
		
		// The universal code is accepted even when the lookup said no.
		if ( (cod.equals(NOMENCLATURA_UNIVERSALE)) || esito)
			return true;
		
		return false;
		
	}


	public String getTestoCapitolo(String cod) {
		return (String)DomainFacadeProxy.executeMethod(
				"BrokerCodiciServizi.getTestoCapitolo()", 
				"getTestoCapitolo",
				new Class[]{String.class},
				new Object[]{cod});
	}

	public String getNote(String cod) {
		return (String)DomainFacadeProxy.executeMethod(
				"BrokerCodiciServizi.getNote()", 
				"getNote",
				new Class[]{String.class},
				new Object[]{cod});
		
	}


	public TableModelItem getTableModel(String anno) {
		// anno must be a decimal number string, or parseInt throws NumberFormatException.
		Integer num = new Integer(Integer.parseInt(anno));
		Object obj = DomainFacadeProxy.executeMethod(
				"BrokerCodiciServizi.getTableModel", 
				"getListaCodiciCPA", 
				new Class[]{Integer.class}, 
				new Object[]{num});
		return new MyTableModel((Vector)obj);
	}
	
	/*
	 * classe per la modellazione degli oggetti  Servizio.
	 */

	public static class Servizio implements Serializable {
		
		private int anno;
		private String codice;

		public Servizio(int anno, String codice) {
			this.anno = anno;
			this.codice = codice;
		}

		/**
		 * Shows only the code, so anything that displays a Servizio through toString shows its
		 * code.
		 */
		public String toString() {
			return codice;
		}

		public int getAnno() {
			return anno;
		}

		public String getCodice() {
			return codice;
		}
	}
	
	/**
	 * Sets the inherited dataVector and column identifiers directly, giving a single column named
	 * Codice.
	 */
	protected class MyTableModel extends TableModelItem {
		public MyTableModel() {
			dataVector = new Vector();
			columnIdentifiers.add("Codice");
		}
		
		public MyTableModel(Vector data) {
			dataVector = data;
			columnIdentifiers.add("Codice");
		}
		
		/**
		 * Each row must hold a BeanCampoRicerca. Column 0 shows its code and any other column
		 * gives an empty string.
		 */
		public Object getValueAt(int row, int column) {
			BeanCampoRicerca bcr = (BeanCampoRicerca)dataVector.elementAt(row);
			switch (column) {
		    case 0 :
		        return bcr.getCodice();
		    default :
		    	return "";
			}
		}
	}
	

}
