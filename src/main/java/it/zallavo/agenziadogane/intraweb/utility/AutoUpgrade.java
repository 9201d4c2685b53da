/*
 * Standalone updater with three modes, chosen in main by the number of arguments. One downloads a
 * zip and unpacks it over the working directory, one copies a local update folder into the working
 * directory, and one deletes that folder and launches the application executable. The download and
 * copy modes open a Swing window whose text area reports progress; its Riavvia and Esci buttons
 * stay disabled until fineUpdate. Most steps are also appended to IntraUpgrade.log, which is
 * reopened and closed for each message. check and getVer read and format a six-digit version
 * published on the server. Proxy settings are written into JVM-wide system properties before each
 * connection.
 */
package it.zallavo.agenziadogane.intraweb.utility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/*
 * Questa classe serve per l'auto-upgrade dell'applicazione
 *
 */
public class AutoUpgrade {

    /**
     * Together with anno, this forms the remote file names: modello A and anno 10 give aggA10.zip
     * and verA10.txt.
     */
    private String modello; //A-B-C
    private String anno; //anno di riferimento
    private String aggURL; //URL cartella dove ci sono i files per andare ad aggiornare l'applicazione
    private String installDir; //Cartella dove è installata l'applicazione
    /**
     * Only its first six characters are used, in check, so it must be at least six characters
     * long.
     */
    private String verDate;
    /**
     * Static and never reset in this class, so the byte total keeps growing across every download
     * in one JVM.
     */
    private static int count = 0;
    /**
     * This download percentage is updated only when the server reports a content length.
     */
    private static int perc = 0;
    /**
     * Set by check; getVer reads fixed positions 0–6 from it.
     */
    private String ver = "";
    /**
     * Only the exact string "true" turns the proxy on in setProxyConnection.
     */
    private String proxy;
    private String server;
    private String porta;
    private String user;
    private String pass;

    // Variabili per gestire il file di log
    private OutputStream outpuStream = null;
    /**
     * Both streams are non-null only between apriFileLog and chiudiFileLog, within a single
     * scriviFileLog call.
     */
    private PrintStream printStream = null;

    /**
     * init puts these into UIManager defaults, so they apply only to components created after init
     * runs.
     */
    public static final Color COLORE_SFONDO     = new Color(244, 244, 229);
    public static final Color COLORE_TESTO      = new Color( 10,  21, 169);
    public static final Color COLORE_BOTTONI    = new Color(212, 208, 200);
    public static final Color COLORE_SELEZIONE  = new Color(242, 233, 197);

    /**
     * Created by grafica; close, riavvio and fineUpdate all dereference these widgets, so grafica
     * must have run first.
     */
    private JFrame      frame;
    private JTextArea   textArea;
    private JButton     buttonRiavvia;
    private JButton     buttonEsci;

    /**
     * Returns the static value, so it reflects downloads made by any instance in this JVM.
     */
    public int getPerc(){
        return perc;
    }

    /**
     * Constructor used by main when it gets nine arguments. go and check need aggURL, modello and
     * anno, and check also needs verDate.
     */
    public AutoUpgrade(String modello, String anno, String aggURL, String verDate, String proxy, String server, String porta, String user, String pass){
        this.modello = modello;
        this.anno = anno;
        this.aggURL = aggURL;
        this.verDate = verDate;
        this.proxy = proxy;
        this.server = server;
        this.porta = porta;
        this.user = user;
        this.pass = pass;
    }
    /**
     * Leaves proxy null, so setProxyConnection always takes the branch with no proxy.
     */
    public AutoUpgrade(String modello, String anno, String aggURL, String verDate){
        this.modello = modello;
        this.anno = anno;
        this.aggURL = aggURL;
        this.verDate = verDate;
    }
    /**
     * Used by the copy and clean modes, which read none of the fields.
     */
    public AutoUpgrade(){
    }

