/*
 * Runs the HSQLDB server for the service database on its own thread, using the configured service
 * port and Costanti.PATH_DB plus intraser, with no test connection or backup.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.server.PaneAvviaServer;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import org.hsqldb.Server;

public class ThreadConnectionDBServizio extends Thread {
	public void run(){
		String args[] = new String[] {"-port",PaneAvviaServer.getBeanImpostazioniServer().getPortaDBServizio(),"-database",Costanti.PATH_DB + "intraser"};
        new Server();
        Server.main(args);
	}
}
