package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

/**
 * Visitor che si occuperà di fornire all'utente le interfacce
 * contenete i dati in base alla sezione selezionata e al tipo di periodicità.
 */
public class Visitor {

	public static final String DETTAGLIO_S1_ACQ_A = "IDettaglioS1AcqA";
	public static final String DETTAGLIO_S1_ACQ_T = "IDettaglioS1AcqT";
	public static final String DETTAGLIO_S1_ACQ_M = "IDettaglioS1AcqM";

	public static final String DETTAGLIO_S1_CES_A = "IDettaglioS1CesA";
	public static final String DETTAGLIO_S1_CES_T = "IDettaglioS1CesT";
	public static final String DETTAGLIO_S1_CES_M = "IDettaglioS1CesM";

	public static final String DETTAGLIO_S2_ACQ_A = "IDettaglioS2AcqA";
	public static final String DETTAGLIO_S2_ACQ_T = "IDettaglioS2AcqT";
	public static final String DETTAGLIO_S2_ACQ_M = "IDettaglioS2AcqM";

	public static final String DETTAGLIO_S2_CES_A = "IDettaglioS2CesA";
	public static final String DETTAGLIO_S2_CES_T = "IDettaglioS2CesT";
	public static final String DETTAGLIO_S2_CES_M = "IDettaglioS2CesM";

	public static final String DETTAGLIO_S3_ACQ_A = "IDettaglioS3AcqA";
	public static final String DETTAGLIO_S3_ACQ_T = "IDettaglioS3AcqT";
	public static final String DETTAGLIO_S3_ACQ_M = "IDettaglioS3AcqM";

	public static final String DETTAGLIO_S3_CES_A = "IDettaglioS3CesA";
	public static final String DETTAGLIO_S3_CES_T = "IDettaglioS3CesT";
	public static final String DETTAGLIO_S3_CES_M = "IDettaglioS3CesM";

	public static final String DETTAGLIO_S4_ACQ_A = "IDettaglioS4AcqA";
	public static final String DETTAGLIO_S4_ACQ_T = "IDettaglioS4AcqT";
	public static final String DETTAGLIO_S4_ACQ_M = "IDettaglioS4AcqM";

	public static final String DETTAGLIO_S4_CES_A = "IDettaglioS4CesA";
	public static final String DETTAGLIO_S4_CES_T = "IDettaglioS4CesT";
	public static final String DETTAGLIO_S4_CES_M = "IDettaglioS4CesM";

	public static final String DETTAGLIO_S5_ACQ_A = "IDettaglioS5AcqA";
	public static final String DETTAGLIO_S5_ACQ_T = "IDettaglioS5AcqT";
	public static final String DETTAGLIO_S5_ACQ_M = "IDettaglioS5AcqM";

	public static final String DETTAGLIO_S5_CES_A = "IDettaglioS5CesA";
	public static final String DETTAGLIO_S5_CES_T = "IDettaglioS5CesT";
	public static final String DETTAGLIO_S5_CES_M = "IDettaglioS5CesM";

	// Indici: sezione, tipo operazione, periodicità
	private static final String mappaInterfacce[][][] = {
	{ { DETTAGLIO_S1_ACQ_A, DETTAGLIO_S1_ACQ_T, DETTAGLIO_S1_ACQ_M },
	{ DETTAGLIO_S1_CES_A, DETTAGLIO_S1_CES_T, DETTAGLIO_S1_CES_M } },
	{ { DETTAGLIO_S2_ACQ_A, DETTAGLIO_S2_ACQ_T, DETTAGLIO_S2_ACQ_M },
	{ DETTAGLIO_S2_CES_A, DETTAGLIO_S2_CES_T, DETTAGLIO_S2_CES_M } },
	{ { DETTAGLIO_S3_ACQ_A, DETTAGLIO_S3_ACQ_T, DETTAGLIO_S3_ACQ_M },
	{ DETTAGLIO_S3_CES_A, DETTAGLIO_S3_CES_T, DETTAGLIO_S3_CES_M } },
	{ { DETTAGLIO_S4_ACQ_A, DETTAGLIO_S4_ACQ_T, DETTAGLIO_S4_ACQ_M },
	{ DETTAGLIO_S4_CES_A, DETTAGLIO_S4_CES_T, DETTAGLIO_S4_CES_M } },
	{ { DETTAGLIO_S5_ACQ_A, DETTAGLIO_S5_ACQ_T, DETTAGLIO_S5_ACQ_M },
	{ DETTAGLIO_S5_CES_A, DETTAGLIO_S5_CES_T, DETTAGLIO_S5_CES_M } } };

