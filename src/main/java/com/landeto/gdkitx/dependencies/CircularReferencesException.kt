package com.landeto.gdkitx.dependencies

/**
 * CircularReferencesException
 *
 * This exception is thrown on resolve when the Dependencies singleton
 * discovers a circular reference of dependencies.
 */
class CircularReferencesException(message: String) : Exception(message)
