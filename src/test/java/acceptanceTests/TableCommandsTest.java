/*
 * Checks table selection and cell tests on SampleWindow's table, whose columns are Name and Age
 * and whose rows are Ann 34, Bob 27 and Carol 41.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TableCommandsTest extends WindowCommandTest {

  @Test
  public void selectTableByRowIndexSelectsTheRow() throws Exception {
    run("SelectTableByRowIndex SampleWindow table 2");
    assertEquals(2, window.table.getSelectionIndex());
    // A row index that is not a number counts as one invalid parameter.
    run("SelectTableByRowIndex SampleWindow table x");
    assertCounts(0, 0, 1, 0);
  }

  @Test
  public void selectTableByRowValueRefusesMissingColumnOrValue() throws Exception {
    run("SelectTableByRowValue SampleWindow table Name Bob");
    assertEquals(1, window.table.getSelectionIndex());
    // There is no City column and no Dan row, so both lines are invalid and the selection stays on
    // Bob's row 1.
    run("SelectTableByRowValue SampleWindow table City Bob", "SelectTableByRowValue SampleWindow table Name Dan");
    assertEquals(1, window.table.getSelectionIndex());
    assertCounts(0, 0, 2, 0);
  }

  @Test
  public void testTableByColumnIndexRefusesBadIndex() throws Exception {
    window.table.setSelection(1);
    // With Bob's row selected, these three lines must end at one pass, two failures and one
    // invalid parameter; column 5 lies past the table's two columns.
    run("TestTableByColumnIndex SampleWindow table 0 Bob", "TestTableByColumnIndex SampleWindow table 1 99",
        "TestTableByColumnIndex SampleWindow table 5 Bob");
    assertCounts(1, 2, 1, 0);
  }

  @Test
  public void testTableByColumnLabelNeedsColumnAndSelectedRow() throws Exception {
    window.table.setSelection(1);
    run("TestTableByColumnLabel SampleWindow table Age 27", "TestTableByColumnLabel SampleWindow table City 27");
    assertCounts(1, 1, 1, 0);
    // Removing every row leaves nothing selected, and the repeated Age line must then add one
    // failure and one invalid parameter.
    window.table.removeAll();
    run("TestTableByColumnLabel SampleWindow table Age 27");
    assertCounts(1, 2, 2, 0);
  }
}
