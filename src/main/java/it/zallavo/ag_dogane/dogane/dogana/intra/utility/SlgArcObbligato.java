/*
 * Forwards archive operations for an obligated party to DomainFacadeProxy.executeMethod, passing a
 * label, the target method name, the parameter types and the arguments. Every call adds the
 * connection type, boxed as an Integer, as its last argument. The load and delete calls also pass
 * the stored SnArcObbligato, which stays null when the one-argument constructor is used. The
 * results come back as Object and are cast or converted here.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;

import java.util.Vector;

public class SlgArcObbligato 
{
    private SnArcObbligato snArcObbligato = null;
    private int tipoConnessione = 0;

    public SlgArcObbligato(SnArcObbligato snArc, int connessione) 
    {
		this.snArcObbligato = snArc;
	this.tipoConnessione = connessione;
    }
    
	public SlgArcObbligato(int connessione) 
	{
        this.tipoConnessione = connessione;
	}
    
    /*********************************************************************************************************
        tipo di connessione
    *********************************************************************************************************/
    private int getConnessione()
    {
        return this.tipoConnessione;
    }
    
    /*********************************************************************************************************
	loadArcObbl 
    *********************************************************************************************************/
    public SnArcObbligato loadArcObbl(String pivaArc)
    {
		// The three listed types line up in order with the three arguments. The result is cast to
		// SnArcObbligato, so any other returned type raises ClassCastException.
		Object out = DomainFacadeProxy.executeMethod("SlgDatiObbligato.loadArcObbl()",
														"loadArcObbl",
														new Class[] {String.class,
																	 SnArcObbligato.class,
																	 Integer.class},
														new Object[] {pivaArc,
																	  this.snArcObbligato,
																	  new Integer(this.getConnessione())});
	return (SnArcObbligato)out;	
    }

	/*********************************************************************************************************
	delArcObbl
	*********************************************************************************************************/
	public Boolean delArcObbl(String pIvaArc)
	{
		System.out.println("delArcObbl "+pIvaArc);
		// Same argument layout as loadArcObbl; the result is cast to Boolean and may be null if
		// the call returns null.
		Object out = DomainFacadeProxy.executeMethod("SlgDatiObbligato.delArcObbl()",
														"delArcObbl",
														new Class[] {String.class,
																	 SnArcObbligato.class,
																	 Integer.class},
														new Object[] {pIvaArc,
																	  this.snArcObbligato,
																	  new Integer(this.getConnessione())});
		return (Boolean)out;
	}

  /*********************************************************************************************************
	ripristinaArcObbligato
  *********************************************************************************************************/ 
  public boolean ripristinaArcObbligato(Vector tabObbligato, Vector arrayLivelliDettaglio, Vector arrayProprietaDettaglio)
  {
	// Here the three Vectors come first and the connection type comes last, four entries in each
	// array.
	Object out = DomainFacadeProxy.executeMethod("ThreadStoricizza.ripristina()",
														"ripristinaElencoObbl",
														new Class[] {Vector.class,
																	 Vector.class,
																	 Vector.class,
																	 Integer.class},
														new Object[] {tabObbligato,
																	  arrayLivelliDettaglio,
																	  arrayProprietaDettaglio,
																	  new Integer(this.getConnessione())});
  	// Returns true only when the returned object's string form is exactly "true", so either a
  	// Boolean TRUE or the string "true" counts as success.
  	return out.toString().equals("true");
  }
}
