package co.belvino.os.contentproviders.orders.customer;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code customers} table.
 */
public class CustomerCursor extends AbstractCursor {
    /**
     * Values are read by column name. The projection used for the query must therefore include
     * every column whose getter is called.
     */
    public CustomerCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code CustomerColumns#CREATED_AT} value.
     * Can be {@code null}.
     */
    public Date getCreatedAt() {
        // Reads the value stored by putCreatedAt. A SQL NULL comes back as null, not as the epoch.
        return getDate(CustomerColumns.CREATED_AT);
    }

    /**
     * Get the {@code CustomerColumns#UPDATED_AT} value.
     * Can be {@code null}.
     */
    public Date getUpdatedAt() {
        return getDate(CustomerColumns.UPDATED_AT);
    }

    /**
     * Get the {@code CustomerColumns#CUSTOMER_ID} value.
     * Can be {@code null}.
     */
    public Long getCustomer_id() {
        // getLongOrNull keeps SQL NULL apart from 0, which a plain getLong would return for a
        // NULL.
        return getLongOrNull(CustomerColumns.CUSTOMER_ID);
    }

    /**
     * Get the {@code CustomerColumns#BUSINESS_ID} value.
     * Cannot be {@code null}.
     */
    public String getBusinessId() {
        // Non-null holds only because putBusinessId rejects null. If the projection omits this
        // column, the index lookup throws instead of returning null.
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.BUSINESS_ID));
    }

    /**
     * Get the {@code CustomerColumns#FIRST_NAME} value.
     * Can be {@code null}.
     */
    public String getFirstName() {
        // For the remaining string columns, a SQL NULL is returned as null.
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.FIRST_NAME));
    }

    /**
     * Get the {@code CustomerColumns#LAST_NAME} value.
     * Can be {@code null}.
     */
    public String getLastName() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.LAST_NAME));
    }

    /**
     * Get the {@code CustomerColumns#MIDDLE_NAME} value.
     * Can be {@code null}.
     */
    public String getMiddleName() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.MIDDLE_NAME));
    }

    /**
     * Get the {@code CustomerColumns#MIDDLE_INITIAL} value.
     * Can be {@code null}.
     */
    public String getMiddleInitial() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.MIDDLE_INITIAL));
    }

    /**
     * Get the {@code CustomerColumns#NICK_NAME} value.
     * Can be {@code null}.
     */
    public String getNickName() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.NICK_NAME));
    }


    /**
     * Get the {@code CustomerColumns#BUSINESS_PREFERENCE} value.
     * Can be {@code null}.
     */
    public String getBusinessPreference() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.BUSINESS_PREFERENCE));
    }

    /**
     * Get the {@code CustomerColumns#DEVICES} value.
     * Can be {@code null}.
     */
    public String getDevices() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.DEVICES));
    }

    /**
     * Get the {@code CustomerColumns#CARDS} value.
     * Can be {@code null}.
     */
    public String getCards() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.CARDS));
    }

    /**
     * Get the {@code CustomerColumns#INSIGHTS} value.
     * Can be {@code null}.
     */
    public String getInsights() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.INSIGHTS));
    }

    /**
     * Get the {@code CustomerColumns#LOYALTY_CUSTOMER} value.
     * Can be {@code null}.
     */
    public String getLoyaltyCustomer() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.LOYALTY_CUSTOMER));
    }

    /**
     * Get the {@code CustomerColumns#USER_IDENTITIES} value.
     * Can be {@code null}.
     */
    public String getUserIdentities() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.USER_IDENTITIES));
    }

    /**
     * Get the {@code CustomerColumns#ADDRESS} value.
     * Can be {@code null}.
     */
    public String getAddress() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.ADDRESS));
    }

    /**
     * Get the {@code CustomerColumns#PHONES} value.
     * Can be {@code null}.
     */
    public String getPhones() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.PHONES));
    }

    /**
     * Get the {@code CustomerColumns#EMAILS} value.
     * Can be {@code null}.
     */
    public String getEmails() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.EMAILS));
    }

    /**
     * Get the {@code CustomerColumns#ATTRIBUTES} value.
     * Can be {@code null}.
     */
    public String getAttributes() {
        return getString(getCachedColumnIndexOrThrow(CustomerColumns.ATTRIBUTES));
    }
}
