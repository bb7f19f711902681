/*
 * Transfer-token gateway that asks GDAuth directly and returns its result unchanged.
 */
package com.landeto.polaris.components.api.common.tokenTransfer

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.GDAuth
import com.landeto.gdkitx.token.TransferToken

class DefaultTokenTransferGateway(private val gdAuth: GDAuth) : TokenTransferGateway {
    override suspend fun fetch(): GDResult<TransferToken> = gdAuth.fetchTransferToken()
}
