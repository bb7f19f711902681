package co.belvino.api.model;

/**
 * A variation of a product.
 */
public class ProductVariation {
}
