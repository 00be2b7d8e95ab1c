package org.evlelin.ihm.toolbar;

/**
 * <p> Enumeration representant les type de toolbar pouvant creer.</p>
 * 
 * 
 *
 */
public enum ToolBarsTypeEnum
{
	/**
	 * value() gives each type its fixed number, 1 or 2.
	 */
	BUTTONS(1), COMPLETE(2);

	private final int value;

	ToolBarsTypeEnum(int value)
	{
		this.value = value;
	}

	public int value()
	{
		return value;
	}
}
