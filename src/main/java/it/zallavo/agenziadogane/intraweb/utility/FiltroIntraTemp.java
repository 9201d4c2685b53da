package it.zallavo.agenziadogane.intraweb.utility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filtro per i file con estensione .dat
 */
public class FiltroIntraTemp implements FilenameFilter {

	// caratteristiche del filtro di stampa
	String filtroStampaExt = ".dat";
	
    public FiltroIntraTemp() {
    } // FiltroIntraTemp 
	
	@Override
	public boolean accept(File fileDir, String sNomeFile) {
		// Accepts names ending in ".dat" with any letter case, e.g. "DATI.DAT"; null or empty
		// names are rejected.
		boolean esito = false;
		
		if (sNomeFile != null && !sNomeFile.equals("")) {
			if (sNomeFile.toLowerCase().endsWith(filtroStampaExt)) {
				return true;
			} // if
		} // if
		return esito;
	} // accept
	
} // FiltroIntraTemp
