package ipl.nerc.active_learning.data;

import ipl.core.Tokenizer;

import java.io.Serializable;

import libsvm.svm_node;

/**
 * a <code> TestSetVector</code> holds a token of a test file
 * with its feature vectors, its surrounding phrase and
 * the words before it.
 */

public class TestSetVector implements Serializable{

	/**
	 * person feature vector
	 * @uml.property  name="perFeatureVector"
	 */
	private String[] perFeatureVector;

	/**
	 * organization feature vector
	 * @uml.property  name="orgFeatureVector"
	 */
	private String[] orgFeatureVector;

	/**
	 * person feature vector as svm nodes
	 **/
	private svm_node[] per_node;

	/**
	 * organization feature vector as svm nodes
	 */
	private svm_node[] org_node;

	/**
	 * the tokens up to 15 positions before and after the token
	 * 
	 * @uml.property  name="phrase"
	 */
	private String[] phrase;

	/**
	 * @uml.property  name="posInPhrase"
	 */
	private int posInPhrase;


	/**
	 * the current token
	 * 
	 * @uml.property  name="token"
	 */
	private String token;

	/**
	 * the tag type of the token
	 * 
	 * @uml.property  name="tagType"
	 */
	private String tagType;

	/**
	 * name of the file the token is coming from
	 * 
	 * @uml.property  name="fileName"
	 */
	private String fileName;


	/**
	 * up to seven lower cased words before the token, nearest first
	 * 
	 * @uml.property  name="previousWords"
	 */
	private String[] previousWords;

	/**
	 * position of the token in the file
	 * 
	 * @uml.property  name="position"
	 */
	private int position;

	/**
	 * a constructor for  test set vector
	 * 
	 * @param offset is the position of the token in the tokenizer
	 * @param fileName is name of the handled file from the corpus
	 * @param tok holds the tokens of the file
	 */
	public  TestSetVector(int offset, Tokenizer tok, String fileName, String[] perFeatureVector,
			 String[] orgFeatureVector, svm_node[] per_node, svm_node[] org_node)
	{

		// up to 15 tokens from both sides are kept in the phrase.
		int vicinity = 15;

		int length, end, start, posInPhrase, pos;

		pos = offset;

		/*
		 * This part is to find start, end, and position in phrase:
		 */
		if ((pos - vicinity) >= 0) {
			start = pos - vicinity;
			posInPhrase = vicinity;
		} else {
			start = 0;
			posInPhrase = pos;
		}

		int toksize = tok.size();
		// The end is clipped at the last token, so a phrase holds at most 31 tokens.
		if ((pos + vicinity) >= toksize) {
			end = toksize - 1;
		} else {
			end = pos + vicinity;
		}

		length = end - start + 1;
		String[] phrase = new String[length];
		for (int i = 0; i < length; i++) {
			phrase[i] = tok.get(start + i).getToken();
		}

		int NumOfPreviousWords = 7;
		String[] previousWords = new String[NumOfPreviousWords];
		for (int i = 0; i < NumOfPreviousWords; i++)
			previousWords[i] = "";
		// collect up to seven previous words, stopping at the end of
		// the previous sentence
		int j, i, z;
		pos = offset;
		// Only the 7 tokens before the offset are looked at, so the lower bound j is never
		// negative.
		if (pos - NumOfPreviousWords > 0) {
			j = pos - NumOfPreviousWords;
		} else {
			j = 0;
		}

		z = pos - 1;
		i = 0;
		// The walk stops at a token flagged as end of period, so no words of an earlier sentence
		// are taken. At most 7 slots fill, and unused ones stay "".
		while (z >= j && !tok.get(z).getEndOfPeriod()) {
			previousWords[i++] = tok.get(z--).getToken().toLowerCase();
		}

		this.phrase = phrase;
		this.posInPhrase = posInPhrase;

		this.token = tok.get(offset).getToken();
		this.tagType = tok.get(offset).getTagType();
		this.fileName = fileName;
		this.previousWords = previousWords;

		this.perFeatureVector = perFeatureVector;
		this.orgFeatureVector = orgFeatureVector;
		this.per_node = per_node;
		this.org_node = org_node;

		this.position = offset;
		
	}

	public String[] getPerFeatureVector(){
		return perFeatureVector;
	}

	public String[] getOrgFeatureVector(){
		return orgFeatureVector;
	}

	public svm_node[] getPer_node(){
		return per_node;
	}

	public svm_node[] getOrg_node(){
		return org_node;
	}

	public String[] getPhrase() {
		return phrase;
	}

	public int getPosInPhrase() {
		return posInPhrase;
	}

	public String getToken() {
		return token;
	}

	public String getTagType() {
		return tagType;
	}

	public String getFileName() {
		return fileName;
	}

	public String[] getPreviousWords() {
		return previousWords;
	}

	public int getPosition() {
		return position;
	}

}
