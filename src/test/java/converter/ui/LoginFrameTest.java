/*
 * Checks the login frame on a later start. Another JVM first creates the account bob with password
 * pw. Each login starts the program again with a text file as its argument. Wrong credentials are
 * refused with one message, and every field is emptied. The right pair opens the main window with
 * the file's text and name.
 */
package converter.ui;

import static converter.ui.SwingDriver.all;
import static converter.ui.SwingDriver.answer;
import static converter.ui.SwingDriver.button;
import static converter.ui.SwingDriver.click;
import static converter.ui.SwingDriver.first;
import static converter.ui.SwingDriver.onEdt;
import static converter.ui.SwingDriver.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Login on a later start, after another start made the account. The refusals run first: a
 * successful login keeps the password digest, which changes the path a later check takes.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginFrameTest {
  private static File textFile;

  @BeforeClass
  public static void setUpAccount() throws Exception {
    File profile = SwingDriver.newProfile();
    // Creating the account in a separate JVM means this process reads it from the file, as a real
    // later start would.
    OtherStart.run(profile, "create", "bob", "pw");
    textFile = File.createTempFile("notes", ".tc");
    textFile.deleteOnExit();
    // The main window must show this text after login, which proves the command line argument was
    // carried through.
    Files.writeString(textFile.toPath(), "opened from the command line");
  }

  /** Starts the program with the text file as its argument, logs in, returns the login frame. */
  private static LoginFrame login(String userName, String password) {
    // Each call starts the program again; the login frame it shows is looked up once the queue has
    // been flushed.
    TextConverterUIGateway.main(new String[] { textFile.getPath() });
    onEdt(() -> { });
    LoginFrame frame = showing(LoginFrame.class);
    List<JTextField> fields = all(frame.getContentPane(), JTextField.class);
    onEdt(() -> {
      fields.get(0).setText(userName);
      fields.get(1).setText(password);
    });
    click(button(frame, "Log In"));
    return frame;
  }

  @Test
  public void loginRefusesAWrongNameOrPasswordOrAnEmptyPassword() {
    // Each pair is tried on a fresh start, and each frame is disposed afterwards so the next
    // showing lookup finds the new one.
    String[][] refused = { { "eve", "pw" }, { "bob", "px" }, { "bob", "" } };
    for (String[] credentials : refused) {
      LoginFrame frame = login(credentials[0], credentials[1]);
      assertEquals("Invalid Login.", answer("OK"));
      for (JTextField field : all(frame.getContentPane(), JTextField.class)) {
        assertEquals("", field.getText());
      }
      onEdt(frame::dispose);
    }
  }

  @Test
  public void loginWithTheRightOnesOpensTheMainWindowAndTheNamedFile() {
    login("bob", "pw");
    // Flushes the queue once more, so the main window and the file it opens are in place before
    // the checks.
    onEdt(() -> { });
    TextConverterUI ui = showing(TextConverterUI.class);
    assertEquals("opened from the command line", first(ui.getContentPane(), JTextArea.class).getText());
    assertTrue(ui.getTitle().contains(textFile.getName()));
  }
}
