/*
 * Swing window for annotating a text file by hand: Open loads a file into an editor pane, the Edit
 * menu and a popup menu wrap the current selection in ENAMEX, NUMEX or TIMEX tags carrying a TYPE
 * attribute, and Save writes the pane's text back over the same file. Every menu item reaches its
 * handler here through a small package-level adapter class. currFile is the state they share: the
 * tag handlers and Save do nothing until Open has read a file. Components are placed with absolute
 * bounds.
 */
package ipl.gui.main;

import ipl.util.Auxiliary;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

public class AnnotationForm extends JFrame {
	/**
	 * Set only after Open has read a file; while it is null, Save and every tag handler return at
	 * once.
	 */
	private File currFile;
	
	/**
	 * The scroll pane is the frame size minus diffHoriz and diffVert: 980-8=972 by 735-48=687 at
	 * start, and this_componentResized applies the same margins.
	 */
	private final int startHorizSize = 980;
	private final int diffHoriz = 8;
	private final int startVertSize = 735;
	private final int diffVert = 48;

	/**
	 * One listener instance serves both the editor pane and the popup menu itself.
	 */
	MouseListener popupListener;

	JScrollPane myScrollPane = new JScrollPane();
	JEditorPane myEditorPane = new JEditorPane();
	JMenuBar myMenuBar = new JMenuBar();
	JMenu MenuFile = new JMenu();
	JMenuItem MIOpen = new JMenuItem();
	JMenuItem MISave = new JMenuItem();
	JMenuItem MIclose = new JMenuItem();
	JMenu MenuEdit = new JMenu();
	JMenuItem MITagAsPersonName = new JMenuItem();
	JMenuItem MITagAsOrganization = new JMenuItem();
	JMenuItem MITagAsLocation = new JMenuItem();
	JMenuItem MITagAsMoney = new JMenuItem();
	JMenuItem MITagAsPercent = new JMenuItem();
	JMenuItem MITagAsDate = new JMenuItem();
	JMenuItem MITagAsTime = new JMenuItem();
	JPopupMenu myPopupMenu = new JPopupMenu();
	JMenuItem MIPersonName = new JMenuItem();
	JMenuItem MIOrganization = new JMenuItem();
	JMenuItem MILocation = new JMenuItem();
	JMenuItem MIMoney = new JMenuItem();
	JMenuItem MIPercent = new JMenuItem();
	JMenuItem MIDate = new JMenuItem();
	JMenuItem MITime = new JMenuItem();

