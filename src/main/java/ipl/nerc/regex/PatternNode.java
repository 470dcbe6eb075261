package ipl.nerc.regex;

/**
 * the data structure for a pattern of special expressions of a language
 */
public class PatternNode {

   /**
    * the expression which its generalization is the pattern of the node
    */
   private String[] expression;
   
   /**
    * the number of the expression similar to the expression of the node
    * (the expression which its generalization is the pattern of the node).
    */
   private int count;

   /**
    * constructor of pattern node data structure
    * @param expression is the expression which its generalization is the pattern of the node
    * @param count is the number of the expressions similar to the expression of the node
    */
   public PatternNode(String[] expression, int count) {
      // The array is stored as given, so later changes to it by the caller also change this node's
      // pattern.
      this.expression = expression;
      this.count = count;
   }

   /**
    * it gives an expression and set the count to 1.
    * constructor of pattern node data structure
    * @param expression is the expression which its generalization is the pattern of the node
    */
   public PatternNode(String[] expression) {
      this.expression = expression;
      // A pattern seen for the first time counts as one occurrence.
      this.count = 1;
   }

   /**
    * the method increase the count of the expression similar to the expression of the node
    */
   public void increase() {
      this.count++;
   }

   /**
    * it returns the expression of the node
    * 
    * @return the expression which its generalization is the pattern of the node
    */
   public String[] get_expression() {
      return expression;
   }

   /**
    * it returns the count of the expression of the node which it the number of
    * the expressions similar to the expression of the node
    * 
    * @return the number of the expressions similar to the expression of the node
    */
   public int getCount() {
      return count;
   }

   /**
    * compares the node data structure with the given node
    * 
    * @param node is a pattern node data structure.
    * @return 
    * <ul>
    * <li>-1, if the length of the expression of the node is lower than the given node.</li>
    * <li>1, if the length of the expression is larger than the given node.</li>
    * <li>-1, if the count of the expression is lower than the given node.</li>
    * <li>1, if the count of the expression is larger than the given node.</li>
    * <li>0, in other cases.</li>
    * </ul>
    */
   public int compareTo(PatternNode node) {
      // Patterns are ordered by length first, and count only breaks ties, so a long rare pattern
      // ranks above a short common one.
      if (this.get_expression().length < node.get_expression().length) {
         return -1;
      } else if (this.get_expression().length > node.get_expression().length) {
         return 1;
      } else if (this.getCount() < node.getCount()) {
         return -1;
      } else if (this.getCount() > node.getCount()) {
         return 1;
      } else {
         // Zero means same length and count, not the same items; equal patterns must be checked
         // item by item.
         return 0;
      }
   }
   
}
