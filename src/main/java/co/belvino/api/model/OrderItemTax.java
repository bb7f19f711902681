/*
 * Mutable holder of one item's tax: exemption and inclusive flags, a percentage or fixed rate, an
 * amount with its precision, and the tax's id and name.
 */
package co.belvino.api.model;

/**
 * A tax on one order item.
 */
public class OrderItemTax {
    protected Boolean taxExempted;
    protected Boolean taxInclusive;
    /**
     * A percentage and a fixed amount can both be set; nothing here chooses between them or
     * computes amount from either.
     */
    protected Double taxRatePercentage;
    /**
     * Stored apart from amount and never applied to it in this class.
     */
    protected Integer amountPrecision;
    protected Long amount;
    protected Long taxRateFixedAmount;
    protected String id;
    protected String name;

    public OrderItemTax() {
    }

    /**
     * Takes all eight fields in declaration order, and any may be null. The two Booleans and the
     * two Longs sit side by side, so swapped arguments still compile.
     */
    public OrderItemTax(Boolean taxExempted, Boolean taxInclusive, Double taxRatePercentage, Integer amountPrecision, Long amount, Long taxRateFixedAmount, String id, String name) {
        this.taxExempted = taxExempted;
        this.taxInclusive = taxInclusive;
        this.taxRatePercentage = taxRatePercentage;
        this.amountPrecision = amountPrecision;
        this.amount = amount;
        this.taxRateFixedAmount = taxRateFixedAmount;
        this.id = id;
        this.name = name;
    }

    /**
     * Returns the boxed value, which is null when unset; unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean isTaxExempted() {
        return taxExempted;
    }

    public void setTaxExempted(Boolean taxExempted) {
        this.taxExempted = taxExempted;
    }

    public Boolean isTaxInclusive() {
        return taxInclusive;
    }

    public void setTaxInclusive(Boolean taxInclusive) {
        this.taxInclusive = taxInclusive;
    }

    public Double getTaxRatePercentage() {
        return taxRatePercentage;
    }

    public void setTaxRatePercentage(Double taxRatePercentage) {
        this.taxRatePercentage = taxRatePercentage;
    }

    public Integer getAmountPrecision() {
        return amountPrecision;
    }

    public void setAmountPrecision(Integer amountPrecision) {
        this.amountPrecision = amountPrecision;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getTaxRateFixedAmount() {
        return taxRateFixedAmount;
    }

    public void setTaxRateFixedAmount(Long taxRateFixedAmount) {
        this.taxRateFixedAmount = taxRateFixedAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
