package co.belvino.os.model;

/**
 * How a capability provider takes the card.
 */
public enum EntryMethod {
    SWIPE, INSERT, TAP, MANUAL_ENTRY
}
