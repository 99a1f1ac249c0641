/*
 * Pairs a timeGroup label with a city, passing num to TimeGroup.
 */
package app.timegroup

class TimeCityGroup(val timeGroup: String, val city: String, num: Int) : TimeGroup(num)
