/*
 * Builds a filter over the exchangerate content URI by chaining column conditions, then runs it
 * through a ContentResolver. Each filter method hands a literal column name and its values to an
 * inherited add helper and returns this, so calls chain while the conditions pile up in state held
 * by AbstractSelection. query reads that state back through sel() and args() together with uri(),
 * so every filter must be added before query is called. The raw Cursor is then wrapped in an
 * ExchangerateCursor for typed reads.
 */
package co.belvino.os.contentproviders.orders.exchangerate;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

/**
 * Selection for the {@code exchangerate} table.
 */
public class ExchangerateSelection extends AbstractSelection<ExchangerateSelection> {
    /**
     * Every query from this selection goes to this URI, since query passes uri() straight to
     * ContentResolver.query, so a selection built here only reads the exchangerate table.
     */
    @Override
    public Uri uri() {
        return ExchangerateColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code ExchangerateCursor} object, which is positioned before the first entry, or null.
     */
    public ExchangerateCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // sel() and args() are read at call time, so the selection string and its argument values
        // reflect exactly the filters added before this call and none added after.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // ContentResolver.query can return null, for example when no provider answers the URI;
        // that null is passed on unwrapped, so callers must check the result before using it.
        if (cursor == null) {
            return null;
        }
        return new ExchangerateCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     * <p>
     * Equivalent to {@code query(contentResolver, projection, null)}.
     */
    public ExchangerateCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sortOrder leaves the row order to the provider.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     * <p>
     * Equivalent to {@code query(contentResolver, null, null)}.
     */
    public ExchangerateCursor query(ContentResolver contentResolver) {
        // A null projection asks for every column and a null sortOrder leaves ordering to the
        // provider.
        return query(contentResolver, null, null);
    }


    /**
     * The varargs arrive as a primitive long[], which is not an array of objects, so toObjectArray
     * boxes them first; the other equality filters already receive boxed arrays and pass them on
     * unchanged.
     */
    public ExchangerateSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * Column names in this class are literal strings rather than constants, so renaming a table
     * column means editing each matching string here; the Not and Like variants repeat the same
     * name.
     */
    public ExchangerateSelection transactionid(String... value) {
        addEquals("transactionid", value);
        return this;
    }

    public ExchangerateSelection transactionidNot(String... value) {
        addNotEquals("transactionid", value);
        return this;
    }

    public ExchangerateSelection transactionidLike(String... value) {
        addLike("transactionid", value);
        return this;
    }

    /**
     * Two overloads filter requestedat: this one takes Date values and the one below takes Long
     * values, so callers can match by Date objects or by raw numbers; requestedatNot has only the
     * Date form.
     */
    public ExchangerateSelection requestedat(Date... value) {
        addEquals("requestedat", value);
        return this;
    }

    public ExchangerateSelection requestedatNot(Date... value) {
        addNotEquals("requestedat", value);
        return this;
    }

    /**
     * Same column as the Date overload above; a call such as requestedat(1000L) hands the number
     * 1000 to addEquals unchanged.
     */
    public ExchangerateSelection requestedat(Long... value) {
        addEquals("requestedat", value);
        return this;
    }

    /**
     * The range filters take exactly one value each, unlike the equality filters, which accept any
     * number of values in one call.
     */
    public ExchangerateSelection requestedatAfter(Date value) {
        addGreaterThan("requestedat", value);
        return this;
    }

    public ExchangerateSelection requestedatAfterEq(Date value) {
        addGreaterThanOrEquals("requestedat", value);
        return this;
    }

    public ExchangerateSelection requestedatBefore(Date value) {
        addLessThan("requestedat", value);
        return this;
    }

    public ExchangerateSelection requestedatBeforeEq(Date value) {
        addLessThanOrEquals("requestedat", value);
        return this;
    }

    public ExchangerateSelection businessid(String... value) {
        addEquals("businessid", value);
        return this;
    }

    public ExchangerateSelection businessidNot(String... value) {
        addNotEquals("businessid", value);
        return this;
    }

    public ExchangerateSelection businessidLike(String... value) {
        addLike("businessid", value);
        return this;
    }

    /**
     * Equality filters take boxed Long values while the range filters below take a primitive long,
     * so a null bound cannot even be passed to rateGt and the other range methods.
     */
    public ExchangerateSelection rate(Long... value) {
        addEquals("rate", value);
        return this;
    }

    public ExchangerateSelection rateNot(Long... value) {
        addNotEquals("rate", value);
        return this;
    }

    /**
     * A band such as 100 to 200 is built by chaining two of these calls on one selection, for
     * example rateGtEq(100).rateLtEq(200).
     */
    public ExchangerateSelection rateGt(long value) {
        addGreaterThan("rate", value);
        return this;
    }

    public ExchangerateSelection rateGtEq(long value) {
        addGreaterThanOrEquals("rate", value);
        return this;
    }

    public ExchangerateSelection rateLt(long value) {
        addLessThan("rate", value);
        return this;
    }

    public ExchangerateSelection rateLtEq(long value) {
        addLessThanOrEquals("rate", value);
        return this;
    }

    /**
     * rateprecision gets the same filter set as rate: boxed equality lists plus single primitive
     * bounds.
     */
    public ExchangerateSelection rateprecision(Long... value) {
        addEquals("rateprecision", value);
        return this;
    }

