/*
 * Checks expand, collapse, select and selection tests on SampleWindow's check-box tree. Fruits
 * holds Apple and Citrus, Citrus holds Lemon, and Vegetables stands beside Fruits.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

public class TreeCommandsTest extends WindowCommandTest {

  @Test
  public void expandAndCollapseTreeItem() throws Exception {
    TreeItem fruits = window.tree.getItem(0);
    run("ExpandTree SampleWindow tree Fruits");
    assertTrue(fruits.getExpanded());
    run("CollapseTree SampleWindow tree Fruits");
    assertFalse(fruits.getExpanded());
  }

  @Test
  public void selectTreeSelectsAndChecksNestedItem() throws Exception {
    // The script names Lemon alone although it sits under Fruits and then Citrus, so the lookup
    // must reach nested items, and SelectTree must also tick its box.
    TreeItem lemon = window.tree.getItem(0).getItem(1).getItem(0);
    run("SelectTree SampleWindow tree Lemon");
    assertEquals(lemon, window.tree.getSelection()[0]);
    assertTrue(lemon.getChecked());
  }

  @Test
  public void testTreeSelectionPassesOnlyForSelectedItem() throws Exception {
    window.tree.setSelection(window.tree.getItem(1));
    // Vegetables is selected, so its line passes and the Fruits line fails.
    run("TestTreeSelection SampleWindow tree Vegetables", "TestTreeSelection SampleWindow tree Fruits");
    assertCounts(1, 1, 0, 0);
  }

  @Test
  public void itemsNotInTheTreeAreInvalid() throws Exception {
    // Nuts is at no level of the tree and a text widget is no tree, so all four lines are invalid.
    run("ExpandTree SampleWindow tree Nuts", "CollapseTree SampleWindow tree Nuts",
        "SelectTree SampleWindow tree Nuts", "ExpandTree SampleWindow text Fruits");
    assertCounts(0, 0, 4, 0);
  }
}
