/*
 * Builds a dialog that shows read-only facts about the running client: build string and
 * installation type, database version for non-CLIENT installations, IP address and host name,
 * operating system name, os.arch and os.version, current OS user, JVM working directory and screen
 * size. The constructor calls initialize, which sets size and title and installs the content pane.
 * getJDialogContentPane then calls the lazy label getters in order and stacks their results in a
 * one-column GridBagLayout, with an OK button at the bottom. Each getter creates its component
 * once, stores it in a field and returns that same instance afterwards, so values are read only
 * when the label is first built. Pressing OK goes through the inner GestionePulsanti listener to
 * gestionePulsanti, which disposes the dialog.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.agenziadogane.intraweb.utility.IPAdressUtility;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;
import it.zallavo.agenziadogane.intraweb.utility.VersioneDB;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Extends HelpDialog; every component below is created by a lazy getter and ends up on the single
 * content panel installed by initialize.
 */
public class PaneProprietaSistema extends HelpDialog {

    /**
     * Root panel returned by getJDialogContentPane; null until the first call, after which it
     * holds the fully populated panel that initialize installs as content pane.
     */
    private JPanel ivjJDialogContentPane = null;


    //Label per impostare l'indirizzo IP del client
    private JLabel ivjJLabelEtichettaIPPC = null;

    /**
     * Value label paired with the IP caption; getlblIndirizzoIPPC fills it from
     * IPAdressUtility.getIPAdress() when it is created.
     */
    private JLabel ivjJLabelIPPC = null;
    /**
     * Row 1 of the grid: shows the database version line, or stays blank for CLIENT installations
     * (see getlblVuota).
     */
    private JLabel ivjJLabelVuota = null;
    private JLabel lblEtichettaSO = null;
    private JLabel lblSO = null;
    private JLabel lblEtichettaNomeUtente = null;
    private JLabel lblNomeUtente = null;
    /**
     * Row 0 of the grid: build string followed by the installation type read from the client
     * configuration bean.
     */
    private JLabel lblDescrizioneVersione = null;
    private JLabel lblEtichettaNomePC = null;

    private JLabel lblNomePC = null;
    private JLabel ivjJLabel4 = null;
    private JLabel ivjJLabel11 = null;
    private JLabel ivjJLabel12 = null;
    private JLabel ivjJLabel13 = null;
    private JLabel ivjJLabel14 = null;
    private JLabel ivjJLabel15 = null;
    private JLabel ivjJLabel16 = null;
    /**
     * Its initial "Versione Java" text is replaced by the os.arch property before display, and
     * ivjJLabel6 likewise ends up showing os.version; both sit under the operating system name.
     */
    private JLabel ivjJLabel5 = null;
    private JLabel ivjJLabel6 = null;
    private JLabel ivjJLabel8 = null;
    /**
     * The only interactive control; gestionePulsanti compares event sources against it by
     * reference, so it must stay the single instance cached here.
     */
    private JButton ivjJButton1 = null;
    private JLabel ivjlblVersioneJRE = null;

    /**
     * Hands the caller's controller, the help key ProprietaSistema.index, the title and the main
     * GUI window from ControllorePrincipale to HelpDialog, then builds the whole dialog in one go.
     */
    public PaneProprietaSistema(ControllorePrincipale parent, boolean modale) {
        super(parent,
              "ProprietaSistema.index",
              "Impostazioni",
              ControllorePrincipale.getGuiPrincipale(),
              modale);
        // Runs after the superclass is set up, so setSize, setTitle and setContentPane act on a
        // fully constructed dialog.
        initialize();
    }


    /**
     * Registers one GestionePulsanti listener on the OK button. It is called once, from
     * initialize; a second call would attach another listener, and each click would then run
     * gestionePulsanti twice.
     */
    private void attivaAscoltatori() {

        GestionePulsanti g = new GestionePulsanti();
        this.getJButton1().addActionListener(g);

    }


