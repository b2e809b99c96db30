package acceptanceTests;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Supporting class for acceptance tests. User actions on SWT widgets are
 * simulated by setting widget state and by sending events to the widgets'
 * listeners through the notifyListeners() method of the Widget class.
 * <p>
 * If no object is registered via the register() method, then the getInstance()
 * method instantiates the named class with its default constructor. Fields and
 * methods of the registered class are looked up by name; non-public ones are
 * made accessible before use.
 * <p>
 * The pauseAmount variable is taken from TestRunner when an instance is
 * created and is used as the sleep time after each command.
 * <p>
 * The private class values are
 * <ul>
 * <li>currentClass: contains a reference to the class.</li>
 * <li>currentObject: contains the object for the shell frame.</li>
 * <li>className: contains the name of the class that was registered</li>
 * </ul>
 */

public class ProcessGUIActions {

	/**
	 * Fixed capacity of 20 registrations; numEntries is never bounded, so a 21st distinct class
	 * causes an ArrayIndexOutOfBoundsException in register or getInstance.
	 */
	private static ProcessGUIActions[] instances = new ProcessGUIActions[20];
	/**
	 * Parallel to instances: instanceNames[i] is the fully qualified class name of instances[i],
	 * and lookups compare against these names.
	 */
	private static String[] instanceNames = new String[20];
	/**
	 * Holds the most recently created or looked-up entry; shared by all callers, since it is
	 * static.
	 */
	private static ProcessGUIActions instance;

	private static int numEntries = 0;
	private static boolean debug = false;

	/**
	 * Milliseconds slept after each command; copied from TestRunner each time an instance is
	 * built, so the latest construction wins for all instances.
	 */
	private static int pauseAmount = 0;

	private Display display;
	private Shell shell;
	private String className;
	private Class currentClass = null;
	private Object currentObject = null;
	/**
	 * When true, unknown field and method names are not reported as invalid parameters;
	 * shellIsActive sets it only for the duration of its own lookup.
	 */
	private boolean ignoreInvalidParm;
	private Method[] methodsList;
	private Field[] fieldsList;

	/**
	 * Constructor using no parameters is not allowed
	 */

	private ProcessGUIActions() throws Exception {
		super();
	}

	/**
	 * Constructor using the name of the class. This constructor assumes that a
	 * default constructor with no parameters can be used
	 * 
	 * @param className
	 *            name of the class to instantiate
	 */

	private ProcessGUIActions(String className) throws Exception {
		this.className = className;
		display = Display.getCurrent();
		try {
			currentClass = Class.forName(className);
			// Needs a public no-argument constructor; any failure ends the whole JVM with a failure
			// status, since the other instances cannot be used without this class.
			currentObject = currentClass.newInstance();
		} catch (Exception e) {
			invalidParm("Unable to find class " + className);
			invalidParm("  Probable cause: did not register the object");
			System.exit(1);
		}
		// Only methods declared by this class itself; inherited methods are found later by
		// getMethodDefinition through getMethod.
		methodsList = currentClass.getDeclaredMethods();
		// Only public fields, including inherited ones; used just for the debug listing, since
		// lookups go through getFieldDefinition.
		fieldsList = currentClass.getFields();
		pauseAmount = TestRunner.pauseAmount;
		if (debug) {
			listMethods();
			listFields();
		}
	}

	/**
	 * Constructor using the name of the class and instance of that class
	 * 
	 * @param className
	 *            name of the class
	 * @param object
	 *            instance of the class
	 */

	private ProcessGUIActions(String className, Object object) throws Exception {
		this.className = className;
		currentClass = Class.forName(className);
		currentObject = object;
		display = Display.getCurrent();
		methodsList = currentClass.getDeclaredMethods();
		fieldsList = currentClass.getFields();
		pauseAmount = TestRunner.pauseAmount;
		if (debug) {
			listMethods();
			listFields();
		}
	}

	/**
	 * Method that receives an object. The method determines the actual
	 * implemented class so that the user does not need to know the actual
	 * class that is implemented. The method then checks to see if the class is
	 * already registered. If it is, the existing entry is replaced with a new
	 * instance for the object. If it is not registered, a new entry is added.
	 * 
	 * @param obj
	 *            object that was instantiated
	 */

	public static void register(Object obj) throws Exception {

		String className = "";
		int found = -1;

		className = obj.getClass().getName();
		if (debug) {
			System.out.println("*****Attempting to register class " + className);
		}
		found = findInstance(className);
		// Re-registering the same class overwrites its slot so the newest object is the one
		// commands act on; numEntries stays unchanged.
		if (found != -1) {
			instance = new ProcessGUIActions(className, obj);
			instances[found] = instance;
			instanceNames[found] = className;
			if (debug) {
				System.out.println("*****Re-registered class " + className + " at " + found);
			}
		} else {
			instance = new ProcessGUIActions(className, obj);
			instances[numEntries] = instance;
			instanceNames[numEntries] = className;
			if (debug) {
				System.out.println("*****Registered new class " + className + " at " + numEntries);
			}
			++numEntries;
		}
	}

	/**
	 * Method that receives a class name. If the class name is already in the
	 * instances array, its position is returned. If not found, -1 is returned.
	 * 
	 * @param className
	 *            name of the class
	 * @return position in the array of the instance
	 */

	private static int findInstance(String className) throws Exception {

		int found = -1;
		int counter = 0;

		// Searches only below numEntries; slots cleared by removeInstance hold null names and are
		// skipped, and they are never reused.
		for (counter = 0; counter < numEntries; counter++) {
			if (instanceNames[counter] != null) {
				if (instanceNames[counter].equals(className)) {
					found = counter;
					// Jumps the counter to the end so the first match is returned.
					counter = numEntries;
				}
			}
		}

		return found;

	}

	/**
	 * Initialize the class
	 */

	public static void initialize() {
		// Resets only the count; old references remain in the arrays and are overwritten as new
		// entries are added.
		numEntries = 0;
	}

	/**
	 * Force debug mode
	 */

	public static void setDebug() {
		debug = true;
	}

	/**
	 * Method that receives a class name. If the class name is already in the
	 * instances array, that instance array entry is returned. If not found, the
	 * method will use the class name to create a new instance. The program
	 * exits if the class cannot be instantiated.
	 * 
	 * @param className
	 *            name of the class to instantiate
	 * @return instance array entry
	 */

