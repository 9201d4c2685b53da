/*
 * Empty class with no fields, methods or behaviour.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

public class HelpAction {}
