/*
 * Gathers shared display constants and file locations: colors given as RGB components, three key
 * strokes with no modifier keys, and paths built from the working directory. The Resources fields
 * are set once, when the class is initialized. The Icons nested class loads its images from the
 * icons folder under resources.
 */
package it.zallavo.agenziadogane.intraweb.utility;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public final class Resources {

	/**
	 * Each Color takes red, green and blue components in the range 0 to 255.
	 */
	public static final Color COLORE_SFONDO = new Color(244,244,229) ;
	public static final Color COLORE_TESTO = new Color(10,21,169) ;
	public static final Color COLORE_TESTO1 = new Color(153,0,0) ;
	public static final Color COLORE_BOTTONI = new Color(212,208,200) ;
	public static final Color DISABLED_COLOR = new Color(153,153,153) ;
	public static final Color COLORE_SELEZIONE = new Color(242,233,197) ;
	public static final Color COLORE_MENU = new Color(204,204,204) ;
	public static final Color COLORE_HEADER = new Color(204,204,255) ;
	/**
	 * A modifier value of 0 means the plain key, with no Shift, Ctrl or Alt held.
	 */
	public static final KeyStroke  OK_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
	public static final KeyStroke  ESCI_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	public static final KeyStroke  SPACE_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0);
 
	 //definizione dell'oggetto che rappresenta la directory in cui risiedono i files necessari all'esecuzione
    private static final String sep  = System.getProperty("file.separator");
    
    /**
     * user.dir is the directory the JVM was started from, so every path here moves with the launch
     * directory rather than with the installed code. The trailing separator lets names be appended
     * directly.
     */
    private static final String instDir = System.getProperty("user.dir") + sep;
    
    /**
     * Parent folder of run.properties and of the icons folder.
     */
    private static final String resourcesDir = instDir + "resources" + sep;
       
    /**
     * Only a path: creating the File object neither creates nor checks the file on disk.
     */
    public static final File LOCK_FILE = new File(resourcesDir + "run.properties");
    
    /**
     * Lives in the intradb folder directly under the working directory, not inside resources.
     */
    public static final File DB_PROPERTIES = new File(instDir + "intradb" + sep + "intradb.properties");
    
	/**
	 * As a separate nested class, its images load on first access to one of its fields, not when
	 * the colors or paths of Resources are used.
	 */
	public static class Icons{    	
		
		/**
		 * Ends with a separator so each icon constant can append just its file name.
		 */
		public final static String iconsPath=  resourcesDir + "icons" + sep;
        /**
         * ImageIcon loads the image when constructed. A missing file does not throw; it gives an
         * icon with no image, so a wrong working directory shows up as blank icons.
         */
        public static final ImageIcon Logo = new ImageIcon(iconsPath + "logo.gif");
        public static final ImageIcon LogoInfo = new ImageIcon(iconsPath + "logoInfo.gif");
        /**
         * File names do not always follow the constant names (Nuova loads New.gif, generaScambi
         * loads execute.gif), so match an icon by its file name here before renaming either.
         */
        public static final ImageIcon Nuova = new ImageIcon(iconsPath + "New.gif");
        public static final ImageIcon Apri = new ImageIcon(iconsPath + "Open.gif");
        public static final ImageIcon Stampa = new ImageIcon(iconsPath + "Print.gif");
        public static final ImageIcon Cerca = new ImageIcon(iconsPath + "Find.gif");
        public static final ImageIcon helpIcon= new ImageIcon(iconsPath + "Help.gif");
        public static final ImageIcon Proprieta= new ImageIcon(iconsPath + "Properties.gif"); 
        public static final ImageIcon elencoCorretto = new ImageIcon(iconsPath + "corretto.gif");
        public static final ImageIcon elencoInviato = new ImageIcon(iconsPath + "inviato.gif");
        public static final ImageIcon elencoNonCorretto = new ImageIcon(iconsPath + "nonCorretto.gif");
        public static final ImageIcon elencoApprovato = new ImageIcon(iconsPath + "approvato.gif");
        public static final ImageIcon chiudiElenco = new ImageIcon(iconsPath + "chiudiElenco.gif");
        public static final ImageIcon elencoStoricizzato = new ImageIcon(iconsPath + "elencoStoricizzato.gif");
        public static final ImageIcon dirIcon = new ImageIcon(iconsPath + "dir.gif");
        public static final ImageIcon fileIcon = new ImageIcon(iconsPath + "file.gif");
        public static final ImageIcon driveIcon = new ImageIcon(iconsPath + "drive.gif");
        public static final ImageIcon frecciaDX = new ImageIcon(iconsPath + "frecciaDX.gif");
        public static final ImageIcon frecciaSX = new ImageIcon(iconsPath + "frecciaSX.gif");
        public static final ImageIcon freccia2DX = new ImageIcon(iconsPath + "freccia2DX.gif");
        public static final ImageIcon freccia2SX = new ImageIcon(iconsPath + "freccia2SX.gif");
        public static final ImageIcon frecciaSU = new ImageIcon(iconsPath + "frecciaSU.gif");
        public static final ImageIcon frecciaGIU = new ImageIcon(iconsPath + "frecciaGIU.gif");
        public static final ImageIcon browserZallavo = new ImageIcon(iconsPath + "ico_deco.gif");
        public static final ImageIcon firma = new ImageIcon(iconsPath + "firma.gif");
        public static final ImageIcon generaScambi = new ImageIcon(iconsPath + "execute.gif");
        public static final ImageIcon sitoIntraweb = new ImageIcon(iconsPath + "sitoIntraweb.gif");
        public static final ImageIcon select = new ImageIcon(iconsPath + "select.gif");
        public static final ImageIcon unselect = new ImageIcon(iconsPath + "unselect.gif");
        public static final ImageIcon testiIntroduzione = new ImageIcon(iconsPath + "testiIntroduzione.gif");
        public static final ImageIcon esporta = new ImageIcon(iconsPath + "esporta.gif");
        public static final ImageIcon ricercaLibera = new ImageIcon(iconsPath + "ricercaLibera.gif");
        public static final ImageIcon visualizzaNoteCapitoli = new ImageIcon(iconsPath + "visualizzaNoteCapitoli.gif");
        /**
         * The file name is all lower case, unlike the constant; on case-sensitive file systems the
         * exact case matters.
         */
        public static final ImageIcon aggiornaVista = new ImageIcon(iconsPath + "aggiornavista.gif");
        public static final ImageIcon frecciaCombo = new ImageIcon(iconsPath + "frecciaCombo.gif");
        public static final ImageIcon generaInvio = new ImageIcon(iconsPath + "executeCompleto.gif");


        
	}
	
}
