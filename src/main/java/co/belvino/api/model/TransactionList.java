package co.belvino.api.model;

import java.util.List;

/**
 * One page of transactions.
 */
public class TransactionList {
    protected List<Transaction> transactions;
    protected List<Link> links;

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }
}
