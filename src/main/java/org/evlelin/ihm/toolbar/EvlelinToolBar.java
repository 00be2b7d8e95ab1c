package org.evlelin.ihm.toolbar;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.IGlobals;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.ihm.window.EvlelinWindow;
import org.evlelin.ihm.window.Window;
import org.evlelin.messages.Messages;
import org.evlelin.tools.ReflexionToolBox;

/**
 * <p> Réalisation d'un composant graphique JDialog permettant
 * d'afficher des composants de type JPanel a l'intérieur d'un panneau principal</p>
 * 
 * 
 * 
 */
public class EvlelinToolBar extends Window implements Runnable, IGlobals, I_IHM
{
	/**
	 * Loger
	 */
	final static Logger log = Logger.getLogger(EvlelinToolBar.class);

	// Panneaux de la toolbar : outils, selecteur et pied de page
	private JPanel toolBarPanel, selectorPanel, footerPanel;

	// ScrollPane associee au panneau des tools boxes
	private JScrollPane js;
	
	// Hauteur de ScrollPane associee au panneau des tools boxes
	private int sizeHeight;

	// Largeur de la fenetre
	private int windowWidth;

	// Hauteur de la fenetre
	private int windowHeight;

	// Position horizontale de la fenetre
	private int windowPosX;

	// Position verticale de la fenetre
	private int windowPosY;

	// Layout du panneau de type toolBarPanel
	private LayoutManager layout = null;

	/**
	 * Panels returned by the last reflective init call; selector(), buttons() and footer() each
	 * read it, so it must be set just before each of them runs.
	 */
	private List<Object> objs;

	// Marges des composants
	private Insets insets;

	// Type de barre d'outils
	private ToolBarsTypeEnum type;

	// Niveau d'erreur et etat de creation
	private int error;

	// JDialog principale
	private JDialog currentjf;

	/**
	 * Only the dialog and its name exist after construction; size and position setters must be
	 * called before run(), because initDialog() reads them.
	 */
	public EvlelinToolBar(String title, ToolBarsTypeEnum type, String name)
			throws EvlelinLFException {
		// The name is also the suffix of the reflective init method names used in
		// toolBarSection().
		super(title);
		this.type = type;
		currentjf = new JDialog();
		currentjf.setName(name);
	}

	/**
	 * Builds and shows the dialog. Order matters: sections must exist before moveComponents lays
	 * them out, and the dialog is shown last so it never appears half built.
	 */
	public void run()
	{
		// Cleared on each run so a failure from an earlier run is not reported again.
		exception = null;

		try
		{
			// Initialisation de la toolbar
			initDialog();

			// Creation du panneau d'entete
			headerPanel();

			// Creation de la zone d'outils
			error = toolBarSection();

			// Placer les composants a leur emplacement
			moveComponents(48);

			// Creation de la bordure du pannel
			windowBorder = BorderFactory.createLineBorder(Color.LIGHT_GRAY);
			currentjf.getRootPane().setBorder(windowBorder);

			draggableWindow();

			currentjf.setVisible(true);
		}
		catch (Exception e)
		{
			// Building the exception and notifying happen under this lock, so a thread reading the
			// exception field under the same lock sees it fully set.
			synchronized (this)
			{
				// Notification de l'exception
				String message = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
				exception = new EvlelinLFException(ExceptionLevelEnum.ERROR,
						message, e);

				ExceptionNotification.getInstance().go(exception);
			}
		}
	}

	/**
	 * <p> Cache ou affiche les toolBars en activant la propriété visible</p>
	 * 
	 * 
	 * @param flag
	 * @throws ApplicationException
	 */
	public static void showOrHideToolbars(boolean flag) throws ApplicationException
	{
		// Every registered toolbar gets the same visibility; an empty list does nothing.
		for (int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++)
		{
			JDialog tb = GlobalApp.getInstance().getToolBarList().get(i).getCurrentJf();
			if (flag)
			{
				tb.setVisible(true);
			}
			else
			{
				tb.setVisible(false);
			}
		}
	}

