/*
 * Single-value enum whose toString yields "manual", the text getParams writes under the tccin key.
 */
package com.landeto.gdtraffic2.performancedata.enums;

public enum Tccin {
    Manual("manual");

    private final String text;

    Tccin(String text) {
        this.text = text;
    }

    public String toString() {
        return this.text;
    }
}
