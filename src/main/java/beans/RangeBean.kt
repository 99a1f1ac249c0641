package beans

import app.model.group.Bean

/**
 * A group of pictures of one period of the year (a season, or a "start-end" month range as
 * [period]), with the count of pictures in it ([Bean.count]), as the story queries
 * return it.
 */
data class RangeBean(val rangeCount: Int, val period: String) : Bean(rangeCount)
