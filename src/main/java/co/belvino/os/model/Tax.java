/*
 * An immutable record of one tax, set once through the constructor and read through getters with
 * no further logic.
 */
package co.belvino.os.model;

/**
 * A tax the terminal applies: a rate, or a fixed amount in cents.
 */
public class Tax {

    private final String label;
    private final float rate;
    private final long amount;
    private final String name;
    private final boolean calculate;

    /**
     * Rate and amount are both stored as given; nothing here chooses between them or acts on the
     * calculate flag.
     */
    public Tax(String label, float rate, long amount, String name, boolean calculate) {
        this.label = label;
        this.rate = rate;
        this.amount = amount;
        this.name = name;
        this.calculate = calculate;
    }

    public String getLabel() {
        return label;
    }

    public float getRate() {
        return rate;
    }

    public long getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public boolean isCalculate() {
        return calculate;
    }
}
