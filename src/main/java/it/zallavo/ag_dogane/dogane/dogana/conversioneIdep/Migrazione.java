/*
 * Runs a modal-style wizard dialog that imports the data of an IDEP/CN8 installation into this
 * program's database. avviaMigrazione builds every panel through init, wires the buttons and swaps
 * panels in and out of the content pane `c` to move between steps: introduction, folder choice,
 * waiting with a progress bar, and finish. Once a folder is accepted, pathIdep is set and a
 * separate thread runs avviaConversione. That method lists the files through getNomiBaseDati,
 * launches ConODBC.exe, waits, then runs a fixed sequence of SQL import classes for the entry
 * named LOCAL while advancing barraNew.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileChooserHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class Migrazione extends HelpDialog
{
  private IControllorePrincipale controllore; 
  
  private FileChooserHelp chooser = null; 
  private Container c              = null;
  
  /**
   * nomiBaseDati holds the upper-case base names from getNomiBaseDati; obbligato, delegato and
   * vettoreNumRif are refilled by avviaConversione and passed between the import classes.
   */
  private Vector nomiBaseDati = new Vector(0);
  private Vector obbligato    = new Vector(0);
  private Vector delegato     = new Vector(0);
  private Vector vettoreNumRif = new Vector(0);
  
  private JPanel panAvvia        = null;
  private JPanel panLabAvvia     = null;
  private JLabel labAvvia        = null;
  private JLabel labAvvia1       = null;
  private JLabel labAvvia2       = null;
  private JLabel labAvvia3       = null;
  private JLabel labAvvia4       = null;
  private JLabel labAvvia5       = null;
  private JLabel labAvvia6       = null;
  
  private JPanel bottone         = null; 
  private JPanel panAvviaBottoni = null;
  private JPanel panBottone1     = null;
  private JPanel panBottone2     = null;
  
  private JButton butAvviaConferma = null;
  private JButton butAvviaAnnulla  = null;

  private JPanel panScelta       = null;
  private JPanel panLabScelta    = null;
  private JLabel labScelta       = null;
  private JLabel labScelta2      = null;
  private JLabel labScelta3      = null;
  private JLabel labScelta4      = null;
  private JLabel labScelta5      = null;
  private JLabel labScelta6      = null;
  private JLabel labScelta7      = null;  
  private JLabel labScelta8      = null;
  private JButton butScelta      = null;

  private JPanel panAttesa       = null;
  private JLabel labAttesa       = null;
  
  private JPanel panFine         = null;
  private JLabel labFine         = null;
  private JButton butFine        = null;

  private JPanel panBarra        = null;
  private JProgressBar barra     = null;
  
  private JPanel panBarraNew        = null;
  private JProgressBar barraNew     = null;
  
  private JPanel panAttendereNew  = null;
  private JLabel labAttendereNew  = null;  
  
  private JPanel panAttendere  = null;
  private JLabel labAttendere  = null;    
  
  /**
   * Folder that getNomiBaseDati scans; it is assigned before the worker thread is started, so the
   * worker reads the chosen value.
   */
  private String pathIdep       = "";
    
  public Migrazione(IControllorePrincipale controllore) 
  {
    // Passes the help index key and the window title, with the main GUI window as owner.
    super(controllore,"ImportBaseDatiIdep/CN8.index",
          "Migrazione database",
          ControllorePrincipale.getGuiPrincipale(),
          true);
    
  }
  
  /**
   * Sizes the dialog, builds the components, shows the introduction panel and attaches one
   * listener to each of the four buttons. Any Throwable is logged under this method's name and
   * then rethrown to the caller.
   */
  public void avviaMigrazione() throws Throwable
  {
    try
    {
      Migrazione.this.setBounds(200,200,400,220);
       
      Migrazione.this.addWindowListener(new WindowAdapter() 
      {
        public void windowClosing(WindowEvent e) 
        {
          Migrazione.this.dispose();
        }
      });
      
      // The content pane uses FlowLayout, so each step is shown by removing one panel from `c` and
      // adding another.
      c = Migrazione.this.getContentPane();
      c.setLayout(new FlowLayout());
      
      // init must run before the lines below, because it creates every panel and button they use;
      // otherwise these fields would still be null.
      init();
      panAvvia.setVisible(true);
      c.add(panAvvia);
      
      // panFine is added now but hidden, so the default-folder path only has to make it visible
      // when the conversion ends.
      c.add(panFine);
      panFine.setVisible(false);
            
      butAvviaConferma.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // CONTROLLO SE ESISTE LA CARTELLA idep_cn8
          // IN CASO NEGATIVO VIENE VISUALIZZATO IL Pannello panScelta
          // per trovare la cartella Idep_CN8 manualmente
          
          if(!new File("C:\\Programmi\\Idep_CN8").exists())
          {
            // The default folder is missing, so the introduction is swapped for panScelta, where
            // Sfoglia lets the user pick the folder.
            panAvvia.setVisible(false);
            c.remove(panAvvia);
            c.add(panScelta);
            panScelta.setVisible(true);
          }  
          else
          {
            // The default folder exists: the wait label and progress bar inside panAvvia are shown
            // while the worker starts.
            panAttendere.setVisible(true);
            panBarra.setVisible(true);
            
            Runnable operazione = new Runnable() 
            {
              public void run() 
              {
                pathIdep = "C:\\Programmi\\Idep_CN8";
                
                panAvvia.setVisible(false);
                labScelta.setText("Adesso sto caricando i dati... attendere");  
                // panScelta is rebuilt with the hidden button panel, the new wait label and bar,
                // and labScelta. Adding labScelta here moves it out of panLabScelta, because a
                // Swing component has only one parent.
                panScelta.removeAll();

                panScelta.add(bottone);
                panScelta.add(panAttendereNew);
                panScelta.add(panBarraNew);
                panScelta.add(labScelta);

                labScelta.setVisible(false);

                bottone.setVisible(false);
                panScelta.setVisible(true);

                c.add(panScelta);

                panAttendereNew.setVisible(true);
                panBarraNew.setVisible(true);

                // The conversion runs on this worker thread and returns only after every import
                // step; the panel is then emptied and panFine is revealed.
                avviaConversione();  
                panScelta.removeAll();
                panFine.setVisible(true);
              }
            };
        
            // A separate thread keeps the button handler from blocking through the 10-second wait
            // and the SQL imports.
            new Thread(operazione).start();  
          }    
        }
      });

      // Annulla closes the dialog without importing anything.
      butAvviaAnnulla.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          panFine.setVisible(false);
          c.remove(panFine); 
          Migrazione.this.dispose();
        }
      });
      
      // Sfoglia: lets the user pick the IDEP/CN8 folder, checks its name, then either starts the
      // conversion or explains the naming rule.
      butScelta.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          
          panScelta.setVisible(false);
          c.remove(panScelta);        
                    
          // A new chooser is built on each click with the same help key as the dialog, and it is
          // limited to directories.
          chooser = new FileChooserHelp(controllore,"ImportBaseDatiIdep/CN8.index",Costanti.CARTELLA_DESTINAZIONE);
          chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      
          int valore = chooser.showOpenDialog(ControllorePrincipale.getGuiPrincipale());
                  
          if (valore == JFileChooser.APPROVE_OPTION)
          {
            File temp = chooser.getSelectedFile();
            
            // The folder is accepted only when its last path segment is exactly Idep_CN8.
            if (isIdep_CN8(temp))
            {
              // Detaching this listener stops a second click from starting another conversion
              // while the first one is running.
              butScelta.removeActionListener(this);
              
              labScelta.setText("Adesso sto caricando i dati... attendere");  
              panScelta.removeAll();
        
              panScelta.add(bottone);
              panScelta.add(panAttendereNew);
              panScelta.add(panBarraNew);
              panScelta.add(labScelta);
                      
              labScelta.setVisible(false);
                      
              bottone.setVisible(false);
                      
              panScelta.setVisible(true);
                  
              c.add(panScelta);
              
              panAttendereNew.setVisible(true);
              panBarraNew.setVisible(true);

              // Set before start(), so the new thread sees the chosen folder.
              pathIdep = temp.getAbsolutePath();
              
              Runnable operazione = new Runnable() 
              {
                public void run() 
                {
                  // After the import, the choice panel is replaced by panFine and a full repaint
                  // is requested, so the finish step appears without further input.
                  avviaConversione(); 
                  panScelta.setVisible(false);
                  c.remove(panScelta); 

                  panFine.setVisible(true);
                  c.add(panFine);

                  c.setVisible(true);         
                  c.repaint(0,0,c.getWidth(),c.getHeight());                  
                }
              };
              new Thread(operazione).start();                        
            }
            else
            {   
              // Wrong folder name: the labels explain that the folder must be called Idep_CN8, and
              // the panel is shown again so the user can retry.
              labScelta.setText("Il software IDEP/CN8 non \u00e8 stato trovato nella cartella di default."); 
              labScelta2.setText("Premere il bottone sfoglia e selezionare la cartella dove");
              labScelta3.setText("\u00e8 stato installato il software IDEP/CN8."); 
              labScelta4.setText("La cartella contenente il software IDEP/CN8 deve avere");
              labScelta5.setText("il seguente nome: Idep_CN8. Nel caso in cui la cartella abbia");
              labScelta6.setText("un nome diverso, uscire dal programma IntraWeb, rinominare");
              labScelta7.setText("la suddetta cartella e ripetere l'operazione.");   
              labScelta8.setText("");       

              c.add(panScelta);
              panScelta.setVisible(true);
            }
          }
          else // l'utente ha premuto chiudi
          {
            // Chooser closed without a choice: the panel is removed and added back, so the same
            // step is displayed again.
            panScelta.setVisible(false);
            c.remove(panScelta);             
                    
            c.add(panScelta);
            panScelta.setVisible(true);
          } 
        }
      });     
      
      // Fine closes the dialog once the import has finished.
      butFine.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          panFine.setVisible(false);
          c.remove(panFine);          
          Migrazione.this.dispose();
        }
      });      
      
      Migrazione.this.setVisible(true);          
    }
    catch(Throwable e)
    {
      // The error is written to the client exception log before it is rethrown.
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("Migrazione.avviaMigrazione()",e);
      throw e;
    }    
  }
  
  /**
   * Creates the step panels. panAvvia holds the intro labels, Continua/Annulla and a hidden wait
   * label and bar. panScelta holds the choice labels, Sfoglia and a second hidden wait label and
   * bar. panFine holds the success message and Fine.
   */
  public void init()
  {
      panAvvia  = new JPanel();
      panAvvia.setForeground(Color.blue);      
      panAvvia.setLayout(new GridLayout(4,1));      
      
      labAvvia      = new JLabel();      
      labAvvia.setForeground(Color.blue);
      labAvvia.setText("Premere il bottone Continua se si intende importare");
      
      labAvvia1     = new JLabel();      
      labAvvia1.setForeground(Color.blue);
      labAvvia1.setText("la base dati contenuta nel software IDEP/CN8,");
      
      labAvvia2     = new JLabel();     
      labAvvia2.setForeground(Color.blue);
      labAvvia2.setText("il bottone Annulla per annullare l'operazione");
      
      labAvvia3     = new JLabel();     
      labAvvia3.setForeground(Color.blue);
      labAvvia3.setText("");
      
      labAvvia4     = new JLabel();     
      labAvvia4.setForeground(Color.blue);
      labAvvia4.setText("");

      labAvvia5     = new JLabel();     
      labAvvia5.setForeground(Color.blue);
      labAvvia5.setText("");

      labAvvia6     = new JLabel();     
      labAvvia6.setForeground(Color.blue);
      labAvvia6.setText("");      
      
      panLabAvvia = new JPanel();
      panLabAvvia.setForeground(Color.blue);
      panLabAvvia.setLayout(new GridLayout(7,1));
      panLabAvvia.add(labAvvia);      
      panLabAvvia.add(labAvvia1);
      panLabAvvia.add(labAvvia2);
      panLabAvvia.add(labAvvia3);
      panLabAvvia.add(labAvvia4);
      panLabAvvia.add(labAvvia5);
            
      panAvviaBottoni = new JPanel();
      panAvviaBottoni.setForeground(Color.blue);
      panAvviaBottoni.setLayout(new GridLayout(1,2));
      
      butAvviaConferma = new JButton();
      butAvviaConferma.setForeground(Color.blue);
      butAvviaConferma.setText(" Continua ");
      
      butAvviaAnnulla = new JButton();
      butAvviaAnnulla.setForeground(Color.blue);
      butAvviaAnnulla.setText(" Annulla ");
      
      panBottone1 = new JPanel();
      panBottone1.add(butAvviaConferma);
      
      panBottone2 = new JPanel();
      panBottone2.add(butAvviaAnnulla);
      
      panAvviaBottoni.add(panBottone1);
      panAvviaBottoni.add(panBottone2);
    
      panAttendere = new JPanel();
      // With a null layout, the label is placed only by its setBounds values; without them it
      // would have zero size and stay invisible.
      panAttendere.setLayout(null);
      
      labAttendere = new JLabel("Attendere prego...");
      labAttendere.setBounds(50,10,200,20);
      panAttendere.add(labAttendere);     
      panAttendere.setVisible(false);      
      
      panBarra  = new JPanel();
      panBarra.setLayout(null);      
      
      barra = new JProgressBar();
        
      // Shows the percentage text inside the bar.
      barra.setStringPainted(true);
      barra.setBounds(10,5,200,50);
  
      panBarra.add(barra);
      
      panBarra.setVisible(false);     

      // A second wait label and bar are needed because panScelta cannot share the components
      // already inside panAvvia. barraNew is the bar that avviaConversione advances.
      panAttendereNew = new JPanel();
      panAttendereNew.setLayout(null);
      
      labAttendereNew = new JLabel("Attendere prego...");
      labAttendereNew.setBounds(50,10,200,20);
      panAttendereNew.add(labAttendereNew);     
      panAttendereNew.setVisible(false);           
      
      panBarraNew  = new JPanel();
      panBarraNew.setLayout(null);      
      
      barraNew = new JProgressBar();
        
      barraNew.setStringPainted(true);
      barraNew.setBounds(10,5,200,50);
  
      panBarraNew.add(barraNew);
      
      panBarraNew.setVisible(false);          
      
      panAvvia.add(panLabAvvia);
      panAvvia.add(panAvviaBottoni);
      panAvvia.add(panAttendere);
      panAvvia.add(panBarra);
        
      panScelta = new JPanel();
      panScelta.setForeground(Color.blue);      
      
      // Four rows: the label list, the Sfoglia panel, the wait label and the progress bar.
      panScelta.setLayout(new GridLayout(4,1));
      
      panLabScelta = new JPanel();
      panLabScelta.setForeground(Color.blue);      
      
      panLabScelta.setLayout(new GridLayout(8,1));
      
      labScelta     = new JLabel();      
      labScelta.setForeground(Color.blue);
      labScelta.setText("Seleziona la Cartella Idep_CN8 : "); 
      
      labScelta2     = new JLabel();     
      labScelta2.setForeground(Color.blue);
      labScelta2.setText("");
      
      labScelta3     = new JLabel();     
      labScelta3.setForeground(Color.blue);
      labScelta3.setText("");
      
      labScelta4     = new JLabel();     
      labScelta4.setForeground(Color.blue);
      labScelta4.setText("");
      
      labScelta5     = new JLabel();     
      labScelta5.setForeground(Color.blue);
      labScelta5.setText("");
      
      labScelta6     = new JLabel();     
      labScelta6.setForeground(Color.blue);
      labScelta6.setText("");
      
      labScelta7     = new JLabel();     
      labScelta7.setForeground(Color.blue);
      labScelta7.setText("");
      
      labScelta8     = new JLabel();     
      labScelta8.setForeground(Color.blue);
      labScelta8.setText("");      
      
      panLabScelta.add(labScelta);
      panLabScelta.add(labScelta2);
      panLabScelta.add(labScelta3);
      panLabScelta.add(labScelta4);
      panLabScelta.add(labScelta5);
      panLabScelta.add(labScelta6);
      panLabScelta.add(labScelta7);
      panLabScelta.add(labScelta8);
            
      butScelta = new JButton();
          
      butScelta.setForeground(Color.blue);   
      butScelta.setText(" Sfoglia ");  
      
      bottone    = new JPanel();
      
      bottone.add(butScelta);
      
      panScelta.add(panLabScelta);
      panScelta.add(bottone);
      
      panScelta.add(panAttendereNew);
      panScelta.add(panBarraNew);      

      panAttesa = new JPanel();
      panAttesa.setLayout(new GridLayout(1,1));
      panAttesa.setForeground(Color.blue);    
          
      labAttesa = new JLabel();     
      labAttesa.setForeground(Color.blue);
      labAttesa.setText("Attendere operazione in corso...");
          
      panAttesa.add(labAttesa);      
     
      panFine = new JPanel();
      panFine.setLayout(new GridLayout(2,1));
      panFine.setForeground(Color.blue);      
      
      labFine     = new JLabel();      
      labFine.setForeground(Color.blue);
      labFine.setText("Operazione avvenuta con successo."); 
      
      butFine = new JButton();
          
      butFine.setForeground(Color.blue);   
      butFine.setText(" Fine ");       
      
      panFine.add(labFine);    
      panFine.add(butFine);
  }  
 
  /**
   * Takes the text after the last File.separator, trims it and compares it case-sensitively with
   * Idep_CN8. For example, C:\Apps\Idep_CN8 gives true, while C:\Apps\idep_cn8 gives false.
   */
  public boolean isIdep_CN8(File selezione)
  {
    boolean trovato = false;

    String label   = "";
    
    String path = selezione.getAbsolutePath();
    String dir = path.substring(path.lastIndexOf(File.separator)+1);
    
    if (dir.trim().equals("Idep_CN8"))
    {
      trovato = true;  
    }    
    
    return trovato;
  }
 
  /**
   * First deletes the previous MDB.txt, then lists the files under pathIdep through LeggiFileBean.
   * Each path is passed to ScriviFile.append, and any error there is swallowed, so listing
   * continues. For example, C:\Programmi\Idep_CN8\local.mdb becomes "LOCAL".
   */
  private Vector getNomiBaseDati()
  {
    Vector paths = new Vector(0);
    
    cancellaOldFileTxt();
    
    Vector nomiFile = new LeggiFileBean(pathIdep).getNomiFile();
    
    for(int i=0;i<nomiFile.size();i++)
    {
      String temp = (String)nomiFile.elementAt(i);
      
      try
      {
        ScriviFile.append(temp); 
      }
      catch(Throwable e)
      {}
      
      // The name is cut between the last separator and the last dot, then upper-cased, so only the
      // base name is compared with LOCAL later.
      paths.addElement(temp.trim().substring(temp.lastIndexOf(File.separator)+1,temp.lastIndexOf(".")).toUpperCase());
    }
    
    return paths;
  }
  
  private void cancellaOldFileTxt()
  {
    // The constant is used as a plain prefix, so it must end with a separator for this to name a
    // file inside that folder.
    CancellaFile.cancella(Costanti.CARTELLA_DESTINAZIONE+"MDB.txt");
  }  
  
  /**
   * Launches ConODBC.exe from the resources folder, relative to the working directory. It does not
   * wait for the process, and a launch failure is only printed.
   */
  private void avviaExeODBC()
  {  
    Runtime r = Runtime.getRuntime();
    
    Process p = null;
 
    // Percorso dell'eseguibile è nella directory resources
    String PATH_EXE = "./resources/ConODBC.exe";
    
    // Esecuzione dell'eseguibile ConODBC.exe
    try
    {
      p = r.exec(PATH_EXE);
    }
    catch(Exception e)
    {
      System.out.println("Errore durante l'esecuzione di ConODBC.exe");
    }
  } 

  /**
   * The three strings go to each import class as database name, then nds and nub, in the order of
   * their constructor parameters; for ObbligatoSQL these are ndb, udb and pdb. Only entries equal
   * to LOCAL, ignoring case, are imported. Any other file name is skipped.
   */
  public void avviaConversione()
  {
    String nds = " ";
    
    String nub = "CHANGE_ME";
    String psd = "";
    
    nomiBaseDati = getNomiBaseDati();
    
    // The process is not waited for, so the fixed 10-second sleep below gives ConODBC.exe time to
    // run before the first connection is opened.
    avviaExeODBC();
    
    try
    {
      // Attesa dopo l'avvio di ConODBC.exe
      Thread.sleep(10000);
    }
    catch(Exception e)
    {}
    
    for(int i=0;i<nomiBaseDati.size();i++)
    {
      String temp = (String)nomiBaseDati.elementAt(i);
      
      if(temp.equalsIgnoreCase("LOCAL"))
      {
        // Delegates and obligated parties are read first, because AnagraficaObbligatoSQL needs
        // both lists.
        delegato = new DelegatoSQL(temp,nds,nub).getVettoreDelegato();

        obbligato = new ObbligatoSQL(temp,nds,nub).getVettoreObbligato();

        AnagraficaObbligatoSQL obbSql = new AnagraficaObbligatoSQL(temp,nds,nub,obbligato,delegato);
        obbSql.inserisci();
        
        // update(getGraphics()) paints the bar at once from this thread, instead of waiting for a
        // queued repaint.
        barraNew.setValue(10);
        barraNew.update(barraNew.getGraphics());
        
        // The reference numbers produced while inserting the obligated parties are passed on to
        // the delegate import below.
        vettoreNumRif = obbSql.getVettoreNumRif();
        
        // Delegate tables are written only when at least one delegate was found; an empty list
        // skips straight to 20%.
        if(delegato.size()>0)
        {
          new AnagraficaDelegatoSQL(temp,nds,nub,delegato,vettoreNumRif).inserisci();
          new TabellaDelegatoSQL(delegato).inserisci();          
        };
         
        barraNew.setValue(20);
        barraNew.update(barraNew.getGraphics());        

        new TabellaObbligatoSQL(temp,nds,nub,obbligato,delegato).inserisci();
        
        barraNew.setValue(25);
        barraNew.update(barraNew.getGraphics());        

        new PartnerSQL(nds,nub,obbligato).inserisci();

        barraNew.setValue(30);
        barraNew.update(barraNew.getGraphics());        

        new MerceSQL(nds,nub,obbligato).inserisci();
        
        barraNew.setValue(40);
        barraNew.update(barraNew.getGraphics());        

        new ValoreStatisticoSQL(nds,nub,obbligato).inserisci();
        
        barraNew.setValue(50);
        barraNew.update(barraNew.getGraphics());        

        new CambioSQL(temp,nds,nub).inserisci();
        
        barraNew.setValue(60);
        barraNew.update(barraNew.getGraphics());        

        new PresentazioneSQL(nds,nub,obbligato,delegato).inserisci();
        
        // Progress moves through 10, 20, 25, 30, 40, 50, 60 and 100 as the steps end. If two files
        // named LOCAL were found, the bar would run through this sequence twice.
        barraNew.setValue(100);
        barraNew.update(barraNew.getGraphics()); 
        
        try
        {
          // The 2-second pause leaves 100% on screen before the caller swaps in the finish panel.
          Thread.sleep(2000);
        }
        catch(Exception e)
        {}        
      }
    }
  }  
}
