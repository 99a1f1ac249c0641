/*
 * Gives an EditText's current text as a String without leading or trailing whitespace.
 */
package app.util5

import android.widget.EditText

val EditText.trimmedText: String
    get() = text.toString().trim()
