/*
 * Builds and runs the main window of a Swing desktop tool for Greek named entity recognition. From
 * this window the user opens a passive or active learning form, tags chosen text files on a
 * background thread, converts stored training vectors to ARFF files, turns result directories into
 * results, statistics or a matrix, and opens SVM tuning and parameter forms. The constructor first
 * lays out every widget through initComponents, then creates one Trainer and the two learning
 * forms, passing this frame to each. Pressing Next disables this frame and shows whichever
 * learning form the radio buttons pick. Closing the window, the Exit item and its Ctrl+E shortcut
 * all lead to one confirmation dialog that ends the JVM only on Yes.
 */
package ipl.gui.main;

import ipl.gui.active_learning.Form;
import ipl.nerc.Tagger;
import ipl.nerc.Trainer;
import ipl.nerc.preprocessing.ResultFilesProcessor;
import ipl.util.file_manager.ArffFileManager;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * This class gives access to all the required modules for training and
 * executing the Named Entity Recognition and Categorization algorithm.
 */
public class Nerc extends javax.swing.JFrame {

    /**
     * Active learning form, created once in the constructor and shown by activeLearning on every
     * Next press while active learning is selected, so its state persists between openings.
     */
    private Form multActFrm;
    /**
     * Passive learning form, built and reused the same way as the active one, shown by
     * passiveLearning.
     */
    private ipl.gui.passive_learning.Form multpasFrm;
    /** For training the SVMs */
    private Trainer trainerObj;
    private javax.swing.ButtonGroup CategorybuttonGroup;
    private javax.swing.JRadioButton actLeRadBut;
    private javax.swing.JMenuItem annotMI;
    private javax.swing.JButton annotateBut;
    private javax.swing.ButtonGroup anotPassGrp;
    private javax.swing.JMenuItem c_gammaMI;
    private javax.swing.JLabel catLab1;
    private javax.swing.JLabel catLab2;
    private javax.swing.JRadioButton defClaRad;
    private javax.swing.JMenu editMenu;
    private javax.swing.JMenuItem exitMenuIt;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JRadioButton finArtRad;
    private javax.swing.JRadioButton genArtRad;
    /**
     * Groups the three classifier radio buttons (default, general, financial) so exactly one is
     * selected; annotateButActionPerformed reads the selection to choose Tagger's file set.
     */
    private javax.swing.ButtonGroup genFinArtclesgrp;
    private javax.swing.JMenuItem inputMI;
    private javax.swing.JMenuItem matrixMI;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JButton nextBut;
    private javax.swing.JMenuItem nextMI;
    private javax.swing.JPanel norCentPnl;
    private javax.swing.JPanel norNorPnl;
    private javax.swing.JPanel norPnl;
    private javax.swing.JRadioButton pasLeRadBut;
    /**
     * Makes the passive and active radio buttons mutually exclusive, so nextButActionPerformed
     * always finds exactly one of them selected.
     */
    private javax.swing.ButtonGroup passActLearnGrp;
    private javax.swing.JMenu procRes;
    private javax.swing.JMenuItem resultsMI;
    private javax.swing.JMenuItem statsMI;
    private javax.swing.JMenu svmMU;
    private javax.swing.JMenuItem toArff;
    private javax.swing.JMenuItem tuneSvmMI;

    /** Creates new form jframe */
    public Nerc() {
        // Caps the frame at 500 by 500; initComponents later gives it fixed 301 by 271 bounds and
        // turns resizing off.
        this.setMaximumSize(new Dimension(500, 500));

        // Must run before the lines below, since doClick and the rest of the frame rely on the
        // widgets it creates.
        initComponents();
        // Reasserts passive learning as the starting mode; the button has no action listener, so
        // only its selection state is touched.
        pasLeRadBut.doClick();
        // A single Trainer per window, handed out unchanged by getTrainerObj.
        trainerObj = new Trainer();

        // Both learning forms receive this frame as their constructor argument and are made once
        // here, then reused on each Next press.
        multActFrm = new Form(this);
        multpasFrm = new ipl.gui.passive_learning.Form(this);

        // Derives a centred origin from the screen size and the frame's current size;
        // initComponents has already centred the frame through setBounds.
        Dimension frmDimens = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (frmDimens.width - this.getWidth()) / 2;
        int y = (frmDimens.height - this.getHeight()) / 2;
    }

