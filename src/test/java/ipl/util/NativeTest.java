/*
 * Checks the native SVM trainer and tuner against libsvm. A fixed-seed file of 80 three-feature
 * vectors is trained into a model, and libsvm loads it and queries it for probabilities. The same
 * file is cross-validated under two settings of C and gamma. A missing vector file must raise a
 * RuntimeException.
 */
package ipl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Random;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;

import org.junit.Test;

public class NativeTest {
	/** Vectors as Trainer writes them, "label 1:v ... 3:v": the label follows the first value, with noise. */
	static File vectors() throws Exception {
		File f = File.createTempFile("vectors", "");
		FileWriter w = new FileWriter(f);
		// Seed 7 gives the same vectors on every run, so the checked accuracies repeat.
		Random r = new Random(7);
		for (int i = 0; i < 80; i++) {
			double x = r.nextDouble();
			// Gaussian noise with deviation 0.3 flips some labels. For example, x = 0.6 with noise
			// -0.2 gives 0.42 and the label -1.
			int label = (x + 0.3 * r.nextGaussian()) > 0.5 ? 1 : -1;
			w.write(label + " 1:" + x + " 2:" + r.nextDouble() + " 3:" + r.nextDouble() + "\n");
		}
		w.close();
		return f;
	}

	@Test
	public void trainWritesAModelWithProbabilityEstimates() throws Exception {
		String v = vectors().getPath();
		String m = File.createTempFile("model", "").getPath();
		// Both paths are passed as char arrays together with their lengths.
		NativeTrainer.train(v.toCharArray(), v.length(), m.toCharArray(), m.length(), 3, true, 8, 0.5);
		svm_model model = svm.svm_load_model(m);
		// The loaded model must hold probability information, which libsvm reports as 1.
		assertEquals(1, svm.svm_check_probability_model(model));
		svm_node[] node = new svm_node[3];
		for (int i = 0; i < 3; i++) {
			node[i] = new svm_node();
			node[i].index = i + 1;
			// A first value of 0.95, well above 0.5, should be predicted as label 1.
			node[i].value = i == 0 ? 0.95 : 0.5;
		}
		double[] prob = new double[2];
		assertEquals(1.0, svm.svm_predict_probability(model, node, prob), 0);
		// The two class probabilities must sum to 1.
		assertEquals(1.0, prob[0] + prob[1], 1e-9);
	}

	@Test
	public void crossValidationAccuracyDependsOnCAndGamma() throws Exception {
		String v = vectors().getPath();
		double good = NativeTuner.cross_validation(v.toCharArray(), v.length(), 8, 0.5, 5);
		// C 1024 with gamma 4096 must give an accuracy that differs from the milder setting.
		double overfit = NativeTuner.cross_validation(v.toCharArray(), v.length(), 1024, 4096, 5);
		// The accuracy is a percentage and must be above 60 percent for C 8 and gamma 0.5.
		assertTrue(good > 60 && good <= 100);
		assertNotEquals(good, overfit, 1e-9);
	}

	@Test(expected = RuntimeException.class)
	public void aMissingVectorFileIsAnError() {
		String v = "./no/such/vectors";
		NativeTuner.cross_validation(v.toCharArray(), v.length(), 1, 1, 5);
	}
}
