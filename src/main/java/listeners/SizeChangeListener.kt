package listeners

import android.app.Activity

/**
 * Set by the app in me.selnotec.imaging.GlobalAppState.sizeListener; the text editor asks it whether
 * the editing panel overlaps the activity's content, and dims the text stickers while it does.
 */
interface SizeChangeListener {

    /** Whether the panel overlaps [activity]'s content. */
    fun checkOverlap(activity: Activity): Overlap

    class Overlap(val isOverlapped: Boolean)
}
