package org.evlelin.orm.castor;

/**
 * Element Transcription.
 */
public class Transcription extends TranscriptionType {
}
