package converter.management;

import converter.resources.ConverterResource;
import converter.resources.TextConverterProperties;
import converter.resources.TextConverterResources;
import converter.ui.MessageDisplay;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ResourceBundle;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class that defines methods to encrypt and decrypt text. The encryption indicator bytes 
 * and the initialization vector are stored in the properties file, and the digest of the 
 * password is used as the key. The SecureRandom class is used to generate a random 
 * sequence of 8 bytes for the encryption indicator and another of 16 bytes for the 
 * initialization vector. Since MD5 produces a 16-byte digest, the digest can be used 
 * directly as a 128-bit AES key.
 * 
 * <p>
 *
 * Public static final constants CHARSET and DIGEST_ALGORITHM store the name of the character 
 * set used for reading streams of bytes as characters and the name of the MessageDigest 
 * algorithm to generate a digest of the password, respectively.
 * 
 * <p>
 * 
 * Public final class TextConverterManager has one constructor that takes in a single 
 * boolean parameter. Public final methods handle encryption and decryption of data.
 * 
 * <p>
 * 
 * Private methods handle initialization of this class. Two private methods deal 
 * with the instance field Cipher. Private class constants control the 
 * properties of the Cipher.
 * 
 */
// Class that defines methods to encrypt and decrypt text
public final class TextConverterManager extends AccountManager {

 // Stores the name of the character set used to encode/decode text
 public static final String CHARSET = "ISO-8859-1";
 
 // Stores the name of the MessageDigest algorithm used to generate the digest
 public static final String DIGEST_ALGORITHM = "MD5";
 
 // Stores the number of bytes to test to determine if a string is encrypted.
 public static final int NUM_BYTES_ENCRYPTION_FLAG = 8;
 
 // Stores the number of bytes used in the initialization vector
 public static final int NUM_BYTES_IV = 16;
 
 // Stores the name of the algorithm used with encryption
 private static final String CIPHER = "AES";
 
 // Stores the name of the mode used with encryption
 private static final String MODE = "CBC";
 
 // Stores the name of the padding algorithm used for data being encrypted
 private static final String PADDING = "PKCS5Padding";
 
 // Stores the name of the transformation to be used with this cipher
 private static final String TRANSFORMATION = CIPHER + "/" + MODE + "/" + PADDING;
 
 // Stores the cryptographic cipher instance
 private Cipher cipher;
 
 // Stores the key used to encrypt data
 private SecretKeySpec keySpec;
 
 // Stores the initialization vector to be passed to the cipher
 private IvParameterSpec ivSpec;
 
 // Stores the pattern of bytes that each encrypted string will begin with
 private byte[] encryptionIndicator;
 
 // Stores the resource bundle containing localized error messages
 private static final ResourceBundle RESOURCE_BUNDLE = TextConverterResources.CONVERTER_RESOURCE;
 
 /**
  * Constructor of class TextConverterManager that initializes variables.
  * <p>
  * For a new account, an additional task is to generate the encryption indicator 
  * and the initialization vector. Both will be written to the properties file.
  * 
  * @param  isNewAccount is the first boolean parameter
  * 
  */
 // Constructor that initializes variables
 public TextConverterManager(boolean isNewAccount) {
  // If it is a new account
  if (isNewAccount) {
   // Set the encryption flag to 8 random bytes
   setEncryptionIndicator(generateRandomBytes(NUM_BYTES_ENCRYPTION_FLAG));
   
   // Set the initialization vector to 16 bytes
   setIvSpec(generateRandomBytes(NUM_BYTES_IV));
   
   // Store the new account information into the properties file
   saveAccountInfo();
  }
  else {
   // Initialize the encryption flag
   initEncryptionIndicator();
   
   // Initialize the initialization vector (IV)
   initIvSpec();
  }
  
  // Initialize the AES cipher instance
  initCipher();
  
  // Initialize the AES secret key
  initKeySpec();
 }
 
