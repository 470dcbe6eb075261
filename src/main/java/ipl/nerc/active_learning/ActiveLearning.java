package ipl.nerc.active_learning;

import ipl.core.Tokenizer;
import ipl.nerc.active_learning.data.AmbiguousVector;
import ipl.nerc.active_learning.data.PoolHandler;
import ipl.nerc.active_learning.data.UsedVector;
import ipl.nerc.features.FeaturesManager;
import ipl.nerc.features.OrganizationFeaturesManager;
import ipl.nerc.features.PersonFeaturesManager;
import ipl.nerc.lists.ListManager;
import ipl.nerc.preprocessing.TextPreprocessor;
import ipl.nerc.regex.timex.TimexMatcher;
import ipl.splitter.SentenceSplitter;
import ipl.util.Auxiliary;
import ipl.util.Constants;
import ipl.util.file_manager.DirectoryManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;

/**
 * This class gets the next batch for Active Learner, by either
 * finding the new batch through informativness (minimal distance from
 * hyperplane) or through diversity or combination of both.&nbsp;
 * Method <b>findAndGetBatch</b> does finding The batch faithful to the given
 * directory containing task's input files, while <b>getBatch</b> gets
 * the last computed or loaded batch.&nbsp;
 * Note that <b>findAndGetBatch</b> must have been called before&nbsp;
 * <b>getBatch</b>&nbsp;
 * will return useful batch.
 */
public abstract class ActiveLearning {
	/**
	 * used vectors that have been previously added to a tagged batch,
	 * key = position + fileName
	 */
	protected Hashtable<String,UsedVector> usedVectors;
	/**
	 * ambiguous vector pool to select next batch from 
	 */
	protected ArrayList<AmbiguousVector> ambVecPool;
	/**
	 * next computed batch of ambiguous vectors
	 */
	protected AmbiguousVector[] batch;
	/**
	 * Person list manager of the selected input lists
	 */
	protected ListManager perListManager;
	/**
	 * Organization list manager of the  selected input lists
	 */
	protected ListManager orgListManager;
	
	/*
	 * size of the next batch to be computed
	 */
	protected int batchSize;
	/**
	 * Searches and extracts time expressions in the text
	 */
	protected TimexMatcher matcher;
	/**
	 * Splits input file into sentences
	 */
	protected SentenceSplitter separator;
	
	/**
	 * These are selection-method codes for findAndGetBatch.
	 */
	public static int NONE = 0;
	public static int INFORMATIVENESS = 1;
	public static int INFO_LOCDIVER = 2;
	public static int INFO_REPR_LOCDIVER = 3;
	public static int INFO_LOC_GLOBDIVER = 4;
	/**
	 * These are mode codes for finding, saving or loading a batch.
	 */
	public static int FIND = 1;
	public static int FIND_SAVE = 2;
	public static int LOAD_SAVE = 3;
	
	
	/**
	 * @param timexPatternsFileName
	 * @param periodSeparatorModelFileName
	 * @param batchSize batch size that will be used to compose ambiguous
	 * vector pool, or size of newly computed batch
	 */
	public ActiveLearning(String timexPatternsFileName,
			String periodSeparatorModelFileName, int batchSize) {
		this.batchSize = batchSize;
		matcher = new TimexMatcher(timexPatternsFileName);
		separator = new SentenceSplitter(periodSeparatorModelFileName);
		ambVecPool = new ArrayList<AmbiguousVector>(batchSize); 
	}
	
