package mapping

/** The one [app.helper.MapConverter], under the name these callers import. */
typealias MapConverter = app.helper.MapConverter
