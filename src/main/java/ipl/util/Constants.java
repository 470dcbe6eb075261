/*
 * Holds the shared strings for entity categories and tag markup, the relative file paths the
 * program reads and writes, the SVM parameter values, and helpers that format elapsed time. Most
 * paths are built by joining a root directory with subdirectories and with pass and category
 * names, so first and second pass files for person and organization differ only in those parts.
 * Fields marked final never change, while the non-final static fields (classifier paths, SVM
 * parameters, margins and thresholds) can be reassigned at run time. CHANGE_SVM_PARAM_VALUES is
 * the only method here that assigns any of them, and it sets the SVM values of one category at a
 * time. The time helpers split a millisecond difference into hours, minutes and whole seconds.
 */
package ipl.util;

public class Constants
{
	public final static String	NONE					= "NONE";
	public final static String	PERSON					= "PERSON";
	public final static String	ORGANIZATION			= "ORGANIZATION";
	/**
	 * The value is "PERSON_ORGANIZATION", not "PER_ORG", so text compared against it must use the
	 * constant rather than the field name.
	 */
	public final static String	PER_ORG					= "PERSON_ORGANIZATION";
	public final static String	LOCATION				= "LOCATION";
	public final static String	MONEY					= "MONEY";
	public final static String	PERCENT					= "PERCENT";
	public final static String	DATE					= "DATE";
	public final static String	TIME					= "TIME";
	public final static String	DATE_TIME				= "DATE_TIME";
	public final static String	ARTICLE					= "ARTICLE";
	public final static String	TITLE					= "TITLE";
	public final static String	SENTENCE				= "SENTENCE";
	public final static String	TIMEX					= "TIMEX";
	/* XML tags */
	public final static String	ARTICLE_START_TAG		= "<ARTICLE>";
	public final static String	ARTICLE_END_TAG			= "</ARTICLE>";
	public final static String	TITLE_START_TAG			= "<TITLE>";
	public final static String	TITLE_END_TAG			= "</TITLE>";
	public final static String	SENTENCE_START_TAG		= "<SENTENCE>";
	public final static String	SENTENCE_END_TAG		= "</SENTENCE>";
	public final static String	PARAGRAPH_START_TAG		= "<PARAGRAPH>";
	public final static String	PARAGRAPH_END_TAG		= "</PARAGRAPH>";
	public final static String	SUBTITLE				= "SUBTITLE";
	public final static String	PARAGRAPH				= "PARAGRAPH";
	public final static String	SUBTITLE_START_TAG		= "<SUBTITLE>";
	public final static String	SUBTITLE_END_TAG		= "</SUBTITLE>";
	/**
	 * PARAGRAPH_TAG holds the same string as PARAGRAPH_START_TAG.
	 */
	public final static String	PARAGRAPH_TAG			= "<PARAGRAPH>";
	/**
	 * Each full start tag ends in '>' right after the TYPE attribute, so it matches only tags with
	 * nothing after TYPE. The three ENAMEX types share one end tag, as do the two NUMEX and the
	 * two TIMEX types, so an end tag alone does not tell which category it closes.
	 */
	public final static String	PERSON_START_TAG		= "<ENAMEX TYPE=\"PERSON\">";
	public final static String	PERSON_END_TAG			= "</ENAMEX>";
	public final static String	ORGANIZATION_START_TAG	= "<ENAMEX TYPE=\"ORGANIZATION\">";
	public final static String	ORGANIZATION_END_TAG	= "</ENAMEX>";
	public final static String	LOCATION_START_TAG		= "<ENAMEX TYPE=\"LOCATION\">";
	public final static String	LOCATION_END_TAG		= "</ENAMEX>";
	public final static String	MONEY_START_TAG			= "<NUMEX TYPE=\"MONEY\">";
	public final static String	MONEY_END_TAG			= "</NUMEX>";
	public final static String	PERCENT_START_TAG		= "<NUMEX TYPE=\"PERCENT\">";
	public final static String	PERCENT_END_TAG			= "</NUMEX>";
	public final static String	DATE_START_TAG			= "<TIMEX TYPE=\"DATE\">";
	public final static String	DATE_END_TAG			= "</TIMEX>";
	public final static String	TIME_START_TAG			= "<TIMEX TYPE=\"TIME\">";
	public final static String	TIME_END_TAG			= "</TIMEX>";
	/**
	 * The _OPEN forms stop before the '>', so a search with them also finds start tags that carry
	 * further attributes after TYPE, which the full start tags above do not match.
	 */
	public static final String	PERSON_START_TAG_OPEN	= "<ENAMEX TYPE=\"PERSON\"";
	public static final String	ORGANIZATION_START_TAG_OPEN = "<ENAMEX TYPE=\"ORGANIZATION\"";
	public static final String	LOCATION_START_TAG_OPEN	= "<ENAMEX TYPE=\"LOCATION\"";
	public static final String	MONEY_START_TAG_OPEN	= "<NUMEX TYPE=\"MONEY\"";
	public static final String	PERCENT_START_TAG_OPEN	= "<NUMEX TYPE=\"PERCENT\"";
	public static final String	DATE_START_TAG_OPEN		= "<TIMEX TYPE=\"DATE\"";
	public static final String	TIME_START_TAG_OPEN		= "<TIMEX TYPE=\"TIME\"";
	/* CONSTANTS */
	public static final String	FIRST_PASS				= "FIRST_PASS";
	/**
	 * These strings and the final paths below are built only from constants, so they are
	 * compile-time constants copied into every class that uses them; changing one means
	 * recompiling those classes as well.
	 */
	public static final String	SECOND_PASS				= "SECOND_PASS";
	public static final String	FINANCIAL_ARTICLES_TYPE	= "FINANCIAL_ARTICLES";
	public static final String	GENERAL_ARTICLES_TYPE	= "GENERAL_ARTICLES";
	/* FILE PATHS */
	public static final String	FILES_DIR_PATH			= "./files/";
	/**
	 * The sample directories nest under FILES_DIR_PATH, e.g. SAMPLE_TEST_DIR is
	 * ./files/sample_data/sample_testing_data/. Every path here starting with "./" resolves
	 * against the process's working directory.
	 */
	public static final String	SAMPLE_DIR_PATH			= FILES_DIR_PATH + "sample_data/";
	public static final String	SAMPLE_INPUT_EXAMPLES_DIR = SAMPLE_DIR_PATH + "input_examples/";
	public static final String	SAMPLE_TEST_DIR			= SAMPLE_DIR_PATH + "sample_testing_data/";
	public static final String	SAMPLE_TRAIN_FP_DIR		= SAMPLE_DIR_PATH + "sample_training_first_pass/";
	public static final String	SAMPLE_TRAIN_SP_DIR		= SAMPLE_DIR_PATH + "sample_training_second_pass/";
	public static final String SAMPLE_ACTIVE_LEARNING_POOL_DIR = SAMPLE_DIR_PATH + "sample_training_active_learning/";
	public static final String	SAMPLE_TRAIN_SPLITTER_DIR = SAMPLE_DIR_PATH + "sample_training_splitter/";
	public static final String	SAMPLE_TRAIN_TIMEX_DIR	= SAMPLE_DIR_PATH + "sample_training_timex/";
	public static final String	SYSTEM_DIR_PATH			= "./system/";
	/** paths to the training vector files */
	public static final String	FP_PERSON_TRAIN_VECTORS_FILE	= SYSTEM_DIR_PATH + "training_vectors/" + FIRST_PASS + "_TRAIN_" + "PERSON";
	/**
	 * A training vector file name joins the pass, "_TRAIN_" and the category, e.g.
	 * ./system/training_vectors/SECOND_PASS_TRAIN_PERSON. The active learning initial files below
	 * differ only by "_initTRAIN_".
	 */
	public static final String	SP_PERSON_TRAIN_VECTORS_FILE	= SYSTEM_DIR_PATH + "training_vectors/" + SECOND_PASS + "_TRAIN_" + "PERSON";
	public static final String	FP_ORGANIZATION_TRAIN_VECTORS_FILE	= SYSTEM_DIR_PATH + "training_vectors/" + FIRST_PASS + "_TRAIN_" + "ORGANIZATION";
	public static final String	SP_ORGANIZATION_TRAIN_VECTORS_FILE	= SYSTEM_DIR_PATH + "training_vectors/" + SECOND_PASS + "_TRAIN_" + "ORGANIZATION";
	/* Active Learning initial training vectors files paths */
	public static final String FP_PERSON_ACTIVE_LEARNING_INITIAL_TRAIN_VECTORS_FILE =
			SYSTEM_DIR_PATH + "training_vectors/" + FIRST_PASS + "_initTRAIN_" + "PERSON";
	public static final String SP_PERSON_ACTIVE_LEARNING_INITIAL_TRAIN_VECTORS_FILE =
			SYSTEM_DIR_PATH + "training_vectors/" + SECOND_PASS + "_initTRAIN_" + "PERSON";
	public static final String FP_ORGANIZATION_ACTIVE_LEARNING_INITIAL_TRAIN_VECTORS_FILE =
			SYSTEM_DIR_PATH + "training_vectors/" + FIRST_PASS + "_initTRAIN_" + "ORGANIZATION";
	public static final String SP_ORGANIZATION_ACTIVE_LEARNING_INITIAL_TRAIN_VECTORS_FILE =
			SYSTEM_DIR_PATH + "training_vectors/" + SECOND_PASS + "_initTRAIN_" + "ORGANIZATION";
	/**
	 * The financial and general trees sit beside ./files/, not inside it, and are the roots of the
	 * per-article-type lists and classifier directories below.
	 */
	public static final String	FINANCIAL_DIR_PATH		= "./financial_articles_files/";
	public static final String	GENERAL_DIR_PATH		= "./general_articles_files/";
	
