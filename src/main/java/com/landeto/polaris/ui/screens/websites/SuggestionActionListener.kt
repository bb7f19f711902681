/*
 * Receives a suggestion when its card's call-to-action or dismiss button is pressed.
 */
package com.landeto.polaris.ui.screens.websites

interface SuggestionActionListener {
    fun callToAction(suggestion: Suggestion)
    fun dismiss(suggestion: Suggestion)
}
