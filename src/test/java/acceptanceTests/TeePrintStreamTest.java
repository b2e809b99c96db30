/*
 * Checks that println and printf output on a TeePrintStream reaches both an in-memory console and
 * a temporary file, with the same bytes in each.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class TeePrintStreamTest {

  @Test
  public void printedTextReachesTheStreamAndTheFile() throws Exception {
    File file = File.createTempFile("tee", ".txp");
    file.deleteOnExit();
    ByteArrayOutputStream console = new ByteArrayOutputStream();

    TeePrintStream tee = new TeePrintStream(new PrintStream(console), file.getPath());
    tee.println("Tests passed: 1");
    tee.printf("%d seconds%n", 2);
    // Closing flushes and closes the file before it is read back, while the console buffer stays
    // readable.
    tee.close();

    // Both println and %n use the platform line separator, so the expected text is built with it.
    String expected = "Tests passed: 1" + System.lineSeparator() + "2 seconds" + System.lineSeparator();
    assertEquals(expected, console.toString());
    assertEquals(expected, new String(Files.readAllBytes(file.toPath())));
  }
}
