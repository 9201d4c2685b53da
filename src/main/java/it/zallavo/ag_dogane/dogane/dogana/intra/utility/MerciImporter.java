/*
 * Lets the user pick a .txt or .xls file and parses it with ParserImporterMerci into a Vector,
 * which read returns. The constructor sets up the chooser: it starts from the folder saved under
 * the importMerci key of ConfigAvvio and offers only those two extensions, with no all-files
 * filter. After an approved selection, read stores that file's folder back under the same key, so
 * the next dialog opens there.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileChooserHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileFilterExtension;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;

import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;

public class MerciImporter {
	
  //lista degli elementi importati 
	private Vector lista;
	private FileChooserHelp chooser;
  private ConfigAvvio configAvvio;
	
	public MerciImporter(IControlloreHelp helpController, String percorsoPadre, ConfigAvvio configAvvio) {
        lista = null;
        this.configAvvio = configAvvio;

		chooser = new FileChooserHelp(helpController, percorsoPadre, configAvvio.getPath("importMerci"));
        chooser.setDialogTitle("Import Codici Magazzino da File");

        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(new FileFilterExtension("File Testo (.txt)", "txt"));
        chooser.addChoosableFileFilter(new FileFilterExtension("File Excel (.xls)", "xls"));
        

	}

    /**
     * Returns null until a file is parsed. A cancelled dialog returns whatever the previous call
     * left in lista, and a wrong extension sets it to null. Any Throwable while parsing is caught
     * and shown as a format error, returning the list as it stood.
     */
    public Vector read(){
        
        try{

            int scelta = chooser.showOpenDialog(ControllorePrincipale.getGuiPrincipale()); 
            if (scelta == JFileChooser.APPROVE_OPTION) { 
                File f = chooser.getSelectedFile();

                // The extension test ignores case, so DATI.TXT counts as text. A text file is read
                // through a ParserBufferedReader that is closed afterwards, while an .xls file is
                // handed to the parser as a File.
                if(f.getPath().toLowerCase().endsWith(".txt") && f.exists()){
                    
                    ParserBufferedReader buffer = new ParserBufferedReader(f);
                    lista = new ParserImporterMerci(buffer).getMerci();  
                    buffer.close();

                }else if(f.getPath().toLowerCase().endsWith(".xls")){
                    lista = new ParserImporterMerci(f).getMerci();     
                }else{
  
                    lista = null;
                    MsgView.error("Formato del file di import errato."); 
                    
                }
                
                // Runs for any approved file that raised nothing, including one with a rejected
                // extension.
                configAvvio.setPath("importMerci", f.getParent());
                
            }
            
        }catch(Throwable e){
        	MsgView.error("Formato del file di import errato."); 
          e.printStackTrace();       
        }

    	return lista;
    }    	
}
