/*
 * Swing form that hands one tuning run to NativeTuner from three text fields. The Tune handler
 * splits the c and gamma ranges on ":" into exactly three numbers each, parses the fold count, and
 * passes them with the vectors file's canonical path and a stream to the results file. The tuner
 * returns an array whose first three entries the label shows as c, gamma and accuracy. Any
 * malformed input lands in one NumberFormatException handler that shows a usage hint.
 */
package ipl.gui.main;

import ipl.util.NativeTuner;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * TuningForm searches the c and gamma of the SVM that give the best cross-validation accuracy
 * on a training-vector file, over ranges of powers of 2, and saves the results in the file
 * "&lt;vectors file name&gt;.tuneResults", as the command-line tuner does.
 */
public class TuningForm extends JFrame {

    /** Creates new form TuningForm with the defaults of the command-line tuner */
    public TuningForm() {
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Closing frees only this window; no other window is notified.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Tune c, gamma svm parameters");
        // Zero rows with one column stacks the three panels vertically, one per row.
        getContentPane().setLayout(new GridLayout(0, 1));

        JPanel filePnl = new JPanel();
        filePnl.setBorder(BorderFactory.createTitledBorder("Training vectors file"));
        filePnl.add(vectorsTxt);
        browseBut.setIcon(new ImageIcon(getClass().getResource("/icons/browse_small.GIF")));
        browseBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseButActionPerformed(evt);
            }
        });
        filePnl.add(browseBut);
        getContentPane().add(filePnl);

        // ranges are "from:to:step" in powers of 2
        JPanel rangePnl = new JPanel(new GridLayout(3, 2));
        rangePnl.setBorder(BorderFactory.createTitledBorder("Powers of 2 (from:to:step)"));
        rangePnl.add(new JLabel("c"));
        rangePnl.add(cRangeTxt);
        rangePnl.add(new JLabel("gamma"));
        rangePnl.add(gammaRangeTxt);
        rangePnl.add(new JLabel("cross validation folds"));
        rangePnl.add(foldsTxt);
        getContentPane().add(rangePnl);

        JPanel sthPnl = new JPanel();
        sthPnl.add(resultLB);
        tuneBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tuneButActionPerformed(evt);
            }
        });
        sthPnl.add(tuneBut);
        getContentPane().add(sthPnl);
        pack();
    }

    private void browseButActionPerformed(ActionEvent evt) {
        // The start folder is relative to the working directory, so it exists only when the
        // program runs from the project root.
        JFileChooser jCh = new JFileChooser("./system/training_vectors/");
        jCh.setDialogTitle("Chose training vectors file");
        jCh.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if (jCh.showDialog(this, "ok") == JFileChooser.APPROVE_OPTION) {
            vectorsTxt.setText(jCh.getSelectedFile().getPath());
        }
    }

    /**
    Runs the tuning and shows the best c, gamma and accuracy
     */
    void tuneButActionPerformed(ActionEvent evt) {
        File vectors = new File(vectorsTxt.getText());
        // Example: "0:5:1" gives {"0", "5", "1"}; "0:5" or "0:5:" gives two parts, because split
        // drops trailing empty strings, and fails the length check below.
        String[] c = cRangeTxt.getText().split(":");
        String[] g = gammaRangeTxt.getText().split(":");
        try {
            // A missing file and a range without three parts are thrown as NumberFormatException
            // so they share the same hint as an unparsable number.
            if (!vectors.isFile() || c.length != 3 || g.length != 3) {
                throw new NumberFormatException();
            }
            // Only the file's name is used, so the results file lands in the working directory,
            // not beside the vectors file; an existing one is overwritten.
            PrintStream pOut = new PrintStream(new FileOutputStream(vectors.getName() + ".tuneResults"));
            double[] best = new NativeTuner().tune(vectors.getCanonicalPath(),
                    Double.parseDouble(c[0]), Double.parseDouble(c[1]), Double.parseDouble(c[2]),
                    Double.parseDouble(g[0]), Double.parseDouble(g[1]), Double.parseDouble(g[2]),
                    Integer.parseInt(foldsTxt.getText().trim()), pOut);
            pOut.close();
            resultLB.setText("c = " + best[0] + ", gamma = " + best[1] + ", accuracy = " + best[2]);
            JApplet.newAudioClip(getClass().getResource("/sounds/process_ended_[gong].au")).play();
        } catch (NumberFormatException ex) {
            resultLB.setText("Give a vectors file and ranges as from:to:step");
        } catch (IOException ex) {
            // Other I/O failures go only to standard error; the label keeps its previous text.
            ex.printStackTrace();
        }
    }

    // Variables declaration
    JTextField vectorsTxt = new JTextField(25);
    private JButton browseBut = new JButton();
    /**
     * Defaults: c exponents from 0 to 5 and gamma exponents from -5 to 5, both with step 1, and 5
     * folds.
     */
    JTextField cRangeTxt = new JTextField("0:5:1");
    JTextField gammaRangeTxt = new JTextField("-5:5:1");
    JTextField foldsTxt = new JTextField("5");
    JLabel resultLB = new JLabel(" ");
    private JButton tuneBut = new JButton("Tune");
    // End of variables declaration
}
