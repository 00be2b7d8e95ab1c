/*
 * Saves and reloads the shared DATA page with Java serialization: saveObjects writes the button
 * count, each DragButton, then the transliteration or the marker "EMPTY", and load reads them back
 * in that same order after clearing DATA. After loading, initTab rebuilds the views: locateDropBt
 * lays the buttons out row by row in the drop panel and calls executeMethod for each one. The
 * static fileName remembers the last file so save() can write to it again.
 */
package org.evlelin.worksheet;

import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.actions.DragButton;
import org.evlelin.ihm.complex.CScrollableDropArea;
import org.evlelin.ihm.dataview.TransliterationView;
import org.evlelin.messages.Messages;
import org.evlelin.tools.IHMTools;
import org.evlelin.tools.MethodInfo;
import org.evlelin.tools.ReflexionToolBox;
import org.evlelin.tools.Tools;

/**
 * 		class to open or save a worksheet.
 */
public class Worksheet implements IGlobals
{
	static final Logger log = Logger.getLogger(Worksheet.class);
	
	/**
	 * Stays null until saveAs or load has set it; while it is null, save() reports a fatal
	 * application exception instead of writing.
	 */
	private static String fileName = null;
	
	public Worksheet() { }
	
	public void save() throws Exception
	{
		if (fileName != null)
			saveObjects(fileName);
		else
			ExceptionNotification.getInstance().go(new ApplicationException(
					ExceptionLevelEnum.FATAL
					, Messages.getString("Worksheet.4")));
	}

	/**
	 * 		allows to save a worksheet into a '.kmt' extension file.
	 */
	public void saveAs() throws Exception
	{
		// Saving is offered only when icon list 0 or icon list 1 holds at least one icon;
		// otherwise the user gets a message.
		if (	GlobalApp.getIconList(0).size() > 0
			||	GlobalApp.getIconList(1).size() > 0 )
		{
			String fileName = IHMTools.fileSaveChooser(JFileChooser.FILES_AND_DIRECTORIES);

			if ((fileName != null) && (!fileName.equals("")))
			{
				// only a dot of the file name itself, not one of its folders, starts an extension
				int name = fileName.lastIndexOf(File.separator) + 1;
				// Example: "dir/page.v1.txt" is cut at the first dot of the name and becomes
				// "dir/page.kmt", "dir/page" gets ".kmt" appended, and a path already containing
				// ".kmt" anywhere is kept as it is.
				if(fileName.indexOf(".", name) >= 0)
					{if(!fileName.contains(".kmt"))
						{
							int pos = fileName.indexOf(".", name);
							fileName = fileName.substring(0, pos);
							fileName = fileName + ".kmt";
						}
					}
				else
					fileName = fileName+".kmt"; 
				
				saveObjects(fileName);
				// Remembered only after saveObjects returns, because an exception while writing
				// leaves this line unreached.
				Worksheet.fileName = fileName;
			}
		}
		else
			EvlelinLFException.showMessage(Messages.getString("Worksheet.2"));
	}

	/**
	 * 		allows to load a worksheet form a '.kmt' extension file.
	 */
	public void load() throws Exception
	{
		String fileName = IHMTools.fileOpenChooser(JFileChooser.FILES_AND_DIRECTORIES);
		if ((fileName != null) && (!fileName.equals("")))
		{
			DragButton bt = null;
			FileInputStream fis = null;
			ObjectInputStream in = null;

			fis = new FileInputStream(fileName);
			in = new ObjectInputStream(fis);
			// The read order must match saveObjects: an Integer count, then that many buttons,
			// then one String.
			Integer nb = (Integer)in.readObject();

			log.info("nb = " + nb);

			// Clearing first means the DATA instances created below are the only page content.
			DATA.clear();

			if (nb > 0)
			{
				for (int i = 0 ; i < nb.intValue() ; i++)
				{
					bt = (DragButton)in.readObject();
						new DATA(bt);
				}
			}
			
			String tr = (String)in.readObject();
			
			// With the "EMPTY" marker the transliteration stays at the empty string set by
			// clear().
			if (!tr.equals("EMPTY"))
				DATA.setTransliteration(tr);			

			Worksheet.fileName = fileName;
			
			initTab();
			
			in.close();
			GlobalApp.getInstance().getCurrentKemetwindow().enableSaveButtons();
		}
	}

	/**
	 * 		adds all icons an from commited data.
	 * 
	 * @throws Exception
	 */
	private void initTab() throws Exception
	{
		GlobalApp.getInstance().getCurrentKemetwindow().enableSaveAsButton();
		// The hieroglyph tab is cleared and refilled only when at least one button was loaded.
		if (DATA.getInstance().size() > 0)
		{
			GlobalApp.getInstance().getCurrentHTTab().clearAllAreas();
			locateDropBt();
		}
		// This test compares with the literal "EMPTY", so an empty string left by clear() also
		// enters this branch.
		if (!DATA.getTransliteration().equals("EMPTY"))
		{
			GlobalApp.getInstance().getCurrentTHTab().clearAllAreas();
			String transliteration = Tools.getCorrespondenceForTransliteration(DATA.getTransliteration());
			TransliterationView.getTr()[2].setText(transliteration);
		
			GlobalApp.getInstance().getCurrentTHTab().updateHieroglyphs(
				transliteration
				, Tools.getCorrespondenceForEvlelinAPI(transliteration));
		}
	}

