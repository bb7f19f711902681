package co.belvino.api.model;

/**
 * A variation the buyer may choose.
 */
public class SelectableVariation {
}
