/*
 * Holds two collections that a caller sets: a Vector of disallowed operations and a Hashtable of
 * operation descriptions. Both start null, and the accessors store and return the references
 * exactly as given.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock;

import java.util.Hashtable;
import java.util.Vector;

public class OperazioniNonConsentite
{
   private Vector elencoOperazioniNonConsentite = null;
   private Hashtable descrizioniOperazioni = null;

public OperazioniNonConsentite()
{


}
public Vector getElencoOperazioniNonConsentite()
{
	return elencoOperazioniNonConsentite;
}
public void setElencoOperazioniNonConsentite(Vector param)
{
	elencoOperazioniNonConsentite = param;
}
public Hashtable getDescrizioniOperazioni()
{
	return descrizioniOperazioni;
}
public void setDescrizioniOperazioni(Hashtable param)
{
	descrizioniOperazioni = param;
}

}