	/**
	 * Load the whole file and return the table of used vectors that have been
	 * selected for tagging.
	 * @param fileName pathname of file containing list of used 
	 * vectors
	 * @return table of used vectors
	 */
	protected Hashtable<String,UsedVector> loadUsedVectors(String fileName){
		// Each key is the position followed by the file name, for example 42 and "a.txt" give
		// "42a.txt". isUsedVector must build keys the same way.
		Hashtable<String,UsedVector> usedVectors = new Hashtable<String,UsedVector>();
		try{
			File f = new File(fileName);
			// A missing file is created empty, so the first run loads zero used vectors instead of
			// failing.
			if(!f.exists()){
				f.getParentFile().mkdirs();
				f.createNewFile();
			}		
			FileInputStream fis = new FileInputStream(f);
			byte[] buff = new byte[(int)f.length()];
			fis.read(buff);
			fis.close();
			String text = new String(buff);
			text = TextPreprocessor.removeNoisySpaces(text);
			// The file holds whitespace-separated pairs: a file name, then a position. The name
			// comes first.
			StringTokenizer strTok = new StringTokenizer(text, " \n");
			int c=0;
			while(strTok.hasMoreTokens()){
				String fname = strTok.nextToken();
				int pos = Auxiliary.atoi(strTok.nextToken());
				UsedVector temp = new UsedVector(fname,pos);
				String key = Integer.toString(pos)+fname;
				usedVectors.put(key,temp);
			}
			strTok=null;
		}catch(Exception e){e.printStackTrace();}
		
		System.out.println("Number of used vectors loaded: "+usedVectors.size());
		return usedVectors;
	}
	
	
	/**
	 * Checks if the given pair <b>fname,position</b> is present in the list 
	 * of used vectors.
	 * @param fname Name of (file) to retrieve the specified vector.
	 * @param pos offset of the vector in the file
	 * @return <code>True</code> if vector is contained in used vectors, 
	 * otherwise <code>False</code> is returned.
	 */
	protected boolean isUsedVector(String fname, int pos){
		// This must match the key format used in loadUsedVectors: the position first, then the
		// file name.
		String key = Integer.toString(pos)+fname;
		if(this.getUsedVectors().containsKey(key)) return true;
		return false;
	}
	
	
	/**
	 * finds position of the ambiguous vector that has the greatest distance
	 * from hyperplane, <br>
	 * @param distance
	 * @return -1 if all members of pool have lower distances than the
	 * given one,<br> otherwise the pool's position is reterieved
	 */
	protected int getPosition(double distance){
		// Only the first batchSize entries of the pool are scanned, so the pool must hold at least
		// that many. Distances of 0 or less never replace max.
		double max=0.0; int pos=-1;
		for(int i=0;i<batchSize;i++)
			if(getAmbVecPool().get(i).getMinDistanceHyperplane() > max){
				max=getAmbVecPool().get(i).getMinDistanceHyperplane();
				pos=i;
			}
				
		if (distance < max) return pos;
		else return -1;
	}
	
	/**
	 * creates ambiguous vector<br>
	 * 
	 * @param tok tokens of the file
	 * @param attr attribute vector of the token
	 * @param offset position of the token in the file
	 * @param fileName name of the file
	 * @param distance distance from hyperplane
	 * @return reference to the created vector
	 */
	protected AmbiguousVector constructAmbiguousVector(
			Tokenizer tok,
			String[] attr,
			int offset,
			String fileName,
			double distance
			){
		
		int toksize = tok.size();
		String[] attrVector = attr;
	
		//array that will include tokens of the phrase
		
		
		int vicinity = 12;
		
		int pos = offset;
		int posInPhrase;
		int start, end;
		
		// The context window holds up to 12 tokens on each side and is clipped at both ends of the
		// file. For example, offset 5 in 100 tokens gives start 0, posInPhrase 5, end 17 and
		// length 18.
		if(pos - vicinity >= 0){
			start = pos - vicinity;
			posInPhrase = vicinity;	
		} else{
			start= 0;
			posInPhrase = pos;
		}
		
		if(pos + vicinity >= toksize){
			end = toksize-1;
		} else end = pos + vicinity;
		
		int length = end - start + 1;
		
		String[] phrase = new String[length];
		
		for(int i=0; i< length; i++)
			phrase[i] = tok.get(start + i).getToken();	
				
		//get immediate words before token, stopping at end of a period
		int NumOfPreviousWords = 7;
		String[] previousWords = new String[NumOfPreviousWords];
				
		for(int i=0; i < NumOfPreviousWords;i++) previousWords[i]="";
				
		
		pos=offset;
		int j;	
		// previousWords is filled nearest-first, so index 0 is the token just before offset.
		// Filling stops at a token that ends a period, and unused slots stay "".
		if(pos - NumOfPreviousWords > 0){
			j = pos - NumOfPreviousWords;
		} else{
			j = 0;
		}
		for(int z = pos-1, i=0; z>=j; z--,i++){
			if (tok.get(z).getEndOfPeriod()) break;
			previousWords[i]=tok.get(z).getToken().toLowerCase();
		}
			
		AmbiguousVector node = new AmbiguousVector(
					phrase,//ambiguous phrase (immediate words)
					posInPhrase,//position in context
					tok.get(offset),//tagged token
					fileName,//file name
					previousWords,//tagged word's previous words
					attrVector,
					offset,
					Math.abs(distance)//canonical distance
				);
				
		
		return node;
	}
	
	
	
	
	
