/*
 * Builds and runs the application's main window as one undecorated frame with absolutely
 * positioned header, menu bar, central and footer panels, and keeps their geometry in step with
 * the window size and position held by GlobalApp. run() builds the frame: it creates the frame,
 * then the header, the menu bar, the central area filled by a reflectively loaded content
 * provider, and the footer, and only then shows it. The maximize button and the resize handle both
 * end in updateComponents, which recomputes every bound and hands each content panel to one of
 * three layout routines chosen by the three-state full-screen flag; dragging only moves the frame.
 * The full-screen routine records prior component bounds in savePreviousState so the restore
 * routine can put them back.
 */
package org.evlelin.ihm.window;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.ihm.basic.CJLabel;
import org.evlelin.ihm.complex.CJPanel;
import org.evlelin.ihm.toolbar.EvlelinToolBar;
import org.evlelin.messages.Messages;
import org.evlelin.tools.FontTools;
import org.evlelin.tools.IHMTools;
import org.evlelin.tools.ReflexionToolBox;
import org.evlelin.tools.Screen;
import org.evlelin.tools.Tools;
import org.evlelin.worksheet.Worksheet;

/**
 * Manages Evlelin window.
 */
public class EvlelinWindow extends Window implements Runnable, I_IHM, IGlobals{

    /** Logger */
    static final Logger log = Logger.getLogger(EvlelinWindow.class);

    /*-------------------------------*/
    /*              Vars             */
    /*-------------------------------*/
    
    private JTabbedPane tabbedPane;
    
    /**
     * Result of the WINDOW_CONTENT init call made in centralPanel. updateComponents relies on its
     * layout: element 0 is checked for a JTabbedPane and, when it is one, element 1 is read as an
     * ArrayList of CJPanel whose panels get resized.
     */
    private List<Object> windowContentObjs;
    
    /** Load file */
    private JLabel load;
    
    /** Save file */
    private JLabel save;
    
    /** Save as file */
    private JLabel saveAs;

    /** Singleton */
    private static EvlelinWindow instance;
    
	/**
	 * Singleton getter.
	 * 
	 * @param title
	 * @return <b>EvlelinWindow</b> singleton instance.
	 * @throws Exception
	 */
	public static EvlelinWindow getInstance(String title) throws Exception {
		// Lazy creation: the title is used only by the first call, and later calls return the
		// existing window whatever title they pass. The constructor does not build the frame, so
		// run() still has to be called.
		if(null == instance){
			instance = new EvlelinWindow(title);
		}
		return instance;
	}

    /*-------------------------------*/
    /*          Constructor          */
    /*-------------------------------*/
    /**
     * Custom constructor.
     * @param title
     * @throws Exception
     */
    private EvlelinWindow(String title) throws Exception {
        super(title);
        // The window registers itself in GlobalApp as soon as it exists, before run() has created
        // the frame or any panel.
        GlobalApp.getInstance().setCurrentKemetwindow(this);
    }

    /*-------------------------------*/
    /*            Methods            */
    /*-------------------------------*/

    public void run(){
    	// Clears any error left by an earlier run so the field reflects only this build attempt.
    	exception = null;
        try {
            // Order matters: init_frame creates jf, which every later step adds to; menuBarPanel
            // supplies the value that picks the central panel's height offset, and footerPanel
            // needs the central panel to set its final bounds. The frame is made visible only
            // after all four panels are in place.
            this.init_frame();
            Insets insets = this.headerPanel();
            int menu = menuBarPanel(insets);
            JPanel centralPanel = this.centralPanel(menu);
            footerPanel(centralPanel);
            this.jf.setVisible(true);
            
        } catch (Exception e) {
        	// Reporting is done under the instance lock, so setting the exception field and
        	// notifying it happen as one step for any other code that synchronizes on this window.
        	synchronized(this){
        		// The cause's message is preferred because the panel builders wrap their failures
        		// in EvlelinLFException, which would otherwise show only the wrapper's text.
        		String message = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
        		exception = new EvlelinLFException( ExceptionLevelEnum.ERROR, message, e);
                ExceptionNotification.getInstance().go(exception);	
        	}
        }
    }
    
    
    /**
     * Enables the save-as button.
     */
    public void enableSaveAsButton(){
    	// Save-as is created disabled in menuBarPanel and this only re-enables it, so it needs
    	// run() to have built the menu bar first.
    	saveAs.setEnabled(true);
    }
    
    /**
     * Enables both save and save-as, which menuBarPanel creates disabled; like enableSaveAsButton
     * it needs the menu bar to exist.
     */
    public void enableSaveButtons(){
    	save.setEnabled(true);
    	saveAs.setEnabled(true);
    }
    
    /**
     * Initialisation and position of main window
     * @throws ApplicationException 
     */
    private void init_frame() throws ApplicationException{

        // A new JFrame is created each time this runs; every panel built afterwards is added to
        // this jf.
        jf = new JFrame();
        jf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
        /* Remove the window decoration */
        jf.setName("EvlelinWindow");
        // With no decoration the header panel supplies the title and the minimize, maximize and
        // close controls, and with a null layout every child must be placed with setBounds, which
        // is why each builder computes pixel positions.
        jf.setUndecorated(true);
        jf.setLayout(null);

        /* Init default Application menu */
        if(!GlobalApp.isDEBUG() && System.getProperty("os.name").contains("Mac")){
        	// Skipped in debug mode; otherwise runs only when the os.name system property contains
        	// "Mac".
        	initMenuApple();
        }

        // Keeps the right edge on screen with a 10 px margin. For example, screen width 1920,
        // window width 1000 and stored x 1000 give 2000 > 1920, so x becomes 1920 - 1000 - 10 =
        // 910. The corrected value is written back to GlobalApp, so later restores use it too.
        if((GlobalApp.getInstance().getPosX()+GlobalApp.getInstance().getWindowWidth()>(int)GlobalApp.getInstance().getScreenRes()[0])){
            GlobalApp.getInstance().setPosX((int)GlobalApp.getInstance().getScreenRes()[0]-GlobalApp.getInstance().getWindowWidth()-10);
        }

        // Same clamp for the bottom edge: screen height 1080, window height 700 and stored y 500
        // give 1200 > 1080, so y becomes 1080 - 700 - 10 = 370.
        if((GlobalApp.getInstance().getPosY()+GlobalApp.getInstance().getWindowHeight()>(int)GlobalApp.getInstance().getScreenRes()[1])){
            GlobalApp.getInstance().setPosY((int)GlobalApp.getInstance().getScreenRes()[1]-GlobalApp.getInstance().getWindowHeight()-10);
        }
        jf.setLocation(GlobalApp.getInstance().getPosX(), GlobalApp.getInstance().getPosY());

        // The frame's insets are added so that the area inside them, not the outer frame, gets the
        // stored width and height.
        Insets insets = jf.getInsets();
        jf.setSize(GlobalApp.getInstance().getWindowWidth() + insets.left + insets.right, GlobalApp.getInstance().getWindowHeight()+ insets.top + insets.bottom);
    }

