package com.landeto.polaris.components.api.products

import com.landeto.polaris.domain.product.models.AssetSource

/**
 * An asset read from a local file, uploaded as a file form part.
 */
class FileAssetSource(val file: java.io.File) : AssetSource
