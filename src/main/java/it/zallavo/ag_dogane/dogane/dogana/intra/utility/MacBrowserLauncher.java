package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.IOException;

/**
 * Classe per il lancio di un browser su dispositivi Mac.
 */
public class MacBrowserLauncher extends BrowserLauncher {

        /**
         * Utilizza la shell per la riga di comando per lanciare un browser con
         * l'url passato
         *
         * @param sURL
         *            La sURL deve avere il formato URL.
         */
        public void displayURL(String sURL) {

                try {

                        /*
                         * Istruzioni per Mac
                         */
                        String[] runMac = { "open", String.valueOf(sURL) };
                        // The array form passes the URL as one argument with no shell involved, so
                        // characters such as spaces or & are not split or interpreted.
                        Runtime.getRuntime().exec(runMac);

                } catch (IOException ioeInst) {
                        System.err.println("Caught: " + ioeInst);
                }

        }
}