    /**
     * Builds the title strip: logo, title text and the three window buttons, all placed relative
     * to the stored window width. It returns the header panel's insets, which run passes on to
     * menuBarPanel.
     */
    private Insets headerPanel() throws ApplicationException {

		/* Header panel */
        headerPanel = new JPanel();
        headerPanel.setLayout(null);
        headerPanel.setSize(GlobalApp.getInstance().getWindowWidth(), headerPanelHeight);
        headerPanel.setBackground(backgroundColorHeader);

        // The logo sits 5 px in from the top-left corner and takes the icon's own size.
        logo.setIcon(ResourceLoader.getListIcons().get("icnLogo"));
        logo.setSize(ResourceLoader.getListIcons().get("icnLogo").getIconWidth(),
                ResourceLoader.getListIcons().get("icnLogo").getIconHeight());
        Insets insets = headerPanel.getInsets();
        logo.setBounds(0 + 5 + insets.left, 0 + 5 + insets.top,
                ResourceLoader.getListIcons().get("icnLogo").getIconWidth(),
                ResourceLoader.getListIcons().get("icnLogo").getIconHeight());
        headerPanel.add(logo);

        /* Manage title - text, styles, positions */
        title = new JLabel();
        // tit is a plain-text version of the label's text without the HTML markup; it is used only
        // to estimate the label width below.
        String tit = proposedTitle + "]" + " -------- " + Messages.getString("EvlelinWindow.8") + System.getProperty("user.name"); //$NON-NLS-1$
        title.setText("<html>[" + proposedTitle+"]"+" -------- " + Messages.getString("EvlelinWindow.8") + " <u>" + System.getProperty("user.name") + "</u></html>"); //$NON-NLS-1$ //$NON-NLS-2$
        title.setFont(new Font(GlobalApp.getPoliceName(), Font.PLAIN, 12));
        title.setAlignmentY(JLabel.BOTTOM_ALIGNMENT);

        // Height is 1.5 times the font size, 18 px for the 12-point font set above.
        int hText = (int)(title.getFont().getSize()*(float)1.5);
        // Width is estimated as font size times character count, so a 40-character title gets 480
        // px; the label starts 10 px right of the logo and 15 px down.
        title.setBounds(ResourceLoader.getListIcons().get("icnLogo").getIconWidth() + 10 + insets.left,15 + 0 + insets.top,title.getFont().getSize() * tit.length(),hText);
        headerPanel.add(title);

        btMinimize.setIcon(ResourceLoader.getListIcons().get("icnMinimize"));
        btMinimize.setCursor(HandCursor);
        btMinimize.setAlignmentY(JLabel.BOTTOM_ALIGNMENT);
        btMinimize.setToolTipText(Messages.getString("EvlelinWindow.11")); //$NON-NLS-1$
        // Pressing minimizes the frame; entering and leaving swap between the normal and hover
        // icons.
        btMinimize.addMouseListener(new MouseAdapter(){
            public void mousePressed(MouseEvent e) {
                jf.setState(JFrame.ICONIFIED);
            }
            public void mouseEntered(MouseEvent e) {
                btMinimize.setIcon(ResourceLoader.getListIcons().get("icnOverMinimize"));
            }
            public void mouseExited(MouseEvent e) {
                btMinimize.setIcon(ResourceLoader.getListIcons().get("icnMinimize"));
            }
        });
        // The three buttons are anchored to the right edge: minimize at width - 62, maximize at
        // width - 40 and close at width - 19, so with width 1000 they land at 938, 960 and 981.
        // updateComponents recomputes the same offsets from the new width.
        btMinimize.setBounds(GlobalApp.getInstance().getWindowWidth() - 62 + 0 + insets.left, 8 + 0 + insets.top, ResourceLoader.getListIcons().get("icnMinimize").getIconWidth(), ResourceLoader.getListIcons().get("icnMinimize").getIconHeight());

        btMaximize.setIcon(ResourceLoader.getListIcons().get("icnMaximize"));
        btMaximize.setCursor(HandCursor);
        btMaximize.setAlignmentY(JLabel.BOTTOM_ALIGNMENT);
        btMaximize.setToolTipText(Messages.getString("EvlelinWindow.12")); //$NON-NLS-1$
        // Toggles between the stored window geometry and full screen. Whichever way it goes, the
        // toolbars are hidden and the toolbar and auto-move flags disabled first.
        btMaximize.addMouseListener(new MouseAdapter(){
            public void mousePressed(MouseEvent e) {
                try{
                    IHMTools.waitCursorForFrame(jf);
                    // Hide toolbars
                    EvlelinToolBar.showOrHideToolbars(false);
                    // The flag's resting icon is recorded in iconHistory as well, so mouseExited
                    // on the flag brings back the hidden-toolbar icon rather than the one it had
                    // before.
                    toolbarFlag.setIcon(ResourceLoader.getListIcons().get("icnToolbarHide"));
                    iconHistory.put("toolbarFlag",toolbarFlag.getIcon()); //$NON-NLS-1$
                    toolbarFlag.setEnabled(false);
                    moveAutoWindow.setEnabled(false);

                    // This test is true only when the flag is non-null and true, that is, while in
                    // full screen; a null or false flag takes the else branch and enters full
                    // screen.
                    if (GlobalApp.getInstance().isFullScreen() != null && (GlobalApp.getInstance().isFullScreen() == null || GlobalApp.getInstance().isFullScreen())) {

                        // Toolbars come back only when the restored geometry equals the minimum
                        // size reported by GlobalApp.
                        if (GlobalApp.getInstance().getWindowWidth() == GlobalApp.getInstance().getMinX() && GlobalApp.getInstance().getWindowHeight() == GlobalApp.getInstance().getMinY()) {
                            // (re)-show toolbars
                            EvlelinToolBar.showOrHideToolbars(true);
                        }
                        toolbarFlag.setIcon(ResourceLoader.getListIcons().get("icnToolbarHide"));
                        iconHistory.put("toolbarFlag",toolbarFlag.getIcon()); //$NON-NLS-1$
                        // Leaving full screen re-enables the toolbar flag but leaves auto-move
                        // disabled.
                        toolbarFlag.setEnabled(true);
                        moveAutoWindow.setEnabled(false);

                        // Position and size come from the values GlobalApp holds, plus frame
                        // insets as in init_frame.
                        jf.setLocation(GlobalApp.getInstance().getPosX(), GlobalApp.getInstance().getPosY());

                        Insets insets = jf.getInsets();
                        jf.setSize(GlobalApp.getInstance().getWindowWidth() + insets.left + insets.right, GlobalApp.getInstance().getWindowHeight()+ insets.top + insets.bottom);

                        // Test if fullScreen Mode, re-use default panel
                        if (GlobalApp.getInstance().isFullScreen() != null && GlobalApp.getInstance().isFullScreen()) {
                            // The flag is set to false before updateComponents so
                            // resizeContentPanel chooses the restore routine, which puts back the
                            // bounds saved when full screen was entered.
                            GlobalApp.getInstance().setFullScreen(new Boolean(false));
                        }

                        // Runs while the flag is false; the null set right after it makes every
                        // later resize go through resizeContent instead of the saved bounds.
                        updateComponents(GlobalApp.getInstance().getWindowWidth(), GlobalApp.getInstance().getWindowHeight());

                        //some flag to disable auto positioning toolbar
                        GlobalApp.getInstance().setFullScreen(null);

                    } else {

                        // "Maximize WorkSheet" ==> Full screen mode
                        Rectangle bounds = Screen.getMaxScreenToRectangle();
                        // Full screen takes the rectangle from Screen.getMaxScreenToRectangle;
                        // this branch does not write the stored position or size, so the restore
                        // branch can reuse them.
                        jf.setBounds(bounds);

                        // The flag is set to true before updateComponents, which then clears
                        // savePreviousState and has resizeContentFullScreenTrue save each
                        // component's bounds before enlarging it. The frame's actual bounds give
                        // the new size.
                        GlobalApp.getInstance().setFullScreen(new Boolean(true));
                        updateComponents(jf.getBounds().width, jf.getBounds().height);
                    }

                    // Restores the normal cursor after either branch once no ApplicationException
                    // has been raised.
                    IHMTools.defaultCursor(jf);

                }catch(ApplicationException ex){
                    ExceptionNotification.getInstance().go(ex);
                }
            }
            public void mouseEntered(MouseEvent e) {
                btMaximize.setIcon(ResourceLoader.getListIcons().get("icnOverMaximize"));
            }
            public void mouseExited(MouseEvent e) {
                btMaximize.setIcon(ResourceLoader.getListIcons().get("icnMaximize"));
            }
        }); //$NON-NLS-1$
        // Same right-anchored offset as in updateComponents, 22 px right of minimize.
        btMaximize.setBounds(GlobalApp.getInstance().getWindowWidth() - 40 + 0 + insets.left, 8 + 0 + insets.top, ResourceLoader.getListIcons().get("icnMaximize").getIconWidth(), ResourceLoader.getListIcons().get("icnMaximize").getIconHeight());

        btClose.setIcon(ResourceLoader.getListIcons().get("icnClose"));
        btClose.setCursor(HandCursor);
        btClose.setAlignmentY(JLabel.BOTTOM_ALIGNMENT);
        btClose.setToolTipText(Messages.getString("EvlelinWindow.13")); //$NON-NLS-1$
        // Pressing close hands off to Tools.applicationExit; hovering swaps icons like the other
        // buttons.
        btClose.addMouseListener(new MouseAdapter(){
            public void mousePressed(MouseEvent e) {
                Tools.applicationExit();
            }
            public void mouseEntered(MouseEvent e) {
                btClose.setIcon(ResourceLoader.getListIcons().get("icnOverClose"));
            }
            public void mouseExited(MouseEvent e) {
                btClose.setIcon(ResourceLoader.getListIcons().get("icnClose"));
            }
        });
        // Close sits 19 px from the right and 5 px down, 3 px higher than the other two buttons.
        btClose.setBounds(GlobalApp.getInstance().getWindowWidth() - 19 + 0 + insets.left, 5 + 0 + insets.top, ResourceLoader.getListIcons().get("icnClose").getIconWidth(), ResourceLoader.getListIcons().get("icnClose").getIconHeight());

        headerPanel.add(btMinimize);
        headerPanel.add(btMaximize);
        headerPanel.add(btClose);

        jf.add(headerPanel);
        
        return insets;
    }

