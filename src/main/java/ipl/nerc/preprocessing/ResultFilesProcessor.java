package ipl.nerc.preprocessing;

import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 * A class to process the results of classification.
 * The results are the files in the SVM classifier output format.
 * SVM output files must have perticular format in order to be processable by this class.
 * Namely, lines, cotaining information about keyword parision statistics among others,
 * must contain the string with keyword number, inside which is necessary to find
 * the number of training vectors for that keyword.
 *
 */
public class ResultFilesProcessor {

	/**
	 * Reads all result files from the results directory and extracts results
	 * for both negative and positive classes.
	 * @param resultsDir
	 * @param category
	 * @param saveResultsTo
	 * @throws IOException
	 */
	public void extractResults(String resultsDir, String category,
			String saveResultsTo) throws IOException {

		// Each result file that is skipped for any reason adds one to this count, and the final
		// dialog reports the total.
		int counter = 0; // number of files that failed to be processed

		// directory with results to be processed
		File resuDir = new File(resultsDir);

		// results file for processed -1 results
		File storeFile = new File(saveResultsTo, category + "[-1].txt");
		// Both output files sit in the same directory, so creating it once here is enough for the
		// second file as well.
		storeFile.getParentFile().mkdirs();
		BufferedWriter bufWrter = new BufferedWriter(new FileWriter(storeFile));
		// results file for processed +1 results
		storeFile = new File(saveResultsTo, category + "[1].txt");
		storeFile.getParentFile().mkdirs();
		BufferedWriter bufWrter2 = new BufferedWriter(new FileWriter(storeFile));

		// add headers to results files
		bufWrter.write("ITERATION\tCATEGORY\tVECTORS\tPRECISION\tRECALL\tF-MEASURE\n");
		// The -1 rows go to the first writer and the +1 rows to the second. Both files get the
		// same six-column header.
		bufWrter2.write("ITERATION\tCATEGORY\tVECTORS\tPRECISION\tRECALL\tF-MEASURE\n");

		// array of files with results
		File []files = new File(resultsDir).listFiles();

		// for every file with results
		for(int i = 0; i < files.length; i++) {

			// Files named "expmnt_*" without ".sta" hold classifier output. The ".sta" files are
			// handled by extractStats.
			File result = files[i];
			// if current file is not what we need - ignore it
			if(result.isDirectory() || !result.getName().startsWith("expmnt_") || result.getName().endsWith(".sta"))
				continue;

			// it is a file with results, so open it for reading
			BufferedReader reader = new BufferedReader(new FileReader(result));
			// number of training vectors for the category
			String num = "";

			// find the line giving the number of training vectors
			String searchLine;
			// The scan stops at the first line for this category. The separator search below
			// starts from the line after it.
			while( (searchLine = reader.readLine()) != null) {

				// serch for the category in the line
				if(searchLine.startsWith(category + " training vectors = ")) {

					// The second argument to StringTokenizer is a set of delimiter characters, not
					// a phrase. num becomes the first run of characters that are not in the
					// category name, a space, or any letter of "training vectors =".
					StringTokenizer tok = new StringTokenizer(searchLine,
							category + " training vectors = ");
					num = tok.nextToken();
					break;
				}
			}

			// there wasn't the needed category in the fiel
			if(searchLine == null) {

				System.err.println("There was a problem with processing results.\n" +
						"Either category given to resultsProcessing method is incorrect," +
						" or file :\n"
						+ result.getName() + "\nis incorrect");
				// beep
				Toolkit.getDefaultToolkit().beep();

				counter ++;
				continue;
			}




			// The confusion-matrix results come after two "===" lines. Each call consumes the
			// separator line itself, so after the second call the reader is on the -1 results row.
			if(!readUntillSeparator(reader, "===")) {

				counter ++;
				System.err.println("There was a problem with processing results.\n" +
						"1st separator line before confusion matrix not found in file:/n/t/t"
						+ result.getName());
				continue;
			}

			if(!readUntillSeparator(reader, "===")) {

				counter ++;
				System.err.println("There was a problem with processing results.\n" +
						"2nd separator line before confusion matrix results not found in file:/n/t/t"
						+ result.getName());
				continue;
			}

			// line consisting all results
			String line = reader.readLine();

			if(line == null) {

				System.err.println("There was a problem with processing results.\n" +
						"No line to read after finding 2nd separator of confusion matrix in file:/n/t/t"
						+ result.getName());

				counter ++;
				continue;
			}

			// The row is split on whitespace into precision, recall, F-measure and then two more
			// tokens. If any token is missing the file is counted as failed, and nothing for this
			// file goes to the -1 output.
			StringTokenizer stok = new StringTokenizer(line);

			String pres, rec, fMeas, svmNum;

			if(!stok.hasMoreTokens()) {

				counter ++;
				continue;
			}
			pres = stok.nextToken();

			if(!stok.hasMoreTokens()) {

				counter ++;
				continue;
			}
			rec = stok.nextToken();

			if(!stok.hasMoreTokens()) {

				counter ++;
				continue;
			}
			fMeas = stok.nextToken();

			if(!stok.hasMoreTokens()) {

				counter ++;
				continue;
			}
			svmNum = stok.nextToken();

			if(!stok.hasMoreTokens()) {

				counter ++;
				continue;
			}
			// The fourth and fifth tokens are joined with no space between them. The result is
			// written as one field, the last column.
			svmNum = svmNum.concat(stok.nextToken());

			// get iteration number from file name
			String iteration = result.getName().substring(7);
			// The iteration is the text after the 7-character prefix "expmnt_" up to the first
			// '.', for example "expmnt_12.out" gives "12".
			iteration = iteration.substring(0, iteration.indexOf('.'));

			bufWrter.write(iteration + "\t");
			bufWrter.write(category + "\t");
			bufWrter.write(num + "\t");
			bufWrter.write(pres + "\t");
			bufWrter.write(rec + "\t");
			bufWrter.write(fMeas + "\t");
			bufWrter.write(svmNum + "\n");

			// next line is for +1 vectors; a file that ends here counts as failed below
			stok = new StringTokenizer((line = reader.readLine()) == null ? "" : line);
			// The +1 row is the line right after the -1 row. The -1 row has already been written,
			// so a failure from here on leaves this iteration in the -1 file only.
			reader.close();

			if(!stok.hasMoreTokens()) {

				counter ++;
				continue;
			}
			pres = stok.nextToken();

			if(!stok.hasMoreTokens()) {

				counter ++;
				continue;
			}
			rec = stok.nextToken();

			if(!stok.hasMoreTokens()) {

				counter ++;
				continue;
			}
			fMeas = stok.nextToken();

			if(!stok.hasMoreTokens()) {

				counter ++;
				continue;
			}
			svmNum = stok.nextToken();

			if(!stok.hasMoreTokens()) {

				counter ++;
				continue;
			}
			svmNum = svmNum.concat(stok.nextToken());

			// get iteration number from file name
			iteration = result.getName().substring(7);
			iteration = iteration.substring(0, iteration.indexOf('.'));

			bufWrter2.write(iteration + "\t");
			bufWrter2.write(category + "\t");
			bufWrter2.write(num + "\t");
			bufWrter2.write(pres + "\t");
			bufWrter2.write(rec + "\t");
			bufWrter2.write(fMeas + "\t");
			bufWrter2.write(svmNum + "\n");


		}

		bufWrter.close();
		bufWrter2.close();

		JOptionPane.showMessageDialog(null,
				(counter > 0 ? "Failure in processing " + counter + " result files\n"
						+ "Please try manually" :
							"No failure in processing results files."),
							"Review of processing", JOptionPane.INFORMATION_MESSAGE);

	}

