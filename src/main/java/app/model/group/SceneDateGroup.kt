/*
 * Adds a scene group name to a date-range bucket and inherits its range parsing.
 */
package app.model.group

class SceneDateGroup(num: Int, date: String, val sceneGroup: String) :
    DateRangeBean(num, date)
