/*
 * Collects field strings in the order they are added and joins them with commas into a single line
 * when toString is called.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.util.Vector;

public class RecordFileExporter {
	
	private String sDelimitatore=",";
	
	private Vector campi;

	public RecordFileExporter() {
		campi=new Vector();
	}
	
	public void addCampo(String campo) {
		// A null becomes an empty string. For example, adding "a", null and "b" gives "a,,b"
		// rather than a line containing "null".
		if (campo==null) campi.add("");
		else campi.add(campo);
	}

	public String toString() {
		
		// With no fields added, the loop never runs and the result is an empty string.
		int size=campi.size();
		
		String sRet="";
		
		for (int i=0;i<size;i++) {
			if (i!=0) {
				sRet+=sDelimitatore+(String) campi.elementAt(i);
			} else {
				// The first element is taken without a delimiter, so no comma appears before it.
				sRet=(String) campi.elementAt(i);
			}
		}
		
		return sRet;
		
		
		
	}
	
}
