/*
 * An immutable ITip whose four values are all fixed in the constructor; each getter returns its
 * stored value unchanged.
 */
package co.belvino.os.model;

/**
 * A tip choice offered when the amount reaches the smart tip threshold.
 */
public class SmartTip implements ITip {

    private final TipType tipType;
    private final long tipAmount;
    private final double tipPercent;
    private final int tipOrderNumber;

    /**
     * Nothing here checks the values or ties them to each other: the amount and the percent are
     * both stored as given, whatever tipType is.
     */
    public SmartTip(TipType tipType, long tipAmount, double tipPercent, int tipOrderNumber) {
        this.tipType = tipType;
        this.tipAmount = tipAmount;
        this.tipPercent = tipPercent;
        this.tipOrderNumber = tipOrderNumber;
    }

    @Override
    public TipType getTipType() {
        return tipType;
    }

    @Override
    public long getTipAmount() {
        return tipAmount;
    }

    @Override
    public double getTipPercent() {
        return tipPercent;
    }

    @Override
    public int getTipOrderNumber() {
        return tipOrderNumber;
    }
}