    /**
     * Builds the menu bar: link icons on the left, file buttons and, when toolbars exist, the
     * toolbar and auto-move flags on the right. ApplicationException from the icon lookups is
     * wrapped as EvlelinLFException, which run unwraps for its message. The returned value is the
     * local menu, which starts at 0 and is not changed here.
     */
    private int menuBarPanel(Insets insets) throws Exception{

    	int menu = 0;
        try {
            /* Menu Bar panel */
            menuPanel = new JPanel();
            menuPanel.setBackground(BACKGROUND_COLOR5);
            // The menu bar is narrower than the window by valueToRemoveFromWindowWidth; size is
            // also the reference for the right-anchored buttons below.
            int size = GlobalApp.getInstance().getWindowWidth()-valueToRemoveFromWindowWidth;
            menuPanel.setSize(size, menuPanelHeight);
            menuPanel.setBorder(BorderFactory.createEtchedBorder());
            menuPanel.setLayout(null);

            // The insets passed in from headerPanel are replaced by the menu panel's own, so every
            // position below is relative to the menu panel.
            insets = menuPanel.getInsets();

            /* Load image */
            about.setIcon(ResourceLoader.getListIcons().get("icnAbout"));
            about.setToolTipText(Messages.getString("EvlelinWindow.21") ); //$NON-NLS-1$
            about.setSize(ResourceLoader.getListIcons().get("icnAbout").getIconWidth(),
                    ResourceLoader.getListIcons().get("icnAbout").getIconHeight());
            // iconHistory keeps each button's resting icon under a key, and each mouseExited
            // restores from it instead of a fixed icon, so code that changes a resting icon must
            // update this entry too.
            iconHistory.put("about",about.getIcon()); //$NON-NLS-1$
            about.addMouseListener(new MouseAdapter(){
                public void mousePressed(MouseEvent e) {
                    about.setIcon(ResourceLoader.getListIcons().get("icnAbout_pressed"));
                    Tools.aboutApplication();
                }
                public void mouseEntered(MouseEvent e) {
                    about.setIcon(ResourceLoader.getListIcons().get("icnAbout_over"));
                }
                public void mouseExited(MouseEvent e) {
                    // If the pressed icon is still showing when the pointer leaves, the listener
                    // sleeps 1000 ms so that icon stays visible before the resting icon returns;
                    // the pencil, mail and donate buttons pause only 100 ms.
                    if(about.getIcon() == ResourceLoader.getListIcons().get("icnAbout_pressed")){
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            log.info(Messages.getString("EvlelinWindow.24")); //$NON-NLS-1$
                        }
                    }
                    about.setIcon((Icon) iconHistory.get("about"));
                }
            });
            // Left-side link icons use fixed x offsets: about at 10, pencil at 42, mail at 80,
            // donate at 118 and the optional update icon at 156, each plus the panel's left inset.
            // updateComponents repeats the same offsets.
            about.setBounds(10 + insets.left, insets.top + 2, ResourceLoader.getListIcons().get("icnAbout").getIconWidth(), ResourceLoader.getListIcons().get("icnAbout").getIconHeight());
            menuPanel.add(about);

            /* Load image */
            pencil.setIcon(ResourceLoader.getListIcons().get("icnPencil"));
            pencil.setToolTipText(Messages.getString("EvlelinWindow.22") );
            pencil.setSize(ResourceLoader.getListIcons().get("icnPencil").getIconWidth(),
                    ResourceLoader.getListIcons().get("icnPencil").getIconHeight());
            iconHistory.put("pencil",pencil.getIcon());
            pencil.addMouseListener(new MouseAdapter(){
                public void mousePressed(MouseEvent e) {
                    pencil.setIcon(ResourceLoader.getListIcons().get("icnPencil_pressed"));
                    try {
                        // Opens a web page whose address comes from the message bundle; any
                        // failure is only logged, so the click shows no error.
                        Tools.newWebPage(Messages.getString("sendMessageURL"),Messages.getString("EvlelinWindow.25") ); //$NON-NLS-1$
                    } catch (Exception e1) {
                        log.info(Messages.getString("DialogAbout.9") ); //$NON-NLS-1$
                    }
                }
                public void mouseEntered(MouseEvent e) {
                    pencil.setIcon(ResourceLoader.getListIcons().get("icnPencil_over"));
                    // The frame-wide cursor becomes a hand on entry and is set back to default on
                    // exit, rather than the cursor being set on the label itself.
                    jf.setCursor(HandCursor);
                }
                public void mouseExited(MouseEvent e) {
                    if(pencil.getIcon() == ResourceLoader.getListIcons().get("icnPencil_pressed")){
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e1) {
                            log.info(Messages.getString("EvlelinWindow.24")); //$NON-NLS-1$
                        }
                    }
                    pencil.setIcon((Icon) iconHistory.get("pencil"));
                    Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                    jf.setCursor(cursor);
                }
            });
            pencil.setBounds(0+42+insets.left,2+insets.top,ResourceLoader.getListIcons().get("icnPencil").getIconWidth(),ResourceLoader.getListIcons().get("icnPencil").getIconHeight());
            menuPanel.add(pencil);

