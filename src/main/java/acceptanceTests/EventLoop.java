package acceptanceTests;

/*
 ** A class to isolate GUI event checking logic behind boolean value enabled.
 ** The TestRunner disables it before running the acceptance tests.
 */

public class EventLoop {

  /**
   * The flag is static, so disabling it affects every caller in the JVM.
   */
  private static boolean enabled = true;

  // Constructor

  private EventLoop() {
  }

  /*
   ** The run() method returns the enabled flag.  Callers perform
   ** application-specific event actions only if the return value is true.
   */

  public static boolean run() {
    // This returns the same flag as isEnabled; callers use it as a guard before event work.
    return enabled;
  }

  /*
   ** The isEnabled method returns the enabled flag.  If false,
   ** the normal JVM thread event loop is disabled.
   */

  public static boolean isEnabled() {
    return enabled;
  }

  /*
   ** setEnabled allows changing of the control and use of the event thread.
   ** For example, to disable all event-loop processing, call:
   **
   **     EventLoop.setEnabled(false);
   */

  static void setEnabled(boolean run) {
    // This is package-private, so only classes in acceptanceTests, such as TestRunner, can switch
    // the loop off.
    enabled = run;
  }

} // end class EventLoop
