package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Classe che consente di leggere le righe di un file in
 * posizioni desiderate.
 * <p>
 * Un oggetto BufferedReader non e' posizionabile fino ad una
 * certa posizione, ma e' solo possibile leggere la riga corrente
 * fino al carattere "\n".
 * <p>
 * Grazie a questa classe invece e' possibile leggere quanto
 * si vuole.
 * <p>
 * Quando si vuole leggere una nuova riga bisogna richiamare
 * il metodo hasNextLine() (che ritorna anche true o false, a
 * seconda dell'esito della richiesta).
 *
 */
public class ParserBufferedReader implements ReaderDettagli {

	private BufferedReader rd;

	/**
	 * The current line, or null before the first read and after the end of the file.
	 */
	private String line;

	// posizione del carattere corrente
	private int index;

	// indica quante righe del file sono state lette
	private int lineRead;


	/**
	 * Costruttore
	 *
	 * @param f file da cui leggere
	 * @exception IOException errore del sistema di IO del sistema operativo
	 */
	public ParserBufferedReader(File f) throws IOException {
		// FileReader uses the platform default charset.
		this(new BufferedReader(new FileReader(f)));
	}


	/**
	 * Costruttore
	 *
	 * @param br BufferedReader da cui leggere
	 */
	public ParserBufferedReader(BufferedReader br) {
		rd = br;
		line = null;
		index = 0;
		lineRead = 0;
	}


	/**
	 * Chiude l'oggetto.
	 *
	 * @exception IOException errore del sistema di IO del sistema operativo
	 */
	public void close() throws IOException {
		rd.close();
	}


	/**
	 * Tenta di caricare in memoria una nuova riga di testo.
	 *
	 * @return true se la nuova riga esiste
     * @exception IOException errore del sistema di IO del sistema operativo
	 */
	public boolean hasNextLine() throws IOException {

		// Always moves to the next line, so calling it twice skips a line.
		readLine();
		// Returns false at end of file, and line becomes null.
		if (line == null) {
			return false;
		 }
		return true;

	}


	/**
	 * Restituisce la riga di testo caricata in memoria.
	 *
	 * @return riga di testo corrente
	 */
	public String getLine() {
		return line;
    }


	/**
	 * Restituisce la lunghezza della riga di testo in
	 * memoria.
	 *
	 * @return lunghezza della riga di testo in memoria
	 */
	public int lineLength() {
		int lillen;

		if (line == null) {
            lillen = 0;

        } else {
            lillen = line.length();
        }

		return lillen;

	}


	/**
	 * Restituisce il numero di riga che e' stata letta
	 * nel file di partenza.
	 *
	 * @return numero di riga che e' stata letta nel file
	 */
	public int getLineRead() {
		return lineRead;
	}


	/**
	 * Carica una nuova riga di testo.
	 *
	 * @return riga di testo letta
     * @exception IOException errore del sistema di IO del sistema operativo
	 */
	private String readLine() throws IOException {

		line = rd.readLine();
		// The counter grows even when the end of file is reached, so after the last line it is one
		// more than the number of lines.
		lineRead++;
		// Each new line resets the position to the start.
		index = 0;

		return line;

	}


	/**
	 * Restituisce una determinata quantita' di caratteri dalla riga
	 * di testo attualmente in memoria. Nel caso in cui non ci fosse
	 * alcuna riga in memoria, viene caricata la nuova riga.
	 * In caso di errore nel richiedere piu' caratteri di quanti
	 * sono presenti sulla riga (a partire dall'indice di posizione
	 * "index") si genera un errore di indice e non viene
	 * passata alla prossima riga.
	 *
	 * @param len quantita' di caratteri da leggere
     * @exception IOException errore del sistema di IO del sistema operativo
     * @exception IndexOutOfBoundsException errore degli indici di lettura del buffer
	 */
	public String read(int len) throws IOException, IndexOutOfBoundsException {

		// Loads a line only if none is in memory yet; it never moves on by itself when the current
		// line is used up.
		if (line == null) {
			readLine();
			if (line == null) {
				return "";
			}
		}

		// The start index is taken first and then index is advanced by len. For example, index 2
		// and len 3 gives substring(2,5) with index becoming 5. If it is out of range, index has
		// still moved.
		return line.substring(index, index+=len);

	}


	/**
	 * Restituisce una determinata quantita' di caratteri dalla riga
	 * di testo attualmente in memoria a partire da una certa posizione.
	 * Nel caso in cui non ci fosse alcuna riga in memoria, viene
	 * caricata la nuova riga.
	 * In caso di errore nel richiedere piu' caratteri di quanti
	 * sono presenti sulla riga a partire  dall'indice specificato
	 * da "index", si genera un errore di indice e non viene
	 * passata alla prossima riga.
	 *
	 * @param _index indice a partire dal quale leggere
	 * @param len quantita' di caratteri da leggere
     * @exception IOException errore del sistema di IO del sistema operativo
     * @exception IndexOutOfBoundsException errore degli indici di lettura del buffer
	 */
	public String read(int _index, int len) throws IOException, IndexOutOfBoundsException {

		// _index is 1-based: read(1,3) returns the first three characters.
		index = _index - 1;
		return read(len);

	}


    /**
     * Restituisce la sottostringa, compresa tra "start" e "start+len".
     * Nel caso in cui la riga di testo fosse finita, cioe' la riga
     * totale  fosse piu' corta di "start+len" caratteri, si genera
     * un errore di indice.
     *
     * @param start posizione iniziale della sottostringa
     * @param len lunghezza della sottostringa
     * @exception IOException errore del sistema di IO del sistema operativo
     * @exception IndexOutOfBoundsException errore degli indici di lettura della linea di testo
     */
	public String readSubString(int start, int len) throws IOException, IndexOutOfBoundsException {

		// start is 0-based here, unlike read(int,int), and index is not changed. It throws
		// NullPointerException if no line has been loaded yet.
		return line.substring(start, start+len);

	}


	/**
	 * Restituisce il carattere alla posizione specificata
	 * dalla riga di testo corrente.
	 * Nel caso in cui non ci fosse alcuna riga in memoria, viene
	 * caricata la prossima riga; se la posizione e' oltre la fine
	 * della riga viene restituito '\n'.
	 * Nel caso di file esaurito, viene restituito il carattere '\032',
	 * simbolo del fine file.
	 *
	 * @param _index indice a partire dal quale leggere
	 * @exception IOException errore del sistema di IO del sistema operativo
     * @exception IndexOutOfBoundsException errore degli indici di lettura del buffer
	 */
	public char readChar(int _index) throws IOException, IndexOutOfBoundsException {

		// 1-based like read(int,int): readChar(1) returns the first character.
		index = _index - 1;
		return readChar();

	}


	/**
	 * Restituisce il carattere alla posizione specificata
	 * dall'indice di lettura corrente.
	 * L'indice di lettura viene fatto avanzare di un carattere
	 * ogni volta che viene letto.
	 * Nel caso in cui non ci fosse alcuna riga in memoria, viene
	 * caricata la prossima riga; se l'indice e' oltre la fine
	 * della riga viene restituito '\n'.
	 * Nel caso di file esaurito, viene restituito il carattere '\032',
	 * simbolo del fine file.
	 *
	 * @exception IOException errore del sistema di IO del sistema operativo
     * @exception IndexOutOfBoundsException errore degli indici di lettura del buffer
	 */
	public char readChar() throws IOException, IndexOutOfBoundsException {

		if (line == null) {
			readLine();
			if (line == null) {
				// si e' esaurito il file !
				return (char)26;
            }
		}
		// Past the end of the line it returns '\n' without advancing, so further calls keep
		// returning '\n' until hasNextLine().
		if (line.length() <= index) {
			return '\n';
        }
		return line.charAt(index++);

	}


	/**
	 * Restituisce un numero intero a partire dalla posizione
	 * specificata e con la lunghezza desiderata. Si utilizza
	 * il metodo read, per cui l'indice di lettura corrente viene
	 * fatto avanzare.
	 *
	 * @param _index indice a partire dal quale leggere
	 * @param len lunghezza che deve avere il numero
	 * @exception IOException errore del sistema di IO del sistema operativo
     * @exception IndexOutOfBoundsException errore degli indici di lettura del buffer
	 * @exception NumberFormatException formato del numero scorretto
	 */
	public int readInt(int _index, int len) throws IOException, IndexOutOfBoundsException, NumberFormatException {

		// parseInt does not allow spaces, so padded fields like " 12" throw NumberFormatException.
		return Integer.parseInt(read(_index, len));

	}


	/**
	 * Restituisce un numero long a partire dalla posizione
	 * specificata e con la lunghezza desiderata. Si utilizza
	 * il metodo read, per cui l'indice di lettura corrente viene
	 * fatto avanzare.
	 *
	 * @param _index indice a partire dal quale leggere
	 * @param len lunghezza che deve avere il numero
	 * @exception IOException errore del sistema di IO del sistema operativo
     * @exception IndexOutOfBoundsException errore degli indici di lettura del buffer
	 * @exception NumberFormatException formato del numero scorretto
	 */
  	public long readLong(int _index, int len) throws IOException, IndexOutOfBoundsException, NumberFormatException {

		return Long.parseLong(read(_index, len));

	}


    /**
     * Restituisce un valore booleano, letto da un'indice
     * di posizione "_index". Si utilizza il metodo read,
     * per cui l'indice di lettura corrente viene fatto
     * avanzare.
     * Considera come valore falso il carattere '0',
     * vero tutto il resto.
     *
     * @param _index indice a partire dal quale leggere
     * @exception IOException errore del sistema di IO del sistema operativo
     * @exception IndexOutOfBoundsException errore degli indici di lettura del buffer
     */
	public boolean readBool(int _index) throws IOException, IndexOutOfBoundsException {
		boolean ris;

		// Only the exact character "0" counts as false; a blank or any other character counts as
		// true.
		if (read(_index, 1).equals("0")) {
			ris = false;

		} else {
            ris = true;
        }
		return ris;

	}


}
