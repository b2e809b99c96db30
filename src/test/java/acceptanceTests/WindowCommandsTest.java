/*
 * Checks commands that act on the window as a whole: InvokeMethod, which window is reached when
 * two are open, closing the display, and the method and field listing after Debug.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

import example.SampleWindow;

public class WindowCommandsTest extends WindowCommandTest {

  @Test
  public void invokeMethodRunsTheMethodOrRefusesMissingOne() throws Exception {
    window.note = "old";
    // reset clears note and sets the label to Reset; launch is no method of SampleWindow, so that
    // line counts one invalid parameter.
    run("InvokeMethod SampleWindow reset");
    assertEquals("Reset", window.label.getText());
    assertEquals("", window.note);
    run("InvokeMethod SampleWindow launch");
    assertCounts(0, 0, 1, 0);
  }

  @Test
  public void commandsActOnTheLastRegisteredWindow() throws Exception {
    run("Set SampleWindow note first");
    assertEquals("first", window.note);
    // Creating a second window registers it, so the next line must reach it and leave the first
    // window's note unchanged.
    SampleWindow second = new SampleWindow();
    run("Set SampleWindow note second");
    assertEquals("first", window.note);
    assertEquals("second", second.note);
    second.shell.dispose();
  }

  @Test
  public void closeDisplayGivesTheNextWindowANewDisplay() throws Exception {
    Display first = window.display;
    // Closing must dispose the display without printing the "Could not close" message.
    String printed = output("Close SampleWindow display");
    assertTrue(first.isDisposed());
    assertFalse(printed, printed.contains("Could not close"));
    // A Test line after the close must still pass, and DisplayFactory must then hand out a new
    // display that is still alive.
    run("Test SampleWindow label Ready");
    assertCounts(1, 0, 0, 0);
    assertNotSame(first, DisplayFactory.getDisplay());
    assertFalse(DisplayFactory.getDisplay().isDisposed());
  }

  @Test
  public void afterDebugLookingUpAWindowListsItsMethodsAndFields() throws Exception {
    // debug is a private static flag reached by reflection; it is set false before and after, so
    // the test neither relies on it nor leaves it on.
    Field debug = ProcessGUIActions.class.getDeclaredField("debug");
    debug.setAccessible(true);
    debug.set(null, false);
    // After the Debug line and a fresh initialize, looking up SampleWindow must print its method
    // and field names one per line.
    run("Debug");
    ProcessGUIActions.initialize();
    String printed = output("Get SampleWindow note");
    debug.set(null, false);
    assertTrue(printed, printed.contains("List of methods:") && printed.contains("\nreset\n"));
    assertTrue(printed, printed.contains("List of fields:") && printed.contains("\nnote\n"));
  }
}
