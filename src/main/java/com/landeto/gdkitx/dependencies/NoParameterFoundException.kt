package com.landeto.gdkitx.dependencies

/**
 * NoParameterFoundException
 *
 * Like NoDefinitionFoundException, this exception is thrown
 * when a requested parameter is missing from [DependencyParameters].
 *
 */
class NoParameterFoundException(msg: String) : Exception(msg)
