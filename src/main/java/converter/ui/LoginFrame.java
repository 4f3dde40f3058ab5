package converter.ui;

import converter.management.DisplayManager;
import converter.management.PasswordManager;
import converter.management.TextConverterManager;
import converter.management.UserNameManager;
import converter.resources.ConverterResource;
import converter.resources.TextConverterResources;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * This class represents a login frame which users will use to access the 
 * converter application.
 *
 */

public class LoginFrame extends JFrame implements ActionListener {
  /**
   * The width of the account login frame.
   */
  private static final int FRAME_WIDTH = 280;

  /**
   * The frame is not resizable, so these two constants fix its size at 280 by 160 pixels.
   */
  private static final int FRAME_HEIGHT = 160;
  /**
   * The title label to display the title of the account login frame.
   */
  private JLabel titleLabel;

  /**
   * The label for the user name text field on the login frame.
   */
  private JLabel userNameLabel;
  /**
   * The label for the password text field on the login frame.
   */
  private JLabel passwordLabel;
  /**
   * The text field to type in a user name.
   */
  private JTextField userNameField;
  /**
   * The text field to type in a user password.
   */
  private JPasswordField passwordField;
  /**
   * The panel for containing various components for inputting user information.
   */
  private JPanel userInputPanel;
  /**
   * The button to login into the application.
   */
  private JButton loginButton;
  /**
   * The button to cancel login and exit the application.
   */
  private JButton cancelButton;
  /**
   * The panel to contain login and cancel buttons.
   */
  private JPanel buttonsPanel;

  /**
   * Every visible string and accessible description on this frame is looked up here by key, so
   * each key used below must exist in the bundle.
   */
  private static final ResourceBundle RESOURCE_BUNDLE
  = TextConverterResources.CONVERTER_RESOURCE;      

  /**
   * Creates a new login frame.
   */
  public LoginFrame()
  {
    super();
    // The lazy getters build each component the first time they are called, so initialize can add
    // them in any order.
    initialize();
  }

  /** (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    // Pressing Enter in either text field fires an action event, so it logs in exactly as clicking
    // the login button does.
    if (e.getSource() == getLoginButton() || e.getSource() == getPasswordField()
        || e.getSource() == getUserNameField()) {
      loginButton_ActionEvents();
    }
    else if (e.getSource() == getCancelButton()) {
      // Cancel ends the whole process, not only this frame.
      System.exit(0);
    }
  }

  /**
   * Returns the reference to buttons panel containing login and cancel buttons.
   * @return the reference to the buttons panel.
   */
  private JPanel getButtonsPanel() {
    // Each getter creates its component once and then returns the same instance, so listeners and
    // children are never added twice.
    if (buttonsPanel == null) {
      buttonsPanel = new JPanel();
      buttonsPanel.add(getLoginButton());
      buttonsPanel.add(getCancelButton());
    }
    return buttonsPanel;
  }

  /**
   * Returns the reference to the "Cancel" button on the frame.
   * @return the reference to the "Cancel" button.
   */
  private JButton getCancelButton() {
    if (cancelButton  == null) {
      cancelButton = new JButton(RESOURCE_BUNDLE.getString(ConverterResource.CANCEL));
      cancelButton.setMnemonic(KeyEvent.VK_C);
      cancelButton.getAccessibleContext().setAccessibleDescription(
           RESOURCE_BUNDLE.getString(ConverterResource.AC_LOGIN_CANCEL));
      cancelButton.addActionListener(this);
    }
    return cancelButton;
  }

  /**
   * Returns the reference to the "Login" button on the frame.
   * @return the reference to the "Login" button.
   */
  private JButton getLoginButton() {
    if (loginButton == null) {
      loginButton = new JButton(RESOURCE_BUNDLE.getString(ConverterResource.LOGIN));
      loginButton.setMnemonic(KeyEvent.VK_L);
      loginButton.getAccessibleContext().setAccessibleDescription(
           RESOURCE_BUNDLE.getString(ConverterResource.AC_LOGIN_LOGIN));
      loginButton.addActionListener(this); 
    }
    return loginButton;
  }

  /**
   * Returns the reference to the password text field on the frame.
   * @return the reference to the password text field.
   */
  private JPasswordField getPasswordField() {
    if (passwordField == null) {
      passwordField = new JPasswordField(20);
      passwordField.getAccessibleContext().setAccessibleDescription(
          RESOURCE_BUNDLE.getString(ConverterResource.AC_LOGIN_PASSWORD));
      passwordField.addActionListener(this);
    }
    return passwordField;
  }

  /**
   * Returns the reference to the password label on the frame.
   * @return the reference to the password label.
   */
  private JLabel getPasswordLabel() {
    if (passwordLabel  == null) {
      passwordLabel = new JLabel(RESOURCE_BUNDLE.getString(ConverterResource.PASSWORD),
                                 SwingConstants.RIGHT);      
      // Linking the label lets assistive tools announce it with the field.
      passwordLabel.setLabelFor(getPasswordField());
    }
    return passwordLabel;
  }

