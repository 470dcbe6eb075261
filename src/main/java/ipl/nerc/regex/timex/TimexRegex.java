/*
 * Recognises Greek time expressions by testing a run of tokens against a list of token patterns.
 * Each pattern is a string array whose elements are either a category keyword or a raw regular
 * expression. The constructor compiles one Pattern per category. match walks regexList in order,
 * sends each element to its category helper or to Pattern.matches, and returns the index of the
 * last token of the first pattern that fits completely, or -1. Because the first full fit wins,
 * the order of regexList decides the result; sort reorders it by PatternNode.compareTo.
 */
package ipl.nerc.regex.timex;

import ipl.core.Tokenizer;
import ipl.nerc.regex.PatternNode;
import ipl.nerc.regex.Regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The keyword constants below are the strings that may appear as elements of a PatternNode
 * expression. match compares each element to them by exact string equality, so an element with any
 * other spelling is treated as a raw regex.
 */
public class TimexRegex extends Regex {
	/**
	 * Examples: <br>
	 * .<br>
	 * /
	 */
	protected final String SEPARATOR = "SEPARATOR";
	/**
	 * Examples: <br>
	 * Τρίτης<br>
	 * Τρίτη<br>
	 * Σάββατο
	 */
	protected final String DAY = "DAY";
	/**
	 * Examples: <br>
	 * Μαρτίου<br>
	 * Μάρτιος<br>
	 * Μαρτίου<br>
	 * Ιούλιος
	 */
	protected final String MONTH = "MONTH";
	/**
	 * Examples: <br>
	 * πρωί<br>
	 * απόγευμα<br>
	 * βράδυ<br>
	 * νύχτα
	 */
	protected final String PART_OF_THE_DAY = "PART_OF_THE_DAY";
	/**
	 * Examples: <br>
	 * χειμώνας<br>
	 * ανοιξη<br>
	 * καλοκαίρι<br>
	 * φθινόπωρο
	 */
	protected final String SEASON = "SEASON";
	/**
	 * Examples: <br>
	 * το<br>
	 * τα<br>
	 * της<br>
	 * του
	 */
	protected final String ARTICLE = "ARTICLE";
	/**
	 * Examples: <br>
	 * Πρωτοχρονιά<br>
	 * Χριστούγεννα<br>
	 * Πάσχα
	 */
	protected final String SPECIAL_DAY = "SPECIAL_DAY";
	/**
	 * Examples: <br>
	 * μήνες<br>
	 * χρονο
	 */
	protected final String SPELL = "SPELL";
	/**
	 * Examples: <br>
	 * πρώτος<br>
	 * πρώτη<br>
	 * δεύτερη<br>
	 * έκτο
	 */
	protected final String ORDINAL_NUMBER = "ORDINAL_NUMBER";
	/**
	 * Examples: <br>
	 * ου<br>
	 * ος<br>
	 * ης
	 */
	protected final String ENDING = "ENDING";
	/**
	 * Examples: <br>
	 * πμ<br>
	 * μμ<br>
	 * πχ
	 */
	protected final String ABBREVIATION = "ABBREVIATION";
	/**
	 * Examples: <br>
	 * μεγάλη<br>
	 * καθαρά
	 */
	protected final String ATTRIBUTIVE_ADJECTIVE = "ATTRIBUTIVE_ADJECTIVE";
	/**
	 * Examples: <br>
	 * επόμενος<br>
	 * προηγούμενος
	 */
	protected final String RELATIVE = "RELATIVE";
	
