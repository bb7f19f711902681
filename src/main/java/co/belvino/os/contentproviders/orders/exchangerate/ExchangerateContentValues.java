/*
 * Collects column values for the exchangerate table in the inherited mContentValues and writes
 * them through a ContentResolver. Each put method stores one column and returns this, so calls
 * chain; update then sends values() to the table URI together with the clause and arguments taken
 * from an ExchangerateSelection. Dates go in as epoch milliseconds, which is the form
 * ExchangerateCursor reads back.
 */
package co.belvino.os.contentproviders.orders.exchangerate;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values for the {@code exchangerate} table.
 */
public class ExchangerateContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return ExchangerateColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, ExchangerateSelection where) {
        // A null where sends null selection and arguments, so nothing narrows the update at this
        // URI. The return value is the row count that ContentResolver.update reports.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public ExchangerateContentValues putTransactionid(String value) {
        // transactionid is the only column here that rejects null, and it has no
        // putTransactionidNull; a null throws IllegalArgumentException before mContentValues is
        // touched.
        if (value == null) {
            throw new IllegalArgumentException("value for transactionid must not be null");
        }
        mContentValues.put(ExchangerateColumns.TRANSACTIONID, value);
        return this;
    }


    public ExchangerateContentValues putRequestedat(Date value) {
        // Stores Date.getTime(), milliseconds since the epoch; e.g. new Date(1500L) stores 1500. A
        // null Date stores NULL, the same effect as putRequestedatNull.
        mContentValues.put(ExchangerateColumns.REQUESTEDAT, value == null ? null : value.getTime());
        return this;
    }

    public ExchangerateContentValues putRequestedatNull() {
        mContentValues.putNull(ExchangerateColumns.REQUESTEDAT);
        return this;
    }

    /**
     * The Long is stored unchanged, so it must already be in the millisecond form the Date
     * overload writes, or reads through the cursor will give a wrong Date.
     */
    public ExchangerateContentValues putRequestedat(Long value) {
        mContentValues.put(ExchangerateColumns.REQUESTEDAT, value);
        return this;
    }

    /**
     * ContentValues accepts null values, so passing null here stores NULL just as
     * putBusinessidNull does; the Null methods only make that intent explicit.
     */
    public ExchangerateContentValues putBusinessid(String value) {
        mContentValues.put(ExchangerateColumns.BUSINESSID, value);
        return this;
    }

    public ExchangerateContentValues putBusinessidNull() {
        mContentValues.putNull(ExchangerateColumns.BUSINESSID);
        return this;
    }

    /**
     * rate and rateprecision are separate Long columns; nothing in this class combines or checks
     * them, so callers must set them consistently.
     */
    public ExchangerateContentValues putRate(Long value) {
        mContentValues.put(ExchangerateColumns.RATE, value);
        return this;
    }

    public ExchangerateContentValues putRateNull() {
        mContentValues.putNull(ExchangerateColumns.RATE);
        return this;
    }

    public ExchangerateContentValues putRateprecision(Long value) {
        mContentValues.put(ExchangerateColumns.RATEPRECISION, value);
        return this;
    }

    public ExchangerateContentValues putRateprecisionNull() {
        mContentValues.putNull(ExchangerateColumns.RATEPRECISION);
        return this;
    }

    public ExchangerateContentValues putCardamount(Long value) {
        mContentValues.put(ExchangerateColumns.CARDAMOUNT, value);
        return this;
    }

    public ExchangerateContentValues putCardamountNull() {
        mContentValues.putNull(ExchangerateColumns.CARDAMOUNT);
        return this;
    }

    public ExchangerateContentValues putTxnamount(Long value) {
        mContentValues.put(ExchangerateColumns.TXNAMOUNT, value);
        return this;
    }

    public ExchangerateContentValues putTxnamountNull() {
        mContentValues.putNull(ExchangerateColumns.TXNAMOUNT);
        return this;
    }

    public ExchangerateContentValues putCardcurrency(String value) {
        mContentValues.put(ExchangerateColumns.CARDCURRENCY, value);
        return this;
    }

    public ExchangerateContentValues putCardcurrencyNull() {
        mContentValues.putNull(ExchangerateColumns.CARDCURRENCY);
        return this;
    }

    public ExchangerateContentValues putTxncurrency(String value) {
        mContentValues.put(ExchangerateColumns.TXNCURRENCY, value);
        return this;
    }

    public ExchangerateContentValues putTxncurrencyNull() {
        mContentValues.putNull(ExchangerateColumns.TXNCURRENCY);
        return this;
    }

    public ExchangerateContentValues putProvider(String value) {
        mContentValues.put(ExchangerateColumns.PROVIDER, value);
        return this;
    }

    public ExchangerateContentValues putProviderNull() {
        mContentValues.putNull(ExchangerateColumns.PROVIDER);
        return this;
    }

    public ExchangerateContentValues putMarkuppercentage(String value) {
        mContentValues.put(ExchangerateColumns.MARKUPPERCENTAGE, value);
        return this;
    }

    /**
     * markupinfo1 and markupinfo2 have no Null-suffixed setters; passing null to these stores
     * NULL.
     */
    public ExchangerateContentValues putMarkupInfo1(String value) {
        mContentValues.put(ExchangerateColumns.MARKUPINFO1, value);
        return this;
    }

    public ExchangerateContentValues putMarkupInfo2(String value) {
        mContentValues.put(ExchangerateColumns.MARKUPINFO2, value);
        return this;
    }

    public ExchangerateContentValues putMarkuppercentageNull() {
        mContentValues.putNull(ExchangerateColumns.MARKUPPERCENTAGE);
        return this;
    }

    public ExchangerateContentValues putDisclaimer(String value) {
        mContentValues.put(ExchangerateColumns.DISCLAIMER, value);
        return this;
    }

    public ExchangerateContentValues putDisclaimerNull() {
        mContentValues.putNull(ExchangerateColumns.DISCLAIMER);
        return this;
    }
}
