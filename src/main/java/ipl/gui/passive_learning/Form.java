/*
 * Provides a Swing window for passive learning, in which the user picks a first or second pass,
 * retrains person and organization classifiers on chosen text files, and then tests them on other
 * chosen files. Training builds the list managers, trains through Trainer, and opens a numbered
 * results file. That file's stream stays in prOutStr, and the next test writes into it and passes
 * on the training vector counts. A test that has no open stream asks for a results file, builds
 * any missing list managers from the lists directory, runs Tester for the current pass, and then
 * closes the stream and shows the file's contents in the results pane. The currentPass string
 * chooses the branch in every step, and the tool-bar and menu radio buttons keep it in step.
 */
package ipl.gui.passive_learning;

import ipl.gui.main.Nerc;
import ipl.nerc.Tester;
import ipl.nerc.Trainer;
import ipl.nerc.lists.ListManager;
import ipl.nerc.lists.ListNode;
import ipl.nerc.regex.timex.TimexMatcher;
import ipl.splitter.SentenceSplitter;
import ipl.util.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/** @noinspection AccessStaticViaInstance*/
public class Form extends javax.swing.JFrame {

    private long end;
    /**
     * Holds a timestamp for the elapsed-time messages printed while testing builds its lists;
     * Constants.toTimeString receives it.
     */
    private long start;
    /**
     * Holds the vector counts from the last training, one per category, which are passed to
     * Tester. They are 0 at construction and are set to -1 when a test has to open its own results
     * file.
     */
    private int perTrainVecs, orgTrainVecs;

    private static javax.swing.JOptionPane dialog;

    /**
     * One Trainer is kept for the whole life of the window. performTrain resets its matcher and
     * separator before each training.
     */
    private Trainer trainer;

    /**
     * Holds the first-pass list managers. performTrain rebuilds them on every training from the
     * chosen files; a test builds them from the lists directory only while they are null.
     */
    private ListManager perListManagerFP;
    private ListManager orgListManagerFP;
    /**
     * Holds the second-pass list managers. They are built only in the second-pass branches of
     * training or testing.
     */
    private ListManager perListManagerSP;
    private ListManager orgListManagerSP;

    /**
     * Holds the System.out captured at construction (and again on Back); testing calls
     * System.setOut with it once Tester returns.
     */
    private PrintStream sysDefOut;

    /**
     * Holds the raw file stream that prOutStr wraps; it is reassigned whenever a new results file
     * is opened.
     */
    private FileOutputStream resultStream;

    /**
     * A non-null value means a results file is already open. A test then writes into it instead of
     * asking for a file, and the test sets the field back to null when it ends.
     */
    private PrintStream prOutStr;

    /**
     * Holds the results file last opened by training or chosen by testing; testing reads it back
     * into resultsTxt.
     */
    private File lastFile2KeepResults;

    /**
     * Holds "FIRST_PASS" or "SECOND_PASS". Every check compares it against "FIRST_PASS" ignoring
     * case, so any other value takes the second-pass branch.
     */
    private String currentPass;

    /**
     * Holds the text removed by the "clear text" popup item so that "undo clear" can put it back;
     * only the most recent clear is kept.
     */
    private String undoClearTxt = "";

    /**
     * The path fields are copies of ParamsForm text fields taken by loadParamPaths. Edits in the
     * parameters form reach training and testing only after that method runs again.
     */
    private String LISTS_DIRECTORY_LOADED_PATH;

    private String FP_PER_CLASSIFIER_FILE_LOADED_PATH;
    private String FP_ORG_CLASSIFIER_FILE_LOADED_PATH;

    private String SP_PER_CLASSIFIER_FILE_LOADED_PATH;
    private String SP_ORG_CLASSIFIER_FILE_LOADED_PATH;

    private String PERIOD_SEPERATOR_CLASSIFIER_FILE_LOADED_PATH;

    /**
     * Holds the training file paths per pass in insertion order, so the last element is the most
     * recent. The setLast methods keep duplicates out.
     */
    private ArrayList<String> fp_trainFilesAdded;
    private ArrayList<String> sp_trainFilesAdded;

    /**
     * The parameters dialog is built once with this window as its owner and is shown again by
     * "Change parameters".
     */
    private ParamsForm paramsForm;

    private Hashtable<String, ListNode>[] lists;

    /**
     * Holds the main window, which Back shows and enables again before this one is disposed.
     */
    private Nerc mainFrm;

    private javax.swing.JButton backBut;
    private javax.swing.JMenuItem backMI;
    private javax.swing.JPanel bottomPnl;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JPanel buttonsPnl;
    private javax.swing.JPanel centerPnl;
    private javax.swing.JMenuItem changeParamMItem;
    private javax.swing.JMenuItem exitMenuItem;
    private javax.swing.JMenu fileMenu;
    private javax.swing.ButtonGroup financialGeneralArticlesButGrp;
    private javax.swing.JRadioButtonMenuItem fpasradMenu;
    private javax.swing.JRadioButton fpasradTool;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JPanel northPnl;
    private javax.swing.JPanel northWestPnl;
    private javax.swing.JMenu optMenu;
    private javax.swing.JMenu paramMenu;
    private javax.swing.JMenu pasLeMenu;
    private javax.swing.JMenu passMenu;
    private javax.swing.JTextPane resultsTxt;
    private javax.swing.JRadioButtonMenuItem spasradMenu;
    private javax.swing.JRadioButton spasradTool;
    private javax.swing.JButton testBut;
    private javax.swing.JMenuItem testMenuItem;
    private javax.swing.JButton trainBut;
    private javax.swing.JMenuItem trainMenuItem;


