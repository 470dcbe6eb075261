/*
 * Provides static helpers for scoring a two-class labeller and for preparing document collections
 * on disk. For scoring, initConfusionMatrix zeroes a 2x2 matrix, updateConfusionMatrix counts each
 * true/predicted pair of -1/1 labels, computePrecisionRecall turns the counts into per-class
 * ratios, and the print methods write them, cut to four decimals by round. The directory helpers
 * walk a folder with DirectoryManager, read each file whole and write a copy into chosen
 * sub-directories. createSetsForCrossValidation fills numbered fold directories, which
 * moveFilesForCrossValidation later reads by fold number to fill train1, train2 and test. The
 * class holds no fields, and each random split seeds its own Random from the clock.
 */
package ipl.util;

import ipl.nerc.preprocessing.TextPreprocessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Random;
import java.util.StringTokenizer;

/**
 *
 * Some auxiliary methods.
 */
public class Auxiliary {

    /**
     * Creates an array that is a sub-array of the input array.
     *
     * @param temp
     *      The input array.
     * @param end
     *      The number of elements of the input array that will be included in
     *      the output array.
     *
     * @return  The new array.
     */
    public static String[] getSubList(String[] temp, int end) {

        // Copies the first end entries in order; an end above temp.length throws
        // ArrayIndexOutOfBoundsException, a negative end throws NegativeArraySizeException, and
        // zero gives an empty array.
        String[] list = new String[end];

        for (int i = 0; i < end; i++) {
            list[i] = temp[i];
        }

        return list;
    }

    /**
     * @return double val, of the string given. [atof Alternative]
     */
    public static double atof(String s) {
        // Throws NumberFormatException when the text is not a number; leading and trailing
        // whitespace is accepted.
        return Double.valueOf(s).doubleValue();
    }

    /**
     * @return integer val, of the string given [atoi Alternative]
     */
    public static int atoi(String s) {
        // Unlike atof, surrounding whitespace or a decimal point makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(s);
    }

