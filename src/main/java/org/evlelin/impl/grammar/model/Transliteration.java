/*
 * Holds a sign's transliteration: its accepted value strings, a type code starting at 1, a
 * conventional designation and a list of pronunciations. Sign casts each pronunciation entry to
 * String[] and reads element 0, so entries added through add or setPronunciation are expected to
 * be string arrays.
 */
package org.evlelin.impl.grammar.model;

import java.io.Serializable;
import java.util.Vector;

import org.evlelin.impl.grammar.IGlobals;

public class Transliteration implements Serializable, IGlobals
{

  private String value[]; 
  private int type = 1;
  private String conventionnal_designation;

  private Vector pronunciation;

  public Transliteration(){
    pronunciation = new Vector();
  }
  
  /**
   * Writes the same field as setConventionnal_designation.
   */
  public void setConventionnalDesignation(String conventionnal_designation_ar){
    conventionnal_designation = conventionnal_designation_ar;
  }
  
  public void setType(int type_ar){
    type = type_ar;
  }
  
  public boolean add(Object object_ar){
    return pronunciation.add(object_ar);
  }
  
  public Vector getPronunciation(){
    return pronunciation;
  }
  
  public String[] getValue(){
    return value;
  }

  public void setValue(String value_ar[]){
    value = value_ar;
  }

  public int getType(){
    return type;
  }

  public void setPronunciation(Vector pronunciation_ar){
    pronunciation = pronunciation_ar;
  }

  public String getConventionnal_designation() {
    return conventionnal_designation;
  }

  public void setConventionnal_designation(
      String conventionnal_designation_ar) {
    conventionnal_designation = conventionnal_designation_ar;
  }

}
