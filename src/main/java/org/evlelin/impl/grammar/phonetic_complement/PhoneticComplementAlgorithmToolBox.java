/*
 * Converts between the category list of a segmented transliteration and a compact enumeration of
 * one letter per group, and uses it to place a format inside that list. A format's enumeration is
 * the first letter of each '+'-separated part, so indexOf can find it in the list's enumeration.
 */
package org.evlelin.impl.grammar.phonetic_complement;

import java.util.ArrayList;
import java.util.HashSet;

import org.apache.log4j.Logger;
import org.evlelin.impl.grammar.Messages;

public class PhoneticComplementAlgorithmToolBox {
  static final Logger log = Logger
      .getLogger(PhoneticComplementAlgorithmToolBox.class);

  /**
   * Writes "[category]" for each entry but replaces the run matching formatb with a single
   * "[BILITERAL]" tag. For enumeration "ubu_" and format enumeration "bu", loc is 1, and three
   * entries give "[cat0][BILITERAL]". When loc is -1 nothing is replaced.
   */
  protected String generateFinalSF(ArrayList transliterationI,
      String formatb)
  {
    String sf = "";
    String formatSF = transformSequenceFormatToEnumeration(formatb);
    int loc = getLoc(formatSF, transliterationI);
    boolean con = true;
    int i = 0;
    while(con)
    {
      if(i == loc){
        sf += "[" + Messages.getString("BILITERAL") + "]";
        i = i + formatSF.length() - 1;
      }
      else{
        String tab[] = (String [])transliterationI.get(i);
        sf += "[" + tab[1] + "]";
      }
      i++;
      if(i == transliterationI.size())
        con = false;
    }// end loop
    return sf;
  }

  protected String transformTransliterationListToEnumeration(
      ArrayList alternative)
  {
    String vec = "";
    for(int i = 0; i < alternative.size(); i++) {
      String tab3[] = (String[])alternative.get(i);
      vec += tab3[1].substring(0, 1);
    }
    // The trailing "_" is part of the string that getLoc searches and that findSupportedFormat
    // passes to Combinatorial.
    vec += "_";
    return vec;
  }

  protected int getLoc(String transSeq, 
      ArrayList transliterationI)
  {
    String enums  = transformTransliterationListToEnumeration(transliterationI);
    return enums.indexOf(transSeq);    
  }

  protected String transformEnumerationToSequenceFormat(String c){
    String result_l = "";
    char[] tab_l = c.toCharArray();
    for(int i = 0; i < tab_l.length; i++){
      if(i > 0)
        result_l += "+";
      // Only 'u' and 'b' are translated; any other letter contributes just its '+' separator.
      if(tab_l[i] == 'u')
        result_l += Messages.getString("UNILITERAL");
      if(tab_l[i] == 'b')
        result_l += Messages.getString("BILITERAL");
    }
    return result_l;
  }
  
  protected String transformSequenceFormatToEnumeration(String seq){
    String result_l = "";
    String t[] = seq.split("\\+");
    for(int i = 0; i < t.length; i++){
      if(t[i].charAt(0) == 'u')
        result_l += "u";
      if(t[i].charAt(0) == 'b')
        result_l += "b";
    }
    return result_l;
  }
  
  protected HashSet getWithoutDouble(ArrayList<String> liste)
  {
    HashSet set_l = new HashSet();
    for(int i = 0; i < liste.size(); i++)
      set_l.add(liste.get(i));
    return set_l;
  }
}
