package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

/**
 * Interfaccia dei visitable elements. Il visitor accederà agli elementi della struttura dei dati tramite metodo accept()
 */
public interface Visitable {
    
    /**
     * Metodo del desing pattern visitor.
     * 
     * @param visitor
     *            Oggetto
     */
	public abstract void accept( Visitor visitor );
	
	
}
