/*
 * Accepts up to 12 digits, left-padded. The first ten are checked with a Luhn-style sum, and the
 * last two must not be 00.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloSE extends ControlloPIVA{

    public int  sommaDispari() {
        int ps = 0;
        // Doubles each even-index digit and adds the digits of the product, so 7 gives 14 and then
        // 5. It reads ch, so check must fill it first.
        for(int j=0; j<=8; j+=2) {	ps += sommaCifre( 2 * toInt(ch[j]) ); }
        return ps;
    }
    public int sommaPari() {
        int ps = 0;
        for(int j=1; j<=8; j+=2) { ps += toInt(ch[j]); }
        return ps;
    }

    public int check(String spiva) {

        piva=togliZeri(spiva); // toglie zeri iniziali
        //1. fill()
        if(piva.length()>12) return PIVA_ERRATA;
        ch=fill(12);
        //2. algoritmo
        int somma=sommaPari();
        somma+=sommaDispari();
        //3. controllo del campo
        if ((numerico(ch,0,11)) && combCifre(ch,10,11)!=0){
            int mod=somma%10;
            // Example: 7501 pads to 000000007501; the 7 at index 8 yields 5, so the digit at index
            // 9 must be 5.
            if (mod!=0) mod=10-mod;
            if(mod!= toInt(ch[9])) return STATO_ERRATO;
            return CONTROLLO_POSITIVO;
        } else return STATO_ERRATO;
    }
}
