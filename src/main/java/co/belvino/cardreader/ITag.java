package co.belvino.cardreader;

/**
 * A BER-TLV tag.
 */
public interface ITag {

    byte[] getTagBytes();

    /** Bit 6 of the first tag byte: the value holds nested TLVs. */
    boolean isConstructed();
}
