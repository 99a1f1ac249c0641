/*
 * Builds the log text for the start of pool building, reading owner.dailyThreshold only when
 * invoke runs.
 */
package com.lanbetec.photo.component.artificial.story.pool

internal class DefaultRecommendPoolBuildRecommendPoolClosure(private val theTimeOfToday: Long, private val owner: DefaultRecommendPool) :
    Function0<String> {
    override fun invoke(): String =
        ("start buildRecommendPool, theTimeOfToday = $theTimeOfToday, mDailyThreshold: ${owner.dailyThreshold}")
}
