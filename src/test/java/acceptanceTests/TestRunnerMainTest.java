/*
 * Runs TestRunner.main as a separate java process whose working folder is a temporary root. It
 * then checks the printed output, the exit status and the AcceptanceTests.txp copy.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/*
 * Starts TestRunner.main in its own JVM, as a user does, from a program's root folder.
 */

public class TestRunnerMainTest {

  @Rule
  public TemporaryFolder root = new TemporaryFolder();

  /**
   * start uses the running JVM and its class path, passes pause as the only argument and discards
   * standard error. It reads all of standard output before waitFor, so a full pipe cannot stall
   * the child, asserts the exit status and returns the text.
   */
  private String start(String pause, int status) throws Exception {
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
        "acceptanceTests.TestRunner", pause).directory(root.getRoot()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
    String printed = new String(process.getInputStream().readAllBytes());
    assertEquals(status, process.waitFor());
    return printed;
  }

  @Test
  public void withoutATsFolderSaysSoAndTeesEverythingToTheFile() throws Exception {
    String printed = start("0", 0);
    assertTrue(printed, printed.contains("*** no act scripts found. ***"));
    // With no ATs folder present, the file must hold exactly what was printed to the console.
    assertEquals(printed, new String(Files.readAllBytes(new File(root.getRoot(), "AcceptanceTests.txp").toPath())));
  }

  @Test
  public void pauseArgumentWaitsHalfASecondPerCommand() throws Exception {
    root.newFolder("ATs");
    // One script holding one command is run with pause argument 2, and the reported elapsed time
    // must be at least 1.0 second.
    Files.write(root.newFile("ATs/pause.act").toPath(), "Set example.SampleWindow note x\n".getBytes());
    String printed = start("2", 0);
    Matcher elapsed = Pattern.compile("Elapsed time: ([0-9.]+)").matcher(printed);
    assertTrue(printed, elapsed.find());
    assertTrue(printed, Double.parseDouble(elapsed.group(1)) >= 1.0);
  }

  @Test
  public void classThatCannotBeFoundEndsTheRunWithAFailureStatus() throws Exception {
    root.newFolder("ATs");
    // The script names a class that does not exist, so the process must exit with status 1 and
    // print that class name.
    Files.write(root.newFile("ATs/missing.act").toPath(), "Set example.NoSuchWindow note x\n".getBytes());
    String printed = start("0", 1);
    assertTrue(printed, printed.contains("Unable to find class example.NoSuchWindow"));
  }
}
