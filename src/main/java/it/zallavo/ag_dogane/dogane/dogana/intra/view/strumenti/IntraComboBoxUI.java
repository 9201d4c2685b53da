/*
 * Combo box look that keeps the basic behaviour but swaps the arrow button for one that draws its
 * own filled triangle. createUI returns a new instance for each component, and createArrowButton
 * supplies a downward arrow. paintTriangle draws the triangle line by line, then undoes its
 * translation and colour change so the Graphics is left as it was received.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Custom ComboBoxUI
 */
class IntraComboBoxUI extends BasicComboBoxUI {

	public static ComponentUI createUI( JComponent c ) {
		return new IntraComboBoxUI();
	}

	protected JButton createArrowButton() {
		return new CustomArrowbutton( SwingConstants.SOUTH );
	}

	private class CustomArrowbutton extends BasicArrowButton {
 
		public CustomArrowbutton( int direction ) {
			super( direction, null, null, null, null );
		}
 
		private final Color background = UIManager.getColor( "control" );
		private final Color shadow = UIManager.getColor( "controlShadow" );
		private final Color darkShadow =
								UIManager.getColor( "controlDkShadow" );
		private final Color highlight =
							UIManager.getColor( "controlLtHighlight" );
 
 
		/**
		 * Paints the arrow triangle, black when enabled and gray when disabled.
		 */
 
		public void paintTriangle(
			   Graphics g, int xo, int yo, int size, int direction, boolean isEnabled ) {
			Color oldColor = g.getColor();
			int mid, i, j;
			j = 0;
			// Size is clamped to at least 2, and mid is the centre offset; for example, size 6
			// gives mid 2.
			size = Math.max( size, 2 );
			mid = ( size / 2 ) - 1;
			g.translate( xo, yo );
	 
			if( isEnabled ) {
				g.setColor( Color.black );
			} else {
				g.setColor( Color.gray );
			}
	 
			switch( direction ) {
				case NORTH:
					for( i = 0; i < size; i++ ) {
						g.drawLine( mid-i, i, mid+i, i );
					}
					if( !isEnabled ) {
						g.setColor( Color.gray );
						g.drawLine( mid-i+2, i, mid+i, i );
					}
					break;
				case SOUTH:
					// The colour is already gray when disabled, so both passes draw in gray.
					if( !isEnabled ) {
						g.setColor( Color.gray );
						for( i = size - 1; i >= 0; i-- ) {
							g.drawLine( mid - i, j, mid + i, j );
							j++;
						}
					}
 
					j = 0;
					// The top row is widest and shrinks by one pixel on each side per row: with
					// size 4 and mid 1, row 0 spans x -2 to 4 and row 3 is the single pixel at x
					// 1.
					for( i = size - 1; i >= 0; i-- ) {
						g.drawLine( mid - i, j, mid + i, j );
						j++;
					}
					break;
				case WEST:
					// A disabled west arrow gets a gray copy one pixel down and right, then the
					// black triangle drawn over it.
					if( !isEnabled ) {
						g.translate( 1, 1 );
						g.setColor( Color.gray );
						for( i = size - 1; i >= 0; i-- ) {
							g.drawLine( j, mid - i, j, mid + i );
							j++;
						}
						g.translate( -1, -1 );
						g.setColor( Color.black );
					}
 
					j = 0;
					for( i = size - 1; i >= 0; i-- ) {
						g.drawLine( j, mid - i, j, mid + i );
						j++;
					}
					break;
				case EAST:
					for( i = 0; i < size; i++ ) {
						g.drawLine( i, mid-i, i, mid+i );
					}
					if( !isEnabled ) {
						g.setColor( Color.gray );
						g.drawLine( i, mid-i+2, i,  mid+i );
					}
					break;
				default:
			}
			g.translate( -xo, -yo );
			g.setColor( oldColor );
		}
	}
}
