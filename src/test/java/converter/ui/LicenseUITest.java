/*
 * Checks the licence screen that a first start shows on an empty profile. Continue stays disabled
 * until a choice is made. Accepting stores the acceptance and opens account creation. Rejecting
 * stores the refusal and exits with status zero, and Cancel or closing the window also exits with
 * zero. The stored choice is read back by a separate JVM on the same profile.
 */
package converter.ui;

import static converter.ui.SwingDriver.button;
import static converter.ui.SwingDriver.click;
import static converter.ui.SwingDriver.exitStatus;
import static converter.ui.SwingDriver.first;
import static converter.ui.SwingDriver.onEdt;
import static converter.ui.SwingDriver.post;
import static converter.ui.SwingDriver.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The first run: the licence screen. */
public class LicenseUITest {
  private static File profile;

  @BeforeClass
  public static void setUpProfile() throws Exception {
    profile = SwingDriver.newProfile();
  }

  @After
  public void closeWindows() {
    // Disposes every window a test left open, so that showing finds only the licence frame of the
    // next start.
    onEdt(() -> {
      for (Window window : Window.getWindows()) {
        window.dispose();
      }
    });
  }

  /** Shows the licence frame as the first start does, and returns it. */
  private static JFrame startLicence() {
    // With no arguments and no stored licence choice, main shows the licence frame.
    TextConverterUIGateway.main(new String[0]);
    // Running an empty action on the event dispatch thread, and waiting for it, flushes what main
    // queued. The frame is therefore showing before it is looked up.
    onEdt(() -> { });
    JFrame frame = showing(JFrame.class);
    assertEquals("License Agreement", first(frame.getContentPane(), JLabel.class).getText());
    return frame;
  }

  @Test
  public void acceptingStoresTheChoiceAndOpensCreateAccount() throws Exception {
    JFrame frame = startLicence();
    JEditorPane page = first(frame.getContentPane(), JEditorPane.class);
    // The licence text is loaded from the Assets/GPL.html page.
    assertTrue(page.getPage().getPath().endsWith("Assets/GPL.html"));
    JButton continueButton = button(frame, "Continue");
    assertFalse(continueButton.isEnabled());

    // The first radio button accepts and the second rejects; selecting either one enables
    // Continue.
    click(first(frame.getContentPane(), JRadioButton.class));
    assertTrue(continueButton.isEnabled());
    click(continueButton);

    assertNotNull(showing(CreateAccountFrame.class));
    assertTrue(OtherStart.run(profile, "read").contains("license=true"));
  }

  @Test
  public void rejectingStoresTheRefusalAndExits() throws Exception {
    JFrame frame = startLicence();
    click(SwingDriver.all(frame.getContentPane(), JRadioButton.class).get(1));
    // exitStatus traps System.exit. A status of 0, rather than null, shows the click really ended
    // the program.
    assertEquals(Integer.valueOf(0), exitStatus(() -> click(button(frame, "Continue"))));
    assertTrue(OtherStart.run(profile, "read").contains("license=false"));
  }

  @Test
  public void cancelOrClosingTheWindowExits() {
    JFrame frame = startLicence();
    assertEquals(Integer.valueOf(0), exitStatus(() -> click(button(frame, "Cancel"))));
    // The closing event is posted to the event dispatch thread, as a real window close would be.
    assertEquals(Integer.valueOf(0), exitStatus(() -> post(() -> frame.dispatchEvent(
        new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)))));
  }
}
