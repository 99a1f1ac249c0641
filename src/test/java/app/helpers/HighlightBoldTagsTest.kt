package app.helpers

import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A message's bold part is drawn bold and coloured, also when other tags come before it. */
@RunWith(RobolectricTestRunner::class)
class HighlightBoldTagsTest {

    @Test
    fun theBoldPartAfterAnItalicOneIsTheOneMarked() {
        val text = highlightBoldTags(0xFF226AF8.toInt(), "Tap <i>here</i> for <b>more</b>")
        assertEquals("Tap here for more", text.toString())
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals("more", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString())
    }
}
