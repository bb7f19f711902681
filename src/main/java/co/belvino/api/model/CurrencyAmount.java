/*
 * Pairs an amount in cents with a currency string; the constructors and setters store the values
 * as given.
 */
package co.belvino.api.model;

/**
 * An amount in cents and its currency.
 */
public class CurrencyAmount {
    /**
     * Boxed Long, so null means unset; an amount of 1999 is 19.99 in the currency.
     */
    protected Long amount;
    protected String currency;

    public CurrencyAmount() {
    }

    public CurrencyAmount(Long amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
