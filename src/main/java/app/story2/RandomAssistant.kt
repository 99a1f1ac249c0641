package app.story2

/**
 * The random-day draw state that the RandomDayStrategy instances of one story run share
 * (PictureStoryWorker hands the same one to the 113 and 114 strategies): [range] is the number of
 * candidate days, 0 until the first draw sets it, and [usedIndices] holds the day indices already
 * drawn, so no day is picked twice.
 */
class RandomAssistant {
    @JvmField
    var range: Int = 0

    @JvmField
    val usedIndices: ArrayList<Int> = ArrayList()
}
