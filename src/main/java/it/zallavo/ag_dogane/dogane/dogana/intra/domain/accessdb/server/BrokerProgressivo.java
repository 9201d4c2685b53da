package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * 
 * 	Interfaccia verso la banca dati client/server per una query avanzata sulla tabella del progressivo
 */
public class BrokerProgressivo extends DB
{
	private Vector resultVector;
    /**
     * Costruttore del broker.
     */
    public BrokerProgressivo() 
	{
        super();
    }
    
        
       
    

    /**
     * 
     * 	Se non esistono progressivi relativi alla data odierna, cancella tutti i progressivi
     *
     */
    public void clear()
	{
		// The whole table is emptied only when no row carries today's date. This makes the
		// progressivi restart daily, on the first call of the day.
		ResultSet result = null;
		Date now=new Date();
		// Only the day counts in the comparison: the java.sql.Date is built from the current
		// instant and bound as a DATE.
		java.sql.Date date=new java.sql.Date(now.getTime());
	    try
	    {
	        setPreparedStatement("select * from progressivoinvio where data=?", Costanti.CONNESSIONE_DATABASE_DATI);
		   	prepStmt.setDate(1,date);
		    result = execute();
	        if (result != null)
	        {
				if(!(result.next()))
				{
					setPreparedStatement("delete from progressivoinvio", Costanti.CONNESSIONE_DATABASE_DATI);
				    execute();
				}	           
	        }
	    }
	    catch (SQLException e)
	    { 
	    	rollbackWork(e);
		}
		result = null;
	}
    
    
    /**
     * 	Eseguo l'insert di un progressivo nella banca dati
     *  
     *  @param codiceutente
     *  @param valore
     * 
     */
    public boolean insert(String codiceutente,String valore)
	{
		Date now=new Date();
		java.sql.Date date=new java.sql.Date(now.getTime());
	    try
	    {
	        // The positional insert depends on the table's column order being data, codiceutente,
	        // valore.
	        setPreparedStatement("insert into progressivoinvio values(?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);		    	
		   	prepStmt.setDate(1,date);
		    prepStmt.setString(2,codiceutente);
		    prepStmt.setString(3,valore);	
			execute();
            commitWork();
	    }	    
	    catch (SQLException e)
	    { 
	    	rollbackWork(e);
		}
		return !isError();
	}
	
	
	
	/**
 	 * 
 	 * 	Verifico se esiste il cogice nella banca dati
 	 *  
 	 *  @param codiceutente
 	 *  @param valore
 	 *  @return boolean
 	 * 
 	 */
	public boolean isPresent(String codiceutente,String valore)
	{
		ResultSet result = null;
		boolean go=false;
		Date now=new Date();
		java.sql.Date date=new java.sql.Date(now.getTime());
	    try
	    {
	        setPreparedStatement("select * from progressivoinvio where data=? and codiceutente=? and valore=?", Costanti.CONNESSIONE_DATABASE_DATI);
		    	
		   	prepStmt.setDate(1,date);
		    prepStmt.setString(2,codiceutente);
		    prepStmt.setString(3,valore);
		    
	        result = execute();
	        // result is checked for null here, as in the other methods; a null from
	        // execute reads as "not present".
	        if(result != null && result.next()) go=true;
	        else go=false;
            commitWork();
	    }	    
	    catch (SQLException e) { rollbackWork(e); }
		
	    // A failure in the query reads as "not present".
	    if ( isError() ) go=false;
		result = null;
		return go;
	}
	
	
	/**
	 * Searches the values for today already loaded by generaNextProgressivo; it relies on
	 * resultVector having been filled first.
	 */
	private boolean isPresent(String valore)
	{
		 String prog="";
		boolean go = false;
    	for(Iterator iter = resultVector.iterator();iter.hasNext();)
    	{
    		prog=(String)iter.next();
    		if(prog.equals(valore))
    		{
    			go=true;	
    			break;
    		}	
    	}
		return go;
	}
    
    
    /**
     * 
     * 	Genera il prossimo progressivo della data odierna per l'utente
     * 
     *  @param codiceutente
     *  @return String (progressivo nuovo di zecca)
     *
     */
    public String generaNextProgressivo(String codiceutente)
	{ 
		String lastValore="";
		Date now=new Date();
		resultVector=new Vector();
		
		java.sql.Date date=new java.sql.Date(now.getTime());
		ResultSet result = null;
		
		try
	    {
	        // Sorting by valore as a string makes the last element the highest value only when the
	        // string ordering matches the nextChar sequence.
	        setPreparedStatement("select valore from progressivoinvio where data=? and codiceutente=? order by valore", Costanti.CONNESSIONE_DATABASE_DATI);
		   	prepStmt.setDate(1, date);
		   	prepStmt.setString(2, codiceutente);
		    result = execute();
	        if (result != null)
	        {
	            while (result.next())
	            {
	            	resultVector.add(result.getString("valore"));
	            }   
	        }
	     	
	        
			if(resultVector.size()>0){
				lastValore=(String)resultVector.lastElement();
				lastValore=nextProgressivo(lastValore);	          		        	
	        }
			else lastValore="";
	         
	       	// Keeps advancing past any candidate already used today by this user.
	       	while(isPresent(lastValore)){
	      		lastValore=nextProgressivo(lastValore);
	       	}
	        commitWork();
	    }	    
	    catch (SQLException e) { rollbackWork(e); }
	    // null means generation failed, while "" means there was no previous value.
	    if ( isError() )
            lastValore=null;
	    result = null;
		return lastValore;		    
	}
	
	
	/**
	 * The digits cycle 0-9, then A-Z, then a-z, then back to 0. For example, '9'→'A', 'Z'→'a',
	 * 'z'→'0'.
	 */
	private static char nextChar(char inchar)
	{
		switch(inchar)
		{
			case '9': inchar='A';
				break;
			case 'Z': inchar='a';
				break;
			case 'z': inchar='0';
				break;
			default: inchar=++inchar;
		}
		return inchar;
	}
	
	/**
	 * 
	 * 	Genero il nuovo Progressivo partendo dal precedente.
	 * 	In particolare effettuo l'autoincremento di un progressivo costituito da due cifre comprese tra 0...9, A...Z e a...z
	 * 
	 *  @param inValore
	 *  @return String (progrssivo nuovo di zecca)
	 * 
	 */

	public static String nextProgressivo(String inValore)
	{
		// Only null yields the first value "00". The input must have at least two characters, and
		// only the first two are incremented.
		if(inValore==null) return "00";
		
		
		char pos[]=inValore.toCharArray();
		// When the low digit wraps, the high digit carries: "0z" → "10", and "zz" → "00" wraps
		// around.
		if(pos[1]=='z'){
			pos[0]=nextChar(pos[0]);
			pos[1]=nextChar(pos[1]);
		}
		else
		{
			pos[1]=nextChar(pos[1]);
		}
		return new String(pos);
	}
	
	
	
}
