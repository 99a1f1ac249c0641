/*
 * Either writes a video duration to every media row whose path matches case-insensitively, or,
 * when invoked with true, rotates the image in a ViewPagerActivity. The constructor used picks the
 * branch.
 */
package app.media.query

import androidx.sqlite.SQLiteConnection as SqlConnection
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

// mode 0 stores a video duration, mode 1 is a confirmation callback for ViewPagerActivity
internal class VideoDurationUpdate private constructor(
    private val mode: Int,
    private val duration: Int,
    private val target: Any
) : FilterPredicate {
    /**
     * In the activity form the duration field carries the rotation, and target holds either the
     * path or the activity.
     */
    constructor(duration: Int, path: String) : this(0, duration, path)
    constructor(activity: ViewPagerActivity, rotation: Int) : this(1, rotation, activity)

    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                val path = target as String
                val c =
                    (p1 as SqlConnection).prepare("UPDATE media SET video_duration = ? WHERE full_path = ? COLLATE NOCASE")
                try {
                    c.bindLong(1, duration.toLong())
                    c.bindText(2, path)
                    c.step()
                } finally {
                    c.close()
                }
                return Unit
            }
            else -> {
                // In this branch p1 must be a Boolean, not a connection; false does nothing.
                if (p1 as Boolean) {
                    ViewPagerActivity.rotateImageBy(target as ViewPagerActivity, duration)
                }
                return Unit
            }
        }
    }
}
