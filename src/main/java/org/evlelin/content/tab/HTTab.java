package org.evlelin.content.tab;

import java.awt.Color;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.ExceptionsManager;
import org.evlelin.exception.EvlelinLFException;
import org.evlelin.ihm.I_IHM;
import org.evlelin.ihm.ResourceLoader;
import org.evlelin.ihm.basic.CJCheckBox;
import org.evlelin.ihm.complex.CScrollableDropArea;
import org.evlelin.ihm.dataview.DocumentPrint;
import org.evlelin.ihm.dataview.DropHieroglyphsAreaView;
import org.evlelin.ihm.dataview.TransliterationView;
import org.evlelin.ihm.dataview.zoom.HieroglyphsZoom;
import org.evlelin.ihm.dataview.zoom.TransliterationZoom;
import org.evlelin.ihm.dialog.SequenceManager;
import org.evlelin.ihm.print.PrintWork;
import org.evlelin.impl.grammar.IGlobals;
import org.evlelin.impl.grammar.integration.HieroglyphManager;
import org.evlelin.impl.grammar.integration.TransliterationManager;
import org.evlelin.messages.Messages;
import org.evlelin.tools.FontTools;
import org.evlelin.tools.IHMTools;
import org.evlelin.tools.PDFTools;
import org.evlelin.tools.Tools;

/*
 * Onglet de translittération des hiéroglyphes : zone de dépôt des hiéroglyphes,
 * zone de translittération, zone de lecture phonétique, avec impression
 * et export au format PDF.
 */
public class HTTab extends ToolsTab implements ItemListener, I_IHM, IGlobals {
	static final Logger log = Logger.getLogger(HTTab.class);
	private static boolean extendMode = false;
	private static boolean epuratePhoneticComplementsMode = false;
	private TransliterationView view1;
	private TransliterationView view2;
	private DropHieroglyphsAreaView view3;
	public static JButton info1;
	public static JButton info2;
	public static JButton info3;
	private CJCheckBox check1;
	private CJCheckBox check2;
	private Dimension centralPanel; //Dimension du component restant au centre
	private CScrollableDropArea dropArea; //Composant ScrollableDropArea

	public HTTab() throws EvlelinLFException {
		super();
		// The toolbar buttons are expected to exist once the parent constructor has run; if any of
		// them is null, construction fails with a fatal error.
		if (deleteAllBt==null||sequenceManager==null||zoomBt==null||printWorkBt==null||pdfBt==null) throw new EvlelinLFException(ExceptionLevelEnum.FATAL,Messages.getString("HTTab.1"));
	}

	/**
	 * Fixe la dimension du composant central
	 * @param cp (Dimension requise)
	 */
	public void setCentralPanel(Dimension cp) {
		this.centralPanel=cp;
	}

	/**
	 * Renvoit la dimension du composant central
	 * @return Dimension du composant central
	 */
	public Dimension getCentralPanel() {
		return this.centralPanel;
	}

	/**
	 * Renvoit le composant 'DropAreaScrollable'
	 * @return CScrollableDropArea (notre dropArea)
	 */
	public CScrollableDropArea getDropArea() {
		return dropArea;
	}
	
	/**
	 * Création de la DropArea
	 * @throws Exception
	 */
	@Override
	public void install() throws Exception{
		// The current tab is set before anything is installed, since the installers and selectBt
		// reach this tab through GlobalApp.
		GlobalApp.getInstance().setCurrentHTTab(this);
		// The insets are read first because every later setBounds adds them to its offsets.
		insets=getPanel().getInsets();
		//Icones
		installBt(0);
		//DropArea + ses icones
		dropArea = installDropScrollableArea();
		//Translittération + ses icones
		installTransliterationArea1();
		//Traduction phonétique + ses icônes
		installTransliterationArea2();
		//Ajout des composants
		IHMTools.addListOfComponentsToPanel(getPanel(),new Component[]{
		deleteAllBt,zoomBt,printWorkBt,pdfBt,sequenceManager,
		view3.getLibDropScrollableArea(),dropArea.getJs(),
		view1.getLibTr(),view1.getJsTr(),
		view2.getLibTr(),view2.getJsTr(),
		check1, check2,
		info1,info2,info3});
		// Set again once every component has been added.
		GlobalApp.getInstance().setCurrentHTTab(this);
	}

