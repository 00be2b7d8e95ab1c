package org.evlelin.mdc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.evlelin.IGlobals;
import org.evlelin.tools.StringToolbox;

/**
 * 
 * All rules of localization methods.
 * 
 */
public class LocationRules implements Serializable, IGlobals  {
	
	/**
	 * @see org.apache.log4j.Logger;
	 */
	final static Logger log = Logger.getLogger(LocationRules.class);
	
	/**
	 * Number of errors.
	 */
	private static int nbError;
	
	/**
	 * String array.
	 */
	private String item[], sp[];
	
	/**
	 * Number of string array elements.
	 */
	private int nbItems, j, k, cIndex, index;
	
	/**
	 * Line
	 */
	private Line line;
	
	/**
	 * Regular expression.
	 */
	private String reg;
	
	/**
	 * Cadrat instances.
	 */
	private Cadrat c, current, root, root2, previous;
	
	/**
	 * End of line reached.
	 */
	private boolean eol;
	
	/**
	 * Constructor LocationRules.
	 */
	public LocationRules() {
		super();
	}
	
	/**
	 * Reset the number of error to 0
	 */
	public static void clearError(){
		nbError = 0;
	}
	
	/**
	 * Check the rule of star (*).
	 * 
	 * @param sign String to analyze
	 * @param sequence Sequence (string) to analyze
	 */
	public void ruleStarVerify(String sign, String sequence) {
		control1(sign, sequence);
	}
	
	/**
	 * Allows indentations (-).
	 * 
	 * @param sign String to analyze
	 * @param sequence Sequence (string) to analyze
	 */
	public void ruleIndentVerify(String sign, String sequence) {
		control1(sign, sequence);
	}
	
	/**
	 * Check the rule of double point (:).
	 * 
	 * @param sign String to analyze
	 * @param sequence Sequence (string) to analyze
	 */
	public void ruleDoublePointVerify(String sign, String sequence) {
		control1(sign, sequence);
	}
	
	/**
	 * Check the rule of exclamation point (!).
	 * 
	 * @param sign String to analyze
	 * @param sequence Sequence (string) to analyze
	 */
	public void ruleExclamationPointVerify(String sign, String sequence) {
		control1(sign, sequence);
	}
	
	/**
	 * An opening parenthesis (input bracket) ( must have a closing parenthesis).
	 * 
	 * @param sign String to analyze
	 * @param sequence Sequence (string) to analyze
	 */
	public void ruleInputBracketVerify(String sign, String sequence) {
		// The sequence is escaped with a backslash so that "(" and ")" are split on as literal
		// characters.
		item = sign.split("\\" + sequence);
		int nbInput = Search.countSequence(sequence, sign);
		// At least one opening bracket is assumed, so a sign with none but with one ")" counts as
		// balanced.
		if (nbInput < 1)
			nbInput = 1;
		int nbOutput = Search.countSequence(")", sign);
		
		// More openings than closings puts the error under "(", and more closings puts it under
		// ")". The stored count is the number of openings.
		if (nbInput != nbOutput && nbInput > nbOutput) {
			nbError++;
			LocationManager.getListError().put(sequence, new Object[] {
					"NOT COMPLETE",
					nbInput
			});
			return;
		}
		if (nbInput != nbOutput && nbInput < nbOutput) {
			nbError++;
			LocationManager.getListError().put(")", new Object[] {
					"NOT COMPLETE",
					nbInput
			});
			return;
		}
		nbItems = nbInput;
		verifyEachItem(sequence);
	}
	
