/*
 * Loads every image named in a fixed list from the application's resources into one static map of
 * ImageIcons, keyed by a parallel list of short names. The first getInstance call runs the private
 * constructor, which fills the map, and later calls return the same instance. Other code reads
 * icons through getListIcons, which hands out the live map, so the map is empty until getInstance
 * has succeeded once. A missing image aborts loading with a fatal exception.
 */
package org.evlelin.ihm;

import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;
import org.evlelin.EvlelinApplication;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.messages.Messages;

public class ResourceLoader {

	final static Logger log = Logger.getLogger(ResourceLoader.class);

	private static ResourceLoader instance;

	/**
	 * Static, so it outlives the instance; only the constructor adds entries, and nothing here
	 * removes them.
	 */
	private static HashMap<String, ImageIcon> listIcons = new HashMap<String, ImageIcon>();

	/**
	 * Lazy creation with no synchronization; if the constructor throws, instance stays null and a
	 * later call retries the whole load.
	 */
	public static ResourceLoader getInstance() throws EvlelinLFException {
		if (null == instance) {
			instance = new ResourceLoader();
		}
		return instance;
	}

	/**
	 * Returns the map itself rather than a copy, so callers see and can change the shared entries.
	 */
	public static HashMap<String, ImageIcon> getListIcons() {
		return listIcons;
	}

	/**
	 * File names under the resources folder. Entry i is stored under listNames[i], so both arrays
	 * must keep the same order, and listNames must be at least as long, or the constructor fails
	 * with an index error. Thoth.png appears twice, so the same image is stored under both icnLogo
	 * and icnTHOTH.
	 */
	private final static String[] resources = { "Thoth.png",
			"btMaximize.png",
			"btMinimize.png",
			"btClose.png",
			"toolsmini.png",
			"toolsmini_hide.png",
			"moveAutoWindow.png",
			"moveAutoWindow_unselect.png",
			"move_window.png",
			"move_window_unselect.png",
			"fileopen.png",
			"filesave.png",
			"filesaveas.png",
			"btOverMinimize.png",
			"btOverMaximize.png",
			"btOverClose.png",
			"fileopen_over.png",
			"filesave_over.png",
			"filesaveas_over.png",
			"toolsmini_over.png",
			"move_window_over.png",
			"btResize.png",
			"tools.png",
			"clear.png",
			"zoom.png",
			"printWork.png",
			"pdf.png",
			"sm.png",
			"clear_pressed.png",
			"clear_over.png",
			"zoom_pressed.png",
			"zoom_over.png",
			"printWork_pressed.png",
			"printWork_over.png",
			"pdf_pressed.png",
			"pdf_over.png",
			"sm_pressed.png",
			"sm_over.png",
			"UNILITERE_pressed.png",
			"BILITERE_pressed.png",
			"TRILITERE_pressed.png",
			"UNILITERE.png",
			"BILITERE.png",
			"TRILITERE.png",
			"helper.png",
			"dialog.png",
			"ck_checked.png",
			"ck_unchecked.png",
			"rd_checked.png",
			"rd_unchecked.png",
			"fileopen_pressed.png",
			"filesave_pressed.png",
			"filesaveas_pressed.png",
			"ideogram.png",
			"ideogram_pressed.png",
			"ideogram_over.png",
			"determiner.png",
			"determiner_pressed.png",
			"determiner_over.png",
			"ra.png",
			"Thoth.png",
			"preposition.png",
			"preposition_over.png",
			"preposition_pressed.png",
			"pronoun_d.png",
			"pronoun_d_over.png",
			"pronoun_d_pressed.png",
			"pronoun_s.png",
			"pronoun_s_over.png",
			"pronoun_s_pressed.png",
			"about.png",
			"about_over.png",
			"about_pressed.png",
			"mail.png",
			"mail_over.png",
			"mail_pressed.png",
			"pencil.png",
			"pencil_over.png",
			"pencil_pressed.png",
			"update.png",
			"update_over.png",
			"update_pressed.png",
			"all_hieros.png",
			"all_hieros_over.png",
			"all_hieros_pressed.png",
			"donate.png",
			"donate_over.png",
			"donate_pressed.png",
			"add.png",
			"log.png",
			"stats.png",
			"hiero_Y1.png",
			"hiero_Y1_over.png",
			"add_over.png" };

