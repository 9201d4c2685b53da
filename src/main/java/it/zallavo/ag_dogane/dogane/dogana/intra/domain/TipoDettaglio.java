/*
 * Describes a kind of detail by its periodicity, operation type and section. From these it
 * resolves an interface class in the sibling dettagli package that names the detail's properties.
 * The class is found by letting a Visitor visit the three parts and loading the name it returns.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

public class TipoDettaglio implements Serializable
{
	private Class interfaccia;
	private String nomeInterfaccia;
	private Periodicita periodicita;
	private TipoOperazione tipoOperazione;
	private Sezione sezione;
	
	public TipoDettaglio(Periodicita p, TipoOperazione t, Sezione s)
	{
		periodicita = p;
		sezione = s;
		tipoOperazione = t;
		// Runs after all three fields are set, because the visitor reads them.
		interfaccia = selezioneInterfaccia();
	}
	
	private TipoDettaglio()
	{
		
	}
	
	public TipoDettaglio getTipoDuplicato()
	{
		TipoDettaglio duplicato = new TipoDettaglio();
		// The copy shares the same periodicity, operation type and section objects and resolves
		// its interface again.
		duplicato.periodicita = periodicita;
		duplicato.sezione = sezione;
		duplicato.tipoOperazione = tipoOperazione;
		duplicato.interfaccia = duplicato.selezioneInterfaccia();
		return duplicato;  
	}
	
	public Class getInterfaccia()
	{
		return interfaccia;
	}
	
	private Class selezioneInterfaccia()
	{
		Class ga = null;
		
		Visitor oggetto = new Visitor();
		nomeInterfaccia = oggetto.visita(new Visitable[] { periodicita, tipoOperazione, sezione }).getInterfaccia();
		
		try
		{
			final String pack = getClass().getPackage().getName();
			// A returned name X resolves to this package plus .dettagli.X; if no such class
			// exists, the result stays null.
			ga = Class.forName(pack + ".dettagli." + nomeInterfaccia);
		}
		catch (ClassNotFoundException e)
		{
		}
		
		return ga;
	}
	
	public String getNomeInterfaccia()
	{
		return nomeInterfaccia;
	}
	
	public void cambiaPeriodicita(Periodicita p)
    { 
        periodicita = p; 
        interfaccia = selezioneInterfaccia();
    }
	
	public String[] getProprieta()
	{
		String[] p = null;
		
		try
		{
			// Reads the field nomiProprieta of the resolved class. Any exception, including one
			// from a null interfaccia, returns null.
			p = (String[])interfaccia.getField("nomiProprieta").get(new String [0]);
		}
		catch (Exception E)
		{
		}
		
		return p;
	}
	
	public Sezione getSezione()
    {
        return sezione;
    }
	
	public TipoOperazione getTipoOperazione()
    {
        return tipoOperazione;
    }

    public Periodicita getPeriodicita()
    {
        return periodicita;
    }
}
