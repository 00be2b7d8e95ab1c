package org.evlelin.impl.grammar;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.evlelin.impl.grammar.exceptions.ExceptionLevelEnum;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;
import org.evlelin.impl.grammar.model.Determiner;
import org.evlelin.impl.grammar.model.ISequence;
import org.evlelin.impl.grammar.model.Ideogram;
import org.evlelin.impl.grammar.model.ModelInitialization;
import org.evlelin.impl.grammar.model.Noun;
import org.evlelin.impl.grammar.model.Phonogram;
import org.evlelin.impl.grammar.model.Preposition;
import org.evlelin.impl.grammar.model.Pronoun;
import org.evlelin.impl.grammar.model.Syllable;
import org.evlelin.impl.grammar.phonetic_complement.PhoneticComplement;
import org.evlelin.tools.ReflexionToolBox;
import org.evlelin.tools.StringToolbox;
import org.evlelin.orm.DAL;
import org.evlelin.orm.castor.Item;
import org.evlelin.orm.castor.Sign;

/**
 * Classe principale du projet Evlelin.
 */
public class GrammarManager implements IGlobals, ISequence
{
	static final Logger log = Logger.getLogger(GrammarManager.class);

	private DAL dal;
	private Class cl;
	private HashMap transliterationValues;
	private HashMap numberOfPartsForEntities;
	private HashMap args;
	private Hashtable<String, String> signInfo;
	private int numberOfConsomns;
	
	/**
	 * Constructeur.
	 * @param query le nom de la classe implémentant les règles grammaticales.
	 * @param args les paramètres de chargement.
	 * @throws EvlelinAPIException
	 */
	public GrammarManager(String query, HashMap args) throws EvlelinAPIException
	{
		// The JRE version is checked before any model data is touched, so a too-old runtime fails
		// with no side effects.
		if(!verifyInstalledVersionOfJRE()) throw new EvlelinAPIException(ExceptionLevelEnum.FATAL, Messages.getString("GrammarManager.17.4"));

		this.args = args;

		// The static model registries are emptied first, so building a second manager does not add
		// onto entries left by the first.
		Determiner.clear();
		Ideogram.clear();
		Pronoun.clear();
		Noun.clear();
		Preposition.clear();

		try
		{
			// The transliteration table must exist before any parsing method is called; the load
			// order is signs, then phonograms, which look signs up, then lexical items.
			initTransliterationValues();

			this.cl = Class.forName(query);

			// The data layer reads three files named in args, under the folder given by XMLPath.
			dal = new DAL((String) args.get("XMLPath"), new String[] {(String) args.get("file1"), (String) args.get("file2"), (String) args.get("file3")});

			initSigns();
			initPhonograms((String) args.get("evlelin_data"));
			initLexicographicalItems();

			// The count defaults to 2 and can be changed later through setNumberOfConsomns.
			this.numberOfConsomns = 2;

			this.numberOfPartsForEntities = new HashMap();
			this.numberOfPartsForEntities.put("NumberOfPartsForIdeogram", Ideogram.getNumberOfParts());
		}
		catch(Exception e)
		{
			// Any failure while loading is wrapped as FATAL, so a half-built manager is never
			// returned.
			throw new EvlelinAPIException(ExceptionLevelEnum.FATAL, e);
		}
	}
	
	/**
	 * M?thode charg?e de sp?cifier la transcription ? la s?quence de signes.
	 * @param sequence la s?quence ? traiter.
	 * @param weightMax le niveau de complexit? maximal ? prendre en compte pour les composants phon?tiques complex?s.
	 * @return la s?quence transcrite.
	 * @throws EvlelinAPIException exception.
	 */
	public String toTransliteration(String[] sequence, Integer weightMax) throws EvlelinAPIException
	{
		// Each entry pairs a parameter type with its value; the list must match, in order, the
		// signature of the reflected method named in args.
		Vector paramTypes = new Vector();
		paramTypes.add(new Object[]{String[].class, sequence});
		paramTypes.add(new Object[]{Integer.class, weightMax});

		try
		{
			return ReflexionToolBox.execMethod(this.cl, (String) this.args.get("methodNameToManageTransliteration"), paramTypes);
		}
		catch(Exception e)
		{
			throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
		}
	}

