package co.belvino.api.model;

/**
 * A funding source outside the card networks.
 */
public class CustomFundingSource {
}
