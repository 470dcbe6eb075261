/*
 * Builds a tabbed Swing window where the user edits the file and directory paths and the batch
 * size used by active learning, then hands the window to its owning Form when OK is pressed. The
 * constructor lays out the widgets, creates the parent directories of the default paths and fills
 * every path field with a canonical default. Clicking a path field stores it in pathToBrowse and
 * enables the browse button. A double click on the field, or a press of that button, opens one
 * shared file chooser, in file or directory mode depending on what the current path is. The batch
 * size is parsed from its text field on OK and on each batchSize() call, and the last good value
 * is kept when the text is not an integer.
 */
package ipl.gui.active_learning;

import ipl.util.Constants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * A window whose state lives in its text fields. Callers read the paths from those fields and the
 * batch size through batchSize(), once OK has passed this window to the Form.
 */
public class ParamsForm extends JFrame {
	/**
	 * Receives this window through loadParams when OK is pressed. It is assigned only after
	 * setDefaultValues has run, which does not use it.
	 */
	private final Form actLeFrm;
	/**
	 * One chooser serves both file and directory browsing. Each browse helper resets its selection
	 * mode before opening it, so the mode left by the previous browse never carries over.
	 */
	private JFileChooser jfch;

	/**
	 * Last batch size that parsed successfully. setDefaultValues sets it to 400, and it is
	 * overwritten only when Integer.parseInt succeeds on the field text.
	 */
	private int batchSize;
	/**
	 * Fields without a modifier like this one are package-private, so other classes in
	 * ipl.gui.active_learning, such as the Form that receives this window, can read them directly.
	 */
	JTextField FPORGambiguousVectorsFileNameTxt;
	protected JTextField FPOrgClassifierFileNameTxt;
	JTextField FPPERambiguousVectorsFileNameTxt;
	protected JTextField FPPerClassifierFileNameTxt;
	JTextField FPusedVectorsFileNameTxt;
	JTextField FPvectorsInformationsFileNameTxt;
	JTextField SPORGambiguousVectorsFileNameTxt;
	protected JTextField SPOrgClassifierFileNameTxt;
	JTextField SPPERambiguousVectorsFileNameTxt;
	protected JTextField SPPerClassifierFileNameTxt;
	JTextField SPusedVectorsFileNameTxt;
	JTextField SPvectorsInformationsFileNameTxt;
	private ButtonGroup actLeMethodGrp;
	JTextField activeLearningFilesDirectoryTxt;
	protected JTextField batchSizeTxt;
	private JButton browsePathBut;
	protected JPanel classifiersPathPnl;
	private ButtonGroup howToFindPoolGrp;
	private ButtonGroup howToFindTestGrp;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;
	private JLabel jLabel15;
	private JLabel jLabel16;
	private JLabel jLabel18;
	private JLabel jLabel19;
	private JLabel jLabel20;
	private JLabel jLabel21;
	private JLabel jLabel22;
	private JLabel jLabel23;
	private JLabel jLabel24;
	private JLabel jLabel25;
	private JLabel jLabel26;
	private JLabel jLabel27;
	private JPanel jPanel1;
	private JPanel jPanel12;
	private JPanel jPanel17;
	private JPanel jPanel18;
	private JPanel jPanel19;
	private JPanel jPanel20;
	private JPanel jPanel5;
	JTextField listsDirectoryTxt;
	private JButton okB;
	protected JTabbedPane paramTabs;
	protected JPanel restPnl;
	private JButton restoreDefaultBut;
	protected JPanel secondPassPanl;
	JTextField sentenceSplitterModelFileNameTxt;
	JTextField testFilesDirectoryTxt;
	/**
	 * The path field clicked most recently, which the browse button acts on. It stays null until
	 * the first field click, and the browse button stays disabled until then.
	 */
	JTextField pathToBrowse;
	

