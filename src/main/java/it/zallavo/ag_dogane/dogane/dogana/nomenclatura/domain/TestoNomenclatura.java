/*
 * Serializable holder for one nomenclature entry: code, description, supplementary-unit type,
 * validity years and chapter. The constructors turn null strings into empty ones via notNull and
 * parse the years with Integer.parseInt, so a null or non-numeric year throws
 * NumberFormatException.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain;

import java.io.Serializable;

// comprende i dati relativi ad una nomenclatura
public class TestoNomenclatura implements Serializable{

        private static final long serialVersionUID = -6156682246992032571L;
	private String codice;
	private String descrizione;
	private String tipoUnitaSupplementare;
	private int annoDa;
	private int annoA;
	/**
	 * Chapter returned by getCapitolo: the six-argument constructor stores it through notNull, the
	 * five-argument one leaves it null, which VectorDiRicerca checks before adding to its chapter
	 * map.
	 */
	private String offkey;

	public String getCapitolo(){
	    return offkey;
	}


	public TestoNomenclatura(String codice,
                                 String descrizione,
                                 String tipoUnitaSupplementare,
                                 String annoDa,
                                 String annoA,
                                 String capitolo){
	    this.codice = notNull(codice);
	    this.descrizione = notNull(descrizione);
	    this.tipoUnitaSupplementare = notNull(tipoUnitaSupplementare);
	    this.annoDa = Integer.parseInt(annoDa);
	    this.annoA = Integer.parseInt(annoA);
	    this.offkey = notNull(capitolo);
	}

	public TestoNomenclatura(String codice,
	                         String descrizione,
	                         String tipoUnitaSupplementare,
	                         String annoDa,
	                         String annoA){
	    this.codice = notNull(codice);
	    this.descrizione = notNull(descrizione);
	    this.tipoUnitaSupplementare = notNull(tipoUnitaSupplementare);
	    this.annoDa = Integer.parseInt(annoDa);
	    this.annoA = Integer.parseInt(annoA);
	}

	public String getDescrizione(){ return descrizione;}

	public String getCodice(){ return codice; }

	public String getTipoUnitaSupplementare(){ return tipoUnitaSupplementare; }


	/**
	 * Protected so TestoUfficiale can normalise its own note and flag the same way.
	 */
	protected String notNull(String testo){
	    String temp = "";
	    if (testo!=null){
		temp = testo;
	    }
	    return temp;
	}

	public int getAnnoA() {
	    return annoA;
	}

	public void setAnnoA(int annoA) {
	    this.annoA = annoA;
	}

	public int getAnnoDa() {
	    return annoDa;
	}

	public void setAnnoDa(int annoDa) {
	    this.annoDa = annoDa;
	}

}
