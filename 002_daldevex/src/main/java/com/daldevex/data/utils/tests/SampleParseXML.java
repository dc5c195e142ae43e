/*
 * Reads modules-mapping.xml from the classpath beside this class and parses it with JDOM. For each
 * top-level element it prints its title, groupLocator and parentLocator attributes, followed by
 * its direct children; deeper levels are not visited.
 */
package com.daldevex.data.utils.tests;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class SampleParseXML {

	public static void main(String[] args) {
		try {
			SAXBuilder builder = new SAXBuilder();
			// do not resolve external entities while parsing
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// A relative name resolves in this class's package. If the resource is absent the
			// stream is null, and the next line throws a NullPointerException that neither catch
			// handles.
			InputStream in = SampleParseXML.class.getResourceAsStream("modules-mapping.xml");
			System.out.println(in.available());
			Document document = builder.build(in);
			Element root = document.getRootElement();
			List<Element> elements = root.getChildren();
			for (Element element : elements) {
				// getAttributeValue gives null for a missing attribute, so that value prints as
				// "null".
				String title = element.getAttributeValue("title");
				String groupLocator = element.getAttributeValue("groupLocator");
				String parentLocator = element.getAttributeValue("parentLocator");
				System.out.println(element + ", Title: "+title+", GLoc: "+groupLocator+", PLoc: "+parentLocator);
				List<Element> subs = element.getChildren();
				for (Element e : subs) {
					System.out.println("\tChildren: "+e);
				}
			}
		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
