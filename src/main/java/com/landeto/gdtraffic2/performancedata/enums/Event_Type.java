/*
 * Enum whose toString gives the text written under the event_type key, e.g. LOG yields "page.log".
 */
package com.landeto.gdtraffic2.performancedata.enums;

public enum Event_Type {
    LOG("page.log"),
    REQUEST("page.request");

    private final String text;

    Event_Type(String text) {
        this.text = text;
    }

    public String toString() {
        return this.text;
    }
}
