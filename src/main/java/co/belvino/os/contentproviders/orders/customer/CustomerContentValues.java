/*
 * Collects column values for the customers table through chained put methods. Each method writes
 * into the inherited mContentValues under a CustomerColumns name and returns this. update then
 * sends those values to the customers URI, using the selection text and arguments of an optional
 * CustomerSelection. Date setters store epoch milliseconds, and businessId is the only field whose
 * setter rejects null.
 */
package co.belvino.os.contentproviders.orders.customer;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values wrapper for the {@code customers} table.
 */
public class CustomerContentValues extends AbstractContentValues {
    /**
     * Target URI for update, taken from CustomerColumns so both refer to the same table address.
     */
    @Override
    public Uri uri() {
        return CustomerColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, CustomerSelection where) {
        // A null where yields null for both selection and arguments, so the update carries no
        // filter of its own. Otherwise sel() and args() come from the same selection and describe
        // the same conditions. The resolver's reported row count is returned.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    /**
     * A Date is stored as its getTime() millisecond count, so a Date one second after the epoch is
     * written as 1000. A null Date is written as a null value for the column rather than being
     * skipped.
     */
    public CustomerContentValues putCreatedAt(Date value) {
        mContentValues.put(CustomerColumns.CREATED_AT, value == null ? null : value.getTime());
        return this;
    }

    /**
     * Stores an explicit NULL for the column. Unlike simply not calling a setter, this makes an
     * update overwrite the column's current value.
     */
    public CustomerContentValues putCreatedAtNull() {
        mContentValues.putNull(CustomerColumns.CREATED_AT);
        return this;
    }

    /**
     * Raw millisecond overload: the caller supplies the number directly, and a null Long is stored
     * as null.
     */
    public CustomerContentValues putCreatedAt(Long value) {
        mContentValues.put(CustomerColumns.CREATED_AT, value);
        return this;
    }

    /**
     * Same conversion as createdat: a Date becomes its milliseconds, and null stays null.
     */
    public CustomerContentValues putUpdatedAt(Date value) {
        mContentValues.put(CustomerColumns.UPDATED_AT, value == null ? null : value.getTime());
        return this;
    }

    public CustomerContentValues putUpdatedAtNull() {
        mContentValues.putNull(CustomerColumns.UPDATED_AT);
        return this;
    }

    public CustomerContentValues putUpdatedAt(Long value) {
        mContentValues.put(CustomerColumns.UPDATED_AT, value);
        return this;
    }

    /**
     * Takes a boxed Long, so null is accepted here as well as through putCustomerIdNull.
     */
    public CustomerContentValues putCustomerId(Long value) {
        mContentValues.put(CustomerColumns.CUSTOMER_ID, value);
        return this;
    }

    public CustomerContentValues putCustomerIdNull() {
        mContentValues.putNull(CustomerColumns.CUSTOMER_ID);
        return this;
    }

    /**
     * Rejecting null up front means this setter never writes NULL into businessId, and no Null
     * variant exists for this column.
     */
    public CustomerContentValues putBusinessId(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for businessId must not be null");
        }
        // Stored under the mixed-case key businessId defined in CustomerColumns.
        mContentValues.put(CustomerColumns.BUSINESS_ID, value);
        return this;
    }


    /**
     * The remaining setters store strings as given, and each has a Null twin that writes an
     * explicit NULL.
     */
    public CustomerContentValues putNickName(String value) {
        mContentValues.put(CustomerColumns.NICK_NAME, value);
        return this;
    }

    public CustomerContentValues putNickNameNull() {
        mContentValues.putNull(CustomerColumns.NICK_NAME);
        return this;
    }

    public CustomerContentValues putMiddleInitial(String value) {
        mContentValues.put(CustomerColumns.MIDDLE_INITIAL, value);
        return this;
    }

    public CustomerContentValues putMiddleInitialNull() {
        mContentValues.putNull(CustomerColumns.MIDDLE_INITIAL);
        return this;
    }

