package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

/**
 * Base for per-country VAT number checks; check returns one of the constants below, 0 meaning
 * valid.
 */
public abstract class ControlloPIVA {

    public static final int CONTROLLO_POSITIVO = 0;
    public static final int STATO_ERRATO = 1;
    /**
     * Piva con errori
     * */
    public static final int PIVA_ERRATA = 2;
    public static final int STATO_NON_CORRETTO = 3;
    	/**
	 * PIVA con 0 in tutti i char * */
	public static final int TUTTI_ZERO = 4;	
	
    /**
     * Shared state set by check, so one instance is not reentrant across threads.
     */
    protected char ch[] ;
    protected String piva ;
    private final int BASE_DIECI=10;
	
    /**
     * The first two characters are the country code; the rest is stripped of leading zeros,
     * keeping at least one character, and left-padded to 12. E.g. "it0123" becomes "IT
     * 000000000123".
     */
    public static String fillPiva(String piva) {
        StringBuffer buffer = new StringBuffer();
        String nazione = piva.substring(0, 2).toUpperCase();
        String pivaDaControllare = piva.substring(2, piva.length()).trim().toUpperCase();
        int aa = 0;
        // charAt is read before the length test; an empty remainder throws.
        while (pivaDaControllare.charAt(aa) == '0' && aa<pivaDaControllare.length()-1) 
        aa++;
        pivaDaControllare = pivaDaControllare.substring(aa);
        buffer.append(pivaDaControllare);
        int bb = 12 - buffer.length();
        StringBuffer bufferPerRitorno = new StringBuffer();
        for (int a = 0; a < bb; a++) {
            bufferPerRitorno.append("0");
        }
        bufferPerRitorno.append(buffer);
        return (nazione + " " + bufferPerRitorno.toString());
    }

    public static String fillPivaItalia(String piva) {
        // An empty input becomes a single space, so charAt(0) cannot fail; the result is 11 zeros
        // plus a space.
        if (piva.equals(""))
            piva = " ";
        int aa = 0;
        while (piva.charAt(aa) == '0' && aa<piva.length()-1) 
        aa++;
        piva = piva.substring(aa);
        StringBuffer buffer = new StringBuffer(piva);
        int bb = 12 - buffer.length();
        StringBuffer bufferPerRitorno = new StringBuffer();
        for (int a = 0; a < bb; a++) {
            bufferPerRitorno.append("0");
        }
        bufferPerRitorno.append(buffer);
        return bufferPerRitorno.toString();
    }

    /**
     * Equal when both numbers match after country upper-casing and leading-zero normalisation.
     */
    public static boolean confrontaPIva(String piva1,String piva2) {
        piva1 = fillPiva(piva1);
        piva2 = fillPiva(piva2);
        return piva1.equals(piva2);
    }
    public static boolean confrontaPIvaItalia(String piva1,String piva2) {
    	piva1 = fillPivaItalia(piva1);
    	piva2 = fillPivaItalia(piva2);
    	return piva1.equals(piva2);
    }

    //=====================================================================
    //                        Interfaccia
    //=====================================================================

    //funzioni dipendenti dallo stato
    public abstract int check(String sp);


    //=====================================================================
    // Routines Comuni
    //=====================================================================

    // riempie l'array di char ( di dim sbf ) di valori in testa "0"

    protected char[] fill(int sbf){
        // Left-pads piva with '0' to length sbf; callers check the length first so dif is never
        // negative.
        char[ ] chrDestinazione=new char [sbf];
        char[ ] chrOrigine=piva.toCharArray(); // convertiamo la piva in un array di char
        int dif=sbf - chrOrigine.length; //ricaviamo la differenza tra la dimensione richiesta e la piva

        try { for (int i=0; i< dif;i++) //prima si aggiungono gli 0 iniziali
                chrDestinazione[i] = '0'; }
        catch (Exception e){ System.out.println("ControlloPIVA::fill()::eccezione::charArray[i]" + e.getMessage()); }

        // If piva were longer than sbf the copy fails, diagnostics are printed and a zero-filled
        // array is returned.
        try { System.arraycopy(chrOrigine, 0, chrDestinazione, dif, chrOrigine.length); } //poi i valori della piva
        catch (Exception e) {
            System.out.println("ControlloPIVA::fill()::eccezione::piva::"+piva);
            System.out.println("ControlloPIVA::fill()::eccezione::cifsig::"+sbf);
            System.out.println("ControlloPIVA::fill()::eccezione::app.length::"+chrOrigine.length);
            System.out.println("ControlloPIVA::fill()::eccezione::charArray.length::"+chrDestinazione.length);
            System.out.println("ControlloPIVA::fill()::eccezione::scarto::"+dif);
            System.out.println("ControlloPIVA::fill()::eccezione::" + e.getMessage());
        }

        return chrDestinazione;
    }

