package app.timegroup

/** The media taken in one calendar [year] (local time): [num] items. */
class YearGroupItem(num: Int, val year: Int) : TimeGroup(num) {
    override fun toString(): String = "YearGroupItem(year=$year, num=$num)"
}
