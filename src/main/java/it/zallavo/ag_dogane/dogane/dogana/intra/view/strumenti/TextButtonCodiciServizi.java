/*
 * Shows a "Codice Servizio" text field with a button that asks the presentation controller to
 * start service-code selection for the stored year, and receives the chosen code back as an
 * Observer. The constructor registers the panel with the controller, so each notifyObservers call
 * delivers a String to update. update fills the field, raises the main window and moves focus to
 * the field. setAnno changes the year used by the next button press, and set, get and the listener
 * methods act directly on the inner text field.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Classe TextButtonCodiciServizi.
 *
 */
public class TextButtonCodiciServizi extends JPanel implements Observer {

	/**
	 * Costante.
	 */
	private static final int DIM_OF_COL = 8;

	/**
	 * Costante.
	 */
	private static final int AX_Y_WIDTH = 0;
	
	/**
	 * Costante.
	 */
	private static final int AX_Y_WINDOW_HIGHT = 22;

	/**
	 * bottone.
	 */
	private Bottone bottone;

	/**
	 * text.
	 */
	private JTextField text;

	/**
	 * anno.
	 */
	private int anno;

	/**
	 * controllerPresentazione.
	 */
	private ControllorePresentazione controllerPresentazione;

	/**
	 * Costruttore.
	 * 
	 * @param controllerPresentazionePar
	 *            controllerPresentazionePar
	 * @param widthPar
	 *            widthPar
	 * @param annoPar
	 *            annoPar
	 */
	public TextButtonCodiciServizi(final ControllorePresentazione controllerPresentazionePar, final int widthPar, final int annoPar) {
		super();
		this.controllerPresentazione = controllerPresentazionePar;
		this.anno = annoPar;
		// Every panel registered with the same controller receives each notification, so all such
		// fields on that controller get the same code.
		controllerPresentazionePar.addObserver(this);
		final JPanel aux = new JPanel();
		this.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 1));
		aux.setLayout(new BoxLayout(aux, BoxLayout.X_AXIS));
		// The caller sets the label's width; AX_Y_WIDTH is zero, so the row's height comes from
		// the 22-pixel field.
		final Dimension dimension = new Dimension(widthPar, AX_Y_WIDTH);
		final JLabel label = new JLabel("Codice Servizio");
		label.setPreferredSize(dimension);
		text = new JTextField(DIM_OF_COL);
		text.setMargin(new Insets(1, 0, 1, 0));
		// With DIM_OF_COL set as columns, JTextField takes its preferred width from those 8
		// columns, so only the 22-pixel height applies.
		text.setPreferredSize(new Dimension(DIM_OF_COL, AX_Y_WINDOW_HIGHT));
		text.setBorder(new LineBorder(Color.gray));
		bottone = new Bottone("...", new CodiciServiziListener());
		bottone.setSize(new Dimension(20, text.getHeight()));
		bottone.setMargin(new Insets(0, 0, 0, 0));
		bottone.setTraversable(false);
		bottone.setToolTipText("Apri tabella Codici Servizi");

		aux.add(label);
		aux.add(text);
		aux.add(bottone);

		add(aux);

	}

	/**
	 * Get.
	 * 
	 * @return string
	 */
	public String get() {
		return text.getText();
	}

	/**
	 * Dialogo Servizi.
	 * 
	 * @return ControllerPresentazione
	 */
	public ControllorePresentazione getControllerPresentazioneDaTextButtonCodiceServizi() {
		return controllerPresentazione;
	}

	/**
	 * Set.
	 * 
	 * @param st
	 *            st
	 */
	public void set(final String st) {
		text.setText(st);
	}

	/**
	 * Imposta il {@link Document} del campo di testo.
	 * @param d
	 */
	public void setDocument(final Document d) {
		text.setDocument(d);
	}

	/**
	 * Add text focus listener.
	 * 
	 * @param f
	 *            f
	 */
	public void addTextFocusListener(final FocusListener f) {
		text.addFocusListener(f);
		bottone.addFocusListener(f);
	}

	/**
	 * Add listener on the text of the TextButtom.
	 * @param listener
	 */
	public void addDocumentListener(final DocumentListener listener) {
		text.getDocument().addDocumentListener(listener);
	}

	/**
	 * Set editable.
	 * 
	 * @param b
	 *            b
	 */
	public void setEditable(final boolean b) {
		text.setEditable(b);
		// A read-only field is greyed out and its button disabled, so no selection can start; an
		// editable field gets a white background and the normal text colour.
		if (!b) {
			text.setForeground(new Color(153, 153, 153));
			text.setBackground(Resources.COLORE_BOTTONI);
		} else {
			text.setBackground(Color.white);
			text.setForeground(Resources.COLORE_TESTO);
		}
		bottone.setEnabled(b);
	}

	/**
	 * Update.
	 * 
	 * @param arg1
	 *            arg1
	 * @param arg0
	 *            arg0
	 */
	public void update(final Observable arg0, final Object arg1) {
		System.out.println("TextButtonCodiceServizi.update: " + arg1);
		// The main window is raised before the received code is written into the field.
		ControllorePrincipale.getGuiPrincipale().toFront();
		set((String) arg1);
		// Focus is requested through the event queue, so it runs on the event dispatch thread
		// after the events already queued.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				text.requestFocus();
			}
		});
	}

	/**
	 * Set Anno.
	 * 
	 * @param annoPar
	 *            annoPar
	 */
	public void setAnno(final int annoPar) {
		// Only the next button press reads the new year; a field already filled keeps its value.
		this.anno = annoPar;
	}

	/**
	 * Private class Codici Servizi Listener.
	 */
	private class CodiciServiziListener implements ActionListener {
		/**
		 * Override method for the handler.
		 * 
		 * @param e
		 *            ActionEvent
		 */
		public void actionPerformed(final ActionEvent e) {
			System.out.println("Scelta del codice servizio nel listener legato alla pressione del bottone");

			// For anno 1900 the literal "1900" is parsed, so the controller receives 1900 in this
			// branch too; any other year is passed unchanged.
			if (anno == 1900) {
				final String values = "1900";
				if (values != null) {
					if (!values.equals("")) {
						controllerPresentazione.attivaSelezioneCodiciServizi(Integer.parseInt(values));
					} else {
						MsgView.info("Non ci sono Codici Servizi relativi all'anno selezionato.");
					}
				}
			} else {
				controllerPresentazione.attivaSelezioneCodiciServizi(anno);
			}
		}
	}
}
