package converter.resources;

import converter.management.Base64;
import converter.ui.MessageDisplay;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.filechooser.FileSystemView;

/**
 * Provides static methods and constant fields for general use by the program.
 *
 */

public final class TextConverterProperties {
    /**
     * Holds static members only; no instances are created.
     */
    private TextConverterProperties() {
    }

    /**
     * Read once at class initialisation. UI strings built from it keep that value.
     */
    public static final String SYSTEM_LINE_SEPARATOR = System.getProperty("line.separator");

    /** A String designating the base directory from which this program is running. */
    public static final String BASE_DIRECTORY = getBaseDirectory();

    /** A String designating the Images subdirectory under the base directory. */
    public static final String IMAGES_DIRECTORY = BASE_DIRECTORY + "/Images" + File.separator;

    /** A String designating the assets subdirectory under the base directory. */
    public static final String ASSETS_DIRECTORY = BASE_DIRECTORY + "/Assets" + File.separator;

    /** A String denoting the path to the converter properties file.
     *
     * Note this property field can be overridden by providing a java property <b>"PROFILE"</b>
     * that specified the desired property file.  If the input java property
     * is null then the file will default to TextConverter.properties
     * in the FileSystemView.getFileSystemView().getDefaultDirectory().
     */
    public static final String PROPS_FILE_PATH =
        ((System.getProperty("PROFILE") == null) ?
            new File( FileSystemView.getFileSystemView().getDefaultDirectory(),
                      "TextConverter.properties").getPath() :
            System.getProperty("PROFILE"));


    /** The properties object that will be filled in at runtime with the properties of the TextConverter. */
    private static final Properties CONVERTER_PROPS = new Properties();

    /** A String descriptor of the Converter properties file. */
    private static final String PROPS_HEADER = "TextConverter.properties" +
        SYSTEM_LINE_SEPARATOR + "#TextConverter 1.0 Properties";

    /** A String denoting the initialization vector key within the converter properties file. */
    public static final String IV = "iv";

    /** A String denoting the encryption indicator key within the converter properties file. */
    public static final String ENCRYPTION_INDICATOR = "encryptionIndicator";

    /** A String denoting the needs license key within the converter properties file. */
    public static final String NEED_LICENSE = "needLicense";

    /** A String denoting the password digest key within the converter properties file. */
    public static final String PASSWORD_DIGEST = "passwordDigest";

    /** A String denoting the user name key within the converter properties file. */
    public static final String USER_NAME = "userName";

    /** A String denoting the base for all previous file keys within the converter properties file. */
    public static final String PREVIOUS_FILE_BASE_STRING = "previousFile";

    /** A String denoting the first previous key within the converter properties file. */
    private static final String PREVIOUS_FILE_0 = "previousFile0";

    /** A String denoting the second previous key within the converter properties file. */
    private static final String PREVIOUS_FILE_1 = "previousFile1";

    /** A String denoting the third previous key within the converter properties file. */
    private static final String PREVIOUS_FILE_2 = "previousFile2";

    /** A String denoting the fourth previous key within the converter properties file. */
    private static final String PREVIOUS_FILE_3 = "previousFile3";

    /** A String denoting the look and feel key within the converter properties file. */
    public static final String LOOK_AND_FEEL = "lookAndFeel";

   /** An array of all converter properties file encoded keys. */
    private static final String[] ENCODED_KEYS =
        { NEED_LICENSE, USER_NAME, PREVIOUS_FILE_0, PREVIOUS_FILE_1, PREVIOUS_FILE_2,
          PREVIOUS_FILE_3, LOOK_AND_FEEL };

    /** An array of all converter properties file unencoded keys. */
    private static final String[] UNENCODED_KEYS =
        { IV, ENCRYPTION_INDICATOR, PASSWORD_DIGEST };

