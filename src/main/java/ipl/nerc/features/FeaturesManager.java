package ipl.nerc.features;

import ipl.core.TokenNode;
import ipl.core.Tokenizer;
import ipl.exceptions.FeatureErrorException;
import ipl.nerc.lists.ListManager;
import ipl.nerc.lists.ListNode;
import ipl.nerc.regex.timex.TimexMatcher;
import ipl.splitter.SentenceSplitter;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * The Class FeaturesManager contains all primitive functions
 * we want to use regarding features, for the purpose of Greek NER and classification.
 * 
 **/
public abstract class FeaturesManager {
	
	/** The tokens. */
	protected Tokenizer tokenizer;
	
	/** The offset. */
	protected int offset;
    
    /** The list man. */
    protected ListManager listMan;
	
	/**
	 * Instantiates a new features manager.
	 * 
	 * @param fileName the file name
	 * @param text the text
	 * @param lists the lists
	 * @param matcher the matcher
	 * @param periSeparator the peri separator
	 */
	public FeaturesManager(String fileName, String text,
			ListManager lists, TimexMatcher matcher,
			SentenceSplitter periSeparator) {
		
		// The tokenizer is built here from the raw text, and the scan offset starts at the first
		// token.
		this.tokenizer = new Tokenizer(fileName, text, matcher, periSeparator);
		this.offset = 0;
        this.listMan=lists;
	}
	
	/**
	 * Instantiates a new features manager.
	 * 
	 * @param tokens the tokens
	 * @param lists the lists
	 */
	public FeaturesManager(Tokenizer tokens, ListManager lists) {
		this.tokenizer = tokens;
		this.offset = 0;
        this.listMan=lists;
	}
	
	/**
	 * Reset.
	 */
	public void reset() {
		// Only the offset is reset; the tokenizer and lists are kept.
		this.offset = 0;
	}
	
	/**
	 * Token at.
	 * 
	 * @param pos the pos
	 * 
	 * @return the token node
	 */
	public TokenNode tokenAt(int pos) {
		return this.tokenizer.get(pos);
	}
	
	/**
	 * Gets the offset.
	 * 
	 * @return the offset
	 */
	public int getOffset() {
		return this.offset;
	}
	
	/**
	 * Gets the tokens.
	 * 
	 * @return the tokens
	 */
	public Tokenizer getTokens() {
		return tokenizer;
	}
	
	/**
	 * Checks if is in gr char.
	 * 
	 * @param pos the pos
	 * 
	 * @return the string
	 */
	protected String isInGrChar(int pos) {
    	
    	if (!this.checkPos(pos)) {
    		return "-1";
    	}
    	
    	// The * quantifier also accepts an empty token, and any Greek-block character, including
    	// punctuation in that block, counts.
    	String grWord="\\p{InGreek}*";
        String tok = this.tokenizer.get(pos).getToken();
        if (Pattern.matches(grWord, tok)) {
            return "1";
        }
        return "-1";
    }
    
