/*
 * Turns the ReturnLines rows of one return into records of the dettaglioAggregato table, one
 * record per run of rows that share an AggregatedLineNumber. The constructor does all the work. It
 * picks one of eight routines from the return type (1 for section 1, 4 for section 2), the flow (A
 * or D) and the category (3 for monthly, any other value for quarterly or annual). Each routine
 * reads the lines through selectReturnLine on conn, which leaves its Statement in stmt for the
 * routine to close. For each group it inserts a bare record with inserisciDettaglioAggregato, then
 * fills its columns one at a time with inserisciProprietaAggregato on connJdbc. Amounts are cut to
 * whole units by toStrNumber, summed as int and formatted again for each column.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * One-shot worker: an instance exists only to run its constructor, which performs the whole
 * conversion. No member besides the constructor is public, and the boolean results of the routines
 * are dropped, so failures show only as console output.
 */
public class DettaglioAggregatoSQL {
	
	private IDettaglio dettaglio = null;
	/**
	 * Connection used only for reading ReturnLines in selectReturnLine.
	 */
	private Connection conn = null;	
	/**
	 * Connection used for every write: the insert of a new aggregated record, the identity lookup
	 * that follows it, and each column update.
	 */
	private Connection connJdbc = null;	
	/**
	 * Statement behind the ResultSet that selectReturnLine returns. It is kept here so the calling
	 * routine can close it once it has finished iterating, because closing a Statement also closes
	 * its ResultSet.
	 */
	private Statement stmt = null;	
	/**
	 * Presentation id. It is stored in the presentazione column on insert and parsed with
	 * Integer.parseInt in every update, so it must hold decimal integer text.
	 */
	private String idp = "";
	/**
	 * Written unchanged to the sezione1 column of each new record.
	 */
	private String sez1 = "";
	/**
	 * Period type and value go into the insert of every record, and the section 2 routines write
	 * them again as properties.
	 */
	private String tipoperiodo = "";
	private String valperiodo  = "";
	/**
	 * Return number used in the WHERE clause of selectReturnLine. Being an int, it reaches the SQL
	 * as plain digits.
	 */
	private int numrif = 0;
	/**
	 * The three selectors are trimmed in the constructor, so each must be non-null or the
	 * constructor throws NullPointerException.
	 */
	private String ReturnCategory = "";
	private String ReturnType = "";
	private String ReturnFlow = "";
	/**
	 * Year written as the Anno presentazione property, only by the section 2 routines.
	 */
	private String anno = "";
	
	/**
	 * Stores the arguments and immediately runs the matching routine. ReturnType and
	 * ReturnCategory are compared exactly after trimming, while ReturnFlow ignores case, so 'a'
	 * selects the same routine as 'A'. A type other than 1 or 4, or a flow other than A or D,
	 * inserts nothing. Example: type '4', flow 'D' and category '1' call
	 * inserisciAggregatiCessioniTrimestraliAnnualiSezione2.
	 */
	public DettaglioAggregatoSQL(Connection aConn, Connection aConnJdbc, String aIdp, 
										  String aSez1,	String aTipoperiodo, String aValperiodo, 
										  int aNumrif, String aReturnCategory, String aReturnType, 
										  String aReturnFlow, String aAnno){
		
		// All fields are set before dispatching because every routine reads them rather than
		// taking parameters.
		conn = aConn;
		connJdbc = aConnJdbc;
		idp = aIdp; 
		sez1 = aSez1;
		tipoperiodo = aTipoperiodo;
		valperiodo = aValperiodo;
		numrif = aNumrif;
		ReturnCategory = aReturnCategory;
		ReturnType = aReturnType;
		ReturnFlow = aReturnFlow;
		anno = aAnno;
		
		//Sezione 1
		if (ReturnType.trim().equals("1")) {
			//Acquisti
			if (ReturnFlow.trim().equalsIgnoreCase("A")) {
				//Mensili
				if (ReturnCategory.trim().equals("3")) 
					inserisciAggregatiAcquistiMensiliSezione1();
				//Trimestrali o Annuali
				else
					inserisciAggregatiAcquistiTrimestraliAnnualiSezione1();
			}
			// Flow D runs the Cessioni routines. A and D are tested separately, but a trimmed flow
			// can match only one of them.
			if (ReturnFlow.trim().equalsIgnoreCase("D")) {
				//Mensili
				if (ReturnCategory.trim().equals("3")) 
					inserisciAggregatiCessioniMensiliSezione1();
				//Trimestrali o Annuali
				else
					inserisciAggregatiCessioniTrimestraliAnnualiSezione1();
			}			
		}
		
		//Sezione 2
		if (ReturnType.trim().equals("4")) {
			//Acquisti
			if (ReturnFlow.trim().equalsIgnoreCase("A")) {
				//Mensili
				if (ReturnCategory.trim().equals("3")) 
					inserisciAggregatiAcquistiMensiliSezione2();
				//Trimestrali o Annuali
				else
					inserisciAgregatiAcquistiTrimestraliAnnualiSezione2();
			}
			// Section 2 repeats the flow and category tests of section 1. Its routines differ in
			// which columns they read and which properties they write.
			if (ReturnFlow.trim().equalsIgnoreCase("D")) {
				//Mensili
				if (ReturnCategory.trim().equals("3")) 
					inserisciAggregatiCessioniMensiliSezione2();
				//Trimestrali o Annuali
				else
					inserisciAggregatiCessioniTrimestraliAnnualiSezione2();
			}			
		}
		
	}
	
	
	/**
	 * Section 2 purchases, quarterly or annual. Per group it sums the euro and foreign amounts and
	 * takes the partner VAT from the group's first row. It then writes year, period type and
	 * value, partner VAT, euro total, sign, foreign total and the list of merged line numbers as
	 * Note. It returns false only when an SQLException reaches its catch. The other seven routines
	 * share this control flow, which is described here step by step.
	 */
	private boolean inserisciAgregatiAcquistiTrimestraliAnnualiSezione2(){
		// Id of the record most recently inserted, returned as text by inserisciDettaglioAggregato
		// and passed to each property update of that group.
		String idDet = "";
		int i = 0;
		boolean esito = true;
		try{
						
			//eseguo select su tabella ReturnLines
		    ResultSet rs = selectReturnLine();
		    String  riferimentoAggregato = "";
		    // With no rows, hasNext is false, the loop is skipped and nothing is inserted; only
		    // the result set and statement are closed.
		    boolean hasNext = rs.next();
		    String aggregato = "";
		    if (hasNext)
		    	aggregato = rs.getString("AggregatedLineNumber");
		    // oldAggregato starts equal to the first row's key. The first comparison therefore
		    // matches, and the first row opens the current group instead of flushing an empty one.
		    String oldAggregato = aggregato;
		    // primaVolta stops the loop from fetching the key again on its first pass, since that
		    // key was read before the loop; later passes read it from the current row.
		    boolean primaVolta = false;
		    // primoPCaricato and primoP track the first row of the current group, whose
		    // descriptive fields (here the partner VAT) stand for the whole group.
		    boolean primoPCaricato = false;
		    // esiste becomes true as soon as a row is accumulated or a new group is opened; the
		    // flush checks it to choose between group totals and single-row values.
		    boolean esiste = false;
		    // Running totals of the current group in whole units. They are Java ints, so a sum
		    // past 2147483647 wraps to a negative number.
		    int ammontareEuroTotale = 0;
		    int ammontareValutaTotale = 0;
		    String segno = "";
		    DettaglioAggregatoBean primoP = null;
		    // oldP and oldLineNumber keep the previous row after the cursor has moved on.
		    DettaglioAggregatoBean oldP = null;
		    BigDecimal oldLineNumber = null;
		    // Line numbers of the rows merged into the current group, in read order. They are
		    // rendered into the Note text at each flush and then reset.
		    Vector elencoLineNum = new Vector(0);
		    // Control-break loop. Rows arrive sorted by AggregatedLineNumber, so equal keys are
		    // adjacent and a change of key marks the end of a group.
		    while(hasNext) {
		    	riferimentoAggregato = "";
		    	if (primaVolta == false) {
		    		aggregato = aggregato;
		    		primaVolta = true;		    		      		
		    	}
		    	else 
		    		aggregato = rs.getString("AggregatedLineNumber");
				// A new bean per row, so primoP and oldP keep pointing at the rows they were taken
				// from after the cursor moves.
				DettaglioAggregatoBean dettBean = new DettaglioAggregatoBean();
				//Partner iva
				dettBean.setPartnerVat(rs.getString("PartnerVat"));
				//Ammontare dell'operazione in euro
				dettBean.setInvoiceValue(toStrNumber(rs.getString("InvoiceValue")));
				//Ammontare in valuta
				dettBean.setInvoiceValueForeign(toStrNumber(rs.getString("InvoiceValueForeign")));				
				//NUMERO DI LINEA
				BigDecimal lineaNumerica = rs.getBigDecimal("LineNumber");
				//Segno
				if (dettBean.getInvoiceValue().startsWith("-"))
					segno = "-";
				else
					segno = "+";
				//Dettaglio aggregato corrente
				if (oldAggregato.trim().equals(aggregato)) {
					//inizializzo il primo P di riferimento
					if (primoPCaricato == false) {
						// Only the group's first row is kept; later rows contribute just their
						// amounts and line numbers.
						primoP = dettBean;
						primoPCaricato = true;
					}
					//cumolo
					String ammontareEuro = dettBean.getInvoiceValue();
					// toStrNumber gives '0' for null or empty input, but it can give '' when no
					// digits precede the dot, as in '.5000'. This guard maps that case to 0.
					if (ammontareEuro == null || ammontareEuro.trim().equals(""))
						ammontareEuro = "0";
					// parseInt throws NumberFormatException for digit strings beyond the int
					// range. That is not an SQLException, so it leaves this routine and the
					// constructor.
					int ammontareEuroInt = Integer.parseInt(ammontareEuro);
					// Example: group rows with InvoiceValue '100.0000' and '-30.0000' become 100
					// and -30, so the total reaches 70.
					ammontareEuroTotale = ammontareEuroTotale + ammontareEuroInt; 
					//Ammontare in valuta
					String ammontareValuta = dettBean.getInvoiceValueForeign();
					if (ammontareValuta == null || ammontareValuta.trim().equals(""))
						ammontareValuta = "0";
					int ammontareValutaInt = Integer.parseInt(ammontareValuta);
					ammontareValutaTotale = ammontareValutaTotale + ammontareValutaInt;
					esiste = true;
					//Aggiungo il numero di linea
					elencoLineNum.add(lineaNumerica);
				}
				//ho trovato un nuovo dettaglio
				else {
					//inserisco il dettaglio aggregato precedente
					riferimentoAggregato = "0";
					// The key changed, so the group that just ended is written first: its record
					// is created and its id obtained. The current row is used only afterwards, to
					// open the next group.
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						// Partner VAT comes from primoP, the first row of the group being closed,
						// not from the row that triggered the flush.
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						// The total is passed as plain integer text such as '70'.
						// inserisciProprietaAggregato turns it into '70,00' and removes any minus,
						// which is why Segno is written separately.
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						// The sign comes from the group total, not from any single row. Rows of
						// 100 and -130 total -30, giving Segno '-' and an euro amount of '30,00'.
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", (ammontareEuroTotale < 0) ? "-" : "+");
						// The foreign total loses a leading minus in inserisciProprietaAggregato
						// and gets no decimal part, so -45 is stored as '45'.
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", Integer.toString(ammontareValutaTotale));
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", oldP.getInvoiceValue().startsWith("-") ? "-" : "+");
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", oldP.getInvoiceValueForeign());
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
					//pulisco le variabili (ammontare ecc...) e avvio il nuovo gruppo con la riga corrente
					ammontareEuroTotale = toIntAmount(dettBean.getInvoiceValue());
					ammontareValutaTotale = toIntAmount(dettBean.getInvoiceValueForeign());
					esiste = true;
					primoPCaricato = true;
					primoP = dettBean;
					// The list is cleared in place and seeded with the current line, so the next
					// flush lists only this group's lines.
					elencoLineNum.removeAllElements();
					elencoLineNum.add(lineaNumerica);
				}
				//Faccio il passaggio dei valori agli OLD
				oldAggregato = aggregato;
				//Faccio lo shift della lista
				hasNext = rs.next(); 
				// oldAggregato is updated and the cursor advanced after every row, whichever
				// branch ran. oldP and oldLineNumber come from values already copied out of the
				// row, so they still describe the row just handled.
				oldP = dettBean;
				//Old numero Linea
				oldLineNumber = lineaNumerica;
				// After the last row no key change can trigger a flush, so the final group is
				// written here with the same steps. Trace: keys A, A, B write group A when B
				// arrives, and group B here.
				if (hasNext == false) {
					//Ultimo record - Inserisco il dettaglio aggregato
					riferimentoAggregato = "0";
					// Each flush inserts a new record. If the insert fails the id is '0', and the
					// updates that follow target id 0.
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						// At this point primoP and the totals describe the last group, whether it
						// held one row or several.
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", (ammontareEuroTotale < 0) ? "-" : "+");
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", Integer.toString(ammontareValutaTotale));
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", segno);
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", oldP.getInvoiceValueForeign());
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
				}
		    }
			// stmt was set by selectReturnLine; closing it completes the read of ReturnLines.
			rs.close();
			stmt.close();			
		}catch(SQLException e){
			// Only SQLException is caught here; errors inside the insert and update helpers are
			// caught there and never reach this handler.
			System.out.println("Errrore in DettaglioAggregatoSQL.inserisciAgregatiAcquistiTrimestraliAnnualiSezione2 = "+e.toString());
			esito = false;
		}
		// true unless an SQLException reached the catch above.
		return esito;
	}
	
