package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

public class TablePaeseCEE {

    /**
     * Verifica del codice paese CEE; restituisce sempre false.
     * @param code codice paese
     * @return false
     */
    public static boolean checkCodPaeseCEE(String code){

            // The code is never checked; every caller gets false.
            return false;
    }


}