    /**
     * Inits the confusion matrix.
     *
     * @param confusionMatrix
     */
    public static void initConfusionMatrix(int[][] confusionMatrix) {
        // The row count also bounds the columns, so the matrix must be square; for the 2x2 matrix
        // used by updateConfusionMatrix this clears all four counters.
        int size = confusionMatrix.length;

        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                confusionMatrix[i][j] = 0;
            }
        }
    }

    /**
     * Updates the confusion matrix, given the target and the calculated values.
     *
     * @param confusionMatrix
     * @param rightAnswer
     * @param answer
     */
    public static void updateConfusionMatrix(int[][] confusionMatrix, double rightAnswer,
            double answer, PrintStream output) {

        // Rows are indexed by the true label and columns by the predicted one, with -1 at index 0
        // and 1 at index 1; for example a true 1 predicted as -1 increments [1][0]. Any other
        // label prints a tag and ends the whole JVM with status 1, so callers must pass exactly -1
        // or 1.
        if (rightAnswer == -1) {
            if (answer == -1) {
                confusionMatrix[0][0]++;
            } else if (answer == 1) {
                confusionMatrix[0][1]++;
            } else {
                output.println("updateConfusionMatrix: outOR1");
                System.exit(1);
            }
        } else if (rightAnswer == 1) {
            if (answer == -1) {
                confusionMatrix[1][0]++;
            } else if (answer == 1) {
                confusionMatrix[1][1]++;
            } else {
                output.println("updateConfusionMatrix: outOR2");
                System.exit(1);
            }
        } else {
            output.println("updateConfusionMatrix: outOR3");
            System.exit(1);
        }
    }

    /**
     * @return rounding the given double to its dec-th decimal digit.
     *      (caution overflow conditions) DANGEROUS?
     */
    public static double round(double f, int dec) {
        // Cuts the decimal text rather than rounding it: 0.123456 with dec 4 gives a string of
        // length 8, above dec + 2, so the first 1 + 4 + 1 = 6 characters are kept and 0.1234 is
        // returned. Shorter strings come back unchanged.
        String strDouble = Double.toString(f);

        if (strDouble.length() > dec + 2) {
            strDouble = strDouble.substring(0, Math.min(strDouble.length(), strDouble.indexOf(".") + dec + 1));
        }
        return Double.parseDouble(strDouble);
    }

    /**
     * Computes the precision and recall measures for the given confsion matrix.
     *
     * @param confusionMatrix
     */
    public static double[][] computePrecisionRecall(int[][] confusionMatrix) {
        // Row i of the result holds three values for class i: column 0 first sums row i, the cases
        // whose true class is i, and column 1 sums column i, the cases predicted as i; each sum is
        // then replaced by the diagonal count divided by it.
        int size = confusionMatrix.length;
        double[][] prec_rec = new double[size][3];

        for (int i = 0; i < size; i++) {
            for (int j = 0; j < 3; j++) {
                prec_rec[i][j] = 0.0;
            }
        }

        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                prec_rec[i][0] += confusionMatrix[i][j];
                prec_rec[j][1] += confusionMatrix[i][j];
            }
        }

        for (int i = 0; i < size; i++) {
            // An int count divided by a double sum gives a double; a class with no cases in its
            // row or column gives 0 / 0.0, which is NaN.
            prec_rec[i][0] = confusionMatrix[i][i] / prec_rec[i][0];
            prec_rec[i][1] = confusionMatrix[i][i] / prec_rec[i][1];
            // Harmonic mean of the two ratios; for counts [[3,1],[2,4]], class 0 gets 3/4 = 0.75
            // and 3/5 = 0.6, so 2 x 0.75 x 0.6 / 1.35, about 0.667.
            prec_rec[i][2] = (2.0 * prec_rec[i][0] * prec_rec[i][1]) / (prec_rec[i][0] + prec_rec[i][1]);	// f-measure
        }

        return prec_rec;
    }

    /**
     * Prints the precision and the recall measures.
     *
     * @param prec_rec
     * @param size
     */
    public static void printPrecisionRecall(double[][] prec_rec, int size, PrintStream output) {
        output.println("Precision\tRecall\tF-measure");
        output.println("==========================================");

        // Row 0 is labelled -1 and every later row 1, matching the index order used by
        // updateConfusionMatrix; size should not exceed the rows of prec_rec.
        for (int i = 0; i < size; i++) {
            output.print(round(prec_rec[i][1], 4) + "\t");	// precision
            output.print(round(prec_rec[i][0], 4) + "\t");	// recall
            output.print(round(prec_rec[i][2], 4) + "\t");	// f-measure

            if (i == 0) {
                output.println("| -1");
            } else {
                output.println("|  1");
            }
        }
    }

    /**
     * Prints the confusion matrix to the given output stream
     *
     * @param confusionMatrix
     *		the confusion matrix to be printed
     */
    public static void printConfusionMatrix(int[][] confusionMatrix, PrintStream output) {
        output.println("= Confusion matrix =");

        output.println("-1\t1\t");
        output.println("====================");
        // Always prints a 2x2 block whatever the matrix size; rows are true labels and columns
        // predicted ones, in the -1, 1 order of the header line.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                output.print(confusionMatrix[i][j] + "\t");
            }

            if (i == 0) {
                output.println("| -1");
            } else {
                output.println("|  1");
            }
        }
    }

    /**
     * Randomly copies the files of the given directory into "train1", "train2"
     * and "test" directories created next to it, depending on the file sizes.
     *
     * @param dirName
     */
    public static void createTrainsAndTestDirs(String dirName) {
        // absolute, so that a plain relative name has a parent too
        File dir = new File(dirName).getAbsoluteFile();

        if (!dir.isDirectory()) {
            System.err.println(dir.getName() + " is not a directory.");
            return;
        }

        ipl.util.file_manager.DirectoryManager dirm =
                new ipl.util.file_manager.DirectoryManager(dir.getAbsolutePath());

        File curr;
        // The three output directories sit beside dir under its parent, not inside it; mkdir
        // results are ignored, so existing directories are reused and same-named files in them are
        // overwritten.
        File train1Dir = new File(dir.getParent() + File.separator + "train1");
        train1Dir.mkdir();
        File train2Dir = new File(dir.getParent() + File.separator + "train2");
        train2Dir.mkdir();
        File testDir = new File(dir.getParent() + File.separator + "test");
        testDir.mkdir();

        // Each size band keeps its own odds, in percent, of sending a file to training rather than
        // test; a training pick lowers them by 1 and a test pick raises them by 9, so they drift
        // around 90, where the expected moves balance (0.9 x 1 = 0.1 x 9).
        int less_than_six_perc = 90;
        int less_than_twelve_perc = 90;
        int more_than_twelve_perc = 90;


        // Per band, the odds of train1 over train2 once a file goes to training; the step of 20
        // pushes toward alternation, e.g. 50 drops to 30 after a train1 pick and returns to 50
        // after the next train2 pick.
        int less_than_six_perc_train = 50;
        int less_than_twelve_perc_train = 50;
        int more_than_twelve_perc_train = 50;

        // Seeded from the clock, so each run gives a different split.
        Random r = new Random(System.currentTimeMillis());

        while ((curr = dirm.getNextFile()) != null) {

            try {
                // The whole file is held in memory, and the cast to int needs it to be under 2 GB.
                int length = (int) curr.length();
                byte[] buff = new byte[length];
                FileInputStream fis = new FileInputStream(curr);
                fis.read(buff);
                fis.close();

                FileOutputStream fos;

                // Bands are under 6144 bytes, under 12288 bytes, and the rest, so small and large
                // files are balanced separately.
                if (length < (3 * 2048)) { // 6K
                    // The remainder of nextInt by 100 lies in -99..99 and abs maps it to 0..99, so
                    // the draw passes with about the odds as a percentage; odds of 100 or more
                    // always pass and 0 or less never do.
                    if (Math.abs(r.nextInt() % 100) < less_than_six_perc) {
                        less_than_six_perc--;
                        if (Math.abs(r.nextInt() % 100) < less_than_six_perc_train) {
                            less_than_six_perc_train -= 20;
                            fos = new FileOutputStream(train1Dir.getAbsolutePath()
                                    + File.separator + curr.getName());
                        } else {
                            less_than_six_perc_train += 20;
                            fos = new FileOutputStream(train2Dir.getAbsolutePath()
                                    + File.separator + curr.getName());
                        }
                    } else {
                        less_than_six_perc += 9;
                        fos = new FileOutputStream(testDir.getAbsolutePath()
                                + File.separator + curr.getName());
                    }
                } else if (length < (6 * 2048)) { // 12K
                    if (Math.abs(r.nextInt() % 100) < less_than_twelve_perc) {
                        less_than_twelve_perc--;
                        if (Math.abs(r.nextInt() % 100) < less_than_twelve_perc_train) {
                            less_than_twelve_perc_train -= 20;
                            fos = new FileOutputStream(train1Dir.getAbsolutePath()
                                    + File.separator + curr.getName());
                        } else {
                            less_than_twelve_perc_train += 20;
                            fos = new FileOutputStream(train2Dir.getAbsolutePath()
                                    + File.separator + curr.getName());
                        }
                    } else {
                        less_than_twelve_perc += 9;
                        fos = new FileOutputStream(testDir.getAbsolutePath()
                                + File.separator + curr.getName());
                    }
                } else // more than 12K
                {
                    if (Math.abs(r.nextInt() % 100) < more_than_twelve_perc) {
                        more_than_twelve_perc--;
                        if (Math.abs(r.nextInt() % 100) < more_than_twelve_perc_train) {
                            more_than_twelve_perc_train -= 20;
                            fos = new FileOutputStream(train1Dir.getAbsolutePath()
                                    + File.separator + curr.getName());
                        } else {
                            more_than_twelve_perc_train += 20;
                            fos = new FileOutputStream(train2Dir.getAbsolutePath()
                                    + File.separator + curr.getName());
                        }
                    } else {
                        more_than_twelve_perc += 9;
                        fos = new FileOutputStream(testDir.getAbsolutePath()
                                + File.separator + curr.getName());
                    }
                }

                // Every file ends up in exactly one of the three directories under its own name.
                fos.write(buff);
                fos.close();

            } catch (Exception e) {
                // A failure on one file is printed and the loop moves on to the next file.
                e.printStackTrace();
            }
        }
    }

    /**
     * Randomly distributes the files of the given directory into "folds"
     * numbered sub-directories of roughly equal total size.
     *
     * @param dirName
     * @param folds
     */
    public static void createSetsForCrossValidation(String dirName, int folds) {
        File dir = new File(dirName);

        if (!dir.isDirectory()) {
            System.err.println(dir.getName() + " is not a directory.");
            return;
        }

        // Fold directories are named 0 to folds - 1 and created inside dirName itself, the layout
        // moveFilesForCrossValidation reads back; folds must be at least 1, since zero ends in an
        // ArithmeticException at the division that sets the cap.
        File[] dirs = new File[folds];
        int[] currLength = new int[folds];

        for (int i = 0; i < folds; i++) {
            dirs[i] = new File(dir.getAbsolutePath() + File.separator + i);
            dirs[i].mkdir();

            currLength[i] = 0;
        }

        ipl.util.file_manager.DirectoryManager dirm =
                new ipl.util.file_manager.DirectoryManager(dir.getAbsolutePath());

        File curr;
        int totalLength = 0;
        Random r = new Random(System.currentTimeMillis());


        // The first pass only sums file sizes to derive the per-fold cap, e.g. 30000 bytes over 3
        // folds gives 10000 + 3072 = 13072 bytes.
        while ((curr = dirm.getNextFile()) != null) {
            if (curr.isFile()) {
                totalLength += (int) curr.length();
            }
        }

        // maximum total size allowed per fold
        totalLength = (totalLength / folds) + 3072;

        // The second pass places and copies each file, checking it against that cap.
        dirm.reset();

        while ((curr = dirm.getNextFile()) != null) {
            try {
                if (curr.isFile()) {
                    int length = (int) curr.length();
                    byte[] buff = new byte[length];
                    FileInputStream fis = new FileInputStream(curr);
                    fis.read(buff);
                    fis.close();

                    boolean end = false;

                    // A file that fits in no fold goes to the emptiest one.
                    int least = 0;
                    // Finds the lightest fold, taking the lowest index on ties.
                    for (int k = 1; k < folds; k++)
                        if (currLength[k] < currLength[least])
                            least = k;
                    // When even the lightest fold would pass the cap, the file goes there without
                    // a random draw; otherwise the lightest fold is known to fit, so the random
                    // retries below end with probability 1.
                    boolean fitsNowhere = currLength[least] + length > totalLength;

                    while (end == false) {
                        // Draws folds at random until one has room, so fold contents differ
                        // between runs; currLength tracks bytes placed, not file counts.
                        int pos = fitsNowhere ? least : Math.abs(r.nextInt() % folds);

                        if (fitsNowhere || currLength[pos] + length <= totalLength) {
                            end = true;
                            currLength[pos] += length;
                            FileOutputStream fos = new FileOutputStream(dirs[pos].getAbsolutePath()
                                    + File.separator + curr.getName());
                            fos.write(buff);
                            fos.close();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Clean the input string by the noisy whitespaces.
     */
    public static String removeNoisySpaces(String text) {

        // Removes every whitespace character other than space and newline, such as tabs and
        // carriage returns. Example: a, tab, tab, b loses the tab at index 1; the second tab
        // shifts to index 1, is checked again and removed, giving ab. Each removal rebuilds the
        // string.
        for (int i = 0; i < text.length(); i++) {
            if (Character.isWhitespace(text.charAt(i))) {
                if (text.charAt(i) != ' ' && text.charAt(i) != '\n') {
                    String tmp;

                    if (i == 0) {
                        tmp = text.substring(1, text.length());
                    } else {
                        int start = i;
                        int end = start + 1;
                        tmp = text.substring(0, start);
                        tmp = tmp.concat(text.substring(end, text.length()));
                    }

                    text = tmp;
                    // re-check the character that moved into this position
                    i--;
                }
            }
        }

        return text;
    }

    /**
     * Copies the files of fold "test" into the "test" directory and randomly
     * splits the files of the other folds between "train1" and "train2".
     *
     * @param dirName
     * @param folds
     * @param test
     */
    public static void moveFilesForCrossValidation(String dirName, int folds, int test) {
        // Expects the numbered fold directories made by createSetsForCrossValidation under
        // dirName, and creates train1, train2 and test inside dirName next to them.
        File dir = new File(dirName);

        if (!dir.isDirectory()) {
            System.err.println(dir.getName() + " is not a directory.");
            return;
        }

        File train1Dir = new File(dir.getAbsolutePath() + File.separator + "train1");
        train1Dir.mkdir();
        File train2Dir = new File(dir.getAbsolutePath() + File.separator + "train2");
        train2Dir.mkdir();
        File testDir = new File(dir.getAbsolutePath() + File.separator + "test");
        testDir.mkdir();

        Random r = new Random(System.currentTimeMillis());

        for (int i = 0; i < folds; i++) {

            ipl.util.file_manager.DirectoryManager dirm =
                    new ipl.util.file_manager.DirectoryManager(dir.getAbsolutePath() + File.separator + i);
            File curr;

            // A test index outside 0 to folds - 1 sends every fold to training and leaves test
            // empty.
            if (i == test) {
                while ((curr = dirm.getNextFile()) != null) {
                    try {
                        if (curr.isFile()) {
                            int length = (int) curr.length();
                            byte[] buff = new byte[length];
                            FileInputStream fis = new FileInputStream(curr);
                            fis.read(buff);
                            fis.close();

                            FileOutputStream fos = new FileOutputStream(testDir.getAbsolutePath()
                                    + File.separator + curr.getName());
                            fos.write(buff);
                            fos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Odds, in percent, of train1 over train2, reset to 50 for each fold and shared by
                // all size bands within it; the step grows with file size (3, 40, 80), so each
                // large file pushes the next choices more strongly toward the other set.
                int perc = 50;
                while ((curr = dirm.getNextFile()) != null) {
                    try {
                        if (curr.isFile()) {
                            int length = (int) curr.length();
                            byte[] buff = new byte[length];
                            FileInputStream fis = new FileInputStream(curr);
                            fis.read(buff);
                            fis.close();

                            FileOutputStream fos;

                            if (length < 3 * 2048) { // 6K
                                // Math.abs of the remainder gives 0..99, as in
                                // createTrainsAndTestDirs.
                                if (Math.abs(r.nextInt() % 100) < perc) {
                                    perc -= 3;
                                    fos = new FileOutputStream(train1Dir.getAbsolutePath()
                                            + File.separator + curr.getName());
                                } else {
                                    perc += 3;
                                    fos = new FileOutputStream(train2Dir.getAbsolutePath()
                                            + File.separator + curr.getName());
                                }
                            } else if (length < 6 * 2048) { // 12K
                                if (Math.abs(r.nextInt() % 100) < perc) {
                                    perc -= 40;
                                    fos = new FileOutputStream(train1Dir.getAbsolutePath()
                                            + File.separator + curr.getName());
                                } else {

                                    perc += 40;
                                    fos = new FileOutputStream(train2Dir.getAbsolutePath()
                                            + File.separator + curr.getName());
                                }
                            } else // more than 12K
                            {
                                if (Math.abs(r.nextInt() % 100) < perc) {
                                    // The odds may leave 0..100: from 50, a large train1 pick
                                    // gives -30, after which every draw fails and files go to
                                    // train2 until the odds climb back above 0.
                                    perc -= 80;
                                    fos = new FileOutputStream(train1Dir.getAbsolutePath()
                                            + File.separator + curr.getName());
                                } else {
                                    perc += 80;
                                    fos = new FileOutputStream(train2Dir.getAbsolutePath()
                                            + File.separator + curr.getName());
                                }
                            }

                            fos.write(buff);
                            fos.close();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Removes Greek stress marks from the input string.
     */
    public static String removeGreekStressMarks(String text) {

        // Maps each lowercase Greek vowel with tonos, dialytika or both to the bare vowel;
        // replaceAll reads its pattern as a regex, but these single letters have no special
        // meaning, so each acts as a literal replacement.
        text = text.replaceAll("\u03ac", "\u03b1");
        text = text.replaceAll("\u03ad", "\u03b5");
        text = text.replaceAll("\u03ae", "\u03b7");
        text = text.replaceAll("\u03af", "\u03b9");
        text = text.replaceAll("\u03cc", "\u03bf");
        text = text.replaceAll("\u03cd", "\u03c5");
        text = text.replaceAll("\u03ce", "\u03c9");
        text = text.replaceAll("\u03ca", "\u03b9");
        text = text.replaceAll("\u0390", "\u03b9");
        text = text.replaceAll("\u03cb", "\u03c5");
        text = text.replaceAll("\u03b0", "\u03c5");

        // The same mapping for capital vowels with tonos or dialytika; all other characters pass
        // through unchanged.
        text = text.replaceAll("\u0386", "\u0391");
        text = text.replaceAll("\u0388", "\u0395");
        text = text.replaceAll("\u0389", "\u0397");
        text = text.replaceAll("\u038a", "\u0399");
        text = text.replaceAll("\u038c", "\u039f");
        text = text.replaceAll("\u038e", "\u03a5");
        text = text.replaceAll("\u038f", "\u03a9");
        text = text.replaceAll("\u03aa", "\u0399");
        text = text.replaceAll("\u03ab", "\u03a5");

        return text;
    }

    /**
     * Sort the lines of the input file.
     *
     * @param fName
     */
    public static void sortFile(String fName) {
        try {
            File f = new File(fName);
            // The file is read whole into one buffer sized from its length and decoded with the
            // platform default charset, which getBytes also uses when writing it back.
            byte[] buff = new byte[(int) f.length()];
            FileInputStream fis = new FileInputStream(f);
            fis.read(buff);
            fis.close();

            String text = new String(buff);

            // Uses the whitespace cleanup of TextPreprocessor, not the removeNoisySpaces of this
            // class.
            text = TextPreprocessor.removeNoisySpaces(text);

            // StringTokenizer returns no empty tokens, so blank lines disappear from the output.
            StringTokenizer strTok = new StringTokenizer(text, "\n");
            String array[] = new String[strTok.countTokens()];

            int i = 0;

            while (strTok.hasMoreTokens()) {
                array[i] = strTok.nextToken();
                i++;
            }

            // Natural String order compares UTF-16 code units, so uppercase Latin letters sort
            // before lowercase and duplicate lines stay adjacent.
            Arrays.sort(array);

            text = "";

            // Every line, the last included, gets a trailing newline; an empty file stays empty.
            for (i = 0; i < array.length; i++) {
                text += array[i] + "\n";
            }

            // Overwrites the input file in place; an exception before this point is printed and
            // the file keeps its old content.
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(text.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a random selection of the files of the input directory into the
     * output directory.
     *
     * @param indir
     * @param outdir
     */
    public static void selectRandomFiles(String indir, String outdir) {
        ipl.util.file_manager.DirectoryManager dirm =
                new ipl.util.file_manager.DirectoryManager(indir);

        File curr;
        File outputDir = new File(outdir);

        // Only the last path element is created; mkdir does not make missing parents.
        if (!outputDir.exists()) {
            outputDir.mkdir();
        }

        // Thresholds out of 1000 on nextInt() % 1000, whose range is -999..999; only remainders
        // above 985 (14 values) pass for small files and above 950 (49 values) for the others,
        // roughly 0.7% and 2.45% of files.
        int big_percent = 950;
        int small_percent = 985;
        Random random = new Random(System.currentTimeMillis());

        // The try wraps the whole loop, so the first failure stops the remaining copies.
        try {
            while ((curr = dirm.getNextFile()) != null) {
                // Files under 2048 bytes use the stricter small-file threshold.
                if (curr.length() < 2048) {
                    if (random.nextInt() % 1000 > small_percent) {
                        FileInputStream fis = new FileInputStream(curr);
                        byte[] buff = new byte[(int) curr.length()];
                        fis.read(buff);
                        fis.close();
                        // The bytes are copied as read, whatever the default charset.

                        String fileName = outdir + File.separator + curr.getName();

                        FileOutputStream fos = new FileOutputStream(fileName);
                        fos.write(buff);
                        fos.close();
                    }
                } else {
                    if (random.nextInt() % 1000 > big_percent) {
                        FileInputStream fis = new FileInputStream(curr);
                        byte[] buff = new byte[(int) curr.length()];
                        fis.read(buff);
                        fis.close();

                        String fileName = outdir + File.separator + curr.getName();

                        FileOutputStream fos = new FileOutputStream(fileName);
                        fos.write(buff);
                        fos.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
