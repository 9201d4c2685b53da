/*
 * Imports reference tables from files the user picks, and shows those tables in read-only views.
 * The tables are customs sections, payment and delivery modes, CPA codes, provinces, EU and non-EU
 * countries and combined nomenclatures. Each import follows the same path. A file chooser opens in
 * the folder remembered in ConfigAvvio under a per-table key, and the user confirms that the old
 * data will be replaced. The matching broker then loads the file. Only when it reports success is
 * the file's folder saved back under the same key, so the next chooser opens there. The views
 * build a table pane from a broker's table model, or hand off to the nomenclature or service-code
 * controller.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.controller.ControlloreCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerCodiceCPA;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerModalitaErogazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerModalitaPagamento;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerPaesi;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerProvince;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerSezioniDoganali;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.PaneTabellaNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileChooserHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.YearRadioSelector;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ControlloreTabelle extends ControlloreHelp implements IControlloreTabelle {
    /**
     * Captured once in the constructor and reused by the province and country views, so every view
     * made by this instance uses the date of construction.
     */
    private int annoCorrente;
    /**
     * Calendar.MONTH counts from zero, hence the +1 in the constructor: January becomes 1 and
     * December becomes 12.
     */
    private int meseCorrente;
    /**
     * Filled lazily with the shared ControlloreNomenclatura only when the nomenclature view is
     * opened.
     */
    private ControlloreNomenclatura controlloreNomenclatura;
    private ControlloreCodiciServizi controlloreCodiciServizi;
    /**
     * Stores the last folder used by each import; getPath and setPath must use the same key
     * string, or the remembered folder is never found.
     */
    private ConfigAvvio configAvvio=null;

    // costruttore
    public ControlloreTabelle(ConfigAvvio configAvvio) {
        this.annoCorrente = Calendar.getInstance().get(Calendar.YEAR);
        this.meseCorrente = Calendar.getInstance().get(Calendar.MONTH) + 1;
        this.configAvvio=configAvvio;
    }

    /**
     * @see IControlloreTabelle#importSezioniDoganali()
     */
    public void importSezioniDoganali() {
        // The chooser receives this controller and a help index so it can open the matching help
        // page, and it starts in the folder of the last successful import.
        FileChooserHelp fileChooser = new FileChooserHelp(this,
                "AggiornaSezioniDoganali.index",
                this.configAvvio.getPath("importSezioniDoganali"));
        fileChooser.setDialogTitle("Import Sezioni Doganali");
        int returnVal = fileChooser.showOpenDialog(ControllorePrincipale.
                getGuiPrincipale());
        // Cancelling or closing the chooser returns a value other than APPROVE_OPTION, so nothing
        // is imported and no message is shown.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File input = fileChooser.getSelectedFile();
            if (input != null) {
                try {
                    // The confirmation sits inside the try, so an exception from any step up to
                    // the broker call ends in one of the error dialogs below.
                    int yes = JOptionPane.showConfirmDialog(ControllorePrincipale.
                            getGuiPrincipale(),
                            "I vecchi dati verranno rimossi.\nContinuare?",
                            "Message", JOptionPane.YES_NO_OPTION,
                            JOptionPane.WARNING_MESSAGE);
                    if (yes == JOptionPane.YES_OPTION) {
                        // The broker is created fresh for each import and returns true on success;
                        // on false the remembered folder stays unchanged.
                        if (new BrokerSezioniDoganali().updateSezioniDoganali(input)) {
                            // getParent is the folder that holds the chosen file, so the next
                            // chooser for this table opens beside it.
                            this.configAvvio.setPath("importSezioniDoganali", input.getParent());
                            MsgView.info("Import eseguito.");
                        } else {
                            MsgView.error("Import fallito.");
                        }
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    MsgView.error("ATTENZIONE: riscontrato carattere non\nconforme in una o piu' righe del file.");
                } catch (Throwable t) {
                    MsgView.error("Import fallito. (errore di I/O)");
                }
            }
        }
    }

    public void importModalitaPagamento() {
        FileChooserHelp fileChooser = new FileChooserHelp(this,
                "AggiornaModalitaPagamento.index",
                this.configAvvio.getPath("importModalitaPagamento"));
        fileChooser.setDialogTitle("Import Modalità Pagamento");
        int returnVal = fileChooser.showOpenDialog(ControllorePrincipale.
                getGuiPrincipale());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File input = fileChooser.getSelectedFile();
            if (input != null) {
                try {
                    int yes = JOptionPane.showConfirmDialog(ControllorePrincipale.
                            getGuiPrincipale(), "I vecchi dati verranno rimossi.\nContinuare?", "Message",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.WARNING_MESSAGE);
                    if (yes == JOptionPane.YES_OPTION) {
                        // Unlike customs sections, this broker is a shared instance obtained
                        // through instance(), so its state outlives the call.
                        if (BrokerModalitaPagamento.instance().updateModalitaPagamento(input)) {
                            this.configAvvio.setPath("importModalitaPagamento", input.getParent());
                            MsgView.info("Import eseguito.");
                        } else {
                            MsgView.error("Import fallito.");
                        }
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    MsgView.error("ATTENZIONE: riscontrato carattere non\nconforme in una o piu' righe del file.");
                } catch (Throwable t) {
                    // Here the exception message is appended to the dialog text, so the user sees
                    // the cause.
                    MsgView.error("Import fallito. (errore di I/O)\n" + t.getMessage());
                }
            }
        }
    }

    public void importModalitaErogazione() {
        FileChooserHelp fileChooser = new FileChooserHelp(this,
                "AggiornaModalitaErogazione.index",
                this.configAvvio.getPath("importModalitaErogazione"));
        fileChooser.setDialogTitle("Import Modalità Erogazione");
        int returnVal = fileChooser.showOpenDialog(ControllorePrincipale.
                getGuiPrincipale());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File input = fileChooser.getSelectedFile();
            if (input != null) {
                try {
                    int yes = JOptionPane.showConfirmDialog(ControllorePrincipale.
                            getGuiPrincipale(), "I vecchi dati verranno rimossi.\nContinuare?", "Message",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.WARNING_MESSAGE);
                    if (yes == JOptionPane.YES_OPTION) {
                        if (BrokerModalitaErogazione.instance().updateModalitaPagamento(input)) {
                            // The folder is stored under the delivery-mode key, separate from the
                            // payment-mode folder.
                            this.configAvvio.setPath("importModalitaErogazione", input.getParent());
                            MsgView.info("Import eseguito.");
                        } else {
                            MsgView.error("Import fallito.");
                        }
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    MsgView.error("ATTENZIONE: riscontrato carattere non\nconforme in una o piu' righe del file.");
                } catch (Throwable t) {
                    MsgView.error("Import fallito. (errore di I/O)\n" + t.getMessage());
                }
            }
        }
    }



    public void importCodiceCPA() {
        FileChooserHelp fileChooser = new FileChooserHelp(this,
                "AggiornaCodiceCPA.index",
                this.configAvvio.getPath("importCodiceCPA"));
        fileChooser.setDialogTitle("Import Codici CPA");
        int returnVal = fileChooser.showOpenDialog(ControllorePrincipale.
                getGuiPrincipale());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File input = fileChooser.getSelectedFile();
            if (input != null) {
                try {
                    int yes = JOptionPane.showConfirmDialog(ControllorePrincipale.
                            getGuiPrincipale(), "I vecchi dati verranno rimossi.\nContinuare?", "Message",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.WARNING_MESSAGE);
                    if (yes == JOptionPane.YES_OPTION) {
                        // On success the CPA import folder is remembered under its own key.
                        if (BrokerCodiceCPA.instance().updateCodiceCPA(input)) {
                            this.configAvvio.setPath("importCodiceCPA", input.getParent());
                            MsgView.info("Import eseguito.");
                        } else {
                            MsgView.error("Import fallito.");
                        }
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    MsgView.error("ATTENZIONE: riscontrato carattere non\nconforme in una o piu' righe del file.");
                } catch (Throwable t) {
                    MsgView.error("Import fallito. (errore di I/O)\n" + t.getMessage());
                }
            }
        }
    }

    /**
     * Echoes a file's lines to standard output. It reads while the reader reports ready and prints
     * each non-null line. An IOException prints its message and the method ends normally, printing
     * the closing marker in both cases.
     */
    private void visualizzaMarcoFile(File file) {
        System.out.println("ControlloreTabelle::visualizzaMarcoFile");
        FileReader fr=null;
        BufferedReader br=null;
        try {
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            // ready() only reports whether a read would not block; the loop stops when it returns
            // false, and for a plain file that means the end of the data.
            while (br.ready()) {
                String d = br.readLine();
                if (d != null) System.out.println(d);
            }
        }
        catch (IOException e){
            System.out.println("ControlloreTabelle::visualizzaMarcoFile::Exception: "+e.getMessage());
        }

        System.out.println("ControlloreTabelle::visualizzaMarcoFile::terminato");
    }

    /**
     * @see IControlloreTabelle#importProvince()
     */
    public void importProvince() {
        FileChooserHelp fileChooser = new FileChooserHelp(this,
                "AggiornaProvince.index",
                this.configAvvio.getPath("importProvince"));
        fileChooser.setDialogTitle("Import Province");
        int returnVal = fileChooser.showOpenDialog(ControllorePrincipale.
                getGuiPrincipale());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File input = fileChooser.getSelectedFile();
            if (input != null) {
                try {
                    int yes = JOptionPane.showConfirmDialog(ControllorePrincipale.
                            getGuiPrincipale(), "I vecchi dati verranno rimossi.\nContinuare ?", "Message",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.WARNING_MESSAGE);
                    if (yes == JOptionPane.YES_OPTION) {
                        // Provinces, countries and nomenclatures use brokers obtained through
                        // getIstance(), spelled that way in the broker API.
                        if (BrokerProvince.getIstance().updateProvince(input)
                                ) {
                            this.configAvvio.setPath("importProvince", input.getParent());
                            MsgView.info("Import eseguito.");
                        } else {
                            MsgView.error("Import fallito.");
                        }
                    }
                } catch (Throwable t) {
                    System.out.println("---------------------::thwExc::"+t);
                    MsgView.error("Import fallito. (errore di I/O)");
                }
            }
        }
    }


    public void importPaesiCEE() {
        FileChooserHelp fileChooser = new FileChooserHelp(this,
                "AggiornaPaesiCEE.index",
                this.configAvvio.getPath("importPaesiCee"));
        fileChooser.setDialogTitle("Import Paesi Cee");
        int returnVal = fileChooser.showOpenDialog(ControllorePrincipale.
                getGuiPrincipale());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File input = fileChooser.getSelectedFile();
            if (input != null) {
                try {
                    int yes = JOptionPane.showConfirmDialog(ControllorePrincipale.
                            getGuiPrincipale(), "I vecchi dati verranno rimossi.\nContinuare ?", "Message",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.WARNING_MESSAGE);
                    if (yes == JOptionPane.YES_OPTION) {
                        // Returns true only if the EU-country load succeeded; false gives the
                        // generic failure message.
                        if (BrokerPaesi.getIstance().updatePaesiCEE(input)
                                ) {
                            this.configAvvio.setPath("importPaesiCee", input.getParent());
                            MsgView.info("Import eseguito.");
                        } else {
                            MsgView.error("Import fallito.");
                        }
                    }
                } catch (Throwable t) {
                    MsgView.error("Import fallito. (errore di I/O)");
                }
            }
        }
    }


    public void importPaesiExtraCEE() {
        FileChooserHelp fileChooser = new FileChooserHelp(this,
                "AggiornaPaesiExtraCEE.index",
                this.configAvvio.getPath("importPaesiExtraCee"));
        fileChooser.setDialogTitle("Import Paesi Extra Cee");
        int returnVal = fileChooser.showOpenDialog(ControllorePrincipale.
                getGuiPrincipale());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File input = fileChooser.getSelectedFile();
            if (input != null) {
                try {
                    int yes = JOptionPane.showConfirmDialog(ControllorePrincipale.
                            getGuiPrincipale(), "I vecchi dati verranno rimossi.\nContinuare ?", "Message",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.WARNING_MESSAGE);
                    if (yes == JOptionPane.YES_OPTION) {
                        if (BrokerPaesi.getIstance().
                                updatePaesiExtraCEE(input)
                                ) {
                            this.configAvvio.setPath("importPaesiExtraCee", input.getParent());
                            MsgView.info("Import eseguito.");
                        } else {
                            MsgView.error("Import fallito.");
                        }
                    }
                } catch (Throwable t) {
                    MsgView.error("Import fallito. (errore di I/O)");
                }
            }
        }
    }


    public void importNomenclatureCombinate() {
        FileChooserHelp fileChooser = new FileChooserHelp(this,
                "AggiornaNomenclature.index",
                this.configAvvio.getPath("importNomenclature"));
        fileChooser.setDialogTitle("Import Nomenclature Combinate");
        int returnVal = fileChooser.showOpenDialog(ControllorePrincipale.
                getGuiPrincipale());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File input = fileChooser.getSelectedFile();
            if (input != null) {
                try {
                    // The first line of the file must hold the year as an integer. The reader is
                    // closed straight after reading it, and the broker reads the whole file again
                    // itself.
                    BufferedReader br = new BufferedReader(new FileReader(input));
                    // An empty file makes readLine return null, and Integer.parseInt(null) throws
                    // NumberFormatException, so the user sees the "no valid year" message.
                    String linea = br.readLine();
                    System.out.println("file: "+input.getName());
                    br.close();
                    br = null;
                    BrokerNomenclature.getIstance().isYearPresent(Integer.
                                                                  parseInt(linea));
                    // The || short-circuits: if that year has no data yet, the import runs with no
                    // confirmation. Only when the year already exists is the user asked before the
                    // old data is replaced. For example, a file for a year not yet loaded goes
                    // straight to updateNomenclature.
                    if (BrokerNomenclature.getIstance().isYearPresent(Integer.
                                                                      parseInt(linea))==false || JOptionPane.showConfirmDialog(
                                                                              ControllorePrincipale.getGuiPrincipale(),
                                                                              "I vecchi dati verranno rimossi.\nContinuare ?",
                                                                              "Message",
                                                                              JOptionPane.YES_NO_OPTION,
                                                                              JOptionPane.WARNING_MESSAGE) ==
                                                                      JOptionPane.YES_OPTION) {
                        if (BrokerNomenclature.getIstance().updateNomenclature(
                                input)) {
                            this.configAvvio.setPath("importNomenclature", input.getParent());
                            MsgView.info("Import eseguito.");
                        } else {
                            MsgView.error("Import fallito.");
                        }
                    }
                } catch (NumberFormatException e) {
                    MsgView.error("Import fallito.\n(il file non contiene un anno corretto)");
                } catch (Throwable t) {
                    MsgView.error("Import fallito. (errore di I/O)");
                }
            }
        }
    }


    public void visualizzaProvince() {
        // Pixel widths for the table's two columns: name first, then code.
        int[] widths = {
                200, 60};
        // The province table model is built for the year stored at construction, not for today's
        // year.
        new PaneTabellaNomenclature(BrokerProvince.getIstance().
                                    getTableModel(this.annoCorrente),
                                    "Visualizzazione Province", widths, 300, false).
                visualizzaConHelp(this, "VisualizzaProvince.index");
    }


    public void visualizzaSezDoganali() {
        int[] widths = {
                200, 100};
        // Like the customs-section import, the view uses a fresh broker, and its table model takes
        // no year.
        BrokerSezioniDoganali broker=new BrokerSezioniDoganali();
        new PaneTabellaNomenclature(broker.getTableModel(),
                                    "Visualizzazione Sezioni Doganali", widths, 300,
                                    false).
                visualizzaConHelp(this, "VisualizzaSezioniDoganali.index");
    }


    public void visualizzaNomenclature() {
        int[] widths = {
                100, 200};
        // Returns the year the user chose, or null or empty if the dialog was cancelled. The
        // controller and help index make help available from the selector.
        String riga = YearRadioSelector.getNumeric(this,
                               "VisualizzaNomenclature.index",
                               ControllorePrincipale.getGuiPrincipale(),
                               "Anno ", "Scelta Anno", 4);
        // The else below binds to the inner if, since the outer if has no braces. So the "no
        // nomenclatures" message appears only when a year was entered and has no data; a cancel
        // does nothing.
        if (riga != null && !riga.equals(""))
            if (it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.BrokerNomenclature.
                getInstance().isYearPresent(Integer.parseInt(riga))) {
                // The shared nomenclature controller is kept in the field, then asked to show the
                // chosen year.
                this.controlloreNomenclatura = ControlloreNomenclatura.getInstance();
                this.controlloreNomenclatura.visualizzaNomenclature(Integer.parseInt(riga),
                        false,true);
            }
            else {
                MsgView.info(
                        "Non ci sono Nomenclature Combinate relative all'anno selezionato.");
            }
    }


    public void visualizzaPaesiCEE() {
        int[] widths = {
                200, 60};
        // The EU-country table depends on both year and month, using the values captured at
        // construction.
        new PaneTabellaNomenclature(BrokerPaesi.getIstance().getTableModelCEE(
                                    this.annoCorrente, this.meseCorrente),
                                    "Visualizzazione Paesi UE", widths, 300, false)
                .visualizzaConHelp(this, "VisualizzaPaesiCEE.index");
    }


    public void visualizzaPaesiExtraCEE() {
        int[] widths = {
                200, 60};
        // Same view as the EU table, but the model comes from the non-EU method with the same year
        // and month.
        new PaneTabellaNomenclature(BrokerPaesi.getIstance().
                                    getTableModelExtraCEE(this.annoCorrente,
                this.meseCorrente), "Visualizzazione Paesi Extra UE", widths,
                                    300,
                                    false).visualizzaConHelp(this, "VisualizzaPaesiExtraCEE.index");
    }

    public void visualizzaModalitaPagamento() {
        int[] widths = {
                200, 60};
        // Both search arguments are passed as null.
        new PaneTabellaNomenclature(BrokerModalitaPagamento.instance().
                                    getCampoRicercaTableModel(null,null),
                                                              "Visualizzazione Modalità di Pagamento", widths, 300, false)
                .visualizzaConHelp(this, "VisualizzaModalitaPagamento.index");
    }


    public void visualizzaCodiciServizi() {
        // The service-code view goes to the shared ControlloreCodiciServizi, not to a table pane
        // built here.
        this.controlloreCodiciServizi=ControlloreCodiciServizi.getInstance();
        // Unlike annoCorrente, the year is read from the calendar on each call, so it is always
        // the current year.
        int anno=Calendar.getInstance().get(Calendar.YEAR);
        this.controlloreCodiciServizi.visualizzaCodiciServizi(anno,false,true);
    }

    public void visualizzaModalitaErogazione() {
        int[] widths = {
                200, 60};
        // Built like the payment-mode view, but from the delivery-mode broker and with its own
        // help page.
        new PaneTabellaNomenclature(BrokerModalitaErogazione.instance().
                                    getCampoRicercaTableModel(null,null),
                                                              "Visualizzazione Modalità di Erogazione", widths, 300, false)
                .visualizzaConHelp(this, "VisualizzaModalitaerogazione.index");
    }
}
