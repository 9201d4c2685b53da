/*
 * Sets Swing-wide defaults by writing font, color and label-text keys into UIManager, with every
 * color taken from a constant in Resources. initUIManager runs one flat sequence of put calls with
 * no branching, so a key written twice keeps its last value. Components read these defaults when
 * their look-and-feel delegate is installed, so the method belongs before the first window is
 * built; components already created keep their old colors until their UI is updated.
 */
package it.zallavo.agenziadogane.intraweb.utility.view;

import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * Classe che definisce i colori e il tema dell'interfaccia utente.
 */

public class IntraUIManager {
	
	/**
	 * Definisce il tema dell'interfaccia utente.
	 * 
	 */
	public static void initUIManager()
	{
		
		// One bold 12-point font on the logical "Dialog" family is shared by labels and text
		// fields, so changing it here changes both.
		Font NORMAL_FONT= new Font("Dialog", Font.BOLD, 12);
		
		UIManager.put("Label.font",NORMAL_FONT);
		UIManager.put("Button.background",  Resources.COLORE_BOTTONI);
		UIManager.put("Button.foreground",  Resources.COLORE_TESTO);
		UIManager.put("Panel.background",   Resources.COLORE_SFONDO);
		UIManager.put("Label.foreground",   Resources.COLORE_TESTO);
		UIManager.put("Label.background",   Resources.COLORE_SFONDO);
		//ComboBox Colors
		UIManager.put("ComboBox.foreground", Resources.COLORE_TESTO);
		// Combo boxes use the button color for both enabled and disabled backgrounds, so only the
		// DISABLED_COLOR text marks a disabled combo.
		UIManager.put("ComboBox.background", Resources.COLORE_BOTTONI);
		UIManager.put("ComboBox.selectionBackground", Resources.COLORE_SELEZIONE);
		UIManager.put("ComboBox.selectionForeground", Resources.COLORE_TESTO);
		UIManager.put("ComboBox.disabledBackground",  Resources.COLORE_BOTTONI); 
		UIManager.put("ComboBox.disabledForeground",  Resources.DISABLED_COLOR);
		//Menu Colors
		UIManager.put("Menu.foreground", Resources.COLORE_TESTO);
		UIManager.put("Menu.background", Resources.COLORE_MENU);
		UIManager.put("Menu.selectionBackground", Resources.COLORE_SELEZIONE);
		UIManager.put("Menu.selectionForeground", Resources.COLORE_TESTO); 
		// The value is a Boolean object because UIManager stores objects; false turns off the menu
		// border, and menu items get the same setting below.
		UIManager.put("Menu.borderPainted", new Boolean(false));
		//MenuItem Colors       
		UIManager.put("MenuItem.foreground", Resources.COLORE_TESTO);
		UIManager.put("MenuItem.background", Resources.COLORE_MENU);
		UIManager.put("MenuItem.selectionForeground", Resources.COLORE_TESTO);
		UIManager.put("MenuItem.selectionBackground", Resources.COLORE_SELEZIONE);
		// Disabled menu items share DISABLED_COLOR with disabled combo boxes.
		UIManager.put("MenuItem.disabledForeground",  Resources.DISABLED_COLOR);
		UIManager.put("MenuItem.borderPainted", new Boolean(false));
		//Checkbox Colors
		UIManager.put("CheckBox.foreground", Resources.COLORE_TESTO);
		UIManager.put("CheckBox.background", Resources.COLORE_SFONDO);
		//ScrollBar Colors
		UIManager.put("ScrollBar.background", Resources.COLORE_SELEZIONE); // Viene usato nel margine della barra
		UIManager.put("ScrollBar.foreground", Resources.COLORE_BOTTONI); // Colore delle estremità della scroll bar
		UIManager.put("ScrollBar.thumb", Resources.COLORE_BOTTONI); //Colore della scroll bar
		UIManager.put("ScrollBar.thumbDarkShadow",Resources.COLORE_TESTO);
		//Table Colors
		UIManager.put("Table.background"	   , Resources.COLORE_SFONDO);
		UIManager.put("Table.foreground"	   , Resources.COLORE_TESTO);
		// Grid lines reuse the text color instead of a constant of their own, so they change
		// whenever COLORE_TESTO does.
		UIManager.put("Table.gridColor"   	   , Resources.COLORE_TESTO);
		UIManager.put("Table.selectionBackground"	   , Resources.COLORE_SELEZIONE);
		//TitleBorder Colors
		UIManager.put("TitledBorder.titleColor" , 	   Resources.COLORE_TESTO);
		//Message Dialog Colors
		UIManager.put("OptionPane.background", Resources.COLORE_SFONDO);
		UIManager.put("OptionPane.foreground", Resources.COLORE_TESTO);
		// Only the Yes and OK labels are replaced; No and Cancel keep the look-and-feel's own
		// text.
		UIManager.put("OptionPane.yesButtonText", "SI");
		UIManager.put("OptionPane.okButtonText" , "OK");
		//Table Header
		UIManager.put("TableHeader.background" , Resources.COLORE_HEADER);
		UIManager.put("TableHeader.foreground" , Resources.COLORE_TESTO);
		//colori tabbed
		UIManager.put("TabbedPane.background" , Resources.COLORE_BOTTONI);
		UIManager.put("TabbedPane.foreground" , Resources.COLORE_TESTO);
		UIManager.put("TabbedPane.selected" , Resources.COLORE_SFONDO);
		//Scroll Pane
		UIManager.put("ScrollPane.background" , Resources.COLORE_BOTTONI);
		UIManager.put("ScrollPane.foreground" , Resources.COLORE_TESTO);
		
		//Slider
		UIManager.put("Slider.background" , Resources.COLORE_SFONDO);
		UIManager.put("Slider.foreground" ,Resources.COLORE_TESTO);
		//Tree
		UIManager.put("Tree.background",  Resources.COLORE_SFONDO);
		UIManager.put("Tree.foreground",  Resources.COLORE_TESTO);
		UIManager.put("Tree.textBackground", Resources.COLORE_SFONDO);
		UIManager.put("Tree.textForeground", Resources.COLORE_TESTO);
		UIManager.put("Tree.line", Resources.COLORE_TESTO);
		//TextField
		UIManager.put("TextField.foreground", Resources.COLORE_TESTO);
		// Text fields get the same bold font as labels; other text components are not set here and
		// keep the look-and-feel font.
		UIManager.put("TextField.font", NORMAL_FONT);
		//Viewport
		UIManager.put("Viewport.background" , Resources.COLORE_SFONDO);
		//List
		UIManager.put("List.background",  Resources.COLORE_SFONDO);
		UIManager.put("List.selectionBackground", Resources.COLORE_SELEZIONE);
		UIManager.put("List.selectionForeground", Resources.COLORE_TESTO);
		//RadioButton
		UIManager.put("RadioButton.background", Resources.COLORE_SFONDO);
		UIManager.put("RadioButton.foreground", Resources.COLORE_TESTO);
		// FileChooser
		UIManager.put("FileChooser.filesOfTypeLabelText","Tipo File");
		UIManager.put("FileChooser.fileNameLabelText","Nome File");
		UIManager.put("FileChooser.lookInLabelText", "Cerca in:");
		UIManager.put("FileChooser.saveButtonText","Salva");
		UIManager.put("FileChooser.openButtonText","Apri");
		
		
		 
	}
	
	
	
}
