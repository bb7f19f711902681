package co.belvino.api.model;

/**
 * A fee on an order.
 */
public class Fee {
}
