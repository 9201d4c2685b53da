package it.zallavo.agenziadogane.intraweb.utility;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Metodi statici per conoscere l'indirizzo IP e il nome della postazione locale.
 * Nessuno dei due solleva eccezioni: i chiamanti li usano fuori da blocchi try.
 */
public class IPAdressUtility {

	/**
	 * @return l'indirizzo IP della macchina locale, oppure null se non e' possibile ricavarlo
	 */
	public static String getIPAdress() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			System.out.println("IPAdressUtility.getIPAdress(): " + e.getMessage());
			// Callers must handle null here. Only getNomePC falls back to an empty string.
			return null;
		}
	}

	/**
	 * @return il nome della postazione locale, oppure una stringa vuota se non e' possibile
	 *         ricavarlo (LockEvent lo mette in maiuscolo, quindi non deve essere null)
	 */
	public static String getNomePC() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			System.out.println("IPAdressUtility.getNomePC(): " + e.getMessage());
			return "";
		}
	}
}