	public static final String	ARFF_DIRECTORY_PATH		= Constants.FILES_DIR_PATH + "/arffs/";
	/**
	 * Lists, arff and results directories hang off FILES_DIR_PATH, while the general and financial
	 * lists directories hang off their own article-type roots.
	 */
	public static final String	LISTS_DIRECTORY_PATH	= Constants.FILES_DIR_PATH + "/lists/";
	public static final String	LISTS_GENERAL_DIRECTORY_PATH	= Constants.GENERAL_DIR_PATH + "/lists/";
	public static final String	LISTS_FINANCIAL_DIRECTORY_PATH	= Constants.FINANCIAL_DIR_PATH + "/lists/";
	public static final String	FULL_LISTS_DIRECTORY_PATH	= Constants.FILES_DIR_PATH + "/lists/Active_Learning_full_lists/";
	public static final String	RESULTS_DIRECTORY_PATH	= Constants.FILES_DIR_PATH + "/results/";	
	public static final String	ENTITIES_RECONIZED_DIR_PATH = RESULTS_DIRECTORY_PATH + "/entities_recognized/";	
	/**
	 * The file name is the category plus "S.txt", giving PERSONS.txt and ORGANIZATIONS.txt inside
	 * the recognized entities directory.
	 */
	public static final String	PERSON_ENTITIES_FILE_PATH = ENTITIES_RECONIZED_DIR_PATH + PERSON + "S.txt";	
	public static final String	ORGANIZATION_ENTITIES_FILE_PATH = ENTITIES_RECONIZED_DIR_PATH + ORGANIZATION + "S.txt";	
	/* Active Learning paths */
	public static final String ACTIVE_LEARNING_DIR_PATH = SYSTEM_DIR_PATH + "/active_learning/";
	/**
	 * Both aliases hold the same strings as the sample test and active learning pool directories,
	 * so they point wherever those do.
	 */
	public static final String ACTIVE_LEARNING_TEST_DIR	= SAMPLE_TEST_DIR;
	public static final String ACTIVE_LEARNING_POOL_OF_FILES_DIR_PATH	= SAMPLE_ACTIVE_LEARNING_POOL_DIR;
	public static final String ACTIVE_LEARNING_SIMILARITIES_DIR_PATH = SAMPLE_ACTIVE_LEARNING_POOL_DIR + "avg_similarity/";
	// ambiguous vectors
	public static final String	FP_PER_AMBIGUOUS_VECTORS_FILE_PATH = ACTIVE_LEARNING_DIR_PATH + "/FP_PERSON_ambiguousVectors.txt";
	/**
	 * There is one ambiguous vectors file for each pair of pass and category.
	 */
	public static final String	FP_ORG_AMBIGUOUS_VECTORS_FILE_PATH = ACTIVE_LEARNING_DIR_PATH + "/FP_ORGANIZATION_ambiguousVectors.txt";
	
