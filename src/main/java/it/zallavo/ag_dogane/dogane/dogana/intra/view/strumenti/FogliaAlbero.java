package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import javax.swing.tree.DefaultMutableTreeNode;

//****************************************************************************//
//*                                                                          *//
//* Classe che rappresenta una foglia di un Albero che può rappresentare una *//
//* dichiarazione. Ogni foglia mantiene tre informazioni:                    *//
//*   - nome foglia                                                          *//
//*   - TIP del flusso                                                       *//
//*   - stato (0 corretto, 1 errato, 2 approvato, 3 inviato)                 *//
//*                                                                          *//
//****************************************************************************//
public class FogliaAlbero extends DefaultMutableTreeNode {
    /**
     * Tree leaf holding name, TIP and a numeric state; the state is fixed at construction.
     */
    private String nomeFoglia;
    private String tip;
    /**
     * 0 corretto, 1 errato, 2 approvato, 3 inviato; any other value makes every isXxx method
     * return false.
     */
    private int stato;
    

    public FogliaAlbero(String nome, String tip, int stato) {
    	this.nomeFoglia = nome; 
    	this.tip = tip;
        this.stato = stato;
    }

    public String getTip() {
    	return this.tip;
    }

    /**
     * The tree renders the node through toString, so the leaf shows its name.
     */
    public String toString() {
    	return this.nomeFoglia;
    }

    public boolean isCorretto() {
        return this.stato == 0;
     }

    public boolean isErrato() {
        return this.stato == 1;
     }

    public boolean isApprovato() {
        return this.stato == 2;
     }

    public boolean isInviato() {
        return this.stato == 3;
     }
}//@@fine FogliaAlbero
