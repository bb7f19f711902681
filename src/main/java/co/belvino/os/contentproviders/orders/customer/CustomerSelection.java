/*
 * Builds a filter for the customer content URI through chained calls, then runs it through a
 * ContentResolver. Each filter method hands one column name and its values to an add helper
 * inherited from AbstractSelection and returns this, so calls can be strung together, e.g. new
 * CustomerSelection().firstName("Ann").createdAtAfter(d). The query methods read the accumulated
 * clause and arguments back through sel() and args() and wrap the resolver's cursor in a
 * CustomerCursor. Column names are written as string literals here rather than taken from
 * CustomerColumns, so each one must be kept in step with the table by hand.
 */
package co.belvino.os.contentproviders.orders.customer;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

public class CustomerSelection extends AbstractSelection<CustomerSelection> {
    /**
     * query sends its request to this URI, so every filter added on this object is applied against
     * the customer table.
     */
    @Override
    public Uri uri() {
        return CustomerColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code CustomerCursor} object, which is positioned before the first entry, or null.
     */
    public CustomerCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The clause and arguments are read at call time, so filters added after one query still
        // affect the next query made on the same object.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // ContentResolver.query may return null; that null goes straight to the caller instead of
        // being wrapped, so callers must check for it before moving the cursor.
        if (cursor == null) return null;
        return new CustomerCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code CustomerCursor} object, which is positioned before the first entry, or null.
     */
    public CustomerCursor query(ContentResolver contentResolver, String[] projection) {
        // Delegates with a null sort order, leaving row order to the provider's default.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code CustomerCursor} object, which is positioned before the first entry, or null.
     */
    public CustomerCursor query(ContentResolver contentResolver) {
        // Null projection and null sort order: all columns, default order.
        return query(contentResolver, null, null);
    }


    /**
     * Takes primitive longs, so toObjectArray boxes them into an object array before addEquals
     * sees them; e.g. id(3, 7) passes the values 3 and 7 for column _id.
     */
    public CustomerSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }


    /**
     * Equality on createdat with Date values; a separate overload below takes Long values, while
     * the Not and the four range filters accept only Date.
     */
    public CustomerSelection createdAt(Date... value) {
        addEquals("createdat", value);
        return this;
    }

    public CustomerSelection createdAtNot(Date... value) {
        addNotEquals("createdat", value);
        return this;
    }

    public CustomerSelection createdAt(Long... value) {
        addEquals("createdat", value);
        return this;
    }

    /**
     * The After and Before pairs differ only in which helper they call: the plain form uses the
     * strict comparison helper and the Eq form the inclusive one, so a row exactly at value is
     * kept only by the Eq form.
     */
    public CustomerSelection createdAtAfter(Date value) {
        addGreaterThan("createdat", value);
        return this;
    }

    public CustomerSelection createdAtAfterEq(Date value) {
        addGreaterThanOrEquals("createdat", value);
        return this;
    }

    public CustomerSelection createdAtBefore(Date value) {
        addLessThan("createdat", value);
        return this;
    }

    public CustomerSelection createdAtBeforeEq(Date value) {
        addLessThanOrEquals("createdat", value);
        return this;
    }

    /**
     * updatedAt follows the same layout as createdAt: Date equality, Date Not, Long equality, then
     * four Date range filters.
     */
    public CustomerSelection updatedAt(Date... value) {
        addEquals("updatedat", value);
        return this;
    }

    public CustomerSelection updatedAtNot(Date... value) {
        addNotEquals("updatedat", value);
        return this;
    }

    public CustomerSelection updatedAt(Long... value) {
        addEquals("updatedat", value);
        return this;
    }

    public CustomerSelection updatedAtAfter(Date value) {
        addGreaterThan("updatedat", value);
        return this;
    }

    public CustomerSelection updatedAtAfterEq(Date value) {
        addGreaterThanOrEquals("updatedat", value);
        return this;
    }

    public CustomerSelection updatedAtBefore(Date value) {
        addLessThan("updatedat", value);
        return this;
    }

    public CustomerSelection updatedAtBeforeEq(Date value) {
        addLessThanOrEquals("updatedat", value);
        return this;
    }


    /**
     * Equality and Not take boxed Long varargs, while the four comparison forms take a single
     * primitive long that is autoboxed on the call; a null element can therefore reach addEquals
     * or addNotEquals but never the range helpers.
     */
    public CustomerSelection customerId(Long... value) {
        addEquals("customerid", value);
        return this;
    }

    public CustomerSelection customerIdNot(Long... value) {
        addNotEquals("customerid", value);
        return this;
    }

    public CustomerSelection customerIdGt(long value) {
        addGreaterThan("customerid", value);
        return this;
    }

    public CustomerSelection customerIdGtEq(long value) {
        addGreaterThanOrEquals("customerid", value);
        return this;
    }

    public CustomerSelection customerIdLt(long value) {
        addLessThan("customerid", value);
        return this;
    }

    public CustomerSelection customerIdLtEq(long value) {
        addLessThanOrEquals("customerid", value);
        return this;
    }


    /**
     * The column string here is "businessId" in mixed case, unlike the all-lowercase strings most
     * other filters pass; a rename must keep it matching the table's column.
     */
    public CustomerSelection businessId(String... value) {
        addEquals("businessId", value);
        return this;
    }

    public CustomerSelection businessIdNot(String... value) {
        addNotEquals("businessId", value);
        return this;
    }

    /**
     * From here on each text column has the same three forms, equality, Not and Like, all taking
     * String varargs and passing them on unchanged.
     */
    public CustomerSelection businessIdLike(String... value) {
        addLike("businessId", value);
        return this;
    }


    public CustomerSelection firstName(String... value) {
        addEquals("firstname", value);
        return this;
    }

    public CustomerSelection firstNameNot(String... value) {
        addNotEquals("firstname", value);
        return this;
    }

    public CustomerSelection firstNameLike(String... value) {
        addLike("firstname", value);
        return this;
    }


    public CustomerSelection lastName(String... value) {
        addEquals("lastname", value);
        return this;
    }

    public CustomerSelection lastNameNot(String... value) {
        addNotEquals("lastname", value);
        return this;
    }

    /**
     * This Like filter is named lastLike, not lastNameLike, yet it targets the same lastname
     * column as the two methods above.
     */
    public CustomerSelection lastLike(String... value) {
        addLike("lastname", value);
        return this;
    }


    public CustomerSelection middleName(String... value) {
        addEquals("middlename", value);
        return this;
    }

    public CustomerSelection middleNameNot(String... value) {
        addNotEquals("middlename", value);
        return this;
    }

    public CustomerSelection middleNameLike(String... value) {
        addLike("middlename", value);
        return this;
    }


    /**
     * As with businessId, the column string is written in mixed case as "middleInitial".
     */
    public CustomerSelection middleInitial(String... value) {
        addEquals("middleInitial", value);
        return this;
    }

    public CustomerSelection middleInitialNot(String... value) {
        addNotEquals("middleInitial", value);
        return this;
    }

    public CustomerSelection middleInitialLike(String... value) {
        addLike("middleInitial", value);
        return this;
    }


    public CustomerSelection nickName(String... value) {
        addEquals("nickname", value);
        return this;
    }

    public CustomerSelection nickNameNot(String... value) {
        addNotEquals("nickname", value);
        return this;
    }

    public CustomerSelection nickNameLike(String... value) {
        addLike("nickname", value);
        return this;
    }


    public CustomerSelection attributes(String... value) {
        addEquals("attributes", value);
        return this;
    }

    public CustomerSelection attributesNot(String... value) {
        addNotEquals("attributes", value);
        return this;
    }

    public CustomerSelection attributesLike(String... value) {
        addLike("attributes", value);
        return this;
    }


    public CustomerSelection emails(String... value) {
        addEquals("emails", value);
        return this;
    }

    public CustomerSelection emailsNot(String... value) {
        addNotEquals("emails", value);
        return this;
    }

    public CustomerSelection emailsLike(String... value) {
        addLike("emails", value);
        return this;
    }


    public CustomerSelection phones(String... value) {
        addEquals("phones", value);
        return this;
    }

    public CustomerSelection phonesNot(String... value) {
        addNotEquals("phones", value);
        return this;
    }

    public CustomerSelection phonesLike(String... value) {
        addLike("phones", value);
        return this;
    }


    public CustomerSelection address(String... value) {
        addEquals("address", value);
        return this;
    }

    public CustomerSelection addressNot(String... value) {
        addNotEquals("address", value);
        return this;
    }

    public CustomerSelection addressLike(String... value) {
        addLike("address", value);
        return this;
    }


    public CustomerSelection userIdentities(String... value) {
        addEquals("useridentities", value);
        return this;
    }

    public CustomerSelection userIdentitiesNot(String... value) {
        addNotEquals("useridentities", value);
        return this;
    }

    public CustomerSelection userIdentitiesLike(String... value) {
        addLike("useridentities", value);
        return this;
    }


    /**
     * The method name is singular, but the string that reaches the query is the plural
     * "loyaltycustomers"; any change must edit the literal, not the method name.
     */
    public CustomerSelection loyaltyCustomer(String... value) {
        addEquals("loyaltycustomers", value);
        return this;
    }

    public CustomerSelection loyaltyCustomerNot(String... value) {
        addNotEquals("loyaltycustomers", value);
        return this;
    }

    public CustomerSelection loyaltyCustomerLike(String... value) {
        addLike("loyaltycustomers", value);
        return this;
    }


    public CustomerSelection insights(String... value) {
        addEquals("insights", value);
        return this;
    }

    public CustomerSelection insightsNot(String... value) {
        addNotEquals("insights", value);
        return this;
    }

    public CustomerSelection insightsLike(String... value) {
        addLike("insights", value);
        return this;
    }


    public CustomerSelection cards(String... value) {
        addEquals("cards", value);
        return this;
    }

    public CustomerSelection cardsNot(String... value) {
        addNotEquals("cards", value);
        return this;
    }

    public CustomerSelection cardsLike(String... value) {
        addLike("cards", value);
        return this;
    }


    public CustomerSelection devices(String... value) {
        addEquals("devices", value);
        return this;
    }

    public CustomerSelection devicesNot(String... value) {
        addNotEquals("devices", value);
        return this;
    }

    public CustomerSelection devicesLike(String... value) {
        addLike("devices", value);
        return this;
    }


    /**
     * Same pattern as loyaltyCustomer: singular method name, plural column string
     * "businesspreferences".
     */
    public CustomerSelection businessPreference(String... value) {
        addEquals("businesspreferences", value);
        return this;
    }

    public CustomerSelection businessPreferenceNot(String... value) {
        addNotEquals("businesspreferences", value);
        return this;
    }

    public CustomerSelection businessPreferenceLike(String... value) {
        addLike("businesspreferences", value);
        return this;
    }

}
