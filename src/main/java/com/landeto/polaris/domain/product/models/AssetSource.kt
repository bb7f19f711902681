/*
 * Declares an interface that has no members of its own.
 */
package com.landeto.polaris.domain.product.models

interface AssetSource {
}
