package com.landeto.gdm.storage.core;

import io.realm.Case;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.Date;

/**
 * Wrapper class around Realm's RealmQuery
 * @param <E>   Object used to cast the results to
 */
public class GdmRealmQuery<E extends RealmObject> {
    /**
     * Not final because every filter method replaces it with the query RealmQuery hands back. The
     * wrapper is therefore mutable: filters added through it pile up on this one instance, so one
     * wrapper should not be shared between two unrelated queries.
     */
    private RealmQuery<E> realmQuery;

    /**
     * GdmRealmQuery class wraps the normal Realm class object.
     *
     * @param realmQuery    Realm object to wrap
     */
    public GdmRealmQuery(RealmQuery<E> realmQuery) {
        // Kept as given with no null check; a null here only shows up as a NullPointerException on
        // the first method called.
        this.realmQuery = realmQuery;
    }

    /**
     * Returns original object if additional non RealmQuery methods are needed
     *
     * @return  the wrapped Realm RealmQuery object
     */
    public RealmQuery<E> getRealmQuery() {
        // Returns the query as last stored by the filter methods, so it already carries every
        // condition chained through this wrapper so far.
        return this.realmQuery;
    }

    /**
     * Returns whether RealmQuery is valid
     *
     * @return  true if the RealmQuery is valid, false otherwise
     */
    public boolean isValid() {
        return this.realmQuery.isValid();
    }

