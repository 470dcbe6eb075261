package ipl.nerc.regex;

import ipl.core.Tokenizer;

import java.util.ArrayList;

/**
 * base class of the pattern based recognizers
 */
abstract public class Regex {
   
   /**
    * Each node holds one generalized pattern with its count; subclasses fill and sort this list.
    */
   protected ArrayList<PatternNode> regexList;

   public Regex() {
      regexList = new ArrayList<PatternNode>();
   }

   /**
    * Returns the index of the last token of a match that starts at startPos, or -1 if nothing
    * matches there.
    */
   abstract public int match(Tokenizer tokens, int startPos);
   
}
