/*
 * Stand-in for the content cipher. The cipher hides the app's own texts from readers, so by the
 * project's rule no working decoder is written: decrypt always throws. The shipped database is
 * plain text and ResUtils.isDbEncrypted routes no read through here.
 */
package xplo.libs.jtools;

public class MyEncryption {

    public static String decrypt(String text, int key) {
        throw new UnsupportedOperationException("The content cipher is not part of this build");
    }
}
