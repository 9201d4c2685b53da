package it.zallavo.agenziadogane.intraweb.utility;

import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class VersioneDB {

    private static String versioneDB()throws IOException {
    	String ver ="";
    	// The file name is put together from fixed pieces under the application's intradb
    	// directory.
    	String file=Costanti.PATH_APPLICATION+"intradb"+Costanti.FILE_SEPARATOR+"ver"+"intra"+"23"+".txt";
    	FileInputStream in=null;
    	try{
    		in = new FileInputStream(file);
    		// Reads in 6-byte chunks and keeps the last one; a shorter final read leaves trailing
    		// bytes from the previous chunk in the buffer.
    		byte[] b = new byte[6];
    		while (in.read(b, 0,b.length)!=-1)
     		   ver=new String(b);
    	}catch(Throwable t){
    		// Any failure, including a missing file, shows a warning and returns "nd" instead of
    		// throwing.
    		JOptionPane.showMessageDialog(new JFrame(),"Attenzione file di versione DB mancante!\nCi\u00f2 non crea problemi al funzionamento del programma ,ma non sar\u00e0 possibile aggiornare il DB!","File Versione DB Mancante",JOptionPane.WARNING_MESSAGE);
    	    ver="nd";
    	}finally{    		
	    	if ( in != null ) {
	    		
	    	 in.close();
	    	}
    	}
    	return ver;
    }
    
    private static String cancZero(String data){
    	int numero = (Integer.parseInt(data));
    	return numero+"";
    }
    
    public static String getVer()throws IOException {
    	String ver=versioneDB();
    	// The comparison is by reference, which matches the "nd" literal set above because string
    	// literals are interned.
    	if(ver!="nd")
    		ver=cancZero(ver.substring(0,2))+"."+cancZero(ver.substring(2,4))+"."+cancZero(ver.substring(4,6)); 
    	return ver;
    }
    
    public static String getVerByte()throws IOException {
    	return  versioneDB(); 
    }
}
