package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Copies the returns of each obbligato from its own source database into the presentazione
 * table, then records the reference number used and creates the dettagli and the dettagli
 * aggregati of every return.
 */
public class PresentazioneSQL {

	private String udb = "";
	private String pdb = "";
	/**
	 * One P.IVA per entry. Each entry, untrimmed, also goes to Connessione together with udb and
	 * pdb to open that obbligato's source database.
	 */
	private Vector obbligato = null;
	private Vector delegato = null;

	//USATE PER INSERIRE NEL DB ACCESS
	private ConnessioneJdbc myConnJdbc = null;
	private Connection connJdbc = null;

	//USATE PER RECUPERARE I VARI DATI NEI RESPETTIVI DB
	private Connessione myConn = null;
	private Connection conn = null;

	//COSTRUTTORE
	public PresentazioneSQL(String udb,String pdb,Vector obbligato,Vector delegato) {
		this.udb = udb;
		this.pdb = pdb;
		this.obbligato = obbligato;
		this.delegato = delegato;
	}

	//INSERISCE LE PRESENTAZIONI CON I RELATIVI DETTAGLI
	public boolean inserisci() {
		// Set to true only after every obbligato has been copied. The first SQLException stops the
		// loop, and the obbligati after it are not read.
		boolean esito = false;
		myConnJdbc = new ConnessioneJdbc();
		connJdbc = myConnJdbc.getConn();
		// As in TabellaObbligatoSQL, only the first delegato is linked to every obbligato; with no
		// delegato the column holds "".
		String pivaDelegato = "";
		if(delegato.size()>0)
			pivaDelegato = ((String)delegato.elementAt(0)).trim();
		try {
			for(int i = 0;i<obbligato.size();i++) {
				String pivaObbligato = ((String)obbligato.elementAt(i)).trim();
				// The entry is passed untrimmed here, while the presentazione stores the trimmed
				// P.IVA.
				myConn = new Connessione((String)obbligato.elementAt(i),udb,pdb);
				conn = myConn.getConnessione();
				// The returns are read in full before the inserts, because the dettagli read the
				// return lines on the same source connection.
				Vector elencoReturns = new Vector(0);
				Statement stmt = conn.createStatement();
				// ORDER BY ReturnNumber makes the presentazioni, and so their reference numbers,
				// follow the source numbering.
				ResultSet rs = stmt.executeQuery("SELECT ReturnNumber,ReturnYear,ReturnPeriod,ReturnCategory,ReturnType,ReturnFlow FROM Returns ORDER BY ReturnNumber");
				while(rs.next()) {
					elencoReturns.add(new String[] {
							String.valueOf(rs.getInt("ReturnNumber")),
							String.valueOf(rs.getInt("ReturnYear")),
							String.valueOf(rs.getInt("ReturnPeriod")),
							String.valueOf(rs.getInt("ReturnCategory")),
							String.valueOf(rs.getInt("ReturnType")),
							rs.getString("ReturnFlow").trim()});
				}
				rs.close();
				stmt.close();
				for(int r = 0;r<elencoReturns.size();r++) {
					String[] ret = (String[])elencoReturns.elementAt(r);
					inserisciPresentazione(pivaObbligato,pivaDelegato,Integer.parseInt(ret[0]),ret[1],ret[2],ret[3],ret[4],ret[5]);
				}
				// Closed only after every return of this obbligato, because the dettagli of each
				// return keep reading from it.
				conn.close();
			}
			// connJdbc is shared by all obbligati and closed once, after the last one.
			connJdbc.close();
			esito = true;
		}
		catch(SQLException err) {
			System.out.println("Errore in inserisciPresentazione()= "+err.getMessage());
		}
		return esito;
	}

