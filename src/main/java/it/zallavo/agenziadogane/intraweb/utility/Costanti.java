package it.zallavo.agenziadogane.intraweb.utility;

/**
 * 	Interfaccia costanti
 */
public interface Costanti {
	

	/**
	 * Flag per visualizzare informazioni di debugging
	 */
	public static final boolean dbg  = false;
	/**
	 * Same default as dbg; being a compile-time constant, code guarded by it is dropped when
	 * false.
	 */
	public static final boolean dbg1 = false;
	
    /**
	 * Parametri applicazione 
	 */
    /** Nome del programma */
	public static final String NOME_PROGRAMMA               = "Intr@Web";
	/** Numero versione precedente del programma */
	public static final String NUMERO_VERSIONE_PRECEDENTE   = "24.0.0.1";
	/** Numero versione del programma */
    public static final String NUMERO_VERSIONE              = "24.0.0.2";
    /** Numero versione server del programma */
    public static final String NUMERO_VERSIONE_SERVER       = "24.0.0.2";
    /** Numero versione client del programma */
    public static final String NUMERO_VERSIONE_CLIENT       = "24.0.0.2";
    /** Numero versione del programma per aggiornamenti dal sito */
    public static final String NUMERO_VERSIONE_ONLINE       = "240002";
    /**
     * 	Parametri applicazione online
     */
    /** Nome del file di installazione di Intra@Web per la versione online */
	public static final String NOME_ZIP_ONLINE                 = "intra";
	/**
	 * Two-digit year kept as a string, separate from the numeric version fields; changing it does
	 * not touch NUMERO_VERSIONE_ONLINE.
	 */
	public static final String ANNO_ONLINE                     = "23";
    /** Anno di riferimento per la modalità call off stock */
    public static final int    ANNO_CALL_OFF_STOCK             = 2022;
	/**
	 * Package names are built from NOME_ZIP_ONLINE, e.g. "intra" + "_cl_sa" gives "intra_cl_sa";
	 * renaming the base renames all three.
	 */
	public static final String NOME_ZIP_ONLINE_CLIENT_STANDALONE = Costanti.NOME_ZIP_ONLINE + "_cl_sa";
	public static final String NOME_ZIP_ONLINE_SERVER            = Costanti.NOME_ZIP_ONLINE + "_serv";
	public static final String NOME_ZIP_ONLINE_DB                = Costanti.NOME_ZIP_ONLINE + "_db";
	/**
	 * The standalone and client locations are the same string, so both kinds of package are
	 * fetched from one folder.
	 */
	public static final String FTP_ONLINE_STAND  = "ftp://ftp.aggiornamenti.example//pub//ed//swintrastat_2013//client_standalone//";
	/**
	 * Identical to FTP_ONLINE_STAND; changing one without the other splits the two install types.
	 */
	public static final String FTP_ONLINE_CLIENT = "ftp://ftp.aggiornamenti.example//pub//ed//swintrastat_2013//client_standalone//";
	/**
	 * Doubled slashes are part of the literal and reach the caller unchanged.
	 */
	public static final String FTP_ONLINE_SERVER = "ftp://ftp.aggiornamenti.example//pub//ed//swintrastat_2013//server//";
	public static final String FTP_ONLINE_DB     = "ftp://ftp.aggiornamenti.example//pub//ed//swintrastat_2013//db//";
    /** Descrizione estesa della versione del programma */
    public  static final String DESCRIZIONE_VERSIONE                 = "Versione 24.0.0.2 - Febbraio 2023";
	/** Testata inserita nei file di backup del database XML */
    public  static final String TESTATA_FILE_BACKUP                 = "Ente Emittente - ver. " + Costanti.NUMERO_VERSIONE;
	/** Chiave nel file delle property del programma utilizzata per identificare la versione corrente. */
	public  static final String KEY_VERSIONE_CORRENTE                = "versione";
    /** Chiave nel file delle property del programma che identifica il tipo di pacchetto di installazione */
    public  static final String KEY_TIPO_PACCHETTO                   = "tipopacchetto";
    /** Chiave nel file delle property del programma che identifica il tipo di installazione client */
    public  static final String KEY_TIPO_INSTALLAZIONE               = "TipoInstallazione";
	/** Chiave nel file delle property del programma che identifica l'indirizzo IP del server */
	public  static final String KEY_IP_SERVER                        = "IndirizzoIPServer";
	/** Chiave nel file delle property del programma che indica il numero di porta attiva sul server del database dati */
	public  static final String KEY_PORT_DBDATI                      = "portdbdati";
    /** Chiave nel file delle property del programma che indica il numero di porta attiva sul server del database servizio */
    public  static final String KEY_PORT_DBSERVIZIO                  = "portdbservizio";
    /** Chiave nel file delle property del programma che indica il numero di porta attiva sul server RMI */
    public  static final String KEY_PORT_RMI                         = "portrmi";
	/** Stringa che identifica il tipo di installazione monoutenza. */
	public  static final String VALUE_TIPO_INSTALLAZIONE_STAND_ALONE     = "STAND-ALONE";
	/** Stringa che identifica il tipo di installazione multiutenza. */
	public  static final String VALUE_TIPO_INSTALLAZIONE_CLIENT_SERVER   = "CLIENT-SERVER";
	/** Codice che identifica il tipo di installazione monoutenza. */
	public  static final int CODICE_TIPO_INSTALLAZIONE_STAND_ALONE       = 0;
	/** Codice che identifica il tipo di installazione multiutenza. */
	public  static final int CODICE_TIPO_INSTALLAZIONE_CLIENT_SERVER     = 1;
    /** Stringa descrittiva del tipo di utente: amministratore. */
    public  static final String DESCRIZIONE_ADMINISTRATOR            = "Administrator";
    /** Stringa descrittiva del tipo di utente: compilatore. */
    public  static final String DESCRIZIONE_COMPILER_USER            = "Utente compilatore";
    /** Stringa descrittiva del tipo di utente: consultazione. */
    public  static final String DESCRIZIONE_VIEWER_USER              = "Utente visualizzatore";
    /** Codice che identifica l'amministratore. */
    public  static final int TYPE_ADMINISTRATOR                      = 1;
    /** Codice che identifica l'utente compilatore. */
    public  static final int TYPE_COMPILER_USER                      = 2;
    /** Codice che identifica l'utente visualizzatore. */
    public  static final int TYPE_VIEWER_USER                        = 3;
    /** Lista descrizione tipi utente */
    public static final String [] TIPI_UTENTE  = {
        "",
        Costanti.DESCRIZIONE_ADMINISTRATOR,
        Costanti.DESCRIZIONE_COMPILER_USER,
        Costanti.DESCRIZIONE_VIEWER_USER
    };
    /** Userid dell'amministratore */
    public static final String USER_ADMINISTRATOR                    = "admin";
	/** Password che viene nascosta come pallini per l'utente admin */
	public static final String PASSWORD_HIDDEN                       = "dogane";
	/** Caratteri utilizzati per separare i file */
	public  static final String FILE_SEPARATOR      = System.getProperty("file.separator");
    /** Nomi delle directory */
	public  static final String DIR_RESOURCES                     = "resources";
	/**
	 * Directory names only; the full paths below join them with FILE_SEPARATOR.
	 */
	public  static final String DIR_ICONS                         = "icons";
	/**
	 * Folder under PATH_APPLICATION, used by PATH_DB.
	 */
	public  static final String DIR_DB                            = "intradb";
    /** Path della directory corrente */
	public  static final String PATH_APPLICATION                  = System.getProperty("user.dir") + FILE_SEPARATOR;
	/**
	 * No trailing separator, unlike PATH_DB; callers must add one before a file name.
	 */
	public  static final String PATH_APPLICATION_UPDATE           = Costanti.PATH_APPLICATION + "update";
	/** Directory che contiene i database predefiniti */
	public  static final String PATH_DB                           = Costanti.PATH_APPLICATION + Costanti.DIR_DB + FILE_SEPARATOR;
    /** Path del file di log errori Server */
	public  static final String PATH_ASSOLUTO_FILE_LOG_ER_SERVER  = Costanti.PATH_APPLICATION + "IntraWebServer.log";
    /** Path del file di log errori Client */
	public  static final String PATH_ASSOLUTO_FILE_LOG_ER_CLIENT  = Costanti.PATH_APPLICATION + "IntraWebClient.log";
	/** Path del file contenente la descrizione completa dell'operazione bloccata e non consentita */
	public  static final String PATH_ASSOLUTO_FILE_DESCR_OP_LOCK  = Costanti.PATH_APPLICATION + Costanti.DIR_RESOURCES + Costanti.FILE_SEPARATOR + "descoper.properties";
	/** Path del file contenente l'indicazione del tipo di operazione bloccata e non consentita */
	public  static final String PATH_ASSOLUTO_FILE_OP_NON_CONS_LOCK = Costanti.PATH_APPLICATION + Costanti.DIR_RESOURCES + Costanti.FILE_SEPARATOR + "opernot.lock";
	/** Path del file di parametri del client */
	public  static final String PATH_ASSOLUTO_FILE_CONFIG_CLIENT = Costanti.PATH_APPLICATION + Costanti.DIR_RESOURCES + Costanti.FILE_SEPARATOR + "clientproperty.properties";
    /** Path del file di parametri del server */
	public  static final String PATH_ASSOLUTO_FILE_CONFIG_SERVER = Costanti.PATH_APPLICATION + Costanti.DIR_RESOURCES + Costanti.FILE_SEPARATOR + "serverproperty.xml";
    /** Path del file immagine del logo dell'ente */
	public  static final String PATH_ASSOLUTO_FILE_LOGO_DOGANE_SERVER   = Costanti.PATH_APPLICATION + Costanti.DIR_RESOURCES + Costanti.FILE_SEPARATOR + Costanti.DIR_ICONS + Costanti.FILE_SEPARATOR + "logodogane.gif";
    /** Path del file immagine dell'icona dell'ente */
	public  static final String PATH_ASSOLUTO_FILE_ICONA_DOGANE_SERVER  = Costanti.PATH_APPLICATION + Costanti.DIR_RESOURCES + Costanti.FILE_SEPARATOR + Costanti.DIR_ICONS + Costanti.FILE_SEPARATOR + "ico_deco.gif";
    /** Path del file di controllo dell'istanza singola */
	public  static final String PATH_ASSOLUTO_FILE_CONTROLLO_ISTANZA = Costanti.PATH_APPLICATION + "chklock300.lcz";
	/** Path dei file obsoleti da cancellare */
	public static final String PATH_LOG4J_CONF_TO_DELETE = Costanti.PATH_APPLICATION + "log4j.properties";
	/**
	 * The jar name carries its version, so it matches only that exact file.
	 */
	public static final String PATH_LOG4J_JAR_TO_DELETE = Costanti.PATH_APPLICATION + "lib" + Costanti.FILE_SEPARATOR + "log4j-1.2.17.jar";
	
