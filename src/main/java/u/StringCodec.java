package u;

import android.util.Base64;

/**
 * The text form of the encrypted bytes in the server's answers (Base64).
 */
public final class StringCodec {

    private StringCodec() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
