/*
 * Prints a document behind a header page. The constructor builds a Book holding a PrintHeader page
 * in the job's default format, then the given Printable in a page format using the shared
 * orientation. It shows the print dialog and prints only if the user confirms. Printing failures
 * are wrapped in EvlelinLFException.
 */
package org.evlelin.ihm.print;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import org.apache.log4j.Logger;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.messages.Messages;

/**
 * This class handles printings 
 *
 */
public class PrintWork {

	/**
	 * Logger
	 */
	static final Logger log = Logger.getLogger(PrintWork.class);

	/**
	 * Shared by all instances, so setOrientation affects only jobs built afterwards; the header
	 * page ignores it.
	 */
	private static int orientation = PageFormat.PORTRAIT;
	
	/**
	 * Builder
	 * @param document
	 * @throws EvlelinLFException
	 */
	public PrintWork(Printable document) throws EvlelinLFException {
		PrinterJob printJob = PrinterJob.getPrinterJob();
		Book book = new Book();
		book.append(new PrintHeader(), printJob.defaultPage());
		PageFormat documentPageFormat = new PageFormat();
		documentPageFormat.setOrientation(orientation);	
		book.append(document, documentPageFormat);
		printJob.setPageable(book);
		if (printJob.printDialog()) {
			try {
				printJob.print();
			} catch (Exception e) {
				throw new EvlelinLFException(ExceptionLevelEnum.ERROR, Messages.getString("PrintWork.1"), e); //$NON-NLS-1$ 
			}
		}	
	}


	/**
	 * @return the orientation
	 */
	public static int getOrientation() {
		return orientation;
	}

	/**
	 * @param orientation the orientation to set
	 */
	public static void setOrientation(int orientation) {
		PrintWork.orientation = orientation;
	}
}
