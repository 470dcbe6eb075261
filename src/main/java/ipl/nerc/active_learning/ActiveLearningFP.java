/*
 * Runs first-pass SVM models for person and organization over every regular file in a pool
 * directory. Each token position becomes a feature vector, scored by the signed gap between the
 * model's two class probabilities. findAndGetBatch loads the already-used vectors, picks a find
 * method by category, and then lets getBatch read the inherited ambVecPool that the find method
 * has just replaced. A distance-from-entity-start counter, fed back into each feature manager,
 * ties every prediction to how the next vector is extracted. findPoolForAvgSim repeats the
 * combined walk but returns concatenated person–organization vectors instead of filling the pool.
 */
package ipl.nerc.active_learning;

import ipl.core.Tokenizer;
import ipl.nerc.active_learning.data.AmbiguousVector;
import ipl.nerc.active_learning.data.SimilarityVector;
import ipl.nerc.features.FeaturesManager;
import ipl.nerc.features.OrganizationFeaturesManager;
import ipl.nerc.features.PersonFeaturesManager;
import ipl.nerc.lists.ListManager;
import ipl.util.Auxiliary;
import ipl.util.Constants;
import ipl.util.file_manager.DirectoryManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;

/**
 * Finds candidate vectors in a pool (directory with files). Used only for the
 * first pass.
 */
public class ActiveLearningFP extends ActiveLearning {

	/**
	 * Both list managers are built for the first pass from the same lists directory and are handed
	 * to every feature manager the find methods create.
	 */
	public ActiveLearningFP(String timexPatternsFileName,
			String periodSeparatorModelFileName, String listsDirPath,
			int batchSize) {
		super(timexPatternsFileName, periodSeparatorModelFileName, batchSize);
		perListManager = ListManager
				.initListManager("PERSON", "FIRST_PASS", listsDirPath);
		orgListManager = ListManager.initListManager("ORGANIZATION",
				"FIRST_PASS", listsDirPath);
	}

	// this is the method to call to find and get a batch. The objects are
	// stored as member variables.
	@Override
	public AmbiguousVector[] findAndGetBatch(
			String usedVectorsFileName, String poolDir,
			String perModelFileName, String orgModelFileName,
			String category, int methodFlag, boolean computeAll) throws Exception {
		// Must run before any find method, because isUsedVector consults this set to keep vectors
		// chosen in earlier rounds out of the pool.
		usedVectors = loadUsedVectors(usedVectorsFileName);
		// find
		if (category.equalsIgnoreCase("PERSON_ORGANIZATION")) {
			// Only this combined branch applies a selection method chosen by methodFlag before the
			// batch is taken.
			findPersonOrganization(poolDir, perModelFileName, orgModelFileName,
					methodFlag);
			return getBatch();
		} else if (category.equalsIgnoreCase("PERSON")) {
			findPerson(poolDir, perModelFileName, methodFlag);
			return getBatch();
		} else {
			// Any category other than PERSON_ORGANIZATION or PERSON, compared ignoring case, falls
			// through to the organization search.
			findOrganization(poolDir, orgModelFileName, methodFlag);
			return getBatch();
		}
	}

