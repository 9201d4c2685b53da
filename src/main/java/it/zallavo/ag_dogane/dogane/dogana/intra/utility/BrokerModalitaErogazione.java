/*
 * Gives a single shared entry point for the payment-mode codes. It fetches the lookup table and
 * checks codes against a date range by calling methods by name through DomainFacadeProxy. It also
 * loads a fixed-width file of new codes: every record is checked first, and the whole list is sent
 * for update in one call, so a single bad record stops the file before anything is sent.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.agenziadogane.intraweb.beans.ModalitaErogazioneBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Vector;

public class BrokerModalitaErogazione extends BrokerCampoRicerca {

	// self instance
	private final static BrokerModalitaErogazione broker=new BrokerModalitaErogazione();

	private BrokerModalitaErogazione(){

	}

	public final static BrokerModalitaErogazione instance(){
		return broker;
	}



	public TableModelItem getCampoRicercaTableModel(String dataInizio, String dataFine){
		Vector v =  (Vector) DomainFacadeProxy.executeMethod(
				"BrokerModalitaErogazione.getCampoRicercaTableModel()",
				"getListaModalitaErogazione",
				new Class[]{String.class, String.class},
				new Object[]{dataInizio, dataFine}
		);
		return new MyTableModel(v);

	}

	public boolean isCodiceValido(String codice, String dataInizio, String dataFine){
		return ((Boolean)DomainFacadeProxy.executeMethod(
				"BrokerModalitaErogazione.isCodiceValido()",
				"isModalitaErogazioneValida",
				new Class[]{String.class, String.class, String.class},
				new Object[]{codice, dataInizio, dataFine}
		)).booleanValue();

	}

	/**
	 * The year and the start date overlap: with "20240101" at positions 2 to 9, annoRif is "2024"
	 * and the month taken with substring(4,6) is "01". Any check failure throws a Throwable that
	 * the outer catch logs and rethrows.
	 */
	public boolean updateModalitaPagamento(File newModErogazione) throws Throwable
	{		
		FileReader fr = null;
		BufferedReader br = null;
		boolean atLeastOne = false;
		ArrayList erogList = new ArrayList();
		ParserBufferedReader parser = null;
		
		try
		{
			fr = new FileReader(newModErogazione);
			br = new BufferedReader(fr);
			parser = new ParserBufferedReader(br);
			while (parser.hasNextLine())
			{
				ModalitaErogazioneBean bean = new ModalitaErogazioneBean();
				String annoRif=parser.read(2,4);
				String dataIniValid=parser.read(2,8);
				String dataFinValid=parser.read(10,8);
				
				try
				{
					// The value is parsed only to reject non-digits; the string itself, not the
					// number, is stored in the bean.
					Integer.parseInt(dataIniValid);
				}
				catch (NumberFormatException e)
				{
					throw new Throwable(
							"Il file " + newModErogazione.getAbsolutePath()+"\n" +
							"contiene caratteri non numerici per la Data Inizio Validità");
				}
				try
				{
					Integer.parseInt(dataFinValid);
				}
				catch (NumberFormatException e)
				{
					throw new Throwable(
							"Il file " + newModErogazione.getAbsolutePath()+"\n" +
							"contiene caratteri non numerici per la Data Fine Validità");
				}
				try
				{
					// The Throwable for a year before 2010 is not a NumberFormatException, so it
					// skips the inner catch and reaches the outer catch unchanged.
					int anno = Integer.parseInt(annoRif);
					if (anno < 2010)
						throw new Throwable(
								"Il file " + newModErogazione.getAbsolutePath()+"\n" +
								"contiene record riferiti ad un anno non valido (" + anno + ").");
					
					// Only the month is checked, from 1 to 12; the day digits are not validated.
					int meseIniVal = Integer.parseInt(dataIniValid.substring(4,6));
					int meseFinVal = Integer.parseInt(dataFinValid.substring(4,6));
					if (meseIniVal < 1 || meseIniVal > 12)
						throw new Throwable(
								"Il file " + newModErogazione.getAbsolutePath()+"\n" +
								"contiene record con data inizio validità non valida (" + dataIniValid + ").");
						
					if (meseFinVal < 1 || meseFinVal > 12)
						throw new Throwable(
								"Il file " + newModErogazione.getAbsolutePath()+"\n" +
								"contiene record con data fine validità non valida (" + dataFinValid + ").");
				}
				catch (NumberFormatException e)
				{
					throw new Throwable(
							"Il file " + newModErogazione.getAbsolutePath()+"\n" +
							"contiene un'indicazione errata per il campo Anno");
				}
				bean.setCodice(parser.read(1,1).trim());
				bean.setDataInizio(dataIniValid);
				bean.setDataFine(dataFinValid);
				// Counting positions from 1, as read(1,1) for the code suggests, this takes
				// position 18 through the end of the line; for a 40-character line that is 23
				// characters.
				bean.setDescrizione(parser.read(18,parser.lineLength()-17).trim());
				erogList.add(bean);
				atLeastOne = true;
			}
			
			// A file with no lines is rejected here rather than sent as an empty update.
			if (! atLeastOne)
				throw new Throwable(
						"Il file " + newModErogazione.getAbsolutePath()+"\n" +
						"e' vuoto");
			
			return ((Boolean)DomainFacadeProxy.executeMethod(
					"BrokerModalitaErogazione.updateModalitaErogazione()",
					"updateModalitaErogazione",
					new Class[]{ArrayList.class},
					new Object[]{erogList})).booleanValue();
		}
		catch (StringIndexOutOfBoundsException e)
		{
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("BrokerModalitaErogazione.updateModalitaErogazione()", e);
			throw e;
		}
		catch (Throwable e)
		{
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("BrokerModalitaErogazione.updateModalitaErogazione()", e);
			throw e;
		}
		finally
		{
			// All three readers are closed on every path, including after an exception, and each
			// reference is set to null once it is closed.
			if (fr != null)
			{
				fr.close(); fr = null;
			}
			
			if (br != null)
			{
				br.close(); br = null;
			}
			
			if (parser != null)
			{
				parser.close(); parser = null;
			}
		}
	}

}