    /**
     * Constructor
     *
     * @param mainFrmIn Nerc's main form
     */
    public Form(Nerc mainFrmIn) {

        // The widgets must exist before anything else, and their default selections (the First
        // Pass radios) agree with the pass set next.
        initComponents();
        currentPass = "FIRST_PASS";
        mainFrm = mainFrmIn;
        sysDefOut = System.out;
        fp_trainFilesAdded = new ArrayList<String>();
        sp_trainFilesAdded = new ArrayList<String>();
        trainer = new Trainer();
        // ParamsForm has to be constructed before loadParamPaths, because that method reads the
        // dialog's text fields.
        paramsForm = new ParamsForm(this);
        loadParamPaths(paramsForm);
        orgTrainVecs = 0;
        perTrainVecs = 0;
    }


    /**
     * Initializes specification variables to be set via parameters form (in Retrain Prosess).
     * @param parametersForm object of class ParamsForm (container of parameters)
     */
    void loadParamPaths(ParamsForm parametersForm) {

        //** FILES BEING LOADED
        LISTS_DIRECTORY_LOADED_PATH = parametersForm.listsDirectoryTxt.getText();

        //ORGANIZATION CLASSIFIER FILES.
        PERIOD_SEPERATOR_CLASSIFIER_FILE_LOADED_PATH = parametersForm.periodSeparatorModelFileNameTxt.getText();
        // Each value is copied as a string at the moment of the call, so later edits to the dialog
        // fields are not seen until this method is called again.
        FP_ORG_CLASSIFIER_FILE_LOADED_PATH = parametersForm.FPOrgClassifierFileNameTxt.getText();
        SP_ORG_CLASSIFIER_FILE_LOADED_PATH = parametersForm.SPOrgClassifierFileNameTxt.getText();

        //PERSON CLASSIFIER FILES.
        FP_PER_CLASSIFIER_FILE_LOADED_PATH = parametersForm.FPPerClassifierFileNameTxt.getText();
        SP_PER_CLASSIFIER_FILE_LOADED_PATH = parametersForm.SPPerClassifierFileNameTxt.getText();
    }

    /**
     * Method returning the last training file added in pool of training files(for current pass)
     * @return a string containing the path of just selected training file
     */
    private String getLastTrainingFileAdded() {
        // Routes by currentPass; with "SECOND_PASS" the second-pass list is used.
        if (currentPass.equalsIgnoreCase("FIRST_PASS")) {
            return getLastFPTrainingFileAdded();
        } else {
            return getLastSPTrainingFileAdded();
        }
    }

    /**
     * Method returning the last training file added in pool of training files for First Pass
     * @return a string containing the path of just selected training file
     */
    private String getLastFPTrainingFileAdded() {

        int offset;
        // On an empty list the offset is -1, and ArrayList.get then throws
        // IndexOutOfBoundsException; callers need at least one added file.
        offset = fp_trainFilesAdded.size() - 1;
        return fp_trainFilesAdded.get(offset);
    }

    /**
     * Method returning the last training file added in pool of training files for Second Pass
     * @return a string containing the path of just selected training file
     */
    private String getLastSPTrainingFileAdded() {

        int offset;
        // The same empty-list rule as the first-pass version applies: with no files added, get(-1)
        // throws.
        offset = sp_trainFilesAdded.size() - 1;
        return sp_trainFilesAdded.get(offset);
    }

    protected void setLastFp_trFileAdded(String trainingFile) {
        // contains uses String.equals, so two different spellings of the same path count as
        // different files. A repeated path only raises a warning dialog and leaves the list
        // unchanged.
        if(fp_trainFilesAdded.contains(trainingFile))
            javax.swing.JOptionPane.showMessageDialog(
                null,
                "There was an effort to add a training file in first pass training set\n"
                    + "that allready exists in training set. There are \n"
                    + "probably dublicant training files in\n"
                    + "pool and training set.",
                "Warning!",
                javax.swing.JOptionPane.WARNING_MESSAGE
            );
        else
            fp_trainFilesAdded.add(trainingFile);
    }

    protected void setLastSp_trFileAdded(String trainingFile) {
        // Works like the first-pass version, but on the second-pass list.
        if(sp_trainFilesAdded.contains(trainingFile))
            javax.swing.JOptionPane.showMessageDialog(
                null,
                "There was an effort to add a training file in second pass training set\n"
                    + "that allready exists in training set. There are \n"
                    + "probably dublicant training files in\n"
                    + "pool and training set.",
                "Warning!",
                javax.swing.JOptionPane.WARNING_MESSAGE
            );
        else
            sp_trainFilesAdded.add(trainingFile);
    }

    /**
     * Adds the file to the list of the pass selected at the time of the call, so switching passes
     * changes which pool later additions go to.
     */
    public void setLastTrainFileAdded(String trainingFile) {
        if (currentPass.equalsIgnoreCase("FIRST_PASS")) {
            setLastFp_trFileAdded(trainingFile);
        } else {
            setLastSp_trFileAdded(trainingFile);
        }
    }


    /**
     * Method which creates a file-chose component (JFileChooser)
     * @param message : the message appearing in the title bar
     * @param butLabel : label appearing in accepting button of component
     * @return the selected files, or null if the dialog was not approved
     */
    private File[] choseFilesSet(String message, String butLabel) {

        javax.swing.JFileChooser jch;

        String[] ch = new String[3];
        // The string given to this constructor is taken as a starting directory path, but
        // setCurrentDirectory below replaces it; the same message is used for the title.
        jch = new javax.swing.JFileChooser(message);
        jch.setApproveButtonText(butLabel);
        jch.setDialogTitle(message);

        // Multi-selection lets getSelectedFiles return every chosen file. FILES_ONLY keeps
        // directories out of the returned set.
        jch.setMultiSelectionEnabled(true);
        jch.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
        // The path is relative to the process working directory.
        jch.setCurrentDirectory(new File("./files/"));

        // Only the approve button yields files. Cancel or closing the dialog falls through to
        // null, which both callers treat as "do nothing".
        if (jch.showOpenDialog(this)
            == javax.swing.JFileChooser.APPROVE_OPTION) {

            return jch.getSelectedFiles();

        }

        return null;
    }

