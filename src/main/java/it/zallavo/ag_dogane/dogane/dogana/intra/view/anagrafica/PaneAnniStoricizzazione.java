/*
 * Dialog that asks the user to pick one year from the supplied list and then starts the
 * historicization export for that year. The constructor builds the combo and the Avvia/Annulla
 * buttons, lays them out and then shows the window, so the dialog is already on screen when
 * construction ends. Avvia first checks that a real year is chosen. It then hands the year, the
 * controller's active obbligato and the startup configuration to BDStoricizza, passing this dialog
 * along. Annulla only disposes the dialog.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BDStoricizza;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.GUIPrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneComboBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PaneAnniStoricizzazione extends HelpDialog {

	private IControllorePrincipale controllore;
	ConfigAvvio configAvvio;

	private static final int LABEL_TEXTFIELD_DISTANCE = 140;

	private JPanel container;

	PaneComboBox cmbAnniStoricizzazione;

	private PaneDueBottoni bottoni;
	/**
	 * Reference to the dialog itself, needed because inside the anonymous action classes below
	 * 'this' names the action, not the dialog.
	 */
	PaneAnniStoricizzazione thisPane;

	public PaneAnniStoricizzazione(Vector vAnni, IControllorePrincipale controllore, ConfigAvvio aConfigAvvio) {
		super(controllore, "Storicizzazione.index", "Anni storicizzazione", ControllorePrincipale.getGuiPrincipale(),
				true);
		this.controllore = controllore;
		this.configAvvio = aConfigAvvio;
		this.thisPane = this;

		// Order matters: costruisciPane places the combo and buttons that costruisciElementi
		// creates, and visualizza adds the finished container, so each step needs the one before
		// it.
		costruisciElementi(vAnni);
		costruisciPane();
		visualizza();
	}

	private void costruisciElementi(Vector vAnni) {
		// vAnni is shown as given; checkObbligatorieta treats an item whose text is a single space
		// as no choice, so such an entry in the list acts as the unselected state.
		cmbAnniStoricizzazione = new PaneComboBox("Anni storicizzazione", vAnni, LABEL_TEXTFIELD_DISTANCE);
		cmbAnniStoricizzazione.setEnabled(true);

		bottoni = new PaneDueBottoni("Avvia", "Annulla", actionOk(), actionEsci(), Resources.OK_KEY, Resources.ESCI_KEY);
		bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
	}

	private void costruisciPane() {
		JPanel paneCentrale = new JPanel();

		paneCentrale.setLayout(new BoxLayout(paneCentrale, BoxLayout.Y_AXIS));
		paneCentrale.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));

		JPanel panePerCombo = new JPanel();
		panePerCombo.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Resources.COLORE_SFONDO), "Selezionare l'anno da esportare"));
		panePerCombo.add(cmbAnniStoricizzazione);

		paneCentrale.add(panePerCombo);

		paneCentrale.add(bottoni);

		container = new JPanel();
		container.add(paneCentrale);
	}

	private void visualizza() {
		getContentPane().add(container);
		setSize(480, 300);
		pack();
		MetodiUtili.centerWindow(this);
		setVisible(true);
	}

	private boolean checkObbligatorieta() {
		// Only text exactly equal to one space is rejected: the user is warned, focus goes back to
		// the combo and false stops the export; any other item text passes.
		if (cmbAnniStoricizzazione.getSelectedItem().toString().equals(" ")) {
			JOptionPane.showMessageDialog(new GUIPrincipale(Resources.Icons.browserZallavo.getImage()),
					"Selezionare l'anno da esportare", "Intr@Web", JOptionPane.WARNING_MESSAGE);

			cmbAnniStoricizzazione.requestFocus();

			return false;
		}
		return true;
	}

	// ------------------------------------------------------------------------------
	// Listeners
	// ------------------------------------------------------------------------------

	protected Action actionOk() {
		return new AbstractAction() {
			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent ae) {
				// onLaunching stays set for the whole run, so a repeated event reaching this
				// handler while the export is under way is ignored; it is cleared afterwards
				// whether or not the check passed.
				if (!onLaunching) {
					onLaunching = true;
					if (checkObbligatorieta()) {
						// The combo item's toString is passed as the year string, so whatever text
						// the list entry shows is what BDStoricizza receives.
						BDStoricizza dbsto = new BDStoricizza(controllore, cmbAnniStoricizzazione.getSelectedItem()
								.toString(), controllore.getObbligatoAttivo(), configAvvio);
						dbsto.storicizza(thisPane);
					}
					onLaunching = false;
				}
			}
		};
	}

	protected Action actionEsci() {
		return new AbstractAction() {
			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent ae) {
				if (!onLaunching) {
					onLaunching = true;
					dispose();
					onLaunching = false;
				}
			}
		};
	}

}
