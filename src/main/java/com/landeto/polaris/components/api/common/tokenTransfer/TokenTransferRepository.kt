/*
 * Forwards transfer-token requests to its gateway, with no caching or transformation.
 */
package com.landeto.polaris.components.api.common.tokenTransfer

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.token.TransferToken

class TokenTransferRepository(private val gateway: TokenTransferGateway) {
    suspend fun fetch(): GDResult<TransferToken> = gateway.fetch()
}
