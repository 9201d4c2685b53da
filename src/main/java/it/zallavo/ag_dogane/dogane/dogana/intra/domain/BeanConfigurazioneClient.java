/*
 * Keeps client settings (signature, IP address, installation type) in static fields, so one set of
 * values is shared across the whole JVM and every caller sees the latest set. The IP address and
 * installation type read null until set.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

public class BeanConfigurazioneClient {

	private static String firma;

	private static String indirizzoIP = null;

	private static String tipoInstallazione = null;

	public static String getIndirizzoIP() {
		return indirizzoIP;
	}

	public static String getFirma() {
		return firma;
	}

	public static String getTipoInstallazione() {
		return tipoInstallazione;
	}

	public static void setFirma(String firma) {
		BeanConfigurazioneClient.firma = firma;
	}

	public static void setIndirizzoIP(String indirizzoIP) {
		BeanConfigurazioneClient.indirizzoIP = indirizzoIP;
	}

	public static void setTipoInstallazione(String tipoInstallazione) {
		BeanConfigurazioneClient.tipoInstallazione = tipoInstallazione;
	}

}
