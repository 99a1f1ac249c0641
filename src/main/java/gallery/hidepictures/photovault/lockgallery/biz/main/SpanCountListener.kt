/*
 * Applies a span change chosen in the title popup: the icon count always updates the activity,
 * while the small count triggers a data refresh only when it differs from the shared ref.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import kotlin.jvm.internal.Ref

/**
 * Callback invoked when the grid span count changes
 */
class SpanCountListener(
    val activity: MainActivity,
    val ref: Ref.IntRef,
) : Function2<Int, Int, kotlin.Unit> {

    override fun invoke(newIconSpanCount: Int, newSmallSpanCount: Int) {
        activity.iconSpanCunt = newIconSpanCount
        activity.onColumnCountChanged(newIconSpanCount)
        if (ref.element != newSmallSpanCount) {
            ref.element = newSmallSpanCount
            MainActivity.refreshData(activity, false, false, 30)
        }
    }
}