	/**
	 * creates ambiguous vector with concatenated person and organization
	 * attributes<br>
	 * 
	 * @param tok tokens of the file
	 * @param perAttr person attribute vector of the token
	 * @param orgAttr organization attribute vector of the token
	 * @param offset position of the token in the file
	 * @param fileName name of the file
	 * @param perDistance distance from person hyperplane
	 * @param orgDistance distance from organization hyperplane
	 * @param okByPersonSafeRules
	 * @param okByOrganiationSafeRules
	 * @param pass "FIRST_PASS" or other pass
	 * @return reference to the created vector
	 */
	protected AmbiguousVector constructAmbiguousVector(
			Tokenizer tok,
			String[] perAttr,
			String[] orgAttr,
			int offset,
			String fileName,
			double perDistance,
			double orgDistance,
			boolean okByPersonSafeRules,
			boolean okByOrganiationSafeRules,
			String pass
			){
		
		int toksize = tok.size();
		String[] attributesConcat = null;
		// On the first pass, 166 person values are copied to indices 0..165, followed by 171
		// organization values at 166..336, for 337 in total. On the other pass, 208 and 218 values
		// are copied, for 426 in total. Both input arrays must be at least that long.
		if(pass.equalsIgnoreCase("FIRST_PASS")){
			//organization attributes start at index 166
			attributesConcat = 
				new String[337];
			for(int i=0;i < 166;i++)
				attributesConcat[i] = perAttr[i];
			for(int i=0;i < 171;i++)
				attributesConcat[i + Constants.PER_FEAT_NUM_FP + 1] = orgAttr[i];
			
		}else{
			//organization attributes start at index 208
			attributesConcat = 
				new String[426];
			for(int i=0;i < 208 ;i++)
				attributesConcat[i] = perAttr[i];
			for(int i=0;i < 218;i++)
				attributesConcat[i + Constants.PER_FEAT_NUM_SP + 1] = orgAttr[i];
		}
				
		//array that will include tokens of the phrase
		int vicinity = 15;
		
		int pos = offset;
		int posInPhrase;
		int start, end;
		
		if(pos - vicinity >= 0){
			start = pos - vicinity;
			posInPhrase = vicinity;	
		} else{
			start= 0;
			posInPhrase = pos;
		}
		
		if(pos + vicinity >= toksize){
			end = toksize-1;
		} else end = pos + vicinity;
		
		int length = end - start + 1;
		
		String[] phrase = new String[length];
		
		for(int i=0; i< length; i++)
			phrase[i] = tok.get(start + i).getToken();	
				
		//get immediate words before token, stopping at end of a period
		int NumOfPreviousWords = 7;
		String[] previousWords = new String[NumOfPreviousWords];
				
		for(int i=0; i < NumOfPreviousWords;i++) previousWords[i]="";
				
		
		pos=offset;
		int j;	
		if(pos - NumOfPreviousWords > 0){
			j = pos - NumOfPreviousWords;
		} else{
			j = 0;
		}
		for(int z = pos-1, i=0; z>=j; z--,i++){
			if (tok.get(z).getEndOfPeriod()) break;
			previousWords[i]=tok.get(z).getToken().toLowerCase();
		}
			
		AmbiguousVector node = new AmbiguousVector(
					phrase,//ambiguous phrase (immediate words)
					posInPhrase,//position in context
					tok.get(offset),//tagged token
					fileName,//file name
					previousWords,//tagged word's previous words
					attributesConcat,//attribute vector
					offset,//tagged word's offset in file
					Math.abs(perDistance),//canonical distance from person hyperplane
					Math.abs(orgDistance),//canonical distance from organization hyperplane
					okByPersonSafeRules,//checks if vector has been discared due to Person's safe rules.
					okByOrganiationSafeRules //checks if vector has been discared due to Organization's safe rules
				);		
		return node;
	}
	
	
	/**
	 * Subclasses must fill batch and return it, so that getBatch returns the same array;
	 * selectionMethod takes one of the selection codes above.
	 */
	public abstract AmbiguousVector[] findAndGetBatch(
			String batchNum,
			String actLeFilesDir,
			String poolSavePath,
			String perInputModelFileName,
			String orgInputModelFileName,
			int selectionMethod,
			boolean findBatchOnly
			) throws Exception;
		
		
	
	
	/**
	 * Searchs for passed files in the given directory to compute
	 * the pool of ambiguous vectors<br>
	 * then selects a random batch from it and saves the remaining pool
	 * @throws IOException 
	 */
	public AmbiguousVector[] randomBatchFP(
			String actLeFilesDir,
			File dirToSave,
			int expNum,
			String perInputModelFileName,
			String orgInputModelFileName
			) throws IOException{
		
		// The pool is rebuilt from scratch, which discards any earlier pool kept in the field.
		ambVecPool = new ArrayList<AmbiguousVector>();

		int count=0;
		
		DirectoryManager poolManager = new DirectoryManager(actLeFilesDir);
		svm_model perModel = svm.svm_load_model(perInputModelFileName);
		svm_model orgModel = svm.svm_load_model(orgInputModelFileName);
		
		int per_nr_class = svm.svm_get_nr_class(perModel);
		int org_nr_class = svm.svm_get_nr_class(orgModel);
		
		int perCategories[] = new int[per_nr_class];
		int orgCategories[] = new int[org_nr_class];
		svm.svm_get_labels(perModel,perCategories);
		svm.svm_get_labels(orgModel,orgCategories);
		
		double[] per_prob_estimates = new double[per_nr_class];
		double[] org_prob_estimates = new double[org_nr_class];
		
		
		File curr;
		// entries that are not regular files are skipped
		while ((curr = poolManager.getNextFile()) != null) {
			if (!curr.isFile())
				continue;
			
			int perDistanceFromStartOfEntity=-1;
			int orgDistanceFromStartOfEntity=-1;
			
			byte[] buff = new byte[(int)curr.length()];
			try{
				FileInputStream fis = new FileInputStream(curr);
				fis.read(buff);
				fis.close();
			}catch(Exception e){e.printStackTrace(); continue;}
			
			String text = new String(buff);
			
			FeaturesManager perVectorManager = new PersonFeaturesManager(
					curr.getName(), text, getPerListManager(), matcher, separator);
			
			FeaturesManager orgVectorManager = new OrganizationFeaturesManager(
					curr.getName(), text, getOrgListManager(), matcher, separator);

				
			Tokenizer perTok = perVectorManager.getTokens();
			orgVectorManager.getTokens();
	
			
			/**
			 * @param perAttr tagged word's person attributes starting from index = 1
			 */
			String[] perAttr;
			
			
			/**
			 * @param orgAttr tagged word's organization attributes starting from index = 1
			 */
			String[] orgAttr;

			
			// Both managers must advance together so that their offsets point at the same token.
			// The loop stops as soon as either manager returns null, so any tokens left in the
			// other manager are dropped.
			while ((perAttr = perVectorManager.nextFeatVec(perDistanceFromStartOfEntity)) != null  &&
					(orgAttr = orgVectorManager.nextFeatVec(orgDistanceFromStartOfEntity)) != null ) {
				
				//call classifier to tag the current fetched vector attributes
				double perAnswer = -1.0, perCanDist = -1;
				double orgAnswer = -1.0, orgCanDist = -1;
				boolean noPerSafeRules = false;
				boolean noOrgSafeRules = false;

				// A vector of length 1 marks a token refused by the safe rules. When both managers
				// refuse it, the token is skipped and any entity run being tracked is reset.
				if(orgAttr.length == 1 && perAttr.length == 1){
					perDistanceFromStartOfEntity = -1;
					orgDistanceFromStartOfEntity = -1;
					
					continue;
				}
				// Only one side refused the token. That side's full vector is fetched again
				// without the safe rules, so the pool vector keeps the same layout, and the flag
				// below stops the classifier from running for that side.
				if(perAttr.length == 1){
					perAttr = perVectorManager.prevFeatVec_noSafeRules(perDistanceFromStartOfEntity);
					perDistanceFromStartOfEntity = -1;
					noPerSafeRules = true;
				}
				if(orgAttr.length == 1){
					orgAttr = orgVectorManager.prevFeatVec_noSafeRules(orgDistanceFromStartOfEntity);
					orgDistanceFromStartOfEntity = -1;
					noOrgSafeRules = true;
				}
				
				//////////////////  Person Classifier

				int perNumOfAttributes = Constants.PER_FEAT_NUM_FP;
		    	svm_node[] perNodes = new svm_node[perNumOfAttributes];
		    	for(int i=0;i < perNumOfAttributes ;i++){
		    		perNodes[i] = new svm_node();
		    		perNodes[i].index = i+1;
		    		perNodes[i].value = Auxiliary.atof(perAttr[i+1]);
		    	}
		    		
		    	if(noPerSafeRules == false){
		    		perAnswer = svm.svm_predict_probability(perModel, perNodes, per_prob_estimates);
		    		// The label order in the model decides which probability belongs to which
		    		// class. Subtracting in this order always gives P(label not -1) minus P(-1).
		    		// For example, with 0.7 against 0.3 the value is 0.4. A value near 0 means the
		    		// token lies near the decision boundary.
		    		if(perCategories[0]==-1)
		    			perCanDist = per_prob_estimates[1]-per_prob_estimates[0];
		    		else perCanDist = per_prob_estimates[0]-per_prob_estimates[1];
		    	}
		    	else{
		    		perAnswer = -1.0;
		    		perCanDist = -1;
		    	}
				
				//track distance from start of a predicted person entity
				if(perAnswer == 1.0 && perDistanceFromStartOfEntity == -1){
					perDistanceFromStartOfEntity = 1;
				}else if(perAnswer == 1.0){
					perDistanceFromStartOfEntity++;
				}else{
					perDistanceFromStartOfEntity = -1;
				}
				
				//////////////////  Organization Classifier

				int orgNumOfAttributes = Constants.ORG_FEAT_NUM_FP;
		    	svm_node[] orgNodes = new svm_node[orgNumOfAttributes];
		    	for(int i=0;i < orgNumOfAttributes ;i++){
		    		orgNodes[i] = new svm_node();
		    		orgNodes[i].index = i+1;
		    		orgNodes[i].value = Auxiliary.atof(orgAttr[i+1]);
		    	}
		    	if(!noOrgSafeRules){
		    		orgAnswer = svm.svm_predict_probability(orgModel, orgNodes, org_prob_estimates);
		    		if(orgCategories[0]==-1)
		    			orgCanDist = org_prob_estimates[1]-org_prob_estimates[0];
		    		else orgCanDist = org_prob_estimates[0]-org_prob_estimates[1];
		    	}
		    	else{
		    		orgAnswer = -1.0;
		    		orgCanDist = -1;
		    	}
				
				//track distance from start of a predicted organization entity
				if(orgAnswer == 1.0 && orgDistanceFromStartOfEntity == -1){
					//start record
					orgDistanceFromStartOfEntity = 1;
				}else if(orgAnswer == 1.0){
					orgDistanceFromStartOfEntity++;
				}else{
					orgDistanceFromStartOfEntity = -1;
				}
				
				//attach predicted distances to the current tokens
				perVectorManager.tokenAt(perVectorManager.getOffset() - 1).setPredictedProbability(perCanDist);
				orgVectorManager.tokenAt(orgVectorManager.getOffset() - 1).setPredictedProbability(orgCanDist);
					
				//-- check if current vector is found in used vectors file
				boolean alreadySelected = isUsedVector(curr.getName(), perVectorManager.getOffset()-1);
				
				if(!alreadySelected){

					// A side refused by the safe rules carries a distance of -1 here, which enters
					// the pool as 1 after Math.abs.
					AmbiguousVector nextVec = constructAmbiguousVector(perTok, perAttr, orgAttr,
									perVectorManager.getOffset()-1,
									curr.getName(), Math.abs(perCanDist), Math.abs(orgCanDist),
									!noPerSafeRules, !noOrgSafeRules,"FIRST_PASS");
					
					ambVecPool.add(nextVec);
					count++;
				}
			}

		}// putting all vectors into pool from all files
		
		
		// random() sets the batch field, which the removal loop below and getBatch rely on.
		random();
		System.out.println("Method used:  Random selection\n\n");
		
		int countRemoved = 0;
		
		
		// remove matches by equals, so a vector that appears more than once in batch is counted
		// only once.
		for(int iter =0; iter < batch.length; iter++){//remove shown vectors from pool
			if(ambVecPool.remove(batch[iter])){
				countRemoved++;
			}
		}
		
		//save pool into pool file
		
		File pool2Save = new File(dirToSave,"("+String.valueOf(expNum) + ").pool");
		
		pool2Save.getParentFile().mkdirs();
		
		ObjectOutputStream poolStr = new ObjectOutputStream(
				new FileOutputStream(pool2Save));
		poolStr.writeObject(ambVecPool);
		poolStr.close();
		
		//append pool size to pool sizes file
		File poolSizes=new File(dirToSave,"pool sizes.txt");
		// The sizes file is rewritten as its old content followed by the new entry. Only the first
		// entry, written when the file is created, has no experiment-number prefix.
		if(poolSizes.exists()){
			FileReader rmf = new FileReader(poolSizes);
			char[] cBuf = new char[(int)poolSizes.length()];
			rmf.read(cBuf);
			rmf.close();
			FileWriter fwr = new FileWriter(poolSizes);
			fwr.write(cBuf);
			fwr.write(
			"\n "+expNum+": "+String.valueOf(ambVecPool.size()));			
			fwr.close();
		}
		else{
			FileWriter fwr = new FileWriter(poolSizes);
			fwr.write(String.valueOf(ambVecPool.size()));			
			fwr.close();
		}
		
		System.out.println("Vectors Counted in pool: " + count);
		System.out.println(countRemoved + " vectors removed from pool and added to last batch.\n" +
				ambVecPool.size() + " vectors in pool saved");
		System.out.println("Pool saved at path: \n" + dirToSave);
		
		return getBatch();
	}