    public ExchangerateSelection rateprecisionNot(Long... value) {
        addNotEquals("rateprecision", value);
        return this;
    }

    public ExchangerateSelection rateprecisionGt(long value) {
        addGreaterThan("rateprecision", value);
        return this;
    }

    public ExchangerateSelection rateprecisionGtEq(long value) {
        addGreaterThanOrEquals("rateprecision", value);
        return this;
    }

    public ExchangerateSelection rateprecisionLt(long value) {
        addLessThan("rateprecision", value);
        return this;
    }

    public ExchangerateSelection rateprecisionLtEq(long value) {
        addLessThanOrEquals("rateprecision", value);
        return this;
    }

    /**
     * cardamount and txnamount below repeat the same six filters, each over its own column.
     */
    public ExchangerateSelection cardamount(Long... value) {
        addEquals("cardamount", value);
        return this;
    }

    public ExchangerateSelection cardamountNot(Long... value) {
        addNotEquals("cardamount", value);
        return this;
    }

    public ExchangerateSelection cardamountGt(long value) {
        addGreaterThan("cardamount", value);
        return this;
    }

    public ExchangerateSelection cardamountGtEq(long value) {
        addGreaterThanOrEquals("cardamount", value);
        return this;
    }

    public ExchangerateSelection cardamountLt(long value) {
        addLessThan("cardamount", value);
        return this;
    }

    public ExchangerateSelection cardamountLtEq(long value) {
        addLessThanOrEquals("cardamount", value);
        return this;
    }

    public ExchangerateSelection txnamount(Long... value) {
        addEquals("txnamount", value);
        return this;
    }

    public ExchangerateSelection txnamountNot(Long... value) {
        addNotEquals("txnamount", value);
        return this;
    }

    public ExchangerateSelection txnamountGt(long value) {
        addGreaterThan("txnamount", value);
        return this;
    }

    public ExchangerateSelection txnamountGtEq(long value) {
        addGreaterThanOrEquals("txnamount", value);
        return this;
    }

    public ExchangerateSelection txnamountLt(long value) {
        addLessThan("txnamount", value);
        return this;
    }

    public ExchangerateSelection txnamountLtEq(long value) {
        addLessThanOrEquals("txnamount", value);
        return this;
    }

    /**
     * Currency columns are filtered as text; the Like variants hand their values to addLike
     * instead of addEquals.
     */
    public ExchangerateSelection cardcurrency(String... value) {
        addEquals("cardcurrency", value);
        return this;
    }

    public ExchangerateSelection cardcurrencyNot(String... value) {
        addNotEquals("cardcurrency", value);
        return this;
    }

    public ExchangerateSelection cardcurrencyLike(String... value) {
        addLike("cardcurrency", value);
        return this;
    }

    public ExchangerateSelection txncurrency(String... value) {
        addEquals("txncurrency", value);
        return this;
    }

    public ExchangerateSelection txncurrencyNot(String... value) {
        addNotEquals("txncurrency", value);
        return this;
    }

    public ExchangerateSelection txncurrencyLike(String... value) {
        addLike("txncurrency", value);
        return this;
    }

    public ExchangerateSelection provider(String... value) {
        addEquals("provider", value);
        return this;
    }

    public ExchangerateSelection providerNot(String... value) {
        addNotEquals("provider", value);
        return this;
    }

    public ExchangerateSelection providerLike(String... value) {
        addLike("provider", value);
        return this;
    }

    /**
     * markuppercentage is filtered as text rather than as a number, so it has no Gt or Lt filters.
     */
    public ExchangerateSelection markuppercentage(String... value) {
        addEquals("markuppercentage", value);
        return this;
    }

    public ExchangerateSelection markuppercentageNot(String... value) {
        addNotEquals("markuppercentage", value);
        return this;
    }

    public ExchangerateSelection markuppercentageLike(String... value) {
        addLike("markuppercentage", value);
        return this;
    }

    /**
     * The method names use camel case but the column strings are all lower case, markupinfo1 and
     * markupinfo2; only the string reaches the query.
     */
    public ExchangerateSelection markupInfo1(String... value) {
        addEquals("markupinfo1", value);
       return this;
    }

    public ExchangerateSelection markupInfo1Not(String... value) {
        addNotEquals("markupinfo1", value);
        return this;
    }
    
    public ExchangerateSelection markupInfo1Like(String... value) {
    	 addLike("markupinfo1", value);
         return this;
    }
    
    public ExchangerateSelection markupInfo2(String... value) {
        addEquals("markupinfo2", value);
       return this;
    }

   public ExchangerateSelection markupInfo2Not(String... value) {
       addNotEquals("markupinfo2", value);
       return this;
   }
   
   public ExchangerateSelection markupInfo2Like(String... value) {
   	 addLike("markupinfo2", value);
        return this;
   }    


    /**
     * disclaimer is the last filtered column and offers the equality, Not and Like forms used for
     * the other text columns.
     */
    public ExchangerateSelection disclaimer(String... value) {
        addEquals("disclaimer", value);
        return this;
    }

    public ExchangerateSelection disclaimerNot(String... value) {
        addNotEquals("disclaimer", value);
        return this;
    }

    public ExchangerateSelection disclaimerLike(String... value) {
        addLike("disclaimer", value);
        return this;
    }

}
