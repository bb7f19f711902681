/*
 * Supplies the one navigation action from the add-info screen to the media manager, as a
 * NavDirections carrying only its action id.
 */
package com.landeto.polaris.ui.screens.addProduct

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.landeto.polaris.R

class AddProductInfoFragmentDirections private constructor() {
    companion object {
        fun actionAddInfoFragmentToMediaManagerFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_addInfoFragment_to_mediaManagerFragment)
    }
}
