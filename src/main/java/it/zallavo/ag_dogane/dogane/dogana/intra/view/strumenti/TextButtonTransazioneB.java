/*
 * Transaction field whose button opens a modal dialog listing only the transactions that match the
 * value currently typed in another field, naturaTransazione. Each opening reads that field,
 * reloads the TransazioneBTableModel with its value and then builds the table, the optional filter
 * pane and the Ok and Annulla buttons. Picking a row with Ok or a double click writes getString of
 * that row into this field and disposes the dialog. Closing the dialog in any way sends focus back
 * to the field.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.PaneTabellaNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TransazioneBTableModel;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Classe che permette la visualizzazione delle transazioni 
 * in base alla natura della transazione indicata
 */
public class TextButtonTransazioneB extends DefaultTextButton {

	private static final long serialVersionUID = 1L;
	
 /**
  * Must be set before the button is pressed, because each opening calls get on it to choose which
  * transactions are listed.
  */
 private DefaultTextButton naturaTransazione;

		public TextButtonTransazioneB(String descLabel, int numChar, int width, TableModelItem tableModel, String descTabella, int[] columnWidth, int columnHeigth, JFrame ownerFrame, DefaultTextButton naturaTransazione) {
			super(descLabel, numChar, width, tableModel, descTabella, columnWidth, columnHeigth, ownerFrame);
			this.naturaTransazione = naturaTransazione;			
		}
		
		protected void costruisciPane() {	
			setLayout(new FlowLayout(FlowLayout.LEFT, 3,1));
			JPanel panel = new JPanel(new GridBagLayout());
			// The box layout replaces the grid bag layout set just above and lines up label, text
			// and button in a single row.
			panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
			label = new JLabel(descLabel);
			Dimension dimension = new Dimension(width,0);
		  label.setPreferredSize(dimension);
		  text = new JTextField(numChar);
			text.setMargin(new Insets(1,0,1,0));		 
		  // JTextField uses the numChar columns for the preferred width; the height stays at 22.
		  text.setPreferredSize(new Dimension(numChar, 22));		  
		  text.setBorder(new LineBorder(Color.gray));		  
			button = new Bottone("...", new ApriTabellaTransazioneBListener());
		  button.setSize(new Dimension(20, text.getHeight()));
		  button.setMargin(new Insets(0,0,0,0));
		  button.setTraversable(false);
		  button.setToolTipText("Apri tabella");		  		  		  
		  panel.add(label);
		  panel.add(text);
		  panel.add(button);		   		 
		  add(panel);		  		  
		}
		
		public DefaultTextButton getNaturaTransazione() {
			return naturaTransazione;
		}
		public void setNaturaTransazione(DefaultTextButton naturaTransazione) {
			this.naturaTransazione = naturaTransazione;
		}
		
		protected class ApriTabellaTransazioneBListener implements ActionListener {
			/**
			 * Created anew at each opening and shared with DoubleClickListener, which moves focus
			 * to it on every click.
			 */
			private PaneDueBottoni bottoni;
			public void actionPerformed(ActionEvent e) {
				dialog = new JDialog(ownerFrame, descTabella, true);
				bottoni = new PaneDueBottoni("Ok", "Annulla", actionOk(), actionAnnulla(), Resources.OK_KEY, Resources.ESCI_KEY);
				bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
				// recupero la natura presente
				String valoreNatura = naturaTransazione.get();													
				((TransazioneBTableModel)getTableModel()).refreshDataVector(valoreNatura);
				// The model has already been reloaded with the natura value, so the table built
				// here shows the list that matches the other field's text at the moment of
				// opening.
				tabella = new PaneTabellaNomenclature(getTableModel(), 
																							descTabella, columnWidth, columnHeigth, true);
				tabella.addMouseListener(new DoubleClickListener());
				JPanel panel = new JPanel();
				JPanel filtro = aggiungiPaneFiltro();				
				if (filtro != null) {
					panel.add(filtro);
				}					
				panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
				panel.add(tabella.getScroll());
				panel.add(bottoni);				
				dialog.getContentPane().add(panel);
				// With DISPOSE_ON_CLOSE the window close button also disposes the dialog, so
				// windowClosed fires for it as well as for Ok and Annulla.
				dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				dialog.addWindowListener(new WindowAdapter(){
					public void windowClosed(WindowEvent e) {
						text.requestFocus();
					}
				});
				// Without a filter pane the dialog is as wide as the column widths added up, for
				// example columns of 80 and 320 give 400 by 300; with a filter pane it is fixed at
				// 550 by 300.
				int larghezzaTotale = 0;
				int length = columnWidth.length;							
				for (int i=0; i<length; i++) {
					larghezzaTotale += columnWidth[i];
				}
				if (filtro != null) {
					dialog.setSize(550, 300);											
				} else {
					dialog.setSize(larghezzaTotale,300);
				}	
		 	MetodiUtili.centerWindow(dialog);		 	
			// The dialog is modal, so this call blocks until the dialog is disposed.
			dialog.setVisible(true);
			}
			private Action actionOk() {
				return new AbstractAction() {
					@Override
					public void actionPerformed(ActionEvent arg0) {
						getSelectedItem();						
					}
				};
			}
			private void getSelectedItem() {
				// When the model returns no item for the selected index nothing is set and the
				// dialog stays open.
				if (tableModel.getSelectedItem(tabella.getSelectedIndex()) == null) return;
				set(getString(tableModel.getSelectedItem(tabella.getSelectedIndex())));
				dialog.dispose();
			}
			private Action actionAnnulla() {
				return new AbstractAction() {
					@Override
					public void actionPerformed(ActionEvent arg0) {
						dialog.dispose();						
					}
				};
			}
			protected class DoubleClickListener extends MouseAdapter {
				public void mouseClicked(MouseEvent me) {
					bottoni.requestFocus();
					// Only a click count of exactly 2 picks the row, so a third click in the same
					// burst does nothing more.
					if(me.getClickCount() == 2) 
						getSelectedItem();						    
				}
			}	
		}		
}
