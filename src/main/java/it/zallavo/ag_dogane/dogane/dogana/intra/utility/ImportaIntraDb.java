/*
 * A dialog that replaces the database files in the local intradb folder with the intradb.data,
 * .backup, .properties and .script files of an earlier installation. showSelectionPane builds the
 * content: an explanation, a read-only path field filled by a filtered file chooser, and
 * OK/Annulla buttons. For a client in a client-server install it only shows a message. The OK
 * action checks the chosen file and its three siblings, asks for confirmation, shuts the database
 * down, and copies the current four files into a time-named backup subfolder. It then copies the
 * new files in; on a copy error it puts the backup back, and on success it restarts the
 * application and exits. isServer, set by showSelectionPane, changes the restart message and
 * decides whether the application lock is closed.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.LockApplicazione;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ImportaIntraDb extends HelpDialog {

    private static final long serialVersionUID = 1L;
    
    /**
     * Holds the chosen path with forward slashes; since it is not editable, only the chooser
     * button fills it and only the OK action reads it.
     */
    private JTextField txtFileSelezionato;
    /**
     * Recorded by showSelectionPane and read later by the OK action, which adds a note about
     * connected clients and closes the application lock only when it is true.
     */
    private boolean isServer = false;

    /**
     * Only the dialog shell is created here; it has no content until one of the showSelectionPane
     * methods adds it.
     */
    public ImportaIntraDb(IControllorePrincipale controller, JFrame guiPrincipale) {
        super(controller, "", "Importa dati da installazione precedente", guiPrincipale, true);
    }

    public void showSelectionPaneServer() {
        showSelectionPane(true);
    }
    
    public void showSelectionPaneClient() {
        showSelectionPane(false);    
    }
    
    /**
     * Builds and shows the content for the given mode; each call adds another panel to the content
     * pane, so calling it twice on one instance stacks two panels.
     */
    public void showSelectionPane(boolean isServer) {
        this.isServer = isServer;
        JPanel panel = new JPanel();
        
        // A client whose configured installation type is CLIENT-SERVER (any case) gets only an
        // info message and no dialog; servers and every other installation type go on to build the
        // panel.
        if (!isServer && DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("CLIENT-SERVER")) {
            MsgView.info("Per l'installazione client/server l'importazione dei dati da installazione precedente" + System.getProperty("line.separator") + " va eseguita sul modulo server.");
            return;
        }
        
        panel.setLayout(new GridBagLayout());
        
        Font f1 = new Font("Dialog", java.awt.Font.PLAIN, 12);
        
        // The html wrapper makes the JLabel render the text on several lines, with the bold
        // warnings and the br line breaks.
        String messaggio = "<html><p>";
        messaggio += " Questa funzionalità permette di recuperare i dati da una precedente versione del software.<br/><br/>";
        messaggio += " Rispetto alle funzioni di backup e restore, che consentono di recuperare i dati relativi alle dichiarazioni <br/>";
        messaggio += " intrastat precedentemente inserite, questa funzionalità consente di recuperare anche i dati relativi a: <br/>";
        messaggio += " - I tracciati di importazione<br/>";
        messaggio += " - I codici di magazzino<br/>";
        messaggio += " - Le formule per il calcolo del valore statistico<br/>";
        messaggio += " - I tassi di cambio<br/><br/>";
        
        messaggio += " <b>Attenzione : eventuali dati presenti verranno sovrascritti con i dati relativi alla precedente istallazione</b><br/><br/>";
        
        messaggio += " Selezionare il file intradb.data dell’installazione precedente :<br/>";
        messaggio += " esempio: C:\\Agenzia delle Dogane\\intr@Web-Stand-Alone-" + "24.0.0.1" + "\\intradb\\intradb.data<br/><br/>";
        messaggio += " Dopo l’operazione accettarsi di aver recuperato i dati, in caso di problemi,<br/>";
        messaggio += " verificare la correttezza del percorso selezionato e ripetere l’operazione.<br/><br/>";
        messaggio += "<b>Dopo l’operazione di importazione, si consiglia di verificare l’anagrafica del soggetto obbligato.</b><br/><br/><br/>";
        
        messaggio += "</p></html>";
        
        System.out.println(messaggio);
        
        JLabel labelIntradb = new JLabel(messaggio);
        labelIntradb.setFont(f1);
        
        // The three rows all sit in column 0 and are stacked by gridy 0, 1 and 2, each filling
        // horizontally.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 0.0;
        constraints.gridx = 0;
        constraints.gridy = 0;
        panel.add(labelIntradb, constraints);
        
        JPanel panelPath = new JPanel();
        panelPath.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabel labelChooser = new JLabel("File selezionato");
        panelPath.add(labelChooser);
        labelChooser.setAlignmentX(Component.LEFT_ALIGNMENT);
        txtFileSelezionato = new JTextField(50);
        txtFileSelezionato.setEditable(false);
        panelPath.add(txtFileSelezionato);
        labelChooser.setLabelFor(txtFileSelezionato);
        
        JButton buttonChooser = new JButton("...");
        // The chooser only approves a file named intradb.data; the absolute path is stored with
        // backslashes turned into slashes, e.g. C:\x\intradb.data becomes C:/x/intradb.data, which
        // File still resolves on Windows.
        buttonChooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ImportaIntraDbFileChooser fileChooser = new ImportaIntraDbFileChooser();
                fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                fileChooser.setFileFilter(new IntraDbFileFilter());
                int returnVal = fileChooser.showOpenDialog(ImportaIntraDb.this);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                        String selezione = fileChooser.getSelectedFile().getAbsolutePath();
                        if (selezione != null) {
                                // The regex literal "\\\\" is a single escaped backslash, so every
                                // backslash in the path is replaced.
                                selezione = selezione.replaceAll("\\\\", "/");
                                txtFileSelezionato.setText(selezione);
                        }
                }
            }
        });
        panelPath.add(buttonChooser);
        
        GridBagConstraints constraints2 = new GridBagConstraints();
        constraints2.fill = GridBagConstraints.HORIZONTAL;
        constraints2.weightx = 0.0;
        constraints2.gridx = 0;
        constraints2.gridy = 1;
        panel.add(panelPath, constraints2);
        
        GridBagConstraints constraints3 = new GridBagConstraints();
        constraints3.fill = GridBagConstraints.HORIZONTAL;
        constraints3.weightx = 0.0;
        constraints3.gridx = 0;
        constraints3.gridy = 2;
        // An empty label in the third row only adds vertical space under the path row.
        panel.add(new JLabel(" "), constraints3);
        
        // Passes actionOk and actionAnnulla as the actions of the OK and Annulla buttons.
        PaneDueBottoni confermaAnnulla = new PaneDueBottoni("OK", "Annulla", actionOk(), actionAnnulla(), Resources.OK_KEY, Resources.ESCI_KEY);
        confermaAnnulla.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
        
        panel.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
        
        JPanel contenuto = new JPanel();
        contenuto.setLayout(new BoxLayout(contenuto, BoxLayout.Y_AXIS));
        contenuto.add(panel);
        contenuto.add(new JLabel(" "));
        contenuto.add(confermaAnnulla);
        contenuto.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        
        getContentPane().add(contenuto);
        
        // pack() then resizes the dialog to its preferred size, so the 480 by 300 set here does
        // not decide the final size.
        setSize(480, 300);
        pack();
        setResizable(false);
        
        MetodiUtili.centerWindow(this);
        setVisible(true);
    }
    
    /**
     * Closes the dialog without touching any file; onLaunching stops a nested call during dispose
     * from running dispose a second time, and is reset afterwards.
     */
    private Action actionAnnulla() {
        return new AbstractAction() {
            
            private boolean onLaunching = false;
            
            public void actionPerformed(ActionEvent e) {
                //Se sono in esecuzione mi interrompo
                if(!onLaunching){
                    onLaunching=true;
                    dispose();
                    onLaunching=false;
                }
            }
        };
    }
    
    /**
     * Runs the import in a fixed order: input checks, confirmation, database shutdown, backup of
     * the current files, copy of the chosen files, then restart. Every check failure shows an
     * error and returns before anything is changed.
     */
    private Action actionOk() {
        return new AbstractAction() {
            
            private boolean onLaunching = false;
            
            public void actionPerformed(ActionEvent e) {
                // A blank field means the chooser was never used or nothing was approved.
                String percorso = txtFileSelezionato.getText();
                
                if (percorso == null || percorso.trim().length() == 0) {
                    MsgView.error("Selezionare un file.");
                    return;
                }

                File intradb = new File(percorso);
                if (!intradb.exists()) {
                    MsgView.error("Il percorso selezionato non esiste.");
                    return;
                }
                
                // The name is compared ignoring case, so INTRADB.DATA passes as well.
                if (!intradb.getName().equalsIgnoreCase("intradb.data")) {
                    MsgView.error("Il file selezionato deve essere 'intradb.data'.");
                    return;                
                }
                
                // The other three files must sit in the same folder as intradb.data; all four are
                // checked before the database is shut down.
                File intradbFolder = intradb.getParentFile();
                File intradbBackup = new File(intradbFolder, "intradb.backup");
                if (!intradbBackup.exists()) {
                    MsgView.error("La cartella selezionato deve contenere anche il file 'intradb.backup'.");
                    return;      
                }
                
                File intradbProps = new File(intradbFolder, "intradb.properties");
                if (!intradbProps.exists()) {
                    MsgView.error("La cartella selezionato deve contenere anche il file 'intradb.properties'.");
                    return;      
                }

                File intradbScript = new File(intradbFolder, "intradb.script");
                if (!intradbScript.exists()) {
                    MsgView.error("La cartella selezionato deve contenere anche il file 'intradb.script'.");
                    return;      
                }
                
                //confirm
                String messaggio = "Confermando l'operazione gli attuali dati verranno persi " + System.getProperty("line.separator");
                messaggio += " ed i dati della precedente installazione ripristinati." + System.getProperty("line.separator");
                messaggio += " Vuoi procedere con il ripristino?";
                // Only an explicit YES goes on; NO or closing the dialog cancels.
                if
                    (JOptionPane.showConfirmDialog(ControllorePrincipale.getGuiPrincipale(), messaggio,
                        "Richiesta ripristino dati", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
                {
                    return;
                }
                
                System.out.println("shutDownDB...");            
                // Shutdown comes before any file is read or written; no later path in this method
                // restarts the database, it either exits the JVM or returns after an error.
                DomainFacadeProxy.executeMethod("ImportaIntradb.ok()", "shutDownDB", null, null);
                
                // effettuo il backup della situazione attuale - data
                File intradbFolderCorrente = new File("intradb");
                // The yyyyMMdd_HHmmss pattern makes backup folder names sort by time; two imports
                // within the same second would share one folder.
                String dataformat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ITALY).format(new Date());
                File backupFolder = new File(intradbFolderCorrente, dataformat);
                // If the folder cannot be created, the first copyFile fails opening its output,
                // and the import stops in the catch below before the current data is touched.
                backupFolder.mkdir();
                try {
                    System.out.println("BACKUP INTRADB ATTUALE IN: " + backupFolder.getAbsolutePath());
                    System.out.println("BACKUP intradb.data...");
                    copyFile(new File(intradbFolderCorrente, "intradb.data"), backupFolder);
                    System.out.println("BACKUP intradb.backup...");
                    copyFile(new File(intradbFolderCorrente, "intradb.backup"), backupFolder);
                    System.out.println("BACKUP intradb.properties...");
                    copyFile(new File(intradbFolderCorrente, "intradb.properties"), backupFolder);
                    System.out.println("BACKUP intradb.script...");
                    copyFile(new File(intradbFolderCorrente, "intradb.script"), backupFolder);
                    System.out.println("BACKUP COMPLETATO");
                } catch (IOException e1)
                {
                    e1.printStackTrace();
                    MsgView.error("Errore nella creazione del backup dei dati attuali! Impossibile procedere");
                    return;
                }
                
                // Each log line also assigns this variable, so on failure the error message names
                // the file whose copy was under way.
                String fileInElaborazione = "";
                try {
                    System.out.println("AVVIO RIPRISTINO...");
                    System.out.println("RIPRISTINO " + (fileInElaborazione = intradb.getName()) + "...");
                    // If the chosen folder is the current intradb folder itself, copyFile sees the
                    // same canonical file and skips each copy, so the data stays as it was and
                    // success is still reported.
                    copyFile(intradb, intradbFolderCorrente);
                    System.out.println("RIPRISTINO " + (fileInElaborazione = intradbBackup.getName()) + "...");
                    copyFile(intradbBackup, intradbFolderCorrente);
                    System.out.println("RIPRISTINO " + (fileInElaborazione = intradbProps.getName()) + "...");
                    copyFile(intradbProps, intradbFolderCorrente);
                    System.out.println("RIPRISTINO " + (fileInElaborazione = intradbScript.getName()) + "...");
                    copyFile(intradbScript, intradbFolderCorrente);
                    System.out.println("RIPRISTINO COMPLETATO");
                    String messaggioRiavvio = "Ripristino completato. Riavvio dell'applicazione richiesto." + System.getProperty("line.separator") + "Premere OK per riavviare.";
                    if (isServer) {
                        messaggioRiavvio += System.getProperty("line.separator") + "Sarà poi necessario riavviare anche eventuali client connessi.";
                    }
                    MsgView.info(messaggioRiavvio);
                    //Se sono in esecuzione mi interrompo
                    if(!onLaunching){
                      onLaunching=true;
                      dispose();
                      onLaunching=false;
                    }
                    // Only in server mode is the application lock closed before the new instance
                    // is launched.
                    if (isServer) {
                        LockApplicazione.getFileLock().close();
                    }
                    // The new instance is launched first and this JVM exits right after; a failed
                    // launch is only logged inside riavvioIntraweb, and exit still happens.
                    riavvioIntraweb();
                    System.exit(0);
                } catch (IOException e2) {
                    // Rollback copies the four backup files back over any that were already
                    // replaced. If this also fails, only a stack trace is left, and the folder may
                    // hold a mix of old and new files.
                    try {
                        copyFile(new File(backupFolder, "intradb.data"), intradbFolderCorrente);
                        copyFile(new File(backupFolder, "intradb.backup"), intradbFolderCorrente);
                        copyFile(new File(backupFolder, "intradb.properties"), intradbFolderCorrente);
                        copyFile(new File(backupFolder, "intradb.script"), intradbFolderCorrente);
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                    e2.printStackTrace();
                    MsgView.error("Errore nell'importazione del file : " + fileInElaborazione);
                    return;
                }
            }
        };
    }
    
    /**
     * Copies a file into the folder under the same name, overwriting any existing file; a file
     * that is already that one is left as it is. Streams are closed in finally even when the copy
     * fails.
     */
    private void copyFile(File fileInserito, File cartellaIntradb) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        File nuovoFile = new File(cartellaIntradb, fileInserito.getName());
        // Comparing canonical files catches the same file reached through a relative path, . or ..
        // segments; opening the output stream first would otherwise empty the source before it is
        // read.
        if (nuovoFile.getCanonicalFile().equals(fileInserito.getCanonicalFile())) {
            return;
        }
        
        try {
            in = new FileInputStream(fileInserito);
            out = new FileOutputStream(nuovoFile);
            // Copies in 1024-byte chunks until read returns -1 at end of file; with a non-empty
            // buffer read never returns 0, so the > 0 test ends the loop only there.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }
    
    /**
     * Launches a new instance for the current operating system, chosen by the os.name prefix:
     * Windows or Mac. Any other system launches nothing, so the caller's exit leaves the
     * application closed.
     */
    private void riavvioIntraweb() {
        try {
            String sistemaOperativo = System.getProperty("os.name");    

            //Se si tratta di un sistema Windows
            if (sistemaOperativo != null && sistemaOperativo.startsWith("Windows")) {
                // The relative path makes the executable resolve against the working directory.
                Runtime.getRuntime().exec("." + Costanti.FILE_SEPARATOR + "Intraweb.exe");
            }

            else if (sistemaOperativo != null && sistemaOperativo.startsWith("Mac")) {
                //per MAC :
                String percorsoCartella = Costanti.PATH_APPLICATION.substring(0, Costanti.PATH_APPLICATION.lastIndexOf(Costanti.FILE_SEPARATOR));
                percorsoCartella = percorsoCartella.substring(0, percorsoCartella.lastIndexOf(Costanti.FILE_SEPARATOR));
                String runMac = "open \"" + percorsoCartella + Costanti.FILE_SEPARATOR + "Intraweb.app\"";
                // Running through /bin/sh -c lets the shell honour the quotes around a path with
                // spaces, which exec with a single String would split on whitespace instead.
                String[] comandoMac = {
                    "/bin/sh", "-c", runMac
                };
                Runtime.getRuntime().exec(comandoMac);

            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
