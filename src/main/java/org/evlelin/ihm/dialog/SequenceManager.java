/*
 * Shows a sequence of words in a non-modal dialog under the parent frame, then runs a follow-up
 * method when the user closes it. The constructor only stores its inputs. show() builds a panel
 * with a null layout and a papyrus background, and adds a label and a scrolled text pane.
 * createTextPane() writes the words into that pane, joined by " - " and wrapped to the parent's
 * width. It assigns the txt field first, because initStyles() must register the named styles on
 * that pane before any text gets coloured.
 */
package org.evlelin.ihm.dialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.messages.Messages;
import org.evlelin.tools.FontTools;
import org.evlelin.tools.GraphicTools;
import org.evlelin.tools.ReflexionToolBox;

public class SequenceManager {

	static final Logger log = Logger.getLogger(SequenceManager.class);

	/**
	 * Loaded once in the constructor and reused by every show() call.
	 */
	private ImageIcon iconDialog;

	/**
	 * Entries 0 and 1 must be Strings and entry 2 a Vector<Object[]>; the close listener passes
	 * all three to ReflexionToolBox.execMethod.
	 */
	private Object[] endProcessMethod;
	private String[] composition;

	/**
	 * Set by createTextPane() and read by initStyles(); the local txt in show() refers to the same
	 * pane.
	 */
	private JTextPane txt;

	/**
	 * Its width sizes the panel, the scroll pane and the wrap limit, and its location places the
	 * dialog.
	 */
	private JFrame parent;


	/**
	 * The array references are stored as given, so later changes to composition made by the caller
	 * before show() still appear.
	 */
	public SequenceManager(JFrame parent,String[] composition, Object[] endProcessMethod) throws EvlelinLFException{
		//--- test de params
		if (parent == null){
			// Reports a null parent, but the constructor goes on; show() and createTextPane() read
			// parent's width and location.
			ExceptionNotification.notifyEvlelinLFException(Messages.getString("SequenceManager.1") + " JFrame parent"); //$NON-NLS-1$ //$NON-NLS-2$
		}
					
		iconDialog = ResourceLoader.getListIcons().get("icnsm");
		this.endProcessMethod = endProcessMethod;
		this.composition = composition;
		this.parent = parent;
		
	}
	
