package app.timegroup

/**
 * The media of one time bucket: [timeGroup] is the bucket's start in milliseconds (date_taken
 * floored to the bucket size), [num] the number of items taken in it.
 */
class TimeGroupCount(val timeGroup: Long, num: Int) : TimeGroup(num) {
    override fun toString(): String = "TimeGroupCount(timeGroup=$timeGroup, num=$num)"
}
