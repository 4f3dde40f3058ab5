/*
 * Wraps JOptionPane in static helpers for confirm, error and info dialogs, each modal over the
 * given parent window; the three-argument info form passes a null icon to the four-argument one.
 */
package converter.ui;

import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * This class provides static methods for displaying info, confirm and error messages.
 *
 */
public class MessageDisplay {
    
  /**
   * The private constructor blocks instantiation, since every member is static.
   */
  private MessageDisplay(){}
  
  public static final int displayConfirmMessage(Window parent, String message, String title, 
                                                                  int optionType) {
    // Returns the chosen JOptionPane option constant, or CLOSED_OPTION if the dialog is dismissed.
    return JOptionPane.showConfirmDialog(parent, message, title, optionType);
  }
  public static final void displayErrorMessage(Window parent, String message, String title) {
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE); 
  }
  
  public static final void displayInfoMessage(Window parent, String message, String title) {
    // With a null icon, JOptionPane shows the look and feel's default information icon.
    MessageDisplay.displayInfoMessage(parent, message, title, null);
  }
  
  public static final void displayInfoMessage(Window parent, String message, String title, Icon icon) {
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE, icon);
  }
  
}
