/*
 * Stores positional values for a dependency factory: withParameters builds the list, and
 * destructuring reads it back through componentN, each delegating to elementAt by index. prepend
 * inserts at index 0 of the same list, shifting earlier values one position later.
 */
package com.landeto.gdkitx.dependencies

/**
 * DependencyParameters
 *
 * Holds up to [MAX_PARAMS] positional parameters passed to a dependency's factory,
 * retrievable through destructuring.
 */
class DependencyParameters private constructor(private var values: MutableList<Any?> = mutableListOf()) {

    @Throws(NoParameterFoundException::class)
    private fun <T> elementAt(i: Int) : T {
        // With two values, component3 asks for index 2 and throws rather than returning null.
        if (values.size > i) {
            return values[i] as T
        } else {
            throw NoParameterFoundException("Can't get parameter value #$i from $this")
        }
    }

    companion object {
        const val MAX_PARAMS = 5

        fun withParameters(vararg parameters: Any?) : DependencyParameters {
            if (parameters.size > MAX_PARAMS) error("Can't build DependencyParameters for more than $MAX_PARAMS arguments")

            return DependencyParameters(
                parameters.toMutableList()
            )
        }
    }

    fun prepend(parameter: Any?) : DependencyParameters {
        // Mutates and returns this same instance.
        values.add(0, parameter)
        return this
    }

    operator fun <T> component1(): T = elementAt(0)

    operator fun <T> component2(): T = elementAt(1)

    operator fun <T> component3(): T = elementAt(2)

    operator fun <T> component4(): T = elementAt(3)

    operator fun <T> component5(): T = elementAt(4)
}