    /**
     * Checks if is in lt char.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String isInLtChar(int pos) {
        
        if (!this.checkPos(pos)) {
    		return "-1";
    	}

        String enWord = "[a-zA-Z]*";
        String tok = this.tokenizer.get(pos).getToken();
        if (Pattern.matches(enWord, tok)) {
            return "1";
        }
        return "-1";
    }
    
    /**
     * Checks if is number.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String isNumber(int pos) {
    	
    	if (!this.checkPos(pos)) {
    		return "-1";
    	}
    	
    	// Digits only, with no sign or separators; the * makes an empty token match too.
    	String number="[0-9]*";
        String tok = this.tokenizer.get(pos).getToken();
        if (Pattern.matches(number, tok)) {
            return "1";
        }
        return "-1";
    }
    
    /**
     * Checks if is dot.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String isDot(int pos) {
    	
    	if (!this.checkPos(pos)) {
    		return "-1";
    	}
    	
    	String tok = this.tokenizer.get(pos).getToken();
    	
    	if (tok.compareTo(".")==0){
	        return "1";
	    }
    	
	    return "-1";
    }
    
    /**
     * Checks if is comma.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String isComma(int pos) {
    	
    	if (!this.checkPos(pos)) {
    		return "-1";
    	}
    	
    	String tok = this.tokenizer.get(pos).getToken();
    	
    	if (tok.compareTo(",")==0){
	        return "1";
	    }
    	
	    return "-1";
    }
    
    /**
     * Checks if is slash.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String isSlash(int pos) {
    	
    	if (!this.checkPos(pos)) {
    		return "-1";
    	}
    	
    	String tok = this.tokenizer.get(pos).getToken();	
    	
		if (tok.compareTo("/")==0){
	        return "1";
	    }
		
	    return "-1";
    }
    
    /**
     * Checks if is dash.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String isDash(int pos) {
    	
    	if (!this.checkPos(pos)) {
    		return "-1";
    	}
    	
    	String tok = this.tokenizer.get(pos).getToken();	
    	
		if (tok.compareTo("-")==0){
	        return "1";
	    }
		
	    return "-1";
    }
    
    /**
     * Checks if is end of period.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String isEndOfPeriod(int pos) {
    	
    	// if we are before the start or after the end of the text, we report to
    	// have encountered the end of a period.
    	if (pos<0 || pos>=this.tokenizer.size()) {
    		return "1";
    	}
    	
    	TokenNode tempToken	= this.tokenizer.get(pos);
    	
    	if (tempToken.getEndOfPeriod()){
    		return "1";
    	}
	    return "-1";
    }

    /**
     * Returns a ranged length property.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String getLengthProperty(int pos) {

    	if (!this.checkPos(pos)) {
    		return "-1";
    	}
        String tok = tokenizer.get(pos).getToken();
        // Tokens of length 10 or more get "1"; shorter ones map linearly to -1..0.8, so a 5-letter
        // token gives 5/10*2 - 1 = 0.0 and an empty token gives -1.0.
        double l = tok.length();
        if (l >= 10) {
            return "1";
        }
        // The result is a Double string such as "0.0" or "-0.4", unlike the "1"/"-1" strings of
        // most features.
        return Double.toString((l / 10.0) * 2.0 - 1);
    }

    /**
     * Checks if is a word in which only the first letter
     * is capitalized.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String isFirstCapital(int pos) {
    	
    	if (!this.checkPos(pos)) {
    		return "-1";
    	}
    	
    	String tok = this.tokenizer.get(pos).getToken();
    	// substring(0,1) throws on an empty token. A single non-letter first character also
    	// passes, because its upper case form equals itself.
    	if (tok.substring(0,1).compareTo(tok.substring(0,1).toUpperCase())==0 && tok.substring(1).compareTo(tok.substring(1).toLowerCase())==0){
    		return "1";
    	} else {
    		return "-1";
    	}      
    }
    
    /**
     * Checks if is capitalized.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String isCapitalized(int pos) {
    	
    	if (!this.checkPos(pos)) {
    		return "-1";
    	}
    	
    	String tok = this.tokenizer.get(pos).getToken();
    	int countC = 0;
    	int countL = 0;
    	
    	// A token with no lower case letters returns "1" here, and that includes digits and
    	// punctuation.
    	if (tok.compareTo(tok.toUpperCase())==0){
    		return "1";
    	} else {
    		// Latin and Greek capital letters, including accented Greek capitals
    		String capLetter = "[A-Z\u0391-\u03a9\u0386\u0388\u0389\u038a\u038c\u038e\u038f\u03aa\u03ab]";
    		// The first character is skipped, so this counts mixed case only from the second
    		// character on; any non-capital, digits included, adds to countL.
    		for (int i=1; i<tok.length(); i++) {	    		
	    		if (Pattern.matches(capLetter, String.valueOf(tok.charAt(i)))){
	    			countC++;
	    		} else {
	    			countL++;
	    		}
    		}
    		if (countC>0 && countL>0){
	    		return "1";
	    	} else {
	    		return "-1";
	    	}
    	}
    	     
    }

    /**
     * Checks if token ends with greek character.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String greekEnding(int pos) {
    	
    	if (!this.checkPos(pos)) {
    		return "-1";
    	}
    	
    	String tok = this.tokenizer.get(pos).getToken();
    	
    	// Only final sigma and upper case Σ are checked without lowercasing for Σ, because
    	// toLowerCase turns a final Σ into σ, not ς.
    	if (tok.toLowerCase().endsWith("ς")||tok.endsWith("Σ")||tok.toLowerCase().endsWith("α")||tok.toLowerCase().endsWith("ά")||tok.toLowerCase().endsWith("ε")||tok.toLowerCase().endsWith("έ")||tok.toLowerCase().endsWith("η")||tok.toLowerCase().endsWith("ή")||tok.toLowerCase().endsWith("ι")||tok.toLowerCase().endsWith("ί")||tok.toLowerCase().endsWith("ο")||tok.toLowerCase().endsWith("ό")||tok.toLowerCase().endsWith("υ")||tok.toLowerCase().endsWith("ύ")||tok.toLowerCase().endsWith("ω")||tok.toLowerCase().endsWith("ώ")||tok.toLowerCase().endsWith("ϊ")||tok.toLowerCase().endsWith("ΐ")||tok.toLowerCase().endsWith("ϋ")||tok.toLowerCase().endsWith("ΰ")||tok.toLowerCase().endsWith("ν")){	    		
    		return "1";
    	}
    	
	    return "-1";
    }

    /**
     * Checks if the given distance is less than a certain level. 
     * 
     * @param distFromStart the distance from start of sentence
     * @param level the distance bound
     * 
     * @return the string
     */
    protected String distLessThan(int distFromStart, int level) {
        // A distance of -1 means it is unknown, so the feature is reported as absent.
        if (distFromStart == -1) {
            return "-1";
        }
        if (distFromStart <= level) {
            return "1";
        }
        return "-1";
    }

    /**
     * Checks if is inside.
     * 
     * @param categName the category name
     * 
     * @return true, if is inside
     */
    protected boolean isInside(String categName){
        // This reads the token at the current offset directly, with no bounds check, so the offset
        // must lie inside the token list.
        if (tokenizer.get(this.getOffset()).getTagType().compareTo(categName)==0){
            return true;
        }
        return false;
    }

    /**
     * Gets the frequency.
     * 
     * @param ht the ht
     * @param p the p
     * 
     * @return the frequency
     */
    protected int getFrequency(Hashtable<String,ListNode> ht, int p){
        // List keys are stored in lower case; a token absent from the table adds nothing to the
        // count.
        if (ht.containsKey(tokenizer.get(p).getToken().toLowerCase())){
            return ht.get(tokenizer.get(p).getToken().toLowerCase()).getCount();
        }
        return 0;
    }
    
