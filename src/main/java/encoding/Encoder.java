package encoding;

/**
 * Receives the values an Encodable writes.
 */
public interface Encoder {
    void writeInt(int value);
}
