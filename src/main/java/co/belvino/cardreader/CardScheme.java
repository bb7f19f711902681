/*
 * Gives each card scheme constant, including contact, magstripe and manual entry, a one-byte code,
 * and resolves a code or an exact constant name back to its constant. Both lookups scan values()
 * in order and return null on no match.
 */
package co.belvino.cardreader;

public enum CardScheme {
    PAYWAVE((byte) 0x16),
    qVSDC((byte) 0x17),
    MSD((byte) 0x18),
    PAYPASS_MCHIP((byte) 0x27),
    PAYPASS_MAGSTRIPE((byte) 0x28),
    AMEX_MAGSTRIPE((byte) 0x40),
    AMEX_EMV((byte) 0x41),
    DISCOVER_ZIP((byte) 0x50),
    DISCOVER_DPAS((byte) 0x51),
    INTERAC_CL((byte) 0x52),
    BANCOMAT((byte) 0x53),
    DISCOVER_EMV_DPAS((byte) 0x54),
    DISCOVER_MSD_DPAS((byte) 0x55),
    JCB_CL_MAGSTRIPE((byte) 0x56),
    JCB_CL_EMV((byte) 0x57),
    JCB_CL_LEGACY((byte) 0x58),
    CUP_CL_QUICKPASS_EMV((byte) 0x59),
    QPBOC_MSD((byte) 0x60),
    QPBOC((byte) 0x61),
    GEMALTO_PURE((byte) 0x62),
    BANCOMAT_DIGITAL((byte) 0x63),

    PBOC((byte) 0x86),
    EMV_CONTACT((byte) 0x87),
    MSR((byte) 0x88),

    MANUAL_ENTRY((byte) 0x99);

    private final byte scheme;

    private CardScheme(byte scheme) {
        this.scheme = scheme;
    }

    public byte getScheme() {
        return scheme;
    }

    /**
     * Codes of 0x86 and above are negative as Java bytes, but both sides are bytes promoted the
     * same way, so 0x87 still finds EMV_CONTACT.
     */
    public static CardScheme find(byte scheme) {
        for (CardScheme t : CardScheme.values()) {
            if (scheme == t.getScheme()) {
                return t;
            }
        }
        return null;
    }

    /**
     * Matches name() exactly, so "qVSDC" finds a constant but "QVSDC" does not, and null returns
     * null.
     */
    public static CardScheme find(String scheme) {
        if (null != scheme) {
            for (CardScheme t : CardScheme.values()) {
                if (t.name().equals(scheme)) {
                    return t;
                }
            }
        }
        return null;
    }

}
