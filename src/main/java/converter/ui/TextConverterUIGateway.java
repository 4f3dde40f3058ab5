package converter.ui;

import converter.management.AccountManager;
import converter.management.DisplayManager;
import converter.management.LicenseManager;
import converter.management.PasswordManager;
import converter.management.UserNameManager;
import converter.resources.ConverterResource;
import converter.resources.TextConverterResources;

import javax.swing.SwingUtilities;

/**
 * This class provides static main method to execute the Text Converter
 * user interface (application).
 *
 */
public final class TextConverterUIGateway {

  /**
   * Set in main before any window exists, and read by LoginFrame after a successful login.
   */
  static String [] appArgs;
  private TextConverterUIGateway(){}
  
  public static void main(String [] args) {
    appArgs = args;
    // All startup work runs on the event dispatch thread.
    SwingUtilities.invokeLater( new Runnable() {
      public void run() {
        try {
          AccountManager.loadProperties();
          DisplayManager.initAppLookAndFeel(); 
          showApplication();
        }
        catch (Exception e) {
          // If loading settings or the look and feel fails, the stack trace is printed and the
          // error is shown in place of the program's windows.
          e.printStackTrace();
          MessageDisplay.displayErrorMessage(null, "TextConverterUIGateway: "
              + e.getClass().getSimpleName() + " occurred while attempting to start.",
              TextConverterResources.CONVERTER_RESOURCE.getString(
                  ConverterResource.CONVERTER_ERROR));
        }
      }
    });
  }

  private static final void showApplication() {
    // The license must be accepted first. After that, login is offered only when both a user name
    // and a password are stored; otherwise an account is created.
    if (!LicenseManager.hasAcceptedLicense()) {
      LicenseUI licenseUI = new LicenseUI();
      licenseUI.showLicenseFrame();
    }
    else {
      // Check if an account for a user has been set 
      if (UserNameManager.hasUserName() && PasswordManager.hasPassword()) {
        LoginFrame loginFrame = new LoginFrame();
        loginFrame.showLogin();
      }
      else {
        CreateAccountFrame configAcctFrame = new CreateAccountFrame();
        configAcctFrame.showAccountDialog();
      }
    }
  }
}
