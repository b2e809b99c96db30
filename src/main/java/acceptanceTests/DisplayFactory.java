package acceptanceTests;

import org.eclipse.swt.widgets.Display;

/*
 * DisplayFactory holds the one SWT Display that the windows under test share
 * (SWT allows one display at a time).
 */

public class DisplayFactory {

  private static Display display;

  private DisplayFactory() {
  }

  /*
   * getDisplay returns the shared display, creating it when there is none or it is disposed.
   */

  public static Display getDisplay() {
    // The display is made lazily, and made again after dispose or after it is disposed elsewhere.
    if (display == null || display.isDisposed()) {
      display = new Display();
    }
    return display;
  }

  /*
   * dispose disposes the display if it is still alive and forgets it, so the next window gets a new one.
   */

  public static void dispose() {
    if (display != null && !display.isDisposed()) {
      display.dispose();
    }
    // Cleared even when the display was already disposed, so no stale reference is kept.
    display = null;
  }

} // end class DisplayFactory