    // toglie gli zeri iniziali ad una stringa
    protected String togliZeri(String appo){
        // Removes every leading '0'; an all-zero input returns an empty string.
        int i=0;
        String c=new String(); //stringa d'appoggio
        for(i=0;i<appo.length();i++) {
            if(appo.charAt(i)!='0') break ; //appena trovo un carattere diverso allora esco dal ciclo
        }
        c=appo.substring(i) ; //prendo la sottostringa dalla posizione corrente alla fine della stringa
        return c;
    }

    //toDigit()
    protected static char toDigit(int x) {	return (char)( 48 + x );	}

    //toInt
    protected int toInt(char chi) {	return Character.digit(chi,BASE_DIECI); }

    protected boolean numerico(char valore){
        boolean ritorno=true;
        if (valore < '0' || valore > '9')
            ritorno=false;
        return ritorno;
    }

    // indica se il segmento compreso tra gli indici spe e fin ( inclusi ) e' di tipo
    // numerico o meno
    protected boolean numerico(char sch[], int spe, int fin) {
        boolean ok = true;
        for(int i=spe; i<=fin; i++){
            if(sch[i]< '0'||sch[i] > '9') { ok=false; break;    }
        }
        return ok;
    }

    /**
     * Digit sum of a number below 100, e.g. 16 gives 6+1 = 7.
     */
    protected int sommaCifre(int x) {	return (( x % BASE_DIECI) + (x / BASE_DIECI));	}

    //true se carat compreso tra i primi fin caratteri di stringa
    protected boolean intersez(char carat,String val,int fin) {
        // Checks indices 0..fin inclusive, so val must be longer than fin.
        char str[ ] = val .toCharArray();
        boolean ok = false;
        for(int i=0; i<=fin; i++) { if(str [ i ]==carat) { ok=true; break; } }
        return ok;
    }

    //  combina il valore di un array di caratteri
    protected long combCifre(char in_num[], int spe, int fin) {
        long s = 0; //sommatore
        long ris=1; //fattore per la somma
        for(int i = fin; i >= spe; i--) {
            s += toInt(in_num[i])*ris;
            ris *= 10; //incremento decina
        }
        return s;
    }

    // somma dei prodotti tra le cifre e i pesi prod, dagli indici spe a fin ( inclusi )
    protected int sommaProd(char[] vett,int prod[],int spe, int fin)
    {
        int i;
        int sum = 0; // accumula risultato intermedio
        for (i=spe; i<=fin; i++)
            sum += toInt(vett [ i ])*prod[ i ];
        return(sum);
    }

    /**
     * Controlla se in piva non ci sono caratteri diversi da cifre 0-9 e lettere A-Z */
    protected boolean checkAlfaNumericoOk(){
        boolean totPiva=true; //verifica il controllo
        // Upper-casing lets lowercase letters pass.
        char[] appChar= piva.toUpperCase().toCharArray(); //toUpperCase x verificare che ci sia una corrisp per qlst lettere
        int i=0;
        while ((i<appChar.length) && totPiva) {
            totPiva=(numerico(appChar[i]) || (appChar[i]>='A' && appChar[i]<='Z') );
            i++;
        }
        return totPiva;
    }

    //	effettua il toString d'un char ch[index]
    protected String toString(int index)
    {
        String stringa;
        stringa = String.valueOf(ch[index]);
        return stringa;
    }
}
