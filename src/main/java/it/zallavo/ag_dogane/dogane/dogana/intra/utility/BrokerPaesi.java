/*
 * Answers whether a country code is valid and builds two-column tables of countries (name, code),
 * mostly from data fetched through DomainFacadeProxy.executeMethod by remote method name. Callers
 * share one instance obtained from getIstance. Table builders and isValidPaeseCEE_NEW fetch a
 * Vector of Paese and narrow it locally with filtro or filtroOrigine. Both filters call attuale,
 * which compares a yyyyMM period with each country's yyyyMMdd start and end strings. The two
 * update methods parse a fixed-width file into PaeseBean records and send the whole list to the
 * facade in one call.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Paese;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.agenziadogane.intraweb.beans.PaeseBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * The class holds no instance state, so every caller can use the single static broker.
 */
public class BrokerPaesi implements Serializable{

	private static final BrokerPaesi broker = new BrokerPaesi();
	/**
	 * The pattern matches the eight-character strings from getInizioNF and getFineNF; for example
	 * "20040501" parses to 1 May 2004.
	 */
	public static final java.text.DateFormat DATE_FORMAT = new java.text.SimpleDateFormat("yyyyMMdd", Locale.ITALY);
	// PATCH PER CODICE DEPRECATO DELLA GRECIA ("EL")	
	private static final Object CODICE_GRECIA_DEPRECATED = "EL";
	/**
	 * isValidPaeseUE retries with this code when a lookup of "EL" fails. filtro always drops it
	 * and filtroOrigine always keeps it.
	 */
	public static final String CODICE_GRECIA = "GR";

	/**
	 * The constructor is private, so the only instance is the static one returned by getIstance.
	 */
	private BrokerPaesi(){}

	public static BrokerPaesi getIstance(){
		return broker;	
	}

	/**
	 * The remote method makes the whole decision. Its Boolean result is unboxed directly, so it
	 * must not be null.
	 */
	public boolean isValidPaeseCEE(String codice){		
		return ((Boolean)DomainFacadeProxy.executeMethod(
			"BrokerPaesi.isValidPaeseCEE()",
			"isValidPaeseCEE",
			new Class[]{String.class},
			new Object[]{codice})).booleanValue();
	}

	/**
	 * Controlla sia a livello di mese che di anno se il paese è 
	 * abilitato a comparire il digest
	 * @param codice
	 * @param anno
	 * @param mese
	 * @return boolean
	 */
	public boolean isValidPaeseCEE_NEW(String codice, int anno, int mese){
		// Fetches the full EU list, keeps only entries active in anno/mese, then matches the code
		// ignoring case. filtro drops "GR" and keeps "EL" whatever the period, so "GR" always
		// gives false here and "el" always gives true.
		boolean ret=false;

		Vector paesiCEE=filtro(anno, mese,(Vector)DomainFacadeProxy.executeMethod(
				"BrokerPaesi.getTableModelCEE()",
				"getPaesiCEE",
				null,
				null));
		Paese aux=null;
		for(int i=0;i<paesiCEE.size();i++){
			if(((Paese)paesiCEE.get(i)).getCod().equalsIgnoreCase(codice)){
				ret=true;
				break;
			}
		}
		return ret;
	}

