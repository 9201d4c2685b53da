package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;

import java.io.BufferedWriter;
import java.io.File;

/**
 * Classe per la generazione del file di scambio dati.
 *
 */
public class FactoryEncoder {
	
	/**
	 * Costruttore della classe.
	 * 
	 * @param arrivi
	 * @param spedizioni
	 */
	public FactoryEncoder(final boolean arrivi, final boolean spedizioni) {	
	}

	/**
	 * Metodo per inidividuare se si tratta o meno di una periodicità mensile.
	 * 
	 * @param periodicita	Oggetto contenente la periocidità della presentazione.
	 * @return	Esito positivo se si tratta una presentazione di tipo mensile, esito negativo altrimenti.
	 */
	private static boolean isMensile(final Periodicita periodicita) {
		// Compares against "Mensile" padded with spaces to 11 characters; an unpadded "Mensile"
		// counts as not monthly and is sent to the quarterly/annual encoders.
		return periodicita.getTipo().equals("Mensile    ");
	}
	
	/**
	 * Metodo per l'impostazione dell'oggetto <i>EncoderFrontespizio</i>.
	 * 
	 * @param presentazione		Presentazione Intrastat da codificare.
	 * @param wr	Buffer di scrittura in cui posizionare la codifica del frontespizio.
	 * @return	Oggetto <i>EncoderFrontespizio</i> impostato.
	 */
	public static Encoder getEncoderFrontespizio(final AbstractPresentazione presentazione, final BufferedWriter wr) {
		return new EncoderFrontespizio(presentazione, wr);
	}

	/**
	 * Metodo per l'impostazione dell'oggetto <i>EncoderDettaglio</i> con sezione S1 (schede informative).
	 * 
	 * @param presentazione		Presentazione Intrastat da codificare.
	 * @param tipo	Operazione presente sulla presentazione (cessione/acquisto).
	 * @param termine	Periodicita' imposta alla presentazione.
	 * @param wr	Buffer di scrittura in cui posizionare la codifica del dettaglio.
	 * @param arrivi
	 * @param spedizioni
	 * @param extraCee
	 * @return	Oggetto <i>EncoderDettaglio</i> impostato con sezione S1 (schede informative).
	 */
	public static EncoderDettaglio getEncoderS1(final AbstractPresentazione presentazione, final TipoOperazione tipo, final Periodicita termine, final BufferedWriter wr, final boolean arrivi, final boolean spedizioni, final boolean extraCee) {
		// Monthly encoders get both flags, and monthly cessioni also get extraCee; the
		// quarterly/annual ones get only the flag for their own operation type.
		EncoderDettaglio encoder;
		
		if (FactoryEncoder.isMensile(termine)) {
			if (tipo.isAcquisto()) {
				// Debug output on standard output for every S1 encoder created.
				System.out.println("Enc Acq Men S1"+ arrivi);
				encoder = new EncoderAcquistiMensiliS1(presentazione, wr, arrivi, spedizioni );
			}				
			else 
			 {
				System.out.println("Enc Cess Men S1"+ spedizioni);			
				encoder =  new EncoderCessioniMensiliS1(presentazione, wr, arrivi, spedizioni,extraCee);
			}
				
		}
		else {
			
			if (tipo.isAcquisto()) 
			{
				encoder =  new EncoderAcquistiTrimAnnS1(presentazione, wr, arrivi);
			}
			else {
				encoder = new EncoderCessioniTrimAnnS1(presentazione, wr, spedizioni);
			}
		}
		
		return encoder;
	}

