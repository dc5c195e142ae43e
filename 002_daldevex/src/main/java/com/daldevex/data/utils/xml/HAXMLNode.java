/*
 * Builds an XML element tree in memory and writes it out as indented text. Nodes are created with
 * a tag name and an optional value, then gain attributes and children through chained calls,
 * recording their parent and depth when attached. Calling xmlOut on the node with no parent emits
 * the XML declaration and, when the namespace flag is set, prefixes tags with dos: and adds schema
 * declarations. Each child is then rendered by its own recursive xmlOut call and appended inside
 * its parent's tags.
 */
package com.daldevex.data.utils.xml;

import com.daldevex.data.utils.CommonDataUtils;
import com.daldevex.data.utils.CommonImageUtils;
import com.daldevex.data.utils.CommonRandomNoUtils;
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

public class HAXMLNode implements Serializable {

    /**
     * Kept in insertion order; both newChild overloads append here and xmlOut renders children in
     * this order.
     */
    public List<HAXMLNode> children;
    private HAXMLNode parent;
    private String tagName;
    private String tagOpen;
    private String tagClose;
    /**
     * Boxed flag; newChild(String) copies the parent's value into the new child, while a node
     * attached through newChild(HAXMLNode) keeps its own.
     */
    private Boolean namespace;
    /**
     * Values keep their Java type until expressAttributes turns them into text with
     * String.valueOf; as a HashMap it gives no fixed attribute order in the output.
     */
    private Map<String, Object> attributesMap;
    private String tagValue;
    /**
     * Reused by xmlOut, which clears it first, so every call and every toString rebuilds the whole
     * subtree text.
     */
    public StringBuilder buffer;

    private HAXMLNode() {
        children = new LinkedList<HAXMLNode>();
        attributesMap = new HashMap<String, Object>();
        buffer = new StringBuilder();
        elementId = CommonRandomNoUtils.generateKey(18);
    }

    /**
     * Returns whatever newChild(HAXMLNode) returns, which is this node rather than the added one,
     * so chained calls add siblings.
     */
    public HAXMLNode addNode(HAXMLNode node) {
        return newChild(node);
    }

    public HAXMLNode addNodes(List<HAXMLNode> nodes) {

        for (HAXMLNode hAXMLNode : nodes) {
            newChild(hAXMLNode);
        }
        return this;
    }

    private static final HAXMLNode ROOT = new HAXMLNode("");
    /**
     * Key from CommonRandomNoUtils.generateKey(18), assigned again by each constructor; equals and
     * hashCode compare only this key, so nodes with identical tags, values and children still
     * differ unless their keys match.
     */
    private String elementId;

    public HAXMLNode(String tagName, String tagValue) {
        this();
        setTagName(tagName);
        setValue(tagValue);
        this.namespace = false;
        elementId = CommonRandomNoUtils.generateKey(18);
    }

    public HAXMLNode(String tagName, String tagValue, Boolean namespace) {
        this();
        setTagName(tagName);
        setValue(tagValue);
        this.namespace = namespace;
        elementId = CommonRandomNoUtils.generateKey(18);
    }

    public HAXMLNode(String tagName, Long tagValue, Boolean namespace) {
        this();
        setTagName(tagName);
        setValue(tagValue);
        this.namespace = namespace;
        elementId = CommonRandomNoUtils.generateKey(18);
    }

    public HAXMLNode(String tagName, Integer tagValue, Boolean namespace) {
        this();
        setTagName(tagName);
        setValue(tagValue);
        this.namespace = namespace;
        elementId = CommonRandomNoUtils.generateKey(18);
    }

    public HAXMLNode(String tagName, Date tagValue, Boolean namespace) {
        this();
        setTagName(tagName);
        setValue(tagValue);
        this.namespace = namespace;
        elementId = CommonRandomNoUtils.generateKey(18);
    }

    public HAXMLNode(String tagName, Boolean namespace) {
        this();
        setTagName(tagName);
        this.namespace = namespace;
        elementId = CommonRandomNoUtils.generateKey(18);
    }

    public HAXMLNode(String tagName) {
        this();
        setTagName(tagName);
        this.namespace = false;
        elementId = CommonRandomNoUtils.generateKey(18);
    }

    public final HAXMLNode setTagName(String tagName) {
        // A null or empty name leaves the current name unchanged; ampersands are replaced before
        // angle brackets so the inserted entities are not escaped a second time.
        if (tagName != null && !tagName.equalsIgnoreCase("")) {
            this.tagName = tagName

                    .replaceAll("&", "&amp;")
                    .replaceAll("\ufffd", "&apos;")
                    .replaceAll("\ufffd", "&#8211;")
                    .replaceAll(">", "&gt;").replaceAll("<", "&lt;");
        }
        return this;
    }

