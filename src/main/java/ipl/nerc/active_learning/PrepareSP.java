/*
 * Prepares the inputs for a second pass of person and organization recognition from the decisions
 * of first pass SVM models. One path runs both first pass models over every file of a directory
 * and keeps two decision tables: per file, the sorted confident lowercase tokens, and per token, a
 * signed confidence. It saves both tables as serialized hashtables and text files, and the saved
 * tables can later be merged back together. Other paths feed such tables into second pass feature
 * managers and write labelled vectors. The list managers built in the constructor are shared with
 * the inner runnables, which let a GUI start the long jobs on another thread.
 */
package ipl.nerc.active_learning;

import ipl.nerc.Trainer;
import ipl.nerc.active_learning.data.InformationVector;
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
import ipl.util.file_manager.LibSVMFileManager;

import java.awt.HeadlessException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;

/**
 * Keeps one person and one organization list manager, both built for the pass given at
 * construction; every feature manager built from instance state receives them, and the decision
 * list runnable copies them from the enclosing instance.
 */
public class PrepareSP{
	/**
	 * Class is responsible for preparing the second pass, by extracting 
	 * the information needed.
	 */
	
	private ListManager perListManager;
	/**
	 * Built together with perListManager from the same directory and pass name, so both categories
	 * always use one list set.
	 */
	private ListManager orgListManager;
	
	private String pass;
	
	/**
	 * Constructor. Creates the list managers using default lists directory path.
	 */
	public PrepareSP(String pass){
		this.pass = pass;
		// The default lists path is relative to the working directory, so which lists load depends
		// on where the program is started.
		perListManager = ListManager.initListManager("PERSON", 
				                                     pass, 
				                                     "./files//lists/");
		orgListManager = ListManager.initListManager("ORGANIZATION", 
				                                     pass, 
				                                     "./files//lists/");
	}
	
	/**
	 * Constructor.
	 */
	public PrepareSP(String pass, String listsDirectoryPath){
		this.pass = pass;
		perListManager = ListManager.initListManager("PERSON", 
				                                     pass, 
				                                     listsDirectoryPath);
		orgListManager = ListManager.initListManager("ORGANIZATION", 
				                                     pass, 
				                                     listsDirectoryPath);
	}
	
