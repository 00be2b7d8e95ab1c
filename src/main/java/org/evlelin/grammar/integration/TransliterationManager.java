/*
 * Splits an ancient-language transliteration into successive entities (an opening "jw" marker,
 * nouns, prepositions, pronouns, ideograms and phonetic signs) and records each one twice: as an
 * output entry and as the transliteration piece it covers. typeOutput decides whether the output
 * entry is a hieroglyph id, a transliteration piece or a type name. process moves a cursor, start,
 * through the cleaned string: each entity method that matches stores its result and moves start
 * past the match. When none matches, initSubString and getSubString cut a short window, the
 * GrammarManager converts it to hieroglyph ids, and one id is chosen using the phonetic data in
 * phInfo and sortedPhInfo. The fields are shared state between these steps, above all start, end,
 * step, previousType and previousValue, which setStart reads to decide how far to advance.
 * setSourceToCompare must be called before analyze when a '+'-separated segmentation is to guide
 * the windows, because epurateString reads its split parts.
 */
package org.evlelin.grammar.integration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.evlelin.impl.grammar.GrammarManager;
import org.evlelin.impl.grammar.IGlobals;
import org.evlelin.impl.grammar.Messages;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;
import org.evlelin.impl.grammar.model.Ideogram;
import org.evlelin.impl.grammar.model.Noun;
import org.evlelin.impl.grammar.model.Preposition;
import org.evlelin.impl.grammar.model.Pronoun;
import org.evlelin.impl.grammar.model.Sign;
import org.evlelin.tools.StringToolbox;
import org.evlelin.tools.Tools;

/**
 * Automatic lexical and morphological analysis of ancient text in transliteration.
 */
public class TransliterationManager implements IGlobals, org.evlelin.IGlobals
{
  static final Logger log = Logger.getLogger(TransliterationManager.class);
  /** output*/
  private ArrayList<String> output;
  /**
   * Transliteration piece for each stored entity, kept index-parallel with output; analyze pairs
   * the two by position.
   */
  private ArrayList<String> values;
  /**
   * Cursor into transliteration where the next entity is looked for; every match moves it forward,
   * and the analysis stops once it reaches the text length.
   */
  private int start;
  /** end index (exclusive) of the current substring*/
  private int end;
  /**
   * One past end, clamped to the text length, so getSubString can see whether the character just
   * after the window is a special character.
   */
  private int endSpecialCaracter;
  /**
   * Look-ahead for getPotentialSign: a candidate has step + 1 characters; each entity method sets
   * its own maximum and counts down, and getPotentialSign may shrink it near the end of the text.
   */
  private int step;
  private int typeOutput;
  /**
   * Type name of the last stored entity; setStart reads it with previousValue to advance, and
   * setPhoneticComplement compares the next sign against it.
   */
  private String previousType;
  /**
   * Reading of the last stored entity; it is also what goes into values.
   */
  private String previousValue;
  private GrammarManager gm;
  /**
   * Type found in phInfo for two equal adjacent ids joined by '-', or null when the current window
   * has no such known pair.
   */
  private String typeCompute;
  /**
   * Phonetic type per hieroglyph id, also keyed by "id-id" for doubled signs; an id with an entry
   * is never taken as an ideogram.
   */
  private HashMap<String, String> phInfo;
  /**
   * Consulted only with "1_" followed by an id; a hit makes verificationForUniliteral treat that
   * sign as uniliteral.
   */
  private TreeMap<String, Object[]> sortedPhInfo;
  /**
   * Set when a sign is forced to uniliteral; storeTemporaryDATA and storeTheOutput then report it
   * as uniliteral.
   */
  private boolean setUnilitere;
  /**
   * Position in hiero of the id selected for the current window.
   */
  private int index;
  private boolean specialCharacter;
  /**
   * Parts of sourceToCompare split on '+', matched in order by compareWithSource.
   */
  private String source[];
  private String sourceToCompare;
  /**
   * Next source part compareWithSource starts from; it rises by one for each window cut while a
   * source is set, and both analyze methods reset it to 0.
   */
  private int indexSource;
  /**
   * First reading of a sign forced to uniliteral; setPhoneticComplement compares it with
   * previousValue in place of the window text.
   */
  private String newValue;
  /**
   * Holds the PC mark when the current sign repeats a sound already in the previous entity;
   * storeTheOutput reads it and clears it.
   */
  private String typeObject;
  /**
   * Replaced in place by epurateString and clearTransliteration, so every index used in the
   * analysis refers to the cleaned text.
   */
  private String transliteration;
  /**
   * Ids returned by the grammar for the current window.
   */
  private String[] hiero;
  /**
   * True when the text began with "jw"; pronouns are only looked for then.
   */
  private boolean ppa;

  public TransliterationManager(String transliteration, GrammarManager gm, HashMap<String, String> phInfo, TreeMap<String, Object[]> sortedPhInfo, int typeOutput)
  {
    this.transliteration = transliteration;
    this.gm = gm;
    this.phInfo = phInfo;
    this.sortedPhInfo = sortedPhInfo;
    this.output = new ArrayList<String>();

    this.values = new ArrayList<String>();

    // Only state is set up here; the work runs in analyze or analyzeWithAllValues, and neither
    // resets start, output or values, so a second call continues from the state the first one
    // left.
    this.start = 0;
    this.end = 0;
    this.step = 3;
    this.previousType = "";
    this.previousValue = "";
    this.typeOutput = typeOutput;
    // While this stays null, windows are cut by length alone; setSourceToCompare sets it.
    this.sourceToCompare = null;
  }

