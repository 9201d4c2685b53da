/*
 * Loads, checks and updates customs sections by routing every data access through
 * DomainFacadeProxy.executeMethod, which takes a caller label for logging, a facade method name,
 * parameter types and arguments; each result comes back as Object and is cast here. The two
 * getTableModel methods wrap the fetched Vector in a two-column table model. updateSezioniDoganali
 * parses a fixed-width text file into SezioneDoganaleBean records, validating both dates on each
 * line, and sends the whole list to the facade in a single call. Any failure is logged and
 * rethrown to the caller.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.agenziadogane.intraweb.beans.SezioneDoganaleBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class BrokerSezioniDoganali implements java.io.Serializable {
  public TableModelItem getTableModel() {
    return new MyTableModel(getSezioni());
  }

  /**
   * Same as the no-argument version, but only the sections the facade returns for the given period
   * are shown.
   */
  public TableModelItem getTableModel(String dataInizio, String dataFine) {
    return new MyTableModel(getSezioni(dataInizio, dataFine));
  }

  /**
   * The facade's Boolean result is unboxed, so a null result would fail here.
   */
  public boolean isPresent(String Codice) {
    return ((Boolean)DomainFacadeProxy.executeMethod("BrokerSezioniDoganali.isPresent()", "isPresentSezioneDoganale", new Class[]{java.lang.String.class}, new Object[]{Codice})).booleanValue();
  }

  public boolean isPresentInPeriod(String Codice, String dataInizio, String dataFine) {
    return ((Boolean)DomainFacadeProxy.executeMethod("BrokerSezioniDoganali.isPresentForYear()", "isPresentInPeriodSezioneDoganale", new Class[]{java.lang.String.class, java.lang.String.class, java.lang.String.class}, new Object[]{Codice, dataInizio, dataFine})).booleanValue();
  }

  public Vector getSezioni() {
    return (Vector)DomainFacadeProxy.executeMethod("BrokerSezioniDoganali.getSezioni()", "getSezioniDoganali", null, null);
  }

  /**
   * Private: used only by the period-filtered getTableModel.
   */
  private Vector getSezioni(String dataInizio, String dataFine) {
    return (Vector)DomainFacadeProxy.executeMethod("BrokerSezioniDoganali.getSezioniPerAnno()", "getSezioniDoganaliPerPeriodo", new Class[]{java.lang.String.class, java.lang.String.class}, new Object[]{dataInizio, dataFine});
  }

  /**
   * Returns false only if the facade reports it; an empty or malformed file raises a Throwable
   * instead.
   */
  public boolean updateSezioniDoganali(File fileSezioniDoganali) throws java.lang.Throwable {
    boolean ret = false;
    String str = null;
    FileReader frSezioniDoganali = null;
    BufferedReader brSezioniDoganali = null;
    ParserBufferedReader srSezioniDoganali = null;
    int mmDataValiditaIni, mmDataValiditaFin;
    ArrayList sezioni = new ArrayList();

    try {
      frSezioniDoganali = new FileReader(fileSezioniDoganali);
      brSezioniDoganali = new BufferedReader(frSezioniDoganali);
      srSezioniDoganali = new ParserBufferedReader(brSezioniDoganali);

      while (srSezioniDoganali.hasNextLine()) {
        SezioneDoganaleBean record = new SezioneDoganaleBean();

        String val = "";
        // Each line is fixed-width: read takes a position and a width, giving 8 characters from
        // position 7 for the start date and 8 from position 15 for the end date.
        String dataValiditaIni = srSezioniDoganali.read(7, 8);
        String dataValiditaFin = srSezioniDoganali.read(15, 8);
        try {
          // The parsed value is discarded; the call serves only to reject non-digit characters
          // before the month check.
          Integer.parseInt(dataValiditaIni);
        } catch (NumberFormatException nfe) {
          throw new java.lang.Throwable("Il file " + fileSezioniDoganali.getAbsolutePath() + "\n" + "contiene caratteri non numerici per la Data Inizio Validità");
        }
        try {
          Integer.parseInt(dataValiditaFin);
        } catch (NumberFormatException nfe) {
          throw new java.lang.Throwable("Il file " + fileSezioniDoganali.getAbsolutePath() + "\n" + "contiene caratteri non numerici per la Data Fine Validità");
        }
        // The characters at indices 4 and 5 are treated as the month, as in an eight-digit
        // year-month-day value; for 12341399 this gives 13, which the next check rejects.
        mmDataValiditaIni = Integer.parseInt(dataValiditaIni.substring(4, 6));
        mmDataValiditaFin = Integer.parseInt(dataValiditaFin.substring(4, 6));
        if ((mmDataValiditaIni < 1) || (mmDataValiditaIni > 12)) {
          throw new java.lang.Throwable("Il file " + fileSezioniDoganali.getAbsolutePath() + "\n" + "contiene record con data inizio validità non valida (" + dataValiditaIni + ").");
        }
        if ((mmDataValiditaFin < 1) || (mmDataValiditaFin > 12)) {
          throw new java.lang.Throwable("Il file " + fileSezioniDoganali.getAbsolutePath() + "\n" + "contiene record con data fine validità non valida (" + dataValiditaFin + ").");
        }

        // Codice
        str = srSezioniDoganali.read(1, 6);
        // Code is read from the first 6 characters and trimmed of padding.
        val = str.trim();
        record.setCodice(val);

        // Data inizio validità
        str = dataValiditaIni;
        val = str;
        record.setDataInizio(val);

        // Data fine validità
        str = dataValiditaFin;
        val = str;
        record.setDataFine(val);

        // Denominazione
        str = srSezioniDoganali.read(23, srSezioniDoganali.lineLength()-22);
        // Everything from position 23 to the end of the line, lineLength()-22 characters, is taken
        // as the name.
        val = str.trim();
        record.setDenominazione(val);

        sezioni.add(record);
        // Marks that at least one record was read, so the empty-file check below can tell.
        ret = true;
      }

      if (!ret) {
        throw new java.lang.Throwable("Il file " + fileSezioniDoganali.getAbsolutePath() + "\n" + "e' vuoto");
      }

      // The facade's answer replaces ret, so the method returns the update outcome rather than the
      // parse result.
      ret = ((Boolean)DomainFacadeProxy.executeMethod("BrokerSezioniDoganali.updateSezioniDoganali()", "updateSezioniDoganali", new Class[]{ArrayList.class}, new Object[]{sezioni})).booleanValue();
    } catch(StringIndexOutOfBoundsException e) {
        (new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT)).scriviErroreSuLogErr("BrokerSezioniDoganali.updateSezioniDoganali()", e);
        // A line too short for the fixed positions or the substring ends up here; it is logged and
        // rethrown unchanged.
        throw e;
    } catch (java.lang.Throwable fwend)  {
        (new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT)).scriviErroreSuLogErr("BrokerSezioniDoganali.updateSezioniDoganali()", fwend);
        // Covers the validation messages thrown above as well as I/O and facade failures.
        throw fwend;
    } finally {
      // Each reader is closed only if it was created, so a failure while opening the file does not
      // cause a second error here.
      if (frSezioniDoganali != null) {
        frSezioniDoganali.close();
        frSezioniDoganali = null;
      }
      if (brSezioniDoganali != null) {
        brSezioniDoganali.close();
        brSezioniDoganali = null;
      }
      if (srSezioniDoganali != null) {
        srSezioniDoganali.close();
        srSezioniDoganali = null;
      }
    }
    return ret;
  }

  /**
   * Rows are taken directly from the Vector passed in; column 0 is the name and column 1 the code.
   */
  private class MyTableModel extends TableModelItem {
    public MyTableModel (Vector v) {
      dataVector = v;
      columnIdentifiers.add("Nome");
      columnIdentifiers.add("Codice");
    }

    public Object getValueAt(int rowIndex, int colIndex) {
      SezioneDoganale element = (SezioneDoganale)dataVector.elementAt(rowIndex);
      switch(colIndex) {
        case 0: return element.getNome();
        case 1: return element.getCod();
      }
      // Any column index other than 0 or 1 yields an empty string.
      return "";
    }
  }
}
