package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.server.PaneAvviaServer;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.DBInUseProblemPanel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.DBProblemPanel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;

public class DBConnector
{

    /**
     * Compared for exact equality with the exception message, to choose the database-in-use panel
     * instead of the generic problem panel.
     */
    private final static String STRINGA_DB_IN_USO = "The database is already in use by another process";

    /**
     * Created eagerly and returned by ref(); the private constructor keeps this the only instance.
     */
    private final static DBConnector me = new DBConnector();
    private static String indirizzoIP = "";

    /**
     * Each cached connection is reused until it is closed; shutdown and shutdownDBBackUP2 set it
     * back to null so the next request reopens it.
     */
    private Connection connectionTabelleDati = null;
    private Connection connectionTabelleServizio = null;

    private Connection connectionTabelleBackUPversione2 = null;

    /**
     * Becomes true after the first successful probe of the data database, so later reopenings skip
     * both the probe and DBSaver.copiaEletto.
     */
    private boolean copiato = false;
    /**
     * Same role as copiato, for the back-up database probe.
     */
    private boolean copiatoBack2 = false;
    private boolean dbApproved = false;

    /**
     * Appended to "jdbc:hsqldb:" when the back-up connection opens, so it must be set with
     * setPathDBBackUPVer2 before getConnection is called with a type other than 1 or 2.
     */
    private static String pathDBBackUPVer2 = "";

    private DBConnector() {}

    public static DBConnector ref()
    {
        return me;
    }