    /**
     * Checks if is in prev list.
     * 
     * @param ht the ht
     * @param level the level
     * @param dist the dist
     * 
     * @return the string
     */
    protected String isInPrevList(Hashtable<String,ListNode> ht, int level, int dist){
    	int end;
    	if (this.getOffset()<dist){
    		end=0;
    	} else {
    		end=this.getOffset()-dist;
    	}
        int count=0;
        // The scan walks back from the token before the offset and stops at the first
        // end-of-period token, so only the current sentence and at most dist tokens are counted.
        for (int i=this.getOffset()-1;i>=end;i--){
        	if (tokenizer.get(i).getEndOfPeriod()){
        		break;
        	}
        	count+=this.getFrequency(ht, i);
        }

        // The count of list hits is put into nine bands of level/3 width, mapped evenly from -1.0
        // to 1.0; with level 9, a count of 0..2 gives "-1.0", 6..8 gives "-0.5" and 24 or more
        // gives "1.0". Integer division makes level/3 zero when level is below 3.
        if (count<level/3){
            return "-1.0";
        }
        if (count<2*level/3){
            return "-0.75";
        }
        if (count<3*level/3){
            return "-0.5";
        }
        if (count<4*level/3){
            return "-0.25";
        }
        if (count<5*level/3){
            return "0.0";
        }
        if (count<6*level/3){
            return "0.25";
        }
        if (count<7*level/3){
            return "0.5";
        }
        if (count<8*level/3){
            return "0.75";
        }
        return "1.0";
    }
    
    /**
     * Checks if the phrase is part of a subtitle.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String insideSubtitle(int pos){
        
        if (checkPos(pos)){
            if (tokenizer.get(pos).isSubtitle()){
                return "1";
            }
        }
        
        return "-1";
    }

    /**
     * Checks whether the current token has the given category.
     * 
     * @param category the category
     * 
     * @return the category
     */
    protected String getCategory(String category){
        
        if (tokenizer.get(this.getOffset()).getTagType().compareTo(category)==0){
            return "1";
        }
        return "-1";
    }
    
    /**
     * Gets the category for offset.
     * 
     * @param category the category
     * @param offset the offset
     * 
     * @return the category for offset
     */
    protected String getCategoryForOffset(String category,int offset){
        
        // The given offset is used directly with no checkPos, so it must be a valid token index.
        if (tokenizer.get(offset).getTagType().compareTo(category)==0){
            return "1";
        }
        return "-1";
    }
    

    /**
     * In plural.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String inPlural(int pos){

    	if (!this.checkPos(pos)) {
    		return "-1";
    	}

    	// check for plural endings
    	String tok = this.tokenizer.get(pos).getToken();
		if(tok.endsWith("ων")||tok.endsWith("ών")
			||tok.endsWith("εία")||tok.endsWith("οι")
			||tok.endsWith("οί")||tok.endsWith("ους")
			||tok.endsWith("ούς")||tok.endsWith("ίς"))
		{
		    return "1";
		}
		
		return "-1";
    }
    
    /**
     * Checks if is sigma (σίγμα) ending.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String isSigmaTeliko(int pos){

    	if (!this.checkPos(pos)) {
    		return "-1";
    	}

    	// check for sigma tiliko ending
    	String tok = this.tokenizer.get(pos).getToken();
		if(tok.toLowerCase().endsWith("ς")){
            return "1";
        }
        if(tok.endsWith("Σ")){
            return "1";
        }
        
        return "-1";
    }
	
	/**
	 * Checks if is in genetive case if is in greek
	 * genetive inflexion form.
	 * 
	 * @param pos the pos
	 * 
	 * @return the string
	 */
	protected String isInGenetive(int pos){
            
        	if (!this.checkPos(pos)) {
        		return "-1";
        	}
	        
	        // check for greek genetive endings
        	String tok = this.tokenizer.get(pos).getToken();
                if (tok.toLowerCase().endsWith("ού")){
                    return "1";
                }
                if (tok.toLowerCase().endsWith("ου")){
                    return "1";
                }
                return "-1";
                
        }
	
	/**
	 * Greek name prefix property.
	 * 
	 * @param pos the pos
	 * 
	 * @return the string
	 */
	protected String greekNamePrefixProperty(int pos) {
        

    	if (!this.checkPos(pos)) {
    		return "-1";
    	}

    	// check for Greek names prefixes
    	String tok = this.tokenizer.get(pos).getToken();
        if(tok.toLowerCase().startsWith("παπά")||tok.toLowerCase().startsWith("παπα")){
            return "1";
        }
        // Words starting with "μητροπολ" are left out so that this prefix does not match them as a
        // name prefix.
        if ((tok.toLowerCase().startsWith("μητρο")||tok.toLowerCase().startsWith("μητρό")||tok.toLowerCase().startsWith("μήτρο"))
        		&& !tok.toLowerCase().startsWith("μητροπολ")&& !tok.toLowerCase().startsWith("μητρόπολ")){
                return "1";
        }
        if (tok.toLowerCase().startsWith("χατζή")||tok.toLowerCase().startsWith("χατζη")){
                return "1";
        }
        if (tok.toLowerCase().startsWith("δελή")||tok.toLowerCase().startsWith("δελη")){
                return "1";
        }
        if (tok.toLowerCase().startsWith("δελλά")||tok.toLowerCase().startsWith("δελλα")){
                return "1";
        }
        if (tok.toLowerCase().startsWith("δελά")||tok.toLowerCase().startsWith("δελα")){
                return "1";
        }
        if (tok.toLowerCase().startsWith("καρά")||tok.toLowerCase().startsWith("καρα")){
                return "1";
        }
                
        return "-1";
    }
	
