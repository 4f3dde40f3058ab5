/*
 * Exercises FileManager against real files in a temporary folder: saving with or without the .tc
 * extension, the list of recently opened files, and refusing saves to read-only or deleted files.
 * The folder is recreated for each test, while the profile is made once for the class. The
 * recent-file list outlives a FileManager instance, since a second manager created later reads the
 * same entries the first one left.
 */
package converter.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import converter.ui.SwingDriver;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileManagerTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void setUpProfile() throws Exception {
    SwingDriver.newProfile();
    AccountManager.loadProperties();
  }

  /**
   * Writes known text into a new file in the test folder, so a later open can be checked against
   * that exact string.
   */
  private File file(String name, String text) throws Exception {
    File file = new File(folder.getRoot(), name);
    Files.writeString(file.toPath(), text);
    return file;
  }

  @Test
  public void saveAsAddsTheTcExtensionOnlyToConverterFilesWithoutIt() throws Exception {
    FileManager fileManager = new FileManager();
    // With true, the target is a converter file, so "notes" is written as notes.tc, and that
    // extended name becomes the current file name.
    assertTrue(fileManager.saveAs(new File(folder.getRoot(), "notes"), "a", true));
    assertEquals("a", Files.readString(new File(folder.getRoot(), "notes.tc").toPath()));
    assertEquals("notes.tc", fileManager.getCurrentFileName());

    // The extension check ignores case: "upper.TC" already ends in it and keeps its name
    // unchanged.
    assertTrue(fileManager.saveAs(new File(folder.getRoot(), "upper.TC"), "b", true));
    assertEquals("upper.TC", fileManager.getCurrentFileName());

    // With false, the file is not a converter file and is saved under the given name with no
    // extension added.
    assertTrue(fileManager.saveAs(new File(folder.getRoot(), "plain.txt"), "c", false));
    assertEquals("c", Files.readString(new File(folder.getRoot(), "plain.txt").toPath()));
  }

  @Test
  public void previousFilesKeepTheMostRecentFirstAndDropAMissingOne() throws Exception {
    FileManager fileManager = new FileManager();
    File[] files = new File[5];
    // Each open returns the file's text and puts the file at the front of the recent list, which
    // holds four entries.
    for (int index = 0; index < files.length; index++) {
      files[index] = file("f" + index + ".tc", "text " + index);
      assertEquals("text " + index, fileManager.open(files[index]));
    }
    fileManager.open(files[2]);
    // f2 moves to the front; f0, the oldest, fell off when f4 was opened.
    File[] expected = { files[2], files[4], files[3], files[1] };
    for (int index = 0; index < expected.length; index++) {
      assertEquals(expected[index], fileManager.getPreviousFile(index));
    }

    // Opening a listed file that no longer exists returns null, sets the not-found message and
    // removes the file from the list.
    files[4].delete();
    assertNull(fileManager.open(files[4]));
    assertTrue(fileManager.getErrorMessage().startsWith("This file cannot be found"));
    // A new manager sees the three remaining entries in the same order, with no fourth one.
    FileManager nextManager = new FileManager();
    assertEquals(files[2], nextManager.getPreviousFile(0));
    assertEquals(files[3], nextManager.getPreviousFile(1));
    assertEquals(files[1], nextManager.getPreviousFile(2));
    assertFalse(nextManager.hasPreviousFile(3));
  }

  @Test
  public void saveToAReadOnlyOrMissingFileIsRefused() throws Exception {
    // Overriding canWrite makes the file read-only whatever its real permissions are, so the
    // read-only state must come from the File object that was opened.
    File readOnly = new File(file("locked.tc", "old").getPath()) {
      @Override
      public boolean canWrite() {
        return false;
      }
    };
    FileManager fileManager = new FileManager();
    fileManager.open(readOnly);
    assertTrue(fileManager.isCurrentFileReadOnly());
    assertFalse(fileManager.save("new"));
    assertTrue(fileManager.getErrorMessage().startsWith("Cannot save to a read-only file"));
    // The refused save leaves the file's old contents in place.
    assertEquals("old", Files.readString(readOnly.toPath()));

    File gone = file("gone.tc", "x");
    fileManager.open(gone);
    // The file is deleted after it was opened, so the save must check that the file still exists
    // at the moment of saving.
    gone.delete();
    assertFalse(fileManager.save("y"));
    assertTrue(fileManager.getErrorMessage().startsWith("This file cannot be found"));
  }
}