	/**
	 * Section 2 sales, quarterly or annual. Grouping is the same as in the section 2 purchase
	 * routine, but only the euro amount is summed and no foreign amount is read. Per group it
	 * writes year, period type and value, the first row's partner VAT, the euro total, the sign
	 * and Note.
	 */
	private boolean inserisciAggregatiCessioniTrimestraliAnnualiSezione2(){
		String idDet = "";
		int i = 0;
		boolean esito = true;
		try{
			//eseguo select su tabella ReturnLines
		    ResultSet rs = selectReturnLine();
		    String  riferimentoAggregato = "";
		    boolean hasNext = rs.next();
		    String aggregato = "";
		    if (hasNext)
		    	aggregato = rs.getString("AggregatedLineNumber");
		    // As in every routine, the first row's key seeds oldAggregato so that the loop opens
		    // with that row's group.
		    String oldAggregato = aggregato;
		    boolean primaVolta = false;
		    boolean primoPCaricato = false;
		    boolean esiste = false;
		    int ammontareEuroTotale = 0;
		    String segno = "";
		    DettaglioAggregatoBean primoP = null;
		    DettaglioAggregatoBean oldP = null;
		    BigDecimal oldLineNumber = null;
		    Vector elencoLineNum = new Vector(0);
		    while(hasNext) {
		    	riferimentoAggregato = "";
		    	if (primaVolta == false) {
		    		aggregato = aggregato;
		    		primaVolta = true;		    		      		
		    	}
		    	else 
		    		aggregato = rs.getString("AggregatedLineNumber");
				DettaglioAggregatoBean dettBean = new DettaglioAggregatoBean();
				//Partner iva
				dettBean.setPartnerVat(rs.getString("PartnerVat"));
				//Ammontare dell'operazione in euro
				dettBean.setInvoiceValue(toStrNumber(rs.getString("InvoiceValue")));
				//NUMERO DI LINEA
				BigDecimal lineaNumerica = rs.getBigDecimal("LineNumber");				
				//Segno
				if (dettBean.getInvoiceValue().startsWith("-"))
					segno = "-";
				else
					segno = "+";
				
				//Dettaglio aggregato corrente
				if (oldAggregato.trim().equals(aggregato)) {
					//inizializzo il primo P di riferimento
					if (primoPCaricato == false) {
						primoP = dettBean;
						primoPCaricato = true;
					}
					//cumolo
					String ammontareEuro = dettBean.getInvoiceValue();
					if (ammontareEuro == null || ammontareEuro.trim().equals(""))
						ammontareEuro = "0";
					// Example: '250.0000' and '-40.0000' parse to 250 and -40, a total of 210.
					int ammontareEuroInt = Integer.parseInt(ammontareEuro);
					ammontareEuroTotale = ammontareEuroTotale + ammontareEuroInt; 
					esiste = true;
					//Aggiungo il numero di linea
					elencoLineNum.add(lineaNumerica);
				}
				//ho trovato un nuovo dettaglio
				else {
					//inserisco il dettaglio aggregato precedente
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						// The euro total goes in as integer text; a total of -210 later becomes
						// '210,00'.
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						// With a total of -210, Segno is '-' while AmmEuro holds only the
						// magnitude.
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", (ammontareEuroTotale < 0) ? "-" : "+");
						
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", oldP.getInvoiceValue().startsWith("-") ? "-" : "+");
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
					//pulisco le variabili (ammontare ecc...) e avvio il nuovo gruppo con la riga corrente
					ammontareEuroTotale = toIntAmount(dettBean.getInvoiceValue());
					// The euro total was restarted from the current row just above, so that row is
					// counted exactly once.
					esiste = true;
					primoPCaricato = true;
					primoP = dettBean;
					elencoLineNum.removeAllElements();
					elencoLineNum.add(lineaNumerica);
				}
				//Faccio il passaggio dei valori agli OLD
				oldAggregato = aggregato;
				//Faccio lo shift della lista
				hasNext = rs.next(); 
				oldP = dettBean;
				//Old numero Linea
				oldLineNumber = lineaNumerica;
				// Final flush for the last group once the cursor is exhausted.
				if (hasNext == false) {
					//Ultimo record - Inserisco il dettaglio aggregato
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", (ammontareEuroTotale < 0) ? "-" : "+");
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", segno);
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
				}
		    }
			rs.close();
			// Closes the statement opened by selectReturnLine.
			stmt.close();			
		}catch(SQLException e){
			System.out.println("Errrore in DettaglioAggregatoSQL.inserisciAgregatiAcquistiTrimestraliAnnualiSezione2 = "+e.toString());
			esito = false;
		}
		return esito;
	}	
	
