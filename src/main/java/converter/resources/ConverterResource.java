/*
 * Defines the String keys that lookups into the program's ResourceBundle pass to getString. They
 * fall into three groups: plain interface text, error messages and accessibility descriptions. As
 * interface fields the constants are implicitly public static final compile-time strings.
 * ConverterResource_en implements this interface so it can pair each key with its English text
 * without qualifying the names. TextConverterProperties reads them by qualified name, as
 * ConverterResource.CONVERTER_ERROR, from TextConverterResources.CONVERTER_RESOURCE. If a key
 * declared here has no row in the loaded bundle, getString throws MissingResourceException, so
 * each new constant needs a matching entry.
 */
package converter.resources;

/**
 * Contains marker labels intended to be used with the ResourceBundle.getString() method
 * for retrieving user interface text displayed by this program.
 *
 */

public interface ConverterResource {
	/*ui text*/
    public static final String ABOUT = "about";
    /**
     * A bundle is searched by the string value, never by the constant's name, so renaming a
     * constant is harmless but changing its string breaks every bundle row keyed on the old text.
     */
    public static final String ABOUT_TITLE = "aboutTitle";
    public static final String ACCEPT = "accept";
    public static final String ACCOUNT = "account";
    public static final String ACCOUNT_TITLE = "accountTitle";
    public static final String CANCEL = "cancel";
    public static final String CHANGE_PASSWORD = "changePassword";
    public static final String CHANGE_PASSWORD_SUCCESSFUL = "changePasswordSuccessful";
    public static final String CLOSE = "close";
    public static final String CONFIRM_CHANGE_PASSWORD = "confirmChangePassword";
    /**
     * The English text for this key ends in a trailing space with no object or question mark, so
     * it reads as a prefix that more text is joined onto.
     */
    public static final String CONFIRM_SAVE = "confirmSave";
    public static final String CONTINUE = "continue";
    public static final String CONVERTER_ERROR = "converterError";
    public static final String CONVERTER_TITLE = "converterTitle";
    public static final String COPY = "copy";
    public static final String CUT = "cut";
    public static final String DECRYPT = "decrypt";
    public static final String EDIT = "edit";
    public static final String ENCRYPT = "encrypt";
    public static final String EXIT = "exit";
    public static final String FILE = "file";
    public static final String HELP = "help";
    public static final String INVALID_LOGIN = "invalidLogin";
    public static final String INVALID_USER_NAME = "invalidUserName";
    public static final String INVALID_PASSWORD = "invalidPassword";
    /**
     * The string is spelled "licenceTitle" while the constant says LICENSE, and only the string
     * matters to a lookup, so a bundle keyed by hand must use that spelling.
     */
    public static final String LICENSE_TITLE = "licenceTitle";
    public static final String LINE_WRAP = "lineWrap";
    public static final String LOCK = "lock";
    public static final String LOCKED = "locked";
    public static final String LOCKED_PROMPT = "lockedPrompt";
    public static final String LOGIN = "login";
    public static final String LOGIN_TITLE = "loginTitle";
    /**
     * The same "lookAndFeel" string (and "userName" below) also serves as a
     * TextConverterProperties key, but the two live in separate stores (a ResourceBundle here, a
     * Properties object with Base64-encoded keys there), so they never collide.
     */
    public static final String LOOK_AND_FEEL = "lookAndFeel";
    /**
     * The three look-and-feel variants share the "lookAndFeel_" prefix and pair one-to-one with
     * the AC_CONVERTER_LOOK_AND_FEEL_* descriptions further down.
     */
    public static final String LOOK_AND_FEEL_METAL = "lookAndFeel_metal";
    public static final String LOOK_AND_FEEL_MOTIF = "lookAndFeel_motif";
    public static final String LOOK_AND_FEEL_SYSTEM = "lookAndFeel_system";
    public static final String NEW = "new";
    public static final String NEW_PASSWORD = "newPassword";
    /**
     * The "_re" suffix marks the second, confirming entry of a password field, as with
     * PASSWORD_RE.
     */
    public static final String NEW_PASSWORD_RE = "newPassword_re";
    public static final String OK = "ok";
    public static final String OLD_PASSWORD = "oldPassword";
    public static final String OPEN = "open";
    public static final String PASSWORD = "password";
    public static final String PASSWORD_RE = "password_re";
    public static final String PASTE = "paste";
    public static final String READ_ONLY = "readOnly";
    public static final String REDO = "redo";
    public static final String REJECT = "reject";
    public static final String SAVE = "save";
    public static final String SAVEAS = "saveAs";
    public static final String SAVEDECRYPTED = "saveDecrypted";
    public static final String FIND = "find";
    public static final String FIND_NEXT = "findNext";
    public static final String SELECT_ALL = "selectAll";
    public static final String UNDO = "undo";
    public static final String UNLOCK = "unlock";
    public static final String UNTITLED = "untitled";
    public static final String USER_NAME = "userName";
    public static final String VIEW_LICENSE = "viewLicense";
    public static final String WINDOW = "window";

    /*error messages*/
    public static final String ERROR_LOAD_PROPERTIES = "error_load_properties";
    /**
     * Error keys use snake_case strings, unlike the camelCase strings of the interface-text keys.
     * The English texts for this key and the next end in two line separators, so whatever is
     * joined after them shows below a blank line.
     */
    public static final String ERROR_FILE_DOES_NOT_EXIST = "error_file_does_not_exist";
    public static final String ERROR_SAVE_TO_READ_ONLY_FILE = "error_save_to_read_only_file";

