/*
 * One lock entry: which user and workstation hold which operation code, and which obbligato,
 * delegato, elenco or user is locked. The fields start null or 0 and are filled only through plain
 * setters.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock;

import java.io.Serializable;

public class RecordLock implements Serializable
{
	private String idUtente = null;
	private String postazione = null;
	private int tipoOperazione = 0;

	private String obbligatoBloccato = null;
	private String delegatoBloccato = null;
	private String elencoBloccato = null;
	private String utenteBloccato = null;


public RecordLock()
{

}


public int getTipoOperazione()
{
	return tipoOperazione;
}
public void setTipoOperazione(int param)
{
	tipoOperazione = param;
}

public String getPostazione()
{
	// Returns "" when unset, otherwise the upper-cased name, so workstation values can be compared
	// without a null check. Every other String getter here returns null when unset.
	return (postazione != null ? postazione.toUpperCase() : "");
}
public void setPostazione(String param)
{
	postazione = param;
}

public String getObbligatoBloccato()
{
    return obbligatoBloccato;
}
public void setObbligatoBloccato(String param)
{
	obbligatoBloccato = param;
}
public String getIdUtente()
{
	return idUtente;
}
public void setIdUtente(String param)
{
	idUtente = param;
}

public String getDelegatoBloccato()
{
	return delegatoBloccato;
}
public void setDelegatoBloccato(String param)
{
	delegatoBloccato = param;
}

public String getElencoBloccato()
{
	return elencoBloccato;
}
public void setElencoBloccato(String param)
{
	elencoBloccato = param;
}

public String getUtenteBloccato()
{
	return utenteBloccato;
}
public void setUtenteBloccato(String param)
{
	utenteBloccato = param;
}

}
