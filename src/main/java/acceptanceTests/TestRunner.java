package acceptanceTests;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/*
 ** TestRunner runs the GUI acceptance tests.  It just reads files and
 ** lines from the files and passes them along to the Dispatch class which
 ** eventually calls methods in the ProcessGUIActions class.
 ** The Command class is used to hold individual command elements and is
 ** nothing more than a "struct" for this application.
 ** All GUI programs must be registered with the ProcessGUIActions class
 ** before the ATs can test their contents or perform operations on them.
 ** This class sets the delay amounts, creates the tee streams, opens
 ** the test directory and runs the ATs.
 */

public class TestRunner {

  public static int pauseAmount = 500; // the amount of waiting in milliseconds per PAUSE
  public static final String testsDirectory = "ATs/"; // directory of tests
  public static final String scriptType = ".act"; // extension for acceptance test scripts
  public static String currentDirectory;  // directory for tests

  /*
   ** The following counters are used to record the number of
   ** commands (tests) that passed or failed.  There are separate counters
   ** for each script file as well as for all the script files.
   */

  public static int totalTestsPassed;
  public static int totalTestsFailed;
  public static int totalInvalidParms;
  public static int totalInvalidCmds;
  public static int missingTests;// the number of Scripts that do not have tests.

  public static int testsPassed;
  public static int testsFailed;
  public static int invalidParms;
  public static int invalidCmds;
  public static int fatalErrors;

  /*
   ** main sets up the tee print stream and starting running the tests.
   ** When the tests are complete, it closes the tee stream and exits.
   */

  public static void main(String args[]) throws Exception {

    // the following code assumes that a pause of 1 in the args represents the standard action delay time 
    //specifies how many milliseconds to wait for one PAUSE 

    if (args != null && args.length > 0) pauseAmount = Integer.parseInt(args[0]) * 500;

    TeePrintStream teeStream = null;
    try {
      teeStream = new TeePrintStream(System.out, "AcceptanceTests.txp");
      // From here on, every System.out line also goes to the tee file.
      System.setOut(teeStream);
    } catch (Exception e) {
      System.out.println("IO Error.");
    }

    System.out.println("\n\nStarting acceptance tests.\n");

    /*
     ** Set the run variable to FALSE so the TestRunner can run without executing
     ** the event thread that processes GUI commands.
     */

    EventLoop.setEnabled(false);  // true means run the event thread; false means just testing data transfer.

    runGUIAcceptanceTests();  // run the GUI acceptance tests

    try {
      // If creating the tee stream failed, teeStream is null here; the NullPointerException is
      // caught and reported as an IO error.
      teeStream.close();
    } catch (Exception e) {
      System.out.println("IO Error.");
    }

    System.exit(0);   // terminate the JVM after the acceptance tests are complete

  } // end of TestRunner main method

  /*
   ** runGUIAcceptanceTests reads file names from an explicit directory.
   ** For each file, it calls processFile to run the tests.
   */

  public static void runGUIAcceptanceTests() throws Exception {

    String[] directories;
    String fileName;
    String shortFileName;
    int counter;
    int index;
    File directory = new File(".");
    long startTime;
    long endTime;

    startTime = System.currentTimeMillis();
    fileName = "";
    currentDirectory = directory.getCanonicalPath();
    // Only the last path component is kept, for example "/home/x/proj" becomes "proj". On paths
    // without '/', the whole path is kept.
    index = currentDirectory.indexOf('/');

    while (currentDirectory != null && index != -1) {
      currentDirectory = currentDirectory.substring(index + 1);
      index = currentDirectory.indexOf('/');
    }

    directories = findFiles(testsDirectory);

    // dir.list returns null when ATs/ is missing or is not a directory.
    if (directories != null) {
      totalTestsPassed = 0;
      totalTestsFailed = 0;
      totalInvalidParms = 0;
      totalInvalidCmds = 0;
      missingTests = 0;
      fatalErrors = 0;

      for (counter = 0; counter < directories.length; counter++) {
        shortFileName = directories[counter];
        if (shortFileName != null && shortFileName.endsWith(scriptType)) {

          testsPassed = 0;
          testsFailed = 0;
          invalidParms = 0;
          invalidCmds = 0;
          // Per-script counters and GUI state are reset before each script, so results do not
          // carry over between scripts.
          ProcessGUIActions.initialize();

          fileName = testsDirectory + shortFileName;
          processFile(fileName);
          System.out.println("\n-------------------------------------------------------------------------------");
          System.out.println("\nScript " + currentDirectory + "/" + fileName);
          System.out.println("\nTests passed: " + testsPassed +
            "; tests failed: " + testsFailed + 
            "; invalid parameters: " + invalidParms +
            "; invalid commands: " + invalidCmds);
          totalTestsPassed += testsPassed;
          totalTestsFailed += testsFailed;
          totalInvalidParms += invalidParms;
          totalInvalidCmds += invalidCmds;
          // A script with no passed or failed tests counts as missing tests, even if it ran
          // commands.
          if (testsPassed + testsFailed == 0) {
            missingTests++;
          }
          System.out.println("\n-------------------------------------------------------------------------------\n");
        }
      }

      endTime = System.currentTimeMillis();
      double elapsedTime = (endTime - startTime) / 1000.0;

      System.out.println("\n-------------------------------------------------------------------------------");
      System.out.println("-------------------------------------------------------------------------------");
      System.out.println("\nTotals for all scripts in directory " + currentDirectory);
      System.out.println("\nTests passed: " + totalTestsPassed +
        "; tests failed: " + totalTestsFailed +
        "; invalid parameters: " + totalInvalidParms +
        "; invalid commands: " + totalInvalidCmds);

      if (fatalErrors > 0) System.out.println("\nFatal errors: " + fatalErrors);

      if (missingTests > 0) {
        System.out.println("\nNumber of scripts without any tests: " + missingTests);
      }
        
      System.out.printf("\nElapsed time: %-6.3f seconds\n",elapsedTime); 
      System.out.println("\n-------------------------------------------------------------------------------");
      System.out.println("-------------------------------------------------------------------------------");

    } else {

    System.out.println("\n-------------------------------------------------------------------------------");
    System.out.println("-------------------------------------------------------------------------------");
    System.out.println("\n*** no act scripts found. ***");
    }    
  } // end of runGUIAcceptanceTests

