/*
 * Builds a frame for editing eight SVM parameter values: a C and a gamma for a first and a second
 * pass, for each of the PERSON and ORGANIZATION categories. The constructor lays out the widgets,
 * then copies the current values from ipl.util.Constants into the text fields. Nothing is written
 * back until OK is pressed; okButActionPerformed then hands the raw field text to
 * Constants.CHANGE_SVM_PARAM_VALUES once per category. Two toggle buttons switch which category's
 * panel the CardLayout in centerPnl shows, and both panels keep their text, so edits on a hidden
 * card are still sent on OK. The default-values button only rewrites the fields, and cancelling or
 * closing the window drops the edits.
 */
package ipl.gui.main;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/**
 * SetCGammaForm sets the C and Gamma parameter for
 * the SVM used with respect to PERSON and ORGANIZATION.
 */
public class SetCGammaForm extends JFrame {

    /** Creates new form SetCGammaForm
    Creates new with all the fields initialised to the current values in Constants
     */
    public SetCGammaForm() {
        // initComponents must run first because it creates the eight text fields, which are null
        // before it returns. It also sets the placeholder texts "c" and "gamma", which the calls
        // below overwrite.
        initComponents();
        //person type values updation
        cTxtPer.setText(String.valueOf(ipl.util.Constants.PER_C_FP));
        // cTxtSpPer sits under the "Second Pass" heading of the Person card, so it takes the _SP
        // constant, while cTxtPer above takes the _FP one. Keep this pairing in step with the
        // argument order in okButActionPerformed.
        cTxtSpPer.setText(String.valueOf(ipl.util.Constants.PER_C_SP));
        gammaTxtPer.setText(String.valueOf(ipl.util.Constants.PER_GAMMA_FP));
        gammaTxtSpPer.setText(String.valueOf(ipl.util.Constants.PER_GAMMA_SP));
        //organization type values updation
        cTxtOrg.setText(String.valueOf(ipl.util.Constants.ORG_C_FP));
        // The Organization fields are filled here even though their card is hidden at start, so
        // switching cards never needs to reload them.
        cTxtSpOrg.setText(String.valueOf(ipl.util.Constants.ORG_C_SP));
        gammaTxtOrg.setText(String.valueOf(ipl.util.Constants.ORG_GAMMA_FP));
        gammaTxtSpOrg.setText(String.valueOf(ipl.util.Constants.ORG_GAMMA_SP));
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // buttonGroup1 is the group that makes the two category toggles release each other.
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        centerPnl = new JPanel();
        perPnl = new JPanel();
        cTxtPer = new JTextField();
        gammaTxtPer = new JTextField();
        cLB = new JLabel();
        gammaLB = new JLabel();
        categLB = new JLabel();
        cLBSpPer = new JLabel();
        cTxtSpPer = new JTextField();
        gammaTxtSpPer = new JTextField();
        gammaLBSpPer = new JLabel();
        jSeparator1 = new JSeparator();
        fpLB = new JLabel();
        spLB = new JLabel();
        undoBut = new JButton();
        orgPnl = new JPanel();
        cTxtOrg = new JTextField();
        gammaTxtOrg = new JTextField();
        cLB1 = new JLabel();
        gammaLB1 = new JLabel();
        categLB1 = new JLabel();
        cLBSpOrg = new JLabel();
        cTxtSpOrg = new JTextField();
        gammaTxtSpOrg = new JTextField();
        gammaLBsp1 = new JLabel();
        jSeparator2 = new JSeparator();
        fpLB1 = new JLabel();
        spLB1 = new JLabel();
        nthPnl = new JPanel();
        perTogBut = new JToggleButton();
        orgTogBut = new JToggleButton();
        sthPnl = new JPanel();
        cancelBut = new JButton();
        okBut = new JButton();
        // DISPOSE_ON_CLOSE means closing from the title bar disposes the frame without calling
        // CHANGE_SVM_PARAM_VALUES. The edits are dropped just as with cancel, but no sound plays.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Set c, gamma svm parameters");        //cardlayout for switching between the panels
        // CardLayout stacks perPnl and orgPnl in the same space and shows one at a time. The first
        // card added, perPnl, is the one visible at start, which matches perTogBut being
        // preselected.
        centerPnl.setLayout(new CardLayout());

        centerPnl.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        // Each card uses the same grid. Row 0 holds the category title across both columns, row 1
        // "First Pass", rows 2 and 3 the C and gamma fields, row 4 a separator, row 5 "Second
        // Pass", and rows 6 and 7 the second C and gamma fields. Labels go in column 0 and fields
        // in column 1.
        perPnl.setLayout(new GridBagLayout());

        // This text is only a placeholder; the constructor replaces it with the value from
        // Constants as soon as initComponents returns.
        cTxtPer.setText("c");
        cTxtPer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cTxtPerActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        // ipadx makes the field at least its minimum width plus 60 pixels. weightx 3.0, against
        // the labels' 1.0, gives the field column a larger share of extra width when the frame
        // grows.
        gridBagConstraints1.ipadx = 60;
        gridBagConstraints1.weightx = 3.0;
        gridBagConstraints1.weighty = 3.0;
        // The right inset of 17 keeps the fields off the card's right edge, and the left inset of
        // 10 separates them from their labels.
        gridBagConstraints1.insets = new Insets(0, 10, 0, 17);
        perPnl.add(cTxtPer, gridBagConstraints1);

        gammaTxtPer.setText("gamma");
        gammaTxtPer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gammaTxtPerActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 60;
        gridBagConstraints1.weightx = 3.0;
        gridBagConstraints1.weighty = 3.0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 17);
        perPnl.add(gammaTxtPer, gridBagConstraints1);