  /**
   * Analyze the transliteration
   * Return the result of the analyze into one ArrayList
   * item[0] = output
   * item[1] = phonetic value
   * @return
   * @throws EvlelinAPIException 
   */
  public ArrayList analyze() throws EvlelinAPIException
  {
    // Runs the shared pipeline, then pairs output[i] with values[i]. Every entity method adds one
    // value per output entry (indicatorPPAEntity adds two of each for hieroglyph output), which
    // keeps the pairing aligned.
    TransliterationManager.log.info("** analyze for " + this.transliteration);
    // The ';' alternatives are reduced while the text still contains the raw source parts, before
    // process cleans it.
    epurateString();
    this.indexSource = 0;
    // Null or empty text gives an empty result without touching the grammar data.
    if((this.transliteration != null) && (!this.transliteration.equals("")))
      process(this.typeOutput);
    ArrayList result = new ArrayList();
    for (int i = 0; i < this.output.size(); i++)
    {
      String[] item = { this.output.get(i), this.values.get(i) };
      result.add(item);
      TransliterationManager.log.info("output = " + this.output.get(i));
      TransliterationManager.log.info("values = " + this.values.get(i));
    }
    TransliterationManager.log.info("**end - analyze");
    return result;
  }
  
  /**
   * Analyze the transliteration
   * Return the result of the analyze into one ArrayList
   * item[0] = output
   * item[1] = all phonetic values of the sign
   * @return
   * @throws EvlelinAPIException 
   */
  public ArrayList analyzeWithAllValues() throws EvlelinAPIException
  {
    TransliterationManager.log.info("** analyzeWithAllValues for " + this.transliteration);
    // Same pipeline as analyze; only the pairing below differs.
    epurateString();
    this.indexSource = 0;
    if((this.transliteration != null) && (!this.transliteration.equals("")))
      process(this.typeOutput);
    ArrayList result = new ArrayList();
    for (int i = 0; i < this.output.size(); i++)
    {
      TransliterationManager.log.info("output = " + this.output.get(i));
      // The output entry is looked up as a sign key, which fits TO_HIEROGLYPHS output; entries
      // with no sign or no readings are left out, so the result can be shorter than output.
      Sign sign = Sign.getSeek().get(this.output.get(i));
      String value = "";
      if((sign != null) && (sign.getTransliteration() != null))
      {
        String[] tr = sign.getTransliteration().getValue();
        // Readings are joined by single spaces, e.g. readings a and b give "a b".
        for(int j = 0; j < tr.length; j++)
          {
          if(j > 0)
            value += " ";
          value += tr[j];
          }
      }
      if(!value.equals(""))
        {
        log.info("values = " + value);
        String[] item = { this.output.get(i), value};
        result.add(item);
        }
    }
    log.info("**end - analyzeWithAllValues");
    return result;
  }
  
  /**
   * Verification that the word end by a special caracter
   * @param tr - a transliteration
   */
  public static boolean isSpecialCaracterAtEnd(String tr)
  {
    if((tr == null) || (tr.equals("")))
      return false;
    // Same four characters as isSpecialCaracter and the char test further down; e.g. "nb." is true
    // here, while "n.b" is false here but true for isSpecialCaracter.
    return (tr.endsWith(".")) || (tr.endsWith(")")) || (tr.endsWith("_")) || (tr.endsWith("^"));
  }

  /**
   * Verification that the word contains a special caracter
   * @param tr
   * @return
   */
  public static boolean isSpecialCaracter(String tr)
  {
    if((tr == null) || (tr.equals("")))
      return false;
    return (tr.contains(".")) || (tr.contains(")")) || (tr.contains("_")) || (tr.contains("^"));
  }

  /**
   * Verification if other caracters are found
   * @param tr
   * @return
   */
  public static boolean isOtherCaracter(String tr)
  {
    if((tr == null) || (tr.equals("")))
      return false;
    // '?', '[' and ';' are the characters getSubString steps over by sliding the window one place.
    return (tr.contains("?")) || (tr.contains("[")) || (tr.contains(";"));
  }

  /**
   * Get the value 
   * @return
   */
  public ArrayList<String> getValue()
  {
    return this.values;
  }

  /**
   * After setting, transliteration analysis tries to merge groups of caracters in order to obtain specific words according to the source
   * eg: re+t+oj
   * result:
   * re
   * t
   * oj
   * @param sourceToCompare
   */
  public void setSourceToCompare(String sourceToCompare)
  {
    this.sourceToCompare = sourceToCompare;
    log.info("sourceToCompare = " + sourceToCompare);
    // The '+' is escaped because split takes a regular expression. epurateString later rewrites
    // these parts, so this must run before analyze.
    this.source = this.sourceToCompare.split("\\+");
    for (int i = 0; i < this.source.length; i++)
    {
      log.info("setSourceToCompare = " + this.source[i]);
    }
  }