	/**
	 * A closing parenthesis (outbound bracket) ) must have an opening parenthesis.
	 * 
	 * @param sign String to analyze
	 * @param sequence Sequence (string) to analyze
	 */
	public void ruleOutputBracketVerify(String sign, String sequence) {
		item = sign.split("\\" + sequence);
		int nbOutput = Search.countSequence(sequence, sign);
		int nbInput = Search.countSequence("(", sign);
		
		if (nbInput != nbOutput && nbInput > nbOutput) {
			nbError++;
			LocationManager.getListError().put("(", new Object[] {
					"NOT COMPLETE",
					nbOutput
			});
			return;
		}
		if (nbInput != nbOutput && nbInput < nbOutput) {
			nbError++;
			LocationManager.getListError().put(sequence, new Object[] {
					"NOT COMPLETE",
					nbOutput
			});
			return;
		}
		nbItems = nbOutput;
		verifyEachItem(sequence);
	}
	
	public void getInformationAboutLocation_old(String input) {
		createLines(input);
		initAllocateCadrats_old(input);
		for (int i = 0; i < item.length; i++) {
			if (i == 0)
				c = newCadrat(++cIndex);
			else {
				c = performSpecialCaracter();
				index = j;
				if (sp != null && sp[index].equals("!")) //$NON-NLS-1$
					newLine_old(i);
				j++;
			}
			
			if (sp != null && sp.length > 0 && sp[index] != null && !sp[index].equals("!")) {
				log.debug("-------------- item/sp(index) = " + item[i] + " " + sp[index]);
				if (!item[i].equals("")) {
					c.add(item[i]);
					log.debug("add " + item[i] + " to " + c.getId());
				}
			}
			current = c;
		}
		
		// Any special characters left after the last item are still processed, so their cadrats
		// are created.
		for (int dif = sp == null ? 0 : sp.length - index - 1; dif > 0; dif--) {
			j = ++index;
			c = performSpecialCaracter();
		}
		endAllocation();
	}
	
	/**
	 * Handles an item made of a special character.
	 * 
	 * @param i item index
	 */
	private void informationAboutItemFind(int i) {
		if (item[i].equals("-")) { //$NON-NLS-1$
			c = newCadrat(++cIndex);
			previous = c;
		}
		
		if (item[i].equals("!")) { //$NON-NLS-1$
			newLine();
		}
		
		if (item[i].equals("(")) { //$NON-NLS-1$
			c = newCadrat(++cIndex);
			c.setType(org.evlelin.enum_.ECadratType.leftquarter.getValue());
			root = c;
			previous = root;
		}
		
		if (item[i].equals(")")) { //$NON-NLS-1$
			c = newCadrat(++cIndex);
			c.setType(org.evlelin.enum_.ECadratType.rightquarter.getValue());
			c.setRoot(root);
			previous = c;
		}
	}
	
	/**
	 * @param i item index
	 */
	private void upHalfCadrat(int i) {
		/*
		 * ça monte -------> x:
		 */
		c = newCadrat(++cIndex);
		c.setType(org.evlelin.enum_.ECadratType.upHalf.getValue());
		c.setRoot(root);
		previous = c;
		if (!item[i].equals("")) { //$NON-NLS-1$
			c.add(item[i]);
			log.debug("add " + item[i] + " to " + c.getId());
		}
	}
	
	/**
	 * @param i item index
	 */
	private void downHalfCadrat(int i) {
		/*
		 * ça descend -------> :x
		 */
		c = newCadrat(++cIndex);
		c.setType(org.evlelin.enum_.ECadratType.downHalf.getValue());
		c.setRoot(root);
		previous = c;
		if (!item[i].equals("")) { //$NON-NLS-1$
			c.add(item[i]);
			log.debug("add " + item[i] + " to " + c.getId());
		}
	}
	
	private void downHalfCadratWithoutRoot() {
		/*
		 * ça descend -------> (:
		 */
		c = newCadrat(++cIndex);
		c.setType(org.evlelin.enum_.ECadratType.downHalf.getValue());
		previous = c;
	}
	
	/**
	 * @param i item index
	 */
	private void normalCadrat(int i) {
		// A sign after "(" or ")" starts a cadrat of its own: the quarter cadrats are not drawn.
		if (cIndex == 0 || c.getType() >= org.evlelin.enum_.ECadratType.leftquarter.getValue()) {
			c = newCadrat(++cIndex);
			c.setType(org.evlelin.enum_.ECadratType.full.getValue());
			previous = c;
		}
		if (!item[i].equals("")) { //$NON-NLS-1$
			c.add(item[i]);
			log.debug("add " + item[i] + " to " + c.getId());
		}
	}
	
