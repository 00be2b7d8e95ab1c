/*
 * Records whether a clause has a subject and a predicate, and at which positions. The constructor
 * sets both flags to false and both positions to -1, meaning no position. Flags and positions are
 * set independently, so callers must keep each pair consistent.
 */
package org.evlelin.impl.grammar.model;

import java.io.Serializable;

public class Proposition implements Serializable {

	private boolean subject;

	private int locationSubject;

	private boolean predicate;

	private int locationPredicate;

	public Proposition() {
		predicate = false;
		subject = false;
		locationSubject = -1;
		locationPredicate = -1;
	}

	public boolean isSubject() {
		return subject;
	}

	public void setSubject(boolean subject) {
		this.subject = subject;
	}

	public int getLocationSubject() {
		return locationSubject;
	}

	public void setLocationSubject(int locationSubject) {
		this.locationSubject = locationSubject;
	}

	public boolean isPredicate() {
		return predicate;
	}

	public void setPredicate(boolean predicate) {
		this.predicate = predicate;
	}

	public int getLocationPredicate() {
		return locationPredicate;
	}

	public void setLocationPredicate(int locationPredicate) {
		this.locationPredicate = locationPredicate;
	}
}
