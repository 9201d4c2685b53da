package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

/**
 * Command run step by step under a slider; dir selects the direction.
 */
public interface CommandSlider {

	/** Richiede l'esecuzione sotto controllo slider */
	public void execute(int dir, boolean show);

	/**
	 * Ritorna il current progress in base a dir
	 */
	public int getProg(int dir);

}
