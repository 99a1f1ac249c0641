@file:JvmName("TrimmedText")

package util

import android.widget.EditText

/** The text typed into the field, without the spaces around it. */
val EditText.trimmedText: String
    get() = text.toString().trim()

fun trimmedText(editText: EditText): String = editText.trimmedText
