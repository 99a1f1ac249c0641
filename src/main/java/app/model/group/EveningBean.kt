package app.model.group

/**
 * 晚上
 */
class EveningBean(num: Int, val nightOfDay: String):Bean(num)
