/*
 * Tags person and organization names in a text file by scoring each token with trained libsvm
 * models. Feature managers turn the file into one feature vector per token, each vector gets a
 * probability score, and the results are written back onto a Tokenizer as a score and a tag type.
 * A distance counter for each entity type counts the consecutive positive tokens so far and is
 * passed back into each nextFeatVec call, so one token's decision shapes the next token's
 * features. The second-pass method first collects first-pass decisions and then rescores with
 * second-pass models that receive those decisions as extra input.
 */
package ipl.nerc;

import ipl.core.Tokenizer;
import ipl.nerc.features.FeaturesManager;
import ipl.nerc.features.OrganizationFeaturesManager;
import ipl.nerc.features.PersonFeaturesManager;
import ipl.nerc.lists.ListManager;
import ipl.nerc.regex.timex.TimexMatcher;
import ipl.splitter.SentenceSplitter;
import ipl.util.Auxiliary;
import ipl.util.Constants;
import ipl.util.file_manager.FileManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;

public class InputTextsManager
{
	/**
	 * Scores every vector of one features manager with a single model and returns two arrays. Slot
	 * 0 holds the sorted, lowercased tokens that were predicted positive, are at least 3
	 * characters long and score above margin; duplicates are kept. Slot 1 holds each token
	 * position's score as a string. Example: with margin 0.5, "lisboa" predicted positive with
	 * score 0.8 is kept, while a positive "de" is dropped for its length.
	 */
	public static String[][] findFPDecisionsForSP(FeaturesManager FPVectorsMangr, svm_model model, double margin, String category) {

		try 
		{
			// An out-of-range margin is reported and replaced by Constants.SURE_DEC_MARGIN instead
			// of being thrown to the caller. The accepted range is [-1, 1], the range of
			// canonicProb.
			if(margin < -1.0 || margin > 1.0)
				throw new Exception("Margin for sure decisions out of bounds. Margin \"m\" must be less than 1 and grater than 0");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.err.println("Margin redefined as: " + Constants.SURE_DEC_MARGIN);
			margin = Constants.SURE_DEC_MARGIN;
		}
		
		// Starting capacity of a tenth of the token count only sizes the list; it grows as needed.
		ArrayList<String> sureDecs = new ArrayList<String>(FPVectorsMangr.getTokens().size()/10);
		// Indexed by token position; positions for which nextFeatVec returns no vector stay null.
		String allDecsArr[] = new String[FPVectorsMangr.getTokens().size()];

		// -1 means no entity is open; a positive value counts the consecutive positive tokens and
		// is passed to nextFeatVec.
		int distanceFromStartOfEntity = -1;

		int nr_class = svm.svm_get_nr_class(model);
		int[] categories = new int[nr_class];
		// The label order fixes which prob_estimates slot belongs to the positive class.
		svm.svm_get_labels(model,categories);
		double[] prob_estimates = new double[nr_class];
		double answer;
		double canonicProb;
		int listNum=0;
		String currTok;

		String attributes[];
		if(category.equalsIgnoreCase("PERSON"))
			attributes = new String[Constants.PER_FEAT_NUM_FP];
		else 
			attributes = new String[Constants.ORG_FEAT_NUM_FP];

		while((attributes=FPVectorsMangr.nextFeatVec(distanceFromStartOfEntity)) != null)
		{
			// After nextFeatVec, getOffset is one past the token whose vector was returned, so
			// subtracting 1 gives that token's index.
			int tokPos = FPVectorsMangr.getOffset()-1;
			// A one-element vector carries no features, so the token counts as negative with score
			// -1 and the model is not called.
			if(attributes.length != 1)
			{
				// Element 0 is not a feature; libsvm indices start at 1, so attributes[i] becomes
				// node index i.
				int numOfAttributes = attributes.length-1;
				svm_node[] node = new svm_node[numOfAttributes];

				for(int i = 1; i <= numOfAttributes; i++)
				{
					node[i-1] = new svm_node();
					node[i-1].index = i;
					node[i-1].value = Auxiliary.atof(attributes[i]);
				}

				// Returns the predicted label (1.0 or -1.0 here) and fills prob_estimates in label
				// order. The score below is P(+1) minus P(-1), for example 0.7 - 0.3 = 0.4, and
				// lies in [-1, 1].
				answer = svm.svm_predict_probability(model, node, prob_estimates);

				/* Calculates the probability of the token being positive (correct name) */
				if(categories[0] == -1)
					canonicProb = prob_estimates[1] - prob_estimates[0];
				else 
					canonicProb = prob_estimates[0] - prob_estimates[1];
			}
			else
			{
				answer = -1.0;
				canonicProb = -1.0;
			}

			// Every scored token gets its score, whatever the answer.
			FPVectorsMangr.tokenAt(tokPos).setPredictedProbability(canonicProb);
			allDecsArr[tokPos] = String.valueOf(canonicProb);

			/* If current token is positive (is start of entity), retrieve the token string from tokenizer
			 * and store it in the sure decisions list when it is long and certain enough */
			if( answer == 1.0 && distanceFromStartOfEntity == -1 )
			{
				// First positive token after a negative one starts a new run at distance 1.
				distanceFromStartOfEntity = 1;

				currTok = FPVectorsMangr.tokenAt(tokPos).getToken();

				// The empty branch skips short or low-confidence tokens; only the rest become sure
				// decisions.
				if(currTok.length() < 3 || canonicProb <= margin)
					;
				else
				{
					listNum++;
					sureDecs.add(currTok.toLowerCase());
				}

			}
			/* If current token is positive and continues an entity, store its string as well */
			else if( answer == 1.0 )
			{
				// A positive token inside a run extends the count; it passes the same length and
				// margin filter.
				distanceFromStartOfEntity++;

				currTok = FPVectorsMangr.tokenAt(FPVectorsMangr.getOffset()-1).getToken();

				if(currTok.length() < 3 || canonicProb <= margin)
					;
				else
				{
					listNum++;
					sureDecs.add(currTok.toLowerCase());
				}
			}
			/* If current token is negative, restarts the distance index as it signs the end of 
			 * the current entity */
			else if( answer == -1.0 )
			{
				// A negative prediction closes the run, so the next positive token starts over at
				// 1.
				distanceFromStartOfEntity = -1;
			}
		}

		String sureDecsArr[] = new String[sureDecs.size()];

		sureDecs.toArray(sureDecsArr);
		// Sorted lexicographically before being returned.
		Arrays.sort(sureDecsArr);

		String[][] toReturn = new String[2][];
		toReturn[0] = sureDecsArr;
		toReturn[1] = allDecsArr;

		return toReturn;

	}
	
	
	
