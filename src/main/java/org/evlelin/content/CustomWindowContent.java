/*
 * Builds the main window content: a colored tabbed pane with three tabs (HT, TH and preferences).
 * It also registers both the frame and this object with GlobalApp. init creates and installs the
 * tab objects, inserts their panels into the pane, and returns a list holding the pane followed by
 * a list of the three tab objects. A failure anywhere is passed to ExceptionNotification, and the
 * list is returned with whatever was added before it.
 */
package org.evlelin.content;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.EvlelinApplication;
import org.evlelin.content.tab.HTTab;
import org.evlelin.content.tab.PreferencesTab;
import org.evlelin.content.tab.THTab;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.ihm.basic.ColoredTabbedPane;
import org.evlelin.ihm.basic.TabbedPaneGUI;
import org.evlelin.messages.Messages;

public class CustomWindowContent implements ICustomWindowContent {
    final static Logger log = Logger.getLogger(CustomWindowContent.class);

    private HTTab htTab;
    private THTab thTab;
    private PreferencesTab prefsTab;
    /**
     * init returns this list: element 0 is the tabbed pane and element 1 the list of tab objects,
     * unless init failed part way.
     */
    private ArrayList componentsList = new ArrayList();
    private JFrame frame;
    private Dimension centralPanel;
    public JButton info1, info2, info3;

    public CustomWindowContent() {
    }

    public List<Object> init(JFrame jf, Dimension centralPanel) {
        frame = jf;
        log.info("CustomWindowContent for " + frame.getName());
        try {
            GlobalApp.getInstance().setRootFrame(jf);
            this.centralPanel = centralPanel;

            // This must run before the insertTab calls, since they read the panels of the tabs
            // created and installed here.
            createTabbedPane();

            JTabbedPane tabbedPane = new ColoredTabbedPane();
            tabbedPane.setUI(new TabbedPaneGUI());

            ImageIcon icnTab1 = new ImageIcon(EvlelinApplication.class.getResource("resources/tab1.png"));
            ImageIcon icnTab2 = new ImageIcon(EvlelinApplication.class.getResource("resources/tab2.png"));
            ImageIcon icnTab3 = new ImageIcon(EvlelinApplication.class.getResource("resources/tab3.png"));
            // The first two tabs show only an icon with an empty title; only the preferences tab
            // at index 2 has text.
            tabbedPane.insertTab("", icnTab1, htTab.getPanel(), Messages.getString("CustomWindowContent.1"), 0);
            tabbedPane.insertTab("", icnTab2, thTab.getPanel(), Messages.getString("CustomWindowContent.26"),
                    1);
            tabbedPane.insertTab(Messages.getString("CustomWindowContent.2"), icnTab3, prefsTab.getPanel(),
                    Messages.getString("CustomWindowContent.3"), 2);

            tabbedPane.setSelectedIndex(0);

            ArrayList panelList = new ArrayList();
            panelList.add(htTab);
            panelList.add(thTab);
            panelList.add(prefsTab);

            componentsList.add(tabbedPane);
            componentsList.add(panelList);
            GlobalApp.getInstance().setCurrentWindowContent(this);
        } catch (Exception e) {
            ExceptionNotification.getInstance().go(e);
        }
        return (componentsList);
    }

    private void createTabbedPane() throws Exception {
        htTab = new HTTab();
        htTab.setCentralPanel(centralPanel);
        htTab.install();

        thTab = new THTab();
        // Only the HT and TH tabs receive the central panel size; the preferences tab is installed
        // without it.
        thTab.setCentralPanel(centralPanel);
        thTab.install();

        prefsTab = new PreferencesTab();
        prefsTab.install();
    }
}
