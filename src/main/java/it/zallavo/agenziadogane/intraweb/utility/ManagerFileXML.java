package it.zallavo.agenziadogane.intraweb.utility;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

/**
 * Reads an XML file with Xerces, edits a text node and writes it back as a string.
 */
public class ManagerFileXML {
	
	private String sPathFileXML = null;
	
	
	public ManagerFileXML() {
	}
	
	public ManagerFileXML(String pathFileXML) {
		// imposta path
		this.setPathFileXML(pathFileXML);
	} // ManagerFileXML
	
	/**
	 * Compares DOM node types: 1 is an element and 3 is a text node.
	 */
	private boolean isTypeNode(Node nodoPadre, int tipoNodo) throws Throwable {
		boolean esito = false;
		int tipoNodoPadre = nodoPadre.getNodeType();
		if (tipoNodoPadre == tipoNodo) {
			esito = true;
		} // if
		return esito;
	} // isTypeNode
	
	/**
	 * Permette di aprire un file in formato XML
	 */
	public Document leggiFileXML() throws Throwable {
		Document document = null;
		try {
			// Aprire il file
			File file = new File(this.getPathFileXML());
			InputSource inputSource = new InputSource();
		    // File.toURL does not escape spaces and other special characters in the path; the
		    // opened stream is never closed.
		    inputSource.setByteStream(file.toURL().openStream());
		    // Parse the contents of the input source
		    DOMParser parser = new DOMParser();
		    // non risolvere entita' esterne
		    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    // External entities are turned off, so parsing never fetches outside files.
		    parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    parser.parse(inputSource);
		    document = parser.getDocument();
		    if (document == null) {
				String messaggio = "Errore nella lettura del file: "+this.getPathFileXML(); 
				throw new Throwable(messaggio);
		    } // if
		} catch (Throwable t) {
			// rilanciare verso il livello superiore
			throw t;
		} // try-catch
		return document;
	} // leggiFileXML
	
	/**
	 * Restituisce il testo del primo nodo elemento con il nome indicato
	 */
	public String recuperaValoreNodo(NodeList nodeList, String nomeInterno) throws Throwable {
		NodeList   nodeListFiglio = null;
		String     nomeNodo       = "";
		String     valoreNodo     = "";
		boolean    esitoRecupero  = false;
		int        length         = 0;
		int        lengthFiglio   = 0;
		int        j              = 0;
		
		try {
			// Analizza la lista di nodi alla ricerca del nodo interno
			length = nodeList.getLength();
			for (int i=0; i<length; i++) {
				// elabora ogni nodo
				Node nodoPadre = nodeList.item(i);
				// Controlla il tipo di nodo
				int nodeType = nodoPadre.getNodeType();
				// 1 indica nodo XML di tipo elemento
				if (isTypeNode(nodoPadre, 1)) {
					// Recuperare il nome del nodo
					nomeNodo = nodoPadre.getNodeName();
					// Names are matched after trimming and without regard to case.
					if (nomeNodo.trim().equalsIgnoreCase(nomeInterno)) {
						esitoRecupero = true;
						nodeListFiglio = nodoPadre.getChildNodes();
						lengthFiglio = nodeListFiglio.getLength();
						for (j=0; j<lengthFiglio; j++) {
							Node nodoFiglio = nodeListFiglio.item(j);
							nodeType = nodoFiglio.getNodeType();
							// Skips comments and nested elements; only the first text child is
							// used.
							if (!isTypeNode(nodoFiglio, 3)) {
								continue;
							} // if
							valoreNodo = nodoFiglio.getNodeValue();
							// valoreNodo trovato: uscire
							valoreNodo = valoreNodo.trim();
							break;
						} // for
					} // if
				} // if
				// Stops after the first element with a matching name, even if it has no text; in
				// that case the result is "".
				if (esitoRecupero) {
					break;
				} // if
			} // for
		} catch (Throwable t) {
			// rilanciare verso il livello superiore
			throw t;
		} // try-catch
		// Returns "" when nothing matches, so a missing node and an empty node look the same.
		return valoreNodo;
	} // recuperaValoreNodo
	
