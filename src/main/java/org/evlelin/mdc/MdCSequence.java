package org.evlelin.mdc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.evlelin.IGlobals;
import org.evlelin.exception.ExceptionNotification;
import org.evlelin.grammar.integration.TransliterationManager;
import org.evlelin.ihm.basic.CJTextArea;
import org.evlelin.messages.Messages;
import org.evlelin.tools.StringToolbox;

/**
 * <p>
 * Titre : MdCSequence Description : Contains a hierarchical MdC sequence.
 * </p>
 */
public class MdCSequence implements IGlobals
{

	/** {org.apache.log4j.Logger} logging the application events. */
	static Logger log = Logger.getLogger(MdCSequence.class);

	/** {boolean} fill with <code>true</code> if the input brackets are in a sequence. */
	private boolean sequentialI = true;

	/** {boolean} fill with <code>true</code> if the output brackets are in a sequence. */
	private boolean sequentialO = true;

	private CJTextArea currentText;

	/**
	 * Constructs a MdCSequence object by defining its currentText.
	 * 
	 * @param currentText
	 *                Currently entered text.
	 */
	public MdCSequence(CJTextArea currentText)
	{
		// Works on a clone so the editing below never changes the caller's text area;
		// getCurrentText returns the edited copy.
		this.currentText = (CJTextArea) currentText.clone();

		try
		{
			// Cleanup runs only when the text holds at least one MdC separator (: ! * - ( ));
			// plain text is kept as entered.
			Pattern p = Pattern.compile("[:!\\*\\-\\(\\)]+"); //$NON-NLS-1$
			Matcher m = p.matcher(this.currentText.getText());

			if (m.find())
			{
				// Duplicates and bracket mismatches are removed first so the LocationManager parse
				// below starts from a normalised text.
				epurateDoubleCaracters();

				// try to build object from LocationManager in order to
				// corrected
				// the text

				try
				{
					// The object is built only to test the text: a thrown exception means the text
					// still holds errors that LocationManager records.
					new LocationManager(this.currentText.getText(), Messages
						.getString("LocationManager.4")); //$NON-NLS-1$
				}
				catch (Exception e1)
				{
					epurateUnusableMdCCaracters();

					boolean flag = true;

					// Each failed parse removes one recorded error and retries; the loop ends on a
					// successful parse or once LocationRules.isVerify() is true, so it can run as
					// long as neither happens.
					while (flag)
					{
						try
						{
							new LocationManager(this.currentText.getText(),
								Messages.getString("LocationManager.4")); //$NON-NLS-1$

							flag = false;
						}
						catch (Exception e2)
						{
							epurateUnusableMdCCaracters();

							if (LocationRules.isVerify())
							{
								flag = false;
							}
						}
					}
				}
			}
		}
		catch (Exception e1)
		{
			// Any failure during cleanup is reported and leaves the clone as far as it was edited.
			ExceptionNotification.getInstance().go(e1);
		}
	}

	/**
	 * @return Returns the currentText.
	 */
	public String getCurrentText()
	{
		return currentText.getText();
	}

	/**
	 * Verifies if a String contains the same MdC caracters many times.
	 * 
	 * @param currentText
	 *                Text to epurate.
	 * @return Returns <code>true</code> if there are same MdC caracters many times.
	 */
	public static boolean areThereUnusualMdCCaracters(String currentText)
	{
		boolean rep = false;

		for (int i = 0; i < listMdcPattern.length; i++)
		{
			// don't verify brackets because we can have a regular
			// multiple sequence like ()()()
			if (!listMdcPattern[i].equals("\\(")
				&& !listMdcPattern[i].equals("\\)"))
			{
				Pattern pattern = Pattern.compile(listMdcPattern[i] + "{2,}");
				Matcher matcher = pattern.matcher(currentText);

				if (matcher.find())
				{
					rep = true;
					break;
				}
			}
		}

		return rep;
	}

