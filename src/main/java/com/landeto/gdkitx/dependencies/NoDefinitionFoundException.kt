package com.landeto.gdkitx.dependencies

/**
 * NoDefinitionFoundException.kt
 *
 * This exception is thrown during dependency resolution whenever the the Dependencies singleton
 * cannot find a dependency definition.
 *
 */
class NoDefinitionFoundException(message: String) : Exception(message)
