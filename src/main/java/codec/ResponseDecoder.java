package codec;

import com.syrodex.innovation.connect.util.AesDecryptor;

import java.io.IOException;

/**
 * Turns an answer whose whole body the server sent encrypted back into its JSON text, by the same
 * decryption as the "data" field of plain answers.
 */
public final class ResponseDecoder {

    private ResponseDecoder() {
    }

    public static String decode(String body) throws IOException {
        try {
            return AesDecryptor.INSTANCE.decrypt(body, "");
        } catch (Exception e) {
            throw new IOException("The answer could not be decrypted", e);
        }
    }
}
