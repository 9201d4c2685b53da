/*
 * Shows a borderless splash window with a version line laid over the logo image, and disposes of
 * it on request. One shared instance is reached through getInstance. logoInizialeStart must run
 * before logoInizialeEnd, because the end call disposes of the window the start call created.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.GUIPrincipale;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.OverlayLayout;

public class LogoApplicazione {
	/**
	 * Eager single instance, created when the class loads; the private constructor stops other
	 * code from making more.
	 */
	private static final LogoApplicazione me = new LogoApplicazione();
	private JWindow windowIniziale;
	private JWindow windowFinale;

	private LogoApplicazione() {
	}

	public static LogoApplicazione getInstance() {
		return me;
	}
	public void logoInizialeStart() {

		windowIniziale = new JWindow();

		// The window takes the logo icon's width and height, and its position comes from
		// GUIPrincipale.getOrigine given those same two values.
		windowIniziale.getContentPane().add(createLogoPanel(Resources.Icons.Logo,"Versione 24.0.0.2 - Febbraio 2023"));
		windowIniziale.setLocation(
				GUIPrincipale.getOrigine(
						Resources.Icons.Logo.getIconWidth(),
						Resources.Icons.Logo.getIconHeight()));

		windowIniziale.setSize(Resources.Icons.Logo.getIconWidth(),Resources.Icons.Logo.getIconHeight());
		windowIniziale.getContentPane().setBackground(Resources.COLORE_SFONDO);
		windowIniziale.setVisible(true);

	}
	public void logoInizialeEnd() {
		windowIniziale.dispose();
	}
	public void logoFinaleEnd() {
		// Nothing in this class assigns windowFinale, so there may be no window to dispose.
		if (windowFinale != null) {
			windowFinale.dispose();
		}
	}
	public JPanel createLogoPanel(Icon logo, String testoLegale) {
		JPanel pannello = new JPanel();
		// OverlayLayout stacks both labels in one area, so the alignment values set below decide
		// where the text sits against the logo.
		pannello.setLayout(new OverlayLayout(pannello));
		JLabel EtichettaTestoLegale = new JLabel(testoLegale);
		EtichettaTestoLegale.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 18));
		EtichettaTestoLegale.setForeground(new Color(24, 57, 132));
		EtichettaTestoLegale.setAlignmentX(0.0f);
		EtichettaTestoLegale.setAlignmentY(1.0f);

		JLabel EtichettaLogo = new JLabel(logo);
		EtichettaLogo.setAlignmentX(0.12f);
		EtichettaLogo.setAlignmentY(0.93f);

		pannello.add(EtichettaTestoLegale);
		pannello.add(EtichettaLogo);

		pannello.setOpaque(false);
		return pannello;
	}
}
