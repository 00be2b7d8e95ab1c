package org.evlelin.mdc;

import java.util.Vector;

import org.evlelin.enum_.ECadratType;

/**
 * A line of an MdC text (lines are separated by "!") and its cadrats. Every new line is added to
 * the shared list.
 */
public class Line {

	/**
	 * The lines of the text, since the last clear().
	 */
	private static Vector<Line> lines = new Vector<Line>();

	private int id;

	private Vector<Cadrat> cadratList = new Vector<Cadrat>();

	public Line() {
		// Lines of earlier texts stay in the list until clear().
		lines.add(this);
	}

	public static Line get(int index) {
		return lines.get(index);
	}

	public static int size() {
		return lines.size();
	}

	public static void clear() {
		lines.clear();
	}

	/**
	 * @return the height in pixels of the highest column of cadrats; a downHalf cadrat lies
	 *         under the cadrat before it.
	 */
	public int getHeight() {
		int h = 0, column = 0;
		for (Cadrat c : cadratList) {
			// A full cadrat of height 40 followed by a downHalf of height 30 gives a column of 70.
			if (c.getType() == ECadratType.downHalf.getValue())
				column += c.getHeight();
			else
				column = c.getHeight();
			h = Math.max(h, column);
		}
		return h;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Vector<Cadrat> getCadratList() {
		return cadratList;
	}

	public void setCadratList(Vector<Cadrat> cadratList) {
		// The list is replaced, not copied, so later changes to it show here.
		this.cadratList = cadratList;
	}
}
