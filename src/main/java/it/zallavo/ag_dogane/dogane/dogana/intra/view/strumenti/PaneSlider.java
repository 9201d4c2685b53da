/*
 * Shows a horizontal slider between "<" and ">" step buttons, with a label showing a prefix
 * followed by the current value. Every committed change (either button, releasing the mouse on the
 * slider, or a direct setValue) goes through setValue, which moves the slider, rewrites the label
 * and calls command.execute(value, false). Dragging only refreshes the label. setValueConFiltro
 * instead maps an outside index to a slider position through command.getProg and passes the
 * original index to execute with true. The range runs from INIT up to max, which is kept in step
 * with the slider's maximum.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

public class PaneSlider extends JPanel {
	/**
	 * Lower bound, starting value and starting maximum of the slider; the left button never steps
	 * below it.
	 */
	private final int INIT = 1;

	private JLabel labelDestra;
	private MySlider slider;
	/**
	 * Upper bound used by the right button; setMax, incMax and decMax copy it to the slider each
	 * time.
	 */
	private int max = 1;
	private CommandSlider command;
	private String label;
	private int value;

	public PaneSlider(CommandSlider comm, String titol) {
		command = comm;
		label = titol;
		setLayout(new FlowLayout(FlowLayout.CENTER));
		setBorder(BorderFactory.createLineBorder(Color.gray));
		Bottone bottoneL = new Bottone("<", new ActLeft());
		bottoneL.setTraversable(false);
		add(bottoneL);
		add(getSlider());
		Bottone bottoneR = new Bottone(">", new ActRight());
		bottoneR.setTraversable(false);
		add(bottoneR);
		labelDestra = new JLabel();
		add(labelDestra);
	}

	public void setMax(int max) {
		this.max = max;
		slider.setMaximum(max);
	}

	public void incMax() {
		max++;
		slider.setMaximum(max);
	}

	public void decMax() {
		// decMax stops at 0 and never makes the count negative.
		if (max > 0) {
			max--;
			slider.setMaximum(max);
		}
	}

	public int getMax() {
		return max;
	}

	private JPanel getSlider() {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The slider starts with minimum, maximum and value all 1, so it has one position until
		// setMax or incMax raises the maximum.
		slider = new MySlider(JSlider.HORIZONTAL, INIT, INIT, INIT);
		p.add(slider);
		SliderListener listener = new SliderListener();
		SliderAdapter adapter = new SliderAdapter();
		slider.addMouseMotionListener(listener);
		slider.addMouseListener(adapter);
		return p;
	}

	private void setLabelDestra(int i) {
		// The prefix is joined directly to the number, so a label "N " and a value of 3 show "N
		// 3". A null label is replaced by an empty string once and stays that way.
		Integer in = new Integer(i);
		if (label == null)
			label = "";
		labelDestra.setText(label + in.toString());
	}

	public void setValue(int i) {
		value = i;
		slider.setValue(i);
		setLabelDestra(value);
		command.execute(value, false);
	}

	/**
	 * The slider and label show the position returned by getProg(i), but execute receives i
	 * itself. For example, if getProg(7) returns 2, the slider sits at 2 and execute is called
	 * with (7, true).
	 */
	public void setValueConFiltro(int i) {
		int progr = command.getProg(i);
		value = progr;
		slider.setValue(progr);
		setLabelDestra(value);
		command.execute(i, true);
	}

	/**
	 * Also refreshes the cached value field from the slider before returning.
	 */
	public int getValue() {
		value = slider.getValue();
		return slider.getValue();
	}

	// Interno che estende il JSlider
	protected class MySlider extends JSlider {
		public MySlider(int orien, int min, int max, int value) {
			super(orien, min, max, value);
		}

		/**
		 * Keeps the slider out of keyboard focus traversal, as the constructor does for both step
		 * buttons.
		 */
		public boolean isFocusTraversable() {
			return false;
		}
	}

	class ActRight implements ActionListener {
		private boolean onLaunching = false;

		public void actionPerformed(ActionEvent aeb) {
			if (!onLaunching) {
				onLaunching = true;
				int i = slider.getValue();
				// At the upper bound nothing happens: with value 4 and max 4 the click is ignored
				// and execute is not called.
				if (i < max) {
					i++;
					setValue(i);
				}
				onLaunching = false;
			}
		}
	}

	class ActLeft implements ActionListener {
		private boolean onLaunching = false;

		public void actionPerformed(ActionEvent aeb) {
			if (!onLaunching) {
				onLaunching = true;
				int i = slider.getValue();
				// At INIT the click is ignored, so the value never drops below 1.
				if (i > INIT) {
					i--;
					setValue(i);
				}
				onLaunching = false;
			}
		}
	}

	class SliderListener implements MouseMotionListener {
		public void mouseDragged(MouseEvent e) {
			// During a drag only the label follows the thumb; execute is not called until the
			// mouse is released.
			setLabelDestra(slider.getValue());
		}

		public void mouseMoved(MouseEvent e) {
		}
	}

	class SliderAdapter extends MouseAdapter {
		public void mouseReleased(MouseEvent mre) {
			// Releasing the mouse commits the position the slider ended on.
			setValue(slider.getValue());
		}
	}
}