	/**
	 * Scores every token of every pool file with the person model and adds each one not already
	 * used to ambVecPool, discarding whatever the pool held before; the pool stays in reading
	 * order.
	 */
	public void findPerson(String dir, String inputModelFileName,
			int methodFlag) throws Exception {
		// init the pool for ambiguous vectors
		ambVecPool = new ArrayList<AmbiguousVector>();
		int count = 0;
		DirectoryManager testDir = new DirectoryManager(dir);
		// Labels are read from the model because libsvm orders prob_estimates by the model's
		// stored label order, not by label value.
		svm_model model = svm.svm_load_model(inputModelFileName);
		int nr_class = svm.svm_get_nr_class(model);
		int[] categories = new int[nr_class];
		svm.svm_get_labels(model, categories);
		double[] prob_estimates = new double[nr_class];
		File curr;
		while ((curr = testDir.getNextFile()) != null) {
			// Directories and other non-file entries are skipped.
			if (curr.isFile()) {
				// Reset for each file: -1 means the previous token was not predicted inside an
				// entity; otherwise it counts tokens since the entity began.
				int distanceFromStartOfEntity = -1;
				// The file length is cast to int and read with a single read call. If opening
				// fails, the trace is printed and the file is skipped.
				byte[] buff = new byte[(int) curr.length()];
				try {
					FileInputStream fis = new FileInputStream(curr);
					fis.read(buff);
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}
				// Bytes are decoded with the platform default charset.
				String text = new String(buff);
				// get the features manager
				FeaturesManager vectorManager = new PersonFeaturesManager(
						curr.getName(), text, getPerListManager(), matcher,
						separator);
				Tokenizer tok = vectorManager.getTokens();
				String[] attr;
				double answer;
				double probability;
				// while there are still instances to extract
				while ((attr = vectorManager
						.nextFeatVec(distanceFromStartOfEntity)) != null) {
					// A one-element array marks a token with no real vector; it gets answer and
					// probability -1 but is still tagged on its token and can still enter the
					// pool.
					if (attr.length != 1) {
						// number of attributes
						int numOfAttributes = Constants.PER_FEAT_NUM_FP;
						svm_node[] node = new svm_node[numOfAttributes];
						// attr[0] is skipped, and features 1..N map to libsvm indices 1..N, so
						// attr must hold at least N+1 entries.
						for (int i = 1; i <= numOfAttributes; i++) {
							node[i - 1] = new svm_node();
							node[i - 1].index = i;
							node[i - 1].value = Auxiliary.atof(attr[i]);
						}
						answer = svm.svm_predict_probability(model, node,
								prob_estimates);
						// Yields P(+1) minus P(-1) whichever label order the model stored, a value
						// in [-1, 1]; e.g. labels [-1, 1] with estimates [0.3, 0.7] give 0.7 - 0.3
						// = 0.4, and values near 0 mark tokens the model is unsure of.
						if (categories[0] == -1)
							probability = prob_estimates[1]
									- prob_estimates[0];
						else
							probability = prob_estimates[0]
									- prob_estimates[1];
					} else {
						answer = -1;
						probability = -1;
					}
					// getOffset() has already moved past the token just vectorised, so offset - 1
					// is that token.
					vectorManager.tokenAt(vectorManager.getOffset() - 1)
							.setPredictedProbability(probability);
					// Example: predictions 1, 1, -1 move the counter -1 → 1 → 2 → -1; the value
					// goes into the next nextFeatVec call, so earlier predictions shape later
					// features.
					if (answer == 1.0 && distanceFromStartOfEntity == -1)
						distanceFromStartOfEntity = 1;
					else if (answer == 1.0)
						distanceFromStartOfEntity++;
					else if (answer == -1.0 && distanceFromStartOfEntity != -1)
						distanceFromStartOfEntity = -1;

					// Vectors are identified by file name plus token index.
					if (!isUsedVector(curr.getName(), vectorManager.getOffset() - 1)) {
						ambVecPool.add(super.constructAmbiguousVector(tok, attr, vectorManager
								.getOffset() - 1, curr.getName(), probability));
						count++;
					}
				}
			}
		}
	}

