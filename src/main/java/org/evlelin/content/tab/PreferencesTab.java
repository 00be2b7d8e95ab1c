/*
 * Builds a preferences panel: four check boxes inside one titled, etched group label, three of
 * them followed by an icon and a short explanatory text, with a closing text block at the bottom.
 * install() creates every widget and reads each flag from the GlobalApp singleton to preselect its
 * box. It also attaches a listener that pushes each new state back, reporting any
 * ApplicationException through ExceptionNotification. Every child gets absolute bounds offset by
 * the group's border insets, and the group is then added to the container from getPanel(). The
 * constructor here adds nothing, so install() has to run before the tab shows any content.
 */
package org.evlelin.content.tab;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.ihm.basic.CJCheckBox;
import org.evlelin.ihm.basic.CJLabel;
import org.evlelin.ihm.basic.CJTextArea;
import org.evlelin.ihm.complex.CJPanel;
import org.evlelin.messages.Messages;

/**
 * Preferences tab. Each check box starts from the matching flag in GlobalApp and writes the flag
 * back each time it toggles, so the box and the stored setting are meant to stay in step.
 */
public class PreferencesTab extends CJPanel implements I_IHM {

    /** Création des logs pour la classe. */
    static final Logger log = Logger.getLogger(PreferencesTab.class);

    /**
     * Kept as fields rather than locals so each anonymous listener can read its own box's
     * isSelected() when the action fires.
     */
    private CJCheckBox saveLocationAndSizeWindows;
    private CJCheckBox saveActivateUpdate;
    private CJCheckBox sendLog, stats;


    /**
     * Only delegates to CJPanel; all widgets are created later, in install().
     */
    public PreferencesTab() throws EvlelinLFException{
        super();
    }


