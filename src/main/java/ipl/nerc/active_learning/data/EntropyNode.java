/*
 * Tallies how many added feature vectors are entities and non-entities, then computes the binary
 * entropy of that split.
 */
package ipl.nerc.active_learning.data;

import java.util.ArrayList;

public class EntropyNode
{
	
	/**
     * Holds feature vactors
     * 
     */
	protected int total = 0, entity = 0, nonentity = 0;
	protected double entropy; 
	protected ArrayList<FeatureVector> featureVectors = new ArrayList<FeatureVector>();
	
	/**
     * A method for adding feature vector to the node
     * 
     */
	protected void add(FeatureVector vector, boolean is_entity)
	{
		total++;
		// Entity vectors are appended at the end and non-entities are inserted at the front, so
		// non-entities come first, newest first.
		if (is_entity)
		{
			entity++;
			featureVectors.add(featureVectors.size(), vector);
		}
		else
		{
			nonentity++;
			featureVectors.add(0, vector);
		}
	}
	
	/**
     * computes the Entropy value
     * 
     */
	protected void computeEntropy()
	{
		double p1 = (double) this.entity / this.total;
		double p2 = (double) this.nonentity / this.total; 
		// A one-sided node gets 0, which also avoids log(0); a 2/2 split gives ln 2 ≈ 0.693.
		if (p1 == 0 || p2 == 0)
			entropy = 0;
		else
			entropy = -(p1*Math.log(p1) + p2*Math.log(p2));
	}
	

}
