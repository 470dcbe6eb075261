/*
 * Trains person and organization classifiers in libsvm format in two passes, using a native
 * trainer. trainPLFP turns each training document into labelled first-pass feature vectors, writes
 * them to a fixed file under ./system/training_vectors and trains a first-pass model from it.
 * trainPLSP then loads both first-pass models and uses findFPDecisionsForSP to score every token
 * and collect high-confidence entity words. Second-pass feature managers take those decisions, and
 * their vectors train the second-pass models. trainALFP and trainALSP retrain from ambiguous
 * vectors merged with the initial training files, and each method takes the feature count from the
 * first line of its vectors file.
 */
package ipl.nerc;

import ipl.nerc.features.FeaturesManager;
import ipl.nerc.features.OrganizationFeaturesManager;
import ipl.nerc.features.PersonFeaturesManager;
import ipl.nerc.lists.ListManager;
import ipl.nerc.regex.timex.TimexMatcher;
import ipl.splitter.SentenceSplitter;
import ipl.util.Auxiliary;
import ipl.util.Constants;
import ipl.util.NativeTrainer;
import ipl.util.file_manager.LibSVMFileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;

/**
 * Holds the timex matcher and sentence splitter that trainPLFP hands to each feature manager. Both
 * are loaded from Constants paths when the trainer is built. The constructor creates the
 * training_vectors folder that the training methods write their vector files into.
 */
public class Trainer {

    /**
     * The TimeXMatcher used by trainer
     */
    protected TimexMatcher matcher = new TimexMatcher(Constants.TIMEX_PATERNS_FILE_PATH);
    /**
     * The sentence splitter used by trainer
     */
    protected SentenceSplitter separator = new SentenceSplitter(Constants.SENTENCE_SPLITTER_CLASSIFIER_FILE_PATH);

    /**
     * Constructor
     */
    public Trainer() {

        //ensures the training vectors folder exists
        (new File("./system/training_vectors/FIRST_PASS_TRAIN_PERSON")).getParentFile().mkdirs();

    }

    /**
     * Gets the matcher used by the trainer
     *
     * @return The TimeXMatcher used by trainer
     */
    public TimexMatcher getMatcher() {
        return matcher;
    }

    /**
     * Sets a matcher for the trainer
     *
     * @param pathToMatcher Path of the file containing the patterns to be
     * read
     */
    public void setMatcher(String pathToMatcher) {
        // The patterns are loaded at once. Only trainPLFP picks the new matcher up, through
        // getMatcher, while trainPLSP uses the matcher passed to it.
        this.matcher = new TimexMatcher(pathToMatcher);
    }

    /**
     * Gets the sentence splitter used by the trainer
     *
     * @return The sentence splitter used by trainer
     */
    public SentenceSplitter getSeparator() {
        return separator;
    }

    /**
     * Sets a sentence splitter for trainer
     *
     * @param pathToSeparator Path to the file containing the model to be read
     */
    public void setSeparator(String pathToSeparator) {
        // The model is read here. trainPLFP reads it through getSeparator, while trainPLSP takes
        // its splitter as a parameter instead.
        this.separator = new SentenceSplitter(pathToSeparator);
    }

