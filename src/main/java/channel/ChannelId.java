/*
 * Wraps an int channel number as an Encodable that is written as that single int and reports
 * itself as not retryable.
 */
package channel;

import encoding.Encoder;
import hashing.HashCodes;

public final class ChannelId implements Encodable {
    public final int number;

    public ChannelId(int number) {
        this.number = number;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public void write(Encoder out) {
        out.writeInt(this.number);
    }

    public EncodableType getType() {
        return EncodableType.CHANNEL;
    }

    @Override
    public String toString() {
        return String.format("channel(%d)", this.number);
    }

    @Override
    public int hashCode() {
        // Mixes the fixed CHANNEL type ordinal and then the number into the seed, so the result
        // depends only on number, just as equals does.
        return HashCodes.finish(HashCodes.mix(HashCodes.mix(HashCodes.seed(), this.getType().ordinal()), this.number), 2);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChannelId)) {
            return false;
        }
        // Every instance has the type CHANNEL, so number alone decides equality.
        return this.number == ((ChannelId) o).number;
    }
}
