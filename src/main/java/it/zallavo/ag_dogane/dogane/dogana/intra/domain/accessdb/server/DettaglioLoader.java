/*
 * Reads the rows of one presentation from either the detail table or the aggregated detail table.
 * It flattens every non-null column of each row into a map entry: the key joins the row id and a
 * running position, and the value joins a fixed label to the column text with a '%'. loadAll
 * returns the entries for all rows of the presentation; loadPropDett restricts the query to one
 * row id. Both build the statement with the inherited setPreparedStatement, bind through the
 * inherited prepStmt and run it with execute. On SQLException both hand the exception to endSelect
 * and return the entries collected before the failure.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * The class declares no fields. Each method relies on the inherited prepStmt having been set by
 * setPreparedStatement just before it binds parameters, so calls on one instance should not
 * interleave.
 */
public class DettaglioLoader extends DB {

	// restituisce una mappa con i campi valorizzati dei dettagli della presentazione:
	//"<id>_1" -> "<etichetta>%<valore>"
	//"<id>_2" -> "etc.."
	public HashMap loadAll(boolean aggregato, int presentazione) {
		// The table name is spliced into the SQL text rather than bound, and it can only be one of
		// these two literals; the presentation number is bound as a parameter.
		String nomeTabella = "dettaglio";
		if (aggregato) {
			nomeTabella = "dettaglioaggregato";
		}

		// 200 is only the initial capacity; the map grows as needed, since each row can add up to
		// 21 entries, one per checked column.
		HashMap dettagli = new HashMap(200);
		ResultSet rs = null;

		try
		{
			System.out.println("In loadAll - prima del preparedStatement");
			// Ordering by id makes rows arrive in ascending id order, but the HashMap does not
			// keep insertion order, so callers cannot rely on iteration order.
			setPreparedStatement("select * from " + nomeTabella +" where presentazione =? order by id", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setInt(1, presentazione);
			System.out.println("In loadAll - dopo il preparedStatement");

			rs = execute();
			System.out.println("In loadAll - dopo execute");

			// A null result set is handled like an empty one, and an empty map is returned.
			if (rs != null)
			{
				// contatore numbers only the non-null columns of the current row, so positions
				// have no gaps. For example, a row with id 7 whose annopres is 2008, ivapartner is
				// null and segno is + yields 7_1 -> Anno presentazione%2008 and 7_2 -> Segno%+.
				int contatore = 1;
				System.out.println("In loadAll - prima del while");
				while(rs.next())
				{
					System.out.println("Nel ciclo - id " + rs.getInt("id"));
					int idDettaglio = rs.getInt("id");
					// The checks run in a fixed column order, and that order decides which
					// position each label gets; moving a block renumbers every later entry of the
					// row. SQL NULL columns are skipped, but an empty string is still stored, with
					// nothing after the '%'.
					if (rs.getString("annopres")!= null) {
						// None of the labels contain '%', so the first '%' in a stored value
						// always separates the label from the column text, even when the text
						// itself contains '%'.
						String valore = "Anno presentazione%" + rs.getString("annopres");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
						if (rs.getString("ivapartner") != null) {
						String valore = "Iva partner%" + rs.getString("ivapartner");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
						if (rs.getString("segno")!= null) {
						String valore = "Segno%" + rs.getString("segno");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
						if (rs.getString("ammeuro")!= null) {
						String valore = "Ammontare dell'operazione in Euro%" + rs.getString("ammeuro");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
						if (rs.getString("ammvaluta")!= null) {
						String valore = "Ammontare in valuta%" + rs.getString("ammvaluta");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
						if (rs.getString("naturatrans")!= null) {
						String valore = "Natura transazione%" + rs.getString("naturatrans");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
						if (rs.getString("naturatransb")!= null) {
						String valore = "Natura transazione B%" + rs.getString("naturatransb");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("codicemag")!= null) {
						String valore = "Codice Magazzino%" + rs.getString("codicemag");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("nomenclatura")!= null) {
						String valore = "Nomenclatura combinata%" + rs.getString("nomenclatura");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("massa")!= null) {
						String valore = "Massa netta%" + rs.getString("massa");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("unitasuppl")!= null) {
						String valore = "Unita\' supplementare%" + rs.getString("unitasuppl");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("valstat")!= null) {
						String valore = "Valore statistico%" + rs.getString("valstat");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("condconsegna")!= null) {
						String valore = "Condizioni consegna%" + rs.getString("condconsegna");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("modotrasporto")!= null) {
						String valore = "Modo trasporto%" + rs.getString("modotrasporto");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("paeseorig")!= null) {
						String valore = "Paese origine%" + rs.getString("paeseorig");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("paesedest")!= null) {
						String valore = "Paese destinazione%" + rs.getString("paesedest");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("paeseprov")!= null) {
						String valore = "Paese provenienza%" + rs.getString("paeseprov");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("provinciaprov")!= null) {
						String valore = "Provincia provenienza%" + rs.getString("provinciaprov");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("provinciadest")!= null) {
						String valore = "Provincia destinazione%" + rs.getString("provinciadest");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("note")!= null) {
						String valore = "Note%" + rs.getString("note");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("ivasostituto")!= null) {
						String valore = "Partita IVA Nuovo Destinatario%" + rs.getString("ivasostituto");
						dettagli.put(Integer.toString(idDettaglio)+"_"+contatore,valore);
						contatore++;
					}
					// Resetting here restarts numbering at 1 for the next row. If two rows share
					// an id, the later row overwrites the earlier one's entries at equal
					// positions, and any higher positions of the earlier row remain.
					contatore = 1;
				}
			}
			System.out.println("In loadAll - dopo il while");
			rs = null;
		}
		catch(SQLException e) {endSelect(e);}
		return dettagli;
	}

	/**
	 * Applies the same flattening as loadAll, limited to the row whose id equals idDettaglio
	 * within the given presentation. Every key starts with that id, at most 21 entries are added
	 * per matching row, and the map is empty when nothing matches.
	 */
	public HashMap loadPropDett(boolean aggregato, int presentazione, int idDettaglio) {
		String nomeTabella = "dettaglio";
		if (aggregato) {
			nomeTabella = "dettaglioaggregato";
		}

		HashMap dettagli = new HashMap();
		ResultSet rs = null;

		try
		{
			System.out.println("In loadPropDett - prima del preparedStatement");
			// There is no order by here because the id is fixed by the filter; order would matter
			// only if several rows matched.
			setPreparedStatement("select * from " + nomeTabella +" where presentazione =? and id = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setInt(1, presentazione);
			prepStmt.setInt(2,idDettaglio);
			rs = execute();

			if (rs != null)
			{
				int contatore = 1;
				System.out.println("In loadPropDett - prima del while");
				while(rs.next())
				{
					System.out.println("Nel ciclo - id " + rs.getInt("id"));
					// The id is read from the row, not taken from the parameter, though the where
					// clause makes the two equal.
					int dettaglio = rs.getInt("id");
					if (rs.getString("annopres")!= null) {
						String valore = "Anno presentazione%" + rs.getString("annopres");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
						if (rs.getString("ivapartner") != null) {
						String valore = "Iva partner%" + rs.getString("ivapartner");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
						if (rs.getString("segno")!= null) {
						String valore = "Segno%" + rs.getString("segno");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
						if (rs.getString("ammeuro")!= null) {
						String valore = "Ammontare dell'operazione in Euro%" + rs.getString("ammeuro");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
						if (rs.getString("ammvaluta")!= null) {
						String valore = "Ammontare in valuta%" + rs.getString("ammvaluta");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
						if (rs.getString("naturatrans")!= null) {
						String valore = "Natura transazione%" + rs.getString("naturatrans");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
						if (rs.getString("naturatransb")!= null) {
						String valore = "Natura transazione B%" + rs.getString("naturatransb");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("codicemag")!= null) {
						String valore = "Codice Magazzino%" + rs.getString("codicemag");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("nomenclatura")!= null) {
						String valore = "Nomenclatura combinata%" + rs.getString("nomenclatura");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("massa")!= null) {
						String valore = "Massa netta%" + rs.getString("massa");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("unitasuppl")!= null) {
						String valore = "Unita\' supplementare%" + rs.getString("unitasuppl");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("valstat")!= null) {
						String valore = "Valore statistico%" + rs.getString("valstat");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("condconsegna")!= null) {
						String valore = "Condizioni consegna%" + rs.getString("condconsegna");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("modotrasporto")!= null) {
						String valore = "Modo trasporto%" + rs.getString("modotrasporto");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("paeseorig")!= null) {
						String valore = "Paese origine%" + rs.getString("paeseorig");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("paesedest")!= null) {
						String valore = "Paese destinazione%" + rs.getString("paesedest");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("paeseprov")!= null) {
						String valore = "Paese provenienza%" + rs.getString("paeseprov");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("provinciaprov")!= null) {
						String valore = "Provincia provenienza%" + rs.getString("provinciaprov");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("provinciadest")!= null) {
						String valore = "Provincia destinazione%" + rs.getString("provinciadest");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("note")!= null) {
						String valore = "Note%" + rs.getString("note");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					if (rs.getString("ivasostituto")!= null) {
						String valore = "Partita IVA Nuovo Destinatario%" + rs.getString("ivasostituto");
						dettagli.put(Integer.toString(dettaglio)+"_"+contatore,valore);
						contatore++;
					}
					// Resets the position for the next matching row, as in loadAll; rows with the
					// same id write to the same keys, so the later values win.
					contatore = 1;
				}
			}
			System.out.println("In loadPropDett - dopo il while");
			rs = null;
		}
		catch(SQLException e) {endSelect(e);}
		return dettagli;
	}

}