	/**
	 * Section 2 sales, monthly. Per group it sums the euro amount and the statistical value.
	 * Partner VAT, transaction nature (TransactionCodeA) and CN8 code come from the group's first
	 * row, so rows of one group with different codes are reported under the first row's codes.
	 */
	private boolean inserisciAggregatiCessioniMensiliSezione2(){
		String idDet = "";
		int i = 0;
		boolean esito = true;
		try{
			//eseguo select su tabella ReturnLines
		    ResultSet rs = selectReturnLine();
		    String  riferimentoAggregato = "";
		    boolean hasNext = rs.next();
		    String aggregato = "";
		    if (hasNext)
		    	aggregato = rs.getString("AggregatedLineNumber");
		    String oldAggregato = aggregato;
		    boolean primaVolta = false;
		    boolean primoPCaricato = false;
		    boolean esiste = false;
		    int ammontareEuroTotale = 0;
		    int ammontareValutaTotale = 0;
		    // This is summed in parallel with the euro amount and restarted from the next group's first
		    // row at each flush.
		    int valoreStatistico = 0;
		    String segno = "";
		    DettaglioAggregatoBean primoP = null;
		    DettaglioAggregatoBean oldP = null;
		    BigDecimal oldLineNumber = null;
		    Vector elencoLineNum = new Vector(0);
		    while(hasNext) {
		    	riferimentoAggregato = "";
		    	if (primaVolta == false) {
		    		aggregato = aggregato;
		    		primaVolta = true;		    		      		
		    	}
		    	else 
		    		aggregato = rs.getString("AggregatedLineNumber");
				// Only the columns this routine writes are copied into the bean; the rest stay
				// unset.
				DettaglioAggregatoBean dettBean = new DettaglioAggregatoBean();
				//Partner iva
				dettBean.setPartnerVat(rs.getString("PartnerVat"));
				//Natura Transazione
				dettBean.setTransactionCodeA(rs.getString("TransactionCodeA"));
				//Nomenclatura combinata
				dettBean.setCN8Code(rs.getString("CN8Code"));
				//Ammontare dell'operazione in euro
				dettBean.setInvoiceValue(toStrNumber(rs.getString("InvoiceValue")));
				//Valore statistico
				dettBean.setStatisticValue(toStrNumber(rs.getString("StatisticalValue")));				
				//NUMERO DI LINEA
				BigDecimal lineaNumerica = rs.getBigDecimal("LineNumber");
				//Segno
				if (dettBean.getInvoiceValue().startsWith("-"))
					segno = "-";
				else
					segno = "+";
				//Dettaglio aggregato corrente
				if (oldAggregato.trim().equals(aggregato)) {
					//inizializzo il primo P di riferimento
					if (primoPCaricato == false) {
						primoP = dettBean;
						primoPCaricato = true;
					}
					//cumolo
					String ammontareEuro = dettBean.getInvoiceValue();
					if (ammontareEuro == null || ammontareEuro.trim().equals(""))
						ammontareEuro = "0";
					int ammontareEuroInt = Integer.parseInt(ammontareEuro);
					// Euro amounts are summed as in the other routines; the statistical value is
					// summed the same way just below.
					ammontareEuroTotale = ammontareEuroTotale + ammontareEuroInt; 
					//Valore statistico
					String valoreStat = dettBean.getStatisticValue();
					if (valoreStat == null || valoreStat.trim().equals(""))
						valoreStat = "0";
					int valoreStatInt = Integer.parseInt(valoreStat);
					// Example: statistical values '80.0000' and '20.5000' become 80 and 20,
					// because toStrNumber drops the .5, so the total is 100.
					valoreStatistico = valoreStatistico + valoreStatInt; 
					esiste = true;
					//Aggiungo il numero di linea
					elencoLineNum.add(lineaNumerica);
				}
				//ho trovato un nuovo dettaglio
				else {
					//inserisco il dettaglio aggregato precedente
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", (ammontareEuroTotale < 0) ? "-" : "+");
						// Transaction nature and combined nomenclature come from primoP, the
						// group's first row.
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", primoP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", primoP.getCN8Code());
						// The statistical value goes in as integer text. The update step only
						// strips a leading minus and adds no decimals, unlike the euro amount.
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", Integer.toString(valoreStatistico));
						
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", oldP.getInvoiceValue().startsWith("-") ? "-" : "+");
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", oldP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", oldP.getCN8Code());
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", oldP.getStatisticValue());
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
					//pulisco le variabili (ammontare ecc...) e avvio il nuovo gruppo con la riga corrente
					ammontareEuroTotale = toIntAmount(dettBean.getInvoiceValue());
					// The statistical total restarts from the row that opens the new group.
					valoreStatistico = toIntAmount(dettBean.getStatisticValue());
					esiste = true;
					primoPCaricato = true;
					primoP = dettBean;
					elencoLineNum.removeAllElements();
					elencoLineNum.add(lineaNumerica);
				}
				//Faccio il passaggio dei valori agli OLD
				oldAggregato = aggregato;
				//Faccio lo shift della lista
				hasNext = rs.next(); 
				oldP = dettBean;
				//Old numero Linea
				oldLineNumber = lineaNumerica;
				// Final flush with the same properties as the in-loop flush.
				if (hasNext == false) {
					//Ultimo record - Inserisco il dettaglio aggregato
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", (ammontareEuroTotale < 0) ? "-" : "+");
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", primoP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", primoP.getCN8Code());
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", Integer.toString(valoreStatistico));
						
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", segno);
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", oldP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", oldP.getCN8Code());
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", oldP.getStatisticValue());
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
				}
		    }
			rs.close();
			// Closing the statement also ends the cursor on ReturnLines.
			stmt.close();			
		}catch(SQLException e){
			System.out.println("Errrore in DettaglioAggregatoSQL.inserisciAggregatiCessioniMensiliSezione2 = "+e.toString());
			esito = false;
		}
		return esito;
	}

	/**
	 * Section 2 purchases, monthly. It keeps three totals per group (euro, foreign amount and
	 * statistical value) and takes partner VAT, transaction nature and CN8 code from the group's
	 * first row.
	 */
	private boolean inserisciAggregatiAcquistiMensiliSezione2(){
		String idDet = "";
		int i = 0;
		boolean esito = true;
		try{
		 
			//eseguo select su tabella ReturnLines
		    ResultSet rs = selectReturnLine();
		    String  riferimentoAggregato = "";
		    boolean hasNext = rs.next();
		    String aggregato = "";
		    if (hasNext)
		    	aggregato = rs.getString("AggregatedLineNumber");
		    String oldAggregato = aggregato;
		    boolean primaVolta = false;
		    boolean primoPCaricato = false;
		    boolean esiste = false;
		    int ammontareEuroTotale = 0;
		    int ammontareValutaTotale = 0;
		    int valoreStatistico = 0;
		    String segno = "";
		    DettaglioAggregatoBean primoP = null;
		    DettaglioAggregatoBean oldP = null;
		    BigDecimal oldLineNumber = null;
		    Vector elencoLineNum = new Vector(0);
		    while(hasNext) {
		    	riferimentoAggregato = "";
		    	if (primaVolta == false) {
		    		aggregato = aggregato;
		    		primaVolta = true;		    		      		
		    	}
		    	else 
		    		aggregato = rs.getString("AggregatedLineNumber");
				DettaglioAggregatoBean dettBean = new DettaglioAggregatoBean();
				//Partner iva
				dettBean.setPartnerVat(rs.getString("PartnerVat"));
				//Natura Transazione
				dettBean.setTransactionCodeA(rs.getString("TransactionCodeA"));
				//Nomenclatura combinata
				dettBean.setCN8Code(rs.getString("CN8Code"));
				//Ammontare dell'operazione in euro
				dettBean.setInvoiceValue(toStrNumber(rs.getString("InvoiceValue")));
				//Ammontare in valuta
				dettBean.setInvoiceValueForeign(toStrNumber(rs.getString("InvoiceValueForeign")));
				//Valore statistico
				dettBean.setStatisticValue(toStrNumber(rs.getString("StatisticalValue")));				
				//NUMERO DI LINEA
				BigDecimal lineaNumerica = rs.getBigDecimal("LineNumber");
				//Segno
				if (dettBean.getInvoiceValue().startsWith("-"))
					segno = "-";
				else
					segno = "+";
				//Dettaglio aggregato corrente
				if (oldAggregato.trim().equals(aggregato)) {
					//inizializzo il primo P di riferimento
					if (primoPCaricato == false) {
						primoP = dettBean;
						primoPCaricato = true;
					}
					//cumolo
					String ammontareEuro = dettBean.getInvoiceValue();
					if (ammontareEuro == null || ammontareEuro.trim().equals(""))
						ammontareEuro = "0";
					int ammontareEuroInt = Integer.parseInt(ammontareEuro);
					ammontareEuroTotale = ammontareEuroTotale + ammontareEuroInt; 
					//cumolo
					String ammontareValuta = dettBean.getInvoiceValueForeign();
					if (ammontareValuta == null || ammontareValuta.trim().equals(""))
						ammontareValuta = "0";
					int ammontareValutaInt = Integer.parseInt(ammontareValuta);
					// Example: foreign values '1200.0000' and '300.0000' give 1500, written as
					// '1500' with no decimal part.
					ammontareValutaTotale = ammontareValutaTotale + ammontareValutaInt;
					//Valore statistico
					String valoreStat = dettBean.getStatisticValue();
					if (valoreStat == null || valoreStat.trim().equals(""))
						valoreStat = "0";
					int valoreStatInt = Integer.parseInt(valoreStat);
					// Third running total of this routine; all three are summed row by row under
					// the same blank-as-zero rule.
					valoreStatistico = valoreStatistico + valoreStatInt; 
					
					esiste = true;
					//Aggiungo il numero di linea
					elencoLineNum.add(lineaNumerica);
				}
				//ho trovato un nuovo dettaglio
				else {
					//inserisco il dettaglio aggregato precedente
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", (ammontareEuroTotale < 0) ? "-" : "+");
						// A negative foreign total such as -1500 is stored as '1500'. Only the
						// euro total drives Segno.
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", Integer.toString(ammontareValutaTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", primoP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", primoP.getCN8Code());
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", Integer.toString(valoreStatistico));
						
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						int conta2 = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta2 = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta2 = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta2 = inserisciProprietaAggregato(idp, idDet, "Segno", oldP.getInvoiceValue().startsWith("-") ? "-" : "+");
						conta2 = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", oldP.getInvoiceValueForeign());
						conta2 = inserisciProprietaAggregato(idp, idDet, "Natura transazione", oldP.getTransactionCodeA());
						conta2 = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", oldP.getCN8Code());
						conta2 = inserisciProprietaAggregato(idp, idDet, "Valore statistico", oldP.getStatisticValue());
						
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
					//pulisco le variabili (ammontare ecc...) e avvio il nuovo gruppo con la riga corrente
					ammontareEuroTotale = toIntAmount(dettBean.getInvoiceValue());
					ammontareValutaTotale = toIntAmount(dettBean.getInvoiceValueForeign());
					// All three totals restart from the current row when a new group opens.
					valoreStatistico = toIntAmount(dettBean.getStatisticValue());
					esiste = true;
					primoPCaricato = true;
					primoP = dettBean;
					elencoLineNum.removeAllElements();
					elencoLineNum.add(lineaNumerica);
				}
				//Faccio il passaggio dei valori agli OLD
				oldAggregato = aggregato;
				//Faccio lo shift della lista
				hasNext = rs.next(); 
				oldP = dettBean;
				//Old numero Linea
				oldLineNumber = lineaNumerica;
				// Final flush for the last group.
				if (hasNext == false) {
					//Ultimo record - Inserisco il dettaglio aggregato
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", (ammontareEuroTotale < 0) ? "-" : "+");
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", Integer.toString(ammontareValutaTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", primoP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", primoP.getCN8Code());
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", Integer.toString(valoreStatistico));
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Anno presentazione", anno);
						conta = inserisciProprietaAggregato(idp, idDet, "Tipo periodicita", tipoperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Valore periodicita", valperiodo);
						conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Segno", segno);
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", oldP.getInvoiceValueForeign());
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", oldP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", oldP.getCN8Code());
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", oldP.getStatisticValue());
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
				}
		    }
			rs.close();
			stmt.close();			
		}catch(SQLException e){
			System.out.println("Errrore in DettaglioAggregatoSQL.inserisciAggregatiAcquistiMensiliSezione2 = "+e.toString());
			esito = false;
		}
		return esito;
	}	

	
	/**
	 * Section 1 sales, quarterly or annual. Per group it writes only partner VAT, euro total,
	 * transaction nature and Note. No year, period or sign properties are written here; section
	 * and period reach the record through the insert.
	 */
	private boolean inserisciAggregatiCessioniTrimestraliAnnualiSezione1(){
		String idDet = "";
		int i = 0;
		boolean esito = true;
		try{
			//eseguo select su tabella ReturnLines
		    ResultSet rs = selectReturnLine();
		    String  riferimentoAggregato = "";
		    boolean hasNext = rs.next();
		    String aggregato = "";
		    if (hasNext)
		    	aggregato = rs.getString("AggregatedLineNumber");
		    String oldAggregato = aggregato;
		    boolean primaVolta = false;
		    boolean primoPCaricato = false;
		    boolean esiste = false;
		    int ammontareEuroTotale = 0;
		    DettaglioAggregatoBean primoP = null;
		    DettaglioAggregatoBean oldP = null;
		    BigDecimal oldLineNumber = null;
		    Vector elencoLineNum = new Vector(0);
		    while(hasNext) {
		    	riferimentoAggregato = "";
		    	if (primaVolta == false) {
		    		aggregato = aggregato;
		    		primaVolta = true;		    		      		
		    	}
		    	else 
		    		aggregato = rs.getString("AggregatedLineNumber");
				DettaglioAggregatoBean dettBean = new DettaglioAggregatoBean();
				//Partner iva
				dettBean.setPartnerVat(rs.getString("PartnerVat"));
				//Natura Transazione
				dettBean.setTransactionCodeA(rs.getString("TransactionCodeA"));
				//Ammontare dell'operazione in euro
				dettBean.setInvoiceValue(toStrNumber(rs.getString("InvoiceValue")));
				//NUMERO DI LINEA
				BigDecimal lineaNumerica = rs.getBigDecimal("LineNumber");
				//Dettaglio aggregato corrente
				if (oldAggregato.trim().equals(aggregato)) {
					//inizializzo il primo P di riferimento
					if (primoPCaricato == false) {
						primoP = dettBean;
						primoPCaricato = true;
					}
					//cumolo
					String ammontareEuro = dettBean.getInvoiceValue();
					if (ammontareEuro == null || ammontareEuro.trim().equals(""))
						ammontareEuro = "0";
					// Totals are plain ints: '15.9900' adds 15, not 16, since toStrNumber
					// truncates the fraction.
					int ammontareEuroInt = Integer.parseInt(ammontareEuro);
					ammontareEuroTotale = ammontareEuroTotale + ammontareEuroInt; 
					esiste = true;
					//Aggiungo il numero di linea
					elencoLineNum.add(lineaNumerica);
				}
				//ho trovato un nuovo dettaglio
				else {
					//inserisco il dettaglio aggregato precedente
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						// Section 1 writes no Segno, and the update step drops a leading minus
						// from the euro text, so a total of -70 is stored as '70,00'.
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", primoP.getTransactionCodeA());
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", oldP.getTransactionCodeA());
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
					//pulisco le variabili (ammontare ecc...) e avvio il nuovo gruppo con la riga corrente
					ammontareEuroTotale = toIntAmount(dettBean.getInvoiceValue());
					// The new group's euro total was restarted from the current row just above.
					esiste = true;
					primoPCaricato = true;
					primoP = dettBean;
					elencoLineNum.removeAllElements();
					elencoLineNum.add(lineaNumerica);
				}
				//Faccio il passaggio dei valori agli OLD
				oldAggregato = aggregato;
				//Faccio lo shift della lista
				hasNext = rs.next(); 
				oldP = dettBean;
				//Old numero Linea
				oldLineNumber = lineaNumerica;
				// Final flush once no row is left.
				if (hasNext == false) {
					//Ultimo record - Inserisco il dettaglio aggregato
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", primoP.getTransactionCodeA());
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", oldP.getTransactionCodeA());
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
				}
		    }
			rs.close();
			stmt.close();			
		}catch(SQLException e){
			System.out.println("Errrore in DettaglioAggregatoSQL.inserisciAggregatiCessioniTrimestraliAnnualiSezione1 = "+e.toString());
			esito = false;
		}
		return esito;
	}

	/**
	 * Section 1 purchases, quarterly or annual. It follows the section 1 sales routine and also
	 * sums the foreign amount.
	 */
	private boolean inserisciAggregatiAcquistiTrimestraliAnnualiSezione1(){
		String idDet = "";
		int i = 0;
		boolean esito = true;
		try{
			//eseguo select su tabella ReturnLines
		    ResultSet rs = selectReturnLine();
		    String  riferimentoAggregato = "";
		    boolean hasNext = rs.next();
		    String aggregato = "";
		    if (hasNext)
		    	aggregato = rs.getString("AggregatedLineNumber");
		    String oldAggregato = aggregato;
		    boolean primaVolta = false;
		    boolean primoPCaricato = false;
		    boolean esiste = false;
		    int ammontareEuroTotale = 0;
		    int ammontareValutaTotale = 0;
		    DettaglioAggregatoBean primoP = null;
		    DettaglioAggregatoBean oldP = null;
		    BigDecimal oldLineNumber = null;
		    Vector elencoLineNum = new Vector(0);
		    while(hasNext) {
		    	riferimentoAggregato = "";
		    	if (primaVolta == false) {
		    		aggregato = aggregato;
		    		primaVolta = true;		    		      		
		    	}
		    	else 
		    		aggregato = rs.getString("AggregatedLineNumber");
				DettaglioAggregatoBean dettBean = new DettaglioAggregatoBean();
				//Partner iva
				dettBean.setPartnerVat(rs.getString("PartnerVat"));
				//Natura Transazione
				dettBean.setTransactionCodeA(rs.getString("TransactionCodeA"));
				//Ammontare dell'operazione in euro
				dettBean.setInvoiceValue(toStrNumber(rs.getString("InvoiceValue")));
				//Ammontare dell'operazione in valuta
				dettBean.setInvoiceValueForeign(toStrNumber(rs.getString("InvoiceValueForeign")));
				//NUMERO DI LINEA
				BigDecimal lineaNumerica = rs.getBigDecimal("LineNumber");
				//Dettaglio aggregato corrente
				if (oldAggregato.trim().equals(aggregato)) {
					//inizializzo il primo P di riferimento
					if (primoPCaricato == false) {
						primoP = dettBean;
						primoPCaricato = true;
					}
					//cumolo
					String ammontareEuro = dettBean.getInvoiceValue();
					if (ammontareEuro == null || ammontareEuro.trim().equals(""))
						ammontareEuro = "0";
					int ammontareEuroInt = Integer.parseInt(ammontareEuro);
					ammontareEuroTotale = ammontareEuroTotale + ammontareEuroInt; 
					//cumolo
					String ammontareValuta = dettBean.getInvoiceValueForeign();
					if (ammontareValuta == null || ammontareValuta.trim().equals(""))
						ammontareValuta = "0";
					int ammontareValutaInt = Integer.parseInt(ammontareValuta);
					// Example: foreign amounts '40.0000' and '60.0000' give a total of 100.
					ammontareValutaTotale = ammontareValutaTotale + ammontareValutaInt;
					
					esiste = true;
					//Aggiungo il numero di linea
					elencoLineNum.add(lineaNumerica);
				}
				//ho trovato un nuovo dettaglio
				else {
					//inserisco il dettaglio aggregato precedente
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						// The foreign total is written without sign or decimals.
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", Integer.toString(ammontareValutaTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", primoP.getTransactionCodeA());
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", oldP.getInvoiceValueForeign());
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", oldP.getTransactionCodeA());
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
					//pulisco le variabili (ammontare ecc...) e avvio il nuovo gruppo con la riga corrente
					ammontareEuroTotale = toIntAmount(dettBean.getInvoiceValue());
					// Both totals restart from the row that opens the new group.
					ammontareValutaTotale = toIntAmount(dettBean.getInvoiceValueForeign());
					esiste = true;
					primoPCaricato = true;
					primoP = dettBean;
					elencoLineNum.removeAllElements();
					elencoLineNum.add(lineaNumerica);
				}
				//Faccio il passaggio dei valori agli OLD
				oldAggregato = aggregato;
				//Faccio lo shift della lista
				hasNext = rs.next(); 
				oldP = dettBean;
				//Old numero Linea
				oldLineNumber = lineaNumerica;
				// Final flush once no row is left.
				if (hasNext == false) {
					//Ultimo record - Inserisco il dettaglio aggregato
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", Integer.toString(ammontareValutaTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", primoP.getTransactionCodeA());
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", oldP.getInvoiceValueForeign());
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", oldP.getTransactionCodeA());
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
				}
		    }
			rs.close();
			stmt.close();			
		}catch(SQLException e){
			System.out.println("Errrore in DettaglioAggregatoSQL.inserisciAggregatiAcquistiTrimestraliAnnualiSezione1 = "+e.toString());
			esito = false;
		}
		return esito;
	}

	/**
	 * Section 1 sales, monthly, the widest sales routine. It sums euro amount, net mass,
	 * supplementary units and statistical value. Goods code, CN8 code, delivery terms
	 * (TransactionCodeB), transport mode, partner country and region come from the group's first
	 * row.
	 */
	private boolean inserisciAggregatiCessioniMensiliSezione1(){
		String idDet = "";
		int i = 0;
		boolean esito = true;
		try{
		 
			//eseguo select su tabella ReturnLines
		    ResultSet rs = selectReturnLine();
		    String  riferimentoAggregato = "";
		    boolean hasNext = rs.next();
		    String aggregato = "";
		    if (hasNext)
		    	aggregato = rs.getString("AggregatedLineNumber");
		    String oldAggregato = aggregato;
		    boolean primaVolta = false;
		    boolean primoPCaricato = false;
		    boolean esiste = false;
		    int ammontareEuroTotale = 0;
		    // Net mass, supplementary units and statistical value are each summed per group and
		    // restarted from the next group's first row at each flush.
		    int pesoTotale = 0;
		    int suppTotale = 0;
		    int valoreStatistico = 0;
		    DettaglioAggregatoBean primoP = null;
		    DettaglioAggregatoBean oldP = null;
		    BigDecimal oldLineNumber = null;
		    Vector elencoLineNum = new Vector(0);
		    while(hasNext) {
		    	riferimentoAggregato = "";
		    	if (primaVolta == false) {
		    		aggregato = aggregato;
		    		primaVolta = true;		    		      		
		    	}
		    	else 
		    		aggregato = rs.getString("AggregatedLineNumber");
				DettaglioAggregatoBean dettBean = new DettaglioAggregatoBean();
				//Partner iva
				dettBean.setPartnerVat(rs.getString("PartnerVat"));
				//Transaction Code A
				dettBean.setTransactionCodeA(rs.getString("TransactionCodeA"));
				//Psi Goods Code
				dettBean.setPsiGoodsCode(rs.getString("PsiGoodsCode"));
				//Cn8 Code
				dettBean.setCN8Code(rs.getString("CN8Code"));
				//Transaction Code B
				dettBean.setTransactionCodeB(rs.getString("TransactionCodeB"));
				//Transport Mode
				dettBean.setTransportMode(rs.getString("TransportMode"));
				//Partner country
				dettBean.setPartnerCountry(rs.getString("PartnerCountry"));
				//Region
				dettBean.setRegion(rs.getString("Region"));	
				//Ammontare dell'operazione in euro
				dettBean.setInvoiceValue(toStrNumber(rs.getString("InvoiceValue")));
				//Massa Netta
				dettBean.setNettMass(toStrNumber(rs.getString("NetMass")));
				//Unita Supplementare
				dettBean.setSupplementaryUnits(toStrNumber(rs.getString("SupplementaryUnits")));
				//Valore statistico
				dettBean.setStatisticValue(toStrNumber(rs.getString("StatisticalValue")));				
				//NUMERO DI LINEA
				BigDecimal lineaNumerica = rs.getBigDecimal("LineNumber");
				//Dettaglio aggregato corrente
				if (oldAggregato.trim().equals(aggregato)) {
					//inizializzo il primo P di riferimento
					if (primoPCaricato == false) {
						primoP = dettBean;
						primoPCaricato = true;
					}
					//cumolo
					String ammontareEuro = dettBean.getInvoiceValue();
					if (ammontareEuro == null || ammontareEuro.trim().equals(""))
						ammontareEuro = "0";
					int ammontareEuroInt = Integer.parseInt(ammontareEuro);
					ammontareEuroTotale = ammontareEuroTotale + ammontareEuroInt; 
					//cumolo
					String peso = dettBean.getNettMass();
					if (peso == null || peso.trim().equals(""))
						peso = "0";
					int pesoInt = Integer.parseInt(peso);
					// Example: net masses '12.0000' and '7.4000' give 12 and 7, so Massa netta is
					// 19.
					pesoTotale = pesoTotale + pesoInt;
					//Cumolo
					String supp = dettBean.getSupplementaryUnits();
					if (supp == null || supp.trim().equals(""))
						supp = "0";
					int suppInt = Integer.parseInt(supp);
					// Supplementary units are summed like the mass; blank text counts as 0.
					suppTotale = suppTotale + suppInt;
					//Valore statistico
					String valoreStat = dettBean.getStatisticValue();
					if (valoreStat == null || valoreStat.trim().equals(""))
						valoreStat = "0";
					int valoreStatInt = Integer.parseInt(valoreStat);
					valoreStatistico = valoreStatistico + valoreStatInt; 
					
					esiste = true;
					//Aggiungo il numero di linea
					elencoLineNum.add(lineaNumerica);
				}
				//ho trovato un nuovo dettaglio
				else {
					//inserisco il dettaglio aggregato precedente
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", primoP.getTransactionCodeA());
						// The label 'Codice magazzino' still finds the codiceMag column because
						// getNomeProprieta compares labels ignoring case.
						conta = inserisciProprietaAggregato(idp, idDet, "Codice magazzino", primoP.getPsiGoodsCode());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", primoP.getCN8Code());
						// Mass, supplementary units and statistical value go in as integer text.
						// The update removes a leading minus and leaves empty text empty.
						conta = inserisciProprietaAggregato(idp, idDet, "Massa netta", Integer.toString(pesoTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Unita' supplementare", Integer.toString(suppTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", Integer.toString(valoreStatistico));
						// Delivery terms are read from TransactionCodeB.
						conta = inserisciProprietaAggregato(idp, idDet, "Condizioni consegna", primoP.getTransactionCodeB());
						conta = inserisciProprietaAggregato(idp, idDet, "Modo trasporto", primoP.getTransportMode());
						// For sales, PartnerCountry is written as the destination country and
						// Region as the province of provenance; the monthly purchase routine swaps
						// these roles.
						conta = inserisciProprietaAggregato(idp, idDet, "Paese destinazione", primoP.getPartnerCountry());
						conta = inserisciProprietaAggregato(idp, idDet, "Provincia provenienza", primoP.getRegion());
						conta = inserisciProprietaAggregato(idp, idDet, "Paese origine", primoP.getOriginCountry());
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", oldP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Codice magazzino", oldP.getPsiGoodsCode());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", oldP.getCN8Code());
						conta = inserisciProprietaAggregato(idp, idDet, "Massa netta", oldP.getNettMass());
						conta = inserisciProprietaAggregato(idp, idDet, "Unita' supplementare", oldP.getSupplementaryUnits());
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", oldP.getStatisticValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Condizioni consegna", oldP.getTransactionCodeB());
						conta = inserisciProprietaAggregato(idp, idDet, "Modo trasporto", oldP.getTransportMode());
						conta = inserisciProprietaAggregato(idp, idDet, "Paese destinazione", oldP.getPartnerCountry());
						conta = inserisciProprietaAggregato(idp, idDet, "Provincia provenienza", oldP.getRegion());
						conta = inserisciProprietaAggregato(idp, idDet, "Paese origine", oldP.getOriginCountry());
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
					//pulisco le variabili (ammontare ecc...) e avvio il nuovo gruppo con la riga corrente
					ammontareEuroTotale = toIntAmount(dettBean.getInvoiceValue());
					// All four totals restart from the row that opens the new group.
					pesoTotale = toIntAmount(dettBean.getNettMass());
					suppTotale = toIntAmount(dettBean.getSupplementaryUnits());
					valoreStatistico = toIntAmount(dettBean.getStatisticValue());
					esiste = true;
					primoPCaricato = true;
					primoP = dettBean;
					elencoLineNum.removeAllElements();
					elencoLineNum.add(lineaNumerica);
				}
				//Faccio il passaggio dei valori agli OLD
				oldAggregato = aggregato;
				//Faccio lo shift della lista
				hasNext = rs.next(); 
				oldP = dettBean;
				//Old numero Linea
				oldLineNumber = lineaNumerica;
				// Final flush for the last group.
				if (hasNext == false) {
					//Ultimo record - Inserisco il dettaglio aggregato
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", primoP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Codice magazzino", primoP.getPsiGoodsCode());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", primoP.getCN8Code());
						conta = inserisciProprietaAggregato(idp, idDet, "Massa netta", Integer.toString(pesoTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Unita' supplementare", Integer.toString(suppTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", Integer.toString(valoreStatistico));
						conta = inserisciProprietaAggregato(idp, idDet, "Condizioni consegna", primoP.getTransactionCodeB());
						conta = inserisciProprietaAggregato(idp, idDet, "Modo trasporto", primoP.getTransportMode());
						conta = inserisciProprietaAggregato(idp, idDet, "Paese destinazione", primoP.getPartnerCountry());
						conta = inserisciProprietaAggregato(idp, idDet, "Provincia provenienza", primoP.getRegion());
						conta = inserisciProprietaAggregato(idp, idDet, "Paese origine", primoP.getOriginCountry());
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", oldP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Codice magazzino", oldP.getPsiGoodsCode());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", oldP.getCN8Code());
						conta = inserisciProprietaAggregato(idp, idDet, "Massa netta", oldP.getNettMass());
						conta = inserisciProprietaAggregato(idp, idDet, "Unita' supplementare", oldP.getSupplementaryUnits());
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", oldP.getStatisticValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Condizioni consegna", oldP.getTransactionCodeB());
						conta = inserisciProprietaAggregato(idp, idDet, "Modo trasporto", oldP.getTransportMode());
						conta = inserisciProprietaAggregato(idp, idDet, "Paese destinazione", oldP.getPartnerCountry());
						conta = inserisciProprietaAggregato(idp, idDet, "Provincia provenienza", oldP.getRegion());
						conta = inserisciProprietaAggregato(idp, idDet, "Paese origine", oldP.getOriginCountry());
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
				}
		    }
			rs.close();
			stmt.close();			
		}catch(SQLException e){
			System.out.println("Errrore in DettaglioAggregatoSQL.inserisciAggregatiCessioniMensiliSezione1 = "+e.toString());
			esito = false;
		}
		return esito;
	}
	
	
	/**
	 * Section 1 purchases, monthly, the widest routine. It keeps five totals per group: euro
	 * amount, foreign amount, net mass, supplementary units and statistical value. Descriptive
	 * fields, including OriginCountry, come from the group's first row.
	 */
	private boolean inserisciAggregatiAcquistiMensiliSezione1(){
		String idDet = "";
		int i = 0;
		boolean esito = true;
		try{
		 
			//eseguo select su tabella ReturnLines
		    ResultSet rs = selectReturnLine();
		    String  riferimentoAggregato = "";
		    boolean hasNext = rs.next();
		    String aggregato = "";
		    if (hasNext)
		    	aggregato = rs.getString("AggregatedLineNumber");
		    String oldAggregato = aggregato;
		    boolean primaVolta = false;
		    boolean primoPCaricato = false;
		    boolean esiste = false;
		    int ammontareEuroTotale = 0;
		    int ammontareValutaTotale = 0;
		    int pesoTotale = 0;
		    int suppTotale = 0;
		    int valoreStatistico = 0;
		    DettaglioAggregatoBean primoP = null;
		    DettaglioAggregatoBean oldP = null;
		    BigDecimal oldLineNumber = null;
		    Vector elencoLineNum = new Vector(0);
		    while(hasNext) {
		    	riferimentoAggregato = "";
		    	if (primaVolta == false) {
		    		aggregato = aggregato;
		    		primaVolta = true;		    		      		
		    	}
		    	else 
		    		aggregato = rs.getString("AggregatedLineNumber");
				DettaglioAggregatoBean dettBean = new DettaglioAggregatoBean();
				//Partner iva
				dettBean.setPartnerVat(rs.getString("PartnerVat"));
				//Transaction Code A
				dettBean.setTransactionCodeA(rs.getString("TransactionCodeA"));
				//Psi Goods Code
				dettBean.setPsiGoodsCode(rs.getString("PsiGoodsCode"));
				//Cn8 Code
				dettBean.setCN8Code(rs.getString("CN8Code"));
				//Transaction Code B
				dettBean.setTransactionCodeB(rs.getString("TransactionCodeB"));
				//Transport Mode
				dettBean.setTransportMode(rs.getString("TransportMode"));
				//Partner country
				dettBean.setPartnerCountry(rs.getString("PartnerCountry"));
				//Origin Country
				dettBean.setOriginCountry(rs.getString("OriginCountry"));
				//Region
				dettBean.setRegion(rs.getString("Region"));	
				//Ammontare dell'operazione in euro
				dettBean.setInvoiceValue(toStrNumber(rs.getString("InvoiceValue")));
				//Ammontare in valuta
				dettBean.setInvoiceValueForeign(toStrNumber(rs.getString("InvoiceValueForeign")));
				//Massa Netta
				dettBean.setNettMass(toStrNumber(rs.getString("NetMass")));
				//Unita Supplementare
				dettBean.setSupplementaryUnits(toStrNumber(rs.getString("SupplementaryUnits")));
				//Valore statistico
				dettBean.setStatisticValue(toStrNumber(rs.getString("StatisticalValue")));				
				//NUMERO DI LINEA
				BigDecimal lineaNumerica = rs.getBigDecimal("LineNumber");
				//Dettaglio aggregato corrente
				if (oldAggregato.trim().equals(aggregato)) {
					//inizializzo il primo P di riferimento
					if (primoPCaricato == false) {
						primoP = dettBean;
						primoPCaricato = true;
					}
					//cumolo
					String ammontareEuro = dettBean.getInvoiceValue();
					if (ammontareEuro == null || ammontareEuro.trim().equals(""))
						ammontareEuro = "0";
					int ammontareEuroInt = Integer.parseInt(ammontareEuro);
					ammontareEuroTotale = ammontareEuroTotale + ammontareEuroInt; 
					//cumolo
					String ammontareValuta = dettBean.getInvoiceValueForeign();
					if (ammontareValuta == null || ammontareValuta.trim().equals(""))
						ammontareValuta = "0";
					int ammontareValutaInt = Integer.parseInt(ammontareValuta);
					ammontareValutaTotale = ammontareValutaTotale + ammontareValutaInt;
					//cumolo
					String peso = dettBean.getNettMass();
					if (peso == null || peso.trim().equals(""))
						peso = "0";
					int pesoInt = Integer.parseInt(peso);
					// Example: net masses '3.0000', '4.0000' and '5.0000' sum to 12.
					pesoTotale = pesoTotale + pesoInt;
					//Cumolo
					String supp = dettBean.getSupplementaryUnits();
					if (supp == null || supp.trim().equals(""))
						supp = "0";
					int suppInt = Integer.parseInt(supp);
					// Supplementary units are summed like the mass, blank counting as 0.
					suppTotale = suppTotale + suppInt;
					//Valore statistico
					String valoreStat = dettBean.getStatisticValue();
					if (valoreStat == null || valoreStat.trim().equals(""))
						valoreStat = "0";
					int valoreStatInt = Integer.parseInt(valoreStat);
					valoreStatistico = valoreStatistico + valoreStatInt; 
					
					esiste = true;
					//Aggiungo il numero di linea
					elencoLineNum.add(lineaNumerica);
				}
				//ho trovato un nuovo dettaglio
				else {
					//inserisco il dettaglio aggregato precedente
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", Integer.toString(ammontareValutaTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", primoP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Codice magazzino", primoP.getPsiGoodsCode());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", primoP.getCN8Code());
						conta = inserisciProprietaAggregato(idp, idDet, "Massa netta", Integer.toString(pesoTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Unita' supplementare", Integer.toString(suppTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", Integer.toString(valoreStatistico));
						conta = inserisciProprietaAggregato(idp, idDet, "Condizioni consegna", primoP.getTransactionCodeB());
						conta = inserisciProprietaAggregato(idp, idDet, "Modo trasporto", primoP.getTransportMode());
						// For purchases, PartnerCountry is written as the country of provenance
						// and Region as the destination province.
						conta = inserisciProprietaAggregato(idp, idDet, "Paese provenienza", primoP.getPartnerCountry());
						// Origin country is read from OriginCountry, which this routine copies
						// into the bean.
						conta = inserisciProprietaAggregato(idp, idDet, "Paese origine", primoP.getOriginCountry());
						conta = inserisciProprietaAggregato(idp, idDet, "Provincia destinazione", primoP.getRegion());
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", oldP.getInvoiceValueForeign());
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", oldP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Codice magazzino", oldP.getPsiGoodsCode());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", oldP.getCN8Code());
						conta = inserisciProprietaAggregato(idp, idDet, "Massa netta", oldP.getNettMass());
						conta = inserisciProprietaAggregato(idp, idDet, "Unita' supplementare", oldP.getSupplementaryUnits());
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", oldP.getStatisticValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Condizioni consegna", oldP.getTransactionCodeB());
						conta = inserisciProprietaAggregato(idp, idDet, "Modo trasporto", oldP.getTransportMode());
						conta = inserisciProprietaAggregato(idp, idDet, "Paese provenienza", oldP.getPartnerCountry());
						conta = inserisciProprietaAggregato(idp, idDet, "Paese origine", oldP.getOriginCountry());
						conta = inserisciProprietaAggregato(idp, idDet, "Provincia destinazione", oldP.getRegion());
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
					//pulisco le variabili (ammontare ecc...) e avvio il nuovo gruppo con la riga corrente
					ammontareEuroTotale = toIntAmount(dettBean.getInvoiceValue());
					ammontareValutaTotale = toIntAmount(dettBean.getInvoiceValueForeign());
					pesoTotale = toIntAmount(dettBean.getNettMass());
					suppTotale = toIntAmount(dettBean.getSupplementaryUnits());
					valoreStatistico = toIntAmount(dettBean.getStatisticValue());
					esiste = true;
					primoPCaricato = true;
					primoP = dettBean;
					elencoLineNum.removeAllElements();
					elencoLineNum.add(lineaNumerica);
				}
				//Faccio il passaggio dei valori agli OLD
				oldAggregato = aggregato;
				//Faccio lo shift della lista
				hasNext = rs.next(); 
				oldP = dettBean;
				//Old numero Linea
				oldLineNumber = lineaNumerica;
				// Final flush for the last group.
				if (hasNext == false) {
					//Ultimo record - Inserisco il dettaglio aggregato
					riferimentoAggregato = "0";
					idDet = inserisciDettaglioAggregato();										
					//ho cumolato almeno un P
					if (esiste) {
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", primoP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", Integer.toString(ammontareEuroTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", Integer.toString(ammontareValutaTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", primoP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Codice magazzino", primoP.getPsiGoodsCode());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", primoP.getCN8Code());
						conta = inserisciProprietaAggregato(idp, idDet, "Massa netta", Integer.toString(pesoTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Unita' supplementare", Integer.toString(suppTotale));
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", Integer.toString(valoreStatistico));
						conta = inserisciProprietaAggregato(idp, idDet, "Condizioni consegna", primoP.getTransactionCodeB());
						conta = inserisciProprietaAggregato(idp, idDet, "Modo trasporto", primoP.getTransportMode());
						conta = inserisciProprietaAggregato(idp, idDet, "Paese provenienza", primoP.getPartnerCountry());
						conta = inserisciProprietaAggregato(idp, idDet, "Paese origine", primoP.getOriginCountry());
						conta = inserisciProprietaAggregato(idp, idDet, "Provincia destinazione", primoP.getRegion());
					}
					//dettaglio aggregato di riferimento
					else {
						elencoLineNum.add(oldLineNumber);
						int conta = inserisciProprietaAggregato(idp, idDet, "Iva partner", oldP.getPartnerVat());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare dell'operazione in Euro", oldP.getInvoiceValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Ammontare in valuta", oldP.getInvoiceValueForeign());
						conta = inserisciProprietaAggregato(idp, idDet, "Natura transazione", oldP.getTransactionCodeA());
						conta = inserisciProprietaAggregato(idp, idDet, "Codice magazzino", oldP.getPsiGoodsCode());
						conta = inserisciProprietaAggregato(idp, idDet, "Nomenclatura combinata", oldP.getCN8Code());
						conta = inserisciProprietaAggregato(idp, idDet, "Massa netta", oldP.getNettMass());
						conta = inserisciProprietaAggregato(idp, idDet, "Unita' supplementare", oldP.getSupplementaryUnits());
						conta = inserisciProprietaAggregato(idp, idDet, "Valore statistico", oldP.getStatisticValue());
						conta = inserisciProprietaAggregato(idp, idDet, "Condizioni consegna", oldP.getTransactionCodeB());
						conta = inserisciProprietaAggregato(idp, idDet, "Modo trasporto", oldP.getTransportMode());
						conta = inserisciProprietaAggregato(idp, idDet, "Paese provenienza", oldP.getPartnerCountry());
						conta = inserisciProprietaAggregato(idp, idDet, "Paese origine", oldP.getOriginCountry());
						conta = inserisciProprietaAggregato(idp, idDet, "Provincia destinazione", oldP.getRegion());
					}
					//Note
					String lista = getListaAggregati(elencoLineNum);
					int contaNote = inserisciProprietaAggregato(idp, idDet, "Note", lista);
				}
		    }
			rs.close();
			stmt.close();			
		}catch(SQLException e){
			System.out.println("Errrore in DettaglioAggregatoSQL.inserisciAggregatiAcquistiMensiliSezione1 = "+e.toString());
			esito = false;
		}
		return esito;
	}
	
	
	/**
	 * Reads every line of return numrif ordered by AggregatedLineNumber; the routines rely on that
	 * order to find groups by a change of key. The Statement goes into stmt and stays open,
	 * because closing it would close the returned ResultSet. On SQLException it prints the error
	 * and returns null.
	 */
	private ResultSet selectReturnLine(){
		ResultSet rs = null;
		try{
			
			// One column list serves all eight routines; each reads only the columns it needs.
			String select = "SELECT PartnerVat, TransactionCodeA, PsiGoodsCode,CN8Code,TransactionCodeB,TransportMode,"+
							"PartnerCountry,OriginCountry,Region,InvoiceValue,InvoiceValueForeign,"+
							"NetMass,SupplementaryUnits,StatisticalValue,LineNumber,AggregatedLineNumber " +
							"FROM ReturnLines WHERE ReturnNumber="+numrif+" order by AggregatedLineNumber";
			
			// A plain Statement on conn; each call overwrites stmt, so a caller must close it
			// before calling again.
			stmt = conn.createStatement();
			rs = stmt.executeQuery(select);
			
		}catch(SQLException e){
			System.out.println("Errore in DettaglioAggregatoSQL.selectReturnLine="+e.toString());
		}
		return rs;
	}
	

	/**
	 * Turns a decimal string into integer text by dropping the fraction, then keeps only '-' and
	 * digits. Examples: '1234.0000' gives '1234', '-12.5000' gives '-12' (truncation, no
	 * rounding), '1,234.0000' gives '1234'. Null or empty becomes '0'.
	 */
	private String toStrNumber(String aNumero){
		String ris = "";
		String appo = "";
		if (aNumero != null && !aNumero.equals("")) {
			// The first '.0000' is searched before the last dot, so '7.0000' is cut at that match;
			// any other fraction is cut at the last dot.
			int pos = aNumero.indexOf(".0000");
			if (pos != -1){
				appo = aNumero.substring(0,pos);
				
			}else{
				// Cut at the last dot: '3.75' gives '3'.
				appo = aNumero.substring(0,aNumero.lastIndexOf("."));
			}
		} else
			appo = "0";
		
		
		// The filter keeps a '-' wherever it appears and drops spaces, commas and other
		// characters, so ' 1 000.0000' becomes '1000'.
		for (int i = 0; i < appo.length(); i++){
			if (appo.substring(i,i+1).equals("-") || appo.substring(i,i+1).equals("0") || appo.substring(i,i+1).equals("1") || appo.substring(i,i+1).equals("2") || appo.substring(i,i+1).equals("3") || appo.substring(i,i+1).equals("4") || appo.substring(i,i+1).equals("5") || appo.substring(i,i+1).equals("6") || appo.substring(i,i+1).equals("7") || appo.substring(i,i+1).equals("8") || appo.substring(i,i+1).equals("9") ){
				ris = ris + appo.substring(i,i+1);
			}
		}
		// A sign with no digits, as from '-.5000', becomes '0' so that parseInt can read it.
		if (ris.trim().equalsIgnoreCase("-"))
			ris = "0";
				
		return ris;
	
	
	}
	
	/**
	 * Parses integer text produced by toStrNumber. Null or blank counts as 0.
	 */
	private int toIntAmount(String aValore) {
		// This matches the blank guards in the same-key branch, so a row that opens a group is
		// parsed under the same rules as one that joins it.
		if (aValore == null || aValore.trim().equals(""))
			return 0;
		return Integer.parseInt(aValore);
	}

	/**
	 * Metodo per l'inserimento del dettaglio Aggregato.
	 * 
	 * @return			Id del dettaglio.
	 */
	private String inserisciDettaglioAggregato() {
		// default
		String ritorno = "0";
		// The record is created with only its key fields; every other column is filled by later
		// updates.
		try {
			// inserimento dettaglio.
			String sql = "INSERT INTO dettaglioAggregato " +
					"( presentazione, sezione1, " +
					"periodicita, valoreperiodicita ) " +
					"VALUES (?, ?, ?, ?)";

			// esecuzione statement
			PreparedStatement ins = this.connJdbc.prepareStatement(sql);
			// Presentation, section and period columns are bound as parameters from the fields.
			ins.setString(1, this.idp);
			ins.setString(2, this.sez1);
			ins.setString(3, this.tipoperiodo);
			ins.setString(4, this.valperiodo);
			ins.executeUpdate();
			ins.close();

			// creazione statement
			Statement stm = this.connJdbc.createStatement();

			// estrazione id
			ResultSet rst = stm.executeQuery("CALL IDENTITY()");

			// The id is fetched on the same connection right after the insert, so it refers to the
			// row just added. If no row comes back, ritorno stays '0'.
			if (rst != null) {
				if (rst.next()) {
					ritorno = rst.getString(1);
				}
				rst.close();
			}
			stm.close();
		} catch (SQLException e) {
			// Errors are only printed; the caller receives '0' and runs its updates against id 0.
			System.out.println("Errrore in DettaglioAggregatoSQL.inserisciDettaglioAggregato = " + e.toString());
		}
		return ritorno;
	}

	/**
	 * Metodo per l'inserimento della proprieta' aggregato.
	 * 
	 * @param idp			Id della presentazione.
	 * @param iddet			Id del dettaglio.
	 * @param nomeprop		Nome della proprieta'.
	 * @param valprop		Valore della proprieta'.
	 * @return				Sempre -99.
	 */
	private int inserisciProprietaAggregato(String idp, String iddet, String nomeprop,
													 String valprop) {
		// default
		int ritorno = -99;
		
		// formattazione dei valori numerici senza segno
		if (nomeprop.trim().equalsIgnoreCase("Ammontare dell'operazione in Euro")) {
			// Euro amount: empty or null becomes '0,00'. Otherwise ',00' is appended and a leading
			// minus dropped, so '-70' becomes '70,00'. The sign survives only where a routine also
			// writes Segno.
			if (valprop == null || valprop.equals("")) {
				valprop = "0,00";
			} else {
				valprop = valprop + ",00";
				if ( valprop.startsWith("-"))
					valprop = valprop.substring(valprop.indexOf("-") + 1);					
			}
		}
		
		// The other amount columns only lose a leading minus and get no decimals. '-1500' becomes
		// '1500', and null becomes empty text.
		if (nomeprop.trim().equalsIgnoreCase("Ammontare in valuta")) {
			if (valprop == null || valprop.equals("")) {
				valprop = "";
			} else {
				if ( valprop.startsWith("-"))
					valprop = valprop.substring(valprop.indexOf("-") + 1);
			}			
		}
		
		// Net mass follows the same rule as the foreign amount.
		if (nomeprop.trim().equalsIgnoreCase("Massa netta")) {
			if (valprop == null || valprop.equals("")) {
				valprop = "";
			} else {
				if ( valprop.startsWith("-"))
					valprop = valprop.substring(valprop.indexOf("-") + 1);
			}			
		}
		
		// Supplementary units follow the same rule.
		if (nomeprop.trim().equalsIgnoreCase("Unita' supplementare")) {
			if (valprop == null || valprop.equals("")) {
				valprop = "";
			} else {
				if ( valprop.startsWith("-"))
					valprop = valprop.substring(valprop.indexOf("-") + 1);
			}			
		}
		
		// Statistical value follows the same rule.
		if (nomeprop.trim().equalsIgnoreCase("Valore statistico")) {
			if (valprop == null || valprop.equals("")) {
				valprop = "";
			} else {
				if ( valprop.startsWith("-"))
					valprop = valprop.substring(valprop.indexOf("-") + 1);
			}			
		}
		// The column name is joined into the SQL text from getNomeProprieta, while the value and
		// both ids are bound as parameters.
		try {
			// aggiornamento della proprieta' aggregato
			String sql = "update dettaglioaggregato set " + getNomeProprieta(nomeprop) + 
					"=? where presentazione=? AND id=?";
			
			// esecuzione statement
			System.out.println("sqlUpdateDettaglioProprieta= "+sql);
			
			    	try {
				       	 PreparedStatement prepStatement;				
						prepStatement=connJdbc.prepareStatement(sql);						
						// String.valueOf turns a null value, such as a null PartnerVat, into the
						// text 'null', and that text is what gets stored.
						prepStatement.setString(1,String.valueOf(valprop));
						// Both ids are parsed as int. A non-numeric idp or iddet throws
						// NumberFormatException, which skips the update and is reported by the
						// outer catch under the getNomeProprieta label.
						prepStatement.setInt(2,Integer.parseInt(idp)); 
						prepStatement.setInt(3,Integer.parseInt(iddet));
						prepStatement.executeUpdate();
						prepStatement.close();
		    	}catch (SQLException e) {
				// Update failures are printed and swallowed, so the caller carries on with the
				// next property.
				System.out.println("Errore inserisciProprieta="+e.toString());
		    	}
			
		} catch (Throwable e) {
			System.out.println("ERRORE - getNomeProprieta: " + e.getMessage());
		}
		
		// -99 is returned whatever happened, so callers cannot tell success from failure.
		return ritorno;
	}
	
	/**
	 * Builds the Note text. Each element is followed by one space before the closing '>>': [1, 2]
	 * gives '<<Lista dettagli aggregati : 1 2 >>', and an empty list gives '<<Lista dettagli
	 * aggregati : >>'.
	 */
	private String getListaAggregati(Vector aLista){
		String ris = "<<Lista dettagli aggregati : ";
		for (int i = 0; i<aLista.size(); i++){
			// Elements are concatenated through their string form, so a null line number appears
			// as 'null'.
			ris = ris + aLista.elementAt(i)+" ";
		}
		ris = ris + ">>";
		return ris;
	}
	
	/**
	 * Maps a property label to its dettaglioAggregato column, ignoring case. An unknown label is
	 * returned unchanged and used directly as the column name. A null label throws
	 * NullPointerException, which is printed and rethrown.
	 */
	private String getNomeProprieta(String aNomeOld) throws Throwable {
		String ris = null;
		try {
			// Each label appears once in the chain, so the order of the tests does not change the
			// result.
			if (aNomeOld.equalsIgnoreCase("Anno presentazione"))
				ris = "Annopres";
			else if (aNomeOld.equalsIgnoreCase("Tipo periodicita"))
				ris = "Periodicita";
			else if (aNomeOld.equalsIgnoreCase("Valore periodicita"))
				ris = "ValorePeriodicita";
			else if (aNomeOld.equalsIgnoreCase("Iva partner"))
				ris = "Ivapartner";
			else if (aNomeOld.equalsIgnoreCase("Segno"))
				ris = "Segno";
			else if (aNomeOld.equalsIgnoreCase("Ammontare dell'operazione in Euro"))
				ris = "AmmEuro";
			else if (aNomeOld.equalsIgnoreCase("Ammontare in valuta"))
				ris = "AmmValuta";
			else if (aNomeOld.equalsIgnoreCase("Natura transazione"))
				ris = "NaturaTrans";
			else if (aNomeOld.equalsIgnoreCase("Natura transazione B"))
				ris = "NaturaTransB";
			else if (aNomeOld.equalsIgnoreCase("Codice Magazzino"))
				ris = "codiceMag";
			else if (aNomeOld.equalsIgnoreCase("Nomenclatura combinata"))
				ris = "Nomenclatura";
			else if (aNomeOld.equalsIgnoreCase("Massa netta"))
				ris = "Massa";
			else if (aNomeOld.equalsIgnoreCase("Unita' supplementare"))
				ris = "UnitaSuppl";
			else if (aNomeOld.equalsIgnoreCase("Valore statistico"))
				ris = "Valstat";
			else if (aNomeOld.equalsIgnoreCase("Condizioni consegna"))
				ris = "Condconsegna";
			else if (aNomeOld.equalsIgnoreCase("Modo trasporto"))
				ris = "ModoTrasporto";
			else if (aNomeOld.equalsIgnoreCase("Paese origine"))
				ris = "PaeseOrig";
			else if (aNomeOld.equalsIgnoreCase("Paese destinazione"))
				ris = "PaeseDest";
			else if (aNomeOld.equalsIgnoreCase("Paese provenienza"))
				ris = "PaeseProv";
			else if (aNomeOld.equalsIgnoreCase("Provincia provenienza"))
				ris = "ProvinciaProv";
			else if (aNomeOld.equalsIgnoreCase("Provincia destinazione"))
				ris = "ProvinciaDest";
			else if (aNomeOld.equalsIgnoreCase("Note"))
				ris = "Note";
			else
				ris = aNomeOld;
		}catch(Throwable t) {
			System.out.println("Errore: "+t.getMessage());
			throw t;
		}
		return ris;
	}
			
}
