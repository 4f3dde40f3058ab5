/*
 * Supplies the English text for each key declared in ConverterResource as a ListResourceBundle,
 * which TextConverterResources loads by its fully qualified name through ResourceBundle.getBundle.
 * Each row of the contents table pairs an interface constant with its text. Some values are
 * assembled at class initialization from TextConverterProperties constants: line breaks use the
 * system line separator, and the properties-load error embeds PROPS_FILE_PATH. That path is the
 * PROFILE system property when set, otherwise TextConverter.properties in the file system view's
 * default directory.
 */
package converter.resources;

import static converter.resources.TextConverterProperties.PROPS_FILE_PATH;
import static converter.resources.TextConverterProperties.SYSTEM_LINE_SEPARATOR;

import java.util.ListResourceBundle;

/**
 * This class contains the basic english string literals used by the program. It is used by
 * {@code TextConverterResources}.
 *
 */

public final class ConverterResource_en extends ListResourceBundle
                                       implements ConverterResource {

    //Listed attributes must me tabbed with {"key", "value"} on every line, with a comma between each.
    //Resource name string literals are defined in ConverterResource.

    /** Contains all of the paired attributes supported by this locale's resource bundle. */
    private static final Object[][] contents = {
        {ABOUT, "TextConverter" + SYSTEM_LINE_SEPARATOR + "Version 1.2.2" + SYSTEM_LINE_SEPARATOR +
                "Copyright (c) 2006-2010 Alex Sample" + SYSTEM_LINE_SEPARATOR + "and Jordan Example"},
        {ABOUT_TITLE, "About TextConverter"},
        {ACCEPT, "I accept the terms of the license agreement."},
        {ACCOUNT, "Account"},
        {ACCOUNT_TITLE, "Create An Account"},
        {CANCEL, "Cancel"},
        {CHANGE_PASSWORD, "Change Password"},
        {CHANGE_PASSWORD_SUCCESSFUL, "Password was successfully changed."},
        {CLOSE, "Close"},
        {CONFIRM_CHANGE_PASSWORD, "All files currently encrypted by TextConverter will become unreadable " +
         "after you change your password." + SYSTEM_LINE_SEPARATOR + "Are you sure you would like to change your password?"},
        {CONFIRM_SAVE, "Would you like to save "},
        {CONTINUE, "Continue"},
        {CONVERTER_ERROR, "TextConverter Error"},
        {CONVERTER_TITLE, "TextConverter"},
        {COPY, "Copy"},
        {CUT, "Cut"},
        {DECRYPT, "Decrypt"},
        {EDIT, "Edit"},
        {ENCRYPT, "Encrypt"},
        {EXIT, "Exit"},
        {FILE, "File"},
        {FIND, "Find"},
        {FIND_NEXT, "Find Next"},
        {HELP, "Help"},
        {INVALID_LOGIN, "Invalid Login."},
        {INVALID_USER_NAME, "Invalid User Name."},
        {INVALID_PASSWORD, "Invalid Password."},
        {LICENSE_TITLE, "License Agreement"},
        {LINE_WRAP, "Line Wrap"},
        {LOCK, "Lock TextConverter"},
        {LOCKED, "Locked"},
        {LOCKED_PROMPT, "Please enter password to unlock:"},
        {LOGIN, "Log In"},
        {LOGIN_TITLE, "User Login"},
        {LOOK_AND_FEEL, "Look & Feel"},
        {LOOK_AND_FEEL_MOTIF, "Motif Look & Feel"},
        {LOOK_AND_FEEL_METAL, "Metal Look & Feel"},
        {LOOK_AND_FEEL_SYSTEM, "System Look & Feel"},
        {NEW, "New"},
        {NEW_PASSWORD, "New Password:"},
        {NEW_PASSWORD_RE, "Re-enter New Password:"},
        {OK, "OK"},
        {OLD_PASSWORD, "Old Password:"},
        {OPEN, "Open"},
        {PASSWORD, "Password:"},
        {PASSWORD_RE, "Re-enter Password:"},
        {PASTE, "Paste"},
        {READ_ONLY, "READ-ONLY"},
        {REDO, "Redo"},
        {REJECT, "I do not accept the terms of the license agreement."},
        {SAVE, "Save"},
        {SAVEAS, "Save As..."},
        {SAVEDECRYPTED, "Save Decrypted"},
        {SELECT_ALL, "Select All"},
        {UNDO, "Undo"},
        {UNLOCK, "Unlock"},
        {UNTITLED, "Untitled"},
        {USER_NAME, "User Name:"},
        {VIEW_LICENSE, "View License"},
        {WINDOW, "Window"},
        //error messages
        {ERROR_LOAD_PROPERTIES, "Could not load the Properties file." + SYSTEM_LINE_SEPARATOR +
         "Please make sure a " + PROPS_FILE_PATH + " file exists which allows for write access."},
        {ERROR_FILE_DOES_NOT_EXIST, "This file cannot be found:" + SYSTEM_LINE_SEPARATOR + SYSTEM_LINE_SEPARATOR},
        {ERROR_SAVE_TO_READ_ONLY_FILE, "Cannot save to a read-only file:" + SYSTEM_LINE_SEPARATOR + SYSTEM_LINE_SEPARATOR},
        //accessible component descriptions
        {AC_CHANGE_PASSWORD, "This dialog allows you to change your password."},
        {AC_CHANGE_PASSWORD_CANCEL, "Closes this dialog without changing your password."},
        {AC_CHANGE_PASSWORD_NEW_PASSWORD, "Enter your new password here."},
        {AC_CHANGE_PASSWORD_NEW_PASSWORD_RE, "Re-enter your new password here."},
        {AC_CHANGE_PASSWORD_OK, "Attempts to change your password."},
        {AC_CHANGE_PASSWORD_OLD_PASSWORD, ""},
        {AC_CONVERTER, "View or create text files whose contents may be encrypted or decrypted."},
        {AC_CONVERTER_ABOUT, "Describes information about TextConverter."},
        {AC_CONVERTER_ACCOUNT, "Provides menu items for controlling your TextConverter account."},
        {AC_CONVERTER_CHANGE_PASSWORD, "Allows you to change your password."},
        {AC_CONVERTER_CLOSE, "Closes the currently opened file."},
        {AC_CONVERTER_COPY, "Copies the currently selected text."},
        {AC_CONVERTER_CUT, "Cuts the currently selected text."},
        {AC_CONVERTER_DECRYPT, "Converts all contents within the text area back to original form."},
        {AC_CONVERTER_EDIT, "Provides menu items useful for editing the text within the text area."},
        {AC_CONVERTER_ENCRYPT, "Converts all contents within the text area to a scrambled form."},
        {AC_CONVERTER_EXIT, "Exits TextConverter."},
        {AC_CONVERTER_FILE, "Provides menu items useful for handling file information."},
        {AC_CONVERTER_FIND, "Search the text."},
        {AC_CONVERTER_FIND_NEXT, "Search the text again."},
        {AC_CONVERTER_HELP, "Provides menu items useful for receiving help about TextConverter."},
        {AC_CONVERTER_LINE_WRAP, "Allows the text area to wrap its text."},
        {AC_CONVERTER_LOCK, "Allows for you to lock TextConverter."},
        {AC_CONVERTER_LOOK_AND_FEEL, "Provides different look and feel options for this tool."},
        {AC_CONVERTER_LOOK_AND_FEEL_MOTIF, "Sets a motif look and feel for this tool."},
        {AC_CONVERTER_LOOK_AND_FEEL_METAL, "Sets a metal look and feel for this tool."},
        {AC_CONVERTER_LOOK_AND_FEEL_SYSTEM, "Sets the system look and feel for this tool."},
        {AC_CONVERTER_NEW, "Displays a new file."},
        {AC_CONVERTER_OPEN, "Opens a file."},
        {AC_CONVERTER_PASTE, "Pastes contents into the text area."},
        {AC_CONVERTER_REDO, "Restore an undone transaction."},
        {AC_CONVERTER_SAVE, "Saves the currently opened file."},
        {AC_CONVERTER_SELECT_ALL, "Selects all of the text within the text area."},
        {AC_CONVERTER_TEXT_AREA, "Displays an opened encrypted or decrypted file."},
        {AC_CONVERTER_UNDO, "Reverse a transaction."},
        {AC_CONVERTER_VIEW_LICENSE, "Allows for the TextConverter license to be viewed."},
        {AC_CONVERTER_WINDOW, "Provides menu items for controlling the TextConverter window."},
        {AC_CREATE_ACCOUNT, "This dialog allows you to create a TextConverter account that you " +
         "will use to log in to TextConverter."},
        {AC_CREATE_ACCOUNT_CANCEL, "Closes this tool without creating a TextConverter account."},
        {AC_CREATE_ACCOUNT_OK, "Opens the TextConverter after validating and saving the entered information."},
        {AC_CREATE_ACCOUNT_PASSWORD, "Enter the password you wish to sign in to TextConverter with here."},
        {AC_CREATE_ACCOUNT_PASSWORD_RE, "Re-enter your password here to confirm."},
        {AC_CREATE_ACCOUNT_USER_NAME, "Enter the user name you wish to sign in to TextConverter with here."},
        {AC_LICENSE, "This dialog displays the TextConverter license."},
        {AC_LICENSE_CANCEL, "Closes this tool without creating an account or logging into TextConverter."},
        {AC_LICENSE_CONTINUE, "If the license is accepted, a dialog will be opened that will allow " +
         "you to create an account for TextConverter."},
        {AC_LOGIN, "This dialog allows you to log in to TextConverter with your user name and password."},
        {AC_LOGIN_CANCEL, "Closes this tool without logging into TextConverter."},
        {AC_LOGIN_LOGIN, "Opens the TextConverter after validating the entered information."},
        {AC_LOGIN_PASSWORD, "Enter your password here."},
        {AC_LOGIN_USER_NAME, "Enter your user name here."},
        {AC_UNLOCK, "This dialog allows you to unlock TextConverter."},
        {AC_UNLOCK_UNLOCK, "Unlocks TextConverter."}
    };

    /**
     * Returns the array of pairs containing string attributes used with this resource bundle.
     * @return an array of string attributes.
     */
    @Override
    protected Object[][] getContents() {
        // ListResourceBundle calls this to build its key lookup. Returning the static table hands
        // back the same array each time, not a copy. Each row must hold a non-null String key and
        // a non-null value, and a key missing from the table makes getString throw
        // MissingResourceException.
        return contents;
    }
}
