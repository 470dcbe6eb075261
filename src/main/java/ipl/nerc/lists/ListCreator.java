/*
 * Builds word lists from tagged training text. Each method reads whole files into a string,
 * tokenizes them with Tokenizer, and counts lowercased tokens in a Hashtable of ListNode counters.
 * It then writes the words whose count reaches a minimum to a text file. getFreqTokens counts
 * untagged tokens across a directory, and getPreviousTokens counts untagged tokens in a window
 * before each entity of one category, stopping at sentence ends. getContainerTokens counts the
 * non-numeric tokens inside entities of given tag types, and the last two return the path they
 * wrote so callers such as ListManager can load it back.
 */
package ipl.nerc.lists;

import ipl.core.Tokenizer;
import ipl.splitter.SentenceSplitter;
import ipl.util.file_manager.DirectoryManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class ListCreator {
	/**************************************************************************
	 * Function for collecting the frequent tokens that are not part of any
	 * named entity.
	 ***************************************************************************/
	public static void getFreqTokens(String dirName, int less_occurences) {

		File file = null;

		DirectoryManager dirMan = new DirectoryManager(dirName);

		Hashtable<String, ListNode> htable = new Hashtable<String, ListNode>();

		// Walks the directory until getNextFile yields null; entries that are not regular files
		// are skipped.
		while ((file = dirMan.getNextFile()) != null) {
			if (file.isFile()) {

				byte buff[];

				try {
					// The buffer is sized to the file length and filled by one read, then decoded
					// with the platform default charset.
					buff = new byte[(int) file.length()];
					FileInputStream fis = new FileInputStream(file);
					fis.read(buff);
					fis.close();
					String text = new String(buff);

					Tokenizer tok = new Tokenizer(file.getName(), text, null,
							null);

					for (int i = 0; i < tok.size(); i++) {

						// Only tokens tagged "NONE", that is outside any entity, are counted; keys
						// are lowercased so "The" and "the" share one counter.
						if (tok.get(i).getTagType().compareTo("NONE") == 0) {
							if (htable.containsKey(tok.get(i).getToken()
									.toLowerCase())) {
								htable.get(
										tok.get(i).getToken().toLowerCase())
										.increase();
							} else {
								htable.put(tok.get(i).getToken().toLowerCase(),
										new ListNode(tok.get(i).getToken()
												.toLowerCase()));
							}

						}
					}

				} catch (Exception e) {
					// A file that fails is reported and skipped, while counts gathered from
					// earlier files are kept.
					e.printStackTrace();
				}

			}

		}
		/* Storage */
		try {
			// A relative name, so the list lands in the working directory and replaces any earlier
			// one.
			String outputFileName = "frequentNotNamedEntityWords.txt";

			FileOutputStream fos = new FileOutputStream(outputFileName);

			Enumeration<ListNode> enumeration = htable.elements();
			ListNode hnode;
			while (enumeration.hasMoreElements()) {
				hnode = (ListNode) enumeration.nextElement();
				// The threshold is inclusive: with less_occurences 3, a word seen exactly 3 times
				// is written. Output order follows Hashtable enumeration, not frequency, and only
				// the words are written, without counts.
				if (hnode.getCount() >= less_occurences) {
					fos.write((hnode.getKey() + "\n").getBytes());
				}
			}

			fos.close();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**************************************************************************
	 * Function for collecting names according to specified distance of some
	 * other entity.
	 ***************************************************************************/
	public static String getPreviousTokens(File[] trainSet, String category,
			String passPrefix, int less_occurences, int minWordLength,
			int maxWordLength, int NumOfPreviousWords,
			SentenceSplitter period_separator, String outputDirName) {

		File outputDir = new File(outputDirName);
		outputDir.mkdirs();

		Hashtable<String, ListNode> htable = new Hashtable<String, ListNode>();

		for (File file : trainSet) {
			if (file.isFile()) {

				byte buff[];
				/* Read from the specified input file */
				buff = new byte[(int) file.length()];

				try {
					FileInputStream fis = new FileInputStream(file);
					fis.read(buff);
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				String text = new String(buff);

				Tokenizer tok = new Tokenizer(file.getName(), text, null,
						period_separator);

				for (int i = 0; i < tok.size(); i++) {

					// isFirst marks only the first token of a run tagged with the category. For
					// tags NONE PERSON PERSON it is true at index 1 only, so a multi-token entity
					// is counted once.
					boolean isFirst = false;
					if (tok.get(i).getTagType().compareTo(category) == 0) {
						if (i > 0) {
							if (tok.get(i - 1).getTagType()
									.compareTo(category) != 0) {
								isFirst = true;
							}
						} else {
							isFirst = true;
						}
					}

					if (isFirst) {
						int j;
						// The window start is max(0, i - NumOfPreviousWords). With i 10 and 7 it
						// is 3, so z walks from 9 down to 3, at most 7 tokens. With i 3 it is 0.
						if ((i - NumOfPreviousWords) > 0) {
							j = (i - NumOfPreviousWords);
						} else {
							j = 0;
						}

						// Walks backwards from the nearest token and stops at a token flagged as a
						// period end, so words from the previous sentence are not counted; that
						// flagged token itself is not counted either.
						for (int z = i - 1; z >= j; z--) {
							if (tok.get(z).getEndOfPeriod()) {
								break;
							}
							// Tokens of other entities inside the window are skipped but do not
							// end the walk.
							if (tok.get(z).getTagType().compareTo("NONE") == 0) {
								if (htable.containsKey(tok.get(z).getToken()
										.toLowerCase())) {
									htable.get(
											tok.get(z).getToken().toLowerCase())
											.increase();
								} else {
									htable.put(tok.get(z).getToken()
											.toLowerCase(),
											new ListNode(tok.get(z).getToken()
													.toLowerCase()));
								}

							}
						}

					}
				}

			}
		}

		/* Storage */
		String outputFileName = outputDirName + "/" + passPrefix + "/"
				+ category + "/lessOcc=" + less_occurences + ",minWordLen="
				+ minWordLength + ",maxWordLen=" + maxWordLength
				+ ",numPrevWords=" + NumOfPreviousWords + ".txt";

		try {
			// The file name encodes all four filter parameters, so each parameter set gets its own
			// file under outputDirName/passPrefix/category. The parent folders may not exist yet,
			// hence mkdirs.
			File parent = new File(outputFileName).getParentFile();
			parent.mkdirs();
			FileOutputStream fos = new FileOutputStream(outputFileName);

			Enumeration<ListNode> enumeration = htable.elements();
			ListNode hnode;
			while (enumeration.hasMoreElements()) {
				hnode = (ListNode) enumeration.nextElement();
				// Both length bounds are inclusive: with 3 and 4, "from" is kept and "to" is not.
				// Lines are "word count", the format ListManager.loadFrequencyList parses.
				if (hnode.getCount() >= less_occurences
						&& hnode.getKey().length() >= minWordLength
						&& hnode.getKey().length() <= maxWordLength) {
					fos.write((hnode.getKey() + " " + hnode.getCount() + "\n")
							.getBytes());
				}
			}

			fos.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// The path is returned even when writing failed.
		return outputFileName;
	}

	/**************************************************************************
	 * Function for collecting the non-numeric tokens contained in entities of
	 * the given tag types.
	 ***************************************************************************/
	public static String getContainerTokens(String dirName, String tagTypes[],
			int less_occurences, String pref) {
		File file = null;

		DirectoryManager dirMan = new DirectoryManager(dirName);

		Hashtable<String, ListNode> htable = new Hashtable<String, ListNode>();

		while ((file = dirMan.getNextFile()) != null) {
			if (file.isFile()) {

				byte buff[];

				buff = new byte[(int) file.length()];

				try {
					FileInputStream fis = new FileInputStream(file);
					fis.read(buff);
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				String text = new String(buff);

				Tokenizer tok = new Tokenizer(file.getName(), text, null, null);

				for (int i = 0; i < tok.size(); i++) {
					for (int j = 0; j < tagTypes.length; j++) {

						boolean isFirst = false;
						if (tok.get(i).getTagType().compareTo(tagTypes[j]) == 0) {
							if (i > 0) {
								if (tok.get(i - 1).getTagType()
										.compareTo(tagTypes[j]) != 0) {
									isFirst = true;
								}
							} else {
								isFirst = true;
							}
						}

						// if matched first tag
						if (isFirst) {
							boolean end = false;
							// Consumes the whole run by advancing i itself, adding each token,
							// until the next token has another tag or the list ends. The outer
							// loop then resumes after the run.
							while (!end) {

								// Tokens made only of digits, and empty tokens, match "[0-9]*" and
								// are skipped: "2004" is not counted, "A4" is.
								if (!Pattern.matches("[0-9]*", tok.get(i)
										.getToken()))
									if (htable.containsKey(tok.get(i)
											.getToken().toLowerCase())) {
										htable.get(
												tok.get(i).getToken()
														.toLowerCase())
												.increase();
									} else {
										htable.put(tok.get(i).getToken()
												.toLowerCase(),
												new ListNode(tok.get(i)
														.getToken()
														.toLowerCase()));
									}

								boolean isLast = false;
								if (tok.get(i).getTagType()
										.compareTo(tagTypes[j]) == 0) {
									if (i < tok.size() - 1) {
										if (tok.get(i + 1).getTagType()
												.compareTo(tagTypes[j]) != 0) {
											isLast = true;
										}
									} else {
										isLast = true;
									}
								}

								if (isLast) {
									end = true;
								} else {
									i++;
								}
							}
						}
					}
				}

			}
		}

		/* Storage */
		String fileName = "./files//lists/" + pref + tagTypes[0];
		// tagTypes must hold at least one entry. With pref "x", tags {PERSON, ORGANIZATION} and 2,
		// the path becomes ./files//lists/xPERSON_ORGANIZATION/lessOcc=2.
		for (int j = 1; j < tagTypes.length; j++) {
			fileName += "_" + tagTypes[j];
		}
		fileName += "/lessOcc=" + less_occurences;

		try {
			new File(fileName).getParentFile().mkdirs();
			FileOutputStream fos = new FileOutputStream(fileName);
			Enumeration<ListNode> enumeration = htable.elements();
			ListNode hnode;
			while (enumeration.hasMoreElements()) {
				hnode = (ListNode) enumeration.nextElement();
				// Written as "word count" lines in Hashtable enumeration order.
				if (hnode.getCount() >= less_occurences) {
					fos.write((hnode.getKey() + " " + hnode.getCount() + "\n")
							.getBytes());

				}
			}

			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fileName;
	}

}
