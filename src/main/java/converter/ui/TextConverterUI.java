package converter.ui;

import converter.management.DisplayManager;
import converter.management.FileManager;
import converter.management.PasswordManager;
import converter.management.TextConverterManager;
import converter.resources.ConverterResource;
import converter.resources.TextConverterProperties;
import converter.resources.TextConverterResources;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.undo.UndoManager;

/**
 * This class represents the main window of the TextConverter, in which text files are opened,
 * edited, encrypted, decrypted and saved. It can be locked, which hides the text, the menus and
 * the toolbar until the password is given again.
 */
public class TextConverterUI extends JFrame implements ActionListener {
  /**
   * The width of the main window.
   */
  private static final int FRAME_WIDTH = 640;

  /**
   * The height of the main window.
   */
  private static final int FRAME_HEIGHT = 480;

  /**
   * The name of the content pane card that shows the toolbar and the text.
   */
  private static final String CONVERTER_CARD = "converter";

  /**
   * The name of the content pane card that shows the locked panel.
   */
  private static final String LOCKED_CARD = "locked";

  /**
   * Every visible string and accessible description of this window is looked up here by key.
   */
  private static final ResourceBundle RESOURCE_BUNDLE =
    TextConverterResources.CONVERTER_RESOURCE;

  /**
   * The inactivity timer sees the events of the whole program, so its event queue is pushed
   * once, when this class is loaded, so that key and mouse releases count as activity.
   */
  static {
    Toolkit.getDefaultToolkit().getSystemEventQueue().push(TimeoutManager.getInstance());
  }

  /**
   * Whether the window is locked. TimeoutManager locks the window only when it is not.
   */
  boolean isLocked;

  /**
   * The manager that encrypts and decrypts the text with the account's key.
   */
  private final TextConverterManager textConverterManager;

  /**
   * The manager of the current file and the previous files.
   */
  private final FileManager fileManager = new FileManager();

  /**
   * Whether the text has changed since it was last opened, saved or cleared.
   */
  private boolean isTextChanged;

  /**
   * The text that Find last asked for, which Find Next looks for again.
   */
  private String findText;

  /**
   * The undo manager that records the edits of the text.
   */
  private UndoManager undoManager;

  /**
   * The layout that shows either the converter panel or the locked panel.
   */
  private CardLayout cardLayout;

  /**
   * The menu bar of the window.
   */
  private JMenuBar converterMenuBar;

  /**
   * The "File" menu.
   */
  private JMenu fileMenu;

  /**
   * The "New" menu item.
   */
  private JMenuItem newMenuItem;

  /**
   * The "Open" menu item.
   */
  private JMenuItem openMenuItem;

  /**
   * The "Save" menu item.
   */
  private JMenuItem saveMenuItem;

  /**
   * The "Save As..." menu item.
   */
  private JMenuItem saveAsMenuItem;

  /**
   * The "Save Decrypted" menu item.
   */
  private JMenuItem saveDecryptedMenuItem;

  /**
   * The "Close" menu item.
   */
  private JMenuItem closeMenuItem;

  /**
   * The separator above the previous file menu items.
   */
  private JPopupMenu.Separator previousFilesSeparator;

  /**
   * The menu items of the previous files, the most recent first.
   */
  private final JMenuItem[] previousFileMenuItems = new JMenuItem[FileManager.MAX_PREVIOUS_FILES];

  /**
   * The "Exit" menu item.
   */
  private JMenuItem exitMenuItem;

  /**
   * The "Edit" menu.
   */
  private JMenu editMenu;

  /**
   * The "Undo" menu item.
   */
  private JMenuItem undoMenuItem;

  /**
   * The "Redo" menu item.
   */
  private JMenuItem redoMenuItem;

  /**
   * The "Cut" menu item.
   */
  private JMenuItem cutMenuItem;

  /**
   * The "Copy" menu item.
   */
  private JMenuItem copyMenuItem;

  /**
   * The "Paste" menu item.
   */
  private JMenuItem pasteMenuItem;

  /**
   * The "Select All" menu item.
   */
  private JMenuItem selectAllMenuItem;

  /**
   * The "Find" menu item.
   */
  private JMenuItem findMenuItem;

  /**
   * The "Find Next" menu item.
   */
  private JMenuItem findNextMenuItem;

  /**
   * The "Encrypt" menu item.
   */
  private JMenuItem encryptMenuItem;

  /**
   * The "Decrypt" menu item.
   */
  private JMenuItem decryptMenuItem;

  /**
   * The "Account" menu.
   */
  private JMenu accountMenu;

  /**
   * The "Change Password" menu item.
   */
  private JMenuItem changePasswordMenuItem;

  /**
   * The "Lock TextConverter" menu item.
   */
  private JMenuItem lockConverterMenuItem;

  /**
   * The "Window" menu.
   */
  private JMenu windowMenu;

  /**
   * The "Line Wrap" check box menu item.
   */
  private JCheckBoxMenuItem lineWrapMenuItem;

  /**
   * The "Look & Feel" submenu.
   */
  private JMenu lookAndFeelMenu;

  /**
   * The radio menu item of the metal look and feel.
   */
  private JRadioButtonMenuItem metalLookAndFeelMenuItem;

  /**
   * The radio menu item of the motif look and feel.
   */
  private JRadioButtonMenuItem motifLookAndFeelMenuItem;

  /**
   * The radio menu item of the system look and feel.
   */
  private JRadioButtonMenuItem systemLookAndFeelMenuItem;

  /**
   * The "Help" menu.
   */
  private JMenu helpMenu;

  /**
   * The "View License" menu item.
   */
  private JMenuItem viewLicenseMenuItem;

  /**
   * The "About" menu item.
   */
  private JMenuItem aboutMenuItem;

  /**
   * The toolbar of the window.
   */
  private JToolBar converterToolBar;

  /**
   * The "New" toolbar button.
   */
  private JButton newButton;

  /**
   * The "Open" toolbar button.
   */
  private JButton openButton;

  /**
   * The "Save" toolbar button.
   */
  private JButton saveButton;

  /**
   * The "Cut" toolbar button.
   */
  private JButton cutButton;

  /**
   * The "Copy" toolbar button.
   */
  private JButton copyButton;

  /**
   * The "Paste" toolbar button.
   */
  private JButton pasteButton;

  /**
   * The "Undo" toolbar button.
   */
  private JButton undoButton;

  /**
   * The "Redo" toolbar button.
   */
  private JButton redoButton;

  /**
   * The text area that holds the text of the current file.
   */
  private JTextArea textArea;

  /**
   * The panel that holds the toolbar and the text area, shown while the window is unlocked.
   */
  private JPanel converterPanel;

  /**
   * The panel shown in place of the text while the window is locked.
   */
  private JPanel lockedPanel;

  /**
   * The field in which the password is typed to unlock the window.
   */
  private JPasswordField unlockPasswordField;

  /**
   * The button that unlocks the window.
   */
  private JButton unlockButton;

  /**
   * The file chooser used to open and save files.
   */
  private JFileChooser fileChooser;

  /**
   * The modal dialog in which the password is changed.
   */
  private JDialog changePasswordDialog;

  /**
   * The field for the old password in the change password dialog.
   */
  private JPasswordField oldPasswordField;

