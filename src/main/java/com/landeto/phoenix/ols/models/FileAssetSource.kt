/*
 * An AssetSource that wraps a local java.io.File.
 */
package com.landeto.phoenix.ols.models

class FileAssetSource(val file: java.io.File) : AssetSource