  /**
   * Returns the reference to the label that displays the title for the frame.
   * @return the reference to the title label.
   */
  private JLabel getTitleLabel() {
    if (titleLabel  == null) {
      titleLabel = new JLabel(RESOURCE_BUNDLE.getString(ConverterResource.LOGIN_TITLE),
                              SwingConstants.CENTER);
      titleLabel.setFont(new Font("Arial", Font.BOLD, 22));
      titleLabel.setLabelFor(this);
    }
    return titleLabel;
  }

  /**
   * Returns the reference to the user name field on the frame.
   * @return the reference to the user name field.
   */
  private JTextField getUserNameField() {
    if (userNameField == null) {
      userNameField = new JTextField(20);
      userNameField.getAccessibleContext().setAccessibleDescription(
          RESOURCE_BUNDLE.getString(ConverterResource.AC_LOGIN_USER_NAME));
      userNameField.addActionListener(this);
    }
    return userNameField;
  }

  /**
   * Returns the reference to the user name label on the frame.
   * @return the reference to the user name label.
   */
  private JLabel getUserNameLabel() {
    if (userNameLabel  == null) {
      userNameLabel = new JLabel(RESOURCE_BUNDLE.getString(ConverterResource.USER_NAME),
                                 SwingConstants.RIGHT);
      userNameLabel.setLabelFor(getUserNameField());
    }
    return userNameLabel;
  }

  /**
   * Returns the reference to the panel containing various components 
   * for inputting user information.
   * @return the reference to the user input panel.
   */
  private JPanel getUserInputPanel() {
    if (userInputPanel == null) {
      // Three columns: labels, fields, and an empty spacer. The weights 0.1, 0.8 and 0.1 give the
      // fields most of any extra width.
      userInputPanel = new JPanel(new GridBagLayout());   
      userInputPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
      
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(2,2,2,2);      
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 0.1;
      userInputPanel.add(getUserNameLabel(), gridBagConstraints);
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 0.8;
      userInputPanel.add(getUserNameField(), gridBagConstraints);
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 0.1;
      // The empty spacer keeps the text fields from reaching the right edge.
      userInputPanel.add(new JLabel(""), gridBagConstraints);
      
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;     
      // Row 1 reuses the constraints, so both cells here get weightx 0.1. GridBagLayout takes a
      // column's weight as the largest of its cells, so column 1 keeps 0.8.
      userInputPanel.add(getPasswordLabel(), gridBagConstraints);
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      userInputPanel.add(getPasswordField(), gridBagConstraints);       
    }
    return userInputPanel;
  }

  /**
   * Initializes the frame. 
   */
  private void initialize() {
    // Closing the login window ends the application, the same as Cancel.
    addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    setTitle(RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_TITLE));
    setIconImage(DisplayManager.CONVERTER_ICON.getImage());
    setSize(FRAME_WIDTH, FRAME_HEIGHT);
    setResizable(false);
    getAccessibleContext().setAccessibleDescription(
        RESOURCE_BUNDLE.getString(ConverterResource.AC_LOGIN));
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add(getTitleLabel(), BorderLayout.NORTH);
    contentPane.add(getUserInputPanel(), BorderLayout.CENTER);
    contentPane.add(getButtonsPanel(), BorderLayout.SOUTH);
  }

  /**
   * Performs some actions when users click the login button.
   */
  private void loginButton_ActionEvents() {
    // Get values from the text fields
    String userName = getUserNameField().getText();
    // The password is read as a char array and passed on without being turned into a String.
    char [] passwordChars = getPasswordField().getPassword();

    // Check if the user name is valid
    if (UserNameManager.isUserName(userName)) {
      // Check if the password is correct
      if (PasswordManager.isPassword(passwordChars)) {
        // The login frame is released before the main window opens and is not reused.
        this.dispose();   
        TextConverterUI ui = new TextConverterUI(new TextConverterManager(false));      
        ui.showTextConverter();
        // Only the first command line argument is used, as a file to open. invokeLater runs the
        // open after the current event has been handled, so the main window is already shown.
        if (TextConverterUIGateway.appArgs.length > 0) {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              try {
                // ui is captured by the anonymous class, so it must stay effectively final.
                ui.openFile(new File(TextConverterUIGateway.appArgs[0]));
              }
              catch(Exception ex) {
                // A file that fails to open is only printed; the main window stays open.
                ex.printStackTrace();
              }
            }
          });
        }
      }
      else {
        showInvalidLoginMessage(); 
      }
    }
    else {
      showInvalidLoginMessage();
    }
  }

  /**
   * Shows an error message to notify users that their login name and/or
   * password are invalid.
   */
  private void showInvalidLoginMessage() { 
    MessageDisplay.displayErrorMessage(this,
        RESOURCE_BUNDLE.getString(ConverterResource.INVALID_LOGIN), 
        RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));
    // Both fields are cleared and focus returns to the user name, so the next attempt starts from
    // empty fields.
    getUserNameField().setText(null);
    getPasswordField().setText(null);
    getUserNameField().requestFocusInWindow();
  }

  public final void showLogin() {
    // Centres the frame on screen using its current size. On a 1920x1080 screen a 280x160 frame
    // goes to x 820, y 460. setSize must have run before this, which the constructor ensures.
    int formX = getToolkit().getScreenSize().width / 2 - this.getWidth() / 2;
    int formY = getToolkit().getScreenSize().height / 2 - this.getHeight() / 2;
    this.setLocation(formX, formY);    
    this.setVisible(true);
  }

}