	/**
	 * 		locates all icons at the good emplacement and shows them to the user.
	 * 
	 * @throws ApplicationException
	 */
	private void locateDropBt() throws ApplicationException
	{
		JPanel internalPanel = GlobalApp.getInstance().getCurrentHTTab().getView3().getDropPanel();

		DragButton bt = null;
		Insets insets = internalPanel.getInsets();

		for (int i = 0 ; i < DATA.getInstance().size() ; i++)
		{
			bt = DATA.getInstance().get(i).getBt();

			// Wraps to a new row at x = 5 when the button would pass the right edge; e.g. posX 190
			// plus width 40 on a 220-wide panel moves down one vertical gap.
			if (CScrollableDropArea.getPosX() + bt.getWidth() > internalPanel.getWidth())
			{
				CScrollableDropArea.setPosX(5);
				CScrollableDropArea.setPosY(CScrollableDropArea.getPosY() + CScrollableDropArea.getVGap());
			}

			bt.setBounds(
				  insets.left + CScrollableDropArea.getPosX()
				, insets.top + CScrollableDropArea.getPosY()
				, bt.getWidth()
				, bt.getHeight());

			// When a new row (posX 5) reaches below the drop area, the panel's preferred height
			// grows by one vertical gap.
			if (    CScrollableDropArea.getPosY() + bt.getHeight() > GlobalApp.getInstance().getCurrentHTTab().getDropArea().getHeight()
				 && CScrollableDropArea.getPosX() == 5)
				internalPanel.setPreferredSize(
					new Dimension(
						internalPanel.getWidth()
						, internalPanel.getHeight() + CScrollableDropArea.getVGap()));

			// The cursor lives in static CScrollableDropArea fields, so it carries over between
			// buttons and between calls.
			CScrollableDropArea.setPosX(CScrollableDropArea.getPosX() + bt.getWidth() + CScrollableDropArea.getHGap());

			internalPanel.add(bt);
			GlobalApp.getInstance().addListDHieros(bt.getName());
			executeMethod(bt.getData().getData(), bt.getIcon());
		}

		int count = internalPanel.getComponentCount();
		log.info("[sum of loaded components = " + count + "]");
		internalPanel.revalidate();
		internalPanel.repaint();
	}

	/**
	 * 		executes the updateTransliteration() method for an icon.
	 * 
	 * @param param
	 */
	private void executeMethod(ArrayList<Object> param, Icon icn)
	{
		MethodInfo info = new MethodInfo();
		
		// The class and method names come from IGlobals; the class is resolved by Class.forName at
		// call time.
		info.setName(tab1Name);
		info.setMethod(methodUpdateNameFortab1);
		
		Vector<Object[]> args = new Vector<Object[]>();
		args.add(new Object[] { ArrayList.class, param });
		args.add(new Object[] { Icon.class, icn });
		
		try 
		{
			// Any reflection failure is caught and shown as a notification, so the loop in
			// locateDropBt goes on with the next button.
			ReflexionToolBox.execMethodWithNoReturn(Class
					.forName(info.getName()), info.getMethod(), args);
		} 
		catch (Exception e) 
		{
			ExceptionNotification.notifyEvlelinLFException(Messages
					.getString("Worksheet.5"));
		}
	}

	/**
	 * 		serializes all worksheet objects into a file.
	 * 
	 * @param fileName
	 * @throws Exception
	 */
	private void saveObjects(String fileName) throws Exception
	{
		FileOutputStream fos = null;
		ObjectOutputStream out = null;
		
	    fos = new FileOutputStream(fileName);
	    out = new ObjectOutputStream(fos);
	    
	    // The count is written as an Integer object, which load casts back.
	    out.writeObject(DATA.getInstance().size());
	    // reset() after each write clears the stream's table of written objects, so later writes
	    // send objects in full rather than as back-references.
	    out.reset();
	    
	    log.info("size of list : " + DATA.getInstance().size());
	    
	    for (int i = 0 ; i < DATA.getInstance().size() ; i++)
	    {
	    	out.writeObject(DATA.getInstance().get(i).getBt());
	    	out.reset();
	    }

	    // An empty transliteration is stored as "EMPTY", so load always finds a String as the last
	    // object.
	    if (!DATA.getTransliteration().equals(""))	
	    {
	    	out.writeObject(DATA.getTransliteration());
	    	log.info("with transliteration");
	    }
	    else
	    	out.writeObject("EMPTY");
	    
	    out.reset();
	    out.close();
	}
}
