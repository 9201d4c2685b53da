/*
 * Command that makes a detail controller run its EU trade logical check, passing the euroC flag
 * given at construction.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

public class CommandControlloLogicoScambi implements CommandDettaglio {
	
	protected boolean euroC = false;
	public CommandControlloLogicoScambi(boolean euroC){
		this.euroC = euroC;
	}
	
	public void execute(CtrlDettaglio ctrlDettaglio){
		long tempoInizio=0;
		long tempoFine=0;
		ctrlDettaglio.logicoScambiCee(this.euroC);
	}
}
