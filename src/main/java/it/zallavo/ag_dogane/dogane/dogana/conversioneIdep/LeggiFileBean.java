/*
 * Collects the full paths of .mdb files found under a starting folder. The constructor lists that
 * folder, putting dotted names into a result list and undotted directories into a queue. It then
 * walks the queue level by level, and setNomiFile keeps only the mdb paths for getNomiFile.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.io.File;
import java.util.Vector;

public class LeggiFileBean {
	private Vector nomiFile = new Vector<String>(0);
	public LeggiFileBean(String percorso){
			Vector cartelle = new Vector<String>(0); 
			Vector file = new Vector<String>(0);
			String s = percorso;
			Vector normaleS = new Vector<String>(0); 
			String s_percorso = "";
			File f = new File(percorso);
			String n_file[]= f.list();
			for(int i=0;i<n_file.length;i++){
				// A name counts as a file when it contains a dot and as a folder candidate
				// otherwise, so a folder whose name has a dot is never descended into.
				if(n_file[i].lastIndexOf(".")!=-1){
					cartelle.addElement(s+it.zallavo.agenziadogane.intraweb.utility.Costanti.FILE_SEPARATOR+n_file[i]);
					}
					else{
						file.addElement(n_file[i]);
					}
			}
			for(int i=0;i<file.size();i++){
				s_percorso = (String) file.elementAt(i);
				s_percorso = percorso+File.separator+s_percorso;
				File fa = new File(s_percorso);
				if(fa.isDirectory()){
					normaleS.addElement(s_percorso);
					}
			}
				Vector n_cartella_left = new Vector<String>(0);
				String su = "";
				int ciclo = 0;
				int fg = 0;
				// visita in ampiezza delle sottocartelle raccogliendo i nomi con estensione
				while(ciclo < normaleS.size()){
					if(fg==0){
						su = su+normaleS.elementAt(ciclo);
						}
						else{
							su = (String) normaleS.elementAt(ciclo);
						}
					f = new File(su);
					String indn[] = f.list();
					// list() gives null for plain files and unreadable folders, so an undotted
					// name that is not a folder adds nothing.
					if(indn !=null){
						for(int in=0;in<indn.length;in++){
							File fileTmp = new File(indn[in]);
							if(fileTmp.isDirectory()){
									indn[in] = new String(fileTmp.toString());
							}
							if(indn[in].indexOf(".")!=-1){
								cartelle.addElement(su+File.separator+indn[in]);
								}
								else{
									n_cartella_left.addElement(su+File.separator+indn[in]);
								}
						}
					}
					ciclo++;
					su = "";
					// When the current level is used up, the subfolders collected from it become
					// the next level. The loop stops once a level adds none.
					if(ciclo==normaleS.size() && n_cartella_left.size()>=0){
						ciclo = 0;
						normaleS.removeAllElements();
						for(int x=0;x<n_cartella_left.size();x++){
							normaleS.addElement(n_cartella_left.elementAt(x));
						}
						n_cartella_left.removeAllElements();
						fg = 1;
						
					}
				}
		setNomiFile(cartelle);
	}
	public Vector getNomiFile() {
		return nomiFile;
	}
	public void setNomiFile(Vector v) {
		Vector ret = new Vector<String>(0);
		for(int i=0;i<v.size();i++){
				String s = (String)v.elementAt(i);
				// The extension is taken after the first dot in the whole path. For example,
				// C:\dati\a.mdb gives mdb and is kept, while C:\dati\a.old.mdb gives old.mdb and
				// is dropped.
				String subs = s.substring(s.indexOf(".")+1);
			if(subs.equalsIgnoreCase("mdb")){
				ret.addElement(s.trim());
			}
		}
		nomiFile = ret;
	}
}