    /*accessible component descriptions*/
    public static final String AC_CHANGE_PASSWORD = "ac_change_password";
    /**
     * These strings follow the pattern "ac_<dialog>_<component>", while a key with only the dialog
     * part, such as AC_CHANGE_PASSWORD, describes the whole dialog.
     */
    public static final String AC_CHANGE_PASSWORD_CANCEL = "ac_change_password_cancel";
    public static final String AC_CHANGE_PASSWORD_NEW_PASSWORD = "ac_change_password_new_password";
    public static final String AC_CHANGE_PASSWORD_NEW_PASSWORD_RE = "ac_change_password_new_password_re";
    public static final String AC_CHANGE_PASSWORD_OK = "ac_change_password_ok";
    public static final String AC_CHANGE_PASSWORD_OLD_PASSWORD = "ac_change_password_old_password";
    /**
     * The AC_CONVERTER group covers the main window, its menus and menu items, and its text area.
     */
    public static final String AC_CONVERTER = "ac_converter";
    public static final String AC_CONVERTER_ABOUT = "ac_converter_about";
    public static final String AC_CONVERTER_ACCOUNT = "ac_converter_account";
    public static final String AC_CONVERTER_CHANGE_PASSWORD = "ac_converter_change_password";
    public static final String AC_CONVERTER_CLOSE = "ac_converter_close";
    public static final String AC_CONVERTER_COPY = "ac_converter_copy";
    public static final String AC_CONVERTER_CUT = "ac_converter_cut";
    public static final String AC_CONVERTER_DECRYPT = "ac_converter_decrypt";
    public static final String AC_CONVERTER_EDIT = "ac_converter_edit";
    public static final String AC_CONVERTER_ENCRYPT = "ac_converter_encrypt";
    public static final String AC_CONVERTER_EXIT = "ac_converter_exit";
    public static final String AC_CONVERTER_FILE = "ac_converter_file";
    public static final String AC_CONVERTER_HELP = "ac_converter_help";
    public static final String AC_CONVERTER_LINE_WRAP = "ac_converter_line_wrap";
    public static final String AC_CONVERTER_LOCK = "ac_converter_lock";
    public static final String AC_CONVERTER_LOOK_AND_FEEL = "ac_converter_look_and_feel";
    public static final String AC_CONVERTER_LOOK_AND_FEEL_MOTIF = "ac_converter_look_and_feel_motif";
    public static final String AC_CONVERTER_LOOK_AND_FEEL_METAL = "ac_converter_look_and_feel_metal";
    public static final String AC_CONVERTER_LOOK_AND_FEEL_SYSTEM = "ac_converter_look_and_feel_system";
    public static final String AC_CONVERTER_NEW = "ac_converter_new";
    public static final String AC_CONVERTER_OPEN = "ac_converter_open";
    public static final String AC_CONVERTER_PASTE = "ac_converter_paste";
    public static final String AC_CONVERTER_REDO = "ac_converter_redo";
    public static final String AC_CONVERTER_SAVE = "ac_converter_save";
    public static final String AC_CONVERTER_FIND = "ac_converter_find";
    public static final String AC_CONVERTER_FIND_NEXT = "ac_converter_find_next";
    public static final String AC_CONVERTER_SELECT_ALL = "ac_converter_select_all";
    public static final String AC_CONVERTER_TEXT_AREA = "ac_converter_text_area";
    public static final String AC_CONVERTER_UNDO = "ac_converter_undo";
    public static final String AC_CONVERTER_VIEW_LICENSE = "ac_converter_view_license";
    public static final String AC_CONVERTER_WINDOW = "ac_converter_window";
    public static final String AC_CREATE_ACCOUNT = "ac_create_account";
    public static final String AC_CREATE_ACCOUNT_CANCEL = "ac_create_account_cancel";
    public static final String AC_CREATE_ACCOUNT_OK = "ac_create_account_ok";
    public static final String AC_CREATE_ACCOUNT_PASSWORD = "ac_create_account_password";
    /**
     * The string puts "re" before "password", the reverse of the constant's order, so lookups must
     * go through the constant rather than a retyped string.
     */
    public static final String AC_CREATE_ACCOUNT_PASSWORD_RE = "ac_create_account_re_password";
    public static final String AC_CREATE_ACCOUNT_USER_NAME = "ac_create_account_user_name";
    public static final String AC_LICENSE = "ac_license";
    public static final String AC_LICENSE_CANCEL = "ac_license_cancel";
    public static final String AC_LICENSE_CONTINUE = "ac_license_continue";
    public static final String AC_LOGIN = "ac_login";
    public static final String AC_LOGIN_CANCEL = "ac_login_cancel";
    public static final String AC_LOGIN_LOGIN = "ac_login_login";
    public static final String AC_LOGIN_PASSWORD = "ac_login_password";
    public static final String AC_LOGIN_USER_NAME = "ac_login_user_name";
    public static final String AC_UNLOCK = "ac_unlock";
    /**
     * When a key is added after this one, each bundle named in TextConverterResources needs a row
     * for it, or getString fails at run time for that key.
     */
    public static final String AC_UNLOCK_UNLOCK = "ac_unlock_unlock";
}
