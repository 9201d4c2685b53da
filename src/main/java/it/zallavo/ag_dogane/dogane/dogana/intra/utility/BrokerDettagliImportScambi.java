/*
 * Imports exchange lists from a file: ConvalidaRecordsImport validates the records and builds the
 * lists, then each list's frontispiece and details are inserted in turn through DomainFacadeProxy.
 * Each run of validate reopens the file with a detail-line reader and rebinds the progress task to
 * the new parser. The task counts lines at construction and records a blank-line message in the
 * shared validateResult field, which a validate run that gets far enough replaces with the
 * validation summary.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.IElencoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Presentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ResultInsertFrontespizio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;

public class BrokerDettagliImportScambi implements Serializable{

	private String validateResult;
	
	private File file;
	private TaskVerifica task;
	private ParserBufferedReader parser; 

	private ControllorePrincipale controllore;

	public BrokerDettagliImportScambi(File file) throws FileNotFoundException,IOException{

		this.file=file;
		BufferedReaderRigheDettaglio rd = new BufferedReaderRigheDettaglio(new FileReader(file));
		parser = new ParserBufferedReader(rd);
		task=new TaskVerifica(parser,file);
	}
	
	/**
	 * The one-argument constructor leaves controllore null, and that null is what gets passed to
	 * ConvalidaRecordsImport.
	 */
	public BrokerDettagliImportScambi(File file, ControllorePrincipale controllore) throws FileNotFoundException,IOException{

		this.file=file;
		this.controllore = controllore;
		
		BufferedReaderRigheDettaglio rd = new BufferedReaderRigheDettaglio(new FileReader(file));
		parser = new ParserBufferedReader(rd);
		task=new TaskVerifica(parser,file);
	}

	/**
	 * Closes the current parser and reopens the file, so each validation reads from the first
	 * line, and rebinds the task so progress follows the new parser.
	 */
	private void reset() throws FileNotFoundException,IOException{
		if(parser!=null)
			parser.close();
		BufferedReaderRigheDettaglio rd = new BufferedReaderRigheDettaglio(new FileReader(file));
		parser = new ParserBufferedReader(rd);
		task.setParser(parser);
	}

	private void close() throws IOException{
		parser.close();
	}

	public Task getTaskVerifica(){
		return task;
	}

	ParserBufferedReader getParser() {
		return parser;
	}


	/**
	 * Any exception, whether from validation or from an insert, is caught and turns into false.
	 * Lists are handled in order and processing stops at the first failed insert, so items handled
	 * before that point are not rolled back by this method.
	 */
	public boolean validate() throws Exception{

		try { 
			reset();
			
			long idImportatoreSpostamenti = 0;
			long counterSpostamenti = 0;
			

			ConvalidaRecordsImport cri = new ConvalidaRecordsImport(parser, controllore);
			
			IElencoImport [] ieis = cri.compute();
			
			// The summary is stored before any insert, so it survives a later insert failure, and
			// it overwrites any blank-line message set by the task.
			this.validateResult=cri.messaggioDiRiepilogo();

			if(ieis != null){
				for(int i = 0; i < ieis.length; i++ ){
					// Each frontispiece gets setFNF(false) before its Presentazione is built from
					// it.
					ieis[i].getFrontespizio().setFNF(false);
					
					Presentazione pres = new Presentazione(ieis[i].getFrontespizio().getNumRif(), ieis[i].getFrontespizio());

					ResultInsertFrontespizio resultInsertFront = (ResultInsertFrontespizio) DomainFacadeProxy.executeMethod
					("ProxyPresentazione.ProxyPresentazione()","insertPresentazione",new Class[]{Presentazione.class},new Object[]{pres});
					
					// A false from getIsErrore is treated as failure and aborts the whole import
					// with an exception.
					if(!resultInsertFront.getIsErrore())	
						throw new Exception("Errore durante inserimento di Presentazione nel DB");

					
					// The database id must be stored here, because every detail insert below reads
					// it through getDBID.
					ieis[i].getFrontespizio().setDBID(resultInsertFront.getIdFrontespizio());
					

					//inserimento dettagli
					
					Dettaglio [] dettagli = ieis[i].getDettagli();
					if(dettagli!=null)
						for(Dettaglio det:dettagli){
							
							// All-zero placeholders are cleared before insertion: a nomenclature
							// of "00000000" or a mass, supplementary unit or statistical value of
							// exactly "0" becomes "", while "0.0" is left unchanged.
							if(det.getNomenclatura()!=null && det.getNomenclatura().equalsIgnoreCase("00000000"))
								det.setNomenclatura("");
							if(det.getMassaNetta()!=null && det.getMassaNetta().equalsIgnoreCase("0"))
								det.setMassaNetta("");
							if(det.getUnitaSupplementare()!=null && det.getUnitaSupplementare().equalsIgnoreCase("0"))
								det.setUnitaSupplementare("");
							if(det.getValoreStatistico()!=null && det.getValoreStatistico().equalsIgnoreCase("0"))
								det.setValoreStatistico("");
							
							Integer idFrontespizio = new Integer(ieis[i].getFrontespizio().getDBID());
							
							// The returned Boolean is unboxed, and a false stops the import with
							// an exception.
							boolean result = (Boolean) DomainFacadeProxy.executeMethod(
									"Sezione.addDettaglio()",
									"insertDettaglio",
									new Class[]{Dettaglio.class,Integer.class},
									new Object[]{det,idFrontespizio});						
							if(!result)	
								throw new Exception("Errore durante inserimento di Dettaglio nel DB");
						}		
					
				}  
			} 
			// close runs only on success; after an exception the parser stays open until the next
			// reset closes it.
			close();
			
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
	
	public String getValidateResult() {
		return validateResult;
	}


	/**
	 * Counts every line of the file, blank ones included. A line that is empty after trimming, at
	 * any position, fills validateResult with a report that blank lines are present and that the
	 * list was not acquired.
	 */
	class TaskVerifica implements Task{

		private ParserBufferedReader p;
		private int length;

		TaskVerifica(ParserBufferedReader p,File file) throws FileNotFoundException , IOException{
			this.p=p;
			length=0;
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String r = null;
			boolean end = false;
			while(!end){
				r = reader.readLine();
				if(r==null)
					end = true;
				else if(r.trim().equals("")){
					
					
					validateResult="---------------------------------- INTRAWEB Versione 24.0.0.2 - Febbraio 2023 ----------------------------------\r\n\r\n";
			
					validateResult+="Risultato dell'operazione di import\r\n\r\n";
			
			
					validateResult+="Sono presenti righe vuote a fine file.\r\n\r\n";
					validateResult+="Elenco non acquisito.\r\n\r\n";
					validateResult+="--------------------------------------------------------------------------------\r\n\r\n";

				}
				// The increment also runs for blank lines, so a file of 4 lines with 1 blank line
				// gives length 4.
				length++;
			}
			reader.close();
			System.out.println("lunghezza del task di verifica: "+length);
		}

		public int getLength() {
			return length;
		}

		public int getCurrent() {
			return p.getLineRead();
		}

		void setParser(ParserBufferedReader p){
			this.p=p;
		}

		public boolean done() {
			return length == getCurrent();
		}


	}
}
