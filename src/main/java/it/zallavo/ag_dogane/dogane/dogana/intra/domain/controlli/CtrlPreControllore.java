/*
 * Pre-checks one detail row and records an ErrLogico for each mandatory field that is missing.
 * Which fields are mandatory depends on the section, the monthly periodicity, the operation type,
 * the registry's checked flags and the presentation year. Callers run controlla and then read
 * getEsito. The rules come in three groups. The first is an else-if chain that adds at most one
 * error. After it come two independent checks for transazione B, and then a Stato Membro check for
 * sections 3 and 4.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;

import java.io.Serializable;

public class CtrlPreControllore extends StrategyMensile implements Serializable {

    /**
     * Starts true and turns false as soon as any rule adds an error.
     */
    private boolean corretto;

    public CtrlPreControllore(Frontespizio frontespizio) {
        super(frontespizio);
        // Lets getEsito report success if it is called before any controlla.
        corretto = true;
    }

    @Override
    public void controlla(Dettaglio dettaglio) {
        this.dettaglio = dettaglio;
        // Reset on every call so a failure on a previous row does not carry over.
        corretto = true;

        boolean sezione1 = dettaglio.getTipo().getSezione() instanceof Sezione1;
        boolean sezione2 = dettaglio.getTipo().getSezione() instanceof Sezione2;
        boolean sezione3 = dettaglio.getTipo().getSezione() instanceof Sezione3;
        boolean sezione4 = dettaglio.getTipo().getSezione() instanceof Sezione4;
        // Exact string match, including the trailing spaces.
        boolean mensile = dettaglio.getTipo().getPeriodicita().getTipo().equals("Mensile    ");
        boolean acquisto = dettaglio.getTipo().getTipoOperazione().isAcquisto();
        boolean cessione = dettaglio.getTipo().getTipoOperazione().isCessione();
        // Read with the inherited annoPresentazione, not the row's own year.
        boolean checkedAcquisti = frontespizio.getAnagraficaObbligato().isCheckedAcquisti(annoPresentazione);
        boolean checkedCessioni = frontespizio.getAnagraficaObbligato().isCheckedCessioni(annoPresentazione);
        frontespizio.getAnagraficaObbligato().getPeriodicitaCessioni();

        // Null checks only: an empty string counts as present here. This flag gates the purchase
        // transazione B rule below.
        boolean datiAcquistoCompleti = (dettaglio.getNomenclatura() != null
                && dettaglio.getMassaNetta() != null
                && dettaglio.getUnitaSupplementare() != null
                && dettaglio.getValoreStatistico() != null
                && dettaglio.getCondizioniConsegna() != null
                && dettaglio.getModoTrasporto() != null
                && dettaglio.getPaeseProvenienza() != null
                && dettaglio.getPaeseOrigine() != null
                && dettaglio.getProvinciaDestinazione() != null);

        // Sale counterpart: it uses destination country and province of provenance instead of
        // provenance country and destination province. Empty strings still count as present.
        boolean datiCessioneCompleti = (dettaglio.getNomenclatura() != null
                && dettaglio.getMassaNetta() != null
                && dettaglio.getUnitaSupplementare() != null
                && dettaglio.getValoreStatistico() != null
                && dettaglio.getCondizioniConsegna() != null
                && dettaglio.getModoTrasporto() != null
                && dettaglio.getPaeseDestinazione() != null
                && dettaglio.getProvinciaProvenienza() != null
                && dettaglio.getPaeseOrigine() != null);

        boolean datiCessioneConTransazioneB = (dettaglio.getNomenclatura() != null
                && dettaglio.getMassaNetta() != null
                && dettaglio.getUnitaSupplementare() != null
                && dettaglio.getValoreStatistico() != null
                && dettaglio.getCondizioniConsegna() != null
                && dettaglio.getModoTrasporto() != null
                && dettaglio.getPaeseDestinazione() != null
                && dettaglio.getProvinciaProvenienza() != null
                && dettaglio.getTransazioneB() != null);

        // Unlike the null-only flags, this rejects empty strings too. It leaves out
        // unitaSupplementare and paeseOrigine, and it gates the origin-country rule.
        boolean datiCessioneNonVuoti = dettaglio.getNomenclatura() != null
                && !dettaglio.getNomenclatura().equals("")
                && dettaglio.getMassaNetta() != null
                && !dettaglio.getMassaNetta().equals("")
                && dettaglio.getValoreStatistico() != null
                && !dettaglio.getValoreStatistico().equals("")
                && dettaglio.getCondizioniConsegna() != null
                && !dettaglio.getCondizioniConsegna().equals("")
                && dettaglio.getModoTrasporto() != null
                && !dettaglio.getModoTrasporto().equals("")
                && dettaglio.getPaeseDestinazione() != null
                && !dettaglio.getPaeseDestinazione().equals("")
                && dettaglio.getProvinciaProvenienza() != null
                && !dettaglio.getProvinciaProvenienza().equals("")
                && dettaglio.getTransazioneB() != null
                && !dettaglio.getTransazioneB().equals("");
        // Registrazioni con anno di presentazione precedente al 2022
        boolean annoPrecedente2022 = (dettaglio.getAnnoPresentazione() != null
                && (Integer.parseInt(dettaglio.getAnnoPresentazione()) < 2022));

        // Controlli validi solo se l'anno di presentazione e' >= 2022
        boolean annoDal2022Acquisti = (frontespizio.getAnnoPresentazione() >= 2022
                && frontespizio.getTipoOperazione().isAcquisto());
        // Both flags use the frontespizio's year and operation type, not the row's. For example, a
        // 2022 sale frontespizio sets only annoDal2022Cessioni.
        boolean annoDal2022Cessioni = (frontespizio.getAnnoPresentazione() >= 2022
                && frontespizio.getTipoOperazione().isCessione());
        // Start of the exclusive chain: only the first matching branch can add an error.
        if (sezione1 && mensile && acquisto && checkedAcquisti) {
            // A real amount means only transport mode and delivery conditions are required. Empty
            // or "0,00" also makes valore statistico mandatory.
            if (dettaglio.getAmmontare() != null
                    && !dettaglio.getAmmontare().equals("")
                    && !dettaglio.getAmmontare().equals("0,00")) {
                // A code of "0" counts as missing, just like null or empty.
                if (dettaglio.getModoTrasporto() == null || dettaglio.getModoTrasporto().equals("") || dettaglio.getModoTrasporto().equals("0")
                        || dettaglio.getCondizioniConsegna() == null || dettaglio.getCondizioniConsegna().equals("") || dettaglio.getCondizioniConsegna().equals("0")) {
                    this.addErrore(new ErrLogico("Modo di trasporto e condizioni di consegna obbligatori\n" + "oppure cambiare impostazioni in anagrafica."));
                    corretto = false;
                }
            } else {
                if (dettaglio.getModoTrasporto() == null || dettaglio.getModoTrasporto().equals("") || dettaglio.getModoTrasporto().equals("0")
                        || dettaglio.getValoreStatistico() == null || dettaglio.getValoreStatistico().equals("") || dettaglio.getValoreStatistico().equals("0,00")
                        || dettaglio.getCondizioniConsegna() == null || dettaglio.getCondizioniConsegna().equals("") || dettaglio.getCondizioniConsegna().equals("0")) {
                    this.addErrore(new ErrLogico("Modo di trasporto, condizioni di consegna e \n" + "valore statistico obbligatori\n" + "oppure cambiare impostazioni in anagrafica."));
                    corretto = false;
                }
            }
        } else if (sezione1 && mensile && acquisto && !checkedAcquisti && annoPrecedente2022
                && ((dettaglio.getIva() == null || dettaglio.getIva().equals("")) && dettaglio.getTransazione() != null && dettaglio.getTransazione() !="" && (dettaglio.getTransazione().equals("1") || dettaglio.getTransazione().equals("2") || dettaglio.getTransazione().equals("3") || dettaglio.getTransazione().equals("4") || dettaglio.getTransazione().equals("5") || dettaglio.getTransazione().equals("6") || dettaglio.getTransazione().equals("7") || dettaglio.getTransazione().equals("8") || dettaglio.getTransazione().equals("9")) && (dettaglio.getValoreStatistico() == null ||dettaglio.getValoreStatistico().equals("") || dettaglio.getValoreStatistico().equals("0,00"))))
        {
            // Reached for unchecked purchases only when the row's year is before 2022, IVA is
            // empty, transazione is exactly one digit from 1 to 9 ("11" fails), and valore
            // statistico is empty or "0,00".
            this.addErrore(new ErrLogico("Valore statistico obbligatorio in assenza della Partita Iva del partner."));
            corretto=false;
        }
        else if(sezione1 && mensile && cessione && checkedCessioni
                && (dettaglio.getModoTrasporto() == null || dettaglio.getModoTrasporto().equals("") || dettaglio.getModoTrasporto().equals("0") ||
                    dettaglio.getValoreStatistico() == null || dettaglio.getValoreStatistico().equals("") || dettaglio.getValoreStatistico().equals("0,00") ||
                    dettaglio.getCondizioniConsegna() == null || dettaglio.getCondizioniConsegna().equals("") || dettaglio.getCondizioniConsegna().equals("0"))) {
            // Checked sales need all three fields whatever the amount; any one missing or zero is
            // enough to fail.
            this.addErrore(new ErrLogico("Modo di trasporto, condizioni di consegna e \n" +
                    "valore statistico obbligatori\n" +
                    "oppure cambiare impostazioni in anagrafica."));
            corretto = false;
        }
        else if(sezione1 && mensile && cessione && !checkedCessioni && (dettaglio.getIva() == null || dettaglio.getIva().equals("")) && dettaglio.getTransazione() != null && dettaglio.getTransazione() !="" && (dettaglio.getTransazione().equals("1") || dettaglio.getTransazione().equals("2") || dettaglio.getTransazione().equals("3") || dettaglio.getTransazione().equals("4") || dettaglio.getTransazione().equals("5") || dettaglio.getTransazione().equals("6") || dettaglio.getTransazione().equals("7") || dettaglio.getTransazione().equals("8") || dettaglio.getTransazione().equals("9")) && (dettaglio.getValoreStatistico() == null ||dettaglio.getValoreStatistico().equals("") || dettaglio.getValoreStatistico().equals("0,00"))) {
            // Same rule as for unchecked purchases, but with no year restriction.
            this.addErrore(new ErrLogico("Valore statistico obbligatorio in assenza della Partita Iva del partner."));
            corretto = false;
        }
        else if(annoDal2022Cessioni && sezione1 && mensile && cessione && datiCessioneNonVuoti) {
            // Reached only when no earlier branch matched, the frontespizio is a 2022-or-later
            // sale and every field in datiCessioneNonVuoti is filled.
            if(dettaglio.getPaeseOrigine() == null || dettaglio.getPaeseOrigine().equals("")) {
                this.addErrore(new ErrLogico("Il paese d'origine è obbligatorio."));
                corretto = false;
            }
        }

        // Independent of the chain above, so a row can collect two errors. For example, a checked
        // purchase with modoTrasporto "", the other eight complete fields non-null and
        // transazioneB null fails both here and at the first branch.
        if (sezione1 && mensile && acquisto && checkedAcquisti) {
            if (datiAcquistoCompleti && (dettaglio.getTransazioneB() == null || dettaglio.getTransazioneB().equals(""))) {
                this.addErrore(new ErrLogico("Nat. Transazione B. obbligatoria, oppure " + "cambiare impostazioni in anagrafica."));
                corretto = false;
            }
        }
        // Sale counterpart, using datiCessioneCompleti.
        if (sezione1 && mensile && cessione && checkedCessioni) {
            if (datiCessioneCompleti && (dettaglio.getTransazioneB() == null || dettaglio.getTransazioneB().equals(""))) {
                this.addErrore(new ErrLogico("Nat. Transazione B. obbligatoria, oppure " + "cambiare impostazioni in anagrafica."));
                corretto = false;
            }
        }

        // Not limited to monthly rows or to the checked flags: any section 3 or 4 row under a
        // purchase frontespizio dated 2022 or later needs statoIva.
        if((sezione3 || sezione4) && (annoDal2022Acquisti)) {
            if(dettaglio.getStatoIva() == null || dettaglio.getStatoIva().equals("")) {
                this.addErrore(new ErrLogico("Il campo Stato Membro è obbligatorio."));
                corretto = false;
            }
        }


    }

    /**
     * False if any rule in the last controlla call added an error.
     */
    public boolean getEsito() {
        return corretto;
    }

}
