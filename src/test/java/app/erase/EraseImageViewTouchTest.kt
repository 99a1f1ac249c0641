/*
 * Feeds an EraseImageView in erase mode a made-up gesture that goes from one finger to three and
 * back to one, then expects getDrawPathList to hold no path. The event helper builds each
 * MotionEvent with exactly as many pointers as the fingers down at that point, so the pointer
 * count always matches the action being sent.
 */
package app.erase

import android.graphics.Bitmap
import android.view.MotionEvent
import me.selnotec.imaging.view.image.erase.OptionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A gesture with more than one finger erases nothing. */
@RunWith(RobolectricTestRunner::class)
class EraseImageViewTouchTest {

    private fun event(action: Int, fingers: Int): MotionEvent {
        // Pointer ids 0 to n-1, each marked as a finger.
        val props = Array(fingers) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        // Each finger lies 20 pixels further along the diagonal, at 10, 30 and 50, all inside the
        // 100x100 view.
        val coords = Array(fingers) { i -> MotionEvent.PointerCoords().apply { x = 10f + 20f * i; y = 10f + 20f * i } }
        return MotionEvent.obtain(0L, 0L, action, fingers, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    @Test
    fun aThirdFingerDuringAPinchCommitsNoStroke() {
        val view = EraseImageView(RuntimeEnvironment.getApplication())
        // The bitmap and the layout are both 100x100, so the touch points land on the image.
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        view.layout(0, 0, 100, 100)
        // Erase mode is set so that a single-finger drag would normally record a stroke.
        view.setDrawTypeWithInvalidate(OptionType.ERASE)

        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 1))
        // The index shifted into the action marks which pointer changed: index 1 is the second
        // finger.
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2))
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (2 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 3))
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (2 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 3))
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2))
        // The last finger lifts here, where a single-finger gesture would commit its stroke.
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 1))

        assertEquals(0, view.getDrawPathList().size)
    }
}
