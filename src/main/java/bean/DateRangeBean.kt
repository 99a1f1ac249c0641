package bean

/** A story group of pictures of one date key ("2024", "2024-05", "2024-05-12"); the one [app.model.group.DateRangeBean]. */
typealias DateRangeBean = app.model.group.DateRangeBean
