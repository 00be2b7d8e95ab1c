package org.evlelin.mdc;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.evlelin.IGlobals;
import org.evlelin.enum_.ECadratType;
import org.evlelin.grammar.integration.HieroglyphManager;

/**
 * A cadrat of an MdC line: its signs, its place in the layout (ECadratType) and its size.
 * Every new cadrat is added to the instance list of the line being built.
 */
public class Cadrat implements IGlobals {

	/**
	 * The cadrats of the line being built, since the last clear().
	 */
	private static Vector<Cadrat> instanceList = new Vector<Cadrat>();

	private int id;

	/**
	 * The type is stored as the ECadratType int, which Line.getHeight compares.
	 */
	private int type = ECadratType.full.getValue();

	/**
	 * Cadrat of the group this cadrat belongs to (bracket or stacking).
	 */
	private Cadrat root;

	/**
	 * The signs (MdC text between two operators).
	 */
	private Vector<String> signs = new Vector<String>();

	/**
	 * For each sign, its position in the line (see setObjectsIndex()).
	 */
	private Vector<Integer> objects = new Vector<Integer>();

	public Cadrat() {
		// Registration order is the reading order used by setObjectsIndex().
		instanceList.add(this);
	}

	public static Vector<Cadrat> getInstanceList() {
		return instanceList;
	}

	public static void clear() {
		instanceList.clear();
	}

	/**
	 * Numbers the signs of all the cadrats of the line, in reading order.
	 */
	public static void setObjectsIndex() {
		// Cadrats of 2 and 3 signs get 0, 1 and then 2, 3, 4.
		int n = 0;
		for (Cadrat c : instanceList)
			for (int k = 0; k < c.objects.size(); k++)
				c.objects.set(k, Integer.valueOf(n++));
	}

	public void add(String sign) {
		signs.add(sign);
		// Until setObjectsIndex() runs, the index is local to this cadrat: 0, 1, 2...
		objects.add(Integer.valueOf(objects.size()));
	}

	public int size() {
		return signs.size();
	}

	public String getSign(int k) {
		return signs.get(k);
	}

	public Object getObject(int k) {
		return objects.get(k);
	}

	/**
	 * @return the width in pixels of the images of the signs, side by side.
	 */
	public int getWidth() {
		int w = 0;
		for (ImageIcon icon : getIcons())
			w += Math.max(0, icon.getIconWidth());
		return w;
	}

	/**
	 * @return the height in pixels of the highest image of the signs.
	 */
	public int getHeight() {
		int h = 0;
		for (ImageIcon icon : getIcons())
			h = Math.max(h, icon.getIconHeight());
		return h;
	}

	/**
	 * A sign may hold several hieroglyphs (as MdCDisplay draws them).
	 */
	private ArrayList<ImageIcon> getIcons() {
		// New icons are built on each call, so getWidth and getHeight each load the images again.
		ArrayList<ImageIcon> icons = new ArrayList<ImageIcon>();
		for (String sign : signs)
			for (String h : HieroglyphManager.splitListOfHieroglyphs(sign))
				icons.add(new ImageIcon(pathForEvlelinData + "hieroglyphs/hiero_" + h + ".png")); //$NON-NLS-1$ //$NON-NLS-2$
		return icons;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Cadrat getRoot() {
		return root;
	}

	public void setRoot(Cadrat root) {
		this.root = root;
	}
}