	/**
	 * First-pass tagging: loads both first-pass models and walks the person and organization
	 * managers over the same text side by side, scoring each token with both. The && short-circuit
	 * means the organization manager is not advanced once the person manager returns null, and the
	 * loop ends when either runs out.
	 */
	public static Tokenizer tokenizerForFP(String filePath,TimexMatcher matcher, SentenceSplitter sentSplitter, String personModelFileNameFP,
			String orgModelFileNameFP, ListManager personListManagerFP, ListManager orgListManagerFP) throws Exception
	{
		svm_model perModel=null, orgModel=null;

		perModel = svm.svm_load_model(personModelFileNameFP);
		orgModel = svm.svm_load_model(orgModelFileNameFP);

		String text = FileManager.read(filePath);
		
		PersonFeaturesManager perVecManagerFP = new PersonFeaturesManager(filePath, text, personListManagerFP, matcher,sentSplitter);
		OrganizationFeaturesManager orgVecManagerFP = new OrganizationFeaturesManager(filePath, text, orgListManagerFP, matcher,sentSplitter);


		// Tags from both types are written into the person manager's tokenizer by index, which
		// relies on both managers producing the same token positions.
		Tokenizer tokens= perVecManagerFP.getTokens();
		
		int per_nr_class = svm.svm_get_nr_class(perModel);
		int org_nr_class = svm.svm_get_nr_class(orgModel);
		int[] perCategories = new int[per_nr_class];
		int[] orgCategories = new int[org_nr_class];
		svm.svm_get_labels(perModel,perCategories);
		svm.svm_get_labels(orgModel,orgCategories);
		
		String FPPerAttr[];
		String FPOrgAttr[];

		double per_prob_estimates[] = new double[per_nr_class];
		double org_prob_estimates[] = new double[org_nr_class];
		double perAnswer, orgAnswer;
		double perProbability;
		double orgProbability;

		int distanceFromStartOfPer= -1;
		int distanceFromStartOfOrg= -1;

		/* Machine Learning Core */
		while((FPPerAttr=perVecManagerFP.nextFeatVec(distanceFromStartOfPer)) != null && (FPOrgAttr=orgVecManagerFP.nextFeatVec(distanceFromStartOfOrg))!= null)	
		{
			if(FPPerAttr.length != 1)
			{
				// Uses the fixed constant rather than the vector length, so each vector needs at
				// least PER_FEAT_NUM_FP entries after element 0.
				int numOfperAttributes = Constants.PER_FEAT_NUM_FP; 
				svm_node[] nodes = new svm_node[numOfperAttributes];
				for(int i=0;i<numOfperAttributes;i++)
				{
					nodes[i] = new svm_node();
					nodes[i].index = i+1;
					nodes[i].value = Auxiliary.atof(FPPerAttr[i+1]);
				}
				perAnswer = svm.svm_predict_probability(perModel,nodes,per_prob_estimates);
				/* Calculates the probability of the token being positive (correct name) */
				if(perCategories[0] == -1) // Label -1 (NOPE) will be on the 1st position 
					perProbability = per_prob_estimates[1] - per_prob_estimates[0];
				else // Label +1 (NAME) will be on the 1st position
					perProbability = per_prob_estimates[0] - per_prob_estimates[1];	
			}
			else {
				perAnswer = -1.0;
				perProbability = -1.0;
			}
			if(FPOrgAttr.length != 1)
			{
				int numOforgAttributes = Constants.ORG_FEAT_NUM_FP;
				svm_node[] nodes = new svm_node[numOforgAttributes];
				for(int i=0;i<numOforgAttributes;i++)
				{
					nodes[i] = new svm_node();
					nodes[i].index = i+1;
					nodes[i].value = Auxiliary.atof(FPOrgAttr[i+1]);
				}
				orgAnswer = svm.svm_predict_probability(orgModel,nodes,org_prob_estimates);
				/* Calculates the probability of the token being positive (correct name) */
				if(orgCategories[0] == -1) // Label -1 (NOPE) will be on the 1st position 
					orgProbability = org_prob_estimates[1] - org_prob_estimates[0];
				else // Label +1 (NAME) will be on the 1st position
					orgProbability = org_prob_estimates[0] - org_prob_estimates[1];
			}
			else {
				orgAnswer = -1.0;
				orgProbability = -1.0;
			}
			// Reconciles the two scores. A positive score beats a negative one, and when both are
			// non-negative the larger one wins; for example person 0.3 and organization 0.6 give
			// ORGANIZATION. When one score is exactly 0 and the other is negative, no branch
			// matches and the models' own answers stand.
			if (perProbability > 0.0 && orgProbability < 0.0)
			{
				perAnswer = 1.0;
				orgAnswer = -1.0;
			}
			else if (orgProbability > 0.0 && perProbability < 0.0)
			{
				orgAnswer = 1.0;
				perAnswer = -1.0;
			}
			else if (orgProbability > perProbability && perProbability >= 0.0)
			{
				orgAnswer = 1.0;
				perAnswer = -1.0;
			}
			else if (perProbability > orgProbability && orgProbability >= 0.0)
			{
				orgAnswer = -1.0;
				perAnswer = 1.0;
			}
			// Both are negative, the token is neither entity
			else if(orgProbability < 0.0 && perProbability < 0.0)
			{
				orgAnswer = -1.0;
				perAnswer = -1.0;
			}

			else if(perProbability == orgProbability)
			{
				//Random tie-break between the two categories
				if(Math.ceil(Math.random()*10)%2 == 0)
				{
					// Math.ceil(Math.random()*10) is an integer from 0 to 10; even values give
					// ORGANIZATION and odd values give PERSON.
					perAnswer = -1.0;
					orgAnswer = 1.0;
				}
				else
				{
					orgAnswer = -1.0;
					perAnswer = 1.0;
				}

			}



			// Both raw scores are stored, each on its own manager's token, whichever type wins.
			tokens.get(perVecManagerFP.getOffset()-1).setPredictedProbability(perProbability);
			// The organization score goes onto the organization manager's own tokenizer, so the
			// returned tokens carry only the person score.
			orgVecManagerFP.tokenAt(orgVecManagerFP.getOffset()-1).setPredictedProbability(orgProbability);



			/* Tag positive tokens with their entity type */
			if( perAnswer == 1.0 )
			{
				tokens.get(perVecManagerFP.getOffset()-1).setTagType("PERSON");
			}
			if (orgAnswer==1.0) {
				// If both answers stay 1.0, this tag replaces PERSON because it is set later.
				tokens.get(orgVecManagerFP.getOffset()-1).setTagType("ORGANIZATION");
			}
			// A positive token of one type ends any open run of the other type. The organization
			// block runs second, so a positive organization answer resets the person counter after
			// it has been set.
			if (perAnswer == 1.0 && distanceFromStartOfPer== -1)
			{
				distanceFromStartOfOrg = -1;
				distanceFromStartOfPer= 1;
			}
			else if (perAnswer == 1.0)
			{
				distanceFromStartOfOrg = -1;
				distanceFromStartOfPer++;
			}
			else if ( perAnswer == -1.0 && distanceFromStartOfPer != -1 )
			{
				distanceFromStartOfPer = -1;
			}

			if (orgAnswer==1.0 && distanceFromStartOfOrg == -1)
			{
				distanceFromStartOfPer = -1;
				distanceFromStartOfOrg = 1;
			}
			else if (orgAnswer==1.0)
			{
				distanceFromStartOfPer = -1;
				distanceFromStartOfOrg++;
			}
			else if (orgAnswer==-1.0 && distanceFromStartOfOrg != -1)
			{
				distanceFromStartOfOrg = -1;
			}
		}


		return tokens;
	}
	
/**
 * Two-pass tagging. It builds first-pass and second-pass managers for each type, gets sure and all
 * first-pass decisions from Trainer.findFPDecisionsForSP, then swaps in the second-pass models.
 * The same reconciliation loop follows, with nextFeatVec also receiving those decisions and the
 * file path.
 */
public static Tokenizer tokenizerForSP(String filePath,TimexMatcher matcher, SentenceSplitter sentSplitter, String personModelFileNameFP,
			String personModelFileNameSP,String orgModelFileNameFP,String orgModelFileNameSP, ListManager personListManagerFP,
			ListManager personListManagerSP, ListManager orgListManagerFP,
			ListManager orgListManagerSP) throws IOException
	{
		svm_model perModel,orgModel;

		perModel = svm.svm_load_model(personModelFileNameFP);
		orgModel = svm.svm_load_model(orgModelFileNameFP);
		
		String text = FileManager.read(filePath);
	
		PersonFeaturesManager perVecManagerFP = new PersonFeaturesManager(filePath, text, personListManagerFP, matcher,sentSplitter);
		PersonFeaturesManager perVecManagerSP = new PersonFeaturesManager(filePath, text, personListManagerSP, matcher,sentSplitter);
		OrganizationFeaturesManager orgVecManagerFP = new OrganizationFeaturesManager(filePath, text, orgListManagerFP, matcher,sentSplitter);
		OrganizationFeaturesManager orgVecManagerSP = new OrganizationFeaturesManager(filePath, text, orgListManagerSP, matcher,sentSplitter);

		// Tags are written into the tokenizer of the second-pass person manager, indexed by each
		// second-pass manager's offset.
		Tokenizer tokens= perVecManagerSP.getTokens();
		
		// The raw Hashtable array is read as sure decisions (String to String[]) in slot 0 and all
		// decisions (String to String) in slot 1, through unchecked assignments.
		Hashtable[] FPDecisions = Trainer.findFPDecisionsForSP(perVecManagerFP, perModel,orgVecManagerFP, orgModel, Constants.SURE_DEC_MARGIN,filePath);

		Hashtable<String, String[]> sureDec = FPDecisions[0];
		Hashtable<String, String> allDec = FPDecisions[1];		

		// The first-pass models are needed only for the decisions above, so the same variables are
		// loaded with the second-pass models.
		perModel = null;
		orgModel = null;
		perModel = svm.svm_load_model(personModelFileNameSP);
		orgModel = svm.svm_load_model(orgModelFileNameSP);

		int per_nr_class = svm.svm_get_nr_class(perModel);
		int org_nr_class = svm.svm_get_nr_class(orgModel);
		int[] perCategories = new int[per_nr_class];
		int[] orgCategories = new int[org_nr_class];
		svm.svm_get_labels(perModel,perCategories);
		svm.svm_get_labels(orgModel,orgCategories);
		
		String SPPerAttr[];
		String SPOrgAttr[];

		double per_prob_estimates[] = new double[per_nr_class];
		double org_prob_estimates[] = new double[org_nr_class];
		double perAnswer, orgAnswer;
		double perProbability;
		double orgProbability;

		int distanceFromStartOfPer= -1;
		int distanceFromStartOfOrg= -1;

		/* Machine Learning Core */
		while((SPPerAttr=perVecManagerSP.nextFeatVec(distanceFromStartOfPer,sureDec,allDec,filePath)) != null && (SPOrgAttr=orgVecManagerSP.nextFeatVec(distanceFromStartOfOrg,sureDec,allDec,filePath))!= null)	
		{
			if(SPPerAttr.length != 1)
			{
				// The second pass uses its own feature counts, PER_FEAT_NUM_SP and
				// ORG_FEAT_NUM_SP, which must match the vectors from the second-pass managers.
				int numOfperAttributes = Constants.PER_FEAT_NUM_SP; 
				svm_node[] nodes = new svm_node[numOfperAttributes];
				for(int i=0;i<numOfperAttributes;i++)
				{
					nodes[i] = new svm_node();
					nodes[i].index = i+1;
					nodes[i].value = Auxiliary.atof(SPPerAttr[i+1]);
				}
				perAnswer = svm.svm_predict_probability(perModel,nodes,per_prob_estimates);
				/* Calculates the probability of the token being positive (correct name) */
				if(perCategories[0] == -1) // Label -1 (NOPE) will be on the 1st position 
					perProbability = per_prob_estimates[1] - per_prob_estimates[0];
				else // Label +1 (NAME) will be on the 1st position
					perProbability = per_prob_estimates[0] - per_prob_estimates[1];	
			}
			else {
				perAnswer = -1.0;
				perProbability = -1.0;
			}
			if(SPOrgAttr.length != 1)
			{
				int numOforgAttributes = Constants.ORG_FEAT_NUM_SP;
				svm_node[] nodes = new svm_node[numOforgAttributes];
				for(int i=0;i<numOforgAttributes;i++)
				{
					nodes[i] = new svm_node();
					nodes[i].index = i+1;
					nodes[i].value = Auxiliary.atof(SPOrgAttr[i+1]);
				}
				orgAnswer = svm.svm_predict_probability(orgModel,nodes,org_prob_estimates);
				/* Calculates the probability of the token being positive (correct name) */
				if(orgCategories[0] == -1) // Label -1 (NOPE) will be on the 1st position 
					orgProbability = org_prob_estimates[1] - org_prob_estimates[0];
				else // Label +1 (NAME) will be on the 1st position
					orgProbability = org_prob_estimates[0] - org_prob_estimates[1];
			}
			else {
				orgAnswer = -1.0;
				orgProbability = -1.0;
			}
			if (perProbability > 0.0 && orgProbability < 0.0)
			{
				perAnswer = 1.0;
				orgAnswer = -1.0;
			}
			else if (orgProbability > 0.0 && perProbability < 0.0)
			{
				orgAnswer = 1.0;
				perAnswer = -1.0;
			}
			else if (orgProbability > perProbability && perProbability >= 0.0)
			{
				orgAnswer = 1.0;
				perAnswer = -1.0;
			}
			else if (perProbability > orgProbability && orgProbability >= 0.0)
			{
				orgAnswer = -1.0;
				perAnswer = 1.0;
			}
			// Both are negative, the token is neither entity
			else if(orgProbability < 0.0 && perProbability < 0.0)
			{
				orgAnswer = -1.0;
				perAnswer = -1.0;
			}

			else if(perProbability == orgProbability)
			{
				//Random tie-break between the two categories
				if(Math.ceil(Math.random()*10)%2 == 0)
				{
					perAnswer = -1.0;
					orgAnswer = 1.0;
				}
				else
				{
					orgAnswer = -1.0;
					perAnswer = 1.0;
				}

			}







			/* Tag positive tokens with their probability and entity type */
			if( perAnswer == 1.0 )
			{
				// Unlike the first pass, only tokens tagged positive get a score here; other
				// tokens keep whatever score they already had.
				tokens.get(perVecManagerSP.getOffset()-1).setPredictedProbability(perProbability);
				tokens.get(perVecManagerSP.getOffset()-1).setTagType("PERSON");
			}
			if (orgAnswer==1.0) {
				tokens.get(orgVecManagerSP.getOffset()-1).setPredictedProbability(orgProbability);
				tokens.get(orgVecManagerSP.getOffset()-1).setTagType("ORGANIZATION");
			}
			// Run counters follow the same rules as in the first pass and feed the next
			// nextFeatVec calls.
			if (perAnswer == 1.0 && distanceFromStartOfPer== -1)
			{
				distanceFromStartOfOrg = -1;
				distanceFromStartOfPer= 1;
			}
			else if (perAnswer == 1.0)
			{
				distanceFromStartOfOrg = -1;
				distanceFromStartOfPer++;
			}
			else if ( perAnswer == -1.0 && distanceFromStartOfPer != -1 )
			{
				distanceFromStartOfPer = -1;
			}

			if (orgAnswer==1.0 && distanceFromStartOfOrg == -1)
			{
				distanceFromStartOfPer = -1;
				distanceFromStartOfOrg = 1;
			}
			else if (orgAnswer==1.0)
			{
				distanceFromStartOfPer = -1;
				distanceFromStartOfOrg++;
			}
			else if (orgAnswer==-1.0 && distanceFromStartOfOrg != -1)
			{
				distanceFromStartOfOrg = -1;
			}
		}



		// The returned tokens are the second-pass person manager's tokenizer, carrying both entity
		// types' tags.
		return tokens;
	}
	

}
