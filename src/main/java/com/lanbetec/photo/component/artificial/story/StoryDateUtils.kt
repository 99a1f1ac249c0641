package com.lanbetec.photo.component.artificial.story

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day keys of the story screens: a time as its calendar day, e.g. "20261214". */
object StoryDateUtils {
    @JvmStatic
    fun formatDate(time: Long): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(time))

    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean = formatDate(first) == formatDate(second)
}
