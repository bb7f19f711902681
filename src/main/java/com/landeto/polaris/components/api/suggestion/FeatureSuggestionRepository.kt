/*
 * Builds the per-website dismissed flag, which defaults to false. Its key includes both the
 * suggestion id and the version, so a suggestion with a new version is no longer treated as
 * dismissed.
 */
package com.landeto.polaris.components.api.suggestion

import com.landeto.gdkitx.settingstore.Setting
import com.landeto.polaris.domain.suggestions.models.SuggestionResponse

fun SuggestionResponse.createDismissedKey(websiteId: String): Setting<Boolean> =
    Setting("$id-$version-$websiteId-dismissed", false)
