package org.evlelin.ihm.basic;

import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.ihm.I_IHM;
import org.evlelin.messages.Messages;
import org.evlelin.tools.MethodInfo;
import org.evlelin.tools.ReflexionToolBox;
import org.evlelin.tools.Tools;

/**
 * Text area that can check typed text against a pattern and pass matching text on to a method
 * called by reflection.
 */
public class CJTextArea extends JTextArea implements IGlobals, I_IHM, Cloneable 
{
	/**
	 * Define a static logger variable so that it references the Logger instance
	 * named CJTextArea.
	 */
	static final Logger log = Logger.getLogger(CJTextArea.class);
	
	/**
	 * The method to execute when the text matches
	 */
	private MethodInfo info;
	
	/**
	 * Constructor by default
	 * @param msg the message to write
	 */
	public CJTextArea(String msg)
	{
		super(msg);
		this.setBorder(BorderFactory.createEmptyBorder());
		this.setEditable(false);
		this.initTextArea();
	}
	
	/**
	 * Constructor by default
	 * @param msg the message to write
	 * @param border The border to set
	 */
	public CJTextArea(String msg, Border border)
	{
		super(msg);
		this.setBorder(border);
		this.setEditable(false);
		this.initTextArea();
	}
	
	/**
	 * Constructor with a check of the typed text
	 * @param msg the message to write
	 * @param modifiable whether the content can be edited
	 * @param pattern the pattern the text must match
	 * @param updatePattern the pattern of the text to remove when it does not match
	 * @param info the method to execute when the text matches
	 */
	public CJTextArea(String msg, boolean modifiable, final Pattern pattern, final Pattern updatePattern, MethodInfo info)
	{
		super(msg);
		this.info = info;
		this.setBorder(BorderFactory.createEmptyBorder());
		// We can modify the content in the popup
		this.setEditable(modifiable);
		this.initTextArea();
		final CJTextArea current = this;
		// Add a listener to manage the API mapping
		this.addKeyListener(new KeyAdapter()
		{
	        public void keyReleased(KeyEvent e)
	        {
	        	// Checked on key release, so the text already holds the typed character; the
	        	// pattern must match the whole text.
	        	Matcher match = pattern.matcher(current.getText());
				if(!match.matches()) // Not the matched result we need
				{
					log.debug(Messages.getString("CJTextArea.1") + " : " + e.getKeyChar());
					// replaceAll takes the update pattern's source string as a regex and removes
					// every part of the text that matches it.
					current.setText(current.getText().replaceAll(updatePattern.toString(), ""));
				}
				else // The matched result is the one we need
				{					
					// Computed before the save-as step so the reflective call receives both the
					// raw text and its correspondence.
					String transliteration = Tools.getCorrespondenceForEvlelinAPI(current.getText());					
					// We want to enable the saveAs button
					try 
					{
						GlobalApp.getInstance().getCurrentKemetwindow().enableSaveAsButton();
					} 
					catch (ApplicationException e1) 
					{
						// A failure to reach the window is reported and the method still runs
						// afterwards.
						ExceptionNotification.getInstance().go(e1);
					}
					// The text is read again here, so it is the same text that matched above.
					executeMethod(current.getText(), transliteration);
				}		
	        }
	    });		
	}
	
	/**
	 * Constructor without line wrap
	 * @param msg the message to write
	 * @param modifiable whether the content can be edited
	 */
	public CJTextArea(String msg, boolean modifiable)
	{
		// Skips initTextArea, so this area keeps the default font and background and never wraps
		// lines.
		super(msg);
		this.setBorder(BorderFactory.createEmptyBorder());
		// We can modify the content in the popup
		this.setEditable(modifiable);
		this.setOpaque(true);
		this.setLineWrap(false);
		this.setWrapStyleWord(false);
	}
	
	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			// JTextArea is not Cloneable itself, but this class is, so super.clone returns a
			// shallow copy; on failure null is returned after the report.
			o = super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			ExceptionNotification.getInstance().go(e);
		}
		return o;
	}
	
	/**
	 * Init the TextArea
	 */
	private void initTextArea()
	{
		this.setFont(new Font(GlobalApp.getPoliceName(), Font.PLAIN, 12));
		this.setOpaque(true);
		this.setBackground(BACKGROUND_COLOR1);
		this.setLineWrap(true);
		this.setWrapStyleWord(true);
	}
	
	/**
	 * Execute the method after the text changes
	 * @param text the text
	 * @param txtTranslit the transliteration
	 */
	private void executeMethod(String text, String txtTranslit)
	{	
		// Does nothing when no method was given, for example with the simpler constructors.
		if(info != null && text != null && txtTranslit != null)
		{
			Vector<Object[]> args = new Vector<Object[]>();
			args.add(new Object[] { String.class, text });
			args.add(new Object[] { String.class, txtTranslit });
			// Default one to check
			if(info.getName() != null && info.getMethod() != null)
			{
				try 
				{
					// Arguments are pairs of parameter type and value, in the target method's
					// parameter order.
					ReflexionToolBox.execMethodWithNoReturn(Class.forName(info.getName()), info.getMethod(), args);
				}
				catch(Exception e)
				{
					// Any reflective failure is reduced to one message and the cause is dropped.
					ExceptionNotification.notifyApplicationException(Messages.getString("DropButton.5"));
				}
			}
		}
	}
	
}
