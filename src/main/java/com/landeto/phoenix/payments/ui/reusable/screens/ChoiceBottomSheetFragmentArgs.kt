/*
 * Holds the four required text arguments and an optional metadata Bundle for the choice sheet, and
 * converts them to and from a Bundle or a SavedStateHandle under the same keys. The two readers
 * require requestKey, title, message and buttonText to be present and non-null. They check these
 * in that order and throw IllegalArgumentException at the first failure, while metadata may be
 * absent or null. Since the writers always store a metadata entry, even a null one, a round trip
 * returns the same values.
 */
package com.landeto.phoenix.payments.ui.reusable.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * The four strings have no defaults and must be supplied; metadata defaults to null.
 */
internal data class ChoiceBottomSheetFragmentArgs(
    val requestKey: String,
    val title: String,
    val message: String,
    val buttonText: String,
    val metadata: Bundle? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        result.putString("title", this.title)
        result.putString("message", this.message)
        result.putString("buttonText", this.buttonText)
        // Bundle implements Parcelable, so metadata is written with putParcelable; a null metadata
        // still leaves a "metadata" key holding null.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("metadata", this.metadata as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("metadata", this.metadata as Serializable?)
        }

        return result
    }

    /**
     * Mirrors toBundle with the same keys, so fromSavedStateHandle can read the result back
     * unchanged.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("requestKey", this.requestKey)
        result.set("title", this.title)
        result.set("message", this.message)
        result.set("buttonText", this.buttonText)
        // As in toBundle, this branch stores metadata, null included, so contains("metadata") is
        // true afterwards.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.set("metadata", this.metadata as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.set("metadata", this.metadata as Serializable?)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChoiceBottomSheetFragmentArgs {
            // Setting the class loader lets the nested metadata Bundle, and any Parcelable values
            // inside it, be unmarshalled using the loader that loaded this class.
            bundle.classLoader = ChoiceBottomSheetFragmentArgs::class.java.classLoader
            val requestKey: String?
            if (bundle.containsKey("requestKey")) {
                requestKey = bundle.getString("requestKey")
                if (requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }

            // title, message and buttonText repeat the same two checks; because requestKey is
            // checked first, a bundle missing several keys reports requestKey.
            val title: String?
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            val message: String?
            if (bundle.containsKey("message")) {
                message = bundle.getString("message")
                if (message == null) {
                    throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }

            val buttonText: String?
            if (bundle.containsKey("buttonText")) {
                buttonText = bundle.getString("buttonText")
                if (buttonText == null) {
                    throw IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"buttonText\" is missing and does not have an android:defaultValue")
            }

            val metadata: Bundle?
            if (bundle.containsKey("metadata")) {
                // Bundle implements Parcelable, so this check passes and the value is read below.
                if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) && !Serializable::class.java.isAssignableFrom(
                        Bundle::class.java)) {
                    throw UnsupportedOperationException(
                        Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Round trip example: toBundle with metadata = null stores a null entry, so
                // containsKey is true, get returns null and the cast yields null.
                metadata = bundle.get("metadata") as Bundle?
            } else {
                // A bundle with no metadata key at all gives the same null as a stored null.
                metadata = null
            }

            // All four strings are non-null here, since each failed check threw above.
            return ChoiceBottomSheetFragmentArgs(
                requestKey = requestKey,
                title = title,
                message = message,
                buttonText = buttonText,
                metadata = metadata,
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChoiceBottomSheetFragmentArgs {
            // Applies the same presence and non-null checks as fromBundle, in the same order, but
            // sets no class loader.
            val requestKey: String?
            if (savedStateHandle.contains("requestKey")) {
                requestKey = savedStateHandle.get<String>("requestKey")
                if (requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }

            val title: String?
            if (savedStateHandle.contains("title")) {
                title = savedStateHandle.get<String>("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            val message: String?
            if (savedStateHandle.contains("message")) {
                message = savedStateHandle.get<String>("message")
                if (message == null) {
                    throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }

            val buttonText: String?
            if (savedStateHandle.contains("buttonText")) {
                buttonText = savedStateHandle.get<String>("buttonText")
                if (buttonText == null) {
                    throw IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"buttonText\" is missing and does not have an android:defaultValue")
            }

            // metadata is optional: a missing key or a stored null both give null, with no error.
            return ChoiceBottomSheetFragmentArgs(
                requestKey = requestKey,
                title = title,
                message = message,
                buttonText = buttonText,
                metadata = if (savedStateHandle.contains("metadata")) savedStateHandle.get<Bundle>("metadata") else null,
            )
        }
    }
}