  /**
   * The field for the new password in the change password dialog.
   */
  private JPasswordField newPasswordField;

  /**
   * The field for the new password, typed again, in the change password dialog.
   */
  private JPasswordField newPasswordReField;

  /**
   * The "OK" button of the change password dialog.
   */
  private JButton changePasswordOkButton;

  /**
   * The "Cancel" button of the change password dialog.
   */
  private JButton changePasswordCancelButton;

  /**
   * Creates the main window.
   * @param textConverterManager the manager that encrypts and decrypts with the account's key.
   */
  public TextConverterUI(TextConverterManager textConverterManager) {
    super();
    this.textConverterManager = textConverterManager;
    initialize();
  }

  /** (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    // Close does what New does. Each toolbar button does what its menu item does.
    if (source == getNewMenuItem() || source == getCloseMenuItem() || source == getNewButton()) {
      newMenuItem_ActionEvents();
    }
    else if (source == getOpenMenuItem() || source == getOpenButton()) {
      openMenuItem_ActionEvents();
    }
    else if (source == getSaveMenuItem() || source == getSaveButton()) {
      save();
    }
    else if (source == getSaveAsMenuItem()) {
      saveAs();
    }
    else if (source == getSaveDecryptedMenuItem()) {
      saveDecryptedMenuItem_ActionEvents();
    }
    else if (source == getExitMenuItem()) {
      exitMenuItem_ActionEvents();
    }
    else if (source == getUndoMenuItem() || source == getUndoButton()) {
      undoMenuItem_ActionEvents();
    }
    else if (source == getRedoMenuItem() || source == getRedoButton()) {
      redoMenuItem_ActionEvents();
    }
    else if (source == getCutMenuItem() || source == getCutButton()) {
      getTextArea().cut();
    }
    else if (source == getCopyMenuItem() || source == getCopyButton()) {
      getTextArea().copy();
    }
    else if (source == getPasteMenuItem() || source == getPasteButton()) {
      getTextArea().paste();
    }
    else if (source == getSelectAllMenuItem()) {
      getTextArea().selectAll();
    }
    else if (source == getFindMenuItem()) {
      findMenuItem_ActionEvents();
    }
    else if (source == getFindNextMenuItem()) {
      findNextMenuItem_ActionEvents();
    }
    else if (source == getEncryptMenuItem()) {
      encryptMenuItem_ActionEvents();
    }
    else if (source == getDecryptMenuItem()) {
      decryptMenuItem_ActionEvents();
    }
    else if (source == getChangePasswordMenuItem()) {
      changePasswordMenuItem_ActionEvents();
    }
    else if (source == getChangePasswordOkButton() || source == getOldPasswordField()
        || source == getNewPasswordField() || source == getNewPasswordReField()) {
      changePasswordOkButton_ActionEvents();
    }
    else if (source == getChangePasswordCancelButton()) {
      getChangePasswordDialog().setVisible(false);
    }
    else if (source == getLockConverterMenuItem()) {
      lockConverterMenuItem_ActionEvents();
    }
    else if (source == getUnlockButton() || source == getUnlockPasswordField()) {
      unlockButton_ActionEvents();
    }
    else if (source == getLineWrapMenuItem()) {
      getTextArea().setLineWrap(getLineWrapMenuItem().isSelected());
    }
    else if (source == getMetalLookAndFeelMenuItem()) {
      lookAndFeelMenuItem_ActionEvents(DisplayManager.METAL_LOOK_AND_FEEL_CLASS_NAME);
    }
    else if (source == getMotifLookAndFeelMenuItem()) {
      lookAndFeelMenuItem_ActionEvents(DisplayManager.MOTIF_LOOK_AND_FEEL_CLASS_NAME);
    }
    else if (source == getSystemLookAndFeelMenuItem()) {
      lookAndFeelMenuItem_ActionEvents(DisplayManager.SYSTEM_LOOK_AND_FEEL_CLASS_NAME);
    }
    else if (source == getViewLicenseMenuItem()) {
      LicenseUI.showLicenseDialog(this);
    }
    else if (source == getAboutMenuItem()) {
      MessageDisplay.displayInfoMessage(this, RESOURCE_BUNDLE.getString(ConverterResource.ABOUT),
          RESOURCE_BUNDLE.getString(ConverterResource.ABOUT_TITLE), DisplayManager.CONVERTER_ICON);
    }
    else {
      for (int index = 0; index < FileManager.MAX_PREVIOUS_FILES; index++) {
        if (source == getPreviousFileMenuItem(index)) {
          previousFileMenuItem_ActionEvents(index);
        }
      }
    }
  }

  /**
   * Returns a new menu with the text and the accessible description of the specified keys.
   * @param key the key of the menu's text.
   * @param acKey the key of the menu's accessible description.
   * @param mnemonic the mnemonic key code of the menu.
   * @return the new menu.
   */
  private JMenu createMenu(String key, String acKey, int mnemonic) {
    JMenu menu = new JMenu(RESOURCE_BUNDLE.getString(key));
    menu.setMnemonic(mnemonic);
    menu.getAccessibleContext().setAccessibleDescription(RESOURCE_BUNDLE.getString(acKey));
    return menu;
  }

  /**
   * Sets up the specified new menu item with its text, accessible description and icon, and
   * makes this window listen to it.
   * @param menuItem the menu item to set up.
   * @param key the key of the menu item's text.
   * @param acKey the key of the accessible description, or null where there is none.
   * @param iconPath the path of the menu item's icon, or null where there is none.
   * @return the menu item.
   */
  private <T extends JMenuItem> T createMenuItem(T menuItem, String key, String acKey,
                                                 String iconPath) {
    menuItem.setText(RESOURCE_BUNDLE.getString(key));
    if (acKey != null) {
      menuItem.getAccessibleContext().setAccessibleDescription(RESOURCE_BUNDLE.getString(acKey));
    }
    if (iconPath != null) {
      menuItem.setIcon(new ImageIcon(iconPath));
    }
    menuItem.addActionListener(this);
    return menuItem;
  }

  /**
   * Returns a new password field in which Enter acts as this window's OK or Unlock button.
   * @param acKey the key of the field's accessible description, or null where there is none.
   * @return the new password field.
   */
  private JPasswordField createPasswordField(String acKey) {
    JPasswordField passwordField = new JPasswordField(20);
    if (acKey != null) {
      passwordField.getAccessibleContext().setAccessibleDescription(
          RESOURCE_BUNDLE.getString(acKey));
    }
    passwordField.addActionListener(this);
    return passwordField;
  }

  /**
   * Returns a new toolbar button that shows an icon and does what its menu item does.
   * @param key the key of the button's tool tip.
   * @param acKey the key of the button's accessible description.
   * @param iconPath the path of the button's icon.
   * @return the new button.
   */
  private JButton createToolBarButton(String key, String acKey, String iconPath) {
    JButton button = new JButton(new ImageIcon(iconPath));
    button.setToolTipText(RESOURCE_BUNDLE.getString(key));
    button.getAccessibleContext().setAccessibleDescription(RESOURCE_BUNDLE.getString(acKey));
    // The text area keeps the focus, and with it the selection, when a button is clicked.
    button.setFocusable(false);
    button.addActionListener(this);
    return button;
  }