	/**
	 * Errors from jbInit are printed, not thrown, so a partly built window can still appear.
	 */
	public AnnotationForm() {
		currFile = null;
		
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//Component initialization
	void jbInit() throws Exception {
		// With no layout manager, the scroll pane gets its size only from setBounds here and
		// setSize on resize.
		getContentPane().setLayout(null);
		// Closing the window disposes it, as the close menu item does.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		setSize(new Dimension(startHorizSize, startVertSize));
		setTitle("GREEK NERC");
		addComponentListener(new NERCInterface_this_componentAdapter(this));

		myScrollPane.setBounds(new Rectangle(0, 0, startHorizSize - diffHoriz, startVertSize - diffVert));
		myEditorPane.setSelectionEnd(0);
		myEditorPane.setFont(new Font("Courier New", Font.PLAIN, 14));

		getContentPane().add(myScrollPane, null);
		myScrollPane.getViewport().add(myEditorPane, null);

		// A popup trigger in the editor pane shows myPopupMenu, whose items below run the same
		// tagging as the Edit menu.
		popupListener = new PopupListener(myPopupMenu);
		myPopupMenu.addMouseListener(popupListener);
		myEditorPane.addMouseListener(popupListener);

		//menu bar creation for NERC
		setJMenuBar(myMenuBar);
		myMenuBar.setAlignmentY(0f);
		MenuFile.setText("File");
		MIOpen.setText("Open");
		MIOpen.addActionListener(new NERCInterface_MIOpen_actionAdapter(this));
		MISave.setText("Save");
		MISave.addActionListener(new NERCInterface_MISave_actionAdapter(this));
		MIclose.setText("close");
		MIclose.addActionListener(new NERCInterface_MIExit_actionAdapter(this));
		myMenuBar.add(MenuFile);
		MenuFile.add(MIOpen);
		MenuFile.add(MISave);
		MenuFile.addSeparator();
		MenuFile.add(MIclose);
		MenuEdit.setText("Edit");
		MITagAsPersonName.setText("Tag As Person Name");
		MITagAsPersonName.addActionListener(new NERCInterface_MITagAsPersonName_actionAdapter(this));
		MITagAsOrganization.setText("Tag As Organization");
		MITagAsOrganization.addActionListener(new NERCInterface_MITagAsOrganization_actionAdapter(this));
		MITagAsLocation.setText("Tag As Location");
		MITagAsLocation.addActionListener(new NERCInterface_MITagAsLocation_actionAdapter(this));
		MITagAsMoney.setText("Tag As Money");
		MITagAsMoney.addActionListener(new NERCInterface_MITagAsMoney_actionAdapter(this));
		MITagAsPercent.setText("Tag As Percent");
		MITagAsPercent.addActionListener(new NERCInterface_MITagAsPercent_actionAdapter(this));
		MITagAsDate.setText("Tag As Date");
		MITagAsDate.addActionListener(new NERCInterface_MITagAsDate_actionAdapter(this));
		MITagAsTime.setText("Tag As Time");
		MITagAsTime.addActionListener(new NERCInterface_MITagAsTime_actionAdapter(this));
		myMenuBar.add(MenuEdit);
		MenuEdit.add(MITagAsPersonName);
		MenuEdit.add(MITagAsOrganization);
		MenuEdit.add(MITagAsLocation);
		MenuEdit.add(MITagAsMoney);
		MenuEdit.add(MITagAsPercent);
		MenuEdit.add(MITagAsDate);
		MenuEdit.add(MITagAsTime);

		MIPersonName.setText("Person Name");
		MIPersonName.addActionListener(new NERCInterface_MIPersonName_actionAdapter(this));
		MIOrganization.setText("Organization");
		MIOrganization.addActionListener(new NERCInterface_MIOrganization_actionAdapter(this));
		MILocation.setText("Location");
		MILocation.addActionListener(new NERCInterface_MILocation_actionAdapter(this));
		MIMoney.setText("Money");
		MIMoney.addActionListener(new NERCInterface_MIMoney_actionAdapter(this));
		MIPercent.setText("Percent");
		MIPercent.addActionListener(new NERCInterface_MIPercent_actionAdapter(this));
		MIDate.setText("Date");
		MIDate.addActionListener(new NERCInterface_MIDate_actionAdapter(this));
		MITime.setText("Time");
		MITime.addActionListener(new NERCInterface_MITime_actionAdapter(this));
		myPopupMenu.add(MIPersonName);
		myPopupMenu.add(MIOrganization);
		myPopupMenu.add(MILocation);
		myPopupMenu.add(MIMoney);
		myPopupMenu.add(MIPercent);
		myPopupMenu.add(MIDate);
		myPopupMenu.add(MITime);
	}

	/**
	 * Rewrites the whole pane text as prefix + startTag + selection + endTag + suffix, then
	 * reselects the tagged span including both tags, in red. With a selection of 10..15, the
	 * 22-character PERSON start tag and the 9-character end tag, the new selection runs 10..46. An
	 * empty selection inserts an empty tag pair at the caret.
	 */
	private void tagAs(String startTag, String endTag) {
		int start = myEditorPane.getSelectionStart();
		int end = myEditorPane.getSelectionEnd();
		String text = myEditorPane.getText();
		String pref = text.substring(0, start);
		String suff = text.substring(end, text.length());
		String selectedText = text.substring(start, end);

		text = pref + startTag + selectedText + endTag + suff;
		myEditorPane.setText(text);
		myEditorPane.setSelectionStart(start);
		myEditorPane.setSelectionEnd(startTag.length() + end + endTag.length());
		myEditorPane.setSelectionColor(Color.red);
	}

	/**
	 * Reads the chosen file with one read into a buffer sized by file.length(), decodes it with
	 * the platform default charset and passes it through Auxiliary.removeNoisySpaces before
	 * display. A read or decode failure is only printed, and currFile and the title then stay as
	 * they were.
	 */
	void MIOpen_actionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle("Select file");
		chooser.setApproveButtonText("Select");
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			try {
				File file = chooser.getSelectedFile();

				FileInputStream fis = new FileInputStream(file);
				byte[] buff = new byte[(int) file.length()];
				try {
					fis.read(buff);
				} finally {
					fis.close();
				}
				String text = new String(buff);
				text = Auxiliary.removeNoisySpaces(text);
				myEditorPane.setText(text);
				// Only a file that was read becomes the one that Save writes.
				setTitle("GREEK NERC - " + file.getName());
				currFile = file;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Keeps the scroll pane filling the frame less the same margins used at start.
	 */
	void this_componentResized(ComponentEvent e) {
		myScrollPane.setSize(this.getWidth() - diffHoriz, this.getHeight() - diffVert);
	}

	/**
	 * Overwrites currFile with the pane's text encoded in the platform default charset, the same
	 * charset Open decodes with; an I/O failure is printed and reported in an error dialog, while
	 * the text stays in the pane.
	 */
	void MISave_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}

		try {
			String text = myEditorPane.getText();
			FileOutputStream fos = new FileOutputStream(currFile);
			byte[] buff = text.getBytes();
			try {
				fos.write(buff);
			} finally {
				fos.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, currFile + " was not saved:\n" + ex, "Save", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Disposes this frame, as closing it with the window button does.
	 */
	void MIExit_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Each tag type has an Edit-menu handler and a popup handler that do the same thing; persons,
	 * organizations and locations get ENAMEX, money and percent NUMEX, dates and times TIMEX.
	 */
	void MITagAsPersonName_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<ENAMEX TYPE=\"PERSON\">", "</ENAMEX>");
	}

	/**
	 * Popup counterpart of MITagAsPersonName_actionPerformed, which also does nothing until a file
	 * is open.
	 */
	void MIPersonName_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<ENAMEX TYPE=\"PERSON\">", "</ENAMEX>");
	}

	void MITagAsOrganization_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<ENAMEX TYPE=\"ORGANIZATION\">", "</ENAMEX>");
	}

	void MIOrganization_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<ENAMEX TYPE=\"ORGANIZATION\">", "</ENAMEX>");
	}

	void MITagAsLocation_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<ENAMEX TYPE=\"LOCATION\">", "</ENAMEX>");
	}

	void MILocation_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<ENAMEX TYPE=\"LOCATION\">", "</ENAMEX>");
	}

	/**
	 * Money and percent use NUMEX; the TYPE values written here and in the other handlers are ones
	 * XmlParseTree accepts when it parses tags.
	 */
	void MITagAsMoney_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<NUMEX TYPE=\"MONEY\">", "</NUMEX>");
	}

	void MIMoney_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<NUMEX TYPE=\"MONEY\">", "</NUMEX>");
	}

	void MITagAsPercent_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<NUMEX TYPE=\"PERCENT\">", "</NUMEX>");
	}

	void MIPercent_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<NUMEX TYPE=\"PERCENT\">", "</NUMEX>");
	}

	/**
	 * Date and time tags use TIMEX with TYPE DATE or TIME.
	 */
	void MITagAsDate_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<TIMEX TYPE=\"DATE\">", "</TIMEX>");
	}

	void MIDate_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<TIMEX TYPE=\"DATE\">", "</TIMEX>");
	}

	void MITagAsTime_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<TIMEX TYPE=\"TIME\">", "</TIMEX>");
	}

	void MITime_actionPerformed(ActionEvent e) {
		if (currFile == null) {
			return;
		}
		tagAs("<TIMEX TYPE=\"TIME\">", "</TIMEX>");
	}

	/**
	 * Shows the popup menu where the platform's popup trigger happens.
	 */
	class PopupListener extends MouseAdapter {
		/**
		 * Menu shown on a popup trigger; the same menu serves every component the listener is
		 * added to.
		 */
		private JPopupMenu popup;

		PopupListener(JPopupMenu popup) {
			this.popup = popup;
		}

		/**
		 * Both press and release are checked because platforms differ on which of them reports
		 * isPopupTrigger.
		 */
		public void mousePressed(MouseEvent e) {
			maybeShowPopup(e);
		}

		public void mouseReleased(MouseEvent e) {
			maybeShowPopup(e);
		}

		private void maybeShowPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				// The menu opens at the mouse position, relative to the component that was
				// clicked.
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}
}
