package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;

import java.io.IOException;

public class UnixBrowserLauncher extends BrowserLauncher {

	@Override
	public void displayURL(String url) {
		 
		StringBuffer cmd = new StringBuffer();
		
		try {
			
			cmd.append("mozilla -remote openURL(");
			cmd.append(url);
			cmd.append(")");
			// cmd = 'mozilla -remote openURL(http://...)'
			Process p = Runtime.getRuntime().exec(cmd.toString());
			try {
				int exitCode = p.waitFor();
				// With no browser running the remote command fails; the browser is then started
				// on the page without waiting, so a second failure is not reported.
				if (exitCode != 0) // il browser non è partito: ritento
				{
					cmd = new StringBuffer();
					cmd.append("mozilla ");
					cmd.append(url);
					Runtime.getRuntime().exec(cmd.toString());
				}
			} 
			catch (InterruptedException e) {
				MsgView.error("Errore nell'apertura del browser");
				System.err.println("Caught: " + e);
			}  
		}
		catch (IOException e) { 
			  // couldn't exec browser 
			  System.err.println("Could not invoke browser, command=" + cmd.toString());
			  System.err.println("Caught: " + e);  
		  } 
    }
}