	/**
	 * @param currentText
	 *                Currently entered text.
	 * @return Returns <code>true</code> if <code>currentText</code> contains a new line sequence.
	 */
	public static boolean isNewLine(String currentText)
	{
		boolean rep = false;
		Pattern pattern = Pattern.compile("!"); //$NON-NLS-1$
		Matcher matcher = pattern.matcher(currentText);

		if (matcher.find())
		{
			rep = true;
		}

		return rep;
	}

	/**
	 * Splits the sequence into items and returns an <code>ArrayList</code> with all items found.
	 * 
	 * @param sequence
	 * @return An <code>ArrayList</code> with all items found
	 */
	public static ArrayList splitSequence(String sequence)
	{
		// Each separator becomes its own item {Character, true}; the text between separators
		// becomes {String, false}. For "A:B" this gives [A,false], [':',true], [B,false].
		char[] cars = sequence.toCharArray();
		String subStr = ""; //$NON-NLS-1$
		Pattern pattern;
		Matcher matcher;
		boolean find;
		ArrayList items = new ArrayList();

		for (int i = 0; i < cars.length; i++)
		{
			find = false;

			for (int j = 0; j < listMdcPattern.length; j++)
			{
				// Every pattern is tested against each single character, so each entry of
				// listMdcPattern is expected to match one character at most.
				pattern = Pattern.compile(listMdcPattern[j]);
				matcher = pattern.matcher(cars[i] + "");

				if (matcher.find())
				{
					if (!subStr.equals("")) //$NON-NLS-1$
					{
						items.add(new Object[] { subStr, Boolean.valueOf(false) });
					}

					items.add(new Object[] { Character.valueOf(cars[i]),
						Boolean.valueOf(true) });
					subStr = ""; //$NON-NLS-1$
					find = true;
				}
			}

			if (!find)
			{
				subStr += cars[i];
			}
		}

		if (!subStr.equals("")) //$NON-NLS-1$
		{
			items.add(new Object[] { subStr, Boolean.valueOf(false) });
		}

		return items;
	}

	/**
	 * Fill the <code>newSequence</code> with the <code>s</code> sequence and the <code>list</code>.
	 *
	 * @param s Current text sequence.
	 * @param list <code>ArrayList</code> with all the entries corrected and transformed after tests
	 * @return String with the new sequence.
	 */
	public static String newSequence(String s, ArrayList list)
	{
		String res = ""; //$NON-NLS-1$
		String[] node;
		Object[] nodeList;
		int lg;
		int lg2;
		int pos;
		boolean find;
		// Each node in list is read as {replacement, original}; originals are matched in order
		// against the text items of s while separators are copied through.
		ArrayList items = splitSequence(s);
		int index = 0;
		String group;

		for (int i = 0; i < list.size(); i++)
		{
			node = (String[]) list.get(i);

			// index marks the first item not yet used by an earlier node, so each node resumes
			// where the previous one stopped.
			for (int j = index; j < items.size(); j++)
			{
				nodeList = (Object[]) items.get(j);

				if (((Boolean) nodeList[1]).booleanValue())
				{
					res += nodeList[0];
				}
				else if (node[1].equals(nodeList[0]))
				{
					res += node[0];
					index++;

					break;
				}
				else
				{
					lg = node[1].length();
					lg2 = ((String) nodeList[0]).length();

					// A text item of the same length but a different value is skipped without
					// output, so the node's replacement is dropped.
					if (lg == lg2)
					{
						index++;

						break;
					}

					// The node covers only part of a longer item; index moves past the item only
					// when hasSameCaracter is true or the node reaches the item's end, so a later
					// node can match the rest.
					if (lg < lg2 && ((String) nodeList[0]).contains(node[1]))
					{
						res += node[0];

						if (TransliterationManager
							.hasSameCaracter((String) nodeList[0]))
						{
							index++;
						}

						pos = ((String) nodeList[0]).indexOf(node[1]);

						if ((pos + lg) == lg2)
						{
							index++;
						}

						break;
					}
					else if (lg > lg2 && node[1].contains((String) nodeList[0]))
					{
						res += node[0];
						index++;

						break;
					}
				}

				// Separators and unmatched items both move index by one.
				index++;
			}
		}

		// remove the end of sequence nodes
		if (index > 0)
		{
			int dif = items.size() - index;

			while (dif > 0)
			{
				// After all nodes, the first separator left over is appended and the rest are
				// dropped.
				nodeList = (Object[]) items.get(index);

				if (((Boolean) nodeList[1]).booleanValue())
				{
					res += nodeList[0];

					break;
				}

				// uses if the new caracters are at the end of
				// sequence like this example (CA in bold) :
				// Nn:Nn:mn:Af:ND*m:
				// m0:(HA:HA:QQ:HA:)M13:m1:Nn:Nn:ND**m:(r**CA.Ca**MC*S**
				// nfr**TSM:strn)m3:
				dif--;
				index++;
			}
		}

		// add the end of sequence nodes
		if (index == 0)
		{
			group = ""; //$NON-NLS-1$
			find = false;
			pos = 0;

			for (int i = 0; i < list.size(); i++)
			{
				node = (String[]) list.get(i);
				group += node[1];

				log.debug("i, node(1) = " + i + " " + node[1]); //$NON-NLS-1$ //$NON-NLS-2$

				// Uses items.get(0) on every pass because index is only read here before it
				// changes; it throws when s has no items.
				nodeList = (Object[]) items.get(index);

				if (!find && group.equals(nodeList[0]))
				{
					find = true;
					group = ""; //$NON-NLS-1$
					index++;
				}

				if (find)
				{
					if (((Boolean) nodeList[1]).booleanValue())
					{
						res = new StringBuffer(res).insert(pos++,
							nodeList[0]).toString();
						log.debug("INSERT = " + res); //$NON-NLS-1$
						group = ""; //$NON-NLS-1$
						index++;
						find = false;
					}
				}

				if (i == list.size() - 1)
				{
					break;
				}

				// pos adds up the original lengths; for originals "A" and "B" a separator goes in
				// at 1, giving "A:B".
				pos += node[1].length();
			}

			// group elements have been finished
			for (int j = index; j < items.size(); j++)
			{
				nodeList = (Object[]) items.get(j);

				if (((Boolean) nodeList[1]).booleanValue())
				{
					res = new StringBuffer(res).insert(pos++, nodeList[0])
						.toString();
					log.debug("INSERT = " + res); //$NON-NLS-1$
				}
			}
		}

		log.debug("newSequence = " + res); //$NON-NLS-1$

		return res;
	}

