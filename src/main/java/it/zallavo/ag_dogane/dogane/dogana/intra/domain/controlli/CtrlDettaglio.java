/*
 * Base observer for detail checks: when notified, it stores the observed Dettaglio and runs the
 * passed command on itself, so the command picks which check runs. Errors go into the detail's
 * StatoErroreDettaglio. Here logico and logicoScambiCee do nothing.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.StatoErroreDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrDettaglio;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

/**
 * <p>Title: INTRA WEB SCV</p>
 * <p>Description: Delegation controls</p>
 */
//th concrete observer
public abstract class CtrlDettaglio implements Observer, Serializable {

	protected Dettaglio dettaglio;

	public void update(Observable o, Object f) {
		// Both casts throw ClassCastException if the observable isn't a Dettaglio or the argument
		// isn't a CommandDettaglio.
		dettaglio = (Dettaglio) o;
		((CommandDettaglio) f).execute(this);
	}

	protected void addErrore(ErrDettaglio e){
		StatoErroreDettaglio sed = (StatoErroreDettaglio) dettaglio.getStatoErrore();
		sed.addErrore(e);
	}

	protected StatoErroreDettaglio getStatoErrore(){
		return (StatoErroreDettaglio) dettaglio.getStatoErrore();
	}

	void logico(){}
	
	void logicoScambiCee(boolean euroC){};
}