    /*
     * Copia i file dalla cartella update alla cartella installation
     */
    private void importaUpdateDirectory(){

        // init must come before grafica so the new components pick up the colors, and grafica must
        // come before any use of textArea.
        init();
        grafica();
        scriviInfoPC();

        Date d = new Date();
        String os = System.getProperty("os.name"); 

        scriviFileLog("------------ Upgrade: " + d.toString() + " ------------\n");
        textArea.append("Sistema Operativo  : " + os + "\n");
        textArea.append("Versione           : " + System.getProperty("os.version") + "\n");
        textArea.append("\n");
        textArea.append("Attenzione: ----> copia dei file.....!\n");
        textArea.append("Attenzione: l'operazione puo durare alcuni minuti...\n");
        scriviFileLog("Attenzione: ----> copia dei file.....!\n");
        // No break targets this label; it only groups the copy with its handlers. After either
        // failure the method still goes on to fineUpdate, so the user can leave through the
        // buttons.
        REDIRECTIONXCOPY:{
            try{
                //copia dalla cartella update alla cartella installazione (la directory corrente)
                String sorgente         = System.getProperty("user.dir") + Costanti.FILE_SEPARATOR + "update";
                String destinazione     = System.getProperty("user.dir");
                copyFiles(sorgente, destinazione, textArea);
            }
            catch(FileNotFoundException e){
                scriviFileLog(e.getLocalizedMessage());
                textArea.append(e.getLocalizedMessage());
                JOptionPane.showMessageDialog(new JFrame(), "Uno o pi\u00f9 file interessati dall'aggiornamento potrebbe essere impostato in sola lettura.\n" +
                        "Prego verificare tutti i file dell'applicazione ed eventualmente rendere i file editabili.");
            }
            catch(IOException e){
                scriviFileLog(e.getLocalizedMessage());
                textArea.append(e.getLocalizedMessage());
                JOptionPane.showMessageDialog(new JFrame(), "Attenzione, impossibile eseguire aggiornamento");
            }
        }
        scriviFileLog("xcopy eseguito.");
        
        textArea.append("Aggiornamento terminato " +
        		"premere Riavvia per avviare l'applicazione \n");
        textArea.append("altrimenti premere Esci");
        fineUpdate();
    }

    private boolean verificaVersione() {
        File f_intraweb_jar_vecchio = new File(System.getProperty("user.dir") +  Costanti.FILE_SEPARATOR + "intraweb.jar");
        File f_intraweb_jar_nuovo = new File(System.getProperty("user.dir") +  Costanti.FILE_SEPARATOR + "update" + Costanti.FILE_SEPARATOR + "intraweb.jar");
        
        // Returns true when intraweb.jar exists in both the working directory and update, or in
        // neither, and false when only one of them has it.
        if ( (f_intraweb_jar_vecchio.exists() && f_intraweb_jar_nuovo.exists()) ||
              !f_intraweb_jar_vecchio.exists() && !f_intraweb_jar_nuovo.exists())
            return true;
        else 
            return false;
    }
    /*
     * Copia dei files da una cartella sorgente a una destinazione
     *
     * @param sorgente Percorso della cartella sorgente
     * @param destinazione Percorso della cartella destinazione
     * @param text Area di testo su cui riportare i file copiati
     *
     * @throws IOException Errore durante la copia dei files
     */
    private static void copyFiles(String sorgente, String destinazione, JTextArea text) throws IOException{
        // Directories recurse: each child name is appended to both paths, so the source tree is
        // rebuilt under destinazione.
        File in = new File(sorgente);
        File out = new File(destinazione);

        if (in.isDirectory()){
            // Creates the destination directory and any missing parents; a directory that already
            // exists is left as it is.
            out.mkdirs();
            String[] elementi = in.list();

            for (int i = 0; i < elementi.length; i++){
                String dest = out.getAbsolutePath() + Costanti.FILE_SEPARATOR + elementi[i];
                copyFiles(in.getAbsolutePath() + Costanti.FILE_SEPARATOR + elementi[i], dest, text);
            }
        } 
        else{
            text.append("Attenzione: ----> copia del file:" + in + "\n");
            // Copies one byte per read and write call, and truncates an existing destination file
            // before writing.
            FileInputStream inputStr    = new FileInputStream(in);
            FileOutputStream outputStr  = new FileOutputStream(out);
            int d                       = 0;
            while ((d = inputStr.read()) >= 0) outputStr.write(d);
            inputStr.close();
            outputStr.close();
        }
    }