	/**
	 * Remove all MdC special caracters.
	 * 
	 * @param currentText Currently entered text to remove
	 * @return String without MdC special caracters (like ()90)
	 */
	public static String removeAllMdCCaracters(String currentText)
	{
		String text;

		text = new String(currentText);

		for (int i = 0; i < listMdcPattern.length; i++)
		{
			// Any run of each symbol is deleted, e.g. "A:B*(C)" becomes "ABC".
			Pattern pattern = Pattern.compile(listMdcPattern[i] + "{1,}");
			Matcher matcher = pattern.matcher(text);
			text = matcher.replaceAll("");
		}

		log.debug("removeAllMdCCaracters : " + text); //$NON-NLS-1$

		return text;
	}

	/**
	 * Epurate the input text and keep in memory all printing caracter locations.
	 * 
	 */
	private void epurateDoubleCaracters()
	{
		// Repeated non-bracket symbols are collapsed before bracket positions are read, so the
		// recorded indexes match the shortened text.
		removeUnusualMdCCaracters();

		char[] cars = currentText.getText().toCharArray();
		BracketBean br;
		BracketBean current;
		boolean fix = false;
		boolean bracket = false;
		boolean unmatched = false;
		boolean OK;

		// BracketBean keeps a shared list of instances, cleared here; the new BracketBean() below
		// is read later through that list.
		BracketBean.clear();

		for (int i = 0; i < cars.length; i++)
		{
			if (cars[i] == '(')
			{
				br = new BracketBean();
				br.setLocationInputBracket(i);
				bracket = true;
			}

			if (cars[i] == ')')
			{
				fix = false;
				bracket = true;

				// A ')' closes the most recently listed bean that has no close index (below 0); if
				// none is left, the ')' has no partner and the scan goes on to the later brackets.
				for (int j = BracketBean.getInstanceList().size() - 1; j >= 0; j--)
				{
					// search the next output bracket location to fill
					current = BracketBean.getInstanceList().get(
						j);

					if (current.getLocationOutputBracket() < 0)
					{
						current.setLocationOutputBracket(i);
						fix = true;

						break;
					}
				}

				if (!fix)
				{
					unmatched = true;
				}
			}
		}

		// unmatched means a ')' had no partner; otherwise the pairs are checked, unclosed '(' included.
		if (unmatched)
		{
			if (bracket)
			{
				// remove unusual output brackets
				log.debug("view.getText() = " + currentText.getText()); //$NON-NLS-1$
				log.debug("KO"); //$NON-NLS-1$

				removeUnusualOutputBrackets();
			}
		}
		else
		{
			OK = bracketsAreOk();
			log.debug("view.getText() = "+currentText.getText()); //$NON-NLS-1$

			if (OK)
			{
				log.debug("OK"); //$NON-NLS-1$

				// remove unusual brackets
				if (sequentialI && sequentialO)
				{
					removeUnusualBrackets();
				}
			}
			else
			{
				log.debug("KO"); //$NON-NLS-1$

				// there is no output bracket we have to remove brackets
				// not ended
				removeBracketsNotEnded();
			}
		}
	}

