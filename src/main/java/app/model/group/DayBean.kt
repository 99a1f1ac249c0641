package app.model.group

/**
 * 日
 */
class DayBean(num: Int, val morningOfDay: String) :Bean(num)
