/*
 * Supplies the one navigation action from the media manager to the add-details screen, as a
 * NavDirections carrying only its action id.
 */
package com.landeto.polaris.ui.screens.addProduct

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.landeto.polaris.R

class MediaManagerFragmentDirections private constructor() {
    companion object {
        fun actionMediaManagerFragmentToAddDetailsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_mediaManagerFragment_to_addDetailsFragment)
    }
}
