package org.evlelin;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * The goal of this class is to be able to verify several informations for the installed version of the JRE.
 * that actually requires more functionnality concerning mac os x infos... 
 *
 */
public class JavaManager implements IGlobals{
    /**log.*/
    final static Logger log = Logger.getLogger(JavaManager.class);
    
    
    /**
     * this function is used to verify that the JRE installed has a version of at least 1.6.
     * @return boolean
     */
    public static boolean verifyInstalledVersionOfJRE(){
	
	String version = System.getProperty("java.specification.version");//$NON-NLS-1$
	
	// Java version Number need to be at least 1.6
	int versionNumber = version.startsWith("1.") ? Integer.parseInt(version.substring(0, 1) + version.substring(2)) : Integer.parseInt(version) * 10;
	// For example "1.6" becomes 16, which meets minVersionJRE. A specification version with no
	// "1." prefix, such as "17", becomes 170, and "21" becomes 210.
	if(versionNumber >= minVersionJRE) return true;
	return false;
    }
    
    /**
     * this function is used to verify the value of the JRE installed and return the version.
     * @return int
     */
    public static int getVersionOfJRE(){
	
	String version = System.getProperty("java.specification.version");//$NON-NLS-1$
	log.info("current java version = "+version);//$NON-NLS-1$
	// Uses the same digit concatenation as verifyInstalledVersionOfJRE, so "1.6" gives 16 and
	// "17" gives 170.
	int versionNumber = version.startsWith("1.") ? Integer.parseInt(version.substring(0, 1) + version.substring(2)) : Integer.parseInt(version) * 10;

	return versionNumber;
    }

    
    /**
     * this function is a Mac OS X function which doesn't check into the plist file, but simply into the JRE directory.
     * It is used to see if folder name starting with the directory "1.6" is available into the "Framework" directory
     * @return boolean
     */
    public static boolean isJava16InJREList(){
	boolean rep = false;
	File directory = new File(J_VERSIONS_DIRECTORY); 
	// list() returns null when the directory is missing or cannot be read.
	String[] filesList = directory.list();
	// the directory does not exist outside Mac OS X
	if(filesList == null) return rep;
	// The dot is not escaped, so any character is accepted between the two leading digits.
	Pattern p = Pattern.compile("^[0-9].[0-9]");//$NON-NLS-1$
	Matcher m;
	
	for(int i=0;i<filesList.length;i++){
	    m = p.matcher(filesList[i]);
	    // After the dots are removed, any name containing "16" matches; for example "1.6.0"
	    // becomes "160".
	    if(m.find())
		if(filesList[i].replace(".", "").contains("16"))//$NON-NLS-1$ //$NON-NLS-2$
		    {rep = true;break;}
	}

	return rep;
    }
        
    /**
     * this function is used to open the Java preferences application via the "open" command. 
     * This is used to switch the java version to the jre installed by itself.
     * @throws Exception 
     */
    public static void execJAVAPrefsPanel() throws Exception{
	// Uses the macOS "open" command; the returned process is not waited on.
	Runtime.getRuntime().exec(new String[] { "open", cmdJavaPrefs });//Mac OS X //$NON-NLS-1$
    }
   
}