	public static final String SP_PER_AMBIGUOUS_VECTORS_FILE_PATH = ACTIVE_LEARNING_DIR_PATH + "/SP_PERSON_ambiguousVectors.txt";

	public static final String SP_ORG_AMBIGUOUS_VECTORS_FILE_PATH = ACTIVE_LEARNING_DIR_PATH + "/SP_ORGANIZATION_ambiguousVectors.txt";
	/* Files with the already used vectors */
	public static final String FP_USED_VECTORS_FILE_PATH = ACTIVE_LEARNING_DIR_PATH + "/First_Pass_used_vectors.txt";
	/**
	 * Used vectors and vectors info files are kept per pass only, shared by both categories.
	 */
	public static final String SP_USED_VECTORS_FILE_PATH = ACTIVE_LEARNING_DIR_PATH + "/Second_Pass_used_vectors.txt";
	/* Files with info about the vectors */
	public static final String FP_VECTORS_INFO_FILE_PATH = ACTIVE_LEARNING_DIR_PATH + "FIRST_PASS_vectorsInfo.txt";
	public static final String SP_VECTORS_INFO_FILE_PATH = ACTIVE_LEARNING_DIR_PATH + "SECOND_PASS_vectorsInfo.txt";
	// the directory with former batches
	public static final String ACTIVE_LEARNING_FORMER_BATCHES_DIR_PATH = ACTIVE_LEARNING_DIR_PATH + "/Global_Diversity/";
	// sampled pool directory
	public static final String ACTIVE_LEARNING_SAMPLE_POOL_DIR_PATH = ACTIVE_LEARNING_DIR_PATH + "/Representativeness/";
	// file with the former batches
	public static final String ACTIVE_LEARNING_FORMER_BATCHES_FILE_PATH = ACTIVE_LEARNING_FORMER_BATCHES_DIR_PATH + "Former_batches.txt";
	/**
	 * This parent directory has no trailing '/', unlike most directory paths here, so a separator
	 * must be added when either .obj file name below is joined to it.
	 */
	public static final String ACTIVE_LEARNING_FP_DECISION_LISTS_PARENT_DIR = ACTIVE_LEARNING_DIR_PATH + "/FIRST_PASS_decision_lists";
	public static final String ACTIVE_LEARNING_FP_ALL_DECISION_LISTS_FILENAME = "all_decisions_htab.obj";
	public static final String ACTIVE_LEARNING_FP_SURE_DECISIONS_FILENAME = "sure_lists_htab.obj";