    /**
     * Initialising this field can load ConverterResource_en, whose initialiser reads
     * SYSTEM_LINE_SEPARATOR and PROPS_FILE_PATH back from this class while it is still
     * initialising. Those fields must stay declared above this one; otherwise they would be seen
     * as null.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = TextConverterResources.CONVERTER_RESOURCE;

    /**
     * Gets the base directory of this program.
     * @return a {@code String} designating the base directory of this program
     */
    static String getBaseDirectory() {
        // This is the path of this class file relative to the classpath root. The file branch
        // below strips exactly its length plus one slash.
        String className = "converter/resources/TextConverterProperties.class";
        URL url = ClassLoader.getSystemClassLoader().getResource(className);
        String ret = ".";
        if (url != null) {
            // getFile keeps percent-escapes such as %20 for spaces, so the path is decoded before
            // use.
            String file = url.getFile();
            try {
                file = URLDecoder.decode(file, "UTF-8");
            }
            catch (UnsupportedEncodingException ex) {
                // UTF-8 is supported by every JVM, so this branch is not expected. If it is
                // reached, the path stays undecoded.
                Logger.getLogger(TextConverterProperties.class.getName()).log(Level.SEVERE, null, ex);
            }

            // Example: a jar URL's file part is
            // "file:/app/tc.jar!/converter/resources/TextConverterProperties.class". The last '!'
            // ends the jar path, and the last '/' before it ends the directory. Skipping the
            // five-character "file:" prefix gives "/app". A jar at the file system root gives an
            // empty string.
            if ("jar".equals(url.getProtocol())) {
                //Running from a jar file so not using a file: protocol
                int end = file.lastIndexOf('!');
                end = file.lastIndexOf('/', end);
                ret = file.substring(5, end);
            }
            else if ("file".equals(url.getProtocol())) {
                //Running from a file, not a jar file
                int end = file.length() - className.length() - 1;
                // Example: "/app/classes/converter/resources/TextConverterProperties.class", minus
                // the class path and the slash before it, leaves "/app/classes".
                ret = file.substring(0, end);
            }
        }

        // Any other protocol, or a class the system class loader cannot find, yields "." (the
        // working directory).
        return ret;
    }

    /**
     * Retrieves the decoded String value associated with this key.
     *
     * @param key  the key of the value to be returned.
     * @return the associated String value.
     */
    private static String getDecodedProperty(String key) {
        // Keys are always stored Base64-encoded in the file; this method also decodes the value.
        // It returns null when the key is absent.
        String encodedValue = CONVERTER_PROPS.getProperty(Base64.encodeString(key));
        if (encodedValue == null) {
            return null;
        }
        else {
            return Base64.decodeToString(encodedValue);
        }
    }

    /** Exposes the various property keys currently supported by the converter properties.
     *
     * @return a String array containing all keys.
     */
    public static final String[] getKeys() {
        // Encoded keys come first, then unencoded ones. A new array is returned on each call, so
        // callers may change it without affecting this class.
        String[] keys = new String[ENCODED_KEYS.length + UNENCODED_KEYS.length];
        System.arraycopy(ENCODED_KEYS, 0, keys, 0, ENCODED_KEYS.length);
        System.arraycopy(UNENCODED_KEYS, 0, keys, ENCODED_KEYS.length,
                         UNENCODED_KEYS.length);
        return keys;
    }

    /**
     * Retrieves the String value associated with this key.
     * @param key  the key of the value to be returned.
     * @return the associated value.
     */
    public static final String getProperty(String key) {
        // Both branches look up the Base64 form of the key; only encoded keys have their value
        // decoded. Keys in neither list take the raw-value branch.
        if (isEncodedKey(key)) {
            return getDecodedProperty(key);
        }
        else {
            return CONVERTER_PROPS.getProperty(Base64.encodeString(key));
        }
    }

