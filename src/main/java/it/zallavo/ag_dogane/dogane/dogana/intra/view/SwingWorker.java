package it.zallavo.ag_dogane.dogane.dogana.intra.view;

import javax.swing.SwingUtilities;

/**
 * Esegue un lavoro lungo in un thread separato, per non bloccare l'interfaccia grafica.
 * Le sottoclassi implementano construct() (eseguito nel thread di lavoro) e, se serve,
 * finished() (eseguito nel thread degli eventi quando construct() e' terminato).
 * Il lavoro parte con start().
 */
public abstract class SwingWorker {

	/** Valore restituito da construct(), letto con getValue()/get(). */
	private Object value;

	/**
	 * Riferimento al thread di lavoro, tenuto in una classe separata perche' ogni accesso sia
	 * sincronizzato; viene azzerato a lavoro finito.
	 */
	private static class ThreadVar {
		private Thread thread;

		ThreadVar(Thread t) {
			thread = t;
		}

		synchronized Thread get() {
			return thread;
		}

		synchronized void clear() {
			thread = null;
		}
	}

	private ThreadVar threadVar;

	private synchronized Object getValue() {
		return value;
	}

	private synchronized void setValue(Object x) {
		value = x;
	}

	/**
	 * Il lavoro da eseguire nel thread separato; il valore restituito e' poi disponibile con get().
	 */
	public abstract Object construct();

	/**
	 * Chiamato nel thread degli eventi quando construct() e' terminato.
	 */
	public void finished() {
	}

	/**
	 * Attende la fine del lavoro e ne restituisce il valore; se il thread chiamante viene
	 * interrotto durante l'attesa restituisce null.
	 */
	public Object get() {
		// Loops because the worker clears its reference only after construct() has ended. Once it
		// is cleared, the value is already stored, or stays null if construct() threw.
		while (true) {
			Thread t = threadVar.get();
			if (t == null) {
				return getValue();
			}
			try {
				t.join();
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the caller can still see the interruption.
				Thread.currentThread().interrupt();
				return null;
			}
		}
	}

	/**
	 * Prepara il thread di lavoro, che pero' parte solo con start().
	 */
	public SwingWorker() {
		final Runnable doFinished = new Runnable() {
			public void run() {
				finished();
			}
		};

		Runnable doConstruct = new Runnable() {
			public void run() {
				try {
					setValue(construct());
				} finally {
					threadVar.clear();
				}
				// Reached only when construct() returns normally. If it throws, the reference is
				// still cleared but finished() is not scheduled.
				SwingUtilities.invokeLater(doFinished);
			}
		};

		Thread t = new Thread(doConstruct);
		threadVar = new ThreadVar(t);
	}

	/**
	 * Avvia il thread di lavoro.
	 */
	public void start() {
		// Does nothing once the work has ended and the reference is cleared.
		Thread t = threadVar.get();
		if (t != null) {
			t.start();
		}
	}
}