	// possibly overridden
	public static String		CLASSIFIERS_DIR_PATH	= Constants.FILES_DIR_PATH + "/classifiers/";
	/**
	 * These classifier directories and the paths below are not final, but each derived path is
	 * computed once when the class initializes. Reassigning a directory later leaves paths such as
	 * FP_PERSON_CLASSIFIER_FILE_PATH unchanged, so they must be reassigned as well.
	 */
	public static String		FINANCIAL_CLASSIFIERS_DIR_PATH	= Constants.FINANCIAL_DIR_PATH + "/classifiers/";
	public static String		GENERAL_CLASSIFIERS_DIR_PATH	= Constants.GENERAL_DIR_PATH + "/classifiers/";
	/**
	 * Each classifier path joins a directory, the pass, '_', the category and "_CLASSIFIER", so
	 * the four files in one directory differ only in pass and category, e.g.
	 * FIRST_PASS_ORGANIZATION_CLASSIFIER.
	 */
	public static String		FP_PERSON_CLASSIFIER_FILE_PATH		= CLASSIFIERS_DIR_PATH + FIRST_PASS + "_" + PERSON + "_CLASSIFIER";
	public static String 		SP_PERSON_CLASSIFIER_FILE_PATH		= CLASSIFIERS_DIR_PATH + SECOND_PASS + "_" + PERSON + "_CLASSIFIER";
	public static String		FP_ORGANIZATION_CLASSIFIER_FILE_PATH = CLASSIFIERS_DIR_PATH + FIRST_PASS + "_" + ORGANIZATION + "_CLASSIFIER";
	public static String 		SP_ORGANIZATION_CLASSIFIER_FILE_PATH = CLASSIFIERS_DIR_PATH + SECOND_PASS + "_" + ORGANIZATION + "_CLASSIFIER";
	public static String		FP_PERSON_GENERAL_CLASSIFIER_FILE_PATH		= GENERAL_CLASSIFIERS_DIR_PATH + FIRST_PASS + "_" + PERSON + "_CLASSIFIER";
	public static String 		SP_PERSON_GENERAL_CLASSIFIER_FILE_PATH		= GENERAL_CLASSIFIERS_DIR_PATH + SECOND_PASS + "_" + PERSON + "_CLASSIFIER";
	public static String		FP_ORGANIZATION_GENERAL_CLASSIFIER_FILE_PATH = GENERAL_CLASSIFIERS_DIR_PATH + FIRST_PASS + "_" + ORGANIZATION + "_CLASSIFIER";
	public static String 		SP_ORGANIZATION_GENERAL_CLASSIFIER_FILE_PATH = GENERAL_CLASSIFIERS_DIR_PATH + SECOND_PASS + "_" + ORGANIZATION + "_CLASSIFIER";
		
