/*
 * Print dialog offering six check boxes, the front page and five list sections, plus Ok and
 * Annulla buttons. The constructor builds the widgets, lays them out in a vertical box and shows
 * the dialog. Ok stays disabled until at least one box is ticked. It then passes the six choices,
 * in display order, together with the presentation to the controller's printIText and disposes the
 * dialog. Annulla only disposes it.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneCheckBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class PrintingPane extends HelpDialog {

  /**
   * Check-box captions, in the same order as the indices daStampare fills.
   */
  private final static String TEXT1 = "Frontespizio";
  private final static String TEXT2 = "Elenco Sezione 1";
  private final static String TEXT3 = "Elenco Sezione 2";
  private final static String TEXT4 = "Elenco Sezione 3";
  private final static String TEXT5 = "Elenco Sezione 4";
  private final static String TEXT6 = "Elenco Sezione 5";
  private final static String TESTO_CONFERMA_B1 = "Ok";
  private final static String TESTO_CANCELLA_B2 = "Annulla";

  private PaneCheckBox checkRiepilogo;
  private PaneCheckBox checkElencoS1;
  private PaneCheckBox checkElencoS2;
  private PaneCheckBox checkElencoS3;
  private PaneCheckBox checkElencoS4;
  private PaneCheckBox checkElencoS5;
  private PaneDueBottoni bottoni;
  private IControllorePresentazione controllore;
  private AbstractPresentazione presentazione;
  
  /**
   * The parent window is the one returned by ControllorePrincipale's static getGuiPrincipale.
   */
  public PrintingPane(IControllorePresentazione pController, AbstractPresentazione proxy) {
    super(pController, "Stampa.index", "Stampa", ControllorePrincipale.getGuiPrincipale(), true);
    
    this.controllore = pController;
    this.presentazione = proxy;
    
    // Order matters: the layout step adds the widgets created first, and the display step sizes
    // and shows the filled pane.
    generaElementi();
    costruisciPane();
    visualizzaPane();
    
  }
  private void generaElementi() {
    
    // Every box gets its own CheckListener, and each one rechecks all six boxes, so toggling any
    // box updates Ok.
    checkRiepilogo = new PaneCheckBox(TEXT1, false);
    checkRiepilogo.addActionListener(new CheckListener());
    
    checkElencoS1 = new PaneCheckBox(TEXT2, false);
    checkElencoS1.addActionListener(new CheckListener());
    
    checkElencoS2 = new PaneCheckBox(TEXT3, false);
    checkElencoS2.addActionListener(new CheckListener());
    
    checkElencoS3 = new PaneCheckBox(TEXT4, false);
    checkElencoS3.addActionListener(new CheckListener());
    
    checkElencoS4 = new PaneCheckBox(TEXT5, false);
    checkElencoS4.addActionListener(new CheckListener());
    
    checkElencoS5 = new PaneCheckBox(TEXT6, false);
    checkElencoS5.addActionListener(new CheckListener());
    
    bottoni = new 
    PaneDueBottoni(TESTO_CONFERMA_B1, TESTO_CANCELLA_B2, 
        actionOk(), actionAnnulla(), Resources.OK_KEY, Resources.ESCI_KEY);
    // Width is left unbounded and height is capped at 250 px inside the vertical BoxLayout.
    bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE,250));
  }
  
  private void costruisciPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
    pane.add(checkRiepilogo);
    pane.add(checkElencoS1);
    pane.add(checkElencoS2);
    pane.add(checkElencoS3);
    pane.add(checkElencoS4);
    pane.add(checkElencoS5);
    pane.add(bottoni);
    // Ok starts disabled because every box starts unchecked.
    bottoni.setEnableB1(false);
    this.getContentPane().add(pane);
  }

  private void visualizzaPane() {
    // Fixed 200x270 size, centred by the utility before the dialog is shown.
    setSize(200,270);
    MetodiUtili.centerWindow(this);
    setVisible(true);
  }
  
  /**
   * Index 0 is the front page and 1 to 5 are sections 1 to 5; with only Sezione 2 ticked the
   * result is {false, false, true, false, false, false}.
   */
  private boolean[] daStampare() {
    boolean[] valori = new boolean[6];
    valori[0] = checkRiepilogo.isSelected();
    valori[1] = checkElencoS1.isSelected();
    valori[2] = checkElencoS2.isSelected();
    valori[3] = checkElencoS3.isSelected();
    valori[4] = checkElencoS4.isSelected();
    valori[5] = checkElencoS5.isSelected();
    return valori;
  }
  
  private Action actionOk() {
    return new AbstractAction() {
      
      // Guard against re-entry: an event arriving while this handler is still running is ignored.
      private boolean onLaunching = false;
      
      public void actionPerformed(ActionEvent e) {
        if (!onLaunching) {
          onLaunching = true;
          // Choices are read at click time, and the dialog is disposed only after printIText
          // returns; if printIText throws, dispose is skipped and the flag stays set, so this
          // action then ignores every later click.
          controllore.printIText(daStampare(), presentazione);
          dispose();
          onLaunching = false;
        }
      }
    };
  }
  
  private Action actionAnnulla() {
    return new AbstractAction() {
    
      // Same guard as in actionOk, here around dispose alone.
      private boolean onLaunching = false;
      
      public void actionPerformed(ActionEvent e) {
        if (!onLaunching) {
          onLaunching = true;
          dispose();
          onLaunching = false;
        }
      }
    
    };
  }
  
  /**
   * Enables Ok when almenoUno is true and disables it otherwise.
   */
  private class CheckListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      boolean selezionato = almenoUno();
      if (selezionato)
        bottoni.setEnableB1(true);
      else
        bottoni.setEnableB1(false);
    }
   
    /**
     * False only when all six boxes are unchecked.
     */
    public boolean almenoUno() {
      return checkRiepilogo.isSelected() ||
        checkElencoS1.isSelected() ||
        checkElencoS2.isSelected() ||
        checkElencoS3.isSelected() ||
        checkElencoS4.isSelected() ||
        checkElencoS5.isSelected();
    }
    
  }

}
