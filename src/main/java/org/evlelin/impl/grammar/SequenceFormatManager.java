package org.evlelin.impl.grammar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.evlelin.impl.grammar.exceptions.ExceptionLevelEnum;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;
import org.evlelin.impl.grammar.model.ISequence;
import org.evlelin.impl.grammar.model.Phonogram;
import org.evlelin.impl.grammar.toolbox.ConversionToolbox;
import org.evlelin.tools.ReflexionToolBox;
import org.evlelin.tools.StringToolbox;
import org.evlelin.impl.grammar.toolbox.XMLQuery;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns each "_"-separated sign sequence into a format code built from primarySequence. In
 * ANALYSE_FROM_SIGNS mode, each format is then rewritten by methods named in the XML given through
 * dataContext.
 */
public class SequenceFormatManager implements IGlobals, ISequence
{
	private String		expression;

	private String[]	sequence, listSequenceFormat;
	private String		sequenceFormat;
	private XMLQuery	xml;
	private int			currentIndex;
	private String[]	listSigns;

	final static Logger	log	= Logger.getLogger(SequenceFormatManager.class);

	//**************************************************************************************************
	public SequenceFormatManager(String[] sequence)
	{
		// This constructor fills only sequenceFormat. listSequenceFormat and xml stay null.
		this.sequence = sequence;
		sequenceFormat = getFormat();
	}

	//**************************************************************************************************
	/**
	 * Builds the sequence formats and analyses them with the requested mode
	 * 
	 * @param dataContext
	 *            some contextual data
	 */
	public SequenceFormatManager(String[] sequence, int analyseFormId, HashMap dataContext) throws EvlelinAPIException
	{
		this.sequence = sequence;

		// Formats are computed before the XML is loaded. For any mode other than
		// ANALYSE_FROM_SIGNS they are kept as they are.
		this.listSequenceFormat = getListFormat();

		try
		{
			// dataContext must hold a "SequenceFormatManager" entry. Without it, toString throws
			// and the failure arrives as EvlelinAPIException.
			this.xml = new XMLQuery(dataContext.get("SequenceFormatManager").toString());

			switch (analyseFormId)
			{
			case ANALYSE_FROM_SIGNS:
				this.listSequenceFormat = sequenceFormatAnalyze(dataContext);
				break;
			default:
				break;
			}

		}
		catch (Exception e)
		{
			throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
		}
	}

