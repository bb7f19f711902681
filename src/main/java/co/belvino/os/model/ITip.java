package co.belvino.os.model;

/**
 * One tip choice offered to the customer, in display order.
 */
public interface ITip {

    TipType getTipType();

    long getTipAmount();

    double getTipPercent();

    int getTipOrderNumber();
}
