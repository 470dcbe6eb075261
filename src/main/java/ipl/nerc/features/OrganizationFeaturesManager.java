/*
 * Builds ORGANIZATION feature vectors of strings for single tokens of a tokenized text. The first
 * slot holds the token's category and the rest come from inherited FeaturesManager helpers. Every
 * full vector covers a seven-token window, from three tokens before a position to three after it.
 * It then adds optional sureDec/fpDec columns, isMr and areMessrs, twelve repeated-word similarity
 * columns and seven distance-from-start flags. The two nextFeatVec overloads share the inherited
 * offset cursor with their caller: each call describes the token at offset, then advances it, and
 * returns null once offset equals the token count. prevFeatVec_noSafeRules reads the token just
 * behind the cursor, and featureVectorAt reads an explicit position; neither assigns offset.
 */
package ipl.nerc.features;

import ipl.core.Tokenizer;
import ipl.nerc.lists.ListManager;
import ipl.nerc.regex.timex.TimexMatcher;
import ipl.splitter.SentenceSplitter;
import ipl.util.Auxiliary;

import java.util.Hashtable;

/**
 * This class inherits from class FeaturesManager to implement the method specific to Organizations.
 *
 */

public class OrganizationFeaturesManager extends FeaturesManager {
    /**
     * Constructor for OrganizationFeaturesManager
     *
     * @param fileName    : name of the file
     * @param text        : input text
     * @param lists       : Object that contains the necessary lists for our program
     * @param timeMatcher : Object of class TimexMatcher (contains necessary TIME and DATE regexes)
     * @param sep         : splits text to sentences
     */
    public OrganizationFeaturesManager(String fileName, String text, ListManager lists, TimexMatcher timeMatcher, SentenceSplitter sep) {
        // Passes every argument to FeaturesManager unchanged. This class declares no fields of its
        // own, so tokenizer, offset and listMan used below are all inherited state.
        super(fileName, text, lists, timeMatcher, sep);
    }

    /**
     * Builds on an already tokenized input plus the lists only. No file name, text, TimexMatcher
     * or SentenceSplitter reaches the superclass on this path.
     */
    public OrganizationFeaturesManager(Tokenizer toks, ListManager lists) {
        super(toks, lists);
    }

