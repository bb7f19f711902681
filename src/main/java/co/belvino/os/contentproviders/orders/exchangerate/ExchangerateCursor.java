/*
 * Wraps a Cursor over the exchangerate table and reads columns of the current row by name. String
 * columns resolve their index through getCachedColumnIndexOrThrow and read it with getString,
 * while requestedat and the four numeric columns go through the base class's getDate and
 * getLongOrNull helpers, which take the column name directly.
 */
package co.belvino.os.contentproviders.orders.exchangerate;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code exchangerate} table.
 */
public class ExchangerateCursor extends AbstractCursor {
    public ExchangerateCursor(Cursor cursor) {
        super(cursor);
    }


    public String getTransactionid() {
        return getString(getCachedColumnIndexOrThrow(ExchangerateColumns.TRANSACTIONID));
    }

    /**
     * requestedat is written as epoch milliseconds by ExchangerateContentValues and comes back
     * here as a Date through getDate.
     */
    public Date getRequestedat() {
        return getDate(ExchangerateColumns.REQUESTEDAT);
    }

    public String getBusinessid() {
        return getString(getCachedColumnIndexOrThrow(ExchangerateColumns.BUSINESSID));
    }

    public Long getRate() {
        return getLongOrNull(ExchangerateColumns.RATE);
    }

    public Long getRateprecision() {
        return getLongOrNull(ExchangerateColumns.RATEPRECISION);
    }

    public Long getCardamount() {
        return getLongOrNull(ExchangerateColumns.CARDAMOUNT);
    }

    public Long getTxnamount() {
        return getLongOrNull(ExchangerateColumns.TXNAMOUNT);
    }

    public String getCardcurrency() {
        return getString(getCachedColumnIndexOrThrow(ExchangerateColumns.CARDCURRENCY));
    }

    public String getTxncurrency() {
        return getString(getCachedColumnIndexOrThrow(ExchangerateColumns.TXNCURRENCY));
    }

    public String getProvider() {
        return getString(getCachedColumnIndexOrThrow(ExchangerateColumns.PROVIDER));
    }

    public String getMarkuppercentage() {
        return getString(getCachedColumnIndexOrThrow(ExchangerateColumns.MARKUPPERCENTAGE));
    }

    public String getMarkupInfo1() {
        return getString(getCachedColumnIndexOrThrow(ExchangerateColumns.MARKUPINFO1));
    }

    public String getMarkupInfo2() {
        return getString(getCachedColumnIndexOrThrow(ExchangerateColumns.MARKUPINFO2));
    }

    public String getDisclaimer() {
        return getString(getCachedColumnIndexOrThrow(ExchangerateColumns.DISCLAIMER));
    }
}