    /**
     * Builds first-pass training vectors for PERSON or ORGANIZATION from every regular file in
     * trainFiles, trains a model to modelFilePath and returns how many vectors were written.
     * One-element vectors are left out of both the file and the count. A category other than the
     * two exits the JVM once a regular file is reached.
     */
    public int trainPLFP(String category, File[] trainFiles, String modelFilePath, ListManager listManager, PrintStream output) {

        // This test is case-sensitive, so any value but "PERSON" writes to the organization
        // vectors file, including an invalid category before the check below stops the run.
        String vectorsFile = category.equals("PERSON") ? "./system/training_vectors/FIRST_PASS_TRAIN_PERSON" : "./system/training_vectors/FIRST_PASS_TRAIN_ORGANIZATION";

        int numOfTrainingVectors = 0;

        long start = System.currentTimeMillis();

        // Collects every multi-element vector handed over through setData. It is closed only after
        // the loop over documents, before the same path is read back for the feature count.
        LibSVMFileManager outputFileManager = new LibSVMFileManager(vectorsFile);

        for (File curr : trainFiles) {

            // Directories and paths that don't exist as files are skipped.
            if (curr.isFile()) {

                //initializing neccessary variables
                int distanceFromStartOfEntity = -1;//determines if current token is in the middle os a NE or not

                FileInputStream fis = null;

                try {

                    fis = new FileInputStream(curr);

                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                    // a file that can't be opened adds no vectors
                    continue;
                }

                // The whole document is read into one buffer sized by the file length, then
                // decoded below with the platform default charset.
                byte[] buff = new byte[(int) curr.length()];//to read file's contents

                try {

                    fis.read(buff);

                    fis.close();

                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                String text = new String(buff);

                //Features Manager that searches for vectors of the requested category on a document
                FeaturesManager mav;

                //Look for NE vectors of the supected category
                if (category.compareTo("PERSON") == 0) {

                    // The manager holds the whole text with the shared list manager, matcher and
                    // splitter, and hands out vectors one at a time through nextFeatVec.
                    mav = new PersonFeaturesManager(curr.getName(), text, listManager, getMatcher(), getSeparator());

                } else if (category.compareTo("ORGANIZATION") == 0) {

                    mav = new OrganizationFeaturesManager(curr.getName(), text, listManager, getMatcher(), getSeparator());

                } else {
                    mav = null;

                    // The message goes to the caller's stream, then exit(1) ends the whole process
                    // instead of returning.
                    output.println("Invalid category");

                    System.exit(1);

                }

                //attr ==> initializes to hold the NE vector to be analyzed
                String[] attr;

                if (category.equalsIgnoreCase("PERSON")) {
                    attr = new String[Constants.PER_FEAT_NUM_FP];
                } else {
                    attr = new String[Constants.ORG_FEAT_NUM_FP];
                }

                // nextFeatVec gets the current position inside a gold entity, or -1 outside one,
                // and returns null once the document is used up. Element 0 of each vector is the
                // label, "1" for an entity token and "-1" otherwise, and the distance below is
                // updated from that label.
                while ((attr = mav.nextFeatVec(distanceFromStartOfEntity)) != null) {

                    if (attr.length != 1) {//a one-element vector carries no features to train on

                        numOfTrainingVectors++;
                        
                        outputFileManager.setData(attr);

                    } else if (attr[0].compareTo("1") == 0) {

                        // A one-element vector labelled "1" is an entity token that produced no
                        // features. Its file name and the token just consumed (offset minus one)
                        // are printed so it can be inspected.
                        output.println(curr.getName());

                        output.println(mav.tokenAt(mav.getOffset() - 1).getToken());

                    }

                    //IF THE CURRENT TOKEN IS A NE AND THIS IS THE FIRST TOKEN
                    if (attr[0].compareTo("1") == 0 && distanceFromStartOfEntity == -1) {

                        // Worked example: labels 1, 1, 1, -1 move the distance from -1 to 1, 2, 3
                        // and back to -1, and each nextFeatVec call sees the value left by the
                        // token before it.
                        distanceFromStartOfEntity = 1;

                        continue;

                    } else if (attr[0].compareTo("1") == 0) { //CURRENT TOKEN IS NE BUT IT IS NOT THE FIRST

                        distanceFromStartOfEntity++;

                        continue;

                    } else if (attr[0].compareTo("-1") == 0 && distanceFromStartOfEntity != -1) { //a NE ends

                        distanceFromStartOfEntity = -1;

                    }

                }

            }

        }

        // Closing here ends the writing before the same file is read back below.
        outputFileManager.closeFile();

        File file = new File(vectorsFile);

        FileInputStream fis = null;

        try {

            fis = new FileInputStream(file);

        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }

        //stores the content of the file
        byte[] buff = new byte[(int) file.length()];
        try {

            fis.read(buff); //to read file's contents

            fis.close();

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        String temp = new String(buff); //convert byte array into string

        // Only the first vector line is needed, because the feature count is taken from it. This
        // needs the file to hold at least one newline.
        String temp2 = temp.substring(0, temp.indexOf("\n"));

        StringTokenizer strtok = new StringTokenizer(temp2, " ");

        // A line holds the label plus one entry per feature, so subtracting one leaves the feature
        // count: a label and three features give 4 - 1 = 3.
        int max_index = strtok.countTokens() - 1;

        strtok = null; //release strtok

        //training
        output.println("training " + category + "...");

        start = System.currentTimeMillis();

        // PERSON gets the person first-pass C and gamma. Every other category, matched here
        // without regard to case, uses the organization ones.
        double cFP = (category.equalsIgnoreCase("PERSON")) ? Constants.PER_C_FP : Constants.ORG_C_FP;

        double gammaFP = (category.equalsIgnoreCase("PERSON")) ? Constants.PER_GAMMA_FP : Constants.ORG_GAMMA_FP;

        // Paths are passed as char arrays with their lengths for the native trainer. The flag true
        // asks for probability estimates, which findFPDecisionsForSP relies on through
        // svm_predict_probability.
        NativeTrainer.train(vectorsFile.toCharArray(),
                vectorsFile.toCharArray().length,
                modelFilePath.toCharArray(),
                modelFilePath.toCharArray().length,
                max_index,
                true,
                cFP,
                gammaFP);

        output.println("DONE, TIME NEEDED: " + Constants.toTimeString(start));

        // The count excludes one-element vectors, so it matches the number of lines written to the
        // vectors file.
        return numOfTrainingVectors;

    }

    /**
     * This retrains the first-pass model on the ambiguous vectors together with the initial
     * training vectors. It returns the number of lines in both files, or 0 when either can't be
     * read and nothing is trained.
     */
    public int trainALFP(String category, String pathModelFile, String fpAmbVecsFilePath, PrintStream output) {

        int max_index = 0;
        int numOfTrainingVectors = 0;
        String trainVecsPath = "";
        String startTrainVectorsPath = "";

        // With an unknown category both paths stay empty, so opening the initial training file
        // fails and nothing is trained.
        if (category.equalsIgnoreCase("PERSON")) {

            trainVecsPath = "./system/training_vectors/FIRST_PASS_TRAIN_PERSON";

            startTrainVectorsPath = "./system/training_vectors/FIRST_PASS_initTRAIN_PERSON";

        } else if (category.equalsIgnoreCase("ORGANIZATION")) {

            trainVecsPath = "./system/training_vectors/FIRST_PASS_TRAIN_ORGANIZATION";

            startTrainVectorsPath = "./system/training_vectors/FIRST_PASS_initTRAIN_ORGANIZATION";

        }

        try {

            // The ambiguous vectors are read first, and both the line count and the feature count
            // of the first line come from this file.
            File file = new File(fpAmbVecsFilePath);

            FileInputStream fis = new FileInputStream(file);

            byte[] buff = new byte[(int) file.length()];

            fis.read(buff); //to read file's contents

            fis.close();

            String temp = new String(buff);

            StringTokenizer strtok = new StringTokenizer(temp, "\n");

            // StringTokenizer skips empty tokens, so blank lines are not counted: three vector
            // lines and a trailing newline give 3.
            numOfTrainingVectors = strtok.countTokens();

            strtok = null;

            String temp2 = temp.substring(0, temp.indexOf("\n"));

            strtok = new StringTokenizer(temp2, " ");

            // Same rule as in trainPLFP: the first line holds the label plus the features, so the
            // feature count is the token count minus one.
            max_index = strtok.countTokens() - 1;

            strtok = null;

            // These are the category's initial vectors. They live at a different path from the
            // file rewritten below, so every retraining starts from them again.
            File fnew = new File(startTrainVectorsPath);

            FileInputStream fisnew = new FileInputStream(fnew);

            buff = new byte[(int) fnew.length()];

            fisnew.read(buff); //to read file's contents

            fisnew.close();

            String newtemp = new String(buff);

            strtok = new StringTokenizer(newtemp, "\n");

            // Trimming drops surrounding whitespace of the initial vectors. Their lines were
            // already counted by the tokenizer built before the trim.
            newtemp = newtemp.trim();

            // Overwrites the category's first-pass training file with the ambiguous vectors
            // followed by the initial ones. The two join cleanly only when the ambiguous text ends
            // in a newline.
            FileOutputStream fos = new FileOutputStream(trainVecsPath);
            fos.write(temp.concat(newtemp).getBytes());
            fos.close();

            numOfTrainingVectors += strtok.countTokens();

            strtok = null;

        } catch (IOException e) {
            // Without both vector files there is nothing to train on: the model is left as it is.
            e.printStackTrace(output);
            return 0;
        }

        output.println("training...");

        long start = System.currentTimeMillis();

        // The C and gamma choice is the same as in trainPLFP, with any non-PERSON category taking
        // the organization values.
        double cFP = (category.equalsIgnoreCase("PERSON")) ? Constants.PER_C_FP : Constants.ORG_C_FP;

        double gammaFP = (category.equalsIgnoreCase("PERSON")) ? Constants.PER_GAMMA_FP : Constants.ORG_GAMMA_FP;

        NativeTrainer.train(trainVecsPath.toCharArray(),
                trainVecsPath.toCharArray().length,
                pathModelFile.toCharArray(),
                pathModelFile.toCharArray().length,
                max_index,
                true,
                cFP,
                gammaFP);

        output.println("DONE, TIME NEEDED: " + Constants.toTimeString(start));

        // The total counts the lines of both source files, not the lines of the merged file after
        // trimming.
        return numOfTrainingVectors;

    }

    /**
     * Runs the first-pass model over every vector of one document and returns two tables. Table
     * [0] maps "category#trainFilePath" to the sorted, lower-cased tokens predicted as entities
     * with high confidence. Table [1] maps "category#trainFilePath#tokenIndex" to each token's
     * score as a string. The feature manager is consumed, and each score is also stored on its
     * token.
     */
    public static Hashtable[] findFPDecisionsForSP(FeaturesManager FPVectorsMangr, svm_model model, double margin, String trainFilePath, String category) {

        try {

            // Scores lie between -1 and 1, so a margin outside that range is replaced with
            // Constants.SURE_DEC_MARGIN after the stack trace is printed.
            if (margin < -1 || margin > 1) {

                throw new Exception("Margin for sure decisions out of bounds. Margin \"m\" must be less than 1 and grater than 0");

            }

        } catch (Exception e) {

            e.printStackTrace();

            System.err.println("Margin redefined as: " + Constants.SURE_DEC_MARGIN);

            margin = Constants.SURE_DEC_MARGIN;

        }

        // Only one entry is put per call, hence capacity 1.
        Hashtable<String, String[]> sureDec = new Hashtable<String, String[]>(1, (float) 1);

        // Sized by the token count because scores are keyed by token index.
        Hashtable<String, String> allDec = new Hashtable<String, String>(FPVectorsMangr.getTokens().size(), 0.95F);

        int distanceFromStartOfEntity = -1;

        // The label order decides which slot of prob_estimates belongs to class 1. The code reads
        // only slots 0 and 1, so it expects a two-class model labelled 1 and -1.
        int nr_class = svm.svm_get_nr_class(model);

        int[] categories = new int[nr_class];

        svm.svm_get_labels(model, categories);

        double[] prob_estimates = new double[nr_class];

        //to be used as sub array
        // Each token gives at most one sure decision, so the buffer holds one per token.
        String[] temp = new String[FPVectorsMangr.getTokens().size()];
        int listNum = 0;//Holds the amount of determined SURE DECISIONS

        String[] attributes;

        if (category.equalsIgnoreCase("PERSON")) {

            attributes = new String[Constants.PER_FEAT_NUM_FP];

        } else {

            attributes = new String[Constants.ORG_FEAT_NUM_FP];

        }

        // Here the distance follows the predicted labels rather than gold labels as in training,
        // so the features of the next token reflect what the model decided.
        while ((attributes = FPVectorsMangr.nextFeatVec(distanceFromStartOfEntity)) != null) {//While classifies a vector at a time.

            // nextFeatVec has already advanced the offset, so the vector belongs to the token just
            // before it.
            int tokPos = FPVectorsMangr.getOffset() - 1;

            //prediction
            double answer;
            double canonicalProbability; //to be canonical ( 1 == yes and -1 == no)

            if (attributes.length != 1) {

                //attributes[0] holds the label, features start at index 1
                int numOfAttributes = attributes.length - 1;

                svm_node[] node = new svm_node[numOfAttributes];

                // Feature i of the vector becomes libsvm node index i, so the features keep their
                // order and every one is passed, zeros included.
                for (int i = 1; i <= numOfAttributes; i++) {//works from one-based index

                    node[i - 1] = new svm_node();
                    node[i - 1].index = i; //libsvm indexes start from 1
                    node[i - 1].value = Auxiliary.atof(attributes[i]);

                }

                // Returns the predicted label as a double and fills prob_estimates in the model's
                // label order.
                answer = svm.svm_predict_probability(model, node, prob_estimates);

                // The score is P(1) - P(-1). With labels {-1, 1} and estimates {0.3, 0.7} it is
                // 0.7 - 0.3 = 0.4, and with labels {1, -1} and estimates {0.8, 0.2} it is 0.6.
                if (categories[0] == -1) {

                    canonicalProbability = (prob_estimates[1] - prob_estimates[0]);

                } else {

                    canonicalProbability = (prob_estimates[0] - prob_estimates[1]);

                }

            } else {

                // A one-element vector is taken as a non-entity with score -1, which also ends any
                // current entity.
                answer = -1;

                canonicalProbability = -1;

            }

            FPVectorsMangr.tokenAt(tokPos).setPredictedProbability(canonicalProbability);

            // The keys carry category and document, so person and organization scores can share
            // one table after merging.
            allDec.put(category + "#" + trainFilePath + "#" + tokPos, String.valueOf(canonicalProbability));

            // A predicted 1 outside an entity starts one at distance 1, and a predicted 1 inside
            // an entity continues it.
            if (answer == 1 && distanceFromStartOfEntity == -1) {

                distanceFromStartOfEntity = 1;

                //keep the token as a sure decision
                String currTok = FPVectorsMangr.tokenAt(tokPos).getToken();

                // Only tokens of three or more characters whose score exceeds the margin become
                // sure decisions. With a margin of 0.5, a score of 0.4 is dropped.
                if (currTok.length() >= 3 && canonicalProbability > margin) {

                    temp[listNum++] = currTok.toLowerCase();

                }

            } else if (answer == 1) {

                distanceFromStartOfEntity++;

                //keep the token as a sure decision
                String currTok = FPVectorsMangr.tokenAt(FPVectorsMangr.getOffset() - 1).getToken();

                if (currTok.length() >= 3 && canonicalProbability > margin) {

                    temp[listNum++] = currTok.toLowerCase();

                }

            } else if (answer == -1) {

                distanceFromStartOfEntity = -1;

            }

        }

        // Keeps the first listNum filled entries and sorts them alphabetically.
        String[] list = Auxiliary.getSubList(temp, listNum);

        Arrays.sort(list);

        sureDec.put(category + "#" + trainFilePath, list);

        Hashtable[] toReturn = new Hashtable[2];

        toReturn[0] = sureDec;

        toReturn[1] = allDec;

        return toReturn;

    }

    /**
     * Computes decisions for the same document with the person model, then with the organization
     * model, and merges the results into the person tables. The category prefixes in the keys keep
     * the entries from colliding.
     */
    public static Hashtable[] findFPDecisionsForSP(FeaturesManager FPPersonVectorsMangr, svm_model personModel, FeaturesManager FPOrganizationVectorsMangr, svm_model organizationModel, double margin, String fileName) {

        Hashtable[] perDecisions = Trainer.findFPDecisionsForSP(FPPersonVectorsMangr, personModel, margin, fileName, "PERSON");

        Hashtable<String, String[]> sureDec = perDecisions[0];

        Hashtable<String, String> allDec = perDecisions[1];

        //SURE DEC For organization...
        Hashtable[] orgDecisions = Trainer.findFPDecisionsForSP(FPOrganizationVectorsMangr, organizationModel, margin, fileName, "ORGANIZATION");

        Enumeration<String> orgSureKeys = orgDecisions[0].keys();

        while (orgSureKeys.hasMoreElements()) {

            String key = orgSureKeys.nextElement();

            sureDec.put(key, (String[]) orgDecisions[0].get(key));

        }

        Enumeration<String> orgAllKeys = orgDecisions[1].keys();

        while (orgAllKeys.hasMoreElements()) {

            String key = orgAllKeys.nextElement();

            allDec.put(key, (String) orgDecisions[1].get(key));

        }

        // Both returned tables are the ones created by the person call, now holding the
        // organization entries too.
        return new Hashtable[]{sureDec, allDec};

    }

    /**
     * Second-pass training over every regular file. The first-pass models and lists give each
     * document's decisions, and the second-pass feature managers turn these into person and
     * organization vectors. Both second-pass models are then trained, and the vector counts are
     * returned as {person, organization}, or null after an I/O error.
     */
    public int[] trainPLSP(String categ, File[] trainFiles, TimexMatcher match, SentenceSplitter perSep, String FPPerModelFilePath, ListManager FPPerListMangr, String FPOrgModelFilePath, ListManager FPOrgListMangr, String SPPerModelPath, ListManager SPPerListMangr, String SPOrgModelPath, ListManager SPOrgListMangr, PrintStream resultsOutput) {

        try {

            String perVectorsFile = "./system/training_vectors/SECOND_PASS_TRAIN_PERSON";
            String orgVectorsFile = "./system/training_vectors/SECOND_PASS_TRAIN_ORGANIZATION";

            int perTrainVecsNum = 0;
            int orgTrainVecsNum = 0;

            long start = System.currentTimeMillis();

            // Both vector files stay open across the loop over documents and are closed only after
            // it.
            LibSVMFileManager outputPerFileManager = new LibSVMFileManager(perVectorsFile);
            LibSVMFileManager outputOrgFileManager = new LibSVMFileManager(orgVectorsFile);

            //LOAD_FP_PERSON_MODEL
            svm_model perModelFP = svm.svm_load_model(FPPerModelFilePath);

            int fp_per_nr_class = svm.svm_get_nr_class(perModelFP);
            int[] fp_per_categories = new int[fp_per_nr_class];

            svm.svm_get_labels(perModelFP, fp_per_categories);

            double[] fp_per_prob_estimates = new double[fp_per_nr_class];

            //LOAD_FP_ORGANIZATION_MODEL
            svm_model orgModelFP = svm.svm_load_model(FPOrgModelFilePath);

            int fp_org_nr_class = svm.svm_get_nr_class(orgModelFP);
            int[] fp_org_categories = new int[fp_org_nr_class];

            svm.svm_get_labels(orgModelFP, fp_org_categories);

            double[] fp_org_prob_estimates = new double[fp_org_nr_class];

            for (File curr : trainFiles) {

                if (curr.isFile()) {

                    String fileName = curr.getName();

                    int perDistFromStartOfEntity = -1;
                    int orgDistFromStartOfEntity = -1;

                    FileInputStream fis = new FileInputStream(curr);

                    byte[] buff = new byte[(int) curr.length()];

                    fis.read(buff); //to read file's contents
                    fis.close();

                    String text = new String(buff);

                    // Four managers are built over the same text. The first-pass ones use the
                    // first-pass lists and feed findFPDecisionsForSP, while the second-pass ones
                    // use the second-pass lists.
                    FeaturesManager FPPerVecMangr = new PersonFeaturesManager(curr.getName(), text, FPPerListMangr, match, perSep);

                    FeaturesManager FPOrgVecMangr = new OrganizationFeaturesManager(curr.getName(), text, FPOrgListMangr, match, perSep);

                    //two vectors managers for second pass
                    FeaturesManager SPPerVecMangr = new PersonFeaturesManager(curr.getName(), text, SPPerListMangr, match, perSep);

                    FeaturesManager SPOrgVecMangr = new OrganizationFeaturesManager(curr.getName(), text, SPOrgListMangr, match, perSep);

                    //collect SURE PERSON (ONLY) AND SURE ORGANIZATION (ONLY) DECISIONS
                    Hashtable[] FPdecisions = Trainer.findFPDecisionsForSP(FPPerVecMangr, perModelFP, FPOrgVecMangr, orgModelFP, Constants.SURE_DEC_MARGIN, fileName);

                    // The first-pass managers are consumed by the call above. Its two tables are
                    // then passed with every second-pass nextFeatVec call.
                    Hashtable<String, String[]> sureDec = FPdecisions[0];

                    Hashtable<String, String> allDec = FPdecisions[1];

                    String[] perAttr;

                    String[] orgAttr;

                    perDistFromStartOfEntity = -1;

                    // The loop stops when either manager runs out. The organization manager is
                    // asked only after the person manager returned a vector, so the two advance
                    // together.
                    while ((perAttr = SPPerVecMangr.nextFeatVec(perDistFromStartOfEntity, sureDec, allDec, fileName)) != null && (orgAttr = SPOrgVecMangr.nextFeatVec(orgDistFromStartOfEntity, sureDec, allDec, fileName)) != null) {//walks both managers one token at a time

                        if (perAttr.length != 1) {//a one-element vector is not a PER candidate. Don't take it!

                            perTrainVecsNum++;
                            outputPerFileManager.setData(perAttr);

                        }

                        //IF CURRENT TOKEN IS A NE AND THE FIRST OF THE CURRENT NE
                        if (perAttr[0].compareTo("1") == 0 && perDistFromStartOfEntity == -1) {

                            // As in trainPLFP, both distances follow the gold label in element 0.
                            perDistFromStartOfEntity = 1;

                        } else if (perAttr[0].compareTo("1") == 0) {//CURRENT TOKEN IS NE AND THE MIDDLE OF THE CURRENT

                            perDistFromStartOfEntity++;

                        } else if (perAttr[0].compareTo("-1") == 0 && perDistFromStartOfEntity != -1) {//CURRENT TOKEN IS NOT PERSON AND THERE IS A CURRENT NE

                            perDistFromStartOfEntity = -1;

                        }

                        if (orgAttr.length != 1) {//a one-element vector is not an Organization candidate. Don't take it!

                            orgTrainVecsNum++;

                            outputOrgFileManager.setData(orgAttr);

                        }

                        //IF CURRENT TOKEN IS A NE AND THE FIRST OF THE CURRENT NE
                        if (orgAttr[0].compareTo("1") == 0 && orgDistFromStartOfEntity == -1) {

                            orgDistFromStartOfEntity = 1;

                            continue;

                        } else if (orgAttr[0].compareTo("1") == 0) {//CURRENT TOKEN IS NE AND THE MIDDLE OF THE CURRENT

                            orgDistFromStartOfEntity++;

                            continue;

                        } else if (orgAttr[0].compareTo("-1") == 0 && orgDistFromStartOfEntity != -1) {

                            orgDistFromStartOfEntity = -1;

                        }

                    }

                    // Dropping the four managers lets one document's analysis be released before
                    // the next file is read.
                    FPPerVecMangr = null;
                    SPPerVecMangr = null;

                    FPOrgVecMangr = null;
                    SPOrgVecMangr = null;

                }

            }

            outputPerFileManager.closeFile();

            outputOrgFileManager.closeFile();

            // Only the first 2512 bytes are read, which gives the feature count as long as the
            // first vector line fits within them.
            FileInputStream fis = new FileInputStream(perVectorsFile);

            byte[] buff = new byte[2512];

            fis.read(buff); //to read file's contents
            fis.close();

            String temp = new String(buff);
            temp = temp.substring(0, temp.indexOf("\n"));
            StringTokenizer strtok = new StringTokenizer(temp, " ");
            int max_index = strtok.countTokens() - 1; //max_index equals to #(attributes)

            //TRAINING PERSON
            resultsOutput.println("Training Person...");
            // The second-pass models use their own C and gamma constants, with one set for each
            // category trained here.
            start = System.currentTimeMillis();

            NativeTrainer.train(perVectorsFile.toCharArray(),
                    perVectorsFile.toCharArray().length,
                    SPPerModelPath.toCharArray(),
                    SPPerModelPath.toCharArray().length,
                    max_index,
                    true,
                    Constants.PER_C_SP,
                    Constants.PER_GAMMA_SP);

            resultsOutput.println("DONE, TIME NEEDED: " + Constants.toTimeString(start));

            fis = new FileInputStream(orgVectorsFile);

            buff = new byte[2512];

            fis.read(buff); //to read file's contents
            fis.close();
            temp = new String(buff);
            temp = temp.substring(0, temp.indexOf("\n"));
            strtok = new StringTokenizer(temp, " ");
            max_index = strtok.countTokens() - 1;

            //TRAINING ORGANIZATION
            resultsOutput.println("Training Organization...");
            start = System.currentTimeMillis();

            NativeTrainer.train(orgVectorsFile.toCharArray(),
                    orgVectorsFile.toCharArray().length,
                    SPOrgModelPath.toCharArray(),
                    SPOrgModelPath.toCharArray().length,
                    max_index,
                    true,
                    Constants.ORG_C_SP,
                    Constants.ORG_GAMMA_SP);

            resultsOutput.println("DONE, TIME NEEDED: " + Constants.toTimeString(start));

            // The counts exclude one-element vectors, matching the lines written to each file.
            return new int[]{perTrainVecsNum, orgTrainVecsNum};

        } catch (FileNotFoundException ex) {

            ex.printStackTrace();

        } catch (IOException ex) {

            ex.printStackTrace();

        }

        // Reached only after a FileNotFoundException or IOException, once its trace is printed.
        return null;

    }

    /**
     * Retrains both second-pass models. For each category the ambiguous vectors are merged with
     * the initial second-pass vectors into the SECOND_PASS_TRAIN file. The returned counts are the
     * lines of both source files for each category, or null after an I/O error.
     */
    public int[] trainALSP(String categ, String spPerAmbiguousVecsPath, String spOrgAmbiguousVecsPath, String SPPerModelPath, String SPOrgModelPath, PrintStream resultsOutput) {

        long start = System.currentTimeMillis();

        try {

            String trainVecsPath = "./system/training_vectors/SECOND_PASS_TRAIN_PERSON";

            String startTrainVectorsPath = "./system/training_vectors/SECOND_PASS_initTRAIN_PERSON";

            // Person is handled first, so if a later read fails, the person training file has
            // already been rewritten but no model is trained.
            File file = new File(spPerAmbiguousVecsPath);
            FileInputStream fis = new FileInputStream(file);
            byte[] buff = new byte[(int) file.length()];
            fis.read(buff); //to read file's contents
            fis.close();

            String temp = new String(buff);

            StringTokenizer strtok = new StringTokenizer(temp, "\n");

            int numOfPerTrainingVectors = strtok.countTokens();

            strtok = null;

            String temp2 = temp.substring(0, temp.indexOf("\n"));

            strtok = new StringTokenizer(temp2, " ");

            // The feature count comes from the first ambiguous line, as in trainALFP.
            int per_max_index = strtok.countTokens() - 1;

            strtok = null;

            File fnew = new File(startTrainVectorsPath);

            FileInputStream fisnew = new FileInputStream(fnew);

            buff = new byte[(int) fnew.length()];

            fisnew.read(buff); //to read file's contents

            fisnew.close();

            String newtemp = new String(buff);

            strtok = new StringTokenizer(newtemp, "\n");

            // Trimmed after counting, so the count includes every non-empty line of the initial
            // file.
            newtemp = newtemp.trim();

            numOfPerTrainingVectors += strtok.countTokens();

            // Ambiguous vectors come first in the rewritten file. They join the initial ones
            // cleanly only when the ambiguous text ends in a newline.
            FileOutputStream fos = new FileOutputStream(trainVecsPath);

            fos.write(temp.concat(newtemp).getBytes());

            fos.close();

            strtok = null;

            //organization...
            trainVecsPath = "./system/training_vectors/SECOND_PASS_TRAIN_ORGANIZATION";

            // The organization files go through the same read, count, trim and rewrite steps as
            // the person ones.
            startTrainVectorsPath = "./system/training_vectors/SECOND_PASS_initTRAIN_ORGANIZATION";

            file = new File(spOrgAmbiguousVecsPath);
            fis = new FileInputStream(file);
            buff = new byte[(int) file.length()];
            fis.read(buff); //to read file's contents
            fis.close();

            temp = new String(buff);

            strtok = new StringTokenizer(temp, "\n");

            int numOfOrgTrainingVectors = strtok.countTokens();

            strtok = null;

            temp2 = temp.substring(0, temp.indexOf("\n"));

            strtok = new StringTokenizer(temp2, " ");

            int org_max_index = strtok.countTokens() - 1;

            strtok = null;

            fnew = new File(startTrainVectorsPath);

            fisnew = new FileInputStream(fnew);

            buff = new byte[(int) fnew.length()];

            fisnew.read(buff); //to read file's contents
            fisnew.close();

            newtemp = new String(buff);

            strtok = new StringTokenizer(newtemp, "\n");

            newtemp = newtemp.trim();

            numOfOrgTrainingVectors += strtok.countTokens();

            fos = new FileOutputStream(trainVecsPath);
            fos.write(temp.concat(newtemp).getBytes());
            fos.close();

            strtok = null;

            long startPer = System.currentTimeMillis();
            resultsOutput.println("Trainind person...");

            // The paths written above are repeated here as literals, so both places must change
            // together.
            NativeTrainer.train("./system/training_vectors/SECOND_PASS_TRAIN_PERSON".toCharArray(),
                    "./system/training_vectors/SECOND_PASS_TRAIN_PERSON".toCharArray().length,
                    SPPerModelPath.toCharArray(), SPPerModelPath.toCharArray().length,
                    per_max_index,
                    true,
                    Constants.PER_C_SP,
                    Constants.PER_GAMMA_SP);

            resultsOutput.println("DONE, TIME NEEDED: " + Constants.toTimeString(startPer));

            long startOrg = System.currentTimeMillis();
            resultsOutput.println("Trainind organization...");

            NativeTrainer.train("./system/training_vectors/SECOND_PASS_TRAIN_ORGANIZATION".toCharArray(),
                    "./system/training_vectors/SECOND_PASS_TRAIN_ORGANIZATION".toCharArray().length,
                    SPOrgModelPath.toCharArray(), SPOrgModelPath.toCharArray().length,
                    org_max_index,
                    true,
                    Constants.ORG_C_SP,
                    Constants.ORG_GAMMA_SP);
            resultsOutput.println("DONE, TIME NEEDED: " + Constants.toTimeString(startOrg));

            // The summary goes to System.out rather than resultsOutput, and it times the whole
            // method, file merging included.
            System.out.println("Time summuary for training categories PERSON and ORGANIZATION: " + Constants.toTimeString(start));

            return new int[]{numOfPerTrainingVectors, numOfOrgTrainingVectors};

        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return null;

    }

}