	/**
	 * Verifies if the brackets are well inserted (ex. : (())... ) or not.
	 * 
	 * @return Boolean to indicate if the brackets are ok
	 */
	private boolean bracketsAreOk()
	{
		BracketBean current;
		boolean OK = true;

		sequentialI = true;
		sequentialO = true;

		for (int j = 0; j < BracketBean.getInstanceList().size(); j++)
		{
			current = BracketBean.getInstanceList().get(j);

			if (j > 0)
			{
				// Opens more than one character apart clear sequentialI; e.g. opens at 0 and 2
				// give 2 - 0 > 1.
				if (current.getLocationInputBracket()
					- BracketBean.getInstanceList().get(j - 1)
						.getLocationInputBracket() > 1)
				{
					// one of the input bracket is out of sequence
					sequentialI = false;
				}

				if (BracketBean.getInstanceList().get(j - 1)
					.getLocationOutputBracket()
					- current.getLocationOutputBracket() > 1)
				{
					// one of the output bracket is out of sequence
					sequentialO = false;
				}
			}

			// An open without a close stops the check with false; the flags then describe only the
			// beans already seen.
			if (current.getLocationOutputBracket() < 0)
			{
				// there is no output bracket for this input bracket
				OK = false;

				break;
			}
		}

		return OK;
	}

	/**
	 * Removes unusual output brackets if doesn't exist the same number of which input brackets.
	 */
	private void removeUnusualOutputBrackets()
	{
		char[] cars = currentText.getText().toCharArray();
		int tmp = 0;
		boolean found;
		BracketBean current;
		ArrayList<Integer> listIndex = new ArrayList<Integer>();

		for (int i = 0; i < cars.length; i++)
		{
			if (cars[i] == ')')
			{
				found = false;

				for (int j = 0; j < BracketBean.getInstanceList().size(); j++)
				{
					current = BracketBean.getInstanceList().get(
						j);

					if (current.getLocationOutputBracket() == i)
					{
						found = true;

						break;
					}
				}

				if (!found)
				{
					// this is a unusual output bracket to remove
					listIndex.add(i);
				}
			}
		}

		if (listIndex.size() > 0)
		{
			// remove brackets from the first one to the last one
			for (int i = 0; i < listIndex.size(); i++)
			{
				currentText.setText(StringToolbox.removeIndexOf(currentText
					.getText(), ")", listIndex.get(i).intValue())); //$NON-NLS-1$

				// Each removal shifts later characters left by one, so the next stored index is
				// lowered by one before its turn.
				if (i + 1 < listIndex.size())
				{
					// update the next list value
					tmp = listIndex.get(i + 1).intValue() - 1;
					listIndex.remove(i + 1);
					listIndex.add(i + 1, Integer.valueOf(tmp));
				}
			}
		}
	}

