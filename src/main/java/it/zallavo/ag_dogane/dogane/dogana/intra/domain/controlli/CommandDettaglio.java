/*
 * Operation a CtrlDettaglio runs on itself when told a Dettaglio has changed.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

//th commando
public interface CommandDettaglio {
	public void execute(CtrlDettaglio dett);
}
