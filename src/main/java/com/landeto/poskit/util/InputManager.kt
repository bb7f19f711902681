/*
 * Edit operations for keypad input: append, remove last, clear.
 */
package com.landeto.poskit.util

interface InputManager {
    fun append(c: Char)
    fun removeLastSymbol()
    fun clear()
}
