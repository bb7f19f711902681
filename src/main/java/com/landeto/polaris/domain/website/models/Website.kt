/*
 * Bundles identifiers, project, account and redirect URI; each may be null.
 */
package com.landeto.polaris.domain.website.models

data class Website(
	val identifiers: Identifiers?,
	val project: Project?,
	val account: Account?,
	val productRedirectUri: String?
)
