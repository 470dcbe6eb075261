/*
 * Tags person and organization names in every text file of a directory, using first-pass
 * classifiers alone or first- and second-pass classifiers together, along with TIMEX patterns, a
 * sentence splitter and name lists chosen by genre. main parses and checks the options, then hands
 * off to TAG_FP or TAG_SP; run does the same work from the fields set by the constructor, for use
 * as a Runnable. For each input file, InputTextsManager builds a Tokenizer, FileManager writes it
 * into annotated_data under the same file name, and printEntity appends its tagged names to the
 * shared persons.txt and organizations.txt writers. Both writers are closed before the elapsed
 * time goes to time.txt and the user is told where the results are.
 */
package ipl.nerc;

import ipl.core.TokenNode;
import ipl.core.Tokenizer;
import ipl.nerc.lists.ListManager;
import ipl.nerc.regex.timex.TimexMatcher;
import ipl.splitter.SentenceSplitter;
import ipl.util.Constants;
import ipl.util.file_manager.FileManager;

import java.awt.HeadlessException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

public class Tagger implements Runnable {

    /**
     * Expected to be "FIRST_PASS" or "SECOND_PASS", compared ignoring case in run. Any other value
     * runs neither loop, so run only produces empty persons.txt and organizations.txt files plus
     * time.txt.
     */
    private String pass;
    /**
     * Selects the genre of model files used by run and is compared against the three USE_
     * constants below. The value -1 is also accepted there without exiting, but no branch is taken
     * for it.
     */
    private int classFilesToUse;
    /**
     * Input files for run. The results directory is placed beside the first element, so the
     * outputs for all files land in that one directory, even when the inputs sit in different
     * folders.
     */
    private File[] filesToAnot;
    /**
     * Genre selectors for classFilesToUse, with values 0, 1 and 2. They are public static but not
     * final, so reassigning one changes which branch run takes for that value.
     */
    public static int USE_FILES_FOR_GENERAL = 0;
    public static int USE_FILES_FOR_FINANCIAL = 1;
    public static int USE_DEFAULT_FILES = 2;

    /**
     * Only run reads these fields. TAG_FP and TAG_SP take everything they need as parameters.
     */
    public Tagger(String pass, File[] filesToAnot, int classFilesToUse) {
        this.pass = pass;
        this.filesToAnot = filesToAnot;
        this.classFilesToUse = classFilesToUse;
    }

