/*
 * Builds, on the shared display, a shell holding one widget of each kind the commands drive, with
 * listeners that write to the label what they saw. It then registers itself and opens the shell.
 * Every widget is a public field, so commands and tests reach it by name, and the constructor
 * dispatches events until the shell is disposed only when EventLoop.run() is true.
 */
package example;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

import acceptanceTests.DisplayFactory;
import acceptanceTests.EventLoop;
import acceptanceTests.Register;

/*
 * SampleWindow is the README example: a short window of the kind a user's program has,
 * driven by ATs/sample.act. It is no part of the runner.
 */

public class SampleWindow {

  /**
   * Taken from DisplayFactory, so windows share one display until it is disposed.
   */
  public Display display;
  public Shell shell;
  public Text text;
  public Label label;
  public Button pushButton;
  public Button checkButton;
  public List list;
  public Combo combo;
  public CCombo ccombo;
  public Table table;
  public Tree tree;
  public Menu menu;
  public MenuItem menuItem;
  public TabFolder tabFolder;
  public TabItem tabItem1;
  public TabItem tabItem2;
  public CTabFolder cTabFolder;
  public CTabItem cTabItem1;
  public CTabItem cTabItem2;
  /**
   * A plain String rather than a widget; it starts empty, so "Test SampleWindow note ''" passes.
   */
  public String note = "";

  public SampleWindow() {
    // DisplayFactory returns the live display, or a new one when the last one was disposed.
    display = DisplayFactory.getDisplay();
    shell = new Shell(display);
    shell.setText("Sample window");
    shell.setLayout(new RowLayout(SWT.VERTICAL));

    text = new Text(shell, SWT.BORDER);
    label = new Label(shell, SWT.NONE);
    // Ready is the starting text that the tests compare against.
    label.setText("Ready");

    pushButton = new Button(shell, SWT.PUSH);
    pushButton.setText("Push");
    pushButton.addListener(SWT.Selection, e -> label.setText("Pushed"));
    // MouseUp reports e.button, so a right click shows "Mouse button 3".
    pushButton.addListener(SWT.MouseUp, e -> label.setText("Mouse button " + e.button));
    checkButton = new Button(shell, SWT.CHECK);
    checkButton.setText("Check");
    checkButton.addListener(SWT.Selection, e -> label.setText("Checked " + checkButton.getSelection()));

    // SINGLE allows at most one selected item, which is the one the Selection listener reads back.
    list = new List(shell, SWT.BORDER | SWT.SINGLE);
    list.setItems("Alpha", "Beta", "Gamma");
    list.addListener(SWT.Selection, e -> label.setText("Selected " + list.getItem(list.getSelectionIndex())));
    list.addListener(SWT.MouseUp, e -> label.setText("Mouse button " + e.button));

    // A DROP_DOWN combo is editable, so SetCombo may write any text; ccombo below is READ_ONLY.
    combo = new Combo(shell, SWT.DROP_DOWN);
    combo.setItems("Red", "Green", "Blue");
    ccombo = new CCombo(shell, SWT.READ_ONLY | SWT.BORDER);
    ccombo.setItems(new String[] {"Small", "Large"});

    // The header is visible and the column texts Name and Age are the labels that column commands
    // look up.
    table = new Table(shell, SWT.BORDER | SWT.FULL_SELECTION);
    table.setHeaderVisible(true);
    new TableColumn(table, SWT.NONE).setText("Name");
    new TableColumn(table, SWT.NONE).setText("Age");
    // Each row gives Name then Age, so Bob is row 1 with age 27.
    String[][] rows = {{"Ann", "34"}, {"Bob", "27"}, {"Carol", "41"}};
    for (String[] row : rows) {
      new TableItem(table, SWT.NONE).setText(row);
    }

    // The CHECK style gives every tree item a box, which SelectTree ticks.
    tree = new Tree(shell, SWT.BORDER | SWT.CHECK);
    TreeItem fruits = new TreeItem(tree, SWT.NONE);
    fruits.setText("Fruits");
    new TreeItem(fruits, SWT.NONE).setText("Apple");
    TreeItem citrus = new TreeItem(fruits, SWT.NONE);
    citrus.setText("Citrus");
    new TreeItem(citrus, SWT.NONE).setText("Lemon");
    new TreeItem(tree, SWT.NONE).setText("Vegetables");

    // The bar holds a File cascade whose drop-down menu is the menu field, and menuItem lives in
    // that drop-down.
    Menu bar = new Menu(shell, SWT.BAR);
    shell.setMenuBar(bar);
    MenuItem file = new MenuItem(bar, SWT.CASCADE);
    file.setText("File");
    menu = new Menu(shell, SWT.DROP_DOWN);
    file.setMenu(menu);
    menuItem = new MenuItem(menu, SWT.PUSH);
    menuItem.setText("Open");
    menuItem.addListener(SWT.Selection, e -> label.setText("Menu Open"));

    tabFolder = new TabFolder(shell, SWT.NONE);
    tabItem1 = new TabItem(tabFolder, SWT.NONE);
    tabItem1.setText("First");
    tabItem2 = new TabItem(tabFolder, SWT.NONE);
    tabItem2.setText("Second");
    cTabFolder = new CTabFolder(shell, SWT.BORDER);
    cTabItem1 = new CTabItem(cTabFolder, SWT.NONE);
    cTabItem1.setText("One");
    cTabItem2 = new CTabItem(cTabFolder, SWT.NONE);
    cTabItem2.setText("Two");
    // cTabItem1 starts as the selection, so selecting cTabItem2 is a visible change.
    cTabFolder.setSelection(cTabItem1);

    // Registration comes before open and before the loop below, so commands can find this instance
    // even while the constructor is still dispatching events.
    Register.newWindow(this);
    shell.pack();
    shell.open();
    // When EventLoop.run() is false, as the tests set it, the constructor returns with the shell
    // open; otherwise it sleeps between events until the shell is disposed.
    if (EventLoop.run()) {
      while (!shell.isDisposed()) {
        if (!display.readAndDispatch()) display.sleep();
      }
    }
  }

  /*
   * reset clears the text and the note; reached through InvokeMethod.
   */

  public void reset() {
    text.setText("");
    note = "";
    // The label is set last, so Reset shows that the whole method ran.
    label.setText("Reset");
  }

}
