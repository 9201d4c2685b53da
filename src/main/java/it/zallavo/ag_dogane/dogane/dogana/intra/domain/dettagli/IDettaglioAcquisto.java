package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * 
 * Estende IDettaglio e serve per distinguere all'interno dei dettagli il
 * dettaglio di tipo Acquisto dal dettaglio di tipo Cessione tramite
 * polimorfismo.
 */
public interface IDettaglioAcquisto extends IDettaglio {

    /**
     * @return l'ammontare in valuta.
     */
    @Override
    String getInValuta();

    /**
     * Setta l'ammontare in valuta.
     */
    @Override
    void setInValuta(String valore);
}
