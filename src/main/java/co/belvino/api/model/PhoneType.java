/*
 * A single constant, RECEIPT.
 */
package co.belvino.api.model;

public enum PhoneType {
    RECEIPT
}