  /*
   ** processFile processes a single test script. 
   ** Each line of the file is passed to processLine to perform the actual tests.
   */

  public static void processFile(String fileName) {
    String inputLine;

    System.out.println("Script " + currentDirectory + "/" + fileName + "\n");

    try (BufferedReader inputFile = new BufferedReader(new FileReader(fileName))) {
      // This is reset per script, so a Package line applies only to the script that contains it.
      Command.packageName = ""; // set to blank at start for each script
      inputLine = inputFile.readLine();

      while (inputLine != null) {
        processLine(inputLine);
        inputLine = inputFile.readLine();
      }
    } catch (Exception e) {
      // Any error, such as a fatal read error, ends the rest of this script only; the reader is
      // closed either way.
      System.out.println("Exception " + e);
    }

  } // end of processFile

  /*
   ** processLine sends the inputline from the script file to the Dispatch.command routine for execution.
   */

  public static void processLine(String inputLine) throws Exception {

    System.out.println(formatLine(inputLine));
    // Padding guarantees at least two characters, so the substring(0, 2) comment check cannot
    // throw on short lines.
    inputLine += "  "; // add in extra blanks to make processing easier

    // Only lines that start exactly with "//" are comments; an indented "//" line is dispatched.
    if (!inputLine.trim().equals("") && !inputLine.substring(0, 2).equals("//")) {
      Dispatch.command(inputLine);
    }

  } //end of processLine

  /*
   ** findFiles searches the indicated directory and returns a list of
   ** the directories and script files in it.  It uses the list method in the File class.
   */

  public static String[] findFiles(String whichDirectory) {

    File dir = new File(whichDirectory);
    String[] children = dir.list();

    return children;

  }  // end findFiles

  /*
   ** formatLine takes an inputline, breaks it into tokens, and formats the tokens for printing.
   */

  public static String formatLine(String inputLine) {
    String newLine;
    String[] tokens1;
    // The empty strings fill unused columns so String.format never prints "null".
    String[] tokens2 = {"", "", "", "", "", ""};
    String[] tokens3 = new String[6];

    tokens1 = split(inputLine);
    System.arraycopy(tokens2, 0, tokens3, 0, tokens2.length);
    System.arraycopy(tokens1, 0, tokens3, 0, Math.min(tokens1.length, tokens3.length));
    newLine = String.format("%-23s %-35s %-20s %-15s %-10s %-10s", tokens3[0], tokens3[1], tokens3[2], tokens3[3], tokens3[4], tokens3[5]);
    newLine = newLine.trim();
    return newLine;
  } // end of formatLine

  /*
   ** This is another split method, used for printing script lines.  Unlike
   ** Dispatch.split, it keeps the surrounding quotes in quoted tokens.
   */

  public static String[] split(String inputString) {

    final char SINGLE_QUOTE = 39;
    final char DOUBLE_QUOTE = 34;

    String[] splits1 = new String[100]; // max 100 tokens
    int counter = 0;
    String string = inputString.trim();
    int length = string.length();
    int startPos = 0;
    int endPos;
    int newEndPos;
    int withinQuote;

    while (startPos < length) {
      withinQuote = 0;
      while (startPos < length && Character.isWhitespace(string.charAt(startPos))) startPos++;
      if (string.charAt(startPos) == SINGLE_QUOTE) {
        withinQuote = 1;
      } else if (string.charAt(startPos) == DOUBLE_QUOTE) {
        withinQuote = 2;
      }
      // The token starts at the opening quote, so the quotes are kept in the printed line.
      endPos = startPos + 1;
      if (withinQuote == 1) {
        while (endPos < length && string.charAt(endPos) != SINGLE_QUOTE) endPos++;
        // The closing quote is included, if there is one; the next pass skips any blanks.
        endPos = Math.min(endPos + 1, length);
        newEndPos = endPos;
      } else if (withinQuote == 2) {
        while (endPos < length && string.charAt(endPos) != DOUBLE_QUOTE) endPos++;
        endPos = Math.min(endPos + 1, length);
        newEndPos = endPos;
      } else {
        while (endPos < length && !Character.isWhitespace(string.charAt(endPos))) endPos++;
        newEndPos = endPos;
      }
      splits1[counter] = string.substring(startPos, endPos);
      counter++;
      startPos = newEndPos;
    }

    String[] splits2 = new String[counter];
    System.arraycopy(splits1, 0, splits2, 0, counter);
    return splits2;
  }

} // end of TestRunner class