    public CustomerContentValues putMiddleName(String value) {
        mContentValues.put(CustomerColumns.MIDDLE_NAME, value);
        return this;
    }

    public CustomerContentValues putMiddleNameNull() {
        mContentValues.putNull(CustomerColumns.MIDDLE_NAME);
        return this;
    }

    public CustomerContentValues putLastName(String value) {
        mContentValues.put(CustomerColumns.LAST_NAME, value);
        return this;
    }

    public CustomerContentValues putLastNameNull() {
        mContentValues.putNull(CustomerColumns.LAST_NAME);
        return this;
    }

    public CustomerContentValues putFirstName(String value) {
        mContentValues.put(CustomerColumns.FIRST_NAME, value);
        return this;
    }

    public CustomerContentValues putFirstNameNull() {
        mContentValues.putNull(CustomerColumns.FIRST_NAME);
        return this;
    }

    public CustomerContentValues putEmails(String value) {
        mContentValues.put(CustomerColumns.EMAILS, value);
        return this;
    }

    public CustomerContentValues putEmailsNull() {
        mContentValues.putNull(CustomerColumns.EMAILS);
        return this;
    }

    public CustomerContentValues putPhones(String value) {
        mContentValues.put(CustomerColumns.PHONES, value);
        return this;
    }

    public CustomerContentValues putPhonesNull() {
        mContentValues.putNull(CustomerColumns.PHONES);
        return this;
    }

    public CustomerContentValues putAddress(String value) {
        mContentValues.put(CustomerColumns.ADDRESS, value);
        return this;
    }

    public CustomerContentValues putAddressNull() {
        mContentValues.putNull(CustomerColumns.ADDRESS);
        return this;
    }

    public CustomerContentValues putUserIdentities(String value) {
        mContentValues.put(CustomerColumns.USER_IDENTITIES, value);
        return this;
    }

    public CustomerContentValues putUserIdentitiesNull() {
        mContentValues.putNull(CustomerColumns.USER_IDENTITIES);
        return this;
    }

    public CustomerContentValues putLoyaltyCustomer(String value) {
        mContentValues.put(CustomerColumns.LOYALTY_CUSTOMER, value);
        return this;
    }

    /**
     * The Null variant's name is plural while its setter is putLoyaltyCustomer; both write the
     * loyaltycustomers column.
     */
    public CustomerContentValues putLoyaltyCustomersNull() {
        mContentValues.putNull(CustomerColumns.LOYALTY_CUSTOMER);
        return this;
    }

    public CustomerContentValues putInsights(String value) {
        mContentValues.put(CustomerColumns.INSIGHTS, value);
        return this;
    }

    public CustomerContentValues putInsightsNull() {
        mContentValues.putNull(CustomerColumns.INSIGHTS);
        return this;
    }

    public CustomerContentValues putCards(String value) {
        mContentValues.put(CustomerColumns.CARDS, value);
        return this;
    }

    public CustomerContentValues putCardsNull() {
        mContentValues.putNull(CustomerColumns.CARDS);
        return this;
    }

    public CustomerContentValues putDevices(String value) {
        mContentValues.put(CustomerColumns.DEVICES, value);
        return this;
    }

    public CustomerContentValues putDevicesNull() {
        mContentValues.putNull(CustomerColumns.DEVICES);
        return this;
    }

    public CustomerContentValues putBusinessPreference(String value) {
        mContentValues.put(CustomerColumns.BUSINESS_PREFERENCE, value);
        return this;
    }

    public CustomerContentValues putBusinessPreferenceNull() {
        mContentValues.putNull(CustomerColumns.BUSINESS_PREFERENCE);
        return this;
    }

    /**
     * attributes follows the same pattern: a string as given, or an explicit NULL through the twin
     * below.
     */
    public CustomerContentValues putAttributes(String value) {
        mContentValues.put(CustomerColumns.ATTRIBUTES, value);
        return this;
    }

    public CustomerContentValues putAttributesNull() {
        mContentValues.putNull(CustomerColumns.ATTRIBUTES);
        return this;
    }


}