 /**
  * Method that performs the data conversion for both encryption and decryption.
  * 
  * @param  opmode is the first integer parameter
  * @param  data is the second byte array parameter
  * @return byte[]
  */
 // Method that performs the data conversion for both encryption and decryption
 private byte[] convert(int opmode, byte[] data) {
  // Return null if there is nothing to convert
  if ((data == null) || (data.length == 0)) {
   // Return null so we won't waste any more time
   return null;
  }
  
  // Stores the encrypted or decrypted data
  byte[] convertedData;
  
  try {
   // Initialize the cipher for the given mode with our initialization vector
   getCipher().init(opmode, getKeySpec(), getIvSpec());
  }
  catch (InvalidKeyException e) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "TextConverterManager: InvalidKeyException occurred " + 
                                            "while attempting to initialize the cipher.", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Return null to indicate failure
   return null;
  }
  catch (InvalidAlgorithmParameterException e) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "TextConverterManager: " + 
                                            "InvalidAlgorithmParameterException occurred " + 
                                            "while attempting to initialize the cipher.", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Return null to indicate failure
   return null;
  }
  
  try {
   // Convert the data
   convertedData = getCipher().doFinal(data);
  }
  catch (IllegalStateException e) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "TextConverterManager: " + 
                                            "IllegalStateException occurred while " + 
                                            "attempting to convert data.", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Return null to indicate failure
   return null;
  }
  catch (IllegalBlockSizeException e) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "TextConverterManager: " + 
                                            "IllegalBlockSizeException occurred while " + 
                                            "attempting to convert data.", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Return null to indicate failure
   return null;
  }
  catch (BadPaddingException e) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "TextConverterManager: BadPaddingException occurred " + 
                                            "while attempting to convert data.", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Return null to indicate failure
   return null;
  }
  
  // Return the encrypted or decrypted data
  return convertedData;
 }
 
 /**
  * Method that returns the text as a string after decryption.
  * 
  * @param  text is the string parameter
  * @return String
  */
 // Method that returns the text as a string after decryption
 public final String decrypt(String text) {
  // Initialize a string to null
  String decryptedText = null;
  
  // Perform decryption only if passed string has length
  if (text.length() == 0) {
   return "";
  }
  
  try {
   // Convert the string to an array of bytes
   byte[] rawBytes = text.getBytes(CHARSET);
   
   // Strip out the encryption indicator flag
   byte[] rawBytesStripped = new byte[rawBytes.length - NUM_BYTES_ENCRYPTION_FLAG];
   
   System.arraycopy(rawBytes, 
                    NUM_BYTES_ENCRYPTION_FLAG, 
                    rawBytesStripped, 
                    0, 
                    rawBytes.length - NUM_BYTES_ENCRYPTION_FLAG
   );
   
   // Declare the decrypted bytes array
   byte[] decryptedBytes = this.convert(Cipher.DECRYPT_MODE, rawBytesStripped);
   
   // Return null to indicate failure, as convert has shown its error
   if (decryptedBytes == null) {
    return null;
   }
   
   // Create the string from the decrypted data
   decryptedText = new String(decryptedBytes, CHARSET);
  }
  catch (UnsupportedEncodingException e) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "TextConverterManager: " + 
                                            "UnsupportedEncodingException occurred " + 
                                            "while attempting to decrypt data.", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Return the null string
   return null;
  }
  
  // Return the decrypted string
  return decryptedText; 
 }
 
 /**
  * Method that returns the converted text as a string after encryption.
  * 
  * @param  text is the string parameter
  * @return String
  */
 // Method that returns the converted text as a string after encryption
 public final String encrypt(String text) {
  // Return null if there is nothing to encrypt
  if ((text == null) || (text.length() == 0)) {
   // Return null so we don't waste any more time
   return null;
  }
  
  // Initialize a string to null
  String encryptedText = null;
  
  try {
   // Declare the encrypted bytes array
   byte[] encryptedBytes = this.convert(Cipher.ENCRYPT_MODE, text.getBytes(CHARSET));
   
   // Obtain the pattern of bytes to indicate this string is encrypted
   byte[] indicator = getEncryptionIndicator();
   
   // Encrypted bytes with the indicator prepended
   byte[] encryptedBytesFlagged = 
    new byte[encryptedBytes.length + NUM_BYTES_ENCRYPTION_FLAG];
   
   // Write pattern of bytes to indicate encrypted text
   System.arraycopy(indicator, 0, encryptedBytesFlagged, 0, indicator.length);
   
   // Write encrypted data bytes
   System.arraycopy(encryptedBytes, 0, encryptedBytesFlagged, indicator.length, encryptedBytes.length);
   
   // Make a string out of the new array of bytes
   encryptedText = new String(encryptedBytesFlagged, CHARSET);
  }
  catch (UnsupportedEncodingException e) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "TextConverterManager: " + 
                                            "UnsupportedEncodingException occurred while attempting to " + 
                                            "encrypt data.", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Return null to indicate failure
   return null;
  }
  
  // Return the encrypted string
  return encryptedText;
 }
 
 /**
  * Method that generates a sequence of random bytes.
  * 
  * @param  numBytes is the integer parameter
  * @return byte[]
  */
 // Method that generates a sequence of random bytes
 public static final byte[] generateRandomBytes(int numBytes) {
  // Return a null reference if number of bytes is invalid
  if (numBytes <= 0) {
   return null;
  }
  
  // Generate a sequence of random bytes
  byte[] randomBytes = new byte[numBytes];
  
  new SecureRandom().nextBytes(randomBytes);
  
  // Return the sequence of bytes
  return randomBytes;
 }
 
 /**
  * Method that returns the cipher instance for data encryption.
  * 
  * @return Cipher
  */
 // Method that returns the cipher instance for data encryption
 private Cipher getCipher() {
  return cipher;
 }
 
 /**
  * Method that returns an instance of the MessageDigest class.
  * <p>
  * If this method cannot obtain an instance of the MessageDigest class, it will 
  * terminate the program since it cannot continue. 
  * 
  * @param  algorithm is the string parameter
  * @return MessageDigest
  */
 // Method that returns an instance of the MessageDigest class
 public static final MessageDigest getDigestFunction(String algorithm) {
  // Declare the digest function
  MessageDigest digestFunction = null;
  
  try {
   // Attempt to obtain an instance of the digest function
   digestFunction = MessageDigest.getInstance(algorithm);
  }
  catch (NoSuchAlgorithmException e) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "TextConverterManager: " + 
                                            "NoSuchAlgorithmException occurred while attempting to " + 
                                            "retrieve a message digest instance." + 
                                            TextConverterProperties.SYSTEM_LINE_SEPARATOR + 
                                            "[algorithm=" + algorithm + "]", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Terminate the program since there is no way to continue
   System.exit(1);
  }
  
  // Return the digest function
  return digestFunction;
 }
 
 /**
  * Method that returns the pattern of <code>byte</code>'s which indicate that a 
  * <code>String</code> is encrypted.
  * <p>
  * Every encrypted <code>String</code> begins with this pattern of bytes.
  * 
  * @return byte[]
  */
 // Returns the pattern of bytes which indicate that a string is encrypted
 private byte[] getEncryptionIndicator() {
  return encryptionIndicator;
 }
 
 /**
  * Method that returns the initialization vector required for this cipher.
  * 
  * @return IvParameterSpec
  */
 // Method that returns the initialization vector required for this cipher
 private IvParameterSpec getIvSpec() {
  return ivSpec;
 }
 
 /**
  * Method that returns the key to be used with the cipher.
  * 
  * @return SecretKeySpec
  */
 // Method that returns the key to be used with the cipher
 private SecretKeySpec getKeySpec() {
  return keySpec;
 }
 
 /**
  * Method that initializes the instance field cipher.
  * <p>
  * If a call to the method getInstance(java.lang.String) of the class 
  * javax.crypto.Cipher throws a <code>NoSuchAlgorithmException</code> or 
  * <code>NoSuchPaddingException</code>, then the program must terminate since 
  * it cannot continue.
  * 
  */
 // Method that initializes the instance field cipher
 private void initCipher() {
  try {
   // Get instance of the cipher
   cipher = Cipher.getInstance(TRANSFORMATION);
  }
  catch (NoSuchAlgorithmException e) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "TextConverterManager: " + 
                                            "NoSuchAlgorithmException occurred while retrieving a " + 
                                            "Cipher instance.", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Terminate as there is no way to continue if this occurs
   System.exit(1);
  }
  catch (NoSuchPaddingException e) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "TextConverterManager: " + 
                                            "NoSuchPaddingException occurred while retrieving a " + 
                                            "Cipher instance.", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Terminate as there is no way to continue if this occurs
   System.exit(1);
  }
 }
 
 /**
  * Method that initializes the instance field encryptionIndicator.
  * <p>
  * If the encryption indicator cannot be read from the properties file, 
  * the program must terminate.
  * 
  */
 // Method that initializes the instance field encryptionIndicator
 private void initEncryptionIndicator() {
  // Store encryption indicator field from the properties file
  encryptionIndicator = 
   TextConverterProperties.getPropertyBytes(TextConverterProperties.ENCRYPTION_INDICATOR);
  
  // Terminate the program if encryptionIndicator's value is null
  if (encryptionIndicator == null) {
   // Display the error message
   MessageDisplay.displayErrorMessage(null, 
                                      "TextConverterManager: the retrieved encryption indicator " + 
                                      "from the properties file was null.", 
                                      RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Terminate the program as there is no way to continue if this occurs
   System.exit(1);
  }
 }
 
 /**
  * Method that initializes the instance field ivSpec.
  * <p>
  * If the initialization vector cannot be read from the properties file, 
  * the program must terminate.
  * 
  */
 // Method that initializes the instance field ivSpec
 private void initIvSpec() {
  // Declare the initialization vector
  byte[] iv = TextConverterProperties.getPropertyBytes(TextConverterProperties.IV);
  
  // Terminate the program if initialization vector is null
  if (iv == null) {
   // Display the error message
   MessageDisplay.displayErrorMessage(null, 
                                      "TextConverterManager: the retrieved initialization vector " + 
                                      "from the properties file was null.", 
                                      RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Terminate the program as there is no way to continue if this occurs
   System.exit(1);
  }
  
  // Assign the initialization vector to the instance field
  ivSpec = new IvParameterSpec(iv);
 }
 
 /**
  * Method that initializes the instance field keySpec.
  * <p>
  * If the password digest cannot be retrieved, the program must terminate.
  * 
  */
 // Method that initializes the instance field keySpec
 private void initKeySpec() {
  // Declare the password digest
  byte[] key = PasswordManager.getPasswordDigest();
  
  // Terminate the program if password digest is null
  if (key == null) {
   // Display the error message
   MessageDisplay.displayErrorMessage(null, 
                                      "TextConverterManager: the retrieved password digest " + 
                                      "from the properties file was null.", 
                                      RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Terminate the program as there is no way to continue if this occurs
   System.exit(1);
  }
  
  // Assign the key to the instance field
  keySpec = new SecretKeySpec(key, CIPHER);
 }
 
 /**
  * Method that returns <code>true</code> if the <code>String</code> passed in is encrypted.
  * <p>
  * Encryption is determined by whether the first bytes of the text are equal to the 
  * specified encryption indicator. The encryption indicator is stored before any encrypted data. 
  * If <code>true</code> is returned, then the <code>String</code> was encrypted. If 
  * <code>false</code> is returned, then the <code>String</code> was not encrypted.
  * 
  * @param  text is the string parameter
  * @return boolean
  */
 // Method that returns true if the String passed in has been encrypted
 public final boolean isEncrypted(String text) {
  // Return false if String is null or if the text is too short to determine encryption
  if ((text == null) || (text.length() < NUM_BYTES_ENCRYPTION_FLAG)) {
   return false;
  }
  
  try {
   // Convert the string to an array of bytes
   byte[] rawBytes = text.getBytes(CHARSET);
   
   // Store the first NUM_BYTES_ENCRYPTION_FLAG bytes in this array of bytes
   byte[] firstRawBytes = new byte[NUM_BYTES_ENCRYPTION_FLAG];
   
   System.arraycopy(rawBytes, 0, firstRawBytes, 0, NUM_BYTES_ENCRYPTION_FLAG);
   
   // Return false if the raw bytes flagged do not match the encryption indicator bytes
   if (MessageDigest.isEqual(firstRawBytes, this.getEncryptionIndicator()) == false) {
    return false;
   }
  }
  catch (UnsupportedEncodingException e) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "TextConverterManager: " + 
                                            "UnsupportedEncodingException occurred while determining " + 
                                            "if the text was encrypted.", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Terminate since there is no way to continue if this occurs
   System.exit(1);
   
   return false;
  }
  
  // Return true since encryption indicator matched
  return true;
 }
 
 /**
  * Method that saves account information to the properties file.
  * <p>
  * If account information cannot be saved for whatever reason, this method 
  * will return false to indicate the failure.
  * 
  * @return boolean
  */
 // Method that saves account information to the properties file
 private boolean saveAccountInfo() {
  // Attempt to set the properties
  try {
   // Set the initialization vector (IV)
   TextConverterProperties.setProperty(TextConverterProperties.IV, 
                                       new String(this.getIvSpec().getIV(), CHARSET));
   
   // Set the encryption indicator field
   TextConverterProperties.setProperty(TextConverterProperties.ENCRYPTION_INDICATOR, 
                                       new String(getEncryptionIndicator(), CHARSET)
   );
  }
  catch (UnsupportedEncodingException e) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "TextConverterManager: " + 
                                            "UnsupportedEncodingException occurred while attempting " + 
                                            "to set account information.", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Return false for failure
   return false;
  }
  
  try {
   // Store account information into the properties file
   TextConverterProperties.store();
  }
  catch (IOException exception) {
   // Display message indicating there is an error
   MessageDisplay.displayErrorMessage(null, "TextConverterManager: " + 
                                            "IOException occurred while attempting to save " + 
                                            "account information.", 
                                            RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR)
   );
   
   // Return false for failure
   return false;
  }
  
  // Return true for success
  return true;
 }
 
 /**
  * Method that stores the pattern of <code>byte</code>'s which indicate if a 
  * <code>String</code> is encrypted.
  * <p>
  * Every encrypted <code>String</code> begins with this pattern of bytes.
  * 
  * @param  encryptionIndicator is the byte array parameter
  */
 // Stores the pattern of bytes which indicate that a string is encrypted
 private void setEncryptionIndicator(byte[] encryptionIndicator) {
  this.encryptionIndicator = encryptionIndicator;
 }
 
 /**
  * Method that sets the initialization vector required for this cipher.
  * 
  * @param  iv is the byte array parameter
  */
 // Method that sets the initialization vector required for this cipher
 private void setIvSpec(byte[] iv) {
  this.ivSpec = new IvParameterSpec(iv);
 }
 
 /**
  * Method that stores the key to be used with the cipher.
  * 
  * @param  key is the byte array parameter
  */
 // Stores the key to be used with the cipher
 private void setKeySpec(byte[] key) {
  this.keySpec = new SecretKeySpec(key, CIPHER);
 }
 
 /**
  * Method that reverts account info to prior values if updating account information fails.
  * 
  * @param  oldPasswordDigest is the first byte array parameter
  * @param  oldEncryptionIndicator is the second byte array parameter
  * @param  oldIV is the third byte array parameter
  */
 // Method that reverts account info to prior values if updating account information fails
 private void undoUpdate(byte[] oldPasswordDigest, byte[] oldEncryptionIndicator, byte[] oldIV) {
  // Undo the encryption indicator change
  setEncryptionIndicator(oldEncryptionIndicator);
  
  // Undo changes to the IV
  setIvSpec(oldIV);
  
  // Declare whether or not the account information was restored
  boolean successfulRestore = saveAccountInfo();
  
  // Terminate the program if we cannot restore the account info
  if (successfulRestore == false) {
   System.exit(1);
  }
  
  // Undo the key change
  setKeySpec(oldPasswordDigest);
  
  // Restore the old password digest
  PasswordManager.setPasswordDigest(oldPasswordDigest);
  
  // Determine if we could successfully save the changes
  successfulRestore = PasswordManager.saveAccountInfo();
  
  // Terminate the program if we cannot restore the password digest
  if (successfulRestore == false) {
   System.exit(1);
  }
 }
 
 /**
  * Method that updates the key and account information after the password changed.
  * <p>
  * If the current key no longer matches the password digest, a new encryption 
  * indicator of eight random bytes and a new 16-byte initialization vector (IV) 
  * are generated, the key is set to the new password digest, and the account 
  * information is stored in the properties file. The old values are then erased.
  * <p>
  * If the account information cannot be saved, the previous values are restored 
  * and <code>false</code> is returned.
  * 
  * @return boolean
  */
 // Method that updates the key and account information after the password changed
 public final boolean update() {
  // If the key does not match the current password digest
  if (PasswordManager.isPasswordDigest(getKeySpec().getEncoded()) == false) {
   // Declare the old password digest
   byte[] oldPasswordDigest = getKeySpec().getEncoded();
   
   // Declare the old encryption indicator
   byte[] oldEncryptionIndicator = this.getEncryptionIndicator();
   
   // Declare the old initialization vector (IV)
   byte[] oldIV = this.getIvSpec().getIV();
   
   // Set the encryption flag to 8 random bytes
   setEncryptionIndicator(generateRandomBytes(NUM_BYTES_ENCRYPTION_FLAG));
   
   // Set the initialization vector to 16 bytes
   setIvSpec(generateRandomBytes(NUM_BYTES_IV));
   
   // Set the key spec equal to the new digest
   setKeySpec(PasswordManager.getPasswordDigest());
   
   // Declare whether or not the update to account information was successful
   boolean successfulUpdate = saveAccountInfo();
   
   // If the update was successful
   if (successfulUpdate == true) {
    // Delete the old password digest
    deleteData(oldPasswordDigest);
    
    // Delete the old encryption indicator
    deleteData(oldEncryptionIndicator);
    
    // Delete the old initialization vector
    deleteData(oldIV);
   }
   
   // Restore previous values if the update was unsuccessful
   else {
    undoUpdate(oldPasswordDigest, oldEncryptionIndicator, oldIV);
    
    // Return false to indicate failure
    return false;
   }
  }
  
  // Return successful update
  return true;
 }
}