    // tipoDB: 1 = tabelle dati, 2 = tabelle servizio, altrimenti back-up versione 2
    public synchronized Connection getConnection(int tipoDB)
    {
        Connection retValue = null;
        try
        {
            // The method is synchronized, so two threads cannot both see a closed connection and
            // open it twice. For example, getConnection(2) with a closed cached connection calls
            // initConnectionTabelleServizio, while getConnection(3), or any value besides 1 and 2,
            // selects the back-up database.
            if(tipoDB == 1)
            {
                if(connectionTabelleDati == null || connectionTabelleDati.isClosed())
                    connectionTabelleDati = initConnectionTabelleDati();
                retValue = connectionTabelleDati;
            }
            else if (tipoDB==2)
            {
                if(connectionTabelleServizio == null || connectionTabelleServizio.isClosed())
                    connectionTabelleServizio = initConnectionTabelleServizio();
                retValue = connectionTabelleServizio;
            }
            else
            {
                if(connectionTabelleBackUPversione2 == null || connectionTabelleBackUPversione2.isClosed())
                    connectionTabelleBackUPversione2 = initConnectionTabelleBackUPVers2();
                retValue = connectionTabelleBackUPversione2;
            }
        }
        catch(Exception e)
        {
            // Catches every exception, including the SQLException thrown when a probe fails. In
            // stand-alone mode a panel is shown, all connections are closed and null is returned.
            // Otherwise the message is shown, the connections are closed and the JVM exits with
            // status 0.
            if ((DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione()!=null) && (DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE")))
            {
                if(e.getMessage().equals(STRINGA_DB_IN_USO))
                {
                    new DBInUseProblemPanel(e.getMessage());
                }
                else
                {
                    new DBProblemPanel(e.getMessage());
                }
                shutdown();
            }
            else
            {
                MsgView.error(e.getMessage());
                shutdown();
                System.exit(0);
            }
        }
        return retValue;
    }

    public void shutdown()
    {
        try
        {
            if(connectionTabelleDati != null && !connectionTabelleDati.isClosed())
            {
                connectionTabelleDati.close();
                connectionTabelleDati = null;
            }

            if(connectionTabelleServizio != null && !connectionTabelleServizio.isClosed())
            {
                connectionTabelleServizio.close();
                connectionTabelleServizio = null;
            }


            if(connectionTabelleBackUPversione2 != null && !connectionTabelleBackUPversione2.isClosed())
            {
                connectionTabelleBackUPversione2.close();
                connectionTabelleBackUPversione2 = null;
            }


        }
        catch(SQLException e)
        {
            System.err.println("DB.execute() SQLException: " + e.getMessage());
        }
    }

    /**
     * Closes only the back-up connection. copiatoBack2 stays true, so reopening that connection
     * skips the probe.
     */
    public void shutdownDBBackUP2()
    {
        try
        {
            if(connectionTabelleBackUPversione2 != null && !connectionTabelleBackUPversione2.isClosed())
            {
                connectionTabelleBackUPversione2.close();
                connectionTabelleBackUPversione2 = null;
            }


        }
        catch(SQLException e)
        {
            System.err.println("DB.execute() SQLException: " + e.getMessage());
        }
    }

    private Connection initConnectionTabelleDati() throws SQLException, ClassNotFoundException, Exception
    {
        Connection retValue = null;
        System.out.println("init DB Tabelle Dati");
        long inizio = System.currentTimeMillis();
        if ((DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione()!=null) && (DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE")))

        {
            // In stand-alone mode, copiaCandidato runs on every opening of the data database,
            // before the connection is made. copiaEletto runs only after the first successful
            // probe.
            DBSaver.copiaCandidato();
        }

        // Adjusts the properties file before the driver opens the database files that it
        // describes.
        verificaFileProperties();
        // Loads the HSQLDB driver class so that DriverManager can resolve jdbc:hsqldb URLs.
        Class.forName("org.hsqldb.jdbcDriver");
        PreparedStatement statement = null;

        // The embedded path ./intradb/intradb is resolved against the process working directory.
        if ((DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione()!=null) && (DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE")))

            retValue = DriverManager.getConnection("jdbc:hsqldb:./intradb/intradb", "sa", "");
        else
            retValue = DriverManager.getConnection("jdbc:hsqldb:hsql://"
                    + PaneAvviaServer.getBeanImpostazioniServer().getIndirizzoIP()
                    + ":"+PaneAvviaServer.getBeanImpostazioniServer().getPortaDBDati(), "sa", "");

        if(!copiato)
        {
            // If the utenti table cannot be queried, the exception below reaches getConnection and
            // the connection just opened is not returned.
            boolean dbTestato = DBConnector.testDBDati(retValue);
            if(!dbTestato)
            {
                throw new SQLException("File del DB mancanti.");
            }
            if ((DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione()!=null) && (DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE")))

            {
                DBSaver.copiaEletto();
            }
            copiato = true;
        }
        long fine = System.currentTimeMillis();
        long risp = fine - inizio;
        System.out.println("Tempo connessione "+risp);
        return retValue;
    }

    private Connection initConnectionTabelleServizio()
            throws SQLException, ClassNotFoundException, Exception
    {
        Connection retValue = null;
        System.out.println("init DB Tabelle Servizio");
        Class.forName("org.hsqldb.jdbcDriver");
        PreparedStatement statement = null;
        // Uses the same stand-alone or server choice as the data database, but with the service
        // port and no probe or copy step.
        if ((DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione()!=null) && (DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE")))
            retValue = DriverManager.getConnection("jdbc:hsqldb:./intradb/intraser",
                    "sa", "");
        else
            retValue = DriverManager.getConnection("jdbc:hsqldb:hsql://"
                    + PaneAvviaServer.getBeanImpostazioniServer().getIndirizzoIP()
                    + ":"+PaneAvviaServer.getBeanImpostazioniServer().getPortaDBServizio(), "sa", "");


        return retValue;
    }


    private Connection initConnectionTabelleBackUPVers2()
            throws SQLException, ClassNotFoundException, Exception
    {
        Connection retValue = null;
        System.out.println("init DB Tabelle Back-UP versione 2.0.0");
        long inizio = System.currentTimeMillis();

        Class.forName("org.hsqldb.jdbcDriver");
        retValue = DriverManager.getConnection("jdbc:hsqldb:"+getPathDBBackUPVer2()+"", "sa", "");

        if(!copiatoBack2)
        {
            // The back-up database counts as valid only if its configavvio table can be queried.
            boolean dbTestato = testDBVersione2(retValue);
            if(!dbTestato)
            {
                throw new SQLException("DB Back errato.");
            }
            copiatoBack2 = true;
        }
        long fine = System.currentTimeMillis();
        long risp = fine - inizio;
        System.out.println("Tempo connessione "+risp);
        return retValue;
    }


    /**
     * When ./intradb/intradb.properties exists and has hsqldb.cache_version set to anything other
     * than 1.7.0, the value is replaced with 1.7.0 and the file is rewritten. A missing file or
     * missing key leaves everything unchanged. An IOException is printed and then ignored, so the
     * connection attempt still goes ahead.
     */
    private void verificaFileProperties()
    {
        FileOutputStream out = null;
        Properties props = new Properties();
        try
        {
            File file = new File("./intradb/intradb.properties");
            if(file.exists())
            {
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
                props.load(bis);
                if(props.containsKey("hsqldb.cache_version"))
                {
                    String ver = props.getProperty("hsqldb.cache_version");
                    System.out.println("cache_version: "+ ver);
                    if(!ver.equals("1.7.0"))
                    {
                        props.setProperty("hsqldb.cache_version", "1.7.0");
                        // The file is rewritten only when the version differs, so a file that
                        // already has 1.7.0 is never touched.
                        out = new FileOutputStream(file);
                        props.store(out, null);
                        out.close();
                    }
                }
                bis.close();
                bis = null;
            }
        }
        catch (IOException e)
        {
            System.out.println("IOException");
            e.printStackTrace();
            System.out.println("FINE");
        }
    }

    /**
     * Returns true when a select on utenti runs without an SQLException; the rows are never read,
     * since the query serves only to test that the table exists.
     */
    public static boolean testDBDati(Connection connection)
    {
        boolean retValue = true;
        PreparedStatement statement = null;
        try
        {
            statement = connection.prepareStatement("select * from utenti");
            statement.execute();
        }
        catch(SQLException e)
        {
            retValue = false;
        }
        return retValue;
    }

    public static boolean testDBServizio(Connection connection)
    {
        boolean retValue = true;
        PreparedStatement statement = null;
        try
        {
            statement = connection.prepareStatement("select * from utenti");
            statement.execute();
        }
        catch(SQLException e)
        {
            retValue = false;
        }
        return retValue;
    }

    private boolean testDBVersione2(Connection connection)
    {
        boolean retValue = true;
        PreparedStatement statement = null;
        try
        {
            statement = connection.prepareStatement("select * from configavvio");
            statement.execute();
        }
        catch(SQLException e)
        {
            retValue = false;
        }
        return retValue;
    }

    public static String getPathDBBackUPVer2() {
        return pathDBBackUPVer2;
    }

    /**
     * Static, so the value is shared across the whole process and is read again each time the
     * back-up connection is reopened.
     */
    public static void setPathDBBackUPVer2(String pathDBBackUPVer2) {
        DBConnector.pathDBBackUPVer2 = pathDBBackUPVer2;
    }

}
