/*
 * Checks what the profile file holds after store, by reading it back with java.util.Properties.
 * Keys are stored as Base64 of their UTF-8 bytes. A path value is stored the same way, and an
 * empty value stays empty. The iv value keeps its raw bytes. Reading through
 * TextConverterProperties must give back the original values.
 */
package converter.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import converter.ui.SwingDriver;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextConverterPropertiesTest {
  private static File profile;

  @BeforeClass
  public static void setUpProfile() throws Exception {
    profile = SwingDriver.newProfile();
  }

  /**
   * Base64 of the UTF-8 bytes, the form expected for the stored keys and the path value.
   */
  private static String encode(String text) {
    return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
  }

  @Test
  public void encodedKeysAndValuesRoundTripThroughTheFileAsBase64() throws Exception {
    // Accented and non-Latin characters make the UTF-8 step matter, because a single-byte encoding
    // would give a different Base64 string.
    String path = "/tmp/d\u00e9j\u00e0 vu/\u65e5\u8a18.tc";
    TextConverterProperties.setProperty("previousFile0", path);
    TextConverterProperties.setProperty("previousFile1", "");
    TextConverterProperties.store();

    Properties stored = new Properties();
    try (FileInputStream in = new FileInputStream(profile)) {
      stored.load(in);
    }
    assertEquals(encode(path), stored.getProperty(encode("previousFile0")));
    assertEquals("", stored.getProperty(encode("previousFile1")));
    assertEquals(path, TextConverterProperties.getProperty("previousFile0"));
    assertEquals("", TextConverterProperties.getProperty("previousFile1"));
  }

  @Test
  public void unencodedValuesKeepEveryByte() throws Exception {
    // All 256 byte values. ISO-8859-1 maps each one to a single char and back, so getBytes with
    // the same charset returns the same array.
    byte[] bytes = new byte[256];
    for (int index = 0; index < bytes.length; index++) {
      bytes[index] = (byte) index;
    }
    TextConverterProperties.setProperty("iv", new String(bytes, StandardCharsets.ISO_8859_1));
    TextConverterProperties.store();

    Properties stored = new Properties();
    try (FileInputStream in = new FileInputStream(profile)) {
      stored.load(in);
    }
    // The key is looked up in its encoded form, but the value is compared as raw bytes.
    // getPropertyBytes must also return all 256 bytes.
    assertArrayEquals(bytes, stored.getProperty(encode("iv")).getBytes(StandardCharsets.ISO_8859_1));
    assertArrayEquals(bytes, TextConverterProperties.getPropertyBytes("iv"));
  }
}
