/*
 * Strips the phonetic complements from each transliteration of a sequence in one pass. A single
 * PhoneticComplement is built from the count, the table and the sign information of the Init
 * instance for the stored arguments. It then runs processTransliterationFirstStep and
 * purifyTransliterationWithSF on each entry in turn.
 */
package org.evlelin.impl.grammar.phonetic_complement;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.evlelin.impl.Init;
import org.evlelin.impl.grammar.exceptions.ExceptionLevelEnum;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;

/**
 * Used when the sequence's format is supported: removes the phonetic complements of each sequence
 * directly and gives its format.
 */
public class PhoneticComplementFirstAlgorithm implements IEpuratePhoneticComplement
{
  static final Logger log = Logger
  .getLogger(PhoneticComplementFirstAlgorithm.class);

  /**
   * These arguments are kept from construction and handed both to Init.getInstance and to the
   * PhoneticComplement.
   */
  private HashMap args;

  public PhoneticComplementFirstAlgorithm(HashMap args_l)
  {
    args = args_l;
  }

  public String[] epurate(String[] sequence, int number, HashMap ht)
  throws EvlelinAPIException {
    try{
      log.info("PhoneticComplementFirstAlgorithm.epurate");
      PhoneticComplement phonCompl_l =
        new PhoneticComplement(number, ht,
            Init.getInstance(args).getGm().getSignInfo(),
            args);
      // The result has one entry per input entry, at the same index, so an empty sequence gives an
      // empty array.
      String[] result_l = new String[sequence.length];
      for(int i = 0; i < sequence.length; i++)
        result_l[i] = phonCompl_l.purifyTransliterationWithSF(
            phonCompl_l.processTransliterationFirstStep(sequence[i]));
      return result_l;
    } catch(Exception e){
      throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
    }
  }
}
