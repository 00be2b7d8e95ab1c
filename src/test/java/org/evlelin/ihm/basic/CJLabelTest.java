/*
 * Paints a CJLabel, laid out in a 200 by 40 panel, into an offscreen image, then checks that some
 * pixel inside the label's preferred-size area differs from the panel background.
 */
package org.evlelin.ihm.basic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The program's label, shown in a panel.
 */
class CJLabelTest {

	@Test
	void labelBuiltWithItsTextOnlyPaintsIt() {
		CJLabel label = new CJLabel("Hieroglyphs");
		JPanel panel = new JPanel();
		panel.add(label);
		panel.setSize(200, 40);
		panel.doLayout();
		BufferedImage image = new BufferedImage(200, 40, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.createGraphics();
		panel.paint(g);
		g.dispose();
		int inked = 0;
		for (int x = label.getX(); x < label.getX() + label.getPreferredSize().width; x++) {
			for (int y = label.getY(); y < label.getY() + label.getPreferredSize().height; y++) {
				// The mask 0xFFFFFF drops alpha, so only the colour decides; a pixel counts as
				// inked when its RGB differs from the background's.
				inked += (image.getRGB(x, y) & 0xFFFFFF) != (panel.getBackground().getRGB() & 0xFFFFFF) ? 1 : 0;
			}
		}
		assertTrue(inked > 0, "no text drawn");
	}
}
