/*
 * Pairs a contact method's name with a hint string; as a data class, two instances are equal when
 * both fields match.
 */
package com.landeto.polaris.domain.auth.models

data class ContactMethod(val name: String, val contactHint: String)
