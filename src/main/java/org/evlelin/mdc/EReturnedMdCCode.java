package org.evlelin.mdc;

/**
 * Result of the special caracters verification of an MdC text (LocationManager).
 */
public enum EReturnedMdCCode {

	/**
	 * The codes are 0, 1 and 2 and must stay distinct for getValue().
	 */
	Ok(0), NotOk(1), NoSpecialCaracters(2);

	private final int value;

	private EReturnedMdCCode(int value) {
		this.value = value;
	}

	/**
	 * @return the value of the code
	 */
	public int getValue() {
		return value;
	}
}
