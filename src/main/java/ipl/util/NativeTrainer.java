/*
 * Loads the svm_trainer native library when the class initializes and exposes its train call; the
 * private constructor blocks creating instances.
 */
package ipl.util;

public class NativeTrainer {
	static {
		// System.mapLibraryName adds the platform's prefix and suffix, such as libsvm_trainer.so
		// on Linux, and the path is made absolute against the working directory.
		System.load(new java.io.File("./lib/native/" + System.mapLibraryName("svm_trainer")).getAbsolutePath());
    }
	
	public native static void train(char[] vectorsPath, int vectorsPathLength,
			                        char[] modelPath,int modelPathLength,
                                    int featureCount,
                                    boolean probability,
                                    double C,
                                    double gamma);

    private NativeTrainer() {
    }
}