	/**
	 * Order matters here: initComponents creates the text fields that setDefaultValues writes
	 * into, so calling setDefaultValues first would throw a NullPointerException.
	 */
	public ParamsForm(Form actLeFrmIn) {
		initComponents();

		// create folders for paths
		new File(Constants.FP_PERSON_CLASSIFIER_FILE_PATH).getParentFile()
				.mkdirs();
		new File(Constants.SP_PERSON_CLASSIFIER_FILE_PATH).getParentFile()
				.mkdirs();
		new File(Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH)
				.getParentFile().mkdirs();
		new File(Constants.SP_ORGANIZATION_CLASSIFIER_FILE_PATH)
				.getParentFile().mkdirs();
		new File(Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH)
				.getParentFile().mkdirs();

		// Only the parent directory of each path is created, never the file itself. mkdirs also
		// creates any missing ancestors, and its false result, returned when the directory already
		// exists or cannot be made, is ignored.
		new File("./system//active_learning//First_Pass_used_vectors.txt")
				.getParentFile().mkdirs();
		new File("./system//active_learning//FP_PERSON_ambiguousVectors.txt")
				.getParentFile().mkdirs();
		new File(
				"./system//active_learning//FP_ORGANIZATION_ambiguousVectors.txt")
				.getParentFile().mkdirs();
		new File("./system//active_learning/FIRST_PASS_vectorsInfo.txt")
				.getParentFile().mkdirs();

		new File("./system//active_learning//Second_Pass_used_vectors.txt")
				.getParentFile().mkdirs();
		new File("./system//active_learning//SP_PERSON_ambiguousVectors.txt")
				.getParentFile().mkdirs();
		new File(
				"./system//active_learning//SP_ORGANIZATION_ambiguousVectors.txt")
				.getParentFile().mkdirs();
		new File("./system//active_learning/SECOND_PASS_vectorsInfo.txt")
				.getParentFile().mkdirs();

		// For a directory path the parent is the directory above it. File normalizes
		// "./files//lists/" to ./files/lists, so this line creates ./files, the next creates
		// ./files/sample_data, and the one after only touches the working directory.
		new File("./files//lists/").getParentFile().mkdirs();
		new File("./files/sample_data/sample_training_active_learning/")
				.getParentFile().mkdirs();
		new File("./files/").getParentFile().mkdirs();
		setResizable(true);
		setDefaultValues();
		actLeFrm = actLeFrmIn;

		// Replaces the "Change Paths" title set inside initComponents, so the window shows
		// "Parameters".
		setTitle("Parameters");
		// Multi-selection is off, so getSelectedFile in the browse helpers returns the single
		// chosen entry.
		jfch = new JFileChooser();
		jfch.setMultiSelectionEnabled(false);
	}

