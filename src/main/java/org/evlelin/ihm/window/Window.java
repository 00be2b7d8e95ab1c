package org.evlelin.ihm.window;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.locks.LockSupport;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.EvlelinApplication;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.ihm.dialog.DialogInfo;
import org.evlelin.ihm.menu.Menu;
import org.evlelin.ihm.toolbar.EvlelinToolBar;
import org.evlelin.messages.Messages;
import org.evlelin.tools.MoveAutoToolbars;
import org.evlelin.tools.PreferencesManager;
import org.evlelin.tools.Screen;
import org.evlelin.tools.Tools;

/**
 * Classe g?rant l'affichage de la barre de navigation, qui est la
 * base de l'interface graphique du logiciel.
 * 
 */
public class Window extends Observable implements I_IHM
{
	static final Logger log = Logger.getLogger(Window.class);

	/** R?f?rence vers l'icone indiquant l'affichage ou l'occultation des barres d'outils. */
	protected JLabel toolbarFlag;

	/** R?f?rence vers l'icone indiquant l'action de placement automatique de fenetres. */
	protected JLabel moveAutoWindow;

	/** Menu principal. */
	protected static JMenuBar		mainMenuBar	= new JMenuBar();

	/** Identifie l'application via un objet. */
	protected Application			fApplication		= Application.getApplication();

	/** Variables de navigation. */
	protected JLabel				btClose				= new JLabel();
	protected JLabel				btResize			= new JLabel();
	protected JLabel				btMinimize			= new JLabel();
	protected JLabel				btMaximize			= new JLabel();
	protected JLabel				title;
	protected JLabel				logo				= new JLabel();
	protected JLabel				alertMsg			= new JLabel();

	/** Position X & Y de la souris lors du drag&drop. */
	protected int					moveX				= 0;
	protected int					moveY				= 0;

	/** Bordure de la fenetre. */
	protected Border				windowBorder;

	/** Conteneur bannière. */
	protected JPanel				headerPanel;

	/** Conteneur menu. */
	protected JPanel				menuPanel;

	/** Conteneur pied de page. */
	protected JPanel				footerPanel;

	/** Titre à écrire dans la baniere. */
	protected String				proposedTitle;

	/** Hauteur de la zone pour l'affichage du hiéroglyphe. */
	protected int					centralPanelHeight;

	/** Sauvegarde l'état de quelques variables de la vue. */
	protected static HashMap savePreviousState = new HashMap();

	/** Informations de Evlelin. */
	protected JLabel				about				= new JLabel();

	/** Compte utilisateur. */
	protected JLabel 				subscribe			= new JLabel();

	/** Editeur de texte. */
	protected JLabel				pencil				= new JLabel();

	/**  Menu s'affiche si une version plus récente de Evlelin est téléchargeable. **/
	protected JLabel 				updateAvailable		= new JLabel();

	/** Menu de dons sur Evlelin. **/
	protected JLabel 				donate				= new JLabel();

	/** Largeur de l'icone About dans la barre de navigation. **/
	protected int lgAbout;

	/** Historisation des différents icones de la barre de navigation. **/
	protected HashMap 				iconHistory			= new HashMap();

	/** Exception. */
	protected EvlelinLFException exception;

	/** Fenetre principale. */
	protected JFrame jf;

	/***
	 * Constructeur
	 * @param sTitle le texte ? ?crire dans la banni?re.
	 * @throws EvlelinLFException exception.
	 */
	public Window(final String sTitle) throws EvlelinLFException
	{
		// Any exception from the preference reads or the title step is rethrown as a FATAL
		// EvlelinLFException, so a failed constructor leaves no usable Window.
		try
		{
			if (PreferencesManager.isSaveLocationAndSizeWindowsPref())
			{
				PreferencesManager.getLocationAndSizeForMainWindow();
				//est-ce que ces pr?f?rences correspondent aux dimensions de l'?cran maximal
				Rectangle maximizedBounds = Screen.getMaxScreenToRectangle();
				// Full-screen mode is inferred only when the saved width and height both equal the
				// maximal screen bounds exactly; a saved size one pixel smaller keeps windowed
				// mode.
				if (maximizedBounds.getWidth() == PreferencesManager.getWidthFromMainWindow() &&
						maximizedBounds.getHeight() == PreferencesManager.getHeightFromMainWindow())
				{
					//si oui, la fentre est en mode plein ?cran
					GlobalApp.getInstance().setFullScreen(true);
				}
			}
			else PreferencesManager.getLocationAndSizeByDefaultForMainWindow();

			// The title is trimmed for the banner before being stored, so proposedTitle never
			// holds more than 44 characters.
			proposedTitle = titleForBanner(sTitle);
		}catch (Exception e) {throw new EvlelinLFException(ExceptionLevelEnum.FATAL, Messages.getString("ComponentsEvlelin.4"), e);}
	}