	/**
	 * Used with matches(), so a token fits only if it is exactly one '.' or one '/'.
	 */
	private final Pattern separator = Pattern.compile("[./]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
	
	/**
	 * These are all assigned once in the constructor and only read afterwards, so one instance can
	 * be reused for many match calls.
	 */
	private final Pattern day;
	private final Pattern month;
	private final Pattern partOfTheDay;
	private final Pattern season;
	private final Pattern number;
	private final Pattern article;
	private final Pattern special_day;
	private final Pattern spell;
	private final Pattern ordinal_number;
	private final Pattern ending;
	private final Pattern abbreviation;
	private final Pattern attributive_adjective;
	private final Pattern relative;
	
	public TimexRegex(){
		// Compiled without CASE_INSENSITIVE, so only the listed title-case and all-caps spellings
		// match, accented or not. The optional trailing ς accepts both Τρίτη and Τρίτης, while a
		// lowercase τρίτη fails.
		String d = "((Δευτέρας?)|(Δευτερας?)|(ΔΕΥΤΕΡΑΣ?)|(Τρίτης?)|(Τριτης?)|(ΤΡΙΤΗΣ?)|(Τετάρτης?)|(Τεταρτης?)|(ΤΕΤΑΡΤΗΣ?)|(Πέμπτης?)|(Πεμπτης?)|(ΠΕΜΠΤΗΣ?)|(Παρασκευής?)|(Παρασκευης?)|(ΠΑΡΑΣΚΕΥΗΣ?)|(Σάββατο)|(Σαββάτου)|(Σαββατου?)|(ΣΑΒΒΑΤΟΥ?)|(Κυριακής?)|(Κυριακης?)|(ΚΥΡΙΑΚΗΣ?))";
		day = Pattern.compile(d);
		
		// Also case-sensitive, like the day pattern. Groups such as ΙΑΝΟΥΑΡΙΟ(Υ|Σ)? accept
		// ΙΑΝΟΥΑΡΙΟ, ΙΑΝΟΥΑΡΙΟΥ and ΙΑΝΟΥΑΡΙΟΣ, and both formal and colloquial month names are
		// listed.
		String m = "((Ιανουαρίου)|(Ιανουάριος?)|(ΙΑΝΟΥΑΡΙΟ(Υ|Σ)?)|(Γενάρης?)|(ΓΕΝΑΡΗΣ?)|(Φεβρουαρίου)|(Φεβρουάριος?)|(ΦΕΒΡΟΥΑΡΙΟ(Υ|Σ)?)|(Φλεβάρης?)|(ΦΛΕΒΑΡΗΣ?)|(Μαρτίου)|(Μάρτιος?)|(ΜΑΡΤΙΟ(Υ|Σ)?)|(Μάρτης?)|(ΜΑΡΤΗΣ?)|(Απριλίου)|(Απρίλιος?)|(ΑΠΡΙΛΙΟ(Υ|Σ)?)|(Απρίλης?)|(ΑΠΡΙΛΗΣ?)|(Μαΐου)|(Μάιος?)|(ΜΑΪΟΥ)|(ΜΑΪΟΣ?)|(ΜΑΙΟΣ?)|(Μάης?)|(ΜΑΗΣ?)|(Ιουνίου)|(Ιούνιος?)|(ΙΟΥΝΙΟ(Υ|Σ)?)|(Ιούνης?)|(ΙΟΥΝΗΣ?)|(Ιουλίου)|(Ιούλιος?)|(ΙΟΥΛΙΟ(Υ|Σ)?)|(Ιούλης?)|(ΙΟΥΛΗΣ?)|(Αυγούστου)|(Αύγουστος?)|(ΑΥΓΟΥΣΤΟ(Υ|Σ)?)|(Σεπτεμβρίου)|(Σεπτέμβριος?)|(ΣΕΠΤΕΜΒΡΙΟ(Υ|Σ)?)|(Σεπτέμβρης?)|(ΣΕΠΤΕΜΒΡΗΣ?)|(Οκτωβρίου)|(Οκτώβριος?)|(ΟΚΤΩΒΡΙΟ(Υ|Σ)?)|(Οκτώβρης?)|(ΟΚΤΩΒΡΗΣ?)|(Νοεμβρίου)|(Νοέμβριος?)|(ΝΟΕΜΒΡΙΟ(Υ|Σ)?)|(Νοέμβρης?)|(ΝΟΕΜΒΡΗΣ?)|(Δεκεμβρίου)|(Δεκέμβριος?)|(ΔΕΚΕΜΒΡΙΟ(Υ|Σ)?)|(Δεκέμβρης?)|(ΔΕΚΕΜΒΡΗΣ?))";
		month = Pattern.compile(m);
		
		// Alternations such as (ό?|ο) let the same word match with or without its accent. CANON_EQ
		// lets a precomposed accented letter also match its decomposed form.
		String pod = "((πρω(ί?|ι)(ν(ό?|ο))?)|(απ(ό?|ο)γευμα)|(βρ(ά?|α)δυ)|(μεσ(ά?|α)νυχτα)|(μεσημ(έ?|ε)ρι)|(ξημ(έ?|ε)ρ(ώ?|ω)μα(τα)?)|(ν(ύ?|υ)χτα))";
		partOfTheDay = Pattern.compile(pod, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
		
		String s = "((χειμ(ώ?|ω)νας?)|((ά?|α)νοιξης?)|(καλοκα(ί?|ι)ρι(ο(ύ?|υ))?)|(φθιν(ό?|ο)π(ώ?|ω)ρου?))";
		season = Pattern.compile(s, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
		
		// Accepts one to four ASCII digits, so "2024" fits and "20245" does not.
		number = Pattern.compile("[0-9]{1,4}", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
		
		String art="((τον)|(ΤΟΝ)|(του)|(ΤΟΥ)|(το)|(ΤΟ)|(της)|(ΤΗΣ)|(την)|(ΤΗΝ)|(τη)|(ΤΗ)|(τα)|(ΤΑ))";
		article = Pattern.compile(art, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);

		// Case-sensitive, like day and month, so holiday names match only in the listed title-case
		// or all-caps forms.
		String sd="((Πρωτοχρονιάς?)|(ΠΡΩΤΟΧΡΟΝΙΑΣ?)|(Χριστούγεννα)|(Χριστουγέννων)|(ΧΡΙΣΤΟΥΓΕΝΝ(ΩΝ|Α))|(Πάσχα)|(ΠΑΣΧΑ)|(Πρωτομαγιάς?)|(ΠΡΩΤΟΜΑΓΙΑΣ?)|(Πρωταπριλιάς?)|(ΠΡΩΤΑΠΡΙΛΙΑΣ?)|(Σαββατοκύριακ(ου?|α))|(ΣΑΒΒΑΤΟΚΥΡΙΑΚ(ΟΥ?|Α))|(Δεκαπενταύγουστο(υ|ς)?)|(ΔΕΚΑΠΕΝΤΑΥΓΟΥΣΤΟ(Υ|Σ)?))";
		special_day = Pattern.compile(sd);
		
		// Covers time-span nouns in their singular and plural case endings; for example
		// μ(ή?|η)ν(ας?|ες|…) accepts μήνα, μήνας and μήνες.
		String sp = "((αι(ώ?|ω)ν(ας?|ες|ων))|(χιλιετ(ί?|ι)(ας?|ες|((ώ?|ω)ν)))|(μ(ή?|η)ν(ας?|ες|((ώ?|ω)ν)))|(χρ(ό?|ο)ν(ος|ου|ο|ια|ων))|(δεκαετ(ί?|ι)(ας?|ες|((ώ?|ω)ν)))|(η?μ(έ?|ε)ρ(ας?|ες|((ώ?|ω)ν)))|(δ(ί?|ι)μ(ή?|η)ν(ου?|ων|α))|(τρ(ί?|ι)μ(ή?|η)ν(ου?|ων|α))|(τετρ(ά?|α)μ(ή?|η)ν(ου?|ων|α))|(εξ(ά?|α)μ(ή?|η)ν(ου?|ων|α))|(οκτ(ά?|α)μ(ή?|η)ν(ου?|ων|α))|(δεκα(ή?|η)μερου?)|(δεκαπενθ(ή?|η)μερου?)|(δι(ή?|η)μερου?)|(τρι(ή?|η)μερου?)|(πενθ(ή?|η)μερου?)|(ε?βδομ(ά?|α)δ((ας?)|(ες)|(ων))))";
		spell = Pattern.compile(sp, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
		
		// Each ordinal stem takes an ending group such as (ου|ος?|ης?|α), so πρώτο, πρώτος, πρώτης
		// and πρώτα all match.
		String on = "((πρ(ώ?|ω)τ(ους?|ος?|ης?|ες|α))|(δε(ύ?|υ)τ(έ?|ε)ρ(ου|ος?|ης?|α))|(τρ(ί?|ι)τ(ου|ος?|ης?|α))|(τ(έ?|ε)τ(ά?|α)ρτ(ου|ος?|ης?|α))|(π(έ?|ε)μπτ(ου|ος?|ης?|α))|((έ?|ε)κτ(ου|ος?|ης?|α))|((έ?|ε)βδ(ό?|ο)μ(ου|ος?|ης?|α))|((ό?|ο)γδ(ό?|ο)(ου|ος?|ης?|α))|((έ?|ε)νν?(ά?|α)τ(ου|ος?|ης?|α))|(δ(έ?|ε)κ(ά?|α)τ(ου|ος?|ης?|α))|(ενδ(έ?|ε)κ(ά?|α)τ(ου|ος?|ης?|α))|(δωδ(έ?|ε)κ(ά?|α)τ(ου|ος?|ης?|α)))";
		ordinal_number = Pattern.compile(on, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
		
		String e = "((ο(ύ?|υ))|(ΟΥ)|((ό?|ο)ς?)|(ΟΣ?)|(ης?)|(ΗΣ?))";
		ending = Pattern.compile(e, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
		
		// Case-insensitive, so ΠΜ and πμ both match. The single letters π, μ and χ are accepted on
		// their own as well.
		String abb = "(πμ|μμ|πχ|μχ|π|μ|χ)";
		abbreviation = Pattern.compile(abb, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
		
		String aa = "((καθαρ(ά?|α|ή?|η)ς?)|(ΚΑΘΑΡ(Α|Η)Σ?)|(μεγ(ά?|α)λης?)|(ΜΕΓΑΛΗΣ?))";
		attributive_adjective = Pattern.compile(aa, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
		
		// Mixes words that place a time within a span, such as τέλος and αρχή, with words that
		// point to an adjacent period, such as επόμενος.
		String r = "((τ(έ?|ε)λ(ος|η))|(αρχ(ή?|η)ς?)|(αρχ(έ?|ε)ς)|(αρχ(ώ?|ω)ν)|(νωρ(ί?|ι)ς)|(μ(έ?|ε)σα)|(μ(έ?|ε)σο)|(περασμ(έ?|ε)ν(ου|ος?|ης?))|(προηγο(ύ?|υ)μεν(ου|ος?|ης?))|(επ(ό?|ο)μεν(ου|ος?|ης?))|(ερχ(ό?|ο)μεν(ου|ος?|ης?))|(προσεχ(((έ?|ε|ή?|η)ς?)|(ο(ύ?|υ)ς))))";
		relative = Pattern.compile(r, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
	}
	
	/**
	 * A pattern fits at start when every element j matches the token at start + j. Example: the
	 * expression [DAY, NUMBER-regex "[0-9]{1,2}", MONTH] with start 4 over the tokens Τρίτη 12
	 * Μαρτίου returns 6.
	 */
	@Override
	public int match(Tokenizer tokenizer, int start) {
		boolean stop;
		int length;
		int j;
		int size = tokenizer.size();
		String[] expression;
		// Patterns are tried in the list's current order and the first complete fit returns at
		// once, so later patterns that would also fit are never considered.
		for(int i = 0, regexListSize = regexList.size(); i < regexListSize; i++){
			expression = regexList.get(i).get_expression();

			stop = false;
			length = expression.length;
			for(j = 0; j < length && !stop; j++){
				// Running past the last token counts as a failed element, so a pattern longer than
				// the remaining tokens can never fit.
				if(start + j >= size){
					stop = true;
					continue;
				}

				// SEPARATOR is tested first. The raw-regex test comes next, and because no keyword
				// contains "[0-9]", the rest of the chain is reached only by keyword elements or
				// other raw regexes.
				if(expression[j].compareTo(SEPARATOR) == 0){
					if(!matchSeparator(tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else if(expression[j].contains("[0-9]")){
					// Pattern.matches compiles the element on every call and requires the whole
					// token to fit.
					if(!Pattern.matches(expression[j], tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else if(expression[j].compareTo(ARTICLE) == 0){
					if(!matchArticle(tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else if(expression[j].compareTo(DAY) == 0){
					if(!matchDay(tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else if(expression[j].compareTo(MONTH) == 0){
					if(!matchMonth(tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else if(expression[j].compareTo(PART_OF_THE_DAY) == 0){
					if(!matchPartOfTheDay(tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else if(expression[j].compareTo(SEASON) == 0){
					if(!matchSeason(tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else if(expression[j].compareTo(SPECIAL_DAY) == 0){
					if(!matchSpecialDay(tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else if(expression[j].compareTo(SPELL) == 0){
					if(!matchSpell(tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else if(expression[j].compareTo(ORDINAL_NUMBER) == 0){
					if(!matchOrdinalNumber(tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else if(expression[j].compareTo(ENDING) == 0){
					if(!matchEnding(tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else if(expression[j].compareTo(ABBREVIATION) == 0){
					if(!matchAbbreviation(tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else if(expression[j].compareTo(ATTRIBUTIVE_ADJECTIVE) == 0){
					if(!matchAttributiveAdjective(tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else if(expression[j].compareTo(RELATIVE) == 0){
					if(!matchRelative(tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}else{
					// Any element that is not a keyword is used as a regular expression with
					// default flags, so it is case-sensitive unless it carries its own inline
					// flags.
					if(!Pattern.matches(expression[j], tokenizer.get(start + j).getToken())){
						stop = true;
						continue;
					}
				}
			}
			// The for-update runs after continue, so j equals length even when the last element
			// fails. Without the !stop test, that failure would be reported as a match.
			if(!stop && j == length)
				return start + length - 1;
		}
		// -1 is also returned when regexList is empty.
		return -1;
	}

	/**
	 * Each helper calls matches(), so the whole token, not just a prefix, has to fit its category
	 * pattern.
	 */
	protected boolean matchSeparator(String expr){
		Matcher matcher = separator.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	protected boolean matchDay(String expr){
		Matcher matcher = day.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	protected boolean matchMonth(String expr){
		Matcher matcher = month.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	protected boolean matchPartOfTheDay(String expr){
		Matcher matcher = partOfTheDay.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	protected boolean matchSeason(String expr){
		Matcher matcher = season.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	/**
	 * Uses the same one-to-four-digit pattern set up in the constructor.
	 */
	protected boolean matchNumber(String expr){
		Matcher matcher = number.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	protected boolean matchArticle(String expr){
		Matcher matcher = article.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	protected boolean matchSpecialDay(String expr){
		Matcher matcher = special_day.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	protected boolean matchSpell(String expr){
		Matcher matcher = spell.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	protected boolean matchOrdinalNumber(String expr){
		Matcher matcher = ordinal_number.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	protected boolean matchEnding(String expr){
		Matcher matcher = ending.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	protected boolean matchAbbreviation(String expr){
		Matcher matcher = abbreviation.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	protected boolean matchAttributiveAdjective(String expr){
		Matcher matcher = attributive_adjective.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	protected boolean matchRelative(String expr){
		Matcher matcher = relative.matcher(expr);
		if(matcher.matches())
			return true;
		return false;
	}
	
	/**
	 * Bubble sort that moves a node ahead of its neighbour whenever the neighbour compares
	 * greater, leaving regexList in descending compareTo order. Example: [A, B] with
	 * A.compareTo(B) < 0 becomes [B, A]. Each outer pass fixes the smallest remaining node at
	 * index j.
	 */
	public void sort(){
		if(!regexList.isEmpty()){
			int length = regexList.size();
			for(int j = length - 1; j >= 0; j--){
				for(int i = 0; i < j; i++){
					if(regexList.get(i).compareTo(regexList.get(i + 1)) < 0){
						// Removing index i shifts the neighbour down into i. Re-inserting at i + 1
						// therefore swaps the pair without a set method.
						PatternNode temp = regexList.remove(i);
						regexList.add(i + 1, temp);
					}
				}
			}
		}
	}
}
