/*
 * Holds an obliged party's registry data: an optional delegate, plus the periodicities and
 * spontaneous self-invoice flags for purchases and sales. Two generations of fields coexist, the
 * combined acquisti/cessioni ones and the split beni/servizi ones. The methods taking annoPres
 * pick the split goods fields for years from 2018 on and the combined ones for earlier years.
 * getTipoPeriodicita builds on getPeriodicitaByTipoOperazione to reduce the many detailed
 * periodicity labels to the two plain types Mensile and Trimestrale.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

// dati della comunicazione dei soggetti Obbligati
public class AnagraficaObbligato extends Anagrafica implements Serializable {

	private static final long serialVersionUID = 1l;
	/**
	 * These combined periodicities are the ones returned for presentation years before 2018 by the
	 * annoPres-based lookups.
	 */
	private Periodicita periodicitaAcquisti, periodicitaCessioni;
	private AnagraficaDelegato delegato;
	private boolean checkArrivi = false; // autofatture Arrivi spontanee ex autofattura con art.22
	private boolean checkSpedizioni = false; // autofatture Spedizioni spontanee ex autofattura con art.21
	private Periodicita periodicitaAcquistiBeni, periodicitaServiziRicevuti, periodicitaCessioniBeni, periodicitaServiziResi; // le vecchie periodicita: Arrivi/Spedizioni diventano:
																															// quella di Arrivi = beni + servizi ricevuti; quella di Spedizioni = beni + servizi resi.
	private boolean checkAcquistiBeni = false; // autofatture Acquisti beni spontanee ex autofattura con art.22
	private boolean checkCessioniBeni = false; // autofatture Cessioni beni spontanee ex autofattura con art.21
	
	

	public AnagraficaObbligato() {
		super();
		this.delegato = null;
	}

	public AnagraficaDelegato getDelegato() {
		return delegato;
	}

	public void setDelegato(AnagraficaDelegato a) {
		this.delegato = a;
	}

	/**
	 * A delegate object alone is not enough: it counts only once its partita IVA is set.
	 */
	public boolean hasDelegato() {
		return this.delegato != null && this.delegato.getPIva() != null;
	}

	public boolean getCheckArrivi() {
		return checkArrivi;
	}

	/**
	 * In this integer overload only 1 maps to true, and any other value, 0 or 2 alike, maps to
	 * false; the other int setters follow the same rule.
	 */
	public void setCheckArrivi(int checkArrivi) {
		this.checkArrivi = checkArrivi == 1 ? true : false;
	}
	public void setCheckArrivi(boolean checkArrivi) {
		this.checkArrivi = checkArrivi;
	}

	public boolean getCheckSpedizioni() {
		return checkSpedizioni;
	}

	public void setCheckSpedizioni(int checkSpedizioni) {
		this.checkSpedizioni = checkSpedizioni == 1 ? true : false;
	}
	public void setCheckSpedizioni(boolean checkSpedizioni) {
		this.checkSpedizioni = checkSpedizioni;
	}

	public Periodicita getPeriodicitaAcquisti() {
		return periodicitaAcquisti;
	}

	public boolean isCheckAcquistiBeni() {
		return checkAcquistiBeni;
	}
	
	public void setCheckAcquistiBeni(boolean checkAcquistiBeni) {
		this.checkAcquistiBeni = checkAcquistiBeni;
	}
	
	public void setCheckAcquistiBeni(int checkAcquistiBeni) {
		this.checkAcquistiBeni = checkAcquistiBeni == 1 ? true : false;
	}

	public boolean isCheckCessioniBeni() {
		return checkCessioniBeni;
	}
	
	public void setCheckCessioniBeni(boolean checkCessioniBeni) {
		this.checkCessioniBeni = checkCessioniBeni;
	}
	
	public void setCheckCessioniBeni(int checkCessioniBeni) {
		this.checkCessioniBeni = checkCessioniBeni == 1 ? true : false;
	}

	public void setPeriodicitaAcquisti(Periodicita periodicita) {
		this.periodicitaAcquisti = periodicita;
	}

	public Periodicita getPeriodicitaCessioni() {
		return periodicitaCessioni;
	}

	public void setPeriodicitaCessioni(Periodicita periodicita) {
		this.periodicitaCessioni = periodicita;
	}
	
	public Periodicita getPeriodicitaAcquistiBeni() {
		return periodicitaAcquistiBeni;
	}
	
	public void setPeriodicitaAcquistiBeni(Periodicita periodicitaAcquistiBeni) {
		this.periodicitaAcquistiBeni = periodicitaAcquistiBeni;
	}
	
	public Periodicita getPeriodicitaServiziRicevuti() {
		return periodicitaServiziRicevuti;
	}
	
	public void setPeriodicitaServiziRicevuti(Periodicita periodicitaServiziRicevuti) {
		this.periodicitaServiziRicevuti = periodicitaServiziRicevuti;
	}
	
	public Periodicita getPeriodicitaCessioniBeni() {
		return periodicitaCessioniBeni;
	}
	
	public void setPeriodicitaCessioniBeni(Periodicita periodicitaCessioniBeni) {
		this.periodicitaCessioniBeni = periodicitaCessioniBeni;
	}
	
	public Periodicita getPeriodicitaServiziResi() {
		return periodicitaServiziResi;
	}
	
	public void setPeriodicitaServiziResi(Periodicita periodicitaServiziResi) {
		this.periodicitaServiziResi = periodicitaServiziResi;
	}
	
	/**
	 * Maps an operation label to its stored periodicity, and the combined labels switch by year:
	 * "Acquisti/Servizi ricevuti" with 2019 returns periodicitaAcquistiBeni, with 2017
	 * periodicitaAcquisti. A null, empty or unknown label returns null, and so does a matching
	 * field that was never set.
	 */
	public Periodicita getPeriodicitaByTipoOperazione(String tipoOperazione, int annoPres){
		Periodicita ret = null;
		if(tipoOperazione != null && tipoOperazione.length() > 0){
			if(tipoOperazione.equals("Acquisti/Servizi ricevuti")){
				ret = annoPres >= 2018 ? this.getPeriodicitaAcquistiBeni() : this.getPeriodicitaAcquisti();
			}else if(tipoOperazione.equals("Acquisti beni")){
				ret = this.getPeriodicitaAcquistiBeni();
			}else if(tipoOperazione.equals("Servizi ricevuti")){
				ret = this.getPeriodicitaServiziRicevuti();
			}else if(tipoOperazione.equals("Cessioni/Servizi resi")){
				ret = annoPres >= 2018 ? this.getPeriodicitaCessioniBeni() : this.getPeriodicitaCessioni();
			}else if(tipoOperazione.equals("Cessioni beni")){
				ret = this.getPeriodicitaCessioniBeni();
			}else if(tipoOperazione.equals("Servizi resi")){
				ret = this.getPeriodicitaServiziResi();
			}
		}
		return ret;
	}
	
	/**
	 * Returns "Mensile    " (padded to eleven characters, like "Trimestrale") or "Trimestrale" for
	 * any of their detailed variants. It returns null for an empty label, a missing periodicity or
	 * a type not listed below.
	 */
	public String getTipoPeriodicita(String tipoOperazione, int annoPres){
		String ret = null;
		if(tipoOperazione == null || tipoOperazione.length() == 0)
			return ret;
		Periodicita p = this.getPeriodicitaByTipoOperazione(tipoOperazione, annoPres);
		if(p != null){
			String tp = p.getTipo();
			if(tp.equals("Mensile    ")||
					tp.equals("Mensile (50.000 <= valore trimestrale < 100.000)")||
					tp.equals("Mensile (valore trimestrale >= 100.000)")||
					tp.equals("Mensile (valore trimestrale >= 350.000)")||
					tp.equals("Mensile (valore trimestrale >= 50.000)"))
				ret = "Mensile    ";
			else if(tp.equals("Trimestrale")||
					tp.equals("Trimestrale (valore trimestrale < 50.000)")||
					tp.equals("Trimestrale (valore trimestrale < 100.000)")||
					tp.equals("Trimestrale (valore trimestrale < 200.000)"))
				ret = "Trimestrale";
		}
		return ret;
	}
	
	/**
	 * Checks that both the goods and the services periodicity of one side start with the given
	 * text, so "Mensile" matches every Mensile variant; both fields of that side must be non-null
	 * or this throws.
	 */
	public boolean isStessaPeriodicita(boolean isAcquisti, String periodicita){
		if(isAcquisti){
			if(periodicitaAcquistiBeni.getTipo().startsWith(periodicita) && periodicitaServiziRicevuti.getTipo().startsWith(periodicita))
				return true;
		}else{
			if(periodicitaCessioniBeni.getTipo().startsWith(periodicita) && periodicitaServiziResi.getTipo().startsWith(periodicita))
				return true;
		}
		return false;
	}
	
	/**
	 * From 2018 the goods flag replaces the old arrivi flag, and isCheckedCessioni makes the same
	 * swap between cessioni beni and spedizioni.
	 */
	public boolean isCheckedAcquisti(int annoPres){
		return annoPres >= 2018 ? this.isCheckAcquistiBeni() : this.getCheckArrivi();
	}
	
	public boolean isCheckedCessioni(int annoPres){
		return annoPres >= 2018 ? this.isCheckCessioniBeni() : this.getCheckSpedizioni();
	}
	
	/**
	 * True only for years from 2018 whose cessioni beni periodicity is exactly the intermediate
	 * monthly label; a null periodicity gives false.
	 */
	public boolean isPeriocitaMensileCessioniBeniConValoreAnnuoIntermedio(int annoPres){
		return annoPres >= 2018 && periodicitaCessioniBeni != null && periodicitaCessioniBeni.getTipo().equals("Mensile (50.000 <= valore trimestrale < 100.000)");
	}

}
