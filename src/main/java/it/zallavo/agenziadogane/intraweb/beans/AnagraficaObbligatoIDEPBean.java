/*
 * Holds one declarant's details read from the IDEP archive: organisation, address, contact data,
 * VAT number and last return number. The class exposes getters only.
 */
package it.zallavo.agenziadogane.intraweb.beans;

import java.io.Serializable;

/**
 * Dati anagrafici di un dichiarante letti dall'archivio IDEP (tabella Declarants).
 */
public class AnagraficaObbligatoIDEPBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String declarant;
	private String organisation;
	private String streetAddress;
	private String postCode;
	private String postalDistrict;
	private String contactPerson;
	private String contactPhone;
	private String contactFax;
	private String pIva;
	/**
	 * An int, so it reads 0 until assigned, whereas the String fields read null.
	 */
	private int lastReturnNumber;

	/**
	 * Leaves every field at its default. No code in this class assigns a field, so a new instance
	 * returns null from all String getters and 0 from getLastReturnNumber.
	 */
	public AnagraficaObbligatoIDEPBean() {
	}

	public String getDeclarant() {
		return declarant;
	}

	public String getOrganisation() {
		return organisation;
	}

	public String getStreetAddress() {
		return streetAddress;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getPostalDistrict() {
		return postalDistrict;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public String getContactFax() {
		return contactFax;
	}

	public String getPIva() {
		return pIva;
	}

	public int getLastReturnNumber() {
		return lastReturnNumber;
	}
}
