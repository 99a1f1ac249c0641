/*
 * Produces the log line closing pool building, reporting only the counts of the special and daily
 * recommended story lists, each read when invoke is called.
 */
package com.lanbetec.photo.component.artificial.story.pool

import com.selvovan.room.bean.story.ImageStory

internal class DefaultRecommendPoolBuildRecommendPoolClosure2(
    private val specialRecommendStory: List<ImageStory>,
    private val dailyRecommendStory: List<ImageStory>
) : Function0<String> {
    override fun invoke(): String =
        (("end buildRecommendPool, specialRecommendStory.size = ${specialRecommendStory.size}," +
                " dailyRecommendStory.size = ${dailyRecommendStory.size}"))
}
