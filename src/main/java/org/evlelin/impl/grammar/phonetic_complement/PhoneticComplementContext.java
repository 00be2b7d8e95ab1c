/*
 * Chooses and runs the phonetic-complement algorithm for the current sequence. The format at the
 * SequenceFormatManager's current index is tested against the supported-format table of a
 * PhoneticComplement built with minLength. A supported format selects
 * PhoneticComplementFirstAlgorithm and any other selects PhoneticComplementAlternativAlgorithm;
 * the chosen algorithm then epurates the sequences with minLength.
 */
package org.evlelin.impl.grammar.phonetic_complement;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.evlelin.impl.Init;
import org.evlelin.impl.grammar.SequenceFormatManager;
import org.evlelin.impl.grammar.exceptions.ExceptionLevelEnum;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;

public class PhoneticComplementContext
{
  static final Logger log = Logger
  .getLogger(PhoneticComplementContext.class);
  /**
   * Set anew by every process call before epurate is invoked.
   */
  private IEpuratePhoneticComplement algorithm = null;
  private HashMap args;
  
  public PhoneticComplementContext(HashMap args_l)
  {
    args = args_l;
  }
  
  
  public String[] process(SequenceFormatManager sfm, int number, 
      String[] sequence, int minLength, HashMap ht)
  throws EvlelinAPIException{
    String format = sfm.getFormatForSequence(sfm.getCurrentIndex());
    // we check if the first format is supported
    try {
      // Built only to read the supported-format table; its constructor loads the XML named in
      // args, so a failure there is rethrown as EvlelinAPIException.
      PhoneticComplement phonCompl = new PhoneticComplement
        (minLength, ht, 
            Init.getInstance(args).getGm().getSignInfo(),
            args);
      boolean isSupported = phonCompl.isFormatSupported(format);
      if(isSupported){
        setAlgorithm(new PhoneticComplementFirstAlgorithm(args));
      }
      else{
        setAlgorithm(new PhoneticComplementAlternativAlgorithm(args));
      }
      return algorithm.epurate(sequence, minLength, ht);
    } catch(Exception e){
      throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
    }
  }
  
  public void setAlgorithm(IEpuratePhoneticComplement algo_ar)
  {
    algorithm = algo_ar;
  }
  
}