	/**
	 * Affiche la sequence dans une popup non modale
	 * @throws EvlelinLFException 
	 */
	public void show() throws EvlelinLFException{
		try{
			
			//--- Popup de dialogue mode non modal
			final JDialog dialog = new JDialog(GlobalApp.getInstance().getRootFrame(),
					"[" + Messages.getString("SequenceManager.2") + "]", false); //$NON-NLS-1$
			// decoration 
			dialog.setIconImage(iconDialog.getImage());			
			dialog.setResizable(false);
			
			//-- Panel de dessin de l'image de fond
			JPanel panel = new JPanel()  {
		        // super.paintComponent runs first so the panel is cleared before the image is
		        // drawn. The image is sized parent width minus 10 by 120, matching the panel's
		        // preferred size. Paint errors are notified rather than rethrown.
		        protected void paintComponent(Graphics g)
		        {
		            super.paintComponent(g);
		            try {
						GraphicTools.backgroundImage("papyrus.png",parent.getWidth()-10,120,g,Messages.getString("SequenceManager.1")); //$NON-NLS-1$
					} catch (EvlelinLFException e) {
						ExceptionNotification.getInstance().go(e);
					}
		        }
		   };		 
		   Border one = BorderFactory.createEtchedBorder();
		   Border two = BorderFactory.createMatteBorder(2,2,2,2,Color.WHITE);
		   panel.setBorder(BorderFactory.createCompoundBorder(one,two));
		   // With no layout manager, each child is placed only by its setBounds call.
		   panel.setLayout(null);		   
		   panel.setPreferredSize(new Dimension(parent.getWidth()-10,120));
		   // Read after the compound border is set, so the children are offset inside the etched
		   // line and the 2-pixel white matte.
		   Insets insets = panel.getInsets();		   
		   
		   // label
		   JLabel label = new JLabel();
		   label.setText("<html><p style='font-size:8px;color:blue;'><b><u>Sequence</u></b></p></html>"); //$NON-NLS-1$
		   // The label takes rows 5 to 35 inside the border, and the scroll pane starts just below
		   // it at 40.
		   label.setBounds(5+insets.left, 5+insets.top, 100, 30);
		   panel.add(label);
		   
		   // scrollpane contenant le texte	   
		   JTextPane txt = createTextPane();
		   JScrollPane scrollPane =  new JScrollPane(txt);
		   scrollPane.setAlignmentY(21.0F); 
		              
		   scrollPane.setBorder(null);
		   scrollPane.setViewportView(txt);		   		   
		   
		   // For an 800-pixel parent, the panel is 790 wide, the scroll pane 772 and the text pane
		   // 767, which is also the wrap limit used in createTextPane.
		   scrollPane.setSize(parent.getWidth()-28, 65);	
		   scrollPane.setOpaque(true);
		   scrollPane.setBounds(5+insets.left, 40+insets.top, parent.getWidth()-28, 65);		   
		   panel.add(scrollPane);

		   dialog.setContentPane(panel);
		   
	       // Close requests are handled only by the listener below: it disposes the dialog and
	       // then runs the end method, and only on a user close request.
	       dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);	      
	       dialog.addWindowListener(new WindowAdapter(){                                                                                                      		   
				@SuppressWarnings("unchecked")
				public void windowClosing(WindowEvent we) {
					dialog.dispose();
					try {	
						// The cast is unchecked; entry 2 must really hold Object[] elements.
						Vector<Object[]> param = (Vector<Object[]>)endProcessMethod[2];
						ReflexionToolBox.execMethod((String)endProcessMethod[0],(String)endProcessMethod[1],param);
					} catch (ApplicationException e) {
						ExceptionNotification.getInstance().go(e);
					}					
				}
	       });
	       
	       // The dialog sits 65 pixels below the parent's bottom edge, wherever the parent is.
	       dialog.setLocation(parent.getLocation().x,parent.getLocation().y+parent.getHeight()+65);
	       // Under the null layout, pack() sizes the dialog from the preferred size set on the
	       // panel.
	       dialog.pack();
		   dialog.setVisible(true);
		   
		}catch(Exception e){
			// Any failure while building the dialog is wrapped as a FATAL EvlelinLFException.
			throw new  EvlelinLFException(ExceptionLevelEnum.FATAL,e);	
		}
	}


	/**
	 * Returns a read-only pane whose document holds each composition entry, styled by its own
	 * text.
	 */
	private JTextPane createTextPane() throws BadLocationException {
		//-- Creation mot a mot de la phrase
		StyleContext sc = new StyleContext();		// gestion des styles
		DefaultStyledDocument doc = new DefaultStyledDocument(sc);
		txt = new JTextPane(doc);				
		// Must come after txt is assigned, since initStyles adds its styles to txt.
		initStyles(); // init des styles	
		
		txt.setEditable(false);

		txt.setSize(parent.getWidth()-33, 55);		
		 
		// posInDoc stays at the end of the document; textForLine holds the text of the current
		// visual line so its width can be measured.
		int posInDoc = 0;
		String textForLine="";
		for(int i=0;i<composition.length;i++){		    
		    
			// Every entry after the first is preceded by " - " in DEFAULT style, and the separator
			// counts toward the line width.
			if (i>0){
				doc.insertString(posInDoc, " - ",null);  //$NON-NLS-1$
				doc.setCharacterAttributes(posInDoc, 3, txt.getStyle("DEFAULT"), true); //$NON-NLS-1$
				posInDoc += 3;
				textForLine += " - "; //$NON-NLS-1$
			}
			// Measured in bold size 9 of the application font, the same as the DEFAULT style.
			int lg = FontTools.widthOfText(textForLine+composition[i], new Font(GlobalApp.getPoliceName(),Font.BOLD,9));
		    String txtToInsert = "";	    
		    // retour a la ligne si la largeur du texte depasse la zone
		    if (lg>= parent.getWidth()-33){
		    	txtToInsert += "\n"; //$NON-NLS-1$
		    	textForLine = composition[i];
		    }else{
		    	textForLine += composition[i];
		    }
		    txtToInsert += composition[i];		    
		    doc.insertString(posInDoc, txtToInsert,null);

		    // get corresponding style by name, default style otherwise
		    Style currentStyle = txt.getStyle(composition[i]);
		    if (currentStyle==null){
		    	currentStyle = txt.getStyle("DEFAULT"); //$NON-NLS-1$
		    }			    	
		    // The styled range includes any leading newline. Passing true replaces the existing
		    // attributes instead of merging with them.
		    doc.setCharacterAttributes(posInDoc, txtToInsert.length(), currentStyle, true);
		    posInDoc += txtToInsert.length();
		}
		return txt;			
	}


	/**
	 * Initialisation des styles
	 */
	private void initStyles() {
		// Every other style has DEFAULT as its parent and inherits its font, size, bold and line
		// spacing. Each one sets only a background, and PC also sets a foreground; a new category
		// follows the same pattern.
		Style def = txt.addStyle("DEFAULT", null); //$NON-NLS-1$
		StyleConstants.setForeground(def, Color.BLACK);
		StyleConstants.setBackground(def, Color.WHITE);
		StyleConstants.setFontFamily(def, GlobalApp.getPoliceName());
		StyleConstants.setFontSize(def, 9);		  
		StyleConstants.setBold(def, true);	
		StyleConstants.setLineSpacing(def,(float)14);	    

		Style style = txt.addStyle(Messages.getString("PC"), def); //$NON-NLS-1$
		StyleConstants.setForeground(style, Color.WHITE);
		StyleConstants.setBackground(style, Color.BLACK);

		style = txt.addStyle(Messages.getString("DETERMINER"), def); //$NON-NLS-1$
		StyleConstants.setBackground(style, Color.RED);

		style = txt.addStyle(Messages.getString("IDEOGRAM"), def); //$NON-NLS-1$
		StyleConstants.setBackground(style, Color.YELLOW);

		style = txt.addStyle(Messages.getString("INDICATOR_PPA"), def); //$NON-NLS-1$
		StyleConstants.setBackground(style, Color.ORANGE);

		style = txt.addStyle(Messages.getString("SUFFIX_PRONOUN"), def); //$NON-NLS-1$
		StyleConstants.setBackground(style, Color.GREEN);

		style = txt.addStyle(Messages.getString("DEMONSTRATIVE_PRONOUN"), def); //$NON-NLS-1$
		StyleConstants.setBackground(style, Color.MAGENTA);
		
		style = txt.addStyle(Messages.getString("PREPOSITION"), def); //$NON-NLS-1$
		StyleConstants.setBackground(style, Color.LIGHT_GRAY);
				
		style = txt.addStyle(Messages.getString("NOUN"), def); //$NON-NLS-1$
		StyleConstants.setBackground(style, Color.BLUE);
		
	}
		

}
