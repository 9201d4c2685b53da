/*
 * Copies a file onto successive diskettes in drive A:, prompting for each disk and writing a chunk
 * of up to FLOPPY_SIZE bytes to it as scambi.cee. The constructor drives the whole copy and
 * records success in esito, which stays false if opening or reading fails.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileSplitter {	
	private static final int FLOPPY_SIZE = 1300000;
	private BufferedInputStream bis;
	private int numeroDisco;
	private boolean esito;
	
	public FileSplitter(File file) {
		numeroDisco = 0;
		try {
			bis = new BufferedInputStream(new FileInputStream(file));			
			// Loops while the stream reports unread bytes, using one disk per split call.
			while (bis.available() != 0)
				split();
			bis.close();
			esito = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 		
	}
	
	/**
	 * @return true se tutto il file e' stato copiato sui dischi
	 */
	public boolean isEsito() {
		return esito;
	}

	private void creaFileScambi() throws IOException, FileNotFoundException {
		File scambi = new File("A:/scambi.cee");
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(scambi));
		bos.close();
		scambi = null;
	}

	/**
	 * Each call counts the disk, asks for it and overwrites A:/scambi.cee with the next chunk; the
	 * listing of matching files is only printed.
	 */
	private void split() throws IOException{
		int read;
		int contatore = 0;
		BufferedOutputStream bos;
		numeroDisco++;
		MsgView.info("Inserire disco numero" + numeroDisco); 
		File probabiliUnita = new File("A:");
		FiltroNomiFile filtro = new FiltroNomiFile();

		// listFiles returns null when A: cannot be read.
		File[] trovati = probabiliUnita.listFiles(filtro);
		System.out.println("Numero files: " + (trovati == null ? 0 : trovati.length));
		bos = new BufferedOutputStream(new FileOutputStream(new File("A:/scambi.cee")));
		// Stops at FLOPPY_SIZE bytes or at the end of input, so the last disk may hold a shorter
		// chunk.
		while ( contatore < (FLOPPY_SIZE)) {			
				if ((read = bis.read()) != -1) {
					contatore++;
					bos.write(read);
				}
				else
					break;
		}
		bos.close();
		bos = null;
	}	

	public static void main(String[] args) {	
		File scambiPiuGrande = new File("C://scambi.cee");
		new FileSplitter(scambiPiuGrande);		
		System.exit(0);
	}
}
