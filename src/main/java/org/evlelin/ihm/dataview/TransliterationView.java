package org.evlelin.ihm.dataview;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.content.ICustomWindowContent;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.basic.CJLabel;
import org.evlelin.ihm.basic.CJTextArea;
import org.evlelin.messages.Messages;
import org.evlelin.tools.FontTools;
import org.evlelin.tools.MethodInfo;
import org.evlelin.tools.Zoom;

/**
 * This class defines the transliteration window.
 * 
 * 
 */public class TransliterationView implements ICustomWindowContent, I_IHM {

	/**
	 * The log4j logger
	 */
	static final Logger log = Logger.getLogger(TransliterationView.class);

	/**
	 * input validation
	 */
	private static Pattern inputValidation = Pattern.compile("[ab(d-z)= :!\\*\\-\\(\\)\u1e0f\u021d\u02c1\u1e25\u1e2b\u0161\u1e6f\u1e96S]*"); //$NON-NLS-1$

	/**
	 * Complement of inputValidation: matches runs of characters outside the accepted set, both
	 * handed to the editable text area together.
	 */
	private static Pattern updatePatternForValidation = Pattern.compile("[^ab(d-z)= :!\\*\\-\\(\\)\u1e0f\u021d\u02c1\u1e25\u1e2b\u0161\u1e6f\u1e96S]*"); //$NON-NLS-1$

	/**
	 * A label for the transliteration text
	 */
	private CJLabel libTr;
	/**
	 * The transliteration text areas
	 */
	private static CJTextArea tr[] = new CJTextArea[10];
	/**
	 * The transliteration scroll panel
	 */
	private JScrollPane jsTr;

	private Insets insets;

	private int widthView;
	private int heightView;
	private String lib;

	/**
	 * The index of the text in the application transliteration texts
	 */
	private int textAreaIndex;

	/**
	 * The label and main pane x position
	 */
	private int posX;

	/**
	 * The label and main pane y position
	 */
	private int posY;

	/**
	 * The class index
	 */
	private static int index = 0;

	/**
	 * Contains all the JPanels for the zoom
	 */
	private static JPanel contentZoom[] = { null, null, null, null, null, null, null, null, null, null };

	/**
	 * Instance counter
	 */
	private static int instance = 0;

	/**
	 * Is the text area editable ?
	 */
	private boolean editable;

	/**
	 * Only stores layout values; no component is built until init(), so setEditable must be called
	 * before init() to take effect.
	 */
	public TransliterationView(JPanel panel, int textAreaIndex, String lib, int posX, int posY) {
		insets = panel.getInsets();
		this.textAreaIndex = textAreaIndex;
		this.posX = posX;
		this.posY = posY;
		widthView = 220;
		heightView = 130;
		// An empty or null label key skips the Messages lookup and leaves a single space as label
		// text.
		if (lib != null && !lib.equals("")) { //$NON-NLS-1$
			this.lib = " " + Messages.getString(lib) + " "; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			this.lib = " ";
			log.info(Messages.getString("Main.8")); //$NON-NLS-1$
		}
		editable = false;
	}

	/**
	 * Initialize the transliteration
	 * 
	 * @param indexOfZoomTab the tab whose zoom selection enables the zoom window
	 */
	public void init(final int indexOfZoomTab) {
		// The label is sized to its own text width, so a longer translated label widens it instead
		// of clipping.
		libTr = new CJLabel(lib, FontTools.widthOfText(lib, font), 14, BorderFactory.createEmptyBorder(), Color.WHITE,
				Color.BLACK);
		libTr.setBounds(posX + insets.left, posY + insets.top, libTr.getWidth(), libTr.getHeight());
		libTr.setName("libTr" + index); //$NON-NLS-1$

		// if editable, pass a method call to interrogate the database
		// to update the annotation if the transliteration is modified
		if (editable) {
			// Editable areas get a MethodInfo naming THTab.updateHieroglyphs, so edits can refresh
			// the hieroglyphs.
			MethodInfo methodInfo = new MethodInfo();
			methodInfo.setName("org.evlelin.content.tab.THTab"); //$NON-NLS-1$
			methodInfo.setMethod("updateHieroglyphs"); //$NON-NLS-1$
			// tr and index are static and shared by every instance; each init() fills the next of
			// the 10 slots, so an 11th call overruns the array.
			tr[index] = new CJTextArea(GlobalApp.getTextAreaTr()[textAreaIndex], editable, inputValidation,
					updatePatternForValidation, methodInfo);
		} else {
			tr[index] = new CJTextArea(GlobalApp.getTextAreaTr()[textAreaIndex]);
		}

		// Height 1000 is only an initial size; the scroll pane below shows 130 pixels of it and
		// scrolls the rest.
		tr[index].setSize(widthView, 1000);
		// The name holds the static instance counter; the mouse handler parses it back as the
		// contentZoom slot, so it must stay a plain integer.
		tr[index].setName("" + instance); //$NON-NLS-1$

		// Define the mouse events for the text area
		tr[index].addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (GlobalApp.isZoomSelected(indexOfZoomTab)) {
					// Uses the name set on the pressed component, so the text area and the scroll
					// pane each resolve their own slot.
					int number = Integer.parseInt(e.getComponent().getName());
					// Opens at most one zoom window per slot, and only once setContentZoom has
					// filled that slot.
					if (!Zoom.isAlreadyVisible("" + number) && contentZoom[number] != null) { //$NON-NLS-1$
						Zoom transliterationWindow = new Zoom("" + number, //$NON-NLS-1$
								Messages.getString("TransliterationView.1"), //$NON-NLS-1$
								contentZoom[number]);
						transliterationWindow.show();
					}
				}
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				if (GlobalApp.isZoomSelected(indexOfZoomTab)) {
					// Highlight the border
					Border etchedBorder = BorderFactory.createEtchedBorder();
					Border blueBorder = BorderFactory.createMatteBorder(2, 2, 2, 2, Color.blue);
					jsTr.setBorder(BorderFactory.createCompoundBorder(etchedBorder, blueBorder));
					// The cursor is not reset on exit; only the border is restored.
					jsTr.setCursor(HandCursor);
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jsTr.setBorder(BorderFactory.createEtchedBorder());
			}
		});

		jsTr = new JScrollPane(tr[index], JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// Named with index before index++ below, so it shares the slot number of the text area
		// created in this call.
		jsTr.setName("" + index); //$NON-NLS-1$
		jsTr.setOpaque(false);
		jsTr.setSize(widthView, heightView);
		// Placed 20 pixels below the label, which sits at posY.
		jsTr.setBounds(posX + insets.left, posY + 20 + insets.top, widthView, heightView);
		jsTr.setBorder(BorderFactory.createEtchedBorder());
		jsTr.setVisible(true);

		// Define the mouse events for the scroll panel
		jsTr.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (GlobalApp.isZoomSelected(indexOfZoomTab)) {
					int number = Integer.parseInt(e.getComponent().getName());
					if (!Zoom.isAlreadyVisible("" + number) && contentZoom[number] != null) { //$NON-NLS-1$
						Zoom transliterationWindow = new Zoom("" + number, //$NON-NLS-1$
								Messages.getString("TransliterationView.1"), //$NON-NLS-1$
								contentZoom[number]);
						transliterationWindow.show();
					}
				}
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				if (GlobalApp.isZoomSelected(indexOfZoomTab)) {
					// Highlight the border
					Border etchedBorder = BorderFactory.createEtchedBorder();
					Border blueBorder = BorderFactory.createMatteBorder(2, 2, 2, 2, Color.blue);
					jsTr.setBorder(BorderFactory.createCompoundBorder(etchedBorder, blueBorder));
					jsTr.setCursor(HandCursor);
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jsTr.setBorder(BorderFactory.createEtchedBorder());
			}
		});

		// Both counters advance only after a full init(); they always move together, so text area
		// and scroll pane names match.
		index++;
		instance++;
	}

	public int getWidthView() {
		return widthView;
	}

	public void setWidthView(int widthView) {
		this.widthView = widthView;
	}

	public int getHeightView() {
		return heightView;
	}

	public void setHeightView(int heightView) {
		this.heightView = heightView;
	}

	public CJLabel getLibTr() {
		return libTr;
	}

	public JScrollPane getJsTr() {
		return jsTr;
	}

	public static CJTextArea[] getTr() {
		return tr;
	}

	public static void setTr(CJTextArea[] tr) {
		TransliterationView.tr = tr;
	}

	/**
	 * Set content for zoom
	 */
	public static void setContentZoom(int id, JPanel contentZoom) {
		// id must be 0-9; it is the slot number read back from the component names.
		TransliterationView.contentZoom[id] = contentZoom;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public static int getIndex() {
		return index;
	}

}
