/*
 * Checks that training vectors convert to ARFF files for both passes and two categories. Also
 * checks that AttributeEvaluator writes one ARFF file per first-pass person feature, and that
 * CountMarked counts start tags in a folder. A shared helper checks that each data row has as many
 * values as the header has attributes.
 */
package ipl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ipl.TestSupport;
import ipl.util.file_manager.ArffFileManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ArffTest {
	/** The number of attributes the header declares and the number of values of each row. */
	static void assertHeaderMatchesRows(String arff) {
		// Splitting on the attribute prefix gives one more part than there are attributes. A
		// header with 2 attributes splits into 3 parts, so 1 is subtracted.
		int attributes = arff.split("\n@attribute ").length - 1;
		// 6 is the length of the data marker with its newline, so the rows start right after that
		// line.
		String[] rows = arff.substring(arff.indexOf("@data\n") + 6).split("\n");
		// Requiring more than 100 rows keeps a nearly empty file from passing.
		assertTrue(rows.length > 100);
		for (String row : rows) {
			assertEquals(attributes, row.split(",").length);
		}
	}

	@Test
	public void everyPassAndCategoryConvertsToAValidArff() throws Exception {
		// Models are trained first. The vectors come from files named by pass and category under
		// ./system/training_vectors.
		TestSupport.trainModels();
		new File("./files//arffs/").mkdirs();
		for (String pass : new String[]{"FIRST_PASS", "SECOND_PASS"}) {
			for (String cat : new String[]{"PERSON", "ORGANIZATION"}) {
				File arff = new File("./files//arffs//" + pass + "_TRAIN_" + cat + ".arff");
				ArffFileManager.convertToArff(arff.getPath(), new File("./system/training_vectors/" + pass + "_TRAIN_" + cat).getCanonicalPath(), pass, cat);
				assertHeaderMatchesRows(TestSupport.read(arff));
			}
		}
	}

	@Test
	public void attributeEvaluatorWritesEachAttributeWithTheClass() throws Exception {
		TestSupport.trainModels();
		File arff = new File("./files//arffs//FIRST_PASS_TRAIN_PERSON.arff");
		new File("./files//arffs/").mkdirs();
		ArffFileManager.convertToArff(arff.getPath(), new File(Constants.FP_PERSON_TRAIN_VECTORS_FILE).getCanonicalPath(), "FIRST_PASS", "PERSON");
		File dir = Files.createTempDirectory("evaluator").toFile();
		TestSupport.Run r = TestSupport.runIn(dir, "ipl.util.AttributeEvaluator", arff.getCanonicalPath());
		assertEquals(r.out, 0, r.exit);
		// The directory is fresh, so it must hold exactly one file per first-pass person feature.
		assertEquals(Constants.PER_FEAT_NUM_FP, dir.listFiles().length);
		String first = TestSupport.read(new File(dir, "train0.arff"));
		// train0.arff holds the first attribute and the class, each with the values -1 and 1.
		assertTrue(first, first.startsWith("@relation nerc0\n@attribute ---isEndOfPeriod {-1,1}\n@attribute class {-1,1}\n@data\n"));
		assertHeaderMatchesRows(first);
	}

	@Test
	public void countMarkedCountsTheStartTagsOfAFolder() throws Exception {
		TestSupport.Run r = TestSupport.run("ipl.util.CountMarked", Constants.SAMPLE_TEST_DIR);
		assertEquals(r.out, 0, r.exit);
		assertTrue(r.out, r.out.contains("person: 7\norganization: 9\nlocation: 2\nmoney: 1\npercent: 1\ndate: 3\ntime: 1\n"));
		// a folder that isn't there holds nothing to count
		r = TestSupport.run("ipl.util.CountMarked", "./no/such/folder");
		// A missing folder still exits with 0 and reports zero counts.
		assertEquals(r.out, 0, r.exit);
		assertTrue(r.out, r.out.contains("person: 0\n"));
	}
}
