package app.util5

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The type a multi-file share announces: MimeTypeMerger merges the files' MIME types into one. */
@RunWith(RobolectricTestRunner::class)
class MimeTypeMergerTest {

    private fun merge(vararg paths: String) = MimeTypeMerger.mergeMimeTypes(arrayListOf(*paths))

    @Test
    fun keepsTheSharedPartOfTheTypes() {
        assertEquals("image/jpeg", merge("/s/a.jpg", "/s/b.JPG"))
        assertEquals("image/*", merge("/s/a.jpg", "/s/b.png"))
        assertEquals("*/*", merge("/s/a.jpg", "/s/b.mp4"))
        // A file with no known type makes the whole share any type.
        assertEquals("*/*", merge("/s/a.jpg", "/s/notes"))
    }

    @Test
    fun aSharedSubtypeOfTwoMainTypesIsAnyType() {
        // An audio and a video file of one subtype (audio/ogg, video/ogg).
        assertEquals("*/*", merge("/s/a.ogg", "/s/b.ogv"))
    }
}