	/**
	 * Greek names suffix property.
	 * 
	 * @param pos the pos
	 * 
	 * @return the string
	 */
	protected String greekNameSuffixProperty(int pos) {
        
		if (!this.checkPos(pos)) {
    		return "-1";
    	}
	    
    	String tok = this.tokenizer.get(pos).getToken();
        // check for Greek names suffixes
    	if (tok.toLowerCase().endsWith("όπουλος")||tok.toLowerCase().endsWith("όπουλου")){
            return "1";
        }
    	if (tok.toLowerCase().endsWith("οπούλου")||tok.toLowerCase().endsWith("όπουλο")){
            return "1";
        }
                   
    	if (tok.toLowerCase().endsWith("άκης")||tok.toLowerCase().toLowerCase().endsWith("άκη")){
            return "1";
        }
       
    	if (tok.toLowerCase().endsWith("ίδης")||tok.toLowerCase().endsWith("ίδη")||tok.toLowerCase().endsWith("ίδου")){
            return "1";
        }
    	if (tok.toLowerCase().endsWith("άδης")||tok.toLowerCase().endsWith("άδη")||tok.toLowerCase().endsWith("άδου")){
            return "1";
        }
    	if (tok.toLowerCase().endsWith("ώνης")||tok.toLowerCase().endsWith("ώνη")){
            return "1";
        }
    	if (tok.toLowerCase().endsWith("άκος")||tok.toLowerCase().endsWith("άκου")){
            return "1";
        }
        
    	if (tok.toLowerCase().endsWith("άκης")||tok.toLowerCase().endsWith("άκη")){
            return "1";
        }
        
    	if (tok.toLowerCase().endsWith("έας")||tok.toLowerCase().endsWith("έα")){
            return "1";
        }
        
        if (tok.toLowerCase().endsWith("όγλου")||tok.toLowerCase().endsWith("ογλου")){
            return "1";
        }
        
        if (tok.toLowerCase().endsWith("άτος")||tok.toLowerCase().endsWith("άτου")||tok.toLowerCase().endsWith("άτο")){
            return "1";
        }
        
        return "-1";
    }
    
    /**
     * Checks if is an adjective.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String isAdjective(int pos){
        if (!this.checkPos(pos)) {
    		return "-1";
    	}

    	// check for adjective endings
    	String tok = this.tokenizer.get(pos).getToken();
		if(tok.toLowerCase().endsWith("κός")||tok.toLowerCase().endsWith("κού")||tok.toLowerCase().endsWith("κή")||tok.toLowerCase().endsWith("κής")||tok.toLowerCase().endsWith("κό")||tok.toLowerCase().endsWith("ύς")||tok.toLowerCase().endsWith("ύ")||tok.toLowerCase().endsWith("ές")){
		    return "1";
		}

        return "-1";
    }
    
    /**
     * Checks if the current token is preceded by the "Mr." (Κ.) title.
     * 
     * @return the string
     */
    protected String isMr(){

    	// At offsets 0 and 1 there are not two tokens before the current one, so the check would
    	// read outside the list.
    	if (this.getOffset()==0 || this.getOffset()==1) {
    		return "-1";
    	}

    	// check preceding words for "Κ."
    	if(tokenizer.get(this.getOffset()-1).getToken().compareTo(".")==0) {
		    if(tokenizer.get(this.getOffset()-2).getToken().compareTo("κ")==0) {
				return "1";
			}
		}

		return "-1";
    }
    
    /**
     * Checks if the current token is preceded by the "Messrs." (Κκ.) title.
     * 
     * @param dist the distance between the current token and the token
     * to look for the "Messrs." title
     * 
     * @return the string
     */
    protected String areMessrs(int dist){
        int end;
    	if (this.getOffset()<dist){
    		end=0;
    	} else {
    		end=this.getOffset()-dist;
    	}

    	// Scanning starts four tokens before the offset so that the four tokens "κ", ".", "κ", "."
    	// can end at or before the current token. Scanning moves backwards until end or a period
    	// end. The inner loop reads up to j+3, which can pass the current offset.
    	int i=this.getOffset()-4;
        while (i>=end && !tokenizer.get(i).getEndOfPeriod()){
            // look for "κ. κ."
        	for (int j = i; j < this.getOffset(); j++) {
                if(	tokenizer.get(j).getToken().compareTo("κ")==0&&
                	tokenizer.get(j+1).getToken().compareTo(".")==0&&
                	tokenizer.get(j+2).getToken().compareTo("κ")==0&&
	                tokenizer.get(j+3).getToken().compareTo(".")==0
                ){
            	return "1";
                }
            }
            i--;
        }
        
        if (this.getOffset()<dist){
        	end=0;
    	} else {
    		end=this.getOffset()-dist;
    	}
        
        // The second scan looks for the one-token form "κκ" followed by ".", starting two tokens
        // back, within the same window.
        i=this.getOffset()-2;
        while (i>=end && !tokenizer.get(i).getEndOfPeriod()){
            // look for "κκ."
        	for (int j = i; j < this.getOffset(); j++) {
                if(	tokenizer.get(j).getToken().compareTo("κκ")==0&&
                	tokenizer.get(j+1).getToken().compareTo(".")==0
                ){
            	return "1";
                }
            }
            i--;
        }
        

		return "-1";
    }
    
