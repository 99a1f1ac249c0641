/*
 * Adds a sceneGroup label to DateGroup, whose final toString leaves it out.
 */
package app.timegroup

class DateSceneGroup(num: Int, date: String, val sceneGroup: String) : DateGroup(num, date)
