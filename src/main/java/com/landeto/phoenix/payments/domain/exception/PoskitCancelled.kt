/*
 * Signals a cancelled Poskit operation and carries no message or cause.
 */
package com.landeto.phoenix.payments.domain.exception

class PoskitCancelled: Exception()
