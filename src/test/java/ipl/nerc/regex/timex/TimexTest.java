/*
 * Checks the date-expression pipeline. The trainer is run as a program on the sample training
 * folder and writes a patterns file. The matcher program then applies that file to a copy of the
 * sample input, and the test checks tags in one article. Other tests check the usage message on
 * bad arguments, word-class generalisation of a token list, whole-match tagging by an in-process
 * matcher, and removal of rare patterns.
 */
package ipl.nerc.regex.timex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ipl.TestSupport;
import ipl.core.Tokenizer;
import ipl.util.Constants;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class TimexTest {
	@Test
	public void trainerWritesPatternsAndMatcherMarksDates() throws Exception {
		File patterns = File.createTempFile("timex", "");
		// The program output r.out is the assertion message, so a nonzero exit shows what the
		// trainer printed.
		TestSupport.Run r = TestSupport.run("ipl.nerc.regex.timex.TimexTrainer", "-d", Constants.SAMPLE_TRAIN_TIMEX_DIR, "-o", patterns.getPath());
		assertEquals(r.out, 0, r.exit);
		// The expected pattern is a two-digit number, a month word and a year from 1000 to 2999,
		// with a space before the newline.
		assertTrue(TestSupport.read(patterns).contains("[0-9]{2} MONTH ([1-2][0-9][0-9][0-9]) \n"));
		// Tagging runs on a copy of the sample folder, and the result is read from its
		// annotated_data subfolder.
		File dir = TestSupport.copyOf(Constants.SAMPLE_INPUT_EXAMPLES_DIR);
		r = TestSupport.run("ipl.nerc.regex.timex.TimexMatcher", "-f", patterns.getPath(), "-d", dir.getPath());
		assertEquals(r.out, 0, r.exit);
		String tagged = TestSupport.read(new File(dir, "annotated_data/article_06.txt"));
		assertTrue(tagged, tagged.contains("στις <TIMEX TYPE=\"DATE\">20 Ιουνίου</TIMEX>."));
		assertTrue(tagged, tagged.contains("την <TIMEX TYPE=\"DATE\">Τετάρτη</TIMEX>"));
	}

	@Test
	public void aWrongFlagGivesTheUsage() throws Exception {
		// Since -x is not an accepted flag, the trainer exits with 1 and prints a usage line where
		// -t is optional.
		TestSupport.Run r = TestSupport.run("ipl.nerc.regex.timex.TimexTrainer", "-x", "a");
		assertEquals(1, r.exit);
		assertTrue(r.out.contains("java ipl.nerc.regex.timex.TimexTrainer -d <train> -o <patterns> [-t <threshold>]"));
		// A patterns file that does not exist also gives exit code 1 and the matcher's usage.
		r = TestSupport.run("ipl.nerc.regex.timex.TimexMatcher", "-f", "./no/such/patterns", "-d", ".");
		assertEquals(1, r.exit);
		assertTrue(r.out.contains("java ipl.nerc.regex.timex.TimexMatcher -f <patterns> -d <test>"));
	}

	@Test
	public void expressionsAreGeneralisedByWordClass() {
		// Each token is replaced by its class: a day name by DAY, a two-digit number by a digit
		// regex, a month name by MONTH and a four-digit year by a grouped year regex.
		assertArrayEquals(new String[]{"DAY", "[0-9]{2}", "MONTH", "([1-2][0-9][0-9][0-9])"},
				new TimexTrainer().generalization(new ArrayList<String>(Arrays.asList("Παρασκευή", "12", "Μαΐου", "2006"))));
	}

	@Test
	public void rarePatternsAreRemovedAndTheRestMatchOnlyWhole() throws Exception {
		File patterns = File.createTempFile("timex", "");
		FileWriter w = new FileWriter(patterns);
		// Each pattern line is preceded by a number line, and each pattern ends with a space.
		w.write("3\n[0-9]{2} MONTH \n1\nSEASON \n");
		w.close();
		TimexMatcher matcher = new TimexMatcher(patterns.getPath());
		Tokenizer t = new Tokenizer("a", "<ARTICLE>Στις 15 Μαΐου και 15 ώρες, <TIMEX TYPE=\"TIME\">μετά</TIMEX></ARTICLE>", matcher, null);
		// Tokens 1 and 2 together match the day-and-month pattern and both become DATE. The second
		// 15 at token 4 is followed by a non-month word, so that part match tags nothing.
		assertEquals(Constants.DATE, t.get(1).getTagType());
		assertEquals(Constants.DATE, t.get(2).getTagType());
		assertEquals(Constants.NONE, t.get(4).getTagType());
		// a TIME tag of the text that no pattern matches is cleared
		assertEquals(Constants.NONE, t.get(7).getTagType());

		TimexTrainer trainer = new TimexTrainer(Constants.SAMPLE_TRAIN_TIMEX_DIR);
		int all = trainer.getSize();
		// A threshold of 2 must drop some but not all of the patterns learnt from the sample
		// folder.
		trainer.removeRare(2);
		assertTrue(trainer.getSize() > 0 && trainer.getSize() < all);
	}
}