	/**
	 * <p> La toolBar est-elle dans le meme espace de la MainWindow</p>
	 * 
	 * Calculer la longueure de l'espace supperieur physique d'occupation de la mainWindow
	 * du debut (X) jusqu'à la fin (width)
	 * 
	 * @param index
	 *            position de la toolBar dans la liste
	 * 
	 * @return vrai si la position de la toolBar est dans le meme espace de la MainWindow
	 * @throws Exception
	 */
	public static boolean isToolBarIsinTheSameSpaceThanMainWindow(int index) throws Exception
	{
		boolean rep = false;
		JDialog tb = GlobalApp.getInstance().getToolBarList().get(index).getCurrentJf();
		// True when the left edge lies between the main window's left and right edges, both ends
		// included; only x is checked, never y.
		if (tb.getLocation().x <= (EvlelinWindow.getInstance("")
				.getJf().getLocation().x + EvlelinWindow.getInstance("").getJf().getWidth())
				&& tb.getLocation().x >= EvlelinWindow.getInstance("")
						.getJf().getLocation().x)
		{
			rep = true;
		}
		return rep;
	}

	/**
	 * <p> Selectionner toutes les toolBars n'appartenants pas au meme espace physique d'occupation
	 * de la mainWindow.</p>
	 * 
	 * 
	 * @return la liste de toutes les toolBars faisant partie de cette extrimité avec leurs positions en Y.
	 * @throws Exception
	 */
	public static ArrayList selectTheVisibleToolbar() throws Exception
	{
		// Each entry is an int[] {index, flag}: flag 1 when the toolbar starts above or below the
		// main window, 0 when its top falls inside the main window's height.
		ArrayList vtb = new ArrayList();
		for (int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++)
		{
			if (!isToolBarIsinTheSameSpaceThanMainWindow(i))
			{
				JDialog tb = GlobalApp.getInstance().getToolBarList().get(i)
						.getCurrentJf();
				int[] ret = null;
				// For a main window at y=100 with height 500, a toolbar at y=50 gives 1, one at
				// y=300 gives 0 and one at y=700 gives 1.
				if (tb.getLocation().y < EvlelinWindow.getInstance("")
						.getJf().getLocation().y)
				{
					// Plus haut
					ret =new int[] { i, 1 };
				}
				else if (tb.getLocation().y < EvlelinWindow.getInstance("")
						.getJf().getLocation().y + EvlelinWindow.getInstance("").getJf().getHeight())
				{
					// A la hauteur de la MainWindow
					ret = new int[] { i, 0 };
				}
				else
				{
					// Plus bas
					ret = new int[] { i, 1 };
				}

				vtb.add(ret);
			}
		}
		return vtb;
	}

	/**
	 * 
	 * @return the headerPanel
	 */
	public JPanel getHeaderPanel()
	{
		return headerPanel;
	}

	public JPanel getToolBarPanel()
	{
		return toolBarPanel;
	}

	public int getWindowWidth()
	{
		return windowWidth;
	}

	public void setWindowWidth(int windowWidth)
	{
		this.windowWidth = windowWidth;
	}

	public int getWindowHeight()
	{
		return windowHeight;
	}

	public void setWindowHeight(int windowHeight)
	{
		this.windowHeight = windowHeight;
	}

	public int getWindowPosX()
	{
		return windowPosX;
	}

	public void setWindowPosX(int windowPosX)
	{
		this.windowPosX = windowPosX;
	}

	public int getWindowPosY()
	{
		return windowPosY;
	}

	public void setWindowPosY(int windowPosY)
	{
		this.windowPosY = windowPosY;
	}

	public LayoutManager getLayout()
	{
		return layout;
	}

	public void setLayout(LayoutManager layout)
	{
		this.layout = layout;
	}
	
	
	public JScrollPane getJs() {
		return js;
	}

	public JDialog getCurrentJf() {
		return currentjf;
	}

	/**
	 * <p> Mettre a jour a la volee les differents composants graphiques constituants
	 * l'objet de la toolbar.</p>
	 * <p>
	 * 
	 * @param panels
	 * @throws ApplicationException
	 */
	public void update(java.util.List<JPanel> panels) throws ApplicationException
	{
		// Suppression de tous les panels sur la toolBarPanel
		toolBarPanel.removeAll();

		for (int i = 0; i < panels.size(); i++)
		{
			toolBarPanel.add(panels.get(i));
		}

		// Re-layout starts at 48, below the 45-pixel header, as in run().
		moveComponents(48);

		currentjf.repaint();
	}

