/*
 * Turns a browser instruction into a URL string. Unauthed instructions pass their URL straight
 * through. Authed ones fetch a transfer token from the repository, then build a token transfer URL
 * from its key, the application name and the path. A failed fetch is logged as a warning and
 * yields null, so callers must handle a missing URL.
 */
package com.landeto.polaris.helpers

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.token.Application
import com.landeto.gdkitx.token.ExternalWebAppRoute
import com.landeto.polaris.components.api.common.tokenTransfer.TokenTransferRepository
import com.landeto.polaris.providers.UrlProvider

/**
 * Resolves a browser auth instruction into the URL to open, fetching a transfer token when auth is needed.
 */
class BrowserSessionCoordinator(
    private val logger: Logger,
    private val repository: TokenTransferRepository,
    private val urlProvider: UrlProvider,
) {

    sealed class BrowserAuthInstruction {
        /**
         * Copies the application and path out of the route when it is constructed.
         */
        class Authed(externalWebAppRoute: ExternalWebAppRoute): BrowserAuthInstruction() {
            val application: Application = externalWebAppRoute.application
            val path: String = externalWebAppRoute.path
        }
        class Unauthed(val url: String): BrowserAuthInstruction()
    }

    suspend fun process(instruction: BrowserAuthInstruction): String? {
        return when (instruction) {
            is BrowserAuthInstruction.Authed -> {
                repository.fetch().let {
                    when (it) {
                        is GDResult.Success -> urlProvider.TOKEN_TRANSFER_URL(it.value.key, instruction.application.name, instruction.path)
                        is GDResult.Failure -> {
                            // The error detail appears only in this log; the caller receives just
                            // null.
                            logger.log(DefaultLogMessage(LogLevel.WARNING, "UrlHandler: Failed to process browser auth instruction. Token Transfer request failed. Description: ${it.error}"))
                            null
                        }
                    }
                }
            }
            is BrowserAuthInstruction.Unauthed -> instruction.url
        }
    }
}
