/*
 * Packs the 12-bit values of the data characters held in a list of slots into one zxing BitArray,
 * each value most significant bit first. Slot 0 contributes only its second character, and each
 * later slot contributes its first character and, when present, its second.
 */
package bitmap;

import com.google.zxing.common.BitArray;

import java.util.List;

public final class BitmapBuilder {
    public static BitArray buildBitmap(List<Slot> slotList) {
        // Two values per slot, minus the first character of slot 0, minus one more when the last
        // slot lacks a second. For example, three slots ending without a second give 4 values, or
        // 48 bits. Middle slots need both characters for this count to hold.
        int size = (slotList.size() << 1) - 1;

        if (slotList.get(slotList.size() - 1).getSecond() == null) {
            size--;
        }

        // Every value contributes 12 bits, most significant bit first
        int i = size * 12;
        BitArray tempBitmap = new BitArray(i);
        int bitCount = 0;

        // The list must be non-empty and slot 0 must have a second character, or this line throws.
        int bitSet = slotList.get(0).getSecond().getValue();
        for (int currentBit = 11; currentBit >= 0; --currentBit) {
            // Tests bit currentBit of the value. For a value of 5, bits 2 and 0 are set, so
            // offsets 9 and 11 of its 12-bit group are set.
            if (0 < ((1 << currentBit) & bitSet)) {
                tempBitmap.set(bitCount);
            }
            bitCount++;
        }

        for (int slotNo = 1; slotNo < slotList.size(); ++slotNo) {
            Slot slot = slotList.get(slotNo);

            int SomeBitSet = slot.getFirst().getValue();
            for (int currentBit = 11; currentBit >= 0; --currentBit) {
                if (0 < ((1 << currentBit) & SomeBitSet)) {
                    tempBitmap.set(bitCount);
                }
                bitCount++;
            }

            if (slot.getSecond() != null) {
                SomeBitSet = slot.getSecond().getValue();
                for (int currentBit = 11; currentBit >= 0; --currentBit) {
                    if (0 < ((1 << currentBit) & SomeBitSet)) {
                        tempBitmap.set(bitCount);
                    }
                    bitCount++;
                }
            }
        }

        return tempBitmap;
    }
}