	public static String		FP_PERSON_FINANCIAL_CLASSIFIER_FILE_PATH		= FINANCIAL_CLASSIFIERS_DIR_PATH + FIRST_PASS + "_" + PERSON + "_CLASSIFIER";
	public static String 		SP_PERSON_FINANCIAL_CLASSIFIER_FILE_PATH		= FINANCIAL_CLASSIFIERS_DIR_PATH + SECOND_PASS + "_" + PERSON + "_CLASSIFIER";
	public static String		FP_ORGANIZATION_FINANCIAL_CLASSIFIER_FILE_PATH = FINANCIAL_CLASSIFIERS_DIR_PATH + FIRST_PASS + "_" + ORGANIZATION + "_CLASSIFIER";
	public static String 		SP_ORGANIZATION_FINANCIAL_CLASSIFIER_FILE_PATH = FINANCIAL_CLASSIFIERS_DIR_PATH + SECOND_PASS + "_" + ORGANIZATION + "_CLASSIFIER";
	/**
	 * The timex patterns file and the sentence splitter classifier each come in three variants,
	 * one per classifier directory: default, financial and general.
	 */
	public static String		TIMEX_PATERNS_FILE_PATH				= CLASSIFIERS_DIR_PATH + "/TIMEX_PATTERNS";
	public static String		TIMEX_PATERNS_FINANCIAL_ARTICLES_FILE_PATH				= FINANCIAL_CLASSIFIERS_DIR_PATH + "/TIMEX_PATTERNS";
	public static String		TIMEX_PATERNS_GENERAL_ARTICLES_FILE_PATH				= GENERAL_CLASSIFIERS_DIR_PATH + "/TIMEX_PATTERNS";
	public static String		SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH = CLASSIFIERS_DIR_PATH + "SENTENCE_SPLITTER_CLASSIFIER";
	public static String		SENTENCE_SPLITTER_CLASSIFIER_FINANCIAL_FILE_PATH = FINANCIAL_CLASSIFIERS_DIR_PATH + "/SENTENCE_SPLITTER_CLASSIFIER";
	public static String		SENTENCE_SPLITTER_CLASSIFIER_GENERAL_FILE_PATH	= GENERAL_CLASSIFIERS_DIR_PATH + "/SENTENCE_SPLITTER_CLASSIFIER";
	/* SOUNDS */
	public final static String	SOUND_CLICK_01_FILE		= "/sounds/click_01.wav";
	/**
	 * Sound and icon paths begin with '/' rather than "./", unlike the file system paths above.
	 */
	public final static String	SOUND_BACK_FILE			= "/sounds/back.wav";
	public final static String	SOUND_CATEG_FILE		= "/sounds/categ.wav";
	public final static String	SOUND_DISCONNECT_FILE	= "/sounds/disconnect.wav";
	public final static String	SOUND_NEXT_FILE			= "/sounds/next.wav";
	public final static String	SOUND_NOTIFY_FILE		= "/sounds/notify.wav";
	public static final String	SOUND_ALERT_01_FILE		= "/sounds/alert_01.wav";
	public final static String	SOUND_PROCESS_END_FILE	= "/sounds/process_ended_[gong].au";
	public final static String	SOUND_START_ACTION_FILE	= "/sounds/start_action.wav";
	/* IMAGES */
	public static final String	IMA_INFO_01_01			= "/icons/info_01.01.JPG";
	public static final String	IMA_WARN_01				= "/icons/warning_01.gif";
	
