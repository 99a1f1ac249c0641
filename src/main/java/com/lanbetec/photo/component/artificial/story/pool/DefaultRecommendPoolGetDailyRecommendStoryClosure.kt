/*
 * Builds a log line of the day timestamp and only the storyId of each recommended story, for
 * example [a, b], rather than the full story objects.
 */
package com.lanbetec.photo.component.artificial.story.pool

import com.selvovan.room.bean.story.ImageStory

internal class DefaultRecommendPoolGetDailyRecommendStoryClosure(private val theTimeOfToday: Long, private val recommendedList: List<ImageStory>) : Function0<String> {
    override fun invoke(): String =
        ("getRecommendedStoriesOnDate," +
                "theTimeOfToday = $theTimeOfToday, recommendedList = ${recommendedList.map { story -> story.storyId }}")
}
