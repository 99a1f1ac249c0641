package app.model.group

/**
 * 范围:季节
 */
class RangeBean(num: Int, val seasonOfYear: String) : Bean(num)
