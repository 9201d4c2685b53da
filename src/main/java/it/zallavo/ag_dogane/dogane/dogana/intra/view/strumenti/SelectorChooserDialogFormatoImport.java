package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.FormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaCompleta;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ProprietaFormatoImportTableModel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 
 * Dialog di selezione dei formati esistenti con l'aggiunta di opportuni campi 
 * per tipo Dettaglio
 *
 */

public class SelectorChooserDialogFormatoImport extends HelpDialog{
	
	// Selettore elementi.
	private SelectorPane selectorPane;
	// Pannello chooser.
	private ChooserPane chooserPane;
	// Pannello grafico.
	private JPanel container;
	private TableModelItem tableModel;

	
	public SelectorChooserDialogFormatoImport (IControlloreHelp helpController, JFrame owner,
			Object title, TableModelItem itemTableModel){
		// The help key is fixed; the dialog is modal.
		super (helpController, "ModificaFormatoImport.index", (String) title, owner, true);
	    this.tableModel = itemTableModel;
    }
	  
	/**
	 * Nothing is built or shown until showDialog is called; setVisible then blocks until the
	 * dialog is closed.
	 */
	public void showDialog(){
		costruisci();
		visualizza();
	}
	
    private void costruisci(){
		container = new JPanel();
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		container.setPreferredSize(new Dimension(800, 350));
		JPanel paneHoriz = new JPanel();
		paneHoriz.setLayout(new BoxLayout(paneHoriz, BoxLayout.X_AXIS));
		// Crea pannello di selezione per selezionare un elemento.
		selectorPane = new SelectorPane(tableModel);
		selectorPane.setMinimumSize(new Dimension(300, 200));
		paneHoriz.add(selectorPane);
		// Crea pannello di scelta delle proprieta' per 
		// definire formato.
		chooserPane = new ChooserPane(true);
		chooserPane.setWidth(new int[] {20,50});
		// Aggiunge al pannello i bottoni per confermare o annullare.
		JPanel paneSel= new JPanel();
		paneSel.setLayout(new BoxLayout(paneSel, BoxLayout.Y_AXIS));
		paneSel.add(chooserPane);
		PaneDueBottoni paneBottoniSel = new PaneDueBottoni("Ok", "Annulla", new OkListener(), new AnnullaListener());
		paneBottoniSel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
		paneSel.setBorder(BorderFactory.createEtchedBorder(Resources.COLORE_SFONDO,Resources.DISABLED_COLOR));
		paneSel.add(paneBottoniSel);
		// Mantiene la sincronia tra chooser e selector.
		selectorPane.addMouseListener(new SelectMouseAdapter(selectorPane,
				  chooserPane));

		paneHoriz.add(paneSel);
		// Aggiunge al pannello grafico i pannelli orizzontali.
		container.add(paneHoriz);
		// Ora crea pannello con i bottoni Rimuovi ed Esci
		PaneDueBottoni paneBottoni = new PaneDueBottoni ("Rimuovi", "Esci", new RimuoviListener(), new EsciListener());
		paneBottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
		container.add(paneBottoni);
    }
    
    public void visualizza(){
		getContentPane().add(container);
        pack();
        setResizable(true);
        MetodiUtili.centerWindow(this);
        setVisible(true);
    }
    
    /**
     * Controlla che se si inserisce il campo "Valore Periodicità" allora vi sia anche il campo "Anno Presentazione"
     * @return	valore che indica se la selezione è corretta (true) o meno (false)
     */
    protected boolean checkOk(){
    	boolean existsAnnoPres = false;
    	boolean existsValPeriod = false;
    	boolean result = true;
    	// Called only after OkListener has checked for null; a direct call with no selection would
    	// throw.
    	FormatoImport formato = (FormatoImport) selectorPane.getSelected();
    	TipoDettaglio dettaglio = formato.getTipoDettaglio();

		
		//Controllo solo se il dettaglio appartiene alla sez2
		if(dettaglio.getSezione() instanceof Sezione2){
			//controllo esistenza della presenza del campo "AnnoPres" e "ValorePeriodicità"
			Vector vect = chooserPane.getChoosed();
			int n = vect.size();
			
			for(int i=0; i < n; i++){
				String obj = (String) vect.elementAt(i);
				// These labels must match exactly the property names the chooser returns.
				if(obj.equals("Anno presentazione")){
					existsAnnoPres = true;
				}
				if(obj.equals("Valore periodicita")){
					existsValPeriod = true;
				}
			}
			
			//Se periodicità è pari ad Annuale l'unica presenza dovrà essere quella dell'anno presentazione
			if (dettaglio.getPeriodicita().getTipo().equals("Annuale    ")){
				// Annual periodicity needs only the presentation year; any other periodicity needs
				// both the year and the periodicity value.
				if (!existsAnnoPres){
					MsgView.error("Il campo relativo all'anno presentazione deve essere presente");
					result = false;
				}
			}//Altrimenti deve essere presente non solo l'anno presentazione ma anche il valore periodicità
			else{
				if (!(existsAnnoPres && existsValPeriod)){
					MsgView.error("I campi relativi alla periodicità ed all'anno presentazione devono essere tutti presenti");
					result = false;
				}			
			}
		}

		
		return result;
	}
    
	//--------------------------------------------
	//-------------- SelectMouseAdapter
	//--------------------------------------------
	
