/*
 * JUnit 3 tests for FileUtilities, which main runs through the Swing test runner. One test checks
 * that GZip encoding and decoding give back the text, and another that an existing bare file name
 * yields a counter-prefixed free name.
 */
package de.daltalia.ki.util.file;

import java.io.File;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

public class TestFileUtilities extends TestCase {
  public TestFileUtilities(final String name) {
    super(name);
  }
  public static void main(final String[] args) {
     TestRunner.run(TestFileUtilities.class);
  }
  /**
   * Round trip through encodeAsGZip and decodeFromGZip; the cases run from the empty string
   * through umlauts and control characters to a long repeated text.
   */
  private void testEnDeCode(final String text) {
    final byte[] encodedValue = FileUtilities.encodeAsGZip(text);
    assertEquals(text, FileUtilities.decodeFromGZip(encodedValue));
  }
  public void testEnDeCode() throws Exception {
    testEnDeCode("");
    testEnDeCode("aaa");
    testEnDeCode("Dies ist ein Teststring");
    testEnDeCode("Dies ist ein Teststring mit äöüß und newline\n\t");
    testEnDeCode("Dies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\tDies ist ein langer Teststring mit äöüß und newline\n\t");
  }
  /**
   * Needs pom.xml in the working directory and no 1_pom.xml beside it; the bare name has no
   * parent, so mkdirs is skipped and the candidate stays relative.
   */
  public void testExistingBareFileNameGivesAFreeName() throws Exception {
    // the module's pom.xml lies in the working directory
    final File file = FileUtilities.getWriteableNonExistingFile("pom.xml", "tmp", ".xml");
    assertEquals(new File("1_pom.xml"), file);
  }
}
