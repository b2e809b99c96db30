/*
 * Tests how script lines are handled without any window: token splitting by Dispatch.split, and
 * TestRunner.processLine on comments, blank lines, unknown commands and Package.
 */
package acceptanceTests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class ScriptLineTest {

  /**
   * The counters and the package prefix are static and carry over between tests, so they are reset
   * before each one.
   */
  @Before
  public void setUp() {
    EventLoop.setEnabled(false);
    TestRunner.pauseAmount = 0;
    TestRunner.invalidCmds = 0;
    Command.packageName = "";
  }

  @Test
  public void quotesKeepBlanksInsideOneToken() {
    // Single and double quotes both keep a blank-containing token whole and are dropped, and runs
    // of blanks separate tokens only once.
    assertArrayEquals(new String[] {"Set", "W", "text", "a b", "c d", "e"},
        Dispatch.split("  Set W  text 'a b' \"c d\" e  "));
    // An all-blank line yields no tokens at all.
    assertEquals(0, Dispatch.split("   ").length);
  }

  @Test
  public void commentsAndBlankLinesAreSkipped() throws Exception {
    TestRunner.processLine("//");
    TestRunner.processLine("");
    assertEquals(0, TestRunner.invalidCmds);
  }

  @Test
  public void commentOfMoreThanSixWordsIsSkipped() throws Exception {
    TestRunner.processLine("// second script uses a new display");
    assertEquals(0, TestRunner.invalidCmds);
  }

  @Test
  public void unknownCommandIsCountedAsInvalid() throws Exception {
    TestRunner.processLine("Frobnicate");
    assertEquals(1, TestRunner.invalidCmds);
  }

  @Test
  public void packageSetsThePrefixOfClassNames() throws Exception {
    // Package stores the prefix with a trailing dot, and Command prepends it to the class name
    // given in a line.
    TestRunner.processLine("Package example");
    assertEquals("example.", Command.packageName);
    assertEquals("example.SampleWindow", new Command(new String[] {"Test", "SampleWindow"}).className);
  }
}