  /**find if the string contains the same caracter (uniteral word)
   * @param transliteration
   * @return
   */
  public static boolean hasSameCaracter(String transliteration)
  {
    boolean rep = true;

    // Two paths. If the mapped form matches none of listTrPattern, all raw characters must be
    // equal: empty text is true, "ss" true, "sw" false. Otherwise the mapped form is cut into
    // groups, each closed by a special character, and all groups must be equal.
    String newtr = Tools.getCorrespondenceForEvlelinAPI(transliteration);
    boolean csc = containsSpecialCaractersForTransliteration(newtr);
    if(!csc)
    {
      char[] cars = transliteration.toCharArray();
      char previous = ' ';
      for (int i = 0; i < cars.length; i++)
      {
        // previous starts as ' ', so the first character can never fail the test.
        if ((cars[i] != previous) && (previous != ' ') )
        {
          rep = false;
          break;
        }
        previous = cars[i];
      }

    }
    else
    {

      char[] cars = newtr.toCharArray();

      ArrayList<String> group = new ArrayList<String>();

      String gs = "";

      for (int i = 0; i < cars.length; i++)
      {
        // The special character closes its group; e.g. "d_d_" gives groups "d_" and "d_", and the
        // result stays true.
        if(containsSpecialCaractersForTransliteration(cars[i]))
        {
          gs += cars[i];

          group.add(gs);

          gs = "";
        }
        else
        {
          gs += cars[i];
        }
      }
      // Trailing text without a special character forms the last group, so "d_d" gives "d_" and
      // "d", and the result is false.
      if(!gs.equals(""))
      {
        group.add(gs);
      }
      for (int i = 0; i < group.size(); i++)
      {
        if(i > 0)
        {
          if(!group.get(i).equals(group.get(i - 1)))
          {
            rep = false;
            break;
          }
        }

      }

    }
    log.debug("hasSameCaracter = " + rep);
    return rep;
  }

  /**find if the string contains groups of the same caracters
   * @param transliteration
   * @return
   */
  public static boolean hasGroupsWithSameCaracter(String transliteration)
  {
    boolean rep = false;

    char[] cars = transliteration.toCharArray();

    ArrayList<String> group = new ArrayList<String>();

    char previous = ' ';

    // True as soon as any character equals the one before it, e.g. "mm" or "smm"; false for "mn"
    // or empty text. Repeated spaces never count, because previous must differ from ' '.
    for (int i = 0; i < cars.length; i++)
    {
      if ((cars[i] == previous) && (previous != ' '))
      {
        group.add("" + cars[i]);
      }
      previous = cars[i];
    }
    if (group.size() > 0)
    {
      rep = true;
    }
    return rep;
  }

  /**test if this transliteration contains a particular caracter
   * @param transliteration
   * @return
   */
  private static boolean containsSpecialCaractersForTransliteration(String transliteration)
  {
    boolean rep = false;

    // Every pattern is compiled on each call and searched anywhere in the text; the first hit ends
    // the scan.
    for (int i = 0; i < listTrPattern.length; i++)
    {
      Pattern pattern = Pattern.compile(listTrPattern[i]);

      Matcher matcher = pattern.matcher(transliteration);

      if (matcher.find())
      {
        rep = true;
        break;
      }
    }
    return rep;
  }

  /**test if this caracter is particular caracter
  * @param car
  * @return
  */
  private static boolean containsSpecialCaractersForTransliteration(char car)
  {
   return (car == '_') || (car == ')') || (car == '^') || (car == '.');
  }

  /**fundamental method
   * @param typeOutput
   * @throws EvlelinAPIException 
   */
  private void process(int typeOutput) throws EvlelinAPIException
  {
    // Passed to ideogramEntity on every pass as the number of parts an ideogram match may span.
    int number = Ideogram.getNumberOfParts();
    
    // Cleaning comes first, so every index below, the "jw" check included, works on the kept
    // characters only.
    clearTransliteration();

    // The "jw" marker is tested once, at start 0, and only its presence lets pronounEntity run.
    this.ppa = indicatorPPAEntity();

    boolean go = true;

    while (go)
    {
      // Whole-word entities are tried first, in this order, each at start; a match stores its
      // entry and moves start, and the loop tries again from there. A phonetic window is cut only
      // when none match.
      if(nounEntity())
        continue;
      
      if(prepositionEntity())
        continue;

      if(pronounEntity())
        continue;

      if(ideogramEntity(number))
        continue;

      // False here means start has reached the end of the text.
      go = initSubString();
      if(!go)
        break;

      String tmp = getSubString();
      if (!tmp.equals(""))
      {
        String rep = "";
        // A failed conversion is logged and leaves rep empty, so no entry is stored for this
        // window, although start is still advanced below.
        try
        {
          rep = gm.toHieroglyphs(new String[] { tmp});
        }
        catch (EvlelinAPIException e)
        {
          e.printStackTrace();
          TransliterationManager.log.info(Messages.getString("TransliterationToolbox.1") + " " + tmp);
        }
        TransliterationManager.log.info("toHieroglyphs = " + rep);

        // Reset for each window, so a pair type from the previous window cannot leak into this
        // one.
        this.typeCompute = null;
        if (!rep.equals(""))
        {
          this.hiero = getArrayOfId(rep);
          this.index = 0;
          this.setUnilitere = false;
          
          int i = 0;
          // The scan records the type of a doubled sign pair and, at the first id, tests for a
          // uniliteral. When ids 0 and 1 form a known pair, i jumps to 1 and the uniliteral test
          // is skipped. A later pair whose lookup fails sets typeCompute back to null.
          while(i < this.hiero.length) 
          {
            TransliterationManager.log.info("hiero(i) = " + this.hiero[i]);
            if (((i + 1) < this.hiero.length) && (this.hiero[i].equals(this.hiero[(i + 1)])))
            {
              this.typeCompute = this.phInfo.get(this.hiero[i] + '-' + this.hiero[(i + 1)]);
              if (this.typeCompute != null)
              {
                i++;
              }
            }
            if (i == 0) 
            {
              if (verificationForUniliteral(i) == 1)
              {
                break;
              }
            }
            i++;
          }
          // Order matters: setPhoneticComplement fixes index, then storeTemporaryDATA derives
          // previousType and previousValue from that id, and both are read by storeTheOutput and
          // by the values list.
          setPhoneticComplement(tmp);

          storeTemporaryDATA(tmp);

          storeTheOutput(typeOutput, new String[] { this.hiero[this.index] });

          this.values.add(this.previousValue);
        }

        // The loop ends when one sign's reading equals the whole text (unless the text holds
        // ".t"), when setStart reports start past the end, or when the window was empty.
        if((transliteration.contains(".t")) || (!this.previousValue.equals(this.transliteration)))
        {
          if(setStart())
          {
            continue;
          }
        }
      }
      go = false;
    }
  }
  
