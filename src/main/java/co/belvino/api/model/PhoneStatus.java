/*
 * A single constant, ADDED.
 */
package co.belvino.api.model;

public enum PhoneStatus {
    ADDED
}