	/**
	 * M?thode charg?e de d?composer les s?quences dont les phonogrammes poss?dent une partie phon?tique compl?mentaire.
	 * @param sequence la s?quence ? traiter.
	 * @param simple le nombre de consonantes s?par?es par une voyelle, il s'agit d'un param?tre du dictionnaire Evlelin.
	 * @param phonograms la liste de correspondances entre les ?ideogrammes - phonogrammes.
	 * @param transliterationValues la liste de correspondances entre les ?ideogrammes - transcription.
	 * @return la s?quence de sortie, les parties phon?tiques ont ?t? ??pur?es.
	 * @throws EvlelinAPIException exception.
	 */
	public String[] toEpuratePhoneticComplementFromSequence(String[] sequence, int simple, HashMap phonograms, HashMap transliterationValues) throws EvlelinAPIException
	{
		// Null or empty input returns null rather than an empty array.
		String[] tab = null;

		if(sequence != null && sequence.length > 0)
		{
			tab = new String[sequence.length];
			PhoneticComplement pc = null;

			try
			{
				// signInfo is filled by initSigns, so this depends on the constructor having
				// completed.
				pc = new PhoneticComplement(simple, phonograms, this.signInfo, transliterationValues);
			}
			catch(Exception e)
			{
				throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e.getMessage(), e);
			}

			for(int i = 0; i < sequence.length; i++)
			{
				tab[i] = pc.processTransliteration(sequence[i]);
			}
		}