    /**
     * The field is null.
     *
     * @param   fieldName   field name to compare
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> isNull(String fieldName) {
        // Storing the result back is what lets the next chained call build on this condition.
        // Returning this means the returned value and the caller's own reference are the same
        // object, so ignoring the return value does not lose the filter.
        this.realmQuery = this.realmQuery.isNull(fieldName);
        return this;
    }

    /**
     * The field is not null.
     *
     * @param   fieldName   field name to compare
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> isNotNull(String fieldName) {
        this.realmQuery = this.realmQuery.isNotNull(fieldName);
        return this;
    }


    /**
     * The field's value is equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> equalTo(String fieldName, String value) {
        // Uses RealmQuery's default casing; the overload below takes the casing explicitly.
        this.realmQuery = this.realmQuery.equalTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @param   casing      case sensitivity of the comparison
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        // Casing is passed through unchanged, so Case.INSENSITIVE here lets "Bob" match a field
        // holding "bob".
        this.realmQuery =  this.realmQuery.equalTo(fieldName, value, casing);
        return this;
    }

    /**
     * The field's value is equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> equalTo(String fieldName, Byte value) {
        // The numeric, Boolean and Date overloads take boxed types, so a null value reaches
        // RealmQuery as is and is handled there.
        this.realmQuery =  this.realmQuery.equalTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> equalTo(String fieldName, Short value) {
        this.realmQuery =  this.realmQuery.equalTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> equalTo(String fieldName, Integer value) {
        this.realmQuery =  this.realmQuery.equalTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> equalTo(String fieldName, Long value) {
        // Integer and Long are separate overloads: a literal 5 picks the Integer one and 5L picks
        // this one.
        this.realmQuery =  this.realmQuery.equalTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> equalTo(String fieldName, Double value) {
        // A literal 2.5 selects this overload; 2.5f selects the Float one.
        this.realmQuery =  this.realmQuery.equalTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> equalTo(String fieldName, Float value) {
        this.realmQuery =  this.realmQuery.equalTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> equalTo(String fieldName, Boolean value) {
        this.realmQuery =  this.realmQuery.equalTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> equalTo(String fieldName, Date value) {
        this.realmQuery =  this.realmQuery.equalTo(fieldName, value);
        return this;
    }


    /**
     * The field's value is not equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> notEqualTo(String fieldName, String value) {
        // Uses RealmQuery's default casing.
        this.realmQuery =  this.realmQuery.notEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is not equal to the value you give.
     *
     * @param   fieldName       field name to compare
     * @param   value           value to compare to
     * @param   caseSensitive   whether the comparison is case sensitive
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> notEqualTo(String fieldName, String value, boolean caseSensitive) {
        // Unlike the other string overloads, this one takes a boolean and maps it: true becomes
        // Case.SENSITIVE and false becomes Case.INSENSITIVE. notEqualTo("name", "Bob", false)
        // therefore also excludes "bob".
        this.realmQuery =  this.realmQuery.notEqualTo(fieldName, value, caseSensitive ? Case.SENSITIVE : Case.INSENSITIVE);
        return this;
    }

    /**
     * The field's value is not equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> notEqualTo(String fieldName, Byte value) {
        this.realmQuery =  this.realmQuery.notEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is not equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> notEqualTo(String fieldName, Short value) {
        this.realmQuery =  this.realmQuery.notEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is not equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> notEqualTo(String fieldName, Integer value) {
        this.realmQuery =  this.realmQuery.notEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is not equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> notEqualTo(String fieldName, Long value) {
        this.realmQuery =  this.realmQuery.notEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is not equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> notEqualTo(String fieldName, Double value) {
        this.realmQuery =  this.realmQuery.notEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is not equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> notEqualTo(String fieldName, Float value) {
        this.realmQuery =  this.realmQuery.notEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is not equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        this.realmQuery =  this.realmQuery.notEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is not equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> notEqualTo(String fieldName, Date value) {
        this.realmQuery =  this.realmQuery.notEqualTo(fieldName, value);
        return this;
    }


    /**
     * The field's value is greater than the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> greaterThan(String fieldName, int value) {
        // Range comparisons take primitives, unlike equalTo and notEqualTo. An Integer that is
        // null is unboxed at the call site and throws NullPointerException before reaching Realm.
        this.realmQuery =  this.realmQuery.greaterThan(fieldName, value);
        return this;
    }

    /**
     * The field's value is greater than the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> greaterThan(String fieldName, long value) {
        // A literal 5 resolves to the int overload and 5L to this one; each reaches the matching
        // RealmQuery overload.
        this.realmQuery =  this.realmQuery.greaterThan(fieldName, value);
        return this;
    }

    /**
     * The field's value is greater than the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> greaterThan(String fieldName, double value) {
        this.realmQuery =  this.realmQuery.greaterThan(fieldName, value);
        return this;
    }

    /**
     * The field's value is greater than the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> greaterThan(String fieldName, float value) {
        this.realmQuery =  this.realmQuery.greaterThan(fieldName, value);
        return this;
    }

    /**
     * The field's value is greater than the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> greaterThan(String fieldName, Date value) {
        // Date is a reference type, so this overload, unlike the numeric ones, can be handed a
        // null.
        this.realmQuery =  this.realmQuery.greaterThan(fieldName, value);
        return this;
    }


    /**
     * The field's value is greater than or equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        // Inclusive counterpart of greaterThan: with value 10, a field holding 10 matches here but
        // not in greaterThan.
        this.realmQuery =  this.realmQuery.greaterThanOrEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is greater than or equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        this.realmQuery =  this.realmQuery.greaterThanOrEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is greater than or equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        this.realmQuery =  this.realmQuery.greaterThanOrEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is greater than or equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> greaterThanOrEqualTo(String fieldName, float value) {
        this.realmQuery =  this.realmQuery.greaterThanOrEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is greater than or equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        this.realmQuery =  this.realmQuery.greaterThanOrEqualTo(fieldName, value);
        return this;
    }


    /**
     * The field's value is less than the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> lessThan(String fieldName, int value) {
        // Strict: with value 10, a field holding 10 is excluded; use lessThanOrEqualTo to keep it.
        this.realmQuery =  this.realmQuery.lessThan(fieldName, value);
        return this;
    }

    /**
     * The field's value is less than the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> lessThan(String fieldName, long value) {
        this.realmQuery =  this.realmQuery.lessThan(fieldName, value);
        return this;
    }

    /**
     * The field's value is less than the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> lessThan(String fieldName, double value) {
        this.realmQuery =  this.realmQuery.lessThan(fieldName, value);
        return this;
    }

    /**
     * The field's value is less than the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> lessThan(String fieldName, float value) {
        this.realmQuery =  this.realmQuery.lessThan(fieldName, value);
        return this;
    }

    /**
     * The field's value is less than the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> lessThan(String fieldName, Date value) {
        this.realmQuery =  this.realmQuery.lessThan(fieldName, value);
        return this;
    }


    /**
     * The field's value is less than or equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        // Inclusive: with value 10, a field holding 10 is kept.
        this.realmQuery =  this.realmQuery.lessThanOrEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is less than or equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        this.realmQuery =  this.realmQuery.lessThanOrEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is less than or equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        this.realmQuery =  this.realmQuery.lessThanOrEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is less than or equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> lessThanOrEqualTo(String fieldName, float value) {
        this.realmQuery =  this.realmQuery.lessThanOrEqualTo(fieldName, value);
        return this;
    }

    /**
     * The field's value is less than or equal to the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value to compare to
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        this.realmQuery =  this.realmQuery.lessThanOrEqualTo(fieldName, value);
        return this;
    }


    /**
     * The field's value is between the 2 values you give, inclusive.
     *
     * @param   fieldName   field name to compare
     * @param   from        minimum value
     * @param   to          maximum value
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> between(String fieldName, int from, int to) {
        // from and to are forwarded in order with no swap, so from must be the lower bound.
        // between("age", 18, 65) keeps 18, 65 and every value in between.
        this.realmQuery =  this.realmQuery.between(fieldName, from, to);
        return this;
    }

    /**
     * The field's value is between the 2 values you give, inclusive.
     *
     * @param   fieldName   field name to compare
     * @param   from        minimum value
     * @param   to          maximum value
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> between(String fieldName, long from, long to) {
        this.realmQuery =  this.realmQuery.between(fieldName, from, to);
        return this;
    }

    /**
     * The field's value is between the 2 values you give, inclusive.
     *
     * @param   fieldName   field name to compare
     * @param   from        minimum value
     * @param   to          maximum value
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> between(String fieldName, double from, double to) {
        this.realmQuery =  this.realmQuery.between(fieldName, from, to);
        return this;
    }

    /**
     * The field's value is between the 2 values you give, inclusive.
     *
     * @param   fieldName   field name to compare
     * @param   from        minimum value
     * @param   to          maximum value
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> between(String fieldName, float from, float to) {
        this.realmQuery =  this.realmQuery.between(fieldName, from, to);
        return this;
    }

    /**
     * The field's value is between the 2 values you give, inclusive.
     *
     * @param   fieldName   field name to compare
     * @param   from        minimum value
     * @param   to          maximum value
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> between(String fieldName, Date from, Date to) {
        // Both Date bounds are forwarded as given, with from first.
        this.realmQuery =  this.realmQuery.between(fieldName, from, to);
        return this;
    }


    /**
     * The field contains the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value text should contain
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> contains(String fieldName, String value) {
        // Substring match with RealmQuery's default casing; the overload below takes the casing
        // explicitly.
        this.realmQuery =  this.realmQuery.contains(fieldName, value);
        return this;
    }

    /**
     * The field contains the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value text should contain
     * @param   casing      case sensitivity of the comparison
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> contains(String fieldName, String value, Case casing) {
        this.realmQuery =  this.realmQuery.contains(fieldName, value, casing);
        return this;
    }


    /**
     * The field begins with the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value text should begin with
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> beginsWith(String fieldName, String value) {
        // Prefix match: with value "ab", a field holding "abc" matches and one holding "cab" does
        // not.
        this.realmQuery =  this.realmQuery.beginsWith(fieldName, value);
        return this;
    }

    /**
     * The field begins with the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value text should begin with
     * @param   casing      case sensitivity of the comparison
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        this.realmQuery =  this.realmQuery.beginsWith(fieldName, value, casing);
        return this;
    }


    /**
     * The field ends with the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value text should end with
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> endsWith(String fieldName, String value) {
        // Suffix match: with value "bc", a field holding "abc" matches and one holding "bca" does
        // not.
        this.realmQuery =  this.realmQuery.endsWith(fieldName, value);
        return this;
    }

    /**
     * The field ends with the value you give.
     *
     * @param   fieldName   field name to compare
     * @param   value       value text should end with
     * @param   casing      case sensitivity of the comparison
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        this.realmQuery =  this.realmQuery.endsWith(fieldName, value, casing);
        return this;
    }



    /**
     * To begin grouping with parentheses. Used to express more complex queries.
     *
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> beginGroup() {
        // Opens a group that must be closed by endGroup before any find, count or aggregate runs
        // on this query. Conditions inside the group are combined before the rest of the chain.
        this.realmQuery =  this.realmQuery.beginGroup();
        return this;
    }

    /**
     * To end grouping with parentheses. Used to express more complex queries.
     *
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> endGroup() {
        // Closes the most recent beginGroup.
        // equalTo(a).beginGroup().equalTo(b).or().equalTo(c).endGroup() reads as a AND (b OR c).
        this.realmQuery =  this.realmQuery.endGroup();
        return this;
    }


    /**
     * Or operator.
     *
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> or() {
        // Conditions chained without this are combined with AND; or() joins only the condition
        // before it and the one after it.
        this.realmQuery =  this.realmQuery.or();
        return this;
    }

    /**
     * Not operator.
     *
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> not() {
        // Negates the single condition or group that follows, so not().beginGroup()...endGroup()
        // inverts the whole group.
        this.realmQuery =  this.realmQuery.not();
        return this;
    }


    /**
     * Checks if an field is empty.
     *
     * @param   fieldName   field name to compare
     * @return  A GdmRealmQuery object thant can be used to specify further restrictions or trigger search
     */
    public GdmRealmQuery<E> isEmpty(String fieldName) {
        this.realmQuery =  this.realmQuery.isEmpty(fieldName);
        return this;
    }


