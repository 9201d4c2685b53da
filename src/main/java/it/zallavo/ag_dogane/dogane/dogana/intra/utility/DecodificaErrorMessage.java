/*
 * Collects the error messages found while checking one summary list and turns them into a text
 * report with CRLF line endings. Callers feed it through the add methods: generic messages,
 * front-page messages, the Frontespizio itself, and detail messages for each section. The add
 * methods append plain strings to lists, and each section's detail messages are grouped under a
 * "Dettaglio numero" header line. toString then compacts the missing-nomenclature messages, writes
 * the title block once per instance, the front-page summary, and each section's errors or a
 * positive result. reset empties the collected lists between lists while presentatore and the
 * first-call flag survive.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.Errore;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.StatoErrore;

import java.util.Enumeration;
import java.util.Vector;

class DecodificaErrorMessage
{
    private Vector vfrontespizio, vgenerico;
    /**
     * One list per detail section, with slot n-1 for section n, so valid section numbers are 1 to
     * 5. Each list holds header lines "Dettaglio numero N", each followed by that detail's
     * messages indented by four spaces.
     */
    private Vector[] vdettaglio=new Vector[5];
    /**
     * Set by compattaErroreNomenclature when it removes at least one missing-nomenclature line. It
     * is printed once, under the front-page summary, in place of all those lines.
     */
    private String errNomenclatura;
    private Frontespizio frontespizio;
    /**
     * Detail number whose header was written last. -1 means none yet, so the next detail always
     * gets a header.
     */
    private int numDettOld;
    /**
     * True until the first toString, so the title block appears only in the first report of this
     * instance. reset does not set it back.
     */
    private boolean primaVolta;
    private String presentatore;
    /**
     * Section of the last detail added. A change of section resets numDettOld, so the same detail
     * number gets a fresh header in the new section.
     */
    private int numSezOld;

    public DecodificaErrorMessage()
    {
        vdettaglio[0]=new Vector();
        vdettaglio[1]=new Vector();
        vdettaglio[2]=new Vector();
        vdettaglio[3]=new Vector();
        vdettaglio[4]=new Vector();
        vfrontespizio= new Vector();
        vgenerico = new Vector();
        numDettOld = -1;
        primaVolta = true;
        frontespizio = null;
        errNomenclatura = null;
        presentatore ="";
        numSezOld = 0;
    }

    /**
     * Starts new lists and drops the Frontespizio and the nomenclature summary, ready for the next
     * list. presentatore, primaVolta and numSezOld keep their values.
     */
    public void reset()
    {
        vdettaglio=new Vector[5];
        vdettaglio[0]=new Vector();
        vdettaglio[1]=new Vector();
        vdettaglio[2]=new Vector();
        vdettaglio[3]=new Vector();
        vdettaglio[4]=new Vector();
        vfrontespizio= new Vector();
        vgenerico = new Vector();
        numDettOld = -1;
        frontespizio = null;
        errNomenclatura = null;
    }

    public void setPresentatore(String pres)
    {
        presentatore = pres;
    }

    public void addGenerico(String s)
    {
        vgenerico.add(s);
    }

    /**
     * Only the last Frontespizio given is kept. toString needs it non-null to print the summary;
     * otherwise it reports a structural front-page error.
     */
    public void addFrontespizio(Frontespizio f)
    {
        frontespizio = f;
    }

    public void addFrontespizio(String s)
    {
        vfrontespizio.add(s);
    }

    public void addFrontespizio(Vector v)
    {
        if (v!=null)
            vfrontespizio.addAll(v);
    }

    /**
     * Adds nothing when the detail has no errors. Otherwise it writes a header the first time a
     * detail number appears in a row, then each error message indented by four spaces. Example:
     * section 1 detail 3 with two errors, then section 1 detail 3 with one more, gives "Dettaglio
     * numero 3" followed by three indented lines. A numSez outside 1..5 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void addDettaglio(int numSez, int numDett, Dettaglio d)
    {
        StatoErrore stato = d.getStatoErrore();
        if (!stato.isEmpty())
        {
            if (numSezOld!=numSez)
            {
               numSezOld=numSez;
               numDettOld = -1;
            }
            Vector vd = vdettaglio[numSez-1];
            if ((numDett!=numDettOld))
            {
                vd.add("Dettaglio numero " + numDett);
                numDettOld = numDett;
            }
            Enumeration en = stato.elements();
            while (en.hasMoreElements())
                vd.add(indent(4, ((Errore)en.nextElement()).getMsg()));
        }
    }

    /**
     * Uses the same header grouping as the Dettaglio overload but always adds the single string,
     * even an empty one.
     */
    public void addDettaglio(int numSez, int numDett, String s)
    {
        if (numSezOld!=numSez)
        {
           numSezOld=numSez;
           numDettOld = -1;
        }
        if ((numDett!=numDettOld))
        {
            vdettaglio[numSez-1].add("Dettaglio numero " + numDett);
            numDettOld = numDett;
        }
        vdettaglio[numSez-1].add(indent(4, s));
    }

    /**
     * A null or empty vector adds nothing, not even a header. Otherwise each string gets four
     * leading spaces through indent(int, Vector), which builds new strings.
     */
    public void addDettaglio(int numSez, int numDett, Vector v)
    {
        if (v!=null && v.size()!=0)
        {
            if (numSezOld!=numSez)
            {
               numSezOld=numSez;
               numDettOld = -1;
            }
            if ((numDett!=numDettOld))
            {
                vdettaglio[numSez-1].add("Dettaglio numero " + numDett);
                numDettOld = numDett;
            }
            vdettaglio[numSez-1].addAll(indent(4, v));
        }
    }

    /**
     * Works only on sections 1 and 2. Each line that, once trimmed, is longer than 47 characters
     * and starts with the missing-nomenclature text is removed. j is not advanced, because the
     * next line has shifted into position j. If the line before is a detail header and that detail
     * now has no lines left (the list ends or another header follows), the header is removed too.
     * Example: ["Dettaglio numero 2", "    Nomenclatura Combinata: impossibile controllare ...",
     * "Dettaglio numero 5"] becomes ["Dettaglio numero 5"].
     */
    protected void compattaErroreNomenclature()
    {
        boolean trovato = false;
        for (int i=0; i<2; i++)
        {
            Vector vd = vdettaglio[i];
            int j=0;
            while (j<vd.size())
            {
               String riga = ((String)vd.elementAt(j)).trim();
               if (riga.length()>47 && riga.substring(0,47).equals("Nomenclatura Combinata: impossibile controllare"))
               {
                    vd.removeElementAt(j);
                    trovato = true;
                    // The neighbour lookup throws when the removed line was at index 0, or when a
                    // neighbour is shorter than 16 characters after trimming. The catch prints a
                    // console message and the scan goes on with the same j.
                    try
                    {
                        if (((String)vd.elementAt(j-1)).trim().substring(0,16).equals("Dettaglio numero"))
                        {
                            if (j==vd.size())
                                vd.removeElementAt(j-1);
                            else
                                if (((String)vd.elementAt(j)).trim().substring(0,16).equals("Dettaglio numero"))
                                    vd.removeElementAt(j-1);
                        }
                    }
                    catch (Exception eeeee)
                    {
                        System.out.println("Errori rilevati nella scrittura dell'esito del controllo scambi.cee");
                    }
               }
               else
                  j++;
           }
        }
        // One summary message replaces all removed lines, however many there were.
        if (trovato)
          errNomenclatura = "Nomenclatura Combinata: impossibile controllare il codice poiche' manca il file dell'anno corrispondente.";
    }

    /**
     * Builds the report and also changes state: it clears primaVolta and removes nomenclature
     * lines from sections 1 and 2. A later call therefore prints no title and finds nothing more
     * to compact, while errNomenclatura stays set.
     */
    public String toString()
    {
        StringBuffer bf = new StringBuffer();
        int ind = 0;
        if (primaVolta)
        {
            bf.append(indent(ind, "---------------------------------- INTRAWEB Versione 24.0.0.2 - Febbraio 2023 ----------------------------------"+"\r\n"));
            bf.append(indent(ind, "                 Controllo locale degli elenchi riepilogativi"+"\r\n\r\n"));
            primaVolta = false;
        }
        compattaErroreNomenclature();
        // Body lines sit four spaces in and error lists eight; detail messages inside those lists
        // carry their own four extra spaces, twelve in all.
        ind +=4;
        bf.append( vectorToString(ind, vgenerico));
        if (frontespizio!=null)
        {
            frontespizio.getTipoOperazione().isAcquisto();
            bf.append(indent(ind, "Controllo Elenco Riepilogativo numero " + AbstractPresentazione.formatNumRiferimento(frontespizio.getNumRif()) + " relativo al presentatore " + presentatore) + "\r\n");
            bf.append(indent(ind,"Partita Iva Obbligato: "+frontespizio.getPIva())+"\r\n");
            String tipoPeriodicita = frontespizio.getPeriodicita().getTipo();
            bf.append(indent(ind, "Elenco di  "+frontespizio.getTipoOperazione().getTipo()+"  di periodicita'  " + tipoPeriodicita));
            // Periodicity types are compared as fixed eleven-character strings, so "Mensile" needs
            // its trailing padding to match. For any other type no line break is written, and
            // "Anno:" follows on the same line.
            if (tipoPeriodicita.equals("Mensile    "))
                bf.append(indent(ind, " per il Mese: " + frontespizio.getPeriodicita().getValore())+"\r\n");
            else
                if (tipoPeriodicita.equals("Trimestrale"))
                    bf.append(indent(ind, " per il Trimestre: " + frontespizio.getPeriodicita().getValore()+"\r\n"));
            bf.append(indent(ind,"Anno: "+ frontespizio.getAnnoPresentazione()+"\r\n\r\n"));
            bf.append(indent(ind,"Sezione 1 => Totale dettagli fornito: " + frontespizio.getTotDettagliS1() + "    Totale ammontare fornito: "+frontespizio.getAmmontareS1()+"\r\n"));
            bf.append(indent(ind,"Sezione 2 => Totale dettagli fornito: " + frontespizio.getTotDettagliS2() + "    Totale ammontare fornito: "+frontespizio.getAmmontareS2()+"\r\n"));
            bf.append(indent(ind,"Sezione 3 => Totale dettagli fornito: " + frontespizio.getTotDettagliS3() + "    Totale ammontare fornito: "+frontespizio.getAmmontareS3()+"\r\n"));
            // A fifth section, with a count but no amount, appears only for sales lists of year
            // 2022 or later. Otherwise section 4 closes the block with a blank line.
            if (frontespizio.getTipoOperazione().isCessione() && frontespizio.getAnnoPresentazione() >=2022)
            {
                bf.append(indent(ind,"Sezione 4 => Totale dettagli fornito: " + frontespizio.getTotDettagliS4() + "    Totale ammontare fornito: "+frontespizio.getAmmontareS4()+"\r\n"));
                bf.append(indent(ind,"Sezione 5 => Totale dettagli fornito: " + frontespizio.getTotDettagliS5() +"\r\n\r\n"));
            }
            else
              bf.append(indent(ind,"Sezione 4 => Totale dettagli fornito: " + frontespizio.getTotDettagliS4() + "    Totale ammontare fornito: "+frontespizio.getAmmontareS4()+"\r\n\r\n"));

            if (errNomenclatura!=null)
                bf.append(indent(ind+4, errNomenclatura+"\r\n\r\n"));
            // No message collected anywhere means a clean list. The positive ending and the
            // separator are returned at once, skipping the error ending below.
            if ((vdettaglio[0].size()+vdettaglio[1].size()+vdettaglio[2].size()+vdettaglio[3].size()+vdettaglio[4].size()+vfrontespizio.size()+vgenerico.size())==0)
            {
                bf.append(indent(ind,"Controllo elenco terminato senza rilevazione di errori."+"\r\n\r\n"));
                bf.append(indent(0, "--------------------------------------------------------------------------------"+"\r\n\r\n"));
                return bf.toString();
            }
            else
            {
                bf.append(vectorToString(ind+4,vfrontespizio));
                bf.append("\r\n");
                // Sections 1 to 4 each get either their error list or a positive line. A list with
                // only front-page or generic errors therefore still shows every section as
                // positive.
                if (vdettaglio[0].size()!=0)
                {
                    bf.append(indent(ind, "Errori rilevati nei Dettagli di Sezione 1" + "\r\n"));
                    bf.append(vectorToString(ind+4,vdettaglio[0]));
                }
                else
                    bf.append(indent(ind,"Dettagli di sezione 1: controllo positivo" + "\r\n"));

                if (vdettaglio[1].size()!=0)
                {
                    bf.append(indent(ind,"Errori rilevati nei  Dettagli di Sezione 2" + "\r\n"));
                    bf.append(vectorToString(ind+4,vdettaglio[1]));
                }
                else
                    bf.append(indent(ind,"Dettagli di sezione 2: controllo positivo"+"\r\n"));
                if (vdettaglio[2].size()!=0)
                {
                    bf.append(indent(ind, "Errori rilevati nei  Dettagli di Sezione 3" + "\r\n"));
                    bf.append(vectorToString(ind+4,vdettaglio[2]));
                }
                else
                   bf.append(indent(ind,"Dettagli di sezione 3: controllo positivo"+"\r\n"));
                if (vdettaglio[3].size()!=0)
                {
                    bf.append(indent(ind,"Errori rilevati nei  Dettagli di Sezione 4"+ "\r\n"));
                    bf.append(vectorToString(ind+4,vdettaglio[3]));
                }
                else
                   bf.append(indent(ind,"Dettagli di sezione 4: controllo positivo"+"\r\n\r\n"));
                // Section 5 errors are printed only under the same condition as its summary line.
                // Messages added to section 5 for other lists are kept but not shown.
                if (frontespizio.getTipoOperazione().isCessione() && frontespizio.getAnnoPresentazione() >=2022)
                {
                    if (vdettaglio[4].size()!=0)
                    {
                        bf.append(indent(ind,"Errori rilevati nei  Dettagli di Sezione 5"+ "\r\n"));
                        bf.append(vectorToString(ind+4,vdettaglio[4]));
                    }
                    else
                       bf.append(indent(ind,"Dettagli di sezione 5: controllo positivo"+"\r\n\r\n"));
                }
            }
        }
        else
          bf.append(indent(ind,"Errore di struttura nel frontespizio. Impossibile proseguire l'analisi di questo elenco." + "\r\n"));

        // Reached both when errors were found and when no Frontespizio was set, so both cases end
        // with the error-found line and the separator.
        bf.append( "\r\n");
        bf.append("Controllo elenco terminato con rilevazione di errori." + "\r\n\r\n");
        bf.append(indent(0, "--------------------------------------------------------------------------------" + "\r\n\r\n"));
        return bf.toString();
    }

    /**
     * Returns item after indent spaces. Zero or a negative count adds none, e.g. indent(4, "x")
     * gives "    x".
     */
    protected String indent(int indent, String item)
    {
        StringBuffer bf = new StringBuffer("");
        for (int i=0; i<indent; i++)
            bf.append(" ");
        return bf.toString() + item;
    }

    /**
     * Returns a new vector with the same prefix added to each element. The elements must be
     * Strings or the cast throws ClassCastException.
     */
    protected Vector indent(int indent, Vector item)
    {
        Vector vt = new Vector();
        String x = indent(indent, "");
        for (int i=0, sz=item.size(); i<sz; i++)
          vt.add(x+(String)item.elementAt(i));
        return vt;
    }

    /**
     * Writes each element on its own CRLF-terminated line after ind spaces. An empty vector gives
     * an empty string.
     */
    protected String vectorToString(int ind, Vector v)
    {
        String ss = indent(ind,"");
        StringBuffer bf = new StringBuffer();
        Enumeration en = v.elements();
        while (en.hasMoreElements())
        {
            bf.append(ss+(String)en.nextElement());
            bf.append("\r\n");
        }
        return bf.toString();
    }

    /**
     * Looks only at the collected front-page messages, not at whether a Frontespizio object was
     * set.
     */
    public boolean isFrontespizioCorretto()
    {
        return (vfrontespizio.size()==0);
    }
}
