package org.evlelin.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The removal of a sequence from a text, as the MdC bracket check uses it.
 */
class StringToolboxTest {

	@Test
	void theWholeSequenceIsRemoved() {
		assertEquals("a-b-c", StringToolbox.removeLastIndexOf("a-b-c-d", "-d"));
		assertEquals("a-c-d", StringToolbox.removeIndexOf("a-b-c-d", "-b", 0));
		// The third argument is a start index. Searching from 2 removes the '(' at 3, not the one
		// at 1.
		assertEquals("a(b", StringToolbox.removeIndexOf("a(b(", "(", 2));
	}
}
