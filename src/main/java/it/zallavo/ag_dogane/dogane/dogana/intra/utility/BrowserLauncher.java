package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

/**
 * Base dei lanciatori di browser: ogni piattaforma (Windows, Mac, Unix) apre l'url a modo suo.
 * StrategyLauncher sceglie la sottoclasse in base al sistema operativo.
 */
public abstract class BrowserLauncher {

	/**
	 * Visualizza l'url nel browser di sistema.
	 *
	 * @param url l'url (o il percorso assoluto del file) da aprire
	 */
	public abstract void displayURL(String url);
}
