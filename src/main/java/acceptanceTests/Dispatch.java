package acceptanceTests;

/*
 * Dispatch analyzes file lines and dispatches specific commands to the ProcessGUIActions object.
 */

public class Dispatch {

  /**
   * The command method takes one line from the input file, extracts the individual commands and parameters,
   * and dispatches them to the ProcessGUIActions object that performs the commands.
   * @param inputLine a single line read by the TestRunner from the input file 
   */

  public static void command(String inputLine) throws Exception {

    String[] tokens = split(inputLine); //split inputLine into words and quoted strings

    if (tokens.length > 0) {

      String packageName = "";
      String commandName = tokens[0];
      ProcessGUIActions pga;
      String parm1;
      String parm2;
      String parm3;

      // Package is handled before a Command is built, so no ProcessGUIActions instance is looked
      // up for the package name.
      if (commandName.equalsIgnoreCase("Package")) {
        // this is NOT an actual command; it effectively sets the package name 
        // for the GUI-based screen controller classes
        if (tokens.length >= 2) {
          packageName = tokens[1];
        } else {
          packageName = "";
        }
        // These placeholders only let the shared try block compile; the Package branch never reads
        // them.
        pga = null; // for unused data
        parm1 = "";
        parm2 = "";
        parm3 = "";

      } else {

        // a normal command

        Command command = new Command(tokens); // encapsulate rest of line for local coding convenience 
        // Commands are matched ignoring case, so "click" and "CLICK" reach the same branch.
        commandName = command.commandName;
        // pga is null when the line has only a command word; any branch other than Debug then
        // throws, and the catch below counts it as a fatal error.
        pga = command.pga;
        parm1 = command.parms[0]; // string parm 1
        parm2 = command.parms[1]; // string parm 2
        parm3 = command.parms[2]; // string parm 3

      }

      // Every exception from a command, including a null pga, is caught here so one bad line does
      // not stop the rest of the script.
      try {

        if (commandName.equalsIgnoreCase("Package")) {

          // special "package" command that initializes the package info
          if (!packageName.equals("")) packageName += "."; 
          Command.packageName = packageName;

        } else if (commandName.equalsIgnoreCase("Debug")) {

          // optional DEBUG operation to display windows and attributes for GUI testing
          ProcessGUIActions.setDebug();

        } else if (commandName.equalsIgnoreCase("InvokeMethod")) {

          // call other (non-standard) methods; parm1 contains method details
          pga.invokeMethodCommand(parm1);

        } else if (commandName.equalsIgnoreCase("Close")) {

          // close specified frame or dialog - parm1 specifies instance to close
          pga.closeCommand(parm1);

        } else if (commandName.equalsIgnoreCase("Click")) {

          // cause a button to be clicked - parm1 specifies instance; parm2 specifies amount of waiting for button to be enabled
          pga.clickCommand(parm1, parm2, parm3);

        } else if (commandName.equalsIgnoreCase("RightClick")) {

          // cause mouse right-click - parm1 specifies instance; parm2 specifies amount of waiting for visibility
          pga.rightClickCommand(parm1, parm2);

        } else if (commandName.equalsIgnoreCase("Select")) {

          // cause mouse select click (left double-click by default on Windows) 
  	  // parm1 specifies instance; parm2 specifies amount of waiting for visibility
	  pga.selectCommand(parm1, parm2);

        } else if (commandName.equalsIgnoreCase("Get")) {

          // return text from labels, text fields, etc - parm1 specifies instance; parm2 specifies action; parm3 specifies parameter name
          pga.getCommand(parm1, parm2, parm3);

        } else if (commandName.equalsIgnoreCase("Set")) {

          // send text to labels, text fields, etc - parm1 specifies instance; parm2 specifies action; parm3 specifies data to put in field
          pga.setCommand(parm1, parm2, parm3);

        } else if (commandName.equalsIgnoreCase("Test")) {

          // test contents of labels, text fields, etc - parm1 specifies instance; parm2 contains pass/fail condition
          pga.testCommand(parm1, parm2);

        } else if (commandName.equalsIgnoreCase("Save")) {

          // save widget settings - parm1 specifies instance; parm2 specifies "all" or null
          pga.saveCommand(parm1, parm2, parm3);

        } else if (commandName.equalsIgnoreCase("Load")) {

          // load widget settings - parm1 specifies instance; parm2 specifies "all" or null
          pga.loadCommand(parm1, parm2, parm3);

        } else if (commandName.equalsIgnoreCase("Compare")) {

          // compare widget savefiles for two windows
          // parm1 specifies instance1; parm2 specifies instance2; parm3 specifies "all" or null
          pga.compareCommand(parm1, parm2, parm3);

        } else if (commandName.equalsIgnoreCase("SelectTableByRowIndex")) {

          // select table row by index
          pga.selectTableRowByIndex(parm1, parm2);

        } else if (commandName.equalsIgnoreCase("SelectTableByRowValue")) {

          // select table row by contents
          pga.selectTableRowByValue(parm1, parm2, parm3);

        } else if (commandName.equalsIgnoreCase("TestTableByColumnIndex")) {
  
          // test table row contents by column index
          pga.testTableByColumnIndex(parm1, parm2, parm3);

        } else if (commandName.equalsIgnoreCase("TestTableByColumnLabel")) {

          // test table row contents by column label
          pga.testTableByColumnLabel(parm1, parm2, parm3);

        } else if (commandName.equalsIgnoreCase("SelectTree")) {

          // select element in a tree
          pga.selectTree(parm1, parm2);

        } else if (commandName.equalsIgnoreCase("CollapseTree")) {

          // collapse an element in a tree
          pga.collapseTree(parm1, parm2);

        } else if (commandName.equalsIgnoreCase("ExpandTree")) {

          // expand an element in a tree
          pga.expandTree(parm1, parm2);

        } else if (commandName.equalsIgnoreCase("TestTreeSelection")) {

          // test for specified element in a tree
          pga.testTreeSelection(parm1, parm2);

        } else if (commandName.equalsIgnoreCase("SetCombo")) {

          // set text field element in a combo box
          pga.setComboText(parm1, parm2);

        } else if (commandName.equalsIgnoreCase("GetCombo")) {

          // get text of selected element in a combo box
	  pga.getComboText(parm1);

        } else if (commandName.equalsIgnoreCase("SelectComboByIndex")) {

          // select element in a combo box by index
          pga. selectComboByIndex(parm1, parm2);

        } else if (commandName.equalsIgnoreCase("SelectComboByValue")) {

          // select element in a combo box by value
          pga.selectComboByValue(parm1, parm2);

        } else if (commandName.equalsIgnoreCase("TestComboValue")) {

          // test value of selection in a combo box
          pga.testComboValue(parm1, parm2);

        } else {

          // An unknown command is counted as invalid, not fatal, and the script goes on to the
          // next line.
          System.out.println();
          System.out.println("Invalid command " + commandName + "-----------------------------------------------------------");
          System.out.println();
          TestRunner.invalidCmds++;
        }

      // end of single command processing

      } catch (Exception e) {
        // Fatal errors are counted across all scripts; TestRunner resets this counter only once
        // per run, not per script.
        System.out.println("\n*** Fatal error: " + e);
        e.printStackTrace();
        TestRunner.fatalErrors++;
      }
    }

  }  //end of Dispatch command method

