package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;

/**
 * Questa classe gestisce i dati relativi a un obbligato, in modo facciata:
 * le operazioni vengono eseguite tramite DomainFacadeProxy.
 */

public class BlgDatiObbligato 
{

    private BnDatiObbligato19 bnDatiObbligato = null;

    /** indica se le operazioni svolte sono ONLINE o OFFLINE */
    private int tipoConnessione;

    /**
     * bnDatiObbligato may be null here; the load and restore methods pass it to the facade as it
     * is.
     */
    public BlgDatiObbligato(BnDatiObbligato19 bnDatiObbligato, int tipoConnessione)
    {
        this.bnDatiObbligato = bnDatiObbligato;
        this.tipoConnessione = tipoConnessione;
    }

  /**
   * In questo costruttore NON e' presente il parametro 
   * di tipo <strong>BnDatiObbligato19</strong>, percio'
   * questo costruttore viene usato per eseguire solamente
   * il metodo di <strong>searchDelegato</strong>.
   */
    public BlgDatiObbligato(int tipoConnessione)
    {
        this.tipoConnessione = tipoConnessione;
    }

    private int getConnessione()
    {
        return tipoConnessione;
    }

    /**
     * Ricerca di un delegato.
     * @param radice valore da cercare
     * @return esito della ricerca
     */
    public boolean searchDelegato(String radice)
    {
        // The method name string and the Class array must match the remote method's signature
        // exactly; the connection type is boxed as Integer because the argument list is an Object
        // array. The result is unboxed without a null check, so a null reply throws
        // NullPointerException.
        return ((Boolean)DomainFacadeProxy.executeMethod("BlgDatiObbligato.searchDelegato()", "searchDelegato",
        new Class[] {String.class, Integer.class}, new Object[] {radice, new Integer(getConnessione())})).booleanValue();
    }


    /**
     * Ottiene i dati di Obbligato e del suo Delegato.
     *
     * @return struttura dati di tipo <strong>BnDatiObbligato19</strong>.
     */
    public BnDatiObbligato19 loadDatiObbl()
    {
        // The returned bean is a separate result from the call; the bnDatiObbligato field is not
        // replaced by it.
        return (BnDatiObbligato19)DomainFacadeProxy.executeMethod
               ("BlgDatiObbligato.loadDatiObbl()", "loadDatiObbl", new Class[] {BnDatiObbligato19.class, Integer.class},
               new Object[] {bnDatiObbligato, new Integer(getConnessione())});
    }


    /**
     * Variante di <strong>loadDatiObbl</strong> per il recupero
     * delle informazioni relative ad Obbligato e Delegato.
     */
    public BnDatiObbligato19 loadDatiObbl23()
    {
        return (BnDatiObbligato19)DomainFacadeProxy.executeMethod
               ("BlgDatiObbligato.loadDatiObbl23()", "loadDatiObbl23", new Class[] {BnDatiObbligato19.class, Integer.class},
               new Object[] {bnDatiObbligato, new Integer(getConnessione())});
    }



    /**
     * Ripristina i dati dell'obbligato, a partire dalla partita IVA
     * del vecchio obbligato.
     * @return esito dell'operazione
     */
    public boolean restoreDatiObbligato(BnDatiObbligato19 bdo19, String vecchioPIvaObbligato)
    {
        // The argument order is bean, connection type, then old VAT number, and must stay in line
        // with the Class array. The remote name "restoreDatiObbl" differs from this method's name.
        return ((Boolean)DomainFacadeProxy.executeMethod("BlgDatiObbligato.restoreDatiObbligato()", "restoreDatiObbl",
        new Class[] {BnDatiObbligato19.class, Integer.class, String.class}, 
        new Object[] {bdo19, new Integer(getConnessione()), vecchioPIvaObbligato})).booleanValue();
    }

}
