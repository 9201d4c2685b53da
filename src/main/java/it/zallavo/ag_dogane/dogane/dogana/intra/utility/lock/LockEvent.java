/*
 * Request to lock or unlock something for one operation, identified by an operation code, a user
 * and a workstation, plus whatever obbligato, delegato, elenco or user is targeted. Every setter
 * is private, so the four constructors are the only way to fill the fields, and an event cannot
 * change after it is built. Each constructor sets a different subset of fields, and any field it
 * skips stays null, or 0 for codiceTipoUtente.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;

import java.io.Serializable;
import java.util.Vector;

public class LockEvent implements Serializable
{
	private ConfigAvvio configAvvio;

	//Campi Standard ----------------------
	private int tipoOperazione;
	private int codiceTipoUtente;
	private String idUtente;
	private String nomeCompleto;
	private String obbligatoAttivo;
	private String nomePostazione;

	private String obbligatoBloccare;

	private String delegatoDaBloccare;
	/**
	 * Raw Vector, so the element type is not fixed. The setter stores the caller's reference, so
	 * later changes to that Vector show through the getter.
	 */
	private Vector obbligatiAppartenenza;

	private String delegatoAssociatoADObbligato;

	private String elencoDaBloccare;

	private String utenteDaBloccare;

/**
 * User-level form: sets utenteDaBloccare and the workstation but no obbligato, delegato or elenco,
 * and codiceTipoUtente stays 0.
 */
public LockEvent(ConfigAvvio configAvvio,int tipoOperazione,String idUtente,String nomeCompleto,String utenteDaBloccare,String nomePostazione)
{
	super();

	setTipoOperazione(tipoOperazione);
	setConfigAvvio(configAvvio);
	setIdUtente(idUtente);
	setNomeCompleto(nomeCompleto);
	setUtenteDaBloccare(utenteDaBloccare);
	setNomePostazione(nomePostazione);
}


/**
 * Full form: fills every field except utenteDaBloccare. The setters touch separate fields, so
 * their order does not matter.
 */
public LockEvent(ConfigAvvio configAvvio,int tipoOperazione,String idUtente,String nomeCompleto,int codiceTipoUtente,String nomePostazione,String obbligatoAttivo,String obbligatoBloccare,String delegatoDaBloccare,Vector obbligatiAppartenenza,String delegatoAssociatoADObbligato,String elencoDaBloccare)
{
	super();

	setConfigAvvio(configAvvio);
	setTipoOperazione(tipoOperazione);
	setIdUtente(idUtente);
	setNomeCompleto(nomeCompleto);
	setCodiceTipoUtente(codiceTipoUtente);
	setNomePostazione(nomePostazione);
	setObbligatoAttivo(obbligatoAttivo);
	setObbligatoBloccare(obbligatoBloccare);
	setDelegatoDaBloccare(delegatoDaBloccare);
	setObbligatiAppartenenza(obbligatiAppartenenza);
	setDelegatoAssociatoADObbligato(delegatoAssociatoADObbligato);
	setElencoDaBloccare(elencoDaBloccare);
}
/**
 * Sets only the operation, the user and the workstation. Every target field stays null.
 */
public LockEvent(ConfigAvvio configAvvio,int tipoOperazione,String idUtente,String nomePostazione)
{
	super();
	setConfigAvvio(configAvvio);
	setTipoOperazione(tipoOperazione);
	setIdUtente (idUtente);
	setNomePostazione(nomePostazione);
}

/**
 * Leaves nomePostazione null, so getNomePostazione must not be called on an event built this way.
 */
public LockEvent(ConfigAvvio configAvvio, int tipoOperazione, String idUtente)
{
	super();
	setConfigAvvio(configAvvio);
	setTipoOperazione(tipoOperazione);
	setIdUtente(idUtente);
}

public int getTipoOperazione()
{
	return tipoOperazione;
}
private void setTipoOperazione(int param)
{
	tipoOperazione = param;
}

public int getCodiceTipoUtente()
{
	return codiceTipoUtente;
}
private void setCodiceTipoUtente(int param)
{
	codiceTipoUtente = param;
}

public  String getIdUtente()
{
	return idUtente;
}
private void setIdUtente(String param)
{
	idUtente = param;
}
public String getObbligatoAttivo()
{
	return obbligatoAttivo;
}
private void setObbligatoAttivo(String param)
{
	obbligatoAttivo = param;
}

public String getNomePostazione()
{
	// Requires nomePostazione to be non-null, because toUpperCase is called on it directly. It
	// returns the name upper-cased with the default locale, the same form RecordLock.getPostazione
	// returns.
	return nomePostazione.toUpperCase();
}
private void setNomePostazione(String param)
{
	nomePostazione = param;
}

public String getNomeCompleto()
{
	return nomeCompleto;
}
private void setNomeCompleto(String param)
{
	nomeCompleto = param;
}

public String getObbligatoBloccare()
{
	return obbligatoBloccare;
}
private void setObbligatoBloccare(String param)
{
	obbligatoBloccare = param;
}
public String getDelegatoDaBloccare()
{
	return delegatoDaBloccare;
}
private void setDelegatoDaBloccare(String param)
{
	delegatoDaBloccare = param;
}
public Vector getObbligatiAppartenenza()
{
	return obbligatiAppartenenza;
}
private void setObbligatiAppartenenza(Vector param)
{
	obbligatiAppartenenza = param;
}
public String getDelegatoAssociatoADObbligato()
{
	return delegatoAssociatoADObbligato;
}
private void setDelegatoAssociatoADObbligato(String param)
{
	delegatoAssociatoADObbligato = param;
}
public String getElencoDaBloccare()
{
	return elencoDaBloccare;
}
private void setElencoDaBloccare(String param)
{
	elencoDaBloccare = param;
}

public ConfigAvvio getConfigAvvio()
{
	return configAvvio;
}
private void setConfigAvvio(ConfigAvvio param)
{
	configAvvio = param;
}

public String getUtenteDaBloccare()
{
	return utenteDaBloccare;
}
private void setUtenteDaBloccare(String param)
{
	utenteDaBloccare = param;
}



}
