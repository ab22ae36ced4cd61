package channel;

/**
 * The kinds of Encodable.
 */
public enum EncodableType {
    CHANNEL
}