		return tab;
	}
	
	/**
	 * M?thode permettant de construire la structure linguistique en appliquant les concordances grammaticales.
	 * @param sequence la s?quence ? composer.
	 * @return la concordance grammaticale.
	 */
	public String toGrammaticalSequence(String[] sequence) {

		StringBuffer sb = new StringBuffer();
		sb.append("");
		String r;
		if(sequence != null && sequence.length > 0)
		{
			for(int j = 0; j < sequence.length; j++)
			{
				// Each element is split on underscores, and every part is classified as phonogram
				// kind 1, kind 2, or unknown, which shows as " ? ".
				String[] parts = sequence[j].split("\\_");
				for(int i = 0; i < parts.length; i++)
				{
					r = parts[i] + "";
					int ph = Phonogram.isPhonogram(r);
					if(ph == UNILITERAL) {
						sb.append(primarySequence[0]);
					} else if(ph == BILITERAL){
						sb.append(primarySequence[1]);
					} else sb.append(" ? ");
				}
			}
		}

		return sb.toString();
	}

	/**
	 * M?thode charg?e d'inspecter si l'expression translitt?r?e est valide.
	 * @param exp l'expression translitt?r?e ? inspecter.
	 * @param permitUnknownEntriesForCompleteTrans indique si l'on accepte la saisie du symbole ? comme inconnu ou non.
	 * @return vrai ou faux si la chaine n'est pas valide.
	 */
	public boolean isTCorrectFormat(String exp, boolean permitUnknownEntriesForCompleteTrans)
	{
		boolean isConform = true;

		// exp must not be null. Two-character keys such as "s^" are consumed as one symbol, so
		// "s^" passes while "^" alone fails.
		char[] param = exp.toCharArray();

		for(int i = 0; i < param.length; i++)
		{
			// When unknown entries are allowed, runs of '?' are skipped; otherwise a '?' is not in
			// the table and fails the check.
			if(permitUnknownEntriesForCompleteTrans && i < param.length) while(i < param.length && param[i] == '?') i++;

			if(i < param.length)
			{
				if(!this.transliterationValues.containsKey(StringToolbox.charToString(param[i])))
				{
					isConform = false;
					break;
				}
				else
				{
					// A pair is taken as a unit only if the second character is not '?', so "h?"
					// reads as "h" followed by an unknown.
					if(i + 1 < param.length && param[i + 1] != '?' && this.transliterationValues.containsKey(StringToolbox.charToString(param[i]) + StringToolbox.charToString(param[i + 1])))
					{
						i++;
					}
				}
			}
		}

		return isConform;
	}

	/**
	 * M?thode d?composant la cha?ne de caract?re de la translitt?ration en plusieurs ?l?ments, ces derniers pouvant pr?senter des variables de type char.
	 * @param param la cha?ne ? d?composer.
	 * @return le r?sultat de la d?composition par ordre d'apparition dans la cha?ne d'entr?e.
	 */
	public Vector getEachTransliterationValue(String param)
	{
		Vector tab = new Vector();
		String s = "";

		if(param != null && !param.equals(""))
		{
			// Characters that are not known, apart from '.', are silently dropped. For example
			// "s^n" gives ["s^", "n"].
			char[] _param = param.toCharArray();
			for(int i = 0; i < _param.length; i++)
			{
				if(_param[i]=='.' || this.transliterationValues.containsKey(StringToolbox.charToString(_param[i])))
				{
					if(i + 1 < _param.length && this.transliterationValues.containsKey(StringToolbox.charToString(_param[i]) + StringToolbox.charToString(_param[i + 1])))
					{
						// A pair mapped to "off" is skipped but still consumes both characters,
						// leaving that position out of the result.
						if(!((String) this.transliterationValues.get(StringToolbox.charToString(_param[i]) + StringToolbox.charToString(_param[i + 1])))
								.equals("off"))
						{
							s = StringToolbox.charToString(_param[i]) + StringToolbox.charToString(_param[i + 1]);
						}
						i++;
					}
					else s = StringToolbox.charToString(_param[i]);

					if(!s.equals("")) tab.add(s);

					s = "";
				}
			}
		}

		return tab;
	}

	/**
	 * Obtenir la translitt?ration compl?te d'un mot ? partir de la translitt?ration issue de la concordance alphabétique avec les emplacements vides. 
	 * @param param le mot proprement dit.
	 * @return le mot et sa graphie sans emplacements vides.
	 */
	public String getCompleteTransliteredWord(String param)
	{
		Syllable sy = new Syllable(param);
		return sy.insertVowels(sy.getVowelsToInsert());
	}

	/**
	 * M?thode charg?e de restituer la hi?roglyphe en fonction de la s?quence.
	 * @param sequence la s?quence ? translitt?rer.
	 * @return la hi?roglyphe.
	 * @throws EvlelinAPIException exception.
	 */
	public String toHieroglyphs(String[] sequence) throws EvlelinAPIException
	{
		Vector paramTypes = new Vector();
		String hieroglyph = "";

		// An empty result is returned if any element is an empty string, not only when all of them
		// are.
		if(sequence == null || isContainsNothing(sequence))
		{
			return hieroglyph;
		}

		paramTypes.add(new Object[]{String[].class, sequence});
		paramTypes.add(new Object[]{GrammarManager.class, this});

		try
		{
			hieroglyph = ReflexionToolBox.execMethod(this.cl, (String) this.args.get("methodNameToManageHieroglyphs"), paramTypes);
		}
		catch(Exception e)
		{
			throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
		}

		return hieroglyph;
	}

	/**
	 * M?thode charg?e de proposer une lecture phon?tique de la s?quence.
	 * @param sequence la s?quence ? traiter.
	 * @param bInvertedWord orientation de la lecture.
	 * @return la s?quence phon?tique.
	 * @throws EvlelinAPIException exception.
	 */
	public String toPhoneticRead(String[] sequence, Boolean bInvertedWord) throws EvlelinAPIException
	{
		// The third parameter sets the reading direction and is passed on to the reflected method
		// as a Boolean.
		Vector paramTypes = new Vector();
		paramTypes.add(new Object[]{String[].class, sequence});
		paramTypes.add(new Object[]{GrammarManager.class, this});

		paramTypes.add(new Object[]{Boolean.class, bInvertedWord});

		try
		{
			return ReflexionToolBox.execMethod(this.cl, (String) this.args.get("methodNameToPhoneticRead"), paramTypes);
		}
		catch(Exception e)
		{
			throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
		}
	}

	/**
	 * M?thode charg?e proposer une lecture phon?tique de la s?quence avec l'approche globale.
	 * @param sequence la s?quence ? traiter.
	 * @param bInvertedWord orientation de la lecture.
	 * @return la s?quence phon?tique.
	 * @throws EvlelinAPIException exception.
	 */
	public String toPhoneticReadWithGlobalApproach(String[] sequence, Boolean bInvertedWord) throws EvlelinAPIException
	{
		Vector paramTypes = new Vector();
		paramTypes.add(new Object[]{String[].class, sequence});
		paramTypes.add(new Object[]{GrammarManager.class, this});

		paramTypes.add(new Object[]{Boolean.class, bInvertedWord});

		try
		{
			return ReflexionToolBox.execMethod(this.cl, (String) this.args.get("methodNameToPhoneticReadWithGlobalApproach"), paramTypes);
		}
		catch(Exception e)
		{
			throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
		}

	}

	/**
	 * M?thode charg?e d'obtenir les informations du signe correspondant ? la cl?.
	 * @param key la cl? contenu dans la chaine de la transcription.
	 * @return l'information du signe.
	 */
	public String getSignInfo(String key)
	{
		String toReturn = "";

		if(key != null && !key.equals(""))
		{
			// A key that is not in the table gives null, while a null or empty key gives "".
			toReturn = signInfo.get(key);
		}

		return toReturn;
	}

	/**
	 * M?thode charg?e de renvoyer la table d'association entre les cl?s de la transcription et les d?finitions des hi?roglyphes.
	 * @return la table demand?e.
	 */
	public Hashtable<String, String> getSignInfo()
	{
		return signInfo;
	}

	public int getNumberOfConsomns()
	{
		return this.numberOfConsomns;
	}

	public void setNumberOfConsomns(int i)
	{
		this.numberOfConsomns = i;
	}

	public HashMap getArgs()
	{
		return args;
	}

	/**
	 * Table concernant le nombre de translitt?rations possibles pour une entit?.
	 * @return la table.
	 */
	public HashMap getNumberOfPartsForEntities()
	{
		return this.numberOfPartsForEntities;
	}

	private boolean isContainsNothing(String[] param)
	{
		boolean b = false;

		for(int i = 0; i < param.length; i++)
		{
			// Any null element throws NullPointerException here.
			if(param[i].equals("")) { b = true; break; }
		}

		return b;
	}

	private void initSigns() throws EvlelinAPIException
	{
		try
		{
			Sign[] sign = this.dal.getHieroglyphs();
			// An empty sign list stops the loading.
			if(sign.length == 0) throw new EvlelinAPIException(ExceptionLevelEnum.FATAL, Messages.getString("GrammarManager.18"));
			org.evlelin.impl.grammar.model.Sign mSign;

			// The registry of sign instances is replaced and ModelInitialization is cleared, so
			// signInfo reflects only this load.
			org.evlelin.impl.grammar.model.Sign.setSignInstances(new Vector());
			ModelInitialization.clear();

			for(int i = 0; i < sign.length; i++)
			{
				mSign = new org.evlelin.impl.grammar.model.Sign();
				mSign.setId(sign[i].getId());
				mSign.setHieroglyph(sign[i].getHieroglyph());
				// The identification is converted to the encoding named in args; signs without one
				// keep the default.
				if(sign[i].getIdentification() != null) mSign.setIdentification(StringToolbox.toSpecificEncoding(sign[i].getIdentification(), (String) this.args.get("encoding")));
				mSign.setTransliteration((new ModelInitialization(sign, i, this.dal, this.args)).getTransliteration());
				mSign.setIndicatorPPA(sign[i].getIndicator_ppa());
			}

			this.signInfo = ModelInitialization.getSignInfo();
		}
		catch(Exception e)
		{
			throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
		}
	}

	private void initLexicographicalItems()
	{
		List items = this.dal.getLexicographicalItems();
		Noun n;

		for(int i = 0; i < items.size(); i++)
		{
			// Noun and Sign objects are not stored here, so whether they are kept depends on their
			// constructors.
			n = new Noun();
			n.setId(((Item) items.get(i)).getId());
			n.setValue(((Item) items.get(i)).getItemTypeSequence().getTransliteration_().getValue());
			n.setTranscription(((Item) items.get(i)).getItemTypeSequence2().getTranscription().getValue());
		}
	}

	private void initPhonograms(String evlelinData)
	{
		org.evlelin.orm.castor.Phonogram[] phonograms = this.dal.getPhonograms();
		Phonogram p;
		String signId;
		long phogramType;
		org.evlelin.impl.grammar.model.Sign sign;
		String h;
		String translit;

		for(int i = 0; i < phonograms.length; i++)
		{
			p = new Phonogram();

			for(int j = 0; j < phonograms[i].getSignList().getSignListTypeItemCount(); j++)
			{
				signId = phonograms[i].getSignList().getSignListTypeItem(j).getId();
				phogramType = phonograms[i].getPhonogramType();

				// An unknown sign id leaves the hieroglyph and transliteration empty; the id is
				// added only if readById finds it.
				sign = org.evlelin.impl.grammar.model.Sign.getSeek().get(signId);
				h = "";
				translit = "";

				if(sign != null)
				{
					h = sign.getHieroglyph();

					if(sign.getTransliteration() != null)
					{
						for(int k = 0; k < sign.getTransliteration().getValue().length; k++)
						{
							// Several transliteration values of one sign are joined with ';', for
							// example "s;z".
							if(k > 0) translit+= ";";
							
							translit+= sign.getTransliteration().getValue()[k];
						}
					}
				}

				if(org.evlelin.impl.grammar.model.Sign.readById(signId) >= 0)
				{
					p.add(signId);

					if(h != null) p.setHieroglyph(h);
					if(translit != null) p.setTransliterationValues(translit);

					// The phonogram type is set again for each sign in the list, with the same
					// value each time.
					p.setTypePhonogram(phogramType, evlelinData);
				}
			}
		}
	}

	private void initTransliterationValues()
	{
		// The values are unused; only the keys matter, as the single-letter and two-character
		// symbols the parsers accept.
		this.transliterationValues = new HashMap();
		this.transliterationValues.put("3", "");
		this.transliterationValues.put("j", "");
		this.transliterationValues.put("y", "");

		this.transliterationValues.put("c", "");
		this.transliterationValues.put("w", "");

		this.transliterationValues.put("b", "");
		this.transliterationValues.put("p", "");
		this.transliterationValues.put("f", "");
		this.transliterationValues.put("m", "");
		this.transliterationValues.put("n", "");
		this.transliterationValues.put("r", "");

		this.transliterationValues.put("h", "");

		// ajout de nouvelles valeurs h
		this.transliterationValues.put("h.", "");
		this.transliterationValues.put("h)", "");
		this.transliterationValues.put("h_", "");

		this.transliterationValues.put("s", "");
		this.transliterationValues.put("s^", "");

		this.transliterationValues.put("q", "");
		this.transliterationValues.put("k", "");
		this.transliterationValues.put("g", "");

		this.transliterationValues.put("t", "");

		this.transliterationValues.put("t_", "");

		this.transliterationValues.put("d", "");
		this.transliterationValues.put("d_", "");
	}
	
	/**
	 * Verifie si le JRE requis est install?.
	 * @return vrai si ? jour, sinon faux.
	 */
	private boolean verifyInstalledVersionOfJRE()
	{
		boolean updated = true;
		
		//la variable syst?me ci-dessous d?termine la version du JRE install?e
		String version = System.getProperty("java.specification.version");
		// Versions are compared as integers: "1.6" becomes 16 and "1.8" becomes 18.
		int vMinimum = minVersionJRE; //format 1.6 -> 16
		// les versions sans prefixe "1." (9, 11, 17...) sont ramenees au meme format
		int v = version.startsWith("1.") ? Integer.parseInt(version.substring(0, 1) + version.substring(2)) : Integer.parseInt(version) * 10;
		// Anything below 16, such as "1.5" giving 15, is rejected.
		if(v < vMinimum)
		{
			updated = false;
		}
		
		return updated;
	}
}
