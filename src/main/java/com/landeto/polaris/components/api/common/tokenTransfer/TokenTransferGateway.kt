/*
 * Abstraction over a suspending source of transfer tokens wrapped in GDResult.
 */
package com.landeto.polaris.components.api.common.tokenTransfer

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.token.TransferToken

interface TokenTransferGateway {
    suspend fun fetch(): GDResult<TransferToken>
}
