package ipl.nerc.active_learning.data;

import ipl.core.TokenNode;
import ipl.util.Auxiliary;
import ipl.util.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.StringTokenizer;

/**
 * A vector which it's class is ambiguous and therefore deemed as
 * very informative
 * 
 * 
 */
public class AmbiguousVector implements Serializable
{
	protected String[] featureVector;
	protected String[] phrase;
	private int posInPhrase;
	protected String token;
	private String tagType;
	protected String fileName;
	protected String[] previousWords;
	protected int position;
	private double distancePerHyperplane, distanceOrgHyperplane, distanceSingleHyperplane;
	private boolean perMinDistance;
	private boolean personSafeRulesApplied;
	private boolean organizationSafeRulesApplied;
	
	private static DistanceComparator DISTANCE_COMPARATOR = new DistanceComparator();

	/**
	 * A constructor for 2 hyperplane usage (person & organization)
	 * 
	 */
	public AmbiguousVector(String[] phrase, int posInPhrase, TokenNode tokNode,
			String fileName, String[] previousWords, String[] featureVector,
			int position, double distPerHyperplane, 
			double distOrgHyperplane, boolean okByPerSafeRules, boolean okByOrgSafeRules)
	{	
		this.phrase = phrase;
		this.posInPhrase = posInPhrase;
		this.token = tokNode.getToken();
		setTagType(tokNode.getTagType());
		this.fileName = fileName;
		this.previousWords = previousWords;
		this.featureVector = featureVector;
		this.position = position;
		this.personSafeRulesApplied = okByPerSafeRules;
		this.organizationSafeRulesApplied = okByOrgSafeRules;
		this.setDistancePerHyperplane(distPerHyperplane);
		this.setDistanceOrgHyperplane(distOrgHyperplane);
		// Stored once here, but isPerMinDistance recomputes it each time, so later distance
		// setters are reflected there.
		perMinDistance = (getDistancePerHyperplane() == getMinDistanceHyperplane());
	}
	
	/**
	 * A constructor for 1 hyperplane usage (period separator)

	 */
	public AmbiguousVector(String[] phrase, int posInPhrase, TokenNode tokNode,
			String fileName, String[] previousWords, String[] featureVector,
			int position, double distFromSingleHyperPlane)
	{
		this.phrase = phrase;
		this.posInPhrase = posInPhrase;
		this.token = tokNode.getToken();
		setTagType(tokNode.getTagType());
		this.fileName = fileName;
		this.previousWords = previousWords;
		this.featureVector = featureVector;
		this.position = position;
		this.setDistanceSingleHyperplane(distFromSingleHyperPlane);
		// The single-hyperplane case has no safe-rule step of its own, so both flags are set to
		// true.
		this.personSafeRulesApplied = true;
		this.organizationSafeRulesApplied = true;
	}

	
	/**
	 * A customized constructor
	 * 
	 */
	public AmbiguousVector(String fileName, int position, double distFromSingleHyperPlane, String[] featureVectorIn)
	{
		this.fileName = fileName;
		this.position = position;
		this.setDistanceSingleHyperplane(distFromSingleHyperPlane);
		this.featureVector = featureVectorIn;
	}
	
	
	public String[] getPhrase()
	{
		return phrase;
	}
	
	public String[] getFeatureVector()
	{
		return featureVector;
	}

	public String getToken()
	{
		return token;
	}

	public String getFileName()
	{
		return fileName;
	}

	public String[] getPreviousTokens()
	{
		return previousWords;
	}

	public int getPosition()
	{
		return position;
	}

	/**
	 * returns informativeness based on the closest hyperplane
	 * 
	 */
	public double informativeness()
	{
		// Uses the raw stored distances; the person/organization constructor is passed absolute
		// values, so a smaller distance gives a higher score, for example a distance of 0.1 gives
		// 0.9.
		return (1.0 - getMinDistanceHyperplane());
	}
	
	/**
	 * returns informativeness for the person hyperplane
	 * 
	 */
	public double personInformativeness()
	{
		return (1.0 - getDistancePerHyperplane());
	}
	