	/* UTIL */
	public static String toTimeString(long startTime, long endTime){
		// Hours are taken out first and subtracted, then minutes, then seconds. For example,
		// 3,725,500 ms gives 1 hour with 125,500 left, then 2 minutes with 5,500 left, then 5
		// seconds: "1 hours, 2 minutes, 5 seconds".
		long elapsedTime = endTime - startTime;
		long elapsedHours = elapsedTime / (60 * 60 * 1000);
		elapsedTime -= elapsedHours * 60 * 60 * 1000;
		long elapsedMinutes = elapsedTime / (60 * 1000);
		elapsedTime -= elapsedMinutes * 60 * 1000;
		// Milliseconds left below one second are dropped, not rounded, so 5,999 ms counts as 5
		// seconds.
		long elapsedSeconds = elapsedTime / 1000;
		
		return elapsedHours + " hours, " + elapsedMinutes + " minutes, " + elapsedSeconds + " seconds";
	}

	/**
	 * Measures from startTime to now with System.currentTimeMillis, so startTime must be in epoch
	 * milliseconds as well.
	 */
	public static String toTimeString(long startTime){
		return toTimeString(startTime, System.currentTimeMillis());
	}

	/**
	 * Produces the same split as toTimeString but with remainders and no zero padding, so
	 * 3,725,500 ms gives "1:2:5" and 5,400,000 ms gives "1:30:0".
	 */
	public static String toDigitalTimeString(long startTime, long endTime){
		String timeString = "";
		long timeElapsed = endTime - startTime;
		long elapsedHours = timeElapsed / (60 * 60 * 1000);
		// Java's remainder keeps the sign of the dividend, so an endTime before startTime yields
		// negative parts, e.g. -5,500 ms gives "0:0:-5".
		long x = timeElapsed % (60 * 60 * 1000);
		long elapsedMinutes = x / (60 * 1000);
		x = x % (60 * 1000);
		long elapsedSeconds = x / (1000);
		timeString = elapsedHours + ":" + elapsedMinutes + ":" + elapsedSeconds;
		
		return timeString;
	}
	
	public static String toDigitalTimeString(long startTime){
		return toDigitalTimeString(startTime, System.currentTimeMillis());
	}


