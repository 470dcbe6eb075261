package ipl.nerc;

import ipl.core.Tokenizer;
import ipl.nerc.features.OrganizationFeaturesManager;
import ipl.nerc.features.PersonFeaturesManager;
import ipl.nerc.lists.ListManager;
import ipl.nerc.regex.timex.TimexMatcher;
import ipl.splitter.SentenceSplitter;
import ipl.util.Auxiliary;
import ipl.util.Constants;
import ipl.util.file_manager.FileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Hashtable;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;

/**
 * This class is responsible for testing the system on each set of test files
 * and then evaluating the results.
 */
public class Tester {


  /**
   * Runs the first-pass person and organization SVM models over every regular file in
   * testFilesset. It writes the recognized entity spans to two text files and an annotated copy of
   * each input, then prints a confusion matrix and precision/recall for each entity type.
   * Subdirectories in the array are skipped.
   */
  public static void testFP(TimexMatcher matcher, SentenceSplitter sentSplitter, File[] testFilesset, 
      String personModelFileName, ListManager personListManager, String personsRecognizedOutputFile, 
      String orgModelFileName, ListManager orgListManager, String orgsRecognizedOutputFile, 
      int perNumOfVecs, int orgNumOfVecs, PrintStream output) {
    
    // create directories to store the location of recognized persons&organizations in testing files
    new File(personsRecognizedOutputFile).getParentFile().mkdirs();
    // Both output paths must name a parent directory, because getParentFile() returns null for a
    // bare file name and the mkdirs call would then throw.
    new File(orgsRecognizedOutputFile).getParentFile().mkdirs();
    
    long start = System.currentTimeMillis();
    output.println("Testing . . . ");

    try {
      // initialize confusion matrices
      int[][] perConfMatrix = new int[2][2];
      Auxiliary.initConfusionMatrix(perConfMatrix);
      int[][] orgConfMatrix = new int[2][2];
      Auxiliary.initConfusionMatrix(orgConfMatrix);
           
      // create 2 outputstreams (1 for persons, 1 for organizations)
      FileOutputStream perOut = new FileOutputStream(personsRecognizedOutputFile);
      FileOutputStream orgOut = new FileOutputStream(orgsRecognizedOutputFile);
      
      // get the SVM model for persons and organizations
      svm_model perModel = svm.svm_load_model(personModelFileName);
      svm_model orgModel = svm.svm_load_model(orgModelFileName);
      // Labels are read once per model, so the sign handling below can tell which probability slot
      // belongs to which label.
      int per_nr_class = svm.svm_get_nr_class(perModel);
      int org_nr_class = svm.svm_get_nr_class(orgModel);
      int perCategories[] = new int[per_nr_class];
      int orgCategories[] = new int[org_nr_class];
      svm.svm_get_labels(perModel, perCategories);
      svm.svm_get_labels(orgModel, orgCategories);
      
      // These arrays are reused for every token. svm_predict_probability overwrites them on each
      // call.
      double[] per_prob_estimates = new double[per_nr_class];
      double[] org_prob_estimates = new double[org_nr_class];
      
      // Every file writes its name as a header line in both span files, then a blank line after
      // its last span, so spans stay grouped by file.
      for (File curr : testFilesset) {
        if (curr.isFile()) {
          
          // distance from the start of the last matched Person or Org
          // counted in tokens, -1 if not a neighbor
          int distanceFromStartOfPer = -1;
          int distanceFromStartOfOrg = -1;

          // add files names into the output files
          perOut.write((curr.getName() + "\n").getBytes());
          orgOut.write((curr.getName() + "\n").getBytes());

          // read the test file and save its content into text
          FileInputStream fis = new FileInputStream(curr);
          // The whole file is read with one read call into a buffer sized from length(), and
          // decoded with the platform default charset.
          byte[] buff = new byte[(int) curr.length()];
          fis.read(buff);
          fis.close();
          String text = new String(buff);

          // create a vector manager for extracting feature vectors out of a single given file
          PersonFeaturesManager perVecManager = new PersonFeaturesManager(curr.getName(), text, 
              personListManager, matcher, sentSplitter);
          OrganizationFeaturesManager orgVecManager = new OrganizationFeaturesManager(curr.getName(),
              text, orgListManager, matcher, sentSplitter);

          // The person and organization managers walk the same text in step, one token per
          // iteration. Because of the short-circuit &&, the organization vector is fetched only
          // after a person vector was returned. The loop ends as soon as either manager runs out.
          String perAttr[], orgAttr[];

          // iterate through the test vectors and assign values to correct
          // recognized tag and update confusion matrices


          while ((perAttr = perVecManager.nextFeatVec(distanceFromStartOfPer)) != null
                 && (orgAttr = orgVecManager.nextFeatVec(distanceFromStartOfOrg)) != null) {

            // per / org recognized value, per/org correct answer and probability
            double rightperAnswer, perAnswer, perProbability, rightorgAnswer, orgAnswer, orgProbability;
            
            //////////////// PERSON //////////////// 
                        
            // if match returned
            if (perAttr.length != 1) {
               // This count must equal the number of features the person model was trained with.
               // The attribute array then holds the gold label at [0] followed by 165 values, so
               // it needs at least 166 entries.
               int numOfperAttributes = Constants.PER_FEAT_NUM_FP; 
              
              // svm predict	
              svm_node[] node = new svm_node[numOfperAttributes];
              rightperAnswer = Auxiliary.atof(perAttr[0]);
              // libsvm feature indices are 1-based, so index i+1 takes its value from
              // perAttr[i+1]. That skips the gold label at [0].
              for (int i = 0; i < numOfperAttributes; i++) {
                node[i] = new svm_node();
                node[i].index = i + 1;
                node[i].value = Auxiliary.atof(perAttr[i + 1]);
              }
              perAnswer = svm.svm_predict_probability(perModel, node, per_prob_estimates);


              // libsvm orders probability estimates by the model's label order. If the first label
              // is -1, slot 1 holds the positive class. The result is always P(+1) - P(-1), in the
              // range -1..1. For example, labels {-1, 1} with estimates {0.3, 0.7} give 0.4.
              if (perCategories[0] == -1) {
                perProbability = per_prob_estimates[1] - per_prob_estimates[0];
              } else {
                perProbability = per_prob_estimates[0] - per_prob_estimates[1];
              }              
                            
            }
            // else none of the tags was matched:
            // the token is treated as a negative answer
            else {
              // A one-element array carries only the gold label. Setting the probability to -1,
              // the lowest possible score, makes this token lose every comparison below.
              rightperAnswer = Auxiliary.atof(perAttr[0]);
              perAnswer = -1;
              perProbability = -1;
            }
            
            //////////////// ORGANIZATION //////////////// 
            
            // if match returned
            if (orgAttr.length != 1) {
               // This count must equal the organization model's feature count, with the gold label
               // at [0], so orgAttr needs at least 171 entries.
               int numOforgAttributes = Constants.ORG_FEAT_NUM_FP;              
              
              // svm predict	
              svm_node[] node = new svm_node[numOforgAttributes];
              rightorgAnswer = Auxiliary.atof(orgAttr[0]);
              for (int i = 0; i < numOforgAttributes; i++) {
                node[i] = new svm_node();
                node[i].index = i + 1;
                node[i].value = Auxiliary.atof(orgAttr[i + 1]);
              }
              orgAnswer = svm.svm_predict_probability(orgModel, node, org_prob_estimates);
              
              // This uses the same label-order rule as for persons, so orgProbability is P(+1) -
              // P(-1).
              if (orgCategories[0] == -1) {
                orgProbability = org_prob_estimates[1] - org_prob_estimates[0];
              } else {
                orgProbability = org_prob_estimates[0] - org_prob_estimates[1];
              }
             
            }
            // else none of the tags was matched:
            // the token is treated as a negative answer
            else {
              rightorgAnswer = Auxiliary.atof(orgAttr[0]);
              orgAnswer = -1;
              orgProbability = -1;
            }
            
            // if the probability of person > 0 and org < 0
            // then person
            if(perProbability>0 && orgProbability<0){
              perAnswer = 1;
              orgAnswer = -1;
            }
            // if the probability of org > 0 and per < 0
            // then org
            else if(orgProbability>0 && perProbability<0){
              orgAnswer = 1;
              perAnswer = -1;
            }
            // if both probabilities are >= 0 and per < org
            // then org
            else if(orgProbability>perProbability && perProbability>=0){
              orgAnswer=1;
              perAnswer=-1;
            }
            // if both probabilities are >= 0 and org < per
            // then per
            else if(perProbability>orgProbability && orgProbability>=0){
              orgAnswer = -1;
              perAnswer = 1;              
            }
            // if both probabilities are < 0 then none
            else if(orgProbability<0 && perProbability<0){
              orgAnswer = -1;
              perAnswer = -1;
            }
            // if both probabilities are equal then choose randomly
            else if(perProbability ==orgProbability){
              // ceil(random*10) yields 1..10, so each type wins about half of exact ties. Exactly
              // equal scores that are negative were already handled by the previous branch.
              if(Math.ceil(Math.random()*10)%2 == 0){
                perAnswer=-1;
                orgAnswer=1;
              }
              else{
                orgAnswer=-1;
                perAnswer=1;
              }
            }
            
            // update the perAnswer in tokenizer
            perVecManager.tokenAt(perVecManager.getOffset() -1).setPredictedProbability(perProbability);
            if(perAnswer == 1)
            perVecManager.tokenAt(perVecManager.getOffset() -1).setTagType("PERSON");
            
            // update confusion matrix
            Auxiliary.updateConfusionMatrix(perConfMatrix, rightperAnswer, perAnswer,output);
            
                        
            // update the orgAnswer in tokenizer
            orgVecManager.tokenAt(orgVecManager.getOffset() -1).setPredictedProbability(orgProbability);
            if(orgAnswer==1)
              orgVecManager.tokenAt(orgVecManager.getOffset() -1).setTagType("ORGANIZATION");
            
            // update confusion matrix
            Auxiliary.updateConfusionMatrix(orgConfMatrix, rightorgAnswer, orgAnswer,output);
            
            // save persons in output person file
            String currTok;
            // The distance counts tokens since the current span began. It is passed back into
            // nextFeatVec as context for the next token. Starting or extending a person span
            // resets the organization distance, because a token belongs to one type only.
            if (perAnswer == 1 && distanceFromStartOfPer == -1) {
              // an organization span that is still open ends here
              if (distanceFromStartOfOrg != -1)
                orgOut.write("\n".getBytes());
              distanceFromStartOfOrg = -1;
              distanceFromStartOfPer = 1;
              currTok = perVecManager.tokenAt(perVecManager.getOffset() -1).getToken();             
              perOut.write((currTok + " ").getBytes());
            } else if (perAnswer == 1) {
              distanceFromStartOfOrg = -1;
              distanceFromStartOfPer++;
              currTok = perVecManager.tokenAt(perVecManager.getOffset() -1).getToken();
              perOut.write((currTok + " ").getBytes());
            } else if (perAnswer == -1 && distanceFromStartOfPer != -1) {
              distanceFromStartOfPer = -1;
              perOut.write("\n".getBytes());
            }

            // save organizations in output org file
            if (orgAnswer == 1 && distanceFromStartOfOrg == -1) {
              distanceFromStartOfPer = -1;
              distanceFromStartOfOrg = 1;
              currTok = orgVecManager.tokenAt(orgVecManager.getOffset()-1).getToken();
              orgOut.write((currTok + " ").getBytes());
            } else if (orgAnswer == 1) {
              distanceFromStartOfPer = -1;
              distanceFromStartOfOrg++;
              currTok = orgVecManager.tokenAt(orgVecManager.getOffset()-1).getToken();
              orgOut.write((currTok + " ").getBytes());
            } else if (orgAnswer == -1 && distanceFromStartOfOrg != -1) {
              distanceFromStartOfOrg = -1;
              orgOut.write("\n".getBytes());
            }
           
          }
          // The annotated file is written from the person manager's tokens only, under a fixed
          // relative directory, and it keeps the input file's name.
          Tokenizer tok = perVecManager.getTokens();
          File outputAnnotatedFile = new File("./files//results//entities_recognized//annotated_data", curr.getName());
          FileManager.write(tok, outputAnnotatedFile.getCanonicalPath());
          orgVecManager = null;
          // The closing blank line separates this file's spans from the next file's header. If the
          // text ended while a span was still open, that span gets its newline here.
          orgOut.write("\n".getBytes());
          perVecManager = null;
          perOut.write("\n".getBytes());
        }
      }

      output.println("DONE, TIME NEEDED: " + Constants.toTimeString(start));

      // Print PERSON results
      output.println("\n\n________________________________________________");
      output.println("PERSON results\n");
      output.println("PERSON training vectors = " + perNumOfVecs);
      Auxiliary.printConfusionMatrix(perConfMatrix,output);
      // Results cover all files together, because the matrices are not reset between files.
      Auxiliary.printPrecisionRecall(Auxiliary.computePrecisionRecall(perConfMatrix), perConfMatrix.length,output);
      
      // Print ORGANIZATION results
      output.println("\n\n________________________________________________");
      output.println("ORGANIZATION results\n");
      output.println("ORGANIZATION training vectors = " + orgNumOfVecs);
      Auxiliary.printConfusionMatrix(orgConfMatrix,output);
      Auxiliary.printPrecisionRecall(Auxiliary.computePrecisionRecall(orgConfMatrix), orgConfMatrix.length,output);

      // close the outut files
      perOut.close();
      orgOut.close();
    } catch (FileNotFoundException ex) {
      ex.printStackTrace();
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }
  
  /**
   * This is a convenience overload. It does nothing when the path is not a directory, and it
   * passes every entry of the directory to the array version, which skips non-files.
   */
  public static void testFP(TimexMatcher matcher, SentenceSplitter sentSplitter, String testFilesPath, String personModelFileName, 
      ListManager personListManager, String personsRecognizedOutputFile,String orgModelFileName, 
      ListManager orgListManager, String orgsRecognizedOutputFile, int perNumOfVecs, 
      int orgNumOfVecs, PrintStream output) {
    
    File testDir = new File(testFilesPath);
    if (!testDir.isDirectory()) {
      return;
    }
    
    testFP(matcher, sentSplitter, testDir.listFiles(), personModelFileName, personListManager,
           personsRecognizedOutputFile, orgModelFileName, orgListManager, orgsRecognizedOutputFile,
           perNumOfVecs, orgNumOfVecs, output);
    
  }
  
/**
 * This is the second-pass test. For each file, the first-pass models (FP) are run first. Their
 * decisions are then fed into the second-pass feature vectors, and only the second-pass models
 * (SP) produce the reported answers. Output files and the evaluation work as in testFP.
 */
public static void testSP(TimexMatcher matcher, SentenceSplitter sentSplitter, File[] testFilesset,
      String personModelFileNameFP, ListManager personListManagerFP, String personModelFileNameSP,
      ListManager personListManagerSP, String personsRecognizedOutputFile, String orgModelFileNameFP,
      ListManager orgListManagerFP, String orgModelFileNameSP, ListManager orgListManagerSP, 
      String orgsRecognizedOutputFile, int perNumOfVecs, int orgNumOfVecs, PrintStream output) {
    
    // create directories to store the location of recognized persons&organizations in testing files
    new File(personsRecognizedOutputFile).getParentFile().mkdirs();
    new File(orgsRecognizedOutputFile).getParentFile().mkdirs();
    
    long start = System.currentTimeMillis();
    output.println("Testing . . . ");

    try {
      // initialize confusion matrices
      int[][] perConfMatrix = new int[2][2];
      Auxiliary.initConfusionMatrix(perConfMatrix);
      int[][] orgConfMatrix = new int[2][2];
      Auxiliary.initConfusionMatrix(orgConfMatrix);
           
      // create 2 outputstreams (1 for persons, 1 for organizations)
      FileOutputStream perOut = new FileOutputStream(personsRecognizedOutputFile);
      FileOutputStream orgOut = new FileOutputStream(orgsRecognizedOutputFile);
      
      svm_model perModelFP = svm.svm_load_model(personModelFileNameFP);
      svm_model orgModelFP = svm.svm_load_model(orgModelFileNameFP); 
      // get the SVM model for persons and organizations
      svm_model perModelSP = svm.svm_load_model(personModelFileNameSP);
      svm_model orgModelSP = svm.svm_load_model(orgModelFileNameSP);
      // Class counts and labels come from the SP models, because only SP predictions are scored
      // below.
      int per_nr_class = svm.svm_get_nr_class(perModelSP);
      int org_nr_class = svm.svm_get_nr_class(orgModelSP);
      int perCategories[] = new int[per_nr_class];
      int orgCategories[] = new int[org_nr_class];
      svm.svm_get_labels(perModelSP, perCategories);
      svm.svm_get_labels(orgModelSP, orgCategories);
      
      double[] per_prob_estimates = new double[per_nr_class];
      double[] org_prob_estimates = new double[org_nr_class];
      
      for (File curr : testFilesset) {
        if (curr.isFile()) {
          
          // distance from the start of the last matched Person or Org
          // counted in tokens, -1 if not a neighbor
          int distanceFromStartOfPer = -1;
          int distanceFromStartOfOrg = -1;

          // add files names into the output files
          perOut.write((curr.getName() + "\n").getBytes());
          orgOut.write((curr.getName() + "\n").getBytes());

          // read the test file and save its content into text
          FileInputStream fis = new FileInputStream(curr);
          byte[] buff = new byte[(int) curr.length()];
          fis.read(buff);
          fis.close();
          String text = new String(buff);

          // create a vector manager for extracting feature vectors out of a single given file
          PersonFeaturesManager perVecManagerSP = new PersonFeaturesManager(curr.getName(), text, 
              personListManagerSP, matcher, sentSplitter);
          // Separate FP managers are built over the same text so that the FP decision pass does
          // not advance the SP managers' token offsets.
          PersonFeaturesManager perVecManagerFP = new PersonFeaturesManager(curr.getName(), text, 
              personListManagerFP, matcher, sentSplitter);
          OrganizationFeaturesManager orgVecManagerSP = new OrganizationFeaturesManager(curr.getName(),
              text, orgListManagerSP, matcher, sentSplitter);
          OrganizationFeaturesManager orgVecManagerFP = new OrganizationFeaturesManager(curr.getName(),
              text, orgListManagerFP, matcher, sentSplitter);
          
          // get FP sure answers and all FP decisions
          Hashtable[] FPDecisions = Trainer.findFPDecisionsForSP(perVecManagerFP, perModelFP, orgVecManagerFP, 
                                                                 orgModelFP, Constants.SURE_DEC_MARGIN, curr.getName());
          Hashtable<String, String[]> sureDec = FPDecisions[0];
          Hashtable<String,String> allDec = FPDecisions[1];
          
          String SPPerAttr[], SPOrgAttr[];

          // iterate through the test vectors and assign values to correct
          // recognized tag and update confusion matrices


          while (((SPPerAttr = perVecManagerSP.nextFeatVec(distanceFromStartOfPer, sureDec, allDec, curr.getName())) != null)
                   && ((SPOrgAttr = orgVecManagerSP.nextFeatVec(distanceFromStartOfOrg, sureDec, allDec, curr.getName())) != null)) {
            // per / org recognized value, per/org correct answer and probability
            double rightperAnswer, perAnswer, perProbability; 
            double rightorgAnswer, orgAnswer, orgProbability;
            
            //////////////// PERSON //////////////// 
                        
            // if match returned
            if (SPPerAttr.length != 1) {
        
               // The SP person model uses 207 features, more than the first pass. The attribute
               // array needs 208 entries including the gold label.
               int numOfperAttributes = Constants.PER_FEAT_NUM_SP; 
              
              // svm predict	
              svm_node[] nodes = new svm_node[numOfperAttributes];
              rightperAnswer = Auxiliary.atof(SPPerAttr[0]);
              for (int i = 0; i < numOfperAttributes; i++) {
                nodes[i] = new svm_node();
                nodes[i].index = i + 1;
                nodes[i].value = Auxiliary.atof(SPPerAttr[i + 1]);
              }
              perAnswer = svm.svm_predict_probability(perModelSP, nodes, per_prob_estimates);

              // P(+1) - P(-1) is computed with the same label-order rule as the first pass.
              if (perCategories[0] == -1) {
                perProbability = per_prob_estimates[1] - per_prob_estimates[0];
              } else {
                perProbability = per_prob_estimates[0] - per_prob_estimates[1];
              }             
                              
            }
            // else none of the tags was matched:
            // the token is treated as a negative answer
            else {
              rightperAnswer = Auxiliary.atof(SPPerAttr[0]);
              perAnswer = -1;
              perProbability = -1;
            }
            
            //////////////// ORGANIZATION //////////////// 
            
            // if match returned
            if (SPOrgAttr.length != 1) {            
              
              // The SP organization model uses 217 features, so the attribute array needs 218
              // entries.
              int numOforgAttributes = Constants.ORG_FEAT_NUM_SP; 
              
              // svm predict	
              svm_node[] nodes = new svm_node[numOforgAttributes];
              rightorgAnswer = Auxiliary.atof(SPOrgAttr[0]);
              for (int i = 0; i < numOforgAttributes; i++) {
                nodes[i] = new svm_node();
                nodes[i].index = i + 1;
                nodes[i].value = Auxiliary.atof(SPOrgAttr[i + 1]);
              }
              orgAnswer = svm.svm_predict_probability(orgModelSP, nodes, org_prob_estimates);
              
              if (orgCategories[0] == -1) {
                orgProbability = org_prob_estimates[1] - org_prob_estimates[0];
              } else {
                orgProbability = org_prob_estimates[0] - org_prob_estimates[1];
              }
             
            }
            // else none of the tags was matched:
            // the token is treated as a negative answer
            else {
              rightorgAnswer = Auxiliary.atof(SPOrgAttr[0]);
              orgAnswer = -1;
              orgProbability = -1;
            }
            
            // if the probability of person > 0 and org < 0
            // then person
            if(perProbability>0 && orgProbability<0){
              perAnswer = 1;
              orgAnswer = -1;
            }
            // if the probability of org > 0 and per < 0
            // then org
            else if(orgProbability>0 && perProbability<0){
              orgAnswer = 1;
              perAnswer = -1;
            }
            // if both probabilities are >= 0 and per < org
            // then org
            else if(orgProbability>perProbability && perProbability>=0){
              orgAnswer=1;
              perAnswer=-1;
            }
            // if both probabilities are >= 0 and org < per
            // then per
            else if(perProbability>orgProbability && orgProbability>=0){
              orgAnswer = -1;
              perAnswer = 1;              
            }
            // if both probabilities are < 0 then none
            else if(orgProbability<0 && perProbability<0){
              orgAnswer = -1;
              perAnswer = -1;
            }
            // if both probabilities are equal then choose randomly
            else if(perProbability ==orgProbability){
              if(Math.ceil(Math.random()*10)%2 == 0){
                perAnswer=-1;
                orgAnswer=1;
              }
              else{
                orgAnswer=-1;
                perAnswer=1;
              }
            }
            
            // update the perAnswer in tokenizer
            perVecManagerSP.tokenAt(perVecManagerSP.getOffset() -1).setPredictedProbability(perProbability);
            if(perAnswer == 1)
            perVecManagerSP.tokenAt(perVecManagerSP.getOffset() -1).setTagType("PERSON");
            
            // update confusion matrix
            Auxiliary.updateConfusionMatrix(perConfMatrix, rightperAnswer, perAnswer,output);
            
                        
            // update the orgAnswer in tokenizer
            orgVecManagerSP.tokenAt(orgVecManagerSP.getOffset() -1).setPredictedProbability(orgProbability);
            if(orgAnswer==1)
              orgVecManagerSP.tokenAt(orgVecManagerSP.getOffset() -1).setTagType("ORGANIZATION");
            
            // update confusion matrix
            Auxiliary.updateConfusionMatrix(orgConfMatrix, rightorgAnswer, orgAnswer,output);
            
            // save persons in output person file
            String currTok;
            // Span tracking resets the other type's distance, as in testFP, and the distance feeds
            // the next SP vector.
            if (perAnswer == 1 && distanceFromStartOfPer == -1) {
              // an organization span that is still open ends here
              if (distanceFromStartOfOrg != -1)
                orgOut.write("\n".getBytes());
              distanceFromStartOfOrg = -1;
              distanceFromStartOfPer = 1;
              currTok = perVecManagerSP.tokenAt(perVecManagerSP.getOffset() -1).getToken();
              perOut.write((currTok + " ").getBytes());
            } else if (perAnswer == 1) {
              distanceFromStartOfOrg = -1;
              distanceFromStartOfPer++;
              currTok = perVecManagerSP.tokenAt(perVecManagerSP.getOffset() -1).getToken();
              perOut.write((currTok + " ").getBytes());
            } else if (perAnswer == -1 && distanceFromStartOfPer != -1) {
              distanceFromStartOfPer = -1;
              perOut.write("\n".getBytes());
            }

            // save organizations in output org file
            if (orgAnswer == 1 && distanceFromStartOfOrg == -1) {
              distanceFromStartOfPer = -1;
              distanceFromStartOfOrg = 1;
              currTok = orgVecManagerSP.tokenAt(orgVecManagerSP.getOffset()-1).getToken();
              orgOut.write((currTok + " ").getBytes());
            } else if (orgAnswer == 1) {
              distanceFromStartOfPer = -1;
              distanceFromStartOfOrg++;
              currTok = orgVecManagerSP.tokenAt(orgVecManagerSP.getOffset()-1).getToken();
              orgOut.write((currTok + " ").getBytes());
            } else if (orgAnswer == -1 && distanceFromStartOfOrg != -1) {
              distanceFromStartOfOrg = -1;
              orgOut.write("\n".getBytes());
            }
           
          }
          // The annotated output uses the SP person manager's tokens and the same fixed directory
          // as testFP, so a run of either method overwrites files with matching names.
          Tokenizer tok = perVecManagerSP.getTokens();
          File outputAnnotatedFile = new File("./files//results//entities_recognized//annotated_data", curr.getName());
          FileManager.write(tok, outputAnnotatedFile.getCanonicalPath());
          orgVecManagerSP = null;
          orgOut.write("\n".getBytes());
          perVecManagerSP = null;
          perOut.write("\n".getBytes());
        }
      }
      

      output.println("DONE, TIME NEEDED: " + Constants.toTimeString(start));

      // Print PERSON results
      output.println("\n\n________________________________________________");
      output.println("PERSON results\n");
      output.println("PERSON training vectors = " + perNumOfVecs);
      Auxiliary.printConfusionMatrix(perConfMatrix,output);
      Auxiliary.printPrecisionRecall(Auxiliary.computePrecisionRecall(perConfMatrix), perConfMatrix.length,output);
      
      // Print ORGANIZATION results
      output.println("\n\n________________________________________________");
      output.println("ORGANIZATION results\n");
      output.println("ORGANIZATION training vectors = " + orgNumOfVecs);
      Auxiliary.printConfusionMatrix(orgConfMatrix,output);
      Auxiliary.printPrecisionRecall(Auxiliary.computePrecisionRecall(orgConfMatrix), orgConfMatrix.length,output);

      // close the outut files
      perOut.close();
      orgOut.close();
    } catch (FileNotFoundException ex) {
      ex.printStackTrace();
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }
  
  /**
   * This overload returns silently when testFilesPath is not a directory.
   */
  public static void testSP(TimexMatcher matcher, SentenceSplitter sentSplitter, String testFilesPath, String personModelFileNameFP, 
      ListManager personListManagerFP, String personModelFileNameSP, ListManager personListManagerSP, String personsRecognizedOutputFile,
      String orgModelFileNameFP, ListManager orgListManagerFP, String orgModelFileNameSP, ListManager orgListManagerSP, 
      String orgsRecognizedOutputFile, int perNumOfVecs, int orgNumOfVecs, PrintStream output) {
    
    File testDir = new File(testFilesPath);
    if (!testDir.isDirectory()) {
      return;
    }
    
    testSP(matcher, sentSplitter, testDir.listFiles(), personModelFileNameFP, personListManagerFP, personModelFileNameSP, 
           personListManagerSP, personsRecognizedOutputFile, orgModelFileNameFP, orgListManagerFP, orgModelFileNameSP, 
           orgListManagerSP, orgsRecognizedOutputFile, perNumOfVecs, orgNumOfVecs, output);
    
  }

  
}
