package org.evlelin.content;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ApplicationException;
import org.evlelin.ihm.dataview.AllHieroglyphsView;
import org.evlelin.ihm.dataview.DeterminersView;
import org.evlelin.ihm.dataview.IdeogramsView;
import org.evlelin.ihm.dataview.PhonogramsView;

/**
 * This class defines the content of the tool bar in case of the windows "Display Hieroglyphs"
 */
public class CustomToolBar implements IGlobals {

	// Logger.
	static final Logger log = Logger.getLogger(CustomToolBar.class);
	
	
	/**
	 * Constructor.
	 * @see org.evlelin.GlobalApp()
	 */
	public CustomToolBar() throws ApplicationException {
		
		// add this object to the global (application) list
		// it will be used to update buttons in the toolbar wrt the selection of hieroglyphs dynamically.
		GlobalApp.getInstance().addCustomToolbar(this);
	}
	
	
	/**
	 * This method defines the initial content and buttons of the tool bar.
	 * The UI ToolBar initialization will call this method.
	 * @param frame. UI object to update: a Java swing JDialog.
	 * @see org.evlelin.ihm.toolbar.EvlelinToolBar
	 * @return List of panels initialized.
	 */
	public List<JPanel> init(JDialog frame) throws ApplicationException {
		// frame must not be null, since its name is logged before anything else.
		log.info("CustomToolBar for " + frame.getName());
		return updateHieroglyphs();
	}
	

	/**
	 * This method updates the tool bar regarding the choice made in the top toolbar (phonograms, ideograms, ...)
	 * This method is called each time the window "Display Hieroglyphs" is overwritten with a newer one.
	 * @return List of the updated panels to display.
	 */
	public List<JPanel> updateHieroglyphs() throws ApplicationException {

		// The selector value picks which view's panel list is returned. The same number is used as
		// the key into the view map, so the two must stay equal.
		if (GlobalApp.getInstance().getSelectorValue() == BILITERE) {
			return (List<JPanel>)PhonogramsView.getInstance().getView().get(BILITERE);		
		}
		else if (GlobalApp.getInstance().getSelectorValue() == TRILITERE) {
			// Value 3 also reads from PhonogramsView, as value 2 does; only the key differs.
			return (List<JPanel>)PhonogramsView.getInstance().getView().get(TRILITERE);		
		}
		else if (GlobalApp.getInstance().getSelectorValue() == IDEOGRAM) {
			return (List<JPanel>)IdeogramsView.getInstance().getView().get(IDEOGRAM);		
		}
		else if (GlobalApp.getInstance().getSelectorValue() == DETERMINER) {
			return (List<JPanel>)DeterminersView.getInstance().getView().get(DETERMINER);		
		}
		else if (GlobalApp.getInstance().getSelectorValue() == ALL_HIEROS) {
			return (List<JPanel>)AllHieroglyphsView.getInstance().getView().get(ALL_HIEROS);		
		}
		
		// Any value not tested above, 1 included, falls back to the key 1 list of PhonogramsView.
		return (List<JPanel>)PhonogramsView.getInstance().getView().get(UNILITERE);
	}

}
