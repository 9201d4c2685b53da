package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Component;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Cette classe définit les propriétés graphiques des éléments de l'arbre
 */
public class RendererAlbero extends DefaultTreeCellRenderer {
	
	private ImageIcon elencoCorretto = Resources.Icons.elencoCorretto;
	private ImageIcon elencoInviato = Resources.Icons.elencoInviato;
	private ImageIcon elencoNonCorretto = Resources.Icons.elencoNonCorretto;
	private ImageIcon elencoApprovato = Resources.Icons.elencoApprovato;
	private ImageIcon elencoStoricizzato = Resources.Icons.elencoStoricizzato;
	
	/**
	 * pIva and anno are kept between calls, so a node's result depends on the nodes rendered
	 * before it.
	 */
	private String pIva = "";
	private String anno = "";


	/**
	 * Constructeur de notre Renderer
	 */
	public RendererAlbero() {
		//nel costruttore imposto il font plain
		//poichè questo oggetto serve per il render di tutti i cmp che sono dentro un tree
		//li stile, grandezza e colore del testo verranno stati da qui 
		setLeafIcon(elencoCorretto);
		this.setFont(new Font("dialog", Font.PLAIN, 12));
		
	}

	/**
	 * 
	 * surcharge de la méthode
	 * de DefaultTreeCellRenderer:
	 * choisit l'icône selon l'état de la présentation
	 */
	public Component getTreeCellRendererComponent(
			javax.swing.JTree tree,
			Object value,
			boolean isSelected,
			boolean expanded,
			boolean leaf,
			int row,
			boolean hasFocus) {
		// A String user object is a grouping node; any other user object is expected to be an
		// AbstractPresentazione, otherwise the cast fails.
		if (leaf) {
			super.getTreeCellRendererComponent(
					tree,
					value,
					isSelected,
					expanded,
					leaf,
					row,
					hasFocus);

			// dérive la valeur du noeud
			setToolTipText(null);
			DefaultMutableTreeNode tn =
				(DefaultMutableTreeNode) value;
			Object objet = tn.getUserObject();
			if (!(objet instanceof String)) {
				AbstractPresentazione pres = (AbstractPresentazione) objet;
				// The first matching state wins, in this order: correct, wrong, approved, sent;
				// only when none match is the archived check made.
				if(pres.isCorretto()){
					setIcon(elencoCorretto);
				} else {
					if(pres.isErrato()){
						setIcon(elencoNonCorretto);
					} else {
						if(pres.isApprovato()){
							setIcon(elencoApprovato);
						} else {
							if(pres.isInviato()){
								setIcon(elencoInviato);
							} else{
								if(isStoricizzato(pIva, anno)) setIcon(elencoStoricizzato);
							}
						}
					}
				}
				
			} else {
				//se root à lungheza maggiore di 11
				//appartiene al nuovo albero e quindi mi salvo la primaIva
				if(tn.getRoot().toString().length()>11) pIva = tn.getRoot().toString().substring(0, 11);
			}
			// For a presentation, toString is taken as the year, so the archived icon can still
			// replace the state icon chosen above.
			anno = objet.toString();
			if(isStoricizzato(pIva, anno)) setIcon(elencoStoricizzato);
		} 
		else {
			super.getTreeCellRendererComponent(tree, value, isSelected, expanded, leaf, row, hasFocus);
			setToolTipText(null);
			DefaultMutableTreeNode tn = (DefaultMutableTreeNode) value;
			Object objet = tn.getUserObject();
			//se root è lungo piu di 11 significa che appartiene al nuovo albero e quindi mi salvo la primaIva
			if(tn.getRoot().toString().length()>11) pIva = tn.getRoot().toString().substring(0, 11);
			anno = objet.toString();
			// Only first-level nodes, the years, can show the archived icon; all other inner nodes
			// get the closed-folder icon.
			if((tn.getLevel()==1) && isStoricizzato(pIva, anno)) setIcon(elencoStoricizzato);
			else setIcon(UIManager.getIcon("Tree.closedIcon"));
		}
		return this;
	}
	
	/**
	 * Reads resources/propertiesSto.txt under the working directory on every call, which means
	 * once per rendered cell. A missing file gives false. Lines shorter than 15 characters are
	 * skipped.
	 */
	private boolean isStoricizzato(String iva, String an){
		String es = System.getProperty("file.separator");
		String path = System.getProperty("user.dir");
		String finalPath = path+es;
		String finalPathVectorStores = finalPath +"resources" + es + "propertiesSto.txt";
		File file = new File(finalPathVectorStores);
		String riga = "";
		boolean isSto = false;
		
		if (file.exists()){
			try{
				FileReader fr = new FileReader(file);
				BufferedReader br = new BufferedReader(fr);
				// ogni riga: anno (4 caratteri) seguito dalla partita iva (11 caratteri)
				while (( riga=br.readLine())!=null ){
					if(riga.length() >= 15){
						// Example: "2010" followed by 11 digits; characters 0 to 3 are the year
						// and 4 to 14 the VAT number.
						String pi = riga.substring(4, 15);
						String eq = riga.substring(0, 4);
						if(pi.equals(iva) && eq.equals(an)) isSto = true;
					}							
				}
				br.close();
				fr.close();			
			} catch (Exception e) {
				// A read error leaves the result as found so far, and the readers are then not
				// closed.
				e.printStackTrace();	
			}
		}
		return isSto;
	}
	
	/**
	 * recupera il nome della prima unità logica del file system
	 * @return percorso della prima unità logica
	 */
	private String getFirstUnitLogic(){
		// Returns "c:\" on Windows, a fixed path for "Mac OS", and the working directory
		// elsewhere.
		String fp = System.getProperty("file.separator");
		String diPath = System.getProperty("user.dir");
		String firstUnit = "" ;
		
		String os = System.getProperty("os.name");
		if (os.toLowerCase().startsWith("windows")){ 
			String dol = "c:";
			firstUnit = dol + System.getProperty("file.separator");
		}
		else if (os.equalsIgnoreCase("Mac OS")){
			firstUnit = "/Macintosh%20HD/";							
		}
		else {
			firstUnit = diPath + fp;				
		}
		
		return firstUnit;		
	}

}
