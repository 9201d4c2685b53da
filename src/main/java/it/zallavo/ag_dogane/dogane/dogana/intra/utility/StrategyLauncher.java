package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

public class StrategyLauncher {

	// id x la piattaforma MAC
	private static final String MAC_ID = "Mac";

	// id x la piattaforma windows
	private static final String WIN_ID = "Windows";

	// recupero la piattaforma del sistema
	private static final String os = System.getProperty("os.name");

	/**
	 * The field initializer runs before the constructor body, so launcher is already chosen when
	 * displayURL is called.
	 */
	private BrowserLauncher launcher = generaBrowserLauncher();

	public StrategyLauncher(String url) {

		// chiamo il metodo x la visualizzazione della url
		launcher.displayURL(url);

	}

	/**
	 * Platform is detected by the prefix of os.name. Anything that is neither Windows nor Mac goes
	 * to Unix.
	 */
	private BrowserLauncher generaBrowserLauncher() {

		if (isWindowsPlatform()) {

			launcher = new WinBrowserLauncher();
		} else if (isMacPlatform()) {

			launcher = new MacBrowserLauncher();
		} else {
			// Assume Unix or Linux
			launcher = new UnixBrowserLauncher();
		}

		return launcher;

	}

	private static boolean isWindowsPlatform() {
		return (os != null && os.startsWith(WIN_ID));
	}

	private static boolean isMacPlatform() {
		return (os != null && os.startsWith(MAC_ID));
	}

}