	/**
	 * returns informativeness for the organization hyperplane
	 * 
	 */
	public double organizationInformativeness()
	{
		return (1.0 - getDistanceOrgHyperplane());
	}

	
	/**
	 * A method for checking passFlag argument
	 * 
	 * 
	 */
	public static double[] checkPassFlag(String passFlag) throws Exception
	{
		// Feature counts are returned as doubles in the fixed order {perGamma, orgGamma,
		// perFeatNum, orgFeatNum}.
		double perGamma, orgGamma, perFeatNum, orgFeatNum;
		if(passFlag.equalsIgnoreCase("fp"))
		{
			perGamma = Constants.PER_GAMMA_FP;
			orgGamma = Constants.ORG_GAMMA_FP;
			perFeatNum = Constants.PER_FEAT_NUM_FP;
			orgFeatNum = Constants.ORG_FEAT_NUM_FP;
		}
		else if(passFlag.equalsIgnoreCase("sp"))
		{
			perGamma = Constants.PER_GAMMA_SP;
			orgGamma = Constants.ORG_GAMMA_SP;
			perFeatNum = Constants.PER_FEAT_NUM_SP;
			orgFeatNum = Constants.ORG_FEAT_NUM_SP;
		}
		else
		{
			perGamma = -1;
			orgGamma = -1;
			perFeatNum = -1;
			orgFeatNum = -1;
			throw new Exception("Elligal pass argument - must be either\n\"fp\" for first pass or \n\"sp\" for second pass");
		}

		return new double[]{perGamma, orgGamma, perFeatNum, orgFeatNum};
	}

	@Override
	public int hashCode()
	{
		// The hash uses fileName and token, while equals(AmbiguousVector) compares fileName
		// case-insensitively and position; equals(AmbiguousVector) is an overload, so hash-based
		// collections still use Object.equals.
		return (fileName + token).hashCode();
	}

	/**
	 * A method for creating an InfoRepresentScoreNode object
	 * from this AmbiguousVector
	 * 
	 * 
	 */
	public InfoRepresentScoreNode infoReprNode(double density)
	{
		return new InfoRepresentScoreNode(density);
	}


	/**
	 * returns boolean whether hyperplane from PERSON or ORGANIZATION
	 * provided the shortest distance
	 * 
	 * 
	 */
	public boolean isPerMinDistance()
	{
		perMinDistance = (getDistancePerHyperplane() == getMinDistanceHyperplane());
		return perMinDistance;
	}


	public int getPosInPhrase()
	{
		return posInPhrase;
	}


	/**
	 * Return boolean whether a,b has the same source and position
	 * 
	 * 
	 * @param b
	 * @return
	 */
	public boolean equals(AmbiguousVector b)
	{
		return fileName.equalsIgnoreCase(b.fileName) && position == b.position;
	}
	
	/**
	 * An enforcer class used to store informative & representative score for 
	 * any given AmbiguousVector
	 * 
	 * 
	 */
	public class InfoRepresentScoreNode implements Comparable<InfoRepresentScoreNode>
	{
		private AmbiguousVector parent; 
		private double lamda, distanceHyperplane, density, score;

		private InfoRepresentScoreNode()
		{
		}
		
		private InfoRepresentScoreNode(double densityIn)
		{
			parent = AmbiguousVector.this;
			distanceHyperplane = Math.abs(AmbiguousVector.this.getMinDistanceHyperplane());
			density = densityIn;
			setLamda(0.6);
			// Score = lamda*(1 - distance) + (1 - lamda)*density; with lamda 0.6, distance 0.2 and
			// density 0.5 the score is 0.48 + 0.2 = 0.68.
			this.score = (getLamda() * (1.0 - getDistance()) + (1.0 - getLamda()) * getDensity());
		}
		
		private InfoRepresentScoreNode(double densityIn, double lamdaIn)
		{
			parent = AmbiguousVector.this;
			distanceHyperplane = Math.abs(AmbiguousVector.this.getMinDistanceHyperplane());
			density = densityIn;
			setLamda(lamdaIn);
			this.score = (getLamda() * (1.0 - getDistance()) + (1.0 - getLamda()) * getDensity());
		}

		@Override
		public int compareTo(InfoRepresentScoreNode b)
		{
			// Scores are scaled by 1e9 and truncated to int, so scores above about 2.147 overflow,
			// and differences below 1e-9 compare as equal.
			int scoreThis  =  (int) (this.getScore() * 1000000000);
			int scoreB  =  (int) (b.getScore() * 1000000000);
			return Integer.compare(scoreThis, scoreB);
		}

		public double getDistance()
		{
			return distanceHyperplane;
		}
		
		public double getDensity()
		{
			return density;
		}
		
		public AmbiguousVector getAmbiguousVec()
		{
			return parent;
		}
		
		public double getLamda()
		{
			return lamda;
		}
		
		public double getScore()
		{
			return score;
		}

		/**
		 * @param lamda the lamda to set
		 */
		public void setLamda(double lamda)
		{
			this.lamda = lamda;
		}
		
	}
	
	public double getMinDistanceHyperplane()
	{
		// Only meaningful for two-hyperplane vectors; for the single-hyperplane constructors both
		// fields are 0.0, so this returns 0.
		return Math.min(getDistancePerHyperplane(), getDistanceOrgHyperplane()); 
	}
	
	/**
	 * @return the tagType
	 */
	public String getTagType()
	{
		return tagType;
	}

