package ipl.nerc.active_learning.data;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * a <code>InformationVector</code> is a <code>UsedVector</code> that also
 * keeps the token, its category, its position in the phrase and the
 * values of its features.
 */
public class InformationVector extends UsedVector{
	/**
	 * extracted phrase includes the token
	 * 
	 * @uml.property  name="pharse"
	 */
	private String pharse;

	/**
	 * the token this vector was built for
	 * @uml.property  name="token"
	 */
	private String token;

	/**
	 * category of the token ("ORGANIZATION" / "PERSON")
	 * 
	 * @uml.property  name="category"
	 */
	private String category;

	/**
	 * the feature entries, each kept from its ':' on
	 * @uml.property  name="features"
	 */
	private ArrayList<String> features;

	/**
	 * @uml.property  name="posInPhrase"
	 */
	private int posInPhrase;


	/** 
	 * a constructor for <code>InformationVector</code>
	 * this constructor initializes the associated 
	 * information of vector.
	 * @param fileName name of the file the vector comes from
	 * @param position position of the token in the file
	 * @param posPhrs position of the token in its phrase
	 * @param categ string includes the category of the
	 * annotation ("ORGANIZATION" / "PERSON")
	 * @param feats whitespace separated "number:value" features
	 * @param tok the token
	 */
	public InformationVector(
			String fileName
			,int position
			,int posPhrs
			,String categ
			,String feats
			,String tok)
	{

		// The position and file name go to UsedVector; this class keeps only the token, category,
		// position in phrase and features.
		super(fileName, position);
		category = categ;
		token = tok;

		posInPhrase= posPhrs;

		features=new ArrayList<String>();
		// StringTokenizer splits on whitespace, so an empty or blank feats string leaves the
		// feature list empty.
		StringTokenizer tokenizer= new StringTokenizer(feats);
		while(tokenizer.hasMoreTokens())
		{
			String val = tokenizer.nextToken();
			// Each entry keeps the text from its first ':' on, colon included, so "12:0.5" is
			// stored as ":0.5" and the feature number is dropped. An entry with no ':' makes
			// indexOf return -1 and substring throw.
			val=val.substring(val.indexOf((int)':'));
			this.getFeatures().add(val);

		}
	}


	/**
	 * @return Returns the phrase.
	 * 
	 * @uml.property  name="pharse"
	 */
	public String getPharse() {
		// Nothing in this class assigns pharse, so this returns null.
		return pharse;
	}


	/**
	 * @return Returns the token.
	 * 
	 * @uml.property  name="token"
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @return Returns the category.
	 * 
	 * @uml.property  name="category"
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * @return Returns the features.
	 * 
	 * @uml.property  name="features"
	 */
	public ArrayList<String> getFeatures() {
		return features;
	}

	/**
	 * The method <code>checkToken</code> checks whether this vector
	 * belongs to the given token at the given position.
	 * @param tok the token to be compared with the current one
	 * @param pos the position to be compared with the current one
	 * @return <code>true</code> if both the token and the position
	 * are equal, <code>false</code> otherwise
	 */
	public boolean checkToken(String tok, int pos)
	{
		// Both the token and the position must match. A null tok gives false, while a null stored
		// token throws.
		return (getToken().equals(tok))&&(getPosition()==pos);
	}

	/**
	 * @return  the  posInPhrase
	 * int
	 * @uml.property  name="posInPhrase"
	 */
	public int getPosInPhrase() {
		return posInPhrase;
	}

}
