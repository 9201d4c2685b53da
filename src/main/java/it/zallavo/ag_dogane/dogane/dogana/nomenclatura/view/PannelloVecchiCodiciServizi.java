/*
 * Lists one year's service codes in a one-column table and hands the chosen code to the
 * service-codes controller. The constructor fetches the year's table model from the broker, builds
 * the table and the Ok/Annulla buttons, then shows the dialog, so creating an instance is enough
 * to display it. Ok and a double click on the table share one selection path, and Annulla only
 * disposes.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.controller.ControlloreCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.BrokerCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.PaneTabellaNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class PannelloVecchiCodiciServizi extends HelpDialog {

   private static final int[] WIDTHS = { 200 };

   private static final int HEIGHT = 300;

   private int anno;

   private TableModelItem tableModel;

   private PaneTabellaNomenclature tabella;

   private PaneDueBottoni bottoni;

   private JPanel panel;

   public PannelloVecchiCodiciServizi(int anno) {
      super(ControlloreCodiciServizi.getInstance(),
            "VisualizzaTabelle.index",
            "Codici Servizi anno " + Integer.toString(anno),
            ControllorePrincipale.getGuiPrincipale(), true);
      this.anno = anno;
      // The year is turned into its string form, so 2005 becomes "2005", which selects the
      // broker's table model.
      tableModel = 
         BrokerCodiciServizi.getInstance().getTableModel(
                  Integer.toString(anno));
      costruisciPannello();
      visualizzaPannello();
   }

   public void costruisciPannello() {

      tabella = new PaneTabellaNomenclature(tableModel, "", WIDTHS, HEIGHT, true);
      tabella.addMouseListener(new DoubleClickListener());
      bottoni = 
         new PaneDueBottoni("Ok", "Annulla", actionOk(), actionAnnulla(), 
                             Resources.OK_KEY, Resources.ESCI_KEY);
      // The button row's height is capped while it may stretch in width, so the vertical BoxLayout
      // gives spare height to the table.
      bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
      panel = new JPanel();
      // Axis 1 is BoxLayout.Y_AXIS, which stacks the table's scroll pane above the buttons.
      panel.setLayout(new BoxLayout(panel, 1));
      panel.add(tabella.getScroll());
      panel.add(bottoni);
   }

   private void visualizzaPannello() {
      Container container = getContentPane();

      container.add(panel);
      this.setLocation(200, 200);
      // Value 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing the window releases it just as
      // Annulla does.
      setDefaultCloseOperation(2);
      this.pack();
      this.setVisible(true);
   }

   private Action actionOk() {
      Action beginAction = new AbstractAction() {
         public void actionPerformed(ActionEvent event) {
            sendCodiceServizioSelezionato();
         }
      };

      return beginAction;
   }

   /**
    * Takes the selected row's item from the table model and passes its string to
    * letturaCodiciServizi. With no selection (index -1), nothing is sent. The dialog is disposed
    * in both cases, so Ok without a row simply closes it.
    */
   private void sendCodiceServizioSelezionato() {
      if (tabella.getSelectedIndex() != -1) {
         String codice = tableModel.getSelectedItem(tabella.getSelectedIndex()).toString();
         if (codice != null) {
            ControlloreCodiciServizi.getInstance()
               .letturaCodiciServizi(codice);
         }
      }
      dispose();
   }

   private Action actionAnnulla() {
      Action annullaAction = new AbstractAction() {
         public void actionPerformed(ActionEvent event) {
            dispose();
         }
      };

      return annullaAction;
   }

   protected class DoubleClickListener extends MouseAdapter {
      /**
       * Every click moves focus to the buttons. A double click arrives as one event with count 1
       * and then one with count 2, so only the second sends the selection and closes the dialog.
       */
      public void mouseClicked(MouseEvent event) {
         bottoni.requestFocus();

         if (event.getClickCount() == 2) {
            sendCodiceServizioSelezionato();
         }
      }
   }
}
