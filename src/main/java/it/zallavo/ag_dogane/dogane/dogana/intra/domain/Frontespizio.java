/*
 * Header record of a declaration: the obbligato and an optional delegate VAT number, the year,
 * periodicity and operation type, detail counts and amounts per section, and a state among
 * CORRETTO, ERRATO, APPROVATO and INVIATO. State changes go through setStato or the
 * setErratoSezione methods, which write the field and then call update. update passes this object
 * to the domain facade's updateFrontespizio. Setters for totals, amounts, flags and references
 * only change fields and make no facade call. The first constructor makes a new empty header, and
 * the two long ones rebuild one from stored values and a database id.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Annuale;

import java.io.Serializable;
import java.math.BigDecimal;

public class Frontespizio
implements Serializable{
	/**
	 * State codes held in stato; isModificabile is true only for CORRETTO and ERRATO.
	 */
	public static final int CORRETTO=0;
	public static final int ERRATO=1;
	public static final int APPROVATO=2;
	public static final int INVIATO=3;
	
	private int annoPresentazione;
	private Periodicita periodicita;
	private TipoOperazione tipoOperazione;
	private AnagraficaObbligato obbligato;
	private String pivaDelegato;
	private long totaleDettagliS1;
	private BigDecimal ammontareS1;
	private long totaleDettagliS2;
	private BigDecimal ammontareS2;
	private int numRif;
	private int stato;
	/**
	 * Holds 1 or 0. It is set from the obbligato's checked flags for monthly headers, by setFNF,
	 * or passed to the longest constructor.
	 */
	private int fnf;
	/**
	 * Per-section error flags. They start false in every constructor, and only setErratoSezione1/2
	 * change them; stato is then derived from their OR.
	 */
	private boolean sezione1Errata;
	private boolean sezione2Errata;
	private int dbid;
	
	private long totaleDettagliS3;
	private long totaleDettagliS4;
	private BigDecimal ammontareS3;
	private BigDecimal ammontareS4;

	private String flagPIVA;
	private String flagPeriodicita;
	
	private long totaleDettagliS5;


	public Frontespizio(AnagraficaObbligato obbligato,int numRif,String pivaDelegato,int annoPresentazione,TipoOperazione tipoOperazione,Periodicita periodicita,String flagPIVA,String flagPeriodicita)
	{
		this.obbligato=obbligato;
		this.numRif=numRif;
		this.pivaDelegato=pivaDelegato;
		this.annoPresentazione=annoPresentazione;
		this.tipoOperazione=tipoOperazione;
		this.periodicita=periodicita;
		this.flagPeriodicita=flagPeriodicita;
		this.flagPIVA=flagPIVA;
		
		// A new header starts with zero counts, BigDecimal zero amounts and state CORRETTO. These
		// are set directly, so no update call is made.
		this.totaleDettagliS1=0;
		this.ammontareS1=new BigDecimal("0");
		this.totaleDettagliS2=0;
		this.ammontareS2=new BigDecimal("0");
		this.totaleDettagliS3=0;
		this.ammontareS3=new BigDecimal("0");
		this.totaleDettagliS4=0;
		this.ammontareS4=new BigDecimal("0");
		
		stato=CORRETTO;
		
		// The else pairs with the inner if. For a MENSILE periodicity, fnf comes from the acquisti
		// or cessioni check for the presentation year, chosen by the operation type; any other
		// periodicity leaves fnf at 0. The test is equals against the padded MENSILE label.
		if(periodicita.getTipo().equals(Periodicita.MENSILE))
			if(tipoOperazione.isAcquisto())
				fnf=(obbligato.isCheckedAcquisti(annoPresentazione))?1:0;
			else
				fnf=(obbligato.isCheckedCessioni(annoPresentazione))?1:0;
			
		totaleDettagliS5=0;
	}
	

	/**
	 * Rebuilds a stored header from every value given, including fnf and the database id; no
	 * update call is made.
	 */
	public Frontespizio(AnagraficaObbligato obbligato,String pivaDelegato,int numRif,int annoPresentazione,TipoOperazione tipoOperazione,Periodicita periodicita,long totaleDettagliS1,BigDecimal ammontareS1,long totaleDettagliS2,BigDecimal ammontareS2,long totaleDettagliS3,BigDecimal ammontareS3,long totaleDettagliS4,BigDecimal ammontareS4,long totaleDettagliS5,String flagPIVA,String flagPeriodicita,int stato,int fnf,int dbid)
	{
		this.obbligato=obbligato;
		this.pivaDelegato=pivaDelegato;
		this.numRif=numRif;
		this.annoPresentazione=annoPresentazione;
		this.tipoOperazione=tipoOperazione;
		this.periodicita=periodicita;
		this.flagPIVA=flagPIVA;
		this.flagPeriodicita=flagPeriodicita;
		
		this.totaleDettagliS1=totaleDettagliS1;
		this.ammontareS1=ammontareS1;
		this.totaleDettagliS2=totaleDettagliS2;
		this.ammontareS2=ammontareS2;

		this.totaleDettagliS3=totaleDettagliS3;
		this.ammontareS3=ammontareS3;
		this.totaleDettagliS4=totaleDettagliS4;
		this.ammontareS4=ammontareS4;
		
		this.stato=stato;
		this.fnf=fnf;
		this.dbid=dbid;
		
		this.totaleDettagliS5=totaleDettagliS5;
		
	}
	
	/**
	 * Same as the previous constructor but without fnf, which stays 0.
	 */
	public Frontespizio(AnagraficaObbligato obbligato,String pivaDelegato,int numRif,int annoPresentazione,TipoOperazione tipoOperazione,Periodicita periodicita,long totaleDettagliS1,BigDecimal ammontareS1,long totaleDettagliS2,BigDecimal ammontareS2,long totaleDettagliS3,BigDecimal ammontareS3,long totaleDettagliS4,BigDecimal ammontareS4,long totaleDettagliS5,String flagPIVA,String flagPeriodicita,int stato,int dbid)
	{
		this.obbligato=obbligato;
		this.pivaDelegato=pivaDelegato;
		this.numRif=numRif;
		this.annoPresentazione=annoPresentazione;
		this.tipoOperazione=tipoOperazione;
		this.periodicita=periodicita;
		this.flagPeriodicita=flagPeriodicita;
		this.flagPIVA=flagPIVA;
		
		this.totaleDettagliS1=totaleDettagliS1;
		this.ammontareS1=ammontareS1;
		this.totaleDettagliS2=totaleDettagliS2;
		this.ammontareS2=ammontareS2;
		
		this.totaleDettagliS3=totaleDettagliS3;
		this.ammontareS3=ammontareS3;
		this.totaleDettagliS4=totaleDettagliS4;
		this.ammontareS4=ammontareS4;

		this.stato=stato;
		this.dbid=dbid;
		
		this.totaleDettagliS5=totaleDettagliS5;
		
	}

	public boolean isModificabile(){ return (!isApprovato() && !isInviato());}

	public boolean isCorretto(){return stato==CORRETTO;}
	public boolean isErrato(){return stato==ERRATO;}
	public boolean isApprovato(){return stato==APPROVATO;}
	public boolean isInviato(){return stato==INVIATO;}
	
	public void setCorretto(){setStato(CORRETTO);}
	public void setErrato(){setStato(ERRATO);}
	public void setApprovato(){setStato(APPROVATO);}
	public void setInviato(){setStato(INVIATO);}
	
	/**
	 * Example: numRif 3, year 2010 and delegate " 01234 " give "3 / 2010 / 01234"; a null delegate
	 * prints "null".
	 */
	public String toString(){ return ""+numRif+" / "+annoPresentazione+" / "+(pivaDelegato==null?null:pivaDelegato.trim()); }

	public void setDBID(int dbid){
		this.dbid=dbid;
	}
	
	public int getDBID(){
		return dbid;
	}
	
	public int getStato(){
		return stato;
	}
	
	/**
	 * Private, so each state change goes through one of the four named setters and is passed to
	 * the facade at once.
	 */
	private void setStato(int stato){
		this.stato=stato;
		update();
	}
	
	public void setNumRif(int numRif){
		this.numRif=numRif;
	}
	
	public int getNumRif(){
		return numRif;
	}
	
	public String getPIva(){
		return obbligato.getPIva();
	}
	
	public AnagraficaObbligato getAnagraficaObbligato(){
		return obbligato;
	}
	
	public String getPIvaDelegato(){
		// Trimmed on read; the stored value keeps any spaces.
		return pivaDelegato==null?null:pivaDelegato.trim();
	}
	
	public void setPIvaDelegato(String pivaDelegato){
		this.pivaDelegato=pivaDelegato;
	}
	
	public boolean hasDelegato(){
		// A delegate counts only if the value is non-null and not blank after trimming.
		return pivaDelegato!=null && !pivaDelegato.trim().equals("");
	}

	
	public TipoOperazione getTipoOperazione(){
		return tipoOperazione;
	}
	
	public void setTipoOperazione(TipoOperazione tipoOperazione){
		this.tipoOperazione=tipoOperazione;
	}
	
	public long getTotDettagliS1(){
		return totaleDettagliS1;
	}
	
	public void setTotDettaglioS1(long totaleDettagliS1){
		this.totaleDettagliS1=totaleDettagliS1;
	}
	
	public BigDecimal getAmmontareS1(){
		return ammontareS1;
	}

	public void setAmmontareS1(BigDecimal ammontareS1){
		this.ammontareS1=ammontareS1;
	}
	

	public long getTotDettagliS2(){
		return totaleDettagliS2;
	}
	
	public void setTotDettaglioS2(long totaleDettagliS2){
		this.totaleDettagliS2=totaleDettagliS2;
	}
	
	public BigDecimal getAmmontareS2(){
		return ammontareS2;
	}

	public void setAmmontareS2(BigDecimal ammontareS2){
		this.ammontareS2=ammontareS2;
	}	


	
	public Periodicita getPeriodicita(){
		return periodicita;
	}
	
	/**
	 * For an annual periodicity, the year and the periodicity's valore are kept equal. A valore of
	 * 0 is replaced by an Annuale for the current annoPresentazione; otherwise annoPresentazione
	 * takes the valore, so valore 2011 sets the year to 2011. Other periodicities are stored as
	 * given.
	 */
	void setPeriodicita(Periodicita periodicita){
		this.periodicita=periodicita;
		if(this.periodicita.getTipo().equals(Periodicita.ANNUALE))
			if(this.periodicita.getValore()==0)
				this.periodicita=new Annuale(annoPresentazione);
			else
				annoPresentazione=this.periodicita.getValore();
	}
	
	public int getAnnoPresentazione(){
		return annoPresentazione;
	}
	
	/**
	 * An annual periodicity is replaced by Annuale(annoPresentazione) so both stay equal;
	 * periodicita must be non-null here.
	 */
	public void setAnnoPresentazione(int annoPresentazione){
		if(periodicita.getTipo().equals(Periodicita.ANNUALE))
			periodicita=new Annuale(annoPresentazione);
		this.annoPresentazione=annoPresentazione;
	}
	
	public boolean getPrimoModello() {
		// flagPIVA "9" or "7" counts here. "9" also satisfies getVarCess, so it sets both.
		return "9".equals(flagPIVA) || "7".equals(flagPIVA);
	}
	
	public boolean getVarCess() {
		// flagPIVA "9" or "8" counts here.
		return "9".equals(flagPIVA) || "8".equals(flagPIVA);
	}
	
	public void setErratoSezione1(boolean flag){
		sezione1Errata=flag;
		// Recomputes stato from both flags, so this overwrites APPROVATO or INVIATO. For example,
		// with section 1 flagged, clearing section 2 still leaves ERRATO.
		stato=(sezione1Errata || sezione2Errata)?ERRATO:CORRETTO;
		update();
	}

	public void setErratoSezione2(boolean flag){
		sezione2Errata=flag;
		stato=(sezione1Errata || sezione2Errata)?ERRATO:CORRETTO;
		update();
	}

	public void setFNF(boolean flag){
		fnf=(flag)?1:0;
	}
	
	public int getFNF(){
		return fnf;
	}
	
	/**
	 * update the frontespizio object through the domain facade
	 * @return true if the update succesfully end; false otherwise
	 */
	public boolean update(){
		// The facade receives a label, the facade method name, its parameter types and this
		// header; its result is cast to Boolean and unboxed.
		return ((Boolean)DomainFacadeProxy.executeMethod("Frontespizio.update()","updateFrontespizio",new Class[]{Frontespizio.class},new Object[]{this})).booleanValue();		
	}

	public BigDecimal getAmmontareS3() {
		return ammontareS3;
	}
	public BigDecimal getAmmontareS4() {
		return ammontareS4;
	}
	public long getTotDettagliS3() {
		return totaleDettagliS3;
	}
	public long getTotDettagliS4() {
		return totaleDettagliS4;
	}
	public void setAmmontareS3(BigDecimal ammontareS3) {
		this.ammontareS3 = ammontareS3;
	}
	public void setAmmontareS4(BigDecimal ammontareS4) {
		this.ammontareS4 = ammontareS4;
	}
	public void setTotDettaglioS3(long totaleDettagliS3) {
		this.totaleDettagliS3 = totaleDettagliS3;
	}
	public void setTotDettaglioS4(long totaleDettagliS4) {
		this.totaleDettagliS4 = totaleDettagliS4;
	}
	public String getFlagPIVA() {
		return flagPIVA;
	}

	public void setFlagPIVA(String flagPIVA) {
		this.flagPIVA = flagPIVA;
	}

	public String getFlagPeriodicita() {
		return flagPeriodicita;
	}

	public void setFlagPeriodicita(String flagPeriodicita) {
		this.flagPeriodicita = flagPeriodicita;
	}

	public long getTotDettagliS5() {
		return totaleDettagliS5;
	}

	public void setTotDettaglioS5(long totaleDettagliS5) {
		this.totaleDettagliS5 = totaleDettagliS5;
	}

	
}