	/*
	 * Inserisce una presentazione, il numero di riferimento utilizzato, i suoi dettagli e i
	 * dettagli aggregati
	 */
	private void inserisciPresentazione(String pivaObbligato,String pivaDelegato,int numrif,String anno,
										String valperiodo,String ReturnCategory,String ReturnType,String ReturnFlow) throws SQLException {
		// ReturnType "1" is section 1 and "4" is section 2, as in DettaglioAggregatoSQL.
		boolean sezione1 = ReturnType.equals("1");
		// The dettagli classes receive the section as the text "true" or "false".
		String sez1 = String.valueOf(sezione1);
		// ReturnCategory uses the same codes as the PsiSettings categories read by
		// TabellaObbligatoSQL: 1 Annuale, 2 Trimestrale, 3 Mensile.
		String tipoperiodo = getDescrizioneCampo(Integer.parseInt(ReturnCategory));
		// Any flow other than "A", in either case, is filed as a sale.
		String tipooperazione = ReturnFlow.equalsIgnoreCase("A") ? "Acquisti beni" : "Cessioni beni";
		// AnagraficaObbligatoSQL sets the next reference number to the last return number plus
		// 100001, so the imported returns take the numbers below it.
		int numeroRiferimento = numrif + 100000;
		//LINEE DELLA DICHIARAZIONE, CON IL TOTALE IN EURO
		Vector linee = new Vector(0);
		// Lines of 100.90 and -20.50 give 100 + (-20) = 80. ROUND_DOWN truncates toward zero, so
		// negative lines keep their sign in the total.
		BigDecimal ammontare = new BigDecimal(0);
		PreparedStatement psLinee = conn.prepareStatement("SELECT LineNumber,InvoiceValue FROM ReturnLines WHERE ReturnNumber=? ORDER BY LineNumber");
		psLinee.setInt(1,numrif);
		ResultSet rsLinee = psLinee.executeQuery();
		while(rsLinee.next()) {
			// LineNumber is kept as text, and one dettaglio is created per entry, in this order.
			linee.add(rsLinee.getString("LineNumber").trim());
			BigDecimal valore = rsLinee.getBigDecimal("InvoiceValue");
			// Amounts are whole euros, truncated as the dettagli do.
			if(valore!=null)
				ammontare = ammontare.add(valore.setScale(0,BigDecimal.ROUND_DOWN));
		}
		rsLinee.close();
		psLinee.close();
		BigDecimal zero = new BigDecimal(0);
		PreparedStatement ps = connJdbc.prepareStatement(
				"INSERT INTO presentazione (numrif,obbligato,delegato,anno,tipoperiodicita,valoreperiodicita,tipooperazione,"+
				"totdettaglisez1,ammontaresez1,totdettaglisez2,ammontaresez2,totdettaglisez3,ammontaresez3,totdettaglisez4,"+
				"ammontaresez4,flagperiodicita,flagpiva,stato,fnf,totdettaglisez5) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		// Return 42 becomes reference number 100042.
		ps.setInt(1,numeroRiferimento);
		ps.setString(2,pivaObbligato);
		ps.setString(3,pivaDelegato);
		ps.setInt(4,Integer.parseInt(anno));
		ps.setString(5,tipoperiodo);
		ps.setInt(6,Integer.parseInt(valperiodo));
		ps.setString(7,tipooperazione);
		// Only ReturnType "1" fills section 1. Every other type puts the count and the total in
		// section 2, and sections 3 and 4 are always zero.
		ps.setInt(8,sezione1 ? linee.size() : 0);
		ps.setBigDecimal(9,sezione1 ? ammontare : zero);
		ps.setInt(10,sezione1 ? 0 : linee.size());
		ps.setBigDecimal(11,sezione1 ? zero : ammontare);
		ps.setInt(12,0);
		ps.setBigDecimal(13,zero);
		ps.setInt(14,0);
		ps.setBigDecimal(15,zero);
		ps.setString(16,"0");
		ps.setString(17,"0");
		// stato corretto; fnf -1 as for restored presentations
		ps.setInt(18,0);
		ps.setInt(19,-1);
		ps.setInt(20,0);
		ps.executeUpdate();
		ps.close();
		// IDENTITY() returns the last id generated on connJdbc, so it must run right after the
		// insert, as in DettaglioSQL.
		String idp = "0";
		Statement stmt = connJdbc.createStatement();
		ResultSet rs = stmt.executeQuery("CALL IDENTITY()");
		if(rs.next())
			idp = rs.getString(1);
		rs.close();
		stmt.close();
		// The presenter is the delegato when there is one, otherwise the obbligato, as in
		// DBFrontespizio.
		String presentatore = pivaDelegato.equals("") ? pivaObbligato : pivaDelegato;
		// Records the reference number just used under the presenter.
		new NumRifUtilizzatoSQL(connJdbc,presentatore,String.valueOf(numeroRiferimento)).inserisci();
		for(int k = 0;k<linee.size();k++) {
			// k is the 0-based position of the line in LineNumber order.
			new DettaglioSQL(conn,connJdbc,idp,sez1,tipoperiodo,valperiodo,k,numrif,ReturnCategory,ReturnType,ReturnFlow,(String)linee.elementAt(k),anno).inserisci();
		}
		// Created once per return, after all of its dettagli.
		new DettaglioAggregatoSQL(conn,connJdbc,idp,sez1,tipoperiodo,valperiodo,numrif,ReturnCategory,ReturnType,ReturnFlow,anno);
	}

	/*
	 * Descrizione della periodicita', di 11 caratteri
	 */
	private String getDescrizioneCampo(int valore) {
		// Codes other than 1, 2 and 3 give "", which is then stored as tipoperiodicita.
		String array = "";
		switch(valore) {
			case 1 :
				array = "Annuale    ";
				break;
			case 2 :
				array = "Trimestrale";
				break;
			case 3 :
				array = "Mensile    ";
				break;
		}
		return array;
	}
}
