/*
 * Event types whose toString gives the lower-case wire text, e.g. PagePerf prints pageperf.
 */
package com.landeto.gdtraffic2.performancedata.enums;

public enum EventType {
    PagePerf("pageperf");

    private final String text;

    EventType(String text) {
        this.text = text;
    }

    public String toString() {
        return this.text;
    }
}
