package channel;

import encoding.Encoder;

/**
 * A value that can be written to an Encoder.
 */
public interface Encodable {
    boolean isRetryable();

    void write(Encoder out);

    EncodableType getType();
}
