/*
 * Builds a tree of ParseTreeNode objects from tagged text in one pass over its '<' positions, with
 * curr as the element still open. An opening tag adds a child under curr and descends into it; a
 * closing tag must match curr and climbs back to its parent. At each tag, the text since the
 * previous tag is stored on the node that was current. getRoot then finds the ARTICLE element.
 */
package ipl.core;

import ipl.exceptions.XmlParseErrorException;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class XmlParseTree {
	/**
	 * Node of the first opening tag that is not PARAGRAPH; null until that tag is seen.
	 */
	private ParseTreeNode root = null;

	public XmlParseTree(String xmlText, String fileName) throws XmlParseErrorException {
		ParseTreeNode curr = null;

		int start = 0;
		int end = 0;
		int startOfText = 0;
		int endOfText = 0;
		String tag;
		String type;
		ArrayList<Double> confs;
		String str;
		int s, e;
		// Holds a space or newline found just before the latest tag, PARAGRAPH tags included, or
		// empty otherwise; it is stored with the next text segment.
		String prevChar = "";
		ParseTreeNode temp;
		StringTokenizer st;
		while ((start = xmlText.indexOf("<", start)) != -1) {

			// PARAGRAPH tags add no node and leave startOfText where it was; only prevChar is
			// updated.
			if (xmlText.startsWith("<PARAGRAPH>", start) || xmlText.startsWith("</PARAGRAPH>", start)) {
				if (start == 0) {
					prevChar = "";
				} else if (xmlText.charAt(start - 1) != '\n' && xmlText.charAt(start - 1) != ' ') {
					prevChar = "";
				} else {
					prevChar = Character.toString(xmlText.charAt(start - 1));
				}
				start++;
				continue;
			}

			end = xmlText.indexOf(">", start + 1);
			endOfText = start;

			tag = xmlText.substring(start + 1, end);
			type = "NONE";
			// A closing tag before any opening tag fails with PARSE ERROR1, and one that differs
			// from curr's tag fails with PARSE ERROR2.
			if (tag.charAt(0) == '/') {
				if (root == null) {
					throw new XmlParseErrorException("PARSE ERROR1");
				}

				tag = tag.substring(1);
				if (curr.getTag().compareTo(tag) != 0) {
					throw new XmlParseErrorException("PARSE ERROR2");
				}

				curr.setNextText(xmlText.substring(startOfText, endOfText));
				curr.setNextPrevChar(prevChar);
				curr = curr.getParent();
			} else {
				st = new StringTokenizer(tag, " ");

				tag = st.nextToken();
				confs = new ArrayList<Double>();
				while (st.hasMoreTokens()) {
					str = st.nextToken();
					if (str.equals("TYPE=\"PERSON\"")) {
						type = "PERSON";
						continue;
					}
					if (str.equals("TYPE=\"ORGANIZATION\"")) {
						type = "ORGANIZATION";
						continue;
					}
					if (str.equals("TYPE=\"LOCATION\"")) {
						type = "LOCATION";
						continue;
					}
					if (str.equals("TYPE=\"MONEY\"")) {
						type = "MONEY";
						continue;
					}
					if (str.equals("TYPE=\"PERCENT\"")) {
						type = "PERCENT";
						continue;
					}
					if (str.equals("TYPE=\"DATE\"")) {
						type = "DATE";
						continue;
					}
					if (str.equals("TYPE=\"TIME\"")) {
						type = "TIME";
						continue;
					}

					if (!str.startsWith("CONF")) {
						throw new XmlParseErrorException("PARSE ERROR3 \nUnknown tag: \"" + str + " \" found in file " + fileName + "\n");
					}

					s = str.indexOf("\"");
					e = str.indexOf("\"", s + 1);
					// CONFn="v" puts v at index n, read as one digit: CONF0="0.8" adds 0.8 at
					// index 0. ArrayList.add throws unless n is at most the list size, so the
					// indexes must come in order from 0.
					confs.add(Integer.parseInt(str.substring(4, 5)), Double.valueOf(str.substring(s + 1, e)));
				}
				if (root == null) {
					root = new ParseTreeNode(tag, type, null, confs);
					curr = root;
				} else {
					temp = new ParseTreeNode(tag, type, curr, confs);
					curr.setNextPointer(temp);
					curr.setNextText(xmlText.substring(startOfText, endOfText));
					curr.setNextPrevChar(prevChar);
					curr = temp;
				}
			}

			startOfText = end + 1;

			if (start == 0) {
				prevChar = "";
			} else if (xmlText.charAt(start - 1) != '\n' && xmlText.charAt(start - 1) != ' ') {
				prevChar = "";
			} else {
				prevChar = Character.toString(xmlText.charAt(start - 1));
			}
			start++;
		}

	}

	protected ParseTreeNode getRoot() {
		return find(root, "ARTICLE");
	}

	/**
	 * Preorder depth-first search that returns the first node whose tag equals strTag, ignoring
	 * case, or null if none does.
	 */
	protected ParseTreeNode find(ParseTreeNode curr, String strTag) {
		ParseTreeNode temp;
		if (curr.getTag().equalsIgnoreCase(strTag)) {
			return curr;
		}
		for (int i = 0; i < curr.getPointersSize(); i++) {
			if ((temp = find(curr.getPointer(i), strTag)) != null) {
				return temp;
			}
		}
		return null;
	}
}
