/*
 * Drives the main editor window through its menus, toolbar buttons and dialogs, using an account
 * made in a new profile. All tests share one window and one text area. Before each test, New is
 * clicked and any save prompt is answered No, so each test starts from empty, untitled text. Files
 * live in a temporary folder and are read back as ISO-8859-1 to compare them byte for byte. Some
 * checks start a separate JVM on the same profile to confirm what was stored. The password test
 * changes the shared password that later unlocks use.
 */
package converter.ui;

import static converter.ui.SwingDriver.all;
import static converter.ui.SwingDriver.answer;
import static converter.ui.SwingDriver.button;
import static converter.ui.SwingDriver.choose;
import static converter.ui.SwingDriver.click;
import static converter.ui.SwingDriver.dialogWith;
import static converter.ui.SwingDriver.exitStatus;
import static converter.ui.SwingDriver.first;
import static converter.ui.SwingDriver.menuItem;
import static converter.ui.SwingDriver.onEdt;
import static converter.ui.SwingDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import converter.management.AccountManager;
import converter.management.DisplayManager;
import converter.management.PasswordManager;
import converter.management.TextConverterManager;
import converter.management.UserNameManager;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The main window, as account creation opens it. */
public class TextConverterUITest {
  /**
   * Holds the files the tests open and save; it is deleted after the class.
   */
  @ClassRule
  public static TemporaryFolder folder = new TemporaryFolder();

  private static File profile;

  /** The account's password; the change password test changes it. */
  private static String password = "pw";

  private static TextConverterUI ui;

  /**
   * The window's text area, found once. Every test types into it and reads it.
   */
  private static JTextArea text;

  @BeforeClass
  public static void createAccountAndShowTheWindow() throws Exception {
    // The profile path is set first. The properties are then loaded and the look and feel is set
    // on the event dispatch thread, before the account is saved.
    profile = SwingDriver.newProfile();
    onEdt(() -> {
      AccountManager.loadProperties();
      DisplayManager.initAppLookAndFeel();
    });
    PasswordManager.setPassword(password.toCharArray());
    PasswordManager.saveAccountInfo();
    UserNameManager.setUserName("bob");
    UserNameManager.saveAccountInfo();
    // The window is built and shown directly, with the account already in place, without passing
    // through the licence and login frames.
    ui = SwingDriver.call(() -> {
      TextConverterUI created = new TextConverterUI(new TextConverterManager(true));
      created.showTextConverter();
      return created;
    });
    text = first(ui.getContentPane(), JTextArea.class);
  }

  @Before
  public void startFromANewFile() {
    // Resets the text. Answering No discards whatever the previous test left, so no file is
    // written.
    click(menuItem(ui, "New"));
    if (dialogWith(JOptionPane.class) != null) {
      answer("No");
    }
  }

  private static void type(String typed) {
    onEdt(() -> {
      // Moving the caret to the end makes replaceSelection append, as typing at the end would.
      text.setCaretPosition(text.getDocument().getLength());
      text.replaceSelection(typed);
    });
  }

  private static File file(String name, String content) throws Exception {
    File file = new File(folder.getRoot(), name);
    // ISO-8859-1 maps each char to one byte, so the content is written and read back unchanged.
    Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
    return file;
  }