    @Override
    public void run() {
        try {
            // Start time in milliseconds, later turned into the elapsed-time line of time.txt by
            // Constants.toTimeString.
            long start = System.currentTimeMillis();

            //name of the directory in which the results should be
            String resultsDirPath = this.filesToAnot[0].getParentFile() + "/annotated_data";
            // resultsDirPath is built from the parent directory of filesToAnot[0]. With an empty
            // array, that indexing throws ArrayIndexOutOfBoundsException, which the last catch
            // only prints.
            File resDir = new File(resultsDirPath);
            resDir.mkdirs();

            File perFile = new File(resultsDirPath, "persons.txt");
            File orgFile = new File(resultsDirPath, "organizations.txt");

            perFile.getParentFile().mkdirs();
            orgFile.getParentFile().mkdirs();

            // FileWriter truncates any existing persons.txt and organizations.txt, so each run
            // replaces earlier entity lists. Both writers stay open across the whole loop and
            // collect one section per input file.
            BufferedWriter perBuf = new BufferedWriter(new FileWriter(perFile));
            BufferedWriter orgBuf = new BufferedWriter(new FileWriter(orgFile));

            // Only the exact pass names, ignoring case, select a loop. Both if statements are
            // tested, but a single string can match at most one of them.
            if (pass.equalsIgnoreCase("FIRST_PASS")) {
                // This loop builds a new TimexMatcher, SentenceSplitter and pair of list managers
                // for every file, whereas TAG_SP receives one matcher and splitter that all files
                // share.
                for (File nextAnotFile : filesToAnot) {
                    Tokenizer tokens = null;
                    if (this.classFilesToUse == Tagger.USE_FILES_FOR_GENERAL) {

                        // Arguments go in this order: input path, TIMEX matcher, splitter, the
                        // person then organization first-pass classifier paths, and then the
                        // person then organization list managers for the genre's lists directory.
                        tokens = InputTextsManager.tokenizerForFP(nextAnotFile.getCanonicalPath(),
                                new TimexMatcher(Constants.TIMEX_PATERNS_GENERAL_ARTICLES_FILE_PATH),
                                new SentenceSplitter(Constants.SENTENCE_SPLITTER_CLASSIFIER_GENERAL_FILE_PATH),
                                Constants.FP_PERSON_GENERAL_CLASSIFIER_FILE_PATH,
                                Constants.FP_ORGANIZATION_GENERAL_CLASSIFIER_FILE_PATH,
                                ListManager.initListManager("PERSON", "FIRST_PASS", "./general_articles_files//lists/"),
                                ListManager.initListManager("ORGANIZATION", "FIRST_PASS", "./general_articles_files//lists/"));
                    } else if (this.classFilesToUse == Tagger.USE_FILES_FOR_FINANCIAL) {

                        tokens = InputTextsManager.tokenizerForFP(nextAnotFile.getCanonicalPath(),
                                new TimexMatcher(Constants.TIMEX_PATERNS_FINANCIAL_ARTICLES_FILE_PATH),
                                new SentenceSplitter(Constants.SENTENCE_SPLITTER_CLASSIFIER_FINANCIAL_FILE_PATH),
                                Constants.FP_PERSON_FINANCIAL_CLASSIFIER_FILE_PATH,
                                Constants.FP_ORGANIZATION_FINANCIAL_CLASSIFIER_FILE_PATH,
                                ListManager.initListManager("PERSON", "FIRST_PASS", "./financial_articles_files//lists/"),
                                ListManager.initListManager("ORGANIZATION", "FIRST_PASS", "./financial_articles_files//lists/"));
                    } else if (this.classFilesToUse == Tagger.USE_DEFAULT_FILES) {

                        tokens = InputTextsManager.tokenizerForFP(nextAnotFile.getCanonicalPath(),
                                new TimexMatcher(Constants.TIMEX_PATERNS_FILE_PATH),
                                new SentenceSplitter(Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH),
                                Constants.FP_PERSON_CLASSIFIER_FILE_PATH,
                                Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH,
                                ListManager.initListManager("PERSON", "FIRST_PASS", "./files//lists/"),
                                ListManager.initListManager("ORGANIZATION", "FIRST_PASS", "./files//lists/"));
                    } else {
                        // For any value other than 0, 1, 2 or -1, an error goes to stderr and the
                        // JVM ends with status -1. For -1, no branch runs and tokens is still null
                        // when it reaches the write below.
                        if (classFilesToUse != -1) {
                            System.err.println("Wrong argument for tagging.. Invalid choice for file paths");
                            System.exit(-1);
                        }
                    }

                    // The annotated output takes the input's file name inside annotated_data. An
                    // input whose name was already written earlier in this run replaces that
                    // earlier output.
                    FileManager.write(tokens, resultsDirPath + "/" + nextAnotFile.getName());

                    // Appends this file's section to both entity lists. printEntity catches its
                    // own IOExceptions, so a failed write there does not stop the loop.
                    printEntity(perBuf, orgBuf, tokens, nextAnotFile.getName());
                }
            }

            if (pass.equalsIgnoreCase("SECOND_PASS")) {
                for (File nextAnotFile : filesToAnot) {

                    Tokenizer tokens = null;
                    if (this.classFilesToUse == Tagger.USE_FILES_FOR_GENERAL) {

                        // tokenizerForSP takes the person first- and second-pass classifiers
                        // before the organization ones. It then takes the four list managers in
                        // this order: person first pass, person second pass, organization first
                        // pass, organization second pass.
                        tokens = InputTextsManager.tokenizerForSP(nextAnotFile.getCanonicalPath(),
                                new TimexMatcher(Constants.TIMEX_PATERNS_GENERAL_ARTICLES_FILE_PATH),
                                new SentenceSplitter(Constants.SENTENCE_SPLITTER_CLASSIFIER_GENERAL_FILE_PATH),
                                Constants.FP_PERSON_GENERAL_CLASSIFIER_FILE_PATH,
                                Constants.SP_PERSON_GENERAL_CLASSIFIER_FILE_PATH,
                                Constants.FP_ORGANIZATION_GENERAL_CLASSIFIER_FILE_PATH,
                                Constants.SP_ORGANIZATION_GENERAL_CLASSIFIER_FILE_PATH,
                                ListManager.initListManager("PERSON", "FIRST_PASS", "./general_articles_files//lists/"),
                                ListManager.initListManager("PERSON", "SECOND_PASS", "./general_articles_files//lists/"),
                                ListManager.initListManager("ORGANIZATION", "FIRST_PASS", "./general_articles_files//lists/"),
                                ListManager.initListManager("ORGANIZATION", "SECOND_PASS", "./general_articles_files//lists/"));
                    } else if (this.classFilesToUse == Tagger.USE_FILES_FOR_FINANCIAL) {

                        tokens = InputTextsManager.tokenizerForSP(nextAnotFile.getCanonicalPath(),
                                new TimexMatcher(Constants.TIMEX_PATERNS_FINANCIAL_ARTICLES_FILE_PATH),
                                new SentenceSplitter(Constants.SENTENCE_SPLITTER_CLASSIFIER_FINANCIAL_FILE_PATH),
                                Constants.FP_PERSON_FINANCIAL_CLASSIFIER_FILE_PATH,
                                Constants.SP_PERSON_FINANCIAL_CLASSIFIER_FILE_PATH,
                                Constants.FP_ORGANIZATION_FINANCIAL_CLASSIFIER_FILE_PATH,
                                Constants.SP_ORGANIZATION_FINANCIAL_CLASSIFIER_FILE_PATH,
                                ListManager.initListManager("PERSON", "FIRST_PASS", "./financial_articles_files//lists/"),
                                ListManager.initListManager("PERSON", "SECOND_PASS", "./financial_articles_files//lists/"),
                                ListManager.initListManager("ORGANIZATION", "FIRST_PASS", "./financial_articles_files//lists/"),
                                ListManager.initListManager("ORGANIZATION", "SECOND_PASS", "./financial_articles_files//lists/"));
                    } else if (this.classFilesToUse == Tagger.USE_DEFAULT_FILES) {

                        tokens = InputTextsManager.tokenizerForSP(nextAnotFile.getCanonicalPath(),
                                new TimexMatcher(Constants.TIMEX_PATERNS_FILE_PATH),
                                new SentenceSplitter(Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH),
                                Constants.FP_PERSON_CLASSIFIER_FILE_PATH,
                                Constants.SP_PERSON_CLASSIFIER_FILE_PATH,
                                Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH,
                                Constants.SP_ORGANIZATION_CLASSIFIER_FILE_PATH,
                                ListManager.initListManager("PERSON", "FIRST_PASS", "./files//lists/"),
                                ListManager.initListManager("PERSON", "SECOND_PASS", "./files//lists/"),
                                ListManager.initListManager("ORGANIZATION", "FIRST_PASS", "./files//lists/"),
                                ListManager.initListManager("ORGANIZATION", "SECOND_PASS", "./files//lists/"));
                    } else {
                        if (classFilesToUse != -1) {
                            System.err.println("Wrong argument for tagging.. Invalid choice for file paths");
                            System.exit(-1);
                        }
                    }

                    FileManager.write(tokens, resultsDirPath + "/" + nextAnotFile.getName());

                    printEntity(perBuf, orgBuf, tokens, nextAnotFile.getName());
                }
            }

            // Closing flushes the buffered entity text. It has to come after both loops, because
            // every file appends to these same two writers.
            perBuf.close();
            orgBuf.close();

            {
                // System.out is swapped for a stream on time.txt so that the println below lands
                // in that file. The original stream is kept in out and restored afterwards.
                PrintStream out = System.out;
                System.setOut(new PrintStream(resultsDirPath + "/time.txt"));
                System.out.println(
                        "time needed = "
                        + Constants.toTimeString(start));
                // This closes the time.txt stream, not the console. System.out still points at the
                // closed stream until setOut(out), so nothing should be printed in between.
                System.out.close();

                // Plays the gong sound, loaded as a classpath resource under /sounds, once
                // time.txt has been written.
                JApplet.newAudioClip(getClass().getResource("/sounds/process_ended_[gong].au")).play();
                System.setOut(out);

                //informe the user
                JOptionPane.showMessageDialog(null, "See annotation results at:\n"
                        + resDir.getCanonicalPath());
                // Runs only after the message dialog is dismissed, because showMessageDialog
                // blocks. Without a display it throws HeadlessException, which is caught below,
                // and this line is skipped.
                System.out.println("\n Finished");
            }
        } catch (HeadlessException ex) {
            // Each handler only prints the stack trace, so run ends quietly on a failure and
            // leaves behind whatever outputs were already written.
            ex.printStackTrace();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes a header made of the file name and a rule of equals signs, then puts each maximal run
     * of consecutive tokens with the given tag on its own line, joined by single spaces. For the
     * tokens John/PERSON, Smith/PERSON, said, Mary/PERSON, the person list gets the lines "John
     * Smith" and "Mary". The two lists come from two separate scans of the same tokens.
     */
    public void printEntity(BufferedWriter personBufout, BufferedWriter organizationBufout, Tokenizer tok, String filename) {

        try {

            //print person
            personBufout.write("\n" + filename + "\n=====================\n");
            int i = 0;
            // isPrevPer records whether the previous token was tagged PERSON. If false, a newline
            // starts a new entity; if true, a space continues the current one.
            boolean isPrevPer = false;
            TokenNode node;
            while (i < tok.size()) {
                node = tok.get(i);

                if (node.getTagType().equals("PERSON")) {
                    if (!isPrevPer) {
                        personBufout.write("\n");
                    } else {
                        personBufout.write(" ");
                    }
                    personBufout.write(node.getToken());
                    isPrevPer = true;
                } else {
                    // Any token not tagged PERSON ends the current run, so the next person token
                    // starts a new line.
                    isPrevPer = false;
                }

                i++;
            }
            // Ends the last entity's line, so the next file's header, which itself begins with a
            // newline, follows after a blank line.
            personBufout.write("\n");

            //print organization
            organizationBufout.write("\n" + filename + "\n=====================\n");
            // i is reused from the person scan and must be reset to 0 so the organization scan
            // starts from the first token.
            i = 0;
            boolean isPrevOrg = false;
            TokenNode orgNode;
            while (i < tok.size()) {
                orgNode = tok.get(i);

                if (orgNode.getTagType().equals("ORGANIZATION")) {
                    if (!isPrevOrg) {
                        organizationBufout.write("\n");
                    } else {
                        organizationBufout.write(" ");
                    }
                    organizationBufout.write(orgNode.getToken());
                    isPrevOrg = true;
                } else {
                    isPrevOrg = false;
                }

                i++;
            }
            organizationBufout.write("\n");


        } catch (IOException ex) {
            // One try block covers both lists, so an IOException while writing persons also skips
            // this file's organization section. The error is only printed.
            ex.printStackTrace();
        }

    }

    /**
     * Always ends the JVM, with status -1 if a default path cannot be resolved and status 1 after
     * printing the usage. The checks in main rely on this call never returning.
     */
    private static void printParametersAndExit(String message) {
        String defaultFPPerClas = null;
        String defaultFPOrgClas = null;
        String defaultSPPerClas = null;
        String defaultSPOrgClas = null;
        String defaultList = null;
        String defaultTimex = null;
        String defaultSepar = null;

        try {
            // Defaults are shown as canonical absolute paths, resolved against the working
            // directory. They show the default (-cur) file set, not the financial or general
            // files.
            defaultFPPerClas = new File(Constants.FP_PERSON_CLASSIFIER_FILE_PATH).getCanonicalPath();
            defaultFPOrgClas = new File(Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH).getCanonicalPath();
            defaultSPPerClas = new File(Constants.SP_PERSON_CLASSIFIER_FILE_PATH).getCanonicalPath();
            defaultSPOrgClas = new File(Constants.SP_ORGANIZATION_CLASSIFIER_FILE_PATH).getCanonicalPath();
            defaultList = new File("./files//lists/").getCanonicalPath();
            defaultTimex = new File(Constants.TIMEX_PATERNS_FILE_PATH).getCanonicalPath();
            defaultSepar = new File(Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH).getCanonicalPath();

        } catch (IOException ex) {
            ex.printStackTrace();
            System.exit(-1);

        }


        System.err.println(message);
        System.err.println();
        System.err.println();
        System.err.println("java ipl.nerc.Tagger -d <input dir path> [options]");
        System.err.println();
        System.err.println("-d");
        System.err.println("\tThe directory containing text files that you want to process");

        System.err.println("\nOPTIONS");
        System.err.println("=======");
        System.err.println("-fin");
        System.err.println("\tTag using files specialized for financial articles");
        System.err.println("-gen");
        System.err.println("\tTag using files specialized for general newspaper articles");
        System.err.println("-cur");
        System.err.println("\tTag using files of the re-trained form of the system, specialized in a genre different than general or financial newspaper articles");
        System.err.println("-m");
        System.err.println("\tMode:");
        System.err.println("\t\t1. Tag using only the first pass SVM");
        System.err.println("\t\t2. Tag using both the first and second pass SVMs  (default)");

        System.err.println("-1p");
        System.err.println("\tThe first pass classifier filename for person\t(default: \"" + defaultFPPerClas + "\"");
        System.err.println("-1o");
        System.err.println("\tThe first pass classifier filename for organization\t(default: \"" + defaultFPOrgClas + "\"");
        System.err.println("-2p");
        System.err.println("\tThe second pass classifier filename for person\t(default: \"" + defaultSPPerClas + "\"");
        System.err.println("-2o");
        System.err.println("\tThe second pass classifier filename for organization\t(default: \"" + defaultSPOrgClas + "\"");
        System.err.println("-l");
        System.err.println("\tThe lists directory\t\t\t(default: \"" + defaultList + "\")");
        System.err.println("-t");
        System.err.println("\tThe TIMEX patterns filename\t\t(default: \"" + defaultTimex + "\"");
        System.err.println("-p");
        System.err.println("\tThe sentence splitter filename\t\t(default: \"" + defaultSepar + "\")");

        System.err.println();



        System.exit(1);


    }

    /**
     * Runs the first pass only: passing null for both second-pass classifiers makes TAG_SP choose
     * FIRST_PASS.
     */
    public void TAG_FP(String dirPath, String perFPClass, String orgFPClass, String listsPath, TimexMatcher matcher, SentenceSplitter splitter) throws Exception {
        TAG_SP(dirPath, perFPClass, orgFPClass, null, null, listsPath, matcher, splitter);
    }

    public void TAG_SP(String dirPath, String perFPClass, String orgFPClass, String perSPClass, String orgSPClass, String listsPath, TimexMatcher matcher, SentenceSplitter splitter) throws Exception {
        // The second pass runs only when both second-pass paths are non-null. If either is null,
        // for example when only orgSPClass is given, the first pass runs and both are ignored.
        String pass = perSPClass != null && orgSPClass != null ? "SECOND_PASS" : "FIRST_PASS";
        long start = System.currentTimeMillis();



        //name of the directory in which the results should be
        String resultsDirPath = dirPath + "/annotated_data";
        File resDir = new File(resultsDirPath);
        resDir.mkdirs();

        File perFile = new File(resDir, "persons.txt");
        File orgFile = new File(resDir, "organizations.txt");

        // annotated_data is created inside dirPath, so the listing would include it; keeping only
        // plain files leaves out that folder and any other subdirectory. listFiles returns null
        // when dirPath is not a directory, and main checks for that before calling. The order of
        // listFiles is unspecified, so the section order in persons.txt can vary.
        File[] filesToAnot = new File(dirPath).listFiles();
        ArrayList<File> tmplist = new ArrayList<File>();
        for (File nextFil : filesToAnot) {
            if (nextFil.isFile()) {
                tmplist.add(nextFil);
            }
        }
        // Copies the filtered list back into an array of exactly the right size.
        filesToAnot = new File[tmplist.size()];
        tmplist.toArray(filesToAnot);


        BufferedWriter perBuf = new BufferedWriter(new FileWriter(perFile));
        BufferedWriter orgBuf = new BufferedWriter(new FileWriter(orgFile));


        // Unlike in run, pass here is always one of the two names set above, so exactly one loop
        // runs.
        if (pass.equalsIgnoreCase("FIRST_PASS")) {
            for (File nextAnotFile : filesToAnot) {
                // matcher and splitter are shared by all files, while list managers are requested
                // from listsPath anew for each file.
                Tokenizer tokens = InputTextsManager.tokenizerForFP(nextAnotFile.getCanonicalPath(), matcher, splitter, perFPClass, orgFPClass,
                        ListManager.initListManager("PERSON", "FIRST_PASS", listsPath),
                        ListManager.initListManager("ORGANIZATION", "FIRST_PASS", listsPath));
                FileManager.write(tokens, resultsDirPath + "/" + nextAnotFile.getName());

                printEntity(perBuf, orgBuf, tokens, nextAnotFile.getName());
            }
        } else {
            for (File nextAnotFile : filesToAnot) {

                // The classifier order changes here. TAG_SP receives perFP, orgFP, perSP, orgSP,
                // but tokenizerForSP takes perFP, perSP, orgFP, orgSP.
                Tokenizer tokens = InputTextsManager.tokenizerForSP(nextAnotFile.getCanonicalPath(), matcher, splitter, perFPClass, perSPClass, orgFPClass, orgSPClass,
                        ListManager.initListManager("PERSON", "FIRST_PASS", listsPath),
                        ListManager.initListManager("PERSON", "SECOND_PASS", listsPath),
                        ListManager.initListManager("ORGANIZATION", "FIRST_PASS", listsPath),
                        ListManager.initListManager("ORGANIZATION", "SECOND_PASS", listsPath));

                FileManager.write(tokens, resultsDirPath + "/" + nextAnotFile.getName());

                printEntity(perBuf, orgBuf, tokens, nextAnotFile.getName());
            }
        }

        perBuf.close();
        orgBuf.close();


        //write time needed
        {
            PrintStream out = System.out;
            // Same redirection as in run: the elapsed time goes to time.txt, and the console is
            // restored only after the sound starts.
            System.setOut(new PrintStream(resultsDirPath + "/time.txt"));
            System.out.println(
                    "time needed = "
                    + Constants.toTimeString(start));
            System.out.close();

            JApplet.newAudioClip(getClass().getResource("/sounds/process_ended_[gong].au")).play();
            System.setOut(out);

            //informe the user
            filesToAnot[0].getParentFile();
            // Unlike run, this reports the results path on the console rather than in a dialog.
            System.out.println("See results in path:\n" + new File(resultsDirPath).getCanonicalPath());
            System.out.println("\n Finished");
        }
    }

    /**
     * Defaults are the -cur file set and mode 2. Arguments come in flag-value pairs, except the
     * first, which must be -fin, -gen or -cur and takes no value. After parsing, every path is
     * canonicalized and checked, then one Tagger runs TAG_FP for mode 1 or TAG_SP for mode 2, and
     * the JVM exits with status 0.
     */
    public static void main(String[] args) throws Exception {

        int mode = 2;
        String classFPPer = Constants.FP_PERSON_CLASSIFIER_FILE_PATH;
        String classFPOrg = Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH;
        String classSPPer = Constants.SP_PERSON_CLASSIFIER_FILE_PATH;
        String classSPOrg = Constants.SP_ORGANIZATION_CLASSIFIER_FILE_PATH;
        String testdata = "";
        String listsdir = "./files//lists/";
        String patternsfn = Constants.TIMEX_PATERNS_FILE_PATH;
        String separatorfn = Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH;

        // At least two arguments are required. A missing -d is caught separately after parsing.
        if (args.length < 2) {
            printParametersAndExit("Invalid parameters number!. You must specify directory of files.");
        }

        // Worked example for "-gen -d texts -m 1": at i=0, -gen sets the general paths and steps i
        // back to -1, so i+=2 gives 1. At i=1, -d takes texts; at i=3, -m takes 1; i=5 ends the
        // loop. An odd number of arguments after the genre flag makes args[i + 1] throw.
        for (int i = 0; i < args.length; i += 2) {
            if (args[i].charAt(0) != '-') {
                System.err.println(args[i]);
                printParametersAndExit("Invalid parameters! You must use \"-\" before every parameter");
            }
            char param = ' ';
            if (i == 0) {
                if (args[i].equalsIgnoreCase("-fin")) {
                    param = 'f';
                } else if (args[i].equalsIgnoreCase("-gen")) {
                    param = 'g';
                } else if (args[i].equalsIgnoreCase("-cur")) {
                    param = 'u';
                } else {
                    printParametersAndExit("First argument must be on of the following:\n"
                            + "\t-fin for using files for financial articles\n"
                            + "\t-gen for using files for general articles\n"
                            + "\t-cur\n for using files of the retrained form of the system");
                }
            } else {
                // Only the second character selects the option, so -d and -dir both set the
                // directory, and -1p reaches case '1', which then checks its third character. A
                // genre flag given again later also matches here and takes no value.
                param = args[i].charAt(1);
            }

            switch (param) {
                case 'p':
                    // 'p' sets the sentence splitter file, not a person classifier. Person
                    // classifiers use -1p and -2p.
                    separatorfn = args[i + 1];
                    break;
                case 'd':
                    testdata = args[i + 1];
                    break;
                case '1':
                    // Upper- and lower-case p and o are both accepted. A bare -1 makes charAt(2)
                    // throw StringIndexOutOfBoundsException.
                    if (args[i].charAt(2) == 'p') {
                        classFPPer = args[i + 1];
                    } else if (args[i].charAt(2) == 'o') {
                        classFPOrg = args[i + 1];
                    } else if (args[i].charAt(2) == 'P') {
                        classFPPer = args[i + 1];
                    } else if (args[i].charAt(2) == 'O') {
                        classFPOrg = args[i + 1];
                    } else {
                        printParametersAndExit("Invalid parameters! Must be either \"-1P\" or \"-1O\"");
                    }
                    break;
                case '2':
                     // Follows the same rule as -1, but sets the second-pass classifiers.
                     if (args[i].charAt(2) == 'p') {
                        classSPPer = args[i + 1];
                    } else if (args[i].charAt(2) == 'o') {
                        classSPOrg = args[i + 1];
                    } else if (args[i].charAt(2) == 'P') {
                        classSPPer = args[i + 1];
                    } else if (args[i].charAt(2) == 'O') {
                        classSPOrg = args[i + 1];
                    } else {
                        printParametersAndExit("Invalid parameters! Must be either \"-1P\" or \"-1O\"");
                    }
                    break;
                case 't':
                    patternsfn = args[i + 1];
                    break;
                case 'l':
                    listsdir = args[i + 1];
                    break;
                case 'm':
                    // A non-numeric value makes parseInt throw NumberFormatException, which
                    // propagates out of main. Numbers other than 1 and 2 end with the usage
                    // message.
                    mode = Integer.parseInt(args[i + 1]);
                    if (mode != 1 && mode != 2) {
                        printParametersAndExit("Invalid mode!");
                    }
                    break;
                case 'f':
                    // Selects the financial classifiers, lists, TIMEX patterns and splitter. i--
                    // makes this iteration advance by one, since a genre flag has no value, and
                    // options after it can still override any of these paths.
                    classFPPer = Constants.FP_PERSON_FINANCIAL_CLASSIFIER_FILE_PATH;
                    classSPPer = Constants.SP_PERSON_FINANCIAL_CLASSIFIER_FILE_PATH;
                    classFPOrg = Constants.FP_ORGANIZATION_FINANCIAL_CLASSIFIER_FILE_PATH;
                    classSPOrg = Constants.SP_ORGANIZATION_FINANCIAL_CLASSIFIER_FILE_PATH;
                    listsdir = "./financial_articles_files//lists/";
                    patternsfn = Constants.TIMEX_PATERNS_FINANCIAL_ARTICLES_FILE_PATH;
                    separatorfn = Constants.SENTENCE_SPLITTER_CLASSIFIER_FINANCIAL_FILE_PATH;
                    i--;
                    break;
                case 'g':
                    classFPPer = Constants.FP_PERSON_GENERAL_CLASSIFIER_FILE_PATH;
                    classSPPer = Constants.SP_PERSON_GENERAL_CLASSIFIER_FILE_PATH;
                    classFPOrg = Constants.FP_ORGANIZATION_GENERAL_CLASSIFIER_FILE_PATH;
                    classSPOrg = Constants.SP_ORGANIZATION_GENERAL_CLASSIFIER_FILE_PATH;
                    listsdir = "./general_articles_files//lists/";
                    patternsfn = Constants.TIMEX_PATERNS_GENERAL_ARTICLES_FILE_PATH;
                    separatorfn = Constants.SENTENCE_SPLITTER_CLASSIFIER_GENERAL_FILE_PATH;
                    i--;
                    break;
                case 'u':
                    classFPPer = Constants.FP_PERSON_CLASSIFIER_FILE_PATH;
                    classFPOrg = Constants.FP_ORGANIZATION_CLASSIFIER_FILE_PATH;
                    classSPPer = Constants.SP_PERSON_CLASSIFIER_FILE_PATH;
                    classSPOrg = Constants.SP_ORGANIZATION_CLASSIFIER_FILE_PATH;
                    listsdir = "./files//lists/";
                    patternsfn = Constants.TIMEX_PATERNS_FILE_PATH;
                    separatorfn = Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH;
                    i--;
                    break;
                // Any other second character ends with the usage message.
                default:
                    printParametersAndExit("Invalid parameter " + param);

            }

        }

        // testdata stays empty unless -d was given.
        if (testdata.compareTo("") == 0) {
            printParametersAndExit("You must speciafy the text files directory path!");
        }

        // Canonicalization resolves relative defaults such as ./files//lists/ against the working
        // directory and collapses the doubled slash, so the checks and the printed list use
        // absolute paths.
        classFPPer = new File(classFPPer).getCanonicalPath();
        classSPPer = new File(classSPPer).getCanonicalPath();
        classFPOrg = new File(classFPOrg).getCanonicalPath();
        classSPOrg = new File(classSPOrg).getCanonicalPath();
        listsdir = new File(listsdir).getCanonicalPath();
        patternsfn = new File(patternsfn).getCanonicalPath();
        separatorfn = new File(separatorfn).getCanonicalPath();
        testdata = new File(testdata).getCanonicalPath();

        // The matcher and splitter are built once here and shared by every file that TAG_FP or
        // TAG_SP tags. The four initListManager calls cover each entity type in each pass for
        // listsdir; their return values are not kept.
        TimexMatcher matcher = new TimexMatcher(patternsfn);
        SentenceSplitter splitter = new SentenceSplitter(separatorfn);
        ListManager.initListManager("PERSON", "FIRST_PASS", listsdir);
        ListManager.initListManager("ORGANIZATION", "FIRST_PASS", listsdir);
        ListManager.initListManager("PERSON", "SECOND_PASS", listsdir);
        ListManager.initListManager("ORGANIZATION", "SECOND_PASS", listsdir);


        if (!new File(testdata).exists() || !new File(testdata).isDirectory()) {
            printParametersAndExit("Invalid text files directory path!");
        }

        // These checks run in both modes, so the second-pass classifier files must exist even when
        // mode 1 uses only the first pass.
        if (!new File(classFPPer).exists()) {
            printParametersAndExit("First pass person classifier path is not valid!");
        }
        if (!new File(classFPPer).isFile()) {
            printParametersAndExit("Invalid first pass person classifier filename!");
        }

        if (!new File(classSPPer).exists() || !new File(classSPPer).isFile()) {
            printParametersAndExit("Invalid second pass person classifier filename!");
        }

        if (!new File(classFPOrg).exists() || !new File(classFPOrg).isFile()) {
            printParametersAndExit("Invalid first pass organization classifier filename!");
        }

        if (!new File(classSPOrg).exists() || !new File(classSPOrg).isFile()) {
            printParametersAndExit("Invalid second pass organization classifier filename!");
        }

        if (!new File(listsdir).exists() || !new File(listsdir).isDirectory()) {
            printParametersAndExit("Invalid lists directory!");
        }

        if (!new File(patternsfn).exists() || !new File(patternsfn).isFile()) {
            printParametersAndExit("Invalid TIMEX patterns filename!");
        }

        if (!new File(separatorfn).exists() || !new File(separatorfn).isFile()) {
            printParametersAndExit("Invalid sentence splitter filename!");
        }


        // This list goes to stderr, separate from the stdout message below. The second-pass
        // classifiers are listed only in mode 2.
        System.err.println("\n*\n*\n*Files and directories used:");
        System.err.println(classFPPer);
        System.err.println(classFPOrg);
        if (mode == 2) {
            System.err.println(classSPPer);
        }
        if (mode == 2) {
            System.err.println(classSPOrg);
        }
        System.err.println(testdata);
        System.err.println(listsdir);
        System.err.println(patternsfn);
        System.err.println(separatorfn);
        System.err.println("\n*\n*\n*");


        // pass and filesToAnot stay null because TAG_FP and TAG_SP do not read the fields. The
        // genre constant passed here is likewise unused by them.
        Tagger tagger = new Tagger(null, null, Tagger.USE_DEFAULT_FILES);
        if (mode == 1) {
            System.out.println("Annotating files...\n");
            tagger.TAG_FP(testdata, classFPPer, classFPOrg, listsdir, matcher, splitter);
        } else {
            System.out.println("Annotating files...\n");
            tagger.TAG_SP(testdata, classFPPer, classFPOrg, classSPPer, classSPOrg, listsdir, matcher, splitter);
        }

        // Exits explicitly with status 0 once tagging has finished.
        System.exit(0);
    }
}
