/*
 * Builds the text report for the import of one summary list, using the same collection scheme as
 * the control report. Add methods append generic, front-page and per-section detail messages as
 * strings; toString compacts missing-nomenclature lines and renders the result. It differs in
 * holding four detail sections, in stating whether the list was acquired, and in printing only
 * sections that have errors. reset also sets numSezOld back to 0, so detail grouping starts fresh
 * for each list.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.Errore;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.StatoErrore;

import java.util.Enumeration;
import java.util.Vector;

class DecodificaImportErrorMessage
{
    private Vector vfrontespizio, vgenerico;
    /**
     * Four section lists, so numSez must be 1 to 4. A detail for section 5 throws
     * ArrayIndexOutOfBoundsException in the add methods.
     */
    private Vector[] vdettaglio=new Vector[4];
    private String errNomenclatura;
    private Frontespizio frontespizio;
    /**
     * Detail number whose header was written last in the current section. -1 forces a header for
     * the next detail.
     */
    private int numDettOld;
    /**
     * True until the first toString, so the import title appears once per instance. reset leaves
     * it false.
     */
    private boolean primaVolta;
    private String presentatore;
    private int numSezOld;    

    public DecodificaImportErrorMessage()
    {
        vdettaglio[0]=new Vector();
        vdettaglio[1]=new Vector();
        vdettaglio[2]=new Vector();
        vdettaglio[3]=new Vector();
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
     * Empties the lists and clears the Frontespizio, the nomenclature summary and the section
     * tracking, ready for the next list. presentatore and primaVolta keep their values.
     */
    public void reset()
    {
        vdettaglio=new Vector[4];
        vdettaglio[0]=new Vector();
        vdettaglio[1]=new Vector();
        vdettaglio[2]=new Vector();
        vdettaglio[3]=new Vector();        
        vfrontespizio= new Vector();
        vgenerico = new Vector();
        numDettOld = -1;
        frontespizio = null;
        errNomenclatura = null;
        numSezOld = 0;
    }

    public void setPresentatore(String pres)
    {
        presentatore = pres;
    }

    public void addGenerico(String s)
    {
        vgenerico.add(s);
    }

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
     * Ignores details without errors. Otherwise it writes "Dettaglio numero N" when N differs from
     * the last detail in this section, then each error message with four leading spaces. Example:
     * section 2 detail 7 with one error, then section 2 detail 8 with one error, gives two
     * headers, each followed by one message.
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
     * Always adds the string, under a new header if the detail number or section changed.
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
     * A null or empty vector adds nothing, not even a header. Otherwise it appends new strings,
     * each indented by four spaces.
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
     * Same compaction as the control report but with no catch: a nomenclature line at j 0 throws
     * out of toString.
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
                    // startsWith tolerates neighbour lines shorter than 16 characters. A header is
                    // kept whenever its detail still has other messages.
                    if (((String)vd.elementAt(j-1)).trim().startsWith("Dettaglio numero"))
                    {
                        if (j==vd.size())
                            vd.removeElementAt(j-1);
                        else
                            if (((String)vd.elementAt(j)).trim().startsWith("Dettaglio numero"))
                                vd.removeElementAt(j-1);
                    }
               }
               else
                  j++;
           }
        }
        if (trovato)
          errNomenclatura = "Nomenclatura Combinata: impossibile controllare il codice poiche' manca il file dell'anno corrispondente.";
    }

    /**
     * Also changes state: it clears primaVolta and removes nomenclature lines from sections 1 and
     * 2 before checking whether anything was collected.
     */
    public String toString()
    {
        StringBuffer bf = new StringBuffer();
        int ind = 0;
        if (primaVolta)
        {
            bf.append(indent(ind, "---------------------------------- INTRAWEB Versione 24.0.0.2 - Febbraio 2023 ----------------------------------"+"\r\n"));
            bf.append(indent(ind, "                 Risultato dell'operazione di import"+"\r\n\r\n"));
            primaVolta = false;
        }
        compattaErroreNomenclature();
        ind +=4;
        bf.append( vectorToString(ind, vgenerico));
        if (frontespizio!=null)
        {
            String tipoPeriodicita = frontespizio.getPeriodicita().getTipo();
            // Joins the trimmed operation type and periodicity with one space. The period value is
            // added only when the padded type matches the monthly or quarterly eleven-character
            // form.
            String scritta = frontespizio.getTipoOperazione().getTipo().trim()+" "+tipoPeriodicita.trim();
            if (tipoPeriodicita.equals("Mensile    ")|| tipoPeriodicita.equals("Trimestrale"))
                scritta += " di: " + frontespizio.getPeriodicita().getValore();     
            String partitaIvaDelegato = "";
            String PIvaDel = frontespizio.getPIvaDelegato();
            // The delegate's VAT number is appended to the obligor line only when it is not empty.
            if (!PIvaDel.equalsIgnoreCase(""))
                partitaIvaDelegato = " Partita Iva Delegato: " +PIvaDel;
            bf.append(indent(ind, "Elenco Riepilogativo di "+scritta+" Anno: "+frontespizio.getAnnoPresentazione()+" numero "+AbstractPresentazione.formatNumRiferimento(frontespizio.getNumRif()))+"\r\n");
            bf.append(indent(ind,"Partita Iva Obbligato: "+frontespizio.getPIva()+partitaIvaDelegato)+"\r\n");
            // With nothing collected, the list is reported as correctly acquired and the method
            // returns early with the separator.
            if ((vdettaglio[0].size()+vdettaglio[1].size()+vdettaglio[2].size()+vdettaglio[3].size()+vfrontespizio.size()+vgenerico.size())==0)
            {
                bf.append(indent(ind, "Elenco correttamente acquisito."+"\r\n\r\n"));
                bf.append(indent(0, "--------------------------------------------------------------------------------"+"\r\n\r\n"));
                return bf.toString();
            }
            else
            {
                // Detail errors alone mean the list was acquired with errors. Any front-page or
                // generic message means it was not acquired.
                if ((vfrontespizio.size()+vgenerico.size())==0)
                   bf.append(indent(ind,"Elenco acquisito ma errato."+"\r\n\r\n"));
                else
                  bf.append(indent(ind,"Elenco non acquisito."+"\r\n"));
                if (vfrontespizio.size()!=0)
                {
                    bf.append(vectorToString(ind + 4, vfrontespizio));
                    bf.append("\r\n");
                }
                // Sections without errors are left out entirely. Headers sit eight spaces in and
                // messages twelve.
                if (vdettaglio[0].size()!=0)
                {
                    bf.append(indent(ind + 4, "Errori rilevati nei Dettagli di Sezione 1" + "\r\n"));
                    bf.append(vectorToString(ind + 8, vdettaglio[0]));
                }
                if (vdettaglio[1].size()!=0)
                {
                    bf.append(indent(ind + 4, "Errori rilevati nei  Dettagli di Sezione 2" + "\r\n"));
                    bf.append(vectorToString(ind + 8, vdettaglio[1]));
                }
                if (vdettaglio[2].size()!=0)
                {
                    bf.append(indent(ind + 4, "Errori rilevati nei  Dettagli di Sezione 3" + "\r\n"));
                    bf.append(vectorToString(ind + 8, vdettaglio[2]));
                }
                if (vdettaglio[3].size()!=0)
                {                    
                    bf.append(indent(ind + 4, "Errori rilevati nei  Dettagli di Sezione 4" + "\r\n"));
                    bf.append(vectorToString(ind + 8, vdettaglio[3]));
                }
            }
        }
        else
          bf.append(indent(ind,"Errore di struttura nel frontespizio. Impossibile proseguire l'analisi di questo elenco." + "\r\n"));
        // Closing separator for lists with errors and for the missing-Frontespizio case alike.
        bf.append(indent(0, "--------------------------------------------------------------------------------" + "\r\n\r\n"));
        return bf.toString();
    }

    /**
     * Returns item after indent spaces. A count of zero or less adds none.
     */
    protected String indent(int indent, String item)
    {
        StringBuffer bf = new StringBuffer("");
        for (int i=0; i<indent; i++)
            bf.append(" ");
        return bf.toString() + item;
    }

    /**
     * Returns a new vector with the same space prefix on each element. The elements must be
     * Strings.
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
     * True when no front-page message was collected, whether or not a Frontespizio was set.
     */
    public boolean isFrontespizioCorretto()
    {
        return (vfrontespizio.size()==0);
    }
}
