package converter.management;

import converter.resources.ConverterResource;
import converter.resources.TextConverterProperties;
import converter.resources.TextConverterResources;
import converter.ui.MessageDisplay;

import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * This class contains constants relating to GUI manipulation.
 */
public final class DisplayManager {
    private static final String IMAGES_DIRECTORY = 
        TextConverterProperties.IMAGES_DIRECTORY;

    /** 
     * The TextConverter icon. 
     */
    public static final ImageIcon CONVERTER_ICON = 
        new ImageIcon(IMAGES_DIRECTORY + "tc_icon.gif");

    /** 
     * The "About" icon used by Swing menu items. 
     * 
     * @see CUT_ICON_SMALL
     * @see COPY_ICON_SMALL
     */
    public static final String ABOUT_ICON = IMAGES_DIRECTORY + "About16.gif";
    /** 
     * The "Copy" icon of size 24 by 24 used by Swing buttons. 
     * 
     * @see CUT_ICON_LARGE
     * @see PASTE_ICON_LARGE
     * @see UNDO_ICON_LARGE
     */
    public static final String COPY_ICON_LARGE = IMAGES_DIRECTORY + "Copy24.gif";
    /** 
     * The "Copy" icon used by Swing menu items. 
     * 
     * @see CUT_ICON_SMALL
     * @see PASTE_ICON_SMALL
     */
    public static final String COPY_ICON_SMALL = IMAGES_DIRECTORY + "Copy16.gif";
    /** 
     * The "Cut" icon of size 24 by 24 used by Swing buttons. 
     * 
     * @see COPY_ICON_LARGE
     * @see PASTE_ICON_LARGE
     * @see UNDO_ICON_LARGE
     */
    public static final String CUT_ICON_LARGE = IMAGES_DIRECTORY + "Cut24.gif";
    /** 
     * The "Cut" icon used by Swing menu items. 
     * 
     * @see COPY_ICON_SMALL
     * @see PASTE_ICON_SMALL
     */
    public static final String CUT_ICON_SMALL = IMAGES_DIRECTORY + "Cut16.gif";
    /** 
     * The "Lock" icon. 
     * 
     * @see UNLOCK_ICON
     */
    public static final String LOCK_ICON = IMAGES_DIRECTORY + "Lock.gif";
    /** 
     * The "New" icon of size 24 by 24 used by Swing buttons. 
     * 
     * @see NEW_ICON_SMALL
     * @see OPEN_ICON_LARGE
     * @see OPEN_ICON_SMALL
     * @see SAVE_ICON_LARGE
     * @see SAVE_ICON_SMALL
     */
    public static final String NEW_ICON_LARGE = IMAGES_DIRECTORY + "New24.gif";
    /** 
     * The "New" icon used by Swing menu items. 
     * 
     * @see NEW_ICON_LARGE
     * @see OPEN_ICON_LARGE
     * @see OPEN_ICON_SMALL
     * @see SAVE_ICON_LARGE
     * @see SAVE_ICON_SMALL
     */
    public static final String NEW_ICON_SMALL = IMAGES_DIRECTORY + "New16.gif";
    /** 
     * The "Open" icon of size 24 by 24 used by Swing buttons. 
     * 
     * @see NEW_ICON_LARGE
     * @see NEW_ICON_SMALL
     * @see OPEN_ICON_SMALL
     * @see SAVE_ICON_LARGE
     * @see SAVE_ICON_SMALL
     */
    public static final String OPEN_ICON_LARGE = IMAGES_DIRECTORY + "Open24.gif";
    /** 
     * The "Open" icon used by Swing menu items. 
     * 
     * @see NEW_ICON_LARGE
     * @see NEW_ICON_SMALL
     * @see OPEN_ICON_LARGE
     * @see SAVE_ICON_LARGE
     * @see SAVE_ICON_SMALL
     */
    public static final String OPEN_ICON_SMALL = IMAGES_DIRECTORY + "Open16.gif";
    /** 
     * The "Paste" icon of size 24 by 24 used by Swing buttons. 
     * 
     * @see COPY_ICON_LARGE
     * @see CUT_ICON_LARGE
     * @see UNDO_ICON_LARGE
     */
    public static final String PASTE_ICON_LARGE = IMAGES_DIRECTORY + "Paste24.gif";
    /** 
     * The "Paste" icon used by Swing menu items. 
     * 
     * @see COPY_ICON_SMALL
     * @see CUT_ICON_SMALL
     */
    public static final String PASTE_ICON_SMALL = IMAGES_DIRECTORY + "Paste16.gif";
    /** 
     * The "Redo" icon of size 24 by 24 used by Swing buttons. 
     * 
     * @see COPY_ICON_LARGE
     * @see CUT_ICON_LARGE
     * @see PASTE_ICON_LARGE
     * @see REDO_ICON_SMALL
     */
    public static final String REDO_ICON_LARGE = IMAGES_DIRECTORY + "Redo24.gif";
    /** 
     * The "Redo" icon used by Swing menu items. 
     * 
     * @see COPY_ICON_LARGE
     * @see CUT_ICON_LARGE
     * @see PASTE_ICON_LARGE
     * @see REDO_ICON_LARGE
     */
    public static final String REDO_ICON_SMALL = IMAGES_DIRECTORY + "Redo16.gif";
    /** 
     * The "Save As" icon used by Swing menu items. 
     */
    public static final String SAVE_AS_ICON = IMAGES_DIRECTORY + "SaveAs16.gif";
    /** 
     * The "Save" icon of size 24 by 24 used by Swing buttons. 
     * 
     * @see NEW_ICON_LARGE
     * @see NEW_ICON_SMALL
     * @see OPEN_ICON_LARGE
     * @see OPEN_ICON_SMALL
     * @see SAVE_ICON_SMALL
     */
    public static final String SAVE_ICON_LARGE = IMAGES_DIRECTORY + "Save24.gif";
    /** 
     * The "Save" icon used by Swing menu items. 
     * 
     * @see NEW_ICON_LARGE
     * @see NEW_ICON_SMALL
     * @see OPEN_ICON_LARGE
     * @see OPEN_ICON_SMALL
     * @see SAVE_ICON_LARGE
     */
    public static final String SAVE_ICON_SMALL = IMAGES_DIRECTORY + "Save16.gif";
    /** 
     * The "Undo" icon of size 24 by 24 used by Swing buttons. 
     * 
     * @see COPY_ICON_LARGE
     * @see CUT_ICON_LARGE
     * @see PASTE_ICON_LARGE
     * @see UNDO_ICON_SMALL
     */
    public static final String UNDO_ICON_LARGE = IMAGES_DIRECTORY + "Undo24.gif";
    /** 
     * The "Undo" icon used by Swing menu items. 
     * 
     * @see COPY_ICON_LARGE
     * @see CUT_ICON_LARGE
     * @see PASTE_ICON_LARGE
     * @see UNDO_ICON_LARGE
     */
    public static final String UNDO_ICON_SMALL = IMAGES_DIRECTORY + "Undo16.gif";
    /** 
     * The "Unlock" icon. 
     * 
     * @see LOCK_ICON
     */
    public static final String UNLOCK_ICON = IMAGES_DIRECTORY + "Unlock.gif";
    
