/*
 * Builds date-time patterns from tagged training documents for the matcher to use. Each run of
 * consecutive tokens sharing the tag DATE, or sharing the tag TIME, is generalized item by item
 * into a pattern, and identical patterns are counted in the inherited regexList. The command-line
 * constructor collects and sorts, then writes the threshold and output filename back into args for
 * main. main then calls removeRare and saveToFile. saveToFile writes a count line followed by a
 * pattern line, the layout TimexMatcher.loadFile reads back.
 */
package ipl.nerc.regex.timex;

import ipl.core.Tokenizer;
import ipl.nerc.regex.PatternNode;
import ipl.util.Auxiliary;
import ipl.util.file_manager.DirectoryManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * collects the date-time patterns from tagged training data
 */
public class TimexTrainer extends TimexRegex {

  public TimexTrainer(String[] args) {
  
    if (args.length == 0) {
      printParametersAndExit("Invalid parameters");
    }
    
    int t = 0;
    String d = "";
    String o = "";
    
    // Arguments are read as flag/value pairs, and the flag letter is the second character, so "-o
    // out.txt" sets o. An unknown letter exits.
    for (int i = 0; i < args.length; i += 2) {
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
        case 'o':
          if (args.length <= i + 1) {
            printParametersAndExit("Invalid output filename");
          }
          o = args[i + 1];
          break;
        case 't':
          if (args.length <= i + 1) {
            printParametersAndExit("Invalid threshold");
          }
          // The threshold stays 0 unless given. Since removeRare drops only counts below it and
          // every pattern starts at count 1, the default keeps all patterns.
          t = Auxiliary.atoi(args[i + 1]);
          if (t < 0) {
            printParametersAndExit("Invalid threshold");
          }
          break;
        default:
          printParametersAndExit("Invalid parameters");
          break;
      }
    }
    
    if (d.length() == 0) {
      printParametersAndExit("You must give the directory name (-d)");
    }
    
    if (o.length() == 0) {
      printParametersAndExit("You must give the timex patterns output filename (-o)");
    }
    
