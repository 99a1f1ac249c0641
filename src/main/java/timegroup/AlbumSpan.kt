package timegroup

import app.timegroup.TimeGroup

/** An album span of the story maker: the [num] media taken in one calendar [year]. */
class AlbumSpan(num: Int, val year: Int) : TimeGroup(num) {
    override fun toString(): String = "AlbumSpan(year=$year, num=$num)"
}