	/**
	 * Remove input brackets not ended.
	 * 
	 */
	private void removeBracketsNotEnded()
	{
		BracketBean current;

		for (int j = 0; j < BracketBean.getInstanceList().size(); j++)
		{
			current = BracketBean.getInstanceList().get(j);

			if (current.getLocationOutputBracket() < 0)
			{
				// remove the input bracket which has no output bracket
				currentText.setText(StringToolbox.removeIndexOf(currentText
					.getText(), "(", current //$NON-NLS-1$
					.getLocationInputBracket()));

				// After removing an open, only later beans shift; closes are not adjusted, so the
				// loop relies only on open indexes.
				initValueInputBracket(j + 1);
			}
		}
	}

	/**
	 * Init value of input bracket location.
	 * 
	 * @param start
	 *                Start point where to begin to initialize values
	 */
	private void initValueInputBracket(int start)
	{
		BracketBean current;

		for (int j = start; j < BracketBean.getInstanceList().size(); j++)
		{
			current = BracketBean.getInstanceList().get(j);
			current.setLocationInputBracket(current.getLocationInputBracket()
				- 1);
		}
	}

	/**
	 * Remove unusual brackets.
	 * 
	 */
	private void removeUnusualBrackets()
	{
		for (int i = 0; i < listMdcPattern.length; i++)
		{
			if (listMdcPattern[i].equals("\\(")
				|| listMdcPattern[i].equals("\\)"))
			{
				Pattern pattern = Pattern.compile(listMdcPattern[i] + "{2,}");
				Matcher matcher = pattern.matcher(currentText.getText());
				currentText.setText(matcher.replaceAll(listMdcPattern[i]));
			}
		}
	}

	/**
	 * Remove unusual MdC caracters from the <code>currentText</code>.
	 */
	private void removeUnusualMdCCaracters()
	{
		for (int i = 0; i < listMdcPattern.length; i++)
		{
			// don't verify brackets because we can have a regular
			// multiple sequence like ()()()
			if (!listMdcPattern[i].equals("\\(")
				&& !listMdcPattern[i].equals("\\)"))
			{
				Pattern pattern = Pattern.compile(listMdcPattern[i] + "{2,}");
				Matcher matcher = pattern.matcher(currentText.getText());
				currentText.setText(matcher.replaceAll(listMdcPattern[i]));
			}
		}
	}

	/**
	 * Delete all unusable MdC entered caracters of the text.
	 *
	 */
	private void epurateUnusableMdCCaracters()
	{
		// Each call repairs at most one recorded error and then stops, so the caller loops and
		// parses again.
		int i;

		Set cles = LocationManager.getListError().keySet();
		Iterator it = cles.iterator();

		while (it.hasNext())
		{
			String key = (String) it.next();
			Object[] value = (Object[]) LocationManager.getListError()
				.get(key);
			String msg = (String) value[0];
			log.debug("key = " + key); //$NON-NLS-1$

			for (i = 0; i < value.length; i++)
			{
				log.debug("value = " + value[i]); //$NON-NLS-1$
			}

			if (msg.equals("NOT COMPLETE")) //$NON-NLS-1$
			{
				// Remove uncompleted caracters.
				currentText.setText(StringToolbox.removeFromIndex(currentText
					.getText(), key.charAt(0), ((Integer) value[1])
					.intValue()));

				String sc = LocationRules
					.startWithSpecialCaracter(currentText.getText());

				// remove the first caracter only if it is different to a coded
				// glyph or (
				if (sc != "" && sc != "(") //$NON-NLS-1$ //$NON-NLS-2$
				{
					int lg = currentText.getText().length();
					currentText.setText(currentText.getText().substring(1, lg));
				}

				break;
			}

			if (msg.equals("ILLEGAL DOUBLE MdC CARACTERS")) //$NON-NLS-1$
			{
				// Remove illegal double MdC caracters.
				String car = (String) value[1];
				// Removes every occurrence of the key followed by its recorded second character,
				// not only the recorded one.
				currentText.setText(currentText.getText().replace(key + car, ""));

				break;
			}
		}

		log.debug("view ap = " + currentText.getText()); //$NON-NLS-1$
	}
}
