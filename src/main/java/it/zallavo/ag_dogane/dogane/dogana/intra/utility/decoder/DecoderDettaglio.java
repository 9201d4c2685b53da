package it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ParserBufferedReader;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;

import java.io.IOException;
import java.util.Vector;

/**
 * Shared base for the detail-record decoders. Subclasses fill in dettaglio inside parse(), and
 * field errors are added to err without stopping the parse.
 */
abstract class DecoderDettaglio implements Decoder {
  protected ParserBufferedReader parser;
  /**
   * struttura interna di appoggio per il parsing dell'elenco di un
   * dettaglio.
   * Usa l'oggetto prodotto dalla sezione come prototipo. N.B.
   */
  protected IDettaglio dettaglio;
  /**
   * errori riscontrati durante la lettura del dettaglio
   */
  protected Vector err;
  /**
   * rappresenta la sezione del dettaglio
   */
  protected Sezione sez;
  /**
   * parsing andato a buon fine?
   */
  private boolean decodificaOk;
  /**
   * questa variabile viene settata durante la decodifica (se serve), l'utilizzo tipico
   * e' quello di impostare un messaggio se il metodo parse() incontra una condizione
   * di errore, questo messaggio in genere va ad alimentare l'oggetto err,
   * che rappresenta la lista degli errori riscontrati durante la decodifica
   * il metodo decode si preoccupa di passare la stringa alla lista degli errori, se l'operazione
   * va a buon fine, cioe' errMsg != null dopo il metodo parse()
   */
  private String errMsg;

  public DecoderDettaglio(Sezione sezione, ParserBufferedReader parser) {
    super();
    sez = sezione;
    //costruisco un dettaglio in base al tipo
    this.dettaglio = sez.creaDettaglio();
    this.parser = parser;

    //inizializzo la lista collezionatrice di eventuali errori
    this.err = new Vector();

  }

  /**
   * resituisce il prossimo dato, per il dettaglio corrente
   * rank = sequenza
   * tipo = A/C...
   * ecc.
   * @return
   */
  public Object get() {
    //ritorno l'oggetto e ne creo uno nuovo...
    IDettaglio det = this.dettaglio;
    // A new prototype is created here so the returned object is never reused for the next record.
    this.dettaglio = this.sez.creaDettaglio();
    return det;
  }

  public void resetErr(){
    //costruisco un nuovo vettore,
    //in questo modo mantengo i riferimenti, se qualcuno li ha...
    err = new Vector();
  }

  public Vector getErr() {return this.err; }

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
  public boolean decode(boolean controlloOmografi) throws IOException {
    // decodificaOk is never set to false in this class, so decode always returns true; errors
    // appear only through err.
    this.decodificaOk = true;
    long impDom = 0;
    long impFront = 0;
    try {
      this.parse();
    }
    catch (IndexOutOfBoundsException ex7) {
      errMsg = "Errore di stuttura: lunghezza del record non conforme alla normativa.";
    }
// controlli di aggregazione fatti direttamente sui dettagli
    ( (Dettaglio) dettaglio).completoControlloScambi(controlloOmografi);
    //aggiungo il messaggio di errore al buffer --> all'utente
    if (errMsg != null)
      err.add(errMsg);
    // Cleared so that a message is not carried over into the next record.
    errMsg = null;
    return this.decodificaOk;
   }

  protected abstract void parse() throws IOException,IndexOutOfBoundsException;

  /** Metodo di utilita' */
  protected void checkLen(int len) {
    //controllo lunghezza linea
    if (parser.lineLength() != len) {
      String errmsg =
          "Errore di struttura: lunghezza del record non conforme alla normativa.";
      // Only the last length message is kept, and decode adds it to err.
      errMsg = errmsg;
    }
  }

  /**
   * Leading spaces are removed before padding to 8; fillZeri is assumed to pad on the left, so "
   * 1234" becomes "00001234".
   */
  protected String tryReadingNomenclatura(int pos, int len) throws IOException {
    String nomenClatura = tryReadingIntField(pos, len, "Nomenclatura Combinata");
    if (nomenClatura.trim().equals("")) {
      //lo lascio cosi'
    }
    else {
      while (nomenClatura.startsWith(" ")) {
        nomenClatura = nomenClatura.substring(1);
      }
    }
    nomenClatura = StringUtility.fillZeri(8, nomenClatura);
    return nomenClatura;
  }

  /**
   * Same as tryReadingNomenclatura but for a long field padded to LEN.
   */
  protected String tryReadingCodiceNumerico(int campo, int LEN, String
                                            nomecodiceNumerico) throws
      IOException {
    String x = tryReadingLongField(campo, LEN, nomecodiceNumerico);
    if (x.trim().equals("")) {
      //lo lascio cosi'
    }
    else {
      //elimino gli spazi iniziali
      while (x.startsWith(" ")) {
        x = x.substring(1);
      }
    }
    x = StringUtility.fillZeri(LEN, x);
    return x;
  }

  protected String tryReadingAlfaNumericField(int pos, int len,
                                              String msgCampoNome) throws
      IOException {
    String ritorno = parser.read(pos, len);
    int anomalia = ritorno.indexOf("\t");
    if (anomalia != -1) {
      err.add("Il campo " + msgCampoNome + " contiene caratteri di tipo TAB.");
    }
    return ritorno;
  }

  protected String tryReadingPartitaIva(int pos, int len) throws IOException {
    String temp = tryReadingAlfaNumericField(pos, len, "Partita Iva");
    // A non-blank value that starts with a space means the two-character country prefix is wrong;
    // those first 2 characters are quoted in the message.
    if (temp.trim().length() != 0 && temp.startsWith(" ")) {
      err.add("Stato errato:" + "    - dato fornito " + temp.substring(0, 2));
    }
    return temp;
  }

  /**
   * Returns the number without leading zeros; on non-digit input returns the raw text and adds an
   * error. Negative values are returned but also reported.
   */
  protected String tryReadingLongField(int pos, int len, String msgCampoNome) throws
      IOException {
    String ritorno;
    try {
      long temp = parser.readLong(pos, len);
      //non ammetto segni
      if (temp < 0) {
        err.add("Il campo " + msgCampoNome + " deve essere senza segno.");
      }
      ritorno = Long.toString(temp);
    }
    catch (NumberFormatException exx) {
      err.add("Il campo " + msgCampoNome + " contiene caratteri alfabetici.");
      ritorno = parser.read(pos, len);
    }
    return ritorno;
  }

  protected String tryReadingIntField(int pos, int len, String msgCampoNome) throws
      IOException {
    String ritorno;
    try {
      int temp = parser.readInt(pos, len);
      //non ammetto segni
      if (temp < 0) {
        err.add("Il campo " + msgCampoNome + " deve essere senza segno.");
      }
      ritorno = Integer.toString(temp);
    }
    catch (NumberFormatException exx) {
      err.add("Il campo " + msgCampoNome + " contiene caratteri alfabetici.");
      ritorno = parser.read(pos, len);
    }
    return ritorno;
  }
}
