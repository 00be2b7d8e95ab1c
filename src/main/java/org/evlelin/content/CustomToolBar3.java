package org.evlelin.content;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ApplicationException;
import org.evlelin.ihm.dataview.PrepositionsView;
import org.evlelin.ihm.dataview.PronounsView;

/**
 * This class defines the content of the tool bar in case of the window "Prepositions" : Display / "Prepositions"
 */
public class CustomToolBar3 implements IGlobals {

	// Logger.
	static final Logger log = Logger.getLogger(CustomToolBar3.class);
	
	
	/**
	 * Constructor.
	 * @see org.evlelin.GlobalApp()
	 */
	public CustomToolBar3() throws ApplicationException {
		
		// add this object to the global (application) list
		// it will be used to update buttons in the toolbar wrt the selection of prepositions dynamically.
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
		// frame must not be null, since its name is logged first.
		log.info("CustomToolBar3 for " + frame.getName());
		return updateHieroglyphs();
	}
	

	/**
	 * This method updates the tool bar regarding the choice made in the top toolbar (Pronouns, Prepositions)
	 * This method is called each time the window "Display Prepositions" is overwritten with a newer one.
	 * @return List of the updated panels to display.
	 */
	public List<JPanel> updateHieroglyphs() throws ApplicationException {

		// Values 7 and 8 both go to PronounsView, and each value is passed both to getInstance and
		// as the map key.
		if (GlobalApp.getInstance().getSelectorValue3() == PRONOUN_D) {
			return (List<JPanel>)PronounsView.getInstance(PRONOUN_D).getView().get(PRONOUN_D);		
		}
		else if (GlobalApp.getInstance().getSelectorValue3() == PRONOUN_S) {
			return (List<JPanel>)PronounsView.getInstance(PRONOUN_S).getView().get(PRONOUN_S);		
		}
		
		// Any other selector value falls back to the prepositions view under key 6.
		return (List<JPanel>)PrepositionsView.getInstance().getView().get(PREPOSITION);
	}

}
