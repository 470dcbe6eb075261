package ipl.splitter;

import ipl.core.TokenNode;
import ipl.core.Tokenizer;

/**
 * Builds the feature vectors of the possible sentence ends of a text: every sentence-ending
 * mark is a candidate, described by the tokens around it.
 */
public class SplitterFeaturesManager
{
	/** The marks that may end a sentence: ".", "!", "?", ";", the Greek question mark and "…". */
	private static final String CANDIDATES = ".!?;\u037E\u2026";

	/** The number of feature values in a vector, the label left out. */
	static final int FEATURES_NUMBER = 14;

	private Tokenizer tokens;
	// the candidate that the last vector described
	private int offset = -1;

	/**
	 * @param tokenizer The tokens of the processing file.
	 */
	public SplitterFeaturesManager( Tokenizer tokenizer )
	{
		tokens = tokenizer;
	}

	/**
	 * @param text An annotated text; its SENTENCE markup gives the labels.
	 */
	public SplitterFeaturesManager( String text )
	{
		// No matcher or splitter runs, so the sentence ends come only from the SENTENCE markup,
		// which gives the labels.
		this( new Tokenizer( "", text, null, null ) );
	}

	/**
	 * @return The vector of the next candidate: [0] "1" when a sentence ends there, else "-1",
	 * then the feature values; null when no candidate is left.
	 */
	public String[] getNextFeaturesVector()
	{
		// offset starts at -1, so the first call scans from the first token. After null is
		// returned, offset stays at or past the end, and later calls return null too.
		do {
			offset++;
		} while( offset < tokens.size() && !isCandidate( tokens.get( offset ).getToken() ) );
		if( offset >= tokens.size() )
			return null;

		// At either edge of the text the missing neighbour counts as "", so its features are all
		// 0.
		TokenNode prev = offset > 0 ? tokens.get( offset - 1 ) : null;
		TokenNode next = offset < tokens.size() - 1 ? tokens.get( offset + 1 ) : null;
		String n = next == null ? "" : next.getToken();
		String p = prev == null ? "" : prev.getToken();

		// One label plus FEATURES_NUMBER values, 15 entries; keep the two in step.
		return new String[] {
			tokens.get( offset ).getEndOfPeriod() ? "1" : "-1",
			bit( next == null ),
			bit( n.length() > 0 && Character.isUpperCase( n.charAt( 0 ) ) ),
			bit( n.length() > 0 && Character.isLowerCase( n.charAt( 0 ) ) ),
			bit( n.length() > 0 && Character.isDigit( n.charAt( 0 ) ) ),
			bit( n.length() > 0 && !Character.isLetterOrDigit( n.charAt( 0 ) ) ),
			bit( next != null && next.getPrevChar().length() > 0 ),
			bit( next != null && next.getPrevChar().equals( "\n" ) ),
			Double.toString( Math.min( p.length(), 10 ) / 10.0 ),
			bit( p.length() > 0 && Character.isUpperCase( p.charAt( 0 ) ) ),
			bit( p.length() > 1 && p.equals( p.toUpperCase() ) && !p.equals( p.toLowerCase() ) ),
			bit( p.length() > 0 && Character.isDigit( p.charAt( 0 ) ) ),
			bit( p.length() > 0 && !Character.isLetterOrDigit( p.charAt( 0 ) ) ),
			bit( tokens.get( offset ).getPrevChar().length() > 0 ),
			bit( tokens.get( offset ).getToken().equals( "." ) )
		};
	}

	private static boolean isCandidate( String token )
	{
		// The tokenizer emits each mark as a token of its own, so a candidate is a one-character
		// token.
		return token.length() == 1 && CANDIDATES.indexOf( token.charAt( 0 ) ) != -1;
	}

	private static String bit( boolean b )
	{
		return b ? "1" : "0";
	}

	/**
	 * @return The position of the candidate that the last vector described.
	 */
	public int getOffset()
	{
		return offset;
	}

	public Tokenizer getTokens()
	{
		return tokens;
	}
}