	//**************************************************************************************************
	private String[] sequenceFormatAnalyze(HashMap dataContext) throws EvlelinAPIException
	{
		// For each sequence, a format "[a][b]" is split into the action names a and b. Every XML
		// item named after one of them has its method/name entries called in order, and each
		// call's result becomes the next call's parameters. The method returns null when no method
		// has run for a sequence or when a result starts with null.
		String[] asRet;
		Object[] parameter;
		String[] actions;

		String className;
		String packageName;

		ArrayList r = null;

		String token;

		ArrayList sf;

		Node root;
		NodeList nl;
		NodeList nlActions;

		try
		{
			asRet = null;
			sf = null;
			token = "";

			// 1) parse all xml file to give informations for each sequence
			// ------------------------------------------------------------
			if (this.listSequenceFormat != null && !(this.listSequenceFormat.equals("")))
			{
				sf = new ArrayList();

				// currentIndex is set before any call so that reflected methods can read which
				// sequence they serve through the manager they receive.
				for (int i = 0; i < this.listSequenceFormat.length; i++)
				{
					// set the global maInString index
					// -------------------------------
					this.currentIndex = i;

					// transform the SF read to String array
					// -------------------------------------
					actions = this.listSequenceFormat[i].split("\\]\\[");

					// clean up this array
					// -------------------
					actions = StringToolbox.purifiedString(actions, new String[]
					{ "[", "]" });

					// delete all equals values
					// ------------------------
					actions = StringToolbox.stringListWithNoDouble(actions);

					nlActions = nl = null;
					r = null;

					// define the root node for each <item/> of the xml file
					// -----------------------------------------------------
					expression = "/ProcSFCollection/items/item";

					// get the root
					// ------------
					root = this.xml.getDocument();
					nl = this.xml.evaluate(this.expression, root);

					// define the new root node for each <method/> of one
					// <item/> of the xml file
					// -------------------------------------------------------------------------------------------
					expression = "method/name";

					// find all <item/> for all the sequence format for actions
					// needed
					// --------------------------------------------------------
					for (String s : actions)
					{
						// run all the items found to find needed actions
						// ----------------------------------------------
						for (int e = 0; e < nl.getLength(); e++)
						{
							// find the sequence format for this action
							// ----------------------------------------
							if (nl.item(e).getAttributes().getNamedItem("name").getNodeValue().equals(s))
							{
								nlActions = this.xml.evaluate(this.expression, nl.item(e));

								// define parameter to launch method
								// ---------------------------------
								if (nlActions.getLength() > 0)
								{
									// Every matching item restarts its chain from the raw sequence
									// string. sequence[i] lines up with listSequenceFormat[i]
									// because both were built from the same index.
									parameter = new String[]
									{ sequence[i] };

									// define package and className
									// ----------------------------
									packageName = nl.item(e).getAttributes().getNamedItem("package").getNodeValue();

									className = nl.item(e).getAttributes().getNamedItem("className").getNodeValue();

									// launch Method
									// -------------
									for (int k = 0; k < nlActions.getLength(); k++)
									{
										r = this.launchMethod(packageName, className, nlActions.item(k).getFirstChild(),
												parameter, dataContext);
										// A method that is not found yields null here. toArray
										// then throws, which ends the whole analysis with
										// EvlelinAPIException.
										parameter = convertArrayListToObject(r);
									}
								}
							}
						}
					}

					if (r == null)
					{
						log.info("** not associated method : " + "add method to <AssociatedProcToSFItems.xml> file **");

						return null;
					}
					if (r.get(0) == null)
					{
						log.info("** ret.get(0) = null : probably a format is missing **");

						return null;
					}

					// The last method of a chain must return a list whose first element is a
					// String[]. Only that array's first entry is kept as the new format of this
					// sequence.
					asRet = (String[]) r.get(0);

					// put string result for each global action launched
					// -------------------------------------------------
					token = asRet[0].toString();

					// add formatting return to ArrayList
					// ----------------------------------
					sf.add(token);
				}
			}
		}
		catch (Exception e)
		{
			throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
		}

		// return the new sequence format
		// ------------------------------
		return ConversionToolbox.arrayListToStringList(sf);
	}

	//**************************************************************************************************
	/**
	 * Execute the needed method
	 * 
	 * @param packageName
	 *            The Package needed
	 * @param className
	 *            The class needed
	 * @param nodeValue
	 *            The method to execute.<br>
	 *            Will map the nodeValue to the real method manager !!!!
	 * @param parameter
	 *            list of parameter to apply to the method needed
	 * @param dataContext
	 *            global data context
	 * @return the list computed by the method, or null if it is not found
	 * @throws EvlelinAPIException
	 */
	private ArrayList launchMethod(String packageName, String className, Node nodeValue, Object[] parameter,
			HashMap dataContext) throws EvlelinAPIException
	{
		Class bm;
		Vector p;

		ArrayList ret = null;

		try
		{
			// set parameters
			// --------------
			bm = Class.forName(packageName + "." + className);
			// Each entry pairs a parameter type with its value. The order Object[],
			// SequenceFormatManager, HashMap must match the static signature of the called
			// methods, as in SFBilitere.
			p = new Vector();
			p.add(new Object[]
			{ Object[].class, parameter });
			p.add(new Object[]
			{ SequenceFormatManager.class, this });
			p.add(new Object[]
			{ HashMap.class, dataContext });

			// find the method needed
			// ----------------------
			if (ReflexionToolBox.searchMethod(bm, nodeValue.getNodeValue(), "java.util.ArrayList"))
			{
				ret = ReflexionToolBox.execGenericMethodWithArrayListReturn(bm, nodeValue.getNodeValue(), p);
			}

			return ret;
		}
		catch (Exception e)
		{
			throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
		}
	}

	//**************************************************************************************************
	/**
	 * Convert ArrayList to Object[] list
	 * 
	 * @param list
	 *            the ArrayList to be converted
	 * @return the new array
	 */
	private Object[] convertArrayListToObject(ArrayList list)
	{
		return list.toArray();
	}

