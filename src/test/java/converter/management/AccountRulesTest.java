/*
 * Checks the account rules in UserNameManager and PasswordManager: which strings may serve as a
 * user name, exact matching of the stored name at login, and the equality and non-empty checks on
 * passwords. A fresh profile is made and account properties loaded once for the whole class.
 */
package converter.management;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import converter.ui.SwingDriver;

import org.junit.BeforeClass;
import org.junit.Test;

/** The user-name rule and the password checks that account creation and login rest on. */
public class AccountRulesTest {
  /**
   * Runs once, so a name or password stored through the static managers in one test stays stored
   * for the tests after it.
   */
  @BeforeClass
  public static void setUpProfile() throws Exception {
    SwingDriver.newProfile();
    AccountManager.loadProperties();
  }

  @Test
  public void userNameMayNotBeEmptyNorStartOrEndWithASpace() {
    assertFalse(UserNameManager.isPotentialUserName(null));
    assertFalse(UserNameManager.isPotentialUserName(""));
    assertFalse(UserNameManager.isPotentialUserName(" bob"));
    assertFalse(UserNameManager.isPotentialUserName("bob "));
    // Only leading or trailing spaces are rejected; a space inside the name is accepted.
    assertTrue(UserNameManager.isPotentialUserName("bob smith"));
  }

  @Test
  public void loginNameMustMatchTheStoredOneExactly() {
    UserNameManager.setUserName("bob");
    assertTrue(UserNameManager.isUserName("bob"));
    // The match is case-sensitive: "Bob" fails against the stored "bob".
    assertFalse(UserNameManager.isUserName("Bob"));
    assertFalse(UserNameManager.isUserName(" "));
  }

  @Test
  public void passwordsMustBeEqualAndNotEmpty() {
    assertTrue(PasswordManager.arePasswordsEqual("pw".toCharArray(), "pw".toCharArray()));
    assertFalse(PasswordManager.arePasswordsEqual("pw".toCharArray(), "px".toCharArray()));
    // Two empty arrays are equal, yet the check still fails, so emptiness is rejected even when
    // both entries agree.
    assertFalse(PasswordManager.arePasswordsEqual(new char[0], new char[0]));
    assertFalse(PasswordManager.arePasswordsEqual(null, "pw".toCharArray()));
  }

  @Test
  public void onlyTheSetPasswordPasses() {
    // Relies on no password having been stored before this test runs.
    assertFalse(PasswordManager.hasPassword());
    assertFalse(PasswordManager.isPassword("pw".toCharArray()));
    assertFalse(PasswordManager.isPassword(new char[0]));
    PasswordManager.setPassword("pw".toCharArray());
    assertTrue(PasswordManager.isPassword("pw".toCharArray()));
    assertFalse(PasswordManager.isPassword("px".toCharArray()));
    // Once a password is set, an empty entry still fails rather than matching anything.
    assertFalse(PasswordManager.isPassword(new char[0]));
  }
}
