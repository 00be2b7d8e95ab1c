package org.evlelin.tools;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.LockSupport;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.JavaManager;
import org.evlelin.Value;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.ihm.dialog.DialogAbout;
import org.evlelin.ihm.dialog.DialogInfo;
import org.evlelin.messages.Messages;

/**
 * Static application global tools.
 * 
 *
 */
public class Tools implements IGlobals, I_IHM {

	/** The Constant log. */
	static final Logger log = Logger.getLogger(Tools.class);

	/**
	 * Get EvlelinAPI correspondence for transliteration.
	 * 
	 * @param transliteration
	 *            Specific transliteration.
	 * @return EvlelinAPI correspondence.
	 */
	public static String getCorrespondenceForEvlelinAPI(String transliteration) {
		// The replacements are chained, so a substitution made earlier can be matched by a later
		// entry. The two tables are read by position and must have the same order and length.
		String tr = new String(transliteration);

		for (int i = 0; i < transliterationCaracters.length; i++) {
			if (tr.contains(transliterationCaracters[i])) {
				tr = tr.replace(transliterationCaracters[i], cTransliterationCaracters[i]);
			}
		}
		return tr;
	}

	/**
	 * Get transliteration correspondence for EvlelinAPI result.
	 * 
	 * @param transliteration
	 *            Specific transliteration.
	 * @return Specific transliteration.
	 */
	public static String getCorrespondenceForTransliteration(String transliteration) {
		String tr = new String(transliteration);

		// This is the reverse of getCorrespondenceForEvlelinAPI, walking the same tables with the
		// pairs swapped. The round trip holds only if no replacement produces another key.
		for (int i = 0; i < cTransliterationCaracters.length; i++) {
			if (tr.contains(cTransliterationCaracters[i])) {
				tr = tr.replace(cTransliterationCaracters[i], transliterationCaracters[i]);
			}
		}
		return tr;
	}

	/**
	 * Set locale.
	 */
	public static void setLocale() {
		// Verify supported locale : en or fr
		Locale currentLoc = Locale.getDefault();

		// Any language other than fr or en falls back to en_US, the only other supported messages.
		if (!(currentLoc.getLanguage().equals("fr")) && !(currentLoc.getLanguage().equals("en"))) {
			Locale.setDefault(new Locale("en", "US"));
		}
	}

	/**
	 * Is a new version available?
	 * 
	 * @return True or false.
	 * @throws Exception
	 *             Throw when a mistake occurs.
	 */
	public static boolean isNewVersionAvailable() throws Exception {
		boolean flag = false;
		// No request is made while a network failure is flagged, so the result is false.
		if (!GlobalApp.isNetException()) {
			// PHP5 File Version
			String url = "http://www.updates.example/getCurrentVersion.php5";
			URL adr = new URL(url);
			URLConnection connex = adr.openConnection();
			// setDoOutput makes the connection a POST with an empty body. The output stream must
			// be opened before getInputStream.
			connex.setDoOutput(true);
			OutputStreamWriter osw = new OutputStreamWriter(connex.getOutputStream());
			InputStream resp = connex.getInputStream();
			// This compares a stream with a String, so the test is always true.
			if (!resp.equals("")) {
				String version = convertStreamToString(resp);
				// Any reply other than the exact text, including surrounding whitespace or a
				// newline, counts as a new version.
				if (!version.equals("v123r1")) flag = true;
			}
			osw.flush();
			osw.close();
		}
		return flag;
	}


	/**
	 * URL connection.
	 * 
	 * @param url
	 *            URL.
	 * @throws Exception
	 *             Exception.
	 */
	public static void URLConnect(String url) throws Exception {
		URL adr = new URL(url);
		URLConnection connex = adr.openConnection();
		connex.setDoOutput(true);
		OutputStreamWriter osw = new OutputStreamWriter(connex.getOutputStream());
		connex.getInputStream();
		osw.flush();
		osw.close();
	}

	/**
	 * Test connexion.
	 * 
	 * @return InputStream.
	 * @throws Exception
	 *             Exception.
	 */
	public static InputStream testConnect () throws Exception {
		URL adr = new URL("http://www.google.com");
		URLConnection connex = adr.openConnection();
		// Both timeouts are 2 s, so an unreachable network fails quickly with a
		// SocketTimeoutException or similar.
		connex.setConnectTimeout(2000);
		connex.setReadTimeout(2000);
		return connex.getInputStream();
	}

	/**
	 * Convert Input Stream into string.
	 * 
	 * @param is
	 *            InputStream.
	 * @return Stream of string object.
	 * @throws IOException
	 *             Throw when a mistake occurs.
	 */
	public static String convertStreamToString(InputStream is) throws IOException {
		if (is != null) {
			Writer writer = new StringWriter();
			char[] buffer = new char[1024];
			try {
				// The stream is always decoded as UTF-8. The finally block closes the stream even
				// when reading fails.
				Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} finally {
				is.close();
			}
			return writer.toString();
		}
		// A null stream gives "", not an exception.
		return "";
	}