	//**************************************************************************************************
	/**
	 * Returns the form of the string sequence in HN type sequence
	 * 
	 * @return the form of the sequence code for each phonograms
	 */
	public String getFormat()
	{
		// All sequences are joined into one string with no separator. isPhonogram results 1 to 3
		// pick primarySequence[0] to [2], and anything else adds " ? ".
		StringBuffer ret;
		ret = new StringBuffer();
		String[] itemsTab;

		ret.append("");

		if (this.sequence != null && this.sequence.length > 0)
		{
			for (int i = 0; i < this.sequence.length; i++)
			{
				// Splitting on "_" drops trailing empty entries, so "A_" gives a single item.
				itemsTab = this.sequence[i].split("\\_");

				for (int e = 0; e < itemsTab.length; e++)
				{
					switch (Phonogram.isPhonogram(itemsTab[e]))
					{
					case UNILITERAL:
						ret.append(this.primarySequence[0]);
						break;
					case BILITERAL:
						ret.append(this.primarySequence[1]);
						break;
					case TRILITERAL:
						ret.append(this.primarySequence[2]);
						break;
					default:
						ret.append(" ? ");
						break;
					}
				}
			}
		}

		return ret.toString();
	}

	//**************************************************************************************************
	/**
	 * Returns the form of the string sequence in HN type per ArrayList
	 * sequences for each maInString
	 * 
	 * @return the form of the ArrayList sequence code for each maInString
	 */
	public String[] getListFormat()
	{
		StringBuffer ret;
		// Gives the same codes as getFormat, but as one entry per sequence. retList stays null for
		// a null or empty sequence.
		ArrayList retList = null;
		String[] itemsTab;

		if (this.sequence != null && this.sequence.length > 0)
		{
			retList = new ArrayList();

			for (int i = 0; i < this.sequence.length; i++)
			{
				itemsTab = this.sequence[i].split("\\_");

				ret = new StringBuffer();
				ret.append("");

				for (int e = 0; e < itemsTab.length; e++)
				{
					switch (Phonogram.isPhonogram(itemsTab[e]))
					{
					case UNILITERAL:
						ret.append(this.primarySequence[0]);
						break;
					case BILITERAL:
						ret.append(this.primarySequence[1]);
						break;
					case TRILITERAL:
						ret.append(this.primarySequence[2]);
						break;
					default:
						ret.append(" ? ");
						break;
					}
				}

				retList.add(ret.toString());
			}
		}

		return ConversionToolbox.arrayListToStringList(retList);
	}

	//**************************************************************************************************
	/**
	 * Get the form the sequence code format of one sequence in the list
	 * 
	 * @param index
	 *            The sequence index to get the format.
	 * @return The form of the string in HN type
	 */
	public String getFormatForSequence(int index)
	{
		// Only a negative index is guarded, and it gives "". An index past the end throws. Codes
		// are joined with "+" and all brackets are removed, so items 1 and 2 give
		// primarySequence[0]+primarySequence[1] without brackets.
		StringBuffer ret;
		String[] itemsTab;

		ret = new StringBuffer();

		ret.append("");
		if (index >= 0)
		{
			itemsTab = this.sequence[index].split("\\_");

			for (int e = 0; e < itemsTab.length; e++)
			{
				switch (Phonogram.isPhonogram(itemsTab[e]))
				{
				case UNILITERAL:

					if (e > 0)
						ret.append("+");

					ret.append(this.primarySequence[0]);
					break;
				case BILITERAL:

					if (e > 0)
						ret.append("+");

					ret.append(this.primarySequence[1]);
					break;
				case TRILITERAL:

					if (e > 0)
						ret.append("+");

					ret.append(this.primarySequence[2]);
					break;
				default:

					if (e > 0)
						ret.append("+");

					ret.append(" ? ");
					break;
				}
			}
		}

		return ret.toString().replace("[", "").replace("]", "");
	}

	//**************************************************************************************************
	public String[] getListSequenceFormat()
	{
		// Returns the array itself, so changes made by a caller alter the manager's list.
		return listSequenceFormat;
	}

	//**************************************************************************************************
	public int getCurrentIndex()
	{
		// Updated once per sequence during analysis and left at the last index afterwards.
		return currentIndex;
	}

	public String[] getListSigns()
	{
		return listSigns;
	}

}
