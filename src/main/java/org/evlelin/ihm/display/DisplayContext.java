package org.evlelin.ihm.display;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.evlelin.IGlobals;

/**
 * Picks the layout strategy from the form of nS and then draws with it.
 */
public class DisplayContext implements IGlobals{

	static final Logger log = Logger.getLogger(DisplayContext.class);

	private IDisplay algorithm = null;
	private String sequence ;	
	private ArrayList result ;
	private String list;
	private String nS;
	
	public DisplayContext(String sequence,ArrayList result,String list,String nS){
		this.sequence = sequence;		
		this.result = result;
		this.list = list;
		this.nS = nS;
	}
	
	/**
	 * Display sequence : strategy
	 */
	public void process() throws Exception {
		// Any MdC operator (: ! * - or brackets) in nS selects MdCDisplay; plain codes use the
		// flat layout. A null nS throws here.
		Pattern p = Pattern.compile(mdcPattern);
		Matcher m = p.matcher(nS); 
		if (m.find()){
			//MdC display
			setAlgorithm(new MdCDisplay());			
		}else{
			//default display
			setAlgorithm(new DefaultDisplay());
		}			
		algorithm.draw(sequence, result,list,nS);		
	}
	
	/** 
	 * Gestionnaire d'opération
	 * @param algorithm
	 */
	public void setAlgorithm(IDisplay algorithm) {
		this.algorithm = algorithm;
	}

	
	
}
