package com.bramerel.edit.collage.collage

import android.util.Size
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The size a collage picture is loaded at: kept when small, else shrunk to the area budget or the side limit, width even. */
@RunWith(RobolectricTestRunner::class)
class CollagePieceSizeTest {

    @Test
    fun aPictureIsShrunkToItsAreaBudgetOrItsSideLimitAndASmallOneIsKept() {
        // The view model is made with no layout yet, as the collage screen makes it.
        val viewModel = CollageViewModel(RuntimeEnvironment.getApplication())
        val photo = Size(4000, 3000)

        // Areas count width x height x 4: 9E6 allows a side scale of about 0.433.
        assertEquals(Size(1732, 1299), viewModel.fitSize(photo, 9e6f, 1e6f, 8192))
        // A scaled side past the limit fits the longer side to the limit instead.
        assertEquals(Size(1000, 750), viewModel.fitSize(photo, 9e6f, 1e6f, 1000))
        // Under the preview area, nothing shrinks; an odd width is still rounded up to even.
        assertEquals(Size(302, 200), viewModel.fitSize(Size(301, 200), 9e6f, 1e6f, 8192))
        // A budget larger than the picture never enlarges it.
        assertEquals(photo, viewModel.fitSize(photo, 1e9f, 1e6f, 8192))
    }
}
