package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

// ============================================================
//
// Classe che serve a rappresentare una sezione doganale
//
// ============================================================
public class SezioneDoganale implements Serializable {
  
  // Variabili di classe
  private String cod;        // codice
  private String nome;        // description
  
  /**
   * cod is the key, the code, and the text shown in lists.
   */
  public SezioneDoganale(String cod, String nome) {
    this.cod = cod;
    this.nome = nome;
  }


  // metodo getter
  Object getKey() {
    return cod;
  }


  /**
   * Return the code
   */
  public String getCod() {
    return cod;
  }

  /**
   * Return the description
   */
  public String getNome() {
    return nome;
  }

  /**
   * For display purposes
   */
  public String toString() {
    return cod;
  }

};
