/*
 * Parses an XML file once into a DOM Document when constructed, then runs XPath queries against
 * that document or any node of it.
 */
package org.evlelin.impl.grammar.toolbox;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Document XML charge depuis un fichier et interroge par XPath.
 */
public class XMLQuery
{
	private Document document;

	public XMLQuery(String path) throws Exception
	{
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.File(path));
	}

	public Document getDocument()
	{
		return document;
	}

	public NodeList evaluate(String expression, Node node) throws Exception
	{
		// A new XPath object is made on each call, and the result is cast to NodeList because a
		// NODESET is requested.
		return (NodeList) XPathFactory.newInstance().newXPath().evaluate(expression, node, XPathConstants.NODESET);
	}
}
