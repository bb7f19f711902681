/*
 * Maps a PoskitError to a PoskitException. The error code's name becomes the message whenever the
 * error's own message is null or empty.
 */
@file:JvmName("PoskitExceptionKt")

package com.landeto.phoenix.payments.domain.exception

import com.landeto.poskit.models.PoskitError

internal fun PoskitError.toException(): PoskitException = PoskitException(
    message = if (message.isNullOrEmpty()) errorCode.name else message,
    cause = throwable,
    error = this
)