	public AmbiguousVector[] getBatch(){
		return batch;
	}
	
	
	/*
	 * DIVERSITY METHODS
	 */
	/**
	 * Creates a <b>random</b> batch of vectors from pool, with specified
	 * batchSize
	 */
	protected void random(){
		AmbiguousVector[] tmp = ambVecPool.toArray(new AmbiguousVector[0]);
		// batchSize is overwritten here, so a small pool also caps the batch size for every later
		// call.
		batchSize = Math.min(tmp.length,batchSize);
	
		batch = new AmbiguousVector[ batchSize ];
	
		// the pool is shuffled, so the batch holds batchSize distinct vectors
		java.util.Collections.shuffle(java.util.Arrays.asList(tmp));
		for(int count=0;batchSize > count;count++){
			batch[count] = tmp[count];
		}
		
	}
	
	/**
	 * Creates a <b>informative</b> batch of vectors from pool, according 
	 * to distance from hyperplane
	 * @param sortPool if true, pool is put in sorted order after obtaining
	 * this batch
	 */
	protected void informativeness(boolean sortPool){
		// Ascending distance puts the vectors closest to the hyperplane, which are the least
		// certain, first.
		AmbiguousVector[] tmp = PoolHandler.ascDistSortedArray(ambVecPool);
		batchSize = Math.min(tmp.length,batchSize);
	
		batch = new AmbiguousVector[ batchSize ];
	
		for(int i=0;i<batchSize;i++)
			batch[i] = tmp[i];
		
		// The reordered pool lets a later caller continue from the next most informative vector.
		if(sortPool){//put pool in sorted order to find other batch if needed
			ambVecPool.clear();
			for(int i=0;i<tmp.length;i++) ambVecPool.add(tmp[i]);
		}
	}
	
	
	