            /* Load image */
            subscribe.setIcon(ResourceLoader.getListIcons().get("icnMail"));
            subscribe.setToolTipText(Messages.getString("EvlelinWindow.23") );
            subscribe.setSize(ResourceLoader.getListIcons().get("icnMail").getIconWidth(),
                    ResourceLoader.getListIcons().get("icnMail").getIconHeight());
            iconHistory.put("mail",subscribe.getIcon());
            subscribe.addMouseListener(new MouseAdapter(){
                public void mousePressed(MouseEvent e) {
                    subscribe.setIcon(ResourceLoader.getListIcons().get("icnMail_pressed"));
                    try {
                        Tools.newWebPage(Messages.getString("subscribeURL"),Messages.getString("EvlelinWindow.25") );
                    } catch (Exception e1) {
                        log.info(Messages.getString("DialogAbout.9") );
                    }
                }
                public void mouseEntered(MouseEvent e) {
                    subscribe.setIcon(ResourceLoader.getListIcons().get("icnMail_over"));
                    jf.setCursor(HandCursor);
                }
                public void mouseExited(MouseEvent e) {
                    if(subscribe.getIcon() == ResourceLoader.getListIcons().get("icnMail_pressed")){
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e1) {
                            log.info(Messages.getString("EvlelinWindow.24")); //$NON-NLS-1$
                        }
                    }
                    subscribe.setIcon((Icon) iconHistory.get("mail"));
                    Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                    jf.setCursor(cursor);
                }
            });
            subscribe.setBounds(80 + insets.left,(4) + insets.top,ResourceLoader.getListIcons().get("icnMail").getIconWidth(),ResourceLoader.getListIcons().get("icnMail").getIconHeight());
            menuPanel.add(subscribe);

            /* Load image */
            donate.setIcon(ResourceLoader.getListIcons().get("icnDonate"));
            donate.setToolTipText(Messages.getString("EvlelinWindow.27") );
            donate.setSize(ResourceLoader.getListIcons().get("icnDonate").getIconWidth(),
                    ResourceLoader.getListIcons().get("icnDonate").getIconHeight());
            iconHistory.put("donate",donate.getIcon());
            donate.addMouseListener(new MouseAdapter(){
                public void mousePressed(MouseEvent e) {
                    donate.setIcon(ResourceLoader.getListIcons().get("icnDonate_pressed"));
                    try {
                        // The donate page address carries the default locale's language code as a
                        // query parameter.
                        Tools.newWebPage("http://donate.example/Home_Page.html?participate=yes&language="+Locale.getDefault().getLanguage(),Messages.getString("Tools.1")); //$NON-NLS-1$ //$NON-NLS-2$
                    } catch (Exception e1) {
                        log.info(Messages.getString("DialogAbout.9") );
                    }
                }

                public void mouseEntered(MouseEvent e) {
                    donate.setIcon(ResourceLoader.getListIcons().get("icnDonate_over"));
                    jf.setCursor(HandCursor);
                }

                public void mouseExited(MouseEvent e) {
                    if(donate.getIcon() == ResourceLoader.getListIcons().get("icnDonate_pressed")){
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e1) {
                            log.info(Messages.getString("EvlelinWindow.24")); //$NON-NLS-1$
                        }
                    }
                    donate.setIcon((Icon) iconHistory.get("donate"));
                    Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                    jf.setCursor(cursor);
                }
            });
            donate.setBounds(0+118+insets.left,insets.top+2,ResourceLoader.getListIcons().get("icnDonate").getIconWidth(),ResourceLoader.getListIcons().get("icnDonate").getIconHeight());
            menuPanel.add(donate);

            // The update icon is added only when a newer version is reported and updates are
            // activated. Any exception from the check, including the ImageIcon casts, is logged
            // and the menu bar is built without the icon.
            try {
                // Check if new version is available
                boolean versionAvailable = Tools.isNewVersionAvailable();
                if (versionAvailable) {

                    if (GlobalApp.getInstance().isActivateUpdate()) {

                        /* Load image */
                        updateAvailable.setIcon((Icon) ResourceLoader.getListIcons().get("icnUpdate"));
                        updateAvailable.setToolTipText(Messages.getString("EvlelinWindow.26") );
                        updateAvailable.setSize(((ImageIcon) ResourceLoader.getListIcons().get("icnUpdate")).getIconWidth(),
                                ((ImageIcon) ResourceLoader.getListIcons().get("icnUpdate")).getIconHeight());
                        iconHistory.put("update",updateAvailable.getIcon());
                        updateAvailable.addMouseListener(new MouseAdapter(){
                            public void mousePressed(MouseEvent e) {
                                updateAvailable.setIcon((Icon) ResourceLoader.getListIcons().get("icnUpdate_pressed"));
                                try {
                                    Tools.newWebPage(Messages.getString("evlelin"),Messages.getString("DialogAbout.7"));
                                } catch (Exception e1) {
                                    log.info(Messages.getString("DialogAbout.9") );
                                }
                            }

                            public void mouseEntered(MouseEvent e) {
                                updateAvailable.setIcon((Icon) ResourceLoader.getListIcons().get("icnUpdate_over"));
                                jf.setCursor(HandCursor);
                            }

                            public void mouseExited(MouseEvent e) {
                                if(updateAvailable.getIcon() == ResourceLoader.getListIcons().get("icnUpdate_pressed")){
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e1) {
                                        log.info(Messages.getString("EvlelinWindow.24")); //$NON-NLS-1$
                                    }
                                }
                                updateAvailable.setIcon((Icon) iconHistory.get("update"));
                                Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
                                jf.setCursor(cursor);
                            }
                        });
                        updateAvailable.setBounds(0+156+insets.left,(4)+insets.top,((ImageIcon) ResourceLoader.getListIcons().get("icnUpdate")).getIconWidth(),((ImageIcon) ResourceLoader.getListIcons().get("icnUpdate")).getIconHeight());
                        menuPanel.add(updateAvailable);
                    }
                }
            } catch (Exception e1) {
                log.info(Messages.getString("DialogAbout.9") );
            }

            /* Load file image */
            load = new JLabel();
            load.setToolTipText(Messages.getString("EvlelinWindow.15") ); //$NON-NLS-1$

            load.setIcon(ResourceLoader.getListIcons().get("icnFileOpen"));
            load.setSize(ResourceLoader.getListIcons().get("icnFileOpen").getIconWidth(),
                    ResourceLoader.getListIcons().get("icnFileOpen").getIconHeight());

            // The file buttons are anchored to the menu bar's right end: load at size - 300, save
            // at size - 260, save-as at size - 220, so with size 1000 they sit at 700, 740 and
            // 780. Their height is the full menu bar height rather than the icon height.
            load.setBounds(size - 262 - 38 + insets.left, insets.top - 3, ResourceLoader.getListIcons().get("icnFileOpen").getIconWidth(), menuPanelHeight);

            iconHistory.put("load",load.getIcon()); //$NON-NLS-1$
            /* Load file listener */
            load.addMouseListener(new MouseAdapter(){
                // The pressed icon is shown, a new Worksheet loads, and the normal icon comes back
                // whether the load succeeds or not, since errors are caught and reported before
                // the reset.
                public void mousePressed(MouseEvent e) {
                    load.setIcon(ResourceLoader.getListIcons().get("icnfileopen_pressed"));

                    try{
                        Worksheet worksheet = new Worksheet();
                        worksheet.load();
                    }catch(Exception e1){
                        ExceptionNotification.getInstance().go(e1);
                    }
                    load.setIcon(ResourceLoader.getListIcons().get("icnFileOpen"));
                }
                public void mouseEntered(MouseEvent e) {
                    load.setIcon(ResourceLoader.getListIcons().get("icnfileopen_over"));
                }
                public void mouseExited(MouseEvent e) {
                    load.setIcon((Icon) iconHistory.get("load"));
                }
            });
            menuPanel.add(load);
            /* Save file image */
            save = new JLabel();
            save.setToolTipText(Messages.getString("EvlelinWindow.16") ); //$NON-NLS-1$
            save.setIcon(ResourceLoader.getListIcons().get("icnSave"));
            save.setSize(ResourceLoader.getListIcons().get("icnSave").getIconWidth(),
                    ResourceLoader.getListIcons().get("icnSave").getIconHeight());
            save.setBounds(size - 216 - 44 + insets.left, insets.top - 2, ResourceLoader.getListIcons().get("icnSave").getIconWidth(), menuPanelHeight);
            iconHistory.put("save",save.getIcon());
            /* Save file listener */
            save.addMouseListener(new MouseAdapter(){
                // Unlike load, the pressed icon is set only after save() returns; if it throws,
                // the error is reported and the icon stays as it was.
                public void mousePressed(MouseEvent e) {
                    try{
                        Worksheet worksheet = new Worksheet();
                        worksheet.save();
                        save.setIcon(ResourceLoader.getListIcons().get("icnfilesave_pressed"));
                	} catch (Exception e1) {
                		ExceptionNotification.getInstance().go(e1);
                	}
                }
                public void mouseEntered(MouseEvent e) {
                    save.setIcon(ResourceLoader.getListIcons().get("icnfilesave_over"));
                }
              public void mouseExited(MouseEvent e) {
                save.setIcon((Icon) iconHistory.get("save"));
              }
            });
            // Save and save-as start disabled; enableSaveButtons and enableSaveAsButton turn them
            // on.
            save.setEnabled(false);
            menuPanel.add(save);
            
            /* Save as file image */
            saveAs = new JLabel();
            saveAs.setToolTipText(Messages.getString("EvlelinWindow.17") ); //$NON-NLS-1$
            saveAs.setIcon(ResourceLoader.getListIcons().get("icnSaveAs"));
            saveAs.setSize(ResourceLoader.getListIcons().get("icnSaveAs").getIconWidth(),
            		ResourceLoader.getListIcons().get("icnSaveAs").getIconHeight());
            saveAs.setBounds(size - 220 + insets.left, insets.top - 2, ResourceLoader.getListIcons().get("icnSaveAs").getIconWidth(), menuPanelHeight);
            iconHistory.put("saveAs",saveAs.getIcon()); //$NON-NLS-1$
            /* Save as file listener */
            saveAs.addMouseListener(new MouseAdapter(){
                public void mousePressed(MouseEvent e) {
                    // Same pattern as load: pressed icon, saveAs on a new Worksheet, errors
                    // reported, then the normal icon back.
                    saveAs.setIcon(ResourceLoader.getListIcons().get("icnfilesaveas_pressed"));
                    
                    try{
                        Worksheet worksheet = new Worksheet();
                        worksheet.saveAs();	
                	}catch(Exception e1){
                        ExceptionNotification.getInstance().go(e1);	
                    }
                    saveAs.setIcon(ResourceLoader.getListIcons().get("icnSaveAs"));
                }
                public void mouseEntered(MouseEvent e) {
                    saveAs.setIcon(ResourceLoader.getListIcons().get("icnfilesaveas_over"));
                }
                public void mouseExited(MouseEvent e) {
                    saveAs.setIcon((Icon) iconHistory.get("saveAs"));
                }
            });
            saveAs.setEnabled(false);
            menuPanel.add(saveAs);


            // The toolbar flag and the auto-move flag are created only when GlobalApp has
            // toolbars; updateComponents and the maximize and resize listeners position or change
            // both, so they need this branch to have run.
            if (!GlobalApp.getInstance().getToolBarList().isEmpty()) {
                /* Add toolbar-hide/show flag */
                toolbarFlag = new JLabel();
                toolbarFlag.setToolTipText(Messages.getString("EvlelinWindow.9")); //$NON-NLS-1$
                // When the window starts in full screen, the flag shows the hidden-toolbar icon
                // and the toolbars are hidden at once; otherwise it shows the normal toolbar icon.
                // Both variants sit at size - 40.
                if (GlobalApp.getInstance().isFullScreen() != null && GlobalApp.getInstance().isFullScreen()) {
                    toolbarFlag.setIcon(ResourceLoader.getListIcons().get("icnToolbarHide"));
                    toolbarFlag.setSize(ResourceLoader.getListIcons().get("icnToolbarHide").getIconWidth(),
                    		ResourceLoader.getListIcons().get("icnToolbarHide").getIconHeight());
                    EvlelinToolBar.showOrHideToolbars(false);
                    toolbarFlag.setBounds(size - 40 + insets.left, insets.top - 2, ResourceLoader.getListIcons().get("icnToolbarHide").getIconWidth(), menuPanelHeight);
                } else {
                    toolbarFlag.setIcon(ResourceLoader.getListIcons().get("icnToolbar"));
                    toolbarFlag.setSize(ResourceLoader.getListIcons().get("icnToolbar").getIconWidth(),
                    		ResourceLoader.getListIcons().get("icnToolbar").getIconHeight());
                    toolbarFlag.setBounds(size - 40 + insets.left, insets.top - 2, ResourceLoader.getListIcons().get("icnToolbar").getIconWidth(), menuPanelHeight);
                }
                iconHistory.put("toolbarFlag",toolbarFlag.getIcon()); //$NON-NLS-1$
                toolbarFlag.addMouseListener(new MouseAdapter(){
                    public void mousePressed(MouseEvent e) {
                        try {
							// Passes the current enabled state of moveAutoWindow to iconToolbar;
							// an ApplicationException is reported rather than propagated.
							iconToolbar(moveAutoWindow.isEnabled());
						} catch (ApplicationException e1) {
							ExceptionNotification.getInstance().go(e1);
						}
                    }
                    public void mouseEntered(MouseEvent e) {
                    	toolbarFlag.setIcon(ResourceLoader.getListIcons().get("icntoolsmini_over"));
                    }
                    public void mouseExited(MouseEvent e) {
                      toolbarFlag.setIcon((Icon) iconHistory.get("toolbarFlag"));
                    }
                  });
                  // Both flags are published in GlobalApp so code outside this window can reach
                  // them.
                  GlobalApp.getInstance().setToolbarFlag(toolbarFlag);
                  menuPanel.add(toolbarFlag);
	
                  /* Add move selected tabs flag */
                  moveAutoWindow = new JLabel();
                  moveAutoWindow.setToolTipText(Messages.getString("EvlelinWindow.14")); //$NON-NLS-1$
                  moveAutoWindow.setIcon(ResourceLoader.getListIcons().get("icnMoveAutoWindowUnselect"));
                  iconHistory.put("moveAutoWindow",moveAutoWindow.getIcon()); //$NON-NLS-1$
                  moveAutoWindow.setSize(ResourceLoader.getListIcons().get("icnMoveAutoWindowUnselect").getIconWidth(),
                		  ResourceLoader.getListIcons().get("icnMoveAutoWindowUnselect").getIconHeight());
                  // The auto-move flag sits at size - 85, left of the toolbar flag, with the full
                  // menu bar height.
                  moveAutoWindow.setBounds(size - 85 + insets.left, insets.top - 2, ResourceLoader.getListIcons().get("icnMoveAutoWindowUnselect").getIconWidth(), menuPanelHeight);
                  moveAutoWindow.addMouseListener(new MouseAdapter(){
                    public void mousePressed(MouseEvent e) {
                        moveAutoWindows();
                    }
                    public void mouseEntered(MouseEvent e) {
                        moveAutoWindow.setIcon(ResourceLoader.getListIcons().get("icnMoveAutoWindow"));
                    }
                    public void mouseExited(MouseEvent e) {
                      moveAutoWindow.setIcon((Icon) iconHistory.get("moveAutoWindow"));
                    }
                  });
                  GlobalApp.getInstance().setMoveAutoWindow(moveAutoWindow);
                  menuPanel.add(moveAutoWindow);
	
                  // The menu panel is added to the frame only inside this branch, so with no
                  // toolbars it is built but never added.
                  jf.add(menuPanel);
            }

        	return menu;

        } catch (ApplicationException e) {
        	// The wrapping lets run take the message from the cause.
        	throw new EvlelinLFException(ExceptionLevelEnum.ERROR, e);
        }
    }
    
    /**
     * Creates the area under the menu bar and fills it with whatever the WINDOW_CONTENT init
     * method returns. The panel is registered in GlobalApp, where updateComponents later fetches
     * it to resize.
     */
    private JPanel centralPanel(int menu) throws ApplicationException {

        JPanel centralPanel = new JPanel();
        centralPanel.setLayout(null);
        // menu picks the height taken away from the window: 114 px when it is 0, 77 px otherwise.
        // With menuBarPanel's 0, a 700 px window gets a 586 px central panel.
        if(menu == 0){
        	centralPanelHeight = 114;
        } else{
        	centralPanelHeight = 77;
        }
        centralPanel.setSize(GlobalApp.getInstance().getWindowWidth(), GlobalApp.getInstance().getWindowHeight() - centralPanelHeight);
        
        GlobalApp.getInstance().setCentralPanel(centralPanel);
        
        /* Call window content manager to load book contents */
        Vector<Object[]> param = new Vector<Object[]>();
        param.add(new Object[]{JFrame.class, jf});
        param.add(new Object[]{Dimension.class, new Dimension(centralPanel.getWidth(), centralPanel.getHeight())});
        // Each parameter is a pair of a type and a value: the frame and the central panel's size.
        // The call goes through ReflexionToolBox with the WINDOW_CONTENT key.
        windowContentObjs = ReflexionToolBox.execInitMethodWithReturn("WINDOW_CONTENT", param);
        tabbedPane = null;
        // A tabbed pane is placed only when the result is non-empty and its first element is a
        // JTabbedPane; otherwise tabbedPane stays null and nothing is added.
        if(windowContentObjs != null && !windowContentObjs.isEmpty() && windowContentObjs.get(0) instanceof JTabbedPane){
            tabbedPane = (JTabbedPane)windowContentObjs.get(0);
            centralPanel.add(tabbedPane);
            Insets insets = centralPanel.getInsets();
            // The tabs start 5 px in and 15 px down, 14 px narrower than the window and 10 px
            // shorter than the central panel; a 1000 x 700 window gives 986 x 576.
            tabbedPane.setBounds(0+5+insets.left,0+5+insets.top+10, GlobalApp.getInstance().getWindowWidth()-14, GlobalApp.getInstance().getWindowHeight() - centralPanelHeight - 10);
        }

        jf.add(centralPanel);
        
        return centralPanel;
    }

    /**
     * Builds the status strip with the alert label and the resize handle, then fixes the final
     * bounds of the footer, menu and central panels and installs the frame's border and
     * drag-to-move listeners. It must run after centralPanel, whose panel it positions.
     */
    private void footerPanel(JPanel centralPanel) throws EvlelinLFException {

        footerPanel = new JPanel();
        footerPanel.setLayout(null);
        Insets insets = footerPanel.getInsets();
        footerPanel.setBackground(backgroundColorHeader);

        /* Bind action on resize icon */
        btResize.setIcon(ResourceLoader.getListIcons().get("icnResize"));
        Cursor ResizeCursor = new Cursor(Cursor.SE_RESIZE_CURSOR);
        btResize.setCursor(ResizeCursor);
        btResize.addMouseListener(new MouseAdapter(){
            // Resizing happens once, on release, not while the handle is being dragged.
            public void mouseReleased(MouseEvent e) {
                try {
                	
                	// Calculate size
                	Point p = e.getPoint();
                    SwingUtilities.convertPointToScreen(p, btResize);
                    // The release point is converted to screen coordinates and the frame's x
                    // subtracted: frame at x 100 and release at 1000 give 900. Values below the
                    // minimum width are raised to it.
                    int proposedWidth = p.x - jf.getLocation().x;
                    if (proposedWidth < GlobalApp.getInstance().getMinX()) {
                        proposedWidth = GlobalApp.getInstance().getMinX();
                    }
                    // Only the width is compared, so a release that changes only the height does
                    // nothing. A real change hides the toolbars and hands the sizing to
                    // resizeToPointer, which recomputes the point itself.
                    if (jf.getWidth() != proposedWidth) {
                        IHMTools.waitCursorForFrame(jf);
                        // Hide toolbars
                        EvlelinToolBar.showOrHideToolbars(false);
                        toolbarFlag.setIcon(ResourceLoader.getListIcons().get("icnToolbarHide"));
                        resizeToPointer(e);
                        IHMTools.defaultCursor(jf);
                    }

                } catch (ApplicationException e1) {
                	 ExceptionNotification.getInstance().go(e1);	
                }
            }
        });

        try{
	        // The alert label has a fixed 550 x 18 area at the footer's left.
	        alertMsg.setBounds(10 + insets.left, insets.top, 550, 18);
	        footerPanel.add(alertMsg);
	
	        btResize.setBounds(GlobalApp.getInstance().getWindowWidth() - 20 + insets.left, insets.top, 20, 20);
	        footerPanel.add(btResize);
	
	        jf.add(footerPanel);
	
	        insets = jf.getInsets();
	        // The footer's top is the window height minus footerPanelHeight, so its bottom edge
	        // meets the window's bottom.
	        footerPanel.setBounds(0 + insets.left, GlobalApp.getInstance().getWindowHeight() - footerPanelHeight + insets.top, GlobalApp.getInstance().getWindowWidth(), footerPanelHeight);
	        
	
	        // Final menu and central bounds use the offsets posMenuPanel and posCentralPanel; the
	        // central panel keeps the height chosen in centralPanel.
	        menuPanel.setBounds(5 + insets.left, posMenuPanel + insets.top, GlobalApp.getInstance().getWindowWidth() - valueToRemoveFromWindowWidth, menuPanelHeight);
	
	        centralPanel.setBounds(0 + insets.left, posCentralPanel + insets.top, GlobalApp.getInstance().getWindowWidth(), GlobalApp.getInstance().getWindowHeight() - centralPanelHeight);
	
	        windowBorder = BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED);
	        jf.getRootPane().setBorder(windowBorder);
	
	        // manage move window by drag and drop
	        jf.addMouseListener(new MouseAdapter(){
	            // The press point, relative to the frame, is kept in moveX and moveY; mouseDragged
	            // measures movement from it.
	            public void mousePressed(MouseEvent e) {
	                moveX = e.getX();
	                moveY = e.getY();
	                log.info("(X,Y) window = ("+moveX +","+moveY+")");
	            }
	
	            public void mouseReleased(MouseEvent e) {
	                Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	                jf.setCursor(normalCursor);
	
	            }
	        });
	
	        jf.addMouseMotionListener(new MouseMotionAdapter(){
	            public void mouseDragged(MouseEvent e){
	                try{
	                    // Dragging moves the window only when not in full screen, that is, when
	                    // the flag is null or false.
	                    if((GlobalApp.getInstance().isFullScreen() == null )||(GlobalApp.getInstance().isFullScreen() != null && !GlobalApp.getInstance().isFullScreen())){
	                        Cursor moveCursor = new Cursor(Cursor.MOVE_CURSOR);
	                        jf.setCursor(moveCursor);
	                        // Event coordinates are relative to the frame, which moves with each
	                        // drag step, so the difference from the press point is the shift since
	                        // the last move.
	                        int X = e.getX() - moveX;
	                        int Y = e.getY() - moveY;
	                        int maxX = jf.getLocation().x+jf.getWidth();
	                        int maxY = jf.getLocation().y+jf.getHeight();
	                        // Left and top are kept at least 5 and 25 px from the screen origin.
	                        // If the right edge would pass the screen width, x is set so that edge
	                        // stays 5 px inside: screen 1920 and width 1000 give 915.
	                        int posX = (jf.getLocation().x + X)<5?5:jf.getLocation().x + X;
	                        int posY = (jf.getLocation().y + Y)<25?25:jf.getLocation().y + Y;
	                        // The right check uses > while the bottom one uses >=, so a bottom
	                        // edge landing exactly on the screen height is also pulled in.
	                        if((maxX + X)>(int)GlobalApp.getInstance().getScreenRes()[0]){
	                            posX = (int)GlobalApp.getInstance().getScreenRes()[0] - (jf.getWidth()+5);
	                        }
	                        if((maxY + Y)>=(int)GlobalApp.getInstance().getScreenRes()[1]){
	                            // Keeps the bottom edge 5 px inside the screen. For example,
	                            // screen 1080 and height 700 give y 375.
	                            posY = (int)GlobalApp.getInstance().getScreenRes()[1] - (jf.getHeight()+5);
	                        }
	                        jf.setLocation(posX, posY);
	                    }
	                }catch(ApplicationException ae){
	                	ExceptionNotification.getInstance().go(ae);	
                    }
	            }
	        });
        }
        catch(Exception e){
            throw new EvlelinLFException(ExceptionLevelEnum.ERROR,e);
        }
    }

    /**
     * Repaint component when resize with mouse.
     * @param e
     * @throws ApplicationException 
     */
    private void resizeToPointer(MouseEvent e) throws ApplicationException{

        // Sets the stored window size from the pointer's screen position relative to the frame's
        // top-left, with each side raised to the minimum when at or below it. Frame at (100, 50)
        // and pointer at (1000, 700) give 900 x 650.
        Point p = e.getPoint();
        SwingUtilities.convertPointToScreen(p, btResize);
        GlobalApp.getInstance().setWindowWidth(p.x-jf.getBounds().x);
        GlobalApp.getInstance().setWindowHeight(p.y-jf.getBounds().y);
        if(GlobalApp.getInstance().getWindowWidth() <= GlobalApp.getInstance().getMinX()){
            GlobalApp.getInstance().setWindowWidth(GlobalApp.getInstance().getMinX());
        }
        if(GlobalApp.getInstance().getWindowHeight() <= GlobalApp.getInstance().getMinY()){
            GlobalApp.getInstance().setWindowHeight(GlobalApp.getInstance().getMinY());
        }

        // updateComponents runs before the full-screen flag is cleared, so a resize made in full
        // screen still goes through resizeContentFullScreenTrue once.
        updateComponents(GlobalApp.getInstance().getWindowWidth(), GlobalApp.getInstance().getWindowHeight());

        // Test if fullScreen Mode, re-use default panel: leaving it by a resize sets the flag to
        // null, so later resizes recompute positions instead of restoring the saved bounds.
        if (GlobalApp.getInstance().isFullScreen() != null && GlobalApp.getInstance().isFullScreen()) {
            GlobalApp.getInstance().setFullScreen(null);
        }

        // The frame is put back at the stored position, so a resize never moves the window; the
        // stored values are then read back from the frame.
        jf.setLocation(new Point(GlobalApp.getInstance().getPosX(), GlobalApp.getInstance().getPosY()));
        GlobalApp.getInstance().setPosX(jf.getLocation().x);
        GlobalApp.getInstance().setPosY(jf.getLocation().y);

        // Toolbars reappear only when the width lands exactly on the minimum.
        if (GlobalApp.getInstance().getWindowWidth() == GlobalApp.getInstance().getMinX()) {
            // (re)-show toolbars
	       EvlelinToolBar.showOrHideToolbars(true);
	    }
    }

    /**
     * Lays every component out again for a frame of xFrame by yFrame: header buttons, menu
     * buttons, central panel, tabbed content and footer, then packs the frame to the root pane's
     * new preferred size. Callers set the full-screen flag first because it selects how content
     * panels are resized.
     */
    private void updateComponents(int xFrame, int yFrame)throws ApplicationException {
    	
    	// The temporary width and height stored in GlobalApp follow the new size, the width
    	// reduced by valueToRemoveFromWindowWidth as for the menu bar.
    	GlobalApp.getInstance().setWindowWidthTmp(xFrame - valueToRemoveFromWindowWidth);
    	GlobalApp.getInstance().setWindowHeightTmp(yFrame);
    	//fenetre
        jf.getRootPane().setPreferredSize(new Dimension(xFrame,yFrame));

        //Header
        getHeaderPanel().setSize(xFrame,headerPanelHeight);
        Insets insets = headerPanel.getInsets();

        btMinimize.setBounds(xFrame - 62 + 0+insets.left, 8+0+insets.top, ResourceLoader.getListIcons().get("icnMinimize").getIconWidth(), ResourceLoader.getListIcons().get("icnMinimize").getIconHeight());
        btMaximize.setBounds(xFrame - 40 + 0+insets.left, 8+0+insets.top, ResourceLoader.getListIcons().get("icnMaximize").getIconWidth(), ResourceLoader.getListIcons().get("icnMaximize").getIconHeight());
        btClose.setBounds(xFrame - 19 + 0+insets.left, 5+0+insets.top, ResourceLoader.getListIcons().get("icnClose").getIconWidth(), ResourceLoader.getListIcons().get("icnClose").getIconHeight());

        //Menu
        getMenuPanel().setSize(xFrame-10,menuPanelHeight);
        
        // Menu positions repeat those from menuBarPanel, now measured from xFrame; the menu bar
        // here is xFrame - 10 wide.
        insets = getMenuPanel().getInsets();
        about.setBounds(10+insets.left,insets.top+2,ResourceLoader.getListIcons().get("icnAbout").getIconWidth(),ResourceLoader.getListIcons().get("icnAbout").getIconHeight());
        pencil.setBounds(0+42+insets.left, 2+insets.top, ResourceLoader.getListIcons().get("icnPencil").getIconWidth(), ResourceLoader.getListIcons().get("icnPencil").getIconHeight());
        subscribe.setBounds(80+insets.left,(4)+insets.top,ResourceLoader.getListIcons().get("icnMail").getIconWidth(), ResourceLoader.getListIcons().get("icnMail").getIconHeight());
        donate.setBounds(118+insets.left,insets.top+2,ResourceLoader.getListIcons().get("icnDonate").getIconWidth(), ResourceLoader.getListIcons().get("icnDonate").getIconHeight());

        // The version check runs again on every resize, and the update icon is moved only under
        // the same two conditions that added it.
        try {
            // Check if new version is available
            boolean versionAvailable = Tools.isNewVersionAvailable();
            if (versionAvailable) {
                if (GlobalApp.getInstance().isActivateUpdate()) {
                    updateAvailable.setBounds(156+insets.left, (4)+insets.top, ((ImageIcon) ResourceLoader.getListIcons().get("icnUpdate")).getIconWidth(), ((ImageIcon) ResourceLoader.getListIcons().get("icnUpdate")).getIconHeight());
                }
            }
        } catch (Exception e1) {
            log.info(Messages.getString("DialogAbout.9") );
        }

        // For xFrame 1200 the file buttons go to 900, 940 and 980, the auto-move flag to 1115 and
        // the toolbar flag to 1160.
        load.setBounds(xFrame - 262 - 38 + insets.left, insets.top - 2, ResourceLoader.getListIcons().get("icnFileOpen").getIconWidth(), menuPanelHeight);
        save.setBounds(xFrame - 216 - 44 + insets.left, insets.top - 2, ResourceLoader.getListIcons().get("icnSave").getIconWidth(), menuPanelHeight);
        saveAs.setBounds(xFrame - 220 + insets.left, insets.top - 2, ResourceLoader.getListIcons().get("icnSaveAs").getIconWidth(), menuPanelHeight);
        moveAutoWindow.setBounds(xFrame - 85 + insets.left, insets.top - 2, ResourceLoader.getListIcons().get("icnMoveAutoWindow").getIconWidth(), menuPanelHeight);
        toolbarFlag.setBounds(xFrame - 40 + insets.left, insets.top - 2, ResourceLoader.getListIcons().get("icnToolbar").getIconWidth(), menuPanelHeight);

        GlobalApp.getInstance().getCentralPanel().setSize(xFrame,yFrame-centralPanelHeight);

        insets = GlobalApp.getInstance().getCentralPanel().getInsets();

        // Entering full screen empties savePreviousState, so the bounds saved next come only from
        // the layout being left.
        if(GlobalApp.getInstance().isFullScreen() != null && GlobalApp.getInstance().isFullScreen()){
            savePreviousState.clear();
        }

        // Content panels are resized only when the window content is a tab pane; element 1 of
        // windowContentObjs must then be an ArrayList of CJPanel.
        if(windowContentObjs.get(0) instanceof JTabbedPane){
            tabbedPane.setBounds(0+5+insets.left,0+5+insets.top+10, xFrame-14, yFrame - centralPanelHeight - 10);

            ArrayList panelList = (ArrayList)windowContentObjs.get(1);
            for(int i=0;i<panelList.size();i++){
                CJPanel panel = (CJPanel)panelList.get(i);

                // Each panel is made xFrame - 10 wide and as tall as the frame, both on the Swing
                // panel and in the CJPanel's own fields.
                panel.getPanel().setSize(xFrame-10,yFrame);
                panel.setWidth(xFrame-10);
                panel.setHeight(yFrame);
                // Each panel is named by its list index, "0", "1", "2" and so on; the resize
                // routines select their rules by these names.
                panel.getPanel().setName(""+i);

                // The background is redrawn with the panel's current Graphics before its children
                // are moved.
                try {
					// A EvlelinLFException from the background redraw is rewrapped, because this
					// method declares only ApplicationException.
					panel.backgroundImageJPanel(panel.getPanel().getGraphics());
				} catch (EvlelinLFException e) {
					throw new ApplicationException(ExceptionLevelEnum.ERROR, e);
				}
                // Child layout is chosen per panel by the full-screen flag.
                resizeContentPanel(panel, xFrame, yFrame);
            }
        }

        //Footer
        insets = jf.getInsets();
        // The footer moves to the new bottom edge and the resize handle to 20 px from the right.
        getFooterPanel().setBounds(0+insets.left,yFrame-footerPanelHeight+insets.top,xFrame,footerPanelHeight);

        btResize.setBounds(xFrame -20+insets.left,insets.top,20,20);
        // pack applies the root pane's preferred size set above, so the frame takes the new
        // dimensions.
        jf.pack();
    }

    /**
     * null selects resizeContent for ordinary resizes, true saves bounds and enlarges for full
     * screen, false restores the saved bounds.
     */
    private void resizeContentPanel(CJPanel panel, int xFrame, int yFrame) throws ApplicationException {

        if(GlobalApp.getInstance().isFullScreen() != null){
            if(GlobalApp.getInstance().isFullScreen()){
                resizeContentFullScreenTrue(panel, xFrame, yFrame);
            } else{
                resizeContentFullScreenFalse(panel, xFrame, yFrame);
            }
        }else{
            resizeContent(panel, xFrame, yFrame);
        }
    }

    /**
     *
     * @param panel the Panel to resize
     * @param xFrame the width of the Frame
     * @param yFrame the height of the Frame
     */
    private void resizeContent(CJPanel panel, int xFrame, int yFrame){

        // Ordinary resize layout. Children are matched by name within the panels named "0", "1"
        // and "2"; panels with other names are left as they are.
        Component[] listcomp = panel.getPanel().getComponents();

        /* In every of this block we resize component using name */
        if(panel.getPanel().getName().equals("0")){
            for(int i = 0; i < listcomp.length; i++){
                int x = listcomp[i].getX();
                int y = listcomp[i].getY();
                
                if(listcomp[i].getName() != null){
                  if(listcomp[i].getName().equals("info2")){
                      // info2's x is the right-column start plus the width of a message text at 10
                      // points plus 35 px.
                      int pix = FontTools.widthOfText(Messages.getString("CustomWindowContent.9"),new Font(GlobalApp.getPoliceName(),Font.PLAIN,10));
                      listcomp[i].setBounds(xFrame - (xFrame/3) - 30 + pix + 35 , y,listcomp[i].getWidth(),listcomp[i].getHeight());
                  }
                  if(listcomp[i].getName().equals("info3")){
                      int pix = FontTools.widthOfText(Messages.getString("CustomWindowContent.11"),new Font(GlobalApp.getPoliceName(),Font.PLAIN,10));
                      listcomp[i].setBounds(xFrame - (xFrame/3) - 30 + pix + 45 , y,listcomp[i].getWidth(),listcomp[i].getHeight());
                  }
                  if(listcomp[i].getName().equals("0") || listcomp[i].getName().equals("1") ||
                     listcomp[i].getName().equals("libTr0") ||listcomp[i].getName().equals("libTr1")||
                     listcomp[i].getName().equals(Messages.getString("CustomWindowContent.29"))||listcomp[i].getName().equals(Messages.getString("CustomWindowContent.12"))){

                      // These components form a right column one third of the window wide,
                      // starting 30 px plus one third before the right edge: xFrame 900 gives x
                      // 570 and width 300.
                      listcomp[i].setBounds(xFrame -(xFrame/3)  - 30 ,y,xFrame/3,listcomp[i].getHeight());
                  }
                  if(listcomp[i].getName().equals("dropArea")){

                	  // dropArea gets 55% of the width, or half when the window is exactly at
                	  // minimum width, capped at 1120 px: 900 gives 495, 2400 gives 1320 and then
                	  // 1120. If reading the minimum fails, the 55% value is kept.
                	  int width = (int)(xFrame*0.55);
                	  try {
						if(xFrame == GlobalApp.getInstance().getMinX()){
						      width = xFrame/2;
						  }
                	  } catch (ApplicationException e) {
                		  e.printStackTrace();
                	  }
                	  
                	  if(width > 1120){
                	      width =  1120;
                	  }
                      // Its height is the frame height minus the header, menu and central height
                      // offsets; x and y stay where they are.
                      listcomp[i].setBounds(x, y, width, yFrame - headerPanelHeight - menuPanelHeight - centralPanelHeight); 
                  }
                }
            }
        }

        if(panel.getPanel().getName().equals("1")){
            for(int i = 0; i < listcomp.length; i++){
                int x = listcomp[i].getX();
                int y = listcomp[i].getY();
                if(listcomp[i].getName() != null){
                    if(listcomp[i].getName().equals("info5")){
                        int pix = FontTools.widthOfText(Messages.getString("CustomWindowContent.28"),new Font(GlobalApp.getPoliceName(),Font.PLAIN,10));
                        listcomp[i].setBounds(((xFrame-50)/2)+50+pix + 60 , y,listcomp[i].getWidth(),listcomp[i].getHeight());
                    }
                    if(listcomp[i].getName().equals("area") ||listcomp[i].getName().equals("libArea")){

                        // area and libArea take 43% of the width less 50, capped at 560, starting
                        // 70 px past half of that width: xFrame 900 gives width 365 and x 495, and
                        // yFrame 700 gives height 460.
                        int width = (int)((xFrame-50)*0.43);
                        if(width > 560){
                            width =  560;
                        }
                        listcomp[i].setBounds(((xFrame-50)/2)+50+20, y, width , yFrame - 190 - 50);
                    }
                    if(listcomp[i].getName().equals("2")){
                        // Component "2" fills half of the width less 50 at its current position,
                        // 425 px for xFrame 900.
                        int width = (xFrame-50)/2;
                        listcomp[i].setBounds(x, y, width,yFrame - 190 - 50);
                    }
                }
            }
        } /*PANEL NAME ("1") END*/

        if(panel.getPanel().getName().equals("2")){
            for(int i = 0; i < listcomp.length; i++){
                int x = listcomp[i].getX();
                int y = listcomp[i].getY();
                if(listcomp[i].getName().equals("groupPrefs")){

                    // groupPrefs and its text3 child save their bounds even in an ordinary resize,
                    // overwriting any entry with the same name.
                    savePreviousState.put(listcomp[i].getName(), new int[]{x,y,listcomp[i].getWidth(),listcomp[i].getHeight()});
                    // groupPrefs must be a CJLabel; otherwise the cast throws ClassCastException.
                    CJLabel label = (CJLabel)listcomp[i];
                    label.setWidth(xFrame-40);
                    label.setHeight(yFrame-190);

                    listcomp[i].setBounds(x,y,label.getWidth(),label.getHeight());
                    for(int j = 0; j <label.getComponentCount() ; j++){

                        if(label.getComponent(j).getName() != null && label.getComponent(j).getName().equals("text3")){
                            savePreviousState.put(label.getComponent(j).getName(), new int[]{label.getComponent(j).getX(),label.getComponent(j).getY(),label.getComponent(j).getWidth(),label.getComponent(j).getHeight()});

                            // Only the first text3 child is moved, to 300 px above the bottom,
                            // with width xFrame - 65 and height 95.
                            label.getComponent(j).setBounds( x,yFrame-190 -110,xFrame - (40+25),75+20);
                            break;
                        }

                    }
                }
            }
        } /*PANEL NAME ("2") END*/
    }

    /**
     * Restores each listed component to the bounds recorded in savePreviousState, ignoring xFrame
     * and yFrame. Every listed name needs an entry, or data is null and reading it throws
     * NullPointerException. The map is keyed by component name alone, so the same name in two
     * panels shares one entry.
     */
    private void resizeContentFullScreenFalse(CJPanel panel, int xFrame, int yFrame){

        Component[] listcomp = panel.getPanel().getComponents();
        if(panel.getPanel().getName().equals("0")){

            for(int i = 0; i < listcomp.length; i++){
                if(listcomp[i].getName() != null){
                    int[] data = (int[])savePreviousState.get(listcomp[i].getName());
                    if(listcomp[i].getName().equals("0") || listcomp[i].getName().equals("1") ||
                            listcomp[i].getName().equals("libTr0") ||listcomp[i].getName().equals("libTr1")||
                            listcomp[i].getName().equals(Messages.getString("CustomWindowContent.29"))||listcomp[i].getName().equals(Messages.getString("CustomWindowContent.12"))||
                            listcomp[i].getName().equals("info2") || listcomp[i].getName().equals("info3")
                            || listcomp[i].getName().equals("dropArea")){
                        // data holds x, y, width and height in that order, as stored by the save
                        // routines.
                        listcomp[i].setBounds(data[0],data[1],data[2],data[3]);
                    }
                }
            }
        }

        if(panel.getPanel().getName().equals("1")){

            for(int i = 0; i < listcomp.length; i++){
                if(listcomp[i].getName() != null){
                    // Panel "1" also restores info2 when it contains a component with that name.
                    int[] data = (int[])savePreviousState.get(listcomp[i].getName());

                    if(listcomp[i].getName().equals("area") || listcomp[i].getName().equals("2")
                            || listcomp[i].getName().equals("info5") || listcomp[i].getName().equals("libArea")
                            || listcomp[i].getName().equals("info2")){
                        listcomp[i].setBounds(data[0],data[1],data[2],data[3]);
                    }
                }
            }
        }
        if(panel.getPanel().getName().equals("2")){

            for(int i = 0; i < listcomp.length; i++){

                int[] data = (int[])savePreviousState.get(listcomp[i].getName());
                if(listcomp[i].getName().equals("groupPrefs")){

                    CJLabel label = (CJLabel)listcomp[i];
                    // The CJLabel's own width and height fields are restored as well as its
                    // bounds, since setBounds below reads them.
                    label.setWidth(data[2]);
                    label.setHeight(data[3]);
                    listcomp[i].setBounds(data[0],data[1],label.getWidth(),label.getHeight());
                    for(int j = 0; j <label.getComponentCount() ; j++){

                        if(label.getComponent(j).getName() != null && label.getComponent(j).getName().equals("text3")){
                            // text3's bounds come from its own entry, saved alongside groupPrefs.
                            data = (int[])savePreviousState.get(label.getComponent(j).getName());
                            label.getComponent(j).setBounds( data[0],data[1],data[2],data[3]);
                            break;
                        }

                    }
                }
            }
        }

    }

    /**
     * Full-screen layout. Before changing any named child, its current bounds are stored in
     * savePreviousState so resizeContentFullScreenFalse can undo the change.
     */
    private void resizeContentFullScreenTrue(CJPanel panel, int xFrame, int yFrame){

        Component[] listcomp = panel.getPanel().getComponents();
        if(panel.getPanel().getName().equals("0")){
            for(int i = 0; i < listcomp.length; i++){
                int x = listcomp[i].getX();
                int y = listcomp[i].getY();
                if(listcomp[i].getName() != null){
                    savePreviousState.put(listcomp[i].getName(), new int[]{x,y,listcomp[i].getWidth(),listcomp[i].getHeight()});

                    if(listcomp[i].getName().equals("info2")){
                        int pix = FontTools.widthOfText(Messages.getString("CustomWindowContent.9"),new Font(GlobalApp.getPoliceName(),Font.PLAIN,10));
                        // In full screen info2 and info3 share one formula with the same message
                        // width and a 45 px gap, so both land at the same x.
                        listcomp[i].setBounds(xFrame - (xFrame/3) - 30 + pix + 45 , y,listcomp[i].getWidth(),listcomp[i].getHeight());
                    }
                    if(listcomp[i].getName().equals("info3")){
                        int pix = FontTools.widthOfText(Messages.getString("CustomWindowContent.9"),new Font(GlobalApp.getPoliceName(),Font.PLAIN,10));
                        listcomp[i].setBounds(xFrame - (xFrame/3) - 30 + pix + 45 , y,listcomp[i].getWidth(),listcomp[i].getHeight());
                    }
                    if(listcomp[i].getName().equals("0") || listcomp[i].getName().equals("1") ||
                            listcomp[i].getName().equals("libTr0") ||listcomp[i].getName().equals("libTr1")||
                            listcomp[i].getName().equals(Messages.getString("CustomWindowContent.29"))||listcomp[i].getName().equals(Messages.getString("CustomWindowContent.12"))){

                        listcomp[i].setBounds(xFrame -(xFrame/3)  - 30 ,y,xFrame/3,listcomp[i].getHeight());
                    }
                    if(listcomp[i].getName().equals("dropArea")){
                        // dropArea takes 59% of the width with the same 1120 cap and no
                        // minimum-width case: 1920 gives 1132, capped to 1120.
                        int width = (int)(xFrame*0.59);
                        if(width > 1120){
                            width =  1120;
                        }
                        listcomp[i].setBounds(x, y, width, yFrame - headerPanelHeight - menuPanelHeight - centralPanelHeight);
                    }
                }
            }
        }

        if(panel.getPanel().getName().equals("1")){
            for(int i = 0; i < listcomp.length; i++){
                int x = listcomp[i].getX();
                int y = listcomp[i].getY();
                if(listcomp[i].getName() != null){
                    savePreviousState.put(listcomp[i].getName(), new int[]{x,y,listcomp[i].getWidth(),listcomp[i].getHeight()});

                    if(listcomp[i].getName().equals("info5")){

                        int pix = FontTools.widthOfText(Messages.getString("CustomWindowContent.28"),new Font(GlobalApp.getPoliceName(),Font.PLAIN,10));
                        // info5 is offset by 55 px here instead of the 60 used in resizeContent.
                        listcomp[i].setBounds(((xFrame-50)/2)+50+pix + 55 , y,listcomp[i].getWidth(),listcomp[i].getHeight());
                    }
                    if(listcomp[i].getName().equals("area") || listcomp[i].getName().equals("libArea")){
                        // area and libArea take half of the width less 50 rather than 43%, capped
                        // at 560: 1920 gives 935 and then 560, at x 1005.
                        int width = (xFrame-50)/2;
                        if(width > 560){
                            width =  560;
                        }
                        listcomp[i].setBounds(((xFrame-50)/2)+50+20,y,width,yFrame - 190 - 50);
                    }
                    if(listcomp[i].getName().equals("2")){
                        int width = (xFrame-50)/2;
                        listcomp[i].setBounds(x,y,width,yFrame - 190 - 50);
                    }
                }
            }
        }

        if(panel.getPanel().getName().equals("2")){
            for(int i = 0; i < listcomp.length; i++){
                int x = listcomp[i].getX();
                int y = listcomp[i].getY();

                if(listcomp[i].getName().equals("groupPrefs")){
                    // groupPrefs and text3 are saved and laid out exactly as in resizeContent.
                    savePreviousState.put(listcomp[i].getName(), new int[]{x,y,listcomp[i].getWidth(),listcomp[i].getHeight()});
                    CJLabel label = (CJLabel)listcomp[i];
                    label.setWidth(xFrame-40);
                    label.setHeight(yFrame-190);
                    listcomp[i].setBounds(x,y,label.getWidth(),label.getHeight());
                    for(int j = 0; j <label.getComponentCount() ; j++){

                        if(label.getComponent(j).getName() != null && label.getComponent(j).getName().equals("text3")){
                            savePreviousState.put(label.getComponent(j).getName(), new int[]{label.getComponent(j).getX(),label.getComponent(j).getY(),label.getComponent(j).getWidth(),label.getComponent(j).getHeight()});

                            label.getComponent(j).setBounds(x,yFrame-190 -110,xFrame - (40+25),75+20);
                            break;
                        }

                    }
                }

            }
        }
    }
}
