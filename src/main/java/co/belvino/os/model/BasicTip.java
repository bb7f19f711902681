package co.belvino.os.model;

/**
 * A fixed tip choice.
 */
public class BasicTip implements ITip {

    private final TipType tipType;
    private final long tipAmount;
    private final double tipPercent;
    private final int tipOrderNumber;

    public BasicTip(TipType tipType, long tipAmount, double tipPercent, int tipOrderNumber) {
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
