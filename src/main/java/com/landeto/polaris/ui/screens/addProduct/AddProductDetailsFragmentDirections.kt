/*
 * Gives the navigation action from the add-details screen to the preview screen, which carries no
 * arguments.
 */
package com.landeto.polaris.ui.screens.addProduct

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.landeto.polaris.R

class AddProductDetailsFragmentDirections private constructor() {
    companion object {
        fun actionAddDetailsFragmentToPreviewFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_addDetailsFragment_to_previewFragment)
    }
}
