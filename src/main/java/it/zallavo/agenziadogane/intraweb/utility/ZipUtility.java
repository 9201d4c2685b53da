package it.zallavo.agenziadogane.intraweb.utility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtility {

    private FileOutputStream fos = null;
    private ZipOutputStream zos = null;

    /**
     * Costruttore vuoto per la classe.
     * 
     */
    public ZipUtility() {
        super();
    }

    /**
     * Costruttore per la classe.
     * 
     * @param outputFileName il nome del file da creare.
     */
    public ZipUtility(String outputFileName) throws FileNotFoundException {
        fos = new FileOutputStream(outputFileName);
    }

    /**
     * Decomprime automaticamente nella stessa cartella del file di partenza il file
     * sorgente.
     * 
     * @param sourceFile il path completo del file da scompattare.
     * 
     */
    public static boolean decompress(String sourceFile) {
        System.out.println("ZipUtility::decompress");
        System.out.println("ZipUtility::decompress::sourceFile: " + sourceFile);
        boolean isOK = true;

        try {

            File fileSorgente = new File(sourceFile);

            // Entries are written next to the archive; entryFile takes the base with or without
            // a trailing separator.
            String sDirectoryDestinazione = fileSorgente.getParent() + System.getProperty("file.separator");

            System.out.println("ZipUtility::decompress::sDirectoryDestinazione: " + sDirectoryDestinazione);

            BufferedOutputStream bufferdestinazione = null;

            // Apre il file stream...
            ZipInputStream gis = new ZipInputStream(new BufferedInputStream(new FileInputStream(sourceFile)));

            ZipEntry nextEntry = gis.getNextEntry();

            // ...quindi legge gli elementi uno dopo l'altro
            while (nextEntry != null) {

                // Verifica se è una cartella...
                if (!nextEntry.isDirectory()) {
                    // ...no, quindi legge il suo contenuto
                    bufferdestinazione = new BufferedOutputStream(
                            new FileOutputStream(entryFile(sDirectoryDestinazione, nextEntry.getName())));

                    // Copies one byte per read; the BufferedOutputStream is what keeps each write
                    // from reaching the file directly.
                    int cur = gis.read();
                    while (cur != -1) {
                        bufferdestinazione.write(cur);
                        cur = gis.read();
                    }
                    bufferdestinazione.close();
                    bufferdestinazione = null;
                } // if
                else {
                    // Directory entries carry no data here and are not created; a file under a
                    // directory missing on disk makes FileOutputStream fail, which ends the whole
                    // extraction with false.
                    int cur = gis.read();
                    while (cur != -1) {
                        cur = gis.read();
                    }

                } // else
                  // Legge il prossimo elemento
                nextEntry = gis.getNextEntry();

            } // while
            gis.close();
            gis = null;

        } // try
        catch (Exception e) {
            System.out.println(e.getMessage());
            isOK = false;
        } // catch

        return isOK;
    }

    /**
     * Decomprime il file sorgente nella cartella di destinazione.
     * 
     * @param sourceFile           il path completo del file da scompattare.
     * @param destinationDirectory la cartella in cui espandere il contenuto.
     * 
     */
    public static boolean decompress(String sourceFile, String destinationDirectory) {
        try {
            ZipFile zipFile = new ZipFile(sourceFile);
            Enumeration entries = zipFile.entries();

            // Dapprima, crea tutte le sottocartelle elencate
            ZipEntry currEntry = null;
            // First pass over the central directory creates the folders listed in it; the second
            // pass also creates the folder of each file, which the archive may not list.
            while (entries.hasMoreElements()) {
                currEntry = (ZipEntry) entries.nextElement();
                if (currEntry.isDirectory()) {
                    System.out.println("Creating directory " + currEntry.getName());
                    // noinspection ResultOfMethodCallIgnored
                    (entryFile(destinationDirectory, currEntry.getName())).mkdirs();
                } // if
            } // while

            zipFile.close();
            zipFile = null;

            // Quindi scrive il contenuto di tutti gli altri elementi
            BufferedOutputStream bufferdestinazione = null;
            // Second pass reopens the archive as a stream, reading entries in their stored order.
            ZipInputStream gis = new ZipInputStream(new BufferedInputStream(new FileInputStream(sourceFile)));
            ZipEntry nextEntry = gis.getNextEntry();
            while (nextEntry != null) {
                if (!nextEntry.isDirectory()) {
                    System.out.println("Extracting File " + nextEntry.getName());
                    File destinazione = entryFile(destinationDirectory, nextEntry.getName());
                    destinazione.getParentFile().mkdirs();
                    bufferdestinazione = new BufferedOutputStream(new FileOutputStream(destinazione));
                    int cur = gis.read();
                    while (cur != -1) {
                        bufferdestinazione.write(cur);
                        cur = gis.read();
                    } // while
                    bufferdestinazione.close();
                    bufferdestinazione = null;
                } // if
                else {
                    int cur = gis.read();
                    while (cur != -1) {
                        cur = gis.read();
                    } // while
                } // else
                nextEntry = gis.getNextEntry();
            } // while
            gis.close();
            gis = null;

            return true;
        } // try
        catch (Exception e) {
            System.out.println("Exception: " + e.getMessage());
            return false;
        } // catch
    }

    /**
     * Restituisce il file corrispondente all'elemento dell'archivio, verificando
     * che resti all'interno della cartella di destinazione.
     */
    private static File entryFile(String base, String entryName) throws IOException {
        // Resolves the directory that actually holds entries, with or without a trailing
        // separator, so "out/" and "out" both give the canonical "out".
        File root = new File(base).getAbsoluteFile().getCanonicalFile();
        // Canonicalizing collapses ".." and symbolic links, so an entry such as "../a.txt"
        // resolves outside root and is rejected below instead of being written there.
        File target = new File(root, entryName).getCanonicalFile();
        String rootPath = root.getPath();
        // Comparing against root plus a separator stops a sibling like "out2/..." from passing a
        // prefix test for "out"; the root itself is not accepted as a target.
        if (!rootPath.endsWith(File.separator)) {
            rootPath += File.separator;
        }
        if (!target.getPath().startsWith(rootPath)) {
            throw new IOException("Percorso non valido: " + entryName);
        }
        return target;
    }

    /**
     * Aggiunge al file zip un elemento.
     * 
     * @param entryName     il nome dell'elemento.
     * @param entryContents l'array contenente i dati.
     */
    public void addFile(String entryName, byte[] entryContents) throws IOException {
        ZipEntry entry = new ZipEntry(entryName);

        // The zip stream is created lazily on the first entry; later calls close the previous
        // entry before starting the next, so only one entry is ever open.
        if (zos == null)
            zos = new ZipOutputStream(fos);
        else
            zos.closeEntry();

        // A duplicate entryName makes putNextEntry throw ZipException; a null entryContents fails
        // with NullPointerException after the entry is opened.
        zos.putNextEntry(entry);
        zos.write(entryContents, 0, entryContents.length);
    }

    /**
     * Aggiunge al file zip un elemento.
     * 
     * @param entryName  il nome dell'elemento.
     * @param fileStream lo stream contenente i dati.
     */
    public void addFile(String entryName, FileInputStream fileStream) throws IOException {
        ZipEntry entry = new ZipEntry(entryName);

        if (zos == null)
            zos = new ZipOutputStream(fos);
        else
            zos.closeEntry();

        zos.putNextEntry(entry);

        // Copies in 10240-byte chunks; the caller keeps ownership of fileStream and must close it.
        byte[] bytes = new byte[10240];
        int bytesRead = 0;

        while ((bytesRead = fileStream.read(bytes)) != -1) {
            zos.write(bytes, 0, bytesRead);
        }
    }

    /**
     * Chiude il file zip. Da notare che se non si chiude l'oggetto il file risulta
     * inutilizzabile.
     * 
     * @throws IOException in caso di errore.
     */
    public void close() throws IOException {
        // Closing the last entry and then the zip stream writes the central directory; without it
        // the archive cannot be read.
        if (zos != null) {
            zos.closeEntry();
            zos.close();
            zos = null;
        }

        // Closing zos already closes fos beneath it; this also covers the case where no entry was
        // added, leaving an empty, non-zip file.
        if (fos != null) {
            fos.close();
            fos = null;
        }

    }

    /**
     * Restituisce la lista degli elementi contenuti nell'archivio compresso.
     * 
     * @param fileName il path completo dell'archivio compresso.
     */
    public static ArrayList getEntry(String fileName) throws IOException {
        ArrayList entry = null;
        entry = new ArrayList();
        // The ZipFile is never closed, so the archive stays open after the list is returned; names
        // appear in central-directory order, duplicates included.
        ZipFile zipFile = new ZipFile(fileName);

        for (Enumeration e = zipFile.entries(); e.hasMoreElements();) {
            ZipEntry elem = (ZipEntry) e.nextElement();
            entry.add(elem.getName());
        }

        return entry;
    }

}
