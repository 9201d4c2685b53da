/*
 * Serializable record for one detail line, identified by presentazione and dettaglio. It carries a
 * section flag, periodicity, an error flag and the movement fields, all kept as strings. Several
 * accessor names differ from the field they touch: the NaturaTrans pair uses natura, CodMag uses
 * magazzino, ValoreStatistico uses valstat, and AmmEuro and AmmValuta use ammeuro and ammvaluta.
 * When tracing a value, search by accessor name rather than field name. Numeric-looking values
 * such as amounts, massa and unita stay as text and are never parsed.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

public class RecTabProprietaDett implements Serializable {
	
    /**
     * Package-private, like every field below, so classes in the same package may set them without
     * the setters. The ints default to 0.
     */
    int presentazione;
    int dettaglio;
    /**
     * Both booleans default to false until set.
     */
    boolean sezione1;
    String periodicita;
    int valorePeriodicita;
    boolean errato;
    String annopres;
    String ivapartner;	
    String segno;
    String ammeuro;
    String ammvaluta;
    String natura;
    /**
     * Kept separate from natura, with its own accessor pair; setting one leaves the other
     * unchanged.
     */
    String naturaTransB;
    String magazzino;
    String nomenclatura;
    String massa;
    String unita;
    String valstat;
    String condizioni;
    String modotrasp; 
    String paeseori;
    String paesedest;
    String paeseprov;
    String provprov;
    String provdest;  
    String note;
    
    public void setSezione1(boolean sezione1) {
        this.sezione1 = sezione1;
    }

    public boolean getSezione1() {
        return sezione1;
    }

    public void setPeriodicita(String periodicita) {
    	this.periodicita = periodicita;
    }
    
    public String getPeriodicita() {
        return this.periodicita;
    }

    public void setValorePeriodicita(int valorePeriodicita) {
    	this.valorePeriodicita = valorePeriodicita;
    }
    
    public int getValorePeriodicita() {
        return this.valorePeriodicita;
    }

    public void setErrato(boolean errato) {
    	this.errato = errato;
    }
    
    public boolean getErrato() {
        return this.errato;
    }
    
    public void setPresentazione(int presentazione) {
        this.presentazione = presentazione;
    }

    public int getPresentazione() {
        return this.presentazione;
    }

    public void setDettaglio(int dettaglio) {
        this.dettaglio = dettaglio;
    }

    public int getDettaglio() {
        return this.dettaglio;
    }

    public void setAnnopres(String annopres) {
        this.annopres = annopres;
    }

    public String getAnnopres() {
        return this.annopres;
    }
    
    public void setIvapartner(String ivapartner) {
        this.ivapartner = ivapartner;
    }

    public String getIvapartner() {
        return this.ivapartner;
    }
    
    public void setSegno(String s) {
        this.segno = s;
    }
    
    public String getSegno() {
        return this.segno;
    }
    
    public void setAmmEuro(String ammeuro) {
        this.ammeuro = ammeuro;
    }
    
    public String getAmmEuro() {
        return this.ammeuro;
    }

    public void setAmmValuta(String ammvaluta) {
        this.ammvaluta = ammvaluta;
    }
    
    public String getAmmValuta() {
        return this.ammvaluta;
    }
    
    /**
     * Writes the natura field; there is no field named naturaTrans.
     */
    public void setNaturaTrans(String n) {
        this.natura = n;
    }
    
    public String getNaturaTrans() {
        return this.natura;
    }

    public void setNaturaTransB(String n) {
        this.naturaTransB = n;
    }

    public String getNaturaTransB() {
        return this.naturaTransB;
    }
    
    /**
     * Stored in magazzino.
     */
    public void setCodMag(String cm) {
        this.magazzino = cm;
    }
    
    public String getCodMag() {
        return this.magazzino;
    }
    
    public void setNomenclatura(String nc8) {
        this.nomenclatura = nc8;
    }
    
    public String getNomenclatura() {
        return this.nomenclatura;
    }
    
    public void setMassa(String kp) {
        this.massa = kp;
    }
    
    public String getMassa() {
        return this.massa;
    }
    
    
    public void setUnita(String up) {
        this.unita = up;
    }
    
    public String getUnita() {
        return this.unita;
    }
    
    /**
     * Stored in valstat.
     */
    public void setValoreStatistico(String vs) {
        this.valstat = vs;
    }
    
    public String getValoreStatistico() {
        return this.valstat;
    }
    
    public void setCondizioni(String c) {
        this.condizioni = c;
    }
    
    public String getCondizioni() {
        return this.condizioni;
    }

    public void setModoTrasp(String mc) {
        this.modotrasp = mc;
    }
    
    public String getModoTrasp() {
        return this.modotrasp;
    }

    public void setPaeseOri(String po) {
        this.paeseori = po;
    }
    
    public String getPaeseOri() {
        return this.paeseori;
    }
    

    public void setPaeseDest(String pc) {
        this.paesedest = pc;
    }
    
    public String getPaeseDest() {
        return this.paesedest;
    }
    
    
    public void setPaeseProv(String ps) {
        this.paeseprov = ps;
    }
    
    public String getPaeseProv() {
        return this.paeseprov;
    }

    /**
     * Uses provprov; the destination value goes through setProvDest into provdest.
     */
    public void setProvProv(String prov) {
        this.provprov = prov;
    }
    
    public String getProvProv() {
        return this.provprov;
    }

    public void setProvDest(String prov) {
        this.provdest = prov;
    }
    
    public String getProvDest() {
        return this.provdest;
    }
    
    
    /**
     * Like every setter here, it stores the given reference, null included.
     */
    public void setNote(String note) {
        this.note = note;
    }
    
    public String getNote() {
        return this.note;
    }
}
