/*
 * Drives the main window and its Swing forms with no user. The Chooser thread answers file
 * choosers with prepared files and counts and closes every other dialog, while field reads private
 * components by reflection. The tests cover opening the learning forms, the exit confirmation,
 * tuning C and gamma, setting them for the next training, a test run whose result file can't be
 * written, tagging text by menu and popup, and turning statistics files into a table. Several
 * tests show real windows and wait on dialogs, so they need a display.
 */
package ipl.gui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ipl.TestSupport;
import ipl.nerc.Trainer;
import ipl.nerc.lists.ListManager;
import ipl.nerc.preprocessing.ResultFilesProcessor;
import ipl.util.Constants;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainWindowTest {
	/**
	 * Picks these files in the file choosers that open, in turn, and closes the other dialogs,
	 * until interrupted.
	 */
	static class Chooser extends Thread {
		/**
		 * One array of files per file chooser, handed out in the order the choosers open.
		 */
		final File[][] answers;
		/**
		 * Counts closed non-chooser dialogs; volatile so the test thread reads the latest count
		 * after interrupting.
		 */
		volatile int messages;

		/**
		 * Starts itself as a daemon, so a thread that is still polling does not keep the JVM
		 * running.
		 */
		Chooser(File[]... answers) {
			this.answers = answers;
			setDaemon(true);
			start();
		}

		public void run() {
			JFileChooser last = null;
			for (int next = 0; !isInterrupted(); ) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						// The first component of the content pane tells a file chooser from a
						// message dialog.
						Object c = ((JDialog) w).getContentPane().getComponent(0);
						if (!(c instanceof JFileChooser)) {
							messages++;
							w.dispose();
						} else if (c != last && next < answers.length) {
							final JFileChooser ch = last = (JFileChooser) c;
							final File[] files = answers[next++];
							// Selection and approval run on the event thread, where Swing
							// components are meant to be changed.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									if (ch.isMultiSelectionEnabled()) {
										ch.setSelectedFiles(files);
									} else {
										ch.setSelectedFile(files[0]);
									}
									ch.approveSelection();
								}
							});
						}
					}
				}
				// Polls every 100 ms; an interrupt during the sleep ends the thread, and one at
				// any other point is seen by the loop test.
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/**
	 * Only finds fields declared on the object's own class, not inherited ones.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void theWindowOpensAndHandsOnToTheLearningForms() throws Exception {
		Nerc nerc = new Nerc();
		nerc.setVisible(true);
		((JButton) field(nerc, "nextBut")).doClick();
		assertTrue(((Window) field(nerc, "multpasFrm")).isVisible());
		assertTrue(!nerc.isEnabled());
		nerc.dispose();
	}

	@Test
	public void exitAsksAndNoKeepsTheProgram() throws Exception {
		Nerc nerc = new Nerc();
		nerc.setVisible(true);
		// Answers No to the exit question, so the window must stay displayable.
		Thread no = TestSupport.answerDialogs("No");
		nerc.dispatchEvent(new WindowEvent(nerc, WindowEvent.WINDOW_CLOSING));
		no.interrupt();
		assertTrue(nerc.isDisplayable());
		nerc.dispose();
	}

	@Test
	public void tuningWritesTheResultsAndShowsTheBestPair() throws Exception {
		TestSupport.trainModels();
		TuningForm form = new TuningForm();
		form.vectorsTxt.setText("./system/training_vectors/SPLITTER_TRAIN");
		form.cRangeTxt.setText("0:2:2");
		form.gammaRangeTxt.setText("-1:0:1");
		form.foldsTxt.setText("3");
		form.tuneButActionPerformed(null);
		// The label must report a numeric c, gamma and accuracy.
		assertTrue(form.resultLB.getText(), form.resultLB.getText().matches("c = [0-9.]+, gamma = [0-9.]+, accuracy = [0-9.]+"));
		// The results file takes the vectors file's name with a .tuneResults suffix and lands in
		// the working folder.
		File results = new File("SPLITTER_TRAIN.tuneResults");
		assertTrue(TestSupport.read(results).contains("Cross validation folds: 3"));
		results.delete();
		form.vectorsTxt.setText("./no/such/file");
		// A missing vectors file gives a message in the label instead of results.
		form.tuneButActionPerformed(null);
		assertTrue(form.resultLB.getText().startsWith("Give a vectors file"));
	}

	@Test
	public void setCGammaReachesTheNextTraining() throws Exception {
		TestSupport.trainModels();
		SetCGammaForm form = new SetCGammaForm();
		((JTextField) field(form, "gammaTxtPer")).setText("0.25");
		((JButton) field(form, "okBut")).doClick();
		try {
			assertEquals(0.25, Constants.PER_GAMMA_FP, 0);
			File model = File.createTempFile("model", "");
			new Trainer().trainPLFP("PERSON", new File(TestSupport.FP_DIR).listFiles(), model.getPath(),
					ListManager.initListManager("PERSON", "FIRST_PASS", TestSupport.LISTS), new PrintStream(new ByteArrayOutputStream()));
			assertTrue(TestSupport.read(model).contains("gamma 0.25\n"));
		} finally {
			Constants.PER_GAMMA_FP = Constants.DEFAULT_PER_GAMMA_FP;
		}
		// a value that isn't a number is reported and kept in the open form, and changes nothing
		form = new SetCGammaForm();
		form.setVisible(true);
		((JTextField) field(form, "gammaTxtPer")).setText("0.5");
		((JTextField) field(form, "cTxtPer")).setText("abc");
		Thread ok = TestSupport.answerDialogs("OK");
		((JButton) field(form, "okBut")).doClick();
		ok.interrupt();
		// The form stays open and the gamma remains the default, even though the gamma field held
		// a valid 0.5.
		assertTrue(form.isDisplayable());
		assertEquals(Constants.DEFAULT_PER_GAMMA_FP, Constants.PER_GAMMA_FP, 0);
		form.dispose();
	}

	@Test
	public void aTestWhoseResultFileCantBeWrittenLeavesTrainingOn() throws Exception {
		Nerc nerc = new Nerc();
		Object passive = field(nerc, "multpasFrm");
		// The first chooser gets every sample test file, and the second gets a result file in a
		// folder that doesn't exist.
		Chooser choose = new Chooser(new File(Constants.SAMPLE_TEST_DIR).listFiles(), new File[]{new File("./no/such/folder/results.txt")});
		((JButton) field(passive, "testBut")).doClick();
		choose.interrupt();
		// Exactly one message dialog appears for the failed write, and training stays enabled
		// afterwards.
		assertEquals(1, choose.messages);
		assertTrue(((JButton) field(passive, "trainBut")).isEnabled());
		nerc.dispose();
	}

	@Test
	public void annotateTagsTheSelectionFromMenuAndPopupAndSaves() throws Exception {
		final File text = File.createTempFile("article", ".txt");
		Files.write(text.toPath(), "<ARTICLE>Ο Νίκος στη ΔΕΗ</ARTICLE>".getBytes());
		final AnnotationForm form = new AnnotationForm();
		form.setVisible(true);
		Chooser choose = new Chooser(new File[]{text});
		form.MIOpen.doClick();
		choose.interrupt();
		// Offsets 11 to 16 cover Νίκος in the raw text: nine characters for <ARTICLE> and two for
		// "Ο ".
		form.myEditorPane.select(11, 16);
		form.MITagAsPersonName.doClick();
		String tagged = form.myEditorPane.getText();
		// Tagging the person inserts markup, so ΔΕΗ is looked up again in the new text.
		int start = tagged.indexOf("ΔΕΗ");
		form.myEditorPane.select(start, start + 3);
		// A right-button release at (5, 5) marked as a popup trigger must open the popup menu.
		form.myEditorPane.dispatchEvent(new MouseEvent(form.myEditorPane, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3));
		assertTrue(form.myPopupMenu.isVisible());
		form.MIOrganization.doClick();
		form.MISave.doClick();
		String saved = "<ARTICLE>Ο <ENAMEX TYPE=\"PERSON\">Νίκος</ENAMEX> στη <ENAMEX TYPE=\"ORGANIZATION\">ΔΕΗ</ENAMEX></ARTICLE>";
		assertEquals(saved, TestSupport.read(text));
		// a file that can't be read leaves Save writing the text to the file it came from
		File missing = new File(text.getParentFile(), "missing" + text.getName());
		choose = new Chooser(new File[]{missing});
		form.MIOpen.doClick();
		choose.interrupt();
		form.MISave.doClick();
		assertFalse(missing.exists());
		assertEquals(saved, TestSupport.read(text));
		form.dispose();
	}

	@Test
	public void statisticsTurnStaFilesIntoATable() throws Exception {
		File dir = Files.createTempDirectory("stats").toFile();
		// One .sta line of five fields, next to a .per_org file that is not a statistics file;
		// answerDialogs(null) closes any dialog that appears.
		Files.write(new File(dir, "expmnt_01.sta").toPath(), "200|30.0|40|150|120\n".getBytes());
		Files.write(new File(dir, "expmnt_01.per_org").toPath(), "not a statistics file\n".getBytes());
		Thread ok = TestSupport.answerDialogs(null);
		new ResultFilesProcessor().extractStats(dir.getPath(), dir.getPath());
		ok.interrupt();
		// The row number 01 comes from the file name, and only one data row is expected, so the
		// .per_org file adds no row.
		assertEquals("No\tBATCH\tPER_SAFE_RULES\tORG_SAFE_RULES\tPER_TRAIN\tORG_TRAIN\tSEL_ORG\tSEL_PER\tAVG_INFORM\n"
				+ "01\t200\t30.0\t40\t170\t160\t40.0\t60.0\t0.75\n", TestSupport.read(new File(dir, "stats.txt")));
	}
}
