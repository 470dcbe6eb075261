/*
 * Holds a word with its phrase, source file name and numeric category, as collected by
 * EntropyNode.
 */
package ipl.nerc.active_learning.data;

public class FeatureVector
{
	protected String[] phrase;
	protected String word;
	protected double category;
	protected String fileName;
	
	
	public FeatureVector(String[] phrase, String word, double category, String fileName)
	{
		this.phrase = phrase;
		this.word = word;
		this.category = category;
		this.fileName = fileName;
	}
	
	
	
}
