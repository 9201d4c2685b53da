package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import java.io.File;
import java.rmi.RMISecurityManager;

/**
 * Classe utilizzata per evitare errori quando intraweb cerca il floppy.
 * 
 * 
 */
public class IntraRmiSecurityManager extends RMISecurityManager {
	
	
	/**
	 * Percorso radice del drive A.
	 */
	private static final String DRIVE_A = "A:" + File.separator;

	
	/* (non-Javadoc)
	 * @see java.lang.SecurityManager#checkRead(java.lang.String)
	 */
	public void checkRead(String file) {
        // Only the exact root of drive A, such as "A:\" on Windows, is let through without the
        // check; any file under that drive is still checked normally.
        if (!DRIVE_A.equals(file)) {
            // check read normally.  
		    super.checkRead(file); 
		} else {
		    // do nothing, allow reading.
		}
	}

}
