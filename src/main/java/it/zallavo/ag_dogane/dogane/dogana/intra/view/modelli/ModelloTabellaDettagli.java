package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione5;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Modello dati della tabella dei dettagli di una qualsiasi
 * sezione
 * 
 */
public class ModelloTabellaDettagli extends AbstractTableModel 
{
	/**
	 * The section whose filtered details fill the rows. It may be null; then the table has no rows
	 * and uses the generic last column set.
	 */
	private Sezione sezione;
	
	/**
	 * One flag per filtered row, backing the "Selezionare" checkbox column. Its length must equal
	 * getRowCount(), so it is rebuilt whenever the filtered count may change.
	 */
	private Boolean[] daCopiare;
	private boolean editable;
	 
  	private String[] columnNames;
  	private int numDettagli;
  	private boolean colonnaCodiceMagazzinoPresente = true; //indica se nella tabella c'è la colonna
  											// del codice magazzino.
  	private boolean colonnaNomenclaturaPresente = true; //indica se nella tabella sezione 1 va valorizzata la colonna 
  												//nomenclatura.
	/**
	 * 
	 * @param sez Sezione di riferimento
	 */
	public ModelloTabellaDettagli(Sezione sez) 
	{
	 	this.sezione = sez; 
	 	editable = editable;
	if(sez!=null)
	{
	 	// The size comes from the filtered count, the same number getRowCount() reports. After the
	 	// filter changes, refresh() must run before the table repaints, or daCopiare[row] can go
	 	// out of bounds.
	 	numDettagli = sez.getNumDettagliFiltro();
	 	daCopiare = new Boolean[numDettagli];

	 	for(int i=0;i<numDettagli;i++) 	daCopiare[i] = new Boolean(false);

	}

	 	// Each column set here must list its names in the same order as the matching switch in
	 	// getValueAt. Adding or moving a name without changing the case indexes shifts every later
	 	// column.
	 	if(sez instanceof Sezione1) 
	 	{
	 		Vector lista = (Vector)DomainFacadeProxy.executeMethod("ModelloTabellaDettagli.ModelloTabellaDettagli"
	 		,"getListaMerce", new Class[]{AnagraficaObbligato.class}, new Object[]{sez.getFrontespizio().getAnagraficaObbligato()});
		
	 		//verifico se l'operatore è soggetto a periodicità mensile per la cessione di beni, quindi verifico se nell'anno
	 		//corrente è passato in soglia intermedia. Se queste condizioni sono verificate, non devo visualizzare la 
	 		//colonna relativa al codice NC (Nomenclatura combinata).
	 		if(sez.getFrontespizio().getTipoOperazione().isCessione() &&
	 		   sez.getFrontespizio().getAnagraficaObbligato().isPeriocitaMensileCessioniBeniConValoreAnnuoIntermedio(sez.getAnnoPresentazione()))
	 		{
	 			// When this is false, getValueAt returns null for the nomenclature cell, but the
	 			// column still exists.
	 			this.colonnaNomenclaturaPresente=false;
	 		}
	 		
	 		//gestisco il caso di sezione 1 corrispondente ad un dettaglio aggregato.
	 		if(
	 			sez.getListaDettagliAggregati()!=null  
	 			&&
	 			sez.getListaDettagliAggregati().size()>0
	 		) 
 			{
	 			// Every year from 2022 on counts, not just 2022. Acquisti layouts here leave out
	 			// "Partita IVA", so every later index is one lower than in cessioni layouts.
	 			if(this.isAnnoPresentazione2022(sez.getAnnoPresentazione())){
	 				if(sez.getTipoOperazione().isAcquisto()){
	 					columnNames = new String[]{"Selezionare","Progr.","Ammontare","Nat. Transazione", "Nomenc. Combinata","Nat. Transazione B","Note"};
	 					colonnaCodiceMagazzinoPresente=false;
	 				}
	 				else if(sez.getFrontespizio().getPeriodicita().getTipo().equals("Mensile    ")) {
	 					columnNames = new String[]{"Selezionare","Progr.","Partita IVA","Ammontare","Nat. Transazione","Nomenc. Combinata","Nat. Transazione B","Note"};
	 					colonnaCodiceMagazzinoPresente=false;				 						
	 				}
	 				else{
	 					columnNames = new String[]{"Selezionare","Progr.","Partita IVA","Ammontare","Nat. Transazione","Nomenc. Combinata","Note"};
	 					colonnaCodiceMagazzinoPresente=false;
	 				}
				}
	 			else {
	 				columnNames = new String[]{"Selezionare","Progr.","Partita IVA","Ammontare","Nat. Transazione","Nomenc. Combinata","Note"};
					colonnaCodiceMagazzinoPresente=false;
				}
 			}
 			else if( lista!=null && lista.size()>0){ 
 				// This is the only layout with "Codice Magazzino". getValueAt and getMyValueAt
 				// pick their index tables from colonnaCodiceMagazzinoPresente, so this flag must
 				// stay in step with the chosen names.
 				columnNames = new String[]{"Selezionare","Progr.","Partita IVA","Ammontare","Nat. Transazione", "Codice Magazzino","Nomenc. Combinata","Note"};
 				colonnaCodiceMagazzinoPresente=true;
 			}
 			else{
				if(this.isAnnoPresentazione2022(sez.getAnnoPresentazione()) && sez.getTipoOperazione().isAcquisto()) {		//in ACQUISTI non viene inserita la Partita Iva
 					columnNames = new String[]{"Selezionare","Progr.","Ammontare","Nat. Transazione","Nomenc. Combinata","Nat. Transazione B.","Note"};
 					this.colonnaCodiceMagazzinoPresente=false;
 				}else if(this.isAnnoPresentazione2022(sez.getAnnoPresentazione()) && sez.getTipoOperazione().isCessione()){
 					columnNames = new String[]{"Selezionare","Progr.","Partita IVA","Ammontare","Nat. Transazione","Nomenc. Combinata","Nat. Transazione B.","Note"};
 					this.colonnaCodiceMagazzinoPresente=false;
 				}else{
 					columnNames = new String[]{"Selezionare","Progr.","Partita IVA","Ammontare","Nat. Transazione","Nomenc. Combinata","Note"};
					this.colonnaCodiceMagazzinoPresente=false;	 				
 				}
 			}
	 	}
	 	else if (sez instanceof Sezione2) columnNames = new String[]{"Selezionare","Prog.","Mese","Trim.","Anno","Partita IVA","Ammontare","Nat. Transazione", "Nomenc. Combinata","Note"};
	 	else if (sez instanceof Sezione3) columnNames = new String[]{"Selezionare","Prog.","Partita IVA","Ammontare","In Valuta","Num. Fattura","Data Fattura","Codice Servizio","Mod. Erogazione","Mod. Incasso","Paese Pagam.","Note"};
		else if (sez instanceof Sezione4) columnNames = new String[]{"Selezionare","Prog.","Sez. Doganale","Anno","Protocollo","Prog. Sezione 3","Partita IVA","Ammontare","In Valuta","Num. Fattura","Data Fattura","Codice Servizio","Mod. Erogazione","Mod. Incasso","Paese Pagam.","Note"};
	 	else columnNames = new String[]{"Selezionare","Prog.", "Partita IVA Destinatario", "Tipo Operazione", "Partita IVA Nuovo Destinatario", "Note"};
	 	 
	}

