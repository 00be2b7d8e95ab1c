/*
 * Runs once per launch on a background thread and uses a marker file at prefPath plus "mtk10" to
 * tell a first run from later ones. On a first run it may send a statistics request, writes the
 * marker with a fixed first line and today's date as dd/MM/yy on the second, then offers a confirm
 * dialog. On later runs it reads that date and, after at least 15 days, offers the dialog again,
 * rewriting the date only if the user accepts. The answer is read from Value and reset to -1, and
 * any exception ends in writeException.
 */
package org.evlelin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Locale;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.evlelin.exception.ApplicationException;
import org.evlelin.messages.Messages;
import org.evlelin.tools.MsgSend;
import org.evlelin.tools.Tools;

public class UpdateManager implements Runnable, IGlobals {

	final static Logger log = Logger.getLogger(UpdateManager.class);

	/**
	 * The default constructor.
	 */
	public UpdateManager() {
		super();
	
	}

	/**
	 * Exceptions never leave run, so the thread ends after writeException.
	 */
	public void run() {

		try {

			final boolean ft = isAlreadyInstalled();
			if (!ft) {

				updateManager();

			} else {

				propositiondonation();

			}

		} catch (final Exception e) {

			writeException(e);

			

		}

		
	}

	private static void updateManager() throws Exception {

		// The request is sent only when no network failure is recorded and statistics are enabled;
		// the marker file is written either way.
		if ((!GlobalApp.isNetException()) && (GlobalApp.getInstance().isStats())) {

			final String version = System.getProperty("java.specification.version");
			// Keeps the first three characters, e.g. "1.6"; a version without the "1." prefix
			// (e.g. "17") is kept whole.
			final String ref = version.startsWith("1.") ? version.substring(0, 3) : version;
			// Spaces become underscores, so "Mac OS X" becomes "Mac_OS_X" and fits in the query
			// string.
			final String system = (System.getProperty("os.name")).replace(" ", "_");
			final String url = "http://stats.example/index123.php5?build=v123r1&system=" + system + "_"
					+ System.getProperty("os.version") + "&java=" + ref;
			Tools.URLConnect(url);

		}

		// creates the file
		final BufferedWriter out = new BufferedWriter(new FileWriter(prefPath + "mtk10"));
		// The first line is fixed; the second line, the date, is what getLastDateFromFile reads
		// and updateDatedonation replaces.
		out.write("__v11ttyTbd45O\n");
		final Date today = new Date();
		out.write(Tools.dateToString(today, "dd/MM/yy"));
		out.close();
		log.info("__COMPLETE INSTALLATION__");

		if (!GlobalApp.isNetException()) {
			Tools.confirm(Messages
					.getString("UpdateManager.2"), Messages.getString("UpdateManager.1"), 3, JOptionPane.YES_OPTION, 300, 150);
			// 0 is the value of JOptionPane.YES_OPTION; resetting to -1 keeps a later read from
			// seeing this answer.
			if (Value.getReturnValue() == 0) {
				Tools.newWebPage("http://evlelin.example/Home_Page.html?participate=yes&language="
						+ Locale.getDefault().getLanguage(), Messages.getString("UpdateManager.3"));
				Value.setReturnValue(-1);
			}
		}
	}

	private static void writeException(final Exception e) {
		
		GlobalApp.setNetException(Tools.isConnectionKO(e));
		try {
			if ((!GlobalApp.isNetException()) && GlobalApp.getInstance().isSendLog()) {
				String libError = "";
				if (e.getMessage() != null) {
					libError += e.getMessage() + "\n\n";
				}
				if ((e.getCause() != null) && (e.getCause().getMessage() != null)) {
					libError += e.getCause().getMessage() + "\n\n";
				}
				// Spaces, & and ? become underscores, so "a b&c?" gives "a_b_c_".
				libError = libError.replace(" ", "_");
				libError = libError.replace("&", "_");
				libError = libError.replace("?", "_");
				MsgSend.sendMail(libError, true);
			}
		} catch (final ApplicationException e1) {
			GlobalApp.setNetException(Tools.isConnectionKO(e1));
		}
	}

	private static boolean isAlreadyInstalled() {
		final File f = new File(prefPath + "mtk10");

		return f.exists();
	}

	private static String getLastDateFromFile() throws Exception {
		final InputStream ips = new FileInputStream(prefPath + "mtk10");
		final InputStreamReader ipsr = new InputStreamReader(ips);
		final BufferedReader br = new BufferedReader(ipsr);
		String line = br.readLine();
		// The first line is skipped and the second, the stored date, is returned.
		line = br.readLine();
		br.close();
		return line;
	}

	private static void propositiondonation() throws Exception {
		if (!GlobalApp.isNetException()) {
			final String lastDate = getLastDateFromFile();
			if (!lastDate.equals("")) {
				final Date today = new Date();
				final Date dateInfo = Tools.stringToDate(lastDate, "dd/MM/yy");
				// Whole days between now and the stored date, as milliseconds divided by 86400000
				// and truncated. abs makes a future date count too; a date 16 days ago gives 16,
				// which passes the 15-day check.
				final int nb = Math.abs((int) ((today.getTime() - dateInfo.getTime()) / 86400000));
				if (nb >= 15) {
					Tools.confirm(Messages
							.getString("UpdateManager.2"), Messages.getString("UpdateManager.1"), 3, JOptionPane.YES_OPTION, 300,
							150);
					if (Value.getReturnValue() == 0) {
						Tools
								.newWebPage("http://evlelin.example/Home_Page.html?participate=yes&language="
										+ Locale.getDefault().getLanguage(), Messages.getString("Tools.1"));
						// The stored date moves to today only when the user accepts, so declining
						// asks again on the next launch.
						updateDatedonation();
						Value.setReturnValue(-1);
					}
				}
			}
		}
	}
	private static void updateDatedonation() throws Exception {
		final StringBuilder contents = new StringBuilder();

		final BufferedReader br = new BufferedReader(new FileReader(prefPath + "mtk10"));
		String line = br.readLine();
		contents.append(line);
		contents.append("\n");
		line = br.readLine();
		final Date today = new Date();
		// The whole second line is replaced by today's date, while the first line is copied
		// unchanged.
		line = line.replace(line, Tools.dateToString(today, "dd/MM/yy"));
		contents.append(line);
		br.close();
		final BufferedWriter output = new BufferedWriter(new FileWriter(prefPath + "mtk10"));

		output.write(contents.toString());
		output.close();
	}

	
}
