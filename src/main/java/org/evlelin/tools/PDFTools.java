package org.evlelin.tools;

import java.awt.Color;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Image;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;
import org.evlelin.IGlobals;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.messages.Messages;

/**
 * PDF functions
 */

public class PDFTools implements IGlobals {

	// log4j
	static final Logger log = Logger.getLogger(PDFTools.class);

	/** Reference to the doc. */
	private Document document;

	/** Font */
	private BaseFont fontPDF;

	/**
	 * Constructor
	 * 
	 * @param pathFile
	 *            local path
	 */
	public PDFTools(String pathFile) throws Exception {
		// The font is loaded before the document is opened, so a missing font file fails the
		// constructor with the raw exception from createFont, not wrapped in EvlelinLFException, and
		// no output file is created.
		log.info("PDFTools for " + pathFile);
		// initialize an embedded Unicode font
		fontPDF = BaseFont.createFont(unicode, "Identity-H", true);
		// create a new document
		document = new Document();
		try {
			// The writer must be attached before open(); content added to a document with no
			// writer is not written anywhere.
			PdfWriter.getInstance(document, new FileOutputStream(pathFile));
			document.open();
		} catch (Exception e) {
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("PrintTools.1"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Close
	 */
	public void close() {
		// Closing flushes the writer and finishes the PDF file; content added after this call is
		// not written.
		document.close();
	}

	/**
	 * Add Content in the body
	 * 
	 * @param paragraph
	 * @param size
	 * @param mode
	 * @param color
	 * @throws EvlelinLFException
	 */
	public void addParagraph(String paragraph, float size, int mode, Color color) throws EvlelinLFException {
		try {
			// Every text call builds its font from the one embedded Identity-H base font, so only
			// size, style mode and color vary between calls.
			Font current = new Font(fontPDF, size, mode, color);
			document.add(new Paragraph(paragraph, current));
		} catch (Exception e) {
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("PrintTools.2"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Add Phrase in the body
	 * 
	 * @param phrase
	 * @param size
	 * @param mode
	 * @param color
	 * @throws EvlelinLFException
	 */
	public void addPhrase(String phrase, float size, int mode, Color color) throws EvlelinLFException {
		try {
			Font current = new Font(fontPDF, size, mode, color);
			document.add(new Phrase(phrase, current));
		} catch (Exception e) {
			e.printStackTrace();
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("PrintTools.5"), e); //$NON-NLS-1$
		}
	}

	/**
	 * New page
	 */
	public void newPage() {
		document.newPage();
	}

	/**
	 * Carriage return
	 * 
	 * @throws EvlelinLFException
	 */
	public void carriageReturn() throws EvlelinLFException {
		try {
			document.add(new Phrase("\r")); //$NON-NLS-1$
		} catch (Exception e) {
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("PrintTools.6"), e); //$NON-NLS-1$
		}
	}

	/**
	 * New line
	 * 
	 * @throws EvlelinLFException
	 */
	public void newLine() throws EvlelinLFException {
		try {
			document.add(new Paragraph("\n")); //$NON-NLS-1$
		} catch (Exception e) {
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("PrintTools.4"), e); //$NON-NLS-1$
		}
	}

	/**
	 * Add image
	 * 
	 * @param img
	 * @param newLine
	 */
	public void addImage(java.awt.Image img, boolean newLine) throws EvlelinLFException {
		try {
			if (newLine) {
				document.add(new Paragraph("\n")); //$NON-NLS-1$
			}
			// A space phrase is added before the image so the image chunk sits on a text line
			// after any preceding content.
			document.add(new Phrase(" ")); //$NON-NLS-1$
			com.lowagie.text.Image image = com.lowagie.text.Image.getInstance(img, null);
			// Scales the image to 60 percent of its size, for example 500 by 200 pixels gives 300
			// by 120 points.
			image.scalePercent(60f);
			// The chunk has zero x and y offset, so the image sits on the text baseline.
			document.add(new Chunk(image, 0, 0));
		} catch (Exception e) {
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("PrintTools.3"), e); //$NON-NLS-1$
		}
	}

	/**
	 * @return document
	 */
	public Document getDocument() {
		return document;
	}
}
