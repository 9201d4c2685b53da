package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.server.DomainFacadeFactory;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanConfigurazioneClient;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.DomainFacade;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.FileProperty;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;
import it.zallavo.agenziadogane.intraweb.utility.Messaggi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.rmi.UnmarshalException;
import java.util.Hashtable;

/**
 * Classe che incapsula il controller del Client Swing.
 * 
 * 
 */
public class DomainFacadeProxy {
	/** interfaccia server */
	private static DomainFacadeFactory domainFacadeFactory = null;
	/** bean di configurazione */
	private static BeanConfigurazioneClient beanConfigurazioneClient = null;
	
	
	/**
	 * Costruttore
	 * @throws Throwable eccezione generata dal metodo
	 */
	public DomainFacadeProxy() throws Throwable {
		try {
			this.leggiFileConfigurazioniAvvio();
		} catch (Throwable e) {
			throw e;
		}
	}
	
	/**
	 * Metodo che legge da file le configurazioni di avvio 
	 * e le inserisce nel bean di configurazione
	 * @throws Throwable eccezione generata dal metodo
	 */
	private void leggiFileConfigurazioniAvvio() throws Throwable {
		
		try {
			//Legge le configurazioni di avvio dal file di properties
			//e le scrive all'interno del bean:
			beanConfigurazioneClient = parserizzaConfigAvvio(new FileProperty().leggiFile(Costanti.PATH_ASSOLUTO_FILE_CONFIG_CLIENT));
		} catch (Throwable e) {
			throw e;
		}
		
	}
	
