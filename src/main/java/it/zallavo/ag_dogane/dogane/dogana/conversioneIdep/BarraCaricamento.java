/*
 * A fixed-layout wait window showing a "Attendere Prego..." label and a progress bar preset to 50,
 * made visible when run is executed, for example on its own thread. getProgressBar lets callers
 * move the bar afterwards.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class BarraCaricamento extends JFrame implements Runnable{
	
	JPanel contentPane;
	JLabel jLabel1 = new JLabel();
	JProgressBar jProgressBar1 = new JProgressBar();
	
	public BarraCaricamento(){
		contentPane = (JPanel) this.getContentPane();
		jLabel1.setFont(new Font("Dialog", 1, 15));
    jLabel1.setText("Attendere Prego...");
    jLabel1.setBounds(new Rectangle(117, 40, 140, 17));
    // A null layout is what makes the setBounds coordinates above and below place the label and
    // bar absolutely.
    contentPane.setLayout(null);
    this.setSize(new Dimension(400, 173));
    this.setTitle("Frame Title");
		jProgressBar1.setValue(50);
    jProgressBar1.setBounds(new Rectangle(51, 94, 291, 16));
    contentPane.add(jLabel1, null);
    contentPane.add(jProgressBar1, null);
    
	}
	
	public void run(){
		// show() is the deprecated equivalent of setVisible(true).
		this.show();
			
	}
	
	public JProgressBar getProgressBar(){
		return jProgressBar1;
	}
}
