package co.belvino.cardreader;

import java.io.ByteArrayOutputStream;

/**
 * One tag-length-value element.
 */
public class TLV {

    private final ITag tag;
    private final byte[] valueBytes;

    public TLV(ITag tag, byte[] valueBytes) {
        this.tag = tag;
        this.valueBytes = valueBytes;
    }

    public ITag getTag() {
        return tag;
    }

    public byte[] getValueBytes() {
        return valueBytes;
    }

    /** The tag as "0x" followed by upper-case hex, e.g. "0x9F02". */
    public String getTagBytesAsHex() {
        return "0x" + BytesUtils.bytesToStringNoSpace(tag.getTagBytes());
    }

    /** Tag, BER length and value. */
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] tagBytes = tag.getTagBytes();
        byte[] length = TlvUtil.encodeLength(valueBytes.length);
        out.write(tagBytes, 0, tagBytes.length);
        out.write(length, 0, length.length);
        out.write(valueBytes, 0, valueBytes.length);
        return out.toByteArray();
    }
}
