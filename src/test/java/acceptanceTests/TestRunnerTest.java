/*
 * Runs TestRunner.runGUIAcceptanceTests with the event loop off and no pause, then checks every
 * total it accumulates: 17 passed, 1 failed, 2 invalid parameters, 1 invalid command, no fatal
 * errors and no missing tests.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TestRunnerTest {

  @Test
  public void runsTheSampleScriptAndCountsItsResults() throws Exception {
    EventLoop.setEnabled(false);
    TestRunner.pauseAmount = 0;

    TestRunner.runGUIAcceptanceTests();

    assertEquals(17, TestRunner.totalTestsPassed);
    assertEquals(1, TestRunner.totalTestsFailed);
    assertEquals(2, TestRunner.totalInvalidParms);
    assertEquals(1, TestRunner.totalInvalidCmds);
    assertEquals(0, TestRunner.fatalErrors);
    assertEquals(0, TestRunner.missingTests);
  }
}
