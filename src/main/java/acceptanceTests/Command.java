package acceptanceTests;

import java.util.Arrays;

public class Command {

  public static String packageName = ""; // base package for finding the GUI classes

  public String commandName; // command is same as method name in the ProcessGUIActions class
  public String className;   // the name of the GUI class
  public String[] parms;     // parameters up the the actual number - 
                             // these are parameters for the commands

  public ProcessGUIActions pga = null; // object that executes commands

  /*
   * Create a new Command instance.
   *   @param String[] tokens is an array containing one invocation of the command
   *               tokens[0] contains the command or the word Package
   *               tokens[1] contains the name of the GUI window to operate on
   *                 or, if the command is Package, the name of the package for the GUI classes
   *               tokens[2...] contains data for a command or blank for the Package command
   */

  public Command(String[] tokens) throws Exception {
    parms = new String[5];
    commandName = "";

    // A blank line yields no tokens, so commandName stays empty and className and pga stay null.
    if (tokens.length >= 1) commandName = tokens[0];
    if (tokens.length >= 2) {
      className = tokens[1];
      // A dotted name is taken as fully qualified; any other name is prefixed with the package set
      // by the last Package line, which already ends in a dot.
      if (className.indexOf(".") == -1) {
        className = packageName + className;
      }
      pga = ProcessGUIActions.getInstance(className); //create or fetch instance of GUI wrapper object
    }
    // Only four parameters are copied even though parms has five slots; extra tokens are dropped
    // and unused slots stay null.
    if (tokens.length >= 3) parms[0] = tokens[2];
    if (tokens.length >= 4) parms[1] = tokens[3];
    if (tokens.length >= 5) parms[2] = tokens[4];
    if (tokens.length >= 6) parms[3] = tokens[5];

  } // end of Command constructor

  /*
   * String representation of Command object - mainly for debugging
   */

  public String toString() {
    // Arrays.toString prints the null slots as "null", so short commands show their unused
    // parameters.
    return commandName + " " + className + " " + Arrays.toString(parms);
  }

} // end class Command
