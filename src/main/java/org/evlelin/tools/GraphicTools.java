package org.evlelin.tools;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.evlelin.EvlelinApplication;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.exception.EvlelinLFException;

public class GraphicTools {

	
	final static Logger log = Logger.getLogger(GraphicTools.class);


	
	public static void backgroundImage(String img, int width, int height, Graphics g, String errorMsg) throws EvlelinLFException{
		// The image path is relative to EvlelinApplication's package under "resources/".
		URL url = EvlelinApplication.class.getResource("resources/" + img);
		BufferedImage image; 
		try {
			// A missing resource leaves url null and ImageIO.read throws, which the catch turns
			// into a EvlelinLFException naming the image.
			image = ImageIO.read(url);
			// The image is stretched to width x height from the top-left corner.
			g.drawImage(image, 0, 0, width, height, null);
		} catch (Exception e) {
			throw new EvlelinLFException(ExceptionLevelEnum.ERROR, errorMsg + " - " + img, e);
		}
	}

	
	
}
