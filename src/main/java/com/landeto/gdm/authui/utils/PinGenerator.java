/*
 * Draws random numeric PINs of the requested length from SecureRandom and retries until no two
 * adjacent digits are equal or differ by one.
 */
package com.landeto.gdm.authui.utils;

import java.security.SecureRandom;
import java.util.Random;

public class PinGenerator {
    private static Random random = new SecureRandom();
    public static String generatePin(int pinLength) {
        String pin = "";
        while (pin.isEmpty() || isSequentialOrRepeating(pin)) {
            int base = (int) Math.pow(10, pinLength);
            int pinNumber = random.nextInt(base);
            // Zero-padding keeps the length fixed: 7 with length 4 becomes "0007", which the check
            // then rejects for its repeated zeros, while "1357" would pass.
            pin = String.format("%0" + pinLength + "d", pinNumber);
        }
        return pin;
    }

    private static boolean isSequentialOrRepeating(String pin) {
        if (pin.length() < 2) {
            return true;
        }

        for (int i = 1; i < pin.length(); i++) {
            int prevInt = Character.getNumericValue(pin.charAt(i - 1));
            int thisInt = Character.getNumericValue(pin.charAt(i));
            int difference = Math.abs(thisInt - prevInt);
            if (difference == 1 || difference == 0) {
                return true;
            }
        }

        return false;
    }
}
