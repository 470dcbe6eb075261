package ipl.nerc.active_learning.data;

import ipl.util.Auxiliary;
import ipl.util.Constants;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * a feature vector that can be compared with other vectors
 * by cosine similarity.
 */

public class SimilarityVector implements Serializable {

	 /**
     * the featureVector is the array which holds the values of the features
	 * 
	 * @uml.property name="featureVector"
	 */
    protected String[] featureVector;

    /**
     * base constructor to initiate the featureVector
     * @param featureVector the values of the features
     */
    public SimilarityVector(String[] featureVector) {
        this.featureVector = featureVector;
    }
    
    /**
     * getter method for featureVector.
     * 
     * @return Returns the featureVector.
     * @uml.property  name="featureVector"
     */
    public String[] getFeatureVector() {
        return featureVector;
    }
    /**
     * Gives how representative this vector is of the pool.
     * 
     * @return the average cosine similarity of this vector to the other
     *         vectors of the pool
     * @param category
	* is the category of the features to be compared
	* 
	* @param  passFlag 
	* 	is the pass of the features to be compared
	* @param pool list of the vectors to compare with
	**/
    public double representativeness(ArrayList<SimilarityVector> pool, 
            String category, String passFlag
            ) throws Exception {

    	/** the summation of cosine similarity */
        double sum = 0.0;

        /*
         * The value of the last person feature number
         */
        int perFeatNum = 0;

        /*
         * The value of the last ORG feature number
         */
        int orgFeatNum = 0;

        if (passFlag.equalsIgnoreCase("FIRST_PASS")){
            
            if (category.equalsIgnoreCase("PERSON_ORGANIZATION")){
            	
                perFeatNum = Constants.PER_FEAT_NUM_FP;
                
                orgFeatNum = Constants.ORG_FEAT_NUM_FP;
            }
            else if (category.equalsIgnoreCase("PERSON"))
                perFeatNum = Constants.PER_FEAT_NUM_FP;
            else if (category.equalsIgnoreCase("ORGANIZATION")){
            
            	orgFeatNum = Constants.ORG_FEAT_NUM_FP;
            }
        }
        
        else{
            if (category.equalsIgnoreCase("PERSON_ORGANIZATION")){
                perFeatNum = Constants.PER_FEAT_NUM_SP;
                orgFeatNum = Constants.ORG_FEAT_NUM_SP;
            }
            else if (category.equalsIgnoreCase("PERSON"))
                perFeatNum = Constants.PER_FEAT_NUM_SP;
            else if (category.equalsIgnoreCase("ORGANIZATION"))
                orgFeatNum = Constants.ORG_FEAT_NUM_SP;
            
        } 
        
        for (int ipos = 0; ipos < pool.size(); ipos++) {
            SimilarityVector next = (SimilarityVector) pool.get(ipos);
            // The comparison is by reference, so an equal copy of this vector in the pool is still
            // counted.
            if (next != this)// we don't want the similarity with itself!
                sum += cosineSimillarityTo(next,perFeatNum,orgFeatNum);
        }
        
              
        // This divides by size-1 on the assumption that this vector is in the pool. A pool holding
        // only this vector gives 0/0, which is NaN.
        return (double) sum/(pool.size()-1);
    }//representativeness  
    
