package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
* La classe BufferedReaderRigheDettaglio estende la classe BufferedReader e considera
* terminata una riga solo alla sequenza \r\n o alla fine del file.
* Un carattere \r non seguito da \n resta nella riga insieme al carattere successivo.
* Una riga vuota viene restituita come null.
*/
public class BufferedReaderRigheDettaglio extends BufferedReader {
    private String line;
    
    public BufferedReaderRigheDettaglio(FileReader fr) {
        super(fr);
    }

    public String readLine() throws IOException {
        StringBuffer buf = new StringBuffer();
        int index;
        char ch;
        boolean terminato = false;
    	
    	while (!terminato) {
      	    index = super.read();
      	    ch = (char)index;
      	    // Tested on the int before the char is used, because -1 marks end of file.
      	    if (index == -1) {
      	    	terminato = true;
      	    } else if (ch == '\r') {
				// This character is appended without further checks, so in "\r\r\n" the second \r
				// is kept and the \n does not end the line.
				ch = (char)super.read();
      	   		if (ch == '\n') {
		            terminato = true;
      	   		} else {
      	   			buf.append('\r');
     		  		buf.append(ch);
      	    	}
    	  	} else {
      	    	buf.append(ch);
    	  	}
    	}
    	if (buf != null) {
    		line = buf.toString();
    		// A blank line and end of file both return null, so a loop that stops at null also
    		// stops at the first blank line.
    		if (line.equals("")) {
    			line = null;
    		}
    	} else {
    		line = null;
    	}
        return line;
    }
  
}
