/*
 * Castor-mapped wrapper holding a lexicon entry's transcription element, null until set by the
 * unmarshaller or a caller.
 */
package org.evlelin.orm.castor;

/**
 * Transcription d'un mot du lexique.
 */
public class ItemTypeSequence2 implements java.io.Serializable {

	private Transcription _transcription;

	public Transcription getTranscription() {
		return this._transcription;
	}

	public void setTranscription(Transcription transcription) {
		this._transcription = transcription;
	}
}
