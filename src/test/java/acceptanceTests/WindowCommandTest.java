/*
 * Subclasses call run for script lines and output when they need what a line prints. assertCounts
 * then compares four of TestRunner's static counters, which openWindow sets to 0 before each test.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;

import example.SampleWindow;

/*
 * Shared set-up for the command tests: a fresh SampleWindow, registered as the program registers it,
 * with the event loop off and the counters at 0.
 */

public abstract class WindowCommandTest {

  protected SampleWindow window;

  @Before
  public void openWindow() {
    // Initialised before SampleWindow's constructor, which registers the new window.
    ProcessGUIActions.initialize();
    TestRunner.testsPassed = 0;
    TestRunner.testsFailed = 0;
    TestRunner.invalidParms = 0;
    TestRunner.invalidCmds = 0;
    TestRunner.fatalErrors = 0;
    // With the event loop off, the constructor returns instead of dispatching events until its
    // shell is disposed.
    EventLoop.setEnabled(false);
    TestRunner.pauseAmount = 0;
    // Scripts name SampleWindow alone, and this prefix turns it into example.SampleWindow.
    Command.packageName = "example.";
    window = new SampleWindow();
  }

  @After
  public void closeWindow() {
    // A test may already have disposed the shell, for instance by closing the display, so only a
    // live shell is disposed.
    if (!window.shell.isDisposed()) window.shell.dispose();
  }

  protected void run(String... lines) throws Exception {
    for (String line : lines) TestRunner.processLine(line);
  }

  protected String output(String line) throws Exception {
    PrintStream console = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Output goes to a buffer and is restored in finally, so a line that throws still gives the
    // console back.
    System.setOut(new PrintStream(out, true));
    try {
      run(line);
    } finally {
      System.setOut(console);
    }
    return out.toString();
  }

  /**
   * invalidCmds is not compared here.
   */
  protected void assertCounts(int passed, int failed, int invalidParms, int fatalErrors) {
    assertEquals("passed", passed, TestRunner.testsPassed);
    assertEquals("failed", failed, TestRunner.testsFailed);
    assertEquals("invalid parameters", invalidParms, TestRunner.invalidParms);
    assertEquals("fatal errors", fatalErrors, TestRunner.fatalErrors);
  }
}
