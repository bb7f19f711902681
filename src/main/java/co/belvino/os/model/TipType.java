/*
 * The two kinds of tip choice an ITip can carry.
 */
package co.belvino.os.model;

public enum TipType {
    PERCENTAGE, AMOUNT
}
