/*
 * Two error codes, read from ErrorInfo's code field.
 */
package co.belvino.api.model;

public enum Code {
    REQUEST_IN_PROGRESS, TRANSACTION_NOT_FOUND
}
