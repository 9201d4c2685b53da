/*
 * Runs a full login over RMI without a separate server process. It copies the shipped databases
 * into clientserver/intradb and starts an HSQLDB server on each copy. It then injects a server
 * configuration into PaneAvviaServer by reflection, creates the registry and exports
 * DomainFacadeFactoryImpl with a socket factory bound to loopback. A DomainFacadeProxy switched to
 * CLIENT-SERVER must then load its settings and log admin in through the registry. The test keeps
 * this order: databases, injected configuration, registry, facade binding, and last the proxy.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.intra.bean.server.BeanConfigurazioneServer;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.server.DomainFacadeFactoryImpl;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanConfigurazioneClient;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.server.PaneAvviaServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

import org.hsqldb.Server;
import org.junit.Test;

/**
 * CLIENT-SERVER in one JVM: the two HSQLDB servers on a copy of intradb/, the RMI registry and
 * DomainFacadeFactoryImpl as PaneAvviaServer starts them, all on free loopback ports; the client
 * side is set to CLIENT-SERVER through BeanConfigurazioneClient, without rewriting
 * resources/clientproperty.properties.
 */
public class ClientServerRmiTest {

	/**
	 * Every RMI server socket made through this factory listens only on the loopback address, with
	 * a backlog of 0, which leaves the queue length to the default.
	 */
	private static final RMIServerSocketFactory LOOPBACK = new RMIServerSocketFactory() {
		public ServerSocket createServerSocket(int porta) throws java.io.IOException {
			return new ServerSocket(porta, 0, InetAddress.getLoopbackAddress());
		}
	};

	@Test
	public void loginPassaPerIlServerRmi() throws Throwable {
		File cartella = new File("clientserver");
		new File(cartella, "intradb").mkdirs();
		// Copies the data database and the service database, each of up to four files. A file that
		// does not exist, such as a missing .backup, is skipped.
		for (String nome : new String[] { "intradb", "intraser" }) {
			for (String estensione : new String[] { ".properties", ".script", ".data", ".backup" }) {
				File origine = new File("intradb", nome + estensione);
				if (origine.exists()) {
					Files.copy(origine.toPath(), new File(cartella, "intradb/" + nome + estensione).toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		// Each port comes from a socket bound to port 0 and closed at once, so the three values
		// are ports that were free at that moment.
		int portaDati = portaLibera(), portaServizio = portaLibera(), portaRmi = portaLibera();
		// The data server and the service server each get their own port and their own copied
		// database.
		avviaHsqldb(portaDati, new File(cartella, "intradb/intradb"));
		avviaHsqldb(portaServizio, new File(cartella, "intradb/intraser"));

		BeanConfigurazioneServer server = new BeanConfigurazioneServer();
		server.setIndirizzoIP("127.0.0.1");
		server.setPortaRMI(portaRmi);
		server.setPortaDBDati(String.valueOf(portaDati));
		server.setPortaDBServizio(String.valueOf(portaServizio));
		// beanConfigurazioneServer is a private static field, so reflection sets it and passes
		// null as the target object.
		Field campo = PaneAvviaServer.class.getDeclaredField("beanConfigurazioneServer");
		campo.setAccessible(true);
		campo.set(null, server);

		// This must be set before any object is exported, so the stubs handed to the client carry
		// 127.0.0.1.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		// The registry uses the default client sockets and LOOPBACK for its server socket.
		LocateRegistry.createRegistry(portaRmi, null, LOOPBACK);
		DomainFacadeFactoryImpl facade = new DomainFacadeFactoryImpl();
		// Forcibly unexporting and then exporting again on port 0 with LOOPBACK puts the facade on
		// an anonymous port reachable only through loopback.
		UnicastRemoteObject.unexportObject(facade, true);
		UnicastRemoteObject.exportObject(facade, 0, null, LOOPBACK);
		// The facade is bound under the name KEY_INTRAWEB in the registry just created.
		Naming.rebind("rmi://127.0.0.1:" + portaRmi + "/KEY_INTRAWEB", facade);

		// This class does not extend ProgramTestBase, so it builds its own proxy. The static
		// client settings are switched to CLIENT-SERVER before caricaImpostazioni reads them.
		DomainFacadeProxy proxy = new DomainFacadeProxy();
		BeanConfigurazioneClient.setTipoInstallazione("CLIENT-SERVER");
		BeanConfigurazioneClient.setIndirizzoIP("127.0.0.1:" + portaRmi);
		assertTrue(proxy.caricaImpostazioni());

		// The login travels through the RMI stub. Tipo utente 1 is the administrator code the
		// admin account must carry.
		ConfigAvvio config = (ConfigAvvio) DomainFacadeProxy.executeMethod("ClientServerRmiTest", "effettuaLogin",
				new Class[] { String.class, String.class }, new Object[] { "admin", "" });
		assertNotNull(config);
		assertEquals("admin", config.getUtente());
		assertEquals(1, config.getTipoUtente());
	}

	/**
	 * Returns an ephemeral port chosen by the system on loopback and releases it so a server can
	 * bind it.
	 */
	private static int portaLibera() throws Exception {
		ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
		int porta = socket.getLocalPort();
		socket.close();
		return porta;
	}

	/**
	 * -no_system_exit keeps Server.main from ending the JVM, and the daemon thread does not keep
	 * the JVM alive after the tests. The loop tries to connect up to 100 times, 100 ms apart, so
	 * about 10 seconds pass before the test fails.
	 */
	private static void avviaHsqldb(int porta, File database) throws Exception {
		final String[] argomenti = { "-port", String.valueOf(porta), "-database", database.getAbsolutePath(),
				"-silent", "true", "-no_system_exit", "true" };
		Thread thread = new Thread() {
			public void run() {
				Server.main(argomenti);
			}
		};
		thread.setDaemon(true);
		thread.start();
		for (int i = 0; i < 100; i++) {
			try {
				new Socket(InetAddress.getLoopbackAddress(), porta).close();
				return;
			} catch (java.io.IOException ancoraChiuso) {
				Thread.sleep(100L);
			}
		}
		fail("HSQLDB non in ascolto sulla porta " + porta);
	}
}
