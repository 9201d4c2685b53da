package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

/**
 * Classe aggregata anagrafica comunicazione
 * 
 *
 */
public class RecTabAnagrafica implements Serializable
{
  /**
   * Fields are package-private and have no defaults. Every String is null until its setter is
   * called.
   */
  String pIva;
  String denominazione;
  /**
   * The only numeric field. It defaults to 0 when it is not set.
   */
  int numrif;
  String indirizzo;
  String cap;
  String citta;
  String personariferimento;
  String telefono;
  String fax;
  String codiceUA;
  String sezdoganale;
  String progressivosede;

  /**
   * Imposta Partita IVA
   * 
   * @param pIva 
   */
  public void setPIva(String pIva)
  {
    this.pIva = pIva;
  }

  /**
   * Ritorna la partita IVA
   * 
   * @return PartitaIva
   */
  public String getpIva()
  {
    return pIva;
  }

  /**
   * Imposta la denominizione
   * 
   * @param denominazione
   */
  public void setDenominazione(String denominazione)
  {
    this.denominazione = denominazione;
  }

  /**
   * Ritorna la denominazione
   * 
   * @return denominazione
   */
  public String getDenominazione()
  {
    return denominazione;
  }

  /**
   * Imposta il numero di riferimento
   * 
   * @param numrif
   */
  public void setNumrif(int numrif)
  {
    this.numrif = numrif;
  }

  /**
   * Ritorna il numero di riferimento
   * 
   * @return numero riferimento
   */
  public int getNumrif()
  {
    return numrif;
  }

  /**
   * Imposta l'indirizzo
   * 
   * @param indirizzo
   */
  public void setIndirizzo(String indirizzo)
  {
    this.indirizzo = indirizzo;
  }

  /**
   * Ritorna l'indirizzo
   * 
   * @return indirizzo
   */
  public String getIndirizzo()
  {
    return indirizzo;
  }

  /**
   * Imposta il codice di avviamento postale
   * 
   * @param cap
   */
  public void setCap(String cap)
  {
    this.cap = cap;
  }

  /**
   * Ritorna il codice di avviamento postale
   * 
   * @return cap
   */
  public String getCap()
  {
    return cap;
  }

  /**
   * Imposta la citta'
   * 
   * @param citta
   */
  public void setCitta(String citta)
  {
    this.citta = citta;
  }

  /**
   * Ritorna la citta'
   * 
   * @return citta
   */
  public String getCitta()
  {
    return citta;
  }

  /**
   * Imposta il referente
   * 
   * @param personariferimento
   */
  public void setPersonariferimento(String personariferimento)
  {
    this.personariferimento = personariferimento;
  }

  /**
   * Ritorna il referente
   * 
   * @return referente
   */
  public String getPersonariferimento()
  {
    return personariferimento;
  }

  /**
   * Imposta il telefono
   * 
   * @param telefono
   */
  public void setTelefono(String telefono)
  {
    this.telefono = telefono;
  }

  /**
   * Ritorna il telefono
   * 
   * @return telefono
   */
  public String getTelefono()
  {
    return telefono;
  }

  /**
   * Imposta il fax
   * 
   * @param fax
   */
  public void setFax(String fax)
  {
    this.fax = fax;
  }

  /**
   * Ritorna il fax
   * 
   * @return fax
   */
  public String getFax()
  {
    return fax;
  }

  /**
   * Imposta il codice unita' aziendale
   * 
   * @param codiceUA
   */
  public void setCodiceUA(String codiceUA)
  {
    this.codiceUA = codiceUA;
  }

  /**
   * Ritorna il codice unita' aziendale
   * 
   * @return codiceUA
   */
  public String getCodiceUA()
  {
    return codiceUA;
  }

  /**
   * Imposta la sezione doganale
   * 
   * @param sezdoganale
   */
  public void setSezdoganale(String sezdoganale)
  {
    this.sezdoganale = sezdoganale;
  }

  /**
   * Ritorna la sezione doganale
   * 
   * @return sezione doganale
   */
  public String getSezdoganale()
  {
    return sezdoganale;
  }

  /**
   * Imposta il progressivo sede
   * 
   * @param progressivosede
   */
  public void setProgressivosede(String progressivosede)
  {
    this.progressivosede = progressivosede;
  }

  /**
   * Ritorna la progressivosede
   * 
   * @return progressivosede
   */
  public String getProgressivosede()
  {
    return progressivosede;
  }
}
