/*
 * Carries a nightOfDay label, passing num on to TimeGroup.
 */
package app.timegroup

class NightGroup(num: Int, val nightOfDay: String) : TimeGroup(num)
