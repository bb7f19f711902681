/*
 * Collects column values for one cards row in the inherited mContentValues and hands them to a
 * ContentResolver update aimed at CardsColumns.CONTENT_URI. Each setter writes one key and returns
 * this, so calls can be chained, and the matching ...Null setter writes an explicit null for that
 * key. Nothing is sent until update runs, and its CardsSelection supplies the where clause and
 * arguments.
 */
package co.belvino.os.contentproviders.orders.cards;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code cards} table.
 */
public class CardsContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return CardsColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, CardsSelection where) {
        // Returns the row count the resolver reports. A null where passes null for both selection
        // and arguments, so the provider receives no filter at all. Reading sel() and args() from
        // the same object keeps placeholders and their values paired.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * transaction id, must not be {@code null}
     */
    public CardsContentValues putTransactionid(String value) {
        // Null is rejected before the put, so a failed call leaves earlier puts intact. This
        // column has no Null setter, so it cannot be cleared through this class.
        if (value == null) {
            throw new IllegalArgumentException("value for transactionid must not be null");
        }
        mContentValues.put(CardsColumns.TRANSACTIONID, value);
        return this;
    }


    /**
     * card id
     */
    public CardsContentValues putCardid(Long value) {
        // Stored as a number. A null Long is handed on as given, while putCardidNull below writes
        // null explicitly.
        mContentValues.put(CardsColumns.CARDID, value);
        return this;
    }

    public CardsContentValues putCardidNull() {
        mContentValues.putNull(CardsColumns.CARDID);
        return this;
    }


    /**
     * card number
     */
    public CardsContentValues putNumber(String value) {
        // Takes the full number as given, with no check against the first-6, last-4, masked or
        // hashed columns. Those are set separately, and nothing here keeps them consistent with
        // each other.
        mContentValues.put(CardsColumns.NUMBER, value);
        return this;
    }

    public CardsContentValues putNumberNull() {
        mContentValues.putNull(CardsColumns.NUMBER);
        return this;
    }


    /**
     * number first 6
     */
    public CardsContentValues putNumberfirst6(String value) {
        mContentValues.put(CardsColumns.NUMBERFIRST6, value);
        return this;
    }

    public CardsContentValues putNumberfirst6Null() {
        mContentValues.putNull(CardsColumns.NUMBERFIRST6);
        return this;
    }


    /**
     * number last 4
     */
    public CardsContentValues putNumberlast4(String value) {
        mContentValues.put(CardsColumns.NUMBERLAST4, value);
        return this;
    }

    public CardsContentValues putNumberlast4Null() {
        mContentValues.putNull(CardsColumns.NUMBERLAST4);
        return this;
    }


    /**
     * number masked
     */
    public CardsContentValues putNumbermasked(String value) {
        mContentValues.put(CardsColumns.NUMBERMASKED, value);
        return this;
    }

    public CardsContentValues putNumbermaskedNull() {
        mContentValues.putNull(CardsColumns.NUMBERMASKED);
        return this;
    }


    /**
     * number hash
     */
    public CardsContentValues putNumberhashed(String value) {
        // Writes under "numberHashed", the mixed-case name declared in CardsColumns.
        mContentValues.put(CardsColumns.NUMBERHASHED, value);
        return this;
    }

    public CardsContentValues putNumberhashedNull() {
        mContentValues.putNull(CardsColumns.NUMBERHASHED);
        return this;
    }


    /**
     * cardholder first name
     */
    public CardsContentValues putCardholderfirstname(String value) {
        mContentValues.put(CardsColumns.CARDHOLDERFIRSTNAME, value);
        return this;
    }

    public CardsContentValues putCardholderfirstnameNull() {
        mContentValues.putNull(CardsColumns.CARDHOLDERFIRSTNAME);
        return this;
    }


    /**
     * cardholder last name
     */
    public CardsContentValues putCardholderlastname(String value) {
        mContentValues.put(CardsColumns.CARDHOLDERLASTNAME, value);
        return this;
    }

    public CardsContentValues putCardholderlastnameNull() {
        mContentValues.putNull(CardsColumns.CARDHOLDERLASTNAME);
        return this;
    }


    /**
     * cardholder full name
     */
    public CardsContentValues putCardholderfullname(String value) {
        mContentValues.put(CardsColumns.CARDHOLDERFULLNAME, value);
        return this;
    }

    public CardsContentValues putCardholderfullnameNull() {
        mContentValues.putNull(CardsColumns.CARDHOLDERFULLNAME);
        return this;
    }


    /**
     * card sequence number
     */
    public CardsContentValues putSequencenumber(String value) {
        mContentValues.put(CardsColumns.SEQUENCENUMBER, value);
        return this;
    }

    public CardsContentValues putSequencenumberNull() {
        mContentValues.putNull(CardsColumns.SEQUENCENUMBER);
        return this;
    }


    /**
     * servicecode
     */
    public CardsContentValues putServicecode(String value) {
        mContentValues.put(CardsColumns.SERVICECODE, value);
        return this;
    }

    public CardsContentValues putServicecodeNull() {
        mContentValues.putNull(CardsColumns.SERVICECODE);
        return this;
    }


    /**
     * expiration month
     */
    public CardsContentValues putExpirationmonth(Integer value) {
        // Month and year are separate Integer columns with no range check, so any value, such as
        // 13 for the month, is stored as given.
        mContentValues.put(CardsColumns.EXPIRATIONMONTH, value);
        return this;
    }

    public CardsContentValues putExpirationmonthNull() {
        mContentValues.putNull(CardsColumns.EXPIRATIONMONTH);
        return this;
    }


    /**
     * expiration year
     */
    public CardsContentValues putExpirationyear(Integer value) {
        mContentValues.put(CardsColumns.EXPIRATIONYEAR, value);
        return this;
    }

    public CardsContentValues putExpirationyearNull() {
        mContentValues.putNull(CardsColumns.EXPIRATIONYEAR);
        return this;
    }


    /**
     * card type
     */
    public CardsContentValues putType(String value) {
        mContentValues.put(CardsColumns.TYPE, value);
        return this;
    }

    public CardsContentValues putTypeNull() {
        mContentValues.putNull(CardsColumns.TYPE);
        return this;
    }


    /**
     * card status
     */
    public CardsContentValues putStatus(String value) {
        // Status is stored as free text, and nothing here checks it against a fixed set of values.
        mContentValues.put(CardsColumns.STATUS, value);
        return this;
    }

    public CardsContentValues putStatusNull() {
        mContentValues.putNull(CardsColumns.STATUS);
        return this;
    }

    public CardsContentValues putCarduuid(String cardUUID) {
        // Unlike most setters here, this one has no Null companion. A null argument is handed to
        // mContentValues as is.
        mContentValues.put(CardsColumns.CARDUUID, cardUUID);
        return this;
    }

    /**
     * Only stores the brand id when it is not empty.
     */
    public CardsContentValues putCardBrandId(String cardBrandId) {
        // TextUtils.isEmpty is true for both null and "", so either one leaves the key unwritten
        // and any value set earlier on this object stays. For example, putCardBrandId("7")
        // followed by putCardBrandId("") keeps "7".
        if (!TextUtils.isEmpty(cardBrandId))
            mContentValues.put(CardsColumns.CARDBRANDID, cardBrandId);
        return this;
    }
}
