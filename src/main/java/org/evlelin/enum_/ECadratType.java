package org.evlelin.enum_;

/**
 * Place of a cadrat in the MdC layout: a whole cadrat, the upper or lower half of a
 * stacked group (x:y), or the left or right quarter of a bracketed group.
 */
public enum ECadratType {

	/**
	 * The values are distinct ints because Cadrat stores and Line compares the int from
	 * getValue(), not the enum.
	 */
	full(0), upHalf(1), downHalf(2), leftquarter(3), rightquarter(4);

	private final int value;

	private ECadratType(int value) {
		this.value = value;
	}

	/**
	 * @return the value compared by the MdC layout
	 */
	public int getValue() {
		return value;
	}
}