	/** Controlla se il paese è appartenente all'UE alla data dsp.
	 *  I casi che possono accadere sono:<br>
	 *  <li>Data dsp nulla: si controlla solo se esiste un paese con tale codice</li>
	 *  <li>Data inizio e/o fine validità non presente: si assume paese sempre valido</li>
	 *  <li>Data inizio e fine validità presenti: si effettua il check vero e proprio. 
	 *  								Da notare che se è presente anche solo una data controlla sull'altra. </li>
	 */
	public boolean isValidPaeseUE(String codice, java.util.Date data_dsp){
		boolean ret = false;
		// Lista dei paesi UE
		Vector paesiCEE = (Vector)DomainFacadeProxy.executeMethod(
			"BrokerPaesi.getTableModelCEE()",
			"getPaesiCEE",
			null,
			null);
		// If the facade returns null, ret stays false, but the "EL" fallback below still runs.
		if (paesiCEE != null) {
			// Finché non trovo un paese entro nel for
			for (int i = 0; i < paesiCEE.size(); i++) {
				Paese p = (Paese)paesiCEE.get(i);
				// Entries with a null code are skipped instead of failing on equalsIgnoreCase.
				if (p.getCod() != null && p.getCod().equalsIgnoreCase(codice)) {
					// Paese trovato controllo la data
					if (data_dsp == null) {
						ret = true;
						break;
					}
					java.util.Date inizio = null, fine = null;
					// Gestisco le eventuali eccezioni che farebbero assumere valore null alla data
					try {
						inizio = DATE_FORMAT.parse(p.getInizioNF());
					} catch (Exception e) { }
					try {
						fine = DATE_FORMAT.parse(p.getFineNF());
					} catch (Exception e) { }
					
					// Caso in cui il paese è stato trovato ma ha delle date di validità.
					// Controllo quindi sulla data per il tipo di operazione
					if (inizio != null && data_dsp.before(inizio)) {
						ret = false;
					} else if ((fine != null && data_dsp.after(fine))) {
						ret = false;
					} else {
						ret = true;
						break;
					}
				}
			}
		}
		// Se non è stato trovato e lo passo è quello della grecia
		// controllo che non sia stato inserito il vecchio codice ("EL")
		if (!ret && CODICE_GRECIA_DEPRECATED.equals(codice)) {
			ret = isValidPaeseUE(CODICE_GRECIA, data_dsp);
		}
		return ret;
	}


	public boolean isValidPaeseExtraCEE(String codice){		
		return ((Boolean)DomainFacadeProxy.executeMethod(
			"BrokerPaesi.isValidPaeseExtraCEE",
			"isValidPaeseExtraCEE",
			new Class[]{String.class},
			new Object[]{codice})).booleanValue();
	}


	/**
	 * The year is boxed as an Integer so the arguments match the String, Integer signature used
	 * for the reflective call.
	 */
	public boolean isValidPaese(String codice, int anno){		
		Integer anno_integer = new Integer(anno);
		return ((Boolean)DomainFacadeProxy.executeMethod(
			"BrokerPaesi.isValidPaese",
			"isValidPaese",
			new Class[]{String.class, Integer.class},
			new Object[]{codice, anno_integer})).booleanValue();
	}

	/**
	 * Both ints are boxed to match the String, Integer, Integer signature of the remote overload.
	 */
	public boolean isValidPaese(String codice, int dataEstesa, int mese){		
		Integer dataEstesa_integer = new Integer(dataEstesa);
		Integer mese_integer = new Integer(mese);
		return ((Boolean)DomainFacadeProxy.executeMethod(
				"BrokerPaesi.isValidPaese",
				"isValidPaese",
				new Class[]{String.class, Integer.class, Integer.class},
				new Object[]{codice, dataEstesa_integer, mese_integer})).booleanValue();	
	}

