// Stands in for the card reader SDK's CAPK (a certification authority public key held by the reader).
package com.bbpos.bbdevice;

public class CAPK {
    public final String rid;
    public final String index;

    public CAPK(String rid, String index) {
        this.rid = rid;
        this.index = index;
    }

    @Override public String toString() { return rid + ":" + index; }
}
