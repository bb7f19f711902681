/*
 * Turns DehydratedString values into text once a Context is available. Builders and a plus
 * operator nest the parts, and the result is bound to a TextView through data binding's "text"
 * attribute.
 */
@file:JvmName("DehydratedStringKt")

package com.landeto.phoenix.payments.util

import android.content.Context
import android.widget.TextView
import androidx.databinding.BindingAdapter

fun DehydratedString.rehydrate(context: Context): String {
    return when (this) {
        is DehydratedString.Empty -> {
            ""
        }
        is DehydratedString.Regular -> {
            this.value
        }
        is DehydratedString.Resource -> {
            context.getString(this.stringId, *this.args)
        }
        is DehydratedString.Composite -> {
            // Parts resolve recursively, left then right, so a + b + c nests as
            // Composite(Composite(a, b), c) and still reads in order.
            this.first.rehydrate(context) + this.second.rehydrate(context)
        }
    }
}

fun dehydrate(stringId: Int): DehydratedString {
    return DehydratedString.Resource(stringId)
}

fun dehydrate(stringId: Int, vararg args: Any): DehydratedString {
    return DehydratedString.Resource(stringId, *args)
}

fun dehydrate(value: String): DehydratedString {
    return DehydratedString.Regular(value)
}

operator fun DehydratedString.plus(other: DehydratedString): DehydratedString {
    return DehydratedString.Composite(this, other)
}

@BindingAdapter("text")
fun TextView.setText(dehydratedString: DehydratedString?) {
    // A null binding value clears the text.
    this.text = dehydratedString?.rehydrate(context) ?: ""
}
