/*
 * Contract for layout strategies that draw a hieroglyph sequence.
 */
package org.evlelin.ihm.display;

import java.util.ArrayList;

public interface IDisplay {
    public void draw(String sequence,ArrayList result,String list,String newSequence) throws Exception ;
}
