package acceptanceTests;

/*
 * Register just provides a simple interface for the ProcessGUIActions.register method
 */

public class Register {

  /**
   * The newWindow method registers a new GUI window or dialog with the ProcessGUIActions class 
   * so it will be available for ATs.
   * @param object instance of the new GUI window/dialog to register
   */

  public static void newWindow(Object object) {
    try {
      // Any registration failure is reported and swallowed, so creating the window still goes
      // ahead.
      ProcessGUIActions.register(object); // register window for named instances
    } catch (Exception e) {
      // The exception itself is not printed, only this message.
      System.out.println("Error attempting to register a new window.");
    }
  } // end of newWindow method

}