    /**
     * Calculates the cosine similarity between two
     * vectors 
     * @param  y -the vector on which the similarity is measured
     * @param  passFlag
     *            is the pass of the features to be compared
     * @param  category
     *            is the category of the features to be compared
     * @return the cosine similarity of this vector and <code>y</code>
     */
    public double cosineSimillarityTo(SimilarityVector y,String  category, String passFlag) {
        
        String[] featureVector_X = this.featureVector;
        String[] featureVector_Y = y.featureVector;
        
        /*
         * The value of the last person feature number
         */
        int perFeatNum = 0;

        /*
         * The value of the last ORG feature number
         */
        int orgFeatNum = 0;

        // TODO: I used here exactly the same code from the method above. Revise it
        // later.
        if (passFlag.equalsIgnoreCase("FIRST_PASS")) {
            if (category.equalsIgnoreCase("PERSON_ORGANIZATION")) {
                perFeatNum = Constants.PER_FEAT_NUM_FP;
                orgFeatNum = Constants.ORG_FEAT_NUM_FP;
            } else if (category.equalsIgnoreCase("PERSON")) {
                perFeatNum = Constants.PER_FEAT_NUM_FP;
                
            } else if (category.equalsIgnoreCase("ORGANIZATION")) {
                orgFeatNum = Constants.ORG_FEAT_NUM_FP;
            }
        } else {
            if (category.equalsIgnoreCase("PERSON_ORGANIZATION")) {
                perFeatNum = Constants.PER_FEAT_NUM_SP;
                orgFeatNum = Constants.ORG_FEAT_NUM_SP;
            } else if (category.equalsIgnoreCase("PERSON")) {
                perFeatNum = Constants.PER_FEAT_NUM_SP;
                
            } else if (category.equalsIgnoreCase("ORGANIZATION")) {
                orgFeatNum = Constants.ORG_FEAT_NUM_SP;
            }
        }
        
        return cosineSimillarityTo(y, perFeatNum, orgFeatNum);
        
    }//cosineSimillarityTo
    
    
    /**
     * Calculates the cosine similarity between two vectors over the
     * person and organization features
     * @param   y - the vector on which the similarity is measured
     * @param   perFeatNum - number of the last person feature
     * @param   orgFeatNum - number of the last organization feature
     * 
     * @return the cosine similarity of this vector and <code>y</code>
     */
    public double cosineSimillarityTo(SimilarityVector y, int perFeatNum, int orgFeatNum) {
        
        String[] featureVector_X = this.featureVector;
        String[] featureVector_Y = y.featureVector;
        
        double innerProd = innerProduct(
                           featureVector_X,
                           featureVector_Y, 
                           perFeatNum, orgFeatNum);
        
        // The product is divided by both vector norms. An all-zero vector gives NaN.
        innerProd /= Math.sqrt(innerProduct(featureVector_X, featureVector_X, perFeatNum, orgFeatNum)) ;
        
        innerProd /= Math.sqrt(innerProduct(featureVector_Y, featureVector_Y, perFeatNum, orgFeatNum)) ;
        
        return innerProd;
    }//cosineSimillarityTo
    
    
    /**
     * the inner product of two feature vectors. Person features are
     * taken from index 1 to <code>perFeatNum</code>, organization features
     * from the index after the next one on.
     * @param   featureVector_X - first vector
     * @param   featureVector_Y - second vector
     * @param   perFeatNum - number of the last person feature
     * @param   orgFeatNum - number of the organization features
     * 
     * @return the inner product
     */
    private double innerProduct(String[] featureVector_X, String[] featureVector_Y, int perFeatNum, int orgFeatNum){
            double innerProd = 0;
            // Index 0 is skipped and person features run from 1 to perFeatNum. Index perFeatNum+1
            // is skipped, and orgFeatNum organization entries follow. With 165/170 this covers
            // 1–165 and 167–336, so both arrays need at least perFeatNum+orgFeatNum+2 entries.
            for (int i = 1; i < perFeatNum + 1; i++) {
                innerProd += Auxiliary.atof(featureVector_X[i])
                        * Auxiliary.atof(featureVector_Y[i]);
            }
            for (int i = perFeatNum + 2; i < orgFeatNum + perFeatNum + 2; i++) {
                innerProd += Auxiliary.atof(featureVector_X[i])
                        * Auxiliary.atof(featureVector_Y[i]);
            }
            
            return innerProd;
        
    }

	   /**
     * lists the features from index 1 on as "index:value" pairs
     * 
     * @return the textual representation of the vector
     */
    public String toString(){
        StringBuffer features = new StringBuffer("");
        // Index 0 is left out, in line with innerProduct.
        for (int ipos=1; ipos < featureVector.length; ipos ++)
            features.append(" "+ipos+":"+featureVector[ipos]);
        String representation = 
            "AmbiguousVector={ " +
            "(feature vector="+features.toString()+"), "+
            "}";
        return representation;
    }
}//SimilarityVector
