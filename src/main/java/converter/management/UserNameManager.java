package converter.management;

import converter.resources.ConverterResource;
import converter.resources.TextConverterProperties;
import converter.resources.TextConverterResources;
import converter.ui.MessageDisplay;

import java.io.IOException;
import java.util.ResourceBundle;

/**
 * Class that defines methods to manage the account name of the user. One purpose of 
 * this class is to tell whether or not a user name is stored. It also provides 
 * functions to get, set and save the user name. It also checks whether or not a 
 * string provided by a user is the same user name stored in the program and is a 
 * potential user name.
 * <p>
 * Public static method getUserName() is a getter method. Public static methods 
 * hasUserName() and isUserName() tell whether or not the field userName 
 * has been initialized and whether or not a string is equal to the field 
 * userName, respectively. Public static method isPotentialUserName() tells whether 
 * a string is a potential user name. Public static method saveAccountInfo() saves 
 * the account information to the properties file. Public static method setUserName() 
 * is a setter method.
 * 
 */
// Class that defines methods to manage the user name
public final class UserNameManager extends AccountManager {

 // Stores the name of the user
 private static String userName = 
  TextConverterProperties.getProperty(TextConverterProperties.USER_NAME);
 
 // Stores the resource bundle containing localized error messages
 private static final ResourceBundle RESOURCE_BUNDLE = TextConverterResources.CONVERTER_RESOURCE;
 
 /**
  * Private constructor of class UserNameManager that makes it illegal to create objects.
  * <p>
  * Since UserNameManager only has static methods, it would make sense to make this class's 
  * constructor private. That way an instance of this class cannot ever be created.
  * 
  */
 // Private constructor that makes it illegal to create objects
 private UserNameManager () { }
 
 /**
  * Method that returns the name of the user.
  * 
  * @return String
  */
 // Method that returns the name of the user
 public static final String getUserName() {
  return userName;
 }
 
 /**
  * Method that tells if the field userName is initialized.
  * 
  * @return boolean
  */
 // Method that tells if the field userName is initialized
 public static final boolean hasUserName() {
  if (getUserName() == null) {
   return false;
  }
  
  return true;
 }
 
 /**
  * Method that determines if a user name is the same user name stored in the program.
  * 
  * @param  name is the string parameter
  * @return boolean
  */
 // Method that determines if a user name is the same user name stored in the program
 public static final boolean isUserName(String name) {
  if (name == null || name.trim().length() == 0) {
   return false;
  }
  
  if (name.compareTo(getUserName()) == 0) {
   return true;
  }
  
  return false;
 }
 
 /**
  * Method that determines if a user name is one that could logically exist.
  * 
  * @param  possibleUserName is the string parameter
  * @return boolean
  */
 // Method that determines if a user name is one that could logically exist
 public static final boolean isPotentialUserName(String possibleUserName) {
  if (possibleUserName == null || possibleUserName.length() == 0 || 
   possibleUserName.charAt(0) == ' ' ||  
   possibleUserName.charAt(possibleUserName.length() - 1) == ' ') {
   return false;
  }
  
  return true;
 }
 
 /**
  * Method that saves the user name of the account manager.
  * 
  * @return boolean
  */
 // Method that saves the user name of the account manager
 public static final boolean saveAccountInfo() {
  // Set the user name property
  TextConverterProperties.setProperty(TextConverterProperties.USER_NAME, getUserName());
  
  try {
   // Store user name into the properties file
   TextConverterProperties.store();
   
   // Return for success
   return true;
  }
  catch (IOException exception) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "UserNameManager: IOException occurred while " + 
                                            "attempting to save account information.", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
 
   // Return false for failure
   return false;
  }
 }
 
 /**
  * Method that sets the user name of the account manager.
  * 
  * @param  newUserName is the string parameter
  */
 // Method that sets the user name of the account manager
 public static final void setUserName(String newUserName) {
  userName = newUserName;
 }
}
