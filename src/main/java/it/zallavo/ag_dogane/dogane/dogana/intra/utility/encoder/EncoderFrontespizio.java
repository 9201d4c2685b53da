package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;

import java.io.BufferedWriter;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * Classe di supporto per la codifica del frontespizio (Sezione 0).
 * 
 * La sezione 0 riporta i dati anagrafici dell'obbligato o del suo delegato per
 * quanto concerne la gestione fiscale della propria posizione IVA.
 *
 */
public class EncoderFrontespizio extends Encoder {

	/**
	 * Writes one fixed-width section 0 line; field order and widths define the record layout, so
	 * changing either shifts every field after it.
	 */
	@Override
	public void code() throws IOException {
		wr.write("EUROY");	
		// The first PIVA field holds the delegate's PIVA when there is one, otherwise the
		// obligor's own; sections 3, 4 and 5 repeat the same choice.
		String pIvaDelegato;
        if(frontespizio.hasDelegato()){
			pIvaDelegato = frontespizio.getPIvaDelegato();            
        }else{
            pIvaDelegato = frontespizio.getPIva();
        }
		wr.write(picture9(11,pIvaDelegato)); 
		wr.write(picture9(6,this.numeroRiferimento));
		wr.write("0"); //sezione 0 per il frontespizio
		wr.write(picture9(5,"0"));		
		int codiceTipoOperazione;

		if (frontespizio.getTipoOperazione().isAcquisto())
			codiceTipoOperazione = 65; //acquisti -> A
		else 
			codiceTipoOperazione = 67; //cessioni -> C
		// BufferedWriter.write(int) writes a single character, so 65 and 67 come out as 'A' and
		// 'C', not as digits.
		wr.write(codiceTipoOperazione);

		String annoConSecoloPresentazione = String.valueOf(frontespizio.getAnnoPresentazione());//ad es: 2016
		// Keeps the digits from the third on, e.g. 2016 gives "16"; a year shorter than 3 digits
		// would make substring(2) throw or return empty.
		String annoSenzaSecoloPresentazione = annoConSecoloPresentazione.substring(2);//ad es: 16
		wr.write(annoSenzaSecoloPresentazione);

		Periodicita periodicita = frontespizio.getPeriodicita();
		// Only the first letter of the periodicity type is written.
		wr.write(periodicita.getTipo().charAt(0));
		int periodo = periodicita.getValore();
		// Reduces the period to its last two digits, e.g. 105 becomes 05.
		if (periodo > 99)
			periodo = periodo % 100;//non possiamo scrivere in 2 caratteri un valore superiore a 99     
		wr.write(picture9(2,String.valueOf(periodo)));
		wr.write(picture9(11,frontespizio.getPIva())); 
		wr.write(frontespizio.getFlagPeriodicita()); 
		wr.write(frontespizio.getFlagPIVA());
		// Written as returned by getPIvaDelegato(), even when there is no delegate.
		wr.write(picture9(11,frontespizio.getPIvaDelegato()));
		wr.write(picture9(5,String.valueOf(frontespizio.getTotDettagliS1())));
		wr.write(picture9(13,String.valueOf(frontespizio.getAmmontareS1())));
		wr.write(picture9(5,String.valueOf(frontespizio.getTotDettagliS2())));//totale dettaglio di S2
		// Only the S2 total goes through codificaSegnoAmmontare, so it is the only amount that can
		// carry a negative sign.
		wr.write(this.picture9(13,codificaSegnoAmmontare(frontespizio.getAmmontareS2())));//totale importi S2
		
		wr.write(picture9(5,String.valueOf(frontespizio.getTotDettagliS3())));	
		wr.write(picture9(13,String.valueOf(frontespizio.getAmmontareS3())));
		
		wr.write(picture9(5,String.valueOf(frontespizio.getTotDettagliS4())));
		wr.write(picture9(13,String.valueOf(frontespizio.getAmmontareS4())));
		
		// la sezione 5 è presente solo per le cessioni
		if (frontespizio.getTipoOperazione().isCessione()){
			// Acquisti lines end after the S4 totals, so the two operation types give lines of
			// different length.
			wr.write(picture9(5,String.valueOf(frontespizio.getTotDettagliS5())));		
		}			
		wr.write(FINE_LINEA);
	}
	
	/**
	 * Costruttore della classe.
	 * 
	 * @param presentazione	Presentazione Intrastat da codificare.
	 * @param wr	Buffer di scrittura in cui inserire la codifica.
	 */
	public EncoderFrontespizio(final AbstractPresentazione presentazione, final BufferedWriter wr) {
		// The frontespizio and the reference number are read once here, so later changes to the
		// presentazione do not reach this encoder.
		this.frontespizio = presentazione.getFrontespizio();
		this.numeroRiferimento = presentazione.getNumRiferimento();
		this.wr = wr;
	}
	
	/**
	 * Frontespizio da codificare.
	 */
	private Frontespizio frontespizio;
	
	/**
	 * Impostazione del buffer di scrittura.
	 */
	private BufferedWriter wr;

	/**
     * Numero di riferimento.
     */
	private String numeroRiferimento;

    /**
     * Metodo per la codifica del campo indicatore di segno.
     * 
     * @param importo
     *            Ammontare dell'importo di cui codificare il segno.
     * @return	Importo con segno codificato.
     */
    protected String codificaSegnoAmmontare(final BigDecimal importo){
        // The sign is folded into the last digit: for a negative amount 64 is added to that digit,
        // e.g. -125 becomes "12" + ('5'+64) = "12u".
        int governativo = 0x0; // rappresenta il segno dell'ammontare-->'0':positivo , '64' negativo
        // longValue() drops any decimals without rounding, e.g. 12.9 gives 12.
        long imp = importo.longValue();        
        if (imp<0){
        	imp = Math.abs(imp);
            governativo = 64; //'@'
        }      
        String stringa = String.valueOf(imp);
        // A value of 0 gives an empty integer part and the single digit "0".
        String parteIntera = stringa.substring(0,stringa.length()-1);
        String parteDecimale = stringa.substring(stringa.length()-1, stringa.length());
        char segno = (char)(parteDecimale.charAt(0)+governativo);
        stringa = parteIntera +  segno;
        return stringa;
    }

}
