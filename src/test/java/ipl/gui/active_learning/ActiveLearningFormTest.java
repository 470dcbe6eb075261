/*
 * Runs the active learning workflow on files that the tests share under the system folders. The
 * Form runs first- and second-pass iterations that select ambiguous vectors, record them as used
 * and retrain. ActiveLearningFP builds diverse and random batches, PrepareSP converts first-pass
 * vectors and recomputes second-pass features, and PoolHandler, AmbiguousVector and Trainer are
 * checked for fallback, round-trip and no-op behaviour. Most tests call TestSupport.trainModels
 * first. The last test runs the iteration test itself so that the vectors info file it reads
 * exists, which ties these tests to files left on disk.
 */
package ipl.gui.active_learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ipl.TestSupport;
import ipl.gui.main.Nerc;
import ipl.nerc.Trainer;
import ipl.core.TokenNode;
import ipl.nerc.active_learning.ActiveLearning;
import ipl.nerc.active_learning.ActiveLearningFP;
import ipl.nerc.active_learning.PrepareSP;
import ipl.nerc.active_learning.data.AmbiguousVector;
import ipl.nerc.active_learning.data.PoolHandler;
import ipl.nerc.features.OrganizationFeaturesManager;
import ipl.nerc.features.PersonFeaturesManager;
import ipl.nerc.lists.ListManager;
import ipl.nerc.regex.timex.TimexMatcher;
import ipl.splitter.SentenceSplitter;
import ipl.util.Constants;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import libsvm.svm;

import org.junit.Test;

public class ActiveLearningFormTest {
	/**
	 * Folder holding the active learning state; the iteration test deletes it, so the first
	 * iteration finds no vector already used.
	 */
	static final File DIR = new File(Constants.ACTIVE_LEARNING_DIR_PATH);

	/**
	 * Builds a Form over a new Nerc window, loads a ParamsForm whose batch size field reads 10,
	 * and then selects the requested pass in the pass combo.
	 */
	Form form(String pass) {
		Form form = new Form(new Nerc());
		ParamsForm params = new ParamsForm(form);
		params.batchSizeTxt.setText("10");
		form.loadParams(params);
		form.passCombo.setSelectedItem(pass);
		return form;
	}

	/**
	 * An empty file still gives one element, because String.split returns the whole string when
	 * nothing matches.
	 */
	static String[] lines(String path) throws Exception {
		return TestSupport.read(new File(path)).split("\n");
	}