	public void getInformationAboutLocation(String input) {
		createLines(input);
		initAllocateCadrats(input);
		for (int i = 0; i < item.length; i++) {
			log.debug("******* item(i) = " + item[i]);
			Pattern p = Pattern.compile("[:!\\*\\-\\(\\)]+"); //$NON-NLS-1$
			Matcher match = p.matcher(item[i]);
			// A lone ":" is not treated as a special item. It falls through to the branches below
			// and is no sign of its own.
			if (match.find() && !item[i].equals(":")) { //$NON-NLS-1$
				informationAboutItemFind(i);
			} else if (i - 1 >= 0 && item[i - 1].equals(":") && i + 1 < item.length && item[i + 1].equals(":")) { //$NON-NLS-1$ //$NON-NLS-2$
				downHalfCadrat(i);
			} else if (i + 1 < item.length && item[i + 1].equals(":")) { //$NON-NLS-1$
				upHalfCadrat(i);
			} else if (i > 0 && item[i - 1].equals(":")) { //$NON-NLS-1$
				downHalfCadrat(i);
			} else if (i > 0 && item[i - 1].equals(")") && item[i].equals(":") && i + 1 < item.length && item[i + 1].equals("(")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				downHalfCadratWithoutRoot();
			} else if (!item[i].equals(":")) { //$NON-NLS-1$
				normalCadrat(i);
			}
		}
		endAllocation();
		log.debug("Line.size = " + Line.size());
	}
	
	/**
	 * Tells whether the verification found no error.
	 * 
	 * @return true if there is no error else return false.
	 */
	public static boolean isVerify() {
		if (nbError > 0)
			return false;
		return true;
	}
	
	/**
	 * Adds an error to the total error number.
	 */
	public static void addNbError() {
		nbError++;
	}
	
	/**
	 * Determines if the text begins with a special character.
	 * 
	 * @param text text to analyse.
	 * @return the special character if the string begins with, else return an
	 *         empty string.
	 */
	public static String startWithSpecialCaracter(String text) {
		String rep = ""; //$NON-NLS-1$
		for (int i = 0; i < IMdCValues.values.length; i++) {
			if (text.startsWith(IMdCValues.values[i])) {
				rep = IMdCValues.values[i];
				break;
			}
		}
		return rep;
	}
	
	/**
	 * Determines whether the text ends with a special character.
	 * 
	 * @param text text to analyse.
	 * @return the special character if the string ends with, else return an
	 *         empty string.
	 */
	public static String endWithSpecialCaracter(String text) {
		String rep = ""; //$NON-NLS-1$
		for (int i = 0; i < IMdCValues.values.length; i++) {
			if (text.endsWith(IMdCValues.values[i])) {
				rep = IMdCValues.values[i];
				break;
			}
		}
		return rep;
	}
	
