/*
 * Lists one year's combined nomenclatures in a two-column table and sends the chosen code to the
 * nomenclature controller. The constructor loads the year's table model from the broker, lays out
 * the table above the Ok/Annulla buttons, and shows the dialog immediately, so construction alone
 * displays it. The Ok action and a double click both go through sendNomenclaturaSelezionata, while
 * Annulla only disposes.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.PaneTabellaNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;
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

public class PannelloVecchieNomenclature extends HelpDialog {

   /**
    * Two widths are given to the table, 150 and then 50.
    */
   private static final int[] WIDTHS = { 150, 50 };

   private static final int HEIGHT = 300;

   private int anno;

   private TableModelItem tableModel;

   private PaneTabellaNomenclature tabella;

   private PaneDueBottoni bottoni;

   private JPanel panel;

   public PannelloVecchieNomenclature(int anno) {
      super(ControlloreNomenclatura.getInstance(),
            "VisualizzaTabelle.index",
            "Nomenclature Combinate anno " + Integer.toString(anno),
            ControllorePrincipale.getGuiPrincipale(), true);
      this.anno = anno;
      // The year becomes its decimal string, so 1998 becomes "1998", which keys the table model
      // the broker returns.
      tableModel = BrokerNomenclature.getIstance().getTableModel(Integer.toString(anno));
      costruisciPannello();
      visualizzaPannello();
   }

   public void costruisciPannello() {

      tabella = new PaneTabellaNomenclature(tableModel, "", WIDTHS, HEIGHT, true);
      tabella.addMouseListener(new DoubleClickListener());
      bottoni = 
         new PaneDueBottoni("Ok", "Annulla", actionOk(), actionAnnulla(), 
                             Resources.OK_KEY, Resources.ESCI_KEY);
      // The height limit of 250 with unlimited width keeps the buttons from taking the vertical
      // space that the Y_AXIS BoxLayout would otherwise share out.
      bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));

      panel = new JPanel();
      // 1 is BoxLayout.Y_AXIS, so components are stacked top to bottom in the order they are
      // added.
      panel.setLayout(new BoxLayout(panel, 1));
      panel.add(tabella.getScroll());
      panel.add(bottoni);
   }

   private void visualizzaPannello() {
      Container container = getContentPane();

      container.add(panel);

      this.setLocation(200, 200);
      // 2 is WindowConstants.DISPOSE_ON_CLOSE, matching what Annulla does.
      setDefaultCloseOperation(2);
      this.pack();
      this.setVisible(true);
   }

   private Action actionOk() {
      Action beginAction = new AbstractAction() {
         public void actionPerformed(ActionEvent event) {
            sendNomenclaturaSelezionata();
         }
      };

      return beginAction;
   }

   /**
    * With a selected row, its item's string goes to letturaNomenclatura. Index -1 means no row is
    * selected, and then nothing is sent. The dialog is disposed either way.
    */
   private void sendNomenclaturaSelezionata() {
      if (tabella.getSelectedIndex() != -1) {
         String codice = tableModel.getSelectedItem(tabella.getSelectedIndex()).toString();
         if (codice != null)
            ControlloreNomenclatura.getInstance().letturaNomenclatura(codice);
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
      public void mouseClicked(MouseEvent event) {
         // Focus moves to the buttons on every click. A double click delivers a count-1 event
         // before the count-2 one, so only the latter selects and closes.
         bottoni.requestFocus();

         if (event.getClickCount() == 2) {
            sendNomenclaturaSelezionata();
         }
      }
   }
}