  /**
   * Stores an opening "jw" as an INDICATOR_PPA entity. For hieroglyph output the ids of "j" and
   * "w" are stored separately, with values "j" and "w"; otherwise there is one output entry and
   * the value "jw", so output and values keep the same length. start moves 2.
   */
  private boolean indicatorPPAEntity() throws EvlelinAPIException 
  {
    boolean ppa = false;
    if((this.start + 2 <= this.transliteration.length()) && (this.transliteration.substring(this.start, this.start + 2).equals("jw")))
    {
        this.previousValue = "jw";
        this.previousType = Messages.getString("INDICATOR_PPA");
        storeTheOutput(this.typeOutput, new String[] { this.gm.toHieroglyphs(new String[] { "j" }), this.gm.toHieroglyphs(new String[] { "w" }) });

        if(this.typeOutput != TO_HIEROGLYPHS)
          this.values.add("jw");
        else
        {
          this.values.add("j");
          this.values.add("w");
        }
        this.start += this.previousValue.length();
        ppa = true;
    }
    return ppa;
  }

  /**
   * Looks for the longest preposition at start. With a maximum of 3 and enough text, candidates of
   * 4, 3 and 2 characters are tried in turn, or a single character when the text end shrinks step
   * to 0. A non-empty return is the output. A candidate that is also a Pronoun key is refused,
   * leaving it to pronounEntity.
   */
  private boolean prepositionEntity() throws EvlelinAPIException
  {
    boolean prep = false;
    this.step = MAX_PART_OF_PREPOSITION;
    boolean go = true;
    boolean found = false;
    String pre = null;
    String key = "";

    while (go)
    {
      key = getPotentialSign();
      pre = Preposition.isFoundByTransliteration(key);
      if(!pre.equals(""))
      {
        found = true;
        break;
      }
      else if(this.step <= 1)
         break;
      step--;
    }
    if((found) && (Pronoun.getSeek().containsKey(key)))
      found = false;

    if(found)
      {
      this.previousType = Messages.getString("PREPOSITION");
      this.previousValue = key;
      storeTheOutput(this.typeOutput, new String[] { pre });
      this.values.add(this.previousValue);

      start += this.previousValue.length();
      prep = true;

      }
    return prep;
  }
  
  /**
   * Runs only after an opening "jw" and while text remains, using the same longest-first search
   * with MAX_PART_OF_PRONOUNS. A found candidate holding '=', such as "=f", is typed as a suffix
   * pronoun; any other is typed as demonstrative.
   */
  private boolean pronounEntity() throws EvlelinAPIException 
  {
    boolean pronoun = false;
    if((this.ppa) && (this.start + 1 <= this.transliteration.length()))
    {
      this.step = MAX_PART_OF_PRONOUNS;
      boolean go = true;
      boolean found = false;
      String pr = null;
      
      String potential = "";
      
      
      while (go)
      {
        potential = getPotentialSign();
        if(potential.equals(""))
          break;
        pr = Pronoun.isFoundByTransliteration(potential);
        if(!pr.equals(""))
        {
          found = true;
          break;
        }
        else if(this.step <= 1)
           break;
        step--;
      }

      if(found)
      {
        if(potential.contains("="))
        {
          this.previousType = Messages.getString("SUFFIX_PRONOUN");
        }
        else
        {
          this.previousType = Messages.getString("DEMONSTRATIVE_PRONOUN");
        }
        this.previousValue = potential;
        storeTheOutput(this.typeOutput, new String[] { pr });
        this.values.add(this.previousValue);

        start += this.previousValue.length();
        pronoun = true;

      }
    }
    return pronoun;
  }
  
