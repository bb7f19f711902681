/*
 * A marker interface with no members, so any class can declare it and be used as one.
 */
package com.landeto.polaris.domain.auth.models

interface BiometricsCryptoObject
