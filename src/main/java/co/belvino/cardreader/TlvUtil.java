package co.belvino.cardreader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * BER-TLV parsing and length encoding. Parsed tags resolve to their {@link PaymentTags} constant
 * when there is one, so callers may compare them with ==.
 */
public final class TlvUtil {

    private TlvUtil() {
    }

    /** BER length: one byte below 0x80, else 0x80|n followed by n big-endian bytes. */
    public static byte[] encodeLength(int length) {
        if (length < 0) {
            throw new TlvException("Negative length: " + length);
        }
        if (length < 0x80) {
            return new byte[]{(byte) length};
        }
        int n = length <= 0xFF ? 1 : length <= 0xFFFF ? 2 : length <= 0xFFFFFF ? 3 : 4;
        byte[] out = new byte[n + 1];
        out[0] = (byte) (0x80 | n);
        for (int i = n; i > 0; i--) {
            out[i] = (byte) length;
            length >>>= 8;
        }
        return out;
    }

    /**
     * With add, the top-level TLVs of data; otherwise the children of every constructed TLV with
     * the given tag, searched at any depth.
     */
    public static List<TLV> getlistTLV(byte[] data, ITag tag, boolean add) {
        List<TLV> list = new ArrayList<>();
        for (TLV tlv : parse(data)) {
            if (add) {
                list.add(tlv);
            } else if (tlv.getTag().isConstructed()) {
                list.addAll(getlistTLV(tlv.getValueBytes(), tag, tlv.getTag() == tag));
            }
        }
        return list;
    }

    /** The top-level TLVs of data by tag, in order; null for null data. */
    public static Map<ITag, TLV> getTLVMap(byte[] data) {
        if (data == null) {
            return null;
        }
        Map<ITag, TLV> map = new LinkedHashMap<>();
        for (TLV tlv : parse(data)) {
            map.put(tlv.getTag(), tlv);
        }
        return map;
    }

    private static List<TLV> parse(byte[] data) {
        List<TLV> list = new ArrayList<>();
        int pos = 0;
        while (pos < data.length) {
            int start = pos;
            if ((data[pos++] & 0x1F) == 0x1F) {
                while (pos < data.length && (data[pos] & 0x80) != 0) {
                    pos++;
                }
                pos++;
            }
            if (pos >= data.length) {
                throw new TlvException("Truncated TLV at " + start);
            }
            ITag tag = findTag(Arrays.copyOfRange(data, start, pos));
            int length = data[pos++] & 0xFF;
            if ((length & 0x80) != 0) {
                int n = length & 0x7F;
                if (n == 0 || n > 4 || pos + n > data.length) {
                    throw new TlvException("Bad length at " + start);
                }
                length = 0;
                for (int i = 0; i < n; i++) {
                    length = (length << 8) | (data[pos++] & 0xFF);
                }
            }
            if (length < 0 || pos + length > data.length) {
                throw new TlvException("Value overruns data at " + start);
            }
            list.add(new TLV(tag, Arrays.copyOfRange(data, pos, pos + length)));
            pos += length;
        }
        return list;
    }

    private static ITag findTag(byte[] tagBytes) {
        for (PaymentTags t : PaymentTags.values()) {
            if (Arrays.equals(t.getTagBytes(), tagBytes)) {
                return t;
            }
        }
        return new Tag(tagBytes);
    }

    /** A tag not among {@link PaymentTags}; equal by its bytes. */
    private static final class Tag implements ITag {
        private final byte[] bytes;

        Tag(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public byte[] getTagBytes() {
            return bytes.clone();
        }

        @Override
        public boolean isConstructed() {
            return (bytes[0] & 0x20) != 0;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Tag && Arrays.equals(bytes, ((Tag) o).bytes);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(bytes);
        }
    }
}