	///////////////////////////////////////////////
	// SVM params
	///////////////////////////////////////////////
	// initial ones
	public static final int PER_FEAT_NUM_FP = 165;
	/**
	 * Feature counts are fixed per category and pass; for both categories the second pass count is
	 * the larger one.
	 */
	public static final int PER_FEAT_NUM_SP	= 207;
	public static final int ORG_FEAT_NUM_FP = 170;
	public static final int ORG_FEAT_NUM_SP	= 217;
	public static final double INIT_C = 1;
	/**
	 * INIT_C and INIT_GAMMA are fixed values kept apart from the defaults below; nothing in this
	 * class reads them.
	 */
	public static final double INIT_GAMMA = 0.01;
	//default
	public static final double DEFAULT_PER_C_FP = 8 ;
	/**
	 * The final defaults equal the starting values of the mutable fields below, one C and gamma
	 * per category and pass, so copying them back restores the starting state.
	 */
	public static final double DEFAULT_PER_GAMMA_FP = 0.0078125;
	public static final double DEFAULT_PER_C_SP = 9.513656920021768;
	public static final double DEFAULT_PER_GAMMA_SP = 0.002762135864009951;
	public static final double DEFAULT_ORG_C_FP = 2.378414230005442;
	public static final double DEFAULT_ORG_GAMMA_FP = 0.018581361171917516;
	public static final double DEFAULT_ORG_C_SP = 4.675108994244982;
	public static final double DEFAULT_ORG_GAMMA_SP = 0.0078125;
	
	// ---- start of used values -----
	public static double PER_C_FP = 8 ;
	/**
	 * Being public and non-final, these can be assigned from anywhere; CHANGE_SVM_PARAM_VALUES
	 * replaces all four values of one category at once.
	 */
	public static double PER_GAMMA_FP = 0.0078125;
	public static double PER_C_SP = 9.513656920021768;
	
	/**
	 * SURE_DEC_MARGIN and the similarity and threshold fields below are mutable and unused by any
	 * method here; the person and organization pool similarities start at zero.
	 */
	public static double SURE_DEC_MARGIN = 0.8;
	public static double PER_GAMMA_SP = 0.002762135864009951;
	public static double ORG_C_FP = 2.378414230005442;
	public static double ORG_GAMMA_FP = 0.018581361171917516;
	public static double ORG_C_SP = 4.675108994244982;
	public static double ORG_GAMMA_SP = 0.0078125;
	
	public static double PER_AVG_POOL_SIM = 0.000;
	public static double ORG_AVG_POOL_SIM = 0.000;
	public static double PER_ORG_AVG_POOL_SIM = 0.7350819007066596;
	
	public static double LOCAL_DIVER_THRESHOLD = 0.82;
	// ---- end of used values -----

	public static final void CHANGE_SVM_PARAM_VALUES(String category, String CFP, String CSP, String gammaFP, String gammaSP) throws NumberFormatException{
		// A value is rejected only when its trimmed text begins with '-', so " -1" and "-0" throw
		// while "0" is accepted; a null argument throws NullPointerException from trim.
		if( ! (CFP.trim().startsWith("-") || CSP.trim().startsWith("-") || gammaFP.trim().startsWith("-") || gammaSP.trim().startsWith("-")) ){
			//all four are parsed before any is set
			double cFP = Double.valueOf(CFP), cSP = Double.valueOf(CSP), gFP = Double.valueOf(gammaFP), gSP = Double.valueOf(gammaSP);
			// Parsing has already succeeded here, so a NumberFormatException from bad text leaves
			// all eight fields unchanged. Any category other than PERSON updates the organization
			// fields, and a null category throws NullPointerException at this point.
			if(category.equals(PERSON)){
				PER_C_FP = cFP;
				PER_C_SP = cSP;
				PER_GAMMA_FP = gFP;
				PER_GAMMA_SP = gSP;
			} else{
				//else ORGANIZATION:
				ORG_C_FP = cFP;
				ORG_C_SP = cSP;
				ORG_GAMMA_FP = gFP;
				ORG_GAMMA_SP = gSP;
			}
		} else
			throw new NumberFormatException("Non of the svm parameter values should be negative.");		
	}
	
}
