package com.landeto.gdm.storage.core;

import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.AbstractList;
import java.util.Date;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Wrapper class around Realm's RealmResults
 * @param <E>   Object used to cast the results to
 */
public class GdmRealmResults<E extends RealmObject> extends AbstractList<E> {
    /**
     * Only get, size, the iterators, indexOf, remove and clear are overridden. add and set fall
     * back to AbstractList and throw UnsupportedOperationException, so this list cannot be filled
     * or edited through the List interface.
     */
    private RealmResults<E> realmResults;

    /**
     * GdmRealmResults class wraps the normal Realm class object.
     *
     * @param realmResults  Realm object to wrap
     */
    public GdmRealmResults(RealmResults<E> realmResults) {
        this.realmResults = realmResults;
    }

    /**
     * Returns original object if additional non RealmResults methods are needed
     *
     * @return  the wrapped Realm RealmResults object
     */
    public RealmResults<E> getRealmResults() {
        return this.realmResults;
    }

    /**
     * Returns whether RealmResults is valid
     *
     * @return  true if the RealmResults is valid, false otherwise
     */
    public boolean isValid() {
        return this.realmResults.isValid();
    }

    /**
     * Returns a query on top of this RealmResults instance. This allows for further filtering of entities contained in this RealmResults.
     *
     * @return  an instance of GdmRealmQuery wrapping the RealmResults query
     */
    public GdmRealmQuery<E> where() {
        // The new query is limited to the objects in these results. Further filters narrow them
        // and do not change this wrapper.
        return new GdmRealmQuery<E>(this.realmResults.where());
    }

    /**
     * Retrieves an object from the RealmResults collection using an index.
     *
     * @param location  index of the object you wish to retrieve.
     * @return          the chosen Realm Model object.
     */
    @Override
    public E get(int location) {
        return this.realmResults.get(location);
    }

    /**
     * Returns the index of the first occurrence of the given object in this RealmResults instance.
     *
     * @param object    the object whose index is required.
     * @return          the index of the given object, or -1 if the object is not present.
     */
    @Override
    public int indexOf(Object object) {
        return this.realmResults.indexOf(object);
    }

    /**
     * Returns the first object in the RealmResults list.
     *
     * @return      the first Realm Model object.
     */
    public E first() {
        return this.realmResults.first();
    }

    /**
     * Returns the last object in the RealmResults list.
     *
     * @return      the last Realm Model object.
     */
    public E last() {
        return this.realmResults.last();
    }

    /**
     * An Iterator for this RealmResults instance.
     *
     * @return       instance of the iterator for this RealmResults
     */
    @Override
    public Iterator<E> iterator() {
        // Delegating keeps iteration, including for-each loops and contains, on RealmResults' own
        // iterator instead of AbstractList's, which would call get(i) once per element.
        return this.realmResults.iterator();
    }

    /**
     * An Iterator for this RealmResults instance.
     *
     * @return       instance of the listIterator for this RealmResults
     */
    @Override
    public ListIterator<E> listIterator() {
        return this.realmResults.listIterator();
    }

    /**
     * An Iterator for this RealmResults instance.
     *
     * @param location starting point for the iterator.
     * @return         instance of the listIterator for this RealmResults
     */
    @Override
    public ListIterator<E> listIterator(int location) {
        return this.realmResults.listIterator(location);
    }

    /**
     * Sorts the RealmResults in ascending order on the specified field name. See {@link Sort} for an explanation of sort order and limitations.
     *
     * @param fieldName name of the field from which sorting will be done in ascending order.
     */
    public void sort(String fieldName) {
        // Returns nothing, so the new order is seen through this same wrapper rather than a new
        // one.
        this.realmResults = this.realmResults.sort(fieldName);
    }

    /**
     * Sorts the RealmResults on the specified field name. See {@link Sort} for an explanation of sort order and limitations.
     *
     * @param fieldName name of the field from which sorting will be done.
     * @param sortOrder whether to sort in ascending or descending order.
     */
    public void sort(String fieldName, Sort sortOrder) {
        this.realmResults = this.realmResults.sort(fieldName, sortOrder);
    }

