/*
 * Declares an empty class that has no members, state or behaviour.
 */
package com.landeto.polaris.helpers.hydration

class StringHydratorKt {
}
