/*
 * Scans each regular file in a pool directory and builds person and organization second-pass
 * feature vectors for every token position in step. Each vector is scored with its own libsvm
 * probability model, and the score is written back onto the token. Vectors not already in the used
 * set go into a pool, which the chosen selection method then ranks before getBatch returns a
 * batch. loadUsedVectors combines the used vectors from the given file with those in the
 * first-pass file, so positions selected in either pass are excluded.
 */
package ipl.nerc.active_learning;

import ipl.core.Tokenizer;
import ipl.nerc.active_learning.data.AmbiguousVector;
import ipl.nerc.active_learning.data.UsedVector;
import ipl.nerc.features.FeaturesManager;
import ipl.nerc.features.OrganizationFeaturesManager;
import ipl.nerc.features.PersonFeaturesManager;
import ipl.nerc.lists.ListManager;
import ipl.nerc.preprocessing.TextPreprocessor;
import ipl.util.Auxiliary;
import ipl.util.Constants;
import ipl.util.file_manager.DirectoryManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;

/**
 * Holds methods that select ambiguous vector samples for
 * the second pass
 * 
 * 
 */
public class ActiveLearningSP extends ActiveLearning
{	
	/**
	 * Passed unchanged to every nextFeatVec and prevFeatVec_noSafeRules call for both categories.
	 */
	private Hashtable<String, String[]> sureDecisions;
	private Hashtable<String, String> allDecisions;
	/**
	 * Read by loadUsedVectors as whitespace-separated pairs of file name and position.
	 */
	private File FPUsedVectorsTxtFile;

	public ActiveLearningSP(Hashtable<String, String> allDecisions, Hashtable<String, String[]> sureDecisions, File FPUsedVectorsTxtFile, String timexPatternsFileName, String periodSeparatorModelFileName, String listsDirPath, int batchSize)
	{
		super(timexPatternsFileName, periodSeparatorModelFileName, batchSize);
		this.sureDecisions = sureDecisions;
		this.allDecisions = allDecisions;
		this.FPUsedVectorsTxtFile = FPUsedVectorsTxtFile;
		// Both list managers are built for SECOND_PASS and handed to the feature managers through
		// getPerListManager and getOrgListManager.
		perListManager = 
			ListManager.initListManager("PERSON", "SECOND_PASS", listsDirPath);
		orgListManager = 
			ListManager.initListManager("ORGANIZATION", "SECOND_PASS", listsDirPath);
	}
	
	@Override
	public AmbiguousVector[] findAndGetBatch(String usedVectorsFileName, String poolDir,
			String perModelFileName, String orgModelFileName,
			String category, int methodFlag, boolean computeAll) throws Exception {
		
		// The used set is assigned before the scan, which checks each position against it.
		usedVectors = loadUsedVectors(usedVectorsFileName);
		
		// Only the combined category is handled; any other value returns null without scanning.
		if (category.equalsIgnoreCase("PERSON_ORGANIZATION"))
		{
			findPersonOrganization(poolDir, perModelFileName, orgModelFileName, methodFlag);
			return getBatch();
		}	
		return null;
	}
	