	/***
	 * Charge le menu Apple (Mac OS X).
	 * @throws ApplicationException exception.
	 */
	public void initMenuApple() throws ApplicationException
	{
		// This will replace the default about dialog box
		fApplication.addApplicationListener(new ApplicationAdapter()
		{
			// Marking the event handled stops the platform from opening its own about box next to
			// the application's.
			public void handleAbout(final ApplicationEvent event)
			{
				/* 
				 * We specify that we are handling the about event 
				 * to prevent a second dialog box from appearing.
				 */
				event.setHandled(true);

				Tools.aboutApplication();
			}

			// Quit from the application menu goes through the same exit routine as the rest of the
			// program.
			public void handleQuit(final ApplicationEvent event)
			{
				Tools.applicationExit();
			}
		});

		// Every menu from the shared Menu instance goes into the static bar, so each call appends
		// the menus again.
		List<JMenu> listMenus = Menu.getInstance().getMenus();
		for (int i = 0; i < listMenus.size(); i++)
		{
			mainMenuBar.add(listMenus.get(i));
		}
		// jf must already be set here; the constructor never assigns it.
		jf.setJMenuBar(mainMenuBar);

		//mise à jour du menu dans la variable globale
		GlobalApp.getInstance().setMenu(listMenus);
	}

	/**
	 * "Checked" and "Uncheked" icons used with the menu checkboxes.
	 */
	public static class CheckBoxIcon implements Icon
	{
		private ImageIcon checkedIcon;
		private ImageIcon uncheckedIcon;

		/**
		 * Both icons are fetched from the resource table on every paint, so a replaced entry shows
		 * on the next repaint.
		 */
		public void paintIcon(final Component c, final Graphics g, final int x, final int y)
		{
			checkedIcon = ResourceLoader.getListIcons().get("icnck_checked");
			uncheckedIcon = ResourceLoader.getListIcons().get("icnck_unchecked");

			// The component must be an AbstractButton; any other component makes this cast fail.
			AbstractButton b = (AbstractButton) c;
			ButtonModel buttonModel = b.getModel();
			// Drawing is offset to the icon origin and the offset is undone afterwards, so later
			// painting on the shared Graphics is not shifted.
			g.translate(x, y);
			ImageIcon icon = buttonModel.isSelected() ? checkedIcon : uncheckedIcon;            

			// The checked image is drawn 5 pixels down and the unchecked one 9, which puts two
			// images of different sizes on the same line inside the 20x20 box.
			int checkBoxIcon_y = 9;
			if (icon == checkedIcon) checkBoxIcon_y = 5;

			Image img1 = icon.getImage();
			g.drawImage(img1, 0, checkBoxIcon_y, c);
			g.translate(-x, -y);
		}

		public int getIconWidth()
		{
			return 20;
		}

		public int getIconHeight()
		{    
			return 20;
		}
	}

	/**
	 * Radio-button counterpart of CheckBoxIcon: same 20x20 box, with both states drawn 4 pixels
	 * down.
	 */
	public static class RadioButtonIcon implements Icon
	{
		private ImageIcon checkedIcon;
		private ImageIcon uncheckedIcon;

		public void paintIcon(final Component c, final Graphics g, final int x, final int y)
		{
			checkedIcon = ResourceLoader.getListIcons().get("icnrd_checked");
			uncheckedIcon = ResourceLoader.getListIcons().get("icnrd_unchecked");

			AbstractButton b = (AbstractButton) c;
			ButtonModel buttonModel = b.getModel();
			g.translate(x, y);
			ImageIcon icon = buttonModel.isSelected() ? checkedIcon : uncheckedIcon;
			Image img1 = icon.getImage();
			g.drawImage(img1, 0, 4, c);
			g.translate(-x, -y);
		}

		public int getIconWidth()
		{
			return 20;
		}

		public int getIconHeight()
		{
			return 20;
		}
	}

	/***
	 * Affiche l'image de fond du JPanel.
	 * @param g l'objet Graphics2D sur lequel on affiche l'image de fond.
	 * @throws EvlelinLFException exception.
	 */
	protected void backgroundImageJPanel(final Graphics g) throws EvlelinLFException
	{
		// The image is read again from the classpath on every call; a missing resource ends in a
		// FATAL EvlelinLFException.
		final URL cheminImage = EvlelinApplication.class.getResource("resources/papyrus.png");
		final BufferedImage laBufferedImage;
		try
		{
			laBufferedImage = ImageIO.read(cheminImage);
			// The height leaves out 75 pixels, 55 plus 20; for example a 700-pixel window gets a
			// 625-pixel background.
			g.drawImage(laBufferedImage, 0, 0, GlobalApp.getInstance().getWindowWidthTmp(), GlobalApp.getInstance().getWindowHeightTmp() -headerPanelHeight -footerPanelHeight, null);
		}
		catch (Exception e1)
		{
			throw new EvlelinLFException(ExceptionLevelEnum.FATAL, Messages.getString("ComponentsEvlelin.5") +"  - resources/papyrus.png", e1);
		}
	}

