/*
 * Shows a Swing window where the user reviews and edits the paths used for passive learning:
 * first-pass and second-pass PERSON and ORGANIZATION classifier files, a lists directory and a
 * sentence splitter model. The constructor builds the widgets, fills each text field with the
 * canonical form of a default path, and creates one file chooser that every browse action reuses.
 * Each browse button goes through one of two helpers. The helper points the chooser at the field's
 * current path and writes the chosen path back into that field. Pressing OK hides the window and
 * passes this form to the owning Form through loadParamPaths.
 */
package ipl.gui.passive_learning;

import ipl.util.Constants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

/**
 * A JFrame, so it is shown and hidden as its own top-level window; its state is the text in six
 * path fields plus the reused JFileChooser.
 */
public class ParamsForm extends JFrame{
	
	/** instance of the class that instantiates the gui */
	private final Form pasLeFrm;
				
	/**
	 * file browser
	 */
	private JFileChooser jfch; 
			
	/**
	 * constructor
	 * 	
	 * @param pasLeFrmIn instance of the class that instantiates the gui
	 */	
	public ParamsForm(Form pasLeFrmIn) {			
		// Must run first: it creates the text fields that the defaults below write into, so
		// calling setText before it would throw a NullPointerException.
		initComponents();		
		
		this.pasLeFrm = pasLeFrmIn;

		final Dimension frmDimens = Toolkit.getDefaultToolkit().getScreenSize();
    	final int x = (frmDimens.width - 670)/2;
    	final int y = (frmDimens.height - 440)/2;			
		
		// Replaces the "Parameter Settings" title set inside initComponents, because this call
		// runs afterwards.
		this.setTitle("Parameters");
		
		// All six defaults share one try block, so if getCanonicalPath throws for one path, the
		// fields after it keep their empty text while those before it stay filled.
		try {
			
			// getCanonicalPath turns the relative default into an absolute, normalized path
			// resolved against the process working directory, so the field shows the full location
			// that will be used.
			FPPerClassifierFileNameTxt.setText(new File(Constants.FP_PERSON_CLASSIFIER_FILE_PATH).getCanonicalPath());
			SPPerClassifierFileNameTxt.setText(new File(Constants.SP_PERSON_CLASSIFIER_FILE_PATH).getCanonicalPath());
			
			FPOrgClassifierFileNameTxt.setText(new File(Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH).getCanonicalPath());
			SPOrgClassifierFileNameTxt.setText(new File(Constants.SP_ORGANIZATION_CLASSIFIER_FILE_PATH).getCanonicalPath());
			
			// Unlike the others, this default is a literal; canonicalization collapses the leading
			// "." and the doubled separator into a plain absolute path.
			listsDirectoryTxt.setText(new File("./files//lists/").getCanonicalPath());
								
			periodSeparatorModelFileNameTxt.setText(new File(Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH).getCanonicalPath());	
			
		} catch (IOException ex) {
			
			// The failure is only printed; construction continues, so the window still opens with
			// any unfilled fields blank.
			ex.printStackTrace();
		}		
		
		/** instantiate the browser */
		jfch = new JFileChooser();
		
		/** allow only single selection */
		jfch.setMultiSelectionEnabled(false);		
	}

