/*
 * Reads the first sheet of an Excel workbook row by row, returning each row as one string of cell
 * contents joined by a separator character. Callers alternate hasNextLine and getLine, because
 * getLine advances the row cursor.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.File;
import java.io.IOException;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class ExcelReader implements ReaderDettagli {
	private static final char fieldSeparator = 65535;
	private int actualRow = 0;
	private int numRows;
	private Sheet dati;
	
	public ExcelReader(File file) throws IOException, BiffException {
		Workbook w = Workbook.getWorkbook(file);
		dati = w.getSheet(0);
		numRows = dati.getRows();
	}

	public String getLine() {
		StringBuffer acc = new StringBuffer();
		int numColumns = dati.getColumns();
		for (int i = 0; i < numColumns; i++) {
			try{
				acc.append(dati.getRow(actualRow)[i].getContents());
			}catch(ArrayIndexOutOfBoundsException e){
				if (i != (numColumns - 1))
					try {
						acc.append(fieldSeparator);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
			}
			// No separator follows the last column, so a full row of n cells yields n-1
			// separators.
			if (i != (numColumns - 1))
				try {
					acc.append(fieldSeparator);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}		
		actualRow++;
		return acc.toString();
	}

	public boolean hasNextLine() throws IOException {
		// True while the cursor is below the row count read at construction.
		if (actualRow < numRows)
			return true;
		else
			return false;
	}
}