    /**
     * Routes button events: only an event whose source is the cached OK button closes the dialog;
     * events from any other source are ignored.
     */
    private void gestionePulsanti(ActionEvent e) {
        // Reference comparison works because getJButton1 returns the same cached instance it gave
        // to attivaAscoltatori.
        if (e.getSource() == this.getJButton1()) {

            // dispose releases the window, the same end state as DISPOSE_ON_CLOSE gives when
            // closing from the title bar.
            dispose();
        }
    }


    /**
     * Return the JButton1 property value.
     * @return JButton
     */
    private JButton getJButton1() {
        // The first call builds the button and later calls return the same object. If construction
        // throws, handleException discards the error and the method returns whatever was assigned,
        // possibly null.
        if (ivjJButton1 == null) {
            try {
                ivjJButton1 = new JButton();
                ivjJButton1.setName("JButton1");
                // The mnemonic for this text is added later in initialize.
                ivjJButton1.setText("OK");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJButton1;
    }


    /**
     * Return the JDialogContentPane property value.
     * @return JPanel
     */
    private JPanel getJDialogContentPane() {
        // Built once: the field is assigned before the nested getJDialogContentPane() calls below,
        // so those calls take the non-null branch and return this same panel instead of recursing.
        if (ivjJDialogContentPane == null) {
            try {
                ivjJDialogContentPane = new JPanel();
                ivjJDialogContentPane.setName("JDialogContentPane");
                ivjJDialogContentPane.setBorder(new javax.swing.border.EtchedBorder());
                ivjJDialogContentPane.setLayout(new java.awt.GridBagLayout());
                ivjJDialogContentPane.setBackground(java.awt.SystemColor.menu);

                // Every component goes in column 0 on its own row, rows 0 to 16 from top to bottom
                // in the order of the adds. fill BOTH with weightx 100 stretches each text label
                // across the full width, and weighty 5 shares spare vertical height among the text
                // rows.
                java.awt.GridBagConstraints constraintsVersione = new java.awt.GridBagConstraints();
                constraintsVersione.gridx = 0;
                constraintsVersione.gridy = 0;
                constraintsVersione.fill = java.awt.GridBagConstraints.BOTH;
                constraintsVersione.weightx = 100.0D;
                constraintsVersione.weighty = 5.0D;
                getJDialogContentPane().add(getlblDescrizioneVersione(), constraintsVersione);

                // Row 1 holds the database-version line; when it is blank for CLIENT installations
                // the row still takes its share of height, so the rows below keep the same
                // positions in both cases.
                java.awt.GridBagConstraints constraintslblVuota = new java.awt.GridBagConstraints();
                constraintslblVuota.gridx = 0;
                constraintslblVuota.gridy = 1;
                constraintslblVuota.fill = java.awt.GridBagConstraints.BOTH;
                constraintslblVuota.weightx = 100.0D;
                constraintslblVuota.weighty = 5.0D;
                getJDialogContentPane().add(getlblVuota(), constraintslblVuota);

                // Rows 2 and 3 pair the IP caption with its value; the same caption-then-value
                // pattern repeats for host name, operating system, user, directory and screen
                // size.
                java.awt.GridBagConstraints constraintsEtichettaIndirizzoIPPC = new java.awt.GridBagConstraints();
                constraintsEtichettaIndirizzoIPPC.gridx = 0;
                constraintsEtichettaIndirizzoIPPC.gridy = 2;
                constraintsEtichettaIndirizzoIPPC.fill = java.awt.GridBagConstraints.BOTH;
                constraintsEtichettaIndirizzoIPPC.weightx = 100.0D;
                constraintsEtichettaIndirizzoIPPC.weighty = 5.0D;
                getJDialogContentPane().add(getlblEtichettaIndirizzoIPPC(), constraintsEtichettaIndirizzoIPPC);

                java.awt.GridBagConstraints constraintsIndirizzoIPPC = new java.awt.GridBagConstraints();
                constraintsIndirizzoIPPC.gridx = 0;
                constraintsIndirizzoIPPC.gridy = 3;
                constraintsIndirizzoIPPC.fill = java.awt.GridBagConstraints.BOTH;
                constraintsIndirizzoIPPC.weightx = 100.0D;
                constraintsIndirizzoIPPC.weighty = 5.0D;
                getJDialogContentPane().add(getlblIndirizzoIPPC(), constraintsIndirizzoIPPC);

                java.awt.GridBagConstraints constraintsEtichettaNomePC = new java.awt.GridBagConstraints();
                constraintsEtichettaNomePC.gridx = 0;
                constraintsEtichettaNomePC.gridy = 4;
                constraintsEtichettaNomePC.fill = java.awt.GridBagConstraints.BOTH;
                constraintsEtichettaNomePC.weightx = 100.0D;
                constraintsEtichettaIndirizzoIPPC.weighty = 5.0D;

                getJDialogContentPane().add(getlblEtichettaNomePC(), constraintsEtichettaNomePC);


                java.awt.GridBagConstraints constraintsNomePC = new java.awt.GridBagConstraints();
                constraintsNomePC.gridx = 0;
                constraintsNomePC.gridy = 5;
                constraintsNomePC.fill = java.awt.GridBagConstraints.BOTH;
                constraintsNomePC.weightx = 100.0D;
                constraintsNomePC.weighty = 5.0D;
                getJDialogContentPane().add(getlblNomePC(), constraintsNomePC);

                java.awt.GridBagConstraints constraintsEtichettaSO = new java.awt.GridBagConstraints();
                constraintsEtichettaSO.gridx = 0;
                constraintsEtichettaSO.gridy = 6;
                constraintsEtichettaSO.fill = java.awt.GridBagConstraints.BOTH;
                constraintsEtichettaSO.weightx = 100.0D;
                constraintsEtichettaSO.weighty = 5.0D;
                getJDialogContentPane().add(getlblEtichettaSO(), constraintsEtichettaSO);


                java.awt.GridBagConstraints constraintsSO = new java.awt.GridBagConstraints();
                constraintsSO.gridx = 0;
                constraintsSO.gridy = 7;
                constraintsSO.fill = java.awt.GridBagConstraints.BOTH;
                constraintsSO.weightx = 100.0D;
                constraintsSO.weighty = 5.0D;
                getJDialogContentPane().add(getlblSO(), constraintsSO);


                // Rows 8 and 9 carry two more value labels without a caption row of their own:
                // os.arch, then os.version, both directly under the OS name.
                java.awt.GridBagConstraints constraintsEtichettaVersioneSO = new java.awt.GridBagConstraints();
                constraintsEtichettaVersioneSO.gridx = 0;
                constraintsEtichettaVersioneSO.gridy = 8;
                constraintsEtichettaVersioneSO.fill = java.awt.GridBagConstraints.BOTH;
                constraintsEtichettaVersioneSO.weightx = 100.0D;
                constraintsEtichettaVersioneSO.weighty = 5.0D;
                getJDialogContentPane().add(getJLabel5(), constraintsEtichettaVersioneSO);

                java.awt.GridBagConstraints constraintsNomeSO = new java.awt.GridBagConstraints();
                constraintsNomeSO.gridx = 0;
                constraintsNomeSO.gridy = 9;
                constraintsNomeSO.fill = java.awt.GridBagConstraints.BOTH;
                constraintsNomeSO.weightx = 100.0D;
                constraintsNomeSO.weighty = 5.0D;
                getJDialogContentPane().add(getJLabel6(), constraintsNomeSO);


                java.awt.GridBagConstraints constraintsEtichettaNomeUtente = new java.awt.GridBagConstraints();
                constraintsEtichettaNomeUtente.gridx = 0;
                constraintsEtichettaNomeUtente.gridy = 10;
                constraintsEtichettaNomeUtente.fill = java.awt.GridBagConstraints.BOTH;
                constraintsEtichettaNomeUtente.weightx = 100.0D;
                constraintsEtichettaNomeUtente.weighty = 5.0D;
                getJDialogContentPane().add(getEtichettaNomeUtente(), constraintsEtichettaNomeUtente);

                java.awt.GridBagConstraints constraintsNomeUtente = new java.awt.GridBagConstraints();
                constraintsNomeUtente.gridx = 0;
                constraintsNomeUtente.gridy = 11;
                constraintsNomeUtente.fill = java.awt.GridBagConstraints.BOTH;
                constraintsNomeUtente.weightx = 100.0D;
                constraintsNomeUtente.weighty = 5.0D;
                getJDialogContentPane().add(getlblNomeUtente(), constraintsNomeUtente);


                java.awt.GridBagConstraints constraintsEtichettaDir = new java.awt.GridBagConstraints();
                constraintsEtichettaDir.gridx = 0;
                constraintsEtichettaDir.gridy = 12;
                constraintsEtichettaDir.fill = java.awt.GridBagConstraints.BOTH;
                constraintsEtichettaDir.weightx = 100.0D;
                constraintsEtichettaDir.weighty = 5.0D;
                getJDialogContentPane().add(getJLabel11(), constraintsEtichettaDir);


                java.awt.GridBagConstraints constraintsCartella = new java.awt.GridBagConstraints();
                constraintsCartella.gridx = 0;
                constraintsCartella.gridy = 13;
                constraintsCartella.fill = java.awt.GridBagConstraints.BOTH;
                constraintsCartella.weightx = 100.0D;
                constraintsCartella.weighty = 5.0D;
                getJDialogContentPane().add(getJLabel12(), constraintsCartella);

                java.awt.GridBagConstraints constraintsEtichettaRisoluzioneSchermo = new java.awt.GridBagConstraints();
                constraintsEtichettaRisoluzioneSchermo.gridx = 0;
                constraintsEtichettaRisoluzioneSchermo.gridy = 14;
                constraintsEtichettaRisoluzioneSchermo.fill = java.awt.GridBagConstraints.BOTH;
                constraintsEtichettaRisoluzioneSchermo.weightx = 100.0D;
                constraintsEtichettaRisoluzioneSchermo.weighty = 5.0D;
                getJDialogContentPane().add(getJLabel13(), constraintsEtichettaRisoluzioneSchermo);


                java.awt.GridBagConstraints constraintsRisoluzioneSchermo = new java.awt.GridBagConstraints();
                constraintsRisoluzioneSchermo.gridx = 0;
                constraintsRisoluzioneSchermo.gridy = 15;
                constraintsRisoluzioneSchermo.fill = java.awt.GridBagConstraints.BOTH;
                constraintsRisoluzioneSchermo.weightx = 100.0D;
                constraintsRisoluzioneSchermo.weighty = 5.0D;
                getJDialogContentPane().add(getJLabel14(), constraintsRisoluzioneSchermo);


                // The OK button sits in row 16 without fill, so it keeps its preferred size.
                // anchor SOUTH pins it to the bottom of its cell, and weighty 10, twice a text
                // row's 5, gives that cell a larger share of leftover height, pushing the button
                // toward the dialog's lower edge.
                java.awt.GridBagConstraints constraintsJButton1 = new java.awt.GridBagConstraints();
                constraintsJButton1.gridx = 0;
                constraintsJButton1.gridy = 16;
                constraintsJButton1.anchor = java.awt.GridBagConstraints.SOUTH;
                constraintsJButton1.weighty = 10.0D;

                // A 4-pixel margin on every side keeps the button off the etched border and the
                // label above it.
                constraintsJButton1.insets = new java.awt.Insets(4, 4, 4, 4);
                getJDialogContentPane().add(getJButton1(), constraintsJButton1);



            } catch (java.lang.Throwable ivjExc) {
                // Any failure while building the panel goes to handleException, whose body is
                // empty, so the panel is returned with whatever rows were added before the
                // failure.
                handleException(ivjExc);
            }
        }
        return ivjJDialogContentPane;
    }


    private JLabel getlblDescrizioneVersione() {
        if (lblDescrizioneVersione == null) {
            try {
                lblDescrizioneVersione = new JLabel();
                lblDescrizioneVersione.setName("lblDescrizioneVersione");
                // Opaque so that the COLORE_SFONDO background is actually painted; a JLabel draws
                // no background otherwise. Every value label below uses the same pairing.
                lblDescrizioneVersione.setOpaque(true);
                lblDescrizioneVersione.setBackground(Resources.COLORE_SFONDO);
                lblDescrizioneVersione.setForeground(java.awt.SystemColor.windowText);
                lblDescrizioneVersione.setForeground(java.awt.SystemColor.windowText);
                lblDescrizioneVersione.setHorizontalTextPosition(SwingConstants.CENTER);
                lblDescrizioneVersione.setHorizontalAlignment(SwingConstants.CENTER);
                // The configuration bean is read only when the label is first built; if that call
                // fails, the exception is swallowed before setText runs and the label keeps the
                // empty text of a new JLabel.
                lblDescrizioneVersione.setText("Intr@Web 24.0.0.2 - Mod.: " +
                                               DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return lblDescrizioneVersione;
    }

    // Mostra la versione del DB solo per le installazioni diverse da CLIENT
    private JLabel getlblVuota() {
        // The decision uses the first six characters of the installation type, ignoring case.
        // "Client-Server" or "CLIENT" give an empty label, while "SERVER" gives "Intraweb DB
        // version: " followed by VersioneDB.getVer().
        if (ivjJLabelVuota == null) {
            try {
                ivjJLabelVuota = new JLabel();
                ivjJLabelVuota.setName("lblVuota");
                ivjJLabelVuota.setOpaque(true);
                ivjJLabelVuota.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjJLabelVuota.setHorizontalAlignment(SwingConstants.CENTER);
                // Style 0 is Font.PLAIN, so the value labels use plain 12-point dialog text.
                ivjJLabelVuota.setFont(new java.awt.Font("dialog", 0, 12));
                // A type shorter than six characters makes substring throw
                // StringIndexOutOfBoundsException; the catch below swallows it and the label stays
                // empty, the same result as the CLIENT case.
                if (DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().substring(0, 6).equalsIgnoreCase("CLIENT"))
                    ivjJLabelVuota.setText("");
                else
                    ivjJLabelVuota.setText("Intraweb DB version: " + VersioneDB.getVer());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabelVuota;
    }


    /**
     * Return the ivjJLabelEtichettaIPPC property value.
     * @return JLabel
     */
    private JLabel getlblEtichettaIndirizzoIPPC() {
        // Caption rows use menu colours like the panel itself and are not made opaque, so they
        // blend with the background while the value rows stand out in COLORE_SFONDO.
        if (ivjJLabelEtichettaIPPC == null) {
            try {
                ivjJLabelEtichettaIPPC = new JLabel();
                ivjJLabelEtichettaIPPC.setName("lblEtichettaIPPC");
                ivjJLabelEtichettaIPPC.setText("Indirizzo IP");
                ivjJLabelEtichettaIPPC.setBackground(java.awt.SystemColor.menu);
                ivjJLabelEtichettaIPPC.setForeground(java.awt.SystemColor.menuText);
                ivjJLabelEtichettaIPPC.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjJLabelEtichettaIPPC.setHorizontalAlignment(SwingConstants.CENTER);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabelEtichettaIPPC;
    }


    private JLabel getlblNomePC() {
        // Value label for row 5, filled once from IPAdressUtility.getNomePC().
        if (lblNomePC == null) {
            try {
                lblNomePC = new JLabel();
                lblNomePC.setName("lblIndirizzoIP");
                lblNomePC.setOpaque(true);
                lblNomePC.setBackground(Resources.COLORE_SFONDO);
                lblNomePC.setForeground(java.awt.SystemColor.windowText);
                lblNomePC.setHorizontalTextPosition(SwingConstants.CENTER);
                lblNomePC.setFont(new java.awt.Font("dialog", 0, 12));
                lblNomePC.setHorizontalAlignment(SwingConstants.CENTER);
                lblNomePC.setText(IPAdressUtility.getNomePC());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return lblNomePC;
    }

    /**
     * Return the lblEtichettaNomePC property value.
     * @return JLabel
     */
    private JLabel getlblEtichettaNomePC() {
        // Caption for row 4, directly above the host-name value in row 5.
        if (lblEtichettaNomePC == null) {
            try {
                lblEtichettaNomePC = new JLabel();
                lblEtichettaNomePC.setName("lblEtichettaNomePC");
                lblEtichettaNomePC.setText("Nome computer");
                lblEtichettaNomePC.setBackground(java.awt.SystemColor.menu);
                lblEtichettaNomePC.setForeground(java.awt.SystemColor.menuText);
                lblEtichettaNomePC.setHorizontalTextPosition(SwingConstants.CENTER);
                lblEtichettaNomePC.setHorizontalAlignment(SwingConstants.CENTER);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return lblEtichettaNomePC;
    }


    /**
     * Return the ivjJLabelIPPC property value.
     * @return JLabel
     */
    private JLabel getlblIndirizzoIPPC() {
        // Value for row 3: the text from IPAdressUtility.getIPAdress(), fetched once per dialog
        // instance. Only a new PaneProprietaSistema picks up a changed address, since the fields
        // are per instance.
        if (ivjJLabelIPPC == null) {
            try {
                ivjJLabelIPPC = new JLabel();
                ivjJLabelIPPC.setName("lblIndirizzoIP");
                ivjJLabelIPPC.setOpaque(true);
                ivjJLabelIPPC.setBackground(Resources.COLORE_SFONDO);
                ivjJLabelIPPC.setForeground(java.awt.SystemColor.windowText);
                ivjJLabelIPPC.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjJLabelIPPC.setFont(new java.awt.Font("dialog", 0, 12));
                ivjJLabelIPPC.setHorizontalAlignment(SwingConstants.CENTER);
                ivjJLabelIPPC.setText(IPAdressUtility.getIPAdress());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabelIPPC;
    }

    //Label con il SO dell'utente
    private JLabel getlblEtichettaSO() {
        // Caption for row 6, above the OS name.
        if (lblEtichettaSO == null) {
            try {
                lblEtichettaSO = new JLabel();
                lblEtichettaSO.setName("lblEtichettaSO");
                lblEtichettaSO.setText("Sistema operativo");
                lblEtichettaSO.setBackground(java.awt.SystemColor.menu);
                lblEtichettaSO.setForeground(java.awt.SystemColor.menuText);
                lblEtichettaSO.setHorizontalTextPosition(SwingConstants.CENTER);
                lblEtichettaSO.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return lblEtichettaSO;
    }

    private JLabel getlblSO() {
        // Row 7: the JVM's os.name system property, read once at creation.
        if (lblSO == null) {
            try {
                lblSO = new JLabel();
                lblSO.setName("lblSO");
                lblSO.setOpaque(true);
                lblSO.setBackground(Resources.COLORE_SFONDO);
                lblSO.setForeground(java.awt.SystemColor.windowText);
                lblSO.setHorizontalTextPosition(SwingConstants.CENTER);
                lblSO.setFont(new java.awt.Font("dialog", 0, 12));
                lblSO.setHorizontalAlignment(SwingConstants.CENTER);
                lblSO.setText(System.getProperty("os.name"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return lblSO;
    }

    private JLabel getJLabel5() {
        // Row 8. The first setText is overwritten before display by the os.arch system property,
        // so that value is what the label shows.
        if (ivjJLabel5 == null) {
            try {
                ivjJLabel5 = new JLabel();
                ivjJLabel5.setName("JLabel5");
                ivjJLabel5.setOpaque(true);
                ivjJLabel5.setText("Versione Java");
                ivjJLabel5.setBackground(Resources.COLORE_SFONDO);
                ivjJLabel5.setForeground(java.awt.SystemColor.windowText);
                ivjJLabel5.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjJLabel5.setFont(new java.awt.Font("dialog", 0, 12));
                ivjJLabel5.setHorizontalAlignment(SwingConstants.CENTER);
                ivjJLabel5.setText(System.getProperty("os.arch"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel5;
    }

    private JLabel getJLabel6() {
        // Row 9: same pattern as getJLabel5, ending with the os.version system property as its
        // text.
        if (ivjJLabel6 == null) {
            try {
                ivjJLabel6 = new JLabel();
                ivjJLabel6.setName("JLabel6");
                ivjJLabel6.setOpaque(true);
                ivjJLabel6.setText("Versione Java");
                ivjJLabel6.setBackground(Resources.COLORE_SFONDO);
                ivjJLabel6.setForeground(java.awt.SystemColor.windowText);
                ivjJLabel6.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjJLabel6.setFont(new java.awt.Font("dialog", 0, 12));
                ivjJLabel6.setHorizontalAlignment(SwingConstants.CENTER);
                ivjJLabel6.setText(System.getProperty("os.version"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel6;
    }

    private JLabel getEtichettaNomeUtente() {
        // Caption for row 10, above the OS user name.
        if (lblEtichettaNomeUtente == null) {
            try {
                lblEtichettaNomeUtente = new JLabel();
                lblEtichettaNomeUtente.setName("lblUserAccountName");
                lblEtichettaNomeUtente.setText("Utente corrente del Sistema Operativo");
                lblEtichettaNomeUtente.setBackground(java.awt.SystemColor.menu);
                lblEtichettaNomeUtente.setForeground(java.awt.SystemColor.menuText);
                lblEtichettaNomeUtente.setHorizontalTextPosition(SwingConstants.CENTER);
                lblEtichettaNomeUtente.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return lblEtichettaNomeUtente;
    }

    private JLabel getlblNomeUtente() {
        // Row 11: the user.name system property, the account the JVM runs under, read once.
        if (lblNomeUtente == null) {
            try {
                lblNomeUtente = new JLabel();
                lblNomeUtente.setName("JLabel8");
                lblNomeUtente.setOpaque(true);
                lblNomeUtente.setText("Versione Java");
                lblNomeUtente.setBackground(Resources.COLORE_SFONDO);
                lblNomeUtente.setForeground(java.awt.SystemColor.windowText);
                lblNomeUtente.setHorizontalTextPosition(SwingConstants.CENTER);
                lblNomeUtente.setFont(new java.awt.Font("dialog", 0, 12));
                lblNomeUtente.setHorizontalAlignment(SwingConstants.CENTER);
                lblNomeUtente.setText(System.getProperty("user.name"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return lblNomeUtente;
    }


    private JLabel getJLabel11() {
        // Caption for row 12, above the directory value.
        if (ivjJLabel11 == null) {
            try {
                ivjJLabel11 = new JLabel();
                ivjJLabel11.setName("JLabel11");
                ivjJLabel11.setText("Directory di installazione dell'applicazione");
                ivjJLabel11.setBackground(java.awt.SystemColor.menu);
                ivjJLabel11.setForeground(java.awt.SystemColor.menuText);
                ivjJLabel11.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjJLabel11.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel11;
    }

    private JLabel getJLabel12() {
        // Row 13: the user.dir system property, which the JVM sets to the working directory it was
        // started from, so the value shown depends on how the program was launched.
        if (ivjJLabel12 == null) {
            try {
                ivjJLabel12 = new JLabel();
                ivjJLabel12.setName("JLabel12");
                ivjJLabel12.setOpaque(true);
                ivjJLabel12.setText("Versione Java");
                ivjJLabel12.setBackground(Resources.COLORE_SFONDO);
                ivjJLabel12.setForeground(java.awt.SystemColor.windowText);
                ivjJLabel12.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjJLabel12.setFont(new java.awt.Font("dialog", 0, 12));
                ivjJLabel12.setHorizontalAlignment(SwingConstants.CENTER);
                ivjJLabel12.setText(System.getProperty("user.dir"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel12;
    }

    private JLabel getJLabel13() {
        // Caption for row 14, above the screen size.
        if (ivjJLabel13 == null) {
            try {
                ivjJLabel13 = new JLabel();
                ivjJLabel13.setName("JLabel13");
                ivjJLabel13.setText("Risoluzione schermo");
                ivjJLabel13.setBackground(java.awt.SystemColor.menu);
                ivjJLabel13.setForeground(java.awt.SystemColor.menuText);
                ivjJLabel13.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjJLabel13.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel13;
    }

    private JLabel getJLabel14() {
        // Row 15: screen size in pixels from the default Toolkit, which uses the primary display
        // on multi-monitor systems.
        if (ivjJLabel14 == null) {
            try {
                ivjJLabel14 = new JLabel();
                ivjJLabel14.setName("JLabel14");
                ivjJLabel14.setOpaque(true);
                ivjJLabel14.setText("Versione Java");
                ivjJLabel14.setBackground(Resources.COLORE_SFONDO);
                ivjJLabel14.setForeground(java.awt.SystemColor.windowText);
                ivjJLabel14.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjJLabel14.setFont(new java.awt.Font("dialog", 0, 12));
                ivjJLabel14.setHorizontalAlignment(SwingConstants.CENTER);
                // getScreenSize() is called twice, once per dimension; a 1920 by 1080 screen
                // yields "1920 x 1080". In a headless environment Toolkit throws
                // HeadlessException, which the catch swallows, and the label stays empty.
                ivjJLabel14.setText(Toolkit.getDefaultToolkit().getScreenSize().width + " x " +
                                    Toolkit.getDefaultToolkit().getScreenSize().height);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel14;
    }


    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception) {
    }


    /**
     * Initializes the dialog.
     */
    private void initialize() {
        // The try covers only the window setup. If it fails, the listener is still attached, the
        // window centred and the mnemonic set, because those steps run after the catch.
        try {
            this.setName("ProprietaSistema");
            this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

            // Fixed 302 by 400 pixel size; the GridBag weights then share this height among the 17
            // rows.
            this.setSize(302, 400);
            // Forces modality after the superclass constructor has already received the modale
            // argument.
            this.setModal(true);
            this.setTitle("Impostazioni");
            // setContentPane triggers the lazy build of the panel and of every label and button on
            // it, so all system values are gathered at this point.
            this.setContentPane(getJDialogContentPane());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

        // Attaches the OK handler to the same cached button instance that the panel already holds.
        attivaAscoltatori();
        // Runs after setSize, so the window already has its final dimensions when it is centred.
        MetodiUtili.centerWindow(this);
        // Makes 'O' the button's mnemonic, so it can be activated from the keyboard with the
        // look-and-feel's mnemonic modifier.
        this.getJButton1().setMnemonic('O');
    }

    /**
     * Inner listener that links button events to the outer dialog. It holds no state and forwards
     * every ActionEvent to gestionePulsanti, which performs the source check.
     */
    class GestionePulsanti implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            gestionePulsanti(e);
        }
    }

}
