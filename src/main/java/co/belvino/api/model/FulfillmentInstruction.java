package co.belvino.api.model;

/**
 * How an order item is fulfilled.
 */
public class FulfillmentInstruction {
}
