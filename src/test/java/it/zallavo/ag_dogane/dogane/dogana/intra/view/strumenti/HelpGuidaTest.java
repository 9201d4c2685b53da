package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Help > Aiuto opens the help viewer on Introduzione.index; F1 in a dialog opens it on the
 * dialog's own id (Cambio.index for Utilita' > Tassi di Cambio). Both go through
 * HelpWindow.getHelp with the help set shipped on the classpath.
 */
public class HelpGuidaTest {

	@Test
	public void aiutoEF1ApronoLaLoroPagina() {
		// Both calls use the same shared instance, so the second call must move the viewer to the
		// new id.
		assertEquals("Introduzione.index", HelpWindow.getInstance().getHelp("Introduzione.index").getModel().getCurrentID().id);
		assertEquals("Cambio.index", HelpWindow.getInstance().getHelp("Cambio.index").getModel().getCurrentID().id);
	}
}
