/*
 * Splits a transliteration string into groups that match entries of the sign table, then removes
 * phonetic complements from the result. At each position the scan takes a window of up to number
 * characters, widened around the markers . ) _ ^, and shrinks it one character at a time until
 * signInfo knows the group. Each hit is stored as {group text, category} in transliterationI,
 * where the category comes from ht lookups. The categories joined with '+' form a format, which
 * must appear in the supported list loaded from XML at construction before treatPhoneticComplement
 * drops redundant groups.
 */
package org.evlelin.impl.grammar.phonetic_complement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.evlelin.impl.grammar.Messages;
import org.evlelin.impl.grammar.exceptions.ExceptionLevelEnum;
import org.evlelin.impl.grammar.exceptions.EvlelinAPIException;
import org.evlelin.impl.grammar.toolbox.XMLQuery;
import org.w3c.dom.NodeList;

public class PhoneticComplement {
  
  static Logger log = Logger
      .getLogger(PhoneticComplement.class);

  /**
   * Widest group tried at each position; below 2 the processing methods return an empty result at
   * once.
   */
  private int number;
  private String car = null;
  private String groupCar = null;
  private List<String> carListSigns;
  private List<String> groupCarListSigns = null;
  /**
   * Rebuilt by each processing call; holds {group text, category} arrays in text order.
   */
  private ArrayList transliterationI; 
  
  /**
   * Names of supported formats, each mapped to true; filled once by the constructor.
   */
  private Hashtable<String, Boolean> grammaticalFormats;
  
  private HashMap ht;
  /**
   * Maps a group of characters to a ':'-separated list of sign entries, read by getSignsFromValue.
   */
  private Hashtable<String, String> signInfo;
  private String expression;
  private XMLQuery xml;
  
  /**
   * num is the widest group tried; a failure while loading the supported formats is rethrown as
   * EvlelinAPIException.
   */
  public PhoneticComplement(int num, HashMap h, 
      Hashtable<String, String> sinfo, HashMap args) throws EvlelinAPIException{
    carListSigns = null;
    transliterationI = null;
    number = num;
    ht = h;
    signInfo = sinfo;
    try{
      //load the formats
      initSupportedGrammaticalFormats(args);
    }
    catch(Exception e){
      throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
    }
  }

  public String processTransliteration(String transliteration){
    transliterationI = new ArrayList();
    String car = "";
    int nbrCompl = 0;
    int nbrComplExt = 0;
    if(number < 2){
        return car;
      }
    log.info("transliteration = " + transliteration);
    for(int i = 0; i < transliteration.length(); i++){
      // A local copy, so shrinking the group at one position does not affect the next position.
      int number = this.number;
      int end;
      String groupCar = "";
      // cas pour un suffixe
      if(i + number > transliteration.length()){
        // Near the end the window is clipped to the text: with number 3 and 5 characters, i = 4
        // gives end = 5 and a one-character group.
        end = i + (transliteration.length() - i);
        }
      else{
        end = i + number;
        }
      groupCar = transliteration.substring(i, end);
      nbrCompl = getNumberOfSpecialCaracters(groupCar);
      // If the character just after the window is a marker, it joins the group even when the
      // window itself holds none, e.g. "ab." with number 2.
      if(end + 1 <= transliteration.length()){
        if(endsWithSpecialCaracter(transliteration.substring(end,
            end + 1))){
          groupCar = transliteration.substring(i, end + 1); 
          }
        }
      nbrComplExt = getNumberOfSpecialCaracters(groupCar);
      // When the original window holds a marker, the group reaches one character past the window,
      // plus one more if the character after that is a marker; with number 2 on "a.bc", window
      // "a." becomes "a.b".
      if(nbrComplExt > 0 && nbrCompl > 0){
        for(int j = 0; j < nbrComplExt; j++){
          if(end + 1 <= transliteration.length()){
            groupCar = transliteration.substring(i, end + 1);
            log.info("____" + groupCar);
            }
          end = end + 1;
          }
        if(end + 1 <= transliteration.length())
          if(endsWithSpecialCaracter(transliteration.substring(end,
              end + 1))){
            groupCar = transliteration.substring(i, end + 1);
            log.info("____" + groupCar);
            }
        }
      log.info(groupCar);
      String groupCarTemp = groupCar;
      boolean found = false;
      // On a miss number drops by one and the group is cut to that length, so "a.b" with number 2
      // is retried as "a" next, never as "a."; after number reaches 0 the loop ends without a hit.
      while(!found && number > 0){
        carListSigns = getSignsFromValue(groupCarTemp);
        if(carListSigns.size() > 0){
          found = true;
          // Moves i to the last character of the match so the for loop's i++ resumes right after
          // it; with no match at all i advances by one and that character is left out.
          i += groupCarTemp.length() - 1;
          carListSigns = getSignsFromValue(groupCarTemp);
          String tab[] = {groupCarTemp, 
              getInfosAboutprocessGroupCar
              (groupCarTemp, carListSigns, ht)};
          transliterationI.add(tab);   
          }

        if(!found){
          number = number - 1;
          // A group clipped at the end of the text can be shorter than number.
          if(number < groupCarTemp.length())
            groupCarTemp = groupCarTemp.substring(0, number);
          log.info("\t" + groupCarTemp);
          }
        }
      }
    // The result is the concatenated group texts kept by treatPhoneticComplement, or an empty
    // string when the format is not supported.
    return purifyTransliteration(transliterationI);
  }

