/*
 * Carries a seasonOfYear label, passing num on to TimeGroup.
 */
package app.timegroup

class SeasonGroup(num: Int, val seasonOfYear: String) : TimeGroup(num)