    /**
     * MouseAdapter che associare al selector. Se viene selezionato un elemento
     * il corrispondente vettore di proprieta' viene caricato nel
     * chooser.
     */
    public static class SelectMouseAdapter extends MouseAdapter{
		private ChooserPane chPane;
		private SelectorPane selPane;
		
		public SelectMouseAdapter(SelectorPane selPane, 
								  ChooserPane chPane) {
				this.selPane = selPane;
				this.chPane = chPane;
		}
		
		public void mouseClicked(MouseEvent e) {
			// A single click reloads both tables from the stored format, discarding unsaved
			// changes in the chooser; with nothing selected, the null format throws.
			if (e.getClickCount() == 1 ){
			FormatoImport formato = (FormatoImport) selPane.getSelected();
			ProprietaFormatoImportTableModel pTableModel = new ProprietaFormatoImportTableModel(formato.getProprietaTipoDettaglio());
			ProprietaFormatoImportTableModel cTableModel = new ProprietaFormatoImportTableModel(formato.getProprietaFormato());
			// Aggiorna tabelle chooser.
			chPane.setTableModel(pTableModel, cTableModel);
			}
		}
	}
	

	//--------------------------------------------
	//---------------- OkListener
	//--------------------------------------------
	
    /**
     * ActionListener da applicare al bottone ok. Se è stato
	 * selezionato un formato e la scelta è stata formalmente corretta allora aggiorna 
	 * l'elenco delle proprieta del formato
     */
    protected class OkListener implements ActionListener{
		
		private boolean onLaunching = false;
		
		public void actionPerformed(ActionEvent e) {
			// The flag ignores a nested call while one is running; it is cleared at the end, so
			// later clicks still work.
			if(!onLaunching){
				onLaunching = true;

				FormatoImport formato = (FormatoImport) selectorPane.getSelected();
				// Controlla se oggetto non nullo e verifica scelta formale corretta
				if ((formato != null) && checkOk()){
					// Aggiorna array di stringhe contenente le proprieta' del formato.
					Vector vector = chooserPane.getChoosed();
					// The chooser's values must be Strings, or toArray throws ArrayStoreException.
					String[] newProp = (String[]) vector.toArray(new String[0]);
					// The format is changed in memory before the update call, so it keeps the new
					// properties even if the update fails.
					formato.setProprietaFormato(newProp);
					// Effettua modifiche
					if(((Boolean)DomainFacadeProxy.executeMethod("SelectorChooserDialogFormatoImport.OkListener.actionPerformed()",
																"updateFormatoImport",
																new Class[] {FormatoImport.class },
																new Object[] {formato})).booleanValue())
						MsgView.info("Modifiche apportate correttamente");
					else 
						MsgView.error("Modifiche non effettuate");
				}
				onLaunching = false;
			}
		}
	}
	
	//--------------------------------------------
	//-------------- AnnullaListener
	//--------------------------------------------
	
	/**
	 * ActionListener applicata al bottone annulla.
	 * Riporta il formato selezionato al suo stato originario.
	 */
	protected class AnnullaListener implements ActionListener{
		
		private boolean onLaunching = false;
		
		public void actionPerformed(ActionEvent e) {
			if(!onLaunching){
				onLaunching = true;
				FormatoImport formato = (FormatoImport) selectorPane.getSelected();
				if (formato != null){
					ProprietaFormatoImportTableModel pTableModel = new ProprietaFormatoImportTableModel(formato.getProprietaTipoDettaglio());
					ProprietaFormatoImportTableModel cTableModel = new ProprietaFormatoImportTableModel(formato.getProprietaFormato());
					// Aggiorna tabelle chooser.
					chooserPane.setTableModel(pTableModel, cTableModel);
				}
				onLaunching = false;
			}
		}
	}

	//--------------------------------------------
	//---------------- EsciListener
	//--------------------------------------------
	
	protected class EsciListener implements ActionListener{
		
		private boolean onLaunching = false;
		
		public void actionPerformed(ActionEvent e) {
			if(!onLaunching){
				onLaunching = true;
				dispose();
				onLaunching = false;
			}
		}
	}
	
	//--------------------------------------------
	//---------------- RimuoviListener
	//--------------------------------------------
	
	protected class RimuoviListener implements ActionListener{
		
		private boolean onLaunching = false;
		
		public void actionPerformed(ActionEvent e) {

			if(!onLaunching){
				onLaunching = true;
				FormatoImport formato = (FormatoImport) selectorPane.getSelected();
				// Compares by reference with the "Si" literal; this works because the option pane
				// returns the same object passed in its options array.
				if((formato != null) && (new RemovingConfirmationPanel("Il formato selezionato verrà rimosso.\nContinuare?").getValue()=="Si")){
					if(((Boolean)DomainFacadeProxy.executeMethod("SelectorChooserDialogFormatoImport.RimuoviListener.actionPerformed()",
																"removeFormatoImport",
																new Class[] {FormatoImport.class },
																new Object[] {formato})).booleanValue()){
						MsgView.info("Formato Import rimosso.");	
						//riaggiorno il selector dei formati sostituendogli un nuovo datamodel
						Vector vetFormati = (Vector) DomainFacadeProxy.executeMethod("SelectorChooserDialogFormatoImport.RimuoviListener.actionPerformed()",
								"getFormatoImport",
								null,
								null);
						tableModel = new ModelloTabellaCompleta(vetFormati);
						selectorPane.setTableModel(tableModel);
						//pulisco il chooser
						chooserPane.reset();
					}
					else 
						MsgView.error("Rimozione non effettuata");
				}
				onLaunching = false;
			}
		}
	}
}
