/*
 * Joins files from several floppy disks into one temporary file and hands it to background
 * workers. The constructor asks, through PaneCostruisciScambiDaFloppy, how many disks to read and
 * stops at zero. Otherwise it prompts for each disk in turn and appends the first file in A: that
 * FiltroNomiFile accepts to ./temp/Scambi.tmp. verificaScambi and importaScambi then start a
 * worker on that file and mark it for deletion at JVM exit; they do nothing when no file was
 * built.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneCostruisciScambiDaFloppy;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.SwingWorkerImportaScambi;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.SwingWorkerVerificaScambi;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MultipleFileReader{
    
    /**
     * Shared by read and appendFile, and open only while read runs; appendFile relies on read
     * having opened it.
     */
    private FileOutputStream fos;
    private File tempFileScambi;
    
    public MultipleFileReader() throws Throwable{
        
        PaneCostruisciScambiDaFloppy costruisciScambiDaFloppy = 
            new PaneCostruisciScambiDaFloppy(ControllorePrincipale.getGuiPrincipale());
        int numeroDischetti = costruisciScambiDaFloppy.getNumeroDischetti();
        if(numeroDischetti==0) 
            return;
        read(numeroDischetti);
        
    }
    
    private void read(int numeroDischetti) throws Throwable{
        try{
            
            // The ./temp folder must already exist, since FileOutputStream does not create it;
            // otherwise the constructor throws.
            tempFileScambi = new File("./temp/Scambi.tmp");
            
            fos = new FileOutputStream(tempFileScambi);
            
            FiltroNomiFile filtro = new FiltroNomiFile();
            // Disks are appended in the order they are inserted, so the temporary file holds disk
            // 1's file, then disk 2's, and so on.
            for(int i=0;i<numeroDischetti;i++){
                richiediFloppy(i);
                // Only the first matching file on each disk is used. No match throws
                // ArrayIndexOutOfBoundsException, and an unreadable drive makes listFiles return
                // null; both propagate out of the constructor.
                File f = new File("A:").listFiles(filtro)[0];
                appendFile(f);
                f = null;
            }
            
            fos.close();      
            
        }catch(Throwable t){ 
            throw t;   
        }finally{
            if(fos!=null){
                fos.close(); 
                fos=null;
            }
        }
        
    }
    
    private void appendFile(File file) throws FileNotFoundException, IOException{
        int c;
        
        BufferedInputStream bis = 
            new BufferedInputStream(new FileInputStream(file));
        
        while((c = bis.read())!=-1){
            fos.write(c);  
        }
        
        bis.close();        

    }
    
    private void richiediFloppy(int i){
        // The loop index starts at 0, so the first prompt asks for disk 1.
        MsgView.info("Inserire il dischetto numero "+(i+1));
    }
    
    /**
     * Does nothing when the constructor stopped at zero disks, because tempFileScambi is then
     * still null.
     */
    public void verificaScambi(ControllorePrincipale controller){
        if(tempFileScambi!=null){
            SwingWorkerVerificaScambi swv = 
                new SwingWorkerVerificaScambi(controller, tempFileScambi, true);
            swv.start();
            // deleteOnExit leaves the file in place for the running worker; it is removed only
            // when the JVM ends.
            tempFileScambi.deleteOnExit();
        }        
    }
    
    public void importaScambi(ControllorePrincipale controller){
        if(tempFileScambi!=null){
        SwingWorkerImportaScambi swv = 
          new SwingWorkerImportaScambi(controller, tempFileScambi); 
            swv.start();
            tempFileScambi.deleteOnExit();
        }        
    }
    
}
