/*
 * Opens an HSQLDB connection whose location depends on the client configuration. A client-server
 * install uses a networked server at the configured IP, and any other install uses an embedded
 * database under the working directory. Every error is caught and printed, so the constructor does
 * not throw, and getConn returns null when no connection could be opened.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanConfigurazioneClient;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnessioneJdbc {
	private Connection conn = null;
	public ConnessioneJdbc(){
		Connection risultato = null;
		try {
			new DomainFacadeProxy();
			DomainFacadeProxy.getBeanConfigurazioneClient();
			String ip = BeanConfigurazioneClient.getIndirizzoIP();
			String installazione = BeanConfigurazioneClient.getTipoInstallazione();
			Class.forName("org.hsqldb.jdbcDriver" );
			if(installazione.trim().equalsIgnoreCase("CLIENT-SERVER")){
				risultato = DriverManager.getConnection("jdbc:hsqldb:hsql://"+ip+":9001", "sa","");
				}
				else{
					risultato = DriverManager.getConnection("jdbc:hsqldb:./intradb/intradb", "sa","");
					
				}
			// Auto-commit is switched on, so each later insert on this connection is committed as
			// it runs.
			risultato.setAutoCommit(true);
		} catch (SQLException e) {
			risultato = null;
			System.out.println("Errore SQL "+e.getMessage());
		} catch (ClassNotFoundException eo) {
			risultato = null;
			System.out.println("non Trovata "+eo.getMessage());		}
		catch(Throwable e){
			System.out.println("Errore Ip "+e.toString());
		}
		this.setConn(risultato);
	}
	public Connection getConn() {
		return conn;
	}
	private void setConn(Connection conn) {
		this.conn = conn;
	}

}