    public final HAXMLNode setValue(String tagValue) {
        // Null becomes empty content, which xmlOut still renders as an open and close tag pair.
        if (tagValue == null) {
            tagValue = "";
        }
        // Ampersands go first so later entities are not escaped again; for example a<b&c becomes
        // a&lt;b&amp;c, while quotes are left as they are.
        tagValue = tagValue.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        this.tagValue = tagValue;

        return this;
    }

    public final HAXMLNode setValue(Integer tagValue) {
        // String concatenation writes a null argument as the text null; this and the Long,
        // Boolean, Date and Float overloads do no escaping, and a Date is written through its
        // toString.
        this.tagValue = "" + tagValue;
        return this;
    }

    public final HAXMLNode setValue(Long tagValue) {
        this.tagValue = "" + tagValue;
        return this;
    }

    public final HAXMLNode setValue(Boolean tagValue) {
        this.tagValue = "" + tagValue;
        return this;
    }

    public final HAXMLNode setValue(Date tagValue) {
        this.tagValue = "" + tagValue;
        return this;
    }

    public final HAXMLNode setObjectValue(Object tagValue) {
        // Records the runtime class name as the classType attribute, then stores the text that
        // ObjectHexUtils produces for the object as the value.
        addAttribute("classType", tagValue.getClass().getName());
        this.tagValue = "" + ObjectHexUtils.convertObjectToString(tagValue);
        return this;
    }

    public final HAXMLNode setPictureValue(File pictureValue) {
        String type = CommonDataUtils.getFileExtensionWithoutDot(pictureValue);
        addAttribute("encodeType", "base64");
        addAttribute("imageType", type);
        byte[] pictureByte = CommonImageUtils.loadPictureBytes(pictureValue);
        // Chunked Base64 splits the content over lines of 76 characters; the encodeType and
        // imageType attributes describe the encoding and the file extension without its dot.
        tagValue = new String(Base64.encodeBase64(pictureByte, true));

        return this;
    }

    public final HAXMLNode setValue(Float tagValue) {
        this.tagValue = "" + tagValue;
        return this;
    }

    public final HAXMLNode addAttribute(String name, String value) {
        // Putting an existing name replaces its earlier value, so each attribute name appears
        // once.
        attributesMap.put(name, value);
        return this;
    }

    public final HAXMLNode addAttribute(String name, Integer value) {
        attributesMap.put(name, value);
        return this;
    }

    public final HAXMLNode addAttribute(String name, Long value) {
        attributesMap.put(name, value);
        return this;
    }

    public final HAXMLNode addAttribute(String name, Date value) {
        attributesMap.put(name, value);
        return this;
    }

    public final HAXMLNode addAttribute(String name, Boolean value) {
        attributesMap.put(name, value);
        return this;
    }

    public HAXMLNode newChild(String name) {
        // Unlike the node overload, returns the new child so attributes and a value can be chained
        // onto it; the child inherits this node's namespace flag.
        HAXMLNode x = new HAXMLNode(name, this.namespace);
        children.add(x);
        x.setTreeLevel(1 + this.getTreeLevel());
        x.setParent(this);
        return x;
    }

    public HAXMLNode newChild(HAXMLNode nnode) {
        // Depth is fixed at attach time from this node's current depth; nodes already below nnode
        // keep the depths they were given earlier.
        children.add(nnode);
        nnode.setTreeLevel(1 + this.getTreeLevel());
        nnode.setParent(this);
        return this;
    }

    public boolean isRoot() {

        // Only the node without a parent emits the XML declaration and, with the namespace flag,
        // the schema declarations.
        return this.parent == null;
    }

    public HAXMLNode parent() {
        return this.parent;
    }

    private void setParent(HAXMLNode parent) {
        this.parent = parent;
    }