  private static String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
  }

  /** Returns the labels of the previous file menu items that show. */
  private static List<String> previousFiles() {
    // The items between Close and Exit in the first menu are the previous-file entries; hidden
    // ones are left out.
    List<JMenuItem> items = all(ui.getJMenuBar().getMenu(0), JMenuItem.class);
    List<String> labels = new ArrayList<>();
    for (JMenuItem item : items.subList(items.indexOf(menuItem(ui, "Close")) + 1,
                                        items.indexOf(menuItem(ui, "Exit")))) {
      if (item.isVisible()) {
        labels.add(item.getText());
      }
    }
    return labels;
  }

  private static void unlock(String typed) {
    onEdt(() -> first(ui.getContentPane(), JPasswordField.class).setText(typed));
    click(button(ui, "Unlock"));
  }

  @Test
  public void titleShowsTheFileNameAndReadOnlyAndSuchAFileIsNotSaved() throws Exception {
    assertEquals("TextConverter - Untitled", ui.getTitle());
    // A File subclass that reports itself as not writable lets the read-only case run without
    // changing file permissions.
    File readOnly = new File(file("kept.tc", "kept").getPath()) {
      @Override
      public boolean canWrite() {
        return false;
      }
    };
    onEdt(() -> ui.openFile(readOnly));
    assertEquals("TextConverter - kept.tc [READ-ONLY]", ui.getTitle());
    assertEquals("kept", text.getText());

    type(" changed");
    click(menuItem(ui, "Save"));
    // The save is refused with a message, and the file keeps its old content.
    assertTrue(answer("OK").startsWith("Cannot save to a read-only file"));
    assertEquals("kept", read(readOnly));
  }

  @Test
  public void openShowsTheTextAndThePreviousFilesMostRecentFirst() throws Exception {
    File first = file("first.tc", "first text");
    File second = file("second.tc", "second text");
    click(menuItem(ui, "Open"));
    // The open chooser filters on the .tc extension.
    assertEquals("TextConverter File (*.tc)",
        first(dialogWith(JFileChooser.class), JFileChooser.class).getFileFilter().getDescription());
    choose(first);
    assertEquals("first text", text.getText());
    click(menuItem(ui, "Open"));
    choose(second);
    assertEquals("second text", text.getText());
    // The most recently opened file goes to the top: after opening first and then second, second
    // is at index 0.
    assertEquals(second.getPath(), previousFiles().get(0));
    assertEquals(first.getPath(), previousFiles().get(1));

    // Previous-file items are labelled with the full path. Choosing one reopens the file and moves
    // it back to the top.
    click(menuItem(ui, first.getPath()));
    assertEquals("first text", text.getText());
    assertEquals(first.getPath(), previousFiles().get(0));

    // A file deleted after opening is reported as not found and removed from the list.
    second.delete();
    click(menuItem(ui, second.getPath()));
    assertTrue(answer("OK").startsWith("This file cannot be found"));
    assertFalse(previousFiles().contains(second.getPath()));
  }

  @Test
  public void saveOfANewTextAsksForANameAndAddsTc() throws Exception {
    type("first");
    click(menuItem(ui, "Save"));
    // A name without an extension gets .tc added. The second Save then writes to the same file
    // without asking again.
    choose(new File(folder.getRoot(), "notes"));
    File notes = new File(folder.getRoot(), "notes.tc");
    assertEquals("first", read(notes));
    assertEquals("TextConverter - notes.tc", ui.getTitle());

    type(" second");
    click(menuItem(ui, "Save"));
    assertEquals("first second", read(notes));

    click(menuItem(ui, "Save As..."));
    choose(new File(folder.getRoot(), "copy.tc"));
    assertEquals("first second", read(new File(folder.getRoot(), "copy.tc")));
  }

  @Test
  public void encryptedTextIsSavedAndOpensAgainToDecrypt() throws Exception {
    type("secret words");
    // Encrypting twice leaves the text as it was after the first time, and decrypting twice
    // likewise changes nothing further.
    click(menuItem(ui, "Encrypt"));
    String encrypted = text.getText();
    assertNotEquals("secret words", encrypted);
    click(menuItem(ui, "Encrypt"));
    assertEquals(encrypted, text.getText());

    click(menuItem(ui, "Save As..."));
    choose(new File(folder.getRoot(), "hidden.tc"));
    assertEquals(encrypted, read(new File(folder.getRoot(), "hidden.tc")));
    click(menuItem(ui, "Close"));
    // Reopening from disk shows that the saved ciphertext alone, under the same password, is
    // enough to decrypt.
    onEdt(() -> ui.openFile(new File(folder.getRoot(), "hidden.tc")));
    click(menuItem(ui, "Decrypt"));
    assertEquals("secret words", text.getText());
    click(menuItem(ui, "Decrypt"));
    assertEquals("secret words", text.getText());
  }

  @Test
  public void saveDecryptedWritesThePlainTextUnderTheGivenName() throws Exception {
    type("plain words");
    click(menuItem(ui, "Encrypt"));
    // Save Decrypted writes the plain text to the chosen file under the name as given, with no .tc
    // added.
    click(menuItem(ui, "Save Decrypted"));
    choose(new File(folder.getRoot(), "plain.txt"));
    assertEquals("plain words", read(new File(folder.getRoot(), "plain.txt")));
  }

  @Test
  public void damagedEncryptedTextShowsTheErrorAndIsNeitherReplacedNorSaved() {
    type("some words to hide");
    click(menuItem(ui, "Encrypt"));
    // One extra character damages the ciphertext; the message expected below names
    // IllegalBlockSizeException.
    type("x");
    String damaged = text.getText();
    List<RuntimeException> thrown = new ArrayList<>();
    for (String item : new String[] { "Decrypt", "Save Decrypted" }) {
      // Each click runs inside a catch, so an exception escaping the menu action is recorded
      // instead of being lost on the event dispatch thread.
      post(() -> {
        try {
          menuItem(ui, item).doClick();
        }
        catch (RuntimeException e) {
          thrown.add(e);
        }
      });
      // Save Decrypted asks for a file name first. The error comes after the choice, and the file
      // must not be created.
      if (item.equals("Save Decrypted")) {
        choose(new File(folder.getRoot(), "damaged.txt"));
      }
      assertTrue(answer("OK").startsWith("TextConverterManager: IllegalBlockSizeException"));
    }
    assertTrue(thrown.toString(), thrown.isEmpty());
    assertEquals(damaged, text.getText());
    assertFalse(new File(folder.getRoot(), "damaged.txt").exists());
  }

  @Test
  public void changedTextIsSavedOrDiscardedOrKeptAsAnswered() throws Exception {
    File file = file("draft.tc", "draft");
    onEdt(() -> ui.openFile(file));
    type(" changed");
    click(menuItem(ui, "New"));
    // Cancel keeps the changed text, Yes saves it before clearing, and No clears without saving.
    // The file therefore keeps draft changed, without the later again.
    assertEquals("Would you like to save draft.tc?", answer("Cancel"));
    assertEquals("draft changed", text.getText());

    click(menuItem(ui, "New"));
    answer("Yes");
    assertEquals("", text.getText());
    assertEquals("draft changed", read(file));

    onEdt(() -> ui.openFile(file));
    type(" again");
    click(menuItem(ui, "Close"));
    answer("No");
    assertEquals("", text.getText());
    assertEquals("draft changed", read(file));
  }

  @Test
  public void exitAndClosingTheWindowEndTheProgramUnlessCancelled() {
    type("unsaved");
    // Cancel at the save prompt stops both Exit and window closing, so no exit status is trapped
    // and the window still shows.
    assertNull(exitStatus(() -> {
      click(menuItem(ui, "Exit"));
      answer("Cancel");
    }));
    assertNull(exitStatus(() -> {
      post(() -> ui.dispatchEvent(new WindowEvent(ui, WindowEvent.WINDOW_CLOSING)));
      answer("Cancel");
    }));
    assertTrue(ui.isShowing());
    assertEquals(Integer.valueOf(0), exitStatus(() -> {
      click(menuItem(ui, "Exit"));
      // Answering No discards the text, and the program exits with status 0.
      answer("No");
    }));
  }

  @Test
  public void editMenuUndoesRedoesAndUsesTheClipboard() {
    // Copy and then Cut leave one copy on the clipboard. Two pastes give abcabc, and Undo removes
    // only the second paste.
    type("abc");
    click(menuItem(ui, "Select All"));
    click(menuItem(ui, "Copy"));
    click(menuItem(ui, "Cut"));
    assertEquals("", text.getText());
    click(menuItem(ui, "Paste"));
    click(menuItem(ui, "Paste"));
    assertEquals("abcabc", text.getText());
    click(menuItem(ui, "Undo"));
    assertEquals("abc", text.getText());
    click(menuItem(ui, "Redo"));
    assertEquals("abcabc", text.getText());
  }

  @Test
  public void findSelectsTheNextMatchAfterTheCaret() {
    // In one two one two, the matches of two start at 4 and 12. From caret 0, Find selects 4 to 7
    // and Find Next moves to 12. With no later match, Find Next leaves the selection at 12.
    type("one two one two");
    onEdt(() -> text.setCaretPosition(0));
    click(menuItem(ui, "Find"));
    JTextField findField = first(dialogWith(JOptionPane.class), JTextField.class);
    onEdt(() -> findField.setText("two"));
    answer("OK");
    assertEquals(4, text.getSelectionStart());
    assertEquals(7, text.getSelectionEnd());
    click(menuItem(ui, "Find Next"));
    assertEquals(12, text.getSelectionStart());
    click(menuItem(ui, "Find Next"));
    assertEquals(12, text.getSelectionStart());
  }

  @Test
  public void toolbarButtonsDoWhatTheirMenuItemsDo() {
    type("abc");
    click(menuItem(ui, "Select All"));
    click(button(ui, "Copy"));
    click(button(ui, "Cut"));
    assertEquals("", text.getText());
    click(button(ui, "Paste"));
    assertEquals("abc", text.getText());
    // Undo takes back the paste, which leaves the text empty as the cut did.
    click(button(ui, "Undo"));
    assertEquals("", text.getText());
    click(button(ui, "Redo"));
    assertEquals("abc", text.getText());

    // Save on untitled text opens a chooser, cancelled here. Open and New each ask to save the
    // changed text first, and are answered No.
    click(button(ui, "Save"));
    choose(null);
    click(button(ui, "Open"));
    answer("No");
    choose(null);
    click(button(ui, "New"));
    answer("No");
    assertEquals("", text.getText());
  }

  @Test
  public void changedPasswordPassesAndTheOldOneFails() throws Exception {
    click(menuItem(ui, "Change Password"));
    // Yes confirms the warning about encrypted files before the dialog opens.
    assertTrue(answer("Yes").startsWith("All files currently encrypted"));
    JDialog dialog = dialogWith(JPasswordField.class);
    assertEquals("Change Password", dialog.getTitle());
    List<JPasswordField> fields = all(dialog.getContentPane(), JPasswordField.class);
    // A wrong current password and a mismatched repeat are each refused, and all three fields are
    // emptied after each refusal.
    String[][] attempts = { { "wrong", "new", "new" }, { password, "new", "other" } };
    for (String[] typed : attempts) {
      onEdt(() -> {
        for (int index = 0; index < typed.length; index++) {
          fields.get(index).setText(typed[index]);
        }
      });
      click(button(dialog, "OK"));
      assertEquals("Invalid Password.", answer("OK"));
      for (JPasswordField field : fields) {
        assertEquals(0, field.getPassword().length);
      }
    }

    onEdt(() -> {
      fields.get(0).setText(password);
      fields.get(1).setText("new");
      fields.get(2).setText("new");
    });
    click(button(dialog, "OK"));
    assertEquals("Password was successfully changed.", answer("OK"));
    assertFalse(dialog.isShowing());
    // A separate JVM confirms the stored password changed: the old one fails and the new one
    // passes.
    String nextStart = OtherStart.run(profile, "read", password, "new");
    assertTrue(nextStart, nextStart.contains(password + "=false"));
    assertTrue(nextStart, nextStart.contains("new=true"));
    // Updated so later tests unlock with the new password, in whatever order they run.
    password = "new";

    type("after the change");
    click(menuItem(ui, "Encrypt"));
    // Encrypting and then decrypting under the new password still gives the text back.
    click(menuItem(ui, "Decrypt"));
    assertEquals("after the change", text.getText());
  }

  @Test
  public void lockHidesEverythingUntilTheRightPassword() {
    type("unsaved text");
    // Locking hides the text area and the menu bar but keeps the text.
    click(menuItem(ui, "Lock TextConverter"));
    assertTrue(ui.isLocked);
    assertFalse(text.isShowing());
    assertFalse(ui.getJMenuBar().isVisible());

    // Both a wrong password and an empty one leave the window locked.
    for (String wrong : new String[] { "wrong", "" }) {
      unlock(wrong);
      assertEquals("Invalid Password.", answer("OK"));
      assertTrue(ui.isLocked);
    }
    unlock(password);
    assertFalse(ui.isLocked);
    assertTrue(text.isShowing());
    assertTrue(ui.getJMenuBar().isVisible());
    assertEquals("unsaved text", text.getText());
  }

  @Test
  public void inactivityLocksTheWindowThroughTimeoutManager() {
    TimeoutManager timeoutManager = TimeoutManager.getInstance();
    // A key release on the program's event queue counts as activity, so the first tick waits.
    post(() -> Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(
        text, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a')));
    // actionPerformed is called directly on the event dispatch thread, as the timer would call it,
    // so no real wait is needed.
    onEdt(() -> timeoutManager.actionPerformed(null));
    assertFalse(ui.isLocked);
    // There has been no activity since the first tick, so this one locks the window.
    onEdt(() -> timeoutManager.actionPerformed(null));
    assertTrue(ui.isLocked);
    unlock(password);
    assertFalse(ui.isLocked);
  }

  @Test
  public void lineWrapFollowsItsCheckBox() {
    // Each click toggles line wrap, which starts off.
    click(menuItem(ui, "Line Wrap"));
    assertTrue(text.getLineWrap());
    click(menuItem(ui, "Line Wrap"));
    assertFalse(text.getLineWrap());
  }

  @Test
  public void chosenLookAndFeelIsInstalledAndStoredForTheNextStart() throws Exception {
    // The System choice is selected at the start. Choosing Motif installs it at once and stores
    // it, which the separate start reads back.
    assertTrue(((JRadioButtonMenuItem) menuItem(ui, "System Look & Feel")).isSelected());
    click(menuItem(ui, "Motif Look & Feel"));
    String motif = DisplayManager.MOTIF_LOOK_AND_FEEL_CLASS_NAME;
    assertEquals(motif, UIManager.getLookAndFeel().getClass().getName());
    assertEquals(motif, DisplayManager.getCurrentLookAndFeelClassName());
    assertTrue(OtherStart.run(profile, "read").contains("lookAndFeel=" + motif));
    click(menuItem(ui, "Metal Look & Feel"));
    assertEquals(DisplayManager.METAL_LOOK_AND_FEEL_CLASS_NAME,
        UIManager.getLookAndFeel().getClass().getName());
  }

  @Test
  public void helpShowsTheLicenseAndAbout() {
    click(menuItem(ui, "View License"));
    JDialog license = dialogWith(JEditorPane.class);
    assertEquals("License Agreement", license.getTitle());
    // Hiding the licence dialog leaves the About message dialog as the one that gets answered.
    onEdt(() -> license.setVisible(false));
    click(menuItem(ui, "About TextConverter"));
    assertTrue(answer("OK").startsWith("TextConverter"));
  }
}