	/**
	 * Same walk as findPerson, but with the organization feature manager, list manager, model and
	 * attribute count.
	 */
	public void findOrganization(String dir, String inputModelFileName,
			int methodFlag) throws Exception {
		// init the pool for ambiguous vectors
		ambVecPool = new ArrayList<AmbiguousVector>();
		int count = 0;
		DirectoryManager testDir = new DirectoryManager(dir);
		// The model is loaded afresh on each call and reused for all files.
		svm_model model = svm.svm_load_model(inputModelFileName);
		int nr_class = svm.svm_get_nr_class(model);
		int[] categories = new int[nr_class];
		svm.svm_get_labels(model, categories);
		double[] prob_estimates = new double[nr_class];
		File curr;
		while ((curr = testDir.getNextFile()) != null) {
			if (curr.isFile()) {
				int distanceFromStartOfEntity = -1;
				byte[] buff = new byte[(int) curr.length()];
				try {
					FileInputStream fis = new FileInputStream(curr);
					fis.read(buff);
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}
				String text = new String(buff);
				// get the features manager
				FeaturesManager vectorManager = new OrganizationFeaturesManager(
						curr.getName(), text, getOrgListManager(), matcher,
						separator);
				Tokenizer tok = vectorManager.getTokens();
				String[] attr;
				double answer;
				double probability;
				// while there are still instances to extract
				while ((attr = vectorManager
						.nextFeatVec(distanceFromStartOfEntity)) != null) {
					if (attr.length != 1) {
						// number of attributes
						int numOfAttributes = Constants.ORG_FEAT_NUM_FP;
						svm_node[] node = new svm_node[numOfAttributes];
						for (int i = 1; i <= numOfAttributes; i++) {
							node[i - 1] = new svm_node();
							node[i - 1].index = i;
							node[i - 1].value = Auxiliary.atof(attr[i]);
						}
						answer = svm.svm_predict_probability(model, node,
								prob_estimates);
						// Same label-order correction as in findPerson.
						if (categories[0] == -1)
							probability = prob_estimates[1]
									- prob_estimates[0];
						else
							probability = prob_estimates[0]
									- prob_estimates[1];
					} else {
						answer = -1;
						probability = -1;
					}
					vectorManager.tokenAt(vectorManager.getOffset() - 1)
							.setPredictedProbability(probability);
					if (answer == 1.0 && distanceFromStartOfEntity == -1)
						distanceFromStartOfEntity = 1;
					else if (answer == 1.0)
						distanceFromStartOfEntity++;
					else if (answer == -1.0 && distanceFromStartOfEntity != -1)
						distanceFromStartOfEntity = -1;

					if (!isUsedVector(curr.getName(), vectorManager.getOffset() - 1)) {
						ambVecPool.add(super.constructAmbiguousVector(tok, attr, vectorManager
								.getOffset() - 1, curr.getName(), probability));
						count++;
					}
				}
			}
		}
	}

