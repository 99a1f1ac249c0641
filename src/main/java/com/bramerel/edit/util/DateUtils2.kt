/*
 * Turns epoch-millisecond times into display strings: a fixed date-time pattern, or a relative
 * label of today, yesterday or a grouped date.
 */
package com.bramerel.edit.util

import android.content.Context
import app.util4.MediaGrouping
import gallery.hidepictures.photovault.lockgallery.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils2 {
    fun formatDateTime(time: Long): String {
        val date = Date(time)
        val pattern = "yyyy年MM月dd日 HH:mm"
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        return formatter.format(date)
    }

    fun formatRelativeDate(
        context: Context,
        millis: Long,
    ): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val inputDate = sdf.format(millis)
        // Formatting and then parsing drops the time of day, giving midnight of that date in the
        // default time zone.
        val inputTime = sdf.parse(inputDate).time
        val todayTime = sdf.parse(sdf.format(Date())).time

        val oneDay = 24 * 60 * 60 * 1000
        // Rounding absorbs a day of 23 or 25 hours, such as 23/24 ≈ 0.96, which rounds to 1.
        val diff = Math.round((todayTime - inputTime).toDouble() / oneDay)

        return when {
            // Future dates give a negative diff and fall through to the date label.
            diff in 0L..<1L -> context.getString(R.string.today) // "今天"
            diff == 1L -> context.getString(R.string.yesterday) // "昨天"
            else -> MediaGrouping.formatDateLabel(context, millis.toString(), true)
        }
    }
}