	/**
	 * Reads every selected file as one serialized Hashtable of String to String[] and copies its
	 * entries into a single table, which is then serialized to output and returned. When two files
	 * share a key, the value from the later file in the list wins, because put replaces it. For
	 * example, two files that both hold "PERSON#a.txt" leave the token array of the second file.
	 * Any exception is printed, and the table built so far is returned.
	 */
	public Hashtable<String, String[]> mergeHashTab1(
			File output,
			ArrayList<File> selectedFiles){
		Hashtable<String, String[]> toReturn = new Hashtable<String, String[]>();
		try{
			for(File nextF: selectedFiles){
				System.out.println("Merging file:\n" + nextF.getName());
				ObjectInputStream in = new ObjectInputStream(
						new FileInputStream(nextF));
				// Only the first object of each file is read, and it must be a Hashtable with
				// these key and value types.
				Hashtable<String, String[]> nextH = (Hashtable<String, String[]>)in.readObject();
				in.close();
				Enumeration en = nextH.keys();
				while(en.hasMoreElements()){
					String key = (String)en.nextElement();
					// A later file replaces the value of a key that an earlier file already
					// stored.
					toReturn.put(key, nextH.get(key));
				}
			}
			// The merged table is written only after every input was read; an exception on any
			// input skips this write and leaves output untouched.
			ObjectOutputStream out = new ObjectOutputStream(
					new FileOutputStream(output));
			out.writeObject(toReturn);
			out.close();
		}catch(FileNotFoundException ex){
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return toReturn;
	}
	
	/**
	 * Same merge as mergeHashTab1 for tables of String to String, such as the per-token confidence
	 * table; later files again win on duplicate keys.
	 */
	public Hashtable<String, String> mergeHashTab2(
			File output,
			ArrayList<File> selectedFiles){
		Hashtable<String, String> toReturn = new Hashtable<String, String>();
		try{
			for(File nextF: selectedFiles){
				System.out.println("Merging file:\n" + nextF.getName());
				ObjectInputStream in = new ObjectInputStream(
						new FileInputStream(nextF));
				Hashtable<String, String> nextH = (Hashtable<String, String>)in.readObject();
				in.close();
				Enumeration en = nextH.keys();
				while(en.hasMoreElements()){
					String key = (String)en.nextElement();
					toReturn.put(key, nextH.get(key));
				}
			}
			ObjectOutputStream out = new ObjectOutputStream(
					new FileOutputStream(output));
			out.writeObject(toReturn);
			out.close();
		}catch(FileNotFoundException ex){
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return toReturn;
	}
	
	
	
	/**
	 * Reads the vectors file and builds the answers hashtable, which has as keys
	 * the file name followed by the position of the token and as values the
	 * category read from the vector.
	 *
	 *@param inputFileName: The input file name.
	 *@param output: The stream where the number of records read is printed.
	 *
	 *@returns: The Hashtable with keys file name plus position and values the category.
	 */
	public static Hashtable<String, String> loadVectorsToConvert(String inputFileName,
																PrintStream output
																){
		// Each record is five lines: a vector line whose first token is the category, two ignored
		// lines, the token position, then the file name. Keys join the trimmed file name and
		// position with no separator, so "doc1.txt" at position "42" gives the key "doc1.txt42".
		// Any category other than PERSON or ORGANIZATION, and any repeated key, ends the whole
		// process with exit code 1, so a caller never receives a partial table.
		Hashtable<String, String> vecAnswer = new Hashtable<String, String>();
		int count = 0;
		File file = new File( inputFileName );
		// The file length is cast to int, so the whole file must fit in one byte array.
		byte []buff= new byte[(int) file.length()];
		String pos = "";
		String answer = "";
		String vector = "";
		String text = "";
		String fileName = "";
		
		try {
			FileInputStream fis = new FileInputStream( file );
			fis.read( buff );
			fis.close();
		} catch ( IOException e ) {
			e.printStackTrace();
		}
		// Bytes are decoded with the platform default charset.
		text = new String( buff );
		StringTokenizer strTok = new StringTokenizer( text, "\n" );
		while(strTok.hasMoreTokens()){
			count++;
			vector = strTok.nextToken();
			// The second and third lines of each record carry nothing used here.
			strTok.nextToken();
			strTok.nextToken();
			// A record with fewer than five lines makes nextToken throw NoSuchElementException,
			// which is not caught here.
			pos = strTok.nextToken(); //position
			fileName = strTok.nextToken(); // filename
			StringTokenizer ansTok = new StringTokenizer( vector );
			answer = ansTok.nextToken();
			// The empty branch accepts the two known categories unchanged.
			if ( answer.equals( "PERSON" ) || answer.equals( "ORGANIZATION" ) ) {
			} else {
				answer = "";
				System.err.println(
						"ActiveLearning.loadVectorsToConvert: " +
						"ERROR1\n*\tIncorrect category" +
						" read."
				);
				// System.exit stops the JVM, not just this method.
				System.exit( 1 );
			}
			pos = pos.trim();
			fileName = fileName.trim();
			String key = fileName + pos;
			// A key seen twice ends the process instead of keeping either value.
			if ( vecAnswer.containsKey( key ) ) {
				System.err.println(
						"ActiveLearning.loadVectorsToConvert: " +
						"ERROR2\n*\t" +
						"Dupicant records found."
				);
				System.exit( 1 );
			} else {
				vecAnswer.put( key, answer );
			}
			vector = null;
		}
		// Prints the number of records read, one per five lines.
		output.println(count);
		strTok = null;
		return vecAnswer;
	}
	

	/**
	 * 
	 * Computes the second pass features for person and organization on the 
	 * files of the given directory and stores the vectors found in the 
	 * auxiliary data, labelled with their answers.
	 * 
	 * @param dir The directory which stores training files. 
	 * @param timexMatcherFileName The name of the file where the timex matcher is 
	 * 								stored.
	 * @param periodSeparatorFileName The file where the separator is stored.
	 * @param perModelFileName The person model file name.
	 * @param orgModelFileName The organization model file name.
	 * @param inputFilePath The file where the auxiliary data are stored.
	 * @param perOutputFilePath The file where the second pass features are stored 
	 * 							for person.
	 * @param orgOutputFilePath The file where the second pass features are stored 
	 * 							for organization.
	 */
	public static void convertFPtoSP(String dir,
									 String timexMatcherFileName,
									 String periodSeparatorFileName, 
									 String perModelFileName, 
									 String orgModelFileName,
								
									 Hashtable<String, String[]> sureFPDec,
									 Hashtable<String, String> allFPDec,
								
									 String fileName,
								
									 ListManager perListManager,
									 ListManager orgListManager,
									 String inputFilePath,
									 String perOutputFilePath,
									 String orgOutputFilePath
									 ) throws Exception{
		// Only first pass tokens whose probability difference exceeds 0.85 are collected into the
		// per-file buffers.
		double margin = 0.85;
		int perYes = 0;
		int perNo = 0;
		int orgYes = 0;
		int orgNo = 0;
		// Maps file name plus position to the category read from the vectors file; only positions
		// present here produce second pass output below.
		Hashtable<String, String> hashtable = loadVectorsToConvert( 
															inputFilePath, System.out );
		DirectoryManager dirManager = new DirectoryManager( dir );
		LibSVMFileManager perOutputFileManager = 
					new LibSVMFileManager( perOutputFilePath );
		LibSVMFileManager orgOutputFileManager = 
					new LibSVMFileManager( orgOutputFilePath );
		TimexMatcher matcher = new TimexMatcher(timexMatcherFileName);
		SentenceSplitter separator = new SentenceSplitter(periodSeparatorFileName);
		// Each model must have two labels, since the confidence below reads exactly two
		// probability estimates.
		svm_model perModel = svm.svm_load_model(perModelFileName);
		int per_nr_class = svm.svm_get_nr_class(perModel);
		int []perCategories = new int [per_nr_class];
		svm.svm_get_labels(perModel, perCategories);
		// One estimates array per model is reused for every prediction; svm_predict_probability
		// overwrites it on each call.
		double []per_prob_estimates = new double[per_nr_class];
		svm_model orgModel = svm.svm_load_model(orgModelFileName);
		int org_nr_class = svm.svm_get_nr_class(orgModel);
		int []orgCategories = new int [org_nr_class];
		svm.svm_get_labels(orgModel, orgCategories);
		double []org_prob_estimates = new double[org_nr_class];
		File curr;
		// Files are taken one at a time until the manager returns null; directory entries are
		// skipped by isFile.
		while((curr=dirManager.getNextFile())!=null){
			if(curr.isFile()){
				// -1 means the previous token was not inside an entity; the first positive token
				// sets 1 and each following positive adds one. For answers 1, 1, -1, 1 the
				// distances passed to nextFeatVec are -1, 1, 2, -1.
				int perDistFromStartOfEntity = -1;
				// Each token is at least one byte of the file and is collected at most once, so
				// the buffers hold every token collected.
				String []perTemp = new String[(int)curr.length()];
				int perListNum = 0;
				int orgDistFromStartOfEntity = -1;
				String []orgTemp = new String[(int)curr.length()];
				int orgListNum = 0;
				FileInputStream fis = new FileInputStream(curr);
				byte []buff = new byte [(int)curr.length()];
				fis.read(buff);
				fis.close();
				String text = new String(buff);
				FeaturesManager perFPVectors = new PersonFeaturesManager(
										curr.getName(), 
										text, 
										perListManager, 
										matcher, 
										separator
										);
				FeaturesManager orgFPVectors = new OrganizationFeaturesManager(
										curr.getName(), 
										text, 
										orgListManager, 
										matcher, 
										separator
										);
				String []perAttr;
				String []orgAttr;
				// With &&, the organization manager is asked only after the person manager
				// returned a vector, and the loop ends as soon as either returns null.
				while((perAttr=perFPVectors.nextFeatVec(perDistFromStartOfEntity))!=null &&
					 (orgAttr=orgFPVectors.nextFeatVec(orgDistFromStartOfEntity))!=null){
					
					
					// Element 0 of an attribute array is the label slot, so features start at
					// element 1 and map to 1-based svm_node indices. For example, {"x", "0.5",
					// "1"} becomes nodes (1, 0.5) and (2, 1.0).
					int perNumOfAttributes = perAttr.length - 1;
				    svm_node[] perNodes = new svm_node[perNumOfAttributes];
				 
				    for(int i=0;i<perNumOfAttributes;i++)
				    {
				    	perNodes[i] = new svm_node();
				    	perNodes[i].index = i+1;
				    	perNodes[i].value = Auxiliary.atof(perAttr[i+1]);
				    }
				    double perAnswer;
				    double perCanDist;
				    // A vector holding only the label slot is not sent to the model; it counts as
				    // a negative answer with confidence -1.
				    if(perNumOfAttributes>0){
					    perAnswer = 
					    	svm.svm_predict_probability(
				    			perModel, 
				    			perNodes, 
				    			per_prob_estimates
				    			);
					    // The confidence is P(label 1) minus P(label -1), whichever order
					    // svm_get_labels reports. With labels {1, -1} and estimates {0.95, 0.05}
					    // it is 0.90, above the 0.85 margin, so the token is kept; the value
					    // always lies in [-1, 1].
					    if(perCategories[0]==-1){
					    	perCanDist = per_prob_estimates[1] - per_prob_estimates[0];
					    } else {
					    	perCanDist = per_prob_estimates[0] - per_prob_estimates[1];
					    }
				    } else {
				    	perAnswer = -1;
				    	perCanDist = -1;
				    }
					// The predicted label comes back as a double and is compared exactly with 1.
					if (perAnswer==1 && perDistFromStartOfEntity==-1){
						
						perDistFromStartOfEntity = 1;
						// getOffset has already moved past the token just vectorized, so offset
						// minus one addresses that token.
						String currTok = 
							perFPVectors.tokenAt(perFPVectors.getOffset()-1).
															getToken();
						// Tokens shorter than three characters are never kept, however confident
						// the model is.
						if(currTok.length()>=3 && perCanDist>margin){
							perTemp[perListNum++] =
									currTok.toLowerCase();
						}
					} else if (perAnswer==1){
						perDistFromStartOfEntity++;
						String currTok = 
							perFPVectors.tokenAt(perFPVectors.getOffset()-1).
																getToken();
						if(currTok.length()>=3 && perCanDist>margin){
							perTemp[perListNum++] =
									currTok.toLowerCase();
						}
					} else {
						perDistFromStartOfEntity = -1;
					}
					
					
					// Organization vectors go through the same node building and confidence rule,
					// using the organization model and label order.
					int orgNumOfAttributes = orgAttr.length - 1;
				    svm_node[] orgNodes = new svm_node[orgNumOfAttributes];
				 
				    for(int i=0;i<orgNumOfAttributes;i++)
				    {
				    	orgNodes[i] = new svm_node();
				    	orgNodes[i].index = i+1;
				    	orgNodes[i].value = Auxiliary.atof(orgAttr[i+1]);
				    }
				    double orgAnswer;
				    double orgCanDist;
				    if(orgNumOfAttributes>0){
					    orgAnswer = 
					    	svm.svm_predict_probability(
				    			orgModel, 
				    			orgNodes, 
				    			org_prob_estimates
				    			);
					    if(orgCategories[0]==-1){
					    	orgCanDist = org_prob_estimates[1] - org_prob_estimates[0];
					    } else {
					    	orgCanDist = org_prob_estimates[0] - org_prob_estimates[1];
					    }
					    
				    } else {
				    	orgAnswer = -1;
				    	orgCanDist = -1;
				    }
					// Same entity distance bookkeeping as for persons, kept separately for
					// organizations.
					if (orgAnswer==1 && orgDistFromStartOfEntity==-1){
						
						orgDistFromStartOfEntity = 1;
						String currOrgTok = orgFPVectors.
							tokenAt(orgFPVectors.getOffset()-1).getToken();
						if(currOrgTok.length()>=3 && orgCanDist>margin){
							orgTemp[orgListNum++] =
									currOrgTok.toLowerCase();
						}
					} else if (orgAnswer==1){
						orgDistFromStartOfEntity++;
						String currOrgTok = orgFPVectors.
							tokenAt(orgFPVectors.getOffset()-1).getToken();
						if(currOrgTok.length()>=3 && orgCanDist>margin){
							orgTemp[orgListNum++] =
									currOrgTok.toLowerCase();
						}
					} else {
						orgDistFromStartOfEntity = -1;
					}
				}
				String []perList = Auxiliary.getSubList(
										perTemp, 
										perListNum
										);
				Arrays.sort( perList );
				String []orgList = Auxiliary.getSubList( 
										orgTemp, 
										orgListNum 
										);
				Arrays.sort( orgList );
				// The second pass managers are built on the token lists of the first pass
				// managers, so the text is not tokenized again and the second pass sees the same
				// tokens.
				FeaturesManager perSPVectors = new PersonFeaturesManager(
											perFPVectors.getTokens(), 
											perListManager
											);
				FeaturesManager orgSPVectors = new OrganizationFeaturesManager(
											orgFPVectors.getTokens(), 
											orgListManager
											);

				// Distances restart at -1 because the second scan begins again at the first token
				// of the file.
				perDistFromStartOfEntity = -1;
				orgDistFromStartOfEntity = -1;
				// The second pass vectors receive both first pass decision tables and the file
				// name, which is the part of the table keys that picks this file's entries.
				while((perAttr=perSPVectors.nextFeatVec(perDistFromStartOfEntity,
														sureFPDec,
														allFPDec,
														curr.getName()
														))!=null &&
					 (orgAttr=orgSPVectors.nextFeatVec(orgDistFromStartOfEntity,
													   sureFPDec,
													   allFPDec,
													   curr.getName()
													   ))!=null){
					// keyed as loadVectorsToConvert keys them: file name, then position
					String key = curr.getName() +
												Integer.toString(perSPVectors.getOffset()-1);
					// A vector with real features at a position listed in the vectors file gets
					// that category in its label slot and is written; perNo counts these, and
					// perYes counts listed positions whose vector has only the label slot.
					if(perAttr.length!=1 && hashtable.containsKey(key)){
						perAttr[0] = hashtable.get(key);
						perOutputFileManager.setData(perAttr);
						perNo++;
					}
					if(perAttr.length==1 && hashtable.containsKey(key)){
						perYes++;
					}
					// The distance follows the label slot, so a vector just relabelled "PERSON"
					// starts or extends an entity; any other label ends it.
					if(perAttr[0].compareTo( "PERSON" ) == 0 && 
										perDistFromStartOfEntity == -1){
						perDistFromStartOfEntity = 1;
					} else if( perAttr[0].compareTo( "PERSON" ) == 0 ){
						perDistFromStartOfEntity++;
					} else if( perAttr[0].compareTo( "PERSON" ) != 0 ){
						perDistFromStartOfEntity = -1;
					}
					// The organization key uses the organization manager's own offset, read after
					// its vector was produced.
					key = curr.getName() + Integer.toString(orgSPVectors.getOffset()-1);
					if(orgAttr.length!=1 && hashtable.containsKey(key)){
						orgAttr[0] = hashtable.get(key);
						orgOutputFileManager.setData(orgAttr);
						orgNo++;
					}
					if(orgAttr.length==1 && hashtable.containsKey(key)){
						orgYes++;
					}
					if(orgAttr[0].compareTo("ORGANIZATION")==0 && 
													orgDistFromStartOfEntity==-1){
						orgDistFromStartOfEntity = 1;
					} else if(orgAttr[0].compareTo("ORGANIZATION")==0){
						orgDistFromStartOfEntity++;
					} else if(orgAttr[0].compareTo("ORGANIZATION")!=0){
						orgDistFromStartOfEntity = -1;
					}
				}
				// Dropping the per-file references lets their memory be reclaimed before the next,
				// possibly large, file is read.
				perFPVectors = null;
				perSPVectors = null;
				perList = null;
				perTemp = null;
				orgFPVectors = null;
				orgSPVectors = null;
				orgList = null;
				orgTemp = null;
		   }
		}
		// The LibSVM output files are closed only after every file is processed.
		perOutputFileManager.closeFile();
		orgOutputFileManager.closeFile();
		// perYes and orgYes count listed positions whose vector had no features; perNo and orgNo
		// count vectors written.
		System.out.println("Not ok by Person safe rules: " + perYes);
		System.out.println("Ok by Person safe rules: " + perNo);
		System.out.println("Not ok by Organization safe rules: " + orgYes);
		System.out.println("Ok by Organization safe rules: " + orgNo);
	}
	
	/**
	 * 
	 * Prepare the first pass decisions for the second pass.
	 * 
	 * This method computes the first pass on all of the files in the specified 
	 * directory, makes two hashtables to store information and return it, and 
	 * it is called by PrevPassDecionListsThread, which runs as a second thread 
	 * so as GUI thread is not frozen.
	 * 
	 * The first pass decisions to be extracted by this method are:
	 * 	1. The sure decisions: for each file, keyed by "PERSON#" or 
	 * "ORGANIZATION#" followed by the file name, the sorted lower case tokens 
	 * of at least 3 characters that the first pass detected with a confidence 
	 * above the margin.
	 * 
	 * 2. All the decisions: keyed by the category, the file name and the 
	 * position of the token, separated by '#', the confidence that the first 
	 * pass returned, ranged in [-1, 1], where <0 means false_answer and >0 
	 * means true_answers. 
	 * 
	 * The structures are stored as object files and as text files in the 
	 * specified directory.
	 * 
	 * @param margin: The margin which will be checked within first pass features 
	 * computation.
	 * @param sourceDir: The directory containing training files.
	 * @param dirToSave: The directory to store hashtables and text files.
	 * 
	 * @return: Store in an array the two hashtables: {Hashtable1, Hashtable2}
	 */
	public Hashtable[] savePrevPassDecisionsLists(double margin,
												  File sourceDir,
												  String timexMatcherFileName,
												  String periodSeparatorFileName,
												  String perModelFileName,
												  String orgModelFileName,
												  File dirToSave){
		// Only the direct children of sourceDir are processed; subdirectories are skipped by the
		// isFile check rather than searched.
		File[] pool = sourceDir.listFiles();
	
		// These two hashtables refer to the same features
		// The first one refers to SAFE DECISIONS, the second to ALL YES/NO.
		// For more information see method's documentation.
		Hashtable<String, String[]> sureFPDec = new Hashtable<String, String[]>(2*pool.length, 0.9f);
		// The capacity of 2000 entries per file is only a sizing hint; the table still grows when
		// a file yields more token positions.
		Hashtable<String, String> allFPDec = new Hashtable<String, String>(2000*pool.length);
		try{
			// The save directory is created before processing, so the writes after the loop find
			// it.
			dirToSave.mkdirs();
	
			int perYes = 0;
			int perNo = 0;
			int orgYes = 0;
			int orgNo = 0;
			TimexMatcher matcher = new TimexMatcher(timexMatcherFileName);
			SentenceSplitter separator = new SentenceSplitter(periodSeparatorFileName);
			svm_model perModel = svm.svm_load_model(perModelFileName);
			int per_nr_class = svm.svm_get_nr_class(perModel);
			int []perCategories = new int [per_nr_class];
			svm.svm_get_labels(perModel, perCategories);
			double []per_prob_estimates = new double[per_nr_class];
			svm_model orgModel = svm.svm_load_model(orgModelFileName);
			int org_nr_class = svm.svm_get_nr_class(orgModel);
			int []orgCategories = new int [org_nr_class];
			svm.svm_get_labels(orgModel, orgCategories);
			double []org_prob_estimates = new double[org_nr_class];
			int c_file = 0;
			for(File curr : pool){
				if(curr.isFile()){
					c_file++;
					// Keying each sure token by itself removes repeats, so "smith" found three
					// times in one file is stored once.
					Hashtable<String, String> surePerList = new Hashtable<String, String>();
					Hashtable<String, String> sureOrgList = new Hashtable<String, String>();
					// Empty typed arrays serve as toArray templates; a file with no confident
					// tokens stores an empty array.
					String []persons=new String[0];
					String []organizations=new String[0];
					int perDistFromStartOfEntity = -1;
					int perListNum = 0;
					int orgDistFromStartOfEntity = -1;
					int orgListNum = 0;
					FileInputStream fis = new FileInputStream(curr);
					byte []buff = new byte [(int)curr.length()];
					fis.read(buff);
					fis.close();
					String text = new String(buff);
					FeaturesManager perFPVectors = new PersonFeaturesManager(
											curr.getName(), 
											text, 
											perListManager, 
											matcher, 
											separator
											);
					FeaturesManager orgFPVectors = new OrganizationFeaturesManager(
											curr.getName(), 
											text, 
											orgListManager, 
											matcher, 
											separator
											);
					String []perAttr;
					String []orgAttr;
					// Both managers advance in step, and the organization manager is asked only
					// when the person manager returned a vector.
					while((perAttr=perFPVectors.nextFeatVec(perDistFromStartOfEntity))
																		!=null &&
						 (orgAttr=orgFPVectors.nextFeatVec(orgDistFromStartOfEntity))
						 														!=null){
						
						
						int perNumOfAttributes = perAttr.length - 1;
					    svm_node[] perNodes = new svm_node[perNumOfAttributes];
					 
					    for(int i=0;i<perNumOfAttributes;i++)
					    {
					    	perNodes[i] = new svm_node();
					    	perNodes[i].index = i+1;
					    	perNodes[i].value = Auxiliary.atof(perAttr[i+1]);
					    }
					    double perAnswer;
					    double perCanDist;
					    if(perNumOfAttributes>0){
						    perAnswer = 
						    	svm.svm_predict_probability(perModel, perNodes, per_prob_estimates);
						    if(perCategories[0]==-1){
						    	perCanDist = per_prob_estimates[1] - per_prob_estimates[0];
						    } else {
						    	perCanDist = per_prob_estimates[0] - per_prob_estimates[1];
						    }
					    } else {
					    	perAnswer = -1;
					    	perCanDist = -1;
					    }
					    
						perFPVectors.tokenAt(
								perFPVectors.getOffset()-1).getToken().
																toLowerCase();
						// Every person vector adds one entry, for example "PERSON#doc1.txt#17"
						// mapped to "0.62", or "-1.0" when the vector had no features.
						String key = "PERSON#" + curr.getName() + "#"
								+ (perFPVectors.getOffset()-1);
						allFPDec.put(key, String.valueOf(perCanDist));
						// Entity distance and the sure list follow the same rules as in
						// convertFPtoSP, with the threshold taken from the margin parameter.
						if (perAnswer==1 && perDistFromStartOfEntity==-1){
							
							perDistFromStartOfEntity = 1;
							String currTok = perFPVectors.tokenAt(
									perFPVectors.getOffset()-1).getToken().
																	toLowerCase();
							if(currTok.length()>=3 && perCanDist>margin){
								surePerList.put(currTok, currTok);
							}
						} else if (perAnswer==1){
							perDistFromStartOfEntity++;
							String currTok = 
								perFPVectors.tokenAt(perFPVectors.getOffset()-1).getToken().toLowerCase();
							if(currTok.length()>=3 && perCanDist>margin){
								surePerList.put(currTok, currTok);
							}
						} else {
							perDistFromStartOfEntity = -1;
						}
						
						
						
						
						int orgNumOfAttributes = orgAttr.length - 1;
					    svm_node[] orgNodes = new svm_node[orgNumOfAttributes];
					 
					    for(int i=0;i<orgNumOfAttributes;i++)
					    {
					    	orgNodes[i] = new svm_node();
					    	orgNodes[i].index = i+1;
					    	orgNodes[i].value = Auxiliary.atof(orgAttr[i+1]);
					    }
					    double orgAnswer;
					    double orgCanDist;
					    if(orgNumOfAttributes>0){
					    	
						    orgAnswer = 
						    	svm.svm_predict_probability(orgModel, orgNodes, org_prob_estimates);
						    if(orgCategories[0]==-1){
						    	orgCanDist = org_prob_estimates[1] - org_prob_estimates[0];
						    } else {
						    	orgCanDist = org_prob_estimates[0] - org_prob_estimates[1];
						    }
						    
					    } else {
					    	orgAnswer = -1;
					    	orgCanDist = -1;
					    }
					    
					    orgFPVectors.tokenAt(
										orgFPVectors.getOffset()-1).getToken().
																  toLowerCase();
						// Organization entries use the same key layout, for example
						// "ORGANIZATION#doc1.txt#17".
						key = "ORGANIZATION#" + curr.getName() + "#"
								+ (orgFPVectors.getOffset()-1);
						allFPDec.put(key, String.valueOf(orgCanDist));
	
						if (orgAnswer==1 && orgDistFromStartOfEntity==-1){
							
							orgDistFromStartOfEntity = 1;
							String currTok = orgFPVectors.
								tokenAt(orgFPVectors.getOffset()-1).getToken().toLowerCase();
							if(currTok.length()>=3 && orgCanDist>margin){
								sureOrgList.put(currTok, currTok);
							}
						} else if (orgAnswer==1){
							orgDistFromStartOfEntity++;
							String currTok = orgFPVectors.
								tokenAt(orgFPVectors.getOffset()-1).getToken().toLowerCase();
							if(currTok.length()>=3 && orgCanDist>margin){
								sureOrgList.put(currTok, currTok);
							}
						} else {
							orgDistFromStartOfEntity = -1;
						}
					}
					// Hashtable values come out in no fixed order, so they are sorted
					// alphabetically before storing.
					persons = surePerList.values().toArray(persons);
					Arrays.sort( persons );
					organizations = sureOrgList.values().toArray(organizations);
					Arrays.sort( organizations );
					// File names are the per-file part of the keys, so two files with the same
					// name in one directory cannot collide.
					sureFPDec.put("PERSON#" + curr.getName(), persons);
					sureFPDec.put("ORGANIZATION#" + curr.getName(), organizations);
					System.out.println( c_file + ": " + "Finished processing file: " + curr.getName() );
					// Every 550 files the JVM is asked to collect garbage; System.gc is only a
					// request.
					if ( c_file % 550 == 0 ){
						System.gc();
					}
				}
			}

			System.out.print("\n\n\n");
			
			// The output file names are fixed, so a new run overwrites the previous tables in the
			// same directory.
			File objectFile = 
				new File(dirToSave, "sure_lists_htab.obj");
			System.out.println("Saving sure decision lists in hashtable object " +
								"file:\n" + objectFile.getCanonicalPath());
			FileOutputStream fout = new FileOutputStream(objectFile);
			ObjectOutputStream obStr = new ObjectOutputStream(fout);
			obStr.writeObject(sureFPDec);
			obStr.close();
			
			objectFile = 
				new File(dirToSave, "all_decisions_htab.obj");
			System.out.println("Saving all decision lists in hashtable object " +
								"file:\n" + objectFile.getCanonicalPath());
			fout = new FileOutputStream(objectFile);
			obStr = new ObjectOutputStream(fout);
			obStr.writeObject(allFPDec);
			obStr.close();
			
			File txtFile = 
				new File(dirToSave, "All_Decisions.txt");
			System.out.println("Saving all decision lists in text file:\n" + 
								txtFile.getCanonicalPath());
			// One "key:value" line per token position, in Hashtable enumeration order, not sorted.
			BufferedWriter bfout = new BufferedWriter(new FileWriter(txtFile));
			Enumeration<String> enumDec = allFPDec.keys();
			while(enumDec.hasMoreElements()){
				String nextKey = enumDec.nextElement();
				bfout.write(nextKey + ":" + allFPDec.get(nextKey) + "\n");
			}
			bfout.close();
			
			txtFile = 
				new File(dirToSave, "Sure_Decisions.txt");
			System.out.println("Saving sure decision lists in text file:\n" + 
								txtFile.getCanonicalPath());
			bfout = new BufferedWriter(new FileWriter(txtFile));
			enumDec = sureFPDec.keys();
			while(enumDec.hasMoreElements()){
				String nextKey1 = enumDec.nextElement();
				// One line per sure token, for example "PERSON#doc1.txt:smith"; a file with no
				// sure tokens writes no line.
				String []names = sureFPDec.get(nextKey1);
				for(String name: names){
					bfout.write(nextKey1 + ":" + name + "\n");
				}
			}
			bfout.close();
		}catch(FileNotFoundException ex){
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// Index 0 always holds the sure lists and index 1 the per-token confidences; callers rely
		// on this order.
		Hashtable[] toReturn = new Hashtable[2];
		toReturn[0] = sureFPDec;
		toReturn[1] = allFPDec;
		return toReturn;
	}


	/**
	 * 
	 * This method is used to return a new instance of the thread which 
	 * computes the first pass decision lists. The threshold is asked from 
	 * the user when the thread runs.
	 * 
	 * @param timexMatcherFileNameIn: The file to read timex matcher from.
	 * @param periodSeparatorFileNameIn: The file to read sentence separator from.
	 * @param perModelFileNameIn: The file to read person model.
	 * @param orgModelFileNameIn: The file to read organization model.
	 * 
	 * @return: Returns the thread which computes the decision lists.
	 */
	public PrevPassDecionListsThread getPrevPassDecionListsThread(
															String timexMatcherFileNameIn,
															String periodSeparatorFileNameIn,
															String perModelFileNameIn,
															String orgModelFileNameIn){
		// A threshold of -1 makes the runnable ask the user for it when run starts.
		return new PrevPassDecionListsThread(-1, timexMatcherFileNameIn, 
				periodSeparatorFileNameIn, perModelFileNameIn, orgModelFileNameIn);
	}


	/**
	 * 
	 * Runnable which computes and saves the first pass decision lists in a 
	 * different thread, not to keep GUI busy while the processing continues.
	 */
	private class PrevPassDecionListsThread implements Runnable{
		
		private String timexMatcherFileName;
		private String periodSeparatorFileName; 
		private String perModelFileName; 
		private String orgModelFileName;
		private ListManager perListManager;
		private ListManager orgListManager;
		/**
		 * -1 marks a threshold not yet chosen; any other value is used without asking.
		 */
		private double threshold;
		
		
		public PrevPassDecionListsThread(double theshold,
										 String timexMatcherFileNameIn,
										 String periodSeparatorFileNameIn, 
										 String perModelFileNameIn, 
										 String orgModelFileNameIn){
			this.threshold = theshold;
			this.timexMatcherFileName = timexMatcherFileNameIn;
			this.periodSeparatorFileName = periodSeparatorFileNameIn; 
			this.perModelFileName = perModelFileNameIn;
			this.orgModelFileName = orgModelFileNameIn;
			// The list managers are shared with the enclosing instance, not copied, so they are
			// the ones built by its constructor.
			this.perListManager = PrepareSP.this.perListManager;
			this.orgListManager = PrepareSP.this.orgListManager;
		}
		
		
		/**
		 * Delegates with threshold -1, so this runnable also asks for the threshold; its list
		 * managers come from the enclosing instance through the delegated constructor.
		 */
		public PrevPassDecionListsThread(
								 String timexMatcherFileNameIn,
								 String periodSeparatorFileNameIn, 
								 String perModelFileNameIn, 
								 String orgModelFileNameIn,
								 ListManager perListManagerIn,
								 ListManager orgListManagerIn){
			this(-1, timexMatcherFileNameIn, periodSeparatorFileNameIn, 
					perModelFileNameIn, orgModelFileNameIn);
		}
		
		
		/**
		 * Does nothing if the directory dialog is cancelled; the computed tables reach the caller
		 * only through the saved files.
		 */
		@Override
		public void run() {

			File actLeFiles = new File("./files/sample_data/sample_training_active_learning/");
			JFileChooser jCh = new JFileChooser(actLeFiles.getParentFile());
			jCh.setDialogTitle("Directoty of active learning training files");
			jCh.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			// dirToSave is the directory where the hashtables will be stored.
			File dirToSave = null;
			if(jCh.showDialog(null, "Choose Directory")==
										  JFileChooser.APPROVE_OPTION){
				String thrld;
				// The dialog offers 0.8 as its default; cancelling it returns null and ends the
				// run without computing anything.
				if(threshold==-1){
					thrld = 
					JOptionPane.showInputDialog(
							null,
						      "Please enter threshold for sure decisions: ",
						      Double.valueOf(0.8)
						      );
					if(thrld==null){
						return;
					}
				} else {
					thrld = String.valueOf(threshold);
				}
				// The save directory is fixed and relative to the working directory.
				dirToSave = 
					new File( "./system//active_learning//FIRST_PASS_decision_lists" );
				// Text that is not a number makes Double.parseDouble throw NumberFormatException,
				// which is not caught and ends this run.
				savePrevPassDecisionsLists(
						Double.parseDouble(thrld),
						jCh.getSelectedFile(),
						timexMatcherFileName,
						periodSeparatorFileName,
						perModelFileName, 
						orgModelFileName,
						dirToSave);
				try{
					// The confirmation appears only after savePrevPassDecisionsLists has returned,
					// since both run on this thread.
					JOptionPane.showMessageDialog(
							null, 
							"Decision lists ready. See results in path:\n" + 
								dirToSave.getCanonicalPath()
							);
				} catch(HeadlessException ex){
					ex.printStackTrace();
				} catch(IOException ex){
					ex.printStackTrace();
				}
			}
			// Requests collection of the large tables, which are no longer referenced once run
			// ends.
			System.gc();
		}
	}	

	
	/**
	 * Loads training vector info file and loads internal structures.
	 * <br/>
	 * Returns a hashtable which maps file names with ArrayLists of information
	 * vectors included in the specified information vector file.
	 * 
	 * @param fileName The file to read
	 * 
	 * @return A hashtable mapping file names with their information vectors 
	 */
	protected Hashtable<String, ArrayList<InformationVector>> loadVectorsInfoFile(
																String fileName){
		// Each record spans six lines: category and features, token, an ignored line, position,
		// phrase position and file name. Records are grouped by file name, keeping file order
		// within each group. Any exception stops loading, and the groups built so far are
		// returned.
		Hashtable<String, ArrayList<InformationVector>> usedVectors = 
						new Hashtable<String, ArrayList<InformationVector>>();
		// keySet is a live view, so contains below sees groups added earlier in the loop.
		Set<String> keys = usedVectors.keySet();
		try{
			File f = new File(fileName);
			FileInputStream fis = new FileInputStream(f);
			byte []buff = new byte [(int)f.length()];
			fis.read(buff);
			fis.close();
			String text = new String(buff);
			text = TextPreprocessor.removeNoisySpaces(text);
			StringTokenizer strTok = new StringTokenizer(text, "\n");
			int c=0;
			int line=0;
			while(strTok.hasMoreTokens()){
				String catFeats = strTok.nextToken();
				// A line without "/t" makes indexOf return -1, and substring then throws, which
				// ends loading through the catch below.
				String categ = catFeats.substring(0,catFeats.indexOf("/t"));
				String feats = catFeats.substring(catFeats.indexOf("/t")+1);
				String token = strTok.nextToken();
				strTok.nextToken();
				String posit = strTok.nextToken();
				int phrpos = Integer.parseInt(strTok.nextToken());
				String fname = strTok.nextToken();
				// The position goes through Auxiliary.atoi, while the phrase position uses
				// Integer.parseInt, which throws on non-numeric text.
				int pos = Auxiliary.atoi(posit);
				InformationVector temp = new InformationVector(
												fname, 
												pos, 
												phrpos, 
												categ, 
												feats, 
												token
												);
				String key = fname;
				ArrayList<InformationVector> temp1;
				if(keys.contains(key)){
					temp1 = usedVectors.get(key);
				} else {
					temp1 = new ArrayList<InformationVector>();
					usedVectors.put(key, temp1);
				}
				temp1.add(temp);
			}
			strTok = null;
		} catch(Exception e){
			e.printStackTrace();
		}
		// The printed size counts distinct file names, not vectors.
		System.out.println("Number of used vectors loaded: " + usedVectors.size());
		return usedVectors;
	}
	
	
	/**
	 * 
	 * Recomputes the second pass features for the vectors listed in the 
	 * information vectors file and writes them to trainRecompPer.txt and 
	 * trainRecompOrg.txt in the working directory.
	 */
	public void featuresRecomputeSP(String infoVecsPath,
			  					 	File textsDirectory,
			  					 	String personModelFileNameFP,
			  					 	String listsPath,
			  					 	String personModelFileNameSP,
			  					 	String orgModelFileNameFP,
			  					 	String orgModelFileNameSP,
			  					 	TimexMatcher matcher,
			  					 	SentenceSplitter separator,
			  					 	PrintStream output){
		// Builds its own first and second pass list managers for both categories from listsPath,
		// independent of the managers held by this instance.
		try {
			ListManager personListManagerFP = 
				ListManager.initListManager("PERSON", 
											 "FIRST_PASS", 
											 listsPath);
			ListManager personListManagerSP = 
				ListManager.initListManager("PERSON", 
											 "SECOND_PASS", 
											 listsPath);
			ListManager orgListManagerFP = 
				ListManager.initListManager("ORGANIZATION", 
										  	  "FIRST_PASS", 
										  	  listsPath);
			ListManager orgListManagerSP = 
				ListManager.initListManager("ORGANIZATION", 
						  				  	  "SECOND_PASS", 
						  				  	  listsPath);
		
			StringBuffer perResult = new StringBuffer();
			StringBuffer orgResult = new StringBuffer();
			
			// Only files named in the information vectors file are processed below.
			Hashtable<String, ArrayList<InformationVector>> 
				htab = loadVectorsInfoFile(infoVecsPath);
			Set<String> keys = htab.keySet();
			long start = System.currentTimeMillis();
			
			output.println("Vectors Info file loaded. Recomputing features . . . ");
			
			DirectoryManager txtDirMan = new DirectoryManager(
					textsDirectory.getCanonicalPath());
			
			File curr;
			svm_model perModelFP = svm.svm_load_model(personModelFileNameFP);
		    svm_model orgModelFP = svm.svm_load_model(orgModelFileNameFP);
		    
			while((curr = txtDirMan.getNextFile())!=null){
				if(curr.isFile()&&keys.contains(curr.getName())){
					    				    	
					int distanceFromStartOfPer = -1;
					int distanceFromStartOfOrg = -1;
					
					FileInputStream fis = new FileInputStream(curr);
					byte []buff = new byte [(int)curr.length()];
					fis.read(buff);
					fis.close();
					String text = new String(buff);
					// Four managers read the same text: the first pass ones yield the decisions,
					// and the second pass ones yield the features written out.
					PersonFeaturesManager perVecManagerSP = new PersonFeaturesManager(
														curr.getName(),
														text,
														personListManagerSP,
														matcher,
														separator);
					PersonFeaturesManager perVecManagerFP = new PersonFeaturesManager(
														curr.getName(),
														text,
														personListManagerFP,
														matcher,
														separator);
					OrganizationFeaturesManager orgVecManagerSP = 
							new OrganizationFeaturesManager(
									curr.getName(),
									text,
									orgListManagerSP,
									matcher,
									separator);
					OrganizationFeaturesManager orgVecManagerFP = 
							new OrganizationFeaturesManager(
									curr.getName(),
									text,
									orgListManagerFP,
									matcher,
									separator);
					
					// First pass decisions are computed per file with a fixed margin of 0.85, and
					// the result is read in the same layout as savePrevPassDecisionsLists returns:
					// sure lists at index 0, confidences at index 1.
					Hashtable[] FPDecisions = 
						Trainer.findFPDecisionsForSP(perVecManagerFP, 
										   perModelFP, 
										   orgVecManagerFP, 
										   orgModelFP, 
										   0.85, 
										   curr.getName());
					Hashtable<String, String[]> sureDec = FPDecisions[0];
					Hashtable<String, String> allDec = FPDecisions[1];
					
					String []SPPerAttr;
					String []SPOrgAttr;
					// Both second pass managers advance in step; with &&, the loop ends when
					// either returns null.
					while((SPPerAttr = perVecManagerSP.nextFeatVec(
															distanceFromStartOfPer, 
															sureDec, 
															allDec,
															curr.getName()
															)) != null &&
						  (SPOrgAttr = orgVecManagerSP.nextFeatVec(
																distanceFromStartOfOrg, 
																sureDec, 
																allDec,
																curr.getName()
																)) != null){
						// Every information vector of the file is checked for each token, so the
						// work grows with tokens times listed vectors.
						ArrayList<InformationVector> infoVcs = htab.get(curr.getName());
						for(InformationVector next: infoVcs){
							// Only positions listed in the information file produce output lines.
							// getOffset() has already moved past the token just read, hence the -1.
							if(next.getPosition()==perVecManagerSP.getOffset()-1){
								//==== person ====
								String ans; // vector Answer
								// The label is "1" only for category PERSON, in any letter case,
								// and "-1" otherwise.
								if(next.getCategory().equalsIgnoreCase("PERSON")){
									ans = "1";								
								} else {
									ans = "-1";
								}
								// Each output line is the label, a tab, and every attribute
								// including element 0, each followed by a tab. For example, PERSON
								// with attributes {"x", "0.3"} gives "1\tx\t0.3\t".
								perResult.append(ans);
								perResult.append("\t");
								for(String feat: SPPerAttr){
									perResult.append(feat);
									perResult.append("\t");
								}
								perResult.append("\n");
								//==== organization ====
								if(next.getCategory().
										equalsIgnoreCase("ORGANIZATION")){
									ans = "1";								
								} else {
									ans = "-1";
								}
								orgResult.append(ans);
								orgResult.append("\t");
								for(String feat: SPOrgAttr){
									orgResult.append(feat);
									orgResult.append("\t");
								}
								orgResult.append("\n");
							}
						}
						// The entity distances follow the labels, as in second pass training.
						if (SPPerAttr[0].compareTo("1") == 0)
							distanceFromStartOfPer = distanceFromStartOfPer == -1 ? 1 : distanceFromStartOfPer + 1;
						else
							distanceFromStartOfPer = -1;
						// Same rule for organizations: a label of "1" starts or extends the
						// entity, anything else resets the distance to -1.
						if (SPOrgAttr[0].compareTo("1") == 0)
							distanceFromStartOfOrg = distanceFromStartOfOrg == -1 ? 1 : distanceFromStartOfOrg + 1;
						else
							distanceFromStartOfOrg = -1;
					}
				}
			}
			
			// Both results are held in memory and written only at the end, to fixed paths in the
			// working directory; an earlier I/O failure writes neither file.
			FileOutputStream out = new FileOutputStream("./trainRecompPer.txt");
			out.write(perResult.toString().getBytes());
			out.close();
			out = new FileOutputStream("./trainRecompOrg.txt");
			out.write(orgResult.toString().getBytes());
			out.close();
			// toTimeString receives the start time taken before the feature loop.
			output.println("DONE, TIME NEEDED: " + Constants.toTimeString(start));
			output.println("See results in directory: \n" + new File("").getCanonicalPath());
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} 
	}
	
	
	/**
	 * 
	 * Runs the recomputation of the second pass features in a separate thread.
	 * 
	 */
	public class SPFeaturesRecomputorThread implements Runnable{

		/**
		 * Arguments are captured at construction and handed to featuresRecomputeSP of the
		 * enclosing instance when run is called.
		 */
		private String infoVecsPath;
		private File textsDirectory;
		private String pass;
		private String personModelFileNameFP;
		private ListManager personListManagerFP;
		private String personModelFileNameSP;
		private String listsPath;
		private String orgModelFileNameFP;
		private String orgModelFileNameSP;
		private TimexMatcher matcher;
		private SentenceSplitter separator;
		private PrintStream output;
		
		public SPFeaturesRecomputorThread(String infoVecsPath, 
										  File textsDirectory,
										  String personModelFileNameFP,
										  String listspath,
										  String personModelFileNameSP,
										  String orgModelFileNameFP,
										  String orgModelFileNameSP,
										  TimexMatcher matcher,
										  SentenceSplitter separator,
										  PrintStream output){
			this.infoVecsPath = infoVecsPath;
			this.textsDirectory = textsDirectory;
			this.pass = pass;
			this.personModelFileNameFP = personModelFileNameFP;
			this.personModelFileNameSP = personModelFileNameSP;
			this.listsPath = listspath;
			this.orgModelFileNameFP = orgModelFileNameFP;
			this.orgModelFileNameSP = orgModelFileNameSP;
			this.matcher = matcher;
			this.separator = separator;
			this.output = output;
		}
		
		/**
		 * All work happens on whichever thread calls run; callers wrap the runnable in a Thread to
		 * keep the GUI responsive.
		 */
		@Override
		public void run() {
			featuresRecomputeSP(infoVecsPath,
					  textsDirectory,
					  listsPath,
					  personModelFileNameFP,
					  personModelFileNameSP,
					  orgModelFileNameFP,
				  	  orgModelFileNameSP,
					  matcher,
					  separator,
					  output);
		}
	}

	
	/**
	 * 
	 * Method to be used when you desire to run the process of recomputing the 
	 * features in a different thread.
	 * 
	 * @return The thread which recomputes the second pass features.
	 */
	public SPFeaturesRecomputorThread getFeaturesRecomputedThread(
			String infoVecsPath, 
			File textsDirectory,
			String listspath,
			String personModelFileNameFP,
			String personModelFileNameSP,
			String orgModelFileNameFP,
			String orgModelFileNameSP,
			TimexMatcher matcher,
			SentenceSplitter separator,
			PrintStream output){
		// Only builds the runnable; nothing is computed until its run method is called.
		return new SPFeaturesRecomputorThread(infoVecsPath, 
				 textsDirectory,
				 listspath,
				 personModelFileNameFP,
				 personModelFileNameSP,
				 orgModelFileNameFP,
				 orgModelFileNameSP,
				 matcher,
				 separator,
				 output);
	}

	
}
