/*
 * Keeps CoverFailureCache.failedCovers in step with one story's cover: a failed load marks its
 * cover key true, and a successful one removes that key. Both callbacks return false and touch
 * nothing else.
 */
package app.dispatch7

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.selvovan.room.bean.story.ImageStory
import V3.e_2
import com.bumptech.glide.request.target.Target as h_2
/**
 * Glide load listener that records covers which failed to load in [CoverFailureCache.failedCovers].
 */
class CoverLoadListener(private val story: ImageStory) : e_2<Drawable> {

    override fun h(e: GlideException?, model: Any?, target: h_2<Drawable>): Boolean {
        // Stories that share a cover value share one entry.
        CoverFailureCache.failedCovers[story.cover] = true
        return false
    }

    override fun b(
        resource: Drawable?,
        model: Any,
        target: h_2<Drawable>?,
        dataSource: DataSource,
    ): Boolean {
        val failedCovers = CoverFailureCache.failedCovers
        if (failedCovers[story.cover] != null) {
            failedCovers.remove(story.cover)
        }
        return false
    }
}