	public static ProcessGUIActions getInstance(String className) throws Exception {
		return getInstance(className, false);
	}

	/**
	 * Method that receives a class name. If the class name is already in the
	 * instances array, that instance array entry is returned. If not found, the
	 * method will use the class name to create a new instance. The program
	 * exits if the class cannot be instantiated.
	 * 
	 * @param className
	 *            name of the class to instantiate
	 * @param ignore
	 *            not used
	 * @return instance array entry
	 */

	private static ProcessGUIActions getInstance(String className, boolean ignore) throws Exception {

		int found = -1;

		found = findInstance(className);

		// The constructor either succeeds or ends the JVM, so after this block found always points
		// at a usable entry.
		if (found == -1) {
			instance = new ProcessGUIActions(className);
			// Checked again before adding in case the class registered itself through register()
			// while it was being constructed; the entry added that way is then kept instead of
			// this one.
			found = findInstance(className);
			if (found == -1) {
				found = numEntries;
				instances[found] = instance;
				instanceNames[found] = className;
				numEntries++;
			}
		}

		instance = instances[found];
		if (debug) {
			System.out.println("*****Found class " + className + " at position " + found);
		}
		return instance;
	}

	/**
	 * sleep (default time)
	 */

	private void sleep() throws Exception {
		sleep(pauseAmount);
	}
	
	/**
	 * sleep (override time)
	 */

	private void sleep(int pause) throws Exception {
		try {
			// Runs on the calling thread; when that is the SWT UI thread, the user interface is
			// not repainted while it sleeps.
			Thread.sleep(pause);
		} catch (Exception e) {
			System.out.println("Sleep Error");
		}
	}

	/**
	 * Remove the instance from the class array
	 * 
	 * @param instance
	 *            instance of the class
	 */

	private void removeInstance(ProcessGUIActions instance) {

		int found = -1;
		int counter = 0;

		for (counter = 0; counter < numEntries; counter++) {
			if (instances[counter] != null) {
				// Compares by reference equality, since equals is not overridden; only this exact
				// object matches.
				if (instances[counter].equals(instance)) {
					found = counter;
					// Ends the loop after the first match.
					counter = numEntries;
				}
			}
		}
		// Reaching here means the entry was already removed or was never in the table.
		if (found == -1) {
			System.out.println("Could not close the frame/shell/display properly");
		} else {
			instances[found] = null;
			instanceNames[found] = null;
			if (debug) {
				System.out.println("*****Removed class " + instance.className);
			}
		}
	}

	/**
	 * method to list the methods for the class definition
	 */

	private void listMethods() throws Exception {

		int counter = 0;

		System.out.println("\nList of methods:");
		for (counter = 0; counter < methodsList.length; counter++) {
			System.out.println(methodsList[counter].getName());
		}

	}

	/**
	 * method to list the fields for the class definition
	 */

	private void listFields() throws Exception {

		int counter = 0;

		System.out.println("\nList of fields:");
		for (counter = 0; counter < fieldsList.length; counter++) {
			System.out.println(fieldsList[counter].getName());
		}

	}

	/**
	 * Determine if the current shell is still active
	 * 
	 * @return boolean, true if shell is active
	 */