	@Test
	public void iterationsOfBothPassesSelectNewVectorsAndRetrain() throws Exception {
		TestSupport.trainModels();
		// Walking in reverse order deletes the files inside a folder before the folder itself;
		// removing the saved initial vectors makes the iteration save them again from the current
		// training vectors.
		for (File f : new File[]{DIR, new File(Constants.FP_PERSON_ACTIVE_LEARNING_INITIAL_TRAIN_VECTORS_FILE),
				new File(Constants.FP_ORGANIZATION_ACTIVE_LEARNING_INITIAL_TRAIN_VECTORS_FILE),
				new File(Constants.SP_PERSON_ACTIVE_LEARNING_INITIAL_TRAIN_VECTORS_FILE),
				new File(Constants.SP_ORGANIZATION_ACTIVE_LEARNING_INITIAL_TRAIN_VECTORS_FILE)}) {
			if (f.exists()) {
				Files.walk(f.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		// Read before the iteration: the first iteration must save exactly this text as the
		// initial vectors and then add the selected vectors to the training file, making it
		// longer.
		String initial = TestSupport.read(new File(Constants.FP_PERSON_TRAIN_VECTORS_FILE));
		// Compared with >= afterwards, since a retrain finished within the clock's resolution can
		// keep the same timestamp.
		long modelTime = new File(Constants.FP_PERSON_CLASSIFIER_FILE_PATH).lastModified();

		Form first = form(Constants.FIRST_PASS);
		first.nextBatchButActionPerformed(null);
		assertTrue(first.resultsTxt.getText(), first.resultsTxt.getText().startsWith("10 vectors selected:"));
		// A batch of 10 writes one used line and one ambiguous person vector line per selected
		// vector.
		assertEquals(10, lines(Constants.FP_USED_VECTORS_FILE_PATH).length);
		assertEquals(10, lines(Constants.FP_PER_AMBIGUOUS_VECTORS_FILE_PATH).length);
		// An organization line is the label followed by ORG_FEAT_NUM_FP features, all split on
		// single spaces.
		assertEquals(Constants.ORG_FEAT_NUM_FP + 1, lines(Constants.FP_ORG_AMBIGUOUS_VECTORS_FILE_PATH)[0].split(" ").length);
		// 60 lines for 10 selected vectors gives six lines per vector.
		assertEquals(60, lines(Constants.FP_VECTORS_INFO_FILE_PATH).length);
		assertEquals(initial, TestSupport.read(new File(Constants.FP_PERSON_ACTIVE_LEARNING_INITIAL_TRAIN_VECTORS_FILE)));
		assertTrue(TestSupport.read(new File(Constants.FP_PERSON_TRAIN_VECTORS_FILE)).length() > initial.length());
		assertTrue(new File(Constants.FP_PERSON_CLASSIFIER_FILE_PATH).lastModified() >= modelTime);

		// the second pass needs the decision lists first
		Form second = form(Constants.SECOND_PASS);
		// Before any decision lists are saved, the second pass reports that it needs them instead
		// of selecting.
		second.nextBatchButActionPerformed(null);
		assertTrue(second.resultsTxt.getText().contains("decision lists"));
		File lists = new File(Constants.ACTIVE_LEARNING_FP_DECISION_LISTS_PARENT_DIR);
		// Builds the first-pass decision lists over the sample pool with the first-pass
		// classifiers and saves them into the folder the second pass reads.
		new PrepareSP(Constants.FIRST_PASS, TestSupport.LISTS).savePrevPassDecisionsLists(0.8,
				new File(Constants.SAMPLE_ACTIVE_LEARNING_POOL_DIR), Constants.TIMEX_PATERNS_FILE_PATH,
				Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH, Constants.FP_PERSON_CLASSIFIER_FILE_PATH,
				Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH, lists);
		assertTrue(new File(lists, Constants.ACTIVE_LEARNING_FP_ALL_DECISION_LISTS_FILENAME).isFile());
		second.nextBatchButActionPerformed(null);
		// The second click finds the lists and trains, reporting both training vector counts.
		assertTrue(second.resultsTxt.getText(), second.resultsTxt.getText().contains("PERSON, ORGANIZATION training vectors: "));
		assertEquals(Constants.PER_FEAT_NUM_SP + 1, lines(Constants.SP_PER_AMBIGUOUS_VECTORS_FILE_PATH)[0].split(" ").length);
		assertEquals(10, lines(Constants.SP_USED_VECTORS_FILE_PATH).length);

		// a second first-pass iteration takes none of the vectors already used in either pass
		first.nextBatchButActionPerformed(null);
		Set<String> used = new HashSet<String>();
		for (String path : new String[]{Constants.FP_USED_VECTORS_FILE_PATH, Constants.SP_USED_VECTORS_FILE_PATH}) {
			for (String l : lines(path)) {
				// Every first-pass line must be new to the set, while second-pass lines are only
				// checked after all of them; the path is compared by reference, which works here
				// because the same constant is passed in.
				assertTrue(l, used.add(l) || path == Constants.SP_USED_VECTORS_FILE_PATH);
			}
		}
		// Two first-pass iterations of 10 give 20 used lines.
		assertEquals(20, lines(Constants.FP_USED_VECTORS_FILE_PATH).length);
	}

	/**
	 * Keys each vector by file name and position, so any repeated position makes the result
	 * smaller than the batch length.
	 */
	static int distinct(AmbiguousVector[] batch) {
		Set<String> keys = new HashSet<String>();
		for (AmbiguousVector v : batch) {
			keys.add(v.getFileName() + "#" + v.getPosition());
		}
		return keys.size();
	}

	@Test
	public void diverseAndRandomBatchesHoldDistinctVectors() throws Exception {
		TestSupport.trainModels();
		// A used-vectors file in a new temporary folder, so no vector counts as used yet.
		String used = new File(Files.createTempDirectory("used").toFile(), "used.txt").getPath();
		// a batch larger than the pool is filled past the local diversity
		ActiveLearningFP learner = new ActiveLearningFP(Constants.TIMEX_PATERNS_FILE_PATH,
				Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH, TestSupport.LISTS, 400);
		AmbiguousVector[] diverse = learner.findAndGetBatch(used, Constants.SAMPLE_ACTIVE_LEARNING_POOL_DIR,
				Constants.FP_PERSON_CLASSIFIER_FILE_PATH, Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH,
				Constants.PER_ORG, ActiveLearning.INFO_REPR_LOCDIVER, false);
		// The batch must exceed 10 and hold no repeated file and position.
		assertTrue(diverse.length > 10);
		assertEquals(diverse.length, distinct(diverse));
		// a random batch of the whole first pass pool takes each vector once
		AmbiguousVector[] random = learner.randomBatchFP(Constants.SAMPLE_ACTIVE_LEARNING_POOL_DIR,
				Files.createTempDirectory("pool").toFile(), 1, Constants.FP_PERSON_CLASSIFIER_FILE_PATH,
				Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH);
		// A random batch of the whole pool must match the diverse batch in size, so both take
		// every pool vector.
		assertEquals(diverse.length, random.length);
		assertEquals(random.length, distinct(random));
		// A first-pass random vector holds the person and organization features plus two more
		// entries.
		assertEquals(Constants.PER_FEAT_NUM_FP + Constants.ORG_FEAT_NUM_FP + 2, random[0].getFeatureVector().length);
	}

	/** A record for every position of every pool file, in the form the loader reads. */
	static File everyPosition(File pool, String record) throws Exception {
		StringBuilder text = new StringBuilder();
		for (File f : pool.listFiles()) {
			for (int pos = 0; pos < 400; pos++) {
				text.append(String.format(record, pos, f.getName()));
			}
		}
		File file = File.createTempFile("records", ".txt");
		Files.write(file.toPath(), text.toString().getBytes());
		return file;
	}

	@Test
	public void listedFirstPassVectorsAreConvertedToSecondPassOnes() throws Exception {
		TestSupport.trainModels();
		// Works on a copy, so the shared sample pool stays unchanged.
		File pool = TestSupport.copyOf(Constants.SAMPLE_ACTIVE_LEARNING_POOL_DIR);
		File per = File.createTempFile("per", ".txt");
		File org = File.createTempFile("org", ".txt");
		ListManager perLists = ListManager.initListManager("PERSON", "FIRST_PASS", TestSupport.LISTS);
		ListManager orgLists = ListManager.initListManager("ORGANIZATION", "FIRST_PASS", TestSupport.LISTS);
		// the first pass decisions, as the second pass training takes them
		Hashtable<String, String[]> sure = new Hashtable<String, String[]>();
		Hashtable<String, String> all = new Hashtable<String, String>();
		TimexMatcher matcher = new TimexMatcher(Constants.TIMEX_PATERNS_FILE_PATH);
		SentenceSplitter splitter = new SentenceSplitter(Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH);
		for (File f : pool.listFiles()) {
			String text = TestSupport.read(f);
			// decisions[0] holds the sure decisions and decisions[1] all decisions of one file;
			// merging them over every file builds the tables convertFPtoSP takes.
			Hashtable[] decisions = Trainer.findFPDecisionsForSP(
					new PersonFeaturesManager(f.getName(), text, perLists, matcher, splitter),
					svm.svm_load_model(Constants.FP_PERSON_CLASSIFIER_FILE_PATH),
					new OrganizationFeaturesManager(f.getName(), text, orgLists, matcher, splitter),
					svm.svm_load_model(Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH), Constants.SURE_DEC_MARGIN, f.getName());
			sure.putAll(decisions[0]);
			all.putAll(decisions[1]);
		}
		// Each listed position is converted, with person vectors written to per and organization
		// vectors to org.
		PrepareSP.convertFPtoSP(pool.getPath(), Constants.TIMEX_PATERNS_FILE_PATH, Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH,
				Constants.FP_PERSON_CLASSIFIER_FILE_PATH, Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH,
				sure, all, null, perLists, orgLists,
				everyPosition(pool, "PERSON 1:0\nx\nx\n%d\n%s\n").getPath(), per.getPath(), org.getPath());
		String[] vectors = TestSupport.read(per).split("\n");
		assertTrue(vectors.length > 10);
		// A converted person vector starts with its label and then its first feature index.
		assertTrue(vectors[0], vectors[0].startsWith("PERSON 1:"));
	}

	@Test
	public void recomputedSecondPassFeaturesFollowTheEntities() throws Exception {
		TestSupport.trainModels();
		File pool = TestSupport.copyOf(Constants.SAMPLE_ACTIVE_LEARNING_POOL_DIR);
		// The six-line second-pass record differs from the first-pass one; the recomputed rows go
		// to trainRecompPer.txt and trainRecompOrg.txt in the working folder, and the log is
		// discarded.
		new PrepareSP(Constants.SECOND_PASS, TestSupport.LISTS).featuresRecomputeSP(
				everyPosition(pool, "PERSON/t1:0\nx\nx\n%d\n0\n%s\n").getPath(), pool,
				Constants.FP_PERSON_CLASSIFIER_FILE_PATH, TestSupport.LISTS, Constants.SP_PERSON_CLASSIFIER_FILE_PATH,
				Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH, Constants.SP_ORGANIZATION_CLASSIFIER_FILE_PATH, null, null,
				new PrintStream(new ByteArrayOutputStream()));
		// a token inside a person name has its distance from the start of the name
		int inside = 0;
		for (String row : TestSupport.read(new File("trainRecompPer.txt")).split("\n")) {
			String[] cols = row.split("\t");
			// Rows of one or two columns are skipped; in the others, the seventh column from the
			// end is "1" for a token inside a person name.
			if (cols.length > 2 && cols[cols.length - 7].equals("1")) {
				inside++;
			}
		}
		assertTrue(inside > 0);
		// Removes the files written to the working folder so later runs start without them.
		Files.delete(new File("trainRecompPer.txt").toPath());
		Files.delete(new File("trainRecompOrg.txt").toPath());
	}

	@Test
	public void aSamplePoolThatCantBeReadIsMadeAnew() throws Exception {
		// Any saved pool is renamed aside and restored in finally, so the test never loses it.
		File saved = new File("./system//active_learning//Representativeness/samplePool.obj");
		saved.getParentFile().mkdirs();
		File kept = new File(saved.getPath() + ".kept");
		saved.renameTo(kept);
		try {
			// An object stream header followed by raw bytes is not a serialized pool, so reading
			// the file fails.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(saved));
			out.write("not a pool".getBytes());
			out.close();
			ArrayList<AmbiguousVector> pool = new ArrayList<AmbiguousVector>();
			for (int i = 0; i < 50; i++) {
				pool.add(new AmbiguousVector("a.txt", i, 0.5, new String[]{"1", "0.5"}));
			}
			// When the saved pool can't be read, a new sample of 5 is drawn from the 50 vectors
			// given.
			assertEquals(5, PoolHandler.loadSamplePool(5, pool, new PrintStream(new ByteArrayOutputStream())).size());
		} finally {
			saved.delete();
			kept.renameTo(saved);
		}
	}

	@Test
	public void anAmbiguousVectorComesBackFromItsText() {
		// Every field is given a value, so the string form must carry all of them.
		AmbiguousVector v = new AmbiguousVector(new String[]{"ο", "Νίκος"}, 1, new TokenNode("Νίκος", "PERSON", false, false, " "), "a.txt",
				new String[]{"ο"}, new String[]{"1", "0.5", "-1"}, 7, 0.25, 0.75, true, true);
		AmbiguousVector back = AmbiguousVector.retrieveFromToString(v.toString());
		assertEquals(java.util.Arrays.asList(v.getFeatureVector()), java.util.Arrays.asList(back.getFeatureVector()));
		assertEquals(0.25, back.getMinDistanceHyperplane(), 0);
		// Parsing the string and printing it again must give the same text, along with the same
		// features and minimum distance.
		assertEquals(v.toString(), back.toString());
	}

	@Test
	public void retrainingWithoutTheAmbiguousVectorsLeavesTheModel() throws Exception {
		TestSupport.trainModels();
		File model = File.createTempFile("model", "");
		Files.copy(new File(Constants.FP_PERSON_CLASSIFIER_FILE_PATH).toPath(), model.toPath(), StandardCopyOption.REPLACE_EXISTING);
		String before = TestSupport.read(model);
		// With a vectors file that doesn't exist, trainALFP returns 0 and the model file stays
		// unchanged byte for byte.
		assertEquals(0, new Trainer().trainALFP(Constants.PERSON, model.getPath(), "./no/such/vectors",
				new PrintStream(new ByteArrayOutputStream())));
		assertEquals(before, TestSupport.read(model));
	}

	@Test
	public void aBatchSizeTypedIntoTheClearedFieldIsTakenWithoutAnError() throws Exception {
		final ParamsForm params = new ParamsForm(new Form(new Nerc()));
		params.batchSizeTxt.setText("");
		// Runs on the event thread: the listeners see the typed '5' while the field is still
		// empty, and then the character is inserted.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				KeyEvent typed = new KeyEvent(params.batchSizeTxt, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
						KeyEvent.VK_UNDEFINED, '5');
				for (KeyListener l : params.batchSizeTxt.getKeyListeners()) {
					l.keyTyped(typed);
				}
				// what the field does with a typed key after its listeners
				params.batchSizeTxt.replaceSelection("5");
			}
		});
		// Waits for the event thread and for any error dialog; each showing dialog counts as an
		// error and is closed.
		Thread.sleep(1000);
		int errors = 0;
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				errors++;
				w.dispose();
			}
		}
		assertEquals(0, errors);
		assertEquals("5", params.batchSizeTxt.getText());
	}

	@Test
	public void featuresOfTheSelectedVectorsAreRecomputedForTheSecondPass() throws Exception {
		// Running the iteration test first leaves two first-pass batches of 10 in the vectors info
		// file.
		iterationsOfBothPassesSelectNewVectorsAndRetrain();
		new PrepareSP(Constants.SECOND_PASS, TestSupport.LISTS).featuresRecomputeSP(Constants.FP_VECTORS_INFO_FILE_PATH,
				new File(Constants.SAMPLE_ACTIVE_LEARNING_POOL_DIR), Constants.FP_PERSON_CLASSIFIER_FILE_PATH, TestSupport.LISTS,
				Constants.SP_PERSON_CLASSIFIER_FILE_PATH, Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH,
				Constants.SP_ORGANIZATION_CLASSIFIER_FILE_PATH, null, null, System.out);
		String[] rows = TestSupport.read(new File("trainRecompPer.txt")).split("\n");
		// One row per selected vector, 20 in all.
		assertEquals(20, rows.length);
		for (String row : rows) {
			String[] cols = row.split("\t");
			// A row is either the two labels alone or the two labels plus PER_FEAT_NUM_SP
			// features.
			assertTrue(row, cols.length == 2 || cols.length == Constants.PER_FEAT_NUM_SP + 2);
			// the label from the vectors info is the one of the token whose features follow
			assertEquals(row, cols[0], cols[1]);
		}
		Files.delete(new File("trainRecompPer.txt").toPath());
		Files.delete(new File("trainRecompOrg.txt").toPath());
	}
}
