package org.evlelin.orm.castor;

/**
 * Reference a un signe de la liste d'un phonogramme.
 */
public class SignListTypeItem implements java.io.Serializable {

	/**
	 * The id of a Sign; null until set, and never checked against the signs.
	 */
	private String _id;

	public String getId() {
		return this._id;
	}

	public void setId(String id) {
		this._id = id;
	}
}
