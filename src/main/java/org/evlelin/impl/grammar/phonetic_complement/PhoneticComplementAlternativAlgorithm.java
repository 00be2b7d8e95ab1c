/*
 * Handles sequences whose format is not in the supported list by searching them for a supported
 * sub-format that contains a biliteral. Each sequence is segmented with
 * processTransliterationFirstStep. Its category letters are then combined and permuted through
 * Combinatorial until a supported format that occurs as a contiguous run is found. The text of
 * that run is rechecked through GrammarManager.toEpuratePhoneticComplementFromSequence. Only
 * sequences that pass every step contribute a format built by generateFinalSF, so the returned
 * array can be shorter than the input.
 */
package org.evlelin.impl.grammar.phonetic_complement;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.log4j.Logger;
import org.evlelin.impl.Init;
import org.evlelin.impl.grammar.GrammarManager;
import org.evlelin.impl.grammar.Messages;
import org.evlelin.impl.grammar.exceptions.ExceptionLevelEnum;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;
import org.evlelin.impl.grammar.toolbox.Combinatorial;
import org.evlelin.impl.grammar.toolbox.ConversionToolbox;

public class PhoneticComplementAlternativAlgorithm 
extends 
PhoneticComplementAlgorithmToolBox 
implements IEpuratePhoneticComplement{
  
  static final Logger log = Logger
  .getLogger(PhoneticComplementAlternativAlgorithm.class);
  
  private HashMap args;
  
  public PhoneticComplementAlternativAlgorithm(HashMap args_l)
  {
    args = args_l;
  }
  
  public String[] epurate(String[] sequence, int number, HashMap ht) 
  throws EvlelinAPIException {
    try{
      GrammarManager gm = Init.getInstance(args).getGm();
      ArrayList result_l = new ArrayList();
      log.info("PhoneticComplementAlternativAlgorithm.epurate");
      // One PhoneticComplement, holding the supported-format table, serves every sequence of this
      // call.
      PhoneticComplement phonCompl_l = 
        new PhoneticComplement(number, ht, 
            Init.getInstance(args).getGm().getSignInfo(),
            args);
      for(int i = 0; i < sequence.length; i++){
        ArrayList alternative = phonCompl_l.processTransliterationFirstStep(sequence[i]);
        int entry = findReferencePoint(alternative);
        String resultAlg = null;
        // Sequences with no group whose category contains BILITERAL are skipped.
        if(entry >= 0){
          String formatbil = findSupportedFormat(entry, alternative, phonCompl_l);
          if(formatbil != null){
            String uptTrans = getTransliteredValue(alternative, formatbil);
            // we check again if the new transliteration can be computed
            String[] transRes = gm.toEpuratePhoneticComplementFromSequence
              (new String[]{uptTrans}, number, ht, args);
            // A null answer from the recheck drops this sequence.
            if(transRes != null)
              result_l.add(generateFinalSF(alternative, formatbil));
          }
        }
      }
      return ConversionToolbox.arrayListToStringList(result_l);
    } catch(Exception e){
      // A failure on any single sequence aborts the whole call and is wrapped at ERROR level.
      throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
    }
  }

  /**
   * Concatenates the group texts of the run that formatbil covers: for enumeration "ubu_" and
   * "b+u" that is the texts of entries 1 and 2.
   */
  private String getTransliteredValue(ArrayList alternative,
      String formatbil) {
    String result_l = "";
    String enums = transformSequenceFormatToEnumeration(formatbil);
    int loc = getLoc(enums, alternative);
    for(int i = 0; i < enums.length(); i++){
      String tab[] = (String[])alternative.get(loc + i);
      result_l += tab[0];
    }
    return result_l;
  }


  private int findReferencePoint(ArrayList alternative) {
    int entry = -1;
    for(int i = 0; i < alternative.size(); i++){
      String tab2[] = (String[])alternative.get(i);
      if(tab2[1].contains(Messages.getString("BILITERAL"))){
        entry = i;
        break;
      }
    }
    return entry;
  }

  private String findSupportedFormat(int entry,
      ArrayList alternative, PhoneticComplement phonCompl) {
    String format = null;
    ArrayList<String> result = new ArrayList(); 
    boolean notfound = true;
    int length = alternative.size();
    String enumStep = null;
    // Candidate length counts down from the number of groups, and result is never cleared, so
    // longer candidates stay in the set checked at each shorter length; returns null when no
    // length yields a match.
    while (notfound && length > 0) {
      enumStep = transformTransliterationListToEnumeration(alternative);
      for (Enumeration comb = Combinatorial.allCombinations(
          enumStep, length--); comb.hasMoreElements();) {
        for (Enumeration perm = Combinatorial.allPermutations((String) comb
            .nextElement()); perm.hasMoreElements();) {
          // The "_" end marker is removed, and only candidates containing a biliteral 'b' are
          // kept.
          String val = ((String) perm.nextElement()).replace("_", "");
          if (val.contains("b"))
          {
           result.add(val);
          }
        }
      }
      HashSet newSet = getWithoutDouble(result);
      for(String beg : (HashSet<String>) newSet)
      {
        String seq = transformEnumerationToSequenceFormat(beg);
        if(phonCompl.isFormatSupported(seq)){
          // The candidate must occur as a contiguous run of the list's enumeration, not just as a
          // subset of its letters.
          if(enumStep.contains(beg)){
            log.info("first format supported = " + seq);
            format = seq;
            notfound = false;
            break;
          }
        }
      }
    }
    return format;
  }
}
