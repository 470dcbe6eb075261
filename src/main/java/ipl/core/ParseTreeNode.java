package ipl.core;

import java.util.ArrayList;

//tree class, each node contains its tag, type, parent node, confidence scores and the lists of outgoing neighbors with their texts and previous characters
class ParseTreeNode {
	private String tag;// It can be 'TAG', 'START', 'END', 'SUBTITLE', 'STARTSUBTITLE', 'ENDSUBTITLE'. It indicates what tag the node represents
	private String type;// It can be 'PERSON', 'ORGANIZATION', or 'LOCATION', or empty. It indicates what type the current node is (if tag ==
	                    // 'TAG')
	private ParseTreeNode parent;// parent node
	/**
	 * Kept by reference, not copied, so later changes by the caller show through getConfScores.
	 */
	private ArrayList<Double> confScores;
	/**
	 * texts, pointers and prevChars are parallel lists: index i of each describes the same
	 * outgoing neighbor, so callers must add to all three once per neighbor.
	 */
	private ArrayList<String> texts;// include the text that is between this node and its outgoing neighbor
	/**
	 * Only setNextPointer adds here, and getPointersSize counts only this list, so it sets the
	 * valid index range for all three lists.
	 */
	private ArrayList<ParseTreeNode> pointers;// include pointers to the outgoing neighbors
	/**
	 * Holds the previous character for each outgoing neighbor, matching the pointers list by
	 * index.
	 */
	private ArrayList<String> prevChars;

	/**
	 * Constructor
	 *
	 * @param tag
	 *            : It can be 'TAG', 'START', 'END', 'SUBTITLE', 'STARTSUBTITLE', 'ENDSUBTITLE'. It indicates what tag the node represents
	 * @param type
	 *            : It can be 'PERSON', 'ORGANIZATION', or 'LOCATION', or empty. It indicates what type the current node is (if tag == 'TAG')
	 * @param p
	 *            : pointer to the parent node
	 * @param conf
	 *            : confidence measure
	 */
	public ParseTreeNode(String tag, String type, ParseTreeNode p, ArrayList<Double> conf) {
		this.tag = tag;
		this.type = type;
		parent = p;
		// A null conf is stored as is; getConfScores then returns null.
		confScores = conf;
		texts = new ArrayList<>();
		pointers = new ArrayList<>();
		prevChars = new ArrayList<>();
	}

	// helper functions for adding outgoing neighbors:
	/**
	 * Adds a new dimension to arraylist text.
	 *
	 * @param text
	 *            : text that is between this node and an outgoing neighbor this node is adding.
	 */
	protected void setNextText(String text) {
		// Adds to the end of the list, so neighbors must be added in the same order across all
		// three setters or indexes fall out of step.
		texts.add(text);
	}

	/**
	 * Adds a new dimension to arraylist pointer.
	 *
	 * @param p:
	 *            pointer to an outgoing neighbor this node is adding.
	 */
	protected void setNextPointer(ParseTreeNode p) {
		pointers.add(p);
	}

	/**
	 * Adds a new dimension to arraylist prevChars.
	 *
	 * @param prevChar
	 *            : previous character for an outgoing neighbor this node is adding.
	 */
	protected void setNextPrevChar(String prevChar) {
		prevChars.add(prevChar);
	}

	// getters:
	/**
	 * Returns the a string that is either 'TAG', 'START', 'END', 'SUBTITLE', 'STARTSUBTITLE', or 'ENDSUBTITLE'.
	 *
	 * @return the a string that is either 'TAG', 'START', 'END', 'SUBTITLE', 'STARTSUBTITLE', 'ENDSUBTITLE'
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * Returns the a string that is either 'PERSON', 'ORGANIZATION', 'LOCATION', or empty.
	 *
	 * @return the a string that is either 'PERSON', 'ORGANIZATION', 'LOCATION', or empty
	 */
	public String getType() {
		return type;
	}

	/**
	 * Returns the parent.
	 *
	 * @return the parent
	 */
	protected ParseTreeNode getParent() {
		return parent;
	}

	protected ArrayList<Double> getConfScores() {
		return confScores;
	}

	/**
	 * Returns the (pos)th element in arraylist texts.
	 *
	 * @param pos
	 *            : the (pos)th element in arraylist texts.
	 * @return the (pos)th element in arraylist texts
	 */
	public String getText(int pos) {
		// Throws IndexOutOfBoundsException when pos is outside 0 to size-1 of texts.
		return texts.get(pos);
	}

	/**
	 * Returns the (pos)th element in arraylist pointers.
	 *
	 * @param pos
	 *            : the (pos)th element in arraylist pointers.
	 * @return the (pos)th element in arraylist pointers
	 */
	protected ParseTreeNode getPointer(int pos) {
		return pointers.get(pos);
	}

	/**
	 * Same index as getPointer; throws IndexOutOfBoundsException if no prevChar was added for pos.
	 */
	protected String getPrevChar(int pos) {
		return prevChars.get(pos);
	}

	// get point size
	/**
	 * Returns the size pf pointers.
	 *
	 * @return the size of pointers
	 */
	protected int getPointersSize() {
		return pointers.size();
	}

}