    /**
     * Calculates the sum of the field.
     *
     * @param   fieldName   field name to compare
     * @return  the sum of the field
     */
    public Number sum(String fieldName) {
        // Aggregates run at once against the conditions chained so far. They return a value
        // instead of this, so they end the chain.
        return this.realmQuery.sum(fieldName);
    }

    /**
     * Calculates the average of the field.
     *
     * @param   fieldName   field name to compare
     * @return  the average of the field
     */
    public double average(String fieldName) {
        // Returns a primitive double, unlike sum, min and max, which return Number.
        return this.realmQuery.average(fieldName);
    }

    /**
     * Finds the minimum value of the field.
     *
     * @param   fieldName   field name to compare
     * @return  the minimum field value
     */
    public Number min(String fieldName) {
        return this.realmQuery.min(fieldName);
    }

    /**
     * Finds the minimum date of the field.
     *
     * @param   fieldName   field name to compare
     * @return  the minimum date
     */
    public Date minimumDate(String fieldName) {
        // Date fields have their own minimum and maximum calls because a Date is not a Number.
        return this.realmQuery.minimumDate(fieldName);
    }

    /**
     * Finds the maximum value of the field.
     *
     * @param   fieldName   field name to compare
     * @return  the maximum field value
     */
    public Number max(String fieldName) {
        return this.realmQuery.max(fieldName);
    }

