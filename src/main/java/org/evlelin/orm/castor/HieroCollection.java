package org.evlelin.orm.castor;

/**
 * Racine du fichier des hieroglyphes : l'element Signs.
 */
public class HieroCollection implements java.io.Serializable {

	/**
	 * DAL.getHieroglyphs expects this to be set.
	 */
	private Signs _signs;

	public Signs getSigns() {
		return this._signs;
	}

	public void setSigns(Signs signs) {
		this._signs = signs;
	}
}
