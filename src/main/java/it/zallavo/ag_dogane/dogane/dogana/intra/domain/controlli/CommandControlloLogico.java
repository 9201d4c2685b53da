/*
 * Command that makes a detail controller run its logical check.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

public class CommandControlloLogico implements CommandDettaglio {
	
	public void execute(CtrlDettaglio ctrlDettaglio){
		ctrlDettaglio.logico();
	}
}