	/**
	 * Metodo per l'impostazione dell'oggetto <i>EncoderDettaglio</i> con sezione S2 (note di rettifica).
	 * 
	 * @param presentazione		Presentazione Intrastat da codificare.
	 * @param tipo	Operazione presente sulla presentazione (cessione/acquisto).
	 * @param termine	Periodicita' imposta alla presentazione.
	 * @param wr	Buffer di scrittura in cui posizionare la codifica del dettaglio.
	 * @param arrivi
	 * @param spedizioni
	 * @return	Oggetto <i>EncoderDettaglio</i> impostato con sezione S2 (note di rettifica).
	 */
	public static EncoderDettaglio getEncoderS2(final AbstractPresentazione presentazione, final TipoOperazione tipo, final Periodicita termine, final BufferedWriter wr, final boolean arrivi, final boolean spedizioni) {
		EncoderDettaglio encoder;
		
		// Chosen the same way as S1, but each encoder receives only the flag for its own operation
		// type.
		if (FactoryEncoder.isMensile(termine))
			if (tipo.isAcquisto())
				encoder = new EncoderAcquistiMensiliS2(presentazione, wr, arrivi);
			else
				encoder = new EncoderCessioniMensiliS2(presentazione, wr, spedizioni);
		else
			if (tipo.isAcquisto())
				encoder = new EncoderAcquistiTrimAnnS2(presentazione, wr, arrivi);
			else
				encoder = new EncoderCessioniTrimAnnS2(presentazione, wr, spedizioni);
				
		return encoder;
	}

	/**
	 * Metodo per l'impostazione dell'oggetto <i>EncoderDettaglio</i> con sezione S3 (informazioni in materia di IVA).
	 * 
	 * @param presentazione		Presentazione Intrastat da codificare.
	 * @param wr	Buffer di scrittura in cui posizionare la codifica del dettaglio.
	 * @param arrivi	
	 * @param spedizioni
	 * @return	Oggetto <i>EncoderDettaglio</i> impostato con sezione S3 (informazioni in materia di IVA).
	 */
	public static EncoderDettaglio getEncoderS3(final AbstractPresentazione presentazione, final BufferedWriter wr, final boolean arrivi, final boolean spedizioni) {
		// S3, S4 and S5 do not depend on periodicity or operation type; the operation-type checks
		// happen inside code().
		return new EncoderSezione3(presentazione, wr, arrivi, spedizioni);
	}
	
	/**
	 * Metodo per l'impostazione dell'oggetto <i>EncoderDettaglio</i> con sezione S4 (informazioni sui soggetti esteri).
	 * 
	 * @param presentazione		Presentazione Intrastat da codificare.
	 * @param wr	Buffer di scrittura in cui posizionare la codifica del dettaglio.
	 * @param arrivi
	 * @param spedizioni
	 * @return	Oggetto <i>EncoderDettaglio</i> impostato con sezione S4 (informazioni sui soggetti esteri).
	 */
	public static EncoderDettaglio getEncoderS4(final AbstractPresentazione presentazione, final BufferedWriter wr, final boolean arrivi, final boolean spedizioni) {
		return new EncoderSezione4(presentazione, wr, arrivi, spedizioni);
	}
	
	/**
	 * Metodo per l'impostazione dell'oggetto <i>EncoderDettaglio</i> con sezione S5 (informazioni sui call-off stock).
	 * 
	 * @param presentazione		Presentazione Intrastat da codificare.
	 * @param wr	Buffer di scrittura in cui posizionare la codifica del dettaglio.
	 * @param arrivi
	 * @param spedizioni
	 * @return	Oggetto <i>EncoderDettaglio</i> impostato con sezione S5 (informazioni sui call-off stock).
	 */
	public static EncoderDettaglio getEncoderS5(final AbstractPresentazione presentazione, final BufferedWriter wr, final boolean arrivi, final boolean spedizioni) {
		return new EncoderSezione5(presentazione, wr, arrivi, spedizioni);
	}

	/**
	 * Metodo per l'impostazione dell'oggetto <i>EncoderRecordTesta</i>.
	 * 
	 * @param dati	Dati necessari al popolamento del record di testa.
	 * @param fileScambi	File di scambio dati.
	 * @return	Oggetto <i>EncoderRecordTesta</i> impostato.
	 */
	public static Encoder getRecordTesta(final String[] dati, final File fileScambi) {
		return new EncoderRecordTesta(dati, fileScambi);
	}
	
	/**
	 * Esito positivo se sono presenti dati relativi ad arrivi, esito negativo altrimenti.
	 */
	private static boolean arrivi;
	
	/**
	 * Esito positivo se sono presenti dati relativi a spedizioni, esito negativo altrimenti.
	 */
	private static boolean spedizioni;
}