    /**
     * Creates appropriate result files (file or directory)
     * @return the file in which results are kept
     */
    private File createResultFiles() {

        // Only one flag and category are used. The flag becomes the result file's extension,
        // giving names like expmnt_NN.per_org.
        String flag, category;
        flag = "per_org";
        category = "PERSON_ORGANIZATION";

        GregorianCalendar calendar = new GregorianCalendar();
        // Calendar.MONTH is zero-based, so March gives 2. Adding 1 makes it 3, which the padding
        // below turns into "03".
        int month_int = 1 + calendar.get(calendar.MONTH);
        int day_int = calendar.get(calendar.DAY_OF_MONTH);
        String year = String.valueOf(calendar.get(calendar.YEAR));

        String month;
        // Pads single-digit values to two characters so directory names sort in date order; for
        // example, day 7 becomes "07".
        if(month_int < 10)
            month = "0".concat(String.valueOf(month_int));
        else
            month = String.valueOf(month_int);
        
        String day;
        if(day_int < 10)
            day = "0".concat(String.valueOf(day_int));
        else
            day = String.valueOf(day_int);

        String resultsDir = "./files//results/";

        File file2KeepResults;
        file2KeepResults = new File(resultsDir);

        String passFlag;
        passFlag = currentPass;

        // Builds ./files//results/PL<pass>/<year>_<MM>_<DD>. For example, the first pass goes
        // under PLFIRST_PASS, and each day gets its own subdirectory.
        file2KeepResults = new File(file2KeepResults, "PL" + passFlag);

        file2KeepResults = new File(file2KeepResults, year + "_" + month + "_" + day);

        // mkdirs creates every missing directory in the chain; it is harmless when they already
        // exist.
        file2KeepResults.mkdirs();

        // experiment counter kept in experiments.log of the pass directory
        String parentFile = "";
        String num = "01";
        try {
            // The parent is the PL<pass> directory, not the dated one, so the experiment counter
            // runs on across days and is kept separately for each pass.
            parentFile = file2KeepResults.getParentFile().getCanonicalPath();
            File log = new File(parentFile, "experiments.log");
            if(log.exists()) {
                FileReader logdat = new FileReader(log);
                // The buffer is sized from the file length and filled with one read, so the whole
                // counter text becomes num.
                char[] cBuf = new char[(int) log.length()];
                logdat.read(cBuf);
                num = new String(cBuf);
                logdat.close();
                // Parses the stored counter and adds one. For example, a log holding "09" gives
                // 10, which is written back as "10", and the file becomes expmnt_10.per_org.
                // Non-numeric content throws NumberFormatException, which the IOException catch
                // below does not take.
                int numb = Integer.parseInt(num) + 1;

                // Pads values below 10 to two digits so they match the "01" written for a new log;
                // values of 100 and up keep all their digits.
                num = (numb < 10 ? "0" + String.valueOf(numb) : String.valueOf(numb));
                
                FileWriter logWr = new FileWriter(log);
                logWr.write(num);
                logWr.flush();
                logWr.close();
            } else {
                // A missing log starts the count. "01" is written and num keeps its initial "01",
                // so the first experiment of a pass is expmnt_01.
                FileWriter logWr = new FileWriter(log);
                logWr.write("01");
                logWr.flush();
                logWr.close();
            }
            
            
                
        } catch(java.io.IOException ex) {
            // After an I/O failure num keeps the last value assigned, which is "01" when the
            // failure comes before the log is read, so a name is still returned.
            ex.printStackTrace();
        }

        // Every call advances the counter, even if the caller later fails to open the returned
        // file.
        file2KeepResults = new File(file2KeepResults, "expmnt_" + num + "." + flag);

        return file2KeepResults;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        financialGeneralArticlesButGrp = new javax.swing.ButtonGroup();
        centerPnl = new javax.swing.JPanel();
        bottomPnl = new javax.swing.JPanel();
        backBut = new javax.swing.JButton();
        buttonsPnl = new javax.swing.JPanel();
        trainBut = new javax.swing.JButton();
        testBut = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        resultsTxt = new javax.swing.JTextPane();
        northPnl = new javax.swing.JPanel();
        northWestPnl = new javax.swing.JPanel();
        fpasradTool = new javax.swing.JRadioButton();
        spasradTool = new javax.swing.JRadioButton();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        backMI = new javax.swing.JMenuItem();
        exitMenuItem = new javax.swing.JMenuItem();
        optMenu = new javax.swing.JMenu();
        pasLeMenu = new javax.swing.JMenu();
        trainMenuItem = new javax.swing.JMenuItem();
        testMenuItem = new javax.swing.JMenuItem();
        paramMenu = new javax.swing.JMenu();
        passMenu = new javax.swing.JMenu();
        fpasradMenu = new javax.swing.JRadioButtonMenuItem();
        spasradMenu = new javax.swing.JRadioButtonMenuItem();
        changeParamMItem = new javax.swing.JMenuItem();

        // The frame does nothing on close by itself. Closing goes through the windowClosing
        // listener to formWindowClosing, which triggers Back rather than ending the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Passive Learning ");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }

            public void windowDeactivated(java.awt.event.WindowEvent evt) {
                formWindowDeactivated(evt);
            }
        });

        centerPnl.setLayout(new java.awt.BorderLayout());

        centerPnl.setBorder(
            javax.swing.BorderFactory.createCompoundBorder(
                javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED),
                javax.swing.BorderFactory.createEtchedBorder()
            )
        );

        centerPnl.setToolTipText("Back to initial NERC form");

        bottomPnl.setLayout(new java.awt.BorderLayout(0, 20));

        // Icons are loaded from the classpath under /icons, so the resources must be packaged with
        // the classes.
        backBut.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/back_05.jpg")));
        backBut.setMnemonic('b');
        backBut.setText("Back");
        backBut.setToolTipText("main form");
        backBut.setBorder(
            javax.swing.BorderFactory.createCompoundBorder(
                javax.swing.BorderFactory.createCompoundBorder(
                    javax.swing.BorderFactory.createBevelBorder(
                        javax.swing.border.BevelBorder.LOWERED),
                        javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)
                    )
                ),
                javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED
                )
            )
        );

        backBut.setMinimumSize(new java.awt.Dimension(10, 10));
        backBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backButActionPerformed(evt);
            }
        });

        bottomPnl.add(backBut, java.awt.BorderLayout.WEST);

        centerPnl.add(bottomPnl, java.awt.BorderLayout.SOUTH);

        buttonsPnl.setLayout(new java.awt.GridBagLayout());

        trainBut.setFont(new java.awt.Font("Sylfaen", java.awt.Font.BOLD, 13));
        trainBut.setForeground(new java.awt.Color(153, 0, 0));
        trainBut.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/train_icon.JPG")));
        trainBut.setMnemonic('r');
        trainBut.setText("Retrain");
        trainBut.setToolTipText("Select training files and Retrain SVM classifiers");
        trainBut.setBorder(
            javax.swing.BorderFactory.createCompoundBorder(
                javax.swing.BorderFactory.createLineBorder(new java.awt.Color(102, 0, 0), 2),
                javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED
                )
            )
        );

        trainBut.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        trainBut.setMinimumSize(new java.awt.Dimension(10, 10));
        trainBut.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        trainBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                trainButActionPerformed(evt);
            }
        });

        // The Retrain button takes the first cell of the grid. The Test button below is placed at
        // gridy 1, so it sits under Retrain in the same column.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(7, 6, 7, 7);
        buttonsPnl.add(trainBut, gridBagConstraints);

        testBut.setFont(new java.awt.Font("Sylfaen", java.awt.Font.BOLD, 13));
        testBut.setForeground(new java.awt.Color(0, 0, 102));
        testBut.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/test_01.GIF")));
        testBut.setMnemonic('t');
        testBut.setText("Test");
        testBut.setToolTipText("Select Testing files and perform testing");
        testBut.setBorder(
            javax.swing.BorderFactory.createCompoundBorder(
                javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 102), 2),
                javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED
                )
            )
        );

        testBut.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        testBut.setMinimumSize(new java.awt.Dimension(10, 10));
        testBut.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        testBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                testButActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(7, 6, 7, 7);
        buttonsPnl.add(testBut, gridBagConstraints);

        centerPnl.add(buttonsPnl, java.awt.BorderLayout.WEST);

        resultsTxt.setBorder(
            javax.swing.BorderFactory.createCompoundBorder(
                javax.swing.BorderFactory.createTitledBorder(
                    javax.swing.BorderFactory.createMatteBorder(
                        2, 1, 2, 1, new java.awt.Color(0, 0, 0)),
                        "Results"
                ),
                javax.swing.BorderFactory.createCompoundBorder(
                    javax.swing.BorderFactory.createEtchedBorder(),
                    javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED)
                )
            )
        );

        // The pane is read-only. Only testing (by loading the results file) and the popup clear
        // and undo items change its text.
        resultsTxt.setEditable(false);
        resultsTxt.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                resultsTxtMouseClicked(evt);
            }

            public void mousePressed(java.awt.event.MouseEvent evt) {
                resultsTxtMousePressed(evt);
            }

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                resultsTxtMouseReleased(evt);
            }
        });

        jScrollPane1.setViewportView(resultsTxt);

        centerPnl.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(centerPnl, java.awt.BorderLayout.CENTER);

        northPnl.setLayout(new java.awt.BorderLayout());

        northPnl.setBorder(
            javax.swing.BorderFactory.createCompoundBorder(
                javax.swing.BorderFactory.createEtchedBorder(),
                javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED
                )
            )
        );

        // buttonGroup1 joins the tool-bar radios and buttonGroup2 the menu radios. Because these
        // are two separate groups, the action handlers keep the tool-bar and menu choices in step.
        buttonGroup1.add(fpasradTool);
        fpasradTool.setSelected(true);
        fpasradTool.setText("First Pass");
        fpasradTool.setToolTipText("First Pass");
        fpasradTool.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fpasradToolActionPerformed(evt);
            }
        });

        northWestPnl.add(fpasradTool);

        buttonGroup1.add(spasradTool);
        spasradTool.setText("Second Pass");
        spasradTool.setToolTipText("Second Pass");
        spasradTool.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                spasradToolActionPerformed(evt);
            }
        });

        northWestPnl.add(spasradTool);

        northPnl.add(northWestPnl, java.awt.BorderLayout.WEST);

        getContentPane().add(northPnl, java.awt.BorderLayout.NORTH);

        fileMenu.setMnemonic('f');
        fileMenu.setText("File");
        fileMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileMenuActionPerformed(evt);
            }
        });

        // Shortcuts: Ctrl+B Back, Ctrl+E Exit, Ctrl+R Retrain, Ctrl+T Test and Ctrl+Alt+P
        // parameters. Each one reaches the same handler as its button.
        backMI.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
            java.awt.event.KeyEvent.VK_B,
            java.awt.event.InputEvent.CTRL_MASK));

        backMI.setMnemonic('b');
        backMI.setText("Back");
        backMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backMIActionPerformed(evt);
            }
        });

        fileMenu.add(backMI);

        exitMenuItem.setAccelerator(
            javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.event.InputEvent.CTRL_MASK));

        exitMenuItem.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.BOLD, 11));
        exitMenuItem.setForeground(new java.awt.Color(204, 51, 0));
        exitMenuItem.setMnemonic('e');
        exitMenuItem.setText("Exit");
        exitMenuItem.setToolTipText("terminates Application");
        exitMenuItem.setBorderPainted(true);
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        optMenu.setMnemonic('p');
        optMenu.setText("Options");
        pasLeMenu.setText("Passive Learning");
        trainMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
            java.awt.event.KeyEvent.VK_R,
            java.awt.event.InputEvent.CTRL_MASK));

        trainMenuItem.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.BOLD, 11));
        trainMenuItem.setText("Train");
        trainMenuItem.setToolTipText(
            "Click to retrain classifier for first or second  pass (see Parameters|Choose pass)");

        trainMenuItem.setBorderPainted(true);
        trainMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                trainMenuItemActionPerformed(evt);
            }
        });

        pasLeMenu.add(trainMenuItem);

        testMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
            java.awt.event.KeyEvent.VK_T,
            java.awt.event.InputEvent.CTRL_MASK));

        testMenuItem.setFont(new java.awt.Font("Microsoft Sans Serif", java.awt.Font.BOLD, 11));
        testMenuItem.setText("Test Classifier");
        testMenuItem.setToolTipText(
            "Click to retrain classifier for first or second  pass (see Parameters|Choose pass)");

        testMenuItem.setBorderPainted(true);
        // The test menu item starts disabled, and the Test button starts testing on its own.
        testMenuItem.setEnabled(false);
        testMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                testMenuItemActionPerformed(evt);
            }
        });

        pasLeMenu.add(testMenuItem);

        optMenu.add(pasLeMenu);

        paramMenu.setText("Parameters");
        passMenu.setText("Choose Pass");
        buttonGroup2.add(fpasradMenu);
        fpasradMenu.setSelected(true);
        fpasradMenu.setText("First pass");
        fpasradMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fpasradMenuActionPerformed(evt);
            }
        });

        passMenu.add(fpasradMenu);

        buttonGroup2.add(spasradMenu);
        spasradMenu.setText("Second Pass");
        spasradMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                spasradMenuActionPerformed(evt);
            }
        });

        passMenu.add(spasradMenu);

        paramMenu.add(passMenu);

        changeParamMItem.setAccelerator(
            javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P,
                java.awt.event.InputEvent.CTRL_MASK | java.awt.event.InputEvent.ALT_MASK));

        changeParamMItem.setText("Change parameters");
        changeParamMItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeParamMItemActionPerformed(evt);
            }
        });

        paramMenu.add(changeParamMItem);

        optMenu.add(paramMenu);

        menuBar.add(optMenu);

        setJMenuBar(menuBar);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 491 by 353 window. On a 1920 by 1080 screen, integer division gives x = (1920
        // - 491) / 2 = 714 and y = (1080 - 353) / 2 = 363.
        setBounds((screenSize.width - 491) / 2, (screenSize.height - 353) / 2, 491, 353);

    }// </editor-fold>//GEN-END:initComponents

    private void resultsTxtMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_resultsTxtMouseReleased
        // Builds a new popup at each trigger. "clear text" saves the current text in undoClearTxt
        // before emptying the pane, and "undo clear" restores that saved text, which can be done
        // repeatedly.
        if (evt.isPopupTrigger()) {
            javax.swing.JPopupMenu popmen = new javax.swing.JPopupMenu("clear results");
            javax.swing.JMenuItem clearMI = new javax.swing.JMenuItem("clear text");
            javax.swing.JMenuItem undoClearMI = new javax.swing.JMenuItem("undo clear");

            clearMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent acvt) {
                    undoClearTxt = resultsTxt.getText();
                    resultsTxt.setText("");
                }
            });

            undoClearMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent acvt) {
                    resultsTxt.setText(undoClearTxt);
                }
            });

            popmen.add(clearMI);
            popmen.add(undoClearMI);
            popmen.show(resultsTxt, evt.getX(), evt.getY());
        }
    }//GEN-LAST:event_resultsTxtMouseReleased

    private void resultsTxtMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_resultsTxtMousePressed
        // This popup's clear item empties the pane without saving undoClearTxt. An undo afterwards
        // brings back the text from the last "clear text" instead.
        if (evt.isPopupTrigger()) {
            javax.swing.JPopupMenu popmen = new javax.swing.JPopupMenu("clear results");
            javax.swing.JMenuItem clearMI = new javax.swing.JMenuItem("clear");

            clearMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent acvt) {
                    resultsTxt.setText("");
                }
            });

            popmen.add(clearMI);
            popmen.setVisible(true);
        }
    }//GEN-LAST:event_resultsTxtMousePressed

    private void resultsTxtMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_resultsTxtMouseClicked

    }//GEN-LAST:event_resultsTxtMouseClicked

    private void backMIActionPerformed(
        java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backMIActionPerformed
        // Delegates to the button so the menu item shares its sound and return-to-main-form steps.
        backBut.doClick();
    }//GEN-LAST:event_backMIActionPerformed

    private void spasradMenuActionPerformed(
        java.awt.event.ActionEvent evt) {//GEN-FIRST:event_spasradMenuActionPerformed
        // doClick fires the tool radio's listener, which sets currentPass and selects this menu
        // item, so both paths run the same code.
        spasradTool.doClick();
    }//GEN-LAST:event_spasradMenuActionPerformed

    private void fileMenuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fileMenuActionPerformed
    }//GEN-LAST:event_fileMenuActionPerformed

    private void spasradToolActionPerformed(
        java.awt.event.ActionEvent evt) {//GEN-FIRST:event_spasradToolActionPerformed
        // Only currentPass changes here; list managers and the open results stream from an earlier
        // pass are left as they are.
        currentPass = "SECOND_PASS";
        spasradMenu.setSelected(true);
    }//GEN-LAST:event_spasradToolActionPerformed

    private void fpasradToolActionPerformed(
        java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fpasradToolActionPerformed
        currentPass = "FIRST_PASS";
        fpasradMenu.setSelected(true);
    }//GEN-LAST:event_fpasradToolActionPerformed

    private void fpasradMenuActionPerformed(
        java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fpasradMenuActionPerformed
        // Like the second-pass menu item, this goes through the tool radio so the pass string is
        // set in one place.
        fpasradTool.doClick();
    }//GEN-LAST:event_fpasradMenuActionPerformed

    private void testMenuItemActionPerformed(
        java.awt.event.ActionEvent evt) {//GEN-FIRST:event_testMenuItemActionPerformed

        // Runs the Test button's full handler, including its dialogs and button disabling.
        testBut.doClick();
    }//GEN-LAST:event_testMenuItemActionPerformed

    private void trainMenuItemActionPerformed(
        java.awt.event.ActionEvent evt) {//GEN-FIRST:event_trainMenuItemActionPerformed
        // Runs the Retrain button's full handler, including file selection and opening the results
        // file.
        trainBut.doClick();
    }//GEN-LAST:event_trainMenuItemActionPerformed

    private void formWindowDeactivated(
        java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowDeactivated

    }//GEN-LAST:event_formWindowDeactivated

    private void exitMenuItemActionPerformed(
        java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exitMenuItemActionPerformed
        // The warning icon loaded here is passed to the confirm dialog as its custom icon.
        javax.swing.ImageIcon questionMark
            = new javax.swing.ImageIcon(getClass().getResource("/icons/warning_01.gif"));

        javax.swing.JApplet.newAudioClip(
            getClass().getResource("/sounds/alert_01.wav")
        ).play();

        int ans = javax.swing.JOptionPane.showConfirmDialog(
            null,
            "Are you sure you want to exit?",
            "Exit?",
            javax.swing.JOptionPane.YES_NO_OPTION,
            javax.swing.JOptionPane.WARNING_MESSAGE,
            questionMark);

        // Only Yes ends the process. No, or closing the dialog, leaves the window as it was.
        if (javax.swing.JOptionPane.YES_OPTION == ans) {
            System.exit(0);
        }
    }//GEN-LAST:event_exitMenuItemActionPerformed

    private void changeParamMItemActionPerformed(
        java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changeParamMItemActionPerformed
        // Showing the dialog does not change any path field here; the new values apply only once
        // loadParamPaths is called with it.
        paramsForm.setVisible(true);
    }//GEN-LAST:event_changeParamMItemActionPerformed

    private void backButActionPerformed(
        java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backButActionPerformed
        javax.swing.JApplet.newAudioClip(
            getClass().getResource("/sounds/back.wav")
        ).play();
        
        // The main form is shown and enabled again before this window is disposed, so it regains
        // control.
        mainFrm.setVisible(true);
        mainFrm.setEnabled(true);
        // Re-captures the current System.out into sysDefOut.
        sysDefOut = System.out;
        // Disposing drops this window together with its list managers, training counts and any
        // open results stream reference; a new Form starts from scratch.
        dispose();
    }//GEN-LAST:event_backButActionPerformed

    private void testButActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_testButActionPerformed
        // Training stays disabled until the test ends. Every return path below re-enables both
        // controls so the user is not left locked out.
        trainBut.setEnabled(false);
        trainMenuItem.setEnabled(false);


        File[] testSet;

        // A null set means the chooser was cancelled, and the test ends before any file is
        // touched.
        testSet = choseFilesSet("Chose set of text files to be used for testing..", "ok");

        if (null == testSet) {
            trainBut.setEnabled(true);
            trainMenuItem.setEnabled(true);
            return;
        }

        // With no stream left open by a training, the user must choose where this test's results
        // go.
        if(null == prOutStr){

            javax.swing.JFileChooser jCh = new javax.swing.JFileChooser();
            jCh.setCurrentDirectory(new File("./files//results/"));
            jCh.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);

            jCh.setDialogTitle("Choose file to save results");
            int ans = jCh.showSaveDialog(this);

            // Only a cancel ends the test here; the other outcomes go on with the selected file.
            if (ans == jCh.CANCEL_OPTION) {
                trainBut.setEnabled(true);
                trainMenuItem.setEnabled(true);
                return;
            }

            lastFile2KeepResults = jCh.getSelectedFile();

            lastFile2KeepResults.getName();

            try {
                // FileOutputStream truncates an existing file. A failure is reported in a dialog
                // and ends the test with training re-enabled.
                resultStream = new FileOutputStream(lastFile2KeepResults);
                prOutStr = new PrintStream(resultStream);
            } catch (java.io.IOException ex) {
                ex.printStackTrace();
                javax.swing.JOptionPane.showMessageDialog(this, lastFile2KeepResults + " cannot be written:\n" + ex,
                    "Results file", javax.swing.JOptionPane.ERROR_MESSAGE);
                trainBut.setEnabled(true);
                trainMenuItem.setEnabled(true);
                return;
            }


            // A results file chosen here comes with no training in this run, so -1 replaces the
            // counts passed to Tester.
            orgTrainVecs = -1;
            perTrainVecs = -1;
        }

        try {

            // The date matcher and sentence splitter are rebuilt for every test, from the patterns
            // constant and the period-separator model path.
            TimexMatcher DRMatcher = new TimexMatcher(Constants.TIMEX_PATERNS_FILE_PATH);
            SentenceSplitter PSep = new SentenceSplitter(PERIOD_SEPERATOR_CLASSIFIER_FILE_LOADED_PATH);

            if (currentPass.equalsIgnoreCase("FIRST_PASS")) {

                // First-pass lists are built only when missing, using the lists directory alone.
                // Managers left by an earlier training or test are reused as they are.
                if (perListManagerFP == null) {

                    System.out.println("Creating First Pass lists for category PERSON...");
                    start = System.currentTimeMillis();


                    perListManagerFP = ListManager.initListManager("PERSON", "FIRST_PASS", LISTS_DIRECTORY_LOADED_PATH);

                    System.out.println("Creating First Pass lists for category ORGANIZATION...");

                    orgListManagerFP = ListManager.initListManager("ORGANIZATION", "FIRST_PASS", LISTS_DIRECTORY_LOADED_PATH);

                    System.out.println("FIRST PASS LISTS DONE, " + Constants.toTimeString(start));
                    start = System.currentTimeMillis();
                }


                // Runs first-pass testing for both categories. Recognized entities go to fixed
                // files under entities_recognized, and scores go to prOutStr.
                Tester.testFP(DRMatcher, PSep,
                    testSet,
                    FP_PER_CLASSIFIER_FILE_LOADED_PATH, perListManagerFP, "./files//results//entities_recognized/PERSONS.txt",
                    FP_ORG_CLASSIFIER_FILE_LOADED_PATH, orgListManagerFP, "./files//results//entities_recognized/ORGANIZATIONS.txt",
                    perTrainVecs, orgTrainVecs, prOutStr);

            } else {

                // Second-pass testing needs first-pass and second-pass managers. When the person
                // second-pass manager is null, all four are rebuilt from the lists directory,
                // replacing any first-pass managers built from training files.
                if (perListManagerSP == null) {

                    System.out.println("Creating First Pass lists for category PERSON...");
                    start = System.currentTimeMillis();


                    perListManagerFP = ListManager.initListManager("PERSON", "FIRST_PASS", LISTS_DIRECTORY_LOADED_PATH);

                    System.out.println("Creating First Pass lists for category ORGANIZATION...");

                    orgListManagerFP = ListManager.initListManager("ORGANIZATION", "FIRST_PASS", LISTS_DIRECTORY_LOADED_PATH);

                    System.out.println("FIRST PASS LISTS DONE, " + Constants.toTimeString(start));

                    System.out.println("Creating Second Pass lists for category PERSON...");
                    start = System.currentTimeMillis();


                    perListManagerSP = ListManager.initListManager("PERSON", "SECOND_PASS", LISTS_DIRECTORY_LOADED_PATH);

                    System.out.println("Creating Second Pass lists for category ORGANIZATION...");

                    orgListManagerSP = ListManager.initListManager("ORGANIZATION", "SECOND_PASS", LISTS_DIRECTORY_LOADED_PATH);

                    System.out.println("SECOND PASS LISTS DONE, " + Constants.toTimeString(start));
                    start = System.currentTimeMillis();

                }

                // Second-pass testing takes both classifier paths and both list managers for each
                // category, with the same fixed entity files and counts as the first pass.
                Tester.testSP(DRMatcher, PSep,
                    testSet,
                    FP_PER_CLASSIFIER_FILE_LOADED_PATH, perListManagerFP, SP_PER_CLASSIFIER_FILE_LOADED_PATH, perListManagerSP,
                    "./files//results//entities_recognized/PERSONS.txt",
                    FP_ORG_CLASSIFIER_FILE_LOADED_PATH, orgListManagerFP, SP_ORG_CLASSIFIER_FILE_LOADED_PATH, orgListManagerSP,
                    "./files//results//entities_recognized/ORGANIZATIONS.txt",
                    perTrainVecs, orgTrainVecs, prOutStr);


            }

            // Resets System.out to the stream held in sysDefOut once Tester has returned.
            System.setOut(sysDefOut);
            // Closing here flushes the results before the file is read back below. If an exception
            // skips this line, the close after the catch still runs.
            prOutStr.close();

        } catch (Exception ex) {
            ex.printStackTrace();

        }

        // From here on the test is over whether or not it threw; the catch above only prints the
        // trace.
        System.out.println("Testing finished");
        java.awt.Toolkit.getDefaultToolkit().beep();
        prOutStr.close();
        // Clearing the field means the next test asks for a new results file, unless a training
        // opens one first.
        prOutStr = null;

        trainBut.setEnabled(true);
        trainMenuItem.setEnabled(true);

        try{
            // Reads the whole results file into a buffer sized from its length and shows it in the
            // pane, replacing any earlier text.
            FileReader readresults = new FileReader(lastFile2KeepResults);
            char[] cbuf = new char[(int) lastFile2KeepResults.length()];
            readresults.read(cbuf);
            readresults.close();

            resultsTxt.setText(String.valueOf(cbuf));
        } catch(java.io.FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        javax.swing.JApplet.newAudioClip(
            getClass().getResource("/sounds/process_ended_[gong].au")
        ).play();
    }//GEN-LAST:event_testButActionPerformed

    /**
     * Function to perform training on files given in <code>trainSet</code>. It's called
     * by <code>trainButActionPerformed(ActionEvent)</code> method which is the
     * callback function of train button.
     *
     *
     * @param prOut : A print stream in which to direct information of proccess
     * @param trainSet : An array of files to be used in training.
     */



    private void performTrain(PrintStream prOut, File[] trainSet) {

        try {

            String perOutFileName = "./files//results//entities_recognized/PERSONS.txt";
            String orgOutFileName = "./files//results//entities_recognized/ORGANIZATIONS.txt";

            // Matcher and separator are set again on every training from the constant patterns
            // path and the current period-separator path.
            trainer.setMatcher(Constants.TIMEX_PATERNS_FILE_PATH);
            trainer.setSeparator(
                PERIOD_SEPERATOR_CLASSIFIER_FILE_LOADED_PATH);

            System.out.println("Creating First Pass lists for category PERSON...");
            long start = System.currentTimeMillis();


            // First-pass lists are always rebuilt from the chosen training files, even for a
            // second-pass training, because second-pass training also uses the first-pass
            // managers.
            perListManagerFP = ListManager.initListManager(
                "PERSON", trainSet, "FIRST_PASS", trainer.getSeparator(), LISTS_DIRECTORY_LOADED_PATH);

            System.out.println("Creating First Pass lists for category ORGANIZATION...");

            orgListManagerFP = ListManager.initListManager(
                "ORGANIZATION", trainSet, "FIRST_PASS", trainer.getSeparator(), LISTS_DIRECTORY_LOADED_PATH);

            System.out.println("FIRST PASS LISTS DONE, " + Constants.toTimeString(start));
            start = System.currentTimeMillis();



            // The pass in force when training starts decides which classifiers are retrained;
            // changing the pass afterwards does not retrain anything.
            if (currentPass.equalsIgnoreCase("FIRST_PASS")) {

                // trainPLFP returns a count for the category it trains. The count is kept for the
                // tests that follow and passed to Tester.
                perTrainVecs = trainer.trainPLFP("PERSON", trainSet,
                    FP_PER_CLASSIFIER_FILE_LOADED_PATH, perListManagerFP, prOut);

                System.out.println("Training for person is done");


                orgTrainVecs = trainer.trainPLFP("ORGANIZATION", trainSet,
                    FP_ORG_CLASSIFIER_FILE_LOADED_PATH, orgListManagerFP, prOut);

                System.out.println("Training for organization is done");

            } else {

                System.out.println("Creating Second Pass lists for categories PERSON and ORGANIZATION...");

                // The second-pass lists are built from the same training files and sentence
                // separator as the first-pass ones.
                perListManagerSP = ListManager.initListManager(
                    "PERSON", trainSet, "SECOND_PASS", trainer.getSeparator(), LISTS_DIRECTORY_LOADED_PATH);

                orgListManagerSP = ListManager.initListManager(
                    "ORGANIZATION", trainSet, "SECOND_PASS", trainer.getSeparator(), LISTS_DIRECTORY_LOADED_PATH);

                System.out.println("SECOND PASS LISTS DONE, " + Constants.toTimeString(start));



                System.out.println("Second pass training for category PERSON_ORGANIZATION");

                // Trains both categories in one call using all four classifier paths and managers.
                // The returned array holds the person count at index 0 and the organization count
                // at index 1.
                int[] vecsNum = trainer.trainPLSP("PERSON_ORGANIZATION", trainSet, trainer.getMatcher(), trainer.getSeparator(),

                    FP_PER_CLASSIFIER_FILE_LOADED_PATH, perListManagerFP,
                    FP_ORG_CLASSIFIER_FILE_LOADED_PATH, orgListManagerFP,
                    SP_PER_CLASSIFIER_FILE_LOADED_PATH, perListManagerSP,
                    SP_ORG_CLASSIFIER_FILE_LOADED_PATH, orgListManagerSP, prOut);

                perTrainVecs = vecsNum[0];
                orgTrainVecs = vecsNum[1];

                System.out.println("Training for person and Organization done");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during training prints its trace and ends the whole process with
            // status -1, so the window does not carry on half-trained.
            System.exit(-1);
        }
    }

    private void trainButActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_trainButActionPerformed

        File[] trainSet;

        trainSet = choseFilesSet("Chose text files for training..", "ok");

        // A cancelled chooser leaves the results stream, counter file and classifiers untouched.
        if (null == trainSet)
            return;


        // The start time is taken before the results file is created, so the reported time
        // includes that setup as well as the training.
        long startTrain = System.currentTimeMillis();

        // The result stream opened here stays open after training. The next test sees the non-null
        // prOutStr and adds its output to the same file; a second training closes the first one's.
        if (prOutStr != null)
            prOutStr.close();
        prOutStr = null;
        // Creating the result path advances the experiment counter, so each training gets the next
        // expmnt_NN file for the current pass.
        lastFile2KeepResults = createResultFiles();
        try{
            resultStream = new FileOutputStream(lastFile2KeepResults);
            prOutStr = new PrintStream(resultStream);

        } catch (IOException ex) {
            ex.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, lastFile2KeepResults + " cannot be written:\n" + ex,
                "Results file", javax.swing.JOptionPane.ERROR_MESSAGE);
            // If the file cannot be opened, training does not run, and prOutStr stays null, so the
            // next test asks for its own file.
            return;
        }

        // Training runs inside this event handler, so the window does not respond to input until
        // it returns.
        performTrain(prOutStr, trainSet);

        // The time shown is measured from startTrain and covers list building and training for
        // both categories.
        javax.swing.JOptionPane.showMessageDialog(
            null,
            "Time needed for performing training for both categories is : \n"
                + Constants.toTimeString(startTrain),
            "Time",
            javax.swing.JOptionPane.QUESTION_MESSAGE,
            new javax.swing.ImageIcon(getClass().getResource("/icons/info_01.01.JPG"))
        );
    }//GEN-LAST:event_trainButActionPerformed

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Closing the window runs the Back handler, so the main form comes back and this window is
        // disposed rather than the program ending.
        backBut.doClick();
    }//GEN-LAST:event_formWindowClosing

}