  /**
   * Tried first on every pass: a longest-first search for a noun, from MAX_PART_OF_NOUN + 1
   * characters down to two. It stops at once on an empty candidate, which happens when start is at
   * the end of the text.
   */
  private boolean nounEntity() throws EvlelinAPIException 
  {
    boolean nounFound = false;
    this.step = MAX_PART_OF_NOUN;
    boolean go = true;
    boolean found = false;
    String cs = "";
    String no = null;
        
    while (go)
    {
      cs = getPotentialSign();
      if(cs.equals(""))
      {
          break;
      }
      no = Noun.isFoundByTransliteration(cs);
      if(!no.equals(""))
      {
        found = true;
        break;
      }
      else if(this.step <= 1)
         break;
      step--;
    }

    if(found)
      {
      this.previousType = Messages.getString("NOUN");
      this.previousValue = cs;
      storeTheOutput(this.typeOutput, new String[] { no });
      this.values.add(this.previousValue);

      start += this.previousValue.length();
      nounFound = true;
      }
    return nounFound;
  }
  
  /**
   * The lookup returns the matched text and its id, or null. An id that has a phInfo entry is
   * refused, so it is handled as a phonetic sign in the window path. start moves by the length of
   * the matched text.
   */
  private boolean ideogramEntity(int number) throws EvlelinAPIException 
  {
    boolean ideo = false;
    String[] ideogram = Ideogram.isFoundByTransliteration(this.transliteration, this.start, number);
    if((ideogram != null) && (!this.phInfo.containsKey(ideogram[1])))
    {
        this.previousValue = ideogram[0];
        this.previousType = Messages.getString("IDEOGRAM");
        storeTheOutput(this.typeOutput, new String[] { ideogram[1] });
        this.values.add(this.previousValue);

        start += ideogram[0].length();

        ideo = true;
      
    }
    return ideo;
  }


  /**
   * The window end is start + 3, plus one when the whole text (not just the window) holds a
   * special character, clamped to the text length. E.g. "nfr" at start 0 gives end 3 and
   * endSpecialCaracter 3, and "s.t" gives end 3, clamped from 4. The method returns false only
   * when start equals the clamped end.
   */
  private boolean initSubString()
  {
    boolean init = true;

    this.end = (this.start + 3);
    if(isSpecialCaracter(this.transliteration))
      this.end += 1;
    if(this.end > this.transliteration.length())
    {
      this.end = this.transliteration.length();
    }
    this.endSpecialCaracter = (this.end + 1);
    if(this.endSpecialCaracter > this.transliteration.length())
    {
      this.endSpecialCaracter = this.transliteration.length();
    }
    if(this.start == this.end)
    {
      init = false;
    }
    return init;
  }

  
  /**keeps a following ".t" out of the current substring
   */
  private void dotT()
  {
    // E.g. for "snb.t" with end 4, characters 3 and 4 are ".t", so end drops to 3 and the window
    // is "snb", leaving ".t" for a window of its own.
    if(this.end + 1 <= this.transliteration.length()) 
    {
      boolean dotT = this.transliteration.substring(this.end - 1, this.end + 1).equals(".t"); 
      if(dotT)
      {
        this.end -= 1;
      }
    }
  }

  /**get substring taking into account of the special caracters
   * @return
   */
  private String getSubString()
  {
    this.specialCharacter = false;
    String tmp = "";
    // First case: the character after the window is not special. A window that is exactly ".t" is
    // returned whole; storeTemporaryDATA turns it into the feminine ending.
    if (!isSpecialCaracterAtEnd(this.transliteration.substring(this.start, this.endSpecialCaracter)))
    {
      if(transliteration.substring(this.start, this.endSpecialCaracter).equals(".t"))
      {
        tmp = transliteration.substring(this.start, this.endSpecialCaracter);
        TransliterationManager.log.info("substring (start, endSpecialCaracter) = " + tmp + "(" + this.start + "," + this.endSpecialCaracter + ")");
      
        return tmp;
      }
        
      dotT();

      tmp = this.transliteration.substring(this.start, this.end);
      // While the window holds '?', '[' or ';', both ends slide right by one. The loop stops at a
      // clean window, or after a slide that brings end to the text length.
      do
      {
        if (!isOtherCaracter(tmp))
        {
          break;
        }
        this.start += 1;
        this.end += 1;
        if (this.end > this.transliteration.length())
        {
          this.end = this.transliteration.length();
        }
        tmp = this.transliteration.substring(this.start, this.end);
      }
      while (this.end != this.transliteration.length());
    }
    else
    {
      // Second case: the window is widened to take in the special character after it. E.g. "Hnms_"
      // at start 0 has end 4 and endSpecialCaracter 5, so all five characters are kept.
      this.specialCharacter = true;
      this.end = this.endSpecialCaracter;
      dotT();
      
      tmp = this.transliteration.substring(this.start, this.end);
    }
    // The window is cut just before '=', and end moves back by the same amount: "sw=f" at start 0
    // with end 4 becomes "sw" with end 2.
    if(tmp.contains("="))
    {
      int pos = tmp.indexOf("=");
      int lg = tmp.length();
      tmp = tmp.substring(0, pos);
      this.end -= (lg - pos);
    }
    TransliterationManager.log.info("substring (start, end) = " + tmp + "(" + this.start + "," + this.end + ")");

    // The source adjustment comes last, so a matching source part overrides the length-based
    // window.
    tmp = sourceToCompareNotNul(tmp);
    return tmp;
  }