  /**
   * Asks for a file in the file chooser.
   * @param isOpen whether the file is to be opened, rather than saved.
   * @return the chosen file, or null if none was chosen.
   */
  private File chooseFile(boolean isOpen) {
    int option = isOpen ? getFileChooser().showOpenDialog(this)
                        : getFileChooser().showSaveDialog(this);
    if (option == JFileChooser.APPROVE_OPTION) {
      return getFileChooser().getSelectedFile();
    }
    return null;
  }

  /**
   * Asks whether to save the changed text before it is replaced. Yes saves it, No discards it.
   * @return whether the text may be replaced: true after a save or No, or if nothing changed.
   */
  private boolean isSaveConfirmed() {
    if (!isTextChanged) {
      return true;
    }
    int option = MessageDisplay.displayConfirmMessage(this,
        RESOURCE_BUNDLE.getString(ConverterResource.CONFIRM_SAVE)
            + fileManager.getCurrentFileName() + "?",
        RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_TITLE),
        JOptionPane.YES_NO_CANCEL_OPTION);
    if (option == JOptionPane.YES_OPTION) {
      return save();
    }
    return option == JOptionPane.NO_OPTION;
  }

  /**
   * Opens the specified file and shows its text, or shows the error if it cannot be opened.
   * @param file the file to open.
   */
  public final void openFile(File file) {
    String text = fileManager.open(file);
    if (text == null) {
      showFileErrorMessage();
    }
    else {
      setText(text);
    }
  }

  /**
   * Saves the text to the current file, or asks for a file if the current file has no name.
   * @return whether the text was saved.
   */
  private boolean save() {
    if (fileManager.isCurrentFileNamed()) {
      return showSaveResult(fileManager.save(getTextArea().getText()));
    }
    return saveAs();
  }

  /**
   * Saves the text to a chosen file, adding the ".tc" extension to its name.
   * @return whether the text was saved.
   */
  private boolean saveAs() {
    File file = chooseFile(false);
    return (file != null)
        && showSaveResult(fileManager.saveAs(file, getTextArea().getText(), true));
  }

  /**
   * Puts the specified text in the text area as the unchanged text of the current file.
   * @param text the text to show.
   */
  private void setText(String text) {
    getTextArea().setText(text);
    getTextArea().setCaretPosition(0);
    getUndoManager().discardAllEdits();
    isTextChanged = false;
    updateTitle();
    updatePreviousFileMenuItems();
  }

  /**
   * Shows the error message of the file manager.
   */
  private void showFileErrorMessage() {
    MessageDisplay.displayErrorMessage(this, fileManager.getErrorMessage(),
        RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));
    // A previous file that no longer exists has been dropped from the list.
    updatePreviousFileMenuItems();
  }

  /**
   * Brings the window up to date after a save, or shows the error if the save failed.
   * @param isSaved whether the save succeeded.
   * @return whether the save succeeded.
   */
  private boolean showSaveResult(boolean isSaved) {
    if (isSaved) {
      isTextChanged = false;
      updateTitle();
      updatePreviousFileMenuItems();
    }
    else {
      showFileErrorMessage();
    }
    return isSaved;
  }

  /**
   * Shows the previous files in the file menu, labelled with their paths.
   */
  private void updatePreviousFileMenuItems() {
    for (int index = 0; index < FileManager.MAX_PREVIOUS_FILES; index++) {
      boolean hasPreviousFile = fileManager.hasPreviousFile(index);
      getPreviousFileMenuItem(index).setVisible(hasPreviousFile);
      if (hasPreviousFile) {
        getPreviousFileMenuItem(index).setText(FileManager.restrictPreviousFileNameLength(
            fileManager.getPreviousFile(index).getPath()));
      }
    }
    getPreviousFilesSeparator().setVisible(fileManager.hasPreviousFile(0));
  }

  /**
   * Shows the name of the current file in the title, and whether it is read-only.
   */
  private void updateTitle() {
    String title = RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_TITLE) + " - "
        + fileManager.getCurrentFileName();
    if (fileManager.isCurrentFileReadOnly()) {
      title += " [" + RESOURCE_BUNDLE.getString(ConverterResource.READ_ONLY) + "]";
    }
    setTitle(title);
  }

  /**
   * Returns the "About" menu item.
   * @return the "About" menu item.
   */
  private JMenuItem getAboutMenuItem() {
    if (aboutMenuItem == null) {
      // The ABOUT text is the whole about message, so the menu item shows ABOUT_TITLE.
      aboutMenuItem = createMenuItem(new JMenuItem(), ConverterResource.ABOUT_TITLE,
                                     ConverterResource.AC_CONVERTER_ABOUT,
                                     DisplayManager.ABOUT_ICON);
    }
    return aboutMenuItem;
  }

  /**
   * Returns the "Account" menu.
   * @return the "Account" menu.
   */
  private JMenu getAccountMenu() {
    if (accountMenu == null) {
      accountMenu = createMenu(ConverterResource.ACCOUNT, ConverterResource.AC_CONVERTER_ACCOUNT,
                               KeyEvent.VK_A);
      accountMenu.add(getChangePasswordMenuItem());
      accountMenu.add(getLockConverterMenuItem());
    }
    return accountMenu;
  }

  /**
   * Returns the layout that shows either the converter panel or the locked panel.
   * @return the card layout of the content pane.
   */
  private CardLayout getCardLayout() {
    if (cardLayout == null) {
      cardLayout = new CardLayout();
    }
    return cardLayout;
  }

  /**
   * Returns the "Cancel" button of the change password dialog.
   * @return the "Cancel" button.
   */
  private JButton getChangePasswordCancelButton() {
    if (changePasswordCancelButton == null) {
      changePasswordCancelButton = new JButton(RESOURCE_BUNDLE.getString(ConverterResource.CANCEL));
      changePasswordCancelButton.setMnemonic(KeyEvent.VK_C);
      changePasswordCancelButton.getAccessibleContext().setAccessibleDescription(
          RESOURCE_BUNDLE.getString(ConverterResource.AC_CHANGE_PASSWORD_CANCEL));
      changePasswordCancelButton.addActionListener(this);
    }
    return changePasswordCancelButton;
  }

  /**
   * Returns the modal dialog in which the password is changed.
   * @return the change password dialog.
   */
  private JDialog getChangePasswordDialog() {
    if (changePasswordDialog == null) {
      changePasswordDialog = new JDialog(this,
          RESOURCE_BUNDLE.getString(ConverterResource.CHANGE_PASSWORD), true);
      changePasswordDialog.getAccessibleContext().setAccessibleDescription(
          RESOURCE_BUNDLE.getString(ConverterResource.AC_CHANGE_PASSWORD));

      JPanel inputPanel = new JPanel(new GridBagLayout());
      addLabeledField(inputPanel, 0, ConverterResource.OLD_PASSWORD, getOldPasswordField());
      addLabeledField(inputPanel, 1, ConverterResource.NEW_PASSWORD, getNewPasswordField());
      addLabeledField(inputPanel, 2, ConverterResource.NEW_PASSWORD_RE, getNewPasswordReField());

      JPanel buttonsPanel = new JPanel();
      buttonsPanel.add(getChangePasswordOkButton());
      buttonsPanel.add(getChangePasswordCancelButton());

      changePasswordDialog.getContentPane().add(inputPanel, BorderLayout.CENTER);
      changePasswordDialog.getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
      changePasswordDialog.pack();
      changePasswordDialog.setResizable(false);
    }
    return changePasswordDialog;
  }

  /**
   * Adds a right-aligned label and a field as one row of the specified panel.
   * @param panel the panel, laid out by a GridBagLayout.
   * @param row the row of the label and the field.
   * @param labelKey the key of the label's text.
   * @param field the field.
   */
  private static void addLabeledField(JPanel panel, int row, String labelKey, JComponent field) {
    JLabel label = new JLabel(RESOURCE_BUNDLE.getString(labelKey), SwingConstants.RIGHT);
    label.setLabelFor(field);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    gridBagConstraints.gridy = row;
    panel.add(label, gridBagConstraints);
    panel.add(field, gridBagConstraints);
  }

  /**
   * Returns the "Change Password" menu item.
   * @return the "Change Password" menu item.
   */
  private JMenuItem getChangePasswordMenuItem() {
    if (changePasswordMenuItem == null) {
      changePasswordMenuItem = createMenuItem(new JMenuItem(), ConverterResource.CHANGE_PASSWORD,
                                              ConverterResource.AC_CONVERTER_CHANGE_PASSWORD, null);
    }
    return changePasswordMenuItem;
  }

  /**
   * Returns the "OK" button of the change password dialog.
   * @return the "OK" button.
   */
  private JButton getChangePasswordOkButton() {
    if (changePasswordOkButton == null) {
      changePasswordOkButton = new JButton(RESOURCE_BUNDLE.getString(ConverterResource.OK));
      changePasswordOkButton.setMnemonic(KeyEvent.VK_O);
      changePasswordOkButton.getAccessibleContext().setAccessibleDescription(
          RESOURCE_BUNDLE.getString(ConverterResource.AC_CHANGE_PASSWORD_OK));
      changePasswordOkButton.addActionListener(this);
    }
    return changePasswordOkButton;
  }

  /**
   * Returns the "Close" menu item.
   * @return the "Close" menu item.
   */
  private JMenuItem getCloseMenuItem() {
    if (closeMenuItem == null) {
      closeMenuItem = createMenuItem(new JMenuItem(), ConverterResource.CLOSE,
                                     ConverterResource.AC_CONVERTER_CLOSE, null);
    }
    return closeMenuItem;
  }

  /**
   * Returns the panel that holds the toolbar and the text area.
   * @return the converter panel.
   */
  private JPanel getConverterPanel() {
    if (converterPanel == null) {
      converterPanel = new JPanel(new BorderLayout());
      converterPanel.add(getConverterToolBar(), BorderLayout.NORTH);
      converterPanel.add(new JScrollPane(getTextArea()), BorderLayout.CENTER);
    }
    return converterPanel;
  }

  /**
   * Returns the menu bar of the window.
   * @return the menu bar.
   */
  private JMenuBar getConverterMenuBar() {
    if (converterMenuBar == null) {
      converterMenuBar = new JMenuBar();
      converterMenuBar.add(getFileMenu());
      converterMenuBar.add(getEditMenu());
      converterMenuBar.add(getAccountMenu());
      converterMenuBar.add(getWindowMenu());
      converterMenuBar.add(getHelpMenu());
    }
    return converterMenuBar;
  }

  /**
   * Returns the toolbar of the window.
   * @return the toolbar.
   */
  private JToolBar getConverterToolBar() {
    if (converterToolBar == null) {
      converterToolBar = new JToolBar();
      converterToolBar.setFloatable(false);
      converterToolBar.add(getNewButton());
      converterToolBar.add(getOpenButton());
      converterToolBar.add(getSaveButton());
      converterToolBar.addSeparator();
      converterToolBar.add(getCutButton());
      converterToolBar.add(getCopyButton());
      converterToolBar.add(getPasteButton());
      converterToolBar.addSeparator();
      converterToolBar.add(getUndoButton());
      converterToolBar.add(getRedoButton());
    }
    return converterToolBar;
  }

  /**
   * Returns the "Copy" toolbar button.
   * @return the "Copy" toolbar button.
   */
  private JButton getCopyButton() {
    if (copyButton == null) {
      copyButton = createToolBarButton(ConverterResource.COPY, ConverterResource.AC_CONVERTER_COPY,
                                       DisplayManager.COPY_ICON_LARGE);
    }
    return copyButton;
  }

  /**
   * Returns the "Copy" menu item.
   * @return the "Copy" menu item.
   */
  private JMenuItem getCopyMenuItem() {
    if (copyMenuItem == null) {
      copyMenuItem = createMenuItem(new JMenuItem(), ConverterResource.COPY,
                                    ConverterResource.AC_CONVERTER_COPY,
                                    DisplayManager.COPY_ICON_SMALL);
    }
    return copyMenuItem;
  }

  /**
   * Returns the "Cut" toolbar button.
   * @return the "Cut" toolbar button.
   */
  private JButton getCutButton() {
    if (cutButton == null) {
      cutButton = createToolBarButton(ConverterResource.CUT, ConverterResource.AC_CONVERTER_CUT,
                                      DisplayManager.CUT_ICON_LARGE);
    }
    return cutButton;
  }

  /**
   * Returns the "Cut" menu item.
   * @return the "Cut" menu item.
   */
  private JMenuItem getCutMenuItem() {
    if (cutMenuItem == null) {
      cutMenuItem = createMenuItem(new JMenuItem(), ConverterResource.CUT,
                                   ConverterResource.AC_CONVERTER_CUT,
                                   DisplayManager.CUT_ICON_SMALL);
    }
    return cutMenuItem;
  }

  /**
   * Returns the "Decrypt" menu item.
   * @return the "Decrypt" menu item.
   */
  private JMenuItem getDecryptMenuItem() {
    if (decryptMenuItem == null) {
      decryptMenuItem = createMenuItem(new JMenuItem(), ConverterResource.DECRYPT,
                                       ConverterResource.AC_CONVERTER_DECRYPT, null);
    }
    return decryptMenuItem;
  }

  /**
   * Returns the "Edit" menu.
   * @return the "Edit" menu.
   */
  private JMenu getEditMenu() {
    if (editMenu == null) {
      editMenu = createMenu(ConverterResource.EDIT, ConverterResource.AC_CONVERTER_EDIT,
                            KeyEvent.VK_E);
      editMenu.add(getUndoMenuItem());
      editMenu.add(getRedoMenuItem());
      editMenu.addSeparator();
      editMenu.add(getCutMenuItem());
      editMenu.add(getCopyMenuItem());
      editMenu.add(getPasteMenuItem());
      editMenu.add(getSelectAllMenuItem());
      editMenu.addSeparator();
      editMenu.add(getFindMenuItem());
      editMenu.add(getFindNextMenuItem());
      editMenu.addSeparator();
      editMenu.add(getEncryptMenuItem());
      editMenu.add(getDecryptMenuItem());
    }
    return editMenu;
  }

  /**
   * Returns the "Encrypt" menu item.
   * @return the "Encrypt" menu item.
   */
  private JMenuItem getEncryptMenuItem() {
    if (encryptMenuItem == null) {
      encryptMenuItem = createMenuItem(new JMenuItem(), ConverterResource.ENCRYPT,
                                       ConverterResource.AC_CONVERTER_ENCRYPT, null);
    }
    return encryptMenuItem;
  }

  /**
   * Returns the "Exit" menu item.
   * @return the "Exit" menu item.
   */
  private JMenuItem getExitMenuItem() {
    if (exitMenuItem == null) {
      exitMenuItem = createMenuItem(new JMenuItem(), ConverterResource.EXIT,
                                    ConverterResource.AC_CONVERTER_EXIT, null);
    }
    return exitMenuItem;
  }

  /**
   * Returns the file chooser, which shows TextConverter files with their own icon.
   * @return the file chooser.
   */
  private JFileChooser getFileChooser() {
    if (fileChooser == null) {
      fileChooser = new JFileChooser();
      fileChooser.setFileFilter(fileManager.getConverterFileFilter());
      fileChooser.setFileView(fileManager.getConverterFileView());
    }
    return fileChooser;
  }

  /**
   * Returns the "File" menu.
   * @return the "File" menu.
   */
  private JMenu getFileMenu() {
    if (fileMenu == null) {
      fileMenu = createMenu(ConverterResource.FILE, ConverterResource.AC_CONVERTER_FILE,
                            KeyEvent.VK_F);
      fileMenu.add(getNewMenuItem());
      fileMenu.add(getOpenMenuItem());
      fileMenu.add(getSaveMenuItem());
      fileMenu.add(getSaveAsMenuItem());
      fileMenu.add(getSaveDecryptedMenuItem());
      fileMenu.add(getCloseMenuItem());
      fileMenu.add(getPreviousFilesSeparator());
      for (int index = 0; index < FileManager.MAX_PREVIOUS_FILES; index++) {
        fileMenu.add(getPreviousFileMenuItem(index));
      }
      fileMenu.addSeparator();
      fileMenu.add(getExitMenuItem());
    }
    return fileMenu;
  }

  /**
   * Returns the "Find" menu item.
   * @return the "Find" menu item.
   */
  private JMenuItem getFindMenuItem() {
    if (findMenuItem == null) {
      findMenuItem = createMenuItem(new JMenuItem(), ConverterResource.FIND,
                                    ConverterResource.AC_CONVERTER_FIND, null);
      findMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK));
    }
    return findMenuItem;
  }

  /**
   * Returns the "Find Next" menu item.
   * @return the "Find Next" menu item.
   */
  private JMenuItem getFindNextMenuItem() {
    if (findNextMenuItem == null) {
      findNextMenuItem = createMenuItem(new JMenuItem(), ConverterResource.FIND_NEXT,
                                        ConverterResource.AC_CONVERTER_FIND_NEXT,
                                        null);
      findNextMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
    }
    return findNextMenuItem;
  }

  /**
   * Returns the "Help" menu.
   * @return the "Help" menu.
   */
  private JMenu getHelpMenu() {
    if (helpMenu == null) {
      helpMenu = createMenu(ConverterResource.HELP, ConverterResource.AC_CONVERTER_HELP,
                            KeyEvent.VK_H);
      helpMenu.add(getViewLicenseMenuItem());
      helpMenu.add(getAboutMenuItem());
    }
    return helpMenu;
  }

  /**
   * Returns the "Line Wrap" check box menu item.
   * @return the "Line Wrap" menu item.
   */
  private JCheckBoxMenuItem getLineWrapMenuItem() {
    if (lineWrapMenuItem == null) {
      lineWrapMenuItem = createMenuItem(new JCheckBoxMenuItem(), ConverterResource.LINE_WRAP,
                                        ConverterResource.AC_CONVERTER_LINE_WRAP, null);
    }
    return lineWrapMenuItem;
  }

  /**
   * Returns the panel shown in place of the text while the window is locked.
   * @return the locked panel.
   */
  private JPanel getLockedPanel() {
    if (lockedPanel == null) {
      lockedPanel = new JPanel(new GridBagLayout());
      lockedPanel.getAccessibleContext().setAccessibleDescription(
          RESOURCE_BUNDLE.getString(ConverterResource.AC_UNLOCK));
      JLabel lockedLabel = new JLabel(RESOURCE_BUNDLE.getString(ConverterResource.LOCKED));
      lockedLabel.setFont(new Font("Arial", Font.BOLD, 22));
      JLabel promptLabel = new JLabel(RESOURCE_BUNDLE.getString(ConverterResource.LOCKED_PROMPT));
      promptLabel.setLabelFor(getUnlockPasswordField());

      // One component a row, each centred.
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.insets = new Insets(4, 4, 4, 4);
      lockedPanel.add(lockedLabel, gridBagConstraints);
      lockedPanel.add(promptLabel, gridBagConstraints);
      lockedPanel.add(getUnlockPasswordField(), gridBagConstraints);
      lockedPanel.add(getUnlockButton(), gridBagConstraints);
    }
    return lockedPanel;
  }

  /**
   * Returns the "Lock TextConverter" menu item.
   * @return the "Lock TextConverter" menu item.
   */
  private JMenuItem getLockConverterMenuItem() {
    if (lockConverterMenuItem == null) {
      lockConverterMenuItem = createMenuItem(new JMenuItem(), ConverterResource.LOCK,
                                             ConverterResource.AC_CONVERTER_LOCK,
                                             DisplayManager.LOCK_ICON);
    }
    return lockConverterMenuItem;
  }

  /**
   * Returns the "Look & Feel" submenu, with the current look and feel selected.
   * @return the "Look & Feel" submenu.
   */
  private JMenu getLookAndFeelMenu() {
    if (lookAndFeelMenu == null) {
      lookAndFeelMenu = createMenu(ConverterResource.LOOK_AND_FEEL,
                                   ConverterResource.AC_CONVERTER_LOOK_AND_FEEL, KeyEvent.VK_L);
      ButtonGroup buttonGroup = new ButtonGroup();
      buttonGroup.add(getMetalLookAndFeelMenuItem());
      buttonGroup.add(getMotifLookAndFeelMenuItem());
      buttonGroup.add(getSystemLookAndFeelMenuItem());
      lookAndFeelMenu.add(getMetalLookAndFeelMenuItem());
      lookAndFeelMenu.add(getMotifLookAndFeelMenuItem());
      lookAndFeelMenu.add(getSystemLookAndFeelMenuItem());
      selectLookAndFeelMenuItem();
    }
    return lookAndFeelMenu;
  }

  /**
   * Returns the radio menu item of the metal look and feel.
   * @return the metal look and feel menu item.
   */
  private JRadioButtonMenuItem getMetalLookAndFeelMenuItem() {
    if (metalLookAndFeelMenuItem == null) {
      metalLookAndFeelMenuItem = createMenuItem(new JRadioButtonMenuItem(),
          ConverterResource.LOOK_AND_FEEL_METAL,
          ConverterResource.AC_CONVERTER_LOOK_AND_FEEL_METAL, null);
    }
    return metalLookAndFeelMenuItem;
  }

  /**
   * Returns the radio menu item of the motif look and feel.
   * @return the motif look and feel menu item.
   */
  private JRadioButtonMenuItem getMotifLookAndFeelMenuItem() {
    if (motifLookAndFeelMenuItem == null) {
      motifLookAndFeelMenuItem = createMenuItem(new JRadioButtonMenuItem(),
          ConverterResource.LOOK_AND_FEEL_MOTIF,
          ConverterResource.AC_CONVERTER_LOOK_AND_FEEL_MOTIF, null);
    }
    return motifLookAndFeelMenuItem;
  }

  /**
   * Returns the "New" toolbar button.
   * @return the "New" toolbar button.
   */
  private JButton getNewButton() {
    if (newButton == null) {
      newButton = createToolBarButton(ConverterResource.NEW, ConverterResource.AC_CONVERTER_NEW,
                                      DisplayManager.NEW_ICON_LARGE);
    }
    return newButton;
  }

  /**
   * Returns the "New" menu item.
   * @return the "New" menu item.
   */
  private JMenuItem getNewMenuItem() {
    if (newMenuItem == null) {
      newMenuItem = createMenuItem(new JMenuItem(), ConverterResource.NEW,
                                   ConverterResource.AC_CONVERTER_NEW,
                                   DisplayManager.NEW_ICON_SMALL);
      newMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK));
    }
    return newMenuItem;
  }

  /**
   * Returns the field for the new password in the change password dialog.
   * @return the new password field.
   */
  private JPasswordField getNewPasswordField() {
    if (newPasswordField == null) {
      newPasswordField = createPasswordField(ConverterResource.AC_CHANGE_PASSWORD_NEW_PASSWORD);
    }
    return newPasswordField;
  }

  /**
   * Returns the field for the new password, typed again, in the change password dialog.
   * @return the new password re-type field.
   */
  private JPasswordField getNewPasswordReField() {
    if (newPasswordReField == null) {
      newPasswordReField =
          createPasswordField(ConverterResource.AC_CHANGE_PASSWORD_NEW_PASSWORD_RE);
    }
    return newPasswordReField;
  }

  /**
   * Returns the field for the old password in the change password dialog.
   * @return the old password field.
   */
  private JPasswordField getOldPasswordField() {
    if (oldPasswordField == null) {
      oldPasswordField = createPasswordField(ConverterResource.AC_CHANGE_PASSWORD_OLD_PASSWORD);
    }
    return oldPasswordField;
  }

  /**
   * Returns the "Open" toolbar button.
   * @return the "Open" toolbar button.
   */
  private JButton getOpenButton() {
    if (openButton == null) {
      openButton = createToolBarButton(ConverterResource.OPEN, ConverterResource.AC_CONVERTER_OPEN,
                                       DisplayManager.OPEN_ICON_LARGE);
    }
    return openButton;
  }

  /**
   * Returns the "Open" menu item.
   * @return the "Open" menu item.
   */
  private JMenuItem getOpenMenuItem() {
    if (openMenuItem == null) {
      openMenuItem = createMenuItem(new JMenuItem(), ConverterResource.OPEN,
                                    ConverterResource.AC_CONVERTER_OPEN,
                                    DisplayManager.OPEN_ICON_SMALL);
      openMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
    }
    return openMenuItem;
  }

  /**
   * Returns the "Paste" toolbar button.
   * @return the "Paste" toolbar button.
   */
  private JButton getPasteButton() {
    if (pasteButton == null) {
      pasteButton = createToolBarButton(ConverterResource.PASTE,
                                        ConverterResource.AC_CONVERTER_PASTE,
                                        DisplayManager.PASTE_ICON_LARGE);
    }
    return pasteButton;
  }

  /**
   * Returns the "Paste" menu item.
   * @return the "Paste" menu item.
   */
  private JMenuItem getPasteMenuItem() {
    if (pasteMenuItem == null) {
      pasteMenuItem = createMenuItem(new JMenuItem(), ConverterResource.PASTE,
                                     ConverterResource.AC_CONVERTER_PASTE,
                                     DisplayManager.PASTE_ICON_SMALL);
    }
    return pasteMenuItem;
  }

  /**
   * Returns the menu item of the previous file at the specified index.
   * @param index the index of the previous file, 0 for the most recent.
   * @return the previous file menu item.
   */
  private JMenuItem getPreviousFileMenuItem(int index) {
    if (previousFileMenuItems[index] == null) {
      previousFileMenuItems[index] = new JMenuItem();
      previousFileMenuItems[index].addActionListener(this);
    }
    return previousFileMenuItems[index];
  }

  /**
   * Returns the separator above the previous file menu items.
   * @return the previous files separator.
   */
  private JPopupMenu.Separator getPreviousFilesSeparator() {
    if (previousFilesSeparator == null) {
      previousFilesSeparator = new JPopupMenu.Separator();
    }
    return previousFilesSeparator;
  }

  /**
   * Returns the "Redo" toolbar button.
   * @return the "Redo" toolbar button.
   */
  private JButton getRedoButton() {
    if (redoButton == null) {
      redoButton = createToolBarButton(ConverterResource.REDO, ConverterResource.AC_CONVERTER_REDO,
                                       DisplayManager.REDO_ICON_LARGE);
    }
    return redoButton;
  }

  /**
   * Returns the "Redo" menu item.
   * @return the "Redo" menu item.
   */
  private JMenuItem getRedoMenuItem() {
    if (redoMenuItem == null) {
      redoMenuItem = createMenuItem(new JMenuItem(), ConverterResource.REDO,
                                    ConverterResource.AC_CONVERTER_REDO,
                                    DisplayManager.REDO_ICON_SMALL);
      redoMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK));
    }
    return redoMenuItem;
  }

  /**
   * Returns the "Save As..." menu item.
   * @return the "Save As..." menu item.
   */
  private JMenuItem getSaveAsMenuItem() {
    if (saveAsMenuItem == null) {
      saveAsMenuItem = createMenuItem(new JMenuItem(), ConverterResource.SAVEAS, null,
                                      DisplayManager.SAVE_AS_ICON);
    }
    return saveAsMenuItem;
  }

  /**
   * Returns the "Save" toolbar button.
   * @return the "Save" toolbar button.
   */
  private JButton getSaveButton() {
    if (saveButton == null) {
      saveButton = createToolBarButton(ConverterResource.SAVE, ConverterResource.AC_CONVERTER_SAVE,
                                       DisplayManager.SAVE_ICON_LARGE);
    }
    return saveButton;
  }

  /**
   * Returns the "Save Decrypted" menu item.
   * @return the "Save Decrypted" menu item.
   */
  private JMenuItem getSaveDecryptedMenuItem() {
    if (saveDecryptedMenuItem == null) {
      saveDecryptedMenuItem = createMenuItem(new JMenuItem(), ConverterResource.SAVEDECRYPTED,
                                             null, null);
    }
    return saveDecryptedMenuItem;
  }

  /**
   * Returns the "Save" menu item.
   * @return the "Save" menu item.
   */
  private JMenuItem getSaveMenuItem() {
    if (saveMenuItem == null) {
      saveMenuItem = createMenuItem(new JMenuItem(), ConverterResource.SAVE,
                                    ConverterResource.AC_CONVERTER_SAVE,
                                    DisplayManager.SAVE_ICON_SMALL);
      saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
    }
    return saveMenuItem;
  }

  /**
   * Returns the "Select All" menu item.
   * @return the "Select All" menu item.
   */
  private JMenuItem getSelectAllMenuItem() {
    if (selectAllMenuItem == null) {
      selectAllMenuItem = createMenuItem(new JMenuItem(), ConverterResource.SELECT_ALL,
                                         ConverterResource.AC_CONVERTER_SELECT_ALL,
                                         null);
    }
    return selectAllMenuItem;
  }

  /**
   * Returns the radio menu item of the system look and feel.
   * @return the system look and feel menu item.
   */
  private JRadioButtonMenuItem getSystemLookAndFeelMenuItem() {
    if (systemLookAndFeelMenuItem == null) {
      systemLookAndFeelMenuItem = createMenuItem(new JRadioButtonMenuItem(),
          ConverterResource.LOOK_AND_FEEL_SYSTEM,
          ConverterResource.AC_CONVERTER_LOOK_AND_FEEL_SYSTEM, null);
    }
    return systemLookAndFeelMenuItem;
  }

  /**
   * Returns the text area, whose edits are recorded for undo and mark the text as changed.
   * @return the text area.
   */
  private JTextArea getTextArea() {
    if (textArea == null) {
      textArea = new JTextArea();
      textArea.getAccessibleContext().setAccessibleDescription(
          RESOURCE_BUNDLE.getString(ConverterResource.AC_CONVERTER_TEXT_AREA));
      textArea.getDocument().addUndoableEditListener(getUndoManager());
      textArea.getDocument().addDocumentListener(new DocumentListener() {
        public void insertUpdate(DocumentEvent e) {
          isTextChanged = true;
        }

        public void removeUpdate(DocumentEvent e) {
          isTextChanged = true;
        }

        public void changedUpdate(DocumentEvent e) {
          isTextChanged = true;
        }
      });
    }
    return textArea;
  }

  /**
   * Returns the undo manager that records the edits of the text.
   * @return the undo manager.
   */
  private UndoManager getUndoManager() {
    if (undoManager == null) {
      undoManager = new UndoManager();
    }
    return undoManager;
  }

  /**
   * Returns the "Undo" toolbar button.
   * @return the "Undo" toolbar button.
   */
  private JButton getUndoButton() {
    if (undoButton == null) {
      undoButton = createToolBarButton(ConverterResource.UNDO, ConverterResource.AC_CONVERTER_UNDO,
                                       DisplayManager.UNDO_ICON_LARGE);
    }
    return undoButton;
  }

  /**
   * Returns the "Undo" menu item.
   * @return the "Undo" menu item.
   */
  private JMenuItem getUndoMenuItem() {
    if (undoMenuItem == null) {
      undoMenuItem = createMenuItem(new JMenuItem(), ConverterResource.UNDO,
                                    ConverterResource.AC_CONVERTER_UNDO,
                                    DisplayManager.UNDO_ICON_SMALL);
      undoMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK));
    }
    return undoMenuItem;
  }

  /**
   * Returns the button that unlocks the window.
   * @return the "Unlock" button.
   */
  private JButton getUnlockButton() {
    if (unlockButton == null) {
      unlockButton = new JButton(RESOURCE_BUNDLE.getString(ConverterResource.UNLOCK),
                                 new ImageIcon(DisplayManager.UNLOCK_ICON));
      unlockButton.getAccessibleContext().setAccessibleDescription(
          RESOURCE_BUNDLE.getString(ConverterResource.AC_UNLOCK_UNLOCK));
      unlockButton.addActionListener(this);
    }
    return unlockButton;
  }

  /**
   * Returns the field in which the password is typed to unlock the window.
   * @return the unlock password field.
   */
  private JPasswordField getUnlockPasswordField() {
    if (unlockPasswordField == null) {
      unlockPasswordField = createPasswordField(null);
    }
    return unlockPasswordField;
  }

  /**
   * Returns the "View License" menu item.
   * @return the "View License" menu item.
   */
  private JMenuItem getViewLicenseMenuItem() {
    if (viewLicenseMenuItem == null) {
      viewLicenseMenuItem = createMenuItem(new JMenuItem(), ConverterResource.VIEW_LICENSE,
                                           ConverterResource.AC_CONVERTER_VIEW_LICENSE, null);
    }
    return viewLicenseMenuItem;
  }

  /**
   * Returns the "Window" menu.
   * @return the "Window" menu.
   */
  private JMenu getWindowMenu() {
    if (windowMenu == null) {
      windowMenu = createMenu(ConverterResource.WINDOW, ConverterResource.AC_CONVERTER_WINDOW,
                              KeyEvent.VK_W);
      windowMenu.add(getLineWrapMenuItem());
      windowMenu.add(getLookAndFeelMenu());
    }
    return windowMenu;
  }

  /**
   * Initializes the window.
   */
  private void initialize() {
    // Closing the window asks to save changed text first, the same as Exit.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        exitMenuItem_ActionEvents();
      }
    });
    setIconImage(DisplayManager.CONVERTER_ICON.getImage());
    setSize(FRAME_WIDTH, FRAME_HEIGHT);
    getAccessibleContext().setAccessibleDescription(
        RESOURCE_BUNDLE.getString(ConverterResource.AC_CONVERTER));
    setJMenuBar(getConverterMenuBar());
    getContentPane().setLayout(getCardLayout());
    getContentPane().add(getConverterPanel(), CONVERTER_CARD);
    getContentPane().add(getLockedPanel(), LOCKED_CARD);
    updateTitle();
    updatePreviousFileMenuItems();
    TimeoutManager.getInstance().setUI(this);
  }

  /**
   * Selects the look and feel menu item of the current look and feel.
   */
  private void selectLookAndFeelMenuItem() {
    String className = DisplayManager.getCurrentLookAndFeelClassName();
    getMetalLookAndFeelMenuItem().setSelected(
        DisplayManager.METAL_LOOK_AND_FEEL_CLASS_NAME.equals(className));
    getMotifLookAndFeelMenuItem().setSelected(
        DisplayManager.MOTIF_LOOK_AND_FEEL_CLASS_NAME.equals(className));
    getSystemLookAndFeelMenuItem().setSelected(
        DisplayManager.SYSTEM_LOOK_AND_FEEL_CLASS_NAME.equals(className));
  }

  /**
   * Shows the window at the centre of the screen.
   */
  public final void showTextConverter() {
    int x = getToolkit().getScreenSize().width / 2 - getWidth() / 2;
    int y = getToolkit().getScreenSize().height / 2 - getHeight() / 2;
    setLocation(x, y);
    setVisible(true);
    getTextArea().requestFocusInWindow();
  }

  /**
   * Asks for the old password and a new one, after a warning that encrypted files become
   * unreadable.
   */
  private void changePasswordMenuItem_ActionEvents() {
    int option = MessageDisplay.displayConfirmMessage(this,
        RESOURCE_BUNDLE.getString(ConverterResource.CONFIRM_CHANGE_PASSWORD),
        RESOURCE_BUNDLE.getString(ConverterResource.CHANGE_PASSWORD), JOptionPane.YES_NO_OPTION);
    if (option == JOptionPane.YES_OPTION) {
      clearChangePasswordFields();
      JDialog dialog = getChangePasswordDialog();
      dialog.setLocationRelativeTo(this);
      dialog.setVisible(true);
    }
  }

  /**
   * Changes the password if the old one is right and the new one was typed the same twice.
   */
  private void changePasswordOkButton_ActionEvents() {
    // arePasswordsEqual clears the arrays it is given, so the new password is read again.
    if (PasswordManager.isPassword(getOldPasswordField().getPassword())
        && PasswordManager.arePasswordsEqual(getNewPasswordField().getPassword(),
                                             getNewPasswordReField().getPassword())) {
      boolean isChanged = PasswordManager.changePassword(getNewPasswordField().getPassword())
          && textConverterManager.update();
      getChangePasswordDialog().setVisible(false);
      clearChangePasswordFields();
      if (isChanged) {
        MessageDisplay.displayInfoMessage(this,
            RESOURCE_BUNDLE.getString(ConverterResource.CHANGE_PASSWORD_SUCCESSFUL),
            RESOURCE_BUNDLE.getString(ConverterResource.CHANGE_PASSWORD));
      }
    }
    else {
      MessageDisplay.displayErrorMessage(getChangePasswordDialog(),
          RESOURCE_BUNDLE.getString(ConverterResource.INVALID_PASSWORD),
          RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));
      clearChangePasswordFields();
    }
  }

  /**
   * Clears the fields of the change password dialog.
   */
  private void clearChangePasswordFields() {
    getOldPasswordField().setText(null);
    getNewPasswordField().setText(null);
    getNewPasswordReField().setText(null);
    getOldPasswordField().requestFocusInWindow();
  }

  /**
   * Replaces the text with its decrypted form, if it is encrypted.
   */
  private void decryptMenuItem_ActionEvents() {
    String text = getTextArea().getText();
    if (textConverterManager.isEncrypted(text)) {
      String decryptedText = textConverterManager.decrypt(text);
      // Text that fails to decrypt has shown its error and stays as it is.
      if (decryptedText != null) {
        getTextArea().setText(decryptedText);
      }
    }
  }

  /**
   * Replaces the text with its encrypted form, unless it is encrypted already.
   */
  private void encryptMenuItem_ActionEvents() {
    String text = getTextArea().getText();
    if (!textConverterManager.isEncrypted(text)) {
      String encryptedText = textConverterManager.encrypt(text);
      // Empty text has no encrypted form.
      if (encryptedText != null) {
        getTextArea().setText(encryptedText);
      }
    }
  }

  /**
   * Ends the program, after asking to save changed text.
   */
  private void exitMenuItem_ActionEvents() {
    if (isSaveConfirmed()) {
      System.exit(0);
    }
  }

  /**
   * Asks for a text and selects its next match after the caret.
   */
  private void findMenuItem_ActionEvents() {
    String text = (String) JOptionPane.showInputDialog(this,
        RESOURCE_BUNDLE.getString(ConverterResource.FIND),
        RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_TITLE), JOptionPane.QUESTION_MESSAGE,
        null, null, findText);
    if ((text != null) && (text.length() > 0)) {
      findText = text;
      findNextMenuItem_ActionEvents();
    }
  }

  /**
   * Selects the next match of the text that Find asked for, or asks for one if there is none.
   */
  private void findNextMenuItem_ActionEvents() {
    if (findText == null) {
      findMenuItem_ActionEvents();
      return;
    }
    int index = getTextArea().getText().indexOf(findText, getTextArea().getCaretPosition());
    if (index == -1) {
      getToolkit().beep();
    }
    else {
      getTextArea().select(index, index + findText.length());
    }
  }

  /**
   * Hides the text, the menus and the toolbar behind the locked panel.
   */
  void lockConverterMenuItem_ActionEvents() {
    isLocked = true;
    getConverterMenuBar().setVisible(false);
    getCardLayout().show(getContentPane(), LOCKED_CARD);
    getUnlockPasswordField().setText(null);
    getUnlockPasswordField().requestFocusInWindow();
  }

  /**
   * Installs the specified look and feel, and stores it so that the next start uses it.
   * @param lookAndFeelClassName the class name of the look and feel.
   */
  private void lookAndFeelMenuItem_ActionEvents(String lookAndFeelClassName) {
    try {
      UIManager.setLookAndFeel(lookAndFeelClassName);
    }
    catch (Exception e) {
      MessageDisplay.displayErrorMessage(this, "TextConverterUI: " + e.getClass().getSimpleName()
          + " occurred while attempting to install the look and feel.",
          RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));
      selectLookAndFeelMenuItem();
      return;
    }
    SwingUtilities.updateComponentTreeUI(this);
    for (Window window : getOwnedWindows()) {
      SwingUtilities.updateComponentTreeUI(window);
    }
    if (fileChooser != null) {
      SwingUtilities.updateComponentTreeUI(fileChooser);
    }
    DisplayManager.setCurrentLookAndFeelClassName(lookAndFeelClassName);
    TextConverterProperties.setProperty(TextConverterProperties.LOOK_AND_FEEL,
                                        lookAndFeelClassName);
    try {
      TextConverterProperties.store();
    }
    catch (IOException e) {
      MessageDisplay.displayErrorMessage(this, "TextConverterUI: IOException occurred while "
          + "attempting to save look and feel property.",
          RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));
    }
  }

  /**
   * Clears the text and the current file, after asking to save changed text.
   */
  private void newMenuItem_ActionEvents() {
    if (isSaveConfirmed()) {
      fileManager.clear();
      setText("");
    }
  }

  /**
   * Opens a chosen file, after asking to save changed text.
   */
  private void openMenuItem_ActionEvents() {
    if (isSaveConfirmed()) {
      File file = chooseFile(true);
      if (file != null) {
        openFile(file);
      }
    }
  }

  /**
   * Opens the previous file at the specified index, after asking to save changed text.
   * @param index the index of the previous file, 0 for the most recent.
   */
  private void previousFileMenuItem_ActionEvents(int index) {
    if (isSaveConfirmed()) {
      openFile(fileManager.getPreviousFile(index));
    }
  }

  /**
   * Redoes the last undone edit, if there is one.
   */
  private void redoMenuItem_ActionEvents() {
    if (getUndoManager().canRedo()) {
      getUndoManager().redo();
    }
  }

  /**
   * Saves the text in its decrypted form to a chosen file, with the name as it was given.
   */
  private void saveDecryptedMenuItem_ActionEvents() {
    File file = chooseFile(false);
    if (file != null) {
      String text = getTextArea().getText();
      if (textConverterManager.isEncrypted(text)) {
        text = textConverterManager.decrypt(text);
      }
      // Text that fails to decrypt has shown its error and is not saved.
      if (text != null) {
        showSaveResult(fileManager.saveAs(file, text, false));
      }
    }
  }

  /**
   * Undoes the last edit, if there is one.
   */
  private void undoMenuItem_ActionEvents() {
    if (getUndoManager().canUndo()) {
      getUndoManager().undo();
    }
  }

  /**
   * Brings the window back as it was if the password is right, else shows an error.
   */
  private void unlockButton_ActionEvents() {
    if (PasswordManager.isPassword(getUnlockPasswordField().getPassword())) {
      isLocked = false;
      getConverterMenuBar().setVisible(true);
      getCardLayout().show(getContentPane(), CONVERTER_CARD);
      getTextArea().requestFocusInWindow();
    }
    else {
      MessageDisplay.displayErrorMessage(this,
          RESOURCE_BUNDLE.getString(ConverterResource.INVALID_PASSWORD),
          RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));
    }
    getUnlockPasswordField().setText(null);
  }
}
