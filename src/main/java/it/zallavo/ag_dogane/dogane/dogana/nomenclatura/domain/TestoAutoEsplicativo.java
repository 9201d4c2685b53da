/*
 * Defines the self-explanatory kind of nomenclature text. It adds no state or behaviour of its own
 * and passes all six constructor values unchanged to TestoNomenclatura.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain;

import java.io.Serializable;

// testo autoesplicativo di una nomenclatura
public class TestoAutoEsplicativo extends TestoNomenclatura implements Serializable{

        private static final long serialVersionUID = 1L;

	public TestoAutoEsplicativo(String codice,
	                            String descrizione,
	                            String tipoUnitaSupplementare,
	                            String annoDa,
	                            String annoA,
	                            String capitolo){
	    super(codice, descrizione, tipoUnitaSupplementare, annoDa, annoA, capitolo);
	}
}
