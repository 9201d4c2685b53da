/*
 * Read-only JTable for the explanatory texts, with fixed preferred column widths and a preferred
 * viewport of 700 by 230.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class TabellaTestiAutoEsplicativi extends JTable {

   private DefaultTableModel model;

   private int selectedRow = -1;

   private static final Dimension DIM_TABELLA = new Dimension(700, 230);

   private static final int[] COLUMN_WIDTHS = { 70, 530, 30, 30, 30 };

   public TabellaTestiAutoEsplicativi(DefaultTableModel model) {
      super(model);
      this.model = model;
      setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      setRowSelectionAllowed(true);
      setColumnSelectionAllowed(false);
      setColumnWidths();
      setPreferredScrollableViewportSize(DIM_TABELLA);
   }

   /**
    * Always false, so no cell can be edited even though a DefaultTableModel would allow it.
    */
   public boolean isCellEditable(int row, int column) {
      return false;
   }

   /**
    * COLUMN_WIDTHS is indexed by column number, so the model may have at most five columns; a
    * sixth would throw ArrayIndexOutOfBoundsException.
    */
   private void setColumnWidths() {
      int columns = getColumnCount();
      for (int i = 0; i < columns; i++) {
         getColumnModel().getColumn(i).setPreferredWidth(COLUMN_WIDTHS[i]);
      }
   }

   /**
    * Replaces any multi-row selection with the single given row, and -1 leaves the selection
    * unchanged.
    */
   public void setSelectedRow(int row) {
      if (row != -1) {
         getSelectionModel().clearSelection();
         setRowSelectionInterval(row, row);
      }
   }
}
