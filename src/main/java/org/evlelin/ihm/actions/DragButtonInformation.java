package org.evlelin.ihm.actions;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data carried by a DragButton (the sign's values); saved with the button in a worksheet.
 */
@SuppressWarnings("serial")
public class DragButtonInformation implements Serializable {

	/**
	 * Elements must be Serializable themselves, or saving the button with the worksheet fails.
	 */
	private ArrayList<Object> data = new ArrayList<Object>();

	public void addData(Object o) {
		data.add(o);
	}

	public ArrayList<Object> getData() {
		return data;
	}
}
