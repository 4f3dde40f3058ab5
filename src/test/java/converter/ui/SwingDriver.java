package converter.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper that drives the program's windows as a user would, on the event dispatch thread.
 * An action that may open a modal dialog is posted, then the queue is flushed: by then the
 * dialog is showing, and the test answers it instead of waiting on it.
 */
public final class SwingDriver {
  /** The status of the last System.exit trapped by {@link #exitStatus(Runnable)}. */
  private static volatile Integer exitStatus;

  private SwingDriver() {
  }

  /**
   * Points PROFILE at a new, empty properties file. Must run before any class of the program
   * is initialised, since the managers read the properties once.
   * @return the properties file.
   */
  public static File newProfile() throws IOException {
    File profile = File.createTempFile("profile", ".properties");
    profile.delete();
    profile.deleteOnExit();
    System.setProperty("PROFILE", profile.getPath());
    return profile;
  }

  /** Runs the action on the event dispatch thread and waits for it. */
  public static void onEdt(Runnable action) {
    call(() -> {
      action.run();
      return null;
    });
  }

  /** Returns what the action returns on the event dispatch thread. */
  public static <T> T call(Callable<T> action) {
    AtomicReference<T> result = new AtomicReference<>();
    try {
      SwingUtilities.invokeAndWait(() -> {
        try {
          result.set(action.call());
        }
        catch (Exception e) {
          throw new IllegalStateException(e);
        }
      });
    }
    catch (Exception e) {
      throw new AssertionError(e);
    }
    return result.get();
  }

  /** Posts the action, then waits until it has run or has opened a modal dialog. */
  public static void post(Runnable action) {
    SwingUtilities.invokeLater(action);
    onEdt(() -> { });
  }

  /** Clicks the button, or menu item, as a user would. */
  public static void click(AbstractButton button) {
    post(button::doClick);
  }

  /** Returns the components of the given type in the container, menus included. */
  public static <T extends Component> List<T> all(Container root, Class<T> type) {
    List<T> found = new ArrayList<>();
    Component[] children = (root instanceof JMenu) ? ((JMenu) root).getMenuComponents()
                                                   : root.getComponents();
    for (Component child : children) {
      if (type.isInstance(child)) {
        found.add(type.cast(child));
      }
      if (child instanceof Container) {
        found.addAll(all((Container) child, type));
      }
    }
    return found;
  }

  /** Returns the first component of the given type in the container. */
  public static <T extends Component> T first(Container root, Class<T> type) {
    return all(root, type).get(0);
  }

  /** Returns the menu item with the given text in the frame's menu bar. */
  public static JMenuItem menuItem(JFrame frame, String text) {
    for (JMenuItem item : all(frame.getJMenuBar(), JMenuItem.class)) {
      if (text.equals(item.getText())) {
        return item;
      }
    }
    throw new AssertionError("no menu item " + text);
  }

  /** Returns the button whose text or tool tip is the given text. */
  public static JButton button(Container root, String text) {
    for (JButton button : all(root, JButton.class)) {
      if (text.equals(button.getText()) || text.equals(button.getToolTipText())) {
        return button;
      }
    }
    throw new AssertionError("no button " + text);
  }

  /** Returns the showing window of the given type, or null if there is none. */
  public static <T extends Window> T showing(Class<T> type) {
    return call(() -> {
      for (Window window : Window.getWindows()) {
        if (type.isInstance(window) && window.isShowing()) {
          return type.cast(window);
        }
      }
      return null;
    });
  }

  /** Returns the showing dialog that holds a component of the given type, or null. */
  public static JDialog dialogWith(Class<? extends Component> type) {
    return call(() -> {
      for (Window window : Window.getWindows()) {
        if (window instanceof JDialog && window.isShowing()
            && !all((Container) window, type).isEmpty()) {
          return (JDialog) window;
        }
      }
      return null;
    });
  }

  /**
   * Answers the showing message dialog with the button of the given text.
   * @return the message the dialog showed.
   */
  public static String answer(String buttonText) {
    JDialog dialog = dialogWith(JOptionPane.class);
    if (dialog == null) {
      throw new AssertionError("no message dialog is showing");
    }
    String message = String.valueOf(first(dialog, JOptionPane.class).getMessage());
    click(button(dialog, buttonText));
    return message;
  }

  /** Chooses the file in the showing file chooser, or cancels it where the file is null. */
  public static void choose(File file) {
    JDialog dialog = dialogWith(JFileChooser.class);
    if (dialog == null) {
      throw new AssertionError("no file chooser is showing");
    }
    JFileChooser chooser = first(dialog, JFileChooser.class);
    post(() -> {
      if (file == null) {
        chooser.cancelSelection();
      }
      else {
        chooser.setSelectedFile(file);
        chooser.approveSelection();
      }
    });
  }

  /**
   * Runs the action with System.exit trapped.
   * @return the status passed to System.exit, or null if the program did not exit.
   */
  @SuppressWarnings("removal")
  public static Integer exitStatus(Runnable action) {
    exitStatus = null;
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkExit(int status) {
        exitStatus = status;
        throw new SecurityException("exit trapped");
      }

      @Override
      public void checkPermission(Permission permission) {
      }
    });
    try {
      action.run();
    }
    finally {
      System.setSecurityManager(null);
    }
    return exitStatus;
  }
}
