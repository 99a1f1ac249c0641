package beans

/**
 * A group of pictures of one period of the year (a season, or a "start-end" month range as
 * [period]), with the [count] of pictures in it, as the story queries return it.
 */
data class RangeBean(val count: Int, val period: String) {
    val num: Int
        get() = count
}
