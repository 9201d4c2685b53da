package it.zallavo.ag_dogane.dogane.dogana;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;

import org.junit.BeforeClass;

/**
 * The tests run in a fresh copy of the program's folder (target/testapp): the client's own
 * DomainFacadeProxy reads resources/clientproperty.properties there and works on the shipped
 * databases in intradb/, as the program does.
 */
public abstract class ProgramTestBase {

	@BeforeClass
	public static void avviaProxy() throws Throwable {
		// Runs once per test class, before any call. executeMethod is static, so the instance
		// itself is not kept.
		new DomainFacadeProxy();
	}

	protected static Object call(String metodo, Class[] tipi, Object[] argomenti) {
		return DomainFacadeProxy.executeMethod("test", metodo, tipi, argomenti);
	}
}