    /**
     * Plays an alert sound and asks for confirmation; only a Yes answer calls System.exit(0),
     * while No or dismissing the dialog leaves the program running. Both the window close button
     * and the Exit item end up here.
     */
    public void doOnExiting() {
        // Icon and sound are loaded as classpath resources from the root of the resource tree.
        ImageIcon questionMark = new ImageIcon(getClass().getResource("/icons/warning_01.gif"));
        javax.swing.JApplet.newAudioClip(getClass().getResource("/sounds/alert_01.wav")).play();
        // A null parent makes JOptionPane centre the dialog on the screen rather than over this
        // frame.
        int ans = javax.swing.JOptionPane.showConfirmDialog(null, "Are you sure you want to exit?",
                "Exit?", javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.WARNING_MESSAGE,
                questionMark);
        if (JOptionPane.YES_OPTION == ans) {
            System.exit(0);
        }
    }

    /**
     * Returns the Trainer made in the constructor; every call gives the same instance.
     */
    public Trainer getTrainerObj() {
        return trainerObj;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Constructs the frame, which is already sized and centred by initComponents, and makes it
        // visible.
        new Nerc().setVisible(true);

    }

    /**
     * Disables this frame before showing the passive form, so input goes to one window at a time.
     */
    private void passiveLearning() {

        this.setEnabled(false);
        multpasFrm.setVisible(true);
    }

