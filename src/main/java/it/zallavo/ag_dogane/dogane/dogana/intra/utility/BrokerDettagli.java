/*
 * Wraps a text file in a line parser that can be reopened from the start, so the same file can be
 * read again for detail import or for validation. Each public operation calls reset to get a fresh
 * parser, runs one reader over it and closes it. A progress task compares the lines the current
 * parser has read with the file's total line count.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.FormatoImport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

public class BrokerDettagli implements Serializable{

	private String validateResult;
	
	private File file;
	private TaskVerifica task;
	private ParserBufferedReader parser; 

	/**
	 * The first parser opened here is replaced by reset before any read, so only the line count
	 * and the task's binding come from construction.
	 */
	public BrokerDettagli(File file) throws FileNotFoundException,IOException{

		this.file=file;
		BufferedReader reader = new BufferedReader(new FileReader(file));
		parser = new ParserBufferedReader(reader);
		task=new TaskVerifica(parser,file);

	}

	/**
	 * The old parser is closed before a new one is opened, and the task is rebound to the new
	 * parser; without setParser, progress would keep reading the count of the closed parser.
	 */
	private void reset() throws FileNotFoundException,IOException{
		if(parser!=null)
			parser.close();
		BufferedReader reader = new BufferedReader(new FileReader(file));
		parser = new ParserBufferedReader(reader);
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
	 * If any step throws, including reopening the file, the method returns null and skips close.
	 */
	public Vector getDettagli(FormatoImport fi,int indice){
		Vector v=null;
		try { 
			reset();
			v = new ImporterDettagli(parser).getDettagli(fi,indice);
			close();
		} catch (Exception e) {
			return null;
		}
		return v;

	}	

	/**
	 * validateResult changes only when computeResultString finishes; on failure it keeps its
	 * previous value and false is returned.
	 */
	public boolean validate(){

		try { 
			reset();
			validateResult=new ConvalidaRecords(parser).computeResultString();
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
	 * Counts lines once with its own reader; for a 3-line file, done becomes true when getLineRead
	 * reaches 3.
	 */
	class TaskVerifica implements Task{

		private ParserBufferedReader p;
		private int length;


		TaskVerifica(ParserBufferedReader p,File file) throws FileNotFoundException , IOException{
			this.p=p;
			length=0;
			BufferedReader reader = new BufferedReader(new FileReader(file));
			try {
				while(reader.readLine()!=null)
					length++;
			} finally {
				reader.close();
			}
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
