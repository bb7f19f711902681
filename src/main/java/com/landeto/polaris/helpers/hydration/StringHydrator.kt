package com.landeto.polaris.helpers.hydration

/**
 * Implementations return a new string, because Kotlin strings are immutable.
 */
interface StringHydrator<T> {
    /***
     * Hydrates a string with parameters supplied by a data source, a source of type [T]
     * @param dehydratedSource a string containing tokenized data to be supplied
     * by the StringHydrator's source
     * @param input the specified data source
     */
    fun hydrate(
        dehydratedSource: String,
        input: T
    ): String
}