  /**compare substring with specific source
   * @param tmp
   * @return
   */
  private String sourceToCompareNotNul(String tmp)
  {
    // With a source set, a matching part replaces the window and end is recomputed from its
    // length. E.g. parts re, t, oj and the window "ret" at indexSource 0 give "re", with end =
    // start + 2. Once every part has been used, the window becomes the rest of the text.
    // indexSource rises on every call, matched or not.
    if (this.sourceToCompare != null)
    {
      log.debug("---sourceToCompareNotNul---");
      int found = compareWithSource(tmp);
      if (found >= 0)
      {
        tmp = this.source[found];
        this.end = (this.start + tmp.length());
        TransliterationManager.log.info("new substring (start, end) = " + tmp + "(" + this.start + "," + this.end + ")");
        if (isSpecialCaracter(tmp))
        {
          this.specialCharacter = true;
        }
      }
      else if (this.indexSource == this.source.length)
      {
        tmp = this.transliteration.substring(this.start, this.transliteration.length());
        TransliterationManager.log.info("new substring = " + tmp);
      }
      this.indexSource += 1;
    }
    return tmp;
  }

  /**get phonetic information
   * @param tmp
   */
  private void setPhoneticComplement(String tmp)
  {
    // Chooses which id of the window to keep: the first one with phInfo data, or id 0 when none
    // has any.
    this.typeObject = "";
    boolean containsKey = false;
    int i = 0;
    while(i < this.hiero.length)
    {
      if(this.phInfo.containsKey(this.hiero[i]))
      {
        containsKey = true;
        break;
      }
      i++;
    }
    // A uniliteral (or forced uniliteral) sign after a non-uniliteral entity is tested as a
    // phonetic complement. If its text (newValue when forced) is already inside previousValue, it
    // gets the PC mark; e.g. after a biliteral "mn", the window "n" is marked PC. containsKey is
    // tested first, so phInfo is never read at i == hiero.length.
    if ((containsKey) && (this.previousType != null) && (((phInfo.get(this.hiero[i])).contains(Messages.getString("UNILITERAL"))) || (this.setUnilitere) ) && (!this.previousType.contains(Messages.getString("UNILITERAL"))))
    {
      String cmp = tmp;
      this.index = i;
      if(this.newValue != null)
        cmp = this.newValue;
      if(!this.previousValue.contains(cmp))
      {
        if(this.hiero.length > 1)
          this.index = i;
        else
          this.index = 0;
      }
      else
      {
        TransliterationManager.log.info(Messages.getString("TransliterationToolbox.2"));
        this.typeObject = Messages.getString("PC");
      }
    }
    else
    {
      // i equals hiero.length when no id had phonetic info; the first id is then kept.
      if((this.hiero.length > 1) && (containsKey))
        this.index = i;
      else
        this.index = 0;

    }
    TransliterationManager.log.info("--- selected index = " + this.index);
  }

  /**compare tmp string with specific source
   * @param tmp
   * @return
   */
  private int compareWithSource(String tmp)
  {
    // Tests the parts from indexSource onward and returns the first that fits, or -1. step is 2
    // for windows longer than one character.
    int found = -1;
    int step = 1;
    if(tmp.length() > 1)
      step += 1;

    for (int i = this.indexSource; i < this.source.length; i++)
    {

      log.debug("source, tmp = " + source[i] + " " + tmp);
      // Fits when the part equals tmp, starts with the first step characters of tmp, or is a
      // prefix of tmp.
      if ((this.source[i].equals(tmp)))
      {
        found = i;
        break;
      }
      // An empty tmp (the window started at '=') matches no entry.
      else if ((tmp.length() > 0) && (this.source[i].startsWith(tmp.substring(0, step))))
      {
        found = i;
        break;
      }
      else if (tmp.startsWith(this.source[i]))
      {
        found = i;
        break;
      }
      else if ((tmp.length() > 1) && (source[i].length() > tmp.length()) && (source[i].startsWith(tmp.substring(0, step - 1))))
      {
        // Last test, for windows of two or more characters: a longer part sharing only the first
        // character. E.g. window "rt" and part "rwd" fail every test above but match here.
        found = i;
        step--;
        break;
      }
    }
    return found;
  }

