/*
 * Lets the user choose between a direct connection and a manual HTTP proxy in a small frame, and
 * keeps the choice in a ProxyParameters object. Two checkboxes in one CheckboxGroup act as radio
 * buttons: the manual one enables the proxy labels and fields, and the direct one disables them.
 * Pressing ok copies the fields into the shared proxy object, while cancel leaves it untouched.
 * Both only hide the frame, so the same instance can still be read through getObjectProxy
 * afterwards.
 */
package it.zallavo.agenziadogane.intraweb.utility;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * Pannello che consente la configurazione del proxy per la connessione ad internet.
 */
public class PaneProxy extends JFrame {

	Label lProxy,lPorta,lUser,lPassword;
	JTextField tProxy,tPorta,tUser,tPassword;
	JButton btok,btcancel;
	CheckboxGroup Connessione;
	Checkbox c1,c2;
	Panel PanelCheck,PanelProxy,PanelBottoni;
	
	/**
	 * A single instance is shared by getObjectProxy and the ok handler, so a caller holding it
	 * sees the values stored by each later ok.
	 */
	ProxyParameters proxy=new ProxyParameters();
	
	public ProxyParameters getObjectProxy() {
		return proxy;
	}

	/**
	 * Non-static inner class, so it needs an enclosing PaneProxy. The four strings stay null and
	 * the flag stays false until ok is pressed with manual configuration.
	 */
	public class ProxyParameters{
		private boolean proxy=false;
		private String	serverproxy,portaproxy,userproxy,passproxy;
		
		public ProxyParameters() {
		super();
		}
		
		public String getServerProxy() {
			return serverproxy;
		}	
		public String getPortaProxy() {
			return portaproxy;
		}
		public String getUserProxy() {
			return userproxy;
		}
		public String getPassProxy() {
			return passproxy;
		}
		public boolean getProxy() {
			return proxy;
		}
		public void setServerProxy(String _serverproxy) {
			this.serverproxy = _serverproxy;
		}
		public void setPortaProxy(String _portaproxy) {
			this.portaproxy = _portaproxy;
		}
		public void setUserProxy(String _userproxy) {
			this.userproxy = _userproxy;
		}
		public void setPassProxy(String _passproxy) {
			this.passproxy = _passproxy;
		}
		public void setProxy(boolean _proxy) {
			this.proxy = _proxy;
		}
	}
		
	public PaneProxy(String name) {
		super(name);
		
		lProxy = new Label("Proxy HTTP:");
		lPorta = new Label("Porta:");
		lUser = new Label("User Name:");
		lPassword = new Label("Password:");
		tProxy = new JTextField();
		tPorta = new JTextField();
		tUser = new JTextField();
		tPassword = new JTextField();
		btok = new JButton("ok");
		btcancel = new JButton("cancel");

		//group check
		Connessione = new CheckboxGroup();
		c1 = new Checkbox("Connessione Diretta");
		c2 = new Checkbox("Configurazione manuale del proxy");

		PanelCheck = new Panel(new GridLayout(2,1));
		// Four rows of two cells: each row of labels is followed by the row holding their fields,
		// so Proxy HTTP and Porta sit above their fields, then User Name and Password.
		PanelProxy = new Panel(new GridLayout(4,2));
		PanelBottoni = new Panel();
		
		setLocation(100, 100);
		setSize(300, 300);
		setResizable(false);
			
		btok.addActionListener(new Ascolta());
		btok.setActionCommand("ok");
		btcancel.addActionListener(new Ascolta());
		btcancel.setActionCommand("cancel");
		
		PanelCheck.add(c1);
		PanelCheck.add(c2);
		PanelProxy.add(lProxy);
		PanelProxy.add(lPorta);
		PanelProxy.add(tProxy);
		PanelProxy.add(tPorta);
		PanelProxy.add(lUser);
		PanelProxy.add(lPassword);
		PanelProxy.add(tUser);
		PanelProxy.add(tPassword);
		PanelBottoni.add(btok);
		PanelBottoni.add(btcancel);
		// Joining both boxes to one group makes selecting one clear the other.
		c1.setCheckboxGroup(Connessione);
		c2.setCheckboxGroup(Connessione);
		// Starts on direct connection with the proxy fields disabled; the item listeners are
		// attached only after this.
		initRadio();
		c1.addItemListener(new AscoltaCheck());
		c2.addItemListener(new AscoltaCheck());
		getContentPane().add(PanelCheck, BorderLayout.NORTH);
		getContentPane().add(PanelProxy, BorderLayout.CENTER);
		getContentPane().add(PanelBottoni, BorderLayout.SOUTH);

		doLayout();
		// pack sizes the frame to its components' preferred sizes, replacing the 300 by 300 size
		// set earlier.
		pack();
		}

		private void initRadio(){
			c1.setState(true);
			dis_abi_Campi(false);
		}
		
		/**
		 * Toggles every component in the proxy panel, labels included, so all eight change
		 * together.
		 */
		private void dis_abi_Campi(boolean val){
			int nc = PanelProxy.getComponentCount();
			for (int i=0; i<nc; i++)
			PanelProxy.getComponent(i).setEnabled(val);
		}
		
		public class AscoltaCheck implements ItemListener{
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Reads both box states rather than the event, so whichever box ends up selected
				// decides the outcome; the label is also printed to standard output.
				if (c1.getState()){dis_abi_Campi(false);System.out.println(c1.getLabel());}
				if (c2.getState()){dis_abi_Campi(true);System.out.println(c2.getLabel());}
			}
		}
		
		public class Ascolta implements ActionListener {
	         @Override
	         public void actionPerformed(ActionEvent e) {
	                String c = e.getActionCommand();
	 		 	// The strings compared here are the action commands set on the buttons in the
	 		 	// constructor; compareTo returning 0 means they are equal.
	 		 	if (c.compareTo("ok") == 0) {
	 		 		System.out.println(c);
	 				if (c2.getState()== true){
	 					proxy.setServerProxy(tProxy.getText());
		       	 		proxy.setPortaProxy(tPorta.getText());
		       	 		proxy.setUserProxy(tUser.getText());
		       	 		proxy.setPassProxy(tPassword.getText());
		       	 		proxy.setProxy(true);
		       	 		((JComponent) e.getSource()).getTopLevelAncestor().setVisible(false);
		       	  	}else{
		       	 		// Direct connection only clears the flag; server, port, user and password
		       	 		// keep whatever an earlier ok stored.
		       	 		proxy.setProxy(false);
		       	 		((JComponent) e.getSource()).getTopLevelAncestor().setVisible(false);
		       	 	}
	    		}
	     		if (c.compareTo("cancel") == 0) {
	     			((JComponent) e.getSource()).getTopLevelAncestor().setVisible(false);
	            }
	     	}
	    }
}
