/*
 * Turns a failed GDResult into a Throwable. An error that is already a Throwable is reused, and
 * any other error is wrapped in GDResultException.
 */
@file:JvmName("GDResultExceptionKt")

package com.landeto.phoenix.payments.domain.exception

import com.landeto.gdkitx.GDResult

internal fun GDResult.Failure.wrapException(): Throwable =
    if (error is Throwable) error
    else GDResultException(error)
