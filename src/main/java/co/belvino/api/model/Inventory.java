package co.belvino.api.model;

/**
 * Stock of a variant.
 */
public class Inventory {
}
