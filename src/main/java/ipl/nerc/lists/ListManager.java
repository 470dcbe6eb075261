/*
 * Holds word lists for the PERSON and ORGANIZATION categories, loaded from text files: a safe
 * list, one array of frequency tables per category with each table's mean count, and an array of
 * person names. The constructor loads each source it gets a non-null path for, and it creates
 * empty files for missing frequency lists so they load as empty tables. Two static initListManager
 * factories build it: one first writes the frequency lists from training files with
 * ListCreator.getPreviousTokens, the other points at lists written earlier under the same naming
 * scheme. The getters choose by category, and any category other than exactly "PERSON" selects the
 * organization data.
 */
package ipl.nerc.lists;

import ipl.nerc.preprocessing.TextPreprocessor;
import ipl.splitter.SentenceSplitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ListManager {
	/* Members */
	private Hashtable<String, String> safeList;

	/**
	 * Index i holds the table loaded from the i-th path given to the constructor, so offsets
	 * passed to the getters follow that order.
	 */
	private Hashtable<String, ListNode> listsOfPerRepWords[];

	private Hashtable<String, ListNode> listsOfOrgRepWords[];

	/**
	 * Parallel to the table arrays: each entry is the integer mean count of the table at the same
	 * index.
	 */
	private int avgOfPerRepWordsLists[];

	private int avgOfOrgRepWordsLists[];

	private String listOfPersonNames[];

	/**************************************************************************
	 * Constructor
	 **************************************************************************/
	public ListManager(String safeListFileName, String listsOfPerFreqTokens[],
			String listsOfOrgFreqTokens[], String personNamesFN) {
		// A null argument leaves its field null, so the matching getter returns null or, for the
		// indexed getters, throws NullPointerException.
		if (safeListFileName != null) {
			this.safeList = loadSafeList(new File(safeListFileName));
		}
		if (listsOfPerFreqTokens != null) {
			for (String listPath : listsOfPerFreqTokens) {
				File list = new File(listPath);
				// A missing list file is created empty, together with its folders, so loading
				// yields an empty table with mean 0 instead of a logged read error.
				if (!list.exists()) {
					list.getParentFile().mkdirs();
					try {
						list.createNewFile();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
			int num = listsOfPerFreqTokens.length;
			// Java cannot create arrays of a parameterized type, so a raw Hashtable array is
			// allocated and filled with typed tables.
			this.listsOfPerRepWords = new Hashtable[num];
			for (int i = 0; i < num; i++) {
				this.listsOfPerRepWords[i] = loadFrequencyList(new File(
						listsOfPerFreqTokens[i]));
			}
			// Means are computed only after every table of the category is loaded, index by index.
			this.avgOfPerRepWordsLists = new int[num];
			for (int i = 0; i < num; i++) {
				this.avgOfPerRepWordsLists[i] = getAvg(this.listsOfPerRepWords[i]);
			}
		}
		if (listsOfOrgFreqTokens != null) {
			for (String listPath : listsOfOrgFreqTokens) {
				File list = new File(listPath);
				if (!list.exists()) {
					list.getParentFile().mkdirs();
					try {
						list.createNewFile();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
			int num = listsOfOrgFreqTokens.length;
			this.listsOfOrgRepWords = new Hashtable[num];
			for (int i = 0; i < num; i++) {
				this.listsOfOrgRepWords[i] = loadFrequencyList(new File(
						listsOfOrgFreqTokens[i]));
			}
			this.avgOfOrgRepWordsLists = new int[num];
			for (int i = 0; i < num; i++) {
				this.avgOfOrgRepWordsLists[i] = getAvg(this.listsOfOrgRepWords[i]);
			}
		}
		if (personNamesFN != null) {
			this.listOfPersonNames = loadListOfPerNames(new File(personNamesFN));
		}
	}

	/**************************************************************************
	 * Function that loads the safeList of a category.
	 * 
	 * @param file
	 * @return A table containing the list of words.
	 **************************************************************************/
	private Hashtable<String, String> loadSafeList(File file) {
		String text;
		Hashtable<String, String> tmp = new Hashtable<String, String>();
		FileInputStream fis;
		byte[] buff;
		StringTokenizer strTok;

		try {
			fis = new FileInputStream(file.getAbsolutePath());
			buff = new byte[(int) file.length()];
			fis.read(buff);
			fis.close();
			text = new String(buff);
			text = TextPreprocessor.removeNoisySpaces(text);

			// Each non-empty line becomes one entry whose key and value are the same string, so
			// the table works as a set and duplicate lines collapse. If reading fails, the table
			// comes back empty.
			strTok = new StringTokenizer(text, "\n");
			while (strTok.hasMoreTokens()) {
				String tok = strTok.nextToken();
				tmp.put(tok, tok);
			}
			strTok = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}

	/**************************************************************************
	 * Function that loads from a file the information about the frequency
	 * counting of the list of frequent tokens of the current category.
	 * 
	 * @param file
	 * @return A table containing the list of frequent words.
	 **************************************************************************/
	private Hashtable<String, ListNode> loadFrequencyList(File file) {
		String text;
		Hashtable<String, ListNode> tmp = new Hashtable<String, ListNode>();
		FileInputStream fis;
		byte[] buff;
		StringTokenizer strTok;

		try {
			fis = new FileInputStream(file.getAbsolutePath());
			buff = new byte[(int) file.length()];
			fis.read(buff);
			fis.close();

			text = new String(buff);
			text = TextPreprocessor.removeNoisySpaces(text);

			// Splits on spaces and newlines and takes tokens in pairs, word then count. For "mr
			// 12\nsaid 5" this yields mr→12 and said→5, and a repeated word keeps its last count.
			// A word containing a space, or a missing or non-numeric count, throws, and the catch
			// keeps the pairs parsed before it.
			strTok = new StringTokenizer(text, " \n");
			while (strTok.hasMoreTokens()) {
				String tok = strTok.nextToken();
				tmp.put(tok, new ListNode(tok, Integer.parseInt(strTok
						.nextToken())));
			}
			strTok = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}

	/**************************************************************************
	 * Function that calculates the average count of repeated words in a list.
	 * 
	 * @param ht
	 * @return The average count of repeated words.
	 **************************************************************************/
	private int getAvg(Hashtable<String, ListNode> ht) {
		// An empty table returns 0, which also avoids division by zero.
		if (ht.size() == 0) {
			return 0;
		}
		Enumeration<ListNode> enumeration = ht.elements();
		int count = 0;
		while (enumeration.hasMoreElements())
			count += enumeration.nextElement().getCount();
		// Integer division truncates: counts 3, 4 and 4 sum to 11, giving 3.
		return count / ht.size();
	}

	/**************************************************************************
	 * Function that loads the list of person names.
	 * 
	 * @param file
	 * @return The list of person names.
	 **************************************************************************/
	private String[] loadListOfPerNames(File file) {
		String text = "";
		String tmp[];
		FileInputStream fis;
		byte[] buff;
		StringTokenizer strTok;
		try {
			fis = new FileInputStream(file.getAbsolutePath());
			buff = new byte[(int) file.length()];
			fis.read(buff);
			fis.close();
			text = new String(buff);
			text = TextPreprocessor.removeNoisySpaces(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even if reading failed; text then stays empty and an empty array is returned.
		// Otherwise there is one name per non-empty line, in file order.
		strTok = new StringTokenizer(text, "\n");
		int listLength = strTok.countTokens();
		tmp = new String[listLength];
		for (int i = 0; i < listLength; i++) {
			tmp[i] = strTok.nextToken();
		}
		strTok = null;
		return tmp;
	}

	/**************************************************************************
	 * Getters
	 **************************************************************************/
	public Hashtable<String, String> getSafeList() {
		return this.safeList;
	}

	/**
	 * offset must lie within the array passed to the constructor; the category test is an exact,
	 * case-sensitive match on "PERSON".
	 */
	public Hashtable<String, ListNode> getRepeatedWordsList(int offset,
			String category) {
		if (category.compareTo("PERSON") == 0) {
			return this.listsOfPerRepWords[offset];
		} else {
			return this.listsOfOrgRepWords[offset];
		}
	}

	public int getAvgOfRepeatedWordsList(int offset, String category) {
		if (category.compareTo("PERSON") == 0) {
			return this.avgOfPerRepWordsLists[offset];
		} else {
			return this.avgOfOrgRepWordsLists[offset];
		}
	}

	public String[] getListOfPersonNames() {
		return this.listOfPersonNames;
	}

	/**************************************************************************
	 * This method creates a ListManager instance taking into account the
	 * category PERSON or ORGANIZATION.
	 * 
	 * @param category
	 * @param trainFiles
	 * @param passFlag
	 * @param period_separator
	 * @return The list manager.
	 **************************************************************************/
	public static ListManager initListManager(String category,
			File[] trainFiles, String passFlag,
			SentenceSplitter period_separator, String outputDirName) {
		// Both categories get the same six parameter sets, and both are built whatever category is
		// given. The sets form pairs per word-length band (5–20, 3–4, 1–2): a seven-word window
		// with minimum count 10, and a one-word window with minimum count 3. This order fixes the
		// offsets callers pass to getRepeatedWordsList.
		String perlists[] = new String[6];
		String tagType = "PERSON";
		perlists[0] = ListCreator.getPreviousTokens(trainFiles, tagType,
				passFlag, 10, 5, 20, 7, period_separator, outputDirName);
		perlists[1] = ListCreator.getPreviousTokens(trainFiles, tagType,
				passFlag, 3, 5, 20, 1, period_separator, outputDirName);
		perlists[2] = ListCreator.getPreviousTokens(trainFiles, tagType,
				passFlag, 10, 3, 4, 7, period_separator, outputDirName);
		perlists[3] = ListCreator.getPreviousTokens(trainFiles, tagType,
				passFlag, 3, 3, 4, 1, period_separator, outputDirName);
		perlists[4] = ListCreator.getPreviousTokens(trainFiles, tagType,
				passFlag, 10, 1, 2, 7, period_separator, outputDirName);
		perlists[5] = ListCreator.getPreviousTokens(trainFiles, tagType,
				passFlag, 3, 1, 2, 1, period_separator, outputDirName);

		String orglists[] = new String[6];
		tagType = "ORGANIZATION";
		orglists[0] = ListCreator.getPreviousTokens(trainFiles, tagType,
				passFlag, 10, 5, 20, 7, period_separator, outputDirName);
		orglists[1] = ListCreator.getPreviousTokens(trainFiles, tagType,
				passFlag, 3, 5, 20, 1, period_separator, outputDirName);
		orglists[2] = ListCreator.getPreviousTokens(trainFiles, tagType,
				passFlag, 10, 3, 4, 7, period_separator, outputDirName);
		orglists[3] = ListCreator.getPreviousTokens(trainFiles, tagType,
				passFlag, 3, 3, 4, 1, period_separator, outputDirName);
		orglists[4] = ListCreator.getPreviousTokens(trainFiles, tagType,
				passFlag, 10, 1, 2, 7, period_separator, outputDirName);
		orglists[5] = ListCreator.getPreviousTokens(trainFiles, tagType,
				passFlag, 3, 1, 2, 1, period_separator, outputDirName);

		ListManager listManager;
		// category only chooses which safe list is read from outputDirName. The safe list and
		// names file are not written here; if they are absent, loading prints an error and leaves
		// an empty table or array.
		if (category.compareTo("PERSON") == 0) {
			listManager = new ListManager(outputDirName + "/PersonSafeList.txt",
					perlists, orglists, outputDirName + "/greekNames.txt");
		} else {
			listManager = new ListManager(
					outputDirName + "/OrganizationSafeList.txt", perlists,
					orglists, outputDirName + "/greekNames.txt");
		}
		return listManager;
	}

	/**************************************************************************
	 * This method creates a ListManager instance taking into account the
	 * category PERSON or ORGANIZATION.
	 * 
	 * @param category
	 * @param passFlag
	 * @param path
	 * @return The list manager.
	 **************************************************************************/
	public static ListManager initListManager(String category,
			String passFlag, String path) {
		// These paths repeat by hand the names getPreviousTokens builds for the same six parameter
		// sets, so lists written earlier under path/passFlag are reused without retraining. A
		// parameter changed in one factory must be changed in the other.
		String perlists[] = new String[6];
		perlists[0] = path + "/" + passFlag + "/" + "PERSON"
				+ "/lessOcc=10,minWordLen=5,maxWordLen=20,numPrevWords=7.txt";
		perlists[1] = path + "/" + passFlag + "/" + "PERSON"
				+ "/lessOcc=3,minWordLen=5,maxWordLen=20,numPrevWords=1.txt";
		perlists[2] = path + "/" + passFlag + "/" + "PERSON"
				+ "/lessOcc=10,minWordLen=3,maxWordLen=4,numPrevWords=7.txt";
		perlists[3] = path + "/" + passFlag + "/" + "PERSON"
				+ "/lessOcc=3,minWordLen=3,maxWordLen=4,numPrevWords=1.txt";
		perlists[4] = path + "/" + passFlag + "/" + "PERSON"
				+ "/lessOcc=10,minWordLen=1,maxWordLen=2,numPrevWords=7.txt";
		perlists[5] = path + "/" + passFlag + "/" + "PERSON"
				+ "/lessOcc=3,minWordLen=1,maxWordLen=2,numPrevWords=1.txt";

		String orglists[] = new String[6];
		orglists[0] = path + "/" + passFlag + "/" + "ORGANIZATION"
				+ "/lessOcc=10,minWordLen=5,maxWordLen=20,numPrevWords=7.txt";
		orglists[1] = path + "/" + passFlag + "/" + "ORGANIZATION"
				+ "/lessOcc=3,minWordLen=5,maxWordLen=20,numPrevWords=1.txt";
		orglists[2] = path + "/" + passFlag + "/" + "ORGANIZATION"
				+ "/lessOcc=10,minWordLen=3,maxWordLen=4,numPrevWords=7.txt";
		orglists[3] = path + "/" + passFlag + "/" + "ORGANIZATION"
				+ "/lessOcc=3,minWordLen=3,maxWordLen=4,numPrevWords=1.txt";
		orglists[4] = path + "/" + passFlag + "/" + "ORGANIZATION"
				+ "/lessOcc=10,minWordLen=1,maxWordLen=2,numPrevWords=7.txt";
		orglists[5] = path + "/" + passFlag + "/" + "ORGANIZATION"
				+ "/lessOcc=3,minWordLen=1,maxWordLen=2,numPrevWords=1.txt";

		ListManager listManager;
		// Unlike the frequency lists, the safe lists and the names file come from a fixed folder
		// relative to the working directory, not from path.
		if (category.compareTo("PERSON") == 0) {
			/* initialize the list manager for persons */
			listManager = new ListManager("./files//lists//PersonSafeList.txt",
					perlists, orglists, "./files//lists//greekNames.txt");

		} else {
			/* initialize the list manager for organizations */
			listManager = new ListManager(
					"./files//lists//OrganizationSafeList.txt", perlists,
					orglists, "./files//lists//greekNames.txt");
		}
		return listManager;
	}
}
