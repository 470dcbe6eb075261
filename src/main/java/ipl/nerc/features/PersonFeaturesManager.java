/*
 * Builds string feature vectors for recognising PERSON names in a tokenized text, one vector per
 * token. Each vector starts with the token's PERSON category. Seven groups of per-token values
 * follow, covering the token and the three tokens on each side, and then a fixed tail of isMr,
 * areMessrs, repeated-word and distance-from-start values. The base class supplies the tokenizer,
 * the list manager, the shared cursor offset and every single-feature helper. nextFeatVec reads
 * the cursor and advances it, prevFeatVec_noSafeRules describes the token behind the cursor
 * without moving it, and featureVectorAt works on an index it is given.
 */
package ipl.nerc.features;

import ipl.core.Tokenizer;
import ipl.nerc.lists.ListManager;
import ipl.nerc.regex.timex.TimexMatcher;
import ipl.splitter.SentenceSplitter;
import ipl.util.Auxiliary;

import java.util.Hashtable;

/**
 * Declares no fields of its own. Every method reads the inherited tokenizer, listMan and offset
 * and calls inherited helpers, which return strings that are tested against "1". The four vector
 * builders write one shared column layout. A change to the order or number of values in one
 * builder has to be repeated in the other three, or vectors from different builders stop lining up
 * column for column.
 */
public class PersonFeaturesManager extends FeaturesManager{

	/**
	 * Hands the file name, raw text, list manager, time-expression matcher and sentence splitter
	 * to the base constructor and does nothing else. How txt becomes the tokens read below is
	 * therefore decided entirely by FeaturesManager.
	 */
	public PersonFeaturesManager(String filename, String txt, ListManager list_man, TimexMatcher timex_matcher, SentenceSplitter period_separator){
		super(filename, txt, list_man, timex_matcher, period_separator);
	}


	/**
	 * Passes an existing tokenizer and the list manager to the base class. Unlike the other
	 * constructor it gives no file name, text, matcher or splitter.
	 */
	public PersonFeaturesManager(Tokenizer tok, ListManager list_man){
		super(tok, list_man);
	}



	/**
	 * Returns the vector for the token under the cursor and then moves the cursor one token on, so
	 * repeated calls walk the text from the current position. A dist_from_start of -1 turns on the
	 * exception rules, which cut a vector down to the category alone. When fp_decisions_hash,
	 * all_fp_decisions_hash and filename are all non-null, earlier-learner values are inserted
	 * after each of the seven groups; otherwise those columns are left out entirely.
	 */
	@Override
	public String[] nextFeatVec(int dist_from_start, Hashtable<String, String[]> fp_decisions_hash, Hashtable<String, String> all_fp_decisions_hash, String filename){
		
		// Null marks the end of the text. The test is equality, so it relies on the cursor
		// reaching tokenizer.size() exactly. That holds while each call advances it by one: for 50
		// tokens the call with the cursor at 50 returns null.
		if (offset==tokenizer.size())
			return null;
		
		// The category is read before any early exit because it is the one value that every
		// returned vector carries, including the single-entry vectors below. curr_token is only
		// used by the ending and safe-list checks.
		String category = getCategory("PERSON");
		String curr_token = tokenizer.get(offset).getToken();
		
		// Tokens that the base class reports inside a DATE or TIME span get no features, only the
		// category. The cursor is still advanced, because without the increment the next call
		// would describe the same token again and the walk would never move past it.
		if (isInside("DATE") || isInside("TIME")){
			offset++;
			// A one-element array is how a skip is reported. It has the label but is shorter than
			// any full vector, so a caller can tell the two apart by length.
			return new String[]{category};
		}
		
		
		//check if token is one of the exceptions
		if (dist_from_start==-1){
            // The rules here run only when dist_from_start is -1. A token for which neither
            // isInGrChar nor isInLtChar returns "1" gets the category-only vector. The compareTo
            // tests look for the exact string "1", so a helper returning any other text counts as
            // false.
            if (!(isInGrChar(offset).compareTo("1")==0 || isInLtChar(offset).compareTo("1")==0)){
                offset++;
                return new String[]{category};
            }		
            // Among the tokens that pass the character test, one for which neither isFirstCapital
            // nor isCapitalized returns "1" is also cut to the category. Only tokens that pass
            // both tests reach the Greek checks or the full vector.
            if (!(isFirstCapital(offset).compareTo("1")==0 || isCapitalized(offset).compareTo("1")==0)){
                offset++;
                return new String[]{category};
            }		
            // Only Greek-character tokens face the next two checks; a Latin-character token that
            // passed the tests above goes straight on to the full vector. Example: a capitalised
            // Greek token ending in "εις" matches one of the eight endings and returns {category}.
            // A token matching none of the eight endings falls through to the safe-list lookup.
            if ((isInGrChar(offset).compareTo("1")==0)){
                if (curr_token.endsWith("ωνω") || curr_token.endsWith("ώνω") || curr_token.endsWith("αι") || curr_token.endsWith("αί") || curr_token.endsWith("ει") || curr_token.endsWith("εί") || curr_token.endsWith("εις") || curr_token.endsWith("είς")){                    
                    offset++;
                    return new String[]{category};                                    
                }
                else if (listMan.getSafeList().containsKey(curr_token.toLowerCase())){            
                    offset++;
                    return new String[]{category};
                }           
            }
        }
		
		
           
		// The vector is filled from the left into a fixed 256-slot buffer, with i as the write
		// index. Counted over the code below, a full vector has 166 values when the
		// earlier-learner blocks are skipped and 208 when they run. Adding features beyond 256
		// values would throw ArrayIndexOutOfBoundsException.
		String[] ret_fv = new String[256];		
		int i = 0;
				
		// Index 0 holds the category in every vector, so feature columns start at index 1.
		ret_fv[i++] = category;
				
		////////////////////////////////////////////////////first token
		
                String isgrw = isInGrChar(offset - 3);
		// Each of the seven groups computes the same per-token values for one position, here
		// offset - 3. With the cursor at 10 the groups describe tokens 7, 8, 9, 10, 11, 12 and 13
		// in that order. Near the ends of the text these indices fall before the first or after
		// the last token (a cursor at 1 gives -2 here). The helpers receive them unchanged, so
		// edge handling is left to them.
		String isenw = isInLtChar(offset - 3);
		String isd = isDot(offset - 3);
		String isn = isNumber(offset - 3);
		String isc = isComma(offset - 3);
		String iseop = isEndOfPeriod(offset - 3);
		String len = getLengthProperty(offset - 3);
		String isSlash = isSlash(offset - 3);
		String isDash = isDash(offset - 3);
		String isAfoi = isAFOI(offset-3);
        // indicating_tok and dist_clf are computed for every group, but only some groups write
        // them, so their columns appear at a varying number of positions.
        String indicating_tok = presidedByIndicatingTok(offset-3);
        String dist_clf = isCloseToCLF(offset-3);   
		
        // These nine values need the token to contain letters. The variables are declared once and
        // reassigned by each of the seven groups of this method.
        String inp, isa, fcap, cap, gr_suf, gr_pre, gr_ending,sigma_tel,is_ingen;
		// The nine helpers in this branch are called only when isInGrChar or isInLtChar returns
		// "1" for the position. A token with no Greek or Latin letters never reaches them.
		if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
			inp = inPlural(offset - 3);
			isa = isAdjective(offset - 3);
			fcap = isFirstCapital(offset - 3);
			cap = isCapitalized(offset - 3);
			gr_suf = greekNameSuffixProperty(offset - 3);
			gr_pre = greekNamePrefixProperty(offset - 3);
            gr_ending = greekEnding(offset-3);   
            sigma_tel = isSigmaTeliko(offset - 3);            
            is_ingen = isInGenetive(offset - 3);            
		}
		else{
			// "-1" fills all nine slots when the letter test fails. The vector therefore keeps the
			// same length and column order whether or not the token has letters.
			inp = "-1";
			isa = "-1";
			fcap = "-1";
			cap = "-1";
			gr_suf = "-1";
			gr_pre = "-1";
            gr_ending = "-1";
            sigma_tel = "-1";
            is_ingen = "-1";
		}
			
		// The order written here is the column layout of the first group: 22 values, from iseop to
		// isDash. With no earlier-learner data they occupy indices 1 to 22. The groups that follow
		// keep this order but drop some entries, so every later column index depends on exactly
		// which values each group writes.
		ret_fv[i++] = iseop;
		ret_fv[i++] = len;
        