  /**
   * Moves start past the text the last phonetic sign covered, judged from its type and reading
   * rather than from end. A biliteral moves 2 (1 for a one-character reading), a triliteral 3 (2
   * or 1 for shorter readings), and any other type 1; a previousValue of ".t" first adds 2. E.g. a
   * triliteral "nfr" moves start from 0 to 3.
   */
  private boolean setStart()
  {
    boolean set = true;

    if((this.previousValue != null) && (this.previousValue.equals(".t")))
      start += 2;
    
    if((this.previousType != null) && (this.previousType.contains(Messages.getString("BILITERAL"))))
    {

      if((this.previousValue != null) && (this.previousValue.length() == 1))
      {
        this.start += 1;
      }
      else
      {
        this.start += 2;
      }
    }
    else if((this.previousType != null) && (this.previousType.contains(Messages.getString("TRILITERAL"))))
    {

      if((this.previousValue != null) && (this.previousValue.length() == 2))
      {
        this.start += 2;
      }
      else if((this.previousValue != null) && (this.previousValue.length() == 1))
      {
        this.start += 1;
      }
      else
      {
        this.start += 3;
      }
    }
    else
    {
      this.start += 1;
    }

    // Whichever of the tests below applies, a reading that holds any of '.', ')', '_' or '^' moves
    // start one further. At the end of the reading the first test adds it; elsewhere the no-source
    // test or the source test does.
    this.specialCharacter = (getNumberOfSpecialCharacters() > 0);

    if(this.specialCharacter)
    {
      if(isSpecialCaracterAtEnd(this.previousValue))
        this.start += 1;

      if((this.sourceToCompare == null) && (!isSpecialCaracterAtEnd(this.previousValue)))
      {
        this.start += 1;

      }
    }

    if((this.sourceToCompare != null) && (this.specialCharacter))
    {
      if(!isSpecialCaracterAtEnd(this.previousValue))
      {
        if(isSpecialCaracter(this.previousValue))
          this.start += 1;
      }
    }

    // Reaching exactly the text length still returns true; initSubString then ends the loop.
    if(this.start > this.transliteration.length())
    {
      set = false;
    }
    return set;
  }

  private int getNumberOfSpecialCharacters()
  {
    // Counts the characters of previousValue that are among '.', ')', '_' and '^'; setStart only
    // checks whether the count is above zero.
    int number = 0;
    char[] cars = this.previousValue.toCharArray();

    for (int  i = 0; i < cars.length; i++)
    {
      if(isSpecialCaracter("" + cars[i]))
        number += 1;
    }
    return number;
  }

  /**get hieroglyphs equivalence
   * @param rep
   * @return
   */
  private String[] getArrayOfId(String rep)
  {
    // Three reply shapes are handled. A whole "[...;...]" list is passed as it is. A bracketed
    // list followed by more text loses the extra text, e.g. "[a;b]c" passes "[a;b]". Anything else
    // is split by splitListOfHieroglyphs.
    String[] hiero = null;
    if ((rep.startsWith("[")) && (rep.endsWith("]")) && (rep.contains(";")))
    {
      TransliterationManager.log.info("getArrayOfId plan 1");
      hiero = HieroglyphManager.getListOfHieroglyphs(rep);
    }
    else if ((rep.startsWith("[")) && (rep.contains("]")) && (!rep.endsWith("]")) && (rep.contains(";")))
    {
      TransliterationManager.log.info("getArrayOfId plan 2");
      int end = rep.indexOf("]") + 1;
      String subStr = rep.substring(0, end);

      hiero = HieroglyphManager.getListOfHieroglyphs(subStr);
    }
    else
    {
      TransliterationManager.log.info("getArrayOfId plan 3");
      hiero = StringToolbox.convertToStringArray(HieroglyphManager.splitListOfHieroglyphs(rep));
    }
    return hiero;
  }

  /**removes the ';' alternatives from the transliteration and the source
   */
  private void epurateString()
  {
    // Without a source, every ';' is removed. With one, each part holding ';' keeps only the text
    // before the first ';', both in the part and where it appears in the transliteration; e.g.
    // part "a;b" turns "a;b" into "a".
    if (this.transliteration == null)
      return;
    if (this.sourceToCompare == null)
    {
      this.transliteration = this.transliteration.replace(";", "");
    }
    else
    {
      for (int i = 0; i < this.source.length; i++)
      {
        if (this.source[i].contains(";"))
        {
          String[] replaceValue = this.source[i].split("\\;");
          this.transliteration = this.transliteration.replace(this.source[i], replaceValue[0]);
          this.source[i] = replaceValue[0];
          TransliterationManager.log.info("new transliteration = " + this.transliteration);
        }
      }
    }
  }

  /**store output
   * @param typeOutput
   * @param out
   * @throws EvlelinAPIException 
   */
  private void storeTheOutput(int typeOutput, String[] out) throws EvlelinAPIException
  {
    // Hieroglyph output adds one entry per id in out; transliteration output adds previousValue
    // once, whatever out holds; type output adds exactly one type name.
    if(typeOutput == TO_HIEROGLYPHS)
    {
      for (int i = 0; i < out.length; i++)
      {
        this.output.add(out[i]);
      }
    }
    if(typeOutput == TO_TRANSLITERATION)
    {
      this.output.add(this.previousValue);
    }

    if(typeOutput == TO_TYPE)
    {
      // A PC mark is written as it is; any other non-empty typeObject is replaced by previousType,
      // or by the uniliteral name when setUnilitere is set.
      if((this.typeObject != null) && (!this.typeObject.equals("")))
      {
        if (!this.typeObject.equals(Messages.getString("PC")))
        {
          this.typeObject = this.previousType;
          if(this.setUnilitere)
            this.typeObject = (Messages.getString("UNILITERAL"));
        }
        this.output.add(this.typeObject);
        // The mark belongs to this sign only, not to the entities stored after it.
        this.typeObject = "";
      }
      else
        this.output.add(this.previousType);
    }
  }

