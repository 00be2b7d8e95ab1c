/*
 * Loads the application's structure XML from a classpath resource into a DOM once, at
 * construction, then on demand builds a map from each Method element's target attribute to the
 * text of its name child. The constructor must succeed before getMethodNames can run, and
 * getTargetList returns null until getMethodNames has run; each later run replaces the map with a
 * new one.
 */
package org.evlelin.tools;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.EvlelinApplication;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.messages.Messages;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Gestionnaire du fichier xml de structure de l'application
 * 
 */
public class ApplicationXMLFileManager {

	final static Logger log = Logger
			.getLogger(ApplicationXMLFileManager.class);

	private XPath xpath;
	private Document document;
	private String expression;
	private HashMap targetList;

	/**
	 * Any failure while reading or parsing the resource, including a resource that is not found,
	 * surfaces as a FATAL ApplicationException.
	 */
	public ApplicationXMLFileManager() throws ApplicationException {
		DocumentBuilder builder = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// no external entities are resolved while parsing
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder = factory.newDocumentBuilder();
			InputStream inputStream = EvlelinApplication.class.getResourceAsStream(GlobalApp.getInstance().getApplicationXMLFileName());
			document = builder.parse(inputStream);
			xpath = XPathFactory.newInstance().newXPath();
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.FATAL,
					Messages.getString("AFXMLManager.1"), e);
		}
	}

	public void getMethodNames() throws ApplicationException {

		expression = "/Application/MethodCollection/Method";

		try {

			NodeList node = (NodeList) xpath.evaluate(expression, document,
					XPathConstants.NODESET);

			// This local XPath evaluates the relative expression "name" against each Method node,
			// so it selects that node's child element rather than searching the whole document.
			XPath xpath = XPathFactory.newInstance().newXPath();
			expression = "name";

			targetList = new HashMap();

			for (int i = 0; i < node.getLength(); i++) {
				NamedNodeMap attrList = node.item(i).getAttributes();
				if (attrList != null) {
					Node target = attrList.getNamedItem("target");
					if (target != null) {
						Node name = (Node) xpath.evaluate(expression,
								node.item(i), XPathConstants.NODE);
						if (name != null) {
							// For a Method element with target "t1" and a name child holding
							// "open", this stores t1 -> open; a later Method with the same target
							// overwrites the earlier entry.
							targetList.put(target.getFirstChild()
									.getNodeValue(), name.getFirstChild()
									.getNodeValue());
						}
					}
				}
			}
		} catch (XPathExpressionException e) {
			// Only XPath errors are wrapped here; other runtime exceptions leave the method
			// unchanged.
			throw new ApplicationException(ExceptionLevelEnum.FATAL,
					Messages.getString("AFXMLManager.2"), e);
		}
	}

	public HashMap getTargetList() {
		return targetList;
	}
}
