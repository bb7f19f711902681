/*
 * Holds tag-to-value string pairs for one transaction type or on-device assigner, which the
 * MasterCard loader fills as a bucket before encoding. Entries live in a HashMap, so adding the
 * same tag twice keeps only the last value, and iteration order is unspecified.
 */
package co.belvino.vendor.util;

import java.util.HashMap;
import java.util.Map;

public class VirtualDataSet {
    Map<String, String> entries;
    String transactionType;


    /**
     * The no-argument constructor leaves transactionType null.
     */
    public VirtualDataSet() {
        this.entries = new HashMap<String, String>();
    }

    public VirtualDataSet(String transactionType) {
        this.transactionType = transactionType;
        this.entries = new HashMap<String, String>();
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes affect this set.
     */
    public Map<String, String> getEntries() {
        return entries;
    }

    public void setEntries(Map<String, String> entries) {
        this.entries = entries;
    }

    public void addEntry(String tag, String value) {
        entries.put(tag, value);
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
