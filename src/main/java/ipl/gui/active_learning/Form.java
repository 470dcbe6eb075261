/*
 * Swing window that runs active learning for the first-pass and second-pass person and
 * organization classifiers. The constructor lays out the widgets, builds a ParamsForm and copies
 * its text fields into this form's path and batch-size fields through loadParams; the button
 * handlers read only those copies. Next batch picks a batch for the chosen pass and selection
 * method, appends it to that pass's vector files and retrains through the main form's Trainer,
 * gathering all output in a buffer that the text area shows. Decision lists and Recompute features
 * each start a background thread, so the event thread never waits on them.
 */
package ipl.gui.active_learning;

import ipl.gui.main.Nerc;
import ipl.nerc.Trainer;
import ipl.nerc.active_learning.ActiveLearning;
import ipl.nerc.active_learning.ActiveLearningFP;
import ipl.nerc.active_learning.ActiveLearningSP;
import ipl.nerc.active_learning.PrepareSP;
import ipl.nerc.active_learning.data.AmbiguousVector;
import ipl.nerc.regex.timex.TimexMatcher;
import ipl.splitter.SentenceSplitter;
import ipl.util.Constants;

import java.awt.BorderLayout;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Active learning form: each iteration selects from the pool of annotated files the batch of the
 * most ambiguous tokens of the chosen pass, adds it to the training vectors and retrains that
 * pass's classifiers.
 */
public class Form extends JFrame {

    /**
     * Parallel to METHOD_FLAGS: the method combo's selected index picks the flag, so both arrays
     * must keep the same length and order.
     */
    private static final String[] METHODS = {"INFORMATIVENESS", "INFO_LOCDIVER", "INFO_REPR_LOCDIVER"};
    private static final int[] METHOD_FLAGS = {ActiveLearning.INFORMATIVENESS, ActiveLearning.INFO_LOCDIVER,
        ActiveLearning.INFO_REPR_LOCDIVER};

    private Nerc mainFrm;
    private ParamsForm paramsForm;

    // paths and batch size taken from the parameters form
    private String fpPerClassifier, spPerClassifier, fpOrgClassifier, spOrgClassifier, splitterModel;
    private String fpUsedVectors, fpPerAmbiguousVectors, fpOrgAmbiguousVectors, fpVectorsInfo;
    private String spUsedVectors, spPerAmbiguousVectors, spOrgAmbiguousVectors, spVectorsInfo;
    private String listsDir, poolDir;
    private int batchSize;

    /**
     * The selected item is compared with Constants.FIRST_PASS in nextBatchButActionPerformed; any
     * other item takes the second-pass branch.
     */
    JComboBox<String> passCombo = new JComboBox<String>(new String[]{Constants.FIRST_PASS, Constants.SECOND_PASS});
    JComboBox<String> methodCombo = new JComboBox<String>(METHODS);
    JTextArea resultsTxt = new JTextArea(20, 60);

    /**
     * Constructor
     *
     * @param mainFrmIn Nerc's main form
     */
    public Form(Nerc mainFrmIn) {
        mainFrm = mainFrmIn;
        initComponents();
        // The params button's listener reads this field only when clicked, so creating it after
        // initComponents is enough; loadParams needs it to exist.
        paramsForm = new ParamsForm(this);
        loadParams(paramsForm);
    }

