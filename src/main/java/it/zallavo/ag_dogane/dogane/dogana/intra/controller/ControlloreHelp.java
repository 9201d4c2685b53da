/*
 * Forwards help requests to the one HelpWindow returned by HelpWindow.getInstance(), either
 * attached to a given dialog or on its own. Other controllers extend it to gain help.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpWindow;

import java.util.Observable;

import javax.swing.JDialog;

public class ControlloreHelp extends Observable implements IControlloreHelp {

    public ControlloreHelp() {
    }

    /**
     * Taken from HelpWindow.getInstance() when each controller is built; each overload just
     * forwards to it.
     */
    private HelpWindow helpWindow=HelpWindow.getInstance();


    public void viewHelp(String indice, JDialog owner) {
        helpWindow.viewHelp(indice,owner);
    }

    public void viewHelp(String indice) {
        helpWindow.viewHelp(indice);
    }




}
