package ipl.nerc.active_learning.data;

import ipl.util.Constants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * <code>PoolHandler</code> saves and loads batches of
 * <code>AmbiguousVector</code>s, builds sample pools and computes
 * scores and similarity statistics over pools.
 */
public class PoolHandler {

	/**
	 * tag of the line holding the number of ambiguous vectors of a batch
	 */
	public static final String num_amb_vec_tag = "#number of  ambiguous vectors: ";

	/**
	 * tag of the line holding the number of the batch
	 */
	public static final String num_of_batch_tag = "#number of batch: ";
	
	/**
	 * tag of the line holding the creation time of a batch
	 */
	public static final String created_on_tag = "#created on: ";
	
	/**
	 * a delemeter to separate batches in the textual batch files
	 */
	public static final String batch_delimeter = "______________________________________________";
	

	/**
	 * not instantiable
	 */
	private PoolHandler() {
	}

	public static void saveBatch(AmbiguousVector[] batch) {
		saveBatch(batch, System.out);
	}

	/**
	 * saves the given batch. The steps are:
	 * *read and increase the batch number kept in batches.log   </br>
	 * 
	 * *write the batch in text format (.bchtxt)   </br>
	 * 
	 * *write the batch as a serialized object (.bchObj)   </br>
	 * 
	 * @param batch - the ambiguous vectors of the batch
	 * @param messagesOutput - where progress messages are printed
	 */
	public static void saveBatch(AmbiguousVector[] batch, PrintStream messagesOutput) {
		long start = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.getTime();
		try {
			File batchlog = new File(
					"./system//active_learning//Global_Diversity/",
					"batches.log");

			String number; // number of batch.

			// first execution
			if (!batchlog.exists()) {
				number = "0";
			} else {

				// not the first execution: read the last batch number.
				FileReader in = new FileReader(batchlog);
				BufferedReader bin = new BufferedReader(in);
				// batches.log holds only the last batch number, on its first line. An empty file
				// makes readLine return null, and parseInt below then throws
				// NumberFormatException.
				number = bin.readLine();
				bin.close();
			}

			// The file names use the number as read from the log, while the tag inside the file
			// and the log itself get the increased number.
			File batchTxtFile = new File(
					"./system//active_learning//Global_Diversity/", number
							+ "_" + calendar.get(Calendar.YEAR) + "-"
							+ (calendar.get(Calendar.MONTH) + 1) + "-"
							+ calendar.get(Calendar.DATE) + ".bchtxt");

			batchTxtFile.getParentFile().mkdirs();

			// update batches.log file
			messagesOutput.println("Updating file: " + batchlog);
			FileWriter out = new FileWriter(batchlog);

			BufferedWriter bout = new BufferedWriter(out);

			// The number is increased and zero-padded below 10, so "7" becomes "08". parseInt
			// accepts the padding when the log is read on the next run.
			int num = Integer.parseInt(number);
			num++;
			number = (num < 10 ? "0" : "") + String.valueOf(num);
			bout.write(number);
			bout.close();

			messagesOutput.println("Updating file: " + batchTxtFile);
			PrintStream appendOut = new PrintStream(new FileOutputStream(
					batchTxtFile));
			// write the batch in text format
			appendOut.append(batch_delimeter + "\n");
			appendOut.append(num_of_batch_tag + number + "\n");
			
			appendOut.append(num_amb_vec_tag + batch.length
					+ "\n");
			int size = batch.length;

			for (int i = 0; i < size; i++) {
				StringBuffer features = new StringBuffer();
				String[] feats = batch[i].getFeatureVector();
				for (int feat_i = 0; feat_i < feats.length; feat_i++) {
					features.append(feats[feat_i] + ",");
				}

				// One row per vector: file|position|distance|count|features, with every feature
				// followed by a comma. loadFormerBatches parses this exact layout, so a '|' or ','
				// inside a value breaks reading it back.
				appendOut.append(batch[i].getFileName() + "|"
						+ batch[i].getPosition() + "|"
						+ batch[i].getMinDistanceHyperplane() + "|"
						+ feats.length + "|" + features.toString() + "\n");
			}
			messagesOutput.println("Updating file: " + batchTxtFile);

			File batchObj = new File(
					"./system//active_learning//Global_Diversity/", number
							+ "_" + calendar.get(Calendar.YEAR) + "-"
							+ (calendar.get(Calendar.MONTH) + 1) + "-"
							+ (calendar.get(Calendar.DATE) + 1) + ".bchObj");

			FileOutputStream batchObjFileStr = new FileOutputStream(batchObj);

			ObjectOutputStream objOutStr = new ObjectOutputStream(
					batchObjFileStr);

			// The whole array is serialized so that loadFormerObjectBatches can cast it straight
			// back to AmbiguousVector[].
			objOutStr.writeObject(batch);
			objOutStr.close();

			messagesOutput.println("batch No" + number + " saved.\n"
					+ "Time needed: "
					+ Constants.toTimeString(start, System.currentTimeMillis()));
			appendOut.close();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			System.exit(-1);
			messagesOutput.println("batch not saved: ");
		} catch (IOException ioex) {
			ioex.printStackTrace();
			System.exit(-1); // IOException occurred while reading or writing
			// the batch files.
			messagesOutput.println("batch not saved: ");
		}
		messagesOutput.println("batch saved: ");
	}
	
	
	/**
	 * this method loads the formerly saved batches from the
	 * serialized (.bchObj) files
	 * @return ArrayList<AmbiguousVector[]> - 
	 * the loaded batches, or null if the directory can't be listed
	 */
	public static ArrayList<AmbiguousVector[]> loadFormerObjectBatches() {
		ArrayList<AmbiguousVector[]> toReturn = new ArrayList<AmbiguousVector[]>();

		File directory = new File(
				"./system//active_learning//Global_Diversity/");

		File[] files;

		files = directory.listFiles(new FileFilter() {

					public boolean accept(File pathname) {
						return pathname.getName().endsWith(".bchObj");
					}
				});

		// listFiles returns null when the directory is missing or is not a directory.
		if (files == null) {

			System.out.println("No former batches exist");
			return null;
		}

		try {

			int numOfBatchesLeft = files.length - 1;

			// Files are read from last to first in listFiles order, which the platform does not
			// fix. A file that fails to deserialize is skipped after its stack trace is printed.
			while (numOfBatchesLeft > -1) {
				ObjectInputStream objIn = new ObjectInputStream(
						new FileInputStream(files[numOfBatchesLeft--]));
				try {
					toReturn.add((AmbiguousVector[]) objIn.readObject());
				} catch (IOException ex) {
					ex.printStackTrace();
				} catch (ClassNotFoundException ex) {
					ex.printStackTrace();
				}
				objIn.close();
			}

		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return toReturn;
	}

	/**
	 * this method loads the formerly saved batches from the
	 * textual (.bchtxt) files
	 * @return ArrayList<AmbiguousVector[]> - 
	 * the loaded batches from file
	 */
	public static ArrayList<AmbiguousVector[]> loadFormerBatches() {
		return loadFormerBatches(System.out);
	}

	/**
	 * in this method we load all the former batches from 
	 * the .bchtxt files
	 * @param outputStream - where progress messages are printed
	 * @return ArrayList<AmbiguousVector[]> - 
	 * the loaded batches, or null if none exist
	 */
	public static ArrayList<AmbiguousVector[]> loadFormerBatches(
			PrintStream outputStream) {
		long start = System.currentTimeMillis();
		System.out.println("\nLoading Former batches . . . \n");

		if (outputStream != System.out) {
			outputStream.println("Loading Former batches");
		}

		ArrayList<AmbiguousVector[]> batches = new ArrayList<AmbiguousVector[]>();

		File directory = new File(
				"./system//active_learning//Global_Diversity/");

		File[] files; // all former batch files found in the saving directory.

		files = directory.listFiles(new FileFilter() {

			public boolean accept(File pathname) {
				return pathname.getName().endsWith(".bchtxt");
			}
		});

		// Callers get null rather than an empty list when nothing is found, so they must check for
		// it.
		if (files == null || files.length == 0) {

			System.out.println("No former batches exist");
			return null;
		}
		
		try {

			int bchCount = 0;
			for (int file_i = 0; file_i < files.length; file_i++) {
				File nextBatchFile = files[file_i];

				outputStream.println("Reading from file: "
						+ nextBatchFile.getName());
				FileReader in = new FileReader(nextBatchFile);
				BufferedReader input = new BufferedReader(in);
				StringBuffer line = new StringBuffer();
				String line2 = input.readLine();
				// A batch starts with a delimiter line. The loop ends at the first line that is
				// not one.
				while ((line2 != null)
						&& (line2.equals(batch_delimeter))) {

					// line2 is now resembles "#number of batch:..."
					line2 = input.readLine();

					int i_tmp = 0; // temp index for inserting into tmp array.
					// get total number of amb vectors:
					StringTokenizer tok = new StringTokenizer(
							line2 = input.readLine());
					// The characters of the tag act as delimiters here, so only the digits remain
					// as the token. This works because the tag contains no digits.
					String batchLengthNum = tok.nextToken(num_amb_vec_tag);
					int batchLength = Integer.parseInt(batchLengthNum);
					bchCount++;
					outputStream.println(bchCount + ": One more former batch read"
							+ ". size = " + batchLength);

					AmbiguousVector tmp[] = new AmbiguousVector[batchLength];

					// Rows are read up to end of file, so each file gives one batch. The count
					// line sizes the array, so more rows than that overflow it.
					while ((line2 = input.readLine()) != null) {
						// fields: file|position|distance|number of features|features

						tok = new StringTokenizer(line2, "|");
						String file = tok.nextToken();

						System.out.println("file " + file + "&");

						String position = tok.nextToken();

						System.out.println("position " + position + "&");

						int pos = Integer.parseInt(position);

						String canDist = tok.nextToken();

						double informativeness = Double
								.parseDouble(canDist);

						System.out.println("canDist " + canDist + "&");

						String feats = tok.nextToken(); // #number of features
						int featsNum = Integer.parseInt(feats);

						System.out.println("number of features " + featsNum
								+ "&");

						String[] features = new String[featsNum];
						String featStr = tok.nextToken();
						tok = new StringTokenizer(featStr, ",");
						// Only featsNum tokens are taken. The trailing comma yields no empty
						// token.
						for (int feat_i = 0; feat_i < featsNum; feat_i++) {
							features[feat_i] = tok.nextToken();
						}

						AmbiguousVector ambVec = new AmbiguousVector(file, pos,
								informativeness, features);
						tmp[i_tmp++] = ambVec;
					}
					batches.add(tmp);
				}
				input.close();
			}

		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			System.exit(-1);
		} catch (IOException ioex) {
			ioex.printStackTrace();
			System.exit(-1); // IOException occurred while reading the
			// batch files.
		}

		System.out.println("batches loaded. Time needed: "
				+ Constants.toTimeString(start, System.currentTimeMillis()));
		return batches;
	}
	
	
	/**
	 * returns the vectors of the pool sorted in ascending order of their
	 * distance from the hyperplane.
	 */
	public static AmbiguousVector[] ascDistSortedArray(
			ArrayList<AmbiguousVector> pool) {

		AmbiguousVector[] tmp = new AmbiguousVector[pool.size()];

		tmp = pool.toArray(tmp);

		/*
		 * sort the array in ascending order based on the
		 * distance
		 */
		Arrays.sort(tmp, AmbiguousVector.distComparator());

		// just a counter
		int countNoSafe = 0;
		for (int i = 0; i < tmp.length; i++) {
			if (!tmp[i].isPersonSafeRulesApplied()
					|| !tmp[i].isOrganizationSafeRulesApplied())
				countNoSafe++;
		}
		System.out.println("Number of vectors without \"Safe rules\": "
				+ countNoSafe + "\n");
		return tmp;
	}
	
	/**
	 * this method loads the saved sample pool, or picks a random
	 * sample from the pool and saves it
	 * @param howMany - size of the sample; if it is not smaller than
	 * the pool, 10 per cent of the pool is taken
	 * @param pool - the pool to sample from
	 * @param output - where progress messages are printed
	 * @return ArrayList<AmbiguousVector> - sample of the pool
	 */
	public static ArrayList<AmbiguousVector> loadSamplePool(
			int howMany, ArrayList<AmbiguousVector> pool, PrintStream output)
			throws IOException, FileNotFoundException {

		// The shallow clone lets the sampling remove elements without changing the caller's pool.
		ArrayList<AmbiguousVector> poolClone = (ArrayList<AmbiguousVector>) pool
				.clone();

		// If howMany is smaller than the pool it is kept; otherwise 10 per cent is taken. For
		// example, a pool of 5000 with howMany 1000 gives 1000, and a pool of 800 gives 80.
		if (howMany < poolClone.size()) {
			howMany = howMany;
		} else {
			// 10 per cent of pool
			howMany = (int) (poolClone.size() * 0.1);
		}

		ArrayList<AmbiguousVector> toReturn = new ArrayList<AmbiguousVector>();

		File dir = new File("./system//active_learning//Representativeness/");

		dir.mkdirs();

		File objFile = new File(dir, "samplePool.obj");
		
		// sample pool has been created before
		if (objFile.exists()) {
			FileInputStream toRead = new FileInputStream(objFile);

			ObjectInputStream objStr = new ObjectInputStream(toRead);

			output.println("Prexisting sample pool loaded");
			output.println("File loaded:\n" + objFile.getCanonicalPath());

			try {
				toReturn = (ArrayList<AmbiguousVector>) objStr.readObject();
				objStr.close();
				return toReturn;

			} catch (ClassNotFoundException ex) {
				ex.getCause();
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.getCause();
				ex.printStackTrace();
			}
			// a sample pool that can't be read is made anew below
			objStr.close();

		}

		for (int i = 0; i < howMany; i++) {
			// Removing each chosen element samples without replacement, so no vector is picked
			// twice.
			int randIndex = (int) (Math.random() * poolClone.size());

			toReturn.add(poolClone.remove(randIndex));
		}

		// write the samplePool to disk for further use
		ObjectOutputStream objout = new ObjectOutputStream(
				new FileOutputStream(objFile));
		objout.writeObject(toReturn);

		output.println("New Sample pool created and saved");
		output.println("File saved:\n" + objFile.getCanonicalPath());
		objout.close();
		return toReturn;
	}

	
	/**
	 * this method is used for producing the sorted list of informativeness
	 * and representativeness scores of the vectors of the pool.
     * 
     * @param perFeat is the number of the last feature of person section
     * @param orgFeat is the number of the last feature of organization section
     * @param pool - the ambiguous vectors to be scored
     * @param batchSize - size of the batch to be chosen
     * @return the score nodes of all vectors of the pool, sorted
	 */
	public static AmbiguousVector.InfoRepresentScoreNode[] informRepresSortedArray(
			 int perFeat,
			 int orgFeat,
			 ArrayList<AmbiguousVector> pool, 
			 int batchSize) 
	{

		/*
		 * instantiate an array of score nodes using the size of
		 * the pool
		 */
		AmbiguousVector.InfoRepresentScoreNode[] infRep 
			= new AmbiguousVector.InfoRepresentScoreNode[pool.size()];

		/*
		 * process each AmbiguousVector, and calculate Informativeness and
		 * representativeness
		 */
		int poolSize = pool.size();
		int pos = 0;

		ArrayList<AmbiguousVector> samplePool = new ArrayList<AmbiguousVector>();
		try {
			// randomly choose 1000 AmbiguousVector as the sample pool.
			samplePool = loadSamplePool(1000, pool, System.out);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		for (int poolPos = 0; poolPos < poolSize; poolPos++) {

			AmbiguousVector nextAmbVec = pool.get(poolPos);


			infRep[pos++] = nextAmbVec.infoReprNode(nextAmbVec.representativeness(
					samplePool, perFeat,	orgFeat));
		}

	// sort the score nodes
	Arrays.sort(infRep);

	batchSize = Math.min(infRep.length, batchSize);

	return infRep;
	}

	/**
	 * this method gives the numbers of the last person and organization
	 * features for the given pass and category.
	 * 
	 * @param passFlag
	 *            "FIRST_PASS" or another pass
	 * @param category
	 *            "PERSON_ORGANIZATION", "PERSON" or "ORGANIZATION"
	 *            @return <b>int[0]</b> - the number of the last person
	 *            feature (<b>perFeatNum</b>) </br> <b>int[1]</b> - the number
	 *            of the last organization feature (<b>orgFeatNum</b>)
	 */
	public static int[] getFeatureNums(String passFlag, String category) {

		/* The value of the last person feature number */

		int perFeatNum = 0;

		/* The value of the last ORG feature number */

		int orgFeatNum = 0;

		// Matching ignores case. Any passFlag other than FIRST_PASS uses the second-pass numbers,
		// an unknown category leaves both at 0, and a null argument throws.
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
		int ret[] = new int[2];
		ret[0] = perFeatNum;
		ret[1] = orgFeatNum;
		return ret;
	}

	/**
	 * this method computes the average cosine similarity over all pairs
	 * of vectors of the pool and writes it to a file.
	 * @param  pool - array of similarity vectors
	 * @param  FileToSave - file to save the result in, extended with ".avgSimilarity"
	 * @param  category - category of the features to be compared
	 * @param  passFlag - pass of the features to be compared
	 *@return <b>toReturn[0]</b> is the sum of the similarities</br>
	 *         <b>toReturn[1]</b> is the size of the pool</br>
	 *         <b>toReturn[2]</b> is the average
	 */
	public static double[] avgSimilarity(ArrayList<SimilarityVector> pool,
			File FileToSave, String category, String passFlag) {
		return avgSimilarity(pool, FileToSave, category, passFlag, System.out);
	}

	/**
	 * this method computes the average cosine similarity over all pairs
	 * of vectors of the pool and writes it to a file.
	 * @param pool - array of similarity vectors
	 * @param  FileToSave - file to save the result in, extended with ".avgSimilarity"
	 * @param  category - category of the features to be compared
	 * @param  passFlag - pass of the features to be compared
	 * @param  output - where progress messages are printed
	 * @return - toReturn[0] is the sum of the similarities </br> toReturn[1] is the
	 *           size. </br> toReturn[2] is the avg.
	 */
	public static double[] avgSimilarity(ArrayList<SimilarityVector> pool,
			File FileToSave, String category, String passFlag,
			PrintStream output) {

		output.println("size of pool -> " + pool.size());

		// The suffix is appended to the path, so "out/run1" becomes "out/run1.avgSimilarity". A
		// bare file name has no parent, and mkdirs is then called on null.
		FileToSave = new File(FileToSave + ".avgSimilarity");

		FileToSave.getParentFile().mkdirs();

		int perFeatNum = 0;

		int orgFeatNum = 0;

		// TODO: I used here exactly the same code from the method above. Revise
		// it later.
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

		Iterator<SimilarityVector> iter = pool.iterator();

		double sum = 0;

		// j starts one past the current vector, so each unordered pair is summed once.
		int j = 1;

		int size = pool.size();

		while (iter.hasNext()) {

			SimilarityVector nextAmb = iter.next();

			for (int i = j; i < size; i++)
				sum += nextAmb.cosineSimillarityTo(pool.get(i), perFeatNum,
						orgFeatNum);

			j++;
		}

		// n vectors form n(n-1)/2 pairs, hence 2*sum/(n^2-n). For example, n = 4 gives 6 pairs and
		// a divisor of 12/2. A size of 0 or 1 gives 0/0, which is NaN.
		double avg = ((double) 2 * sum) / (Math.pow(size, 2) - size);

		try {
			BufferedWriter fout = new BufferedWriter(new FileWriter(FileToSave));

			fout.write("summuary of similarities = " + sum + "\n");
			fout.write("size = " + size + "\n");
			fout.write("avg = " + String.valueOf(avg));
			fout.close();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		double toReturn[] = { sum, size, avg };
		return toReturn;
	}
	
	public static void main(String[] args) throws IOException {

	}
}