	/**
	 * <p> Dispatch des composants a leurs positions initiales sur l'IHM.</p>
	 * @param posY position minimum commune de départ des composants graphiques
	 * 
	 * @throws ApplicationException
	 */
	private void moveComponents(int posY) throws ApplicationException
	{
		// Espace en haut à droite à gauche et en bas
		insets = currentjf.getInsets();

		// When toolBarSection() reported failure, nothing is positioned.
		if (error == 0)
		{
			if (selectorPanel != null)
			{
				selectorPanel.setBounds(insets.left, posY + insets.top, windowWidth, 45);
				// Stacking step: the 45-pixel selector plus a 3-pixel gap, so the next panel
				// starts 48 pixels lower.
				posY = posY + 45 + 3;
			}
			if (toolBarPanel != null)
			{
				toolBarPanel.setBounds(insets.left,
						posY + insets.top, windowWidth, HEIGHT_BUTTONS_PANEL);
				
				// Off Windows the scroll pane is 22 pixels narrower; on Windows it takes the full
				// window width.
				if (!GlobalApp.getInstance().getOs().contains("Windows"))
				{
					// Hors Windows, largeur de la scrollPane reduite de 22 pixels
					js.setBounds(insets.left + 3, posY + insets.top, windowWidth-22, sizeHeight - 25);
				}
				else
				{
					js.setBounds(insets.left + 3, posY + insets.top, windowWidth,
							sizeHeight - 25);
				}
				// The footer sits below the visible scroll area, not below the 300-pixel panel.
				// With posY=48 and sizeHeight=400, the footer starts at 48+375+3=426.
				posY = posY + sizeHeight - 25 + 3;
			}
			if (footerPanel != null)
			{
				footerPanel.setBounds(insets.left, posY + insets.top, windowWidth, heightFooterPanel);
			}
		}
	}