	/**
	 * Convert string into date object.
	 * 
	 * @param sDate
	 *            String to convert.
	 * @param format
	 *            Format of conversion.
	 * @return Date object of string.
	 */
	public static Date stringToDate(String sDate, String format) {
		Date d = null;
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		ParsePosition pos = new ParsePosition(0);
		// The pattern uses the default locale. It returns null on a parse failure, and trailing
		// text after a valid date is ignored.
		d = formatter.parse(sDate, pos);
		return d;
	}

	/**
	 * Convert date to string.
	 * 
	 * @param sDate
	 *            Date to convert.
	 * @param format
	 *            Format of conversion.
	 * @return Date object.
	 * @throws Exception
	 *             Throw when a mistake occurs.
	 */
	public static String dateToString(Date sDate, String format) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(sDate);
	}

	/**
	 * Create dialogbox About and show it.
	 * 
	 */
	public static void aboutApplication() {
		List<Object> txt = null;

		try {
			txt = ReflexionToolBox.execInitMethodWithReturn("ABOUT");
			DialogAbout about = new DialogAbout(txt);
			SwingUtilities.invokeLater(about);
		} catch (EvlelinLFException e1) {
			ExceptionNotification.getInstance().go(e1);
		} catch (ApplicationException e2) {
			ExceptionNotification.getInstance().go(e2);
		}
	}

	/**
	 * Application exit handler.
	 * 
	 */
	public static void applicationExit() {
		try {
			// Ask whether to save before exiting, if configured.
			if (GlobalApp.getInstance().isSaveBeforeExit()) {
				confirm(Messages.getString("DialogSaveBeforeExit.2"), Messages.getString("DialogSaveBeforeExit.1"),
						JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION, 300, 150);
				// confirm is modal and blocks until the dialog closes, then reports the choice
				// through Value. Closing by the window button leaves the previous return value in
				// place.
				if (Value.getReturnValue() == JOptionPane.YES_OPTION) {
					ReflexionToolBox.execInitMethod("SAVE_BEFORE_EXIT");
					Value.setReturnValue(-1);
				}
			}
			// The exit also happens after a NO answer or a save. An exception raised while saving
			// skips the exit.
			System.exit(0);
		} catch (Exception e1) {
			ExceptionNotification.getInstance().go(e1);
		}
	}

	/**
	 * Convert ArrayList to string.
	 * 
	 * @param list
	 *            Array list to convert.
	 * @return String.
	 */
	public static String convertToString(ArrayList<String> list) {
		String response = "";

		for (int i = 0; i < list.size(); i++) {
			response += list.get(i);
		}
		return response;
	}

	/**
	 * Convert string list object into string object.
	 * 
	 * @param list
	 *            String list to convert.s
	 * @return String object.
	 */
	public static String convertTString(String[] list) {
		String response = "";

		for (int i = 0; i < list.length; i++) {
			response += list[i];
		}
		return response;
	}

	/**
	 * Is connexion KO?
	 * 
	 * @param e
	 *            Exception thrown when a mistake occurs.
	 * @return True or false.
	 */
	public static boolean isConnectionKO(Exception e) {
		// The test is on the exact exception given, so a network exception wrapped as a cause is
		// not recognized.
		boolean flag = (e instanceof SocketException || e instanceof MalformedURLException
				|| e instanceof ConnectException || e instanceof HttpRetryException
				|| e instanceof NoRouteToHostException || e instanceof PortUnreachableException
				|| e instanceof ProtocolException || e instanceof SocketTimeoutException
				|| e instanceof UnknownHostException || e instanceof UnknownServiceException
				|| e instanceof URISyntaxException);
		return flag;
	}

	/**
	 * Open web browser at specified link.
	 * 
	 * @param url
	 *            WEB URL.
	 * @param msg
	 *            Message.
	 * @throws ApplicationException.
	 */
	public static void newWebPage(String url, String msg) throws ApplicationException {
		String os = "";

		if (!GlobalApp.isNetException()) {
			try {
				os = GlobalApp.getInstance().getOs();
				if (os.contains("Window")) {
					Runtime r = Runtime.getRuntime();
					// Only Windows 95, 98 and Me have a "start" program; the later ones (NT, 2000, XP,
					// Vista, 7, 10...) use "cmd /c start". Every non-Windows system uses "open".
					if (!(os.endsWith("95") || os.endsWith("98") || os.endsWith("Me"))) {
						r.exec("cmd /c start " + url);
					} else {
						r.exec("start " + url);
					}
				}
				if (!os.contains("Window")) {
					String cmd = "open " + url;
					Runtime.getRuntime().exec(cmd);
				}
			} catch (Exception ex) {
				throw new ApplicationException(ExceptionLevelEnum.INFO, msg, ex);
			}
		}
	}

	/**
	 * Create a dialogbox with specified exit option.
	 * 
	 * @param title
	 *            Title of dialogbox.
	 * @param text
	 *            Text of dialogbox.
	 * @param messageType
	 *            Message type.
	 * @param optionType
	 *            Option type.
	 * @param width
	 *            Width of dialogbox.
	 * @param height
	 *            Height of dialogbox.
	 * @throws ApplicationException
	 *             Throw when a mistake occurs.
	 */
	public static void confirm(String title, String text, int messageType, int optionType, int width, int height)
			throws ApplicationException {
		final JDialog dialog = new JDialog(GlobalApp.getInstance().getRootFrame(), title, true);
		dialog.setResizable(false);

		ImageIcon iconDialog = ResourceLoader.getListIcons().get("icndialog");
		if (JavaManager.verifyInstalledVersionOfJRE() && iconDialog != null) dialog.setIconImage(iconDialog.getImage());

		JPanel panel = new JPanel();
		panel.setLayout(null);
		panel.setPreferredSize(new Dimension(width, height));
		Insets insets = panel.getInsets();

		JTextArea label = new JTextArea(text);
		label.setAutoscrolls(true);
		label.setLineWrap(true);
		label.setBackground(BACKGROUND_COLOR1);
		label.setEditable(false);

		final JButton btYes = new JButton(Messages.getString("Yes"));
		// A null layout needs absolute bounds: Yes sits at the bottom left and No at the bottom
		// right, 30 px above the bottom edge.
		btYes.setBounds(insets.left + 10, height - 30, 100, 25);
		btYes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Value.setReturnValue(JOptionPane.YES_OPTION);
				dialog.setVisible(false);
				dialog.dispose();
			}
		});
		final JButton btNo = new JButton(Messages.getString("No"));
		btNo.setBounds(width - 115, height - 30, 100, 25);
		btNo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Value.setReturnValue(JOptionPane.NO_OPTION);
				dialog.setVisible(false);
				dialog.dispose();
			}
		});

		// Any option type other than YES_NO shows no button, so the dialog can only be dismissed
		// by closing the window.
		if (optionType == JOptionPane.YES_NO_OPTION) {
			panel.add(btYes);
			panel.add(btNo);
		}
		label.setBounds(insets.left + 10, insets.top + 10, width - 25, height - 50);
		panel.add(label);

		dialog.setContentPane(panel);
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent we) {
				dialog.dispose();
			}
		});
		dialog.setLocationRelativeTo(null);
		dialog.pack();
		dialog.setVisible(true);
	}

	/**
	 * Create a Dialogbox with Object as result (JOptionPane).
	 * 
	 * @param title
	 *            Title of Dialogbox.
	 * @param text
	 *            Text of Dialogbox.
	 * @param messageType
	 *            Dialogbox message type.
	 * @param optionType
	 *            Dialogbox option type.
	 * @return Response object.
	 * @throws ApplicationException
	 *             Throw when a mistake occurs.
	 */
	public static Object JavaDialog(String title, String text, int messageType, int optionType)
			throws ApplicationException {
		final JOptionPane optionPane = new JOptionPane(text, messageType, optionType);
		final JDialog dialog = new JDialog(GlobalApp.getInstance().getRootFrame(), title, true);
		ImageIcon iconDialog = ResourceLoader.getListIcons().get("icndialog");
		if (JavaManager.verifyInstalledVersionOfJRE() && iconDialog != null) dialog.setIconImage(iconDialog.getImage());
		dialog.setContentPane(optionPane);

		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent we) {
				dialog.dispose();
				System.exit(0);
			}
		});

		// Once a value is chosen, hide the dialog and open the Java preferences panel.
		optionPane.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				String prop = e.getPropertyName();
				// The check on visibility stops a repeated VALUE_PROPERTY event from acting again
				// after the dialog is hidden.
				if (dialog.isVisible() && (e.getSource() == optionPane) && (prop.equals(JOptionPane.VALUE_PROPERTY))) {
					dialog.setVisible(false);
					try {
						JavaManager.execJAVAPrefsPanel();
						System.exit(0);
					} catch (Exception e1) {
						try {
							DialogInfo.show(Messages.getString("EvlelinApplicationForMac.7"), true, true);
							while (true) LockSupport.park();
						} catch (Exception e2) {
							log.info(Messages.getString("EvlelinApplicationForMac.7"));
							System.exit(0);
						}
					}
				}
			}
		});
		dialog.setLocationRelativeTo(null);
		dialog.pack();
		dialog.setVisible(true);
		// This is reached only if the dialog closes without any exit path being taken.
		return optionPane.getValue();
	}
}
