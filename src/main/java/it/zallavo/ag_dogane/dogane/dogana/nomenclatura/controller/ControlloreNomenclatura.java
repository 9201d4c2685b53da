package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPTable;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileChooserHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileFilterExtension;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.BrokerNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.TestoUfficiale;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.utility.VisualizzatoreNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.GUINomenclatura;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.PaneRicercaLibera;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.PaneRicercaParoleChiave;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.PaneTestiIntroduzione;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.PaneVisualizzaNoteCapitoli;
import it.zallavo.ag_dogane.dogane.dogana.pdf.itext.PrintPdfIText;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFileChooser;

/**
 *
 * Classe di tipo Controller di MVC.<p>
 *
 * Controller della GUI GUINomenclatura.
 */
public class ControlloreNomenclatura extends ControlloreHelp {

    /**
     * One instance is created eagerly at class load; the private constructor keeps every caller on
     * getInstance().
     */
    private static ControlloreNomenclatura controller = new ControlloreNomenclatura();

    /**
     * Static and shared by every caller; null means no window is open, and most methods below
     * dereference it without checking.
     */
    private static GUINomenclatura gui;

    /* l'anno per cui sono mostrate le nomenclature sulla GUI
     * siccome la gui non ce l'ho mai mi tengo l'anno come variabili di istanza di classe per poterlo mandare
     * ai dialog che mi chiedono anche l'anno ma per cui non gli passo la GUI
     *
     * se è 1900 significa che l'anno corrente non è ancora stato selezionato
     */
    private int anno;
    /**
     * Creates a new ControlloreNomenclatura object.
     */
    private ControlloreNomenclatura() {
    }

    /** Static method: worker method.
     * This method returns an instance of <b>ControlloreNomenclatura</b>.
     *
     * @return
     *
     *         ControlloreNomenclatura
     */
    public static ControlloreNomenclatura getInstance() {
        return controller;
    }

    public void apriPannelloRicercaLibera() {
	new PaneRicercaLibera (gui, anno);
    };

    public void apriPannelloRicercaParoleChiave() {
	System.out.println ("ANNO Controllore" + anno);
	new PaneRicercaParoleChiave (gui, anno);

    };

    /**
     * Mostra la GUI delle nomenclature per l'anno indicato (1900 = anno corrente).
     */
    public void visualizzaNomenclature(int anno, boolean selezione, boolean combo) {
	boolean abilitaCombo = false;
	// 1900 is the marker for "no year chosen": it is replaced by the current calendar year and the
	// year combo is enabled.
	if(anno == 1900) {
	    anno = Calendar.getInstance().get(Calendar.YEAR);
	    abilitaCombo = true;
	}
	if(combo)
	    abilitaCombo = true;

	// Kept so the panels and dialogs opened later, which are not passed the GUI year, get the same
	// year.
	this.anno = anno;

	// The first call builds the window; later calls reuse it, restoring it from minimised and
	// reloading it for the new year.
	if (gui == null) {
	    gui = new GUINomenclatura(anno);
	} else {
	    gui.setVisible (true);
	    gui.setState (Frame.NORMAL);

	    gui.refreshPannello(anno);
	}
	// Runs after the window exists, so the buttons and the combo are set on the window just
	// created or refreshed.
	setSelezioneNomenclaturaAttiva(selezione, abilitaCombo);

    };

    public void changeAnno(int anno) {
	this.anno = anno;
    }

    private String nomenclaturaSelezionata = "";
    public void letturaNomenclatura(String nomenclatura) {
        nomenclaturaSelezionata = nomenclatura;
        // setChanged is needed before notifyObservers, otherwise observers are not told of the
        // selected code.
        setChanged ();
        notifyObservers (nomenclaturaSelezionata);
    };

    public void attivaSelezioneNomenclatura(int anno) {
	this.anno = anno;
        (new VisualizzatoreNomenclature(anno)).visualizzaNomenclature();
    }

    /**
     * Attiva o disattiva i pulsati per la selezione in base al flag.
     *
     * @param true: attiva i pulsati di selezione
     *        false: disattiva i pulsati di selezione
     */
    public void setSelezioneNomenclaturaAttiva(boolean flag) {
	if (gui != null) {
	    gui.setSelezioneAttiva(flag);
        }
    }


