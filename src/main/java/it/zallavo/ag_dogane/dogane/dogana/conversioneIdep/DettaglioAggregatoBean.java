/*
 * Serializable value holder for one aggregated detail line. It holds partner VAT and country, two
 * transaction codes, goods and CN8 codes, transport mode, origin country, region, invoice values,
 * net mass, supplementary units and statistical value. Every field is a String, read and written
 * only through its matching getter and setter, with no other logic.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.io.Serializable;

public class DettaglioAggregatoBean implements Serializable {
	/**
	 * Each field starts as an empty string, so a new bean returns "" rather than null from every
	 * getter until a setter stores something else.
	 */
	private String PartnerVat = "";
	private String TransactionCodeA = "";
	private String PsiGoodsCode = "";
	private String CN8Code = "";
	private String TransactionCodeB = "";
	private String TransportMode = "";
	private String PartnerCountry = "";
	private String OriginCountry = "";
	private String Region = "";
	/**
	 * Amounts and quantities are kept as text. No parsing, rounding or validation happens here, so
	 * their format is whatever the caller stored.
	 */
	private String InvoiceValue = "";
	private String InvoiceValueForeign = "";
	private String NettMass = "";
	private String SupplementaryUnits = "";
	private String StatisticValue = ""; 
	public DettaglioAggregatoBean(){
		
	}
	public String getCN8Code()
	{
		return CN8Code;
	}
	public String getInvoiceValue()
	{
		return InvoiceValue;
	}
	public String getInvoiceValueForeign()
	{
		return InvoiceValueForeign;
	}
	public String getNettMass()
	{
		return NettMass;
	}
	public String getOriginCountry()
	{
		return OriginCountry;
	}
	public String getPartnerCountry()
	{
		return PartnerCountry;
	}
	public String getPartnerVat()
	{
		return PartnerVat;
	}
	public String getPsiGoodsCode()
	{
		return PsiGoodsCode;
	}
	public String getRegion()
	{
		return Region;
	}
	public String getStatisticValue()
	{
		return StatisticValue;
	}
	public String getSupplementaryUnits()
	{
		return SupplementaryUnits;
	}
	public String getTransactionCodeA()
	{
		return TransactionCodeA;
	}
	public String getTransactionCodeB()
	{
		return TransactionCodeB;
	}
	public String getTransportMode()
	{
		return TransportMode;
	}
	/**
	 * Setters store the value exactly as given, with no trimming or null check, so a stored null
	 * is later returned as null.
	 */
	public void setCN8Code(String CN8Code)
	{
		this.CN8Code = CN8Code;
	}
	public void setInvoiceValue(String InvoiceValue)
	{
		this.InvoiceValue = InvoiceValue;
	}
	public void setInvoiceValueForeign(String InvoiceValueForeign)
	{
		this.InvoiceValueForeign = InvoiceValueForeign;
	}
	public void setNettMass(String NettMass)
	{
		this.NettMass = NettMass;
	}
	public void setOriginCountry(String OriginCountry)
	{
		this.OriginCountry = OriginCountry;
	}
	public void setPartnerCountry(String PartnerCountry)
	{
		this.PartnerCountry = PartnerCountry;
	}
	public void setPartnerVat(String PartnerVat)
	{
		this.PartnerVat = PartnerVat;
	}
	public void setPsiGoodsCode(String PsiGoodsCode)
	{
		this.PsiGoodsCode = PsiGoodsCode;
	}
	public void setRegion(String Region)
	{
		this.Region = Region;
	}
	public void setStatisticValue(String StatisticValue)
	{
		this.StatisticValue = StatisticValue;
	}
	public void setSupplementaryUnits(String SupplementaryUnits)
	{
		this.SupplementaryUnits = SupplementaryUnits;
	}
	public void setTransactionCodeA(String TrasactionCodeA)
	{
		this.TransactionCodeA = TrasactionCodeA;
	}
	public void setTransactionCodeB(String TrasactionCodeB)
	{
		this.TransactionCodeB = TrasactionCodeB;
	}
	public void setTransportMode(String TransportMode)
	{
		this.TransportMode = TransportMode;
	}
}
