package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts either files whose name equals the filter, or files of 12 characters whose name contains
 * part of the filter.
 */
public class FiltroNome extends FileFilter {

    private String filename;
    private boolean caseSensitive;
    private boolean isNomeFile; //se true ==> il filtro è il nome esatto del file

    public FiltroNome(String filename, boolean isNomeFile) {
    	this.filename = filename;
    	// Defaults to case-insensitive; setCaseSensitive can change this after construction.
    	this.caseSensitive = false;
        this.isNomeFile = isNomeFile;
    }
    
    public boolean accept(File file) {
    	
		boolean cond = false;
		
    	if (file.isDirectory())
    		cond = true;
        else {
            if(!isNomeFile) {
                //ACCETTA I FILE DI 12 CARATTERI IL CUI NOME CONTIENE
                //IL SECONDO E TERZO CARATTERE DEL FILTRO
                String nomeLike = this.filename.substring(1,3);
                String fileName = file.getName();
		        if(fileName.length() != 12) {
                    cond = false;
                } else {
              	    if (fileName.toUpperCase().indexOf(nomeLike.toUpperCase()) != -1)
            		    cond = true;
                }
            } else { //caso in cui il filtro è il nome del file cercato
                String fileName = file.getName();
                if (this.caseSensitive) {
                    if (fileName.equals(this.filename))
                        cond = true;
                }
                else {
                    if (fileName.toUpperCase().equals(this.filename.toUpperCase()))
                        cond = true;
                }
            }
	    }
		return cond;		
    }
	

    public void setCaseSensitive(boolean caseSensitive) {
    	this.caseSensitive = caseSensitive;
    }
	
    public String getDescription() {
    	return this.filename;
    }
}//@@fine FiltroNome