	/**
	 * Imposta il valore del testo interno per un nodo del tipo <nodo>testo</nodo>
	 */
	public boolean impostaValoreNodo(Document document, String nomeNodo, String valoreNodo) throws Throwable {
		NodeList  nodeList        = null;
		NodeList  nodeListFiglio  = null;
		Text      valoreNodoText  = null;
		boolean   esitoRecupero   = false;
		int       length          = 0;
		int       lengthFiglio    = 0;
		int       j               = 0;
		
		try {
			// recuperare il nodo padre indirizzoipserver
			nodeList = document.getElementsByTagName("indirizzoipserver");
			// Analizza la lista di nodi alla ricerca del nodo interno
			length = nodeList.getLength();
			for (int i=0; i<length; i++) {
				// elabora ogni nodo
				Node nodoPadre = nodeList.item(i);
				// Controlla il tipo di nodo
				int nodeType = nodoPadre.getNodeType();
				// 1 e' il tipo che identifica un nodo di tipo elemento
				if (isTypeNode(nodoPadre, 1)) {
					// Recuperare il nome del nodo
					String nomeNodoInterno = nodoPadre.getNodeName();
					if (nomeNodoInterno.trim().equalsIgnoreCase(nomeNodo)) {
						// identificato il nodo: impostarne il valore
						nodeListFiglio = nodoPadre.getChildNodes();
						// è previsto un solo nodo figlio
						lengthFiglio = nodeListFiglio.getLength();
						// An empty element gets a new text node.
						if (lengthFiglio == 0) {
							// creare una Text
							valoreNodoText = document.createTextNode(valoreNodo);
							nodoPadre.appendChild(valoreNodoText);
							esitoRecupero = true;
						} else {
							// Only the first child is checked; if it is not text, for example a
							// comment, the value is not set and the search goes on.
							Node nodoFiglio = nodeListFiglio.item(0);
							nodeType = nodoFiglio.getNodeType();
							if (isTypeNode(nodoFiglio, 3)) {
								nodoFiglio.setNodeValue(valoreNodo);
								esitoRecupero = true;
							} // if
						} // if-else
						// valore impostato: uscire
						if (esitoRecupero) {
							break;
						} // if
					} // if
				} // if
			} // for
		} catch (Throwable t) {
			// rilanciare verso il livello superiore
			throw t;
		} // try-catch
		// false means no matching element was found or updated; the document is changed in memory
		// only.
		return esitoRecupero;
	} // impostaValoreNodo
	
	/**
	 * Serializza il documento XML in una stringa
	 */
	public String serializza(Document document) throws GestoreEccezioni {
        String metodo   = "serializza";
		
		// Indenting is on; setPreserveSpace keeps existing whitespace, and the 500-column line
		// width limits wrapping.
		OutputFormat format = new OutputFormat(document, null, true);
		
        format.setEncoding("UTF-8");  
		format.setIndenting(true);
		format.setIndent(2);
		format.setLineWidth(500); // Default: 72
		format.setPreserveSpace(true); // Default: false
		StringWriter stringWriter = new StringWriter();
		
        //Serialize DOM
        XMLSerializer xmlSerializer = new XMLSerializer(stringWriter, format);
        try { 
        	xmlSerializer.asDOMSerializer(); 
        	xmlSerializer.serialize(document.getDocumentElement());
        } catch (IOException ioe) {
        	GestoreEccezioni ge = new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER);
        	ge.scriviErroreSuLogErr("ManagerFileXML." + metodo + "(): ", ioe);
			throw ge;
		} // try-catch
        // stringWriter is never null at this point, so this check never fires.
        if (stringWriter == null) {
        	GestoreEccezioni ge = new GestoreEccezioni("Nessun dato nell'area buffer");
        	// scrivere su log errori
        	ge.scriviErroreSuLogErr("ManagerFileXML." + metodo + "(): ", ge);        	
        	throw ge;
        } // if
        return stringWriter.toString();
	} // serializza
	
	/**
	 * Scarica i dati contenuti in una stringa su un file
	 */
	public void scaricaBufferSuFile(String contenutoBuffer) throws GestoreEccezioni {
		FileWriter fw = null;
		PrintWriter pw = null;
        String metodo = "scaricaBufferSuFile";
		try {
			// Replaces the whole file and uses the platform default charset, while serializza
			// declares UTF-8.
			fw = new FileWriter(this.getPathFileXML());
			pw = new PrintWriter(fw);
			// println adds a line separator after the content.
			pw.println(contenutoBuffer);
		} catch (IOException ioe) {
        	GestoreEccezioni ge = new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER);
        	ge.scriviErroreSuLogErr("ManagerFileXML." + metodo + "(): ", ioe);        	
        	throw ge;
		} finally {
			if (pw != null) {
				// Closing the PrintWriter already closes fw; the second close normally has no
				// effect.
				pw.close();
				pw = null;
			} // if
			if (fw != null) {
				try {
					fw.close();
					fw = null;
				} catch (IOException ioe) {
		        	GestoreEccezioni ge = new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER);
		        	ge.scriviErroreSuLogErr("ManagerFileXML." + metodo + "(): ", ioe);        	
		        	throw ge;
				} // try-catch
			} // if
		} // try-catch-finally
	} // scaricaBufferSuFile

	
	public String getPathFileXML() {
		return sPathFileXML;
	}

	public void setPathFileXML(String pathFileXML) {
		this.sPathFileXML = pathFileXML;
	}

} // ManagerFileXML