	/**
	 * Traite les items selectionnés ou déssélectionnés (JCheckBox)
	 * @param e (ItemEvent)
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getItemSelectable();
		// Runs on every check1 event, select or deselect; on deselect the block further down then
		// turns extended mode off again.
		if (source==check1) {
			updatePhoneticRead(true);
			extendMode=true;
		}
		// Also runs when check2 is deselected: the purge happens first, and the deselect block
		// below then restores the complete text.
		if (source==check2) {
			epuratePhoneticComplementsMode=true;
			// A list holding one empty string lets epuratePhonetic reanalyse the current text
			// without appending any sign.
			ArrayList trSeq = new ArrayList();
			trSeq.add("");
			try {
				epuratePhonetic(trSeq);
				String tr = Tools.getCorrespondenceForTransliteration(GlobalApp.getTextAreaTr()[0]);
				TransliterationView.getTr()[0].setText(tr);
				TransliterationZoom.setTransliteration(tr,0);
				updatePhoneticRead(extendMode);
			} catch (Exception exp) {
				ExceptionsManager.handle(exp);
			}
		}
		if (e.getStateChange()==ItemEvent.DESELECTED) {
			if (source==check1) {
				updatePhoneticRead(false);
				extendMode=false;
				// The second call redraws with extendMode now false, just as the call above did.
				updatePhoneticRead(extendMode);
			}
			if (source==check2) {
				epuratePhoneticComplementsMode=false;
				// Restores the plain text from the complete text so the phonetic complements come
				// back.
				GlobalApp.getTextAreaTr()[0]=GlobalApp.getCompleteTextAreaTr()[0];
				String tr = Tools.getCorrespondenceForTransliteration(GlobalApp.getTextAreaTr()[0]);
				TransliterationView.getTr()[0].setText(tr);
				TransliterationZoom.setTransliteration(tr,0);
				updatePhoneticRead(extendMode);
			}
		}
	}

	/**
	 * Renvoit la vue contenant la dropArea
	 * @return DropHieroglyphsAreaView
	 */
	public DropHieroglyphsAreaView getView3() {
		return view3;
	}

	/**
	 * Selectionne (ou deselectionne) les boutons activables
	 * @param b (boolean)
	 */
	@Override
	public void selectBt(boolean b) throws ApplicationException {
		// Works on the tab registered in GlobalApp, which can differ from this instance.
		GlobalApp.getInstance().getCurrentHTTab().getDeleteAllBt().setEnabled(b);
		GlobalApp.getInstance().getCurrentHTTab().getZoomBt().setEnabled(b);
		GlobalApp.getInstance().getCurrentHTTab().getPrintWorkBt().setEnabled(b);
		GlobalApp.getInstance().getCurrentHTTab().getPdfBt().setEnabled(b);
		GlobalApp.getInstance().getCurrentHTTab().getSequenceManager().setEnabled(b);
	}

	/**
	 * Met à jour les différentes propriétés liées à un hiéroglyphe dans la dropArea,
	 * à savoir l'ajouter à la liste.
	 * Met ensuite à jour les zones de texte contenant la traduction "standard" et les zones
	 * de texte contenant la traduction phonétique.
	 * Met à jour l'objet GlobalApp contenant les propriétés globales de l'applicatif
	 * @param trSeq (liste de traduction contenant l'hiéroglyphe)
	 * @param icon (Icone correspondante)
	 * @throws Exception
	 */
	public void updateTransliteration(ArrayList trSeq, Icon icon) throws Exception {
		// An empty sequence only disables the toolbar buttons and returns; no icon is added and no
		// text changes.
		if (trSeq.size()==0) {
			selectBt(false);
			return;
		} else {
			selectBt(true);
		}
		GlobalApp.addIcon(icon,0);
		//Redéfinit les différents buffers des classes zoom
		GlobalApp.getInstance().getHieroglyphsZoom(0).initHieroglyphs(0);
		if (!epuratePhoneticComplementsMode) {
			//Mise à jour des deux zones de texte pour la translitt (simple)
			for (int i = 0; i < trSeq.size(); i++) {
				// Empty entries are skipped so no empty item and no doubled '+' reach the joined
				// text.
				if (!trSeq.get(i).equals("")) {
					if (GlobalApp.getTextAreaTr()[0].equals("")) {
						GlobalApp.getTextAreaTr()[0] += trSeq.get(i);
					} else {
						GlobalApp.getTextAreaTr()[0] += "+" + trSeq.get(i);
					}
				}
			}
		} else {
			epuratePhonetic(trSeq);		
		}
		String tr = Tools.getCorrespondenceForTransliteration(GlobalApp.getTextAreaTr()[0]);
		TransliterationView.getTr()[0].setText(tr);
		TransliterationZoom.setTransliteration(tr,0);
		//Mise à jour des deux zones de texte pour la traduction phonétique
		if (!epuratePhoneticComplementsMode) GlobalApp.getCompleteTextAreaTr()[0] = GlobalApp.getTextAreaTr()[0];
		updatePhoneticRead(extendMode);
	}

