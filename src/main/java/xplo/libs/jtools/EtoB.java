/*
 * Converts an int to text with each ASCII digit replaced by the matching Bangla digit.
 */
package xplo.libs.jtools;

/**
 * English digits to Bangla digits.
 */
public class EtoB {

    /** For example 12 gives "১২". */
    public static String getBangla(int number) {
        StringBuilder sb = new StringBuilder(String.valueOf(number));
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c >= '0' && c <= '9') {
                // The ten Bangla digits are consecutive, so adding the digit's value to Bangla
                // zero gives it. '5' becomes Bangla zero plus 5. A minus sign is left as it is.
                sb.setCharAt(i, (char) ('০' + (c - '0')));
            }
        }
        return sb.toString();
    }
}