    /*
     * Pulizia della cartella update
     */
    private void cleanUpdateDirectory() {

        // Creates an empty marker file in the working directory; a failure here is only printed.
        File f = new File("updateTest.txt");
        try{
            f.createNewFile();
        }
        catch(IOException ioe){
            ioe.printStackTrace();
        }
        try{
            Thread.sleep(1000);
        }
        catch(InterruptedException e) {
            JOptionPane.showMessageDialog(new JFrame(), "Errore nello sleep");
        }

        // The relative name resolves against the working directory, so this removes the folder
        // filled for the copy mode.
        deleteDir(new File("update"));

        String nomeIntraweb = "intraweb.exe";
        try {
            // The executable is started by bare name, with no directory prefix.
            Runtime.getRuntime().exec(nomeIntraweb);
        }
        catch (IOException ioe) {
            JOptionPane.showMessageDialog(new JFrame(), "Attenzione, impossibile eseguire aggiornamento");
        }
    }

    public static void main(String[] args) throws IOException {
        // avvio le funzioni di auto-upgrade da tutti i modelli 
        // e copio i files dei modelli A,B,C e cartelle/files base nella directory principale
        System.out.println("Entro nell'AutoUpgrade con " + args.length + " parametri");
        // Zero arguments copy update into place, one argument ending in "clean" deletes it, and
        // nine arguments run the download. Any other count shows an error dialog.
        if (args.length == 0){
            // devo solo copiare i file della cartella update sulla cartella principale dell'applicazione
            new AutoUpgrade().importaUpdateDirectory();
        }
        else if (args.length == 1 && args[0].endsWith("clean")){
            // caso di clean della cartella "update"
            new AutoUpgrade().cleanUpdateDirectory();
        }
        else if (args.length == 9){
            //args[] = modello(A-B-C), anno, directorybase (url), dataversione, proxy, server, porta, utente, password
            new AutoUpgrade(args[0], args[1], args[2], args[3], args[4], 
                    args[5], args[6], args[7], args[8]).go();
            // If go throws, the exception leaves main and this dialog is never shown.
            JOptionPane.showMessageDialog(new JFrame(), "Aggiornamento effettuato");
        }
        else{
            JOptionPane.showMessageDialog(new JFrame(), "Attenzione, impossibile eseguire aggiornamento");
        }
    }

    /**
     * Deletes depth-first, because a directory can only be deleted once it is empty. It returns
     * false at the first child that fails and leaves the remaining children untouched.
     */
    public static boolean deleteDir(File f){
        if (f.isDirectory()){
            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {
                System.out.print("Elimino: " + children[i] + "... ");
                boolean success = deleteDir(new File(f, children[i]));
                if (!success) return false;
                System.out.println("OK");
            }
        }
        // For a file, or a directory already emptied above, the result is whether this single
        // delete succeeded.
        return f.delete();
    }

    private void init(){
        UIManager.put("Panel.background"             , COLORE_SFONDO);
        UIManager.put("OptionPane.background"        , COLORE_SFONDO);
        UIManager.put("ScrollBar.background"         , COLORE_SELEZIONE);
        UIManager.put("ScrollBar.foreground"         , COLORE_BOTTONI);
        UIManager.put("ScrollBar.thumb"              , COLORE_BOTTONI);
        UIManager.put("ScrollBar.thumbDarkShadow"    , COLORE_TESTO);
    }
    private void close(){
        frame.dispose();
        System.exit(0);
    }
    private void riavvio(){
        // The window is disposed before the launch, and the JVM exits right after the process is
        // started.
        frame.dispose();
        riavvioIntraweb();
        System.exit(0);
    }
    private void grafica(){
        frame = new JFrame("Aggiornamento Intraweb");
        // The icon and logo are loaded from update/image relative to the working directory, so
        // they depend on where the program was started.
        frame.setIconImage(new ImageIcon("." + File.separator + "update" + File.separator + "image" + File.separator + "ico_deco.gif").getImage());
        // Closing the window does nothing; the only ways out are Esci and Riavvia, and fineUpdate
        // is what enables them.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        textArea = new JTextArea("In attesa della chiusura di Intraweb...\n", 15, 35);
        scriviFileLog("Sulla textArea: In attesa della chiusura di Intraweb...");
        buttonRiavvia       = new JButton();
        buttonRiavvia.setAction( new AbstractAction("Riavvia"){
            public void actionPerformed(ActionEvent e){
                riavvio();
            }
        });
        buttonEsci          = new JButton();
        buttonEsci.setAction(new AbstractAction("Esci"){
            public void actionPerformed(ActionEvent e){
                close();
            }
        });
        buttonRiavvia.setEnabled(false);
        buttonEsci.setEnabled(false);

        JPanel panelPrincipale = new JPanel();
        panelPrincipale.setLayout(new BoxLayout(panelPrincipale, BoxLayout.X_AXIS));

        JPanel panelLogo        = new JPanel();
        JPanel panelTesto       = new JPanel();
        panelTesto.setLayout(new BoxLayout(panelTesto, BoxLayout.Y_AXIS));
        panelLogo.add(new JLabel(new ImageIcon("." + File.separator + "update" + File.separator + "image" + File.separator + "logo.gif")));
        panelTesto.add(new JScrollPane(textArea));

        JPanel panelBottoni = new JPanel();
        panelBottoni.add(buttonEsci);
        panelBottoni.add(buttonRiavvia);
        // Limits the height of the button row so that the vertical BoxLayout gives the extra space
        // to the text area.
        panelBottoni.setMaximumSize(new Dimension( Integer.MAX_VALUE, 250));

        panelTesto.add(panelBottoni);

        panelPrincipale.add(panelLogo);
        panelPrincipale.add(panelTesto);

        JPanel panelContenitore = new JPanel();
        panelContenitore.setLayout(new BoxLayout(panelContenitore, BoxLayout.Y_AXIS));
        panelContenitore.add(panelPrincipale);

        frame.getContentPane().add(panelContenitore);

        frame.pack();
        frame.setVisible(true);
    }

