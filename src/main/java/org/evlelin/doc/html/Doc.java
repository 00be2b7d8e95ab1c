/*
 * Declares an empty public class with no fields or methods.
 */
package org.evlelin.doc.html;

public class Doc {
}
