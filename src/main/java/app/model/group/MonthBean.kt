package app.model.group

/**
 * 月
 */
class MonthBean(num: Int, val monthOfYear: String): Bean(num)
