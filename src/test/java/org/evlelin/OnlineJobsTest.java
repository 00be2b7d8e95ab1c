/*
 * Runs the network jobs of the program against a local web server process that records the
 * requests it gets to target/web-requests.log, and against an `open` script that writes each
 * address it opens to $OPEN_RECORD. Setup starts that server, points the JVM's HTTP proxy at it
 * and clears GlobalApp's net-exception flag; teardown puts back all three. Each test triggers one
 * job, such as the version check, the start-up task, an error report or a web page. It then reads
 * the recorded request or the opened address, polling for work done on other threads.
 */
package org.evlelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.ProcessBuilder.Redirect;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.evlelin.exception.ExceptionsManager;
import org.evlelin.messages.Messages;
import org.evlelin.tools.MsgSend;
import org.evlelin.tools.Tools;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The online jobs, against the web stand-in (stubs/WebServer.java, the program's HTTP proxy) and the
 * `open` stand-in (stubs/bin/open, first on the tests' PATH, recording in $OPEN_RECORD).
 */
class OnlineJobsTest {

	private static final Path RECORD = Paths.get("target/web-requests.log");
	/**
	 * Read from the environment when the class loads; if OPEN_RECORD is unset, Paths.get gets null
	 * and throws, so no test in the class runs.
	 */
	private static final Path OPENED = Paths.get(System.getenv("OPEN_RECORD"));
	/**
	 * The tests expect the second line of this file to hold a date in dd/MM/yy form.
	 */
	private static final Path MARKER = new File(IGlobals.prefPath + "mtk10").toPath();
	private static final String PARTICIPATE = "http://evlelin.example/Home_Page.html?participate=yes&language=";
	private static Process server;
	private static String proxyHost, proxyPort;
	private static boolean netException;

	@BeforeAll
	static void online() throws Exception {
		TestApp.start();
		// Cleared first so that request() finds only what this run sent.
		Files.deleteIfExists(RECORD);
		// Port 0 lets the server choose a free port; the other arguments are a version string and
		// the path of the request record.
		server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/WebServer.java", "0", "v124r1", RECORD.toString()).redirectError(Redirect.INHERIT).start();
		// The first line the server prints is taken as its port; readLine blocks until that line
		// appears.
		String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		// setProperty returns the previous value, or null, which offline() hands to restore.
		proxyHost = System.setProperty("http.proxyHost", "127.0.0.1");
		proxyPort = System.setProperty("http.proxyPort", port);
		netException = GlobalApp.isNetException();
		// Saved and set to false, so the network jobs run during the tests.
		GlobalApp.setNetException(false);
	}

	@AfterAll
	static void offline() {
		restore("http.proxyHost", proxyHost);
		restore("http.proxyPort", proxyPort);
		GlobalApp.setNetException(netException);
		server.destroy();
	}

	@BeforeEach
	void nothingOpened() throws Exception {
		// Removes the last test's address, so opened() waits for a new one instead of reading an
		// old one.
		Files.deleteIfExists(OPENED);
	}

	private static void restore(String key, String value) {
		if (value == null) {
			// System.setProperty rejects a null value, so a property that was absent before is
			// cleared instead.
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}

	/** @return the last request the web stand-in got for that page: host, page, parameters, body */
	private static String[] request(String page) throws Exception {
		String[] found = null;
		for (String line : Files.readAllLines(RECORD)) {
			// Fields are tab-separated, with the page in field 1. The last matching line wins, so
			// the most recent request is returned, or null if there was none. The limit -1 keeps
			// trailing empty fields, such as an empty body.
			if (line.split("\t")[1].equals(page)) found = line.split("\t", -1);
		}
		return found;
	}

	/** @return the address given to `open`, once it came */
	private static String opened() throws Exception {
		// Polls at most 100 times at 100 ms, about 10 seconds. If the file is still missing,
		// readAllLines throws; if it is empty, get(0) throws.
		for (int i = 0; i < 100 && !(Files.exists(OPENED) && Files.size(OPENED) > 0); i++) Thread.sleep(100);
		return Files.readAllLines(OPENED).get(0);
	}

	/** @return the button of that label in the showing dialog of that text, once it shows */
	private static JButton button(String text, String label) throws Exception {
		// The sleep sits in the update clause, so each of the 100 passes scans all windows before
		// waiting 100 ms.
		for (int i = 0; i < 100; i++, Thread.sleep(100)) {
			for (Window window : Window.getWindows()) {
				if (!(window instanceof JDialog) || !window.isShowing()) continue;
				List<Component> parts = List.of(((JDialog) window).getContentPane().getComponents());
				for (Component part : parts) {
					// Only the direct children of the content pane are checked, and the text must
					// equal the JTextArea's text exactly.
					if (part instanceof JButton && label.equals(((JButton) part).getText()) && parts.stream()
							.anyMatch(c -> c instanceof JTextArea && text.equals(((JTextArea) c).getText()))) return (JButton) part;
				}
			}
		}
		return null;
	}

	/** Runs the start-up task, as the program does, and answers Yes to its question. */
	private static void updateManagerAnsweredYes() throws Exception {
		// Runs on its own thread because the task blocks on its question dialog, which this thread
		// must find and answer.
		Thread task = new Thread(new UpdateManager());
		task.start();
		JButton yes = button(Messages.getString("UpdateManager.1"), Messages.getString("Yes"));
		// The click is made on the event thread, as Swing components require.
		SwingUtilities.invokeAndWait(() -> yes.doClick());
		// Waits at most 10 seconds; the test goes on afterwards whether or not the task ended.
		task.join(10000);
	}

	private static String today() throws Exception {
		return Tools.dateToString(new Date(), "dd/MM/yy");
	}

	@Test
	void updateNoticeWhenServedVersionDiffers() throws Exception {
		assertTrue(Tools.isNewVersionAvailable());
		// Field 0 of the record is the host the request was addressed to.
		assertEquals("www.updates.example", request("/getCurrentVersion.php5")[0]);
	}

	@Test
	void firstStartSendsStatisticsWritesMarkerAndAsks() throws Exception {
		// With no marker file the task behaves as on a first start.
		Files.deleteIfExists(MARKER);
		updateManagerAnsweredYes();
		String[] stats = request("/index123.php5");
		assertEquals("stats.example", stats[0]);
		assertTrue(stats[2].startsWith("build=v123r1&system="), stats[2]);
		// The task writes today's date as the second line of the marker.
		assertEquals(today(), Files.readAllLines(MARKER).get(1));
		assertEquals(PARTICIPATE + Locale.getDefault().getLanguage(), opened());
	}

	@Test
	void donationReminderFifteenDaysLater() throws Exception {
		// 16 days of 86,400,000 ms each, 1,382,400,000 ms, puts the stored date one day past the
		// fifteen-day reminder.
		Date before = new Date(System.currentTimeMillis() - 16 * 86400000L);
		Files.write(MARKER, ("__v11ttyTbd45O\n" + Tools.dateToString(before, "dd/MM/yy")).getBytes());
		updateManagerAnsweredYes();
		assertEquals(PARTICIPATE + Locale.getDefault().getLanguage(), opened());
		assertEquals(today(), Files.readAllLines(MARKER).get(1));
	}

	@Test
	void errorSendsLogAndEvent() throws Exception {
		// The nested cause reaches the log because printStackTrace adds a Caused by section, which
		// holds because.
		MsgSend.sendMail("ERROR_TEST", new Exception("failed", new Exception("because")), true);
		String[] log = request("/log.php5");
		assertEquals("www.app-events.example", log[0]);
		// The parameters are URL-encoded in the record and are decoded before being checked.
		String sent = URLDecoder.decode(log[2], "UTF-8");
		assertTrue(sent.startsWith("option=true&log=ERROR_TEST") && sent.contains("failed") && sent.contains("because")
				&& sent.contains("at org.evlelin.OnlineJobsTest"), sent);

		Thread handler = new Thread(() -> ExceptionsManager.handle(new Exception("failed")));
		// A daemon thread, so its endless wait cannot keep the JVM alive after the tests.
		handler.setDaemon(true);
		handler.start();
		JButton ok = button(Messages.getString("ERROR_FATAL"), "OK");
		// its OK would end the program: the final dialog is closed without it, and the handler
		// waits on for ever, without spinning
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(ok).dispose());
		handler.join(1000);
		// After 1 second the thread is expected to still be parked in a wait, not ended and not
		// busy.
		assertEquals(Thread.State.WAITING, handler.getState());
		String[] event = request("/event.php5");
		assertEquals("www.app-events.example", event[0]);
		// The event name is URL-encoded like the program's parameter, so user names with special
		// characters still compare equal.
		assertTrue(event[2].endsWith("&event=" + URLEncoder.encode("ERROR_installation_" + System.getProperty("user.name"), "UTF-8")));
	}

	@Test
	void webPageOpens() throws Exception {
		Tools.newWebPage(Messages.getString("sendMessageURL"), Messages.getString("EvlelinWindow.25"));
		// Checks that the address handed to `open` is exactly the configured URL.
		assertEquals(Messages.getString("sendMessageURL"), opened());
	}
}
