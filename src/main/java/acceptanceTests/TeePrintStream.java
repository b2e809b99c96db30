package acceptanceTests;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

/*
 * TeePrintStream writes everything printed to it both to the given stream
 * (the console) and to the named file, which is created anew each run.
 */

public class TeePrintStream extends PrintStream {

  private PrintStream file; // copy of everything printed

  public TeePrintStream(PrintStream out, String fileName) throws FileNotFoundException {
    // Autoflush is on for both streams, so each println or printf reaches the console and the file
    // at once.
    super(out, true);
    file = new PrintStream(new FileOutputStream(fileName), true);
  }

  /**
   * print, println and printf all come down to these two write methods, so overriding them copies
   * every byte.
   */
  public void write(int b) {
    super.write(b);
    file.write(b);
  }

  public void write(byte[] buf, int off, int len) {
    super.write(buf, off, len);
    file.write(buf, off, len);
  }

  public void flush() {
    super.flush();
    file.flush();
  }

  /*
   * close closes the file and leaves the console open.
   */

  public void close() {
    // Both streams are flushed first so that nothing still buffered is lost when the file closes.
    flush();
    // super.close is not called, so the console stays usable after the tee is closed.
    file.close();
  }

} // end class TeePrintStream
