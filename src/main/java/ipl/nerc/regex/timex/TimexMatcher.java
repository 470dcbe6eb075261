package ipl.nerc.regex.timex;

import ipl.core.Tokenizer;
import ipl.nerc.regex.PatternNode;
import ipl.util.Auxiliary;
import ipl.util.file_manager.DirectoryManager;
import ipl.util.file_manager.FileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * The TimexMatcher is a subclass of the TimexRegex class. One can use a
 * constructor and specify the input file that holds the rules. The tokens
 * matching the rules are tagged in the given tokenizer. The rules are
 * available in the parent <b>TimexRegex</b> class.
 *
 */
public class TimexMatcher extends TimexRegex {

  /**
   * initializing the date-time matcher for using by the main method
   * 
   * @param args are the input arguments of the main method.
   */
  public TimexMatcher(String[] args) {
    if (args.length == 0) {
      printParametersAndExit("Invalid parameters");
    }
    
    String f = "";
    String d = "";
    
    // Arguments are taken in flag-value pairs, so a value is never checked as a flag itself.
    for (int i = 0; i < args.length; i += 2) {
      // Each option is read as its second character, so "-f" and "xf" both select 'f'; an argument
      // shorter than two characters throws.
      char param = args[i].charAt(1);
      switch (param) {
        case 'd':
          if (args.length <= i + 1) {
            printParametersAndExit("Invalid directory name");
          }
          d = args[i + 1];
          File directory = new File(d);
          if (!directory.isDirectory()) {
            printParametersAndExit("Invalid directory name");
          }
          break;
        case 'f':
          if (args.length <= i + 1) {
            printParametersAndExit("Invalid filename");
          }
          f = args[i + 1];
          File patterns = new File(f);
          if (!patterns.isFile()) {
            printParametersAndExit("Invalid filename");
          }
          break;
        default:
          printParametersAndExit("Invalid parameters");
          break;
      }
    }
    
    if (f.length() == 0) {
      printParametersAndExit("You must give the patterns filename (-f)");
    }
    
    if (d.length() == 0) {
      printParametersAndExit("You must give the test directory name (-d)");
    }
    
    loadFile(f);
    // Sorting after loading sets the order in which match tries the patterns.
    sort();
    // The test directory is passed back to the caller by overwriting the first argument.
    args[0] = d;

  }
  

  /**
   * Constructor of the <b>TimexMatcher</b> class. It calls the loadFile
   * method to read the file of test rules.
   * 
   * @param testFile the file that hold test rules
   */
  public TimexMatcher(String testFile) {
    loadFile(testFile);
    sort();
  }

  /**
   * Constructor
   */
  public TimexMatcher() {
    
  }
  
  
  private void printParametersAndExit(String message) {
    System.err.println(message);
    System.err.println();
    
    System.err.println();
    System.err.println("java ipl.nerc.regex.timex.TimexMatcher -f <patterns> -d <test>");
    System.err.println();
    System.err.println("-f");
    System.err.println("\tThe filename which contains the already produced patterns");
    System.err.println("-d");
    System.err.println("\tThe directory name of test data");
    System.err.println();

    System.exit(1);
  }
  
  

  /**
   * It reads the rules file and saves the rules in an ArrayList. The
   * structure of the file is number of the duplication in first line, and the
   * corresponding rules in next line.
   * 
   * @param testFile the name of the rules file
   * @see ipl.nerc.regex.Regex#regexList
   */
  private void loadFile(String testFile) {

    File file = new File(testFile);

    // The file is read whole in one call; a read failure is only printed, and parsing goes on with
    // whatever bytes were filled.
    byte[] buff = new byte[(int) file.length()];
    try {
      FileInputStream fis = new FileInputStream(file);
      try {
        fis.read(buff);
      } finally {
        fis.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    String text = new String(buff);

    text = Auxiliary.removeNoisySpaces(text);

    StringTokenizer strTok;
    StringTokenizer expr;

    // The file alternates a count line and a pattern line; an odd number of lines makes the second
    // nextToken throw.
    strTok = new StringTokenizer(text, "\n");
    while (strTok.hasMoreTokens()) {
      // The count comes first, as written by TimexTrainer.saveToFile.
      int count = Auxiliary.atoi(strTok.nextToken());

      // Pattern items are separated by single spaces, so no item can contain a space.
      expr = new StringTokenizer(strTok.nextToken(), " ");
      String[] expression = new String[expr.countTokens()];
      int i = 0;

      while (expr.hasMoreElements()) {
        expression[i++] = expr.nextToken();
      }
      regexList.add(new PatternNode(expression, count));
      expr = null;
    }

    strTok = null;
  }

  /**
   * It reads the tokens and check whether the tokens match the rules or not.
   * The tokens of a match are tagged as DATE; other tokens tagged as DATE or
   * TIME are reset to NONE.
   * 
   * @param tokenizer the list of tokens to be compared with the rules
   */
  public void setDateTimeTags(Tokenizer tokenizer) {
    int end;

    int size = tokenizer.size();
    for (int i = 0; i < size; i++) {
      // A match tags every token from i to end as DATE, and the scan then goes on after end.
      if ((end = match(tokenizer, i)) != -1) {
        for (int j = i; j <= end; j++) {
          tokenizer.get(j).setTagType("DATE");
        }
        // The loop's i++ moves past end, so matches never overlap.
        i = end;
      } else if (tokenizer.get(i).getTagType().compareTo("DATE") == 0
              || tokenizer.get(i).getTagType().compareTo("TIME") == 0) {
        // Only tokens outside every match keep a DATE or TIME tag, and these are cleared, so after
        // this call DATE marks only matched spans.
        tokenizer.get(i).setTagType("NONE");
      }
    } // for
  }
  
  /**
   * Marks the date expressions of each file of the test directory and writes the files to its
   * "annotated_data" folder.
   * 
   * @param args -f the patterns filename, -d the test directory
   */
  public static void main(String[] args) {
    TimexMatcher matcher = new TimexMatcher(args);
    File outdir = new File(args[0], "annotated_data");
    outdir.mkdir();
    DirectoryManager directory = new DirectoryManager(args[0]);
    File curr;
    while ((curr = directory.getNextFile()) != null) {
      if (curr.isFile()) {
        Tokenizer tokenizer = new Tokenizer(curr.getName(), FileManager.read(curr), matcher, null);
        FileManager.write(tokenizer, outdir.getAbsolutePath() + File.separator + curr.getName());
      }
    }
  }

}
