package model

/** The one [app.model.group.CityCount], under the name these callers import. */
typealias CityCount = app.model.group.CityCount
