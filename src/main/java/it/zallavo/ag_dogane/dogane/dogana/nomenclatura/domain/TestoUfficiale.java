/*
 * Nomenclature entry extended with a note, a new-entry flag and a chapter field of its own. Note
 * and flag pass through notNull, but offKey is stored in capitolo unchanged, so it stays null when
 * null is passed.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain;

import java.io.Serializable;

// comprende i dati relativi ad una nomenclatura, con note e capitolo
public class TestoUfficiale extends TestoNomenclatura implements Serializable{

        private static final long serialVersionUID = 3723671190839478146L;

        private String isNew;

        private String capitolo;

        private String note;

	/**
	 * All parameters are Strings and this constructor takes annoDa and annoA before offKey, the
	 * reverse of the one below, so callers must match the order.
	 */
	public TestoUfficiale(String codice,
	                      String descrizione,
	                      String tipoUnitaSupplementare,
	                      String note,
	                      String isNew,
	                      String stringaOld,
	                      String annoDa,
	                      String annoA,
	                      String offKey){
	    super(codice, descrizione, tipoUnitaSupplementare, annoDa, annoA,offKey);

	    this.note = notNull(note);
	    this.isNew = notNull(isNew);
	    this.capitolo = offKey;
	}

	public TestoUfficiale(String codice,
	                      String descrizione,
	                      String tipoUnitaSupplementare,
	                      String note,
	                      String isNew,
	                      String offKey,
	                      String annoDa,
	                      String annoA){
	    super(codice, descrizione, tipoUnitaSupplementare, annoDa, annoA);

	    this.note = notNull(note);
	    this.isNew = notNull(isNew);
	    this.capitolo = offKey;
	}

	public String isNew() { return isNew; }

	public String getNote() { return note; }

	public boolean isCapitolo() {
	    boolean esito = false;
	    if (capitolo != null) {
		esito = true;
	    }
	    return esito;
	}
        /**
         * Overrides the superclass getter, so callers receive capitolo here rather than the
         * superclass offkey.
         */
        public String getCapitolo() { return capitolo; }

}
