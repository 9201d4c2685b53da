/*
 * Holds one detail row of an intra-community declaration as a map from label strings to string
 * values, plus a type made of periodicity, operation type and section. Edits work like a
 * transaction: apriInModifica copies the properties, type and error flag into shadow fields, and
 * every get, set and flag read then uses the copies until chiudiModifica commits them or
 * annullaModifica drops them. Checks run through observer notifications in completo and
 * completoControlloScambi, and the error flag is then taken from whether statoErrore is empty. The
 * class also builds a grouping key from the fields and tests a detail against a filter template in
 * like.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.CommandControlloLogico;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.CommandControlloLogicoScambi;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.ObservableErr;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.StatoErrore;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.StatoErroreDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS1AcqA;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS1AcqM;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS1AcqT;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS1CesA;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS1CesM;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS1CesT;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS2AcqA;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS2AcqM;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS2AcqT;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS2CesA;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS2CesM;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS2CesT;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS3AcqM;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS3AcqT;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS3CesM;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS3CesT;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS4AcqM;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS4AcqT;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS4CesM;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS4CesT;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS5CesM;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS5CesT;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class Dettaglio extends ObservableErr implements IDettaglioS1AcqA, IDettaglioS1AcqT, IDettaglioS1AcqM,
		IDettaglioS1CesA, IDettaglioS1CesT, IDettaglioS1CesM, IDettaglioS2AcqA, IDettaglioS2AcqT, IDettaglioS2AcqM,
		IDettaglioS2CesA, IDettaglioS2CesT, IDettaglioS2CesM, IDettaglioS3AcqT, IDettaglioS3AcqM, IDettaglioS3CesT,
		IDettaglioS3CesM, IDettaglioS4AcqT, IDettaglioS4AcqM, IDettaglioS4CesT, IDettaglioS4CesM, IDettaglioS5CesT,
		IDettaglioS5CesM, Serializable {

	/**
	 * Committed type; while an edit is open, getTipo returns copiaTipo instead.
	 */
	private TipoDettaglio tipo;

	private TipoDettaglio copiaTipo;

	/**
	 * Collects the errors raised during checks; apriInModifica and annullaModifica empty it, and
	 * setErrato sets the flag to true only when it is not empty.
	 */
	private StatoErroreDettaglio statoErrore;

	/**
	 * Error flag saved by setOldStatoErrore, so hasCorrected can compare it with the current
	 * state.
	 */
	private boolean oldErrato;

	private boolean errato;

	private boolean copiaErrato;

	/**
	 * Committed label-to-value map; chiudiModifica replaces the whole map with copiaProprieta
	 * rather than copying entries into it.
	 */
	private HashMap proprieta;

	/**
	 * Non-null only between apriInModifica and chiudiModifica or annullaModifica; set,
	 * getCopiaProprieta and the copy branch of getVect need it.
	 */
	private HashMap copiaProprieta = null;

	private boolean apertoInModifica = false;

	/**
	 * Used when this object is a filter template in like: if true, only details whose error flag
	 * differs from bCorretto match.
	 */
	private boolean confrontaCorretto;

	private boolean bCorretto;

	private boolean tassoErrato = false;

	private int dbid;

	private int progr;

	private java.lang.String annopres;

	private String ivapartner;

	public boolean visualizzato = false;

	public Dettaglio(TipoDettaglio tipo) {
		proprieta = new HashMap();
		copiaProprieta = null;
		statoErrore = new StatoErroreDettaglio();
		setTipo(tipo);
	}

	/**
	 * Leaves tipo null; setTipo must be called before getStringaAggregazione, copia or like, which
	 * all call getTipo() and use the result without a null check.
	 */
	public Dettaglio() {
		proprieta = new HashMap();
		statoErrore = new StatoErroreDettaglio();
	}

	/**
	 * Builds display rows: periodicity, operation type and section, or the single marker when
	 * there is no type, then one "label: value" row per property from the working copy if an edit
	 * is open. HashMap gives no fixed order for these rows.
	 */
	public Vector getVect() {

		Vector vettore = new Vector();
		if (tipo != null) {
			vettore.add(tipo.getPeriodicita().toString());
			vettore.add(tipo.getTipoOperazione().toString());
			vettore.add(tipo.getSezione().toString());
		} else
			vettore.add("NullDettaglio");

		Set quali = null;
		if (apertoInModifica) {
			quali = copiaProprieta.entrySet();
		} else {
			quali = proprieta.entrySet();
		}

		Iterator values = quali.iterator();
		StringBuffer sb = null;
		while (values.hasNext()) {
			Map.Entry entry = (Map.Entry) values.next();
			vettore.add((String) entry.getKey() + ": " + (String) entry.getValue());
		}

		return vettore;
	}

	public String getProprieta(String chiave) {
		return (String) proprieta.get(chiave);
	}

	protected String getCopiaProprieta(String chiave) {
		return (String) copiaProprieta.get(chiave);
	}

	public void setTipo(TipoDettaglio tipo) {
		this.tipo = tipo;
	}

	/**
	 * Writes only while an edit is open and does nothing otherwise, so every setter below has no
	 * effect unless apriInModifica was called first.
	 */
	public void set(String chiave, String valore) {
		if (apertoInModifica) {
			copiaProprieta.put(chiave, valore);
		}
	}

	public String get(String chiave) {
		if (apertoInModifica) {
			return getCopiaProprieta(chiave);
		} else {
			return getProprieta(chiave);
		}
	}

	public void setOldStatoErrore() {
		oldErrato = isErrato();
	}

	/**
	 * True only if the detail was wrong at the last setOldStatoErrore and is not wrong now; for
	 * example, oldErrato true and errato false gives true.
	 */
	public boolean hasCorrected() {
		return (!isErrato() && oldErrato);
	}

	public boolean wasWrong() {
		return oldErrato;
	}

	public boolean isInModifica() {
		return apertoInModifica;
	}

	public boolean isErrato() {
		if (apertoInModifica) {
			return copiaErrato;
		} else {
			return errato;
		}
	}

	/**
	 * Aggiorna il flag di errore (o la sua copia, se il dettaglio e' in
	 * modifica) in base allo stato errore corrente.
	 */
	public void setErrato() {
		if (apertoInModifica) {
			// Goes to copiaErrato during an edit, so a failed check during editing does not touch
			// the committed flag until chiudiModifica.
			copiaErrato = !statoErrore.isEmpty();
		} else {
			errato = !statoErrore.isEmpty();
		}
	}

	/**
	 * Sets the flag directly, bypassing statoErrore, into the copy or the committed field
	 * depending on whether an edit is open.
	 */
	public void loadErrato(boolean errato) {
		if (apertoInModifica) {
			this.copiaErrato = errato;
		} else {
			this.errato = errato;
		}
	}

	/**
	 * Creates a new Periodicita through Periodicita.create, but shares the operation type and
	 * section objects with the committed type; returns null when there is no type.
	 */
	private TipoDettaglio duplicaTipoDettaglio() {
		TipoDettaglio td = null;
		if (tipo != null) {
			Periodicita dupPerio = null;
			Periodicita duplicando = tipo.getPeriodicita();
			dupPerio = Periodicita.create(duplicando.getTipo(), duplicando.getValore());
			td = new TipoDettaglio(dupPerio, tipo.getTipoOperazione(), tipo.getSezione());
		}
		return td;
	}

	/**
	 * Builds a new map with the same keys and a fresh String for each value, and keeps null values
	 * as null, so edits to the copy never change the committed map.
	 */
	private HashMap duplicaProprieta() {
		HashMap duplicado = new HashMap();
		String originale = null;
		String duplicata = null;

		Set quali = proprieta.entrySet();
		Iterator itr = quali.iterator();
		Map.Entry entry = null;
		while (itr.hasNext()) {
			entry = (Map.Entry) itr.next();
			originale = (String) entry.getValue();
			duplicata = null;
			if (originale != null) {
				duplicata = String.copyValueOf(originale.toCharArray());
			}
			duplicado.put(entry.getKey(), duplicata);

		}
		return duplicado;
	}

	/**
	 * Always rebuilds the copies from the committed state, so calling it again while already open
	 * drops the edits made so far. It empties statoErrore so checks made during the edit start
	 * from no errors.
	 */
	public void apriInModifica() {
		apertoInModifica = true;
		copiaProprieta = duplicaProprieta();
		copiaErrato = errato;
		copiaTipo = duplicaTipoDettaglio();
		statoErrore.removeAll();
	}

	/**
	 * Commits the copies only if an edit was open; statoErrore is kept, so errors found during the
	 * edit stay recorded after the commit.
	 */
	public void chiudiModifica() {
		if (apertoInModifica) {
			tipo = copiaTipo;
			proprieta = copiaProprieta;
			errato = copiaErrato;
		}
		copiaTipo = null;
		copiaProprieta = null;
		apertoInModifica = false;
	}

	/**
	 * Drops the copies and empties statoErrore; the committed flag, type and properties keep their
	 * earlier values.
	 */
	public void annullaModifica() {
		apertoInModifica = false;
		statoErrore.removeAll();
		copiaTipo = null;
		copiaProprieta = null;
	}

	/**
	 * Returns the signed change of the amount made by the open edit, and zero when no edit is
	 * open. For example, committed "100,50" with sign "+" gives 100.50, copy "80" with sign "-"
	 * gives -80, and the result is -180.50. A missing or empty amount counts as zero, and in the
	 * copy a lone "," also counts as zero.
	 */
	public java.math.BigDecimal getDeltaAmmontare() {
		if (apertoInModifica) {
			String stringa = null;
			java.math.BigDecimal originale = null;

			stringa = (String) proprieta.get("Ammontare dell'operazione in Euro");
			originale = new java.math.BigDecimal("0");

			if (stringa != null && !stringa.equals("")) {
				// Swaps the comma decimal separator for a dot because the BigDecimal string
				// constructor only accepts a dot; any other non-numeric text throws
				// NumberFormatException.
				originale = new java.math.BigDecimal(stringa.replace(',', '.'));
			}

			stringa = (String) proprieta.get("Segno");
			if (stringa != null && !stringa.equals("")) {
				if (stringa.equals("-")) {
					// Only the exact sign "-" negates; any other non-empty sign leaves the amount
					// positive.
					originale = originale.negate();
				}
			}

			stringa = (String) copiaProprieta.get("Ammontare dell'operazione in Euro");
			java.math.BigDecimal attuale = new java.math.BigDecimal("0");
			if (stringa != null && !stringa.equals("") && !stringa.equals(",")) {
				attuale = new java.math.BigDecimal(stringa.replace(',', '.'));
			}

			stringa = (String) copiaProprieta.get("Segno");
			if (stringa != null && !stringa.equals("")) {
				if (stringa.equals("-")) {
					attuale = attuale.negate();
				}
			}

			return attuale.subtract(originale);
		} else {
			return new java.math.BigDecimal("0");
		}
	}

	public int getProgr() {
		return progr;
	}

	public void setProgr(int progr) {
		this.progr = progr;
	}

	/**
	 * Joins the listed fields in upper case with no separators to form a grouping key, so details
	 * that differ only in letter case give the same key. Null fields add nothing to the key.
	 */
	public String getStringaAggregazione() {

		return leggi(getIva()) + leggi(getTransazione()) + leggi(getTransazioneB()) + leggi(getNomenclatura())
				+ leggi(getSegno()) + leggi(getCondizioniConsegna()) + leggi(getModoTrasporto())
				+ leggi(getPaeseProvenienza()) + leggi(getPaeseOrigine()) + leggi(getPaeseDestinazione())
				+ leggi(getProvinciaProvenienza()) + leggi(getProvinciaDestinazione())
				+ leggi(getTipo().getPeriodicita().getTipo())
				+ leggi(Integer.toString(getTipo().getPeriodicita().getValore())) + leggi(getAnnoPresentazione());

	}

	private String leggi(String p) {
		if (p == null) {
			return "";
		}
		return p.toUpperCase();
	}

	public TipoDettaglio getTipo() {
		if (apertoInModifica) {
			return copiaTipo;
		} else {
			return tipo;
		}
	}

	public StatoErrore getStatoErrore() {
		return statoErrore;
	}

	/**
	 * Replaces the error object without recomputing the flag; isErrato keeps its old value until
	 * setErrato runs.
	 */
	public void resetStatoErrore() {
		statoErrore = new StatoErroreDettaglio();
	}

	/**
	 * setErrato runs after the notification so the flag reflects whatever the notified command
	 * added to statoErrore.
	 */
	public void completo() {
		setChanged();
		notifyObservers(new CommandControlloLogico());
		setErrato();
	}

	/**
	 * Same order as completo, but the command carries the allCetelenci choice.
	 */
	public void completoControlloScambi(boolean allCetelenci) {
		setChanged();
		notifyObservers(new CommandControlloLogicoScambi(allCetelenci));
		setErrato();
	}

	public String getNote() {
		return get("Note");
	}

	/**
	 * Writes straight to the copy map; like most setters here it trims its argument, so a null
	 * argument throws NullPointerException.
	 */
	public void setNote(String note) {
		if (apertoInModifica) {
			copiaProprieta.put("Note", note.trim());
		}
	}

	public String getAnnoPresentazione() {
		return get("Anno presentazione");
	}

	/**
	 * Unlike most setters, this one does not trim, and it stores a null argument as is.
	 */
	public void setAnnoPresentazione(String annoPresentazione) {
		set("Anno presentazione", annoPresentazione);
	}

	public String getAmmontare() {
		return get("Ammontare dell'operazione in Euro");
	}

	public void setAmmontare(String ammontare) {
		set("Ammontare dell'operazione in Euro", ammontare.trim());
	}

	public String getPaeseProvenienza() {
		return get("Paese provenienza");
	}

	public void setPaeseProvenienza(String paeseProv) {
		set("Paese provenienza", paeseProv.trim());
	}

	public String getCondizioniConsegna() {
		return get("Condizioni consegna");

	}

	public void setCondizioniConsegna(String condCons) {
		set("Condizioni consegna", condCons.trim());
	}

	public String getPaeseOrigine() {
		return get("Paese origine");
	}

	public void setPaeseOrigine(String paeseOrigine) {
		set("Paese origine", paeseOrigine.trim());
	}

	public String getModoTrasporto() {
		return get("Modo trasporto");
	}

	public void setModoTrasporto(String modoTrasporto) {
		set("Modo trasporto", modoTrasporto.trim());
	}

	public String getUnitaSupplementare() {
		return get("Unita' supplementare");
	}

	public void setUnitaSupplementare(String unitaSup) {
		set("Unita' supplementare", unitaSup.trim());
	}

	public String getValoreStatistico() {
		return get("Valore statistico");
	}

	public void setValoreStatistico(String valoreStat) {
		set("Valore statistico", valoreStat.trim());
	}

	public String getInValuta() {
		return get("Ammontare in valuta");
	}

	public void setInValuta(String ammontare) {
		set("Ammontare in valuta", ammontare.trim());
	}

	public String getTransazione() {
		return get("Natura transazione");
	}

	public void setTransazione(String transazione) {
		set("Natura transazione", transazione.trim());
	}

	public String getTransazioneB() {
		return get("Natura transazione B");
	}

	public void setTransazioneB(String transazioneB) {
		set("Natura transazione B", transazioneB.trim());
	}

	public String getProvinciaDestinazione() {
		return get("Provincia destinazione");
	}

	public void setProvinciaDestinazione(String provincia) {
		set("Provincia destinazione", provincia.trim());
	}

	public String getIva() {
		return get("Iva partner");
	}

	public void setIva(String statoIva) {
		set("Iva partner", statoIva.trim());
	}

	public String getCodiceIva() {
		return get("Codice Iva");
	}

	public void setCodiceIva(String statoIva) {
		set("Codice Iva", statoIva.trim());
	}

	public void setStatoIva(String statoIva) {
		set("Stato", statoIva.trim());
	}

	/**
	 * Splits the partner VAT number into its first two characters; for example, "DE123456789"
	 * gives "DE" here and "123456789" from getNumericIva. A value shorter than two characters
	 * gives null.
	 */
	public String getStatoIva() {
		String stato = null;
		String iva = get("Iva partner");
		if (iva != null && iva.length() >= 2) {
			stato = iva.substring(0, 2);
		}
		return stato;
	}

	public String getNumericIva() {
		String numeric = null;
		String iva = get("Iva partner");
		if (iva != null && iva.length() >= 2) {
			numeric = iva.substring(2, iva.length());
		}
		return numeric;
	}

	/**
	 * Same split as getStatoIva and getNumericIva, applied to the new recipient's VAT number.
	 */
	public String getStatoIvaSostituto() {
		String stato = null;
		String iva = get("Partita IVA Nuovo Destinatario");
		if (iva != null && iva.length() >= 2) {
			stato = iva.substring(0, 2);
		}
		return stato;
	}

	public String getNumericIvaSostituto() {
		String numeric = null;
		String iva = get("Partita IVA Nuovo Destinatario");
		if (iva != null && iva.length() >= 2) {
			numeric = iva.substring(2, iva.length());
		}
		return numeric;
	}

	public String getNomenclatura() {
		return get("Nomenclatura combinata");
	}

	public void setNomenclatura(String nomenclatura) {
		set("Nomenclatura combinata", nomenclatura.trim());
	}

	public String getMassaNetta() {
		return get("Massa netta");
	}

	public void setMassaNetta(String massaNetta) {
		set("Massa netta", massaNetta.trim());
	}

	public String getProvinciaProvenienza() {
		return get("Provincia provenienza");
	}

	public void setProvinciaProvenienza(String provinciaProv) {
		set("Provincia provenienza", provinciaProv.trim());

	}

	public String getSegno() {
		return get("Segno");
	}

	public void setSegno(String segno) {
		set("Segno", segno.trim());

	}

	public String getPaeseDestinazione() {
		return get("Paese destinazione");
	}

	public void setPaeseDestinazione(String paeseDest) {
		set("Paese destinazione", paeseDest.trim());

	}

	/**
	 * Copies each label listed by this object's type from the source's current view, so the
	 * source's open copy is used if it has one. This object must be open for edit, otherwise set
	 * stores nothing. The source's presentation year is written again and also stored as the
	 * section 4 management year.
	 */
	public void copia(Dettaglio copia) {
		String[] chiavi = this.getTipo().getProprieta();
		int lenca = chiavi.length;
		for (int x = 0; x < lenca; x++) {
			this.set(chiavi[x], copia.get(new String(chiavi[x])));
		}
		this.setAnnoPresentazione(copia.getAnnoPresentazione());
		this.setAnnoGestioneSez4(copia.getAnnoPresentazione());
	}

	public void setDBID(int dbid) {
		this.dbid = dbid;
	}

	public int getDBID() {
		return dbid;
	}

	/**
	 * Loads entries keyed "<dbid>_1", "<dbid>_2" and so on until the first missing key; for
	 * example, dbid 7 reads "7_1", then "7_2". Each entry is split at its first '%', so a value
	 * may contain '%' but a label may not. An entry with no '%' throws
	 * StringIndexOutOfBoundsException. dbid must be set before the call, and the loaded values are
	 * committed at the end.
	 */
	public void leggiProprieta(HashMap hm) {
		this.apriInModifica();

		int x = 1;
		int index = 0;
		String chiave, valore;
		String pos = Integer.toString(dbid) + "_";
		String proprietaDB = (String) hm.get(pos + Integer.toString(x));

		// ogni voce ha la forma "chiave%valore"
		while (proprietaDB != null) {
			index = proprietaDB.indexOf("%");
			chiave = proprietaDB.substring(0, index);
			valore = proprietaDB.substring(index + 1);
			this.set(chiave, valore);
			proprietaDB = (String) hm.get(pos + Integer.toString(++x));
		}

		this.chiudiModifica();

	}

	/**
	 * Tests this detail against a filter template: a null template matches everything. A blank
	 * template field matches any value; otherwise this object's trimmed field must start with it,
	 * ignoring case, so the template "IT12" matches "it12345". The template's VAT number,
	 * nomenclature and goods code are trimmed without a null check, so they must not be null.
	 */
	public boolean like(Dettaglio wrong) {
		boolean ritorno = false;
		if (wrong == null) {
			return true;
		}

		if ((wrong.getIva().trim().length() == 0
				|| (wrong.getIva().trim().length() != 0 && getIva() != null && (getIva().trim().length() >= wrong
						.getIva().trim().length())
						&& (getIva().trim().substring(0, wrong.getIva().trim().length())
								.equalsIgnoreCase(wrong.getIva().trim()))))
				&& (wrong.getNomenclatura().trim().length() == 0 || wrong.getNomenclatura().trim().length() != 0
						&& getNomenclatura() != null
						&& getNomenclatura().trim().length() >= wrong.getNomenclatura().trim().length()
						&& getNomenclatura().trim().substring(0, wrong.getNomenclatura().trim().length())
								.equalsIgnoreCase(wrong.getNomenclatura().trim()))

				&& (this.getTipo().getSezione() instanceof Sezione2
						|| (this.getTipo().getSezione() instanceof Sezione1 && wrong.getCodiceMerce().trim()
								.length() == 0)
						|| (wrong.getCodiceMerce().trim().length() != 0 && getCodiceMerce() != null
								&& getCodiceMerce().trim().length() >= wrong.getCodiceMerce().trim().length() && getCodiceMerce()
								.trim().substring(0, wrong.getCodiceMerce().trim().length())
								.equalsIgnoreCase(wrong.getCodiceMerce().trim())))
				&& (wrong.getConfrontaCorretto() == false || (wrong.getConfrontaCorretto() == true && isErrato() != wrong
						.getCorretto()))) {
			// Section 2 also checks the presentation year as an untrimmed prefix, and the
			// periodicity text unless the template's periodicity value is 0.
			if (this.getTipo().getSezione() instanceof Sezione2) {
				ritorno = (wrong.getAnnoPresentazione().trim().length() == 0 || (wrong.getAnnoPresentazione().length() != 0
						&& getAnnoPresentazione() != null && getAnnoPresentazione()
						.substring(0, wrong.getAnnoPresentazione().length())
						.equalsIgnoreCase(wrong.getAnnoPresentazione())))
						&& (wrong.getTipo().getPeriodicita().getValore() == 0 || (getTipo() != null && wrong.getTipo()
								.getPeriodicita().toString()
								.equalsIgnoreCase(getTipo().getPeriodicita().toString())));
			} else {
				ritorno = true;
			}

		}
		return ritorno;
	}

	public void setConfrontaCorretto(boolean b) {
		confrontaCorretto = b;
	}

	public boolean getConfrontaCorretto() {
		return confrontaCorretto;
	}

	public void setCorretto(boolean b) {
		bCorretto = b;
	}

	public boolean getCorretto() {
		return bCorretto;
	}

	/**
	 * Stored under the warehouse code label and not trimmed, unlike most setters.
	 */
	public String getCodiceMerce() {
		return get("Codice Magazzino");
	}

	public void setCodiceMerce(String codice) {
		set("Codice Magazzino", codice);
	}

	public boolean isTassoErrato() {
		return tassoErrato;
	}

	public void setTassoErrato(boolean tassoErrato) {
		this.tassoErrato = tassoErrato;
	}

	public String getNumeroFattura() {
		return get("Numero Fattura");
	}

	public void setNumeroFattura(String numeroFattura) {
		set("Numero Fattura", numeroFattura.trim());
	}

	public String getDataFattura() {
		return get("Data Fattura");
	}

	public void setDataFattura(String dataFattura) {
		set("Data Fattura", dataFattura);
	}

	public String getCodiceServizio() {
		return get("Codice Servizio");
	}

	public void setCodiceServizio(String codiceServizio) {
		set("Codice Servizio", codiceServizio.trim());
	}

	public String getModalitaErogazione() {
		return get("Modalita Erogazione");
	}

	public void setModalitaErogazione(String modalitaErogazione) {
		set("Modalita Erogazione", modalitaErogazione.trim());
	}

	public String getModalitaIncasso() {
		return get("Modalita Incasso");
	}

	public void setModalitaIncasso(String modalitaIncasso) {
		set("Modalita Incasso", modalitaIncasso.trim());
	}

	public String getPaesePagamento() {
		return get("Paese di Pagamento");
	}

	public void setPaesePagamento(String paesePagamento) {
		set("Paese di Pagamento", paesePagamento.trim());
	}

	public String getSezDoganalePresentazione() {
		return get("Sezione Doganale");
	}

	public void setSezDoganalePresentazione(String sezioneDoganaPresentazione) {
		set("Sezione Doganale", sezioneDoganaPresentazione.trim());
	}

	public String getProgPresentazione() {
		return get("Progressivo Protocollo");
	}

	public void setProgPresentazione(String progPresentazione) {
		set("Progressivo Protocollo", progPresentazione.trim());
	}

	public String getNumeroDettaglioPresentazione() {
		return get("Progressivo Dettaglio Sez. 3");
	}

	public void setNumeroDettaglioPresentazione(String numeroDettalioPresentazione) {
		set("Progressivo Dettaglio Sez. 3", numeroDettalioPresentazione.trim());
	}

	public String getAnnoGestioneSez4() {
		return get("Anno Gestione Sez. 4");
	}

	/**
	 * A null year is skipped instead of throwing, so copia can pass a source without a
	 * presentation year.
	 */
	public void setAnnoGestioneSez4(String annoGestioneSez4) {
		if (annoGestioneSez4 != null) {
			set("Anno Gestione Sez. 4", annoGestioneSez4.trim());
		}
	}

	/**
	 * The call-off stock flag is stored under the operation type label.
	 */
	public void setFlagCallOffStock(String flagCallOffStock) {
		set("Tipo Operazione", flagCallOffStock.trim());
	}

	public String getFlagCallOffStock() {

		return get("Tipo Operazione");
	}

	public void setIvaSostituto(String ivaSostituto) {
		set("Partita IVA Nuovo Destinatario", ivaSostituto.trim());
	}

	public String getIvaSostituto() {
		return get("Partita IVA Nuovo Destinatario");
	}
}