    /**
     * Constructs the feature vector (including the class) of the current token.
     */
    @Override
    public String[] nextFeatVec(int distFromStart, Hashtable<String, String[]> sureDec, Hashtable<String, String> fpDec, String filename) {

        // The end test is an equality check on the cursor. Once offset reaches tokenizer.size(),
        // this and every later call return null without moving, and that null is the only end
        // signal this method gives a caller looping over it.
        if (offset == tokenizer.size()) return null;

        // The category is read before any shortcut, so even the one-element vectors returned by
        // the early exits below carry the token's ORGANIZATION label in slot 0.
        String cat = getCategory("ORGANIZATION");
        // text is read only by the sentence-start rules below: the Greek ending test and the
        // getSafeList() lookup. The full feature blocks work through helper calls on positions
        // instead.
        String text = tokenizer.get(offset).getToken();    	//Current token

        //Categories refered to the current position, so that we check if current token belongs to a previously classified TIME or DATE entity
        if (isInside("DATE") || isInside("TIME")) {
            // A token inside an earlier DATE or TIME entity gets no window features, only its
            // category. The cursor is still advanced so that the next call moves on to the
            // following token.
            offset++;
            return new String[]{cat};
        }

        //Safe rules, applied at the start of a sentence when the next token is not an indicating token
        if (distFromStart == -1 && presidedByIndicatingTok(offset + 1).compareTo("-1") == 0) {
            // These four rules apply only when distFromStart is exactly -1 and
            // presidedByIndicatingTok on the next token returns "-1". They are tried in order, and
            // the first match returns a category-only vector after advancing the cursor. Rule 1:
            // when neither isInGrChar nor isInLtChar returns "1" for the token, it is dropped
            // here.
            if (isInGrChar(offset).compareTo("1") != 0 && isInLtChar(offset).compareTo("1") != 0) {
                offset++;
                return new String[]{cat};
            }
            // Rule 2: a token that passed rule 1 but for which neither isFirstCapital nor
            // isCapitalized returns "1" is dropped. Only a token flagged by at least one of them
            // goes on.
            if (isFirstCapital(offset).compareTo("1") != 0 && isCapitalized(offset).compareTo("1") != 0) {
                offset++;
                return new String[]{cat};
            }
            // Rules 3 and 4 run only when isInGrChar returns "1". A token flagged only by
            // isInLtChar that reached this point always falls through to full extraction.
            if (isInGrChar(offset).compareTo("1") == 0) {
                // Rule 3 lists four endings, each in an unaccented and an accented form. endsWith
                // compares characters exactly, so a token ending in "εις" or "είς" matches, while
                // the same letters in capitals or with another accent do not and go on to rule 4.
                if (text.endsWith("ωνω") || text.endsWith("ώνω") ||
                        text.endsWith("αι") || text.endsWith("αί") ||
                        text.endsWith("ει") || text.endsWith("εί") ||
                        text.endsWith("εις") || text.endsWith("είς")) {
                    offset++;
                    return new String[]{cat};
                }
                //Safe list check
                if (listMan.getSafeList().containsKey(text.toLowerCase())) {
                    // Rule 4 lower-cases the token with the default locale and checks it against
                    // the keys of getSafeList(), never the values. A capitalized token can only
                    // match when its key is stored in lower case. A token matching no rule leaves
                    // this block and gets a full vector.
                    offset++;
                    return new String[]{cat};
                }
            }
        }

        // Counting the writes below, a full vector has 171 entries when the sureDec/fpDec block is
        // skipped and 218 when it runs. Both counts fit within the 256 slots allocated here.
        String[] toReturn = new String[256];    //256 is depending on the maximum number of the assigned features plus the category
        // i also serves as the final count of filled entries. It is passed to getSubList at the
        // end, so every write must go through toReturn[i++] to keep the count right.
        int i = 0;        //Current position in toReturn vector

        //First Position:Its category
        toReturn[i++] = cat;

        // These locals are reused for all seven window positions. Each block assigns every one of
        // them in both branches before writing, so no value carries over from one position to the
        // next.
        String isgrw, isenw, isd, isn, isc, iseop, len, inp, isa, fcap, cap, grSuffix, grPrefix, grEnding, isAfoi, sigTel, isIngen, isSlash, isDash, isCloseToCLF;
        // Holds presidedByIndicatingTok for the position of the current block. The vector
        // therefore carries seven of these values, separate from the offset + 1 call made by the
        // sentence-start test.
        String indicatingTok;

        //Same features, calculated for 3 tokens before the current
        isgrw = isInGrChar(offset - 3);
        // No bounds check is made on offset - 3. For the first three tokens it is -3, -2 or -1,
        // and every helper in this block receives that position as it is.
        isenw = isInLtChar(offset - 3);
        isd = isDot(offset - 3);
        isn = isNumber(offset - 3);
        isc = isComma(offset - 3);
        iseop = isEndOfPeriod(offset - 3);
        len = getLengthProperty(offset - 3);
        isSlash = isSlash(offset - 3);
        isDash = isDash(offset - 3);
        isAfoi = isAFOI(offset - 3);
        indicatingTok = presidedByIndicatingTok(offset - 3);
        isCloseToCLF = isCloseToCLF(offset - 3);
        // The isInGrChar/isInLtChar flags gate the nine helpers from inPlural to isInGenetive.
        // When neither flag is "1", all nine columns get "-1" instead, so a token of any shape
        // still yields the same number of columns.
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset - 3);
            isa = isAdjective(offset - 3);
            fcap = isFirstCapital(offset - 3);
            cap = isCapitalized(offset - 3);
            grSuffix = greekNameSuffixProperty(offset - 3);
            grPrefix = greekNamePrefixProperty(offset - 3);
            grEnding = greekEnding(offset - 3);
            sigTel = isSigmaTeliko(offset - 3);
            isIngen = isInGenetive(offset - 3);
        } else {
            // "-1" is the same value the code compares helper results against elsewhere. Tokens
            // that fail the letter test therefore get a value already used in these columns rather
            // than a new one.
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }

        // Each column's meaning comes only from its position, so reordering these writes shifts
        // every later index. This block writes 22 entries, from iseop through isDash, at indexes 1
        // to 22.
        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        // The person-name list is checked in the organization builder as well. PERSON context also
        // appears in the sureDec/fpDec columns and in the similarity columns further down.
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), offset - 3);
        // insideSubtitle is taken for the window position, not for the current token. The vector
        // therefore holds seven such flags, one per position, except where a block leaves it out.
        toReturn[i++] = insideSubtitle(offset - 3);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;
        // This block runs only when sureDec, fpDec and filename are all non-null. If any is null,
        // every such block in the method is skipped, so the vector is 171 entries long instead of
        // 218 and every later column sits at a lower index.
        if (sureDec != null && fpDec != null && filename != null) {
            // Keys are built as category name, '#', then the file name. For filename "doc1" the
            // lookups use "PERSON#doc1" and "ORGANIZATION#doc1". A key that is absent gives null,
            // and that value goes into isInList unchanged.
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            // Seven columns at this position: two probabilities, the ORGANIZATION list check, and
            // four distances. The positions nearest the token add a PERSON list check as well.
            toReturn[i++] = personFPProbability(offset - 3, fpDec, filename);
            toReturn[i++] = organizationFPProbability(offset - 3, fpDec, filename);
            toReturn[i++] = isInList(fpOrgSureList, offset - 3);
            // Every distance call in this class passes 0.8 as its last argument, at every window
            // position and in every builder.
            toReturn[i++] = distanceFromPrevPer(offset - 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(offset - 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingPer(offset - 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(offset - 3, fpDec, filename, 0.8);
        }


        //Same features, calculated for 2 tokens before the current
        isgrw = isInGrChar(offset - 2);
        // The same 22 columns for offset - 2. This position is negative for the first two tokens
        // and is passed on unchecked.
        isenw = isInLtChar(offset - 2);
        isd = isDot(offset - 2);
        isn = isNumber(offset - 2);
        isc = isComma(offset - 2);
        iseop = isEndOfPeriod(offset - 2);
        len = getLengthProperty(offset - 2);
        isSlash = isSlash(offset - 2);
        isDash = isDash(offset - 2);
        isAfoi = isAFOI(offset - 2);
        indicatingTok = presidedByIndicatingTok(offset - 2);
        isCloseToCLF = isCloseToCLF(offset - 2);
        // The same gate as above: the nine word-shape helpers run only when one of the two
        // character flags is "1".
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset - 2);
            isa = isAdjective(offset - 2);
            fcap = isFirstCapital(offset - 2);
            cap = isCapitalized(offset - 2);
            grSuffix = greekNameSuffixProperty(offset - 2);
            grPrefix = greekNamePrefixProperty(offset - 2);
            grEnding = greekEnding(offset - 2);
            sigTel = isSigmaTeliko(offset - 2);
            isIngen = isInGenetive(offset - 2);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        // With the sureDec/fpDec block present, these 22 columns occupy indexes 30 to 51. Without
        // it they occupy 23 to 44.
        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), offset - 2);
        toReturn[i++] = insideSubtitle(offset - 2);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;
        // Seven columns again, in exactly the order used for offset - 3: PERSON probability,
        // ORGANIZATION probability, ORGANIZATION list, previous PERSON, previous ORGANIZATION,
        // following PERSON, following ORGANIZATION.
        if (sureDec != null && fpDec != null && filename != null) {
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(offset - 2, fpDec, filename);
            toReturn[i++] = organizationFPProbability(offset - 2, fpDec, filename);
            toReturn[i++] = isInList(fpOrgSureList, offset - 2);
            toReturn[i++] = distanceFromPrevPer(offset - 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(offset - 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingPer(offset - 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(offset - 2, fpDec, filename, 0.8);
        }


        //Same features, calculated for the previous token
        isgrw = isInGrChar(offset - 1);
        // The previous token, offset - 1. It is -1 only on the first call, when offset is 0.
        isenw = isInLtChar(offset - 1);
        isd = isDot(offset - 1);
        isn = isNumber(offset - 1);
        isc = isComma(offset - 1);
        iseop = isEndOfPeriod(offset - 1);
        len = getLengthProperty(offset - 1);
        isSlash = isSlash(offset - 1);
        isDash = isDash(offset - 1);
        isAfoi = isAFOI(offset - 1);
        indicatingTok = presidedByIndicatingTok(offset - 1);
        isCloseToCLF = isCloseToCLF(offset - 1);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset - 1);
            isa = isAdjective(offset - 1);
            fcap = isFirstCapital(offset - 1);
            cap = isCapitalized(offset - 1);
            grSuffix = greekNameSuffixProperty(offset - 1);
            grPrefix = greekNamePrefixProperty(offset - 1);
            grEnding = greekEnding(offset - 1);
            sigTel = isSigmaTeliko(offset - 1);
            isIngen = isInGenetive(offset - 1);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }

        // The 22 shape and list columns for the previous token, in the fixed block order.
        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), offset - 1);
        toReturn[i++] = insideSubtitle(offset - 1);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Eight columns here, one more than at the two earlier positions. Both the PERSON and the
        // ORGANIZATION lists from sureDec are checked for the previous token.
        if (sureDec != null && fpDec != null && filename != null) {
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(offset - 1, fpDec, filename);
            toReturn[i++] = organizationFPProbability(offset - 1, fpDec, filename);
            // The PERSON list lookup under "PERSON#" plus the file name is first written to the
            // vector here, at offset - 1. The two earlier positions check only the ORGANIZATION
            // list.
            toReturn[i++] = isInList(fpPersonSureList, offset - 1);
            toReturn[i++] = isInList(fpOrgSureList, offset - 1);
            toReturn[i++] = distanceFromPrevPer(offset - 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(offset - 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingPer(offset - 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(offset - 1, fpDec, filename, 0.8);
        }

        //Same features, calculated for the current token
        isgrw = isInGrChar(offset);
        // isInGrChar, isInLtChar, isFirstCapital and isCapitalized at offset may already have been
        // called by the sentence-start rules. They are called again here, not reused. With the
        // sureDec/fpDec block present, this token's block starts at index 89 (1 + 29 + 29 + 30);
        // without it, at 67.
        isenw = isInLtChar(offset);
        isd = isDot(offset);
        isn = isNumber(offset);
        isc = isComma(offset);
        iseop = isEndOfPeriod(offset);
        len = getLengthProperty(offset);
        isSlash = isSlash(offset);
        isDash = isDash(offset);
        isAfoi = isAFOI(offset);
        indicatingTok = presidedByIndicatingTok(offset);
        isCloseToCLF = isCloseToCLF(offset);
        // The word-shape helpers for the current token run only when a character flag is "1".
        // Tokens reaching here at a sentence start have already passed the capitalization rule.
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset);
            isa = isAdjective(offset);
            fcap = isFirstCapital(offset);
            cap = isCapitalized(offset);
            grSuffix = greekNameSuffixProperty(offset);
            grPrefix = greekNamePrefixProperty(offset);
            grEnding = greekEnding(offset);
            sigTel = isSigmaTeliko(offset);
            isIngen = isInGenetive(offset);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        // The current token's 22 columns, in the same order as every window position before it.
        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), offset);
        toReturn[i++] = insideSubtitle(offset);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Seven columns for the token itself: both list checks and both previous-entity distances,
        // but only the following-ORGANIZATION distance. There is no following-PERSON column at
        // this position.
        if (sureDec != null && fpDec != null && filename != null) {
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(offset, fpDec, filename);
            toReturn[i++] = organizationFPProbability(offset, fpDec, filename);
            toReturn[i++] = isInList(fpPersonSureList, offset);
            toReturn[i++] = isInList(fpOrgSureList, offset);
            toReturn[i++] = distanceFromPrevPer(offset, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(offset, fpDec, filename, 0.8);
            // The following distance is written for ORGANIZATION only, here and at the next two
            // positions. That keeps this block at seven columns.
            toReturn[i++] = distanceFromFollowingOrg(offset, fpDec, filename, 0.8);
        }


        //Same features, calculated for 1 token after the current
        isgrw = isInGrChar(offset + 1);
        // Look-ahead starts here. On the last token offset + 1 equals tokenizer.size(), and like
        // the negative positions earlier it is passed on unchecked.
        isenw = isInLtChar(offset + 1);
        isd = isDot(offset + 1);
        isn = isNumber(offset + 1);
        isc = isComma(offset + 1);
        iseop = isEndOfPeriod(offset + 1);
        len = getLengthProperty(offset + 1);
        isSlash = isSlash(offset + 1);
        isDash = isDash(offset + 1);
        isAfoi = isAFOI(offset + 1);
        indicatingTok = presidedByIndicatingTok(offset + 1);
        isCloseToCLF = isCloseToCLF(offset + 1);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset + 1);
            isa = isAdjective(offset + 1);
            fcap = isFirstCapital(offset + 1);
            cap = isCapitalized(offset + 1);
            grSuffix = greekNameSuffixProperty(offset + 1);
            grPrefix = greekNamePrefixProperty(offset + 1);
            grEnding = greekEnding(offset + 1);
            sigTel = isSigmaTeliko(offset + 1);
            isIngen = isInGenetive(offset + 1);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }

        // The look-ahead blocks write no len column. This block therefore holds 21 entries, and a
        // reader must not assume one fixed width for all seven positions.
        toReturn[i++] = iseop;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), offset + 1);
        toReturn[i++] = insideSubtitle(offset + 1);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Seven columns, the same set and order as for the current token: both list checks, both
        // previous distances, and the following-ORGANIZATION distance.
        if (sureDec != null && fpDec != null && filename != null) {
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(offset + 1, fpDec, filename);
            toReturn[i++] = organizationFPProbability(offset + 1, fpDec, filename);
            toReturn[i++] = isInList(fpPersonSureList, offset + 1);
            toReturn[i++] = isInList(fpOrgSureList, offset + 1);
            toReturn[i++] = distanceFromPrevPer(offset + 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(offset + 1, fpDec, filename, 0.8);
            // The last column of this block. With the block present, the one-ahead columns fill
            // indexes 118 to 145.
            toReturn[i++] = distanceFromFollowingOrg(offset + 1, fpDec, filename, 0.8);
        }


        //Same features, calculated for 2 tokens after the current
        isgrw = isInGrChar(offset + 2);
        // Two tokens ahead; on the last token this position is tokenizer.size() + 1.
        isenw = isInLtChar(offset + 2);
        isd = isDot(offset + 2);
        isn = isNumber(offset + 2);
        isc = isComma(offset + 2);
        iseop = isEndOfPeriod(offset + 2);
        len = getLengthProperty(offset + 2);
        isSlash = isSlash(offset + 2);
        isDash = isDash(offset + 2);
        isAfoi = isAFOI(offset + 2);
        indicatingTok = presidedByIndicatingTok(offset + 2);
        isCloseToCLF = isCloseToCLF(offset + 2);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset + 2);
            isa = isAdjective(offset + 2);
            fcap = isFirstCapital(offset + 2);
            cap = isCapitalized(offset + 2);
            grSuffix = greekNameSuffixProperty(offset + 2);
            grPrefix = greekNamePrefixProperty(offset + 2);
            grEnding = greekEnding(offset + 2);
            sigTel = isSigmaTeliko(offset + 2);
            isIngen = isInGenetive(offset + 2);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        // 21 entries, no len, in the same order as the one-ahead block.
        toReturn[i++] = iseop;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), offset + 2);
        toReturn[i++] = insideSubtitle(offset + 2);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Six columns: the two probabilities, the ORGANIZATION list check, both previous distances
        // and the following-ORGANIZATION distance. No PERSON list check is made this far ahead.
        if (sureDec != null && fpDec != null && filename != null) {
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(offset + 2, fpDec, filename);
            toReturn[i++] = organizationFPProbability(offset + 2, fpDec, filename);
            toReturn[i++] = isInList(fpOrgSureList, offset + 2);
            toReturn[i++] = distanceFromPrevPer(offset + 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(offset + 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(offset + 2, fpDec, filename, 0.8);
        }


        //Same features, calculated for 3 tokens after the current
        isgrw = isInGrChar(offset + 3);
        // Three tokens ahead, up to tokenizer.size() + 2 on the last token.
        isenw = isInLtChar(offset + 3);
        isd = isDot(offset + 3);
        isn = isNumber(offset + 3);
        isc = isComma(offset + 3);
        iseop = isEndOfPeriod(offset + 3);
        len = getLengthProperty(offset + 3);
        isSlash = isSlash(offset + 3);
        isDash = isDash(offset + 3);
        isAfoi = isAFOI(offset + 3);
        indicatingTok = presidedByIndicatingTok(offset + 3);
        isCloseToCLF = isCloseToCLF(offset + 3);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset + 3);
            isa = isAdjective(offset + 3);
            fcap = isFirstCapital(offset + 3);
            cap = isCapitalized(offset + 3);
            grSuffix = greekNameSuffixProperty(offset + 3);
            grPrefix = greekNamePrefixProperty(offset + 3);
            grEnding = greekEnding(offset + 3);
            sigTel = isSigmaTeliko(offset + 3);
            isIngen = isInGenetive(offset + 3);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        // The shortest block, 19 entries. Besides len it also leaves out the person-name list
        // check and isSlash.
        toReturn[i++] = iseop;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = insideSubtitle(offset + 3);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        // isDash is the last of the 19 columns and directly follows isCloseToCLF, because this
        // block writes no isSlash between them.
        toReturn[i++] = isDash;

        // Five columns: the two probabilities, the ORGANIZATION list check and the two previous
        // distances. No following-distance column is written at three ahead.
        if (sureDec != null && fpDec != null && filename != null) {
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(offset + 3, fpDec, filename);
            toReturn[i++] = organizationFPProbability(offset + 3, fpDec, filename);
            toReturn[i++] = isInList(fpOrgSureList, offset + 3);
            toReturn[i++] = distanceFromPrevPer(offset + 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(offset + 3, fpDec, filename, 0.8);
        }

        // isMr and areMessrs receive no position argument. They are called before the offset++ at
        // the end, so any use they make of the cursor sees the current token's position. With the
        // sureDec/fpDec block present they land at indexes 197 and 198; without it, at 150 and
        // 151.
        toReturn[i++] = isMr();
        // areMessrs gets the constant 10, the only argument given to either of these two calls.
        toReturn[i++] = areMessrs(10);


        //Similarity with the last identified PERSON tokens
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(0, "PERSON"), listMan.getAvgOfRepeatedWordsList(0, "PERSON"), 7);
        // Six columns from the ListManager PERSON lists 0 to 5. Even list indexes pass 7 as the
        // last argument to isInPrevList and odd ones pass 1, each paired with the list's average
        // from getAvgOfRepeatedWordsList.
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "PERSON"), listMan.getAvgOfRepeatedWordsList(1, "PERSON"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "PERSON"), listMan.getAvgOfRepeatedWordsList(2, "PERSON"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "PERSON"), listMan.getAvgOfRepeatedWordsList(3, "PERSON"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "PERSON"), listMan.getAvgOfRepeatedWordsList(4, "PERSON"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "PERSON"), listMan.getAvgOfRepeatedWordsList(5, "PERSON"), 1);

        //Similarity with the last identified ORGANIZATION tokens
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(0, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(0, "ORGANIZATION"), 7);
        // The same six calls for ORGANIZATION with the same 7/1 alternation. PERSON and
        // ORGANIZATION columns therefore pair up by list index, PERSON first.
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(1, "ORGANIZATION"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(2, "ORGANIZATION"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(3, "ORGANIZATION"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(4, "ORGANIZATION"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(5, "ORGANIZATION"), 1);

        //Features for DistanceFromStart
        toReturn[i++] = distLessThan(distFromStart, 1);
        // Seven distLessThan columns with thresholds 1 to 7 against one distFromStart. They are
        // written for -1 as well, since a -1 token only gets here when no sentence-start rule
        // dropped it.
        toReturn[i++] = distLessThan(distFromStart, 2);
        toReturn[i++] = distLessThan(distFromStart, 3);
        toReturn[i++] = distLessThan(distFromStart, 4);
        toReturn[i++] = distLessThan(distFromStart, 5);
        toReturn[i++] = distLessThan(distFromStart, 6);
        toReturn[i++] = distLessThan(distFromStart, 7);

        // The cursor moves only after every feature above is computed. Each early return above
        // also advances it, so every call that does not return null moves the cursor exactly one
        // token.
        offset++;
        // i is 171 or 218 here, depending on the sureDec/fpDec block. The tail columns end at
        // index 217 when that block is present: similarity at 199 to 210, distance flags at 211 to
        // 217.
        return Auxiliary.getSubList(toReturn, i);
    }

    /**
     * The same cursor contract and column order as the Hashtable overload, but the per-file data
     * arrive as four ready arrays instead of a Hashtable lookup by file name. entityFPProbability,
     * distanceFromPrevEntity and distanceFromFollowingEntity take the relevant array directly.
     */
    public String[] nextFeatVec(int distFromStart, String[] fpPerSureList, String[] fpOrgSureList, String[] fpPerDec, String[] fpOrgDec) {
        // Returns null without moving the cursor once every token is consumed, as in the other
        // overload.
        if (offset == tokenizer.size()) return null;

        // The label is read first, so the category-only returns below still carry it.
        String cat = getCategory("ORGANIZATION");
        // Read only for the ending test and the getSafeList() lookup at sentence start.
        String text = tokenizer.get(offset).getToken();    //Current token

        //Categories refered to the current position, so that we check if current token belongs to a previously classified TIME or DATE entity
        if (isInside("DATE") || isInside("TIME")) {
            // A token inside an earlier DATE or TIME entity gets its category alone, and the
            // cursor still advances.
            offset++;
            return new String[]{cat};
        }

        //Safe rules, applied at the start of a sentence when the next token is not an indicating token
        if (distFromStart == -1 && presidedByIndicatingTok(offset + 1).compareTo("-1") == 0) {
            // The same four sentence-start rules, in the same order, as in the other overload. A
            // change to one copy alone makes the two overloads disagree on which tokens get a full
            // vector. Rule 1 drops a token when neither character flag is "1".
            if (isInGrChar(offset).compareTo("1") != 0 && isInLtChar(offset).compareTo("1") != 0) {
                offset++;
                return new String[]{cat};
            }
            // Rule 2 drops a token that neither isFirstCapital nor isCapitalized marks with "1".
            if (isFirstCapital(offset).compareTo("1") != 0 && isCapitalized(offset).compareTo("1") != 0) {
                offset++;
                return new String[]{cat};
            }
            // Rules 3 and 4 apply only to tokens that isInGrChar marks with "1".
            if (isInGrChar(offset).compareTo("1") == 0) {
                // The endings are matched exactly, so an upper-case or differently accented form
                // passes on to the getSafeList() lookup.
                if (text.endsWith("ωνω") || text.endsWith("ώνω") ||
                        text.endsWith("αι") || text.endsWith("αί") ||
                        text.endsWith("ει") || text.endsWith("εί") ||
                        text.endsWith("εις") || text.endsWith("είς")) {
                    offset++;
                    return new String[]{cat};
                }
                //Safe list check
                if (listMan.getSafeList().containsKey(text.toLowerCase())) {
                    // A hit on the lower-cased token in getSafeList()'s keys drops it like the
                    // earlier rules, after advancing the cursor.
                    offset++;
                    return new String[]{cat};
                }
            }
        }


        // With all four arrays non-null this overload writes 218 entries; with any of them null it
        // writes 171, the same counts as the Hashtable overload.
        String[] toReturn = new String[256];    //256 is depending on the maximum number of the assigned features plus the category
        // The count of filled slots, handed to getSubList at the end.
        int i = 0;        //Current position in toReturn vector

        //First Position:Its category
        toReturn[i++] = cat;

        // Reused for each window position; every block reassigns all of them.
        String isgrw, isenw, isd, isn, isc, iseop, len, inp, isa, fcap, cap, grSuffix, grPrefix, grEnding, isAfoi, sigTel, isIngen, isSlash, isDash, isCloseToCLF;
        String indicatingTok;

        //Same features, calculated for 3 tokens before the current
        isgrw = isInGrChar(offset - 3);
        // Three tokens back; negative for offset below 3 and passed unchecked.
        isenw = isInLtChar(offset - 3);
        isd = isDot(offset - 3);
        isn = isNumber(offset - 3);
        isc = isComma(offset - 3);
        iseop = isEndOfPeriod(offset - 3);
        len = getLengthProperty(offset - 3);
        isSlash = isSlash(offset - 3);
        isDash = isDash(offset - 3);
        isAfoi = isAFOI(offset - 3);
        indicatingTok = presidedByIndicatingTok(offset - 3);
        isCloseToCLF = isCloseToCLF(offset - 3);
        // The nine word-shape helpers are gated on the character flags, with "-1" for tokens that
        // fail.
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset - 3);
            isa = isAdjective(offset - 3);
            fcap = isFirstCapital(offset - 3);
            cap = isCapitalized(offset - 3);
            grSuffix = greekNameSuffixProperty(offset - 3);
            grPrefix = greekNamePrefixProperty(offset - 3);
            grEnding = greekEnding(offset - 3);
            sigTel = isSigmaTeliko(offset - 3);
            isIngen = isInGenetive(offset - 3);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }

        // 22 columns in the fixed order, iseop first and isDash last.
        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), offset - 3);
        toReturn[i++] = insideSubtitle(offset - 3);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;
        // All four arrays must be non-null for any of these blocks to run. A single null drops the
        // array-based columns at all seven positions together.
        if (fpPerSureList != null && fpPerDec != null && fpOrgSureList != null && fpOrgDec != null) {
            // entityFPProbability is called once with the PERSON array, then once with the
            // ORGANIZATION array. This matches the PERSON-then-ORGANIZATION column order of
            // personFPProbability and organizationFPProbability in the other overload.
            toReturn[i++] = entityFPProbability(offset - 3, fpPerDec);
            toReturn[i++] = entityFPProbability(offset - 3, fpOrgDec);
            toReturn[i++] = isInList(fpOrgSureList, offset - 3);
            // Previous-entity distances, then following-entity distances, each PERSON before
            // ORGANIZATION, each with 0.8.
            toReturn[i++] = distanceFromPrevEntity(offset - 3, fpPerDec, 0.8);
            toReturn[i++] = distanceFromPrevEntity(offset - 3, fpOrgDec, 0.8);
            toReturn[i++] = distanceFromFollowingEntity(offset - 3, fpPerDec, 0.8);
            toReturn[i++] = distanceFromFollowingEntity(offset - 3, fpOrgDec, 0.8);
        }


        //Same features, calculated for 2 tokens before the current
        isgrw = isInGrChar(offset - 2);
        // Two back; negative for offset below 2.
        isenw = isInLtChar(offset - 2);
        isd = isDot(offset - 2);
        isn = isNumber(offset - 2);
        isc = isComma(offset - 2);
        iseop = isEndOfPeriod(offset - 2);
        len = getLengthProperty(offset - 2);
        isSlash = isSlash(offset - 2);
        isDash = isDash(offset - 2);
        isAfoi = isAFOI(offset - 2);
        indicatingTok = presidedByIndicatingTok(offset - 2);
        isCloseToCLF = isCloseToCLF(offset - 2);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset - 2);
            isa = isAdjective(offset - 2);
            fcap = isFirstCapital(offset - 2);
            cap = isCapitalized(offset - 2);
            grSuffix = greekNameSuffixProperty(offset - 2);
            grPrefix = greekNamePrefixProperty(offset - 2);
            grEnding = greekEnding(offset - 2);
            sigTel = isSigmaTeliko(offset - 2);
            isIngen = isInGenetive(offset - 2);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        // The same 22 columns for offset - 2.
        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), offset - 2);
        toReturn[i++] = insideSubtitle(offset - 2);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;
        // Seven columns, the same order as at offset - 3.
        if (fpPerSureList != null && fpPerDec != null && fpOrgSureList != null && fpOrgDec != null) {
            toReturn[i++] = entityFPProbability(offset - 2, fpPerDec);
            toReturn[i++] = entityFPProbability(offset - 2, fpOrgDec);
            toReturn[i++] = isInList(fpOrgSureList, offset - 2);
            toReturn[i++] = distanceFromPrevEntity(offset - 2, fpPerDec, 0.8);
            toReturn[i++] = distanceFromPrevEntity(offset - 2, fpOrgDec, 0.8);
            toReturn[i++] = distanceFromFollowingEntity(offset - 2, fpPerDec, 0.8);
            toReturn[i++] = distanceFromFollowingEntity(offset - 2, fpOrgDec, 0.8);
        }


        //Same features, calculated for the previous token
        isgrw = isInGrChar(offset - 1);
        // The previous token, negative only when offset is 0.
        isenw = isInLtChar(offset - 1);
        isd = isDot(offset - 1);
        isn = isNumber(offset - 1);
        isc = isComma(offset - 1);
        iseop = isEndOfPeriod(offset - 1);
        len = getLengthProperty(offset - 1);
        isSlash = isSlash(offset - 1);
        isDash = isDash(offset - 1);
        isAfoi = isAFOI(offset - 1);
        indicatingTok = presidedByIndicatingTok(offset - 1);
        isCloseToCLF = isCloseToCLF(offset - 1);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset - 1);
            isa = isAdjective(offset - 1);
            fcap = isFirstCapital(offset - 1);
            cap = isCapitalized(offset - 1);
            grSuffix = greekNameSuffixProperty(offset - 1);
            grPrefix = greekNamePrefixProperty(offset - 1);
            grEnding = greekEnding(offset - 1);
            sigTel = isSigmaTeliko(offset - 1);
            isIngen = isInGenetive(offset - 1);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }

        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), offset - 1);
        toReturn[i++] = insideSubtitle(offset - 1);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;
        // Eight columns, since both list arrays are checked for the previous token.
        if (fpPerSureList != null && fpPerDec != null && fpOrgSureList != null && fpOrgDec != null) {
            toReturn[i++] = entityFPProbability(offset - 1, fpPerDec);
            toReturn[i++] = entityFPProbability(offset - 1, fpOrgDec);
            // fpPerSureList is first written to the vector here. The two earlier positions check
            // only the ORGANIZATION list.
            toReturn[i++] = isInList(fpPerSureList, offset - 1);
            toReturn[i++] = isInList(fpOrgSureList, offset - 1);
            toReturn[i++] = distanceFromPrevEntity(offset - 1, fpPerDec, 0.8);
            toReturn[i++] = distanceFromPrevEntity(offset - 1, fpOrgDec, 0.8);
            toReturn[i++] = distanceFromFollowingEntity(offset - 1, fpPerDec, 0.8);
            toReturn[i++] = distanceFromFollowingEntity(offset - 1, fpOrgDec, 0.8);
        }

        //Same features, calculated for the current token
        isgrw = isInGrChar(offset);
        // The current token; some of these helpers were already called by the sentence-start rules
        // and are called again here.
        isenw = isInLtChar(offset);
        isd = isDot(offset);
        isn = isNumber(offset);
        isc = isComma(offset);
        iseop = isEndOfPeriod(offset);
        len = getLengthProperty(offset);
        isSlash = isSlash(offset);
        isDash = isDash(offset);
        isAfoi = isAFOI(offset);
        indicatingTok = presidedByIndicatingTok(offset);
        isCloseToCLF = isCloseToCLF(offset);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset);
            isa = isAdjective(offset);
            fcap = isFirstCapital(offset);
            cap = isCapitalized(offset);
            grSuffix = greekNameSuffixProperty(offset);
            grPrefix = greekNamePrefixProperty(offset);
            grEnding = greekEnding(offset);
            sigTel = isSigmaTeliko(offset);
            isIngen = isInGenetive(offset);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        // The current token's 22 columns; with the array-based columns present they start at index
        // 89.
        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), offset);
        toReturn[i++] = insideSubtitle(offset);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;
        // Seven columns: both list checks, both previous distances, and the following-ORGANIZATION
        // distance only.
        if (fpPerSureList != null && fpPerDec != null && fpOrgSureList != null && fpOrgDec != null) {
            toReturn[i++] = entityFPProbability(offset, fpPerDec);
            toReturn[i++] = entityFPProbability(offset, fpOrgDec);
            toReturn[i++] = isInList(fpPerSureList, offset);
            toReturn[i++] = isInList(fpOrgSureList, offset);
            toReturn[i++] = distanceFromPrevEntity(offset, fpPerDec, 0.8);
            toReturn[i++] = distanceFromPrevEntity(offset, fpOrgDec, 0.8);
            // No following-PERSON distance is written for the token itself, matching the Hashtable
            // overload.
            toReturn[i++] = distanceFromFollowingEntity(offset, fpOrgDec, 0.8);
        }


        //Same features, calculated for 1 token after the current
        isgrw = isInGrChar(offset + 1);
        // One ahead, equal to tokenizer.size() on the last token.
        isenw = isInLtChar(offset + 1);
        isd = isDot(offset + 1);
        isn = isNumber(offset + 1);
        isc = isComma(offset + 1);
        iseop = isEndOfPeriod(offset + 1);
        len = getLengthProperty(offset + 1);
        isSlash = isSlash(offset + 1);
        isDash = isDash(offset + 1);
        isAfoi = isAFOI(offset + 1);
        indicatingTok = presidedByIndicatingTok(offset + 1);
        isCloseToCLF = isCloseToCLF(offset + 1);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset + 1);
            isa = isAdjective(offset + 1);
            fcap = isFirstCapital(offset + 1);
            cap = isCapitalized(offset + 1);
            grSuffix = greekNameSuffixProperty(offset + 1);
            grPrefix = greekNamePrefixProperty(offset + 1);
            grEnding = greekEnding(offset + 1);
            sigTel = isSigmaTeliko(offset + 1);
            isIngen = isInGenetive(offset + 1);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }

        // No len in look-ahead blocks; 21 entries.
        toReturn[i++] = iseop;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), offset + 1);
        toReturn[i++] = insideSubtitle(offset + 1);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;
        // Seven columns in the same order as for the current token.
        if (fpPerSureList != null && fpPerDec != null && fpOrgSureList != null && fpOrgDec != null) {
            toReturn[i++] = entityFPProbability(offset + 1, fpPerDec);
            toReturn[i++] = entityFPProbability(offset + 1, fpOrgDec);
            toReturn[i++] = isInList(fpPerSureList, offset + 1);
            toReturn[i++] = isInList(fpOrgSureList, offset + 1);
            toReturn[i++] = distanceFromPrevEntity(offset + 1, fpPerDec, 0.8);
            toReturn[i++] = distanceFromPrevEntity(offset + 1, fpOrgDec, 0.8);
            toReturn[i++] = distanceFromFollowingEntity(offset + 1, fpOrgDec, 0.8);
        }


        //Same features, calculated for 2 tokens after the current
        isgrw = isInGrChar(offset + 2);
        // Two ahead, up to tokenizer.size() + 1.
        isenw = isInLtChar(offset + 2);
        isd = isDot(offset + 2);
        isn = isNumber(offset + 2);
        isc = isComma(offset + 2);
        iseop = isEndOfPeriod(offset + 2);
        len = getLengthProperty(offset + 2);
        isSlash = isSlash(offset + 2);
        isDash = isDash(offset + 2);
        isAfoi = isAFOI(offset + 2);
        indicatingTok = presidedByIndicatingTok(offset + 2);
        isCloseToCLF = isCloseToCLF(offset + 2);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset + 2);
            isa = isAdjective(offset + 2);
            fcap = isFirstCapital(offset + 2);
            cap = isCapitalized(offset + 2);
            grSuffix = greekNameSuffixProperty(offset + 2);
            grPrefix = greekNamePrefixProperty(offset + 2);
            grEnding = greekEnding(offset + 2);
            sigTel = isSigmaTeliko(offset + 2);
            isIngen = isInGenetive(offset + 2);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        // 21 entries, no len.
        toReturn[i++] = iseop;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), offset + 2);
        toReturn[i++] = insideSubtitle(offset + 2);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;
        // Six columns: no PERSON list check and no following-PERSON distance.
        if (fpPerSureList != null && fpPerDec != null && fpOrgSureList != null && fpOrgDec != null) {
            toReturn[i++] = entityFPProbability(offset + 2, fpPerDec);
            toReturn[i++] = entityFPProbability(offset + 2, fpOrgDec);
            toReturn[i++] = isInList(fpOrgSureList, offset + 2);
            toReturn[i++] = distanceFromPrevEntity(offset + 2, fpPerDec, 0.8);
            toReturn[i++] = distanceFromPrevEntity(offset + 2, fpOrgDec, 0.8);
            toReturn[i++] = distanceFromFollowingEntity(offset + 2, fpOrgDec, 0.8);
        }


        //Same features, calculated for 3 tokens after the current
        isgrw = isInGrChar(offset + 3);
        // Three ahead, up to tokenizer.size() + 2.
        isenw = isInLtChar(offset + 3);
        isd = isDot(offset + 3);
        isn = isNumber(offset + 3);
        isc = isComma(offset + 3);
        iseop = isEndOfPeriod(offset + 3);
        len = getLengthProperty(offset + 3);
        isSlash = isSlash(offset + 3);
        isDash = isDash(offset + 3);
        isAfoi = isAFOI(offset + 3);
        indicatingTok = presidedByIndicatingTok(offset + 3);
        isCloseToCLF = isCloseToCLF(offset + 3);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(offset + 3);
            isa = isAdjective(offset + 3);
            fcap = isFirstCapital(offset + 3);
            cap = isCapitalized(offset + 3);
            grSuffix = greekNameSuffixProperty(offset + 3);
            grPrefix = greekNamePrefixProperty(offset + 3);
            grEnding = greekEnding(offset + 3);
            sigTel = isSigmaTeliko(offset + 3);
            isIngen = isInGenetive(offset + 3);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        // 19 entries: no len, no person-name list check and no isSlash.
        toReturn[i++] = iseop;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = insideSubtitle(offset + 3);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isDash;

        // Five columns, with no following-entity distance this far ahead.
        if (fpPerSureList != null && fpPerDec != null && fpOrgSureList != null && fpOrgDec != null) {
            toReturn[i++] = entityFPProbability(offset + 3, fpPerDec);
            toReturn[i++] = entityFPProbability(offset + 3, fpOrgDec);
            toReturn[i++] = isInList(fpOrgSureList, offset + 3);
            toReturn[i++] = distanceFromPrevEntity(offset + 3, fpPerDec, 0.8);
            toReturn[i++] = distanceFromPrevEntity(offset + 3, fpOrgDec, 0.8);
        }

        // isMr and areMessrs take no position. They run before the cursor moves, exactly as in the
        // other overload, so the tail keeps the same indexes.
        toReturn[i++] = isMr();
        toReturn[i++] = areMessrs(10);


        //Similarity with the last identified PERSON tokens
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(0, "PERSON"), listMan.getAvgOfRepeatedWordsList(0, "PERSON"), 7);
        // The similarity columns read only ListManager state, not the four arrays passed in. The
        // last argument alternates 7 for even list indexes and 1 for odd ones.
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "PERSON"), listMan.getAvgOfRepeatedWordsList(1, "PERSON"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "PERSON"), listMan.getAvgOfRepeatedWordsList(2, "PERSON"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "PERSON"), listMan.getAvgOfRepeatedWordsList(3, "PERSON"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "PERSON"), listMan.getAvgOfRepeatedWordsList(4, "PERSON"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "PERSON"), listMan.getAvgOfRepeatedWordsList(5, "PERSON"), 1);

        //Similarity with the last identified ORGANIZATION tokens
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(0, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(0, "ORGANIZATION"), 7);
        // The same six calls for ORGANIZATION, in the same order and with the same 7/1
        // alternation.
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(1, "ORGANIZATION"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(2, "ORGANIZATION"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(3, "ORGANIZATION"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(4, "ORGANIZATION"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(5, "ORGANIZATION"), 1);

        //Features for DistanceFromStart
        toReturn[i++] = distLessThan(distFromStart, 1);
        // distLessThan thresholds 1 to 7 on the same distFromStart value.
        toReturn[i++] = distLessThan(distFromStart, 2);
        toReturn[i++] = distLessThan(distFromStart, 3);
        toReturn[i++] = distLessThan(distFromStart, 4);
        toReturn[i++] = distLessThan(distFromStart, 5);
        toReturn[i++] = distLessThan(distFromStart, 6);
        toReturn[i++] = distLessThan(distFromStart, 7);

        // Advances after extraction. Every non-null return in this overload moves the cursor by
        // exactly one.
        offset++;
        // i is 171 or 218, matching the Hashtable overload's two lengths.
        return Auxiliary.getSubList(toReturn, i);
    }


    /**
     * Constructs the feature vector (including the class) of the previous token.
     */
    @Override
    public String[] prevFeatVec_noSafeRules(int distFromStart, Hashtable<String, String[]> sureDec, Hashtable<String, String> fpDec, String filename) {
        // The token just behind the cursor is the one the last non-null nextFeatVec call
        // described, provided nothing else moved offset. offset itself is never assigned in this
        // method.
        int prevOffset = offset - 1;
        // Before any token is consumed offset is 0, so prevOffset is -1 and there is nothing to
        // describe.
        if (prevOffset < 0) return null;

        // The label is taken for prevOffset through getCategoryForOffset. getCategory, used by the
        // nextFeatVec overloads, takes no position.
        String cat = getCategoryForOffset("ORGANIZATION", prevOffset);
        tokenizer.get(prevOffset).getToken();

        // There is no DATE/TIME shortcut and no sentence-start rule here. A token that nextFeatVec
        // reduced to a category-only vector gets a full vector from this method.
        String[] toReturn = new String[256];    //256 is depending on the maximum number of the assigned features plus the category
        int i = 0;        //Current position in toReturn vector

        //First Position:Its category
        toReturn[i++] = cat;

        // The same locals and column order as the nextFeatVec Hashtable overload, with every
        // position centred on prevOffset instead of offset.
        String isgrw, isenw, isd, isn, isc, iseop, len, inp, isa, fcap, cap, grSuffix, grPrefix, grEnding, isAfoi, sigTel, isIngen, isSlash, isDash, isCloseToCLF;
        String indicatingTok;

        //Same features, calculated for 3 tokens before the previous one
        isgrw = isInGrChar(prevOffset - 3);
        // prevOffset - 3 is offset - 4, negative whenever prevOffset is below 3; it is passed
        // unchecked.
        isenw = isInLtChar(prevOffset - 3);
        isd = isDot(prevOffset - 3);
        isn = isNumber(prevOffset - 3);
        isc = isComma(prevOffset - 3);
        iseop = isEndOfPeriod(prevOffset - 3);
        len = getLengthProperty(prevOffset - 3);
        isSlash = isSlash(prevOffset - 3);
        isDash = isDash(prevOffset - 3);
        isAfoi = isAFOI(prevOffset - 3);
        indicatingTok = presidedByIndicatingTok(prevOffset - 3);
        isCloseToCLF = isCloseToCLF(prevOffset - 3);
        // The word-shape helpers run only when a character flag is "1", as in the other builders.
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(prevOffset - 3);
            isa = isAdjective(prevOffset - 3);
            fcap = isFirstCapital(prevOffset - 3);
            cap = isCapitalized(prevOffset - 3);
            grSuffix = greekNameSuffixProperty(prevOffset - 3);
            grPrefix = greekNamePrefixProperty(prevOffset - 3);
            grEnding = greekEnding(prevOffset - 3);
            sigTel = isSigmaTeliko(prevOffset - 3);
            isIngen = isInGenetive(prevOffset - 3);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }

        // 22 columns at indexes 1 to 22, the same as in nextFeatVec.
        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), prevOffset - 3);
        toReturn[i++] = insideSubtitle(prevOffset - 3);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Seven sureDec/fpDec columns keyed by filename, the same set as nextFeatVec writes at
        // this relative position. Both methods therefore agree index for index.
        if (sureDec != null && fpDec != null && filename != null) {
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(prevOffset - 3, fpDec, filename);
            toReturn[i++] = organizationFPProbability(prevOffset - 3, fpDec, filename);
            toReturn[i++] = isInList(fpOrgSureList, prevOffset - 3);
            toReturn[i++] = distanceFromPrevPer(prevOffset - 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(prevOffset - 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingPer(prevOffset - 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(prevOffset - 3, fpDec, filename, 0.8);
        }


        //Same features, calculated for 2 tokens before the previous one
        isgrw = isInGrChar(prevOffset - 2);
        // Two before prevOffset.
        isenw = isInLtChar(prevOffset - 2);
        isd = isDot(prevOffset - 2);
        isn = isNumber(prevOffset - 2);
        isc = isComma(prevOffset - 2);
        iseop = isEndOfPeriod(prevOffset - 2);
        len = getLengthProperty(prevOffset - 2);
        isSlash = isSlash(prevOffset - 2);
        isDash = isDash(prevOffset - 2);
        isAfoi = isAFOI(prevOffset - 2);
        indicatingTok = presidedByIndicatingTok(prevOffset - 2);
        isCloseToCLF = isCloseToCLF(prevOffset - 2);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(prevOffset - 2);
            isa = isAdjective(prevOffset - 2);
            fcap = isFirstCapital(prevOffset - 2);
            cap = isCapitalized(prevOffset - 2);
            grSuffix = greekNameSuffixProperty(prevOffset - 2);
            grPrefix = greekNamePrefixProperty(prevOffset - 2);
            grEnding = greekEnding(prevOffset - 2);
            sigTel = isSigmaTeliko(prevOffset - 2);
            isIngen = isInGenetive(prevOffset - 2);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), prevOffset - 2);
        toReturn[i++] = insideSubtitle(prevOffset - 2);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;
        // Seven columns, the same order as at three before.
        if (sureDec != null && fpDec != null && filename != null) {
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(prevOffset - 2, fpDec, filename);
            toReturn[i++] = organizationFPProbability(prevOffset - 2, fpDec, filename);
            toReturn[i++] = isInList(fpOrgSureList, prevOffset - 2);
            toReturn[i++] = distanceFromPrevPer(prevOffset - 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(prevOffset - 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingPer(prevOffset - 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(prevOffset - 2, fpDec, filename, 0.8);
        }


        //Same features, calculated for the token before the previous one
        isgrw = isInGrChar(prevOffset - 1);
        // One before prevOffset, i.e. offset - 2.
        isenw = isInLtChar(prevOffset - 1);
        isd = isDot(prevOffset - 1);
        isn = isNumber(prevOffset - 1);
        isc = isComma(prevOffset - 1);
        iseop = isEndOfPeriod(prevOffset - 1);
        len = getLengthProperty(prevOffset - 1);
        isSlash = isSlash(prevOffset - 1);
        isDash = isDash(prevOffset - 1);
        isAfoi = isAFOI(prevOffset - 1);
        indicatingTok = presidedByIndicatingTok(prevOffset - 1);
        isCloseToCLF = isCloseToCLF(prevOffset - 1);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(prevOffset - 1);
            isa = isAdjective(prevOffset - 1);
            fcap = isFirstCapital(prevOffset - 1);
            cap = isCapitalized(prevOffset - 1);
            grSuffix = greekNameSuffixProperty(prevOffset - 1);
            grPrefix = greekNamePrefixProperty(prevOffset - 1);
            grEnding = greekEnding(prevOffset - 1);
            sigTel = isSigmaTeliko(prevOffset - 1);
            isIngen = isInGenetive(prevOffset - 1);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }

        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), prevOffset - 1);
        toReturn[i++] = insideSubtitle(prevOffset - 1);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Eight columns: both sureDec lists are checked at this position, as nextFeatVec does one
        // before its token.
        if (sureDec != null && fpDec != null && filename != null) {
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(prevOffset - 1, fpDec, filename);
            toReturn[i++] = organizationFPProbability(prevOffset - 1, fpDec, filename);
            toReturn[i++] = isInList(fpPersonSureList, prevOffset - 1);
            toReturn[i++] = isInList(fpOrgSureList, prevOffset - 1);
            toReturn[i++] = distanceFromPrevPer(prevOffset - 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(prevOffset - 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingPer(prevOffset - 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(prevOffset - 1, fpDec, filename, 0.8);
        }

        //Same features, calculated for the previous token
        isgrw = isInGrChar(prevOffset);
        // The described token itself, at prevOffset.
        isenw = isInLtChar(prevOffset);
        isd = isDot(prevOffset);
        isn = isNumber(prevOffset);
        isc = isComma(prevOffset);
        iseop = isEndOfPeriod(prevOffset);
        len = getLengthProperty(prevOffset);
        isSlash = isSlash(prevOffset);
        isDash = isDash(prevOffset);
        isAfoi = isAFOI(prevOffset);
        indicatingTok = presidedByIndicatingTok(prevOffset);
        isCloseToCLF = isCloseToCLF(prevOffset);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(prevOffset);
            isa = isAdjective(prevOffset);
            fcap = isFirstCapital(prevOffset);
            cap = isCapitalized(prevOffset);
            grSuffix = greekNameSuffixProperty(prevOffset);
            grPrefix = greekNamePrefixProperty(prevOffset);
            grEnding = greekEnding(prevOffset);
            sigTel = isSigmaTeliko(prevOffset);
            isIngen = isInGenetive(prevOffset);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), prevOffset);
        toReturn[i++] = insideSubtitle(prevOffset);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Seven columns; only the following-ORGANIZATION distance is written for the token itself.
        if (sureDec != null && fpDec != null && filename != null) {
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(prevOffset, fpDec, filename);
            toReturn[i++] = organizationFPProbability(prevOffset, fpDec, filename);
            toReturn[i++] = isInList(fpPersonSureList, prevOffset);
            toReturn[i++] = isInList(fpOrgSureList, prevOffset);
            toReturn[i++] = distanceFromPrevPer(prevOffset, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(prevOffset, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(prevOffset, fpDec, filename, 0.8);
        }


        //Same features, calculated for 1 token after the previous one
        isgrw = isInGrChar(prevOffset + 1);
        // prevOffset + 1 is offset itself, the token the next nextFeatVec call would describe. It
        // equals tokenizer.size() once the last token has been consumed.
        isenw = isInLtChar(prevOffset + 1);
        isd = isDot(prevOffset + 1);
        isn = isNumber(prevOffset + 1);
        isc = isComma(prevOffset + 1);
        iseop = isEndOfPeriod(prevOffset + 1);
        len = getLengthProperty(prevOffset + 1);
        isSlash = isSlash(prevOffset + 1);
        isDash = isDash(prevOffset + 1);
        isAfoi = isAFOI(prevOffset + 1);
        indicatingTok = presidedByIndicatingTok(prevOffset + 1);
        isCloseToCLF = isCloseToCLF(prevOffset + 1);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(prevOffset + 1);
            isa = isAdjective(prevOffset + 1);
            fcap = isFirstCapital(prevOffset + 1);
            cap = isCapitalized(prevOffset + 1);
            grSuffix = greekNameSuffixProperty(prevOffset + 1);
            grPrefix = greekNamePrefixProperty(prevOffset + 1);
            grEnding = greekEnding(prevOffset + 1);
            sigTel = isSigmaTeliko(prevOffset + 1);
            isIngen = isInGenetive(prevOffset + 1);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }

        // 21 entries, no len, as in every look-ahead block.
        toReturn[i++] = iseop;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), prevOffset + 1);
        toReturn[i++] = insideSubtitle(prevOffset + 1);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Seven columns: both list checks, both previous distances, following-ORGANIZATION
        // distance.
        if (sureDec != null && fpDec != null && filename != null) {
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(prevOffset + 1, fpDec, filename);
            toReturn[i++] = organizationFPProbability(prevOffset + 1, fpDec, filename);
            toReturn[i++] = isInList(fpPersonSureList, prevOffset + 1);
            toReturn[i++] = isInList(fpOrgSureList, prevOffset + 1);
            toReturn[i++] = distanceFromPrevPer(prevOffset + 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(prevOffset + 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(prevOffset + 1, fpDec, filename, 0.8);
        }


        //Same features, calculated for 2 tokens after the previous one
        isgrw = isInGrChar(prevOffset + 2);
        // Two after prevOffset, which can reach tokenizer.size() + 1.
        isenw = isInLtChar(prevOffset + 2);
        isd = isDot(prevOffset + 2);
        isn = isNumber(prevOffset + 2);
        isc = isComma(prevOffset + 2);
        iseop = isEndOfPeriod(prevOffset + 2);
        len = getLengthProperty(prevOffset + 2);
        isSlash = isSlash(prevOffset + 2);
        isDash = isDash(prevOffset + 2);
        isAfoi = isAFOI(prevOffset + 2);
        indicatingTok = presidedByIndicatingTok(prevOffset + 2);
        isCloseToCLF = isCloseToCLF(prevOffset + 2);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(prevOffset + 2);
            isa = isAdjective(prevOffset + 2);
            fcap = isFirstCapital(prevOffset + 2);
            cap = isCapitalized(prevOffset + 2);
            grSuffix = greekNameSuffixProperty(prevOffset + 2);
            grPrefix = greekNamePrefixProperty(prevOffset + 2);
            grEnding = greekEnding(prevOffset + 2);
            sigTel = isSigmaTeliko(prevOffset + 2);
            isIngen = isInGenetive(prevOffset + 2);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        // 21 entries, no len.
        toReturn[i++] = iseop;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), prevOffset + 2);
        toReturn[i++] = insideSubtitle(prevOffset + 2);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Six columns: only the ORGANIZATION list, both previous distances and the
        // following-ORGANIZATION distance.
        if (sureDec != null && fpDec != null && filename != null) {
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(prevOffset + 2, fpDec, filename);
            toReturn[i++] = organizationFPProbability(prevOffset + 2, fpDec, filename);
            toReturn[i++] = isInList(fpOrgSureList, prevOffset + 2);
            toReturn[i++] = distanceFromPrevPer(prevOffset + 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(prevOffset + 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(prevOffset + 2, fpDec, filename, 0.8);
        }


        //Same features, calculated for 3 tokens after the previous one
        isgrw = isInGrChar(prevOffset + 3);
        // Three after prevOffset.
        isenw = isInLtChar(prevOffset + 3);
        isd = isDot(prevOffset + 3);
        isn = isNumber(prevOffset + 3);
        isc = isComma(prevOffset + 3);
        iseop = isEndOfPeriod(prevOffset + 3);
        len = getLengthProperty(prevOffset + 3);
        isSlash = isSlash(prevOffset + 3);
        isDash = isDash(prevOffset + 3);
        isAfoi = isAFOI(prevOffset + 3);
        indicatingTok = presidedByIndicatingTok(prevOffset + 3);
        isCloseToCLF = isCloseToCLF(prevOffset + 3);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(prevOffset + 3);
            isa = isAdjective(prevOffset + 3);
            fcap = isFirstCapital(prevOffset + 3);
            cap = isCapitalized(prevOffset + 3);
            grSuffix = greekNameSuffixProperty(prevOffset + 3);
            grPrefix = greekNamePrefixProperty(prevOffset + 3);
            grEnding = greekEnding(prevOffset + 3);
            sigTel = isSigmaTeliko(prevOffset + 3);
            isIngen = isInGenetive(prevOffset + 3);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        // 19 entries: no len, no person-name list, no isSlash.
        toReturn[i++] = iseop;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = insideSubtitle(prevOffset + 3);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isDash;

        // Five columns, with no following distance at this position.
        if (sureDec != null && fpDec != null && filename != null) {
            String[] fpPersonSureList = sureDec.get("PERSON#" + filename);
            String[] fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(prevOffset + 3, fpDec, filename);
            toReturn[i++] = organizationFPProbability(prevOffset + 3, fpDec, filename);
            toReturn[i++] = isInList(fpOrgSureList, prevOffset + 3);
            toReturn[i++] = distanceFromPrevPer(prevOffset + 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(prevOffset + 3, fpDec, filename, 0.8);
        }

        // These tail calls get no position, so unlike the window blocks they are not shifted to
        // prevOffset. Any cursor they read still points one past the token being described.
        toReturn[i++] = isMr();
        toReturn[i++] = areMessrs(10);


        //Similarity with the last identified PERSON tokens
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(0, "PERSON"), listMan.getAvgOfRepeatedWordsList(0, "PERSON"), 7);
        // The similarity columns come from ListManager state as it stands, with the same 7/1
        // alternation as the other builders.
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "PERSON"), listMan.getAvgOfRepeatedWordsList(1, "PERSON"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "PERSON"), listMan.getAvgOfRepeatedWordsList(2, "PERSON"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "PERSON"), listMan.getAvgOfRepeatedWordsList(3, "PERSON"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "PERSON"), listMan.getAvgOfRepeatedWordsList(4, "PERSON"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "PERSON"), listMan.getAvgOfRepeatedWordsList(5, "PERSON"), 1);

        //Similarity with the last identified ORGANIZATION tokens
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(0, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(0, "ORGANIZATION"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(1, "ORGANIZATION"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(2, "ORGANIZATION"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(3, "ORGANIZATION"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(4, "ORGANIZATION"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(5, "ORGANIZATION"), 1);

        //Features for DistanceFromStart
        toReturn[i++] = distLessThan(distFromStart, 1);
        // Seven distLessThan flags on distFromStart as passed. No sentence-start rule reads it in
        // this method.
        toReturn[i++] = distLessThan(distFromStart, 2);
        toReturn[i++] = distLessThan(distFromStart, 3);
        toReturn[i++] = distLessThan(distFromStart, 4);
        toReturn[i++] = distLessThan(distFromStart, 5);
        toReturn[i++] = distLessThan(distFromStart, 6);
        toReturn[i++] = distLessThan(distFromStart, 7);

        // Returns without touching the cursor, so two calls in a row describe the same token.
        return Auxiliary.getSubList(toReturn, i);
    }

    /**
     * Constructs the feature vector (including the class) of the token at the given position.
     */
    @Override
    public String[] featureVectorAt(int pos, int distFromStart, Hashtable<String, String[]> sureDec, Hashtable<String, String> fpDec, String filename) {
        // With a null sureDec both lists start as null. The blocks below also require fpDec and
        // filename, so they are skipped in that case.
        String[] fpPersonSureList = sureDec != null ? sureDec.get("PERSON#" + filename) : null;
        // Looked up with the key "ORGANIZATION#" plus the file name.
        String[] fpOrgSureList = sureDec != null ? sureDec.get("ORGANIZATION#" + filename) : null;
        // Every window position below is relative to pos, and offset is never assigned. This
        // method can describe any token without disturbing a nextFeatVec sequence.
        int tmpOffset = pos;

        // Only pos equal to tokenizer.size() yields null; other positions are not range-checked
        // here.
        if (tmpOffset == tokenizer.size()) return null;

        // The category and the DATE/TIME test are taken for pos, not for the cursor.
        String cat = getCategoryForOffset("ORGANIZATION", tmpOffset);
        // text is read only by the sentence-start ending test and the getSafeList() lookup below.
        // Just before that, a pos inside a DATE or TIME entity returns the category alone, and
        // nothing is advanced since there is no cursor to move.
        String text = tokenizer.get(tmpOffset).getToken();    //Current token

        //Categories refered to the current position, so that we check if current token belongs to a previously classified TIME or DATE entity
        if (getCategoryForOffset("DATE", tmpOffset).equals("1") || getCategoryForOffset("TIME", tmpOffset).equals("1"))
            return new String[]{cat};

        //Safe rules, applied at the start of a sentence when the next token is not an indicating token
        if (distFromStart == -1 && presidedByIndicatingTok(tmpOffset + 1).compareTo("-1") == 0) {
            // The same four sentence-start rules as nextFeatVec, but a match only returns the
            // one-element vector; nothing is advanced. Rule 1 drops a token when neither character
            // flag is "1".
            if (isInGrChar(tmpOffset).compareTo("1") != 0 && isInLtChar(tmpOffset).compareTo("1") != 0)
                return new String[]{cat};
            // Rule 2 drops a token that neither isFirstCapital nor isCapitalized marks with "1".
            if (isFirstCapital(tmpOffset).compareTo("1") != 0 && isCapitalized(tmpOffset).compareTo("1") != 0)
                return new String[]{cat};
            // Rules 3 and 4 run only when isInGrChar marks the token with "1": exact-match endings
            // first, then the lower-cased getSafeList() key lookup.
            if (isInGrChar(tmpOffset).compareTo("1") == 0) {
                // Four endings, each in an unaccented and an accented form; any match returns the
                // category alone.
                if (text.endsWith("ωνω") || text.endsWith("ώνω") ||
                        text.endsWith("αι") || text.endsWith("αί") ||
                        text.endsWith("ει") || text.endsWith("εί") ||
                        text.endsWith("εις") || text.endsWith("είς"))
                    return new String[]{cat};

                //Safe list check
                if (listMan.getSafeList().containsKey(text.toLowerCase()))
                    return new String[]{cat};
            }
        }


        // With sureDec, fpDec and filename all non-null, this builder writes eight such columns at
        // all seven positions, 56 in all, so a full vector has 227 entries. Without them it has
        // 171.
        String[] toReturn = new String[256];    //256 is depending on the maximum number of the assigned features plus the category
        int i = 0;        //Current position in toReturn vector

        //First Position:Its category
        toReturn[i++] = cat;

        // Reused per window position; every block reassigns all of them.
        String isgrw, isenw, isd, isn, isc, iseop, len, inp, isa, fcap, cap, grSuffix, grPrefix, grEnding, isAfoi, sigTel, isIngen, isSlash, isDash, isCloseToCLF;
        String indicatingTok;

        //Same features, calculated for 3 tokens before the current
        isgrw = isInGrChar(tmpOffset - 3);
        // Three before pos; negative for pos below 3 and passed unchecked.
        isenw = isInLtChar(tmpOffset - 3);
        isd = isDot(tmpOffset - 3);
        isn = isNumber(tmpOffset - 3);
        isc = isComma(tmpOffset - 3);
        iseop = isEndOfPeriod(tmpOffset - 3);
        len = getLengthProperty(tmpOffset - 3);
        isSlash = isSlash(tmpOffset - 3);
        isDash = isDash(tmpOffset - 3);
        isAfoi = isAFOI(tmpOffset - 3);
        indicatingTok = presidedByIndicatingTok(tmpOffset - 3);
        isCloseToCLF = isCloseToCLF(tmpOffset - 3);
        // The nine word-shape helpers are gated on the character flags, as elsewhere.
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(tmpOffset - 3);
            isa = isAdjective(tmpOffset - 3);
            fcap = isFirstCapital(tmpOffset - 3);
            cap = isCapitalized(tmpOffset - 3);
            grSuffix = greekNameSuffixProperty(tmpOffset - 3);
            grPrefix = greekNamePrefixProperty(tmpOffset - 3);
            grEnding = greekEnding(tmpOffset - 3);
            sigTel = isSigmaTeliko(tmpOffset - 3);
            isIngen = isInGenetive(tmpOffset - 3);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }

        // 22 columns at indexes 1 to 22, matching the cursor-based builders up to this point.
        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), tmpOffset - 3);
        toReturn[i++] = insideSubtitle(tmpOffset - 3);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Every call in this block takes tmpOffset, so the window is the one around pos.
        if (sureDec != null && fpDec != null && filename != null) {
            // This block writes all eight columns at every window position, with both lists and
            // both following distances. From the third column of this first block onward, every
            // index differs from nextFeatVec and prevFeatVec_noSafeRules; with this block present
            // the -3 block already ends at index 30 instead of 29.
            fpPersonSureList = sureDec.get("PERSON#" + filename);
            fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(tmpOffset - 3, fpDec, filename);
            toReturn[i++] = organizationFPProbability(tmpOffset - 3, fpDec, filename);
            // The PERSON list check appears at every position here, unlike the cursor-based
            // builders, which start it at one before the token.
            toReturn[i++] = isInList(fpPersonSureList, tmpOffset - 3);
            toReturn[i++] = isInList(fpOrgSureList, tmpOffset - 3);
            toReturn[i++] = distanceFromPrevPer(tmpOffset - 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(tmpOffset - 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingPer(tmpOffset - 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(tmpOffset - 3, fpDec, filename, 0.8);
        }


        //Same features, calculated for 2 tokens before the current
        isgrw = isInGrChar(tmpOffset - 2);
        // Two before pos.
        isenw = isInLtChar(tmpOffset - 2);
        isd = isDot(tmpOffset - 2);
        isn = isNumber(tmpOffset - 2);
        isc = isComma(tmpOffset - 2);
        iseop = isEndOfPeriod(tmpOffset - 2);
        len = getLengthProperty(tmpOffset - 2);
        isSlash = isSlash(tmpOffset - 2);
        isDash = isDash(tmpOffset - 2);
        isAfoi = isAFOI(tmpOffset - 2);
        indicatingTok = presidedByIndicatingTok(tmpOffset - 2);
        isCloseToCLF = isCloseToCLF(tmpOffset - 2);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(tmpOffset - 2);
            isa = isAdjective(tmpOffset - 2);
            fcap = isFirstCapital(tmpOffset - 2);
            cap = isCapitalized(tmpOffset - 2);
            grSuffix = greekNameSuffixProperty(tmpOffset - 2);
            grPrefix = greekNamePrefixProperty(tmpOffset - 2);
            grEnding = greekEnding(tmpOffset - 2);
            sigTel = isSigmaTeliko(tmpOffset - 2);
            isIngen = isInGenetive(tmpOffset - 2);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), tmpOffset - 2);
        toReturn[i++] = insideSubtitle(tmpOffset - 2);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;
        // Eight columns, the same order as at three before.
        if (sureDec != null && fpDec != null && filename != null) {
            fpPersonSureList = sureDec.get("PERSON#" + filename);
            fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(tmpOffset - 2, fpDec, filename);
            toReturn[i++] = organizationFPProbability(tmpOffset - 2, fpDec, filename);
            toReturn[i++] = isInList(fpPersonSureList, tmpOffset - 2);
            toReturn[i++] = isInList(fpOrgSureList, tmpOffset - 2);
            toReturn[i++] = distanceFromPrevPer(tmpOffset - 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(tmpOffset - 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingPer(tmpOffset - 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(tmpOffset - 2, fpDec, filename, 0.8);
        }


        //Same features, calculated for the previous token
        isgrw = isInGrChar(tmpOffset - 1);
        // One before pos.
        isenw = isInLtChar(tmpOffset - 1);
        isd = isDot(tmpOffset - 1);
        isn = isNumber(tmpOffset - 1);
        isc = isComma(tmpOffset - 1);
        iseop = isEndOfPeriod(tmpOffset - 1);
        len = getLengthProperty(tmpOffset - 1);
        isSlash = isSlash(tmpOffset - 1);
        isDash = isDash(tmpOffset - 1);
        isAfoi = isAFOI(tmpOffset - 1);
        indicatingTok = presidedByIndicatingTok(tmpOffset - 1);
        isCloseToCLF = isCloseToCLF(tmpOffset - 1);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(tmpOffset - 1);
            isa = isAdjective(tmpOffset - 1);
            fcap = isFirstCapital(tmpOffset - 1);
            cap = isCapitalized(tmpOffset - 1);
            grSuffix = greekNameSuffixProperty(tmpOffset - 1);
            grPrefix = greekNamePrefixProperty(tmpOffset - 1);
            grEnding = greekEnding(tmpOffset - 1);
            sigTel = isSigmaTeliko(tmpOffset - 1);
            isIngen = isInGenetive(tmpOffset - 1);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }

        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), tmpOffset - 1);
        toReturn[i++] = insideSubtitle(tmpOffset - 1);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Eight columns, the same order as every other position in this method.
        if (sureDec != null && fpDec != null && filename != null) {
            fpPersonSureList = sureDec.get("PERSON#" + filename);
            fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(tmpOffset - 1, fpDec, filename);
            toReturn[i++] = organizationFPProbability(tmpOffset - 1, fpDec, filename);
            toReturn[i++] = isInList(fpPersonSureList, tmpOffset - 1);
            toReturn[i++] = isInList(fpOrgSureList, tmpOffset - 1);
            toReturn[i++] = distanceFromPrevPer(tmpOffset - 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(tmpOffset - 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingPer(tmpOffset - 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(tmpOffset - 1, fpDec, filename, 0.8);
        }

        //Same features, calculated for the current token
        isgrw = isInGrChar(tmpOffset);
        // Some of these helpers for pos were already called by the sentence-start rules and are
        // called again here.
        isenw = isInLtChar(tmpOffset);
        isd = isDot(tmpOffset);
        isn = isNumber(tmpOffset);
        isc = isComma(tmpOffset);
        iseop = isEndOfPeriod(tmpOffset);
        len = getLengthProperty(tmpOffset);
        isSlash = isSlash(tmpOffset);
        isDash = isDash(tmpOffset);
        isAfoi = isAFOI(tmpOffset);
        indicatingTok = presidedByIndicatingTok(tmpOffset);
        isCloseToCLF = isCloseToCLF(tmpOffset);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(tmpOffset);
            isa = isAdjective(tmpOffset);
            fcap = isFirstCapital(tmpOffset);
            cap = isCapitalized(tmpOffset);
            grSuffix = greekNameSuffixProperty(tmpOffset);
            grPrefix = greekNamePrefixProperty(tmpOffset);
            grEnding = greekEnding(tmpOffset);
            sigTel = isSigmaTeliko(tmpOffset);
            isIngen = isInGenetive(tmpOffset);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        toReturn[i++] = iseop;
        toReturn[i++] = len;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), tmpOffset);
        toReturn[i++] = insideSubtitle(tmpOffset);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Eight columns, including the following-PERSON distance that the cursor-based builders
        // leave out for the token itself.
        if (sureDec != null && fpDec != null && filename != null) {
            fpPersonSureList = sureDec.get("PERSON#" + filename);
            fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(tmpOffset, fpDec, filename);
            toReturn[i++] = organizationFPProbability(tmpOffset, fpDec, filename);
            toReturn[i++] = isInList(fpPersonSureList, tmpOffset);
            toReturn[i++] = isInList(fpOrgSureList, tmpOffset);
            toReturn[i++] = distanceFromPrevPer(tmpOffset, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(tmpOffset, fpDec, filename, 0.8);
            // Present here, so this method's current-token block spans indexes 91 to 120 when the
            // columns are written.
            toReturn[i++] = distanceFromFollowingPer(tmpOffset, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(tmpOffset, fpDec, filename, 0.8);
        }


        //Same features, calculated for 1 token after the current
        isgrw = isInGrChar(tmpOffset + 1);
        // One after pos; equal to tokenizer.size() when pos is the last token.
        isenw = isInLtChar(tmpOffset + 1);
        isd = isDot(tmpOffset + 1);
        isn = isNumber(tmpOffset + 1);
        isc = isComma(tmpOffset + 1);
        iseop = isEndOfPeriod(tmpOffset + 1);
        len = getLengthProperty(tmpOffset + 1);
        isSlash = isSlash(tmpOffset + 1);
        isDash = isDash(tmpOffset + 1);
        isAfoi = isAFOI(tmpOffset + 1);
        indicatingTok = presidedByIndicatingTok(tmpOffset + 1);
        isCloseToCLF = isCloseToCLF(tmpOffset + 1);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(tmpOffset + 1);
            isa = isAdjective(tmpOffset + 1);
            fcap = isFirstCapital(tmpOffset + 1);
            cap = isCapitalized(tmpOffset + 1);
            grSuffix = greekNameSuffixProperty(tmpOffset + 1);
            grPrefix = greekNamePrefixProperty(tmpOffset + 1);
            grEnding = greekEnding(tmpOffset + 1);
            sigTel = isSigmaTeliko(tmpOffset + 1);
            isIngen = isInGenetive(tmpOffset + 1);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }

        // 21 entries, no len.
        toReturn[i++] = iseop;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), tmpOffset + 1);
        toReturn[i++] = insideSubtitle(tmpOffset + 1);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Eight columns, the same order as every other position.
        if (sureDec != null && fpDec != null && filename != null) {
            fpPersonSureList = sureDec.get("PERSON#" + filename);
            fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(tmpOffset + 1, fpDec, filename);
            toReturn[i++] = organizationFPProbability(tmpOffset + 1, fpDec, filename);
            toReturn[i++] = isInList(fpPersonSureList, tmpOffset + 1);
            toReturn[i++] = isInList(fpOrgSureList, tmpOffset + 1);
            toReturn[i++] = distanceFromPrevPer(tmpOffset + 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(tmpOffset + 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingPer(tmpOffset + 1, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(tmpOffset + 1, fpDec, filename, 0.8);
        }


        //Same features, calculated for 2 tokens after the current
        isgrw = isInGrChar(tmpOffset + 2);
        // Two after pos.
        isenw = isInLtChar(tmpOffset + 2);
        isd = isDot(tmpOffset + 2);
        isn = isNumber(tmpOffset + 2);
        isc = isComma(tmpOffset + 2);
        iseop = isEndOfPeriod(tmpOffset + 2);
        len = getLengthProperty(tmpOffset + 2);
        isSlash = isSlash(tmpOffset + 2);
        isDash = isDash(tmpOffset + 2);
        isAfoi = isAFOI(tmpOffset + 2);
        indicatingTok = presidedByIndicatingTok(tmpOffset + 2);
        isCloseToCLF = isCloseToCLF(tmpOffset + 2);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(tmpOffset + 2);
            isa = isAdjective(tmpOffset + 2);
            fcap = isFirstCapital(tmpOffset + 2);
            cap = isCapitalized(tmpOffset + 2);
            grSuffix = greekNameSuffixProperty(tmpOffset + 2);
            grPrefix = greekNamePrefixProperty(tmpOffset + 2);
            grEnding = greekEnding(tmpOffset + 2);
            sigTel = isSigmaTeliko(tmpOffset + 2);
            isIngen = isInGenetive(tmpOffset + 2);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        // 21 entries, no len.
        toReturn[i++] = iseop;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = isInList(listMan.getListOfPersonNames(), tmpOffset + 2);
        toReturn[i++] = insideSubtitle(tmpOffset + 2);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isSlash;
        toReturn[i++] = isDash;

        // Eight columns.
        if (sureDec != null && fpDec != null && filename != null) {
            fpPersonSureList = sureDec.get("PERSON#" + filename);
            fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(tmpOffset + 2, fpDec, filename);
            toReturn[i++] = organizationFPProbability(tmpOffset + 2, fpDec, filename);
            toReturn[i++] = isInList(fpPersonSureList, tmpOffset + 2);
            toReturn[i++] = isInList(fpOrgSureList, tmpOffset + 2);
            toReturn[i++] = distanceFromPrevPer(tmpOffset + 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(tmpOffset + 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingPer(tmpOffset + 2, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(tmpOffset + 2, fpDec, filename, 0.8);
        }


        //Same features, calculated for 3 tokens after the current
        isgrw = isInGrChar(tmpOffset + 3);
        // Three after pos.
        isenw = isInLtChar(tmpOffset + 3);
        isd = isDot(tmpOffset + 3);
        isn = isNumber(tmpOffset + 3);
        isc = isComma(tmpOffset + 3);
        iseop = isEndOfPeriod(tmpOffset + 3);
        len = getLengthProperty(tmpOffset + 3);
        isSlash = isSlash(tmpOffset + 3);
        isDash = isDash(tmpOffset + 3);
        isAfoi = isAFOI(tmpOffset + 3);
        indicatingTok = presidedByIndicatingTok(tmpOffset + 3);
        isCloseToCLF = isCloseToCLF(tmpOffset + 3);
        if (isgrw.compareTo("1") == 0 || isenw.compareTo("1") == 0) {
            inp = inPlural(tmpOffset + 3);
            isa = isAdjective(tmpOffset + 3);
            fcap = isFirstCapital(tmpOffset + 3);
            cap = isCapitalized(tmpOffset + 3);
            grSuffix = greekNameSuffixProperty(tmpOffset + 3);
            grPrefix = greekNamePrefixProperty(tmpOffset + 3);
            grEnding = greekEnding(tmpOffset + 3);
            sigTel = isSigmaTeliko(tmpOffset + 3);
            isIngen = isInGenetive(tmpOffset + 3);
        } else {
            inp = "-1";
            isa = "-1";
            fcap = "-1";
            cap = "-1";
            grSuffix = "-1";
            grPrefix = "-1";
            grEnding = "-1";
            sigTel = "-1";
            isIngen = "-1";
        }
        // 19 entries: no len, no person-name list, no isSlash.
        toReturn[i++] = iseop;
        toReturn[i++] = fcap;
        toReturn[i++] = cap;
        toReturn[i++] = grEnding;
        toReturn[i++] = isgrw;
        toReturn[i++] = isenw;
        toReturn[i++] = isn;
        toReturn[i++] = inp;
        toReturn[i++] = isd;
        toReturn[i++] = isc;
        toReturn[i++] = isa;
        toReturn[i++] = grPrefix;
        toReturn[i++] = grSuffix;
        toReturn[i++] = insideSubtitle(tmpOffset + 3);
        toReturn[i++] = isIngen;
        toReturn[i++] = sigTel;
        toReturn[i++] = indicatingTok;
        toReturn[i++] = isCloseToCLF;
        toReturn[i++] = isDash;

        // Still eight columns at three ahead, where the cursor-based builders write five.
        if (sureDec != null && fpDec != null && filename != null) {
            fpPersonSureList = sureDec.get("PERSON#" + filename);
            fpOrgSureList = sureDec.get("ORGANIZATION#" + filename);
            toReturn[i++] = personFPProbability(tmpOffset + 3, fpDec, filename);
            toReturn[i++] = organizationFPProbability(tmpOffset + 3, fpDec, filename);
            toReturn[i++] = isInList(fpPersonSureList, tmpOffset + 3);
            toReturn[i++] = isInList(fpOrgSureList, tmpOffset + 3);
            toReturn[i++] = distanceFromPrevPer(tmpOffset + 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromPrevOrg(tmpOffset + 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingPer(tmpOffset + 3, fpDec, filename, 0.8);
            toReturn[i++] = distanceFromFollowingOrg(tmpOffset + 3, fpDec, filename, 0.8);
        }

        // These calls get no position argument, so unlike everything above they are not computed
        // from pos. With the eight-column blocks present they land at indexes 206 and 207.
        toReturn[i++] = isMr();
        toReturn[i++] = areMessrs(10);


        //Similarity with the last identified PERSON tokens
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(0, "PERSON"), listMan.getAvgOfRepeatedWordsList(0, "PERSON"), 7);
        // Similarity columns 208 to 219 when the eight-column blocks are present: PERSON lists 0
        // to 5, then ORGANIZATION lists 0 to 5, with last argument 7 on even indexes and 1 on odd.
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "PERSON"), listMan.getAvgOfRepeatedWordsList(1, "PERSON"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "PERSON"), listMan.getAvgOfRepeatedWordsList(2, "PERSON"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "PERSON"), listMan.getAvgOfRepeatedWordsList(3, "PERSON"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "PERSON"), listMan.getAvgOfRepeatedWordsList(4, "PERSON"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "PERSON"), listMan.getAvgOfRepeatedWordsList(5, "PERSON"), 1);

        //Similarity with the last identified ORGANIZATION tokens
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(0, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(0, "ORGANIZATION"), 7);
        // The ORGANIZATION half, same alternation as the PERSON half above it.
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(1, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(1, "ORGANIZATION"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(2, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(2, "ORGANIZATION"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(3, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(3, "ORGANIZATION"), 1);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(4, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(4, "ORGANIZATION"), 7);
        toReturn[i++] = isInPrevList(listMan.getRepeatedWordsList(5, "ORGANIZATION"), listMan.getAvgOfRepeatedWordsList(5, "ORGANIZATION"), 1);

        //Features for DistanceFromStart
        toReturn[i++] = distLessThan(distFromStart, 1);
        // distLessThan thresholds 1 to 7, the last seven entries of the vector.
        toReturn[i++] = distLessThan(distFromStart, 2);
        toReturn[i++] = distLessThan(distFromStart, 3);
        toReturn[i++] = distLessThan(distFromStart, 4);
        toReturn[i++] = distLessThan(distFromStart, 5);
        toReturn[i++] = distLessThan(distFromStart, 6);
        toReturn[i++] = distLessThan(distFromStart, 7);

        tmpOffset++;
        // i is 171 or 227 here, depending on whether the eight-column blocks ran.
        return Auxiliary.getSubList(toReturn, i);
    }
}
