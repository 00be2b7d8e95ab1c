package org.evlelin.orm.castor;

/**
 * Transcription (lecture) d'un mot du lexique.
 */
public class TranscriptionType implements java.io.Serializable {

	/**
	 * Stays null until set; there is no default text.
	 */
	private String _value;

	public String getValue() {
		return this._value;
	}

	public void setValue(String value) {
		this._value = value;
	}
}
