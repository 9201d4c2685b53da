/*
 * Decodes the header record of an import file into a Frontespizio, checking each field as it reads
 * it. decode reads positional fields from the shared ParserBufferedReader and collects readable
 * messages in err. It builds the object only when the operation type and periodicity are valid,
 * and get returns the last object built. A false result means a length mismatch or a non-numeric
 * field. A true result can still come with messages in err, which the caller must read through
 * getErr and clear with resetErr.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.FactoryControlloPIVA;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Acquisto;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Cessione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Trimestrale;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ParserBufferedReader;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Vector;

class DecoderFrontespizio implements Decoder{

  private ParserBufferedReader parser;
  /**
   * struttura interna di appoggio per il parsing dell'elenco.
   */
  private Frontespizio frontespizio;
  /**
   * errori riscontrati durante la lettura di un elenco
   */
  private Vector err;

  public DecoderFrontespizio( ParserBufferedReader parser) {
    super();
    this.parser = parser;
    //inizializzo la lista collezionatrice di eventuali errori
    this.err = new Vector();
  }

  /**
   * resituisce l'oggetto frontespizio (da castare)
   * @return
   */
  public Object get() {
    return this.frontespizio;
  }

  public Vector getErr() {return this.err; }

  public void resetErr(){
    err = new Vector();
  }

  /**
   * questo metodo legge il record corrente del frontespizio e lo decodifica,
   * raccogliendo gli eventuali errori
   *
   * controlloOmografi
   * ininfluente nel decodificare il frontespizio
   *
   * @return
   * @throws IOException
   */
  public boolean decode(boolean controlloOmografi) throws IOException {
    try{
      // The five-character tag selects the layout: "EUROA" records are 94 long and lack the tax
      // block read from position 95 on.
      String tipoFormatoFrontespizio = parser.read(1,5);
      String partitaIva = null;

      int anno = 0;
      AnagraficaObbligato obbligato = new AnagraficaObbligato();
      TipoOperazione tipoOperazione = null;
      Periodicita tipoPeriodicita = null;
      String partitaIvaDelegato = null;

      partitaIva = parser.read(35,11);
      partitaIvaDelegato = parser.read(48,11);
      //controllo la correttezza formale della partitaIva, supponendo che sia italiana
      FactoryControlloPIVA factoryPIVA = new FactoryControlloPIVA(false);
      boolean ok = factoryPIVA.checkItalia(partitaIva);
      if ( !ok )
        err.add("P.IVA dell'Obbligato errata (" + partitaIva + ").");

      // An all-zero delegate VAT number means there is no delegate; it is stored blank and not
      // checked.
      if (partitaIvaDelegato.equals("00000000000")){
        partitaIvaDelegato = "";
      }
      else{
        ok = factoryPIVA.checkItalia(partitaIvaDelegato);
        if ( !ok )
          err.add("P.IVA del Delegato errata (" + partitaIvaDelegato + ").");
      }

      obbligato.setPIva(partitaIva);
      String tipoOp = parser.read(29,1).toUpperCase();
      // Two-digit year, read early only to pick the record length, since Cessione records from
      // 2022 carry an extra five-digit field.
      int annoTemp = parser.readInt(30,2);
      //lunghezza attesa del frontespizio
      int lenExpected = 130;

      if(tipoOp.equals("A")){
        tipoOperazione = new Acquisto();
      }
      else if(tipoOp.equals("C")){
        tipoOperazione = new Cessione();
      }
      else{
        // An unknown type sets the expected length to 0, so a non-EUROA record fails the length
        // check below.
        lenExpected = 0;
        err.add("Tipo operazione deve essere A o C.");
      }
      if(annoTemp>=22 && tipoOp.equals("C"))// nel cessione la lunghezza cambia
        lenExpected = 135;
      // && binds tighter than ||, so EUROA records are checked against 94 and all others against
      // lenExpected; e.g. a "C" record with year 23 must be 135 long.
      if("EUROA".equals(tipoFormatoFrontespizio) && parser.lineLength()!=94 ||
          !"EUROA".equals(tipoFormatoFrontespizio) && parser.lineLength()!=lenExpected){
          err.add("Errore di struttura: il record del frontespizio ha lunghezza errata.");
        return false;
      }
      if(tipoOperazione != null){

        String tipoPer = parser.read(32,1).toUpperCase();
        if(tipoPer.equals("T")){
          int periodo = parser.readInt(33,2);
          // Range errors are only recorded; the Trimestrale is still created with the out-of-range
          // period.
          if(periodo > 4 || periodo < 1){
            err.add("Valori ammessi per la periodicit\u00e0 trimestrale sono 1..4.");
          }
          tipoPeriodicita = new Trimestrale(periodo);
          String ee = parser.read(46,1);
          if(!"8".equals(ee) && !"9".equals(ee) && !"0".equals(ee))
            err.add("Valori ammessi per il contenuto elenco sono 0, 8 o 9.");
        }
        else if(tipoPer.equals("M")){
          int periodo = parser.readInt(33,2);
          if(periodo > 12 || periodo < 1){
            err.add("Valori ammessi per la periodicit\u00e0 mensile sono 1..12.");
          }
          tipoPeriodicita = new Mensile(periodo);
          String ee = parser.read(46,1);
          if(!"0".equals(ee))
            err.add("Valore ammesso per il contenuto elenco \u00e8 0.");
        }
        else{
          err.add("La periodicit\u00e0 deve essere T o M.");
        }
        String ee = parser.read(47,1);
        if(!"0".equals(ee) && !"9".equals(ee) && !"7".equals(ee) && !"8".equals(ee))
          err.add("Valori ammessi per il flag primo modello e variazione P.IVA sono 0, 7, 8 o 9.");
        if(tipoPeriodicita != null){
          anno = parser.readInt(30,2);
          // Years above 92 go to the 1900s, so 95 becomes 1995 and then fails the 2010 check,
          // while 23 becomes 2023.
          if(anno > 92)
            anno += 1900;
          else
            anno += 2000;
          if(anno < 2010)
            err.add("Anno deve essere maggiore di 2009.");
          long segnoImpostaDov = 0;
          BigDecimal impostaDovuta7 = new BigDecimal(0);
          long segnoImpostaDedDet = 0;
          BigDecimal impostaDedDet7 = new BigDecimal(0);
          //se e' in EUROA skippo, non c'e' questa parte del frontespizio
          if("EUROA".equals(tipoFormatoFrontespizio)){
          }
          else{
            segnoImpostaDov = parser.readLong(95,5);
            impostaDovuta7 = BigDecimal.valueOf(parser.readLong(100, 13));
            segnoImpostaDedDet = parser.readLong(113,5);
            impostaDedDet7 = BigDecimal.valueOf(parser.readLong(118, 13));
          }
          long segnoImpostaDovEntroTermine = 0;
          // This field exists only in non-EUROA Cessione records from 2022, at 131..135, after the
          // 130 characters of the older layout.
          if(!"EUROA".equals(tipoFormatoFrontespizio) && tipoOperazione.isCessione() && anno >= 2022)
            segnoImpostaDovEntroTermine = parser.readLong(131,5);
          // The flag argument is 0 only when err is empty. err holds every message since the last
          // resetErr, including those from earlier decode calls.
          frontespizio = new Frontespizio(obbligato, partitaIvaDelegato, parser.readInt(17,6),
              anno, tipoOperazione, tipoPeriodicita,
              parser.readLong(59,5), BigDecimal.valueOf(parser.readLong(64, 13)),
              parser.readLong(77,5), BigDecimal.valueOf(decodificaAmmontareSegno(parser.read(82, 13))),
              segnoImpostaDov, impostaDovuta7 ,
              segnoImpostaDedDet, impostaDedDet7,
              segnoImpostaDovEntroTermine,
              parser.read(47,1),
              parser.read(46,1),err.size() == 0 ? 0 : 1,
                  -1,
                  0
              );
        }
      }
    }
    catch(NumberFormatException ee){
      // Thrown by readInt or readLong on a non-numeric field; the frontespizio is left as it was.
      System.out.println("NumberFormatException in DecoderFrontespizio");
      err.add("Il frontespizio contiene caratteri alfabetici in campi che dovrebbero essere numerici");
    //segnalo l'errore al chiamante
    return false;
    }
    System.out.println("frontespizio!=null ??? "+ (frontespizio!=null));
    return true;
  }

  /**
   * A last character above '9' carries the sign: EncoderFrontespizio.codificaSegnoAmmontare adds 64
   * to the last digit of a negative amount, so 'p'..'y' minus 64 give '0'..'9'; any other letter
   * gives a character Long.parseLong rejects.
   */
  private long decodificaAmmontareSegno(String val) {
    if(val.charAt(val.length()-1) > '9'){
      // Example: "000000000012r" ends in 'r', and 'r' minus 64 is '2', so the result is -122.
      return -Long.parseLong(val.substring(0, val.length()-1) + (char) (val.charAt(val.length()-1) - 64));
    }
    return Long.parseLong(val);
  }

}