	/**
	 * Aggiorna la lista dei dettagli a video
	 *
	 */
	public void refresh()
	{
		if(sezione!=null)
		{
		 	numDettagli = sezione.getNumDettagliFiltro();
		 	daCopiare = new Boolean[numDettagli];
	
		 	for(int i=0;i<numDettagli;i++) {
		 		 daCopiare[i] = new Boolean(false);
				 Dettaglio d = (Dettaglio)sezione.getDettaglioInModifica(i);
		 	}	 		
		}		
	}	
	
	/**
	 * Ritorna il valore di una data cella 
	 * @param row riga (relativa)
	 * @param col colonna riga (relativa)
	 * @return oggetto da inserire nella cella
	 */
	public Object getValueAt(int row, int col) 
	{
			// row is an index into the filtered view, the same space as getRowCount() and
			// daCopiare.
			Dettaglio det = (Dettaglio)sezione.getDettaglioInVisualizzazioneFiltrata(row);
			boolean isAcquisto = det.getTipo().getTipoOperazione().isAcquisto();
			
			String annoPres = det.getAnnoPresentazione();
			// 0 stands for a missing year. isAnnoPresentazione2022 returns false for it, so such
			// rows use the older layout.
			int annoPresInt = 0;
			if(annoPres!=null &&
			   !annoPres.equalsIgnoreCase("")
			)
			{
				// A year that is not numeric throws NumberFormatException here, before any cell is
				// returned.
				annoPresInt = Integer.parseInt(annoPres);
			}
			
			if(sezione instanceof Sezione1) {
				// This is the eight-column layout with Codice Magazzino at index 5 and
				// Nomenclatura at 6.
				if(colonnaCodiceMagazzinoPresente){ 
				
			  	switch(col){ 
					
				case 0:  //selezionare
					return daCopiare[row];
					
				case 1: //progr.
					return Integer.toString(det.getProgr());
			
				case 2:  // P. IVA
					return det.getIva();
				
				case 3:  // ammontare
					return det.getAmmontare();
				case 4:  // natura transazione
					return det.getTransazione();
				case  5: // codice merce 
				return det.getCodiceMerce();
				
				case 6: // nomenclatura
					return det.getNomenclatura();
				case 7: // note
					return det.getNote();
				case 8: // Nat. transazione B
					return det.getTransazioneB();
				}  
				}
				else{
				if(isAcquisto)
				{
					//acquisti dal 2022
					if(this.isAnnoPresentazione2022(annoPresInt) && annoPresInt != 0)
					{
						switch(col){ 
						
						//selezionare 
						case 0: 
						return daCopiare[row];
						
						//progr. 		
						case 1:
							return  Integer.toString(det.getProgr());
					//non visualizzo l'iva sugli acquisti
						
						case 2: // ammontare
							return det.getAmmontare();
						
						case 3: // natura transazione
							return det.getTransazione();
						
						case 4: //nomenclatura combinata
							return colonnaNomenclaturaPresente?det.getNomenclatura(): null;
							
						case 5: // natura transazioneB
							return det.getTransazioneB();
							
						case 6: //Note
							return det.getNote();
					}
					
					}else{
					
					switch(col){ 
					
					//selezionare 
					case 0: 
					return daCopiare[row];
					
					//progr. 		
					case 1: //progr.
						return  Integer.toString(det.getProgr());
					case 2://partita iva
						return det.getIva();
					
					case 3: // ammontare
						return det.getAmmontare();
					
					case 4: // natura transazione
						return det.getTransazione();
					
					case 5: //nomenclatura combinata
						return colonnaNomenclaturaPresente?det.getNomenclatura(): null;
					case 6: 	// Note
						return det.getNote();
					case 7: // natura transazioneB
						return det.getTransazioneB();
					}
					}
			    }
		
				//cessioni
				else
				{
					// Cessioni from 2022 put Nat. Transazione B at 6, before Note at 7, as in the
					// names built for that case; the layout without it has Note at 6.
					if(this.isAnnoPresentazione2022(annoPresInt) && annoPresInt != 0)
					{	switch(col){ 
						case 0://selezionare
						return daCopiare[row];
						
						//progr. 
						case 1:
						return Integer.toString(det.getProgr());
							
						case 2://partita iva
						return det.getIva();
						
						case 3://ammontare
						return det.getAmmontare();
										
						//natura transazione
						case 4:
						
						return det.getTransazione();
						
						case 5:
						return colonnaNomenclaturaPresente?det.getNomenclatura(): null;						
						
						case 6: //nat transazione b
							return "Note".equals(columnNames[6]) ? det.getNote() : det.getTransazioneB();
						case 7: //note
							return det.getNote();
					}	
					}
					else
					{
						switch(col){ 
						case 0://selezionare
						return daCopiare[row];
							
						//progr. 
						case 1:
						return Integer.toString(det.getProgr());
							
						case 2://partita iva
						return det.getIva();
						
						//ammontare
						case 3:
						return det.getAmmontare();
											
						//natura transazione
						case 4:
						return det.getTransazione();
						
						case 5://nomenclatura combinata
						return colonnaNomenclaturaPresente?det.getNomenclatura(): null;
						case 6:
						return det.getNote();
						}
					}
				} 
				}
			} 
			else if (sezione instanceof Sezione2) {
				
				// The month and quarter columns share one periodicity value. Only the column that
				// matches the type shows the number; the other shows "---".
				Periodicita periodicita =det.getTipo().getPeriodicita();
				
				if(this.isAnnoPresentazione2022(annoPresInt) && annoPresInt != 0)
				{
					if(isAcquisto)
					{
						switch(col)
						 { 
							
							case 0://selezionare
							return daCopiare[row];
							
							//progr
							case 1:
							return  Integer.toString(det.getProgr());
							
							case 2:
								if(periodicita.getTipo().equals("Mensile    ")){
									return Integer.toString(periodicita.getValore());
								}
								else
								{
									return "---";
								}
							case 3:
							if(periodicita.getTipo().equals("Trimestrale")){
							return Integer.toString(periodicita.getValore());
							}
							else
							{
							return "---";
							}
							
							//anno
							case 4:
							return det.getAnnoPresentazione();
							case 5://partita iva
							// This branch is reached only for years from 2022 on, so the test is
							// always true and acquisti never show a Partita IVA here.
							if(isAnnoPresentazione2022(annoPresInt))
								return "---";
							else
								return det.getIva();			
		
							case 6://ammontare
								return det.getAmmontare();
							
							case 7://natura transazione
							return det.getTransazione();
							
							case 8://codice merce/nomenclatura
							return det.getNomenclatura();
							
							case 9://note
							return det.getNote();
						}		
					}	
					else
					{
						
							//case 2 relativo alla periodicità mensile
							//e case 3 relativo alla periodicità trimestrale
							switch(col)
							 { 
								
								case 0://selezionare
								return daCopiare[row];
								
								//progr
								case 1:
								return  Integer.toString(det.getProgr());
								
								case 2:
									if(periodicita.getTipo().equals("Mensile    ")){
										return Integer.toString(periodicita.getValore());
									}
									else
									{
										return "---";
									}
								case 3:
								if(periodicita.getTipo().equals("Trimestrale")){
								return Integer.toString(periodicita.getValore());
								}
								else
								{
								return "---";
								}
								
								//anno
								case 4:
								return det.getAnnoPresentazione();
		
								case 5://partita iva
								return det.getIva();
													
								case 6://ammontare
								return det.getAmmontare();
								
								case 7://natura transazione
								return det.getTransazione();
								
								case 8://codice merce/nomenclatura
								return det.getNomenclatura();
								case 9://Note
								return det.getNote();
							}
							
	
					
					}
				}
				else
				{
						switch(col)
						 { 
							
							case 0://selezionare
							return daCopiare[row];
							
							//progr
							case 1:
							return  Integer.toString(det.getProgr());
							
							case 2:
								if(periodicita.getTipo().equals("Mensile    ")){
									return Integer.toString(periodicita.getValore());
								}
								else
								{
									return "---";
								}
							case 3:
							if(periodicita.getTipo().equals("Trimestrale")){
							return Integer.toString(periodicita.getValore());
							}
							else
							{
							return "---";
							}
							
							//anno
							case 4:
							return det.getAnnoPresentazione();
	
							case 5://partita iva
							return det.getIva();
												
							case 6://ammontare
							return det.getAmmontare();
							
							case 7://natura transazione
							return det.getTransazione();
							
							case 8://codice merce/nomenclatura
							return det.getNomenclatura();
	
							case 9://Note
							return det.getNote();
						}
				}
	
			} 
			else if (sezione instanceof Sezione3) {
				switch(col)
				{
					case 0://selezionare
					return daCopiare[row];
							
					//progressivo
					case 1:				
							return Integer.toString(det.getProgr());
					
					//il protocollo intra non lo visualizzo nella tavola 3
					case 2: // partita IVA
							return  det.getIva();
					
					//ammontare
					case 3:
							return det.getAmmontare() ;
					
					case 4://importo in valuta
							return  det.getInValuta();
					case 5: // fattura
							return  det.getNumeroFattura();
					
					case 6: //mi formatto la data 
								// The date is read by fixed positions, year 0-4, month 5-7, day
								// 8-10. For example "2023-03-15" is shown as "15/03/2023". A
								// string shorter than 10 characters throws
								// StringIndexOutOfBoundsException. The Calendar keeps the current
								// time of day, but only the date is printed.
								String data = det.getDataFattura();
								if(data!= null && !data.equals(""))
								{
										Calendar cal = Calendar.getInstance();
										cal.set(Calendar.YEAR, Integer.parseInt(data.substring(0,4)));
										cal.set(Calendar.MONTH, Integer.parseInt(data.substring(5,7))-1);
										cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(data.substring(8,10)));				
									SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");	
									data = format.format(cal.getTime());
									return data;
								}
					
								// An empty or null date leaves the switch and falls through to the
								// empty string at the end.
								break;
								
					case 7://codice servizio
							return det.getCodiceServizio();
					
					case 8://mod erogazione
							return det.getModalitaErogazione();
					
					case 9://mod incasso
						return det.getModalitaIncasso();
					
					case 10://paese pagamento
						return det.getPaesePagamento();
					
					case 11:
						return det.getNote();
				}
			}		
				