        cLB.setText("C:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
        perPnl.add(cLB, gridBagConstraints1);

        gammaLB.setText("gamma:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
        perPnl.add(gammaLB, gridBagConstraints1);

        // fill VERTICAL with anchor NORTH keeps the title at the top of row 0, centred across both
        // columns by gridwidth 2.
        categLB.setFont(new Font("Tahoma", Font.BOLD, 24));
        categLB.setText("Person");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.weightx = 0.5;
        gridBagConstraints1.weighty = 0.5;
        gridBagConstraints1.insets = new Insets(9, 2, 3, 2);
        perPnl.add(categLB, gridBagConstraints1);

        cLBSpPer.setText("C:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
        perPnl.add(cLBSpPer, gridBagConstraints1);

        cTxtSpPer.setText("c");
        cTxtSpPer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cTxtSpPerActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 60;
        gridBagConstraints1.weightx = 3.0;
        gridBagConstraints1.weighty = 3.0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 17);
        perPnl.add(cTxtSpPer, gridBagConstraints1);

        gammaTxtSpPer.setText("gamma");
        gammaTxtSpPer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gammaTxtSpPerActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 60;
        gridBagConstraints1.weightx = 3.0;
        gridBagConstraints1.weighty = 3.0;
        // The bottom inset of 11 on this last row is matched by the gamma label at the same row,
        // so the label and field stay level while leaving space below the last pair.
        gridBagConstraints1.insets = new Insets(0, 10, 11, 17);
        perPnl.add(gammaTxtSpPer, gridBagConstraints1);

        gammaLBSpPer.setText("gamma:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 10, 11, 0);
        perPnl.add(gammaLBSpPer, gridBagConstraints1);

        // gridwidth 2 with fill BOTH stretches the separator line across both columns, between the
        // first-pass and second-pass rows.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        perPnl.add(jSeparator1, gridBagConstraints1);

        fpLB.setFont(new Font("Tahoma", Font.BOLD, 18));
        fpLB.setText("First Pass");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 3.0;
        gridBagConstraints1.weighty = 3.0;
        gridBagConstraints1.insets = new Insets(18, 10, 4, 0);
        perPnl.add(fpLB, gridBagConstraints1);

        spLB.setFont(new Font("Tahoma", Font.BOLD, 18));
        spLB.setText("Second Pass");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 3.0;
        gridBagConstraints1.weighty = 3.0;
        gridBagConstraints1.insets = new Insets(20, 10, 4, 0);
        perPnl.add(spLB, gridBagConstraints1);

        // The icon path starts with "/", so it is looked up from the classpath root. undoBut then
        // gets default GridBagConstraints, giving it no weight, fill or insets, unlike every other
        // cell.
        undoBut.setIcon(new ImageIcon(getClass().getResource("/icons/default_val01.jpg")));
        undoBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                undoButActionPerformed(evt);
            }
        });

        perPnl.add(undoBut, new GridBagConstraints());

        // "per" is the key that perTogButActionPerformed passes to CardLayout.show. Renaming one
        // side without the other makes the Person toggle show nothing new.
        centerPnl.add(perPnl, "per");

        // orgPnl repeats the Person grid row for row, with ipadx 58 instead of 60 and slightly
        // different insets. It has no reset button of its own, but undoBut on the Person card
        // resets the fields of both cards.
        orgPnl.setLayout(new GridBagLayout());

