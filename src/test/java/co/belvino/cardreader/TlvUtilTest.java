/*
 * Covers TlvUtil's BER-TLV handling: short and long length forms, mapping parsed tags to
 * PaymentTags constants, rebuilding the input bytes, listing children of a constructed template
 * and rejecting truncated values.
 */
package co.belvino.cardreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TlvUtilTest {

    @Test
    public void berLengthUsesLongFormFrom128() {
        assertArrayEquals(new byte[]{0x7F}, TlvUtil.encodeLength(127));
        // Up to 127 fits in one byte; from 128 the long form applies, 0x81 announcing one length
        // byte and 0x82 two, as in 01 00 for 256.
        assertArrayEquals(new byte[]{(byte) 0x81, (byte) 0x80}, TlvUtil.encodeLength(128));
        assertArrayEquals(new byte[]{(byte) 0x82, 0x01, 0x00}, TlvUtil.encodeLength(256));
    }

    @Test
    public void parsedTagsResolveToPaymentTagsAndRebuildTheSameBytes() {
        // Three elements with 6, 3 and 1 value bytes; the rebuild check below relies on the map
        // keeping them in input order.
        byte[] data = BytesUtils.fromString("9F02 06 000000001234 5F24 03 251231 C0 01 AA");
        Map<ITag, TLV> map = TlvUtil.getTLVMap(data);
        assertEquals(3, map.size());
        assertEquals("000000001234",
                BytesUtils.bytesToStringNoSpace(map.get(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC).getValueBytes()));
        assertSame(PaymentTags.APP_EXPIRATION_DATE, map.get(PaymentTags.APP_EXPIRATION_DATE).getTag());
        StringBuilder rebuilt = new StringBuilder();
        for (TLV tlv : map.values()) rebuilt.append(BytesUtils.bytesToStringNoSpace(tlv.toBytes()));
        assertEquals(BytesUtils.bytesToStringNoSpace(data), rebuilt.toString());
    }

    @Test
    public void longFormLengthIsRead() {
        // 81 82 is the long form for 130, matching the 130 filler bytes that follow.
        StringBuilder hex = new StringBuilder("9F4E 81 82");
        for (int i = 0; i < 130; i++) hex.append("41");
        TLV tlv = TlvUtil.getTLVMap(BytesUtils.fromString(hex.toString())).get(PaymentTags.MERCHANT_NAME_AND_LOCATION);
        assertEquals(130, tlv.getValueBytes().length);
    }

    @Test
    public void childrenOfConstructedTemplateAreListed() {
        // A three-byte tag whose 12-byte value holds two children: 9F01 with 2 bytes (5 in all)
        // and DF8102 with 3 bytes (7 in all).
        byte[] acquirer = BytesUtils.fromString("FF8101 0C 9F01 02 1234 DF8102 03 414243");
        List<TLV> children = TlvUtil.getlistTLV(TlvUtil.getTLVMap(acquirer).get(PaymentTags.ACQUIRER_ITEM).getValueBytes(),
                PaymentTags.ACQUIRER_ITEM, true);
        assertEquals(2, children.size());
        assertSame(PaymentTags.ACQUIRER_ID, children.get(0).getTag());
        assertEquals("ABC", new String(children.get(1).getValueBytes()));
    }

    @Test(expected = TlvException.class)
    public void valueRunningPastTheDataIsRejected() {
        // The header promises six value bytes but only two follow.
        TlvUtil.getTLVMap(BytesUtils.fromString("9F02 06 0000"));
    }
}
