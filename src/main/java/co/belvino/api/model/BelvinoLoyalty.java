package co.belvino.api.model;

/**
 * Loyalty data of a transaction.
 */
public class BelvinoLoyalty {
}
