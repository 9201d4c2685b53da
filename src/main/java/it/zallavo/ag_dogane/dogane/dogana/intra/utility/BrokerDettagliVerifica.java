/*
 * Checks summary lists locally: validate reopens the file with a detail-line reader and stores the
 * text produced by ConvalidaRecords. Unlike the other brokers, validate leaves the parser open, so
 * the progress task can still read its line count. The caller must call closeParser afterwards, or
 * the next validate closes it through reset. The task's line count and any blank-line message are
 * set at construction.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;

public class BrokerDettagliVerifica implements Serializable{

	private String validateResult;

	private File file;
	private TaskVerifica task;
	private ParserBufferedReader parser; 

	public BrokerDettagliVerifica(File file) throws FileNotFoundException,IOException{

		this.file=file;
		BufferedReaderRigheDettaglio rd = new BufferedReaderRigheDettaglio(new FileReader(file));
		parser = new ParserBufferedReader(rd);
		task=new TaskVerifica(parser,file);

	}

	/**
	 * Closes any parser left open by an earlier validate before opening a new one and rebinding
	 * the task.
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
	 * On an exception false is returned and validateResult keeps its earlier value, which may be
	 * the blank-line message or null.
	 */
	public boolean validate(){

		try { 
			reset();
			validateResult=new ConvalidaRecords(parser).computeResultString();
			// il parser resta aperto: si chiude con closeParser()

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
	
	/**
	 * Safe to call more than once from this class's side only as far as ParserBufferedReader.close
	 * allows; it does nothing when parser is null.
	 */
	public void closeParser() throws IOException
	{
		if(parser!=null)
			parser.close();
	}
	
	public String getValidateResult() {
		return validateResult;
	}

	class TaskVerifica implements Task{

		private ParserBufferedReader p;
		private int length;


		/**
		 * Each line that is blank after trimming overwrites validateResult with a report saying
		 * the check ended with errors. Blank lines still count toward length, so done needs the
		 * parser to reach them too.
		 */
		TaskVerifica(ParserBufferedReader p,File file) throws FileNotFoundException , IOException{
			this.p=p;
			length=0;
			
			BufferedReader reader;
			reader = new BufferedReader(new FileReader(file));
			
			String r = null;
			boolean end = false;
			while(!end){
				r = reader.readLine();
				if(r==null)
					end = true;
				else if(r.trim().equals("")){
					
					validateResult="---------------------------------- INTRAWEB Versione 24.0.0.2 - Febbraio 2023 ----------------------------------\r\n\r\n";
			
					validateResult+="Controllo locale degli elenchi riepilogativi\r\n\r\n";
			
			
					validateResult+="Sono presenti righe vuote a fine file.\r\n\r\n";
					validateResult+="Controllo elenco terminato con rilevazione di errori.\r\n\r\n";
					validateResult+="--------------------------------------------------------------------------------\r\n\r\n";

				}
				length++;
			}
			System.out.println("lunghezza del task di verifica: "+length);
			
			if (reader != null)
			    reader.close();
						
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
