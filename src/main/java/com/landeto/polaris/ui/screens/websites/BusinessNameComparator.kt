package com.landeto.polaris.ui.screens.websites

import com.landeto.polaris.models.WebsiteModel

/**
 * Comparator used to sort WebsiteModels by business name
 */
class BusinessNameComparator<T> : Comparator<WebsiteModel> {
    override fun compare(website: WebsiteModel, anotherWebsite: WebsiteModel): Int {
        // compareValues puts a null business name before any non-null one, and two nulls compare
        // as equal.
        return compareValues(website.businessName, anotherWebsite.businessName)
    }
}
