package app.model.group

/**
 * A group of pictures found for a story (a day, a month, an evening, a city, a date range), with
 * count, the number of pictures in it. Each kind adds the key of its group.
 */
abstract class Bean(@JvmField val count: Int)
