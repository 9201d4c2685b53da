package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

/**
 * The interface between the actual worker and the monitor that pop up the
 * progress bar
 * 
 */
public interface Task {

	/**
	 * Gets the length of the task.
	 * 
	 * @return an int representing the length
	 */
	public int getLength();

	/**
	 * Gets the current position of the task. Should return a value already
	 * normalized between 0 and length.
	 * 
	 * @return a normalized position between 0 and length
	 */
	public int getCurrent();

	/**
	 * Asks whether the task is done or not.
	 * 
	 * @return true if done
	 */
	public boolean done();

}