	/**
	 * Efface le contenu de la dropArea et des buffers de traduction afin d'y
	 * revenir à un état d'initialisation
	 */
	@Override
	public void clearAllAreas() throws ApplicationException {
		//On efface les hieroglyphes contenus dans la dropArea
		view3.clearArea();
		//On Efface les hieroglyphes contenus dans les buffers de la GlobalApp
		GlobalApp.clear(0);
		//On efface toutes les infos sur les hiéroglyphes dans le buffer
		GlobalApp.getInstance().getHieroglyphsZoom(0).initHieroglyphs(0);
		//On efface le contenu des zones de texte
		//et les variable de textarea de la GlobalApp
		GlobalApp.getTextAreaTr()[0] = "";
		//on vide completeTextArea
		GlobalApp.getCompleteTextAreaTr()[0]="";
		// Both text areas and both zooms are emptied, index 0 for the transliteration and index 1
		// for the phonetic reading.
		TransliterationView.getTr()[0].setText(GlobalApp.getTextAreaTr()[0]);
		TransliterationZoom.setTransliteration(GlobalApp.getTextAreaTr()[0],0);
		GlobalApp.getTextAreaTr()[1] = "";
		TransliterationZoom.setTransliteration(GlobalApp.getTextAreaTr()[1],1);
		TransliterationView.getTr()[1].setText(GlobalApp.getTextAreaTr()[1]);
		// The list of dropped hieroglyphs is cleared as well, so the sequence analysis starts from
		// nothing.
		GlobalApp.getInstance().getListDHieros().clear();
		//On bloque les boutons de la barre d'outils
		selectBt(false);
	}

	/*
	 * Deselectionne le bouton "SequenceManager" dans la barre d'outils.
	 * @throws ApplicationException
	 */
	public void unselectSM() throws ApplicationException {
		GlobalApp.getInstance().getCurrentHTTab().getSequenceManager().setSelected(false);
		GlobalApp.getInstance().getCurrentHTTab().getSequenceManager().setIcon(ResourceLoader.getListIcons().get("icnsm"));
	}

	/**
	 * Installe un bouton d'information sur la dropArea
	 * @param panel (panel parent)
	 * @param offsetX
	 * @param offsetY
	 * @return JButton
	 */
	public static JButton installInfo1(JPanel panel,int offsetX, int offsetY) {
		Insets insets=panel.getInsets();
		Vector params = new Vector();
		params.add(new Object[] {String.class,Messages.getString("CustomWindowContent.14")});
		params.add(new Object[] {String.class,"phContent2_"+Locale.getDefault().getLanguage()+".html"});
		params.add(new Object[] {Integer.class,450});
		params.add(new Object[] {Integer.class,130});
		// Clicking the button calls "initMinHelp" by reflection on the helper class, passing a
		// title, a page named after the default locale's language, and a 450 by 130 size.
		info1 = IHMTools.initButton("info.png","info_over.png","info_pressed.png",Messages.getString("CustomWindowContent.14"), new Object[] {GlobalApp.getHelperClassName(),"initMinHelp",params});
		info1.setName("info1");
		// Each info button is 40 by 44, placed relative to the panel insets.
		info1.setBounds(offsetX+insets.left, offsetY+insets.top, 40, 44);
		return info1;
	}