	private boolean shellIsActive() throws Exception {

		boolean isActive = true; // assume the shell is active
		Object object = null;

		ignoreInvalidParm = true;
		// Only a field literally named "shell" is examined; a missing or non-Shell field leaves
		// the default answer of active.
		object = getFieldObject("shell");
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Shell) {
				shell = (Shell) object;
				if (shell.isDisposed()) {
					isActive = false;
				}
			}
		}
		// Restored so later lookups report unknown names again.
		ignoreInvalidParm = false;
		return isActive;
	}

	/**
	 * Refresh the shell
	 * @param shell to refresh
	 */

	private void refreshShell(Shell shell) {
		// update() on a disposed shell throws an SWTException, hence the check.
		if (!shell.isDisposed()) {
			shell.update();
		}
	}

	/**
	 * Refresh the shell
	 */

	private void refreshShell() throws Exception {
		Object object = getFieldObject("shell");
		if (object instanceof Shell) {
			Shell shell = (Shell) object;
			if (!shell.isDisposed()) {
				shell.update();
			}
		} else {
			// A missing shell field gives null and is not reported; only a field of the wrong type
			// is.
			if (object != null) {
				invalidParm("Field shell is not a valid shell");
			}
		}
	}

	/**
	 * Force the shell to be active
	 */

	private void forceActiveShell() throws Exception {

		Object object = null;

		object = getFieldObject("shell");
		// A class without a "shell" field just skips activation; the lookup failure itself is
		// still reported by getFieldDefinition.
		if (object != null) {
			if (object instanceof Shell) {
				Shell shell = (Shell) object;
				if (!shell.isDisposed()) {
					// Activation and focus come before the simulated input so listeners that
					// depend on focus behave as for real user input.
					shell.setActive();
					shell.setFocus();
				}
			} else {
				invalidParm("Field shell does not contain a valid shell");
			}
		}
	}

	/**
	 * Returns the actual object referenced by fieldName.
	 * 
	 * If the name of the object cannot be found, the ignoreInvalidParm variable
	 * will determine whether the situation is an error. This option was put in
	 * place to accommodate opening/closing frames, since once the frame is
	 * closed, you cannot query the objects (other than they are disposed).
	 * 
	 * @param fieldName
	 *            name of the field
	 * @return instance of the fieldName
	 */

	private Object getFieldObject(String fieldName) throws Exception {

		Field field = null;
		Object object = null;

		field = getFieldDefinition(fieldName);
		if (field != null) {
			try {
				// For a static field the receiver is ignored, so this also works when the field is
				// static.
				object = field.get(currentObject);
			} catch (Exception e) {
				invalidParm("Field object for " + fieldName + " not found");
				invalidParm("Probably the result of accessing a public variable that is defined in an inner class");
				field = null;
			}
		}

		return object;

	}

	/**
	 * Returns the actual field referenced by fieldName.
	 * 
	 * If the name of the field cannot be found, the ignoreInvalidParm variable
	 * will determine whether the situation is an error. This option was put in
	 * place to accommodate opening/closing frames, since once the frame is
	 * closed, you cannot query the objects (other than they are disposed).
	 * 
	 * @param fieldName
	 *            name of the field
	 * @return field definition of the fieldName
	 */

	private Field getFieldDefinition(String fieldName) throws Exception {

		Field field = null;
		boolean found = true;

		try {
			// getField finds public fields, inherited ones included; getDeclaredField below adds
			// non-public fields of this class only, so a private field of a superclass is never
			// found.
			field = currentClass.getField(fieldName);
			found = true;
		} catch (Exception e) {
			found = false;
		}

		if (!found) {
			try {
				field = currentClass.getDeclaredField(fieldName);
				found = true;
			} catch (Exception e) {
				found = false;
				if (!ignoreInvalidParm) {
					invalidParm("Field " + fieldName + " does not exist");
				}
				field = null;
			}
		}
		if (field != null) {
			if (!Modifier.isPublic(field.getModifiers())) {
				// Needed before get or set can reach a non-public field; it is applied on every
				// lookup, since the Field object is fresh each time.
				field.setAccessible(true);
			}
		}
		return field;
	}

	/**
	 * Returns the actual method definition for the method name.
	 * 
	 * If the name of the method cannot be found, the ignoreInvalidParm variable
	 * will determine whether the situation is an error. This option was put in
	 * place to accommodate opening/closing frames, since once the frame is
	 * closed, you cannot query the objects (other than they are disposed).
	 * 
	 * @param methodName
	 *            name of the method
	 * @return method definition of the method name
	 */

	private Method getMethodDefinition(String methodName) throws Exception {

		boolean found = true;
		Method method = null;

		try {
			// Only methods with no parameters are looked up; an overload that takes arguments is
			// never matched.
			method = currentClass.getMethod(methodName);
		} catch (Exception e) {
			found = false;
		}

		if (!found) {
			try {
				method = currentClass.getDeclaredMethod(methodName);
			} catch (Exception e) {
				if (!ignoreInvalidParm) {
					invalidParm("Method " + methodName + " does not exist");
				}
				method = null;
			}
		}
		if (method != null) {
			if (!Modifier.isPublic(method.getModifiers())) {
				method.setAccessible(true);
			}
		}

		return method;

	}

	/**
	 * invoke the command to run the method
	 * 
	 * @param methodName
	 *            name of a method without parameters
	 */

	public void invokeMethodCommand(String methodName) throws Exception {

		Method method = null;

		method = getMethodDefinition(methodName);
		if (method != null) {
			// The return value is not used.
			method.invoke(currentObject);
			// A successful call waits twice, once here and once below; an unknown method waits
			// once.
			sleep();
		}
		sleep();
	}

	/**
	 * Close command. The current instance is removed from the class array. If
	 * the field holds a Display, the display is disposed; a Shell field is left
	 * as it is. Any other field type is reported as an invalid parameter.
	 * 
	 * @param fieldName
	 *            name of the Shell/Display field
	 */

	public void closeCommand(String fieldName) throws Exception {

		Object object = null;

		object = getFieldObject(fieldName);

		// Called before the type check, so the instance is dropped even when the field is not a
		// Shell or Display.
		removeInstance(this);

		// A Shell field is left open; only a Display is disposed here.
		if (object != null && !(object instanceof org.eclipse.swt.widgets.Shell)) {
			if (object instanceof org.eclipse.swt.widgets.Display) {
				Display display = (Display) object;
				display.dispose();
				DisplayFactory.dispose();
			} else {
				invalidParm("Field " + fieldName + " is not a Shell/Display object");
			}
		}
		sleep();
	}

	/** Methods that generate various click command */

	/**
	 * click a button, select an element from a listbox, or generate event
	 * 
	 * @param fieldName
	 *            widget to be clicked
	 * @param index
	 *            list index value if processing a list
	 * @param extra
	 *            additional information supplied by the recognizer
	 */

	public void clickCommand(String fieldName, String index, String extra) throws Exception {

		Object object = null;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Button) {
				forceActiveShell();
				Button button = (Button) object;
				if (!button.isDisposed()) {
					button.setFocus();
					// check buttons toggle their own state
					if ((button.getStyle() & SWT.CHECK) == SWT.CHECK) {
						button.setSelection(!button.getSelection());
					}
					generateEvent(button);
				} else {
					invalidParm("Button " + fieldName + " is disposed");
				}
			} else {
				if (object instanceof org.eclipse.swt.widgets.List) {
					forceActiveShell();
					List list = (List) object;
					if (!list.isDisposed()) {
						list.setFocus();
						// Selects by position without sending any event; a non-numeric index
						// throws NumberFormatException out of the command.
						list.setSelection(Integer.parseInt(index));
					} else {
						invalidParm("List " + fieldName + " is disposed");
					}
				} else {
					if (object instanceof org.eclipse.swt.widgets.MessageBox) {
						// Message boxes are native dialogs with no SWT widget tree to drive, so
						// only a notice is printed.
						System.out.println("\n*****MessageBox processing is not supported");
						System.out.println("*****because MessagesBoxes are native widgets.\n");
					} else {
						// Any other widget gets a plain Selection event.
						if (object instanceof org.eclipse.swt.widgets.Widget) {
							forceActiveShell();
							Widget widget = (Widget) object;
							if (!widget.isDisposed()) {
								generateEvent(widget);
							} else {
								invalidParm("Widget " + fieldName + " is disposed");
							}
						} else {
							invalidParm("Field " + fieldName + " is not a valid widget");
						}
					}
				}
			}
		}
		sleep();
	}

	/**
	 * right click in a list or button
	 * 
	 * @param fieldName
	 *            widget to be clicked
	 * @param extra
	 *            additional information supplied by the recognizer
	 */

	public void rightClickCommand(String fieldName, String extra) throws Exception {

		Object object = null;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.List) {
				forceActiveShell();
				List list = (List) object;
				if (!list.isDisposed()) {
					list.setFocus();
				}
				// Sends MouseUp with button 3, which is how listeners tell a right click apart.
				generateRightClickEvent(list, SWT.MouseUp);
			} else {
				if (object instanceof org.eclipse.swt.widgets.Button) {
					forceActiveShell();
					Button button = (Button) object;
					if (!button.isDisposed()) {
						button.setFocus();
						button.redraw();
					}
					generateRightClickEvent(button, SWT.MouseUp);
				} else {
					invalidParm("Field " + fieldName + " is not a valid object");
				}
			}
		}
		sleep();
	}

	/**
	 * select an element from a listbox or menu
	 * 
	 * @param fieldName
	 *            widget name
	 * @param value
	 *            text value of the element
	 */

	public void selectCommand(String fieldName, String value) throws Exception {

		// List.setSelection(String[]) selects every item equal to an entry, so a value that occurs
		// in the list more than once selects all of its occurrences in a multi-select list.
		String[] string = new String[1];
		Object object = null;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.List) {
				forceActiveShell();
				List list = (List) object;
				string[0] = value;
				list.setSelection(string);
				// A selection count of zero means the value was not in the list (or value was
				// null).
				if (list.getSelectionCount() > 0) {
					generateEvent(list);
					// Selection comes first, then MouseDown, for listeners that react to either
					// one.
					generateEvent(list, SWT.MouseDown);
				} else {
					if (value == null) {
						invalidParm("No list element was specified");
					} else {
						invalidParm("Element " + value + " was not found in the list");
					}
				}

			} else {
				if (object instanceof org.eclipse.swt.widgets.Menu) {
					forceActiveShell();
					Menu menu = (Menu) object;
					// The menu is made visible and enabled before MouseUp is sent so listeners run
					// against a showing menu.
					menu.setVisible(true);
					menu.setEnabled(true);
					generateEvent(menu, SWT.MouseUp);
				} else {
					if (object instanceof org.eclipse.swt.widgets.MenuItem) {
						forceActiveShell();
						MenuItem menu = (MenuItem) object;
						menu.setEnabled(true);
						// setSelection only affects CHECK and RADIO menu items; listeners run
						// through the Selection event either way.
						menu.setSelection(true);
						generateEvent(menu);
					} else {
						if (object instanceof org.eclipse.swt.widgets.TabItem) {
							forceActiveShell();
							TabItem tab = (TabItem) object;
							TabFolder tabFolder = tab.getParent();

							TabItem[] tabItems = new TabItem[1];
							tabItems[0] = tab;
							// TabFolder.setSelection sends no Selection event, so tab-change
							// listeners do not run here.
							tabFolder.setSelection(tabItems);
							refreshShell(tabFolder.getShell());
						} else {
							if (object instanceof org.eclipse.swt.custom.CTabItem) {
								forceActiveShell();
								CTabItem tab = (CTabItem) object;
								CTabFolder tabFolder = tab.getParent();

								CTabItem[] tabItems = new CTabItem[1];
								tabItems[0] = tab;
								// Selecting index 0 first forces a change of selection, so
								// choosing the tab that is already current still behaves as a
								// change.
								tabFolder.setSelection(0);
								tabFolder.setSelection(tab);
								refreshShell(tabFolder.getShell());
							} else {
								if (object instanceof org.eclipse.swt.widgets.Widget) {
									forceActiveShell();
									Widget widget = (Widget) object;
									if (!widget.isDisposed()) {
										generateEvent(widget);
									} else {
										invalidParm("Widget " + fieldName + " is disposed");
									}
								} else {
									invalidParm("Field " + fieldName + " is not a valid widget");
								}
							}
						}
					}
				}
			}
		}
		sleep();
	}

	/**
	 * Prints the text obtained from the specified field, enclosed in angle
	 * brackets. For a list, the item at the given index is selected and
	 * printed.
	 *
	 * @param fieldName
	 *            name of the field to extract text from
	 * @param index
	 *            optional index
	 * @param extra
	 *            extra information supplied by recognizer
	 */

	public void getCommand(String fieldName, String index, String extra) throws Exception {

		String text = null;
		Object object = null;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Text) {
				forceActiveShell();
				Text textField = (Text) object;
				text = textField.getText();
				System.out.println("------------------------------------------------------------------------<" + text + ">-----");
			} else {
				if (object instanceof String) {
					forceActiveShell();
					text = (String) object;
					System.out.println("------------------------------------------------------------------------<" + text + ">-----");
				} else {
					if (object instanceof org.eclipse.swt.widgets.Label) {
						forceActiveShell();
						Label labelField = (Label) object;
						text = labelField.getText();
						System.out.println("------------------------------------------------------------------------<" + text + ">-----");
					} else {
						if (object instanceof org.eclipse.swt.widgets.List) {
							forceActiveShell();
							List listField = (List) object;

							// An index outside the list makes getItem throw
							// IllegalArgumentException; a non-numeric one throws
							// NumberFormatException.
							listField.setSelection(Integer.parseInt(index));
							text = listField.getItem(Integer.parseInt(index));
							System.out.println("------------------------------------------------------------------------<" + text + ">-----");
						} else {
							invalidParm("Field " + fieldName + " is not a Text/String object");
						}
					}
				}
			}
		}
		sleep();
	}

	/**
	 * Sets the text in the field to the specified value. For a list, value is
	 * the item position and item is the new text.
	 *
	 * @param fieldName
	 *            name of the field to set text
	 * @param value
	 *            value to set
	 * @param item
	 *            item text for a list
	 */

	public void setCommand(String fieldName, String value, String item) throws Exception {

		Field field = null;
		Object object = null;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Text) {
				forceActiveShell();
				Text textField = (Text) object;
				textField.setText(value);
				// Text.setText does send a Modify event to listeners; the shell is then repainted
				// so the new value is visible.
				refreshShell(textField.getShell());
			} else {
				if (object instanceof org.eclipse.swt.widgets.Label) {
					forceActiveShell();
					Label labelField = (Label) object;
					labelField.setText(value);
					refreshShell(labelField.getShell());
				} else {
					if (object instanceof String) {
						// The widget cast has failed here, so the field itself is rewritten with
						// the reflected Field; a String field holds a value, not a widget.
						field = getFieldDefinition(fieldName);
						forceActiveShell();
						field.set(currentObject, value);
						refreshShell();
					} else {
						if (object instanceof org.eclipse.swt.widgets.List) {
							forceActiveShell();
							List listField = (List) object;
							// value is the item position and item the new text; a bad position
							// throws out of the command.
							listField.setItem(Integer.parseInt(value), item);
						} else {
							invalidParm("Field " + fieldName + " is not a Text/String object");
						}
					}
				}
			}
		}
		sleep();
	}

	/**
	 * Compare the test value to the value from the field.
	 * 
	 * @param fieldName
	 *            name of the field to test text
	 * @param fieldValue
	 *            value to test
	 */

	public void testCommand(String fieldName, String fieldValue) throws Exception {

		String string = null;
		Object object = null;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Text) {
				forceActiveShell();
				Text textField = (Text) object;
				string = textField.getText();
				if (string.equals(fieldValue)) {
					testPassed("Field values match");
				} else {
					testFailed("Field values do not match: <" + string + ">");
				}
			} else {
				if (object instanceof org.eclipse.swt.widgets.Label) {
					forceActiveShell();
					Label labelField = (Label) object;
					string = labelField.getText();
					if (string.equals(fieldValue)) {
						testPassed("Field values match");
					} else {
						testFailed("Field values do not match: <" + string + ">");
					}
				} else {
					if (object instanceof String) {
						forceActiveShell();
						string = (String) object;
						if (string.equals(fieldValue)) {
							testPassed("Field values match");
						} else {
							testFailed("Field values do not match: <" + string + ">");
						}
					} else {
						if (object instanceof org.eclipse.swt.widgets.List) {
							forceActiveShell();
							List listField = (List) object;

							// With no selection the index is -1 and getItem throws
							// IllegalArgumentException out of the command.
							int index = listField.getSelectionIndex();
							string = listField.getItem(index);
							if (string.equals(fieldValue)) {
								testPassed("Field values match");
							} else {
								testFailed("Field values do not match: <" + string + ">");
							}
						} else {
							invalidParm("Field <" + fieldName + "> is not a text object");
						}
					}
				}
			}
		}
		sleep();
	}

	/**
	 * Copy the value from one field to another. Both fields must exist; the
	 * value of a Text field is stored in the second field.
	 * 
	 * @param fieldName1
	 *            name of the field to copy from
	 * @param fieldName2
	 *            name of the field to copy to
	 *
	 */

	public void saveCommand(String fieldName1, String fieldName2, String extra) throws Exception {

		String text = "";
		Field field = null;
		Object object1 = null;
		Object object2 = null;

		object1 = getFieldObject(fieldName1);
		object2 = getFieldObject(fieldName2);
		if (object1 != null) {
			if (object2 != null) {
				if (object1 instanceof org.eclipse.swt.widgets.Text) {
					forceActiveShell();
					Text textField = (Text) object1;
					// Only the Text branch stores the copied value into the second field; the
					// other branches read the text and drop it.
					field = getFieldDefinition(fieldName2);
					text = textField.getText();
					field.set(currentObject, text);
				} else {
					if (object1 instanceof org.eclipse.swt.widgets.Label) {
						forceActiveShell();
						Label labelField = (Label) object1;
						text = labelField.getText();
					} else {
						if (object1 instanceof String) {
							forceActiveShell();
							text = (String) object1;
						} else {
							if (object1 instanceof org.eclipse.swt.widgets.List) {
								forceActiveShell();
								List listField = (List) object1;

								// With no selection the index is -1 and getItem throws out of the
								// command.
								int index = listField.getSelectionIndex();
								text = listField.getItem(index);
							} else {
								invalidParm("Field <" + fieldName1 + "> is not a text object1");
							}
						}
					}
				}
			}
		}
		sleep();
	}

	/**
	 * Read the value of the first field.
	 * 
	 * @param fieldName1
	 *            name of the field to read from
	 * @param fieldName2
	 *            name of the second field
	 * 
	 */

	public void loadCommand(String fieldName1, String fieldName2, String extra) throws Exception {

		String text = null;
		Object object1 = null;

		object1 = getFieldObject(fieldName1);
		if (object1 != null) {
			if (object1 instanceof org.eclipse.swt.widgets.Text) {
				forceActiveShell();
				Text textField = (Text) object1;
				text = textField.getText();
			} else {
				if (object1 instanceof org.eclipse.swt.widgets.Label) {
					forceActiveShell();
					Label labelField = (Label) object1;
					text = labelField.getText();
				} else {
					if (object1 instanceof String) {
						forceActiveShell();
						text = (String) object1;
					} else {
						if (object1 instanceof org.eclipse.swt.widgets.List) {
							forceActiveShell();
							List listField = (List) object1;

							// With no selection the index is -1 and getItem throws out of the
							// command.
							int index = listField.getSelectionIndex();
							text = listField.getItem(index);
						} else {
							invalidParm("Field <" + fieldName1 + "> is not a text object");
						}
					}
				}
			}
		}
		sleep();
	}

	/**
	 * Read the value of the first field for comparison.
	 * 
	 * @param fieldName1
	 *            name of the field to read from
	 * @param fieldName2
	 *            name of the second field
	 * 
	 */

	public void compareCommand(String fieldName1, String fieldName2, String extra) throws Exception {

		String text = null;
		Object object1 = null;

		object1 = getFieldObject(fieldName1);
		if (object1 != null) {
			if (object1 instanceof org.eclipse.swt.widgets.Text) {
				forceActiveShell();
				Text textField = (Text) object1;
				text = textField.getText();
			} else {
				if (object1 instanceof org.eclipse.swt.widgets.Label) {
					forceActiveShell();
					Label labelField = (Label) object1;
					text = labelField.getText();
				} else {
					if (object1 instanceof String) {
						forceActiveShell();
						text = (String) object1;
					} else {
						if (object1 instanceof org.eclipse.swt.widgets.List) {
							forceActiveShell();
							List listField = (List) object1;

							// With no selection the index is -1 and getItem throws out of the
							// command.
							int index = listField.getSelectionIndex();
							text = listField.getItem(index);
						} else {
							invalidParm("Field <" + fieldName1 + "> is not a text object");
						}
					}
				}
			}
		}
		sleep();
	}

	/**
	 * Read the text from a combo.
	 * 
	 * @param fieldName
	 *            name of the field to get text
	 *
	 */

	public void getComboText(String fieldName) throws Exception {

		String text = null;
		Object object = null;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Combo) {
				forceActiveShell();
				Combo combo = (Combo) object;
				text = combo.getText();
				System.out.println("------------------------------------------------------------------------<" + text + ">-----");
			} else {
				if (object instanceof org.eclipse.swt.custom.CCombo) {
					forceActiveShell();
					CCombo combo = (CCombo) object;
					text = combo.getText();
					System.out.println("------------------------------------------------------------------------<" + text + ">-----");
				} else {
					invalidParm("Field " + fieldName + " is not a combo object");
				}
			}
		}
		sleep();
	}

	/**
	 * Set the text in a combo. The text is not validated (it is the 'free form'
	 * part of a combo).
	 * 
	 * @param fieldName
	 *            name of the field to set text
	 * @param value
	 *            value to set into the combo
	 *
	 */

	public void setComboText(String fieldName, String value) throws Exception {

		Object object = null;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Combo) {
				forceActiveShell();
				Combo combo = (Combo) object;
				// A combo created with SWT.READ_ONLY only accepts text that matches one of its
				// items, so free-form text is refused here rather than applied and silently
				// ignored.
				if ((combo.getStyle() & SWT.READ_ONLY) == 0) {
					combo.setText(value);
					refreshShell(combo.getShell());
				} else {
					invalidParm("Combo " + fieldName + " is read only");
				}
			} else {
				if (object instanceof org.eclipse.swt.custom.CCombo) {
					forceActiveShell();
					CCombo combo = (CCombo) object;
					if ((combo.getStyle() & SWT.READ_ONLY) == 0) {
						combo.setText(value);
						refreshShell(combo.getShell());
					} else {
						invalidParm("Combo " + fieldName + " is read only");
					}
				} else {
					invalidParm("Field " + fieldName + " is not a combo object");
				}
			}
		}
		sleep();
	}

	/**
	 * Test the combo value against an expected value.
	 * 
	 * @param fieldName
	 *            name of the field to test
	 * @param fieldValue
	 *            value testing against
	 *
	 */

	public void testComboValue(String fieldName, String fieldValue) throws Exception {

		Object object = null;
		String string = null;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Combo) {
				forceActiveShell();
				Combo combo = (Combo) object;
				string = combo.getText();
				if (string.equals(fieldValue)) {
					testPassed("Combo values match");
				} else {
					testFailed("Combo values do not match: " + string);
				}
			} else {
				if (object instanceof org.eclipse.swt.custom.CCombo) {
					forceActiveShell();
					CCombo combo = (CCombo) object;
					string = combo.getText();
					if (string.equals(fieldValue)) {
						testPassed("Combo values match");
					} else {
						testFailed("Combo values do not match: " + string);
					}
				} else {
					invalidParm("Field " + fieldName + " is not a combo object");
				}
			}
		}
		sleep();
	}

	/**
	 * Select item in a combo, based on index. Once the index selection is
	 * made, an event is generated so that the associated listener can run.
	 * 
	 * @param fieldName
	 *            name of the field to select
	 * @param indexText
	 *            row number selected
	 * 
	 */

	public void selectComboByIndex(String fieldName, String indexText) throws Exception {

		Object object = null;
		int index = 0;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Combo) {
				forceActiveShell();
				Combo combo = (Combo) object;
				try {
					index = Integer.parseInt(indexText);
					combo.select(index);
					// select() does not throw on an out-of-range index; it leaves the selection
					// unchanged, so the index is read back and a mismatch is routed to the same
					// "not a valid combo index" report as a parse failure.
					if (combo.getSelectionIndex() != index) {
						throw new Exception();
					}
					generateEvent(combo);
				} catch (Exception e) {
					invalidParm(indexText + " is not a valid combo index");
				}
			} else {
				if (object instanceof org.eclipse.swt.custom.CCombo) {
					forceActiveShell();
					CCombo combo = (CCombo) object;
					try {
						index = Integer.parseInt(indexText);
						combo.select(index);
						// select() does not throw on an out-of-range index; the read-back turns a
						// silently ignored selection into an invalid-parameter report.
						if (combo.getSelectionIndex() != index) {
							throw new Exception();
						}
						generateEvent(combo);
					} catch (Exception e) {
						invalidParm(indexText + " is not a valid combo index");
					}
				} else {
					invalidParm("Field " + fieldName + " is not a combo object");
				}
			}
		}
		sleep();
	}

	/**
	 * Select item in a combo, based on value. Once the index selection is
	 * made, an event is generated so that the associated listener can run.
	 * 
	 * @param fieldName
	 *            name of the field to select
	 * @param value
	 *            value to select
	 *
	 */

	public void selectComboByValue(String fieldName, String value) throws Exception {

		Object object = null;
		int index = 0;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Combo) {
				forceActiveShell();
				Combo combo = (Combo) object;
				// indexOf returns -1 when no item equals the value, which is the not-found check
				// below; the first matching item is the one selected.
				index = combo.indexOf(value);
				if (index >= 0) {
					combo.select(index);
					generateEvent(combo);
				} else {
					invalidParm("Element " + value + " was not found in the list");
				}
			} else {
				if (object instanceof org.eclipse.swt.custom.CCombo) {
					forceActiveShell();
					CCombo combo = (CCombo) object;
					index = combo.indexOf(value);
					if (index >= 0) {
						combo.select(index);
						generateEvent(combo);
					} else {
						invalidParm("Element " + value + " was not found in the list");
					}
				} else {
					invalidParm("Field " + fieldName + " is not a combo object");
				}
			}
		}
		sleep();
	}

	/**
	 * Select row in a table, based on index. Once the index selection is made,
	 * an event is generated so that the associated listener can run.
	 * 
	 * @param fieldName
	 *            name of the field to select
	 * @param indexText
	 *            row number selected
	 * 
	 */

	public void selectTableRowByIndex(String fieldName, String indexText) throws Exception {

		Object object = null;
		Table table = null;
		TableItem tableItem = null;
		int index = 0;
		boolean indexInvalid = true;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Table) {
				forceActiveShell();
				table = (Table) object;
				table.setFocus();
				try {
					index = Integer.parseInt(indexText);
					// An out-of-range index leaves no row selected rather than throwing, so the
					// index is re-read and getItem is called only for a real selection; the event
					// is still sent either way.
					table.setSelection(index);
					index = table.getSelectionIndex();
					if (index >= 0) {
						tableItem = table.getItem(index);
					}
					// Cleared before the event so an exception thrown by a listener is swallowed
					// without being reported as a bad index.
					indexInvalid = false;
					generateEvent(table);
				} catch (Exception e) {
					if (indexInvalid) {
						invalidParm(indexText + " is not a valid table index");
					}
				}
			} else {
				invalidParm("Field " + fieldName + " is not a table object");
			}
		}
		sleep();
	}

	/**
	 * Select row in a table, based on value. The value must be available in the
	 * specified column. Once the selection is made, an event is generated so that
	 * the associated listener can run.
	 * 
	 * @param fieldName
	 *            name of the field to select
	 * @param columnName
	 *            label of the column to search
	 * @param value
	 *            value to find in the column
	 * 
	 */

	public void selectTableRowByValue(String fieldName, String columnName, String value) throws Exception {

		Object object = null;
		Table table = null;
		TableItem tableItem = null;
		boolean valueFound = true;
		boolean columnFound = true;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Table) {
				forceActiveShell();
				table = (Table) object;
				table.setFocus();
				columnFound = false;
				// The first column whose label matches ends the search; later columns with the
				// same label are never examined.
				for (int i = 0; !columnFound && i < table.getColumnCount(); i++) {
					if (table.getColumn(i).getText().equals(columnName)) {
						valueFound = false;
						// Only the first matching row is selected and gets a Selection event; the
						// scan stops as soon as one is found.
						for (int j = 0; !valueFound && j < table.getItemCount(); j++) {
							if (table.getItem(j).getText(i).equals(value)) {
								table.setSelection(j);
								tableItem = table.getItem(j);
								generateEvent(table);
								valueFound = true;
							}
						}
						if (!valueFound) {
							invalidParm("Value " + value + " was not found in column " + columnName);
						}
						columnFound = true;
					}
				}
				if (!columnFound) {
					invalidParm("Table column " + columnName + " was not found");
				}
			} else {
				invalidParm("Field " + fieldName + " is not a table object");
			}
		}
		sleep();
	}

	/** Get the data from the table and compare */

	/**
	 * Test, based on a column index, for a value in the data.
	 * 
	 * @param fieldName
	 *            name of the field to test
	 * @param indexText
	 *            index value of selected column
	 * @param expected
	 *            expected value of the column
	 */

	public void testTableByColumnIndex(String fieldName, String indexText, String expected) throws Exception {
		String text = null;
		Object object = null;
		Table table = null;
		int column = 0;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Table) {
				forceActiveShell();
				table = (Table) object;
				table.setFocus();
				if (table.getSelectionCount() > 0) {
					try {
						column = Integer.parseInt(indexText);
						// getText(column) on a TableItem returns an empty string for an
						// out-of-range column instead of throwing, so the range is checked
						// explicitly to report a bad index.
						if (column < 0 || column >= table.getColumnCount()) {
							throw new Exception();
						}
						// Only the first selected row is tested, even when the table allows
						// multiple selection.
						text = table.getSelection()[0].getText(column);
					} catch (Exception e) {
						invalidParm(indexText + " is not a valid table index");
					}
				} else {
					invalidParm("No table row was selected");
				}
			} else {
				invalidParm("Field " + fieldName + " is not a table object");
			}
		}

		// Text stays null whenever the lookup failed, so every invalid-parameter path above is
		// also counted as a failed test.
		if (text != null && text.equals(expected)) {
			testPassed("Table values match");
		} else {
			testFailed("Table values do not match: " + text);
		}

		sleep();
	}

	/**
	 * Test, based on a column label, for a value in the data.
	 * 
	 * @param fieldName
	 *            name of the field to test
	 * @param columnName
	 *            column label name to be tested
	 * @param expected
	 *            expected value of the column
	 */

	public void testTableByColumnLabel(String fieldName, String columnName, String expected) throws Exception {

		String text = null;
		Object object = null;
		Table table = null;
		boolean columnFound = true;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Table) {
				forceActiveShell();
				table = (Table) object;
				table.setFocus();
				columnFound = false;
				int i = 0;
				if (table.getSelectionCount() > 0) {
					for (; !columnFound && i < table.getColumnCount(); i++) {
						if (table.getColumn(i).getText().equals(columnName)) {
							// Reads from the first selected row only; multi-row selections are not
							// compared beyond it.
							text = table.getSelection()[0].getText(i);
							columnFound = true;
						}
					}
					if (!columnFound) {
						invalidParm("Table column " + columnName + " was not found");
					}
				} else {
					invalidParm("No table row was selected");
				}
			} else {
				invalidParm("Field " + fieldName + " is not a table object");
			}
		}

		// A missing column, missing selection or wrong widget leaves text null and therefore also
		// counts as a failed test.
		if (text != null && text.equals(expected)) {
			testPassed("Table values match");
		} else {
			testFailed("Table values do not match: " + text);
		}

		sleep();
	}

	// ************************************************************************
	// In this section is where the Tree remote command is processed
	// ************************************************************************

	/**
	 * Expand a tree.
	 * 
	 * @param fieldName
	 *            name of the field where the tree is found
	 * @param itemText
	 *            Item that needs to be expanded
	 */

	public void expandTree(String fieldName, String itemText) throws Exception {

		Object object = null;
		Tree tree = null;
		TreeItem treeItems[];
		TreeItem ti = null;
		ArrayList<TreeItem> list = new ArrayList<TreeItem>();

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Tree) {
				forceActiveShell();
				tree = (Tree) object;
				treeItems = tree.getItems();
				for (int i = 0; i < treeItems.length; i++) {
					list.add(treeItems[i]);
				}
				// breadth-first search for the item text
				while (ti == null) {
					if (list.size() > 0) {
						if (list.get(0).getText().equals(itemText)) {
							ti = list.remove(0);
						} else {
							treeItems = list.remove(0).getItems();
							for (int i = 0; i < treeItems.length; i++) {
								list.add(treeItems[i]);
							}

						}
					} else {
						break;
					}
				}
				if (ti != null) {
					ti.setExpanded(true);
				} else {
					invalidParm("Item " + itemText + " was not found in the tree");
				}
				refreshShell(tree.getShell());
			} else {
				invalidParm("Field " + fieldName + " is not a tree object");
			}
		}
		sleep();
	}

	/**
	 * Collapse a tree.
	 * 
	 * @param fieldName
	 *            name of the field where the tree is found
	 * @param itemText
	 *            Item that needs to be collapsed
	 */

	public void collapseTree(String fieldName, String itemText) throws Exception {

		Object object = null;
		Tree tree = null;
		TreeItem treeItems[];
		TreeItem ti = null;
		ArrayList<TreeItem> list = new ArrayList<TreeItem>();

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Tree) {
				forceActiveShell();
				tree = (Tree) object;
				treeItems = tree.getItems();
				for (int i = 0; i < treeItems.length; i++) {
					list.add(treeItems[i]);
				}
				// Same breadth-first queue as expandTree: the shallowest item whose text matches
				// is the one collapsed.
				while (ti == null) {
					if (list.size() > 0) {
						if (list.get(0).getText().equals(itemText)) {
							ti = list.remove(0);
						} else {
							treeItems = list.remove(0).getItems();
							for (int i = 0; i < treeItems.length; i++) {
								list.add(treeItems[i]);
							}
						}
					} else {
						break;
					}
				}
				if (ti != null) {
					ti.setExpanded(false);
				} else {
					invalidParm("Item " + itemText + " was not found in the tree");
				}
				refreshShell(tree.getShell());
			} else {
				invalidParm("Field " + fieldName + " is not a tree object");
			}
		}
		sleep();
	}

	/**
	 * Select a tree item.
	 * 
	 * @param fieldName
	 *            name of the field where the tree is found
	 * @param itemText
	 *            Item that needs to be selected
	 */

	public void selectTree(String fieldName, String itemText) throws Exception {

		Object object = null;
		Tree tree = null;
		TreeItem treeItems[];
		TreeItem ti = null;
		TreeItem[] treeItemsSelected;
		TreeItem[] treeItemsSelected2;
		ArrayList<TreeItem> list = new ArrayList<TreeItem>();

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Tree) {
				forceActiveShell();
				tree = (Tree) object;
				treeItems = tree.getItems();
				treeItemsSelected = tree.getSelection();
				for (int i = 0; i < treeItems.length; i++) {
					list.add(treeItems[i]);
				}
				// Same breadth-first queue as expandTree: the shallowest item whose text matches
				// is the one selected.
				while (ti == null) {
					if (list.size() > 0) {
						if (list.get(0).getText().equals(itemText)) {
							ti = list.remove(0);
						} else {
							treeItems = list.remove(0).getItems();
							for (int i = 0; i < treeItems.length; i++) {
								list.add(treeItems[i]);
							}
						}
					} else {
						break;
					}
				}
				if (ti != null) {
					// keep the existing selection for multi-select trees
					treeItemsSelected2 = new TreeItem[treeItemsSelected.length + 1];
					System.arraycopy(treeItemsSelected, 0, treeItemsSelected2, 1, treeItemsSelected.length);
					treeItemsSelected2[0] = ti;
					if ((tree.getStyle() & SWT.MULTI) != 0) {
						tree.setSelection(treeItemsSelected2);
					} else {
						tree.setSelection(ti);
					}
					tree.showSelection();
					// Only an unchecked item is changed; it becomes checked and grayed. An item
					// that is already checked keeps its grayed state as it was.
					if (ti.getChecked() == false) {
						ti.setChecked(true);
						ti.setGrayed(true);
					}
					treeItemsSelected = tree.getSelection();
				} else {
					invalidParm("Item " + itemText + " was not found in the tree");
				}
				refreshShell(tree.getShell());
			} else {
				invalidParm("Field " + fieldName + " is not a tree object");
			}
		}
		sleep();
	}

	/**
	 * Test whether a tree item is selected
	 * 
	 * @param fieldName
	 *            name of the field where the tree is found
	 * @param itemText
	 *            Item that needs to be tested
	 */

	public void testTreeSelection(String fieldName, String itemText) throws Exception {

		Object object = null;
		Tree tree = null;
		TreeItem ti = null;
		String treeSelection;
		boolean result = false;
		TreeItem[] treeItemsSelected;

		object = getFieldObject(fieldName);
		if (object != null) {
			if (object instanceof org.eclipse.swt.widgets.Tree) {
				forceActiveShell();
				tree = (Tree) object;

				treeItemsSelected = tree.getSelection();
				for (int i = 0; i < treeItemsSelected.length; i++) {
					ti = treeItemsSelected[i];
					treeSelection = ti.getText();

					if (treeSelection.equals(itemText)) {
						result = true;
					}
				}
				if (result) {
					testPassed("Tree item is selected");
				} else {
					testFailed("Tree item " + itemText + " is not selected");
				}
				refreshShell(tree.getShell());
			} else {
				invalidParm("Field " + fieldName + " is not a tree object");
			}
		}
		sleep();
	}

	// ************************************************************************
	// Pass test, fail test, general errors
	// ************************************************************************

	/**
	 * Complete some action for test success situation
	 */
	public void testPassed(String string) {
		// Passing tests are only counted, never printed; the message is not used.
		TestRunner.testsPassed++;
	}

	/**
	 * Complete some action for test failure situation
	 */
	public void testFailed(String string) {
		System.out.println(string + "*******************************");
		TestRunner.testsFailed++;
	}

	/**
	 * Complete some action for invalid parm situation
	 */
	public void invalidParm(String string) {
		System.out.println();
		System.out.println(string + "*******************************");
		System.out.println();
		// Every invalid parameter is counted in TestRunner, even when a test also records a
		// failure for the same command.
		TestRunner.invalidParms++;
	}

	/**
	 * Send an event of the given type (Selection by default) to the widget's
	 * listeners.
	 */

	public void generateEvent(Widget widget) throws Exception {
		generateEvent(widget, SWT.Selection);
	}

	public void generateEvent(Widget widget, int value) throws Exception {
		display = Display.getCurrent();

		Event event = new Event();
		event.widget = widget;
		// Display.getCurrent is null on a thread with no display, so the event then carries a null
		// display.
		event.display = display;
		event.type = value;

		// notifyListeners runs the listeners on this thread; the widget must belong to the current
		// thread's display, or SWT throws an invalid-thread-access error.
		widget.notifyListeners(value, event);
	}

	/**
	 * Send an event of the given type to the widget's listeners as if the
	 * right mouse button was used, then refresh the shell.
	 */

	public void generateRightClickEvent(Widget widget, int value) throws Exception {
		display = Display.getCurrent();

		Event event = new Event();
		// Button 3 is the right mouse button in SWT mouse events.
		event.button = 3;
		event.widget = widget;
		event.display = display;
		event.type = value;
		widget.notifyListeners(value, event);
		// A widget disposed by its own listener cannot give its shell, so the fallback refreshes
		// the one named by the "shell" field instead.
		if (widget instanceof Control && !widget.isDisposed()) {
			refreshShell(((Control) widget).getShell());
		} else {
			refreshShell();
		}
	}

}
