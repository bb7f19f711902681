package com.landeto.polaris.domain.website.models

import java.io.Serializable

/**
 * A site category (vertical); passed between screens in a Bundle, so it is Serializable.
 */
data class Category(
	val id: String,
	val name: String
) : Serializable
