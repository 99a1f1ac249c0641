/*
 * Carries a morningOfDay label, passing num on to TimeGroup.
 */
package app.timegroup

class MorningGroup(num: Int, val morningOfDay: String) : TimeGroup(num)
