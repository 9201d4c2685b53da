/*
 * Holds one services detail row. The fields that every detail shares (presentazione, id, section
 * flag, periodicity, error flag) live in a wrapped RecTabDettaglio. The invoice, partner and
 * amount fields that only this kind of row has are kept here as strings. The shared-field setters
 * write straight into the wrapped record's fields, and the getters read them back through its
 * accessors, so any other holder of the same RecTabDettaglio sees the same values. Nothing is
 * parsed or checked, and null is stored and returned as given.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

public class RecTabDettaglioServProp implements Serializable {
    /**
     * Package-private reference that all shared-field accessors go through. The second constructor
     * stores whatever it receives, so a null here makes every one of those accessors throw
     * NullPointerException.
     */
    RecTabDettaglio recTabDettaglio;
    /**
     * These strings belong to this object alone, unlike the shared values in recTabDettaglio.
     * Amounts and the invoice date stay as text, so any number or date formatting is up to the
     * caller.
     */
    private String sezDogPres, annoPres, progPres, numDettPres, ivaPartner, ammEuro, ammValuta,
                    idFattura, dataFattura, codiceCPA, modErogazione, modIncasso, paesePagamento,
                    note;

    /**
     * Starts with a fresh, empty RecTabDettaglio so the delegating accessors work as soon as the
     * object is built.
     */
    public RecTabDettaglioServProp() {
        recTabDettaglio = new RecTabDettaglio();
    }
    /**
     * Keeps the caller's instance without copying it. A later change made through this object
     * shows up in that instance, and a change made there shows up here.
     */
    public RecTabDettaglioServProp(RecTabDettaglio recTabDettaglio) {
        this.recTabDettaglio = recTabDettaglio;
    }

    /**
     * Assigns the field directly instead of calling a setter, which works only because
     * RecTabDettaglio is in the same package and the field is not private.
     */
    public void setPresentazione(int presentazione) {
        this.recTabDettaglio.presentazione = presentazione;
    }

    public int getPresentazione() {
        return recTabDettaglio.getPresentazione();
    }

    public void setId(int id) {
        this.recTabDettaglio.id = id;
    }

    public int getId() {
        return recTabDettaglio.getId();
    }

    public void setSezione3(boolean sezione1) {
        this.recTabDettaglio.sezione1 = sezione1;
    }

    public boolean getSezione3() {
        return recTabDettaglio.getSezione1();
    }

    public void setSezione5(boolean sezione1) {
        this.recTabDettaglio.sezione1 = sezione1;
    }

    public boolean getSezione5() {
        return recTabDettaglio.getSezione1();
    }

    public void setPeriodicita(String periodicita) {
        this.recTabDettaglio.periodicita = periodicita;
    }

    public String getPeriodicita() {
        return recTabDettaglio.getPeriodicita();
    }


    public void setValorePeriodicita(int valorePeriodicita) {
        this.recTabDettaglio.valorePeriodicita = valorePeriodicita;
    }

    public int getValorePeriodicita() {
        return recTabDettaglio.getValorePeriodicita();
    }
    
    public void setErrato(boolean errato) {
        this.recTabDettaglio.errato = errato;
    }

    public boolean getErrato() {
        return recTabDettaglio.getErrato();
    }
    
    /**
     * Stored locally, not in recTabDettaglio, like every accessor from here to the end of the
     * class.
     */
    public void setAmmEuro(String ammEuro) {
        this.ammEuro = ammEuro;
    }

    public String getAmmEuro() {
        return ammEuro;
    }

    public void setAmmValuta(String ammValuta) {
        this.ammValuta = ammValuta;
    }

    public String getAmmValuta() {
        return ammValuta;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public String getAnnoPres() {
        return this.annoPres;
    }


    public String getCodiceCPA() {
        return this.codiceCPA;
    }


    public String getDataFattura() {
        return this.dataFattura;
    }


    public String getIdFattura() {
        return this.idFattura;
    }


    public String getIvaPartner() {
        return this.ivaPartner;
    }


    public String getModErogazione() {
        return this.modErogazione;
    }


    public String getModIncasso() {
        return this.modIncasso;
    }


    public String getNumDettPres() {
        return this.numDettPres;
    }


    public String getPaesePagamento() {
        return this.paesePagamento;
    }


    public String getProgPres() {
        return this.progPres;
    }


    public String getSezDogPres() {
        return this.sezDogPres;
    }


    public void setAnnoPres(String annoPres) {
        this.annoPres = annoPres;
    }


    public void setCodiceCPA(String codiceCPA) {
        this.codiceCPA = codiceCPA;
    }


    public void setDataFattura(String dataFattura) {
        this.dataFattura = dataFattura;
    }


    public void setIdFattura(String idFattura) {
        this.idFattura = idFattura;
    }


    public void setIvaPartner(String ivaPartner) {
        this.ivaPartner = ivaPartner;
    }


    public void setModErogazione(String modErogazione) {
        this.modErogazione = modErogazione;
    }


    public void setModIncasso(String modIncasso) {
        this.modIncasso = modIncasso;
    }


    public void setNumDettPres(String numDettPres) {
        this.numDettPres = numDettPres;
    }


    public void setPaesePagamento(String paesePagamento) {
        this.paesePagamento = paesePagamento;
    }


    public void setProgPres(String progPres) {
        this.progPres = progPres;
    }


    public void setSezDogPres(String sezDogPres) {
        this.sezDogPres = sezDogPres;
    }


}
