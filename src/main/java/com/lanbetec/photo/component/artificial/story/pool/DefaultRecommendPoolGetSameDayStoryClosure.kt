/*
 * Builds a log line that renders each timestamp in theDayPastYearList as a default-locale date and
 * time down to milliseconds, followed by targetList's full toString. A new SimpleDateFormat is
 * built for every element.
 */
package com.lanbetec.photo.component.artificial.story.pool

import com.selvovan.room.bean.story.ImageStory
import java.text.SimpleDateFormat
import java.util.Locale

internal class DefaultRecommendPoolGetSameDayStoryClosure (private val theDayPastYearList: List<Long>, private val targetList: List<ImageStory>) : Function0<String> {
    override fun invoke(): String =
        ("getStoryByDate, theDayPastYearList = " +
                "${theDayPastYearList.map { time -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault()).format(time) }}" +
                ", targetList = ${targetList}")
}
