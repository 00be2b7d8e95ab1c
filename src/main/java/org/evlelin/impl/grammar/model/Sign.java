/*
 * Keeps a process-wide registry of signs: every constructed Sign appends itself to the static
 * signInstances vector, and setId also indexes it by id in the static seek map. The static lookups
 * scan that vector in order. They go from an id to its transliteration values, from a value to
 * sign ids, or from a value to pronunciation strings. A value matches by exact string equality
 * against each sign's value array. Because the registry is static, all callers share it, and
 * setSignInstances swaps the whole vector.
 */
package org.evlelin.impl.grammar.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import org.apache.log4j.Logger;

public class Sign implements Serializable
{
  static Logger log = Logger
      .getLogger(Sign.class);

  private String id;
  private String hieroglyph = "";
  private String identification;
  private Transliteration transliteration;
  /**
   * Filled by the constructor, so a sign is listed before its id or transliteration is set; the
   * static queries read sign state from here.
   */
  private static Vector signInstances = new Vector();
  /**
   * Written only by setId; a later sign given the same id replaces the earlier entry here, while
   * signInstances keeps both.
   */
  private static HashMap<String,Sign> seek = new HashMap<String, Sign>();
  private boolean indicatorPPA;
  
  public Sign(){
    this.signInstances.add(this);
  }

  /**
   * Returns the position of the first registered sign whose id equals the argument, or -1 when
   * none does.
   */
  public static int readById(String id_ar){
    for(int i = 0; i < signInstances.size(); ++i){
      if(((Sign)signInstances.get(i)).getId().equals(id_ar)){
        return i;
      }
    }
    return -1;
  }

  /**
   * Collects element 0 of each String[] pronunciation entry of every sign whose values include
   * value_ar; the HashSet copy at the end drops duplicates and does not keep their order.
   */
  public static Vector getConventionalPronunciationFromTransliterationValue
  (String value_ar)
  {
    Vector result = new Vector();  
    for(int i = 0; i < signInstances.size(); ++i){
      Sign sign_ = (Sign)signInstances.get(i);
      try{
        if(isValueFind(sign_.getTransliteration().getValue(), value_ar)){
          
          Vector pronunciation = sign_.getTransliteration().getPronunciation();
          for(int j = 0; j < pronunciation.size(); ++j){
            String pron_ar[] = (String[]) pronunciation.get(j);
            result.add(pron_ar[0]);
          }
          
        }
      }
      catch(NullPointerException e){
        // signs without a transliteration are skipped
      }
    }
    return new Vector(new HashSet(result));
  }

  /**
   * Does not stop at the first match: the result comes from the last sign with this id that has a
   * transliteration, and stays null if none has one.
   */
  public static String[] getTransliterationFromSign(String id_ar){
    String [] result = null;
    for(int i = 0; i < signInstances.size(); ++i){
      Sign sign_ = (Sign)signInstances.get(i);
      if(sign_.getId().equals(id_ar)){
        if(sign_.getTransliteration() != null)
          result = sign_.getTransliteration().getValue();
      }
    }
    return result;
  }
  
  public static Vector getIdSignFromTransliteration
  (String transliteration_ar)
  {
    Vector result = new Vector();
    // A null or empty argument yields an empty vector without scanning the registry.
    if(transliteration_ar != null && ! transliteration_ar.equals("")){ 
      for(int i = 0; i < signInstances.size(); ++i){
        Sign sign = (Sign)signInstances.get(i);
        if(isValueFind(sign.getTransliteration().getValue(),
            transliteration_ar)){
          result.add(sign.getId());
        }
      }
    }
    return result;
  }
  
  public String getId() {
    return id;
  }

  public void setId(String id_ar){
    id = id_ar;
    seek.put(id_ar, this);
  }

  public void setIdentification(String identification_ar){
    identification = identification_ar;
  }

  public void setTransliteration(Transliteration tranliteration_ar){
    transliteration = tranliteration_ar;
  }

  public Transliteration getTransliteration(){
    return transliteration;
  }

  /**
   * Replaces the shared registry; signs built afterwards are appended to the vector passed here.
   */
  public static void setSignInstances(Vector signInstances_ar){
    signInstances = signInstances_ar;
  }

  public String getHieroglyph() {
    return hieroglyph;
  }

  public void setHieroglyph(String hieroglyph_ar) {
    hieroglyph = hieroglyph_ar;
  }

  public String getIdentification() {
    return identification;
  }

  public static Vector getSignInstances() {
    return signInstances;
  }

  public static HashMap<String, Sign> getSeek() {
    return seek;
  }

  public boolean isIndicatorPPA() {
    return indicatorPPA;
  }

  public void setIndicatorPPA(boolean indicatorPPA) {
    this.indicatorPPA = indicatorPPA;
  }

  /**
   * Exact, case-sensitive match that stops at the first equal element; an empty array gives false.
   */
  private static boolean
  isValueFind(String values_ar[], String val_ar){
    boolean result_l = false;
    for(int i = 0; i < values_ar.length; ++i)
    {
      if(values_ar[i].equals(val_ar)){
        result_l = true;
        break;
      }
    }
    return result_l;
  }

}