	/**
	 * Costanti per visualizzazione maschere
	 */
	/** Costante per operazione inserimento */
	public  static final int OPERAZIONE_INSERIMENTO_UTENTE       = 1;
    /** Costante per operazione modifica */
	public  static final int OPERAZIONE_AGGIORNAMENTO_UTENTE     = 2;
	/** Costanti per tipo connessione database */
	public  static final int CONNESSIONE_DATABASE_VERSIONE_2      = 0;
    /**
     * Values 0..2 select the connection; 0 is the older-version database.
     */
    public  static final int CONNESSIONE_DATABASE_DATI            = 1;
    public  static final int CONNESSIONE_DATABASE_SERVIZIO        = 2;
    /** Tipo di log di eccezioni */
    public  static final int LOG_ECCEZIONE_CLIENT                = 0;
    /**
     * Matches GestoreEccezioni, which writes the server log when its flag is 1 and the client log
     * otherwise.
     */
    public  static final int LOG_ECCEZIONE_SERVER                = 1;
    
    /**
     * Indicatori per il controllo dell'univocita' del Tipo+Cod
     */
	/** Creazione di un nuovo obbligato */
	public  static final int CREAZIONE_ANAGRAFICA_OBBLIGATO     = 1;
	/** Modifica di un obbligato gia' inserito */
	public  static final int MODIFICA_ANAGRAFICA_OBBLIGATO      = 2;
	/** Cancellazione di un obbligato gia' inserito */
	public  static final int CANCELLAZIONE_ANAGRAFICA_OBBLIGATO = 3;
	/**  Creazione di un nuovo delegato */
	public static final int CREAZIONE_ANAGRAFICA_DELEGATO      = 1;
	/**
	 * Same values 1..3 as the obligor codes, so an int alone does not tell which record kind is
	 * meant.
	 */
	public static final int MODIFICA_ANAGRAFICA_DELEGATO       = 2;
	/**
	 * Same value as CANCELLAZIONE_ANAGRAFICA_OBBLIGATO.
	 */
	public static final int CANCELLAZIONE_ANAGRAFICA_DELEGATO  = 3;
	/**  A capo */
	public static final String CARRIAGE_RETURN                 = "\n";
	/**
	 * Codici associati ai tipi di operazioni effettuate contemporaneamente
	 */
    /**  Caso: Modifica Obbligato- Modifica Obbligato */
    public static final String OPNOT_STESSO_OBBL       = "1";
    /**  Caso: Modifica delegato - Modifica delegato*/
    public static final String OPNOT_STESSO_DEL        = "2";
    /**  Caso: Modifica Obbligato - Modifica delegato */
    public static final String OPNOT_STESSO_DELOBBL    = "3";
    /**  Caso: Modifica elenco - Modifica elenco */
    public static final String OPNOT_STESSO_ELENCO     = "4";
    /**  Caso: Creazione elenco - Creazione elenco */
    public static final String OPNOT_CREAZIONE_ELENCO  = "5";

