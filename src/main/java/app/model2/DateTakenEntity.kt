package app.model2

/** A row of the date_takens table; the one [entities.DateTakenEntity]. */
typealias DateTakenEntity = entities.DateTakenEntity
