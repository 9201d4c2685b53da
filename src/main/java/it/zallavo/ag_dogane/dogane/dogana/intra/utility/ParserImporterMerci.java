/*
 * Reads goods records (AnagraficaMerce) from one of two sources, chosen by the constructor used:
 * lines of comma-separated text from a ReaderDettagli, or the first sheet of an Excel workbook. A
 * text line is padded by format and split by acquisisciMerce, while an Excel row is read cell by
 * cell by acquisisciMerceExcel. Both hand each field to analisiToken, which fills the record or
 * shows a message and rejects the row. Rejected or empty rows are dropped and the import
 * continues, but any exception makes getMerci return null.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import jxl.Sheet;
import jxl.Workbook;

public class ParserImporterMerci {


  /**
   * Only one of parser and fileExcel is set, according to the constructor used; if neither is set,
   * getMerci returns an empty Vector.
   */
  private ReaderDettagli parser = null;
  private File fileExcel = null;

  private final char DELIMITATORE = ',';
  
  /**
   * Only its length is used, as the number of fields each row must supply (code, description,
   * combined nomenclature).
   */
  private String [] proprieta = 
      new String [3];

  public ParserImporterMerci(ReaderDettagli parser) {
    this.parser = parser;
  }

  public ParserImporterMerci(File fileExcel) {
    this.fileExcel = fileExcel;
  }

  public Vector getMerci() {
    long tempo0 = System.currentTimeMillis();
    Vector lista = new Vector();
    AnagraficaMerce merce = null;
    String riga = null;

    try {
      if (parser != null) {
        while (parser.hasNextLine()) {
          riga = format(parser.getLine());
          merce = acquisisciMerce(riga);
          // A null means the line was blank or invalid, and any message has already been shown, so
          // the line is skipped rather than aborting the import.
          if (merce == null) {
            continue;
          }
          lista.add(merce);
        }
      } else if (fileExcel != null) {
        Workbook workbook = Workbook.getWorkbook(fileExcel);
        Sheet sheet = workbook.getSheet(0);
        for (int i = 0; i < sheet.getRows(); i++) {
          // The first three cells are validated one by one, so a delimiter inside a cell is kept
          // as text. Rows with all three cells empty are skipped.
          merce = acquisisciMerceExcel(sheet, i);
          if (merce == null) {
            continue;
          }
          lista.add(merce);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      MsgView.error("Formato del file di import errato.");
      return null;
    }

    // The elapsed milliseconds are only printed to standard output.
    long tempo = System.currentTimeMillis() - tempo0;

    System.out.println("Tempo impiegato per l'import : " + tempo);

    return lista;
  }

  // Inserisce uno spazio tra delimitatori consecutivi e agli estremi della riga,
  // cosi' che il tokenizer non salti i campi vuoti
  private String format(String buffer) {
    Character car = new Character(DELIMITATORE);
    if (buffer.startsWith(car.toString())) {
      buffer = " " + buffer;
    }
    String stringaValidita = car.toString() + car.toString();
    // Each pass turns the first pair of adjacent delimiters into delimiter, space, delimiter and
    // searches again from the start, so ",a,,b," becomes " ,a, ,b, " once both ends are padded.
    for (int i = buffer.indexOf(stringaValidita); i != -1; i = buffer
        .indexOf(stringaValidita)) {
      buffer = buffer.substring(0, i + 1) + " "
          + buffer.substring(i + stringaValidita.length() - 1);
    }
    if (buffer.endsWith(car.toString())) {
      buffer = buffer + " ";
    }
    return buffer;
  }


  /**
   * Returns null for blank lines and for lines holding only empty fields (" , , " after format).
   * Because of that, a text file with empty trailing lines imports without errors.
   */
  private AnagraficaMerce acquisisciMerce(String riga) throws Exception {
    if (riga == null || riga.trim().equals("") || riga.trim().equals(" , , ".trim())) {
      return null;
    }

    AnagraficaMerce merce = new AnagraficaMerce();

    // StringTokenizer skips empty tokens, which is why format must run first; tokens after the
    // third are never read, so extra columns are ignored.
    StringTokenizer st = new StringTokenizer(riga,String.valueOf(DELIMITATORE));
    String elemento = "";
    int i = 0;
    boolean errore = false;
    // The loop stops at the first field analisiToken rejects, leaving i at that field's index.
    while (st.hasMoreTokens() && i < proprieta.length && !errore) {
      elemento = st.nextToken().trim();
      errore = analisiToken(elemento,i,merce);
      if (!errore) {
        i++;
      }
    }
    
    if (errore) {
      return null;
    }
    // i counts the accepted fields, so "ABC,desc" stops at 2 and is rejected here.
    if (i != proprieta.length) {
      MsgView.error("Formato del file di import errato.\n" + 
      		"Sono richieste " + proprieta.length + " proprieta.");
      return null;
    }

    return merce;
  }
  
  private AnagraficaMerce acquisisciMerceExcel(Sheet sheet, int riga) {
    // Columns 0 to 2 of the given row are read and trimmed; unione is used only to detect a row
    // whose three cells are all empty.
    String[] celle = new String[proprieta.length];
    String unione = "";
    for (int j = 0; j < celle.length; j++) {
      celle[j] = sheet.getCell(j, riga).getContents().trim();
      unione = unione + celle[j];
    }
    if (unione.equals("")) {
      return null;
    }
    AnagraficaMerce merce = new AnagraficaMerce();
    for (int j = 0; j < celle.length; j++) {
      // The first rejected cell drops the whole row, after analisiToken has shown its message.
      if (analisiToken(celle[j], j, merce)) {
        return null;
      }
    }
    return merce;
  }

  /**
   * Validates the field at position i and stores it in merce, returning true after an error
   * message when it is invalid: 0 is the warehouse code (required, up to 25 characters, no spaces,
   * stored uppercase), 1 the description (may be empty, up to 255 characters, stored uppercase), 2
   * the combined nomenclature (empty or an integer).
   */
  private boolean analisiToken(String elemento, int i, AnagraficaMerce merce) {
    if (i == 0) {
      if (elemento.equals("")) {
        MsgView.error("Formato del file di import errato.\n" +
                      "Codice Magazzino obbligatorio.");
        return true;
      }
      if (elemento.length() > 25) {
        MsgView.error("Formato del file di import errato.\n" + 
                      "Per il Codice Magazzino sono richiesti max caratteri 25.");
        return true;
      }
      if (elemento.indexOf(" ") != -1) {
        MsgView.error("Formato del file di import errato.\n Il Codice Magazzino " +
                      "non puo' contenere spazi.");
        return true;
      }
      merce.setCodice(elemento.toUpperCase());
    } else if (i == 1) {
      if (elemento.length() > 255) {
        MsgView.error("Formato del file di import errato.\n" + 
                      "Per denominazione merce sono richiesti max caratteri 255.");
        return true;
      }
      merce.setDescrizione(elemento.toUpperCase());
    } else if (i == 2) {
      String accum =  "";
      try{
        accum = elemento.trim();
        if ( !accum.equals("")) {
            // The parsed value is discarded, since the call only checks that the text fits in a
            // long; the trimmed text is stored, so "0101" keeps its leading zero.
            Long.parseLong(elemento);
        }  
      } catch (Exception e) {
        MsgView.error("Formato del file di import errato.\n" +
            "Per la nomenclatura combinata e' richiesto un valore numerico");
        return true;
      }    
      merce.setNomenclComb(accum);
    }
    return false;
  }
  
}
