/*
 * Connects a KeypadView to an InputManager: digit taps call append with the character, remove taps
 * call removeLastSymbol, and this replaces any earlier inputListener.
 */
@file:JvmName("KeypadViewKt")

package com.landeto.phoenix.payments.ui.view.keypad

import com.landeto.poskit.util.InputManager

fun KeypadView.setupInputManager(inputManager: InputManager) {
    inputListener = object : KeypadView.OnInputListener {
        override fun onDigitButtonTapped(char: Char) {
            inputManager.append(char)
        }

        override fun onRemoveButtonTapped() {
            inputManager.removeLastSymbol()
        }
    }
}