    /**
     * Finds the maximum date of the field.
     *
     * @param   fieldName   field name to compare
     * @return  the maximum date
     */
    public Date maximumDate(String fieldName) {
        return this.realmQuery.maximumDate(fieldName);
    }

    /**
     * Get the count of the objects matching the query.
     *
     * @return  number of returned objects
     */
    public long count() {
        // Returns long, whereas GdmRealmResults.size() returns int.
        return this.realmQuery.count();
    }


    /**
     * Runs the query
     *
     * @return  list of objects
     */
    public GdmRealmResults<E> findAll() {
        // Each call builds a new GdmRealmResults wrapper around what RealmQuery returns.
        return new GdmRealmResults<E>(this.realmQuery.findAll());
    }

    /**
     * Runs the query Async
     *
     * @return  list of objects
     */
    public GdmRealmResults<E> findAllAsync() {
        // Returns before the query has run. Check isLoaded(), call load() or add a change listener
        // on the returned wrapper before relying on its contents.
        return new GdmRealmResults<E>(this.realmQuery.findAllAsync());
    }

    /**
     * Runs the query and sort results
     *
     * @param   fieldName   field name to sort on
     * @param   sortOrder   sort order
     * @return  list of objects
     */
    public GdmRealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return new GdmRealmResults<E>(this.realmQuery.sort(fieldName, sortOrder).findAll());
    }

    /**
     * Runs the query and sort results Async
     *
     * @param   fieldName   field name to sort on
     * @param   sortOrder   sort order
     * @return  list of objects
     */
    public GdmRealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        return new GdmRealmResults<E>(this.realmQuery.sort(fieldName, sortOrder).findAllAsync());
    }

    /**
     * Runs the query and sort results
     *
     * @param fieldName     field name to sort on
     * @return   list of objects
     */
    public GdmRealmResults<E> findAllSorted(String fieldName) {
        return new GdmRealmResults<E>(this.realmQuery.sort(fieldName).findAll());
    }

    /**
     * Runs the query and sort results Async
     *
     * @param   fieldName   field name to sort on
     * @return  list of objects
     */
    public GdmRealmResults<E> findAllSortedAsync(String fieldName) {
        return new GdmRealmResults<E>(this.realmQuery.sort(fieldName).findAllAsync());
    }

    /**
     * Runs the query and sort results
     *
     * @param   fieldNames  an array of field names to sort on
     * @param   sortOrders  an array of sort order
     * @return  list of objects
     */
    public GdmRealmResults<E> findAllSorted(String[] fieldNames, Sort[] sortOrders) {
        // fieldNames[i] is sorted in direction sortOrders[i], so the two arrays are read pairwise.
        // The first field decides the order and later fields only break ties. {"last", "first"}
        // with {ASCENDING, DESCENDING} orders by last name, then by first name descending among
        // equal last names.
        return new GdmRealmResults<E>(this.realmQuery.sort(fieldNames, sortOrders).findAll());
    }

    /**
     * Runs the query and sort results Async
     *
     * @param   fieldNames  an array of field names to sort on
     * @param   sortOrders  an array of sort order
     * @return  list of objects
     */
    public GdmRealmResults<E> findAllSortedAsync(String[] fieldNames, Sort[] sortOrders) {
        // Same pairing as the synchronous form; the result starts unloaded, as with findAllAsync.
        return new GdmRealmResults<E>(this.realmQuery.sort(fieldNames, sortOrders).findAllAsync());
    }

    /**
     * Runs the query and sort results
     *
     * @param   fieldName1  a field name to sort on
     * @param   sortOrder1  a sort order
     * @param   fieldName2  a field name to sort on
     * @param   sortOrder2  a sort order
     * @return  list of objects
     */
    public GdmRealmResults<E> findAllSorted(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        // fieldName1 is the primary sort field; fieldName2 only orders rows whose fieldName1
        // values are equal.
        return new GdmRealmResults<E>(this.realmQuery.sort(fieldName1, sortOrder1, fieldName2, sortOrder2).findAll());
    }

    /**
     * Runs the query and sort results Async
     *
     * @param   fieldName1  a field name to sort on
     * @param   sortOrder1  a sort order
     * @param   fieldName2  a field name to sort on
     * @param   sortOrder2  a sort order
     * @return  list of objects
     */
    public GdmRealmResults<E> findAllSortedAsync(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return new GdmRealmResults<E>(this.realmQuery.sort(fieldName1, sortOrder1, fieldName2, sortOrder2).findAllAsync());
    }

    /**
     * Runs the query and find the first result
     *
     * @return  first object
     */
    public E findFirst() {
        // Returns the Realm object itself, not a wrapper, unlike the findAll family.
        return this.realmQuery.findFirst();
    }

    /**
     * Runs the query and find the first result
     *
     * @return  first object
     */
    public E findFirstAsync() {
        // Returns before the query has run, so the object may not hold data yet; check that it is
        // loaded before reading its fields.
        return this.realmQuery.findFirstAsync();
    }
}