    /**
     * Checks if the an indicating  token is present.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String presidedByIndicatingTok(int pos){
        if(checkPos(pos)){
            // The token before pos must also pass checkPos, so a period end just before pos yields
            // "-1".
            if(checkPos(pos-1)){
                String previousTok = tokenizer.get(pos-1).getToken();
                
                // The previous token indicates an organization phrase
                if (previousTok.equalsIgnoreCase("υπουργείο") ||
                        previousTok.equalsIgnoreCase("υπουργείου") ||
                        previousTok.equalsIgnoreCase("υπουργειο") ||
                        previousTok.equalsIgnoreCase("υπουργειου") ||
                        previousTok.equalsIgnoreCase("χρηματιστηριο") ||
                        previousTok.equalsIgnoreCase("χρηματιστήριο") ||
                        previousTok.equalsIgnoreCase("χρηματιστηριου") ||
                        previousTok.equalsIgnoreCase("χρηματιστηρίου")){
                    return "1";
                }
                return "-1";
            }
        }
        return "-1";
    }
    
    /**
     * Checks if the prior token is "αφοι" or "αφοί".
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String isAFOI(int pos){
        if(checkPos(pos)){
            if(checkPos(pos-1)){
                String previousTok = tokenizer.get(pos-1).getToken();
                
                // The previous token indicates an organization phrase
                if(previousTok.equalsIgnoreCase("αφοι") || 
                        previousTok.equalsIgnoreCase("αφοί")){
                     return "1";
                } 
                return "-1";
            }
        }
        return "-1";
    }
    
    /**
     * Checks how close the token is to a company legal form (e.g. ΑΕ, ΕΠΕ).
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    protected String isCloseToCLF(int pos){
         // Candidate positions are tried in order of closeness, alternating between the sides
         // (pos-1, pos, pos-2, pos+1, ...), and the first hit decides the value: the value grows
         // by 0.1 per step on one side and falls by 0.1 per step on the other. When nothing is
         // found within range the result is "-1.0", the same value as the farthest hit.
         if (followedByCLFAt(pos-1).equals("1"))
             return "0.0";
         if (followedByCLFAt(pos).equals("1"))
             return "0.1";
         if (followedByCLFAt(pos-2).equals("1"))
             return "-0.1";
         if (followedByCLFAt(pos+1).equals("1"))
             return "0.2";
         if (followedByCLFAt(pos-3).equals("1"))
             return "-0.2";
         if (followedByCLFAt(pos+2).equals("1"))
             return "0.3";
         if (followedByCLFAt(pos-4).equals("1"))
             return "-0.3";
          if (followedByCLFAt(pos+3).equals("1"))
             return "0.4";
         if (followedByCLFAt(pos-5).equals("1"))
             return "-0.4";
         if (followedByCLFAt(pos+4).equals("1"))
             return "0.5";
         if (followedByCLFAt(pos-6).equals("1"))
             return "-0.5";
         if (followedByCLFAt(pos+5).equals("1"))
             return "0.6";
         if (followedByCLFAt(pos-7).equals("1"))
             return "-0.6";
         if (followedByCLFAt(pos+6).equals("1"))
             return "0.7";
         if (followedByCLFAt(pos-8).equals("1"))
             return "-0.7";
         if (followedByCLFAt(pos+7).equals("1"))
             return "0.8";
         if (followedByCLFAt(pos-9).equals("1"))
             return "-0.8";
         if (followedByCLFAt(pos+8).equals("1"))
             return "0.9";
         if (followedByCLFAt(pos-10).equals("1"))
             return "-0.9";
         if (followedByCLFAt(pos+9).equals("1"))
             return "1.0";
         if (followedByCLFAt(pos-11).equals("1"))
             return "-1.0";
         return "-1.0";
    }
    
    /**
     * Checks if a company legal form follows the token.
     * 
     * @param pos the pos
     * 
     * @return the string
     */
    private String followedByCLFAt(int pos){
        if(!checkPos(pos)){
            return "-1";
        }
        // Twelve following tokens are buffered; positions that fail checkPos hold a placeholder
        // that matches no legal form, so the checks below never compare against null.
        String[] nextTokens=new String[12];
        for(int ind=0;ind<12;ind++){
            if(checkPos(pos+ind+1)){
                nextTokens[ind]=tokenizer.get(pos+ind+1).getToken();
            }else{
                nextTokens[ind]="noTokFound";
            }
        }
        // A legal form is recognised either as one token or as letters separated by "." tokens, so
        // both spellings are listed for each form.
        if(nextTokens[0].equals("ΑΕ")){
            return "1";
        }
        if(nextTokens[0].equals("Α")&&nextTokens[1].equals(".")&&nextTokens[2].equals("Ε")&&nextTokens[3].equals(".")){
            return "1";
        }
        if(nextTokens[0].equals("ΕΠΕ")){
            return "1";
        }
        if(nextTokens[0].equals("Ε")&&nextTokens[1].equals(".")&&nextTokens[2].equals("Π")&&nextTokens[3].equals(".")&&nextTokens[4].equals("Ε")&&nextTokens[5].equals(".")){
            return "1";
        }
        if(nextTokens[0].equals("ΑΤΕ")){
            return "1";
        }
        if(nextTokens[0].equals("Α")&&nextTokens[1].equals(".")&&nextTokens[2].equals("Τ")&&nextTokens[3].equals(".")&&nextTokens[4].equals("Ε")&&nextTokens[5].equals(".")){
            return "1";
        }
        if(nextTokens[0].equals("ΑΒΕΕ")){
            return "1";
        }
        if(nextTokens[0].equals("Α")&&nextTokens[1].equals(".")&&nextTokens[2].equals("Β")&&nextTokens[3].equals(".")&&nextTokens[4].equals("Ε")&&nextTokens[5].equals(".")&&nextTokens[6].equals("Ε")&&nextTokens[7].equals(".")) {
            return "1";
        }
        if(nextTokens[0].equals("ΑΕΒΕ")){
            return "1";
        }
        if(nextTokens[0].equals("Α")&&nextTokens[1].equals(".")&&nextTokens[2].equals("Ε")&&nextTokens[3].equals(".")&&nextTokens[4].equals("Β")&&nextTokens[5].equals(".")&&nextTokens[6].equals("Ε")&&nextTokens[7].equals(".")) {
            return "1";
        }
        if(nextTokens[0].equals("ΟΕ")){
            return "1";
        }
        if(nextTokens[0].equals("Ο")&&nextTokens[1].equals(".")&&nextTokens[2].equals("Ε")&&nextTokens[3].equals(".")){
            return "1";
        }        
        if(nextTokens[0].equals("ΕΕ")){
            return "1";
        }
        if(nextTokens[0].equals("Ε")&&nextTokens[1].equals(".")&&nextTokens[2].equals("Ε")&&nextTokens[3].equals(".")){
            return "1";
        }
        if(nextTokens[0].equals("SA")){
            return "1";
        }
        if(nextTokens[0].equals("S")&&nextTokens[1].equals(".")&&nextTokens[2].equals("A")&&nextTokens[3].equals(".")){
            return "1";
        }
        if(nextTokens[0].equalsIgnoreCase("ΣΙΑ")){
            return "1";
        }
        if(nextTokens[0].equalsIgnoreCase("ΥΙΟΣ") || nextTokens[0].equalsIgnoreCase("ΥΙΟΙ")){
            return "1";
        }
        return "-1";
    }
    