	/**
	 * Creates diverse batch from top informative vectors by adding vectors
	 * to batch if do <i>not exceed similarity threshold </i> with 
	 * vectors already in batch&nbsp;
	 */
	protected void info_LocalDiversity(String category, String passFlag) {
		double similThreshold = Constants.LOCAL_DIVER_THRESHOLD;
		int perFeatNum = 0; int orgFeatNum = 0;
		// A feature count of 0 leaves that category out of the similarity. Any category name not
		// listed leaves both counts at 0.
		if(passFlag.equalsIgnoreCase("FIRST_PASS")){
			if(category.equalsIgnoreCase("PERSON_ORGANIZATION")){
				perFeatNum = Constants.PER_FEAT_NUM_FP;
				orgFeatNum= Constants.ORG_FEAT_NUM_FP;
			}
			else if(category.equalsIgnoreCase("PERSON")) perFeatNum = Constants.PER_FEAT_NUM_FP;
			else if(category.equalsIgnoreCase("ORGANIZATION")) orgFeatNum= Constants.ORG_FEAT_NUM_FP;
		}
		else{//SECOND_PASS
			if(category.equalsIgnoreCase("PERSON_ORGANIZATION")){
				perFeatNum = Constants.PER_FEAT_NUM_SP;
				orgFeatNum= Constants.ORG_FEAT_NUM_SP;
			}
			else if(category.equalsIgnoreCase("PERSON")) perFeatNum = Constants.PER_FEAT_NUM_SP;
			else if(category.equalsIgnoreCase("ORGANIZATION")) orgFeatNum= Constants.ORG_FEAT_NUM_SP;			
		}
		
		
		AmbiguousVector[] tmp = PoolHandler.ascDistSortedArray(this.getAmbVecPool());
		batchSize = Math.min(tmp.length,batchSize);
		batch = new AmbiguousVector[ batchSize ];
		
		int i=0;
		
		for(int pool_i=0; i<batchSize && pool_i < tmp.length;pool_i++){
			AmbiguousVector next = tmp[pool_i];
			
			//reject the vector if it is too similar to a vector already in batch
			boolean rejected=false;
			double simil = 0.0;
			
			for(int j=0;j<i;j++){
				simil = next.cosineSimillarityTo(batch[j],perFeatNum,orgFeatNum);				
				// A candidate joins the batch only if its cosine similarity to every vector
				// already chosen stays below the threshold.
				if(simil >= similThreshold){
					rejected=true;
					break;
				}
			}
			
			//if vector is not rejected add it to the batch
			if(!rejected){
				// The chosen slot is nulled so the fill-in loop below does not pick the same
				// vector twice.
				tmp[pool_i] = null;
				batch[i++] = next;
			}
		}
		
		System.out.println("Batch filled with " + i + " vectors by appling " +
				"Informativeness and local diversity.\n" +
				"Local Diversity Threshold used = "+similThreshold + ".\n" +
				(i!=batchSize?
				"Rest of batch will be filled by appling informativeness method only\n":"")
				+"Please wait . . .");
		
		if(i!= batchSize){
		//fill rest of batch from first tmp
			int tmp_i = 0;
			// This ends because batchSize is at most tmp.length, so enough non-null entries
			// remain.
			while(i<batchSize){
				if(tmp[tmp_i] != null)
					batch[i++]=tmp[tmp_i];
				tmp_i++;
			}
		}
	}
	
	
	/**
	 * Creates diverse batch from vectors ranked by 
	 * informativeness-representativeness score, by adding vectors
	 * to batch if do <i>not exceed similarity threshold </i> with   
	 * vectors already in batch&nbsp;
	 */
	protected void info_repr_locDiver(String category, String passFlag){
		double similThreshold = Constants.LOCAL_DIVER_THRESHOLD;
		// Index 0 holds the person feature count and index 1 holds the organization feature count.
		int[] featureNums = PoolHandler.getFeatureNums(passFlag, category);
		int perFeatNum = featureNums[0]; int orgFeatNum = featureNums[1];
		
		ArrayList<AmbiguousVector.InfoRepresentScoreNode> rankedList = 
		new ArrayList<AmbiguousVector.InfoRepresentScoreNode>();
		
		AmbiguousVector.InfoRepresentScoreNode[] infRep = PoolHandler.informRepresSortedArray(
				perFeatNum, orgFeatNum, ambVecPool,
				batchSize);

		batchSize = Math.min(infRep.length,batchSize);
		batch = new AmbiguousVector[ batchSize ];
		
		
		// The ranked array is read from its last element backwards, so the highest score is taken
		// first.
		int infRep_i = infRep.length-1;
		int i=0;
		System.out.println("filling batch (appliing local diversity) . . .");
		int countLDiv=0;
		// read from each entry before it may be nulled
		double lamda = 0;
		
		for(; i<batchSize && infRep_i > -1 ; infRep_i--){
			AmbiguousVector.InfoRepresentScoreNode next = infRep[infRep_i];
			lamda = next.getLamda();
			
			boolean i_rejected = false;
			
			for(int j=0;j<i;j++){
				if(next.getAmbiguousVec().cosineSimillarityTo(
						batch[j],perFeatNum,orgFeatNum) >= similThreshold){
					i_rejected=true;
					countLDiv++;
					break;
				}
			}

			if(i_rejected==false){
				batch[i++] = next.getAmbiguousVec();
				System.err.println("added @pos = "+ (i-1) +"vector with score = "+next.getScore());
				// The selected entry is nulled so the fill-in loop skips it.
				infRep[infRep_i] = null;
			}
			
		}
		
		System.out.println("Batch filled with " + i + " vectors by appling " +
				"Informativeness, Representativeness and Local diversity.\n"+
				"Number of vectors excluded by local diversity: " + countLDiv);
		if(i != batchSize){
			System.out.println("Rest of batch will be filled by those vectors having highest \n" +
					"informativeness-representativeness scores.\n(score = lamda*informativeness + " +
					"(1-lamda)*representativeness, lamda = "+lamda+")");
			//fill rest of batch by vectors having high informativeness-representativeness
			infRep_i = infRep.length - 1;
			
			while(i<batchSize && infRep_i > -1){
				if(infRep[infRep_i] == null){
					infRep_i--;
					continue;
				}
				batch[i++]= infRep[infRep_i].getAmbiguousVec();
				infRep_i--;
			}
		}

		
	}
	
	/*
	 * GETTER METHODS
	 */
	/**
	 * 
	 * @return the pool
	 */
	public ArrayList<AmbiguousVector> getAmbVecPool() {
		return ambVecPool;
	}
	
	/**
	 * 
	 * @return the person listManager
	 */
	public ListManager getPerListManager() {
		return perListManager;
	}
	
	/**
	 * 
	 * @return the organization listManager
	 */
	public ListManager getOrgListManager() {
		return orgListManager;
	}
	
	public Hashtable<String,UsedVector> getUsedVectors(){
		return usedVectors;
	}

}