    /** 
     * The name of the image file that is used in the splash screen. 
     */
    public static final String SPLASH_PATH = IMAGES_DIRECTORY + "tc_splash.gif";

    /** 
     * The name of the cross-platform ("Metal") look and feel theme class. 
     */
    public static final String METAL_LOOK_AND_FEEL_CLASS_NAME = 
        UIManager.getCrossPlatformLookAndFeelClassName();
    /** 
     * The name of the "Motif" look and feel theme class found in the 
     * <code>com.sun.java.swing.plaf.motif</code> package. 
     */
    public static final String MOTIF_LOOK_AND_FEEL_CLASS_NAME = 
        "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    /** 
     * The name of the L&F theme class used on the host platform. 
     */
    public static final String SYSTEM_LOOK_AND_FEEL_CLASS_NAME = 
        UIManager.getSystemLookAndFeelClassName();
    /** 
     * The default look and feel theme. 
     */
    public static final String DEFAULT_LOOK_AND_FEEL_CLASS_NAME = 
        METAL_LOOK_AND_FEEL_CLASS_NAME;
   
    /** 
     * The name of the current look and feel theme class used in the 
     * graphical user interface. 
     */
    private static String currentLookAndFeelClassName;
    
    /**
     * The private constructor added in order to disallow instantiation 
     * of this class, since all of its members are static.
     */
    private DisplayManager() {
    }
    
    /**
     * Initializes the application look and feel to the one stored in 
     * the properties.  If none is stored, the system L&F is selected; 
     * if it cannot be installed, the default L&F is recorded as current 
     * and stored.
     * 
     * @see javax.swing.LookAndFeel
     * @see javax.swing.UIManager
     * @see #setCurrentLookAndFeelClassName(String)
     */
    public static final void initAppLookAndFeel() {
        String lookAndFeelClassName = 
            TextConverterProperties.getProperty(TextConverterProperties.LOOK_AND_FEEL);

        // If the L&F preference property has not been set, use the system L&F.
        if (lookAndFeelClassName == null) {
            lookAndFeelClassName = SYSTEM_LOOK_AND_FEEL_CLASS_NAME;
        }

        try {
            // Install the L&F.
            UIManager.setLookAndFeel(lookAndFeelClassName);
            setCurrentLookAndFeelClassName(lookAndFeelClassName);
        } 
        catch (Exception e) {
            setCurrentLookAndFeelClassName(DEFAULT_LOOK_AND_FEEL_CLASS_NAME);
        }

        // Save the look and feel in use as the user preference.
        TextConverterProperties.setProperty(TextConverterProperties.LOOK_AND_FEEL, 
            getCurrentLookAndFeelClassName());
        
        try {
            // Reinforce L&F setting in properties file.
            TextConverterProperties.store();
        }
        catch (IOException exception) {
            MessageDisplay.displayErrorMessage(null, "TextConverterUIGateway: " //$NON-NLS-1$
                    + "IOException occurred while attempting to save look and feel property.", //$NON-NLS-1$
                TextConverterResources.CONVERTER_RESOURCE.getString(
                    ConverterResource.CONVERTER_ERROR));
        }
    }
    
    /**
     * Returns the name of the current look and feel theme class used in 
     * the graphical user interface.
     * 
     * @return the name of the current look and feel theme class used in 
     *     the graphical user interface.
     */
    public static String getCurrentLookAndFeelClassName() {
        return currentLookAndFeelClassName;
    }

    /**
     * Sets the name of the current look and feel theme class used in 
     * the graphical user interface.
     * 
     * @param currentLookAndFeelClassName the name of the current look 
     *     and feel theme class used in the graphical user interface.
     */
    public static void setCurrentLookAndFeelClassName(
            String currentLookAndFeelClassName) {
        DisplayManager.currentLookAndFeelClassName = currentLookAndFeelClassName;
    }
}
