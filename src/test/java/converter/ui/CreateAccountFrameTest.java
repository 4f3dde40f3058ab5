/*
 * Drives the account creation frame through its three text fields and its OK button. A user name
 * with a leading space is refused with a message, and so are unequal passwords; each refusal
 * empties the field at fault. Good input opens the main window. A separate JVM started on the same
 * profile then reads the stored name and accepts only the right password.
 */
package converter.ui;

import static converter.ui.SwingDriver.all;
import static converter.ui.SwingDriver.answer;
import static converter.ui.SwingDriver.button;
import static converter.ui.SwingDriver.click;
import static converter.ui.SwingDriver.onEdt;
import static converter.ui.SwingDriver.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** Account creation, as it follows the licence on the first run. */
public class CreateAccountFrameTest {
  private static File profile;

  @BeforeClass
  public static void setUpProfile() throws Exception {
    // Runs before any program class reads the properties, so the account is created in an empty
    // profile.
    profile = SwingDriver.newProfile();
  }

  /** Shows a create account frame, types in its fields and clicks OK. */
  private static CreateAccountFrame submit(String userName, String password, String rePassword) {
    // The frame is built and shown on the event dispatch thread. Its fields are looked up only
    // afterwards, in the order user name, password, repeated password.
    CreateAccountFrame frame = SwingDriver.call(() -> {
      CreateAccountFrame created = new CreateAccountFrame();
      created.showAccountDialog();
      return created;
    });
    List<JTextField> fields = all(frame.getContentPane(), JTextField.class);
    onEdt(() -> {
      fields.get(0).setText(userName);
      fields.get(1).setText(password);
      fields.get(2).setText(rePassword);
    });
    // click posts the press and then waits, so any refusal dialog is already showing when the
    // caller answers it.
    click(button(frame, "OK"));
    return frame;
  }

  @Test
  public void invalidUserNameIsRefused() {
    CreateAccountFrame frame = submit(" bob", "pw", "pw");
    assertEquals("Invalid User Name.", answer("OK"));
    // The refused user name field is emptied.
    assertEquals("", all(frame.getContentPane(), JTextField.class).get(0).getText());
    onEdt(frame::dispose);
  }

  @Test
  public void differentPasswordsAreRefused() {
    CreateAccountFrame frame = submit("bob", "pw", "px");
    assertEquals("Invalid Password.", answer("OK"));
    assertEquals("", all(frame.getContentPane(), JTextField.class).get(1).getText());
    onEdt(frame::dispose);
  }

  @Test
  public void goodInputStoresTheAccountAndOpensTheMainWindow() throws Exception {
    submit("bob", "pw", "pw");
    assertNotNull(showing(TextConverterUI.class));
    // A separate start shows the account reached the file and not just memory: it prints the
    // stored name and whether each given password matches.
    String nextStart = OtherStart.run(profile, "read", "pw", "px");
    assertTrue(nextStart, nextStart.contains("userName=bob"));
    assertTrue(nextStart, nextStart.contains("pw=true"));
    assertTrue(nextStart, nextStart.contains("px=false"));
  }
}
