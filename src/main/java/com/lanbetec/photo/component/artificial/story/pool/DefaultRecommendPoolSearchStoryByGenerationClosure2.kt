/*
 * Log text for one priority pass, giving how many stories were found and the remaining count. The
 * count is read from the AtomicReference when invoke runs, so it may print null.
 */
package com.lanbetec.photo.component.artificial.story.pool

import com.selvovan.room.bean.story.ImageStory
import java.util.concurrent.atomic.AtomicReference

internal class DefaultRecommendPoolSearchStoryByGenerationClosure2 (private val priority: Int, private val recommendList: List<ImageStory>, private val remainingCount: AtomicReference<Int?>) : Function0<String> {
    override fun invoke(): String =
        ("searchStoryOnOnePriority, priority = $priority" +
                ", find = ${recommendList.size}, remainingCount = ${remainingCount.get()}")
}