	/**
	 * Performs the action of the special character.
	 * 
	 * @return a Cadrat.
	 */
	private Cadrat performSpecialCaracter() {
		Cadrat r = null;
		if (sp != null) {
			log.debug("******* sp(j) = " + j + " " + sp[j]);
			if (sp[j].equals("-")) { //$NON-NLS-1$
				c = newCadrat(++cIndex);
			}
			/*
			 * Lors de ça monte ou de ouvrant il faut retourner l'instance du
			 * cadrat et non celle créée par le symbole
			 */
			
			if (sp[j].equals(":")) { //$NON-NLS-1$
				/*
				 * ça monte
				 */
				if (root == null) {
					c = newCadrat(++cIndex);
					c.setType(org.evlelin.enum_.ECadratType.downHalf.getValue());
					current.setType(org.evlelin.enum_.ECadratType.upHalf.getValue());
				}
				if (root != null) {
					/*
					 * ça descend
					 */
					c = newCadrat(++cIndex);
					c.setType(org.evlelin.enum_.ECadratType.downHalf.getValue());
					c.setRoot(root);
				}
			}
			if (sp[j].equals("(")) { //$NON-NLS-1$
				root = current; // (
				
				/*
				 * cadrat courant
				 */
				current.setType(org.evlelin.enum_.ECadratType.leftquarter.getValue());
				r = newCadrat(++cIndex);
				r.setType(org.evlelin.enum_.ECadratType.upHalf.getValue());
				r.setRoot(root);
			}
			if (sp[j].equals(")")) { //$NON-NLS-1$
				/*
				 * nouveau cadrat
				 */
				root2 = newCadrat(++cIndex);
				root2.setType(org.evlelin.enum_.ECadratType.rightquarter.getValue());
				root2.setRoot(root);
			}
		}
		
		return r == null ? c : r;
	}
	
	/**
	 * @param i item index
	 */
	@Deprecated
	private void newLine_old(int i) {
		eol = true;
		performEndOfLine(k++);
		Cadrat.clear();
		cIndex = 0;
		c = newCadrat(++cIndex);
		if (i < item.length - 1)
			c.add(item[i]);
	}
	
	/**
	 * Closes the current line and starts a new one.
	 */
	private void newLine() {
		eol = true;
		performEndOfLine(k++);
		Cadrat.clear();
		cIndex = 0;
	}
	
	/**
	 * Stores the cadrats of the last line.
	 */
	private void endAllocation() {
		if (!eol) {
			/*
			 * ligne reste
			 */
			performEndOfLine(0);
		} else {
			/*
			 * ligne fini
			 */
			if (c.size() == 0) {
				// After a line break, a cadrat that is still empty takes the last item, so the
				// final line is not stored empty.
				c.add(item[item.length - 1]);
			}
			log.debug("endAllocation = " + k);
			performEndOfLine(k);
		}
	}
	
	/**
	 * Initialisation and allocation.
	 */
	private void initAllocateCadrats_old(String input) {
		sp = Extract.extractedNoAlphaNumericCaracters(input);
		reg = ""; //$NON-NLS-1$
		if (sp != null)
			for (int i = 0; i < sp.length; i++) {
				reg += "\\" + sp[i]; //$NON-NLS-1$
				if (i < sp.length - 1)
					reg += "|"; //$NON-NLS-1$
			}
		
		/*
		 * Contient tous les cadrats de chaque ligne
		 */
		item = input.split(reg);
		
		Cadrat.clear();
		c = null;
		current = null;
		j = 0;
		k = 0;
		cIndex = 0;
		index = 0;
		eol = false;
	}
	
	
	private void initAllocateCadrats(String input) {
		char[] cars = input.toCharArray();
		ArrayList<String> data = new ArrayList<String>();
		String group = "";
		// split into text groups and single special characters
		for (int i = 0; i < cars.length; i++) {
			// Each character is matched on its own, so a run such as "-(" gives separate items.
			// For example, "a-(b)" gives a, -, (, b, ).
			Pattern p = Pattern.compile("[:!\\*\\-\\(\\)]+"); //$NON-NLS-1$
			Matcher match = p.matcher(cars[i] + "");
			if (match.find()) {
				if (!group.equals(""))
					data.add(group);
				data.add(cars[i] + "");
				group = "";
			} else
				group += cars[i];
		}
		if (!group.equals(""))
			data.add(group);
		
		item = StringToolbox.convertToStringArray(data);
		
		for (int i = 0; i < item.length; i++)
			log.debug("item(i) = " + item[i]);
		
		Cadrat.clear();
		c = null;
		previous = null;
		k = 0;
		cIndex = 0;
		eol = false;
	}
	
