package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;

/**
 * Classe di supporto per la codifica del record di testa.
 * 
 * Rappresenta il 1° record del file e contiene le informazioni riguardanti l’Ufficio 
 * locale delle Entrate che ha ricevuto le informazioni dell’Intrastat e la data e l’ora della ricezione.
 *
 */
public class EncoderRecordTesta extends Encoder {
	
	/**
     * Metodo per la codifica del record di testa.
     */
	@Override
	public void code() throws IOException{		
		// The file name uses today's month and day, e.g. 3 March gives "0303", so two runs on the
		// same day with the same data produce the same name.
		Calendar calendar =  Calendar.getInstance();
		String mese 			= formatData( Integer.toString( calendar.get(Calendar.MONTH)+1) );
		String giorno 			= formatData( Integer.toString( calendar.get(Calendar.DATE)) );
		// The name is built from dati[0] + MMDD + ".I" + dati[3]; it is also written into the
		// header, padded to 12 characters.
		String nomeFileDaCreare = dati[0] + mese + giorno + ".I" + dati[3];
		File fileDaCreare = new File(fileScambi.getParent(), nomeFileDaCreare);
		
		// Writes a new file in the same folder as fileScambi; the header comes first, then every
		// line of fileScambi is copied after it.
		PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(fileDaCreare)));
		BufferedReader reader = new BufferedReader( new FileReader(fileScambi));
		
		writer.print( pictureX(4, dati[0]) ); //Ufficio delle entrate, sezione o laboratorio
    	writer.print( pictureX(12, "") ); //spazi
    	writer.print( pictureX(12, nomeFileDaCreare) ); //ufficio delle entrate - nome del file
    	writer.print( pictureX(12, "") ); //spazi
    	writer.print( picture9(6, dati[1]) ); //ufficio delle entrate - data e ora di ricezione
    	writer.print( pictureX(4, "") ); //spazi
    	// The operator number is padded to 11 digits, then to a field of 16 characters.
    	writer.print( pictureX(16, picture9(11, dati[2]) ) ); //matricola operatore
    	writer.print( picture9(3, dati[4]) );
    	writer.print( pictureX(1, "W") ); //lettera W
    	
    	// The count is taken before any copying, from the source file, so it does not include
    	// lines of the file being written.
    	String numeroRecords = numeroRecords(fileScambi);
    	
    	writer.print( picture9(5, numeroRecords )); //Numero dei record presenti sul file, iniziando il conteggio dal record di testa

    	//manda il cursore a riga successiva
    	writer.print(FINE_LINEA);
    	
    	String line = reader.readLine();
	
		while( line != null){
			writer.print(line);
			writer.print(FINE_LINEA);
			line = reader.readLine();
		}
		// The reader and writer are closed only when no exception occurs before these lines.
		reader.close();
		
		// The message is shown before writer.close(), so the file may not yet be fully written to
		// disk when the user sees it.
		MsgView.info("File \"" + nomeFileDaCreare +  "\" salvato in \"" + fileScambi.getParent() + "\".\n"+			
  				"File pronto per l'inserimento della firma digitale.");
		
		writer.close();
	}
	
    /**
     * Costruttore della classe.
     * 
     * @param dati			Dati necessari alla codifica del record di testa.
     * @param fileScambi	File di scambio dati da codificare.
     */
	public EncoderRecordTesta(final String[] dati, final File fileScambi) {
		this.dati = dati;
		this.fileScambi = fileScambi;
	}
    
    /**
	 * Dati necessari al popolamento del record di testa.
	 */
	private String[] dati;
	
	/**
	 * File di scambio dati.
	 */
    private File fileScambi;

    /**
     * Metodo per l'estrazione del numero di records presenti nel file.
     * 
     * @param input	File di cui estrarre il numero di record che lo compongono.
     * @return Numero di records presenti nel file.
     * @throws IOException	Eccezione lanciata in caso di malfunzionamento nell'operazione di I/O.
     */
    protected String numeroRecords(final File input) throws IOException {
        int count = 0; 
        BufferedReader br = new BufferedReader( new FileReader( input.getAbsolutePath() ) );
        
        while ( br.readLine() != null) {
            ++count;
        }
        br.close();

        // The count is the source line count plus 1 for the header, e.g. 40 lines give "41".
        return  Integer.toString( count+1 ); //il + 1 aggiunto quì è dovuto al fatto che si deve aggiungere il record di testa al numero dei records
    }
    
    /**
     * Metodo per la formattazione corretta di una data.
     * 
     * @param data	Data da formattare.
     * @return	Data formattata.
     */
    protected String formatData(final String data) {
    	String dataFormattata = new String();
    	
		// Pads a single digit with a leading zero, e.g. "7" gives "07"; longer values pass through
		// unchanged.
		if (data.length() < 2)
			dataFormattata = "0" + data;
		else
			dataFormattata = data;
		
		return dataFormattata;
	}

}
