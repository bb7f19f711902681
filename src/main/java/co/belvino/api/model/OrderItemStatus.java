/*
 * A single constant, FULFILLED.
 */
package co.belvino.api.model;

public enum OrderItemStatus {
    FULFILLED
}
