package converter.management;

import converter.resources.ConverterResource;
import converter.resources.TextConverterProperties;
import converter.resources.TextConverterResources;
import converter.ui.MessageDisplay;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ResourceBundle;

/**
 * This class contains methods pertaining to the software licensing used 
 * with this application.
 */
public final class LicenseManager 
    extends AccountManager {
    /**
     * The flag used to prevent the displaying of the GPL license screen. 
     */
    private static boolean hasAcceptedLicense;
    
    /** A path pointing to the finished GPL .html document. */
    private static final String LICENSE_FILE_PATH;
    
    static {
        String needLicense = 
            TextConverterProperties.getProperty(TextConverterProperties.NEED_LICENSE);
        
        if ((needLicense != null) && needLicense.equalsIgnoreCase("false")) {
            setHasAcceptedLicense(true);
        }
        else {
            setHasAcceptedLicense(false);
        }
        
        LICENSE_FILE_PATH = TextConverterProperties.ASSETS_DIRECTORY + "GPL.html";
    }
    
    /** The content type of the license file. */
    public static final String LICENSE_CONTENT_TYPE = "text/html";
    
    /** 
     * The resource bundle where the error messages are located. 
     */
    private static final ResourceBundle RESOURCE_BUNDLE = 
        TextConverterResources.CONVERTER_RESOURCE;
    
    /**
     * The no-argument private constructor to disallow instantiation of 
     * this class.
     */
    private LicenseManager() {
    }
    
    /**
     * Gets the finished GPL.html file's content.
     * 
     * @return the GPL document's content.
     * @see #LICENSE_FILE_PATH
     */
    public static final String getLicenseContent() {
        try {
            File licenseFile = new File(LICENSE_FILE_PATH);
            // Read the specified file.
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(licenseFile));
            byte[] bytes = new byte[(int) licenseFile.length()];

            bis.read(bytes);
            bis.close();

            // Create a String from the byte array.
            return new String(bytes);
        }
        catch (FileNotFoundException e) {
            MessageDisplay.displayErrorMessage
                (null, "LicenseManager: FileNotFoundException occurred while attempting to " +  
                    "retrieve the content from the license file.", 
                    RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));
            System.exit(1);
        }
        catch (IOException e) {
            MessageDisplay.displayErrorMessage
                (null, "LicenseManager: IOException occurred while attempting to " +  
                    "retrieve the content from the license file.", 
                    RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));
            System.exit(1);
        }
        
        return null;
    }
    
    /**
     * Gets the finished GPL.html file's <code>URL</code>.
     * 
     * @return the GPL.html document's <code>URL</code>.
     * @see #LICENSE_FILE_PATH
     */
    public static final URL getLicenseURL() {
        File licenseFile = new File(LICENSE_FILE_PATH);
        
        try {
            return licenseFile.toURI().toURL();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Returns whether or not the user has accepted the license on 
     * a previous run of this application.
     * 
     * @return whether or not the user has already accepted the 
     *     GPL on a previous run of this application.
     */
    public static final boolean hasAcceptedLicense() {
        return hasAcceptedLicense;
    }
    
    /**
     * Saves the license preference properties to the properties file.
     * 
     * @return whether or not the save operation was successful.
     * @see #hasAcceptedLicense()
     * @see #setHasAcceptedLicense(boolean)
     */
    public static final boolean saveAccountInfo() {
        String needLicenseValue;
        
        if (hasAcceptedLicense()) {
            needLicenseValue = "false";
        }
        else {
            needLicenseValue = "true";
        }
        
        TextConverterProperties.setProperty(TextConverterProperties.NEED_LICENSE, needLicenseValue);
        
        try {
            TextConverterProperties.store();
        }
        catch (IOException exception) {
            MessageDisplay.displayErrorMessage(null, "LicenseManager: " +  
                "IOException occurred while attempting to save license property.", 
                TextConverterResources.CONVERTER_RESOURCE.getString(
                    ConverterResource.CONVERTER_ERROR));
            return false;
        }
        
        return true;
    }
    
    /**
     * Sets the license state.  If <code>true</code>, then indicates 
     * that the user has accepted the license.  This information 
     * is saved by <code>saveAccountInfo()</code> so that in the next 
     * run of this application, the license page will not be launched.
     * 
     * @param newHasAcceptedLicense whether or not the user has accepted 
     *     the GPL.
     * @see #hasAcceptedLicense
     * @see #hasAcceptedLicense()
     * @see #saveAccountInfo()
     */
    public static final void setHasAcceptedLicense(boolean newHasAcceptedLicense) {
        hasAcceptedLicense = newHasAcceptedLicense;
    }
}
