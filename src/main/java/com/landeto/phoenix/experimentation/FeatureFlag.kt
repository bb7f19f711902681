/*
 * Describes a named feature toggle and its default boolean value.
 */
package com.landeto.phoenix.experimentation

interface FeatureFlag {
    val name: String
    val default: Boolean
}