    /**
     * Attiva o disattiva i pulsati per la selezione in base al flag.
     *
     * @param true: attiva i pulsati di selezione
     *        false: disattiva i pulsati di selezione
     *
     *  e la combo
     * @param true: aggiorna la cobo altrimeni no
     */
    public void setSelezioneNomenclaturaAttiva(boolean flag, boolean comboFlag) {
	if (gui != null) {
	    gui.setSelezioneAttiva(flag);
	    gui.setComboAttiva(comboFlag);
        }
    }

    /**
     * Esporta su file di testo le nomenclature selezionate.
     */
    public boolean export () {
	// A null vector means nothing to export; the method then returns false without opening the
	// file dialog.
	Vector nomenclatureSelezionate = gui.getNomenclatureSelezionate();
	boolean esito = false;
	if (nomenclatureSelezionate != null) {
	    ConfigAvvio configAvvio = new ConfigAvvio();
	    FileChooserHelp helpFC = new FileChooserHelp(this, "EsportaVoci.index", configAvvio.getPath("exportnomenclature"));
	    helpFC.setDialogTitle("Export Nomenclature");

	    // Only the txt filter is offered, so the dialog cannot switch to "all files".
	    helpFC.setAcceptAllFileFilterUsed(false);

	    helpFC.addChoosableFileFilter(new FileFilterExtension("Testo (*.txt)","txt"));

	    int istu = helpFC.showSaveDialog(gui);
	    File salva = null;
	    // Cancel or a null selection leaves esito false, the same result as a failed write.
	    if (istu == JFileChooser.APPROVE_OPTION) {
                salva = helpFC.getSelectedFile();
	        if (salva != null) {
		     esito = (BrokerNomenclature.getInstance()).export(nomenclatureSelezionate, salva);
	        }
	    }
	}
	return esito;
    };

    public void apriPannelloTestiIntroduzione() {
	new PaneTestiIntroduzione(gui);
    };

    public void goToSelected(String  nomenclatura) {
        gui.goToSelected(nomenclatura);
    };

    public void apriPannelloNoteCapitoli() {
	String noteCapitolo = gui.getNoteCapitoli(anno);
	// With no chapter notes, no pane is opened.
	if(noteCapitolo != null)
	    new PaneVisualizzaNoteCapitoli(this, gui).visualizza(noteCapitolo);
    };

    /**
     * @post rende "vuota" la gui
     */
    public void esci() {
	gui.dispose();
	// Clearing the static field lets the next visualizzaNomenclature build a new window instead of
	// showing the disposed one.
	gui = null;
    }

    /**
     * Genera e apre un PDF con le nomenclature selezionate.
     */
    public void printNomenclatureSelezionateIText() {
    try {
        // Column widths for code, description and supplementary unit, in the same order as the
        // header row below.
        int[] vetwidth = new int[]{15,75,10};
        PrintPdfIText pdf = new PrintPdfIText();

    	String nomefile = pdf.generateFileName();

   		pdf.openDocument(nomefile,false,null,null);
   		PdfPTable table;
	    Iterator it = gui.getNomenclatureSelezionate().iterator();
	    TestoUfficiale currNom = null;
	    ArrayList listRowTable = new ArrayList();
   		// The header is the first row of the list passed to the table writer.
   		listRowTable.add(new String[]{"CODICE", "DESCRIZIONE","U/S"});
	    while (it.hasNext()) {
            // Every selected item must be a TestoUfficiale, or the cast throws ClassCastException,
            // which is not caught here.
            currNom = (TestoUfficiale)it.next();
            listRowTable.add(new String[]{currNom.getCodice(), currNom.getDescrizione(), currNom.getTipoUnitaSupplementare()});
        }
   		table = pdf.writePdfPTableMultiRows(listRowTable, 3, vetwidth, PrintPdfIText.HELVETICA_12_BOLD, false);
   		pdf.addObj(table);
   		pdf.closeDocument();

   		// The file is opened only after closeDocument, so the viewer gets a complete PDF.
   		PrintPdfIText.openPdfFile(nomefile);

            } catch (DocumentException e) {
                    e.printStackTrace();
            } catch (IOException e) {
                    e.printStackTrace();
            }
    };
}
