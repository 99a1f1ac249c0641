package resources

/** The one [app.util5.DrawableUtils], under the name these callers import. */
typealias DrawableUtils = app.util5.DrawableUtils
