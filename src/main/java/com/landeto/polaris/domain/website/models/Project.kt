/*
 * Carries project details as an immutable value; every field is nullable, so callers must handle
 * absent data.
 */
package com.landeto.polaris.domain.website.models

data class Project(
	val id: String?,
	val accountId: String?,
	val domainName: String?,
	val type: String?,
	val resellerId: Long?,
	val shopperId: String?,
	val status: String?,
	val planType: String?,
	val createDate: String?,
	val updateDate: String?,
	val homepageId: String?
)