	/**
	 * Map keys matched to resources by position. They mix prefixes and case (icnSave,
	 * icnfilesave_over, add, y1), so callers must use these exact strings.
	 */
	private final static String[] listNames = { "icnLogo", "icnMaximize", "icnMinimize", "icnClose", "icnToolbar",
			"icnToolbarHide",
			"icnMoveAutoWindow",
			"icnMoveAutoWindowUnselect",
			"icnMoveWindow",
			"icnMoveWindowUnselect",
			"icnFileOpen",
			"icnSave",
			"icnSaveAs",
			"icnOverMinimize",
			"icnOverMaximize",
			"icnOverClose",
			"icnfileopen_over",
			"icnfilesave_over",
			"icnfilesaveas_over",
			"icntoolsmini_over",
			"icnmove_window_over",
			"icnResize",
			"icntools",
			"icnclear",
			"icnzoom",
			"icnprintWork",
			"icnpdf",
			"icnsm",
			"icnclear_pressed",
			"icnclear_over",
			"icnzoom_pressed",
			"icnzoom_over",
			"icnprintWork_pressed",
			"icnprintWork_over",
			"icnpdf_pressed",
			"icnpdf_over",
			"icnsm_pressed",
			"icnsm_over",
			"icnUNILITERE_pressed",
			"icnBILITERE_pressed",
			"icnTRILITERE_pressed",
			"icnUNILITERE",
			"icnBILITERE",
			"icnTRILITERE",
			"icnhelper",
			"icndialog",
			"icnck_checked",
			"icnck_unchecked",
			"icnrd_checked",
			"icnrd_unchecked",
			"icnfileopen_pressed",
			"icnfilesave_pressed",
			"icnfilesaveas_pressed",
			"icnIDEOGRAM",
			"icnIDEOGRAM_pressed",
			"icnIDEOGRAM_over",
			"icnDETERMINER",
			"icnDETERMINER_pressed",
			"icnDETERMINER_over",
			"icnRA",
			"icnTHOTH",
			"icnPreposition",
			"icnPreposition_over",
			"icnPreposition_pressed",
			"icnPronoun_d",
			"icnPronoun_d_over",
			"icnPronoun_d_pressed",
			"icnPronoun_s",
			"icnPronoun_s_over",
			"icnPronoun_s_pressed",
			"icnAbout",
			"icnAbout_over",
			"icnAbout_pressed",
			"icnMail",
			"icnMail_over",
			"icnMail_pressed",
			"icnPencil",
			"icnPencil_over",
			"icnPencil_pressed",
			"icnUpdate",
			"icnUpdate_over",
			"icnUpdate_pressed",
			"icnAll_hieros",
			"icnAll_hieros_over",
			"icnAll_hieros_pressed",
			"icnDonate",
			"icnDonate_over",
			"icnDonate_pressed",
			"add",
			"icnLog",
			"icnStats",
			"y1",
			"y1_over",
			"add_over" };

	/**
	 * Walks resources in order and builds each icon from its resolved URL.
	 */
	private ResourceLoader() throws EvlelinLFException {
		for (int i = 0; i < resources.length; i++) {
			// Resolved relative to the EvlelinApplication class's package, not to this class.
			URL url = EvlelinApplication.class.getResource("resources/" + resources[i]);
			// Stops at the first missing file. Icons loaded before it stay in the static map,
			// later ones are not loaded, and instance stays null.
			if (url == null) {
				throw new EvlelinLFException(ExceptionLevelEnum.FATAL, Messages.getString("ComponentsEvlelin.4"));
			}
			// Keyed by the same index as the file name; a repeated key in listNames would replace
			// the earlier icon.
			listIcons.put(listNames[i], new ImageIcon(url));
		}
		log.info("ResourceLoader ok");
	}

}