	// fills in the default paths and batch size
	private void setDefaultValues() {
		// getCanonicalPath turns each relative default into an absolute path resolved against the
		// working directory, with "." and doubled separators removed. The files do not need to
		// exist. All the setText calls share one try, so an IOException from any getCanonicalPath
		// leaves the later fields holding their previous text.
		try {
			FPPerClassifierFileNameTxt.setText(new File(
					Constants.FP_PERSON_CLASSIFIER_FILE_PATH).getCanonicalPath());
			SPPerClassifierFileNameTxt.setText(new File(
					Constants.SP_PERSON_CLASSIFIER_FILE_PATH).getCanonicalPath());
			FPOrgClassifierFileNameTxt.setText(new File(
					Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH)
					.getCanonicalPath());
			SPOrgClassifierFileNameTxt.setText(new File(
					Constants.SP_ORGANIZATION_CLASSIFIER_FILE_PATH)
					.getCanonicalPath());
			sentenceSplitterModelFileNameTxt.setText(new File(
					Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH)
					.getCanonicalPath());

			FPusedVectorsFileNameTxt.setText(new File(
					"./system//active_learning//First_Pass_used_vectors.txt")
					.getCanonicalPath());
			FPPERambiguousVectorsFileNameTxt
					.setText(new File(
							"./system//active_learning//FP_PERSON_ambiguousVectors.txt")
							.getCanonicalPath());
			FPORGambiguousVectorsFileNameTxt
					.setText(new File(
							"./system//active_learning//FP_ORGANIZATION_ambiguousVectors.txt")
							.getCanonicalPath());
			FPvectorsInformationsFileNameTxt.setText(new File(
					"./system//active_learning/FIRST_PASS_vectorsInfo.txt")
					.getCanonicalPath());

			SPusedVectorsFileNameTxt.setText(new File(
					"./system//active_learning//Second_Pass_used_vectors.txt")
					.getCanonicalPath());
			SPPERambiguousVectorsFileNameTxt
					.setText(new File(
							"./system//active_learning//SP_PERSON_ambiguousVectors.txt")
							.getCanonicalPath());
			SPORGambiguousVectorsFileNameTxt
					.setText(new File(
							"./system//active_learning//SP_ORGANIZATION_ambiguousVectors.txt")
							.getCanonicalPath());
			SPvectorsInformationsFileNameTxt.setText(new File(
					"./system//active_learning/SECOND_PASS_vectorsInfo.txt")
					.getCanonicalPath());

			listsDirectoryTxt.setText(new File("./files//lists/")
					.getCanonicalPath());
			activeLearningFilesDirectoryTxt.setText(new File(
					"./files/sample_data/sample_training_active_learning/")
					.getCanonicalPath());
			testFilesDirectoryTxt.setText(new File(
					"./files/sample_data/sample_testing_data/")
					.getCanonicalPath());

		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// Sits after the catch, so the batch size is reset to 400 in both the stored value and the
		// field even when resolving a path failed.
		batchSize = 400;
		batchSizeTxt.setText(String.valueOf(batchSize));

	}

	/**
	 * Re-reads the field on every call, so the caller gets the current text rather than the value
	 * stored at OK. If the text is not an integer (empty, "12a", or " 250" with a leading space),
	 * the exception is printed and the previous stored value is returned. For example, with the
	 * default 400 and the text "abc", it returns 400. Zero and negative values parse and are
	 * returned unchanged.
	 */
	public int batchSize(){
		try{
			batchSize = Integer.parseInt(batchSizeTxt.getText());
		}catch(NumberFormatException ex){
			ex.printStackTrace();
		}
		
		return batchSize;
	}
	
	/**
	 * Opens the shared chooser restricted to files. It starts in the directory that holds the
	 * field's current path, or in the path itself when that is a directory. A missing path only
	 * raises an information message, and the chooser then opens wherever it was last. The field
	 * changes only on approval; Cancel or closing the dialog leaves it as it was. With a null
	 * parent, the modal dialog is centered on the screen rather than over this window.
	 */
	private void doOnBrowseClickFile(JTextField txt) {
		jfch.setFileSelectionMode(JFileChooser.FILES_ONLY);

		File f = new File(txt.getText());
		if (f.exists()) {
			if (f.isDirectory()) {
				jfch.setCurrentDirectory(f);
			} else {
				jfch.setCurrentDirectory(f.getParentFile());

			}
		} else {
			JOptionPane.showMessageDialog(null, f.toString()
					+ " does not exist", "File does not exist",
					JOptionPane.INFORMATION_MESSAGE);
		}

		int returnVal = jfch.showDialog(null, "Set file");
		if (JFileChooser.APPROVE_OPTION == returnVal) {
			txt.setText(jfch.getSelectedFile().toString());
		}
	}

	/**
	 * Same flow as doOnBrowseClickFile, but in DIRECTORIES_ONLY mode, so approval writes a
	 * directory path into the field. The message for a missing path has an empty title here.
	 */
	private void doOnBrowseClickDir(JTextField txt) {
		jfch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		File f = new File(txt.getText());
		if (f.exists()) {
			if (f.isDirectory()) {
				jfch.setCurrentDirectory(f);
			} else {
				jfch.setCurrentDirectory(f.getParentFile());

			}
		} else {
			JOptionPane.showMessageDialog(null, f.toString()
					+ " does not exist", "", JOptionPane.INFORMATION_MESSAGE);
		}

		int returnVal = jfch.showDialog(null, "Set Directory");
		if (JFileChooser.APPROVE_OPTION == returnVal) {
			txt.setText(jfch.getSelectedFile().toString());
		}
	}

	/**
	 * Replaces the two-digit number at the end of the path with the next
	 * one (01 to 10, wrapping around), keeping a ".txt" or separator suffix.
	 * 
	 * @param pathfield
	 *            field holding the path to change
	 */
	private void change2NextPath(JTextField pathfield) {
		String path = pathfield.getText();
		String suffix = "";
		String num;
		int length = path.length();
		
		// Any text ending in "txt" loses its last four characters, which are treated as ".txt".
		// The field itself is updated at once, so if parsing fails later the field is left without
		// that suffix.
		if (path.endsWith("txt")) {
			suffix = ".txt";
			pathfield.setText(path.substring(0, length - 4));
			path = pathfield.getText();
			length = path.length();
		}
		// A trailing slash or backslash is kept as the suffix in the same way. It replaces a
		// ".txt" suffix found by the previous check.
		if (path.endsWith("/") || path.endsWith("\\")) {
			suffix = path.substring(path.length() - 1, path.length());
			pathfield.setText(path.substring(0, length - 1));
			path = pathfield.getText();
			length = path.length();
		}

		// Takes the last two characters. A path shorter than two characters after stripping makes
		// substring throw StringIndexOutOfBoundsException, which this method does not catch.
		num = path.substring(length - 2);
		try {

			int nextNum = Integer.parseInt(num);
			// Taking the remainder by 10 and adding one maps 01..09 to 02..10 and 10 to 01. For
			// example, "run07.txt" becomes "run08.txt" and "data10/" becomes "data01/". A larger
			// number such as 15 becomes 06.
			nextNum = nextNum % 10;
			nextNum = nextNum + 1;
			String repl = String.valueOf(nextNum);
			String numRepl;
			// Pads to two digits, so the replaced part stays two characters long and the path
			// keeps its length.
			if (repl.length() == 1) {
				numRepl = "0".concat(repl);

			} else {
				numRepl = repl;
			}
			path = path.substring(0, length - 2).concat(numRepl);
			pathfield.setText(path + suffix);
		} catch (NumberFormatException ex) {
			// Shows the path as it stands after stripping, together with the two characters that
			// failed to parse.
			JOptionPane.showMessageDialog(null, pathfield.getText() + ":\n" + num);
			ex.printStackTrace();
		}

	}

	/**
	 * Builds every widget and wires one FormListener to them. The four tabs, in order, hold the
	 * classifier paths, the first-pass vector files, the second-pass vector files, and the
	 * remaining directories with the batch size. Each path field gets the mouse listener, only
	 * batchSizeTxt gets the key listener, and the three buttons get the action listener.
	 */
	private void initComponents() {
		actLeMethodGrp = new ButtonGroup();
		howToFindPoolGrp = new ButtonGroup();
		howToFindTestGrp = new ButtonGroup();
		paramTabs = new JTabbedPane();
		classifiersPathPnl = new JPanel();
		jLabel23 = new JLabel();
		FPPerClassifierFileNameTxt = new JTextField();
		jLabel24 = new JLabel();
		SPPerClassifierFileNameTxt = new JTextField();
		jLabel22 = new JLabel();
		FPOrgClassifierFileNameTxt = new JTextField();
		jLabel20 = new JLabel();
		SPOrgClassifierFileNameTxt = new JTextField();
		jLabel18 = new JLabel();
		sentenceSplitterModelFileNameTxt = new JTextField();
		secondPassPanl = new JPanel();
		jLabel15 = new JLabel();
		FPusedVectorsFileNameTxt = new JTextField();
		jLabel14 = new JLabel();
		FPPERambiguousVectorsFileNameTxt = new JTextField();
		jLabel26 = new JLabel();
		FPORGambiguousVectorsFileNameTxt = new JTextField();
		jLabel12 = new JLabel();
		FPvectorsInformationsFileNameTxt = new JTextField();
		jPanel1 = new JPanel();
		jLabel11 = new JLabel();
		SPusedVectorsFileNameTxt = new JTextField();
		jLabel10 = new JLabel();
		SPPERambiguousVectorsFileNameTxt = new JTextField();
		jLabel27 = new JLabel();
		SPORGambiguousVectorsFileNameTxt = new JTextField();
		jLabel13 = new JLabel();
		SPvectorsInformationsFileNameTxt = new JTextField();
		restPnl = new JPanel();
		jLabel16 = new JLabel();
		listsDirectoryTxt = new JTextField();
		jLabel21 = new JLabel();
		activeLearningFilesDirectoryTxt = new JTextField();
		jLabel25 = new JLabel();
		testFilesDirectoryTxt = new JTextField();
		jPanel5 = new JPanel();
		jLabel19 = new JLabel();
		batchSizeTxt = new JTextField();
		jPanel12 = new JPanel();
		jPanel19 = new JPanel();
		browsePathBut = new JButton();
		jPanel20 = new JPanel();
		jPanel17 = new JPanel();
		restoreDefaultBut = new JButton();
		jPanel18 = new JPanel();
		okB = new JButton();

		// One listener instance serves all widgets and dispatches on the event source.
		FormListener formListener = new FormListener();

		setTitle("Change Paths");

		paramTabs.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		paramTabs.setTabPlacement(JTabbedPane.BOTTOM);

		// Ten rows with 5 pixels between them, exactly filled by the five label and field pairs
		// below.
		classifiersPathPnl.setLayout(new GridLayout(10, 1, 0, 5));

		classifiersPathPnl.setBorder(BorderFactory.createLineBorder(new Color(
				153, 153, 153), 3));
		// Clicks on the panel background go to classifiersPathPnlMouseClicked, which does nothing.
		classifiersPathPnl.addMouseListener(formListener);

		jLabel23.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel23.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel23.setText("PERSON classifier for first pass");
		jLabel23
				.setToolTipText("As Defind for First Pass");
		jLabel23
				.setAlignmentY(0.0F);
		jLabel23
				.setHorizontalTextPosition(SwingConstants.LEFT);
		classifiersPathPnl.add(jLabel23);

		FPPerClassifierFileNameTxt.addMouseListener(formListener);

		classifiersPathPnl.add(FPPerClassifierFileNameTxt);

		jLabel24.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel24.setText("PERSON classifier for second pass");
		classifiersPathPnl.add(jLabel24);

		SPPerClassifierFileNameTxt.addMouseListener(formListener);

		classifiersPathPnl.add(SPPerClassifierFileNameTxt);

		jLabel22.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel22.setText("ORGANIZATION classifier for first pass");
		jLabel22
				.setToolTipText("As Defind for First Pass");
		classifiersPathPnl.add(jLabel22);

		FPOrgClassifierFileNameTxt.addMouseListener(formListener);

		classifiersPathPnl.add(FPOrgClassifierFileNameTxt);

		jLabel20.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel20.setText("ORGANIZATION classifier for second pass");
		classifiersPathPnl.add(jLabel20);

		SPOrgClassifierFileNameTxt.addMouseListener(formListener);

		classifiersPathPnl.add(SPOrgClassifierFileNameTxt);

		jLabel18.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel18.setText("Sentence splitter");
		classifiersPathPnl.add(jLabel18);

		sentenceSplitterModelFileNameTxt.addMouseListener(formListener);

		classifiersPathPnl.add(sentenceSplitterModelFileNameTxt);

		paramTabs.addTab("Classifiers", classifiersPathPnl);

		// Despite its name, this panel holds the first-pass fields and becomes the "Firts Pass"
		// tab. Its four label and field pairs fill 8 of the 10 rows, which leaves empty space at
		// the bottom.
		secondPassPanl.setLayout(new GridLayout(10, 1, 0, 5));

		secondPassPanl.setBorder(BorderFactory.createLineBorder(new Color(153,
				153, 153), 3));
		jLabel15.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel15.setText("Used vectors");
		secondPassPanl.add(jLabel15);

		FPusedVectorsFileNameTxt.addMouseListener(formListener);

		secondPassPanl.add(FPusedVectorsFileNameTxt);

		jLabel14.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel14.setText("PERSON ambiguous vectors");
		secondPassPanl.add(jLabel14);

		FPPERambiguousVectorsFileNameTxt.addMouseListener(formListener);

		secondPassPanl.add(FPPERambiguousVectorsFileNameTxt);

		jLabel26.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel26.setText("ORGANIZATION ambiguous vectors");
		secondPassPanl.add(jLabel26);

		FPORGambiguousVectorsFileNameTxt.addMouseListener(formListener);

		secondPassPanl.add(FPORGambiguousVectorsFileNameTxt);

		jLabel12.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel12.setText("Vectors information for first pass");
		secondPassPanl.add(jLabel12);

		FPvectorsInformationsFileNameTxt.addMouseListener(formListener);

		secondPassPanl.add(FPvectorsInformationsFileNameTxt);

		paramTabs.addTab("Firts Pass", secondPassPanl);

		// jPanel1 holds the second-pass fields and uses the same 10-row grid.
		jPanel1.setLayout(new GridLayout(10, 1, 0, 5));

		jPanel1.setBorder(BorderFactory.createLineBorder(new Color(153, 153,
				153), 3));
		jLabel11.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel11.setText("Used vectors");
		jPanel1.add(jLabel11);

		SPusedVectorsFileNameTxt.addMouseListener(formListener);

		jPanel1.add(SPusedVectorsFileNameTxt);

		jLabel10.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel10.setText("PERSON ambiguous vectors");
		jPanel1.add(jLabel10);

		SPPERambiguousVectorsFileNameTxt.addMouseListener(formListener);

		jPanel1.add(SPPERambiguousVectorsFileNameTxt);

		jLabel27.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel27.setText("ORGANIZATION ambiguous vectors");
		jPanel1.add(jLabel27);

		SPORGambiguousVectorsFileNameTxt.addMouseListener(formListener);

		jPanel1.add(SPORGambiguousVectorsFileNameTxt);

		jLabel13.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel13.setText("Vectors information for second pass");
		jPanel1.add(jLabel13);

		SPvectorsInformationsFileNameTxt.addMouseListener(formListener);

		jPanel1.add(SPvectorsInformationsFileNameTxt);

		paramTabs.addTab("Second Pass", jPanel1);

		// Labels go in column 0 with weightx 1 and fields in column 1 with weightx 7, so most of
		// any extra width goes to the fields. ipadx 59 adds 59 pixels to each field's minimum
		// width.
		restPnl.setLayout(new GridBagLayout());

		restPnl.setBorder(BorderFactory.createLineBorder(new Color(153, 153,
				153), 3));
		jLabel16.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel16.setText("Lists directory");
		// The first label and field leave gridx and gridy at RELATIVE, so they land in row 0,
		// columns 0 and 1. The later rows set their cells explicitly.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(14, 8, 2, 2);
		restPnl.add(jLabel16, gridBagConstraints);

		listsDirectoryTxt.setMaximumSize(new Dimension(500, 25));

		listsDirectoryTxt.addMouseListener(formListener);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 59;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 7.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(14, 8, 2, 2);
		restPnl.add(listsDirectoryTxt, gridBagConstraints);

		jLabel21.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel21.setText("Active learning files directory");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(14, 8, 2, 2);
		restPnl.add(jLabel21, gridBagConstraints);

		activeLearningFilesDirectoryTxt.setMaximumSize(new Dimension(500, 25));

		activeLearningFilesDirectoryTxt.addMouseListener(formListener);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 59;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 7.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(14, 8, 2, 2);
		restPnl.add(activeLearningFilesDirectoryTxt, gridBagConstraints);

		jLabel25.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel25.setText("Test files directory ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(14, 8, 2, 2);
		restPnl.add(jLabel25, gridBagConstraints);

		testFilesDirectoryTxt.setMaximumSize(new Dimension(500, 25));

		testFilesDirectoryTxt.addMouseListener(formListener);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 59;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 7.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(14, 8, 2, 2);
		restPnl.add(testFilesDirectoryTxt, gridBagConstraints);

		jPanel5.setLayout(new GridBagLayout());

		jLabel19.setFont(new Font("Arial Black", Font.BOLD, 14));
		jLabel19.setText("batch size:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(7, 7, 7, 7);
		jPanel5.add(jLabel19, gridBagConstraints);

		batchSizeTxt.setColumns(3);
		batchSizeTxt.setFont(new Font("Arial Black", Font.BOLD, 13));

		// Only key events are wired for the batch size; validation runs through keyTyped, and the
		// value itself is read later by batchSize() or OK.
		batchSizeTxt.addKeyListener(formListener);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 6.0;
		gridBagConstraints.weighty = 1.0;
		jPanel5.add(batchSizeTxt, gridBagConstraints);

		// The batch-size panel sits in row 3 and spans all remaining columns, beneath the three
		// directory rows.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(17, 11, 5, 5);
		restPnl.add(jPanel5, gridBagConstraints);

		paramTabs.addTab("Rest Paths", restPnl);

		getContentPane().add(paramTabs, BorderLayout.CENTER);

		// The south area has two rows. The first holds the browse button on the right; the second
		// holds Default on the left and OK on the right.
		jPanel12.setLayout(new GridLayout(2, 1, 0, 10));

		jPanel19.setLayout(new FlowLayout(FlowLayout.RIGHT));

		browsePathBut.setIcon(new javax.swing.ImageIcon(getClass()
				.getResource("/icons/browse_small.GIF")));
		browsePathBut.setToolTipText("browse");
		browsePathBut.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createBevelBorder(BevelBorder.RAISED),
				BorderFactory.createBevelBorder(BevelBorder.RAISED)));
		// Starts disabled. Each field click enables it together with setting pathToBrowse, and
		// browsePathButActionPerformed disables it again after every use.
		browsePathBut.setEnabled(false);

		browsePathBut.addActionListener(formListener);

		jPanel19.add(browsePathBut);

		browsePathBut.getAccessibleContext().setAccessibleDescription("");

		jPanel12.add(jPanel19);

		jPanel20.setLayout(new GridLayout(1, 2));

		jPanel17.setLayout(new FlowLayout(FlowLayout.LEFT));

		restoreDefaultBut.setIcon(new javax.swing.ImageIcon(getClass()
				.getResource("/icons/default_val01.jpg")));
		restoreDefaultBut.setText("Default");
		restoreDefaultBut.setToolTipText("Restore all parameter values  to default");
		restoreDefaultBut.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createBevelBorder(BevelBorder.RAISED),
				BorderFactory.createLineBorder(new Color(0, 0, 0))));
		restoreDefaultBut.addActionListener(formListener);