	/** This method is called from within the constructor to
	  * initialize the form.
	  */
	private void initComponents() {
		// Builds two GridBag panels: classifiersPathPanl holds the four classifier settings and
		// the OK button and goes into the content pane's center, while restPnl sits inside it at
		// row 8 and holds the lists directory and sentence splitter settings.
		tsestSetGrp = new ButtonGroup();
		classifiersPathPanl = new JPanel();
		restPnl = new JPanel();
		jLabel16 = new JLabel();
		jLabel18 = new JLabel();
		browse11 = new JButton();
		browse9 = new JButton();
		listsDirectoryTxt = new JTextField();
		periodSeparatorModelFileNameTxt = new JTextField();
		jButton1 = new JButton();
		jLabel8 = new JLabel();
		jLabel9 = new JLabel();
		browse8 = new JButton();
		browse12 = new JButton();
		FPOrgClassifierFileNameTxt = new JTextField();
		SPOrgClassifierFileNameTxt = new JTextField();
		jLabel10 = new JLabel();
		FPPerClassifierFileNameTxt = new JTextField();
		jLabel11 = new JLabel();
		SPPerClassifierFileNameTxt = new JTextField();
		browse14 = new JButton();
		browse15 = new JButton();
		
		setTitle("Parameter Settings");
		classifiersPathPanl.setLayout(new GridBagLayout());		
		
		classifiersPathPanl.setBorder(BorderFactory.createEtchedBorder());
		restPnl.setLayout(new GridBagLayout());		
		
		jLabel16.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel16.setText("Lists directory");
		// In restPnl each setting takes two rows in column 0, label above field (lists directory
		// rows 0-1, sentence splitter rows 2-3), with its browse button in column 1.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		// ipadx adds 80 pixels to the minimum width and ipady adds 6 to the label height; weightx
		// 1.0 lets column 0 take the extra horizontal space when the window is resized.
		gridBagConstraints1.ipadx = 80;
		gridBagConstraints1.ipady = 6;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 1.0;				
		restPnl.add(jLabel16, gridBagConstraints1);
		
		jLabel18.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel18.setText("Sentence Splitter");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 80;
		gridBagConstraints1.ipady = 6;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 1.0;				
		restPnl.add(jLabel18, gridBagConstraints1);
		
		// getResource loads the icon from the classpath root; the listener only forwards to a
		// handler that names which text field the shared helper updates.
		browse11.setIcon(new ImageIcon(getClass().getResource("/icons/browse_small.GIF")));
		browse11.setToolTipText("browse");
		browse11.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createLineBorder(new Color(0, 0, 0))), BorderFactory.createBevelBorder(BevelBorder.RAISED)));
		browse11.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browse11ActionPerformed(evt);
			}
		});
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 2;
		// gridheight 2 lets the button span both the label row and the field row of its setting,
		// so it sits beside the pair.
		gridBagConstraints1.gridheight = 2;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(12, 6, 0, 10);
		restPnl.add(browse11, gridBagConstraints1);
		
		browse11.getAccessibleContext().setAccessibleDescription("");
		browse9.setIcon(new ImageIcon(getClass().getResource("/icons/browse_small.GIF")));
		browse9.setToolTipText("browse");
		browse9.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createLineBorder(new Color(0, 0, 0))), BorderFactory.createBevelBorder(BevelBorder.RAISED)));
		browse9.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browse9ActionPerformed(evt);
			}
		});
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridheight = 2;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(12, 6, 0, 10);
		restPnl.add(browse9, gridBagConstraints1);
		
		browse9.getAccessibleContext().setAccessibleDescription("");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 80;		
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 1.0;		
		restPnl.add(listsDirectoryTxt, gridBagConstraints1);
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 80;		
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 1.0;		
		restPnl.add(periodSeparatorModelFileNameTxt, gridBagConstraints1);

		// restPnl spans both columns below the classifier rows and fills its cell in both
		// directions.
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 8;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;		
		classifiersPathPanl.add(restPnl, gridBagConstraints1);
		
		jButton1.setIcon(new ImageIcon(getClass().getResource("/icons/ok_02.gif")));
		jButton1.setToolTipText("OK");
		jButton1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(0, 102, 51)), BorderFactory.createBevelBorder(BevelBorder.RAISED)));
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});
		
		// The OK button sits alone in column 1 at row 9, the last row, anchored to the
		// bottom-right corner of its cell.
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 9;
		gridBagConstraints1.anchor = GridBagConstraints.SOUTHEAST;
		gridBagConstraints1.insets = new Insets(19, 20, 3, 3);
		classifiersPathPanl.add(jButton1, gridBagConstraints1);
		
		
		
		jLabel8.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel8.setText("ORGANIZATION classifier for second pass");
		// In classifiersPathPanl the ORGANIZATION first-pass label and field occupy rows 4-5 and
		// the second-pass pair rows 6-7; weighty 1.0 on these rows spreads extra height across
		// them, while rows 8 and 9 get none.
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 6;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 80;
		gridBagConstraints1.ipady = 6;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;				
		classifiersPathPanl.add(jLabel8, gridBagConstraints1);
		
		jLabel9.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel9.setText("ORGANIZATION classifier for first pass");
		jLabel9.setToolTipText("As Defind for First Pass");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 80;
		gridBagConstraints1.ipady = 6;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;				
		classifiersPathPanl.add(jLabel9, gridBagConstraints1);
		
		browse8.setIcon(new ImageIcon(getClass().getResource("/icons/browse_small.GIF")));
		browse8.setToolTipText("browse/\u03b1\u03bd\u03b1\u03b6\u03ae\u03c4\u03b7\u03c3\u03b7");
		browse8.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createLineBorder(new Color(0, 0, 0))), BorderFactory.createBevelBorder(BevelBorder.RAISED)));
		browse8.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browse8ActionPerformed(evt);
			}
		});
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 6;
		gridBagConstraints1.gridheight = 2;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(0, 7, 0, 2);
		classifiersPathPanl.add(browse8, gridBagConstraints1);
		
		browse12.setIcon(new ImageIcon(getClass().getResource("/icons/browse_small.GIF")));
		browse12.setToolTipText("browse/\u03b1\u03bd\u03b1\u03b6\u03ae\u03c4\u03b7\u03c3\u03b7");
		browse12.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createLineBorder(new Color(0, 0, 0))), BorderFactory.createBevelBorder(BevelBorder.RAISED)));
		browse12.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browse12ActionPerformed(evt);
			}
		});
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.gridheight = 2;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(0, 7, 0, 2);
		classifiersPathPanl.add(browse12, gridBagConstraints1);
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 5;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 80;		
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 1.0;
 		gridBagConstraints1.weighty = 1.0;		
		classifiersPathPanl.add(FPOrgClassifierFileNameTxt, gridBagConstraints1);
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 7;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 80;		
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;		
		classifiersPathPanl.add(SPOrgClassifierFileNameTxt, gridBagConstraints1);
		
		jLabel10.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel10.setText("PERSON classifier for first pass");
		jLabel10.setToolTipText("As Defind for First Pass");
		// PERSON settings come first: the first-pass label and field at rows 0-1 and the
		// second-pass pair at rows 2-3, with browse15 and browse14 beside them.
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 80;
		gridBagConstraints1.ipady = 6;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;				
		classifiersPathPanl.add(jLabel10, gridBagConstraints1);
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 80;		
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;		
		classifiersPathPanl.add(FPPerClassifierFileNameTxt, gridBagConstraints1);
		
		jLabel11.setFont(new Font("Courier New", Font.PLAIN, 12));
		jLabel11.setText("PERSON classifier for second pass");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 80;
		gridBagConstraints1.ipady = 6;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;				
		classifiersPathPanl.add(jLabel11, gridBagConstraints1);
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 80;		
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;		
		classifiersPathPanl.add(SPPerClassifierFileNameTxt, gridBagConstraints1);
		
		
		browse14.setIcon(new ImageIcon(getClass().getResource("/icons/browse_small.GIF")));
		browse14.setToolTipText("browse/\u03b1\u03bd\u03b1\u03b6\u03ae\u03c4\u03b7\u03c3\u03b7");
		browse14.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createLineBorder(new Color(0, 0, 0))), BorderFactory.createBevelBorder(BevelBorder.RAISED)));
		browse14.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browse14ActionPerformed(evt);
			}
		});
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.gridheight = 2;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(0, 7, 0, 2);
		classifiersPathPanl.add(browse14, gridBagConstraints1);
		
		browse15.setIcon(new ImageIcon(getClass().getResource("/icons/browse_small.GIF")));
		browse15.setToolTipText("browse/\u03b1\u03bd\u03b1\u03b6\u03ae\u03c4\u03b7\u03c3\u03b7");
		browse15.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createLineBorder(new Color(0, 0, 0))), BorderFactory.createBevelBorder(BevelBorder.RAISED)));
		browse15.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browse15ActionPerformed(evt);
			}
		});
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridheight = 2;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(0, 7, 0, 2);
		classifiersPathPanl.add(browse15, gridBagConstraints1);
		
		
		getContentPane().add(classifiersPathPanl, BorderLayout.CENTER);
		
		// Centers a 655 by 347 window using integer division; on a 1920x1080 screen the origin is
		// ((1920-655)/2, (1080-347)/2) = (632, 366). A screen smaller than the window gives a
		// negative origin.
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width-655)/2, (screenSize.height-347)/2, 655, 347);		
	}

	/**
	 * Each browseN handler binds its button to one text field, and the numbers do not follow
	 * screen order: browse12 edits the first-pass ORGANIZATION field while browse8 edits the
	 * second-pass one.
	 */
	private void browse12ActionPerformed(java.awt.event.ActionEvent evt) {
		doOnBrowseClickFile(FPOrgClassifierFileNameTxt);
		
	}

	private void browse14ActionPerformed(java.awt.event.ActionEvent evt) {
		doOnBrowseClickFile(SPPerClassifierFileNameTxt);
		
	}

	private void browse15ActionPerformed(java.awt.event.ActionEvent evt) {
		doOnBrowseClickFile(FPPerClassifierFileNameTxt);		
				
	}

	/**
	 * Hides rather than disposes the window, so this instance and its field values remain
	 * available to loadParamPaths and the window can be shown again.
	 */
	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		this.setVisible(false);
		// Passes the form itself, so the receiver can reach all six package-private text fields;
		// this runs after hiding, on the event dispatch thread that delivered the click.
		pasLeFrm.loadParamPaths(this);
		
	}


	private void browse8ActionPerformed(java.awt.event.ActionEvent evt) {
		doOnBrowseClickFile(SPOrgClassifierFileNameTxt);		
	}



	private void browse11ActionPerformed(java.awt.event.ActionEvent evt) {
		doOnBrowseClickFile(periodSeparatorModelFileNameTxt);		
	}


	private void browse9ActionPerformed(java.awt.event.ActionEvent evt) {
		// The lists setting is the only one browsed as a directory.
		doOnBrowseClickDir(listsDirectoryTxt);		
	}

	/**
	 * Seeds the shared chooser from the field's current text and writes back only on approval;
	 * Cancel or closing the dialog leaves the field unchanged.
	 */
	private void doOnBrowseClickFile(final JTextField txt) {

		// The chooser is shared with doOnBrowseClickDir, so the selection mode is set on every
		// call; otherwise the mode from the last browse would carry over.
		jfch.setFileSelectionMode(JFileChooser.FILES_ONLY);
		final File f = new File(txt.getText());
		// An existing directory becomes the start folder; an existing file starts the chooser in
		// its parent, e.g. a field holding /models/per.ser opens /models.
		if(f.exists()) {
			
			if (f.isDirectory()) {
				jfch.setCurrentDirectory(f);
			} else {
				jfch.setCurrentDirectory(f.getParentFile());
			}			
		} else {
			
				// A missing path only triggers a notice and does not stop browsing; the chooser
				// then opens at whatever directory it last used, since jfch keeps its current
				// directory between calls.
				JOptionPane.showMessageDialog(null, f.toString() + " does not exist", "File does not exist", JOptionPane.INFORMATION_MESSAGE);
		}
		
		// showDialog blocks until the user closes the dialog and returns APPROVE_OPTION only when
		// the "Set file" button confirms a selection.
		if (JFileChooser.APPROVE_OPTION == jfch.showDialog(null, "Set file")) {
			// Replaces the field text with the selected file's path as the chooser reports it.
			txt.setText(jfch.getSelectedFile().toString());
		
		}
	}

	/**
	 * Same flow as doOnBrowseClickFile but limited to directories, so an approved selection is
	 * always a folder.
	 */
	private void doOnBrowseClickDir(final JTextField txt) {

		jfch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		final File f = new File(txt.getText());
		if(f.exists()) {
			
			if (f.isDirectory()) {
				jfch.setCurrentDirectory(f);
			} else {
				jfch.setCurrentDirectory(f.getParentFile());
			}			
		} else {
			
				JOptionPane.showMessageDialog(null, f.toString() + " does not exist", "", JOptionPane.INFORMATION_MESSAGE);
		}
		
		// Only an approved selection changes the field; the button reads "Set Directory".
		if (JFileChooser.APPROVE_OPTION == jfch.showDialog(null, "Set Directory")) {
			txt.setText(jfch.getSelectedFile().toString());
		}
	}
	private JLabel jLabel8;
	private JLabel jLabel9;

	/**
	 * Text fields declared without private are package-private, so other classes in
	 * ipl.gui.passive_learning can read the chosen paths; all widgets are assigned only in
	 * initComponents.
	 */
	JTextField FPOrgClassifierFileNameTxt;	
	private JButton browse8;
	private JButton browse11;
	private JButton browse12;
	private JButton browse14;
	private JButton browse15;
	private JButton browse9;
	/**
	 * classifiersPathPanl and restPnl are protected, so subclasses can reach the two layout
	 * panels.
	 */
	protected JPanel classifiersPathPanl;
	private JButton jButton1;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel18;
	/**
	 * Holds the lists directory path; it is the only field filled through the directory chooser.
	 */
	JTextField listsDirectoryTxt;
	private JLabel jLabel16;
	/**
	 * Holds the path shown under the "Sentence Splitter" label; browse11 edits it.
	 */
	JTextField periodSeparatorModelFileNameTxt;
	protected JPanel restPnl;
	private ButtonGroup tsestSetGrp;
	
	/**
	 * The FP and SP prefixes match the first-pass and second-pass labels each field sits under.
	 */
	JTextField FPPerClassifierFileNameTxt;
	JTextField SPPerClassifierFileNameTxt;
	JTextField SPOrgClassifierFileNameTxt;
	
}
