package ipl;

import ipl.nerc.Trainer;
import ipl.nerc.lists.ListManager;
import ipl.nerc.regex.timex.TimexTrainer;
import ipl.splitter.SplitterTrainer;
import ipl.util.Constants;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * What the tests share: the models made as the README says, the command-line programs run as a
 * user runs them, and an answer to the dialogs the program opens.
 */
public class TestSupport {
	public static final String FP_DIR = Constants.SAMPLE_TRAIN_FP_DIR;
	public static final String SP_DIR = Constants.SAMPLE_TRAIN_SP_DIR;
	public static final String LISTS = "./files//lists/";
	private static boolean trained;

	/** Output and exit code of a command-line program. */
	public static class Run {
		public int exit;
		public String out;
	}

	/** Runs a program's main in a new JVM, from the project's root. */
	public static Run run(String mainClass, String... args) throws Exception {
		return runIn(new File("."), mainClass, args);
	}

	/** Runs a program's main in a new JVM, from the given folder. */
	public static Run runIn(File dir, String mainClass, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		// Same JVM and class path as the test, so the program sees the same classes.
		cmd.add(System.getProperty("java.home") + "/bin/java");
		cmd.add("-Dfile.encoding=UTF-8");
		// Headless, so any window the program tries to open throws instead of showing.
		cmd.add("-Djava.awt.headless=true");
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add(mainClass);
		for (String a : args) {
			cmd.add(a);
		}
		// Error output is merged in, and all of it is read before waitFor, so a full pipe cannot
		// block the child.
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		InputStream in = p.getInputStream();
		Run r = new Run();
		r.out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		r.exit = p.waitFor();
		return r;
	}

	/**
	 * Makes the splitter, the timex patterns and the four classifiers with their lists, in the
	 * order the README gives, once for all tests.
	 */
	public static synchronized void trainModels() throws Exception {
		if (trained) {
			return;
		}
		// The splitter and timex patterns come first because trainPassive loads them. The first
		// pass comes before the second because second pass training reads the first pass
		// classifiers.
		SplitterTrainer.main(new String[]{"-d", Constants.SAMPLE_TRAIN_SPLITTER_DIR, "-o", Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH});
		TimexTrainer.main(new String[]{"-d", Constants.SAMPLE_TRAIN_TIMEX_DIR, "-o", Constants.TIMEX_PATERNS_FILE_PATH});
		trainPassive(Constants.FIRST_PASS, new File(FP_DIR).listFiles());
		trainPassive(Constants.SECOND_PASS, new File(SP_DIR).listFiles());
		// Set only after every step succeeds; after an exception the next call trains again.
		trained = true;
	}

	/** Train on the passive learning form: the calls its performTrain makes. */
	public static int[] trainPassive(String pass, File[] trainSet) throws IOException {
		// Training output is discarded.
		PrintStream prOut = new PrintStream(new ByteArrayOutputStream());
		Trainer trainer = new Trainer();
		trainer.setMatcher(Constants.TIMEX_PATERNS_FILE_PATH);
		trainer.setSeparator(Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH);
		// The first pass lists are built for both passes, since second pass training takes them
		// too.
		ListManager perFP = ListManager.initListManager("PERSON", trainSet, "FIRST_PASS", trainer.getSeparator(), LISTS);
		ListManager orgFP = ListManager.initListManager("ORGANIZATION", trainSet, "FIRST_PASS", trainer.getSeparator(), LISTS);
		if (pass.equals(Constants.FIRST_PASS)) {
			return new int[]{
				trainer.trainPLFP("PERSON", trainSet, Constants.FP_PERSON_CLASSIFIER_FILE_PATH, perFP, prOut),
				trainer.trainPLFP("ORGANIZATION", trainSet, Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH, orgFP, prOut)};
		}
		ListManager perSP = ListManager.initListManager("PERSON", trainSet, "SECOND_PASS", trainer.getSeparator(), LISTS);
		ListManager orgSP = ListManager.initListManager("ORGANIZATION", trainSet, "SECOND_PASS", trainer.getSeparator(), LISTS);
		return trainer.trainPLSP("PERSON_ORGANIZATION", trainSet, trainer.getMatcher(), trainer.getSeparator(),
				Constants.FP_PERSON_CLASSIFIER_FILE_PATH, perFP, Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH, orgFP,
				Constants.SP_PERSON_CLASSIFIER_FILE_PATH, perSP, Constants.SP_ORGANIZATION_CLASSIFIER_FILE_PATH, orgSP, prOut);
	}

	/** A new folder holding copies of the files of a sample folder. */
	public static File copyOf(String sampleDir) throws IOException {
		File dir = Files.createTempDirectory("nerc").toFile();
		for (File f : new File(sampleDir).listFiles()) {
			// Only plain files are copied; subfolders are skipped.
			if (f.isFile()) {
				Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
			}
		}
		return dir;
	}

	public static String read(File f) throws IOException {
		// Decodes with the platform default charset, whereas run decodes as UTF-8.
		return new String(Files.readAllBytes(f.toPath()));
	}

	/**
	 * Presses the button with this text in every dialog that opens until the returned thread is
	 * interrupted; with null, closes the dialog.
	 */
	public static Thread answerDialogs(final String button) {
		Thread t = new Thread() {
			public void run() {
				while (!isInterrupted()) {
					try {
						// The windows are inspected on the event thread, about every 100 ms.
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								for (Window w : Window.getWindows()) {
									if (w instanceof JDialog && w.isShowing()) {
										AbstractButton b = button == null ? null : find(w, button);
										if (b != null) {
											b.doClick();
										} else {
											// With a null button, or no button of that text, the
											// dialog is closed.
											w.dispose();
										}
									}
								}
							}
						});
						Thread.sleep(100);
					} catch (Exception e) {
						// Any exception, an interrupt during the sleep or the wait included, ends
						// the thread.
						return;
					}
				}
			}
		};
		// Daemon, so a thread never interrupted does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
		return t;
	}

	/**
	 * Depth-first, returning the first match in component order.
	 */
	private static AbstractButton find(java.awt.Container c, String text) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			if (child instanceof java.awt.Container) {
				AbstractButton b = find((java.awt.Container) child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}
}
