package org.evlelin.mdc;

/**
 * MdC special caracters known by the localization rules.
 */
public interface IMdCValues {

	/**
	 * All MdC operators. Literals, so that they can be compared by reference (MdCSequence).
	 */
	static final String[] values = new String[] { "-", "*", ":", "!", "(", ")" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	/**
	 * Operators verified only once for a whole text.
	 */
	static final String[] valuesToManageOneTime = new String[] { "(", ")" }; //$NON-NLS-1$ //$NON-NLS-2$
}