	/**
	 * Installe un bouton d'information sur la translittération
	 * @param panel (panel parent)
	 * @param offsetX
	 * @param offsetY
	 * @return JButton
	 */
	public static JButton installInfo2(JPanel panel,int offsetX, int offsetY) {
		Insets insets=panel.getInsets();
		Vector params = new Vector();
		params.add(new Object[] {String.class,Messages.getString("CustomWindowContent.15")});
		params.add(new Object[] {String.class,"transliteration_"+Locale.getDefault().getLanguage()+".html"});
		params.add(new Object[] {Integer.class,500});
		params.add(new Object[] {Integer.class,120});
		info2 = IHMTools.initButton("info.png","info_over.png","info_pressed.png",Messages.getString("CustomWindowContent.15"), new Object[] {GlobalApp.getHelperClassName(),"initMinHelp",params});
		info2.setName("info2");
		info2.setBounds(offsetX+insets.left, offsetY+insets.top, 40, 44);
		return info2;
	}

	/**
	 * Installe un bouton d'information sur la prononciation
	 * @param panel (panel parent)
	 * @param offsetX
	 * @param offsetY
	 * @return JButton
	 */
	public static JButton installInfo3(JPanel panel,int offsetX, int offsetY) {
		Insets insets=panel.getInsets();
		Vector params = new Vector();
		params.add(new Object[] {String.class,Messages.getString("CustomWindowContent.16")});
		params.add(new Object[] {String.class,"pread_"+Locale.getDefault().getLanguage()+".html"});
		params.add(new Object[] {Integer.class,440});
		params.add(new Object[] {Integer.class,120});
		info3 = IHMTools.initButton("info.png","info_over.png","info_pressed.png",Messages.getString("CustomWindowContent.16"), new Object[] {GlobalApp.getHelperClassName(),"initMinHelp",params});
		info3.setName("info3");
		info3.setBounds(offsetX+insets.left, offsetY+insets.top, 40, 44);
		return info3;
	}

	/**
	 * Impression des différentes zones d'hiéroglyphes,translittération,...
	 */
	@Override
	public void printAreas() throws EvlelinLFException {
			// There is nothing to print when no icon has been dropped, so only a message is shown.
			if (GlobalApp.getIconList(0).size()>0) {
				new PrintWork(new DocumentPrint(0));
			} else {
				EvlelinLFException.showMessage(Messages.getString("CustomWindowContent.25"));
			}
	}

