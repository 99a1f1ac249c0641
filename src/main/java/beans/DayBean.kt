package beans

/** A story group of pictures; the one [app.model.group.DayBean]. */
typealias DayBean = app.model.group.DayBean
