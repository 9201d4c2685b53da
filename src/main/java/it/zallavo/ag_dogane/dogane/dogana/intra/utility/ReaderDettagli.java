package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.IOException;

/**
 * Interfaccia che permette la lettura dei dettagli
 * 
 */
public interface ReaderDettagli {
	
	/**
	 * Ritorna una linea di dettaglio
	 * 
	 * @return riga dettaglio
	 */
  public String getLine();
  
  /**
   * Verifica se c'e' una linea di dettaglio
   * 
   * @return vero se c'e' un'altra linea di dettaglio
   * @throws IOException
   */
	public boolean hasNextLine() throws IOException;
	
}