	/**
	 * This method reads the 2x2 confusion matrix that follows the category's training-vector line
	 * and writes one row of derived counts for each result file.
	 */
	public void extractMatrix(String resultsDir, String category,
			String saveResultsTo) throws IOException {

		int counter = 0; // number of files that failed to be processed

		// directory with results to be processed
		File resuDir = new File(resultsDir);

		// file for processed matrix results
		File storeFile = new File(saveResultsTo, "matrix resulrs(" + category + ").txt");
		storeFile.getParentFile().mkdirs();
		BufferedWriter bufWrter = new BufferedWriter(new FileWriter(storeFile));

		// add headers to results files
		bufWrter.write("ITERATION\tALL VECTORS USED\tOF WHICH BEING " +
				category + 	"\t" +
				"CORRECTLY CLASSIFIED AS " + category + "\t" +
				"INCORRECTLY CLASSIFIED AS " + category + "\t" +
				"SUM OF CLASSIFIED AS " + category + "\t" +
				"TRAINING VECTORS FOR " + category + "\n");


		// array of files with results
		File []files = new File(resultsDir).listFiles();

		// for every file with results
		for(int i = 0; i < files.length; i++) {

			File result = files[i];
			// if current file is not what we need - ignore it
			if(result.isDirectory() || !result.getName().startsWith("expmnt_") || result.getName().endsWith(".sta"))
				continue;

			// it is a file with results, so open it for reading
			BufferedReader reader = new BufferedReader(new FileReader(result));
			// number of training vectors for the category
			String num = "";

			// find the line giving the number of training vectors
			String searchLine;
			while( (searchLine = reader.readLine()) != null) {

				// serch for the category in the line
				if(searchLine.startsWith(category + " training vectors =")) {

					// The delimiter here is also a character set. It lacks the trailing space,
					// which the whitespace delimiter covers anyway.
					StringTokenizer tok = new StringTokenizer(searchLine,
							category + " training vectors =");
					num = tok.nextToken();
					break;
				}
			}

			// there wasn't the needed category in the fiel
			if(searchLine == null) {

				System.err.println("There was a problem with processing results.\n" +
						"Either category given to resultsProcessing method is incorrect," +
						" or file :\n"
						+ result.getName() + "\nis incorrect");
				// beep
				Toolkit.getDefaultToolkit().beep();

				counter ++;
				continue;
			}


			// Only one separator is skipped here, so the next line read is the first matrix row,
			// not the results row used by extractResults.
			if(!readUntillSeparator(reader, "===")) {

				counter ++;
				System.err.println("There was a problem with processing results.\n" +
						"1st separator line before confusion matrix not found in file:/n/t/t"
						+ result.getName());
				continue;
			}


			// line consisting all results
			String line = reader.readLine();

			if(line == null) {

				System.err.println("There was a problem with processing matrix results.\n" +
						"No line to read after finding 2nd separator of confusion matrix in file:/n/t/t"
						+ result.getName());

				counter ++;
				continue;
			}

			// The first row holds the negative/negative and negative/positive cells, and the next
			// line holds the positive/negative and positive/positive cells.
			StringTokenizer stok = new StringTokenizer(line);

			// numbers of cells in th4ematrix file
			String correctly_neg = null,
			incorrectly_neg = null,
			incorrectly_pos = null,
			correctly_pos = null;

			if(!stok.hasMoreTokens()) {

				counter ++;
				continue;
			}
			
			// cell with neg negative result
			correctly_neg = stok.nextToken();
			
			if(!stok.hasMoreTokens()) {
				
				counter ++;
				continue;
			}
			
			// cell with neg positive result
			incorrectly_pos = stok.nextToken();

			// get to the next line, as we have already had the first
			// line with numbers in matrix file
			line = reader.readLine();
			// a file that ends after the first row counts as failed below
			stok = new StringTokenizer(line == null ? "" : line);

			reader.close();

			if(!stok.hasMoreTokens()) {

				counter ++;
				continue;
			}
			// cell with pos neg negative result
			incorrectly_neg = stok.nextToken();

			if(!stok.hasMoreTokens()) {
				
				counter ++;
				continue;
			}
			// cell with pos positive result
			correctly_pos = stok.nextToken();
			
			// get iteration number from file name
			String iteration = result.getName().substring(7);
			// The iteration is the file name between "expmnt_" and the first '.'.
			iteration = iteration.substring(0, iteration.indexOf('.'));
			
			// the variablea used for data recording
			int allUsed = 0,
				beingReallyPos = 0,
				correctCla = 0,
				incorrectCla = 0,
				sumOfClaAsPos = 0,
				cutBySafeRules = 0;
			
			// calculate all vectors were used in the problem -
			// as sum of all matrix cells
			allUsed = Integer.parseInt(correctly_neg) + Integer.parseInt(incorrectly_neg) +
					  Integer.parseInt(correctly_pos) + Integer.parseInt(incorrectly_pos);
			// vectors being positive are in the second row
			beingReallyPos = Integer.parseInt(incorrectly_neg) + Integer.parseInt(correctly_pos);
			// correctly classified as pos vectors
			correctCla = Integer.parseInt(correctly_pos);
			// incorrecly classified as pos vectors
			incorrectCla = Integer.parseInt(incorrectly_pos);
			

			bufWrter.write(iteration + "\t");
			bufWrter.write(allUsed + "\t");
			bufWrter.write(beingReallyPos + "\t");
			bufWrter.write(correctly_pos + "\t");
			bufWrter.write(incorrectly_pos + "\t");
			bufWrter.write(correctCla + incorrectCla + "\t");
			bufWrter.write(num + "\n");
			
			// get iteration number from file name
			iteration = result.getName().substring(7);
			iteration = iteration.substring(0, iteration.indexOf('.'));

		}

		bufWrter.close();

		JOptionPane.showMessageDialog(null,
				(counter > 0 ? "Failure in processing " + counter + " result files\n"
						+ "Please try manually" :
							"No failure in processing results files."),
							"Review of processing", JOptionPane.INFORMATION_MESSAGE);

	}

	