    /**
     * Checks if the current token is contained in the input list.
     * 
     * @param words the sorted list of words
     * @param position the offset
     * @return the string
     */
    protected String isInList(String[] words, int position){
        if (!this.checkPos(position)) {
    		return "-1.0";
    	}

        if(words.length == 0)
            return "-1.0";
        String token = tokenizer.get(position).getToken().toLowerCase();
        // Arrays.binarySearch needs words sorted in natural String order and compares against the
        // lowercased token, so the list must be sorted and stored in lower case for exact hits to
        // be found.
        int pos = Arrays.binarySearch(words,token);
        if(pos >= 0)
            return "1";
        // A missing key gives binarySearch a result of -(insertionPoint) - 1, so this recovers the
        // insertion point; for example a result of -3 gives 2, and the neighbours compared are
        // words[1] and words[2].
        pos = Math.abs(pos) - 1;
        
        float res1 = -1;
        if(pos > 0){
            String temp = words[pos-1];
            int length;
            if(temp.length()<token.length())
                length = temp.length();
            else length = token.length();
            int i = 0;
            boolean end = false;
            while(i<length&&!end){
                if(token.charAt(i)!=temp.charAt(i))
                    end = true;
                else i++;
            }
            // The score scales the shared prefix length against the list word's length into the
            // range -1..1; for example 3 shared characters with a 6-letter list word give 2*3/6 -
            // 1 = 0.0, and no shared prefix leaves -1.
            if(i!=0)
                res1 = (float) (2.0 * (float)i/(float)temp.length() - 1.0);
            
        }
        float res2 = -1;
        if(pos < words.length){
            String temp = words[pos];
            int length;
            if(temp.length()<token.length())
                length = temp.length();
            else length = token.length();
            int i = 0;
            boolean end = false;
            while(i<length&&!end){
                if(token.charAt(i)!=temp.charAt(i))
                    end = true;
                else i++;
            }
            if(i!=0)
                res2 = (float) (2.0 * (float)i/(float)temp.length() - 1.0);
        }
        
        // The better of the two neighbouring list words is reported; an exact match returns "1"
        // earlier, and the format differs ("1" against a float string such as "0.0").
        return Float.toString(Math.max(res1,res2));
    }
    
    /**
     * Returns the first pass person probability of the token at the given position.
     * @param pos
     * @param allFpDecisions
     * @param fileName
     * @return string number
     */
    protected String personFPProbability(int pos,Hashtable<String,String> allFpDecisions,String fileName){
        if(this.checkPos(pos)){
            // First-pass decisions are keyed as "CATEGORY#fileName#position", so the table must
            // have been built with the same file names and token positions as this tokenizer.
            String key="PERSON#"+fileName+"#"+pos;
            String probability=allFpDecisions.get(key);
            try{
                if(probability==null)
                    throw new FeatureErrorException("Null previous pass probability: "
                            + "Hashtable of probabilities assigned by\nfirst pass classifiers, contains null"
                            + " probality values. Please check if active learning files pool matches the one"
                            + " used for \nconstructing hashtable allFpDecisions (parameter of method "
                            + "protected String personFPProbability(...)), or recompute previous pass decisions\n"
                            + "hashtable for this active learning files pool");
            }catch(FeatureErrorException ex){
                ex.printStackTrace();
            }
            return probability;
        }
        return "-1";
    }
    
    /**
     * Returns the first pass organization probability of the token at the given position.
     * @param pos
     * @param allFpDecisions
     * @param fileName
     * @return string number
     */
    protected String organizationFPProbability(int pos,Hashtable<String,String> allFpDecisions,String fileName){
        if(this.checkPos(pos)){
            String key="ORGANIZATION#"+fileName+"#"+pos;
            String probability=allFpDecisions.get(key);
            try{
                if(probability==null)
                    throw new FeatureErrorException("Null previous pass probability: "
                            + "Hashtable of probabilities assigned by\nfirst pass classifiers, contains null"
                            + " probality values. Please check if active learning files pool matches the one"
                            + " used for \nconstructing hashtable allFpDecisions (parameter of method "
                            + "protected String organizationFPProbability(...)), or recompute previous pass decisions\n"
                            + "hashtable for this active learning files pool");
            }catch(FeatureErrorException ex){
                ex.printStackTrace();
            }
            return probability;
        }
        return "-1";
    }
    