  /**
   * Same segmentation as processTransliteration but returns the raw {group, category} list,
   * without checking the format or removing complements.
   */
  public ArrayList processTransliterationFirstStep(String transliteration){
    transliterationI = new ArrayList();
    int nbrCompl = 0;
    int nbrComplExt = 0;
    if(number < 2){
        return transliterationI;
      }
    for(int i = 0; i < transliteration.length(); i++){
      int number = this.number;
      int end;
      String groupCar = "";
      // cas pour un suffixe
      if(i + number > transliteration.length()){
        end = i + (transliteration.length() - i);
        }
      else{
        end = i + number;
        }
      groupCar = transliteration.substring(i, end);
      nbrCompl = getNumberOfSpecialCaracters(groupCar);
      if(end + 1 <= transliteration.length()){
        if(endsWithSpecialCaracter(transliteration.substring(end,
            end + 1))){
          groupCar = transliteration.substring(i, end + 1); 
          }
        }
      nbrComplExt = getNumberOfSpecialCaracters(groupCar);
      if(nbrComplExt > 0 && nbrCompl > 0){
        for(int j = 0; j < nbrComplExt; j++){
          if(end + 1 <= transliteration.length()){
            groupCar = transliteration.substring(i, end + 1);
            log.info("____" + groupCar);
            }
          end = end + 1;
          }
        if(end + 1 <= transliteration.length())
          if(endsWithSpecialCaracter(transliteration.substring(end,
              end + 1))){
            groupCar = transliteration.substring(i, end + 1);
            log.info("____" + groupCar);
            }
        }
      String groupCarTemp = groupCar;
      boolean found = false;
      while(!found && number > 0){
        log.info("__seq = " + groupCarTemp);
        // A ".t" group is consumed without a lookup; it is recorded, with the category X1, only
        // when the whole input is ".t".
        if(groupCarTemp.equals(".t"))
        {
          if(groupCarTemp.equals(transliteration)
              && transliterationI.size() == 0){
            String tab[] = {groupCarTemp, 
                "X1"};
            transliterationI.add(tab);
          }
          i += groupCarTemp.length() - 1;
          found = true;
          break;  
        }
        carListSigns = getSignsFromValue(groupCarTemp);
        if(carListSigns.size() > 0){
          found = true;
          i += groupCarTemp.length() - 1;
          carListSigns = getSignsFromValue(groupCarTemp);
          String tab[] = {groupCarTemp, 
              getInfosAboutprocessGroupCar
              (groupCarTemp, carListSigns, ht)};
          transliterationI.add(tab);   
          }

        if(!found){
          log.info("notFound = " + groupCarTemp);
          number = number - 1;
          // The number > 0 guard keeps groupCarTemp from being cut to an empty string before the
          // loop ends.
          if(number > 0
              && number < groupCarTemp.length())
            groupCarTemp = groupCarTemp.substring(0, number);
          }
        }
      }
    return transliterationI;
  }
  
