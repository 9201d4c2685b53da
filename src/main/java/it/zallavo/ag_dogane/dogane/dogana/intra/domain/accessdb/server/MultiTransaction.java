package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import java.sql.SQLException;

/**
 * Transazione utilizzata per le istruzioni UPDATE o INSERT
 */
public class MultiTransaction extends Transaction
{
	// livello di isolamento originale della connessione, ripristinato a fine transazione
	private int isolation;

	/**
	 * Disattiva l'autoCommit, memorizza il livello di isolamento corrente
	 * e imposta quello richiesto.
	 * @param isolation livello di isolamento da usare per la transazione
	 * @param connectionAttribute
	 */
	public MultiTransaction(int isolation, int connectionAttribute) {
		// The base constructor must run first: it is what sets con, which the steps below read.
		super(connectionAttribute);
		setAutoCommit(false);
		// Read the current level before changing it, so rollback and multiCommit can restore the
		// level the connection had.
		setIsolation();
		setTransactionIsolation(isolation);
	}

	/**
	 * Costruttore con isolazione a default e autoCommit = false
	 */
	public MultiTransaction(int connectionAttribute)
	{
		super(connectionAttribute);

		setAutoCommit(false);
		// Unlike the other constructor, the isolation level is left as it is; only the current
		// value is stored for the restore.
		setIsolation();
	}

	protected void attivaTransazione()
	{
		// nessuna operazione
	}

	private void setAutoCommit(boolean autoCommit)
	{
		try
		{
			if (con != null)
				con.setAutoCommit(autoCommit);
		}
		catch (SQLException e)
		{
			System.err.println(e.getMessage());
		}
	}

	private void setTransactionIsolation(int isolation)
	{
		try
		{
			if (con != null)
				con.setTransactionIsolation(isolation);
		}
		catch (SQLException e)
		{
			System.err.println(e.getMessage());
		}
	}

	private void setIsolation()
	{
		try
		{
			// Unlike the other helpers there is no null check on con, so a null connection throws
			// here rather than being skipped.
			isolation = con.getTransactionIsolation();
		}
		catch (SQLException e)
		{
			System.err.println(e.getMessage());
		}

	}

	// annulla la transazione e ripristina autoCommit e isolamento originali
	protected void rollback(SQLException e)
	{
		if (isTransactionActive())
		{	
			try
			{
				con.rollback();
			}
			catch (SQLException e1)
			{
				System.err.println(e1.getMessage());
			}
			// AutoCommit and isolation are restored only when a transaction is active; otherwise
			// this method does nothing.
			setAutoCommit(true);
			setTransactionIsolation(isolation);
			super.rollback(e);
		}
	}

	/**
	 * Left empty on purpose, so that the base class commit flow does not commit a multi
	 * transaction; multiCommit does it.
	 */
	protected void commit()
	{
		// NON SI FANNO COMMIT PER TRANSAZIONI MULTI
	}

	// conferma (o annulla se non attiva) la transazione e ripristina autoCommit e isolamento
	protected void multiCommit()
	{
		try
		{
			if (isTransactionActive())
			{
				con.commit();
			}
			else
			{
				// An inactive transaction is rolled back rather than committed, and the restore
				// steps below run in both cases.
				con.rollback();
			}
			// If commit or rollback throws, the catch below rolls back, which restores these
			// settings.
			setAutoCommit(true);
			setTransactionIsolation(isolation);
			super.commit();
		}
		catch (SQLException e)
		{
			System.err.println(e.getMessage());
			rollback(e);
		}
	}

	protected Transaction fornisciTransaction()
	{
		return this;
	}
}