    /**
     * Returns the attributes with one leading space, or an empty string when there are none.
     */
    private String expressAttributes() {
        StringBuilder attbuf = new StringBuilder();
        Set<String> keys = attributesMap.keySet();
        for (String string : keys) {
            Object value = attributesMap.get(string);
            // Values are escaped for use inside a double-quoted attribute; names are written as
            // given.
            String escaped = String.valueOf(value).replace("&", "&amp;").replace("\"", "&quot;")
                    .replace("<", "&lt;").replace(">", "&gt;");
            attbuf.append(string).append("=\"").append(escaped).append("\"").append(" ");
        }
        // Drops the trailing separator space: one attribute id=1 builds id="1" plus a space, which
        // is trimmed to id="1" and returned with a leading space.
        if (attbuf.length() > 2) {
            attbuf.deleteCharAt(attbuf.length() - 1);
        }
        if (attbuf.length() > 0) {
            return " " + attbuf.toString();
        }
        return "";
    }

    private int treeLevel = 0;

    public int getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(int treeLevel) {
        this.treeLevel = treeLevel;
    }

    public String xmlOut() {
        // Clearing first stops text from an earlier call being repeated.
        buffer.setLength(0);
        if (isRoot()) {
            buffer.append("<?xml version=\"1.0\" ?>");
            buffer.append("\n\t");


            // With the flag set, the root open tag carries the dos: prefix and the xmlns and
            // schemaLocation declarations before any attributes.
            if (namespace) {

                String appended = "dos:" + tagName
                        + "  " + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" +
                        " "
                        + "xmlns:dos=\"http://xml.vendor.example/schema/smsspike\""
                        + " "
                        + "xsi:schemaLocation=\"http://www.vendor.example/actionschema.xsd\"";
                tagOpen = "<" + ((namespace == true) ? appended : "") + expressAttributes() + '>';
            } else {
                tagOpen = "<" + ((namespace == true) ? "dos:" : "") + tagName + expressAttributes() + '>';
            }
        } else {
            tagOpen = "<" + ((namespace == true) ? "dos:" : "") + tagName + expressAttributes() + '>';
        }
        if (namespace) {
            tagClose = "</" + ((namespace == true) ? "dos:" : "") + tagName + '>';
        } else {
            tagClose = "</" + tagName + '>';
        }
        String indent = "";
        // One tab per level, so depth 2 gives two tabs, written after the newline and tab that end
        // the previous element.
        for (int i = 0; i < this.treeLevel; i++) {
            indent = indent.concat("\t");

        }

        buffer.append(indent).append(tagOpen);

        if (tagValue != null) {
            buffer.append(tagValue);
        }
        // A newline starts the child block only when there are children, so a leaf stays on one
        // line as open tag, value and close tag.
        if (!children.isEmpty()) {
            buffer.append("\n\t");
        }

        for (HAXMLNode xMLNode : children) {
            // Each child renders into its own buffer, so the whole subtree is built depth first.
            buffer.append(xMLNode.xmlOut());
        }

        buffer.append(tagClose);

        // Every element, the root included, ends with a newline and a tab.
        buffer.append("\n\t");


        return buffer.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only elementId; tag, value, attributes and children are ignored.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final HAXMLNode other = (HAXMLNode) obj;
        if ((this.elementId == null) ? (other.elementId != null) : !this.elementId.equals(other.elementId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Hashes only elementId, matching equals.
        hash = 37 * hash + (this.elementId != null ? this.elementId.hashCode() : 0);
        return hash;
    }


    @Override
    public String toString() {
        // Rebuilds the text on each call through xmlOut, which also overwrites buffer.
        return (xmlOut());
    }


    /**
     * Builds two data trees with three entries each, attaches both under a root node and prints
     * the resulting XML.
     */
    public static void main(String[] args) {

        HAXMLNode annode = new HAXMLNode("data", true);

        annode.addAttribute("createdOn", new Date());

        annode.newChild("entry").addAttribute("id", "1").addAttribute("pid", "24")
                .setValue("John Doe");

        annode.newChild("entry").addAttribute("id", "2").addAttribute("pid", "44")
                .setValue("Jane Doe");

        annode.newChild("entry")
                .setObjectValue("Hello");

        HAXMLNode annode1 = new HAXMLNode("data", true);
        annode1.addAttribute("createdOn", new Date());

        annode1.newChild("entry").addAttribute("id", "1").addAttribute("pid", "24")
                .setValue("Alex Roe");

        annode1.newChild("entry").addAttribute("id", "2").addAttribute("pid", "44")
                .setValue("Sam Roe");

        annode1.newChild("entry")
                .setObjectValue("Hello");

        HAXMLNode rootnode = new HAXMLNode("root", true);
        // newChild(HAXMLNode) returns rootnode, so annode1 becomes a sibling of annode, not its
        // child.
        rootnode.newChild(annode).newChild(annode1);
        System.out.println(rootnode.xmlOut());
    }


}
