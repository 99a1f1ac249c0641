/*
 * Carries a monthOfYear label, passing num on to TimeGroup.
 */
package app.timegroup

class MonthGroup(num: Int, val monthOfYear: String) : TimeGroup(num)
