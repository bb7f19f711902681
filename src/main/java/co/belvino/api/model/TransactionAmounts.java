package co.belvino.api.model;

/**
 * Money of a transaction, in cents.
 */
public class TransactionAmounts {
    protected Long transactionAmount;
    protected Long orderAmount;
    protected Long tipAmount;
    protected Long cashbackAmount;
    protected String currency;
    protected Boolean customerOptedNoTip;

    public Long getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(Long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public Long getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Long getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(Long tipAmount) {
        this.tipAmount = tipAmount;
    }

    public Long getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(Long cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Boolean isCustomerOptedNoTip() {
        return customerOptedNoTip;
    }
}