    private void activeLearning() {

        // Same pattern as passiveLearning: this frame stops taking input while the active form is
        // shown.
        this.setEnabled(false);
        multActFrm.setVisible(true);


    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // All widgets are created up front, so the layout and listener code below can refer to any
        // of them in any order.
        CategorybuttonGroup = new javax.swing.ButtonGroup();
        passActLearnGrp = new javax.swing.ButtonGroup();
        anotPassGrp = new javax.swing.ButtonGroup();
        genFinArtclesgrp = new javax.swing.ButtonGroup();
        norPnl = new javax.swing.JPanel();
        norNorPnl = new javax.swing.JPanel();
        catLab1 = new javax.swing.JLabel();
        pasLeRadBut = new javax.swing.JRadioButton();
        actLeRadBut = new javax.swing.JRadioButton();
        nextBut = new javax.swing.JButton();
        norCentPnl = new javax.swing.JPanel();
        catLab2 = new javax.swing.JLabel();
        genArtRad = new javax.swing.JRadioButton();
        finArtRad = new javax.swing.JRadioButton();
        defClaRad = new javax.swing.JRadioButton();
        annotateBut = new javax.swing.JButton();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        inputMI = new javax.swing.JMenuItem();
        nextMI = new javax.swing.JMenuItem();
        exitMenuIt = new javax.swing.JMenuItem();
        editMenu = new javax.swing.JMenu();
        toArff = new javax.swing.JMenuItem();
        annotMI = new javax.swing.JMenuItem();
        procRes = new javax.swing.JMenu();
        resultsMI = new javax.swing.JMenuItem();
        statsMI = new javax.swing.JMenuItem();
        matrixMI = new javax.swing.JMenuItem();
        svmMU = new javax.swing.JMenu();
        tuneSvmMI = new javax.swing.JMenuItem();
        c_gammaMI = new javax.swing.JMenuItem();

        // The default close does nothing; the windowClosing listener below sends the event through
        // the Exit item, so the confirmation dialog decides whether the program ends.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Greek Named Entity Recognition and Categorization");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }

            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // norPnl holds the learning mode panel at NORTH and the tagging panel at CENTER.
        norPnl.setLayout(new java.awt.BorderLayout());

        norNorPnl.setLayout(new java.awt.GridBagLayout());

        norNorPnl.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED), javax.swing.BorderFactory.createEtchedBorder()));
        norNorPnl.setInheritsPopupMenu(true);
        catLab1.setFont(new java.awt.Font("Sylfaen", java.awt.Font.BOLD, 14));
        catLab1.setForeground(new java.awt.Color(153, 0, 0));
        catLab1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        catLab1.setText("Machine Learning Selection");
        // One constraints variable is reassigned a fresh object before each add, so no setting
        // from one component leaks into the next.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        // The heading spans the rest of its row.
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        // The 10 pixel bottom inset separates the heading from the radio rows beneath it.
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 10, 2);
        norNorPnl.add(catLab1, gridBagConstraints1);

        passActLearnGrp.add(pasLeRadBut);
        pasLeRadBut.setFont(new java.awt.Font("Sylfaen", java.awt.Font.PLAIN, 12));
        pasLeRadBut.setMnemonic('p');
        pasLeRadBut.setSelected(true);
        pasLeRadBut.setText("Passive learning");
        pasLeRadBut.setToolTipText("select passive learning ang press \"next\" button to open passive learning form");
        pasLeRadBut.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        pasLeRadBut.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // The two mode buttons occupy rows 1 and 2 of column 0, under the heading in row 0.
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        norNorPnl.add(pasLeRadBut, gridBagConstraints1);

        passActLearnGrp.add(actLeRadBut);
        actLeRadBut.setFont(new java.awt.Font("Sylfaen", java.awt.Font.PLAIN, 12));
        actLeRadBut.setMnemonic('a');
        actLeRadBut.setText("Active learning");
        actLeRadBut.setToolTipText("select active learning ang press \"next\" button to open active learning form");
        actLeRadBut.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        actLeRadBut.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        norNorPnl.add(actLeRadBut, gridBagConstraints1);

        nextBut.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        nextBut.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/next_02.JPG")));
        nextBut.setMnemonic('n');
        nextBut.setText("Next");
        nextBut.setToolTipText("next");
        nextBut.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createEtchedBorder(), javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED)));
        nextBut.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        nextBut.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        nextBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextButActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        // gridheight 2 lets Next span both radio rows in column 1. Because column 0 carries weight
        // 1.0 and column 1 carries 2.0, spare width is split 1:2, so 90 extra pixels give 30 to
        // the radios and 60 to the button's column.
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 2.0;
        gridBagConstraints1.insets = new java.awt.Insets(3, 4, 3, 4);
        norNorPnl.add(nextBut, gridBagConstraints1);

        norPnl.add(norNorPnl, java.awt.BorderLayout.NORTH);

        norCentPnl.setLayout(new java.awt.GridBagLayout());

        norCentPnl.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED), javax.swing.BorderFactory.createEtchedBorder()));
        catLab2.setFont(new java.awt.Font("Sylfaen", java.awt.Font.BOLD, 14));
        catLab2.setForeground(new java.awt.Color(153, 0, 0));
        catLab2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        catLab2.setText("Annotate Files");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        // The heading spans three columns; columns 1 and 2 hold no components here, so only column
        // 0 and column 3 take visible width.
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        // ipady adds 15 pixels to the label's height, on top of the 14 pixel top inset.
        gridBagConstraints1.ipady = 15;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(14, 0, 0, 0);
        norCentPnl.add(catLab2, gridBagConstraints1);

        genFinArtclesgrp.add(genArtRad);
        // General Articles starts selected, so tagging uses the general file set until the user
        // picks another option.
        genArtRad.setSelected(true);
        genArtRad.setText("General Articles");
        genArtRad.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        genArtRad.setMargin(new java.awt.Insets(0, 0, 0, 0));
        genArtRad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                genArtRadActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        norCentPnl.add(genArtRad, gridBagConstraints1);

        genFinArtclesgrp.add(finArtRad);
        finArtRad.setText("Financial Articles");
        finArtRad.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        finArtRad.setMargin(new java.awt.Insets(0, 0, 0, 0));
        finArtRad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                finArtRadActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        norCentPnl.add(finArtRad, gridBagConstraints1);

        genFinArtclesgrp.add(defClaRad);
        defClaRad.setText("Default Classifiers");
        defClaRad.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        defClaRad.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // Row 1 puts Default Classifiers above General (row 2) and Financial (row 3), so the
        // visual order differs from the creation order.
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        norCentPnl.add(defClaRad, gridBagConstraints1);

        annotateBut.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        annotateBut.setMnemonic('g');
        annotateBut.setText("Tag Texts");
        annotateBut.setToolTipText("Tag Texts");
        annotateBut.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        annotateBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                annotateButActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        // Column 3, row 3 places Tag Texts at the right edge on the same row as the Financial
        // radio button.
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 2.0;
        gridBagConstraints1.weighty = 0.5;
        norCentPnl.add(annotateBut, gridBagConstraints1);

        norPnl.add(norCentPnl, java.awt.BorderLayout.CENTER);

        getContentPane().add(norPnl, java.awt.BorderLayout.CENTER);

        fileMenu.setMnemonic('f');
        fileMenu.setText("File");
        fileMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileMenuActionPerformed(evt);
            }
        });

        inputMI.setMnemonic('i');
        inputMI.setText("Input texts");
        inputMI.setToolTipText("Input text files to be annotated");
        inputMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                inputMIActionPerformed(evt);
            }
        });

        fileMenu.add(inputMI);

        // Ctrl+N fires nextMI, which clicks the Next button.
        nextMI.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_N, java.awt.event.InputEvent.CTRL_MASK));
        nextMI.setText("Next");
        nextMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextMIActionPerformed(evt);
            }
        });

        fileMenu.add(nextMI);

        // Ctrl+E fires the Exit item and therefore the exit confirmation.
        exitMenuIt.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.event.InputEvent.CTRL_MASK));
        exitMenuIt.setFont(new java.awt.Font("Garamond", java.awt.Font.BOLD, 14));
        exitMenuIt.setForeground(new java.awt.Color(255, 0, 0));
        exitMenuIt.setMnemonic('e');
        exitMenuIt.setText("Exit");
        exitMenuIt.setToolTipText("Termintes program");
        exitMenuIt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItActionPerformed(evt);
            }
        });

        fileMenu.add(exitMenuIt);

        menuBar.add(fileMenu);

        editMenu.setMnemonic('d');
        editMenu.setText("Edit");
        editMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editMenuActionPerformed(evt);
            }
        });

        // Ctrl+A opens the ARFF conversion dialogs.
        toArff.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, java.awt.event.InputEvent.CTRL_MASK));
        toArff.setMnemonic('r');
        toArff.setText("Convert to .arff file");
        toArff.setToolTipText("Creates *.arrf files from files recognized by package libSVM, containing training vectors");
        toArff.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                toArffActionPerformed(evt);
            }
        });

        editMenu.add(toArff);

        annotMI.setMnemonic('a');
        annotMI.setText("Annotate");
        annotMI.setToolTipText("Manualy Annotate text files by using a convenient form");
        annotMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                annotMIActionPerformed(evt);
            }
        });

        editMenu.add(annotMI);

        procRes.setMnemonic('p');
        procRes.setText("Process result files");
        resultsMI.setMnemonic('s');
        resultsMI.setText("Results");
        resultsMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resultsMIActionPerformed(evt);
            }
        });

        procRes.add(resultsMI);

        statsMI.setMnemonic('t');
        statsMI.setText("Statistics");
        statsMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                statsMIActionPerformed(evt);
            }
        });

        procRes.add(statsMI);

        matrixMI.setMnemonic('x');
        matrixMI.setText("Matrix");
        matrixMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                matrixMIActionPerformed(evt);
            }
        });

        procRes.add(matrixMI);

        // The results, statistics and matrix items sit in a submenu nested inside Edit.
        editMenu.add(procRes);

        menuBar.add(editMenu);

        svmMU.setMnemonic('v');
        svmMU.setText("SVM");
        tuneSvmMI.setMnemonic('t');
        tuneSvmMI.setText("Tuning");
        tuneSvmMI.setToolTipText("<html>Shows form for tuning svm c and gamma parameters.<br> Results saved in files as writen in command line.");
        tuneSvmMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tuneSvmMIActionPerformed(evt);
            }
        });

        svmMU.add(tuneSvmMI);

        c_gammaMI.setMnemonic('s');
        c_gammaMI.setText("Set c, gamma");
        c_gammaMI.setToolTipText("Set c and gamma parameters for SVM\'s under training");
        c_gammaMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_gammaMIActionPerformed(evt);
            }
        });

        svmMU.add(c_gammaMI);

        menuBar.add(svmMU);

        setJMenuBar(menuBar);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a fixed 301 by 271 frame with integer division; on a 1920 by 1080 screen the
        // origin is ((1920-301)/2, (1080-271)/2) = (809, 404).
        setBounds((screenSize.width-301)/2, (screenSize.height-271)/2, 301, 271);
    }

    private void finArtRadActionPerformed(java.awt.event.ActionEvent evt) {
}

    private void genArtRadActionPerformed(java.awt.event.ActionEvent evt) {
}

    /**
     * Lets the user pick files and directories, replaces directories by their contents, and starts
     * a second pass Tagger on a new thread; the classifier set comes from the three radio buttons
     * in this frame.
     */
    private void annotateButActionPerformed(java.awt.event.ActionEvent evt) {
        // The chooser starts in ./files relative to the working directory.
        JFileChooser jf = new JFileChooser("./files/");

        jf.setMultiSelectionEnabled(true);
        jf.setApproveButtonText("Input");
        jf.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        jf.setDialogTitle("Choose Input Text Files...");
        int ans = jf.showDialog(this, "Input");
        // Only CANCEL_OPTION stops here; an approved selection proceeds to tagging.
        if (ans != JFileChooser.CANCEL_OPTION) {
            // Default wins while its radio is selected; otherwise General gives
            // USE_FILES_FOR_GENERAL and Financial gives USE_FILES_FOR_FINANCIAL.
            int filesToUse = Tagger.USE_DEFAULT_FILES;
            if (!defClaRad.isSelected()) {
                filesToUse = genArtRad.isSelected() ? Tagger.USE_FILES_FOR_GENERAL : Tagger.USE_FILES_FOR_FINANCIAL;
            }

            File tmp[] = jf.getSelectedFiles();
            // An empty selection returns without starting any thread.
            if (tmp.length == 0) {
                return;
            }

            ArrayList<File> allSelectedFiles = new ArrayList<File>();
            for (File ifile : tmp) {
                allSelectedFiles.add(ifile);
            }

            // replace each selected directory by the files it contains
            for (int i = 0; i < allSelectedFiles.size(); i++) {
                File nextF = allSelectedFiles.get(i);
                if (nextF.isDirectory()) {
                    // remove(i--) drops the directory and steps the index back, so the entry that
                    // slides into slot i is still visited. For [a, dir, b] with dir holding c: i
                    // is 1, dir is removed, i becomes 0, c is appended giving [a, b, c], and the
                    // next pass checks b at index 1. Appended entries are checked too, so nested
                    // directories are flattened at any depth.
                    allSelectedFiles.remove(i--);
                    File filesListed[] = nextF.listFiles();
                    // a directory that cannot be listed adds nothing
                    for (File nextF2 : filesListed == null ? new File[0] : filesListed) {
                        allSelectedFiles.add(nextF2);
                    }
                }
            }

            // The array is sized exactly to the flattened list before copying.
            File filesArr[] = new File[allSelectedFiles.size()];
            allSelectedFiles.toArray(filesArr);
            // Tagging runs on its own thread, so this handler returns at once; each press starts a
            // separate, independent Tagger.
            new Thread(new Tagger("SECOND_PASS", filesArr, filesToUse)).start();
        }
    }

    private void fileMenuActionPerformed(java.awt.event.ActionEvent evt) {
}

    /**
     * Works like annotateButActionPerformed, but the classifier set is picked in an option dialog
     * instead of through the radio buttons.
     */
    private void inputMIActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser jf = new JFileChooser("./files/");
        jf.setMultiSelectionEnabled(true);
        jf.setApproveButtonText("input");
        jf.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        jf.setDialogTitle("Choose input files...");
        int ans = jf.showDialog(this, "input");
        if (ans != JFileChooser.CANCEL_OPTION) {
            // The dialog returns the index of the clicked label, 0 to 3, or CLOSED_OPTION if
            // dismissed.
            String filesToUse[] = {"GENERAL_ARTICLES", "FINANCIAL_ARTICLES", "Default", "Cancel"};
            int ch2 = JOptionPane.showOptionDialog(this,
                    "Select files you wish to use.",
                    "Chose files",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null, filesToUse, filesToUse[1]);

            // Index 3 is Cancel; past this check ch2 is 0, 1 or 2 and indexes filesToUse safely.
            if (ch2 == 3 || ch2 == JOptionPane.CLOSED_OPTION) {
                return;
            }

            int filesToUseFlag = Tagger.USE_DEFAULT_FILES;
            // For example, index 1 gives FINANCIAL_ARTICLES, which is neither Default nor
            // GENERAL_ARTICLES, so the flag becomes USE_FILES_FOR_FINANCIAL.
            if (!filesToUse[ch2].equalsIgnoreCase("Default")) {
                filesToUseFlag = filesToUse[ch2].equalsIgnoreCase("GENERAL_ARTICLES") ? Tagger.USE_FILES_FOR_GENERAL : Tagger.USE_FILES_FOR_FINANCIAL;
            }

            // The classifier dialog comes before this check, so the user is asked even when no
            // file ends up selected.
            File tmp[] = jf.getSelectedFiles();
            if (tmp.length == 0) {
                return;
            }

            ArrayList<File> allSelectedFiles = new ArrayList<File>();
            for (File ifile : tmp) {
                allSelectedFiles.add(ifile);
            }

            // replace each selected directory by the files it contains
            for (int i = 0; i < allSelectedFiles.size(); i++) {
                File nextF = allSelectedFiles.get(i);
                if (nextF.isDirectory()) {
                    // Same in-place flattening as annotateButActionPerformed, reaching nested
                    // directories at any depth.
                    allSelectedFiles.remove(i--);
                    File filesListed[] = nextF.listFiles();
                    // a directory that cannot be listed adds nothing
                    for (File nextF2 : filesListed == null ? new File[0] : filesListed) {
                        allSelectedFiles.add(nextF2);
                    }
                }
            }

            File filesArr[] = new File[allSelectedFiles.size()];
            allSelectedFiles.toArray(filesArr);
            // Runs the second pass Tagger off the event thread, as the Tag Texts button does.
            new Thread(new Tagger("SECOND_PASS", filesArr, filesToUseFlag)).start();
        }
    }

    /**
     * Opens a fresh parameter form on every click; unlike the learning forms, this frame stays
     * enabled.
     */
    private void c_gammaMIActionPerformed(java.awt.event.ActionEvent evt) {
        SetCGammaForm setForm = new SetCGammaForm();
        setForm.setVisible(true);
    }

    private void nextMIActionPerformed(java.awt.event.ActionEvent evt) {
        // Sends the menu item and Ctrl+N through the Next button's handler, so the sound and mode
        // choice behave exactly alike.
        nextBut.doClick();
}

    private void annotMIActionPerformed(java.awt.event.ActionEvent evt) {
        // Each click opens a new annotation window.
        new AnnotationForm().setVisible(true);
    }

    /**
     * Asks for a results directory and a category, then has ResultFilesProcessor build a matrix,
     * with the chosen directory used as both input and output location. Any exception is printed
     * to the console, not shown to the user.
     */
    private void matrixMIActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser ch = new JFileChooser();
        // File normalises the double slash; if ./files/results is missing, the chooser opens one
        // level up in ./files.
        File initialDir = new File("./files//results/");
        if (!initialDir.exists()) {
            initialDir = initialDir.getParentFile();
        }
        ch.setCurrentDirectory(initialDir);

        ch.setDialogTitle("Chose directory of result files");
        ch.setApproveButtonText("Choose");
        ch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        ch.setApproveButtonMnemonic('c');
        int ans = ch.showOpenDialog(null);
        String dir = "";

        // Cancel or an error closes the dialog with nothing processed.
        if (ans == JFileChooser.APPROVE_OPTION) {
            dir = ch.getSelectedFile().toString();
            try {
                String[] catoptions = new String[2];
                catoptions[0] = "PERSON";
                catoptions[1] = "ORGANIZATION";
                int userChoseCat = JOptionPane.showOptionDialog(null, "Choose category of results to process", "Category processing selection",
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                        null, catoptions, catoptions[0]);
                // Past this check userChoseCat is 0 or 1, a valid index into catoptions.
                if (userChoseCat == JOptionPane.CLOSED_OPTION) {
                    return;
                }
                ResultFilesProcessor rPros = new ResultFilesProcessor();
                // The same directory string serves as the source of result files and as the output
                // target.
                rPros.extractMatrix(dir, catoptions[userChoseCat], dir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
}

    private void editMenuActionPerformed(java.awt.event.ActionEvent evt) {
}

    /**
     * Chooses a statistics directory and has ResultFilesProcessor extract stats, reading and
     * writing in that same directory.
     */
    private void statsMIActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser ch = new JFileChooser();
        // Two fallbacks walk up the path: if stats is missing try ./files/results, and if that is
        // missing too, ./files.
        File initialDir = new File("./files//results//stats");
        if (!initialDir.exists()) {
            initialDir = initialDir.getParentFile();
        }
        if (!initialDir.exists()) {
            initialDir = initialDir.getParentFile();
        }
        ch.setCurrentDirectory(initialDir);
        ch.setDialogTitle("Chose directory of stats");
        ch.setApproveButtonText("Choose");
        ch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        ch.setApproveButtonMnemonic('c');
        int ans = ch.showOpenDialog(null);
        String dir = "";

        if (ans == JFileChooser.APPROVE_OPTION) {
            dir = ch.getSelectedFile().toString();
            try {
                ResultFilesProcessor rPros = new ResultFilesProcessor();
                // No category is asked for here, unlike the results and matrix actions.
                rPros.extractStats(dir, dir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
}

    /**
     * Chooses a results directory and a category, then extracts results into that same directory.
     */
    private void resultsMIActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser ch = new JFileChooser();
        // Falls back to ./files when the results folder does not exist.
        File initialDir = new File("./files//results/");
        if (!initialDir.exists()) {
            initialDir = initialDir.getParentFile();
        }
        ch.setCurrentDirectory(initialDir);
        ch.setDialogTitle("Chose directory of result files");
        ch.setApproveButtonText("Choose");
        ch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        ch.setApproveButtonMnemonic('c');
        int ans = ch.showOpenDialog(null);
        String dir = "";

        if (ans == JFileChooser.APPROVE_OPTION) {
            dir = ch.getSelectedFile().toString();
            try {
                String[] catoptions = new String[2];
                catoptions[0] = "PERSON";
                catoptions[1] = "ORGANIZATION";
                int userChoseCat = JOptionPane.showOptionDialog(null, "Choose category of results to process", "Category processing selection",
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                        null, catoptions, catoptions[0]);
                // Only 0 or 1 get past this point, so catoptions[userChoseCat] stays in range.
                if (userChoseCat == JOptionPane.CLOSED_OPTION) {
                    return;
                }
                ResultFilesProcessor rPros = new ResultFilesProcessor();
                // The chosen label, PERSON or ORGANIZATION, is passed to the processor as text.
                rPros.extractResults(dir, catoptions[userChoseCat], dir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
}

    private void tuneSvmMIActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens a new tuning window on each click.
        new TuningForm().setVisible(true);
    }

    /**
     * Asks for a category and a pass, maps the pair to one of four training vector files, and
     * writes an ARFF file named after it. For example, ORGANIZATION with SECOND_PASS reads
     * SECOND_PASS_TRAIN_ORGANIZATION and writes ./files/arffs/SECOND_PASS_TRAIN_ORGANIZATION.arff.
     */
    private void toArffActionPerformed(java.awt.event.ActionEvent evt) {
        // The output directory is created before any dialog appears, so it exists even if the user
        // then cancels; the boolean result of mkdirs is not checked.
        new File("./files//arffs/").mkdirs();
        String[] categs = {"PERSON", "ORGANIZATION", "Cancel"};
        String[] passes = {"FIRST_PASS", "SECOND_PASS", "Cancel"};
        int cat = javax.swing.JOptionPane.showOptionDialog(this, "Chose category:", "Category",
                javax.swing.JOptionPane.YES_NO_CANCEL_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE,
                null, categs, categs[0]);
        // Index 2 is Cancel; past this check cat is 0 or 1.
        if (cat == 2 || cat == javax.swing.JOptionPane.CLOSED_OPTION) {
            return;
        }
        int pass = javax.swing.JOptionPane.showOptionDialog(this, "Choose pass:", "Pass",
                javax.swing.JOptionPane.YES_NO_CANCEL_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE,
                null, passes, passes[0]);
        // Past this check pass is 0 or 1, so passes[pass] is FIRST_PASS or SECOND_PASS.
        if (pass == 2 || pass == javax.swing.JOptionPane.CLOSED_OPTION) {
            return;
        }
        File toArff;
        if (passes[pass].equals("FIRST_PASS")) {
            if (categs[cat].equals("PERSON")) {
                toArff = new File("./system/training_vectors/FIRST_PASS_TRAIN_PERSON");
            } else {
                toArff = new File("./system/training_vectors/FIRST_PASS_TRAIN_ORGANIZATION");
            }
        } else {
            if (categs[cat].equals("PERSON")) {
                toArff = new File("./system/training_vectors/SECOND_PASS_TRAIN_PERSON");
            } else {
                toArff = new File("./system/training_vectors/SECOND_PASS_TRAIN_ORGANIZATION");
            }
        }

        // The bare file name, with no directory, becomes the ARFF base name.
        String fname = toArff.getName();
        System.out.println("Converting training vectors from file \"" + toArff.getName() + "\"\n" + "to arrf file");
        System.out.println("");
        System.out.println("");
        try {
            // getCanonicalPath can throw IOException as well as the conversion itself; both land
            // in the catch below.
            ArffFileManager.convertToArff("./files//arffs//" + fname + ".arff", toArff.getCanonicalPath(), passes[pass], categs[cat]);
            // The gong sounds only when the conversion returns normally, because it follows the
            // convert call inside the try.
            Applet.newAudioClip(getClass().getResource("/sounds/process_ended_[gong].au")).play();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void nextButActionPerformed(java.awt.event.ActionEvent evt) {
        // The sound plays before the form opens, whichever mode is selected.
        javax.swing.JApplet.newAudioClip(getClass().getResource("/sounds/next.wav")).play();
        // Active learning is checked first; since the button group keeps one choice, every other
        // case means passive learning.
        if (actLeRadBut.isSelected()) {
            this.activeLearning();

        } else {
            this.passiveLearning();

        }
}

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // Clicking the Exit item programmatically runs its listener, so closing the window and
        // choosing Exit share one confirmation path.
        this.exitMenuIt.doClick();
}

    private void formWindowClosed(java.awt.event.WindowEvent evt) {
    }

    private void exitMenuItActionPerformed(java.awt.event.ActionEvent evt) {
        // All exit requests from this frame pass through doOnExiting.
        doOnExiting();
}
}
