package converter.management;

import converter.resources.ConverterResource;
import converter.resources.TextConverterProperties;
import converter.resources.TextConverterResources;
import converter.ui.MessageDisplay;

import java.io.IOException;
import java.util.Arrays;
import java.util.ResourceBundle;

/**
 * This abstract class provides some common functionality required by 
 * the manager classes.
 */
public abstract class AccountManager {
    /** 
     * The resource bundle where the error messages are located. 
     */
    private static final ResourceBundle RESOURCE_BUNDLE = 
        TextConverterResources.CONVERTER_RESOURCE;
    
    /**
     * Clears the specified byte array by changing each element to zero.
     * 
     * @param byteArray the array whose contents will be cleared.
     */
    public static final void deleteData(byte[] byteArray) {
        if (byteArray != null) {
            Arrays.fill(byteArray, (byte) 0);
        }
    }
    
    /**
     * Clears the specified character array by changing each element to zero.
     * 
     * @param charArray the array whose contents will be cleared.
     */
    public static final void deleteData(char[] charArray) {
        if (charArray != null) {
            Arrays.fill(charArray, '\u0000');
        }
    }
    
    /**
     * Loads up the options properties for this program.
     */
    public static final void loadProperties() {
        try {
            TextConverterProperties.load();
        } 
        catch (IOException e) {
            MessageDisplay.displayErrorMessage
                (null, "AccountManager: " 
                        + RESOURCE_BUNDLE.getString(ConverterResource.ERROR_LOAD_PROPERTIES), 
                        RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));
            System.exit(1);
        }
    }
    
}
