package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Crea un filtro generico che filtra i files in base alla loro estensione.
 * Il costruttore di questa classe prende due parametri:
 *   1) la descrizione relativa al tipo (ad es: "File di testo" )
 *   2) l'estensione dei files che devono passare il filtro (ad es: "txt")
 *
 */
public class FileFilterExtension extends FileFilter {

    /**
     * Matching is a case-insensitive suffix test, so "txt" also accepts "mytxt" with no dot.
     */
    private String fileExtension;
    private String description;

    public FileFilterExtension(String description, String fileExtension) {
    	this(fileExtension);
    	this.description = description;
    }

    public FileFilterExtension(String fileExtension) {
    	this.fileExtension = fileExtension;
    }

    
    public boolean accept(File file) {
    	
	boolean cond = false;
		
    	// Directories always pass so the user can still navigate.
    	if (file.isDirectory()) {
    		cond = true;
    	} else {
    		String fileName = file.getName();

    		if (fileName.toLowerCase().endsWith(this.fileExtension.toLowerCase()))
    			cond = true;
    	}
    	return cond;		
    }
	

    /**
     * Without a description the label is built from the extension, e.g. "txt" gives "*.txt".
     */
    public String getDescription() {
		String desc;
        if (this.description != null) {
        	desc = this.description;
        }
        else {
        	desc = "*." + this.fileExtension;
        }
        return desc;
    }
}//@@fine FileFilterExtension
