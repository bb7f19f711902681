/*
 * Holds a companion-wide selected environment, DEV until setCurrent is called, and maps each
 * environment to a prefix string through toString. MOCK has no fixed prefix and takes the value
 * given to setMockEnvironment.
 */
package com.landeto.polaris.components.api.common

enum class NetworkingEnvironment(private val id: String) {
    DEV("dev"),
    TEST("test"),
    PROD("prod"),
    MOCK("mock"),
    OTE("ote");

    companion object {
        private var mockEnvironment: String? = null
        var current: NetworkingEnvironment = DEV
            private set

        /**
         * Matching is exact against the lower-case ids, so "Dev" throws instead of leaving current
         * unchanged.
         */
        fun setCurrent(id: String) {
            values().firstOrNull { it.id == id }?.let {
                current = it
            }
                ?: throw NetworkingRuntimeException("Unsupported environment id (valid values are dev, test, prod, mock or ote), $id was passed !!!")
        }

        fun setMockEnvironment(mockEnvironment: String?) {
            NetworkingEnvironment.mockEnvironment = mockEnvironment
        }
    }

    /**
     * DEV falls to the else branch, and PROD yields an empty prefix.
     */
    override fun toString(): String = when (id) {
        "test" -> "test-"
        "prod" -> ""
        "mock" -> mockEnvironment ?: throw NetworkingRuntimeException("use specific mock endpoint rather than this value or call setMockEnvironment.")
        "ote" -> "ote-"
        else -> "dev-"
    }

    class NetworkingRuntimeException(message: String) : RuntimeException(message)
}
