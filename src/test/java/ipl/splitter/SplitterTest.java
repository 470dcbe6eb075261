/*
 * Checks sentence splitting. The trainer program builds a classifier model from the sample
 * training folder, and the tagger program uses it to mark sentence ends in a copy of the sample
 * input. Other tests check the usage message on bad arguments and the vectors the features manager
 * yields for each candidate of a small article.
 */
package ipl.splitter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ipl.TestSupport;
import ipl.util.Constants;

import java.io.File;

import org.junit.Test;

public class SplitterTest {
	@Test
	public void trainerMakesTheModelAndTaggerMarksSentenceEnds() throws Exception {
		File model = File.createTempFile("splitter", "");
		TestSupport.Run r = TestSupport.run("ipl.splitter.SplitterTrainer", "-d", Constants.SAMPLE_TRAIN_SPLITTER_DIR, "-o", model.getPath());
		// r.out is the message, so a failed run shows the trainer's output.
		assertEquals(r.out, 0, r.exit);
		File dir = TestSupport.copyOf(Constants.SAMPLE_INPUT_EXAMPLES_DIR);
		r = TestSupport.run("ipl.splitter.SplitterTagger", "-d", dir.getPath(), "-c", model.getPath());
		assertEquals(r.out, 0, r.exit);
		String tagged = TestSupport.read(new File(dir, "annotated_data/article_06.txt"));
		// A date's closing full stop must end one sentence and open the next.
		assertTrue(tagged, tagged.contains("στις 20 Ιουνίου.</SENTENCE> <SENTENCE>Θα συναντηθεί"));
		// The full stop of the abbreviation κ. must stay inside its sentence, with no tag after
		// it.
		assertTrue(tagged, tagged.contains("ομόλογό της κ. Αμπντουλάχ"));
	}

	@Test
	public void aWrongFlagOrFolderGivesTheUsage() throws Exception {
		// An unknown flag makes the trainer exit with 1 and print its usage.
		TestSupport.Run r = TestSupport.run("ipl.splitter.SplitterTrainer", "-x", "a", "-o", "b");
		assertEquals(1, r.exit);
		assertTrue(r.out.contains("java ipl.splitter.SplitterTrainer -d <train> -o <classifier>"));
		// A missing input folder gives the tagger's usage and exit code 1.
		r = TestSupport.run("ipl.splitter.SplitterTagger", "-d", "./no/such/folder", "-c", "model");
		assertEquals(1, r.exit);
		assertTrue(r.out.contains("java ipl.splitter.SplitterTagger -d <input dir path> -c <classifier>"));
	}

	@Test
	public void candidatesAreLabelledByTheSentenceMarkupAndDescribedByTheirNeighbours() {
		// Each call returns the next candidate's 15 values. The first value is the label from the
		// SENTENCE markup: 1 for a sentence end, -1 otherwise.
		SplitterFeaturesManager f = new SplitterFeaturesManager("<ARTICLE><SENTENCE>Ο κ. Νίκος ήρθε στις 5.</SENTENCE>\n"
				+ "<SENTENCE>Γιατί;</SENTENCE></ARTICLE>");
		// after "κ": next token capitalised, short lower-case previous token, no sentence end
		assertArrayEquals(new String[]{"-1", "0", "1", "0", "0", "0", "1", "0", "0.1", "0", "0", "0", "0", "0", "1"},
				f.getNextFeaturesVector());
		// The offset is read between calls, after the first candidate.
		assertEquals(2, f.getOffset());
		// after the number 5, a new line and a capital: a sentence end
		assertArrayEquals(new String[]{"1", "0", "1", "0", "0", "0", "1", "1", "0.1", "0", "0", "1", "0", "0", "1"},
				f.getNextFeaturesVector());
		// ";" at the end of the text
		assertArrayEquals(new String[]{"1", "1", "0", "0", "0", "0", "0", "0", "0.5", "1", "0", "0", "0", "0", "0"},
				f.getNextFeaturesVector());
		// Once the three candidates are used up, the manager returns null.
		assertNull(f.getNextFeaturesVector());
	}
}
