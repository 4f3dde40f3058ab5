package converter.management;

import java.nio.charset.StandardCharsets;

/**
 * This class encodes strings to Base64 and decodes them back, as the properties file stores
 * its keys and most of its values.  The work is handed on to <code>java.util.Base64</code>.
 */
public final class Base64 {
    /**
     * The private constructor to disallow instantiation of this class, since all of its
     * members are static.
     */
    private Base64() {
    }

    /**
     * Encodes the UTF-8 bytes of the specified string to Base64.
     *
     * @param text the string to encode; the empty string gives the empty string.
     * @return the Base64 form of the string.
     */
    public static final String encodeString(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Decodes the specified Base64 string back to the string that was encoded.
     *
     * @param encodedText the Base64 form of a string.
     * @return the decoded string.
     */
    public static final String decodeToString(String encodedText) {
        return new String(java.util.Base64.getDecoder().decode(encodedText), StandardCharsets.UTF_8);
    }
}
