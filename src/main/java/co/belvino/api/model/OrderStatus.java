/*
 * A single constant, COMPLETED, held by OrderStatuses.
 */
package co.belvino.api.model;

public enum OrderStatus {
    COMPLETED
}
