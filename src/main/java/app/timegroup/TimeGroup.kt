package app.timegroup

/**
 * A group of media taken in one period (a date, a month, a season, a part of the day), with num,
 * the number of items in it. Each kind adds the label of its period.
 */
abstract class TimeGroup(num: Int) : QueryBean.Bean(num)
