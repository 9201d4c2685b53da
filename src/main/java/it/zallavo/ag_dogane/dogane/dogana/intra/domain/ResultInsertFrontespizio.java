/*
 * Carries the outcome of inserting a frontespizio: an error flag and the generated id.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

public class ResultInsertFrontespizio implements Serializable {

        private boolean isErrore;
        private int idFrontespizio;
        
		/**
		 * Starts with no error and id -1, which stays if setIdFrontespizio is never called.
		 */
		public ResultInsertFrontespizio() {
			super();
			this.isErrore = false;
			this.idFrontespizio = -1;
		}
		
		public int getIdFrontespizio() {
			return idFrontespizio;
		}
		public void setIdFrontespizio(int idFrontespizio) {
			this.idFrontespizio = idFrontespizio;
		}
		public boolean getIsErrore() {
			return isErrore;
		}
		public void setIsErrore(boolean isErrore) {
			this.isErrore = isErrore;
		}
}