    /**
     * Sorts the RealmResults on the specified field names. See {@link Sort} for an explanation of sort order and limitations.
     *
     * @param fieldNames names of the fields from which sorting will be done (multilevel).
     * @param sortOrders specifies the direction of sorting for each field.
     */
    public void sort(String[] fieldNames, Sort[] sortOrders) {
        // fieldNames and sortOrders are read pairwise by index, as in GdmRealmQuery.findAllSorted.
        this.realmResults = this.realmResults.sort(fieldNames, sortOrders);
    }

    /**
     * Sorts the RealmResults on the specified fields and sort order.
     *
     * @param fieldName1    name of the field from which sorting will be done.
     * @param sortOrder1    whether to sort in ascending or descending order.
     * @param fieldName2    name of the field from which sorting will be done.
     * @param sortOrder2    whether to sort in ascending or descending order.
     */
    public void sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        this.realmResults = this.realmResults.sort(fieldName1, sortOrder1, fieldName2, sortOrder2);
    }

    /**
     * Returns the number of objects in this RealmResults.
     *
     * @return      the number of objects.
     */
    @Override
    public int size() {
        return this.realmResults.size();
    }

    /**
     * Finds the minimum value of a given field.
     *
     * @param fieldName     name of the field. It is case sensitive.
     * @return              the minimum value found.
     */
    public Number min(String fieldName) {
        return this.realmResults.min(fieldName);
    }

    /**
     * Date counterpart of min, since a Date is not a Number.
     */
    public Date minDate(String fieldName) {
        return this.realmResults.minDate(fieldName);
    }

    /**
     * Finds the maximum value of a given field.
     *
     * @param fieldName     name of the field. It is case sensitive.
     * @return              the maximum value found.
     */
    public Number max(String fieldName) {
        return this.realmResults.max(fieldName);
    }

    /**
     * Date counterpart of max.
     */
    public Date maxDate(String fieldName) {
        return this.realmResults.maxDate(fieldName);
    }

    /**
     * Calculates sum of a given field.
     *
     * @param fieldName     name of the field. It is case sensitive.
     * @return              the sum of all values found.
     */
    public Number sum(String fieldName) {
        return this.realmResults.sum(fieldName);
    }

    /**
     * Calculates average of a given field.
     *
     * @param fieldName     name of the field. It is case sensitive.
     * @return              the average of all values found.
     */
    public double average(String fieldName) {
        return this.realmResults.average(fieldName);
    }

    /**
     * Remove the object at the provided index from the RealmResults collection. Deletes it from Realm.
     *
     * @param index     index of the object to be removed.
     * @return the original object that was removed
     */
    @Override
    public E remove(int index) {
        // Unlike List.remove, this deletes the object from Realm itself, so it has to run inside a
        // Realm write transaction. The object is read first so it can be returned, but once
        // deleted it is no longer valid, so callers should not read its fields.
        E result = this.realmResults.get(index);
        // Skips the delete when no object was returned for this index.
        if (result != null) {
            result.deleteFromRealm();
        }

        return result;
    }

    /**
     * Shortcut to remove the last object in the RealmResults collection. Deletes it from Realm.
     */
    public void removeLast() {
        // Also deletes from Realm, not only from this list, and returns nothing.
        this.realmResults.deleteLastFromRealm();
    }

    /**
     * Removes all objects from the RealmResults collection.
     */
    @Override
    public void clear() {
        this.realmResults.clear();
    }

    /**
     * Returns whether the RealmResults have finished loading.
     *
     * @return True if loaded, false otherwise.
     */
    public boolean isLoaded() {
        return this.realmResults.isLoaded();
    }

    /**
     * Makes the calling thread wait for an async query to finish; the return value is
     * RealmResults' own.
     */
    public boolean load() {
        return this.realmResults.load();
    }

    /**
     * Adds a change listener to the RealmResults instance.
     *
     * @param listener  the change listener.
     */
    public void addChangeListener(RealmChangeListener listener) {
        // Registered on the wrapped results, so it can equally be removed through
        // getRealmResults().
        this.realmResults.addChangeListener(listener);
    }

    /**
     * Removes the specified change listener.
     *
     * @param listener          the change listener to be removed
     */
    public void removeChangeListener(RealmChangeListener listener) {
        this.realmResults.removeChangeListener(listener);
    }

    /**
     * Removes all registered change listeners.
     */
    public void removeChangeListeners() {
        // Also drops listeners added directly on getRealmResults(), since both refer to the same
        // object.
        this.realmResults.removeAllChangeListeners();
    }
}
