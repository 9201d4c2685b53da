/*
 * Serves provinces: a remote validity check, two-column (name, code) table models, and an import
 * from a fixed-width file. Data comes from DomainFacadeProxy.executeMethod by remote method name,
 * and callers share the static instance from getIstance. getTableModel(int) narrows the fetched
 * Vector by year with filtro. updateProvince parses the file into ProvinciaBean records, sends
 * them in one call, and logs and rethrows any failure.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Provincia;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.agenziadogane.intraweb.beans.ProvinciaBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class BrokerProvince implements Serializable{

	private static final BrokerProvince broker = new BrokerProvince();

	private BrokerProvince(){
	}

	public static BrokerProvince getIstance(){
		return broker;	
	}


	/**
	 * The date is boxed as an Integer to match the String, Integer signature. The Boolean result
	 * must not be null, since it is unboxed directly.
	 */
	public boolean isValidProvincia(String cod_provincia, int data){		
		Integer _data = new Integer(data);
		return ((Boolean)DomainFacadeProxy.executeMethod(
			"BrokerProvince.isValidProvincia()",
			"isValidProvincia",
			new Class[]{String.class, Integer.class},
			new Object[]{cod_provincia, _data})).booleanValue();
	}



	/**
	 * A line is accepted only if its first character is '0' or '1' and its second is a digit.
	 * Fields come from read(offset, length): code (34, 2), name (4, 30, trimmed), start (36, 8)
	 * and end (44, 8).
	 */
	public boolean updateProvince(File file) throws Throwable{		
		int i=0;
		boolean isNonVuoto=false;
		char carattere=0;
		FileReader fileReader=null;;
		BufferedReader bufferedReader=null;
		ParserBufferedReader parserBufferedReader=null;
		ArrayList hystProvince=new ArrayList();
		try{
			fileReader=new FileReader(file);
			bufferedReader=new BufferedReader(fileReader);
			parserBufferedReader=new ParserBufferedReader(bufferedReader);
			while(parserBufferedReader.hasNextLine()){
				carattere=parserBufferedReader.readChar();
				if(carattere=='0' || carattere=='1'){
					carattere=parserBufferedReader.readChar();
					if(carattere>='0' && carattere<='9'){
						ProvinciaBean provinciaBean=new ProvinciaBean();
						provinciaBean.setCodice(parserBufferedReader.read(34,2));
						provinciaBean.setDenominazione(parserBufferedReader.read(4,30).trim());						
						provinciaBean.setDataInizio(parserBufferedReader.read(36,8));
						provinciaBean.setDataFine(parserBufferedReader.read(44,8));
						hystProvince.add(provinciaBean);
						isNonVuoto=true;
					}
				}
			}
			// If no line is accepted, a Throwable naming the path is thrown; the catch below logs
			// it and rethrows it.
			if(isNonVuoto==true){
				return ((Boolean)DomainFacadeProxy.executeMethod(
					"BrokerProvince.updateProvince()",
					"updateProvince",
					new Class[]{ArrayList.class},
					new Object[]{hystProvince})).booleanValue();
			}
			else{
				throw new Throwable(
					"Il file "+file.getAbsolutePath()+"\n"+
					"e' vuoto");
			}
		}
		catch(Throwable throwable){
			GestoreEccezioni gestoreEccezioni=new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT);
			gestoreEccezioni.scriviErroreSuLogErr("BrokerProvince.updateProvince()",throwable);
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


	public TableModelItem getTableModel(int data){
		Vector province=(Vector)DomainFacadeProxy.executeMethod(
			"BrokerProvince.getTableModel()",
			"getProvince",
			null,
			null);
		// data is used as a year by filtro.
		return new MyTableModel(filtro(data, province));
	}



	public TableModelItem getTableModel(){
		Vector province=(Vector)DomainFacadeProxy.executeMethod(
				"BrokerProvince.getTableModel()",
				"getProvince",
				null,
				null);
		return new MyTableModel(province);
	}



	/**
	 * Every row must be a Provincia. Column 0 gives the name, column 1 the code, and any other
	 * column an empty string.
	 */
	private class MyTableModel extends TableModelItem{

		public MyTableModel(Vector province){
			dataVector=province;
			columnIdentifiers.add("Nome");
			columnIdentifiers.add("Codice");
		}

		public Object getValueAt(int row,int column){
			Provincia provincia=(Provincia)dataVector.elementAt(row);
			switch(column){
				case 0:
					return provincia.getNome();
				case 1:
					return provincia.getCod();
				default:
					return "";
			}
		}
	}

	/**
	 * Both year bounds are inclusive. With annoInizio 2000 and annoFine 2005, the year 2005 is
	 * kept and 2006 dropped.
	 */
	protected Vector filtro(int anno,Vector province){
		Vector ret=new Vector();
		for (Enumeration enumeration = province.elements();enumeration.hasMoreElements();){
			Provincia p=(Provincia)enumeration.nextElement();
			if (anno<=p.getAnnoFine() && anno>=p.getAnnoInizio()){
				ret.add(p);
			}
		}
		return ret;
	}
}
