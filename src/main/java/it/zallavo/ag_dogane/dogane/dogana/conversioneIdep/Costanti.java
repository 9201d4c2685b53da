/*
 * Shared path constants on the C: drive: a destination folder, the output text file name and an
 * installation folder.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.io.File;

public interface Costanti {
	public static final String cartellaDestinazione = "C:"+File.separator;
	public static final String nomeFileDestinazione = "MDB.txt";
	public static final String cartellaProgrammiIdep_CN8 = "C:"+File.separator+"Programmi"+File.separator+"Idep_CN8";
	
}
