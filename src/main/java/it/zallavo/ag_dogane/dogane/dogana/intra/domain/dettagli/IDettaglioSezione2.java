/*
 * Restates the sign getter and setter of the base detail contract for Section 2 details.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

public interface IDettaglioSezione2 extends IDettaglio {
    
    @Override
    String getSegno();

    @Override
    void setSegno(String segno);
    
}