    @SuppressWarnings("serial")
    public void install()  throws Exception{


        // The group's size, also used to place the bottom text block relative to the lower edge.
        final int width = 605, height = 480;

        // General
        CJLabel groupPrefs = new CJLabel("", width, height, BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), Messages.getString("CustomWindowContent.18")));
        groupPrefs.setName("groupPrefs");
        // Insets of the titled border set at construction; every child adds insets.left and
        // insets.top so it sits clear of the title and the etched edge.
        Insets insets = groupPrefs.getInsets();

        // Save location and Size windows
        saveLocationAndSizeWindows = new CJCheckBox(Messages.getString("CustomWindowContent.17"), 300, 20);
        // Only turns the box on when the flag is set; when the flag is off, the box keeps the
        // state its constructor gave it.
        if(GlobalApp.getInstance().isSaveLocationAndSizeWindows()) saveLocationAndSizeWindows.setSelected(true);
        saveLocationAndSizeWindows.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            // The action fires once the check box has toggled, by mouse or by
                            // keyboard, so isSelected() gives the state to store.
                            if(saveLocationAndSizeWindows.isSelected()) GlobalApp.getInstance().setSaveLocationAndSizeWindows(true);
                            else GlobalApp.getInstance().setSaveLocationAndSizeWindows(false);
                        } catch (ApplicationException ex) {
                            // A failed write leaves the box toggled while the stored flag keeps
                            // its old value; the error goes to the shared notifier instead of
                            // propagating out of the event thread.
                            ExceptionNotification.getInstance().go(ex);
                        }
                    }
                });
        // Rows stack down the group at y = 5, 35, 65, 115, 145, 235, 265 and 335 (plus
        // insets.top); this first box takes the top row.
        saveLocationAndSizeWindows.setBounds(5+insets.left,5+insets.top,saveLocationAndSizeWindows.getWidth(),saveLocationAndSizeWindows.getHeight());


        // Autoupdate
        saveActivateUpdate = new CJCheckBox(Messages.getString("CustomWindowContent.34"), 400, 20);
        // Same pattern as above, driven by the auto-update flag in GlobalApp.
        if(GlobalApp.getInstance().isActivateUpdate()) saveActivateUpdate.setSelected(true);
        saveActivateUpdate.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            if(saveActivateUpdate.isSelected()) GlobalApp.getInstance().setActivateUpdate(true);
                            else GlobalApp.getInstance().setActivateUpdate(false);
                        } catch (ApplicationException ex) {
                            ExceptionNotification.getInstance().go(ex);
                        }
                    }
                });
        // Second row at y = 35; its icon and explanation sit one row lower, at y = 65.
        saveActivateUpdate.setBounds(5+insets.left,35+insets.top,saveActivateUpdate.getWidth(),saveActivateUpdate.getHeight());
        JLabel iconUpdate=new JLabel();
        // The same "icnUpdate" entry is looked up again for the size and the bounds.
        iconUpdate.setIcon(ResourceLoader.getListIcons().get("icnUpdate"));
        // The size set here is replaced by the bounds on the next line, which repeat the same
        // width and height.
        iconUpdate.setSize(ResourceLoader.getListIcons().get("icnUpdate").getIconWidth(),ResourceLoader.getListIcons().get("icnUpdate").getIconHeight());
        // The icon starts at x = 25 and its text at x = 55, so an icon wider than 30 pixels would
        // run under the text.
        iconUpdate.setBounds(25+insets.left,65+insets.top,ResourceLoader.getListIcons().get("icnUpdate").getIconWidth(),ResourceLoader.getListIcons().get("icnUpdate").getIconHeight());
        CJTextArea text1 = new CJTextArea(Messages.getString("CustomWindowContent.36"), BorderFactory.createCompoundBorder());
        // Each text block uses the application's font name at 10 points, plain.
        text1.setFont(new Font(GlobalApp.getPoliceName(), Font.PLAIN, 10));
        text1.setBackground(I_IHM.backgroundColorHeader);
        // This text is 30 high, so it spans y = 65 to 95 and leaves 20 pixels before the next
        // check box at 115.
        text1.setBounds(55+insets.left,65+insets.top,500,30);

        // Send log update
        sendLog = new CJCheckBox(Messages.getString("CustomWindowContent.35"), 350, 20);
        // Same pattern, driven by the send-log flag.
        if(GlobalApp.getInstance().isSendLog()) sendLog.setSelected(true);
        sendLog.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            if(sendLog.isSelected()) GlobalApp.getInstance().setSendLog(true);
                            else GlobalApp.getInstance().setSendLog(false);
                        } catch (ApplicationException ex) {
                            ExceptionNotification.getInstance().go(ex);
                        }
                    }
                });
        sendLog.setBounds(5+insets.left,115+insets.top,sendLog.getWidth(),sendLog.getHeight());
        JLabel iconLog=new JLabel();
        iconLog.setIcon(ResourceLoader.getListIcons().get("icnLog"));
        // Only this icon is made opaque, so it alone paints its label background behind the image.
        iconLog.setOpaque(true);
        iconLog.setSize(ResourceLoader.getListIcons().get("icnLog").getIconWidth(),ResourceLoader.getListIcons().get("icnLog").getIconHeight());
        iconLog.setBounds(25+insets.left,145+insets.top,ResourceLoader.getListIcons().get("icnLog").getIconWidth(),ResourceLoader.getListIcons().get("icnLog").getIconHeight());
        CJTextArea text2 = new CJTextArea(Messages.getString("CustomWindowContent.37"), BorderFactory.createCompoundBorder());
        text2.setFont(new Font(GlobalApp.getPoliceName(), Font.PLAIN, 10));
        text2.setBackground(I_IHM.backgroundColorHeader);
        // Height 70 covers y = 145 to 215, leaving room before the statistics box at 235.
        text2.setBounds(55+insets.left,145+insets.top,500,70);

        // Stat
        stats = new CJCheckBox(Messages.getString("CustomWindowContent.41"), 470, 20);
        // Same pattern, driven by the statistics flag.
        if(GlobalApp.getInstance().isStats()) stats.setSelected(true);
        stats.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            if(stats.isSelected()) GlobalApp.getInstance().setStats(true);
                            else GlobalApp.getInstance().setStats(false);
                        } catch (ApplicationException ex) {
                            ExceptionNotification.getInstance().go(ex);
                        }
                    }
                });
        stats.setBounds(5+insets.left,235+insets.top,stats.getWidth(),stats.getHeight());
        JLabel iconStats=new JLabel();
        iconStats.setIcon(ResourceLoader.getListIcons().get("icnStats"));
        iconStats.setSize(ResourceLoader.getListIcons().get("icnStats").getIconWidth(),ResourceLoader.getListIcons().get("icnStats").getIconHeight());
        iconStats.setBounds(25+insets.left,265+insets.top,ResourceLoader.getListIcons().get("icnStats").getIconWidth(),ResourceLoader.getListIcons().get("icnStats").getIconHeight());
        CJTextArea text2b = new CJTextArea(Messages.getString("CustomWindowContent.42"), BorderFactory.createCompoundBorder());
        text2b.setFont(new Font(GlobalApp.getPoliceName(), Font.PLAIN, 10));
        text2b.setBackground(I_IHM.backgroundColorHeader);
        // This text spans y = 265 to 305, which is above the bottom block that starts at 335.
        text2b.setBounds(55+insets.left,265+insets.top,500,40);

        //Text explicatif
        CJTextArea text3 = new CJTextArea(Messages.getString("CustomWindowContent.38")+"\n\n"+Messages.getString("CustomWindowContent.39")+"\n\n"+Messages.getString("CustomWindowContent.40"), BorderFactory.createCompoundBorder());
        text3.setName("text3");
        text3.setFont(new Font(GlobalApp.getPoliceName(), Font.PLAIN, 10));
        text3.setBackground(I_IHM.BACKGROUND_COLOR2);
        // y = 480 - 110 - 35 = 335, so the 110-high block ends 35 pixels above the group's lower
        // edge; its width of 605 - 25 = 580 keeps it inside the group.
        text3.setBounds(5+insets.left,height-110-35+insets.top,width-25,110);

        // Bounds are given only after all the children have been positioned; the full size holds
        // the lowest row, which reaches 335 + 110, and the widest one, which reaches 5 + 580.
        groupPrefs.setBounds(5+insets.left,insets.top,width,height);
        groupPrefs.add(saveLocationAndSizeWindows);
        groupPrefs.add(saveActivateUpdate);
        groupPrefs.add(iconUpdate);
        groupPrefs.add(text1);
        groupPrefs.add(sendLog);
        groupPrefs.add(iconLog);
        groupPrefs.add(text2);
        groupPrefs.add(text3);
        groupPrefs.add(stats);
        groupPrefs.add(iconStats);
        groupPrefs.add(text2b);

        // The group label is the only component this method adds to the panel; everything else is
        // its child.
        getPanel().add(groupPrefs);

    }

}