    /**
     * Costanti per gestione file di backup
     */
    /** Backup parziale */
    public static final int BACKUP_PARZIALE = 0;
    /** Backup totale */
    public static final int BACKUP_TOTALE   = 1;
    /** Restore parziale */
    public static final int RESTORE_PARZIALE= 2;
    /** Restore totale */
    public static final int RESTORE_TOTALE  = 3;
    /** Restore totale da versione precedente */
    public static final int RESTORE_TOTALE_DA_VERSIONE_2 = 4;
    /** Indica se il backup o il restore è stato attivato dalla pagina di login */
    public static final int CHIAMATA_DA_LOGIN = 1;
    
    /**
     * Costanti per gestione backup db su server
     */
    /** Storicizza un: elenco - deleghe - obbligati */
    public static final int STORICIZZA = 0;
    
    /**
     * Costanti per gestione connessione al server
     */
    /** Userid amministratore per connessione al server */
    public static final String USERID_IDEP       = " ";
    /** Password amministratore per connessione al server */
    public static final String PASSWORD_IDEP     = "EendeUier";
    
    /**
     * The folder name is kept exactly as given and ends with FILE_SEPARATOR, so a file name can be
     * appended directly.
     */
    public static final String CARTELLA_DESTINAZIONE      = "C+c,n5yr:" + Costanti.FILE_SEPARATOR;
    public static final String NOME_FILE_DESTINAZIONE     = "MDB.txt";
    /**
     * Fixed Windows path with escaped backslashes; it does not use FILE_SEPARATOR.
     */
    public static final String CARTELLA_PROGRAMMA_IDEPCN8 = "C:\\Programmi\\Idep_CN8";
    /**
     * Value 1, the same as CHIAMATA_DA_LOGIN and other codes here; it is told apart only by where
     * it is used.
     */
    public static final int RIPRISTINA = 1;
    /**
     * Key strings, not flags; the value is the text itself.
     */
    public static final String IMPORT_OK = "importOk";
    public static final String IS_TUTTI_PARTNER_CORRETTI = "isTuttiPartnerCorretti";
    
}
