package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.IOException;

/**
 * Browser launcher for Windows based operating systems
 */
public class WinBrowserLauncher extends BrowserLauncher {

  /**
   * Display a file in the system browser. If you want to display a
   * file, you must include the absolute path name. Also, you can
   * display an HTML file by passing in the URL of the file.
   *
   * @param url the file's url.
   */
  public void displayURL(String url) {
    // The command used depends on the OS name; any name other than the two listed falls through to
    // explorer.exe with the url as its argument.
    String osName = System.getProperty("os.name");
    System.out.println("url: " + url);
    System.out.println("os: " + osName);
    try {
      if (osName.equals("Windows 95"))
        Runtime.getRuntime().exec("start " + url);
      else if (osName.equals("Windows NT"))
        Runtime.getRuntime().exec("cmd /c start " + url);
      else {
        // Passing an array keeps a url that contains spaces as a single argument.
        String[] paramiii = {
                   "explorer.exe", url};
        Runtime.getRuntime().exec(paramiii);
      }

    }
    catch (IOException e) {
      System.out.println("Browser non trovato.");
      e.printStackTrace();
    }
  }

  public static void main( String args[] )
  {
    try
    {
      String url = "http://addestramento.telematico.dogane.zallavo.it";
      // rundll32 with FileProtocolHandler opens the url in the default handler.
      String cmd = "rundll32" + " " + "url.dll,FileProtocolHandler"
          + " " + url;
      Runtime.getRuntime().exec( cmd );
    }
    catch ( IOException exc )
    {
      exc.printStackTrace();
    }
  }

}
