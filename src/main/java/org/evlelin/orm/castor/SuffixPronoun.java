package org.evlelin.orm.castor;

/**
 * Element suffixPronoun.
 */
public class SuffixPronoun extends SuffixPronounType {
}
