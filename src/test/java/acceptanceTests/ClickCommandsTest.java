/*
 * Checks the Click, RightClick and Select script commands on a SampleWindow opened by the shared
 * set-up. Each test feeds script lines through run, then reads widget state, the label text the
 * window's listeners write, or the counters through assertCounts.
 */
package acceptanceTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClickCommandsTest extends WindowCommandTest {

  @Test
  public void clickOnPushButtonRunsItsListener() throws Exception {
    run("Click SampleWindow pushButton");
    assertEquals("Pushed", window.label.getText());
  }

  @Test
  public void clickOnCheckButtonTogglesIt() throws Exception {
    run("Click SampleWindow checkButton");
    assertTrue(window.checkButton.getSelection());
    assertEquals("Checked true", window.label.getText());
    // The second click must clear the box again, so the command toggles the check instead of only
    // setting it.
    run("Click SampleWindow checkButton");
    assertFalse(window.checkButton.getSelection());
  }

  @Test
  public void clickOnListSelectsTheIndex() throws Exception {
    run("Click SampleWindow list 2");
    assertEquals(2, window.list.getSelectionIndex());
  }

  @Test
  public void rightClickReachesTheListenerWithButton3() throws Exception {
    run("RightClick SampleWindow list");
    assertEquals("Mouse button 3", window.label.getText());
    // The label is cleared between the two right-clicks, so the second assertion passes only if
    // the push button's own MouseUp listener wrote it.
    window.label.setText("");
    run("RightClick SampleWindow pushButton");
    assertEquals("Mouse button 3", window.label.getText());
  }

  @Test
  public void selectOfListValueRunsTheListener() throws Exception {
    run("Select SampleWindow list Beta");
    assertEquals("Selected Beta", window.label.getText());
    // Omega is not among the items Alpha, Beta and Gamma, so this line must only raise the
    // invalid-parameter count to 1.
    run("Select SampleWindow list Omega");
    assertCounts(0, 0, 1, 0);
  }

  @Test
  public void selectOfMenuItemRunsItsListener() throws Exception {
    // The menu is selected before its item, and neither line may move any counter.
    run("Select SampleWindow menu", "Select SampleWindow menuItem");
    assertEquals("Menu Open", window.label.getText());
    assertCounts(0, 0, 0, 0);
  }

  @Test
  public void selectOfTabItemsMakesThemTheSelection() throws Exception {
    run("Select SampleWindow tabItem2", "Select SampleWindow cTabItem2");
    assertSame(window.tabItem2, window.tabFolder.getSelection()[0]);
    assertSame(window.cTabItem2, window.cTabFolder.getSelection());
  }

  @Test
  public void fieldsThatCannotBeClickedAreInvalid() throws Exception {
    // A text widget cannot be right-clicked and the String field note can be neither clicked nor
    // selected, so each of the three lines counts one invalid parameter.
    run("RightClick SampleWindow text", "Click SampleWindow note", "Select SampleWindow note");
    assertCounts(0, 0, 3, 0);
  }
}
