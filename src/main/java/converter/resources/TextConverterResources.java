package converter.resources;

import java.util.ResourceBundle;

/**
 * Provides the locale's resource files for use when retrieving String based resources.
 *
 */

public final class TextConverterResources {

    private TextConverterResources() {
    }

    /**
     * This is a fully qualified class name that already carries the locale suffix, so getBundle
     * resolves this class whatever the default locale.
     */
    private static final String DEFAULT_RESOURCE_LOCATION =
        "converter.resources.ConverterResource_en";

    /** An array of this system's supported locale's resource bundle names. */
    private static final String[] RESOURCE_BUNDLE_LOCATIONS =
        { DEFAULT_RESOURCE_LOCATION };

    /** The current locale's resource bundle instance.
     * @see java.util.ResourceBundle
     */
    public static final ResourceBundle CONVERTER_RESOURCE =
        ResourceBundle.getBundle(DEFAULT_RESOURCE_LOCATION);
}