	/**
	 * <p> Initialisation de la toolBar. Positionner celle-ci dans l'écran
	 * en tenant tout compte de ses propriétés.</p>
	 * 
	 * @throws ApplicationException
	 * 
	 */
	private void initDialog() throws ApplicationException
	{
		// On rend la fenetre non redimentionnable
		currentjf.setResizable(false);

		// placer la fenetre sans layout manager
		// qu'il faut instancier ensuite a l'interieur
		currentjf.setLayout(null);

		// Initaliser la position de la fenetre dans l'ecran
		if (windowPosX + windowWidth > (int) GlobalApp.getInstance().getScreenRes()[0])
		{
			// Pulls the window back inside the right screen edge with a 10-pixel margin. With a
			// 1920 screen, width 300 and x=1800, x becomes 1610.
			windowPosX = (int) GlobalApp.getInstance().getScreenRes()[0] - windowWidth - 10;
		}
		if (windowPosY + windowHeight > (int) GlobalApp.getInstance().getScreenRes()[1])
		{
			windowPosY = (int) GlobalApp.getInstance().getScreenRes()[1] - windowHeight - 10;
		}
		// Position de la fenetre
		currentjf.setLocation(windowPosX, windowPosY);

		// Espace haut droite bas gauche
		Insets insets = currentjf.getInsets();

		// Appliquer la largeur et la hauteur de la fenetre prenant
		// en compte l'ensemble de ses propriétés

		currentjf.setSize(windowWidth - valueToRemoveFromWindowWidth + insets.left
				+ insets.right,
				windowHeight + insets.top
						+ insets.bottom);

		// Sauvegarder la référence de la toolbar dans la liste
		// de toutes les toolBars répertoriées de l'IHM
		GlobalApp.getInstance().addToolBar(this);

		// Closing is handled by the listener below, which unregisters the toolbar before disposing
		// it.
		currentjf.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		currentjf.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent we)
			{
				try
				{
					JDialog tb = null;
					// The toolbar is matched by its dialog reference, and only the first match is
					// removed.
					for (int i = 0; i < GlobalApp.getInstance().getToolBarList().size(); i++)
					{
						tb = GlobalApp.getInstance().getToolBarList().get(i)
								.getCurrentJf();
						if (tb == currentjf)
						{
							GlobalApp.getInstance().getToolBarList().remove(i);
							break;
						}
					}

					EvlelinToolBar.this.setChanged();

					// Observers get the dialog name. If no toolbar matched, tb is the last one
					// looked at, or null when the list was empty.
					EvlelinToolBar.this.notifyObservers(tb.getName());

					currentjf.dispose();
					if (GlobalApp.getInstance().getToolBarList().isEmpty())
					{
						// Désactiver le bouton
						GlobalApp.getInstance().getToolbarFlag()
								.setEnabled(false);
						// Once the last toolbar closes, the controls that act on toolbars are
						// turned off.
						GlobalApp.getInstance().getMoveAutoWindow().setEnabled(false);
					}
				}
				catch (ApplicationException e1)
				{
					ExceptionNotification.getInstance().go(e1);
				}
			}
		});

	}

	/**
	 * <p> Placer le titre et le logo associe de la fenetre de type toolbar.</p>
	 * <pre>
	 * . . . . . . . . . . . . . . . . . . . . . . . .  
	 * .  (X,Y)    (5,5) . .                         . 
	 * . . . . . . . . . . .  . . . . . . . . . . . . .    
	 * . .                   . .                       . 
	 * . .    ico Nom       .                         . 
	 * . .                   .                         . 
	 * . .                   .                         . 
	 * . .                   .                         . 
	 * . . . . . . . . . . . . . . . . . . . . . . . . .       
	 * 
	 * </pre>
	 */
	private void headerPanel()
	{
		// Affectation header
		headerPanel = new JPanel();

		// Creation d'un panneau avec Layout = null car nous
		// allons utiliser des coordonnees absolues pour positionner
		// les composantes
		headerPanel.setLayout(null);

		// Largeur du panneau d'entete
		headerPanel.setSize(windowWidth, heightHeaderPanel);

		// Couleur du panneau d'entete associe à la fenetre JDialog
		headerPanel.setBackground(backgroundColorHeader);

		// Icone du label affichant le logo de la toolbar
		logo.setIcon(ResourceLoader.getListIcons().get("icntools"));
		// The "icntools" icon gives the logo size, and its width also sets where the title starts.
		logo.setSize(ResourceLoader.getListIcons().get("icntools").getIconWidth(),
				ResourceLoader.getListIcons().get("icntools")
						.getIconHeight());

		// Espace a droite a gauche en haut et en bas
		insets = headerPanel.getInsets();

		// Position du logo et taille du composant label dans
		// le panneau
		logo.setBounds(5 + insets.left, 5 + insets.top,
				ResourceLoader.getListIcons().get("icntools")
						.getIconWidth(),
						ResourceLoader.getListIcons().get("icntools")
						.getIconHeight());

		headerPanel.add(logo);

		// Creation du label pour le titre
		title = new JLabel("[" + proposedTitle + "]");

		title.setFont(new Font(GlobalApp.getPoliceName(), Font.PLAIN, 12));

		title.setAlignmentY(JLabel.BOTTOM_ALIGNMENT);

		// Espace a droite a gauche en haut et en bas
		insets = headerPanel.getInsets();

		// Calcul de la hauteur du Font et sa taille
		int hText = (int) (title.getFont().getSize() * 1.5);

		// Taille de la police et la longueur du mot
		title.setBounds(ResourceLoader.getListIcons().get("icntools")
						.getIconWidth()
				+ 10 + insets.left, 15 + insets.top, title
				.getFont().getSize()
				* proposedTitle.length(), hText);

		headerPanel.add(title);

		currentjf.add(headerPanel);
	}

	/**
	 * <p> Chargement des procedures permettant de charger des composants. Choisir la méthode
	 * adéquate au chargement selon la position.</p>
	 * <ul>
	 * <li>TOOLBARS_SELECTOR : procedure pour la creation des toolBars au dessus de la zone d'outils</li>
	 * <li>TOOLBAR : procedure pour la creation des outils</li>
	 * <li>FOOTER : procedure pour la creation des footers au dessous de la zone d'outils</li>
	 * 
	 * </ul>
	 * 
	 * @return 0 si la creation a reussi, -1 sinon
	 * @throws ApplicationException
	 */
	private int toolBarSection() throws ApplicationException
	{
		// Local error hides the field; the field is only set from this return value in run().
		Vector<Object[]> param = null;
		int error = 0;

		if (type == ToolBarsTypeEnum.BUTTONS)
		{
			// Panel des outils
			param = new Vector<Object[]>();
			param.add(new Object[] { JDialog.class, currentjf });
			// Calls an init method found by reflection, named "TOOLBAR" plus the dialog name, and
			// passes the dialog. A null or empty result means this section is left out.
			objs = ReflexionToolBox.execInitMethodWithReturn("TOOLBAR"
					+ currentjf.getName(), param);
			if (objs == null || objs.isEmpty())
			{
				toolBarPanel = null;
				log.info(Messages.getString("EvlelinToolBar.4")); //$NON-NLS-1$
				// For BUTTONS, having no tools is a failure.
				error = -1;
			}
			else
			{
				buttons();
			}
		}

		// For COMPLETE, the order is selector, footer, then tools, because updateJS() subtracts
		// the heights of the selector and footer that already exist.
		if (type == ToolBarsTypeEnum.COMPLETE)
		{
			// Panel du selecteur
			param = new Vector<Object[]>();
			param.add(new Object[] { JDialog.class, currentjf });
			objs = ReflexionToolBox.execInitMethodWithReturn("TOOLBARS_SELECTOR"
					+ currentjf.getName(), param);
			if (objs == null || objs.isEmpty())
			{
				selectorPanel = null;
				log.info(Messages.getString("EvlelinToolBar.3")); //$NON-NLS-1$
			}
			else
			{
				selector();
			}

			// Panel du pied de page
			param = new Vector<Object[]>();
			param.add(new Object[] { JDialog.class, currentjf });
			objs = ReflexionToolBox.execInitMethodWithReturn("FOOTER"
					+ currentjf.getName(), param);
			if (objs == null || objs.isEmpty())
			{
				footerPanel = null;
				log.info(Messages.getString("EvlelinToolBar.7")); //$NON-NLS-1$
			}
			else
			{
				footer();
			}

			// Panel des outils
			param = new Vector<Object[]>();
			param.add(new Object[] { JDialog.class, currentjf });
			objs = ReflexionToolBox.execInitMethodWithReturn("TOOLBAR"
					+ currentjf.getName(), param);
			if (objs == null || objs.isEmpty())
			{
				toolBarPanel = null;
				log.info(Messages.getString("EvlelinToolBar.4")); //$NON-NLS-1$
			}
			else
			{
				buttons();
			}

			// A COMPLETE toolbar fails only when all three sections are missing.
			if (selectorPanel == null && toolBarPanel == null
					&& footerPanel == null)
			{
				error = -1;
			}
		}

		return error;
	}

	private void selector()
	{
		// Creation du panneau du haut
		selectorPanel = new JPanel();

		selectorPanel.setSize(windowWidth, 45);
		selectorPanel.setLayout(new BoxLayout(selectorPanel, BoxLayout.PAGE_AXIS));
		selectorPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		selectorPanel.setBackground(BACKGROUND_COLOR1);

		for (int i = 0; i < objs.size(); i++)
		{
			// Every returned object must be a JPanel, or a ClassCastException ends run().
			JPanel buttonsList = (JPanel) objs.get(i);
			selectorPanel.add(buttonsList);
		}

		currentjf.add(selectorPanel);

	}

	private void buttons() throws ApplicationException
	{
		// Creation du panneau de type toolbar
		toolBarPanel = new JPanel();
		toolBarPanel.setBackground(BACKGROUND_COLOR1);
		// setSize only sets the starting size; moveComponents later sets the final bounds.
		toolBarPanel.setSize(windowWidth - valueToRemoveFromWindowWidth, HEIGHT_BUTTONS_PANEL);
		// Layout du composant graphique
		if (layout == null)
		{
			// A layout set from outside is kept and used; otherwise a vertical BoxLayout is made.
			layout = new BoxLayout(toolBarPanel, BoxLayout.PAGE_AXIS);
		}
		toolBarPanel.setLayout(layout);
		toolBarPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		toolBarPanel.setBackground(BACKGROUND_COLOR1);

		for (int i = 0; i < objs.size(); i++)
		{
			JPanel toolBar = (JPanel) objs.get(i);
			toolBarPanel.add(toolBar);
		}

		updateJS();
	}

	/**
	 * <p> Creer le panel de bas de page.</p>
	 * 
	 */
	private void footer()
	{
		// Creation du panneau du bas
		footerPanel = new JPanel();

		footerPanel.setSize(windowWidth, heightFooterPanel);
		footerPanel.setLayout(new BoxLayout(footerPanel, BoxLayout.PAGE_AXIS));
		footerPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		footerPanel.setBackground(BACKGROUND_COLOR1);

		for (int i = 0; i < objs.size(); i++)
		{
			JPanel buttonsList = (JPanel) objs.get(i);
			footerPanel.add(buttonsList);
		}

		currentjf.add(footerPanel);
	}

	/**
	 * <p> Mettre a jour le panel de la zone des buttons pour que ceux-ci
	 * s'affichent confortablement.</p>
	 * 
	 * @throws ApplicationException
	 * 
	 */
	private void updateJS() throws ApplicationException
	{
		// Creer le panel de défillement
		js = new JScrollPane(toolBarPanel, 20, 30);
		js.setAlignmentX(JComponent.LEFT_ALIGNMENT);

		// The space left below the 45-pixel header plus a 3-pixel gap, reduced for each section
		// that exists. Height 500 with a selector and footer gives 500-48-48-38=366.
		sizeHeight = windowHeight - heightHeaderPanel - 3;
		if (selectorPanel != null)
		{
			sizeHeight = sizeHeight - 45 - 3;
		}
		if (footerPanel != null)
		{
			sizeHeight = sizeHeight - heightFooterPanel - 3;
		}
		js.setBorder(BorderFactory.createEtchedBorder());
		js.setSize(windowWidth - valueToRemoveFromWindowWidth, sizeHeight - 5);

		currentjf.add(js);
	}

	/**
	 * <p> Permet de deplacer la fenetre en utilisant la souris.</p>
	 * 
	 */
	private void draggableWindow()
	{
		currentjf.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				// The press point in dialog coordinates; drags are measured from it.
				moveX = e.getX();
				moveY = e.getY();
				log.info("TOOLBAR (X,Y) move window  = (" + moveX + "," + moveY + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}

			public void mouseReleased(MouseEvent e)
			{
				// Positionner le curseur comme etant standard
				Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
				currentjf.setCursor(normalCursor);
			}
		});

		currentjf.addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseDragged(MouseEvent e)
			{

				try
				{
					// Dragging is blocked only when fullscreen is explicitly true; null counts as
					// not fullscreen.
					if (GlobalApp.getInstance().isFullScreen() == null
							|| (GlobalApp.getInstance().isFullScreen() != null && !GlobalApp
									.getInstance().isFullScreen()))
					{
						// Positionner le curseur comme etant un curseur
						// permettant le mouvement de la fenetre
						Cursor moveCursor = new Cursor(Cursor.MOVE_CURSOR);
						currentjf.setCursor(moveCursor);

						// Deplacement du curseur
						int X = e.getX() - moveX;
						// The offset of the pointer from its press point, added to the current
						// location.
						int Y = e.getY() - moveY;

						/* ----------------------------
						 * Methode de limite de deplacement de la fenetre
						 * (0,0)
						 * ----------------------------------
						 * . . . . . . . . . . . . 
						 * .                     . 
						 * .  b1         b2      . 
						 * .                     . 
						 * . . .             b3  .   
						 * .                     .
						 * .     b4    b5        . 
						 * . . . . . . . . . . . . 
						 * 
						 * b1 = Centre fenetre
						 * b2 = Bout droit de la fenetre
						 * b3 = Maximal droite
						 * b4 = Bout gauche de la fenetre
						 * b5 = Minimal gauche
						 * ----------------------------------
						 */

						// x2 = x + Longueur de la fenetre
						// y2 = y + Hauteur de la fenetre
						int maxX = currentjf.getLocation().x + currentjf.getWidth();
						int maxY = currentjf.getLocation().y + currentjf.getHeight();
						// Bord gauche limite a 5 pixels
						int posX = (currentjf.getLocation().x + X < 5) ? 5
								: currentjf.getLocation().x + X;
						// The top edge is kept at y 25 or lower, just as the left edge is kept at
						// x 5 or more.
						int posY = (currentjf.getLocation().y + Y < 25) ? 25
								: currentjf.getLocation().y + Y;

						// Test de la position de la fenetre par rapport a la
						// limite droite.
						// x + longueur + X > b3
						if ((maxX + X) > (int) GlobalApp.getInstance().getScreenRes()[0])
						{
							// Mise à jour de la position gauche de la fenetre
							// b4 = b3 - (5 + longueur de la fenetre)
							posX = (int) GlobalApp.getInstance().getScreenRes()[0]
									- (currentjf.getWidth() + 5);
						}
						// Test de la position de la fenetre par rapport a la
						// limite basse de l'ecran
						if ((maxY + Y) >= ((int) GlobalApp
								.getInstance().getScreenRes()[1]))
						{
							// posY = hauteur de l'ecran - (5 + hauteur de la fenetre)
							posY = ((int) GlobalApp.getInstance().getScreenRes()[1])
									- (currentjf.getHeight() + 5);
						}
						// Modifier la position de la fenetre par rapport a
						// une nouvelle position
						currentjf.setLocation(posX, posY);

						// The stored position follows the drag, so a later initDialog puts the
						// dialog back where the user left it.
						windowPosX = posX;
						windowPosY = posY;

					}
				}
				catch (ApplicationException e1)
				{
					ExceptionNotification.getInstance().go(e1);
				}
			}
		});
	}
}
