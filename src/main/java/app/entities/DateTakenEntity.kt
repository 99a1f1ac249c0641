package app.entities

/** A row of the date_takens table; the one [entities.DateTakenEntity]. */
typealias DateTakenEntity = entities.DateTakenEntity