  /**store globals variables which are used during other steps
   * @param tmp
   * @throws EvlelinAPIException 
   */
  private void storeTemporaryDATA(String tmp) throws EvlelinAPIException
  {
    // previousType comes from the chosen id's phInfo entry unless a doubled pair was found, in
    // which case the pair's type is used; a forced uniliteral overrides both.
    if ((this.typeCompute == null) && (this.phInfo.containsKey(this.hiero[this.index])))
    {
      this.previousType = this.phInfo.get(this.hiero[this.index]);
    }
    else
    {
      this.previousType = this.typeCompute;
      if (this.previousType != null)
      {
        TransliterationManager.log.info("new type = " + this.previousType);
      }
    }
    if(this.setUnilitere)
    {
      this.previousType = (Messages.getString("UNILITERAL"));
    }
    // step becomes 1 after a non-uniliteral type and 3 after a uniliteral or a null type.
    if ((this.previousType != null) && (!this.previousType.contains(Messages.getString("UNILITERAL"))) && (!this.setUnilitere))
    {
      this.step = 1;
    }
    else
    {
      this.step = 3;
    }
    // Without a pair, the sign's readings are tried in order and the first one found inside the
    // window is kept, falling back to reading 0. E.g. for the window "nfr", a sign whose reading 0
    // is absent from it but whose reading 1 is "nfr" gets reading 1. With a pair, reading 0 of the
    // key formed from the ids at index and index + 1, joined by '-', is used.
    if (this.typeCompute == null)
    {
      boolean find = false;
      Sign sign = Sign.getSeek().get(this.hiero[this.index]);
      int lg = sign.getTransliteration().getValue().length;
      for(int i = 0; i < lg; i++)
      {
        this.previousValue = this.gm.toTransliteration(new String[] { this.hiero[this.index] }, i);
        log.info("------ value / tmp = "+ this.previousValue + " " + tmp);
        if(tmp.contains(this.previousValue))
        {
          find = true;
          break;
        }

      }
      if(!find)
        this.previousValue = this.gm.toTransliteration(new String[] { this.hiero[this.index] }, 0);
    }
    else
    {
      this.previousValue = this.gm.toTransliteration(new String[] { this.hiero[this.index] + '-' + this.hiero[(this.index + 1)] }, 0);
      TransliterationManager.log.info("new value = " + this.previousValue);
    }

    // For a ".t" window the reading gets a leading '.' and the feminine type; setStart later tests
    // previousValue for ".t".
    if(tmp.equals(".t"))
    {
      this.previousValue = ("." + this.previousValue);
      this.previousType = (Messages.getString("FEMININE_GRAMMATICAL_KIND"));
    }
  }

  /**verification a specific value 
   * @param i
   * @return
   * @throws EvlelinAPIException 
   */
  private int verificationForUniliteral(int i) throws EvlelinAPIException
  {
    // Returns 1, which ends the scan in process and sets index to i, when the id has a phInfo type
    // that is not exactly the uniliteral name but contains it. It also returns 1 when sortedPhInfo
    // holds "1_" + id, which additionally sets setUnilitere and takes reading 0 as newValue. An id
    // without phInfo data returns 0. newValue is cleared on every call.
    int uniliteral = 0;
    String type = phInfo.get(this.hiero[i]);
    this.newValue = null;
    if ((type != null) && (!type.equals(Messages.getString("UNILITERAL"))))
    {
      if(this.sortedPhInfo.containsKey("1_" + this.hiero[i]))
      {
        type = Messages.getString("UNILITERAL");
        this.setUnilitere = true;
        this.newValue = (this.gm.toTransliteration(new String[] { this.hiero[i] }, 0));
        log.info(type);
      }
      if (type.contains(Messages.getString("UNILITERAL")))
      {
        this.index = i;
        uniliteral = 1;
      }
    }
    return uniliteral;
  }
  
  /**keeps only the caracters used in a transliteration
   */
  private void clearTransliteration() 
  {
    // Concatenates every match of patternForTransliteration, dropping all other characters. A
    // result starting with "jw0" loses every '0' in it, not only the first.
    String ret = "";
    Pattern pattern = Pattern.compile(patternForTransliteration);
    Matcher matcher = pattern.matcher(this.transliteration);

    while (matcher.find())
    {
      ret += matcher.group();
    }
    if((ret.length() >= 3) && (ret.substring(0, 3).equals("jw0")))
      ret = ret.replace("0", "");
    
    this.transliteration = ret;
    
  }
  
  /**returns the step + 1 caracters from start, shortened at the end of the transliteration
   * @return
   */
  private String getPotentialSign()
  {
    // E.g. with text length 5, start 3 and step 3: 3 + 3 + 1 = 7 > 5, so step becomes 1 and the
    // two characters at 3 and 4 are returned. The shrunken step stays in the field, so the
    // caller's countdown continues from it.
    if(this.start >= this.transliteration.length())
      return "";
    
    if (this.start + this.step + 1 > this.transliteration.length())
    {
      this.step = (this.transliteration.length() - this.start - 1);
      if(this.step < 0)
        this.step = 0;
    }
    return this.transliteration.substring(this.start, this.start + this.step + 1);
  }


}
