package converter.ui;

import converter.management.AccountManager;
import converter.management.LicenseManager;
import converter.management.PasswordManager;
import converter.management.TextConverterManager;
import converter.management.UserNameManager;
import converter.resources.TextConverterProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: another start of the program, in a JVM of its own, on the same properties file.
 * "create NAME PASSWORD" makes an account as the first run does; "read PASSWORD..." prints what
 * the start reads and which of the passwords it takes.
 */
public final class OtherStart {
  private OtherStart() {
  }

  public static void main(String[] args) {
    AccountManager.loadProperties();
    if (args[0].equals("create")) {
      LicenseManager.setHasAcceptedLicense(true);
      LicenseManager.saveAccountInfo();
      PasswordManager.setPassword(args[2].toCharArray());
      PasswordManager.saveAccountInfo();
      UserNameManager.setUserName(args[1]);
      UserNameManager.saveAccountInfo();
      new TextConverterManager(true);
      return;
    }
    System.out.println("license=" + LicenseManager.hasAcceptedLicense());
    System.out.println("userName=" + UserNameManager.getUserName());
    System.out.println("lookAndFeel=" + TextConverterProperties.getProperty("lookAndFeel"));
    for (int index = 1; index < args.length; index++) {
      System.out.println(args[index] + "=" + PasswordManager.isPassword(args[index].toCharArray()));
    }
  }

  /**
   * Runs another start on the properties file and returns what it printed.
   */
  public static String run(File profile, String... args) throws Exception {
    List<String> command = new ArrayList<>(List.of(
        System.getProperty("java.home") + "/bin/java", "-DPROFILE=" + profile,
        "-cp", System.getProperty("java.class.path"), OtherStart.class.getName()));
    command.addAll(List.of(args));
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    String output = new String(process.getInputStream().readAllBytes());
    process.waitFor();
    return output;
  }
}
