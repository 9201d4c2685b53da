package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

public class AnagraficaPartner extends Anagrafica {

	/**
	 * Records whether this entry was taken into account in a given phase.
	 */
	private boolean corretto; // flag del singolo partner; non funzionale solo all'interfaccia (che di per se equivale al flag confermato), indica se l'occorrenza e' stata considerata (=true) o meno (=false) in una determinata fase

	private AnagraficaObbligato obbligato; //l'obbligato di riferimento del partner
	
	private boolean confrontaCorretto; // se il flag confermato va confrontato anche con il criterio del LIKE o meno

	public AnagraficaPartner() {
		super();
	}

	public boolean getCorretto() {
		return this.corretto;
	}

	public void setCorretto(boolean con) {
		this.corretto = con;
	}
	
	public void setConfrontaCorretto(boolean conf){
		this.confrontaCorretto = conf;
	}
	
	public boolean getConfrontaCorretto(){
		return this.confrontaCorretto;
	}

	public void setObbligatoRiferimento(AnagraficaObbligato ao) {
		this.obbligato = ao;
	}

	public AnagraficaObbligato getObbligatoRiferimento() {
		return this.obbligato;
	}

	// verifica se this e' simile a p2 (partita iva e denominazione per prefisso,
	// senza distinzione maiuscole/minuscole; flag corretto se richiesto)
	public boolean like(AnagraficaPartner p2) {
		boolean ret = false;

		// The length check comes before substring so that a filter longer than this entry's value
		// fails instead of throwing.
		if ((p2.getPIva().length() == 0 || (p2.getPIva().length() != 0 && p2
				.getPIva().length() <= this.getPIva().length() && this.getPIva().substring(0, p2.getPIva().length())
				.equalsIgnoreCase(p2.getPIva())))
				&& (p2.getDenominazione().length() == 0 || (p2
						.getDenominazione().length() != 0 && p2
						.getDenominazione().length() <= this
						.getDenominazione().length() && this
						.getDenominazione()
						.substring(0, p2.getDenominazione().length())
						.equalsIgnoreCase(p2.getDenominazione())))
				&& (!p2.getConfrontaCorretto() || (p2.getConfrontaCorretto() && this.getCorretto() == p2.getCorretto()))){
			ret = true;
		}

		return ret;
	}

}
