/*
 * Collects the suffix pronouns of a sign in the order they were added. getSuffixPronoun returns a
 * new array, empty when none were added, so changing that array leaves the list as it was.
 */
package org.evlelin.orm.castor;

import java.util.ArrayList;
import java.util.List;

/**
 * Pronoms suffixes d'un signe.
 */
public class SignTypeSequence2 implements java.io.Serializable {

	private List<SuffixPronoun> _suffixPronounList = new ArrayList<SuffixPronoun>();

	public void addSuffixPronoun(SuffixPronoun suffixPronoun) {
		this._suffixPronounList.add(suffixPronoun);
	}

	public SuffixPronoun[] getSuffixPronoun() {
		return this._suffixPronounList.toArray(new SuffixPronoun[this._suffixPronounList.size()]);
	}
}