	/**
	 * @param tag the tagType to set
	 */
	public void setTagType(String tag)
	{
		this.tagType = tag;
	}

	public boolean isPersonSafeRulesApplied()
	{
		return personSafeRulesApplied;
	}
	
	public boolean isOrganizationSafeRulesApplied()
	{
		return organizationSafeRulesApplied;
	}

	/**
	 * Determine featureNums according to category and pass
	 * 
	 * 
	 */
	public int[] getFeatureNums(String passFlag, String category)
	{
		int perFeatNum = 0;
		int orgFeatNum = 0;
		// Any passFlag other than FIRST_PASS is treated as second pass; an unknown category yields
		// {0, 0}.
		if(passFlag.equalsIgnoreCase("FIRST_PASS"))
		{
			if(category.equalsIgnoreCase("PERSON_ORGANIZATION"))
			{
				perFeatNum = Constants.PER_FEAT_NUM_FP;
				orgFeatNum = Constants.ORG_FEAT_NUM_FP;
			}
			else if(category.equalsIgnoreCase("PERSON"))
				perFeatNum = Constants.PER_FEAT_NUM_FP;
			else if(category.equalsIgnoreCase("ORGANIZATION"))
				orgFeatNum = Constants.ORG_FEAT_NUM_FP;
		}
		else
		{
			if(category.equalsIgnoreCase("PERSON_ORGANIZATION"))
			{
				perFeatNum = Constants.PER_FEAT_NUM_SP;
				orgFeatNum = Constants.ORG_FEAT_NUM_SP;
			}
			else if(category.equalsIgnoreCase("PERSON"))
				perFeatNum = Constants.PER_FEAT_NUM_SP;
			else if(category.equalsIgnoreCase("ORGANIZATION"))
				orgFeatNum = Constants.ORG_FEAT_NUM_SP;
		}
		int[] ret = new int[2];
		ret[0]=perFeatNum;
		ret[1]=orgFeatNum;
		return ret;
	}
	
	/**
	 * returns the distancePerHyperplane
	 * 
	 */
	public double getDistancePerHyperplane()
	{
		return distancePerHyperplane;
	}

	/**
	 * @param distancePerHyperplane the distancePerHyperplane to set
	 */
	public void setDistancePerHyperplane(double distancePerHyperplane)
	{
		this.distancePerHyperplane = distancePerHyperplane;
	}

	/**
	 * returns the distanceOrgHyperplane
	 * 
	 */
	public double getDistanceOrgHyperplane()
	{
		return distanceOrgHyperplane;
	}

	/**
	 * @param distanceOrgHyperplane the distanceOrgHyperplane to set
	 */
	public void setDistanceOrgHyperplane(double distanceOrgHyperplane)
	{
		this.distanceOrgHyperplane = distanceOrgHyperplane;
	}

	/**
	 * returns the distanceHyperplane (single)
	 * 
	 */
	public double getDistanceSingleHyperplane()
	{
		return distanceSingleHyperplane;
	}

	/**
	 * @param distanceSingleHyperplane the distanceSingleHyperplane to set
	 */
	public void setDistanceSingleHyperplane(double distanceSingleHyperplane)
	{
		this.distanceSingleHyperplane = distanceSingleHyperplane;
	}
	
	/**
	 * Computes and returns the representativeness value of this AmbigousVector
	 * 
	 * @param pool
	 * @return
	 * @throws Exception 
	 */
	public double representativeness(ArrayList<AmbiguousVector> pool, String category, String passFlag) throws Exception
	{
		double sum = 0;
		
		//determine featNums according to category and pass
		int[] featNums = getFeatureNums(passFlag, category);
		int perFeatNum = featNums[0];
		int orgFeatNum = featNums[1];
		
		for (int ipos = 0; ipos < pool.size(); ipos++)
		{
			AmbiguousVector next = pool.get(ipos);
			if (next != this)
				sum+= this.cosineSimillarityTo( next, perFeatNum, orgFeatNum);
		}
		// The divisor assumes this vector is in the pool; a pool holding only this vector gives
		// 0/0, which is NaN.
		return sum / (pool.size() - 1);
	}
	
	/**
	 * Same as representativeness() above but accepts given feature numbers
	 * @param pool
	 * @param perFeatNum
	 * @param orgFeatNum
	 * @return
	 */
	public double representativeness(ArrayList<AmbiguousVector> pool, int perFeatNum, int orgFeatNum)
	{
		double sum = 0;
		
		for (int ipos = 0; ipos < pool.size(); ipos++)
		{
			AmbiguousVector next = pool.get(ipos);
			if (next != this)
				sum+= this.cosineSimillarityTo( next, perFeatNum, orgFeatNum);
		}
		return sum / (pool.size() - 1);
	}
	
