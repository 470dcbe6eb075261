/*
 * Runs the named entity jobs on models trained once before the class: passive training output, the
 * test report, the tables ResultFilesProcessor builds from reports, and the Tagger both in-process
 * and from the command line. It also checks the feature vectors PersonFeaturesManager and
 * OrganizationFeaturesManager build over the sample article from TokenizerTest. PERSONS and
 * ORGANIZATIONS are fixed paths that testReport fills, and later checks read them back, so the
 * tests share files on disk.
 */
package ipl.nerc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ipl.TestSupport;
import ipl.core.TokenizerTest;
import ipl.nerc.features.OrganizationFeaturesManager;
import ipl.nerc.features.PersonFeaturesManager;
import ipl.nerc.lists.ListCreator;
import ipl.nerc.lists.ListManager;
import ipl.nerc.preprocessing.ResultFilesProcessor;
import ipl.nerc.regex.timex.TimexMatcher;
import ipl.splitter.SentenceSplitter;
import ipl.util.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class NamedEntityJobsTest {
	static final String PERSONS = "./files//results//entities_recognized/PERSONS.txt";
	static final String ORGANIZATIONS = "./files//results//entities_recognized/ORGANIZATIONS.txt";

	/**
	 * Runs once, before any test of the class, so every test finds trained classifiers and lists.
	 */
	@BeforeClass
	public static void models() throws Exception {
		TestSupport.trainModels();
	}

	@Test
	public void trainWritesListsVectorsAndClassifiers() throws Exception {
		// Each of the two vector counts returned must exceed 100.
		int[] vecs = TestSupport.trainPassive(Constants.FIRST_PASS, new File(TestSupport.FP_DIR).listFiles());
		assertTrue(vecs[0] > 100 && vecs[1] > 100);
		// The list file's name holds its parameters; the file only has to be non-empty.
		assertTrue(new File(TestSupport.LISTS, "FIRST_PASS/PERSON/lessOcc=3,minWordLen=1,maxWordLen=2,numPrevWords=1.txt").length() > 0);
		for (String f : new String[]{Constants.FP_PERSON_CLASSIFIER_FILE_PATH, Constants.SP_PERSON_CLASSIFIER_FILE_PATH,
				Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH, Constants.SP_ORGANIZATION_CLASSIFIER_FILE_PATH}) {
			// libsvm writes probA into a model trained with probability estimates, so each of the
			// four classifiers must have been trained that way.
			assertTrue(f, TestSupport.read(new File(f)).contains("probA"));
		}
		String vectors = TestSupport.read(new File(Constants.SP_PERSON_TRAIN_VECTORS_FILE));
		// The first line of the second-pass person vectors is the label plus PER_FEAT_NUM_SP
		// features.
		assertEquals(Constants.PER_FEAT_NUM_SP + 1, vectors.substring(0, vectors.indexOf('\n')).split(" ").length);
		// the tokens inside entities go to a folder of their own, made when it is missing
		File tokens = new File(ListCreator.getContainerTokens(TestSupport.FP_DIR, new String[]{"PERSON"}, 1, "TEST_"));
		try {
			assertTrue(TestSupport.read(tokens).contains("μολυβιάτης "));
		} finally {
			tokens.delete();
			tokens.getParentFile().delete();
		}
	}

	/** Test on the passive learning form, first and second pass, into one report. */
	static File testReport(File dir) throws Exception {
		// Named like an experiment report, so ResultFilesProcessor reads it as iteration 01.
		File report = new File(dir, "expmnt_01.per_org");
		PrintStream out = new PrintStream(new FileOutputStream(report));
		TimexMatcher matcher = new TimexMatcher(Constants.TIMEX_PATERNS_FILE_PATH);
		SentenceSplitter splitter = new SentenceSplitter(Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH);
		File[] testSet = new File(Constants.SAMPLE_TEST_DIR).listFiles();
		ListManager perFP = ListManager.initListManager("PERSON", "FIRST_PASS", TestSupport.LISTS);
		ListManager orgFP = ListManager.initListManager("ORGANIZATION", "FIRST_PASS", TestSupport.LISTS);
		// 133 and 138 are passed as the person and organization training vector counts; the report
		// must print "PERSON training vectors = 133".
		Tester.testFP(matcher, splitter, testSet, Constants.FP_PERSON_CLASSIFIER_FILE_PATH, perFP, PERSONS,
				Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH, orgFP, ORGANIZATIONS, 133, 138, out);
		// The second pass writes to the same stream, so the report holds two PERSON results
		// sections.
		Tester.testSP(matcher, splitter, testSet, Constants.FP_PERSON_CLASSIFIER_FILE_PATH, perFP,
				Constants.SP_PERSON_CLASSIFIER_FILE_PATH, ListManager.initListManager("PERSON", "SECOND_PASS", TestSupport.LISTS), PERSONS,
				Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH, orgFP,
				Constants.SP_ORGANIZATION_CLASSIFIER_FILE_PATH, ListManager.initListManager("ORGANIZATION", "SECOND_PASS", TestSupport.LISTS),
				ORGANIZATIONS, 133, 138, out);
		out.close();
		return report;
	}

	@Test
	public void testReportsPrecisionRecallAndTheEntitiesFound() throws Exception {
		String report = TestSupport.read(testReport(Files.createTempDirectory("results").toFile()));
		// Splitting on the heading gives one more piece than it has occurrences, so 2 means one
		// section per pass.
		assertEquals(2, report.split("PERSON results").length - 1);
		assertTrue(report.contains("PERSON training vectors = 133"));
		assertTrue(report.contains("Precision\tRecall\tF-measure"));
		assertTrue(TestSupport.read(new File(PERSONS)).contains("Μπακογιάννη"));
	}

	@Test
	public void resultsAndMatrixTurnReportsIntoTables() throws Exception {
		File dir = Files.createTempDirectory("results").toFile();
		testReport(dir);
		Files.write(new File(dir, "expmnt_02.per_org").toPath(), "PERSON training vectors = 5\nno matrix\n".getBytes());
		// reports that end after the -1 results row and after the first matrix row
		Files.write(new File(dir, "expmnt_03.per_org").toPath(), "PERSON training vectors = 5\n===\nx\n===\n0.5\t0.5\t0.5\t| -1\n".getBytes());
		Files.write(new File(dir, "expmnt_04.per_org").toPath(), "PERSON training vectors = 5\n===\n1\t2\t| -1\n".getBytes());
		// Closes any dialogs the processors open for the reports they can't use.
		Thread dialogs = TestSupport.answerDialogs(null);
		new ResultFilesProcessor().extractResults(dir.getPath(), "PERSON", dir.getPath());
		new ResultFilesProcessor().extractMatrix(dir.getPath(), "PERSON", dir.getPath());
		dialogs.interrupt();
		String positives = TestSupport.read(new File(dir, "PERSON[1].txt"));
		// Only iteration 01 yields a row; reports 02 to 04 may add nothing but must not stop the
		// run.
		assertTrue(positives, positives.matches("ITERATION\tCATEGORY.*\n01\tPERSON\t133\t[0-9.]+\t[0-9.]+\t[0-9.]+\t\\|1\n"));
		String matrix = TestSupport.read(new File(dir, "matrix resulrs(PERSON).txt"));
		assertTrue(matrix, matrix.matches("(?s)ITERATION.*\n01\t\\d+\t\\d+\t\\d+\t\\d+\t\\d+\t133\n"));
	}

	@Test
	public void tagTextsWritesAnnotatedFilesAndEntityLists() throws Exception {
		File dir = TestSupport.copyOf(Constants.SAMPLE_INPUT_EXAMPLES_DIR);
		Thread dialogs = TestSupport.answerDialogs("OK");
		// Tags the copied folder with the default files; the results go to annotated_data inside
		// it, and dialogs are answered OK.
		new Tagger("SECOND_PASS", dir.listFiles(), Tagger.USE_DEFAULT_FILES).run();
		dialogs.interrupt();
		File out = new File(dir, "annotated_data");
		String tagged = TestSupport.read(new File(out, "article_06.txt"));
		assertTrue(tagged, tagged.contains("<ENAMEX TYPE=\"PERSON\">"));
		assertTrue(tagged, tagged.contains("</SENTENCE> <SENTENCE>"));
		assertTrue(TestSupport.read(new File(out, "persons.txt")).contains("article_06.txt\n====================="));
		assertTrue(new File(out, "organizations.txt").isFile());
		assertTrue(TestSupport.read(new File(out, "time.txt")).startsWith("time needed = "));
	}

	@Test
	public void taggerCommandLineTagsAFolder() throws Exception {
		File dir = TestSupport.copyOf(Constants.SAMPLE_INPUT_EXAMPLES_DIR);
		// Runs the tagger in its own JVM, where it must exit with 0.
		TestSupport.Run r = TestSupport.run("ipl.nerc.Tagger", "-cur", "-d", dir.getPath(), "-m", "1");
		assertEquals(r.out, 0, r.exit);
		assertTrue(TestSupport.read(new File(dir, "annotated_data/article_07.txt")).contains("<ENAMEX TYPE="));
		r = TestSupport.run("ipl.nerc.Tagger", "-cur", "-d", "./no/such/folder");
		// A folder that doesn't exist gives a non-zero exit and a message; leaving out -d gives
		// exit 1 with the usage line.
		assertTrue(r.out, r.exit != 0 && r.out.contains("Invalid text files directory path!"));
		r = TestSupport.run("ipl.nerc.Tagger", "-cur", "-m", "1");
		assertTrue(r.out, r.exit == 1 && r.out.contains("You must speciafy the text files directory path!")
				&& r.out.contains("java ipl.nerc.Tagger"));
	}

	@Test
	public void choosingClassifiersThatAreNotThereWritesNoText() throws Exception {
		File dir = TestSupport.copyOf(Constants.SAMPLE_INPUT_EXAMPLES_DIR);
		// With the financial classifiers missing, no annotated text is written.
		new Tagger("SECOND_PASS", dir.listFiles(), Tagger.USE_FILES_FOR_FINANCIAL).run();
		assertFalse(new File(dir, "annotated_data/article_06.txt").exists());
	}

	@Test
	public void featureVectorsAreLabelledAndSkipSafeTokens() {
		ListManager lists = ListManager.initListManager("PERSON", "FIRST_PASS", TestSupport.LISTS);
		PersonFeaturesManager features = new PersonFeaturesManager("a.txt", TokenizerTest.ARTICLE, lists, null, null);
		String[] v;
		int persons = 0;
		// nextFeatVec moves the cursor and returns null at the end, so getOffset() - 1 is the
		// token whose vector was just built.
		while ((v = features.nextFeatVec(-1)) != null) {
			String token = features.tokenAt(features.getOffset() - 1).getToken();
			if (token.equals("Καραμανλή") || token.equals("κ")) {
				// These tokens give a one-entry vector, the label alone, instead of the full
				// features.
				assertEquals(token, 1, v.length);
			} else if (token.equals("Γιάννης")) {
				assertEquals(Constants.PER_FEAT_NUM_FP + 1, v.length);
				assertEquals("1", v[0]);
				persons++;
			} else if (v.length > 1) {
				assertEquals(Constants.PER_FEAT_NUM_FP + 1, v.length);
			}
		}
		// Only Γιάννης is counted, although Παπαδόπουλος is a person as well.
		assertEquals(1, persons);
		// a vector built at a position other than the cursor is labelled, and skipped in a date,
		// for that position
		PersonFeaturesManager perAt = new PersonFeaturesManager("a.txt", TokenizerTest.ARTICLE, lists, null, null);
		OrganizationFeaturesManager orgAt = new OrganizationFeaturesManager("a.txt", TokenizerTest.ARTICLE,
				ListManager.initListManager("ORGANIZATION", "FIRST_PASS", TestSupport.LISTS), null, null);
		int checked = 0;
		// featureVectorAt builds the vector for the given position without the cursor, so one
		// manager serves every position.
		for (int pos = 1; pos < perAt.getTokens().size(); pos++) {
			String token = perAt.tokenAt(pos).getToken();
			if (token.equals("Γιάννης") || token.equals("ΔΕΗ")) {
				assertEquals(token, "1", (token.equals("ΔΕΗ") ? orgAt : perAt).featureVectorAt(pos, -1)[0]);
				checked++;
			} else if (token.equals("Δευτέρα")) {
				assertEquals(1, perAt.featureVectorAt(pos, -1).length);
				assertEquals(1, orgAt.featureVectorAt(pos, -1).length);
				checked++;
			}
		}
		// Γιάννης, ΔΕΗ and Δευτέρα each occur once in the article, giving three checks.
		assertEquals(3, checked);
	}
}
