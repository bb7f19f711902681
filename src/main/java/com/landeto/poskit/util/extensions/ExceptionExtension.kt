/*
 * Turns an exception from a network call into a PoskitError that callers can branch on by error
 * code. The cause is checked first, so host, port, route, bind and TLS failures wrapped by this
 * exception become CONNECTION_ERROR. The exception itself is checked next: any other IOException
 * becomes NETWORK_ERROR, and a Retrofit HttpException is resolved from its error body and then
 * from its status code. Everything else becomes UNKNOWN, and every result keeps this exception as
 * its throwable.
 */
package com.landeto.poskit.util.extensions

import co.belvino.api.model.Code
import co.belvino.api.model.ErrorInfo

import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.models.PoskitError
import com.google.gson.Gson

import java.io.IOException
import java.net.BindException
import java.net.HttpURLConnection
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import retrofit2.HttpException

/**
 * The order of the branches matters: the cause checks run before the IOException check, so an
 * IOException whose cause is an SSLException is reported as CONNECTION_ERROR rather than
 * NETWORK_ERROR.
 */
fun Exception.toPoskitError(logger: Logger): PoskitError {
    when {
        cause is UnknownHostException -> return PoskitError(
            errorCode = PoskitError.ErrorCode.CONNECTION_ERROR,
            throwable = this
        )
        cause is PortUnreachableException -> return PoskitError(
            errorCode = PoskitError.ErrorCode.CONNECTION_ERROR,
            throwable = this
        )
        cause is NoRouteToHostException -> return PoskitError(
            errorCode = PoskitError.ErrorCode.CONNECTION_ERROR,
            throwable = this
        )
        cause is BindException -> return PoskitError(
            errorCode = PoskitError.ErrorCode.CONNECTION_ERROR,
            throwable = this
        )
        cause is SSLException -> return PoskitError(
            errorCode = PoskitError.ErrorCode.CONNECTION_ERROR,
            throwable = this
        )
        this is IOException -> return PoskitError(
            errorCode = PoskitError.ErrorCode.NETWORK_ERROR, throwable = this
        )
        this is HttpException -> {
            val errorCode = this.response()?.code()
            // The raw body text is read once here and reused for both the debug log and the JSON
            // parse below.
            val customErrorMessage = this.response()?.errorBody()?.string()
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "CustomErrorMessage $customErrorMessage"))
            var errorMessage: String? = null
            customErrorMessage?.let { customError ->
                try {
                    if (customError.isNotBlank()) {
                        // A non-blank body is parsed as ErrorInfo JSON, and its code can choose
                        // REQUEST_IN_PROGRESS or TRANSACTION_NOT_FOUND, which win over the HTTP
                        // status; any other code only supplies its message to the status-based
                        // mapping below.
                        val errorInfo = Gson().fromJson(customError, ErrorInfo::class.java)
                        errorMessage = errorInfo.message
                        when (errorInfo.code) {
                            Code.REQUEST_IN_PROGRESS -> {
                                return PoskitError(
                                    errorCode = PoskitError.ErrorCode.REQUEST_IN_PROGRESS,
                                    message = errorMessage,
                                    throwable = this
                                )
                            }
                            Code.TRANSACTION_NOT_FOUND -> {
                                return PoskitError(
                                    errorCode = PoskitError.ErrorCode.TRANSACTION_NOT_FOUND,
                                    message = errorMessage,
                                    throwable = this
                                )
                            }
                            else -> {
                                // no handling needed
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A body that is not valid ErrorInfo JSON is only logged, so errorMessage
                    // stays null and the result falls through to the status code.
                    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "$e"))
                }
            }
            // A 401 gives INVALID_TOKEN and a 422 gives PROCESSOR_DECLINE; any other status, or a
            // missing response that leaves errorCode null, gives UNKNOWN. For example, a 422 whose
            // body carries some other ErrorInfo code returns PROCESSOR_DECLINE with that body's
            // message.
            return when (errorCode) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> PoskitError(
                    errorCode = PoskitError.ErrorCode.INVALID_TOKEN,
                    message = errorMessage,
                    throwable = this
                )
                422 -> PoskitError(
                    errorCode = PoskitError.ErrorCode.PROCESSOR_DECLINE,
                    message = errorMessage,
                    throwable = this
                )
                else -> PoskitError(errorCode = PoskitError.ErrorCode.UNKNOWN, message = errorMessage, throwable = this)
            }
        }
        else -> return PoskitError(errorCode = PoskitError.ErrorCode.UNKNOWN, throwable = this)
    }
}
