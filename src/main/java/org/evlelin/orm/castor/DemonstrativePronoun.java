package org.evlelin.orm.castor;

/**
 * Element demonstrativePronoun.
 */
public class DemonstrativePronoun extends DemonstrativePronounType {
}
