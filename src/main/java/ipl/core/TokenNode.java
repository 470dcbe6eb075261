package ipl.core;

/**
 * Saves the current token of the input along with additional information about the token.
 */
public class TokenNode {
	protected String token;
	protected String tagType;
	protected boolean endOfPeriod;
	protected boolean subtitle;
	protected boolean startSubtitle;
	protected boolean endSubtitle;
	protected double predicted_probability;
	protected String prevChar;

	/**
	 *
	 * @param t
	 *            : token
	 * @param tag
	 *            : tag type of the token, e.g. "PERSON", "ORGANIZATION", "LOCATION".
	 * @param endSentence
	 *            : whether it is end of a sentence
	 * @param s
	 *            : whether it is a subtitle
	 * @param pChar
	 *            : previous character
	 */
	public TokenNode(String t, String tag, boolean endSentence, boolean s, String pChar) {
		token = t;
		tagType = tag;
		endOfPeriod = endSentence;
		subtitle = s;
		// Start and end subtitle markers always begin false and can only be turned on through
		// their setters.
		startSubtitle = false;
		endSubtitle = false;
		// Only the three entity types count as already labelled, so they get probability 1.0; any
		// other tag gets -1.0, which can never be a real probability. A null tag throws
		// NullPointerException here.
		if (tagType.compareTo("PERSON") == 0 || tagType.compareTo("ORGANIZATION") == 0 || tagType.compareTo("LOCATION") == 0) {
			// compareTo is case sensitive, so "person" falls to the -1.0 branch.
			predicted_probability = 1.0;
		} else
			predicted_probability = -1.0;
		prevChar = pChar;
	}

	// setter to reuse the class:
	public void setTokenNode(String t, String tag, boolean endSentence, boolean s) {
		token = t;
		tagType = tag;
		endOfPeriod = endSentence;
		subtitle = s;
	}

	// getters:
	/**
	 * returns the token
	 *
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * returns the tagType
	 *
	 * @return the tagType
	 */
	public String getTagType() {
		return tagType;
	}

	/**
	 * returns endOfPeriod
	 *
	 * @return endOfPeriod
	 */
	public boolean getEndOfPeriod() {
		return endOfPeriod;
	}

	/**
	 * returns subtitle
	 *
	 * @return subtitle
	 */
	public boolean isSubtitle() {
		return subtitle;
	}

	/**
	 * returns startSubtitle
	 *
	 * @return startSubtitle
	 */
	public boolean isStartSubtitle() {
		return startSubtitle;
	}

	/**
	 * returns endSubtitle
	 *
	 * @return endSubtitle
	 */
	public boolean isEndSubtitle() {
		return endSubtitle;
	}

	/**
	 * returns predicted_probability
	 *
	 * @return predicted_probability
	 */
	public double getPredictedProbability() {
		return predicted_probability;
	}

	/**
	 * returns prevChar
	 *
	 * @return prevChar
	 */
	public String getPrevChar() {
		return prevChar;
	}

	// setters
	/**
	 * set the token
	 *
	 * @param t
	 *            : new token
	 */
	public void setToken(String t) {
		token = t;
	}

	/**
	 * set the tagType
	 *
	 * @param type
	 *            : new type
	 */
	public void setTagType(String type) {
		tagType = type;
	}

	/**
	 * @param endperiod
	 *            : the new boolean endperiod
	 */
	public void setEndOfPeriod(boolean endperiod) {
		endOfPeriod = endperiod;
	}

	/**
	 * @param s
	 *            : the new boolean subtitle
	 */
	public void setSubtitle(boolean s) {
		subtitle = s;
	}

	/**
	 * @param start
	 *            : the new boolean startSubtitle
	 */
	public void setStartSubtitle(boolean start) {
		startSubtitle = start;
	}

	/**
	 * @param end
	 *            : the new boolean endSubtitle
	 */
	public void setEndSubtitle(boolean end) {
		endSubtitle = end;
	}

	/**
	 * @param prob
	 *            : the new predicted_probability
	 */
	public void setPredictedProbability(double prob) {
		// Any double is accepted; nothing limits it to 0 to 1 or keeps it in step with tagType.
		predicted_probability = prob;
	}

	/**
	 * @param pch
	 *            : the new prevChar
	 */
	public void setPrevChar(String pch) {
		prevChar = pch;
	}

}
