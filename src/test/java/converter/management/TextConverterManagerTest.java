/*
 * Checks text encryption under a password saved in a new profile. Encrypted text differs from the
 * input, is recognised as encrypted and decrypts back to it. Empty input has no encrypted form.
 */
package converter.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import converter.ui.SwingDriver;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextConverterManagerTest {
  private static TextConverterManager manager;

  @BeforeClass
  public static void setUpAccount() throws Exception {
    // The order matters: the profile path is set before the properties are loaded, and the
    // password is saved before the manager is created.
    SwingDriver.newProfile();
    AccountManager.loadProperties();
    PasswordManager.setPassword("pw".toCharArray());
    PasswordManager.saveAccountInfo();
    manager = new TextConverterManager(true);
  }

  @Test
  public void encryptedTextIsRecognisedAndDecryptsToTheOriginal() {
    // Mixed line endings and every char from 0 through 255 check that the round trip neither loses
    // nor alters any character.
    StringBuilder text = new StringBuilder("line one\r\nline two\n");
    for (char c = 0; c < 256; c++) {
      text.append(c);
    }
    String encrypted = manager.encrypt(text.toString());
    assertNotEquals(text.toString(), encrypted);
    assertTrue(manager.isEncrypted(encrypted));
    assertFalse(manager.isEncrypted(text.toString()));
    assertEquals(text.toString(), manager.decrypt(encrypted));
  }

  @Test
  public void emptyTextHasNoEncryptedForm() {
    // Empty input is a special case: encrypt returns null, isEncrypted is false and decrypt
    // returns the empty string.
    assertNull(manager.encrypt(""));
    assertFalse(manager.isEncrypted(""));
    assertEquals("", manager.decrypt(""));
  }
}