        cTxtOrg.setText("c");
        cTxtOrg.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cTxtOrgActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 58;
        gridBagConstraints1.weightx = 3.0;
        gridBagConstraints1.weighty = 3.0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 17);
        orgPnl.add(cTxtOrg, gridBagConstraints1);

        gammaTxtOrg.setText("gamma");
        gammaTxtOrg.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gammaTxtOrgActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 58;
        gridBagConstraints1.weightx = 3.0;
        gridBagConstraints1.weighty = 3.0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 17);
        orgPnl.add(gammaTxtOrg, gridBagConstraints1);

        cLB1.setText("C:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
        orgPnl.add(cLB1, gridBagConstraints1);

        gammaLB1.setText("gamma:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
        orgPnl.add(gammaLB1, gridBagConstraints1);

        categLB1.setFont(new Font("Tahoma", Font.BOLD, 24));
        categLB1.setText("Organization");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.weightx = 0.5;
        gridBagConstraints1.weighty = 0.5;
        gridBagConstraints1.insets = new Insets(9, 2, 3, 2);
        orgPnl.add(categLB1, gridBagConstraints1);

        cLBSpOrg.setText("C:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
        orgPnl.add(cLBSpOrg, gridBagConstraints1);

        cTxtSpOrg.setText("c");
        cTxtSpOrg.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cTxtSpOrgActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 58;
        gridBagConstraints1.weightx = 3.0;
        gridBagConstraints1.weighty = 3.0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 17);
        orgPnl.add(cTxtSpOrg, gridBagConstraints1);

        gammaTxtSpOrg.setText("gamma");
        gammaTxtSpOrg.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gammaTxtSpOrgActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 58;
        gridBagConstraints1.weightx = 3.0;
        gridBagConstraints1.weighty = 3.0;
        // A bottom inset of 9 here, matched by the label at 373, plays the same role as the 11 on
        // the Person card.
        gridBagConstraints1.insets = new Insets(0, 10, 9, 17);
        orgPnl.add(gammaTxtSpOrg, gridBagConstraints1);

        gammaLBsp1.setText("gamma:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 10, 9, 0);
        orgPnl.add(gammaLBsp1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        orgPnl.add(jSeparator2, gridBagConstraints1);

        fpLB1.setFont(new Font("Tahoma", Font.BOLD, 18));
        fpLB1.setText("First Pass");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 3.0;
        gridBagConstraints1.weighty = 3.0;
        gridBagConstraints1.insets = new Insets(16, 10, 16, 0);
        orgPnl.add(fpLB1, gridBagConstraints1);

        spLB1.setFont(new Font("Tahoma", Font.BOLD, 18));
        spLB1.setText("Second Pass");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 3.0;
        gridBagConstraints1.weighty = 3.0;
        gridBagConstraints1.insets = new Insets(24, 10, 16, 0);
        orgPnl.add(spLB1, gridBagConstraints1);

        // This key must match the string in orgTogButActionPerformed, for the same reason as "per"
        // above.
        centerPnl.add(orgPnl, "org");

        // "Center", "North" and "South" are BorderLayout constraint strings for the content pane.
        // They place the cards between the category toggles above and the cancel/OK row below.
        getContentPane().add(centerPnl, "Center");

        nthPnl.setLayout(new GridBagLayout());

        nthPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Choose category:", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
        // Putting both toggles in buttonGroup1 means pressing one releases the other.
        // setSelected(true) on Person matches perPnl being the first card shown.
        buttonGroup1.add(perTogBut);
        // 'p' and 'o' are keyboard mnemonics, and each letter appears in its button's text
        // ("Person", "Organization").
        perTogBut.setMnemonic('p');
        perTogBut.setSelected(true);
        perTogBut.setText("Person");
        perTogBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                perTogButActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.ipadx = 5;
        gridBagConstraints1.weightx = 0.5;
        gridBagConstraints1.weighty = 0.5;
        gridBagConstraints1.insets = new Insets(7, 10, 2, 10);
        nthPnl.add(perTogBut, gridBagConstraints1);

        buttonGroup1.add(orgTogBut);
        orgTogBut.setMnemonic('o');
        orgTogBut.setText("Organization");
        orgTogBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                orgTogButActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.ipadx = 5;
        gridBagConstraints1.weightx = 0.5;
        gridBagConstraints1.weighty = 0.5;
        gridBagConstraints1.insets = new Insets(7, 10, 2, 10);
        nthPnl.add(orgTogBut, gridBagConstraints1);

        getContentPane().add(nthPnl, "North");

        sthPnl.setLayout(new GridBagLayout());

        cancelBut.setIcon(new ImageIcon(getClass().getResource("/icons/wrong.gif")));
        cancelBut.setToolTipText("Undo changes to values.");
        // setBorder(null) removes the button border, so only the icon shows; the same is done for
        // okBut below.
        cancelBut.setBorder(null);
        cancelBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        // Equal weights with anchor WEST here and EAST for okBut push cancel to the left edge of
        // the bottom row and OK to the right edge.
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 1.0;
        gridBagConstraints3.insets = new Insets(10, 4, 10, 4);
        sthPnl.add(cancelBut, gridBagConstraints3);

        okBut.setIcon(new ImageIcon(getClass().getResource("/icons/ok_02.gif")));
        okBut.setToolTipText("save changes and close form");
        okBut.setBorder(null);
        okBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButActionPerformed(evt);
            }
        });

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.anchor = GridBagConstraints.EAST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 1.0;
        gridBagConstraints3.insets = new Insets(10, 4, 10, 4);
        sthPnl.add(okBut, gridBagConstraints3);

        getContentPane().add(sthPnl, "South");

        // Centres a 373 by 379 window with integer division. On a 1920 by 1080 screen, x = (1920 -
        // 373) / 2 = 773 and y = (1080 - 379) / 2 = 350. A screen smaller than the window gives
        // negative coordinates.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width - 373) / 2, (screenSize.height - 379) / 2, 373, 379);
    }

    /**
    Sets the values in textfields to default values
     */
    private void undoButActionPerformed(ActionEvent evt) {
        // Writes the DEFAULT_ constants into the text fields of both categories, whichever card is
        // showing. Constants keeps its current values until OK is pressed, so cancelling after
        // this still discards the defaults.
        cTxtPer.setText(String.valueOf(ipl.util.Constants.DEFAULT_PER_C_FP));
        cTxtSpPer.setText(String.valueOf(ipl.util.Constants.DEFAULT_PER_C_SP));
        gammaTxtPer.setText(String.valueOf(ipl.util.Constants.DEFAULT_PER_GAMMA_FP));
        gammaTxtSpPer.setText(String.valueOf(ipl.util.Constants.DEFAULT_PER_GAMMA_SP));

        cTxtOrg.setText(String.valueOf(ipl.util.Constants.DEFAULT_ORG_C_FP));
        cTxtSpOrg.setText(String.valueOf(ipl.util.Constants.DEFAULT_ORG_C_SP));
        gammaTxtOrg.setText(String.valueOf(ipl.util.Constants.DEFAULT_ORG_GAMMA_FP));
        gammaTxtSpOrg.setText(String.valueOf(ipl.util.Constants.DEFAULT_ORG_GAMMA_SP));
    }

    /**
    Closes the form without saving the values
     */
    private void cancelButActionPerformed(ActionEvent evt) {
        //plays the disconnection sound on exit of the module
        JApplet.newAudioClip(this.getClass().getResource("/sounds/disconnect.wav")).play();
        // No values reach Constants on this path, so any edits in the eight fields are lost when
        // the frame is disposed.
        dispose();
    }

    /**
    Closes the form after passing the values to Constants
     */
    private void okButActionPerformed(ActionEvent evt) {
        // The fields are passed as raw strings, and parsing is left to CHANGE_SVM_PARAM_VALUES.
        // Only NumberFormatException is caught; any other exception it throws skips both the
        // dialog and dispose and propagates to the event thread.
        try {
            // PERSON is applied before ORGANIZATION. If the PERSON call throws
            // NumberFormatException, the ORGANIZATION call is skipped until OK is pressed again.
            ipl.util.Constants.CHANGE_SVM_PARAM_VALUES("PERSON", cTxtPer.getText(), cTxtSpPer.getText(), gammaTxtPer.getText(), gammaTxtSpPer.getText());
            // If this ORGANIZATION call throws, the PERSON call above has already returned. Say
            // the Person fields are accepted and gammaTxtOrg's text makes this call throw: the
            // PERSON call is done, the dialog shows, and pressing OK again repeats the PERSON call
            // with the same text.
            ipl.util.Constants.CHANGE_SVM_PARAM_VALUES("ORGANIZATION", cTxtOrg.getText(), cTxtSpOrg.getText(), gammaTxtOrg.getText(), gammaTxtSpOrg.getText());
        } catch (java.lang.NumberFormatException ex) {
            ex.printStackTrace();
            // The form stays open, so a text field holding, for example, "abc" is kept for the
            // user to correct.
            javax.swing.JOptionPane.showMessageDialog(this, "Give a non-negative number in every field:\n" + ex.getMessage(),
                    "Set c, gamma", javax.swing.JOptionPane.ERROR_MESSAGE);
            return;
        }
        // dispose is reached only when both calls returned normally.
        dispose();
    }

    /**
     * Pressing Enter in any of the eight text fields reaches one of these handlers. None of them
     * acts on the text, so typed values reach Constants only through okButActionPerformed.
     */
    private void gammaTxtSpOrgActionPerformed(ActionEvent evt) {
    }

    private void cTxtSpOrgActionPerformed(ActionEvent evt) {
    }

    private void gammaTxtOrgActionPerformed(ActionEvent evt) {
    }

    private void cTxtOrgActionPerformed(ActionEvent evt) {
    }

    private void gammaTxtSpPerActionPerformed(ActionEvent evt) {
    }

    private void cTxtSpPerActionPerformed(ActionEvent evt) {
    }

    private void gammaTxtPerActionPerformed(ActionEvent evt) {
    }

    private void cTxtPerActionPerformed(ActionEvent evt) {
    }

    /**
    Selects the organization panel for viewing
     */
    private void orgTogButActionPerformed(ActionEvent evt) {
        // The instanceof test guards the cast below. initComponents installs a CardLayout on
        // centerPnl, so the branch is taken unless that layout is later replaced.
        java.awt.LayoutManager lman = centerPnl.getLayout();
        if (lman instanceof CardLayout) {
            CardLayout cLay = (CardLayout) lman;
            // show brings up the card added under the key "org". The toggles only change which
            // card is visible; they never read or reset any field text.
            cLay.show(centerPnl, "org");
        }
    }

    /**
     * Selects the person panel for viewing
     */
    private void perTogButActionPerformed(ActionEvent evt) {
        // Same steps as orgTogButActionPerformed, with the key "per". Pressing Person while its
        // card is already showing re-shows that card with no other effect.
        java.awt.LayoutManager lman = centerPnl.getLayout();
        if (lman instanceof CardLayout) {
            CardLayout cLay = (CardLayout) lman;
            cLay.show(centerPnl, "per");
        }
    }

    /**
    @param args the command line arguments
     */
    public static void main(String args[]) {
        // invokeLater builds and shows the frame on the event dispatch thread, where Swing
        // components are meant to be created and changed.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new SetCGammaForm().setVisible(true);
            }
        });
    }
    // Variables declaration
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    /**
     * Card container that holds perPnl under the key "per" and orgPnl under the key "org".
     */
    private JPanel centerPnl;
    private JPanel perPnl;
    /**
     * The eight JTextFields are the only place the form holds parameter values between the
     * constructor, undoButActionPerformed and okButActionPerformed. No numeric copies are kept in
     * fields of this class.
     */
    private JTextField cTxtPer;
    private JTextField gammaTxtPer;
    private JLabel cLB;
    private JLabel gammaLB;
    private JLabel categLB;
    private JLabel cLBSpPer;
    private JTextField cTxtSpPer;
    private JTextField gammaTxtSpPer;
    private JLabel gammaLBSpPer;
    private JSeparator jSeparator1;
    private JLabel fpLB;
    private JLabel spLB;
    /**
     * The reset button, placed on the Person card, whose handler fills both cards' fields with the
     * DEFAULT_ constants.
     */
    private JButton undoBut;
    private JPanel orgPnl;
    private JTextField cTxtOrg;
    private JTextField gammaTxtOrg;
    private JLabel cLB1;
    private JLabel gammaLB1;
    private JLabel categLB1;
    private JLabel cLBSpOrg;
    private JTextField cTxtSpOrg;
    private JTextField gammaTxtSpOrg;
    private JLabel gammaLBsp1;
    private JSeparator jSeparator2;
    private JLabel fpLB1;
    private JLabel spLB1;
    private JPanel nthPnl;
    /**
     * perTogBut and orgTogBut drive the card switch, and their buttonGroup1 membership keeps only
     * one of them pressed at a time.
     */
    private JToggleButton perTogBut;
    private JToggleButton orgTogBut;
    private JPanel sthPnl;
    private JButton cancelBut;
    /**
     * okBut is the only control whose handler writes to Constants; cancelBut and the window close
     * both dispose without doing so.
     */
    private JButton okBut;
    // End of variables declaration
}