    private void initComponents() {
        setTitle("Active learning");
        // Closing the window is routed through the Back button, so the main form is shown and
        // re-enabled the same way as on a click.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                backBut.doClick();
            }
        });
        JPanel nthPnl = new JPanel();
        nthPnl.add(passCombo);
        nthPnl.add(methodCombo);
        nthPnl.add(nextBatchBut);
        getContentPane().add(nthPnl, BorderLayout.NORTH);
        resultsTxt.setEditable(false);
        getContentPane().add(new JScrollPane(resultsTxt), BorderLayout.CENTER);
        JPanel sthPnl = new JPanel();
        sthPnl.add(paramsBut);
        sthPnl.add(decisionListsBut);
        sthPnl.add(recomputeBut);
        sthPnl.add(backBut);
        getContentPane().add(sthPnl, BorderLayout.SOUTH);

        nextBatchBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextBatchButActionPerformed(evt);
            }
        });
        paramsBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paramsForm.setVisible(true);
            }
        });
        decisionListsBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                decisionListsButActionPerformed(evt);
            }
        });
        recomputeBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                recomputeButActionPerformed(evt);
            }
        });
        backBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backButActionPerformed(evt);
            }
        });
        pack();
    }

    /**
     * Takes the paths and the batch size of the parameters form.
     * @param params the parameters form
     */
    void loadParams(ParamsForm params) {
        fpPerClassifier = params.FPPerClassifierFileNameTxt.getText();
        spPerClassifier = params.SPPerClassifierFileNameTxt.getText();
        fpOrgClassifier = params.FPOrgClassifierFileNameTxt.getText();
        spOrgClassifier = params.SPOrgClassifierFileNameTxt.getText();
        splitterModel = params.sentenceSplitterModelFileNameTxt.getText();
        fpUsedVectors = params.FPusedVectorsFileNameTxt.getText();
        fpPerAmbiguousVectors = params.FPPERambiguousVectorsFileNameTxt.getText();
        fpOrgAmbiguousVectors = params.FPORGambiguousVectorsFileNameTxt.getText();
        fpVectorsInfo = params.FPvectorsInformationsFileNameTxt.getText();
        spUsedVectors = params.SPusedVectorsFileNameTxt.getText();
        spPerAmbiguousVectors = params.SPPERambiguousVectorsFileNameTxt.getText();
        spOrgAmbiguousVectors = params.SPORGambiguousVectorsFileNameTxt.getText();
        spVectorsInfo = params.SPvectorsInformationsFileNameTxt.getText();
        listsDir = params.listsDirectoryTxt.getText();
        poolDir = params.activeLearningFilesDirectoryTxt.getText();
        // The batch size is read once here; changing it in the parameters form has an effect only
        // once loadParams runs again.
        batchSize = params.batchSize();
    }

    /**
     * One iteration: finds the batch of the chosen pass, appends it to the ambiguous vectors, used
     * vectors and vectors info files, and retrains the classifiers of that pass.
     */
    void nextBatchButActionPerformed(java.awt.event.ActionEvent evt) {
        // All messages, counts and stack traces are printed into this buffer and copied to the
        // text area at the end in one call.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes);
        boolean firstPass = passCombo.getSelectedItem().equals(Constants.FIRST_PASS);
        // Example: the second combo item, INFO_LOCDIVER, gives ActiveLearning.INFO_LOCDIVER.
        int method = METHOD_FLAGS[methodCombo.getSelectedIndex()];
        try {
            AmbiguousVector[] batch;
            int perFeatures;
            if (firstPass) {
                // The first pass needs nothing prepared: it selects from the pool directory using
                // both first-pass classifiers and the first-pass used vectors file.
                batch = new ActiveLearningFP(Constants.TIMEX_PATERNS_FILE_PATH, splitterModel, listsDir, batchSize)
                        .findAndGetBatch(fpUsedVectors, poolDir, fpPerClassifier, fpOrgClassifier,
                                Constants.PER_ORG, method, false);
                perFeatures = Constants.PER_FEAT_NUM_FP;
            } else {
                // These two serialized tables are read from disk on every second-pass batch; if
                // either file is missing, the method returns with a message and writes no file.
                File lists = new File(Constants.ACTIVE_LEARNING_FP_DECISION_LISTS_PARENT_DIR);
                File all = new File(lists, Constants.ACTIVE_LEARNING_FP_ALL_DECISION_LISTS_FILENAME);
                File sure = new File(lists, Constants.ACTIVE_LEARNING_FP_SURE_DECISIONS_FILENAME);
                if (!all.isFile() || !sure.isFile()) {
                    resultsTxt.setText("The second pass needs the first pass decision lists: press \""
                            + decisionListsBut.getText() + "\" first.");
                    return;
                }
                // The first table is read as String to String and the second as String to
                // String[]; a file of another shape makes the cast fail, which the catch below
                // reports.
                batch = new ActiveLearningSP((Hashtable<String, String>) readObject(all),
                        (Hashtable<String, String[]>) readObject(sure), new File(fpUsedVectors),
                        Constants.TIMEX_PATERNS_FILE_PATH, splitterModel, listsDir, batchSize)
                        .findAndGetBatch(spUsedVectors, poolDir, spPerClassifier, spOrgClassifier,
                                Constants.PER_ORG, method, false);
                perFeatures = Constants.PER_FEAT_NUM_SP;
            }
            // Both the early returns set the text themselves, because returning inside the try
            // skips the final setText.
            if (batch == null || batch.length == 0) {
                resultsTxt.setText("No vector of the pool is left to select.");
                return;
            }
            out.println(batch.length + " vectors selected:");
            // Each of the four files is chosen by pass, so one batch only ever touches the files
            // of a single pass.
            appendBatch(batch, perFeatures, firstPass ? fpPerAmbiguousVectors : spPerAmbiguousVectors,
                    firstPass ? fpOrgAmbiguousVectors : spOrgAmbiguousVectors,
                    firstPass ? fpUsedVectors : spUsedVectors, firstPass ? fpVectorsInfo : spVectorsInfo, out);

            Trainer trainer = mainFrm.getTrainerObj();
            if (firstPass) {
                // keepInitialVectors runs before each training call, but it copies only when no
                // copy exists yet, so the copy always holds the passive vectors as they were at
                // the first batch of that pass.
                keepInitialVectors(Constants.FP_PERSON_TRAIN_VECTORS_FILE, Constants.FP_PERSON_ACTIVE_LEARNING_INITIAL_TRAIN_VECTORS_FILE);
                keepInitialVectors(Constants.FP_ORGANIZATION_TRAIN_VECTORS_FILE, Constants.FP_ORGANIZATION_ACTIVE_LEARNING_INITIAL_TRAIN_VECTORS_FILE);
                out.println("PERSON training vectors: " + trainer.trainALFP(Constants.PERSON, fpPerClassifier, fpPerAmbiguousVectors, out));
                out.println("ORGANIZATION training vectors: " + trainer.trainALFP(Constants.ORGANIZATION, fpOrgClassifier, fpOrgAmbiguousVectors, out));
            } else {
                keepInitialVectors(Constants.SP_PERSON_TRAIN_VECTORS_FILE, Constants.SP_PERSON_ACTIVE_LEARNING_INITIAL_TRAIN_VECTORS_FILE);
                keepInitialVectors(Constants.SP_ORGANIZATION_TRAIN_VECTORS_FILE, Constants.SP_ORGANIZATION_ACTIVE_LEARNING_INITIAL_TRAIN_VECTORS_FILE);
                // The returned array holds the person count at index 0 and the organization count
                // at index 1.
                int[] vecs = trainer.trainALSP(Constants.PER_ORG, spPerAmbiguousVectors, spOrgAmbiguousVectors,
                        spPerClassifier, spOrgClassifier, out);
                out.println("PERSON, ORGANIZATION training vectors: " + vecs[0] + ", " + vecs[1]);
            }
        } catch (Exception ex) {
            // A failure after appendBatch leaves the appended lines in place; only the retraining
            // is missing.
            ex.printStackTrace(out);
        }
        resultsTxt.setText(bytes.toString());
    }

    private static Object readObject(File file) throws IOException, ClassNotFoundException {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
        try {
            // The finally block closes the stream whether or not deserialization throws.
            return in.readObject();
        } finally {
            in.close();
        }
    }

    /**
     * The active learning retrains on the passive training vectors that were there before its
     * first batch.
     */
    private static void keepInitialVectors(String trainVectors, String initialVectors) throws IOException {
        // Files.copy without options throws if the target already exists; this check both avoids
        // that and keeps the first copy untouched.
        if (!new File(initialVectors).exists()) {
            Files.copy(new File(trainVectors).toPath(), new File(initialVectors).toPath());
        }
    }

    /**
     * Appends the labelled vectors of the batch to the person and organization ambiguous vectors,
     * each "label 1:value ...", its file name and token position to the used vectors, and a
     * record of six lines (category/tfeatures, token, phrase, position, position in phrase, file
     * name) to the vectors info file.
     */
    private static void appendBatch(AmbiguousVector[] batch, int perFeatures, String perVectors, String orgVectors,
            String usedVectors, String vectorsInfo, PrintStream out) throws IOException {
        // Every writer opens in append mode, so each batch adds to the lines of earlier batches.
        FileWriter per = new FileWriter(perVectors, true);
        FileWriter org = new FileWriter(orgVectors, true);
        FileWriter used = new FileWriter(usedVectors, true);
        FileWriter info = new FileWriter(vectorsInfo, true);
        for (AmbiguousVector vector : batch) {
            String[] features = vector.getFeatureVector();
            // features[0] is the person label, features[1..perFeatures] the person values, and
            // features[perFeatures + 1] the organization label that starts the organization line.
            StringBuilder perLine = new StringBuilder(features[0]);
            StringBuilder orgLine = new StringBuilder(features[perFeatures + 1]);
            StringBuilder all = new StringBuilder();
            // Example with perFeatures 3 and eight entries: the person line is f0 1:f1 2:f2 3:f3,
            // the organization line f4 1:f5 2:f6 3:f7 (renumbered from 1), and all holds 1:f1
            // through 7:f7, the organization label included.
            for (int i = 1; i < features.length; i++) {
                if (i <= perFeatures) {
                    perLine.append(" " + i + ":" + features[i]);
                } else if (i > perFeatures + 1) {
                    orgLine.append(" " + (i - perFeatures - 1) + ":" + features[i]);
                }
                all.append((i == 1 ? "" : " ") + i + ":" + features[i]);
            }
            per.write(perLine + "\n");
            org.write(orgLine + "\n");
            used.write(vector.getFileName() + " " + vector.getPosition() + "\n");
            // The category is followed by the literal characters "/t" and then the full feature
            // string, matching the first of the six record lines.
            info.write(vector.getTagType() + "/t" + all + "\n" + vector.getToken() + "\n"
                    + String.join(" ", vector.getPhrase()) + "\n" + vector.getPosition() + "\n"
                    + vector.getPosInPhrase() + "\n" + vector.getFileName() + "\n");
            out.println(vector.getFileName() + " " + vector.getPosition() + " " + vector.getToken() + " " + vector.getTagType());
        }
        per.close();
        org.close();
        used.close();
        info.close();
    }

    /**
     * Starts the thread that makes the first pass decision lists that the second pass needs.
     */
    private void decisionListsButActionPerformed(java.awt.event.ActionEvent evt) {
        // Only the list directory and model paths copied by loadParams are passed; the form does
        // not learn when the thread ends.
        new Thread(new PrepareSP(Constants.FIRST_PASS, listsDir).getPrevPassDecionListsThread(
                Constants.TIMEX_PATERNS_FILE_PATH, splitterModel, fpPerClassifier, fpOrgClassifier)).start();
    }

    /**
     * Starts the thread that recomputes the second pass features of the vectors selected in the
     * first pass.
     */
    private void recomputeButActionPerformed(java.awt.event.ActionEvent evt) {
        // The TimexMatcher and SentenceSplitter are built on the event thread, before the new
        // thread starts, and the thread's progress goes to System.out rather than to the text
        // area.
        new Thread(new PrepareSP(Constants.SECOND_PASS, listsDir).getFeaturesRecomputedThread(fpVectorsInfo,
                new File(poolDir), listsDir, fpPerClassifier, spPerClassifier, fpOrgClassifier, spOrgClassifier,
                new TimexMatcher(Constants.TIMEX_PATERNS_FILE_PATH), new SentenceSplitter(splitterModel),
                System.out)).start();
    }

    private void backButActionPerformed(java.awt.event.ActionEvent evt) {
        // Plays the back sound, then hands control to the main form and frees this window.
        javax.swing.JApplet.newAudioClip(getClass().getResource("/sounds/back.wav")).play();
        mainFrm.setVisible(true);
        mainFrm.setEnabled(true);
        dispose();
    }

    /**
     * Although declared last, these fields are set by their initializers before the constructor
     * body runs, so initComponents can already use them.
     */
    private JButton nextBatchBut = new JButton("Next batch");
    private JButton paramsBut = new JButton("Parameters");
    private JButton decisionListsBut = new JButton("Decision lists");
    private JButton recomputeBut = new JButton("Recompute features");
    private JButton backBut = new JButton("Back");
}