	/**
	 * Metodo che legge le impostazioni del bean
	 * @return boolean 			true se sono corrette, false se errate
	 * @throws Throwable		eccezioni specifiche sugli errori
	 */
	public boolean caricaImpostazioni() throws Throwable {
		//Se la firma e/o il tipo installazione sono impostati a spazio
		//l'installazione non e' stata fatta correttamente:
		if (beanConfigurazioneClient.getTipoInstallazione().trim().equals("")){
			throw new Throwable("Il file di configurazione non e' impostato correttamente !\nImpossibile procedere.");
		}//ev tipo installazione impostato a vuoto
		// Both checks raise the same message, so the caller cannot tell whether the installation
		// type or the signature was empty.
		if (beanConfigurazioneClient.getFirma().trim().equals("")) {
			throw new Throwable("Il file di configurazione non e' impostato correttamente !\nImpossibile procedere.");
		}//ev firma impostata a vuoto
		// Se l'applicazione e' di tipo CLIENT-SERVER 
		// si testa la connessione con il server:
		if (beanConfigurazioneClient.getTipoInstallazione().
				equalsIgnoreCase("CLIENT-SERVER")) {
			// An empty server address returns false rather than throwing, so the caller can ask
			// for an address instead of aborting.
			if (beanConfigurazioneClient.getIndirizzoIP().equals("")){
				return false;
			}
			if (testConnectionServer(beanConfigurazioneClient.getIndirizzoIP())) {
				// The security manager is installed only after a successful lookup, so a failed
				// test leaves the JVM without it.
				this.inizializzaSicurezza();
			} else {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Prepara la JVM ad effettuare una chiamata RMI.
	 * @throws Throwable eccezione generata dal metodo
	 */
	public void inizializzaSicurezza() throws Throwable {
		// recupera il bean di configurazione
		this.getBeanConfigurazioneClient();
		// Se il tipo e' CLIENT-SERVER vuol dire che bisogna installare il
		// Security Manager:
		if (getBeanConfigurazioneClient().getTipoInstallazione().
				equalsIgnoreCase("CLIENT-SERVER")) {
			// The policy file name is relative, so it is resolved against the working directory
			// the client is started from.
			System.setProperty("java.security.policy", "intraweb.policy");
			System.setSecurityManager(new IntraRmiSecurityManager());
		}
	}
	
	/**
	 * Ritorna l'interfaccia al server.
	 * @return DomainFacadeFactory ref. del server
	 * @throws GestoreEccezioni eccezione specifica della richiesta
	 */
	public static DomainFacadeFactory getDomainFacadeServer() 
	throws GestoreEccezioni {
		GestoreEccezioni gEccezioni = new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT);
		try {
			// The first successful lookup is cached for the life of the JVM; a later change of
			// server address through registraIndirizzoIP does not replace it.
			if (domainFacadeFactory == null) {
				String rmi_path = "KEY_INTRAWEB";
				domainFacadeFactory = (DomainFacadeFactory) Naming.lookup("rmi://"+getBeanConfigurazioneClient().getIndirizzoIP()+"/"+rmi_path);
			}
		} catch (RemoteException e) {
			// Every failure is logged and rethrown as the same GestoreEccezioni(0), so the cause
			// is only visible in the error log.
			gEccezioni.scriviErroreSuLogErr("DomainFacadeFactory.getDomainFacadeServer(): ", e);
			throw new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT);
		} catch (MalformedURLException e) {
			gEccezioni.scriviErroreSuLogErr("DomainFacadeFactory.getDomainFacadeServer(): ", e);
			throw new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT);
		} catch (NotBoundException e) {
			gEccezioni.scriviErroreSuLogErr("DomainFacadeFactory.getDomainFacadeServer(): ", e);
			throw new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT);
		} catch (Throwable e) {
			gEccezioni.scriviErroreSuLogErr("DomainFacadeFactory.getDomainFacadeServer(): ", e);
			throw new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT);
		}
		
		return domainFacadeFactory;
	}
	
	/**
	 * Metodo che esegue un metodo remoto
	 *
	 * @param classe Valore della classe chiamante
	 * @param metodo Nome del metodo da invocare.
	 * @param parameterTypes Array con i tipi dei parametri del metodo da lanciare sul server.
	 * @param args Array degli argomenti.
	 * @return Object risultato del metodo.
	 */
	public static Object executeMethod(String classe,
			                           String metodo,
									   Class[] parameterTypes,
									   Object[] args){
		Object obj = null;
		try {
			DomainFacadeFactory domainFacadeFactory = null;
			DomainFacade domainFacade = null;
			Class classeDF = null;
			
			//Il server viene aperto solo se il cliente e' di tipo CLIENT-SERVER
			getBeanConfigurazioneClient();
			// The installation type is read through the class name here; the call just before
			// ensures the bean exists, which avoids a null bean in static use.
			if (BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase("CLIENT-SERVER")){
				domainFacadeFactory = getDomainFacadeServer();
				classeDF = domainFacadeFactory.getClass();
			} else {
				// DomainFacade locale
				domainFacade = new DomainFacade(); 
				classeDF = domainFacade.getClass();
			}
/*
			Copio nel nuovo array i tipi dei parametri
*/
			Class aTyps[] = null;
			// A null array is kept as null, and getMethod and invoke treat null as an empty list,
			// so a method with no parameters can be passed null.
			if(parameterTypes != null){
				aTyps = new Class[parameterTypes.length];
				for (int i=0; i<parameterTypes.length; i++){ 
						aTyps[i] = parameterTypes[i];
				}
			}
/*
			Copio nel nuovo array gli argomenti del metodo
*/
			Object aObjs[] = null;
			if(args != null){
				aObjs = new Object[args.length];
				for (int i=0; i<args.length; i++){ 
					aObjs[i] = args[i];
				}
			}
			// Lookup is on the concrete class of the remote stub or of the local facade, and only
			// public methods with exactly these parameter types are found.
			Method meth = classeDF.getMethod(metodo, aTyps);
			 
/*
			Viene lanciato il metodo
*/
			getBeanConfigurazioneClient();
			// The type is checked a second time, so it must not change between the lookup and the
			// invocation, or invoke would receive a null target.
			if (BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase("CLIENT-SERVER")){
				obj = meth.invoke(domainFacadeFactory, aObjs);	        
			} else {
				obj = meth.invoke(domainFacade, aObjs);	        
			}
		} catch (Throwable e) {
			//registra l'errore sul log degli errori
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr(classe, e);
			//Se l'eccezione e' dovuta al tentativo di connettersi con una versione 
			//diversa del server ( -> l'eccezione e' una UnmarshalException )
			//allora si visualizza un messaggio d'errore:
			if ( e instanceof InvocationTargetException) {
				InvocationTargetException ite = (InvocationTargetException) e;
				Throwable t = ite.getTargetException();
				if (t instanceof UnmarshalException)  {
					MsgView.error("ATTENZIONE: la versione del client non corrisponde a quella del server.\nAllineare i componenti.");
					System.exit(0);
				} else if (t instanceof ServerException) {
					ServerException se = (ServerException) t;
					// Throws NullPointerException if the ServerException has no message.
					if(se.getMessage().indexOf("java.rmi.UnmarshalException") != -1) {
						MsgView.error("ATTENZIONE: la versione del client non corrisponde a quella del server.\nAllineare i componenti.");
						System.exit(0);
					}
				}
			}
			// Any error that reaches this point ends the application after the message, including
			// after a version mismatch already reported; the return of null is reached only on
			// success.
			MsgView.error(Messaggi.MESSAGGIO_ERRORE_EXECUTE_METHOD);
			System.exit(0);
		}
		return obj;
	}//fine metodo executeMethod
	
	
	/**
	 * Metodo che tenta di creare una connessione verso l'IP, per testare
	 * se il server e' in esecuzione sull'indirizzo passato.
	 * @param indirizzoIP		l'indirizzoIP del server
	 * @return boolean			true se connesso, false altrimenti
	 */
	protected boolean testConnectionServer(String indirizzoIP) {
		GestoreEccezioni gEccezioni = new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT);

		try {
			// This lookup only tests reachability; the stub is discarded and not stored in the
			// static cache.
			String rmi_path = "KEY_INTRAWEB";
			DomainFacadeFactory domainFacadeFactory = 
			(DomainFacadeFactory) Naming.lookup("rmi://"+indirizzoIP+"/"+rmi_path);
			
		} catch (RemoteException e) {
			gEccezioni.scriviErroreSuLogErr("DomainFacadeProxy.testConnectionServer()", e);
			return false;
		} catch (MalformedURLException e) {
			gEccezioni.scriviErroreSuLogErr("DomainFacadeProxy.testConnectionServer()", e);
			return false;
		} catch (NotBoundException e) {
			gEccezioni.scriviErroreSuLogErr("DomainFacadeProxy.testConnectionServer()", e);
			return false;
		} catch (Throwable e) {
			gEccezioni.scriviErroreSuLogErr("DomainFacadeProxy.testConnectionServer()", e);
			return false;
		}
		return true;
	}
	
	/**
	 * Parserizza la configurazione di avvio ottenuta da file, 
	 * inserendo i valori in un bean di configurazione.
	 * @param hConfigAvvio hashtable contenente le informazioni
	 * @return BeanConfigurazioneClient	il bean di configurazione
	 * @throws Throwable  	eccezioni specifiche sugli errori
	 */
	private BeanConfigurazioneClient parserizzaConfigAvvio(Hashtable hConfigAvvio) throws Throwable{
		BeanConfigurazioneClient bcc = new BeanConfigurazioneClient();
		String indirizzoipserver, tipoinstallazione, firma;
		try {
			//Legge dalla hash gli oggetti con con chiavi:
			//   - indirizzoipserver
			//   - tipoinstallazione
			//   - firma
			indirizzoipserver = (String) hConfigAvvio.get("indirizzoipserver");
			tipoinstallazione = (String) hConfigAvvio.get("tipoinstallazione");
			firma			  = (String) hConfigAvvio.get("firma");
			bcc.setIndirizzoIP(indirizzoipserver.trim());
			bcc.setTipoInstallazione(tipoinstallazione.trim()); 
			bcc.setFirma(firma.trim());
		} catch (Throwable e) {
			throw e;
		}
		return bcc;
	}
	
	/**
	 * Registra l'indirizzo IP del server nel file di properties relativo
	 * alla configurazione di avvio dell'applicazione Client.
	 * @param indirizzoIP		l'indirizzo ip del server		
	 * @throws Throwable		tipo di eccezione generica
	 */
	protected void registraIndirizzoIP(String indirizzoIP) throws Throwable {
		try {
			//Memorizza l'indirizzo IP
			beanConfigurazioneClient.setIndirizzoIP(indirizzoIP);
			//Acquisisce le informazioni di configurazione da file:
			FileProperty fileProp = new FileProperty();
			// The file is read again instead of reusing the bean, so the other keys keep the
			// values on disk and only the server address is replaced.
			Hashtable hConfigAvvio = fileProp.leggiFile(Costanti.PATH_ASSOLUTO_FILE_CONFIG_CLIENT);
			hConfigAvvio.put("indirizzoipserver", beanConfigurazioneClient.getIndirizzoIP());
			//Scrive le informazioni sul file:
			fileProp.scriviFile(Costanti.PATH_ASSOLUTO_FILE_CONFIG_CLIENT, hConfigAvvio);
		} catch (Throwable e) {
			throw e;
		}	
	}//fine metodo
	
	/**
	 * Carica le informazioni di configurazione all'interno della lista bean di configurazione
	 * @return BeanConfigurazioneClient		bean di configurazione
	 */
	public static BeanConfigurazioneClient getBeanConfigurazioneClient (){
		try {
			// Without a configuration file, the defaults are loopback, CLIENT-SERVER and signature
			// "SI", so executeMethod then tries a local RMI server.
			if(beanConfigurazioneClient == null) {
				beanConfigurazioneClient = new BeanConfigurazioneClient();
				beanConfigurazioneClient.setIndirizzoIP("127.0.0.1");                 
				beanConfigurazioneClient.setTipoInstallazione("CLIENT-SERVER");      
				beanConfigurazioneClient.setFirma("SI");
			}//ev null
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return beanConfigurazioneClient;
	}
}
