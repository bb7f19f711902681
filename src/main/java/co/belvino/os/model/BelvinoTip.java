/*
 * Holds a merchant's tip settings: the smart-tip flag and threshold are fixed at construction,
 * while the smart and basic maps, keyed by Integer, are set afterwards and stay null until their
 * setters are called.
 */
package co.belvino.os.model;

import java.util.Map;

/**
 * The tip choices of a merchant: basic ones, and smart ones above a threshold, keyed by order.
 */
public class BelvinoTip {

    private final boolean enableSmartTip;
    private final long smartTipThreshold;
    private Map<Integer, ITip> smartTipMap;
    private Map<Integer, ITip> basicTipMap;

    public BelvinoTip(boolean enableSmartTip, long smartTipThreshold) {
        this.enableSmartTip = enableSmartTip;
        this.smartTipThreshold = smartTipThreshold;
    }

    public boolean isEnableSmartTip() {
        return enableSmartTip;
    }

    public long getSmartTipThreshold() {
        return smartTipThreshold;
    }

    /**
     * Returns the stored map itself, not a copy, so callers share that instance.
     */
    public Map<Integer, ITip> getSmartTipMap() {
        return smartTipMap;
    }

    public void setSmartTipMap(Map<Integer, ITip> smartTipMap) {
        this.smartTipMap = smartTipMap;
    }

    public Map<Integer, ITip> getBasicTipMap() {
        return basicTipMap;
    }

    public void setBasicTipMap(Map<Integer, ITip> basicTipMap) {
        this.basicTipMap = basicTipMap;
    }
}
