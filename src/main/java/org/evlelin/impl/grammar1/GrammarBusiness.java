package org.evlelin.impl.grammar1;

import java.util.Vector;

import org.evlelin.impl.grammar.GrammarManager;
import org.evlelin.impl.grammar.model.Noun;
import org.evlelin.impl.grammar.model.Sign;

/**
 * Regles grammaticales chargees par nom par GrammarManager, qui appelle ses methodes par
 * reflexion sur une nouvelle instance.
 */
public class GrammarBusiness
{
	/**
	 * @param ids les signes, y compris les signes composes tels que "M17-M17"
	 * @param n l'indice de la valeur voulue
	 * @return les n-iemes valeurs des signes mises bout a bout, null pour un id qui n'est pas un
	 *         signe, "" pour un signe sans translitteration
	 */
	public String toTransliteration(String[] ids, Integer n)
	{
		StringBuffer sb = new StringBuffer();
		for(String id : ids)
		{
			Sign sign = Sign.getSeek().get(id);
			// One unknown id makes the whole result null, even after earlier parts were appended.
			if(sign == null) return null;
			// A sign with fewer than n + 1 values adds nothing but does not stop the loop.
			if(sign.getTransliteration() != null && n < sign.getTransliteration().getValue().length)
			{
				sb.append(sign.getTransliteration().getValue()[n]);
			}
		}
		return sb.toString();
	}

	/**
	 * Plus longue correspondance, sur au plus gm.getNumberOfConsomns() sons, entre la
	 * translitteration et les valeurs des signes.
	 * @return les ids trouves les uns apres les autres, "[id1;id2]" pour plusieurs signes de meme
	 *         valeur, "" si rien ne correspond
	 */
	public String toHieroglyphs(String[] transliterations, GrammarManager gm)
	{
		StringBuffer sb = new StringBuffer();
		for(String transliteration : transliterations)
		{
			Vector units = gm.getEachTransliterationValue(transliteration);
			int i = 0;
			while(i < units.size())
			{
				// The longest window is tried first: with 3 consons and 5 units left, k goes 3, 2,
				// 1.
				int k = Math.min(gm.getNumberOfConsomns(), units.size() - i);
				String ids = null;
				while(k > 0 && (ids = gm.getSignInfo(join(units, i, i + k))) == null) k--;
				// A unit no sign matches is skipped alone, so the rest of the transliteration is
				// still read.
				if(ids != null)
				{
					sb.append(ids.contains(";") ? "[" + ids + "]" : ids);
					i += k;
				}
				else i++;
			}
		}
		return sb.toString();
	}

	/**
	 * Lecture phonetique : la prononciation des signes dont la valeur est la partie (la valeur
	 * conventionnelle, la phonetique si extended) ; les sons seuls et les parties sans prononciation
	 * forment un mot lu son par son, la voyelle exceptionnelle placee entre deux consonnes.
	 */
	public String toPhoneticRead(String[] parts, GrammarManager gm, Boolean extended)
	{
		StringBuffer sb = new StringBuffer();
		String word = "";
		for(String part : parts)
		{
			// un son seul se lit avec ses voisins
			String reading = gm.getEachTransliterationValue(part).size() > 1 ? getPronunciation(part, extended) : null;
			if(reading == null)
			{
				word += part;
				continue;
			}
			// The pending word is read before this part, so the output keeps the order of the
			// parts.
			sb.append(readWord(word, gm, extended)).append(reading);
			word = "";
		}
		// The word left after the last part is read too.
		return sb.append(readWord(word, gm, extended)).toString();
	}

	/**
	 * La transcription du lexique quand le mot entier est un nom connu, sinon la lecture
	 * phonetique.
	 */
	public String toPhoneticReadWithGlobalApproach(String[] parts, GrammarManager gm, Boolean extended)
	{
		String word = "";
		for(String part : parts) word += part;
		// The whole word is looked up first, so a known name wins over reading part by part.
		Noun noun = Noun.getSeek().get(Noun.isFoundByTransliteration(word));
		if(noun != null && noun.getTranscription() != null) return noun.getTranscription();
		return toPhoneticRead(parts, gm, extended);
	}

	private String readWord(String word, GrammarManager gm, Boolean extended)
	{
		// An empty word returns at once, without calling getCompleteTransliteredWord.
		if(word.equals("")) return word;
		String vocalized = gm.getCompleteTransliteredWord(word);
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < vocalized.length(); i++)
		{
			// un son de deux caracteres, comme "s^", avant un son d'un caractere
			String reading = i + 1 < vocalized.length() ? getPronunciation(vocalized.substring(i, i + 2), extended) : null;
			// The second caracter was read with the first, so it is skipped.
			if(reading != null) i++;
			else reading = getPronunciation(vocalized.substring(i, i + 1), extended);
			// A caracter without a pronunciation is kept as written.
			sb.append(reading != null ? reading : vocalized.substring(i, i + 1));
		}
		return sb.toString();
	}

	/**
	 * @return la premiere prononciation d'un signe de cette valeur, null s'il n'y en a pas
	 */
	private String getPronunciation(String value, Boolean extended)
	{
		// Signs are tried in instance order, and the first one holding the value decides.
		for(Object o : Sign.getSignInstances())
		{
			Sign sign = (Sign) o;
			if(sign.getTransliteration() == null || sign.getTransliteration().getPronunciation().isEmpty()) continue;
			Vector pronunciation = sign.getTransliteration().getPronunciation();
			String[] values = sign.getTransliteration().getValue();
			for(int i = 0; i < values.length; i++)
			{
				// la prononciation de meme rang que la valeur, la premiere a defaut
				if(values[i].equals(value)) return ((String[]) pronunciation.get(i < pronunciation.size() ? i : 0))[extended ? 1 : 0];
			}
		}
		return null;
	}

	private String join(Vector units, int from, int to)
	{
		String s = "";
		// The end index is exclusive: join(units, 1, 3) gives units 1 and 2.
		for(int i = from; i < to; i++) s += units.get(i);
		return s;
	}
}
