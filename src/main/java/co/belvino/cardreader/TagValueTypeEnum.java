/*
 * Lists the six kinds of value a tag can hold, from binary through template.
 */
package co.belvino.cardreader;

public enum TagValueTypeEnum {
    BINARY, NUMERIC, TEXT, MIXED, DOL, TEMPLATE
}