    collectDateTimeExpressions(d);
    sort();
    // Reusing args passes the parsed threshold and filename to main. This is always in range,
    // because passing the -d and -o checks needs at least four arguments.
    args[0] = Integer.toString(t);
    args[1] = o;
    
  }
  
  /**
   * @param dirName the directory name to collect the rules from documents in
   *    that directory
   */
  public TimexTrainer(String dirName) {
    // Patterns are collected and then sorted, the same steps the argument-parsing constructor
    // takes.
    collectDateTimeExpressions(dirName);
    sort();
  }

  
  public TimexTrainer() {
    
  }
  

  /**
   * This never returns, since it exits with status 1, so no constructor continues past invalid
   * input.
   */
  private void printParametersAndExit(String message) {
    System.err.println(message);
    System.err.println();
    
    System.err.println();
    System.err.println("java ipl.nerc.regex.timex.TimexTrainer -d <train> -o <patterns> [-t <threshold>]");
    System.err.println();
    System.err.println("-d");
    System.err.println("\tThe directory name of training data");
    System.err.println("-o");
    System.err.println("\tThe timex patterns output filename");
    System.err.println("-t");
    System.err.println("\tThe threshold\t(default: 0)");
    System.err.println();

    System.exit(1);
  }
  
  
  /**
   * @return the list of patterns
   */
  public ArrayList<PatternNode> getRegexList() {
    return regexList;
  }
  
  /**
   * @param expression the expression to generalize
   * @return the result of generalization
   */
  public String[] generalization(ArrayList<String> expression) {
    // Each token takes the label of the first test in this chain that accepts it, so a token
    // accepted by several tests gets the earliest one. For example, "2013" becomes
    // "([1-2][0-9][0-9][0-9])" and "15" becomes "[0-9]{2}". Parentheses are escaped to match
    // literally, and tokens accepted by no test are kept verbatim.
    int size = expression.size();
    String[] general_expr = new String[size];
    int length;

    for (int i = 0; i < size; i++) {

      if (matchSeparator(expression.get(i))) {
        general_expr[i] = "SEPARATOR";
      } else if (matchNumber(expression.get(i))) {
        length = expression.get(i).length();

        if (length == 4) {
          general_expr[i] = "([1-2][0-9][0-9][0-9])";
        } else {
          general_expr[i] = "[0-9]{" + length + "}";
        }
      } else if (matchArticle(expression.get(i))) {
        general_expr[i] = "ARTICLE";
      } else if (matchDay(expression.get(i))) {
        general_expr[i] = "DAY";
      } else if (matchMonth(expression.get(i))) {
        general_expr[i] = "MONTH";
      } else if (matchPartOfTheDay(expression.get(i))) {
        general_expr[i] = "PART_OF_THE_DAY";
      } else if (matchSeason(expression.get(i))) {
        general_expr[i] = "SEASON";
      } else if (matchSpecialDay(expression.get(i))) {
        general_expr[i] = "SPECIAL_DAY";
      } else if (matchSpell(expression.get(i))) {
        general_expr[i] = "SPELL";
      } else if (matchOrdinalNumber(expression.get(i))) {
        general_expr[i] = "ORDINAL_NUMBER";
      } else if (matchEnding(expression.get(i))) {
        general_expr[i] = "ENDING";
      } else if (matchAbbreviation(expression.get(i))) {
        general_expr[i] = "ABBREVIATION";
      } else if (matchAttributiveAdjective(expression.get(i))) {
        general_expr[i] = "ATTRIBUTIVE_ADJECTIVE";
      } else if (matchRelative(expression.get(i))) {
        general_expr[i] = "RELATIVE";
      } else if (expression.get(i).compareTo("(") == 0 || expression.get(i).compareTo(")") == 0) {
        general_expr[i] = "\\" + expression.get(i);
      } else {
        general_expr[i] = expression.get(i);
      }
    } // for

    return general_expr;
  }

  /**
   * @param regex1 the first pattern
   * @param regex2 the second pattern
   * @return true if both patterns have the same items
   */
  private boolean equal(String[] regex1, String regex2[]) {
    // Items are compared by exact string equality at each position, so patterns differing only in
    // case count as different.
    if (regex1.length != regex2.length) {
      return false;
    }

    int length = regex1.length;
    for (int i = 0; i < length; i++) {
      if (regex1[i].compareTo(regex2[i]) != 0) {
        return false;
      }
    }

    return true;

  }

  /**
   * @param regex the pattern to look for
   * @return the index of the pattern in the list, or -1 if it is not there
   */
  public int exists(String[] regex) {
    // This is a linear scan returning the first equal pattern, so each lookup costs time
    // proportional to the list size.
    if (regexList.isEmpty()) {
      return -1;
    }

    int length = regexList.size();

    for (int i = 0; i < length; i++) {
      if (equal(regex, regexList.get(i).get_expression())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * collects the generalized DATE and TIME expressions of the documents
   * 
   * @param dirName the directory name of the tagged documents
   */
  public void collectDateTimeExpressions(String dirName) {
    String text;
    Tokenizer tok;
    int j, i, pos;
    boolean end;
    ArrayList<String> expression;
    String[] general_expr;
    File file;

    // A run is built per tag type, so a DATE run directly followed by a TIME run yields two
    // separate patterns.
    String[] tagTypes = {"DATE", "TIME"};
    int count = 0;

    DirectoryManager dirMan = new DirectoryManager(dirName);
    while ((file = dirMan.getNextFile()) != null) {
      // Directory entries that are not regular files are skipped.
      if (file.isFile()) {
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
        // a file that can't be read adds no patterns
        continue;
      }
      text = new String(buff);
      
      tok = new Tokenizer(file.getName(), text, null, null);

      // When a token's tag matches, the while loop advances i to the last token of the run. The
      // for loop's increment then moves past the run. For tags NONE DATE DATE TIME, tokens 1–2
      // form one DATE pattern and token 3 a TIME pattern.
      for (i = 0; i < tok.size(); i++) {
        for (j = 0; j < tagTypes.length; j++) {
          if (tok.get(i).getTagType().compareTo(tagTypes[j]) == 0) {
            count++;
            end = false;
            expression = new ArrayList<String>();
            // A run ends at the last token of the document or before the first following token
            // with a different tag.
            while (!end) {
              expression.add(tok.get(i).getToken());
              boolean isLast = false;
              if (i < tok.size() - 1) {
                if (tok.get(i + 1).getTagType().compareTo(tagTypes[j]) != 0) {
                  isLast = true;
                }
              }
              else {
                isLast = true;
              }
              if (isLast) {
                end = true;
              } else {
                i++;
              }
            }

            // A new pattern starts at count 1; a repeated one has its existing node's count
            // incremented.
            general_expr = generalization(expression);
            if ((pos = exists(general_expr)) == -1) {
              regexList.add(new PatternNode(general_expr));
            } else {
              regexList.get(pos).increase();
            }
          }
        }
      } // for
    }
    } // while

    System.out.println("date expressions: " + count);

  }

  /**
   * combines the patterns of the same length which differ only in numerical
   * items into a single pattern
   */
  public void combineNumericalExpressions() {
    int i, j, count = 0, length;
    PatternNode node;
    String[] new_expr;
    boolean stop;

    // Two patterns of equal length merge when every differing position holds numeric items on both
    // sides. For example, "[0-9]{2} MONTH" and "[0-9]{1} MONTH" become "([0-9]{2}|[0-9]{1}) MONTH"
    // with their counts summed. A merged item starts with "(", so that position cannot merge
    // again.
    for (i = 0; i < regexList.size() - 1; i++) {
      for (j = i + 1; j < regexList.size(); j++) {

        if (regexList.get(i).get_expression().length == regexList.get(j).get_expression().length) {
          String[] expr1 = regexList.get(i).get_expression();
          String[] expr2 = regexList.get(j).get_expression();

          length = expr1.length;
          new_expr = new String[length];
          stop = false;
          for (int k = 0; k < length && !stop; k++) {
            if (expr1[k].compareTo(expr2[k]) != 0) {
              if (expr1[k].startsWith("[0-9]") && expr2[k].startsWith("[0-9]")) {
                new_expr[k] = "(" + expr1[k] + "|" + expr2[k] + ")";
              } else {
                stop = true;
              }
            } else {
              new_expr[k] = expr1[k];
            }
          }
          if (!stop) {
            count++;
            int c = regexList.get(i).getCount() + regexList.get(j).getCount();
            node = new PatternNode(new_expr, c);
            // Removing j before i keeps index i valid, because j is always greater than i. The
            // merged node then takes slot i and is compared with the remaining patterns.
            regexList.remove(j);
            regexList.remove(i);
            regexList.add(i, node);

          }
        }
      }
    }
    System.out.println("Number of combinations: " + count);
  }

  /**
   * removes rare rules from list of rules (training phase)
   * 
   * @param cost the minimum count of a rule to be kept
   */
  public void removeRare(int cost) {
    int i;

    // Decrementing i after a removal re-examines the element that shifted into slot i.
    for (i = 0; i < regexList.size(); i++) {
      if (regexList.get(i).getCount() < cost) {
        regexList.remove(i);
        i--;
      }
    }
  }

  /**
   * saves the result into file
   * 
   * @param fileName the output filename
   */
  public void saveToFile(String fileName) {
    try {
      FileOutputStream fos = new FileOutputStream(fileName);
      int i, length;
      String[] expr;

      // For each pattern, the count goes on one line, then its items, each followed by a space, on
      // the next line.
      length = regexList.size();
      for (i = 0; i < length; i++) {
        fos.write((regexList.get(i).getCount() + "\n").getBytes());
        expr = regexList.get(i).get_expression();
        for (int j = 0; j < expr.length; j++) {
          fos.write((expr[j] + " ").getBytes());
        }
        fos.write("\n".getBytes());
      }
      fos.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * @return the number of patterns
   */
  public int getSize() {
    return regexList.size();
  }

  /**
   * Collects the patterns of the training directory, removes the rare ones and saves the rest.
   * 
   * @param args -d the training directory, -o the patterns filename, [-t the threshold]
   */
  public static void main(String[] args) {
    // The constructor has already collected and sorted, and it has replaced args[0] and args[1]
    // with the threshold and output name.
    TimexTrainer trainer = new TimexTrainer(args);
    trainer.removeRare(Auxiliary.atoi(args[0]));
    // Taking the absolute file first gives even a bare filename a parent directory, and mkdirs
    // creates any missing folders before saving.
    new File(args[1]).getAbsoluteFile().getParentFile().mkdirs();
    trainer.saveToFile(args[1]);
    System.out.println("patterns saved: " + trainer.getSize());
  }
}