	/***
	 * Affiche l'image de fond du JPanel.
	 * @param g l'objet Graphics2D sur lequel on affiche l'image de fond.
	 * @param x abscisse coin de gauche.
	 * @param y ordonnee coin de droite.
	 * @param lg largeur du volet (Oy).
	 * @param hx hauteur du volet (Ox).
	 * @throws EvlelinLFException exception.
	 */
	protected void backgroundImageJPanel(final Graphics g, final int x, final int y, final int lg, final int hx) throws EvlelinLFException
	{
		// Same papyrus image, but stretched to the rectangle given by the caller rather than to
		// the window size.
		BufferedImage laBufferedImage = null;
		try
		{
			final URL cheminImage = EvlelinApplication.class.getResource("resources/papyrus.png");
			laBufferedImage = ImageIO.read(cheminImage);
			g.drawImage(laBufferedImage, x, y, lg ,hx, null);    
		}catch (Exception e) { throw new EvlelinLFException(ExceptionLevelEnum.FATAL, Messages.getString("ComponentsEvlelin.5") +"  - resources/papyrus.png", e); }
	}

	/***
	 * Lance les threads gérant le placement automatique des fenêtres.
	 */
	protected void moveAutoWindows()
	{
		//traitement du placement automatique des fenetres
		MoveAutoToolbars process = new MoveAutoToolbars();
		// The placement job runs on its own thread, but the loop below waits for it, so this
		// method still returns only once it is done.
		Thread t = new Thread(process);
		t.start();

		// The selected icon is set before the wait, but it may not be repainted while this thread
		// is busy waiting.
		moveAutoWindow.setIcon(ResourceLoader.getListIcons().get("icnMoveAutoWindow"));
		while (t.isAlive());
		try
		{
			Thread.sleep(500);
		}
		catch (InterruptedException e)
		{
			log.info(e.getMessage());
		}

		// A failure from the placement thread is logged and then shown to the user.
		if (process.getException() != null)
		{
			log.info(process.getException().getMessage());
			try
			{
				DialogInfo.show(process.getException().getMessage(), true, true);
				while (true) LockSupport.park();
			}catch (ApplicationException e1){ ExceptionNotification.getInstance().go(e1);}
		}

		// The icon goes back to its unselected state once the placement has finished.
		moveAutoWindow.setIcon(ResourceLoader.getListIcons().get("icnMoveAutoWindowUnselect"));
	}

	/**
	 * Affichage ou occultation de la barre d'outils principale.
	 * @throws ApplicationException exception.
	 */
	protected void iconToolbar(final boolean enableMoveAuto) throws ApplicationException
	{
		// The icons are compared by reference against the shared resource table, so the toggle
		// relies on that table handing back the same Icon object each time.
		if (iconHistory.get("toolbarFlag") == ResourceLoader.getListIcons().get("icnToolbar"))
		{
			toolbarFlag.setIcon(ResourceLoader.getListIcons().get("icnToolbarHide"));
			EvlelinToolBar.showOrHideToolbars(false);
			// Automatic placement is offered only while the toolbars are visible.
			moveAutoWindow.setEnabled(false);
		}
		else
		{
			toolbarFlag.setIcon(ResourceLoader.getListIcons().get("icnToolbar"));
			EvlelinToolBar.showOrHideToolbars(true);
			moveAutoWindow.setEnabled(true);
		}

		// The icon that is now showing is recorded so the next call toggles back; if nothing was
		// recorded yet, the first call takes the show branch.
		iconHistory.put("toolbarFlag", toolbarFlag.getIcon());
	}

	/**
	 * @return le headerPanel.
	 */
	public JPanel getHeaderPanel()
	{
		return headerPanel;
	}

	/**
	 * @param headerPanel le headerPanel ? d?finir.
	 */
	public void setHeaderPanel(final JPanel headerPanel)
	{
		this.headerPanel = headerPanel;
	}

	/**
	 * @return le menuPanel.
	 */
	public JPanel getMenuPanel()
	{
		return menuPanel;
	}

	/**
	 * @param menuPanel le menuPanel ? d?finir.
	 */
	public void setMenuPanel(final JPanel menuPanel)
	{
		this.menuPanel = menuPanel;
	}

	/**
	 * @return le footerPanel.
	 */
	public JPanel getFooterPanel()
	{
		return footerPanel;
	}

	/**
	 * @param footerPanel le footerPanel ? d?finir.
	 */
	public void setFooterPanel(final JPanel footerPanel)
	{
		this.footerPanel = footerPanel;
	}

	/***
	 * @return exception.
	 */
	public synchronized Exception getException()
	{
		return exception;
	}

	/**
	 * Returns the main frame, which stays null until it is assigned elsewhere.
	 */
	public JFrame getJf()
	{
		return jf;
	}

	/**
	 * D?termine le titre à afficher dans la baniere.
	 * @param title
	 * @return
	 */
	private String titleForBanner(final String title)
	{
		// Null or empty gives "no title"; anything over 45 characters keeps its first 41 plus
		// "...", so a 50-character title becomes 44 characters.
		String wtitle = title;

		if(title!=null && !title.equals(""))
		{
			int lg = title.length();
			if (lg > maxSizeTitle) wtitle = title.substring(0, 41) +"...";
		}
		else wtitle = "no title";
		
		return wtitle;
	}
}
