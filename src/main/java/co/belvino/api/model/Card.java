/*
 * Mutable holder of card data: type and brand, the number whole or as first six, last four and
 * hash, the holder's name, expiry, an encryption flag with key serial number, and three track
 * strings. Nothing links the fields to each other, so setting number does not fill the derived
 * number fields.
 */
package co.belvino.api.model;

/**
 * A payment card.
 */
public class Card {
    protected CardType type;
    /**
     * CardBrand is a separate type from CardType, and both can be set independently.
     */
    protected CardBrand cardBrand;
    protected String number;
    protected String numberFirst6;
    protected String numberLast4;
    protected String numberHashed;
    protected String cardHolderFullName;
    /**
     * Expiry fields are boxed, so null means not set rather than zero; no range is checked, so a
     * month of 13 is kept as given.
     */
    protected Integer expirationMonth;
    protected Integer expirationYear;
    /**
     * Boxed Boolean: isEncrypted returns null when it was never set, and unboxing that in a
     * condition throws NullPointerException.
     */
    protected Boolean encrypted;
    /**
     * Stored next to encrypted, but nothing checks that one is set when the other is.
     */
    protected String keySerialNumber;
    /**
     * Track strings are stored as given, and none is parsed here.
     */
    protected String track1data;
    protected String track2data;
    protected String track3data;

    public CardType getType() {
        return type;
    }

    public void setType(CardType type) {
        this.type = type;
    }

    public CardBrand getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(CardBrand cardBrand) {
        this.cardBrand = cardBrand;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumberFirst6() {
        return numberFirst6;
    }

    public void setNumberFirst6(String numberFirst6) {
        this.numberFirst6 = numberFirst6;
    }

    public String getNumberLast4() {
        return numberLast4;
    }

    public void setNumberLast4(String numberLast4) {
        this.numberLast4 = numberLast4;
    }

    public String getNumberHashed() {
        return numberHashed;
    }

    public void setNumberHashed(String numberHashed) {
        this.numberHashed = numberHashed;
    }

    public String getCardHolderFullName() {
        return cardHolderFullName;
    }

    public void setCardHolderFullName(String cardHolderFullName) {
        this.cardHolderFullName = cardHolderFullName;
    }

    public Integer getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(Integer expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public Integer getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(Integer expirationYear) {
        this.expirationYear = expirationYear;
    }

    public Boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(Boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public void setKeySerialNumber(String keySerialNumber) {
        this.keySerialNumber = keySerialNumber;
    }

    public String getTrack1data() {
        return track1data;
    }

    public void setTrack1data(String track1data) {
        this.track1data = track1data;
    }

    public String getTrack2data() {
        return track2data;
    }

    public void setTrack2data(String track2data) {
        this.track2data = track2data;
    }

    public String getTrack3data() {
        return track3data;
    }

    public void setTrack3data(String track3data) {
        this.track3data = track3data;
    }
}
