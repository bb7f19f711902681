package co.belvino.os.contentproviders.orders.cards;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code cards} table.
 */
public class CardsCursor extends AbstractCursor {
    /**
     * Wraps a cursor over the cards table. Each getter reads the current row by bare column name,
     * so that column must be in the cursor's projection.
     */
    public CardsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * transaction id
     * Can be {@code null}.
     */
    public String getTransactionid() {
        // putTransactionid never writes null, but getString still returns null for a SQL NULL
        // written by any other path.
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.TRANSACTIONID));
        return res;
    }

    /**
     * card id
     * Can be {@code null}.
     */
    public Long getCardid() {
        // Boxed read, so a SQL NULL comes back as null instead of a numeric default.
        return getLongOrNull(CardsColumns.CARDID);
    }

    /**
     * card number
     * Can be {@code null}.
     */
    public String getNumber() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.NUMBER));
        return res;
    }

    /**
     * number first 6
     * Can be {@code null}.
     */
    public String getNumberfirst6() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.NUMBERFIRST6));
        return res;
    }

    /**
     * number last 4
     * Can be {@code null}.
     */
    public String getNumberlast4() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.NUMBERLAST4));
        return res;
    }

    /**
     * number masked
     * Can be {@code null}.
     */
    public String getNumbermasked() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.NUMBERMASKED));
        return res;
    }

    /**
     * number hashed
     * Can be {@code null}.
     */
    public String getNumberhashed() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.NUMBERHASHED));
        return res;
    }

    /**
     * cardholder first name
     * Can be {@code null}.
     */
    public String getCardholderfirstname() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.CARDHOLDERFIRSTNAME));
        return res;
    }

    /**
     * cardholder last name
     * Can be {@code null}.
     */
    public String getCardholderlastname() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.CARDHOLDERLASTNAME));
        return res;
    }

    /**
     * cardholder full name
     * Can be {@code null}.
     */
    public String getCardholderfullname() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.CARDHOLDERFULLNAME));
        return res;
    }

    /**
     * card sequence number
     * Can be {@code null}.
     */
    public String getSequencenumber() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.SEQUENCENUMBER));
        return res;
    }

    /**
     * servicecode
     * Can be {@code null}.
     */
    public String getServicecode() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.SERVICECODE));
        return res;
    }

    /**
     * expiration month
     * Can be {@code null}.
     */
    public Integer getExpirationmonth() {
        // Same boxed read. A missing month is null rather than 0.
        return getIntegerOrNull(CardsColumns.EXPIRATIONMONTH);
    }

    /**
     * expiration year
     * Can be {@code null}.
     */
    public Integer getExpirationyear() {
        return getIntegerOrNull(CardsColumns.EXPIRATIONYEAR);
    }

    /**
     * card type
     * Can be {@code null}.
     */
    public String getType() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.TYPE));
        return res;
    }

    /**
     * card status
     * Can be {@code null}.
     */
    public String getStatus() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.STATUS));
        return res;
    }

    /**
     * Returns null when no card uuid was stored, since putCarduuid accepts null.
     */
    public String getCardUUID() {
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.CARDUUID));
        return res;
    }

    public String getCardBrandID() {
        // Also null when putCardBrandId was given an empty or null id, because that call leaves
        // the column unset.
        String res = getString(getCachedColumnIndexOrThrow(CardsColumns.CARDBRANDID));
        return res;
    }
}
