package it.zallavo.ag_dogane.dogane.dogana.intra.bean.server;

public class BeanConfigurazioneServer {
	
	/**
	 * Int fields default to 0 and string fields stay null until their setters run; no check is
	 * made on the values set.
	 */
	private int portaRMI;
	/**
	 * The database ports are kept as strings while portaRMI is an int, so callers convert them
	 * where a number is needed.
	 */
	private String portaDBDati = null;
	private String portaDBServizio = null;
	private String indirizzoIP = null;
	private String tipoCarattereDialog = null;
	/**
	 * Font size paired with tipoCarattereDialog; 0 means it was never set.
	 */
	private int grandezzaCarattereNormale;
	
	
	/**
	 * @return Returns the portaDBDati.
	 */
	public String getPortaDBDati() {
		return portaDBDati;
	}
	/**
	 * @param portaDBDati The portaDBDati to set.
	 */
	public void setPortaDBDati(String portaDBDati) {
		this.portaDBDati = portaDBDati;
	}
	/**
	 * @return Returns the portaDBServizio.
	 */
	public String getPortaDBServizio() {
		return portaDBServizio;
	}
	/**
	 * @param portaDBServizio The portaDBServizio to set.
	 */
	public void setPortaDBServizio(String portaDBServizio) {
		this.portaDBServizio = portaDBServizio;
	}
	/**
	 * @return Returns the indirizzoIP.
	 */
	public String getIndirizzoIP() {
		return indirizzoIP;
	}
	/**
	 * @param indirizzoIP The indirizzoIP to set.
	 */
	public void setIndirizzoIP(String indirizzoIP) {
		this.indirizzoIP = indirizzoIP;
	}
	/**
	 * @return Returns the portaRMI.
	 */
	public int getPortaRMI() {
		return portaRMI;
	}
	/**
	 * @param portaRMI The portaRMI to set.
	 */
	public void setPortaRMI(int portaRMI) {
		this.portaRMI = portaRMI;
	}
	
	public int getGrandezzaCarattereNormale() {
		return grandezzaCarattereNormale;
	}
	public void setGrandezzaCarattereNormale(int grandezzaCarattereNormale) {
		this.grandezzaCarattereNormale = grandezzaCarattereNormale;
	}
	public String getTipoCarattereDialog() {
		return tipoCarattereDialog;
	}
	public void setTipoCarattereDialog(String tipoCarattereDialog) {
		this.tipoCarattereDialog = tipoCarattereDialog;
	}
	
}
