/*
 * Polls nine tables of the database reached through ConnessioneJdbc once a second and disables the
 * given menu item as soon as any of them holds a row. setLinkMenu must be called before start,
 * since run uses the item without a null check. stopThread ends the loop, after which the
 * connection is closed. If no connection is obtained, run skips polling and ends at once.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JMenuItem;

public class ThreadDisabilitaLinkMenu extends Thread {

	private JMenuItem linkMenu = null;
	
	/**
	 * volatile so that a stopThread call from another thread is seen by the loop in run.
	 */
	private volatile boolean alive = true;
	
	/**
	 * Reset to true at each pass; the first table found with data sets it false, so the remaining
	 * queries of that pass do nothing.
	 */
	private boolean controllo = true;
	
	public void run() {
		
		ConnessioneJdbc con = new ConnessioneJdbc();
		
		Connection conn = con.getConn();
		
		System.out.println("Thead di gestione link attivo");
		
		if(conn!=null) {
			
			while(alive == true) {
				
				try {
					
    	        	// Once the item is disabled no queries run and the thread only sleeps until
    	        	// stopped; nothing here enables the item again.
    	        	if(linkMenu.isEnabled()) {
    	        	    
				  		controllo = true;
				  		
				  		//SE UNA DELLE TABELLE CONTIENE DATI IL LINK
    		    		//VIENE DISABILITATO
						//*********************************************************
						controllaLink(conn,"select * from anagrafica");
				  		
						controllaLink(conn,"select * from delegato");
				  		
						controllaLink(conn,"select * from obbligato");
				  		
						controllaLink(conn,"select * from partner");
				  		
						controllaLink(conn,"select * from presentazione");
						
						controllaLink(conn,"select * from numrifutilizzato");
						
						controllaLink(conn,"select * from dettaglio");
						
						controllaLink(conn,"select * from valorestatistico");
						
						controllaLink(conn,"select * from merce");
						//*********************************************************
						
    	        	 }  
				  	
					// Any exception, including a query failure, is ignored and the loop retries
					// after a one-second pause.
					Thread.currentThread().sleep(1000);
				  	
				}
				catch(Exception err) {
					try {
						Thread.sleep(1000);
					}
					catch(InterruptedException ie) {
					}
				}

			}
			
		}
		
		try {
			
        	if(conn!=null)
        		conn.close();
	
		}
        catch(Exception err) {

        }
        
		System.out.println("Thead di gestione disattivo");
		
	}
	
	/**
	 * Runs the query only while controllo is true, and a single row is enough to disable the item.
	 */
	private void controllaLink(Connection conn,String s) throws Exception {
		
		Statement stmt = null;
		
		ResultSet rs = null;
		
		if(controllo) {
			
			stmt = conn.createStatement();
		    
		  	rs = stmt.executeQuery(s);
		
		  	if(rs.next()) {
		  		
		  		linkMenu.setEnabled(false);
		  		
		  		controllo = false;
		  		
		  	}
		  	
		  	rs.close();
       
		  	stmt.close();
		  	
		}
		
	}
	
	
	public void setLinkMenu(JMenuItem linkMenu) {
		
		this.linkMenu = linkMenu;
		
	}
	
	
	public JMenuItem getLinkMenu() {
		
		return linkMenu;
		
	}
	
	
	public void stopThread() {
		
		alive = false;
		
	}
	
	
}
