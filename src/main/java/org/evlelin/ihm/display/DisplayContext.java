package org.evlelin.ihm.display;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.evlelin.IGlobals;

/**
 * Picks the layout strategy from the form of newSequence and then draws with it.
 */
public class DisplayContext implements IGlobals{

	static final Logger log = Logger.getLogger(DisplayContext.class);

	private IDisplay algorithm = null;
	private String sequence ;	
	private ArrayList result ;
	private String list;
	private String newSequence;
	
	public DisplayContext(String sequence,ArrayList result,String list,String newSequence){
		this.sequence = sequence;		
		this.result = result;
		this.list = list;
		this.newSequence = newSequence;
	}
	
	/**
	 * Display sequence : strategy
	 */
	public void process() throws Exception {
		// Any MdC operator (: ! * - or brackets) in newSequence selects MdCDisplay; plain codes use the
		// flat layout. A null newSequence throws here.
		Pattern p = Pattern.compile(mdcPattern);
		Matcher m = p.matcher(newSequence); 
		if (m.find()){
			//MdC display
			setAlgorithm(new MdCDisplay());			
		}else{
			//default display
			setAlgorithm(new DefaultDisplay());
		}			
		algorithm.draw(sequence, result,list,newSequence);		
	}
	
	/** 
	 * Gestionnaire d'opération
	 * @param algorithm
	 */
	public void setAlgorithm(IDisplay algorithm) {
		this.algorithm = algorithm;
	}

	
	
}
