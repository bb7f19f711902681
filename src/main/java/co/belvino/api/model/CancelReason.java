/*
 * Three reasons a CancelRequest can carry, with no string mapping.
 */
package co.belvino.api.model;

public enum CancelReason {
    TIMEOUT, MERCHANT_CANCELLED, CHIP_DECLINE_AFTER_HOST_APPROVAL
}