	/**
	 * A method for finding Person or Organization ambiguous vectors
	 * 
	 * 
	 */
	private void findPersonOrganization(String actLeFilesDir, String perInputModelFileName, String orgInputModelFileName, int methodFlag) throws Exception
	{	
		// The pool is rebuilt on every call, so vectors from earlier calls are not kept.
		ambVecPool = new ArrayList<AmbiguousVector>();
		int count = 0;
		DirectoryManager testDir = new DirectoryManager(actLeFilesDir);
		svm_model perModel, orgModel;
		perModel = svm.svm_load_model(perInputModelFileName);
		orgModel = svm.svm_load_model(orgInputModelFileName);
		int per_nr_class = svm.svm_get_nr_class(perModel);
		int org_nr_class = svm.svm_get_nr_class(orgModel);
		int[] perCategories = new int [per_nr_class];
		int[] orgCategories = new int [org_nr_class];
		// The label order decides which probability column belongs to which label when the
		// candidate distance is computed below.
		svm.svm_get_labels(perModel,perCategories);
		svm.svm_get_labels(orgModel,orgCategories);
		double[] per_prob_estimates = new double[per_nr_class];
		double[] org_prob_estimates = new double[org_nr_class];
		File curr;
		
		// entries that are not regular files are skipped
		while ((curr = testDir.getNextFile()) != null)
		{
			if (!curr.isFile())
				continue;
			// Length of the current run of consecutive positions predicted as label 1, or -1 when
			// there is no run; it feeds into the next nextFeatVec call.
			int perDistFromStartOfEntity = -1;
			int orgDistFromStartOfEntity = -1;
			
			byte buff[] = new byte[(int)curr.length()];
			
			try
			{
				FileInputStream fis = new FileInputStream(curr);
				// A single read may return fewer bytes than the file length; on a read failure the
				// trace is printed and the file is skipped.
				fis.read(buff);
				fis.close();
			}
			catch(Exception e){e.printStackTrace(); continue;}
			
			String text = new String(buff);
			// Both managers parse the same text, and their offsets are read at the same step
			// below, so the two must advance together.
			FeaturesManager perVectorManager = new PersonFeaturesManager(curr.getName(), text, getPerListManager(), matcher, separator);
			FeaturesManager orgVectorManager = new OrganizationFeaturesManager(curr.getName(), text, getOrgListManager(), matcher, separator);
			Tokenizer perTok = perVectorManager.getTokens();
			orgVectorManager.getTokens();
			String[] perAttr;
			String[] orgAttr;
			
			// Because of short-circuiting, the organization manager is not advanced once the
			// person manager returns null, and the file's loop ends.
			while ((perAttr = perVectorManager.nextFeatVec(perDistFromStartOfEntity, sureDecisions, allDecisions, curr.getName())) != null
					&& (orgAttr = orgVectorManager.nextFeatVec(orgDistFromStartOfEntity, sureDecisions, allDecisions, curr.getName())) != null)
			{
				double perAnswer = -1;
				double perCanDist = -1;
				double orgAnswer = -1;
				double orgCanDist = -1;
				boolean noPerSafeRules = false;
				boolean noOrgSafeRules = false;
				
				// A one-element result is treated as a position without a usable vector; when both
				// sides give one, the position is skipped and both runs reset.
				if (orgAttr.length == 1 && perAttr.length == 1)
				{
					perDistFromStartOfEntity = -1;
					orgDistFromStartOfEntity = -1;
					continue;
				}
			
				// When only one side gives one element, that side's vector is rebuilt without safe
				// rules and flagged, so it gets no prediction and keeps distance -1.
				if (perAttr.length == 1)
				{
					perAttr = perVectorManager.prevFeatVec_noSafeRules(perDistFromStartOfEntity, sureDecisions, allDecisions, curr.getName());
					perDistFromStartOfEntity = -1;
					noPerSafeRules = true;
				}
				
				if(orgAttr.length == 1)
				{
					orgAttr = orgVectorManager.prevFeatVec_noSafeRules(orgDistFromStartOfEntity, sureDecisions, allDecisions, curr.getName());
					orgDistFromStartOfEntity = -1;
					noOrgSafeRules = true;
				}
				
				// Entry 0 of the attribute array is skipped, and svm indexes start at 1, so
				// attr[1] becomes node index 1.
				int perNumOfAttributes = Constants.PER_FEAT_NUM_SP;
				
				svm_node[] perNodes = new svm_node[perNumOfAttributes];
				for (int i = 0; i < perNumOfAttributes; i++)
				{
					perNodes[i] = new svm_node();
					perNodes[i].index = i+1;
					perNodes[i].value = Auxiliary.atof(perAttr[i+1]);
				}
				
				if (!noPerSafeRules)
				{
					perAnswer = svm.svm_predict_probability(perModel, perNodes, per_prob_estimates);
					// The distance is P(the other label) minus P(-1); for example, labels {-1, 1}
					// with estimates {0.3, 0.7} give 0.4.
					if (perCategories[0] == -1)
						perCanDist = per_prob_estimates[1] - per_prob_estimates[0];
					else
						perCanDist = per_prob_estimates[0] - per_prob_estimates[1];
				}
				else
				{
					perAnswer = -1;
					perCanDist = -1;
				}
				
				// A prediction of 1 starts or extends the run and anything else resets it; answers
				// 1, 1, -1 give runs 1, 2, -1.
				if (perAnswer == 1 && perDistFromStartOfEntity == -1)
					perDistFromStartOfEntity = 1;
				else if (perAnswer == 1)
					perDistFromStartOfEntity++;
				else
					perDistFromStartOfEntity = -1;
				
				int orgNumOfAttributes = Constants.ORG_FEAT_NUM_SP;
				
				svm_node[] orgNodes = new svm_node[orgNumOfAttributes];
				for (int i = 0; i < orgNumOfAttributes; i++)
				{
					orgNodes[i] = new svm_node();
					orgNodes[i].index = i+1;
					orgNodes[i].value = Auxiliary.atof(orgAttr[i+1]);
				}
				
				if (!noOrgSafeRules)
				{
					orgAnswer = svm.svm_predict_probability(orgModel, orgNodes, org_prob_estimates);
					if (orgCategories[0] == -1)
						orgCanDist = org_prob_estimates[1] - org_prob_estimates[0];
					else
						orgCanDist = org_prob_estimates[0] - org_prob_estimates[1];
				}
				else
				{
					orgAnswer = -1;
					orgCanDist = -1;
				}
				
				if (orgAnswer == 1 && orgDistFromStartOfEntity == -1)
					orgDistFromStartOfEntity = 1;
				else if (orgAnswer == 1)
					orgDistFromStartOfEntity++;
				else
					orgDistFromStartOfEntity = -1;
				
				// getOffset() - 1 is used as the position of the vector just produced, and the
				// same index is used for both managers.
				perVectorManager.tokenAt(perVectorManager.getOffset() - 1).setPredictedProbability(perCanDist);
				orgVectorManager.tokenAt(orgVectorManager.getOffset() - 1).setPredictedProbability(orgCanDist);
						
				// The used check uses only the person manager's position, and the stored distances
				// are absolute, so a -1 from a skipped prediction is stored as 1.
				boolean alreadySelected = isUsedVector(curr.getName(), perVectorManager.getOffset() - 1);
				if (!alreadySelected)
				{
					AmbiguousVector nextVec = constructAmbiguousVector(perTok, perAttr, orgAttr, perVectorManager.getOffset() - 1, 
							curr.getName(), Math.abs(perCanDist), Math.abs(orgCanDist), !noPerSafeRules, !noOrgSafeRules, "SECOND_PASS");
					ambVecPool.add(nextVec);
					count++;
				}
			}
		}
		// An unmatched flag leaves the pool unranked, and getBatch still runs on it.
		if (methodFlag == INFORMATIVENESS)
		{
			informativeness(true);
			System.out.println("Method used: INFORMATIVENESS\n\n");
		}
		else if (methodFlag == INFO_LOCDIVER)
		{
			info_LocalDiversity("PERSON_ORGANIZATION", "SECOND_PASS");
			System.out.println("Method used: INFORMATIVENESS, LOCAL DIVERSITY\n\n");
		}
		else if (methodFlag == INFO_REPR_LOCDIVER)
		{
			info_repr_locDiver("PERSON_ORGANIZATION", "SECOND_PASS");
			System.out.println("Method used: INFORMATIVENESS, REPRESENTATIVENESS, LOCAL DIVERSITY\n\n");
		}
	}
	
	
	/**
	 * Load all Used Vectors from FIRST_PASS and SECOND_PASS
	 * 
	 */
	@Override
	protected Hashtable<String, UsedVector> loadUsedVectors(String fileName)
	{
		System.out.print("SECOND_PASS:");
		// First-pass entries are added to the same table the superclass returns.
		Hashtable<String, UsedVector> usedVectors = super.loadUsedVectors(fileName);
		int c = 0; 
		try
		{
			File f = FPUsedVectorsTxtFile;
			// If reading this file fails, the trace is printed and the table is still returned
			// with whatever was loaded.
			FileInputStream fis = new FileInputStream(f);
			byte buff[] = new byte[(int)f.length()];
	
			fis.read(buff);
			fis.close();
			
			String text = new String(buff);
			text = TextPreprocessor.removeNoisySpaces(text);
			// Tokens are read in pairs, so an odd count ends the loop through the exception
			// handler and keeps the pairs already added.
			StringTokenizer strTok = new StringTokenizer(text, " \n");
			
			while (strTok.hasMoreTokens())
			{
				c++;
				String fname = strTok.nextToken();
				int pos = Auxiliary.atoi(strTok.nextToken());
				UsedVector temp = new UsedVector(fname, pos);
				// The key is the position followed by the file name, so position 12 in "a.txt"
				// gives "12a.txt"; a duplicate key overwrites the earlier entry.
				String key = Integer.toString(pos)+fname;
				usedVectors.put(key,temp);
			}
			strTok = null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// c counts the first-pass pairs read, while the total is the table size after duplicate
		// keys have merged.
		System.out.println("FIRST_PASS used vectors loaded: " + c + "\nTotal number of used vectors: " + usedVectors.size());
		return usedVectors;
	}


}
