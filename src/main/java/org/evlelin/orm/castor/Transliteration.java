package org.evlelin.orm.castor;

/**
 * Element Transliteration.
 */
public class Transliteration extends TransliterationType {
}
