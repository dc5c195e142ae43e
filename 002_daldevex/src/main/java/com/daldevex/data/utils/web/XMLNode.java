/*
 * Builds an XML element tree in memory and renders it as text. Nodes made with newChild inherit
 * the parent's namespace flag and link back to it. xmlOut walks the tree recursively, escaping
 * values when set and attributes when rendered. Only a node without a parent gets the XML
 * declaration and, when namespaced, the schema declarations.
 */
package com.daldevex.data.utils.web;

import com.daldevex.data.utils.CommonDataUtils;
import com.daldevex.data.utils.CommonImageUtils;
import com.daldevex.data.utils.hex.ObjectHexUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;

public class XMLNode implements Serializable {

	public List<XMLNode> children = new LinkedList<XMLNode>();
	private XMLNode parent;
	private String tagName;
	private String tagOpen;
	private String tagClose;
	private Boolean namespace;
	private Map<String, Object> attributesMap = new HashMap<String, Object>();
	private String tagValue;
	/**
	 * Reused on each xmlOut call, so each node keeps the text of its last render.
	 */
	public StringBuilder buffer = new StringBuilder();
	private static final XMLNode ROOT = new XMLNode("");

	private XMLNode() {
	}

	/**
	 * Unlike newChild, this leaves the added node's parent unset, so that node still counts as
	 * root when rendered.
	 */
	public XMLNode addNode(XMLNode node) {
		children.add(node);
		return this;
	}

	public XMLNode addNodes(List<XMLNode> nodes) {
		children.addAll(nodes);
		return this;
	}

	public XMLNode(String tagName, String tagValue) {
		this();
		setTagName(tagName);
		setValue(tagValue);
		namespace = false;
	}

	public XMLNode(String tagName, String tagValue, Boolean namespace) {
		this();
		setTagName(tagName);
		setValue(tagValue);
		this.namespace = namespace;
	}

	/**
	 * Leaves tagValue null, so xmlOut writes no value line.
	 */
	public XMLNode(String tagName, Boolean namespace) {
		this();
		setTagName(tagName);
		this.namespace = namespace;
	}

	public XMLNode(String tagName) {
		this();
		setTagName(tagName);
		namespace = false;
	}

	/**
	 * A null or empty name is ignored, leaving the previous name, which is null for a new node. &
	 * is escaped first so the entities added after it are not escaped again.
	 */
	public final XMLNode setTagName(String tagName) {
		if (tagName == null || tagName.equalsIgnoreCase("")) {
			return this;
		} else {
			this.tagName = tagName.replaceAll("&", "&amp;").replaceAll("\ufffd",
					"&apos;").replaceAll("\ufffd", "&#8211;").replaceAll(">", "&gt;")
					.replaceAll("<", "&lt;");
		}		
		return this;
	}

	public final XMLNode setValue(String tagValue) {
		// Same ordering rule: "a<b&c" becomes "a&lt;b&amp;c". A null value stays null and is
		// skipped on output.
		this.tagValue = tagValue == null ? null : tagValue.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return this;
	}

	public final XMLNode setValue(Integer tagValue) {
		// A null Integer becomes the text "null", not an absent value.
		this.tagValue = tagValue + "";
		return this;
	}

	public final XMLNode setValue(Long tagValue) {
		this.tagValue = tagValue + "";
		return this;
	}

	public final XMLNode setValue(Date tagValue) {
		this.tagValue = tagValue + "";
		return this;
	}

	public final XMLNode setPictureValue(File pictureValue) {
		System.out.println(pictureValue.getAbsoluteFile());
		String type = CommonDataUtils.getFileExtensionWithoutDot(pictureValue);
		addAttribute("encodeType", "base64");
		addAttribute("imageType", type);
		byte[] pictureByte = CommonImageUtils.loadPictureBytes(pictureValue);
		// The true flag makes commons-codec break the Base64 output into lines of 76 characters.
		tagValue = new String(Base64.encodeBase64(pictureByte, true));
		return this;
	}

	public final XMLNode setObjectValue(Object tagValue) {
		// Records the full class name alongside the string that
		// ObjectHexUtils.convertObjectToString returns.
		addAttribute("classType", tagValue.getClass().getName());
		this.tagValue = ObjectHexUtils.convertObjectToString(tagValue) + "";
		return this;
	}

	public final XMLNode setValue(Float tagValue) {
		this.tagValue = tagValue + "";
		return this;
	}