	/**
	 * Export du contenu de la dropArea vers un fichier PDF
	 */
	@Override
	public void toPDFFile() throws Exception{
		try {
			// Export needs at least one icon, and a cancelled or empty file name does nothing.
			if (GlobalApp.getIconList(0).size()>0) {
				String filename=IHMTools.fileSaveChooser(JFileChooser.FILES_AND_DIRECTORIES);
				if (filename!=null&&!filename.equals("")) {
					pdfBt.setIcon(ResourceLoader.getListIcons().get("icnpdf"));
					// Appends the extension only when ".pdf" appears nowhere in the name; a name
					// with ".pdf" in its middle keeps no suffix.
					if (!filename.contains(".pdf")) filename+=".pdf";
					PDFTools pdf = new PDFTools(filename);
					float posX=5;
					boolean newLine=false;
					Icon icn = null;
					pdf.addParagraph(Messages.getString("PrintHeader.1"),18,1,Color.BLACK);
					DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
					Locale currentLoc = Locale.getDefault();
					// French keeps day/month/year, and every other language gets year/month/day.
					if (!currentLoc.getLanguage().equals("fr")){
					  dateFormat = new SimpleDateFormat("yyyy/MM/dd");
					}
					pdf.newLine();
					pdf.newLine();
					pdf.addParagraph(dateFormat.format(new Date())+" - "+System.getProperty("user.name"),14,1,Color.BLACK);			
					pdf.newPage();
					pdf.addParagraph(Messages.getString("DocumentPrint.1"),12,1,Color.BLACK);
					pdf.newLine();
					pdf.newLine();
					for (int i=0;i<GlobalApp.getIconList(0).size();i++) {
						//Si on passe à la ligne, on redéfinit les abscisses à 5
						icn = GlobalApp.getIconList(0).get(i);
						Image img=IHMTools.iconToImage(icn);
						// Lays icons along a 500-point line starting at 5; an icon that would pass
						// 500 starts a new line. With posX 470 and a 40-wide icon, 510 > 500, so
						// posX goes back to 5 and newLine is true.
						if ((posX+icn.getIconWidth())>500) {
							posX=5;
							newLine=true;
						} else {
							newLine=false;
						}
						pdf.addImage(img,newLine);
						//On ajoute la largeur de l'icone plus 5 points d'intervalle...
						posX+=icn.getIconWidth()+5;
						//... cela en prévoyance de l'insertion future de l'hiéroglyphe suivant
					}
					pdf.newLine();
					//Ecrit la traduction littérale
					Font trFont=new Font(GlobalApp.getPoliceName(), Font.PLAIN,10);
					pdf.addParagraph(Messages.getString("DocumentPrint.2"),12,1,Color.BLACK);					
					int width=0;
					// The stored transliteration joins the signs with '+', so splitting on it
					// gives one entry per sign; an empty text gives a single empty string.
					String[] tr = GlobalApp.getTextAreaTr()[0].split("\\+");
					pdf.newLine();
					for (int i=0;i<tr.length;i++){
						width = FontTools.widthOfText(tr[i],trFont);
						// posX carries over from the icon loop, so the first transliteration word
						// wraps against where the last icon ended, not from the left margin.
						if ((posX+width)>500) {
							posX=5;
							pdf.carriageReturn();
						}
						pdf.addPhrase(tr[i],10,0,Color.BLACK);
						// Each word adds its measured width plus a 2-point gap, in the same font
						// used to measure it.
						posX+=width+2;								
					}
					pdf.newLine();
					//Ecrit la lecture phonétique
					pdf.addParagraph(Messages.getString("DocumentPrint.3"),12,1,Color.BLACK);
					pdf.newLine();
					width = FontTools.widthOfText(TransliterationView.getTr()[1].getText(),trFont);
					// Integer division runs before Math.round, so the count is floored: a width of
					// 1200 gives 1200/500 = 2 lines, and anything under 500 gives 0, raised to 1
					// on the next line.
					int nbLines = Math.round(width/500);
					if (nbLines<1) nbLines=1;
					int beginIndex=0;
					int endIndex=0;
					// Characters per line is the text length split over nbLines, plus one so the
					// last chunk takes the remainder; 95 characters on 2 lines gives 48 per chunk,
					// cut as 0-48 and 48-95.
					int lg = (TransliterationView.getTr()[1].getText().length()/nbLines)+1;
					String str = "";
					for (int i=0;i<nbLines;i++) {
						endIndex=beginIndex+lg;
						// Clamps the end of the last chunk to the text length so substring never
						// goes past the end.
						if (endIndex>=TransliterationView.getTr()[1].getText().length()) endIndex=TransliterationView.getTr()[1].getText().length();
						str=TransliterationView.getTr()[1].getText().substring(beginIndex,endIndex);
						pdf.addPhrase(str+"\n",10,0,Color.BLACK);
						beginIndex+=lg;
					}
					pdf.newLine();
					//Ecrit l'analyse de la séquence d'hiéroglyphes
					pdf.addParagraph(Messages.getString("DocumentPrint.5"),12,1,Color.BLACK);
					pdf.newLine();
					String[] p = null;
					String seq = "";
					for (int i=0;i<GlobalApp.getInstance().getListDHieros().size();i++) {
						seq+=(String)GlobalApp.getInstance().getListDHieros().get(i);
					}
					// The analysis uses the dropped hieroglyph codes joined with no separator and
					// the constant 3, the same call the sequence manager button makes.
					HieroglyphManager hieroglyphManager = new HieroglyphManager(seq, GlobalApp.getInstance().getGrammarManager(), GlobalApp.getInstance().getPhInfo(), TO_TYPE);
					p = hieroglyphManager.analyze();
					if (p!=null&&p.length>0) {
						int j=0;
						String suppStr="";
						for (int i=0;i<p.length;i++) {
							// Starts a new line after every seven analysis entries (j runs 0 to
							// 6).
							if (j>6) {
								pdf.newLine();
								j=0;
							}
							// The separator is left out only before the first entry; every later
							// entry is prefixed with " - ".
							if (i>0) suppStr=" - ";
							pdf.addPhrase(suppStr+p[i],10,0,Color.BLACK);
							j++;
						}
					}
					pdf.close();
				}
			} else {
				EvlelinLFException.showMessage(Messages.getString("CustomWindowContent.25"));
			}
		} catch (EvlelinLFException e) {
			// Only EvlelinLFException is turned into a message here; other exceptions go to the
			// caller, and the file may be left unclosed.
			EvlelinLFException.showMessageOfException(e);
		}
	}
	
