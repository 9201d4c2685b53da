/*
 * Shows a login dialog that checks a user id and password through DomainFacadeProxy and, on
 * success, hands the resulting ConfigAvvio to the ControllorePrincipale and closes itself.
 * Construction builds the fields, lays them out and shows the window in that order, so the
 * constructor returns only after setVisible(true) does. Callers then read isLoginOK. Except in a
 * STAND-ALONE installation, the OK path also registers the user as working from this PC. A
 * clickable label then lets an administrator open PaneCancellaLogUtenti to clear working-user
 * records.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.gestioneutenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanConfigurazioneClient;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.GUIPrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneTextPassword;
import it.zallavo.agenziadogane.intraweb.beans.UserInWorkingBean;
import it.zallavo.agenziadogane.intraweb.utility.IPAdressUtility;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PaneLoginUtente extends HelpDialog {

	private IControllorePrincipale controllore;
	private PaneText utente;
	private PaneTextPassword password;
	private JPanel container;
	private JPanel panelContenitoreLink;
	private JPanel panelContenitoreHelpUser;
	private JPanel panelContenitoreHelpPassword;
	private JLabel lblLinkAggiornaLog;
	private JLabel lblHelpUser;
	private JLabel lblHelpPassword;
	private PaneDueBottoni bottoni;
	/**
	 * user is never read or written elsewhere in this class. pwd is used only to prefill the
	 * password field with an empty string.
	 */
	private String user = "";
	private String pwd = "";
	/**
	 * Set to true only in the OK action, just before dispose, after ConfigAvvio has been passed to
	 * the controller.
	 */
	private boolean loginOK = false;
	/**
	 * HTML text so the JLabel looks like an underlined blue link.
	 */
	private String sHTMLFontUnderline="<html><body><font size=2 color=blue><u>Sblocca Utente</u></font></html>";
	/**
	 * Re-entry guard for the unlock link, shared by the mouse-click handler. It is reset on every
	 * exit path of gestioneActionClick.
	 */
	boolean onLaunchingSbloccaClient=false;	

	public PaneLoginUtente(IControllorePrincipale controllore) {
		super(controllore, "Introduzione.index", "Login utente - Intr@Web 24.0.0.2", new GUIPrincipale(
				Resources.Icons.browserZallavo.getImage()), true);
		this.controllore = controllore;
		creaElementi();
		costruisciPane();
		// visualizza must run last because it adds the container built by costruisciPane and makes
		// the dialog visible.
		visualizza();
	}

	/**
	 * Meaningful only after the dialog has been closed. It stays false after Annulla or a window
	 * close.
	 */
	public boolean isLoginOK() {
		return loginOK;
	}
	
	private void creaElementi() {
		utente = new PaneText("Id utente (*)", 12, 80);
		utente.setDocument(CheckDocument.fixedDocumentSenzaSpazi(10));
		password = new PaneTextPassword("Password (**)", 12, 90);
		password.setDocument(CheckDocument.fixedDocumentSenzaSpazi(10));
		password.set(pwd);
		bottoni = new PaneDueBottoni("OK", "Annulla", actionOk(), actionAnnulla(), Resources.OK_KEY, Resources.ESCI_KEY);
		// After the left button, focus wraps back to the user field.
		bottoni.setNextFocusableSx(utente);
		bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
		
		//SE LA MODALITA' DI FUNZIONAMENTO NON E' STAND-ALONE VISUALIZZA IL LINK PER POTER SBLOCCARE UN UTENTE
		DomainFacadeProxy.getBeanConfigurazioneClient();
		// The link and its panel are created only in this branch. costruisciPane repeats the same
		// test before adding panelContenitoreLink, so the two conditions must stay identical.
		if (!BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase("STAND-ALONE")) {
			lblLinkAggiornaLog = new JLabel();
			lblLinkAggiornaLog.setHorizontalAlignment(SwingConstants.RIGHT);
			panelContenitoreLink = new JPanel();
			panelContenitoreLink.setLayout(new BorderLayout());
			GestioneMouseLabel label = new GestioneMouseLabel();
			lblLinkAggiornaLog.addMouseListener(label);
			lblLinkAggiornaLog.setText(sHTMLFontUnderline);
			lblLinkAggiornaLog.setMaximumSize(new Dimension(Integer.MAX_VALUE, 100)); // puo assere al max grande come la finestra
			panelContenitoreLink.add(lblLinkAggiornaLog,BorderLayout.EAST);
		}
		lblHelpUser = new JLabel();
		lblHelpUser.setHorizontalAlignment(SwingConstants.RIGHT);
		lblHelpUser.setText("(*) Utente default: admin");
		lblHelpPassword = new JLabel();
		lblHelpPassword.setHorizontalAlignment(SwingConstants.RIGHT);
		lblHelpPassword.setText("(**) Password default: lasciare il campo vuoto");
		panelContenitoreHelpUser = new JPanel();
		panelContenitoreHelpUser.setLayout(new BorderLayout());
		panelContenitoreHelpUser.add(lblHelpUser,BorderLayout.WEST);
		panelContenitoreHelpPassword = new JPanel();
		panelContenitoreHelpPassword.setLayout(new BorderLayout());
		panelContenitoreHelpPassword.add(lblHelpPassword,BorderLayout.WEST);
	}

	private void costruisciPane() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
		JPanel panel1 = new JPanel();
		panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Resources.COLORE_SFONDO),"Inserire le credenziali d'accesso"));
		panel1.add(utente);
		panel1.add(password);
		panel1.add(bottoni);
		panel.add(panel1);
		panel.add(bottoni);
		// The same installation-type check as in creaElementi. In STAND-ALONE mode
		// panelContenitoreLink is still null and must not be added.
		DomainFacadeProxy.getBeanConfigurazioneClient();
		if (!BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase("STAND-ALONE")) {
			panel.add(panelContenitoreLink);
		}
		panel.add(panelContenitoreHelpUser);
		panel.add(panelContenitoreHelpPassword);
		container = new JPanel();
		container.add(panel);
	}

	private void visualizza() {
		getContentPane().add(container);
		// pack() recomputes the size from the preferred sizes of the components, so the final size
		// follows the layout, not 480x300.
		setSize(480, 300);
		pack();
		MetodiUtili.centerWindow(this);
		setVisible(true);
	}

	/**
	 * Requires a non-blank user id. The password may be blank only when the trimmed id equals
	 * "admin", ignoring case, which matches the help label. For example, "Admin" with an empty
	 * password passes, while "rossi" with "  " fails and focus moves to the password field.
	 */
	private boolean checkObbligatorieta() {
		if (utente.get().trim().equals("")) {
			JOptionPane.showMessageDialog(
					new GUIPrincipale(Resources.Icons.browserZallavo.getImage()),
					"Utente: campo obbligatorio",
					"Intr@Web",
					JOptionPane.WARNING_MESSAGE);
			utente.requestFocus();
			return false;
		} else if (password.get().trim().equals("") && !utente.get().trim().equalsIgnoreCase("admin")) {
			JOptionPane.showMessageDialog(
					new GUIPrincipale(Resources.Icons.browserZallavo.getImage()),
					"Password: campo obbligatorio",
					"Intr@Web",
					JOptionPane.WARNING_MESSAGE);
			password.requestFocus();
			return false;
		}
		return true;
	}

	private Action actionOk() {
		return new AbstractAction() {
			// Per-action guard that ignores a second OK while one is still being handled, for
			// example a click dispatched while a modal message is open. Every return path resets
			// it.
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent e) {
				if (!onLaunching) {
					onLaunching = true;
					if (!checkObbligatorieta()) {
						onLaunching = false;
						return;
					}
					ConfigAvvio config = getConfigAvvio();
					// A null ConfigAvvio from getConfigAvvio is the only signal that the
					// credentials were rejected.
					if (config == null) {
						JOptionPane.showMessageDialog(
								new GUIPrincipale(Resources.Icons.browserZallavo.getImage()),
								"Credenziale d'accesso errate !",
								"Intr@Web",
								JOptionPane.WARNING_MESSAGE);
						utente.requestFocus();
						onLaunching = false;
						return;
					} else {
						
						//REGISTRO L'UTENTE CHE ENTRA
						DomainFacadeProxy.getBeanConfigurazioneClient();
						if (!BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase("STAND-ALONE")) {
							// Asks the backend whether this id is already logged in elsewhere,
							// passing the local PC name. The result is cast and dereferenced
							// directly.
							UserInWorkingBean userInWorking = (UserInWorkingBean) DomainFacadeProxy.executeMethod("PaneLoginUtente.actionOk", "checkUserInWorking", new Class[] {Boolean.class, String.class, String.class}, new Object[] {new Boolean(true), utente.get(), IPAdressUtility.getNomePC()});
							if (userInWorking.getUtenteGiaLoggato()) {
								JOptionPane.showMessageDialog(new GUIPrincipale(Resources.Icons.browserZallavo.getImage()), "ATTENZIONE: l'utente <"+userInWorking.getUtente()+"> risulta gia' loggato"+"\n"+"dalla postazione "+userInWorking.getNomePostazione()+" !", "Intr@Web", JOptionPane.ERROR_MESSAGE);
								utente.requestFocus();
								onLaunching = false;
								return;
							} else {
								// Marks the user as working from this PC before the login is
								// committed locally. If login is refused after this point, the
								// record stays set.
								DomainFacadeProxy.executeMethod("PaneLoginUtente.actionOk", "setUserStatusWork", new Class[] {Boolean.class, String.class, String.class}, new Object[] {new Boolean(true), utente.get(), IPAdressUtility.getNomePC()});
							}
						}
						
						((ControllorePrincipale) controllore).setConfigAvvio(config);
						loginOK = true;
						dispose();
						onLaunching = false;
					}
				}
			}
		};
	}

	/**
	 * Chooses the backend method by the password. A trimmed password equal to pwdAmm calls
	 * effettuaLoginAmministrazione with the user id only. Any other password calls effettuaLogin
	 * with the id and the untrimmed password. Either call may return null, which callers treat as
	 * failure.
	 */
	private ConfigAvvio getConfigAvvio() {
		Object configAvvio = null;
		String pwdAmm = "ADMIN_PASSWORD_PLACEHOLDER";
		if (password.get().trim().equals(pwdAmm)) {
			configAvvio =
				(ConfigAvvio) DomainFacadeProxy.executeMethod(
					"PaneLoginUtente.actionOk()",
					"effettuaLoginAmministrazione",
					new Class[] { String.class },
					new Object[] { utente.get()});
		} else {
			configAvvio =
				(ConfigAvvio) DomainFacadeProxy.executeMethod(
					"PaneLoginUtente.actionOk()",
					"effettuaLogin",
					new Class[] { String.class, String.class },
					new Object[] { utente.get(), password.get()});
		}
		return (ConfigAvvio)configAvvio;
	}

	/**
	 * Closes the dialog without touching loginOK, so callers see false.
	 */
	private Action actionAnnulla() {
		return new AbstractAction() {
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
	 * The cursor is set on the whole dialog, not on the label. Exit restores the default so the
	 * hand cursor does not remain.
	 */
	private void gestioneMouseExit(java.awt.event.MouseEvent evt) {
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	private void gestioneMouseEntered(java.awt.event.MouseEvent evt) {
		this.setCursor(new Cursor(Cursor.HAND_CURSOR));

	}
	
	/**
	 * Reuses the login credentials to identify the requester. Only a ConfigAvvio with tipoUtente 1
	 * may open PaneCancellaLogUtenti, and only when isLogAttivi finds working users. A null config
	 * falls through without any message.
	 */
	private void gestioneActionClick(java.awt.event.MouseEvent evt) {
		if(!onLaunchingSbloccaClient) {
			onLaunchingSbloccaClient = true;
			if (!checkObbligatorieta()) {
				onLaunchingSbloccaClient = false;
				return;
			}
			ConfigAvvio config = getConfigAvvio();
			if (config != null) {
				// tipo utente 1 = administrator
				if (config.getTipoUtente()== 1) {
					if (isLogAttivi()) {
						// The argument 1 is passed as given to PaneCancellaLogUtenti.
						PaneCancellaLogUtenti panelCanellaLogUtenti = new PaneCancellaLogUtenti(controllore, 1);
						panelCanellaLogUtenti.setVisible(true);
					} else {
						JOptionPane.showMessageDialog(
								new GUIPrincipale(Resources.Icons.browserZallavo.getImage()),
								"In questo momento non risultano utenti presenti",
								"Intr@Web",
								JOptionPane.INFORMATION_MESSAGE);
					}

				} else {
					JOptionPane.showMessageDialog(
							new GUIPrincipale(Resources.Icons.browserZallavo.getImage()),
							"ATTENZIONE: questa funzionalita' e' riservata\nagli utenti con profilo administrator.",
							"Intr@Web",
							JOptionPane.WARNING_MESSAGE);
					onLaunchingSbloccaClient = false;
					return;
				}
			}
			onLaunchingSbloccaClient = false;
		}
	}
	
	/**
	 * Returns false when getUsersInWork yields null or an empty Vector, and true otherwise. For
	 * example, a Vector of 2 entries gives true.
	 */
	private boolean isLogAttivi() {
		boolean ret = true;
		Vector messaggi =
			(Vector) DomainFacadeProxy.executeMethod(
				"PaneLoginUtente.isLogAttivi()",
				"getUsersInWork",
				null,
				null);
		if (messaggi == null || messaggi.size() == 0) {
			ret = false;
		}
		return ret;
	}	

	/**
	 * Routes the mouse events of the unlock label to the dialog's private handlers. It is attached
	 * only when the label exists, which means outside STAND-ALONE mode.
	 */
	private class GestioneMouseLabel extends MouseAdapter {
		@Override
		public void mouseExited(java.awt.event.MouseEvent evt) {
			gestioneMouseExit(evt);
		}
		@Override
		public void mouseEntered(java.awt.event.MouseEvent evt) {
			gestioneMouseEntered(evt);
		}
		@Override
		public void mouseClicked(java.awt.event.MouseEvent evt) {
			gestioneActionClick(evt);
		}
	}

}