	/**
	 * Values are stored as objects and turned into text only when rendered; a repeated name
	 * replaces the earlier value.
	 */
	public final XMLNode addAttribute(String name, String value) {
		attributesMap.put(name, value);
		return this;
	}

	public final XMLNode addAttribute(String name, Integer value) {
		attributesMap.put(name, value);
		return this;
	}

	public final XMLNode addAttribute(String name, Long value) {
		attributesMap.put(name, value);
		return this;
	}

	public final XMLNode addAttribute(String name, Date value) {
		attributesMap.put(name, value);
		return this;
	}

	public final XMLNode addAttribute(String name, Boolean value) {
		attributesMap.put(name, value);
		return this;
	}

	public XMLNode newChild(String name) {
		XMLNode x = new XMLNode(name, namespace);
		children.add(x);
		x.setParent(this);
		return x;
	}

	public boolean isRoot() {
		return parent == null;
	}

	public XMLNode parent() {
		return parent;
	}

	private void setParent(XMLNode parent) {
		this.parent = parent;
	}

	private String expressAttributes() {
		StringBuilder attbuf = new StringBuilder();
		Set<String> keys = attributesMap.keySet();
		for (String string : keys) {
			// String.valueOf renders null as "null" and a Date through its toString. & is escaped
			// first so the quote and angle entities stay intact.
			String value = String.valueOf(attributesMap.get(string)).replace("&", "&amp;").replace("\"", "&quot;")
					.replace("<", "&lt;").replace(">", "&gt;");
			// Each pair is followed by a space. With id="1" the buffer holds `id="1" `; the
			// trailing space is dropped and a leading one added, giving ` id="1"`. Order follows
			// HashMap iteration, not insertion.
			attbuf.append(string).append("=\"").append(value).append("\"")
					.append(" ");
		}
		if (attbuf.length() > 2) {
			attbuf.deleteCharAt(attbuf.length() - 1);
		}
		if (attbuf.length() > 0) {
			return " " + attbuf.toString();
		}
		return "";
	}

	public String xmlOut() {
		// Clearing first lets repeated calls return the same text instead of accumulating it.
		buffer.setLength(0);
		if (isRoot()) {
			buffer.append("<?xml version=\"1.0\" ?>");
			buffer.append("\n\t");
			if (namespace) {
				String appended = "dos:" + tagName
						+ "  xmlns:xsi=\"http://www.w3.org/2001/"
						+ "XMLSchema-instance\" xmlns:dos=\"http://xml.vendor.example/"
						+ "schema/smsspike\" xsi:schemaLocation="
						+ "\"http://www.vendor.example/actionschema.xsd\"";
				// In the namespaced root, the prefix and schema declarations come before the
				// node's own attributes.
				tagOpen = "<" + (namespace ? appended : "") + expressAttributes() + '>';
			} else {
				tagOpen = "<" + (namespace ? "dos:" : "") + tagName
						+ expressAttributes() + '>';
			}
		} else {
			tagOpen = "<" + (namespace ? "dos:" : "") + tagName
					+ expressAttributes() + '>';
		}
		if (namespace) {
			tagClose = "</" + (namespace ? "dos:" : "") + tagName + '>';
		} else {
			tagClose = "</" + tagName + '>';
		}
		buffer.append(tagOpen);
		buffer.append("\n\t");
		// The value and each child follow a newline and tab; nested output is not indented further
		// by depth.
		if (tagValue != null) {
			buffer.append(tagValue);
			buffer.append("\n\t");
		}
		// Each child renders into its own buffer, and that text is appended here.
		for (XMLNode xMLNode : children) {
			buffer.append(xMLNode.xmlOut());
			buffer.append("\n\t");
		}
		buffer.append(tagClose);
		return buffer.toString();
	}

	@Override
	public String toString() {

		return xmlOut();
	}

	/**
	 * Demo tree: a namespaced root with a date attribute and two text entries. A third entry holds
	 * the root itself as an object value, and a fourth holds an image file that must exist in the
	 * working directory.
	 */
	public static void main(String[] args) {

		XMLNode node = new XMLNode("data", true);
		node.addAttribute("createdOn", new Date());
		node.newChild("entry").addAttribute("id", "1").addAttribute("pid", "24")
				.setValue("Sam Carter");
		node.newChild("entry").addAttribute("id", "2").addAttribute("pid", "44")
				.setValue("Kim Carter");
		node.newChild("entry").setObjectValue(node);
		File file = new File("Oracle_Corporation_HQ3.png");
		node.newChild("entry").setPictureValue(file);
		System.out.println(node.xmlOut());
	}

}
