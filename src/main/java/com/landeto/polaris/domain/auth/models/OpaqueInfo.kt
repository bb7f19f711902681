/*
 * Declares an empty marker interface with no members of its own.
 */
package com.landeto.polaris.domain.auth.models

interface OpaqueInfo