	/**
	 * Stores a copy of the current cadrats into the given line.
	 * 
	 * @param index line index
	 */
	@SuppressWarnings("unchecked")
	private void performEndOfLine(int index) {
		Cadrat.setObjectsIndex();
		log.debug("***************** number of cadrats = " + Cadrat.getInstanceList().size() + " " + index); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		// The instance list is cloned before it is stored, because Cadrat.clear() empties it at
		// the next line break.
		Vector cl = (Vector) Cadrat.getInstanceList().clone();
		Line.get(index).setCadratList(cl);
	}
	
	/**
	 * @param i cadrat id
	 * @return the new cadrat
	 */
	private Cadrat newCadrat(int i) {
		Cadrat c = new Cadrat();
		c.setId(i);
		log.debug("new cadrat " + c.getId()); //$NON-NLS-1$
		return c;
	}
	
	/**
	 * Create all lines.
	 * 
	 * @param sign
	 */
	private void createLines(String sign) {
		Line.clear();
		int nbLines = Search.countSequence("!", sign); //$NON-NLS-1$
		int nb;
		
		// There is one line more than there are "!" characters. For example, "a!b" gives two lines
		// with ids 1 and 2.
		if (nbLines == 0)
			nb = 1;
		else
			nb = nbLines + 1;
		for (int i = 0; i < nb; i++) {
			// Only the last Line is kept in the field. The Line constructor registers each line,
			// and Line.get(index) then reads that register.
			line = new Line();
			line.setId(i + 1);
		}
	}
	
	/**
	 * Function to check rule 1.
	 * 
	 * @param sign String to analyze
	 * @param sequence Sequence (string) to analyze
	 */
	private void control1(String sign, String sequence) {
		// The item count must be exactly one more than the separator count. For example, "a*b" has
		// 2 non-empty items and 1 separator, so it passes, while "a**b" fails.
		item = sign.split("\\" + sequence); //$NON-NLS-1$
		nbItems = Search.countSequence(sequence, sign);
		int longItem = 0;
		for (int i = 0; i < item.length; i++)
			if (!item[i].equals("")) //$NON-NLS-1$
				longItem++;
		if (longItem - nbItems != 1) {
			nbError++;
			LocationManager.getListError().put(sequence, new Object[] {
					"NOT COMPLETE",
					nbItems
			});
			return;
		}
		verifyEachItem(sequence);
	}
	
	/**
	 * To check that each item of the array starts or ends with a special
	 * character.
	 */
	private void verifyEachItem(String sequence) {
		for (int i = 0; i < item.length; i++) {
			String sc = startWithSpecialCaracter(item[i]);
			// A lone bracket as an item counts as an error for the sequence being checked, and the
			// check stops at the first one found.
			if ((item[i].equals("(") || item[i].equals(")")) && item[i].length() == 1) { //$NON-NLS-1$ //$NON-NLS-2$
				nbError++;
				LocationManager.getListError().put(sequence, new Object[] {
						"NOT COMPLETE",
						nbItems
				});
				break;
			}
			
			// The first item is skipped, so a sign may start with a special character; later items
			// that start with one are checked against the bracket rules.
			if (!sc.equals("") && item[i].length() > 1 && i > 0) { //$NON-NLS-1$
				if (sequence.equals("(") && sc.equals(")")) { //$NON-NLS-1$ //$NON-NLS-2$
					nbError++;
					LocationManager.getListError().put(sequence, new Object[] {
							"NOT COMPLETE",
							nbItems
					});
					return;
				}
				
				if (!sequence.equals("(") & !sequence.equals(")") && sc.equals(")")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					nbError++;
					LocationManager.getListError().put(sequence, new Object[] {
							"NOT COMPLETE",
							nbItems
					});
					return;
				}
				if (!sequence.equals("(") & !sequence.equals(")") && !sc.equals("(") && !sc.equals(")")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					nbError++;
					LocationManager.getListError().put(sequence, new Object[] {
							"ILLEGAL DOUBLE MdC CARACTERS",
							sc
					});
					return;
				}
			}
		}
	}
}
