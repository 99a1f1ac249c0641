package beans

/** A story group of pictures; the one [app.model.group.DateRangeBean]. */
typealias DateRangeBean = app.model.group.DateRangeBean
