/*
 * Failure cause, with no message, used when no signed-in user exists.
 */
package com.landeto.polaris.components.api.common

class NotLoggedInException : Exception()
