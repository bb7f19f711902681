/*
 * Six card network constants, with no extra fields or lookup method.
 */
package co.belvino.api.model;

public enum CardType {
    VISA, MASTERCARD, AMEX, DISCOVER, JCB, DINERS
}
