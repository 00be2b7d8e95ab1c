package org.evlelin.tools;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JLabel;

public class FontTools
{
	/**
	 * Retourne la largeur en pixels du caractère 'a'
	 */
	public static int widthOfCaracter(Font font){
		// A throwaway label is used only to obtain FontMetrics for the font.
		JLabel lb = new JLabel();  
		FontMetrics fm = lb.getFontMetrics(font);
		// Uses the width of 'a' as a per-character estimate, which proportional fonts make
		// approximate.
		return fm.charWidth('a');
	}
	
	/**
	 * Retourne le nombre de pixel d'un texte
	 * @param text le texte
	 */
	public static int widthOfText(String text, Font font){
		JLabel lb = new JLabel();  
		FontMetrics fm = lb.getFontMetrics(font);
		return fm.stringWidth(text);
	}
	
}
