package converter.management;

import converter.resources.ConverterResource;
import converter.resources.TextConverterProperties;
import converter.resources.TextConverterResources;
import converter.ui.MessageDisplay;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.ResourceBundle;

/**
 * This class manages the password processing system.  The only 
 * time when a new account will be formed is when the user is 
 * running the program for the first time, or the account 
 * information is lost and a new account is to be formed.
 * 
 * <p>On creation of an account, the user is prompted to enter a 
 * password by the use of a password entry field.  If the user 
 * uses this provided security feature, whenever the user loses 
 * the password for an existing account, there is no way to recover 
 * the account, for security matters.
 */
public final class PasswordManager 
    extends AccountManager {
    /** 
     * The current password digest of the <code>PasswordManager</code>. 
     * Only available during a session after validating or setting the 
     * password.  Otherwise, <code>null</code>.
     * 
     * @see hasPassword()
     */
    private static byte[] passwordDigest;

    /** 
     * The digest of the password digest, as loaded from the properties, 
     * that is verified against when a password is validated.
     */
    private static final byte[] PASSWORD_DIGEST_OF_DIGEST = 
        TextConverterProperties.getPropertyBytes(TextConverterProperties.PASSWORD_DIGEST);

    /** 
     * The function used to bytify the password, such as "MD5", 
     * "SHA-256", and "SHA-384".
     */
    private static final MessageDigest DIGEST_FUNCTION = 
        TextConverterManager.getDigestFunction(TextConverterManager.DIGEST_ALGORITHM);

    /** 
     * The resource bundle where the error messages are located. 
     */
    private static final ResourceBundle RESOURCE_BUNDLE = 
        TextConverterResources.CONVERTER_RESOURCE;

    /**
     * The no-argument private constructor to disallow instantiation of 
     * this class.
     */
    private PasswordManager() {
    }
    
    /**
     * Returns whether or not the two passwords are equal. 
     * 
     * @param password the given password.
     * @param rePassword the confirming password to compare with 
     *     the given password.
     * @return whether or not the two passwords are equal.
     */
    public static final boolean arePasswordsEqual
        (char[] password, char[] rePassword) {
        if ((password == null) || (password.length == 0) ||
            (rePassword == null) || (rePassword.length == 0)) {
            return false;
        }

        boolean areEqual = Arrays.equals(password, rePassword);

        // Clean up passwords.
        deleteData(password);
        deleteData(rePassword);

        return areEqual;
    }

    /**
     * Changes the password of the TextConverter to the password 
     * that the user requests.
     * 
     * @return whether or not the password change operation is 
     *     successful.
     * @see #passwordDigest
     * @see #saveAccountInfo()
     */
    public static final boolean changePassword(char[] newPassword) {
        // Clear a previous password, if one exists.
        deleteData(getPasswordDigest());

        setPasswordDigest(getPasswordDigest(newPassword));
        return saveAccountInfo();
    }
    
    /**
     * Returns the digest of the user's password.  This method is 
     * intended to be used as a response to obtain the current 
     * password digest of the password manager in order to verify 
     * against the current password digest.
     */
    public static final byte[] getPasswordDigest() {
        return passwordDigest;
    }
    
    /**
     * Returns the digest of the user's password.  This method is 
     * intended to be used as a response to obtain a password digest 
     * for a password change, or to obtain a password digest from an 
     * input password to confirm a password.
     */
    public static final byte[] getPasswordDigest(char[] password) {
        if ((password == null) || (password.length == 0)) {
            return null;
        }

        // Bytify the password.
        byte[] passwordBytes = new byte[password.length];

        for (int index = 0; index < passwordBytes.length; index++) {
            passwordBytes[index] = (byte) password[index];
        }

        byte[] digestOfPassword = DIGEST_FUNCTION.digest(passwordBytes);

        deleteData(password);
        deleteData(passwordBytes);

        return digestOfPassword;
    }

    /**
     * Returns whether or not the password for the TextConverter 
     * has been assigned yet.
     * 
     * @return whether or not the password for the TextConverter 
     *     has been assigned yet.
     */
    public static final boolean hasPassword() {
        if ((PASSWORD_DIGEST_OF_DIGEST == null)
                || (PASSWORD_DIGEST_OF_DIGEST.length == 0)) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Sets the digest of the password to the real password digest 
     * if the element passed in has the same digest value as the 
     * actual password.
     * 
     * @return whether or not the element passed in has the same
     *     digest value as the actual password.
     */
    public static final boolean isPassword(char[] password) {
        byte[] passwordDigestToCheck = getPasswordDigest(password);

        if (passwordDigestToCheck == null) {
            return false;
        }

        if (getPasswordDigest() == null) {
            byte[] digestOfDigest = DIGEST_FUNCTION.digest(passwordDigestToCheck);
            boolean areEqual = Arrays.equals(digestOfDigest, PASSWORD_DIGEST_OF_DIGEST);

            if (areEqual) {
                setPasswordDigest(passwordDigestToCheck);
            }

            deleteData(password);
            return areEqual;
        }
        else {
            deleteData(password);
            return Arrays.equals(passwordDigestToCheck, getPasswordDigest());
        }
    }
    
    /**
     * Returns whether or not the password digest is equal to the 
     * real password digest.
     * 
     * @return whether or not the password digest is equal to the 
     *     real password digest.
     */
    public static final boolean isPasswordDigest(byte[] passwordDigestToCheck) {
        return Arrays.equals(passwordDigestToCheck, getPasswordDigest());
    }

    /**
     * Saves the account information to the properties file.
     * 
     * @return whether or not the save operation was successful.
     * @see #setPasswordDigest(byte[])
     */
    public static final boolean saveAccountInfo() {
        // Convert the double digest bytes into a string by ISO-8859-1 encoding.
        byte[] newDigestOfDigest = DIGEST_FUNCTION.digest(getPasswordDigest());

        try {
            TextConverterProperties.setProperty(TextConverterProperties.PASSWORD_DIGEST, 
                new String(newDigestOfDigest, "ISO-8859-1"));
        }
        catch (UnsupportedEncodingException e) {
            MessageDisplay.displayErrorMessage(null, "PasswordManager: " + 
                "UnsupportedEncodingException occurred while attempting to set account information.", 
                RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));
            return false;
        }

        try {
            TextConverterProperties.store();
        }
        catch (IOException exception) {
            MessageDisplay.displayErrorMessage(null, "PasswordManager: " + 
                "IOException occurred while attempting to save account information.", 
                RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));
            return false;
        }

        return true;
    }

    /**
     * Sets the password digest to the digest of the specified 
     * password.
     * 
     * @param newPassword the actual password.
     * @return whether the set operation was successful or not.
     * @see #passwordDigest
     * @see #setPasswordDigest(byte[])
     */
    public static final boolean setPassword(char[] newPassword) {
        return setPasswordDigest(getPasswordDigest(newPassword));
    }

    /**
     * Sets the password digest to the specified password digest.
     * 
     * @param newPasswordDigest the password digest to set.
     * @return whether the password setting was successful or not.
     * @see #passwordDigest
     */
    public static final boolean setPasswordDigest(byte[] newPasswordDigest) {
        if ((newPasswordDigest == null) || (newPasswordDigest.length == 0)) {
            return false;
        }

        passwordDigest = newPasswordDigest;
        return true;
    }
}
