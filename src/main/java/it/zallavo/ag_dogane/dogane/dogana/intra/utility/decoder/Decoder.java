package it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads one record at a time: decode parses the current record, get returns the object built from
 * it, and getErr holds the messages collected so far.
 */
public interface Decoder {
  /**
   * restituisce il prossimo dato, per il dettaglio corrente
   * rank = sequenza
   * tipo = A/C...
   * ecc.
   * @return
   */
  public Object get();
  public Vector getErr();
  public void resetErr();
  /**
   * questo metodo legge il record corrente per il dettaglio, lo parsa e lo mette in un Buffer
   * interno al decoder, modifica anche l'ok in base al fatto che la lettura e' corretta o
   * nello stream ci sono errori
   *
   * indica anche se i dettagli devono avere un riferimento al dettaglio omografo della controparte
   * @param controlloOmografi
   *
   * @return
   * @throws IOException
   */
  public boolean decode(boolean controlloOmografi) throws IOException;
}
