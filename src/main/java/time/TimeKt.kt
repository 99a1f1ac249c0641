@file:JvmName("TimeKt")

package time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The time in milliseconds as local date and time, "2024-03-05 14:07:09", for logs. */
fun Long.toTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(this))
