/*
 * Declares an empty class with no members.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.utility;

public class PrinterTestiNomenclature {
}
