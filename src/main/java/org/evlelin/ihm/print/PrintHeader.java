package org.evlelin.ihm.print;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.messages.Messages;

/**
 * This class handles printing the header page
 *
 */
public class PrintHeader implements Printable {

	/**
	 * Logger
	 */
	final static Logger log = Logger.getLogger(PrintHeader.class);
	
	/** The number of points per inch */
	private static final int POINTS_PER_INCH = 72;

		@Override
		public int print(Graphics g, PageFormat pageFormat, int page) {
			// Printable output receives a Graphics2D from the print system, so the cast holds
			// there.
			Graphics2D g2d = (Graphics2D) g;
			
			// Set the line color
			g2d.setPaint(Color.black);

			// The origin of the printable area is always (0,0) to the
			// Java 2D API; to draw anything, we need to translate by
			// the X and Y values returned from the PageFormat instance
			g2d.translate(pageFormat.getImageableX(),
			pageFormat.getImageableY());

			// Get the size of the printable area -
			// the dimensions of the page, minus the printer margins
			Rectangle2D.Double textrect = new Rectangle2D.Double(
			0.0,0.0,pageFormat.getImageableWidth(),
			pageFormat.getImageableHeight());

			// Draw the bounding box
			g2d.draw(textrect);

			String titre = Messages.getString("PrintHeader.1"); //$NON-NLS-1$
			Font font3 = new Font(GlobalApp.getPoliceName(), Font.BOLD, 18);
			g2d.setFont(font3);
			
			// French locales get day/month/year; all others fall through to year/month/day below.
			DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy"); //$NON-NLS-1$

			Locale currentLoc = Locale.getDefault();
			if (!currentLoc.getLanguage().equals("fr")){ //$NON-NLS-1$
				dateFormat = new SimpleDateFormat("yyyy/MM/dd"); //$NON-NLS-1$
			}

			FontMetrics font = g2d.getFontMetrics();
			// Centres the title on the imageable width: on a 468-point width with a 200-point
			// title, x = 234 - 100 = 134.
			double x = pageFormat.getImageableWidth()/2 - font.stringWidth(titre) / 2;
			// Title sits three inches below the top margin: 3 * 72 = 216 points.
			double y = 3 * POINTS_PER_INCH;
			g2d.drawString(titre, (int)x, (int)y);

			font3 = new Font(GlobalApp.getPoliceName(), Font.BOLD, 14);
			g2d.setFont(font3);
			
			// Date and user name line reuses the title's x, so it is left-aligned with the title
			// rather than centred, 40 points lower.
			g2d.drawString(dateFormat.format(new Date())+" - "+System.getProperty("user.name"), (int)x, (int)y+40 );			 //$NON-NLS-1$ //$NON-NLS-2$

			// Always reports a page, whatever the index; the Book calls this for the header page
			// only.
			return PAGE_EXISTS;
		}
	}
