package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;

/**
 * Validates one Sezione V (call-off stock) detail row.
 */
public class CtrlSezione5 extends StrategyDettaglio {
	
	/**
	 * Costruttore 
	 * 
	 * @param frontespizioAvallato	frontespizio
	 */
	public CtrlSezione5(Frontespizio frontespizioAvallato){
		super(frontespizioAvallato);
	}

	@Override
	public void controlla(Dettaglio dettaglio){

		this.dettaglio = dettaglio;

		String iva = dettaglio.getIva();
		String flagCallOffStock = dettaglio.getFlagCallOffStock();
		String ivaSostituto = dettaglio.getIvaSostituto();

		// regionMatches returns false on a value shorter than the prefix; vuoto must rule out null before these
		// prefix checks.
		if( vuoto(iva)){
			addErrore(new ErrLogico("Il campo Partita Iva Destinatario e' obbligatorio."));
		} else if(!vuoto(iva) && ((iva.regionMatches(true, 0, "SM", 0, 2)) || iva.regionMatches(true, 0, "XI", 0, 2))){
			addErrore(new ErrLogico("Partita Iva Destinatario: codice non valido."));
		}
		// This runs even when iva is empty, so an empty value can record two errors.
		if (!controlloPIva(dettaglio.getIva(),dettaglio.getTipo().getTipoOperazione(), annoPresentazione, dettaglio.getTipo().getPeriodicita())) {
			addErrore(new ErrLogico("Partita Iva Destinatario: codice non valido."));
		}
		
		if( vuoto(flagCallOffStock)){
			addErrore(new ErrLogico("Il campo Tipo Operazione e' obbligatorio."));
		}
		
		// Tipo Operazione 3: serve la Partita Iva del Nuovo Destinatario
		if(!vuoto(flagCallOffStock) && flagCallOffStock.trim().equals("3")){
			if(vuoto(ivaSostituto)){ 
				addErrore(new ErrLogico("Indicare la Partita Iva del Nuovo Destinatario."));
			} 
		}
		// Se presente, il Tipo Operazione deve essere <= 3
		if(!vuoto(flagCallOffStock) && isOltreTre(flagCallOffStock)){
			addErrore(new ErrLogico("Tipo Operazione: valore non valido."));
		}
		
		// Se il Tipo Operazione non è 3 la Partita Iva del Nuovo Destinatario deve essere vuota
		if(!vuoto(flagCallOffStock) && !flagCallOffStock.trim().equals("3") && !vuoto(ivaSostituto)){
			addErrore(new ErrLogico("Partita Iva Nuovo Destinatario: campo non correttamente valorizzato."));
		} else if(!vuoto(ivaSostituto) && 
				(ivaSostituto.regionMatches(true, 0, "SM", 0, 2) || ivaSostituto.regionMatches(true, 0, "XI", 0, 2))){
			addErrore(new ErrLogico("Partita Iva Nuovo Destinatario: codice non valido."));
		} 

		// Con Tipo Operazione 3 la Partita Iva del Nuovo Destinatario deve essere valida
		if( !vuoto(flagCallOffStock) && flagCallOffStock.trim().equals("3") && !controlloPIva(ivaSostituto, dettaglio.getTipo().getTipoOperazione(), annoPresentazione, dettaglio.getTipo().getPeriodicita())){
			addErrore(new ErrLogico("Partita Iva Nuovo Destinatario: codice non valido."));
		}
		// The same partita IVA for the recipient and the new recipient is rejected; two null
		// values do not trigger it.
		if( iva != null && iva.equals(ivaSostituto)){
			addErrore(new ErrLogico("Partita Iva Nuovo Destinatario: codice non valido."));
		}
		
		// As in Sezione IV, the body checks run only when no header error was recorded.
		if (campiCompilati() && this.dettaglio.getStatoErrore().isEmpty()) {
			controllaSez5(dettaglio);
		}
	}
	
	/**
	 * Ritorna vero se almeno un campo è valorizzato.
	 * 
	 * @return		Vero se almeno un campo è valorizzato, falso altrimenti
	 */
	private boolean campiCompilati() {
		return  ((dettaglio.getIva() != null) && (dettaglio.getIva().trim().length() != 0)) ||
				((dettaglio.getFlagCallOffStock() != null) && (dettaglio.getFlagCallOffStock().trim().length() != 0));
	}
	
	/**
	 * Ritorna vero se il valore non e' numerico o e' maggiore di 3.
	 */
	private static boolean isOltreTre(String valore) {
		try {
			return Integer.parseInt(valore.trim()) > 3;
		} catch (NumberFormatException e) {
			return true;
		}
	}
	
	/**
	 * Effettua il controllo del corpo della Sezione V
	 */
	public void controllaSez5(Dettaglio dettaglio) {
		this.dettaglio = dettaglio;

		String iva = dettaglio.getIva();
		Periodicita periodicita = dettaglio.getTipo().getSezione().getFrontespizio().getPeriodicita();
		acquisti = dettaglio.getTipo().getTipoOperazione().isAcquisto();

		// Partita Iva valorizzata con prefisso diverso da SM e XI
		if (iva != null && iva.length() > 2 && !iva.substring(0, 2).equalsIgnoreCase("SM") && !iva.substring(0, 2).equalsIgnoreCase("XI")){
			
			if (!controlloPIva(iva, dettaglio.getTipo().getTipoOperazione(), annoPresentazione, periodicita)) {
				addErrore(new ErrLogico(getStringPivaErrata()));			
			}
			
		}else{ 
			addErrore(new ErrLogico(getStringPivaErrata()));
		}
		
	}

	
	/*
	 * Indica se lo stato della partita iva aderisce all'Euro nell'anno indicato.
	 */
	protected boolean isAderenteEuroSez4(String iva, int annoGestione) {
		return !isStato(iva, "DK")
				&& !isStato(iva, "SE")
				&& !isStato(iva, "CZ")
						&& !(isStato(iva, "GB") && annoGestione < 2021)
						&& !(isStato(iva, "XI") && annoGestione >= 2021)
				&& !isStato(iva, "HU")
				&& !isStato(iva, "PL")
				&& !isStato(iva, "RO")
				&& !isStato(iva, "BG")
						&& !(isStato(iva, "HR") && annoGestione < 2023)
						&& !(isStato(iva, "SI") && annoGestione < 2007)
						&& !((isStato(iva, "CY") || isStato(iva, "MT")) && annoGestione < 2008)
						&& !(isStato(iva, "SK")&& annoGestione < 2009)
						&& !(isStato(iva, "EE") && annoGestione < 2011)
						&& !(isStato(iva, "LV") && annoGestione < 2014) // dal 01/01/2014
						&& !(isStato(iva, "LT") && annoGestione < 2015); // dal 01/01/2015
	}

}
