/*
 * Converts hex strings to byte arrays and back by delegating each direction to the card reader's
 * BytesUtils helper, adding no checks of its own.
 */
package co.belvino.os.util;

import co.belvino.cardreader.BytesUtils;

/**
 * Hex conversions for the os-side code.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static byte[] hexStringToByteArray(String hex) {
        return BytesUtils.fromString(hex);
    }

    public static String byteArrayToHexString(byte[] bytes) {
        return BytesUtils.bytesToStringNoSpace(bytes);
    }
}
