package com.landeto.phoenix.ols.models

// Marker for where an asset's content comes from, e.g. a local file
interface AssetSource
