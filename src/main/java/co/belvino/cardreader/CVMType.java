package co.belvino.cardreader;

/**
 * The verification method for a transaction; OTHER covers any kind not listed.
 */
public enum CVMType {
    NOCVM, // no cvm
    OFFLINEPIN, // offline pin
    ONLINEPIN, // online pin
    SIGNATURE, // signature
    OTHER // other cvm
}
