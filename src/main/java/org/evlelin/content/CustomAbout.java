package org.evlelin.content;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.messages.Messages;

/**
 * This class defines the initial content of the host cell of the window
 * "Display / available Hieroglyphs".
 */
public class CustomAbout {

	// Logger.
	static final Logger log = Logger.getLogger(CustomAbout.class);

	// list of texts to be displayed in the cell.
	private ArrayList<Object> list = new ArrayList<Object>();


	/**
	 * Constructor.
	 */
	public CustomAbout() {
	}

	
	/**
	 * This method defines the content of the list to be inserted.
	 * @see org.evlelin.messages
	 * @return List of texts with styles associated to each
	 */
	public List<Object> init() {


		// get values in the message file
		int nb = Integer.parseInt(Messages.getString("CustomAbout.nb"));
		
		// The count comes from the message file, so a missing or non-numeric "CustomAbout.nb"
		// throws here. A value of 0 leaves the arrays empty, and styles[0] below then throws.
		String[] txt = new String[nb];
		int cpt = 0;
		for (int i = 0; i < nb; i++) {
			// Keys are read in order from "CustomAbout.0" to "CustomAbout.(nb-1)". With nb = 3
			// this reads keys 0, 1 and 2.
			txt[i] = Messages.getString("CustomAbout." + cpt++);
		}

		// configure styles for each
		Style[] styles = new Style[txt.length];
		StyleContext sc = new StyleContext();

		for (int i = 0; i < styles.length; i++) {
			styles[i] = sc.getStyle(StyleContext.DEFAULT_STYLE);
			// Each style gets its own name, so lines can differ later; only index 0 is made bold.
			styles[i] = sc.addStyle("style" + i, null);
			styles[i].addAttribute(StyleConstants.FontSize, 10);
			styles[i].addAttribute(StyleConstants.FontFamily, GlobalApp.getPoliceName());
		}
		
		// first line bold
		styles[0].addAttribute(StyleConstants.Bold, Boolean.valueOf(true));
	
		// fill in the list
		for (int i = 0; i < txt.length; i++) {
			// Each entry is a pair {text, style} of the same index, and callers read it in that
			// shape.
			list.add(new Object[] {txt[i], styles[i]});
		}
				
		// Each call appends to the same field, so calling init twice returns every line twice.
		return list;
	}

}