		ret_fv[i++] = fcap;
		ret_fv[i++] = cap;        
        ret_fv[i++] = gr_ending;   
		ret_fv[i++] = isgrw;
		ret_fv[i++] = isenw;
		ret_fv[i++] = isn;
		ret_fv[i++] = inp;
		ret_fv[i++] = isd;
		ret_fv[i++] = isc;
		ret_fv[i++] = isa;
		ret_fv[i++] = gr_pre;
		ret_fv[i++] = gr_suf;
		// Tests the token three back against the person-name list of the list manager. Every group
		// writes this check except the one for offset + 2.
		ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset - 3);  //list
		ret_fv[i++] = insideSubtitle(offset - 3); //subtitle
        ret_fv[i++] = is_ingen;     
        ret_fv[i++] = sigma_tel;     
        ret_fv[i++] = indicating_tok;        
        ret_fv[i++] = dist_clf;         
		ret_fv[i++] = isSlash;
		ret_fv[i++] = isDash;
		
		//classification results of previous learner

    	if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
    	
    		// Per-file lists are looked up under keys built from the entity name, a '#' and the
    		// file name, for example "PERSON#" + filename. Hashtable.get returns null when no
    		// entry exists for a key. The same condition guards all seven blocks, so they are
    		// written together or skipped together.
    		String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
            String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
            
            // Three decision values for offset - 3: the organization probability, then the
            // distances to the previous and following person, all read from all_fp_decisions_hash
            // for this file. With decisions present they occupy indices 23 to 25. Every distance
            // call in this class passes the same 0.8 argument.
            ret_fv[i++] = organizationFPProbability(offset-3, all_fp_decisions_hash, filename);            

            ret_fv[i++] = distanceFromPrevPer(offset-3,all_fp_decisions_hash,filename,0.8);

            ret_fv[i++] = distanceFromFollowingPer(offset-3,all_fp_decisions_hash,filename,0.8);
        }
    	
        ////////////////////////////////////////////////////second token
                 
                isgrw = isInGrChar(offset - 2);
		// Second group, for the token two before the cursor. It repeats the first group's
		// computation at offset - 2.
		isenw = isInLtChar(offset - 2);
		isd = isDot(offset - 2);
		isn = isNumber(offset - 2);
		isc = isComma(offset - 2);
		iseop = isEndOfPeriod(offset - 2);
		len = getLengthProperty(offset - 2);
		isSlash = isSlash(offset - 2);
		isDash = isDash(offset - 2);
		isAfoi = isAFOI(offset-2);
        indicating_tok = presidedByIndicatingTok(offset-2);
        dist_clf = isCloseToCLF(offset-2);   

				
		if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
			inp = inPlural(offset - 2);
			isa = isAdjective(offset - 2);
			fcap = isFirstCapital(offset - 2);
			cap = isCapitalized(offset - 2);
			gr_suf = greekNameSuffixProperty(offset - 2);
			gr_pre = greekNamePrefixProperty(offset - 2);
            gr_ending = greekEnding(offset-2);  
            sigma_tel = isSigmaTeliko(offset - 2); 
            is_ingen = isInGenetive(offset - 2);                
		}
		else{
			inp = "-1";
			isa = "-1";
			fcap = "-1";
			cap = "-1";
			gr_suf = "-1";
			gr_pre = "-1";
            gr_ending = "-1";  
            sigma_tel = "-1";
            is_ingen = "-1";
		}
		
		// 21 values, in the first group's order without isSlash. Without decisions they sit at
		// indices 23 to 43; with decisions, at 26 to 46.
		ret_fv[i++] = iseop;
		ret_fv[i++] = len;
        ret_fv[i++] = fcap;  
        ret_fv[i++] = cap;
        ret_fv[i++] = gr_ending;
		ret_fv[i++] = isgrw;
		ret_fv[i++] = isenw;
		ret_fv[i++] = isn;
		ret_fv[i++] = inp;
		ret_fv[i++] = isd;
		ret_fv[i++] = isc;
		ret_fv[i++] = isa;
		ret_fv[i++] = gr_pre;
		ret_fv[i++] = gr_suf;
		ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset - 2);  //list
		ret_fv[i++] = insideSubtitle(offset - 2); //subtitle
        ret_fv[i++] = is_ingen;     
         ret_fv[i++] = sigma_tel; 
        ret_fv[i++] = indicating_tok;        
        ret_fv[i++] = dist_clf; 
        ret_fv[i++] = isDash;
       
        
    	// Six decision values for offset - 2: person and organization probabilities, membership in
    	// the per-file person and organization lists, and the distances to the previous and
    	// following person. These are indices 47 to 52.
    	if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
    		
         	String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
            String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
            
            ret_fv[i++] = personFPProbability(offset-2, all_fp_decisions_hash, filename);
            ret_fv[i++] = organizationFPProbability(offset-2, all_fp_decisions_hash, filename);
           
            ret_fv[i++] = isInList(per_fp_sure_list, offset-2);
            ret_fv[i++] = isInList(org_fp_sure_list, offset-2);
           
            ret_fv[i++] = distanceFromPrevPer(offset-2,all_fp_decisions_hash,filename,0.8);

            ret_fv[i++] = distanceFromFollowingPer(offset-2,all_fp_decisions_hash,filename,0.8);
        }       
				

		////////////////////////////////////////////////////third token
                
                isgrw = isInGrChar(offset - 1);
		// Third group, for the token just before the cursor.
		isenw = isInLtChar(offset - 1);
		isd = isDot(offset - 1);
		isn = isNumber(offset - 1);
		isc = isComma(offset - 1);
		iseop = isEndOfPeriod(offset - 1);
		len = getLengthProperty(offset - 1);
		isSlash = isSlash(offset - 1);
		isDash = isDash(offset - 1);
		isAfoi = isAFOI(offset-1);
        indicating_tok = presidedByIndicatingTok(offset-1);
        dist_clf = isCloseToCLF(offset-1);   
		
		if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
			inp = inPlural(offset - 1);
			isa = isAdjective(offset - 1);
			fcap = isFirstCapital(offset - 1);
			cap = isCapitalized(offset - 1);
			gr_suf = greekNameSuffixProperty(offset - 1);
			gr_pre = greekNamePrefixProperty(offset - 1);
            gr_ending = greekEnding(offset-1);    
            sigma_tel = isSigmaTeliko(offset - 1); 
            is_ingen = isInGenetive(offset - 1);               
		}
		else{
			inp = "-1";
			isa = "-1";
			fcap = "-1";
			cap = "-1";
			gr_suf = "-1";
			gr_pre = "-1";
            gr_ending = "-1";    
            sigma_tel = "-1";
            is_ingen = "-1";
		}
		
		// 22 values in the first group's full order, isSlash included: indices 44 to 65 without
		// decisions, 53 to 74 with them.
		ret_fv[i++] = iseop;
		ret_fv[i++] = len;
        ret_fv[i++] = fcap;        
        ret_fv[i++] = cap;
        ret_fv[i++] = gr_ending;
		ret_fv[i++] = isgrw;
		ret_fv[i++] = isenw;
		ret_fv[i++] = isn;
		ret_fv[i++] = inp;
		ret_fv[i++] = isd;
		ret_fv[i++] = isc;
		ret_fv[i++] = isa;
		ret_fv[i++] = gr_pre;
		ret_fv[i++] = gr_suf;
		ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset - 1);  //list
		ret_fv[i++] = insideSubtitle(offset - 1); //subtitle
        ret_fv[i++] = is_ingen;     
         ret_fv[i++] = sigma_tel;
        ret_fv[i++] = indicating_tok;        
        ret_fv[i++] = dist_clf; 
        ret_fv[i++] = isSlash;
        ret_fv[i++] = isDash;
    	
     
        // Four decision values for offset - 1: both probabilities, membership in the organization
        // list only, and the distance to the following person (indices 75 to 78).
        if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
    		
         	String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
            String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
            
            ret_fv[i++] = personFPProbability(offset-1, all_fp_decisions_hash, filename);
            ret_fv[i++] = organizationFPProbability(offset-1, all_fp_decisions_hash, filename);
            
            ret_fv[i++] = isInList(org_fp_sure_list, offset-1);

            ret_fv[i++] = distanceFromFollowingPer(offset-1,all_fp_decisions_hash,filename,0.8);

        } 
        
        
        ////////////////////////////////////////////////////current token
		
                isgrw = isInGrChar(offset);
		// Group for the token under the cursor, the token whose category heads the vector.
		isenw = isInLtChar(offset);
		isd = isDot(offset);
		isn = isNumber(offset);
		isc = isComma(offset);
		iseop = isEndOfPeriod(offset);
		len = getLengthProperty(offset);
		isSlash = isSlash(offset);
		isDash = isDash(offset);
		isAfoi = isAFOI(offset);
        indicating_tok = presidedByIndicatingTok(offset);
        dist_clf = isCloseToCLF(offset);   
		
		
		if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
			inp = inPlural(offset);
			isa = isAdjective(offset);
			fcap = isFirstCapital(offset);
			cap = isCapitalized(offset);
			gr_suf = greekNameSuffixProperty(offset);
			gr_pre = greekNamePrefixProperty(offset);
            gr_ending = greekEnding(offset);    
            sigma_tel = isSigmaTeliko(offset); 
            is_ingen = isInGenetive(offset);               
		}
		else{
			inp = "-1";
			isa = "-1";
			fcap = "-1";
			cap = "-1";
			gr_suf = "-1";
			gr_pre = "-1";
            gr_ending = "-1";    
            sigma_tel = "-1";
            is_ingen = "-1";
		}
		
		// 20 values. Unlike its neighbours this group writes neither isNumber nor isSlash, so inp
		// directly follows isenw. These are indices 66 to 85 without decisions and 79 to 98 with
		// them.
		ret_fv[i++] = iseop;
		ret_fv[i++] = len;
        ret_fv[i++] = fcap;
        ret_fv[i++] = cap;
        ret_fv[i++] = gr_ending;
		ret_fv[i++] = isgrw;
		ret_fv[i++] = isenw;
		ret_fv[i++] = inp;
		ret_fv[i++] = isd;
		ret_fv[i++] = isc;
		ret_fv[i++] = isa;
		ret_fv[i++] = gr_pre;
		ret_fv[i++] = gr_suf;
		ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset);  //list
		ret_fv[i++] = insideSubtitle(offset); //subtitle

        ret_fv[i++] = is_ingen;    
         ret_fv[i++] = sigma_tel;  
         ret_fv[i++] = indicating_tok;        
        ret_fv[i++] = dist_clf; 
        ret_fv[i++] = isDash;
     
        // Six decision values for the current token: both probabilities, person-list membership,
        // the distances to the previous and following person, and the distance to the following
        // organization (indices 99 to 104).
        if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
    		
         	String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
            String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
            
            ret_fv[i++] = personFPProbability(offset, all_fp_decisions_hash, filename);
            ret_fv[i++] = organizationFPProbability(offset, all_fp_decisions_hash, filename);
            
            ret_fv[i++] = isInList(per_fp_sure_list, offset);
            
            ret_fv[i++] = distanceFromPrevPer(offset,all_fp_decisions_hash,filename,0.8);

            ret_fv[i++] = distanceFromFollowingPer(offset,all_fp_decisions_hash,filename,0.8);

            ret_fv[i++] = distanceFromFollowingOrg(offset,all_fp_decisions_hash,filename,0.8);
        } 
        
                

		//////////////////////////////////////////////////////next token 
                 
                isgrw = isInGrChar(offset + 1);
		// First look-ahead group, for offset + 1. Look-ahead positions are computed from the same
		// cursor, and no token is consumed by reading them.
		isenw = isInLtChar(offset + 1);
		isd = isDot(offset + 1);
		isn = isNumber(offset + 1);
		isc = isComma(offset + 1);
		iseop = isEndOfPeriod(offset + 1);
		len = getLengthProperty(offset + 1);
		isSlash = isSlash(offset + 1);
		isDash = isDash(offset + 1);
		isAfoi = isAFOI(offset+1);
        indicating_tok = presidedByIndicatingTok(offset+1);
        dist_clf = isCloseToCLF(offset+1);   
	
		
		if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
			inp = inPlural(offset + 1);
			isa = isAdjective(offset+1);
			fcap = isFirstCapital(offset+1);
			cap = isCapitalized(offset + 1);
			gr_suf = greekNameSuffixProperty(offset + 1);
			gr_pre = greekNamePrefixProperty(offset + 1);
            gr_ending = greekEnding(offset+1);   
             sigma_tel = isSigmaTeliko(offset + 1); 
                    is_ingen = isInGenetive(offset + 1);          
		}
		else{
			inp = "-1";
			isa = "-1";
			fcap = "-1";
			cap = "-1";
			gr_suf = "-1";
			gr_pre = "-1";
            gr_ending = "-1";   
            sigma_tel = "-1";
                    is_ingen = "-1";
		}
		
		// 21 values in the first group's order without dist_clf. None of the three look-ahead
		// groups writes dist_clf.
		ret_fv[i++] = iseop;
		ret_fv[i++] = len;
        ret_fv[i++] = fcap;
        ret_fv[i++] = cap;
        ret_fv[i++] = gr_ending;
		ret_fv[i++] = isgrw;
		ret_fv[i++] = isenw;
		ret_fv[i++] = isn;
		ret_fv[i++] = inp;
		ret_fv[i++] = isd;
		ret_fv[i++] = isc;
		ret_fv[i++] = isa;
		ret_fv[i++] = gr_pre;
		ret_fv[i++] = gr_suf;
		ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset + 1);  //list
		ret_fv[i++] = insideSubtitle(offset + 1); //subtitle

        ret_fv[i++] = is_ingen;    
         ret_fv[i++] = sigma_tel;   
         ret_fv[i++] = indicating_tok;        
        ret_fv[i++] = isSlash;
         ret_fv[i++] = isDash;
               
              
         // The full set of eight decision values: both probabilities, both list memberships, the
         // distances to the previous person and organization, and the distances to the following
         // person and organization (indices 126 to 133).
         if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
    		
                 String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
                String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
               
                ret_fv[i++] = personFPProbability(offset+1, all_fp_decisions_hash, filename);
                ret_fv[i++] = organizationFPProbability(offset+1, all_fp_decisions_hash, filename);
                
                ret_fv[i++] = isInList(per_fp_sure_list, offset+1);
                ret_fv[i++] = isInList(org_fp_sure_list, offset+1);

                ret_fv[i++] = distanceFromPrevPer(offset+1,all_fp_decisions_hash,filename,0.8);

                ret_fv[i++] = distanceFromPrevOrg(offset+1,all_fp_decisions_hash,filename,0.8);

                ret_fv[i++] = distanceFromFollowingPer(offset+1,all_fp_decisions_hash,filename,0.8);

                ret_fv[i++] = distanceFromFollowingOrg(offset+1,all_fp_decisions_hash,filename,0.8);
            }       
         
		//////////////////////////////////////////////////////next next token
                isgrw = isInGrChar(offset + 2);
		// Group for the second token after the cursor.
		isenw = isInLtChar(offset + 2);
		isd = isDot(offset + 2);
		isn = isNumber(offset + 2);
		isc = isComma(offset + 2);
		iseop = isEndOfPeriod(offset + 2);
		len = getLengthProperty(offset + 2);
		isSlash = isSlash(offset + 2);
		isDash = isDash(offset + 2);
		isAfoi = isAFOI(offset+2);
        indicating_tok = presidedByIndicatingTok(offset+2);
        dist_clf = isCloseToCLF(offset+2);   
		
		
		if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
			inp = inPlural(offset + 2);
			isa = isAdjective(offset + 2);
			fcap = isFirstCapital(offset +2);
			cap = isCapitalized(offset + 2);
			gr_suf = greekNameSuffixProperty(offset + 2);
			gr_pre = greekNamePrefixProperty(offset + 2);
            gr_ending = greekEnding(offset +2); 
            sigma_tel = isSigmaTeliko(offset + 2); 
                    is_ingen = isInGenetive(offset + 2);                
		}
		else{
			inp = "-1";
			isa = "-1";
			fcap = "-1";
			cap = "-1";
			gr_suf = "-1";
			gr_pre = "-1";
            gr_ending = "-1";     
            sigma_tel = "-1";
                    is_ingen = "-1";
		}
		
		// 19 values, the smallest group. No person-name list check, no indicating_tok and no
		// dist_clf are written for this position. Without decisions these are indices 107 to 125.
		ret_fv[i++] = iseop;  
		ret_fv[i++] = len;
        ret_fv[i++] = fcap;
         ret_fv[i++] = cap;
         ret_fv[i++] = gr_ending;
		ret_fv[i++] = isgrw;
		ret_fv[i++] = isenw;
		ret_fv[i++] = isn;
		ret_fv[i++] = inp;
		ret_fv[i++] = isd;
		ret_fv[i++] = isc;
		ret_fv[i++] = isa;
		ret_fv[i++] = gr_pre;
		ret_fv[i++] = gr_suf;
		ret_fv[i++] = insideSubtitle(offset + 2); //subtitle

        ret_fv[i++] = is_ingen;    
        
         ret_fv[i++] = sigma_tel;   
        ret_fv[i++] = isSlash;
         ret_fv[i++] = isDash;

     
         // The same eight decision values as for offset + 1, at indices 153 to 160.
         if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
    		
                 String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
                String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
               
                ret_fv[i++] = personFPProbability(offset+2, all_fp_decisions_hash, filename);
                ret_fv[i++] = organizationFPProbability(offset+2, all_fp_decisions_hash, filename);
                
                ret_fv[i++] = isInList(per_fp_sure_list, offset+2);
                ret_fv[i++] = isInList(org_fp_sure_list, offset+2);
                
                ret_fv[i++] = distanceFromPrevPer(offset+2,all_fp_decisions_hash,filename,0.8);

                ret_fv[i++] = distanceFromPrevOrg(offset+2,all_fp_decisions_hash,filename,0.8);

                ret_fv[i++] = distanceFromFollowingPer(offset+2,all_fp_decisions_hash,filename,0.8);

                ret_fv[i++] = distanceFromFollowingOrg(offset+2,all_fp_decisions_hash,filename,0.8);
            }
				

                  ////////////////////////////////////////////////////next next next token
                isgrw = isInGrChar(offset + 3);
		// Group for offset + 3, the far edge of the seven-token window.
		isenw = isInLtChar(offset + 3);
		isd = isDot(offset + 3);
		isn = isNumber(offset + 3);
		isc = isComma(offset + 3);
		iseop = isEndOfPeriod(offset + 3);
		len = getLengthProperty(offset + 3);
		isSlash = isSlash(offset + 3);
		isDash = isDash(offset + 3);
		isAfoi = isAFOI(offset+3);
        indicating_tok = presidedByIndicatingTok(offset+3);
        dist_clf = isCloseToCLF(offset+3);   
		
		
		if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
			inp = inPlural(offset + 3);
			isa = isAdjective(offset + 3);
			fcap = isFirstCapital(offset +3);
			cap = isCapitalized(offset + 3);
			gr_suf = greekNameSuffixProperty(offset + 3);
			gr_pre = greekNamePrefixProperty(offset + 3);
            gr_ending = greekEnding(offset +3); 
            sigma_tel = isSigmaTeliko(offset + 3);   
                    is_ingen = isInGenetive(offset + 3);              
		}
		else{
			inp = "-1";
			isa = "-1";
			fcap = "-1";
			cap = "-1";
			gr_suf = "-1";
			gr_pre = "-1";
            gr_ending = "-1";     
            sigma_tel = "-1";
                    is_ingen = "-1";
		}
		
		// 20 values. This group has the person-name list check and indicating_tok but neither
		// dist_clf nor isSlash.
		ret_fv[i++] = iseop;  
		ret_fv[i++] = len;
        ret_fv[i++] = fcap;
         ret_fv[i++] = cap;
         ret_fv[i++] = gr_ending;
		ret_fv[i++] = isgrw;
		ret_fv[i++] = isenw;
		ret_fv[i++] = isn;
		ret_fv[i++] = inp;
		ret_fv[i++] = isd;
		ret_fv[i++] = isc;
		ret_fv[i++] = isa;
		ret_fv[i++] = gr_pre;
		ret_fv[i++] = gr_suf;
		ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset + 3);  //list
		ret_fv[i++] = insideSubtitle(offset + 3); //subtitle

        ret_fv[i++] = is_ingen;   
        
         ret_fv[i++] = sigma_tel;     
         ret_fv[i++] = indicating_tok;        
         ret_fv[i++] = isDash;

          
         // Seven decision values: the offset + 1 set without organization-list membership, ending
         // at index 187.
         if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
    		
                 String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
                String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
               
                ret_fv[i++] = personFPProbability(offset+3, all_fp_decisions_hash, filename);
                ret_fv[i++] = organizationFPProbability(offset+3, all_fp_decisions_hash, filename);
                
                ret_fv[i++] = isInList(per_fp_sure_list, offset+3);
                
                   ret_fv[i++] = distanceFromPrevPer(offset+3,all_fp_decisions_hash,filename,0.8);

                ret_fv[i++] = distanceFromPrevOrg(offset+3,all_fp_decisions_hash,filename,0.8);

                ret_fv[i++] = distanceFromFollowingPer(offset+3,all_fp_decisions_hash,filename,0.8);

                ret_fv[i++] = distanceFromFollowingOrg(offset+3,all_fp_decisions_hash,filename,0.8);
            }
			 
         
         // isMr and areMessrs take no position argument. Both are called before the cursor moves
         // at the end of the method, and they land at index 146 and 147 without decisions, 188 and
         // 189 with them. The 10 passed to areMessrs is the same in all four builders.
         ret_fv[i++] = isMr();
         ret_fv[i++] = areMessrs(10);       

    	// Eleven isInPrevList values follow, each fed one of the list manager's repeated-word
    	// lists and that list's average: PERSON lists 0 to 5, then ORGANIZATION lists 1 to 5. The
    	// third argument alternates between 7 and 1 in the same pattern for both entity types, and
    	// all four builders use identical arguments.
    	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(0, "PERSON"), listMan.getAvgOfRepeatedWordsList(0, "PERSON"), 7);		
		
		ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "PERSON"), listMan.getAvgOfRepeatedWordsList(1, "PERSON"), 1);
		
		ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "PERSON"), listMan.getAvgOfRepeatedWordsList(2, "PERSON"), 7);
		
		ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "PERSON"), listMan.getAvgOfRepeatedWordsList(3, "PERSON"), 1);	
		
		ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "PERSON"), listMan.getAvgOfRepeatedWordsList(4, "PERSON"), 7);
		
		ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "PERSON"), listMan.getAvgOfRepeatedWordsList(5, "PERSON"), 1);
		
		// ORGANIZATION starts at list index 1, not 0, so five organization values are written
		// against six person values.
		ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(1, "ORGANIZATION"), 1);
		
		ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(2, "ORGANIZATION"), 7);
		
		ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(3, "ORGANIZATION"), 1);	
		
		ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(4, "ORGANIZATION"), 7);
		
		ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(5, "ORGANIZATION"), 1);
		
		
		// Seven values compare dist_from_start with the thresholds 1 to 7. They are still written
		// when dist_from_start is -1, since a token that got this far under -1 passed every
		// exception rule. They end the vector at indices 159 to 165, or 201 to 207 with decisions.
		ret_fv[i++] = distLessThan(dist_from_start, 1);
		
		ret_fv[i++] = distLessThan(dist_from_start, 2);
		
		ret_fv[i++] = distLessThan(dist_from_start, 3);
		
		ret_fv[i++] = distLessThan(dist_from_start, 4);
		
		ret_fv[i++] = distLessThan(dist_from_start, 5);
		
		ret_fv[i++] = distLessThan(dist_from_start, 6);
		
		ret_fv[i++] = distLessThan(dist_from_start, 7);
					
		// The cursor moves only after every feature is built. All positions above are taken
		// relative to offset, so moving it earlier would shift the whole window by one token.
		offset++;
		
		// getSubList receives the buffer together with the count i of slots written, 166 or 208
		// here, so the unwritten tail of the 256 slots is not part of the result.
		return Auxiliary.getSubList(ret_fv, i);
	}
	
    /**
     * Same walk, exception rules and column layout as the Hashtable overload, but the earlier
     * learner's results arrive as arrays: sure lists for person and organization, plus a decision
     * array for each. The decision blocks run only when all four arrays are non-null. They call
     * entityFPProbability, distanceFromPrevEntity and distanceFromFollowingEntity with the array
     * of the matching entity, where the other overload uses file-keyed lookups.
     */
    public String[] nextFeatVec(int dist_from_start, String[] per_fp_sure_list, String[] org_fp_sure_list, String[] all_fp_per_decisions_arr, String[] all_fp_org_decisions_arr){
		
		// End-of-text test, identical to the Hashtable overload: null once the cursor equals the
		// token count.
		if (offset==tokenizer.size())
			return null;
		
		String category = getCategory("PERSON");
		String curr_token = tokenizer.get(offset).getToken();
		
		// DATE and TIME tokens are skipped with a category-only vector and an advanced cursor, as
		// in the other overload.
		if (isInside("DATE") || isInside("TIME")){
			offset++;
			return new String[]{category};
		}
		
		
		//check if token is one of the exceptions
		if (dist_from_start==-1){
                    // The exception rules match the Hashtable overload rule for rule, so both
                    // overloads cut exactly the same tokens down to the category.
                    if (!(isInGrChar(offset).compareTo("1")==0 || isInLtChar(offset).compareTo("1")==0)){
                        offset++;
                        return new String[]{category};
                    }		
                    if (!(isFirstCapital(offset).compareTo("1")==0 || isCapitalized(offset).compareTo("1")==0)){
                        offset++;
                        return new String[]{category};
                    }		
                    if ((isInGrChar(offset).compareTo("1")==0)){
                        if (curr_token.endsWith("ωνω") || curr_token.endsWith("ώνω") || curr_token.endsWith("αι") || curr_token.endsWith("αί") || curr_token.endsWith("ει") || curr_token.endsWith("εί") || curr_token.endsWith("εις") || curr_token.endsWith("είς")){                    
                            offset++;
                            return new String[]{category};                                    
                        }
                        else if (listMan.getSafeList().containsKey(curr_token.toLowerCase())){            
                            // A safe-list hit advances the cursor like every other early exit, so
                            // no path out of this method leaves it in place except the end-of-text
                            // null.
                            offset++;
                            return new String[]{category};
                        }           
                    }
                }
		
		
           
		// Same 256-slot buffer. This overload writes the same counts: 166 values without decisions
		// and 208 with them.
		String[] ret_fv = new String[256];		
		int i = 0;
				
		ret_fv[i++] = category;
				
		////////////////////////////////////////////////////first token
		
                String isgrw = isInGrChar(offset - 3);
		// First group, for offset - 3, computed exactly as in the other overload.
		String isenw = isInLtChar(offset - 3);
		String isd = isDot(offset - 3);
		String isn = isNumber(offset - 3);
		String isc = isComma(offset - 3);
		String iseop = isEndOfPeriod(offset - 3);
		String len = getLengthProperty(offset - 3);
		String isSlash = isSlash(offset - 3);
		String isDash = isDash(offset - 3);
		String isAfoi = isAFOI(offset-3);
        String indicating_tok = presidedByIndicatingTok(offset-3);
        String dist_clf = isCloseToCLF(offset-3);   
		
        String inp, isa, fcap, cap, gr_suf, gr_pre, gr_ending,sigma_tel,is_ingen;
		if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
			inp = inPlural(offset - 3);
			isa = isAdjective(offset - 3);
			fcap = isFirstCapital(offset - 3);
			cap = isCapitalized(offset - 3);
			gr_suf = greekNameSuffixProperty(offset - 3);
			gr_pre = greekNamePrefixProperty(offset - 3);
                        gr_ending = greekEnding(offset-3);   
             sigma_tel = isSigmaTeliko(offset - 3);      
                    is_ingen = isInGenetive(offset - 3);      
             
		}
		else{
			inp = "-1";
			isa = "-1";
			fcap = "-1";
			cap = "-1";
			gr_suf = "-1";
			gr_pre = "-1";
                        gr_ending = "-1";  
                sigma_tel = "-1";
                    is_ingen = "-1";
		}
			
		ret_fv[i++] = iseop;
		ret_fv[i++] = len;
                
		ret_fv[i++] = fcap;
		ret_fv[i++] = cap;        
                ret_fv[i++] = gr_ending;   
		ret_fv[i++] = isgrw;
		ret_fv[i++] = isenw;
		ret_fv[i++] = isn;
		ret_fv[i++] = inp;
		ret_fv[i++] = isd;
		ret_fv[i++] = isc;
		ret_fv[i++] = isa;
		ret_fv[i++] = gr_pre;
		ret_fv[i++] = gr_suf;
		ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset - 3);  //list
		ret_fv[i++] = insideSubtitle(offset - 3); //subtitle
         ret_fv[i++] = is_ingen;    
         ret_fv[i++] = sigma_tel;            
        ret_fv[i++] = indicating_tok;        
        ret_fv[i++] = dist_clf;  
		ret_fv[i++] = isSlash;
		ret_fv[i++] = isDash;
		
		
    	// All four arrays must be non-null. No filename is involved here, because nothing is
    	// looked up by key.
    	if (per_fp_sure_list!=null && all_fp_per_decisions_arr!=null && org_fp_sure_list!=null && all_fp_org_decisions_arr!=null){
    		
                // For offset - 3 the probability comes from the organization decisions, while both
                // distances use the person decisions. This matches the three columns
                // organizationFPProbability, distanceFromPrevPer and distanceFromFollowingPer of
                // the other overload.
                ret_fv[i++] = entityFPProbability(offset - 3, all_fp_org_decisions_arr);            
                int tmp_offset = offset - 3;
                // tmp_offset only holds offset - 3 for the distance calls. It is declared inside
                // each block, so each block has its own copy.
                ret_fv[i++] = distanceFromPrevEntity(tmp_offset,all_fp_per_decisions_arr,0.8);
            
                ret_fv[i++] = distanceFromFollowingEntity(tmp_offset,all_fp_per_decisions_arr,0.8);
            
        }
    	
        ////////////////////////////////////////////////////second token
                 
            isgrw = isInGrChar(offset - 2);
            // Second group, for offset - 2.
            isenw = isInLtChar(offset - 2);
            isd = isDot(offset - 2);
            isn = isNumber(offset - 2);
            isc = isComma(offset - 2);
            iseop = isEndOfPeriod(offset - 2);
            len = getLengthProperty(offset - 2);
            isSlash = isSlash(offset - 2);
            isDash = isDash(offset - 2);
            isAfoi = isAFOI(offset-2);
            indicating_tok = presidedByIndicatingTok(offset-2);
            dist_clf = isCloseToCLF(offset-2);   
                        
            
            
            if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
                inp = inPlural(offset - 2);
                isa = isAdjective(offset - 2);
                fcap = isFirstCapital(offset - 2);
                cap = isCapitalized(offset - 2);
                gr_suf = greekNameSuffixProperty(offset - 2);
                gr_pre = greekNamePrefixProperty(offset - 2);
                gr_ending = greekEnding(offset-2);  
                sigma_tel = isSigmaTeliko(offset - 2); 
                is_ingen = isInGenetive(offset - 2);              
            }
            else{
                inp = "-1";
                isa = "-1";
                fcap = "-1";
                cap = "-1";
                gr_suf = "-1";
                gr_pre = "-1";
                gr_ending = "-1";    
                sigma_tel = "-1";
                is_ingen = "-1";
            }

            
             // 21 values without isSlash, as in the other overload.
             ret_fv[i++] = iseop;
             ret_fv[i++] = len;
             ret_fv[i++] = fcap;  
             ret_fv[i++] = cap;
             ret_fv[i++] = gr_ending;
             ret_fv[i++] = isgrw;
             ret_fv[i++] = isenw;
             ret_fv[i++] = isn;
             ret_fv[i++] = inp;
             ret_fv[i++] = isd;
             ret_fv[i++] = isc;
             ret_fv[i++] = isa;
             ret_fv[i++] = gr_pre;
             ret_fv[i++] = gr_suf;
             ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset - 2);  //list
             ret_fv[i++] = insideSubtitle(offset - 2); //subtitle
              ret_fv[i++] = is_ingen;     
              ret_fv[i++] = sigma_tel; 
             ret_fv[i++] = indicating_tok;        
             ret_fv[i++] = dist_clf; 
            ret_fv[i++] = isDash;


             // Six decision values in the Hashtable version's order: person probability, then
             // organization probability, then person-list and organization-list membership, then
             // the distances to the previous and following person over the person decisions.
             if (per_fp_sure_list!=null && all_fp_per_decisions_arr!=null && org_fp_sure_list!=null && all_fp_org_decisions_arr!=null){
                 
                 ret_fv[i++] = entityFPProbability(offset - 2, all_fp_per_decisions_arr);
                
                 ret_fv[i++] = entityFPProbability(offset - 2, all_fp_org_decisions_arr);            
                 int tmp_offset=offset-2;
                 ret_fv[i++] = isInList(per_fp_sure_list, tmp_offset);
                 ret_fv[i++] = isInList(org_fp_sure_list, tmp_offset);

                 ret_fv[i++] = distanceFromPrevEntity(tmp_offset,all_fp_per_decisions_arr,0.8);

                 ret_fv[i++] = distanceFromFollowingEntity(tmp_offset,all_fp_per_decisions_arr,0.8);

             }
             
		////////////////////////////////////////////////////third token
                
            isgrw = isInGrChar(offset - 1);
            // Third group, for offset - 1.
            isenw = isInLtChar(offset - 1);
            isd = isDot(offset - 1);
            isn = isNumber(offset - 1);
            isc = isComma(offset - 1);
            iseop = isEndOfPeriod(offset - 1);
            len = getLengthProperty(offset - 1);
            isSlash = isSlash(offset - 1);
            isDash = isDash(offset - 1);
            isAfoi = isAFOI(offset-1);
            indicating_tok = presidedByIndicatingTok(offset-1);
            dist_clf = isCloseToCLF(offset-1);   

            if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
                inp = inPlural(offset - 1);
                isa = isAdjective(offset - 1);
                fcap = isFirstCapital(offset - 1);
                cap = isCapitalized(offset - 1);
                gr_suf = greekNameSuffixProperty(offset - 1);
                gr_pre = greekNamePrefixProperty(offset - 1);
                gr_ending = greekEnding(offset-1);    
                sigma_tel = isSigmaTeliko(offset - 1); 
                is_ingen = isInGenetive(offset - 1);               
            }
            else{
                inp = "-1";
                isa = "-1";
                fcap = "-1";
                cap = "-1";
                gr_suf = "-1";
                gr_pre = "-1";
                gr_ending = "-1";    
                sigma_tel = "-1";
                is_ingen = "-1";
            }

            // 22 values, isSlash included.
            ret_fv[i++] = iseop;
            ret_fv[i++] = len;
            ret_fv[i++] = fcap;        
            ret_fv[i++] = cap;
            ret_fv[i++] = gr_ending;
            ret_fv[i++] = isgrw;
            ret_fv[i++] = isenw;
            ret_fv[i++] = isn;
            ret_fv[i++] = inp;
            ret_fv[i++] = isd;
            ret_fv[i++] = isc;
            ret_fv[i++] = isa;
            ret_fv[i++] = gr_pre;
            ret_fv[i++] = gr_suf;
            ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset - 1);  //list
            ret_fv[i++] = insideSubtitle(offset - 1); //subtitle
             ret_fv[i++] = is_ingen;     
              ret_fv[i++] = sigma_tel;
             ret_fv[i++] = indicating_tok;        
             ret_fv[i++] = dist_clf; 
            ret_fv[i++] = isSlash;
            ret_fv[i++] = isDash;
    	
     
            // Four decision values. Only organization-list membership is written for this
            // position, followed by the distance to the following person.
            if (per_fp_sure_list!=null && all_fp_per_decisions_arr!=null && org_fp_sure_list!=null && all_fp_org_decisions_arr!=null){
                 
                ret_fv[i++] = entityFPProbability(offset - 1, all_fp_per_decisions_arr);
                ret_fv[i++] = entityFPProbability(offset - 1, all_fp_org_decisions_arr);

                 int tmp_offset=offset-1;
                 ret_fv[i++] = isInList(org_fp_sure_list, tmp_offset);

                 ret_fv[i++] = distanceFromFollowingEntity(tmp_offset,all_fp_per_decisions_arr,0.8);

            } 
        
        
        ////////////////////////////////////////////////////current token
		
        isgrw = isInGrChar(offset);
        // Current-token group; it writes 20 values, without isNumber and isSlash, here too.
        isenw = isInLtChar(offset);
        isd = isDot(offset);
        isn = isNumber(offset);
        isc = isComma(offset);
        iseop = isEndOfPeriod(offset);
        len = getLengthProperty(offset);
        isSlash = isSlash(offset);
        isDash = isDash(offset);
        isAfoi = isAFOI(offset);
        indicating_tok = presidedByIndicatingTok(offset);
        dist_clf = isCloseToCLF(offset);   
		


        if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
            inp = inPlural(offset);
            isa = isAdjective(offset);
            fcap = isFirstCapital(offset);
            cap = isCapitalized(offset);
            gr_suf = greekNameSuffixProperty(offset);
            gr_pre = greekNamePrefixProperty(offset);
            gr_ending = greekEnding(offset);    
            sigma_tel = isSigmaTeliko(offset); 
            is_ingen = isInGenetive(offset);               
        }
            else{
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            gr_suf = "-1";
            gr_pre = "-1";
            gr_ending = "-1";    
            sigma_tel = "-1";
            is_ingen = "-1";
        }

        ret_fv[i++] = iseop;
        ret_fv[i++] = len;
        ret_fv[i++] = fcap;
        ret_fv[i++] = cap;
        ret_fv[i++] = gr_ending;
        ret_fv[i++] = isgrw;
        ret_fv[i++] = isenw;
        ret_fv[i++] = inp;
        ret_fv[i++] = isd;
        ret_fv[i++] = isc;
        ret_fv[i++] = isa;
        ret_fv[i++] = gr_pre;
        ret_fv[i++] = gr_suf;
        ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset);  //list
        ret_fv[i++] = insideSubtitle(offset); //subtitle

        ret_fv[i++] = is_ingen;    
         ret_fv[i++] = sigma_tel;  
         ret_fv[i++] = indicating_tok;        
        ret_fv[i++] = dist_clf; 
        ret_fv[i++] = isDash;

        // Six decision values for the current token.
        if (per_fp_sure_list!=null && all_fp_per_decisions_arr!=null && org_fp_sure_list!=null && all_fp_org_decisions_arr!=null){

            ret_fv[i++] = entityFPProbability(offset, all_fp_per_decisions_arr);
            ret_fv[i++] = entityFPProbability(offset, all_fp_org_decisions_arr);

             int tmp_offset = offset;
             ret_fv[i++] = isInList(per_fp_sure_list, tmp_offset);

             ret_fv[i++] = distanceFromPrevEntity(tmp_offset, all_fp_per_decisions_arr,0.8);

            ret_fv[i++] = distanceFromFollowingEntity(tmp_offset, all_fp_per_decisions_arr,0.8);

            // The last value measures the distance to the following entity over the organization
            // decisions, taking the column that distanceFromFollowingOrg fills in the other
            // overload.
            ret_fv[i++] = distanceFromFollowingEntity(tmp_offset, all_fp_org_decisions_arr,0.8);

        } 
        
                

		//////////////////////////////////////////////////////next token 
                 
            isgrw = isInGrChar(offset + 1);
            // First look-ahead group, for offset + 1.
            isenw = isInLtChar(offset + 1);
            isd = isDot(offset + 1);
            isn = isNumber(offset + 1);
            isc = isComma(offset + 1);
            iseop = isEndOfPeriod(offset + 1);
            len = getLengthProperty(offset + 1);
            isSlash = isSlash(offset + 1);
            isDash = isDash(offset + 1);
            isAfoi = isAFOI(offset+1);
            indicating_tok = presidedByIndicatingTok(offset+1);
            dist_clf = isCloseToCLF(offset+1);   


            if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
                inp = inPlural(offset + 1);
                isa = isAdjective(offset+1);
                fcap = isFirstCapital(offset+1);
                cap = isCapitalized(offset + 1);
                gr_suf = greekNameSuffixProperty(offset + 1);
                gr_pre = greekNamePrefixProperty(offset + 1);
                gr_ending = greekEnding(offset+1);   
                sigma_tel = isSigmaTeliko(offset + 1); 
                is_ingen = isInGenetive(offset + 1);          
            }
            else{
                inp = "-1";
                isa = "-1";
                fcap = "-1";
                cap = "-1";
                gr_suf = "-1";
                gr_pre = "-1";
                gr_ending = "-1";   
                sigma_tel = "-1";
                is_ingen = "-1";
            }

            ret_fv[i++] = iseop;
            ret_fv[i++] = len;
            ret_fv[i++] = fcap;
            ret_fv[i++] = cap;
            ret_fv[i++] = gr_ending;
            ret_fv[i++] = isgrw;
            ret_fv[i++] = isenw;
            ret_fv[i++] = isn;
            ret_fv[i++] = inp;
            ret_fv[i++] = isd;
            ret_fv[i++] = isc;
            ret_fv[i++] = isa;
            ret_fv[i++] = gr_pre;
            ret_fv[i++] = gr_suf;
            ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset + 1);  //list
            ret_fv[i++] = insideSubtitle(offset + 1); //subtitle

            ret_fv[i++] = is_ingen;    
             ret_fv[i++] = sigma_tel;   
             ret_fv[i++] = indicating_tok;        
            ret_fv[i++] = isSlash;
             ret_fv[i++] = isDash;



             // Eight decision values, written as person/organization pairs: probability, list
             // membership, previous distance and following distance. The person array always comes
             // first in each pair.
             if (per_fp_sure_list!=null && all_fp_per_decisions_arr!=null && org_fp_sure_list!=null && all_fp_org_decisions_arr!=null){
                 
                 ret_fv[i++] = entityFPProbability(offset + 1, all_fp_per_decisions_arr);
                ret_fv[i++] = entityFPProbability(offset + 1, all_fp_org_decisions_arr);

                 int tmp_offset = offset + 1;
                 ret_fv[i++] = isInList(per_fp_sure_list, tmp_offset);
                 ret_fv[i++] = isInList(org_fp_sure_list, tmp_offset);

                 ret_fv[i++] = distanceFromPrevEntity(tmp_offset, all_fp_per_decisions_arr,0.8);
                 ret_fv[i++] = distanceFromPrevEntity(tmp_offset, all_fp_org_decisions_arr,0.8);

                 ret_fv[i++] = distanceFromFollowingEntity(tmp_offset, all_fp_per_decisions_arr,0.8);
                 ret_fv[i++] = distanceFromFollowingEntity(tmp_offset, all_fp_org_decisions_arr,0.8);                 


             }       
         
		//////////////////////////////////////////////////////next next token
        isgrw = isInGrChar(offset + 2);
        // Group for offset + 2, with 19 values: no name-list check, no indicating_tok and no
        // dist_clf.
        isenw = isInLtChar(offset + 2);
        isd = isDot(offset + 2);
        isn = isNumber(offset + 2);
        isc = isComma(offset + 2);
        iseop = isEndOfPeriod(offset + 2);
        len = getLengthProperty(offset + 2);
        isSlash = isSlash(offset + 2);
        isDash = isDash(offset + 2);
        isAfoi = isAFOI(offset+2);
        indicating_tok = presidedByIndicatingTok(offset+2);
        dist_clf = isCloseToCLF(offset+2);   


        if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
            inp = inPlural(offset + 2);
            isa = isAdjective(offset + 2);
            fcap = isFirstCapital(offset +2);
            cap = isCapitalized(offset + 2);
            gr_suf = greekNameSuffixProperty(offset + 2);
            gr_pre = greekNamePrefixProperty(offset + 2);
            gr_ending = greekEnding(offset +2); 
            sigma_tel = isSigmaTeliko(offset + 2); 
            is_ingen = isInGenetive(offset + 2);                
        }
            else{
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            gr_suf = "-1";
            gr_pre = "-1";
            gr_ending = "-1";     
            sigma_tel = "-1";
            is_ingen = "-1";
        }

        ret_fv[i++] = iseop;  
        ret_fv[i++] = len;
        ret_fv[i++] = fcap;
        ret_fv[i++] = cap;
        ret_fv[i++] = gr_ending;
        ret_fv[i++] = isgrw;
        ret_fv[i++] = isenw;
        ret_fv[i++] = isn;
        ret_fv[i++] = inp;
        ret_fv[i++] = isd;
        ret_fv[i++] = isc;
        ret_fv[i++] = isa;
        ret_fv[i++] = gr_pre;
        ret_fv[i++] = gr_suf;
        ret_fv[i++] = insideSubtitle(offset + 2); //subtitle

        ret_fv[i++] = is_ingen;    

        ret_fv[i++] = sigma_tel;   
       ret_fv[i++] = isSlash;
        ret_fv[i++] = isDash;


        // The same eight pairs as for offset + 1.
        if (per_fp_sure_list!=null && all_fp_per_decisions_arr!=null && org_fp_sure_list!=null && all_fp_org_decisions_arr!=null){

             ret_fv[i++] = entityFPProbability(offset + 2, all_fp_per_decisions_arr);
             ret_fv[i++] = entityFPProbability(offset + 2, all_fp_org_decisions_arr);

             int tmp_offset = offset + 2;

             ret_fv[i++] = isInList(per_fp_sure_list, tmp_offset);
             ret_fv[i++] = isInList(org_fp_sure_list, tmp_offset);

             ret_fv[i++] = distanceFromPrevEntity(tmp_offset, all_fp_per_decisions_arr, 0.8);
             ret_fv[i++] = distanceFromPrevEntity(tmp_offset, all_fp_org_decisions_arr, 0.8);

             ret_fv[i++] = distanceFromFollowingEntity(tmp_offset, all_fp_per_decisions_arr, 0.8);
             ret_fv[i++] = distanceFromFollowingEntity(tmp_offset, all_fp_org_decisions_arr, 0.8);

        }

         ////////////////////////////////////////////////////next next next token
        isgrw = isInGrChar(offset + 3);
        // Group for offset + 3.
        isenw = isInLtChar(offset + 3);
        isd = isDot(offset + 3);
        isn = isNumber(offset + 3);
        isc = isComma(offset + 3);
        iseop = isEndOfPeriod(offset + 3);
        len = getLengthProperty(offset + 3);
        isSlash = isSlash(offset + 3);
        isDash = isDash(offset + 3);
        isAfoi = isAFOI(offset+3);
        indicating_tok = presidedByIndicatingTok(offset+3);
        dist_clf = isCloseToCLF(offset+3);   


        if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
            inp = inPlural(offset + 3);
            isa = isAdjective(offset + 3);
            fcap = isFirstCapital(offset +3);
            cap = isCapitalized(offset + 3);
            gr_suf = greekNameSuffixProperty(offset + 3);
            gr_pre = greekNamePrefixProperty(offset + 3);
            gr_ending = greekEnding(offset +3); 
            sigma_tel = isSigmaTeliko(offset + 3);   
            is_ingen = isInGenetive(offset + 3);              
        }
        else{
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            gr_suf = "-1";
            gr_pre = "-1";
            gr_ending = "-1";     
            sigma_tel = "-1";
            is_ingen = "-1";
        }

        ret_fv[i++] = iseop;  
        ret_fv[i++] = len;
        ret_fv[i++] = fcap;
        ret_fv[i++] = cap;
        ret_fv[i++] = gr_ending;
        ret_fv[i++] = isgrw;
        ret_fv[i++] = isenw;
        ret_fv[i++] = isn;
        ret_fv[i++] = inp;
        ret_fv[i++] = isd;
        ret_fv[i++] = isc;
        ret_fv[i++] = isa;
        ret_fv[i++] = gr_pre;
        ret_fv[i++] = gr_suf;
        ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset + 3);  //list
        ret_fv[i++] = insideSubtitle(offset + 3); //subtitle

        ret_fv[i++] = is_ingen;   

         ret_fv[i++] = sigma_tel;     
         ret_fv[i++] = indicating_tok;        
         ret_fv[i++] = isDash;

          
         // Seven decision values: the offset + 1 set without organization-list membership.
         if (per_fp_sure_list!=null && all_fp_per_decisions_arr!=null && org_fp_sure_list!=null && all_fp_org_decisions_arr!=null){
            
            ret_fv[i++] = entityFPProbability(offset + 3, all_fp_per_decisions_arr);
            ret_fv[i++] = entityFPProbability(offset + 3, all_fp_org_decisions_arr);


            int tmp_offset = offset + 3;
            ret_fv[i++] = isInList(per_fp_sure_list, tmp_offset);

            ret_fv[i++] = distanceFromPrevEntity(tmp_offset, all_fp_per_decisions_arr, 0.8);
            ret_fv[i++] = distanceFromPrevEntity(tmp_offset, all_fp_org_decisions_arr, 0.8);

            ret_fv[i++] = distanceFromFollowingEntity(tmp_offset, all_fp_per_decisions_arr, 0.8);
            ret_fv[i++] = distanceFromFollowingEntity(tmp_offset, all_fp_org_decisions_arr, 0.8);
                
            }
			 
         
         // The tail of isMr, areMessrs, repeated-word and distance-from-start values uses the same
         // calls and arguments as the other overload, so the last 20 columns match.
         ret_fv[i++] = isMr();
         ret_fv[i++] = areMessrs(10);       

    	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(0, "PERSON"), listMan.getAvgOfRepeatedWordsList(0, "PERSON"), 7);		
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "PERSON"), listMan.getAvgOfRepeatedWordsList(1, "PERSON"), 1);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "PERSON"), listMan.getAvgOfRepeatedWordsList(2, "PERSON"), 7);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "PERSON"), listMan.getAvgOfRepeatedWordsList(3, "PERSON"), 1);	
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "PERSON"), listMan.getAvgOfRepeatedWordsList(4, "PERSON"), 7);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "PERSON"), listMan.getAvgOfRepeatedWordsList(5, "PERSON"), 1);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(1, "ORGANIZATION"), 1);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(2, "ORGANIZATION"), 7);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(3, "ORGANIZATION"), 1);	
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(4, "ORGANIZATION"), 7);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(5, "ORGANIZATION"), 1);
		
		
	ret_fv[i++] = distLessThan(dist_from_start, 1);
	ret_fv[i++] = distLessThan(dist_from_start, 2);		
	ret_fv[i++] = distLessThan(dist_from_start, 3);		
	ret_fv[i++] = distLessThan(dist_from_start, 4);
	ret_fv[i++] = distLessThan(dist_from_start, 5);
	ret_fv[i++] = distLessThan(dist_from_start, 6);
	ret_fv[i++] = distLessThan(dist_from_start, 7);
		
		// The cursor advances only after all features are computed, as in the other overload.
		offset++;
		
		// Returns the filled prefix of the buffer, 166 or 208 values long.
		return Auxiliary.getSubList(ret_fv, i);
	}

	/**
	 * Builds the vector for the token just behind the cursor, offset - 1, without moving the
	 * cursor. After a nextFeatVec call it therefore describes the token that call consumed. No
	 * DATE/TIME skip or exception rule is applied, so apart from the null case every result is a
	 * full vector of 166 or 208 values.
	 */
	@Override
	public String[] prevFeatVec_noSafeRules(int dist_from_start, Hashtable<String, String[]> fp_decisions_hash, Hashtable<String, String> all_fp_decisions_hash, String filename) {
		// prev_offset is fixed once and every position below is relative to it. The window spans
		// prev_offset - 3 to prev_offset + 3; with the cursor at 10 it covers tokens 6 to 12.
		int prev_offset=offset-1;
		// When prev_offset equals the token count a message goes to standard error, but the method
		// carries on and builds the vector.
		if (prev_offset==tokenizer.size())
			System.err.println("end of tokenizer");
		// A cursor still at 0 has no previous token, so null is returned before any feature is
		// read.
		if (prev_offset<0)
			return null;
		// The category is fetched for prev_offset explicitly, so the label belongs to the token
		// being described.
		String category = getCategoryForOffset("PERSON",prev_offset);
		tokenizer.get(prev_offset).getToken();
		
        
		
		// Buffer and column layout match nextFeatVec exactly, so vectors from both methods line up
		// column for column.
		String[] ret_fv = new String[256];		
		int i = 0;
		
		ret_fv[i++] = category;
		
		////////////////////////////////////////////////////first token
		
                String isgrw = isInGrChar(prev_offset - 3);
		// First group, for prev_offset - 3.
		String isenw = isInLtChar(prev_offset - 3);
		String isd = isDot(prev_offset - 3);
		String isn = isNumber(prev_offset - 3);
		String isc = isComma(prev_offset - 3);
		String iseop = isEndOfPeriod(prev_offset - 3);
		String len = getLengthProperty(prev_offset - 3);
		String isSlash = isSlash(prev_offset - 3);
		String isDash = isDash(prev_offset - 3);
		String isAfoi = isAFOI(prev_offset-3);
        String indicating_tok = presidedByIndicatingTok(prev_offset-3);
        String dist_clf=isCloseToCLF(prev_offset-3);
        String inp, isa, fcap, cap, gr_suf, gr_pre, gr_ending,sigma_tel,is_ingen;
		if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
			inp = inPlural(prev_offset - 3);
			isa = isAdjective(prev_offset - 3);
			fcap = isFirstCapital(prev_offset - 3);
			cap = isCapitalized(prev_offset - 3);
			gr_suf = greekNameSuffixProperty(prev_offset - 3);
			gr_pre = greekNamePrefixProperty(prev_offset - 3);
                        gr_ending = greekEnding(prev_offset-3);               
             sigma_tel = isSigmaTeliko(prev_offset - 3);
             is_ingen = isInGenetive(prev_offset - 3);  
		}
		else{
			inp = "-1";
			isa = "-1";
			fcap = "-1";
			cap = "-1";
			gr_suf = "-1";
			gr_pre = "-1";
                        gr_ending = "-1";   
                        sigma_tel = "-1";
         is_ingen = "-1";
		}
				
		ret_fv[i++] = iseop;
		ret_fv[i++] = len;
        
		ret_fv[i++] = fcap;
		ret_fv[i++] = cap;        
        ret_fv[i++] = gr_ending;   
		ret_fv[i++] = isgrw;
		ret_fv[i++] = isenw;
		ret_fv[i++] = isn;
		ret_fv[i++] = inp;
		ret_fv[i++] = isd;
		ret_fv[i++] = isc;
		ret_fv[i++] = isa;
		ret_fv[i++] = gr_pre;
		ret_fv[i++] = gr_suf;
		ret_fv[i++] = isInList(listMan.getListOfPersonNames(), prev_offset - 3);  //list
		ret_fv[i++] = insideSubtitle(prev_offset - 3); //subtitle
        
                ret_fv[i++] = is_ingen;     
         ret_fv[i++] = sigma_tel; 
         
		ret_fv[i++] = indicating_tok;        
        ret_fv[i++] = dist_clf;        
		ret_fv[i++] = isSlash;
		ret_fv[i++] = isDash;
		
		
		//classification results of previous learner

		if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
			
			// Same key format as nextFeatVec. The lookups are repeated inside every block that
			// runs.
			String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
	        String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
	        
	        // Three decision values for prev_offset - 3: organization probability, then the
	        // distances to the previous and following person.
	        ret_fv[i++] = organizationFPProbability(prev_offset-3, all_fp_decisions_hash, filename);            

	        // tmp_offset is declared per block, so the same name is reused without clashing across
	        // the seven blocks.
	        int tmp_offset = prev_offset-3;
	        ret_fv[i++] = distanceFromPrevPer(tmp_offset,all_fp_decisions_hash,filename,0.8);

            ret_fv[i++] = distanceFromFollowingPer(tmp_offset,all_fp_decisions_hash,filename,0.8);
	        
		}		
		
		////////////////////////////////////////////////////second token
                 
            isgrw = isInGrChar(prev_offset - 2);
            // Second group, for prev_offset - 2.
            isenw = isInLtChar(prev_offset - 2);
            isd = isDot(prev_offset - 2);
            isn = isNumber(prev_offset - 2);
            isc = isComma(prev_offset - 2);
            iseop = isEndOfPeriod(prev_offset - 2);
            len = getLengthProperty(prev_offset - 2);
            isSlash = isSlash(prev_offset - 2);
            isDash = isDash(prev_offset - 2);
            isAfoi = isAFOI(prev_offset-2);
            indicating_tok = presidedByIndicatingTok(prev_offset-2);
            dist_clf=isCloseToCLF(prev_offset-2);

            if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
                inp = inPlural(prev_offset - 2);
                isa = isAdjective(prev_offset - 2);
                fcap = isFirstCapital(prev_offset - 2);
                cap = isCapitalized(prev_offset - 2);
                gr_suf = greekNameSuffixProperty(prev_offset - 2);
                gr_pre = greekNamePrefixProperty(prev_offset - 2);
                gr_ending = greekEnding(prev_offset-2);  
                    sigma_tel = isSigmaTeliko(prev_offset - 2); 
                   is_ingen= isInGenetive(prev_offset - 2);
            }
            else{
                inp = "-1";
                isa = "-1";
                fcap = "-1";
                cap = "-1";
                gr_suf = "-1";
                gr_pre = "-1";
                gr_ending = "-1";   
                sigma_tel = "-1";
                is_ingen = "-1";
            }

            
             ret_fv[i++] = iseop;
             ret_fv[i++] = len;
             ret_fv[i++] = fcap;  
             ret_fv[i++] = cap;
             ret_fv[i++] = gr_ending;
             ret_fv[i++] = isgrw;
             ret_fv[i++] = isenw;
             ret_fv[i++] = isn;
             ret_fv[i++] = inp;
             ret_fv[i++] = isd;
             ret_fv[i++] = isc;
             ret_fv[i++] = isa;
             ret_fv[i++] = gr_pre;
             ret_fv[i++] = gr_suf;
             ret_fv[i++] = isInList(listMan.getListOfPersonNames(), prev_offset - 2);  //list
             ret_fv[i++] = insideSubtitle(prev_offset - 2); //subtitle
             ret_fv[i++] = is_ingen;  
             ret_fv[i++] = sigma_tel;
             ret_fv[i++] = indicating_tok;        
             ret_fv[i++] = dist_clf; 
            ret_fv[i++] = isDash;


            // Six decision values for prev_offset - 2, in the same order as nextFeatVec.
            if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
                String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
                String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);

                ret_fv[i++] = personFPProbability(prev_offset-2, all_fp_decisions_hash, filename);
                ret_fv[i++] = organizationFPProbability(prev_offset-2, all_fp_decisions_hash, filename);
                ret_fv[i++] = isInList(per_fp_sure_list, prev_offset-2);
                ret_fv[i++] = isInList(org_fp_sure_list, prev_offset-2);
                
                int tmp_offset=prev_offset-2;
			
                ret_fv[i++] = distanceFromPrevPer(tmp_offset,all_fp_decisions_hash,filename,0.8);

                ret_fv[i++] = distanceFromFollowingPer(tmp_offset,all_fp_decisions_hash,filename,0.8);

            }       
				
		////////////////////////////////////////////////////third token
                
            isgrw = isInGrChar(prev_offset - 1);
            // Third group, for prev_offset - 1.
            isenw = isInLtChar(prev_offset - 1);
            isd = isDot(prev_offset - 1);
            isn = isNumber(prev_offset - 1);
            isc = isComma(prev_offset - 1);
            iseop = isEndOfPeriod(prev_offset - 1);
            len = getLengthProperty(prev_offset - 1);
            isSlash = isSlash(prev_offset - 1);
            isDash = isDash(prev_offset - 1);
            isAfoi = isAFOI(prev_offset-1);
             indicating_tok = presidedByIndicatingTok(prev_offset-1);
             dist_clf=isCloseToCLF(prev_offset-1);

            if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
                inp = inPlural(prev_offset - 1);
                isa = isAdjective(prev_offset - 1);
                fcap = isFirstCapital(prev_offset - 1);
                cap = isCapitalized(prev_offset - 1);
                gr_suf = greekNameSuffixProperty(prev_offset - 1);
                gr_pre = greekNamePrefixProperty(prev_offset - 1);
                gr_ending = greekEnding(prev_offset-1);  
                sigma_tel = isSigmaTeliko(prev_offset - 1);    
                is_ingen = isInGenetive(prev_offset - 1); 
            }
            else{
                inp = "-1";
                isa = "-1";
                fcap = "-1";
                cap = "-1";
                gr_suf = "-1";
                gr_pre = "-1";
                gr_ending = "-1";   
                sigma_tel = "-1";
                is_ingen = "-1";
            }

            ret_fv[i++] = iseop;
            ret_fv[i++] = len;
            ret_fv[i++] = fcap;        
            ret_fv[i++] = cap;
            ret_fv[i++] = gr_ending;
            ret_fv[i++] = isgrw;
            ret_fv[i++] = isenw;
            ret_fv[i++] = isn;
            ret_fv[i++] = inp;
            ret_fv[i++] = isd;
            ret_fv[i++] = isc;
            ret_fv[i++] = isa;
            ret_fv[i++] = gr_pre;
            ret_fv[i++] = gr_suf;
            ret_fv[i++] = isInList(listMan.getListOfPersonNames(), prev_offset - 1);  //list
            ret_fv[i++] = insideSubtitle(prev_offset - 1); //subtitle
            ret_fv[i++] = is_ingen;  
             ret_fv[i++] = sigma_tel;
             ret_fv[i++] = indicating_tok;        
             ret_fv[i++] = dist_clf; 
            ret_fv[i++] = isSlash;
            ret_fv[i++] = isDash;
    	
     

            // Four decision values for prev_offset - 1; only organization-list membership is
            // written here.
            if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
                String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
                String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);

                ret_fv[i++] = personFPProbability(prev_offset-1, all_fp_decisions_hash, filename);
                ret_fv[i++] = organizationFPProbability(prev_offset-1, all_fp_decisions_hash, filename);
                ret_fv[i++] = isInList(org_fp_sure_list, prev_offset-1);

                int tmp_offset=prev_offset-1;


                ret_fv[i++] = distanceFromFollowingPer(tmp_offset,all_fp_decisions_hash,filename,0.8);


            } 
        
        
        ////////////////////////////////////////////////////current token
		
            isgrw = isInGrChar(prev_offset);
            // Group for prev_offset itself: 20 values, without isNumber and isSlash, matching the
            // current-token group of the other builders.
            isenw = isInLtChar(prev_offset);
            isd = isDot(prev_offset);
            isn = isNumber(prev_offset);
            isc = isComma(prev_offset);
            iseop = isEndOfPeriod(prev_offset);
            len = getLengthProperty(prev_offset);
            isSlash = isSlash(prev_offset);
            isDash = isDash(prev_offset);
            isAfoi = isAFOI(prev_offset);
            indicating_tok = presidedByIndicatingTok(prev_offset);
            dist_clf=isCloseToCLF(prev_offset);

            if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
                inp = inPlural(prev_offset);
                isa = isAdjective(prev_offset);
                fcap = isFirstCapital(prev_offset);
                cap = isCapitalized(prev_offset);
                gr_suf = greekNameSuffixProperty(prev_offset);
                gr_pre = greekNamePrefixProperty(prev_offset);
                gr_ending = greekEnding(prev_offset);    
                sigma_tel = isSigmaTeliko(prev_offset); 
                is_ingen = isInGenetive(prev_offset);              
            }
            else{
                inp = "-1";
                isa = "-1";
                fcap = "-1";
                cap = "-1";
                gr_suf = "-1";
                gr_pre = "-1";
                gr_ending = "-1";    
                sigma_tel = "-1";
                is_ingen = "-1";
            }

            ret_fv[i++] = iseop;
            ret_fv[i++] = len;
            ret_fv[i++] = fcap;
            ret_fv[i++] = cap;
            ret_fv[i++] = gr_ending;
            ret_fv[i++] = isgrw;
            ret_fv[i++] = isenw;
            ret_fv[i++] = inp;
            ret_fv[i++] = isd;
            ret_fv[i++] = isc;
            ret_fv[i++] = isa;
            ret_fv[i++] = gr_pre;
            ret_fv[i++] = gr_suf;
            ret_fv[i++] = isInList(listMan.getListOfPersonNames(), prev_offset);  //list
            ret_fv[i++] = insideSubtitle(prev_offset); //subtitle

            ret_fv[i++] = is_ingen;
             ret_fv[i++] = sigma_tel;  
             ret_fv[i++] = indicating_tok;        
             ret_fv[i++] = dist_clf; 
            ret_fv[i++] = isDash;

            // Six decision values for prev_offset, ending with the distance to the following
            // organization.
            if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
                String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
                String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);

                ret_fv[i++] = personFPProbability(prev_offset, all_fp_decisions_hash, filename);
                ret_fv[i++] = organizationFPProbability(prev_offset, all_fp_decisions_hash, filename);
                ret_fv[i++] = isInList(per_fp_sure_list, prev_offset);
                
                int tmp_offset=prev_offset;
                ret_fv[i++] = distanceFromPrevPer(tmp_offset,all_fp_decisions_hash,filename,0.8);

                ret_fv[i++] = distanceFromFollowingPer(tmp_offset,all_fp_decisions_hash,filename,0.8);

                ret_fv[i++] = distanceFromFollowingOrg(tmp_offset,all_fp_decisions_hash,filename,0.8);
            } 
        
                

		//////////////////////////////////////////////////////next token 
                 
            isgrw = isInGrChar(prev_offset + 1);
            // Group for prev_offset + 1. This is the token under the cursor, described here as a
            // look-ahead position.
            isenw = isInLtChar(prev_offset + 1);
            isd = isDot(prev_offset + 1);
            isn = isNumber(prev_offset + 1);
            isc = isComma(prev_offset + 1);
            iseop = isEndOfPeriod(prev_offset + 1);
            len = getLengthProperty(prev_offset + 1);
            isSlash = isSlash(prev_offset + 1);
            isDash = isDash(prev_offset + 1);
            isAfoi = isAFOI(prev_offset+1);
             indicating_tok = presidedByIndicatingTok(prev_offset+1);
             dist_clf=isCloseToCLF(prev_offset+1);

            if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
                inp = inPlural(prev_offset + 1);
                isa = isAdjective(prev_offset+1);
                fcap = isFirstCapital(prev_offset+1);
                cap = isCapitalized(prev_offset + 1);
                gr_suf = greekNameSuffixProperty(prev_offset + 1);
                gr_pre = greekNamePrefixProperty(prev_offset + 1);
                gr_ending = greekEnding(prev_offset+1);   
                sigma_tel = isSigmaTeliko(prev_offset + 1);    
                is_ingen = isInGenetive(prev_offset + 1);            
            }
            else{
                inp = "-1";
                isa = "-1";
                fcap = "-1";
                cap = "-1";
                gr_suf = "-1";
                gr_pre = "-1";
                gr_ending = "-1"; 
                sigma_tel = "-1";
                is_ingen = "-1";
            }

            ret_fv[i++] = iseop;
            ret_fv[i++] = len;
            ret_fv[i++] = fcap;
            ret_fv[i++] = cap;
            ret_fv[i++] = gr_ending;
            ret_fv[i++] = isgrw;
            ret_fv[i++] = isenw;
            ret_fv[i++] = isn;
            ret_fv[i++] = inp;
            ret_fv[i++] = isd;
            ret_fv[i++] = isc;
            ret_fv[i++] = isa;
            ret_fv[i++] = gr_pre;
            ret_fv[i++] = gr_suf;
            ret_fv[i++] = isInList(listMan.getListOfPersonNames(), prev_offset + 1);  //list
            ret_fv[i++] = insideSubtitle(prev_offset + 1); //subtitle

            ret_fv[i++] = is_ingen;   
             ret_fv[i++] = sigma_tel;    
             ret_fv[i++] = indicating_tok;        
            ret_fv[i++] = isSlash;
             ret_fv[i++] = isDash;
                  
		// Eight decision values for prev_offset + 1.
		if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
			String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
	        String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
	        
	        ret_fv[i++] = personFPProbability(prev_offset+1, all_fp_decisions_hash, filename);
	        ret_fv[i++] = organizationFPProbability(prev_offset+1, all_fp_decisions_hash, filename);
	        ret_fv[i++] = isInList(per_fp_sure_list, prev_offset+1);
	        ret_fv[i++] = isInList(org_fp_sure_list, prev_offset+1);
	        
                int tmp_offset=prev_offset+1;		
	       
			ret_fv[i++] = distanceFromPrevPer(tmp_offset,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromPrevOrg(tmp_offset,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromFollowingPer(tmp_offset,all_fp_decisions_hash,filename,0.8);
	
		        ret_fv[i++] = distanceFromFollowingOrg(tmp_offset,all_fp_decisions_hash,filename,0.8);
	                
        }				              
      	//////////////////////////////////////////////////////next next token
                
            isgrw = isInGrChar(prev_offset + 2);
            // Group for prev_offset + 2, with 19 values and no name-list, indicating_tok or
            // dist_clf entries.
            isenw = isInLtChar(prev_offset + 2);
            isd = isDot(prev_offset + 2);
            isn = isNumber(prev_offset + 2);
            isc = isComma(prev_offset + 2);
            iseop = isEndOfPeriod(prev_offset + 2);
            len = getLengthProperty(prev_offset + 2);
            isSlash = isSlash(prev_offset + 2);
            isDash = isDash(prev_offset + 2);
            isAfoi = isAFOI(prev_offset+2);
             indicating_tok = presidedByIndicatingTok(prev_offset+2);
             dist_clf=isCloseToCLF(prev_offset+2);

            if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
                inp = inPlural(prev_offset + 2);
                isa = isAdjective(prev_offset + 2);
                fcap = isFirstCapital(prev_offset +2);
                cap = isCapitalized(prev_offset + 2);
                gr_suf = greekNameSuffixProperty(prev_offset + 2);
                gr_pre = greekNamePrefixProperty(prev_offset + 2);
                gr_ending = greekEnding(prev_offset +2);   
                sigma_tel = isSigmaTeliko(prev_offset + 2);    
                is_ingen = isInGenetive(prev_offset + 2);              
            }
            else{
                inp = "-1";
                isa = "-1";
                fcap = "-1";
                cap = "-1";
                gr_suf = "-1";
                gr_pre = "-1";
                gr_ending = "-1"; 
                sigma_tel = "-1";
                is_ingen = "-1";
            }

            ret_fv[i++] = iseop;  
            ret_fv[i++] = len;
            ret_fv[i++] = fcap;
             ret_fv[i++] = cap;
             ret_fv[i++] = gr_ending;
            ret_fv[i++] = isgrw;
            ret_fv[i++] = isenw;
            ret_fv[i++] = isn;
            ret_fv[i++] = inp;
            ret_fv[i++] = isd;
            ret_fv[i++] = isc;
            ret_fv[i++] = isa;
            ret_fv[i++] = gr_pre;
            ret_fv[i++] = gr_suf;
            ret_fv[i++] = insideSubtitle(prev_offset + 2); //subtitle
            ret_fv[i++] = is_ingen;
             ret_fv[i++] = sigma_tel;   
            ret_fv[i++] = isSlash;
             ret_fv[i++] = isDash;

		// Eight decision values for prev_offset + 2.
		if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
			String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
	        String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
	       
	        ret_fv[i++] = personFPProbability(prev_offset+2, all_fp_decisions_hash, filename);
	        ret_fv[i++] = organizationFPProbability(prev_offset+2, all_fp_decisions_hash, filename);
	        
	        ret_fv[i++] = isInList(per_fp_sure_list, prev_offset+2);
	        ret_fv[i++] = isInList(org_fp_sure_list, prev_offset+2);
	        
                int tmp_offset=prev_offset+2;
		        
		        ret_fv[i++] = distanceFromPrevPer(tmp_offset,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromPrevOrg(tmp_offset,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromFollowingPer(tmp_offset,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromFollowingOrg(tmp_offset,all_fp_decisions_hash,filename,0.8);
	                
                }
				

      ////////////////////////////////////////////////////next next next token
        isgrw = isInGrChar(prev_offset + 3);
		// Group for prev_offset + 3.
		isenw = isInLtChar(prev_offset + 3);
		isd = isDot(prev_offset + 3);
		isn = isNumber(prev_offset + 3);
		isc = isComma(prev_offset + 3);
		iseop = isEndOfPeriod(prev_offset + 3);
		len = getLengthProperty(prev_offset + 3);
		isSlash = isSlash(prev_offset + 3);
		isDash = isDash(prev_offset + 3);
		isAfoi = isAFOI(prev_offset+3);
        indicating_tok = presidedByIndicatingTok(prev_offset+3);
        dist_clf=isCloseToCLF(prev_offset+3);
		
		
		if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
			inp = inPlural(prev_offset + 3);
			isa = isAdjective(prev_offset + 3);
			fcap = isFirstCapital(prev_offset +3);
			cap = isCapitalized(prev_offset + 3);
			gr_suf = greekNameSuffixProperty(prev_offset + 3);
			gr_pre = greekNamePrefixProperty(prev_offset + 3);
                        gr_ending = greekEnding(prev_offset +3);     
             sigma_tel = isSigmaTeliko(prev_offset + 3);                          
              is_ingen = isInGenetive(prev_offset + 3);          
		}
		else{
			inp = "-1";
			isa = "-1";
			fcap = "-1";
			cap = "-1";
			gr_suf = "-1";
			gr_pre = "-1";
                        gr_ending = "-1";    
           sigma_tel = "-1";    
            is_ingen = "-1";         
		}
		
		ret_fv[i++] = iseop;  
		ret_fv[i++] = len;
        ret_fv[i++] = fcap;
         ret_fv[i++] = cap;
         ret_fv[i++] = gr_ending;
		ret_fv[i++] = isgrw;
		ret_fv[i++] = isenw;
		ret_fv[i++] = isn;
		ret_fv[i++] = inp;
		ret_fv[i++] = isd;
		ret_fv[i++] = isc;
		ret_fv[i++] = isa;
		ret_fv[i++] = gr_pre;
		ret_fv[i++] = gr_suf;
		ret_fv[i++] = isInList(listMan.getListOfPersonNames(), prev_offset + 3);  //list
		ret_fv[i++] = insideSubtitle(prev_offset + 3); //subtitle

        ret_fv[i++] = is_ingen;
         ret_fv[i++] = sigma_tel;
         ret_fv[i++] = indicating_tok;        
         ret_fv[i++] = isDash;

          
		// Seven decision values, without organization-list membership.
		if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
			String[] per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
	        String[] org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
	       
	        ret_fv[i++] = personFPProbability(prev_offset+3, all_fp_decisions_hash, filename);
	        ret_fv[i++] = organizationFPProbability(prev_offset+3, all_fp_decisions_hash, filename);
	        
	        ret_fv[i++] = isInList(per_fp_sure_list, prev_offset+3);
	        
		int tmp_offset=prev_offset+3;
	        
		        ret_fv[i++] = distanceFromPrevPer(tmp_offset,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromPrevOrg(tmp_offset,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromFollowingPer(tmp_offset,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromFollowingOrg(tmp_offset,all_fp_decisions_hash,filename,0.8);
	                
            }
			 
         
        // The tail values are identical to nextFeatVec's, so the last 20 columns line up.
        ret_fv[i++] = isMr();
        ret_fv[i++] = areMessrs(10);       

    	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(0, "PERSON"), listMan.getAvgOfRepeatedWordsList(0, "PERSON"), 7);		
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "PERSON"), listMan.getAvgOfRepeatedWordsList(1, "PERSON"), 1);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "PERSON"), listMan.getAvgOfRepeatedWordsList(2, "PERSON"), 7);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "PERSON"), listMan.getAvgOfRepeatedWordsList(3, "PERSON"), 1);	
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "PERSON"), listMan.getAvgOfRepeatedWordsList(4, "PERSON"), 7);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "PERSON"), listMan.getAvgOfRepeatedWordsList(5, "PERSON"), 1);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(1, "ORGANIZATION"), 1);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(2, "ORGANIZATION"), 7);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(3, "ORGANIZATION"), 1);	
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(4, "ORGANIZATION"), 7);
		
	ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(5, "ORGANIZATION"), 1);
		
		ret_fv[i++] = distLessThan(dist_from_start, 1);
		
		ret_fv[i++] = distLessThan(dist_from_start, 2);		
		
		ret_fv[i++] = distLessThan(dist_from_start, 3);		
		
		ret_fv[i++] = distLessThan(dist_from_start, 4);
				
		ret_fv[i++] = distLessThan(dist_from_start, 5);
		
		ret_fv[i++] = distLessThan(dist_from_start, 6);
		
		ret_fv[i++] = distLessThan(dist_from_start, 7);
		
		// Returns without touching offset. A call here between two nextFeatVec calls does not
		// change which token the next nextFeatVec reads.
		return Auxiliary.getSubList(ret_fv, i);
	}
	
	
	/**
         * Generate Feature Vector.
	 */
	@Override
	public String[] featureVectorAt(int offset, 
																int dist_from_start, 
																Hashtable<String, String[]> fp_decisions_hash, 
																Hashtable<String, String> all_fp_decisions_hash, 
																String filename) {

		// Builds the vector for the token at the index passed as offset. That parameter hides the
		// inherited cursor field, so every offset written in this method refers to the parameter,
		// not the cursor. Null comes back when the index equals the token count. The DATE/TIME
		// skip and the exception rules follow nextFeatVec, and the column layout is the same.
		if(offset == tokenizer.size()) return null;
		// The category and the DATE/TIME test are taken for the parameter too.
		String category = getCategoryForOffset("PERSON", offset);
		// curr_token is only needed by the ending and safe-list checks below.
		String curr_token = tokenizer.get(offset).getToken();

		// DATE and TIME membership is tested by getCategoryForOffset returning exactly "1" at the
		// given index, so the skip works at any position rather than only at the cursor.
		if (getCategoryForOffset("DATE", offset).equals("1") || getCategoryForOffset("TIME", offset).equals("1")){
			offset++;
			return new String[]{category};
		}


		//check if token is one of the exceptions
		if (dist_from_start == -1){
			// Exception rules identical to nextFeatVec, applied to the token at the given index.
			if (!(isInGrChar(offset).compareTo("1")==0 || isInLtChar(offset).compareTo("1")==0)){
				offset++;
				return new String[]{category};
			}		
			if (!(isFirstCapital(offset).compareTo("1")==0 || isCapitalized(offset).compareTo("1")==0)){
				offset++;
				return new String[]{category};
			}		
			// As in the other builders, the ending list and the safe list apply only to
			// Greek-character tokens.
			if ((isInGrChar(offset).compareTo("1")==0)){
				if (curr_token.endsWith("ωνω") || curr_token.endsWith("ώνω") || curr_token.endsWith("αι") || curr_token.endsWith("αί") || curr_token.endsWith("ει") || curr_token.endsWith("εί") || curr_token.endsWith("εις") || curr_token.endsWith("είς")){                    
					offset++;
					return new String[]{category};                                    
				}
				else if (listMan.getSafeList().containsKey(curr_token.toLowerCase())){            
					offset++;
					return new String[]{category};
				}           
			}
		}
		
		
           
		// Same buffer, and the same 166- or 208-value layout.
		String[] ret_fv = new String[256];		
		int i = 0;
				
		ret_fv[i++] = category;
				
		////////////////////////////////////////////////////first token
		int tmp_off = offset-3;
		// tmp_off holds the position of the group being built and is reassigned before each group,
		// so the helper calls read the same in every group. The name-list and subtitle calls still
		// spell out offset - 3, which is the same index.
		String isgrw = isInGrChar(tmp_off);
		String isenw = isInLtChar(tmp_off);
		String isd = isDot(tmp_off);
		String isn = isNumber(tmp_off);
		String isc = isComma(tmp_off);
		String iseop = isEndOfPeriod(tmp_off);
		String len = getLengthProperty(tmp_off);
		String isSlash = isSlash(tmp_off);
		String isDash = isDash(tmp_off);
		String isAfoi = isAFOI(tmp_off);
        String indicating_tok = presidedByIndicatingTok(tmp_off);
        String dist_clf = isCloseToCLF(tmp_off);   
		
        String inp, isa, fcap, cap, gr_suf, gr_pre, gr_ending,sigma_tel,is_ingen;
		if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
			inp = inPlural(tmp_off);
			isa = isAdjective(tmp_off);
			fcap = isFirstCapital(tmp_off);
			cap = isCapitalized(tmp_off);
			gr_suf = greekNameSuffixProperty(tmp_off);
			gr_pre = greekNamePrefixProperty(tmp_off);
                        gr_ending = greekEnding(tmp_off);   
             sigma_tel = isSigmaTeliko(tmp_off);      
                    is_ingen = isInGenetive(tmp_off);      
             
		}
		else{
			inp = "-1";
			isa = "-1";
			fcap = "-1";
			cap = "-1";
			gr_suf = "-1";
			gr_pre = "-1";
                        gr_ending = "-1";  
                sigma_tel = "-1";
                    is_ingen = "-1";
		}
			
		ret_fv[i++] = iseop;
		ret_fv[i++] = len;
                
		ret_fv[i++] = fcap;
		ret_fv[i++] = cap;        
                ret_fv[i++] = gr_ending;   
		ret_fv[i++] = isgrw;
		ret_fv[i++] = isenw;
		ret_fv[i++] = isn;
		ret_fv[i++] = inp;
		ret_fv[i++] = isd;
		ret_fv[i++] = isc;
		ret_fv[i++] = isa;
		ret_fv[i++] = gr_pre;
		ret_fv[i++] = gr_suf;
		ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset - 3);  //list
		ret_fv[i++] = insideSubtitle(offset - 3); //subtitle
        ret_fv[i++] = is_ingen;     
        ret_fv[i++] = sigma_tel;            
        ret_fv[i++] = indicating_tok;        
        ret_fv[i++] = dist_clf;  
		ret_fv[i++] = isSlash;
		ret_fv[i++] = isDash;
		
		
		//classification results of previous learner

			String[] per_fp_sure_list; 
			// The two per-file lists are declared once, outside the blocks, and reassigned in each
			// block that runs, so one pair of variables serves all seven blocks.
			String[] org_fp_sure_list;
			
			// Three decision values for offset - 3: organization probability and the distances to
			// the previous and following person.
			if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
				
				per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
				org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
		        
                        ret_fv[i++] = organizationFPProbability(offset-3, all_fp_decisions_hash, filename);            

		        ret_fv[i++] = distanceFromPrevPer(offset-3,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromFollowingPer(offset-3,all_fp_decisions_hash,filename,0.8);
	        
			}
		
		
		////////////////////////////////////////////////////second token
			tmp_off = offset-2;
                 
            // Second group, tmp_off = offset - 2.
            isgrw = isInGrChar(tmp_off);
            isenw = isInLtChar(tmp_off);
            isd = isDot(tmp_off);
            isn = isNumber(tmp_off);
            isc = isComma(tmp_off);
            iseop = isEndOfPeriod(tmp_off);
            len = getLengthProperty(tmp_off);
            isSlash = isSlash(tmp_off);
            isDash = isDash(tmp_off);
            isAfoi = isAFOI(tmp_off);
            indicating_tok = presidedByIndicatingTok(tmp_off);
            dist_clf = isCloseToCLF(tmp_off);   
			        
            
			if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
				inp = inPlural(tmp_off);
				isa = isAdjective(tmp_off);
				fcap = isFirstCapital(tmp_off);
				cap = isCapitalized(tmp_off);
				gr_suf = greekNameSuffixProperty(tmp_off);
				gr_pre = greekNamePrefixProperty(tmp_off);
                                gr_ending = greekEnding(tmp_off);  
                    sigma_tel = isSigmaTeliko(tmp_off); 
                   	    is_ingen = isInGenetive(tmp_off);    
			}
			else{
				inp = "-1";
				isa = "-1";
				fcap = "-1";
				cap = "-1";
				gr_suf = "-1";
				gr_pre = "-1";
                                gr_ending = "-1";   
                sigma_tel = "-1";
                	    is_ingen = "-1";
			}

			
			// 21 values without isSlash.
			ret_fv[i++] = iseop;
			ret_fv[i++] = len;
                        ret_fv[i++] = fcap;  
                        ret_fv[i++] = cap;
                        ret_fv[i++] = gr_ending;
			ret_fv[i++] = isgrw;
			ret_fv[i++] = isenw;
			ret_fv[i++] = isn;
			ret_fv[i++] = inp;
			ret_fv[i++] = isd;
			ret_fv[i++] = isc;
			ret_fv[i++] = isa;
			ret_fv[i++] = gr_pre;
			ret_fv[i++] = gr_suf;
			ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset - 2);  //list
			ret_fv[i++] = insideSubtitle(offset - 2); //subtitle
            ret_fv[i++] = is_ingen;  
             ret_fv[i++] = sigma_tel; 
            ret_fv[i++] = indicating_tok;        
            ret_fv[i++] = dist_clf; 
            ret_fv[i++] = isDash;


            // Six decision values for offset - 2.
            if (fp_decisions_hash != null && all_fp_decisions_hash != null
                            && filename != null) {
                    per_fp_sure_list = fp_decisions_hash.get("PERSON#"
                                    + filename);
                    org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"
                                    + filename);

                    ret_fv[i++] = personFPProbability(offset - 2,
                                    all_fp_decisions_hash, filename);
                    ret_fv[i++] = organizationFPProbability(offset - 2,
                                    all_fp_decisions_hash, filename);

                    ret_fv[i++] = isInList(per_fp_sure_list, offset - 2);
                    ret_fv[i++] = isInList(org_fp_sure_list, offset - 2);

                    ret_fv[i++] = distanceFromPrevPer(offset - 2,
                                    all_fp_decisions_hash, filename, 0.8);

                    ret_fv[i++] = distanceFromFollowingPer(offset - 2,
                                    all_fp_decisions_hash, filename, 0.8);
	        
			} 					

		////////////////////////////////////////////////////third token
			tmp_off = offset-1;
                
            // Third group, tmp_off = offset - 1.
            isgrw = isInGrChar(tmp_off);
            isenw = isInLtChar(tmp_off);
            isd = isDot(tmp_off);
            isn = isNumber(tmp_off);
            isc = isComma(tmp_off);
            iseop = isEndOfPeriod(tmp_off);
            len = getLengthProperty(tmp_off);
            isSlash = isSlash(tmp_off);
            isDash = isDash(tmp_off);
            isAfoi = isAFOI(tmp_off);
            indicating_tok = presidedByIndicatingTok(tmp_off);
            dist_clf = isCloseToCLF(tmp_off);   

			
			if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
				inp = inPlural(tmp_off);
				isa = isAdjective(tmp_off);
				fcap = isFirstCapital(tmp_off);
				cap = isCapitalized(tmp_off);
				gr_suf = greekNameSuffixProperty(tmp_off);
				gr_pre = greekNamePrefixProperty(tmp_off);
                                gr_ending = greekEnding(tmp_off);  
                    sigma_tel = isSigmaTeliko(tmp_off);      
                    	    is_ingen = isInGenetive(tmp_off);               
			}
			else{
				inp = "-1";
				isa = "-1";
				fcap = "-1";
				cap = "-1";
				gr_suf = "-1";
				gr_pre = "-1";
                                gr_ending = "-1";  
                sigma_tel = "-1";
                	    is_ingen = "-1";
			}
			
			ret_fv[i++] = iseop;
			ret_fv[i++] = len;
                        ret_fv[i++] = fcap;        
                        ret_fv[i++] = cap;
                         ret_fv[i++] = gr_ending;
			ret_fv[i++] = isgrw;
			ret_fv[i++] = isenw;
			ret_fv[i++] = isn;
			ret_fv[i++] = inp;
			ret_fv[i++] = isd;
			ret_fv[i++] = isc;
			ret_fv[i++] = isa;
			ret_fv[i++] = gr_pre;
			ret_fv[i++] = gr_suf;
			ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset - 1);  //list
			ret_fv[i++] = insideSubtitle(offset - 1); //subtitle
            ret_fv[i++] = is_ingen;    
             ret_fv[i++] = sigma_tel;  
              ret_fv[i++] = indicating_tok;        
             ret_fv[i++] = dist_clf; 
            ret_fv[i++] = isSlash;
            ret_fv[i++] = isDash;
		

			// Four decision values; only organization-list membership is written for this
			// position.
			if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
				per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
		        org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
		        
		        ret_fv[i++] = personFPProbability(offset-1, all_fp_decisions_hash, filename);
		        ret_fv[i++] = organizationFPProbability(offset-1, all_fp_decisions_hash, filename);
		        ret_fv[i++] = isInList(org_fp_sure_list, offset-1);				

		        ret_fv[i++] = distanceFromFollowingPer(offset-1,all_fp_decisions_hash,filename,0.8);
	        
			} 
        
		
        ////////////////////////////////////////////////////current token
        	tmp_off = offset;
		
        	
            // Current-token group, with 20 values and no isNumber or isSlash.
            isgrw = isInGrChar(tmp_off);
            isenw = isInLtChar(tmp_off);
            isd = isDot(tmp_off);
            isn = isNumber(tmp_off);
            isc = isComma(tmp_off);
            iseop = isEndOfPeriod(tmp_off);
            len = getLengthProperty(tmp_off);
            isSlash = isSlash(tmp_off);
            isDash = isDash(tmp_off);
            isAfoi = isAFOI(tmp_off);
            indicating_tok = presidedByIndicatingTok(tmp_off);
            dist_clf = isCloseToCLF(tmp_off);   
			
			
			if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
				inp = inPlural(tmp_off);
				isa = isAdjective(tmp_off);
				fcap = isFirstCapital(tmp_off);
				cap = isCapitalized(tmp_off);
				gr_suf = greekNameSuffixProperty(tmp_off);
				gr_pre = greekNamePrefixProperty(tmp_off);
                                gr_ending = greekEnding(tmp_off);    
                    sigma_tel = isSigmaTeliko(tmp_off);  
                    	    is_ingen = isInGenetive(tmp_off);             
			}
			else{
				inp = "-1";
				isa = "-1";
				fcap = "-1";
				cap = "-1";
				gr_suf = "-1";
				gr_pre = "-1";
                                gr_ending = "-1";    
                sigma_tel = "-1";
                	    is_ingen = "-1";
			}
			
			ret_fv[i++] = iseop;
			ret_fv[i++] = len;
                        ret_fv[i++] = fcap;
                        ret_fv[i++] = cap;
                        ret_fv[i++] = gr_ending;
			ret_fv[i++] = isgrw;
			ret_fv[i++] = isenw;
			ret_fv[i++] = inp;
			ret_fv[i++] = isd;
			ret_fv[i++] = isc;
			ret_fv[i++] = isa;
			ret_fv[i++] = gr_pre;
			ret_fv[i++] = gr_suf;
			ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset);  //list
			ret_fv[i++] = insideSubtitle(offset); //subtitle

            ret_fv[i++] = is_ingen;    
             ret_fv[i++] = sigma_tel;  
            ret_fv[i++] = indicating_tok;        
            ret_fv[i++] = dist_clf; 
            ret_fv[i++] = isDash;

              
			// Six decision values, ending with the distance to the following organization.
			if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
				per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
		        org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
		        
		        ret_fv[i++] = personFPProbability(offset, all_fp_decisions_hash, filename);
		        ret_fv[i++] = organizationFPProbability(offset, all_fp_decisions_hash, filename);
		        
		        ret_fv[i++] = isInList(per_fp_sure_list, offset);
		        
				ret_fv[i++] = distanceFromPrevPer(offset,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromFollowingPer(offset,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromFollowingOrg(offset,all_fp_decisions_hash,filename,0.8);
	            }        
                

		//////////////////////////////////////////////////////next token 
			tmp_off = offset+1;
                 
            	// Group for offset + 1.
            	isgrw = isInGrChar(tmp_off);
            	isenw = isInLtChar(tmp_off);
            	isd = isDot(tmp_off);
            	isn = isNumber(tmp_off);
            	isc = isComma(tmp_off);
            	iseop = isEndOfPeriod(tmp_off);
            	len = getLengthProperty(tmp_off);
            	isSlash = isSlash(tmp_off);
            	isDash = isDash(tmp_off);
            	isAfoi = isAFOI(tmp_off);
            	indicating_tok = presidedByIndicatingTok(tmp_off);
            	dist_clf = isCloseToCLF(tmp_off);   
	
			
			if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
				inp = inPlural(tmp_off);
				isa = isAdjective(tmp_off);
				fcap = isFirstCapital(tmp_off);
				cap = isCapitalized(tmp_off);
				gr_suf = greekNameSuffixProperty(tmp_off);
				gr_pre = greekNamePrefixProperty(tmp_off);
                    gr_ending = greekEnding(tmp_off);   
                sigma_tel = isSigmaTeliko(tmp_off); 
                    	    is_ingen = isInGenetive(tmp_off);          
			}
			else{
				inp = "-1";
				isa = "-1";
				fcap = "-1";
				cap = "-1";
				gr_suf = "-1";
				gr_pre = "-1";
                		gr_ending = "-1";   
                sigma_tel = "-1";
                    	    is_ingen = "-1";
			}
			
			ret_fv[i++] = iseop;
			ret_fv[i++] = len;
                        ret_fv[i++] = fcap;
                        ret_fv[i++] = cap;
                        ret_fv[i++] = gr_ending;
			ret_fv[i++] = isgrw;
			ret_fv[i++] = isenw;
			ret_fv[i++] = isn;
			ret_fv[i++] = inp;
			ret_fv[i++] = isd;
			ret_fv[i++] = isc;
			ret_fv[i++] = isa;
			ret_fv[i++] = gr_pre;
			ret_fv[i++] = gr_suf;
			ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset + 1);  //list
			ret_fv[i++] = insideSubtitle(offset + 1); //subtitle

            ret_fv[i++] = is_ingen;    
             ret_fv[i++] = sigma_tel;   
             ret_fv[i++] = indicating_tok;        
            ret_fv[i++] = isSlash;
             ret_fv[i++] = isDash;
           
        	   
			// The full eight decision values.
			if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
				per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
		        org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
		       
		        ret_fv[i++] = personFPProbability(offset+1, all_fp_decisions_hash, filename);
		        ret_fv[i++] = organizationFPProbability(offset+1, all_fp_decisions_hash, filename);
		        
		        ret_fv[i++] = isInList(per_fp_sure_list, offset+1);
		        ret_fv[i++] = isInList(org_fp_sure_list, offset+1);

				ret_fv[i++] = distanceFromPrevPer(offset+1,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromPrevOrg(offset+1,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromFollowingPer(offset+1,all_fp_decisions_hash,filename,0.8);

		        ret_fv[i++] = distanceFromFollowingOrg(offset+1,all_fp_decisions_hash,filename,0.8);
	                
		    } 
		        
                    
			//////////////////////////////////////////////////////next next token		
				tmp_off = offset+2;
                
            	// Group for offset + 2, with 19 values.
            	isgrw = isInGrChar(tmp_off);
            	isenw = isInLtChar(tmp_off);
            	isd = isDot(tmp_off);
            	isn = isNumber(tmp_off);
            	isc = isComma(tmp_off);
            	iseop = isEndOfPeriod(tmp_off);
            	len = getLengthProperty(tmp_off);
            	isSlash = isSlash(tmp_off);
            	isDash = isDash(tmp_off);
            	isAfoi = isAFOI(tmp_off);
            	indicating_tok = presidedByIndicatingTok(tmp_off);
            	dist_clf = isCloseToCLF(tmp_off);   
				
				
				if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
					inp = inPlural(tmp_off);
					isa = isAdjective(tmp_off);
					fcap = isFirstCapital(tmp_off);
					cap = isCapitalized(tmp_off);
					gr_suf = greekNameSuffixProperty(tmp_off);
					gr_pre = greekNamePrefixProperty(tmp_off);
	                gr_ending = greekEnding(tmp_off);  
	                sigma_tel = isSigmaTeliko(tmp_off); 
	                	    is_ingen = isInGenetive(tmp_off);             
				}
				else{
					inp = "-1";
					isa = "-1";
					fcap = "-1";
					cap = "-1";
					gr_suf = "-1";
					gr_pre = "-1";
		            gr_ending = "-1";     
	            sigma_tel = "-1";
	                	    is_ingen = "-1";
				}
				
				ret_fv[i++] = iseop;  
				ret_fv[i++] = len;
                ret_fv[i++] = fcap;
                 ret_fv[i++] = cap;
                 ret_fv[i++] = gr_ending;
				ret_fv[i++] = isgrw;
				ret_fv[i++] = isenw;
				ret_fv[i++] = isn;
				ret_fv[i++] = inp;
				ret_fv[i++] = isd;
				ret_fv[i++] = isc;
				ret_fv[i++] = isa;
				ret_fv[i++] = gr_pre;
				ret_fv[i++] = gr_suf;
				ret_fv[i++] = insideSubtitle(offset + 2); //subtitle

                ret_fv[i++] = is_ingen;    
                
                 ret_fv[i++] = sigma_tel;   
                ret_fv[i++] = isSlash;
                 ret_fv[i++] = isDash;
				
				// Eight decision values for offset + 2.
				if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
					per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
	                org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
	               
	                ret_fv[i++] = personFPProbability(offset+2, all_fp_decisions_hash, filename);
	                ret_fv[i++] = organizationFPProbability(offset+2, all_fp_decisions_hash, filename);

	                ret_fv[i++] = isInList(per_fp_sure_list, offset+2);
	                ret_fv[i++] = isInList(org_fp_sure_list, offset+2);

			ret_fv[i++] = distanceFromPrevPer(offset+2,all_fp_decisions_hash,filename,0.8);

	                ret_fv[i++] = distanceFromPrevOrg(offset+2,all_fp_decisions_hash,filename,0.8);

	                ret_fv[i++] = distanceFromFollowingPer(offset+2,all_fp_decisions_hash,filename,0.8);

	                ret_fv[i++] = distanceFromFollowingOrg(offset+2,all_fp_decisions_hash,filename,0.8);
		       
	            }
				  
                  ////////////////////////////////////////////////////next next next token
                	tmp_off = offset+3;
                	
                	// Group for offset + 3.
                	isgrw = isInGrChar(tmp_off);
            		isenw = isInLtChar(tmp_off);
            		isd = isDot(tmp_off);
            		isn = isNumber(tmp_off);
            		isc = isComma(tmp_off);
            		iseop = isEndOfPeriod(tmp_off);
            		len = getLengthProperty(tmp_off);
            		isSlash = isSlash(tmp_off);
            		isDash = isDash(tmp_off);
            		isAfoi = isAFOI(tmp_off);
            		indicating_tok = presidedByIndicatingTok(tmp_off);
            		dist_clf = isCloseToCLF(tmp_off);   
					
					
					if ((isgrw.compareTo("1")==0)||(isenw.compareTo("1")==0)){
						inp = inPlural(tmp_off);
						isa = isAdjective(tmp_off);
						fcap = isFirstCapital(tmp_off);
						cap = isCapitalized(tmp_off);
						gr_suf = greekNameSuffixProperty(tmp_off);
						gr_pre = greekNamePrefixProperty(tmp_off);
                        			gr_ending = greekEnding(tmp_off);     
                                    sigma_tel = isSigmaTeliko(tmp_off);  
                                    	    is_ingen = isInGenetive(tmp_off);              
					}
					else{
						inp = "-1";
						isa = "-1";
						fcap = "-1";
						cap = "-1";
						gr_suf = "-1";
						gr_pre = "-1";
                       			gr_ending = "-1";     
                        sigma_tel = "-1";
                                	    is_ingen = "-1";
					}
					
					ret_fv[i++] = iseop;  
					ret_fv[i++] = len;
                    ret_fv[i++] = fcap;
                     ret_fv[i++] = cap;
                     ret_fv[i++] = gr_ending;
					ret_fv[i++] = isgrw;
					ret_fv[i++] = isenw;
					ret_fv[i++] = isn;
					ret_fv[i++] = inp;
					ret_fv[i++] = isd;
					ret_fv[i++] = isc;
					ret_fv[i++] = isa;
					ret_fv[i++] = gr_pre;
					ret_fv[i++] = gr_suf;
					ret_fv[i++] = isInList(listMan.getListOfPersonNames(), offset + 3);  //list
					ret_fv[i++] = insideSubtitle(offset + 3); //subtitle

                    ret_fv[i++] = is_ingen;   
                     ret_fv[i++] = sigma_tel;     
                     ret_fv[i++] = indicating_tok;        
                     ret_fv[i++] = isDash;
                  
		     	  // Seven decision values, without organization-list membership.
		     	  if (fp_decisions_hash!=null && all_fp_decisions_hash!=null && filename!=null){
						per_fp_sure_list = fp_decisions_hash.get("PERSON#"+filename);
		                org_fp_sure_list = fp_decisions_hash.get("ORGANIZATION#"+filename);
		               
		                ret_fv[i++] = personFPProbability(offset+3, all_fp_decisions_hash, filename);
		                ret_fv[i++] = organizationFPProbability(offset+3, all_fp_decisions_hash, filename);
		                
		                ret_fv[i++] = isInList(per_fp_sure_list, offset+3);

		                ret_fv[i++] = distanceFromPrevPer(offset+3,all_fp_decisions_hash,filename,0.8);

		                ret_fv[i++] = distanceFromPrevOrg(offset+3,all_fp_decisions_hash,filename,0.8);

		                ret_fv[i++] = distanceFromFollowingPer(offset+3,all_fp_decisions_hash,filename,0.8);

		                ret_fv[i++] = distanceFromFollowingOrg(offset+3,all_fp_decisions_hash,filename,0.8);
			               
		        }
				 
			// Tail values with the same calls and arguments as the other builders, keeping the
			// final 20 columns aligned.
			ret_fv[i++] = isMr();
			ret_fv[i++] = areMessrs(10);  
			
	    	
				ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(0, "PERSON"), listMan.getAvgOfRepeatedWordsList(0, "PERSON"), 7);		
				
				ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "PERSON"), listMan.getAvgOfRepeatedWordsList(1, "PERSON"), 1);
				
				ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "PERSON"), listMan.getAvgOfRepeatedWordsList(2, "PERSON"), 7);
				
				ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "PERSON"), listMan.getAvgOfRepeatedWordsList(3, "PERSON"), 1);	
				
				ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "PERSON"), listMan.getAvgOfRepeatedWordsList(4, "PERSON"), 7);
				
				ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "PERSON"), listMan.getAvgOfRepeatedWordsList(5, "PERSON"), 1);
				
				ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(1, "ORGANIZATION"), 1);
				
				ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(2, "ORGANIZATION"), 7);
				
				ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(3, "ORGANIZATION"), 1);	
				
				ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(4, "ORGANIZATION"), 7);
				
				ret_fv[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(5, "ORGANIZATION"), 1);
				
				
				// Distance-from-start values for the thresholds 1 to 7, the last seven columns of
				// the vector.
				ret_fv[i++] = distLessThan(dist_from_start, 1);
				
				ret_fv[i++] = distLessThan(dist_from_start, 2);		
				
				ret_fv[i++] = distLessThan(dist_from_start, 3);		
				
				ret_fv[i++] = distLessThan(dist_from_start, 4);
						
				ret_fv[i++] = distLessThan(dist_from_start, 5);
				
				ret_fv[i++] = distLessThan(dist_from_start, 6);
					
				ret_fv[i++] = distLessThan(dist_from_start, 7);
				
				
			
			offset++;
			// Returns the filled prefix of the buffer, 166 or 208 values long.
			return Auxiliary.getSubList(ret_fv, i);
	}

}
