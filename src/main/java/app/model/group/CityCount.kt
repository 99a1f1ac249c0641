package app.model.group

/**
 * 城市的分组
 */
class CityCount(val timeGroup: String,val city: String, num: Int) :Bean(num)
