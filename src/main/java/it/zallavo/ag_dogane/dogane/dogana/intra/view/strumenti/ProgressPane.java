package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.utility.Task;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Progress bar that polls a Task on a timer and reports DONE or RUN to an action on every tick.
 */
public class ProgressPane extends JPanel {
	public static final int NO_AUTO = -1;
	public static final int ONE_SECOND = 1000;
	public static final int DONE = 1;
	public static final int RUN = 2;

	private Task task;
	private Timer timer;
	private JProgressBar progressBar;
	private ActionListener action;

	/**
	 * Creates a new ProgressPanel with default autorefresh set to a tenth of a
	 * second.
	 * 
	 * @param task
	 *            The task to watch progress on.
	 * @param action
	 *            Action to fire on each clock tick. This will normally be used
	 *            to enable/disable the OK button or whatever widget is used
	 *            dismiss the dialog.
	 */
	public ProgressPane(Task task, ActionListener action) {
		this.task = task;
		this.action = action;
		// The bar's maximum is read once here, so later changes to the task length are not
		// reflected.
		this.progressBar = new JProgressBar(0, getLength());
		progressBar.setStringPainted(true);
		costruisci();
		// One tenth of ONE_SECOND gives a refresh every 100 ms.
		autoRefresh(ONE_SECOND / 10);

	}

	/**
	 * Creates a new ProgressPanel with autorefresh against a supplied
	 * time interval. If interval is not positive number, then the autorefresh
	 * is turned off.
	 * 
	 * @param task
	 *            The task to watch progress on.
	 * @param action
	 *            Action to fire on each clock tick. This will normally be used
	 *            to enable/disable the OK button or whatever widget is used
	 *            dismiss the dialog.
	 * @param interval
	 *            The number of milliseconds between autorefresh clock ticks. If
	 *            interval is not positive, then autorefresh is turned off.
	 */
	public ProgressPane(Task task, ActionListener action, int interval) {
		this.task = task;
		this.action = action;
		this.progressBar = new JProgressBar(0, getLength());
		progressBar.setStringPainted(true);
		costruisci();
		if (interval > 0)
			autoRefresh(interval);
	}

	/**
	 * Starts a Swing Timer to drive autorefresh on the event thread. When the task is finished,
	 * Timer.stop() stops it.
	 */
	protected void autoRefresh(int interval) {
		timer = new Timer(interval, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
		timer.setInitialDelay(0);
		timer.start();
	}

	/**
	 * Update progressBar using remembered task and action from construction time
	 */
	public void refresh() {
		progressBar.setValue(getCurrent());
		// Either a full bar or task.done() ends polling; for example, with length 50 and current
		// 50 the percentage is 1.0.
		if (progressBar.getPercentComplete() == 1.0 || task .done()) {
			if (timer != null)
				timer.stop(); // stop clock ticks
			// The ActionEvent id carries the state: DONE is 1 and RUN is 2.
			action.actionPerformed(new ActionEvent(this, DONE, "taskDone"));
		} else
			action.actionPerformed(new ActionEvent(this, RUN, "taskRun"));
	}

	/**
	 * Configure this ProgressPanel's panes, etc.
	 */
	private void costruisci() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(new JLabel("Attendere ..."));
		add(progressBar);
	}

	// Measures exposed by the task
	private int getLength() {
		return task.getLength();
	}

	private int getCurrent() {
		return task.getCurrent();
	}
}
