/*
 * Collects the display constants that classes implementing this interface inherit: font sizes,
 * panel heights and offsets, background colors, a hand cursor and two bold fonts. The fonts are
 * built from GlobalApp.getPoliceName() when the interface is initialized, so that name must be
 * available by then.
 */
package org.evlelin.ihm;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import org.evlelin.GlobalApp;

public interface I_IHM {
	int SIGNS_BY_LINE = 9;

	int smallFontSize = 10;
	int sizeFont = 12;
	int maxSizeFont = 16;
	int maxSizeTitle = 45;

	int headerPanelHeight = 55;
	int footerPanelHeight = 20;

	int posMenuPanel = 58;
	int menuPanelHeight = 34;
	int valueToRemoveFromWindowWidth = 15;
	int posCentralPanel = 85;

	Color backgroundColorHeader = new Color(245, 233, 185);

	int papyrusPanelWidthMax = 1120;
	int papyrusPanelWidthMin = 560;
	int xStartForResize = 50;

	/**
	 * fontAbout and fontBold are separate Font objects with the same family, style and size.
	 */
	Font fontAbout = new Font(GlobalApp.getPoliceName(), Font.BOLD, smallFontSize);

	int resXMIN = 1200, minX = 5, MAX_X = 10, minY = 25, resYMIN = 600;





	Color BACKGROUND_COLOR1 = new Color(242,240,225);
    Color BACKGROUND_COLOR2 = new Color(228,221,193);
    Color BACKGROUND_COLOR3 = new Color(245,235,235); 
    Color BACKGROUND_COLOR4 = new Color(255,220,160); 
    Color BACKGROUND_COLOR5 = new Color(200,200,180); 
    Color BACKGROUND_COLOR6 = new Color(221,212,213);

	int MIN_SIZE_FONT = 11;
	int HEIGHT_BUTTONS_PANEL = 300 ;

	int heightHeaderPanel = 45 ;
	int heightFooterPanel = 35;

	int HORIZONTAL = 0;
	int VERTICAL = 1;

	Cursor HandCursor = new Cursor(Cursor.HAND_CURSOR);

	Font fontBold = new Font(GlobalApp.getPoliceName(), Font.BOLD, smallFontSize);

}