	/**
	 * Find the cosine Simillarity value between this and y
	 * 
	 * 
	 */
	public double cosineSimillarityTo(AmbiguousVector y, String category, String passFlag)
	{
		String[] featureVector_X = this.featureVector;
		String[] featureVector_Y = y.featureVector;
		
		//determine featNums according to category and pass
		int[] featNums = getFeatureNums(passFlag, category);
		int perFeatNum = featNums[0];
		int orgFeatNum = featNums[1];
		
		return cosineSimillarityTo(y, perFeatNum, orgFeatNum);
	}
	
	/**
	 * Same as above cosineSimillarityTo() but accepts pre-defined feature numbers
	 * @param y
	 * @param perFeatNum
	 * @param orgFeatNum
	 * @return
	 */
	public double cosineSimillarityTo(AmbiguousVector y, int perFeatNum, int orgFeatNum)
	{
		String[] featureVector_X = this.featureVector;
		String[] featureVector_Y = y.featureVector;
		
		double cosineSimillarity = innerProduct(featureVector_X, featureVector_Y, perFeatNum, orgFeatNum);
		// A zero-norm vector makes the result NaN or infinite.
		cosineSimillarity /= Math.sqrt(innerProduct(featureVector_X, featureVector_X, perFeatNum, orgFeatNum));
		cosineSimillarity /= Math.sqrt(innerProduct(featureVector_Y, featureVector_Y, perFeatNum, orgFeatNum));
		return cosineSimillarity;
	}
	
	/**
	 * Calculates the inner product of two vectors
	 * 
	 * @param featureVector_X - full feature vector array #1
	 * @param featureVector_Y - full feature vector array #2
	 * @param perFeatNum - Person vector length
	 * @param orgFeatNum - Organization vector length
	 * @return inner product as double
	 */
	private double innerProduct(String[] featureVector_X, String[] featureVector_Y, int perFeatNum, int orgFeatNum)
	{
		double innerProd = 0;

		//compute the inner product over the person and organization features
		
		for (int i = 1; i < perFeatNum+1; i++)
			innerProd+= Auxiliary.atof( featureVector_X[i]) * Auxiliary.atof( featureVector_Y[i]);
		
		for (int i = perFeatNum + 2; i < orgFeatNum + perFeatNum + 2; i++)
			innerProd+= Auxiliary.atof( featureVector_X[i]) * Auxiliary.atof( featureVector_Y[i]);
		
		return innerProd;
	}
	
	public static DistanceComparator distComparator()
	{
		return DISTANCE_COMPARATOR;
	}
	
	/**
	 * A string representation of an AmbiguousVector
	 * 
	 */
	@Override
	public String toString()
	{
		StringBuffer features = new StringBuffer("");
		// Every entry, the label at index 0 too, is written; a feature value containing "#" or a
		// tab would break retrieveFromToString.
		for (int ipos = 0; ipos < featureVector.length; ipos++)
			features.append("\t"+featureVector[ipos]);
		String representation = features.toString() + "#" + 
			token + "#" + 
			fileName.toString() + "#" + 
			Integer.toString(position) + "#" + 
			Double.toString(getMinDistanceHyperplane());
		return representation;
	}
	
	/**
	 * A static method for creating an AmbiguousVector object
	 * from a String toString() representation
	 * 
	 */
	public static AmbiguousVector retrieveFromToString(String toStringRepr)
	{
		StringTokenizer tok = new StringTokenizer(toStringRepr, "#");
		String features = tok.nextToken();
		// The rebuilt vector keeps the token and, as both of its distances, the minimum distance.
		String token = tok.nextToken();
		String fileName = tok.nextToken();
		String position = tok.nextToken();
		String dist = tok.nextToken();
		ArrayList<String> feats = new ArrayList<String>();
		tok = new StringTokenizer(features, "\t");
		while(tok.hasMoreTokens())
			feats.add(tok.nextToken());
		AmbiguousVector toRet = new AmbiguousVector(fileName, Integer.parseInt(position), Double.parseDouble(dist), feats.toArray(
				new String[feats.size()]));
		toRet.token = token;
		toRet.setDistancePerHyperplane(Double.parseDouble(dist));
		toRet.setDistanceOrgHyperplane(Double.parseDouble(dist));
		return toRet;
	}
	
	
	protected static class DistanceComparator implements Comparator<AmbiguousVector>
	{
		private DistanceComparator()
		{}

		@Override
		public int compare(AmbiguousVector a, AmbiguousVector b)
		{
			double dif = Math.abs(a.getMinDistanceHyperplane()) - 
				Math.abs(b.getMinDistanceHyperplane());
			// Sorts by ascending absolute minimum distance; the scaled difference truncates to
			// int, so gaps below 1e-9 count as ties and gaps above about 2.1 overflow.
			return (int) (1000000000*dif);
		}
	
	}
	
}
