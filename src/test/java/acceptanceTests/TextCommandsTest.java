/*
 * Checks Set, Get, Test, Save, Load and Compare on a text widget, a label, the String field note
 * and list items. output captures what Get prints, with the value shown between angle brackets.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextCommandsTest extends WindowCommandTest {

  @Test
  public void setWritesTextLabelStringAndListItem() throws Exception {
    // The list line carries an index and a value, so item 1, Beta, becomes Delta.
    run("Set SampleWindow text 'hello world'", "Set SampleWindow label Done",
        "Set SampleWindow note Draft", "Set SampleWindow list 1 Delta");
    assertEquals("hello world", window.text.getText());
    assertEquals("Done", window.label.getText());
    assertEquals("Draft", window.note);
    assertEquals("Delta", window.list.getItem(1));
    assertCounts(0, 0, 0, 0);
  }

  @Test
  public void getPrintsTextLabelStringAndListItem() throws Exception {
    window.text.setText("typed");
    window.note = "kept";
    assertTrue(output("Get SampleWindow text").contains("<typed>"));
    assertTrue(output("Get SampleWindow label").contains("<Ready>"));
    assertTrue(output("Get SampleWindow note").contains("<kept>"));
    assertTrue(output("Get SampleWindow list 2").contains("<Gamma>"));
    // Get on a list with an index must also select that item.
    assertEquals(2, window.list.getSelectionIndex());
  }

  @Test
  public void testComparesTextLabelStringAndSelectedListItem() throws Exception {
    window.text.setText("a b");
    window.list.setSelection(1);
    // '' gives an empty value that matches the empty note; text holds "a b", not "other", so four
    // lines pass and one fails.
    run("Test SampleWindow text 'a b'", "Test SampleWindow label Ready", "Test SampleWindow note ''",
        "Test SampleWindow list Beta", "Test SampleWindow text other");
    assertCounts(4, 1, 0, 0);
  }

  @Test
  public void saveCopiesTextIntoStringField() throws Exception {
    window.text.setText("copied");
    run("Save SampleWindow text note");
    assertEquals("copied", window.note);
  }

  @Test
  public void loadAndCompareRefuseFieldsThatHoldNoText() throws Exception {
    // Load and Compare accept a text widget and a String field; a push button and a table each
    // count as one invalid parameter.
    run("Load SampleWindow text", "Compare SampleWindow text note");
    assertCounts(0, 0, 0, 0);
    run("Load SampleWindow pushButton", "Compare SampleWindow table note");
    assertCounts(0, 0, 2, 0);
  }

  @Test
  public void wrongFieldsAreInvalidAndListWithoutSelectionIsFatal() throws Exception {
    // An unknown field, Set on a push button and Test on a combo each count as one invalid
    // parameter.
    run("Get SampleWindow missingField", "Set SampleWindow pushButton x", "Test SampleWindow combo x");
    assertCounts(0, 0, 3, 0);
    // With no list item selected, Test on the list must count as a fatal error instead.
    run("Test SampleWindow list Alpha");
    assertCounts(0, 0, 3, 1);
  }
}