    /**
     * Returns the first pass entity probability of the token at the given position.
     * @param pos
     * @param allFpDecisions
     * @return string number
     */
    protected String entityFPProbability(int pos,String[] allFpDecisions){
        if(this.checkPos(pos)){
            // The array is indexed directly by token position, so it must hold one entry per token
            // of this tokenizer.
            return allFpDecisions[pos];
        }
        return "-1";
    }
    
    /**
     * Decides if the current token is near an organization recognized in the first pass
     * @param pos
     * @param allFpDecisions
     * @param fileName
     * @param margin
     * @return string number
     */
    
    public String distanceFromPrevOrg(int pos, Hashtable<String,String> allFpDecisions,String fileName,double margin){
        if(!this.checkPos(pos)){
            return "-1.0";
        }
        // The window covers the token itself and the ten before it (i from 0 to 10); the first
        // token above margin gives 1.0 minus 0.2 per step, so i=0 gives 1.0 and i=10 gives -1.0.
        // The scan stops at the first position that fails checkPos.
        for(int i=0;i<11;i++){
            if(!this.checkPos(pos-i)){
                return "-1.0";
            }
            String key="ORGANIZATION#"+fileName+"#"+(pos-i);
            String probability=allFpDecisions.get(key);
            try{
                if(probability==null)
                    throw new FeatureErrorException("Null previous pass probability: "
                            + "Hashtable of probabilities assigned by\nfirst pass classifiers, contains null"
                            + " probality values. Please check if active learning files pool matches the one"
                            + " used for \nconstructing hashtable allFpDecisions (parameter of method "
                            + "protected String distanceFromPrevOrg(...)), or recompute previous pass decisions\n"
                            + "hashtable for this active learning files pool");
            }catch(FeatureErrorException ex){
                ex.printStackTrace();
            }
            // A missing entry still reaches parseDouble after the report, and parseDouble throws
            // on null, so the table must hold every position in the window.
            double num=Double.parseDouble(probability);
            if(num>margin){
                return String.valueOf(1.0-(0.2)*i);
            }
        }
        return "-1.0";
    }
    
    /**
     * Decides if the current token is near a person recognized in the first pass
     * @param pos
     * @param allFpDecisions
     * @param fileName
     * @param margin
     * @return string number
     */
    public String distanceFromPrevPer(int pos, Hashtable<String,String> allFpDecisions,String fileName,double margin){
        if(!this.checkPos(pos)){
            return "-1";
        }
        for(int i=0;i<11;i++){
            if(!this.checkPos(pos-i)){
                return "-1.0";
            }
            String key="PERSON#"+fileName+"#"+(pos-i);
            String probability=allFpDecisions.get(key);
            try{
                if(probability==null)
                    throw new FeatureErrorException("Null previous pass probability: "
                            + "Hashtable of probabilities assigned by\nfirst pass classifiers, contains null"
                            + " probality values. Please check if active learning files pool matches the one"
                            + " used for \nconstructing hashtable allFpDecisions (parameter of method "
                            + "protected String distanceFromPrevPer(...)), or recompute previous pass decisions\n"
                            + "hashtable for this active learning files pool");
            }catch(FeatureErrorException ex){
                ex.printStackTrace();
            }
            double num=Double.parseDouble(probability);
            if(num>margin){
                // Here the base is 1.2, so the token itself (i=0) scores 1.2, which is above the
                // 1.0 ceiling used by distanceFromPrevOrg; i=1 gives 1.0.
                return String.valueOf(1.2-(0.2)*i);
            }
        }
        return "-1.0";
    }
    
    /**
     * Decides if the current token is near an entity recognized in the first pass
     * @param pos
     * @param allFpDecisions
     * @param margin
     * @return string number
     */
    public String distanceFromPrevEntity(int pos, String[] allFpDecisions,double margin){
        if(!this.checkPos(pos)){
            return "-1";
        }
        for(int i=0;i<11;i++){
            if(!this.checkPos(pos-i)){
                return "-1.0";
            }
            String probability=allFpDecisions[pos-i];
            double num=Double.parseDouble(probability);
            if(num>margin){
                return String.valueOf(1.2-(0.2)*i);
            }
        }
        return "-1.0";
    }
    
    /**
     * Decides if the current token is near an organization recognized in the first pass
     * @param pos
     * @param allFpDecisions
     * @param fileName
     * @param margin
     * @return string number
     */
    
    public String distanceFromFollowingOrg(int pos, Hashtable<String,String> allFpDecisions,String fileName,double margin){
        if(!this.checkPos(pos)){
            return "-1.0";
        }
        // The scan starts one token after pos and goes up to ten tokens, so i=1 gives 1.0 and i=10
        // gives -0.8; a sentence boundary or the end of the list ends the scan with "-1.0".
        for(int i=1;i<11;i++){
            if(!this.checkPos(pos+i)){
                return "-1.0";
            }
            String key="ORGANIZATION#"+fileName+"#"+(pos+i);
            String probability=allFpDecisions.get(key);
            try{
                if(probability==null)
                    throw new FeatureErrorException("Null previous pass probability: "
                            + "Hashtable of probabilities assigned by\nfirst pass classifiers, contains null"
                            + " probality values. Please check if active learning files pool matches the one"
                            + " used for \nconstructing hashtable allFpDecisions (parameter of method "
                            + "protected String distanceFromFollowingOrg(...)), or recompute previous pass decisions\n"
                            + "hashtable for this active learning files pool");
            }catch(FeatureErrorException ex){
                ex.printStackTrace();
            }
            double num=Double.parseDouble(probability);
            if(num>margin){
                return String.valueOf(1.2-(0.2)*i);
            }
        }
        return "-1.0";
    }
    
