/*
 * Keeps keypad text in a StringBuilder behind the InputManager calls and passes every change to
 * onTextChangedListener. A saved-state provider stores the current text in a bundle, and a
 * lifecycle observer puts it back when the owner starts.
 */
package com.landeto.phoenix.payments.ui.view.keypad

import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.landeto.poskit.util.InputManager

class TextInputManager(
    savedStateRegistryOwner: SavedStateRegistryOwner
) : InputManager {
    companion object {
        private const val KEY_PROVIDER = "key-keypad-text-input-manager-provider"
        private const val KEY_STATE = "key-keypad-text-input-manager-state"
    }

    private val textBuilder = StringBuilder()

    var onTextChangedListener: OnTextChangedListener? = null

    init {
        val savedStateRegistry = savedStateRegistryOwner.savedStateRegistry
        // Registering a key that is already registered throws, so any earlier provider under this
        // key is removed first.
        savedStateRegistry.unregisterSavedStateProvider(KEY_PROVIDER)
        savedStateRegistry.registerSavedStateProvider(
            KEY_PROVIDER
        ) { bundleOf(KEY_STATE to textBuilder.toString()) }

        // Restore the saved text once the owner has started, unless text was already entered
        savedStateRegistryOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Restored state can be consumed only once, so later starts get null and add
                // nothing. The listener is not called for restored text.
                if (textBuilder.isBlank()) {
                    val bundle = savedStateRegistry.consumeRestoredStateForKey(KEY_PROVIDER)
                    val restoredText = bundle?.getString(KEY_STATE)
                    if (restoredText != null) {
                        textBuilder.append(restoredText)
                    }
                }
            }
        })
    }

    val text: String get() = textBuilder.toString()

    override fun append(char: Char) {
        textBuilder.append(char)
        invokeListener()
    }

    override fun removeLastSymbol() {
        // Empty text is left as it is, and the listener is not called.
        if (textBuilder.isNotEmpty()) {
            textBuilder.deleteCharAt(textBuilder.lastIndex)
            invokeListener()
        }
    }

    override fun clear() {
        // Clearing always notifies the listener, even when the text was already empty.
        textBuilder.delete(0, textBuilder.length)
        invokeListener()
    }

    private fun invokeListener() {
        onTextChangedListener?.onTextChanged(textBuilder.toString())
    }

    interface OnTextChangedListener {
        fun onTextChanged(newText: String)
    }
}
