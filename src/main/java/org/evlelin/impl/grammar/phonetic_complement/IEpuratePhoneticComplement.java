package org.evlelin.impl.grammar.phonetic_complement;

import java.util.HashMap;

import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;

/**
 * Algorithme d'epuration des complements phonetiques d'une sequence.
 */
public interface IEpuratePhoneticComplement
{
  /**
   * @return the sequence formats once the phonetic complements are removed
   */
  public String[] epurate(String[] sequence, int number, HashMap ht) throws EvlelinAPIException;
}
