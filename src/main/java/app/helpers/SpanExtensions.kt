package app.helpers

import android.text.SpannableString

/** This text with its bold-tagged parts drawn bold in the app's blue (see [highlightBlueBold]). */
fun String.highlightBlueBold(): SpannableString = highlightBlueBold(this)