    /**
     * Retrieves the byte[] value associated with this key.
     * @param key  the key of the value to be returned.
     * @return the associated byte[] value.
     */
    public static final byte[] getPropertyBytes(String key) {
        String valueString = getProperty(key);
        if (valueString != null){
            try {
                // ISO-8859-1 maps each char from 0 to 255 to a single byte of the same value, so a
                // byte array held as such a string comes back unchanged. Chars above 255 become
                // '?'.
                return valueString.getBytes("ISO-8859-1");
            }
            catch (UnsupportedEncodingException e){
                MessageDisplay.displayErrorMessage(null, "TextConverterProperties: UnsupportedEncodingException occurred while attempting to retrieve raw bytes from value string indexed by this key: " + key, RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));
                // ISO-8859-1 is a standard charset, so failure is not expected. On failure the
                // program ends with status 1. The return only satisfies the definite-return rule,
                // since System.exit does not return normally.
                System.exit(1);
                return null;
            }
        }
        return null;
    }

    /**Determines whether the given key is encoded according to this class.
     * @param key  the key being accessed.
     * @return true if the key is recognized as an encoded key.
     */
    public static final boolean isEncodedKey(String key) {
        for (int i = 0; i < ENCODED_KEYS.length; i++) {
            // This is a case-sensitive exact match; a null key throws NullPointerException.
            if (key.equals(ENCODED_KEYS[i])) {
                return true;
            }
        }
        return false;
    }

    /**Determines whether the given key will access a field contained
     * within this class.
     * @param key  the key being accessed.
     * @return true if the key will access a field contained within this class.
     */
    public static final boolean isKey(String key) {
        if (isEncodedKey(key) || isUnencodedKey(key)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**Determines whether the given key is unencoded according to this class.
     * @param key  the key being accessed.
     * @return true if the key is recognized as an unencoded key.
     */
    public static final boolean isUnencodedKey(String key) {
        for (int i = 0; i < UNENCODED_KEYS.length; i++) {
            if (key.equals(UNENCODED_KEYS[i])) {
                return true;
            }
        }
        return false;
    }

    /**Loads the property keys and values from the property file now designated in PROPS_FILE_PATH into this runtime.
     */
    public static final void load() throws IOException {
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                    PROPS_FILE_PATH))) {
            // Properties.load adds to the current entries without clearing them, so keys absent
            // from the file keep their earlier values. Other I/O errors propagate to the caller.
            CONVERTER_PROPS.load(in);
        }
        catch (FileNotFoundException fnf) {
            //file not found, ignore and let the store method create and save to a new file.
        }
    }

    /**
     * Sets the indexed value of this key.  The key and value will be encoded
     * in Base64.
     * @param key  the key of the value to be set.
     * @param value  the value to be set.
     */
    private static Object setEncodedProperty(String key, String value) {
        String encodedKey = Base64.encodeString(key);
        String encodedValue = Base64.encodeString(value);
        // Returns the previous encoded value, or null if the key was new.
        return CONVERTER_PROPS.setProperty(encodedKey, encodedValue);
    }

    /**
     * Sets the value attributed to the specified key.
     * @param key  the key of the property to be set.
     * @param value  the value to be associated with the specified key.
     */
    public static final Object setProperty(String key, String value) {
        if (isEncodedKey(key)) {
            return setEncodedProperty(key, value);
        }
        else {
            // The key is encoded but the value is stored as given. A null value makes Properties
            // throw NullPointerException.
            return CONVERTER_PROPS.setProperty(Base64.encodeString(key), value);
        }
    }

    /**Saves the stored properties to the property file designated by PROPS_FILE_PATH */
    public static final void store() throws IOException {
        // Replaces the whole file, creating it if missing. PROPS_HEADER's second line already
        // begins with '#', so Properties.store keeps it a comment without adding another marker.
        try (BufferedOutputStream out = new BufferedOutputStream(
                new FileOutputStream(PROPS_FILE_PATH))) {
            CONVERTER_PROPS.store(out, PROPS_HEADER);
        }
    }
}