	/**
	 * A line becomes a record only when the first two characters given by readChar are upper-case
	 * A–Z. Fields are then taken with read(offset, length): code (1, 2), start date (6, 8), end
	 * date (14, 8) and name (22, 50, trimmed). The dates stay as raw strings.
	 */
	public boolean updatePaesiCEE(File file) throws Throwable{		
		int i=0;
		boolean isNonVuoto=false;
		char carattere=0;
		FileReader fileReader=null;;
		BufferedReader bufferedReader=null;
		ParserBufferedReader parserBufferedReader=null;
		ArrayList hystPaesi=new ArrayList();
		try{
			fileReader=new FileReader(file);
			bufferedReader=new BufferedReader(fileReader);
			parserBufferedReader=new ParserBufferedReader(bufferedReader);
			while(parserBufferedReader.hasNextLine()){
				carattere=parserBufferedReader.readChar();
				if(carattere>='A'	&& carattere<='Z'){
					carattere=parserBufferedReader.readChar();
					if(carattere>='A' && carattere<='Z'){
						PaeseBean paeseBean=new PaeseBean();
						paeseBean.setCodicePaeseIntra(parserBufferedReader.read(1,2));
						paeseBean.setDataInizioValidita(parserBufferedReader.read(6,8));
						paeseBean.setDataFineValidita(parserBufferedReader.read(14,8));
						paeseBean.setDenominazione(parserBufferedReader.read(22,50).trim());						
						hystPaesi.add(paeseBean);
						isNonVuoto=true;
					}
				}
			}
			// A file with no accepted line, whether empty or with no matching lines, ends in a
			// Throwable that names the path.
			if(isNonVuoto==true){
				return ((Boolean)DomainFacadeProxy.executeMethod(
					"BrokerPaesi.updatePaesiCEE()",
					"updatePaesiCEE",
					new Class[]{ArrayList.class},
					new Object[]{hystPaesi})).booleanValue();
			}
			else{
				throw new Throwable(
					"Il file "+file.getAbsolutePath()+"\n"+
					"e' vuoto");
			}
		}
		catch(Throwable throwable){
			// Every failure is logged with this method's label and rethrown unchanged. This
			// includes read errors, facade errors and the empty-file Throwable.
			GestoreEccezioni gestoreEccezioni=new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT);
			gestoreEccezioni.scriviErroreSuLogErr("BrokerPaesi.updatePaesiCEE()",throwable);
			throw throwable;
		}
		finally{
			// The readers are closed whether parsing succeeded or failed.
			if(fileReader!=null){
				fileReader.close();
				fileReader=null;
			}
			if(bufferedReader!=null){
				bufferedReader.close();
				bufferedReader=null;
			}
			if(parserBufferedReader!=null){
				parserBufferedReader.close();
				parserBufferedReader=null;
			}
		}
	}

	/**
	 * Parses the file exactly as updatePaesiCEE does, but sends the list to the remote
	 * updatePaesiExtraCEE.
	 */
	public boolean updatePaesiExtraCEE(File file) throws Throwable{		
		int i=0;
		boolean isNonVuoto=false;
		char carattere=0;
		FileReader fileReader=null;;
		BufferedReader bufferedReader=null;
		ParserBufferedReader parserBufferedReader=null;
		ArrayList hystPaesi=new ArrayList();
		try{
			fileReader=new FileReader(file);
			bufferedReader=new BufferedReader(fileReader);
			parserBufferedReader=new ParserBufferedReader(bufferedReader);
			while(parserBufferedReader.hasNextLine()){
				carattere=parserBufferedReader.readChar();
				if(carattere>='A'	&& carattere<='Z'){
					carattere=parserBufferedReader.readChar();
					if(carattere>='A' && carattere<='Z'){
						PaeseBean paeseBean=new PaeseBean();
						paeseBean.setCodicePaeseIntra(parserBufferedReader.read(1,2));
						paeseBean.setDataInizioValidita(parserBufferedReader.read(6,8));
						paeseBean.setDataFineValidita(parserBufferedReader.read(14,8));
						paeseBean.setDenominazione(parserBufferedReader.read(22,50).trim());						
						hystPaesi.add(paeseBean);
						isNonVuoto=true;
					}
				}
			}
			if(isNonVuoto==true){
				return ((Boolean)DomainFacadeProxy.executeMethod(
					"BrokerPaesi.updatePaesiExtraCEE()",
					"updatePaesiExtraCEE",
					new Class[]{ArrayList.class},
					new Object[]{hystPaesi})).booleanValue();
			}
			else{
				throw new Throwable(
					"Il file "+file.getAbsolutePath()+"\n"+
					"e' vuoto");
			}
		}
		catch(Throwable throwable){
			GestoreEccezioni gestoreEccezioni=new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT);
			gestoreEccezioni.scriviErroreSuLogErr("BrokerPaesi.updatePaesiExtraCEE()",throwable);
			throw throwable;
		}
		finally{
			if(fileReader!=null){
				fileReader.close();
				fileReader=null;
			}
			if(bufferedReader!=null){
				bufferedReader.close();
				bufferedReader=null;
			}
			if(parserBufferedReader!=null){
				parserBufferedReader.close();
				parserBufferedReader=null;
			}
		}
	}






	/**
	 * Returns the unfiltered list with isCee false.
	 */
	public TableModelItem getTableModelExtraCEE(){
		Vector paesi=(Vector)DomainFacadeProxy.executeMethod(
			"BrokerPaesi.getTableModelExtraCEE()",
			"getPaesiExtraCEE",
			null,
			null);
		return new MyTableModel(paesi,false,false);
	}

	/**
	 * The two ints reach filtro as its year and month, so "GR" is dropped and "EL" is kept.
	 */
	public TableModelItem getTableModelExtraCEE(int data_ddd,int data_valida){
		Vector paesi=(Vector)DomainFacadeProxy.executeMethod(
			"BrokerPaesi.getTableModelExtraCEE()",
			"getPaesiExtraCEE",
			null,
			null);
		return new MyTableModel(filtro(data_ddd, data_valida, paesi),false,false);
	}

	/**
	 * filtroOrigine runs twice, first on (data_ddd, mese_next) and then on (data_ddd,
	 * data_valida). A country therefore survives only if it is active in both months. For example,
	 * with 2004, 5 and 4 it must be active in both 200405 and 200404; "GR" is always kept and "XI"
	 * always dropped.
	 */
	public TableModelItem getTableModelOrigineCompleto(int data_ddd,int data_valida,int mese_next){
		Vector paesi=(Vector)DomainFacadeProxy.executeMethod(
			"BrokerPaesi.getTableModelOrigineCompleto()",
			"getPaesi",
			null,
			null);
		return new MyTableModel(filtroOrigine(data_ddd,data_valida,filtroOrigine(data_ddd,mese_next,paesi)),false,false);
	}




	/**
	 * Returns the unfiltered EU list with isCee true.
	 */
	public TableModelItem getTableModelCEE(){
		Vector paesi=(Vector)DomainFacadeProxy.executeMethod(
			"BrokerPaesi.getTableModelCEE()",
			"getPaesiCEE",
			null,
			null);
		return new MyTableModel(paesi,true,false);
	}


	public TableModelItem getTableModelCEE(int data_ddd,int data_valida){
		Vector paesi=(Vector)DomainFacadeProxy.executeMethod(
				"BrokerPaesi.getTableModelCEE()",
				"getPaesiCEE",
				null,
				null);
		return new MyTableModel(filtro(data_ddd, data_valida, paesi),true,false);
	}

	/**
	 * Same filtering as getTableModelCEE(int, int), but on the list from getPaesiCEESenzaItalia.
	 */
	public TableModelItem getTableModelProvenienza(int data_ddd,int data_valida){
		Vector paesi=(Vector)DomainFacadeProxy.executeMethod(
				"BrokerPaesi.getTableModelProvenienza()",
				"getPaesiCEESenzaItalia",
				null,
				null);
		return new MyTableModel(filtro(data_ddd, data_valida, paesi),true,false);
	}

	/**
	 * Uses the filtroOrigine overload that reads the period from the system calendar.
	 */
	public TableModelItem getTableModelOrigineCompleto(int data_valida){
		Vector paesi=(Vector)DomainFacadeProxy.executeMethod(
			"BrokerPaesi.getTableModelOrigineCompleto()",
			"getPaesi",
			null,
			null);
		return new MyTableModel(filtroOrigine(data_valida,paesi),true,false);
	}

	public TableModelItem getTableModelOrigineCompleto(int data_ddd,int data_valida){
		Vector paesi=(Vector)DomainFacadeProxy.executeMethod(
			"BrokerPaesi.getTableModelOrigineCompleto()",
			"getPaesi",
			null,
			null);
		return new MyTableModel(filtroOrigine(data_ddd,data_valida,paesi),true,false);
	}

	/**
	 * Fills the dataVector and columnIdentifiers inherited from TableModelItem, giving column 0
	 * "Nome" and column 1 "Codice".
	 */
	private class MyTableModel extends TableModelItem{

		private boolean isCee;
		private boolean mista;

		public MyTableModel(Vector paesi,boolean isCee,boolean mista){
			// The given Vector itself becomes the row store; no copy is made.
			dataVector=paesi;
			this.isCee=isCee;
			this.mista=mista;
			columnIdentifiers.add("Nome");
			columnIdentifiers.add("Codice");
		}

		public Object getValueAt(int row,int column){
			// Every row must be a Paese, or the cast fails. Columns other than 0 and 1 return an
			// empty string.
			Paese paese=(Paese)dataVector.elementAt(row);
			switch(column){
				case 0:
					return paese.getNome();
				case 1:
					return paese.getCod();
				default:
					return "";
			}
		}
	}


	/**
	 * Reduces the dates to yyyyMM ints from the first six characters. A start that is not exactly
	 * eight characters counts as 0 and such an end counts as 999999, so that side is open. Both
	 * strings must be non-null and numeric, or length() or parseInt fails.
	 */
	private boolean attuale(int anno,int mese,Paese p){
		int data_ddd=0;
		int data_valida=999999;
		if(p.getInizioNF().length()==8){
			data_ddd=Integer.parseInt(p.getInizioNF().substring(0,6));
		}
		if(p.getFineNF().length()==8){
			data_valida=Integer.parseInt(p.getFineNF().substring(0,6));
		}
		String str="";
		// Pads the month to two digits: anno 2004 and mese 5 give "2004"+"05", which is 200405.
		if(mese<10){
			str="0"+String.valueOf(mese);
		}
		else{
			str=String.valueOf(mese);
		}
		int data_tutta=Integer.parseInt(String.valueOf(anno)+str);

		// Both bounds are inclusive and days are ignored. A start of "20040520" gives 200405, so
		// all of May 2004 counts.
		if(data_ddd<=data_tutta && data_tutta<=data_valida){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * Keeps entries active in the period, except "GR", and always keeps "EL". Input order is kept
	 * in a new Vector. Each code must be non-null, since equals is called on it.
	 */
	protected Vector filtro(int anno, int mese, Vector paesi) {
		Vector ret = new Vector();
		for (Enumeration enumeration = paesi.elements(); enumeration.hasMoreElements();) {
			Paese p = (Paese) enumeration.nextElement();
			if ((attuale(anno, mese, p) && !p.getCod().equals(CODICE_GRECIA)) || p.getCod().equals(CODICE_GRECIA_DEPRECATED))
				ret.add(p);
		}
		return ret;
	}

	/**
	 * Same "GR"/"EL" rule, but the test is on years only, with getAnnoInizio and getAnnoFine both
	 * inclusive.
	 */
	protected Vector filtro_OLD_07042004(int anno,Vector paesi){
		Vector ret=new Vector();
		for (Enumeration enumeration = paesi.elements();enumeration.hasMoreElements();){
			Paese p=(Paese)enumeration.nextElement();
			if ((anno<=p.getAnnoFine() && anno>=p.getAnnoInizio() && !p.getCod().equals(CODICE_GRECIA)) || p.getCod().equals(CODICE_GRECIA_DEPRECATED)){
				ret.add(p);
			}
		}
		return ret;
	}

	protected Vector filtroOrigine(int annoValida,Vector paesi){
		// Usa l'anno e il mese correnti, non il parametro
		int annoCorrente=Calendar.getInstance().get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so adding 1 gives the 1–12 month that attuale pads.
		int meseProgressivo=Calendar.getInstance().get(Calendar.MONTH)+1;
		Vector ret=new Vector();
		for (Enumeration enumeration = paesi.elements();enumeration.hasMoreElements();){
			Paese p=(Paese)enumeration.nextElement();
			// An entry is skipped when it is out of period and is not "GR", or when its code is
			// "XI" in any case. So "GR" is always kept and "XI" always dropped.
			if ((!attuale(annoCorrente,meseProgressivo,p) && !p.getCod().equals(CODICE_GRECIA)) || p.getCod().equalsIgnoreCase("XI")){
				continue;
			}
			ret.add(p);
		}
		return ret;
	}
	
	/**
	 * Same rule as the calendar-based overload, but the caller supplies the year and month.
	 */
	protected Vector filtroOrigine(int annoValida,int mese,Vector paesi){
		Vector ret=new Vector();
		for (Enumeration enumeration = paesi.elements();enumeration.hasMoreElements();){
			Paese p=(Paese)enumeration.nextElement();
			if ((!attuale(annoValida,mese,p) && !p.getCod().equals(CODICE_GRECIA)) || p.getCod().equalsIgnoreCase("XI")){
				continue;
			}
			ret.add(p);
		}
		return ret;
	}

	/**
	 * Keeps entries whose year range includes the current calendar year, and always keeps "GR". No
	 * code is excluded.
	 */
	protected Vector filtroOrigine_OLD_07042004(int data,Vector paesi){
		int anno=Calendar.getInstance().get(Calendar.YEAR);
		Vector ret=new Vector();
		for (Enumeration enumeration = paesi.elements();enumeration.hasMoreElements();){
			Paese p=(Paese)enumeration.nextElement();
			if ((anno<=p.getAnnoFine() && anno>=p.getAnnoInizio()) || p.getCod().equals(CODICE_GRECIA)){
				ret.add(p);
			}
		}
		return ret;
	}
}
