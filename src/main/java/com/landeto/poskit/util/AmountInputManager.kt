/*
 * Keeps a keypad-entered amount as digit text and exposes it as a Long. The text is capped at
 * MAX_AMOUNT_CHARS. It survives recreation through the owner's SavedStateRegistry: a provider
 * saves the text, and the owner's onStart puts it back. Every change from append, removeLastSymbol
 * or clear notifies the listener with the new amount and DO_NOTHING.
 */
package com.landeto.poskit.util

import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.landeto.poskit.util.CommonAmountInputManager.Companion.MAX_AMOUNT_CHARS

class AmountInputManager(savedStateRegistryOwner: SavedStateRegistryOwner) : InputManager {
    /**
     * Only digits should be appended, since amount parses this text with toLong and any other
     * character would make it throw.
     */
    private val textBuilder = StringBuilder(MAX_AMOUNT_CHARS)

    var amountChangedListener: OnAmountChangedListener? = null
    /**
     * An empty builder reads as 0. Otherwise the text is parsed directly, so "1250" gives 1250.
     */
    val amount: Long
        get() = if (textBuilder.toString().isEmpty()) 0 else textBuilder.toString().toLong()

    init {
        val registry = savedStateRegistryOwner.savedStateRegistry
        // registerSavedStateProvider throws if the key is already registered, so a previous
        // provider under this key is removed first and the newest instance's provider wins.
        registry.unregisterSavedStateProvider(KEY_PROVIDER)
        registry.registerSavedStateProvider(KEY_PROVIDER) {
            return@registerSavedStateProvider bundleOf(
                KEY_STATE to textBuilder.toString()
            )
        }

        savedStateRegistryOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Restores only into an empty builder so digits typed since creation are not
                // doubled. consumeRestoredStateForKey hands the bundle out once and then returns
                // null, so later onStart calls end at the elvis return.
                if (textBuilder.isBlank()) {
                    val state =
                        registry.consumeRestoredStateForKey(KEY_PROVIDER) ?: return
                    state.getString(KEY_STATE)?.let {
                        textBuilder.append(it)
                    }
                }
            }
        })
    }

    override fun append(c: Char) {
        // Do not append 0 as the first symbol
        if (textBuilder.isEmpty() && c == '0') {
            return
        }
        // Stop at the maximum number of characters
        if (textBuilder.length == MAX_AMOUNT_CHARS) {
            return
        }
        textBuilder.append(c)
        invokeListener()
    }

    override fun removeLastSymbol() {
        if (textBuilder.isEmpty()) {
            return
        }
        textBuilder.deleteCharAt(textBuilder.lastIndex)
        invokeListener()
    }

    override fun clear() {
        textBuilder.delete(0, textBuilder.length)
        invokeListener()
    }

    /**
     * Every call in this class uses the default, so listeners always receive DO_NOTHING from here.
     */
    private fun invokeListener(addText: CommonAmountInputManager.AddTextValue = CommonAmountInputManager.AddTextValue.DO_NOTHING) {
        amountChangedListener?.onAmountChanged(amount, addText)
    }

    interface OnAmountChangedListener {
        fun onAmountChanged(number: Long, addText: CommonAmountInputManager.AddTextValue)
    }

    companion object {
        private const val KEY_PROVIDER = "key-keypad-amount-input-manager-provider"
        private const val KEY_STATE = "key-keypad-amount-input-manager-state"
    }
}
