package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Classe di supporto per la codifica delle informazioni estratte dalla sezione 5 del dettaglio.
 * 
 * La sezione 5 del <i>dettaglio</i>, compilata solo da soggetti IVA italiani che hanno ricevuto 
 * beni con <i>call-off stock</i>, permette di identificare la posizione rivestita 
 * dal soggetto senza partita IVA italiana che ha composto l’ammontare.
 *
 */
public class EncoderSezione5 extends EncoderDettaglio {

	/**
     * Metodo per la codifica del dettaglio della Sezione 5.
     */
	@Override
	public void code() throws IOException{		
		wr.write("EUROY");	
		String pIvaDelegato;
		if(this.frontespizio.hasDelegato()){
			pIvaDelegato = this.frontespizio.getPIvaDelegato();
		}else{	
			pIvaDelegato = this.frontespizio.getPIva();
		}		
		// The return value is ignored.
		dettaglio.getIva();
		String ivaSostituto = dettaglio.getIvaSostituto();
		String ivaSostitutoIniz = "";
		String ivaSostitutoRimanete = "";
		//se l'iva sostituto non è valorizzato facciamo in modo che non blocchi il divide con indexoutofboundexc
		if(ivaSostituto != null && !ivaSostituto.equals("") && ivaSostituto.length() >= 2){
			ivaSostitutoIniz = ivaSostituto.substring(0, 2);
			ivaSostitutoRimanete = ivaSostituto.substring(2, ivaSostituto.length());
		}
		wr.write(picture9(11,pIvaDelegato)); 
		wr.write(picture9(6,this.presentazione.getNumRiferimento()));
		wr.write("5"); //ad indicare la sezione 5
		wr.write(picture9(5,String.valueOf(n))); // numero progressivo del dettaglio
		wr.write(pictureXUpper(2,this.dettaglio.getStatoIva()));//IVA dello stato dei beni
		wr.write(pictureXUpper(12,this.dettaglio.getNumericIva()));
		wr.write(pictureXUpper(1,this.dettaglio.getFlagCallOffStock()));
		wr.write(pictureXUpper(2,ivaSostitutoIniz));
		wr.write(pictureXUpper(12, ivaSostitutoRimanete));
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
	public EncoderSezione5(final AbstractPresentazione presentazione, final BufferedWriter wr, final boolean acquisti, final boolean cessioni) {
		super(presentazione, wr, acquisti, cessioni);
	}
}
