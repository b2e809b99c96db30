/*
 * Drives the combo commands against SampleWindow's editable combo (Red, Green, Blue) and its
 * read-only ccombo (Small, Large). The tests check the text that is set, printed or selected, and
 * the counters each line moves.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ComboCommandsTest extends WindowCommandTest {

  @Test
  public void setComboWritesTextButNotIntoReadOnlyCombo() throws Exception {
    // ccombo is read-only, so SetCombo on it must leave its text empty and count one invalid
    // parameter.
    run("SetCombo SampleWindow combo 'Deep purple'", "SetCombo SampleWindow ccombo Huge");
    assertEquals("Deep purple", window.combo.getText());
    assertEquals("", window.ccombo.getText());
    assertCounts(0, 0, 1, 0);
  }

  @Test
  public void getComboPrintsTheText() throws Exception {
    window.combo.setText("Purple");
    window.ccombo.select(1);
    assertTrue(output("GetCombo SampleWindow combo").contains("<Purple>"));
    assertTrue(output("GetCombo SampleWindow ccombo").contains("<Large>"));
  }

  @Test
  public void selectComboByIndexRefusesIndexOutOfRange() throws Exception {
    // Index 1 of ccombo is Large; index 9 lies past combo's three items, so combo stays unselected
    // at -1.
    run("SelectComboByIndex SampleWindow ccombo 1", "SelectComboByIndex SampleWindow combo 9");
    assertEquals("Large", window.ccombo.getText());
    assertEquals(-1, window.combo.getSelectionIndex());
    assertCounts(0, 0, 1, 0);
  }

  @Test
  public void selectComboByValueRefusesMissingValue() throws Exception {
    // Blue is index 2 of Red, Green, Blue; Orange is absent and counts as invalid.
    run("SelectComboByValue SampleWindow combo Blue", "SelectComboByValue SampleWindow combo Orange");
    assertEquals(2, window.combo.getSelectionIndex());
    assertCounts(0, 0, 1, 0);
  }

  @Test
  public void testComboValueComparesTheText() throws Exception {
    // Index 1 is Green, so the first line passes, Red fails and the text widget counts as an
    // invalid parameter.
    window.combo.select(1);
    run("TestComboValue SampleWindow combo Green", "TestComboValue SampleWindow combo Red",
        "TestComboValue SampleWindow text Green");
    assertCounts(1, 1, 1, 0);
  }
}