	/**
	 * Positionne le bouton "SequenceManager" et installe ses réactions
	 * à la souris (ouverture du gestionnaire de séquence, changement d'icone).
	 */
	@Override
	public void btSequenceManager() {
		// Placed 80 points below the toolbar's base position.
		sequenceManager.setBounds(3+insets.left, posBt+80+insets.top, sequenceManager.getWidth(), sequenceManager.getHeight());
		sequenceManager.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// A press while the button is already selected does nothing; unselectSM, which the
				// dialog is handed by name, clears the selection and icon.
				if (!sequenceManager.isSelected()){
					sequenceManager.setIcon(ResourceLoader.getListIcons().get("icnsm_pressed"));
					sequenceManager.setSelected(true);
					try {
						Vector params=new Vector();
						String[] p = null;
						String seq = "";
						for (int i=0;i<GlobalApp.getInstance().getListDHieros().size();i++) {
							seq+=(String)GlobalApp.getInstance().getListDHieros().get(i);
						}
						HieroglyphManager hieroglyphManager = new HieroglyphManager(seq, GlobalApp.getInstance().getGrammarManager(), GlobalApp.getInstance().getPhInfo(), TO_TYPE);
						p = hieroglyphManager.analyze();
						SequenceManager sm= new SequenceManager(GlobalApp.getInstance().getRootFrame(),p,new Object[] {HTTab.class.getName(),"unselectSM",params});
						sm.show();	
					} catch (Exception ex) {
						ApplicationException.logException(ex);
					}
				}
			}
			public void mouseEntered(MouseEvent e) {
				// While selected, hovering keeps the pressed icon so the state stays visible.
				if (sequenceManager.isSelected()) {
					sequenceManager.setIcon(ResourceLoader.getListIcons().get("icnsm_pressed"));
				} else {
					sequenceManager.setIcon(ResourceLoader.getListIcons().get("icnsm_over"));
				}
			}	
			public void mouseExited(MouseEvent e) {
				if (sequenceManager.isSelected()) {
					sequenceManager.setIcon(ResourceLoader.getListIcons().get("icnsm_pressed"));
				} else {
					sequenceManager.setIcon(ResourceLoader.getListIcons().get("icnsm"));
				}
			}
		});
	}

	/**
	 * Epuration de la transcription phonétique
	 * @param trSeq
	 * @throws Exception
	 */
	private void epuratePhonetic(ArrayList trSeq) throws Exception {
		log.info("epuratePhonetic");
		//On retravaille la totalité de la séquence afin d'en extraire les compléments phonétiques (PC)
		String seq = (GlobalApp.getCompleteTextAreaTr()[0]+Tools.convertToString(trSeq)).replace("+","");
		TransliterationManager transliterationManager = new TransliterationManager(seq, GlobalApp.getInstance().getGrammarManager(), GlobalApp.getInstance().getPhInfo(),GlobalApp.getInstance().getSortedPhInfo(), TO_TYPE);
		// The analysis is compared against the complete text before the new signs are appended to
		// it below, so this call must come first.
		if (!GlobalApp.getCompleteTextAreaTr()[0].equals("")) transliterationManager.setSourceToCompare(GlobalApp.getCompleteTextAreaTr()[0]);
		String[] p = transliterationManager.analyze();
		ArrayList<String> tr = transliterationManager.getValue();
		//On remet une trSequence avec le nouveau hieroglyphe à la suite de la séquence
		for (int i=0;i<trSeq.size();i++) {
			if (!((String)trSeq.get(i)).equals("")) {
				if (GlobalApp.getCompleteTextAreaTr()[0].equals("")) {
					GlobalApp.getCompleteTextAreaTr()[0]+=trSeq.get(i);
				} else {
					GlobalApp.getCompleteTextAreaTr()[0]+="+"+trSeq.get(i);
				}
			}
		}
		//On reconstitue ensuite la séquence en reprenant que les éléments que l'on a gardé (sans les PCs)
		GlobalApp.getTextAreaTr()[0] = "";
		for (int i=0;i<p.length;i++) {
			if (!p[i].contains("PC")) {
				if (GlobalApp.getTextAreaTr()[0].equals("")) {
					GlobalApp.getTextAreaTr()[0]+=tr.get(i);
				} else {
					GlobalApp.getTextAreaTr()[0]+="+"+tr.get(i);
				}
			}
		}
	}

	/*
	 * Renvoit la DropArea
	 * @return DropArea
	 */
	private CScrollableDropArea installDropScrollableArea() throws Exception {
		//On ajoute les boutons infos relatifs à la DropArea
		installInfo1(getPanel(),5,0);
		GlobalApp.getInstance().addSelectedHelpButtonsList(2,info1, "info.png", Messages.getString("CustomWindowContent.14"),getPanel());
		//...le zoom correspond à la transcription en hiéroglyphes
		//Instanciation dans l'ordre de la classe view3 (contenant la drop area) et
		//le champ de zoom "deviné" par la DropArea
		view3 = new DropHieroglyphsAreaView(getPanel(),"CustomWindowContent.10",centralPanel,40,15);
		//On instancie le zoom pour communication entre les zones zoomables (zone d'hiéroglyphes)
		//et la zone "zoomante" (zoom partiel)
		HieroglyphsZoom zoom = new HieroglyphsZoom("CustomWindowContent.13");
		GlobalApp.getInstance().setHieroglyphsZoom(zoom,0);
		//On ajoute dans la drop area cette instance du zoom afin qu'elle
		//sache qui est "receveur des hiéroglyphes hovered"...
		view3.setContentZoom(zoom);
		//Init de la drop area + son zoom
		//On renvoit le composant initialisé
		return view3.init();
	}

	/**
	 * Installation de la zone de translittération
	 * ainsi que ses controles (hormis les boutons présents dans la toolBar)
	 * @throws ApplicationException
	 */
	private void installTransliterationArea1() throws ApplicationException {
		//Instanciation dans l'ordre de la classe view1 (contenant la zone de translittération) et
		//le champ de zoom TransliterationZoom "deviné" par la TransliterationView
		view1 = new TransliterationView(getPanel(),0,"CustomWindowContent.9",380,10);
		// The zoom for index 0 must be registered before init.
		TransliterationView.setContentZoom(0, new TransliterationZoom(0,"CustomWindowContent.9"));
		//Init de la traduction + son zoom
		view1.init(0);
		//On ajoute les boutons infos relatifs à la traduction
		installInfo2(getPanel(),585,0);
		GlobalApp.getInstance().addSelectedHelpButtonsList(2,info2, "info.png", Messages.getString("CustomWindowContent.15"),getPanel());
		//On ajoute la checkBox utile pour l'épuration des compléments phonétiques
		check2 = new CJCheckBox(Messages.getString("CustomWindowContent.29"),230,20);
		check2.setBounds(380+insets.left, 162+insets.top, check2.getWidth(), check2.getHeight());
		check2.addItemListener(this);
	}

	/**
	 * Installation de la zone reprenant le texte de la première zone
	 * où l'on substitue les signes hiéroglyphes par leur lecture phonétique
	 * @throws ApplicationException
	 */
	private void installTransliterationArea2() throws ApplicationException {
		//Instanciation dans l'ordre de la classe view2 (contenant la zone de lecture phonétique) et
		//le champ de zoom TransliterationZoom "deviné" par la TransliterationView
		view2 = new TransliterationView(getPanel(),1,"CustomWindowContent.11",380,195);
		TransliterationView.setContentZoom(1, new TransliterationZoom(1,"CustomWindowContent.11"));
		//Init de la traduction + son zoom
		view2.init(0);
		installInfo3(getPanel(),511, 185);
		GlobalApp.getInstance().addSelectedHelpButtonsList(2,info3, "info.png", Messages.getString("CustomWindowContent.16"),getPanel());
		check1 = new CJCheckBox(Messages.getString("CustomWindowContent.12"),200,20);
		check1.setBounds(380+insets.left, 348+insets.top, check1.getWidth(), check1.getHeight());
		check1.addItemListener(this);
	}
	
	/**
	 * Lecture phonétique de la traduction "classique"
	 * PARAM: booléen etendu aux véritables prononciations
	 */
	private void updatePhoneticRead(boolean mode) {
		// The phonetic reading is always worked out from the plain text at index 0, split on '+',
		// and written to index 1.
		String[] s = GlobalApp.getTextAreaTr()[0].split("\\+");
		try {
			GlobalApp.getTextAreaTr()[1]=GlobalApp.getInstance().getGrammarManager().toPhoneticRead(s,mode);
			TransliterationZoom.setTransliteration(GlobalApp.getTextAreaTr()[1],1);
			TransliterationView.getTr()[1].setText(GlobalApp.getTextAreaTr()[1]);
		} catch (Exception e) {
			ExceptionsManager.handle(e);
		}
	}

}