	/**
	 * All three indices start at 0, so a fresh Visitor points to section 1, acquisto, annuale.
	 */
	private int sez;

	private int tipoOp;

	private int period;

	/**
	 * Imposta la periodicita' mensile
	 * 
	 */
	public void mensile()
	{
		// Index 2 selects the third column, the *_M names.
		period = 2;
	}

	/**
	 * Imposta la periodicita' trimestrale
	 * 
	 */
	public void trimestrale()
	{
		period = 1;
	}

	/**
	 * Imposta la periodicita' annuale
	 * 
	 */
	public void annuale()
	{
		period = 0;
	}

	/**
	 * Imposta il tipo operazione acquisto
	 * 
	 */
	public void acquisto()
	{
		tipoOp = 0;
	}

	/**
	 * Imposta il tipo operazione cessione
	 * 
	 */
	public void cessione()
	{
		tipoOp = 1;
	}

	/**
	 * Imposta la sezione 1
	 * 
	 */
	public void sezione1()
	{
		sez = 0;
	}

	/**
	 * Imposta la sezione 2
	 * 
	 */
	public void sezione2()
	{
		sez = 1;
	}

	/**
	 * Imposta la sezione 3
	 * 
	 */
	public void sezione3()
	{
		sez = 2;
	}

	/**
	 * Imposta la sezione 4
	 * 
	 */
	public void sezione4()
	{
		sez = 3;
	}

	/**
	 * Imposta la sezione 5
	 * 
	 */
	public void sezione5()
	{
		sez = 4;
	}

	/**
	 * Ritorna il nome dell'interfaccia della sezione richiesta
	 * 
	 * @return nome dell'interfaccia
	 */
	public String getInterfaccia()
	{

		// No bounds check, but the setters only write indices that exist in the array. Example:
		// sezione3(), cessione(), trimestrale() give [2][1][1] = DETTAGLIO_S3_CES_T.
		return mappaInterfacce[sez][tipoOp][period];

	}

	/**
	 * Si occuperà di eseguire la visita sull'array di visitable
	 * 
	 * @param elements
	 * 				array di visitable
	 * 
	 * @return
	 * 				l'oggetto di tipo visitor
	 */
	Visitor visita(Visitable[] elements) {

		// Each element calls back into this same instance, so the fields end up holding the last
		// values set by the elements, in array order. A null array or element throws
		// NullPointerException.
		for (int i = 0; i < elements.length; i++) {

			Visitable element = elements[i];
			element.accept(this);

		}

		return this;
	}


	/**
	 * Recupera il nome del metodo di controllo che dovrà analizzare i dati presenti nella sezione selezionata
	 * in base alla sezione e al tipo dell'operazione.
	 * 
	 * @return
	 * 			il nome del metodo che si occuperà del controllo dell'interfaccia
	 */
	public String getTipoControllo()
	{
		// Section 2 (index 1) takes its own check whatever the operation type or periodicity.
		if(sez == 1)
			return "ctrlSezione2";

		// For the other sections only the operation type counts, and period is ignored: acquisto
		// gives ctrlAnnualeTrimestrale and cessione gives ctrlMensile.
		if(tipoOp == 0)
			return "ctrlAnnualeTrimestrale";

		return "ctrlMensile"; 

	}
}