  /**
  * The Dispatch split method splits a line into blank-delimited tokens.
  * It also accounts for quotes and will not split an element surrounded by quotes.
  * This method is similar in concept to, but not the same as, the split() method in the String class.
  * This method trims the inputString before it processes it.
  * @param inputString String 
  * @return String[] array - an array containing the tokens from inputString
  */

  public static String[] split(String inputString) {

    // Quote characters are written as character codes, 39 for a single quote and 34 for a double
    // quote.
    final char SINGLE_QUOTE = 39; // ASCII value - allows quoted tokens with blanks to be processed
    final char DOUBLE_QUOTE = 34;

    // A line with more than 100 tokens throws ArrayIndexOutOfBoundsException.
    String[] splits1 = new String[100]; // max 100 tokens
    int counter = 0;
    String string = inputString.trim();
    int length = string.length();
    int startPos = 0;
    int endPos;
    int newEndPos;
    int withinQuote;

    // The input is trimmed, so the inner whitespace skip never runs past the end, and charAt below
    // always has a character to read.
    while (startPos < length) {

      withinQuote = 0;
      while (startPos < length && Character.isWhitespace(string.charAt(startPos))) startPos++;

      // check for start of quoted token

      if (string.charAt(startPos) == SINGLE_QUOTE) {
        // The opening quote is skipped so the token excludes it.
        startPos++;
        withinQuote = 1;
      } else if (string.charAt(startPos) == DOUBLE_QUOTE) {
        startPos++;
        withinQuote = 2;
      }

      endPos = startPos;

      // copy complete token, including embedded blanks

      if (withinQuote == 1) {
        while (endPos < length && string.charAt(endPos) != SINGLE_QUOTE) endPos++;
        // Adding 1 skips the closing quote; the next pass skips any blanks. For 'a b' c, the token
        // is "a b" and the scan resumes at c.
        newEndPos = endPos + 1;
      } else if (withinQuote == 2) {
        while (endPos < length && string.charAt(endPos) != DOUBLE_QUOTE) endPos++;
        newEndPos = endPos + 1;
      } else {
        while (endPos < length && !Character.isWhitespace(string.charAt(endPos))) endPos++;
        // An unquoted token stops at whitespace, and the next pass skips the remaining blanks.
        newEndPos = endPos;
      }
      splits1[counter] = string.substring(startPos, endPos);
      counter++;
      startPos = newEndPos;
    }

    // The result is trimmed to the number of tokens found; an empty or all-blank line gives a
    // zero-length array.
    String[] splits2 = new String[counter];
    System.arraycopy(splits1, 0, splits2, 0, counter);
    return splits2;
  }

}  //end of Dispatch class