  public boolean isFormatSupported(String format){
    // A format absent from the table counts as unsupported instead of unboxing a null Boolean.
    return grammaticalFormats.get(format) == null ? false : grammaticalFormats.get(format);
  }

  /**
   * Like purifyTransliteration, but returns one "[category]" per kept group instead of the group
   * text, or an empty string when the format is not supported.
   */
  public String purifyTransliterationWithSF(ArrayList transliterationI)
  {
    String transliteration = "";
   
    ArrayList transliterationFrequency = null;
    
    String format = getFormat(transliterationI);
    if(isFormatSupported(format)){
      transliterationFrequency = treatPhoneticComplement(transliterationI);
      
      for(int i = 0; i < transliterationFrequency.size(); i++) {
        String transl[] = (String[])transliterationFrequency.get(i);
        transliteration += "[" + transl[1] + "]";
      }
    }
    else
      log.info(Messages.getString("PhoneticComplement.1") + format);
    
    log.info("purifyTransliterationWithSF = " + transliteration);
    return transliteration;
  }

  private void initSupportedGrammaticalFormats(HashMap args) 
  throws EvlelinAPIException{
    grammaticalFormats = new Hashtable<String, Boolean>();
    try {
      // args must hold SupportedSequenceFormats, naming the XML that XMLQuery loads; a missing key
      // makes toString throw, which is rethrown as EvlelinAPIException.
      xml = new XMLQuery(args.get("SupportedSequenceFormats").toString());
      NodeList nlUni = null;
      expression = "/SupportedSequenceFormatCollection/format/name";
      nlUni = xml.evaluate(expression, xml.getDocument());
      for (int ii = 0; ii < nlUni.getLength(); ii++) {
        // Each matched name element's first child text becomes a key; a repeated name just sets
        // true again.
        grammaticalFormats.put(nlUni.item(ii).getFirstChild().getNodeValue(), true);
      }
    } catch (Exception e){
      throw new EvlelinAPIException(ExceptionLevelEnum.ERROR, e);
    }
  }

  /**
   * Joins the category column with '+': categories A, B, A give "A+B+A", and an empty list gives
   * an empty format.
   */
  private String getFormat(ArrayList transliterationI){
    String format = "";
    String transliteration = null;
    for(int i = 0; i < transliterationI.size(); i++) {
      transliteration = ((String[]) transliterationI.get(i))[1];
      if(i > 0)
        format += "+";
      format += transliteration;
    }
    return format;
  }

  /**
   * Two passes. First, a group whose category contains the UNILITERAL message is dropped when a
   * biliteral or triliteral repeats it nearby: the next entry starts with it, a previous biliteral
   * starts with it, the previous entry ends with it, a previous triliteral holds it at index 1, or
   * the triliteral two places back ends with it. Example: ("mn", BILITERAL) then ("n", UNILITERAL)
   * drops "n". Second, each run of consecutive entries with equal category keeps only its first
   * entry.
   */
  private ArrayList treatPhoneticComplement(ArrayList transliterationI) {
    ArrayList frequencyList3 = new ArrayList();
    ArrayList frequencyList2 = new ArrayList();
    
    String transliteration = null;
    
    ArrayList bilT = new ArrayList();
    
    // Records {text, index, category} for entries whose category equals the BILITERAL or
    // TRILITERAL message, so their distance to each uniliteral can be checked.
    for(int i = 0; i < transliterationI.size(); i++) {
      transliteration = ((String[]) transliterationI.get(i))[1];
      if(transliteration.equals(Messages.getString("BILITERAL"))
          || transliteration.equals(Messages.getString("TRILITERAL")))
        bilT.add(new String[]{((String[]) transliterationI.get(i))[0], i+"", 
            transliteration});
    }
    
    for(int i = 0; i < transliterationI.size(); i++) {
      String[] tab = (String[]) transliterationI.get(i);
      String val = tab[0];
      String val2 = tab[1];
      boolean add = true;
      if(val2.contains(Messages.getString("UNILITERAL"))) {
        for(int k = 0; k < bilT.size(); k++) {
          String tttab[] = (String[])bilT.get(k);
          int position = Integer.parseInt(tttab[1]);
          // Offset of the biliteral or triliteral from the uniliteral: 1 when it comes next, -1
          // just before, -2 two places before.
          int check = position - i;
     
          if(tttab[0].startsWith(val)
              && check == 1) {
            add = false;
            break;
          }
          if(tttab[2].contains(Messages.getString("BILITERAL"))
              && tttab[0].startsWith(val)
              && check == -1) {
            add = false;
            break;
          }
          if(tttab[0].endsWith(val) 
              && check == -1) {
            add = false;
            break;
          }
          if(tttab[2].contains(Messages.getString("TRILITERAL"))) {
            if(tttab[0].indexOf(val) == 1 
                && check == -1) {
              add = false;
              break;
            }
            if(tttab[0].endsWith(val) 
                && check == -2) {
              add = false;
              break;
            }
          }
        }
      }
      if(add)
      frequencyList2.add(tab);
    }
    
    // Needs at least one surviving entry; get(0) throws IndexOutOfBoundsException on an empty
    // list.
    String tot[] = (String[]) frequencyList2.get(0);
    frequencyList3.add(tot);
    String tab = tot[1];
    for(int t = 1; t < frequencyList2.size(); t++) {
      String[] tot2 = (String[]) frequencyList2.get(t);
      if(tot2[1].equals(tab)) {
        
      }
      else
        frequencyList3.add(tot2);
      tab = tot2[1];
    }// end for
    return frequencyList3;
  }

