package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Copies the values of one return line into the properties of the dettaglio created for it. The
 * constructor does all the work, as in DettaglioAggregatoSQL, and the properties are chosen with
 * the same rules by section, flow and periodicity.
 */
public class ProprietaSQL {
	private Connection conn = null;
	private Connection connJdbc = null;
	private String idp = "";
	private String idDettaglio = "";
	private Vector colonne = new Vector(0);
	private Vector valori = new Vector(0);

	/**
	 * conn1 reads ReturnLines from the source database, and conn2 holds the dettaglio to update.
	 * An SQLException is printed and not rethrown. All properties go in one update, so the
	 * dettaglio is then left without any.
	 */
	public ProprietaSQL(Connection conn1,Connection conn2,String idp,String idDettaglio,int numrif,String ReturnCategory,String ReturnType,String ReturnFlow,String LineNumber,String anno,String tipoper,String valper){
		conn = conn1;
		connJdbc = conn2;
		this.idp = idp;
		this.idDettaglio = idDettaglio;
		try {
			PreparedStatement ps = conn.prepareStatement("SELECT PartnerVat,TransactionCodeA,PsiGoodsCode,CN8Code,TransactionCodeB,TransportMode,"+
					"PartnerCountry,OriginCountry,Region,InvoiceValue,InvoiceValueForeign,NetMass,SupplementaryUnits,StatisticalValue "+
					"FROM ReturnLines WHERE ReturnNumber=? AND LineNumber=?");
			ps.setInt(1,numrif);
			// LineNumber arrives as text. It must parse as a number after trim, or a
			// NumberFormatException leaves the constructor.
			ps.setBigDecimal(2,new BigDecimal(LineNumber.trim()));
			ResultSet rs = ps.executeQuery();
			if(rs.next()){
				boolean acquisti = ReturnFlow.trim().equalsIgnoreCase("A");
				// Only category "3" (Mensile) adds the detailed statistical fields.
				boolean mensile = ReturnCategory.trim().equals("3");
				// An InvoiceValue of -150.75 is stored as AmmEuro "150,00" and, in section 2, as
				// Segno "-".
				BigDecimal euro = rs.getBigDecimal("InvoiceValue");
				aggiungi("Ivapartner",rs.getString("PartnerVat"));
				// The euro amount is stored unsigned with ",00"; the sign goes into Segno.
				aggiungi("AmmEuro",euro==null ? "0,00" : toStrNumber(euro)+",00");
				// The foreign-currency amount is stored only for purchases; a null value becomes
				// "".
				if(acquisti)
					aggiungi("AmmValuta",toStrNumber(rs.getBigDecimal("InvoiceValueForeign")));
				//Sezione 2: rettifiche
				if(ReturnType.trim().equals("4")){
					// Every other ReturnType, "1" included, takes the section 1 branch below.
					aggiungi("Annopres",anno);
					aggiungi("Periodicita",tipoper);
					aggiungi("ValorePeriodicita",valper);
					// A null or zero amount gets "+".
					aggiungi("Segno",(euro!=null && euro.signum()<0) ? "-" : "+");
					if(mensile){
						aggiungi("NaturaTrans",rs.getString("TransactionCodeA"));
						aggiungi("Nomenclatura",rs.getString("CN8Code"));
						aggiungi("Valstat",toStrNumber(rs.getBigDecimal("StatisticalValue")));
					}
				}
				//Sezione 1
				else{
					aggiungi("NaturaTrans",rs.getString("TransactionCodeA"));
					if(mensile){
						aggiungi("codiceMag",rs.getString("PsiGoodsCode"));
						aggiungi("Nomenclatura",rs.getString("CN8Code"));
						aggiungi("Massa",toStrNumber(rs.getBigDecimal("NetMass")));
						aggiungi("UnitaSuppl",toStrNumber(rs.getBigDecimal("SupplementaryUnits")));
						aggiungi("Valstat",toStrNumber(rs.getBigDecimal("StatisticalValue")));
						aggiungi("Condconsegna",rs.getString("TransactionCodeB"));
						aggiungi("ModoTrasporto",rs.getString("TransportMode"));
						aggiungi("PaeseOrig",rs.getString("OriginCountry"));
						// For purchases the partner country is the country of provenance and the
						// region the destination province; for sales the other way round.
						if(acquisti){
							aggiungi("PaeseProv",rs.getString("PartnerCountry"));
							aggiungi("ProvinciaDest",rs.getString("Region"));
						}
						else{
							aggiungi("PaeseDest",rs.getString("PartnerCountry"));
							aggiungi("ProvinciaProv",rs.getString("Region"));
						}
					}
				}
			}
			rs.close();
			ps.close();
			// A line that is not found leaves the dettaglio without properties.
			if(colonne.size()>0)
				aggiorna();
		} catch (SQLException e) {
			System.out.println("Errore inserisci Proprieta = "+e.toString());
		}
	}

	/**
	 * colonne and valori always grow together, so index i of one matches index i of the other.
	 */
	private void aggiungi(String colonna,String valore){
		colonne.add(colonna);
		valori.add(valore);
	}

	/**
	 * Writes all the properties with one update of the dettaglio row. The column names are the
	 * fixed ones added above; only the values and the keys are bound.
	 */
	private void aggiorna() throws SQLException {
		// With two properties the statement is "UPDATE dettaglio SET Ivapartner=?,AmmEuro=? WHERE
		// presentazione=? AND id=?", and idp and idDettaglio take parameters 3 and 4.
		String sql = "UPDATE dettaglio SET ";
		for(int i=0;i<colonne.size();i++){
			sql = sql + (i>0 ? "," : "") + colonne.elementAt(i) + "=?";
		}
		sql = sql + " WHERE presentazione=? AND id=?";
		PreparedStatement ps = connJdbc.prepareStatement(sql);
		for(int i=0;i<valori.size();i++){
			ps.setString(i+1,(String)valori.elementAt(i));
		}
		ps.setInt(valori.size()+1,Integer.parseInt(idp));
		ps.setInt(valori.size()+2,Integer.parseInt(idDettaglio));
		ps.executeUpdate();
		ps.close();
	}

	/**
	 * Whole unsigned value as text, for example -150.7500 gives "150". A null value gives "".
	 */
	private String toStrNumber(BigDecimal aNumero){
		if(aNumero==null)
			return "";
		return aNumero.setScale(0,BigDecimal.ROUND_DOWN).abs().toString();
	}
}
