package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;

import java.io.BufferedWriter;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * Classe di supporto per la codifica delle informazioni estratte dalla sezione 3 del dettaglio.
 * 
 * La sezione 3 del <i>dettaglio</i> contiene i campi predisposti per comunicare  
 * all’intestatario del modello Intra-2 le informazioni sulla posizione rivestita 
 * dal cedente/cessionario stabilito in Italia, ai fini IVA, prima dell’effettuazione 
 * della cessione/richiesta del servizio. 
 *
 */
public class EncoderSezione3 extends EncoderDettaglio {

	/**
     * Metodo per la codifica del dettaglio della Sezione 3.
     */
	@Override
	public void code() throws IOException{		
            // Same PIVA choice as in the frontespizio: the delegate's PIVA if present, otherwise
            // the obligor's own.
            String pIvaDelegato;
		wr.write("EUROY");		
                if(this.frontespizio.hasDelegato()){
			pIvaDelegato = this.frontespizio.getPIvaDelegato();            
                }else{
                        pIvaDelegato = this.frontespizio.getPIva();
                }
                wr.write(picture9(11,pIvaDelegato)); 
                wr.write(picture9(6,this.presentazione.getNumRiferimento()));
		wr.write("3"); //ad indicare la sezione 3
        
        // n is the detail's progressive number as kept by EncoderDettaglio.
        wr.write(picture9(5,String.valueOf(n))); // numero progressivo del dettaglio
        wr.write(pictureXUpper(2,this.dettaglio.getStatoIva()));// stato iva        
        wr.write(pictureXUpper(12,this.dettaglio.getNumericIva()));
         
        // Accepts a decimal comma and rounds half up to whole units, e.g. "10,50" gives 11. Unlike
        // section 4, a value that does not parse makes this throw NumberFormatException.
        wr.write(picture9(13,new BigDecimal(this.dettaglio.getAmmontare().replace(',', '.')).setScale(0, BigDecimal.ROUND_HALF_UP).toString())); // ammontare
        
        // The currency amount field exists only for acquisti, so cessioni lines are 13 characters
        // shorter.
        if (frontespizio.getTipoOperazione().isAcquisto()) {
            if (dettaglio.getInValuta() != null 
                && dettaglio.getInValuta().trim().length() > 0)
                wr.write(picture9(13,new BigDecimal(this.dettaglio.getInValuta().replace(',', '.')).setScale(0, BigDecimal.ROUND_HALF_UP).toString()));
            else
                wr.write(picture9(13, ""));
        }
        wr.write(pictureXUpper(15,this.dettaglio.getNumeroFattura())); // numero fattura
        String data = "";
        
        // Expects a date in yyyy-MM-dd form and writes it as ddMMyy, e.g. "2016-03-07" gives
        // "070316". Values shorter than 10 characters give spaces.
        if(!(dettaglio.getDataFattura() == null || dettaglio.getDataFattura().trim().length() < 10)){
        	data = this.dettaglio.getDataFattura().substring(8, 10) + this.dettaglio.getDataFattura().substring(5, 7) + this.dettaglio.getDataFattura().substring(2, 4);
        }
        
        wr.write(pictureXUpper(6, data));
        wr.write(pictureSx(6,this.dettaglio.getCodiceServizio())); // codice servizio
        wr.write(pictureXUpper(1,this.dettaglio.getModalitaErogazione())); // modalita di erogazione
        wr.write(pictureXUpper(1,this.dettaglio.getModalitaIncasso())); // modalita di incasso
        wr.write(pictureXUpper(2,this.dettaglio.getPaesePagamento())); // paese di pagamento)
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
	public EncoderSezione3(final AbstractPresentazione presentazione, final BufferedWriter wr, final boolean acquisti, final boolean cessioni) {
		super(presentazione, wr, acquisti, cessioni);
	}
}