    /*
     * Operazione di download, estrazione e copia degli archivi scaricati
     *
     */
    public void go() throws IOException {

        scriviInfoPC();
        init();
        grafica();

        textArea.append("Download dell'archivio \n");
        scriviFileLog("Download dell'archivio\n");
        // aggURL is joined directly to the name, so it needs its own trailing slash: the folder
        // URL plus aggA10.zip.
        String archiveName = "agg" + modello + anno + ".zip";

        // Must run before the connection opens, so that the proxy properties and the authenticator
        // are already in place.
        setProxyConnection();
        URLConnection request = new URL(aggURL + archiveName).openConnection();
        textArea.append("Connessione al server avvenuta\n");
        scriviFileLog("Connessione al server avvenuta\n");

        // Find out how big it is.
        int size = request.getContentLength();

        // size is -1 when the server sends no length; perc then stays unchanged and only the dots
        // show progress.
        InputStream in = request.getInputStream();

        String tempZip              = System.getProperty("user.dir") + Costanti.FILE_SEPARATOR + "temp.zip";
        OutputStream outputStream   = new FileOutputStream(tempZip);

        scriviFileLog("Stato avanzamento:");
        textArea.append("Stato avanzamento:");
        byte[] buffer   = new byte[1024];
        int n;

        while ((n = in.read(buffer, 0, buffer.length)) != -1) {
            outputStream.write(buffer, 0, n);
            count += n;
            if (size != -1){
                // Uses float arithmetic, so 512000 bytes out of 1024000 gives 50. count is the
                // static total, not only this transfer.
                perc = Math.round( (count*100.0F/size) );
                System.out.println(perc);
            }
            // One dot per read call, so the number of dots depends on how the reads are chunked.
            textArea.append(".");
        }
        scriviFileLog(" \n");
        textArea.append("download terminato !\n");
        scriviFileLog("download terminato !\n");
        textArea.append("inizio estrazione del zip\n");
        scriviFileLog("fase unzipping\n");
        // The temporary file must be closed before ZipFile opens it.
        outputStream.flush();
        outputStream.close();
        in.close();
            
        byte[] buf = new byte[1024];
        ZipFile zipFile = new ZipFile(tempZip);
        Enumeration entries = zipFile.entries();
        // Adding the trailing separator keeps the prefix test from accepting a sibling such as
        // /app2 when the base is /app.
        String cartellaBase = new File(System.getProperty("user.dir")).getCanonicalPath() + File.separator;

        while(entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry)entries.nextElement();
            // nello zip il separatore è "/", lo converto in quello del sistema
            StringBuffer archiveBuffer = new StringBuffer(entry.getName());
            for (int i = 0; i < archiveBuffer.length(); i++){
                if (archiveBuffer.charAt(i) == '/') archiveBuffer.setCharAt(i, File.separatorChar);       
            }

            File f = new File(System.getProperty("user.dir") + File.separator + archiveBuffer.toString());

            // scarto le voci che finirebbero fuori dalla cartella di installazione
            if (!f.getCanonicalPath().startsWith(cartellaBase)) continue;

            if (entry.isDirectory()){
                // Se è una dir basta crearla: il percorso in f è già completo
                f.mkdirs();
            }
            else {
                String dirname = f.getParent();
                // Parents are created because a file entry can come before its directory entry, or
                // have no directory entry at all.
                if (dirname != null) new File(dirname).mkdirs();

                textArea.append("unzipping: "+ f);
                scriviFileLog("unzipping: "+ f);

                // Logs the entry time next to the current time of the file on disk, read before
                // the file is overwritten.
                Date d1 = new Date(entry.getTime());
                Date d2 = new Date(f.lastModified());
                textArea.append(" - zip:-->" + d1.toString()+"<--->"+d2.toString() + "\n");
                scriviFileLog(" - zip:" + d1.toString()+"<--->"+d2.toString() + "\n");
                BufferedOutputStream bos     = null;
                // Overwrites any existing file; the entry's time is copied onto it afterwards, so
                // the two timestamps match.
                FileOutputStream outPutStr   = new FileOutputStream(f);
                InputStream iStr             = zipFile.getInputStream(entry);
                int letti           = -1;

                while ((letti=iStr.read(buf,0,buf.length)) != -1){
                    outPutStr.write(buf,0,letti);
                }
                outPutStr.close();
                f.setLastModified(entry.getTime());
            }
        }
        zipFile.close();
        // The downloaded archive is deleted only once every entry has been extracted.
        new File(tempZip).delete();
        textArea.append("Chiusura dello zip!");
        fineUpdate();
    }

    public boolean check() throws IOException{
        // Reads the server's version file in six-byte chunks, joins and trims them, then compares
        // the text lexically with the first six characters of verDate.
        String archiveVerName = "ver" + modello + anno + ".txt";

        setProxyConnection();
        URLConnection request = new URL(aggURL + archiveVerName).openConnection();
        // Just to be sure that we're connected
        request.connect();
        // Find out how big it is.
        int size    = request.getContentLength();
        InputStream in      = request.getInputStream();

        byte[] buffer = new byte[6];
        int n;

        ver = "";
        while ((n = in.read(buffer, 0, buffer.length)) != -1) {
            // Decodes each chunk with the platform default charset.
            ver += new String(buffer, 0, n);
            System.out.println(ver);
        }
        in.close();
        ver = ver.trim();
        // Returns true when the server is newer: "010203" against "010202" compares positive.
        // Lexical order matches numeric order only when both strings have the same width.
        return ver.compareTo(verDate.substring(0, 6)) > 0;
    }
    public int getCount(){
        return count;
    }
    public String getVer(){
        // Splits ver into three two-digit groups and drops their leading zeros, so "010203"
        // becomes "1.2.3". check must have filled ver with at least six digits.
        return cancZero(ver.substring(0,2)) + "." + cancZero(ver.substring(2,4)) + "." + cancZero(ver.substring(4,6));
    }
    private String cancZero(String ver){
        // The round trip through parseInt removes leading zeros: "07" becomes "7" and "00" becomes
        // "0".
        return Integer.parseInt(ver)+ "";
    }

    /*
     * Questo metodo si occupa di avviare l'eseguibile Intraweb
     *
     */
    private void riavvioIntraweb() {

        try{
            String sistemaOperativo = System.getProperty("os.name"); //MacOsX, Windows 2000, Windows 95, Windows 98

            // Other operating systems match neither branch, so nothing is launched.
            if(sistemaOperativo != null && sistemaOperativo.startsWith("Windows")){
                // siamo su Windows
                Runtime.getRuntime().exec("." + Costanti.FILE_SEPARATOR + "Intraweb.exe");
            }
            else if(sistemaOperativo != null && sistemaOperativo.startsWith("Mac")){
                //siamo su MAC
                String percorsoApp   = Costanti.PATH_APPLICATION.substring(0, Costanti.PATH_APPLICATION.lastIndexOf(Costanti.FILE_SEPARATOR));
                String cartellaApp   = percorsoApp.substring(0,percorsoApp.lastIndexOf(Costanti.FILE_SEPARATOR));
                String program      = "open \"" + cartellaApp + Costanti.FILE_SEPARATOR + "Intraweb.app\"";
                // Running through the shell lets the quoted path be passed to open as a single
                // argument even if it contains spaces.
                String[] cmd = { "/bin/sh","-c", program}; 
                Runtime.getRuntime().exec(cmd);
            }
        }
        catch (Exception e){
            // Any failure, including a path with too few separators for the substring calls, is
            // only printed.
            e.printStackTrace();
        }
    }
    private void fineUpdate(){
        buttonRiavvia.setEnabled(true);
        buttonEsci.setEnabled(true);
    }
    /**
     * Metodo che permette di aprire il file di log
     *
     */
    private void apriFileLog(){
        String file = "IntraUpgrade.log";
        try {
            // Append mode, so each run adds to the existing log instead of replacing it.
            outpuStream = new FileOutputStream(file, true);
            printStream = new PrintStream(outpuStream);
        }
        catch (java.io.IOException eF) {
            try {
                if (outpuStream != null){
                    outpuStream.close();
                    outpuStream = null;
                }
                if (printStream != null){
                    printStream.close();
                    printStream = null;
                }
            }
            catch (IOException eO){
            }
        }
    }
    /**
     * Metodo che permette di chiudere il file di log
     *
     */
    private void chiudiFileLog(){
        // Nulls both fields so the next apriFileLog starts from scratch; IOException is ignored.
        try {
            if (outpuStream != null){
                outpuStream.close();
                outpuStream = null;
            }
            if (printStream != null){
                printStream.close();
                printStream = null;
            }
        }
        catch (IOException eO){
        }
    }
    /**
     * Metodo che permette di scrivere un messaggio sul file di log
     *
     */
    public void scriviFileLog(String messaggio){
        // Opening and closing around every message means no handle stays open between writes. If
        // apriFileLog failed, the null printStream throws here, and the catch swallows it after
        // closing whatever is open.
        try {
            apriFileLog();
            printStream.println(messaggio);
            chiudiFileLog();
        }
        catch (Exception eF) {
            try {
                if (outpuStream != null){
                    outpuStream.close();
                    outpuStream = null;
                }
                if (printStream != null){
                    printStream.close();
                    printStream = null;
                }
            }
            catch (IOException eO){
            }
        }
    }
    private void scriviInfoPC(){

        long total    = 0;
        long tick     = 0;
            
        scriviFileLog(" ");
        Date d = new Date();
        scriviFileLog("------------ Upgrade: " + d.toString() + " ------------");
        scriviFileLog("Sistema Operativo  : " + System.getProperty("os.name"));
        scriviFileLog("Versione           : " + System.getProperty("os.version"));
        // The memory figures are the JVM heap totals from Runtime, each divided by 1024.
        Runtime runtime = Runtime.getRuntime();
        total           = runtime.totalMemory() / 1024;
        scriviFileLog("Memoria totale     : " + total + " Mbyte");
        tick            = runtime.freeMemory() / 1024;
        scriviFileLog("Memoria disponibile: " + tick + " Mbyte");
        scriviFileLog("-----------------------------------------------");

    }

    private void setProxyConnection(){
        // Both branches change state for the whole JVM: the default Authenticator and the
        // http.proxyHost and http.proxyPort properties apply to every later HTTP connection in the
        // process.
        if ("true".equals(proxy)){
            Authenticator.setDefault(new ProxyAuthenticator (user, pass)); 
            Properties props = System.getProperties();
            //Impostazioni per proxy
            props.setProperty ("http.proxyHost", server);
            // server and porta must be non-null here, because Properties rejects null values.
            props.setProperty ("http.proxyPort", porta);
        }
        else{
            // Installs an authenticator with empty credentials rather than removing it, so
            // credentials from any earlier proxy setup are replaced.
            Authenticator.setDefault(new ProxyAuthenticator ("", "")); 
            Properties props = System.getProperties();
            props.setProperty ("http.proxyHost", "");
            props.setProperty ("http.proxyPort", "");
        }
    }

    /**
     * Holds one fixed user and password and returns them for every credential request the JDK
     * sends through the default Authenticator.
     */
    private class ProxyAuthenticator extends Authenticator{
        
        private String userName, password;
        
        protected PasswordAuthentication getPasswordAuthentication(){
            // Builds a new char array from the stored password on each request.
            return new PasswordAuthentication(userName, password.toCharArray());
        }
        
        public ProxyAuthenticator(String user, String pass){
            userName = user;
            password = pass;
        }
    }

}