		jPanel17.add(restoreDefaultBut);

		jPanel20.add(jPanel17);

		jPanel18.setLayout(new FlowLayout(FlowLayout.RIGHT));

		okB.setFont(new Font("Book Antiqua", Font.BOLD, 13));
		okB.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/icons/ok_02.gif")));
		okB.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createBevelBorder(BevelBorder.RAISED),
				BorderFactory.createLineBorder(new Color(0, 102, 0))));
		okB.addActionListener(formListener);
		jPanel18.add(okB);

		jPanel20.add(jPanel18);

		jPanel12.add(jPanel20);

		getContentPane().add(jPanel12, BorderLayout.SOUTH);

		// Centers the 582 by 394 window on the screen. On a 1920 by 1080 screen, for example, the
		// top-left corner lands at (669, 343).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 582) / 2, (screenSize.height - 394) / 2,
				582, 394);
	}

	/**
	 * Single handler for action, key and mouse events. Each method compares the event source by
	 * reference with the window's widgets and calls the matching handler; events from any other
	 * source are ignored.
	 */
	private class FormListener implements ActionListener, KeyListener,
			MouseListener {
		@Override
		public void actionPerformed(ActionEvent evt) {
			if (evt.getSource() == browsePathBut) {
				browsePathButActionPerformed(evt);
			} else if (evt.getSource() == restoreDefaultBut) {
				restoreDefaultButActionPerformed(evt);
			} else if (evt.getSource() == okB) {
				okBActionPerformed(evt);
			}
		}

		@Override
		public void keyPressed(KeyEvent evt) {
		}

		@Override
		public void keyReleased(KeyEvent evt) {
		}

		@Override
		public void keyTyped(final KeyEvent evt) {
			// keyTyped fires before the typed character is inserted into the document, so the
			// check runs once this keystroke has been handled and sees the text with it.
			if (evt.getSource() == batchSizeTxt) {
				// invokeLater queues the check behind the current event, so batchSizeTxtKeyTyped
				// parses the field after the typed character is in place.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						batchSizeTxtKeyTyped(evt);
					}
				});
			}
		}

		@Override
		public void mouseClicked(MouseEvent evt) {
			// Only mouseClicked does work among the mouse methods. Each widget appears once in
			// this chain, so at most one handler runs per click.
			if (evt.getSource() == classifiersPathPnl) {
				classifiersPathPnlMouseClicked(evt);
			} else if (evt.getSource() == FPPerClassifierFileNameTxt) {
				FPPerClassifierFileNameTxtMouseClicked(evt);
			} else if (evt.getSource() == SPPerClassifierFileNameTxt) {
				SPPerClassifierFileNameTxtMouseClicked(evt);
			} else if (evt.getSource() == FPOrgClassifierFileNameTxt) {
				FPOrgClassifierFileNameTxtMouseClicked(evt);
			} else if (evt.getSource() == SPOrgClassifierFileNameTxt) {
				SPOrgClassifierFileNameTxtMouseClicked(evt);
			} else if (evt.getSource() == sentenceSplitterModelFileNameTxt) {
				sentenceSplitterModelFileNameTxtMouseClicked(evt);
			} else if (evt.getSource() == FPusedVectorsFileNameTxt) {
				FPusedVectorsFileNameTxtMouseClicked(evt);
			} else if (evt.getSource() == FPPERambiguousVectorsFileNameTxt) {
				FPPERambiguousVectorsFileNameTxtMouseClicked(evt);
			} else if (evt.getSource() == FPORGambiguousVectorsFileNameTxt) {
				FPORGambiguousVectorsFileNameTxtMouseClicked(evt);
			} else if (evt.getSource() == FPvectorsInformationsFileNameTxt) {
				FPvectorsInformationsFileNameTxtMouseClicked(evt);
			} else if (evt.getSource() == SPusedVectorsFileNameTxt) {
				SPusedVectorsFileNameTxtMouseClicked(evt);
			} else if (evt.getSource() == SPPERambiguousVectorsFileNameTxt) {
				SPPERambiguousVectorsFileNameTxtMouseClicked(evt);
			} else if (evt.getSource() == SPORGambiguousVectorsFileNameTxt) {
				SPORGambiguousVectorsFileNameTxtMouseClicked(evt);
			} else if (evt.getSource() == SPvectorsInformationsFileNameTxt) {
				SPvectorsInformationsFileNameTxtMouseClicked(evt);
			} else if (evt.getSource() == listsDirectoryTxt) {
				listsDirectoryTxtMouseClicked(evt);
			} else if (evt.getSource() == activeLearningFilesDirectoryTxt) {
				activeLearningFilesDirectoryTxtMouseClicked(evt);
			} else if (evt.getSource() == testFilesDirectoryTxt) {
				testFilesDirectoryTxtMouseClicked(evt);
			}
		}

		@Override
		public void mouseEntered(MouseEvent evt) {
		}

		@Override
		public void mouseExited(MouseEvent evt) {
		}

		@Override
		public void mousePressed(MouseEvent evt) {
		}

		@Override
		public void mouseReleased(MouseEvent evt) {
		}
	}

	/**
	 * Every field click handler follows this pattern. A double click first delivers a mouseClicked
	 * with count 1, which already selects the field, and then one with count 2, where doClick runs
	 * browsePathButActionPerformed synchronously. A third rapid click reports count 3 and does not
	 * reopen the chooser.
	 */
	private void SPvectorsInformationsFileNameTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = SPvectorsInformationsFileNameTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	/**
	 * Plays a sound, then reloads all defaults, discarding every edit in the path fields and the
	 * batch size.
	 */
	private void restoreDefaultButActionPerformed(ActionEvent evt) {
		JApplet.newAudioClip(getClass().getResource("/sounds/disconnect.wav"))
				.play();
		setDefaultValues();
	}

	private void FPvectorsInformationsFileNameTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = FPvectorsInformationsFileNameTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	/**
	 * Same pattern for the test files directory. Whether file or directory mode opens depends on
	 * what the path currently is on disk, not on which field was clicked.
	 */
	private void testFilesDirectoryTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = testFilesDirectoryTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	private void activeLearningFilesDirectoryTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = activeLearningFilesDirectoryTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	private void listsDirectoryTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = listsDirectoryTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	private void SPORGambiguousVectorsFileNameTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = SPORGambiguousVectorsFileNameTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	private void SPPERambiguousVectorsFileNameTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = SPPERambiguousVectorsFileNameTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	private void SPusedVectorsFileNameTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = SPusedVectorsFileNameTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	private void FPORGambiguousVectorsFileNameTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = FPORGambiguousVectorsFileNameTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	private void FPPERambiguousVectorsFileNameTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = FPPERambiguousVectorsFileNameTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	private void FPusedVectorsFileNameTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = FPusedVectorsFileNameTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	private void SPOrgClassifierFileNameTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = SPOrgClassifierFileNameTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	private void FPOrgClassifierFileNameTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = FPOrgClassifierFileNameTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	private void SPPerClassifierFileNameTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = SPPerClassifierFileNameTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	private void FPPerClassifierFileNameTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = FPPerClassifierFileNameTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	private void sentenceSplitterModelFileNameTxtMouseClicked(MouseEvent evt) {
		browsePathBut.setEnabled(true);
		pathToBrowse = sentenceSplitterModelFileNameTxt;
		if (evt.getClickCount() == 2) {
			browsePathBut.doClick();
		}
	}

	/**
	 * Clicks on the classifier panel background neither enable the browse button nor change
	 * pathToBrowse.
	 */
	private void classifiersPathPnlMouseClicked(MouseEvent evt) {
	}

	/**
	 * Only warns: neither the field nor the stored batchSize changes here, and batchSize() and OK
	 * keep falling back to the last parsed value. An empty field, such as after deleting every
	 * digit, also fails parseInt and shows the warning.
	 */
	private void batchSizeTxtKeyTyped(KeyEvent evt) {
		try {
			Integer.parseInt(batchSizeTxt.getText());
		} catch (NumberFormatException NFEx) {
			JOptionPane
					.showMessageDialog(
							null,
							"<html>You have typed an Elligal format of <br>integer in batch size text. batch size is set<br>to default value 100<html/>");
		}
	}

	/**
	 * Hides the window first, then stores the parsed batch size, or keeps the previous value if
	 * the text is not an integer, and only then passes this window to loadParams of the Form given
	 * at construction.
	 */
	private void okBActionPerformed(ActionEvent evt) {
		JApplet.newAudioClip(getClass().getResource("/sounds/click_01.wav"))
				.play();
		setVisible(false);
		
		try {
			batchSize = Integer.parseInt(batchSizeTxt.getText());
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
		actLeFrm.loadParams(this);

	}

	/**
	 * Plays a click sound, then opens the chooser in the mode that matches the remembered field's
	 * current path.
	 */
	private void browsePathButActionPerformed(ActionEvent evt) {
		JApplet.newAudioClip(getClass().getResource("/sounds/click_01.wav"))
				.play();
		File f = new File(pathToBrowse.getText());
		// Nothing opens when the path does not exist or the field is disabled. The button is still
		// disabled below, so the user must click a field again to browse.
		if (f.exists() && pathToBrowse.isEnabled()) {
			// An existing directory opens the directory chooser and an existing file opens the
			// file chooser. Each helper then sets the starting directory again itself.
			if (f.isDirectory()) {
				jfch.setCurrentDirectory(f);
				doOnBrowseClickDir(pathToBrowse);
			} else {
				jfch.setCurrentDirectory(f.getParentFile());
				doOnBrowseClickFile(pathToBrowse);
			}

		}
		// Runs only after the modal chooser has closed, so the button stays enabled while the
		// dialog is open.
		browsePathBut.setEnabled(false);

	}

}