  private String purifyTransliteration
  (ArrayList groupCarListSigns){
    String car = "";
   
    ArrayList transliterationFrequency = null;
    
    String format = getFormat(groupCarListSigns);
    if(isFormatSupported(format)){
      transliterationFrequency = treatPhoneticComplement(groupCarListSigns);
      
      for(int i = 0; i < transliterationFrequency.size(); i++) {
        String transl[] = (String[])transliterationFrequency.get(i);
        car += transl[0];
      }
    }
    else
      log.info(Messages.getString("PhoneticComplement.1") + format);
    
    log.info("purifyTransliteration = " + car);
    return car;
  }

  /**
   * Splits each sign entry on ';' and adds ht's value for every part found there, joined by ';'.
   * Entries "a;b" and "c" with only a and c in ht give the value of a, then ';', then the value of
   * c; with no hits the category is empty.
   */
  private String getInfosAboutprocessGroupCar
  (String groupCar, List<String> carListSigns_ar, HashMap ht){
    String infosAbout = "";
    if(carListSigns_ar.size() > 0){
      for(String val : carListSigns_ar){
        String vals[] = val.split("\\;");
        for(int i = 0; i < vals.length; ++i){
          if(ht.get(vals[i]) != null){
            if(!infosAbout.equals(""))
              infosAbout += ";";
            infosAbout += ht.get(vals[i]);           
          }
        }
      }
    }
    return infosAbout;
  }

  
  /**
   * Callers pass a single character, so this tests whether it is one of . ) _ ^.
   */
  private boolean endsWithSpecialCaracter(String rep){
    return rep.endsWith(".") || rep.endsWith(")") || rep.endsWith("_")
    || rep.endsWith("^");
  }

  private int getNumberOfSpecialCaracters(String rep)
  {
    int nbr = 0;
    // The greedy .* lets one match span the whole line, so find succeeds at most once: the result
    // is 1 if any of . ) _ ^ occurs and 0 otherwise, e.g. "a.b)" gives 1.
    Pattern p1 = Pattern.compile(".*[.)_^].*");
    Matcher m1 = p1.matcher(rep);
    m1.reset();
    while(m1.find()){
      nbr += 1;
    }
    return nbr;
  }
  /**
   * A value missing from signInfo yields an empty list, which callers treat as no match.
   */
  private List<String> getSignsFromValue(String val)
  {
    ArrayList result_l = new ArrayList();
    String signs = signInfo.get(val);
    if(signs != null){
      String vals[] = signs.split("\\:");
      for(int i = 0; i < vals.length; ++i)
        result_l.add(vals[i]);
    }
    return result_l;
  }

}