			else if (sezione instanceof Sezione4) {
					switch(col){
					
					case 0: // seleziona
						return daCopiare[row];
							
					case 1: // progr
							return Integer.toString(det.getProgr());
						
					case 2 : //sez doganale
							return det.getSezDoganalePresentazione();
					
					case 3: //anno
							// A blank management year falls back to the presentation year.
							return det.getAnnoGestioneSez4()!= null && det.getAnnoGestioneSez4().trim().length()>0 ?
									det.getAnnoGestioneSez4() : det.getAnnoPresentazione();
									
					case 4:	// protocollo
							return det.getProgPresentazione();
						
					case 5://prog sez 3
							return det.getNumeroDettaglioPresentazione();					
						
					case 6: // partita iva
							return det.getIva();
					
					case 7: // ammontare
							return det.getAmmontare();
					
					case 8:
						return det.getInValuta();
					
					case 9:
						return det.getNumeroFattura();
					case 10://data
						// This uses the same fixed-position date parsing as section 3, so the same
						// input rules apply.
						String data = det.getDataFattura();
						if(data!= null && !data.equals(""))
						{
								Calendar cal = Calendar.getInstance();
								cal.set(Calendar.YEAR, Integer.parseInt(data.substring(0,4)));
								cal.set(Calendar.MONTH, Integer.parseInt(data.substring(5,7))-1);
								cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(data.substring(8,10)));				
							SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");	
							data = format.format(cal.getTime());
							return data;
						}
			
						break;
					
					case 11://cod servizio
							return det.getCodiceServizio();
					
					case 12://modalita erog
							return det.getModalitaErogazione();
					
					case 13:
						return det.getModalitaIncasso();
					
					case 14:
						return det.getPaesePagamento();
	
					case 15:
							return det.getNote();
				}
			}
			else if (sezione instanceof Sezione5) {
				switch(col){
					case 0: // seleziona
						return daCopiare[row];
						
					//progressivo
					case 1:				
						return Integer.toString(det.getProgr());

					//il protocollo intra non lo visualizzo nella tavola 5
					case 2: // partita IVA
						return  det.getIva();
						
					case 3:
						return  det.getFlagCallOffStock();
					
					case  4: //codice fiscale obbligato sostituito
						return  det.getIvaSostituto();
						
					case 5:
							return det.getNote();
				}
			}
			// Any column not matched above, and cases that break, show an empty string.
			return "";
	}

	/**
	 * Torna true se la riga è bloccata per problemi nella validazione
	 * @param row riga da controllare
	 * @return true se bloccata
	 */
	public boolean isErrato(int row){ 
		// This reads getDettaglioInVisualizzazione, not the filtered variant used by getValueAt.
		return ((Dettaglio)sezione.getDettaglioInVisualizzazione(row)).isErrato();
	}
	
	/**
	 * Torna il numero di righe della tabella
	 */
	public int getRowCount()
	{
		if(sezione!=null)
		{
			return sezione.getNumDettagliFiltro();
		}
		else 
		{
			return 0;
		}
	}
	
	/**
	 * Torna il numero di colonne della tabella
	 */
	public int getColumnCount()
	{
		return columnNames.length;
	}
	
	/**
	 * Torna il nome di una data colonna
	 */
	public String getColumnName(int col)
	{
		return columnNames[col];
	}
	
	/** 
	 * Torna la classe associata ad una data colonna
	 */
	public Class getColumnClass(int col)
	{
		String s = null;
		
		// The column class is taken from row 0. Column 0 yields Boolean, which JTable renders as a
		// checkbox. A null first value falls back to String. This needs at least one row, because
		// getValueAt(0, col) does not check the row count.
		return (getValueAt(0,col)!=null?getValueAt(0,col).getClass(): (new String()).getClass());
	}
	
	/** 
	 * Torna se la cella con coordinate row,col è editabile
	 */
	public boolean isCellEditable(int row,int col)
	{
		// Only the selection column can be edited. setValueAt relies on this, since it casts every
		// incoming value to Boolean.
		if(col==0)  return true;
		return false; 
	}
	
	/**
	 * Setta il valore di una cella 
	 * 
	 */
	public void setValueAt(Object obj,int row,int col)
	{
		// The value is stored by row regardless of col, so only column-0 edits are expected here.
		daCopiare[row] = (Boolean)obj;
		fireTableCellUpdated(row,col);
	}

	/**
	 * Torna i dettagli selezionati
	 * @param opt array dei dettagli da selezionare
	 * @return vettore con le selezioni effettuate
	 */ 
	public Vector getDettagli(int opt[])
	{
		// The indexes in opt refer to the filtered view, as in getValueAt. Order and duplicates
		// are kept as given.
		Vector v = new Vector();
		for(int i=0;i<opt.length;i++)
		{
			v.add( sezione.getDettaglioInVisualizzazioneFiltrata(opt[i]));
		}
        System.out.println("ModelloTabellaDettagli::getDettagli::numero dettagli da copiare/cancellare: "+v.size());
		return v;
	}
	
	/**
	 * Seleziona tutti i dettagli
	 *
	 */
	public void select()
	{
		int n = getRowCount();
		for(int i=0;i<n;i++) select(i);
	}

	/**
	 * Seleziona un dettaglio
	 * @param row riga di selezione
	 */
	public void select(int row)
	{
		setValueAt(new Boolean(true),row,0);
	}
	
	/**
	 * Deseleziona tutti i dettagli
	 *
	 */
	public void deselect()
	{
		int n = getRowCount();
		for(int i=0;i<n;i++) deselect(i);
	}
	
	/**
	 * Deseleziona un dettaglio
	 * @param row riga di selezione
	 */
	public void deselect(int row)
	{
		setValueAt(new Boolean(false),row,0);
	}	
	
	/**
	 * Setta il filtro di visualizzazione
	 * @param di dettaglio filtro
	 */
	public void setFiltro(Dettaglio di)
	{
		sezione.setFiltro(di);	
	}
	
	/**
	 * Torna la sezione del modello
	 * @return Sezione associata
	 */
	public Sezione getSezione()
	{
		return sezione;
	}
	
	/*-----------------------------------------------------------------
	 *  OPERAZIONI DI ORDINAMENTO
	 *-----------------------------------------------------------------
	 */
	/**
	 * Torna il valore di una cella (row, col) presa dal vettore lista
	 * @param row Riga
	 * @param col Colonna
	 * @param lista Vettore di Dettaglio
	 * @return Oggetto nella cella della tabella
	 */
	public Object getMyValueAt(int row, int col, Vector lista) 
	{
			// This is a typed copy of getValueAt used only for sorting. It returns Integer or
			// Double where display returns strings, so number columns sort by value. The lista
			// indexes are used directly for daCopiare.
			Dettaglio det = (Dettaglio)lista.get(row);
			
			if(sezione instanceof Sezione1) {
				if(colonnaCodiceMagazzinoPresente)
				{ 
			  	switch(col){ 
					
				case 0:  //selezionare
					return daCopiare[row];
					
				case 1: //progr.
					return new Integer(det.getProgr());
			
				case 2:  // P. IVA
					return det.getIva();
				
				case 3:  // ammontare
					// Amounts use a decimal comma: "1234,56" becomes 1234.56. A string with
					// grouping separators, such as "1.234,56", throws NumberFormatException.
					return det.getAmmontare()== null?null: new Double(det.getAmmontare().replace(',','.'));
				case 4:  // natura transazione
					return det.getTransazione();
				case  5: // codice merce 
				return det.getCodiceMerce();
				
				case 6: // nomenclatura
					return det.getNomenclatura();
				case 7: // note
					return det.getNote();
				}
				}
				else
				{
					if(!"Partita IVA".equals(columnNames[2]))
					{
						//acquisti dal 2022 senza partita iva
						switch(col){
						case 2:  // ammontare
							return det.getAmmontare()== null?null: new Double(det.getAmmontare().replace(',','.'));
						case 3:  // natura transazione
							return det.getTransazione();
						case 4: // nomenclatura
							return det.getNomenclatura();
						case 5: // natura transazioneB
							return det.getTransazioneB();
						case 6: // note
							return det.getNote();
						}
					}
					switch(col){ 
					case 0:  //selezionare
						return daCopiare[row];
						
					case 1: //progr.
						return new Integer(det.getProgr());
				
					case 2:  // P. IVA
						return det.getIva();
					
					case 3:  // ammontare
						return det.getAmmontare()== null?null: new Double(det.getAmmontare().replace(',','.'));
					case 4:  // natura transazione
						return det.getTransazione();
					case 5: // nomenclatura
						return det.getNomenclatura();
					case 6: // note
						return det.getNote();
					}
				
					
				}
			} 
			
			else if (sezione instanceof Sezione2) {
				Periodicita periodicita =det.getTipo().getPeriodicita();
				
				switch(col)
				 { 
					
					//selezionare
					case 0: return daCopiare[row];
					
					//progr
					case 1: return new Integer(det.getProgr());
					
					// A period that is not of this type sorts as 0, so those rows come first in
					// ascending order.
					case 2:if(periodicita.getTipo().equals("Mensile    ")) 
								return new Integer(periodicita.getValore());
							else return new Integer("0");
						
					case 3: if(periodicita.getTipo().equals("Trimestrale")) 
								return new Integer(periodicita.getValore());
							else return new Integer("0");
					
					//anno
					case 4: return det.getAnnoPresentazione();
					
					case 5://partita iva
					return det.getIva();
								
					case 6:
					return det.getAmmontare()== null?null: new Double(det.getAmmontare().replace(',','.'));
					
					
					case 7:
					return det.getTransazione();
					
					case 8:
					return det.getNomenclatura();
					case 9:
					return det.getNote();
				}
			}				
		return "";
		}
		
	/**
	 * Ordina l'intera tabella per colonna
	 * @param col Colonna su cui ordinare la tabella
	 */		
	public void order(int col){

		Vector lista = null;
		// The list chosen here must be the same one TableComparator picks, because compare finds
		// rows through indexOf on that list.
		if(sezione.getFrontespizio().isModificabile()) lista = sezione.getListaDettagliOrdinata();
		else lista = sezione.getListaDettagliAggregatiOrdinata();
	    
        // Sorts the section's list in place. Rows are compared through getMyValueAt, so sort keys
        // follow the Sezione1 and Sezione2 layouts. Other sections get "" for every column and
        // compare equal.
        Vector ordinata = new Vector(lista);
        Collections.sort(ordinata,new TableComparator(col));
        lista.clear();
        lista.addAll(ordinata);
        
	}
	
	/**
	 * Classe per il confronto e l'ordinamento della tabella
	 */
	class TableComparator implements Comparator {
		private int col;
		
		public TableComparator(int col){
			this.col = col;
		}
		
	    public int compare(Object o1, Object o2) {
	    	int ris = 0;
			Object c = null;
			Vector lista = null;
			// indexOf finds the first equal element, so details that are equal by equals resolve
			// to the same row. Each comparison scans the list, which makes a sort quadratic in
			// lookups.
			if(sezione.getFrontespizio().isModificabile()) lista = sezione.getListaDettagliOrdinata();
			else lista = sezione.getListaDettagliAggregatiOrdinata();
			
			Object obj1 = getMyValueAt(lista.indexOf(o1),col,lista);
			Object obj2 = getMyValueAt(lista.indexOf(o2),col,lista);
			
			String str1 = "";
			String str2 = "";
			
			if(obj1==null && obj2==null) 
			{
				str1 = "";
				str2 = "";	
			}
			else
			{
				// The comparison type comes from whichever value is non-null, with o2 winning when
				// both are. A null on one side then becomes "" or 0 below.
				if(obj1!=null) c=obj1;
				if(obj2!=null) c=obj2;
			}
	    	
			if(c instanceof String) 
			{
				str1 = (String)getMyValueAt(lista.indexOf(o1),col,lista);
				if(str1==null) str1 ="";
				str2 = (String)getMyValueAt(lista.indexOf(o2),col,lista);
				if(str2==null) str2 ="";
				// Strings compare case-insensitively by lowercasing. Nulls count as empty, so they
				// sort first.
				ris = str1.toLowerCase().compareTo(str2.toLowerCase());
			}
			
			if(c instanceof Double) 
			{
				Double dbl1 = (Double)getMyValueAt(lista.indexOf(o1),col,lista);
				if(dbl1==null) dbl1 =new Double("0");
				Double dbl2 = (Double)getMyValueAt(lista.indexOf(o2),col,lista);
				if(dbl2==null) dbl2 =new Double("0");
				ris = dbl1.compareTo(dbl2);
			}
			
			if(c instanceof Integer) 
			{
				Integer int1 = (Integer)getMyValueAt(lista.indexOf(o1),col,lista);
				if(int1==null) int1 =new Integer("0");
				Integer int2 = (Integer)getMyValueAt(lista.indexOf(o2),col,lista);
				if(int2==null) int2 =new Integer("0");
				ris = int1.compareTo(int2);
			}
		return ris;
		    }
		};

		/**
		 * This is true for every year from 2022 on, not only 2022. 0 and other earlier values
		 * return false.
		 */
		public boolean isAnnoPresentazione2022(int  annoPres ){
			if(annoPres>= 2022)
				return true;
			else return false;
		}
}
