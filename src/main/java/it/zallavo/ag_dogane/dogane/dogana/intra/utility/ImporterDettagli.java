/*
 * Reads delimited lines from a ReaderDettagli, turns each into a NullDettaglio, checks and
 * completes it according to the section of the current detail type, and returns the converted
 * details in file order. It returns null after the first blocking error, usually after showing a
 * message. getDettagli drives the work. format pads empty fields, and acquisisciDettaglio with
 * analisiToken maps tokens to columns by position. Section checks, exchange-rate and goods-code
 * completion, statistical-value formulas and decimal normalization follow. The helpers share
 * per-import fields set at the start of getDettagli and the current-line detail in dettaglio, so
 * they only work once both are set.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.FormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.NullDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione5;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.CtrlFormula;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.MappaProprietaDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ImporterDettagli
{
	/**
	 * Static and shared by every instance: analisiToken looks up each column's size, numeric or
	 * decimal kind and display name here by column name.
	 */
	private static MappaProprietaDettaglio mappaproprieta = new MappaProprietaDettaglio();
	private ReaderDettagli parser;
	/**
	 * Years already confirmed in the missing-nomenclature dialog, or already found present, during
	 * the current import. It is reset at each getDettagli call so the user is asked at most once
	 * per year.
	 */
	private HashSet anniSegnalati;	
	private Periodicita periodicita;
	/**
	 * Set only when a line has a "Valore periodicita" column and reset to 0 only at the start of
	 * getDettagli, so a line without that column keeps the previous line's value.
	 */
	private int valorePeriodicita;
	private TipoDettaglio tipoDettaglio;
	/**
	 * Becomes true the first time a token is longer than its column's size and is not reset
	 * afterwards for this instance.
	 */
	private boolean warningDisplayed = false;
	/**
	 * Column names in file order taken from the format: token i of a line is assigned to
	 * proprieta[i].
	 */
	private String[] proprieta;
	private FormatoImport formatoImport;
	private int annoPresFrontespizio;
	/**
	 * Detail of the line being processed. The verifica helpers and the Section 1 predicates read
	 * and change it, so they are valid only after getDettagli has assigned it.
	 */
	private NullDettaglio dettaglio;
	
	/**
	 *
	 * @param parser
	 * 				lettore del file di import
	 */
	public ImporterDettagli(ReaderDettagli parser)
	{
		this.parser = parser;
	}
	
	/**
	 * Returns one element per input line, built by dettaglio.getDettaglio with the type's
	 * duplicate kind. Returns null if any line is rejected, if the user declines a nomenclature
	 * warning, or if an exception escapes. Elapsed time in milliseconds is printed to standard
	 * output.
	 */
	public Vector getDettagli(FormatoImport formatoImport, int annoPresFrontespizio)
	{
		long tempoIniziale = System.currentTimeMillis();
		this.formatoImport=formatoImport;
		this.annoPresFrontespizio=annoPresFrontespizio;
		Vector righeNonErrate = new Vector();
		anniSegnalati = new HashSet();
		valorePeriodicita = 0;
		tipoDettaglio = formatoImport.getTipoDettaglio();
		periodicita = tipoDettaglio.getPeriodicita();
		try
		{
			proprieta = formatoImport.getProprietaFormato();
			for (int numero_riga = 1; parser.hasNextLine(); numero_riga++)
			{
				dettaglio = acquisisciDettaglio(format(parser.getLine()));
				
				// Null means the token count or a field value was invalid; acquisisciDettaglio or
				// analisiToken has already shown the message.
				if (dettaglio == null)
					return null;
				
				if (isSez1())
				{
					// This check only marks the row as wrong; the row is still processed and added
					// to the result.
					if (!verificaTrattDatiStatisticiSez1(tipoDettaglio.getSezione().getFrontespizio().getAnagraficaObbligato()))
						dettaglio.setErrato();
					//I campi non letti sono stati impostarti con stringhe vuote
					if (!verificaFormatoCessioniBeni())
					{
						// This aborts the whole import, unlike the statistical-data check above,
						// which only marks the row.
						MsgView.error("Formato del file di import errato: sono validi solamente i campi \nPartita IVA, ammontare dell'operazione e natura della transazione.");
						return null;
					}
					// False only when the user answers No to the missing-nomenclature dialog.
					if (!verificaNomenclatureSez1())
						return null;
				}
				else  if (isSez2())
				{
					// A missing sign defaults to "+" before the periodicity and nomenclature
					// checks run.
					if ((dettaglio.getSegno() == null)||(dettaglio.getSegno().trim().length()==0))
						dettaglio.setSegno("+");
					// verificaPeriodicita shows its own range message. verificaNomenclatureSez2
					// fails only when the user declines, so both cases end the import.
					if (!(verificaPeriodicita(dettaglio))||(!(verificaNomenclatureSez2())))
						return null;
				}
				//Se il codice di cambio è 999, bisogna verificare se l'utente ha inserito ammontare o valore merce in euro o in valuta	
				if ((dettaglio.getCodiceTasso()!=null)&&(!dettaglio.getCodiceTasso().trim().equals(""))&&(!verificaCodiceTasso()))
				{
					MsgView.error("Formato del file di import errato: impossibile importare il codice cambio 999.");
					return null;
				}
				if ((dettaglio.getCodiceMerce()!=null)&&(!dettaglio.getCodiceMerce().trim().equals("")))
				{
					// The goods list is fetched for the obligated party on every row that has a
					// goods code. If the list is null or empty, the code is simply cleared instead
					// of being used to find a nomenclature.
					java.util.Vector lista = (java.util.Vector)DomainFacadeProxy.executeMethod("ImporterDettagli.getDettagli()", "getListaMerce",
                                            new Class[] { AnagraficaObbligato.class }, new Object[] { tipoDettaglio.getSezione().getFrontespizio().getAnagraficaObbligato() });
					if ((lista!=null) && (lista.size()>0))
						verificaCodiceMerce();
					else
						dettaglio.setCodiceMerce("");
				}
				// Reset before the formula check so that rows without a formula code end up not
				// flagged.
				dettaglio.setTassoErrato(false);
				if ((dettaglio.getCodiceFormula() != null) && (!dettaglio.getCodiceFormula().trim().equals("")))
				{
					// A formula that cannot be evaluated does not stop the import; the row is
					// flagged through setTassoErrato instead.
					boolean tassoErrato = !(verificaCodiceFormula());
					dettaglio.setTassoErrato(tassoErrato);
				}
				//Aggiornamento campi di Ammontare in Euro, In valuta e Valore statistico
				String rigaDaSistemare = dettaglio.getAmmontare();
				// Normalization runs after the exchange-rate and formula steps, so values they
				// computed are normalized too.
				dettaglio.setAmmontare(MetodiUtili.normalizzazioneImportiDecimali(rigaDaSistemare));
				rigaDaSistemare = dettaglio.getValoreStatistico();
				dettaglio.setValoreStatistico(MetodiUtili.normalizzazioneImportiDecimali(rigaDaSistemare));
				rigaDaSistemare = dettaglio.getInValuta();
				dettaglio.setInValuta(MetodiUtili.normalizzazioneImportiDecimali(rigaDaSistemare));
				// Closes the editing opened in acquisisciDettaglio before the detail is converted
				// and collected.
				dettaglio.chiudiModifica();
				righeNonErrate.add(dettaglio.getDettaglio(tipoDettaglio.getTipoDuplicato()));
			}
		}
		catch (ImportException ix)
		{
			(new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT)).scriviErroreSuLogErr("ImporterDettagli.getDettagli()", ix);
			// ImportException messages are shown after the generic prefix, for example when a
			// computed amount exceeds 13 integer digits.
			MsgView.error("Formato del file di import errato: " + ix.getMessage());
			return null;
		}
		catch (Exception ex)
		{
			(new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT)).scriviErroreSuLogErr("ImporterDettagli.getDettagli()", ex);
			// Any other failure, such as a non-numeric year reaching Integer.parseInt, ends with a
			// generic message and a null result.
			MsgView.error("Formato del file di import errato.");
			return null;
		}
		long tempoFinale = System.currentTimeMillis();
		long tempoImpiegato = tempoFinale-tempoIniziale;
		System.out.println("Tempo impiegato per l'import: " + tempoImpiegato);
		return righeNonErrate;
	}
	
	/**
	 * Aggiunge uno spazio quando trova un delimitatore di seguito ad un altro.
	 * Inoltre aggiunge uno spazio a inizio riga prima di un delimitatore
	 * e a fine riga in seguito ad un delimitatore.
	 */
	private String format(String stringaRiga)
	{
		Character delimitatore = new Character(formatoImport.getDelimitatore());
		// StringTokenizer skips empty tokens, so an empty field would vanish and the token count
		// would no longer match the columns. Padding keeps each empty field as a single space.
		if (stringaRiga.startsWith(delimitatore.toString()))
			stringaRiga = " " + stringaRiga;
		String sequenza = delimitatore.toString() + delimitatore.toString();
		int indice = stringaRiga.indexOf(sequenza);
		while (indice != -1)
		{
			// With delimiter ';', ";a;;b;" becomes " ;a;;b;", then " ;a; ;b;", then " ;a; ;b; ".
			// The second delimiter is kept, so ";;;" needs two passes through this loop.
			stringaRiga = stringaRiga.substring(0, indice + 1)
				+ " " + stringaRiga.substring(indice + sequenza.length() - 1);
			indice = stringaRiga.indexOf(sequenza);
		}
		if (stringaRiga.endsWith(delimitatore.toString()))
			stringaRiga += " ";
		return stringaRiga;
	}
	
	/**
	 * Section tests check the runtime class of the section of the current detail type.
	 */
	private boolean isSez1() {return tipoDettaglio.getSezione() instanceof Sezione1;}
	private boolean isSez2() {return tipoDettaglio.getSezione() instanceof Sezione2;}
	private boolean isSez3() {return tipoDettaglio.getSezione() instanceof Sezione3;}
	private boolean isSez4() {return tipoDettaglio.getSezione() instanceof Sezione4;}
	private boolean isSez5() {return tipoDettaglio.getSezione() instanceof Sezione5;}
	
	/**
	 * Exact, case-sensitive search for the "Nomenclatura combinata" column among the format's
	 * columns.
	 */
	private boolean isNomenclaturaPresente()
	{
		boolean risposta = false;
		for (int i=0;(i<proprieta.length)&&(!(risposta));i++)
		{
			if (proprieta[i].equals("Nomenclatura combinata"))
				risposta = true;
		}
		return risposta;
	}

	/**
	 * Checks only when the column exists, the periodicity type equals the 11-character padded
	 * string "Annuale    " and the cover-page year is 2000 or earlier. The user is asked only if
	 * the broker has no table for that year.
	 */
	private boolean verificaNomenclatureSez1() {
		boolean risposta = true;
		if ( isNomenclaturaPresente()	//Se la nomenclatura non c'e' nel file d'import non occorre fare il controllo
			&& formatoImport.getTipoDettaglio().getPeriodicita().getTipo().equals("Annuale    ")
			&& annoPresFrontespizio <= 2000
			) {
			if (!it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.BrokerNomenclature.getInstance().isYearPresent(annoPresFrontespizio))
				risposta = confermaMessaggioNomenclatureNonPresenti(annoPresFrontespizio);
		}	
		return risposta;
	}
	
	/**
	 * Returns null after a message when the token count differs from the column count: with five
	 * columns, "a;b;c;d" yields four tokens. On success the detail is left open for editing.
	 */
	private NullDettaglio acquisisciDettaglio(String stringaRiga) throws Exception
	{
		boolean errore = false;
		int i=0;
		NullDettaglio dettaglio = null;
		StringTokenizer tk = new StringTokenizer(stringaRiga, String.valueOf(formatoImport.getDelimitatore()));
		if (tk.countTokens() != proprieta.length)
		{
			MsgView.error("Formato del file di import errato.\nIl numero dei campi e' diverso dal previsto oppure si e'\nutilizzato la virgola come separatore delle cifre decimali");
			errore = true;
		}
		else
		{
			dettaglio = new NullDettaglio();
			dettaglio.apriInModifica();
			// Stops at the first token that analisiToken rejects; that method has already shown
			// the error.
			while (tk.hasMoreTokens() && i < proprieta.length && !errore)
			{
				String token = tk.nextToken();
				errore = analisiToken(token, i, dettaglio, formatoImport.getDelimitatore());
				if (!errore)
					i++;
			}
		}
		if (errore)
			return null;
		return dettaglio;
	}

	/**
	 * Returns true for an error and false for success, including columns unknown to the map, which
	 * are skipped without storing anything. The value is stored in the detail, or in
	 * valorePeriodicita for the periodicity column.
	 */
	private boolean analisiToken(String token, int i, NullDettaglio dettaglio, char delimitatore)
	{
		MappaProprietaDettaglio.Property property = mappaproprieta.getProperty(proprieta[i]);
		if (property != null)
		{
			// An overlong token is truncated to the column size: with size 11, "IT123456789012"
			// becomes "IT123456789".
			if (token.length() > property.getDim())
			{
				boolean esito = false;
				if (!warningDisplayed)
				{
					warningDisplayed = true;
				}
				if (esito)
					return true;
				token = token.substring(0, property.getDim());
			}
			if (property.isNumeric())
			{
				// The single space inserted by format for an empty field becomes "0". A token of
				// two spaces still fails the numeric parse.
				if (token.equals(" "))
					token = "0";
				try
				{
					// Used only for validation; the stored value stays the original string, so a
					// leading minus sign is accepted as-is.
					Long.parseLong(token);
				}
				catch (Throwable t)
				{
					(new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT)).scriviErroreSuLogErr("ImporterDettagli.getDettagli()", t);
					MsgView.error("Formato del file di import errato.\nIl valore del campo "
							+ property.getName() + " non e' numerico");
					return true;
				}
			}
			else
			if (property.isDecimal())
			{
				// A blank decimal is stored as an empty string and still goes through the decimal
				// parser below.
				if (token.trim().equals(""))
					token="";
				else
				if (token.equals(",") || token.equals("."))
				{
					MsgView.error("Formato del file di import errato.\nIl valore del campo "
							+ property.getName() + " non e' valido");
					return true;
				}
				else
				if ((token.indexOf(",") > -1) && (delimitatore != ','))//Se il separatore è anche la virgola, non serve eseguire il controllo
				{
					MsgView.error("Formato del file di import errato.\nIl valore del campo "
							+ property.getName() + " puo' avere solo il punto come separatore decimale");
					return true;
				}
				// Decimals are handled and stored with a comma as the decimal separator from here
				// on.
				token = token.replace('.', ',');
				ParserDecimal parser = new ParserDecimal(token);
				if (!parser.isDecimal())
				{
					MsgView.error("Formato del file di import errato.\nIl valore del campo "
							+ property.getName() + " non e' decimale");
					return true;
				}
				// Too many integer digits rejects the value.
				if (parser.getNumberIntegerDigits() > property.getDimIntero())
				{
					MsgView.error("Formato del file di import errato.\nIl valore del campo "
							+ property.getName() + " eccede il numero di cifre intere ammesse");
					return true;
				}
				// Extra fraction digits are cut, not rounded: with two decimals, "12.345" becomes
				// "12,345", and the substring up to comma index 2 plus 3 gives "12,34".
				if (parser.getNumberFractionDigits() > property.getDimDecimale())
					token = token.substring(0, token.lastIndexOf(",")
							+ property.getDimDecimale() + 1);
			}
			// A few columns need special handling. All others go through the generic set by column
			// name.
			if (proprieta[i].equals("Valore periodicita"))
				valorePeriodicita = Integer.parseInt(token);
			else if (proprieta[i].equals("Codice Tasso di cambio"))
				dettaglio.setCodiceTasso(token);
			else if (proprieta[i].equals("Codice Formula Valore Statistico"))
				dettaglio.setCodiceFormula(token);
			else if(proprieta[i].equals("Sezione Doganale"))
			{
				dettaglio.setSezDoganalePresentazione(StringUtility.fillZeri(6,token));
			}
			 else if(proprieta[i].equals("Data Fattura"))
			 {
				 // The invoice date must be 8 characters in yyyyMMdd form. Only the year (at least
				 // 1990) and the month (1 to 12) are range-checked. "20190315" is stored as
				 // "2019-03-15".
				 if(token.length()!=8)
				 {
					 MsgView.error("Formato del file di import errato.\nIl valore del campo "
								+ property.getName() + " non e' valido");	 
					 return true;
				 }
					 
				 try
				 {
					 Integer.parseInt(token);
				 }
				 catch (NumberFormatException nEx)
				 {
					 MsgView.error("Formato del file di import errato.\nIl valore del campo "
								+ property.getName() + " non e' valido");	 
					 return true;					 
				 }
				 String dd = token.substring(6,8);
				 String mm = token.substring(4,6);
				 String yyyy = token.substring(0,4);
				 if(Integer.parseInt(yyyy)<1990
						 	|| Integer.parseInt(mm)>12
						 		||Integer.parseInt(mm)<1)
				 {
					 MsgView.error("Formato del file di import errato.\nIl formato del campo "
								+ property.getName() + " non e' valido");	 
					 return true;		
				 }
				 dettaglio.setDataFattura(yyyy + "-" + mm + "-" + dd);
			 }
			 else if(proprieta[i].equals("Codice Servizio"))
			 {
				 // Passed through StringUtility.fillZeriLeft with width 5 before storing.
				 dettaglio.setCodiceServizio(StringUtility.fillZeriLeft(5,token));
			 }
			else
				dettaglio.set(proprieta[i], token);
		}
		return false;
	}
	
	private boolean verificaPeriodicita(Dettaglio dettaglio)
	{
		// Rebuilt from the detail type on each row. Type strings are padded to 11 characters and
		// compared exactly. Any type other than annual or monthly falls into the 1 to 4 quarterly
		// range check.
		periodicita = Periodicita.create(tipoDettaglio.getPeriodicita());
		if (periodicita.getTipo().equals("Annuale    "))
		{
			int annoCorrente = Calendar.getInstance().get(Calendar.YEAR);
			int annoPresentazione = Integer.parseInt(dettaglio.getAnnoPresentazione());
			// The range runs from 1993 to the current calendar year inclusive, so a row dated next
			// year is rejected.
			if ( (annoPresentazione < 1993) || (annoPresentazione > annoCorrente) )
			{
				MsgView.error("L'anno di presentazione deve essere compreso tra il 1993 ed il " +
						annoCorrente + " inclusi.");
				return false;
			}
		}
		else if (periodicita.getTipo().equals("Mensile    "))
		{
			if ((valorePeriodicita > 12) || (valorePeriodicita < 1))
			{
				MsgView.error("Il valore di una periodicita Mensile deve essere compreso tra 1 e 12.");
				return false;
			}
		}
		else
		{
			if ((valorePeriodicita > 4) || (valorePeriodicita < 1))
			{
				MsgView.error("Il valore di una periodicita Trimestrale deve essere compreso tra 1 e 4.");
				return false;
			}
		}
		// The value is also set for annual periodicity. The updated periodicity is written back
		// into the shared detail type, so later rows see it.
		periodicita.setValore(valorePeriodicita);
		tipoDettaglio.cambiaPeriodicita(periodicita);
		return true;
	}

	/**
	 * For Section 2 rows: annual periodicity with a row year after 2000 clears the nomenclature.
	 * Otherwise the missing-table dialog appears at most once per year, and only when the broker
	 * lacks that year.
	 */
	private boolean verificaNomenclatureSez2()
	{
		boolean risposta = true;
		if (isNomenclaturaPresente())	//Se la nomenclatura non c'e' nel file d'import non occorre fare il controllo
		{
			String annoDettaglio = dettaglio.getAnnoPresentazione();
			int annoDettaglioInt = Integer.parseInt(annoDettaglio);
			if ((periodicita!=null)&&(annoDettaglio!=null))
			{	
				if ((periodicita.getTipo().equals("Annuale    ")) && (annoDettaglioInt > 2000))
				{
		            dettaglio.setNomenclatura((String)null);
				}
				else
				{
					if ((!anniSegnalati.contains(annoDettaglio)) && (!it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.BrokerNomenclature.getInstance().isYearPresent(annoDettaglioInt)))
						risposta = confermaMessaggioNomenclatureNonPresenti(annoDettaglioInt);
					// Years are recorded even when the table exists, so the broker is not queried
					// again for the same year.
					if (risposta)
						anniSegnalati.add(annoDettaglio);
				}
			}
		}	
		return risposta;
	}
	
	/**
	 * Modal Yes/No dialog parented on the main window. Only Yes returns true; No or closing the
	 * dialog returns false.
	 */
	private boolean confermaMessaggioNomenclatureNonPresenti(int anno)
	{
		if (JOptionPane.showConfirmDialog(
	    		ControllorePrincipale.getGuiPrincipale(),
	            "La tabella delle nomenclature dell'anno " + anno + " non \u00e8 presente.\r\n" +
	              "La validit\u00e0 di tale campo non pu\u00f2 essere verificata.\r\n\r\nContinuare?",
	            "Nomenclatura Combinata", JOptionPane.YES_NO_OPTION,
	            JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)
			return true;
		return false;
	}
	
	/**
	 * Both amounts present or both absent passes unchanged. Otherwise the missing amount is
	 * derived from the rate; an unknown code, with a null rate, leaves the amounts as they are.
	 * Rate 1.0850: ammontare "100,00" gives "108,50" in currency, and currency "108,50" gives
	 * "100,00".
	 */
	private boolean verificaCodiceTasso()
	throws ImportException
	{
		String inValuta = dettaglio.getInValuta()==null?"":dettaglio.getInValuta().trim();
		String ammontare = dettaglio.getAmmontare()==null?"":dettaglio.getAmmontare().trim();
		if (!inValuta.equals("") && !ammontare.equals("")) //entrambi i valori presenti, quindi la verifica è OK
			return true;
		else if (inValuta.equals("") && ammontare.equals(""))
			return true;
		
		// Non-null here because getDettagli calls this only when the rate code is filled.
		String codiceTasso = dettaglio.getCodiceTasso().trim();
		if (codiceTasso.equals("999")) 
		{
			//Si tratta di importare un dettaglio con cambio 999 senza avere inserito il valore in Euro o in valuta
			return false;
		}
		
		//Se è un codice tasso diverso da 999 e c'è il valore in euro ma non quello in valuta,
		//oppure c'è il valore in valuta e non quello in euro, calcolo
		//il tasso di cambio e riporto il risultato nel campo che non è settato
		
		//prelevo il tasso di cambio
		BigDecimal tassoCambio = (BigDecimal)DomainFacadeProxy.executeMethod("ImporterDettagli.verificaCodiceTasso",
                                                "getValoreTassoDiCambio",
                                                new Class[] { String.class },
                                                new Object[] { codiceTasso });
		if (tassoCambio != null) //codice tasso trovato
		{
			if (inValuta.equals("")) //ammontare non è vuoto e va trasformato in valuta
			{
				//attenzione a dove mettere il punto e dove la virgola
				BigDecimal valueProposed = new BigDecimal(ammontare.replace(',','.')).multiply(tassoCambio).setScale(2,BigDecimal.ROUND_HALF_UP);

				ParserDecimal parser = new ParserDecimal(valueProposed.toString());
				// Results with more than 13 integer digits throw an ImportException, which aborts
				// the whole import.
				if (parser.getNumberIntegerDigits() > 13)
					throw new ImportException("valore calcolato eccede i limiti ammessi per il campo In Valuta");
				
				dettaglio.setInValuta(valueProposed.toString().replace('.', ','));
			}
			else //in valuta non è vuoto e va trasformato in euro
			{
				//attenzione a dove mettere il punto e dove la virgola
				BigDecimal valueProposed = new BigDecimal(inValuta.replace(',','.')).divide(tassoCambio,2,BigDecimal.ROUND_HALF_UP);

				ParserDecimal parser = new ParserDecimal(valueProposed.toString());
				if (parser.getNumberIntegerDigits() > 13)
					throw new ImportException("valore calcolato eccede i limiti ammessi per il campo Ammontare delle operazioni in euro");
				
				dettaglio.setAmmontare(valueProposed.toString().replace('.', ','));
			}
		}
		return true;
	}

	/**
	 * Fills an empty or "0" nomenclature from the goods code when the facade finds a non-empty
	 * match. When a nomenclature is already present, the goods code is cleared instead.
	 */
	private void verificaCodiceMerce()
	throws ImportException
	{
		String codiceMerce = dettaglio.getCodiceMerce()==null?"":dettaglio.getCodiceMerce().trim();
		String nomenclaturaCorrente = dettaglio.getNomenclatura()==null?"":dettaglio.getNomenclatura().trim();
		if (nomenclaturaCorrente.equals("") || nomenclaturaCorrente.equals("0"))
		{
			//sfrutto il codice di merce solo per inserire il valore in nomenclatura
			AnagraficaObbligato anagraficaObbligato=tipoDettaglio.getSezione().getFrontespizio().getAnagraficaObbligato();
			String nomenclaturaCombinata = (String)DomainFacadeProxy.executeMethod("ImporterDettagli.verificaCodiceMerce",
                                                        "getNomenclaturaCombinata",
                                                        new Class[] { AnagraficaObbligato.class, String.class },
                                                        new Object[] { anagraficaObbligato, codiceMerce });
			if ((nomenclaturaCombinata!=null)&&(!nomenclaturaCombinata.equals("")))
			{
				dettaglio.setNomenclatura(nomenclaturaCombinata);
			}
		}
		else
		{
			//nomenclatura gia' presente: il codice merce viene azzerato
			dettaglio.setCodiceMerce("");
		}
	}
	
	
	/**
	 * Returns true when a statistical value is already given. Otherwise it evaluates the formula
	 * for the code and stores the absolute value rounded to 2 decimals. It returns false for an
	 * empty formula, one using D or E terms, or any evaluation failure.
	 */
	private boolean verificaCodiceFormula()
	throws ImportException
	{
		String ammontare = dettaglio.getAmmontare() == null ? "" : dettaglio.getAmmontare().trim();
		String massaNetta = dettaglio.getMassaNetta()==null?"":dettaglio.getMassaNetta().trim();
		String unitaSuppl = dettaglio.getUnitaSupplementare()==null?"":dettaglio.getUnitaSupplementare().trim();
		String valoreStatistico = dettaglio.getValoreStatistico()==null?"":dettaglio.getValoreStatistico().trim();
		String codiceFormula = dettaglio.getCodiceFormula()==null?"":dettaglio.getCodiceFormula().trim();
		
		// c'e' il valore statistico, percio' il dettaglio e' valido
		if (!valoreStatistico.equals(""))
			return true;
		
		//calcolo il valore statistico in questa procedura
		boolean risposta = true;
		String formula = (String)DomainFacadeProxy.executeMethod("ImporterDettagli.verificaCodiceFormula",
                                        "getFormula",
                                        new Class[] { String.class },
                                        new Object[] { codiceFormula });
		if (!formula.equalsIgnoreCase(""))
		{	
			// Empty fields count as zero, and the comma is turned back into a point for
			// BigDecimal.
			BigDecimal qt0 = ammontare.equalsIgnoreCase("") ? new BigDecimal("0") : new BigDecimal(ammontare.replace(',','.'));
			BigDecimal qt1 = massaNetta.equalsIgnoreCase("") ? new BigDecimal("0") : new BigDecimal(massaNetta.replace(',','.'));
			BigDecimal qt2 = unitaSuppl.equalsIgnoreCase("") ? new BigDecimal("0") : new BigDecimal(unitaSuppl.replace(',','.'));
			BigDecimal qtd = new BigDecimal("0");
			BigDecimal totImpUE = new BigDecimal("0");
			// Letters are searched anywhere in the formula text, in either case, so "A*d" is
			// refused.
			boolean requiredQtd = (formula.indexOf("D") != -1) || (formula.indexOf("d") != -1);
			boolean requiredTot = (formula.indexOf("E") != -1) || (formula.indexOf("e") != -1);
			//le formule che usano i termini D o E non possono essere calcolate in import
			if (!requiredQtd && !requiredTot)
			{
				// Argument order is amount, supplementary units, net mass, then zero for the D and
				// E terms.
				CtrlFormula controlloFormula = new CtrlFormula(qt0, qt2, qt1, qtd, totImpUE);
				Stack pila = controlloFormula.trasfInNP(formula); // trasformo la formula infissa in notazione polacca
				BigDecimal valoreCalcolato = null;
				try
				{
					valoreCalcolato = controlloFormula.valutaExp(pila).abs().setScale(2,BigDecimal.ROUND_HALF_UP);
					ParserDecimal parser = new ParserDecimal(valoreCalcolato.toString());
					// This ImportException is caught by the Throwable handler just below, so it
					// only yields false and does not abort the import.
					if (parser.getNumberIntegerDigits() > 13)
						throw new ImportException("valore calcolato eccede i limiti ammessi per il campo valore statistico");
					dettaglio.setValoreStatistico(valoreCalcolato.toString().replace('.', ','));
				}
				catch (Throwable th)
				{
					(new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT)).scriviErroreSuLogErr("ImporterDettagli.getDettagli()", th);
					risposta = false;
				}
			}
			else
				risposta = false;
		}
		else
			risposta = false;
		return risposta;
	}
	
	/**
	 * testa il dettaglio per verificare che i dati siano coerenti con la periodicita' e il tipo operazione
	 * del frontespizio attuale
	 * @return boolean
	 */
	private boolean verificaTrattDatiStatisticiSez1(AnagraficaObbligato anagraficaObbligato)
	{
		boolean result=true;
		int  anno=tipoDettaglio.getSezione().getFrontespizio().getAnnoPresentazione();
		boolean acquisto = tipoDettaglio.getSezione().getFrontespizio().getTipoOperazione().isAcquisto();
		
		if(acquisto && tipoDettaglio.getSezione().getFrontespizio().getPeriodicita().getTipo().equals("Mensile    "))
		{
			if(anagraficaObbligato.isCheckedAcquisti(anno) &&
					(( acquisto && vuoto(dettaglio.getIva()) && vuotoNumericoDecimale(dettaglio.getAmmontare())
							   && vuotoNumericoDecimale(dettaglio.getInValuta()) && !alfabeticoAI(dettaglio.getTransazione())
							   && !campiVuotiDopoNomenclatura())
							  ||
							 (vuoto(dettaglio.getIva()) && vuotoNumericoDecimale(dettaglio.getAmmontare())
									&& !vuoto(dettaglio.getTransazione()) && !alfabeticoAI(dettaglio.getTransazione())
									&& campiVuotiDopoNomenclatura())
							  ||
							 ( (!vuoto(dettaglio.getIva()) || !vuotoNumericoDecimale(dettaglio.getAmmontare())
							  || !vuotoNumericoDecimale(dettaglio.getInValuta()))
							  && !isStato(dettaglio.getIva(),"SM")
							  && !campiVuotiDopoNomenclatura()))
			  )
			{
		          // "0" is compared as an exact string, so "00" counts as filled.
		          if ((dettaglio.getCondizioniConsegna() == null) || (dettaglio.getModoTrasporto() == null) || (dettaglio.getValoreStatistico() == null)||
		                    (dettaglio.getCondizioniConsegna().equals("")) || (dettaglio.getModoTrasporto().equals("")) || (dettaglio.getValoreStatistico().equals(""))||
		                    (dettaglio.getCondizioniConsegna().equals("0")) || (dettaglio.getModoTrasporto().equals("0")) || (dettaglio.getValoreStatistico().equals("0"))
					   ) 
		          {
		        	  result=false;
		          }
			} 
			else if (!anagraficaObbligato.isCheckedAcquisti(anno))//se il soggetto obbligato NON è richiesto per gli acquisti rendo vuoti i campi ConCons, ModTrans e valuto il ValoreStat
			{
				 dettaglio.setCondizioniConsegna("");
				 dettaglio.setModoTrasporto("");
				 // A null statistical value is left alone. Otherwise it is cleared when the
				 // partner VAT is filled, and the row fails when the VAT is blank.
				 if(dettaglio.getValoreStatistico()!=null)
				 {
					if(dettaglio.getIva()!=null && !dettaglio.getIva().trim().equals(""))
					{
						if(dettaglio.getIva()!=null)
						{
							System.out.println("Riga importata con PIVA partner =" + dettaglio.getIva());
							dettaglio.setValoreStatistico("");	
						}
					}
					else
					{
						System.out.println("Riga importata con PIVA partner null");
						result=false;	 
					}
				 }
			}
			else if(!acquisto && tipoDettaglio.getSezione().getFrontespizio().getPeriodicita().getTipo().equals("Mensile    "))
			{
				if(anagraficaObbligato.isCheckedCessioni(anno) &&
						((vuoto(dettaglio.getIva()) && vuotoNumericoDecimale(dettaglio.getAmmontare()) 
								 && !alfabeticoAI(dettaglio.getTransazione()) && !campiVuotiDopoNomenclatura())
								 ||
								 (vuoto(dettaglio.getIva()) && vuotoNumericoDecimale(dettaglio.getAmmontare())
										&& !vuoto(dettaglio.getTransazione()) && !alfabeticoAI(dettaglio.getTransazione())
										&& campiVuotiDopoNomenclatura())
								 ||
								 ((!vuoto(dettaglio.getIva()) || !vuotoNumericoDecimale(dettaglio.getAmmontare())) 
								&& !isStato(dettaglio.getIva(),"SM") && !campiVuotiDopoNomenclatura())
						)
				)
				{
			          if ((dettaglio.getCondizioniConsegna() == null) || (dettaglio.getModoTrasporto() == null) || (dettaglio.getValoreStatistico() == null)||
			                    (dettaglio.getCondizioniConsegna().equals("")) || (dettaglio.getModoTrasporto().equals("")) || (dettaglio.getValoreStatistico().equals(""))||
			                    (dettaglio.getCondizioniConsegna().equals("0")) || (dettaglio.getModoTrasporto().equals("0")) || (dettaglio.getValoreStatistico().equals("0"))
						   ) 
			          {
						  result=false;
			          } 
				}
				else if (!anagraficaObbligato.isCheckedCessioni(anno))//se il soggetto obbligato NON è richiesto per le cessioni rendo vuoti i campi ConCons, ModTrans e valuto il ValoreStat
				{
					 dettaglio.setCondizioniConsegna("");
					 dettaglio.setModoTrasporto("");
					 if(dettaglio.getValoreStatistico()!=null)
					 {
						if(dettaglio.getIva()!=null)
							dettaglio.setValoreStatistico("");
						else if (dettaglio.getIva()==null || dettaglio.getIva().equals(""))	 
							result=false;
					 }
				}
			}
		}
		return result;
	}
	
	
	/**
	 * Case-insensitive comparison of the first two characters: "sm123" matches "SM". Null or
	 * shorter strings give false.
	 */
	protected boolean isStato(String iva,String sigla)
	{
		boolean result = false;
		if( (iva!=null) && (iva.length()>=2) && (iva.substring(0,2).toUpperCase().equals(sigla.toUpperCase())) )
			result = true;
		return result;
	}
	
	/**
	 * True for null or whitespace-only strings.
	 */
	protected boolean vuoto(String iva)
	{
		return (iva==null || (iva.trim().length()==0));
	}
	
	/**
	 * Compares the untrimmed first character against the inclusive range a to b; blank input gives
	 * false.
	 */
	protected boolean numericoFromTo(String iva,char a,char b)
	{
		return (!vuoto(iva) && (iva.charAt(0)>=a) && (iva.charAt(0)<=b));
	}
	
	/**
	 * True when the upper-cased first character lies in A to I: "b1" gives true, "L" gives false.
	 */
	protected boolean alfabeticoAI(String s)
	{
		boolean result = false;
		if(!vuoto(s))
		{
			char charTol = s.toUpperCase().charAt(0);
			if(charTol>='A' && charTol<='I') result=true;
		}
		return result;
	}
	
	/**
	 * False for the listed country prefixes. A null or short VAT number matches none of them and
	 * so gives true.
	 */
	protected boolean isAderenteEuro(String iva)
	{
		return !(isStato(iva,"DK")||isStato(iva,"GB")||isStato(iva,"SE")||isStato(iva,"CY")||
				  isStato(iva,"CZ")||isStato(iva,"EE")||isStato(iva,"HU")||isStato(iva,"LT")||
				  isStato(iva,"LV")||isStato(iva,"MT")||isStato(iva,"PL")||isStato(iva,"SI")||
				  isStato(iva,"SK")||isStato(iva,"HR")||isStato(iva,"LV")||isStato(iva,"XI"));
	}
	
	protected boolean ammontareEuroEInValutaPresenti()
	{
		return (ammontarePresente() && inValutaPresente());
	}
	
	protected boolean ammontareEuroEInValutaAssenti()
	{
		return (!ammontarePresente() && !inValutaPresente());
	}
	
	/**
	 * Present means neither blank nor zeros only, as judged by StringUtility.soloZeriDecimale.
	 */
	protected boolean ammontarePresente()
	{
		boolean result = true;
		result = !vuotoNumericoDecimale(dettaglio.getAmmontare());
		return result;
	}
	
	protected boolean inValutaPresente()
	{		
		boolean result = true;
		result = !vuotoNumericoDecimale(dettaglio.getInValuta());
		return result;
	}
	
	/**
	 * True when every field after the nomenclature is blank. Numeric fields may also hold only
	 * zeros.
	 */
	protected boolean campiVuotiDopoNomenclatura()
	{
		return ( vuotoNumerico(dettaglio.getMassaNetta()) && vuotoNumerico(dettaglio.getUnitaSupplementare()) && vuotoNumericoDecimale(dettaglio.getValoreStatistico()) 
				 && vuoto(dettaglio.getCondizioniConsegna()) && vuotoNumerico(dettaglio.getModoTrasporto())
				 && vuoto(dettaglio.getPaeseProvenienza()) && vuoto(dettaglio.getPaeseDestinazione())
				 && vuoto(dettaglio.getPaeseOrigine())
				 && vuoto(dettaglio.getProvinciaDestinazione()) && vuoto(dettaglio.getProvinciaProvenienza()));
          
	}
	
	/**
	 * Blank or zeros only, as judged by StringUtility.soloZeri.
	 */
	protected boolean vuotoNumerico(String s)
	{
		return (vuoto(s) || StringUtility.soloZeri(s));
	}

	protected boolean vuotoNumericoDecimale (String s)
	{
		return (vuoto(s) || StringUtility.soloZeriDecimale(s));
	}
	
	/**
	 * Verifica che non si importino in modo mensile
	 * cessioni di beni con valori annui intermedi
	 */
	private boolean verificaFormatoCessioniBeni()
	{
		boolean result = true;
		int  anno=tipoDettaglio.getSezione().getFrontespizio().getAnnoPresentazione();
		boolean cessione = tipoDettaglio.getSezione().getFrontespizio().getTipoOperazione().isCessione();
		if(anno>=2018 && cessione &&
				tipoDettaglio.getSezione().getFrontespizio().getAnagraficaObbligato().isPeriocitaMensileCessioniBeniConValoreAnnuoIntermedio(
					annoPresFrontespizio)
				)
		{
			//campo nomenclatura
			if(!(vuoto(dettaglio.getNomenclatura()))||!(campiVuotiDopoNomenclatura()))
					result = false;
		}
		
		return result;
	}
        /**
         * Carries a message that getDettagli shows after the generic import-format prefix.
         */
        private class ImportException extends Exception
	{
		public ImportException(String message)
		{
			super(message);
		}
        }
}
