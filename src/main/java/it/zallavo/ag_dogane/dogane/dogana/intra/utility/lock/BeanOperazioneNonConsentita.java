/*
 * Serializable record of one operation that is not allowed, pairing the requested operation with
 * the operation it conflicts with, each as an integer id and a text description, plus five flags
 * for the scope involved. The accessors read or overwrite fields directly with no checks, so the
 * defaults of 0, empty string and false stay until a setter changes them.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock;

import java.io.Serializable;

public class BeanOperazioneNonConsentita implements Serializable
{
	/**
	 * Both ids stay 0 until set, and 0 matches no code in CodiciOperazioniLock, so it can mark an
	 * id that was never filled in.
	 */
	private int idOperazioneInContrasto = 0;
	private int idOperazioneRichiesta = 0;
	private String descrizioneOperazioneInContrasto = "";
	private String descrizioneOperazioneRichiesta = "";
	/**
	 * The five flags are independent: nothing here keeps them mutually exclusive, so any number of
	 * them can be true at once.
	 */
	private boolean applicatoSuObbligato = false;
	private boolean applicatoSuDelegato = false;
	private boolean applicatoSuObbligatoDelDelegato = false;
	private boolean applicatoSuElenco = false;
	private boolean creazioneElenco = false;

public BeanOperazioneNonConsentita()
{


}
public String getDescrizioneOperazioneInContrasto()
{
	return descrizioneOperazioneInContrasto;
}
public void setDescrizioneOperazioneInContrasto(String param)
{
	descrizioneOperazioneInContrasto = param;
}
/**
 * The getter and setter pair for idOperazioneInContrasto uses this exact method spelling, so
 * callers and bean introspection must use it too.
 */
public int getIdOperazioneInConstrasto()
{
	return idOperazioneInContrasto;
}
public void setIdOperazioneInConstrasto(int param)
{
	idOperazioneInContrasto = param;
}
public boolean getApplicatoSuObbligato()
{
	return applicatoSuObbligato;
}
public void setApplicatoSuObbligato(boolean param)
{
	applicatoSuObbligato = param;
}
public int getIdOperazioneRichiesta()
{
	return idOperazioneRichiesta;
}
public void setIdOperazioneRichiesta(int param)
{
	idOperazioneRichiesta = param;
}
public String getDescrizioneOperazioneRichiesta()
{
	return descrizioneOperazioneRichiesta;
}
public void setDescrizioneOperazioneRichiesta(String param)
{
	descrizioneOperazioneRichiesta = param;
}

public boolean getApplicatoSuDelegato()
{
	return applicatoSuDelegato;
}
public void setApplicatoSuDelegato(boolean param)
{
	applicatoSuDelegato = param;
}
public boolean getApplicatoSuObbligatoDelDelegato()
{
	return applicatoSuObbligatoDelDelegato;
}
public void setApplicatoSuObbligatoDelDelegato(boolean param)
{
	applicatoSuObbligatoDelDelegato = param;

}
public boolean getApplicatoSuElenco()
{
	return applicatoSuElenco;
}
public void setApplicatoSuElenco(boolean param)
{
	applicatoSuElenco = param;
}
public boolean getCreazioneElenco()
{
	return creazioneElenco;
}
public void setCreazioneElenco(boolean param)
{
	creazioneElenco = param;
}
}
