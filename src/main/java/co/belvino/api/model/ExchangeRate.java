package co.belvino.api.model;

/**
 * A currency exchange rate quoted for a transaction.
 */
public class ExchangeRate {
}