	/**
	 * Walks the person and organization feature managers over the same text in lockstep, so each
	 * iteration handles one token under both models, and stops as soon as either manager runs out.
	 * Afterwards the filled pool is handed to the selection method named by methodFlag.
	 */
	private void findPersonOrganization(String actLeFilesDir,
			String perInputModelFileName, String orgInputModelFileName,
			int methodFlag) throws Exception {
		// init the pool for ambiguous vectors
		ambVecPool = new ArrayList<AmbiguousVector>();
		int count = 0;
		DirectoryManager poolDirManag = new DirectoryManager(actLeFilesDir);

		// Both models are loaded once per call; each prediction overwrites the matching estimate
		// array.
		svm_model perModel = svm.svm_load_model(perInputModelFileName);
		svm_model orgModel = svm.svm_load_model(orgInputModelFileName);
		int per_nr_class = svm.svm_get_nr_class(perModel);
		int org_nr_class = svm.svm_get_nr_class(orgModel);
		int[] perCategories = new int[per_nr_class];
		int[] orgCategories = new int[org_nr_class];
		svm.svm_get_labels(perModel, perCategories);
		svm.svm_get_labels(orgModel, orgCategories);
		double[] per_prob_estimates = new double[per_nr_class];
		double[] org_prob_estimates = new double[org_nr_class];

		File curr;
		// entries that are not regular files are skipped
		while ((curr = poolDirManag.getNextFile()) != null) {
			if (!curr.isFile())
				continue;
			// Each model keeps its own counter, since the two may disagree about where an entity
			// starts.
			int perdistFromStartOfEntity = -1;
			int orgDistFromStartOfEntity = -1;
			byte[] buff = new byte[(int) curr.length()];
			try {
				FileInputStream fis = new FileInputStream(curr);
				fis.read(buff);
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			String text = new String(buff);
			FeaturesManager perVectorManager = new PersonFeaturesManager(
					curr.getName(), text, getPerListManager(), matcher,
					separator);
			FeaturesManager orgVectorManager = new OrganizationFeaturesManager(
					curr.getName(), text, getOrgListManager(), matcher,
					separator);
			// The tokens kept for the ambiguous vectors come from the person manager only.
			Tokenizer perTok = perVectorManager.getTokens();
			orgVectorManager.getTokens();
			String[] perAttr;
			double perAnswer;
			double perCanDist;
			String[] orgAttr;
			double orgAnswer;
			double orgCanDist;
			// while there are still instances to extract
			while (((perAttr = perVectorManager
					.nextFeatVec(perdistFromStartOfEntity)) != null)
					&& (((orgAttr = orgVectorManager
							.nextFeatVec(orgDistFromStartOfEntity)) != null))) {
				perAnswer = -1;
				perCanDist = -1;
				orgAnswer = -1;
				orgCanDist = -1;
				boolean noPerSafeRules = false;
				boolean noOrgSafeRules = false;
				// When neither model has a vector for the token, both counters reset and the token
				// is neither scored, tagged nor pooled.
				if ((orgAttr.length == 1) && (perAttr.length == 1)) {
					perdistFromStartOfEntity = -1;
					orgDistFromStartOfEntity = -1;
					continue;
				}
				// if no vector was produced under the safe rules, re-extract
				// it without them
				if (perAttr.length == 1) {
					// The vector fetched here is stored but not predicted: answer and margin are
					// forced to -1 below, and the reset keeps the next token outside any entity.
					perAttr = perVectorManager
							.prevFeatVec_noSafeRules(perdistFromStartOfEntity);
					perdistFromStartOfEntity = -1;
					noPerSafeRules = true;
				}
				if (orgAttr.length == 1) {
					orgAttr = orgVectorManager
							.prevFeatVec_noSafeRules(orgDistFromStartOfEntity);
					orgDistFromStartOfEntity = -1;
					noOrgSafeRules = true;
				}

				int perNumOfAttributes = Constants.PER_FEAT_NUM_FP;
				svm_node[] perNodes = new svm_node[perNumOfAttributes];
				// Same 1-based index mapping as findPerson, skipping attr[0], written with a
				// zero-based loop.
				for (int i = 0; i < perNumOfAttributes; i++) {
					perNodes[i] = new svm_node();
					perNodes[i].index = i + 1;
					perNodes[i].value = Auxiliary.atof(perAttr[i + 1]);
				}
				if (!noPerSafeRules) {
					perAnswer = svm.svm_predict_probability(perModel,
							perNodes, per_prob_estimates);
					if (perCategories[0] == -1)
						perCanDist = per_prob_estimates[1]
								- per_prob_estimates[0];
					else
						perCanDist = per_prob_estimates[0]
								- per_prob_estimates[1];
				} else {
					perAnswer = -1;
					perCanDist = -1;
				}
				// Unlike the single-model searches, any answer other than 1 resets the counter
				// here.
				if (perAnswer == 1.0 && perdistFromStartOfEntity == -1)
					perdistFromStartOfEntity = 1;
				else if (perAnswer == 1.0)
					perdistFromStartOfEntity++;
				else
					perdistFromStartOfEntity = -1;

				int orgNumOfAttributes = Constants.ORG_FEAT_NUM_FP;
				svm_node[] orgNodes = new svm_node[orgNumOfAttributes];
				for (int i = 0; i < orgNumOfAttributes; i++) {
					orgNodes[i] = new svm_node();
					orgNodes[i].index = i + 1;
					orgNodes[i].value = Auxiliary.atof(orgAttr[i + 1]);
				}
				if (!noOrgSafeRules) {
					orgAnswer = svm.svm_predict_probability(orgModel,
							orgNodes, org_prob_estimates);
					if (orgCategories[0] == -1)
						orgCanDist = org_prob_estimates[1]
								- org_prob_estimates[0];
					else
						orgCanDist = org_prob_estimates[0]
								- org_prob_estimates[1];
				} else {
					orgAnswer = -1;
					orgCanDist = -1;
				}
				if (orgAnswer == 1.0 && orgDistFromStartOfEntity == -1)
					orgDistFromStartOfEntity = 1;
				else if (orgAnswer == 1.0)
					orgDistFromStartOfEntity++;
				else
					orgDistFromStartOfEntity = -1;

				// set the probability
				perVectorManager.tokenAt(perVectorManager.getOffset() - 1)
						.setPredictedProbability(perCanDist);
				orgVectorManager.tokenAt(orgVectorManager.getOffset() - 1)
						.setPredictedProbability(orgCanDist);

				// check if the vector has already been selected
				boolean alreadySelected = isUsedVector(curr.getName(),
						perVectorManager.getOffset() - 1);
				// Only the person manager's offset is checked against the used set. Absolute
				// margins are stored, so a skipped model's -1 is kept as 1, the most confident
				// value, and the two booleans record which models actually predicted.
				if (!alreadySelected) {
					// store the absolute probability differences of both models
					AmbiguousVector nextVec = super.constructAmbiguousVector(perTok,
							 perAttr, orgAttr,  perVectorManager
									.getOffset() - 1, curr.getName(), Math
									.abs(perCanDist), Math.abs(orgCanDist),
							(!noPerSafeRules), (!noOrgSafeRules), "FIRST_PASS");
					// add the vector to the pool
					ambVecPool.add(nextVec);
					count++;
				}
			}
		}
		// If methodFlag matches none of the three constants, the pool keeps its reading order for
		// getBatch.
		if (methodFlag == INFORMATIVENESS) {
			informativeness(true);
			System.out.println("Method used: INFORMATIVENESS\n\n");
		} else if (methodFlag == INFO_LOCDIVER) {
			info_LocalDiversity("PERSON_ORGANIZATION", "FIRST_PASS");
			System.out.println("Method used: INFORMATIVENESS, LOCAL DIVERSITY\n\n");
		} else if (methodFlag == INFO_REPR_LOCDIVER) {
			info_repr_locDiver("PERSON_ORGANIZATION", "FIRST_PASS");
			System.out.println("Method used: INFORMATIVENESS, REPRESENTATIVENESS, LOCAL DIVERSITY\n\n");
		}
	}

	// attributes of the Concatenated Vector first per then org. Locations: The
	// first 166 attributes start at 0, END at 165, org START=166, END=335, the
	// last (extra) is the class
	public ArrayList<SimilarityVector> findPoolForAvgSim(String actLeFilesDir,
			String perInputModelFileName, String orgInputModelFileName)
			throws Exception {
		// init the pool for similarity vectors
		ArrayList<SimilarityVector> pool =  new ArrayList<SimilarityVector>();
		int count = 0;
		// Unlike findPersonOrganization, this leaves ambVecPool and token probabilities untouched,
		// skips the used-vector check, and returns a new list with one concatenated vector for
		// every token that gets past the both-empty check.
		DirectoryManager testDir = new DirectoryManager(actLeFilesDir);

		// SVM model set up
		svm_model perModel = svm.svm_load_model(perInputModelFileName);
		svm_model orgModel = svm.svm_load_model(orgInputModelFileName);
		int per_nr_class = svm.svm_get_nr_class(perModel);
		int org_nr_class = svm.svm_get_nr_class(orgModel);
		int[] perCategories = new int[per_nr_class];
		int[] orgCategories = new int[org_nr_class];
		svm.svm_get_labels(perModel, perCategories);
		svm.svm_get_labels(orgModel, orgCategories);
		double[] per_prob_estimates = new double[per_nr_class];
		double[] org_prob_estimates = new double[org_nr_class];

		File curr;
		// entries that are not regular files are skipped
		while ((curr = testDir.getNextFile()) != null) {
			if (!curr.isFile())
				continue;
			int perdistFromStartOfEntity = -1;
			int orgDistFromStartOfEntity = -1;
			byte[] buff = new byte[(int) curr.length()];
			try {
				FileInputStream fis = new FileInputStream(curr);
				fis.read(buff);
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			String text = new String(buff);
			FeaturesManager perVectorManager = new PersonFeaturesManager(
					curr.getName(), text, getPerListManager(), matcher,
					separator);
			FeaturesManager orgVectorManager = new OrganizationFeaturesManager(
					curr.getName(), text, getOrgListManager(), matcher,
					separator);
			perVectorManager.getTokens();
			orgVectorManager.getTokens();
			String[] perAttr;
			double perAnswer;
			double perCanDist;
			String[] orgAttr;
			double orgAnswer;
			double orgCanDist;
			// while there are still instances to extract
			while (((perAttr = perVectorManager
					.nextFeatVec(perdistFromStartOfEntity)) != null)
					&& (((orgAttr = orgVectorManager
							.nextFeatVec(orgDistFromStartOfEntity)) != null))) {
				perAnswer = -1;
				perCanDist = -1;
				orgAnswer = -1;
				orgCanDist = -1;
				boolean noPerSafeRules = false;
				boolean noOrgSafeRules = false;
				// Tokens with no vector under either model add nothing to the returned list.
				if ((orgAttr.length == 1) && (perAttr.length == 1)) {
					perdistFromStartOfEntity = -1;
					orgDistFromStartOfEntity = -1;
					continue;
				}
				// if no vector was produced under the safe rules, re-extract
				// it without them
				if (perAttr.length == 1) {
					perAttr = perVectorManager
							.prevFeatVec_noSafeRules(perdistFromStartOfEntity);
					perdistFromStartOfEntity = -1;
					noPerSafeRules = true;
				}
				if (orgAttr.length == 1) {
					orgAttr = orgVectorManager
							.prevFeatVec_noSafeRules(orgDistFromStartOfEntity);
					orgDistFromStartOfEntity = -1;
					noOrgSafeRules = true;
				}

				// concatenated person-organization feature vector
				String[] concatFeatVec = new String[337];

				// With N person and M organization features, slots 0..N copy perAttr[0..N] and
				// slots N+1..N+M+1 copy orgAttr[0..M], so N+M+2 of the 337 slots are written;
				// unlike the SVM nodes, each attr's element 0 is kept.
				int perNumOfAttributes = Constants.PER_FEAT_NUM_FP;
				svm_node[] perNodes = new svm_node[perNumOfAttributes];
				for (int i = 0; i < perNumOfAttributes; i++) {
					perNodes[i] = new svm_node();
					perNodes[i].index = i + 1;
					perNodes[i].value = Auxiliary.atof(perAttr[i + 1]);
					concatFeatVec[i] = perAttr[i];
				}
				// Copies the last person entry, which the loop above stops one short of.
				concatFeatVec[perNumOfAttributes] = perAttr[perNumOfAttributes];

				// The predicted label drives the distance counter passed to nextFeatVec, so later
				// vectors are extracted under the same counter rules as in findPersonOrganization.
				if (!noPerSafeRules) {
					perAnswer = svm.svm_predict_probability(perModel,
							perNodes, per_prob_estimates);
					if (perCategories[0] == -1)
						perCanDist = per_prob_estimates[1]
								- per_prob_estimates[0];
					else
						perCanDist = per_prob_estimates[0]
								- per_prob_estimates[1];
				} else {
					perAnswer = -1;
					perCanDist = -1;
				}
				if (perAnswer == 1.0 && perdistFromStartOfEntity == -1)
					perdistFromStartOfEntity = 1;
				else if (perAnswer == 1.0)
					perdistFromStartOfEntity++;
				else
					perdistFromStartOfEntity = -1;

				int orgNumOfAttributes = Constants.ORG_FEAT_NUM_FP;
				svm_node[] orgNodes = new svm_node[orgNumOfAttributes];
				for (int i = 0; i < orgNumOfAttributes; i++) {
					orgNodes[i] = new svm_node();
					orgNodes[i].index = i + 1;
					orgNodes[i].value = Auxiliary.atof(orgAttr[i + 1]);
					// feature value for the concat. vector
					concatFeatVec[perNumOfAttributes + 1 + i] = orgAttr[i];
				}

				// N+M+1 must stay below 337, or this store throws ArrayIndexOutOfBoundsException.
				concatFeatVec[perNumOfAttributes + orgNumOfAttributes + 1] = orgAttr[orgNumOfAttributes];

				if (!noOrgSafeRules) {
					orgAnswer = svm.svm_predict_probability(orgModel,
							orgNodes, org_prob_estimates);
					if (orgCategories[0] == -1)
						orgCanDist = org_prob_estimates[1]
								- org_prob_estimates[0];
					else
						orgCanDist = org_prob_estimates[0]
								- org_prob_estimates[1];
				} else {
					orgAnswer = -1;
					orgCanDist = -1;
				}
				if (orgAnswer == 1.0 && orgDistFromStartOfEntity == -1)
					orgDistFromStartOfEntity = 1;
				else if (orgAnswer == 1.0)
					orgDistFromStartOfEntity++;
				else
					orgDistFromStartOfEntity = -1;

				// add the vector to the pool
				pool.add(new SimilarityVector(concatFeatVec));
				count++;
			}
		}
		// Empty if the directory holds no readable regular files.
		return pool;
	}

}