    /**
     * Decides if the current token is near a person recognized in the first pass
     * @param pos
     * @param allFpDecisions
     * @param fileName
     * @param margin
     * @return string number
     */
    public String distanceFromFollowingPer(int pos, Hashtable<String,String> allFpDecisions,String fileName,double margin){
        if(!this.checkPos(pos)){
            return "-1";
        }
        for(int i=1;i<11;i++){
            if(!this.checkPos(pos+i)){
                return "-1.0";
            }
            String key="PERSON#"+fileName+"#"+(pos+i);
            String probability=allFpDecisions.get(key);
            try{
                if(probability==null)
                    throw new FeatureErrorException("Null previous pass probability: "
                            + "Hashtable of probabilities assigned by\nfirst pass classifiers, contains null"
                            + " probality values. Please check if active learning files pool matches the one"
                            + " used for \nconstructing hashtable allFpDecisions (parameter of method "
                            + "protected String distanceFromFollowingPer(...)), or recompute previous pass decisions\n"
                            + "hashtable for this active learning files pool");
            }catch(FeatureErrorException ex){
                ex.printStackTrace();
            }
            double num=Double.parseDouble(probability);
            if(num>margin){
                return String.valueOf(1.2-(0.2)*i);
            }
        }
        return "-1.0";
    }
    
    /**
     * Decides if the current token is near an entity recognized in the first pass
     * @param pos
     * @param allFpDecisions
     * @param margin
     * @return string number
     */
    public String distanceFromFollowingEntity(int pos, String[] allFpDecisions,double margin){
        if(!this.checkPos(pos)){
            return "-1.0";
        }
        for(int i=1;i<11;i++){
            if(!this.checkPos(pos+i)){
                return "-1.0";
            }
            String probability=allFpDecisions[pos+i];
            try{
                if(probability==null)
                    throw new FeatureErrorException("Null previous pass probability: "
                            + "Hashtable of probabilities assigned by\nfirst pass classifiers, contains null"
                            + " probality values. Please check if active learning files pool matches the one"
                            + " used for \nconstructing hashtable allFpDecisions (parameter of method "
                            + "protected String distanceFromFollowingOrg(...)), or recompute previous pass decisions\n"
                            + "hashtable for this active learning files pool");
            }catch(FeatureErrorException ex){
                ex.printStackTrace();
            }
            double num=Double.parseDouble(probability);
            if(num>margin){
                return String.valueOf(1.2-(0.2)*i);
            }
        }
        return "-1.0";
    }
    
    /**
     * Checks if there is an end of period between the position of the offset
     * and the given position.
     * 
     * @param pos the position to check against
     * 
     * @return true, if the position appears before or after an end of a period
     */
    private boolean checkPos(int pos) {
    	// Every feature reads the token at pos only after this check: a position is usable only
    	// inside the token list and only if no end-of-period token lies between it and the current
    	// offset, so features never look across a sentence boundary.
    	if (pos<0 || pos>=this.tokenizer.size()) {
    		return false;
    	}

    	if (pos<this.getOffset()) {
    		// Looking backward, the range runs from pos up to but not including the offset, so a
    		// period end at pos blocks it while one at the offset does not.
    		for (int i = pos; i < this.getOffset(); i++) {
				if (this.tokenizer.get(i).getEndOfPeriod()) {
					return false;
				}
			}
    	} else if (pos>this.getOffset()) {
    		// Looking forward, the range includes both the offset token and pos itself, so a token
    		// that ends a period at the offset, or at pos, makes every later position unusable.
    		for (int i = this.getOffset(); i <= pos; i++) {
				if (this.tokenizer.get(i).getEndOfPeriod()) {
					return false;
				}
			}
    	}

    	// no end of period lies between the offset and the position
    	return true;

    }

    
    /**
	 * Returns the features of the feature vector of the pos-dist token.
	 * 
	 * @param distFromStart
	 *            The distance from the start.
	 * 
	 * @return The features of the feature vector.
	 */
	public String[] nextFeatVec(int distFromStart) {
		// These overloads pass null for decisions, first-pass table and file name; the abstract
		// versions must accept nulls when no first pass is used.
		return this.nextFeatVec(distFromStart,null,null,null);
	}
	
	/**
	 * Returns the features of the feature vector of the pos-dist token at a given text offset.
	 * 
	 * @param posInText
	 * @param distFromStart
	 * 
	 * @return The features of the feature vector.
	 */
	public String[] featureVectorAt(int posInText, int distFromStart) {
		return this.featureVectorAt(posInText,distFromStart,null,null,null);
	}
	
	/**
	 * Returns the features of the feature vector of the pos-dist token.
	 * Call if safe registration rules are not used.
	 * 
	 * @param distFromStart
	 *            The distance from the start.
	 * 
	 * @return The features of the feature vector.
	 */
	public String[] prevFeatVec_noSafeRules(int distFromStart) {
		return this.prevFeatVec_noSafeRules(distFromStart,null,null,null);
	}
	
	public abstract String[] nextFeatVec(int distFromStart,Hashtable<String,String[]> allDecisions,Hashtable<String,String> allFpDecisions,String fileName);
	
	public abstract String[] prevFeatVec_noSafeRules(int distFromStart,Hashtable<String,String[]> allDecisions,Hashtable<String,String> allFpDecisions,String fileName);
		
	public abstract String[] featureVectorAt(int posInText, int distFromStart,Hashtable<String,String[]> allDecisions,Hashtable<String,String> allFpDecisions,String fileName);
	
	
}
