package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;

import java.io.BufferedWriter;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * Classe di supporto per la codifica delle informazioni estratte dalla sezione 4 del dettaglio.
 * 
 * La sezione 4 del <i>dettaglio</i>  permette a un contribuente NON stabilito in Italia 
 * (es. U.E., extra-U.E., San Marino, ecc.) di indicare gli estremi utili all’identificazione 
 * della posizione rivestita dal cedente/cessionario dichiarate in dogana per le operazioni 
 * riferite al cedente/cessionario stesso.
 *
 */
public class EncoderSezione4 extends EncoderDettaglio {

	/**
     * Metodo per la codifica del dettaglio della Sezione 4.
     */
	@Override
	public void code() throws IOException{		
		wr.write("EUROY");	
		String pIvaDelegato;
		if(this.frontespizio.hasDelegato())
			pIvaDelegato = this.frontespizio.getPIvaDelegato();
		else
			pIvaDelegato = this.frontespizio.getPIva();

		wr.write(picture9(11,pIvaDelegato)); 
		wr.write(picture9(6,this.presentazione.getNumRiferimento()));
		wr.write("4"); //ad indicare la sezione 4
    
		wr.write(picture9(5,String.valueOf(n))); // numero progressivo del dettaglio    	
		// The presentation reference is built from customs section, two-digit year, progressive
		// number and detail number, in that order.
		wr.write(picture9(6,this.dettaglio.getSezDoganalePresentazione()));
		String annoPresentazioneConSecolo = this.dettaglio.getAnnoPresentazione(); //ad es: 2016
		// A year with fewer than 3 characters makes substring(2) fail; a null year throws.
		String annoPresentazioneSenzaSecolo = annoPresentazioneConSecolo.substring(2);//ad es: 16
		wr.write(picture9(2,annoPresentazioneSenzaSecolo)); 
		wr.write(picture9(6,this.dettaglio.getProgPresentazione()));
		wr.write(picture9(5,this.dettaglio.getNumeroDettaglioPresentazione()));
		wr.write(pictureXUpper(2,this.dettaglio.getStatoIva()));// stato iva
		wr.write(pictureXUpper(12,this.dettaglio.getNumericIva()));
		
		// Here an amount that does not parse is written as blanks instead of stopping the
		// encoding.
		try {
        	wr.write(picture9(13,new BigDecimal(this.dettaglio.getAmmontare().replace(',', '.')).setScale(0, BigDecimal.ROUND_HALF_UP).toString())); // ammontare
		}catch (NumberFormatException e){
			wr.write(picture9(13,"")); // ammontare
		}

		if (frontespizio.getTipoOperazione().isAcquisto()) {
		    try {
            if (dettaglio.getInValuta() != null 
                    && dettaglio.getInValuta().trim().length() > 0)
                wr.write(picture9(13,new BigDecimal(this.dettaglio.getInValuta().replace(',', '.')).setScale(0, BigDecimal.ROUND_HALF_UP).toString()));
            else
                wr.write(picture9(13, ""));
		    } catch (NumberFormatException nfe) {
                wr.write(picture9(13,"")); // spazi
            }
		}
		wr.write(pictureXUpper(15,this.dettaglio.getNumeroFattura())); // numero fattura
		// Unlike section 3, the date must be exactly 10 characters after trimming; any other
		// length gives spaces.
		if (dettaglio.getDataFattura() == null || dettaglio.getDataFattura().trim().length()!=10) {            
		    wr.write(pictureXUpper(6, ""));
        } else {
            wr.write(pictureXUpper(6, this.dettaglio.getDataFattura().substring(8, 10) + this.dettaglio.getDataFattura().substring(5, 7) + this.dettaglio.getDataFattura().substring(2, 4)));
        }
        wr.write(pictureSx(6,this.dettaglio.getCodiceServizio())); // codice servizio
        wr.write(pictureXUpper(1,this.dettaglio.getModalitaErogazione())); // modalita di erogazione
        wr.write(pictureXUpper(1,this.dettaglio.getModalitaIncasso())); // modalita di incasso
        wr.write(pictureXUpper(2,this.dettaglio.getPaesePagamento())); // paese di pagamento
        wr.write(FINE_LINEA);
	}
	
	/**
     * Costruttore della classe.
     * 
     * @param presentazione Presentazione Intrastat da codificare.
     * @param wr Buffer di scrittura in cui inserire la codifica della sezione.
     * @param acquisti Flag a True per l'acquisizione dei dati relativi ad acquisti della sezione.
     * @param cessioni Flag a True per l'acquisizione dei dati relativi a cessioni della sezione.
     */
	public EncoderSezione4(final AbstractPresentazione presentazione, final BufferedWriter wr, final boolean acquisti, final boolean cessioni) {
		super(presentazione, wr, acquisti, cessioni);
	}
}