	/**
	 * Reads the statistics files and writes the numbers of training
	 * vectors and the selection percentages into the stats file.
	 * @throws IOException 
	 */
	public void extractStats(String resultsDir, String saveResultsTo)
	throws IOException {

		// This counts the ".sta" files whose first line is empty.
		int counter = 0; // number of files that failed to be processed

		// directory with results to be processed
		File resuDir = new File(resultsDir);

		// file for processed statistics
		File storeFile = new File(saveResultsTo, "stats.txt");
		storeFile.getParentFile().mkdirs();
		BufferedWriter bufWrter = new BufferedWriter(new FileWriter(storeFile));

		// add headers to results files
		bufWrter.write("No\tBATCH\tPER_SAFE_RULES\tORG_SAFE_RULES\tPER_TRAIN\tORG_TRAIN\tSEL_ORG\tSEL_PER\tAVG_INFORM\n");


		// array of files with results
		File []files = new File(resultsDir).listFiles();

		// for every file with resuts
		for(int i = 0; i < files.length; i++) {

			// Only the "expmnt_*.sta" files are read here, the reverse of the filter in the other
			// two methods.
			File statFile = files[i];
			// if current file is not what we need - ignore it
			if(statFile.isDirectory() || !statFile.getName().startsWith("expmnt_")
					|| !statFile.getName().endsWith(".sta"))
				continue;

			// it is a file with results, so open it for reading
			BufferedReader reader = new BufferedReader(new FileReader(statFile));

			// experiment number extracted from the file name
			String numOfExpernt = statFile.getName().substring(
					statFile.getName().indexOf("_") + 1, statFile.getName().indexOf(".sta"));

			System.out.println("* " + numOfExpernt + ":\tProcessing file: "
					+ statFile.getName());

			// batch size, number of safe rules used with percpeptron selection,
			// number of safe rules used with original selection procedure
			// and number ot times it's sorted in their favour
			String batchSize,
			perSafeRules,
			orgSafeRules,
			score,
			according2PerScore;

			// read the first line in the file
			String searchLine;
			if( (searchLine = reader.readLine()) != null) {

				// parse the line
				StringTokenizer tok = new StringTokenizer(searchLine, "|");

				batchSize = tok.nextToken();
				perSafeRules = tok.nextToken();
				orgSafeRules = tok.nextToken();
				score = tok.nextToken();
				according2PerScore = tok.nextToken();

				int batchSizeNum = Integer.parseInt(batchSize);
				// Training vectors are the batch minus the safe rules, truncated to int. For
				// example, batch 200 with 30.0 safe rules gives 170.
				int perTrainVecs = (int)(batchSizeNum - Double.parseDouble(perSafeRules));
				int orgTrainVecs = (int)(batchSizeNum - Double.parseDouble(orgSafeRules));
			
				// With batch 200, score 150 and perceptron count 120, this gives an average of
				// 0.75, a perceptron share of 60.0% and an original share of 40.0%.
				double avgScore = Double.parseDouble(score) / batchSizeNum;
				double selByPer = 100.0 * Double.parseDouble(according2PerScore) / batchSizeNum;
				double selByOrg = 100.0 - selByPer;
			
				batchSize = String.valueOf(batchSizeNum);
				score = String.valueOf(avgScore);
				// keep one digit after the decimal point
				String SELECT_BY_ORG_perc = String.valueOf(selByOrg);
				SELECT_BY_ORG_perc = SELECT_BY_ORG_perc.
					substring(0, SELECT_BY_ORG_perc.indexOf(".") + 2);
				
				String SELECT_BY_PER_perc = String.valueOf(selByPer);
				SELECT_BY_PER_perc = SELECT_BY_PER_perc.
					substring(0, SELECT_BY_PER_perc.indexOf(".") + 2);
			

				String what2type = numOfExpernt + "\t" +
						batchSize + "\t" +
						perSafeRules + "\t" +
						orgSafeRules + "\t" +
						perTrainVecs + "\t" +
						orgTrainVecs + "\t" +
						SELECT_BY_ORG_perc + "\t" +
						SELECT_BY_PER_perc + "\t" +
						score + "\n";
				bufWrter.write(what2type);

			}
			else {

				counter ++;
			}
			reader.close();

		}

		bufWrter.close();

		JOptionPane.showMessageDialog(null,
				(counter > 0 ? "Failure in processing " + counter + " result files\n"
						+ "Please try manually" :
							"No failure in processing stats."),
							"Review of processing", JOptionPane.INFORMATION_MESSAGE);

	}

	

	/**
	 * Reads lines from the input BufferedReader until the line
	 * starting with the separ line is found or the end of the stream
	 * is reached. Return cursor is placed behind the new line after
	 * the new line with needed sequence.
	 * @param reader
	 * @param separ
	 * @return true if searched line has been found, otherwise false.
	 * @throws IOException
	 */
	private boolean readUntillSeparator(BufferedReader reader, String separ) throws IOException {

		// The separator line is consumed, so the next readLine returns the line after it.
		String nextLine;
		do {

			nextLine = reader.readLine();

		} while (nextLine != null && !nextLine.startsWith(separ));

		if(nextLine == null)
			return false;
		return true;
	}
}
