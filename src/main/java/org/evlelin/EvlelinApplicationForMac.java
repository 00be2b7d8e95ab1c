/*
 * Launch frame and entry point: main turns on debug mode when any argument contains "debug", then
 * the constructor checks the environment before handing itself to EvlelinApplication, which hides
 * it. The checks run in order: locale, connection test, user preferences, resources, Java version,
 * then screen size. After that, UpdateManager starts on its own thread. Each blocking failure
 * follows one pattern: mail the error when logs are enabled and no network failure was seen, show
 * a dialog, then park the thread indefinitely. Only if that step throws does it log and exit.
 */
package org.evlelin;

import java.util.Locale;
import java.util.concurrent.locks.LockSupport;

import javax.swing.JFrame;

import org.apache.log4j.Logger;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.ihm.dialog.DialogInfo;
import org.evlelin.messages.Messages;
import org.evlelin.tools.IHMTools;
import org.evlelin.tools.MsgSend;
import org.evlelin.tools.PreferencesManager;
import org.evlelin.tools.Screen;
import org.evlelin.tools.Tools;

public class EvlelinApplicationForMac extends JFrame implements IGlobals, I_IHM {

	final static Logger log = Logger.getLogger(EvlelinApplicationForMac.class);

	/**
	 * the constructor.
	 */
	public EvlelinApplicationForMac() {
		super("");

		// Any default language other than French becomes en_US, so a German system, for example,
		// runs in English.
		if (!Locale.getDefault().getLanguage().equals("fr")) {

			Locale.setDefault(new Locale("en", "US"));
		}
		log.info("Language = " + Locale.getDefault().getLanguage());
		
		IHMTools.waitCursorForStart(this);

		try {
			// Only a failed test changes the network flag; while it is set, later mail sends are
			// skipped.
			Tools.testConnect();

		} catch (final Exception e) {
			GlobalApp.setNetException(Tools.isConnectionKO(e));
		}

		try {
			GlobalApp.getInstance().getUserPreferences();

			// Extra preferences are read from a preferences file that already existed (a new one is empty).
			if (GlobalApp.getInstance().getMyPrefs().getFileCreated() == null) {
				PreferencesManager.getActivateUpdate();
				PreferencesManager.getSendLog();
				PreferencesManager.getStatistics();

			}

		} catch (final ApplicationException e) {
			try {
				if (GlobalApp.getInstance().isSendLog()&&(!GlobalApp.isNetException())) {
					MsgSend.sendMail("ERROR_USER_PREF", e, false);
				}
				DialogInfo.show(Messages.getString("EvlelinApplicationForMac.8"), true, true);
				// park may return spuriously, so the loop parks again and this thread never
				// continues past a failed preference load.
				for (;;) {
					LockSupport.park();
				}
				
			} catch (final Exception e1) {
				log.info(Messages.getString("EvlelinApplicationForMac.8"));
				System.exit(0);
			}
		}

		Tools.setLocale();
		
		try {
			ResourceLoader.getInstance();
		} catch (final EvlelinLFException e) {
			try {
				if (GlobalApp.getInstance().isSendLog()&&(!GlobalApp.isNetException())) {
					MsgSend.sendMail("ERROR_RESOURCE", e, false);
				}
				DialogInfo.show(Messages.getString("EvlelinApplicationForMac.5"), true, true);
				for (;;) {
					LockSupport.park();
				}
				
			} catch (final Exception e1) {
				log.info(Messages.getString("EvlelinApplicationForMac.5"));
				System.exit(0);
			}
		}

		javaManager();
		resolutionScreen();

		// The update check runs concurrently with building the main application below.
		final UpdateManager process = new UpdateManager();
		final Thread t = new Thread(process);
		t.start();

		log.info("Start EvlelinApplicationForMac...");
		new EvlelinApplication(this);
		
	}

	public static void main(String[] args) {
		for (int i = 0; i < args.length; i++) {
			// contains matches any argument holding the word, such as "--debug", and the first
			// match ends the scan.
			if (args[i].contains("debug")) {
				GlobalApp.setDEBUG(true);
				break;
			}
		}
		new EvlelinApplicationForMac();

	}

	private void resolutionScreen() {
		final double[] screenRes = Screen.getMaxScreenToDouble();
		// Either dimension being too small fails the check; for example, 1280 by 560 fails on
		// height. The mail subject carries both values.
		if (screenRes[0] < 1200 || screenRes[1] < 600) {
			try {
				if (GlobalApp.getInstance().isSendLog() && (!GlobalApp.isNetException())) {
					MsgSend.sendMail("ERROR_SCREEN_XY_" + screenRes[0] + "_" + screenRes[1], false);
				}
				DialogInfo.show(Messages.getString("EvlelinApplicationForMac.6"), true, true);
				for (;;) {
					LockSupport.park();
				}

			} catch (final Exception e) {
				log.info(Messages.getString("EvlelinApplicationForMac.6"));
				System.exit(0);
			}
		}

	}

	private void javaManager() {
		// When the installed JRE check fails and isJava16InJREList is true, Tools.JavaDialog is
		// shown and only its failure blocks; otherwise the message under key .1 blocks.
		if (!JavaManager.verifyInstalledVersionOfJRE()) {
			if (JavaManager.isJava16InJREList()) {
				try {
					Tools.JavaDialog(Messages.getString("EvlelinApplicationForMac.3"), Messages
							.getString("EvlelinApplicationForMac.2"), 1, -1);
				} catch (final Exception e) {
					try {
						if (GlobalApp.getInstance().isSendLog() && (!GlobalApp.isNetException())) {
							MsgSend.sendMail("ERROR_ACTIVATE_16", false);
						}
						DialogInfo.show(Messages.getString("EvlelinApplicationForMac.4"), true, true);
						for (;;) {
							LockSupport.park();
						}
							
					} catch (final Exception e1) {
						log.info(Messages.getString("EvlelinApplicationForMac.4"));
					System.exit(0);
				}
				}
			} else {
				try {
				DialogInfo.show(Messages.getString("EvlelinApplicationForMac.1"), true, true);
				for (;;) {
					LockSupport.park();
				}
				} catch (final Exception e) {
					log.info(Messages.getString("EvlelinApplicationForMac.1"));
					System.exit(0);
				}
			}
		}

	}

}
